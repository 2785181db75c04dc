package shared.onboardPaywall.ui.onboard

import androidx.fragment.app.Fragment

interface OnboardsFragmentsRepo {
    /**
     * The fragment that shows the onboarding of this id, or null when there is none.
     */
    fun getOnboardFragment(onboardId: Int?): Fragment?
}
