/*
 * Maps numeric onboard and paywall ids to themed fragments for the shared onboarding flow. Each
 * call creates a new fragment instance and puts the id into its arguments under "theme".
 */
package app

import androidx.fragment.app.Fragment
import app.ui.onboard.themed.OnboardThemedFragment
import app.ui.paywall.themed.PaywallThemedFragment
import shared.onboardPaywall.ui.onboard.OnboardsFragmentsRepo
import shared.onboardPaywall.ui.paywall.PaywallsFragmentsRepo

class OnboardsPaywallsFragmentsRepo : OnboardsFragmentsRepo, PaywallsFragmentsRepo {

    /**
     * Ids 1 to 5 pick the theme; any other id, including null, yields null. Example: 3 gives an
     * OnboardThemedFragment with theme 3.
     */
    override fun getOnboardFragment(onboardId: Int?) = when (onboardId) {
        1 -> OnboardThemedFragment().applyParams { putInt("theme", 1) }
        2 -> OnboardThemedFragment().applyParams { putInt("theme", 2) }
        3 -> OnboardThemedFragment().applyParams { putInt("theme", 3) }
        4 -> OnboardThemedFragment().applyParams { putInt("theme", 4) }
        5 -> OnboardThemedFragment().applyParams { putInt("theme", 5) }
        else -> null
    }

    /**
     * This follows the same id-to-theme rule as onboarding; an id of 6 or null yields null.
     */
    override fun getPaywallFragment(paywallId: Int?) = when (paywallId) {
        1 -> PaywallThemedFragment().applyParams { putInt("theme", 1) }
        2 -> PaywallThemedFragment().applyParams { putInt("theme", 2) }
        3 -> PaywallThemedFragment().applyParams { putInt("theme", 3) }
        4 -> PaywallThemedFragment().applyParams { putInt("theme", 4) }
        5 -> PaywallThemedFragment().applyParams { putInt("theme", 5) }
        else -> null
    }

    /**
     * Always returns null, whatever the id.
     */
    override fun getPaywallDiscountFragment(paywallId: Int?): Fragment? = null

}
