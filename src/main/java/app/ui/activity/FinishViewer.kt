package app.ui.activity

/**
 * Asks the activity to close; destruction happens later, so following code still runs.
 */
fun ActivityFileViewer.finishViewer() {
    finish()
}
