/*
 * Represents one long remote config key, created with a fallback value and registered with
 * RemoteConfig during init. Reads through get() update a private cache from RemoteConfig unless
 * testValue is set. One optional listener hears about changes detected in onRemoteFetched.
 */
package shared.remoteconfig.values

import shared.remoteconfig.RemoteConfig
import shared.remoteconfig.RemoteValue

class RemoteLong(
    key: String,
    value: Long,
    val testValue: Long? = null
) : RemoteValue(key, value) {
    private var onValueChanged: ((Long) -> Unit)? = null
    private var value = value

    init {
        get()
        RemoteConfig.addValue(this)
    }

    fun get(): Long {
        return testValue ?: run {
            value = RemoteConfig.getLong(key = key) ?: value
            value
        }
    }

    override fun toString() = get().toString()

    fun onValueChanged(
        invokeNow: Boolean = true,
        onValueChanged: ((Long) -> Unit)? = null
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

    /**
     * This only drops the listener. The instance stays registered with RemoteConfig, and get()
     * keeps working.
     */
    override fun release() {
        onValueChanged = null
    }
}
