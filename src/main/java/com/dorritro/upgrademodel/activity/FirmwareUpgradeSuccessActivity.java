/*
 * Screen shown after a firmware upgrade succeeds. It sets up its window and layout in the init
 * hook, and both back controls close it.
 */
package com.dorritro.upgrademodel.activity;

import android.view.Window;
import android.view.WindowManager;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.upgrademodel.R;
import com.dorritro.upgrademodel.utils.ActivityUtil;

public class FirmwareUpgradeSuccessActivity extends BaseActivity {
    /**
     * 初始化组件
     */
    @Override
    protected void init() {
        // requestWindowFeature must be called before setContentView, or the window rejects the
        // request.
        if (ActivityUtil.getInstance().isFull()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The theme is applied before inflation so that the layout picks up its attributes.
        if (LMS.mLoginType == 9 && !LMS.getInstance().isAd800AndAd500())
            setTheme(R.style.Theme_ArtiDiag900);
        setContentView(R.layout.lib_activity_firmware_upgrade_success);
        findViewById(R.id.btn_back).setOnClickListener((v)-> {
            finish();
        });
        findViewById(R.id.iv_back).setOnClickListener((v)-> {
            finish();
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Works because init() has already set the content view, since BaseActivity calls
        // initTitle after init.
        setStatusBar(findViewById(R.id.tb_top_view));
    }
}
