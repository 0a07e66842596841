/*
 * Shows a full-width help sheet anchored to the bottom of the screen, built from the
 * dialog_code_help layout with a title, five text lines and a close icon. The constructor sets a
 * themed window background, binds and themes the views, and sizes and positions the window.
 * setContent then fills in the email verification code tips and hides the last two lines.
 */
package com.dorritro.lms.sdk.weiget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;

public class CodeHelpDialog {

    private Dialog mDialog = null;
    private TextView tvTitle;
    private TextView content1,content2,content3,content4,content5;
    private ImageView imgClose;

    Context mContext;
    int mDialogType;
    int id;
    public CodeHelpDialog(Context context) {
        this(context, "");
    }
    public CodeHelpDialog(Context context, String msg) {
        this(context, msg, 0.0F);
    }
    public CodeHelpDialog(Context context, float rate) {
        this(context, "", rate);
    }
    /**
     * context must be an Activity, since it is cast to read the display size. The window spans the
     * full display width and, when rate is above 0, that fraction of the display height.
     */
    public CodeHelpDialog(Context context, String msg, float rate) {
        mContext = context;

        mDialog = new Dialog(context, R.style.classic_dialog);

        mDialog.getWindow().setBackgroundDrawableResource(ColorUtil.heldbgColor);

        View contentView = View.inflate(context, R.layout.dialog_code_help, null);
        initView(contentView);
        mDialog.setContentView(contentView);

        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        if (rate > 0.0F) {
            lp.height = (int)(display.getHeight() * rate);
        }
        mDialog.getWindow().setAttributes(lp);
        // BOTTOM gravity pins the sized window to the bottom edge of the screen.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
    }
    private void initView(View v) {
        imgClose = (ImageView) v.findViewById(R.id.img_help_close);
        content1 = (TextView) v.findViewById(R.id.content1);
        content2 = (TextView) v.findViewById(R.id.content2);
        content3 = (TextView) v.findViewById(R.id.content3);
        content4 = (TextView) v.findViewById(R.id.content4);
        content5 = (TextView) v.findViewById(R.id.content5);
        tvTitle = (TextView) v.findViewById(R.id.tv_title);

        // Tapping the close icon dismisses the sheet; cancelling is the other way to close it.
        imgClose.setOnClickListener(clickedView -> {
            if (mDialog != null) {
                dismiss();
            }
        });

        // AD800/AD500 use their own close icon
        if (LMS.getInstance().isAd800AndAd500()) {
            imgClose.setImageResource(R.mipmap.popup_btn_close_ad800);
        }else{
            imgClose.setImageResource(ColorUtil.popupCloseDrawable);
        }

        // Text colours come from the shared theme helper for the title and all five lines,
        // including the two that setContent hides.
        ConfigurationUtilsKt.updateTextColor(tvTitle);
        ConfigurationUtilsKt.updateTextColor(content1, content2, content3, content4, content5);
    }

    /**
     * The help text replaces the layout's own text only when this is called. content4 and content5
     * are hidden, so three tips are shown.
     */
    public void setContent() {
        tvTitle.setText(R.string.lms_help_email_verifycode_tips_title);
        content1.setText(R.string.lms_help_email_verfiycode_tips_1);
        content2.setText(R.string.lms_help_email_verfiycode_tips_2);
        content3.setText(R.string.lms_help_email_verfiycode_tips_3);
        content4.setVisibility(View.GONE);
        content5.setVisibility(View.GONE);
    }

    /**
     * Left cancelable, so a back press or an outside touch also closes the sheet.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.setCancelable(true);
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (mDialog == null) {
            return false;
        }
        return mDialog.isShowing();
    }

    public int getDialogType() {
        return mDialogType;
    }

    public int getId() {
        return id;
    }

    /**
     * Only stores the type; no view changes follow.
     */
    public void setDialogType(int mDialogType) {
        this.mDialogType = mDialogType;
    }

    public void setId(int id) {
        this.id = id;
    }

}
