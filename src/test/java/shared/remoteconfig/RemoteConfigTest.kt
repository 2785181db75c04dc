/*
 * Checks RemoteConfig's start-and-fetch cycle with a RemoteInt and a RemoteBoolean under test
 * keys, reading server values from Firebase.remoteConfig.serverValues, which tests fill before
 * fetching. It checks the order of listener events and that value callbacks fire only on a change.
 * tearDown clears the log hook and the server values, destroys RemoteConfig and removes both
 * values, since all of them are process-wide.
 */
package shared.remoteconfig

import android.app.Activity
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import shared.remoteconfig.values.RemoteBoolean
import shared.remoteconfig.values.RemoteInt

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteConfigTest {

    private val limit = RemoteInt("test_limit", 15)
    private val flag = RemoteBoolean("test_flag", value = true)
    private val told = mutableListOf<String>()
    private val listener = object : RemoteConfigListener {
        override fun onRemoteFetched(isSuccess: Boolean) { told += "remoteFetched $isSuccess" }
        override fun onFetched() { told += "fetched" }
    }

    @After
    fun tearDown() {
        RemoteConfig.onLog = null
        Firebase.remoteConfig.serverValues.clear()
        RemoteConfig.destroy()
        RemoteConfig.removeValue(limit)
        RemoteConfig.removeValue(flag)
    }

    /**
     * The fetch is chained inside start's callback. The loop idles the main looper with 5 ms
     * sleeps until the fetch result arrives or 10 seconds pass; null means no result.
     */
    private fun startAndFetch(): Boolean? {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var started = false
        var result: Boolean? = null
        RemoteConfig.start(activity, 300L) {
            started = true
            RemoteConfig.tryFetchAndActivate(activity) { result = it }
        }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue(started)
        return result
    }

    @Test
    fun fetchCompletesWithNothingNewAndValuesKeepTheirDefaults() {
        RemoteConfig.addListener(listener)
        val changes = mutableListOf<Int>()
        // invokeNow = false keeps the callback from firing when it is registered, so only a later
        // change is added.
        limit.onValueChanged(invokeNow = false) { changes += it }

        assertEquals(true, startAndFetch())

        assertEquals(15, limit.get())
        assertEquals(true, flag.get())
        // There is no server value, so the default 15 stays and no change is reported.
        assertEquals(emptyList<Int>(), changes)
        // The remote result is told before the general fetched event.
        assertEquals(listOf("remoteFetched true", "fetched"), told)
        assertTrue(RemoteConfig.isFetched)
    }

    @Test
    fun fetchedValuesReachTheValuesAndTheirCallbacks() {
        // Server values are strings; the values parse them into 3 and false.
        Firebase.remoteConfig.serverValues["test_limit"] = "3"
        Firebase.remoteConfig.serverValues["test_flag"] = "false"
        val changes = mutableListOf<Int>()
        limit.onValueChanged(invokeNow = false) { changes += it }

        assertEquals(true, startAndFetch())

        assertEquals(listOf(3), changes)
        assertEquals(3, limit.get())
        assertEquals(false, flag.get())
    }

    @Test
    fun aFetchThatFailsAfterItsTriesLeavesTheNextFetchFree() {
        // Something after the fetch loop throws: here the log call at activation.
        RemoteConfig.onLog = { _, message -> if (message.endsWith("| activate")) throw IllegalStateException(message) }
        // The throw makes this fetch report false.
        assertEquals(false, startAndFetch())

        RemoteConfig.onLog = null
        // The failed fetch must not leave a fetch marked as running, or this one would not
        // complete with true.
        assertEquals(true, startAndFetch())
    }
}
