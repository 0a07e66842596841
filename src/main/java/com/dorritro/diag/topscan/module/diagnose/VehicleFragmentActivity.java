/*
 * Shows the diagnostic software list for one software category (downType, taken from the launch
 * intent) and routes the user into diagnosis or download. getNetList fetches the list for the
 * current VCI serial number, filters it through dealResponseData and filterSoftListData into
 * mDiagnoseNetDatas, and broadcasts it on EventBus to the SoftListFragment pages held by
 * softPagerAdapter. Vehicle selection comes from an automatic VIN read, a camera scan or manual
 * entry, and then goes through checkSelect into startDiagnose or the download path
 * (autoVinDownSoft → goSoftListDownSoft → dealDownSoft). The fields overdueType and currentRecords
 * decide what happens after a list refresh. The static batchRecordsList and downSoftList carry
 * list snapshots for the next screen and are cleared in onDestroy.
 */
package com.dorritro.diag.topscan.module.diagnose;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.geek.thread.GeekThreadPools;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.helper.PermissionsRequester;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.DealSPUtils;
import com.dorritro.commons.util.FileSizeUtil;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.FaultCodeDataActivity;
import com.dorritro.diag.topscan.activity.HistoryVersionActivity;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.AutoVinSelectBean;
import com.dorritro.diag.topscan.bean.EBSoftListBean;
import com.dorritro.diag.topscan.bean.TrafficBean;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.guide.GuideUtils;
import com.dorritro.diag.topscan.guide.IGuideListener;
import com.dorritro.diag.topscan.history.HistoricalDiagnosisActivity;
import com.dorritro.diag.topscan.history.HistoricalDiagnosisReportActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.module.bluetooth.Bluetooth2Activity;
import com.dorritro.diag.topscan.module.diagnose.vehicle.SoftListFragment;
import com.dorritro.diag.topscan.module.diagnose.vehicle.SoftPagerAdapter;
import com.dorritro.diag.topscan.module.diagnose.vehicle.adapter.VehicleDemoAdapter;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.TryCountBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.module.diagnose.vin.VinActivity;
import com.dorritro.diag.topscan.service.NastfOfflineUploadWorker;
import com.dorritro.diag.topscan.service.ScanVehicleService;
import com.dorritro.diag.topscan.service.SoftDownloadService;
import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import com.dorritro.diag.topscan.tab.bean.FunctionBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.me.DeviceManagementActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.ActivityUtil;
import com.dorritro.diag.topscan.utils.AppVersionUtil;
import com.dorritro.diag.topscan.utils.CommonHttpUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.DialogConstans;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;
import com.dorritro.diag.topscan.utils.LoginUtils;
import com.dorritro.diag.topscan.utils.MotoUtils;
import com.dorritro.diag.topscan.utils.NastfConfig;
import com.dorritro.diag.topscan.utils.NetSoftUtils;
import com.dorritro.diag.topscan.utils.PopUtils;
import com.dorritro.diag.topscan.utils.RecentlyUtils;
import com.dorritro.diag.topscan.utils.SNDBUtils;
import com.dorritro.diag.topscan.utils.StartDiagnosePrepareUtil;
import com.dorritro.diag.topscan.utils.TabLayoutUtil;
import com.dorritro.diag.topscan.utils.UMConstants;
import com.dorritro.diag.topscan.utils.UnboundUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.diag.topscan.utils.tools.MaskTool;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.CommonDialogKt;
import com.dorritro.diag.topscan.widget.DiagnosePop;
import com.dorritro.diag.topscan.widget.PermissionDialogUtils;
import com.dorritro.diagnose.module.bean.VciStateBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.VinBean;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.ocr.OCRApp;
import com.dorritro.ocr.OCRVinActivity;
import com.dorritro.ocr.bean.OCRConfigBean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//选择车型的Activity
public class VehicleFragmentActivity extends BaseActivity implements IGuideListener {

    /**
     * Intent extra keys read in initView. AUTO_DOWN sets isAutoDown. BACK_DOOR sets door, and a
     * value of 1 makes getNetList post an error instead of requesting data. FUNCTION_BEAN carries
     * the FunctionBean that filters batch download and is forwarded to VinActivity.
     */
    public static final String AUTO_DOWN = "auto_down";
    public static final String BACK_DOOR = "back_door";
    public static final String FUNCTION_BEAN = "function_bean";

    @BindView(R.id.linear_vci)
    LinearLayout linear_vci;
    @BindView(R.id.iv_vci_state)
    ImageView iv_vci_state;
    @BindView(R.id.lottie_vci_state)
    LottieAnimationView lottieVciState;
    @BindView(R.id.linear_t_immo)
    LinearLayout linear_t_immo;
    @BindView(R.id.iv_t_immo)
    ImageView iv_t_immo;
    @BindView(R.id.linear_car)
    LinearLayout linear_car;
    @BindView(R.id.iv_car)
    ImageView iv_car;
    @BindView(R.id.recyclerView_demo)
    RecyclerView recyclerView_demo;
    @BindView(R.id.constraint_demo)
    ConstraintLayout constraint_demo;
    @BindView(R.id.tv_download_speed)
    TextView tv_download_speed;
    @BindView(R.id.iv_tdarts)
    ImageView iv_tdarts;
    @BindView(R.id.linear_tdarts)
    LinearLayout linear_tdarts;
    @BindView(R.id.linear_down)
    LinearLayout linear_down;
    @BindView(R.id.iv_down_list)
    ImageView iv_down_list;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_more_vehicle)
    TextView tv_more_vehicle;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.view_bg)
    View view_bg;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_vehicle_back)
    ImageView iv_vehicle_back;
    /**
     * Built in initView from downType, maintain and functionBean, so those must be set before it
     * is created; dealDownSoft asks it for the page fragment that performs a download.
     */
    private SoftPagerAdapter softPagerAdapter;//切换fragemnt的adpter
    /**
     * Read from the "main_tain" extra only for downType 0, 4, 5 and 16; it is stamped on every
     * record kept by dealResponseData and forwarded to VinActivity and the diagnosis start.
     */
    private String maintain = "";//选择的车型维护信息
    /**
     * Software category for this screen; it selects the server type list in getNetList, the title
     * and visible buttons in initView, and which DB_SUCCESS events are accepted.
     */
    private int downType = 0;//下载类型
    private int door = 0;//大门开启值
    /**
     * Index of the selected ViewPager page, updated by onPageSelected; it indexes areaArray in
     * getCurrentArea and picks the fragment in dealDownSoft.
     */
    int current = 0;//当前软件列表页
    private boolean isNet = false;//数据是否来源于网络
    /**
     * Written from a pool thread in getNetList and read on the main thread by clicks and EventBus
     * handlers; the copy-on-write list lets readers iterate while a refresh replaces the contents.
     */
    private CopyOnWriteArrayList<VehicleSoftBean.Records> mDiagnoseNetDatas = new CopyOnWriteArrayList<>();//诊断软件列表数据
    /**
     * Replaced as a whole map on a pool thread by loadLocalVehicle; code reading it on the main
     * thread sees the old map until that assignment happens.
     */
    private HashMap<String, VehicleInfoBean> localVehicles = new HashMap<>();//本地车辆数据
    /**
     * Set when a list request starts and cleared in onResponse or onFail, so a second getNetList
     * call made while one is in flight returns without sending anything.
     */
    private boolean isRequesLoading = false;//数据加载
    private String sn;
    /**
     * Loaded in initData from the per-sn home selection with a default of 1, and passed to the
     * guide popups.
     */
    private int vehicleType = 1;
    private TrafficBean trafficBean;
    private FunctionBean functionBean;
    public boolean isOverdue;
    public boolean isSwitch;

    private AppVersionUtil appVersionUtil;

    private String[] areaArray;

    /**
     * Valid only after initData has loaded areaArray; the index is the ViewPager page, so page 2
     * returns the third entry of the area_value array.
     */
    public String getCurrentArea() {
        return areaArray[current];
    }

    public boolean isAutoDown = false;
    private String keyWord = "";

    /**
     * Reads the live text of the search box, while the keyWord field is the copy taken in
     * afterTextChanged that the debounced search posts.
     */
    public String getKeyWord() {
        return et_search != null ? et_search.getText().toString() : "";
    }

    /**
     * When the camera permission is missing, an explanation dialog comes first: its first callback
     * goes on to the system request and its second opens the settings prompt. When the permission
     * is already granted, initPermission still runs, and its callback with no refused permissions
     * then starts the scan.
     */
    private void checkCameraPermission() {
        if (!PermissionUtils.isGranted(getNeedPermissions().get(0))) {
            PermissionDialogUtils.INSTANCE.showPermissionCheckDialog(this,
                StringUtils.getString(R.string.permission_request_camera_app, ("TopScan")), () -> {
                    initPermission();
                    return null;
                }, () -> {
                    showOpenPermissionDialog();
                    return null;
                });
        } else {
            initPermission();
        }
    }

    /**
     * A new requester is created on each call and kept in mPermissionsRequester so
     * onRequestPermissionsResult can forward the system result to it. An empty refused list starts
     * cameraScan with autoVinVehicleInfoBean, which the tv_scan choice in click stores before
     * calling checkCameraPermission.
     */
    private void initPermission() {
        mPermissionsRequester = new PermissionsRequester(this);
        mPermissionsRequester.setCallback((refusedPermissions) -> {
            LLog.w("bcf--", "refusedPermissions--" + GsonUtils.toJson(refusedPermissions));
            if (refusedPermissions.size() == 0) {
                cameraScan(autoVinVehicleInfoBean);
            } else {
                showOpenPermissionDialog();
            }
        });
        mPermissionsRequester.checkAndRequest(getNeedPermissions());
    }

    /**
     * Offers the app's system details page when the camera permission was refused. Choosing index
     * 0 launches it through intentActivityResultLauncher, whose result callback only logs. An
     * exception while building or launching the intent is printed and the dialog simply does
     * nothing.
     */
    private void showOpenPermissionDialog() {
        commonDialog = new CommonDialog(mContext, index -> {
            if (index == 0) {
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intentActivityResultLauncher.launch(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, Utils.getReplaceString("TopScan", R.string.enable_camera_permissions), getNewHintString(), "", getString(R.string.to_turn_on));
        new XPopup.Builder(mContext)
            .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
            .asCustom(commonDialog).show();
    }

    private String getNewHintString() {
        return getString(R.string.open_camera_permission);
    }

    /**
     * Returns a fresh single-element list; checkCameraPermission checks element 0 and
     * initPermission requests the whole list.
     */
    private List<String> getNeedPermissions() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        return permissionList;
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards results to the requester created by initPermission; before the first camera
        // request the field is null and only the superclass handles the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionsRequester != null) {
            mPermissionsRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private PermissionsRequester mPermissionsRequester;

    @Override
    protected void init() {
        // Sets the layout and the voice flag and resets DialogConstans.isBlueOff; the views are
        // then bound for initView and initData to use.
        setContentView(R.layout.activity_vehicle);
        isPlayVoice = true;
        // Registered during creation; AndroidX requires result launchers to be registered before
        // the activity reaches STARTED, which is also why vinScan is registered in a field
        // initializer.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            LLog.w("bcf", "权限返回" + result.getResultCode());
            if (autoVinVehicleInfoBean != null) {
                LLog.w("bcf", "权限返回");
            }
        });
        //启动车辆的service
        Utils.judgmentServiceIsStart(mContext);

        DialogConstans.isBlueOff = false;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        //沉浸式状态
        setStatusBar(findViewById(R.id.top_view));
    }

    //通过Vin拍照识别VIN码
    private VehicleInfoBean autoVinVehicleInfoBean;
    /**
     * Runs on return from OCRVinActivity. Only RESULT_OK with data is handled: a missing or empty
     * "vin" extra becomes "", the value is trimmed and passed to startVinActivity with the vehicle
     * stored by the tv_scan choice. For example, " ABC " arrives at VinActivity as "ABC".
     */
    private ActivityResultLauncher<Intent> vinScan = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                Intent data = result.getData();
                if (data != null) {
                    String vin = data.getStringExtra("vin");
                    if (TextUtils.isEmpty(vin)) {
                        vin = "";
                    }
                    LLog.w("bcf", "VehicleFragmentActivity--识别VIN--error=cameraScan=3");
                    startVinActivity(autoVinVehicleInfoBean, vin.trim());
                }
            } catch (Exception e) {
                LLog.w("bcf", "error=" + e.getMessage());
                e.printStackTrace();
            }
        }
    });

    /**
     * OCRApp's configuration is set again before each launch so the scan screen gets this app's
     * colours and strings; the result comes back in vinScan.
     */
    private void cameraScan(VehicleInfoBean vehicleInfoBean) {
        LLog.w("bcf", "VehicleFragmentActivity--error=cameraScan=");
        OCRConfigBean bean = new OCRConfigBean();
        bean.setThemeColorRes(R.color.keyboard_color);
        bean.setLightOpenTip(mContext.getString(R.string.torch_open));
        bean.setLightCloseTip(mContext.getString(R.string.torch_close));
        bean.setScanTitleStr(mContext.getString(R.string.diagnostic_button_scan));
        bean.setScanTextStr(mContext.getString(R.string.scan_text));
        bean.setAnalysisStr(mContext.getString(R.string.analyzing));
        bean.setTitleStr(mContext.getString(R.string.scan_vin_title));
        bean.setScanBarcodeStr(mContext.getString(R.string.scan_qr));
        bean.setSecondThemeColorRes(R.color.keyboard_color);
        OCRApp.init(bean);
        LLog.w("bcf", "VehicleFragmentActivity--error=cameraScan=2");
        Intent intent = new Intent(VehicleFragmentActivity.this, OCRVinActivity.class);
        vinScan.launch(intent);
    }

    private ActivityResultLauncher<Intent> intentActivityResultLauncher;

    //延迟发送搜索关键词
    Runnable myRunable = () -> {
        LLog.w("bcf", "VehicleFragmentActivity--keyWord=" + keyWord + "--ThreadName=" + Thread.currentThread().getName());
        EventBus.getDefault().post(new EBConstants(EBConstants.SEARCH_VEHICEL, keyWord));
    };

    /**
     * Record most recently handed to checkSelect or a trial submission; after a list refresh,
     * getNetList matches its softCode against the new records when overdueType is 3 or 4.
     */
    public VehicleSoftBean.Records currentRecords;

    //EventBus传递
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants eventBean) {
        // EventBus handler run on the main thread; several cases return early, so the code after
        // the switch must not be relied on to run.
        switch (eventBean.getWhat()) {
            case EBConstants.BIND_VCI:
            case EBConstants.CHANGE_VCI:
                LLog.w("bcf", "VehicleFragmentActivity--切换VCI--sn=" + sn);
                // Only marks the change; onResume sees the flag and finishes this screen 200 ms
                // later, so the list is rebuilt for the new VCI on the next entry.
                hasChangeSN = true;
                break;
            case EBConstants.DB_SUCCESS://刷新本地车型
                LLog.w("bcf", "VehicleFragmentActivity--VehicleFragmentActivity---loadLocalVehicle");
                if (eventBean.getObject() != null) {
                    // The event object is cast to int and compared with downType, so a refresh for
                    // another category is ignored; an event with a null object is ignored too.
                    if ((int) eventBean.getObject() != downType) {//当前展示软件类型不一致
                        return;
                    }
                    loadLocalVehicle();
                }
                break;
            case EBConstants.EXIT_DIAGNOSE://退出诊断刷新
                LLogNoWrite.w("bcf", "VehicleFragmentActivity--退出诊断刷新数据");
                if (!ActivityUtils.isActivityExistsInStack(HistoricalDiagnosisActivity.class)
                    && !ActivityUtils.isActivityExistsInStack(HistoricalDiagnosisReportActivity.class)) {
                    palyVoice();
                }
                break;
            case EBConstants.SHOW_DIALOG_SO:
                LLog.w("bcf", "VehicleFragmentActivity--SHOW_DIALOG_SO---当前在--VehicleFragmentActivity");
                // The loading dialog is shown only while this activity is on top, but a false flag
                // dismisses it wherever it was opened.
                boolean isShow = (boolean) eventBean.getObject();
                LLog.w("bcf", "VehicleFragmentActivity--SHOW_DIALOG_SO---isShow=" + isShow + "---ThreadName=" + Thread.currentThread().getName());
                if (ActivityUtils.getTopActivity() instanceof VehicleFragmentActivity) {//弹框
                    if (isShow) {
                        mLoadDialog.setCancelTouchOutside(false);
                        mLoadDialog.setCancelable(false);
                        mLoadDialog.show();
                    }
                }
                if (!isShow) {
                    LLog.w("bcf", "VehicleFragmentActivity--SHOW_DIALOG_SO---弹框销毁");
                    dialogDismiss();
                }
                break;
            //获取了SN列表
            case EBConstants.VCI_SN_DIFFERENT:
                LLog.w("bcf", "VehicleFragmentActivity--获取了SN列表");
                // Rereads the serial for this category. An empty serial closes the screen, an
                // unchanged one does nothing, and a new one is stored and the list refetched when
                // the network is up.
                String getSN = DBUtils.getSn(downType);
                if (TextUtils.isEmpty(getSN)) {
                    finish();
                    return;
                }
                if (TextUtils.equals(sn, getSN)) {//sn不变，数据不更新
                    return;
                }
                sn = getSN;
                if (NetworkUtil.isConnected(mContext)) {
                    getNetList(false);
                }
                break;
            case EBConstants.HISTORY_DIAGNOSE_NO_VEHICLE://历史诊断没车
                LLog.w("bcf", "VehicleFragmentActivity--历史诊断无车");
                // Both history events carry the software code to locate; the second argument
                // decides whether the download is forced without a confirmation dialog.
                autoVinDownSoftByHistoryDiagnose(String.valueOf(eventBean.getObject()), false);
                break;
            case EBConstants.HISTORY_DIAGNOSE_FORCEUPDATE:
                LLog.w("bcf", "VehicleFragmentActivity--历史诊断强制升级");
                autoVinDownSoftByHistoryDiagnose(String.valueOf(eventBean.getObject()), true);
                break;
            case EBConstants.EB_INPUT_VIN_TRYCOUNBEAN:
                LLog.w("bcf", "VehicleFragmentActivity--VIN输入试用次数--dataBean=" + GsonUtils.toJson((TryCountBean.DataBean) eventBean.getObject()));
                // Stores the trial-count data sent from the VIN input flow; this class only keeps
                // it in the public field.
                dataBean = (TryCountBean.DataBean) eventBean.getObject();
                break;
            case EBConstants.EB_INPUT_VIN_SUBMITTRIALORDER:
                LLog.w("bcf", "VehicleFragmentActivity--VIN输提交试用--11");
                if (eventBean.getObject() != null) {
                    LLog.w("bcf", "VehicleFragmentActivity--VIN输提交试用--22");
                    // Setting overdueType to 4 before refetching makes the refresh post
                    // EB_INPUT_VIN_REQUEST_DATA_COMPLETE with the updated record whose softCode
                    // matches currentRecords.
                    currentRecords = (VehicleSoftBean.Records) eventBean.getObject();
                    overdueType = 4;//试用状态
                    getNetList(false);
                }
                break;
            case EBConstants.EB_EXIT_DIAGNOSE_REFRESH_CAR_LIST://数据刷新请求
                LLog.w("bcf", "VehicleFragmentActivity--大退刷新软件列表数据--11");
                getNetList(false);
                break;
            case EBConstants.INPUT_AUTOVIN_DOWNSOFT_AUTO:
                LLog.w("bcf", "VehicleFragmentActivity--输入vin识别autovin未下载的车型自动下载");
                // Download request from the VIN input screen; the event carries the record plus
                // force and trial flags.
                autoVinDownSoft((VehicleSoftBean.Records) eventBean.getObject(), eventBean.isForceUpdate(), eventBean.isTry());
                break;
        }
    }

    //历史诊断触发跳转
    private void autoVinDownSoftByHistoryDiagnose(String autoVin, boolean isForce) {
        // Works from the list saved by NetSoftUtils.saveVehicleSoftOverDueBean during the last
        // successful getNetList, using a freshly read serial held in a local sn. A match goes to
        // goSoftListDownSoft with isHistory true, so the history screens are finished before
        // downloading; no match shows an unsupported-vehicle dialog on the top history or VIN
        // screen found by getCurrentContext.
        String sn = DBUtils.getSn(downType);
        List<VehicleSoftBean.Records> allList = NetSoftUtils.getVehicleSoftOverDueBeanByArea(sn, downType, "");
        LLog.w("bcf", "VehicleFragmentActivity--autoVinDownSoftByHistoryDiagnose--value=" + autoVin + "--isForceUpdate=" + isForce + "--allList=" + allList.size());
        VehicleSoftBean.Records recordsAutoEQual = NetSoftUtils.getRecordsByList(autoVin, allList);

        if (recordsAutoEQual != null) {
            goSoftListDownSoft(mContext, true, recordsAutoEQual, isForce, false);
        } else {
            Context context = getCurrentContext(mContext);
            LLog.w("bcf", "VehicleFragmentActivity--autoVinDownSoftByHistoryDiagnose--车辆不支持");
            commonDialog = new CommonDialog(context, null, getString(R.string.car_unsupported_2), getString(R.string.app_confirm));
            new XPopup.Builder(context).dismissOnTouchOutside(false)
                .navigationBarColor(ContextCompat.getColor(context, R.color.black)).asCustom(commonDialog).show();
        }
    }

    //蓝牙状态监听回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVciState(VciStateBean vciStateBean) {
        // Bluetooth value 1 drives the main VCI icon: connected shows an image chosen by
        // connectType (1 or any other value), disconnected shows the Lottie animation instead.
        // Value 2 updates the T-Darts icon when downType is 2 and keeps vciStateBean only while
        // connected; for any other downType it updates the immobilizer icon.
        if (vciStateBean.getBluetooth() == 1) {
            if (vciStateBean.isConnect()) {
                iv_vci_state.setVisibility(View.VISIBLE);
                lottieVciState.setVisibility(View.GONE);
                if (vciStateBean.getConnectType() == 1) {
                    iv_vci_state.setImageResource(R.mipmap.ic_vci_1);
                } else {
                    iv_vci_state.setImageResource(R.mipmap.ic_vci_2);
                }
            } else {
                iv_vci_state.setVisibility(View.GONE);
                lottieVciState.setVisibility(View.VISIBLE);
            }
        } else if (vciStateBean.getBluetooth() == 2) {
            if (downType == 2) {
                this.vciStateBean = vciStateBean;
                if (vciStateBean.isConnect()) {
                    if (vciStateBean.getConnectType() == 1) {
                        iv_tdarts.setImageResource(R.mipmap.iv_darts_1);
                    } else {
                        iv_tdarts.setImageResource(R.mipmap.iv_darts_2);
                    }
                } else {
                    this.vciStateBean = null;
                    iv_tdarts.setImageResource(R.mipmap.iv_darts_0);
                }
            } else {
                if (vciStateBean.isConnect()) {
                    if (vciStateBean.getConnectType() == 1) {
                        iv_t_immo.setImageResource(R.mipmap.iv_darts2_1);
                    } else {
                        iv_t_immo.setImageResource(R.mipmap.iv_darts2_2);
                    }
                } else {
                    iv_t_immo.setImageResource(R.mipmap.iv_darts2_0);
                }
            }
        }
    }

    private long mStartClickBtConnectTime;

    @Override
    public void initView() {
        // Start time for the load-time measurement that handleUMonEvent sends when the first
        // non-empty list arrives.
        mStartClickBtConnectTime = SystemClock.elapsedRealtime();//获取控件的初始时间点
        initListener();
        // initData, getNetList and most other branches depend on downType, so it is read here
        // before the adapter and the title are set up.
        downType = getIntent().getIntExtra("down_type", 0);
        isAutoDown = getIntent().getBooleanExtra(AUTO_DOWN, false);
        if (getIntent().hasExtra(FUNCTION_BEAN)) {
            functionBean = (FunctionBean) getIntent().getSerializableExtra(FUNCTION_BEAN);
        }
        // Categories 0, 4, 5 and 16 take the maintenance value, category 1 shows the immobilizer
        // button, and category 2 only sets the title; any other value keeps the layout defaults
        // and an empty maintain.
        switch (downType) {
            case 0://车型软件
                if (getIntent().hasExtra("main_tain")) {
                    maintain = getIntent().getStringExtra("main_tain");
                }
                tv_title.setText(R.string.tab_home_vehicle_diagnosis);
                if (functionBean != null) {
                    tv_title.setText(functionBean.getName());
                }
                break;
            case 1:
                linear_t_immo.setVisibility(View.VISIBLE);
                tv_title.setText(R.string.index_home_title2);
                iv_t_immo.setImageResource(R.mipmap.iv_darts2_0);
                break;
            case 2:
                tv_title.setText(R.string.t_darts);
                break;
            case 4:
                if (getIntent().hasExtra("main_tain")) {
                    maintain = getIntent().getStringExtra("main_tain");
                }
                tv_title.setText(R.string.mall_motor);
                break;
            case 5:
                if (getIntent().hasExtra("main_tain")) {
                    maintain = getIntent().getStringExtra("main_tain");
                }
                tv_title.setText(R.string.software_type_adas);
                break;
            case 16:
                if (getIntent().hasExtra("main_tain")) {
                    maintain = getIntent().getStringExtra("main_tain");
                }
                tv_title.setText(R.string.home_brush_hidden);
                break;
            default:
                break;
        }

        door = getIntent().getIntExtra(BACK_DOOR, 0);
        LLog.w("bcf", "VehicleFragmentActivity--initView--downType=" + downType + "--maintain=" + maintain + "--door=" + door);
        // The page count and fragments come from the adapter; an offscreen limit of 5 keeps up to
        // five pages on each side alive, so fragments keep their lists while tabs change.
        softPagerAdapter = new SoftPagerAdapter(mContext, getSupportFragmentManager(), downType, maintain, functionBean);
        mViewPager.setAdapter(softPagerAdapter);
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LLog.w("bcf", "VehicleFragmentActivity--切换数据--" + position);
                // Keeps current in step with the visible page; setCurrentItem(0, false) in
                // dealDownSoft also passes through here and resets it to 0.
                current = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setupWithViewPager(mViewPager);

        // The tab style is reapplied on every selection so the selected and unselected text sizes
        // follow the current tab.
        TabLayoutUtil util = TabLayoutUtil.Companion.build(tabLayout);
        util.setTextSizes(16,14);
        util.enableChangeStyle(this);
        util.setOnSelectedListener(tabStr -> {
            LLog.w("bcf", "VehicleFragmentActivity--tabStr=" + tabStr);

            util.enableChangeStyle(this);
        });

        // 设置无障碍属性
        setupAccessibility();
    }

    /**
     * 设置无障碍属性
     */
    private void setupAccessibility() {
        // 为返回按钮添加无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_vehicle_back, R.string.back);
        
        // 为搜索框添加无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(et_search, R.string.accessibility_search_box);
        
        // 为关闭按钮添加无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_close, R.string.accessibility_close_input);
        
        // 为汽车图标按钮添加无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_car, R.string.vin_auto_check);
        
        // 为批量下载按钮添加无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_down, R.string.batch_download);
        // The icon and its container get the same description so either element reads the same
        // action.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_down_list, R.string.batch_download);
        
        // 为标签页添加无障碍描述
        AccessibilityUtils.INSTANCE.setScrollableAccessibility(tabLayout, getString(R.string.tab_home_vehicle_diagnosis));
        
        // 为demo列表添加无障碍描述
        AccessibilityUtils.INSTANCE.setScrollableAccessibility(recyclerView_demo, getString(R.string.tab_home_vehicle_diagnosis));
        
        // 为蓝牙设备按钮添加无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_vci, R.string.bluetooth_search_device_tip);
        // These buttons are visible only for some downType values, but their descriptions are set
        // in every case.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_t_immo, R.string.index_home_title2);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_tdarts, R.string.t_darts);
        
        // 为标题添加无障碍描述
        if (tv_title != null) {
            // Runs after initView has set the title from downType or functionBean, so the spoken
            // title matches the shown one; the fallback string is used only when the text is null.
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_title, 
                tv_title.getText() != null ? tv_title.getText().toString() : getString(R.string.tab_home_vehicle_diagnosis));
        }
    }

    /**
     * Every edit shows or hides the clear button, updates keyWord and the spoken description, and
     * restarts the one-second search timer. Clearing through iv_close or dealDownSoft therefore
     * also posts an empty search once the delay ends.
     */
    private void initListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                iv_close.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                keyWord = s.toString();

                // 更新搜索框的无障碍描述
                String description = TextUtils.isEmpty(keyWord) ? getString(R.string.accessibility_search_box) :
                    getString(R.string.accessibility_search_box_with_text, keyWord);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(et_search, description);

                //开始搜索
                searchListByKey();
            }
        });

        // Only the Done action is consumed after hiding the keyboard; any other action returns
        // false so the default editor behaviour still runs.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            LLog.w("bcf", "VehicleFragmentActivity--actionId=" + actionId);
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftInput(v);
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Created here and again in onResume if still null, because onResume calls checkInstall on
        // it.
        appVersionUtil = new AppVersionUtil(mContext);
        // Loaded before any page can ask getCurrentArea for its area value.
        areaArray = mContext.getResources().getStringArray(R.array.area_value);
        //获取sn
        sn = DBUtils.getSn(downType);
        //初始化本地车型列表
        loadLocalVehicle();
        //网络速度初始化
        initCalcNet();
        //开始计算网速
        startDownloadSpeed();
        //获取车辆类型
        vehicleType = DealSPUtils.getHomeSelectedCarOrMotor(sn, 1);
        // sn, the local vehicle load, the speed meter and vehicleType have all been set up from
        // downType and the stored serial by this point.
        LLog.w("bcf", "VehicleFragmentActivity--vehicleType=" + vehicleType + "--sn=" + sn);
        //自动识别VIN码
        iv_car.setImageResource(downType == 4 ? R.mipmap.ic_moto_vin : R.mipmap.ic_auto_vin);
        linear_car.setVisibility(downType == 4 ? View.GONE : View.VISIBLE);

        //界面引导
        if (downType == 1) {
            // The guide reports back through callBack, which records the guide as seen and may
            // show the hidden-feature notice for category 16.
            GuideUtils.showVehicleImmoGuidePop(this, vehicleType, 0, this);
        } else if (downType == 0 || downType == 4 || downType == 16) {
            // Categories 0, 4 and 16 share the vehicle list guide; categories 2 and 5 get no
            // guide.
            GuideUtils.showVehicleGuidePop(this, vehicleType, 0, this);
        }

        // Runs after sn is known, because showDemoUI decides between the demo panel and the list
        // from it.
        dealDemo();
    }

    private VehicleInfoBean vehicleInfoBean;

    //处理demo页本地车诊断操作
    private void dealDemo() {
        //控制UI
        showDemoUI();
        // The demo list holds at most one entry, the public "DEMO" vehicle; when none exists the
        // RecyclerView gets no adapter and the panel stays empty.
        List<VehicleInfoBean> mList = new ArrayList<>();
        this.vehicleInfoBean = LocalVehicleInfoUtils.getPublicVehicle(-1, "DEMO");
        if (this.vehicleInfoBean != null) {
            if (!TextUtils.isEmpty(vehicleInfoBean.getOriginalPath())) {
                try {
                    // Size is measured on the folder containing the original file: "/a/b/demo.bin"
                    // is cut to "/a/b". A path without "/" gives index -1, substring throws, and
                    // the exception is caught so the entry is shown without a size.
                    String fileOrFilesSize = FileSizeUtil.getAutoFileOrFilesSize(vehicleInfoBean.getOriginalPath().substring(0, vehicleInfoBean.getOriginalPath().lastIndexOf("/")));
                    vehicleInfoBean.setFileSize(fileOrFilesSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mList.add(vehicleInfoBean);
            recyclerView_demo.setLayoutManager(new LinearLayoutManager(mContext));
            VehicleDemoAdapter demoAdapter = new VehicleDemoAdapter(mContext, mList, new VehicleDemoAdapter.OnItemClickListener() {
                @Override
                public void diagnoseListener(int pos, VehicleInfoBean info) {
                    // Uses the field set by dealDemo rather than the clicked item; with one entry
                    // they are the same vehicle.
                    if (vehicleInfoBean != null) {
                        LLog.w("bcf", "VehicleFragmentActivity--诊断DEMO");
                        skipDiagnoseFragmentActivity(vehicleInfoBean);
                    }
                }

                @Override
                public void skipListener(int pos) {
                    // Opens the version history screen with INTENT_TYPE 2 for the demo entry.
                    Intent intent = new Intent(mContext, HistoryVersionActivity.class);
                    intent.putExtra("INTENT_TYPE", 2);
                    mContext.startActivity(intent);
                }
            });
            recyclerView_demo.setAdapter(demoAdapter);
        }
    }

    //控制UI显示
    private void showDemoUI() {
        // Without a serial the demo panel replaces the tabs and list, and its prompt asks to bind
        // a device when logged in or to log in otherwise. With a serial the list is shown;
        // category 2 also hides search, tabs and every top button except T-Darts. onResume runs
        // this again with the current sn.
        if (TextUtils.isEmpty(sn)) {
            if (LMS.getInstance().isLogin()) {
                iv_add.setVisibility(View.VISIBLE);
                tv_des.setText(R.string.go_to_bind);
                tv_more_vehicle.setText(R.string.user_bind_device);
            } else {
                iv_add.setVisibility(View.GONE);
                tv_des.setText(R.string.go_to_login);
                tv_more_vehicle.setText(R.string.app_sign_in);
            }
            tv_title.setVisibility(View.VISIBLE);
            et_search.setVisibility(View.INVISIBLE);
            tabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            constraint_demo.setVisibility(View.VISIBLE);
            constraint_demo.setBackgroundResource(R.color.white);
        } else {
            if (downType == 2) {
                linear_down.setVisibility(View.GONE);
                linear_car.setVisibility(View.GONE);
                linear_t_immo.setVisibility(View.GONE);
                linear_vci.setVisibility(View.GONE);
                linear_tdarts.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                et_search.setVisibility(View.INVISIBLE);
                tabLayout.setVisibility(View.GONE);
            } else {
                tv_title.setVisibility(View.GONE);
                et_search.setVisibility(View.VISIBLE);
            }
            mViewPager.setVisibility(View.VISIBLE);
            constraint_demo.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转到诊断界面
     */
    private void skipDiagnoseFragmentActivity(VehicleInfoBean vehicleInfoBean) {
        //跳转到诊断界面
        Activity mainActivity = ActivityUtil.getInstance().getActivity(MainActivity.class);
        // When MainActivity is no longer tracked, it is restarted and this screen closes instead
        // of starting a diagnosis. In VCI boot mode only a dialog event is posted. Otherwise a
        // non-cancelable loading dialog stays up until the prepare callback dismisses it through
        // mHandler.
        if (mainActivity == null) {
            LLog.w("bcf", "VehicleFragmentActivity--MainActivity已经销毁了");
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        } else {
            if (Constants.isBootVci) {
                EventBus.getDefault().post(new EBConstants(EBConstants.VCI_BOOT_MODE_SHOE_DIALOG));
            } else {
                mLoadDialog.setCancelable(false);
                mLoadDialog.setCancelTouchOutside(false);
                mLoadDialog.show();
                StartDiagnosePrepareUtil.startCompleteDiagnose(mContext, vehicleInfoBean, downType, maintain, localVehicles, msg -> {
                    mHandler.post(() -> {
                        LLog.w("bcf", "VehicleFragmentActivity--ThreadName=" + Thread.currentThread().getName());
                        dialogDismiss();
                    });
                });
            }
        }
    }

    /**
     * The VCI, VIN and batch-download buttons first require login; the login callback closes this
     * screen on code 2000, so the user comes back through a fresh launch.
     */
    @OnClick({R.id.iv_vehicle_back, R.id.linear_vci, R.id.linear_tdarts, R.id.linear_t_immo
        , R.id.linear_car, R.id.linear_down, R.id.iv_close, R.id.linear_add_vci, R.id.tv_title})
    public void click(View view) {
        if (view.getId() == R.id.linear_vci || view.getId() == R.id.linear_car || view.getId() == R.id.linear_down) {
            if (!LMS.getInstance().isLogin()) {
                LoginUtils.activityLogin(loginBean -> {
                    if (loginBean.code == 2000) {
                        LLogNoWrite.d("bcf", "VehicleFragmentActivity--click--登录成功");
                        finish();
                    }
                });
                return;
            }
        }
        switch (view.getId()) {
            case R.id.iv_vehicle_back:
            case R.id.tv_title:
                finish();
                break;
            case R.id.linear_vci://VIC盒子
                Utils.skipBluetooth2Activity(mContext, 0, downType);
                break;
            case R.id.linear_t_immo://点击进入到蓝牙连接界面
                Utils.skipBluetooth2Activity(mContext, 1, downType);
                break;
            case R.id.linear_car://自动识别VIN码
                // The VIN menu needs a bound serial and a connected VCI; otherwise it shows a tip
                // or a dialog whose confirm opens the Bluetooth screen for the main VCI.
                if (TextUtils.isEmpty(sn)) {
                    LLog.w("bcf", "VehicleFragmentActivity--批量下载--sn为空");
                    UnboundUtil.setUnboundVCITips(mContext, R.string.please_activate_VCI);
                    return;
                }
                if (!Constants.isVCIConnectDevice) {
                    commonDialog = new CommonDialog(mContext, index -> {
                        if (index == 0) {
                            Utils.skipBluetooth2Activity(mContext, 0, downType);
                        }
                    }, getString(R.string.connect_the_vci), getString(R.string.app_cancel)
                        , getString(R.string.app_confirm));
                    new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black)).asCustom(commonDialog).show();
                    return;
                }
                // Dimming layer shown while the popup is open; the dismiss listener hides it after
                // 200 ms.
                view_bg.setVisibility(View.VISIBLE);
                diagnosePop = new DiagnosePop(mContext, view1 -> {
                    //自定义车辆信息
                    VehicleInfoBean info = LocalVehicleInfoUtils.getPublicVehicle(-1, "AUTOVIN");
                    if (info == null) {
                        diagnosePop.dismiss();
                        return;
                    }
                    switch (view1.getId()) {
                        case R.id.tv_auto:
                            DCApp.collectEvent(this, "Event_Clickautovin");
                            skipDiagnoseFragmentActivity(info);
                            break;
                        case R.id.tv_scan:
                            DCApp.collectEvent(this, "Event_Clickscanvin");
                            // Stored before the permission check because the scan result callback
                            // reads it later.
                            autoVinVehicleInfoBean = info;
                            checkCameraPermission();
                            break;
                        case R.id.tv_input:
                            DCApp.collectEvent(this, "Event_Clickentervin");
                            startVinActivity(info, "");
                            break;
                    }
                    diagnosePop.dismiss();
                });
                //显示弹窗
                diagnosePop.showAsDropDown(iv_car, -iv_car.getMeasuredWidth() * 2, 0, Gravity.LEFT);
                diagnosePop.setOnDismissListener(() -> {
                    try {
                        Handler mainHandler = new Handler();
                        mainHandler.postDelayed(() -> {
                            view_bg.setVisibility(View.GONE);
                        }, 200);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case R.id.linear_down://进入下载
                // A press that Utils.isFastClick rejects does nothing.
                if (!Utils.isFastClick()) return;
                DCApp.collectEvent(this, "Event_Cus_ClickDownloadBatch");
                if (TextUtils.isEmpty(sn)) {
                    LLog.w("bcf", "VehicleFragmentActivity--批量下载--sn为空");
                    UnboundUtil.setUnboundVCITips(mContext, R.string.please_activate_VCI);
                    return;
                }
                if (mDiagnoseNetDatas != null && !mDiagnoseNetDatas.isEmpty()) {
                    if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                        TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                        return;
                    }
                    //批量下载
                    //先清空数据
                    downSoftList.clear();
                    downSoftList.addAll(mDiagnoseNetDatas);
                    //批量下载过滤
                    getDownSoftList();
                    // The check runs after getDownSoftList, so a non-empty network list whose
                    // records are all excluded still gets the "nothing to download" toast.
                    if (batchRecordsList.isEmpty()) {
                        LLog.w("bcf", "VehicleFragmentActivity--recordsList--过滤为空列表数据为空或者为null");
                        TToast.shortToast(ArtiApp.getContext(), R.string.software_batch_download_tips);
                        return;
                    }
                    LLog.w("bcf", "VehicleFragmentActivity--recordsList=" + batchRecordsList.size());
                    mLoadDialog.setCancelTouchOutside(false);
                    mLoadDialog.show();
                    try {
                        // DownSoftListActivity opens after 2000 ms behind the loading dialog;
                        // onDestroy removes this callback so it can't fire after the screen is
                        // gone.
                        mHandler.postDelayed(myRunnable, 2000);//跳转页面
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LLog.w("bcf", "VehicleFragmentActivity--列表数据为空或者为null");
                    TToast.shortToast(ArtiApp.getContext(), R.string.software_batch_download_tips);
                }
                break;
            case R.id.iv_close://关闭搜索
                et_search.setText("");
                break;
            case R.id.linear_add_vci:
                if (!LMS.getInstance().isLogin()) {
                    LoginUtils.activityLogin(loginBean -> {
                        if (loginBean.code == 2000) {
                            LLogNoWrite.d("bcf", "VehicleFragmentActivity--添加VCI--登录成功");
                            finish();
                        }
                    });
                    return;
                }
                mContext.startActivity(new Intent(mContext, DeviceManagementActivity.class));
                break;
            case R.id.linear_tdarts:
                Intent intent = new Intent(mContext, Bluetooth2Activity.class);
                intent.putExtra("blue_tooth_type", 1);
                intent.putExtra("down_type", downType);
                startActivity(intent);
                break;
        }
    }

    //延迟跳转批量下载列表
    Runnable myRunnable = () -> {
        dialogDismiss();
        Intent it = new Intent(mContext, DownSoftListActivity.class);
        it.putExtra("down_type", downType);
        startActivity(it);
    };
    //批量下载列表数据
    public static List<VehicleSoftBean.Records> batchRecordsList = new ArrayList<>();
    //车型软件列表集合
    public static List<VehicleSoftBean.Records> downSoftList = new ArrayList<>();

    //批量下载过滤
    private void getDownSoftList() {
        // A record is left out when any of these holds: functionBean is set and
        // MaskTool.funMaskAnd gives zero, its step is 2, it is expired or of effective type 2
        // while DiagUtils.isGermanProduct() is true, or MotoUtils.isBuy accepts it. The &&
        // operators bind tighter than ||, so the expiry test only counts for that product. Kept
        // records are pre-checked for steps 0, 1 and 6; a step 3 record is listed but unchecked.
        batchRecordsList.clear();
        for (VehicleSoftBean.Records records : mDiagnoseNetDatas) {
            if (functionBean != null && MaskTool.funMaskAnd(records, functionBean).equals(BigInteger.ZERO)
                || records.getStep() == 2
                || (records.getEffectiveType() == 2 || VehicleUtils.getSoftIsOverdue(records.getEffectiveTime())) && DiagUtils.isGermanProduct()
                || MotoUtils.isBuy(records)) {
                continue;
            }
            boolean isCheck = records.getStep() == 0 || records.getStep() == 1 || records.getStep() == 6;
            records.setCheck(isCheck);
            batchRecordsList.add(records);
        }
    }

    public TryCountBean.DataBean dataBean;
    private DiagnosePop diagnosePop;

    //跳转VIN输入界面
    private void startVinActivity(VehicleInfoBean info, String vinStr) {
        // Snapshots the current network list into the static downSoftList so VinActivity starts
        // from the same records as this screen.
        downSoftList.clear();
        downSoftList.addAll(mDiagnoseNetDatas);
        Intent intent = new Intent(mContext, VinActivity.class);
        intent.putExtra("down_type", downType);
        intent.putExtra("main_tain", maintain);
        if (functionBean != null)
            intent.putExtra(FUNCTION_BEAN, functionBean);
        intent.putExtra("TYPE", "Input");
        intent.putExtra("VEHICLES", info);
        intent.putExtra("INPUT_CONTENT", vinStr);
        startActivity(intent);
    }

    /**
     * Set only for downType 2 while the T-Darts connection is up, and set back to null when it
     * drops.
     */
    public VciStateBean vciStateBean = null;

    /**
     * Refresh follow-up selector. After getNetList succeeds, 3 reruns checkSelect on the refreshed
     * record with trial set and 4 posts the refreshed record to the VIN input flow; both reset it
     * to 0 first. autoVinDownSoft sets 1 for trial downloads.
     */
    public int overdueType = 0;

    /**
     * Set by getVCIInformation when no VCI serial is stored yet; onResume consumes it once to show
     * the serial comparison dialog.
     */
    private boolean isVCIConnect;//第一次获取固件信息

    //弹框提示,诊断车辆，过期条目，下载过期软件
    private void checkSelect(VehicleSoftBean.Records records, boolean isTry) {
        // For DiagUtils.isGermanProduct(), an expired record only shows the overdue dialog.
        // Otherwise dealDiagnoseStatue classifies it against the local vehicles: code 0 diagnoses
        // with the local info, code 1 offers a download, code 2 forces the update download.
        LLog.w("bcf", "VehicleFragmentActivity--checkSelect--softCode=" + records.getSoftCode() + "--isTry=" + isTry);
        currentRecords = records;

        //判断过期
        if (DiagUtils.isGermanProduct() && (records.getEffectiveType() == 2 || VehicleUtils.getSoftIsOverdue(records.getEffectiveTime()))) {
            PopUtils.overdueDiaglog(mContext, downType);
            return;
        }

        dealDiagnoseStatue(records, localVehicles, (code, info) -> {
            LLog.w("bcf", "VehicleFragmentActivity--checkSelect--code=" + code);
            if (code == 0) {
                diagnoseJudgment(records, info);
            } else if (code == 1) {
                downJudgment(records, false, isTry);
            } else if (code == 2) {
                downJudgment(records, true, isTry);
            }
        });
    }

    /**
     * 下载过滤判断
     */
    private void downJudgment(VehicleSoftBean.Records records, boolean forceUpdate, boolean isTry) {
        // Forwards to autoVinDownSoft unchanged; the force flag comes from checkSelect's
        // classification.
        LLog.w("bcf", "VehicleFragmentActivity--downJudgment--下载过期--softCode=" + records.getSoftCode() + "--effectiveType=" + records.getEffectiveType() + "--isTry=" + isTry + "--isForceUpdate=" + forceUpdate);
        autoVinDownSoft(records, forceUpdate, isTry);
    }

    /**
     * 诊断判断
     */
    private void diagnoseJudgment(VehicleSoftBean.Records records, VehicleInfoBean info) {
        // Starts diagnosis with the local vehicle info; the record itself is not used here.
        startDiagnose(info);
    }

    /**
     * 根据不同类别弹框展示
     */
    private void tryCountShowDialog(SpannableString spannableString, int forceOverdueType) {
        // Confirming (index 0) submits a trial order for the current serial; on code 0 overdueType
        // is set to the given value and the list is refetched with the loading dialog.
        PopUtils.tryCountShowDialog(spannableString, downType, false, index -> {
            LLog.w("bcf", "VehicleFragmentActivity--tryCountShowDialog--过期--code=" + index + "--overdueType=" + forceOverdueType);
            if (index == 0) {
                CommonHttpUtils.submitTrialOrder(mLoadDialog, sn, (code, message) -> {
                    LLog.w("bcf", "VehicleFragmentActivity--tryCountShowDialog--试用--code1=" + code);
                    if (code == 0) {//试用成功
                        this.overdueType = forceOverdueType;
                        getNetList(true);
                    }
                });
            }
        });
    }

    /**
     * Lets the user diagnose without network despite expiry; only index 0 continues.
     */
    private void noNetOverdueShowDialog(VehicleInfoBean info) {
        LLog.w("bcf", "VehicleFragmentActivity--noNetOverdueShowDialog--弹框--");
        PopUtils.noNetOverdueShowDialog(downType, index -> {
            if (index == 0) {
                startDiagnose(info);
            }
        });
    }

    //下载软件
    private void autoVinDownSoft(VehicleSoftBean.Records records, boolean forceUpdate, boolean isTry) {
        // A trial download sets overdueType to 1 before moving on; the non-history path is used,
        // so dealDownSoft will close VinActivity.
        LLog.w("bcf", "VehicleFragmentActivity--autoVinDownSoft--softCode=" + records.getSoftCode() + "--ClassName=" + ActivityUtils.getTopActivity().getClass().getSimpleName() + "--isTry=" + isTry + "--isForceUpdate=" + forceUpdate);
        if (isTry) {
            overdueType = 1;
        }
        goSoftListDownSoft(mContext, false, records, forceUpdate, isTry);
    }

    //跳转到下载界面
    private void goSoftListDownSoft(Context context, boolean isHistory, VehicleSoftBean.Records records, boolean forceUpdate, boolean isTry) {
        // Forced and trial downloads go straight to dealDownSoft. A normal one first asks for
        // confirmation in a dialog shown on the top VIN or history screen, so it appears above the
        // screen the user is looking at.
        LLog.w("bcf", "VehicleFragmentActivity--goSoftListDownSoft--11--name=" + ActivityUtils.getTopActivity().getClass().getSimpleName() + "--isForceUpdate=" + forceUpdate);
        Context currentContext = getCurrentContext(context);
        if (forceUpdate) {
            dealDownSoft(isHistory, records, true, isTry);
        } else {
            if (isTry) {
                dealDownSoft(isHistory, records, false, true);
            } else {
                commonDialog = new CommonDialog(currentContext, index -> {
                    if (index == 0) {
                        dealDownSoft(isHistory, records, false, false);
                    }
                }, getString(R.string.app_tip), StringUtils.getString(R.string.un_download_softpackage_tip, records.getSoftName()), currentContext.getString(R.string.app_cancel), currentContext.getString(R.string.app_confirm));
                new XPopup.Builder(currentContext).dismissOnTouchOutside(false)
                    .navigationBarColor(ContextCompat.getColor(currentContext, R.color.black)).asCustom(commonDialog).show();
            }
        }
    }

    /**
     * Looks for a live screen in a fixed priority: VinActivity, then
     * HistoricalDiagnosisReportActivity, then HistoricalDiagnosisActivity, taking the first
     * matching activity in the list. When none is in the stack the given context is returned
     * unchanged.
     */
    private static Context getCurrentContext(Context context) {
        if (ActivityUtils.isActivityExistsInStack(VinActivity.class)) {
            for (Activity activity : com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
                if (activity instanceof VinActivity) {
                    LLog.w("bcf", "VehicleFragmentActivity--goSoftListDownSoft--VinActivity");
                    context = activity;
                    break;
                }
            }
        } else if (ActivityUtils.isActivityExistsInStack(HistoricalDiagnosisReportActivity.class)) {
            for (Activity activity : com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
                if (activity instanceof HistoricalDiagnosisReportActivity) {
                    LLog.w("bcf", "VehicleFragmentActivity--goSoftListDownSoft--HistoricalDiagnosisReportActivity");
                    context = activity;
                    break;
                }
            }
        } else if (ActivityUtils.isActivityExistsInStack(HistoricalDiagnosisActivity.class)) {
            for (Activity activity : com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
                if (activity instanceof HistoricalDiagnosisActivity) {
                    LLog.w("bcf", "VehicleFragmentActivity--goSoftListDownSoft--HistoricalDiagnosisActivity");
                    context = activity;
                    break;
                }
            }
        }
        return context;
    }

    /**
     * The flow started from history closes both history screens, and any other flow closes
     * VinActivity, so the user lands back on this list. The tabs return to page 0. Only steps -1,
     * 3 and 4 continue; any other step stops silently, and so does a missing network after a
     * toast.
     */
    private void dealDownSoft(boolean isHistory, VehicleSoftBean.Records records, boolean forceUpdate, boolean isTry) {
        LLog.w("bcf", "VehicleFragmentActivity--dealDownSoft--softCode=" + records.getSoftCode() + "--step=" + records.getStep() + "--isHistory=" + isHistory + "--isForceUpdate=" + forceUpdate + "--isTry=" + isTry);
        if (isHistory) {
            LLog.w("bcf", "VehicleFragmentActivity--dealDownSoft--goSoftListDownSoft--销毁历史诊断");
            ActivityUtils.finishActivity(HistoricalDiagnosisActivity.class);
            ActivityUtils.finishActivity(HistoricalDiagnosisReportActivity.class);
        } else {
            ActivityUtils.finishActivity(VinActivity.class);
        }
        //切换软件列表
        if (current != 0) {
            mViewPager.setCurrentItem(0, false);
        }
        //判断网络状态
        if (records.getStep() == -1 || records.getStep() == 3 || records.getStep() == 4) {
            if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                return;
            }
            if (current != 0) {
                mViewPager.setCurrentItem(0, false);
            }
            LLog.w("bcf", "VehicleFragmentActivity--dealDownSoft--current=" + current + "--count=" + softPagerAdapter.getCount() + "--records=" + GsonUtils.toJson(records));
            //当前页下标有效
            if (current < softPagerAdapter.getCount()) {
                try {
                    SoftListFragment fragment = softPagerAdapter.getCurrentFragment(current);
                    //判断网络状态
                    if (records.getStep() == -1 || records.getStep() == 3 || records.getStep() == 4) {
                        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                            return;
                        }
                        // The search is cleared and an empty keyword posted at once so the
                        // fragment's list is unfiltered before it looks for the record; the
                        // fragment is then asked to download it 800 ms later.
                        et_search.setText("");
                        EventBus.getDefault().post(new EBConstants(EBConstants.SEARCH_VEHICEL, et_search.getText().toString()));
                        //跳转到下载界面，定位查找下载
                        try {
                            mHandler.postDelayed(() -> {
                                fragment.autoVinDownVehicleSoft(records, forceUpdate, isTry);
                            }, 800);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LLog.w("bcf", "VehicleFragmentActivity--dealDownSoft--错误信息=" + e.getMessage());
                }
            }
        }
    }

    /**
     * Broadcasts the current global VIN as a VinBean and logs a locating event before entering
     * diagnosis.
     */
    private void startDiagnose(VehicleInfoBean info) {
        LLog.d("bcf", "VehicleFragmentActivity--startDiagnose--constants vin:" + Constants.mVin);
        VinBean vinBean = new VinBean();
        vinBean.setVin(Constants.mVin);
        EventBus.getDefault().post(vinBean);
        handleUMEvent(true, Constants.mVin);
        skipDiagnoseFragmentActivity(info);
    }

    //请求软件列表数据
    public void getNetList(boolean isShowDialog) {
        // Stops early in this order: door 1 posts a list error with -1; no network resets
        // overdueType 4 (telling the VIN input flow the request failed) and shows a toast; an
        // empty serial or a request already running returns silently.
        LLog.w("bcf", "VehicleFragmentActivity--getNetList--拷贝进车不在判断服务器掩码值--copySwitch=" + PreUtil.getInstance(ArtiApp.getContext()).get("BACKDOOR_COPY_DIAGNOSE", false));
        if (getDoor() == 1) {
            EventBus.getDefault().post(new EBConstants(EBConstants.GET_VEHICLE_SOFT_LIST_ERROR, Integer.valueOf(-1)));
            return;
        }
        if (!NetworkUtil.isConnected(mContext)) {
            if (overdueType == 4) {
                overdueType = 0;
                EventBus.getDefault().post(new EBConstants(EBConstants.EB_INPUT_VIN_REQUEST_DATA_FAILED));
            }
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        if (TextUtils.isEmpty(sn)) {
            LLog.w("bcf", "VehicleFragmentActivity--getNetList--sn=" + sn);
            return;
        }
        if (isRequesLoading) {
            return;
        }
        LLog.w("bcf", "VehicleFragmentActivity--getNetList--软件列表数据请求");
        isRequesLoading = true;
        // Maps downType to the server type id: 0→0, 2→15, 4→14, 5→11, 16→16, and any other value
        // (such as 1)→13. vehicleKind is 4 only for downType 4 and 1 otherwise.
        List<Integer> typeList = new ArrayList<>();
        if (downType == 0) {
            typeList.add(0);
        } else if (downType == 2) {
            typeList.add(15);
        } else if (downType == 4) {
            typeList.add(14);
        } else if (downType == 5) {
            typeList.add(11);
        } else if (downType == 16) {
            typeList.add(16);
        } else {
            typeList.add(13);
        }
        int vehicleKind = downType == 4 ? 4 : 1;
        if (isShowDialog) {
            mLoadDialog.setCancelTouchOutside(false);
            mLoadDialog.setCancelable(false);
            mLoadDialog.show();
        }
        HttpUtils.getSoftPage(vehicleKind, sn, typeList, "", new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                // Cleared as soon as the response arrives, before parsing, so a new request can
                // start while this one is still being processed.
                isRequesLoading = false;
                LLog.d("bcf", "VehicleFragmentActivity--getNetList--软件列表数据请求返回--ThreadName=" + Thread.currentThread().getName());
                // Parsing, filtering and saving run on a pool thread; anything that touches the UI
                // is posted back through mHandler.
                GeekThreadPools.executeWithGeekThreadPool(() -> {
                    try {
                        BaseResponseBean responseBean = JSONObject.parseObject(response, BaseResponseBean.class);
                        // Code 2000 takes the success path; any other code takes the error branch
                        // below.
                        if (responseBean.getCode() == 2000) {
                            VehicleSoftBean softBean = JSONObject.parseObject(response, VehicleSoftBean.class);
                            if (downType == 2) {
                                DCApp.collectEvent(mContext, "Event_Enterdiagnostichome", "List Type", "T_Darts");
                            }
                            if (softBean.getData() != null && softBean.getData().getRecords() != null) {
                                List<VehicleSoftBean.Records> list = dealResponseData(softBean);
                                // Clearing and refilling happen under a lock on the list so two
                                // overlapping refreshes can't interleave their records.
                                synchronized (mDiagnoseNetDatas) {
                                    mDiagnoseNetDatas.clear();
                                    filterSoftListData(list);
                                }
                            }
                            handleUMonEvent();
                            // The refreshed list also feeds the recent-use data and the saved
                            // per-serial copy that autoVinDownSoftByHistoryDiagnose reads later.
                            RecentlyUtils.syncRecentlyData(sn, downType, mDiagnoseNetDatas);
                            NetSoftUtils.saveVehicleSoftOverDueBean(sn, mDiagnoseNetDatas, downType);
                            LLog.w("bcf", "VehicleFragmentActivity--getNetList--delcarflag--全数据--mDiagnoseNetDatas=" + mDiagnoseNetDatas.size());
                            EBSoftListBean softListBean = new EBSoftListBean();
                            softListBean.setDownType(downType);
                            softListBean.setRecordsList(mDiagnoseNetDatas);
                            // Fragments receive the list through this event, tagged with downType
                            // so each list type can pick its own.
                            EventBus.getDefault().post(new EBConstants(EBConstants.GET_VEHICLE_SOFT_LIST, softListBean));
                            isNet = true;
                            mHandler.post(() -> {
                                dialogDismiss();
                                // For overdueType 3, the refreshed record with the same softCode
                                // goes back through checkSelect as a trial. The method returns
                                // whether or not a match was found, so the overdueType 4 branch
                                // never runs in the same pass.
                                if (overdueType == 3 && currentRecords != null) {
                                    overdueType = 0;
                                    for (VehicleSoftBean.Records records : mDiagnoseNetDatas) {
                                        if (records.getSoftCode().equals(currentRecords.getSoftCode())) {
                                            checkSelect(records, true);
                                            return;
                                        }
                                    }
                                    return;
                                }
                                if (overdueType == 4 && currentRecords != null) {
                                    overdueType = 0;
                                    for (VehicleSoftBean.Records records : mDiagnoseNetDatas) {
                                        if (records.getSoftCode().equals(currentRecords.getSoftCode())) {
                                            EventBus.getDefault().post(new EBConstants(EBConstants.EB_INPUT_VIN_REQUEST_DATA_COMPLETE, records));
                                            break;
                                        }
                                    }
                                }
                            });
                        } else {
                            mHandler.post(() -> {
                                // Response code 60575 also empties the shown list. Every error
                                // code is shown as a toast and posted so the fragments can show
                                // their error state.
                                if (60575 == responseBean.getCode()) {
                                    getmDiagnoseNetDatas().clear();
                                }
                                dialogDismiss();
                                TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), responseBean.getCode()));
                                EventBus.getDefault().post(new EBConstants(EBConstants.GET_VEHICLE_SOFT_LIST_ERROR, Integer.valueOf(responseBean.getCode())));
                            });
                        }
                    } catch (Exception e) {
                        // A parse or processing failure is reported to the fragments as code -500.
                        e.printStackTrace();
                        dialogDismiss();
                        EventBus.getDefault().post(new EBConstants(EBConstants.GET_VEHICLE_SOFT_LIST_ERROR, Integer.valueOf(-500)));
                    }
                });
            }

            @Override
            public void onFail(String failMsg, String errorCode) {
                // Network failure path: a pending VIN input refresh (overdueType 4) is told it
                // failed, and the parsed error code is posted for the fragments and shown as a
                // toast.
                try {
                    if (overdueType == 4) {
                        overdueType = 0;
                        EventBus.getDefault().post(new EBConstants(EBConstants.EB_INPUT_VIN_REQUEST_DATA_FAILED));
                    }
                    dialogDismiss();
                    // Cleared before errorCode is parsed, so a new request can start.
                    isRequesLoading = false;
                    EventBus.getDefault().post(new EBConstants(EBConstants.GET_VEHICLE_SOFT_LIST_ERROR, Integer.valueOf(FaultCodeDataActivity.parseErrorCode(errorCode))));
                    DCApp.collectEvent(mContext, "Event_Enterdiagnosticfail", "FailureReason", "ServerError");
                    IResponseCallback.super.onFail(failMsg, errorCode);
                    LLog.w("bcf", "VehicleFragmentActivity--getNetList--failMsg=" + failMsg + "--errorCode=" + errorCode);
                    TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(),
                        FaultCodeDataActivity.parseErrorCode(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(com.dorritro.lms.sdk.xutils.common.Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // The request handle is kept in cancelableList alongside the superclass handling.
                cancelableList.add(cancelable);
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }

    //剔除关联软件不在列表中的条目
    private void filterSoftListData(List<VehicleSoftBean.Records> list) {
        // Drops records whose linkSoftwareCode names a softCode that is not in this response.
        // Example: A links to "B" and B is absent, so A is removed; C links to "A" and is kept,
        // because the lookup uses the full map built before removal. With duplicate softCodes the
        // maps keep the last record. The survivors are appended to mDiagnoseNetDatas, which the
        // caller has just cleared.
        HashMap<String, VehicleSoftBean.Records> allHashMap = new HashMap<>();
        HashMap<String, VehicleSoftBean.Records> linkHashMap = new HashMap<>();
        for (VehicleSoftBean.Records records : list) {
            allHashMap.put(records.getSoftCode(), records);
            if (!TextUtils.isEmpty(records.getLinkSoftwareCode())) {
                linkHashMap.put(records.getSoftCode(), records);
            }
        }
        LLog.w("bcf", "VehicleFragmentActivity--dealResponseData--allList=" + list.size() + "--allHashMap=" + allHashMap.size() + "--linkHashMap=" + linkHashMap.size());
        List<VehicleSoftBean.Records> removeList = new ArrayList<>();
        for (Map.Entry<String, VehicleSoftBean.Records> entry : linkHashMap.entrySet()) {
            if (entry.getValue() != null && !allHashMap.containsKey(entry.getValue().getLinkSoftwareCode())) {
                removeList.add(entry.getValue());
            }
        }
        list.removeAll(removeList);
        mDiagnoseNetDatas.addAll(list);
    }

    //过滤公共软件和无可用版本的软件
    private List<VehicleSoftBean.Records> dealResponseData(VehicleSoftBean softBean) {
        // Keeps a record only if its softCode, compared in lower case, contains none of PublicSW,
        // _CarSW_AUTOVIN, _CarSW_ACCSPEED or _CarSW_IM_PRECHECK, and, except for downType 4, its
        // maxUpdateVersionSoftId is above 0. "X_carsw_autovin_1" is therefore dropped.
        // setBackDoorData returns false, so it never drops a record. Kept records are stamped with
        // this screen's downType and maintain.
        List<VehicleSoftBean.Records> list = new ArrayList<>();
        boolean isNoVehicle = PreUtil.getInstance(mContext).get("backdoor_net_no_vehicle", false);
        boolean softOverdue = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_SOFT_OVERDUE", false);
        boolean softTime = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_SOFT_TIME", false);
        LLog.w("bcf", "VehicleFragmentActivity--本地有车型服务器无车型仅限(克莱斯勒)isNoVehicle=" + isNoVehicle
            + "--开启车型过期状态--softOverdue=" + softOverdue + "--开启车型过期时间--softTime=" + softTime
            + "--isOverdue=" + isOverdue + "--ThreadName=" + Thread.currentThread().getName());
        for (VehicleSoftBean.Records records : softBean.getData().getRecords()) {
            if (!records.getSoftCode().toLowerCase(Locale.ENGLISH).contains("PublicSW".toLowerCase(Locale.ENGLISH))
                && !records.getSoftCode().toLowerCase(Locale.ENGLISH).contains("_CarSW_AUTOVIN".toLowerCase(Locale.ENGLISH))
                && !records.getSoftCode().toLowerCase(Locale.ENGLISH).contains("_CarSW_ACCSPEED".toLowerCase(Locale.ENGLISH))
                && !records.getSoftCode().toLowerCase(Locale.ENGLISH).contains("_CarSW_IM_PRECHECK".toLowerCase(Locale.ENGLISH))
                && (downType == 4 || records.getMaxUpdateVersionSoftId() > 0)
                && !setBackDoorData(records, isNoVehicle, softOverdue, softTime)) {
                records.setDownType(downType);
                records.setMaintain(maintain);
                list.add(records);
            }
        }
        LLog.w("bcf", "VehicleFragmentActivity--dealResponseData--allList=" + list.size());
        return list;
    }

    /**
     * Sends the load-time event at most once per activity and only when the list is non-empty. The
     * time runs from initView, for example 1200 ms if the first list arrives 1.2 s after it. Only
     * downType 0, 1 and 2 are reported.
     */
    private void handleUMonEvent() {
        if (mDiagnoseNetDatas == null || mDiagnoseNetDatas.isEmpty()) {
            return;
        }
        if (mIsSenUmEvent) {
            return;
        }
        mIsSenUmEvent = true;
        long endClickBtConnectTime = SystemClock.elapsedRealtime();
        long time = endClickBtConnectTime - mStartClickBtConnectTime;//进入列表的耗时
        if (downType == 0) {
            DCApp.collectEvent(mContext, "Event_Enterdiagnostichome", "List Type", "Diagnostic", time);
        } else if (downType == 1) {
            DCApp.collectEvent(mContext, "Event_Enterdiagnostichome", "List Type", "IMMO", time);
        } else if (downType == 2) {
            DCApp.collectEvent(mContext, "Event_Enterdiagnostichome", "List Type", "T_Darts", time);
        }
    }

    private static final String TAG = "VehicleFragmentActivity";

    /**
     * 获取本地缓存数据
     */
    public void loadLocalVehicle() {
        // Runs on a pool thread. With an empty serial the previous map is kept (initially empty),
        // so later readers must tolerate an empty map.
        GeekThreadPools.executeWithGeekThreadPool(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(sn)) {
                    localVehicles = LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(sn, downType, "All");
                }
                LLog.w("bcf", "VehicleFragmentActivity--本地车型--数量=" + localVehicles.size());
            }
        });
    }

    //处理autovin结果、拷贝结果和VCI信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAutoVinListAndCopy(Bundle bundle) {
        // TYPE 13 carries VCI firmware info. TYPE 16 and 20 set
        // StartDiagnosePrepareUtil.isCopyAndArtiDiag to 2 or 1, but only when MainActivity is not
        // in the stack. TYPE 26 carries an automatic VIN result, which is ignored while
        // VinActivity is open or after a forced diagnosis exit.
        switch (bundle.getInt("TYPE")) {
            case 13://vci
                getVCIInformation(bundle);
                break;
            case 16:
                LLog.w("bcf", "VehicleFragmentActivity--MSG_COPY_LIBS_ERROR");
                if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                    StartDiagnosePrepareUtil.isCopyAndArtiDiag = 2;
                    LLog.w("bcf", "VehicleFragmentActivity--getAutoVinListAndCopy--isCopyAndArtiDiag=" + StartDiagnosePrepareUtil.isCopyAndArtiDiag);
                }
                break;
            case 20:
                LLog.w("bcf", "VehicleFragmentActivity--getAutoVinListAndCopy--MSG_COPY_LIBS_SUCCESS");
                if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                    StartDiagnosePrepareUtil.isCopyAndArtiDiag = 1;
                    LLog.w("bcf", "VehicleFragmentActivity--getAutoVinListAndCopy--isCopyAndArtiDiag=" + StartDiagnosePrepareUtil.isCopyAndArtiDiag);
                }
                break;
            case 26:
                if (ActivityUtils.isActivityExistsInStack(VinActivity.class)) {
                    LLog.w("bcf", "VehicleFragmentActivity---当前AUTOVIN含有VinActivity.class---className=" + ActivityUtils.getTopActivity().getClass().getSimpleName());
                    return;
                }
                LLog.w("bcf", "VehicleFragmentActivity---isForceQuitDianose=" + DiagnoseFragmentActivity.isForceQuitDianose + "---当前页面=" + ActivityUtils.getTopActivity().getClass().getSimpleName());
                if (DiagnoseFragmentActivity.isForceQuitDianose) {
                    LLog.w("bcf", "VehicleFragmentActivity--大退返回的数据不在处理");
                    return;
                }
                ArrayList<String> value = bundle.getStringArrayList("AUTOVIN_LIST");
                ArrayList<String> name = bundle.getStringArrayList("AUTOVIN_NAME");
                ArrayList<String> softcode = bundle.getStringArrayList("AUTOVIN_SOFTCODE");
                boolean autovinNewMethod = bundle.getBoolean("AUTOVIN_NEW_METHOD", false);
                LLog.w("bcf", "VehicleFragmentActivity---autovin_new_method=" + autovinNewMethod + "--getAutoVinListAndCopy---autovin_list=" + GsonUtils.toJson(value));
                LLog.w("bcf", "VehicleFragmentActivity---autovin_new_method=" + autovinNewMethod + "--getAutoVinListAndCopy---autovin_name=" + GsonUtils.toJson(name));
                LLog.w("bcf", "VehicleFragmentActivity---autovin_new_method=" + autovinNewMethod + "--getAutoVinListAndCopy---autovin_softcode=" + GsonUtils.toJson(softcode));
                dealAutovinResult(value, name, softcode, autovinNewMethod);
                break;
        }
    }

    //获取VCI固件信息
    @Override
    public void getVCIInformation(Bundle bundle) {
        // The "UI" string is parsed as JSON and its serial, code and MCU id are stored in
        // Constants; when no VCI serial is stored yet, isVCIConnect is set so the next onResume
        // compares serials.
        String state = bundle.getString("UI");
        LLogNoWrite.d("bcf", "VehicleFragmentActivity--getVCIInformation--获取固件信息--json=" + state);
        JSONObject jsObj = JSON.parseObject(state);
        String strSn = jsObj.getString("strSn");
        String strCode = jsObj.getString("strCode");
        String strMcuId = jsObj.getString("strMcuId");
        if (TextUtils.isEmpty(DBUtils.getVciSn())) {
            isVCIConnect = true;
        }
        Constants.vciSn = strSn;
        Constants.vciCode = strCode;
        Constants.vciMcuId = strMcuId;
    }

    /**
     * 处理autovin回调结果
     *
     * @param value     要车辆识别车辆匹配 vin
     * @param name      识别车辆名称
     * @param softcode  识别车辆软件编码
     * @param newmethod 是否是新plugin 方式返回
     */
    private void dealAutovinResult(ArrayList<String> value, ArrayList<String> name, ArrayList<String> softcode, boolean newmethod) {
        // For the new plugin format, names must be present and match the VIN list in size,
        // otherwise the result is dropped; with 3 values and 2 names nothing happens.
        if (newmethod) {
            if (name == null) {
                LLog.d("bcf", "VehicleFragmentActivity--dealAutovinResult--autovin 新方法 车型名称为空");
                return;
            }
            if (value.size() != name.size()) {
                LLog.d("bcf", "VehicleFragmentActivity--dealAutovinResult--autovin 文件名称和车型名称数量不一致");
                return;
            }
        }

        if (value != null && !value.isEmpty()) {
            DCApp.collectEvent(this, "Event_Vinreadsucc", "VIN", Constants.mVin);
        } else {
            DCApp.collectEvent(this, "Event_Vinreadfail", "DorritroID", UMConstants.getDorritroId());
        }
        // An empty software list offers a feedback screen, but processing continues, so the
        // no-vehicle branch below can also run.
        if (mDiagnoseNetDatas == null || mDiagnoseNetDatas.isEmpty()) {
            LLog.w("bcf", "VehicleFragmentActivity--dealAutovinResult--车型列表为空");
            commonDialog = new CommonDialog(mContext, index -> {
                if (index == 0) {
                    skipFeedbackActivity(false,null,"","",downType);
                }
            }, mContext.getString(R.string.dialog_feedback_problem),
                mContext.getString(R.string.app_no),
                mContext.getString(R.string.app_yes));
            new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black)).asCustom(commonDialog).show();
        }

        //功能： 选择，下载，诊断
        ArrayList<AutoVinSelectBean> autoVinSelectBeanList = getAutoVinShowBeans(value, mDiagnoseNetDatas, functionBean);
        // Without a read VIN the manual input screen opens with the public AUTOVIN vehicle. One
        // match goes straight to checkSelect, several show a selection dialog that continues only
        // on code 0, and a VIN with no match goes to haveVinNoVehicle.
        if (TextUtils.isEmpty(Constants.mVin)) {//未识别到VIN码
            LLog.w("bcf", "VehicleFragmentActivity--dealAutovinResult--autovin自动识别无VIN无车");
            startVinActivity(LocalVehicleInfoUtils.getPublicVehicle(-1, "AUTOVIN"), "");
        } else if (!autoVinSelectBeanList.isEmpty()) {
            LLog.w("bcf", "VehicleFragmentActivity--dealAutovinResult--autovin自动识别有VIN有车");
            if (autoVinSelectBeanList.size() == 1) {
                checkSelect(autoVinSelectBeanList.get(0).getRecords(), false);
            } else {
                showAutoVinSelectDialog(autoVinSelectBeanList, (code, records) -> {
                    if (code == 0) {
                        checkSelect(records, false);
                    }
                });
            }
        } else {//有VIN无车
            LLog.w("bcf", "VehicleFragmentActivity--dealAutovinResult--autovin自动识别有VIN无车---" + Thread.currentThread().getName());
            haveVinNoVehicle();
        }
    }

    //有VIN无车
    private void haveVinNoVehicle() {
        // The unsupported dialog is shown 200 ms later. Meanwhile the VIN and vehicle info are
        // sent to ScanVehicleService with action "autovin_up_log", and Constants.mVin is cleared
        // after being copied, so later flows don't reuse it.
        try {
            mHandler.postDelayed(() -> {
                commonDialog = new CommonDialog(mContext, null, getString(R.string.car_unsupported_2), getString(R.string.app_confirm));
                new XPopup.Builder(mContext)
                    .dismissOnTouchOutside(false)
                    .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                    .asCustom(commonDialog)
                    .show();
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String vinList = Constants.mVin;
        String vinName = Constants.mVehInfo;
        Intent intent = new Intent(mContext, ScanVehicleService.class);
        intent.setAction("autovin_up_log");
        intent.putExtra("diag_type", downType);
        intent.putExtra("vehicle_vin", vinList);
        intent.putExtra("vehicle_info", vinName);
        startService(intent);
        Constants.mVin = "";
    }

    /**
     * Nothing is logged when the VIN is empty; the flag picks the success or failure event name.
     */
    private void handleUMEvent(boolean succ, String mVin) {
        if (!TextUtils.isEmpty(mVin)) {
            DCApp.collectEvent(this, succ ? "Event_Vehiclelocatingsucc" : "Event_Vehiclelocatingfail", "VIN", mVin);
        }
    }


    /**
     * Returns the live list, not a copy; the error path in getNetList clears the shown data
     * through it.
     */
    public CopyOnWriteArrayList<VehicleSoftBean.Records> getmDiagnoseNetDatas() {
        LLog.w("bcf", "VehicleFragmentActivity--getmDiagnoseNetDatas--delcarflag--数量=" + mDiagnoseNetDatas.size());
        return mDiagnoseNetDatas;
    }

    /**
     * 网络速度
     */
    private void initCalcNet() {
        // The local Handler shadows the mHandler field and runs on the main looper, so the text
        // view can be updated from the meter's messages. Message 4 carries a speed in KB as a
        // double: above 1000 it is divided by 1024, so 1536 reads as MB/s of 1.5 and 800 stays
        // KB/s. Message 5 resets the display to 0KB/s. The formatted text is also copied to
        // SoftDownloadService.NETSPEED.
        Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 4) {
                    double x = (double) msg.obj;// 网速，单位KB
                    String str_x;
                    if (x > 1000) {
                        str_x = Utils.formatDouble(x / 1024) + "MB/s";

                    } else {
                        str_x = Utils.formatDouble(x) + "KB/s";
                    }
                    SoftDownloadService.NETSPEED = str_x;
                    tv_download_speed.setText(str_x);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_download_speed,
                        getString(R.string.accessibility_download_speed, str_x));
                } else if (msg.what == 5) {// 不计算
                    tv_download_speed.setText("0KB/s");
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_download_speed,
                        getString(R.string.accessibility_download_speed, "0KB/s"));
                }
            }
        };
        trafficBean = new TrafficBean(VehicleFragmentActivity.this, mHandler, 12580);
    }

    /**
     * Null-guarded so it is harmless if initCalcNet has not created the meter yet.
     */
    public void startDownloadSpeed() {
        if (trafficBean != null)
            trafficBean.startCalculateNetSpeed();
    }

    /**
     * Called from onDestroy to end the speed measurement started in initData.
     */
    public void stopDownloadSpeed() {
        if (trafficBean != null)
            trafficBean.stopCalculateNetSpeed();

    }

    /**
     * Fills the list only while it is empty, so data already loaded from the network is never
     * replaced: with 10 records present the incoming list is ignored.
     */
    public void setDiagnoseNetDatas(CopyOnWriteArrayList<VehicleSoftBean.Records> diagnoseNetDatas) {
        LLog.w("bcf", "VehicleFragmentActivity--setDiagnoseNetDatas--delcarflag--数量=" + diagnoseNetDatas.size() + "---网络数量=" + mDiagnoseNetDatas.size());
        if (mDiagnoseNetDatas.isEmpty()) {
            this.mDiagnoseNetDatas.addAll(diagnoseNetDatas);
        }
        LLog.w("bcf", "VehicleFragmentActivity--setDiagnoseNetDatas--delcarflag--数量=" + mDiagnoseNetDatas.size());
    }

    @Override
    protected void onDestroy() {
        // Removes the pending batch-download launch, stops the speed meter and clears both static
        // lists so the next screen can't read stale records.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacks(myRunnable);
        }
        //停止网速计算
        stopDownloadSpeed();
        //清除下载列表数据
        batchRecordsList.clear();
        downSoftList.clear();
    }

    @Override
    protected void onResume() {
        // After a VCI change the screen closes 200 ms later and nothing else runs. Otherwise a
        // first VCI connection shows the serial comparison once, installation is checked, the demo
        // panel is refreshed, and for downType 1 with network and NastfConfig enabled the offline
        // upload worker is queued.
        super.onResume();
        LLogNoWrite.w("bcf", "VehicleFragmentActivity--onResume");
        if (hasChangeSN) {
            try {
                LLogNoWrite.w("bcf", "VehicleFragmentActivity--onResume--返回--1");
                mHandler.postDelayed(() -> {
                    finish();
                    LLogNoWrite.w("bcf", "VehicleFragmentActivity--onResume--返回--2");
                }, 200);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
            return;
        }
        //判断蓝牙连接
        if (isVCIConnect) {//刚开始连接VCI，判断
            isVCIConnect = false;
            if (!TextUtils.isEmpty(Constants.vciSn)) {
                showDiffSNDialog(!SNDBUtils.getSNBeanList(0, Constants.vciSn).isEmpty());
            }
        }

        if (appVersionUtil == null) {
            appVersionUtil = new AppVersionUtil(mContext);
        }
        //查询安装
        appVersionUtil.checkInstall();
        showDemoUI();

        if (NetworkUtil.isConnected(mContext) && NastfConfig.getStatus() && downType == 1) {
            NastfOfflineUploadWorker.enqueue(mContext);
        }
    }


    /**
     * Set by BIND_VCI or CHANGE_VCI and never cleared here, so every later onResume closes the
     * screen.
     */
    private boolean hasChangeSN;//判断切换过VCI

    /**
     * Keeps handleUMonEvent to a single event per activity instance.
     */
    private boolean mIsSenUmEvent;//判断是否发送过统计事件

    @Override
    public void callBack(int index, int mState) {
        // Guide completion is stored per index, under an immobilizer key for downType 1 and a
        // vehicle list key otherwise. For downType 16 the notice follows unless the current user's
        // opt-out flag, which defaults to true, has been set to false.
        LLog.w("bcf", "VehicleFragmentActivity--vehicleType=" + index + "--flag=" + mState + "--downType=" + downType);
        if (downType == 1) {
            PreUtil.getInstance(mContext).put("guide_immo_" + index, true);
        } else {
            PreUtil.getInstance(mContext).put("guide_vehicle_soft_list_" + index, true);
        }
        // The tip flag is keyed by the user's Dorritro id, so each account keeps seeing the tip
        // until it opts out.
        if (downType == 16 && PreUtil.getInstance(mContext).get(LMS.getInstance().getDorritroId() + "show_hidden_tips", true)) {
            showHiddenTips();
        }
    }

    /**
     * Restarts the one-second timer on each edit so only the last keyword is posted.
     */
    private void searchListByKey() {
        LLog.w("bcf", "VehicleFragmentActivity--keyWord=" + keyWord + "--开始搜索");
        mHandler.removeCallbacks(myRunable);
        mHandler.postDelayed(myRunable, 1000);
    }

    /**
     * Result 1 stores false in the per-user flag so callBack stops showing the notice, result -1
     * closes the screen, and any other result does nothing.
     */
    private void showHiddenTips() {
        String disclaimerTip = getString(R.string.disclaimer_tip);
        String content = getString(R.string.hidden_risk_content, disclaimerTip);
        new CommonDialogKt.Builder(mContext)
            .setTitle(getString(R.string.set_disclaimer))
            .setContent(content)
            .addLink(disclaimerTip, "https://www.baidu.com", R.color.color_theme)
            .setHtmlInnerBrowser(true, "30",
                getString(R.string.set_disclaimer))
            .setCheckBox(getString(R.string.not_prompt_again), true)
            .setCancelText(getString(R.string.app_cancel))
            .setConfirmText(getString(R.string.agree_and_continue))
            .setButtonsVertical(true)
            .setButtonTextColors(R.color.txt_999, R.color.color_theme)
            .setDismissOnBackPressed(false)
            .setDismissOnTouchOutside(false)
            .setContentGravity(Gravity.LEFT)
            .setOnResultListener(code -> {
                if (code == 1) {
                    PreUtil.getInstance(mContext).put(LMS.getInstance().getDorritroId() + "show_hidden_tips", false);
                } else if (code == -1) {
                    finish();
                }
            })
            .show();
    }


    /**
     * Returns false for every record, so dealResponseData never drops a record on this test.
     */
    private boolean setBackDoorData(VehicleSoftBean.Records records, boolean isNoVehicle, boolean isOpenSoftOverdue, boolean softTime) {
        return false;
    }

    /**
     * Read by getNetList, where 1 blocks the network request.
     */
    public int getDoor() {
        return door;
    }

    /**
     * Returns the current map reference, which loadLocalVehicle may later replace with a new map.
     */
    public HashMap<String, VehicleInfoBean> getLocalVehicles() {
        return localVehicles;
    }

    public String getSn() {
        return sn;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    /**
     * True after the first successful list response in this activity; it is never reset here.
     */
    public boolean isNet() {
        return isNet;
    }
}
