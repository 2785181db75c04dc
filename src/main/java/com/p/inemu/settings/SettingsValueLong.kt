/*
 * Binds one Long preference key to a store. Reads yield default when prefs is null or the key is
 * unset, and the setter commits synchronously before notifying.
 */
package com.p.inemu.settings

class SettingsValueLong : SettingsValue {
    override val key : String
    var default: Long

    private val settingsStore : SettingsStore

    constructor(key : String, default: Long) {
        this.key = key
        this.default = default
        this.settingsStore = Settings.defaultStore
    }

    constructor(store: SettingsStore, key: String, default: Long) {
        this.key = key
        this.default = default
        this.settingsStore = store
    }

    var value: Long
        get() = settingsStore.prefs?.getLong(key, default) ?: default
        set(value) {
            // A null prefs skips the write, but listeners are told of the value anyway.
            settingsStore.prefs?.edit()?.putLong(key, value)?.commit()
            notifyOnChange(value)
        }
}
