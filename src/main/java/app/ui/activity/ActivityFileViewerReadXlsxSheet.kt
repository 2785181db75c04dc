package app.ui.activity

import android.widget.TableRow
import android.widget.TextView
import app.R
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.DateUtil
import org.apache.poi.xssf.usermodel.XSSFWorkbook

 /**
  * Fills the table from the sheet at sheetIndex; any failure is reported through showReadError
  * instead of being thrown.
  */
 suspend fun ActivityFileViewer.readXLSXSheet(file: File, sheetIndex: Int) {
    // Closed in finally, whether the sheet is read, fails or is cancelled.
    var inputStream: FileInputStream? = null
    var workbook: XSSFWorkbook? = null
    try {
        inputStream = FileInputStream(file)
        workbook = XSSFWorkbook(inputStream)
        val sh = workbook.getSheetAt(sheetIndex)
        // First pass finds the widest row, so the column letters are shown before any row is added.
        var maxCol = 0
        (0..sh.lastRowNum)
            .forEach { rowIndex ->
                // a row that cannot be read counts as having no cells
                val cells = try {
                    sh.getRow(rowIndex)?.lastCellNum?.toInt() ?: 0
                } catch (e: Exception) {
                    0
                }
                if (cells > maxCol) maxCol = cells
            }
        withContext(Dispatchers.Main) { showColumnLetters(maxCol) }


        (0..sh.lastRowNum)
            .forEach { rowIndex ->
                val row = sh.getRow(rowIndex)
                val rowView = TableRow(this)
                val tv = layoutInflater
                    .inflate(R.layout.item_excell_cell_key, null, false) as TextView
                // Row labels are 1-based, so index 0 is shown as "1".
                tv.text = (rowIndex + 1).toString()

                // Views are attached on the main thread while parsing stays on the caller's
                // dispatcher.
                withContext(Dispatchers.Main) { rowView.addView(tv) }

                (0 until (row?.lastCellNum?.toInt() ?: 0))
                    .forEach { col ->
                        val c = row?.getCell(col)
                        val cellTv = layoutInflater
                            .inflate(R.layout.item_excell_cell, null, false) as TextView
                        cellTv.text = if (c == null) "" else when (c.cellType) {
                            Cell.CELL_TYPE_STRING -> c.stringCellValue
                            Cell.CELL_TYPE_NUMERIC ->
                                if (DateUtil.isCellDateFormatted(c)) {
                                    c.dateCellValue.toString()
                                } else {
                                    c.numericCellValue.toString()
                                }
                            Cell.CELL_TYPE_BOOLEAN -> c.booleanCellValue.toString()
                            Cell.CELL_TYPE_FORMULA -> c.formulaValue()
                            Cell.CELL_TYPE_BLANK -> ""
                            Cell.CELL_TYPE_ERROR -> "ERROR: ${c.errorCellValue.toInt()}"
                            else -> ""
                        }
                        withContext(Dispatchers.Main) { rowView.addView(cellTv) }
                    }

                withContext(Dispatchers.Main) { addRow(rowView) }
            }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) { showReadError(e) }
    } finally {
        workbook?.close()
        inputStream?.close()
    }
}

/**
 * A formula cell's text, for both readers: the cached result is tried as a number, then as text;
 * if both throw, the formula text itself is shown.
 */
internal fun Cell.formulaValue(): String =
    try {
        numericCellValue.toString()
    } catch (e: IllegalStateException) {
        try {
            stringCellValue
        } catch (e: IllegalStateException) {
            cellFormula
        }
    }
