/*
 * Wraps an inflated title bar. It finds the back icon, right icon, title, save text, dot and
 * divider views, and exposes setters that change text, icons, visibility and click listeners. When
 * global title gravity is LEFT, the constructor anchors the title with relative-layout rules, and
 * hideBack does the same again. The title is set up as a marquee that repeats without end, and
 * MarqueeTransformer adds a space to the end of the shown text. Colors depend on LMS.mLoginType
 * and ColorUtil.
 */
package com.dorritro.lms.sdk.weiget;

import android.graphics.Rect;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.SystemUtil;

public class LmsTitleHolder {
    private RelativeLayout rlTitle;
    private ImageView mIvBack, mIvRight;
    private TextView mTvTitle,tvSave;
    private View dotView, line;

    /**
     * When the view is null no lookup happens and every field stays null, so the setters that
     * check for null do nothing.
     */
    public LmsTitleHolder(View view) {
        if (view != null) {
            rlTitle = view.findViewById(R.id.rl_title);
            mIvBack = view.findViewById(R.id.iv_back);
            mIvRight = view.findViewById(R.id.iv_right);
            mTvTitle = view.findViewById(R.id.tv_title);
            tvSave = view.findViewById(R.id.tv_save);
            dotView = view.findViewById(R.id.view_circle);
            line = view.findViewById(R.id.line);

            // For left gravity, a visible back icon puts the title between iv_back and tv_save;
            // otherwise the title is aligned left. This choice uses the back icon's visibility at
            // construction time.
            if (LMS.getInstance().getTitleGravity() == Gravity.LEFT){
                if (mIvBack.getVisibility() == View.VISIBLE){
                    SystemUtil.addRule(mTvTitle,RelativeLayout.RIGHT_OF,R.id.iv_back,RelativeLayout.LEFT_OF,R.id.tv_save);
                }else {
                    SystemUtil.addRuleLeft(mTvTitle);
                }
            }

            updateTitleColor();

            //跑马灯
            mTvTitle.setTransformationMethod(new MarqueeTransformer());
            mTvTitle.setSingleLine(true);
            mTvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mTvTitle.setMarqueeRepeatLimit(-1);
            mTvTitle.setFocusable(true);
            mTvTitle.setFocusableInTouchMode(true);
            mTvTitle.requestFocus();
        }
    }

    public void updateTitleColor(){
        // Login type 9 gets white text on a blue bar; other types take their text colors from
        // ColorUtil and keep the bar background. Both cases set the back icon from
        // ColorUtil.backDrawable.
        if (LMS.mLoginType == 9){
            mTvTitle.setTextColor(ContextCompat.getColor(LMS.mContext,R.color.lms_white));
            tvSave.setTextColor(ContextCompat.getColor(LMS.mContext,R.color.lms_white));
            rlTitle.setBackgroundResource(R.color.lms_color_0164E6);
        }else {
            mTvTitle.setTextColor(ContextCompat.getColor(LMS.mContext,ColorUtil.textColor));
            tvSave.setTextColor(ContextCompat.getColor(LMS.mContext,ColorUtil.titleRightTextColor));
        }
        mIvBack.setImageResource(ColorUtil.backDrawable);
    }

    public void setTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    public void setTitle(int resId) {
        if (mTvTitle != null) {
            mTvTitle.setText(resId);
        }
    }

    /**
     * This changes only the text and listener; the visibility of tv_save is left as it is.
     */
    public void setTvSave(@StringRes int resId, View.OnClickListener onClickListener) {
        if (tvSave != null){
            tvSave.setText(resId);
            tvSave.setOnClickListener(onClickListener);
        }
    }

    /**
     * Setting an icon also makes the right icon visible, so callers don't need to show it
     * separately.
     */
    public void setRight(@DrawableRes int resId, View.OnClickListener onClickListener) {
        if (mIvRight != null) {
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(resId);
            mIvRight.setOnClickListener(onClickListener);
        }
    }


    /**
     * Once iv_back is gone, a title anchored to its right would lose its reference, so with left
     * gravity the title is moved back to the left edge.
     */
    public void hideBack() {
        if (mIvBack != null) {
            mIvBack.setVisibility(View.GONE);
        }

        if (LMS.getInstance().getTitleGravity() == Gravity.LEFT){
            SystemUtil.addRuleLeft(mTvTitle);
        }
    }

    /**
     * The value is passed straight to setVisibility, so it should be View.VISIBLE, INVISIBLE or
     * GONE.
     */
    public void setDotView(int visible) {
        if (dotView != null) {
            dotView.setVisibility(visible);
        }
    }

    public void showLine(int visible) {
        if (line != null) {
            line.setVisibility(visible);
        }
    }

    public void back(View.OnClickListener onClickListener){
        if (mIvBack != null)
            mIvBack.setOnClickListener(onClickListener);
    }

    /**
     * Clicks on the title text get their own listener, separate from the back icon's.
     */
    public void titleBack(View.OnClickListener onClickListener){
        if (mTvTitle != null)
            mTvTitle.setOnClickListener(onClickListener);
    }

    public void setBackResource(int resId){
        if (mIvBack != null)
            mIvBack.setImageResource(resId);
    }

    /**
     * For example, "Settings" is shown as "Settings " with one trailing space. onFocusChanged is
     * empty, so focus changes never alter the text.
     */
    class MarqueeTransformer implements TransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            StringBuilder stringBuilder = new StringBuilder();
            return new SpannableString(stringBuilder.append(source.toString()).append(" ").toString());
        }

        @Override
        public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
                                   Rect previouslyFocusedRect) {
        }
    }
}
