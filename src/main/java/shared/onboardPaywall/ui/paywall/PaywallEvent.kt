package shared.onboardPaywall.ui.paywall

import android.app.Activity
import shared.onboardPaywall.data.PaywallData
import shared.onboardPaywall.data.PaywallProductData

/**
 * What the paywall view reports. The fragment's view model acts on SelectProduct, BuyPressed (which
 * it turns into Buy) and the subscriptions link; the others go on to OnboardsPaywalls.
 */
abstract class PaywallEvent {
    class SelectProduct(val position: Int) : PaywallEvent()
    object BuyPressed : PaywallEvent()
    object Close : PaywallEvent()
    object SubscriptionsLinkPressed : PaywallEvent()
    object Restore : PaywallEvent()
    class Showed(val paywallData: PaywallData) : PaywallEvent()
    class Buy(
        val activity: Activity,
        val paywallData: PaywallData,
        val productData: PaywallProductData,
        val extra: String? = null
    ) : PaywallEvent()
}
