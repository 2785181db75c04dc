package app.ui.activity

import androidx.appcompat.app.AlertDialog

/**
 * Must run on the main thread, since it builds and shows a dialog.
 */
internal fun ActivityFileViewer.showReadError(ex: Exception) {
    AlertDialog.Builder(this)
        .setMessage(ex.message)
        .create()
        .show()
}
