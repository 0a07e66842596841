/*
 * Hosts the full-screen variant of the shared login screen, which switchType moves among three
 * modes: 0 for sign-in, 1 for sign-up and 2 for forgotten password. It adds a bottom login link
 * and a mode title. The link shows only in mode 1, and clicking it returns to mode 0. initView
 * must run before setListener and switchType, because both use the views it looks up.
 */
package com.dorritro.lms.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;

/**
 * 功能：登陆界面
 */
public class LmsLoginActivity  extends LmsBaseLoginActivity{

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, start
     * this screen; the mode goes under the "TYPE" extra.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, LmsLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    private TextView mTvBottomLogin, mTvTypeTitle;

    @Override
    public int setLayoutResID() {
        return R.layout.lms_activity_login;
    }

    @Override
    public void initView() {
        super.initView();
        mTvBottomLogin = findViewById(R.id.tv_bottom_login);
        mTvTypeTitle = findViewById(R.id.tv_type_title);
    }

    @Override
    public void setListener() {
        super.setListener();
        mTvBottomLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_bottom_login) {
            switchType(0);
        }
    }

    /**
     * The base switchType runs first, then the title and link follow the mode; any type other than
     * 0, 1 or 2 leaves both views unchanged.
     */
    @Override
    public void switchType(int type) {
        super.switchType(type);
        if (type == 0) {
            mTvBottomLogin.setVisibility(View.GONE);
            mTvTypeTitle.setText(R.string.lms_app_sign_in);
            initLoginInfo();
        } else if (type == 1) {
            mTvBottomLogin.setVisibility(View.VISIBLE);
            mTvTypeTitle.setText(R.string.lms_login_sign_up);
            mEtName.setText("");
            mEtPass.clear();
            mEtConfirmPass.clear();
        } else if (type == 2) {
            mTvBottomLogin.setVisibility(View.GONE);
            mTvTypeTitle.setText(R.string.lms_login_forgotten);
            // Mode 2 fills the name field with the stored login name only when that name is
            // non-empty.
            String name = LMS.getInstance().getLoginName();
            if (!TextUtils.isEmpty(name)) {
                mEtName.setText(name);
            }
            mEtPass.clear();
            mEtConfirmPass.clear();
        }
    }

    @Override
    public int getThemeId() {
        return 0;
    }
}
