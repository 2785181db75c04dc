// Stand-in for Firebase Analytics' FirebaseAnalytics (not served here): keeps the events it is given while
// collection is enabled (tests read them from `events`) and writes each one to the log.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {
    val events = mutableListOf<Pair<String, Bundle?>>()

    var isCollectionEnabled = true
        private set

    fun logEvent(name: String, params: Bundle?) {
        if (!isCollectionEnabled) return
        events.add(name to params)
        Log.i("FirebaseAnalytics", "event $name ${params?.keySet()?.associateWith { params.get(it) } ?: ""}")
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        isCollectionEnabled = enabled
    }

    internal companion object {
        val instance = FirebaseAnalytics()
    }
}
