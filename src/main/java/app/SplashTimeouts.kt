package app

@Suppress("SpellCheckingInspection")
val splashMs = 6_000L

/**
 * 10_000 ms is 10 seconds.
 */
val umpSkipMs = 10_000L
