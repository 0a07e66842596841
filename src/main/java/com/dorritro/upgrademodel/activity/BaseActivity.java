/*
 * Base screen for the upgrade module's activities. Its onCreate applies the shared orientation,
 * registers the activity with ActivityUtil and EventBus, then runs the subclass hooks in a fixed
 * order: init, initView, initTitle, initData. It also forces a language context and a font scale
 * of 1.0, and exits the app when started in multi-window mode. A weak-reference handler routes
 * messages to handleResultMessage. A bit-flag state value records upgrade progress, and
 * isOtaProcessing reads it.
 */
package com.dorritro.upgrademodel.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;

import com.geek.thread.GeekThreadManager;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.LoginTypeToolKt;
import com.dorritro.lms.sdk.utils.WeakReferenceHandler;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.upgrademodel.R;
import com.dorritro.upgrademodel.UpgradeManager;
import com.dorritro.upgrademodel.utils.ActivityUtil;
import com.dorritro.upgrademodel.utils.DeviceType;
import com.dorritro.upgrademodel.utils.LanguageUtils;
import com.dorritro.upgrademodel.utils.ULog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    protected Handler mHandler;
    public Context mContext;

    public static int STATE_INIT                        = 0x00000000;   //初始化状态
    public static int STATE_INIT_OK                     = 0x00000001;   //初始化完成状态
    public static int STATE_DEVICE_CONNECTING           = 0x0000100;    //设备连接状态
    public static int STATE_DEVICE_PREPARED             = 0x0000200;    //设备连接准备就绪
    public static int STATE_OTA_PROCESSING              = 0x0000400;    //正在进行升级
    public static int STATE_ABORTED                     = 0x0000800;    //已终止

    /**
     * Composite states set the STATE_ABORTED bit plus low bits: success is 0x801, error 0x802 and
     * the banklink state 0x800|0x1|0x3 = 0x803. None of them carries the 0x400 processing bit.
     */
    public static int STATE_OTA_SUCCESS                 = STATE_ABORTED | STATE_INIT_OK;    //升级成功
    public static int STATE_OTA_ERROR                   = STATE_ABORTED | 0x2;    //进程异常

    public static int STATE_OTA_BANKLINK_PROCESSING     = STATE_ABORTED | STATE_INIT_OK | 0x3;    //升级进程异常，请不要断电和操作设备，保持等待

    /**
     * Connection timeout in milliseconds: 1000 * 120 = 120000, two minutes.
     */
    public static int CONNECT_TIME_OUT = 1000 * 120;

    public static int MSG_CONNECTING_DEVICE         = 0x0001;
    public static int MSG_PROCESS_STATE_CHANGED     = 0x0002;
    public static int MSG_TARGET_INFO_CHANGED       = 0x0003;
    public static int MSG_TARGET_ERROR              = 0x0004;
    /**
     * Starts at STATE_INIT and changes only through notifyProcessStateChanged.
     */
    private int mState = STATE_INIT;
    public LmsLoadDialog lmsLoadDialog;
    public GeekThreadManager geekThreadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(UpgradeManager.INSTANCE.getScreenOrientation());
        geekThreadManager = GeekThreadManager.getInstance();
        ActivityUtil.getInstance().addActivity(this);

        // Created before init() so that subclasses can post to mHandler from their hooks.
        mHandler = new MyHandler(this);

        mContext = this;
        // mContext must be assigned first, because the dialog is built from it.
        lmsLoadDialog = new LmsLoadDialog(mContext);

        isMultiWindowMode();
        // init() runs before initView and initTitle, so a subclass that calls setContentView there
        // makes its views available to findViewById in the later hooks.
        init();
        initView();
        initTitle();
        initData();
        // The guard stops a second register call for the same instance. EventBus needs at least
        // one @Subscribe method in the class hierarchy, which changeTheme and eventInit supply.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    private void isMultiWindowMode() {
        try {
            // In multi-window mode the process is killed after 1000 ms. The no-argument Handler
            // posts to the looper of the calling thread, here the main thread.
            if (isInMultiWindowMode()) {
                new Handler().postDelayed(() -> {
                    finish();
                    Process.killProcess(Process.myPid());
                    System.exit(0);
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Configuration configuration = new Configuration(mContext.getResources().getConfiguration());
        ULog.w("bcf----语言222=","language="+configuration.locale.getLanguage()+"--country="+configuration.locale.getCountry());
    }

    protected void initTitle(){

    }

    protected abstract void init();

    protected void initData() {
    }

    protected void initView(){

    }

    /**
     * 设置状态栏
     * 根据界面状态设置状态栏字体颜色
     */
    protected void setStatusBar(View view) {
        setStatusBar(view, R.color.color_F8F8F8);
    }

    /**
     * Skipped entirely for the DorritroOne and UltraDiag login types. Otherwise the light or dark
     * status-bar font and navigation icons follow UpgradeManager.isDarkStyle().
     */
    protected void setStatusBar(View view, @ColorRes int color) {
        if (LoginTypeToolKt.isDorritroOne() || LoginTypeToolKt.isUltraDiag()) {
            return;
        }
        ImmersionBar.with(this)
                .statusBarView(view)
                .statusBarColor(color)
                .statusBarDarkFont(UpgradeManager.INSTANCE.isDarkStyle())
                .navigationBarDarkIcon(UpgradeManager.INSTANCE.isDarkStyle())
                .keyboardEnable(false)
                .init();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTheme(Integer themeType) {
       getSharedPreferences("theme",0).edit().putInt("themeType",themeType).apply();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventInit(View view) {


    }

    public void lmsDialogDismiss(){
        if(lmsLoadDialog != null){
            lmsLoadDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Dismisses the load dialog so it is not left attached to a window that is being
        // destroyed.
        lmsDialogDismiss();
        ActivityUtil.getInstance().removeActivity(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        //切換语言
        Context newContext = LanguageUtils.getNewLocalContext(newBase);
        super.attachBaseContext(newContext);

    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Except on TC devices and AD800/AD500, a system font scale such as 1.3 is reset to 1.0 in
        // place on each call, so text keeps its designed size.
        if (UpgradeManager.mDeviceType != DeviceType.TC && !LMS.getInstance().isAd800AndAd500()) {
            if (res != null && res.getConfiguration().fontScale != 1.0f) {
                Configuration config = res.getConfiguration();
                config.fontScale = 1.0f;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
        return res;
    }


    /**
     * Holds the activity only weakly, so pending messages do not keep it alive. Messages that
     * arrive after it has been collected are dropped.
     */
    public static class MyHandler extends WeakReferenceHandler<BaseActivity> {

        MyHandler(BaseActivity t) {
            super(t);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity activity = getReferencedObject();
            if (null != activity) {
                activity.handleResultMessage(msg);
            }
        }
    }

    protected void handleResultMessage(Message msg) {

    }

    /**
     * Replaces the whole state value rather than OR-ing in flags. isOtaProcessing is true only
     * while bit 0x400 is set, so it is false for 0x801, 0x802 and 0x803.
     */
    public void notifyProcessStateChanged(int state) {
        this.mState = state;
    }

    public boolean isOtaProcessing() {
        return (this.mState & STATE_OTA_PROCESSING) == STATE_OTA_PROCESSING;
    }
}
