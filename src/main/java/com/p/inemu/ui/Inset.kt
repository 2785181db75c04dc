package com.p.inemu.ui

import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Adds the system bar insets of the chosen sides (attrs isAll, isTop, isBottom, isLeft, isRight)
 * to the view's own padding, so an edge-to-edge screen keeps its content off the bars.
 */
internal fun View.applyInsetAttrs(attrs: AttributeSet?) {
    val a = context.obtainStyledAttributes(attrs, app.R.styleable.Inset)
    val all = a.getBoolean(app.R.styleable.Inset_isAll, false)
    val top = all || a.getBoolean(app.R.styleable.Inset_isTop, false)
    val bottom = all || a.getBoolean(app.R.styleable.Inset_isBottom, false)
    val left = all || a.getBoolean(app.R.styleable.Inset_isLeft, false)
    val right = all || a.getBoolean(app.R.styleable.Inset_isRight, false)
    a.recycle()
    if (!top && !bottom && !left && !right) return
    val base = intArrayOf(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(
            base[0] + if (left) bars.left else 0,
            base[1] + if (top) bars.top else 0,
            base[2] + if (right) bars.right else 0,
            base[3] + if (bottom) bars.bottom else 0
        )
        insets
    }
}
