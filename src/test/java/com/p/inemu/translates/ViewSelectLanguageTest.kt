/*
 * Checks that ViewSelectLanguage shows one item per known locale and moves the check mark to the
 * tapped item. The current locale changes only when applySelectedLanguage is called. The JVM
 * default is set to English for the test and restored afterwards.
 */
package com.p.inemu.translates

import androidx.appcompat.app.AppCompatActivity
import com.p.inemu.settings.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewSelectLanguageTest {

    @Test
    fun tappedLanguageIsTheOnlyCheckedOneAndIsSetWhenApplied() {
        val jvmDefault = java.util.Locale.getDefault()
        try {
            java.util.Locale.setDefault(java.util.Locale.ENGLISH)
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            Settings.defaultStore.release()
            Locales.init(activity)
            val view = ViewSelectLanguage(activity)
            val items = (0 until view.container.childCount).map { view.container.getChildAt(it) as ViewSelectLanguageItem }
            val fr = Locales.localesList.indexOfFirst { it.code == "fr" }
            assertEquals(Locales.localesList.size, items.size)
            // This relies on the current language, English, being the first item.
            assertTrue("the current language starts checked", items[0].binding.check.isChecked)

            // The tap goes to the item's clickable area, not to the check box itself.
            items[fr].binding.clickable.performClick()
            assertEquals(listOf(fr), items.indices.filter { items[it].binding.check.isChecked })
            // Tapping only moves the check; the current locale stays "en" until the selection is
            // applied.
            assertEquals("en", Locales.currentLocaleCode)

            view.applySelectedLanguage()
            assertEquals("fr", Locales.currentLocaleCode)
        } finally {
            java.util.Locale.setDefault(jvmDefault)
        }
    }
}
