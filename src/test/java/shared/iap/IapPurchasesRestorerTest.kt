/*
 * Checks IapPurchasesRestorer against a BillingClient filled through its test hooks. With no
 * purchases it counts 0; an owned purchase is acknowledged and counted, while a pending one is
 * neither. testClear in tearDown empties the purchases so each test starts from nothing.
 */
package shared.iap

import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IapPurchasesRestorerTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = BillingClient.testClear()

    /** Restores as the app does at its first activity, waiting for the IO work and the main thread. */
    private fun restoredCount(): Int {
        var count: Int? = null
        IapPurchasesRestorer.tryRestoreSkusAndGetCount(context, true, true, true, true) { count = it }
        // The count arrives through the main looper, so the loop keeps idling it with 10 ms sleeps
        // in between; the 5 second deadline keeps a lost callback from hanging the test.
        val end = System.currentTimeMillis() + 5_000
        while (count == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A count still null after the deadline fails the test instead of returning a default.
        return count ?: error("restore did not complete")
    }

    @Test
    fun plainStandInRestoresNothing() {
        assertEquals(0, restoredCount())
    }

    @Test
    fun ownedPurchaseIsAcknowledgedAndCountedButPendingOneIsNot() {
        val owned = Purchase(listOf("week199"), "token1")
        val pending = Purchase(listOf("lifetime"), "token2", Purchase.PurchaseState.PENDING)
        BillingClient.testAddPurchase(BillingClient.ProductType.SUBS, owned)
        BillingClient.testAddPurchase(BillingClient.ProductType.INAPP, pending)
        // One owned subscription plus one pending in-app purchase gives 1.
        assertEquals(1, restoredCount())
        assertTrue(owned.isAcknowledged)
        assertFalse(pending.isAcknowledged)
    }
}
