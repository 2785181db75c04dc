/*
 * Starts the shared onboarding and paywall activity with a bundle telling it which screen, type
 * and ad setting to use, and relays screen events to app-wide flows. The four repositories live in
 * this singleton and are set together by init. Paywall launches first check DiscountPaywall's
 * stored window, so a running discount can redirect the default paywall type.
 */
package shared.onboardPaywall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.p.inemu.ui.fadeIn
import kotlinx.coroutines.flow.MutableSharedFlow
import shared.onboardPaywall._old.DiscountPaywall
import shared.onboardPaywall.data.OnboardsDataRepo
import shared.onboardPaywall.data.PaywallsDataRepo
import shared.onboardPaywall.ui.activity.ActivityOnboardPaywall
import shared.onboardPaywall.ui.onboard.OnboardEvent
import shared.onboardPaywall.ui.onboard.OnboardsFragmentsRepo
import shared.onboardPaywall.ui.paywall.PaywallEvent
import shared.onboardPaywall.ui.paywall.PaywallsFragmentsRepo

object OnboardsPaywalls {

    var onboardsDataRepo: OnboardsDataRepo? = null
    var paywallsDataRepo: PaywallsDataRepo? = null
    var onboardsFragmentsRepo: OnboardsFragmentsRepo? = null
    var paywallsFragmentsRepo: PaywallsFragmentsRepo? = null

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until every current collector has taken it.
     */
    val onboardEventsFlow = MutableSharedFlow<OnboardEvent>()
    val paywallEventsFlow = MutableSharedFlow<PaywallEvent>()

    /**
     * Overwrites all four repositories, so any argument left out resets its slot to null.
     */
    fun init(
        onboardsDataRepo: OnboardsDataRepo? = null,
        paywallsDataRepo: PaywallsDataRepo? = null,
        onboardsFragmentsRepo: OnboardsFragmentsRepo? = null,
        paywallsFragmentsRepo: PaywallsFragmentsRepo? = null
    ) {
        this.onboardsDataRepo = onboardsDataRepo
        this.paywallsDataRepo = paywallsDataRepo
        this.onboardsFragmentsRepo = onboardsFragmentsRepo
        this.paywallsFragmentsRepo = paywallsFragmentsRepo
    }

    fun showOnboard(context: Context) {
        showOnboard(context, "onboard")
    }

    /**
     * Onboard launches always request an ad, and the type string is passed through unchanged.
     */
    fun showOnboard(context: Context, type: String) {
        val options = context.fadeIn()
        context.startActivity(
            Intent(context, ActivityOnboardPaywall::class.java).putExtras(Bundle().also {
                it.putBoolean("isPaywallIntent", false)
                it.putBoolean("showAd", true)
                it.putString("type", type)
            }),
            options
        )
    }

    fun showPaywall(context: Context, showAd: Boolean = false) {
        showPaywall(context, "inside", showAd)
    }

    fun showPaywall(context: Context, type: String, showAd: Boolean = false) {
        // Any type containing "discount" opens a 24-hour window, or reopens an expired one, before
        // the activity check below.
        if (type.contains("discount"))
            DiscountPaywall.startDiscount(context)

        val isDiscountActive = DiscountPaywall.isDiscountPaywallActive(context)
        val options = context.fadeIn()
        var paywallType = type

        // a running discount replaces the default paywall
        if ((type == "inside" || type == "") && isDiscountActive)
            // For example, type "inside" with a stored end time in the future launches "discount",
            // while a type such as "discount_x" is sent as it is.
            paywallType = "discount"

        context.startActivity(
            Intent(context, ActivityOnboardPaywall::class.java).putExtras(Bundle().also {
                it.putBoolean("isPaywallIntent", true)
                it.putBoolean("showAd", showAd)
                it.putString("type", paywallType)
            }),
            options
        )
    }

    suspend fun handleEvent(event: OnboardEvent) {
        onboardEventsFlow.emit(event)
    }

    suspend fun handleEvent(event: PaywallEvent) {
        paywallEventsFlow.emit(event)
    }

}
