/*
 * Returns a function that maps a sheet index to that sheet's name.
 */
package app.ui.activity

import org.apache.poi.xssf.usermodel.XSSFWorkbook

fun readSheetName(myWorkBook: XSSFWorkbook): (Int) -> String {
    return { sheetPosition -> myWorkBook.getSheetAt(sheetPosition).sheetName }
}
