// Part of the stand-in for iText 5 (com.itextpdf.text), which is AGPL and not used here: the members the app calls,
// laying out and writing real PDFs on android.graphics.pdf.PdfDocument (1 unit = 1 point).
package com.itextpdf.text;

import android.graphics.Color;

public class BaseColor {
    public static final BaseColor LIGHT_GRAY = new BaseColor(192, 192, 192);

    private final int argb;

    public BaseColor(int red, int green, int blue) {
        argb = Color.rgb(red, green, blue);
    }

    public int getRGB() {
        return argb;
    }
}
