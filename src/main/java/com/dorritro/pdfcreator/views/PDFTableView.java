package com.dorritro.pdfcreator.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorritro.pdfcreator.views.basic.PDFHorizontalView;
import com.dorritro.pdfcreator.views.basic.PDFVerticalView;
import com.dorritro.pdfcreator.views.basic.PDFView;

import java.util.ArrayList;
import java.util.List;

/**
 * A table: a header row, a first row, then the rows added. Cells share a row's width equally
 * until {@link #setColumnWidth} gives each column its share. A table longer than a page is
 * continued on the next page row by row.
 */
public class PDFTableView extends PDFVerticalView {
    private final List<PDFTableRowView> rows = new ArrayList<>();
    private int[] columnWidths;

    public PDFTableView(Context context, PDFTableRowView headerRow, PDFTableRowView firstRow) {
        super(context);
        addRow(headerRow);
        addRow(firstRow);
    }

    public PDFTableView addRow(PDFTableRowView row) {
        rows.add(row);
        addView(row);
        applyWidths(row);
        return this;
    }

    /** Each column's share of the row's width, in order (e.g. 20, 60, 20). */
    public PDFTableView setColumnWidth(int... widths) {
        columnWidths = widths;
        for (PDFTableRowView row : rows) {
            applyWidths(row);
        }
        return this;
    }

    public List<PDFTableRowView> getRows() {
        return rows;
    }

    private void applyWidths(PDFTableRowView row) {
        if (columnWidths == null) return;
        List<PDFView> cells = row.getChildViewList();
        for (int i = 0; i < cells.size() && i < columnWidths.length; i++) {
            View cell = cells.get(i).getView();
            ViewGroup.LayoutParams old = cell.getLayoutParams();
            int height = old != null ? old.height : LinearLayout.LayoutParams.WRAP_CONTENT;
            cell.setLayoutParams(new LinearLayout.LayoutParams(0, height, columnWidths[i]));
        }
    }

    /** One row of a table; cells added with {@link #addToRow} sit side by side. */
    public static class PDFTableRowView extends PDFHorizontalView {

        public PDFTableRowView(Context context) {
            super(context);
        }

        public PDFTableRowView addToRow(PDFView cell) {
            cell.getView().setLayoutParams(new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            addView(cell);
            return this;
        }
    }
}
