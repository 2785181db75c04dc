/*
 * Checks page switching in Pager driven by a SmoothPagerAnimator. Each TestPage appends every
 * AnimState it receives to states under its number. The pages sit in PagerPageWrapper views on a
 * shown activity, and the main looper is advanced a second at a time so transitions finish. Input
 * stays blocked while a transition runs, and asking for a page past the last reports end.
 */
package com.p.inemu.ui_pager

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PagerTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * This maps a page number to the animation states that page has received, in order.
     */
    private val states = mutableMapOf<Int, MutableList<AnimState>>()

    private inner class TestPage(val n: Int) : PagerPage {
        override var pager: Pager? = null
        override val view = View(context)
        override fun animStateUpdated(newAnimState: AnimState) { states.getOrPut(n) { mutableListOf() } += newAnimState }
        override fun release() {}
    }

    @Test
    fun pagesSwitchThroughTheAnimatorBlockInputAndEndPastTheLast() {
        val events = mutableListOf<String>()
        val pager = Pager().apply {
            animator = SmoothPagerAnimator()
            addListener(object : PagerListener {
                override fun onToPage(page: Int) { events += "to $page" }
                override fun onEnd() { events += "end" }
            })
        }
        // attached to a shown activity, as the onboarding's pages are, so their animations run
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        // Each wrapper gets a factory for its TestPage and is added both to the pager and to the
        // view tree.
        val wrappers = (0..1).map { n -> PagerPageWrapper(activity) { TestPage(n) }.also { pager.addPage(it); parent.addView(it) } }

        assertTrue(pager.tryToPage(0))
        // One second lets the show animation of page 0 run through to showed. Its page has been
        // given this pager by then.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(listOf(AnimState.showing, AnimState.showed), states[0])
        assertTrue((wrappers[0].page as TestPage).pager === pager)

        assertTrue(pager.tryToPage(1))
        // While page 0 hides and page 1 shows, input is blocked and any further page request is
        // refused.
        assertTrue(pager.isInputBlock)
        assertFalse("blocked during the transition", pager.tryToPage(0))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.GONE, wrappers[0].visibility)
        assertEquals(View.VISIBLE, wrappers[1].visibility)
        // After the transition the hidden wrapper is GONE, and page 0 has gone through hiding to
        // hidden.
        assertEquals(listOf(AnimState.showing, AnimState.showed, AnimState.hiding, AnimState.hidden), states[0])

        // There is no page 2, so the request fails and the listener hears end, while the current
        // page stays 1.
        assertFalse(pager.tryToPage(2))
        assertEquals(listOf("to 0", "to 1", "end"), events)
        assertEquals(1, pager.currentPage)

        // A transition that only hides a page reopens input on the same timer.
        val animator = SmoothPagerAnimator()
        // Only wrapper 1 is hidden and no page is shown, yet the fresh animator still blocks input
        // until its one-second run is over.
        assertTrue(animator.transition(wrappers[1], null, false, false))
        assertTrue(animator.isInputBlock())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(animator.isInputBlock())
    }
}
