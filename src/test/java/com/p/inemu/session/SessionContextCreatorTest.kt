/*
 * Checks how SessionContextCreator shares one session among the activities that hold it. Logged
 * writes each lifecycle callback to log under its name. Its destroyDelayMs of 1000 sets how long
 * the session outlives its last holder, and the tests advance the main looper by hand across that
 * delay.
 */
package com.p.inemu.session

import android.app.Activity
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionContextCreatorTest {

    private val log = mutableListOf<String>()

    private inner class Logged(val name: String) : Session() {
        override val destroyDelayMs = 1_000L
        override fun onCreate() { log += "$name create" }
        override fun onDestroy() { log += "$name destroy" }
        override fun firstInActivity(activity: Activity) { log += "$name first" }
        override fun inActivity(activity: Activity) { log += "$name in" }
    }

    @Test
    fun holdersKeepOneSessionThatIsDestroyedAfterTheDelayWithItsConnectedSessions() {
        var made = 0
        val creator = SessionContextCreator<Session> { ctx: Context ->
            made++
            Logged("main").also { it.connectSession(Logged("child")) }
        }
        val a = Robolectric.buildActivity(Activity::class.java).create().get()
        val b = Robolectric.buildActivity(Activity::class.java).create().get()

        creator.addHolder(a)
        creator.addHolder(b)
        assertEquals(1, made)
        // The first holder creates main and its connected child, and both get first and then in
        // for activity a. The second holder creates nothing and only gets in calls.
        assertEquals(listOf("main create", "child create", "main first", "main in", "child first", "child in",
            "main in", "child in"), log)

        creator.removeHolder(a)
        creator.removeHolder(b)
        // At 999 ms after the last holder is removed, the session is one millisecond short of the
        // 1000 ms delay.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS)
        assertNotNull("kept until the session's own delay ends", creator.inst)

        // The last millisecond ends the delay: inst is cleared and main is destroyed before its
        // child.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertNull(creator.inst)
        assertEquals(listOf("main destroy", "child destroy"), log.takeLast(2))
    }

    @Test
    fun aHolderAddedWithinTheDelayCancelsTheDestroy() {
        val creator = SessionContextCreator<Session> { Logged("main") }
        val a = Robolectric.buildActivity(Activity::class.java).create().get()
        creator.addHolder(a)
        creator.removeHolder(a)
        // Adding the holder back 500 ms into the 1000 ms delay cancels the pending destroy. So 5
        // seconds later the first session still exists and was created only once.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        creator.addHolder(a)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertNotNull(creator.inst)
        assertEquals(1, log.count { it == "main create" })
    }
}
