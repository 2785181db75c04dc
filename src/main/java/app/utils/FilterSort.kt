/*
 * Sort key codes 0 to 3; getByValue falls back to Name for any other integer, such as 4.
 */
package app.utils

enum class FilterSort(val value: Int) {
    Name(0),
    Date(1),
    Type(2),
    Size(3);

    companion object {
        fun getByValue(value: Int): FilterSort {
            enumValues<FilterSort>().forEach {
                if (it.value == value)
                    return it
            }
            return Name
        }
    }
}
