// Stand-in for the PDF viewer's page-change callback (the viewer's renderer is native code for Android devices only).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
