/*
 * Checks the audio and video queries against MediaRows: which rows survive, how missing columns
 * fall back, and what selection is sent. Before each test the provider is registered under the
 * "media" authority. Each test then sets the rows it serves and reads back the last selection and
 * cursor.
 */
package com.p.inemu.storage

import android.os.Environment
import com.p.inemu.storage.audio.Audio
import com.p.inemu.storage.audio.AudioData
import com.p.inemu.storage.video.Video
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** The queries run against [MediaRows], which stands in for MediaStore's provider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AudioVideoQueryTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The video test counts files under this directory as primary storage and files elsewhere as
     * other storage.
     */
    private val primary = Environment.getExternalStorageDirectory()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(MediaRows::class.java, "media")
    }

    @Test
    fun audioQueryReadsEachExistingRowsFieldsWithNameFallbacks() {
        val dir = File(primary, "Music/Rec").apply { mkdirs() }
        val song = File(dir, "song.mp3").apply { writeText("x") }
        val bare = File(dir, "bare.ogg").apply { writeText("x") }
        // Row 3 fills every column and row 4 has only an id and a path. Row 5 points at a file
        // that was never written, so the query must drop it.
        MediaRows.rows = listOf(
            mapOf("_id" to 3L, "title" to "Song", "_display_name" to "Song.mp3", "_data" to song.absolutePath,
                "duration" to 61_000L, "date_added" to 10L, "date_modified" to 20L, "datetaken" to 30L, "is_music" to 1),
            mapOf("_id" to 4L, "_data" to bare.absolutePath),
            mapOf("_id" to 5L, "title" to "gone", "_data" to File(dir, "gone.mp3").absolutePath)
        )

        // The phrase contains a percent sign, which is changed to a space before it is bound (see
        // the last assertion).
        val list = Audio.query(context, relativePath = "Music/Rec", searchPhrase = "50%")!!

        val base = "content://media/external_primary/audio/media"
        // Dates added and modified come back multiplied by 1000 (10 becomes 10_000), while
        // datetaken stays 30. Row 4 takes its title from the file name without its extension
        // ("bare") and its display name from the file name. Its missing numbers become 0 and
        // is_music becomes false.
        assertEquals(listOf(
            AudioData(3L, android.net.Uri.parse("$base/3"), "Song", "Song.mp3", song.absolutePath, 61_000L,
                10_000L, 20_000L, 30L, true),
            AudioData(4L, android.net.Uri.parse("$base/4"), "bare", "bare.ogg", bare.absolutePath, 0L,
                0L, 0L, 0L, false)
        ), list)
        // The filters are bound as arguments: the path prefix dir/% and the phrase wrapped in %,
        // with its own % replaced by a space.
        assertEquals("_data LIKE ? AND title LIKE ?", MediaRows.lastSelection)
        assertEquals(listOf("${dir.absolutePath}/%", "%50 %"), MediaRows.lastSelectionArgs)
    }

    @Test
    fun videoQueryOfOtherStorageKeepsOnlyFilesOutsideThePrimaryOne() {
        val onPrimary = File(primary, "Movies/a.mp4").apply { parentFile!!.mkdirs(); writeText("x") }
        // The app's private directory lies outside the external storage directory, so this file
        // counts as other storage.
        val onCard = File(context.getDir("card", 0), "b.mp4").apply { writeText("x") }
        MediaRows.rows = listOf(
            mapOf("_id" to 6L, "title" to "a", "_display_name" to "a.mp4", "_data" to onPrimary.absolutePath),
            mapOf("_id" to 7L, "title" to "b", "_display_name" to "b.mp4", "_data" to onCard.absolutePath,
                "duration" to 5_000L, "date_added" to 1L, "date_modified" to 2L)
        )

        val list = Video.query(context, fromPrimaryStorage = false, fromOtherStorage = true)!!

        assertEquals(1, list.size)
        with(list[0]) {
            // For this query the URI uses the external volume, not external_primary as in the
            // audio query with a relative path.
            assertEquals("content://media/external/video/media/7", uri.toString())
            assertEquals(listOf("b", "b.mp4", onCard.absolutePath), listOf(title, displayName, path))
            assertEquals(listOf(5_000L, 1_000L, 2_000L), listOf(durationMs, dateAdded, dateModified))
        }
        // No path or phrase was given, so the selection is empty. The primary-storage row is
        // therefore dropped after the rows are read, not by the provider.
        assertEquals("", MediaRows.lastSelection)
    }

    @Test
    fun queriesThatFindNothingCloseTheirCursor() {
        val file = File(primary, "Movies/none.mp4")
        val uri = android.net.Uri.parse("content://media/external/video/media/9")
        val queries = listOf<() -> Any?>(
            { Audio.query(context) }, { Audio.queryByFile(context, file) }, { Audio.queryByUri(context, uri) },
            { Video.query(context) }, { Video.queryByFile(context, file) }, { Video.queryByUri(context, uri) })
        // No rows; then a row without an id, which the by-file queries cannot use.
        listOf(emptyList(), listOf(mapOf("_data" to file.absolutePath))).forEach { rows ->
            MediaRows.rows = rows
            // Each query runs once against no rows and once against a single row without _id. In
            // both cases the cursor it opened must be closed when it returns.
            queries.forEach { query ->
                MediaRows.lastCursor = null
                // With no rows every query returns null; with the id-less row only the closing is
                // checked.
                if (rows.isEmpty()) assertNull(query()) else query()
                assertTrue(MediaRows.lastCursor!!.isClosed)
            }
        }
    }
}
