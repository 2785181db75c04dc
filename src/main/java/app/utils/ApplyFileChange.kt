package app.utils

/**
 SaveAndRename - save and rename the file if it already exists
 Skip - skip the file which already exists
 Replace - replace the file which already exists
 */
enum class ApplyFileChange(val value:Int) {
    SaveAndRename(0),
    Skip(1),
    Replace(2),
    Ask(3);

    companion object{
        /**
         * Unknown stored values fall back to SaveAndRename instead of throwing, so value codes
         * must stay unique.
         */
        fun getByValue(value:Int):ApplyFileChange{
            enumValues<ApplyFileChange>().forEach {
                if(it.value == value)
                    return it
            }
            return SaveAndRename
        }
    }
}
