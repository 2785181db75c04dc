/*
 * Wraps one string remote config key, registering with RemoteConfig when built. get() returns
 * testValue if present. Otherwise it returns the RemoteConfig string when non-null, storing it, or
 * the previously stored string. onRemoteFetched compares old and new strings and notifies the one
 * listener on a difference.
 */
package shared.remoteconfig.values

import shared.remoteconfig.RemoteConfig
import shared.remoteconfig.RemoteValue

class RemoteString(
    key: String,
    default: String,
    val testValue: String? = null
) : RemoteValue(key, default) {
    private var onValueChanged: ((String) -> Unit)? = null
    private var value = default

    init {
        get()
        RemoteConfig.addValue(this)
    }

    fun get(): String {
        return testValue ?: run {
            value = RemoteConfig.getString(key = key) ?: value
            value
        }
    }

    /**
     * Unlike the other value types, this returns the string itself, so the object can be used
     * directly in string templates.
     */
    override fun toString() = get()

    fun onValueChanged(
        invokeNow: Boolean = true,
        onValueChanged: ((String) -> Unit)? = null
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
