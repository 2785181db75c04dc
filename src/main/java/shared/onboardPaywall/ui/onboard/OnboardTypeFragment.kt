package shared.onboardPaywall.ui.onboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import shared.onboardPaywall.OnboardsPaywalls
import shared.onboardPaywall.ui.TypeFragment

/**
 * Hosts the onboarding fragment that onboardFragmentsProvider gives for the type and passes its
 * events on to OnboardsPaywalls.
 */
class OnboardTypeFragment<T> : TypeFragment() {

    var onboardFragmentsProvider: ((String, Int?) -> Fragment?)? = null

    override fun provideContent() =
        onboardFragmentsProvider?.invoke(type, OnboardsPaywalls.onboardsDataRepo?.getOnboardId(type))

    // no onboarding to show for this type: the flow goes on past it
    override fun onNoContent() = handleEvent(OnboardEvent.SkipOnboard)

    fun handleEvent(event: OnboardEvent) {
        lifecycleScope.launch { OnboardsPaywalls.handleEvent(event) }
    }
}
