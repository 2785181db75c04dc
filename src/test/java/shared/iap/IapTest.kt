/*
 * Exercises Iap and IapProduct against a BillingClient filled through testAddProductDetails and
 * testAddPurchase: product queries, buying, acknowledgement, listener notifications and the test
 * purchase mode. setUp clears billing, creates an activity and registers a listener that records
 * "productId isSuccess" for each completed purchase. tearDown destroys the Iap instance so each
 * test connects again. Billing answers arrive through the main looper, so tests idle it before
 * asserting.
 */
package shared.iap

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Currency

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IapTest {
    private val told = mutableListOf<String>()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        BillingClient.testClear()
        // Only created, not resumed; it is enough as the activity for begin and tryBuy.
        activity = Robolectric.buildActivity(Activity::class.java).create().get()
        Iap.inst().addListener(object : IapListener {
            override fun onIapPurchaseComplete(productId: String, isSuccess: Boolean, isRestore: Boolean) {
                told += "$productId $isSuccess"
            }
        })
    }

    @After
    fun tearDown() {
        Iap.destroy()
        BillingClient.testClear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A subscription with one offer of two phases: a free "P3D" phase, then 1.99 every "P1W". The
     * price is in micros, 1.99 × 1,000,000 = 1,990,000.
     */
    private fun weekSubs(id: String, currency: String) = ProductDetails(id, BillingClient.ProductType.SUBS, listOf(
        ProductDetails.SubscriptionOfferDetails("offer", ProductDetails.PricingPhases(listOf(
            ProductDetails.PricingPhase("Free", 0, currency, "P3D"),
            ProductDetails.PricingPhase("1.99", 1_990_000, currency, "P1W"),
        )))))

    /** Connects, then queries the product as the app does. */
    private fun queried(sku: String, isTest: Boolean = false, testData: IapProductData? = null): IapProduct {
        Iap.inst().begin(activity, isTest)
        idle()
        // Creating the product queries its details, and the idle lets the answer arrive before the
        // product is returned.
        return IapProduct(sku, "sub", testProductData = testData).also { idle() }
    }

    @Test
    fun plainStandInHasNoProductsSoNothingCanBeBought() {
        val product = queried("week199")
        var result: Boolean? = null
        // No details were added, so tryBuy starts no flow and never calls back.
        product.tryBuy(activity) { isSuccess, _ -> result = isSuccess }
        idle()
        assertTrue(product.queried)
        assertNull(product.data)
        assertNull(result)
        assertEquals(emptyList<String>(), told)
    }

    @Test
    fun queriedProductGivesItsDataAndTheCurrencyOfItsPriceTellsABannedOne() {
        BillingClient.testAddProductDetails(weekSubs("week199", "RUB"))
        val product = queried("week199")
        // Expected values: the id, a subscription flag, the paid phase's price, micros and
        // currency, the free period "P3D", the paid period "P1W", and 3, the day count of "P3D".
        assertEquals(IapProductData("week199", true, "1.99", 1_990_000, Currency.getInstance("RUB"), "P3D", "P1W", 3), product.data)
        // These follow the currency of the queried price, so a RUB product makes isRUB true and
        // isBYN false.
        assertTrue(IapUtils.isRUB())
        assertFalse(IapUtils.isBYN())
    }

    @Test
    fun completedPurchaseIsAcknowledgedAndToldToListeners() {
        BillingClient.testAddProductDetails(weekSubs("week199", "USD"))
        val purchase = Purchase(listOf("week199"), "token1")
        // A completed purchase for this product is already present, so the flow ends paid.
        BillingClient.testAddPurchase(BillingClient.ProductType.SUBS, purchase)
        val product = queried("week199")
        var result: Boolean? = null
        product.tryBuy(activity) { isSuccess, _ -> result = isSuccess }
        idle()
        assertEquals(true, result)
        assertTrue(purchase.isAcknowledged)
        assertEquals(listOf("week199 true"), told)
    }

    @Test
    fun flowEndsUnpaidWhenCancelledOrPending() {
        BillingClient.testAddProductDetails(weekSubs("week199", "USD"))
        BillingClient.testAddProductDetails(weekSubs("month349", "USD"))
        val pending = Purchase(listOf("month349"), "token2", Purchase.PurchaseState.PENDING)
        BillingClient.testAddPurchase(BillingClient.ProductType.SUBS, pending)
        val cancelled = queried("week199")
        // Queried on the connection opened by queried(), without another begin.
        val waiting = IapProduct("month349", "sub3").also { idle() }

        // week199 has no purchase, so its flow ends unpaid; month349's only purchase is pending,
        // so it also ends unpaid and stays unacknowledged.
        cancelled.tryBuy(activity)
        idle()
        waiting.tryBuy(activity)
        idle()
        assertEquals(listOf("week199 false", "month349 false"), told)
        assertFalse(pending.isAcknowledged)
    }

    @Test
    fun testPurchaseModeOpensThePurchaseScreenAndOnlyItCompletesTestPurchases() {
        // Test mode has not been started, so the call tells no listener.
        Iap.inst().tryTestBuyComplete("week199", false)
        assertEquals("outside test mode nothing completes", emptyList<String>(), told)

        val data = IapProductData("week199", true, "1.99", 1_990_000, Currency.getInstance("USD"), null, "P1W", null)
        // In test mode the product data comes from testData instead of a billing query.
        val product = queried("week199", isTest = true, testData = data)
        var result: Boolean? = null
        product.tryBuy(activity) { isSuccess, _ -> result = isSuccess }
        val app = RuntimeEnvironment.getApplication()
        // tryBuy opens ActivityPurchase instead of a billing flow, and the result waits for it.
        assertEquals(ActivityPurchase::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertNull(result)

        // The pending tryBuy callback gets true right after this call, without idling.
        Iap.inst().tryTestBuyComplete("week199", false)
        assertEquals(true, result)
    }
}
