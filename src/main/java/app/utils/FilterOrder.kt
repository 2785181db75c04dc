/*
 * Sort direction codes for storage; getByValue scans the entries and returns Ascending for any
 * unmatched value, such as -1.
 */
package app.utils

enum class FilterOrder(val value: Int) {
    Ascending(0),
    Descending(1);

    companion object {
        fun getByValue(value: Int): FilterOrder {
            enumValues<FilterOrder>().forEach {
                if (it.value == value)
                    return it
            }
            return Ascending
        }
    }
}
