package com.p.inemu.storage.image

import android.net.Uri

/**
 * One image item. Dates are in milliseconds; id and uri are null for a file MediaStore does not
 * know.
 */
data class ImageData(
    val id: Long?,
    val uri: Uri?,
    val title: String,
    val displayName: String,
    val path: String,
    val dateAdded: Long?,
    val dateModified: Long?,
    val dateTaken: Long?
)
