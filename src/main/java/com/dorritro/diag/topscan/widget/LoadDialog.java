/*
 * Wraps an Android Dialog styled as a loading box, inflating a layout with a title and a message
 * view and sizing its window to wrap its content over a transparent background. The constructor
 * builds everything up front, and the text setters return the instance so calls can be chained
 * before showing. The no-argument show applies the stored cancel flags, while show(boolean) uses
 * its argument as the cancelable flag and leaves touch-outside alone. Both cast the context to
 * Activity, so it must be one, and show only while that activity is not finishing and the dialog
 * is not already visible.
 */
package com.dorritro.diag.topscan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorritro.diag.topscan.R;

public class LoadDialog {

    private Context mContext;
    private Dialog mDialog = null;
    TextView mTvTitle;
    TextView mTvMessage;

    /**
     * Read only inside show(), so changes made after the dialog is shown take effect at the next
     * show() call.
     */
    private boolean cancelable = true;

    private boolean cancelTouchOutside = true;

    public LoadDialog(Context context) {
        // An empty message is skipped at the check below, so the layout's own message text stays.
        this(context, "");
    }

    public LoadDialog(Context context, String message) {
        mContext = context;
        //使用自定义对话框样式
        mDialog = new Dialog(context, R.style.loading_dialog);
        //创建布局
        View contentView = View.inflate(mContext, R.layout.dialog_loading, null);
        //从布局中获取对应组件
        initView(contentView);

        //设置布局以及大小
        mDialog.setContentView(contentView);
        // The window exists before show, so size and background can be set here once.
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置整个窗口背景透明
        mDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        //应用属性
        mDialog.getWindow().setAttributes(attributes);

        // TextUtils.isEmpty is true for both null and "", and either keeps the layout's default
        // text.
        if (!TextUtils.isEmpty(message)) mTvMessage.setText(message);

    }

    private void initView(View contentView) {
        mTvTitle = (TextView) contentView.findViewById(R.id.tv_version);
        mTvMessage = contentView.findViewById(R.id.tv_message);
    }

    /**
     * Unlike setMessage(String, String), the title setters also make the title view visible.
     */
    public LoadDialog setTitile(int res) {
        mTvTitle.setText(res);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public LoadDialog setTitile(String message) {
        mTvTitle.setText(message);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Sets the title text without changing its visibility, but forces the message visible.
     */
    public LoadDialog setMessage(String Title, String Message) {
        mTvTitle.setText(Title);
        mTvMessage.setText(Message);
        mTvMessage.setVisibility(View.VISIBLE);

        return this;
    }

    public LoadDialog setMessage(String Message) {
        mTvMessage.setText(Message);
        return this;
    }

    public LoadDialog setMessage(int res) {
        mTvMessage.setText(res);
        return this;
    }

    public void show(boolean isShow) {
        if (mDialog != null) {
            mDialog.setCancelable(isShow);
            Activity activity = (Activity) mContext;
            if (activity != null && !activity.isFinishing() && !mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    public void show() {
        try {
            //如果对话框不为空
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
                mDialog.setCanceledOnTouchOutside(cancelTouchOutside);
                Activity activity = (Activity) mContext;
                if (activity != null && !activity.isFinishing() && !mDialog.isShowing()) {
                    //显示对话框
                    mDialog.show();
                }

            }
        } catch (Exception e) {
            // Failures while showing or dismissing are only printed, so callers never see them.
            e.printStackTrace();
        }
    }


    public void dismiss() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void setCancelTouchOutside(boolean cancelTouchOutside) {
        this.cancelTouchOutside = cancelTouchOutside;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

}
