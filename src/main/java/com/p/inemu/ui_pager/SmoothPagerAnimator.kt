/*
 * Animates page switches and gates input while they run. hide fades the old page out, shrinks it
 * slightly and sets it GONE at the end. show fades the new page in, slides it from an offset back
 * to rest and scales it from 1.01 down to 1. transition calls hide, then show, and refuses to run
 * while inputBlock is set unless the caller passes ignoreInputBlock. inputBlock is cleared only by
 * canSwitchPageRunnable, which runs on the main looper after inputBlockDurationMs.
 */
package com.p.inemu.ui_pager

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

/**
 * Input is blocked by every hide and reopened by the unblock timer, which show posts, or the
 * transition itself when it has no new page.
 */
class SmoothPagerAnimator(
): PagerAnimator{

    var openingPage: View? = null
    var showForce: Float = 1F
    var showDurationMs = 500L
    var hideDurationMs = 300L
    var showDelayMs = 300L
    var hideDelayMs = 0L
    var inputBlockDurationMs = 500L
    /**
     * When true, the slide uses translationX, which is relative to the layout position; when false
     * it uses x, so the page ends with its left edge at the parent's 0.
     */
    var isTranslationXY = true
    private var pager: Pager? = null
    private var inputBlock = false
    override fun isInputBlock() = inputBlock

    override fun getPager(): Pager? {
        return pager
    }

    override fun setPager(pager: Pager?) {
        this.pager = pager
    }

    /**
     * Leaves input blocked, so later transition calls return false unless ignoreInputBlock is
     * passed.
     */
    override fun release() {
        inputBlock = true
    }

    override fun transition(
        pageOld: View?,
        pageNew: View?,
        invert: Boolean,
        ignoreInputBlock: Boolean
    ): Boolean {
        // A false result tells the caller that no pages changed.
        if(inputBlock && !ignoreInputBlock)
            return false
        Handler(Looper.getMainLooper()).removeCallbacks(canSwitchPageRunnable)
        if(pageOld != null)
            hide(pageOld, invert)
        if(pageNew != null)
            show(pageNew, invert)
        else
            Handler(Looper.getMainLooper()).postDelayed(canSwitchPageRunnable, inputBlockDurationMs)
        return true
    }

    override fun hide(page: View, invert: Boolean) {
        val p = page as? PageWrapper
        // hide sets the block but never schedules the unblock, so input stays blocked until show
        // or transition posts canSwitchPageRunnable.
        inputBlock = true
        page.clearAnimation()
        page.animate()
            .alpha(0F)
            .scaleX(0.99F)
            .scaleY(0.99F)
            .setDuration(hideDurationMs)
            .setStartDelay(hideDelayMs)
            .withEndAction {
                // The page stays laid out during the fade and collapses only once it is fully
                // transparent.
                page.setVisibility(View.GONE)
                p?.hidden()
            }
        // The wrapper's hide callback fires when the fade starts, and hidden fires after it ends.
        p?.hide()

    }



    override fun show(page: View, invert: Boolean) {
        val p = page as? PageWrapper
        // For example, with showForce 1.5 and invert set, the page starts 60 px to the left and
        // slides right to 0.
        val direction = if(invert) -1F else 1F
        page.clearAnimation()
        // Alpha is zeroed before the page is made VISIBLE, so it never appears at full opacity
        // before the animation starts.
        page.setAlpha(0F)
        // The start offset is 40 times showForce, negated when invert is set.
        if(isTranslationXY) page.setTranslationX(40F * showForce * direction)
        else page.setX(40F * showForce * direction)
        page.setScaleX(1.01F)
        page.setScaleY(1.01F)
        page.setVisibility(View.VISIBLE)
        page.animate()
            .alpha(1F)
            .scaleX(1F)
            .scaleY(1F)
            .setDuration(showDurationMs)
            .setStartDelay(showDelayMs)
            .setInterpolator(LinearOutSlowInInterpolator())
            .apply {
                if(isTranslationXY) translationX(0F)
                else x(0F)
            }
            .withEndAction { p?.showed() }
        p?.show()
        // openingPage records the page that was shown most recently.
        openingPage = page

        Handler(Looper.getMainLooper()).removeCallbacks(canSwitchPageRunnable)
        // The timer counts from the show call, not from the animation's end. With the defaults,
        // input reopens at 500 ms, while the page keeps animating until 800 ms (300 ms delay plus
        // 500 ms duration).
        Handler(Looper.getMainLooper())
            .postDelayed(
                canSwitchPageRunnable,
                inputBlockDurationMs
            )
    }

    val canSwitchPageRunnable = Runnable{ inputBlock = false }
}
