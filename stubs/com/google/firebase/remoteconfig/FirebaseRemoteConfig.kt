// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served here): holds the settings and defaults
// the app sets and answers from them and from activated values. A fetch completes successfully and brings what
// `serverValues` holds: nothing, unless a test puts values there; activate makes the fetched values active.
// The tasks are play-services-tasks Tasks, already complete.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig internal constructor() {
    /** What the server would send on a fetch; only a test puts values here. */
    val serverValues = mutableMapOf<String, String>()

    private var settings: FirebaseRemoteConfigSettings? = null

    private val defaults = mutableMapOf<String, String>()
    private var fetched: Map<String, String>? = null
    private val active = mutableMapOf<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults.clear()
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    fun fetch(): Task<Void> {
        fetched = serverValues.toMap()
        return Tasks.forResult(null)
    }

    fun activate(): Task<Boolean> {
        val values = fetched ?: return Tasks.forResult(false)
        fetched = null
        active.clear()
        active.putAll(values)
        return Tasks.forResult(true)
    }

    /** Every key with a default or an active value, with the string that answers for it. */
    val all: Map<String, String>
        get() = defaults + active

    fun getString(key: String): String = all[key] ?: ""

    fun getDouble(key: String): Double = all[key]?.toDoubleOrNull() ?: 0.0

    fun getBoolean(key: String): Boolean = all[key]?.lowercase() in listOf("1", "true", "t", "yes", "y", "on")

    internal companion object {
        val instance = FirebaseRemoteConfig()
    }
}
