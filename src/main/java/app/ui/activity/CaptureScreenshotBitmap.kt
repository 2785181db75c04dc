/*
 * Renders the viewer's root view into a new RGB_565 bitmap without alpha.
 */
package app.ui.activity

import android.graphics.Bitmap
import androidx.core.view.drawToBitmap

fun ActivityFileViewer.captureScreenshotBitmap(): Bitmap {
    return binding.root.drawToBitmap(Bitmap.Config.RGB_565)
}
