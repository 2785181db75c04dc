/*
 * Holds one double remote config key with a cached fallback, registered with RemoteConfig at
 * construction. get() prefers testValue, then a non-null RemoteConfig lookup, then the last cached
 * value. A fetch notification refreshes the cache and calls the listener only on change.
 */
package shared.remoteconfig.values

import shared.remoteconfig.RemoteConfig
import shared.remoteconfig.RemoteValue

class RemoteDouble(
    key: String,
    value: Double,
    val testValue: Double? = null
) : RemoteValue(key, value) {
    private var onValueChanged: ((Double) -> Unit)? = null
    private var value = value

    init {
        get()
        RemoteConfig.addValue(this)
    }

    fun get(): Double {
        return testValue ?: run {
            // A null lookup keeps the last value seen rather than the default. For example,
            // default 1.0, then remote 2.5, then null still yields 2.5.
            value = RemoteConfig.getDouble(key = key) ?: value
            value
        }
    }

    override fun toString() = get().toString()

    fun onValueChanged(
        invokeNow: Boolean = true,
        onValueChanged: ((Double) -> Unit)? = null
    ) {
        this.onValueChanged = onValueChanged
        if (invokeNow) {
            onValueChanged?.invoke(get())
        }
    }

    override fun onRemoteFetched(isSuccess: Boolean) {
        val lastValue = value
        get()
        if (value != lastValue) {
            onValueChanged?.invoke(value)
        }
    }

    override fun release() {
        onValueChanged = null
    }
}
