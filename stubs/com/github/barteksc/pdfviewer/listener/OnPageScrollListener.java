// Part of the stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer), whose served build renders through an
// Android-only native library (renderer: plain stand-in).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
