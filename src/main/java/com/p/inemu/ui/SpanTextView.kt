package com.p.inemu.ui

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose text marks parts in square brackets: "Accept the [Privacy Policy] and the
 * [Terms of Use]" shows "Accept the Privacy Policy and the Terms of Use" with both parts in the
 * span colour. With spanLinks (the default) the parts are links, numbered in text order from 0;
 * a click passes that number to the link click action.
 */
open class SpanTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var ready = false
    private var building = false
    private var markedText = ""
    private var spanColor = 0
    private var spanLinks = true
    private var onLinkClickAction: ((Int) -> Unit)? = null

    init {
        val a = context.obtainStyledAttributes(attrs, app.R.styleable.SpanTextView, defStyleAttr, 0)
        spanColor = a.getColor(app.R.styleable.SpanTextView_spanColor, linkTextColors?.defaultColor ?: currentTextColor)
        spanLinks = a.getBoolean(app.R.styleable.SpanTextView_spanLinks, true)
        a.recycle()
        if (spanLinks) {
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
        ready = true
        markedText = text?.toString() ?: ""
        updateSpans()
    }

    fun setSpanText(text: String) {
        setText(text)
    }

    fun setOnLinkClickAction(action: (Int) -> Unit) {
        onLinkClickAction = action
    }

    /** Takes effect at the next updateSpans or text change. */
    fun setSpanColor(color: Int) {
        spanColor = color
    }

    /**
     * Every text set is kept with its markup, so the spans can be built again (updateSpans) with a
     * new colour.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        if (!ready || building) {
            super.setText(text, type)
            return
        }
        markedText = text?.toString() ?: ""
        updateSpans()
    }

    /**
     * Builds the shown text from the marked one. An unclosed "[" is shown as it is.
     */
    fun updateSpans() {
        val out = SpannableStringBuilder()
        var index = 0
        var last = 0
        for (match in MARK.findAll(markedText)) {
            out.append(markedText, last, match.range.first)
            val start = out.length
            out.append(match.groupValues[1])
            out.setSpan(ForegroundColorSpan(spanColor), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (spanLinks) out.setSpan(Link(index), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            index++
            last = match.range.last + 1
        }
        out.append(markedText, last, markedText.length)
        building = true
        super.setText(out, BufferType.SPANNABLE)
        building = false
    }

    private inner class Link(val index: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            onLinkClickAction?.invoke(index)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = spanColor
            ds.isUnderlineText = true
        }
    }

    private companion object {
        val MARK = Regex("\\[([^\\[\\]]*)]")
    }
}
