// Part of the stand-in for iText 5 (com.itextpdf.text), which is AGPL and not used here: the members the app calls,
// laying out and writing real PDFs on android.graphics.pdf.PdfDocument (1 unit = 1 point).
// Ties a Document to the stream its PDF is written to when the document is closed.
package com.itextpdf.text.pdf;

import android.graphics.pdf.PdfDocument;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

import java.io.IOException;
import java.io.OutputStream;

public class PdfWriter {
    private final OutputStream out;

    private PdfWriter(OutputStream out) {
        this.out = out;
    }

    public static PdfWriter getInstance(Document document, OutputStream os) throws DocumentException {
        PdfWriter writer = new PdfWriter(os);
        document.addWriter(writer);
        return writer;
    }

    /** Called by Document.close(): writes the finished pages and closes the stream. */
    public void write(PdfDocument pdf) throws IOException {
        try {
            pdf.writeTo(out);
        } finally {
            out.close();
        }
    }
}
