// Stand-in for barteksc's AndroidPdfViewer OnErrorListener (not served here).
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
