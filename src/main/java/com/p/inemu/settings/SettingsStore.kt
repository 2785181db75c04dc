/*
 * Lazily opens a private SharedPreferences file named preferenceName; prefs stays null until init
 * runs and again after release.
 */
package com.p.inemu.settings

import android.content.Context
import android.content.SharedPreferences

class SettingsStore(
    val preferenceName : String
) {
    var prefs : SharedPreferences? = null

    fun init(context: Context){
        if (prefs == null){
            prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        }
    }

    fun release() {
        prefs = null
    }
}
