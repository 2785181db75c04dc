package shared.utils

import android.os.Build

/**
 * Returns four newline-separated lines; the application version is a fixed string.
 */
fun getUserDeviceInfo(): String {
    return "${Build.BRAND}\n${Build.MODEL}" +
            "\nAndroid version: ${Build.VERSION.RELEASE}(${Build.VERSION.SDK_INT})" +
            "\nApplication version: 4.11.2"
}
