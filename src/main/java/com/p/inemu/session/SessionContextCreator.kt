/*
 * Keeps one session alive while any Context holder is registered. The first holder builds it from
 * the application context. Removing the last holder schedules destruction on the main looper after
 * destroyDelayMs, and a new holder before then cancels it. Only _inActivity is forwarded, on every
 * add of an Activity.
 */
package com.p.inemu.session

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class SessionContextCreator<SessionType : Session> (
    val instantiateAction: (Context) -> SessionType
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
    private val holders = mutableListOf<Context>()

    fun addHolder(holder: Context, startNewSession: Boolean = false) {
        // Suppose a holder is added at 0 s and a second add with startNewSession comes at 1 s: the
        // session is kept, because canCreateNew stays false for minimumLifeTime. At 3 s the same
        // call would replace it.
        if (startNewSession && canCreateNew) destroySession()
        if (holder !in holders) {
            handler.removeCallbacks(destroyRunnable)
            holders += holder
            if (inst == null) createSession(holder)
            canCreateNew = false
            handler.postDelayed({ canCreateNew = true }, minimumLifeTime)
        }
        if (holder is Activity) {
            // This also runs when the holder is already registered, so repeated adds forward
            // again.
            inst?._inActivity(holder)
        }
    }

    fun removeHolder(holder: Context) {
        // Removing an unknown holder, or one that is not the last, schedules nothing.
        if (holders.remove(holder) && holders.isEmpty()) {
            handler.removeCallbacks(destroyRunnable)
            handler.postDelayed(destroyRunnable, destroyDelayMs)
        }
    }

    private fun createSession(context: Context) {
        if (inst == null) {
            handler.removeCallbacks(destroyRunnable)
            // Passes the application context rather than the holder itself.
            inst = instantiateAction(context.applicationContext)
            destroyDelayMs = inst?.destroyDelayMs ?: destroyDelayMs
            inst?._onCreate()
        }
    }

    fun destroySession() {
        // Clearing the holders makes later removeHolder calls for them do nothing.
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
