/*
 * Formats the device brand, model, Android release with its SDK level, and app version, which
 * makeFeedback appends to feedback mail.
 */
package shared.utils

import android.os.Build
import app.BuildConfig

/**
 * Returns four newline-separated lines.
 */
fun getUserDeviceInfo(): String {
    return "${Build.BRAND}\n${Build.MODEL}" +
            "\nAndroid version: ${Build.VERSION.RELEASE}(${Build.VERSION.SDK_INT})" +
            "\nApplication version: ${BuildConfig.VERSION_NAME}"
}
