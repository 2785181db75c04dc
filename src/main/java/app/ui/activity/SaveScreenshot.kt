package app.ui.activity

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Blocking file write that returns the saved PNG; the caller runs it on Dispatchers.IO.
 */
fun saveScreenshot(pathScreenshots: String, bitmap: Bitmap): File {
    val dictionary = File(pathScreenshots)
    // mkdirs also creates any missing parent directories.
    if (!dictionary.exists()) dictionary.mkdirs()
    // Создаем файл для скриншота с уникальным именем
    val path = File(dictionary, "${System.currentTimeMillis()}.png")
    // Сохраняем скриншот в файл
    FileOutputStream(path).use { fos -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos) }
    return path
}
