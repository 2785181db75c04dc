/*
 * Appends the given text cell as the last child of this table row.
 */
package app.ui.activity

import android.widget.TableRow
import android.widget.TextView

internal fun TableRow.addCell(cell: TextView) {
    addView(cell)
}
