/*
 * Builds a mailto intent so the user can send feedback or other text through an installed mail
 * client. makeFeedback does nothing until both fields are set, and it appends the device details
 * to the text.
 */
package shared.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.R

var feedbackEmail: String? = null
var feedbackAppName: String? = null

fun makeFeedback(context: Context, feedbackText: String) {
    val email = feedbackEmail
    val appName = feedbackAppName
    if (null != email && null != appName) {
        sendMailTo(
            context,
            email,
            "$appName feedback",
            "$feedbackText\n${getUserDeviceInfo()}"
        )
    }
}

fun sendMailTo(context: Context, email: String, contentSubject: String, contentText: String) {
    try {
        // Every & and = is removed from the body before encoding, so "a=b & c" becomes "ab  c".
        val text = contentText.replace("&", "").replace("=", "")
        val uri = Uri.parse("mailto:$email?subject=${Uri.encode(contentSubject)}&body=${Uri.encode(text)}")
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = uri
        // NEW_TASK lets this start from a non-activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT)
            .show()
    } catch (e: Exception) {
        Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show()
    }
}
