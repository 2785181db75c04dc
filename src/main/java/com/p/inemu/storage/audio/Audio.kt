/*
 * Wraps Android's MediaStore audio collection: the query methods read rows into AudioData, the
 * toMedia methods create a new entry and hand back a Uri, a descriptor or a stream to fill, and
 * deleteAudio removes an entry by path, data or Uri. All three queries use the same nine-column
 * projection and turn each row into AudioData through getAudioDataFromCursor, which fills in
 * fallbacks for missing columns. Writing always starts in toMediaUri; toMediaFileDescriptor and
 * toMedia then open the returned Uri, and toMedia looks the entry's path back up with queryByUri
 * and has Storage scan the file. The query and write methods catch exceptions, pass them to the
 * optional Storage.onExceptionAction callback and return null, logging progress through
 * Storage.onLog when it is set.
 */
package com.p.inemu.storage.audio

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.p.inemu.storage.CursorUtils.tryGetAudioIsMusic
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
import java.io.File
import java.io.FileNotFoundException
import java.io.OutputStream

object Audio {

    /**
     * Tag passed with every Storage.onLog message sent from this object.
     */
    val TAG = "Storage.Audio"

    /**
     * Returns the audio rows matching the optional folder and title filters from primary storage,
     * other storage, or both. Null comes back when both flags are false, when the cursor is null
     * or has no rows, or on an exception, so "no match" and "failure" look the same to the caller.
     * A non-null list can still be empty if every row is skipped below.
     */
    fun query(
        context: Context,
        relativePath: String? = null,
        searchPhrase: String? = null,
        excludeNonExists: Boolean = true,
        fromPrimaryStorage: Boolean = true,
        fromOtherStorage: Boolean = false
    ): List<AudioData>? {
        Storage.onLog?.invoke(TAG, "query")
        // Asking for neither storage leaves nothing to return, so no query is made.
        if (!fromPrimaryStorage && !fromOtherStorage) {
            return null
        }
        var isPrimaryVolume = false
        // On Q and later a primary-only query asks for the primary volume directly and sets
        // isPrimaryVolume so the row filter below accepts every row. Any mix of storages, and
        // every version before Q, queries the whole external collection and filters by path
        // afterwards.
        val uriExternal =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (fromPrimaryStorage && !fromOtherStorage) {
                    isPrimaryVolume = true
                    MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                } else {
                    MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                }
            } else {
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }
        // Used both to build the folder filter and to tell primary rows from others by each row's
        // path.
        val primaryPath = Environment.getExternalStorageDirectory().absolutePath
        // The folder filter applies only to primary-only queries; when other storage is included,
        // relativePath is ignored.
        val fullPath =
            if (fromPrimaryStorage && !fromOtherStorage && relativePath != null) {
                primaryPath + File.separator + relativePath
            } else {
                null
            }
        val selectionArgs = ArrayList<String>()
        // Each clause added here has one "?" whose argument is added to selectionArgs at the same
        // position, so the two lists must be built in step.
        val selection = ArrayList<String>().apply {
            fullPath?.let {
                add("${MediaStore.Audio.Media.DATA} LIKE ?")
                // Matches every file under the folder at any depth. With primaryPath
                // "/storage/emulated/0" and relativePath "Music/", File drops the trailing
                // separator, so the argument is "/storage/emulated/0/Music/%".
                selectionArgs.add("${File(it).absolutePath}/%")
            }
            searchPhrase?.let {
                add("${MediaStore.Audio.Media.TITLE} LIKE ?")
                // The phrase is wrapped in % to match anywhere in the title, after quotes, %, /
                // and \ become spaces. Example: "rock%n'roll" becomes "%rock n roll%".
                selectionArgs.add("%${
                    it.replace("'", " ")
                        .replace("\"", " ")
                        .replace("%", " ")
                        .replace("/", " ")
                        .replace("\\", " ")
                }%")
            }
        }.let { list ->
            StringBuilder().apply {
                // Puts " AND " only between clauses: two clauses give "_data LIKE ? AND title LIKE
                // ?", one gives just that clause, none gives an empty string.
                for (i in list.indices) {
                    append(list[i])
                    (i + 1)
                        .takeIf { it < list.size }
                        ?.let { append(" AND ") }
                }
            }.toString()
        }
        Storage.onLog?.invoke(TAG, "query selection: $selection")
        val audioList = ArrayList<AudioData>()
        // Identical to the projections in queryByFile and queryByUri, since the same converter
        // reads all three cursors; keep them in step.
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.AudioColumns.DATE_TAKEN,
            MediaStore.Audio.Media.IS_MUSIC
        )
        try {
            Storage.onLog?.invoke(TAG, "query try")
            val cursor = context.contentResolver.query(
                uriExternal, projection, selection,
                selectionArgs.toTypedArray(), null
            )
            // use closes the cursor on every way out: a list, null or an exception.
            cursor?.use {
                // Only a cursor with at least one row produces a list; a zero count falls through
                // to the null return at the end.
                it.count.takeIf { count -> count > 0 }
                    ?.let { _ ->
                        while (it.moveToNext()) {
                            // A row without an id or path is skipped, like one that fails to
                            // convert.
                            val id = it.tryGetID() ?: continue
                            val path = it.tryGetData() ?: continue
                            // Each row costs one file-system check, even when excludeNonExists is
                            // false.
                            val exists = File(path).exists()
                            if (excludeNonExists && !exists) {
                                continue
                            }
                            // A substring test, not a prefix test: any path containing primaryPath
                            // anywhere counts as primary.
                            val isFromPrimaryVolume = path.contains(primaryPath)
                            // a primary-volume query already returns only primary entries,
                            // otherwise filter by location on disk
                            if (!(fromPrimaryStorage && !fromOtherStorage && isPrimaryVolume) &&
                                (!fromPrimaryStorage || !isFromPrimaryVolume) &&
                                (!fromOtherStorage || isFromPrimaryVolume)
                            ) {
                                // A row is skipped only when it belongs to no requested storage.
                                // Trace, primary only before Q: a row outside primaryPath fails
                                // the first two tests and passes the third, so it is skipped. With
                                // both flags true the second and third tests can never both hold,
                                // so nothing is skipped.
                                continue
                            }
                            // The Uri is built on the collection that was queried, so a
                            // primary-only query on Q and later yields primary-volume Uris.
                            val uri =
                                ContentUris.withAppendedId(uriExternal, id)
                            // Rows that getAudioDataFromCursor cannot convert are dropped without
                            // a report.
                            getAudioDataFromCursor(it, uri)?.let { data ->
                                audioList.add(data)
                            }
                        }
                        Storage.onLog?.invoke(TAG, "query list")
                        // Returning from inside use still closes the cursor.
                        return audioList
                    }
            }
        } catch (e: Exception) {
            Storage.onLog?.invoke(TAG, "query catch")
            // After the report, control falls through to the null return.
            Storage.onExceptionAction?.invoke(e)
        }
        Storage.onLog?.invoke(TAG, "query null")
        return null
    }

    /**
     * Finds the MediaStore row whose DATA column equals the file's absolute path exactly, across
     * all external volumes on Q and later. Only the first row is read. Null when there is no row,
     * the row has no id, conversion fails or an exception occurs. toMediaUri and deleteAudio use
     * it to map a path back to an entry.
     */
    fun queryByFile(context: Context, file: File): AudioData? {
        Storage.onLog?.invoke(TAG, "queryByFile")
        val uriExternal =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else {
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }
        val selection = MediaStore.Audio.Media.DATA + "=?"
        val selectionArgs = arrayOf(file.absolutePath)
        Storage.onLog?.invoke(TAG, "queryByFile selection: $selection")
        Storage.onLog?.invoke(TAG, "queryByFile selectionArgs: $selectionArgs")

        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.AudioColumns.DATE_TAKEN,
            MediaStore.Audio.Media.IS_MUSIC
        )
        try {
            Storage.onLog?.invoke(TAG, "queryByFile try")
            val cursor = context.contentResolver.query(
                uriExternal, projection, selection,
                selectionArgs, null
            )
            cursor?.use {
                it.count.takeIf { count -> count > 0 }
                    ?.let { _ ->
                        it.moveToNext()
                        // Without an id no Uri can be built, so the result is null.
                        return it.tryGetID()?.let { id ->
                            val uri =
                                ContentUris.withAppendedId(uriExternal, id)
                            getAudioDataFromCursor(it, uri).also { data ->
                                Storage.onLog?.invoke(TAG, "queryByFile audioData $data")
                            }
                        }
                    }
            }
        } catch (e: Exception) {
            Storage.onLog?.invoke(TAG, "queryByFile catch")
            Storage.onExceptionAction?.invoke(e)
        }
        Storage.onLog?.invoke(TAG, "queryByFile null")
        return null
    }

    /**
     * Reads the first row behind a content Uri with no selection. The AudioData keeps audioUri as
     * passed instead of rebuilding it from the id. toMedia relies on it to learn the file path of
     * an entry it has just written.
     */
    fun queryByUri(context: Context, audioUri: Uri): AudioData? {
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.AudioColumns.DATE_TAKEN,
            MediaStore.Audio.Media.IS_MUSIC
        )
        try {
            Storage.onLog?.invoke(TAG, "queryByUri try")
            val cursor = context.contentResolver.query(
                audioUri, projection, null,
                null, null
            )
            cursor?.use {
                it.count.takeIf { count -> count > 0 }
                    ?.let { _ ->
                        it.moveToNext()
                        return getAudioDataFromCursor(it, audioUri).also { data ->
                            Storage.onLog?.invoke(TAG, "queryByUri audioData $data")
                        }
                    }
            }
        } catch (e: Exception) {
            Storage.onLog?.invoke(TAG, "queryByUri catch")
            Storage.onExceptionAction?.invoke(e)
        }
        Storage.onLog?.invoke(TAG, "queryByUri null")
        return null
    }

    /**
     * Converts the cursor's current row, so the caller must first move onto a row. Only the path
     * is required: title falls back to the file name without extension, displayName to the full
     * name, duration to 0. Example: path "/x/song.mp3" with no title or name gives "song" and
     * "song.mp3". Any exception yields null.
     */
    private fun getAudioDataFromCursor(cursor: Cursor, uri: Uri): AudioData? {
        try {
            val path = cursor.tryGetPath() ?: return null
            val title = cursor.tryGetTitle() ?: File(path).nameWithoutExtension
            val displayName = cursor.tryGetDisplayName() ?: File(path).name
            // May be null here; queryByUri does not check for an id.
            val id = cursor.tryGetID()
            val duration = cursor.tryGetDurationMs() ?: 0L
            val dateAdded = cursor.tryGetDateAddedMs()
            val dateModified = cursor.tryGetDateModifiedMs()
            val dateTaken = cursor.tryGetDateTakenMs()
            val isMusic = cursor.tryGetAudioIsMusic()
            return AudioData(
                id = id,
                uri = uri,
                title = title,
                displayName = displayName,
                path = path,
                durationMs = duration,
                dateAdded = dateAdded,
                dateModified = dateModified,
                dateTaken = dateTaken,
                isMusic = isMusic
            )
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Builds AudioData from the file alone, for files without a MediaStore entry. id and uri stay
     * null, and the last-modified time in milliseconds fills both dateAdded and dateModified.
     * Duration falls back to 0 when Storage cannot read one.
     */
    fun dummyAudioDataFromFile(file: File): AudioData {
        // File.lastModified returns 0 for a missing file rather than throwing; the catch handles
        // exceptions such as SecurityException.
        val lastModified = try {
            file.lastModified()
        } catch (e: Exception) {
            null
        }
        return AudioData(
            id = null,
            uri = null,
            title = file.nameWithoutExtension,
            displayName = file.name,
            path = file.absolutePath,
            durationMs = Storage.getFileDurationMs(file) ?: 0,
            dateAdded = lastModified,
            dateModified = lastModified
        )
    }

    /**
     * Creates a MediaStore entry for newFileName under the public folder
     * environmentDirType/relativePath and returns its Uri without writing any data. On Q and later
     * the location goes in RELATIVE_PATH on the primary volume; earlier versions put the full path
     * in DATA. Returns null on an exception.
     */
    fun toMediaUri(
        context: Context,
        newFileName: String,
        relativePath: String = "",
        environmentDirType: String = Environment.DIRECTORY_MUSIC,
        mimeType: String = "audio/mpeg",
        dateTaken: Long? = null,
        isMusic: Boolean? = null
    ): Uri? {
        Storage.onLog?.invoke(TAG, "toMediaUri")
        try {
            val fileUri =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                } else {
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
            val absolutePath =
                (Environment.getExternalStoragePublicDirectory(environmentDirType)
                    .absolutePath + File.separator + relativePath)
            val directory = File(absolutePath)
            // Creates the folder on disk on every version. The result of mkdirs is ignored, so a
            // folder that already exists is fine.
            directory.mkdirs()
            val newFile = File(directory, newFileName)
            val timeMillis = System.currentTimeMillis()
            // DATE_ADDED and DATE_MODIFIED are stored in seconds.
            val dateSeconds = timeMillis / 1000
            // Example: 12345 ms becomes 12 s, since the division truncates.
            val values = ContentValues().apply {
                put(MediaStore.Audio.Media.TITLE, newFile.nameWithoutExtension)
                put(MediaStore.Audio.Media.DISPLAY_NAME, newFileName)
                put(MediaStore.Audio.Media.MIME_TYPE, mimeType)
                put(MediaStore.Audio.Media.DATE_ADDED, dateSeconds)
                put(MediaStore.Audio.Media.DATE_MODIFIED, dateSeconds)
                dateTaken?.let {
                    put(MediaStore.Audio.Media.DATE_TAKEN, timeMillis)
                }
                isMusic?.let {
                    put(MediaStore.Audio.Media.IS_MUSIC, isMusic)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Example: environmentDirType "Music" with relativePath "Rec" gives
                    // "Music/Rec"; the default empty relativePath gives "Music/".
                    put(
                        MediaStore.Audio.Media.RELATIVE_PATH,
                        environmentDirType + File.separator + relativePath
                    )
                } else {
                    val newFileAbsolutePath = newFile.absolutePath
                    Storage.onLog?.invoke(TAG, "toMediaUri newFile: $newFileAbsolutePath")
                    put(MediaStore.Audio.Media.DATA, newFileAbsolutePath)
                }
            }
            val insertedUri =
                context.contentResolver.insert(fileUri, values) ?: queryByFile(context, newFile)?.uri
            Storage.onLog?.invoke(TAG, "toMediaUri end. insertedUri $insertedUri")
            return insertedUri
        } catch (e: Exception) {
            Storage.onExceptionAction?.invoke(e)
        }
        return null
    }

    /**
     * Creates the entry through toMediaUri and opens it for writing; the caller owns the
     * descriptor and must close it. A null Uri makes the !! throw, and that exception is caught,
     * reported and turned into null.
     */
    fun toMediaFileDescriptor(
        context: Context,
        newFileName: String,
        relativePath: String = "",
        environmentDirType: String = Environment.DIRECTORY_MUSIC,
        mimeType: String = "audio/mpeg",
        dateTaken: Long? = null,
        isMusic: Boolean? = null
    ): ParcelFileDescriptor? {
        try {
            val insertedUri =
                toMediaUri(
                    context,
                    newFileName,
                    relativePath,
                    environmentDirType,
                    mimeType,
                    dateTaken,
                    isMusic
                )
            Storage.onLog?.invoke(TAG, "toMediaFileDescriptor insertedUri $insertedUri")
            return context.contentResolver.openFileDescriptor(insertedUri!!, "w")
        } catch (e: Exception) {
            Storage.onExceptionAction?.invoke(e)
        }
        return null
    }

    /**
     * Creates the entry, lets writeAction fill it through a stream, then finds the entry's file
     * path and scans it, returning the file with its Uri. Null if the entry cannot be created, the
     * stream cannot be opened, writeAction throws, or the path cannot be found.
     */
    fun toMedia(
        context: Context,
        newFileName: String,
        relativePath: String = "",
        environmentDirType: String = Environment.DIRECTORY_MUSIC,
        mimeType: String = "audio/mpeg",
        dateTaken: Long? = null,
        isMusic: Boolean? = null,
        writeAction: (OutputStream) -> Unit
    ): Pair<File, Uri>? {
        Storage.onLog?.invoke(TAG, "toMedia")
        try {
            val insertedUri =
                toMediaUri(
                    context,
                    newFileName,
                    relativePath,
                    environmentDirType,
                    mimeType,
                    dateTaken,
                    isMusic
                )
            Storage.onLog?.invoke(TAG, "toMedia insertedUri $insertedUri")
            if (insertedUri == null) {
                return null
            }
            var success = false
            var os: OutputStream? = null
            try {
                os = context.contentResolver.openOutputStream(insertedUri, "w")
                // success is set only if writeAction returns normally; the inner catch keeps a
                // failed write from skipping the close below.
                writeAction(os!!)
                success = true
            } catch (e: Exception) {
                Storage.onExceptionAction?.invoke(e)
            }
            // Closed before the path lookup and scan so the file is complete by then; an exception
            // from close reaches the outer catch.
            os?.close()
            if (!success) {
                return null
            }
            val file =
                try {
                    // The path is read back from MediaStore because on Q and later only a relative
                    // location was supplied.
                    File(queryByUri(context, insertedUri)!!.path)
                } catch (e: Exception) {
                    Storage.onExceptionAction?.invoke(e)
                    null
                }
            // A null file makes the !! throw, and the outer catch returns null.
            Storage.scanFile(context, file!!)
            return Pair(file, insertedUri)
        } catch (e: Exception) {
            Storage.onExceptionAction?.invoke(e)
        }
        return null
    }

    /**
     * If the path has a MediaStore entry, deletion goes through that entry; otherwise only the
     * file is removed through Storage.deleteOnlyFile.
     */
    suspend fun deleteAudio(context: Context, path: String): Boolean {
        Storage.onLog?.invoke(TAG, "deleteAudio() path: $path")
        val file = File(path)
        queryByFile(context, file)?.let {
            return deleteAudio(context, it)
        }
        return Storage.deleteOnlyFile(file)
    }

    suspend fun deleteAudio(context: Context, audioData: AudioData): Boolean {
        Storage.onLog?.invoke(TAG, "deleteAudio() audioData: $audioData")
        // Data from a query carries a uri and is deleted through MediaStore; data without one,
        // such as from dummyAudioDataFromFile, is deleted by path only.
        audioData.uri?.let {
            return deleteAudio(context, it)
        } ?: run {
            val file = File(audioData.path)
            return Storage.deleteOnlyFile(file)
        }
    }

    suspend fun deleteAudio(context: Context, audioUri: Uri): Boolean {
        Storage.onLog?.invoke(TAG, "deleteAudio() audioUri: $audioUri")
        // Returns whatever Storage.tryDeleteByUri reports.
        return Storage.tryDeleteByUri(context, audioUri)
    }

    @Throws(FileNotFoundException::class)
    fun openInPlayer(context: Context, file: File) {
        Storage.openInPlayer(context, file, "audio/*")
    }

    fun openInPlayer(context: Context, uri: Uri) {
        Storage.openInPlayer(context, uri, "audio/*")
    }
}
