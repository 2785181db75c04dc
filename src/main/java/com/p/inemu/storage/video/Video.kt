/*
 * Reads, creates and deletes video entries in Android's MediaStore and turns cursor rows into
 * VideoData. The three query functions each build a projection of the same seven columns, run a
 * ContentResolver query and hand usable rows to getVideoDataFromCursor. toMedia builds on
 * toMediaUri: toMediaUri inserts a new entry, or falls back to queryByFile when insert returns
 * null. toMedia then writes through an output stream, reads the stored path back with queryByUri
 * and asks Storage to scan the file. The deleteVideo overloads chain from path to VideoData to
 * Uri, and drop to a plain file delete when no MediaStore row or uri is found. Most failures are
 * passed to Storage's onExceptionAction hook and end in a null result.
 */
package com.p.inemu.storage.video

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Environment.DIRECTORY_MOVIES
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.MediaStore.VOLUME_EXTERNAL
import android.provider.MediaStore.VOLUME_EXTERNAL_PRIMARY
import com.p.inemu.storage.CursorUtils.tryGetData
import com.p.inemu.storage.CursorUtils.tryGetDateAddedMs
import com.p.inemu.storage.CursorUtils.tryGetDateModifiedMs
import com.p.inemu.storage.CursorUtils.tryGetDateTakenMs
import com.p.inemu.storage.CursorUtils.tryGetDisplayName
import com.p.inemu.storage.CursorUtils.tryGetDurationMs
import com.p.inemu.storage.CursorUtils.tryGetID
import com.p.inemu.storage.CursorUtils.tryGetPath
import com.p.inemu.storage.CursorUtils.tryGetTitle
import com.p.inemu.storage.Storage
import com.p.inemu.storage.Storage.onExceptionAction
import com.p.inemu.storage.Storage.onLog
import java.io.File
import java.io.FileNotFoundException
import java.io.OutputStream

object Video {
    /**
     * Used as the first argument of every onLog call in this object.
     */
    val TAG = "Storage.Video"

    /**
     * Returns videos from external storage, optionally limited to a folder below the primary
     * storage root and to titles containing searchPhrase. It returns null when both storage flags
     * are false, when no row matches, or when the query throws. Volume filtering happens in one of
     * two ways. On Android 10+ with primary storage only, the primary-volume URI does it. In every
     * other case rows are filtered afterwards by whether their path contains the primary root.
     */
    fun query(
        context: Context,
        relativePath: String? = null,
        searchPhrase: String? = null,
        excludeNonExists: Boolean = true,
        fromPrimaryStorage: Boolean = true,
        fromOtherStorage: Boolean = false,
    ) : MutableList<VideoData>? {
        onLog?.invoke(TAG, "query")
        // Neither source was requested, so there is nothing to query.
        if (!fromPrimaryStorage && !fromOtherStorage) return null
        val isQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        // Only in this case can the volume URI alone do the filtering; the row loop skips its own
        // path check exactly when this is true.
        val fromPrimaryOnly = isQ && fromPrimaryStorage && !fromOtherStorage
        val contentUri = if (isQ) {
            if (fromPrimaryOnly) MediaStore.Video.Media.getContentUri(VOLUME_EXTERNAL_PRIMARY) else MediaStore.Video.Media.getContentUri(VOLUME_EXTERNAL)//contentUri default primary and secondary
        } else
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val primaryStorageRootPath = Environment.getExternalStorageDirectory().absolutePath
        // The folder filter applies only when primary storage alone is wanted; for example, root
        // /sdcard and relativePath "Movies/Clips" give /sdcard/Movies/Clips.
        val primaryStoragePath: String? = if(fromPrimaryStorage && !fromOtherStorage && relativePath != null) {
            "$primaryStorageRootPath${File.separator}${relativePath}"
        } else null
        val selectionClauseList = arrayListOf<String>()
        // The trailing "/%" matches files anywhere below the folder, but not a sibling folder
        // whose name merely starts the same, such as Movies/Clips2.
        primaryStoragePath?.also {
            // single quotes are doubled so the path stays inside the SQL literal
            selectionClauseList.add("${MediaStore.Video.Media.DATA} LIKE '${File(it).absolutePath.replace("'", "''")}/%'")
        }
        searchPhrase?.also {
            // Quotes, percent signs and slashes become spaces rather than being escaped, so "50%
            // off" is searched as "50  off" anywhere inside the title.
            val search = it.replace("'", " ").replace("\"", " ").replace("%", " ").replace("/", " ").replace("\\", " ")
            selectionClauseList.add("${MediaStore.Video.Media.TITLE} LIKE '%$search%'")
        }
        val stringBuilder = StringBuilder()
        // Clauses are joined with AND, so a folder and a search phrase must both match; with no
        // clauses the string stays empty and only the volume URI limits the rows.
        selectionClauseList.forEachIndexed { index, s ->
            stringBuilder.append(s)
            if(index + 1 < selectionClauseList.size){
                stringBuilder.append(" AND ")
            }
        }
        val selectionClause = stringBuilder.toString()
        onLog?.invoke(TAG, "query selection: $selectionClause")
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DATE_MODIFIED,
        )
        try {
            onLog?.invoke(TAG, "query try")
            context.contentResolver.query(
                contentUri,
                projection,
                selectionClause,
                null,
                null,
                /*sortOrder*/
            )?.use { cursor -> cursor.apply {
                // A query matching no rows returns null, not an empty list. use closes the cursor
                // on every way out.
                if (count > 0) {
                    val list = mutableListOf<VideoData>()
                    while (moveToNext()) {
                        // A row missing its id or data column is skipped.
                        val id = tryGetID() ?: continue
                        val path = tryGetData() ?: continue
                        // MediaStore can keep rows for files that no longer exist on disk; with
                        // excludeNonExists these rows are dropped by checking the file itself.
                        if(excludeNonExists && !File(path).exists()){
                            continue
                        }
                        // A path containing the primary root is kept when fromPrimaryStorage is
                        // set. Any other path is kept only when fromOtherStorage is set. Example:
                        // primary only on Android 9 with a path on a removable card, so the
                        // primary root is absent from it: this is not primary and fromOtherStorage
                        // is false, so the row is skipped. The test is contains, not a prefix
                        // match.
                        if (!fromPrimaryStorage || fromOtherStorage || !isQ) {
                            var primaryStorageLikeResult = false
                            if (fromPrimaryStorage) {
                                if (path.contains(primaryStorageRootPath)) {
                                    primaryStorageLikeResult = true
                                }
                            }
                            if (!primaryStorageLikeResult) {
                                if (fromOtherStorage) {
                                    if (path.contains(primaryStorageRootPath)) {
                                        continue
                                    }
                                } else {
                                    continue
                                }
                            }
                        }
                        // The item uri is derived from the collection that was queried, so it
                        // names the same volume the row came from.
                        val videoUri =
                            ContentUris.withAppendedId(
                                contentUri,
                                id
                            )
                        // Rows that cannot be turned into VideoData are skipped too.
                        val videoData = getVideoDataFromCursor(this, videoUri)
                        if (videoData != null) {
                            list.add(videoData)
                        }
                    }
                    onLog?.invoke(TAG, "query list")
                    // This return leaves query itself from inside the inline lambdas; the list can
                    // be empty when every row was skipped.
                    return list
                }
            } }
        } catch (ex: Exception) {
            onLog?.invoke(TAG, "query catch")
            // A failure is handed to the shared hook and then ends in the same null return as a
            // query with no match.
            onExceptionAction?.invoke(ex)
        }
        onLog?.invoke(TAG, "query null")
        return null
    }

    /**
     * Looks up one video by exact absolute path in the DATA column across all external volumes on
     * Android 10+. The path is passed as a selection argument, so it needs no quoting. Only the
     * first matching row is read.
     */
    fun queryByFile(context: Context, file: File): VideoData? {
        onLog?.invoke(TAG, "queryByFile")
        val isQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        val contentUri = if (isQ) {
            MediaStore.Video.Media.getContentUri(VOLUME_EXTERNAL)//contentUri default primary and secondary
        } else
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val filePath = file.absolutePath
        val selectionClause = "${MediaStore.Video.Media.DATA}=?"
        val selectionArgs = arrayOf(filePath)
        onLog?.invoke(TAG, "queryByFile selection: $selectionClause")
        onLog?.invoke(TAG, "queryByFile selectionArgs: $selectionArgs")
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DATE_MODIFIED,
        )
        try {
            onLog?.invoke(TAG, "queryByFile try")
            context.contentResolver.query(
                contentUri,
                projection,
                selectionClause,
                selectionArgs,
                null,
                /*sortOrder*/
            )?.use { cursor -> cursor.apply {
                if (count > 0) {
                    moveToNext()
                    // A first row without an id gives null; later rows are not tried.
                    val id = tryGetID() ?: return null
                    val videoUri =
                        ContentUris.withAppendedId(
                            contentUri,
                            id
                        )
                    val videoData = getVideoDataFromCursor(this, videoUri)
                    onLog?.invoke(TAG, "queryByFile videoData $videoData")
                    return videoData
                }
            } }
        } catch (ex: Exception) {
            onLog?.invoke(TAG, "queryByFile catch")
            onExceptionAction?.invoke(ex)
        }
        onLog?.invoke(TAG, "queryByFile null")
        return null
    }

    /**
     * Reads the single row the uri itself names, with no selection. The given uri is stored in the
     * result unchanged rather than rebuilt from the id. toMedia uses this to learn the real path
     * of an item it has just written.
     */
    fun queryByUri(context: Context, videoUri: Uri): VideoData? {
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DATE_MODIFIED,
        )
        try {
            onLog?.invoke(TAG, "queryByUri try")

            context.contentResolver.query(
                videoUri,
                projection,
                null, //selectionClause
                null, //selectionArgs
                null,
                /*sortOrder*/
            )?.use { cursor -> cursor.apply {
                if (count > 0) {
                    moveToNext()
                    val videoData = getVideoDataFromCursor(this, videoUri)
                    onLog?.invoke(TAG, "queryByUri videoData $videoData")
                    return videoData
                }
            } }
        } catch (ex: Exception) {
            onLog?.invoke(TAG, "queryByUri catch")
            onExceptionAction?.invoke(ex)
        }
        onLog?.invoke(TAG, "queryByUri null")
        return null
    }

    /**
     * Reads the cursor's current row. The path is required, and a missing path gives null. Title
     * and display name fall back to the file name without and with its extension: /a/clip.mp4
     * gives "clip" and "clip.mp4". A missing duration becomes 0. Any exception while reading gives
     * null, which the callers treat as skip or not found.
     */
    private fun getVideoDataFromCursor(cursor: Cursor, uri: Uri): VideoData? {
        return try{
            val path = cursor.tryGetPath() ?: return null
            val title = cursor.tryGetTitle() ?: File(path).nameWithoutExtension
            val displayName = cursor.tryGetDisplayName() ?: File(path).name
            val id = cursor.tryGetID()
            val durationMs = cursor.tryGetDurationMs() ?: 0L
            val dateAdded = cursor.tryGetDateAddedMs()
            val dateModified = cursor.tryGetDateModifiedMs()
            val dateTaken = cursor.tryGetDateTakenMs()
            VideoData(id, uri, title, displayName, path, durationMs, dateAdded, dateModified, dateTaken)
        } catch (ex: Exception) {
            return null
        }
    }

    /**
     * Builds a VideoData for a file that is not looked up in MediaStore: id and uri are null, and
     * the file's last-modified time fills both the added and modified dates. dateTaken is not
     * passed. The duration comes from Storage.getFileDurationMs, or is 0 when that gives null.
     */
    fun dummyVideoDataFromFile(file: File) : VideoData {
        val dateModified: Long? = try{file.lastModified()} catch (ex: Exception) {null}
        val title = file.nameWithoutExtension
        val displayName = file.name
        val path = file.absolutePath
        val durationMs = Storage.getFileDurationMs(file) ?: 0L
        return VideoData(null, null, title, displayName, path, durationMs, dateModified, dateModified)
    }

    /**
     * Creates a MediaStore entry for a new video under the public directory of environmentDirType
     * plus relativePath and returns its uri, or null on any exception. It writes no content;
     * toMediaFileDescriptor and toMedia do that.
     */
    fun toMediaUri(
        context: Context,
        newFileName: String,
        relativePath: String = "",
        environmentDirType: String = DIRECTORY_MOVIES,
        mimeType: String = "video/mp4",
        dateTaken: Long? = null
    ): Uri? {
        onLog?.invoke(TAG, "toMediaUri")
        try {
            val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            } else {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }

            // Define the file metadata values
            // DATE_ADDED and DATE_MODIFIED are stored in seconds; dateTaken is passed through
            // unchanged.
            val currentTimeSec = System.currentTimeMillis()/1000
            // The directory is created on every Android version. newFile serves as the DATA path
            // below Android 10 and as the lookup key for the queryByFile fallback after insert.
            val newDir = File(
                "${Environment.getExternalStoragePublicDirectory(environmentDirType).absolutePath}${File.separator}${relativePath}"
            )
            newDir.mkdirs()
            val newFile = File(newDir, newFileName)

            // Create file details
            val values = ContentValues().apply {
                put(MediaStore.Video.Media.TITLE, newFile.nameWithoutExtension)
                put(MediaStore.Video.Media.DISPLAY_NAME, newFileName)
                put(MediaStore.Video.Media.MIME_TYPE, mimeType)
                put(MediaStore.Video.Media.DATE_ADDED, currentTimeSec)
                put(MediaStore.Video.Media.DATE_MODIFIED, currentTimeSec)
                if(dateTaken != null)
                    put(MediaStore.Video.Media.DATE_TAKEN, dateTaken)
                // Used only for Android 10 and above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // For example, environmentDirType "Movies" and relativePath "MyApp" give
                    // "Movies/MyApp"; with the default empty relativePath this is "Movies/".
                    val relativePathCompose = "${environmentDirType}${File.separator}${relativePath}"
                    put(MediaStore.Video.Media.RELATIVE_PATH, relativePathCompose)
                } else {
                    val dataCompose = newFile.absolutePath
                    onLog?.invoke(TAG, "toMediaUri newFile: $dataCompose")
                    put(MediaStore.Video.Media.DATA, dataCompose)
                }
            }

            // Insert the metadata to MediaStore
            val insertedUri = context.contentResolver.insert(collection, values) ?: queryByFile(
                context,
                newFile
            )?.uri
            // When insert returned null, the uri comes from an existing row with the same path
            // found by queryByFile; it stays null if neither yields one.
            onLog?.invoke(TAG, "toMediaUri end. insertedUri $insertedUri")
            return insertedUri
        } catch (ex: Exception) {
            onExceptionAction?.invoke(ex)
            return null
        }
    }
    /**
     * Creates the entry as toMediaUri does, then opens it for writing. The returned descriptor
     * belongs to the caller, who has to close it. A null uri makes the !! throw, which the catch
     * below turns into null.
     */
    fun toMediaFileDescriptor(
        context: Context,
        newFileName: String,
        relativePath: String = "",
        environmentDirType: String = DIRECTORY_MOVIES,
        mimeType: String = "video/mp4",
        dateTaken: Long? = null
    ): ParcelFileDescriptor? {
        try {
            val insertedUri = toMediaUri(context, newFileName, relativePath, environmentDirType, mimeType, dateTaken)
            onLog?.invoke(TAG, "toMediaFileDescriptor insertedUri $insertedUri")

            return context.contentResolver.openFileDescriptor(insertedUri!!, "w")
        } catch (ex: Exception) {
            onExceptionAction?.invoke(ex)
            return null
        }
    }

    /**
     * Creates the entry, lets writeAction fill it, then returns the file path MediaStore reports
     * together with the uri. The stream is opened and closed here, around writeAction. The result
     * is null when the entry cannot be created, writing fails, or the path cannot be read back.
     */
    fun toMedia(
        context: Context,
        newFileName: String,
        relativePath: String = "",
        environmentDirType: String = DIRECTORY_MOVIES,
        mimeType: String = "video/mp4",
        dateTaken: Long? = null,
        writeAction: (OutputStream) -> Unit
    ): Pair<File, Uri>? {
        onLog?.invoke(TAG, "toMedia")
        try {
            val insertedUri = toMediaUri(context, newFileName, relativePath, environmentDirType, mimeType, dateTaken)
            onLog?.invoke(TAG, "toMedia insertedUri $insertedUri")

            var success: Boolean
            // Without a uri there is nothing to open or write to.
            insertedUri ?: return null
            var exception: Exception? = null
            var stream: OutputStream? = null
            try {
                stream = context.contentResolver.openOutputStream(insertedUri, "w")
                writeAction(stream!!)
                success = true
            } catch (ex: Exception) {
                success = false
                exception = ex
            }
            // A write error is reported first; the stream is still closed before returning null.
            exception?.also { onExceptionAction?.invoke(it) }
            stream?.close()
            if (!success) return null

            var newFile: File? = null
            try {
                // The path is read back from MediaStore instead of using newFile, because on
                // Android 10+ the location comes from RELATIVE_PATH and is settled by the
                // provider.
                newFile = queryByUri(context, insertedUri)!!.path.let { File(it) }
            } catch (ex: Exception) {
                onExceptionAction?.invoke(ex)
            }
            // If the lookup above failed, newFile is null here, and the outer catch turns that
            // into a null result.
            Storage.scanFile(context, newFile!!)
            return newFile to insertedUri
        } catch (ex: Exception) {
            onExceptionAction?.invoke(ex)
            return null
        }
    }
    /**
     * Deletes through MediaStore when a row with exactly this path exists, passing through the
     * VideoData and then the Uri overload. Otherwise only the file is deleted.
     */
    suspend fun deleteVideo(context: Context, path: String) : Boolean {
        onLog?.invoke(TAG, "deleteVideo() path: $path")
        val file = File(path)
        queryByFile(context, file)?.also {
            return deleteVideo(context, it)
        }
        return Storage.deleteOnlyFile(file)
    }
    /**
     * A VideoData without a uri, such as one from dummyVideoDataFromFile, is deleted as a plain
     * file.
     */
    suspend fun deleteVideo(context: Context, videoData: VideoData) : Boolean {
        onLog?.invoke(TAG, "deleteVideo() videoData: $videoData")
        videoData.uri?.also {
            return deleteVideo(context, it)
        }
        val file = File(videoData.path)
        return Storage.deleteOnlyFile(file)
    }
    /**
     * The only overload that asks MediaStore to delete; both other overloads end here whenever a
     * uri is known.
     */
    suspend fun deleteVideo(context: Context, videoUri: Uri) : Boolean {
        onLog?.invoke(TAG, "deleteVideo() videoUri: $videoUri")
        return Storage.tryDeleteByUri(context, videoUri)
    }
    @Throws(FileNotFoundException::class)
    fun openInPlayer(context: Context, file: File) {
        Storage.openInPlayer(context, file, "video/*")
    }

    fun openInPlayer(context: Context, uri: Uri) {
        Storage.openInPlayer(context, uri, "video/*")
    }
}
