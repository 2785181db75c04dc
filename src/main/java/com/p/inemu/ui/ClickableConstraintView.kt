package com.p.inemu.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A clickable constraint layout that dims while pressed.
 */
open class ClickableConstraintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        isClickable = true
        isFocusable = true
    }

    private val pressDim = PressDim()

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // null while the superclass constructor runs
        pressDim?.update(this, pressed)
    }
}
