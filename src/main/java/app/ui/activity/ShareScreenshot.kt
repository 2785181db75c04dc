/*
 * Captures the viewer as a bitmap, writes it to a PNG file on the IO dispatcher, then opens
 * ActivityScreenshot with that file's absolute path.
 */
package app.ui.activity

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ActivityFileViewer.shareScreenshot(pathScreenshots: String) {
    val bitmap = withContext(Dispatchers.Default) { captureScreenshotBitmap() }

    val screenshot = withContext(Dispatchers.IO) { saveScreenshot(pathScreenshots, bitmap) }

    startActivity(Intent(this, ActivityScreenshot::class.java).putExtra("fileAbsolutePath", screenshot.absolutePath))
}
