/*
 * Drives the purchase flow under Robolectric with the BillingClient test hooks: purchases and
 * product details are seeded first, then an activity joins App.session and Premium is checked
 * after the main looper has been idled. setUp clears billing and premium, and tearDown destroys
 * the session and clears billing again, so each test starts with no purchases and a free user.
 */
package app

import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.p.inemu.premium.Premium
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppIapTest {
    @Before
    fun setUp() {
        BillingClient.testClear()
        Premium.setPremium(false)
    }

    @After
    fun tearDown() {
        App.session.destroySession()
        BillingClient.testClear()
    }

    /** Idles the main thread while the IO work of the restore runs, until [done] or half a second. */
    private fun idleFor(done: () -> Boolean = { false }) {
        // Polls because the restore runs off the main thread: each pass runs posted main tasks,
        // then sleeps 10 ms. With the default done it always waits the full 500 ms.
        val end = System.currentTimeMillis() + 500
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Starts the app's session in a first activity, which connects billing and restores purchases. */
    private fun firstActivity(): Activity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Adding the holder starts the session, whose billing work then needs idleFor to finish.
        App.session.addHolder(activity)
        idleFor()
        return activity
    }

    @Test
    fun restoredPurchaseSetsPremiumAtTheFirstActivity() {
        // Seeded before the activity so the restore at session start finds it.
        BillingClient.testAddPurchase(BillingClient.ProductType.SUBS, Purchase(listOf("week199"), "token1"))
        firstActivity()
        idleFor { Premium.isPremium() }
        assertTrue(Premium.isPremium())
    }

    @Test
    fun boughtProductSetsPremiumWhileACancelledFlowLeavesTheUserFree() {
        // One weekly offer with a single pricing phase; 1_990_000 is 1.99 in millionths of a unit.
        BillingClient.testAddProductDetails(ProductDetails("week199", BillingClient.ProductType.SUBS, listOf(
            ProductDetails.SubscriptionOfferDetails("offer", ProductDetails.PricingPhases(listOf(
                ProductDetails.PricingPhase("1.99", 1_990_000, "USD", "P1W")))))))
        val activity = firstActivity()
        assertFalse(Premium.isPremium())
        val product = AppSession.inst()!!.iap.product2

        // With no purchase seeded the flow ends without one, as a cancel does, and premium stays
        // off.
        product.tryBuy(activity)
        idleFor()
        assertFalse(Premium.isPremium())

        // With the same product now seeded as bought, the second tryBuy must set premium.
        BillingClient.testAddPurchase(BillingClient.ProductType.SUBS, Purchase(listOf("week199"), "token1"))
        product.tryBuy(activity)
        idleFor { Premium.isPremium() }
        assertTrue(Premium.isPremium())
    }
}
