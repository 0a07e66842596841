// Part of the stand-in for iText 5 (com.itextpdf.text), which is AGPL and not used here: the members the app calls,
// laying out and writing real PDFs on android.graphics.pdf.PdfDocument (1 unit = 1 point).
package com.itextpdf.text.pdf.codec;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Image;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PngImage {
    public static Image getImage(InputStream is) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = is.read(buf)) > 0; ) bytes.write(buf, 0, n);
        try {
            return Image.getInstance(bytes.toByteArray());
        } catch (BadElementException e) {
            throw new IOException(e);
        }
    }
}
