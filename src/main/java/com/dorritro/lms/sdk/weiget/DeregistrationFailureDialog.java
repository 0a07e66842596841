/*
 * Wraps an Android Dialog that shows the deregistration-failure layout; its OK button only
 * dismisses it. Its width is 80% of the activity display width in portrait and 45% in landscape.
 * The Context must be an Activity, because the display is read from its window manager.
 */
package com.dorritro.lms.sdk.weiget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.SystemUtil;

public class DeregistrationFailureDialog {

    private Dialog mDialog = null;

    public DeregistrationFailureDialog(Context context) {
        this(context, "");
    }

    Button tvOk;

    /**
     * initView must run before the listener is attached further down, because it is what assigns
     * tvOk.
     */
    public DeregistrationFailureDialog(Context context, String content) {
        mDialog = new Dialog(context, R.style.lms_dialog);
        View view = View.inflate(context, R.layout.lms_dialog_deregistration_failure, null);
        initView(view);
        mDialog.setContentView(view);

        Display mDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lap = mDialog.getWindow().getAttributes();
        // For example, a 1080-pixel-wide portrait display gives a width of 864, and a 2340-pixel
        // landscape display gives 1053.
        if (SystemUtil.isScreenOriatationPortrait(context)) {
            lap.width = (int) (mDisplay.getWidth() * 0.8);
        } else {
            lap.width = (int) (mDisplay.getWidth() * 0.45);
        }
        mDialog.getWindow().setAttributes(lap);


        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView(View view) {
        tvOk = view.findViewById(R.id.tv_ok);
        ColorUtil.updateBtnLoginColor(tvOk);
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    /**
     * 显示
     */
    public void show() {
        // The guards make show and dismiss no-ops when the dialog is already in the requested
        // state.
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

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
