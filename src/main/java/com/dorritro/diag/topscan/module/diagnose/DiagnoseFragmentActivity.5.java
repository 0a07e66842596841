package com.dorritro.diag.topscan.module.diagnose;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;

import butterknife.BindView;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.geek.thread.GeekThreadPools;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.IniUtil;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.guide.IGuideListener;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.bean.AdditionalInformationBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DCAppUtils;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.diag.topscan.utils.HistoricalEnterCarConverTool;
import com.dorritro.diag.topscan.utils.HistoryRecordDiagUtils;
import com.dorritro.diag.topscan.utils.NetSoftUtils;
import com.dorritro.diag.topscan.utils.log.LogUploadManager;
import com.dorritro.diag.topscan.widget.BottomBar;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.bean.VciStateBean;
import com.dorritro.framework.AppUtil;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.FeedBackBean;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class DiagnoseFragmentActivity extends BaseActivity
        implements IDiagnoseTranslateListener, IGuideListener {
    private String mClazz = "";
    @BindView(R.id.elv_tree)
    ExpandableListView mMenuTree;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    public int downType = 0;
    private int t_darts = 0;
    private String mSearchContent;
    private VehicleSoftBean.Records mRecordsBean;
    private String maintain = "";
    private String softCode = "";
    private BottomBar mBottomBar;
    private String sn;
    private VehicleInfoBean vehicleInfoBean;
    private int mNavBarHeight;

    private HistoryRecordDiagBean mHistoryRecordDiagBean;
    private boolean mIs_history_record;
    private String strRecord;
    @BindView(R.id.ll_diagnose_path)
    LinearLayout mLlDiagPath;
    public AdditionalInformationBean additionalInformationBean;

    private LinkedHashMap<Long, String> saveLogMap = new LinkedHashMap<Long, String>();
    private int logSize = 50;
    private final Object mDiagLock = new Object();

    private String mStdInfo;

    /**
     * Runs on a pool thread and holds mDiagLock, so it never overlaps with
     * insertHistoryDiagnoseDB. Any exception inside is caught and only logged, so the caller never
     * sees a failure.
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
                    // last_vin is only overwritten by a non-empty VIN, but last_diagpath is always
                    // written, even when the path is empty.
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
                        // An empty action leaves the log map unchanged, but the preferences above
                        // are still written.
                        if (!TextUtils.isEmpty(action)) {
                            // 超出上限时移除最早的一条记录
                            if (saveLogMap.size() >= logSize) {
                                Iterator<Long> iterator = saveLogMap.keySet().iterator();
                                if (iterator.hasNext()) {
                                    Long k = iterator.next();
                                    saveLogMap.remove(k);
                                }
                            }
                            // Keys are millisecond timestamps. A second action in the same
                            // millisecond replaces the first one's value and keeps its original
                            // position.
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
     * Uses the same lock as setVehicleInfo, so saving the record cannot interleave with a vehicle
     * info update. It reads mHistoryRecordDiagBean, which is built in initData.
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
                // Nothing is stored while strRecord is empty. The required fields are filled in
                // before the insert, so the stored row is complete.
                if (!TextUtils.isEmpty(mHistoryRecordDiagBean.strRecord)) {
                    // 确保历史记录必要信息不丢失
                    HistoricalEnterCarConverTool.checkNecessaryParams(mHistoryRecordDiagBean, vehicleInfoBean);
                    // 插入历史诊断记录
                    HistoryRecordDiagUtils.insertOrReplaceHistoryRecordDiagBean(mHistoryRecordDiagBean);
                }
            }
        });
    }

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
        // Only a t_darts value of 1 maps to Bluetooth state 2. Every other value, including the
        // default 0, maps to 1.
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
                // Each known screen class gets its own exit event. Any other class, including the
                // initial empty one, sends the back command straight to the diagnosis engine.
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
                    sendCmdJson(Constant.back());
                }
            }
        });
        // Runs after initListener so the title and list descriptions are set once the views are
        // bound.
        setupAccessibility();
    }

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
        etSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void afterTextChanged(Editable editable) {
                // Visibility uses the raw length while the search uses the trimmed text. Input of
                // only spaces shows the close button but searches as empty.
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

    private void searchListByKey() {
        LLog.w("bcf", "DiagnoseFragmentActivity--mSearchMenu=" + mSearchContent
                + "--开始搜索");
        // 防抖：输入内容时延迟执行搜索
        mHandler.removeCallbacks(myRunnable);
        mHandler.postDelayed(myRunnable,
                TextUtils.isEmpty(mSearchContent)?0:1000);
    }

    @Override
    protected void initData() {
        super.initData();
        LLog.w("bcf", "DiagnoseFragmentActivity--诊断车型VIN置为空");
        mNavBarHeight = BarUtils.getNavBarHeight();
        // sn and softCode must be set before setHistoryRecordDaigBeanData, which copies both into
        // the history record.
        sn = DBUtils.getSn(downType);
        // replace removes every "V", not just a leading one. For example, "V1.02" becomes "1.02".
        mStdInfo = IniUtil.getStdInfo(mContext, "PublicSW", "Version").replace("V", "");
        if(vehicleInfoBean != null) {
            PreUtil.getInstance(mContext).put("last_diagcarbrandname", vehicleInfoBean.getName());
            // The more-menu icon is shown for every brand except AUTOVIN, compared
            // case-insensitively.
            if (!"AUTOVIN".equalsIgnoreCase(vehicleInfoBean.getName()))
                mTitleHolder.mIvMore.setVisibility(View.VISIBLE);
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
            Constants.veh_softcode = softCode;
            PreUtil.getInstance(mContext).put("last_diagsoftcode", softCode);
            DCAppUtils.setVehicleData(vehicleInfoBean, DBUtils.getSn(downType));
            // An empty maintain leaves the vehicle's own value in place.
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

        // The history record stores vehicleInfoBean as JSON at this point. Later changes to the
        // bean are not reflected in it.
        setHistoryRecordDaigBeanData();
        // Replaying a history entry happens before startDiagnose.
        if(mIs_history_record){
            strRecord = getIntent().getStringExtra("HISTORY_RECORD_STRRECORD");
            com.dorritro.commons.util.LLog.w("bcf","历史进车="+strRecord);
            sendHistoryRecord();
        }
        if(vehicleInfoBean != null) {
            FeedBackBean bean = getFeedBackBean();
            LLog.w("bcf","DiagnoseFragmentActivity--LogUploadManager--sn="+sn);
            // The log upload session starts only when a serial number exists. The feedback bean is
            // still saved either way.
            if(!TextUtils.isEmpty(sn)){
                LogUploadManager.startDiagnosis(downType,vehicleInfoBean,bean);
            }
            PreUtil.getInstance(mContext).put("last_dianose_feedbackbean", GsonUtils.toJson(bean));
        }
        startDiagnose();
        initAdditionalInformationBean();
    }

    private void setHistoryRecordDaigBeanData() {
        mHistoryRecordDiagBean = new HistoryRecordDiagBean();
        // record_time and display_time come from two separate calls, so they are not guaranteed to
        // be equal.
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
     * Builds a new bean on each call and publishes it through a static field on
     * ConnectDiagService, replacing whatever was there before.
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
}
