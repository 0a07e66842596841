/*
 * Shows a message dialog with a submit button and a close area, and both dismiss it by default.
 * The constructor inflates and binds the views, sets the window to 70% of the display width, fills
 * in the message if it is non-empty and installs the dismiss handlers. show refuses to open over a
 * finishing or destroyed Activity and makes the dialog non-cancelable, so only the buttons close
 * it.
 */
package com.dorritro.diag.topscan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorritro.diag.topscan.R;

public class CanUpgradeDialog {

    Context mContext;
    public Dialog mDialog = null;
    Button btnSubmit;
    TextView mTvMessage;
    ImageView imgClose;
    LinearLayout ltClose;

    public CanUpgradeDialog(Context context) {
        this(context, "");
    }

    public CanUpgradeDialog(Context context, String message) {
        this(context, message, 0);
    }

    public CanUpgradeDialog(Context context,
                            float heightPercent) {
        this(context,
                "",
                heightPercent);
    }

    public CanUpgradeDialog(Context context,
                            String message,
                            float heightPercent) {
        this.mContext = context;

        mDialog = new Dialog(mContext, R.style.classic_dialog);
        View mDialogView = View.inflate(mContext, R.layout.dialog_can_upgrade, null);
        initView(mDialogView);
        mDialog.setContentView(mDialogView);
        Display display = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        // On a 1080-pixel-wide display this gives 756; the cast above requires an Activity
        // context.
        p.width = (int) (display.getWidth() * 0.7);
        if (heightPercent > 0) {
            p.height = (int) (display.getHeight() * heightPercent);
        }
        mDialog.getWindow().setAttributes(p);

        // An empty or null message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message)) {
            mTvMessage.setText(message);
        }
        btnSubmit.setOnClickListener(v -> {
            dismiss();
        });
        ltClose.setOnClickListener(v -> {
            dismiss();
        });

        // Lets a message longer than the text view scroll inside it instead of being cut off.
        mTvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
    public void  setCloseVisibilityy(int visibility){
        ltClose.setVisibility(visibility);

    }

    private void initView(View v){
        mTvMessage = v.findViewById(R.id.tv_message);
        btnSubmit = v.findViewById(R.id.btn_submit);
        imgClose = v.findViewById(R.id.img_close);
        ltClose = v.findViewById(R.id.lt_close);
    }

    /**
     * A non-null listener replaces the default dismiss handler, so it has to dismiss the dialog
     * itself if closing is wanted; null keeps dismissal.
     */
    public CanUpgradeDialog setContentText(String message, View.OnClickListener listener) {
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(message);
        if (listener != null) {
            btnSubmit.setOnClickListener(listener);
        }
        return this;
    }

    public void show() {

        // Showing a dialog over a finishing or destroyed Activity is skipped; these casts also
        // require an Activity context.
        if (mContext == null || ((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()) return;
        if (mDialog != null) {
            mDialog.setCancelable(false);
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
}
