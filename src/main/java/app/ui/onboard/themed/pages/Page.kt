/*
 * Base for the themed onboarding pages. The owner pushes in state, data, theme and an event
 * callback, and each setter forwards the change to an abstract hook that the subclass implements.
 * Pager animation updates are reduced to a shown flag, which fires onShow or onHide only when it
 * changes. That flag and the pager's input block together gate clicks through canClick.
 */
package app.ui.onboard.themed.pages

import android.view.View
import app.ui.onboard.themed.Theme
import com.p.inemu.ui_pager.AnimState
import com.p.inemu.ui_pager.Pager
import com.p.inemu.ui_pager.PagerPage
import shared.onboardPaywall.data.OnboardData
import shared.onboardPaywall.ui.onboard.OnboardEvent
import shared.onboardPaywall.ui.onboard.OnboardState

abstract class Page : PagerPage {
    protected val state: OnboardState?
        get() = _state
    private var _state: OnboardState? = null
    protected val data: OnboardData?
        get() = _data
    private var _data: OnboardData? = null
    protected var isVideoButton = false
        private set
    protected val theme: Theme?
        get() = _theme
    private var _theme: Theme? = null
    override var pager: Pager? = null
    protected var showed = false
    protected val eventHandler: ((event: OnboardEvent) -> Unit)?
        get() = _eventHandler
    private var _eventHandler: ((event: OnboardEvent) -> Unit)? = null
    /**
     * A null pager or null isInputBlock counts as not blocked, so clicks pass whenever the page is
     * shown.
     */
    protected fun canClick() = pager?.isInputBlock != true && showed

    fun setState(state: OnboardState?) {
        _state = state
        // With a null state or null other, isVideoButton keeps its previous value, which is also
        // the default when the key is absent; onNewState runs either way.
        state?.other?.let {
            isVideoButton = it.getBoolean("isVideoButton", isVideoButton)
        }
        onNewState()
    }

    fun setData(data: OnboardData?) {
        _data = data
        onNewData()
    }

    fun setTheme(theme: Theme) {
        _theme = theme
        onNewTheme()
    }

    override fun animStateUpdated(newAnimState: AnimState) {
        // Both showing and showed count as shown, so moving from showing to showed fires no second
        // onShow.
        val newShow = newAnimState == AnimState.showing || newAnimState == AnimState.showed
        if (showed != newShow) {
            showed = newShow
            if (newShow) onShow()
            else onHide()
        }
    }

    protected abstract fun onNewState()
    protected abstract fun onNewTheme()
    protected abstract fun onNewData()

    protected abstract fun onShow()
    protected abstract fun onHide()

    /**
     * The showed flag and isVideoButton are not reset here, only the references.
     */
    override fun release() {
        _state = null
        _data = null
        _theme = null
        pager = null

        _eventHandler = null
    }

    abstract override val view: View

    fun setEventHandler(eventHandler: ((event: OnboardEvent) -> Unit)?) {
        _eventHandler = eventHandler
    }
}
