package app.ui.activity

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Blocking file write that returns the saved PNG; the caller runs it on Dispatchers.IO.
 */
fun saveScreenshot(pathScreenshots: String, bitmap: Bitmap): File {
    val directory = File(pathScreenshots)
    if (!directory.exists()) directory.mkdirs()
    // Создаем файл для скриншота с уникальным именем
    val screenshot = File(directory, "${System.currentTimeMillis()}.png")
    // Сохраняем скриншот в файл
    FileOutputStream(screenshot).use { fos -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos) }
    return screenshot
}
