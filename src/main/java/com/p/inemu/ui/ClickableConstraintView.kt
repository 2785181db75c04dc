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

    private var alphaBeforePress: Float? = null

    /** Dims to 70 % of its alpha while pressed and gives the alpha back on release. */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        if (pressed && alphaBeforePress == null) {
            alphaBeforePress = alpha
            alpha *= PRESSED_ALPHA
        } else if (!pressed) {
            alphaBeforePress?.let { alpha = it }
            alphaBeforePress = null
        }
    }
}
