/*
 * Pull-up load-more footer for SmartRefreshLayout, built in code as a row with a small ProgressBar
 * followed by a TextView. The refresh layout drives it through onStateChanged, which sets text and
 * spinner per state, and onFinish, which shows the result. setNoMoreData switches it to a fixed
 * "nothing" text that later state changes leave alone until it is reset to false. The drag and
 * animation callbacks do nothing, so the footer simply moves along with the content.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorritro.diag.topscan.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The list's pull-up footer: a line of text that follows the load state, with a spinner while
 * loading. Once the list has no more data it keeps saying so until setNoMoreData(false).
 */
public class ClassicsFooter2 extends LinearLayout implements RefreshFooter {
    private final TextView titleText;
    private final ProgressBar progressBar;
    /**
     * While true, onStateChanged ignores every state and onFinish only hides the spinner, so the
     * "nothing" text stays.
     */
    private boolean noMoreData;

    public ClassicsFooter2(Context context) {
        this(context, null);
    }

    public ClassicsFooter2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        // 12dp in pixels: at density 2.0 this is 24px above and below, and half of it, 12px,
        // between spinner and text.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        // The spinner is an 18dp square (36px at density 2.0); it stays hidden until a loading
        // state.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = padding / 2;
        addView(progressBar, progressParams);
        progressBar.setVisibility(GONE);
        titleText = new TextView(context);
        titleText.setText(R.string.classics_footer_pulling);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The views are reset only on a real change, so repeating the same value keeps the current
        // state's text. Returning true tells the layout this footer shows the no-more-data state
        // itself.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            progressBar.setVisibility(GONE);
            titleText.setText(noMoreData ? R.string.classics_footer_nothing : R.string.classics_footer_pulling);
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                progressBar.setVisibility(GONE);
                titleText.setText(R.string.classics_footer_pulling);
                break;
            // The spinner is left as it is here; it is only shown from LoadReleased or Loading on.
            case ReleaseToLoad:
                titleText.setText(R.string.classics_footer_release);
                break;
            case LoadReleased:
            case Loading:
                progressBar.setVisibility(VISIBLE);
                titleText.setText(R.string.classics_footer_loading);
                break;
            // Other states, such as the header's refresh states, leave the footer unchanged.
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        progressBar.setVisibility(GONE);
        if (!noMoreData) {
            titleText.setText(success ? R.string.classics_footer_finish : R.string.classics_footer_failed);
        }
        // 500 ms is how long the refresh layout keeps the finish or failed text showing before it
        // closes the footer.
        return 500;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer slide in with the content rather than being stretched or kept
        // fixed.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Only the second colour is used, as the text colour; a single colour, or none, changes
        // nothing.
        if (colors.length > 1) {
            titleText.setTextColor(colors[1]);
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
