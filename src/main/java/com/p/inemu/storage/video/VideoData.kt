package com.p.inemu.storage.video

import android.net.Uri

/**
 * One video item. Dates are in milliseconds; id and uri are null for a file MediaStore does not
 * know.
 */
data class VideoData(
    val id: Long?,
    val uri: Uri?,
    val title: String,
    val displayName: String,
    val path: String,
    val durationMs: Long,
    val dateAdded: Long?,
    val dateModified: Long?,
    val dateTaken: Long? = null
)
