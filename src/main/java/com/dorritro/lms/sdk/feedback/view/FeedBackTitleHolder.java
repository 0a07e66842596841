/*
 * Wraps the feedback screen's title bar. The constructor finds the back icon, right icon, title,
 * bar and save text in the given root view, moves the title between back and save when the SDK's
 * title gravity is left, then applies the configured colors. The setters set the title, wire the
 * save text and right icon to click handlers, and hide the back icon or attach its handler. Each
 * setter checks its view for null, so calls do nothing when that view is absent.
 */
package com.dorritro.lms.sdk.feedback.view;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.SystemUtil;

public class FeedBackTitleHolder {
    private ImageView mIvBack; //左侧返回键
    private ImageView mIvRight;
    private TextView mTvTitle;
    private RelativeLayout rlTitle;
    private TextView tvSave;

    public FeedBackTitleHolder(View view) {
        // With a null root every field stays null and no colors are applied, so every later setter
        // call does nothing.
        if (null != view) {
            mIvBack = view.findViewById(R.id.iv_back);
            mIvRight = view.findViewById(R.id.iv_right);
            mTvTitle = view.findViewById(R.id.tv_title);
            rlTitle = view.findViewById(R.id.rl_title);
            tvSave = view.findViewById(R.id.tv_save);

            // A left-aligned title sits between the back button and the save button
            if (LMS.getInstance().getTitleGravity() == Gravity.LEFT) {
                SystemUtil.addRule(mTvTitle, RelativeLayout.RIGHT_OF, R.id.iv_back, RelativeLayout.LEFT_OF, R.id.tv_save);
            }
            updateTitleColor();
        }
    }

    /**
     * Public so colors can be reapplied later; unlike the setters it passes the fields on without
     * checking them for null.
     */
    public void updateTitleColor() {
        ColorUtil.updateFeedbackTitleTBgColor(rlTitle);
        ColorUtil.updateTitleColor(mTvTitle);
        ColorUtil.updateTitleBackRes(mIvBack);
    }

    public void setTitle(String title) {
        if (null != mTvTitle) {
            mTvTitle.setText(title);
        }
    }

    public void setTitle(int res) {
        if (null != mTvTitle) {
            mTvTitle.setText(res);
        }
    }

    public void setTvSave(int res, View.OnClickListener clickListener) {
        if (null != tvSave) {
            tvSave.setText(res);
            tvSave.setOnClickListener(clickListener);
        }
    }

    public void setTvSaveVisibility(int visibility) {
        if (null != tvSave) {
            tvSave.setVisibility(visibility);
        }
    }

    public void setRight(int res, View.OnClickListener listener) {
        if (null != mIvRight) {
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(res);
            mIvRight.setOnClickListener(listener);
        }
    }

    public void hideBack() {
        if (mIvBack != null) {
            mIvBack.setVisibility(View.GONE);
        }
    }

    /**
     * Only attaches the handler; it does not make the icon visible again after hideBack.
     */
    public void back(View.OnClickListener clickListener) {
        if (null != mIvBack) {
            mIvBack.setOnClickListener(clickListener);
        }
    }
}
