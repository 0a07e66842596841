/*
 * Draws a horizontal rule as a plain View with a black background that fills its parent's width.
 */
package com.dorritro.pdfcreator.views.basic;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/** A full-width line (1 point high unless laid out otherwise), black unless coloured. */
public class PDFLineSeparatorView extends PDFView {

    public PDFLineSeparatorView(Context context) {
        View line = new View(context);
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        line.setBackgroundColor(Color.BLACK);
        setView(line);
    }

    /**
     * Narrows the return type so that colouring can be chained on the separator itself.
     */
    @Override
    public PDFLineSeparatorView setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        return this;
    }
}
