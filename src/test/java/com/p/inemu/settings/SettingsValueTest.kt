/*
 * Checks that a SettingsValueInt returns its default while the default store is released. Once the
 * store is open, a write reaches both the listeners and any other value with the same key.
 */
package com.p.inemu.settings

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsValueTest {

    @Test
    fun valueIsWrittenThroughTheDefaultStoreAndHeard() {
        Settings.defaultStore.release()
        val value = SettingsValueInt("count", 3)
        assertEquals("default before the store is opened", 3, value.value)

        Settings.defaultStore.init(RuntimeEnvironment.getApplication())
        val heard = mutableListOf<Any>()
        value.addListener { heard += it }
        value.value = 7

        // A second value with key "count" reads 7, not its default of 3, so the write went through
        // the store.
        assertEquals(7, SettingsValueInt("count", 3).value)
        assertEquals(listOf<Any>(7), heard)
    }
}
