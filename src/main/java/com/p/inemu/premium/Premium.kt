package com.p.inemu.premium

import android.content.Context
import com.p.inemu.settings.SettingsStore
import com.p.inemu.settings.SettingsValueBoolean

/**
 * The premium state, kept in its own preferences file so it survives a restart. Only setPremium
 * changes it; listeners hear of each change.
 */
object Premium {
    private val store = SettingsStore("premium")
    private val stored = SettingsValueBoolean(store, "isPremium", false)
    private val listeners = mutableListOf<PremiumListener>()
    private var premium = false

    /**
     * Loads the stored state; listeners already added hear of it if it differs from the current one.
     */
    fun first(context: Context) {
        store.init(context)
        update(stored.value)
    }

    fun isPremium() = premium

    fun setPremium(isPremium: Boolean) {
        stored.value = isPremium
        update(isPremium)
    }

    private fun update(isPremium: Boolean) {
        if (premium == isPremium) return
        premium = isPremium
        listeners.toList().forEach { it.onPremiumChanged(premium, false) }
    }

    /**
     * With notifyNow the listener is told the current state at once.
     */
    fun addListener(listener: PremiumListener, notifyNow: Boolean = false) {
        if (listener !in listeners) listeners += listener
        if (notifyNow) listener.onPremiumChanged(premium, false)
    }

    fun removeListener(listener: PremiumListener) {
        listeners.remove(listener)
    }
}
