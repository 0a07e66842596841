/*
 * Runs one vehicle-diagnosis session. The diagnostic service pushes page beans through the
 * IDiagSetUI2View callback that startDiagnose installs on ConnectDiagService, and each page method
 * either swaps the content fragment, when its page key differs from mLastFragmentName, or hands
 * the bean to the fragment already shown. User answers go back as small JSON commands through
 * sendUiCmd to the static AIDL interface that initFragment takes from the service. EventBus
 * bundles keyed by TYPE fill the shared history record, the DTC list, the hidden-function items
 * and the log path map, and the pool tasks that read or persist these run under mDiagLock. Leaving
 * runs through showExitDialog, exitDiagnosisService or stopConnService, which stop the service,
 * clear static vehicle and FCA caches and finish; onDestroy then unregisters the receivers and
 * decides whether AutoVin data is sent back.
 */
package com.dorritro.diag.topscan.module.diagnose;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.guide.IGuideListener;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.module.diagnose.activetest.ActiveTestNewFragment;
import com.dorritro.diag.topscan.module.diagnose.coilreader.CoilReaderFragment;
import com.dorritro.diag.topscan.module.diagnose.ecuinfo.EcuInfoFragment;
import com.dorritro.diag.topscan.module.diagnose.fca.FcaFragment;
import com.dorritro.diag.topscan.module.diagnose.filedialog.FileDialogFragment;
import com.dorritro.diag.topscan.module.diagnose.freeze.FreezeFragment;
import com.dorritro.diag.topscan.module.diagnose.freqwave.FreqWaveFragment;
import com.dorritro.diag.topscan.module.diagnose.fuellevel.FuelLevelFragment;
import com.dorritro.diag.topscan.module.diagnose.gateway.GatewayHintShopFragment;
import com.dorritro.diag.topscan.module.diagnose.hidden.HiddenFragment;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.HidMenuFragment;
import com.dorritro.diag.topscan.module.diagnose.input.InputFragment;
import com.dorritro.diag.topscan.module.diagnose.list.ListFragment;
import com.dorritro.diag.topscan.module.diagnose.livedata.LiveDataFragment;
import com.dorritro.diag.topscan.module.diagnose.menu.MenuFragment;
import com.dorritro.diag.topscan.module.diagnose.minimsgbox.MiniMsgBoxDialog;
import com.dorritro.diag.topscan.module.diagnose.mininput.MinInputDialog;
import com.dorritro.diag.topscan.module.diagnose.msgbox.MsgBoxFragment;
import com.dorritro.diag.topscan.module.diagnose.msgbox.StdShowMsgBoxDsFragment;
import com.dorritro.diag.topscan.module.diagnose.msgbox.StdShowMsgBoxFragment;
import com.dorritro.diag.topscan.module.diagnose.msgbox.StdShowMsgBoxGroupFragment;
import com.dorritro.diag.topscan.module.diagnose.msgbox.StdShowMsgBoxPbFragment;
import com.dorritro.diag.topscan.module.diagnose.nastf.NastfDataUploadFragment;
import com.dorritro.diag.topscan.module.diagnose.picture.ArtiPictureFragment;
import com.dorritro.diag.topscan.module.diagnose.pop.PopupFragment;
import com.dorritro.diag.topscan.module.diagnose.report.ReportEditFragment;
import com.dorritro.diag.topscan.module.diagnose.report.ReportFragment;
import com.dorritro.diag.topscan.module.diagnose.system.SystemNewFragment;
import com.dorritro.diag.topscan.module.diagnose.trouble.TroubleFragment;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.module.diagnose.webview.WebViewsFragment;
import com.dorritro.diag.topscan.module.diagnose.wheelbrow.WheelBrowFragment;
import com.dorritro.diag.topscan.tab.bean.AdditionalInformationBean;
import com.dorritro.diag.topscan.utils.HistoricalEnterCarConverTool;
import com.dorritro.diag.topscan.widget.BottomBar;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.MenuPop;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HistoryHiddenItemBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import android.view.Gravity;
import android.view.View;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.diag.topscan.listener.IFragmentViewCallback;
import com.dorritro.diag.topscan.module.diagnose.floatdialog.FloatBottomSheet;
import com.dorritro.diag.topscan.tab.mall.MallActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.tool.DiagnoseToastTool;
import com.dorritro.diag.topscan.widget.DragBean;
import com.dorritro.diag.topscan.widget.DragFloatBannerTextView;
import com.dorritro.diagnose.IDiagSetUI2View;
import com.dorritro.diagnose.module.Constant;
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
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.geek.thread.GeekThreadPools;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.commons.util.DealSPUtils;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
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
import com.dorritro.diag.topscan.widget.TitleHolder;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiLiveData;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.FeedBackBean;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.google.gson.reflect.TypeToken;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.bean.nastf.NastfReportDataDB;
import com.dorritro.diag.topscan.utils.CommonHttpUtils;
import com.dorritro.diag.topscan.utils.MainUtils;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiNastfVsp;
import java.math.BigInteger;
import android.text.Editable;
import android.text.TextWatcher;
import androidx.activity.OnBackPressedCallback;
import com.blankj.utilcode.util.BarUtils;
import com.dorritro.commons.util.IniUtil;
import com.dorritro.diag.topscan.utils.DCAppUtils;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.diag.topscan.utils.HistoryRecordDiagUtils;
import com.dorritro.diag.topscan.utils.NetSoftUtils;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.module.bean.VciStateBean;
import com.dorritro.framework.AppUtil;
import com.dorritro.framework.LanguageUtil;
import androidx.fragment.app.Fragment;
import com.dorritro.upgrademodel.utils.VersionUtils;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.guide.GuideUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import android.app.Activity;
import com.blankj.utilcode.util.LogUtils;
import com.dorritro.diag.topscan.utils.RecentlyUtils;
import android.os.RemoteException;
import butterknife.OnClick;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.diag.topscan.tab.me.DeviceManagementActivity;
import com.dorritro.diag.topscan.utils.DiagnoseExitUtils;
import com.dorritro.diag.topscan.utils.FileUtils;
import com.dorritro.diag.topscan.utils.ScreenUtil;
import android.text.SpannableString;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.NastfReportDataDBDao;
import com.dorritro.diag.topscan.listener.ICommonListener;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.TryCountBean;
import com.dorritro.diag.topscan.utils.PopUtils;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CSoftMall;
import com.dorritro.lms.sdk.listener.ILoginFinishCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import java.util.Locale;

/**
 * Implements IDiagnoseTranslateListener through setTranslate and getTranslate, which keep the
 * translation state that the menu popup reflects, and IGuideListener through callBack, which
 * chains the exit guide after the diagnose guide. Much of the state it touches is static or lives
 * in Constants and DiagnoseUtil, so it outlives the instance; init resets the dialog flags and
 * clearAllData empties the cached vehicle values on every exit path.
 */
public class DiagnoseFragmentActivity extends BaseActivity implements IDiagnoseTranslateListener, IGuideListener {

    private static final String TAG = "DiagnoseFragmentActivity";
    /**
     * Intent extra keys. init and initData read the same keys as string literals, so renaming a
     * constant without the matching literal stops history replay and the TDARTS flag from being
     * read.
     */
    public static final String IS_HISTORY_RECORD = "IS_HISTORY_RECORD";
    public static final String HISTORY_RECORD_STRRECORD = "HISTORY_RECORD_STRRECORD";
    public static final String TDARTS = "TDARTS";

    /**
     * Request code for the mall page. showLockDialog, showClaimDialog and onActivityResult use the
     * literal 8888 instead of this constant, so the two must stay equal.
     */
    public static final int intent_mallact_requestCode = 8888;

    /**
     * Static so other classes and later instances see it. init resets it to false; a confirmed
     * exit, a push-message exit and the pay-success dialog set it to true. While it is true
     * setLogExit shows nothing, and the page methods that call dialogDismiss pass false.
     */
    public static boolean isForceQuitDianose;

    // 诊断主页面iService
    private static IDiagnoseAidlInterface mIDiagnoseAidlInterface;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.pb_load)
    ProgressBar mLoadView;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private int mNavBarHeight;
    @BindView(R.id.ll_diagnose_root)
    LinearLayout mLlRoot;
    /**
     * Container found in init; setFloatMini adds its floating banners here and the removal helpers
     * take them out again.
     */
    private ViewGroup diagMainContent; //主要承载fragment显示的界面
    /**
     * Trimmed text of etSearch, written by the text watcher and read later by myRunnable on the
     * handler.
     */
    private String mSearchContent;
    /**
     * Starts as an empty string rather than null, so the equals calls in myRunnable cannot throw.
     * Until a page name is recorded, a search reaches no page.
     */
    // Key of the fragment now shown, compared by string; some keys differ from the class name
    // ("SystemFragment", "StdShowFcaFragment", "CArtiWheelBrow", "CArtiFuelLevel", "NastfFragment").
    private String mLastFragmentName = "";

    @BindView(R.id.ll_diagnose_path)
    LinearLayout mLlDiagPath;
    @BindView(R.id.ll_system)
    LinearLayout mLlSystem;
    @BindView(R.id.elv_tree)
    ExpandableListView mMenuTree; // 菜单树
    @BindView(R.id.rl_no_search_data)
    RelativeLayout mRlNoSearchData;
    /**
     * Shows either the expiry reminder or the unconnected hint; click compares its text with the
     * unconnected string to decide whether to open the Bluetooth page.
     */
    @BindView(R.id.tv_disconnect_hint)
    TextView mTvDisconnectHint; // 断开提示
    private StdShowMsgBoxPbFragment mStdShowMsgBoxPbFragment;

    /**
     * Created in initView and handed to every fragment, so all pages share one bar and its vehicle
     * bean; recVehicleInfo TYPE 3 and initReportBean read that bean back, and onDestroy drops the
     * reference.
     */
    private BottomBar mBottomBar; // 声明一次，共享数据
    /**
     * Last popup built by showMenuPop; setTranslate dismisses it or clears its translated mark
     * while it is showing.
     */
    private MenuPop menuPop;
    private MsgBoxFragment mMsgBoxFragment;
    private StdShowMsgBoxFragment mStdShowMsgBoxFragment;// 采用字符串的标准库弹窗框
    /**
     * Exit confirmation from diagnoseForceQuit; the popup's dismiss callback sets it back to null,
     * and onDestroy dismisses it if it is still set.
     */
    private CommonDialog mExitDiaglog;
    private MenuFragment mMenuFragment;
    /**
     * mLockCommonDialog and mNewLockCommonDialog let the two showLockDialog variants refuse to
     * open a second copy while one is showing.
     */
    private CommonDialog mLockCommonDialog;
    private CommonDialog mNewLockCommonDialog;
    private CommonDialog mPaySuccessDialog;
    private WebViewsFragment mWebViewsFragment;
    private ArtiPictureFragment mArtiPictureFragment;
    private EcuInfoFragment mEcuInfoFragment;
    private ActiveTestNewFragment mActiveTestFragment;
    private FcaFragment mFcaFragment;
    private FreqWaveFragment mfreqWaveFragment;
    private TroubleFragment mTroubleFragment;
    private FreezeFragment mFreezeFragment;
    private LiveDataFragment mLiveDataFragment;
    private HiddenFragment mHiddenFragment;
    private ListFragment mListFragment;
    private HidMenuFragment mHidMenuFragment;
    private StdShowMsgBoxDsFragment mStdShowMsgBoxDsFragment;
    private StdShowMsgBoxGroupFragment mStdShowMsgBoxGroupFragment;
    private ReportFragment mReportFragment;
    private SystemNewFragment mSystemFragment;
    private InputFragment mInputFragment;
    private FileDialogFragment mFileDialogFragment;
    private PopupFragment mPopupFragment;
    private WheelBrowFragment mWheelBrowFragment;
    private ReportEditFragment mReportEditFragment;
    /**
     * The two mini boxes are kept apart: setMiniMsgBoxUI drops the std one, setStdMiniMsgBoxUI
     * drops the normal one, and most full-page methods dismiss and null both, so the next mini box
     * builds a fresh dialog.
     */
    private MiniMsgBoxDialog mMiniMsgBoxDialog;// 迷你弹窗
    private MiniMsgBoxDialog mStdMiniMsgBoxDialog;// 标准库消息框
    /**
     * Replaced by a new dialog on each setMinInput; public so other classes can reach the one
     * currently shown.
     */
    public MinInputDialog mMiniInputDialog;
    private GatewayHintShopFragment mGatewayHintShopFragment;
    private FuelLevelFragment mFuelLevelFragment;
    private CoilReaderFragment mCoilReaderFragment;
    private NastfDataUploadFragment mNastfDataUploadFragment;

    /**
     * Action of the last bean; sendCmdJson(int) sends it, and it starts empty so a command sent
     * before any bean carries an empty action.
     */
    private String mAction = "";

    /**
     * Server record of this vehicle's software, found in initData; null when the server list has
     * no entry, in which case isOverdue returns false and getRecordsBean builds a fallback record.
     */
    private VehicleSoftBean.Records mRecordsBean;

    /**
     * Class tag of the last bean; the back callback, handleUMevent and diagnoseForceQuit branch on
     * it, and onDestroy sets it to null.
     */
    private String mClazz = "";
    private boolean isExit = false;
    /**
     * Set by TYPE 15; sendAutoVin sends an empty list while it is false and the stored lists once
     * it is true.
     */
    private boolean mHaveAutoData = false;
    /**
     * Filled only from the TYPE 15 bundle; the name and soft code lists are read only when
     * mAutovinNewMethod is true.
     */
    private ArrayList<String> mAutovin_list; // 接收 AutoVin 选择软件 名字列表 和 软件ID 列表
    private ArrayList<String> mAutovin_name;
    private ArrayList<String> mAutovin_softcode;
    /**
     * From TYPE 33. A value of 1 makes onDestroy call sendAutoVin for any vehicle and keeps
     * exitDiagnosisService and onDestroy from posting EXIT_DIAGNOSE.
     */
    private int mCurVehSupport; // 接收 本次诊断版本支持 功能块 数量
    private boolean mAutovinNewMethod; // 接收 AutoVin 是否使用新方式
    /**
     * Read from the down_type extra. A value of 1 lets networkReceiver queue the offline Nastf
     * upload, 1 or 2 shows the tdarts icon, and the value is passed on to the mall page, the log
     * helpers and the history record.
     */
    public int downType = 0; //诊断界面下载类型（接收软件类型）; 2 skips saving the vehicle to the recent list
    /**
     * Set together from the TYPE 36 bundle, each one an empty string when its key is missing.
     */
    public String mAdas_sys; // 接收 ADAS 更新软件相关属性
    public String mAdas_model;
    public String mAdas_year;
    public String mAdas_mark;
    /**
     * Created by initAdditionalInformationBean and also published on ConnectDiagService;
     * updateLogParams does nothing while it is null.
     */
    public AdditionalInformationBean additionalInformationBean;
    /**
     * Long form of the diagnostic mask of the FunctionBean matched to maintain; stays null when no
     * bean matches, and in this class it is only logged.
     */
    private Long maintainValue;
    /**
     * TDARTS extra; 1 makes initView report the VCI state as Bluetooth type 2, which setVciState
     * draws on the tdarts icon instead of the main VCI icon.
     */
    private int t_darts = 0;
    /**
     * True when the session replays a history record; initData then sends the record string as a
     * TYPE 22 bundle.
     */
    private boolean mIs_history_record;
    private String mainName = "";
    private String mainVersion = "";

    /**
     * 是否处于翻译状态
     */

    public int isTranslate = 0;

    @BindView(R.id.tv_system_progress_count)
    TextView mTvSystemProgressCount;
    @BindView(R.id.tv_system_progress_title)
    TextView mTvSystemProgress;
    @BindView(R.id.tv_system_trouble_title)
    TextView mTvSystemTrouble;
    @BindView(R.id.tv_system_trouble_count)
    TextView mTvSystemTroubleCount;
    /**
     * Shows the name, version and VIN line built by setVinInfo.
     */
    @BindView(R.id.tv_diag_history)
    TextView mTvHistory;
    // id, clazz and action of the last bean shown; replies (e.g. the mini input result) are built from them.
    private int mId = 0;
    /**
     * Rebuilt by setHistoryRecordDaigBeanData in initData and again on each TYPE 23 bundle, so
     * later DTC, mileage, make and model, engine and hidden-function updates go into the record of
     * the latest system entry. Its fields are changed on the main thread and written out by
     * insertHistoryDiagnoseDB on a pool thread.
     */
    private HistoryRecordDiagBean mHistoryRecordDiagBean; // 诊断记录信息
    /**
     * Also looked up by DiagUtils for maintainValue, and used for the entry type sent with the
     * in-car record.
     */
    private String maintain = ""; // 通过广播，诊断模块传递过来的数据（如 保养信息）
    /**
     * Taken from the server record when one exists, else read from the local Diag.ini by
     * getIniSoftCode; when empty, TYPE 23 skips the server save.
     */
    private String softCode = ""; // 当前车SoftCode
    /**
     * Static; true only while getTryCountAfterLogin waits for its reply, during which the page
     * methods pass false to dialogDismiss.
     */
    public static boolean isUseingLoading = false;
    /**
     * History record string from the HISTORY_RECORD_STRRECORD extra, read only when
     * mIs_history_record is set.
     */
    private String strRecord;
    /**
     * PublicSW version from the std info with every V removed, e.g. V1.62 becomes 1.62;
     * setVciState compares it with 1.59 and returns early when it is empty.
     */
    private String mStdInfo;
    /**
     * Serial from DBUtils.getSn(downType); when empty, initData does not start the diagnosis log
     * and eixtDiagUpLog returns at once.
     */
    private String sn;
    /**
     * Set when the VCI is bound or changed during the session and not reset in this class, so
     * every onResume after that calls setLogExit.
     */
    private boolean hasChangeSN;
    /**
     * True between the screen-off and screen-on broadcasts; passed to ListFragment with each list
     * bean.
     */
    private boolean isScreenBreathing = false;
    /**
     * A LinkedHashMap keeps its entries in insertion order, so iterating it yields the oldest key
     * first.
     */
    //新增日志上报数据保存记录相关
    private LinkedHashMap<Long, String> saveLogMap = new LinkedHashMap<>();

    /**
     * Taken from LMS isAutoAuthNa() == 1 in init and passed to the gateway and FCA fragments when
     * they are built.
     */
    private boolean isNorthAmerica = false;
    /**
     * Example: with 50, setVehicleInfo drops the oldest path before storing the 51st, and
     * updateLogParams trims any copy larger than 50 to its newest 50.
     */
    private int logSize = 50; //日志上报时的组包数量; older path entries beyond it are left out of an upload
    /**
     * From the VEHICLES extra; many methods call its getters without a null check, so the activity
     * expects that extra to be present.
     */
    private VehicleInfoBean vehicleInfoBean; // 车辆信息
    /**
     * Each entry is the JSON of one DTCInfoBean, at most one per system name; TYPE 23 empties it,
     * and the list's toString becomes mStDtcReportItemEx.
     */
    private List<String> history_dtc_items = new ArrayList<>(); // 记录当前诊断Vin所有故障码

    /**
     * 广播
     */

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Only the history upload is debounced: a second STOP broadcast 1500 ms after the first
        // skips the upload, one 2500 ms after uploads again, but both still reach showExitDialog.
        // lastUploadTime moves only when an upload runs.
        private static final long DEBOUNCE_INTERVAL = 2000; // 2秒去抖
        private long lastUploadTime = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LLog.d("bcf", "DiagnoseFragmentActivity--action=" + action);
            // Registered by registerBroadcastReceiver for the two in-app actions and for screen
            // off and on; an intent without an action is ignored.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case Intent.ACTION_SCREEN_OFF:  //变黑
                    isScreenBreathing = true;
                    Log.d("aaa", "屏幕关闭，变黑");
                    break;
                case Intent.ACTION_SCREEN_ON://变亮
                    isScreenBreathing = false;
                    Log.d("aaa", "屏幕开启，变亮");
                    break;


                // The upload runs before the destroyed check, so it happens even while the
                // activity is already closing.
                case "STOP_DIAGNOSE_SERVICE":
                    if (System.currentTimeMillis() - lastUploadTime > DEBOUNCE_INTERVAL) {
                        HistoricalEnterCarConverTool.uploadHistoricalRecord();
                        lastUploadTime = System.currentTimeMillis();
                    }
                    // The exit dialog is not shown once the activity is finishing or destroyed.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    LLog.w("bcf", "DiagnoseFragmentActivity--STOP_DIAGNOSE_SERVICE");
                    showExitDialog();
                    break;
                // Uploads the exit log on a pool thread; see eixtDiagUpLog.
                case "DIAGNOSE_LOG_UPLOAD":

                    eixtDiagUpLog();
                    break;

            }

        }

    };

    // 将搜索内容交给当前显示的页面
    Runnable myRunnable = ()->{
                    LLog.w("bcf", "DiagnoseFragmentActivity--mSearchMenu="+mSearchContent+"--ThreadName="+Thread.currentThread().getName());

        // myRunnable is posted on mHandler by searchListByKey. Only the menu, live data, list and
        // hidden menu pages take a search; any other page key leaves the text unused. The null
        // checks cover a field that was cleared by clearFragment or never built.
        if (mLastFragmentName.equals("MenuFragment")) {
            if (mMenuFragment != null) {
                mMenuFragment.updateSearch(mSearchContent);
            }
        } else if (mLastFragmentName.equals("LiveDataFragment")) {
            if (mLiveDataFragment != null) {
                mLiveDataFragment.search(mSearchContent);
            }
        } else if (mLastFragmentName.equals("ListFragment")) {
            if (mListFragment != null) {
                mListFragment.updateSearch(mSearchContent);
            }
        } else if (mLastFragmentName.equals("HidMenuFragment")) {
            if (mHidMenuFragment != null) {
                mHidMenuFragment.updateSearch(mSearchContent);
            }
        }
    };

    /**
     * Last foreground state sent to the std library; setVciState compares it with
     * ArtiApp.isForeground so only changes are sent.
     */
    private boolean isForeground;

    /**
     * Serialises the pool tasks updateLogParams, setVehicleInfo and insertHistoryDiagnoseDB, so
     * saveLogMap is not copied while another task adds to it and history writes do not interleave.
     */
    private final Object mDiagLock = new Object();

    /**
     * Keyed by the hidden function name from TYPE 47; after every TYPE 47 bundle the whole map is
     * stored as JSON in the history record.
     */
    private HashMap<String, HistoryHiddenItemBean> mHiddenItemBeanHashMap = new HashMap<>();

    /**
     * Function type from TYPE 48, -1 until then; NastfDataUploadFragment receives it only when it
     * is first built.
     */
    private int nastfFunctionType = -1;
    // server timestamp -> NASTF function type; handed to the NASTF fragment with each data set, then emptied.
    private HashMap<Long, Integer> onLineNastfData = new HashMap<>();

    /**
     * Inside iDiagSetUI2View this name refers to the anonymous class's own map of the same name,
     * not to this field.
     */
    //悬浮窗 id 与对应视图，按加入顺序保存
    private final LinkedHashMap<Integer, TextView> mFloatMiniLimitMap = new LinkedHashMap<>();

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started. The result is not inspected: any return from the mall, even a
     * cancel, sends the subscription-changed command.
     */
    ActivityResultLauncher<Intent> hiddenMallLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        hiddenMallRespone();
    });

    /**
     * Callback the diagnostic service calls to show each page; startDiagnose stores it on
     * ConnectDiagService. The fields below hold the floating-banner state and are private to this
     * object.
     */
    IDiagSetUI2View iDiagSetUI2View = new IDiagSetUI2View() {

        // Bottom sheet opened by tapping a floating banner; its destroy listener resets this to
        // null, and setFloatMini refreshes its list while it is showing.
        private FloatBottomSheet floatBottomSheet = null;

        // Latest bean for each live float id, in first-seen order; a delete removes the id, and
        // the bottom sheet lists its visible entries.
        private LinkedHashMap<Integer, FloatMiniBean> floatMiniBeanLinkedHashMap = new LinkedHashMap<>();

        // enable value of the previous setFloatMini call; since it starts at 0, the first bean
        // with enable 1 counts as a change and rebuilds the banners.
        private int floatEnable = 0;

        // With enable 1 a single combined banner sits under key -1; otherwise each id has its own
        // banner, at most five.
        private final LinkedHashMap<Integer, DragFloatBannerTextView> mFloatMiniLimitMap = new LinkedHashMap<>();

        // Slot number, from 1 upward, of each id that owns a banner; createDragView turns it into
        // a bottom margin and removal frees it.
        private final LinkedHashMap<Integer, Integer> floatMiniCreatePosition = new LinkedHashMap<>();

        // Write position for the lambda in addFloatViewPosition, kept as a field because a lambda
        // cannot change a local variable.
        private int floatIndex = 0;

        // Items saved by removeAllDragView(false) when the enable mode flips; used to rebuild the
        // banners in the new mode and cleared at the end of every setFloatMini.
        private List<DragBean> tmpDragBean = new ArrayList<>();

        // Pattern shared by the page methods: drop both mini boxes, hide the spinner, record id,
        // clazz and action for later replies, then either build a new fragment or update the one
        // shown. A new fragment gets the bean only through its viewHint callback, with true; a
        // page already shown gets it at once with false. Comparing mLastFragmentName keeps a
        // stream of menu beans on one fragment instead of rebuilding it each time.
        @Override
        public void setMenuUI(MenuBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            // clearFragment runs before the key changes; it nulls most page fields but not
            // mMenuFragment, which is replaced right below.
            if (!mLastFragmentName.equals("MenuFragment")) {
                LLog.w("bcf--", "setMenuUI1");
                clearFragment();

                mLastFragmentName = "MenuFragment";
                mMenuFragment = MenuFragment.newInstance(mIDiagnoseAidlInterface);
                mMenuFragment.setTitleHolder(mTitleHolder);
                mMenuFragment.setCurrentFragment(mLastFragmentName);
                mMenuFragment.setBottomBar(mBottomBar);

                mMenuFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mMenuFragment.setDiagnoseData(bean, true);
                    }
                });
                // Announced only when the page is first shown, so updates of an open menu are not
                // read out again.
                AccessibilityUtils.INSTANCE.announceForAccessibility(getWindow().getDecorView(), bean.title);
                addFragmentStack(mMenuFragment);
            } else {
                LLog.w("bcf--", "setMenuUI2");
                mMenuFragment.setDiagnoseData(bean, false);
            }

            // Each page method calls this with false, hiding the system progress row.
            isCurrentSystem(false);
        }

        // Same flow as setMenuUI for the report page; its setDiagnoseData takes only the bean, so
        // new and updated pages get the same call.
        @Override
        public void setReportUI(ReportBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;

            if (!mLastFragmentName.equals("ReportFragment")) {
                clearFragment();
                mLastFragmentName = "ReportFragment";
                mReportFragment = ReportFragment.newInstance(mIDiagnoseAidlInterface);
                mReportFragment.setTitleHolder(mTitleHolder);
                mReportFragment.setBottomBar(mBottomBar);
                mReportFragment.setCurrentFragment(mLastFragmentName);
                mReportFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mReportFragment.setDiagnoseData(bean);
                    }
                });

                addFragmentStack(mReportFragment);
            } else {
                mReportFragment.setDiagnoseData(bean);
            }

            isCurrentSystem(false);
        }

        // Same flow as setMenuUI for the ECU information page.
        @Override
        public void setEcuinfoUI(EcuInfoBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("EcuInfoFragment")) {
                clearFragment();
                mLastFragmentName = "EcuInfoFragment";
                mEcuInfoFragment = EcuInfoFragment.newInstance(mIDiagnoseAidlInterface);
                mEcuInfoFragment.setTitleHolder(mTitleHolder);
                mEcuInfoFragment.setBottomBar(mBottomBar);

                mEcuInfoFragment.setCurrentFragment(mLastFragmentName);
                mEcuInfoFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mEcuInfoFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mEcuInfoFragment);
            } else {
                mEcuInfoFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        // Same flow for the file dialog page; setDiagnoseData takes only the bean.
        @Override
        public void setFileDialogUI(FileDialogBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("FileDialogFragment")) {
                clearFragment();
                mLastFragmentName = "FileDialogFragment";
                mFileDialogFragment = FileDialogFragment.newInstance(mIDiagnoseAidlInterface);
                mFileDialogFragment.setTitleHolder(mTitleHolder);
                mFileDialogFragment.setBottomBar(mBottomBar);
                mFileDialogFragment.setCurrentFragment(mLastFragmentName);
                mFileDialogFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mFileDialogFragment.setDiagnoseData(bean);
                    }
                });
                addFragmentStack(mFileDialogFragment);
            } else {
                mFileDialogFragment.setDiagnoseData(bean);
            }

            isCurrentSystem(false);
        }

        // Freeze-frame page. The flag is reversed here: the new fragment gets false through
        // viewHint and an update gets true. The spinner is not hidden.
        @Override
        public void setFreezeUI(FreezeBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;

            if (!mLastFragmentName.equals("FreezeFragment")) {
                clearFragment();
                mLastFragmentName = "FreezeFragment";
                mFreezeFragment = FreezeFragment.newInstance(mIDiagnoseAidlInterface);
                mFreezeFragment.setTitleHolder(mTitleHolder);
                mFreezeFragment.setBottomBar(mBottomBar);
                mFreezeFragment.setCurrentFragment(mLastFragmentName);
                mFreezeFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mFreezeFragment.setDiagnoseData(bean, false);
                    }
                });

                addFragmentStack(mFreezeFragment);
            } else {
                mFreezeFragment.setDiagnoseData(bean, true);
            }

            isCurrentSystem(false);
        }

        // Active test page; the spinner mLoadView is left as it is, unlike the menu page.
        @Override
        public void setActiveUI(ActiveBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("ActiveTestNewFragment")) {
                clearFragment();
                mLastFragmentName = "ActiveTestNewFragment";
                mActiveTestFragment = ActiveTestNewFragment.newInstance(mIDiagnoseAidlInterface);
                mActiveTestFragment.setTitleHolder(mTitleHolder);
                mActiveTestFragment.setBottomBar(mBottomBar);
                mActiveTestFragment.setCurrentFragment(mLastFragmentName);

                mActiveTestFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mActiveTestFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mActiveTestFragment);
            } else {
                mActiveTestFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        // Same flow as setMenuUI for the input page.
        @Override
        public void setInputUI(InputBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("InputFragment")) {
                clearFragment();
                mLastFragmentName = "InputFragment";
                mInputFragment = InputFragment.newInstance(mIDiagnoseAidlInterface);
                mInputFragment.setTitleHolder(mTitleHolder);
                mInputFragment.setBottomBar(mBottomBar);
                mInputFragment.setCurrentFragment(mLastFragmentName);
                mInputFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mInputFragment.setDiagnoseData(bean, true);
                    }
                });


                addFragmentStack(mInputFragment);
            } else {
                mInputFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        // The update branch also requires mListFragment to be set, so a list bean after
        // goToFcaLogin, which clears the field without changing the key, builds a new page. Both
        // paths pass the screen-off flag.
        @Override
        public void setListUI(ListBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (mLastFragmentName.equals("ListFragment") && mListFragment != null) {
                mListFragment.setDiagnoseData(bean, false, isScreenBreathing);
            } else {
                clearFragment();
                mLastFragmentName = "ListFragment";
                mListFragment = ListFragment.newInstance(mIDiagnoseAidlInterface);
                mListFragment.setTitleHolder(mTitleHolder);
                mListFragment.setBottomBar(mBottomBar);
                mListFragment.setCurrentFragment(mLastFragmentName);
                mListFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mListFragment.setDiagnoseData(bean, true, isScreenBreathing);
                    }
                });
                AccessibilityUtils.INSTANCE.announceForAccessibility(getWindow().getDecorView(), bean.title);
                addFragmentStack(mListFragment);
            }

            isCurrentSystem(false);
        }

        // Web page; the spinner is left as it is.
        @Override
        public void setWebUI(WebBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("WebViewsFragment")) {
                clearFragment();
                mLastFragmentName = "WebViewsFragment";
                mWebViewsFragment = WebViewsFragment.newInstance(mIDiagnoseAidlInterface);

                mWebViewsFragment.setTitleHolder(mTitleHolder);
                mWebViewsFragment.setBottomBar(mBottomBar);

                mWebViewsFragment.setCurrentFragment(mLastFragmentName);
                mWebViewsFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mWebViewsFragment.setDiagnoseData(bean);
                    }
                });
                addFragmentStack(mWebViewsFragment);
            } else {
                mWebViewsFragment.setDiagnoseData(bean);
            }

            isCurrentSystem(false);
        }

        // Trouble-code page; its key is one of the two for which setVciState may show the expiry
        // reminder.
        @Override
        public void setTroubleUI(TroubleBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("TroubleFragment")) {
                clearFragment();
                mLastFragmentName = "TroubleFragment";
                mTroubleFragment = TroubleFragment.newInstance(mIDiagnoseAidlInterface);

                mTroubleFragment.setTitleHolder(mTitleHolder);
                mTroubleFragment.setBottomBar(mBottomBar);
                mTroubleFragment.setCurrentFragment(mLastFragmentName);
                mTroubleFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistory) {
                        mTroubleFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mTroubleFragment);
            } else {
                mTroubleFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        // Std message box page. Besides the usual flow it empties the title search box and hides
        // the no-data view, so text left from a searchable page does not stay on screen.
        @Override
        public void setStdMsgBoxUI(StdMsgBoxBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("StdShowMsgBoxFragment")) {
                LLog.w("bcf--", "setStdMsgBoxUI1");
                clearFragment();
                mLastFragmentName = "StdShowMsgBoxFragment";
                mStdShowMsgBoxFragment = StdShowMsgBoxFragment.newInstance(mIDiagnoseAidlInterface);

                mStdShowMsgBoxFragment.setTitleHolder(mTitleHolder);
                mStdShowMsgBoxFragment.setBottomBar(mBottomBar);
                mStdShowMsgBoxFragment.setCurrentFragment(mLastFragmentName);
                mStdShowMsgBoxFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mStdShowMsgBoxFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mStdShowMsgBoxFragment);
            } else {
                LLog.w("bcf--", "setStdMsgBoxUI2");
                mStdShowMsgBoxFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
            mTitleHolder.mEtSearch.setText("");
            showNoDataView(false);
        }

        // Same flow as setMenuUI for the message box page.
        @Override
        public void setMsgBoxUI(MsgBoxBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("MsgBoxFragment")) {
                clearFragment();
                mLastFragmentName = "MsgBoxFragment";
                mMsgBoxFragment = MsgBoxFragment.newInstance(mIDiagnoseAidlInterface);

                mMsgBoxFragment.setTitleHolder(mTitleHolder);
                mMsgBoxFragment.setBottomBar(mBottomBar);
                mMsgBoxFragment.setCurrentFragment(mLastFragmentName);
                mMsgBoxFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mMsgBoxFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mMsgBoxFragment);
            } else {
                mMsgBoxFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        // Grouped std message box. mId, mClazz and mAction are not updated, so back presses and
        // replies carry the values of the previous bean.
        @Override
        public void setMsgBoxGroup(StdMsgBoxGroupBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            if (!mLastFragmentName.equals("StdShowMsgBoxGroupFragment")) {
                clearFragment();
                mLastFragmentName = "StdShowMsgBoxGroupFragment";
                mStdShowMsgBoxGroupFragment = StdShowMsgBoxGroupFragment.newInstance(mIDiagnoseAidlInterface);
                mStdShowMsgBoxGroupFragment.setTitleHolder(mTitleHolder);
                mStdShowMsgBoxGroupFragment.setBottomBar(mBottomBar);
                mStdShowMsgBoxGroupFragment.setCurrentFragment(mLastFragmentName);
                mStdShowMsgBoxGroupFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mStdShowMsgBoxGroupFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mStdShowMsgBoxGroupFragment);
            } else {
                mStdShowMsgBoxGroupFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        // Same as setMsgBoxGroup for the Ds variant; mId, mClazz and mAction also stay as they
        // were.
        @Override
        public void setMsgBoxDs(StdMsgBoxDsBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            if (!mLastFragmentName.equals("StdShowMsgBoxDsFragment")) {
                clearFragment();
                mLastFragmentName = "StdShowMsgBoxDsFragment";
                mStdShowMsgBoxDsFragment = StdShowMsgBoxDsFragment.newInstance(mIDiagnoseAidlInterface);
                mStdShowMsgBoxDsFragment.setTitleHolder(mTitleHolder);
                mStdShowMsgBoxDsFragment.setBottomBar(mBottomBar);
                mStdShowMsgBoxDsFragment.setCurrentFragment(mLastFragmentName);

                mStdShowMsgBoxDsFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mStdShowMsgBoxDsFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mStdShowMsgBoxDsFragment);
            } else {
                mStdShowMsgBoxDsFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        // Progress-bar message box. It neither calls dialogDismiss nor hides the spinner, and the
        // new fragment is given no current-fragment name.
        @Override
        public void setMsgBoxPb(StdMsgBoxPbBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("StdShowMsgBoxPbFragment")) {
                clearFragment();
                mLastFragmentName = "StdShowMsgBoxPbFragment";
                mStdShowMsgBoxPbFragment = StdShowMsgBoxPbFragment.newInstance(mIDiagnoseAidlInterface);
                mStdShowMsgBoxPbFragment.setTitleHolder(mTitleHolder);
                mStdShowMsgBoxPbFragment.setBottomBar(mBottomBar);

                mStdShowMsgBoxPbFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mStdShowMsgBoxPbFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mStdShowMsgBoxPbFragment);
            } else {
                mStdShowMsgBoxPbFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        // System scan page under the key SystemFragment, while setTranslateBtn and returnType
        // match its class name SystemNewFragment. The flag is reversed as in setFreezeUI, and
        // isCurrentSystem is not called, so the system row keeps its visibility.
        @Override
        public void setSystemUI(SystemBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("SystemFragment")) {
                clearFragment();
                mLastFragmentName = "SystemFragment";
                mSystemFragment = SystemNewFragment.newInstance(mIDiagnoseAidlInterface);
                mSystemFragment.setTitleHolder(mTitleHolder);
                mSystemFragment.setBottomBar(mBottomBar);
                mSystemFragment.setCurrentFragment(mLastFragmentName);
                mSystemFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mSystemFragment.setDiagnoseData(bean, false);
                    }
                });
                addFragmentStack(mSystemFragment);
            } else {
                mSystemFragment.setDiagnoseData(bean, true);
            }
        }

        // Live data page; its no-data callback is tied to showNoDataView.
        @Override
        public void setLiveDataUI(LiveDataBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }

            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("LiveDataFragment")) {
                // Clearing fires the text watcher, which posts myRunnable with no delay; it runs
                // after this method returns, when the key is already LiveDataFragment, so the new
                // page receives an empty search.
                if (etSearch.getText().length() > 0) {
                    etSearch.setText("");
                }
                clearFragment();

                mLastFragmentName = "LiveDataFragment";
                mLiveDataFragment = LiveDataFragment.newInstance(mIDiagnoseAidlInterface);
                mLiveDataFragment.setTitleHolder(mTitleHolder);
                mLiveDataFragment.setBottomBar(mBottomBar);
                mLiveDataFragment.setCurrentFragment(mLastFragmentName);

                mLiveDataFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mLiveDataFragment.setDiagnoseData(bean, true);
                    }
                });
                mLiveDataFragment.setOnShowNoDataView(new LiveDataFragment.OnShowNoDataListener() {
                    @Override
                    public void show(boolean isShow) {
                        showNoDataView(isShow);
                    }
                });
                addFragmentStack(mLiveDataFragment);
            } else {
                mLiveDataFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        // Report editor page; initReportBean fills the vehicle name, version and VIN from the
        // bottom bar before the bean is stored or shown.
        @Override
        public void setReportToUI(ReportJsonBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            initReportBean(bean);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;

            if (!mLastFragmentName.equals("ReportEditFragment")) {
                clearFragment();
                mLastFragmentName = "ReportEditFragment";
                mReportEditFragment = ReportEditFragment.newInstance(mIDiagnoseAidlInterface);
                mReportEditFragment.setTitleHolder(mTitleHolder);
                mReportEditFragment.setBottomBar(mBottomBar);

                mReportEditFragment.setCurrentFragment(mLastFragmentName);
                mReportEditFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mReportEditFragment.setDiagnoseData(bean);
                    }
                });
                addFragmentStack(mReportEditFragment);
            } else {
                mReportEditFragment.setDiagnoseData(bean);
            }

            isCurrentSystem(false);
        }

        // Frequency wave page; setDiagnoseData takes only the bean.
        @Override
        public void setFreqWaveDataUI(FreqWaveBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;

            if (!mLastFragmentName.equals("FreqWaveFragment")) {
                clearFragment();
                mLastFragmentName = "FreqWaveFragment";
                mfreqWaveFragment = FreqWaveFragment.newInstance(mIDiagnoseAidlInterface);
                mfreqWaveFragment.setTitleHolder(mTitleHolder);
                mfreqWaveFragment.setBottomBar(mBottomBar);
                mfreqWaveFragment.setCurrentFragment(mLastFragmentName);
                mfreqWaveFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mfreqWaveFragment.setDiagnoseData(bean);
                    }
                });
                addFragmentStack(mfreqWaveFragment);
            } else {
                mfreqWaveFragment.setDiagnoseData(bean);
            }

            isCurrentSystem(false);
        }

        // Std mini box shown as a dialog above the current page, so the content fragment and its
        // key stay as they are. The bean's clazz and action are overwritten with StdMiniMsgBox and
        // Show and mClazz follows; mId is not changed. An existing std dialog is reused and given
        // the new bean.
        @Override
        public void setStdMiniMsgBoxUI(MiniMsgBoxBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            mClazz = "StdMiniMsgBox";
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            bean.clazz = mClazz;
            bean.action = "Show";
            if (mStdMiniMsgBoxDialog == null) {
                mStdMiniMsgBoxDialog = new MiniMsgBoxDialog(mContext, bean, mIDiagnoseAidlInterface, "std");
            }
            mStdMiniMsgBoxDialog.setData(bean);
            mStdMiniMsgBoxDialog.show();
        }

        // Normal mini box; like the std one it keeps the current page and reuses its dialog, and
        // only mClazz is taken from the bean.
        @Override
        public void setMiniMsgBoxUI(MiniMsgBoxBean bean) {
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            if (mMiniMsgBoxDialog == null) {
                mMiniMsgBoxDialog = new MiniMsgBoxDialog(mContext, bean, mIDiagnoseAidlInterface, "normal");
            }
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mClazz = bean.clazz;
            mMiniMsgBoxDialog.setData(bean);
            mMiniMsgBoxDialog.show();
        }

        // Popup page; its key is the other one for which setVciState may show the expiry reminder.
        @Override
        public void setPopupUI(PopupBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;

            if (!mLastFragmentName.equals("PopupFragment")) {
                clearFragment();
                mLastFragmentName = "PopupFragment";
                mPopupFragment = PopupFragment.newInstance(mIDiagnoseAidlInterface);
                mPopupFragment.setTitleHolder(mTitleHolder);
                mPopupFragment.setBottomBar(mBottomBar);
                mPopupFragment.setCurrentFragment(mLastFragmentName);
                mPopupFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mPopupFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mPopupFragment);
            } else {
                mPopupFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        // Coil reader page; only mClazz is taken from the bean, and open mini boxes are left
        // alone.
        @Override
        public void setCoilReader(CArtiCoilReaderBean bean) {
            LLog.d("bcf", "CoilReaderFragment\u521b\u5efa");
            mClazz = bean.clazz;
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            if (!mLastFragmentName.equals("CoilReaderFragment")) {
                clearFragment();
                mLastFragmentName = "CoilReaderFragment";
                mCoilReaderFragment = CoilReaderFragment.newInstance(mIDiagnoseAidlInterface);
                mCoilReaderFragment.setTitleHolder(mTitleHolder);
                mCoilReaderFragment.setBottomBar(mBottomBar);
                mCoilReaderFragment.setCurrentFragment(mLastFragmentName);
                mCoilReaderFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mCoilReaderFragment.setDiagnoseData(bean);
                    }
                });
                addFragmentStack(mCoilReaderFragment);
            } else {
                mCoilReaderFragment.setDiagnoseData(bean);
            }
            isCurrentSystem(false);
        }

        // Picture page; open mini boxes are left alone and isCurrentSystem is not called.
        @Override
        public void setAtriPicture(ArtiPictureBean bean) {
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            if (!mLastFragmentName.equals("ArtiPictureFragment")) {
                clearFragment();
                mLastFragmentName = "ArtiPictureFragment";
                mArtiPictureFragment = ArtiPictureFragment.newInstance(mIDiagnoseAidlInterface);
                mArtiPictureFragment.setTitleHolder(mTitleHolder);
                mArtiPictureFragment.setBottomBar(mBottomBar);
                mArtiPictureFragment.setCurrentFragment(mLastFragmentName);
                mArtiPictureFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mArtiPictureFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mArtiPictureFragment);
            } else {
                mArtiPictureFragment.setDiagnoseData(bean, false);
            }
        }

        // Key StdShowFcaFragment, but the page shown is GatewayHintShopFragment, built with the
        // North America flag and no current-fragment name. sendVciStatusToFragment later routes
        // the VCI state to it.
        @Override
        public void setFca(FcaBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("StdShowFcaFragment")) {
                clearFragment();
                mLastFragmentName = "StdShowFcaFragment";
                mGatewayHintShopFragment = GatewayHintShopFragment.newInstance(mIDiagnoseAidlInterface);
                mGatewayHintShopFragment.setTitleHolder(mTitleHolder);
                mGatewayHintShopFragment.setBottomBar(mBottomBar);
                mGatewayHintShopFragment.setIsNorthAmerica(isNorthAmerica);
                mGatewayHintShopFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mGatewayHintShopFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mGatewayHintShopFragment);
            } else {
                mGatewayHintShopFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        // Only closes the loading dialog; nothing is shown for this bean.
        @Override
        public void setObdReview(ObdReviewBean bean) {
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
        }

        // Wheel page under the key CArtiWheelBrow rather than its class name.
        @Override
        public void setWheelBrow(WheelBrowBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("CArtiWheelBrow")) {
                clearFragment();
                mLastFragmentName = "CArtiWheelBrow";
                mWheelBrowFragment = WheelBrowFragment.newInstance(mIDiagnoseAidlInterface);
                mWheelBrowFragment.setTitleHolder(mTitleHolder);
                mWheelBrowFragment.setBottomBar(mBottomBar);
                mWheelBrowFragment.setCurrentFragment(mLastFragmentName);
                mWheelBrowFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mWheelBrowFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mWheelBrowFragment);
            } else {
                mWheelBrowFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        // Fuel level page under the key CArtiFuelLevel rather than its class name.
        @Override
        public void setFuelLevel(FuelLevelBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("CArtiFuelLevel")) {
                clearFragment();
                mLastFragmentName = "CArtiFuelLevel";
                mFuelLevelFragment = FuelLevelFragment.newInstance(mIDiagnoseAidlInterface);
                mFuelLevelFragment.setTitleHolder(mTitleHolder);
                mFuelLevelFragment.setBottomBar(mBottomBar);
                mFuelLevelFragment.setCurrentFragment(mLastFragmentName);
                mFuelLevelFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mFuelLevelFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mFuelLevelFragment);
            } else {
                mFuelLevelFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }


        // Keeps the floating banners in step with each bean. The bean is first stored in, or
        // removed from, floatMiniBeanLinkedHashMap; if enable differs from the last call, all
        // banners are taken down and their items saved to tmpDragBean. With enable 1 one combined
        // banner under key -1 cycles all items; otherwise each id has its own banner. Each call
        // ends by refreshing an open bottom sheet, clearing tmpDragBean, storing enable and
        // acknowledging with Cmd 0.
        @Override
        public void setFloatMini(FloatMiniBean bean) {

            LLog.w("lenkor_app", "FloatMini: " + bean.toString());

            mId = bean.id;

            mClazz = bean.clazz;

            mAction = bean.action;

            // A delete only drops the stored bean here; its banner is handled below.
            if (bean.delete) {
                if (floatMiniBeanLinkedHashMap.containsKey(bean.id)) {
                    floatMiniBeanLinkedHashMap.remove(bean.id);
                }
            } else {
                floatMiniBeanLinkedHashMap.put(bean.id, bean);
            }

            // removeAllDragView(false) keeps the items so the branch below can rebuild them in the
            // new layout. A first bean with enable 0 matches the start value and rebuilds nothing.
            if (floatEnable != bean.enable) {
                removeAllDragView(false);
            }

            if (bean.enable == 1) {

                // Combined mode: only key -1 is looked up, whatever the bean id.
                DragFloatBannerTextView dragView = whichFloatMini(-1);

                if (dragView == null && !bean.delete) {

                    // A hidden bean does not create the combined banner; the first visible one
                    // does.
                    if (bean.visible) {
                        DragFloatBannerTextView newDragFloatBannerTextView = createDragView(bean.id, false);

                        diagMainContent.addView(newDragFloatBannerTextView);

                        mFloatMiniLimitMap.put(-1, newDragFloatBannerTextView);

                        List<DragBean> stringList = new ArrayList<DragBean>() {
                        };

                        // After a mode switch the saved items seed the list, with the entry whose
                        // id matches this bean replaced by the bean's new data. Example: saved ids
                        // 3 and 7 and a bean for 7 give [3, new 7].
                        if (tmpDragBean != null && !tmpDragBean.isEmpty()) {

                            tmpDragBean.forEach(new Consumer<DragBean>() {
                                @Override
                                public void accept(DragBean o) {
                                    if (o.getId() == bean.id) {
                                        stringList.add(new DragBean(bean.id, bean.content, bean.type, bean.strName, bean.strFullName, bean.timerValueS, bean.time));
                                    } else {
                                        stringList.add(new DragBean(o.getId(), o.getContent(), o.getType(), o.getName(), o.getFullName(), o.getStartTimeS(), o.getStartTime()));
                                    }
                                }
                            });

                        }

                        // Without saved items the banner starts with just this bean.
                        if (stringList.isEmpty()) {
                            stringList.add(new DragBean(bean.id, bean.content, bean.type, bean.strName, bean.strFullName, bean.timerValueS, bean.time));
                        }

                        // post defers setting the texts and starting the loop to a later
                        // main-thread message, after the view has been added to the container.
                        newDragFloatBannerTextView.post(() -> {
                            newDragFloatBannerTextView.setTextList(stringList);
                            newDragFloatBannerTextView.setTextDefContent();
                            newDragFloatBannerTextView.startLoop();
                        });

                    }

                } else if (dragView != null) {

                    // Deleting removes the item and the bean's slot; when the last item goes, the
                    // combined banner and its -1 key are removed too.
                    if (bean.delete) {
                        dragView.removeItemById(bean.id);

                        deleteFloatViewPosition(bean.id);

                        LLog.e("FloatMini: ", "\u6d6e\u7a97\u5220\u9664: " + new Gson().toJson(dragView.getItemData()));

                        if (dragView.getItemSize() == 0) {
                            mFloatMiniLimitMap.remove(-1);
                            removeDragView(dragView);
                        }
                    } else {

                        // A visible bean adds or updates its item and shows the banner; a hidden
                        // one removes its item and hides the banner once it is empty, keeping the
                        // view for later beans.
                        if (bean.visible) {

                            dragView.setVisibility(View.VISIBLE);

                            dragView.addOrUpdateItem(new DragBean(bean.id, bean.content, bean.type, bean.strName, bean.strFullName, bean.timerValueS, bean.time));
                        } else {

                            dragView.removeItemById(bean.id);

                            if (dragView.getItemSize() == 0) {
                                dragView.setVisibility(View.GONE);
                            }

                        }


                    }

                }

            } else {

                // Separate mode right after a switch: the map was just cleared by
                // removeAllDragView, so each saved id normally gets a new banner built from its
                // saved data.
                if (tmpDragBean != null && tmpDragBean.size() > 0) {
                    Log.e("FloatMini\uff1a\u6570\u636e", new Gson().toJson(tmpDragBean));
                    for (int j = 0; j < tmpDragBean.size(); j++) {

                        DragFloatBannerTextView dragView = whichFloatMini(tmpDragBean.get(j).getId());

                        if (dragView == null) {

                            // Five is the limit: removeFirst drops the oldest banner and frees its
                            // slot before the new one is added.
                            if (mFloatMiniLimitMap.size() >= 5) {
                                removeFirst();
                            }

                            DragFloatBannerTextView newDragFloatBannerTextView = createDragView(tmpDragBean.get(j).getId(), false);
                            diagMainContent.addView(newDragFloatBannerTextView);

                            mFloatMiniLimitMap.put(tmpDragBean.get(j).getId(), newDragFloatBannerTextView);

                            newDragFloatBannerTextView.setVisibility(View.VISIBLE);

                            List<DragBean> stringList = new ArrayList<DragBean>() {
                            };

                            stringList.add(new DragBean(tmpDragBean.get(j).getId(), tmpDragBean.get(j).getContent(), tmpDragBean.get(j).getType(), tmpDragBean.get(j).getName(), tmpDragBean.get(j).getFullName(), tmpDragBean.get(j).getStartTimeS(), tmpDragBean.get(j).getStartTime()));

                            newDragFloatBannerTextView.setTextList(stringList);
                        } else {

                            if (bean.delete) {

                                removeDiraById(bean.id);

                                deleteFloatViewPosition(bean.id);

                                mFloatMiniLimitMap.remove(bean.id);

                            } else {

                                dragView.setVisibility(bean.visible ? View.VISIBLE : View.GONE);

                                dragView.updateItem(0, new DragBean(bean.id, bean.content, bean.type, bean.strName, bean.strFullName, bean.timerValueS, bean.time));

                            }

                        }

                    }

                } else {

                    // Separate mode without a switch: the banner for this id is created, shown or
                    // hidden, updated or removed.
                    DragFloatBannerTextView dragView = whichFloatMini(bean.id);

                    if (dragView == null && !bean.delete) {

                        // Example: ids 1 to 5 on screen and a new id 6; id 1 is removed and slot 1
                        // freed, so id 6 takes slot 1 and is drawn 55 dp from the bottom.
                        if (mFloatMiniLimitMap.size() >= 5) {
                            removeFirst();
                        }

                        // bean.delete is false on this path, so a slot is assigned.
                        DragFloatBannerTextView newDragFloatBannerTextView = createDragView(bean.id, bean.delete);
                        diagMainContent.addView(newDragFloatBannerTextView);

                        mFloatMiniLimitMap.put(bean.id, newDragFloatBannerTextView);

                        newDragFloatBannerTextView.setVisibility(bean.visible ? View.VISIBLE : View.GONE);

                        // The list is set in a post, after the view is added; visibility is set
                        // right away.
                        newDragFloatBannerTextView.post(() -> {
                            List<DragBean> stringList = new ArrayList<DragBean>() {
                            };

                            stringList.add(new DragBean(bean.id, bean.content, bean.type, bean.strName, bean.strFullName, bean.timerValueS, bean.time));

                            newDragFloatBannerTextView.setTextList(stringList);
                        });

                    } else if (dragView != null) {

                        if (bean.delete) {

                            // removeDiraById takes the view out of the container, then the slot
                            // and the map entry are dropped.
                            removeDiraById(bean.id);

                            deleteFloatViewPosition(bean.id);

                            mFloatMiniLimitMap.remove(bean.id);

                        } else {

                            dragView.setVisibility(bean.visible ? View.VISIBLE : View.GONE);

                            // Each separate banner is built with one item, so index 0 is the one
                            // replaced.
                            dragView.updateItem(0, new DragBean(bean.id, bean.content, bean.type, bean.strName, bean.strFullName, bean.timerValueS, bean.time));

                        }

                    }

                }

            }

            // An open bottom sheet is rebuilt from every stored visible bean, in map order, when
            // this bean is visible and not a delete; hiding or deleting leaves the sheet's list as
            // it was.
            if (floatBottomSheet != null) {
                if (floatBottomSheet.getDialog() != null) {
                    if (floatBottomSheet.getDialog().isShowing()) {

                        if (!bean.delete && bean.visible) {
                            ArrayList<DragBean> item = new ArrayList<>();
                            for (Map.Entry<Integer, FloatMiniBean> stringStringEntry : floatMiniBeanLinkedHashMap.entrySet()) {
                                FloatMiniBean miniBean = stringStringEntry.getValue();
                                if (miniBean.visible) {
                                    item.add(new DragBean(miniBean.id, miniBean.content, miniBean.type, miniBean.strName, miniBean.strFullName, miniBean.timerValueS, miniBean.time));
                                }
                            }
                            floatBottomSheet.updateData(item);
                            floatBottomSheet.updateTitle(bean.title == null ? "" : bean.title);
                        }

                    }
                }
            }

            // The saved items are used only within this call.
            tmpDragBean.clear();

            floatEnable = bean.enable;

            // Acknowledges with Cmd 0 and the id, clazz and action just copied from this bean.
            sendCmdJson(0);
        }

        // Builds one banner anchored at the bottom end of the container. Its slot sets the height:
        // bottom margin = ((slot - 1) % 5) * 55 + 55 dp, so slot 1 gives 55 dp, slot 3 gives 165
        // dp and slot 6 wraps to 55 dp. With isDelete set no slot is assigned; a missing slot
        // counts as 0, giving -1 % 5 = -1 and a margin of 0 dp.
        public DragFloatBannerTextView createDragView(int id, boolean isDelete) {

            if (!isDelete) {
                addFloatViewPosition(id);
            }

            // Slot index of this float view, used for its vertical offset
            Integer position = floatMiniCreatePosition.get(id);
            int count = (position == null ? 0 : position) - 1;

            DragFloatBannerTextView newDragFloatBannerTextView = new DragFloatBannerTextView(mContext);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Tapping a banner opens a bottom sheet listing every visible stored bean; its title
            // is that of the last entry in map order, or empty when that title is null.
            newDragFloatBannerTextView.setOnClickListener(v -> {

                ArrayList<DragBean> item = new ArrayList<>();

                String title = "";

                for (Map.Entry<Integer, FloatMiniBean> stringStringEntry : floatMiniBeanLinkedHashMap.entrySet()) {
                    FloatMiniBean miniBean = stringStringEntry.getValue();

                    title = stringStringEntry.getValue().title;

                    if (miniBean.visible) {
                        item.add(new DragBean(miniBean.id, miniBean.content, miniBean.type, miniBean.strName, miniBean.strFullName,
                                miniBean.timerValueS, miniBean.time));
                    }
                }

                floatBottomSheet = FloatBottomSheet.Companion.newInstance(item, title == null ? "" : title);
                // Clears the field when the sheet is destroyed, so setFloatMini stops updating it.
                floatBottomSheet.setOnDestroyListener(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        floatBottomSheet = null;
                        return null;
                    }
                });
                floatBottomSheet.show(getSupportFragmentManager(), "");
            });

            newDragFloatBannerTextView.setGravity(Gravity.CENTER);

            newDragFloatBannerTextView.setPadding(
                    SizeUtils.dp2px(10),
                    SizeUtils.dp2px(5),
                    SizeUtils.dp2px(10),
                    SizeUtils.dp2px(5)
            );


            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = SizeUtils.dp2px((count % 5)*55+55);
            params.setMarginEnd(SizeUtils.dp2px(10));
            params.setMarginStart(SizeUtils.dp2px(10));

            newDragFloatBannerTextView.setLayoutParams(params);

            return newDragFloatBannerTextView;
        }

        // Gives the float view the smallest display slot not yet taken
        private void addFloatViewPosition(int id) {
            // Trace: slots {1, 2, 4} give max 4 and trying 1 to 5 finds 3 free; slots {1, 2, 3}
            // give 4; an empty map gives 1. A null slot counts as 0, which never matches. If
            // anything throws, the id gets slot 1. An id that already has a slot counts its own
            // old slot as taken before it is overwritten.
            int result = 1;

            try {
                if (!floatMiniCreatePosition.isEmpty()) {
                    int[] ints = new int[floatMiniCreatePosition.size()];
                    floatIndex = 0;
                    floatMiniCreatePosition.keySet().forEach(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) {
                            if (floatMiniCreatePosition.get(integer) == null) {
                                ints[floatIndex++] = 0;
                            } else {
                                ints[floatIndex++] = floatMiniCreatePosition.get(integer);
                            }

                        }
                    });

                    // The map is non-empty here, so max() has a value and getAsInt does not throw.
                    int maxNumber = Arrays.stream(ints)
                            .max()
                            .getAsInt();

                    // Trying up to max + 1 guarantees that one number in the range is free.
                    for (int i = 1; i <= maxNumber + 1; i++) {
                        boolean isExist = false;

                        for (int k = 0; k < ints.length; k++) {
                            if (ints[k] == i) {
                                isExist = true;
                                break;
                            }
                        }

                        if (!isExist) {
                            result = i;
                            break;
                        }
                    }

                }
            } catch (Exception e) {
                LLog.w("app_log", "\u663e\u793a\u4f4d\u7f6e\u5224\u65ad\u5f02\u5e38" + e.getMessage());
                e.printStackTrace();
            }

            floatMiniCreatePosition.put(id, result);

            LLog.w("app_log", "\u663e\u793a\u4f4d\u7f6e" + floatMiniCreatePosition);
        }

        // Frees a slot; an id without one is ignored.
        private void deleteFloatViewPosition(int id) {
            if (floatMiniCreatePosition.containsKey(id)) {
                floatMiniCreatePosition.remove(id);
            }
        }

        private boolean containsFloatMini(FloatMiniBean floatMiniBean) {
            return mFloatMiniLimitMap.containsKey(floatMiniBean.id);
        }

        // Returns null when the id has no banner; in combined mode callers pass -1.
        private DragFloatBannerTextView whichFloatMini(int id) {
            return mFloatMiniLimitMap.get(id);
        }

        // Removes the view from the container only; callers drop the slot and the map entry
        // themselves.
        private void removeDiraById(int id) {
            DragFloatBannerTextView dragView = mFloatMiniLimitMap.get(id);
            removeDragView(dragView);
        }

        /**
         * Removes the oldest float view.
         */
        private void removeFirst() {
            // The map keeps insertion order, so the first entry is the banner added longest ago;
            // its view, slot and entry are all removed. Does nothing on an empty map.
            Iterator<Map.Entry<Integer, DragFloatBannerTextView>> iterator = mFloatMiniLimitMap.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<Integer, DragFloatBannerTextView> entry = iterator.next();
                DragFloatBannerTextView dragView = entry.getValue();
                removeDragView(dragView);


                deleteFloatViewPosition((entry.getKey()));

                mFloatMiniLimitMap.remove(entry.getKey());
            }
        }

        // A removal error is logged and ignored, so one view failing does not stop the caller.
        private void removeDragView(View dragView) {
            try {
                diagMainContent.removeView(dragView);
            } catch (Exception e) {
                LLog.i("DiagnoseFragmentActivity", "\u6e05\u9664\u6d6e\u7a97\u5f02\u5e38\uff1a" + e.getMessage());
            }
        }

        /**
         * Removes all float views; unless upd is set, their items are kept in tmpDragBean.
         */
        private void removeAllDragView(boolean upd) {

            // Each banner's slot is freed while iterating, and the map is cleared only after the
            // loop, so no entry is removed mid-iteration.
            tmpDragBean.clear();

            Iterator<Map.Entry<Integer, DragFloatBannerTextView>> iterator = mFloatMiniLimitMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, DragFloatBannerTextView> entry = iterator.next();
                if (entry.getValue() != null) {
                    try {

                        if (!upd) {
                            tmpDragBean.addAll(entry.getValue().getItemData());
                        }

                        deleteFloatViewPosition(entry.getKey());
                        diagMainContent.removeView(entry.getValue());
                    } catch (Exception e) {
                        LLog.i("DiagnoseFragmentActivity", "\u6e05\u9664\u6d6e\u7a97\u5f02\u5e38\uff1a" + e.getMessage());
                    }
                }
            }

            mFloatMiniLimitMap.clear();
        }

        private void removeAllDragView() {
            removeAllDragView(true);

        }

        // Keeps one DTC entry per system name: an entry with the same name, compared
        // case-sensitively, is removed and the new JSON appended. Example: [ABS, ECM] plus a new
        // ABS gives [ECM, ABS]. The list's toString, [a, b] with JSON items, becomes
        // mStDtcReportItemEx and the record is queued for saving.
        @Override
        public void setHitStoryDtcitem(DTCInfoBean bean) {
            dialogDismiss();
            String json = new Gson().toJson(bean);
            for (int i = 0; i < history_dtc_items.size(); i++) {
                if (GsonUtils.fromJson(history_dtc_items.get(i), DTCInfoBean.class).getSystemName().equals(bean.getSystemName())) {
                    history_dtc_items.remove(i);
                    break;
                }
            }
            history_dtc_items.add(json);
            mHistoryRecordDiagBean.mStDtcReportItemEx = history_dtc_items.toString();

            LLog.d("bcf", "DiagnoseFragmentActivity---\u63d2\u5165\u6570\u636e666--setHitStoryDtcitem--mVin=" + Constants.mVin
                    + "--\u6545\u969c\u78013--mStDtcReportItemEx=" + mHistoryRecordDiagBean.getmStDtcReportItemEx());
            mHistoryRecordDiagBean.setVin(Constants.mVin);
            insertHistoryDiagnoseDB();
        }

        // Hidden menu page; dialogDismiss and the spinner are left alone and no current-fragment
        // name is set.
        @Override
        public void setHidMenu(HidMenuBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("HidMenuFragment")) {
                clearFragment();
                mLastFragmentName = "HidMenuFragment";
                mHidMenuFragment = HidMenuFragment.newInstance(mIDiagnoseAidlInterface);
                mHidMenuFragment.setTitleHolder(mTitleHolder);
                mHidMenuFragment.setBottomBar(mBottomBar);
                mHidMenuFragment.setIFragmentViewCallback(isHistoryView -> {
                    mHidMenuFragment.setDiagnoseData(bean, true);
                });
                addFragmentStack(mHidMenuFragment);
            } else {
                mHidMenuFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        // Hidden function page, handled like setHidMenu.
        @Override
        public void setHidden(HiddenBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("HiddenFragment")) {
                clearFragment();
                mLastFragmentName = "HiddenFragment";
                mHiddenFragment = HiddenFragment.newInstance(mIDiagnoseAidlInterface);
                mHiddenFragment.setTitleHolder(mTitleHolder);
                mHiddenFragment.setBottomBar(mBottomBar);
                mHiddenFragment.setIFragmentViewCallback(isHistoryView -> {
                    mHiddenFragment.setDiagnoseData(bean, true);
                });
                addFragmentStack(mHiddenFragment);
            } else {
                mHiddenFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        // Shows a new input dialog on each call. The OK and cancel replies read mId and mClazz
        // when pressed, not when shown, so a bean arriving in between changes the id and class
        // they carry. OK sends the typed text as result, cancel an empty result.
        @Override
        public void setMinInput(MiniInputBean bean) {
            mClazz = bean.clazz;
            mId = bean.id;
            mMiniInputDialog = new MinInputDialog.Builder(mContext)
                    .setDiagnoseBean(bean)
                    .setPositiveListener(s -> {
                        JSONObject object = new JSONObject();

                        object.put("id", mId);
                        object.put("clazz", mClazz);
                        object.put("Cmd", Constant.ok());
                        object.put("action", "");
                        object.put("result", s);

                        sendUiCmd(object.toJSONString());
                        return null;
                    })
                    .setCancelListener(() -> {
                        JSONObject object = new JSONObject();

                        object.put("id", mId);
                        object.put("clazz", mClazz);
                        object.put("Cmd", Constant.cancel());
                        object.put("action", "");
                        object.put("result", "");

                        sendUiCmd(object.toJSONString());
                        return null;
                    })
                    .create();

            if (!mMiniInputDialog.isShowing()) {
                mMiniInputDialog.show();
            }
        }

        // Opens the mall through hiddenMallLauncher so its return becomes a subscription-changed
        // command; the mall bean itself is only logged.
        @Override
        public void setSoftMall(DiagnoseSoftMall mall) {
            LLog.w("app_log", "\u6253\u5f00\u5546\u57ce: " + mall);
            Intent intent = new Intent(mContext, MallActivity.class);
            intent.putExtra("down_type", downType);
            intent.putExtra("homeType", 1);
            hiddenMallLauncher.launch(intent);
        }

        // Shows the toast locally, then answers with Cmd 1 for clazz StdShow and action
        // artiShowMsgToast.
        @Override
        public void setToast(DiagnoseToastBean diagnoseToastBean) {
            DiagnoseToastTool.show(diagnoseToastBean);
            JSONObject object = new JSONObject();

            object.put("Cmd", 1);
            object.put("clazz", "StdShow");
            object.put("action", "artiShowMsgToast");
            sendUiCmd(object.toJSONString());
        }

        // Nastf page. A new fragment is given softCode, the function type from TYPE 48 and the
        // current VIN before it is added. onLineNastfData goes with the bean and is emptied right
        // after, so each recorded function type is handed over once.
        @Override
        public void setNastfVspUI(NastfVspBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("NastfFragment")) {
                clearFragment();
                mLastFragmentName = "NastfFragment";
                mNastfDataUploadFragment = NastfDataUploadFragment.newInstance(mIDiagnoseAidlInterface);
                mNastfDataUploadFragment.setTitleHolder(mTitleHolder);
                mNastfDataUploadFragment.setBottomBar(mBottomBar);

                mNastfDataUploadFragment.setMSoftCode(softCode);

                mNastfDataUploadFragment.setFunctionType(nastfFunctionType);
                mNastfDataUploadFragment.setVinCode(Constants.mVin);
                mNastfDataUploadFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mNastfDataUploadFragment.setDiagnoseData(bean, onLineNastfData, true);
                        onLineNastfData.clear();
                    }
                });
                addFragmentStack(mNastfDataUploadFragment);
            } else {
                mNastfDataUploadFragment.setDiagnoseData(bean, onLineNastfData, false);
                onLineNastfData.clear();
            }

            isCurrentSystem(false);
        }
    };

    /**
     * On turning to landscape the live data chart is redrawn; the key check means
     * mLiveDataFragment was set by setLiveDataUI.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mLastFragmentName.equals("LiveDataFragment")) {
                mLiveDataFragment.refreshCombGraphChart();
            }
        }
    }

    /**
     * Resets the static dialog flags left from any earlier session, keeps the screen on, inflates
     * the layout, registers the receivers and reads the launch extras. registerMessage(2009) here
     * pairs with registerMessage(2010) in onDestroy.
     */
    @Override
    protected void init() {
        DialogConstans.isBlueOff = false;
        if (Constants.isVCIConnectDevice) {
            LLog.w("bcf", "DiagnoseFragmentActivity--蓝牙当前是连接的");
            DialogConstans.isBlueStatus = true;
        }
        isNorthAmerica = (LMS.getInstance().isAutoAuthNa()==1);
        LLog.d("DiagnoseFragmentActivity", "isNorthAmerica : " + LMS.getInstance().isAutoAuthNa() + "," + isNorthAmerica);
        DialogConstans.vciVolLowTime = 0;
        DialogConstans.isDiagVciVolDialogShowOne = false;
        DialogConstans.isDiagnosisExceptions = false;
        EventBus.getDefault().post(new EBConstants(EBConstants.LOW_VOL_CLEAR));
        LLog.w("bcf", "cmd--" + CArtiLiveData.cmd);
        ArtiApp.diagnose_onServiceDisconnected = false;
        ArtiApp.WITHIN_DIAGNOSE = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_diagnose);
        diagMainContent = findViewById(R.id.diag_main_content);
        registerBroadcastReceiver();
        registerMessage(2009);
        isForceQuitDianose = false;
        downType = getIntent().getIntExtra("down_type", 0);
        // A missing VEHICLES extra gives null here.
        vehicleInfoBean = (VehicleInfoBean) getIntent().getSerializableExtra("VEHICLES");
        mIs_history_record = getIntent().getBooleanExtra("IS_HISTORY_RECORD", false);
        maintain = getIntent().getStringExtra("main_tain");
        // maintainValue stays null when no FunctionBean matches maintain.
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
        // This flag key has no account prefix, so the saved FCA passwords of every region are
        // cleared once for the preference store, whichever account is signed in, and then the flag
        // is set.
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
     * Posts an android.os.Message with only what set on EventBus; 2009 is posted from init and
     * 2010 from onDestroy.
     */
    private void registerMessage(int type) {
        Message msg = new Message();
        msg.what = type;
        EventBus.getDefault().post(msg);
    }

    /**
     * RECEIVER_NOT_EXPORTED limits the two in-app actions to broadcasts from this app; screen and
     * connectivity changes come from the system. The same mReceiver is registered three times, and
     * the single unregisterReceiver in onDestroy removes all of its filters.
     */
    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("STOP_DIAGNOSE_SERVICE");
        intentFilter.addAction("DIAGNOSE_LOG_UPLOAD");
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
            // On a connectivity change that leaves the device connected, queues the offline Nastf
            // upload worker, but only when Nastf is enabled and downType is 1.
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
        // Runs on a pool thread and returns at once when sn is empty. It builds the feedback bean,
        // passes it with the last VIN to LogUploadManager, saves its JSON under
        // last_dianose_feedbackbean, ends the diagnosis log and posts the UploadOldLog service
        // start back to the main thread.
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            if (TextUtils.isEmpty(sn)) {
                LLog.w("bcf", "DiagnoseFragmentActivity--eixtDiagUpLog--sn为空");
                return;
            }
            FeedBackBean feedBackBean = getFeedBackBean();
            String cache_last_vin = PreUtil.getInstance(ArtiApp.getContext()).get("last_vin");
            LogUploadManager.updateLogParams(downType, vehicleInfoBean, feedBackBean, cache_last_vin);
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
        // For an AUTOVIN session, matched case-insensitively, the AutoVin log is copied and the
        // bean's soft code and brand name are overridden with fixed values.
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
        // Without a vehicle in DiagnoseUtil it clears and finishes at once. Otherwise the loading
        // dialog shows while clearAllData runs on a pool thread followed by a 500 ms pause, and
        // the dialog is closed and the activity finished on the main thread.
        try {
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

        // Posts a TYPE 26 bundle. Without TYPE 15 data it carries an empty AUTOVIN_LIST; with it,
        // the stored list and the method flag, plus names and soft codes only under the new
        // method.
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
            if (mAutovinNewMethod) {
                bundle.putStringArrayList("AUTOVIN_NAME", mAutovin_name);
                bundle.putStringArrayList("AUTOVIN_SOFTCODE", mAutovin_softcode);
            }
            bundle.putStringArrayList("AUTOVIN_LIST", mAutovin_list);
            EventBus.getDefault().post(bundle);
        }
    }

    /**
     * Receives every String posted on EventBus; only diagnose_onServiceDisconnected acts. The flag
     * is set even in the background, so onResume shows the exit dialog when the app comes back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void killApp(String action) {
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
        // Skipped after a forced quit or while a diagnosis-exception dialog is up. The dialog
        // opens on the top activity, which may not be this one, and isExitDialog stays true until
        // it is dismissed. Clearing diagnose_onServiceDisconnected at the end stops onResume from
        // opening it again; confirming clears all data and finishes.
        LLog.w("bcf", "DiagnoseFragmentActivity--setLogExit---isForceQuitDianose=" + isForceQuitDianose + "--isDiagnosisExceptions=" + DialogConstans.isDiagnosisExceptions);
        if (isForceQuitDianose) {
            LLog.w("bcf", "DiagnoseFragmentActivity--setLogExit--大退不提示---");
            return;
        }
        if (DialogConstans.isDiagnosisExceptions) {
            LLog.w("bcf", "DiagnoseFragmentActivity--setLogExit--诊断异常弹框不提示---");
            return;
        }
        DialogConstans.isExitDialog = true;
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
        ArtiApp.diagnose_onServiceDisconnected = false;
    }

    /**
     * Shows the exit dialog after a VCI change or a lost service connection.
     */
    @Override
    protected void onResume() {
        super.onResume();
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
        // The right icon opens the Bluetooth page with 0 and the tdarts icon with 1; the tdarts
        // icon is made visible only for downType 1 or 2. The exit icon records a click event, then
        // asks for confirmation in diagnoseForceQuit.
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
        // The top spacer is collapsed to 0 in immersive mode and set back to the status bar height
        // otherwise; requestLayout applies the changed params.
        View topView = findViewById(R.id.top_view);
        if (isImmersive) {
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
        // Checks the orientation the activity requested, not the current configuration, so an
        // unspecified or fully sensor-driven request returns false even on a landscape screen.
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
        // Entry point for fragments; uses the vehicle bean from the launch intent.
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
        // VehicleUtils resolves the main activity and function for the vehicle, and the callback
        // opens the feedback page with them.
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

    /**
     * Compares the serial the VCI reports with the one DBUtils saved, only while this activity is
     * on top and both are non-empty. On a mismatch it posts Message 2012 and asks the user;
     * confirming stops the service with isDeviceManager true, so device management opens after
     * finish. Otherwise a non-empty serial goes to the gateway or FCA page. The local sn hides the
     * field, and isSwitch is only logged.
     */
    @Override
    public void getVCIInformation(Bundle bundle) {
        String UI = bundle.getString("UI");
        JSONObject obj = JSON.parseObject(UI);
        String strSn = obj.getString("strSn");

        boolean isSwitch = PreUtil.getInstance(ArtiApp.getContext()).get("BACKDOOR_LIMIT_CONNECT_DEVICE_SN", false);
        LLog.w("bcf", "DiagnoseFragmentActivity--getVCIInformation--是否允许非选中的SN设备连接app--isSwitch=" + isSwitch);
        String sn = DBUtils.getVciSn();
        if (ActivityUtils.getTopActivity() instanceof DiagnoseFragmentActivity) {
            if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(strSn)) {
                if (!sn.equals(strSn)) {
                    Message msg = new Message();
                    msg.what = 2012;
                    EventBus.getDefault().post(msg);
                    CommonDialog dialog = new CommonDialog(mContext, new CommonDialog.OnClickListener() {
                        @Override
                        public void sureListener(int which) {
                            if (which == 0) {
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
        if (!TextUtils.isEmpty(strSn)) {
            sendVciStatusToFragment(true, strSn);
        }
    }

    //由诊断及硬件模块接收到UI界面数据后传递到这里来处理区分
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recVehicleInfo(Bundle bundle) {
        // Dispatches on the TYPE key of each Bundle posted on EventBus, on the main thread. Types
        // 3, 23, 24, 25, 27, 28 and 47 feed the vehicle and history data, 15, 33 and 36 store
        // values for later, 16 exits, 32 records an event and the log path, and 48 answers the
        // Nastf function query; other types are ignored.
        if (bundle.getInt("TYPE") == 3) {
            String json = bundle.getString("UI");
            JSONObject obj = JSON.parseObject(json);
            // TYPE 3: VIN, system and vehicle info go into Constants and onto the bottom bar's
            // vehicle bean, which also becomes DiagnoseUtil.vehicleInfoBean; the vehicle info
            // string is then added to the log path map.
            Constants.mVin = obj.getString("VIN");
            Constants.mSystem = obj.getString("SYSTEM");
            String sVehInfo = obj.getString("VEH_INFO");
            Constants.mVehInfo = sVehInfo;

            VehicleInfoBean vehicleInfoBean = mBottomBar.getVehicleInfoBean();
            vehicleInfoBean.setVin(Constants.mVin);
            vehicleInfoBean.setSystem(Constants.mSystem);
            vehicleInfoBean.setVehiclInfo(sVehInfo);
            DiagnoseUtil.vehicleInfoBean = vehicleInfoBean;
            mBottomBar.setDiagInfo(vehicleInfoBean);

            // Redraws the header line with the VIN just received.
            setVinInfo();

            // 历史诊断数据只记录 诊断车型的部分, 此处为记录 进入界面_当前的车型信息

            setVehicleInfo(sVehInfo, vehicleInfoBean);

        } else if (bundle.getInt("TYPE") == 15) {
            //接收自动扫描软件代码数据
            mHaveAutoData = true;
            // TYPE 15: the name and soft code lists are read only under the new method; the plain
            // list is read in both cases.
            mAutovinNewMethod = bundle.getBoolean("AUTOVIN_NEW_METHOD", false);
            if (mAutovinNewMethod) {
                mAutovin_name = bundle.getStringArrayList("AUTOVIN_NAME");
                mAutovin_softcode = bundle.getStringArrayList("AUTOVIN_SOFTCODE");
            }
            mAutovin_list = bundle.getStringArrayList("AUTOVIN_LIST");

        } else if (bundle.getInt("TYPE") == 16) {
            // TYPE 16 closes the session through showExitDialog.
            showExitDialog();

        } else if (bundle.getInt("TYPE") == 23) { //agent接收到进入系统时, 插入数据到SD卡
            // TYPE 23 starts a new history record for the system just entered: the DTC list is
            // emptied and a fresh bean with new record and display times replaces the old one
            // before strRecord, path and VIN are set.
            history_dtc_items.clear();
            //诊断历史记录-需要保存softCode，维护期，原厂/第三方
            //初始化插入对象，没有过这么写，后面会出错。
            setHistoryRecordDaigBeanData();
            // Setting strRecord is what lets insertHistoryDiagnoseDB write this record and the
            // updates that follow.
            mHistoryRecordDiagBean.strRecord = bundle.getString("STR_RECORD");
            if(!TextUtils.isEmpty(Constants.mVehInfo)) {
                mHistoryRecordDiagBean.setDiagnosePath(Constants.mVehInfo);
            }
            mHistoryRecordDiagBean.setVin(Constants.mVin);

            LLog.d("bcf", "DiagnoseFragmentActivity--\u63d2\u5165\u6570\u636e111--mSystem=" + Constants.mSystem +
                    "--mVin=" + Constants.mVin + "--mVehInfo=" + Constants.mVehInfo +
                    "--\u6545\u969c\u78011--mStDtcReportItemEx="+mHistoryRecordDiagBean.getmStDtcReportItemEx()+
                    "--softCode="+softCode);

            insertHistoryDiagnoseDB();

            //加上对应的数据，保留原数据结构，单独提取出来。
            int packageEntryType = CommonHttpUtils.getSourceType(downType, maintain);           //判断软件类型，原厂OR 三方
            // -1 marks an unknown entry type when maintain is empty.
            BigInteger diag_entry_type = BigInteger.valueOf(-1);                                    //默认为-1
            if (!TextUtils.isEmpty(maintain)) {
                diag_entry_type = MainUtils.getDiagEntryType(maintain);
            }

            if (!TextUtils.isEmpty(softCode)) {
                CommonHttpUtils.getInCarRecordSave(Constants.mVin,softCode,packageEntryType,diag_entry_type,mHistoryRecordDiagBean.strRecord
                        ,vehicleInfoBean.getName());
            }
        } else if (bundle.getInt("TYPE") == 24) {     //每读取到一个故障码, 插入数据(都进行插入)
            // TYPE 24: same replace-by-system-name rule as setHitStoryDtcitem, but the raw JSON
            // string from the bundle is stored.
            String strCurItem = bundle.getString("DTC_REPORT_ITEM");
            DTCInfoBean curDtcInfoBean = GsonUtils.fromJson(strCurItem, DTCInfoBean.class);
            //正常界面，判断 是否有同名，并修改掉。
            for (int i = 0; i < history_dtc_items.size(); i++) {
                String s = history_dtc_items.get(i);
                DTCInfoBean dtcInfoBean = GsonUtils.fromJson(s, DTCInfoBean.class);
                if (dtcInfoBean.getSystemName().equals(curDtcInfoBean.getSystemName())) {       //大小写敏感
                    history_dtc_items.remove(i);
                    break;
                }
            }

            history_dtc_items.add(strCurItem);
            mHistoryRecordDiagBean.mStDtcReportItemEx = history_dtc_items.toString();
            LLog.d("bcf", "DiagnoseFragmentActivity--\u63d2\u5165\u6570\u636e222--SetHistoryDtcItem--mVin=" +
                    Constants.mVin + "--\u6545\u969c\u78012--mStDtcReportItemEx="+mHistoryRecordDiagBean.getmStDtcReportItemEx());
            mHistoryRecordDiagBean.setVin(Constants.mVin);

            insertHistoryDiagnoseDB();

        } else if (bundle.getInt("TYPE") == 25) {
            // TYPE 25: mileage and MIL-on mileage strings, saved as given.
            String strMileage = bundle.getString("STR_MILEAGE");
            String strMIL_ON_Mileage = bundle.getString("STR_MIL_ON_MILEAGE");
            mHistoryRecordDiagBean.mMileage = strMileage;
            mHistoryRecordDiagBean.mMilOnMileage = strMIL_ON_Mileage;

            LLog.d("bcf", "DiagnoseFragmentActivity--\u63d2\u5165\u6570\u636e333--SetHistoryMileage--mVin=" +
                    Constants.mVin);
            mHistoryRecordDiagBean.setVin(Constants.mVin);

            insertHistoryDiagnoseDB();

        } else if (bundle.getInt("TYPE") == 27) {
            //Make+Model+Year中的MMY
            String strMake = bundle.getString("STR_MAKE");
            // TYPE 27: make, model and year for the record.
            String strModel = bundle.getString("STR_MODEL");
            String strYear = bundle.getString("STR_YEAR");
            mHistoryRecordDiagBean.setCar_make(strMake);
            mHistoryRecordDiagBean.setCar_model(strModel);
            mHistoryRecordDiagBean.setCar_year(strYear);

            LLog.d("bcf", "DiagnoseFragmentActivity--\u63d2\u5165\u6570\u636e444--SetHistoryMMY--mVin=" +
                    Constants.mVin);
            mHistoryRecordDiagBean.setVin(Constants.mVin);

            insertHistoryDiagnoseDB();

        } else if (bundle.getInt("TYPE") == 28) {
            // TYPE 28: info and subtype strings for the record.
            String strInfo = bundle.getString("STR_INFO");
            String strSubtype = bundle.getString("STR_SUBTYPE");
            mHistoryRecordDiagBean.setCar_info(strInfo);
            mHistoryRecordDiagBean.setCar_subtype(strSubtype);

            LLog.d("bcf", "DiagnoseFragmentActivity--\u63d2\u5165\u6570\u636e555--SetHistoryEngine--mVin=" +
                    Constants.mVin);
            mHistoryRecordDiagBean.setVin(Constants.mVin);

            insertHistoryDiagnoseDB();

        } else if (bundle.getInt("TYPE") == 32) {

            // TYPE 32 records a statistics event with the current softCode; an empty TRACKING_ITEM
            // sends no map, otherwise it is parsed as a JSON object of strings.
            LLogNoWrite.w("bcf", "DiagnoseFragmentActivity--recVehicleInfo--MSG_SEND_GLOBAL_SET_EVENT_TRACKING");

            /**
             * 发送统计事件
             */
            int eventId = bundle.getInt("EVENT_ID", 0);
            String trackingItem = bundle.getString("TRACKING_ITEM", "");

            DCApp.setProductModel(Utils.getProduceModelId());
            if (trackingItem.isEmpty()) {
                DCApp.collectMapEvent(mContext, String.valueOf(eventId), null, 0L, "", false, softCode);
            } else {
                HashMap<String, String> map = GsonUtils.fromJson(trackingItem, new TypeToken<HashMap<String, String>>() {
                }.getType());
                DCApp.collectMapEvent(mContext, String.valueOf(eventId), map, 0L, "", false, softCode);
            }

            /*日志上报参数*/
            String logPath = bundle.getString("LOG_PATH", "");
            // A non-empty LOG_PATH names the data log, and updateLogParams then pushes the trimmed
            // path map.
            if (!logPath.isEmpty()) {
                DCApp.setDcDataLogName(logPath);
            }
            /*自身界面的上传*/
            updateLogParams();
        } else if (bundle.getInt("TYPE") == 36) {
            // TYPE 36 stores the ADAS mark, model, year and system fields.
            mAdas_mark = bundle.getString("STR_MARK", "");
            mAdas_model = bundle.getString("STR_MODEL", "");
            mAdas_year = bundle.getString("STR_YEAR", "");
            mAdas_sys = bundle.getString("STR_SYS", "");
        } else if (bundle.getInt("TYPE") == 33) {
            //接收 当前车 支持功能块 数量（bit）
            mCurVehSupport = bundle.getInt("CUR_VEH_SUPPORT", 0);
        } else if (bundle.getInt("TYPE") == 47) {
            // TYPE 47 tracks hidden-function writes per name. An empty name changes nothing,
            // though the record is still saved. An empty sub name resets that item's sub list and
            // count. Otherwise a known sub name has its values replaced and counts once, the first
            // time its status is non-zero; an unknown one is added. Example: sub A with status 0
            // counts 0, then status 1 counts 1, then status 2 still counts 1.
            String strName = bundle.getString("STR_NAME", "");
            String strSubName = bundle.getString("STR_SUBNAME", "");
            String strBeforeVal = bundle.getString("STR_BEFOREVAL", "");
            String strAfterVal = bundle.getString("STR_AFTERVAL", "");
            int curStatus = bundle.getInt("INT_CURSTATUS", 0);

            if (!TextUtils.isEmpty(strName)) {
                if (mHiddenItemBeanHashMap.containsKey(strName)) {
                    HistoryHiddenItemBean itemBean = mHiddenItemBeanHashMap.get(strName);
                    if (itemBean != null) {
                        if (strSubName.isEmpty()) {
                            itemBean.getSubItems().clear();
                            itemBean.setBrushCount(0);
                        } else {
                            List<HistoryHiddenItemBean.SubFunction> subItems = itemBean.getSubItems();
                            if (!subItems.isEmpty()) {
                                boolean hasSubItem = false;
                                HistoryHiddenItemBean.SubFunction subItem = null;
                                for (int i = 0; i < subItems.size(); i++) {
                                    if (strSubName.equals(subItems.get(i).getStrSubName())) {
                                        hasSubItem = true;
                                        subItem = subItems.get(i);
                                        break;
                                    }
                                }

                                if (hasSubItem) {
                                    subItem.setStrBeforeVal(strBeforeVal);
                                    subItem.setStrAfterVal(strAfterVal);
                                    subItem.setCurStatus(curStatus);
                                    if (!subItem.isAdd() && curStatus != 0) {
                                        subItem.setAdd(true);
                                        itemBean.setBrushCount(itemBean.getBrushCount() + 1);
                                    }
                                } else {
                                    setSubFunctionData(strSubName, strBeforeVal, strAfterVal, curStatus, itemBean);
                                }
                            } else {
                                setSubFunctionData(strSubName, strBeforeVal, strAfterVal, curStatus, itemBean);
                            }
                        }
                    }

                } else {
                    // The first time a name appears the item is created, with a sub entry only
                    // when a sub name is given.
                    HistoryHiddenItemBean itemBean = new HistoryHiddenItemBean();
                    itemBean.setStrName(strName);


                    if (strSubName.isEmpty()) {
                        itemBean.getSubItems().clear();
                        itemBean.setBrushCount(0);
                    } else {
                        setSubFunctionData(strSubName, strBeforeVal, strAfterVal, curStatus, itemBean);
                    }

                    mHiddenItemBeanHashMap.put(strName, itemBean);
                }
            }

            // The whole map goes into the record as JSON, so the record holds every name seen in
            // this activity.
            mHistoryRecordDiagBean.setHidMapJson(GsonUtils.toJson(mHiddenItemBeanHashMap));

            LLogNoWrite.d("bcf", "DiagnoseFragmentActivity--\u63d2\u5165\u6570\u636e777--SetHistoryHiddenItem--\u5237\u9690\u85cf--\u8bca\u65ad\u5386\u53f2\u6570\u636e");

            insertHistoryDiagnoseDB();
        } else if (bundle.getInt("TYPE") == 48) {
            // TYPE 48 picks how the Nastf page should open and sends the choice back as Cmd with
            // action returnFunctionType.
            LLog.w("bcf", "-- DiagnoseFragmentActivity -- MSG_SEND_ARTI_NASTF_FUNCTIONS_TYPE");
            nastfFunctionType = bundle.getInt("functionsType");
            List<NastfReportDataDB> offlineData = queryOfflineNastfDb();
            boolean backdoor = PreUtil.getInstance(mContext).get(LMS.getInstance().getDorritroId() + "backdoor_nastf_ipcheck", true);
            int showType = CArtiNastfVsp.showType.NOT_VALIDATION_SHOW.getCode();
            // 24 * 60 * 60 * 1000 = 86,400,000 fits in an int, and subtracting it from the long
            // server time gives the cut-off one day back.
            long oneDayCurrentTime = LMS.getInstance().getServiceTimes() - 24 * 60 * 60 * 1000;
            boolean nastf_enable = NastfConfig.getStatus();
            LLog.w("bcf", "-- checkNastf -- function = " + nastfFunctionType + " - ipCheck = " + backdoor + " nastf_enable " + nastf_enable);
            // Disabled Nastf leaves NOT_VALIDATION_SHOW. When enabled, the function type is
            // recorded under the server time; online, or offline with no stored records, gives
            // NEED_LOGIN_SHOW. Offline with records, the oldest one decides: created 2 hours ago
            // gives NEED_LOGIN_SHOW, 30 hours ago gives NEED_OFFLINE_WARNING.
            if (nastf_enable) {
                onLineNastfData.put(LMS.getInstance().getServiceTimes(), nastfFunctionType);
                if (NetworkUtil.isConnected(mContext)) {
                    LLog.w("bcf", "-- nastf -- [net normal]");
                    showType = CArtiNastfVsp.showType.NEED_LOGIN_SHOW.getCode();
                } else if (!offlineData.isEmpty()) {
                    if (offlineData.get(0).getCreateTime() > oneDayCurrentTime) {
                        LLog.w("bcf", "-- nastf -- [no net ] have offline data and within 24 hours");
                        showType = CArtiNastfVsp.showType.NEED_LOGIN_SHOW.getCode();
                    } else {
                        LLog.w("bcf", "-- nastf -- [no net ] have offline data and over 24 hours");
                        showType = CArtiNastfVsp.showType.NEED_OFFLINE_WARNING.getCode();
                    }
                } else {
                    showType = CArtiNastfVsp.showType.NEED_LOGIN_SHOW.getCode();
                }
            }


            LLog.w("bcf", "-- checkNastf -- [ final ] return type " + showType);


            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Cmd", showType);
            jsonObject.put("action", "returnFunctionType");
            jsonObject.put("clazz", "CArtiNastfVsp");
            sendUiCmd(jsonObject.toJSONString());
        }
    }

    /**
     * Appends a new sub entry; a non-zero status marks it added and raises the brush count by one,
     * while a zero status adds it uncounted so a later non-zero status counts it.
     */
    private static void setSubFunctionData(String strSubName, String strBeforeVal, String strAfterVal, int curStatus, HistoryHiddenItemBean itemBean) {
        HistoryHiddenItemBean.SubFunction subFunction = new HistoryHiddenItemBean.SubFunction();
        subFunction.setStrSubName(strSubName);
        subFunction.setStrBeforeVal(strBeforeVal);
        subFunction.setStrAfterVal(strAfterVal);
        subFunction.setCurStatus(curStatus);
        subFunction.setAdd(curStatus != 0);
        itemBean.getSubItems().add(subFunction);

        if (curStatus != 0) {
            itemBean.setBrushCount(itemBean.getBrushCount() + 1);
        }
    }

    /*清除日志和更新日志内容统一处理*/
    private void updateLogParams() {
        // On a pool thread under mDiagLock, and only when the additional information bean exists
        // and the map has entries. It works on a copy so saveLogMap is not trimmed. When the copy
        // exceeds logSize the oldest extras go: 53 entries with 50 give size 3, the first three
        // keys are removed and 50 remain. The result goes into the bean and, with the feedback
        // bean, to LogUploadManager; errors are only logged.
        GeekThreadPools.executeWithGeekThreadPool(() -> {

            synchronized (mDiagLock) {
                try {
                    if (additionalInformationBean != null) {
                        if (!saveLogMap.isEmpty()) {
                            LLogNoWrite.w("bcf", "DiagnoseFragmentActivity--\u66f4\u65b0\u8def\u5f84\u6570\u636e--saveLogMap=" + saveLogMap.size() + "--saveLogMap=" + GsonUtils.toJson(saveLogMap));
                            LinkedHashMap<Long, String> copy = new LinkedHashMap<>(saveLogMap);
                            LinkedHashMap<Long, String> removeList = new LinkedHashMap<>();
                            LLogNoWrite.w("bcf", "DiagnoseFragmentActivity--\u66f4\u65b0\u8def\u5f84\u6570\u636e--copy=" + copy.size());
                            if (!copy.isEmpty()) {
                                if (copy.size() > logSize) {
                                    int size = copy.size() - logSize;
                                    LLogNoWrite.w("bcf", "DiagnoseFragmentActivity--\u66f4\u65b0\u8def\u5f84\u6570\u636e--size=" + size);
                                    for (Map.Entry<Long, String> longStringEntry : copy.entrySet()) {
                                        removeList.put(longStringEntry.getKey(), longStringEntry.getValue());
                                        if (size == removeList.size()) {
                                            break;
                                        }
                                    }
                                }
                            }
                            for (Long pos : removeList.keySet()) {
                                copy.remove(pos);
                            }

                            LLogNoWrite.w("bcf", "DiagnoseFragmentActivity--\u66f4\u65b0\u8def\u5f84\u6570\u636e--copy=" + copy.size() + "--removeList=" + removeList.size());
                            additionalInformationBean.setPathArr(additionalInformationBean.getDiagnosticInfo(), copy);

                            String additionalInformationBeanJson = GsonUtils.toJson(additionalInformationBean);
                            String pathArrJson = GsonUtils.toJson(copy);
                            FeedBackBean feedBackBean = getFeedBackBean();
                            String lastVin = PreUtil.getInstance(ArtiApp.getContext()).get("last_vin");
                            LLogNoWrite.w("bcf", "DiagnoseFragmentActivity--\u66f4\u65b0\u8def\u5f84\u6570\u636e--copy=" + copy.size() + "--pathArr=" + pathArrJson + "--additionalInformationBean=" + additionalInformationBeanJson);

                            LogUploadManager.updateLogParams(downType, vehicleInfoBean, feedBackBean, lastVin, additionalInformationBeanJson, pathArrJson);

                        }
                    }
                } catch (Exception e) {
                    LLog.e("bcf", "DiagnoseFragmentActivity--\u66f4\u65b0\u8def\u5f84\u6570\u636e--\u9519\u8bef\u4fe1\u606f=" + e.getMessage());
                }
            }
        });
    }

    /**
     * On a pool thread under mDiagLock; action is the vehicle info string from TYPE 3. It sets
     * crash-report keys, stores last_vin only for a non-empty VIN and last_diagpath in all cases,
     * then appends action under the current time, first evicting the oldest entry once 50 are
     * held. Two calls in the same millisecond share a key, so the second replaces the first.
     */
    private void setVehicleInfo(String action, VehicleInfoBean vehicleInfoBean) {
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            synchronized (mDiagLock) {
                try {
                    if (!TextUtils.isEmpty(vehicleInfoBean.getVin()))
                        FirebaseCrashlyticsUtils.setCustomKey("VIN", vehicleInfoBean.getVin());
                    if (!TextUtils.isEmpty(vehicleInfoBean.getVehiclInfo()))
                        FirebaseCrashlyticsUtils.setCustomKey("车辆信息", vehicleInfoBean.getVehiclInfo());
                    LLog.d("bcf", "DiagnoseFragmentActivity--setVehicleInfo--保存车型路径"
                            + "--诊断车型VIN=" + vehicleInfoBean.getVin()
                            + "--诊断路径=" + vehicleInfoBean.getVehiclInfo());
                    if (!TextUtils.isEmpty(vehicleInfoBean.getVin())) {
                        PreUtil.getInstance(mContext).put("last_vin", vehicleInfoBean.getVin());
                    }
                    PreUtil.getInstance(mContext).put("last_diagpath", vehicleInfoBean.getVehiclInfo());
                    additionalInformationBean.setPathAndVin(additionalInformationBean.getDiagnosticInfo());
                    String json = GsonUtils.toJson(additionalInformationBean);
                    if (saveLogMap != null) {
                        LLogNoWrite.w("bcf", "DiagnoseFragmentActivity--setVehicleInfo--保存车型路径"
                                + "--saveLogMap=" + saveLogMap.size()
                                + "--appInfoJson=" + json);
                        if (!TextUtils.isEmpty(action)) {
                            // 超出上限时移除最早的一条记录
                            if (saveLogMap.size() >= logSize) {
                                Iterator<Long> iterator = saveLogMap.keySet().iterator();
                                if (iterator.hasNext()) {
                                    Long k = iterator.next();
                                    saveLogMap.remove(k);
                                }
                            }
                            saveLogMap.put(System.currentTimeMillis(), action);
                        }
                    }
                } catch (Exception e) {
                    LLog.w("bcf", "DiagnoseFragmentActivity--setVehicleInfo--保存车型路径"
                            + "--错误信息=" + e.getMessage());
                }
            }
        });
    }

    /**
     * Queued on a pool thread under mDiagLock. The record is written only once strRecord is set,
     * so updates before the first TYPE 23 or history entry stay in memory; checkNecessaryParams
     * fills missing fields from the vehicle bean before the insert or replace.
     */
    private void insertHistoryDiagnoseDB() {
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            synchronized (mDiagLock) {
                LLogNoWrite.d("bcf", "DiagnoseFragmentActivity--insertHistoryDiagnoseDB"
                        + "--VIN=" + Constants.mVin
                        + "--record_time=" + mHistoryRecordDiagBean.record_time
                        + "\n--strRecord=" + mHistoryRecordDiagBean.strRecord
                        + "\n--maintain=" + mHistoryRecordDiagBean.maintain
                        + "\n--loginName=" + mHistoryRecordDiagBean.loginName
                        + "\n--diagnosePath=" + mHistoryRecordDiagBean.diagnosePath
                        + "\n--carSoftCode=" + mHistoryRecordDiagBean.getCarSoftwareCode());
                if (!TextUtils.isEmpty(mHistoryRecordDiagBean.strRecord)) {
                    // 确保历史记录必要信息不丢失
                    HistoricalEnterCarConverTool.checkNecessaryParams(mHistoryRecordDiagBean, vehicleInfoBean);
                    // 插入历史诊断记录
                    HistoryRecordDiagUtils.insertOrReplaceHistoryRecordDiagBean(mHistoryRecordDiagBean);
                }
            }
        });
    }

    /**
     * Shows the loading dialog, builds the shared bottom bar and draws the initial VCI state from
     * Constants before the listeners are set. The back callback forwards the press as an EventBus
     * string for the listed classes, so that page runs its own exit, and otherwise sends the back
     * command with the current action.
     */
    @Override
    public void initView() {
        if(mLoadDialog != null){
            mLoadDialog.show();
        }
        mBottomBar = new BottomBar(findViewById(R.id.ll_bottom));
        VciStateBean vciStateBean = new VciStateBean();

        vciStateBean.setVol(Constants.mVciVolt);
        vciStateBean.setConnect(Constants.isVCIConnectDevice);
        vciStateBean.setConnectType(Constants.mCurrentBTConnType);
        if (t_darts == 1) {
            vciStateBean.setBluetooth(2);
        }
        else {
            vciStateBean.setBluetooth(1);
        }

        setVciState(vciStateBean);
        initListener();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                LLog.w("bcf--", "onBackPressed");
                if (mClazz.equals("CArtiLiveData")) {
                    EventBus.getDefault().post("ExitLiveData");
                } else if (mClazz.equals("CArtiList")) {
                    EventBus.getDefault().post("ExitListData");
                } else if (mClazz.equals("CArtiActive")) {
                    EventBus.getDefault().post("ExitActiveData");
                } else if (mClazz.equals("CArtiSystem")) {
                    EventBus.getDefault().post("ExitSystemData");
                } else if (mClazz.equals("CArtiMsgBox")) {
                    EventBus.getDefault().post("ExitMsgBoxData");
                } else if (mClazz.equals("CStdShowMsgBox")) {
                    EventBus.getDefault().post("ExitStdMsgBoxData");
                } else if (mClazz.equals("CArtiMenu")) {
                    EventBus.getDefault().post("ExitMenuData");
                } else if (mClazz.equals("CStdShowFca")) {
                    EventBus.getDefault().post("ExitFca");
                } else if (mClazz.equals("CArtiHidMenu")) {
                    EventBus.getDefault().post("ExitHidMenu");
                } else if (mClazz.equals("CArtiHidden")) {
                    EventBus.getDefault().post("ExitHidden");
                } else {
                    // Covers every other class, including the empty mClazz before the first bean.
                    sendCmdJson(Constant.back());
                }
            }
        });
        setupAccessibility();
    }

    /**
     * Sets screen-reader labels on the title and tree views, skipping any that are missing.
     */
    private void setupAccessibility() {
        if (mTitleHolder != null) {
            // 设置返回按钮
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    mTitleHolder.mIvBack, R.string.back);
            // 设置退出按钮
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    mTitleHolder.iv_diagnosis_exit, R.string.diagnosis_exit);
            // 设置T-Darts按钮
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    mTitleHolder.iv_tdarts, R.string.t_darts);
            // 设置反馈按钮（如果存在）
            if (mTitleHolder.getRight2() != null) {
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                        mTitleHolder.getRight2(), R.string.accessibility_feedback);
            }
            // 设置更多菜单按钮
            if (mTitleHolder.getRightMore() != null) {
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                        mTitleHolder.getRightMore(), R.string.upgrade_more);
            }
        }
        // 设置诊断树列表
        if (mMenuTree != null) {
            AccessibilityUtils.INSTANCE.setScrollableAccessibility(mMenuTree,
                    getString(R.string.accessibility_diagnose_tree));
        }
        // 设置诊断路径
        if (mLlDiagPath != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mLlDiagPath,
                    getString(R.string.accessibility_diagnose_tree));
        }
        // 设置清除搜索按钮
        if (ivClose != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(ivClose,
                    R.string.accessibility_clear_search);
        }
    }

    private void initListener() {
        // After each edit: the clear icon shows only when there is text, the trimmed text is
        // stored, the screen-reader labels are refreshed and the debounced search is scheduled.
        etSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void afterTextChanged(Editable editable) {
                ivClose.setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
                mSearchContent = editable.toString().trim();
                // 更新搜索框无障碍描述
                String searchDescription = TextUtils.isEmpty(mSearchContent) ?
                        getString(R.string.accessibility_search_box) :
                        getString(R.string.accessibility_search_box_with_text, mSearchContent);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(etSearch, searchDescription);
                // 更新清除按钮描述
                String clearDescription = getString(R.string.accessibility_clear_search);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(ivClose, clearDescription);
                searchListByKey();
            }
        });
        // 设置搜索框初始描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(etSearch,
                getString(R.string.accessibility_search_box));
    }

    /**
     * Any pending search is cancelled before the new one is posted. Typing a, ab and abc within a
     * second runs one search for abc 1000 ms after the last key, while emptying the box searches
     * at once.
     */
    private void searchListByKey() {
        LLog.w("bcf", "DiagnoseFragmentActivity--mSearchMenu=" + mSearchContent
                + "--开始搜索");
        // 防抖：输入内容时延迟执行搜索
        mHandler.removeCallbacks(myRunnable);
        mHandler.postDelayed(myRunnable,
                TextUtils.isEmpty(mSearchContent)?0:1000);
    }

    /**
     * Order matters: softCode is found before setHistoryRecordDaigBeanData copies it into the
     * record, initFragment takes the AIDL interface from the service before startDiagnose
     * registers the callback, and initAdditionalInformationBean runs last, after mRecordsBean is
     * known.
     */
    @Override
    protected void initData() {
        super.initData();
        LLog.w("bcf", "DiagnoseFragmentActivity--诊断车型VIN置为空");
        mNavBarHeight = BarUtils.getNavBarHeight();
        sn = DBUtils.getSn(downType);
        mStdInfo = IniUtil.getStdInfo(mContext, "PublicSW", "Version").replace("V", "");
        if(vehicleInfoBean != null) {
            PreUtil.getInstance(mContext).put("last_diagcarbrandname", vehicleInfoBean.getName());
            // AUTOVIN sessions do not show the more icon.
            if (!"AUTOVIN".equalsIgnoreCase(vehicleInfoBean.getName()))
                mTitleHolder.mIvMore.setVisibility(View.VISIBLE);
            // Looks up the vehicle in the server list for this serial and downType; when found its
            // soft code wins, otherwise the local Diag.ini is read.
            mRecordsBean = NetSoftUtils.getRecordsByList(vehicleInfoBean.getName(), NetSoftUtils.getVehicleSoftOverDueBeanByArea(DBUtils.getSn(downType), downType, ""));
            if (null != mRecordsBean) {
                LLog.w("bcf", "DiagnoseFragmentActivity--softCode=" + mRecordsBean.getSoftCode()
                        + "--effectiveTime=" + mRecordsBean.getEffectiveTime());
                softCode = mRecordsBean.getSoftCode();
            } else {
                softCode = getIniSoftCode();
                LLog.w("bcf", "DiagnoseFragmentActivity--"
                        + "--获取不到服务器车型数据--mRecordsBean"
                        + "--name=" + vehicleInfoBean.getName());
                if ("AUTOVIN".equalsIgnoreCase(vehicleInfoBean.getName())) {
                    LLog.w("bcf", "DiagnoseFragmentActivity--设置埋点softCode--AUTOVIN--");
                }
            }
            // Also stored statically and in preferences for other screens; cleanFcaPsd empties the
            // static copy on exit.
            Constants.veh_softcode = softCode;
            PreUtil.getInstance(mContext).put("last_diagsoftcode", softCode);
            DCAppUtils.setVehicleData(vehicleInfoBean, DBUtils.getSn(downType));
            if (!TextUtils.isEmpty(maintain)) {
                vehicleInfoBean.setMaintain(maintain);
            }
        }
        PreUtil.getInstance(mContext).put("last_dianose_vehicle_info",
                GsonUtils.toJson(vehicleInfoBean));
        LLog.w("bcf", "DiagnoseFragmentActivity--softCode=" + softCode
                + "--vehicleInfoBean=" + GsonUtils.toJson(vehicleInfoBean));
        mTitleHolder.getRight2().setOnClickListener(v -> {
            goDiagFeedBackActivity(vehicleInfoBean);
            handleUMevent();
        });
        mTitleHolder.getRightMore().setOnClickListener(v -> showMenuPop(mTitleHolder.mIvMore));
        initFragment();

        setHistoryRecordDaigBeanData();
        // For a history entry the stored record string is sent to the service as TYPE 22.
        if(mIs_history_record){
            strRecord = getIntent().getStringExtra("HISTORY_RECORD_STRRECORD");
            com.dorritro.commons.util.LLog.w("bcf","历史进车="+strRecord);
            sendHistoryRecord();
        }
        if(vehicleInfoBean != null) {
            FeedBackBean bean = getFeedBackBean();
            LLog.w("bcf","DiagnoseFragmentActivity--LogUploadManager--sn="+sn);
            // The diagnosis log starts only with a serial, but the feedback bean is saved either
            // way.
            if(!TextUtils.isEmpty(sn)){
                LogUploadManager.startDiagnosis(downType,vehicleInfoBean,bean);
            }
            PreUtil.getInstance(mContext).put("last_dianose_feedbackbean", GsonUtils.toJson(bean));
        }
        startDiagnose();
        initAdditionalInformationBean();
    }

    /**
     * Fresh record stamped with the LMS server time, account, language, serial, app version,
     * downType, maintain and softCode. FirstUpdateAppSoftwareCode is set twice and the later value
     * is kept. The vehicle bean is stored as JSON at this moment, so later changes to it are not
     * reflected.
     */
    private void setHistoryRecordDaigBeanData() {
        mHistoryRecordDiagBean = new HistoryRecordDiagBean();
        mHistoryRecordDiagBean.record_time = LMS.getInstance().getServiceTimes();
        mHistoryRecordDiagBean.display_time = LMS.getInstance().getServiceTimes();
        mHistoryRecordDiagBean.setDorritroId(LMS.getInstance().getDorritroId());
        mHistoryRecordDiagBean.setLanguage(LanguageUtil.getCurrentLanguage());
        mHistoryRecordDiagBean.setAppLanguageId(LanguageUtil.getLanguageId());
        mHistoryRecordDiagBean.setSn(sn);
        mHistoryRecordDiagBean.setFirstUpdateAppSoftwareCode(AppUtil.getVersionName(mContext));
        mHistoryRecordDiagBean.setBelongsAppSoftware("YOUR_APP_SOFTWARE_CODE");
        mHistoryRecordDiagBean.setAppVersionName(AppUtil.getVersionName(mContext));
        mHistoryRecordDiagBean.setDownType(downType);
        mHistoryRecordDiagBean.setMaintain(maintain);
        mHistoryRecordDiagBean.setCarSoftwareCode(softCode);
        mHistoryRecordDiagBean.setDiagShowSecondaryTypeEx(HistoricalEnterCarConverTool.INSTANCE.getDiagShowSecondaryTypeEx(maintain));
        mHistoryRecordDiagBean.setFirstUpdateAppSoftwareCode("YOUR_APP_SOFTWARE_CODE");
        mHistoryRecordDiagBean.mVehicleInfoBean = GsonUtils.toJson(vehicleInfoBean);
    }

    /**
     * Builds the environment, diagnostic and app sections; the app section is filled only when a
     * server record exists. The bean is also published on ConnectDiagService for the service side.
     */
    private void initAdditionalInformationBean() {
        additionalInformationBean = new AdditionalInformationBean();
        additionalInformationBean.init(additionalInformationBean);
        //设置环境
        additionalInformationBean.setEnvironmentBeanData(additionalInformationBean.getEnvironment());
        //设置诊断
        additionalInformationBean.setDiagnosticInfoBeanData(additionalInformationBean.getDiagnosticInfo(),vehicleInfoBean);
        //设置应用
        if(mRecordsBean != null) {
            additionalInformationBean.setAppInfoBeanData(additionalInformationBean.getAppInfo(),mRecordsBean);
        }
        String appInfoJson = GsonUtils.toJson(additionalInformationBean);
        //供Service层获取
        ConnectDiagService.mAdditionalInformationBean = additionalInformationBean;
        LLogNoWrite.w("bcf","DiagnoseFragmentActivity--initAdditionalInformationBean--appInfoJson="+appInfoJson);
    }

    /**
     * A VCI bind or change marks hasChangeSN, a service exception runs the exit, the guide event
     * chains the menu guide into the diagnose guide when the first returns 0, and a push-message
     * exit behaves like a confirmed exit. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants event) {
        switch (event.getWhat()) {
            // 切换VCI
            case EBConstants.BIND_VCI:
            case EBConstants.CHANGE_VCI:
                LLog.w("bcf","DiagnoseFragmentActivity--切换VCI--sn="+sn);
                hasChangeSN = true;
                break;
            // 退出诊断服务
            case EBConstants.DIAGNOSE_SERVICE_EXCEPTIONS:
                LLog.w("bcf","DiagnoseFragmentActivity---退出诊断服务--ThreadName="+Thread.currentThread().getName());
                exitDiagnosisService();
                break;
            // 诊断引导
            case EBConstants.DIAGNOSE_GUIDE_SHOE:
                LLog.w("bcf","DiagnoseFragmentActivity---诊断引导="+event.getWhat());
                GuideUtils.showDiagnoseMenuGuidePop(mContext, result -> {
                    if (result == 0) {
                        LLog.w("bcf","DiagnoseFragmentActivity---诊断引导=1111");
                        GuideUtils.showDiagnoseGuidePop(DiagnoseFragmentActivity.this,0,0,DiagnoseFragmentActivity.this);
                    }
                });
                break;
            case EBConstants.PUSH_MSG_EXIT_DIAGNOSE:    //来自推送消息退出
                LLog.d("bcf","DiagnoseFragmentActivity--推送消息退出诊断--ThreadName="+Thread.currentThread().getName());
                isForceQuitDianose = true;
                //退出上用log
                eixtDiagUpLog();
                exitDiagnosisService();
                break;
            default:
        }
    }

    /**
     * TYPE 22 bundle carrying the history record, posted from initData.
     */
    private void sendHistoryRecord() {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 22);
        bundle.putString("HISTORY_RECORD_DATA", strRecord);
        EventBus.getDefault().post(bundle);
    }
    /**
     * Called when the diagnose guide ends; opens the exit guide and ignores its result.
     */
    @Override
    public void callBack(int flagState, int flag) {
        LLog.w("bcf","DiagnoseFragmentActivity---------诊断引导flag="+flag);
        GuideUtils.showDiagnoseExitGuidePop(DiagnoseFragmentActivity.this, result -> {
        });
    }



    /**
     * 设置翻译按钮功能
     */
     private void setTranslateBtn(Fragment fragment) {
        // Matches the simple class name of the fragment in fl_content and calls the field of that
        // type, which relies on that field holding the same instance. The click event is sent for
        // any visible fragment, even one not in the list; a hidden or null fragment does nothing.
        if (fragment != null && fragment.isVisible()) {
            sendDcEvent("Event_Cus_ClickTranslate");

            if (fragment.getClass().getSimpleName().equals("MenuFragment")) {//funTree
                mMenuFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("InputFragment")) {
                mInputFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("SystemNewFragment")) {
                mSystemFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("EcuInfoFragment")) {
                mEcuInfoFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("TroubleFragment")) {
                mTroubleFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("MsgBoxFragment")) {
                mMsgBoxFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("StdShowMsgBoxFragment")) {
                mStdShowMsgBoxFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("StdShowMsgBoxGroupFragment")) {
                mStdShowMsgBoxGroupFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("StdShowMsgBoxDsFragment")) {
                mStdShowMsgBoxDsFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("FreezeFragment")) {
                mFreezeFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("ArtiPictureFragment")) {
                mArtiPictureFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("PopupFragment")) {
                mPopupFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("HidMenuFragment")) {
                mHidMenuFragment.setTranslateBtn();
            }
        }
    }

    /**
     * 根据fragment返回type
     * @param fragment 当前显示的fragment
     * @return 菜单类型，4表示不显示菜单
     */
    private int returnType(Fragment fragment) {
        // Maps the visible page to a MenuPop type: 0 for the menu, 2 for lists and live data, 3
        // for pages with translation, and 4, meaning no menu, for the rest and for a hidden or
        // null fragment. The hidden menu gives 3 while its first page shows, else 0. Example: a
        // visible ListFragment gives 2.
        if (fragment != null && fragment.isVisible()) {
            if (fragment.getClass().getSimpleName().equals("MenuFragment")) {//funTree
                return 0;
            } else if (fragment.getClass().getSimpleName().equals("InputFragment") || fragment.getClass().getSimpleName().equals("SystemNewFragment")
                    || fragment.getClass().getSimpleName().equals("EcuInfoFragment") || fragment.getClass().getSimpleName().equals("TroubleFragment")) {
                return 3;
            } else if (fragment.getClass().getSimpleName().equals("ActiveTestNewFragment")) {
                return 4;
            } else if (fragment.getClass().getSimpleName().equals("MsgBoxFragment")) {
                return 3;
            } else if (fragment.getClass().getSimpleName().equals("ListFragment")) { //funList
                return 2;
            } else if (fragment.getClass().getSimpleName().equals("StdShowMsgBoxFragment")) {
                return 3;
            } else if (fragment.getClass().getSimpleName().equals("LiveDataFragment")) {//liveData
                return 2;
            } else if (fragment.getClass().getSimpleName().equals("FreezeFragment")) {//freezeRec
                return 3;
            } else if (fragment.getClass().getSimpleName().equals("CoilReaderFragment") || fragment.getClass().getSimpleName().equals("WebViewsFragment") ||
                    fragment.getClass().getSimpleName().equals("ReportFragment") || fragment.getClass().getSimpleName().equals("FileDialogFragment") ||
                    fragment.getClass().getSimpleName().equals("ReportEditFragment") || fragment.getClass().getSimpleName().equals("FreqWaveFragment")) {
                return 4;
            } else if (fragment.getClass().getSimpleName().equals("ArtiPictureFragment")) {
                return 3;
            } else if (fragment.getClass().getSimpleName().equals("FcaFragment")) {
                return 4;
            } else if (fragment.getClass().getSimpleName().equals("StdShowMsgBoxGroupFragment") ||
                    fragment.getClass().getSimpleName().equals("StdShowMsgBoxDsFragment")) {
                return 3;
            } else if (fragment.getClass().getSimpleName().equals("StdShowMsgBoxPbFragment")) {
                return 4;
            }else if (fragment.getClass().getSimpleName().equals("PopupFragment")) {
                return 3;
            }
            else if (fragment.getClass().getSimpleName().equals("HidMenuFragment")) {
                return mHidMenuFragment.isShowFirstFragment() ? 3 : 0;
            } else if (fragment.getClass().getSimpleName().equals("HiddenFragment")) {
                return 4;
            }
        }
        return 4;
    }

    /**
     * 功能显示菜单
     *
     * @param ivMenu 菜单视图
     */
    private void showMenuPop(View ivMenu) {
        // The fragment in fl_content decides the menu; type 4 shows nothing.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);

        // 根据布局中的Fragment
        int type = returnType(fragment);
        if(type==4){
          return;
        }
        boolean mCurrentTranslateStatus = false;
        // The popup starts from the translation state of a visible diagnose fragment, else
        // untranslated.
        if (fragment != null && fragment.isVisible() && fragment instanceof MVPBaseDiagnoseFragment) {
            mCurrentTranslateStatus = ((MVPBaseDiagnoseFragment) fragment).mCurrentTranslateStatus;
        }
        LLog.w("bcf", "DiagnoseFragmentActivity--showMenuPop--mCurrentTranslateStatus=" + mCurrentTranslateStatus);
        menuPop = new MenuPop(mContext, type, mCurrentTranslateStatus, menu -> {
            switch (menu) {
                case 0: //查找
                    // Live data opens its own search box; the menu, list and hidden menu open the
                    // title search; other pages get none.
                    if (fragment != null && fragment.isVisible()) {
                        if (fragment.getClass().getSimpleName().equals("LiveDataFragment")) {
                            sendDcEvent("Event_Cus_ClickLiveDataSerch");
                            mLiveDataFragment.openSearch();
                        } else if (fragment.getClass().getSimpleName().equals("MenuFragment")) {
                            sendDcEvent("Event_Cus_ClickMenuSearch");
                            openSearch();
                        } else if (fragment.getClass().getSimpleName().equals("ListFragment")) {
                            openSearch();
                        } else if (fragment.getClass().getSimpleName().equals("HidMenuFragment")) {
                            openSearch();
                        }
                    }
                    if (menuPop != null) {
                        menuPop.dismiss();
                    }
                    break;
                case 2://反馈
                    goDiagFeedBackActivity(vehicleInfoBean);
                    handleUMevent();
                    if (menuPop != null) {
                        menuPop.dismiss();
                    }
                    break;
                case 3://翻译
                    // Offline: a toast, and the translation state goes back to 0, which clears the
                    // popup's mark; the popup stays open.
                    if (!NetworkUtil.isConnected(mContext)) {
                        TToast.shortToast(mContext, R.string.network_is_abnormal_check_the_network);
                        setTranslate(0);
                        return;
                    }
                    setTranslateBtn(fragment);
                    break;
                default:
                    break;
            }
        });
        // isDestroyOnDismiss drops the popup view on close; a new MenuPop is built on each tap.
        new XPopup.Builder(this).navigationBarColor(ContextCompat.getColor(mContext, R.color.black)).isDestroyOnDismiss(true).atView(ivMenu).
                isCenterHorizontal(true).isLightStatusBar(true).hasShadowBg(false).asCustom(menuPop).show();
    }


    /**
     * 打开搜索状态
     */
    private void openSearch() {
        //menuSearchVisible为View.VISIBLE
        mTitleHolder.setMenuSearchVisible(View.VISIBLE);
        // Clears, focuses and shows the title search, and asks for the soft keyboard to stay
        // visible.
        mTitleHolder.mEtSearch.setText("");
        mTitleHolder.mEtSearch.setHint(R.string.app_search);
        mTitleHolder.mEtSearch.requestFocus();
        mTitleHolder.mEtSearch.setFocusable(true);
        mTitleHolder.mEtSearch.setFocusableInTouchMode(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
    /**
     * 设置菜单树是否显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMenuTree(String tagName) {
        // Receives every String event; the contains check keeps plain strings such as ExitDiagnose
        // from being parsed as JSON. A payload like {"MenuTreeVisible":true} shows the tree.
        if (!tagName.contains("MenuTreeVisible")) return;
        if (JSON.parseObject(tagName).getBooleanValue("MenuTreeVisible")) {
            mMenuTree.setVisibility(View.VISIBLE);
        } else {
            mMenuTree.setVisibility(View.GONE);
        }
    }
    /**
     * 设置断开连接提示消失
     */
    public void setTvDisconnectHintGone() {
        mTvDisconnectHint.setVisibility(View.GONE);
    }

    /**
     * 设置设备连接状态图标
     *
     * @param stateBean 设备连接状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVciState(VciStateBean stateBean) {
        // Type 1 draws the main VCI icon and the hint below the title, type 2 only the tdarts
        // icon; connect type 1 picks the first connected icon, any other the second. The hint
        // shows the expiry reminder only on the trouble or popup page when the software is overdue
        // and the DiagUtils check fails; when disconnected and not expiring it shows the
        // unconnected hint, except for the DEMO vehicle. The connection state also goes to the
        // gateway or FCA page.
        if (stateBean.getBluetooth() == 1) {
            if (stateBean.isConnect()) {
                if (stateBean.getConnectType() == 1) {
                    mTitleHolder.rightChange(R.mipmap.ic_vci_1);
                } else {
                    mTitleHolder.rightChange(R.mipmap.ic_vci_2);
                }
                if (isExpiredShow()) {
                    if (isOverdue() && !DiagUtils.isTopScanMater()) {
                        mTvDisconnectHint.setText(R.string.expiration_reminder);
                        mTvDisconnectHint.setVisibility(View.VISIBLE);
                        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvDisconnectHint, getString(R.string.expiration_reminder));

                    } else {
                        mTvDisconnectHint.setVisibility(View.GONE);
                    }
                } else {
                    mTvDisconnectHint.setVisibility(View.GONE);
                }
                sendVciStatusToFragment(true, "");
            } else {
                sendVciStatusToFragment(false, "");
                mTitleHolder.rightChange(R.mipmap.ic_vci_0);
                if (isExpiredShow()) {
                    if (isOverdue() && !DiagUtils.isTopScanMater()) {
                        mTvDisconnectHint.setText(R.string.expiration_reminder);
                        mTvDisconnectHint.setVisibility(View.VISIBLE);
                        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvDisconnectHint, getString(R.string.expiration_reminder));
                    } else {
                        mTvDisconnectHint.setVisibility(View.GONE);
                        if (!vehicleInfoBean.getName().equalsIgnoreCase("DEMO") && mTvDisconnectHint.getVisibility() == View.GONE) {
                            mTvDisconnectHint.setText(R.string.tips_vci_unconnect);
                            mTvDisconnectHint.setVisibility(View.VISIBLE);
                            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvDisconnectHint, getString(R.string.tips_vci_unconnect));
                        }
                    }
                } else {
                    mTvDisconnectHint.setVisibility(View.GONE);
                    if (!vehicleInfoBean.getName().equalsIgnoreCase("DEMO") && mTvDisconnectHint.getVisibility() == View.GONE) {
                        mTvDisconnectHint.setText(R.string.tips_vci_unconnect);
                        mTvDisconnectHint.setVisibility(View.VISIBLE);
                        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvDisconnectHint, getString(R.string.tips_vci_unconnect));

                    }
                }
            }
        } else if (stateBean.getBluetooth() == 2) {
            if (stateBean.isConnect()) {
                if (stateBean.getConnectType() == 1) {
                    mTitleHolder.iv_tdarts.setImageResource(R.mipmap.iv_darts2_1);
                } else {
                    mTitleHolder.iv_tdarts.setImageResource(R.mipmap.iv_darts2_2);
                }
            } else {
                mTitleHolder.iv_tdarts.setImageResource(R.mipmap.iv_darts2_0);
            }
        }if(isForeground!=ArtiApp.isForeground){
            if(TextUtils.isEmpty(mStdInfo))return;
            boolean isCheck=VersionUtils.compareVersions(mStdInfo,"1.59");
            isForeground=ArtiApp.isForeground;
            if(isCheck){
                //STD版本大于1.59参数的app log记录
                JSONObject object = new JSONObject();
                object.put("Firmware", "SetLogTxt");
                object.put("Txt", isForeground?"[AppLog] 应用处于前台":"[AppLog] 应用处于后台");
                sendUiCmd(object.toJSONString());
                com.dorritro.commons.util.LLog.d("bcf","应用前后台改变  是否在前台："+isForeground);
            }else{
                com.dorritro.commons.util.LLog.d("bcf","std版本小于等于1.59，不设置LogVeh");
            }
        }

    }


    /**
     * Looks at the fragment in fl_content, not mLastFragmentName, and forwards the state only to a
     * gateway or FCA page whose field is set.
     */
    private void sendVciStatusToFragment(boolean status, String sn) {
        Fragment mainFragment = getSupportFragmentManager().findFragmentById(com.dorritro.diag.topscan.R.id.fl_content);
        if (null != mainFragment) {
            if (mainFragment instanceof GatewayHintShopFragment) {
                if (null != mGatewayHintShopFragment)
                    mGatewayHintShopFragment.setVciConnect(status, sn);
            } else if (mainFragment instanceof FcaFragment) {
                if (null != mFcaFragment) mFcaFragment.setVciConnect(status, sn);
            }
        }

    }

    /**
     * Takes the AIDL interface from ConnectDiagService into the static field inside the first
     * newInstance call, then builds and wires the common pages, so sendUiCmd works before the
     * first page bean arrives. mBottomBar is read as it stands; it is created in initView. A page
     * method replaces these instances when its key changes.
     */
    private void initFragment() {
        mStdShowMsgBoxFragment = StdShowMsgBoxFragment.newInstance(mIDiagnoseAidlInterface = ConnectDiagService.mIDiagnoseAidlInterface);
        mMsgBoxFragment = MsgBoxFragment.newInstance(mIDiagnoseAidlInterface);
        mStdShowMsgBoxGroupFragment = StdShowMsgBoxGroupFragment.newInstance(mIDiagnoseAidlInterface);
        mStdShowMsgBoxDsFragment = StdShowMsgBoxDsFragment.newInstance(mIDiagnoseAidlInterface);


        mMenuFragment = MenuFragment.newInstance(mIDiagnoseAidlInterface);
        mSystemFragment = SystemNewFragment.newInstance(mIDiagnoseAidlInterface);
        mInputFragment = InputFragment.newInstance(mIDiagnoseAidlInterface);
        mEcuInfoFragment = EcuInfoFragment.newInstance(mIDiagnoseAidlInterface);
        mLiveDataFragment = LiveDataFragment.newInstance(mIDiagnoseAidlInterface);
        mActiveTestFragment = ActiveTestNewFragment.newInstance(mIDiagnoseAidlInterface);
        mListFragment = ListFragment.newInstance(mIDiagnoseAidlInterface);
        mTroubleFragment = TroubleFragment.newInstance(mIDiagnoseAidlInterface);
        mFreezeFragment = FreezeFragment.newInstance(mIDiagnoseAidlInterface);
        mWebViewsFragment = WebViewsFragment.newInstance(mIDiagnoseAidlInterface);
        mReportFragment = ReportFragment.newInstance(mIDiagnoseAidlInterface);
        mReportEditFragment = ReportEditFragment.newInstance(mIDiagnoseAidlInterface);
        mFileDialogFragment = FileDialogFragment.newInstance(mIDiagnoseAidlInterface);
        mCoilReaderFragment = CoilReaderFragment.newInstance(mIDiagnoseAidlInterface);
        mPopupFragment = PopupFragment.newInstance(mIDiagnoseAidlInterface);
        mGatewayHintShopFragment = GatewayHintShopFragment.newInstance(mIDiagnoseAidlInterface);
        mHidMenuFragment = HidMenuFragment.newInstance(mIDiagnoseAidlInterface);
        mHiddenFragment = HiddenFragment.newInstance(mIDiagnoseAidlInterface);
        mStdShowMsgBoxPbFragment = StdShowMsgBoxPbFragment.newInstance(mIDiagnoseAidlInterface);


        mStdShowMsgBoxFragment.setTitleHolder(mTitleHolder);
        mStdShowMsgBoxFragment.setBottomBar(mBottomBar);
        mMsgBoxFragment.setTitleHolder(mTitleHolder);
        mMsgBoxFragment.setBottomBar(mBottomBar);
        mStdShowMsgBoxGroupFragment.setTitleHolder(mTitleHolder);
        mStdShowMsgBoxGroupFragment.setBottomBar(mBottomBar);
        mStdShowMsgBoxDsFragment.setTitleHolder(mTitleHolder);
        mStdShowMsgBoxDsFragment.setBottomBar(mBottomBar);

        mMenuFragment.setTitleHolder(mTitleHolder);
        mMenuFragment.setBottomBar(mBottomBar);
        mSystemFragment.setTitleHolder(mTitleHolder);
        mSystemFragment.setBottomBar(mBottomBar);
        mInputFragment.setTitleHolder(mTitleHolder);
        mInputFragment.setBottomBar(mBottomBar);
        mEcuInfoFragment.setTitleHolder(mTitleHolder);
        mEcuInfoFragment.setBottomBar(mBottomBar);
        mLiveDataFragment.setTitleHolder(mTitleHolder);
        mLiveDataFragment.setBottomBar(mBottomBar);
        mActiveTestFragment.setTitleHolder(mTitleHolder);
        mActiveTestFragment.setBottomBar(mBottomBar);
        mListFragment.setTitleHolder(mTitleHolder);
        mListFragment.setBottomBar(mBottomBar);
        mTroubleFragment.setTitleHolder(mTitleHolder);
        mTroubleFragment.setBottomBar(mBottomBar);
        mFreezeFragment.setTitleHolder(mTitleHolder);
        mFreezeFragment.setBottomBar(mBottomBar);
        mWebViewsFragment.setTitleHolder(mTitleHolder);
        mWebViewsFragment.setBottomBar(mBottomBar);
        mReportFragment.setTitleHolder(mTitleHolder);
        mReportFragment.setBottomBar(mBottomBar);
        mFileDialogFragment.setTitleHolder(mTitleHolder);
        mFileDialogFragment.setBottomBar(mBottomBar);
        mReportEditFragment.setTitleHolder(mTitleHolder);
        mReportEditFragment.setBottomBar(mBottomBar);
        mCoilReaderFragment.setTitleHolder(mTitleHolder);
        mCoilReaderFragment.setBottomBar(mBottomBar);
        mPopupFragment.setTitleHolder(mTitleHolder);
        mPopupFragment.setBottomBar(mBottomBar);
        mGatewayHintShopFragment.setTitleHolder(mTitleHolder);
        mGatewayHintShopFragment.setBottomBar(mBottomBar);
        mHidMenuFragment.setTitleHolder(mTitleHolder);
        mHidMenuFragment.setBottomBar(mBottomBar);
        mHiddenFragment.setTitleHolder(mTitleHolder);
        mHiddenFragment.setBottomBar(mBottomBar);
        mStdShowMsgBoxPbFragment.setTitleHolder(mTitleHolder);
        mStdShowMsgBoxPbFragment.setBottomBar(mBottomBar);

        mfreqWaveFragment = FreqWaveFragment.newInstance(mIDiagnoseAidlInterface);
        mfreqWaveFragment.setTitleHolder(mTitleHolder);
        mfreqWaveFragment.setBottomBar(mBottomBar);


        mLiveDataFragment.setOnShowNoDataView(new LiveDataFragment.OnShowNoDataListener() {
            @Override
            public void show(boolean isShow) {
                showNoDataView(isShow);
            }
        });
        // The title takes focus in a post, after the view is laid out.
        getTitleHolder().mTvTitle.post(() -> {
            getTitleHolder().mTvTitle.requestFocus();
        });
    }

    /**
     * Registers the page callback on ConnectDiagService, stores the vehicle as
     * DiagnoseUtil.vehicleInfoBean, fills the bottom bar and header, sets crash-report info and
     * posts TYPE 21 on EventBus.
     */
    private void startDiagnose() {
        ConnectDiagService.mIDiagSetUI2View = iDiagSetUI2View;
        saveRecentLyData(vehicleInfoBean);
        DiagnoseUtil.vehicleInfoBean = vehicleInfoBean;
        LLog.w("bcf", "诊断车型数据:" + GsonUtils.toJson(vehicleInfoBean));
        LLog.w("bcf", "诊断车型语言2:" + vehicleInfoBean.getLanguage());
        mBottomBar.setDiagInfo(vehicleInfoBean);

        setVinInfo(); //历史记录的VIN
        FirebaseCrashlyticsUtils.setLogInfo(mContext, downType, vehicleInfoBean);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 21);
        EventBus.getDefault().post(bundle);
    }

    /**
     * 在后台线程保存最近使用的车型数据
     */
    private void saveRecentLyData(VehicleInfoBean infoBean) {
        // On a pool thread; a null bean or downType 2 is not saved, nor is a vehicle without a
        // matching server record.
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            if (infoBean != null && downType != 2) {
                VehicleSoftBean.Records data = NetSoftUtils.getVehicleSoftBeanByVehicleInfoBean(sn, infoBean);
                if (null != data) RecentlyUtils.saveRecentLyData(data, downType);
            }
        });
    }


    private void setDragFloat(TextView textView, FloatMiniBean info) {
        if (!textView.getText().toString().trim().equals(info.content))
            textView.setText(info.content);
        if (info.visible) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private boolean containsFloatMini(FloatMiniBean info) {
        return mFloatMiniLimitMap.containsKey(info.id);
    }

    private TextView whichFloatMini(int id) {
        return mFloatMiniLimitMap.get(id);
    }

    private void removeFirst() {
        Iterator<Integer> it = mFloatMiniLimitMap.keySet().iterator();
        if (it.hasNext()) {
            it.next();
            it.remove();
        }
    }

    private TextView getRemoveFirst() {
        Iterator<Map.Entry<Integer, TextView>> iterator = mFloatMiniLimitMap.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry<Integer, TextView> firstEntry = iterator.next();
            return firstEntry.getValue();
        } else {
            return null;
        }
    }


    /**
     * Copies vehicle name, version and VIN from the bottom bar's bean into the report, turning
     * empty or null values into empty strings.
     */
    private void initReportBean(ReportJsonBean mReportJsonBean) {
        VehicleInfoBean vehicleInfoBean = getBottomBar().getVehicleInfoBean();
        mReportJsonBean.getSoftInfoBean().setVehicleName(TextUtils.isEmpty(vehicleInfoBean.getName()) ? "" : vehicleInfoBean.getName());
        mReportJsonBean.getSoftInfoBean().setVehicleVersion(TextUtils.isEmpty(vehicleInfoBean.getVersion()) ? "" : vehicleInfoBean.getVersion());
        mReportJsonBean.getSoftInfoBean().setVehicleVIN(TextUtils.isEmpty(vehicleInfoBean.getVin()) ? "" : vehicleInfoBean.getVin());
        mReportJsonBean.getDescribeInfoBean().setModelSoftVersion(!TextUtils.isEmpty(vehicleInfoBean.getVersion()) ? vehicleInfoBean.getVersion() : "");
    }


    /**
     * Drops the references to most page fragments before a new page is built; the menu, system,
     * std message box, progress box, hidden, hidden menu, coil reader, picture, file dialog,
     * report editor, frequency wave and Nastf fields are kept. It then redraws the VIN line.
     */
    private void clearFragment() {
        mInputFragment = null;
        mEcuInfoFragment = null;
        mLiveDataFragment = null;
        mActiveTestFragment = null;
        mListFragment = null;
        mTroubleFragment = null;
        mFreezeFragment = null;
        mWebViewsFragment = null;
        mReportFragment = null;
        mMsgBoxFragment = null;
        mStdShowMsgBoxGroupFragment = null;
        mStdShowMsgBoxDsFragment = null;
        mFuelLevelFragment = null;
        mWheelBrowFragment = null;
        mFcaFragment = null;
        mGatewayHintShopFragment = null;
        mPopupFragment = null;
        setVinInfo();
    }


    /**
     * 设置 VIN
     */
    private void setVinInfo() {
        // Builds name / version plus the VIN when known, e.g. DEMO / V1.00   VIN：123, or DEMO /
        // V1.00 with an empty VIN; nothing changes while DiagnoseUtil has no vehicle.
        if (DiagnoseUtil.vehicleInfoBean != null) {
            String vin = DiagnoseUtil.vehicleInfoBean.getVin();
            String vinStr = DiagnoseUtil.vehicleInfoBean.getName() + " / " + DiagnoseUtil.vehicleInfoBean.getVersion() + (TextUtils.isEmpty(vin) ? "" : "   VIN：" + vin);
            mTvHistory.setText(vinStr);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvHistory,vinStr);
        }
    }

    private void isCurrentSystem(boolean isSystem) {
        mLlSystem.setVisibility(isSystem ? View.VISIBLE : View.GONE);
    }


    /**
     * 8889 forwards OK or the codes 2345 and 2346 to the live data page. With data, 17 and 18 pass
     * picked images to the report editor, and 8888 with RESULT_OK and is_pay_result 1 shows the
     * success dialog that ends the session.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8889) {
            if (resultCode == Activity.RESULT_OK || resultCode == 2345 || resultCode == 2346) {
                if (mLiveDataFragment != null)
                    mLiveDataFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        if (data != null) {
            if (requestCode == 17) {
                LogUtils.dTag("fqp", "---" + requestCode);
                boolean isCameraImage = data.getBooleanExtra("is_camera_image", false);
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                Log.d("fqp", "已选图片数：" + result.size());
                if (mReportEditFragment != null)
                    mReportEditFragment.addImages(result, requestCode, isCameraImage);
            } else if (requestCode == 18) {
                LogUtils.dTag("fqp", "---" + requestCode);
                boolean isCameraImage = data.getBooleanExtra("is_camera_image", false);
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                Log.d("fqp", "已选图片数：" + result.size());
                if (mReportEditFragment != null)
                    mReportEditFragment.addImages(result, requestCode, isCameraImage);
            } else if (requestCode == 8888) {//支付返回结果
                if (resultCode == Activity.RESULT_OK){
                    int intExtra = data.getIntExtra("is_pay_result", 0);
                    LLog.w("bcf", "DiagnoseFragmentActivity--支付结果--intExtra=" + intExtra);

                    if (intExtra == 1){
                        String tip = getString(com.dorritro.diag.topscan.R.string.pay_success_exit_diagnose);
                        String title = getString(com.dorritro.diag.topscan.R.string.app_tip);
                        paySuccessDialog(tip,title,3);
                    }
                }

            }

        }
    }
    /**
     * Callers pass the message as cartype and the title as year, and the two reach CommonDialog as
     * title then message, the same order as the other dialogs here. Confirming uploads the exit
     * log, marks a forced quit, exits the service and asks the car list to refresh. Touch outside
     * and back do not dismiss it.
     */
    private void paySuccessDialog(String cartype, String year, final int type) {
        mPaySuccessDialog = new CommonDialog(mContext, new CommonDialog.OnClickListener() {
            @Override
            public void sureListener(int id) {
                if (id == 0) {
                    eixtDiagUpLog();
                    isForceQuitDianose = true;
                    exitDiagnosisService();
                    EventBus.getDefault().post(new EBConstants(EBConstants.EB_EXIT_DIAGNOSE_REFRESH_CAR_LIST));
                }
            }
        }, year, cartype, "", getString(R.string.app_confirm),type);
        final XPopup.Builder mBuilder = new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false);
        mBuilder.asCustom(mPaySuccessDialog).show();
    }


    /**
     * Posts Message 2010, unregisters both receivers, drops dialog and page references and clears
     * cached vehicle data before super.onDestroy. Then AUTOVIN, or a TYPE 33 value of 1, sends the
     * AutoVin bundle, while any other vehicle empties Constants.mVin and posts EXIT_DIAGNOSE.
     */
    @Override
    protected void onDestroy() {
        registerMessage(2010);
        unregisterReceiver(mReceiver);
        unregisterReceiver(networkReceiver);

        if (mExitDiaglog != null) {
            mExitDiaglog.dismiss();
        }
        mExitDiaglog = null;
        mAction = null;
        mClazz = null;
        mBottomBar = null;

        clearFragment();

        MainUtils.sendDiagEventBusPost(false);
        clearAllData();
        ArtiApp.WITHIN_DIAGNOSE = false;
        LMS.getInstance().checkServerTime();
        LMS.getInstance().checkRefreshTokenTime();
        super.onDestroy();

        DialogConstans.isDiagnosisExceptions = false;
        DialogConstans.isBlueStatus = false;
        com.dorritro.commons.util.LLog.w("bcf", "DiagnoseFragmentActivity--产品经理使用AI--isSwitch=" + PreUtil.getInstance(ArtiApp.getContext()).get("BACKDOOR_OPEN_PRODUCT_MANAGER_AI", false));

        //断开连接后，vin清除为null
        String name = vehicleInfoBean.getName();
        if (name.equalsIgnoreCase("AUTOVIN") ) {
            sendAutoVin();
        } else if (!name.equalsIgnoreCase("AUTOVIN") && mCurVehSupport == 1 ) {
            sendAutoVin();
        } else {
            Constants.mVin = "";
        }

        if (!name.equalsIgnoreCase("AUTOVIN") && mCurVehSupport != 1) {
            EventBus.getDefault().post(new EBConstants(EBConstants.EXIT_DIAGNOSE));
        }

        //退出诊断删除无车型log
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            // Logs stored under the vehicle name null and the DataLog folder are deleted on a pool
            // thread when the session ends.
            String nullPath = FolderUtil.getDataBasePath() + "null/";
            LLog.w("bcf", "DiagnoseFragmentActivity--onDestroy--删除文件名为null数据--nullPath=" + nullPath);
            FileUtils.deleteDirWihtFile(nullPath);

            String dataLog = FolderUtil.getDataBasePath() + "DataLog/";
            LLog.w("bcf", "DiagnoseFragmentActivity--onDestroy--dataLog=" + dataLog);
            FileUtils.deleteDirWihtFile(dataLog);
        });
    }

    /**
     * Sends a command with the current action.
     */
    private void sendCmdJson(int cmd) {
        sendCmdJson(cmd, mAction);
    }

    /**
     * Builds {Cmd, id, action, clazz} from the last bean's id and clazz; sendUiCmd delivers it.
     */
    private void sendCmdJson(int cmd, String action) {
        JSONObject json = new JSONObject();
        json.put("Cmd", cmd);
        json.put("id", mId);
        json.put("action", action);
        json.put("clazz", mClazz);

        sendUiCmd(json.toJSONString());
    }

    /**
     * Drops the command while the interface is not set; a RemoteException ends the session through
     * showExitDialog.
     */
    private void sendUiCmd(String jsonData) {
        LLog.d("bcf", "sendUiCmd" + jsonData);

        try {
            if (mIDiagnoseAidlInterface == null) {
                LLog.d("bcf", "mIDiagnoseAidlInterface is null，无法向SO发送操作指令");
                return;
            }
            mIDiagnoseAidlInterface.sendUiCmd(jsonData);
        } catch (RemoteException e) {
            showExitDialog();
            e.printStackTrace();
        }
    }

    /**
     * Maps the current class to the feedback referrer; other classes, the menu among them, send
     * null.
     */
    private void handleUMevent() {
        String feedbackReferrer = null;
        switch (mClazz) {
            case "CArtiActive":
                feedbackReferrer = "ActiveTest";
                break;
            case "CArtiLiveData":
                feedbackReferrer = "LiveData";
                break;
            case "CArtiSystem":
                feedbackReferrer = "AutoScan";
                break;
            case "CArtiTrouble":
                feedbackReferrer = "ReadCode";
                break;
        }
        DCApp.collectEvent(mContext, "Event_Clickfeedback", "Feedbackreferrer", feedbackReferrer);
    }

    /**
     * Show or hide the no search data layout
     *
     * @param show true: show, false: hide
     */
    public void showNoDataView(boolean show) {
        // Shown by the live data page's callback and hidden when a std message box arrives.
        mRlNoSearchData.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) AccessibilityUtils.INSTANCE.setAccessibilityDescription(mRlNoSearchData, getString(R.string.home_no_data_tips));
    }

    /**
     * While live data is recording, the exit goes to the live data page, which finishes the
     * recording. Otherwise a confirmation opens, 35% of the real screen height wide in landscape
     * and 75.5% of the width in portrait, e.g. 1080 px wide gives 815 px. Confirming uploads the
     * exit log, marks a forced quit and exits the service.
     */
    private void diagnoseForceQuit() {
        if (mClazz.equals("CArtiLiveData") && mLiveDataFragment.getIsRecordLiveData()) {
            mLiveDataFragment.finishDiagnose("ExitLiveData");
            return;
        }
        mExitDiaglog = new CommonDialog(mContext, which -> {
            if (which == 0) {
                eixtDiagUpLog();
                isForceQuitDianose = true;
                if (mExitDiaglog != null) {
                    mExitDiaglog.dismiss();
                }
                exitDiagnosisService();
            }
        }, getString(R.string.diagnosis_exit), getString(R.string.diagnosis_exit_tip), getString(R.string.app_cancel), getString(R.string.app_confirm));
        // The dialog object is built first but not shown once the activity is closing.
        if (isDestroyed() || isFinishing()) return;
        final XPopup.Builder mBuilder = new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .popupWidth( (int) ((isLandscape() ? ScreenUtil.getRealScreenHeight(mContext) * 0.350f : ScreenUtil.getRealScreenWidth(mContext) * 0.755f)) )
                .hasNavigationBar( !isLandscape() )
                .hasStatusBar( !isLandscape() )
                .setPopupCallback(new SimpleCallback(){
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        LLog.w("bcf", "DiagnoseFragmentActivity--弹框消失");
                        mExitDiaglog=null;
                    }
                });
        mBuilder.asCustom(mExitDiaglog).show();
    }

    /**
     * EXIT_DIAGNOSE is posted only for vehicles other than AUTOVIN whose support value is not 1. A
     * non-cancelable loading dialog then covers the 200 ms before stopConnService(false).
     */
    private void exitDiagnosisService() {
        if (DiagnoseUtil.vehicleInfoBean != null) {
            String name = DiagnoseUtil.vehicleInfoBean.getName();

            LLog.w("bcf", "DiagnoseFragmentActivity--name=" + name);
            if ( !"AUTOVIN".equalsIgnoreCase(name) && mCurVehSupport != 1) {
                //非AI、AUTOVIN
                LLog.w("bcf", "DiagnoseFragmentActivity--调用VCI弹框消失");
                EventBus.getDefault().post(new EBConstants(EBConstants.EXIT_DIAGNOSE));
            }
        }
        LLog.w("bcf", "DiagnoseFragmentActivity--调用VCI弹框消失111");
        mLoadDialog.setCancelable(false);
        mLoadDialog.show();
        try {
            mHandler.postDelayed(() -> stopConnService(false),200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same stop without the delay or the EXIT_DIAGNOSE event.
     */
    public void exitDiagnose() {
        mLoadDialog.setCancelable(false);
        mLoadDialog.show();
        stopConnService(false);
    }

    /**
     * 清空FCA缓存
     */
    private void cleanFcaPsd() {
        // Empties saved FCA passwords, the FCA token and session, the cached vehicle account and
        // the static soft code.
        PreUtil.getInstance(mContext).put(LMS.getInstance().getDorritroId() + "_FCA_PSD", "");
        PreUtil.getInstance(mContext).put("_FCA_DORRITRO_PSD", "");
        Constants.fca_token = "";
        Constants.fca_sessionID = "";
        Constants.veh_softcode = "";

        PreUtil.getInstance(mContext).put("_RENAULT_FCA_PSD", "");//雷诺密码
        PreUtil.getInstance(mContext).put("_NISSAN_FCA_PSD", "");//Nissan密码
        PreUtil.getInstance(mContext).put("_VW_FCA_PSD", "");//VW密码
        Constants.cache_vehicle_account = "";
    }

    /**
     * 清除ADAS内存数据
     */
    private void cleanAdas() {
        // Resets the wheel and fuel level values held in Constants.
        Constants.wheel_top_left = 0.0f;
        Constants.wheel_top_right = 0.0f;
        Constants.wheel_bottom_left = 0.0f;
        Constants.wheel_bottom_right = 0.0f;
        Constants.fuel_level = 0.0f;
    }

    /**
     * 清除其它内存数据
     */
    private void cleanOther() {
        // Empties the vehicle info, brand, year, model, VIN, engine and mileage strings in
        // Constants; Constants.mVin is handled in onDestroy.
        Constants.mVehInfo = "";
        Constants.vehicle_brand = "";
        Constants.vehicle_year = "";
        Constants.vehicle_model = "";
        Constants.vehicle_vin = "";
        Constants.vehicle_engine = "";
        Constants.vehicle_mileage = "";
    }

    /**
     * Posts ExitDiagnose and stops ConnectDiagService, then on a pool thread deletes the car
     * library files, waits 1 s, asks all servers to restart, waits 6 s more, clears cached data
     * and uploads the history record if one was started. Only then, about 7 s later, the loading
     * dialog closes and the activity finishes, first opening device management when
     * isDeviceManager is true.
     */
    private void stopConnService(final boolean isDeviceManager) {
        LLog.w("bcf", "DiagnoseFragmentActivity--stopConnService--111");
        isExit = true;
        EventBus.getDefault().post("ExitDiagnose");
        Intent stopIntent = new Intent(mContext, ConnectDiagService.class);
        stopService(stopIntent);

        GeekThreadPools.executeWithGeekThreadPool(() -> {
            try {
                LLog.w("bcf", "DiagnoseFragmentActivity--stopConnService--222");
                DiagnoseExitUtils.deleteCarSo(mContext);
                Thread.sleep(1000);
                EventBus.getDefault().post(new EBConstants(EBConstants.RESTART_ALL_SERVER));
                Thread.sleep(6000);

                clearAllData();

                if (!TextUtils.isEmpty(mHistoryRecordDiagBean.strRecord)) {
                    HistoricalEnterCarConverTool.uploadHistoricalRecord();
                }

                mHandler.post(() -> {
                    LLog.w("bcf", "DiagnoseFragmentActivity--stopConnService--333");
                    mLoadDialog.dismiss();
                    if (isDeviceManager) {
                        startActivity(new Intent(mContext, DeviceManagementActivity.class));
                    }
                    finish();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Releases DiagnoseUtil's vehicle cache and empties the FCA, DC, ADAS and other static values;
     * called on each exit path and from onDestroy.
     */
    private void clearAllData() {
        //清除车型所有缓存数据
        DiagnoseUtil.getInstance().release();
        //清除FCA密码
        cleanFcaPsd();
        //清除小电池珠仪表数据
        DCAppUtils.cleanDc();
        //清除adas数据
        cleanAdas();
        //清除其它数据
        cleanOther();
    }

    @OnClick({R.id.iv_close, R.id.tv_disconnect_hint})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_disconnect_hint:
                if (mTvDisconnectHint.getText().toString().equals(mContext.getString(R.string.tips_vci_unconnect))) {
                    Utils.skipBluetooth2Activity(mContext, 0, downType);
                }
                break;
            case R.id.iv_close:
                etSearch.setText("");
                break;
        }
    }

    /**
     * Only the trouble and popup pages show the expiry reminder.
     */
    private boolean isExpiredShow() {
        return mLastFragmentName.equals("TroubleFragment") || mLastFragmentName.equals("PopupFragment");
    }


    /**
     * 设置翻译状态
     *
     * @param isTranslate 0:关闭翻译 1:开启翻译 2:翻译加载中
     */
    @Override
    public void setTranslate(int isTranslate) {
        // 2 closes an open menu popup and 0 clears its translated mark; 1 only stores the state.
        this.isTranslate = isTranslate;
        if (isTranslate == 2) {
            if (menuPop!=null&&menuPop.isShow()){
                menuPop.dismiss();
            }
        }else if(isTranslate == 0){
            if (menuPop!=null&&menuPop.isShow()){
                menuPop.setTranslated(false);
            }
        }

    }

    /**
     * Sends the event with the page title (except for the live data search), the vehicle make, and
     * for translation the vehicle language. Any error, such as no vehicle in DiagnoseUtil, is
     * logged and the event dropped.
     */
    public void sendDcEvent(String eventId) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            if (!eventId.equals("Event_Cus_ClickLiveDataSerch")) {
                hashMap.put("TitleName", getTitleHolder().getTitle());
            }
            hashMap.put("Make", DiagnoseUtil.vehicleInfoBean.getName());
            if (eventId.equals("Event_Cus_ClickTranslate")) {
                hashMap.put("Language", DiagnoseUtil.vehicleInfoBean.getLanguage());
            }
            DCApp.collectMapEvent(this, eventId, hashMap);
        } catch (Exception e) {
            LLog.d("bcf","DiagnoseFragmentActivity--点击翻译埋点异常");
        }
    }

    /**
     * Returns the record from initData when there is one, otherwise looks it up again; if that
     * also fails it builds one from softCode with the server name, or the vehicle name when that
     * is empty. Returns null without a vehicle.
     */
    public VehicleSoftBean.Records getRecordsBean() {
        if (vehicleInfoBean == null) {
            LLog.w("bcf", "DiagnoseFragmentActivity--getRecordsBean--vehicleInfoBean为空");
            return null;
        }
        if (mRecordsBean != null) {
            return mRecordsBean;
        }

        VehicleSoftBean.Records records = NetSoftUtils.getRecordsByList(vehicleInfoBean.getName(),
                NetSoftUtils.getVehicleSoftOverDueBeanByArea(DBUtils.getSn(downType), downType, ""));
        LLog.w("bcf", "DiagnoseFragmentActivity--getRecordsBean--mRecordsBean=" + GsonUtils.toJson(records));
        if (records == null) {
            //在车型列表中找不到替换车型时返回默认车型记录
            records = new VehicleSoftBean.Records();
            records.setSoftCode(softCode);
            if (!TextUtils.isEmpty(vehicleInfoBean.getServerName())) {
                records.setSoftName(vehicleInfoBean.getServerName());
            } else {
                records.setSoftName(vehicleInfoBean.getName());
            }
            LLog.w("bcf", "DiagnoseFragmentActivity--getRecordsBean--mRecordsBean=" + GsonUtils.toJson(records));
        }
        return records;
    }

    /**
     * Prefers the server record's soft name, then the vehicle name, else an empty string.
     */
    public String getCarMake() {
        if (mRecordsBean != null && !TextUtils.isEmpty(mRecordsBean.getSoftName())) {
            return mRecordsBean.getSoftName();
        }

        if (vehicleInfoBean != null) {
            return vehicleInfoBean.getName();
        }

        return "";
    }

    /**
     * Whether the software of the current vehicle has expired
     */
    public boolean isOverdue() {
        // No server record means not overdue. Otherwise NetSoftUtils decides first, and when it
        // says no, the record's effective time is checked.
        com.dorritro.commons.util.LLog.w("DiagnoseFragmentActivity", "DiagnoseFragmentActivity--isOverdue--设置诊断内过期isSwitch=" + PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_DIAGNOSE_OVERDUE", false));
        if (mRecordsBean == null) {
            return false;
        }

        if (NetSoftUtils.isOverdue(mRecordsBean)) {
            return true;
        }

        return VehicleUtils.getSoftIsOverdue(mRecordsBean.getEffectiveTime());
    }

    //获取本地软件code
    private String getIniSoftCode() {
        // Reads the vehicle's section from Diag.ini under its original path and picks the code
        // through IniUtil.getAdrSoftCodes. When the lowercased code contains _adr the last four
        // characters are cut, e.g. ABC_Adr becomes ABC.
        String name = vehicleInfoBean.getName();
        String originalPath = vehicleInfoBean.getOriginalPath();
        HashMap allsections = IniUtil.getIniHashMap(originalPath + "/Diag.ini", name);
        LLogNoWrite.w("bcf", "DiagnoseFragmentActivity--getSoftCode--读取本地车型名称allsections=" + GsonUtils.toJson(allsections));

        HashMap softCodes = IniUtil.getSoftCodes(allsections);
        LLogNoWrite.w("bcf", "DiagnoseFragmentActivity--getSoftCode--name=" + name + "--读取本地车型名称--softCodes=" + GsonUtils.toJson(softCodes));
        String softCode = IniUtil.getAdrSoftCodes(softCodes);
        if (softCode.toLowerCase(Locale.ENGLISH).contains("_adr")) {
            softCode = softCode.substring(0, softCode.length() - 4);
        }
        LLog.w("bcf", "DiagnoseFragmentActivity--getSoftCode--softCode=" + softCode);
        return softCode;
    }//诊断界面下载类型

    /**
     * 进入fca登录界面
     */
    public void goToFcaLogin(FcaBean bean) {
        // Shows the FCA login page directly; mLastFragmentName keeps its old value, so the next
        // page bean compares against the page shown before.
        clearFragment();
        mFcaFragment = FcaFragment.newInstance(mIDiagnoseAidlInterface);
        mFcaFragment.setTitleHolder(mTitleHolder);
        mFcaFragment.setBottomBar(mBottomBar);
        mFcaFragment.setIsNorthAmerica(isNorthAmerica);
        mFcaFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
            @Override
            public void viewHint(boolean isHint) {
                mFcaFragment.setDiagnoseData(bean, true);
            }
        });
        addFragmentStack(mFcaFragment);
        isCurrentSystem(false);
    }

    /**
     * 进入GatewayHintShopFragment
     */
    public void goToGatewayHintShop(FcaBean bean) {
        // Same as goToFcaLogin for the gateway shop page.
        clearFragment();
        mGatewayHintShopFragment = GatewayHintShopFragment.newInstance(mIDiagnoseAidlInterface);
        mGatewayHintShopFragment.setTitleHolder(mTitleHolder);
        mGatewayHintShopFragment.setBottomBar(mBottomBar);
        mGatewayHintShopFragment.setIsNorthAmerica(isNorthAmerica);
        mGatewayHintShopFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
            @Override
            public void viewHint(boolean isHint) {
                mGatewayHintShopFragment.setDiagnoseData(bean, true);
            }
        });
        addFragmentStack(mGatewayHintShopFragment);
        isCurrentSystem(false);
    }

    /**
     * 软件过期提示，非德国版本点击确认去续费
     */
    public void showLockDialog() {
        // Does nothing while the previous lock dialog is showing. For the German product the
        // dialog has no cancel button and confirming only closes it; otherwise confirming opens
        // the mall for renewal.
        boolean isGermanProduct = DiagUtils.isGermanProduct();
        if (mLockCommonDialog != null && mLockCommonDialog.isShow()) {
            return;
        }
        mLockCommonDialog = new CommonDialog(mContext, new CommonDialog.OnClickListener() {
            @Override
            public void sureListener(int id) {
                //非德国版本的话，去续费
                if (id == 0 && !isGermanProduct) {
                    Intent intent = new Intent(mContext, MallActivity.class);
                    intent.putExtra("down_type", downType);
                    intent.putExtra("homeType", 1);
                    startActivityForResult(intent, 8888);
                }
            }
        }, getString(R.string.expiration_tips),
                getString(isGermanProduct ? R.string.software_is_out_of_date_custom : R.string.software_fuction_expire_tip_detail),
                isGermanProduct ? "" : getString(R.string.app_cancel),
                getString(isGermanProduct ? R.string.app_confirm : R.string.go_to_renewal));

        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(mLockCommonDialog)
                .show();
    }

    //0：取消按钮 + 去续费按钮   1：去续费按钮 + 确认按钮
    public void showLockDialog(int value) {
        // value 0 opens the mall on result 0 and value 1 on result -1; the German product never
        // opens it and gets only a confirm button.
        if (mNewLockCommonDialog != null && mNewLockCommonDialog.isShow()) {
            return;
        }
        boolean isGermanProduct = DiagUtils.isGermanProduct();
        String content = getString(isGermanProduct ? R.string.software_is_out_of_date_custom : value == 0 ? R.string.software_fuction_expire_tip_detail : R.string.software_fuction_expire_tip_un_scan);
        //德国版本不需要取消按钮，也不需要去续费
        String negativeButtonText = isGermanProduct ? "" : value == 0 ? getString(R.string.app_cancel) : getString(R.string.go_to_renewal);
        String positiveButtonText = isGermanProduct || value !=0 ? getString(R.string.app_confirm) : getString(R.string.go_to_renewal);
        mNewLockCommonDialog = new CommonDialog(mContext, new CommonDialog.OnClickListener() {
            @Override
            public void sureListener(int id) {
                if (value == 1) {
                    if (id == -1) {
                        //非德国版本的话，去续费
                        if (!isGermanProduct) {
                            Intent intent = new Intent(mContext, MallActivity.class);
                            intent.putExtra("down_type", downType);
                            intent.putExtra("homeType", 1);
                            startActivityForResult(intent, 8888);
                        }
                    }
                } else {
                    if (id == 0) {
                        //非德国版本的话，去续费
                        if (!isGermanProduct) {
                            Intent intent = new Intent(mContext, MallActivity.class);
                            intent.putExtra("down_type", downType);
                            intent.putExtra("homeType", 1);
                            startActivityForResult(intent, 8888);
                        }
                    }
                }
            }
        }, getString(R.string.expiration_tips), content, negativeButtonText, positiveButtonText);

        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(mNewLockCommonDialog)
                .show();
    }

    /**
     * 未登录时先登录，再获取试用次数
     */
    public void doSomeLocking(ICommonListener callback) {
        // Logs in first when needed; a failed login reports -3 and a success continues to the try
        // count.
        if (!LMS.getInstance().isLogin()) {
            LMS.getInstance().activityLogin(new ILoginFinishCallback() {
                @Override
                public void callback(boolean isSuccess) {
                    if (isSuccess) {
                        getTryCountAfterLogin(callback);
                    } else {
                        callback.callBack(-3, "");
                    }
                }
            });
        } else {
            getTryCountAfterLogin(callback);
        }
    }

    /**
     * isUseingLoading is true while the request runs. Code 0 with data shows the claim dialog and
     * reports 0; -4 or -5 report -1; -2 shows a network toast and reports -2; any other code, 0
     * without data among them, shows that code's message and reports -2.
     */
    private void getTryCountAfterLogin(ICommonListener callback) {
        isUseingLoading = true;
        CommonHttpUtils.getTryCount(true, mLoadDialog, sn, downType, new ICommonListener() {
            @Override
            public void callBack(int code, Object msg) {
                TryCountBean.DataBean dataBean = (TryCountBean.DataBean) msg;
                isUseingLoading = false;
                if (code == 0 && dataBean != null) {
                    showClaimDialog(Utils.getSpannableString(dataBean));
                    if (callback != null) {
                        callback.callBack(0, "");
                    }
                } else if (code == -5 || code == -4) {
                    if (callback != null) {
                        callback.callBack(-1, "");
                    }
                } else if (code == -2) {
                    TToast.shortToast(ArtiApp.getContext(), R.string.lms_setting_http_error);
                    if (callback != null) {
                        callback.callBack(-2, "");
                    }
                } else {
                    TToast.shortToast(mContext, StringUtils.getResString(mContext, code));
                    if (callback != null) {
                        callback.callBack(-2, "");
                    }
                }
            }
        });
    }

    /**
     * 展示获取试诊车型对话框
     */
    private void showClaimDialog(SpannableString dialogContent) {
        // Result 0 submits the trial order and, on code 0, shows the dialog that ends the session;
        // -1 opens the mall.
        PopUtils.tryCountShowDialog(dialogContent, downType, true, result -> {
            if (result == 0) {//点击的是领取
                CommonHttpUtils.submitTrialOrder(mLoadDialog, sn, (code, msg) -> {
                    com.dorritro.commons.util.LLog.w("bcf", "DiagnoseFragmentActivity--showClaimDialog--试用--code1=" + code);
                    if (code == 0) {
                        paySuccessDialog(getString(R.string.activate_success_exit_diagnose), getString(R.string.app_tip), 3);
                    }
                });
            } else if (result == -1) {
                Intent intent = new Intent(mContext, MallActivity.class);
                intent.putExtra("down_type", downType);
                intent.putExtra("homeType", 1);
                startActivityForResult(intent, 8888);
            }
        });
    }

    /**
     * 查询当前用户的NASTF数据
     */
    private List<NastfReportDataDB> queryOfflineNastfDb() {
        // Records of the current LMS account sorted by creation time ascending, so index 0 is the
        // oldest; an empty list when no DbHelper exists.
        List<NastfReportDataDB> queryList = new ArrayList<>();
        DbHelper dbHelper = DbHelper.getInstance();//拿到数据库帮助类
        if (dbHelper != null) {
            queryList = dbHelper.getDaoSession().getNastfReportDataDBDao().queryBuilder().
                    where(NastfReportDataDBDao.Properties.DorritroId.eq(LMS.getInstance().getDorritroId())).//查询当前topdonId的列表
                    orderAsc(NastfReportDataDBDao.Properties.CreateTime).//根据创建时间升序排列
                    list();
        }
        return queryList;
    }

    /**
     * Sent after the mall returns, whatever its result.
     */
    private void hiddenMallRespone() {
        LLog.w("app_log", "已购买");
        JSONObject responseObject = new JSONObject();//已购买
        responseObject.put("Cmd", CSoftMall.eUserSubscription.SMUS_SUBSCRIPTION_CHANGED.code);
        responseObject.put("action", "Navigate");
        responseObject.put("clazz", "CSoftMall");
        sendUiCmd(responseObject.toJSONString());
    }

    public int getIsT_darts() {
        return t_darts;
    }

    public BottomBar getBottomBar() {
        return mBottomBar;
    }
    @Override
    public int getTranslate() {
        return isTranslate;
    }

}
