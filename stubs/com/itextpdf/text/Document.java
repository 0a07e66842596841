// Part of the stand-in for iText 5 (com.itextpdf.text), which is AGPL and not used here: the members the app calls,
// laying out and writing real PDFs on android.graphics.pdf.PdfDocument (1 unit = 1 point).
// Elements are placed top to bottom inside the margins; one that does not fit on a page that already holds
// something goes to a new page. A page size set with setPageSize applies from the next page, and newPage() on an
// empty page does nothing. close() writes the PDF to the PdfWriter's stream.
package com.itextpdf.text;

import android.graphics.pdf.PdfDocument;

import com.itextpdf.text.pdf.PdfWriter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public class Document {
    private Rectangle pageSize;
    private final float marginLeft, marginRight, marginTop, marginBottom;
    private final List<PdfWriter> writers = new ArrayList<>();
    private boolean open;
    private PdfDocument pdf;
    private PdfDocument.Page page;
    private Rectangle currentPageSize;
    private int pageCount;
    private float y;
    private boolean pageHasContent;

    public Document(Rectangle pageSize, float marginLeft, float marginRight, float marginTop, float marginBottom) {
        this.pageSize = pageSize;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
    }

    /** Called by PdfWriter.getInstance. */
    public void addWriter(PdfWriter writer) {
        writers.add(writer);
    }

    public void open() {
        if (!open) {
            pdf = new PdfDocument();
            open = true;
        }
    }

    public boolean isOpen() {
        return open;
    }

    public boolean setPageSize(Rectangle pageSize) {
        this.pageSize = pageSize;
        return true;
    }

    public Rectangle getPageSize() {
        return pageSize;
    }

    public boolean newPage() {
        if (page != null && pageHasContent) {
            finishPage();
        }
        return true;
    }

    public boolean add(Element element) throws DocumentException {
        if (!open) {
            throw new DocumentException("The document is not open.");
        }
        startPageIfNone();
        float width = currentPageSize.getWidth() - marginLeft - marginRight;
        float height = element.measure(width);
        float bottom = currentPageSize.getHeight() - marginBottom;
        if (pageHasContent && y + height > bottom + 0.5f) {
            finishPage();
            startPageIfNone();
            width = currentPageSize.getWidth() - marginLeft - marginRight;
            height = element.measure(width);
        }
        element.draw(page.getCanvas(), marginLeft, y, width);
        y += height;
        pageHasContent = true;
        return true;
    }

    public void close() {
        if (!open) {
            return;
        }
        open = false;
        if (pageCount == 0) {
            startPageIfNone();
        }
        if (page != null) {
            finishPage();
        }
        try {
            for (PdfWriter writer : writers) {
                writer.write(pdf);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            pdf.close();
        }
    }

    private void startPageIfNone() {
        if (page == null) {
            currentPageSize = pageSize;
            pageCount++;
            page = pdf.startPage(new PdfDocument.PageInfo.Builder(Math.max(1, Math.round(pageSize.getWidth())),
                    Math.max(1, Math.round(pageSize.getHeight())), pageCount).create());
            y = marginTop;
            pageHasContent = false;
        }
    }

    private void finishPage() {
        pdf.finishPage(page);
        page = null;
    }
}
