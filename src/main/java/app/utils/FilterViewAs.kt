/*
 * Layout codes; getByValue returns List for anything other than 0 or 1, such as 2.
 */
package app.utils

enum class FilterViewAs(val value: Int) {
    List(0),
    Grid(1);

    companion object {
        fun getByValue(value: Int): FilterViewAs {
            enumValues<FilterViewAs>().forEach {
                if (it.value == value)
                    return it
            }
            return List
        }
    }
}
