/*
 * Bottom-anchored action sheet with a close button and three rows that report a choice to a
 * CallBack. The constructor builds the styled dialog, inflates and wires the layout, then sizes
 * the window to the screen width and, optionally, a fraction of the screen height. setCallBack
 * registers the receiver and returns this for chaining. show, dismiss and isShowing forward to the
 * wrapped Dialog.
 */
package com.dorritro.diag.topscan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorritro.diag.topscan.R;

public class SupportMoreDialog {
    private Dialog mDialog = null;
    Context mContext;
    public ImageView imgClose;
    private CallBack mCallBack;

    public SupportMoreDialog(Context context) {
        // The int 0 widens to the float height, so the layout keeps its own height.
        this(context, 0);
    }

    /**
     * @param height 实际高度比例
     */
    public SupportMoreDialog(Context context, float height) {
        mContext = context;
        mDialog = new Dialog(context, R.style.lms_dialog);
        View view = View.inflate(context, R.layout.dialog_support_more, null);
        initView(view);
        mDialog.setContentView(view);
        // Needs an Activity context; the cast throws for any other Context.
        Activity a = (Activity) context;
        Display d = a.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes(); // 获取对话框当前的参值
        p.width = d.getWidth(); // 宽度设置为屏幕
        // Example: 0.5 on an 1800 px tall screen makes the dialog 900 px tall.
        if (height > 0) {
            p.height = (int) (d.getHeight() * height);   // 高度设置屏幕比例
        }
        mDialog.getWindow().setAttributes(p);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private void initView(View view) {
        imgClose = view.findViewById(R.id.img_close);
        imgClose.setOnClickListener(v -> {
            if (mDialog != null) {
                dismiss();
            }
        });

        // The rows report 0 for copy, 1 for share and 2 for browser, then close the dialog; with
        // no callback set, a tap does nothing and the dialog stays open.
        view.findViewById(R.id.lly_copy).setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.onClick(0);
                dismiss();
            }
        });

        view.findViewById(R.id.lly_share).setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.onClick(1);
                dismiss();
            }
        });

        view.findViewById(R.id.lly_browser).setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.onClick(2);
                dismiss();
            }
        });

    }

    /**
     * 设置背景样式
     */
    public void setBackgroundResource(int res) {
        mDialog.getWindow().setBackgroundDrawableResource(res);
    }

    // 显示dialog
    public void show() {
        if (null != mDialog) {
            mDialog.show();
        }
    }

    // 取消dialog
    public void dismiss() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (null == mDialog) {
            return false;
        }
        return mDialog.isShowing();
    }

    public  SupportMoreDialog setCallBack(CallBack mCallBack){
       this.mCallBack=mCallBack;
       return this;
    }

    public interface  CallBack{
        /**
         * @param type  0 复制 ，1 分享  ，2 浏览器
         */
        void onClick(int type);

    }

}
