package shared.onboardPaywall.ui.onboard

import android.os.Bundle

/**
 * page is the shown onboarding page; other holds the fragment's params (e.g. "theme").
 */
data class OnboardState(
    val page: Int = 0,
    val other: Bundle? = null
)
