package com.p.inemu.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

object Utils {
    /**
     * Opens the url in the app that handles it; newTask starts it in its own task. False when no
     * app can open it.
     */
    fun tryOpenUrl(context: Context, url: String, newTask: Boolean): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (ex: Exception) {
            false
        }
    }
}
