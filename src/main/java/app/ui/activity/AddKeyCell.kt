/*
 * Appends the given text cell as the last child of this row; the body is the same as addCell.
 */
package app.ui.activity

import android.widget.TableRow
import android.widget.TextView

internal fun TableRow.addKeyCell(cell: TextView) {
    addView(cell)
}
