/*
 * Case-insensitive suffix test: "Report.PDF" matches PDF, and an empty list never matches.
 */
package app.utils

fun FileType.matches(fileName: String): Boolean = this.ends.forEach { if (fileName.endsWith(it,true)) return@matches true }.let{false}
