/*
 * Builds a full-width help dialog anchored to the bottom of the screen from the dialog_help
 * layout, and fills six text views as two numbered lists of three tips. The constructor does all
 * the setup: it inflates the view, fills it through initView, installs it, then sizes and
 * positions the window. show, dismiss and isShowing just forward to the wrapped Dialog, with null
 * checks.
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

import com.blankj.utilcode.util.SpanUtils;
import com.dorritro.lms.sdk.R;

public class HelpDialog {
    Context mContext;
    private Dialog mDialog = null;
    private TextView content1, content2, content3, content4, content5, content6, content7;
    private ImageView imgClose;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stored for callers only; nothing in this class reads id or mDialogType.
     */
    int id;

    public int getDialogType() {
        return mDialogType;
    }

    public void setDialogType(int mDialogType) {
        this.mDialogType = mDialogType;
    }

    int mDialogType;

    public HelpDialog(Context context) {
        this(context, "");
    }

    public HelpDialog(Context context, String msg) {
        this(context, msg, 0.0f);
    }

    public HelpDialog(Context context, float height) {
        this(context, "", height);
    }

    /**
     * context must be an Activity, because it is cast to read the display size. height is a
     * fraction of the screen height: 0.5 on a 2000-pixel display gives 1000 pixels, while 0 or
     * less keeps the height set by the dialog style.
     */
    public HelpDialog(Context context, String msg, float height) {
        mContext = context;
        mDialog = new Dialog(context, R.style.classic_dialog);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_help_bg);
        View customView = View.inflate(context, R.layout.dialog_help, null);
        // initView reads strings through mContext, so mContext has to be assigned before this
        // call.
        initView(customView);
        mDialog.setContentView(customView);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth();
        if (height > 0) {
            p.height = (int) (d.getHeight() * height);
        } // height is ratio

        mDialog.getWindow().setAttributes(p); // 设置生效
        mDialog.getWindow().setGravity(Gravity.BOTTOM);

    }


    private void initView(View view) {
        content1 = view.findViewById(R.id.content1);
        content2 = view.findViewById(R.id.content2);
        content3 = view.findViewById(R.id.content3);

        content4 = view.findViewById(R.id.content4);
        content5 = view.findViewById(R.id.content5);
        content6 = view.findViewById(R.id.content6);

        imgClose = view.findViewById(R.id.img_help_close);

        imgClose.setOnClickListener(v -> {
            if (mDialog != null) dismiss();
        });

        SpanUtils.with(content1)
                .append("1、")
                .append(mContext.getString(R.string.help_tips1))
                .create();
 SpanUtils.with(content2)
                .append("2、")
                .append(mContext.getString(R.string.help_tips2_new))
                .create();
          SpanUtils.with(content3)
                .append("3、")
                .append(mContext.getString(R.string.help_tips3))
                .create();
        // Numbering restarts at 1 here, so content4 to content6 form a second list separate from
        // content1 to content3.
        SpanUtils.with(content4)
                .append("1、")
                .append(mContext.getString(R.string.help_tips4))
                .create();
        SpanUtils.with(content5)
                .append("2、")
                .append(mContext.getString(R.string.help_tips5))
                .create();
        SpanUtils.with(content6)
                .append("3、")
                .append(mContext.getString(R.string.help_tips6))
                .create();

    }


    public void show() {
        if (mDialog != null) {
            // Cancelable is turned off on every show, so the back key and outside touches do not
            // close the dialog. Only the close image or a caller's dismiss does.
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
        }
        return mDialog.isShowing();
    }
}
