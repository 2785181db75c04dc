package shared.onboardPaywall.ui.paywall.base

import shared.onboardPaywall.data.PaywallData
import shared.onboardPaywall.ui.paywall.PaywallEvent
import shared.onboardPaywall.ui.paywall.PaywallState

/**
 * The view a PaywallFragmentBase shows: it gets data and state and reports events.
 */
interface PaywallViewBase {
    fun setEventHandler(newEventHandler: ((PaywallEvent) -> Unit)?)
    fun setState(newState: PaywallState)
    fun setData(newData: PaywallData?)
    fun show()
    fun hide()
    fun release()
}
