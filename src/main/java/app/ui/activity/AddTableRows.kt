package app.ui.activity

import org.apache.poi.hssf.usermodel.HSSFRow

fun ActivityFileViewer.addTableRows(batchRows: List<HSSFRow>, maxColumnsCount: Int) {
    // Adds rows in list order, all with one column count; an empty list adds nothing.
    batchRows.forEach { row ->
        addTableRow(row, maxColumnsCount)
    }
}
