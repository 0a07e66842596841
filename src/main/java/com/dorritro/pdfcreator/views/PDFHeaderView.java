package com.dorritro.pdfcreator.views;

import android.content.Context;

import com.dorritro.pdfcreator.views.basic.PDFVerticalView;

/** What stands at the top of every page. */
public class PDFHeaderView extends PDFVerticalView {

    public PDFHeaderView(Context context) {
        super(context);
    }
}
