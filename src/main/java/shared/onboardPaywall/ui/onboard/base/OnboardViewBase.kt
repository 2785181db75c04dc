package shared.onboardPaywall.ui.onboard.base

import shared.onboardPaywall.data.OnboardData
import shared.onboardPaywall.ui.onboard.OnboardEvent
import shared.onboardPaywall.ui.onboard.OnboardState

/**
 * The view an OnboardFragmentBase shows: it gets data and state and reports events.
 */
interface OnboardViewBase {
    fun setEventHandler(newEventHandler: ((OnboardEvent) -> Unit)?)
    fun setState(newState: OnboardState)
    fun setData(newData: OnboardData?)
    fun show()
    fun hide()
    fun release()
}
