/*
 * Binds one Int preference key to a store. Reads fall back to default without initialized prefs or
 * a stored entry, and writes commit then notify listeners.
 */
package com.p.inemu.settings

class SettingsValueInt : SettingsValue {
    override val key : String
    var default: Int

    private val settingsStore : SettingsStore

    constructor(key : String, default: Int) {
        this.key = key
        this.default = default
        this.settingsStore = Settings.defaultStore
    }

    constructor(store: SettingsStore, key: String, default: Int) {
        this.key = key
        this.default = default
        this.settingsStore = store
    }

    var value: Int
        get() = settingsStore.prefs?.getInt(key, default) ?: default
        set(value) {
            // With null prefs the put is skipped, yet notifyOnChange still runs.
            settingsStore.prefs?.edit()?.putInt(key, value)?.commit()
            notifyOnChange(value)
        }
}
