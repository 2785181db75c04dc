/*
 * Small helpers: a list clear that skips empty lists, and charset detection that reads an
 * InputStream in 4096-byte chunks until the stream ends or the detector is done, falling back to
 * Windows-1251 when no charset is found.
 */
package app.utils

import java.io.InputStream
import java.nio.charset.Charset

import org.mozilla.universalchardet.UniversalDetector

inline fun MutableList<out Any?>.clearIfNotEmpty(): Unit = if (isNotEmpty()) clear() else Unit

//detecting charset of a stream, using special library
fun detectEncoding(input: InputStream): Charset {
    val detector = UniversalDetector(null)
    val buf = ByteArray(4096)
    while (true) {
        val nread = input.read(buf)
        if (nread <= 0 || detector.isDone) break
        detector.handleData(buf,0,nread)
    }
    detector.dataEnd()

    val detectedCharset = detector.detectedCharset
    return if (detectedCharset != null) Charset.forName(detectedCharset) else Charset.forName("Windows-1251")
}
