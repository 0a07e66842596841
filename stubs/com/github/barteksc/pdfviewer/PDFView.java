// Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer.PDFView), whose served build renders
// through an Android-only native library (renderer: plain stand-in). load() opens the document with the platform's
// android.graphics.pdf.PdfRenderer, shows the default page fitted to the view's width and reports it to the
// page-change and page-scroll listeners; swiping, zoom and annotations are not done. A document that cannot be
// opened shows nothing and reports nothing. A RelativeLayout, as the library's is: screens put fragments into it.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";
    private Bitmap pageBitmap;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file, null);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(null, assetName);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, 0, 0, null);
        }
    }

    /**
     * Renders just the requested page, once, on the calling thread; the library decodes in the
     * background and lays out every page for scrolling.
     */
    private void show(File file, int page, OnPageChangeListener onPageChange, OnPageScrollListener onPageScroll) {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int pageCount;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            pageCount = renderer.getPageCount();
            if (pageCount <= 0) {
                return;
            }
            page = Math.max(0, Math.min(page, pageCount - 1));
            try (PdfRenderer.Page p = renderer.openPage(page)) {
                int height = Math.max(1, Math.round((float) p.getHeight() * width / Math.max(1, p.getWidth())));
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                p.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                pageBitmap = bitmap;
            }
        } catch (IOException | RuntimeException | LinkageError e) { // LinkageError: a JVM without the platform's PDF natives
            Log.w(TAG, "cannot open " + file, e);
            return;
        }
        invalidate();
        if (onPageChange != null) onPageChange.onPageChanged(page, pageCount);
        if (onPageScroll != null) onPageScroll.onPageScrolled(page, 0f);
    }

    private File assetToFile(String assetName) throws IOException {
        File out = new File(getContext().getCacheDir(), "pdfview-" + new File(assetName).getName());
        try (InputStream in = getContext().getAssets().open(assetName); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
        }
        return out;
    }

    public class Configurator {
        private final File file;
        private final String assetName;
        private int defaultPage;
        private OnPageChangeListener onPageChange;
        private OnPageScrollListener onPageScroll;

        private Configurator(File file, String assetName) {
            this.file = file;
            this.assetName = assetName;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /**
         * Ignores its argument, as do the next three setters; the library applies them to swiping,
         * page direction, double-tap zoom and annotation drawing.
         */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            onPageScroll = listener;
            return this;
        }

        public void load() {
            File source = file;
            if (source == null) {
                try {
                    source = assetToFile(assetName);
                } catch (IOException e) {
                    Log.w(TAG, "cannot read asset " + assetName, e);
                    return;
                }
            }
            show(source, defaultPage, onPageChange, onPageScroll);
        }
    }
}
