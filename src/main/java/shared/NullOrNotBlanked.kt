package shared

/** The string itself, or null when it is null, empty or blank. */
fun String?.nullOrNotBlanked(): String? = if (isNullOrBlank()) null else this
