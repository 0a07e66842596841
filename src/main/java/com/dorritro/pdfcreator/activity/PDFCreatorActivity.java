package com.dorritro.pdfcreator.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dorritro.pdfcreator.utils.PDFUtil;
import com.dorritro.pdfcreator.views.PDFBody;
import com.dorritro.pdfcreator.views.PDFFooterView;
import com.dorritro.pdfcreator.views.PDFHeaderView;
import com.dorritro.pdfcreator.views.PDFTableView;
import com.dorritro.pdfcreator.views.basic.PDFView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of a screen that turns views into an A4 PDF (595 x 842 points, 1 pixel = 1 point): the
 * subclass gives each page's header and footer and the body's elements; {@link #createPDF} spreads
 * the body over pages (a table continues row by row on the next page) and writes the file.
 */
public abstract class PDFCreatorActivity extends AppCompatActivity {
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;

    protected abstract PDFHeaderView getHeaderView(int pageIndex);

    protected abstract PDFFooterView getFooterView(int pageIndex);

    protected abstract PDFBody getBodyViews();

    /** Called with the written file when the user goes on from it. */
    protected abstract void onNextClicked(File savedPDFFile);

    /**
     * Writes the PDF to fileName + ".pdf" (a relative name lies under the app's files folder) and
     * tells the listener.
     */
    protected void createPDF(String fileName, PDFUtil.PDFUtilListener listener) {
        File target = new File(fileName + ".pdf");
        if (!target.isAbsolute()) {
            target = new File(getFilesDir(), target.getPath());
        }
        List<View> pages = new ArrayList<>();
        try {
            List<View> items = new ArrayList<>();
            for (PDFView view : getBodyViews().getChildViewList()) {
                if (view instanceof PDFTableView) {
                    for (PDFTableView.PDFTableRowView row : ((PDFTableView) view).getRows()) {
                        items.add(row.getView());
                    }
                } else {
                    items.add(view.getView());
                }
            }
            int next = 0;
            do {
                int pageIndex = pages.size();
                LinearLayout column = newColumn();
                FrameLayout page = new FrameLayout(this);
                page.setBackgroundColor(0xFFFFFFFF);
                page.addView(column);
                View header = getHeaderView(pageIndex).getView();
                View footer = getFooterView(pageIndex).getView();
                int space = PAGE_HEIGHT - heightOf(header) - heightOf(footer);
                addTo(column, header);
                int used = 0;
                int first = next;
                while (next < items.size()) {
                    int h = heightOf(items.get(next));
                    // An element taller than a whole page goes alone on its page, cut off.
                    if (used + h > space && next > first) break;
                    addTo(column, items.get(next++));
                    used += h;
                }
                addTo(page, footer);
                ((FrameLayout.LayoutParams) footer.getLayoutParams()).gravity = android.view.Gravity.BOTTOM;
                page.measure(View.MeasureSpec.makeMeasureSpec(PAGE_WIDTH, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(PAGE_HEIGHT, View.MeasureSpec.EXACTLY));
                page.layout(0, 0, PAGE_WIDTH, PAGE_HEIGHT);
                pages.add(page);
            } while (next < items.size());
        } catch (RuntimeException e) {
            if (listener != null) listener.pdfGenerationFailure(e);
            return;
        }
        PDFUtil.generatePDF(pages, PAGE_WIDTH, PAGE_HEIGHT, target, listener);
    }

    private LinearLayout newColumn() {
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        return column;
    }

    /** The height the view takes (with its margins) in a page-wide column. */
    private int heightOf(View view) {
        LinearLayout column = newColumn();
        addTo(column, view);
        column.measure(View.MeasureSpec.makeMeasureSpec(PAGE_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        column.removeView(view);
        return column.getMeasuredHeight();
    }

    private static void addTo(ViewGroup parent, View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view);
    }
}
