/*
 * Draws each already laid-out page view onto a new PdfDocument page of the given size, in list
 * order, and writes the document to the target file. It then tells the optional listener: success
 * with the file only when every step passed, otherwise failure with the exception, after deleting
 * any partial file.
 */
package com.dorritro.pdfcreator.utils;

import android.graphics.pdf.PdfDocument;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Writes laid-out page views into a PDF file with Android's PdfDocument, one view per page
 * (1 pixel = 1 point).
 */
public class PDFUtil {

    public interface PDFUtilListener {
        void pdfGenerationSuccess(File savedPDFFile);

        void pdfGenerationFailure(Exception exception);
    }

    /** Page views must already be measured and laid out at the page size. */
    public static void generatePDF(List<View> pages, int pageWidth, int pageHeight, File target,
                                   PDFUtilListener listener) {
        PdfDocument document = null;
        try {
            // Made absolute first so that a bare relative name still yields a parent folder to
            // create.
            File parent = target.getAbsoluteFile().getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            document = new PdfDocument();
            for (int i = 0; i < pages.size(); i++) {
                // Page numbers start at 1.
                PdfDocument.Page page = document.startPage(
                        new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, i + 1).create());
                pages.get(i).draw(page.getCanvas());
                document.finishPage(page);
            }
            try (FileOutputStream out = new FileOutputStream(target)) {
                document.writeTo(out);
            }
        } catch (Exception e) {
            // Removes a half-written file so that a failure leaves nothing behind.
            target.delete();
            if (listener != null) listener.pdfGenerationFailure(e);
            return;
        } finally {
            // Runs on both the success and the failure path, so the document is always closed.
            if (document != null) document.close();
        }
        if (listener != null) listener.pdfGenerationSuccess(target);
    }
}
