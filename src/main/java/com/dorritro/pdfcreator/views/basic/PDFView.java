package com.dorritro.pdfcreator.views.basic;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One element of a generated PDF page: wraps the Android view that draws it (sizes are in PDF
 * points, 1 pixel = 1 point) and the child elements added to it.
 */
public class PDFView {
    private View view;
    private final List<PDFView> childViewList = new ArrayList<>();

    public PDFView setView(View view) {
        this.view = view;
        return this;
    }

    public View getView() {
        return view;
    }

    public List<PDFView> getChildViewList() {
        return childViewList;
    }

    /** Adds the child element, and its view to this element's view when that is a ViewGroup. */
    public PDFView addView(PDFView child) {
        childViewList.add(child);
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(child.getView());
        }
        return this;
    }

    public PDFView setLayout(ViewGroup.LayoutParams layoutParams) {
        view.setLayoutParams(layoutParams);
        return this;
    }

    public PDFView setPadding(int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
        return this;
    }

    public PDFView setBackgroundColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }
}
