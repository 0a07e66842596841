// Part of the stand-in for iText 5 (com.itextpdf.text), which is AGPL and not used here: the members the app calls,
// laying out and writing real PDFs on android.graphics.pdf.PdfDocument (1 unit = 1 point).
// Text is laid out with StaticLayout; a null font means 12-point normal.
package com.itextpdf.text;

import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;

public class Paragraph implements Element {
    static final float DEFAULT_SIZE = 12;

    private final List<Chunk> chunks = new ArrayList<>();
    private final Font font;
    private int alignment = ALIGN_UNDEFINED;

    public Paragraph() {
        this(null, null);
    }

    public Paragraph(String text, Font font) {
        this.font = font;
        if (text != null && !text.isEmpty()) {
            chunks.add(new Chunk(text, font));
        }
    }

    public boolean add(Chunk chunk) {
        return chunks.add(chunk);
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /** Lays the text out; horizontal is the Element alignment to use when the paragraph sets none. */
    private StaticLayout layout(float width, int horizontal) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (Chunk c : chunks) {
            int start = text.length();
            text.append(c.content);
            if (c.font != null) {
                text.setSpan(new AbsoluteSizeSpan(Math.round(c.font.getSize())), start, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if ((c.font.getStyle() & Font.BOLD) != 0) {
                    text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(font != null ? font.getSize() : DEFAULT_SIZE);
        if (font != null && (font.getStyle() & Font.BOLD) != 0) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        int align = alignment == ALIGN_LEFT || alignment == ALIGN_CENTER || alignment == ALIGN_RIGHT ? alignment : horizontal;
        Layout.Alignment a = align == ALIGN_CENTER ? Layout.Alignment.ALIGN_CENTER
                : align == ALIGN_RIGHT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, (int) width))
                .setAlignment(a).build();
    }

    @Override
    public float measure(float width) {
        return layout(width, ALIGN_LEFT).getHeight();
    }

    @Override
    public void draw(Canvas canvas, float left, float top, float width) {
        draw(canvas, left, top, width, ALIGN_LEFT);
    }

    /** Draws in a table cell, whose horizontal alignment applies when the paragraph sets none. */
    public void draw(Canvas canvas, float left, float top, float width, int horizontal) {
        StaticLayout layout = layout(width, horizontal);
        canvas.save();
        canvas.translate(left, top);
        layout.draw(canvas);
        canvas.restore();
    }
}
