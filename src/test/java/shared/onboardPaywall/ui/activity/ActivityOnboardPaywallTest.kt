/*
 * Runs ActivityOnboardPaywall without the @Config application override used by the other tests, so
 * Robolectric uses the manifest's application class. Each test opens the screen from the intent
 * that OnboardsPaywalls starts on a host activity, then clicks buttons in the view of the shown
 * fragment's child. It covers a premium user leaving onboarding for ActivityMain, a paywall that
 * ends only once billing holds a completed purchase, and closing a paywall opened alone. tearDown
 * destroys the screen and the session, clears billing test data and resets premium, because all of
 * them outlast a test.
 */
package shared.onboardPaywall.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.App
import app.R
import app.ui.activity.ActivityMain
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.p.inemu.premium.Premium
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import shared.onboardPaywall.OnboardsPaywalls

@RunWith(RobolectricTestRunner::class)
class ActivityOnboardPaywallTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept so tearDown can destroy the screen; it stays null if a test failed before starting one.
     */
    private var controller: ActivityController<ActivityOnboardPaywall>? = null

    @After
    fun tearDown() {
        // the flows of OnboardsPaywalls outlive a test: the screen's view models must stop listening
        controller?.pause()?.stop()?.destroy()
        App.session.destroySession()
        BillingClient.testClear()
        Premium.setPremium(false)
    }

    /**
     * Advances the main looper in 100 ms steps, 30 steps by default, so delayed posts run in time
     * order.
     */
    private fun idle(ms: Long = 3000) {
        repeat((ms / 100).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /** Starts the screen the way the app asks for it from a screen, with the intent OnboardsPaywalls builds. */
    private fun start(show: (Context) -> Unit): ActivityOnboardPaywall {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        show(host)
        val intent = shadowOf(host).nextStartedActivity
        // Built with that intent, the screen sees the extras OnboardsPaywalls put there.
        controller = Robolectric.buildActivity(ActivityOnboardPaywall::class.java, intent).setup()
        idle()
        return controller!!.get()
    }

    /** The hosted content of the fragment the activity shows under this tag, while it is shown. */
    private fun ActivityOnboardPaywall.shown(tag: String): View? {
        // Returns null when the tag is missing or the fragment is hidden, so callers can assert
        // with !!.
        val typeFragment: Fragment = supportFragmentManager.findFragmentByTag(tag) ?: return null
        if (!typeFragment.isVisible) return null
        // The page on show is the view of the first child fragment.
        return typeFragment.childFragmentManager.fragments.firstOrNull()?.view
    }

    private fun View.click(id: Int) {
        // Depth-first search for a shown view with the id; hidden views with the same id are
        // skipped.
        fun find(v: View): View? = when {
            v.id == id && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Throws NullPointerException when no shown view has the id; the idle lets the click's
        // effects settle.
        find(this)!!.performClick()
        idle()
    }

    /**
     * A weekly subscription for week299_3 at $2.99, which is 2,990,000 micros.
     */
    private fun giveProduct() {
        BillingClient.testAddProductDetails(
            ProductDetails(
                "week299_3", BillingClient.ProductType.SUBS,
                subscriptionOfferDetails = listOf(
                    ProductDetails.SubscriptionOfferDetails(
                        "offer", ProductDetails.PricingPhases(
                            listOf(ProductDetails.PricingPhase("$2.99", 2_990_000, "USD", "P1W"))
                        )
                    )
                )
            )
        )
    }

    @Test
    fun premiumUserSkipsTheOnboardingPaywall() {
        Premium.first(app)
        Premium.setPremium(true)
        val activity = start { OnboardsPaywalls.showOnboard(it) }
        // For a premium user, Continue and then Close lead to ActivityMain instead of a paywall.
        activity.shown("onboard")!!.click(R.id.buttonContinue)
        activity.shown("onboard")!!.click(R.id.buttonClose)

        assertEquals(ActivityMain::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun buyCallsThePurchaseAndOnlyACompletedOneEndsThePaywall() {
        giveProduct()
        val activity = start { OnboardsPaywalls.showPaywall(it) }
        val paywall = activity.shown("onboardPaywall")!!

        // the billing stand-in answers unpaid: the user stays free on the paywall
        paywall.click(R.id.buttonContinue)
        assertFalse(Premium.isPremium())
        assertFalse(activity.isFinishing)

        // Once a completed purchase exists, Continue grants premium and finishes the screen.
        BillingClient.testAddPurchase(BillingClient.ProductType.SUBS, Purchase(listOf("week299_3"), "token"))
        paywall.click(R.id.buttonContinue)
        assertTrue(Premium.isPremium())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closeEndsAPaywallOpenedAlone() {
        // No product is added, because closing needs none.
        val activity = start { OnboardsPaywalls.showPaywall(it) }
        activity.shown("onboardPaywall")!!.click(R.id.buttonClose)
        assertTrue(activity.isFinishing)
    }
}
