// Part of the stand-in for iText 5 (com.itextpdf.text), which is AGPL and not used here: the members the app calls,
// laying out and writing real PDFs on android.graphics.pdf.PdfDocument (1 unit = 1 point).
package com.itextpdf.text.pdf.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Element;

public class LineSeparator implements Element {
    private final float lineWidth;
    private final float percentage;
    private final BaseColor color;
    private final int alignment;
    private final float offset;

    public LineSeparator(float lineWidth, float percentage, BaseColor lineColor, int align, float offset) {
        this.lineWidth = lineWidth;
        this.percentage = percentage;
        this.color = lineColor;
        this.alignment = align;
        this.offset = offset;
    }

    @Override
    public float measure(float width) {
        return lineWidth + 2 * Math.abs(offset) + 2;
    }

    @Override
    public void draw(Canvas canvas, float left, float top, float width) {
        float w = width * percentage / 100;
        float x = alignment == ALIGN_CENTER ? left + (width - w) / 2 : alignment == ALIGN_RIGHT ? left + width - w : left;
        float y = top + 1 + Math.abs(offset) + lineWidth / 2 - offset;
        Paint paint = new Paint();
        paint.setColor(color != null ? color.getRGB() : 0xFF000000);
        paint.setStrokeWidth(lineWidth);
        canvas.drawLine(x, y, x + w, y, paint);
    }
}
