/*
 * Appends the given row as the last child of the viewer's tlExcelContent table.
 */
package app.ui.activity

import android.widget.TableRow

internal fun ActivityFileViewer.addRowToTable(row: TableRow?) {
    binding.tlExcelContent.addView(row)
}
