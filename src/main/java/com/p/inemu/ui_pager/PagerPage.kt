package com.p.inemu.ui_pager

import android.view.View

/** A page's content, created by its PagerPageWrapper when first shown. */
interface PagerPage {
    var pager: Pager?
    val view: View
    fun animStateUpdated(newAnimState: AnimState)
    fun release()
}
