package shared.onboardPaywall.ui.onboard

import shared.onboardPaywall.data.OnboardData

/**
 * What the onboarding view reports. The fragment's view model acts on Continue and the links; every
 * event then goes on to OnboardsPaywalls, whose flow the activity's view model handles.
 */
abstract class OnboardEvent {
    object Consent : OnboardEvent()
    object Continue : OnboardEvent()
    object SkipOnboard : OnboardEvent()
    object PrivacyClicked : OnboardEvent()
    object TermsClicked : OnboardEvent()
    object NextPaywall : OnboardEvent()
    object End : OnboardEvent()
    class Showed(val onboardData: OnboardData) : OnboardEvent()
}
