package app.ui.activity

import android.widget.TableRow

/**
 * Rows stack in call order below what the table already holds.
 */
internal fun ActivityFileViewer.addRowToTable(row: TableRow?) {
    binding.tlExcelContent.addView(row)
}
