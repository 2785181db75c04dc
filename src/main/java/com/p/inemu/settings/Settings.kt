package com.p.inemu.settings

/**
 * Holds the store that values built without one use; it reads defaults until init(context) is
 * called on it.
 */
object Settings {
    val defaultStore = SettingsStore("settings")
}
