/*
 * A general message dialog with an optional title, message, progress bar and up to two text
 * buttons, configured through chained setters after construction. The constructor inflates and
 * binds the views, sizes the window from width and height fractions of the display and makes the
 * dialog non-cancelable. Both buttons dismiss by default until a setter installs its own listener.
 * setDialogType can turn the dialog into a one-button form, and id is a tag the caller sets and
 * reads back. The constructor casts the context, so it must be an Activity.
 */
package com.dorritro.diag.topscan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.dorritro.diag.topscan.R;

public class ClassicDialog {

    Context mContext;
    private Dialog mDialog = null;
    TextView mTvTitle;
    TextView mTvMessage;
    TextView mBtnLeft;
    TextView mBtnRight;
    LinearLayout mLlButton;
    ProgressBar mProgressBar;
    View view_line_two;

    /**
     * Only 257 and 258 change the buttons, in setDialogType; other values are just stored and
     * returned by getDialogType.
     */
    int mDialogType;
    int id;

    public ClassicDialog(Context context) {
        this(context, "");
    }

    public ClassicDialog(Context context, String message) {
        this(context, message, 0, 0);
    }

    public ClassicDialog(Context context, float heightPercent) {
        this(context, "", heightPercent, 0);
    }

    public ClassicDialog(Context context, String message, float heightPercent, float widthPercent) {
        this.mContext = context;

        mDialog = new Dialog(mContext, R.style.classic_dialog);
        View mDialogView = View.inflate(mContext, R.layout.dialog_classic, null);
        initView(mDialogView);
        mDialog.setContentView(mDialogView);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        // A width fraction of 0 or less falls back to 70% of the display width; 0.9 on a
        // 1080-pixel display gives 972.
        if (widthPercent > 0) {
            p.width = (int) (display.getWidth() * widthPercent);
        } else {
            p.width = (int) (display.getWidth() * 0.7);
        }

        if (heightPercent > 0) {
            p.height = (int) (display.getHeight() * heightPercent);
        } else {
            //当弹窗高度超出屏幕的55%时，主动限制弹窗的高度
            mDialogView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                int maxHeight = (int) (ScreenUtils.getAppScreenHeight() * 0.55);
                if (mDialogView.getHeight() > maxHeight) {
                    WindowManager.LayoutParams p1 = mDialog.getWindow().getAttributes();
                    p1.height = maxHeight;
                    mDialog.getWindow().setAttributes(p1);
                }
            });
        }
        // Applies the width and any fixed height at once; the height cap above only acts after a
        // layout pass.
        mDialog.getWindow().setAttributes(p);
        // The back key and outside taps do not close the dialog; only the buttons or dismiss do.
        mDialog.setCancelable(false);

        if (!TextUtils.isEmpty(message)) {
            mTvMessage.setText(message);
        }
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        switch (mDialogType) {
            case 257:
            case 258:
                mBtnLeft.setVisibility(View.GONE);
                mBtnRight.setText(mDialogType == 257 ? R.string.app_yes : R.string.app_no);
                break;
        }
    }

    private void initView(View v) {
        mLlButton = v.findViewById(R.id.ll_button);
        mTvTitle = v.findViewById(R.id.tv_title);
        mTvMessage = v.findViewById(R.id.tv_message);
        mBtnLeft = v.findViewById(R.id.btn_left);
        mBtnRight = v.findViewById(R.id.btn_right);
        mProgressBar = v.findViewById(R.id.pb_progress);
        view_line_two = v.findViewById(R.id.view_line_two);
    }

    public ClassicDialog setTitile(int msgID) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(msgID);
        return this;
    }

    public ClassicDialog setTitile(String title) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        return this;
    }

    public ClassicDialog setTitileGravity(String title) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        mTvTitle.setGravity(Gravity.CENTER);
        return this;
    }

    /**
     * An empty or null title leaves the title view as it was, while the message is always
     * replaced.
     */
    public ClassicDialog setContentText(String title, String message) {
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        mTvMessage.setText(message);
        return this;
    }

    public ClassicDialog setContentText(int msgID) {
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(msgID);
        return this;
    }

    public ClassicDialog setContentText(String message) {
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(message);
        return this;
    }

    /**
     * Unlike the single-argument forms, this does not make the message view visible.
     */
    public ClassicDialog setContentText(String message, int gravity) {
        mTvMessage.setText(message);
        mTvMessage.setGravity(gravity);
        return this;
    }

    public ClassicDialog setContentLeftText(String message) {
        mTvMessage.setText(message);
        mTvMessage.setGravity(Gravity.LEFT);
        // The padding values are raw pixels, not scaled for screen density.
        mTvMessage.setPadding(20, 0, 20, 0);
        return this;
    }

    /**
     * Both values are cast to int, so longs above Integer.MAX_VALUE wrap around and give a wrong
     * bar.
     */
    public ClassicDialog setProgress(long maxProgress, long progress) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setMax((int) maxProgress);
            mProgressBar.setProgress((int) progress);
        }
        return this;
    }

    /**
     * A resId of 0 or less keeps the current label. A non-null listener replaces the default
     * dismiss handler, so it must dismiss the dialog itself when needed.
     */
    public ClassicDialog setLeftTxt(int resId, View.OnClickListener listener) {
        mBtnLeft.setVisibility(View.VISIBLE);
        if (resId > 0) {
            mBtnLeft.setText(resId);
        }
        if (listener != null) {
            mBtnLeft.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Null text keeps the current label; listeners follow the same rule as the resource-id form.
     */
    public ClassicDialog setLeftTxt(String msg, View.OnClickListener listener) {
        mBtnLeft.setVisibility(View.VISIBLE);
        if (msg != null) {
            mBtnLeft.setText(msg);
        }
        if (listener != null) {
            mBtnLeft.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Same as setLeftTxt, for the right button.
     */
    public ClassicDialog setRightTxt(int resId, View.OnClickListener listener) {
        mBtnRight.setVisibility(View.VISIBLE);
        if (resId > 0) {
            mBtnRight.setText(resId);
        }
        if (listener != null) {
            mBtnRight.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Same as the String form of setLeftTxt, for the right button.
     */
    public ClassicDialog setRightTxt(String msg, View.OnClickListener listener) {
        mBtnRight.setVisibility(View.VISIBLE);
        if (msg != null) {
            mBtnRight.setText(msg);
        }
        if (listener != null) {
            mBtnRight.setOnClickListener(listener);
        }
        return this;
    }

    public void setViewLineShow(boolean isShow){
        // Hides with GONE rather than INVISIBLE, so the line frees its layout space.
        view_line_two.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    public void show() {
        if (mDialog != null) {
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
        } else {
            return mDialog.isShowing();
        }
    }

    public int getDialogType() {
        return mDialogType;
    }

    public int getId() {
        return id;
    }

    public void setDialogType(int dialogType) {
        this.mDialogType = dialogType;
        // 257 hides the left button and labels the right one app_yes; 258 does the same with
        // app_no. Any other type leaves both buttons as they are, including a left button hidden
        // by an earlier call.
        switch (mDialogType) {
            case 257:
            case 258:
                mBtnLeft.setVisibility(View.GONE);
                mBtnRight.setText(mDialogType == 257 ? R.string.app_yes : R.string.app_no);
                break;
        }
    }

    public void setId(int id) {
        this.id = id;
    }

}
