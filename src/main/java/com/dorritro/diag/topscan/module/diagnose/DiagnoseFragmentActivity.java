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

/**
 * Hosts the diagnostic pages, keeping one field per fragment or dialog type. It routes search text
 * to whichever page was last recorded and reacts to screen and diagnose-service broadcasts.
 */
public class DiagnoseFragmentActivity extends BaseActivity implements IDiagnoseTranslateListener, IGuideListener {

    private static final String TAG = "DiagnoseFragmentActivity";
    public static final String IS_HISTORY_RECORD = "IS_HISTORY_RECORD";
    public static final String HISTORY_RECORD_STRRECORD = "HISTORY_RECORD_STRRECORD";
    public static final String TDARTS = "TDARTS";

    public static final int intent_mallact_requestCode = 8888;

    /**
     * Static, so the flag is shared by every instance of this activity and keeps its value after
     * an instance is destroyed, until code resets it.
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
    private ViewGroup diagMainContent;
    private String mSearchContent;
    /**
     * Starts as an empty string rather than null, so the equals calls in myRunnable cannot throw.
     * Until a page name is recorded, a search reaches no page.
     */
    private String mLastFragmentName = "";

    @BindView(R.id.ll_diagnose_path)
    LinearLayout mLlDiagPath;
    @BindView(R.id.ll_system)
    LinearLayout mLlSystem;
    @BindView(R.id.elv_tree)
    ExpandableListView mMenuTree;
    @BindView(R.id.rl_no_search_data)
    RelativeLayout mRlNoSearchData;
    @BindView(R.id.tv_disconnect_hint)
    TextView mTvDisconnectHint;
    private StdShowMsgBoxPbFragment mStdShowMsgBoxPbFragment;

    private BottomBar mBottomBar;
    private MenuPop menuPop;
    private MsgBoxFragment mMsgBoxFragment;
    private StdShowMsgBoxFragment mStdShowMsgBoxFragment;// 采用字符串的标准库弹窗框
    private CommonDialog mExitDiaglog;
    private MenuFragment mMenuFragment;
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
    private MiniMsgBoxDialog mMiniMsgBoxDialog;// 迷你弹窗
    private MiniMsgBoxDialog mStdMiniMsgBoxDialog;// 标准库消息框
    public MinInputDialog mMiniInputDialog;
    private GatewayHintShopFragment mGatewayHintShopFragment;
    private FuelLevelFragment mFuelLevelFragment;
    private CoilReaderFragment mCoilReaderFragment;
    private NastfDataUploadFragment mNastfDataUploadFragment;

    private String mAction = "";

    private VehicleSoftBean.Records mRecordsBean;

    private String mClazz = "";
    private boolean isExit = false;
    private boolean mHaveAutoData = false;
    private ArrayList<String> mAutovin_list;
    private ArrayList<String> mAutovin_name;
    private ArrayList<String> mAutovin_softcode;
    private int mCurVehSupport;
    private boolean mAutovinNewMethod;
    public int downType = 0;
    public String mAdas_sys;
    public String mAdas_model;
    public String mAdas_year;
    public String mAdas_mark;
    public AdditionalInformationBean additionalInformationBean;
    private Long maintainValue;
    private int t_darts = 0;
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
    @BindView(R.id.tv_diag_history)
    TextView mTvHistory;
    private int mId = 0;
    private HistoryRecordDiagBean mHistoryRecordDiagBean;
    private String maintain = "";
    private String softCode = "";
    /**
     * Static like isForceQuitDianose, so one value is shared process-wide rather than per activity
     * instance.
     */
    public static boolean isUseingLoading = false;
    private String strRecord;
    private String mStdInfo;
    private String sn;
    private boolean hasChangeSN;
    private boolean isScreenBreathing = false;
    /**
     * A LinkedHashMap keeps its entries in insertion order, so iterating it yields the oldest key
     * first.
     */
    private LinkedHashMap<Long, String> saveLogMap = new LinkedHashMap<>();

    private boolean isNorthAmerica = false;
    private int logSize = 50;
    private VehicleInfoBean vehicleInfoBean;
    private List<String> history_dtc_items = new ArrayList<>();

    /**
     * 广播
     */

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        private static final long DEBOUNCE_INTERVAL = 2000; // 2秒去抖
        // Starts at 0, so the first STOP_DIAGNOSE_SERVICE broadcast always uploads. The receiver
        // belongs to one activity instance, so a recreated activity starts again from 0.
        private long lastUploadTime = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LLog.d("bcf", "DiagnoseFragmentActivity--action=" + action);
            // This guard is required because a switch on a null String throws
            // NullPointerException. Empty actions are dropped as well, and actions not listed
            // below fall through the switch with no effect.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                // isScreenBreathing is true only between a screen-off and the next screen-on
                // broadcast.
                case Intent.ACTION_SCREEN_OFF:  //变黑
                    isScreenBreathing = true;
                    Log.d("aaa", "屏幕关闭，变黑");
                    break;
                case Intent.ACTION_SCREEN_ON://变亮
                    isScreenBreathing = false;
                    Log.d("aaa", "屏幕开启，变亮");
                    break;


                case "STOP_DIAGNOSE_SERVICE":
                    // The comparison is strict. For example, after an upload at t, a repeat at
                    // t+1500 or exactly t+2000 skips the upload, while one at t+2500 uploads and
                    // moves the window. lastUploadTime is only updated when an upload actually
                    // runs.
                    if (System.currentTimeMillis() - lastUploadTime > DEBOUNCE_INTERVAL) {
                        HistoricalEnterCarConverTool.uploadHistoricalRecord();
                        lastUploadTime = System.currentTimeMillis();
                    }
                    // The upload above runs before this check, so a finishing or destroyed
                    // activity still uploads. Only the exit dialog is skipped, because it cannot
                    // be shown on an activity that is going away.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    LLog.w("bcf", "DiagnoseFragmentActivity--STOP_DIAGNOSE_SERVICE");
                    showExitDialog();
                    break;
                case "DIAGNOSE_LOG_UPLOAD":

                    // Unlike the stop branch, this branch has no debounce and no lifecycle check,
                    // so every DIAGNOSE_LOG_UPLOAD broadcast calls eixtDiagUpLog.
                    eixtDiagUpLog();
                    break;

            }

        }

    };

    // 将搜索内容交给当前显示的页面
    Runnable myRunnable = ()->{
                    LLog.w("bcf", "DiagnoseFragmentActivity--mSearchMenu="+mSearchContent+"--ThreadName="+Thread.currentThread().getName());

        // Only these four page names receive the search text. Any other name in mLastFragmentName
        // means the text is ignored. Each field is null-checked because the named page may not
        // have been created yet, and in that case nothing happens.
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

    private boolean isForeground;

    private final Object mDiagLock = new Object();

    private HashMap<String, HistoryHiddenItemBean> mHiddenItemBeanHashMap = new HashMap<>();

    private int nastfFunctionType = -1;
    private HashMap<Long, Integer> onLineNastfData = new HashMap<>();

}
