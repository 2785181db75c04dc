package app.utils

object Utils {
    /**
     * The suffixes the storage scans accept: the document types of FileType.ALL and the image
     * types of FileType.PHOTO (screenshots), in that order.
     */
    val allowedExtensions: List<String> = FileType.ALL.ends + FileType.PHOTO.ends
}
