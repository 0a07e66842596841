/*
 * Centered dialog holding a checkbox and a confirm button. The confirm button passes the checkbox
 * state to OnClickListener, while show, dismiss and isShowing drive the wrapped Dialog.
 */
package com.dorritro.diag.topscan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorritro.diag.topscan.R;

public class FcaEuropeDialog {
    private CheckBox mCheckbox;
    private TextView mBtnRight;
    private Dialog mDialog = null;

    public FcaEuropeDialog(Context context, OnClickListener onClickListener) {
        mDialog = new Dialog(context, R.style.select_dialog);
        final View view = View.inflate(context, R.layout.dialog_fca_europe, null);
        initView(view, onClickListener);
        mDialog.setContentView(view);
        // The context is cast to Activity, so passing any other Context throws. The window size is
        // a fraction of the display: on a 1080×2340 screen it is 815×772 pixels.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.755);
        p.height = (int) (d.getHeight() * 0.33);
        mDialog.getWindow().setAttributes(p);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        // Together with setCancelable(false) in show, neither an outside touch nor Back closes the
        // dialog; only dismiss does.
        mDialog.setCanceledOnTouchOutside(false);
    }

    private void initView(View view, OnClickListener onClickListener) {
        mBtnRight = view.findViewById(R.id.tv_sure);
        mCheckbox = view.findViewById(R.id.checkbox);
        // Confirming does not dismiss, so the listener has to call dismiss when it is done.
        mBtnRight.setOnClickListener(v -> {
            if (onClickListener != null) onClickListener.sureListener(mCheckbox.isChecked());
        });
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void show() {
        if (mDialog != null) {
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
    }

    public interface OnClickListener {
        void sureListener(boolean isChecked);
    }
}
