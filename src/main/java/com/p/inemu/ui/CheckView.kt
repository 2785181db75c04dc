package com.p.inemu.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A view shown while checked and hidden (alpha 0) while not; a layered "selected" look over
 * another view.
 */
open class CheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var checked = false

    init {
        val a = context.obtainStyledAttributes(attrs, app.R.styleable.CheckView, defStyleAttr, 0)
        checked = a.getBoolean(app.R.styleable.CheckView_isChecked, false)
        a.recycle()
        alpha = if (checked) 1f else 0f
    }

    /**
     * With animate the view fades to its new state; otherwise it changes at once.
     */
    fun setCheck(check: Boolean, animate: Boolean) {
        checked = check
        val target = if (check) 1f else 0f
        animate().cancel()
        if (animate) animate().alpha(target).setDuration(ANIM_MS)
        else alpha = target
    }

    private companion object {
        const val ANIM_MS = 200L
    }
}
