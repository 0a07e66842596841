/*
 * Sets up the one-key phone-number login page run by PhoneNumberAuthHelper. configAuthPage first
 * clears any custom views registered earlier. It then registers a full-screen portrait layout
 * whose controls lead to back, registration, SMS-code login, password login and WeChat login, and
 * finally applies the page styling and the privacy-alert settings. A separate SDK click listener
 * copies the agreement checkbox state into isCkeck. The WeChat button reads that field to choose
 * between starting WeChat login and opening the privacy-agreement screen. The helper and activity
 * given to the constructor are captured by every callback, so both must be non-null before
 * configAuthPage is called.
 */
package com.dorritro.lms.sdk.weiget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LoginForCodeActivity;
import com.dorritro.lms.sdk.activity.LoginForPwActivity;
import com.dorritro.lms.sdk.activity.RegisterActivity;
import com.dorritro.lms.sdk.activity.chinese.AgreePrivacyActivity;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;

public class CustomViewConfig {
    /**
     * Mirrors the agreement checkbox on the auth page. It starts false, which matches
     * setPrivacyState(false) below, and changes only when the SDK click callback reports an
     * "isChecked" value.
     */
    public boolean isCkeck = false;
    public PhoneNumberAuthHelper mAuthHelper;
    public Activity mActivity;

    /**
     * Factory that does the same as the constructor; it does not configure the page, so
     * configAuthPage must still be called.
     */
    public static CustomViewConfig init(Activity mActivity, PhoneNumberAuthHelper mAuthHelper) {
        return new CustomViewConfig(mActivity, mAuthHelper);
    }

    public CustomViewConfig(Activity mActivity, PhoneNumberAuthHelper mAuthHelper) {
        this.mAuthHelper = mAuthHelper;
        this.mActivity = mActivity;
    }

    /**
     * Removes both the main-page and the privacy-page custom registrations, as layout and as view
     * config, before adding the layout. The result therefore does not depend on what an earlier
     * call registered.
     */
    public void configAuthPage() {
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        mAuthHelper.removePrivacyAuthRegisterViewConfig();
        mAuthHelper.removePrivacyRegisterXmlConfig();

        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_full_port, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // Every id is looked up in custom_full_port and used with no null check,
                        // so each must exist there with the cast view type.
                        RelativeLayout rlroot = (RelativeLayout) findViewById(R.id.rl_root);
                        ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
                        TextView tvRegis = (TextView) findViewById(R.id.tv_regis);
                        TextView tvPass = (TextView) findViewById(R.id.tv_pass);
                        TextView tvWelcome = (TextView) findViewById(R.id.tv_welcome);
                        TextView tvOther = (TextView) findViewById(R.id.btn_other);
                        ImageView ivWx = (ImageView) findViewById(R.id.iv_wx);
                        ImageView ivLogo = (ImageView) findViewById(R.id.logo);

                        // All colours and drawables come from ColorUtil, so whatever theme
                        // ColorUtil currently holds is applied when the view is created.
                        rlroot.setBackgroundResource(ColorUtil.bgDrawable);
                        btnBack.setImageResource(ColorUtil.backDrawable);
                        tvRegis.setTextColor(ContextCompat.getColor(LMS.mContext, ColorUtil.titleRightTextColor));
                        tvWelcome.setTextColor(ContextCompat.getColor(LMS.mContext, ColorUtil.editHintTextColor));
                        tvOther.setBackgroundResource(ColorUtil.oneKeyOtherBtnBg);
                        tvOther.setTextColor(ContextCompat.getColor(LMS.mContext, ColorUtil.textColor));
                        ConfigurationUtilsKt.updateTextSecondaryColor(tvPass);
                        ivWx.setImageResource(ColorUtil.wxDrawable);
                        ivLogo.setImageResource(ColorUtil.squareLogoDrawable);

                        // Back closes the SDK login page and also finishes the host activity, so
                        // the user leaves the whole login flow.
                        btnBack.setOnClickListener(v -> {
                            mAuthHelper.quitLoginPage();
                            mActivity.finish();
                        });
                        // Opens registration with the extra "TYPE" set to 1; RegisterActivity
                        // reads it.
                        tvRegis.setOnClickListener(v -> {
                            Intent intent = new Intent(mActivity, RegisterActivity.class);
                            intent.putExtra("TYPE", 1);
                            mActivity.startActivity(intent);
                        });

                        // Each alternative-login button logs its setDCEvent event before the new
                        // activity starts.
                        tvOther.setOnClickListener(v -> {
                            LMS.getInstance().setDCEvent("Event_ClickOtherTel");
                            mActivity.startActivity(new Intent(mActivity, LoginForCodeActivity.class));
                        });
                        tvPass.setOnClickListener(v -> {
                            LMS.getInstance().setDCEvent("Event_ClickPasswordLogin");
                            mActivity.startActivity(new Intent(mActivity, LoginForPwActivity.class));
                        });
                        ivWx.setOnClickListener(v -> {
                            // The stored flag defaults to false when never saved. On first use the
                            // privacy dialog is shown and the click ends there, without reaching
                            // the checkbox test.
                            Boolean isTrue = (Boolean) SPUtils.getInstance(mActivity)
                                    .get(Config.KEY_PRIVACY_AGREEMENT, false);
                            if (!isTrue) {//首次隐私协议，需要先弹窗
                                LMS.getInstance().showPrivacyDialog(mActivity);
                                return;
                            }
                            // After the agreement flag is stored, WeChat login starts only when
                            // the checkbox was reported ticked; otherwise the agreement screen
                            // opens instead.
                            if (isCkeck)
                                LMS.loginWeixin("state_wechat_login");
                            else {
                                mActivity.startActivity(new Intent(mActivity, AgreePrivacyActivity.class));
                            }
                        });
                    }
                })
                .build());

        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // Only payloads that carry a non-null "isChecked" boolean update isCkeck. Empty
                // strings and objects without the key leave it unchanged; for example
                // {"isChecked":true} sets it to true.
                if (!StringUtils.isEmpty(jsonObj)) {
                    JSONObject jsonObject = JSONObject.parseObject(jsonObj);
                    Boolean checked = jsonObject.getBoolean("isChecked");
                    if (checked != null) isCkeck = checked;
                }
            }
        });

        // The page uses sensor-driven portrait on every API level except exactly 26 (O), where it
        // follows the orientation of the activity behind it.
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // The built-in navigation bar, slogan and logo are hidden, and the number and login button
        // are placed at Y offsets 210 and 300. The privacy line lists the two app documents, with
        // the operator agreement positioned at index 2, and the box starts unticked. The privacy
        // alert is enabled with auto-login after it is accepted.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setLightColor(ColorUtil.isDarkFont)//状态栏深色字体
                .setSwitchAccHidden(true)
                .setSloganHidden(true)
                .setLogoHidden(true)//隐藏logo
                .setLogBtnToastHidden(true)//隐藏toast

                .setAppPrivacyOne("《" + mActivity.getString(R.string.privacy_agreement) + "》", Config.PRIVACY_POLICY)
                .setAppPrivacyTwo("《" + mActivity.getString(R.string.lms_term_of_service) + "》", Config.SERVICES_AGREEMENT)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setAppPrivacyColor(ColorUtil.oneKeyTextColor, ColorUtil.oneKeyTextSecondaryColor)
                .setPrivacyBefore(mActivity.getString(R.string.lms_login_privacy_and_agreement))
                .setPrivacyTextSize(12)
                .setPrivacyState(false)//默认不勾选协议

                .setCheckboxHidden(false)//设置勾选按钮显隐
                .setUncheckedImgDrawable(mActivity.getResources().getDrawable(ColorUtil.oneKeyChenkBoxOff))
                .setCheckedImgDrawable(mActivity.getResources().getDrawable(ColorUtil.oneKeyChenkBoxOn))
                .setPrivacyOperatorIndex(2)//运营商协议在文案中的位置
                .setPrivacyMargin(20)
                .setNavHidden(true)//隐藏自带导航
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setNavColor(Color.TRANSPARENT)//自带导航透明
                .setNumberSizeDp(28)
                .setNumberColor(ColorUtil.oneKeyTextColor)
                .setNumFieldOffsetY(210)
                .setProtocolAction(mActivity.getApplication().getPackageName() + ".protocolWeb")//协议跳转
                .setProtocolLayoutGravity(Gravity.CENTER_VERTICAL)
                .setProtocolGravity(Gravity.LEFT)
                .setLogBtnBackgroundDrawable(mActivity.getResources().getDrawable(ColorUtil.btnConfirmRes))
                .setLogBtnTextColor(ColorUtil.oneKeyDialogBtnTextColor)
                .setLogBtnMarginLeftAndRight(40)
                .setLogBtnHeight(49)
                .setLogBtnOffsetY(300)
                .setLogBtnTextSizeDp(16)
                .setLogBtnText(mActivity.getString(R.string.lms_local_mobile_login))
                .setScreenOrientation(screenOrientation)
                //弹窗
                .setPrivacyAlertIsNeedShow(true)
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertTitleBackgroundColor(ColorUtil.oneKeyDialogBg)
                .setPrivacyAlertContentBackgroundColor(ColorUtil.oneKeyDialogBg)
                .setPrivacyAlertBackgroundColor(ColorUtil.oneKeyDialogBg)
                .setPrivacyAlertAlignment(Gravity.CENTER)
                .setPrivacyAlertWidth(300)
                .setPrivacyAlertHeight(210)
                .setPrivacyAlertCornerRadiusArray(new int[]{5, 5, 5, 5})
                .setPrivacyAlertTitleTextSize(16)
                .setPrivacyAlertTitleContent(mActivity.getString(R.string.dialog_prompt))
                .setPrivacyAlertTitleColor(ColorUtil.oneKeyTextColor)
                .setPrivacyAlertTitleOffsetY(10)
                .setPrivacyAlertContentTextSize(14)
                .setPrivacyAlertContentColor(Color.RED)
                .setPrivacyAlertContentHorizontalMargin(20)
                .setPrivacyAlertContentVerticalMargin(10)
                .setPrivacyAlertBtnBackgroundImgPath(ColorUtil.oneKeyDialogBtnBg)
                .setPrivacyAlertBtnTextColor(ColorUtil.oneKeyDialogBtnTextColor)
                .setPrivacyAlertBtnTextSize(16)
                .setPrivacyAlertBtnWidth(260)
                .setPrivacyAlertBtnHeigth(44)
                .setPrivacyAlertBtnVerticalMargin(20)
                .setPrivacyAlertOneColor(ColorUtil.oneKeyTextSecondaryColor)
                .setPrivacyAlertTwoColor(ColorUtil.oneKeyTextSecondaryColor)
                .setPrivacyAlertOperatorColor(ColorUtil.oneKeyTextSecondaryColor)
                .setPrivacyAlertCloseImagDrawable(mActivity.getResources().getDrawable(ColorUtil.popupCloseDrawable))
                .setPrivacyAlertCloseScaleType(ImageView.ScaleType.FIT_CENTER)
                .setPrivacyAlertCloseImgWidth(20)
                .setPrivacyAlertCloseImgHeight(20)
                .create());
    }
}
