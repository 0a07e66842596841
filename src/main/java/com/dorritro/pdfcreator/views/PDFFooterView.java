package com.dorritro.pdfcreator.views;

import android.content.Context;

import com.dorritro.pdfcreator.views.basic.PDFVerticalView;

/** What stands at the bottom of every page. */
public class PDFFooterView extends PDFVerticalView {

    public PDFFooterView(Context context) {
        super(context);
    }
}
