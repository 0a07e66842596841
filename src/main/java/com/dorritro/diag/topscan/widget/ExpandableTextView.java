/*
 * Shows content in full, then, once laid out, folds text longer than two lines so it ends in "...
 * " and the read-more string. setContent sets plain text first so getLayout measures the whole
 * content. fold then rebuilds the text, either at once when the view has a width or later via
 * post. The moreClicked flag ties the link's click to the view's click so one tap on the link
 * fires only moreListener.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dorritro.diag.topscan.R;

/**
 * Text of at most {@link #MAX_LINES} lines. Longer content is cut and ends with a "more" link:
 * tapping the link calls {@link MoreClick#moreListener()}, tapping the rest of the text calls
 * {@link MoreClick#listener()}.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int MAX_LINES = 2;
    private static final String ELLIPSIS = "... ";

    public interface MoreClick {
        void listener();

        void moreListener();
    }

    /**
     * Always the full text, so getContent returns it even while the view shows the folded form.
     */
    private String content = "";
    private MoreClick moreClick;
    private boolean moreClicked;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // A tap on the link also reaches the view's click; it is answered once, by the link.
            if (moreClicked) {
                moreClicked = false;
                return;
            }
            if (moreClick != null) moreClick.listener();
        });
    }

    public void setMoreClick(MoreClick moreClick) {
        this.moreClick = moreClick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String text) {
        content = text == null ? "" : text;
        // The movement method is cleared so content that never folds is shown without
        // LinkMovementMethod; fold sets it again only when it adds the link.
        setMovementMethod(null);
        setText(content);
        // Without a width there is no usable layout yet, so fold is posted to run later; if there
        // is still no layout then, it leaves the text unchanged.
        if (getWidth() > 0) {
            fold();
        } else {
            post(this::fold);
        }
    }

    private void fold() {
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() <= MAX_LINES) return;
        String more = getContext().getString(R.string.lms_read_more);
        int end = layout.getLineEnd(MAX_LINES - 1);
        TextPaint paint = getPaint();
        // room is the line width left once "... " and the read-more string are measured. For
        // example, a 300px line with a 60px suffix leaves 240px.
        float room = layout.getWidth() - paint.measureText(ELLIPSIS + more);
        int lineStart = layout.getLineStart(MAX_LINES - 1);
        while (end > lineStart && paint.measureText(content, lineStart, end) > room) end--;
        // trim also strips leading and trailing spaces of the kept text before the ellipsis.
        SpannableStringBuilder sb = new SpannableStringBuilder(content.substring(0, end).trim()).append(ELLIPSIS);
        int start = sb.length();
        sb.append(more);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // This is set before the view's own click listener runs for the same tap, so that
                // listener skips moreClick.listener() once.
                moreClicked = true;
                if (moreClick != null) moreClick.moreListener();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_theme));
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(sb);
        // ClickableSpan only receives taps when a LinkMovementMethod is set.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
