/*
 * Checks that Locales uses the JVM default language while none is chosen, reads a chosen language
 * back from a reopened settings store, and applies it to an activity's configuration. The JVM
 * default is process-wide, so it is restored in finally.
 */
package com.p.inemu.translates

import android.app.Activity
import org.robolectric.RuntimeEnvironment
import com.p.inemu.settings.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocalesTest {

    @Test
    fun chosenLanguageIsStoredAndAppliedToActivities() {
        val context = RuntimeEnvironment.getApplication()
        val jvmDefault = java.util.Locale.getDefault()
        try {
            Settings.defaultStore.release()
            java.util.Locale.setDefault(java.util.Locale.GERMAN)
            Locales.init(context)
            assertEquals("device language while none is chosen", "de", Locales.currentLocaleCode)

            Locales.setCurrentLocale("fr")
            // Releasing and re-initialising the store shows that "fr" is read back from storage,
            // not kept only in memory.
            Settings.defaultStore.release()
            Locales.init(context)
            assertEquals("fr", Locales.currentLocale.language)

            val activity = Robolectric.buildActivity(Activity::class.java).create().get()
            // The activity's first configuration locale must then be French.
            Locales.initForContext(activity)
            assertEquals("fr", activity.resources.configuration.locales[0].language)
        } finally {
            java.util.Locale.setDefault(jvmDefault)
        }
    }
}
