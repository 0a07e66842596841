// Part of the stand-in for iText 5 (com.itextpdf.text), which is AGPL and not used here: the members the app calls,
// laying out and writing real PDFs on android.graphics.pdf.PdfDocument (1 unit = 1 point).
// Cells fill the columns row by row; a row is as tall as its tallest cell. An unfinished last row is left out,
// as in iText.
package com.itextpdf.text.pdf;

import android.graphics.Canvas;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PdfPTable implements Element {
    private final int columns;
    private float[] relativeWidths;
    private float widthPercentage = 80;
    private int horizontalAlignment = ALIGN_CENTER;
    private final PdfPCell defaultCell = new PdfPCell();
    private final List<PdfPCell> cells = new ArrayList<>();

    public PdfPTable(int numColumns) {
        columns = numColumns;
        relativeWidths = new float[numColumns];
        Arrays.fill(relativeWidths, 1);
    }

    public void setHorizontalAlignment(int horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public void setWidthPercentage(float widthPercentage) {
        this.widthPercentage = widthPercentage;
    }

    public void setWidths(float[] widths) throws DocumentException {
        if (widths.length != columns) {
            throw new DocumentException("Wrong number of columns.");
        }
        relativeWidths = widths.clone();
    }

    public void setWidths(int[] widths) throws DocumentException {
        float[] w = new float[widths.length];
        for (int i = 0; i < widths.length; i++) w[i] = widths[i];
        setWidths(w);
    }

    /**
     * Settings made on this default cell change nothing in this stub, because cells come in only
     * through addCell(PdfPCell) and are drawn as given; in iText the default cell sets the look of
     * cells added from text or phrases.
     */
    public PdfPCell getDefaultCell() {
        return defaultCell;
    }

    public void addCell(PdfPCell cell) {
        cells.add(cell);
    }

    private float[] columnWidths(float tableWidth) {
        float sum = 0;
        for (float w : relativeWidths) sum += w;
        float[] out = new float[columns];
        for (int i = 0; i < columns; i++) out[i] = sum > 0 ? tableWidth * relativeWidths[i] / sum : tableWidth / columns;
        return out;
    }

    private float rowHeight(int row, float[] widths) {
        float h = 0;
        for (int c = 0; c < columns; c++) h = Math.max(h, cells.get(row * columns + c).height(widths[c]));
        return h;
    }

    @Override
    public float measure(float width) {
        float[] widths = columnWidths(width * widthPercentage / 100);
        float h = 0;
        for (int row = 0; row < cells.size() / columns; row++) h += rowHeight(row, widths);
        return h;
    }

    @Override
    public void draw(Canvas canvas, float left, float top, float width) {
        float tableWidth = width * widthPercentage / 100;
        float x0 = horizontalAlignment == ALIGN_CENTER ? left + (width - tableWidth) / 2
                : horizontalAlignment == ALIGN_RIGHT ? left + width - tableWidth : left;
        float[] widths = columnWidths(tableWidth);
        float y = top;
        for (int row = 0; row < cells.size() / columns; row++) {
            float h = rowHeight(row, widths);
            float x = x0;
            for (int c = 0; c < columns; c++) {
                cells.get(row * columns + c).draw(canvas, x, y, widths[c], h);
                x += widths[c];
            }
            y += h;
        }
    }
}
