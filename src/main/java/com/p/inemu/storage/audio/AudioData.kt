package com.p.inemu.storage.audio

import android.net.Uri

/**
 * One audio item. Dates are in milliseconds; id and uri are null for a file MediaStore does not
 * know.
 */
data class AudioData(
    val id: Long?,
    val uri: Uri?,
    val title: String,
    val displayName: String,
    val path: String,
    val durationMs: Long,
    val dateAdded: Long?,
    val dateModified: Long?,
    val dateTaken: Long? = null,
    val isMusic: Boolean = false
)
