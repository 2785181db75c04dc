package com.p.inemu.ui_pager

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout

/**
 * The view a Pager switches: it creates its page with createPage the first time it is shown,
 * holds the page's view, and passes the animation states on to the page.
 */
@SuppressLint("ViewConstructor")
class PagerPageWrapper(
    context: Context,
    private val createPage: () -> PagerPage
) : FrameLayout(context), PageWrapper {

    var pager: Pager? = null
        internal set(value) {
            field = value
            page?.pager = value
        }

    var page: PagerPage? = null
        private set

    override fun show() {
        val p = page ?: createPage().also {
            page = it
            it.pager = pager
            addView(it.view)
        }
        p.animStateUpdated(AnimState.showing)
    }

    override fun showed() {
        page?.animStateUpdated(AnimState.showed)
    }

    override fun hide() {
        page?.animStateUpdated(AnimState.hiding)
    }

    override fun hidden() {
        page?.animStateUpdated(AnimState.hidden)
    }

    fun release() {
        page?.release()
        page = null
        removeAllViews()
    }
}
