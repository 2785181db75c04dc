/*
 * Shows the exception's message in a plain alert dialog with no buttons.
 */
package app.ui.activity

import androidx.appcompat.app.AlertDialog

fun ActivityFileViewer.showReadError(e: Exception) {
    AlertDialog.Builder(this).setMessage(e.message).create().show()
}
