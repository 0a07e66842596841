package com.dorritro.diag.topscan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.dorritro.diag.topscan.R;

import java.util.Arrays;
import java.util.List;

public class CarKeyboardView extends KeyboardView {
    public String mMask;

    /**
     * Null until the constructor body runs after the superclass constructor, which is why
     * setKeyboard and onSizeChanged check it before use.
     */
    private final KeyExploreByTouchHelper mKeyExploreHelper;

    /**
     * Gives the label colour for ordinary keys, chosen by each key's current drawable state.
     */
    private final ColorStateList colorStateList;
    private final Drawable mHighlightKeyBackground;
    private final Drawable mUnKeyBackground;
    private final int mUnKeyTextColor;

    /**
     * Label size in pixels, shared by every draw method; stays 16 unless the styled attribute
     * replaces it.
     */
    private int mKeyTextSize = 16;

    /**
     * Each virtual view id is the key's index in keyboard.getKeys(). Keys with zero or negative
     * width or height are skipped in every callback, so they are never reported, described or
     * clicked.
     */
    private final class KeyExploreByTouchHelper extends ExploreByTouchHelper {

        KeyExploreByTouchHelper(@NonNull View host) {
            super(host);
        }

        @Override
        protected int getVirtualViewAt(float x, float y) {
            Keyboard keyboard = getKeyboard();
            if (keyboard == null)
                return Integer.MIN_VALUE;

            // Keys are positioned relative to the keyboard, so the padding is removed first; with
            // left padding 10, a hover at x 110 is tested as x 100.
            int i = (int) x - getPaddingLeft();
            int j = (int) y - getPaddingTop();
            List<Keyboard.Key> keys = keyboard.getKeys();

            // The first key in list order that contains the point wins; Integer.MIN_VALUE is the
            // helper's invalid id, meaning no key is under the point.
            for (int k = 0; k < keys.size(); k++) {
                Keyboard.Key key = keys.get(k);
                if (key.width <= 0 || key.height <= 0)
                    continue;
                if (key.isInside(i, j)) {
                    return k;
                }
            }

            return Integer.MIN_VALUE;
        }

        @Override
        protected void getVisibleVirtualViews(List<Integer> list) {
            Keyboard keyboard = getKeyboard();
            if (keyboard == null)
                return;

            List<Keyboard.Key> keys = keyboard.getKeys();
            for (int i = 0; i < keys.size(); i++) {
                Keyboard.Key key = keys.get(i);
                if (key.width <= 0 || key.height <= 0)
                    continue;
                list.add(i);
            }
        }

        @Override
        protected void onPopulateNodeForVirtualView(int i, AccessibilityNodeInfoCompat nodeInfo) {
            Keyboard keyboard = getKeyboard();
            if (keyboard == null)
                return;
            List<Keyboard.Key> keys = keyboard.getKeys();

            // The id can outlive a keyboard swap, so it is range-checked against the current key
            // list.
            if (i < 0 || i >= keys.size())
                return;

            Keyboard.Key key = keys.get(i);
            if (key.width <= 0 || key.height <= 0)
                return;

            // Adds the padding back, the inverse of getVirtualViewAt; a key at x 40, y 0, size 30
            // by 50 with padding 8 gets bounds (48, 8, 78, 58).
            int left = key.x + getPaddingLeft();
            int top = key.y + getPaddingTop();
            Rect rect = new Rect(left, top, left + key.width, top + key.height);
            nodeInfo.setBoundsInParent(rect);
            CharSequence label = accessibilityLabelForKey(key);
            // An empty label from accessibilityLabelForKey falls back to a generic unknown-key
            // description.
            nodeInfo.setContentDescription(
                TextUtils.isEmpty(label) ? getContext().getString(R.string.accessibility_vin_keyboard_unknown_key) : label);
            nodeInfo.setClassName(Button.class.getName());
            nodeInfo.setClickable(true);
            nodeInfo.setFocusable(true);
            nodeInfo.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
        }

        @Override
        protected boolean onPerformActionForVirtualView(int i, int action, Bundle arguments) {
            // Only click is handled; returning false for other actions leaves them to the helper's
            // default handling.
            if (action != AccessibilityActionCompat.ACTION_CLICK.getId()) {
                return false;
            }
            Keyboard keyboard = getKeyboard();
            if (keyboard == null)
                return false;

            List<Keyboard.Key> keys = keyboard.getKeys();
            if (i < 0 || i >= keys.size())
                return false;

            Keyboard.Key key = keys.get(i);
            if (key.width <= 0 || key.height <= 0)
                return false;

            // Key centre in view coordinates; a key at x 40, width 30, with left padding 8 gives x
            // 63.
            float left = key.x + key.width / 2.0f + getPaddingLeft();
            float top = key.y + key.height / 2.0f + getPaddingTop();

            // Simulate a tap in the centre of the key
            long now = SystemClock.uptimeMillis();
            // Both events share one timestamp and go through dispatchTouchEvent, so they pass
            // onFilterTouchEventForSecurity and the base keyboard's key handling just like a real
            // tap. Each event is recycled once dispatched.
            MotionEvent downEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, left, top, 0);
            CarKeyboardView.this.dispatchTouchEvent(downEvent);
            downEvent.recycle();

            MotionEvent upEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, left, top, 0);
            CarKeyboardView.this.dispatchTouchEvent(upEvent);
            upEvent.recycle();

            return true;
        }
    }

    public CarKeyboardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
        colorStateList = ContextCompat.getColorStateList(getContext(), R.color.keyboard_color);
        mHighlightKeyBackground = ContextCompat.getDrawable(getContext(), R.drawable.bg_key_higtlight);
        mUnKeyBackground = ContextCompat.getDrawable(getContext(), R.drawable.bg_un_key_background);
        mUnKeyTextColor = ContextCompat.getColor(getContext(), R.color.key_not_clickable_color);

        mKeyExploreHelper = new KeyExploreByTouchHelper(this);
        ViewCompat.setAccessibilityDelegate(this, mKeyExploreHelper);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        // Hover events from touch exploration go to the helper first and reach the superclass only
        // if the helper does not consume them.
        return mKeyExploreHelper.dispatchHoverEvent(event) || super.dispatchHoverEvent(event);
    }

    @Override
    public void setKeyboard(Keyboard keyboard) {
        // The virtual view tree is rebuilt because key indexes and bounds come from the keyboard
        // just set.
        super.setKeyboard(keyboard);
        if (mKeyExploreHelper != null) {
            mKeyExploreHelper.invalidateRoot();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Key bounds reported to accessibility include the layout, so a size change also rebuilds
        // the tree.
        super.onSizeChanged(w, h, oldw, oldh);
        if (mKeyExploreHelper != null) {
            mKeyExploreHelper.invalidateRoot();
        }
    }

    private void getAttrs(Context mContext, AttributeSet attrs) {
        @SuppressLint("Recycle") TypedArray typedArray =
            mContext.obtainStyledAttributes(attrs, R.styleable.CarKeyboardView);
        // Only attributes actually present are visited, and only the one at styleable index 0 is
        // read, converted to whole pixels.
        int cnt = typedArray.getIndexCount();
        for (int i = 0; i < cnt; i++) {
            int attrId = typedArray.getIndex(i);
            // First attribute of the styleable: key text size
            if (attrId == 0) {
                mKeyTextSize = typedArray.getDimensionPixelSize(attrId, 18);
            }
        }
        typedArray.recycle();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // The superclass draws first, then this loop paints over each key in list order, so these
        // draws end up on top.
        super.onDraw(canvas);
        Keyboard keyboard = getKeyboard();
        if (keyboard == null) return;

        List<Keyboard.Key> keys = keyboard.getKeys();
        if (keys != null && keys.size() > 0) {
            // One Paint is shared by every key; each draw method sets its own size and colour
            // before drawing.
            Paint paint = new Paint();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            for (Keyboard.Key key : keys) {
                // The key whose primary code is KEYCODE_DONE gets the highlight background, with
                // its label if it has one and otherwise its icon.
                if (key.codes[0] == Keyboard.KEYCODE_DONE) {
                    if (key.label != null) {
                        drawHighlightKeyText(canvas, key, paint);
                    } else {
                        drawHighlightKeyImg(canvas, key, paint);
                    }
                } else if (key.codes[0] == 0x51 || key.codes[0] == 0x4f || key.codes[0] == 0x49) {
                    // Q, O and I are drawn as not clickable when the mask starts with "V"
                    Log.w("123", "mMask: " + mMask);
                    if (!TextUtils.isEmpty(mMask) && mMask.startsWith("V")) {
                        drawUnKeyText(canvas, key, paint);
                    } else {
                        drawKeyText(canvas, key, paint);
                    }
                } else {
                    drawKeyText(canvas, key, paint);
                }
            }
        }
    }

    /**
     * Last pointer position from a move, in view coordinates; an up resets it to 0, 0, which
     * findPressCode treats as no touch.
     */
    private float x = 0f;
    private float y = 0f;

    @Override
    public boolean onFilterTouchEventForSecurity(MotionEvent event) {
        // Every event is still forwarded to the superclass, so these branches only adjust the
        // preview. A move re-evaluates it for the key under the finger, and an up re-enables it
        // for the next press.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            x = event.getX();
            y = event.getY();
            previewToast();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            x = 0f;
            y = 0f;

            setPreviewEnabled(true);
        }
        return super.onFilterTouchEventForSecurity(event);
    }

    private void previewToast() {
        int code = findPressCode(x, y);
        if (!TextUtils.isEmpty(mMask) && mMask.startsWith("V")) {
            if (code == 0x51 || code == 0x4f || code == 0x49
                || code < 0
            ) {
                setPreviewEnabled(false);
                closing();
            } else {
                setPreviewEnabled(true);
            }
        } else {
            if (code >= 0) {
                setPreviewEnabled(true);
            } else {
                setPreviewEnabled(false);
                closing();
            }
        }
    }

    private int findPressCode(float x, float y) {
        // If no key contains the point, the code stays 0, which previewToast treats as
        // non-negative and so leaves the preview on.
        int foundIndex = 0;
        int code = 0;

        if (x == 0f && y == 0f) {
            return code;
        }

        // Bounds are inclusive, so a point on a shared edge matches the earlier key in list order.
        // Key bounds are shifted by the padding into view coordinates. The keyboard must be set and
        // hold at least one key, because key 0 is read even when nothing matched.
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        for (int i = 0; i < keys.size(); i++) {
            Keyboard.Key key = keys.get(i);
            Rect rect = new Rect(key.x, key.y, key.x + key.width, key.y + key.height);
            rect.offset(getPaddingLeft(), getPaddingTop());
            if (rect.left <= x && rect.top <= y && rect.right >= x && rect.bottom >= y) {
                Log.w("123", "key rect: " + rect);
                code = key.codes[0];
                foundIndex = i;
                break;
            }
        }
        Keyboard.Key key = keys.get(foundIndex);
        Log.w("123", "touch: " + x + ", " + y);
        Log.w("123", "key: " + "(x,y)" + key.x + ", " + key.y + ", (w,h)" + key.width + ", " + key.height + ", code: " + Arrays.toString(key.codes) + ", " + key.label);
        Log.d("123", "按中的code: " + code + ", " + key.label);
        return code;
    }

    /**
     * Moves the canvas to the key's origin, draws the label centred, then moves back so the next
     * key's coordinates stay absolute. The colour is the state list's entry for the key's state,
     * or 0 if none matches.
     */
    private void drawKeyText(Canvas canvas, Keyboard.Key key, Paint paint) {
        if (key.label == null) return;
        canvas.translate(key.x, key.y);

        paint.setTextSize(mKeyTextSize);
        int[] drawbleState = key.getCurrentDrawableState();
        int color = colorStateList.getColorForState(drawbleState, 0);
        paint.setColor(color);
        // Baseline is the vertical centre plus half of text size minus descent; with height 60,
        // size 16 and descent 4 it is 30 + 6 = 36.
        canvas.drawText(key.label.toString(), key.width/ 2f,
            key.height / 2f + (paint.getTextSize() - paint.descent()) / 2, paint);

        canvas.translate(-key.x, -key.y);
    }

    private void drawUnKeyText(Canvas canvas, Keyboard.Key key, Paint paint) {
        if (key.label == null) return;

        // The drawable's bounds start at the origin, so right and bottom equal its width and
        // height, and it is resized only when the key size differs.
        Rect rect = mUnKeyBackground.getBounds();
        if (key.width != rect.right || key.height != rect.bottom)
            mUnKeyBackground.setBounds(0, 0, key.width, key.height);
        canvas.translate(key.x, key.y);
        mUnKeyBackground.draw(canvas);

        paint.setTextSize(mKeyTextSize);
        paint.setColor(mUnKeyTextColor);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(key.label.toString(), key.width/ 2f,
            key.height / 2f + (paint.getTextSize() - paint.descent()) / 2, paint);

        canvas.translate(-key.x, -key.y);
    }

    /**
     * Same layout as drawKeyText, with the highlight background drawn first and given the key's
     * drawable state so it shows the key's current state.
     */
    private void drawHighlightKeyText(Canvas canvas, Keyboard.Key key, Paint paint) {
        if (key.label == null) return;
        Rect rect = mHighlightKeyBackground.getBounds();
        if (key.width != rect.right || key.height != rect.bottom)
            mHighlightKeyBackground.setBounds(0, 0, key.width, key.height);
        canvas.translate(key.x, key.y);
        int[] drawbleState = key.getCurrentDrawableState();
        mHighlightKeyBackground.setState(drawbleState);
        mHighlightKeyBackground.draw(canvas);

        //手绘字体画布
        paint.setTextSize(mKeyTextSize);
        // White text on the highlight background, independent of key state.
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(key.label.toString(), key.width/ 2f,
            key.height / 2f + (paint.getTextSize() - paint.descent()) / 2, paint);

        canvas.translate(-key.x, -key.y);
    }

    /**
     * The icon is drawn at its intrinsic size, centred; a 48 by 48 icon on a 120 by 60 key is
     * offset by (36, 6). An icon larger than the key gets negative offsets and extends past the
     * key's edges.
     */
    private void drawHighlightKeyImg(Canvas canvas, Keyboard.Key key, Paint paint) {
        Rect rect = mHighlightKeyBackground.getBounds();
        if (key.width != rect.right || key.height != rect.bottom)
            mHighlightKeyBackground.setBounds(0, 0, key.width, key.height);
        canvas.translate(key.x, key.y);
        int[] drawbleState = key.getCurrentDrawableState();
        mHighlightKeyBackground.setState(drawbleState);
        mHighlightKeyBackground.draw(canvas);

        // Draw the icon centred in the key
        Drawable icon = key.icon;
        if (icon != null) {
            int intrinsicWidth = icon.getIntrinsicWidth();
            int intrinsicHeight = icon.getIntrinsicHeight();
            int left = (key.width - intrinsicWidth) / 2;
            int top = (key.height - intrinsicHeight) / 2;
            canvas.translate(left, top);

            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            icon.draw(canvas);

            canvas.translate(-left, -top);
        }

        // Undoes the key translation so later keys draw at their own positions.
        canvas.translate(-key.x, -key.y);
    }

    public void setMaskChangeColor(String mask) {
        mMask = mask;
        invalidate();

        if (mKeyExploreHelper != null) {
            mKeyExploreHelper.invalidateRoot();
        }
    }

    /**
     * Delete and done get fixed strings; other keys use their label, then their primary code as a
     * single character, and otherwise an empty string, which the caller replaces with the
     * unknown-key text.
     */
    private CharSequence accessibilityLabelForKey(Keyboard.Key key) {
        if (key.codes == null || key.codes.length == 0) {
            return "";
        }
        int code = key.codes[0];
        if (code == Keyboard.KEYCODE_DELETE) {
            return getContext().getString(R.string.accessibility_vin_keyboard_backspace);
        }
        if (code == Keyboard.KEYCODE_DONE) {
            return getContext().getString(R.string.accessibility_vin_keyboard_done);
        }
        if (key.label != null && key.label.length() > 0) {
            return key.label;
        }
        // Codes in 1 to 0xFFFF fit in one char, so code 0x41 is announced as "A".
        if (code > 0 && code <= 0xFFFF) {
            return String.valueOf((char) code);
        }
        return "";
    }

}
