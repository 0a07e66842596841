/*
 * Wraps a view that is already inflated and looks up the title-bar children inside it by id. A
 * field is null when its id is missing or the view itself is null. Most methods check one field
 * before acting. The right-hand VCI slot depends on the current visibility of the diagnosis-exit
 * icon: the slot shows only while that icon is not GONE. The constructor ends by posting an
 * accessibility-focus request for the title.
 */
package com.dorritro.diag.topscan.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

/**
 * @Description: 封装一些TitleBar的操作
 */
public class TitleHolder {

    public ImageView mIvBack;
    public TextView mTvTitle;
    public ImageView mIvRight;
    public ImageView mIvFeedback;
    public ImageView mIvMore;
    public LinearLayout mLlSearch;
    public EditText mEtSearch;
    public ImageView mIvClose;
    public ImageView iv_diagnosis_exit;
    public ImageView iv_tdarts;
    public FrameLayout frame_vci;
    public LottieAnimationView lottie_vci;
    public RelativeLayout mRlTranslate;
    public ProgressBar mPb_translate;
    public ImageView mIvTranslate;

    /**
     * A null view leaves every field null, and the focus request then returns early.
     */
    public TitleHolder(View view) {

        if (view != null) {
            mIvBack = view.findViewById(R.id.iv_back);
            frame_vci = view.findViewById(R.id.frame_vci);
            mIvRight = view.findViewById(R.id.iv_vehicle_home);
            lottie_vci = view.findViewById(R.id.lottie_vci);
            mTvTitle = view.findViewById(R.id.tv_title);
            mIvFeedback = view.findViewById(R.id.iv_feedback);
            mIvMore = view.findViewById(R.id.iv_more);
            mLlSearch = view.findViewById(R.id.ll_search);
            mIvClose = view.findViewById(R.id.iv_close);
            mEtSearch = view.findViewById(R.id.et_search);
            mRlTranslate = view.findViewById(R.id.rl_translate);
            mIvTranslate = view.findViewById(R.id.iv_translate);
            mPb_translate = view.findViewById(R.id.pb_translate);
            iv_diagnosis_exit = view.findViewById(R.id.iv_diagnosis_exit);
            iv_tdarts = view.findViewById(R.id.iv_tdarts);
        }
        requestInitialAccessibilityFocusOnTitle();
    }

    /** Put accessibility focus on the visible title once layout exists. */
    private void requestInitialAccessibilityFocusOnTitle() {
        if (mTvTitle == null) {
            return;
        }
        // Deferred to the title's message queue; the enabled check happens when the task runs.
        mTvTitle.post(() -> {
            if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mTvTitle.getContext())) {
                return;
            }
            AccessibilityUtils.INSTANCE.setAccessibilityFocus(mTvTitle);
        });
    }

    public void setTitle(String title) {
        if (mTvTitle != null) mTvTitle.setText(title);
    }

    public String getTitle() {
        if (mTvTitle != null)
            return mTvTitle.getText().toString();
        // An empty string stands in when there is no title view.
        return "";
    }

    public void setTitle(int titleId) {
        if (mTvTitle != null) mTvTitle.setText(titleId);
    }

    /**
     * Also removes the title's click listener, because back() attaches the same listener to both
     * the icon and the title.
     */
    public void hideBack() {
        if (mIvBack != null) {
            mIvBack.setVisibility(View.GONE);
            mTvTitle.setOnClickListener(null);
        }
    }

    /**
     * The same listener goes on both the icon and the title, so tapping either one navigates back.
     */
    public void back(View.OnClickListener listener) {
        if (mIvBack != null) mIvBack.setVisibility(View.VISIBLE);
        if (mTvTitle != null) mTvTitle.setVisibility(View.VISIBLE);
        if (mIvBack != null) mIvBack.setOnClickListener(listener);
        if (mTvTitle != null) mTvTitle.setOnClickListener(listener);
    }

    public void right(int resId, View.OnClickListener listener) {
        // The VCI slot follows the exit icon. If iv_diagnosis_exit is GONE, the slot is hidden and
        // no listener is attached. Otherwise ic_vci_0 shows the Lottie animation instead of the
        // static icon; any other id is drawn in mIvRight. For example, right(R.mipmap.ic_vci_0, l)
        // with the exit icon visible hides mIvRight, shows lottie_vci and puts l on frame_vci.
        if ( frame_vci != null) {
            if (iv_diagnosis_exit.getVisibility() == View.GONE) {
                frame_vci.setVisibility(View.GONE);
            }else {
                frame_vci.setVisibility(View.VISIBLE);
                if (resId == R.mipmap.ic_vci_0) {
                    mIvRight.setVisibility(View.GONE);
                    lottie_vci.setVisibility(View.VISIBLE);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                            frame_vci, R.string.mine_search_for_nearby_bluetooth);
                } else {
                    mIvRight.setVisibility(View.VISIBLE);
                    lottie_vci.setVisibility(View.GONE);
                    mIvRight.setImageResource(resId);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                            frame_vci, R.string.mine_search_for_nearby_bluetooth);
                }
                frame_vci.setOnClickListener(listener);
            }
        }
    }

    /**
     * Applies the same visibility and icon rules as right() but leaves the click listener and
     * description alone. It is for refreshing the icon after right() has wired the slot.
     */
    public void rightChange(int resId) {
        if ( frame_vci != null) {
            if (iv_diagnosis_exit.getVisibility() == View.GONE) {
                frame_vci.setVisibility(View.GONE);
            }else {
                frame_vci.setVisibility(View.VISIBLE);
                if (resId == R.mipmap.ic_vci_0) {
                    mIvRight.setVisibility(View.GONE);
                    lottie_vci.setVisibility(View.VISIBLE);
                } else {
                    mIvRight.setVisibility(View.VISIBLE);
                    lottie_vci.setVisibility(View.GONE);
                    mIvRight.setImageResource(resId);
                }
            }
        }
    }

    /**
     * Showing, setting the image and binding happen together, so each call makes the feedback icon
     * visible.
     */
    public void right2(int resId, View.OnClickListener listener) {
        if (mIvFeedback != null) {
            mIvFeedback.setVisibility(View.VISIBLE);
            mIvFeedback.setImageResource(resId);
            mIvFeedback.setOnClickListener(listener);
        }
    }


    public void setTranslateVisiable(int visiable) {
        if (mIvTranslate != null) {
            mIvTranslate.setVisibility(visiable);
        }
    }

    /**
     * The more icon and the search box share the given visibility, while the feedback icon takes
     * the opposite state: VISIBLE hides feedback, and INVISIBLE or GONE shows it.
     */
    public void setMoreVisible(int visible) {
        if (mIvMore != null) {
            if (visible == View.VISIBLE) {
                mIvFeedback.setVisibility(View.GONE);
            }else {
                mIvFeedback.setVisibility(View.VISIBLE);
            }
            mIvMore.setVisibility(visible);
            mLlSearch.setVisibility(visible);
        }
    }

    /**
     * The search box and the title swap places: showing search hides the title, and any other
     * value shows the title.
     */
    public void setMenuSearchVisible(int visible) {
        if (mLlSearch != null) {
            mLlSearch.setVisibility(visible);
            mTvTitle.setVisibility(visible == View.VISIBLE ? View.GONE :View.VISIBLE);
        }
    }

    public ImageView getRight2() {
        return mIvFeedback;
    }

    public ImageView getRightMore() {
        return mIvMore;
    }

    /**
     * The progress bar is VISIBLE while translating and GONE otherwise.
     */
    public void setTranslating(boolean show) {
        if (mPb_translate != null) {
            mPb_translate.setVisibility(show ? View.VISIBLE :View.GONE);
        }
    }

    public void setTranslateImg(@DrawableRes int resId) {
        if (mIvTranslate != null) {
            mIvTranslate.setImageResource(resId);

        }

    }

    /**
     * Attaching a listener also makes the translate icon visible.
     */
    public void setTranslateListener(View.OnClickListener listener) {
        if (mIvTranslate != null) {
            mIvTranslate.setVisibility(View.VISIBLE);
            mIvTranslate.setOnClickListener(listener);
        }
    }
}
