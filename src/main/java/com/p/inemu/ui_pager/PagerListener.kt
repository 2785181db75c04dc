package com.p.inemu.ui_pager

interface PagerListener {
    /** The pager has switched to this page. */
    fun onToPage(page: Int) {}
    /** A switch past the last page was asked. */
    fun onEnd() {}
}
