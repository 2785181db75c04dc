/*
 * Opens the system share chooser with a plain-text message that holds an optional description and
 * the app's Play Store link.
 */
package shared.utils

import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.BuildConfig
import app.R

var shareAppDescText: String? = null

fun shareApp(context: Context) {
    try {
        val about: String? = shareAppDescText
        // Without a description, the body is just the link framed by blank lines; with one, the
        // description comes before the link.
        val shareBody = about?.let {
            "\n$about\n\nhttps://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}\n\n"
        } ?: "\n\nhttps://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}\n\n"

        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        context.startActivity(
            Intent.createChooser(
                sharingIntent,
                context.getString(R.string.share)
            )
        )
    } catch (e: Exception) {
        // If the exception has no message either, the toast shows the text "null".
        Toast.makeText(context, e.localizedMessage ?: e.message.toString(), Toast.LENGTH_SHORT)
            .show()
    }
}
