/*
 * Wraps one boolean remote config key and registers itself with RemoteConfig on creation. get()
 * returns testValue when set. Otherwise it reads RemoteConfig and keeps any non-null result as the
 * cached value, which starts as the constructor's value. onRemoteFetched passes that value to the
 * single stored listener.
 */
package shared.remoteconfig.values

import shared.remoteconfig.RemoteConfig
import shared.remoteconfig.RemoteValue

class RemoteBoolean(
    key: String,
    value: Boolean,
    val testValue: Boolean? = null
) : RemoteValue(key, value) {
    private var onValueChanged: ((Boolean) -> Unit)? = null
    private var value = value

    init {
        get()
        RemoteConfig.addValue(this)
    }

    fun get(): Boolean {
        return testValue ?: run {
            value = RemoteConfig.getBoolean(key = key) ?: value
            value
        }
    }

    override fun toString() = get().toString()

    fun onValueChanged(
        invokeNow: Boolean = true,
        onValueChanged: ((Boolean) -> Unit)? = null
    ) {
        this.onValueChanged = onValueChanged
        if (invokeNow) {
            onValueChanged?.invoke(get())
        }
    }

    override fun onRemoteFetched(isSuccess: Boolean) {
        val lastValue = value
        get()
        // The comparison uses the cache from before the refresh. With testValue set, get() never
        // updates the cache, so the listener never fires here.
        if (value != lastValue) {
            onValueChanged?.invoke(value)
        }
    }

    override fun release() {
        onValueChanged = null
    }
}
