/*
 * Serves as the abstract base of the app's activities: it does shared set-up in onCreate and
 * undoes it in onDestroy. onCreate registers the back callback, reads the accessibility state,
 * joins EventBus and the activity stack, and builds the handler, the loading dialog and the title
 * and other views. It then calls the init, initView, initTitle and initData hooks, registers the
 * network receiver and, when isLogOffReceiver is set, the log-off receiver. The EventBus handler
 * for EBConstants acts only in the activity whose class name matches the top activity, so a post
 * is handled by the front page even when several pages are alive. Background work such as
 * packaging feedback or exiting diagnosis runs on the GeekThreadPools pool and returns to the page
 * through mHandler. The on...ForAccessibility callbacks announce fixed English text only while
 * isAccessibilityEnabled, refreshed in onCreate and onResume, is true.
 */
package com.dorritro.diag.topscan.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.webkit.SslErrorHandler;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.geek.thread.GeekThreadManager;
import com.geek.thread.GeekThreadPools;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.ExceptionHelper;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.SoftCodeUtils;
import com.dorritro.lms.sdk.utils.WeakReferenceHandler;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.dc.lib.type.DCEvent;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.SplashActivity;
import com.dorritro.diag.topscan.bean.AutoVinSelectBean;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.bean.VehicleSoftBean.Records;
import com.dorritro.diag.topscan.history.HistoricalDiagnosisReportEidtActivity;
import com.dorritro.diag.topscan.listener.IAutoVinListener;
import com.dorritro.diag.topscan.listener.IDiagnosisCallBackListener;
import com.dorritro.diag.topscan.listener.INetworkListener;
import com.dorritro.diag.topscan.module.bluetooth.Bluetooth2Activity;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.receiver.NetworkChangeReceiver;
import com.dorritro.diag.topscan.service.SoftDownloadService;
import com.dorritro.diag.topscan.tab.bean.AdditionalInformationBean;
import com.dorritro.diag.topscan.tab.bean.FunctionBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.me.ConnectorActivity;
import com.dorritro.diag.topscan.tab.me.DeviceManagementActivity;
import com.dorritro.diag.topscan.tab.me.DeviceSelectActivity;
import com.dorritro.diag.topscan.tab.me.DeviceSelectPreActivity;
import com.dorritro.diag.topscan.tab.me.LoginOrRegisterActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.ActivityUtil;
import com.dorritro.diag.topscan.utils.DiagnoseExitUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.diag.topscan.utils.LogFileUtils;
import com.dorritro.diag.topscan.utils.MainUtils;
import com.dorritro.diag.topscan.utils.SNDBUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.VciLockUtils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.diag.topscan.utils.log.LogUploadManager;
import com.dorritro.diag.topscan.utils.tools.MaskTool;
import com.dorritro.diag.topscan.widget.AutoVinSelectDialog;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.SNDiffDialogManager;
import com.dorritro.diag.topscan.widget.TitleHolder;
import com.dorritro.diag.topscan.widget.UpgradDialog;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.module.utils.TimeUtil;
import com.dorritro.framework.AppUtil;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.FeedBackBean;
import com.dorritro.lms.sdk.feedback.activity.FeedbackActivity;
import com.dorritro.lms.sdk.utils.ServerToolKt;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.OtherView;
import com.dorritro.lms.sdk.weiget.OtherViewHolder;
import com.dorritro.lms.sdk.xutils.common.Callback.Cancelable;
import com.dorritro.pdfcreator.utils.SDKVersionUtils;
import com.dorritro.upgrademodel.activity.FirmwareUpgradeActivity;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * base activity
 */
public abstract class BaseActivity extends AppCompatActivity
        implements INetworkListener, IAccessibilityActivity {
    /**
     * Starts as "BaseActivity" and is replaced in onCreate by the concrete subclass's simple name,
     * so every log line written after that point names the real page.
     */
    protected String TAG = "BaseActivity";
    /**
     * Set to this in onCreate before init() runs, so subclasses may use it in every hook; anything
     * that reads it before onCreate sees null.
     */
    public Context mContext;
    public GeekThreadManager geekThreadManager = GeekThreadManager.getInstance();
    /**
     * Holds the dialog last built by bootShowDialog, so a second call can see that one is still
     * showing and return without stacking another.
     */
    public CommonDialog commonDialogBoot;
    /**
     * Subclasses add the handles of their HTTP requests here; onDestroy walks the list and cancels
     * each non-null entry, and logs and skips null entries.
     */
    public List<Cancelable> cancelableList = new ArrayList<>();
    /**
     * Built by the storage-shortage branch of BaseOnMessageEvent and dismissed in onDestroy if it
     * is still set.
     */
    public UpgradDialog upgradDialog;
    protected boolean isAgreePrivacy = false;
    /**
     * Enabled from construction and registered in onCreate with this activity as lifecycle owner,
     * so each back press goes to onBackPressedAction while the page is at least created.
     */
    private final OnBackPressedCallback defaultBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Subclasses change back behaviour by overriding onBackPressedAction rather than this
            // callback.
            onBackPressedAction();
        }
    };
    /**
     * System accessibility manager
     */
    private AccessibilityManager mAccessibilityManager;

    /**
     * Accessibility status tracking
     */
    protected boolean isAccessibilityEnabled = false;
    /**
     * Together with isAccessibilityEnabled, this is a snapshot taken in initAccessibility and
     * again in each onResume; changes made in system settings while the page is resumed are not
     * seen until the next resume.
     */
    protected boolean isTalkBackEnabled = false;

    /**
     * Network change listener
     */
    private NetworkChangeReceiver networkChangeReceiver;
    //检测日志上传的时间间隔
    public long OVERTIME = 1000 * 60 * 60 * 24;
    /**
     * 诊断服务连接状态，为1时在onResume中重新启动诊断服务
     */
    protected int isConnectDiagService;

    /**
     * Created in onCreate with mContext; shown by skipFeedbackActivity and exitDiag, and closed by
     * dialogDismiss, the feedback callback and onDestroy.
     */
    public LmsLoadDialog mLoadDialog;


    /**
     * Created for every page in onCreate, even when the layout has no otherView, so
     * setRetryListener can be called on any page without a null check.
     */
    private OtherViewHolder mHolder;

    /**
     * Built only by initSound, which runs from initData when isPlayVoice is true; otherwise it
     * stays null and the play and release paths skip it.
     */
    protected SoundPool mSoundPool;
    protected boolean isRequestDeviceList = false;
    /**
     * Must be set before initData runs (in a field initializer or in init), because initData reads
     * it to build the sound pool and onDestroy reads it again to release the pool; changing it
     * between the two reads breaks that pairing.
     */
    protected boolean isPlayVoice = false;


    /**
     * Sound id returned by SoundPool.load; palyVoice plays it and releaseSoundPool unloads it.
     */
    protected int mVoiceLoad;
    //是否注册退出登录广播
    protected boolean isLogOffReceiver = false;

    /**
     * The order below matters: the Android 8.0 orientation fix must come before super.onCreate,
     * accessibility state before the hooks, and mHandler, mContext and mLoadDialog before init()
     * so that subclasses can use them there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 适配安卓8.0bug
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && SDKVersionUtils.isTranslucentOrFloating(this)) {
            Log.w("bcf", "透明窗口");
            SDKVersionUtils.fixOrientation(this);
        }
        // On exactly API 26 with a translucent or floating window, fixOrientation has already run
        // before this call.
        super.onCreate(savedInstanceState);

        // Register unified back press callback
        getOnBackPressedDispatcher().addCallback(this, defaultBackPressedCallback);

        // Initialize accessibility components
        initAccessibility();

        // EventBus rejects a second register call for the same subscriber, so the check keeps a
        // subclass that registers earlier from making this line throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // From here on TAG is the subclass name, such as "MainActivity", so the log lines above
        // and below name the concrete page.
        TAG = getClass().getSimpleName();
        LLog.d("bcf", TAG + "--onCreate--创建--是否是生产环境=" + ServerToolKt.isReleaseServer());
        // Records the page as a custom crash-report key and a log line; onDestroy writes the
        // matching onDestroy log line.
        FirebaseCrashlyticsUtils.setCustomKey("Activity", getClass().getSimpleName());
        FirebaseCrashlyticsUtils.setLog("onCreate:" + getClass().getSimpleName());
        ActivityUtil.getInstance().addActivity(this);//把当前Activity压入栈中
        // MyHandler holds this activity weakly, so messages still queued after the page is gone
        // are dropped instead of reaching a destroyed page.
        mHandler = new MyHandler(this);
        mContext = this;
        // The loading dialog is bound to this activity's context, so it must be dismissed before
        // the window goes away; onDestroy does that through dialogDismiss.
        mLoadDialog = new LmsLoadDialog(mContext);
        //是否多窗口模式
        isMultiWindowMode();
        // init runs before ButterKnife.bind and before the title bar and otherView lookups, so the
        // content view has to be set here for those lookups to find anything, and bound fields are
        // still null inside init.
        init();
        // Binds the annotated views of the subclass against the layout that init set.
        ButterKnife.bind(this);
        // findViewById returns null when the layout has no R.id.title_bar, and TitleHolder is then
        // built around null.
        mTitleHolder = new TitleHolder(findViewById(R.id.title_bar));
        //用于加载中、加载异常、无数据等和显示数据的切换
        mHolder = new OtherViewHolder(this);
        // otherView is optional; showContentView, showErrorView and setErrorViewBg use it without
        // a null check, so call them only on layouts that include R.id.otherView.
        if (findViewById(R.id.otherView) != null) {
            otherView = findViewById(R.id.otherView);
            otherView.setHolder(mHolder);
            // Kept hidden until showErrorView makes it visible; showContentView hides it again.
            otherView.setVisibility(View.GONE);
        }
        // The three hooks run in this fixed order after binding, so initTitle can rely on views
        // from initView and initData can rely on both.
        initView();
        initTitle();
        initData();

        // Apply the title bar accessibility traversal order after layout
        getWindow().getDecorView().post(this::applyTitleBarAccessibilityTraversalOrder);

        // Initialize network change receiver
        networkChangeReceiver = new NetworkChangeReceiver();
        // The listener is set before registration so the first connectivity broadcast already
        // finds onNetConnected to call.
        networkChangeReceiver.setiNetworkListener(this);
        // Each activity instance registers its own receiver; onDestroy unregisters it
        // unconditionally, which matches this unconditional registration.
        registerNetBroadcastReceiver();

        // Page-entry event keyed by the full class name; onDestroy sends the matching exit event
        // with the same key.
        DCApp.collectEvent(this, DCEvent.PublicID.Event_Pub_EntryPage, "Page Name", getClass().getName());
        // Runs once per page creation, so a log upload is checked whenever any page other than the
        // excluded ones opens.
        overTimeUploadLog();
        //是否注册退出登录广播
        if (isLogOffReceiver) {
            LLog.d("bcf", TAG + "--注册401广播--");
            registerLogOffBroadcastReceiver();
        }
    }

    /**
     * Passes the back press on to the next handler: this callback is disabled, the dispatcher then
     * runs the next enabled callback or the activity's default back handling, and the finally
     * block enables it again. Without the disable step the dispatcher would call this same
     * callback again and recurse. Overrides that still want default back must call super.
     */
    protected void onBackPressedAction() {
        defaultBackPressedCallback.setEnabled(false);
        try {
            getOnBackPressedDispatcher().onBackPressed();
        } finally {
            defaultBackPressedCallback.setEnabled(true);
        }
    }

    /**
     * Each resume reads the accessibility flags again and hands them to
     * onAccessibilityStatusChanged, even when nothing changed, so overrides must tolerate repeated
     * calls with the same values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Update accessibility status on resume
        updateAccessibilityStatus();
        onAccessibilityStatusChanged(isAccessibilityEnabled, isTalkBackEnabled);
        LLogNoWrite.w("bcf", TAG + "--onResume--启动诊断服务--isConnectDiagService=" + isConnectDiagService);
        // isConnectDiagService is set to 1 by the callback in startOpenService when starting the
        // service returned a non-zero code, so each resume retries until a call reports 0 and sets
        // it to 2.
        if (isConnectDiagService == 1) {
            LLog.w("bcf", TAG + "--onResume--启动诊断服务");
            startOpenService();
        }
    }

    /**
     * 距离上次上传日志超过OVERTIME时上传日志
     */
    private void overTimeUploadLog() {
        // Any exception in the check is printed and ignored, so a failing preference read or SDK
        // call never stops onCreate.
        try {
            // No check while the splash, login or diagnose pages are anywhere in the stack, not
            // only on top.
            if (ActivityUtils.isActivityExistsInStack(SplashActivity.class) || ActivityUtils.isActivityExistsInStack(LoginOrRegisterActivity.class) || ActivityUtils.isActivityExistsInStack(DiagnoseFragmentActivity.class)) {
                LLog.w("bcf", TAG + "--检测日志上传--LMS可能还未初始化--诊断页面不上传");
                return;
            }
            // Without a network connection nothing is checked and no stored time is touched.
            if (NetworkUtil.isConnected(ArtiApp.getContext())) {
                //上次上传的日期
                long logTime = PreUtil.getInstance(mContext).get("log_upload_time_by_day", 0L);
                //当前时间
                long currentTimeMillis = System.currentTimeMillis();
                //是否设置日志上传时间间隔后门开关
                boolean isSwitch = PreUtil.getInstance(mContext).get("backdoor_upload_log_time", false);
                LLogNoWrite.w("bcf", TAG + "--检测日志上传--设置日志上传时间校验=" + isSwitch + "--OVERTIME=" + OVERTIME);
                // Whatever OVERTIME held before, the comparison below always uses 86,400,000 ms,
                // which is 24 hours.
                OVERTIME = 1000 * 60 * 60 * 24;
                LLogNoWrite.w("bcf", TAG + "--检测日志上传--logTime=" + logTime + "--currentTimeMillis=" + currentTimeMillis + "--时间差=" + (currentTimeMillis - logTime) + "--OVERTIME=" + OVERTIME);
                // Example: logTime 1,000 and currentTimeMillis 86,401,000 give a gap of
                // 86,400,000, which equals OVERTIME, so the upload runs; one millisecond less and
                // it does not.
                if (logTime != 0 && (currentTimeMillis - logTime) >= OVERTIME) {
                    String sn = DBUtils.getVciSn();
                    LLog.w("bcf", TAG + "--检测日志上传--24小时网络变化上传日志--sn=" + sn);
                    // Old logs are uploaded and the local list refreshed only when a device serial
                    // is stored; the configuration fetch below runs either way.
                    if (!TextUtils.isEmpty(sn)) {
                        Utils.startScanVehicleService("UploadOldLog");
                        LogFileUtils.updateLocalLogList();
                    }
                    //获取后台配置文件
                    LMS.getInstance().getAppConfig(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化广播
     */
    private void registerNetBroadcastReceiver() {
        // Listens for the platform connectivity broadcast; NetworkChangeReceiver turns it into
        // calls to onNetConnected.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);
    }

    /**
     * 是否多窗口模式
     */
    private void isMultiWindowMode() {
        // Checked only once, in onCreate, so a page that enters multi-window mode later is not
        // handled here.
        try {
            if (isInMultiWindowMode()) {
                // A Handler made with no arguments uses the current thread's looper, which is the
                // main thread when called from onCreate; after one second the page finishes and
                // the whole process is killed.
                new Handler().postDelayed(() -> {
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigned in onCreate only when the layout contains R.id.otherView; otherwise it stays null.
     */
    public OtherView otherView;

    /**
     * 网络变化回调
     */
    @Override
    public void onNetConnected(boolean connected) {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup of this page goes through the context returned by
        // LanguageUtil.getNewLocalContext, so strings follow the language that utility chooses
        // rather than only the system default.
        super.attachBaseContext(LanguageUtil.getNewLocalContext(newBase));
    }

    /**
     * First hook in onCreate, called after the handler, context and loading dialog exist but
     * before view binding; the layout must be set here.
     */
    protected abstract void init();

    /**
     * Optional hook, called after binding and after otherView is set up.
     */
    protected void initView() {
    }

    /**
     * Optional hook, called after initView.
     */
    protected void initTitle() {
    }

    /**
     * Subclasses that override this must call super, or the sound pool is never built and
     * palyVoice stays silent even with isPlayVoice set.
     */
    protected void initData() {
        LLog.w("bcf", TAG + "--initData--isPlayVoice=" + isPlayVoice);
        if (isPlayVoice) {
            //初始化播放声音
            initSound();
        }
    }

    /**
     * 是否为标题栏设置无障碍遍历顺序
     */
    protected boolean shouldApplyTitleBarAccessibilityTraversalOrder() {
        // Subclasses return false to keep the traversal order defined by their own layout.
        return true;
    }

    /**
     * Set the TalkBack traversal order of the title bar to follow the first visible
     * child of the page root that does not contain the title bar.
     */
    private void applyTitleBarAccessibilityTraversalOrder() {
        // Example: with root children [title bar, a GONE banner, a list], the banner is skipped
        // for being gone and the list is chosen, so TalkBack reads the title bar after the list.
        if (!shouldApplyTitleBarAccessibilityTraversalOrder()) {
            return;
        }

        // Pages without a title bar keep the default traversal order.
        View titleBar = findViewById(R.id.title_bar);
        if (titleBar == null) {
            return;
        }

        ViewGroup content = findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }

        // Takes the first child of the content frame as the page root and assumes it is a
        // ViewGroup; a layout whose top view is not one would fail this cast.
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        if (root == null) {
            return;
        }

        View nextVisibleSibling = null;
        // Scans in child order and stops at the first match, so only one view is ever chosen as
        // the anchor.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // Arguments run ancestor first: this skips a child that is the title bar itself or one
            // that wraps it, so the title bar is never placed after itself.
            if (isDescendantOf(child, titleBar)) {
                continue;
            }
            nextVisibleSibling = child;
            break;
        }

        if (nextVisibleSibling == null) {
            return;
        }

        // Traversal order refers to views by id, so an anchor without an id receives a newly
        // generated one that is unique in this process.
        if (nextVisibleSibling.getId() == View.NO_ID) {
            nextVisibleSibling.setId(View.generateViewId());
        }
        // The title bar is visited after the chosen view rather than first.
        titleBar.setAccessibilityTraversalAfter(nextVisibleSibling.getId());
    }

    /**
     * Whether view is ancestor itself or lies inside it.
     */
    private static boolean isDescendantOf(View ancestor, View view) {
        // Walks up from view through its parents; the walk ends at the first parent that is not a
        // View, such as the view root, and returns false.
        View current = view;
        while (current != null) {
            if (current == ancestor) {
                return true;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return false;
    }

    /**
     * No-op for a null view; otherwise the status bar is padded by topView with dark status-bar
     * text, light navigation icons and ImmersionBar's keyboard handling off.
     */
    protected void setStatusBar(View topView) {
        if (topView != null) {
            ImmersionBar.with(this).statusBarView(topView)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(false)
                    .keyboardEnable(false).init();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTheme(Integer theme) {
        // Any Integer posted to EventBus is taken as a theme id, and every registered activity
        // writes the same value, so the last write wins with the same result.
        getSharedPreferences("theme", MODE_PRIVATE).edit().putInt("themeType", theme).apply();
    }


    public CommonDialog commonDialog;


    //关闭加载中
    public void dialogDismiss() {
        // Safe to call repeatedly and before or after the dialog is shown, since only a null
        // dialog is skipped.
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
        }
    }

    //关闭加载中
    public void dialogDismiss(boolean flag) {
        // Dismisses only when flag is true; a false flag leaves the dialog as it is.
        if (flag) {
            if (mLoadDialog != null) {
                mLoadDialog.dismiss();
            }
        }
    }


    public TitleHolder mTitleHolder;


    /**
     * super.onDestroy runs first, then the receivers, bus subscription, stack entry, dialog, sound
     * pool and pending requests are released in that order.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LLog.d("bcf", TAG + "--onDestroy--销毁--isLogOffReceiver=" + isLogOffReceiver);
        FirebaseCrashlyticsUtils.setLog("onDestroy:" + getClass().getSimpleName());
        // Uses the same flag that decided registration in onCreate, so the log-off receiver is
        // unregistered only when it was registered.
        if (isLogOffReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(logOffReceiver);
        }
        // Unregister network change receiver
        unregisterReceiver(networkChangeReceiver);
        // Exit event with the same key as the entry event sent in onCreate.
        DCApp.collectEvent(this, DCEvent.PublicID.Event_Pub_ExitPage, "Page Name", getClass().getName());

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityUtil.getInstance().removeActivity(this);//把当前Activity从栈中移除
        //在上下文使用完后，要及时的关闭加载框，否则会出现Dialog has leaked window异常
        dialogDismiss();
        // Same flag as in initData, so the pool is released only when it was built.
        if (isPlayVoice) {
            releaseSoundPool();
        }
        try {
            if (upgradDialog != null) {
                upgradDialog.dismiss();
            }
            // The list is walked while requests may still add to it, which throws
            // ConcurrentModificationException; the catch logs it and stops cancelling the
            // remaining entries.
            if (cancelableList != null) {
                for (Cancelable cancelable : cancelableList) {
                    if (cancelable != null) {
                        LLog.w("bcf", TAG + "--cancel http");
                        cancelable.cancel();
                    } else {
                        LLog.w("bcf", TAG + "--cancelable  is null");
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while dismissing or cancelling is logged and handed to ExceptionHelper,
            // so onDestroy still returns normally.
            LLog.w("bcf", TAG + "--cancelable---Exception异常---ConcurrentModificationException=" + e.getMessage());
            ExceptionHelper.handleException(e.getCause());
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventInit(View view) {

    }

    /**
     * Set in onCreate; every method here that posts to it (feedback, palyVoice, the restart
     * methods and exitDiag) therefore needs onCreate to have run first.
     */
    protected Handler mHandler;

    /**
     * Hook for subclasses: messages sent to mHandler arrive here through MyHandler while the
     * activity is still reachable.
     */
    protected void handleResultMessage(Message msg) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BaseOnMessageEvent(EBConstants event) {
        try {
            // Every registered activity receives the post, but only the one whose simple class
            // name matches the top activity's, ignoring case, acts on it; two live instances of
            // the same class would both pass.
            if (this.getClass().getSimpleName().equalsIgnoreCase(ActivityUtils.getTopActivity().getClass().getSimpleName())) {
                switch (event.getWhat()) {
                    case EBConstants.EB_DOWN_SHOW_DIALOG_ERROR:  //显示下载提示弹框
                        LLog.w("bcf", TAG + "--OnDownMessageEvent--下载弹框--开始预分配存储失败--fileSize=" + event.getObject() + "--顶部类名=" + ActivityUtils.getTopActivity().getClass().getSimpleName() + "--当前类名=" + this.getClass().getSimpleName());
                        // A null shared list means the download service has no list to coordinate
                        // with, and no dialog is shown.
                        if (SoftDownloadService.dialogList == null) {
                            LLog.w("bcf", TAG + "--OnDownMessageEvent--下载弹框--SoftDownloadService.dialogList为空");
                            return;
                        }
                        String fileSize = (String) event.getObject();
                        // The shared list works as a flag across pages: if it is not empty a
                        // storage dialog is already up, and otherwise one entry is added before
                        // showing; confirming the dialog clears the list. Example: two shortage
                        // events in a row show one dialog, and a third event after the user
                        // confirms shows another.
                        if (SoftDownloadService.dialogList != null && SoftDownloadService.dialogList.size() > 0) {
                            LLog.w("bcf", TAG + "--OnDownMessageEvent--下载弹框--开始预分配存储失败--showDialog--弹框已存在--fileSize=" + fileSize);
                            return;
                        } else {
                            if (SoftDownloadService.dialogList != null) {
                                SoftDownloadService.dialogList.add(1);
                            }
                        }
                        LLog.w("bcf", TAG + "--OnDownMessageEvent--下载弹框--开始预分配存储失败--弹框--fileSize=" + fileSize);
                        // The event object is the file size text and is inserted into the
                        // out-of-memory message; the dialog is kept in upgradDialog so onDestroy
                        // can dismiss it.
                        upgradDialog = new UpgradDialog(mContext, mContext.getString(R.string.out_of_memory)
                                , StringUtils.getString(R.string.out_of_memory_content, fileSize), "", mContext.getString(R.string.app_confirm)
                                , which -> {
                            if (SoftDownloadService.dialogList != null) {
                                SoftDownloadService.dialogList.clear();
                                LLog.w("bcf", TAG + "--OnDownMessageEvent--下载弹框--清空数据--fileSize=" + fileSize);
                            }
                        });
                        // XPopup shows the custom dialog with a black navigation bar colour.
                        new XPopup.Builder(mContext)
                                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                                .asCustom(upgradDialog)
                                .show();
                        break;
                    case EBConstants.RESTART_DIAG_SERVER:
                        // Restarts only the diagnosis service, through the overridable
                        // restartDiagService.
                        restartDiagService();
                        break;
                    case EBConstants.RESTART_ALL_SERVER:
                        // Stops and starts ConnectDiagService through restartDiagAllService;
                        // exitDiag posts this event to trigger it.
                        restartDiagAllService();
                        break;

                }
            }
        } catch (Exception e) {
            // Errors anywhere in handling, including a missing top activity, are only printed and
            // logged.
            e.printStackTrace();
            LLog.w("bcf", TAG + "--OnMessageEvent--下载弹框--下载弹框--错误信息=" + e.getMessage());
        }

    }

    /**
     * Static so it holds no strong reference to the page; the weak reference is resolved on each
     * message.
     */
    public static class MyHandler extends WeakReferenceHandler<BaseActivity> {
        MyHandler(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity activity = getReferencedObject();
            // A collected activity drops the message silently.
            if (activity != null) {
                activity.handleResultMessage(msg);
            }
        }
    }


    /**
     * Uses the fragment's simple class name as the back-stack tag and does not add to the back
     * stack.
     */
    public void addFragmentStack(Fragment fragment) {
        this.addFragmentStack(fragment, fragment.getClass().getSimpleName());
    }

    public void addFragmentStack(Fragment fragment, String tag) {
        // Replaces without adding to the back stack, so back does not return to the previous
        // fragment.
        addFragmentStack(fragment, tag, false);
    }

    public void addFragmentStack(Fragment fragment, String tag, boolean isAdd) {
        FragmentTransaction fr = this.getSupportFragmentManager().beginTransaction();
        // The layout must contain R.id.fl_content; replace removes every fragment currently in
        // that container.
        fr.replace(R.id.fl_content, fragment);
        if (isAdd) {
            // Only with isAdd true can a back press pop this replacement, under the given tag.
            fr.addToBackStack(tag);
        }
        // Runs the transaction synchronously and, unlike commit, does not throw after state is
        // saved; a change made then can be lost on restore.
        fr.commitNowAllowingStateLoss();
    }


    public void dealWebViewSSL(SslErrorHandler handler) {
        // Shows a plain platform dialog: Cancel calls handler.cancel and Confirm calls
        // handler.proceed on the WebView's SSL error handler.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(getString(R.string.ssl_authentication_fails));
        builder.setNegativeButton(getString(R.string.app_cancel), (dialog, which) -> handler.cancel());
        builder.setPositiveButton(getString(R.string.app_confirm), (dialog, whichButton) -> handler.proceed());
        builder.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the report editing page is on top, touches pass straight through and the keyboard
        // is left alone.
        if (ActivityUtils.getTopActivity() instanceof HistoricalDiagnosisReportEidtActivity) {
            // 该页面不处理键盘隐藏
            LLogNoWrite.w("bcf", TAG + "--dispatchTouchEvent");
            return super.dispatchTouchEvent(ev);
        }
        //监听触摸事件
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            // 调用方法判断是否需要隐藏键盘
            Utils.hideKeyboard(ev, v, this);
        }
        // The event always continues to super, so views still receive the touch after the keyboard
        // check.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Keeps the font scale at 1.0f so that the system font size setting
     * does not change the layout.
     */
    @Override
    public Resources getResources() {
        // Runs on every getResources call but updates the configuration only when the scale
        // differs. Example: a system font scale of 1.3 is reset to 1.0, so 16sp text renders as
        // 16dp.
        Resources resources = super.getResources();

        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            final Configuration tempConfiguration = resources.getConfiguration();
            tempConfiguration.fontScale = 1.0f;
            // Updates the shared Resources object in place, so later lookups through it see the
            // reset scale as well.
            resources.updateConfiguration(tempConfiguration, resources.getDisplayMetrics());
        }

        return resources;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVCIInformation(Bundle bundle) {
        // Only bundles with TYPE 13 are handled; every other Bundle posted to EventBus is ignored
        // here.
        if (bundle.getInt("TYPE") == 13) {
            getVCIInformation(bundle);
        }
    }

    public void bootShowDialog() {
        // isShow guards against a second dialog only while the earlier one is still showing; a
        // dismissed one is replaced.
        if (commonDialogBoot != null && commonDialogBoot.isShow()) {
            LLog.w("bcf", TAG + "--bootShowDialog--弹框已存在");
            return;
        }
        // Built on the top activity rather than this page, so the dialog appears over whichever
        // page is in front; a result of 0 opens firmware upgrade with main_enter 1.
        commonDialogBoot = new CommonDialog(ActivityUtils.getTopActivity(), result -> {
            if (result == 0) {
                startFirmwareUpgradeActivity(1);
            }
        }, ActivityUtils.getTopActivity().getString(R.string.vci_boot_show_dialog),
                mContext.getString(R.string.app_cancel), mContext.getString(R.string.app_confirm));
        new XPopup.Builder(ActivityUtils.getTopActivity())
                .navigationBarColor(ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.black))
                .asCustom(commonDialogBoot)
                .show();
    }

    public void startFirmwareUpgradeActivity(int main_enter) {
        // Opens the upgrade page only when the upgrade module's own activity list holds no
        // FirmwareUpgradeActivity, so repeated calls do not stack copies.
        if (com.dorritro.upgrademodel.utils.ActivityUtil.getInstance().getActivity(FirmwareUpgradeActivity.class) == null) {
            LLogNoWrite.w("bcf", TAG + "--跳转固件升级");
            Intent intent = new Intent(ActivityUtils.getTopActivity(), FirmwareUpgradeActivity.class);
            intent.putExtra("main_enter", main_enter);
            // Passes the stored device serial from DBUtils, and main_enter tells the upgrade page
            // which entry path was used.
            intent.putExtra("VCI_SN", DBUtils.getVciSn());
            startActivity(intent);
        }


    }

    public void getVCIInformation(Bundle bundle) {
        String uiJson = bundle.getString("UI");
        // The bundle's "UI" value is JSON and strSn is the serial reported by the connected
        // device.
        String strSn = JSON.parseObject(uiJson).getString("strSn");
        String sn = DBUtils.getVciSn();
        boolean isBlue2Act = ActivityUtils.getTopActivity() instanceof Bluetooth2Activity;//是否是蓝牙连接页面
        LLog.d("baseact", TAG + "--isBlue2Act=" + isBlue2Act + "--strSn=" + strSn + "--sn=" + sn);
        // Example: stored serial "A1" and reported "B2" outside the Bluetooth page raise the
        // mismatch dialog; an empty serial on either side, equal serials, or the Bluetooth page
        // being on top go to the VCI lock step instead.
        if (!isBlue2Act && !TextUtils.isEmpty(sn) && !TextUtils.isEmpty(strSn) && !sn.equals(strSn)) {  //下位机VCI SN与蓝牙VCI SN不一致
            // contains is true when SNDBUtils lists the reported serial for type 0, and the dialog
            // is told whether it is one of the user's devices.
            boolean contains = !SNDBUtils.getSNBeanList(0, strSn).isEmpty();
            showDiffSNDialog(contains);
        } else {
            //进行vci锁定操作
            VciLockUtils.getInstance().getVciLock(this);
        }

    }

    /**
     * For the device pages, which only ask whether the serial may change; the dialog, if shown,
     * does not know whether the new serial is one of the user's.
     */
    public boolean showDiffSNDialog() {
        return showDiffSNDialog(false);
    }

    public boolean showDiffSNDialog(boolean boolTemp) {
        Activity topActivity = ActivityUtils.getTopActivity();
        // On the connection, device-management, device-selection and login pages no dialog is
        // shown and true is returned, so callers there may go on with the new serial.
        if (topActivity instanceof Bluetooth2Activity
                || topActivity instanceof ConnectorActivity
                || topActivity instanceof DeviceManagementActivity
                || topActivity instanceof DeviceSelectActivity
                || topActivity instanceof DeviceSelectPreActivity
                || topActivity instanceof LoginOrRegisterActivity
        ) {
            LLog.d("bcf", TAG + "--showDiffSNDialog--baseact 当前顶部activity：" + topActivity.getClass().getSimpleName());
            return true;
        }
        //后门开关是否不限制非选中的SN设备连接app
        boolean isSwitch = PreUtil.getInstance(ArtiApp.getContext()).get("BACKDOOR_LIMIT_CONNECT_DEVICE_SN", false);
        LLog.w("bcf", TAG + "--showDiffSNDialog--是否允许非选中的SN设备连接app--isSwitch=" + isSwitch);

        Message message = new Message();
        // Before the dialog opens, a Message with what 2012 is posted on EventBus for any
        // subscriber that handles it.
        message.what = 2012;
        EventBus.getDefault().post(message);
        //设备绑定不正确弹框
        SNDiffDialogManager.getInstance().showDialog(topActivity, boolTemp);

        // false tells the caller that a mismatch dialog was shown.
        return false;
    }

    /**
     * 跳转反馈页面
     *
     * @param isDiagnosis  是否诊断报告错误反馈进入
     * @param vehicleInfo  诊断 vehicleInfo
     * @param name         非诊断 下载的名字
     * @param version      升级的版本号
     * @param downloadType 类型
     */
    public void skipFeedbackActivity(boolean isDiagnosis, VehicleInfoBean vehicleInfo, String name
            , String version, int downloadType) {
        //后门开关是否设置无邮箱
        boolean isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_NO_EMAIL", false);
        LLog.w("bcf", TAG + "--设置无邮箱isSwitch=" + isSwitch);
        // Goes to the six-argument form with troubleshootId 0 only when an email is bound;
        // otherwise the bind-email dialog opens and nothing else happens. The six-argument form
        // checks the email again.
        if (!LMS.getInstance().checkEmailNotBind()) {
            skipFeedbackActivity(isDiagnosis, vehicleInfo, name, version, downloadType, 0);
        } else {  //邮箱未激活或未绑定
            LMS.showBindEmailDialog();
        }
    }

    /**
     * 跳转反馈页面
     *
     * @param isDiagnosis    是否诊断报告错误反馈进入
     * @param vehicleInfo    诊断 vehicleInfo
     * @param name           非诊断 下载的名字
     * @param version        升级的版本号
     * @param downloadType   类型
     * @param troubleshootId 问题类型
     */
    public void skipFeedbackActivity(boolean isDiagnosis, VehicleInfoBean vehicleInfo, String name
            , String version, int downloadType, int troubleshootId) {
        //后门开关是否设置无邮箱
        boolean isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_NO_EMAIL", false);
        LLog.w("bcf", TAG + "--skipFeedbackActivity--设置无邮箱isSwitch=" + isSwitch);
        // The loading dialog is shown on the calling thread, which must therefore be the main
        // thread; the gathering below runs on the thread pool and can take a while.
        if (!LMS.getInstance().checkEmailNotBind()) {
            mLoadDialog.setCancelable(false);
            mLoadDialog.show();
            // Files and log data are collected off the main thread, and the result returns through
            // mHandler.post at the end.
            GeekThreadPools.executeWithGeekThreadPool(() -> {
                // Computed once from the diagnosis flag, download type and troubleshoot id, and
                // used both for the app-info json and in the log.
                int feedbackType = LogFileUtils.getFeedbackType(isDiagnosis, downloadType, troubleshootId);
                LLog.w("bcf", TAG + "--skipFeedbackActivity--isDiagnosis=" + isDiagnosis + "--mainName=" + name + "--mainVersion=" + version + "--downType=" + downloadType + "--troubleType=" + troubleshootId + "--feedbackType=" + feedbackType);
                LLog.w("bcf", TAG + "--skipFeedbackActivity--vehicleInfoBean=" + GsonUtils.toJson(vehicleInfo));
                //清除之前日志压缩包文件夹内容
                FileUtils.deleteAllInDir(FolderUtil.getFeedbackLogPath());
                // 问题、补充
                String check = LogFileUtils.getAddFeedBackTitleType(downloadType, "问题反馈", troubleshootId);
                //在线维修方案路径
                String pathArr = "";
                //组装后的压缩包名字
                String newZipname;
                //app的json串
                String appinfojson;
                // These locals are assigned exactly once in each branch, which keeps them
                // effectively final so the lambda posted to mHandler can capture them.
                FeedBackBean feedBackBeanTemp;
                //设备日志信息
                String deviceinfojson;
                if (vehicleInfo != null) {
                    LogFileUtils.loadFileInfo(downloadType, vehicleInfo.getName());
                    // Example: a vehicle named "X", a diagnosis name "Y" and a time stamp "T" give
                    // the zip name "X-Y-T".
                    newZipname = vehicleInfo.getName() + "-" + LogUploadManager.INSTANCE.getDiagName(downloadType, vehicleInfo.getMaintain()) + "-" + TimeUtil.getTimeName2();
                    LLog.w("bcf", TAG + "--skipFeedbackActivity--logName=" + newZipname);
                    feedBackBeanTemp = LogFileUtils.getFeedBackBean(downloadType, vehicleInfo.getMaintain(), "3");
                    // AUTOVIN reports get their own log handling and have the soft code and brand
                    // name replaced with fixed values.
                    if ("AUTOVIN".equalsIgnoreCase(vehicleInfo.getName())) {
                        LogFileUtils.autoVinFB();
                        feedBackBeanTemp.setCarSoftCode("TopScan_PublicSW_AUTOVIN_Adr");
                        feedBackBeanTemp.setCarBrandName("AUTOVIN");
                    }
                    feedBackBeanTemp.setName(vehicleInfo.getName());
                    feedBackBeanTemp.setDownType(downloadType);
                    // The function mask is set only when the vehicle has a maintain value;
                    // otherwise the bean keeps whatever getFeedBackBean put there.
                    if (!TextUtils.isEmpty(vehicleInfo.getMaintain())) {
                        String functionMask = String.valueOf(MainUtils.getDiagEntryType(vehicleInfo.getMaintain()));
                        LLog.w("bcf", TAG + "--skipFeedbackActivity--functionMask=" + functionMask);
                        feedBackBeanTemp.setFunctionMask(functionMask);
                    }
                    appinfojson = LogUploadManager.getAppJsonStr();
                    LLog.w("bcf", TAG + "--skipFeedbackActivity--appJson=" + appinfojson);
                    // With no stored app json, one is built from the vehicle; with stored json,
                    // only the path array of its vehicle bean is read out as pathArr, and any
                    // missing level along that chain leaves pathArr empty.
                    if (TextUtils.isEmpty(appinfojson)) {
                        appinfojson = Utils.getAppInfoJson(vehicleInfo, feedbackType);
                    } else {
                        AdditionalInformationBean bean = GsonUtils.fromJson(appinfojson, AdditionalInformationBean.class);
                        if (bean != null && bean.getDiagnosticInfo() != null && bean.getDiagnosticInfo().getVehicleBean() != null && bean.getDiagnosticInfo().getVehicleBean().getPathArr() != null) {
                            pathArr = GsonUtils.toJson(bean.getDiagnosticInfo().getVehicleBean().getPathArr());
                        }
                    }
                    LLog.w("bcf", TAG + "--skipFeedbackActivity--pathArr=" + pathArr);
                    deviceinfojson = Utils.getLogInfo(mContext, vehicleInfo, name, version, downloadType, Constants.mVin, Constants.mVehInfo, "", feedbackType, pathArr);
                } else {
                    // Without vehicle info, the bean comes from download type -1, the log info is
                    // built without vehicle or path data, and the zip name is left empty.
                    feedBackBeanTemp = LogFileUtils.getFeedBackBean(-1, "", "3");
                    deviceinfojson = Utils.getLogInfo(mContext, null, name, version, downloadType, Constants.mVin, Constants.mVehInfo);
                    appinfojson = Utils.getAppInfoJson(null, feedbackType);
                    newZipname = "";
                }
                //文件目录级别
                int configClass = LogFileUtils.getConfigClass(downloadType);

                // The fields set from here on are common to both branches: directory level, title
                // type, device info, serial, the two folders and the app json.
                feedBackBeanTemp.setConfigClass(String.valueOf(configClass));
                feedBackBeanTemp.setTitleType(check);
                feedBackBeanTemp.setAppDeviceInfo(deviceinfojson);
                feedBackBeanTemp.setSn(DBUtils.getVciSn());
                feedBackBeanTemp.setZipLogFolderPath(FolderUtil.getUserFeedbackLogTemp());
                feedBackBeanTemp.setFeedbackFolderPath(FolderUtil.getFeedbackLogPath());
                feedBackBeanTemp.setAppInfo(appinfojson);
                //来源类型
                int sourceType = LogFileUtils.getSourceType(downloadType);
                LLog.w("bcf", TAG + "--skipFeedbackActivity--sourceType=" + sourceType + "--configClass=" + configClass + "--feedBackBean=" + GsonUtils.toJson(feedBackBeanTemp));

                LogFileUtils.loadLogcatFileInfo();
                // Switches back to the main thread to close the loading dialog and start the
                // feedback page with the bean, the zip name, the diagnosis flag and the source
                // type.
                mHandler.post(() -> {
                    if (mLoadDialog != null) {
                        mLoadDialog.dismiss();
                    }
                    Intent intent = new Intent(mContext, FeedbackActivity.class);
                    intent.putExtra("zipLogName", newZipname);
                    intent.putExtra("isDiagnosis", isDiagnosis);
                    intent.putExtra("FeedBackBean", feedBackBeanTemp);
                    intent.putExtra("sourceType", sourceType);
                    mContext.startActivity(intent);
                });
            });
        } else {  //邮箱未激活或未绑定
            LMS.showBindEmailDialog();
        }
    }

    /**
     * 显示内容
     */
    public void showContentView() {
        // Unlike showErrorView this does not switch threads, so it must be called on the main
        // thread.
        otherView.showContentView();
        otherView.setVisibility(View.GONE);
    }

    /**
     * 显示异常界面
     *
     * @param errorCode
     */
    public void showErrorView(int errorCode) {
        // Runs on the UI thread, so it may be called from request callbacks on any thread.
        runOnUiThread(() -> {
            otherView.setVisibility(View.VISIBLE);
            // Example: -1000 shows the data-error view, 100001 the time-out view and -1 the
            // network view; any other code, 0 included, shows the server view.
            if (errorCode == -1000) {
                otherView.showDataErrorView();
            } else if (errorCode == 100001) {
                otherView.showTimeOutView();
            } else if (errorCode == -1) {
                otherView.showNetView();
            } else {
                otherView.showServerView();
            }
        });

    }

    /**
     * 设置错误界面背景
     *
     * @param backgroundRes
     */
    public void setErrorViewBg(@DrawableRes int backgroundRes) {
        // Needs otherView to exist on this page, as showErrorView does.
        otherView.setBackgroundResource(backgroundRes);
    }

    /**
     * 设置其他异常界面的重试监听
     *
     * @param listener
     */
    public void setRetryListener(OtherViewHolder.RetryBtnListener listener) {
        // The listener is set on the holder that onCreate attached to otherView, so the retry
        // buttons of the error views call it.
        mHolder.setOnListener(listener);
    }


    protected void initSound() {
        SoundPool.Builder builder = new SoundPool.Builder();
        // One stream at most, so a new play call replaces the sound that is playing.
        builder.setMaxStreams(1);
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        builder.setAudioAttributes(attrBuilder.build());
        mSoundPool = builder.build();
        if (mSoundPool != null) {
            // Loading is asynchronous; palyVoice plays the sound 150 ms after showing its dialog,
            // and if loading has not finished by then play returns 0 and nothing is heard.
            mVoiceLoad = mSoundPool.load(mContext, R.raw.logout, 1);
        }
    }

    protected void releaseSoundPool() {
        if (mSoundPool != null) {
            // Pauses, unloads the sound, then releases the pool; the field is nulled so a second
            // call and the play path skip it.
            mSoundPool.autoPause();
            mSoundPool.unload(mVoiceLoad);
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    protected void palyVoice() {
        LLog.w("bcf", TAG + "--palyVoice--isVCIConnectDevice=" + Constants.isVCIConnectDevice);
        //设备是否连接
        if (!Constants.isVCIConnectDevice) return;
        // A reminder dialog that is still showing blocks a second dialog and a second sound.
        if (commonDialog != null && commonDialog.isShow()) {
            LLog.w("bcf", TAG + "--palyVoice--退出诊断弹框--showAutoVinSelectDialog--弹框2次");
            return;
        }
        // The dialog has only a confirm button and its callback does nothing, so confirming just
        // closes it; touching outside does not.
        commonDialog = new CommonDialog(mContext, which -> {
            // 直接关闭
        }, getString(R.string.remind),
                getString(R.string.diagnose_exit_remind),
                "", getString(R.string.app_confirm));
        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .dismissOnTouchOutside(false)
                .asCustom(commonDialog)
                .show();
        try {
            // Plays at full left and right volume, priority 1, no loop and normal rate, 150 ms
            // after the dialog is shown.
            mHandler.postDelayed(() -> {
                try {
                    LLog.w("bcf", TAG + "--palyVoice--1");
                    if (mSoundPool != null) {
                        LLog.w("bcf", TAG + "--palyVoice--2");
                        mSoundPool.play(mVoiceLoad, 1, 1, 1, 0, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 150);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 多个车架号去掉不支持的功能车款
     *
     * @param vinList     车架号集合信息
     * @param records     车辆软件包所有信息
     * @param functionBit 功能掩码
     */
    protected ArrayList<AutoVinSelectBean> getAutoVinShowBeans(ArrayList<String> vinList, List<Records> records, FunctionBean functionBit) {
        // Works on a copy, so records passed in by the caller are not changed.
        List<Records> recordsList = new ArrayList<>(records);
        ArrayList<AutoVinSelectBean> autoVinList = new ArrayList<>();
        LLog.w("bcf", TAG + "--getAutoVinShowBeans--autoVinShowBeans--recordsList=" + recordsList.size() + "--autovin_list=" + GsonUtils.toJson(vinList));
        List<Records> removeList = new ArrayList<>();
        // With a null functionBit nothing is removed and every record may match.
        if (functionBit != null) {
            for (Records record : recordsList) {
                // A record is dropped when the AND of its function mask with the requested bits is
                // zero, meaning it supports none of the requested functions.
                if (MaskTool.funMaskAnd(record, functionBit).equals(BigInteger.ZERO)) {
                    LLogNoWrite.w("bcf", TAG + "--getAutoVinShowBeans--不支持的车--softCode=" + record.getSoftCode());
                    removeList.add(record);
                }
            }
        }
        LLog.w("bcf", TAG + "--getAutoVinShowBeans--removeList=" + removeList.size());
        recordsList.removeAll(removeList);   //去掉车型软件包中不支持的功能
        Map<String, VehicleSoftBean.Records> recordsHashMap = new HashMap<>();
        for (VehicleSoftBean.Records record : recordsList) {
            // Keyed by the vehicle name taken from the soft code; when two records give the same
            // name, the later one replaces the earlier.
            recordsHashMap.put(SoftCodeUtils.getVehicleName(record.getSoftCode()), record);

        }
        LLog.w("bcf", TAG + "--getAutoVinShowBeans--recordsHashMap=" + recordsHashMap.size());
        // Output follows vinList order. Example: vinList ["X", "Y", "Z"] with kept records for "Y"
        // and "X" gives beans for X then Y, and "Z" is skipped. Lookup is exact and
        // case-sensitive, and a repeated name in vinList yields a repeated bean.
        vinList.forEach((key) -> {
            VehicleSoftBean.Records record = recordsHashMap.get(key);
            if (record != null) {
                AutoVinSelectBean autoVinSelectBean = new AutoVinSelectBean();
                autoVinSelectBean.setRecords(record);
                autoVinList.add(autoVinSelectBean);
            }
        });

        return autoVinList;
    }

    /**
     * 显示auto vin可多选择的车架号
     *
     * @param autoVinList         车架号集合信息
     * @param iAutoVinListener 选择车架号回调
     */
    protected void showAutoVinSelectDialog(ArrayList<AutoVinSelectBean> autoVinList, IAutoVinListener iAutoVinListener) {
        // The dialog is shown before its listener is set; clicks only count once
        // setOnButtonClickListener has run just below.
        AutoVinSelectDialog autoVinSelectDialog = new AutoVinSelectDialog(mContext, autoVinList);
        autoVinSelectDialog.show();
        autoVinSelectDialog.setOnButtonClickListener(new AutoVinSelectDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(Records records) {
                if (iAutoVinListener != null) {
                    // Confirm reports 0 with the chosen records and then closes the dialog here.
                    iAutoVinListener.callBack(0, records);
                }
                autoVinSelectDialog.dismiss();

            }

            @Override
            public void onCancel() {
                if (iAutoVinListener != null) {
                    // Cancel reports -1 with null; this callback does not dismiss the dialog
                    // itself.
                    iAutoVinListener.callBack(-1, null);
                }
            }
        });
    }

    /*
      处理诊断
     * @param records            所选车辆的软件包信息
     * @param vehicleMap         key 包名  vehicleInfoBean 信息
     * @param iDiagnosisCallback 回调0 内置建  1 需要下载  2 需要升级
     * */
    public void dealDiagnoseStatue(Records records, HashMap<String, VehicleInfoBean> vehicleMap, IDiagnosisCallBackListener iDiagnosisCallback) {
        String name = SoftCodeUtils.getVehicleName(records.getSoftCode());
        if (vehicleMap != null) {
            // The map is keyed by upper-case names, so the name from the soft code is upper-cased
            // with the English locale to match.
            VehicleInfoBean vehicleInfoBean = vehicleMap.get(name.toUpperCase(Locale.ENGLISH));
            if (vehicleInfoBean != null) {
                // A forced update is reported as 2 whenever the installed version differs,
                // ignoring case, from the record's maximum update version, before any language
                // check.
                if (records.getRenewSoftPackageForceUpdate() == 1
                        && !records.getMaxUpdateVersion().equalsIgnoreCase(vehicleInfoBean.getVersion())) {
                    if (iDiagnosisCallback != null) {
                        iDiagnosisCallback.callBack(2, vehicleInfoBean);
                    }
                    return;
                }

                // A path containing "/" checks the languages on this bean itself; any other path
                // is a vehicle name whose bean is looked up in the same map and checked instead.
                if (vehicleInfoBean.getPath().contains("/")) {
                    // Example: current language "de" and a language value listing "DE" or "EN"
                    // report 0; one listing only "FR" falls through to 1.
                    if (vehicleInfoBean.getListLanguage().contains(LanguageUtil.getCurrentLanguage().toUpperCase(Locale.ENGLISH))
                            || vehicleInfoBean.getListLanguage().contains("EN")) {
                        if (iDiagnosisCallback != null) {
                            iDiagnosisCallback.callBack(0, vehicleInfoBean);
                        }
                        return;
                    }
                } else {
                    VehicleInfoBean vehicleInfoBean1 = VehicleUtils.getVehicleInfoBeanByName(vehicleInfoBean.getPath(), vehicleMap);
                    if (vehicleInfoBean1 != null && (vehicleInfoBean1.getListLanguage().contains(LanguageUtil.getCurrentLanguage().toUpperCase(Locale.ENGLISH))
                            || vehicleInfoBean1.getListLanguage().contains("EN"))) {
                        if (iDiagnosisCallback != null) {
                            // Even when the language came from the referenced bean, the callback
                            // receives the original bean.
                            iDiagnosisCallback.callBack(0, vehicleInfoBean);
                        }
                        return;
                    }
                }
            }

        }
        // Reached for a null map, a missing entry, or a language mismatch; all report 1 with a
        // null bean.
        if (iDiagnosisCallback != null) {
            iDiagnosisCallback.callBack(1, null);
        }
    }

    private void registerLogOffBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Config.ACTION_BROADCAST_LOGOFF);
        // Registered with LocalBroadcastManager, so only broadcasts sent through it inside this
        // app reach the receiver; onDestroy unregisters it the same way.
        LocalBroadcastManager.getInstance(this).registerReceiver(logOffReceiver, intentFilter);
    }

    private final BroadcastReceiver logOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LLog.w("bcf", TAG + "--广播意图--" + action);
            // Only the log-off action leads to tokenOverdueLoginOff; other actions are logged and
            // ignored.
            if (Config.ACTION_BROADCAST_LOGOFF.equals(action)) {
                //退出登录
                tokenOverdueLoginOff();
            }
        }
    };

    /**
     * Default does nothing; pages that set isLogOffReceiver override this to react to the log-off
     * broadcast.
     */
    protected void tokenOverdueLoginOff() {
    }


    /**
     * 重启诊断服务 对于需要增加逻辑的需要再次重写
     */
    protected void restartDiagService() {
        LLog.w("bcf", TAG + "--重启诊断服务");
        try {
            // After 500 ms a Message with what 5000 is posted on EventBus; the restart itself is
            // up to whichever subscriber handles that code.
            mHandler.postDelayed(() -> {
                Message message = new Message();
                message.what = 5000;
                EventBus.getDefault().post(message);
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void restartDiagAllService() {
        LLog.w("bcf", TAG + "--restartDiagAllService--重启所有服务");
        Intent intent = new Intent(mContext, ConnectDiagService.class);
        // Stops ConnectDiagService, then starts it again through startOpenService after 500 ms.
        stopService(intent);
        try {
            mHandler.postDelayed(() -> {
                startOpenService();
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动DiagService
     */
    protected void startOpenService() {
        // Checks both the service and its separate process; if either one is not running, the
        // start is attempted.
        boolean connectDiagService = AppUtil.isServiceRunning(mContext, ConnectDiagService.class.getName());
        boolean diagnoseService = AppUtil.isProcessRunning(mContext, "com.dorritro.diagnose.servicetopscan");
        LLog.w("bcf", TAG + "--startOpenService--进程名=com.dorritro.diagnose.servicetopscan");
        LLog.w("bcf", TAG + "--startOpenService--ConnectDiagService是否运行=" + connectDiagService + "--DiagnoseService是否运行=" + diagnoseService);
        if (!connectDiagService || !diagnoseService) {
            Utils.openConnectDiagService(mContext, mHandler, code -> {
                LLog.w("bcf", TAG + "--startOpenService--code=" + code);
                // Example: code 0 sets the flag to 2 and onResume does nothing; any other code
                // sets 1, so the next onResume calls this method again.
                if (code == 0) {
                    isConnectDiagService = 2;
                } else {
                    isConnectDiagService = 1;
                }
            });
        }
    }


    /*退出诊断*/
    public void exitDiag() {
        // Shows the loading dialog only if it is not already showing; it stays up until the
        // background steps below finish.
        if (mLoadDialog != null && !mLoadDialog.isShowing()) {
            mLoadDialog.show();
        }
        LLog.w("bcf", TAG + "--exitDiag--111");
        // Tells the other pages to leave diagnosis, once as an EBConstants event and once as the
        // plain string "ExitDiagnose".
        EventBus.getDefault().post(new EBConstants(EBConstants.EXIT_DIAGNOSE));
        EventBus.getDefault().post("ExitDiagnose");
        Intent intent = new Intent(mContext, ConnectDiagService.class);
        stopService(intent);
        // The background steps run in a fixed order: delete the vehicle libraries, wait 1 s, post
        // RESTART_ALL_SERVER for the top page to restart the service, wait 6 s, release
        // DiagnoseUtil, then close the dialog and finish on the main thread. This takes at least 7
        // s in total.
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            try {
                LLog.w("bcf", TAG + "--exitDiag--222");
                //删除车型so
                DiagnoseExitUtils.deleteCarSo(mContext);
                Thread.sleep(1000);
                // This page only handles the restart if it is still the top activity;
                // BaseOnMessageEvent delivers it on the main thread.
                EventBus.getDefault().post(new EBConstants(EBConstants.RESTART_ALL_SERVER));
                Thread.sleep(6000);
                DiagnoseUtil.getInstance().release();
                mHandler.post(() -> {
                    LLog.w("bcf", TAG + "--exitDiag--333");
                    //关闭加载中
                    dialogDismiss();
                    finish();
                });
            } catch (Exception e) {
                // If any step throws, including an interrupted sleep, only the stack trace is
                // printed, and the dialog stays up without the page finishing.
                e.printStackTrace();
            }
        });
    }

    // ==================== UNIFIED ACCESSIBILITY MANAGER ====================
    /**
     * Accessibility helpers shared by all pages
     */

    /**
     * Initialize accessibility components
     * [UNIFIED ACCESSIBILITY MANAGER]: Central initialization point
     */
    private void initAccessibility() {
        // The manager is kept only for getAccessibilityManager; the two flags come from
        // AccessibilityUtils, not from this manager.
        mAccessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        updateAccessibilityStatus();
    }

    /**
     * Update current accessibility status
     * [UNIFIED ACCESSIBILITY MANAGER]: Track system accessibility state
     */
    private void updateAccessibilityStatus() {
        // A snapshot only: initAccessibility and onResume are the only callers, so the flags can
        // be stale while the page stays resumed.
        isAccessibilityEnabled = AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this);
        isTalkBackEnabled = AccessibilityUtils.INSTANCE.isTalkBackEnabled(this);
    }

    /**
     * Get accessibility manager instance
     * [UNIFIED ACCESSIBILITY MANAGER]: Central access point
     */
    @Override
    public AccessibilityManager getAccessibilityManager() {
        // Null only if called before onCreate has run initAccessibility.
        return mAccessibilityManager;
    }

    /**
     * Check if accessibility features are enabled
     * [UNIFIED ACCESSIBILITY MANAGER]: Consistent across all pages
     */
    @Override
    public boolean isAccessibilityEnabled() {
        return isAccessibilityEnabled;
    }

    /**
     * Check if TalkBack specifically is enabled
     * [UNIFIED ACCESSIBILITY MANAGER]: TalkBack detection
     */
    @Override
    public boolean isTalkBackEnabled() {
        return isTalkBackEnabled;
    }

    /**
     * Send accessibility event
     * [UNIFIED ACCESSIBILITY MANAGER]: Core event dispatch method
     */
    @Override
    public void sendAccessibilityEvent(int eventType, String text) {
        // Every event is sent from the window's decor view, so it is tied to this page's window
        // rather than to a particular child view.
        AccessibilityUtils.INSTANCE.sendAccessibilityEvent(getWindow().getDecorView(), eventType, text);
    }

    /**
     * Send window state changed event for page transitions
     * [UNIFIED ACCESSIBILITY MANAGER]: Page navigation announcements
     */
    @Override
    public void sendWindowStateChangedEvent(String text) {
        // Unlike the on...ForAccessibility callbacks, this sends whether or not accessibility is
        // enabled; the check is left to AccessibilityUtils.
        AccessibilityUtils.INSTANCE.sendWindowStateChangedEvent(getWindow().getDecorView(), text);
    }

    /**
     * Send window content changed event for dynamic content
     * [UNIFIED ACCESSIBILITY MANAGER]: Content change announcements
     */
    @Override
    public void sendWindowContentChangedEvent(String text) {
        AccessibilityUtils.INSTANCE.sendWindowContentChangedEvent(getWindow().getDecorView(), text);
    }

    /**
     * Set accessibility description for a view
     * [UNIFIED ACCESSIBILITY MANAGER]: Enhance views with descriptions
     */
    @Override
    public void setAccessibilityDescription(View view, String description) {
        // Passes straight to AccessibilityUtils with no check on the enabled flag.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(view, description);
    }

    /**
     * Set accessibility focus to a view
     * [UNIFIED ACCESSIBILITY MANAGER]: Focus management
     */
    @Override
    public void setAccessibilityFocus(View view) {
        // Focus is requested whatever the current flags, through AccessibilityUtils.
        AccessibilityUtils.INSTANCE.setAccessibilityFocus(view);
    }

    /**
     * Set up accessibility for all children in a container
     * [UNIFIED ACCESSIBILITY MANAGER]: Batch accessibility setup
     */
    @Override
    public void setAccessibilityForChildren(ViewGroup container) {
        // Set-up for the whole container is left to AccessibilityUtils.
        AccessibilityUtils.INSTANCE.setAccessibilityForChildren(container);
    }

    /**
     * Handle page loaded event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Page load announcements
     */
    @Override
    public void onPageLoadedForAccessibility() {
        if (isAccessibilityEnabled) {
            // Uses the activity title when present; only a null title gives the fixed "Page
            // loaded" text, while an empty title is announced as empty.
            String title = getTitle() != null ? getTitle().toString() : "Page loaded";
            sendWindowStateChangedEvent(title);
        }
    }

    /**
     * Handle dialog shown event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Dialog announcements
     */
    @Override
    public void onDialogShownForAccessibility(String title, String message) {
        if (isAccessibilityEnabled) {
            String announcement;
            // Both parts must be non-null. Example: title "Update" and message "Ready" give
            // "Dialog shown, Update, Ready"; if either is null, only "Dialog shown" is announced.
            if (title != null && message != null) {
                announcement = "Dialog shown, " + title + ", " + message;
            } else {
                announcement = "Dialog shown";
            }
            // Dialog appearance is reported as a window state change, like page loads.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, announcement);
        }
    }

    /**
     * Handle dialog dismissed event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Dialog dismissal announcements
     */
    @Override
    public void onDialogDismissedForAccessibility() {
        if (isAccessibilityEnabled) {
            // Sends the same fixed text for every dialog, with no title.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "Dialog dismissed");
        }
    }

    /**
     * Handle toast shown event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Toast announcements
     */
    @Override
    public void onToastShownForAccessibility(String message) {
        if (isAccessibilityEnabled) {
            // Toasts use the notification-state event type, as do the message and notification
            // callbacks below.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, message);
        }
    }

    /**
     * Handle data loaded event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Data loading announcements
     */
    @Override
    public void onDataLoadedForAccessibility(int count) {
        if (isAccessibilityEnabled) {
            // Example: a count of 3 gives "Loaded 3 items", and a count of 1 gives "Loaded 1
            // items", since the text is not pluralised.
            String announcement = "Loaded " + count + " items";
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle error occurred event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Error announcements
     */
    @Override
    public void onErrorOccurredForAccessibility(String error) {
        if (isAccessibilityEnabled) {
            // The error text is appended as given, so a null error is read out as "null".
            String announcement = "Error occurred, " + error;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle success completed event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Success announcements
     */
    @Override
    public void onSuccessCompletedForAccessibility(String operation) {
        if (isAccessibilityEnabled) {
            // Example: "Save" gives "Operation completed successfully, Save".
            String announcement = "Operation completed successfully, " + operation;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle navigation forward event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Forward navigation announcements
     */
    @Override
    public void onNavigatedToPageForAccessibility(String destination) {
        if (isAccessibilityEnabled) {
            // Forward navigation is reported as a window state change, as is back navigation
            // below.
            String announcement = "Navigated to " + destination;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, announcement);
        }
    }

    /**
     * Handle navigation back event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Back navigation announcements
     */
    @Override
    public void onNavigatedBackForAccessibility() {
        if (isAccessibilityEnabled) {
            // Sends the same fixed text wherever the user goes back to.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "Navigated back");
        }
    }

    /**
     * Handle list scrolled event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: List scroll announcements
     */
    @Override
    public void onListScrolledForAccessibility(int position, int totalItems) {
        if (isAccessibilityEnabled) {
            // position is used as given. Example: 3 of 10 gives "Showing item 3 of 10", so callers
            // with zero-based positions must add 1 themselves.
            String announcement = "Showing item " + position + " of " + totalItems;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SCROLLED, announcement);
        }
    }

    /**
     * Handle tab changed event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Tab change announcements
     */
    @Override
    public void onTabChangedForAccessibility(String tabName, int position) {
        if (isAccessibilityEnabled) {
            // Example: tab "History" at position 2 gives "Tab changed to History, position 2".
            String announcement = "Tab changed to " + tabName + ", position " + position;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle search completed event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Search result announcements
     */
    @Override
    public void onSearchCompletedForAccessibility(int resultCount, String queryText) {
        if (isAccessibilityEnabled) {
            // The query is put in single quotes. Example: 5 results for "oil" give "Search
            // completed for 'oil', found 5 results".
            String announcement = "Search completed for '" + queryText + "', found " + resultCount + " results";
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle download started event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Download announcements
     */
    @Override
    public void onDownloadStartedForAccessibility(String itemName) {
        if (isAccessibilityEnabled) {
            // Fixed English text; it is not taken from string resources, so the language context
            // from attachBaseContext does not change it.
            String announcement = "Download started for " + itemName;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle download completed event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Download completion announcements
     */
    @Override
    public void onDownloadCompletedForAccessibility(String itemName, boolean success) {
        if (isAccessibilityEnabled) {
            // Choose the success or failure wording from the flag. Example: item "X" failed gives
            // "Download failed for X".
            String announcement = success
                ? "Download completed successfully for " + itemName
                : "Download failed for " + itemName;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle connection status changed event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Connection status announcements
     */
    @Override
    public void onConnectionStatusChangedForAccessibility(String deviceName, boolean isConnected) {
        if (isAccessibilityEnabled) {
            // Example: device "VCI" with isConnected false gives "Disconnected from VCI".
            String announcement = isConnected
                ? "Connected to " + deviceName
                : "Disconnected from " + deviceName;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle Bluetooth scan started event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Bluetooth scan announcements
     */
    @Override
    public void onBluetoothScanStartedForAccessibility() {
        if (isAccessibilityEnabled) {
            // Sends the same fixed text at every scan start.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, "Bluetooth scan started");
        }
    }

    /**
     * Handle Bluetooth scan completed event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Bluetooth scan completion announcements
     */
    @Override
    public void onBluetoothScanCompletedForAccessibility(int deviceCount) {
        if (isAccessibilityEnabled) {
            // Example: 4 devices give "Bluetooth scan completed, found 4 devices".
            String announcement = "Bluetooth scan completed, found " + deviceCount + " devices";
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle diagnosis started event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Diagnosis announcements
     */
    @Override
    public void onDiagnosisStartedForAccessibility(String vehicleName) {
        if (isAccessibilityEnabled) {
            // The vehicle name is inserted as given.
            String announcement = "Diagnosis started for " + vehicleName;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle diagnosis completed event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Diagnosis completion announcements
     */
    @Override
    public void onDiagnosisCompletedForAccessibility(String vehicleName, boolean success) {
        if (isAccessibilityEnabled) {
            // Same pattern as the download callback: one sentence for success and another for
            // failure.
            String announcement = success
                ? "Diagnosis completed successfully for " + vehicleName
                : "Diagnosis failed for " + vehicleName;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle software update started event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Software update announcements
     */
    @Override
    public void onSoftwareUpdateStartedForAccessibility(String vehicleName) {
        if (isAccessibilityEnabled) {
            // The vehicle name is inserted as given.
            String announcement = "Software update started for " + vehicleName;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle software update completed event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Software update completion announcements
     */
    @Override
    public void onSoftwareUpdateCompletedForAccessibility(String vehicleName, boolean success) {
        if (isAccessibilityEnabled) {
            // Example: vehicle "X" succeeded gives "Software update completed successfully for X".
            String announcement = success
                ? "Software update completed successfully for " + vehicleName
                : "Software update failed for " + vehicleName;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle report generation started event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Report generation announcements
     */
    @Override
    public void onReportGenerationStartedForAccessibility() {
        if (isAccessibilityEnabled) {
            // Sends the same fixed text for every report.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, "Report generation started");
        }
    }

    /**
     * Handle report generation completed event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Report generation completion announcements
     */
    @Override
    public void onReportGenerationCompletedForAccessibility(boolean success) {
        if (isAccessibilityEnabled) {
            // Only the flag varies the text; no report name is included.
            String announcement = success
                ? "Report generated successfully"
                : "Report generation failed";
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle setting changed event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Setting change announcements
     */
    @Override
    public void onSettingChangedForAccessibility(String settingName, String newValue) {
        if (isAccessibilityEnabled) {
            // Example: setting "Units" with new value "Metric" gives "Setting changed, Units is
            // now Metric".
            String announcement = "Setting changed, " + settingName + " is now " + newValue;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle language changed event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Language change announcements
     */
    @Override
    public void onLanguageChangedForAccessibility(String language) {
        if (isAccessibilityEnabled) {
            // The language text is announced as passed, not translated.
            String announcement = "Language changed to " + language;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle theme changed event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Theme change announcements
     */
    @Override
    public void onThemeChangedForAccessibility(String theme) {
        if (isAccessibilityEnabled) {
            // The theme text is announced as passed in.
            String announcement = "Theme changed to " + theme;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle unit changed event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Unit change announcements
     */
    @Override
    public void onUnitChangedForAccessibility(String unit) {
        if (isAccessibilityEnabled) {
            // The unit text is announced as passed in.
            String announcement = "Unit changed to " + unit;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle device bound event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Device binding announcements
     */
    @Override
    public void onDeviceBoundForAccessibility(String deviceName) {
        if (isAccessibilityEnabled) {
            // The device name is appended after a comma.
            String announcement = "Device bound successfully, " + deviceName;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle device unbound event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Device unbinding announcements
     */
    @Override
    public void onDeviceUnboundForAccessibility(String deviceName) {
        if (isAccessibilityEnabled) {
            // Same form as the bound announcement, with "unbound" in place of "bound".
            String announcement = "Device unbound successfully, " + deviceName;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle user logged in event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Login announcements
     */
    @Override
    public void onUserLoggedInForAccessibility(String username) {
        if (isAccessibilityEnabled) {
            // The user name is read out as passed, so callers decide how much of it to expose.
            String announcement = "User logged in, " + username;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle user logged out event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Logout announcements
     */
    @Override
    public void onUserLoggedOutForAccessibility() {
        if (isAccessibilityEnabled) {
            // Sends the same fixed text for every log-out.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, "User logged out");
        }
    }

    /**
     * Handle purchase completed event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Purchase announcements
     */
    @Override
    public void onPurchaseCompletedForAccessibility(String itemName, boolean success) {
        if (isAccessibilityEnabled) {
            // Example: item "Pack" failed gives "Purchase failed for Pack".
            String announcement = success
                ? "Purchase completed successfully for " + itemName
                : "Purchase failed for " + itemName;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle order submitted event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Order announcements
     */
    @Override
    public void onOrderSubmittedForAccessibility(String orderId) {
        if (isAccessibilityEnabled) {
            // The order id is read out as given after "order number".
            String announcement = "Order submitted, order number " + orderId;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle payment completed event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Payment announcements
     */
    @Override
    public void onPaymentCompletedForAccessibility(String amount, boolean success) {
        if (isAccessibilityEnabled) {
            // The amount is a string, announced as given, with no currency formatting added here.
            String announcement = success
                ? "Payment completed successfully, amount " + amount
                : "Payment failed, amount " + amount;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle feedback submitted event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Feedback announcements
     */
    @Override
    public void onFeedbackSubmittedForAccessibility() {
        if (isAccessibilityEnabled) {
            // Sends the same fixed text for every submission.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, "Feedback submitted successfully");
        }
    }

    /**
     * Handle message received event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Message announcements
     */
    @Override
    public void onMessageReceivedForAccessibility(String message) {
        if (isAccessibilityEnabled) {
            // Messages use the notification-state event type, as toasts do.
            String announcement = "New message received, " + message;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, announcement);
        }
    }

    /**
     * Handle notification received event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Notification announcements
     */
    @Override
    public void onNotificationReceivedForAccessibility(String notification) {
        if (isAccessibilityEnabled) {
            // Uses the notification-state event type, as messages do.
            String announcement = "New notification, " + notification;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, announcement);
        }
    }

    /**
     * Handle warning triggered event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Warning announcements
     */
    @Override
    public void onWarningTriggeredForAccessibility(String warning) {
        if (isAccessibilityEnabled) {
            // Warnings use the content-changed event type, not a notification.
            String announcement = "Warning triggered, " + warning;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle error triggered event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Error triggered announcements
     */
    @Override
    public void onErrorTriggeredForAccessibility(String error) {
        if (isAccessibilityEnabled) {
            // Same form as onErrorOccurredForAccessibility, but with "Error triggered".
            String announcement = "Error triggered, " + error;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle progress updated event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Progress announcements
     */
    @Override
    public void onProgressUpdatedForAccessibility(int progress, int total, String operation) {
        if (isAccessibilityEnabled) {
            // Example: operation "Upload" with 3 of 10 gives "Upload progress: 3 of 10"; no
            // percentage is computed.
            String announcement = operation + " progress: " + progress + " of " + total;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle task completed event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Task completion announcements
     */
    @Override
    public void onTaskCompletedForAccessibility(String taskName, boolean success) {
        if (isAccessibilityEnabled) {
            // Example: task "Sync" failed gives "Task failed, Sync".
            String announcement = success
                ? "Task completed successfully, " + taskName
                : "Task failed, " + taskName;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle operation cancelled event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Cancellation announcements
     */
    @Override
    public void onOperationCancelledForAccessibility(String operation) {
        if (isAccessibilityEnabled) {
            // The operation name is appended after a comma.
            String announcement = "Operation cancelled, " + operation;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle operation retried event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Retry announcements
     */
    @Override
    public void onOperationRetriedForAccessibility(String operation) {
        if (isAccessibilityEnabled) {
            // The operation name is appended after a comma.
            String announcement = "Retrying operation, " + operation;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle permission requested event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Permission request announcements
     */
    @Override
    public void onPermissionRequestedForAccessibility(String permission) {
        if (isAccessibilityEnabled) {
            // A permission request is reported as a window state change, while grant and denial
            // below are content changes.
            String announcement = "Permission requested, " + permission;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, announcement);
        }
    }

    /**
     * Handle permission granted event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Permission grant announcements
     */
    @Override
    public void onPermissionGrantedForAccessibility(String permission) {
        if (isAccessibilityEnabled) {
            // The permission string is read out as given.
            String announcement = "Permission granted, " + permission;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle permission denied event for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Permission denial announcements
     */
    @Override
    public void onPermissionDeniedForAccessibility(String permission) {
        if (isAccessibilityEnabled) {
            // The permission string is read out as given.
            String announcement = "Permission denied, " + permission;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement);
        }
    }

    /**
     * Handle audio feedback request for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Audio feedback announcements
     */
    @Override
    public void provideAudioFeedbackForAccessibility(String message) {
        // Gated by TalkBack rather than by the general accessibility flag, and sent as an
        // announcement event.
        if (shouldProvideExtraFeedbackForAccessibility()) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT, message);
        }
    }

    /**
     * Handle haptic feedback request for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Haptic feedback announcements
     */
    @Override
    public void provideHapticFeedbackForAccessibility(String message) {
        // Sends the same announcement event as the audio method; no vibration is triggered here.
        if (shouldProvideExtraFeedbackForAccessibility()) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT, message);
        }
    }

    /**
     * Check if extra feedback should be provided for accessibility
     * [UNIFIED ACCESSIBILITY MANAGER]: Extra feedback detection
     */
    @Override
    public boolean shouldProvideExtraFeedbackForAccessibility() {
        // Returns the TalkBack snapshot from the last initAccessibility or onResume, so it shares
        // that staleness.
        return isTalkBackEnabled;
    }

    /**
     * Called when accessibility status changes
     * [UNIFIED ACCESSIBILITY MANAGER]: Status change handling
     */
    @Override
    public void onAccessibilityStatusChanged(boolean isEnabled, boolean isTalkBackEnabled) {
        // Override in subclasses for custom behavior
    }
}
