/*
 * Shows release notes for an upgrade in a dialog. The constructor inflates and styles the views,
 * sizes the window from the display and leaves the dialog non-cancelable. setContent fills the
 * version label and the text, and show opens the dialog as cancelable. The confirm button only
 * dismisses the dialog, and its styling depends on the shared ColorUtil.dialogBtnStyle value.
 */
package com.dorritro.upgrademodel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.upgrademodel.R;

/**
 * 升级描述提示框
 */

public class UpgradeDescriptionDialog {

    private Dialog mDialog = null;
    Context mContext;

    TextView tv_version;
    TextView tv_content;
    TextView tv_got_it;
    LinearLayout linear;
    View line;

    /**
     * 升级描述提示框
     * @param context
     */
    public UpgradeDescriptionDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.classic_dialog);
        View view = View.inflate(mContext, R.layout.dialog_upgrade_description, null);
        initView(view);
        mDialog.setContentView(view);
        // An Activity context is required, because any other Context fails this cast with
        // ClassCastException.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        if(SystemUtil.isScreenOriatationPortrait(context)){
            // The window takes 80% of the display width in portrait and half of it in landscape.
            lp.width = (int)(d.getWidth() * 0.8);
        }else{
            lp.width = (int)(d.getWidth()*0.5);
        }
        mDialog.getWindow().setAttributes(lp);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
    }

    private void initView(View v){
        tv_version = (TextView) v.findViewById(R.id.tv_version);
        tv_content = (TextView) v.findViewById(R.id.tv_content);
        tv_got_it = (TextView) v.findViewById(R.id.tv_got_it);
        linear = (LinearLayout) v.findViewById(R.id.linear);
        line = v.findViewById(R.id.view_line);

        // Style 0 gives the button its own selector background, a fixed 49 dp height and padding
        // around the panel, and hides the divider line. Any other style keeps the divider and pads
        // only the top, by 10 dp.
        if(ColorUtil.dialogBtnStyle == 0){
            int p = SystemUtil.dip2px(mContext,20);
            int b = SystemUtil.dip2px(mContext,16);
            linear.setPadding(p,p,p,b);
            tv_got_it.setBackgroundResource(R.drawable.selector_btn_upgrade);
            tv_got_it.setTextColor(ContextCompat.getColorStateList(mContext, R.color.upgrade_btn_color));
            int h = SystemUtil.dip2px(mContext,49);
            tv_got_it.getLayoutParams().height = h;
            line.setVisibility(View.GONE);
        }else{
            int top = SystemUtil.dip2px(mContext,10);
            linear.setPadding(0,top,0,0);
            tv_got_it.setTextColor(ContextCompat.getColorStateList(mContext, R.color.text_color_progress));
        }

        if(SystemUtil.isScreenOriatationPortrait(mContext)){
            tv_version.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_got_it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }else{
            tv_version.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_got_it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

        // The confirm button only closes the dialog and reports no result to the caller.
        tv_got_it.setOnClickListener(viewInner -> {
            dismiss();
        });
    }

    public void setContent(String versionName, String content) {
        // The version label is the string resource followed directly by versionName, with no
        // separator added. A null versionName appends the text "null".
        tv_version.setText(mContext.getString(R.string.versions)+versionName);
        tv_content.setText(content);
    }

    /**
     * 设置显示
     */
    public void show() {
        if (mDialog != null) {
            // Unlike the constructor, show makes the dialog cancelable, so the back key can close
            // it. Cancelling by touching outside stays off.
            mDialog.setCancelable(true);
            mDialog.show();
        }
    }

    /**
     * 设置隐藏
     */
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
