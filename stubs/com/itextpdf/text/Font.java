// Part of the stand-in for iText 5 (com.itextpdf.text), which is AGPL and not used here: the members the app calls,
// laying out and writing real PDFs on android.graphics.pdf.PdfDocument (1 unit = 1 point).
package com.itextpdf.text;

import com.itextpdf.text.pdf.BaseFont;

public class Font {
    public static final int NORMAL = 0;
    public static final int BOLD = 1;

    private final BaseFont baseFont;
    private final float size;
    private final int style;

    public Font(BaseFont baseFont, float size, int style) {
        this.baseFont = baseFont;
        this.size = size;
        this.style = style;
    }

    public float getSize() {
        return size;
    }

    public int getStyle() {
        return style;
    }
}
