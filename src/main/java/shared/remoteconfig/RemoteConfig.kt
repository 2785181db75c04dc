/*
 * Wraps Firebase Remote Config in a process-wide singleton that collects typed values, seeds their
 * defaults, fetches with retries, activates the result and reads values back by key. Callers
 * register values with addValue, then call start(), which applies the fetch interval and defaults
 * and sets isStarted; tryFetchAndActivate does nothing until that has happened. The fetch runs in
 * an IO coroutine, and its outcome is handed to values, listeners and the callback on the main
 * thread. destroy() sets isDestroyed, releases values and notifies and drops listeners. From then
 * on, every getter returns null or the caller's default until start() runs again.
 */
package shared.remoteconfig

import android.app.Activity
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlin.math.max

object RemoteConfig {
    /**
     * Because every call site uses a safe call, the message strings are only built when a logger
     * is set.
     */
    var onLog: ((tag: String, message: String) -> Unit)? = null

    val TAG = "Inemu.RemoteConfig"

    /**
     * Duplicates are skipped by equality. The list is read only when start() builds the defaults,
     * so values added after start() get no default until start() runs again.
     */
    internal val values = mutableListOf<RemoteValue>()
    var listeners = mutableListOf<RemoteConfigListener>()
    var isStarted = false

    /**
     * Stops overlapping fetches. It is cleared on the main thread when a fetch ends, or in the
     * coroutine's exception handler.
     */
    internal var isFetching = false
    /**
     * Set once an awaited fetch returns, and never cleared in this object, so it can stay true
     * from an earlier call.
     */
    var isFetched = false
        internal set
    var isFetchedSuccess = false
        internal set

    /**
     * Starts true, so getters return null or the default before start() has run.
     */
    var isDestroyed = true

    fun addValue(value: RemoteValue) {
        onLog?.invoke(TAG, "addValue: ${value.key}")
        if (!values.contains(value)) values.add(value)
    }

    fun removeValue(value: RemoteValue) {
        values.remove(value)
    }

    /**
     * Defaults go to Firebase in the order settings, then defaults, then isStarted. onComplete
     * runs when the defaults task completes, whether that task succeeded or not.
     */
    fun start(activity: Activity, minFetchIntervalSec: Long = -1, onComplete: () -> Unit) {
        isDestroyed = false

        // A negative interval selects 43200 seconds; any other value is raised to at least 5.
        val fetchInterval = if (minFetchIntervalSec < 0) 43200L else max(5L, minFetchIntervalSec)
        // For example, -1 gives 43200, 2 gives 5 and 60 stays 60.
        onLog?.invoke(TAG, "start() fetchInterval: $fetchInterval sec")

        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = fetchInterval
        }

        val sbOnLog = if (onLog != null) StringBuilder() else null
        sbOnLog?.append("\ndefaults\n")

        // If two values share a key, the one later in the list wins.
        val defaults = mutableMapOf<String, Any>()
        values.forEach { value ->
            defaults[value.key] = value.default
            sbOnLog?.append("\nkey: ${value.key} default: ${value.default}")
        }
        sbOnLog?.append("\n\n-")
        sbOnLog?.let { onLog?.invoke(TAG, it.toString()) }

        onLog?.invoke(TAG, "start() set config")
        val config = Firebase.remoteConfig
        config.setConfigSettingsAsync(configSettings).addOnCompleteListener {
            onLog?.invoke(TAG, "start() set defaults")
            config.setDefaultsAsync(defaults).addOnCompleteListener {
                isStarted = true
                onLog?.invoke(TAG, "start() complete")
                onComplete()
            }
        }
    }

    /**
     * Returns without calling onComplete if start() has not finished. Otherwise it makes up to
     * tryCount fetch attempts with a 1000 ms pause after each failed one, then activates. With
     * tryCount 3 and every attempt failing, that is three fetches, about 3 s of delay, then
     * activate() and a callback of false. A tryCount of 0 or less skips fetching and goes straight
     * to activate() with success false.
     */
    fun tryFetchAndActivate(activity: Activity, tryCount: Int = 5, onComplete: ((success: Boolean) -> Unit)? = null) {
        if (!isStarted) return
        // Guards onComplete so it is delivered only once
        var isComplete = false
        onLog?.invoke(TAG, "tryFetchAndActivate")
        if (isFetching) {
            onLog?.invoke(TAG, "tryFetchAndActivate try: \$1/$tryCount failed: already fetching")
            onComplete?.invoke(false)
            return
        }
        isFetching = true
        val config = Firebase.remoteConfig
        // Reports failure if anything outside the per-try catch throws, such as activate(), and
        // ends the fetch so later calls can fetch again; isComplete keeps the callback from firing
        // twice.
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            isFetching = false
            if (!isComplete) onComplete?.invoke(false)
            isComplete = true
        }

        // Each call creates its own scope, which destroy() does not cancel. Instead, isDestroyed
        // is checked at the start of every attempt.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val tsFetchStart = System.currentTimeMillis()
            var isFetchSuccess = false
            var tryIndex = 0

            while (tryIndex < tryCount) {
                tryIndex++
                try {
                    // Reports false from the IO thread and breaks out of the loop. activate() and
                    // the main-thread notifications still run afterwards, but isComplete stops a
                    // second callback.
                    if (isDestroyed) {
                        onLog?.invoke(TAG, "tryFetchAndActivate try: ${tryIndex}/$tryCount failed: destroyed")
                        if (!isComplete) {
                            isComplete = true
                            onComplete?.invoke(false)
                        }
                        break
                    }
                    onLog?.invoke(TAG, "tryFetchAndActivate try: ${tryIndex}/$tryCount | fetch")
                    val taskFetch = config.fetch()
                    taskFetch.await()
                    isFetched = true
                    onLog?.invoke(TAG, "tryFetchAndActivate try: ${tryIndex}/$tryCount | fetch complete")
                    // Only a successful fetch ends the loop early; everything else falls through
                    // to the failure log and the delay.
                    if (taskFetch.isSuccessful) {
                        isFetchedSuccess = true
                        onLog?.invoke(TAG, "tryFetchAndActivate try: ${tryIndex}/$tryCount | fetch success")
                        isFetchSuccess = true
                        break
                    }
                } catch (ex: Exception) {
                    // An exception from the fetch or its await counts as one failed attempt, and
                    // the loop continues.
                    onLog?.invoke(TAG, "tryFetchAndActivate \n\n${ex.message}\n\n-")
                }
                onLog?.invoke(TAG, "tryFetchAndActivate try: ${tryIndex}/$tryCount | failed")
                delay(1000L)
            }

            onLog?.invoke(TAG, "tryFetchAndActivate try: ${tryIndex}/$tryCount | activate")
            // Runs whether or not this fetch succeeded, so a config fetched earlier but not yet
            // active can still become active here.
            val taskActivate = config.activate()
            taskActivate.await()
            onLog?.invoke(TAG, "tryFetchAndActivate try: ${tryIndex}/$tryCount | activate complete")

            // Moving to the main thread puts isFetching, the value and listener callbacks and
            // onComplete on one thread.
            withContext(Dispatchers.Main) {
                isFetching = false
                onLog?.invoke(TAG, "tryFetchAndActivate complete | success: $isFetchSuccess | time: ${System.currentTimeMillis() - tsFetchStart} ms")
                // Hands the ended fetch on to every value and listener (copies, as in destroy()).
                values.toList().forEach { it.onRemoteFetched(isFetchSuccess) }
                listeners.toList().forEach { listener ->
                    listener.onRemoteFetched(isFetchSuccess)
                    // Because isFetched is never cleared, onFetched can fire after a failed call
                    // if any earlier fetch returned.
                    if (isFetched) listener.onFetched()
                }
                if (!isComplete) {
                    isComplete = true
                    onComplete?.invoke(isFetchSuccess)
                }
            }
        }
    }

    fun addListener(listener: RemoteConfigListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: RemoteConfigListener) {
        listeners.remove(listener)
    }

    /**
     * Repeat calls do nothing. Values stay registered but are released, while listeners are
     * cleared. isStarted is not reset, so a later tryFetchAndActivate still runs but stops at its
     * first attempt with false.
     */
    fun destroy() {
        onLog?.invoke(TAG, "destroy")
        if (isDestroyed) return

        isDestroyed = true
        values.toList().forEach { it.release() }

        listeners.toList().forEach { listener ->
            listener.onRemoteDestroyed()
        }
        listeners.clear()
    }

    /**
     * all holds default keys as well as active fetched keys, so a key with only a registered
     * default is still found. The result is null when the key is unknown, after destroy(), or when
     * the read throws.
     */
    fun getString(key: String): String? {
        var result: String? = null

        try {
            if (isDestroyed) return null

            if (Firebase.remoteConfig.all.keys.contains(key)) {
                result = Firebase.remoteConfig.getString(key)
            }
        } catch (ex: Exception) {
            onLog?.invoke(TAG, "getInt() key: $key | error: ${ex.stackTraceToString()}")
        }

        return result
    }

    /**
     * Under Kotlin's overload rules a one-argument call picks the nullable getString(key), so this
     * version is reached only when a default is passed explicitly.
     */
    fun getString(key: String, default: String = ""): String {
        var result = default

        try {
            if (isDestroyed) return result

            if (Firebase.remoteConfig.all.keys.contains(key)) {
                result = Firebase.remoteConfig.getString(key)
            }
        } catch (ex: Exception) {
            onLog?.invoke(TAG, "getInt() key: $key | error: ${ex.stackTraceToString()}")
        }

        return result
    }

    fun getInt(key: String): Int? {
        var result: Int? = null

        try {
            if (isDestroyed) return null

            if (Firebase.remoteConfig.all.keys.contains(key)) {
                // The number is read as a double and truncated toward zero.
                result = Firebase.remoteConfig.getDouble(key).toInt()
            }
        } catch (ex: Exception) {
            onLog?.invoke(TAG, "getInt() key: $key | error: ${ex.stackTraceToString()}")
        }

        return result
    }

    /**
     * Reached only with an explicit default, for the same overload reason as getString. Conversion
     * clamps out-of-range numbers: 3e9 gives 2147483647, and 2.9 gives 2.
     */
    fun getInt(key: String, default: Int = 0): Int {
        var result = default

        try {
            if (isDestroyed) return result

            if (Firebase.remoteConfig.all.keys.contains(key)) {
                result = Firebase.remoteConfig.getDouble(key).toInt()
            }
        } catch (ex: Exception) {
            onLog?.invoke(TAG, "getInt() key: $key | error: ${ex.stackTraceToString()}")
        }

        return result
    }

    fun getDouble(key: String): Double? {
        var result: Double? = null

        try {
            if (isDestroyed) return null

            if (Firebase.remoteConfig.all.keys.contains(key)) {
                result = Firebase.remoteConfig.getDouble(key)
            }
        } catch (ex: Exception) {
            onLog?.invoke(TAG, "getDouble() key: $key | error: ${ex.stackTraceToString()}")
        }

        return result
    }

    /**
     * Returns the stored double unchanged, or the default when the key is absent, the object is
     * destroyed or the read throws.
     */
    fun getDouble(key: String, default: Double = 0.0): Double {
        var result = default

        try {
            if (isDestroyed) return result

            if (Firebase.remoteConfig.all.keys.contains(key)) {
                result = Firebase.remoteConfig.getDouble(key)
            }
        } catch (ex: Exception) {
            onLog?.invoke(TAG, "getDouble() key: $key | error: ${ex.stackTraceToString()}")
        }

        return result
    }

    fun getFloat(key: String): Float? {
        var result: Float? = null

        try {
            if (isDestroyed) return null

            if (Firebase.remoteConfig.all.keys.contains(key)) {
                // Narrowed from double, so values beyond float precision are rounded.
                result = Firebase.remoteConfig.getDouble(key).toFloat()
            }
        } catch (ex: Exception) {
            onLog?.invoke(TAG, "getFloat() key: $key | error: ${ex.stackTraceToString()}")
        }

        return result
    }

    fun getFloat(key: String, default: Float = 0f): Float {
        var result = default

        try {
            if (isDestroyed) return result

            if (Firebase.remoteConfig.all.keys.contains(key)) {
                // Same narrowing as getFloat(key), with the caller's default in the cases where
                // that one would return null.
                result = Firebase.remoteConfig.getDouble(key).toFloat()
            }
        } catch (ex: Exception) {
            onLog?.invoke(TAG, "getFloat() key: $key | error: ${ex.stackTraceToString()}")
        }

        return result
    }

    fun getLong(key: String): Long? {
        var result: Long? = null

        try {
            if (isDestroyed) return null

            if (Firebase.remoteConfig.all.keys.contains(key)) {
                // Truncated like getInt.
                result = Firebase.remoteConfig.getDouble(key).toLong()
            }
        } catch (ex: Exception) {
            onLog?.invoke(TAG, "getLong() key: $key | error: ${ex.stackTraceToString()}")
        }

        return result
    }

    fun getLong(key: String, default: Long = 0L): Long {
        var result = default

        try {
            if (isDestroyed) return result

            if (Firebase.remoteConfig.all.keys.contains(key)) {
                // Double-to-long conversion clamps, so huge values give Long.MAX_VALUE and NaN
                // gives 0.
                result = Firebase.remoteConfig.getDouble(key).toLong()
            }
        } catch (ex: Exception) {
            onLog?.invoke(TAG, "getLong() key: $key | error: ${ex.stackTraceToString()}")
        }

        return result
    }

    /**
     * Null means the key is unknown, the object is destroyed or the read failed, so it can be told
     * apart from a stored false.
     */
    fun getBoolean(key: String): Boolean? {
        var result: Boolean? = null

        try {
            if (isDestroyed) return null

            if (Firebase.remoteConfig.all.keys.contains(key)) {
                result = Firebase.remoteConfig.getBoolean(key)
            }
        } catch (ex: Exception) {
            onLog?.invoke(TAG, "getBoolean() key: $key | error: ${ex.stackTraceToString()}")
        }

        return result
    }

    /**
     * Reached only with an explicit default, since a one-argument call resolves to the nullable
     * getBoolean(key).
     */
    fun getBoolean(key: String, default: Boolean = false): Boolean {
        var result = default

        try {
            if (isDestroyed) return result

            if (Firebase.remoteConfig.all.keys.contains(key)) {
                result = Firebase.remoteConfig.getBoolean(key)
            }
        } catch (ex: Exception) {
            onLog?.invoke(TAG, "getBoolean() key: $key | error: ${ex.stackTraceToString()}")
        }

        return result
    }
}
