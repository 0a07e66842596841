/*
 * Builds a reusable confirm dialog with an optional title, a message and up to two buttons. Its
 * setters return this so they can be chained. The constructor inflates the layout and themes the
 * views through ConfigurationUtilsKt. It also sizes the width from the screen width, makes the
 * dialog non-cancelable, and shows the message only for non-empty content. A button appears only
 * after setLeftListener or setRightListener is called; with a null listener it simply dismisses
 * the dialog.
 */
package com.dorritro.lms.sdk.weiget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.xutils.common.util.DensityUtil;

public class HDClassicDialog {

    private Dialog mDialog = null;
    TextView mTvMessage;
    TextView mTvTitle;

    TextView mTvLeft;
    TextView mTvRight;
    LinearLayout llRoot;

    public HDClassicDialog(Context context) {
        this(context, "");
    }

    public HDClassicDialog(Context context, String content) {
        mDialog = new Dialog(context, R.style.lms_dialog);
        // The window background comes from ColorUtil.dialogBg, so the dialog follows the current
        // theme.
        mDialog.getWindow().setBackgroundDrawableResource(ColorUtil.dialogBg);
        View view = View.inflate(context, R.layout.dialog_classic_hd, null);
        initView(view);
        mDialog.setContentView(view);

        WindowManager.LayoutParams lap = mDialog.getWindow().getAttributes();
        if (SystemUtil.isScreenOriatationPortrait(context)) {
            // Width is 80% of the screen in portrait and 45% in landscape; for example, a 1080 px
            // screen gives 864 px in portrait.
            lap.width = (int) (DensityUtil.getScreenWidth() * 0.8);
        } else {
            lap.width = (int) (DensityUtil.getScreenWidth() * 0.45);
        }
        mDialog.getWindow().setAttributes(lap);

        // The dialog starts non-cancelable, so back-press and outside taps do nothing until
        // setCancelable(true) is called.
        mDialog.setCancelable(false);
        // Null or empty content leaves the message view at the visibility the layout gives it.
        if (!TextUtils.isEmpty(content)) {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(content);
        }
    }

    private void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvMessage = view.findViewById(R.id.tv_message);
        mTvLeft = view.findViewById(R.id.tv_left_btn);
        mTvRight = view.findViewById(R.id.tv_right_btn);
        llRoot = view.findViewById(R.id.ll_root);

        ConfigurationUtilsKt.updateTextColor(mTvTitle, mTvMessage);
        ConfigurationUtilsKt.updateTxtConfirmBg(mTvRight);
        ConfigurationUtilsKt.updateTxtCancleBg(mTvLeft);
    }

    public HDClassicDialog setTitle(int title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public HDClassicDialog setTitle(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Sets both texts and forces both views visible, undoing any earlier setTitleGone.
     */
    public HDClassicDialog setMessage(String title, String message) {
        mTvTitle.setText(title);
        mTvMessage.setText(message);
        mTvMessage.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public HDClassicDialog setMessage(int title, int message) {
        mTvTitle.setText(title);
        mTvMessage.setText(message);
        mTvMessage.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public HDClassicDialog setTitleGone() {
        mTvTitle.setVisibility(View.GONE);
        return this;
    }

    /**
     * Resolves the string resource and then delegates with gravity -1, so the layout's gravity is
     * kept.
     */
    public HDClassicDialog setMessage(int text) {
        String message = mTvMessage.getContext().getResources().getString(text);
        return setMessage(message, -1);
    }

    public HDClassicDialog setMessage(String message) {
        return setMessage(message, -1);
    }

    /**
     * Any negative gravity, such as the -1 used by the shorter overloads, keeps the existing
     * gravity; 0 or above is applied.
     */
    public HDClassicDialog setMessage(String message, int gravity) {
        mTvMessage.setText(message);
        mTvMessage.setVisibility(View.VISIBLE);
        if (gravity > -1) {
            mTvMessage.setGravity(gravity);
        }
        return this;
    }

    /**
     * The argument is a colour resource id, not an ARGB value; it is resolved through the view's
     * resources.
     */
    public HDClassicDialog setTitleTextColor(int color) {
        if (mTvTitle != null) {
            mTvTitle.setTextColor(mTvTitle.getContext().getResources().getColor(color));
        }
        return this;
    }

    public HDClassicDialog setLeftBtnTextColor(int color) {
        if (mTvLeft != null) {
            mTvLeft.setTextColor(mTvLeft.getContext().getResources().getColor(color));
        }
        return this;
    }

    public HDClassicDialog setRightBtnTextColor(int color) {
        if (mTvRight != null) {
            mTvRight.setTextColor(mTvRight.getContext().getResources().getColor(color));
        }
        return this;
    }

    /**
     * 左侧按钮
     */
    public HDClassicDialog setLeftListener(int text, final View.OnClickListener listener) {
        // A non-null listener replaces dismissal entirely, so the caller must dismiss the dialog
        // itself; with null, the button only closes it.
        if (mTvLeft != null) {
            mTvLeft.setVisibility(View.VISIBLE);
            mTvLeft.setText(text);
            if (listener != null)
                mTvLeft.setOnClickListener(listener);
            else {
                mTvLeft.setOnClickListener(v -> dismiss());
            }
        }
        return this;
    }

    /**
     * 右侧按钮
     */
    public HDClassicDialog setRightListener(int text, final View.OnClickListener listener) {
        // Works the same way as the left button: the button is made visible and titled, and a null
        // listener falls back to dismissing.
        if (mTvRight != null) {
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(text);
            if (listener != null)
                mTvRight.setOnClickListener(listener);
            else {
                mTvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
        return this;
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        mDialog.setOnCancelListener(listener);
    }

    /**
     * 显示
     */
    public void show() {
        if (mDialog != null && !mDialog.isShowing())
            mDialog.show();
    }

    /**
     * 关闭
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

    /**
     * mDialog is assigned in the constructor, so this call needs no null check.
     */
    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
