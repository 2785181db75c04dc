/*
 * Reads MediaStore columns from a Cursor by name and returns null when a column is absent from the
 * projection, so callers never pass index -1 to the typed getters. The column shortcuts build on
 * the five typed readers. Two of them scale the date columns from seconds to milliseconds.
 * tryGetPath chooses between RELATIVE_PATH plus DISPLAY_NAME and the DATA column, depending on the
 * Android version.
 */
package com.p.inemu.storage

import android.database.Cursor
import android.os.Build
import android.os.Build.VERSION_CODES
import android.provider.MediaStore
import java.io.File

object CursorUtils {
    fun Cursor.tryGetInt(columnName: String) : Int? {
        // getColumnIndex returns -1 for a name not in the cursor's projection, which the typed
        // readers turn into null.
        val index = getColumnIndex(columnName)
        return if(index == -1) null else getInt(index)
    }

    fun Cursor.tryGetString(columnName: String) : String? {
        val index = getColumnIndex(columnName)
        return if(index == -1) null else getString(index)
    }

    fun Cursor.tryGetFloat(columnName: String) : Float? {
        val index = getColumnIndex(columnName)
        return if(index == -1) null else getFloat(index)
    }

    fun Cursor.tryGetDouble(columnName: String) : Double? {
        val index = getColumnIndex(columnName)
        return if(index == -1) null else getDouble(index)
    }

    fun Cursor.tryGetLong(columnName: String) : Long? {
        val index = getColumnIndex(columnName)
        return if(index == -1) null else getLong(index)
    }

    fun Cursor.tryGetID() : Long? = tryGetLong(MediaStore.MediaColumns._ID)
    fun Cursor.tryGetTitle() : String? = tryGetString(MediaStore.MediaColumns.TITLE)
    fun Cursor.tryGetDisplayName() : String? = tryGetString(MediaStore.MediaColumns.DISPLAY_NAME)
    fun Cursor.tryGetData() : String? = tryGetString(MediaStore.MediaColumns.DATA)
    fun Cursor.tryGetRelativePath() : String? = tryGetString(MediaStore.MediaColumns.RELATIVE_PATH)
    fun Cursor.tryGetDurationMs() : Long? = tryGetLong(MediaStore.MediaColumns.DURATION)
    /**
     * DATE_ADDED and DATE_MODIFIED are in seconds, so they are scaled to milliseconds.
     */
    fun Cursor.tryGetDateAddedMs() : Long? = tryGetLong(MediaStore.MediaColumns.DATE_ADDED)?.times(1000)
    fun Cursor.tryGetDateModifiedMs() : Long? = tryGetLong(MediaStore.MediaColumns.DATE_MODIFIED)?.times(1000)
    fun Cursor.tryGetDateTakenMs() : Long? = tryGetLong(MediaStore.MediaColumns.DATE_TAKEN)
    /**
     * This returns false when IS_MUSIC is 0 and also when the column is missing, because null == 1
     * is false.
     */
    fun Cursor.tryGetAudioIsMusic() : Boolean = tryGetInt(MediaStore.Audio.AudioColumns.IS_MUSIC) == 1

    fun Cursor.tryGetPath() : String? {
        // On Q and later, RELATIVE_PATH and DISPLAY_NAME are joined with File. If either column is
        // missing, the elvis falls back to DATA, and older versions use DATA directly.
        return if (Build.VERSION.SDK_INT >= VERSION_CODES.Q){
            tryGetRelativePath()?.let {
                tryGetDisplayName()?.let { displayName ->
                    File(it, displayName).absolutePath
                }
            } ?: tryGetData()
        }
        else tryGetData()
    }
}
