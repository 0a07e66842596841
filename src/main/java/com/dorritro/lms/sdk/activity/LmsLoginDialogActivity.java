/*
 * Hosts the dialog-styled variant of the shared login screen, using the dialog layout and style
 * and reporting isDialogTheme as true. During initView it resizes its own window to a share of the
 * display width. switchType shows the bottom button row and the second divider only in sign-in
 * mode 0, and hides them for modes 1 and 2.
 */
package com.dorritro.lms.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.SystemUtil;

/**
 * 功能：登陆界面
 */
public class LmsLoginDialogActivity extends LmsBaseLoginActivity{

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, LmsLoginDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    private LinearLayout mLlBottom;
    private View mViewLine2;

    @Override
    public int setLayoutResID() {
        return R.layout.lms_dialog_login;
    }

    @Override
    public int getThemeId() {
        return R.style.lms_dialog_activity;
    }

    @Override
    public void initView() {
        super.initView();
        mLlBottom = findViewById(R.id.ll_bottom_btn);
        mViewLine2 = findViewById(R.id.view_line2);
        setAttributes();
    }

    /**
     * Width is 90% of the display width in portrait and 45% in landscape, cut to an int: a 1080 px
     * portrait display gives 972 and a 2400 px landscape one gives 1080. Height stays as in the
     * current attributes, and the change applies only once setAttributes is called.
     */
    private void setAttributes(){
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        if (SystemUtil.isScreenOriatationPortrait(mContext)){
            p.width = (int) (d.getWidth()*0.9);
        }else{
            p.width = (int) (d.getWidth()*0.45);
        }
        // 设置生效
        getWindow().setAttributes(p);
    }

    @Override
    public void switchType(int type) {
        super.switchType(type);
        if (type == 0) {
            mLlBottom.setVisibility(View.VISIBLE);
            mViewLine2.setVisibility(View.VISIBLE);
            initLoginInfo();
        } else if (type == 1) {
            mLlBottom.setVisibility(View.GONE);
            mViewLine2.setVisibility(View.GONE);
            mEtName.setText("");
            mEtPass.clear();
            mEtConfirmPass.clear();
        } else if (type == 2) {
            mLlBottom.setVisibility(View.GONE);
            mViewLine2.setVisibility(View.GONE);
            // Mode 2 fills the name field with the stored login name only when it is non-empty,
            // otherwise the field keeps its text; both password fields are cleared in modes 1 and
            // 2.
            String name = LMS.getInstance().getLoginName();
            if (!TextUtils.isEmpty(name)) {
                mEtName.setText(name);
            }
            mEtPass.clear();
            mEtConfirmPass.clear();
        }
    }

    @Override
    public boolean isDialogTheme() {
        return true;
    }
}
