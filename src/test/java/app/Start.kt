package app

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/**
 * The start: runs the app in its host, Robolectric, as a device would. Not a test (surefire's normal run leaves it out):
 *
 *     mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Ddocs=<folder>
 *
 * Puts the files of `docs` on the emulated shared storage with all-files access granted, creates the manifest's
 * providers, starts the launcher activity, runs the main looper and follows each activity the app starts, until
 * the app waits for the user. Writes a PNG of each screen it reaches to target/screens/NN-<Activity>.png.
 * It taps nothing and creates none of the app's classes itself.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
class Start {

    private val out = File(System.getProperty("screens") ?: "target/screens")
    private var shot = 0

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        grantStorage(app)
        placeDocuments()
        createProviders(app)

        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            val component = intent.component ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(component.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            idle(Duration.ofSeconds(1))
            val name = screenshot(activity)
            // The app may move on by a timer (splash, consent time-out): give it that time.
            var next = shadowOf(app).nextStartedActivity
            var waited = 0
            while (next == null && waited++ < 150) {
                idle(Duration.ofMillis(100))
                next = shadowOf(app).nextStartedActivity
            }
            if (next == null) {
                screenshot(activity, name)
                println("Start: ${cls.simpleName} waits for the user")
            }
            intent = next
        }
    }

    private fun grantStorage(app: Application) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    private fun placeDocuments() {
        val docs = System.getProperty("docs")?.takeIf { it.isNotBlank() }?.let(::File) ?: return
        val dest = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS).apply { mkdirs() }
        docs.listFiles()?.filter { it.isFile }?.forEach {
            it.copyTo(File(dest, it.name), overwrite = true)
            println("Start: placed ${it.name} in $dest")
        }
    }

    private fun createProviders(app: Application) {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach { p ->
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(p.name) as Class<out android.content.ContentProvider>
            Robolectric.buildContentProvider(cls).create(p)
        }
    }

    private fun idle(time: Duration) {
        shadowOf(Looper.getMainLooper()).idleFor(time)
    }

    private fun screenshot(activity: Activity, name: String? = null): String {
        val file = name ?: "%02d-%s.png".format(++shot, activity.javaClass.simpleName)
        val view = activity.window.decorView
        if (view.width == 0 || view.height == 0) return file
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        out.mkdirs()
        File(out, file).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Start: screen ${activity.javaClass.simpleName} -> ${File(out, file).absolutePath}")
        return file
    }
}
