/*
 * Closes the viewer activity by calling its own finish method.
 */
package app.ui.activity

fun ActivityFileViewer.finishViewer() {
    finish()
}
