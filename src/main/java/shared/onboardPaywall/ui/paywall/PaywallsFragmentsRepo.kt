package shared.onboardPaywall.ui.paywall

import androidx.fragment.app.Fragment

interface PaywallsFragmentsRepo {
    /**
     * The fragment that shows the paywall of this id, or null when there is none.
     */
    fun getPaywallFragment(paywallId: Int?): Fragment?
    fun getPaywallDiscountFragment(paywallId: Int?): Fragment?
}
