/*
 * Collects page renderers and, on createPdf, runs build either posted to the main looper or on a
 * new thread. Build renders each page to a bitmap at the render size, scales it into an A4 page
 * measured in points, and writes saveDirectory/fileName.pdf. The file or the exception is posted
 * to the listener. Setters must be called before createPdf, because build reads the fields when it
 * runs. Renderers are disposed after every build, whether or not it succeeded.
 */
package com.taldavo.pdfmyxml;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.taldavo.pdfmyxml.viewRenderer.AbstractViewRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 把若干页面（AbstractViewRenderer）绘制后写成 A4 尺寸的 PDF 文件（基于 android.graphics.pdf.PdfDocument）
 */
public class PdfDocument {

    /**
     * A4 纸张方向
     */
    public enum A4_MODE {
        PORTRAIT, LANDSCAPE
    }

    public interface Callback {
        void onComplete(File file);

        void onError(Exception e);
    }

    /**
     * A4 尺寸，单位 point（1/72 英寸）
     */
    private static final int A4_WIDTH = 595;
    /**
     * 595 × 842 points is A4 at 72 points per inch.
     */
    private static final int A4_HEIGHT = 842;

    private final Context context;
    /**
     * Kept in add order; a page's index plus one is its PDF page number.
     */
    private final List<AbstractViewRenderer> pages = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Defaults match the page in points, so the default bitmap is 595 × 842 px; larger values give
     * more pixels scaled into the same page.
     */
    private int renderWidth = A4_WIDTH;
    private int renderHeight = A4_HEIGHT;
    private A4_MODE orientation = A4_MODE.PORTRAIT;
    private String fileName = "document";
    private File saveDirectory;
    private boolean inflateOnMainThread = true;
    private Callback listener;

    public PdfDocument(Context context) {
        this.context = context;
        // Defaults to the app's internal files directory.
        this.saveDirectory = context.getFilesDir();
    }

    public void addPage(AbstractViewRenderer page) {
        pages.add(page);
    }

    /**
     * 页面绘制宽度，像素
     */
    public void setRenderWidth(int renderWidth) {
        this.renderWidth = renderWidth;
    }

    /**
     * 页面绘制高度，像素
     */
    public void setRenderHeight(int renderHeight) {
        this.renderHeight = renderHeight;
    }

    public void setOrientation(A4_MODE orientation) {
        this.orientation = orientation;
    }

    /**
     * 文件名，不含 .pdf
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSaveDirectory(File saveDirectory) {
        this.saveDirectory = saveDirectory;
    }

    /**
     * 为 false 时页面在后台线程生成与绘制
     */
    public void setInflateOnMainThread(boolean inflateOnMainThread) {
        this.inflateOnMainThread = inflateOnMainThread;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    /**
     * 生成 PDF，结果在主线程回调
     */
    public void createPdf(Context context) {
        if (inflateOnMainThread) {
            // Posted rather than run directly, so build runs after the current main-thread
            // message; on the other branch each call starts a new thread, and renderers then
            // inflate and draw off the main thread.
            mainHandler.post(this::build);
        } else {
            new Thread(this::build, "pdfmyxml").start();
        }
    }

    private void build() {
        // Landscape swaps the sides, giving an 842 × 595 page.
        int pageWidth = orientation == A4_MODE.PORTRAIT ? A4_WIDTH : A4_HEIGHT;
        int pageHeight = orientation == A4_MODE.PORTRAIT ? A4_HEIGHT : A4_WIDTH;
        android.graphics.pdf.PdfDocument document = new android.graphics.pdf.PdfDocument();
        File file = new File(saveDirectory, fileName + ".pdf");
        try {
            // drawBitmap stretches the whole bitmap into this rectangle without keeping aspect
            // ratio, e.g. a 1190 × 1684 render is halved onto a 595 × 842 page.
            Rect dest = new Rect(0, 0, pageWidth, pageHeight);
            for (int i = 0; i < pages.size(); i++) {
                AbstractViewRenderer renderer = pages.get(i);
                Bitmap bitmap = renderer.render(renderWidth, renderHeight);
                android.graphics.pdf.PdfDocument.Page page = document.startPage(
                        new android.graphics.pdf.PdfDocument.PageInfo.Builder(pageWidth, pageHeight, i + 1).create());
                Canvas canvas = page.getCanvas();
                canvas.drawBitmap(bitmap, null, dest, null);
                // Each page is finished before the next startPage, and its bitmap is released only
                // after that.
                document.finishPage(page);
                renderer.release(bitmap);
            }
            // The mkdirs result is not checked; if the directory is still missing,
            // FileOutputStream throws and onError receives it.
            if (!saveDirectory.exists()) {
                saveDirectory.mkdirs();
            }
            // The stream is closed even when writeTo throws, and the exception then reaches the
            // catch below.
            try (OutputStream out = new FileOutputStream(file)) {
                document.writeTo(out);
            }
            notifyResult(file, null);
        } catch (Exception e) {
            // Any exception, including one from a renderer, stops the remaining pages, and no file
            // is reported.
            notifyResult(null, e);
        } finally {
            // The pages list is kept, so a later createPdf renders the same renderers again.
            document.close();
            for (AbstractViewRenderer renderer : pages) {
                renderer.dispose();
            }
        }
    }

    private void notifyResult(File file, Exception e) {
        // Without a listener the result is dropped.
        if (listener == null) {
            return;
        }
        // Posted even when build already runs on the main thread, so the callback fires only after
        // build returns.
        mainHandler.post(() -> {
            if (e == null) {
                listener.onComplete(file);
            } else {
                listener.onError(e);
            }
        });
    }
}
