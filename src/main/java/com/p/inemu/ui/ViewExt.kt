package com.p.inemu.ui

import android.view.View

fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * false hides the view with GONE, so it takes no room.
 */
fun View.setVisible(visible: Boolean) {
    if (visible) visible() else gone()
}

/**
 * Fades the view in from its current alpha and makes it VISIBLE.
 */
fun View.animShow(durationMs: Long = 200L) {
    animate().cancel()
    if (visibility != View.VISIBLE) alpha = 0f
    visible()
    animate().alpha(1f).setDuration(durationMs)
}

/**
 * Fades the view out and sets it GONE when the fade ends.
 */
fun View.animGone(durationMs: Long = 200L) {
    animate().cancel()
    if (visibility != View.VISIBLE) return
    animate().alpha(0f).setDuration(durationMs).withEndAction { gone() }
}
