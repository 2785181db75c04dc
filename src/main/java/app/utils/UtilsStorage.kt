/*
 * Helpers for broad storage access, storage root paths, a screenshot folder path, removing an
 * image from the media gallery and guessing MIME types. On Android 11 (R) and later, access means
 * all-files access granted in system settings; earlier versions use runtime read/write
 * permissions. Callers check with checkPermission before calling requestPermission. The two path
 * helpers share getRootOfInnerSdCardFolder to turn an app files directory into its volume root.
 */
package app.utils

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.R
import java.io.File

object UtilsStorage {

    fun checkPermission(context: Context): Boolean {
        // On R and later, all-files access is the test; below R only the read permission is
        // checked, though requestPermission also asks for write.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            val result =
                context.checkSelfPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            result == PackageManager.PERMISSION_GRANTED
        }
    }

    fun requestPermission(
        context: AppCompatActivity,
        arlForRequestManageExternalStoragePermission: ActivityResultLauncher<Intent>,
        requestCode: Int
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val alertDialog = AlertDialog.Builder(context)
                .setMessage(R.string.permission_manage_external_storage)
                // Cancel only closes the dialog.
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.data = Uri.parse("package:${context.packageName}")
                    // Tries this package's own settings page first, then falls back to the general
                    // all-files-access list if no activity handles it.
                    try {
                        arlForRequestManageExternalStoragePermission.launch(intent)
                    } catch (e: ActivityNotFoundException) {
                        val allFilesIntent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                        try {
                            arlForRequestManageExternalStoragePermission.launch(allFilesIntent)
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                }
                .create()
            // Skips the dialog while the activity is finishing.
            if (!context.isFinishing) {
                alertDialog.show()
            }
        } else {
            // Below R the result goes to the activity's onRequestPermissionsResult under
            // requestCode, not to the launcher.
            context.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                        .permission.READ_EXTERNAL_STORAGE),
                requestCode
            )
        }
    }

    fun pathInternalSDCard(context: Context): String? {
        var path: String? = null
        val file = Environment.getExternalStorageDirectory()
        if (file != null) {
            path = file.absolutePath
        } else {
            // With several app files directories, the first is taken as internal and reduced to
            // its root; otherwise EXTERNAL_STORAGE is used, leaving null if it is unset or empty.
            val dirs = ContextCompat.getExternalFilesDirs(context, null)
            if (dirs.size > 1) {
                path = getRootOfInnerSdCardFolder(context, dirs[0], 0)
            } else {
                val environmentPath = System.getenv("EXTERNAL_STORAGE")
                if (!environmentPath.isNullOrEmpty()) {
                    path = environmentPath
                }
            }
        }
        return path
    }

    fun pathRemovingSDCard(context: Context): String? {
        var pathRemovingSDCard: String? = null
        val dirs = ContextCompat.getExternalFilesDirs(context, null)
        // The second entry is taken as the removable card; it may be null when that volume is
        // unmounted, giving a null result.
        if (dirs.size >= 2) {
            dirs[1]?.let {
                pathRemovingSDCard = getRootOfInnerSdCardFolder(context, it, 1)
            }
        }
        return pathRemovingSDCard
    }

    // Strips the app-specific "/Android/data/<package>/files" part to get the storage root
    fun getRootOfInnerSdCardFolder(context: Context, fileInput: File, storage0Internal1External: Int): String {
        // Example: "/storage/ABCD-1234/Android/data/<package>/files" becomes
        // "/storage/ABCD-1234/".
        return fileInput.absolutePath.replace("/Android/data/" + context.packageName + "/files", "/")
            .replace("//", "/")
    }

    fun pathToScreenShots(context: AppCompatActivity): String? {
        var path: String? = null
        val file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        file?.let {
            path =
                if (it.absolutePath.endsWith("/")) {
                    it.absolutePath + context.getString(R.string.app_name) + "/ScreenShots/"
                } else {
                    it.absolutePath + "/" + context.getString(R.string.app_name) + "/ScreenShots/"
                }
        }
        return path
    }

    fun galleryDeletePic(context: Context, file: File) {
        // Scanning gives the file's media store URI; the callback runs later, so deletion follows
        // this method's return, and a null URI deletes nothing.
        MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf("image/png")) { _, uri ->
            uri?.let {
                context.contentResolver.delete(it, null, null)
            }
        }
    }

    fun getMimeType(file: File): String? {
        // Lowercasing lets "PNG" match; an unknown extension yields null.
        val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
    }

}
