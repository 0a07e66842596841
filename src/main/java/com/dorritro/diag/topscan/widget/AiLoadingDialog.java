/*
 * Wraps an Android Dialog as a small loading box with an optional message line. The constructor
 * builds the dialog once, picking either an LmsLoadView spinner or a Lottie animation from
 * LMS.loadType and sizing the window to match. show re-applies that size together with the cancel
 * flags, so changes to those flags only take effect on the next show. show and dismiss swallow and
 * print exceptions, so callers need no guard.
 */
package com.dorritro.diag.topscan.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.weiget.LmsLoadView;

/**
 * Ai请求的加载提示框
 */
public class AiLoadingDialog {
    /**
     * By default the back key cancels and outside touches do not; both values are copied into the
     * dialog only in show.
     */
    private boolean cancelable = true;
    private boolean cancelTouchOutside = false;
    private Dialog mDialog;
    private TextView tvMessage;
    private Window window;
    private String message;
    private Activity mContext;

    public AiLoadingDialog(Activity ctx) {
        this(ctx, "");
    }

    public AiLoadingDialog(Activity ctx, String msg) {
        if (null == mDialog) {
            this.mContext = ctx;
            mDialog = new Dialog(mContext, R.style.loading_dialog);
            window = mDialog.getWindow();
            window.setBackgroundDrawableResource(ColorUtil.loadingBg);
            @SuppressLint("InflateParams") View root = View.inflate(ctx, R.layout.lms_new_dialog_loading, null);
            LmsLoadView mLmsLoadView = root.findViewById(R.id.lmsLoadView);
            LottieAnimationView mLottieView = root.findViewById(R.id.air_lottie);
            tvMessage = root.findViewById(R.id.tv_message);
            // loadType 0 shows the LmsLoadView and hides the Lottie view; any other value does the
            // reverse.
            mLmsLoadView.setVisibility(LMS.loadType == 0 ? View.VISIBLE : View.GONE);
            mLottieView.setVisibility(LMS.loadType == 0 ? View.GONE : View.VISIBLE);
            mDialog.setContentView(root);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Square window: 70dp for loadType 0 and 100dp otherwise, converted to pixels for this
            // context.
            lp.width = SystemUtil.dip2px(mContext, LMS.loadType == 0 ? 70f : 100f);
            lp.height = SystemUtil.dip2px(mContext, LMS.loadType == 0 ? 70f : 100f);
            window.setAttributes(lp);
            window.setDimAmount(0.1f);
            // An empty message, as passed by the one-argument constructor, leaves the message view
            // at its layout-defined visibility.
            setMessage(msg);
        }
    }

    public void setMessage(int resId) {
        message = mContext.getString(resId);
        if (!StringUtils.isEmpty(message)) {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        }
    }

    public void setMessage(String msg) {
        message = msg;
        // Empty or null text is ignored, so the previous text and visibility stay, and a shown
        // message cannot be cleared this way.
        if (!StringUtils.isEmpty(message)) {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        try {
            if (mDialog != null) {
                // Size is recomputed on each show, so changing LMS.loadType after construction
                // resizes the window but does not swap which loading view is visible.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = SystemUtil.dip2px(mContext, LMS.loadType == 0 ? 70f : 100f);
                lp.height = SystemUtil.dip2px(mContext, LMS.loadType == 0 ? 70f : 100f);
                window.setAttributes(lp);
                mDialog.setCancelable(cancelable);
                mDialog.setCanceledOnTouchOutside(cancelTouchOutside);
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            if (null != mDialog) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * check if the dialog is still showing
     */
    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * set if the dialog cancel when touch the outside area
     */
    public void setCancelTouchOutside(boolean cancelTouchOutside) {
        this.cancelTouchOutside = cancelTouchOutside;
    }

    /**
     * set if the dialog cancelable
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
