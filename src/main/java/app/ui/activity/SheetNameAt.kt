/*
 * Returns the name of the workbook sheet at zero-based index i.
 */
package app.ui.activity

import org.apache.poi.hssf.usermodel.HSSFWorkbook

fun sheetNameAt(workbook: HSSFWorkbook, i: Int): String {
    return workbook.getSheetAt(i).sheetName
}
