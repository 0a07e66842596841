/*
 * Wraps a plain Dialog in a bottom-anchored, full-width sheet that shows a text rendered from
 * HTML, plus a close icon. The constructor inflates the layout, binds and fills the views, and
 * only then sizes and positions the window. show, dismiss and isShowing delegate to the wrapped
 * Dialog. The id and dialog type are caller-owned tags that the class itself never reads.
 */
package com.dorritro.wallet.dialog;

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

import com.dorritro.ttwallet.R;
import com.dorritro.wallet.accessibility.WalletAccessibility;

public class TDSoftwareDescriptionDialog {

    private Dialog mDialog = null;

    public ImageView imgClose;
    private String mContent;
    Context mContext;

    public TextView tvValue;
    int id;
    int mDialogType;

    /**
     * Empty content shows the "no data" string, and a fraction of 0 keeps the layout's own height.
     */
    public TDSoftwareDescriptionDialog(Context context) {
        this(context, "");
    }

    public TDSoftwareDescriptionDialog(Context context, String content) {
        this(context, content, 0.0F);
    }


    public TDSoftwareDescriptionDialog(Context context, float per) {
        this(context, "", per);
    }

    /**
     * context must be an Activity because of the cast below. per is a fraction of the display
     * height: 0.5 on a 2000px display gives a 1000px window, and values of zero or below leave the
     * height unchanged.
     */
    public TDSoftwareDescriptionDialog(Context context, String content, float per) {
        this.mContent = content;
        this.mContext = context;
        mDialog = new Dialog(context, R.style.lms_dialog);
        View content_alert_dialog = View.inflate(context, R.layout.td_dialog_software_description, null);
        // initView reads mContent and mContext, so it has to run after both are assigned.
        initView(content_alert_dialog);
        mDialog.setContentView(content_alert_dialog);
        //宽度铺满屏幕
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        if (per > 0) {
            lp.height = (int) (display.getHeight() * per);
        }
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private void initView(View virtualView) {
        tvValue = virtualView.findViewById(R.id.tv_validity_value);
        imgClose = virtualView.findViewById(R.id.img_close);
        imgClose.setOnClickListener(view -> {
            //关闭窗口
            if (mDialog != null)
                dismiss();
        });

        // Null or empty content falls back to the placeholder string.
        if (TextUtils.isEmpty(mContent)) {
            tvValue.setText(mContext.getString(R.string.app_no_data));
        } else {
            tvValue.setText(Html.fromHtml(mContent, Html.FROM_HTML_MODE_LEGACY));
        }

        // tts无障碍
        WalletAccessibility.INSTANCE.setDescription(imgClose, R.string.wallet_accessibility_close);

        // The description uses the rendered text, so a screen reader speaks plain text rather than
        // HTML tags.
        CharSequence content = tvValue.getText();
        WalletAccessibility.INSTANCE.setDescription(tvValue, content != null ? content.toString() : "");
    }

    /**
     * The Dialog is created in the constructor, so this can be called any time before or after
     * show.
     */
    public void setBackgroundResource(int resId) {
        mDialog.getWindow().setBackgroundDrawableResource(resId);
    }


    /**
     * 对话框显示
     */
    public void show() {
        if (mDialog != null)
            mDialog.show();
    }

    /**
     * 对话框消失
     */
    public void dismiss() {
        if (mDialog != null)
            mDialog.dismiss();
    }

    public boolean isShowing() {
        if (mDialog == null)
            return false;
        return mDialog.isShowing();
    }

    public int getDialogType() {
        return mDialogType;
    }

    public int getId() {
        return id;
    }

    public void setDialogType(int dialogType) {
        this.mDialogType = dialogType;
    }

    public void setId(int id) {
        this.id = id;
    }
}
