/*
 * Binds one Boolean preference key to a store. Reads fall back to default when prefs is null or
 * the key is absent, and writes commit synchronously before notifying listeners.
 */
package com.p.inemu.settings

class SettingsValueBoolean : SettingsValue {
    override val key : String
    var default: Boolean

    private val settingsStore : SettingsStore

    constructor(key : String, default: Boolean) {
        this.key = key
        this.default = default
        this.settingsStore = Settings.defaultStore
    }

    constructor(store: SettingsStore, key: String, default: Boolean) {
        this.key = key
        this.default = default
        this.settingsStore = store
    }

    var value: Boolean
        get() = settingsStore.prefs?.getBoolean(key, default) ?: default
        set(value) {
            // When prefs is null nothing is stored, but listeners are still notified.
            settingsStore.prefs?.edit()?.putBoolean(key, value)?.commit()
            notifyOnChange(value)
        }
}
