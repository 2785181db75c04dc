package app.ui.activity

import android.widget.TableRow
import android.widget.TextView

/**
 * Key cells appear in call order; a view that already has a parent throws.
 */
internal fun TableRow.addKeyCell(cell: TextView) {
    addView(cell)
}
