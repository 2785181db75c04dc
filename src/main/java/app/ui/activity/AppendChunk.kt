/*
 * Appends a chunk to the viewer's text view after earlier text.
 */
package app.ui.activity

fun ActivityFileViewer.appendChunk(chunk: String) {
    binding.tvTxt.append(chunk)
}
