// Part of the stand-in for iText 5 (com.itextpdf.text), which is AGPL and not used here: the members the app calls,
// laying out and writing real PDFs on android.graphics.pdf.PdfDocument (1 unit = 1 point).
// measure/draw are the stand-in's own layout hooks, used by Document, tables and cells.
package com.itextpdf.text;

import android.graphics.Canvas;

public interface Element {
    int ALIGN_UNDEFINED = -1;
    int ALIGN_LEFT = 0;
    int ALIGN_CENTER = 1;
    int ALIGN_RIGHT = 2;
    int ALIGN_JUSTIFIED = 3;
    int ALIGN_TOP = 4;
    int ALIGN_MIDDLE = 5;
    int ALIGN_BOTTOM = 6;
    int ALIGN_BASELINE = 7;

    /** Height this element takes when laid out in the given width. */
    float measure(float width);

    /** Draws the element with its top-left corner at (left, top), in the given width. */
    void draw(Canvas canvas, float left, float top, float width);
}
