package com.p.inemu.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/**
 * A text view that shrinks its text (down to 8sp, never above the size it was given) to fit a
 * box of fixed size; sized by its content (wrap_content) it is a plain text view.
 */
open class AutoTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val lp = layoutParams ?: return
        if (lp.width != ViewGroup.LayoutParams.WRAP_CONTENT && lp.height != ViewGroup.LayoutParams.WRAP_CONTENT &&
            TextViewCompat.getAutoSizeTextType(this) == TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE) {
            val maxSp = textSize / resources.displayMetrics.scaledDensity
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this, minOf(8, maxSp.toInt()), maxOf(8, maxSp.toInt()), 1, TypedValue.COMPLEX_UNIT_SP
            )
        }
    }
}
