/*
 * Wraps a non-cancelable progress dialog: the constructor inflates the reading layout, sets its
 * spoken text, and sizes the window to 70 % of the display width and, given a positive fraction,
 * that share of its height. show, dismiss and isShowing forward to the dialog, and the type and id
 * fields are tags the caller sets and reads back.
 */
package com.dorritro.diag.topscan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

/**
 *生成读码界面
 */
public class ReadingDialog {
    private Dialog mDialog = null;
    Context mContext;
    private TextView tvReadingMessage;
    private ProgressBar pbReading;
    int mDialogType;
    int id;
    public ReadingDialog(Context context) {
        this(context, "");
    }

    public ReadingDialog(Context context, String msg) {
        this(context, msg, 0);
    }

    public ReadingDialog(Context context, float heightPro) {
        this(context, "", heightPro);
    }

    /**
     * The context must be an Activity, because the display is read through its window manager; a
     * heightPro of 0 or less keeps the layout's own height.
     */
    public ReadingDialog(Context context, String msg, float heightPro) {
        // Set before initView, which reads strings through it.
        mContext = context;

        mDialog = new Dialog(context, R.style.reading_dialog);

        View contentView = View.inflate(context, R.layout.dialog_reading, null);

        initView(contentView);

        mDialog.setContentView(contentView);

        // 调整dialog背景大小
        Display display = ((Activity) context).getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams parms = mDialog.getWindow()
                .getAttributes();

        // Width is 70 % of the display: 1080 px gives 756.
        parms.width = (int) (display.getWidth() * 0.7);

        // For example, 0.5 on a 1920 px display gives 960.
        if (heightPro > 0) {
            parms.height = (int) (display.getHeight() * heightPro);
        }

        mDialog.getWindow()
                .setAttributes(parms);
        // Back presses do not close it, so the caller must call dismiss.
        mDialog.setCancelable(false);

    }

    // 初始化控件
    private void initView(View contentView) {

        pbReading = contentView.findViewById(R.id.pb_reading);
        tvReadingMessage = contentView.findViewById(R.id.tv_reading_message);

        String tip_loading_more = mContext.getString(R.string.tip_loading_more);
       String read_agreement = mContext.getString(R.string.per_testing_reading_agreement);
        
        // The message view's spoken text joins the loading tip and the agreement text with a
        // comma.
        if(tvReadingMessage!=null)
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvReadingMessage, tip_loading_more+", "+read_agreement);
        if (pbReading != null) {
            AccessibilityUtils.INSTANCE.setDecorativeAccessibility(pbReading);
        }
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
        if (mDialog == null) { return false;}

        return mDialog.isShowing();
    }

    public int getDialogType(){
        return mDialogType;
    }

    public int getId(){
        return id;
    }

    public void setDialogType(int type){
        mDialogType = type;
    }

    public void setId(int id){
        this.id = id;
    }
}
