/*
 * Drives the rate dialog built on Rate11 through its two pages: picking stars, pressing rate, then
 * declining feedback. The dialog is shown on a bare AppCompatActivity, and the main looper is
 * idled after each step whose work is posted rather than run at once.
 */
package app.ui.rate

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.rate.RateDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class Rate11Test {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun starsThenRateThenDecliningFeedbackEndsTheDialogRated() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val rate = Rate11(activity)
        var rated = false
        val dialog = RateDialog(activity, rate).apply { setOnRate { rated = true } }
        dialog.tryShow(activity)
        idle()
        val b = rate.binding
        assertTrue(dialog.isAdded)
        assertEquals(View.VISIBLE, b.page1.visibility)

        // Five stars shows the store button and hides the plain rate button, and three stars
        // brings the rate button back; pressing it moves to the second page without firing the
        // rate callback yet.
        b.star5.performClick()
        assertEquals(View.VISIBLE, b.buttonRateInStore.visibility)
        assertEquals(View.GONE, b.buttonRate.visibility)
        b.star3.performClick()
        assertEquals(View.VISIBLE, b.buttonRate.visibility)
        b.buttonRate.performClick()
        idle()
        assertEquals(View.VISIBLE, b.page2.visibility)
        assertFalse(rated)

        // Only declining on the second page fires the rate callback and removes the dialog.
        b.buttonNo.performClick()
        idle()
        assertTrue(rated)
        assertFalse(dialog.isAdded)
    }
}
