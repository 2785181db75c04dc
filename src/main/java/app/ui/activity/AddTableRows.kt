/*
 * Adds a batch of spreadsheet rows to the viewer's table in list order.
 */
package app.ui.activity

import org.apache.poi.hssf.usermodel.HSSFRow

fun ActivityFileViewer.addTableRows(batchRows: List<HSSFRow>, maxColumnsCount: Int) {
    batchRows.forEach { row ->
        addTableRow(row, maxColumnsCount)
    }
}
