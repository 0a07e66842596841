// Part of the stand-in for iText 5 (com.itextpdf.text), which is AGPL and not used here: the members the app calls,
// laying out and writing real PDFs on android.graphics.pdf.PdfDocument (1 unit = 1 point).
// A table cell holding a paragraph or an image, with 2-point padding like iText's default.
package com.itextpdf.text.pdf;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;

/**
 * Sizes and paints one table cell on an Android canvas, and lacks the colspan, rotation and
 * padding setters of iText's cell. height() uses the fixed height when set, else the larger of the
 * minimum height and the content height plus padding on both sides. draw() fills the background,
 * aligns the paragraph or image inside a clip to the cell, then strokes the border.
 */
public class PdfPCell {
    private static final float PADDING = 2;

    private final Paragraph paragraph;
    private final Image image;
    private int border = Rectangle.BOX;
    private float borderWidth = 0.5f;
    private float minimumHeight;
    private float fixedHeight;
    private int horizontalAlignment = Element.ALIGN_LEFT;
    private int verticalAlignment = Element.ALIGN_TOP;
    private BaseColor backgroundColor;

    PdfPCell() {
        this(null, null);
    }

    public PdfPCell(Paragraph paragraph) {
        this(paragraph, null);
    }

    public PdfPCell(Image image) {
        this(null, image);
    }

    private PdfPCell(Paragraph paragraph, Image image) {
        this.paragraph = paragraph;
        this.image = image;
    }

    public void setBorder(int border) {
        this.border = border;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setMinimumHeight(float minimumHeight) {
        this.minimumHeight = minimumHeight;
    }

    public void setFixedHeight(float fixedHeight) {
        this.fixedHeight = fixedHeight;
    }

    public void setHorizontalAlignment(int horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public void setVerticalAlignment(int verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public void setBackgroundColor(BaseColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    private float contentHeight(float width) {
        float inner = Math.max(1, width - 2 * PADDING);
        if (paragraph != null) return paragraph.measure(inner);
        if (image != null) return image.measure(inner);
        return 0;
    }

    float height(float width) {
        if (fixedHeight > 0) return fixedHeight;
        return Math.max(minimumHeight, contentHeight(width) + 2 * PADDING);
    }

    void draw(Canvas canvas, float left, float top, float width, float height) {
        if (backgroundColor != null) {
            Paint fill = new Paint();
            fill.setColor(backgroundColor.getRGB());
            canvas.drawRect(left, top, left + width, top + height, fill);
        }
        float inner = Math.max(1, width - 2 * PADDING);
        float free = height - 2 * PADDING - contentHeight(width);
        float y = top + PADDING + (verticalAlignment == Element.ALIGN_MIDDLE ? free / 2
                : verticalAlignment == Element.ALIGN_BOTTOM ? free : 0);
        canvas.save();
        canvas.clipRect(left, top, left + width, top + height);
        if (paragraph != null) {
            paragraph.draw(canvas, left + PADDING, y, inner, horizontalAlignment);
        } else if (image != null) {
            float w = image.getScaledWidth();
            float x = horizontalAlignment == Element.ALIGN_CENTER ? left + PADDING + (inner - w) / 2
                    : horizontalAlignment == Element.ALIGN_RIGHT ? left + PADDING + inner - w : left + PADDING;
            image.draw(canvas, x, y, w);
        }
        canvas.restore();
        if (border != Rectangle.NO_BORDER && borderWidth > 0) {
            Paint stroke = new Paint();
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(borderWidth);
            canvas.drawRect(left, top, left + width, top + height, stroke);
        }
    }
}
