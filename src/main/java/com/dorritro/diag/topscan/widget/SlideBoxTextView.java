/*
 * Shows a text block with an arrow above or below it, and tapping either arrow collapses or
 * expands the text. Every constructor reaches initView, which inflates the layout into this view,
 * binds the text and both arrows, and gives the two arrows one shared click listener. isTopSlide
 * and isBottomSlide pick which arrow is visible.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorritro.diag.topscan.R;

/**
 * 带滑动箭头的文本
 */
public class SlideBoxTextView extends LinearLayout {
    private TextView mTvContent;
    private ImageView mIvTop;
    private ImageView mIvBottom;

    public SlideBoxTextView(Context context) {
        this(context, null);
    }

    public SlideBoxTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBoxTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attach set to true makes the inflated children part of this
        // LinearLayout, and the returned view is this same layout, so the lookups search it.
        View view = inflater.inflate(R.layout.slidebox_textview, this, true);
        mTvContent = ((TextView) view.findViewById(R.id.tv_content));
        mIvTop = view.findViewById(R.id.iv_top_slide);
        mIvBottom = view.findViewById(R.id.iv_bottom_slide);

        initListener();
    }

    public void setText(String msg) {
        mTvContent.setText(msg);
    }

    public void isTopSlide() {
        mIvTop.setVisibility(VISIBLE);
        mIvBottom.setVisibility(GONE);
    }

    public void isBottomSlide() {
        mIvTop.setVisibility(GONE);
        mIvBottom.setVisibility(VISIBLE);
    }

    /**
     * Field initialisers run right after super() and before the constructor calls initView, so
     * this listener already exists when initListener assigns it.
     */
    View.OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Collapsing sets the top arrow to 180° and the bottom arrow to 0°, and expanding
            // swaps these, so whichever arrow is visible flips with each tap.
            if (mTvContent.getVisibility() == VISIBLE) {
                mTvContent.setVisibility(GONE);
                mIvTop.setRotation(180);
                mIvBottom.setRotation(0);
            } else {
                mTvContent.setVisibility(VISIBLE);
                mIvTop.setRotation(0);
                mIvBottom.setRotation(180);
            }
        }
    };

    private void initListener() {
        mIvTop.setOnClickListener(listener);
        mIvBottom.setOnClickListener(listener);
    }
}
