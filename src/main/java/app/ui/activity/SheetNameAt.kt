package app.ui.activity

import org.apache.poi.hssf.usermodel.HSSFWorkbook

fun sheetNameAt(workbook: HSSFWorkbook, i: Int): String {
    // i is zero-based; getSheetAt throws IllegalArgumentException outside 0 until numberOfSheets.
    return workbook.getSheetAt(i).sheetName
}
