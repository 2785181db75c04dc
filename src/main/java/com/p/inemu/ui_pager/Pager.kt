package com.p.inemu.ui_pager

import android.view.View

/**
 * Switches between page views, one shown at a time, through its animator; listeners hear of each
 * switch and of a switch asked past the last page.
 */
class Pager {
    var animator: PagerAnimator? = null
        set(value) {
            field?.setPager(null)
            field = value
            value?.setPager(this)
        }

    /** True while the animator's transition blocks input. */
    val isInputBlock: Boolean
        get() = animator?.isInputBlock() == true

    var currentPage = -1
        private set

    private val pages = mutableListOf<View>()
    private val listeners = mutableListOf<PagerListener>()

    fun addPage(page: View) {
        pages += page
        (page as? PagerPageWrapper)?.pager = this
    }

    fun addListener(listener: PagerListener) {
        if (listener !in listeners) listeners += listener
    }

    /**
     * Switches to the page (true), or says no (false) while input is blocked unless
     * ignoreInputBlock. The current page is a switch already done. A page past the last one
     * switches nothing and tells the listeners onEnd.
     */
    fun tryToPage(page: Int, ignoreInputBlock: Boolean = false): Boolean {
        if (page == currentPage) return true
        if (page < 0) return false
        if (isInputBlock && !ignoreInputBlock) return false
        if (page >= pages.size) {
            listeners.toList().forEach { it.onEnd() }
            return false
        }
        val old = pages.getOrNull(currentPage)
        val new = pages[page]
        val invert = page < currentPage
        val anim = animator
        if (anim != null) {
            if (!anim.transition(old, new, invert, ignoreInputBlock)) return false
        } else {
            old?.visibility = View.GONE
            (old as? PageWrapper)?.apply { hide(); hidden() }
            new.visibility = View.VISIBLE
            (new as? PageWrapper)?.apply { show(); showed() }
        }
        currentPage = page
        listeners.toList().forEach { it.onToPage(page) }
        return true
    }

    /**
     * Stops the animator and drops the listeners; with releasePages the pages release their content
     * too.
     */
    fun release(releasePages: Boolean) {
        animator?.release()
        listeners.clear()
        if (releasePages) pages.forEach { (it as? PagerPageWrapper)?.release() }
        pages.clear()
    }
}
