/*
 * Shows the same consent dialog as AgreePrivacyDialog, but inflated from the HD layout with a
 * single styling path. The right and left buttons always get the confirm and cancel backgrounds,
 * and the landscape width is one fixed share. Construction binds and styles the views, then sizes
 * the window and locks it against cancelling. The chaining setters attach listeners, and the left
 * button dismisses the dialog until setLeftListener replaces it.
 */
package com.dorritro.lms.sdk.weiget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.xutils.common.util.DensityUtil;

public class AgreePrivacyHDDialog {

    private Dialog mDialog = null;
    private Context context;
    TextView mTvTitle, mTvLeft, mTvRight, tvAgreement, tvPolicy;


    public AgreePrivacyHDDialog(Context context) {
        this(context, "");
    }

    public AgreePrivacyHDDialog(Context context, String title) {
        this.context = context;
        mDialog = new Dialog(context, R.style.lms_dialog);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawableResource(ColorUtil.dialogBg);
        View view = View.inflate(context, R.layout.dialog_agree_privacy_hd, null);
        initView(view);
        // TextUtils.isEmpty treats null and empty the same way, so both keep the layout's default
        // title.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        mDialog.setContentView(view);
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // Portrait takes 80% of the screen width and landscape 45%, so a 1920 px wide landscape
        // screen gives 864 px.
        if (SystemUtil.isScreenOriatationPortrait(context)) {
            //竖屏
            params.width = (int) (DensityUtil.getScreenWidth() * 0.8);
        } else {
             params.width = (int) (DensityUtil.getScreenWidth() * 0.45);
        }
        mDialog.getWindow().setAttributes(params);
        // Back press and outside touch cannot close the dialog until setCancelable(true) is
        // called.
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

        ConfigurationUtilsKt.updateTextColor(mTvTitle);
        ConfigurationUtilsKt.updateTextSecondaryColor(tvPolicy,tvAgreement);
        ConfigurationUtilsKt.updateTxtConfirmBg(mTvRight);//蓝色为主字
        ConfigurationUtilsKt.updateTxtCancleBg(mTvLeft);//灰色是辅字
        // setLeftListener overwrites this dismiss listener, so a replacement must close the dialog
        // itself if needed.
        mTvLeft.setOnClickListener(v -> dismiss());
    }

    /**
     * A tap on the policy sends "22" and a tap on the terms sends "21", each only when
     * SystemUtil.isFastClick returns true. Calling this again replaces both listeners.
     */
    public AgreePrivacyHDDialog setAgreeMessage(ClickableSpanListener listener){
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

    public AgreePrivacyHDDialog setLeftListener(String left, View.OnClickListener listener) {
        if (mTvLeft != null) {
            mTvLeft.setText(left);
            mTvLeft.setOnClickListener(listener);
        }

        return this;
    }

    public AgreePrivacyHDDialog setRightListener(String right, View.OnClickListener listener) {
        if (mTvRight != null) {
            mTvRight.setText(right);
            mTvRight.setOnClickListener(listener);
        }

        return this;
    }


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
