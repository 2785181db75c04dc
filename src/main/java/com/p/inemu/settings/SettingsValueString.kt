/*
 * Binds one String preference key to a store. Reads fall back to default when prefs is null or
 * returns null, and writes commit before listeners hear the new value.
 */
package com.p.inemu.settings

class SettingsValueString : SettingsValue {
    override val key : String
    var default: String

    private val settingsStore : SettingsStore

    constructor(key : String, default: String) {
        this.key = key
        this.default = default
        this.settingsStore = Settings.defaultStore
    }

    constructor(store: SettingsStore, key: String, default: String) {
        this.key = key
        this.default = default
        this.settingsStore = store
    }

    var value: String
        get() = settingsStore.prefs?.getString(key, default) ?: default
        set(value) {
            // Listeners get the value even if prefs is null and nothing is persisted.
            settingsStore.prefs?.edit()?.putString(key, value)?.commit()
            notifyOnChange(value)
        }
}
