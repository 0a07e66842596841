package com.dorritro.diag.topscan.module.diagnose;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.geek.thread.GeekThreadPools;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.DealSPUtils;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.guide.IGuideListener;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.module.diagnose.livedata.LiveDataFragment;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.service.NastfOfflineUploadWorker;
import com.dorritro.diag.topscan.tab.bean.FunctionBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.DialogConstans;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.LogFileUtils;
import com.dorritro.diag.topscan.utils.NastfConfig;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.diag.topscan.utils.log.LogUploadManager;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.TitleHolder;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiLiveData;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.FeedBackBean;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description ：诊断界面入口
 */
public class DiagnoseFragmentActivity extends BaseActivity implements IDiagnoseTranslateListener, IGuideListener {

    private String maintain = "";
    private Long maintainValue;
    private VehicleInfoBean vehicleInfoBean;

    private LiveDataFragment mLiveDataFragment;

    private ViewGroup diagMainContent;//主要承载fragment显示的界面
    private String mLastFragmentName = "";
    private boolean hasChangeSN;
    private String sn;
    public static boolean isForceQuitDianose;
    public int downType = 0;
    private boolean mIs_history_record;
    private boolean mAutovinNewMethod;
    private ArrayList<String> mAutovin_list;
    private ArrayList<String> mAutovin_name;
    private ArrayList<String> mAutovin_softcode;
    private boolean mHaveAutoData = false;

    private int t_darts = 0;
    private boolean isNorthAmerica = false;
    private final LinkedHashMap<Integer, TextView> mFloatMiniLimitMap = new LinkedHashMap<>();

    ActivityResultLauncher<Intent> hiddenMallLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> hiddenMallRespone());

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Only the live data page has a chart to redraw when the screen turns to landscape;
            // other pages ignore the rotation.
            if (mLastFragmentName.equals("LiveDataFragment")) {
                mLiveDataFragment.refreshCombGraphChart();
            }
        }
    }

    @Override
    protected void init() {
        // These DialogConstans flags are static and would otherwise carry over from the previous
        // diagnosis session, so each session starts by resetting them.
        DialogConstans.isBlueOff = false;
        if (Constants.isVCIConnectDevice) {
            LLog.w("bcf", "DiagnoseFragmentActivity--蓝牙当前是连接的");
            DialogConstans.isBlueStatus = true;
        }
        // isAutoAuthNa returns an int, and only the value 1 counts as North America.
        isNorthAmerica = (LMS.getInstance().isAutoAuthNa()==1);
        LLog.d("DiagnoseFragmentActivity", "isNorthAmerica : " + LMS.getInstance().isAutoAuthNa() + "," + isNorthAmerica);
        DialogConstans.vciVolLowTime = 0;
        DialogConstans.isDiagVciVolDialogShowOne = false;
        DialogConstans.isDiagnosisExceptions = false;
        EventBus.getDefault().post(new EBConstants(1085));
        LLog.w("bcf", "cmd--" + CArtiLiveData.cmd);
        ArtiApp.diagnose_onServiceDisconnected = false;
        ArtiApp.WITHIN_DIAGNOSE = true;
        // The screen stays on for the whole time this activity is shown, so a long diagnosis is
        // not cut off by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_diagnose);
        diagMainContent = findViewById(R.id.diag_main_content);
        // The receivers are registered before downType is read below. The network receiver uses
        // downType, but broadcasts arrive on the main thread, so it cannot run before init
        // returns.
        registerBroadcastReceiver();
        registerMessage(2009);
        isForceQuitDianose = false;
        downType = getIntent().getIntExtra("down_type", 0);
        vehicleInfoBean = (VehicleInfoBean) getIntent().getSerializableExtra("VEHICLES");
        mIs_history_record = getIntent().getBooleanExtra("IS_HISTORY_RECORD", false);
        maintain = getIntent().getStringExtra("main_tain");
        // If no function bean matches maintain, maintainValue stays null, and the log line shows
        // null.
        FunctionBean functionBean = DiagUtils.getFuncationBeanByMainValue(maintain);
        if (functionBean != null) {
            functionBean.getDiagMaskValue();

            maintainValue = functionBean.getDiagMaskValue().longValue();
        }
        t_darts = getIntent().getIntExtra("TDARTS", 0);
        replaceOldFcaInfos();
        LLog.w("bcf", "DiagnoseFragmentActivity--downType=" + downType + "--maintain=" + maintain + "--mIs_history_record=" + mIs_history_record + " maintainValue " + maintainValue);
    }

    private void replaceOldFcaInfos() {
        // This migration runs once per account because the flag key starts with the Dorritro id. The
        // old single FCA name is copied into both the US and EU keys, and the old key is emptied.
        // The flag is set even when there was no name to copy.
        Boolean oldFcaInfoFlag = PreUtil.getInstance(mContext).get(LMS.getInstance().getDorritroId() + "_FCA_CONVERT_FLAG", false);
        if (!oldFcaInfoFlag) {
            String oldFcaName = DealSPUtils.getFcaName();
            if (!TextUtils.isEmpty(oldFcaName)) {
                // 有数据就替换
                PreUtil.getInstance(mContext).put(LMS.getInstance().getDorritroId() + "_FCA_US_NAME", oldFcaName);
                PreUtil.getInstance(mContext).put(LMS.getInstance().getDorritroId() + "_FCA_EU_NAME", oldFcaName);
                PreUtil.getInstance(mContext).put(LMS.getInstance().getDorritroId() + "_FCA_NAME", "");
            }
            PreUtil.getInstance(mContext).put(LMS.getInstance().getDorritroId() + "_FCA_CONVERT_FLAG", true);
        }
        // 未设置记住密码标记时，清空已保存的密码
        Boolean old_REMEMBER_PWD_FLAG = PreUtil.getInstance(mContext).get("_FCA_REMEMBER_PWD_FLAG", false);
        if (!old_REMEMBER_PWD_FLAG) {
            PreUtil.getInstance(mContext).put(LMS.getInstance().getDorritroId() + "_FCA_US_PSD", "");
            PreUtil.getInstance(mContext).put(LMS.getInstance().getDorritroId() + "_FCA_EU_PSD", "");
            PreUtil.getInstance(mContext).put("_FCA_DORRITRO_PSD", "");
            PreUtil.getInstance(mContext).put("_RENAULT_FCA_PSD", "");
            PreUtil.getInstance(mContext).put("_NISSAN_FCA_PSD", "");
            PreUtil.getInstance(mContext).put("_NISSAN_AUTOAUTH_PSD", "");
            PreUtil.getInstance(mContext).put("_VW_FCA_PSD", "");
            PreUtil.getInstance(mContext).put("_FCA_REMEMBER_PWD_FLAG", true);
        }
    }

    /**
     * Only `what` is set, so subscribers tell these messages apart by the number alone.
     */
    private void registerMessage(int type) {
        Message msg = new Message();
        msg.what = type;
        EventBus.getDefault().post(msg);
    }

    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("STOP_DIAGNOSE_SERVICE");
        intentFilter.addAction("DIAGNOSE_LOG_UPLOAD");
        // The app's own actions are registered as not exported, so other apps cannot deliver them
        // to this receiver.
        ContextCompat.registerReceiver(this, mReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mReceiver, filter);

        IntentFilter filterOn = new IntentFilter(Intent.ACTION_SCREEN_ON);
        registerReceiver(mReceiver, filterOn);

        // 注册广播 接收网络连接变化
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    // 监听网络变化
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                if (NetworkUtil.isConnected(context)) {
                    // 网络连接成功
                    if (NastfConfig.getStatus() && downType==1) {
                        NastfOfflineUploadWorker.enqueue(mContext);
                    }
                }
            }
        }
    };

    private void eixtDiagUpLog() {
        // This runs on a worker thread. The log parameters must be updated before diagnosisEnd,
        // and the scan service is started back on the main thread through mHandler.
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            // When sn is empty, nothing is uploaded or cached.
            if (TextUtils.isEmpty(sn)) {
                LLog.w("bcf", "DiagnoseFragmentActivity--eixtDiagUpLog--sn为空");
                return;
            }
            FeedBackBean feedBackBean = getFeedBackBean();
            String cache_last_vin = PreUtil.getInstance(ArtiApp.getContext()).get("last_vin");
            LogUploadManager.updateLogParams(downType, vehicleInfoBean, feedBackBean, cache_last_vin);
            // The feedback bean is kept as JSON under a fixed key, so each exit overwrites the
            // previous one.
            PreUtil.getInstance(mContext).put("last_dianose_feedbackbean", GsonUtils.toJson(feedBackBean));
            LogUploadManager.diagnosisEnd();
            LLog.w("bcf", "DiagnoseFragmentActivity--eixtDiagUpLog--退车日志---上传--name=" + vehicleInfoBean.getName() + "--vin=" + cache_last_vin);
            mHandler.post(() -> {
                Utils.startScanVehicleService("UploadOldLog");
            });
        });
    }

    /**
     * <p>
     * <b>Description:</b><br>
     * 从日志表中获取feedbackbean信息
     */
    private FeedBackBean getFeedBackBean() {
        FeedBackBean feedBackBean = LogFileUtils.getFeedBackBean(downType, maintain, "1");
        // AUTOVIN 时拷贝其日志并设置软件编码和品牌名
        if ("AUTOVIN".equalsIgnoreCase(vehicleInfoBean.getName())) {
            LogFileUtils.copyAutoVinLog();
            feedBackBean.setCarSoftCode("TopScan_PublicSW_AUTOVIN_Adr");
            feedBackBean.setCarBrandName("AUTOVIN");
        }
        return feedBackBean;
    }

    /**
     * <p>
     * <b>Description:</b><br>
     * 清理数据后关闭界面
     */
    private void showExitDialog() {
        try {
            // With no vehicle there is nothing slow to clear, so the activity finishes at once.
            // Otherwise clearing runs off the main thread behind the loading dialog, then waits
            // 500 ms before the dialog is dismissed and the activity finishes on the main thread.
            if (DiagnoseUtil.vehicleInfoBean == null) {
                clearAllData();
                finish();
                return;
            }
            mLoadDialog.show();
            GeekThreadPools.executeWithGeekThreadPool(() -> {
                try {
                    clearAllData();
                    Thread.sleep(500);
                    mHandler.post(() -> {
                        dialogDismiss();
                        finish();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>
     * <b>Description:</b><br>
     * 通过EventBus发送AUTOVIN数据
     */
    private void sendAutoVin() {

        // With no AUTOVIN data, a type 26 bundle is still posted with an empty list, so
        // subscribers always receive a reply.
        if (!mHaveAutoData) {
            LLog.w("bcf", "发送eventbus--发送AUTOVIN--2222");
            ArrayList<String> list = new ArrayList<>();
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 26);
            bundle.putStringArrayList("AUTOVIN_LIST", list);
            EventBus.getDefault().post(bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 26);
            bundle.putBoolean("AUTOVIN_NEW_METHOD", mAutovinNewMethod);
            // The name and soft code lists are only sent when the new AUTOVIN method is in use.
            if (mAutovinNewMethod) {
                bundle.putStringArrayList("AUTOVIN_NAME", mAutovin_name);
                bundle.putStringArrayList("AUTOVIN_SOFTCODE", mAutovin_softcode);
            }
            bundle.putStringArrayList("AUTOVIN_LIST", mAutovin_list);
            EventBus.getDefault().post(bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void killApp(String action) {
        // The flag is set even when the app is in the background. In that case onResume shows the
        // dialog later.
        if (action.equals("diagnose_onServiceDisconnected")) {
            ArtiApp.diagnose_onServiceDisconnected = true;
            if (!ArtiApp.isForeground) {
                return;
            }
            setLogExit();
        }
    }

    /**
     * <p>
     * <b>Description:</b><br>
     * 显示诊断异常弹出框，确认后清理数据并退出
     */
    private void setLogExit() {
        LLog.w("bcf", "DiagnoseFragmentActivity--setLogExit---isForceQuitDianose=" + isForceQuitDianose + "--isDiagnosisExceptions=" + DialogConstans.isDiagnosisExceptions);
        // No dialog is shown after a forced quit, or while the diagnosis exception dialog is
        // already up.
        if (isForceQuitDianose) {
            LLog.w("bcf", "DiagnoseFragmentActivity--setLogExit--大退不提示---");
            return;
        }
        if (DialogConstans.isDiagnosisExceptions) {
            LLog.w("bcf", "DiagnoseFragmentActivity--setLogExit--诊断异常弹框不提示---");
            return;
        }
        // isExitDialog stays true from here until the popup is dismissed.
        DialogConstans.isExitDialog = true;
        // The dialog is built on the top activity, which may be a different screen from this one.
        // Only which == 0 clears the data and finishes.
        CommonDialog dialog = new CommonDialog(ActivityUtils.getTopActivity(), new CommonDialog.OnClickListener() {
            @Override
            public void sureListener(int which) {
                if (which == 0) {
                    clearAllData();
                    finish();
                }
            }
        }, getString(R.string.error_info), getString(R.string.diagnose_exception), "", getString(R.string.app_confirm));
        new XPopup.Builder(ActivityUtils.getTopActivity())
                .navigationBarColor(ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.black))
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        DialogConstans.isExitDialog = false;
                    }
                })
                .asCustom(dialog).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This retries the exit dialog for an SN change or service disconnect that happened while
        // the app was in the background.
        if (hasChangeSN || ArtiApp.diagnose_onServiceDisconnected) {
            setLogExit();
        }
    }

    /**
     * <p>
     * <b>Description:</b><br>
     * 初始化TitleHolder
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.top_view));
        mTitleHolder.setTitle(R.string.diagnosis);
        mTitleHolder.right(R.mipmap.ic_vci_0, v -> Utils.skipBluetooth2Activity(mContext, 0, downType));
        mTitleHolder.iv_diagnosis_exit.setOnClickListener(v -> {
            try {
                sendDcEvent("Event_Cus_ClickExit");
                diagnoseForceQuit();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("wangchen", "DiagnoseFragmentActivity--错误信息=" + e.getMessage());
            }
        });
        // The TDARTS icon is only made visible for downType 1 or 2, but its click handler is set
        // in every case.
        if (downType == 1 || downType == 2) {
            mTitleHolder.iv_tdarts.setVisibility(View.VISIBLE);
        }
        mTitleHolder.iv_tdarts.setOnClickListener(v -> Utils.skipBluetooth2Activity(mContext, 1, downType));
    }

    /**
     * <p>
     * <b>Description:</b><br>
     * 设置界面全屏
     */
    @Override
    public void setImmersive(boolean isImmersive) {
        View topView = findViewById(R.id.top_view);
        if (isImmersive) {
            // In immersive mode the status bar spacer collapses to zero height.
            topView.getLayoutParams().height = 0;
        } else {
            topView.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);
        }
        topView.requestLayout();
    }

    /**
     * <p>
     * <b>Description:</b><br>
     * 判断现在的方向
     *
     * @return true 是横向 false是纵向
     */
    public boolean isLandscape() {
        // This reads the requested orientation, not the current configuration. Any other value,
        // such as unspecified or plain sensor, returns false.
        int orientation = getRequestedOrientation();
        return orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    /**
     * <p>
     * <b>Description:</b><br>
     * 用于Fragment调用 上传诊断日志
     */
    public void fragmentGoFeedBack() {
        goDiagFeedBackActivity(vehicleInfoBean);
    }

    /**
     * <p>
     * <b>Description:</b><br>
     * 启动 诊断反馈界面
     *
     * @param vehicleInfoBean 当前连接的车辆信息
     */
    private void goDiagFeedBackActivity(VehicleInfoBean vehicleInfoBean) {
        VehicleUtils.getMainVehicleInfo(mContext, vehicleInfoBean, downType, (mainActivity, mainFunction) -> {
                    skipFeedbackActivity(true, vehicleInfoBean, mainActivity, mainFunction, downType, 0);
                }
        );
    }

    /**
     * <p>
     * <b>Description:</b><br>
     * 获取标题栏
     */
    public TitleHolder getTitleHolder() {
        return mTitleHolder;
    }

    @Override
    public void getVCIInformation(Bundle bundle) {
        String UI = bundle.getString("UI");
        // The "UI" extra holds JSON, and the VCI serial is read from its strSn field.
        JSONObject obj = JSON.parseObject(UI);
        String strSn = obj.getString("strSn");

        // isSwitch is only logged here and does not affect the check below.
        boolean isSwitch = PreUtil.getInstance(ArtiApp.getContext()).get("BACKDOOR_LIMIT_CONNECT_DEVICE_SN", false);
        LLog.w("bcf", "DiagnoseFragmentActivity--getVCIInformation--是否允许非选中的SN设备连接app--isSwitch=" + isSwitch);
        String sn = DBUtils.getVciSn();
        // The SN check only runs while this activity is on top, and only when both serials are
        // non-empty.
        if (ActivityUtils.getTopActivity() instanceof DiagnoseFragmentActivity) {
            if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(strSn)) {
                // On a mismatch, 2012 is posted and a dialog is shown that back and outside
                // touches cannot close. The return means the fragments are not told about the VCI.
                if (!sn.equals(strSn)) {
                    Message msg = new Message();
                    msg.what = 2012;
                    EventBus.getDefault().post(msg);
                    CommonDialog dialog = new CommonDialog(mContext, new CommonDialog.OnClickListener() {
                        @Override
                        public void sureListener(int which) {
                            if (which == 0) {
                                // The loading dialog cannot be cancelled while the connection
                                // service stops.
                                mLoadDialog.setCancelable(false);
                                mLoadDialog.show();
                                stopConnService(true);
                            }
                        }
                    }, getString(R.string.app_tip), getString(R.string.tips_vci_inconsistent), getString(R.string.do_not_switch),
                            getString(R.string.change_sn));
                    XPopup.Builder builder = new XPopup.Builder(mContext)
                            .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false);
                    builder.asCustom(dialog).show();
                    return;
                }
            }
        }
        // Fragments are only notified when the reported serial is non-empty.
        if (!TextUtils.isEmpty(strSn)) {
            sendVciStatusToFragment(true, strSn);
        }
    }
}
