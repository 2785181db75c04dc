/*
 * Manages a session in the same way for holders of any type, with a factory that takes no
 * arguments. Each add passes a Context holder to _inContext and an Activity holder to _inActivity
 * as well. Destruction waits destroyDelayMs after the last holder leaves. startNewSession replaces
 * the instance only once minimumLifeTime has passed since the last new holder.
 */
package com.p.inemu.session

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class SessionCreator<SessionType : Session> (
    val instantiateAction: () -> SessionType
) {
    var inst: SessionType? = null
        private set

    var destroyDelayMs = 5_000L
    var minimumLifeTime: Long = 2_000L

    private var canCreateNew = true
    private val handler = Handler(Looper.getMainLooper())
    private val destroyRunnable = Runnable {
        if (holders.isEmpty()) destroySession()
    }
    private val holders = mutableListOf<Any>()

    fun addHolder(holder: Any, startNewSession: Boolean = false) {
        // If canCreateNew is still false, the flag is ignored and the current instance stays.
        if (startNewSession && canCreateNew) destroySession()
        if (holder !in holders) {
            handler.removeCallbacks(destroyRunnable)
            holders += holder
            if (inst == null) createSession()
            canCreateNew = false
            // Each new holder posts its own reset of the flag.
            handler.postDelayed({ canCreateNew = true }, minimumLifeTime)
        }
        if (holder is Context) {
            // An Activity is also a Context, so it gets _inContext first and then _inActivity.
            inst?._inContext(holder)
        }
        if (holder is Activity) {
            inst?._inActivity(holder)
        }
    }

    fun removeHolder(holder: Any) {
        // Destruction is scheduled only when the list becomes empty.
        if (holders.remove(holder) && holders.isEmpty()) {
            handler.removeCallbacks(destroyRunnable)
            handler.postDelayed(destroyRunnable, destroyDelayMs)
        }
    }

    private fun createSession() {
        if (inst == null) {
            handler.removeCallbacks(destroyRunnable)
            inst = instantiateAction()
            // The session's own delay replaces the creator's default for later removals.
            destroyDelayMs = inst?.destroyDelayMs ?: destroyDelayMs
            inst?._onCreate()
        }
    }

    fun destroySession() {
        holders.clear()
        handler.removeCallbacks(destroyRunnable)
        if (inst != null) {
            inst?._onDestroy()
            inst = null
            canCreateNew = true
            System.gc()
        }
    }

}
