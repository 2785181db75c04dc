/*
 * Lists selectable charsets with their Java charset names and lookup by name.
 */
package app.utils

enum class ZipCharset(val charsetName: String) {
    IBM866("IBM866"),
    ISO_8859_5("ISO-8859-5"),
    X_IBM_1125_P_100_1997("x-ibm-1125_P100-1997"),
    X_IBM_1131_P_100_1997("x-ibm-1131_P100-1997"),
    X_IBM_1124("x-IBM1124"),
    UTF_16("UTF-16"),
    UTF_8("UTF-8"),
    US_ASCII("US-ASCII");

    companion object {
        val VALUES = values()
        /**
         * Any unmatched name falls back to UTF_8; the cached VALUES avoids a new array per lookup.
         */
        fun getByValue(charsetName: String) =
            VALUES.firstOrNull { it.charsetName == charsetName } ?: UTF_8
    }
}
