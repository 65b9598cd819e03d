// Stand-in for the PDF viewer's long-press callback (the viewer's renderer is native code for Android devices only).
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnLongPressListener {
    void onLongPress(MotionEvent e);
}
