/*
 * Draws a fixed number of code boxes over an EditText whose own text and cursor are hidden. The
 * view paints the typed characters (or dots), an optional blinking cursor and one of five box
 * styles itself. init reads the layout attributes and ColorUtil colours, caps input at mTextLen
 * characters and registers the view as its own TextWatcher. Each text change redraws the view and
 * reports either a complete code or the partial one to OnCodeCompleteListener. Blinking is a
 * self-reposting Runnable, started and stopped by text, focus and window-focus changes, that flips
 * drawLineStatus every 500 ms so drawCursor draws only on alternate phases.
 */
package com.dorritro.lms.sdk.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.ColorUtil;

/**
 * 验证码输入自定义view
 */
public class InputCodeView extends EditText implements TextWatcher {

    public interface OnCodeCompleteListener {

        void inputCodeComplete(String code);

        void inputCodeInput(String code);
    }

    /**
     * Box size in pixels. It is also the box height, since every box spans bgCenterY ± tvWidthSize
     * / 2.
     */
    private int tvWidthSize = dip2px(40);// 宽度
    private int mTextLen = 6;// 验证码位数
    private boolean isPassWord = true;// 是否密文展示
    private boolean isCursor = false;// 是否开启光标
    /**
     * Gap between boxes in pixels. Several draw routines rewrite this shared field at draw time:
     * style 3 from the view width, and style -1 raises 0 to 5 dp.
     */
    private int intervalSize = dip2px(0);// 间距
    private int textSize = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());// 字体大小
    private int radius = dip2px(0);// 圆角
    private float bgCenterY;// 绘制背景矩形的中心Y坐标

    private int mTextColor = Color.BLACK;// 文本颜色
    private int mBorderColor = Color.GRAY;// 边框颜色
    private int mCursorColor = Color.GRAY;// 光标颜色
    private int mFocusBorderColor = Color.WHITE;// 获焦边框颜色
    private int mStyle = 0;// 0.默认边框 1.末尾圆边角 2.微信样式 3.线条样式 -1.使用自定义图片
    private int mSelect = R.mipmap.input_selelct;// 选中的box
    private int mUnSelect = R.mipmap.input_unselect;// 未选中的box
    private int mStrokeWidth;//边框宽度

    private Paint paint;// 背景矩形的画笔
    private Paint cursorPaint;// 闪烁光标的画笔
    private Paint textPaint;// 验证码文本画笔

    private OnCodeCompleteListener onCodeCompleteListener;
    Canvas mCanvas;

    public InputCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public InputCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Each attribute falls back to the field's current default. The four colours ignore
        // attributes and always come from ColorUtil.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.InputCodeView);
        intervalSize = ta.getDimensionPixelSize(R.styleable.InputCodeView_tvMargin, intervalSize);
        radius = ta.getDimensionPixelSize(R.styleable.InputCodeView_tvRadius, radius);
        textSize = ta.getDimensionPixelSize(R.styleable.InputCodeView_tvTextSize, textSize);
        tvWidthSize = ta.getDimensionPixelSize(R.styleable.InputCodeView_tvWidth, tvWidthSize);
        mTextLen = ta.getInt(R.styleable.InputCodeView_tvLen, mTextLen);
        isPassWord = ta.getBoolean(R.styleable.InputCodeView_tvIsPwd, isPassWord);
        isCursor = ta.getBoolean(R.styleable.InputCodeView_tvIsCursor, isCursor);
        mTextColor = ColorUtil.inputCodeTextColor;
        mBorderColor = ColorUtil.inputCodeBorderColor;
        mFocusBorderColor = ColorUtil.inputCodeFocusBorderColor;
        mCursorColor = ColorUtil.inputCodeCursorColor;
        mStyle = ta.getInt(R.styleable.InputCodeView_tvStyle, mStyle);
        mSelect = ta.getResourceId(R.styleable.InputCodeView_tvCustomSelectIcon, mSelect);
        mUnSelect = ta.getResourceId(R.styleable.InputCodeView_tvUnCustomSelectIcon, mUnSelect);
        mStrokeWidth = ta.getDimensionPixelOffset(R.styleable.InputCodeView_tvStrokeWidth, 1);
        ta.recycle();

        setBackgroundColor(Color.TRANSPARENT);

        // 计算间距
        if (getWidth() > 0) {
            intervalSize = (getWidth() - tvWidthSize * mTextLen) / (mTextLen - 1);
        }
        // 初始化背景矩形画笔
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(mBorderColor);
        // 初始化光标画笔
        cursorPaint = new Paint();
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(2);
        // A white cursor colour is drawn gray; any other colour is used as is.
        if (mCursorColor == Color.WHITE) {
            cursorPaint.setColor(Color.GRAY);
        } else {
            cursorPaint.setColor(mCursorColor);
        }
        // 初始化文本画笔
        textPaint = new Paint();
        textPaint.setColor(mTextColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        // The EditText's own cursor and text are hidden (text size 0) because onDraw paints both.
        // The length filter caps every edit at mTextLen characters.
        setCursorVisible(false);
        setTextSize(0);
        // 设置输入位数
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mTextLen)});

        // The view listens to its own edits; these drive both the blink loop and the listener
        // callbacks.
        addTextChangedListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the offered width minus horizontal padding, whatever the width mode. Height is
        // the exact height minus vertical padding, or otherwise one box plus 2 dp; for example, 80
        // px boxes at density 2 give 80 + 4 = 84 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        float w = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        float h = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom() : tvWidthSize + dip2px(2);

        // 初始化绘制背景矩形的中心Y坐标
        bgCenterY = h / 2F;
        setMeasuredDimension((int) w, (int) h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas = canvas;
        // Any mStyle value other than the five listed draws no boxes, only the text and cursor.
        if (mStyle == 0) {//默认
            drawDefaultRect(mTextLen, canvas);
        } else if (mStyle == 1) {//末端圆头
            drawStatEndRadiusRect(mTextLen, canvas);
        } else if (mStyle == 2) {//微信
            drawWeChatRect(mTextLen, canvas);
        } else if (mStyle == 3) {//线条
            drawLineRect(mTextLen, canvas);
        } else if (mStyle == -1) {//图片调用
            drawCanvasBitmap(mTextLen, canvas);
        }
        // 绘制验证码文本
        drawText(mTextLen, canvas);
        // 绘制并且开启光标(如果需要)
        if (isCursor) {
            canvas.save();
            drawCursor(mTextLen, canvas);
            canvas.restore();
        }
    }

    /**
     * 末端圆头
     */
    private void drawStatEndRadiusRect(int len, Canvas canvas) {
        // Draws one outer rounded rect spanning all boxes, with square boxes for indexes 1 to len
        // - 2 drawn inside it as dividers. A radius of 0 is raised to 5 dp.
        if (radius == 0) {
            radius = dip2px(5);
        }
        // Overwrites the shared intervalSize field; drawText and drawCursor then use 0 as well.
        intervalSize = 0;
        // With no gap, e.g. width 600 and 6 boxes of 80 px: startX = (600 - 480) / 2 = 60.
        int startX = (getWidth() - (tvWidthSize + intervalSize) * len) / 2; //起点
        for (int i = 1; i < len - 1; i++) {
            RectF bgRect = new RectF(startX + (tvWidthSize + intervalSize) * i,
                    bgCenterY - tvWidthSize / 2F,
                    startX + (tvWidthSize + intervalSize) * i + tvWidthSize,
                    bgCenterY + tvWidthSize / 2F);
            canvas.drawRoundRect(bgRect, 0, 0, paint);
        }
        RectF bgRect = new RectF(startX,
                bgCenterY - tvWidthSize / 2F,
                startX + (tvWidthSize + intervalSize) * (len - 1) + tvWidthSize,
                bgCenterY + tvWidthSize / 2F);
        canvas.drawRoundRect(bgRect, radius, radius, paint);
    }

    private void drawDefaultRect(int len, Canvas canvas) {
        // Centres the row. For example, width 600, 80 px boxes, a 10 px gap and 6 boxes give (600
        // - 540) / 2 = 30. The right-hand side is integer arithmetic before the float assignment.
        float startX = (getWidth() - (tvWidthSize + intervalSize) * len) / 2; //起点
        for (int i = 0; i < len; i++) {
            // Picks the focus or border colour for box i before it is drawn.
            setFocusColor(i);
            RectF bgRect = new RectF(startX + (tvWidthSize + intervalSize) * i,
                    bgCenterY - tvWidthSize / 2F,
                    startX + (tvWidthSize + intervalSize) * i + tvWidthSize,
                    bgCenterY + tvWidthSize / 2F);
            canvas.drawRoundRect(bgRect, radius, radius, paint);
        }
    }

    //微信样式；背景色填充
    private void drawWeChatRect(int len, Canvas canvas) {
        // Switches the shared paint to filled rects. Nothing resets the style, so it stays set for
        // later frames.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        float startX = (getWidth() - (tvWidthSize + intervalSize) * len) / 2; //起点
        for (int i = 0; i < len; i++) {
            setFocusColor(i);
            RectF bgRect = new RectF(startX + (tvWidthSize + intervalSize) * i,
                    bgCenterY - tvWidthSize / 2F,
                    startX + (tvWidthSize + intervalSize) * i + tvWidthSize,
                    bgCenterY + tvWidthSize / 2F);
            canvas.drawRoundRect(bgRect, radius, radius, paint);
        }
    }

    //线条
    private void drawLineRect(int len, Canvas canvas) {
        paint.setStrokeWidth(4);
        // Spreads the boxes across the full width with the first at x = 0. For example, width 600
        // and 6 boxes of 80 px give gaps of (600 - 480) / 5 = 24 px. Each box is drawn as an
        // underline at its bottom edge.
        intervalSize = (getWidth() - tvWidthSize * len) / (len - 1);
        for (int i = 0; i < len; i++) {
            setFocusColor(i);
            canvas.drawLine((tvWidthSize + intervalSize) * i,
                    bgCenterY + tvWidthSize / 2F,
                    (tvWidthSize + intervalSize) * i + tvWidthSize,
                    bgCenterY + tvWidthSize / 2F, paint);
        }
    }

    //自定义图片作为背景
    private void drawCanvasBitmap(int len, Canvas canvas) {
        // A zero gap becomes 5 dp. Both icons are decoded on every frame and recycled at its end.
        if (intervalSize == 0) {
            intervalSize = dip2px(5);
        }
        Bitmap uncheckBitmap = BitmapFactory.decodeResource(getResources(), mUnSelect);
        Bitmap checkBitmap = BitmapFactory.decodeResource(getResources(), mSelect);
        // The unchecked icon's width replaces the box size, also for later frames. Both icons are
        // positioned by the unchecked icon's size.
        tvWidthSize = uncheckBitmap.getWidth();//默认以未选中icon作为宽度
        float startX = (getWidth() - (tvWidthSize + intervalSize) * len) / 2; //起点
        for (int i = 0; i < len; i++) {
            //选中（有数据）状态
            if (getText().length() > i) {
                canvas.drawBitmap(checkBitmap,
                        startX + (tvWidthSize + intervalSize) * i + tvWidthSize / 2f - uncheckBitmap.getWidth() / 2f,
                        bgCenterY - uncheckBitmap.getHeight() / 2f,
                        new Paint(Paint.ANTI_ALIAS_FLAG));//抗锯齿
            } else {//未输入
                canvas.drawBitmap(uncheckBitmap,
                        startX + (tvWidthSize + intervalSize) * i + tvWidthSize / 2f - uncheckBitmap.getWidth() / 2f,
                        bgCenterY - uncheckBitmap.getHeight() / 2f,
                        new Paint(Paint.ANTI_ALIAS_FLAG));//抗锯齿
            }
        }
        if (!uncheckBitmap.isRecycled()) {
            uncheckBitmap.recycle();
        }
        if (!checkBitmap.isRecycled()) {
            checkBitmap.recycle();
        }
    }

    private void drawText(int len, Canvas canvas) {
        // The image style shows only filled or empty icons, no characters.
        if (mStyle == -1) {
            return;
        }
        // Characters start where the boxes start, using the spacing the box style set for this
        // frame.
        float startX = mStyle == 3 ? 0 : (getWidth() - (tvWidthSize + intervalSize) * len) / 2;
        // 逐个绘制验证码字符
        int i = 0;
        while (i < length()) {
            String content = getText().toString().substring(i, i + 1);
            if (isPassWord) {
                content = "●";
            }
            // The glyph width is measured so the character can be centred horizontally in its box.
            float start = textPaint.measureText(content);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Puts the glyph's vertical centre on bgCenterY: the glyph spans baseline + top to
            // baseline + bottom, so baseline = centre - (top + bottom) / 2. It is then lifted by a
            // further 10 px.
            float baseline = bgCenterY
                    + (fontMetrics.bottom - fontMetrics.top) / 2
                    - fontMetrics.bottom - 10F;
            canvas.drawText(content,
                    startX + (tvWidthSize + intervalSize) * i + tvWidthSize / 2f - start / 2f,
                    baseline,
                    textPaint);
            ++i;
        }
    }

    private void drawCursor(int len, Canvas canvas) {
        // Draws only when the view is focused, the code is not full, the style is not the image
        // style, and drawLineStatus is false (the visible blink phase). The line runs from 7 dp
        // below the box top to 13 dp above its bottom.
        if (this.isFocused() && (getText().length() < mTextLen) && (mStyle != -1) && !drawLineStatus) {
            float startY = bgCenterY - tvWidthSize / 2F;
            // The cursor sits in the centre of the next empty box, where drawText puts the next
            // character. For example, 2 typed characters with 80 px boxes and a 24 px gap give
            // x = boxes' start + 2 * 104 + 40.
            float startX = (mStyle == 3 ? 0 : (getWidth() - (tvWidthSize + intervalSize) * len) / 2)
                    + getText().length() * (tvWidthSize + intervalSize) + tvWidthSize / 2;
            // 绘制光标
            canvas.drawLine(startX,
                    startY + dip2px(7),
                    startX,
                    startY - dip2px(13) + tvWidthSize,
                    cursorPaint);
        }
    }

    /**
     * 顺序获得焦点
     */
    private void setFocusColor(int i) {
        // Boxes from 0 up to and including the next empty one use the focus colour; for example,
        // with 2 characters typed, boxes 0 to 2 do. With a white focus colour, every box uses the
        // border colour.
        if ((getText().length() >= i) && (mFocusBorderColor != Color.WHITE)) {
            paint.setColor(mFocusBorderColor);
        } else {
            paint.setColor(mBorderColor);
        }
    }

    public void addText(String str) {
        // 添加文本
        if (getText().length() < mTextLen) {
            append(str);
        }
    }

    public void removeText() {
        // 移除文本
        if (getText().length() > 0) {
            // Drops the last character. setText fires the watcher, so the listener receives the
            // shorter code through inputCodeInput.
            setText(getText().toString().substring(0, getText().length() - 1));
        }
    }

    private int dip2px(float dpValue) {
        float scale = getScreenDensity();
        // Rounds to the nearest pixel: 40 dp at density 2.0 gives (int) 80.5 = 80.
        return (int) (dpValue * scale + 0.5);
    }

    private float getScreenDensity() {
        DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
        return mDisplayMetrics.density;
    }

    /**
     * 防止粘贴、禁止长按输入框弹出对话框
     */
    public void disableCopyAndPaste(EditText editText) {
        // Consumes long clicks and returns false from onCreateActionMode, so no selection or
        // copy/paste menu appears. It acts on the EditText passed in, which need not be this view.
        if (editText == null)
            return;
        try {
            editText.setOnLongClickListener(v -> true);
            editText.setLongClickable(false);
            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public void onDestroyActionMode(ActionMode mode) {
                }

                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 输入已满时停止光标闪烁
        if (getText().length() >= mTextLen) {
            removeCallbacks(runnable);
        } else {
            startCursor();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Redraws on every change, then reports. Exactly mTextLen characters go to
        // inputCodeComplete; anything shorter, including empty text, goes to inputCodeInput.
        invalidate();
        if (onCodeCompleteListener != null) {
            if (getText().length() == mTextLen) {
                onCodeCompleteListener.inputCodeComplete(getText().toString());
            } else {
                onCodeCompleteListener.inputCodeInput(getText().toString());
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Gaining focus starts blinking unless the code is full. Losing focus stops the loop and
        // leaves drawLineStatus in whichever phase it was.
        if (focused) {
            if (mTextLen != getText().length()) {
                startCursor();
            }
        } else {
            removeCallbacks(runnable);
        }
    }

    private void startCursor() {
        // Blinking runs only with the cursor option on and outside the image style. Removing
        // pending callbacks first keeps a single loop running.
        if (isCursor && mStyle != -1) {
            removeCallbacks(runnable);
            post(runnable);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Mirrors onFocusChanged for window focus, so the loop stops while the window lacks focus.
        if (hasWindowFocus) {
            if (mTextLen != getText().length()) {
                startCursor();
            }
        } else {
            removeCallbacks(runnable);
        }
    }

    /**
     * Blink phase read by drawCursor: the cursor is drawn only while this is false.
     */
    private boolean drawLineStatus = false;// true 不绘制光标false绘制光标

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run invalidates a 2 px wide strip at the cursor's x, flips the phase and
            // reposts itself after 500 ms, so the cursor is shown for 500 ms and hidden for 500
            // ms. The x uses the full-width gap with the row starting at 0, as drawLineRect places
            // its boxes.
            Log.d(getClass().getSimpleName(), getId() + "");
            float startY = bgCenterY - tvWidthSize / 2F;
            int interval = (getWidth() - tvWidthSize * mTextLen) / (mTextLen - 1);
            int startX = getText().length() * (tvWidthSize + interval) + tvWidthSize / 2;
            invalidate(startX - 1, (int) startY + dip2px(7), startX + 1, (int) startY - dip2px(13) + tvWidthSize);
            drawLineStatus = !drawLineStatus;
            postDelayed(runnable, 500);
        }
    };

    public void setOnCodeCompleteListener(OnCodeCompleteListener onCodeCompleteListener) {
        // Only one listener is held; a later call replaces it, and null stops the callbacks.
        this.onCodeCompleteListener = onCodeCompleteListener;
    }
}
