/*
 * Wraps a platform Dialog that holds two speed fields and an OK button. The popup's width is sized
 * to the screen, and so is its height if a positive ratio is given. The constructors chain into
 * the last one, which inflates the layout, binds the views and sizes the window. Callers attach an
 * OK listener, then call show(), which clears both fields, and read the trimmed values back
 * through the getters.
 */
package com.dorritro.diag.topscan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorritro.diag.topscan.R;

public class EditSpeedDialog {
    private EditText edStart;
    private EditText edComplete;
    private TextView tvOK;
    private Dialog mDialog = null;
    Context mContext;

    public EditSpeedDialog(Context context) {
        this(context, "");
    }

    public EditSpeedDialog(Context context, String title) {
        // A ratio of 0 keeps the window's default height.
        this(context, title, 0);
    }

    /**
     * 自定义对话框
     *
     * @param ra 对话框高度为屏幕高度的比例
     */
    public EditSpeedDialog(Context context, float ra) {
        this(context, "", ra);
    }

    /**
     * 自定义对话框
     *
     * @param ra      对话框高度为屏幕高度的比例
     */
    public EditSpeedDialog(Context context, String title, float ra) {
        mContext = context;
        mDialog = new Dialog(context, R.style.edit_speed_dialog);
        View view = View.inflate(context, R.layout.dialog_edit_speed, null);
        initView(view);
        mDialog.setContentView(view);
        // The context is cast to Activity, so passing any other Context type throws
        // ClassCastException here.
        Display display = ((Activity) context).getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // Example: a 1080-pixel-wide display gives a width of 864. With ra 0.5, a 1920-pixel-tall
        // display gives a height of 960.
        params.width = (int) (display.getWidth() * 0.8); //对话框宽度为屏幕宽度的0.8
        if (ra > 0) {
            params.height = (int) (display.getHeight() * ra); //对话框高度为屏幕高度的ra倍
        }
        mDialog.getWindow().setAttributes(params);
        mDialog.setCancelable(true);
    }

    private void initView(View view) {
        edStart = (EditText) view.findViewById(R.id.et_start_up_speed);
        edComplete = (EditText) view.findViewById(R.id.et_complete_speed);
        tvOK = (TextView) view.findViewById(R.id.btn_ok);
    }

    /**
     * A null listener is ignored and any earlier listener is kept. The OK click does not dismiss
     * the dialog itself, and the method returns this so calls can be chained.
     */
    public EditSpeedDialog setOnOKListener(View.OnClickListener listener) {
        if (null != listener) {
            tvOK.setOnClickListener(listener);
        }
        return this;
    }

    public String getStartStr(){
        return edStart.getText().toString().trim();
    }

    public String getCompleteStr(){
        return edComplete.getText().toString().trim();
    }

    public void setStartStr(String str){
        edStart.setText(str);
    }

    public void setCompleteStr(String str){
        edComplete.setText(str);
    }

    /**
     * Both fields are emptied on every show, so values set through setStartStr or setCompleteStr
     * beforehand are lost.
     */
    public void show() {
        if (null != mDialog) {
            edStart.requestFocus();
            edStart.setText("");
            edComplete.setText("");
            mDialog.show();
        }
    }

    public void dismiss() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (null == mDialog) {
            return false;
        } else {
            return mDialog.isShowing();
        }
    }

}
