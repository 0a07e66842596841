/*
 * Wraps a title-bar view. The constructor looks up the back arrow, title, content text, VCI state
 * icon, right icon, feedback icon and help text by id. The setters then change their text, images,
 * visibility and click handlers. An id missing from the view leaves its field null, and methods
 * that check for null then do nothing; a null view leaves every field null.
 */
package com.dorritro.lms.sdk.weiget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorritro.lms.sdk.R;

public class TitleHolder {
    private ImageView mIvBack;
    private ImageView mIvRight;
    private ImageView mIvVciState;
    private ImageView mIvFeedback;
    private ImageView ivVciState1;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView tv_help;
    private TextView tv_modify;
    private ImageView iv_report_edit;

    public TitleHolder(View v) {
        if (v != null) {
            mIvBack = v.findViewById(R.id.iv_back);
            mTvTitle = v.findViewById(R.id.tv_title);
            mTvContent = v.findViewById(R.id.tv_content);
            mIvVciState = v.findViewById(R.id.iv_vci_state);
            mIvRight = v.findViewById(R.id.iv_right);
            mIvFeedback = v.findViewById(R.id.iv_feedback);
            tv_help = v.findViewById(R.id.tv_help);
        }
    }

    public void setTitle(String title) {
        if (mTvTitle != null)
            mTvTitle.setText(title);
    }

    /**
     * Returns an empty string when there is no title view.
     */
    public String getTitle() {
        if (mTvTitle != null)
            return mTvTitle.getText().toString();
        return "";
    }

    public void setTitle(int title) {
        if (mTvTitle != null)
            mTvTitle.setText(title);
    }

    public void setContent(int resid) {
        if (mTvContent != null)
            mTvContent.setText(resid);
    }

    public void setContent(String title) {
        if (mTvContent != null)
            mTvContent.setText(title);
    }

    public String getContent() {
        if (mTvContent != null)
            return mTvContent.getText().toString();
        return "";
    }

    /**
     * Hides the back arrow and clears the title's click handler, which back() sets to the same
     * listener.
     */
    public void hideBack() {
        if (mIvBack != null) {
            mIvBack.setVisibility(View.GONE);
            mTvTitle.setOnClickListener(null);
        }
    }

    /**
     * The arrow and the title text get the same listener, so tapping either one acts as back.
     */
    public void back(View.OnClickListener listener) {
        if (mIvBack != null) {
            mIvBack.setVisibility(View.VISIBLE);
            mIvBack.setOnClickListener(listener);
        }
        if (mTvTitle != null) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setOnClickListener(listener);
        }
    }


    /**
     * Sets the click handler of the title text, replacing any handler set by back().
     */
    public void setRightBtnListener(View.OnClickListener listener) {
        if (mTvTitle != null) {
            mTvTitle.setOnClickListener(listener);
        }
    }

    public void right(int img, View.OnClickListener listener) {
        if (mIvRight != null) {
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(img);
            mIvRight.setOnClickListener(listener);
        }
    }

    public void right2(int img, View.OnClickListener listener) {
        if (mIvFeedback != null) {
            mIvFeedback.setVisibility(View.VISIBLE);
            mIvFeedback.setImageResource(img);
            mIvFeedback.setOnClickListener(listener);
        }
    }
    /**
     * Unlike the other right methods, this sets the view to GONE while still assigning its image
     * and listener.
     */
    public void right3(int img, View.OnClickListener listener) {
        if (ivVciState1 != null) {
            ivVciState1.setVisibility(View.GONE);
            ivVciState1.setImageResource(img);
            ivVciState1.setOnClickListener(listener);
        }
    }
    public void right4(int img, View.OnClickListener listener) {
        if (iv_report_edit != null) {
            iv_report_edit.setVisibility(View.VISIBLE);
            iv_report_edit.setImageResource(img);
            iv_report_edit.setOnClickListener(listener);
        }
    }

    /**
     * Shows or hides the modify text with the fixed cancel label and the given listener; it does
     * nothing without that view.
     */
    public void visibilityTx(int visibility, View.OnClickListener listener) {
        if (tv_modify == null)
            return;

        tv_modify.setVisibility(visibility);
        tv_modify.setText(R.string.lms_app_cancel);
        tv_modify.setOnClickListener(listener);
    }
    /**
     * Same pattern for the help text, which always gets the help_label string.
     */
    public void visibilityHelp(int visibility, View.OnClickListener listener) {
        if (tv_help == null)
            return;

        tv_help.setVisibility(visibility);
        tv_help.setText(R.string.help_label);
        tv_help.setOnClickListener(listener);
    }

    /**
     * Returns 0 when the view is absent, otherwise the view's current visibility.
     */
    public int getVisibilityTx() {
        if (tv_modify == null)
            return 0;

        return tv_modify.getVisibility();
    }

    public View getRight2() {
        return mIvFeedback;
    }

    /**
     * The VCI state methods have no null check, so the layout must contain iv_vci_state.
     */
    public void showVciState(boolean show){
        if (show){
            mIvVciState.setVisibility(View.VISIBLE);
        }else {
            mIvVciState.setVisibility(View.GONE);
        }
    }

    /**
     * State 0 maps to vci_state_2, state 1 to vci_state_1, and any other value, negatives
     * included, to vci_state_0.
     */
    public void setVciState(int state){
        if (state == 0){
            mIvVciState.setImageResource(R.mipmap.vci_state_2);
        }else if (state == 1){
            mIvVciState.setImageResource(R.mipmap.vci_state_1);
        }else {
            mIvVciState.setImageResource(R.mipmap.vci_state_0);
        }
    }

    public void setVciClick(View.OnClickListener onClickListener){
        mIvVciState.setOnClickListener(onClickListener);
    }

    /**
     * Passing true clears the icon image; false leaves it as it is.
     */
    public void setVciImgInit(boolean isInit){
        if (isInit){
            mIvVciState.setImageDrawable(null);
        }
    }
}
