/*
 * Bottom-anchored dialog that shows a description, given as HTML, with a close button. Every
 * constructor reaches the three-argument one. That constructor stores the content, builds the
 * dialog with the lms_dialog style, and inflates and fills the layout. It then sizes the window to
 * the full screen width and, optionally, a fraction of the screen height. show, dismiss and
 * isShowing forward to the wrapped Dialog.
 */
package com.dorritro.diag.topscan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorritro.diag.topscan.R;

public class SoftwareDescriptionDialog {
    private Dialog mDialog = null;
    Context mContext;
    /**
     * Values set by the caller and stored for the caller; nothing in this class reads them.
     */
    int mDialogType, id;
    public ImageView imgClose;
    public TextView tvValue;
    private String mContent;

    public SoftwareDescriptionDialog(Context context) {
        this(context, "");
    }
    public SoftwareDescriptionDialog(Context context, String content) {
        this(context, content,0);
    }
    /**
     * @param height 实际高度比例
     */
    public SoftwareDescriptionDialog(Context context, float height) {
        this(context, "",height);
    }

    public SoftwareDescriptionDialog(Context context, String content,float height) {

        // mContent must be set before initView, because initView reads it to fill the text.
        mContent = content;
        mContext = context;
        mDialog = new Dialog(context, R.style.lms_dialog);
        View view = View.inflate(context, R.layout.dialog_software_description, null);
        initView(view);
        mDialog.setContentView(view);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        Activity a = (Activity) context;
        Display d = a.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes(); // 获取对话框当前的参值
        p.width = d.getWidth(); // 宽度设置为屏幕
        // height is a fraction of the screen: 0.6 on a 2000 px tall display gives 1200 px, and 0
        // or less keeps the layout's own height.
        if (height > 0) {
            p.height = (int) (d.getHeight() * height);   // 高度设置屏幕比例
        }
        mDialog.getWindow().setAttributes(p);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private void initView(View view) {
        tvValue = view.findViewById(R.id.tv_validity_value);
        imgClose = view.findViewById(R.id.img_close);
        imgClose.setOnClickListener(v -> {
            if (mDialog != null) {
                dismiss();
            }
        });
        // Null or empty content shows the no-data string instead of rendering HTML.
        if (TextUtils.isEmpty(mContent)) {
            tvValue.setText(mContext.getString(R.string.app_no_data));
        } else {
            tvValue.setText(Html.fromHtml(mContent, Html.FROM_HTML_MODE_LEGACY));
        }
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

    public int getDialogType() {
        return mDialogType;
    }

    public void setDialogType(int mDialogType) {
        this.mDialogType = mDialogType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


}
