/*
 * Builds a blocking progress dialog for firmware upgrades. The constructor inflates the layout and
 * binds and sizes the views for the current orientation. It then sets the window width and blocks
 * cancelling. Callers drive the dialog with setTitle and setProgress between show and dismiss, and
 * each setProgress overload updates the bar and the percentage label together.
 */
package com.dorritro.upgrademodel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.upgrademodel.R;
import com.dorritro.upgrademodel.UpgradeManager;
import com.dorritro.upgrademodel.utils.DeviceType;
import com.dorritro.upgrademodel.utils.ULog;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 固件升级提示框
 */

public class FirmwareUpdatingDialog {

    private Dialog mDialog = null;
    Context mContext;

    TextView tv_title;
    TextView tv_tips,tv_tips1;
    TextView tv_progress;
    ProgressBar pb_loading;
    ConstraintLayout cl_download;

    /**
     * 升级提示框
     * @param context
     */
    public FirmwareUpdatingDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.classic_dialog);
        View view = View.inflate(mContext, R.layout.dialog_firmware_updating, null);
        // Views are bound here, so setTitle and setProgress work as soon as the constructor
        // returns, even before show.
        initView(view);
        mDialog.setContentView(view);

        Window dialogWindow = mDialog.getWindow();
        // The context is cast to Activity to reach its display, so a context that is not an
        // Activity throws ClassCastException here.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if(SystemUtil.isScreenOriatationPortrait(context)){
            // The window takes 80% of the display width in portrait and 62.5% in landscape. On a
            // display 1080 px wide, portrait gives 864 px.
            lp.width = (int)(d.getWidth() * 0.8);
        }else{
            lp.width = (int)(d.getWidth()*0.625);
        }
        dialogWindow.setAttributes(lp);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnKeyListener((dialog, keyCode, event)->{
            // Returning true consumes the first back press, so the dialog never acts on it.
            // Repeated key events pass on, but the dialog is non-cancelable anyway.
            return (keyCode == KeyEvent.KEYCODE_BACK) &&	event.getRepeatCount() == 0 ;
        });
    }

    private void initView(View v){
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        tv_tips = (TextView) v.findViewById(R.id.tv_tips);
        tv_tips1 = (TextView) v.findViewById(R.id.tv_tips1);
        tv_progress = (TextView) v.findViewById(R.id.tv_progress);
        pb_loading = (ProgressBar) v.findViewById(R.id.pb_loading);
        cl_download = (ConstraintLayout) v.findViewById(R.id.cl_download);

        if(SystemUtil.isScreenOriatationPortrait(mContext)){
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_progress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            pb_loading.getLayoutParams().height = SystemUtil.dip2px(mContext, 4);
            int p = SystemUtil.dip2px(mContext, 20);
            cl_download.setPadding(p,p,p,p);
        }else{
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_progress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            pb_loading.getLayoutParams().height = SystemUtil.dip2px(mContext, 8);
            int v1 = SystemUtil.dip2px(mContext, 40);
            int h = SystemUtil.dip2px(mContext, 30);
            cl_download.setPadding(h,v1,h,v1);
        }
        // The two tip lines are made visible only for the TC device type. Otherwise they keep the
        // visibility the layout gives them.
        if (UpgradeManager.mDeviceType == DeviceType.TC){
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips1.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setProgress(int progress) {
        pb_loading.setProgress(progress);
        // Whole-number progress: 42 shows as "42%".
        tv_progress.setText(progress+"%");
    }

    public void setProgress(float progress) {
        // The bar takes the truncated value while the label takes the rounded one, so 42.96 puts
        // the bar at 42 but shows "43%".
        pb_loading.setProgress((int) progress);
        tv_progress.setText(scale(progress)+"%");
    }

    /**
     * 设置显示
     */
    public void show() {
        if (mDialog != null) {
            // Non-cancelable is set again on every show.
            mDialog.setCancelable(false);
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

    private String scale(float i){
        try{
            // 保留一位小数点舍入模式
            float value = new BigDecimal(i).setScale(1, RoundingMode.HALF_UP).floatValue();
            // A whole result drops its decimal, so 43.0 becomes "43". A value of 7.25 rounds
            // half-up to 7.3 and stays "7.3".
            if(value==(int)value){
                //直接转成整型
                return (int)value+"";
            }else{
                //保留一位小数
                return value+"";
            }
        }catch (Exception e){
            // BigDecimal throws for NaN and infinite values, so those inputs fall through to "0".
            ULog.e("bcf","error: }"+e.getMessage());
        }
        return "0";
    }

}
