/*
 * Builds one header row of inflated key cells and appends it to the viewer's table. The row holds
 * a blank corner cell, then one cell per column labelled from alphabet.
 */
package app.ui.activity

import android.annotation.SuppressLint
import android.widget.TableRow
import android.widget.TextView
import app.R

@SuppressLint("InflateParams")
internal fun ActivityFileViewer.fillHeaderRow(maxColumnsCount: Int) {
    val row = TableRow(this@fillHeaderRow)
    if (maxColumnsCount >= 0) {
        var column = 0
        while (column <= maxColumnsCount) {
            val cell = layoutInflater.inflate(
                R.layout.item_excell_cell_key,
                null,
                false
            ) as TextView
            // The loop is inclusive, so 3 gives four cells: a blank one, then alphabet entries 0
            // to 2. Columns past the alphabet's end get blank text.
            cell.text =
                if (column == 0) "" else (ActivityFileViewer.alphabet.getOrNull(column - 1) ?: "")
            row.addView(cell)
            column += 1
        }
    }
    binding.tlExcelContent.addView(row)
}
