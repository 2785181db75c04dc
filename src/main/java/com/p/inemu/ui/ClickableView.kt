package com.p.inemu.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A clickable frame that dims while pressed.
 */
open class ClickableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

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

internal const val PRESSED_ALPHA = 0.7f
