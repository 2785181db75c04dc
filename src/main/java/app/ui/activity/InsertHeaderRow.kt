package app.ui.activity

fun ActivityFileViewer.insertHeaderRow(maxColumnsCount: Int) {
    // The header gets the same maxColumnsCount as the data rows so columns line up.
    addHeaderRow(maxColumnsCount)
}
