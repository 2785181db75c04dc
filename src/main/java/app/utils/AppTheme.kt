/*
 * Maps stored integers to themes; getByValue returns Default for any unknown value, such as 7.
 */
package app.utils

enum class AppTheme(val value:Int) {
    Default(0),
    Night(1),
    Day(2);
    companion object{
        fun getByValue(value:Int):AppTheme{
            enumValues<AppTheme>().forEach {
                if(it.value == value)
                    return it
            }
            return Default
        }
    }
}
