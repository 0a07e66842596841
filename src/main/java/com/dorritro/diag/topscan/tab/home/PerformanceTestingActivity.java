/*
 * Runs a vehicle acceleration test screen: it receives live data frames from a diagnosis service
 * through a UI callback, converts the speed reading to the chosen unit system, drives a dashboard
 * gauge, and times a run from standstill against five distance marks and a user-editable speed
 * range. Each live-data callback updates the UI and then answers the service with a command, so
 * data keeps arriving until exit is requested. A self-reposting millisecond stopwatch on the
 * activity handler supplies the elapsed time that distance integration, split times and the final
 * result all read. Completed runs update a per-unit fastest time in preferences and store a JSON
 * report in the local database, while VCI connection events, status codes inside the data,
 * broadcasts and EventBus messages can interrupt a run or close the screen.
 */
package com.dorritro.diag.topscan.tab.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.geek.thread.GeekThreadPools;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.module.diagnose.report.CenterItemDecoration;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.adapter.PerTestingMainDisAdapter;
import com.dorritro.diag.topscan.tab.adapter.PerTestingMainSpeedAdapter;
import com.dorritro.diag.topscan.tab.bean.PerTestingReportBean;
import com.dorritro.diag.topscan.tab.bean.PerTestingReportDBBean;
import com.dorritro.diag.topscan.tab.bean.PerTestingResultsBean;
import com.dorritro.diag.topscan.tab.bean.PerTestingSplitsBean;
import com.dorritro.diag.topscan.tab.bean.PerTestingTimeBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DCAppUtils;
import com.dorritro.diag.topscan.utils.DiagnoseExitUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.DialogConstans;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.LogFileUtils;
import com.dorritro.diag.topscan.utils.LoginUtils;
import com.dorritro.diag.topscan.utils.MainUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.log.LogUploadManager;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.ConnectDialog;
import com.dorritro.diag.topscan.widget.EditSpeedDialog;
import com.dorritro.diag.topscan.widget.ReadingDialog;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.IDiagSetUI2View;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.module.bean.VciStateBean;
import com.dorritro.diagnose.module.utils.TimeUtil;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ActiveBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ArtiPictureBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.CArtiCoilReaderBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseSoftMall;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseToastBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.EcuInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FileDialogBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FloatMiniBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreezeBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreqWaveBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FuelLevelBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HidMenuBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HiddenBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.InputBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ListBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.LiveDataBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MenuBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniInputBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniMsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.NastfVspBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ObdReviewBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.PopupBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxDsBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxGroupBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxPbBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.TroubleBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.WebBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.WheelBrowBean;
import com.dorritro.framework.widget.dashboard.DashboardView;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.FeedBackBean;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Test state lives in instance fields shared by the live-data callback, the stopwatch Runnable,
 * button handlers and event subscribers, so each flag below is written in several places and read
 * in others.
 */
public class PerformanceTestingActivity extends BaseActivity{
    /**
     * Minimum gap between two updates of lastBluetoothWarnAnnounceAtMs in setVciState, compared
     * against SystemClock.elapsedRealtime differences.
     */
    private static final long BLUETOOTH_WARN_ANNOUNCE_INTERVAL_MS = 5000L;
    private static final String TAG = "PerformanceTestingActivity";
    //绘制仪表盘
    @BindView(R.id.dv_per_testing)
    DashboardView dashboardView;
    //底部Button
    @BindView(R.id.btn_testing_change)
    Button btnChange;
    @BindView(R.id.btn_testing_result)
    Button btnResult;
    @BindView(R.id.btn_testing_start)
    Button btnStart;
    //绘制仪表盘背景
    @BindView(R.id.rl_per_testing_dashboard_bg)
    RelativeLayout rlDashBoardBg;
    //公制单位  英制单位
    public static final String UNIT_METRIC_MAX = "unit_metric_max";
    /**
     * Preference keys; MIN and MAX hold the speed range and FAST the fastest run in milliseconds,
     * kept separately per unit system so that switching units never compares a km/h time with an
     * MPH time.
     */
    public static final String UNIT_METRIC_MIN = "unit_metric_min";
    public static final String UNIT_METRIC_FAST = "unit_metric_fast";
    public static final String UNIT_IMPERIAL_MIN = "unit_imperial_min";
    public static final String UNIT_IMPERIAL_MAX = "unit_imperial_max";
    public static final String UNIT_IMPERIAL_FAST = "unit_imperial_fast";
    //RecyclerView
    @BindView(R.id.rv_testing_main_distance)
    RecyclerView mRVTestingDis;
    @BindView(R.id.rv_testing_main_speed)
    RecyclerView mRVTestingSpeed;
    private PerTestingMainDisAdapter perTestingMainDisAdapter;
    private PerTestingMainSpeedAdapter perTestingMainSpeedAdapter;
    //TitleBar
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    //提示文字
    @BindView(R.id.tv_testing_tip_begin)
    TextView tvTipBegin;
    @BindView(R.id.tv_testing_tip_results)
    TextView tvTipResults;
    @BindView(R.id.tv_testing_tip_warning)
    TextView tvTipWarning;
    //公英制  距离  速度 数组
    private static final double mphToKmh = 1.609344;
    /**
     * 1 km/h equals 1000/3600 m/s; multiplying speed by this and by elapsed seconds gives metres
     * travelled in handleData.
     */
    private static final double kmhToMs = 0.2777778;
    /**
     * 1 MPH equals 0.44704 m/s; used for the same metre-based integration when the imperial unit
     * is active, so distance is always in metres whichever unit is shown.
     */
    private static final double mphToMs = 0.44704;
    /**
     * Values for dataType: DISTANCE shows the distance list with the Results button, SPEED shows
     * the speed list with the button relabelled to Edit.
     */
    public final static int DISTANCE = 0;
    public final static int SPEED = 1;
    /**
     * Metre thresholds in ascending order; adapter row 4 is reached at arrDistance[0] and row 0 at
     * arrDistance[4], so row indexes run opposite to this array.
     */
    private double[] arrDistance;//距离
    /**
     * Split target speeds built by getSplitsSpeed, ascending and ending at maxSpeed; the same
     * values are the keys of arrSpeedMapLong.
     */
    private int[] arrSpeed;//速度
    private SparseArray<Integer> arrSpeedMap; //存储分段速度时间  时间单位 10毫秒
    /**
     * Keyed by split speed, valued by the stopwatch time in ms when that speed was first reached;
     * a missing key is read with the default -2L, which the code uses as the "not yet reached"
     * marker.
     */
    private SparseArray<Long> arrSpeedMapLong; //存储分段速度时间
    private String[] arrStrSpeed;//string型速度  用来显示
    private String[] arrStrDistance; //string型距离  用来显示
    private List<PerTestingResultsBean> perTestingResultsBeans;   //结果列表数据
    private List<PerTestingSplitsBean> perTestingSplitsBeans;     //分段列表数据
    /**
     * Five rows backing the distance adapter; rebuilt with blank times by initRV and resetState.
     */
    private List<PerTestingTimeBean> perTestingTimeBeans;
    /**
     * Given the results and splits lists in initBean; insertInTxReport sets time and unit on it
     * and serializes it after those lists are filled for the finished run.
     */
    private PerTestingReportBean perTestingReportBean;
    //EditSpeedDialog 编辑速度对话框
    private EditSpeedDialog editSpeedDialog;
    //最近一次速度范围显示的文字
    private String currSpeedRangeText = "0-60 MPH";
    //最近一次距离显示的文字
    private String currDistanceText = "400M";
    //计时相关
    private Timer timer;
    /**
     * Timer and task for the 10 ms tick counter used by startTime and cancelTime, separate from
     * the handler-based millisecond stopwatch.
     */
    private TimerTask timerTask;
    //流逝总数 这里10ms记一下  单位10ms
    private int cnt;
    //前一次数值 用来求差值进而累加  单位10ms
    private int preCnt;
    //开始时间
    private long startTime;
    //前一次数值 用来求差值进而累加
    private long preLong;
    /**
     * SystemClock.elapsedRealtime value when the current run started; 0 means the stopwatch has
     * not started, which startTimeForLong checks before starting it.
     */
    private long mStartTime;
    //最快时间  单位 ms
    private long fastestLong;
    //第一次最小速度限制 对应的 时间 单位 ms
    private long minLong;
    //最快时间  单位10ms
    private int fastestCnt;
    private int completeCnt;
    //第一次最小速度限制 对应的 时间 单位10ms
    private int minCnt;

    /**
     * Wall-clock end of the last completed run; only used in the completion log line together with
     * startTime.
     */
    private long endTime;
    //距离用来计算位移
    private double distance;
    //前一次速度
    private double preSpeed;
    //判断开始行驶的
    private boolean isStartTime;
    //是否可以开始计算
    private boolean canTesting;
    //是否可以生成报告
    private boolean canCreateReport;
    //是否首先越过最小速度 小于最小速度数据不计数
    private boolean passMinSpeed;
    //是否中断
    private boolean isInterrupt;
    //是否初始化结束
    private boolean isInit;
    //是否点击了警告关闭按钮
    private boolean isWarningClose;
    //当前所处的距离分段
    private int distanceType = -1;
    //单位 0 Metric 1 British
    private int unitType = 0;
    //当前显示的 数据列表 0 距离  1 速度
    private int dataType = DISTANCE;
    //当前速度范围最小值
    private int minSpeed = 0;
    //当前速度范围最大值
    private int maxSpeed = 60;
    //是否已连接
    private boolean isConnected;
    //是否通信异常
    private boolean isCommunicationError;
    //是否读协议
    private boolean isReadingAgreement;
    //是否读协议失败
    private boolean readProtocolFailed;
    //车辆信息
    private VehicleInfoBean vehicleInfoBean;
    //上一次连接状态
    private boolean lastVciStateBeanConnected = true;
    //上一次蓝牙断开警示播报时间
    private long lastBluetoothWarnAnnounceAtMs = 0L;
    /**
     * The dialogs below are created lazily on first use and reused afterwards; onDestroy dismisses
     * any that exist.
     */
    private ConnectDialog connectDialog;
    private ReadingDialog readingDialog;
    private CommonDialog commonDialog;
    //诊断服务接口
    private static IDiagnoseAidlInterface mIDiagnoseAidlInterface;
    //通讯相关
    private int mId = 0;
    /**
     * mId, mAction and mClazz hold the values from the last bean the service sent and are written
     * into every outgoing command JSON, so each reply carries the identifiers of the latest
     * request.
     */
    private String mAction = "";
    private String mClazz = "";
    //0正常操作，1退出诊断
    private int mLiveDataAction = 0;
    private boolean isOpenDiagnose = true;
    boolean isDashboardRunning = false;
    long speedTime = 0;
    /**
     * Together with loadTime, decides in exitDiagnosis whether the service can be stopped directly
     * because no data frame ever arrived.
     */
    private boolean hasLiveDataMsg;//是否收到过LiveData数据
    private long loadTime = 0L;//页面初始化时间
    /**
     * Callback installed into ConnectDiagService by startDianose; only the standard message box
     * and live data methods act, every other screen type the service pushes is ignored here.
     */
    IDiagSetUI2View iDiagSetUI2View = new IDiagSetUI2View() {

        @Override
        public void setStdMsgBoxUI(StdMsgBoxBean stdMsgBoxBean) {
            // Stores the identifiers first so that the reply built by sendCmdJson carries them; a
            // box with buttonType 0 is confirmed automatically with Cmd 0 after a 50 ms pause on a
            // pool thread rather than waiting for the user.
            LLog.w("bcf", "setStdMsgBoxUI--" + stdMsgBoxBean.toString());
            mId = stdMsgBoxBean.id;
            mClazz = stdMsgBoxBean.clazz;
            mAction = stdMsgBoxBean.action;
            if (stdMsgBoxBean.buttonType == 0) {
                GeekThreadPools.executeWithGeekThreadPool(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(50);
                            sendCmdJson(0);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }


        @Override

        public void setFuelLevel(FuelLevelBean fuelLevelBean) {

        }

        @Override

        public void setPopupUI(PopupBean popupBean) {

        }

        @Override

        public void setMenuUI(MenuBean menuBean) {

        }

        @Override

        public void setListUI(ListBean listBean) {

        }

        @Override

        public void setInputUI(InputBean inputBean) {

        }

        @Override

        public void setMinInput(MiniInputBean minInputBean) {

        }

        @Override

        public void setFloatMini(FloatMiniBean floatMiniBean) {

        }

        @Override

        public void setMiniMsgBoxUI(MiniMsgBoxBean miniMsgBoxBean) {

        }

        @Override

        public void setFileDialogUI(FileDialogBean fileDialogBean) {

        }

        @Override

        public void setNastfVspUI(NastfVspBean nastfVspBean) {

        }

        @Override

        public void setMsgBoxUI(MsgBoxBean msgBoxBean) {

        }

        @Override

        public void setFreezeUI(FreezeBean freezeBean) {

        }

        @Override

        public void setTroubleUI(TroubleBean troubleBean) {

        }

        @Override

        public void setCoilReader(CArtiCoilReaderBean cArtiCoilReaderBean) {

        }

        @Override

        public void setSystemUI(SystemBean systemBean) {

        }

        @Override

        public void setReportToUI(ReportJsonBean reportJsonBean) {

        }

        @Override

        public void setMsgBoxDs(StdMsgBoxDsBean stdMsgBoxDsBean) {

        }

        @Override

        public void setMsgBoxPb(StdMsgBoxPbBean stdMsgBoxPbBean) {

        }

        @Override

        public void setEcuinfoUI(EcuInfoBean ecuInfoBean) {

        }

        @Override

        public void setFreqWaveDataUI(FreqWaveBean freqWaveBean) {

        }

        @Override

        public void setLiveDataUI(LiveDataBean liveDataBean) {
            // The flag is set before anything else so exitDiagnosis knows communication has
            // happened even if handleData returns early or throws while parsing a value.
            hasLiveDataMsg = true;
            LLog.w("bcf", "PerformanceTestingActivity--setLiveDataUI--" + liveDataBean.toString());
            writePreLog(liveDataBean);
            mId = liveDataBean.id;
            mClazz = liveDataBean.clazz;
            mAction = liveDataBean.action;
            //显示界面
            handleData(liveDataBean);
            // The reply is sent after handleData finishes, whether it returned early or not; while
            // mLiveDataAction is 0 the answer is Constant.noKey(), and once exitDiagnosis has set
            // it to 1 the next frame is answered with Constant.back(), so leaving waits for the
            // service's next callback.
            if (mLiveDataAction == 0) {
                LLog.w("bcf", "PerformanceTestingActivity--发送指令");
                sendCmdJson(Constant.noKey());
            } else if (mLiveDataAction == 1) {
                LLog.w("bcf", "PerformanceTestingActivity--back--退出诊断");
                sendCmdJson(Constant.back());
            }
        }

        @Override

        public void setWebUI(WebBean webBean) {

        }

        @Override
        public void setReportUI(ReportBean reportBean) {
        }

        @Override
        public void setObdReview(ObdReviewBean obdReviewBean) {
        }

        @Override
        public void setActiveUI(ActiveBean activeBean) {
        }


        @Override
        public void setHidMenu(HidMenuBean hidMenuBean) {
        }

        @Override
        public void setToast(DiagnoseToastBean diagnoseToastBean) {
        }

        @Override
        public void setFca(FcaBean fcaBean) {
        }

        @Override
        public void setWheelBrow(WheelBrowBean wheelBrowBean) {
        }

        @Override
        public void setSoftMall(DiagnoseSoftMall diagnoseSoftMall) {
        }

        @Override
        public void setHidden(HiddenBean hiddenBean) {

        }

        @Override
        public void setStdMiniMsgBoxUI(MiniMsgBoxBean miniMsgBoxBean) {

        }

        @Override
        public void setHitStoryDtcitem(DTCInfoBean dtcInfoBean) {

        }

        @Override
        public void setMsgBoxGroup(StdMsgBoxGroupBean msgBoxGroupBean) {

        }

        @Override
        public void setAtriPicture(ArtiPictureBean artiPictureBean) {

        }
    };

    /**
     * Preference-backed settings must be loaded here before initView runs, because initViewState
     * and initRV read unitType, the speed range and fastestLong that getUnit fills.
     */
    @Override

    protected void init() {
        setContentView(R.layout.activity_performance_testing);
        registerBroadcastReceiver();
        // getUnit runs before getCurrSpeedRangeText, since the range text is formatted from the
        // minSpeed and maxSpeed values it loads.
        getUnit();
        getCurrSpeedRangeText();
        initBean();
        // Start time of this screen in wall-clock ms; exitDiagnosis stops the service directly
        // only when more than 3000 ms have passed since this value without any data frame.
        loadTime = System.currentTimeMillis();
        LLogNoWrite.w("bcf", "PerformanceTestingActivity--loadTime=" + loadTime);
        // Low-voltage and Bluetooth-off flags shared through DialogConstans are cleared and a
        // LOW_VOL_CLEAR event is posted, so warnings left from an earlier screen do not carry into
        // this test.
        DialogConstans.vciVolLowTime = 0;
        DialogConstans.isDiagVciVolDialogShowOne = false;
        EventBus.getDefault().post(new EBConstants(EBConstants.LOW_VOL_CLEAR));
        DialogConstans.isBlueOff = false;
        ArtiApp.WITHIN_DIAGNOSE = true;

    }

    @Override
    protected void initView() {
        super.initView();
        initDashBoardHeight();

        // isInit true allows the first status-2 frame in handleData to schedule enabling the test.
        isInit = true;
        String titleName = titleBar.getTitle().getText().toString();
        // Newlines in the configured title are replaced by spaces so the title shows on one line.
        titleName = titleName.replace("\n", " ");
        titleBar.setTitle(titleName);
        titleBar.tb_iv_right.setVisibility(View.GONE);
        // The warning dialog must be dismissed before testing can be enabled, because its dismiss
        // callback sets isWarningClose, which handleData checks on status 2.
        showWarning();
        initViewState();
        initRV();
        // startDianose also reads vehicleInfoBean from the intent, so the null check below sees
        // the value set just now.
        startDianose();
        if (vehicleInfoBean != null) {
            FeedBackBean feedBackBean = LogFileUtils.getFeedBackBean(0, "", "1");
            feedBackBean.setCarSoftCode("TopScan_PublicSW_ACCSPEED_Adr");
            feedBackBean.setCarBrandName("ACCSPEED");
            LogUploadManager.startDiagnosis(0, vehicleInfoBean, feedBackBean);
        }
    }

    /**
     * Full screen width and a height of 0.76 times the width; for a 1080 px wide screen that is
     * 1080 x 820. The cast requires the background's parent to be a LinearLayout, otherwise a
     * ClassCastException is thrown.
     */
    private void initDashBoardHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlDashBoardBg.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        params.height = (int) (ScreenUtils.getScreenWidth() * 0.76);
        rlDashBoardBg.setLayoutParams(params);
    }

    private void startDianose() {
        // The diagnosis interface is copied once from ConnectDiagService's static field; if it is
        // null at this moment, sendUiCmd later logs and drops every command.
        vehicleInfoBean = (VehicleInfoBean) getIntent().getSerializableExtra("VEHICLES");
        mIDiagnoseAidlInterface = ConnectDiagService.mIDiagnoseAidlInterface;
        ConnectDiagService.mIDiagSetUI2View = iDiagSetUI2View;
        DiagnoseUtil.vehicleInfoBean = vehicleInfoBean;
        LLog.w("bcf", "诊断车型数据:" + GsonUtils.toJson(vehicleInfoBean));
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 21);
        // A Bundle with TYPE 21 is posted on EventBus; receiveCopy answers a later TYPE 20 with
        // the same TYPE 21 message.
        EventBus.getDefault().post(bundle);
        isConnected = true;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCopy(Bundle bundle) {
        // TYPE 20 is answered by reposting TYPE 21; TYPE 16 closes the screen, directly when no
        // vehicle is set, otherwise after releasing DiagnoseUtil and showing the load dialog for
        // 1200 ms.
        if (bundle.getInt("TYPE") == 20) {
            Bundle bundle1 = new Bundle();
            bundle1.putInt("TYPE", 21);
            EventBus.getDefault().post(bundle1);
        } else if (bundle.getInt("TYPE") == 16) {
            if (DiagnoseUtil.vehicleInfoBean == null) {
                finish();
                return;
            }
            DiagnoseUtil.getInstance().release();
            mLoadDialog.show();
            try {
                // This delayed close is posted on mHandler, so a cancelTimeLong call during the
                // delay removes it as well.
                mHandler.postDelayed(() -> {
                    dialogDismiss();
                    finish();
                }, 1200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Serializes the whole bean with Gson behind a timestamp; any exception from serialization is
     * caught and printed so logging cannot break the caller.
     */
    private static void logLiveDataBean(LiveDataBean liveDataBean) {
        try {
            LLog.w("PerformanceTestingActivity", TimeUtil.getTime() + "--setLiveDataUI--" + GsonUtils.toJson(liveDataBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onBackPressedAction() {
        // Back presses are ignored while the protocol is being read (status 1), so the reading
        // dialog cannot be bypassed.
        if (!isReadingAgreement) {
            dismissReadingDialog();
            exitDiagnosis();
        }
    }

    private void writePreLog(LiveDataBean liveDataBean) {
    }

    /**
     * 发送指令
     */
    private void sendCmdJson(int Cmd) {
        // Uses the action of the last bean received; the two-argument form lets a caller send a
        // different action with the same id and clazz.
        sendCmdJson(Cmd, mAction);
    }

    private void sendCmdJson(int Cmd, String action) {
        // The command is a JSON object with the keys Cmd, id, action and clazz; id and clazz
        // always come from the last bean received, never from the caller.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Cmd", Cmd);
        jsonObject.put("id", mId);
        jsonObject.put("action", action);
        jsonObject.put("clazz", mClazz);
        sendUiCmd(jsonObject.toJSONString());
    }

    /**
     * 发送指令json
     *
     * @param uiCmdJson json内容
     */
    private void sendUiCmd(String uiCmdJson) {
        LLog.e("bcf", "sendUiCmd" + uiCmdJson);
        try {
            // A missing interface only logs and returns, so commands sent before the service is
            // bound are lost.
            if (mIDiagnoseAidlInterface == null) {
                LLog.e("bcf", "mIDiagnoseAidlInterface is null，无法向SO发送操作指令");
                return;
            }
            mIDiagnoseAidlInterface.sendUiCmd(uiCmdJson);
        } catch (RemoteException e) {
            // A RemoteException means the service side failed, so the screen is closed through
            // showExitDialog.
            showExitDialog();
            e.printStackTrace();
        }
    }

    /**
     * Registered in init and unregistered in onDestroy; RECEIVER_NOT_EXPORTED keeps other apps
     * from delivering these two actions to this receiver.
     */
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("STOP_DIAGNOSE_SERVICE");
        filter.addAction("DIAGNOSE_LOG_UPLOAD");
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String diag_intent = intent.getAction();
            // STOP_DIAGNOSE_SERVICE closes the screen only while the activity is still alive,
            // avoiding dialog work on a finishing activity; DIAGNOSE_LOG_UPLOAD ends the diagnosis
            // log without closing the screen.
            if (diag_intent.equals("STOP_DIAGNOSE_SERVICE")) {
                if (!isDestroyed() && !isFinishing()) {
                    LLog.w("bcf", "PerformanceTestingActivity---STOP_DIAGNOSE_SERVICE");
                    showExitDialog();
                }
            } else if (diag_intent.equals("DIAGNOSE_LOG_UPLOAD")) {
                DCAppUtils.cleanDc();
                LogUploadManager.diagnosisEnd();
            }
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants action) {
        // Only PUSH_MSG_EXIT_DIAGNOSE is handled: the diagnosis log is ended and cleaned up before
        // exitDiag is called.
        if (action.getWhat() == EBConstants.PUSH_MSG_EXIT_DIAGNOSE) {
            LLog.d("bcf", "PerformanceTestingActivity--推送消息退出诊断--ThreadName=" + Thread.currentThread().getName());
            LogUploadManager.diagnosisEnd();
            DCAppUtils.cleanDc();
            exitDiag();
        }
    }

    private void showExitDialog() {
        // Without vehicle information there is nothing to release, so the screen simply finishes.
        if (DiagnoseUtil.vehicleInfoBean == null) {
            LLog.w("bcf", "PerformanceTestingActivity--showExitDialog1");
            finish();
            return;
        }
        DiagnoseUtil.getInstance().release();
        mLoadDialog.show();
        // The 500 ms wait runs on a pool thread and the UI work is posted back to mHandler;
        // readProtocolFailed, set by status 4 in handleData, is the only path in this class that
        // opens PerTestingFailActivity.
        GeekThreadPools.executeWithGeekThreadPool(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    mHandler.post(() -> {
                        LLog.w("bcf", "PerformanceTestingActivity--showExitDialog2");
                        dialogDismiss();
                        if (readProtocolFailed) {
                            startActivity(new Intent(mContext, PerTestingFailActivity.class));
                        }
                        finish();
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates the results and splits lists and hands them to the report bean once, so later
     * additions and clears go through these same list fields.
     */
    private void initBean() {
        perTestingReportBean = new PerTestingReportBean();
        perTestingResultsBeans = new ArrayList<>();
        perTestingSplitsBeans = new ArrayList<>();
        perTestingReportBean.setPerTestingResultsBeans(perTestingResultsBeans);
        perTestingReportBean.setPerTestingSplitsBeans(perTestingSplitsBeans);
    }

    /**
     * 处理VCI连接状态
     *
     * @param vciStateBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVciState(final VciStateBean vciStateBean) {
        // Only events with getBluetooth() equal to 1 are processed; anything else leaves the title
        // bar and flags unchanged.
        if (vciStateBean.getBluetooth() != 1) {
            return;
        }
        boolean connected = vciStateBean.isConnect();
        // lastVciStateBeanConnected starts as true, so the very first disconnected event counts as
        // a state change.
        boolean connectionStateChanged = lastVciStateBeanConnected != connected;
        if (connected) {
            // Connect type 1 selects ic_vci_1; type 2 and any other type fall back to ic_vci_2.
            int blueImage = R.mipmap.ic_vci_2;
            if (vciStateBean.getConnectType() == 1) {
                blueImage = R.mipmap.ic_vci_1;
            } else if (vciStateBean.getConnectType() == 2) {
                blueImage = R.mipmap.ic_vci_2;
            }
            applyTitleBarVciState(true, blueImage);
            isConnected = true;
            if (tvTipBegin != null && tvTipWarning != null) {
                // On reconnect, a communication error from an earlier status 3 or 4 keeps the
                // warning visible instead of the start hint.
                if (isCommunicationError) {
                    tvTipBegin.setVisibility(View.GONE);
                    tvTipWarning.setVisibility(View.VISIBLE);
                } else {
                    tvTipBegin.setVisibility(View.VISIBLE);
                    tvTipWarning.setVisibility(View.GONE);
                }

            }
        } else {
            applyTitleBarVciState(false, R.mipmap.ic_vci_0);
            isConnected = false;
            canTesting = false;
            if (tvTipBegin != null && tvTipWarning != null) {
                tvTipBegin.setVisibility(View.GONE);
                tvTipWarning.setVisibility(View.VISIBLE);
                tvTipWarning.setText(R.string.per_testing_bluetooth_not_connected);
                String disconnectedWarnText = getString(R.string.per_testing_bluetooth_not_connected);
                // Both branches set the same accessibility description; on a change the announce
                // timestamp is also moved, but only when at least 5000 ms have passed, e.g. last
                // at 10000 and now 13000 leaves it at 10000.
                if (connectionStateChanged) {
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                            tvTipWarning,
                            disconnectedWarnText
                    );
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastBluetoothWarnAnnounceAtMs >= BLUETOOTH_WARN_ANNOUNCE_INTERVAL_MS) {
                        lastBluetoothWarnAnnounceAtMs = now;
                    }
                } else {
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                            tvTipWarning,
                            disconnectedWarnText
                    );
                }
            }
            //蓝牙断开隐藏dialog
            dismissReadingDialog();
            // resetState sets canTesting to true, so the following line turns it off again; isInit
            // is set so the next status-2 frame after reconnecting can schedule testing to be
            // enabled once more.
            resetState();
            canTesting = false;
            isInit = true;
        }
        lastVciStateBeanConnected = connected;
    }

    private void checkBT() {
        // A connection type of -1 in Constants is treated as no adapter connected, which shows the
        // connect dialog.
        if (Constants.mCurrentBTConnType == -1) {
            showConnectDialog();
        }
    }

    /**
     * One ReadingDialog instance is reused, so repeated status-1 frames only call show on the same
     * dialog.
     */
    private void showReadingDialog() {
        if (readingDialog == null) {
            readingDialog = new ReadingDialog(mContext);
        }
        readingDialog.show();
    }


    private void dismissReadingDialog() {
        if (readingDialog != null && readingDialog.isShowing()) {
            readingDialog.dismiss();
        }
    }


    private void showConnectDialog() {
        if (connectDialog == null) {
            connectDialog = new ConnectDialog(mContext);
        }
        // Text and both button listeners are set again on every show; the right button opens the
        // Bluetooth screen and dismisses the dialog.
        connectDialog.setContentText(R.string.performance_testing_no_connect);
        connectDialog.setLeftTxt(R.string.app_cancel, view -> connectDialog.dismiss());
        connectDialog.setRightTxt(R.string.performance_testing_connect, view -> {
            Utils.skipBluetooth2Activity(mContext, 0);
            connectDialog.dismiss();
        });
        connectDialog.show();
    }

    private void getUnit() {
        // The unit preference is a string, "0" by default; Integer.parseInt throws on non-numeric
        // text, and a number other than 0 or 1 leaves the distance and split arrays unset.
        String unit = (String) SPUtils.getInstance(mContext).get("unit", "0");
        if (TextUtils.isEmpty(unit)) {
            return;
        }
        unitType = Integer.parseInt(unit);
        if (unitType == 0) { //公制
            currDistanceText = "400M";
            // Metric defaults are 0 to 97 km/h, imperial defaults 0 to 60 MPH; a stored fastest
            // time of 0 means no record.
            minSpeed = (int) SPUtils.getInstance(mContext).get(UNIT_METRIC_MIN, 0);
            maxSpeed = (int) SPUtils.getInstance(mContext).get(UNIT_METRIC_MAX, 97);
            fastestLong = (long) SPUtils.getInstance(mContext).get(UNIT_METRIC_FAST, 0L);
            // Metric thresholds in metres with a split interval of 20 km/h.
            arrDistance = new double[]{20.0, 100.0, 200.0, 300.0, 400.0};
            arrStrDistance = getResources().getStringArray(R.array.per_testing_metric_system_distance);
            getSplitsSpeed(20);
        } else if (unitType == 1) { //英制
            currDistanceText = "1/4mi";
            minSpeed = (int) SPUtils.getInstance(mContext).get(UNIT_IMPERIAL_MIN, 0);
            maxSpeed = (int) SPUtils.getInstance(mContext).get(UNIT_IMPERIAL_MAX, 60);
            fastestLong = (long) SPUtils.getInstance(mContext).get(UNIT_IMPERIAL_FAST, 0L);
            // Imperial thresholds are also in metres, since distance is integrated in metres; 402
            // m is about a quarter mile, matching currDistanceText, and splits use a 10 MPH
            // interval.
            arrDistance = new double[]{18.0, 101.0, 201.0, 305.0, 402.0};
            arrStrDistance = getResources().getStringArray(R.array.per_testing_british_system_distance);
            getSplitsSpeed(10);
        }
    }

    private void initRV() {
        // One decoration instance is added to both lists, so both show the same divider drawable.
        CenterItemDecoration centerItemDecoration = new CenterItemDecoration(mContext, RecyclerView.VERTICAL);
        Drawable drawable = Objects.requireNonNull(ContextCompat.getDrawable(mContext, R.drawable.bg_per_testing_line_v));
        centerItemDecoration.setDrawable(drawable);
        mRVTestingDis.addItemDecoration(centerItemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRVTestingDis.setLayoutManager(layoutManager);
        perTestingMainDisAdapter = new PerTestingMainDisAdapter(mContext, unitType);
        mRVTestingDis.setAdapter(perTestingMainDisAdapter);
        perTestingTimeBeans = new ArrayList<>();
        // Five rows with blank times, one per distance mark, matching the five entries of
        // arrDistance.
        for (int i = 0; i < 5; i++) {
            PerTestingTimeBean perTestingTimeBean = new PerTestingTimeBean();
            perTestingTimeBean.setTime("");
            perTestingTimeBeans.add(perTestingTimeBean);
        }
        perTestingMainDisAdapter.setDistanceDataList(perTestingTimeBeans);
        perTestingMainDisAdapter.notifyDataSetChanged();

        mRVTestingSpeed.addItemDecoration(centerItemDecoration);
        LinearLayoutManager layoutManagerSpeed = new LinearLayoutManager(mContext);
        mRVTestingSpeed.setLayoutManager(layoutManagerSpeed);
        perTestingMainSpeedAdapter = new PerTestingMainSpeedAdapter(mContext, unitType);
        mRVTestingSpeed.setAdapter(perTestingMainSpeedAdapter);
        // Speed row 1 shows the fastest stored time, or stays blank when no record exists for this
        // unit.
        if (fastestLong == 0) {
            perTestingMainSpeedAdapter.setSpeedIndex(1, "");
        } else {
            perTestingMainSpeedAdapter.setSpeedIndex(1, getStringTime(fastestLong));
        }
        // initViewState runs before initRV in initView and disables this button, so it ends
        // enabled here.
        btnResult.setEnabled(true);
        refreshBottomButtonsAccessibility();
    }

    /**
     * 处理数据流消息
     *
     * @param
     */
    public void handleData(LiveDataBean liveDataBean) {
        // Parses speed, air flow, RPM and status from the frame, converts speed to the active
        // unit, acts on the status code, updates the gauge, and then runs the timing state machine
        // with the stopwatch value in millisecondsfor distance marks, split speeds, interruption
        // and completion.
        List<LiveDataBean.Item> itemList = liveDataBean.item;
        // A null or empty item list leaves the UI untouched; setLiveDataUI still sends its reply
        // afterwards.
        if (itemList == null || itemList.size() <= 0) {
            return;
        }
        String shortName = "";
        double speed = 0;
        double airFlow = 0;
        double rpm = 0;
        int statusCode = 0;
        for (int i = 0; i < itemList.size(); i++) {
            LiveDataBean.Item item = itemList.get(i);
            String name = item.Name;
            if (name.equals("0D")) {
                shortName = item.Unit;   // 0D 是速度 记录单位用于公英制换算
                speed = Double.parseDouble(item.Value);
                // A value of exactly 1e-05 is treated as zero for speed, air flow and RPM alike.
                if (speed == 1e-05) {
                    speed = 0;
                }
            } else if (name.equals("10")) {
                airFlow = Double.parseDouble(item.Value);
                if (airFlow == 1e-05) {
                    airFlow = 0;
                }
            } else if (name.equals("0C")) {
                rpm = Double.parseDouble(item.Value);
                if (rpm == 1e-05) {
                    rpm = 0;
                }
            } else if (name.equals("uStatus")) {
                // uStatus is parsed as an int; a missing uStatus item leaves statusCode 0, which
                // returns early below.
                statusCode = Integer.parseInt(item.Value);
            }
        }
        // Converts only when the reported unit differs from the chosen one, e.g. 100 km/h on an
        // imperial screen becomes about 62.14 MPH and 60 MPH on a metric screen about 96.56 km/h;
        // any other unit string is left as is.
        if ("km/h".equals(shortName) && unitType == 1) {
            speed /= mphToKmh;
        } else if ("MPH".equals(shortName) && unitType == 0) {
            speed *= mphToKmh;
        }
        LLogNoWrite.w(TAG, "handleData: isConnected=" + isConnected + "--statusCode=" + statusCode);
//statusCode=0 正常   statusCode=1 读协议中  statusCode=2 连接成功  statusCode=3 通信异常  statusCode=4 读协议失败
        if (isConnected){
            // Visibility here follows the error flag from earlier frames; the status branches
            // below may change the flag for the next frame.
            if (isCommunicationError) {
                tvTipBegin.setVisibility(View.GONE);
                tvTipWarning.setVisibility(View.VISIBLE);
            } else {
                tvTipBegin.setVisibility(View.VISIBLE);
                tvTipWarning.setVisibility(View.GONE);
            }
            if (statusCode == 3) {
                dismissReadingDialog();
                isCommunicationError = true;
                isReadingAgreement = false;
                tvTipWarning.setText(R.string.per_testing_abnormal_communication);
                // isInterrupt prevents repeated status-3 frames from interrupting the same run
                // again until resetState clears it.
                if (!isInterrupt) {
                    interruptTesting(millisTimeRunnable.time);
                }
                return;
            } else if (statusCode == 1) {
                isReadingAgreement = true;
                showReadingDialog();
                return;
            } else if (statusCode == 0) {
                isCommunicationError = false;
                isReadingAgreement = false;
                dismissReadingDialog();
                return;
            } else if (statusCode == 4) {
                dismissReadingDialog();
                isCommunicationError = true;
                isReadingAgreement = false;
                tvTipWarning.setText(R.string.per_testing_abnormal_communication);
                // Marking the failure before exitDiagnosis lets showExitDialog open the failure
                // screen when the exit completes.
                readProtocolFailed = true;
                exitDiagnosis();
                LLog.w("bcf", "PerformanceTestingActivity--跳转PerTestingFailActivity");
                return;
            } else if (statusCode == 2) {
                isCommunicationError = false;
                isReadingAgreement = false;
                dismissReadingDialog();
                LLogNoWrite.w(TAG, "handleData: isWarningClose=" + isWarningClose + "--isInit=" + isInit + "---canTesting=" + canTesting);
                // Testing is enabled 1000 ms after a status-2 frame only when the warning was
                // closed, the screen is in its initial or reconnected state and testing is off;
                // clearing isInit makes this happen once per such state.
                if (isWarningClose && isInit && !canTesting) {
                    try {
                        titleBar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canTesting = true;
                            }
                        }, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isInit = false;
                }
            }
        }
//计算马力和扭矩
        double hp = airFlow / 0.8;
        int torque = (int) (hp * 5252 / rpm);
        dashboardView.setCenterSpeed((float) speed);
        dashboardView.setSecondText((int) rpm);
        // RPM is passed in thousands for the gauge, together with horsepower and torque.
        dashboardView.setSpeed((float) rpm / 1000, (float) hp, torque, 0, null);
        Log.i(TAG, "handleData: airFlow = " + airFlow + "   rpm = " + rpm + "   hp = " + hp + "   torque = " + torque);
        Log.i(TAG, "handleData: preSpeed = " + preSpeed + "  speed = " + speed);
        LLogNoWrite.w(TAG, "handleData: canTesting=" + canTesting + "--isStartTime=" + isStartTime);
        if (canTesting) {
            // A run starts on the first frame where the previous speed was 0 and the current speed
            // is above 0, and only while distanceType is -1, which resetState sets; the first
            // target is row 4.
            if (preSpeed == 0 && speed > 0) {
                if (distanceType == -1) {
                    distanceType = 4;
                    isStartTime = true;
                    startTime = System.currentTimeMillis();
                    startTimeForLong();
                    tvTipBegin.setText("");
                }
            }
        }

        // Before a run starts, the hint asks to accelerate when stopped or to slow down when
        // already moving, since a run can only begin from 0.
        if (canTesting && !isStartTime) {
            if (speed == 0) { // 静止状态
                tvTipBegin.setText(R.string.Vehicle_accelertate_tobegin);
            } else if (speed > 0) { // 行驶状态
                tvTipBegin.setText(R.string.Please_slow_down_start_test);
            }
        }
        // preSpeed is updated before the timing block so the next frame's start check compares
        // against this frame.
        preSpeed = speed;
        LLogNoWrite.w(TAG, "---handleData: canTesting=" + canTesting + "--isStartTime=" + isStartTime);
        if (canTesting && isStartTime) {
            LLogNoWrite.w("bcf", "PerformanceTestingActivity---5555");
            // The stopwatch value may be up to a few ms old, since the Runnable refreshes it only
            // when it runs on the handler.
            long currLong = millisTimeRunnable.time;
            long timeLong = System.currentTimeMillis();
            String speedStr = "";
            if (unitType == 0) {
                speedStr = String.format("%skm/h", Math.round(speed));
            } else if (unitType == 1) {
                speedStr = String.format("%sMPH", Math.round(speed));
            }
            // With minSpeed 0 timing counts from the start; otherwise minLong is the stopwatch
            // time of the first frame at or above minSpeed, e.g. crossing 20 at 3400 ms and
            // finishing at 9100 ms gives a run time of 5700 ms.
            if (minSpeed == 0) {
                minLong = 0;
                passMinSpeed = true;
            } else if (!passMinSpeed && speed >= minSpeed) {
                minLong = currLong;
                passMinSpeed = true;
            }
            // Dropping back to 0 after the start invalidates the run and stops all further
            // processing of this frame.
            if (speed == 0) { //速度下降到0 当前数据无效
                LLogNoWrite.w("bcf", "PerformanceTestingActivity---4444");
                interruptTesting(currLong);
                return;
            }
//存储分段速度
            if (passMinSpeed) {
                LLogNoWrite.w("bcf", "PerformanceTestingActivity---3333");
                Log.i(TAG, "handleData: arrSpeed.length = " + arrSpeed.length + "   speed = " + speed + "   arrSpeed[0] = " + arrSpeed[0]);
                // Each split speed is recorded once, at the first frame reaching it; with splits
                // 20, 40, 60 a frame at 45 while none are set gives both 20 and 40 this frame's
                // time.
                for (int i = 0; i < arrSpeed.length; i++) {
                    if (arrSpeedMapLong.get(arrSpeed[i], -2L) == -2 && speed >= arrSpeed[i]) {
                        arrSpeedMapLong.put(arrSpeed[i], currLong);
                    }
                }
            }
            if (passMinSpeed) {
                // Falling below minSpeed after passing it invalidates the run.
                if (speed < minSpeed) {
                    LLogNoWrite.w("bcf", "PerformanceTestingActivity---2222");
                    interruptTesting(currLong);
                    return;
                }
                // Reaching maxSpeed completes the run before this frame's distance is added, so
                // the final distance row gets the completion time.
                if (speed >= maxSpeed) { //达到速度最大值 测试结束
                    LLogNoWrite.w("bcf", "PerformanceTestingActivity---1111");
                    endTime = System.currentTimeMillis();
                    completeTestingLong(currLong, speedStr);
                    Log.i(TAG, "handleData: complete time = " + TimeUtils.getFitTimeSpan(endTime, startTime, 5));
                    return;
                }
                // Past the last distance mark, only reaching maxSpeed can still finish the run,
                // which this hint asks for.
                if (distance >= arrDistance[4]) {
                    tvTipBegin.setText(R.string.Please_speed_dupto_completion);
                }
            }
            if (unitType == 0) {
                // Distance grows by speed in m/s times the elapsed seconds since the previous
                // frame, e.g. 60 km/h over 100 ms adds 60 × 0.2777778 × 0.1 ≈ 1.67 m.
                distance += (speed * kmhToMs) * (currLong - preLong) / 1000;
            } else if (unitType == 1) {
                distance += (speed * mphToMs) * (currLong - preLong) / 1000;
            } else {
//默认按照英制计算
                distance += (speed * mphToMs) * (currLong - preLong) / 1000;
            }
            Log.i(TAG, "handleData: distanceType=" + distanceType + "---distance=" + distance);
            // The rows advance 4 → 3 → 2 → 1 → 0 → -2, at most one per frame, so if one frame
            // jumps past two thresholds the second mark is taken on the next frame. Each step
            // completes the current row, starts the next with the same time and appends a result
            // entry.
            if (distanceType == 4 && distance >= arrDistance[0]) {
                Log.i(TAG, "handleData: distanceType=" + distanceType);
                perTestingMainDisAdapter.setIndexTimeCompleted(4, true);
                perTestingMainDisAdapter.setIndexTime(4, getStringTime(currLong));
                perTestingMainDisAdapter.setIndexTimeStarted(3, true);
                perTestingMainDisAdapter.setIndexTime(3, getStringTime(currLong));
                perTestingMainDisAdapter.notifyDataSetChanged();
                distanceType = 3;
                getPerTestingResultsBeanLong(4, speedStr, currLong);
            } else if (distanceType == 3 && distance >= arrDistance[1]) {
                Log.i(TAG, "handleData: distanceType=" + distanceType);
                perTestingMainDisAdapter.setIndexTimeCompleted(3, true);
                perTestingMainDisAdapter.setIndexTime(3, getStringTime(currLong));
                perTestingMainDisAdapter.setIndexTimeStarted(2, true);
                perTestingMainDisAdapter.setIndexTime(2, getStringTime(currLong));
                perTestingMainDisAdapter.notifyDataSetChanged();
                distanceType = 2;
                getPerTestingResultsBeanLong(3, speedStr, currLong);
            } else if (distanceType == 2 && distance >= arrDistance[2]) {
                Log.i(TAG, "handleData: distanceType=" + distanceType);
                perTestingMainDisAdapter.setIndexTimeCompleted(2, true);
                perTestingMainDisAdapter.setIndexTime(2, getStringTime(currLong));
                perTestingMainDisAdapter.setIndexTimeStarted(1, true);
                perTestingMainDisAdapter.setIndexTime(1, getStringTime(currLong));
                perTestingMainDisAdapter.notifyDataSetChanged();
                distanceType = 1;
                getPerTestingResultsBeanLong(2, speedStr, currLong);
            } else if (distanceType == 1 && distance >= arrDistance[3]) {
                Log.i(TAG, "handleData: distanceType=" + distanceType);
                perTestingMainDisAdapter.setIndexTimeCompleted(1, true);
                perTestingMainDisAdapter.setIndexTime(1, getStringTime(currLong));
                perTestingMainDisAdapter.setIndexTimeStarted(0, true);
                perTestingMainDisAdapter.setIndexTime(0, getStringTime(currLong));
                perTestingMainDisAdapter.notifyDataSetChanged();
                distanceType = 0;
                getPerTestingResultsBeanLong(1, speedStr, currLong);
            } else if (distanceType == 0 && distance >= arrDistance[4]) {
                Log.i(TAG, "handleData: distanceType=" + distanceType);
                perTestingMainDisAdapter.setIndexTimeCompleted(0, true);
                perTestingMainDisAdapter.setIndexTime(0, getStringTime(currLong));
                perTestingMainDisAdapter.notifyDataSetChanged();
                // -2 marks all five distance rows as done, so completion or interruption skips the
                // row cleanup that uses distanceType.
                distanceType = -2;
                getPerTestingResultsBeanLong(0, speedStr, currLong);
            }
        }
        // preLong is read after the state machine so the next frame's distance uses the gap since
        // this frame's stopwatch reading.
        preLong = millisTimeRunnable.time;
        long timeLong = System.currentTimeMillis();
    }

    /**
     * 中断测试
     *
     * @param currLong
     */
    private void interruptTesting(long currLong) {
        // Start is re-enabled whenever testing was enabled; an interrupt before testing is enabled
        // leaves the button as it was.
        if (canTesting) {
            btnStart.setEnabled(true);
        }
        // The stopwatch stops because its Runnable reposts only while canTesting is true, and
        // cancelTimeLong clears every pending callback and message on mHandler, not only the
        // stopwatch.
        canTesting = false;
        isStartTime = false;
        canCreateReport = false;
        isInterrupt = true;
        cancelTimeLong();
        if (!isCommunicationError) {
            // With a communication error the warning text stays in place of the invalid-data hint.
            tvTipBegin.setText(R.string.performance_testing_data_invalid);
        }
        perTestingMainDisAdapter.setComplete(distanceType);
        perTestingMainDisAdapter.setIndexTime(distanceType, getStringTime(currLong));
        // Rows 0 to the current row lose their started and completed marks; rows already passed
        // keep the times they show.
        for (int i = 0; i <= distanceType; i++) {
            perTestingMainDisAdapter.setIndexTimeStarted(i, false);
            perTestingMainDisAdapter.setIndexTimeCompleted(i, false);
        }
        perTestingMainDisAdapter.notifyDataSetChanged();
        distanceType = -2;
        // The current-run row of the speed list is blanked, while row 1 keeps the fastest time.
        perTestingMainSpeedAdapter.setComplete();
        perTestingMainSpeedAdapter.setSpeedIndex(0, "");
        perTestingMainSpeedAdapter.notifyItemChanged(0);
        refreshBottomButtonsAccessibility();
    }

    private void completeTestingLong(long currLong, String speedStr) {
        // A run that reaches maxSpeed before passing every mark still gets a result per distance:
        // the current row with the end time and every lower row with a blank time.
        canTesting = false;
        isStartTime = false;
        if (distanceType != -2) {
            perTestingMainDisAdapter.setComplete(distanceType);
            perTestingMainDisAdapter.setIndexTime(distanceType, getStringTime(currLong));
            // Entry order for a run ending in row 2 is 4, 3, then 2 here, then 0 and 1 from the
            // loop; insertInTxReport reverses this to 1, 0, 2, 3, 4.
            getPerTestingResultsBeanLong(distanceType, speedStr, currLong);
            for (int i = 0; i <= distanceType; i++) {
                perTestingMainDisAdapter.setIndexTimeStarted(i, false);
                perTestingMainDisAdapter.setIndexTimeCompleted(i, false);
                if (i != distanceType) {
                    getPerTestingResultsBeanLong(i, "", -1L);
                }
            }
            perTestingMainDisAdapter.notifyDataSetChanged();
        }
//首次测试或刷新了最快记录
        long rangeLong = currLong - minLong;
        // A first run or a faster run replaces the fastest time and stores it under the current
        // unit's preference key, so it survives restarts.
        if (fastestLong == 0 || rangeLong < fastestLong) {
            fastestLong = rangeLong;
            perTestingMainSpeedAdapter.setSpeedIndex(1, getStringTime(fastestLong));
            if (unitType == 0) {
                SPUtils.getInstance(mContext).put(UNIT_METRIC_FAST, fastestLong);
            } else if (unitType == 1) {
                SPUtils.getInstance(mContext).put(UNIT_IMPERIAL_FAST, fastestLong);
            }
            perTestingMainSpeedAdapter.notifyItemChanged(1);
        }
        perTestingMainSpeedAdapter.setComplete();
        // Speed row 0 shows this run's time; row 1 keeps the fastest time.
        perTestingMainSpeedAdapter.setSpeedIndex(0, getStringTime(rangeLong));
        canCreateReport = true;
        cancelTimeLong();
        distanceType = -2;
        btnStart.setEnabled(true);
        tvTipBegin.setText(R.string.Tap_start_next_run);
        refreshBottomButtonsAccessibility();
        // canCreateReport was set true just above, so exactly one report is built for this run.
        createReport();
    }

    /**
     * 完成测试 旧版 单位10ms
     */
    private void completeTesting(int currCnt, String speedStr) {
        // Works in 10 ms ticks: compares against fastestCnt rather than fastestLong, refreshes
        // only the list that is visible, stops the Timer rather than the handler and builds no
        // report.
        canTesting = false;
        isStartTime = false;
        if (distanceType != 0) {
            getPerTestingResultsBean(distanceType, speedStr, currCnt);
            for (int i = 0; i <= distanceType; i++) {
                perTestingMainDisAdapter.setIndexTimeCompleted(i, false);
                if (i != distanceType) {
                    getPerTestingResultsBean(i, "", -1);
                }
            }
            if (dataType == 0) {
                perTestingMainDisAdapter.notifyDataSetChanged();
            }
        }
        if (fastestCnt == 0 || currCnt < fastestCnt) {
            fastestCnt = currCnt;
            perTestingMainSpeedAdapter.setSpeedIndex(1, getStringTime(currCnt));
            if (dataType == 1) {
                perTestingMainSpeedAdapter.notifyItemChanged(1);
            }
        }
        canCreateReport = true;
        cancelTime();
        distanceType = -2;
        btnStart.setEnabled(true);
        tvTipBegin.setText(R.string.Tap_start_next_run);
    }


    private void getPerTestingResultsBeanLong(int position, String speedStr, long currLong) {
        PerTestingResultsBean perTestingResultsBean = new PerTestingResultsBean();
        // position indexes arrStrDistance, so it must be 0 to 4; a time argument of -1 produces an
        // empty time instead of a formatted one.
        perTestingResultsBean.setDistance(arrStrDistance[position]);
        if (currLong == -1) {
            perTestingResultsBean.setTime("");
        } else {
            perTestingResultsBean.setTime(getStringTime(currLong));
        }
        perTestingResultsBean.setSpeed(speedStr);
        perTestingResultsBeans.add(perTestingResultsBean);
    }

    /**
     * 获取结果的列表数据
     *
     * @param position
     */
    private void getPerTestingResultsBean(int position, String speedStr, int cnt) {
        PerTestingResultsBean perTestingResultsBean = new PerTestingResultsBean();
        // Same as the millisecond version, but an int count selects the 10 ms overload of
        // getStringTime, e.g. 573 becomes 5.73s.
        perTestingResultsBean.setDistance(arrStrDistance[position]);
        if (cnt == -1) {
            perTestingResultsBean.setTime("");
        } else {
            perTestingResultsBean.setTime(getStringTime(cnt));
        }
        perTestingResultsBean.setSpeed(speedStr);
        perTestingResultsBeans.add(perTestingResultsBean);
    }

    /**
     * 获取分段数据 旧版 单位10ms
     */
    private void getPerTestingSplitsBean() {
        for (int i = 0; i < arrStrSpeed.length; i++) {
            PerTestingSplitsBean perTestingSplitsBean = new PerTestingSplitsBean();
            perTestingSplitsBean.setSpeed(arrStrSpeed[i]);
            // Reads the 10 ms map with -2 as the unset marker and measures each split from minCnt.
            if (arrSpeedMap.get(arrSpeed[i], -2) == -2) {
                perTestingSplitsBean.setTime("");
            } else {
                perTestingSplitsBean.setTime(getStringTime(arrSpeedMap.get(arrSpeed[i]) - minCnt));
            }
            perTestingSplitsBeans.add(perTestingSplitsBean);
        }
    }


    private void getPerTestingSplitsBeanForLong() {
        // One entry per split speed; times are measured from minLong, e.g. 40 reached at 4200 ms
        // with minLong 1200 shows 3.00s, and an unreached split gets an empty time.
        for (int i = 0; i < arrStrSpeed.length; i++) {
            PerTestingSplitsBean perTestingSplitsBean = new PerTestingSplitsBean();
            perTestingSplitsBean.setSpeed(arrStrSpeed[i]);
            if (arrSpeedMapLong.get(arrSpeed[i], -2L) == -2) {
                perTestingSplitsBean.setTime("");
            } else {
                perTestingSplitsBean.setTime(getStringTime(arrSpeedMapLong.get(arrSpeed[i]) - minLong));
            }
            perTestingSplitsBeans.add(perTestingSplitsBean);
        }
    }

    /**
     * 计算分段速度 比如20 40 60 最后一段为最大值
     */
    private void getSplitsSpeed(int interval) {
//先判断开始值
        int minDiff = minSpeed % interval;
        int firstStart = minSpeed - minDiff;
//末尾值 最大值不能被整除时 向上取整
        int maxDiff = maxSpeed % interval;
        int lastEnd = maxSpeed;
        if (maxDiff != 0) {
            lastEnd += interval - maxDiff;
        }
//长度判断
        int length = (lastEnd - firstStart) / interval;
        arrStrSpeed = new String[length];
        arrSpeed = new int[length];
        // A new map replaces the old one, so changing the range drops any split times recorded so
        // far.
        arrSpeedMapLong = new SparseArray<>(length);
        if (length == 1) {
//只有一个分段时 直接使用最大值
            if (unitType == 0) {
                arrStrSpeed[0] = String.format("%s-%skm/h", minSpeed, maxSpeed);
            } else if (unitType == 1) {
                arrStrSpeed[0] = String.format("%s-%sMPH", minSpeed, maxSpeed);
            }
            arrSpeed[0] = maxSpeed;
        } else {
            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    int currStart = firstStart + interval;
                    if (unitType == 0) {
                        // Every label starts at minSpeed, so splits are cumulative ranges rather
                        // than separate bands, while arrSpeed holds only the upper speed.
                        arrStrSpeed[i] = String.format("%s-%skm/h", minSpeed, currStart);
                    } else if (unitType == 1) {
                        arrStrSpeed[i] = String.format("%s-%sMPH", minSpeed, currStart);
                    }
//这里只是存储的 速度值  map存储的是时间
                    arrSpeed[i] = currStart;
                } else if (i == length - 1) {
                    if (unitType == 0) {
                        arrStrSpeed[i] = String.format("%s-%skm/h", minSpeed, maxSpeed);
                    } else if (unitType == 1) {
                        arrStrSpeed[i] = String.format("%s-%sMPH", minSpeed, maxSpeed);
                    }
                    arrSpeed[i] = maxSpeed;
                } else {
                    int currStart = firstStart + (i + 1) * interval;
                    if (unitType == 0) {
                        arrStrSpeed[i] = String.format("%s-%skm/h", minSpeed, currStart);
                    } else if (unitType == 1) {
                        arrStrSpeed[i] = String.format("%s-%sMPH", minSpeed, currStart);
                    }
                    arrSpeed[i] = currStart;
                }
            }
        }
    }

    /**
     * 计时
     */
    public void startTime() {
        // Ticks every 10 ms with a fixed delay, so cnt counts ticks and can lag real time; each
        // tick is moved to the UI thread and counts only while canTesting is true.
        timer = new Timer();
        timerTask = new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (canTesting) {
                            cnt++;
                            String time = getStringTime(cnt);
                            perTestingMainDisAdapter.setIndexTime(distanceType, time);
                            perTestingMainSpeedAdapter.setSpeedIndex(0, time);
                            if (dataType == 0) {
                                perTestingMainDisAdapter.notifyItemChanged(distanceType);
                            } else {
                                perTestingMainSpeedAdapter.notifyItemChanged(0);
                            }
                        }
                    }
                });
            }
        };
        timer.schedule(timerTask, 0, 10); //0延迟 0.01秒（10ms）执行一次
    }

    /**
     * Reposts itself about every 1 ms on mHandler while canTesting is true; once testing stops it
     * no longer reposts and time keeps its last value, which interruption and completion read.
     */
    class MillisTimeRunnable implements Runnable {

        long time;

        @Override
        public void run() {
            if (canTesting) {
                time = SystemClock.elapsedRealtime() - mStartTime;
                try {
//发送消息，请求通过系统消息队列，迅速回头调用该Runnable的run()方法
                    mHandler.postDelayed(millisTimeRunnable, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private MillisTimeRunnable millisTimeRunnable = new MillisTimeRunnable();

    private void startTimeForLong() {
        // The mStartTime check makes only the first start after resetData start the stopwatch;
        // both adapters receive the same start instant and show "--" in the current rows.
        if (mStartTime == 0) {
//系统启动到现在的毫秒数
            mStartTime = SystemClock.elapsedRealtime();
            mHandler.post(millisTimeRunnable);
            perTestingMainDisAdapter.setIndexTime(distanceType, "--");
            perTestingMainDisAdapter.setIndexTimeStarted(distanceType, true);
            perTestingMainDisAdapter.startTime(mStartTime);
            perTestingMainSpeedAdapter.setSpeedIndex(0, "--");
            perTestingMainSpeedAdapter.startTime(mStartTime);
        }
    }

    /**
     * 根据毫秒数 计算显示的时间内容
     *
     * @param mSec
     * @return
     */
    private String getStringTime(long mSec) {
        // Seconds and hundredths, truncated, e.g. 5737 ms gives 5.73s; the default locale decides
        // the digits.
        return String.format(Locale.getDefault(), "%d.%02ds", (int) (mSec / 1000), (int) (mSec % 1000 / 10));
    }

    /**
     * 根据 10ms 计算显示的时间内容
     *
     * @param cnt
     * @return
     */
    private String getStringTime(int cnt) {
        // Takes 10 ms ticks, e.g. 573 gives 5.73s; an int argument selects this overload and a
        // long the millisecond one.
        return String.format("%d.%02ds", cnt / 100, cnt % 100);
    }

    public void cancelTime() {
        if (timerTask != null && timer != null) {
            if (!timerTask.cancel()) {
                timerTask.cancel();
                timer.cancel();
                timerTask = null;
                timer = null;
            }
        }
    }

    private void cancelTimeLong() {
        // Removes every callback and message on mHandler, including delayed closes posted by
        // receiveCopy or showExitDialog.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 初始化View
     */
    private void initViewState() {
        dashboardView.setCenterSpeed(0);
        dashboardView.setSpeed(0.00f, 0.00f, 0, 0, null);
        if (unitType == 0) { //公制
            dashboardView.setMetricText("km/h");
        } else if (unitType == 1) { //英制
            dashboardView.setMetricText("MPH");
        }
        // The left title button leaves through exitDiagnosis; the right one opens the Bluetooth
        // screen.
        titleBar.setLeftOnViewClickListener(() -> exitDiagnosis());
        titleBar.setRightOnViewClickListener(() -> {
            isOpenDiagnose = false;
            Utils.skipBluetooth2Activity(mContext, 0);
        });
        btnChange.setText(currSpeedRangeText);
        // Start stays disabled at first; the first run begins without pressing Start, once the
        // delayed status-2 step sets canTesting, and Start is enabled only after an interrupted or
        // completed run.
        btnStart.setEnabled(false);
        btnResult.setEnabled(false);
        tvTipResults.setVisibility(View.GONE);
        tvTipBegin.setVisibility(View.VISIBLE);

        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                titleBar.getLeftLinear(),
                R.string.back
        );
        //装饰性图片
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(titleBar.tb_iv_left);
        int vciIcon = R.mipmap.ic_vci_2;
        // The icon shows connected only when the current Bluetooth connection type is 0.
        applyTitleBarVciState(
                Constants.mCurrentBTConnType == 0,
                vciIcon
        );
        String dashboardDesc = getString(R.string.vehicle_performance_test) + ", " +
                getString(R.string.accessibility_dashboard_display);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(dashboardView, dashboardDesc);

        //装饰性图片
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(rlDashBoardBg);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(mRVTestingDis);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(mRVTestingSpeed);

        refreshBottomButtonsAccessibility();
    }

    private void applyTitleBarVciState(boolean connected, int iconResId) {
        // When disconnected, iconResId is ignored and ic_vci_0 is shown with the animation view
        // visible instead.
        if (connected) {
            titleBar.lottie_right.setVisibility(View.GONE);
            titleBar.tb_vci_right.setVisibility(View.VISIBLE);
            titleBar.tb_vci_right.setImageResource(iconResId);
        } else {
            titleBar.lottie_right.setVisibility(View.VISIBLE);
            titleBar.tb_vci_right.setVisibility(View.GONE);
            titleBar.tb_vci_right.setImageResource(R.mipmap.ic_vci_0);
        }

//装饰性图片
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(titleBar.lottie_right);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(titleBar.tb_vci_right);
//右侧连接状态-动作提示
        String rightState = getString(connected ? R.string.bluetooth_conning : R.string.bluetooth_no_conn);
        String rightHint = rightState + ", " + getString(R.string.label_select_device);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                titleBar.getRightLinear(),
                rightHint
        );
    }

    private void refreshBottomButtonsAccessibility() {
        // Returns quietly when views are not bound yet; descriptions include the enabled state, so
        // they only stay correct if this runs after each enable or text change.
        if (btnStart == null || btnResult == null || btnChange == null) {
            return;
        }
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                btnStart,
                getString(R.string.vehicle_start) + ", " + (btnStart.isEnabled() ? getString(R.string.accessibility_enabled) : getString(R.string.accessibility_disabled))
        );
        // The Results button doubles as Edit in speed mode, so its description follows dataType.
        String resultText = getString(dataType == DISTANCE ? R.string.vehicle_results : R.string.app_edit);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                btnResult,
                resultText + ", " + (btnResult.isEnabled() ? getString(R.string.accessibility_enabled) : getString(R.string.accessibility_disabled))
        );
        String buttonText = btnChange.getText() != null ? btnChange.getText().toString() : "";
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                btnChange,
                getString(R.string.vehicle_accelertion_test) + ", " + buttonText
        );
    }

    private void exitDiagnosis() {
        LLogNoWrite.w("bcf", "PerformanceTestingActivity--退出诊断--exitDiagnosis---");
        // Exit is only requested here: the next live-data frame is answered with back; if no frame
        // ever arrived and more than 3000 ms have passed since load, the service is stopped
        // directly, e.g. a back press 5 s after opening with no data.
        mLiveDataAction = 1;
        if (!hasLiveDataMsg && System.currentTimeMillis() - loadTime > 3000L) {
            LLogNoWrite.w("bcf", "PerformanceTestingActivity--未通讯--退出诊断--超过3s--exitDiagnosis---");
            stopConnService();
        }

    }

    private void stopConnService() {
        // A plain String event is posted and the service stopped before the pool thread deletes
        // files, waits 1000 ms, posts RESTART_ALL_SERVER and waits 6000 ms, so the screen finishes
        // at least 7 s later.
        EventBus.getDefault().post("ExitDiagnose");
        stopService(new Intent(mContext, ConnectDiagService.class));
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            try {
                DiagnoseExitUtils.deleteCarSo(mContext);
                Thread.sleep(1000);
                EventBus.getDefault().post(new EBConstants(EBConstants.RESTART_ALL_SERVER));
                Thread.sleep(6000);
                mHandler.post(() -> {
                    mLoadDialog.dismiss();
                    finish();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    private void showWarning() {
        // Shown only while no warning dialog exists; dismissing it clears the reference and sets
        // isWarningClose, which status 2 requires before testing can be enabled.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(mContext, null,
                    getString(R.string.performance_testing_warning),
                    getString(R.string.performance_testing_warning_content), "", getString(R.string.app_confirm));
            new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black)).setPopupCallback(new SimpleCallback() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    commonDialog = null;
                    isWarningClose = true;
                }
            }).asCustom(commonDialog).show();
        }
    }


    @Override
    protected void initTitle() {
        super.initTitle();
        // The status bar is set using the top view of the layout.
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    /**
     * 重置状态
     */
    private void resetState() {
        // Restores the blank five-row list and clears results, splits and split times so the next
        // report only has the new run; the fastest time is kept.
        perTestingTimeBeans.clear();
        perTestingMainSpeedAdapter.setComplete();
        perTestingMainSpeedAdapter.setSpeedIndex(0, "");
        perTestingResultsBeans.clear();
        perTestingSplitsBeans.clear();
        arrSpeedMapLong.clear();
        for (int i = 0; i < 5; i++) {
            PerTestingTimeBean perTestingTimeBean = new PerTestingTimeBean();
            perTestingTimeBean.setTime("");
            perTestingTimeBean.setStarted(false);
            perTestingTimeBean.setCompleted(false);
            perTestingTimeBeans.add(perTestingTimeBean);
        }
        perTestingMainDisAdapter.notifyDataSetChanged();
        perTestingMainSpeedAdapter.notifyItemChanged(0);
        btnStart.setEnabled(false);
        resetData();
        passMinSpeed = false;
        canCreateReport = false;
        // canTesting is true and distanceType -1, so the next frame going from 0 to a positive
        // speed starts a run.
        canTesting = true;
        isInterrupt = false;
        distanceType = -1;
    }

    /**
     * 重置数据
     */
    private void resetData() {
        // Clears both tick counters, distance and the stopwatch; mStartTime 0 lets
        // startTimeForLong start the next run.
        cnt = 0;
        preCnt = 0;
        distance = 0;
        minCnt = 0;
        isStartTime = false;
        mHandler.removeCallbacks(millisTimeRunnable);
        millisTimeRunnable.time = 0;
        mStartTime = 0;
        preLong = 0;
        minLong = 0;
    }

    @OnClick({R.id.btn_testing_change, R.id.btn_testing_result, R.id.btn_testing_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_testing_change:
                changeTestType();
                break;
            case R.id.btn_testing_result:
                if (dataType == DISTANCE) {
                    // Viewing results requires a signed-in account; otherwise the login flow is
                    // started instead.
                    if (!LMS.getInstance().isLogin()) {
                        LLog.w("bcf", "PerformanceTestingActivity----未登录");
                        LoginUtils.activityLogin();
                        return;
                    }
                    startActivity(new Intent(mContext, PerTestingListActivity.class));
                } else {
                    if (editSpeedDialog == null) {
                        editSpeedDialog = new EditSpeedDialog(mContext);
                    }
                    // The OK listener is set again on every opening so it reads the current unit
                    // and range.
                    editSpeedDialog.setOnOKListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String startStr = editSpeedDialog.getStartStr();
                            String completeStr = editSpeedDialog.getCompleteStr();
                            if (!TextUtils.isEmpty(startStr) && !TextUtils.isEmpty(completeStr)) {
                                int tempStartSpeed = Integer.parseInt(startStr);
                                int tempCompleteSpeed = Integer.parseInt(completeStr);
                                // A start speed not below the end speed is rejected, e.g. 60 to
                                // 60, so getSplitsSpeed always gets a positive range.
                                if (tempStartSpeed >= tempCompleteSpeed) {
                                    TToast.longToast(ArtiApp.getContext(), R.string.performance_testing_edit_toast);
                                    return;
                                }
                                // A stored fastest time belongs to the old range, so it is cleared
                                // when either bound changes.
                                if (minSpeed != tempStartSpeed || maxSpeed != tempCompleteSpeed) {
                                    resetFastestAndLatest();
                                }
                                minSpeed = tempStartSpeed;
                                maxSpeed = tempCompleteSpeed;
                                // Save, range text, splits and tip are updated in this order
                                // because the text and tip are built from the new minSpeed and
                                // maxSpeed.
                                saveSpeedScopeToSP();
                                getCurrSpeedRangeText();
                                if (unitType == 0) {
                                    getSplitsSpeed(20);
                                } else if (unitType == 1) {
                                    getSplitsSpeed(10);
                                }

                                tvTipResults.setText(getCurrTipResultsText());
                                editSpeedDialog.dismiss();
                            } else {
                                TToast.longToast(ArtiApp.getContext(), R.string.performance_testing_toast_empty);
                            }
                        }
                    });
                    editSpeedDialog.show();
                }
                break;
            case R.id.btn_testing_start:
                // Start only resets state; timing begins when the next frame shows the car moving
                // from 0.
                resetState();
                break;
        }
    }

    private long createReportTime;//创建报告时间
    private String timeStr;//创建时间

    /**
     * Writes at most one report per completed run, because the flag is cleared before the report
     * is built.
     */
    private void createReport() {
        if (!canCreateReport) {
            return;
        }
        createReportTime = System.currentTimeMillis();
        // Hours and minutes of creation, stored with the millisecond time in both beans.
        timeStr = TimeUtil.format(createReportTime, "HH:mm");
        canCreateReport = false;
        insertInTxReport();
    }

    private void saveSpeedScopeToSP() {
        // Each unit system keeps its own range, so a range edited in km/h does not change the MPH
        // range.
        if (unitType == 0) {
            SPUtils.getInstance(mContext).put(UNIT_METRIC_MIN, minSpeed);
            SPUtils.getInstance(mContext).put(UNIT_METRIC_MAX, maxSpeed);
        } else if (unitType == 1) {
            SPUtils.getInstance(mContext).put(UNIT_IMPERIAL_MIN, minSpeed);
            SPUtils.getInstance(mContext).put(UNIT_IMPERIAL_MAX, maxSpeed);
        }
    }

    private void resetFastestAndLatest() {
        // 0 is also the "no record" value read by getUnit and initRV, so storing 0 clears the
        // record.
        fastestLong = 0L;
        perTestingMainSpeedAdapter.setSpeedIndex(0, "");
        perTestingMainSpeedAdapter.setSpeedIndex(1, "");
        if (unitType == 0) {
            SPUtils.getInstance(mContext).put(UNIT_METRIC_FAST, 0L);
        } else if (unitType == 1) {
            SPUtils.getInstance(mContext).put(UNIT_IMPERIAL_FAST, 0L);
        }
        perTestingMainSpeedAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread; only the database insert runs on a pool thread. Splits are generated here,
     * then the results list is reversed in place before serializing. Null fields are written as
     * empty strings, zeros or nulls, and the record is stored under the current account id.
     */
    private void insertInTxReport() {
        getPerTestingSplitsBeanForLong();//生成分段数据
        // The reversal is in place, so the results list stays reversed until resetState clears it.
        Collections.reverse(perTestingResultsBeans);//反向排列结果列表
        PerTestingReportDBBean perTestingReportDBBean = new PerTestingReportDBBean();
        perTestingReportDBBean.setDorritroId(LMS.getInstance().getDorritroId());
        perTestingReportDBBean.setCurrTime(createReportTime);
        perTestingReportDBBean.setSaveUnit(unitType);
        perTestingReportDBBean.setTimeStr(timeStr);
        perTestingReportBean.setCurrTime(createReportTime);
        perTestingReportBean.setCurrUnit(unitType);
        perTestingReportBean.setTimeStr(timeStr);
        // The JSON string is built before the database work, so later list clears do not affect
        // the stored report.
        perTestingReportDBBean.setReportJson(JSONObject.toJSONString(perTestingReportBean, SerializerFeature.WriteMapNullValue, SerializerFeature.WriteNullNumberAsZero, SerializerFeature.WriteNullStringAsEmpty));
        GeekThreadPools.executeWithGeekThreadPool(() -> DbHelper.getInstance().getDaoSession().getPerTestingReportDBBeanDao().insertInTx(perTestingReportDBBean));
    }

    /**
     * 切换数据类型
     */
    private void changeTestType() {
        // Returns until initRV has created both adapters.
        if (perTestingMainDisAdapter == null || perTestingMainSpeedAdapter == null) {
            return;
        }
        if (dataType == DISTANCE) {
            dataType = SPEED;
            btnResult.setText(getString(R.string.app_edit));
            tvTipResults.setVisibility(View.VISIBLE);
            tvTipResults.setText(getCurrTipResultsText());
            // In speed mode this button shows the distance text, and in distance mode the speed
            // range text, so it names the other view.
            btnChange.setText(currDistanceText);
            mRVTestingDis.setVisibility(View.GONE);
            mRVTestingSpeed.setVisibility(View.VISIBLE);
        } else {
            dataType = DISTANCE;
            btnResult.setText(getString(R.string.vehicle_results));
            tvTipResults.setVisibility(View.GONE);
            btnChange.setText(currSpeedRangeText);
            mRVTestingDis.setVisibility(View.VISIBLE);
            mRVTestingSpeed.setVisibility(View.GONE);
        }
        refreshBottomButtonsAccessibility();
    }

    private void getCurrSpeedRangeText() {
        if (unitType == 0) {
            // e.g. "0-97 km/h" for the metric defaults; unit values other than 0 and 1 keep the
            // previous text.
            currSpeedRangeText = String.format("%s-%s km/h", minSpeed, maxSpeed);
        } else if (unitType == 1) {
            currSpeedRangeText = String.format("%s-%s MPH", minSpeed, maxSpeed);
        }
    }

    private String getCurrTipResultsText() {
        // Tip shown in speed mode: the current range followed by the acceleration-test label.
        return String.format("%s %s", currSpeedRangeText, getString(R.string.vehicle_accelertion_test));
    }

    @Override

    protected void onDestroy() {
        // Mirrors registerBroadcastReceiver in init; open dialogs are dismissed and the diagnosis
        // flag cleared before the base class runs.
        unregisterReceiver(mReceiver);
        MainUtils.sendDiagEventBusPost(false);
        if (editSpeedDialog != null) {
            editSpeedDialog.dismiss();
        }
        if (connectDialog != null) {
            connectDialog.dismiss();
        }
        if (readingDialog != null) {
            readingDialog.dismiss();
        }
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        DCAppUtils.cleanDc();
        ArtiApp.WITHIN_DIAGNOSE = false;
        LMS.getInstance().checkServerTime();
        LMS.getInstance().checkRefreshTokenTime();
        super.onDestroy();
    }

    @Override

    public void finish() {
        // Adapters are marked complete before finishing, and testing is turned off before the
        // timers and handler callbacks are stopped.
        perTestingMainDisAdapter.setComplete(distanceType);
        perTestingMainSpeedAdapter.setComplete();
        super.finish();
        canTesting = false;
        cancelTime();
        cancelTimeLong();
    }

    private void initDisTest() {
    }
}
