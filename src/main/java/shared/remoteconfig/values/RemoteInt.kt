/*
 * Tracks one int remote config key, caching the latest non-null value read from RemoteConfig, or
 * returning testValue when one is given. The instance registers itself with RemoteConfig. It holds
 * at most one change listener, which onRemoteFetched calls only when the cached int actually
 * changes.
 */
package shared.remoteconfig.values

import shared.remoteconfig.RemoteConfig
import shared.remoteconfig.RemoteValue

class RemoteInt(
    key: String,
    value: Int,
    val testValue: Int? = null
) : RemoteValue(key, value) {
    private var onValueChanged: ((Int) -> Unit)? = null
    private var value = value

    init {
        get()
        RemoteConfig.addValue(this)
    }

    fun get(): Int {
        return testValue ?: run {
            value = RemoteConfig.getInt(key = key) ?: value
            value
        }
    }

    override fun toString() = get().toString()

    fun onValueChanged(
        invokeNow: Boolean = true,
        onValueChanged: ((Int) -> Unit)? = null
    ) {
        // Each call replaces the previous listener, and passing null clears it. When invokeNow is
        // true, the current value, refreshed through get(), is delivered at once.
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
