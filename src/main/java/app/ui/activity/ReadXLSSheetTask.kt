/*
 * Reads one sheet of a .xls workbook and feeds it to the viewer. Column headers come first, then
 * rows in batches of 100, each on the Main dispatcher, with a 450 ms pause between batches. Any
 * exception is printed and passed to showError.
 */
package app.ui.activity

import java.io.File
import java.io.FileInputStream
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.apache.poi.hssf.usermodel.HSSFWorkbook

suspend fun ActivityFileViewer.readXLSSheetTask(file: File, sheetIndex: Int) {
    try {
        FileInputStream(file).use { fis ->
            val wb = HSSFWorkbook(fis)
            val sheet = wb.getSheetAt(sheetIndex)
            val maxColumn = maxColumnCount(sheet)
            withContext(Dispatchers.Main) {
                addColumnHeaders(maxColumn)
            }
            val batchSize = 100

            for (rowIndex in 0..sheet.lastRowNum step batchSize) {
                // The end is clamped to lastRowNum + 1, so lastRowNum 249 gives batches 0–99,
                // 100–199 and 200–249. Per POI, getRow gives null for undefined rows.
                val rows = (rowIndex until min(rowIndex + batchSize, sheet.lastRowNum + 1))
                    .map { sheet.getRow(it) }
                withContext(Dispatchers.Main) {
                    addRows(rows, maxColumn)
                }
                delay(450L)
            }
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        withContext(Dispatchers.Main) {
            showError(ex)
        }
    }
}
