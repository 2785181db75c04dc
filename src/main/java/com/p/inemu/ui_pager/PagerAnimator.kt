package com.p.inemu.ui_pager

import android.view.View

/** Moves the pager from one page view to another. */
interface PagerAnimator {
    /** True while a transition forbids input and new switches. */
    fun isInputBlock(): Boolean
    fun getPager(): Pager?
    fun setPager(pager: Pager?)
    fun release()

    /**
     * Hides pageOld and shows pageNew (invert: going back). False, doing nothing, when input is
     * blocked and ignoreInputBlock is not set.
     */
    fun transition(pageOld: View?, pageNew: View?, invert: Boolean, ignoreInputBlock: Boolean): Boolean
    fun hide(page: View, invert: Boolean)
    fun show(page: View, invert: Boolean)
}
