package shared.onboardPaywall.ui.paywall

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import shared.onboardPaywall.OnboardsPaywalls
import shared.onboardPaywall.ui.TypeFragment

/**
 * Hosts the paywall fragment that paywallFragmentsProvider gives for the type and passes its
 * events on to OnboardsPaywalls.
 */
class PaywallTypeFragment<T> : TypeFragment() {

    var paywallFragmentsProvider: ((String, Int?) -> Fragment?)? = null

    override fun provideContent() =
        paywallFragmentsProvider?.invoke(type, OnboardsPaywalls.paywallsDataRepo?.getPaywallId(type))

    // no paywall to show for this type: it closes
    override fun onNoContent() = handleEvent(PaywallEvent.Close)

    fun handleEvent(event: PaywallEvent) {
        lifecycleScope.launch { OnboardsPaywalls.handleEvent(event) }
    }
}
