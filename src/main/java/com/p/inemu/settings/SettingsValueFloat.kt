/*
 * Binds one Float preference key to a store. Reads return default when prefs is null or the key is
 * missing, and the setter commits before it notifies listeners.
 */
package com.p.inemu.settings

class SettingsValueFloat : SettingsValue {
    override val key : String
    var default: Float

    private val settingsStore : SettingsStore

    constructor(key : String, default: Float) {
        this.key = key
        this.default = default
        this.settingsStore = Settings.defaultStore
    }

    constructor(store: SettingsStore, key: String, default: Float) {
        this.key = key
        this.default = default
        this.settingsStore = store
    }

    var value: Float
        get() = settingsStore.prefs?.getFloat(key, default) ?: default
        set(value) {
            // commit blocks until written; listeners still receive the value when prefs is null
            // and nothing was saved.
            settingsStore.prefs?.edit()?.putFloat(key, value)?.commit()
            notifyOnChange(value)
        }
}
