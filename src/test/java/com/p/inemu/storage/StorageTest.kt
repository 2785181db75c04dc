/*
 * Checks that the image query keeps only rows whose files exist and builds its selection inline.
 * It also checks that LegacyStorage.toMedia replaces an existing file and passes the new one to
 * the media scanner.
 */
package com.p.inemu.storage

import android.os.Environment
import org.robolectric.RuntimeEnvironment
import com.p.inemu.storage.image.Image
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaScannerConnection
import java.io.File

/**
 * Robolectric has no MediaStore provider, so the image query runs against [MediaRows].
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StorageTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun imageQueryListsTheRowsWhoseFilesExist() {
        val dir = File(Environment.getExternalStorageDirectory(), "DCIM").apply { mkdirs() }
        val present = File(dir, "a.jpg").apply { writeText("x") }
        MediaRows.rows = listOf(
            mapOf("_id" to 5L, "title" to "a", "_display_name" to "a.jpg", "_data" to present.absolutePath,
                "date_added" to 1500L, "date_modified" to 1600L, "datetaken" to 1700L),
            mapOf("_id" to 6L, "title" to "gone", "_display_name" to "gone.jpg", "_data" to File(dir, "gone.jpg").absolutePath)
        )
        // The provider is registered after the rows are set; it reads rows only when queried.
        Robolectric.setupContentProvider(MediaRows::class.java, "media")

        // The phrase contains an apostrophe, which becomes a space in the selection, because here
        // the path and phrase are written into the selection text instead of being bound.
        val list = Image.query(context, relativePath = "DCIM", searchPhrase = "it's")!!

        assertEquals(1, list.size)
        with(list[0]) {
            assertEquals(5L, id)
            assertEquals("content://media/external_primary/images/media/5", uri.toString())
            assertEquals(present.absolutePath, path)
            // date_added 1500 is multiplied by 1000, while datetaken 1700 is kept as stored.
            assertEquals(1_500_000L, dateAdded)
            assertEquals(1700L, dateTaken)
        }
        assertEquals("_data LIKE '${dir.absolutePath}/%' AND title LIKE '%it s%'", MediaRows.lastSelection)
    }

    @Test
    fun legacyToMediaReplacesTheFileAndScansIt() {
        val dir = File(context.cacheDir, "out")
        // A file with the same name and older content already exists, so the write has to replace
        // it.
        File(dir, "n.txt").apply { dir.mkdirs(); writeText("old content") }

        // The lambda gets the output stream. The returned file holds only its two bytes, and its
        // path is recorded by the shadow media scanner.
        val file = LegacyStorage.toMedia(context, "n.txt", dir.absolutePath) { it.write(byteArrayOf(1, 2)) }!!

        assertArrayEquals(byteArrayOf(1, 2), file.readBytes())
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.absolutePath))
    }
}
