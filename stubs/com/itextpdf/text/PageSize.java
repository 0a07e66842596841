// Part of the stand-in for iText 5 (com.itextpdf.text), which is AGPL and not used here: the members the app calls,
// laying out and writing real PDFs on android.graphics.pdf.PdfDocument (1 unit = 1 point).
package com.itextpdf.text;

public class PageSize {
    /** 210 x 297 mm in points. */
    public static final Rectangle A4 = new Rectangle(595, 842);
}
