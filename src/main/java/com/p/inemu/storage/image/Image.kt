/*
 * Reads, registers, writes and deletes images through Android's MediaStore. The three query
 * functions run a content-resolver query, step through the cursor and turn rows into ImageData
 * with getImageDataFromCursor. Any exception is passed to Storage.onExceptionAction and the
 * function returns null. Writing starts in toMediaUri, which inserts a row and returns its uri.
 * toMediaFileDescriptor and toMedia then open that uri for writing, and toMedia reads the row back
 * with queryByUri to find the file and scan it. The deleteImage overloads go from path to
 * ImageData to uri, and delete only the file when no row or uri is known.
 */
package com.p.inemu.storage.image

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.p.inemu.storage.CursorUtils.tryGetData
import com.p.inemu.storage.CursorUtils.tryGetDateAddedMs
import com.p.inemu.storage.CursorUtils.tryGetDateModifiedMs
import com.p.inemu.storage.CursorUtils.tryGetDateTakenMs
import com.p.inemu.storage.CursorUtils.tryGetDisplayName
import com.p.inemu.storage.CursorUtils.tryGetID
import com.p.inemu.storage.CursorUtils.tryGetPath
import com.p.inemu.storage.CursorUtils.tryGetTitle
import com.p.inemu.storage.Storage
import java.io.File
import java.io.FileNotFoundException
import java.io.OutputStream

/**
 * Stateless singleton whose only field, TAG, is the tag passed with every Storage.onLog call in
 * this object.
 */
object Image {
    val TAG = "Storage.Image"

    /**
     * Reads Image files from MediaStore
     * @param context
     * @param relativePath folder relative to the primary storage root, only used when reading from primary storage only
     * @param searchPhrase part of the title to search for
     * @param excludeNonExists usually we dont want to list in deleted but in MediaStore still exist image files
     * @param fromPrimaryStorage some android devices have 2 storage, internal and SD card
     * @param fromOtherStorage include images outside the primary storage
    * */
    fun query(context: Context,
              relativePath: String? = null,
              searchPhrase: String? = null,
              excludeNonExists: Boolean = true,
              fromPrimaryStorage: Boolean = true,
              fromOtherStorage: Boolean = false): MutableList<ImageData>? {

        Storage.onLog?.invoke(TAG, "query")

        // When both storage flags are false nothing is queried and the function returns null.
        if (fromPrimaryStorage || fromOtherStorage) {
            // allMedia stays true whenever the queried collection may hold rows from outside
            // primary storage, which are then filtered by path prefix in the loop. It is set false
            // only when the primary-volume uri already limits the query.
            var allMedia = true
            val imageCollection: Uri
            fun getPrimaryImageCollection(): Uri {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
            }

            // From Q, primary-only queries use VOLUME_EXTERNAL_PRIMARY and every other flag
            // combination uses VOLUME_EXTERNAL. Older versions always use EXTERNAL_CONTENT_URI,
            // whatever the flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (fromPrimaryStorage && fromOtherStorage == false) {
                    allMedia = false
                    imageCollection = getPrimaryImageCollection()
                } else {
                    imageCollection = MediaStore.Images.Media.getContentUri(
                        MediaStore.VOLUME_EXTERNAL
                    )
                }
            } else {
                imageCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

            val pathPrefix = Environment.getExternalStorageDirectory().absolutePath
            // A folder filter is built only when relativePath is given and primary storage alone
            // is requested. For example, root R with relativePath "DCIM/Camera" gives
            // "R/DCIM/Camera".
            val pathSearch =
                if (relativePath == null || fromPrimaryStorage == false || fromOtherStorage) null else {
                    pathPrefix + File.separator + relativePath
                }

            val list = mutableListOf<String>()
            // The trailing "/%" matches every file under the folder, subfolders included. Single
            // quotes are doubled because the path is written straight into the SQL literal.
            if (pathSearch != null) list.add("_data LIKE '" + File(pathSearch).absolutePath.replace("'", "''") + "/%'")
            if (searchPhrase != null) {
                // Quotes, percent signs and slashes become spaces so the phrase can sit inline in
                // the LIKE pattern. For example, "cat's" turns into the clause title LIKE '%cat
                // s%'.
                val phrase = searchPhrase
                    .replace("'", " ").replace("\"", " ").replace("%", " ").replace("/", " ").replace("\\", " ")
                list.add("title LIKE '%$phrase%'")
            }

            // Clauses are joined with " AND ": two clauses give "A AND B", and a single clause is
            // used alone.
            val selection: String = StringBuilder().apply { for (i in 0 until list.size) {append(list[i]); if(i+1 < list.size) append(" AND ")}}.toString()

            Storage.onLog?.invoke(TAG, "query selection: $selection")

            val projection = arrayOf(
                MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.TITLE, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.DATE_MODIFIED, MediaStore.Images.ImageColumns.DATE_TAKEN
            )

            try {

                Storage.onLog?.invoke(TAG, "query try")
                // No selection arguments are passed, because every value is already inlined in the
                // selection string. The sort order is null.
                context.contentResolver.query(
                    imageCollection, projection, selection, null, null
                )?.use { cursor ->
                    if (cursor.count > 0) {
                        val imageDataList = mutableListOf<ImageData>()
                        while (cursor.moveToNext()) {

                            // A row without an ID or DATA value is skipped.
                            val id = cursor.tryGetID() ?: continue
                            val path = cursor.tryGetData() ?: continue

                            // Only one branch of this chain runs per row. The existence check
                            // comes first. In a primary-only query over the whole external volume,
                            // paths without the storage-root prefix are dropped. In an
                            // other-storage-only query, paths with that prefix are dropped.
                            if (excludeNonExists && File(path).exists() == false) continue
                            else if (fromPrimaryStorage && fromOtherStorage == false && allMedia == true) {
                                if (path.contains(pathPrefix) == false) continue
                            }
                            else if (fromOtherStorage && fromPrimaryStorage == false && path.contains(pathPrefix)) continue

                            // The item uri is the queried collection uri with the row ID appended,
                            // so it points into the same volume collection.
                            val contentUri = ContentUris.withAppendedId(
                                imageCollection, id
                            )

                            // A row that fails to map is skipped too.
                            val imageData = getImageDataFromCursor(cursor, contentUri)
                            if (imageData == null) continue

                            imageDataList.add(imageData)
                        }

                        cursor.close()
                        Storage.onLog?.invoke(TAG, "query list")
                        return imageDataList
                    }
                }
            } catch (e: Exception) {
                Storage.onLog?.invoke(TAG, "query catch")
                Storage.onExceptionAction?.invoke(e)
            }
            Storage.onLog?.invoke(TAG, "query null")
        }

        return null

    }

    /**
     * Looks up a single image by exact match of its DATA column against the file's absolute path,
     * searching the whole external volume from Q onward. Only the first matching row is used.
     */
    fun queryByFile(
        context: Context,
        file: File
    ): ImageData? {

        Storage.onLog?.invoke(TAG, "queryByFile")

        val imageCollection: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL
            )
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val pathSearch = file.absolutePath

        // The path is passed as a bound argument, so it needs no quoting or escaping, unlike the
        // inline selection in query.
        val selection: String? = MediaStore.Images.ImageColumns.DATA + "=?"
        val selectionArgs: Array<String>? = Array<String>(1) { pathSearch }
        Storage.onLog?.invoke(TAG, "queryByFile selection: $selection")
        Storage.onLog?.invoke(TAG, "queryByFile selectionArgs: $selectionArgs")

        val projection = arrayOf(
            MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.TITLE, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.DATE_MODIFIED, MediaStore.Images.ImageColumns.DATE_TAKEN
        )

        try {

            Storage.onLog?.invoke(TAG, "queryByFile try")
            context.contentResolver.query(
                imageCollection, projection, selection, selectionArgs, null
            )?.use { cursor ->
                if (cursor.count > 0) {

                    // A row without an ID returns null here instead of being skipped, because only
                    // one row is considered.
                    if (cursor.moveToNext() == false) return null
                    val id = cursor.tryGetID() ?: return null

                    val contentUri = ContentUris.withAppendedId(
                        imageCollection, id
                    )

                    val imageData = getImageDataFromCursor(cursor, contentUri)
                    cursor.close()
                    Storage.onLog?.invoke(TAG, "queryByFile imageData $imageData")
                    return imageData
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
     * Reads the row at the given uri with no selection. The uri is stored unchanged in ImageData
     * instead of being rebuilt from the row ID.
     */
    fun queryByUri(
        context: Context,
        imageUri: Uri
    ): ImageData? {

        val projection = arrayOf(
            MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.TITLE, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.DATE_MODIFIED, MediaStore.Images.ImageColumns.DATE_TAKEN
        )

        try {

            Storage.onLog?.invoke(TAG, "queryByUri try")
            context.contentResolver.query(
                imageUri, projection, null, null, null
            )?.use { cursor ->
                if (cursor.count > 0) {

                    if (cursor.moveToNext() == false) return null

                    val imageData = getImageDataFromCursor(cursor, imageUri)
                    cursor.close()
                    Storage.onLog?.invoke(TAG, "queryByUri imageData $imageData")
                    return imageData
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
     * The path is the only required value; a missing path yields null. A path ending in
     * "IMG_1.jpg" with no title or display name gives title "IMG_1" and displayName "IMG_1.jpg".
     * The ID and dates may be null, and any exception while reading maps to null.
     */
    private fun getImageDataFromCursor(cursor: Cursor, uri: Uri?): ImageData? {
        try {
            val path = cursor.tryGetPath() ?: return null
            val title = cursor.tryGetTitle() ?: File(path).nameWithoutExtension
            val displayName = cursor.tryGetDisplayName() ?: File(path).name
            val id = cursor.tryGetID()
            val dateAdded = cursor.tryGetDateAddedMs()
            val dateModified = cursor.tryGetDateModifiedMs()
            val dateTaken = cursor.tryGetDateTakenMs()

            return ImageData(id, uri, title, displayName, path, dateAdded, dateModified, dateTaken)

        } catch (e: Exception) {}

        return null
    }

    /**
     * Builds ImageData for a file that has no MediaStore row, so id and uri are null and dateTaken
     * is left unset.
     */
    fun dummyImageDataFromFile(
        file: File
    ): ImageData {

        var lastModifiedDate: Long? = null
        try {
            // File.lastModified returns 0 for a missing file, so the two dates are then 0 rather
            // than null. The same value fills both dateAdded and dateModified.
            lastModifiedDate = file.lastModified()
        } catch (e: Exception) {}

        return ImageData(
            id = null,
            uri = null,
            title = file.nameWithoutExtension,
            displayName = file.name,
            path = file.absolutePath,
            dateAdded = lastModifiedDate,
            dateModified = lastModifiedDate,
            dateTaken = null,
        )

    }

    /**
     * Only inserts the MediaStore row and returns its uri; no image bytes are written here.
     * Callers write through the returned uri, as toMediaFileDescriptor and toMedia do.
     */
    fun toMediaUri(
        context: Context,
        newFileName: String,
        relativePath: String = "",
        environmentDirType: String = Environment.DIRECTORY_PICTURES,
        mimeType: String = "image/jpeg",
        dateTaken: Long? = null,
    ): Uri?
    {

        Storage.onLog?.invoke(TAG, "toMediaUri")

        try {

            val imageCollection: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.getContentUri(
                    MediaStore.VOLUME_EXTERNAL_PRIMARY
                )
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

            // DATE_ADDED and DATE_MODIFIED are in seconds; dateTaken is stored unchanged, in
            // milliseconds.
            val dateTimeAdded = System.currentTimeMillis() / 1000

            // The folder is created on every version. For example, DIRECTORY_PICTURES with
            // relativePath "Trips" gives "<public Pictures>/Trips/newFileName". With the default
            // empty relativePath the name simply ends in a separator.
            val newDir = File(Environment.getExternalStoragePublicDirectory(environmentDirType).absolutePath + File.separator + relativePath)

            newDir.mkdirs()

            val newFile = File(newDir, newFileName)

            val toInsert = ContentValues()
            toInsert.put(MediaStore.Images.Media.TITLE, newFile.nameWithoutExtension)
            toInsert.put(MediaStore.Images.Media.DISPLAY_NAME, newFileName)
            toInsert.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            toInsert.put(MediaStore.Images.Media.DATE_ADDED, dateTimeAdded)
            toInsert.put(MediaStore.Images.Media.DATE_MODIFIED, dateTimeAdded)
            if (dateTaken != null) toInsert.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken)
            // Before Q the row is tied to an absolute file path through DATA. From Q the location
            // is given as RELATIVE_PATH, such as "Pictures/Trips". The Video.Media constant is the
            // shared MediaColumns column name, so it applies to this image row as well.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val newImagePathToAutoRegisterMedia = newFile.absolutePath
                Storage.onLog?.invoke(TAG, "toMediaUri newFile: " + newImagePathToAutoRegisterMedia)
                toInsert.put(MediaStore.Images.Media.DATA, newImagePathToAutoRegisterMedia)
            } else {
                toInsert.put(MediaStore.Video.Media.RELATIVE_PATH, environmentDirType + File.separator + relativePath)
            }

            var insertedUri: Uri? =
                context.contentResolver.insert(imageCollection, toInsert)

            Storage.onLog?.invoke(TAG, "toMediaUri end. insertedUri null")
            // When insert returns null, the uri of any existing row for the same absolute path is
            // used instead, found through queryByFile.
            if (insertedUri == null) {
                insertedUri = queryByFile(context, newFile)?.uri
            }

            Storage.onLog?.invoke(TAG, "toMediaUri end. insertedUri $insertedUri")

            return insertedUri

        } catch (e: Exception) { Storage.onExceptionAction?.invoke(e) }

        return null

    }

    /**
     * Returns a write-mode descriptor that the caller must close. A null uri from toMediaUri makes
     * the !! throw, which is caught, and the result is null.
     */
    fun toMediaFileDescriptor(
        context: Context,
        newFileName: String,
        relativePath: String = "",
        environmentDirType: String = Environment.DIRECTORY_PICTURES,
        mimeType: String = "image/jpeg",
        dateTaken: Long? = null,
    ): ParcelFileDescriptor? {

        try {

            val insertedUri = toMediaUri(context, newFileName, relativePath, environmentDirType, mimeType, dateTaken)
            Storage.onLog?.invoke(TAG, "toMediaFileDescriptor insertedUri $insertedUri")

            return context.contentResolver.openFileDescriptor(insertedUri!!, "w")

        } catch (e: Exception) {
            Storage.onExceptionAction?.invoke(e)
        }

        return null

    }

    /**
     * On success, returns the file backing the new row and its content uri. writeAction receives
     * the open stream, and the stream is closed whether or not writeAction throws.
     */
    fun toMedia(
        context: Context,
        newFileName: String,
        relativePath: String = "",
        environmentDirType: String = Environment.DIRECTORY_PICTURES,
        mimeType: String = "image/jpeg",
        dateTaken: Long? = null,
        writeAction: (OutputStream) -> Unit,
    ): Pair<File, Uri>?
    {
        Storage.onLog?.invoke(TAG, "toMedia")

        try {
            val insertedUri = toMediaUri(context, newFileName, relativePath, environmentDirType, mimeType, dateTaken)
            Storage.onLog?.invoke(TAG, "toMedia insertedUri $insertedUri")
            if (insertedUri == null) return null

            var isWriteSuccess = false
            var outputStream: OutputStream? = null
            try {
                outputStream = context.contentResolver.openOutputStream(insertedUri,"w")
                writeAction(outputStream!!)
                isWriteSuccess = true
            } catch (e: Exception) { Storage.onExceptionAction?.invoke(e) }

            outputStream?.close()

            // A failed open or write returns null before any lookup or scan.
            if (!isWriteSuccess) {
                return null
            }

            // The file path is read back from the new row. If that lookup fails, no scan runs and
            // the !! below throws, which the outer catch turns into null, so a non-null result
            // always carries a file.
            val existsFile: File? = try {
                val imageData = queryByUri(context = context, insertedUri)
                File(imageData!!.path)
            } catch (e: Exception) {
                Storage.onExceptionAction?.invoke(e)
                null
            }

            if (existsFile != null) Storage.scanFile(context, existsFile)

            return Pair(existsFile!!, insertedUri)

        } catch (e: Exception) {
            Storage.onExceptionAction?.invoke(e)
        }

        return null

    }

    /**
     * A MediaStore row for the path is deleted through the uri overload; with no row found, only
     * the file on disk is removed.
     */
    suspend fun deleteImage(context: Context, path: String): Boolean {

        Storage.onLog?.invoke(TAG, "deleteImage() path: $path")

        val file = File(path)
        val imageData = queryByFile(context, file)
        if (imageData != null) {
            return deleteImage(context, imageData)
        } else {
            return Storage.deleteOnlyFile(file)
        }

    }

    /**
     * Prefers uri deletion, and falls back to deleting the file at path when ImageData came
     * without a uri, as from dummyImageDataFromFile.
     */
    suspend fun deleteImage(context: Context, imageData: ImageData): Boolean {

        Storage.onLog?.invoke(TAG, "deleteImage() imageData: $imageData")

        if (imageData.uri != null) {
            return deleteImage(context, imageData.uri)
        } else {
            return Storage.deleteOnlyFile(File(imageData.path))
        }

    }

    /**
     * All uri-based deletion in this object ends here and is delegated entirely to
     * Storage.tryDeleteByUri.
     */
    suspend fun deleteImage(context: Context, imageUri: Uri): Boolean {

        Storage.onLog?.invoke(TAG, "deleteImage() imageUri: $imageUri")

        return Storage.tryDeleteByUri(context, imageUri)

    }

    @kotlin.jvm.Throws(FileNotFoundException::class)
    fun openInPlayer(context: Context, file: File) {
        Storage.openInPlayer(context, file, "image/*")
    }

    fun openInPlayer(
        context: Context,
        uri: Uri,
    ) {
        Storage.openInPlayer(context, uri, "image/*")
    }

}
