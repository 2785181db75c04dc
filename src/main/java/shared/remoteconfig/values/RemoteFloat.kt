/*
 * Exposes one float remote config key whose value is cached across lookups, with testValue taking
 * priority. After each fetch notification, a listener set through onValueChanged receives the new
 * value if the refreshed cache differs from the previous one.
 */
package shared.remoteconfig.values

import shared.remoteconfig.RemoteConfig
import shared.remoteconfig.RemoteValue

class RemoteFloat(
    key: String,
    value: Float,
    val testValue: Float? = null
) : RemoteValue(key, value) {
    private var onValueChanged: ((Float) -> Unit)? = null
    private var value = value

    /**
     * The cache is seeded from RemoteConfig by calling get() before this instance is handed to
     * addValue.
     */
    init {
        get()
        RemoteConfig.addValue(this)
    }

    fun get(): Float {
        return testValue ?: run {
            value = RemoteConfig.getFloat(key = key) ?: value
            value
        }
    }

    override fun toString() = get().toString()

    fun onValueChanged(
        invokeNow: Boolean = true,
        onValueChanged: ((Float) -> Unit)? = null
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
