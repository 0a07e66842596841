/*
 * One page of a PDF. Each render call inflates a fresh view from the layout, lets the subclass
 * fill it in initView, and measures and lays it out at exactly width × height. It then draws it
 * onto a white bitmap. Without reuse, every call returns a new bitmap that release recycles. With
 * reuse, the bitmap is kept, drawn over again on the next render of the same size, and recycled
 * only by dispose.
 */
package com.taldavo.pdfmyxml.viewRenderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

/**
 * PDF 的一页：由布局文件生成 View，initView 中填充内容，再按页面尺寸绘制成位图
 */
public abstract class AbstractViewRenderer {

    private final Context context;
    private final int layoutResId;
    private boolean reuseBitmap;
    private Bitmap bitmap;

    public AbstractViewRenderer(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    /**
     * 填充页面内容
     */
    protected abstract void initView(View root);

    /**
     * 为 true 时绘制后的位图在 PDF 生成后才释放，尺寸不变时重复绘制复用同一个位图
     */
    public void setReuseBitmap(boolean reuseBitmap) {
        this.reuseBitmap = reuseBitmap;
    }

    /**
     * 生成 View 并按 width × height 像素绘制
     */
    public Bitmap render(int width, int height) {
        // Inflated with no parent and never attached, so the root's layout params are not applied
        // and only the exact measure specs below size it.
        View root = LayoutInflater.from(context).inflate(layoutResId, null, false);
        initView(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap target = bitmap;
        // A new bitmap is made when none is kept, the kept one is recycled, or its size differs: a
        // kept 595 × 842 bitmap is not used for render(1190, 1684).
        if (target == null || target.isRecycled() || target.getWidth() != width || target.getHeight() != height) {
            target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(target);
        // Cleared to white because a new ARGB_8888 bitmap starts transparent and a reused one
        // still holds the previous drawing.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // Only with reuse does the renderer keep the bitmap for dispose; otherwise the caller owns
        // it and release recycles it.
        bitmap = reuseBitmap ? target : null;
        return target;
    }

    /**
     * 释放位图（不复用时每页绘制完即释放）
     */
    public void release(Bitmap rendered) {
        if (!reuseBitmap && rendered != null && !rendered.isRecycled()) {
            rendered.recycle();
        }
    }

    /**
     * PDF 生成结束后释放复用的位图
     */
    public void dispose() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
