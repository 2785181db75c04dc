package app.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import app.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivityScreenshotTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** A drag from (x1, y1) to (x2, y2) in the view's coordinates. */
    private fun View.drag(x1: Float, y1: Float, x2: Float, y2: Float) {
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0))
    }

    @Test
    fun viewerScreenshotIsCroppedDrawnOnAndSavedUnderANewName() {
        // The viewer's screenshot tool saves the screen and opens the editor on it.
        val txt = File(context.filesDir, "a.txt").apply { writeText("some text") }
        val starter = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityFileViewer.open(starter, txt)
        val viewer = Robolectric.buildActivity(ActivityFileViewer::class.java, shadowOf(starter).nextStartedActivity).setup().get()
        viewer.binding.llToolScreenShot.performClick()
        var next: Intent? = null
        waitFor { next = shadowOf(viewer).nextStartedActivity; next != null }
        assertEquals(ActivityScreenshot::class.java.name, next!!.component!!.className)
        val shot = File(next!!.getStringExtra("fileAbsolutePath")!!)
        assertTrue(shot.exists())

        val editor = Robolectric.buildActivity(ActivityScreenshot::class.java, next).setup().get()
        val crop = editor.binding.civImageCrop
        waitFor { crop.drawable != null }
        val original = BitmapFactory.decodeFile(shot.absolutePath)
        val originalBytes = shot.readBytes()

        // Crop: a drag spans the frame; the pencil applies it.
        crop.drag(crop.width * 0.25f, crop.height * 0.25f, crop.width * 0.75f, crop.height * 0.75f)
        editor.binding.llToolBottomPencil.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editor.bitmapCompleted.width < original.width && editor.bitmapCompleted.height < original.height)
        assertEquals(View.VISIBLE, editor.binding.dvImageDraw.visibility)
        // The pencil asks for the colour and then the brush size; the colour is left as it is, the radius set to 30.
        val asked = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        assertEquals(2, asked.size)
        asked.firstNotNullOf { it.findViewById<SeekBar>(R.id.seekBar) }.progress = 20
        asked.forEach { it.getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        shadowOf(Looper.getMainLooper()).idle()

        val draw = editor.binding.dvImageDraw
        draw.drag(draw.width * 0.1f, draw.height * 0.5f, draw.width * 0.9f, draw.height * 0.5f)

        // Save with a new name: the file is renamed and rewritten.
        editor.binding.llToolSave.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et).setText("edited")
        dialog.findViewById<Button>(R.id.b_save).performClick()
        val saved = File(shot.parentFile, "edited.png")
        assertFalse(shot.exists())
        // Renamed at once, rewritten in the background: wait for the new, complete image.
        var out: Bitmap? = null
        waitFor {
            out = if (!saved.exists() || saved.readBytes().contentEquals(originalBytes)) null
            else runCatching { BitmapFactory.decodeFile(saved.absolutePath) }.getOrNull()
            out != null
        }
        assertTrue(editor.isFinishing)
        // In pencil mode the drawing view's picture is what gets saved.
        assertEquals(draw.width to draw.height, out!!.width to out!!.height)
        // The line keeps the pencil's colour and is as wide as the previewed circle (twice the radius).
        val x = out!!.width / 2
        val green = (0 until out!!.height).count { out!!.getPixel(x, it) == 0xFF228919.toInt() }
        assertTrue("$green px", green in 56..60)
    }

    @Test
    fun aNameThatCannotBeGivenKeepsThePictureAtItsPathAndInTheGallery() {
        val shot = File(context.filesDir, "shot.png")
        shot.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val editor = Robolectric.buildActivity(ActivityScreenshot::class.java,
            Intent(context, ActivityScreenshot::class.java).putExtra("fileAbsolutePath", shot.absolutePath)).setup().get()
        waitFor { editor.binding.civImageCrop.drawable != null }

        editor.binding.llToolSave.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // No such folder, so the rename fails.
        dialog.findViewById<EditText>(R.id.et).setText("missing/edited")
        dialog.findViewById<Button>(R.id.b_save).performClick()

        assertTrue(shot.exists())
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains(shot.absolutePath))
        assertTrue(editor.isFinishing)
    }
}
