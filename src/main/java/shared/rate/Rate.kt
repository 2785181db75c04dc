package shared.rate

import android.os.Bundle
import android.view.View

/**
 * A rate screen: the view a [RateDialog] shows, started once, telling its [RateListener]s what the
 * user does.
 */
interface Rate {
    fun getView(): View

    /** Options of the screen's look (e.g. "navBarLightFG", "statusBarLightFG"). */
    fun getExtras(): Bundle

    /** Shows the first page, or the feedback page when [toFeedback]. Called once. */
    fun start(toFeedback: Boolean)

    fun addListener(listener: RateListener)

    fun release()
}
