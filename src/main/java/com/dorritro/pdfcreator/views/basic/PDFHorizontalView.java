package com.dorritro.pdfcreator.views.basic;

import android.content.Context;
import android.widget.LinearLayout;

/** A row: its children are laid out side by side in a horizontal LinearLayout. */
public class PDFHorizontalView extends PDFView {

    public PDFHorizontalView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setView(layout);
    }

    @Override
    public LinearLayout getView() {
        return (LinearLayout) super.getView();
    }
}
