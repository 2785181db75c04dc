/*
 * Two top-level timeouts in milliseconds: splashMs 6 s, umpSkipMs 10 s.
 */
package app

@Suppress("SpellCheckingInspection")
val splashMs = 6_000L

val umpSkipMs = 10_000L
