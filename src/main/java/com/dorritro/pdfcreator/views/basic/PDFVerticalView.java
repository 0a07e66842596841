package com.dorritro.pdfcreator.views.basic;

import android.content.Context;
import android.widget.LinearLayout;

/** A column: its children are laid out one under another in a vertical LinearLayout. */
public class PDFVerticalView extends PDFView {

    public PDFVerticalView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setView(layout);
    }

    @Override
    public LinearLayout getView() {
        return (LinearLayout) super.getView();
    }
}
