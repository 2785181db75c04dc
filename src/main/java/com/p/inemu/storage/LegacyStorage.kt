/*
 * Works on folders with plain java.io: it lists a folder's files, or writes a new file through a
 * caller-supplied stream action and then hands that file to Storage.scanFile.
 */
package com.p.inemu.storage

import android.content.Context
import java.io.File
import java.io.FileOutputStream

@Suppress("DEPRECATION")
object LegacyStorage {
    val TAG = "LegacyStorage"

    fun getFiles(path : String) : List<File> {
        with(File(path)){
            if (exists()){
                listFiles()?.also {
                    // A missing folder, a null listing and an empty folder all end in emptyList.
                    if (it.isNotEmpty()) return it.asList()
                }
            }

            return emptyList()
        }
    }

    fun toMedia(
        context: Context,
        newFileName: String,
        path : String,
        writeAction : (FileOutputStream) -> Unit
    ): File? {
        return try {
            with(File(path)){
                mkdirs()

                File(this, newFileName).also {
                    Storage.onLog?.invoke(TAG, it.absolutePath)

                    // A file with the same name is deleted first, so the write starts from a fresh
                    // file.
                    if (it.exists()) it.delete()
                    it.createNewFile()

                    // use closes the stream even when writeAction throws.
                    FileOutputStream(it).use(writeAction)

                    Storage.scanFile(context, it)
                }
            }
        }
        catch (ex: Exception){
            // Any exception, including one thrown by writeAction, goes to onExceptionAction, and
            // the result is null.
            Storage.onExceptionAction?.invoke(ex)
            null
        }
    }
}
