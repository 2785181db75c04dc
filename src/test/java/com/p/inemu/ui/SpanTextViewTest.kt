/*
 * Checks that SpanTextView turns bracketed parts of its text into clickable, coloured links, each
 * reporting its index in text order, and that updateSpans rebuilds them after the colour changes.
 */
package com.p.inemu.ui

import android.graphics.Color
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpanTextViewTest {

    @Test
    fun bracketedPartsBecomeLinksNumberedInTextOrder() {
        val view = SpanTextView(RuntimeEnvironment.getApplication())
        val clicked = mutableListOf<Int>()
        view.setOnLinkClickAction { clicked += it }
        // The brackets mark the links and are removed from the shown text.
        view.setSpanText("Read the [Privacy Policy] and the [Terms of Use].")

        val text = view.text as Spanned
        assertEquals("Read the Privacy Policy and the Terms of Use.", text.toString())
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("Privacy Policy", "Terms of Use"),
            links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        // The clicks are made in reverse order to show that each link reports its own position in
        // the text, not the order in which it was clicked.
        links[1].onClick(view)
        links[0].onClick(view)
        assertEquals(listOf(1, 0), clicked)

        // a new colour rebuilds the spans from the marked text
        view.setSpanColor(Color.RED)
        // The spans are rebuilt from the marked text, so there are still exactly two links, not
        // four, and the colour span now carries red.
        view.updateSpans()
        val again = view.text as Spanned
        assertEquals(2, again.getSpans(0, again.length, ClickableSpan::class.java).size)
        assertEquals(Color.RED, again.getSpans(0, again.length, ForegroundColorSpan::class.java)[0].foregroundColor)
    }
}
