package com.dorritro.pdfcreator.views;

import com.dorritro.pdfcreator.views.basic.PDFView;

import java.util.ArrayList;
import java.util.List;

/** The report's body: its elements in order, spread over as many pages as they need. */
public class PDFBody {
    private final List<PDFView> childViewList = new ArrayList<>();

    public PDFBody addView(PDFView view) {
        childViewList.add(view);
        return this;
    }

    public List<PDFView> getChildViewList() {
        return childViewList;
    }
}
