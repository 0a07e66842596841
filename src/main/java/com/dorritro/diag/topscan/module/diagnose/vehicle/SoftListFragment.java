/*
 * Lists the vehicle software records for one tab (All, Common or a region) and drives download,
 * update, pause and diagnosis from each row. Lazy loading fills mDiagnoseNetDatas on a pool
 * thread, either from local vehicles or from the host activity's server list. It then posts a
 * LOAD_ code to mHandler, and handleResultMessage runs setAdapterListData, whose WHAT_ code binds
 * the adapter. Server lists, download progress, search and deletions arrive as EventBus events off
 * the main thread and hop to the UI thread before touching views. currentBean and currentPosition
 * carry the clicked row through the Bluetooth permission flow.
 */
package com.dorritro.diag.topscan.module.diagnose.vehicle;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.geek.thread.GeekThreadPools;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.bluetooth.commons.helper.PermissionsRequester;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.SoftCodeUtils;
import com.dorritro.commons.util.TimeGMTUtils;
import com.dorritro.upgrademodel.utils.VersionUtils;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.HistoryVersionActivity;
import com.dorritro.diag.topscan.base.BaseTopScanFragment;
import com.dorritro.diag.topscan.bean.EBSoftListBean;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.bean.VehicleSoftBean.Records;
import com.dorritro.diag.topscan.history.HistoricalDiagnosisActivity;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.module.bluetooth.Bluetooth2Activity;
import com.dorritro.diag.topscan.module.diagnose.DownSoftListActivity;
import com.dorritro.diag.topscan.module.diagnose.VehicleFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.vehicle.adapter.SoftListAdapter;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.TryCountBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.service.SoftDownloadService;
import com.dorritro.diag.topscan.tab.bean.FirmwareDetailBean;
import com.dorritro.diag.topscan.tab.bean.FunctionBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.download.DownLoadManager;
import com.dorritro.diag.topscan.tab.download.DownLoadService;
import com.dorritro.diag.topscan.tab.download.DownUtils;
import com.dorritro.diag.topscan.tab.download.bean.SQLDownLoadInfo;
import com.dorritro.diag.topscan.tab.download.bean.VehicleDownSizeBean;
import com.dorritro.diag.topscan.tab.download.db.DownLoadDBUtils;
import com.dorritro.diag.topscan.tab.download.db.SoftFileMD5Utils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.ActivityUtil;
import com.dorritro.diag.topscan.utils.CommonHttpUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;
import com.dorritro.diag.topscan.utils.MotoUtils;
import com.dorritro.diag.topscan.utils.NetSoftUtils;
import com.dorritro.diag.topscan.utils.PopUtils;
import com.dorritro.diag.topscan.utils.RecentlyUtils;
import com.dorritro.diag.topscan.utils.SmoothScrollLayoutManager;
import com.dorritro.diag.topscan.utils.SoftDownUtils;
import com.dorritro.diag.topscan.utils.StartDiagnosePrepareUtil;
import com.dorritro.diag.topscan.utils.UMEventUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.diag.topscan.utils.tools.MaskTool;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.PermissionDialogUtils;
import com.dorritro.diag.topscan.widget.UpgradDialog;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Assumes its host activity is VehicleFragmentActivity: onCreate casts getActivity() to it, and
 * click handlers also cast mContext to it, so hosting the fragment anywhere else fails with
 * ClassCastException.
 */
public class SoftListFragment extends BaseTopScanFragment {

    private static final String TAG = "SoftListFragment";
    /**
     * Argument keys written by newInstance and read back in onCreate; DOWN_TYPE is also reused as
     * the extra name when starting HistoricalDiagnosisActivity and Bluetooth2Activity.
     */
    public static final String DOWN_TYPE = "down_type";
    public static final String SOFT_AREA = "soft_area";
    public static final String MAINTAIN_VALUE = "maintain_value";
    /**
     * Tab identifiers compared against mArea. Most checks use case-sensitive equals, while
     * onRefresh uses equalsIgnoreCase, so mArea must match these spellings exactly for the All,
     * Common and region branches to be taken. dealNetVehicleSoftList maps America, Europe, Asia
     * and China to area sort values 1 to 4.
     */
    private static final String AREA_ALL = "All";          //全部
    private static final String AREA_AMERICA = "America";  //美洲
    private static final String AREA_ASIA = "Asia";        //亚洲
    private static final String AREA_EUROPE = "Europe";    //欧洲
    private static final String AREA_COMMON = "Common";    //常用
    private static final String AREA_CHINA = "China";      //中国
    /**
     * Message codes posted to mHandler once setAdapterListData has finished enriching the rows;
     * handleResultMessage binds the adapter when it receives one. They are kept apart from the
     * LOAD_ values (1 to 3) so that one switch can tell the two stages apart.
     */
    private static final int WHAT_ASSEMBLY_DATA_ALL = 6;   //全部车型数据组装完成
    private static final int WHAT_ASSEMBLY_DATA_OTHRE = 7;   //其他区域数据组装完成
    private static final int WHAT_REFRESH_RECENTLY = 8;   //刷新常用车型
    private static final int WHAT_REFRESH_AREA = 9;   //刷新区域车型
    /**
     * Message codes posted when a raw list has been built; handleResultMessage answers LOAD_ALL
     * with WHAT_ASSEMBLY_DATA_ALL and the other two with WHAT_ASSEMBLY_DATA_OTHRE.
     */
    private static final int LOAD_ALL = 1;                //全部
    private static final int LOAD_AREA = 3;               //区域
    private static final int LOAD_RECENTLY = 2;           //常用

    /**
     * Views bound through ButterKnife; they are usable only from initView onward, and initView
     * dereferences several of them without null checks.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.constraint_no_data)
    ConstraintLayout constraint_no_data;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.tv_no_data_feedback)
    TextView tv_no_data_feedback;
    @BindView(R.id.constraint_historical_diagnosis)
    ConstraintLayout constraint_historical_diagnosis;
    @BindView(R.id.historical_diagnosis)
    TextView historical_diagnosis;

    /**
     * Read from the arguments in onCreate and left at 0 when none are given. Events carrying a
     * different download type are ignored, and the values 2 and 16 take their own branches in
     * checkVehicleInfo, startDiagnosePop and initView.
     */
    private int downType = 0;
    /**
     * Taken from the host in lazyLoad and replaced from DBUtils.getSn(downType) on CHANGE_VCI;
     * downVehicle drops progress events whose record carries a different value, compared without
     * case.
     */
    private String sn;
    private String mArea;
    /**
     * Passed on unchanged to HistoricalDiagnosisActivity as the main_tain extra, and to
     * StartDiagnosePrepareUtil when diagnosis starts.
     */
    private String maintain;
    /**
     * Current search text. When it is empty, getCurrentList hands back mDiagnoseNetDatas itself;
     * otherwise it returns a keyword-filtered list. For that reason several handlers also update
     * mDiagnoseNetDatas directly while a search is active.
     */
    private String keyWord = "";
    private SoftListAdapter mAdapter = null;
    /**
     * A CopyOnWriteArrayList because pool threads and the EventBus thread clear and refill it
     * while the UI thread iterates it for binding; each iteration then walks a snapshot instead of
     * throwing ConcurrentModificationException. The All, Common and region loaders also fill it
     * from local vehicle data when the host has no server list.
     */
    private CopyOnWriteArrayList<Records> mDiagnoseNetDatas = new CopyOnWriteArrayList<>();//从服务器获取到当前设备下载的所有软件列表,网络请求返回的数据处理返回后的数据
    /**
     * Obtained from DownLoadService in onCreate and refreshed on DOWN_SERVICE_SUCCESS. It can be
     * null in the meantime, so adapterStepSix, adapterStepZero and dealDownWaitingExist check it
     * first.
     */
    private DownLoadManager manager;//下载管理类,统一下载管理
    /**
     * Row remembered from the last click or from autoVinDownVehicleSoft. The permission and
     * Bluetooth-enable callbacks reuse it with currentPosition to resume checkVehicleInfo, and
     * autoDiagnose looks it up again by soft code. A currentPosition of -1 means nothing is
     * pending.
     */
    private Records currentBean;//诊断的车型数据bean
    private int currentPosition = -1;//列表中点击的item位置
    /**
     * At most one UpgradDialog is tracked; showDialog checks it before creating another, and the
     * dialog's callback resets it to null.
     */
    private UpgradDialog upgradDialog;//弹框
    /**
     * Shared by adapterStepBuy and diagAdapterStepFOne. diagAdapterStepFOne refuses to open a
     * second confirm dialog while this one is showing, so every path that closes the dialog must
     * reset this field to null.
     */
    private CommonDialog commonDialog;//弹框
    /**
     * True when the list came from the server. It is copied from the host in getInitData and
     * overwritten from msg.obj on WHAT_ASSEMBLY_DATA_ALL; getRecentlyData and loadAreaVehicle pick
     * their data source by it.
     */
    private boolean isNet = false;//是否是网络数据
    private boolean mIsSenUmEvent;//是否统计过
    private FunctionBean functionBean;
    private PermissionsRequester mPermissionsRequester;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    /**
     * Set in onCreate and used without null checks by most loaders and listeners, so they rely on
     * onCreate having run with a VehicleFragmentActivity host.
     */
    VehicleFragmentActivity vehicleFragmentActivity;
    /**
     * Set by dealDelVehicleDataByVehicleName when a local vehicle is removed, and cleared when
     * dealNetVehicleSoftList shows the deletion feedback, so one batch of deletions produces one
     * notice.
     */
    boolean isVehicleDel = false;
    private long mStartClickBtConnectTime;

    /**
     * Creates the permission requester; its callback receives the permissions that are still
     * denied. An empty result means access is granted: with Bluetooth on, the remembered row goes
     * back through checkVehicleInfo, otherwise the system enable request is launched. A non-empty
     * result leads to the settings dialog.
     */
    private void initialize() {
        mPermissionsRequester = new PermissionsRequester(this);
        mPermissionsRequester.setCallback(result -> {
            LLog.d("bcf--", result.size() + "");
            if (result.size() == 0) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter.isEnabled()) {
                    // Read once into a local so that the null check and the call see the same row,
                    // even if another click replaces the field.
                    Records currentBean = this.currentBean;
                    if (currentBean != null && currentPosition != -1) {
                        checkVehicleInfo(currentPosition,currentBean);
                    }
                } else {
                    // Uses the launcher registered by openBlueToothResult during onCreate; its
                    // result callback resumes the remembered row when Bluetooth is turned on.
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    intentActivityResultLauncher.launch(enableIntent);
                }
            } else {
                showOpenPermissionDialog(result);
            }
        });
    }

    /**
     * On Android 12 (API 31) and above, BLUETOOTH_CONNECT is a runtime permission and is the only
     * entry; on older releases the list is empty.
     */
    private List<String> getNeedPermissions() {
        List<String> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        return list;
    }

    /**
     * Result code 0 opens this app's system details page so the user can grant the permission by
     * hand; any other code just closes the dialog. The list passed in is only logged.
     */
    private void showOpenPermissionDialog(List<String> result) {
        LLog.w("bcf", "SoftListFragment--还有权限未打开=" + GsonUtils.toJson(result));
        CommonDialog commonDialog = new CommonDialog(mContext, code -> {
            if (code == 0) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                startActivity(intent);
            }
        }, StringUtils.getString(R.string.blue_permission_open_setting, Utils.getAppName()), getString(R.string.app_cancel), getString(R.string.to_turn_on));
        new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .asCustom(commonDialog).show();
    }

    /**
     * Registered from onCreate because registerForActivityResult must be called before the
     * fragment reaches STARTED. Only RESULT_OK resumes checkVehicleInfo for the remembered row;
     * any other result leaves the row as it was.
     */
    private void openBlueToothResult() {
        intentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    LLogNoWrite.w("bcf", "openBlueResult----" + result);
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (currentBean != null && currentPosition != -1) {
                            checkVehicleInfo(currentPosition,currentBean);
                        }
                    }
                });
    }

    /**
     * Called when checkVehicleInfo finds Bluetooth off. On Android 12 and above the enable request
     * needs BLUETOOTH_CONNECT, so without that permission an explanation dialog comes first:
     * agreeing starts the runtime request, and declining points to settings. With the permission,
     * or on older releases, the enable request is launched at once. If Bluetooth is already on,
     * the permissions are checked and the requester's callback continues.
     */
    private void openBluePermissions() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                PermissionDialogUtils.INSTANCE.showPermissionCheckDialog(getContext(), StringUtils.getString(R.string.permission_request_blue_app, "TopScan"),
                        () -> {
                    mPermissionsRequester.checkAndRequest(getNeedPermissions());
                    return null;
                }, () -> {
                            showOpenPermissionDialog(getNeedPermissions());
                            return null;
                        });
            } else {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                intentActivityResultLauncher.launch(enableIntent);
            }
        } else {
            mPermissionsRequester.checkAndRequest(getNeedPermissions());
        }
    }

    /**
     * Forwards the result so the requester can finish and fire the callback set in initialize;
     * without this, that callback does not run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionsRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * functionBean is optional. When it is null no key is written, onCreate reads back null, and
     * every function-mask filter in the loaders is skipped.
     */
    public static SoftListFragment newInstance(int downType, String area, String maintain, FunctionBean functionBean) {
        SoftListFragment fragment = new SoftListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DOWN_TYPE, downType);
        bundle.putString(SOFT_AREA, area);
        bundle.putString(MAINTAIN_VALUE, maintain);
        if (functionBean != null) {
            bundle.putSerializable("function_bean", functionBean);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Arguments are read first because the download-type filter and the area branches depend on
     * them, and the activity-result launcher has to be registered now, during creation. EventBus
     * registration lasts until onDestroy, so events can arrive before the view exists or after it
     * is gone.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            downType = getArguments().getInt(DOWN_TYPE);
            mArea = getArguments().getString(SOFT_AREA);
            maintain = getArguments().getString(MAINTAIN_VALUE);
            functionBean = (FunctionBean) getArguments().getSerializable("function_bean");
        }
        LLog.w("bcf", "SoftListFragment--downType--" + downType + "--mArea--" + mArea + "--maintain--" + maintain + "--functionBean=" + GsonUtils.toJson(functionBean));
        EventBus.getDefault().register(this);
        manager = DownLoadService.getDownLoadManager();
        // With no manager, the download service is asked to restart through SEND_DOWN_SERVICE;
        // OnMessageEvent stores the new manager when DOWN_SERVICE_SUCCESS arrives.
        if (manager == null) {
            LLog.w("bcf", "SoftListFragment--重新启动下载服务");
            EventBus.getDefault().post(new EBConstants(EBConstants.SEND_DOWN_SERVICE));
        }
        initialize();
        openBlueToothResult();
        if (getActivity() != null) {
            // A host of any other type throws ClassCastException here.
            vehicleFragmentActivity = (VehicleFragmentActivity) getActivity();
            keyWord = vehicleFragmentActivity.getKeyWord();
        }
    }

    /**
     * Unregisters the subscription made in onCreate; leaving it registered would keep delivering
     * events to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LLog.w("bcf", "SoftListFragment--onDestroy--mArea=" + mArea + "--downType=" + downType);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inflates the layout whose ids are bound by the fields above.
     */
    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_soft_list, container, false);
    }

    /**
     * Sets up pull-to-refresh, the list, the no-data feedback link and the history entry. It needs
     * vehicleFragmentActivity from onCreate, because the adapter is built from its flags and the
     * refresh listener writes to it.
     */
    @Override
    protected void initView() {
        super.initView();
        mStartClickBtConnectTime = SystemClock.elapsedRealtime();
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setHeaderTriggerRate(1.5f);
        // Pull-to-refresh resets overdueType to 0 so the reload cannot start autoDiagnose. Online,
        // the host's loadLocalVehicle and getNetList(false) are called. Offline, the header closes
        // at once; the All tab then shows the error view if it has no rows, while other tabs keep
        // what they show.
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                vehicleFragmentActivity.overdueType = 0;
                LLogNoWrite.w("bcf", mArea + "---触发刷新机制---请求网络数据--overdueType=" + vehicleFragmentActivity.overdueType);
                showContentView();
                if (NetworkUtil.isConnected(mContext)) {
                    if (getActivity() != null) {
                        ((VehicleFragmentActivity) getActivity()).loadLocalVehicle();
                        ((VehicleFragmentActivity) getActivity()).getNetList(false);
                    }
                } else {
                    TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                    loadDataFinish();
                    if (mArea.equalsIgnoreCase(AREA_ALL)) {
                        if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
                            constraint_no_data.setVisibility(View.GONE);
                            showErrorView(-1);
                        }
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new SmoothScrollLayoutManager(mContext));
        mAdapter = new SoftListAdapter(mContext, vehicleFragmentActivity.isSwitch, vehicleFragmentActivity.isAutoDown, downType);
        recyclerView.setAdapter(mAdapter);
        String click = StringUtils.getString(R.string.soft_list_no_data_suggest_click_keywords);
        String fullContent = StringUtils.getString(R.string.soft_list_no_data_suggest, click);
        tv_no_data_feedback.setText(fullContent);
        // LinkMovementMethod is what routes taps on the text view to the ClickableSpan; without
        // it, the span would only change colour.
        tv_no_data_feedback.setMovementMethod(LinkMovementMethod.getInstance());
        // The localized sentence must contain the click text, because indexOf returns -1 otherwise
        // and setSpan throws IndexOutOfBoundsException. For example, a 25-character sentence
        // ending in a 9-character click text gives a span from 16 to 25, and only that range is
        // clickable.
        int startIndex = fullContent.indexOf(click);
        int endIndex = startIndex + click.length();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(fullContent);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (getActivity() != null) {
                    vehicleFragmentActivity.skipFeedbackActivity(false, null, "", "", downType);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Sets the theme colour without calling super, so the default link colour and
                // underline are not applied to the click text.
                ds.setColor(ContextCompat.getColor(mContext, R.color.color_theme));
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_no_data_feedback.setText(spannableString);
        // The history entry appears only on the Common tab, and only while the
        // open_history_diagnose preference (default true) is set.
        boolean isSwitch = PreUtil.getInstance(mContext).get("open_history_diagnose", true);
        LLogNoWrite.w("bcf", "SoftListFragment--是否显示历史诊断--isSwitch=" + isSwitch);
        constraint_historical_diagnosis.setVisibility(mArea.equals(AREA_COMMON) && isSwitch ? View.VISIBLE : View.GONE);
        // Download type 16 relabels the same entry; a click still opens
        // HistoricalDiagnosisActivity with the download type passed along.
        if (downType == 16){
            historical_diagnosis.setText(getString(R.string.brush_hidden_history));
        }
        constraint_historical_diagnosis.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, HistoricalDiagnosisActivity.class);
            intent.putExtra(DOWN_TYPE, downType);
            intent.putExtra("main_tain", maintain);
            startActivity(intent);
        });
        // Retry from the error view calls autoRefresh, which fires the onRefresh listener above,
        // then brings the content view back.
        setRetryListener(() -> {
            smartRefreshLayout.autoRefresh();
            showContentView();
        });
        setupAccessibility();
    }
    
    /**
     * 设置无障碍支持
     */
    private void setupAccessibility() {
        // RecyclerView 滚动无障碍
        AccessibilityUtils.INSTANCE.setScrollableAccessibility(recyclerView, 
                getString(R.string.tab_home_vehicle_diagnosis));
        
        // 无数据布局无障碍
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(constraint_no_data, 
                getString(R.string.home_no_data_tips));
        
        // 历史诊断按钮无障碍
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(constraint_historical_diagnosis, 
                getString(R.string.historical_diagnosis));
        
        // 设置刷新状态无障碍描述
        if (smartRefreshLayout != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(smartRefreshLayout, 
                    getString(R.string.accessibility_refreshing));
        }
    }

    /**
     * Runs on first visibility. sn and keyWord are re-read from the host because they may have
     * changed since onCreate, then the area loader starts.
     */
    @Override
    protected void lazyLoad() {
        sn = vehicleFragmentActivity.getSn();
        keyWord = vehicleFragmentActivity.getKeyWord();
        LLogNoWrite.w("bcf", "SoftListFragment---lazyLoad---sn=" + sn);
        getInitData();
    }

    /**
     * Refreshes isNet from the host, clears the list, then picks one loader by area. Any mArea
     * other than All or Common, including unknown values, takes the region path.
     */
    private void getInitData() {
        if (getActivity() != null) {
            isNet = ((VehicleFragmentActivity) getActivity()).isNet();
        }
        LLogNoWrite.w("bcf", "SoftListFragment--getInitData--mArea=" + mArea + "--isNet=" + isNet);
        mDiagnoseNetDatas.clear();
        if (mArea.equals(AREA_ALL)) {
            loadAllVehicle();
        } else if (mArea.equals(AREA_COMMON)) {
            getRecentlyData();
        } else {
            loadAreaVehicle();
        }
    }

    /**
     * Routes the row buttons: the download button by the row's step, the diagnose button to
     * diagnosis or a download prompt, and the version link to HistoryVersionActivity. Each handler
     * stores the row in currentBean and currentPosition only after the purchase check has passed.
     */
    @Override
    protected void listener() {
        super.listener();
        //item监听
        mAdapter.setOnItemClickListener(new SoftListAdapter.OnItemClickListener() {
            @Override
            public void downListener(int position, Records bean) {
                LLogNoWrite.w("bcf", "SoftListFragment--downListener--step=" + bean.getStep() + "--softCode=" + bean.getSoftCode() + "--effectiveType=" + bean.getEffectiveType() + "--effectiveTime=" + VehicleUtils.getSoftIsOverdue(bean.getEffectiveTime()));
                // A record flagged by MotoUtils.isBuy, while the host's isSwitch is off, only gets
                // the purchase dialog; mContext is cast to the host activity to read that flag.
                if (MotoUtils.isBuy(bean) && !(((VehicleFragmentActivity) mContext)).isSwitch) {
                    LLog.w("bcf", "SoftListFragment--downListener--车型过期了--softCode=" + bean.getSoftCode() + "--softName=" + bean.getSoftName());
                    adapterStepBuy();
                    return;
                }
                currentBean = bean;
                currentPosition = position;
                // Only redraws the row when its effective time has passed; no record field is
                // changed.
                setEffectiveType(position, bean);
                // For German products, a record with effective type 2 or an expired time stops
                // here with the overdue dialog, after the row has already been remembered.
                if (DiagUtils.isGermanProduct() && (bean.getEffectiveType() == 2 || VehicleUtils.getSoftIsOverdue(bean.getEffectiveTime()))) {
                    PopUtils.overdueDiaglog(mContext, downType);
                    return;
                }
                // Dispatch on step: 0 stops the running task, 4 resumes the download, 3 passes the
                // download status check and then updates, 2 opens diagnosis, 6 and 7 cancel a
                // queued download, and -1 either restores a vehicle flagged as deleted or
                // downloads it. The downloading cases need a network connection first; other steps
                // do nothing.
                switch (bean.getStep()) {
                    case 0:
                        adapterStepZero(bean);
                        break;
                    case 4:
                        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                            return;
                        }
                        adapterStepDown(bean, position);
                        break;
                    case 3:
                        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                            return;
                        }
                        // checkDownStatus reports through data. SHOW_DIALOG_SO is posted in every
                        // outcome, and only data 0 continues to the update.
                        SoftDownUtils.checkDownStatus(mContext, data -> {
                        EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                        if (data == 0) {
                            adapterStepThree(bean, position);
                        }
                        });
                        break;
                    case 2:
                        //诊断判断车系
                        diagnoseJudgment(position, bean);
                        break;
                    case 6:
                    case 7:
                        //等待中
                        adapterStepSix(bean);
                        break;
                    case -1:
                        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                            return;
                        }
                        SoftDownUtils.checkDownStatus(mContext, data -> {
                        EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                        if (data == 0) {
                            // delStatue 1 marks a vehicle still present in local data but flagged
                            // as deleted. It is restored without downloading by clearing the flag
                            // in storage; on success, the row moves to step 2 and DB_SUCCESS is
                            // posted with the record's download type.
                            if (bean.getDelStatue() == 1) {
                                mLoadDialog.setCancelTouchOutside(false);
                                mLoadDialog.show();
                                // The loading dialog is shown before the storage call and
                                // dismissed in its success branch.
                                LocalVehicleInfoUtils.fakeDeleteVehicleInfoBeanList(sn, bean.getVehicleInfoBean(), 0, code -> {
                                    LLog.w("bcf", "SoftListFragment--downListener--伪删除改变状态--code1=" + code);
                                    if (code == 0) {
                                        dialogDismiss();
                                        bean.setDelStatue(0);
                                        bean.setStep(2);
                                        bean.getVehicleInfoBean().setDelStatue(0);
                                        notifyDataSetChangedSafely(position, bean);
                                        EventBus.getDefault().post(new EBConstants(EBConstants.DB_SUCCESS, bean.getDownType()));
                                    }
                                });
                            } else {
                                adapterStepDown(bean, position);
                            }
                        }
                        });
                        break;
                    default:
                        break;
                }
            }

            // Unlike downListener, both the purchase check and the German overdue check run before
            // the row is remembered. Steps 2 and 3 go to diagnoseJudgment; -1 and 4 mean the
            // package is not ready, so a confirm dialog offers to download it first. Other steps
            // are ignored.
            @Override
            public void diagnoseListener(int position, Records bean) {
                LLogNoWrite.w("bcf", "SoftListFragment--diagnoseListener--step=" + bean.getStep() + "--softCode=" + bean.getSoftCode());
                if (MotoUtils.isBuy(bean) && !((VehicleFragmentActivity) mContext).isSwitch) {
                    adapterStepBuy();
                    return;
                }
                if (DiagUtils.isGermanProduct() && (bean.getEffectiveType() == 2 || VehicleUtils.getSoftIsOverdue(bean.getEffectiveTime()))) {
                    PopUtils.overdueDiaglog(mContext, downType);
                    return;
                }
                currentBean = bean;
                currentPosition = position;
                setEffectiveType(position, bean);
                switch (bean.getStep()) {
                    case 2:
                    case 3:
                        diagnoseJudgment(position, bean);
                        break;
                    case -1:
                    case 4:
                        if (DiagUtils.isGermanProduct() && (bean.getEffectiveType() == 2 || VehicleUtils.getSoftIsOverdue(bean.getEffectiveTime()))) {
                            PopUtils.overdueDiaglog(mContext, downType);
                            return;
                        }
                        diagAdapterStepFOne(position, bean);
                        break;
                    default:
                        break;
                }
            }

            // Opens the version history for the row's soft code, using DBUtils.getVciSn() rather
            // than the sn field. The effective time is added only for overdue records, and the
            // installed version only when a local vehicle matches the name derived from the soft
            // code.
            @Override
            public void skipListener(int position, Records bean) {
                LLogNoWrite.w("bcf", "SoftListFragment--skipListener--step=" + bean.getStep() + "--softCode=" + bean.getSoftCode());
                Intent intent = new Intent(mContext, HistoryVersionActivity.class);
                intent.putExtra("INTENT_TYPE", 1);
                intent.putExtra("SOFT_CODE", bean.getSoftCode());
                intent.putExtra("SN", DBUtils.getVciSn());
                if (NetSoftUtils.isOverdue(bean)) {
                    intent.putExtra("EFFECTIVETIME", bean.getEffectiveTime());
                }
                VehicleInfoBean vehicleInfoBean = VehicleUtils.getVehicleInfoBeanByName(SoftCodeUtils.getVehicleName(bean.getSoftCode()), vehicleFragmentActivity.getLocalVehicles());
                if (vehicleInfoBean != null) {
                    intent.putExtra("VERSION_NO", vehicleInfoBean.getVersion());
                }
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Cancels a queued download. The soft code is removed in turn through stopDownByPreHashMap,
     * stopDownByPreQueue and stopDownByTaskQueue; each step continues only when the previous one
     * reports 0, and after all three the task is stopped through adapterStepZero. A record without
     * a link key stops its own soft code; one with a link key stops the main record named by its
     * linkSoftwareCode.
     */
    private void adapterStepSix(Records bean) {
        // A null manager means the service is gone: a restart is requested and the click is
        // dropped, so the user has to press again.
        if (manager == null) {
            LLog.w("bcf", "SoftListFragment--adapterStepSix--下载管理类为null，下载服务挂了");
            EventBus.getDefault().post(new EBConstants(EBConstants.SEND_DOWN_SERVICE));
            return;
        }
        if (TextUtils.isEmpty(bean.getLink())) {
            manager.stopDownByPreHashMap(bean.getSoftCode(), code1 -> {
                LLog.w("bcf", "SoftListFragment--adapterStepSix--主车--code1=" + code1 + "--softCode=" + bean.getSoftCode());
                if (code1 == 0) {
                    manager.stopDownByPreQueue(bean.getSoftCode(), code2 -> {
                        LLog.w("bcf", "SoftListFragment--adapterStepSix--主车--code2=" + code2 + "--softCode=" + bean.getSoftCode());
                        if (code2 == 0) {
                            manager.stopDownByTaskQueue(bean.getSoftCode(), code -> {
                                LLog.w("bcf", "SoftListFragment--adapterStepSix--主车--code=" + code + "--softCode=" + bean.getSoftCode());
                            if (code == 0) {
                                adapterStepZero(bean);
                            }
                            });
                        }
                    });
                }
            });
        } else {
            LLog.w("bcf", "SoftListFragment--adapterStepSix--softCode=" + bean.getSoftCode() + "--link=" + bean.getLinkSoftwareCode());
            if (getActivity() != null) {
                // The main record is looked up in the host's full list rather than this tab's,
                // because it may belong to another area; if nothing matches, nothing is stopped.
                Records targetVehicle = ((VehicleFragmentActivity) getActivity()).getmDiagnoseNetDatas().stream().filter(records -> records.getSoftCode().equals(bean.getLinkSoftwareCode())).findFirst().orElse(null);
                if (targetVehicle != null) {
                    LLog.w("bcf", "SoftListFragment--adapterStepSix--等待中6目标车暂停softCode=" + targetVehicle.getSoftCode());
                    manager.stopDownByPreHashMap(targetVehicle.getSoftCode(), code1 -> {
                        LLog.w("bcf", "SoftListFragment--adapterStepSix--连接车--code1=" + code1);
                        if (code1 == 0) {
                            manager.stopDownByPreQueue(targetVehicle.getSoftCode(), code2 -> {
                                LLog.w("bcf", "SoftListFragment--adapterStepSix--连接车--code2=" + code2);
                                if (code2 == 0) {
                                    manager.stopDownByTaskQueue(targetVehicle.getSoftCode(), code -> {
                                        LLog.w("bcf", "SoftListFragment--adapterStepSix--连接车--code" + code);
                                        if (code == 0) {
                                            adapterStepZero(bean);
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds the Common tab from a server list. Recents for sn and the download type keep their
     * stored order, but each is swapped for the server record with the same soft code, and recents
     * missing from the server list are dropped. For example, recents A, B, C with server records A
     * and C give A, C. Called on the UI thread through runOnUiThread, and hands off to
     * setAdapterListData.
     */
    private void reFreshRecentlyData(HashMap<String, Records> allHashMap) {
        LLog.w("bcf", "SoftListFragment--reFreshRecentlyData--常用数据--allHashMap=" + allHashMap.size());
        mDiagnoseNetDatas.clear();
        List<Records> recordsList = RecentlyUtils.getRecentlyDataBySn(sn, downType);
        LLog.w("bcf", "SoftListFragment--reFreshRecentlyData--常用数据--recordsList=" + recordsList.size());
        List<Records> existList = new ArrayList<>();
        for (Records records : recordsList) {
            if (allHashMap.containsKey(records.getSoftCode())) {
                Records info = allHashMap.get(records.getSoftCode());
                if (info != null) {
                    existList.add(info);
                }
            }
        }
        LLog.w("bcf", "SoftListFragment--reFreshRecentlyData--常用数据--existList=" + existList.size());
        mDiagnoseNetDatas.addAll(existList);
        LLog.w("bcf", "SoftListFragment--reFreshRecentlyData--常用数据--mDiagnoseNetDatas=" + mDiagnoseNetDatas.size());

        List<Records> noExistList = new ArrayList<>();
        if (functionBean != null) {
            for (Records records : mDiagnoseNetDatas) {
                // A record whose mask ANDed with functionBean is zero supports none of the
                // requested functions; it is collected here and removed after the loop.
                if (MaskTool.funMaskAnd(records, functionBean).equals(BigInteger.ZERO)) {
                    LLog.w("bcf", "SoftListFragment--reFreshRecentlyData--loadAllVehicle--不存在保养--softCode=" + records.getSoftCode() + "--functionMask=" + records.getFunctionMask() + "--maintain=" + maintain + "--diagValue=" + functionBean.getDiagValue());
                    noExistList.add(records);
                }
            }
        }
        LLog.w("bcf", "SoftListFragment--reFreshRecentlyData--noExistList=" + noExistList.size());
        mDiagnoseNetDatas.removeAll(noExistList);
        LLog.w("bcf", "SoftListFragment--reFreshRecentlyData--mDiagnoseNetDatas=" + mDiagnoseNetDatas.size());
        setAdapterListData(WHAT_REFRESH_RECENTLY, false);
    }

    /**
     * Enriches every row on a pool thread, then posts what with isNet as the message object. The
     * first pass must finish before the second: it sets each main record's step and downSoftSize,
     * which the second pass reads to show a link record's combined size while its main vehicle is
     * not at step 2. For example, a 300 MB main package and a 20 MB link package show as 320 MB on
     * the link row.
     */
    private void setAdapterListData(int what, boolean isNet) {
        LLog.w("bcf", "SoftListFragment--setAdapterListData--mArea=" + mArea + "--what=" + what + "--isNet=" + isNet + "--mDiagnoseNetDatas=" + mDiagnoseNetDatas.size() + "--threadName=" + Thread.currentThread().getName());
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            HashMap<String, Records> mainList = new HashMap<>();
            for (Records bean : mDiagnoseNetDatas) {
                // Records with a linkSoftwareCode are link records resolved against their main
                // vehicle; the rest are checked against local installs and saved tasks.
                if (!TextUtils.isEmpty(bean.getLinkSoftwareCode())) {
                    setLinkVehicle(bean);
                } else {
                    setDownloadData(bean);
                }
                bean.setEffectiveTimeStr(TimeGMTUtils.getGMTConvertTime(bean.getEffectiveTime(), "yyyy-MM-dd HH:mm:ss"));
                //获取软件包大小
                long softSize = DownUtils.getSoftSize(bean);
                bean.setSoftSize(Utils.convertFileSize(softSize));
                bean.setDownSoftSize(softSize);
                // isUpdate 2 is what setDownloadData and setLinkVehicle set when compareVersions
                // reports a newer server version; only then is the partially downloaded size read
                // from disk.
                if (bean.getIsUpdate() == 2) {
                    long localFileSize = DownUtils.getLocalFileSize(bean);
                    bean.setLocalFileSize(localFileSize);
                }
                // Only main records go into mainList, keyed by soft code, so link rows can find
                // their main vehicle through linkSoftwareCode.
                if (TextUtils.isEmpty(bean.getLinkSoftwareCode())) {
                    mainList.put(bean.getSoftCode(), bean);
                }
            }
            LLog.w("bcf", "SoftListFragment--setAdapterListData--mainList=" + mainList.size());

            for (Records item : mDiagnoseNetDatas) {
                if (!TextUtils.isEmpty(item.getLinkSoftwareCode())) {
                    Records mainItem = mainList.get(item.getLinkSoftwareCode());
                    // A main record that is not in this tab, or is already at step 2, leaves the
                    // link row showing only its own size.
                    if (mainItem != null && mainItem.getStep() != 2) {
                        long mainSize = mainItem.getDownSoftSize();
                        long linkSize = item.getDownSoftSize();
                        long total = mainSize + linkSize;
                        String fileSize = Utils.convertFileSize(total);
                        LLogNoWrite.w("bcf", "SoftListFragment--setAdapterListData--softCode=" + item.getSoftCode() + "--linkSoftwareCode=" + item.getLinkSoftwareCode() + "--softSize=" + fileSize + "--连接车downSoftSize=" + linkSize + "--主车downSoftSize=" + mainSize);
                        item.setSoftSize(fileSize);
                    }
                }
            }
            // obtainMessage boxes isNet into msg.obj; handleResultMessage unboxes it only for
            // WHAT_ASSEMBLY_DATA_ALL.
            mHandler.sendMessage(mHandler.obtainMessage(what, isNet));
            LLog.w("bcf", "SoftListFragment--mArea=" + mArea + "--组装数据刷新消失--4--what--" + what + "--isNet=" + isNet + "--mDiagnoseNetDatas=" + mDiagnoseNetDatas.size());
        });
    }

    /**
     * Examines only step -1 rows; when a local install exists, the version and languages decide
     * the step. If the download language is installed and there is no newer version, the
     * function-mask check runs and the method returns early. If that language is installed with a
     * newer version, or only English is installed, the row gets step 3 with isUpdate 1 or 2. Other
     * language sets move only for an English upgrade, or get isUpdate 1 when versions match. Saved
     * tasks and the waiting queue are applied afterwards.
     */
    private void setDownloadData(Records bean) {
        if (bean.getStep() == -1) {
            VehicleInfoBean vehicleInfoBean = getVehicleInfoBeanBySoftCode(bean);
            if (vehicleInfoBean != null) {
                LLogNoWrite.w("bcf", "SoftListFragment--setDownloadData--车型存在--softCode=" + bean.getSoftCode() + "--下载语言=" + bean.getDownloadLanguage());
                String maxUpdateVersion = bean.getMaxUpdateVersion();
                String version = vehicleInfoBean.getVersion();
                bean.setCurrentVersion(version);
                if (!TextUtils.isEmpty(bean.getDownloadLanguage())) {
                    String downLanguage = SoftDownUtils.getDownLanguage(bean.getDownloadLanguage());
                    boolean isUpdate = false;
                    if (!TextUtils.isEmpty(maxUpdateVersion) && !TextUtils.isEmpty(version)) {
                        // compareVersions receives both versions with every capital V removed, so
                        // V10.2.3 becomes 10.2.3; if either version is empty, isUpdate stays
                        // false.
                        isUpdate = VersionUtils.compareVersions(maxUpdateVersion.replace("V", ""), version.replace("V", ""));
                    }
                    LLog.w("bcf", "SoftListFragment--setDownloadData--车型存在--softCode=" + bean.getSoftCode() + "--maxUpdateVersion=" + maxUpdateVersion + "--version=" + version + "--isUpdate=" + isUpdate);
                    if (vehicleInfoBean.getListLanguage().contains(downLanguage)) {
                        if (!isUpdate) {
                            LLogNoWrite.w("bcf", "SoftListFragment--setDownloadData--当前语言--softCode=" + bean.getSoftCode() + "同语言下同版本已安装");
                            SoftDownUtils.checkVehicleFunctionMask(bean, vehicleInfoBean, downLanguage);
                            comparePublishTime(bean, vehicleInfoBean);
                            // An install flagged as deleted keeps step -1 and carries its
                            // VehicleInfoBean, so the download button can restore it without
                            // downloading.
                            if (vehicleInfoBean.getDelStatue() == 1) {
                                LLogNoWrite.w("bcf", "SoftListFragment--setDownloadData--当前语言--伪删除--softCode=" + bean.getSoftCode());
                                bean.setDelStatue(1);
                                bean.setVehicleInfoBean(vehicleInfoBean);
                                bean.setStep(-1);
                            }
                            // This early return skips the saved-task and waiting-queue sync at the
                            // end of the method.
                            return;
                        }
                        LLogNoWrite.w("bcf", "SoftListFragment--setDownloadData--当前语言--softCode=" + bean.getSoftCode() + "同语言下不同版本升级");
                        bean.setIsUpdate(2);
                        bean.setStep(3);
                    } else if (vehicleInfoBean.getListLanguage().contains("EN")) {
                        bean.setStep(3);
                        if (!isUpdate) {
                            LLogNoWrite.w("bcf", "SoftListFragment--setDownloadData--包含英文--softCode=" + bean.getSoftCode() + "英文语言下同版本升级");
                            bean.setIsUpdate(1);
                        } else {
                            LLogNoWrite.w("bcf", "SoftListFragment--setDownloadData--包含英文--softCode=" + bean.getSoftCode() + "英文语言下不同版本升级");
                            bean.setIsUpdate(2);
                        }
                    } else if (isUpdate) {
                        if (downLanguage.equals("EN")) {
                            LLogNoWrite.w("bcf", "SoftListFragment--setDownloadData--其他语种--softCode=" + bean.getSoftCode() + "当前下载为EN并且是升级");
                            bean.setStep(3);
                            bean.setIsUpdate(2);
                        }
                    } else if (!TextUtils.isEmpty(version) && version.equalsIgnoreCase(maxUpdateVersion)) {
                        LLogNoWrite.w("bcf", "SoftListFragment--setDownloadData--其他语种--softCode=" + bean.getSoftCode() + "其他语种本地有同版本");
                        bean.setIsUpdate(1);
                    }
                }
            }
            // Passing the same record twice makes it its own target for both the version check and
            // the progress lookup.
            setItemDataByTaskInfo(bean, bean);
            dealDownWaitingExist(manager, bean, bean);
        }
    }

    /**
     * Resolves a link record through the local vehicle named by its soft code. When that local
     * entry exists and its path holds no slash, the path is stored as the record's link key. If
     * the record is not being handled (isDeal 0) and the original file exists, a newer server
     * version gives step 3 with isUpdate 2; otherwise the row gets step 2 and is refined by
     * judgeTargetVehicleExist. With no usable local entry, only the waiting queue is consulted.
     */
    private void setLinkVehicle(Records bean) {
        String vehicleName = SoftCodeUtils.getVehicleName(bean.getSoftCode());
        LLog.w("bcf", "SoftListFragment--setLinkVehicle--softCode=" + bean.getSoftCode() + "--softName=" + bean.getSoftName() + "--vehicleName=" + vehicleName);
        VehicleInfoBean vehicleInfoBean = vehicleFragmentActivity.getLocalVehicles().get(vehicleName);
        // A local entry whose path contains a slash is not used as a link key, and the record goes
        // to the waiting-queue check only.
        if (vehicleInfoBean != null && !vehicleInfoBean.getPath().contains("/")) {
            bean.setLink(vehicleInfoBean.getPath());
            // showMemoryDialog sets isDeal to 1 while a download is being prepared; such rows are
            // left as they are instead of being reclassified.
            if (bean.getIsDeal() == 0 && new File(vehicleInfoBean.getOriginalPath()).exists()) {
                String maxUpdateVersion = bean.getMaxUpdateVersion();
                String version = vehicleInfoBean.getVersion();
                bean.setCurrentVersion(version);
                LLog.w("bcf", "SoftListFragment--setLinkVehicle--softCode=" + bean.getSoftCode() + "--存在--网络版本=" + maxUpdateVersion + "---本地版本=" + version);
                boolean isUpdate = false;
                if (!TextUtils.isEmpty(maxUpdateVersion) && !TextUtils.isEmpty(version)) {
                    isUpdate = VersionUtils.compareVersions(maxUpdateVersion.replace("V", ""), version.replace("V", ""));
                } else {
                    LLog.w("bcf", "SoftListFragment--setLinkVehicle--softCode=" + bean.getSoftCode() + "--版本为空--setLinkVehicle");
                }
                LLog.w("bcf", "SoftListFragment--setLinkVehicle--softCode=" + bean.getSoftCode() + "--isUpdate=" + isUpdate);
                if (isUpdate) {
                    bean.setIsUpdate(2);
                    bean.setStep(3);
                } else {
                    LLog.w("bcf", "SoftListFragment--setLinkVehicle--连接车安装--");
                    bean.setStep(2);
                }
                if (bean.getStep() == 2) {
                    judgeTargetVehicleExist(bean);
                    comparePublishTime(bean, vehicleInfoBean);
                }
            }
        } else {
            dealDownWaitingExist(manager, bean, bean);
        }
    }

    private Records getTargetVehicleByLink(Records bean) {
        if (getActivity() != null) {
            return NetSoftUtils.getTargetVehicleByLink(bean, ((VehicleFragmentActivity) getActivity()).getmDiagnoseNetDatas());
        }
        return null;
    }

    /**
     * 根据目标车(主车)处理连接车的步骤
     */
    private void judgeTargetVehicleExist(Records bean) {
        // Refines a link row at step 2, using its main record's download language and the local
        // vehicle stored under the row's link key. If that language is installed, the
        // function-mask check runs; if only English is, the row gets step 3 with isUpdate 1;
        // otherwise it gets step -1. With no local entry, or no main record, the row drops to step
        // -1. When a main record exists, its saved task and queue state are applied with the main
        // record as target.
        Records targetVehicle = getTargetVehicleByLink(bean);
        if (targetVehicle != null) {
            if (!TextUtils.isEmpty(targetVehicle.getDownloadLanguage())) {
                String downLanguage = SoftDownUtils.getDownLanguage(targetVehicle.getDownloadLanguage());
                VehicleInfoBean vehicleInfoBean = vehicleFragmentActivity.getLocalVehicles().get(bean.getLink());
                if (vehicleInfoBean != null) {
                    LLog.w("bcf", "SoftListFragment--judgeTargetVehicleExist--targetVehicle--softCode=" + targetVehicle.getSoftCode() + "--softCode=" + bean.getSoftCode() + "--link=" + bean.getLink() + "--language=" + downLanguage + "--listLanguage=" + GsonUtils.toJson(vehicleInfoBean.getListLanguage()));
                    if (bean.getStep() == 2) {
                        if (vehicleInfoBean.getListLanguage().contains(downLanguage)) {
                            SoftDownUtils.checkVehicleFunctionMask(bean, vehicleInfoBean, downLanguage);
                        } else if (vehicleInfoBean.getListLanguage().contains("EN")) {
                            bean.setIsUpdate(1);
                            bean.setStep(3);
                        } else {
                            bean.setStep(-1);
                        }
                    }
                    LLog.w("bcf", "SoftListFragment--judgeTargetVehicleExist--softCode=" + bean.getSoftCode() + "--根据主车处理连接车步骤--step=" + bean.getStep());
                } else {
                    LLog.w("bcf", "SoftListFragment--judgeTargetVehicleExist--softCode=" + bean.getSoftCode() + "--目标车本地未下载vehicleInfoBean is null");
                    bean.setStep(-1);
                }
            }
            setItemDataByTaskInfo(bean, targetVehicle);
            dealDownWaitingExist(manager, targetVehicle, bean);
        } else {
            LLog.w("bcf", "SoftListFragment--judgeTargetVehicleExist--softCode=" + bean.getSoftCode() + "--targetVehicle is null");
            bean.setStep(-1);
        }
    }

    /**
     * 车型在下载等待队列中时,同步进度和步骤到列表数据
     */
    private static void dealDownWaitingExist(DownLoadManager manager, Records targetBean, Records bean) {
        // Asks the manager whether the target soft code is queued, and copies the reported step
        // into bean, which may be a link row mirroring its main vehicle. Step -1 leaves bean
        // unchanged; steps 8 and 1 also copy the percentage. Being static, the method touches only
        // the arguments it is given.
        if (manager != null) {
            manager.downWaitingExist(targetBean, (step, percent) -> {
                LLog.w("bcf", "SoftListFragment--dealDownWaitingExist--softCode=" + bean.getSoftCode() + "--目标车softCode=" + targetBean.getSoftCode() + "--进度percent=" + percent + "--step=" + step);
                if (step != -1) {
                    if (step == 8 || step == 1) {
                        bean.setCurrent(percent);
                    }
                    bean.setStep(step);
                }
            });
        }
    }

    private void comparePublishTime(Records bean, VehicleInfoBean vehicleInfoBean) {
        boolean isSwitch = PreUtil.getInstance(mContext).get("open_publishtime", false);
        LLogNoWrite.w("bcf", "SoftListFragment--comparePublishTime--比较发布时间--language=" + LanguageUtil.getCurrentLanguage() + "--softCode=" + bean.getSoftCode() + "--softName=" + bean.getSoftName() + "--step=" + bean.getStep()
                + "--服务器发布时间publishTime=" + bean.getPublishTime() + "--本地保存发布时间vehicleInfoBean=" + vehicleInfoBean.getPublishTime() + "--isSwitch=" + isSwitch);
    }

    /**
     * Reconciles the saved download row from DBUtils with the server version. A main record, or a
     * link record without a link key, compares against its own max update version; a link record
     * with a link key compares against its target's. A match restores step 4 and the progress
     * through setDownState; a mismatch deletes the stale files and DB row (the target's, for
     * linked records). Versions compare ignoring case, so V1.2 matches v1.2.
     */
    private void setItemDataByTaskInfo(Records bean, Records targetBean) {
        SQLDownLoadInfo info = DBUtils.getSQLDownLoadInfo(bean, true);
        if (info != null) {
            LLog.w("bcf", "SoftListFragment--setItemDataByTaskInfo--softCode=" + bean.getSoftCode() + "--目标车softCode=" + targetBean.getSoftCode() + "--maxUpdateVersion=" + bean.getMaxUpdateVersion()
                    + "--目标车maxUpdateVersion=" + targetBean.getMaxUpdateVersion() + "--fileName=" + info.getFileName() + "--version=" + info.getVersion());
            if (TextUtils.isEmpty(bean.getLinkSoftwareCode())) {
                if (info.getVersion().equalsIgnoreCase(bean.getMaxUpdateVersion())) {
                    setDownState(bean, info, targetBean);
                } else {
                    delDownData(bean);
                }
            } else if (TextUtils.isEmpty(bean.getLink())) {
                if (info.getVersion().equalsIgnoreCase(bean.getMaxUpdateVersion())) {
                    setDownState(bean, info, bean);
                } else {
                    delDownData(bean);
                }
            } else if (info.getVersion().equalsIgnoreCase(targetBean.getMaxUpdateVersion())) {
                setDownState(bean, info, targetBean);
            } else {
                delDownData(targetBean);
            }
        }
    }

    /**
     * 删除版本不一致的下载文件和下载记录
     */
    private void delDownData(Records bean) {
        // Deletes the files inside the record's folder under the download path for its sn
        // (FileUtils.deleteFilesInDir keeps the folder itself). It also deletes the saved row
        // matched by user, download type, current language, sn and soft code as file name, so a
        // row saved under another language is not matched.
        String downPath = FolderUtil.getDownloadPath(bean.getSn()) + bean.getSoftCode() + "/";
        LLog.w("bcf", "SoftListFragment--delDownData--softCode=" + bean.getSoftCode() + "--downPath=" + downPath);
        FileUtils.deleteFilesInDir(downPath);
        SQLDownLoadInfo info = new SQLDownLoadInfo();
        info.setUserID(LMS.getInstance().getUserID());
        info.setDownType(bean.getDownType());
        info.setLanguage(LanguageUtil.getCurrentLanguage());
        info.setSn(bean.getSn());
        info.setFileName(bean.getSoftCode());
        DownLoadDBUtils.deleteDownLoadInfo(info);
    }

    /**
     * Rebuilds overall progress. The target's per-part percentages are loaded, the downloaded size
     * is re-measured on disk, the current part's entry is replaced with its fresh percentage, and
     * DownUtils combines everything with the total size. The row then shows step 4 with that
     * percentage. The map from getPercentBySoftCode must be mutable, because an entry is put into
     * it.
     */
    private void setDownState(Records bean, SQLDownLoadInfo info, Records targetBean) {
        LLog.w("bcf", "SoftListFragment--setDownState--1--language=" + info.getLanguage());
        HashMap<String, Integer> percentHashMap = DownUtils.getPercentBySoftCode(targetBean.getSoftCode(), targetBean.getSn());
        setLocalDownloadSize(info);
        int currentPercent = DownUtils.getPercent(info);
        percentHashMap.put(DownUtils.getPercentKey(info.getPackageType(), info.getCurrentIndex(), info.getCurrentFunctionMask()), currentPercent);
        int percent = DownUtils.getPercent(percentHashMap, targetBean, currentPercent, info.getTotalSize());
        LLog.w("bcf", "SoftListFragment--setDownState--1--设置车型进度--softCode=" + bean.getSoftCode() + "--总进度percent=" + percent + "--currentPercent=" + currentPercent + "--hashMap=" + GsonUtils.toJson(percentHashMap));
        bean.setStep(4);
        bean.setCurrent(percent);
    }

    /**
     * Sums the on-disk lengths of the task's part files; File.length returns 0 for a missing file.
     * For example, parts of 10 MB and 5 MB set the downloaded size to 15 MB. With no files, the
     * stored size is kept.
     */
    private static void setLocalDownloadSize(SQLDownLoadInfo info) {
        List<String> fileList = DownUtils.getSpecifyDownFilePaths(info);
        LLog.w("bcf", "SoftListFragment--setLocalDownloadSize--fileList=" + fileList.size());
        if (fileList.size() > 0) {
            long fileLength = 0L;
            for (String path : fileList) {
                LLogNoWrite.w("bcf", "SoftListFragment--setLocalDownloadSize--当前下载--下载文件路径=" + path);
                fileLength += new File(path).length();
            }
            LLogNoWrite.w("bcf", "SoftListFragment--setLocalDownloadSize--当前下载--fileLength=" + fileLength + "--fileSize" + info.getFileSize());
            info.setDownloadSize(fileLength);
        }
    }

    /**
     * Returns null when no local vehicle has the name derived from the soft code.
     */
    private VehicleInfoBean getVehicleInfoBeanBySoftCode(Records bean) {
        String vehicleName = SoftCodeUtils.getVehicleName(bean.getSoftCode());
        if (vehicleFragmentActivity.getLocalVehicles().containsKey(vehicleName)) {
            return vehicleFragmentActivity.getLocalVehicles().get(vehicleName);
        }
        return null;
    }

    /**
     * 本地车型数据转换为列表数据
     */
    private List<Records> localDataConvertNetData(List<Records> dataList) {
        // Turns local placeholder records into list rows with NetSoftUtils.assembleData, keeping
        // the input order. A record that cannot be assembled is dropped, unless its soft code is
        // CHECKVCI or COMM (compared without case), in which case the placeholder itself is kept.
        LLog.w("bcf", "SoftListFragment--localDataConvertNetData--mDiagnoseNetDatas=" + dataList.size());
        List<Records> recordsList = new ArrayList<>();
        for (Records item : dataList) {
            Records bean = NetSoftUtils.assembleData(sn, item, downType);
            if (bean != null) {
                LLog.w("bcf", "SoftListFragment--localDataConvertNetData--可以组装数据--bean--softCode=" + bean.getSoftName());
                recordsList.add(bean);
                continue;
            }
            LLog.w("bcf", "SoftListFragment--localDataConvertNetData--不可以组装数据--item--softCode=" + item.getSoftCode());
            if ("CHECKVCI".equalsIgnoreCase(item.getSoftCode()) || "COMM".equalsIgnoreCase(item.getSoftCode())) {
                recordsList.add(item);
            }
        }
        LLog.w("bcf", "SoftListFragment--localDataConvertNetData--recordsList=" + recordsList.size());
        return recordsList;
    }

    /**
     * Builds the All tab from local installs on a pool thread. Each local vehicle not filtered out
     * becomes a placeholder whose soft code is its name and whose versions are the installed
     * version. Rows without delStatue 1 come first and those with it last, each group sorted by
     * soft code: B and A normal with C flagged give A, B, C. The assembled list goes to the host
     * before the function filter runs, then LOAD_ALL is posted.
     */
    private void loadAllVehicle() {
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            LLog.w("bcf", "SoftListFragment--loadAllVehicle--本地车型数据=" + vehicleFragmentActivity.getLocalVehicles().size() + "--isNet=" + isNet + "--sn=" + sn);
            HashMap<String, VehicleInfoBean> removeHash = new HashMap<>();
            String language = LanguageUtil.getCurrentLanguage().toLowerCase(Locale.ENGLISH);
            // removeHash is passed in to collect the keys to skip for the current language, and is
            // checked in the next loop; the false flag is what differs from
            // dealNetVehicleSoftList.
            vehicleFragmentActivity.getLocalVehicles().forEach((key, info) -> VehicleUtils.filterVehicleData(vehicleFragmentActivity.getLocalVehicles(), language, removeHash, info, false));
            LLog.w("bcf", "SoftListFragment--loadAllVehicle--removeHash=" + removeHash.size());
            List<Records> allList = new ArrayList<>();
            List<Records> existList = new ArrayList<>();
            List<Records> delList = new ArrayList<>();
            vehicleFragmentActivity.getLocalVehicles().forEach((key, info) -> {
                if (!removeHash.containsKey(key)) {
                    Records records = new Records();
                    records.setSoftName(info.getName());
                    records.setSoftCode(info.getName());
                    records.setSn(sn);
                    records.setMaxUpdateVersion(info.getVersion());
                    records.setMaxVersion(info.getVersion());
                    records.setDownloadLanguage(LanguageUtil.getCurrentLanguage());
                    records.setIsSale(1);
                    if (info.getDelStatue() == 1) {
                        delList.add(records);
                    } else {
                        existList.add(records);
                    }
                }
            });
            LLog.w("bcf", "SoftListFragment--loadAllVehicle--existList=" + existList.size() + "--delList=" + delList.size());
            existList.sort(Comparator.comparing(Records::getSoftCode));
            delList.sort(Comparator.comparing(Records::getSoftCode));
            allList.addAll(existList);
            allList.addAll(delList);
            LLog.w("bcf", "SoftListFragment--loadAllVehicle--本地数据---allList=" + allList.size());
            mDiagnoseNetDatas.clear();
            mDiagnoseNetDatas.addAll(localDataConvertNetData(allList));
            LLog.w("bcf", "SoftListFragment--loadAllVehicle--本地数据---mDiagnoseNetDatas=" + mDiagnoseNetDatas.size());
            if (getActivity() != null) {
                ((VehicleFragmentActivity) getActivity()).setDiagnoseNetDatas(mDiagnoseNetDatas);
            }
            List<Records> noExistList = new ArrayList<>();
            if (functionBean != null) {
                for (Records records : mDiagnoseNetDatas) {
                    if (MaskTool.funMaskAnd(records, functionBean).equals(BigInteger.ZERO)) {
                        LLog.w("bcf", "SoftListFragment--loadAllVehicle--不存在保养--softCode=" + records.getSoftCode() + "--softName=" + records.getSoftName() + "--functionMask=" + records.getFunctionMask() + "--largeFunctionMask=" + records.getLargeFunctionMask() + "--largeSoftFunctionMask=" + records.getLargeSoftFunctionMask());
                        noExistList.add(records);
                    }
                }
            }
            LLog.w("bcf", "SoftListFragment--loadAllVehicle-----noExistList=" + noExistList.size());
            mDiagnoseNetDatas.removeAll(noExistList);
            LLog.w("bcf", "SoftListFragment--loadAllVehicle--组装数据---mDiagnoseNetDatas=" + mDiagnoseNetDatas.size());
            Utils.setTopData(mDiagnoseNetDatas);
            mHandler.sendEmptyMessage(LOAD_ALL);
        });
    }

    /**
     * Builds the Common tab. Without a server list, it uses the stored recents for sn and the
     * download type, minus those whose vehicle name is filtered out for the current language and
     * those failing the function mask. It appends to mDiagnoseNetDatas without clearing, so
     * callers must clear first, as getInitData and REFRESH_RECENTLYDATA do. With a server list, it
     * defers to dealNetVehicleSoftList using the host's list.
     */
    private void getRecentlyData() {
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            LLog.w("bcf", "SoftListFragment--getRecentlyData--本地车型数据=" + vehicleFragmentActivity.getLocalVehicles().size() + "--isNet=" + isNet + "--全部数据mDiagnoseNetDatas=" + vehicleFragmentActivity.getmDiagnoseNetDatas().size() + "--sn=" + sn);
            if (!isNet) {
                List<Records> recordsList = RecentlyUtils.getRecentlyDataBySn(sn, downType);
                HashMap<String, VehicleInfoBean> removeHash = new HashMap<>();
                String language = LanguageUtil.getCurrentLanguage().toLowerCase(Locale.ENGLISH);
                vehicleFragmentActivity.getLocalVehicles().forEach((key, info) -> VehicleUtils.filterVehicleData(vehicleFragmentActivity.getLocalVehicles(), language, removeHash, info, false));
                LLog.w("bcf", "SoftListFragment--getRecentlyData--removeHash=" + removeHash.size());
                List<Records> removeList = new ArrayList<>();
                for (Records records : recordsList) {
                    if (removeHash.containsKey(SoftCodeUtils.getVehicleName(records.getSoftCode()))) {
                        removeList.add(records);
                    }
                }
                LLog.w("bcf", "SoftListFragment--getRecentlyData--removeList=" + removeList.size());
                recordsList.removeAll(removeList);
                LLog.w("bcf", "SoftListFragment--getRecentlyData--常用数据--recordsList=" + recordsList.size());
                mDiagnoseNetDatas.addAll(recordsList);
                LLog.w("bcf", "SoftListFragment--getRecentlyData--常用数据mDiagnoseNetDatas=" + mDiagnoseNetDatas.size());
                List<Records> noExistList = new ArrayList<>();
                if (functionBean != null) {
                    for (Records records : mDiagnoseNetDatas) {
                        if (MaskTool.funMaskAnd(records, functionBean).equals(BigInteger.ZERO)) {
                            LLog.w("bcf", "SoftListFragment--getRecentlyData--不存在保养--softCode=" + records.getSoftCode() + "--softName=" + records.getSoftName() + "--functionMask=" + records.getFunctionMask() + "--largeFunctionMask=" + records.getLargeFunctionMask() + "--largeSoftFunctionMask=" + records.getLargeSoftFunctionMask());
                            noExistList.add(records);
                        }
                    }
                }
                LLog.w("bcf", "SoftListFragment--getRecentlyData--noExistList=" + noExistList.size());
                mDiagnoseNetDatas.removeAll(noExistList);
                LLog.w("bcf", "SoftListFragment--getRecentlyData--mDiagnoseNetDatas=" + mDiagnoseNetDatas.size());
                Utils.setTopData(mDiagnoseNetDatas);
                mHandler.sendEmptyMessage(LOAD_RECENTLY);
            } else {
                dealNetVehicleSoftList(vehicleFragmentActivity.getmDiagnoseNetDatas());
            }
        });
    }

    /**
     * Builds a region tab from local data: the vehicles stored for this area plus any DEMO and
     * EOBD entries. Filtering, grouping, sorting and the function mask then follow the All loader,
     * ending in LOAD_AREA. With a server list, it defers to dealNetVehicleSoftList.
     */
    private void loadAreaVehicle() {
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            LLog.w("bcf", "SoftListFragment--loadAreaVehicle--本地车型数据=" + vehicleFragmentActivity.getLocalVehicles().size() + "--isNet=" + isNet + "--全部数据mDiagnoseNetDatas=" + vehicleFragmentActivity.getmDiagnoseNetDatas().size() + "--sn=" + sn);
            if (!isNet) {
                HashMap<String, VehicleInfoBean> allHashMap = LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(sn, downType, mArea);
                LLog.w("bcf", "SoftListFragment--loadAreaVehicle--allHashMap=" + allHashMap.size());
                HashMap<String, VehicleInfoBean> demoHashMap = LocalVehicleInfoUtils.getVehicleInfoBeanHashMapBySoftCode(sn, downType, "DEMO");
                LLog.w("bcf", "SoftListFragment--loadAreaVehicle--demoHashMap=" + demoHashMap.size());
                HashMap<String, VehicleInfoBean> eobdHashMap = LocalVehicleInfoUtils.getVehicleInfoBeanHashMapBySoftCode(sn, downType, "EOBD");
                LLog.w("bcf", "SoftListFragment--loadAreaVehicle--eobdHashMap=" + eobdHashMap.size());
                // DEMO and EOBD entries are added to every region tab; putAll replaces an area
                // entry that has the same key.
                allHashMap.putAll(demoHashMap);
                allHashMap.putAll(eobdHashMap);
                HashMap<String, VehicleInfoBean> removeHash = new HashMap<>();
                String language = LanguageUtil.getCurrentLanguage().toLowerCase(Locale.ENGLISH);
                allHashMap.forEach((key, info) -> VehicleUtils.filterVehicleData(allHashMap, language, removeHash, info, false));
                LLog.w("bcf", "SoftListFragment--loadAreaVehicle--removeHash=" + removeHash.size());
                List<Records> allList = new ArrayList<>();
                List<Records> existList = new ArrayList<>();
                List<Records> delList = new ArrayList<>();
                allHashMap.forEach((key, info) -> {
                    if (!removeHash.containsKey(key)) {
                        Records records = new Records();
                        records.setSoftName(info.getName());
                        records.setSoftCode(info.getName());
                        records.setSn(sn);
                        records.setDownloadLanguage(LanguageUtil.getCurrentLanguage());
                        records.setMaxVersion(info.getVersion());
                        if (info.getDelStatue() == 1) {
                            delList.add(records);
                        } else {
                            existList.add(records);
                        }
                    }
                });
                LLog.w("bcf", "SoftListFragment--loadAreaVehicle--existList=" + existList.size() + "--delList=" + delList.size());
                existList.sort(Comparator.comparing(Records::getSoftCode));
                delList.sort(Comparator.comparing(Records::getSoftCode));
                allList.addAll(existList);
                allList.addAll(delList);
                LLogNoWrite.w("bcf", "SoftListFragment--loadAreaVehicle--区域数据--allHashMap=" + allHashMap.size() + "--mArea=" + mArea + "---allList=" + allList.size());
                mDiagnoseNetDatas.clear();
                mDiagnoseNetDatas.addAll(localDataConvertNetData(allList));
                LLog.w("bcf", "SoftListFragment--loadAreaVehicle--组装数据--mArea=" + mArea + "--mDiagnoseNetDatas=" + mDiagnoseNetDatas.size());
                List<Records> noExistList = new ArrayList<>();
                if (functionBean != null) {
                    for (Records records : mDiagnoseNetDatas) {
                        if (MaskTool.funMaskAnd(records, functionBean).equals(BigInteger.ZERO)) {
                            LLog.w("bcf", "SoftListFragment--loadAreaVehicle--不存在保养--softCode=" + records.getSoftCode() + "--softName=" + records.getSoftName() + "--functionMask=" + records.getFunctionMask() + "--largeFunctionMask=" + records.getLargeFunctionMask() + "--largeSoftFunctionMask=" + records.getLargeSoftFunctionMask());
                            noExistList.add(records);
                        }
                    }
                }
                LLog.w("bcf", "SoftListFragment--loadAreaVehicle--noExistList=" + noExistList.size());
                mDiagnoseNetDatas.removeAll(noExistList);
                LLog.w("bcf", "SoftListFragment--loadAreaVehicle--mDiagnoseNetDatas=" + mDiagnoseNetDatas.size());
                Utils.setTopData(mDiagnoseNetDatas);
                mHandler.sendEmptyMessage(LOAD_AREA);
            } else {
                dealNetVehicleSoftList(vehicleFragmentActivity.getmDiagnoseNetDatas());
            }
        });
    }

    /**
     * Continues a pending flow after the list reloads, driven by the host's overdueType. Value 2
     * starts the download of currentBean's row and moves the state to 1; value 1 resets it to 0
     * and opens diagnosis for that row; other values do nothing. Rows are matched by soft code, so
     * changed positions still find the row. Progress at step 4, and link completion, call this
     * again while the value is nonzero.
     */
    private void autoDiagnose() {
        LLog.w("bcf", "SoftListFragment--autoDiagnose--overdueType=" + vehicleFragmentActivity.overdueType);
        if (currentBean == null) {
            LLog.w("bcf", "SoftListFragment--autoDiagnose--currentBean is null");
            return;
        }
        if (vehicleFragmentActivity.overdueType == 1) {
            vehicleFragmentActivity.overdueType = 0;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                Records records = mAdapter.getData().get(i);
                if (records.getSoftCode().equals(currentBean.getSoftCode())) {
                    LLog.w("bcf", "SoftListFragment--autoDiagnose--自动进车判断--softCode=" + records.getSoftCode() + "--overdueType=" + vehicleFragmentActivity.overdueType);
                    boolean isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_SOFT_TIME", false);
                    LLog.w("bcf", "SoftListFragment--autoDiagnose--开启车型过时时间--isSwitch=" + isSwitch + "--isOverdue=" + vehicleFragmentActivity.isOverdue);
                    mAdapter.onItemClickListener.diagnoseListener(i, records);
                }
            }
        } else if (vehicleFragmentActivity.overdueType == 2) {
            vehicleFragmentActivity.overdueType = 1;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                Records records = mAdapter.getData().get(i);
                if (records.getSoftCode().equals(currentBean.getSoftCode())) {
                    LLog.w("bcf", "SoftListFragment--autoDiagnose--自动下载车型判断--softCode=" + records.getSoftCode() + "--overdueType=" + vehicleFragmentActivity.overdueType);
                    boolean isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_SOFT_TIME", false);
                    LLog.w("bcf", "SoftListFragment--autoDiagnose--开启车型过时时间--isSwitch=" + isSwitch + "--isOverdue=" + vehicleFragmentActivity.isOverdue);
                    recyclerView.smoothScrollToPosition(i);
                    mAdapter.onItemClickListener.downListener(i, records);
                }
            }
        }
    }

    /**
     * Second half of loading: LOAD_ codes start setAdapterListData, and its WHAT_ codes bind the
     * adapter. On the All tab, a local-only result is shown first; when online, a refresh is then
     * triggered, and when offline with no rows, the error view is shown. Other tabs, and server
     * results, finish the refresh, update the empty view and call autoDiagnose.
     */
    @Override
    protected void handleResultMessage(Message msg) {
        super.handleResultMessage(msg);
        switch (msg.what) {
            case LOAD_ALL:
                setAdapterListData(WHAT_ASSEMBLY_DATA_ALL, false);
                break;
            case LOAD_RECENTLY:
            case LOAD_AREA:
                LLog.w("bcf", "SoftListFragment--setAdapterListData--WHAT_ASSEMBLY_DATA_OTHRE--mArea=" + mArea + "--keyWord=" + keyWord);
                setAdapterListData(WHAT_ASSEMBLY_DATA_OTHRE, false);
                break;
            case WHAT_REFRESH_RECENTLY:
            case WHAT_REFRESH_AREA:
            case WHAT_ASSEMBLY_DATA_OTHRE:
                mAdapter.setData(getCurrentList(), vehicleFragmentActivity.dataBean);
                showNoDateView();
                loadDataFinish();
                LLog.w("bcf", "SoftListFragment--自动进车判断--1--mArea=" + mArea + "--overdueType=" + vehicleFragmentActivity.overdueType);
                autoDiagnose();
                break;
            case WHAT_ASSEMBLY_DATA_ALL:
                // msg.obj is the Boolean boxed by setAdapterListData; the All tab's local path
                // sends false and its server path sends true.
                isNet = (boolean) msg.obj;
                LLog.w("bcf", "SoftListFragment--网络请求返回数据---网络刷新完毕--isNet=" + isNet + "---mDiagnoseNetDatas=" + mDiagnoseNetDatas.size());
                mAdapter.setData(getCurrentList(), vehicleFragmentActivity.dataBean);
                if (!isNet) {
                    if (NetworkUtil.isConnected(mContext)) {
                        LLog.w("bcf", "SoftListFragment--mArea=" + mArea + "--网络请求返回数据---网络是否请求");
                        loadDataFinish();
                        // autoRefresh fires onRefresh, which calls the host's getNetList, so a
                        // local list shown while online is followed by a server fetch.
                        smartRefreshLayout.autoRefresh();
                    } else {
                        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                            constraint_no_data.setVisibility(View.GONE);
                            showErrorView(-1);
                        }
                    }
                } else {
                    loadDataFinish();
                    showNoDateView();
                    LLog.w("bcf", "SoftListFragment--自动进车判断--0--mArea=" + mArea + "--overdueType=" + vehicleFragmentActivity.overdueType);
                    autoDiagnose();
                }
                break;
        }
    }

    /**
     * EventBus delivers here off the main thread (BACKGROUND mode), so each case either touches
     * only data or hops to the UI thread with runOnUiThread. The guard drops events that arrive
     * before initView has built the adapter, or after the fragment is detached. Exceptions thrown
     * in this body are logged and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void OnMessageEvent(EBConstants ebConstants) {
        try {
            if (mAdapter == null || !isAdded()) {
                return;
            }
            switch (ebConstants.getWhat()) {
            case EBConstants.DOWN_VEHICLE:
                LLogNoWrite.w("bcf", "SoftListFragment--OnMessageEvent--downType=" + ebConstants.getDownType() + "--downType=" + downType);
                // Download progress for another download type is ignored.
                if (ebConstants.getDownType() != downType) {
                    return;
                }
                //下载刷新消失
                downVehicle(ebConstants);
                break;
                case EBConstants.GET_VEHICLE_SOFT_LIST_ERROR:
                    LLog.w("bcf", "SoftListFragment--OnMessageEvent---软件列表数据请求失败222--ebConstants=" + GsonUtils.toJson(ebConstants));
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            loadDataFinish();
                            // The event's object is read as an integer error code through its
                            // string form; code 60575 empties the list first. The error view is
                            // shown only when no rows remain, so a failed refresh keeps the rows
                            // already listed.
                            int code = Integer.parseInt(String.valueOf(ebConstants.getObject()));
                            if (60575 == code) {
                                if (mAdapter.getData() != null) {
                                    mAdapter.getData().clear();
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                            if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
                                constraint_no_data.setVisibility(View.GONE);
                                showErrorView(code);
                            }
                        });
                    }
                    break;
                case EBConstants.GET_VEHICLE_SOFT_LIST:
                    LLogNoWrite.w("bcf", "SoftListFragment--OnMessageEvent--delcarflag--网络请求返回数据2--isLoad=" + isLoad + "--maintain=" + maintain);
                    EBSoftListBean ebSoftListBean = (EBSoftListBean) ebConstants.getObject();
                    if (ebSoftListBean != null) {
                        // A list for another downType is ignored.
                        if (ebSoftListBean.getDownType() != downType) {
                            return;
                        }
                        // Runs on the EventBus thread; dealNetVehicleSoftList returns to the UI
                        // thread itself before binding.
                        dealNetVehicleSoftList(ebSoftListBean.getRecordsList());
                    }
                    break;
                case EBConstants.SEARCH_VEHICEL:
                    LLogNoWrite.w("bcf", "SoftListFragment--OnMessageEvent--搜索车型");
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            // The keyword change and the rebind run together on the UI thread, so
                            // getCurrentList filters with the new text.
                            keyWord = (String) ebConstants.getObject();
                            mAdapter.setData(getCurrentList(), vehicleFragmentActivity.dataBean);
                            showNoDateView();
                        });
                    }
                    break;
                case EBConstants.REFRESH_RECENTLYDATA:
                    LLogNoWrite.w("bcf", "SoftListFragment--OnMessageEvent--刷新常用数据");
                    // Only the Common tab reacts; the list is cleared first because
                    // getRecentlyData appends.
                    if (mArea.equals(AREA_COMMON)) {
                        mDiagnoseNetDatas.clear();
                        getRecentlyData();
                    }
                    break;
                case EBConstants.CHANGE_VCI:
                    LLog.w("bcf", "SoftListFragment--切换VCI--sn=" + sn);
                    // Keeps sn in step with the selected device so that downVehicle accepts its
                    // progress events.
                    sn = DBUtils.getSn(downType);
                    break;
                case EBConstants.GET_VEHICLE_SOFT_URL_ERROR:
                    LLogNoWrite.w("bcf", "SoftListFragment--OnMessageEvent---获取下载地址失败");
                    // A failed URL request rolls the row back to its previous step.
                    dealTargetVehicle((Records) ebConstants.getObject());
                    break;
                case EBConstants.DOWN_SERVICE_SUCCESS:
                    LLogNoWrite.w("bcf", "SoftListFragment--OnMessageEvent---下载服务管理类manager=" + manager);
                    // Replaces a possibly null manager once the restarted service reports success.
                    manager = DownLoadService.getDownLoadManager();
                    break;
                case EBConstants.EB_DELETE_VEHICLE:
                    dealDelVehicleRefreshListData(ebConstants);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf", "SoftListFragment--错误信息=" + e.getMessage());
        }
    }

    /**
     * Marks the deleted soft code, and every link row pointing at it through linkSoftwareCode, as
     * step -1 in the visible list and redraws each one. While a keyword is active, the visible
     * list comes from getRecordsListByKeyword, so mDiagnoseNetDatas is updated as well and later
     * rebinds show the same state.
     */
    private void dealDelVehicleRefreshListData(EBConstants ebConstants) {
        String softCode = String.valueOf(ebConstants.getObject());
        LLog.w("bcf", "SoftListFragment--删除车型刷新列表数据--softCode=" + softCode + "--keyWord=" + keyWord);
        if (!TextUtils.isEmpty(softCode)) {
            List<Records> recordsList = getCurrentList();
            for (int i = 0; i < recordsList.size(); i++) {
                Records records = recordsList.get(i);
                if (softCode.equalsIgnoreCase(records.getSoftCode())) {
                    records.setStep(-1);
                    adapterNotifyItemChanged(i, records);
                } else if (softCode.equalsIgnoreCase(records.getLinkSoftwareCode())) {
                    records.setStep(-1);
                    adapterNotifyItemChanged(i, records);
                }
            }
            if (!TextUtils.isEmpty(keyWord)) {
                for (Records records : mDiagnoseNetDatas) {
                    if (softCode.equalsIgnoreCase(records.getSoftCode())) {
                        records.setStep(-1);
                    } else if (softCode.equalsIgnoreCase(records.getLinkSoftwareCode())) {
                        records.setStep(-1);
                    }
                }
            }
        }
    }

    /**
     * Turns a server list into this tab's rows. Records failing the function mask are dropped.
     * Installed records move to the front sorted by soft code, and the rest keep server order:
     * server C, A, D, B with B and D installed gives B, D, C, A. The All tab then takes the whole
     * list, Common matches it against recents, and regions filter by area sort value.
     */
    private void dealNetVehicleSoftList(List<Records> recordsList) {
        // Reached from background threads; a detached fragment stops here, because the deletions
        // and UI hops below need the activity.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        LLog.w("bcf", "SoftListFragment--dealNetVehicleSoftList--delcarflag--mArea=" + mArea + "--maintain=" + maintain + "--全数据--recordsList=" + recordsList.size() + "--sn=" + sn);
        // Installed vehicles across all areas, keyed by vehicle name, so the deletion below judges
        // every local install, not only this tab's.
        HashMap<String, VehicleInfoBean> localHash = LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(sn, downType, AREA_ALL);
        List<Records> allList = new ArrayList<>(recordsList);
        LLog.w("bcf", "SoftListFragment--dealNetVehicleSoftList--delcarflag--全数据--allList=" + allList.size() + "--mArea=" + mArea + "--localHash=" + localHash.size());

        HashMap<String, VehicleInfoBean> existLocalHash = new HashMap<>();
        for (Records records : allList) {
            String vehicleName = SoftCodeUtils.getVehicleName(records.getSoftCode());
            if (localHash.containsKey(vehicleName)) {
                VehicleInfoBean infoBean = localHash.get(vehicleName);
                if (infoBean != null) {
                    existLocalHash.put(vehicleName, infoBean);
                }
            }
        }
        LLog.w("bcf", "SoftListFragment--dealNetVehicleSoftList--本地和服务器都存在的车型--existLocalHash=" + existLocalHash.size());

        // Installed vehicles absent from the server list. For example, installed A, B, C with the
        // server listing A and C leaves B here.
        HashMap<String, VehicleInfoBean> removeLocalHash = new HashMap<>();
        localHash.forEach((key, value) -> {
            if (!existLocalHash.containsKey(key)) {
                removeLocalHash.put(key, value);
            }
        });
        LLog.w("bcf", "SoftListFragment--dealNetVehicleSoftList--本地存在和服务器不存在的车型--removeLocalHash=" + removeLocalHash.size());

        //删除本地存在,列表不存在的车型数据
        if (mArea.equals(AREA_ALL) && functionBean == null) {
            StringBuilder vehicleName = new StringBuilder();
            removeLocalHash.forEach((key, bean) -> {
                // Each deleted name is prefixed with a newline, so deleting B and E gives \nB\nE
                // as the feedback text.
                vehicleName.append("\n").append(key);
                dealDelVehicleDataByVehicleName(key, allList);
            });

            // The feedback is shown through mHandler, where this fragment's other UI work runs,
            // and isVehicleDel makes it appear only when something was actually deleted.
            mHandler.post(() -> {
                if (isVehicleDel) {
                    LLog.w("bcf", "SoftListFragment--删除本地车型数据存在，软件列表不存在的车型数据--删除车型");
                    isVehicleDel = false;
                    Utils.delVehicleFeedback(mContext, "del_vehicle_feedback", 1, vehicleName.toString());
                }
            });
        }
        //当前area下的所有数据
        HashMap<String, Records> allHashMap = new HashMap<>();
        // Built from every server record before the function filter; the Common tab looks its
        // recents up here and applies the function filter itself in reFreshRecentlyData.
        for (Records bean : allList) {
            allHashMap.put(bean.getSoftCode(), bean);
        }
        //不支持当前功能的车型列表
        List<Records> noExistList = new ArrayList<>();
        LLog.w("bcf", "SoftListFragment--dealNetVehicleSoftList--连接车存在--主车不存在--noExistList=" + GsonUtils.toJson(noExistList));
        if (functionBean != null) {
            for (Records records : allList) {
                if (MaskTool.funMaskAnd(records, functionBean).equals(BigInteger.ZERO)) {
                    LLog.w("bcf", "SoftListFragment--dealNetVehicleSoftList--不存在保养--softCode=" + records.getSoftCode() + "--softName" + records.getSoftName() + "--functionMask=" + records.getFunctionMask() + "--largeFunctionMask=" + records.getLargeFunctionMask() + "--maintain=" + maintain + "---diagValue=" + functionBean.getDiagValue() + "--diagMaskValue=" + functionBean.getDiagMaskValue() + "--largeSoftFunctionMask=" + records.getLargeSoftFunctionMask());
                    noExistList.add(records);
                }
            }
        }
        LLog.w("bcf", "SoftListFragment--dealNetVehicleSoftList----noExistList=" + noExistList.size());
        allList.removeAll(noExistList);

        //需要从本地车型中过滤掉的车型
        HashMap<String, VehicleInfoBean> hashMap = new HashMap<>();
        // Called with true here, unlike in the local loaders. The keys it collects are removed
        // from localHash, so those vehicles are not sorted to the front as installed.
        localHash.forEach((key, info) -> VehicleUtils.filterVehicleData(vehicleFragmentActivity.getLocalVehicles(), LanguageUtil.getCurrentLanguage().toLowerCase(Locale.ENGLISH), hashMap, info, true));
        LLog.w("bcf", "SoftListFragment--dealNetVehicleSoftList--localHash=" + localHash.size() + "--removeHash=" + hashMap.size());
        for (String softCode : hashMap.keySet()) {
            localHash.remove(softCode);
        }
        LLog.w("bcf", "SoftListFragment--dealNetVehicleSoftList--localHash=" + localHash.size());

        //存在的车型列表
        List<Records> existList = new ArrayList<>();
        for (Records records : allList) {
            String vehicleName = SoftCodeUtils.getVehicleName(records.getSoftCode());
            if (localHash.containsKey(vehicleName)) {
                existList.add(records);
            }
        }
        existList.sort(Comparator.comparing(Records::getSoftCode));
        LLog.w("bcf", "SoftListFragment--dealNetVehicleSoftList--removeList=" + existList.size());
        // removeAll followed by addAll at index 0 moves the installed records to the head without
        // duplicating them.
        allList.removeAll(existList);
        allList.addAll(0, existList);
        LLog.w("bcf", "SoftListFragment--dealNetVehicleSoftList--allList=" + allList.size());
        Utils.setTopData(allList);
        int areaSortValue = 0;
        switch (mArea) {
            case AREA_ALL:
                LLog.w("bcf", "SoftListFragment--dealNetVehicleSoftList------mDiagnoseNetDatas=" + mDiagnoseNetDatas.size());
                mDiagnoseNetDatas.clear();
                mDiagnoseNetDatas.addAll(allList);
                LLog.w("bcf", "SoftListFragment--dealNetVehicleSoftList------mDiagnoseNetDatas222=" + mDiagnoseNetDatas.size());
                if (getActivity() != null) {
                    // The All tab binds with isNet true, so handleResultMessage treats the result
                    // as final and does not trigger another refresh.
                    getActivity().runOnUiThread(() -> setAdapterListData(WHAT_ASSEMBLY_DATA_ALL, true));
                }
                return;
            case AREA_COMMON:
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        reFreshRecentlyData(allHashMap);
                    });
                }
                return;
            case AREA_AMERICA:
                areaSortValue = 1;
                break;
            case AREA_EUROPE:
                areaSortValue = 2;
                break;
            case AREA_ASIA:
                areaSortValue = 3;
                break;
            case AREA_CHINA:
                areaSortValue = 4;
                break;
            default:
                break;
        }
        List<Records> areaList = new ArrayList<>();
        LLog.w("bcf", "SoftListFragment--dealNetVehicleSoftList----allList=" + allList.size() + "--areaSortValue=" + areaSortValue);
        for (Records vehicleItem : allList) {
            LLog.w("bcf", "SoftListFragment--dealNetVehicleSoftList--areaSortValue=" + vehicleItem.getAreaSortValue() + "--softName=" + vehicleItem.getSoftName() + "--softCode=" + vehicleItem.getSoftCode());
            if (vehicleItem.getAreaSortValue() == areaSortValue) {
                areaList.add(vehicleItem);
            } else {
                // A record matches when its value equals the tab's, or when its decimal digits
                // contain the tab's digit. So 13 appears under both America (1) and Asia (3), and
                // an unknown area gets 0 and matches values such as 0 or 10.
                if (String.valueOf(vehicleItem.getAreaSortValue()).contains(String.valueOf(areaSortValue))) {
                    areaList.add(vehicleItem);
                }
            }
        }
        LLog.w("bcf", "SoftListFragment--dealNetVehicleSoftList--setAdapterListData--areaList=" + areaList.size());
        mDiagnoseNetDatas.clear();
        mDiagnoseNetDatas.addAll(areaList);
        if (getActivity() != null) {
            // Regions bind with isNet false, as local results do; only WHAT_ASSEMBLY_DATA_ALL
            // reads that flag.
            getActivity().runOnUiThread(() -> setAdapterListData(WHAT_ASSEMBLY_DATA_OTHRE, false));
        }
    }

    /**
     * Applies a download progress event to this tab; records that are missing or carry a different
     * sn are ignored. Step 5 goes through the link handling. The other listed steps copy state
     * onto matching rows, and step 4 resumes autoDiagnose while overdueType is set. Every path
     * except the batch-stop return also mirrors the change into the master list when a search is
     * active.
     */
    private void downVehicle(EBConstants ebConstants) {
        List<Records> dataList = getCurrentList();
        Records bean = (Records) ebConstants.getObject();
        if (bean == null) {
            LLog.w("bcf", "SoftListFragment--downVehicle--bean为null");
            return;
        }
        if (!bean.getSn().equalsIgnoreCase(sn)) {
            LLog.w("bcf", "SoftListFragment--downVehicle--sn=" + sn + "--bean--sn=" + bean.getSn());
            return;
        }
        switch (ebConstants.getDownStep()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                dealDataMessageEvent(bean, dataList);
                LLogNoWrite.w("bcf", "SoftListFragment--自动进车--overdueType=" + vehicleFragmentActivity.overdueType);
                // Posted to mHandler because this method runs on the EventBus thread, while
                // autoDiagnose drives adapter clicks and scrolling.
                if (ebConstants.getDownStep() == 4 && vehicleFragmentActivity.overdueType != 0) {
                    mHandler.post(this::autoDiagnose);
                }
                break;
            case 5:
                if (getActivity() != null) {
                    //主车在大列表暂停了
                    if (DownLoadService.ALL_STOP) {
                        LLogNoWrite.w("bcf", "SoftListFragment--批量暂停---连接车=" + bean.getSoftCode() + "---link=" + bean.getLink());
                        if (!TextUtils.isEmpty(bean.getLink())) {
                            bean.setStep(bean.getPreStep());
                            dealDataMessageEvent(bean, dataList);
                            return;
                        }
                    }
                    // Only the tab currently selected in the host handles step 5, so the main
                    // vehicle's follow-up download and dialogs start once rather than once per
                    // tab.
                    if (((VehicleFragmentActivity) getActivity()).getCurrentArea().equals(mArea)) {
                        dealLinkVehicle(ebConstants, dataList, code -> {
                        LLogNoWrite.w("bcf", "SoftListFragment--处理连接车逻辑--code=" + code + "--overdueType=" + vehicleFragmentActivity.overdueType);
                        if (code == 0) {
                            // Code 0 means the row can be diagnosed now, so the event record is
                            // marked step 2 and any pending flow continues.
                            bean.setStep(2);
                        }
                        if (code == 0 && vehicleFragmentActivity.overdueType != 0) {
                            mHandler.post(this::autoDiagnose);
                        }
                        });
                    }
                }
                break;
            default:
                break;
        }
        dealSearchDataList(bean);
    }

    /**
     * 处理连接车逻辑
     */
    private void dealLinkVehicle(EBConstants ebConstants, List<Records> dataList, CallBackListener callBackListener) {
        // Handles step 5 for a record by checking its main vehicle. If the installed main entry,
        // found by the record's link key, exists on disk with the needed language and no newer
        // version, the row becomes step 2 and the callback gets 0. For split type 4, the language
        // must be a key of the function-mask map, and checkVehicleFunctionMask must report true.
        // Otherwise the main vehicle's step decides what happens, and an unknown main vehicle sets
        // the row to step -1.
        if (getActivity() == null) {
            if (callBackListener != null) {
                callBackListener.callBack(-1);
            }
            return;
        }
        Records bean = (Records) ebConstants.getObject();
        LLog.w("bcf", "SoftListFragment--dealLinkVehicle--处理连接车--softCode=" + bean.getSoftCode() + "--step=" + bean.getStep() + "--link=" + bean.getLink() + "--dataList=" + dataList.size());
        Records downBean = null;
        int position = 0;
        // The matching row receives the event's link key, and its max update version as current
        // version, which dealDataMessageEvent later compares.
        for (int i = 0; i < dataList.size(); i++) {
            Records records = dataList.get(i);
            if (records.getSoftCode().equalsIgnoreCase(bean.getSoftCode())) {
                records.setLink(bean.getLink());
                records.setCurrentVersion(bean.getMaxUpdateVersion());
                downBean = records;
                position = i;
                break;
            }
        }
        VehicleSoftBean.Records targetVehicle = NetSoftUtils.getTargetVehicleByLink(bean, ((VehicleFragmentActivity) getActivity()).getmDiagnoseNetDatas());
        if (targetVehicle != null) {
            LLog.w("bcf", "SoftListFragment--dealLinkVehicle--本地车数量--" + vehicleFragmentActivity.getLocalVehicles().size());
            String downLanguage = SoftDownUtils.getDownLanguage(targetVehicle.getDownloadLanguage());
            if (vehicleFragmentActivity.getLocalVehicles().containsKey(bean.getLink())) {
                VehicleInfoBean vehicleInfoBean = vehicleFragmentActivity.getLocalVehicles().get(bean.getLink());
                if (vehicleInfoBean != null) {
                    String maxUpdateVersion = targetVehicle.getMaxUpdateVersion();
                    LLog.w("bcf", "SoftListFragment--dealLinkVehicle--softCode=" + targetVehicle.getSoftCode() + "--maxUpdateVersion=" + maxUpdateVersion);
                    String version = vehicleInfoBean.getVersion();
                    LLog.w("bcf", "SoftListFragment--dealLinkVehicle--name=" + vehicleInfoBean.getName() + "--version=" + version);
                    boolean isUpdate = false;
                    if (!TextUtils.isEmpty(maxUpdateVersion) && !TextUtils.isEmpty(version)) {
                        isUpdate = VersionUtils.compareVersions(maxUpdateVersion.replace("V", ""), version.replace("V", ""));
                    } else {
                        LLog.w("bcf", "SoftListFragment--dealLinkVehicle--softCode=" + bean.getSoftCode() + "版本为空--dealLinkVehicle");
                    }
                    boolean isExist = new File(vehicleInfoBean.getOriginalPath()).exists();
                    LLog.w("bcf", "SoftListFragment--dealLinkVehicle--是否更新--isUpdate=" + isUpdate + "--softCode=" + bean.getSoftCode() + "--是否更新1--服务器版本=" + maxUpdateVersion + "--本地版本=" + version
                            + "--language=" + downLanguage + "--语言集合=" + GsonUtils.toJson(vehicleInfoBean.getListLanguage()) + "--exists=" + isExist + "--splitType=" + vehicleInfoBean.getSplitType());
                    if (vehicleInfoBean.getSplitType() != 4) {
                        if (isExist && vehicleInfoBean.getListLanguage().contains(downLanguage) && !isUpdate) {
                            if (downBean != null) {
                                downBean.setStep(2);
                                LLog.w("bcf", "SoftListFragment--dealLinkVehicle--非功能包--目标车下载完成是否更新1--已存在--softCode=" + downBean.getSoftCode());
                                adapterNotifyItemChanged(position, downBean);
                                if (callBackListener != null) {
                                    callBackListener.callBack(0);
                                }
                            } else {
                                LLog.w("bcf", "SoftListFragment--dealLinkVehicle--非功能包--目标车下载完成是否更新1--downBean为空");
                            }
                            return;
                        }
                    } else {
                        if (isExist && vehicleInfoBean.getLangFunctionMask().containsKey(downLanguage) && !isUpdate) {
                            if (downBean == null) {
                                LLog.w("bcf", "SoftListFragment--dealLinkVehicle--功能包--downBean为空--softCode=" + bean.getSoftCode());
                                return;
                            }
                            boolean isNeedUpdate = SoftDownUtils.checkVehicleFunctionMask(downBean, vehicleInfoBean, downLanguage);
                            LLog.w("bcf", "SoftListFragment--dealLinkVehicle--功能包--softCode=" + downBean.getSoftCode() + "--isNeedUpdate=" + isNeedUpdate);
                            if (isNeedUpdate) {
                                adapterNotifyItemChanged(position, downBean);
                                if (callBackListener != null) {
                                    callBackListener.callBack(0);
                                }
                                return;
                            }
                        }
                    }
                }
            }
            LLog.w("bcf", "SoftListFragment--dealLinkVehicle--softCode=" + targetVehicle.getSoftCode() + "--tagertStep=" + targetVehicle.getStep() + "--preStep=" + targetVehicle.getPreStep());
            // Steps outside -1, 2, 3 and 4 are copied to the row, and the method returns without
            // calling the callback; only step 6 is redrawn.
            if (targetVehicle.getStep() != -1 && targetVehicle.getStep() != 2 && targetVehicle.getStep() != 3 && targetVehicle.getStep() != 4) {
                if (downBean != null) {
                    downBean.setStep(targetVehicle.getStep());
                    if (downBean.getStep() == 6) {
                        adapterNotifyItemChanged(position, downBean);
                    }
                }
                return;
            }
            if (!DownLoadService.ALL_STOP) {
                // While DownSoftListActivity is on top, the main vehicle is not started from here.
                // Otherwise it is queued as step 6 and checked for space without the mobile-data
                // prompt.
                if (!(ActivityUtil.getInstance().getCurrentActivity() instanceof DownSoftListActivity)) {
                    mHandler.post(() -> {
                        LLog.w("bcf", "SoftListFragment--dealLinkVehicle--当前页面不在批量下载页面");
                        targetVehicle.setStep(6);
                        showMemoryDialog(targetVehicle, false);
                    });
                } else {
                    LLog.w("bcf", "SoftListFragment--dealLinkVehicle--当前页面在批量下载页面");
                }
            } else {
                if (downBean != null) {
                    downBean.setStep(downBean.getPreStep());
                    adapterNotifyItemChanged(position, downBean);
                }
            }
        } else {
            LLog.w("bcf", "SoftListFragment--dealLinkVehicle--该车型不存在2");
            mHandler.post(() -> {
                // The toast and the analytics event appear only when the host is showing server
                // data.
                if (getActivity() != null && (((VehicleFragmentActivity) getActivity()).isNet())) {
                    TToast.shortToast(mContext, R.string.data_error_reenter_page);
                    UMEventUtils.setMakeEntryAbnormal(mContext, SoftCodeUtils.getVehicleName(bean.getSoftCode()));
                }
            });
            if (downBean != null) {
                downBean.setStep(-1);
                adapterNotifyItemChanged(position, downBean);
            }
        }
        // Reached on every path that did not return early, reporting -1.
        if (callBackListener != null) {
            callBackListener.callBack(-1);
        }
    }

    /**
     * Hops to the UI thread for the redraw; a detached fragment skips it.
     */
    private void adapterNotifyItemChanged(int position, Records bean) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> notifyDataSetChangedSafely(position, bean));
        }
    }

    /**
     * RecyclerView 正在计算布局时延后刷新item
     */
    public final void notifyDataSetChangedSafely(int position, Records bean) {
        // RecyclerView throws IllegalStateException when notified during a layout pass, so in that
        // case the change is posted to run afterwards. The bean is passed along as the change
        // payload for a partial rebind.
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            LLogNoWrite.w("bcf", "SoftListFragment--notifyDataSetChangedSafely--1111");
            recyclerView.post(() -> mAdapter.notifyItemChanged(position, bean));
        } else {
            LLogNoWrite.w("bcf", "SoftListFragment--notifyDataSetChangedSafely--2222");
            mAdapter.notifyItemChanged(position, bean);
        }
    }

    /**
     * Purchase prompt for an expired record. On German products, confirming only closes the
     * dialog; elsewhere it finishes the host activity and posts GO_STORE with the download type.
     * The dismiss callback resets commonDialog so the duplicate check in diagAdapterStepFOne does
     * not see a closed dialog.
     */
    private void adapterStepBuy() {
        commonDialog = new CommonDialog(mContext, code -> {
            if (code == 0) {
                LLog.w("bcf", "SoftListFragment--adapterStepBuy--车型过期了--");
                if (DiagUtils.isGermanProduct()) {
                    return;
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
                EventBus.getDefault().post(new EBConstants(EBConstants.GO_STORE, downType));
            }
        }, DiagUtils.getGermanProductContentStr(R.string.dialog_moto_buy_content), DiagUtils.getGermanProductCancelStr(), DiagUtils.getGermanProductOkStr(R.string.go_buy));
        new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        commonDialog = null;
                    }
                })
                .asCustom(commonDialog).show();
    }

    /**
     * Copies an event record's step, progress, isUpdate and isDeal onto matching rows in dataList.
     * Matching rows are the one with the same soft code, and link rows that have a link key, point
     * at the event's code through linkSoftwareCode, and whose current version equals their max
     * update version. Other link rows of that main record only get new size text, and only once
     * the main record reaches step 2.
     */
    private void dealDataMessageEvent(Records bean, List<Records> dataList) {
        LLogNoWrite.w("bcf", "SoftListFragment--dealDataMessageEvent--softCode=" + bean.getSoftCode() + "--进度percent=" + bean.getCurrent() + "--step=" + bean.getStep() + "--目标车dealDataMessageEvent--dataList=" + dataList.size());
        for (int i = 0; i < dataList.size(); i++) {
            Records records = dataList.get(i);
            if (records.getSoftCode().equals(bean.getSoftCode())) {
                records.setStep(bean.getStep());
                records.setCurrent(bean.getCurrent());
                records.setIsUpdate(bean.getIsUpdate());
                records.setIsDeal(bean.getIsDeal());
                adapterNotifyItemChanged(i, records);
            } else if (!TextUtils.isEmpty(records.getLink()) && bean.getSoftCode().equalsIgnoreCase(records.getLinkSoftwareCode())
                    && records.getMaxUpdateVersion().equalsIgnoreCase(records.getCurrentVersion())) {
                records.setStep(bean.getStep());
                records.setCurrent(bean.getCurrent());
                records.setIsUpdate(bean.getIsUpdate());
                records.setIsDeal(bean.getIsDeal());
                adapterNotifyItemChanged(i, records);
            } else if (bean.getSoftCode().equalsIgnoreCase(records.getLinkSoftwareCode())) { //处理连接车
                // Shows the row's downSoftSize minus the event record's when the difference is
                // positive, and the row's own size otherwise: 50 MB minus 30 MB shows 20 MB, while
                // 20 MB minus 30 MB falls back to 20 MB.
                if (bean.getStep() == 2) { //主车已安装,连接车只显示剩余大小
                    long mainSize = records.getDownSoftSize();
                    long linkSize = bean.getDownSoftSize();
                    long total = mainSize - linkSize;
                    LLogNoWrite.w("bcf", "SoftListFragment--dealDataMessageEvent--处理连接车--softCode=" + records.getSoftCode() + "--当前softCode=" + bean.getSoftCode() + "--downSize=" + mainSize + "--当前downSize=" + linkSize);
                    if (total > 0) {
                        records.setSoftSize(Utils.convertFileSize(total));
                    } else {
                        records.setSoftSize(Utils.convertFileSize(records.getDownSoftSize()));
                    }
                    adapterNotifyItemChanged(i, records);
                }
            }
        }
    }

    /**
     * With no keyword, this returns the live master list, so edits made through it land in
     * mDiagnoseNetDatas; with a keyword, it returns the list from getRecordsListByKeyword.
     */
    private synchronized List<Records> getCurrentList() {
        LLogNoWrite.w("bcf", "SoftListFragment--getCurrentList---mArea=" + mArea + "---keyWord=" + keyWord);
        return TextUtils.isEmpty(keyWord) ? mDiagnoseNetDatas : NetSoftUtils.getRecordsListByKeyword(mDiagnoseNetDatas, keyWord);
    }

    /**
     * 处理搜索需要变化的数据,取出需要变化的车型数据，处理下载状态
     */
    private void dealSearchDataList(Records bean) {
        //没搜索关键词，直接退出
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        // Only acts while a search is active. It mirrors the event into the master list: onto the
        // row with the same soft code, and onto link rows that have a link key pointing at it and
        // are being handled (isDeal 1).
        for (Records records : mDiagnoseNetDatas) {
            if (bean.getSoftCode().equalsIgnoreCase(records.getSoftCode())) {
                records.setStep(bean.getStep());
                records.setCurrent(bean.getCurrent());
                records.setIsDeal(bean.getIsDeal());
                records.setIsUpdate(bean.getIsUpdate());
            } else if (!TextUtils.isEmpty(records.getLink()) && records.getLinkSoftwareCode().equalsIgnoreCase(bean.getSoftCode())
                    && records.getIsDeal() == 1) {
                records.setStep(bean.getStep());
                records.setCurrent(bean.getCurrent());
                records.setIsDeal(bean.getIsDeal());
                records.setIsUpdate(bean.getIsUpdate());
            }
        }
    }

    private void downJudgment(Records bean) {
        LLog.w("bcf", "SoftListFragment--downJudgment--下载过期--softCode=" + bean.getSoftCode() + "--effectiveType=" + bean.getEffectiveType() + "--effectiveTime=" + VehicleUtils.getSoftIsOverdue(bean.getEffectiveTime()));
        if (bean.getEffectiveType() == 2 || DiagUtils.isGermanProduct()) {
            CommonHttpUtils.getTryCount(true, mLoadDialog, sn, downType, (code, data) -> {
                LLog.w("bcf", "SoftListFragment--downJudgment--下载过期--code=" + code + "--dataBean=" + GsonUtils.toJson(data));
                vehicleFragmentActivity.dataBean = (TryCountBean.DataBean) data;
                if (code == 0 && vehicleFragmentActivity.dataBean != null) {
                    SpannableString content = Utils.getSpannableString(vehicleFragmentActivity.dataBean);
                    tryCountShowDialog(content, 2);
                } else {
                    if (code != -4) {
                        PopUtils.downNoTryCountDialog(downType);
                    }
                }
            });
        } else {
            vehicleFragmentActivity.getNetList(true);
        }
    }

    /**
     * A forced update blocks diagnosis. Step 3 with isUpdate 2 and renewSoftPackageForceUpdate
     * exactly 1.0 needs a network connection and a passing download status check before the update
     * dialog opens. Every other row records a click event and goes to checkVehicleInfo.
     */
    private void diagnoseJudgment(int position, Records bean) {
        LLog.w("bcf", "SoftListFragment--diagnoseJudgment--step=" + bean.getStep() + "--isupdate=" + bean.getIsUpdate() + "--renewSoftPackageForceUpdate=" + bean.getRenewSoftPackageForceUpdate());
        if (bean.getStep() == 3 && bean.getIsUpdate() == 2 && bean.getRenewSoftPackageForceUpdate() == 1.0) {
            if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                return;
            }
            LLog.w("bcf", "SoftListFragment--diagnoseJudgment--强制更新--softCode=" + bean.getSoftCode() + "--softName=" + bean.getSoftName());
            SoftDownUtils.checkDownStatus(mContext, data -> {
            EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
            if (data == 0) {
                showUpdateDialog(bean, position);
            }
            });

        } else {
            DCApp.collectEvent(mContext, "Event_Clickmake", "Make", bean.getSoftName());
            checkVehicleInfo(position,bean);
        }
    }

    private void setEffectiveType(int position, Records bean) {
        if (VehicleUtils.getSoftIsOverdue(bean.getEffectiveTime())) {
            notifyDataSetChangedSafely(position, bean);
        }
    }

    //试用次数弹框
    private void tryCountShowDialog(SpannableString content, int overdueType) {
        PopUtils.tryCountShowDialog(content, downType, false, code -> {
            LLog.w("bcf", "SoftListFragment--tryCountShowDialog--过期--code=" + code + "--overdueType=" + overdueType);
            if (code == 0) {
                CommonHttpUtils.submitTrialOrder(mLoadDialog, sn, (code1, data) -> {
                    LLog.w("bcf", "SoftListFragment--tryCountShowDialog--试用--code1=" + code1);
                    if (code1 == 0) {
                        vehicleFragmentActivity.isOverdue = true;
                        vehicleFragmentActivity.overdueType = overdueType;
                        vehicleFragmentActivity.getNetList(true);
                    }
                });
            }
        });
    }

    private void noNetOverdueShowDialog(int position, Records bean) {
        LLog.w("bcf", "SoftListFragment--noNetOverdueShowDialog--弹框--mArea=" + mArea);
        PopUtils.noNetOverdueShowDialog(bean.getDownType(), code -> {
            if (code == 0) {
                checkVehicleInfo(position,bean);
            }
        });
    }

    /**
     * Asks before downloading a package the user tried to diagnose. The step is read again when
     * the user confirms, so a row that has moved on meanwhile is ignored. Step -1 adds the
     * download status check that step 4 skips, and both need a network connection.
     */
    private void diagAdapterStepFOne(int position, Records bean) {
        if (commonDialog != null && commonDialog.isShow()) {
            LLog.w("bcf", "SoftListFragment--diagAdapterStepFOne--重复弹框");
        } else {
            LLog.w("bcf", "SoftListFragment--diagAdapterStepFOne--弹框");
            commonDialog = new CommonDialog(mContext, code -> {
                // Cleared first so that any answer, including one that later returns early, allows
                // the next dialog.
                commonDialog = null;
                if (code == 0) {
                    switch (bean.getStep()) {
                        case -1:
                            if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                                TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                                return;
                            }
                            SoftDownUtils.checkDownStatus(mContext, data -> {
                            EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                            if (data == 0) {
                                adapterStepDown(bean, position);
                            }
                            });
                            break;
                        case 4:
                            if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                                TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                                return;
                            }
                            adapterStepDown(bean, position);
                            break;
                        default:
                            break;
                    }
                }
            }, StringUtils.getString(R.string.app_tip), StringUtils.getString(R.string.un_download_softpackage_tip, bean.getSoftName()), mContext.getString(R.string.app_cancel), mContext.getString(R.string.app_confirm));
            new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                    .dismissOnTouchOutside(false)
                    .asCustom(commonDialog).show();
        }
    }

    /**
     * Looks up the row's saved task and stops it through the manager. Without a manager nothing
     * happens and the row keeps its step.
     */
    private void adapterStepZero(Records bean) {
        LLog.w("bcf", "SoftListFragment--adapterStepZero--暂停下载--sotCode=" + bean.getSoftCode());
        SQLDownLoadInfo info = DBUtils.getSQLDownLoadInfo(bean, false);
        if (manager != null) {
            manager.stopTask(info);
        }
    }

    /**
     * isUpdate 1 downloads directly; any other value, including 2 for a newer version, asks first
     * with the update dialog.
     */
    private void adapterStepThree(Records bean, int position) {
        LLogNoWrite.w("bcf", "SoftListFragment--position=" + position + "--softCode=" + bean.getSoftCode() + "--等待中--isUpdate=" + bean.getIsUpdate());
        if (bean.getIsUpdate() == 1) {
            adapterStepDown(bean, position);
        } else {
            showUpdateDialog(bean, position);
        }
    }

    /**
     * Saves the current step in preStep so that a refusal, a failure or a batch stop can restore
     * it, then shows the row as queued (step 6). Rows with a link key go through their main
     * vehicle; others go straight to the space check with the mobile-data prompt.
     */
    private void adapterStepDown(Records bean, int position) {
        LLogNoWrite.w("bcf", "SoftListFragment--position=" + position + "--softCode=" + bean.getSoftCode() + "--等待中");
        bean.setPreStep(bean.getStep());
        bean.setStep(6);
        notifyDataSetChangedSafely(position, bean);
        if (TextUtils.isEmpty(bean.getLink())) {
            showMemoryDialog(bean);
        } else {
            downStepFOneOrFourByLink(bean, position);
        }
    }

    //连接车下载: 对应的主车存在时先处理主车的下载
    private void downStepFOneOrFourByLink(Records bean, int position) {
        //对应的主车存在
        if (NetSoftUtils.judgeLinkVehicleExist(bean, vehicleFragmentActivity.getLocalVehicles())) {
            // When judgeLinkVehicleExist holds, the main record is looked up in the host's full
            // list. If it is idle, it is queued and checked for space; if it is already at step 0,
            // 1 or 6, it only lends its step to the link row, which is redrawn when that step is
            // 6. If the main record is missing, the row rolls back with isDeal 0 and an error
            // toast. When judgeLinkVehicleExist fails, the link row downloads by itself.
            if (getActivity() != null) {
                List<Records> dataList = ((VehicleFragmentActivity) getActivity()).getmDiagnoseNetDatas();
                LLogNoWrite.w("bcf", "SoftListFragment--dataList=" + dataList.size());
                for (Records records : dataList) {
                    if (records.getSoftCode().equalsIgnoreCase(bean.getLinkSoftwareCode())) {
                        if (records.getStep() != 0 && records.getStep() != 1 && records.getStep() != 6) {
                            records.setStep(6);
                            showMemoryDialog(records);
                        } else {
                            //如果下载等待中，取消了,改变这边的值
                            bean.setStep(records.getStep());
                            if (records.getStep() == 6) {
                                LLogNoWrite.w("bcf", "---step--等待中");
                                notifyDataSetChangedSafely(position, bean);
                            }
                        }
                        return;
                    }
                }
                LLog.w("bcf", "SoftListFragment--downStepFOneOrFourByLink--该车型不存在3");
                bean.setIsDeal(0);
                bean.setStep(bean.getPreStep());
                notifyDataSetChangedSafely(position, bean);
                TToast.shortToast(mContext, R.string.data_error_reenter_page);
                UMEventUtils.setMakeEntryAbnormal(mContext, SoftCodeUtils.getVehicleName(bean.getSoftCode()));
            }
        } else {
            showMemoryDialog(bean);
        }
    }

    /**
     * Uses the first other-explanation entry with value type 3 as the message, or empty text when
     * there is none. Confirming saves preStep, shows step 6 and starts the space check; cancelling
     * leaves the row untouched.
     */
    private void showUpdateDialog(Records bean, int position) {
        String otherExplain = "";
        if (bean.getMaxVersionDetailResVO() != null && bean.getMaxVersionDetailResVO().getOtherExplain() != null) {
            for (FirmwareDetailBean.DataBean.OtherExplainBean optionalBooksResVO : bean.getMaxVersionDetailResVO().getOtherExplain()) {
                if (optionalBooksResVO.getValueType() == 3) {
                    otherExplain = optionalBooksResVO.getTextDescription();
                    break;
                }
            }
        }
        showDialog(getString(R.string.version_updating), otherExplain,
                getString(R.string.app_cancel), getString(R.string.update_now), code -> {
                    if (code == 0) {
                        bean.setPreStep(bean.getStep());
                        bean.setStep(6);
                        notifyDataSetChangedSafely(position, bean);
                        showMemoryDialog(bean);
                    }
                });
    }

    /**
     * 删除车型数据
     *
     * @param vehicleName 车型名字
     * @param list        数据
     */
    private void dealDelVehicleDataByVehicleName(String vehicleName, List<Records> list) {
        // Removes one installed vehicle everywhere: from the recents for sn and the download type,
        // from the MD5 records when the server list has a record of that name, from the stored
        // vehicle info, from disk (the folder holding its file) and from the host's in-memory map.
        // For example, original path /data/v/A/A.bin deletes /data/v/A. A path without a slash
        // makes substring throw; that is caught, and the map entry is still removed.
        LLog.w("bcf", "SoftListFragment--dealDelVehicleDataByVehicleName--删除过期的车型数据--00--vehicleName=" + vehicleName + "--ThreadName=" + Thread.currentThread().getName());
        if (vehicleFragmentActivity.getLocalVehicles().containsKey(vehicleName)) {
            LLog.w("bcf", "SoftListFragment--dealDelVehicleDataByVehicleName--删除过期的车型数据--11--vehicleName=" + vehicleName);
            VehicleInfoBean bean = vehicleFragmentActivity.getLocalVehicles().get(vehicleName);
            if (bean != null) {
                LLog.w("bcf", "SoftListFragment--dealDelVehicleDataByVehicleName--删除过期的车型数据--22--vehicleName=" + vehicleName);
                List<VehicleInfoBean> vehicleInfoBeanList = new ArrayList<>();
                vehicleInfoBeanList.add(bean);
                //删除常用列表中的数据
                RecentlyUtils.deleteRecentlyBeanByVehicleInfoBean(sn, vehicleInfoBeanList, downType);
                Records tempRecordsBean = NetSoftUtils.getRecordsByList(bean.getName(), list);
                if (tempRecordsBean != null) {
                    SoftFileMD5Utils.deleteSoftFileMD5Bean(tempRecordsBean);
                }
                VehicleUtils.deleteVehicleInfoBeanList(sn, vehicleInfoBeanList);
                try {
                    String directorPath = bean.getOriginalPath().substring(0, bean.getOriginalPath().lastIndexOf("/"));
                    com.dorritro.diag.topscan.utils.FileUtils.deleteDirWihtFile(new File(directorPath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                vehicleFragmentActivity.getLocalVehicles().remove(vehicleName);
                isVehicleDel = true;
            }
        }
    }

    /**
     * 自动下载\强制更新
     *
     * @param isForceUpdate 是否强制更新
     */
    public void autoVinDownVehicleSoft(Records bean, boolean isForceUpdate, boolean isTry) {
        // Entry point for the automatic download or forced update of one record, honoured only on
        // the All tab. The matching adapter row, found by soft code, becomes currentBean and is
        // scrolled to. Once the download status check passes, a forced update shows the update
        // dialog; otherwise the download starts. No matching row means nothing happens; isTry is
        // only logged.
        if (mArea.equals(AREA_ALL)) {
            LLog.w("bcf", "SoftListFragment--autoVinDownVehicleSoft--mArea=" + mArea + "--isForceUpdate=" + isForceUpdate + "--isTry=" + isTry + "--ThreadName=" + Thread.currentThread().getName());
            Records found = null;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                Records records = mAdapter.getData().get(i);
                if (bean.getSoftCode().equals(records.getSoftCode())) {
                    currentPosition = i;
                    currentBean = records;
                    found = records;
                    break;
                }
            }
            if (found != null) {
                LLog.w("bcf", "SoftListFragment--autoVinDownVehicleSoft--currentPosition=" + currentPosition + "--softCode=" + currentBean.getSoftCode() + "--softName=" + currentBean.getSoftName());
                recyclerView.smoothScrollToPosition(currentPosition);
                SoftDownUtils.checkDownStatus(mContext, data -> {
                EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                if (data == 0) {
                    if (isForceUpdate) {
                        showUpdateDialog(currentBean, currentPosition);
                    } else {
                        adapterStepDown(currentBean, currentPosition);
                    }
                }
                });
            }
        }
    }

    /**
     * The default path prompts before downloading over mobile data.
     */
    private void showMemoryDialog(Records bean) {
        showMemoryDialog(bean, true);
    }

    /**
     * Marks the record as being handled and, on a pool thread, skips the space check when a
     * temporary package already exists for this soft code, sn and max update version.
     */
    private void showMemoryDialog(Records bean, boolean isShow) {
        LLog.w("bcf", "SoftListFragment--showMemoryDialog--softCode=" + bean.getSoftCode() + "--isWifiShow=" + isShow);
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            bean.setIsDeal(1);
            if (DownUtils.isTemExists(bean.getSoftCode(), bean.getSn(), bean.getMaxUpdateVersion())) {
                mHandler.post(() -> downVehicleSoft(bean, isShow));
            } else {
                calcSoftMomeryTotalSize(bean, isShow);
            }
        });
    }

    /**
     * Computes the needed space on a pool thread. A link record uses its main record's download
     * language and, unless the main record is at step 2, adds the main's totals too. The download
     * goes ahead only when free external space is strictly larger: 1.2 GB needed with 1.0 GB free,
     * or an exact tie, opens the out-of-memory dialog instead. The decision runs on mHandler.
     */
    private void calcSoftMomeryTotalSize(Records bean, boolean isShow) {
        String downLanguage = SoftDownUtils.getDownLanguage(bean.getDownloadLanguage());
        LLog.w("bcf", "SoftListFragment--calcSoftMomeryTotalSize--1--downLanguage=" + downLanguage + "--isWifiShow=" + isShow + "--ThreadName=" + Thread.currentThread().getName());
        Records linkBean = null;
        if (!TextUtils.isEmpty(bean.getLinkSoftwareCode()) && getActivity() != null) {
            linkBean = NetSoftUtils.getTargetVehicleByLink(bean, vehicleFragmentActivity.getmDiagnoseNetDatas());
            if (linkBean != null) {
                downLanguage = SoftDownUtils.getDownLanguage(linkBean.getDownloadLanguage());
                LLog.w("bcf", "SoftListFragment--calcSoftMomeryTotalSize--2--downLanguage=" + downLanguage + "--step=" + linkBean.getStep());
            }
        }
        final Records finalLinkBean = linkBean;
        final String finalDownLanguage = downLanguage;
        DownUtils.getNeedMomeryTotalSize(vehicleFragmentActivity.getLocalVehicles(), bean, downLanguage, (needDownTotalSize, notEnoughSize) -> {
            LLog.d("bcf", "SoftListFragment--calcSoftMomeryTotalSize--当前车需要下载大小needDownTotalSize=" + needDownTotalSize + "--换算大小=" + Utils.convertFileSize(needDownTotalSize)
                    + "--notEnoughSize=" + notEnoughSize    + "--step=" + bean.getStep() + "--ThreadName=" + Thread.currentThread().getName());
            if (!TextUtils.isEmpty(bean.getLinkSoftwareCode()) && finalLinkBean != null && finalLinkBean.getStep() != 2) {
                VehicleDownSizeBean linkBeanTotal = DownUtils.getVehicleDownSize(vehicleFragmentActivity.getLocalVehicles(), finalLinkBean, finalDownLanguage);
                LLogNoWrite.w("bcf", "SoftListFragment--calcSoftMomeryTotalSize--主车需要下载大小needDownTotalSize=" + linkBeanTotal.getTotalSize() + "--换算大小=" + Utils.convertFileSize(linkBeanTotal.getTotalSize())
                        + "--主车notEnoughSize=" + linkBeanTotal.getNotEnoughSize()    + "--主车softCode=" + finalLinkBean.getSoftCode() + "--主车step=" + finalLinkBean.getStep() + "--ThreadName=" + Thread.currentThread().getName());
                needDownTotalSize += linkBeanTotal.getTotalSize();
                notEnoughSize += linkBeanTotal.getNotEnoughSize();
            }
            long availableExternalMemorySize = Utils.getAvailableExternalMemorySize();
            long finalNeedDownTotalSize = needDownTotalSize;
            final long finalNotEnoughSize = notEnoughSize;
            mHandler.post(() -> {
                boolean isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OUT_OF_MEMORY", false);
                LLog.d("bcf", "SoftListFragment--calcSoftMomeryTotalSize--最终需要下载大小needDownTotalSize=" + finalNeedDownTotalSize + "--换算大小=" + Utils.convertFileSize(finalNeedDownTotalSize)
                        + "--可用大小=" + availableExternalMemorySize + "--finalNotEnoughSize=" + finalNotEnoughSize + "--可用大小是否大于下载大小" + (availableExternalMemorySize > finalNeedDownTotalSize) + "--设置存储空间不足isSwitch=" + isSwitch);
                if (availableExternalMemorySize > finalNeedDownTotalSize) {
                    downVehicleSoft(bean, isShow);
                } else {
                    dealOutOfMemoryDialog(bean, finalNeedDownTotalSize, finalNotEnoughSize);
                }
            });
        });
    }

    /**
     * Shows the shortfall when DownUtils reported one, and the full download size otherwise; there
     * is no cancel button, and confirming rolls the record back.
     */
    private void dealOutOfMemoryDialog(Records bean, long needDownTotalSize, long notEnoughSize) {
        String fileSize = "";
        if (notEnoughSize > 0) {
            fileSize = Utils.convertFileSize(notEnoughSize);
        } else {
            fileSize = Utils.convertFileSize(needDownTotalSize);
        }
        LLog.w("bcf", "SoftListFragment--calcSoftMomeryTotalSize--内存不足--fileSize=" + fileSize);
        showDialog(StringUtils.getString(R.string.out_of_memory),
                StringUtils.getString(R.string.out_of_memory_content, fileSize),
                "", StringUtils.getString(R.string.app_confirm),
                code -> {
                    if (code == 0) {
                        dealTargetVehicle(bean);
                    }
                });
    }

    /**
     * Offline, the record rolls back with a toast. Online without Wi-Fi or Ethernet, isShow
     * decides whether the mobile-data dialog appears first; otherwise the download URL is
     * requested at once.
     */
    private void downVehicleSoft(Records bean, boolean isShow) {
        if (NetworkUtil.isConnected(mContext)) {
            boolean isSwitch = PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_MOBILE_DATA", false);
            LLog.w("bcf", "SoftListFragment--downVehicleSoft--开启手机卡下载isSwitch=" + isSwitch + "--softCode=" + bean.getSoftCode() + "--isWifiShow=" + isShow);
            if (!NetworkUtil.isWifiConnected(mContext) && !NetworkUtil.isEthernetConnected(mContext) && isShow) {
                showNoWifiDialog(bean);
            } else {
                getSoftUrl(bean);
            }
        } else {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            dealTargetVehicle(bean);
        }
    }

    /**
     * Estimates what is left to download: the package size, plus the main record's size for a link
     * record whose main is not at step 2, minus the files already on disk and the saved task's
     * downloaded size. For example, 500 MB total with 120 MB on disk and 80 MB saved leaves 300
     * MB; 400 MB on disk and 200 MB saved would go negative, so the full 500 MB is shown.
     */
    private void showNoWifiDialog(Records bean) {
        //得到软件包大小
        long totalDownSize = DownUtils.getSoftSize(bean);
        if (!TextUtils.isEmpty(bean.getLinkSoftwareCode())) {
            Records tagertBean = getTargetVehicleByLink(bean);
            if (tagertBean != null && tagertBean.getStep() != 2) {
                totalDownSize += DownUtils.getSoftSize(tagertBean);
            }
        }
        //本地已下载文件大小
        long fileSize = DownUtils.getDownFileSize(bean.getSoftCode(), bean.getSn());
        SQLDownLoadInfo downLoadInfo = DBUtils.getCurrentSQLDownLoadInfo(bean);
        long downloadSize = 0L;
        if (downLoadInfo != null) {
            downloadSize = downLoadInfo.getDownloadSize();
        }
        long needSize = totalDownSize - fileSize - downloadSize;
        if (needSize < 0) {
            LLog.w("bcf", "SoftListFragment--showNoWifiDialog--needSize少于0--");
            needSize = totalDownSize;
        }
        String showFileSize = Utils.convertFileSize(needSize);
        LLog.w("bcf", "SoftListFragment--showNoWifiDialog--非wifi--总的下载大小totalDownSize=" + totalDownSize + "--本地已下载downFileSize=" + fileSize +
                "--当前下载大小currentSize=" + downloadSize + "--最终需要needSize=" + needSize + "--转换fileSize=" + showFileSize);
        showDialog(StringUtils.getString(R.string.install_remind),
                StringUtils.getString(R.string.install_remind_content, showFileSize),
                StringUtils.getString(R.string.app_cancel),
                StringUtils.getString(R.string.diagnosis_scan_continue),
                code -> {
                    if (code == 0) {
                        getSoftUrl(bean);
                    } else {
                        dealTargetVehicle(bean);
                    }
                });
    }

    /**
     * Only one UpgradDialog is shown at a time. A second request while one is visible is answered
     * at once with code 0, which the callers here treat as confirmation.
     * SoftDownloadService.dialogList gets an entry while the dialog is open and is cleared when it
     * closes.
     */
    private void showDialog(String title, String content, String cancel, String ok, CallBackListener listener) {
        if (upgradDialog != null && upgradDialog.isShow()) {
            LLog.w("bcf", "SoftListFragment--showDialog--弹框已存在");
            if (listener != null) {
                listener.callBack(0);
            }
            return;
        }
        LLog.w("bcf", "SoftListFragment--showDialog--开始弹框");
        if (SoftDownloadService.dialogList != null) {
            SoftDownloadService.dialogList.add(1);
        }
        upgradDialog = new UpgradDialog(mContext, title, content, cancel, ok, code -> {
            upgradDialog = null;
            if (SoftDownloadService.dialogList != null) {
                SoftDownloadService.dialogList.clear();
            }
            if (listener != null) {
                listener.callBack(code);
            }
        });

        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .dismissOnTouchOutside(false)
                .asCustom(upgradDialog)
                .show();
    }

    /**
     * When SoftDownloadService is running, the request goes to it as GET_VEHICLE_SOFT_URL, and
     * this fragment rolls the record back if GET_VEHICLE_SOFT_URL_ERROR arrives. Otherwise a
     * restart is requested and the record rolls back at once, so the user has to retry.
     */
    private void getSoftUrl(Records records) {
        if (Utils.isServiceExisted(mContext, SoftDownloadService.class.getName())) {
            LLog.w("bcf", "SoftListFragment--获取下载地址getSoftUrl--服务存在");
            EventBus.getDefault().post(new EBConstants(EBConstants.GET_VEHICLE_SOFT_URL, records));
        } else {
            LLog.w("bcf", "SoftListFragment--获取下载地址getSoftUrl--服务挂了");
            EventBus.getDefault().post(new EBConstants(EBConstants.SEND_DOWN_SERVICE));
            dealTargetVehicle(records);
        }
    }

    /**
     * Undo for a download that will not start: restore preStep, clear isDeal so setLinkVehicle
     * handles the row again, and copy that state onto the matching and linked rows in the visible
     * list.
     */
    private void dealTargetVehicle(Records bean) {
        bean.setStep(bean.getPreStep());
        bean.setIsDeal(0);
        dealDataMessageEvent(bean, getCurrentList());
    }

    /**
     * Single-button notice, used when download type 2 has no connection state on the host.
     */
    private void setTdatsNoConnect() {
        final CommonDialog commonDialog = new CommonDialog(mContext, code -> { }, getString(R.string.t_darts_connect_tips), getString(R.string.app_confirm));
        new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .asCustom(commonDialog).show();
    }

    /**
     * Gate before diagnosis, in order. Bluetooth must be on; otherwise the permission or enable
     * flow starts and later resumes through currentBean. Download type 2 needs the host's
     * vciStateBean, and other types stop with a dialog event while Constants.isBootVci is set.
     * Finally, the local vehicle for the soft code's name must exist; without it the row drops to
     * step -1. Exceptions are printed and swallowed.
     */
    private void checkVehicleInfo(int position, Records bean) {
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (!bluetoothAdapter.isEnabled()) {
                openBluePermissions();
                return;
            }
            if (downType == 2) {
                if (getActivity() != null
                        && ((VehicleFragmentActivity) getActivity()).vciStateBean == null
                ) {
                    setTdatsNoConnect();
                    return;
                }
            } else if (Constants.isBootVci) {
                EventBus.getDefault().post(new EBConstants(EBConstants.VCI_BOOT_MODE_SHOE_DIALOG));
                return;
            }
            //点击车型的诊断按钮
            String softName = SoftCodeUtils.getVehicleName(bean.getSoftCode());
            LLogNoWrite.w("bcf", "SoftListFragment--checkVehicleInfo--softName=" + softName);
            final VehicleInfoBean vehicleInfoBean = VehicleUtils.getVehicleInfoBeanByName(softName, vehicleFragmentActivity.getLocalVehicles());
            if (vehicleInfoBean != null) {
                LLogNoWrite.w("bcf", "SoftListFragment--checkVehicleInfo--json=" + GsonUtils.toJson(vehicleInfoBean));
                startDiagnosePop(vehicleInfoBean, downType);
            } else {
                TToast.shortToast(ArtiApp.getContext(), R.string.no_download_car_type);
                bean.setStep(-1);
                notifyDataSetChangedSafely(position, bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Download type 2 starts at once; other types first ask about the connection. Code 0 starts
     * diagnosis, code 1 opens Bluetooth2Activity with type 0 and this download type, and any other
     * code does nothing.
     */
    private void startDiagnosePop(VehicleInfoBean vehicleInfoBean, int downType) {
        if (downType == 2) {
            startDiagnose(vehicleInfoBean);
        } else {
            PopUtils.blueConnect(mContext, downType, code -> {
                if (code == 0) {
                    startDiagnose(vehicleInfoBean);
                } else if (code == 1) {
                    Intent intent = new Intent(mContext, Bluetooth2Activity.class);
                    intent.putExtra("blue_tooth_type", 0);
                    intent.putExtra(DOWN_TYPE, downType);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 开始诊断
     *
     * @param bean 车型数据bean
     */
    private void startDiagnose(VehicleInfoBean bean) {
        // The loading dialog cannot be cancelled, and is dismissed on mHandler when
        // StartDiagnosePrepareUtil reports back, whatever the code.
        mLoadDialog.setCancelable(false);
        mLoadDialog.setCancelTouchOutside(false);
        mLoadDialog.show();
        StartDiagnosePrepareUtil.startCompleteDiagnose(mContext, bean, downType, maintain, vehicleFragmentActivity.getLocalVehicles(), code -> {
            mHandler.post(() -> {
                LLogNoWrite.w("bcf", "SoftListFragment--ThreadName=" + Thread.currentThread().getName());
                dialogDismiss();
            });
        });
    }

    /**
     * Picks the empty-state text and image. Offline shows a network message, or the no-cars text
     * on Common; online with a keyword shows the no-search-results text; the All tab without a
     * keyword shows the feedback link. vehicleType 1 selects one image set and other values the
     * other. On the All tab, the empty view stays hidden while otherView is visible, so the two
     * states do not overlap.
     */
    private void showNoDateView() {
        boolean isNet = false;
        int vehicleType = 1;
        if (getActivity() != null) {
            isNet = ((VehicleFragmentActivity) getActivity()).isNet();
            vehicleType = ((VehicleFragmentActivity) getActivity()).getVehicleType();
        }
        LLog.w("bcf", "SoftListFragment--showNoDateView--isNet=" + isNet + "--vehicleType=" + vehicleType +
                "--mArea=" + mArea + "--count=" + mAdapter.getItemCount() + "--otherView.getVisibility()--visible=" + (otherView.getVisibility() == View.VISIBLE));

        String contentStr = "";
        if (!NetworkUtil.isConnected(mContext)) {
            if (!mArea.equals(AREA_COMMON)) {
                contentStr = getString(R.string.network_is_abnormal_check_the_network);
            } else {
                contentStr = getString(R.string.no_cars);
            }
            iv_no_data.setImageResource(vehicleType == 1 ? R.mipmap.soft_no_data : R.mipmap.soft_moto_no_data);
            tv_no_data.setText(contentStr);
            tv_no_data_feedback.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(keyWord)) {
                if (mArea.equals(AREA_ALL)) {
                    iv_no_data.setImageResource(vehicleType == 1 ? R.mipmap.soft_feedback : R.mipmap.soft_moto_feedback);
                    contentStr = getString(R.string.soft_list_no_data);
                    tv_no_data.setText(contentStr);
                    tv_no_data_feedback.setVisibility(View.VISIBLE);
                } else {
                    iv_no_data.setImageResource(vehicleType == 1 ? R.mipmap.soft_no_data : R.mipmap.soft_moto_no_data);
                    contentStr = getString(R.string.no_cars);
                    tv_no_data.setText(contentStr);
                    tv_no_data_feedback.setVisibility(View.GONE);
                }
            } else {
                iv_no_data.setImageResource(vehicleType == 1 ? R.mipmap.soft_no_data : R.mipmap.soft_moto_no_data);
                contentStr = getString(R.string.all_search_no_data);
                tv_no_data.setText(contentStr);
                tv_no_data_feedback.setVisibility(View.GONE);
            }
        }
        if (mArea.equals(AREA_ALL)) {
            if (mAdapter.getItemCount() > 0) {
                constraint_no_data.setVisibility(View.GONE);
                showContentView();
            } else {
                if (otherView.getVisibility() != View.VISIBLE) {
                    constraint_no_data.setVisibility(View.VISIBLE);
                } else {
                    constraint_no_data.setVisibility(View.GONE);
                }
            }
        } else {
            constraint_no_data.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Closes both refresh indicators, then announces the row count for accessibility once the
     * adapter exists.
     */
    private void loadDataFinish() {
        LLogNoWrite.w("bcf", mArea + "---重置刷新消失---3");
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (mAdapter != null) {
            AccessibilityUtils.INSTANCE.announceSmartRefreshFinished(smartRefreshLayout, mAdapter.getItemCount());
        }
    }
}
