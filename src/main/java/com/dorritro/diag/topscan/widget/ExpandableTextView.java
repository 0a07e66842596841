package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text of at most two lines: longer content is cut and ends in a tappable "…" that calls
 * MoreClick.moreListener (the caller shows the whole content); a tap elsewhere on the text calls
 * MoreClick.listener.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int MAX_LINES = 2;
    private static final String MORE = "…";

    public interface MoreClick {
        void listener();

        void moreListener();
    }

    private String mContent = "";
    private MoreClick mMoreClick;
    private boolean mMoreClicked;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(LinkMovementMethod.getInstance());
        setOnClickListener(v -> {
            // A tap on "…" also reaches the view's own click; it counts only once, as "more".
            if (mMoreClicked) {
                mMoreClicked = false;
            } else if (mMoreClick != null) {
                mMoreClick.listener();
            }
        });
    }

    public void setContent(String content) {
        mContent = content == null ? "" : content;
        setText(mContent);
        // The cut needs the laid-out lines, so it is made after the next layout.
        post(this::cutToMaxLines);
    }

    public String getContent() {
        return mContent;
    }

    public void setMoreClick(MoreClick moreClick) {
        mMoreClick = moreClick;
    }

    private void cutToMaxLines() {
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() <= MAX_LINES || !mContent.contentEquals(getText())) {
            return;
        }
        int end = Math.max(0, Math.min(mContent.length(), layout.getLineEnd(MAX_LINES - 1)) - MORE.length() - 1);
        SpannableStringBuilder text = new SpannableStringBuilder(mContent.substring(0, end).trim()).append(MORE);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mMoreClicked = true;
                if (mMoreClick != null) {
                    mMoreClick.moreListener();
                }
            }
        }, text.length() - MORE.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
