/*
 * Hosts a four-page onboarding flow in a Pager and keeps every page in step with this view's
 * theme, state, data and event handler. Each setter stores its value and forwards it to the pages
 * already built, and addOnboardPage pushes the current values into a page when its wrapper's
 * lambda builds it. setState then moves the pager to state.page, while setData and show refresh
 * the close button and may skip the terms page. Nothing is built unless the context is a live
 * Activity, and release, also run on lifecycle destroy, drops the references.
 */
package app.ui.onboard.themed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.databinding.OnboardThemedBinding
import app.ui.onboard.themed.pages.Page
import app.ui.onboard.themed.pages.Page0Accept
import app.ui.onboard.themed.pages.Page1
import app.ui.onboard.themed.pages.Page2
import app.ui.onboard.themed.pages.Page3
import app.ui.onboardPaywallClassicalThings.OnboardPaywallViewUtils

import com.p.inemu.ui.gone
import com.p.inemu.ui.invisible
import com.p.inemu.ui.onClick
import com.p.inemu.ui.setNavBarLightFG
import com.p.inemu.ui.setStatusBarLightFG
import com.p.inemu.ui.setVisible
import com.p.inemu.ui.visible
import com.p.inemu.ui_pager.Pager
import com.p.inemu.ui_pager.PagerListener
import com.p.inemu.ui_pager.PagerPageWrapper
import com.p.inemu.ui_pager.SmoothPagerAnimator

import shared.onboardPaywall.data.OnboardData
import shared.onboardPaywall.ui.onboard.OnboardEvent
import shared.onboardPaywall.ui.onboard.OnboardState
import shared.onboardPaywall.ui.onboard.base.OnboardViewBase

@SuppressLint("ViewConstructor")
class OnboardThemedView(context: Context)
    : FrameLayout(context), OnboardViewBase, DefaultLifecycleObserver {

    var theme: Theme1 = Theme1()

    var binding = OnboardThemedBinding.inflate (
        LayoutInflater.from(context), this, true
    )

    val onboardPaywallViewUtils = OnboardPaywallViewUtils(this)
    private var state = OnboardState()
    private var data : OnboardData? = null
    private var eventHandler : ((OnboardEvent) -> Unit)? = null

    /**
     * Starts at -1, so no page counts as current and the close button stays hidden until the first
     * toPage.
     */
    var currentPage : Int = -1

    private val onboardPages = mutableListOf<Page>()
    var pager: Pager? = null; private set

    private var termsPageSkipped = false

    override fun setEventHandler(newEventHandler: ((OnboardEvent) -> Unit)?) {
        eventHandler = newEventHandler
        onboardPages.forEach { it.setEventHandler(eventHandler) }
    }

    override fun setState(newState: OnboardState) {
        state = newState
        // Only a "theme" value of 1, or no value, which defaults to 1, selects a fresh Theme1. Any
        // other value, such as 2, keeps the current theme.
        if (state.other != null) theme = if (state.other?.getInt("theme", 1) == 1) Theme1() else theme
        onboardPages.forEach {
            it.setTheme(theme)
            it.setState(state)
        }
        // Posted so the page change runs on a later message-loop pass. Passing true lets it
        // interrupt a running transition.
        post { toPage(state.page, true) }
    }

    override fun setData(newData: OnboardData?) {
        data = newData
        onboardPages.forEach { it.setData(data) }
        post { updateViewsFromData() }
    }

    fun toPage(page: Int, ignoreCurrentTransition : Boolean = false) {
        // With no pager, as when init skipped setup, the index is still stored. Otherwise it is
        // stored only if the pager accepts the move.
        if (pager == null || pager!!.tryToPage(page, ignoreCurrentTransition))
            currentPage = page
    }

    init {
        // A finishing or destroyed Activity, or a non-Activity context, gets no pager, pages or
        // click handler.
        if (context is Activity && !context.isFinishing && !context.isDestroyed) {
            binding.theme = theme

            pager = Pager().apply {
                animator = SmoothPagerAnimator().apply {
                    isTranslationXY = false
                    hideDurationMs = 200L
                    showDurationMs = 700L
                    showDelayMs = 150L
                    inputBlockDurationMs = 200L
                }

                addListener(object : PagerListener {
                    override fun onToPage(page: Int) {
                        // Posted, so the check reads currentPage as it stands on the next pass.
                        post { updateCloseVisible() }
                    }
                    // Moving past the last page ends onboarding the same way the close button
                    // does.
                    override fun onEnd() { eventHandler?.invoke(OnboardEvent.SkipOnboard) }
                })
            }

            // List order gives page indices: 0 is the accept page, and 1 to 3 follow.
            val wrappers = mutableListOf(
                PagerPageWrapper(context) { Page0Accept(context).addOnboardPage() },
                PagerPageWrapper(context) { Page1(context).addOnboardPage() },
                PagerPageWrapper(context) { Page2(context).addOnboardPage() },
                PagerPageWrapper(context) { Page3(context).addOnboardPage() }
            )

            wrappers.forEach {
                it.gone()

                pager?.addPage(it)
                binding.pages.addView(it)
            }

            binding.buttonClose.onClick {
                eventHandler?.invoke(OnboardEvent.SkipOnboard)
            }

            (context as? LifecycleOwner)?.lifecycle?.addObserver(this)

            // Stays hidden until show() is called.
            invisible()
        }
    }

    /**
     * Values that are not a Page are returned untouched and are not tracked.
     */
    private fun <T> T.addOnboardPage(): T {
        if (this is Page) {
            updatePage(this)
            onboardPages.add(this)
        }
        return this
    }

    fun updatePage(page: Page) {
        page.setTheme(theme)
        page.setState(state)
        page.setData(data)
        page.setEventHandler(eventHandler)
    }

    override fun show() {
        val activity = context as? Activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        activity.setNavBarLightFG(true)
        activity.setStatusBarLightFG(true)
        onboardPaywallViewUtils.show()
        visible()
        post {
            updateViewsFromData()
            binding.theme = theme
        }
    }

    override fun hide() {
        onboardPaywallViewUtils.hide()
        invisible()
    }

    fun updateViewsFromData() {
        if (!onboardPaywallViewUtils.showing) return
        // Runs at most once. showTermsPage must be explicitly false, since null does not count,
        // and page 0 must be current. Continue is then sent on the user's behalf.
        if (!termsPageSkipped && data?.viewConfig?.showTermsPage == false && currentPage == 0) {
            eventHandler?.invoke(OnboardEvent.Continue)
            termsPageSkipped = true
        }
        updateCloseVisible()
    }

    fun updateCloseVisible() {
        // show close button on pages 1 to 3
        val show = currentPage in (1 until 4) &&
                (data == null || data?.viewConfig?.closeVisible != false)
        binding.buttonClose.setVisible(show)

        // set its transparency to custom
        data?.viewConfig?.closeCrossTransparency?.also {
            // The setting is a percentage, so 40 becomes alpha 0.4.
            binding.buttonClose.alpha = it.toFloat() / 100f
        }
    }

    override fun release() {
        // Theme and state are kept. Only data, the handler, the pager's pages and the page list
        // are cleared.
        data = null
        eventHandler = null
        pager?.release(true)
        onboardPages.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
    }

}
