// Part of the stand-in for iText 5 (com.itextpdf.text), which is AGPL and not used here: the members the app calls,
// laying out and writing real PDFs on android.graphics.pdf.PdfDocument (1 unit = 1 point).
// The named font is not embedded: text is drawn with the device's default typeface, which covers CJK.
package com.itextpdf.text.pdf;

import com.itextpdf.text.DocumentException;

import java.io.IOException;

public class BaseFont {
    private final String name;
    private final String encoding;

    private BaseFont(String name, String encoding) {
        this.name = name;
        this.encoding = encoding;
    }

    public static BaseFont createFont(String name, String encoding, boolean embedded) throws DocumentException, IOException {
        return new BaseFont(name, encoding);
    }
}
