// Stand-in for barteksc's AndroidPdfViewer OnPageChangeListener (not served here).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    /** page is zero-based. */
    void onPageChanged(int page, int pageCount);
}
