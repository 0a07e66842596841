/*
 * Draws a button's single-line text itself: centered when it fits the padded width, otherwise
 * scrolling from right to left inside the padding box and redrawing every frame. The default
 * TextView pass runs with a transparent text color, so it draws only the background, and the text
 * is then painted separately. setText resets the scroll and, after layout, picks the layer type by
 * whether the text overflows. Speed is in pixels per second, and each frame's step comes from the
 * wall-clock gap since the previous draw.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorritro.diag.topscan.R;

public class MarqueeView extends Button {
    /**
     * Pixels per second; onMeasure sets it to 60 on every measure pass, so the initial value only
     * holds before the first measure.
     */
    private float horizontalSpeed = 2f;//滚动速度

    private Paint paint;
    /**
     * Pixels the text has moved left from the right edge; reset to 0 on new text, on wrap-around
     * and whenever the text fits.
     */
    private float scrollStep = 0;

    /**
     * Time of the previous scrolling frame in milliseconds; 0 makes the next frame take a zero
     * step, so a restart never jumps.
     */
    private long lastFrameTime = 0;

    public MarqueeView(Context context) {
        this(context,null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(1);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView);
        int textColor = ta.getColor(2, ContextCompat.getColor(context, R.color.color_theme));
        ta.recycle();
        paint = getPaint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setSubpixelText(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(textColor);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        paint.setColor(color);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        scrollStep = 0;
        lastFrameTime = 0;
        super.setText(text, type);
        // Posted so the width check runs after the new text is laid out; overflowing text gets a
        // hardware layer for the constant redraws.
        post(() -> {
            float textWidth = getPaint().measureText(getText().toString());
            if (textWidth > getWidth() - getPaddingLeft() - getPaddingRight()) {
                if (getLayerType() != LAYER_TYPE_HARDWARE) {
                    setLayerType(LAYER_TYPE_HARDWARE, null);
                }
            } else {
                if (getLayerType() != LAYER_TYPE_NONE) {
                    setLayerType(LAYER_TYPE_NONE, null);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        horizontalSpeed = 60f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int textColor = getCurrentTextColor();
        // Hides the default text so it is not drawn twice; the real color is restored right after.
        super.setTextColor(Color.TRANSPARENT);
        super.onDraw(canvas);
        super.setTextColor(textColor);
        CharSequence charSequence = getText();
        if (TextUtils.isEmpty(charSequence)) {
            return;
        }
        String text = charSequence.toString();
        paint.setColor(textColor);
        paint.setTextSize(getTextSize());
        paint.setTypeface(getTypeface());
        float textWidth = paint.measureText(text);
        float contentWidth = getWidth()-getPaddingLeft()-getPaddingRight();
        // Baseline that centers the font box: height 100, top -30 and bottom 10 give 50 - (-10) =
        // 60.
        float contentTop = (getHeight()/2f)-(paint.getFontMetrics().top+paint.getFontMetrics().bottom)/2;
        if (textWidth > contentWidth) {
            paint.setTextAlign(Paint.Align.LEFT);
            //控件宽度小于文字宽度 开始滚动
            canvas.save();//保存画布操作
            canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            // x starts at the right edge (scrollStep 0) and shrinks, so the text enters from the
            // right.
            canvas.drawText(text, getWidth()-scrollStep, contentTop, paint);
            //绘制起始位置和移动距离
            long currentTime =System.currentTimeMillis();
            if(lastFrameTime ==0){
                lastFrameTime = currentTime;
            }
            //计算每一帧的时间差
            float timeThisFrame = (float) (currentTime -lastFrameTime)/1000 ;
            //更新上一帧的时间
            lastFrameTime = currentTime;
            //移动距离的计算 = 移动速度 * 每一帧的时间差
            float distance =  horizontalSpeed * timeThisFrame;
            scrollStep += distance;
            //移动完一次文字宽度的距离 + 间隔距离后重置移动位置
            if (scrollStep >= textWidth + getWidth() + 100) {
                scrollStep = 0;
            }
            canvas.restore();
            //由于滚动是连续移动，故需要持续重绘
            postInvalidate();
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            //控件宽度大于文字宽度 居中显示
            scrollStep = 0;
            lastFrameTime = 0;
            canvas.drawText(text, getWidth()/2f, contentTop, paint);
        }
    }

}
