package app.ui.activity

import android.widget.TableRow
import android.widget.TextView

/**
 * Cells appear in call order; a view that already has a parent throws.
 */
internal fun TableRow.addCell(cell: TextView) {
    addView(cell)
}
