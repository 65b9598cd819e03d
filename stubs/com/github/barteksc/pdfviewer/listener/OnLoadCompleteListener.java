// Stand-in for the PDF viewer's load callback (the viewer's renderer is native code for Android devices only).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
