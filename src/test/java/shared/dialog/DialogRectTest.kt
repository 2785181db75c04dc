/*
 * Checks that DialogRect puts its content view into the dialogContentContainer view, and that a
 * click on the background dismisses it only while dismissOnBackgroundClicked is true. The flag is
 * read at click time, so changing it on a dialog that is already shown takes effect.
 */
package shared.dialog

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DialogRectTest {

    @Test
    fun contentSitsInTheRectAndABackgroundTapDismissesUnlessTurnedOff() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val text = TextView(activity)
        val dialog = DialogRect(activity).apply {
            content = text
            dismissOnBackgroundClicked = false
        }
        // tryShow takes a tag, and idling commits the fragment transaction before view is read.
        dialog.tryShow(activity, "rect")
        ShadowLooper.idleMainLooper()

        val root = dialog.view!!
        assertSame(root.findViewById(R.id.dialogContentContainer), text.parent)
        root.findViewById<android.view.View>(R.id.background).performClick()
        ShadowLooper.idleMainLooper()
        // With the flag off, the click leaves the dialog added.
        assertTrue(dialog.isAdded)

        dialog.dismissOnBackgroundClicked = true
        root.findViewById<android.view.View>(R.id.background).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isAdded)
    }
}
