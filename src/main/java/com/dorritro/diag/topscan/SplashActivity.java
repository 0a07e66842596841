/*
 * Shows the start-up screen and then sends the user on to the main screen or the login screen.
 * init sets up the layout and the status bar and closes a duplicate launcher start. initView
 * checks the stored privacy consent and either continues at once or asks for it first.
 * skipActivity records start-up events on a worker thread and, after a one-second delay on the
 * handler, picks the next activity and finishes this one. initData shows the app name as text.
 */
package com.dorritro.diag.topscan;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.geek.thread.GeekThreadPools;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.dc.lib.type.DCEvent;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.tab.me.LoginOrRegisterActivity;
import com.dorritro.diag.topscan.utils.ActivityUtil;
import com.dorritro.diag.topscan.utils.DiagnoseExitUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.SPUtils;

/**
 * 延迟闪屏页
 */
public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";

    ImageView iv_logo;
    TextView tv_name;//app名称
    ImageView iv_name;//app名称图片
    TextView tv_des;//app描述
    TextView tv_rights;

    @Override
    protected void init() {
        LLog.w("bcf","SplashActivity--init--1");
        setContentView(getLayoutResId());
        // Dark status-bar icons, so they stay readable on a light splash background.
        ImmersionBar.with(SplashActivity.this).statusBarDarkFont(true).init();
        LLog.w("bcf","SplashActivity--init--3");
        iv_logo = findViewById(R.id.iv_logo);
        tv_name = findViewById(R.id.tv_name);
        iv_name = findViewById(R.id.iv_name);
        tv_des=findViewById(R.id.tv_des);
        tv_rights=findViewById(R.id.tv_rights);

        // If this activity is not the root of its task and was started by a launcher MAIN intent,
        // the app is already running in a task. Finishing here brings the user back to that task
        // instead of stacking a second splash screen on top of it.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                LLog.w("bcf","SplashActivity--init--2");
                finish();
                return;
            }
       }
        LLog.w("bcf","SplashActivity--init--3");
    }

    @Override
    protected void initView() {
        LLog.w("bcf","SplashActivity--initView--4");
        // The default of false means a fresh install, or one whose stored key was cleared, always
        // takes the consent path below.
        boolean isAgreePrivate = (boolean) SPUtils.getInstance(this).get(Config.KEY_PRIVACY_AGREEMENT, false);
        if(isAgreePrivate){
            LLog.w("bcf","SplashActivity--initView--5");
            // 已经同意隐私政策
            skipActivity();
        }else {
            LLog.w("bcf","SplashActivity--initView--6");
            // 显示隐私弹框获取是否同意隐私政策
            LMS.getInstance().showPrivacyDialog(SplashActivity.this,(View.OnClickListener) v -> {
                LLog.w("bcf","SplashActivity--initView--7");
                ArtiApp.initLms();
                skipActivity();
                // 初始化第三方
                }, (View.OnClickListener) v -> {
                    CommonDialog commonDialog = new CommonDialog(SplashActivity.this, code -> {
                        LLog.w("bcf","SplashActivity--initView--8"+"---code="+code);
                        // Code 0 is handled exactly like agreeing in the first listener. Any other
                        // code shuts the app down through ActivityUtil.
                        if(code==0){
                            // 初始化第三方库
                            ArtiApp.initLms();
                            skipActivity();
                        }else {
                            ActivityUtil.getInstance().exitApp();
                        }

                    }, getString(R.string.privacy_tips), getString(R.string.privacy_cancel), getString(R.string.privacy_confirm));
                    // Touching outside the popup and pressing back are both disabled, so the user
                    // can only leave this popup through one of its two buttons.
                    BasePopupView popupView = new XPopup.Builder(SplashActivity.this)
                            .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                            .dismissOnTouchOutside(false).dismissOnBackPressed(false)
                            .asCustom(commonDialog);
                    popupView.show();
                }
            );
        }
    }

    private void skipActivity() {
        LLog.w("bcf","SplashActivity--skipActivity--9---");
        // Event reporting and file cleanup run on the thread pool; the navigation step is posted
        // back through mHandler.
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            try {
                DCApp.collectEvent(mContext, DCEvent.PublicID.Event_Pub_StartupApplication);
                // The stored flag defaults to true, so the Install event is sent on the first
                // start only. It is then stored as false, and later starts send only the
                // StartupApplication event.
                if (PreUtil.getInstance(mContext).get("is_first_install_app", true)) {
                    DCApp.collectEvent(mContext, DCEvent.PublicID.Event_Pub_Install);
                    PreUtil.getInstance(mContext).put("is_first_install_app", false);
                }
                LLog.w("bcf","SplashActivity--skipActivity--10---");
                DiagnoseExitUtils.deleteCarSo(mContext);
                // The 1000 ms delay keeps the splash screen visible for at least one second after
                // the background work finishes.
                mHandler.postDelayed(() -> {
                    boolean tsGuideFrist = PreUtil.getInstance(mContext).get("ts_guide_frist", false);
                    LLog.w("bcf","SplashActivity--skipActivity--11--tsGuideFrist111="+tsGuideFrist);
                    // Routing example: if ts_guide_frist is false and enter_login_or_register is
                    // true, the app opens MainActivity; if both are false, it opens
                    // LoginOrRegisterActivity.
                    if (tsGuideFrist) {
                        startActivity(new Intent(mContext, MainActivity.class));
                    } else {
                        //引导页进入登录页面
                        boolean enterLoginOrRegister = PreUtil.getInstance(mContext).get("enter_login_or_register", false);
                        LLog.w("bcf","SplashActivity--skipActivity--12--tsGuideFrist222="+enterLoginOrRegister);
                        //已经登录过，就直接进主页，否则进入登录页
                        if (enterLoginOrRegister) {
                            startActivity(new Intent(mContext, MainActivity.class));
                        } else {
                            startActivity(new Intent(mContext, LoginOrRegisterActivity.class));
                        }
                    }

                    // Finishing the splash screen means pressing back on the next screen does not
                    // return here.
                    finish();
                }, 1000);
            } catch (Exception e) {
                // If event reporting or deleteCarSo throws, the delay and the routing are skipped
                // and the app goes straight to MainActivity.
                LLog.w("bcf","SplashActivity--skipActivity--13---");
                e.printStackTrace();
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        tv_des.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the image's space in the layout while the text name is
        // shown in its place.
        iv_name.setVisibility(View.INVISIBLE);
        tv_name.setVisibility(View.VISIBLE);
        tv_name.setText(Utils.getAppName());
    }

    private int getLayoutResId() {
        return R.layout.activity_splash;
    }
}
