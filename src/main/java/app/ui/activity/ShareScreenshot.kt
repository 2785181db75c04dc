package app.ui.activity

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ActivityFileViewer.shareScreenshot(pathScreenshots: String) {
    val bitmap = withContext(Dispatchers.Default) { captureScreenshotBitmap() }

    // Keeps the disk write off the calling thread.
    val path = withContext(Dispatchers.IO) { saveScreenshot(pathScreenshots, bitmap) }

    // Passes the file path instead of the bitmap, under the "fileAbsolutePath" key.
    startActivity(Intent(this, ActivityScreenshot::class.java).putExtra("fileAbsolutePath", path.absolutePath))
}
