package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shows long text cut to maxLines, ending in "..." and a tappable open string
 * ("more"). Tapping the open string calls the CallBackListener, which may show the whole text
 * (setExpandText) or open a dialog.
 */
public class ExpandTextView extends AppCompatTextView {

    public interface CallBackListener {
        void callBack();
    }

    private static final String ELLIPSIS = "...";

    private int mWidth;
    private int mMaxLines = Integer.MAX_VALUE;
    private boolean isAppendText = true;
    private boolean isAppendEllipsis = true;
    private boolean isSetUnderline = false;
    private String mOpenString = "";
    private CallBackListener mCallBackListener;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Width in pixels the text is laid out in when measuring where to cut.
     */
    public void initWidth(int width) {
        mWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        super.setMaxLines(maxLines);
    }

    /**
     * Whether the open string is added after the cut text.
     */
    public void setAppendText(boolean appendText) {
        isAppendText = appendText;
    }

    /**
     * Whether "..." goes between the cut text and the open string.
     */
    public void setIsAppendEllipsis(boolean appendEllipsis) {
        isAppendEllipsis = appendEllipsis;
    }

    public void setIsSetUnderline(boolean setUnderline) {
        isSetUnderline = setUnderline;
    }

    public void setOpenString(String openString) {
        mOpenString = openString == null ? "" : openString;
    }

    public void setCallBackListener(CallBackListener listener) {
        mCallBackListener = listener;
    }

    /**
     * Shows text cut to maxLines (with the open string) when it is longer, else in full.
     */
    public void setCloseText(CharSequence text) {
        CharSequence original = text == null ? "" : text;
        super.setMaxLines(mMaxLines);
        int width = mWidth - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || mMaxLines == Integer.MAX_VALUE) {
            setText(original);
            return;
        }
        Layout layout = createLayout(original, width);
        if (layout.getLineCount() <= mMaxLines) {
            setText(original);
            return;
        }
        String tail = (isAppendEllipsis ? ELLIPSIS : "") + (isAppendText ? mOpenString : "");
        int end = layout.getLineEnd(mMaxLines - 1);
        SpannableStringBuilder cut = new SpannableStringBuilder();
        while (end > 0) {
            cut.clear();
            cut.append(trimEnd(original.subSequence(0, end))).append(tail);
            if (createLayout(cut, width).getLineCount() <= mMaxLines) {
                break;
            }
            end--;
        }
        if (isAppendText && mOpenString.length() > 0) {
            int start = cut.length() - mOpenString.length();
            cut.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mCallBackListener != null) {
                        mCallBackListener.callBack();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(isSetUnderline);
                }
            }, start, cut.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setMovementMethod(LinkMovementMethod.getInstance());
            setHighlightColor(Color.TRANSPARENT);
        }
        setText(cut);
    }

    /**
     * Shows the whole text, no cut and no open string.
     */
    public void setExpandText(CharSequence text) {
        super.setMaxLines(Integer.MAX_VALUE);
        setText(text);
    }

    private Layout createLayout(CharSequence text, int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }

    private static CharSequence trimEnd(CharSequence s) {
        int len = s.length();
        while (len > 0 && (s.charAt(len - 1) == '\n' || s.charAt(len - 1) == ' ')) {
            len--;
        }
        return s.subSequence(0, len);
    }
}
