/*
 * Builds and shows a non-cancelable consent dialog with a title, links to the privacy policy and
 * terms of service, and left and right buttons. The constructor inflates the layout, lets initView
 * bind and style the views, then sizes the window by screen orientation and device type. The
 * setters attach listeners and return this for chaining, and show and dismiss wrap the underlying
 * Dialog. The left button dismisses the dialog until setLeftListener replaces that listener.
 */
package com.dorritro.lms.sdk.weiget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.LoginTypeToolKt;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.xutils.common.util.DensityUtil;

public class AgreePrivacyDialog {

    private Dialog mDialog = null;
    private Context context;
    TextView mTvTitle, mTvLeft, mTvRight, tvAgreement, tvPolicy;
    private LinearLayout linear;
    private View line, line1;

    public AgreePrivacyDialog(Context context) {
        this(context, "");
    }

    public AgreePrivacyDialog(Context context, String title) {
        this.context = context;
        mDialog = new Dialog(context, R.style.lms_dialog);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawableResource(ColorUtil.dialogBg);
        View view = View.inflate(context, R.layout.dialog_agree_privacy, null);
        initView(view);
        // A null or empty title keeps whatever text the layout already shows.
        if (title != null && !title.isEmpty()) {
            mTvTitle.setText(title);
        }
        mDialog.setContentView(view);
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // Portrait uses 80% of the screen width, so 1080 px gives 864. In landscape the share
        // depends on the device: on a 1920 px screen the ArtiDiag 800/500 models get 1056,
        // UltraDiag gets 864, and all others get 768.
        if (SystemUtil.isScreenOriatationPortrait(context)) {
            //竖屏
            params.width = (int) (DensityUtil.getScreenWidth() * 0.8);
        } else {
            if (LoginTypeToolKt.isArtiDiag800()
                    || LoginTypeToolKt.isArtiDiag500()) {
                params.width = (int) (DensityUtil.getScreenWidth() * 0.55);
            } else if (LoginTypeToolKt.isUltraDiag()) {
                params.width = (int) (DensityUtil.getScreenWidth() * 0.45);
            }else {
                params.width = (int) (DensityUtil.getScreenWidth() * 0.4);
            }
        }
        mDialog.getWindow().setAttributes(params);
        // Back press and outside touch do not close the dialog unless setCancelable(true) is
        // called later.
        mDialog.setCancelable(false);
    }


    private void initView(View view) {

        mTvTitle = view.findViewById(R.id.tv_title);
        tvPolicy = view.findViewById(R.id.tv_policy);
        tvAgreement = view.findViewById(R.id.tv_agreement);
        mTvLeft = view.findViewById(R.id.tv_left_btn);
        mTvRight = view.findViewById(R.id.tv_right_btn);
        tvPolicy.setText("《"+context.getString(R.string.privacy_agreement)+"》");
        tvAgreement.setText("《"+context.getString(R.string.lms_term_of_service)+"》");
        linear = view.findViewById(R.id.linear);
        line = view.findViewById(R.id.view_center_line);
        line1 = view.findViewById(R.id.view_vertical_line);
        // Style 0 places the buttons side by side with their own backgrounds and hides both
        // dividers. Any other value keeps the dividers and styles the buttons through text color
        // only.
        if(ColorUtil.dialogBtnStyle==0){//并列
            int dp_20 = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
            int dp_12 = context.getResources().getDimensionPixelSize(R.dimen.dp_12);
            // 12 dp of padding on the sides and bottom, plus a 20 dp right margin on the left
            // button, keeps the two buttons apart.
            linear.setPadding(dp_12,0,dp_12,dp_12);
            ViewGroup.MarginLayoutParams cancelBtnLayoutParam = (ViewGroup.MarginLayoutParams) mTvLeft.getLayoutParams();
            cancelBtnLayoutParam.setMargins(0, 0, dp_20, 0);
            mTvLeft.setLayoutParams(cancelBtnLayoutParam);
            line.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            ConfigurationUtilsKt.updateTxtConfirmBg(mTvRight);
            ConfigurationUtilsKt.updateTxtCancleBg(mTvLeft);
        }else {//竖排
            line.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line.setBackgroundResource(R.color.lms_color_EEE);
            line1.setBackgroundResource(R.color.lms_color_EEE);
            ConfigurationUtilsKt.updateTextSecondaryColor(mTvRight);//蓝色为主字
            ConfigurationUtilsKt.updateHintTextColor(mTvLeft);//灰色是辅字

            // On the 800/500 devices the dividers stay light gray and the left text is set to
            // gray. Otherwise the dividers take the hint color and line1 becomes a bar 0.5 dp wide
            // and 24 dp tall.
            if (LMS.getInstance().isAd800AndAd500()) {
                line.setBackgroundResource(R.color.lms_color_EEE);
                line1.setBackgroundResource(R.color.lms_color_EEE);
                mTvLeft.setTextColor(ContextCompat.getColor(LMS.mContext,R.color.lms_color_666));
            }else {
                line.setBackgroundResource(ColorUtil.editHintTextColor);
                line1.setBackgroundResource(ColorUtil.editHintTextColor);
                ConfigurationUtilsKt.updateTextColor(mTvLeft);//蓝色主字
                int dp_4 = SystemUtil.dip2px(context,4);
                linear.setPadding(0,dp_4,9,dp_4);
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                mParams.height = SystemUtil.dip2px(context,24);
                mParams.width = SystemUtil.dip2px(context,0.5f);
                line1.setLayoutParams(mParams);
            }
        }

        ConfigurationUtilsKt.updateTextColor(mTvTitle);
        ConfigurationUtilsKt.updateTextSecondaryColor(tvPolicy,tvAgreement);
        // This is only the default: setLeftListener overwrites it, so a replacement listener must
        // dismiss the dialog itself if that is wanted.
        mTvLeft.setOnClickListener(v -> dismiss());
    }

    /**
     * A tap on the policy sends tag "22" and a tap on the terms sends "21". The listener runs only
     * when SystemUtil.isFastClick returns true for that view, and calling this again replaces both
     * listeners.
     */
    public AgreePrivacyDialog setAgreeMessage(ClickableSpanListener listener){
        tvPolicy.setOnClickListener(view -> {
            if (SystemUtil.isFastClick(view))
                listener.onClickableSpan("22");
        });
        tvAgreement.setOnClickListener(view -> {
            if (SystemUtil.isFastClick(view))
                listener.onClickableSpan("21");
        });

        return this;
    }

    public interface ClickableSpanListener {
        void onClickableSpan(String tag);
    }

    public AgreePrivacyDialog setLeftListener(String left, View.OnClickListener listener) {
        if (mTvLeft != null) {
            mTvLeft.setText(left);
            mTvLeft.setOnClickListener(listener);
        }

        return this;
    }

    /**
     * Sets the text and the listener only; nothing here closes the dialog on its own.
     */
    public AgreePrivacyDialog setRightListener(String right, View.OnClickListener listener) {
        if (mTvRight != null) {
            mTvRight.setText(right);
            mTvRight.setOnClickListener(listener);
        }

        return this;
    }


    /**
     * Overrides the false value set in the constructor.
     */
    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    /**
     * Together with the guard in dismiss, this makes a repeated show or dismiss call a no-op.
     */
    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
