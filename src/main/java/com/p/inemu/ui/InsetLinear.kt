package com.p.inemu.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A linear layout padded by the system bars it is told (see applyInsetAttrs). */
open class InsetLinear @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        applyInsetAttrs(attrs)
    }
}
