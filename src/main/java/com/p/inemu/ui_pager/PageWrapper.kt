package com.p.inemu.ui_pager

/**
 * A page view told by the animator when its show and hide begin (show, hide) and end (showed,
 * hidden).
 */
interface PageWrapper {
    fun show()
    fun showed()
    fun hide()
    fun hidden()
}
