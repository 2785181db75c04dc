/*
 * Runs a bounded loop for getting permissions granted: tryStart resets the counters and calls
 * tryRequest, which runs requestAction until requestCountLimit attempts are used up. When an
 * attempt ends, requestActionComplete re-checks through checkAction and either finishes with
 * success or tries again. complete reports the result through onComplete once per run. Each start
 * clears startAllowed, so a new run needs allowStart first. getSimple wraps the platform
 * permission calls with a single attempt.
 */
package com.p.inemu.perms

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermsRequester(
    val requestCountLimit: Int,
requestAction: ((PermsRequester) -> Unit)? = null,
checkAction: (() -> Boolean)? = null,
onComplete: ((Boolean) -> Unit)? = null
) {
    var requestCount = 0

    var isStarted = false
    var startAllowed = true

    var completed = false

    var onComplete: ((Boolean) -> Unit)? = null
    var requestAction: ((PermsRequester) -> Unit)? = null
    var checkAction: (() -> Boolean)? = null

    init {
        this.requestAction = requestAction
        this.checkAction = checkAction
        this.onComplete = onComplete
    }

    /**
     * Gives false when checkAction is null, for example after release.
     */
    fun check() = checkAction?.invoke() == true

    fun tryStart() {
        if (!isStarted && startAllowed) {
            isStarted = true
            completed = false
            startAllowed = false
            requestCount = 0
            tryRequest()
            return
        }
    }

    fun tryRequest() {
        // With a limit of 1, the first call raises the count to 1 and runs the action, and the
        // second raises it to 2 and ends with the current check result. A limit of 0 ends at once
        // without asking.
        if (++requestCount > requestCountLimit) {
            complete(check())
            return
        }
        requestAction?.invoke(this)
    }

    fun requestActionComplete() {
        if (check()) {
            complete(true)
            return
        }
        tryRequest()
    }

    fun complete(isSuccess: Boolean) {
        // Keeps onComplete to one call per run and frees isStarted for the next allowed start.
        if (!completed) {
            completed = true
            isStarted = false
            onComplete?.invoke(isSuccess)
        }
    }

    fun allowStart() {
        startAllowed = true
    }

    /**
     * Drops the callbacks, so later checks fail and complete reports nothing.
     */
    fun release() {
        requestAction = null
        checkAction = null
        onComplete = null
    }

    companion object {
        fun getSimple(context: Context, permissions: List<String>, onComplete: ((Boolean) -> Unit)? = null): PermsRequester {
            return PermsRequester(
                    requestCountLimit = 1,
                    // Asks the system for the permissions when an activity is available
                    requestAction = { requester ->
                        if (context is Activity) {
                            // The grant result reaches the activity's permission callback, so the
                            // run stays started until something calls requestActionComplete or
                            // complete.
                            ActivityCompat.requestPermissions(context, permissions.toTypedArray(), 0)
                        } else {
                            requester.requestActionComplete()
                        }
                    },
                    // Succeeds only when every permission is granted
                    checkAction = {
                        permissions.all {
                            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
                        }
                    },
                    onComplete = onComplete
            )
        }
    }
}
