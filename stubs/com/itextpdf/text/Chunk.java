// Part of the stand-in for iText 5 (com.itextpdf.text), which is AGPL and not used here: the members the app calls,
// laying out and writing real PDFs on android.graphics.pdf.PdfDocument (1 unit = 1 point).
package com.itextpdf.text;

public class Chunk {
    final String content;
    final Font font;

    public Chunk(String content, Font font) {
        this.content = content == null ? "" : content;
        this.font = font;
    }
}
