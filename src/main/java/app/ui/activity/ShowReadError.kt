package app.ui.activity

import androidx.appcompat.app.AlertDialog

fun ActivityFileViewer.showReadError(e: Exception) {
    // e.message may be null, giving an empty dialog; no buttons are set.
    AlertDialog.Builder(this).setMessage(e.message).create().show()
}
