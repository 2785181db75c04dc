/*
 * Serves as the base for shared objects driven by the creators. Each of _onCreate, _onDestroy,
 * _inContext and _inActivity calls its subclass hook and then forwards the same call to every
 * connected session, so a group of sessions moves through its lifecycle together. The first-time
 * hooks run once per instance, before the matching every-time hook. Connections only take effect
 * when made before _onCreate.
 */
package com.p.inemu.session

import android.app.Activity
import android.content.Context

abstract class Session {
    private val connectedSessions = mutableListOf<Session>()
    private var created = false

    var isFirstInContext = true
        private set
    var isFirstInActivity = true
        private set

    /**
     * The creators copy this into their own delay when they build the instance.
     */
    open val destroyDelayMs = 5_000L

    protected open fun firstInContext(context: Context) { }
    protected open fun firstInActivity(activity: Activity) { }

    protected open fun inContext(context: Context) { }
    protected open fun inActivity(activity: Activity) { }

    protected abstract fun onCreate()
    protected abstract fun onDestroy()

    fun connectSession(session: Session) {
        // Skipping self keeps the forwarding loops from calling back into this session forever.
        if (session == this)
            return
        if (!created && session !in connectedSessions) {
            connectedSessions += session
        }
    }

    final internal fun _inContext(context: Context) {
        if (isFirstInContext) {
            isFirstInContext = false
            firstInContext(context)
        }
        inContext(context)
        connectedSessions.forEach { it._inContext(context) }
    }

    final internal fun _inActivity(activity: Activity) {
        if (isFirstInActivity) {
            isFirstInActivity = false
            firstInActivity(activity)
        }
        inActivity(activity)
        connectedSessions.forEach { it._inActivity(activity) }
    }

    final internal fun _onCreate() {
        created = true
        onCreate()
        connectedSessions.forEach { it._onCreate() }
    }

    final internal fun _onDestroy() {
        onDestroy()
        connectedSessions.forEach { it._onDestroy() }
    }


}
