/*
 * Data binding adapters that map layout attributes onto view setters, including font, tint,
 * background, image source, visibility and span colour.
 */
package shared

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.databinding.BindingAdapter
import com.p.inemu.ui.SpanTextView
import com.p.inemu.ui.setVisible

@BindingAdapter("android:fontFamily")
fun TextView.fontFamily(@FontRes res: Int) {
    try {
        // Resources.getFont needs API 26, so on older devices the call does nothing. A failure
        // such as a missing font resource is printed rather than thrown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            typeface = context.resources.getFont(res)
        }
    }catch (e: Exception) {
        e.printStackTrace()
    }
}

@BindingAdapter("tint")
fun ImageView._setImageTint(@ColorInt color: Int) {
    // The int overload of setColorFilter applies SRC_ATOP, which recolours the opaque pixels of
    // the image.
    setColorFilter(color)
}

/**
 * Data binding picks between the two background adapters by the type of the bound expression: an
 * Int resource id uses this one, and a Drawable uses the next.
 */
@BindingAdapter("android:background")
fun View._setBackgroundRes(res: Int) {
    setBackgroundResource(res)
}

@BindingAdapter("android:background")
fun View._setBackgroundDrawable(drawable: Drawable) {
    background = drawable
}

@BindingAdapter("android:src")
fun ImageView._setImageRes(res: Int) {
    setImageResource(res)
}

@BindingAdapter("android:visibility")
fun ImageView._setVisible(visible: Boolean) {
    setVisible(visible)
}

@BindingAdapter("spanColor")
fun SpanTextView._setSpanColor(@ColorInt color: Int) {
    // updateSpans runs after the colour is set, so the existing spans pick up the new colour.
    setSpanColor(color)
    updateSpans()
}
