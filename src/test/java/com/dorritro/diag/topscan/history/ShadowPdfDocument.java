/*
 * Replaces the native side of PdfDocument with in-memory bitmaps so the app's PDF code can run
 * under Robolectric. Each page is drawn into a white ARGB bitmap: startPage creates it and hands
 * back a Page whose Canvas draws into it, and finishPage moves it into the finished list. writeTo
 * then writes the whole PDF 1.4 file into a byte buffer: a catalog, a page tree, three objects per
 * finished page, and finally the xref table and trailer. The field current links startPage to the
 * finishPage that follows it. A page must therefore be finished before the next one starts, and
 * before writeTo, for it to appear in the file.
 */
package com.dorritro.diag.topscan.history;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

/**
 * Stands in for the native half of android.graphics.pdf.PdfDocument, which Robolectric has in
 * neither its legacy nor its NATIVE graphics mode (a PdfDocument there counts as closed from its
 * start): each page's Canvas draws into a Bitmap, and writeTo writes a PDF 1.4 file whose pages
 * hold those pictures (RGB, Flate), one per page, at the page size the app asked for.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Finished page bitmaps in order; the bitmap at index i becomes PDF objects 3+3i to 5+3i.
     */
    private final List<Bitmap> pages = new ArrayList<>();
    /**
     * Filled at startPage, not at finishPage, so getPages counts a page that has been started but
     * not yet finished.
     */
    private final List<PdfDocument.PageInfo> infos = new ArrayList<>();
    /**
     * Bitmap of the page being drawn; set by startPage and cleared by finishPage.
     */
    private Bitmap current;

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) throws Exception {
        // ARGB_8888 matches the packed-int pixels that writeTo reads back; the PageInfo size
        // becomes both the bitmap size and the page's MediaBox.
        current = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        // A new bitmap is all zero, and writeTo drops alpha, so without this fill every undrawn
        // area would come out black instead of white.
        current.eraseColor(Color.WHITE);
        // Page has no public constructor, so the Page is built through reflection around a Canvas
        // that draws into current.
        Constructor<PdfDocument.Page> c = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
        c.setAccessible(true);
        infos.add(info);
        return c.newInstance(new Canvas(current), info);
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // The page argument is ignored; the bitmap finished is always the one the last startPage
        // made.
        pages.add(current);
        current = null;
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        // Returns a copy, so callers cannot change the list this shadow keeps.
        return new ArrayList<>(infos);
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        // The file is assembled in memory so that each object's byte offset, needed for the xref
        // table, is simply pdf.size() at that moment.
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(pdf, "%PDF-1.4\n");
        int n = pages.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // Page i is object 3+3i, so two pages give "3 0 R 6 0 R ".
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        // Object numbers come from the order of these calls (catalog 1, page tree 2), which must
        // match the references written into the strings.
        object(pdf, offsets, "<< /Type /Catalog /Pages 2 0 R >>");
        object(pdf, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>");
        for (int i = 0; i < n; i++) {
            Bitmap b = pages.get(i);
            int w = b.getWidth(), h = b.getHeight();
            // For page i the page object is 3+3i, its content stream 4+3i and its image 5+3i; for
            // i=1 that is 6, 7 and 8.
            object(pdf, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im0 "
                    + (5 + 3 * i) + " 0 R >> >> /Contents " + (4 + 3 * i) + " 0 R >>");
            // The cm matrix scales the image's unit square to w by h at the origin, and q/Q keep
            // that change local; /Length is the byte count of this ASCII text.
            byte[] content = ("q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q").getBytes(StandardCharsets.US_ASCII);
            stream(pdf, offsets, "<< /Length " + content.length + " >>", content);
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            // Closing the deflater at the end of the try block writes the last compressed bytes
            // into raw before toByteArray reads it.
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                int[] row = new int[w];
                byte[] rgb = new byte[w * 3];
                for (int y = 0; y < h; y++) {
                    b.getPixels(row, 0, w, 0, y, w, 1);
                    for (int x = 0; x < w; x++) {
                        // Pixels are packed ARGB ints, and the byte cast keeps the low 8 bits:
                        // 0xFF336699 becomes 0x33, 0x66, 0x99, and alpha is dropped.
                        rgb[3 * x] = (byte) (row[x] >> 16);
                        rgb[3 * x + 1] = (byte) (row[x] >> 8);
                        rgb[3 * x + 2] = (byte) row[x];
                    }
                    z.write(rgb);
                }
            }
            byte[] image = raw.toByteArray();
            // /Length is the size of the compressed bytes, not w*h*3.
            stream(pdf, offsets, "<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + image.length + " >>", image);
        }
        // startxref must point at the byte where the "xref" keyword begins.
        int xref = pdf.size();
        // The count includes the free object 0; one page makes 5 objects, so the section reads "0
        // 6".
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int o : offsets) {
            // Each entry is exactly 20 bytes (a 10-digit offset, a 5-digit generation, "n", a
            // space and a newline), as the fixed-width table requires.
            table.append(String.format("%010d 00000 n \n", o));
        }
        table.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(pdf, table.toString());
        pdf.writeTo(out);
    }

    private static void object(ByteArrayOutputStream pdf, List<Integer> offsets, String body) throws IOException {
        // The offset is recorded before writing, so it points at "N 0 obj"; N is the list size
        // after the add, so numbering starts at 1.
        offsets.add(pdf.size());
        write(pdf, offsets.size() + " 0 obj\n" + body + "\nendobj\n");
    }

    private static void stream(ByteArrayOutputStream pdf, List<Integer> offsets, String dict, byte[] data) throws IOException {
        // Uses the same numbering as object(); the data bytes are copied as they are between the
        // stream keywords.
        offsets.add(pdf.size());
        write(pdf, offsets.size() + " 0 obj\n" + dict + "\nstream\n");
        pdf.write(data);
        write(pdf, "\nendstream\nendobj\n");
    }

    private static void write(ByteArrayOutputStream pdf, String s) throws IOException {
        // ISO-8859-1 turns each char into one byte, so the offsets stay in step with the
        // characters written.
        pdf.write(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
