package com.p.inemu.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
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

    private val pressDim = PressDim()

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // null while the superclass constructor runs
        pressDim?.update(this, pressed)
    }
}

/** Dims a view to 70 % of its alpha while pressed and gives the alpha back on release. */
internal class PressDim {
    private var alphaBeforePress: Float? = null

    fun update(view: View, pressed: Boolean) {
        if (pressed && alphaBeforePress == null) {
            alphaBeforePress = view.alpha
            view.alpha *= PRESSED_ALPHA
        } else if (!pressed) {
            alphaBeforePress?.let { view.alpha = it }
            alphaBeforePress = null
        }
    }
}

internal const val PRESSED_ALPHA = 0.7f
