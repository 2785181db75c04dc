/*
 * Writes the Firebase installation ID and installation auth token to the error log under the
 * Installations tag. The two requests finish independently, so their lines may appear in either
 * order, and a failed request logs a fixed message instead.
 */
package shared.utils

import android.util.Log
import com.google.firebase.installations.FirebaseInstallations

fun logFirebaseIds() {
    FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            Log.e("Installations", "Installation auth id: " + task.result)
        } else {
            Log.e("Installations", "Installation auth id: Unable to get Installation auth id")
        }
    }
    // Passing true forces a new token rather than reusing a cached one.
    FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener { task ->
        if (task.isSuccessful) {
            Log.e("Installations", "Installation auth token: " + task.result?.token)
        } else {
            Log.e("Installations", "Installation auth token: Unable to get Installation auth token")
        }
    }
}
