/*
 * Wraps a black, full-width TextView whose size comes from a fixed scale; the setters return this
 * for chaining.
 */
package com.dorritro.pdfcreator.views.basic;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Text in one of the report's sizes (in points). */
public class PDFTextView extends PDFView {

    public enum PDF_TEXT_SIZE {
        /**
         * The values are pixels, which equal PDF points here; for example, H2 draws 18-point text.
         */
        SMALL(9), P(10), H4(13), H2(18);

        private final float size;

        PDF_TEXT_SIZE(float size) {
            this.size = size;
        }

        public float getSize() {
            return size;
        }
    }

    public PDFTextView(Context context, PDF_TEXT_SIZE textSize) {
        TextView textView = new TextView(context);
        // Pixel units bypass the screen's density and font scaling, so the printed size stays the
        // enum value on every device.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.getSize());
        textView.setTextColor(Color.BLACK);
        // Drops the extra font spacing above and below the text, so a line's height sits closer to
        // its text size.
        textView.setIncludeFontPadding(false);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setView(textView);
    }

    @Override
    public TextView getView() {
        return (TextView) super.getView();
    }

    public PDFTextView setText(CharSequence text) {
        getView().setText(text);
        return this;
    }

    public PDFTextView setTextColor(int color) {
        getView().setTextColor(color);
        return this;
    }
}
