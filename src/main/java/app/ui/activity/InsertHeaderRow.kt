/*
 * Adds a header row to the table for the given column count.
 */
package app.ui.activity

fun ActivityFileViewer.insertHeaderRow(maxColumnsCount: Int) {
    addHeaderRow(maxColumnsCount)
}
