package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * description: 证件拍摄边框遮罩页面
 */
public class IDCardOverlayView extends View {
    /**
     * Dims everything outside frameRect and draws red marks at its four corners.
     */
    private Paint borderPaint;
    private Paint maskPaint;
    private RectF frameRect;
    private int cornerLength = 50;
    private Integer cardType;

    public IDCardOverlayView(Context context) {
        super(context);
        init();
    }

    public IDCardOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IDCardOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 边框画笔 (红色，宽度5)
        borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#F22222"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(5);
        borderPaint.setAntiAlias(true);

        // 遮罩画笔 (半透明黑色)
        maskPaint = new Paint();
        maskPaint.setColor(Color.parseColor("#B3000000")); // 70%透明度
        maskPaint.setStyle(Paint.Style.FILL);

        // 允许执行 onDraw
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes the frame on every size change, keeping the card type set through setCardType.
        if (cardType != null) {
            setCardType(cardType);
        } else {
            calculateFrameRect();
        }
    }

    private void calculateFrameRect() {
        int width = getWidth();
        int height = getHeight();

        // 框的高宽比 (高 = 宽 * 1.5)
        float aspectRatio = 1.5f;

        // 计算屏幕大小的80%
        float screenRatio = 0.8f;
        float frameWidth = width * screenRatio;
        float frameHeight = frameWidth * aspectRatio;

        // 计算位置 (顶部留1/3)
        float left = (width - frameWidth) / 2;
        // Example: on a 1000x2000 view the frame is 800x1200 with left 100 and top (2000-1200)/3 ≈
        // 266.7. If the frame is taller than the view, top goes negative.
        float top = (height - frameHeight) / 3;  // 顶部留1/3

        frameRect = new RectF(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // frameRect stays null until the first size change or setCardType call.
        if (frameRect == null) return;

        // 1. 绘制遮罩 (4个半透明矩形)
        // 上方
        canvas.drawRect(0, 0, getWidth(), frameRect.top, maskPaint);
        // 下方
        canvas.drawRect(0, frameRect.bottom, getWidth(), getHeight(), maskPaint);
        // 左侧
        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom, maskPaint);
        // 右侧
        canvas.drawRect(frameRect.right, frameRect.top, getWidth(), frameRect.bottom, maskPaint);

        // 2. 绘制四边角标记 (红色)
        drawCorners(canvas, frameRect);
    }

    private void drawCorners(Canvas canvas, RectF rect) {
        // The corners use an 8px stroke. The stroke is set back to 5 at the end, so the paint ends
        // each draw as init left it.
        borderPaint.setStrokeWidth(8);
        // 左上角
        canvas.drawLine(rect.left-3, rect.top, rect.left + cornerLength, rect.top, borderPaint);
        canvas.drawLine(rect.left, rect.top-3, rect.left, rect.top + cornerLength, borderPaint);

        // 右上角
        canvas.drawLine(rect.right-3, rect.top, rect.right - cornerLength, rect.top, borderPaint);
        canvas.drawLine(rect.right, rect.top-4, rect.right, rect.top + cornerLength, borderPaint);

        // 左下角
        canvas.drawLine(rect.left-3, rect.bottom, rect.left + cornerLength, rect.bottom, borderPaint);
        canvas.drawLine(rect.left, rect.bottom+3, rect.left, rect.bottom - cornerLength, borderPaint);

        // 右下角
        canvas.drawLine(rect.right-3, rect.bottom, rect.right - cornerLength, rect.bottom, borderPaint);
        canvas.drawLine(rect.right, rect.bottom+4, rect.right, rect.bottom - cornerLength, borderPaint);
        borderPaint.setStrokeWidth(5);
    }

    /**
     * 设置证件类型 (动态改变框比例)
     */
    public void setCardType(int cardType) {
        // Uses the current view size. Before layout, width and height are 0 and the frame
        // collapses to an empty rect at the origin until the next size change recomputes it. The
        // frame is centred vertically, not at the one-third offset used before any type is set.
        this.cardType = cardType;
        float aspectRatio;
        switch (cardType) {
            case 1: aspectRatio = 1.4f; break;// 身份证/港澳通行证
            case 2: aspectRatio = 1.4f; break;// 港澳通行证 统一为身份证宽高比
            case 3: aspectRatio = 0.63f; break;// 驾驶证
            default: aspectRatio = 1.4f;
        }

        // 重新计算框大小
        float screenRatio = 0.8f;
        float frameWidth = getWidth() * screenRatio;
        // Example: on a 1000x2000 view, type 3 gives an 800x504 frame at left 100, top 748.
        float frameHeight = frameWidth * aspectRatio;

        float left = (getWidth() - frameWidth) / 2;
        float top = (getHeight() - frameHeight) / 2;

        frameRect = new RectF(left, top, left + frameWidth, top + frameHeight);
        invalidate(); // 重绘
    }

    /**
     * 获取当前框位置
     */
    public RectF getFrameRect() {
        // Returns the same RectF the view draws from, in view coordinates.
        return frameRect;
    }
}
