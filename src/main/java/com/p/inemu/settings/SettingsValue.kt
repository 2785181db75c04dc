/*
 * Base for typed settings: it holds listeners, and subclasses call notifyOnChange after each write
 * to pass them the new value.
 */
package com.p.inemu.settings

abstract class SettingsValue {
    open val key : String = ""
    var listeners = mutableListOf<SettingsValueListener>()

    fun notifyOnChange(value: Any){
        // listeners are notified from a copy of the current list
        listeners.toList().forEach {
            it.onChanged(value)
        }
    }

    fun addListener(listener: SettingsValueListener){
        // Duplicates are skipped, so each listener runs once per change.
        if (!listeners.contains(listener)){
            listeners.add(listener)
        }
    }

    fun removeListener(listener: SettingsValueListener){
        listeners.remove(listener)
    }

    fun release(){
        listeners.clear()
    }
}
