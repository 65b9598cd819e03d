// Stand-in for the PDF viewer's fit policy (the viewer's renderer is native code for Android devices only).
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH
}
