package com.p.inemu.settings

fun interface SettingsValueListener {
    fun onChanged(value: Any)
}
