/*
 * Keeps a Double setting in a Float slot, because reads use getFloat and writes use putFloat.
 * Values therefore come back at Float precision, and reads fall back to default when prefs is
 * null.
 */
package com.p.inemu.settings

class SettingsValueDouble : SettingsValue {
    override val key : String
    var default: Double

    private val settingsStore : SettingsStore

    constructor(key : String, default: Double) {
        this.key = key
        this.default = default
        this.settingsStore = Settings.defaultStore
    }

    constructor(store: SettingsStore, key: String, default: Double) {
        this.key = key
        this.default = default
        this.settingsStore = store
    }

    var value: Double
        get() = settingsStore.prefs?.getFloat(key, default.toFloat())?.toDouble() ?: default
        set(value) {
            // For example, writing 0.1 stores 0.1f, and a later read returns 0.10000000149011612.
            settingsStore.prefs?.edit()?.putFloat(key, value.toFloat())?.commit()
            notifyOnChange(value)
        }
}
