/*
 * Shows the software packages that can be downloaded, updated or run for the device serial in
 * tdarts_sn, and starts diagnosis from a package that is installed. initData reads the serial, and
 * loadAllVehicle turns the locally installed packages into list records on a worker thread.
 * handleResultMessage then merges them with stored data, shows them and starts a refresh, which
 * runs getNetList and replaces the list with the server's records. Row taps go through the step
 * switch in initListener. Downloads pass through showMemoryDialog and getSoftUrl, which post an
 * EventBus request, and progress returns through OnMessageEvent into dealDataMessageEvent.
 * mDiagnoseNetDatas and scanVehicleList are shared by the main thread, worker tasks and the
 * EventBus background thread.
 */
package com.dorritro.diag.topscan.tab.home;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.geek.thread.ThreadPriority;
import com.geek.thread.ThreadType;
import com.geek.thread.task.GeekRunnable;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.bluetooth.commons.helper.PermissionsRequester;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.SoftCodeUtils;
import com.dorritro.commons.util.TimeGMTUtils;
import com.dorritro.upgrademodel.utils.VersionUtils;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.module.bluetooth.Bluetooth2Activity;
import com.dorritro.diag.topscan.module.diagnose.vehicle.adapter.SoftListAdapter;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.service.SoftDownloadService;
import com.dorritro.diag.topscan.tab.bean.FirmwareDetailBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.download.DownLoadManager;
import com.dorritro.diag.topscan.tab.download.DownLoadService;
import com.dorritro.diag.topscan.tab.download.TaskInfo;
import com.dorritro.diag.topscan.utils.DateUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.FileUtils;
import com.dorritro.diag.topscan.utils.MotoUtils;
import com.dorritro.diag.topscan.utils.StartDiagnosePrepareUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;
import com.dorritro.diag.topscan.utils.NetSoftUtils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.UpgradDialog;
import com.dorritro.diagnose.module.bean.VciStateBean;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * <h1 class="central">T-Darts</h1>
 * T-Darts软件包列表
 *
 */
public class TDartsListActivity extends BaseActivity {
    private static final String TAG = "TDartsListActivity";
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;  //刷新布局
    @BindView(R.id.iv_vci_state)
    ImageView iv_vci_state;  //VCI连接状态
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;  //列表
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;  //空数据
    /**
     * Serial number that keys every database lookup, download-manager call and HTTP request on
     * this page. initData reads it from DBUtils.getTdartsSn, and event 1057 replaces it with the
     * current VCI serial when that serial differs.
     */
    private String tdarts_sn;
    private SoftListAdapter mAdapter = null;    //适配器
    private CommonDialog commonDialog;  //普通弹窗
    /**
     * Backs the adapter; mAdapter.setData receives this same list object, so later changes to its
     * records show once a row is notified. It is first filled with local records on a worker
     * thread, then reassigned in handleResultMessage, cleared and refilled by getNetList, and read
     * from the EventBus background thread in downVehicle.
     */
    private List<VehicleSoftBean.Records> mDiagnoseNetDatas = new ArrayList<>();
    /**
     * Passed to the adapter, to the database and download-manager lookups and to the buy event;
     * events 1006 and 1028 are ignored unless they carry this same value.
     */
    private int downType = 2;//下载类型  默认为TDarts软件包
    private static final int LOAD_ALL = 1;//加载数据
    /**
     * Installed packages keyed by the vehicle name that SoftCodeUtils.getVehicleName derives from
     * a soft code. loadLocalVehicle replaces the whole map, while deleteVehicleFile removes single
     * entries.
     */
    private HashMap<String, VehicleInfoBean> scanVehicleList = new HashMap<>();   //本地已下载车型
    /**
     * Set together with currentPosition in diagnoseListener, so that the permission callback and
     * the Bluetooth-enable result can resume checkVehicleInfo for the row the user tapped.
     */
    private VehicleSoftBean.Records currentBean;  //当前条目数据
    private boolean isDialogShow = false;   //对话框是否显示
    private PermissionsRequester mPermissionsRequester;  //权限申请
    private String maintain = "";   //维修
    private int currentPosition = -1;  //当前选中的条目
    /**
     * Non-null only while the latest state report with bluetooth value 2 says connected;
     * checkVehicleInfo refuses to start diagnosis while it is null.
     */
    private VciStateBean vciStateBean = null;
    /**
     * Kept so that showDialog can tell whether an upgrade dialog is already on screen and avoid
     * stacking a second one.
     */
    private UpgradDialog upgradDialog;
    private long mStartClickBtConnectTime;
    /**
     * True from the programmatic autoRefresh in loadAllVehicle until loadDataFinish runs. While it
     * is true, onRefresh skips getNetList, so the first spinner does not fetch from the server
     * before the local list is ready.
     */
    private boolean isAutoRefresh = false;
    /**
     * Registered in init through openBlueToothResult, before any launch, because an
     * activity-result launcher must be registered before the activity starts.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    /**
     * Taken from DownLoadService and may be null when that service is not running; event 1043
     * reads it again, and every use here checks it for null first.
     */
    private DownLoadManager manager;  //下载管理类

    /**
     * Android 12需要获取的权限
     */
    private List<String> getNeedPermissions() {
        // Below Android 12 the list is empty, because BLUETOOTH_CONNECT is a runtime permission
        // only from API 31 on.
        List<String> needPermissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//Android版本大于等于12
            needPermissions.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        return needPermissions;
    }

    /**
     * 设置权限请求回调
     */
    private void initialize() {
        mPermissionsRequester = new PermissionsRequester(this); //获取蓝牙连接权限
        // The callback receives the permissions still denied; an empty list means everything
        // requested was granted.
        mPermissionsRequester.setCallback(deniedPermissions -> {
            LLog.e("bcf--", deniedPermissions.size() + "");
            if (deniedPermissions.size() == 0) {
                // With permissions granted, an enabled adapter resumes the pending diagnosis at
                // once. A disabled one opens the system enable prompt, and the launcher callback
                // resumes the diagnosis after RESULT_OK.
                if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    if (currentBean != null && currentPosition != -1) {
                        checkVehicleInfo(currentPosition, currentBean);
                    }
                } else {
                    intentActivityResultLauncher.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                }
            } else {
                LLog.w("bcf", "TDartsListActivity--还有权限未打开=" + GsonUtils.toJson(deniedPermissions));
                // If any permission is still denied, a dialog is shown; choice 0 opens this app's
                // system details page so the user can grant the permission there.
                CommonDialog commonDialog = new CommonDialog(mContext, which -> {
                    if (which == 0) {  //去设置界面打开权限
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                        startActivity(intent);
                    }
                }, getString(R.string.blue_permission_open_setting, Utils.getAppName()), getString(R.string.app_cancel), getString(R.string.to_turn_on));
                new XPopup.Builder(mContext)
                        .navigationBarColor(R.color.transparent)
                        .asCustom(commonDialog)
                        .show();
            }
        });
    }


    private void openBlueToothResult() {
        // Only RESULT_OK resumes the tapped row; a refused or cancelled enable prompt leaves the
        // row untouched.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            LLog.w("bcf", "openBlueResult----" + result);
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (currentBean != null && currentPosition != -1) {
                    checkVehicleInfo(currentPosition, currentBean);
                }
            }
        });
    }

    private void openBluePermissions() {
        // On API 31 and up, the enable prompt itself needs BLUETOOTH_CONNECT, so when the adapter
        // is off and the permission is missing, the permission is requested first and its callback
        // then launches the prompt.
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            mPermissionsRequester.checkAndRequest(getNeedPermissions());
        } else {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                mPermissionsRequester.checkAndRequest(getNeedPermissions());
            } else {
                intentActivityResultLauncher.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            }
        }
    }

    @Override
    protected void handleResultMessage(Message message) {
        super.handleResultMessage(message);
        // Runs on the main thread after loadAllVehicle's worker posts LOAD_ALL. It merges the
        // local records, shows them and ends the spinner, which resets isAutoRefresh, so the
        // autoRefresh that follows really calls getNetList. Offline, the local list stays and only
        // the empty view is updated.
        if (message.what == LOAD_ALL) {
            mDiagnoseNetDatas = localDataConvertNetData();
            setAdapterListData();
            loadDataFinish();
            if (NetworkUtil.isConnected(mContext)) {
                smartRefreshLayout.autoRefresh();
            } else {
                showNoDateView();
            }
        }
    }

    @Override
    protected void init() {
        // initialize must run before any permission request so that the requester has its
        // callback, and openBlueToothResult registers the launcher that both Bluetooth paths use.
        setContentView(R.layout.activity_tdarts_list);
        initialize();
        openBlueToothResult();
        Utils.judgmentServiceIsStart(mContext);   //判断服务是否启动  没有就启动
    }


    /**
     * View初始化
     */
    @Override
    protected void initView() {
        super.initView();
        // Start point for the page-entry timing that loadAllVehicle reports.
        mStartClickBtConnectTime = SystemClock.elapsedRealtime();
        smartRefreshLayout.setEnableLoadMore(false);  //此页面不做加载更多,没有数据
        smartRefreshLayout.setHeaderHeight(100);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LLog.w("bcf", "触发刷新机制---" + isAutoRefresh);
                if (!isAutoRefresh) {//不是首次自动刷新时才请求网络
                    LLog.w("bcf", "触发刷新机制---请求网络数据");
                    getNetList();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets downType so that its rows match the download type used in every lookup
        // on this page.
        mAdapter = new SoftListAdapter(mContext, false, false, downType);
        recyclerView.setAdapter(mAdapter);
        // Must come after the adapter is created, because initListener sets the item click
        // listener on mAdapter.
        initListener();
    }

    /**
     * 标题栏初始化
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.top_view));
    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {
        super.initData();
        // The manager is read before loadAllVehicle so that setDownloadData can check the download
        // queue; it may still be null here.
        manager = DownLoadService.getDownLoadManager();
        tdarts_sn = DBUtils.getTdartsSn();
        loadAllVehicle();   //加载车型数据
    }

    //加载车型数据
    private void loadAllVehicle() {
        // Ending any running refresh first and only then setting isAutoRefresh to true makes the
        // autoRefresh below show the spinner without triggering a network fetch.
        loadDataFinish();   //先关闭加载
        isAutoRefresh = true;
        smartRefreshLayout.autoRefresh();   //再开启加载
        geekThreadManager.execute(new GeekRunnable(ThreadPriority.NORMAL) {
            @Override
            public void run() {
                loadLocalVehicle();
                LLog.w("bcf", "loadAllVehicle--本地车型数据=" + scanVehicleList.size());
                // Each installed package becomes a list record whose soft name and soft code are
                // both the installed name and whose max version is the installed version; the
                // merge step and the later server fetch fill in the rest.
                scanVehicleList.forEach((s, bean) -> {
                    VehicleSoftBean.Records record = new VehicleSoftBean.Records();
                    record.setSoftName(bean.getName());
                    record.setSoftCode(bean.getName());
                    record.setSn(tdarts_sn);  //设置序列号
                    record.setDownType(bean.getDownType());
                    record.setMaxVersion(bean.getVersion());
                    record.setDownloadLanguage(LanguageUtil.getCurrentLanguage());
                    mDiagnoseNetDatas.add(record);
                });
                // Elapsed time since initView; one event is recorded for the page entry.
                long diagnoseListTime = SystemClock.elapsedRealtime() - mStartClickBtConnectTime;
                DCApp.collectEvent(mContext, "Event_Enterdiagnostichome", "List Type", "T_Darts", diagnoseListTime);  //诊断首页列表类型
                // Orders rows alphabetically by soft name; Comparator.comparing needs non-null
                // names, since a null key throws NullPointerException.
                mDiagnoseNetDatas.sort(Comparator.comparing(VehicleSoftBean.Records::getSoftName));
                LLog.w("bcf", "本地数据--0-" + mDiagnoseNetDatas.size());
                // Hands control back to the main thread, where handleResultMessage builds the
                // visible list.
                mHandler.sendEmptyMessage(LOAD_ALL);
            }
        }, ThreadType.NORMAL_THREAD);
    }

    /***
     * 按钮点击事件
     */
    private void initListener() {
        mAdapter.setOnItemClickListener(new SoftListAdapter.OnItemClickListener() {
            @Override
            public void skipListener(int position, VehicleSoftBean.Records itemData) {
                // T-Darts packages have no version history screen; a tap on the version does nothing.
            }

            @Override
            public void downListener(int position, VehicleSoftBean.Records itemData) {
                LLogNoWrite.w("bcf", "TDartsListActivity--SoftListAdapter单击按钮事件-----step=" + itemData.getStep() + "--softCode=" + itemData.getSoftCode());
                // Purchase is checked before expiry, so a row that needs buying always shows the
                // buy dialog, even if it is also overdue.
                if (MotoUtils.isBuy(itemData)) {
                    adapterStepBuy();
                    return;
                }
                if (itemData.isOverdue()) {
                    adapterStepOverdue();
                    return;
                }
                // Steps without a case here, such as 1 or 5, make a tap do nothing.
                switch (itemData.getStep()) {
                    case -1:   //初始化
                        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                            return;
                        }
                        adapterStepFOne(position, itemData);
                        break;
                    // Step 0 pauses the running download on a worker thread; the row changes only
                    // when the download service reports back through event 1006.
                    case 0:   //开始
                        adapterStepZero(itemData);
                        break;
                    // Sets currentPosition only; currentBean keeps whatever diagnoseListener last
                    // stored.
                    case 2:   //下载完成
                        currentPosition = position;
                        diagnoseJudgment(position, itemData);
                        break;
                    case 3:  //更新
                        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                            return;
                        }
                        adapterStepThree(itemData, position);
                        break;
                    case 4:  //下载
                        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                            return;
                        }
                        adapterStepFour(position, itemData);
                        break;
                    // Step 6 removes the package from the waiting queue. With no manager, event
                    // 1032 is posted instead and the row is left as it is.
                    case 6:  //等待中
                        if (manager == null) {
                            com.dorritro.commons.util.LLog.w("bcf", "下载管理类为null，下载服务挂了");
                            EventBus.getDefault().post(new EBConstants(1032));
                            return;
                        }
                        manager.stopDownByTaskQueue(itemData.getSoftCode(), null);
                        break;
                }
            }

            //诊断
            @Override
            public void diagnoseListener(int position, VehicleSoftBean.Records itemData) {
                LLogNoWrite.w("bcf", "item事件-----step=" + itemData.getStep() + "--softCode=" + itemData.getSoftCode());
                if (MotoUtils.isBuy(itemData)) {
                    adapterStepBuy();
                    return;
                }
                // Stored before the switch so that a later permission grant or Bluetooth enable
                // can resume this same row.
                currentBean = itemData;
                currentPosition = position;
                // Steps 2 and 3 go through diagnoseJudgment, which may force an update. Steps -1
                // and 4 first ask the user to download, and any other step does nothing.
                switch (itemData.getStep()) {
                    case 2:
                    case 3:  //更新
                        diagnoseJudgment(position, itemData);
                        break;
                    case -1:  //初始化
                    case 4:  //下载中
                        diagAdapterStepFOne(position, itemData);
                        break;
                }
            }
        });
    }

    private void adapterStepBuy() {
        // Choice 0 deletes the overdue package files on a worker thread and posts event 1039 with
        // this page's download type. The dismiss callback clears the field so that later dialogs
        // do not try to dismiss one that is already gone.
        commonDialog = new CommonDialog(mContext, which -> {
            switch (which) {
                case 0://去购买
                    deleteVehicleFile();
                    EventBus.getDefault().post(new EBConstants(1039, downType));
                    break;
                case 1://取消
                    break;
            }
        }, getString(R.string.dialog_moto_buy_content), getString(R.string.app_cancel), getString(R.string.go_buy));
        new XPopup.Builder(mContext)
                .navigationBarColor(R.color.transparent)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        commonDialog = null;
                    }
                })
                .asCustom(commonDialog)
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVciState(VciStateBean vciStateBean) {
        // Reports with any other bluetooth value are ignored, so the icon and the stored state
        // stay as they were.
        if (vciStateBean.getBluetooth() == 2) {
            this.vciStateBean = vciStateBean;
            if (vciStateBean.isConnect()) {//连接中
                if (vciStateBean.getConnectType() == 1) {
                    iv_vci_state.setImageResource(R.mipmap.iv_darts_1);
                } else {
                    iv_vci_state.setImageResource(R.mipmap.iv_darts_2);
                }
            } else {
                // A disconnect clears the stored state, which blocks diagnosis in checkVehicleInfo
                // until a new connected report arrives.
                this.vciStateBean = null;
                iv_vci_state.setImageResource(R.mipmap.iv_darts_0);
            }
        }
    }

    /**
     * 本地数据和网络数据数据合并完成数据呈现
     */
    private List<VehicleSoftBean.Records> localDataConvertNetData() {
        // Output keeps the input order and size: when NetSoftUtils.assembleData returns null, the
        // original record is kept, so no row is lost in the merge.
        List<VehicleSoftBean.Records> convertRecords = new ArrayList<>();
        for (VehicleSoftBean.Records record : mDiagnoseNetDatas) {
            VehicleSoftBean.Records diagnoseNetDatas = NetSoftUtils.assembleData(tdarts_sn, record, downType);
            if (diagnoseNetDatas != null) {
                convertRecords.add(diagnoseNetDatas);
            } else {
                LLog.w("bcf", "转换未成功--" + record.getSoftName());
                convertRecords.add(record);
            }
        }
        return convertRecords;
    }


    /**
     * 加载本地车型数据(下载、扫描、分享保存的数据)
     */
    private void loadLocalVehicle() {
        // Replaces the map object rather than filling it; it is called from a worker thread here
        // and from the EventBus background thread for event 1028.
        scanVehicleList = LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(tdarts_sn, downType, "All");  //获取本地已下载的车型数据
        LLog.w("bcf", "loadLocalVehicle--本地车型数据--" + scanVehicleList.size() + "---Thread=" + Thread.currentThread().getName() + "--scanVehicleList=" + scanVehicleList.size());
    }

    //获取网络列表数据
    private void getNetList() {
        //无网络，返回错误
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            loadDataFinish();
            showNoDateView();
            return;
        }
        // The server query is filtered by one type value and asks for page 1 only, since load-more
        // is disabled on this page.
        List<Integer> types = new ArrayList<>();
        types.add(15);
        HttpUtils.getSoftPage(1, tdarts_sn, types, "", new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                VehicleSoftBean bean = JSONObject.parseObject(result, VehicleSoftBean.class);
                if (bean.getCode() == 2000) {   //请求网络数据成功
                    DCApp.collectEvent(TDartsListActivity.this, "Event_Enterdiagnostichome", "List Type", "T_Darts");  //诊断首页列表类型
                    // Clearing first makes the server response replace the list completely, so
                    // local-only records no longer appear after a successful fetch.
                    mDiagnoseNetDatas.clear();
                    if (bean.getData().getRecords() != null) {
                        for (VehicleSoftBean.Records record : bean.getData().getRecords()) {
                            // Every server record is tagged with download type 2, which matches
                            // downType. Only records with a maxUpdateVersionSoftId above zero are
                            // kept; one with 0 is dropped.
                            record.setDownType(2);
                            if (record.getMaxUpdateVersionSoftId() > 0) mDiagnoseNetDatas.add(record);
                        }
                    }
                    // Steps and expiry are resolved for the new records before the adapter
                    // receives them.
                    setAdapterListData();
                    //这个操作强制子线程,因为下面是耗时操作
                    final List<VehicleSoftBean.Records> saveDatas = new ArrayList<>(mDiagnoseNetDatas);
                    geekThreadManager.execute(new GeekRunnable(ThreadPriority.NORMAL) {
                        @Override
                        public void run() {
                            // Expiry data is written on a worker thread. It gets a copy of the
                            // list that the adapter now shows.
                            NetSoftUtils.saveVehicleSoftOverDueBean(tdarts_sn, saveDatas, downType);
                        }
                    }, ThreadType.NORMAL_THREAD);
                } else {
                    // Any response code other than 2000 is shown as a toast, using the string that
                    // StringUtils maps to that code.
                    ToastUtils.showShort(StringUtils.getResString(mContext, bean.getCode()));
                }
                // Both branches end the refresh and update the empty view, so the spinner stops
                // whatever the response code.
                loadDataFinish();
                showNoDateView();
            }

            @Override
            public void onFail(Exception ex) {
                loadDataFinish();
                showNoDateView();
                ex.printStackTrace();
            }

            @Override
            public void onFail(String errorString, String errorCode) {
                IResponseCallback.super.onFail(errorString, errorCode);
                try {
                    LLog.w("bcf", errorString + "--errorCode=" + errorCode);
                    // An empty error code maps to -500. A code that is not a number throws
                    // NumberFormatException, which is caught, so no toast appears.
                    ToastUtils.showShort(StringUtils.getResString(mContext, TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // The request handle is added to cancelableList.
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * 填充列表数据
     */
    private void setAdapterListData() {
        // Each record first gets its step from installed, downloading and queued state, then its
        // expiry flag, and only then is the list handed to the adapter.
        for (VehicleSoftBean.Records record : mDiagnoseNetDatas) {
            setDownloadData(record);  //如果已下载  直接显示更新
            setSoftEffectiveTime(record);  //检查该软件包的有效期
        }
        mAdapter.setData(mDiagnoseNetDatas, null);
    }


    /**
     * 设置软件包有效时间
     */
    private void setSoftEffectiveTime(VehicleSoftBean.Records record) {
        //本地正式环境为GMT+00，所以要根据本地获取GMT时区来转换时间格式 YYYY-MM-DD hh:mm:ss
        record.setEffectiveTimeStr(TimeGMTUtils.getGMTConvertTime(record.getEffectiveTime(), "yyyy-MM-dd HH:mm:ss"));
        String effectiveTime = "";
        // The server's expiry time is preferred; a blank one falls back to the value stored
        // locally for this serial and soft code.
        if (!TextUtils.isEmpty(record.getEffectiveTime())) {
            effectiveTime = record.getEffectiveTime();
        } else {//如果没有有效期，就从数据库查询
            effectiveTime = VehicleUtils.getEffectiveTimeBySoftCode(tdarts_sn, record, downType);
        }
        if (!TextUtils.isEmpty(effectiveTime)) {
            // Both times are parsed with the same pattern and the current time comes from the
            // GMT+0 server clock, so the two are comparable. An expiry one hour before server time
            // gives a negative difference; a blank expiry skips the check.
            long diffSeconds = DateUtils.getStringToDate(effectiveTime, "yyyy-MM-dd HH:mm:ss") - DateUtils.getStringToDate(TimeGMTUtils.getGMT00ServerTime(), "yyyy-MM-dd HH:mm:ss");
            if (diffSeconds < 0) {//有效期小于当前时间，说明过期了
                record.setOverdue(true);
                // An overdue record is flagged and its database entry and installed files are
                // removed at once.
                deleteDBByItemData(record);
            }
        }
    }

    /***
     * 软件包过期，删除本地数据
     * @param record 列表数据
     */
    private void deleteDBByItemData(VehicleSoftBean.Records record) {
        // The delete request is a one-element list that identifies the package by download type
        // and by the vehicle name derived from its soft code.
        ArrayList<VehicleInfoBean> vehicleInfoBeans = new ArrayList<>();
        VehicleInfoBean infoBean = new VehicleInfoBean();
        infoBean.setDownType(record.getDownType());
        infoBean.setName(SoftCodeUtils.getVehicleName(record.getSoftCode()));
        vehicleInfoBeans.add(infoBean);
        VehicleUtils.deleteVehicleInfoBeanList(tdarts_sn, vehicleInfoBeans);  //删除过期软件包
        String softName = SoftCodeUtils.getVehicleName(record.getSoftCode());
        if (scanVehicleList.containsKey(softName)) {
            VehicleInfoBean vehicleInfoBean = scanVehicleList.get(softName);
            if (vehicleInfoBean != null) {
                String path = vehicleInfoBean.getOriginalPath();
                // Removes the folder that holds the installed file: a path such as
                // /x/y/pkg/main.bin gives /x/y/pkg. originalPath must contain a slash for this
                // substring to work.
                String targetPath = path.substring(0, path.lastIndexOf("/"));
                LLogNoWrite.w("bcf", "过期删除车型路径：" + targetPath);
                FileUtils.deleteDirWihtFile(new File(targetPath));
            }
        }
    }

    /***
     * 比较发版时间
     * @param record 远程软件包数据
     * @param vehicleInfoBean 本地软件包数据
     */
    private void comparePublishTime(VehicleSoftBean.Records record, VehicleInfoBean vehicleInfoBean) {
        // Only logs the server and installed publish times; it changes no state.
        LLogNoWrite.w("bcf", LanguageUtil.getCurrentLanguage() + "--" + record.getSoftCode() + "--publishTime=" + record.getPublishTime() +
                "--vehicleInfoBean=" + vehicleInfoBean.getPublishTime());
    }


    /**
     * 设置下载状态:成功 初始化
     * 如果已下载  直接显示更新
     */
    private void setDownloadData(VehicleSoftBean.Records record) {
        // Only records still at step -1 are resolved here, and any other step is kept as it is.
        if (record.getStep() == -1) {//初始化
            VehicleInfoBean vehicleInfoBean = getVehicleInfoBeanBySoftCode(record);
            if (vehicleInfoBean != null) {  //存在已下载车型  其下载语言code设置进行更新处理
                LLog.w("bcf", "车型存在----下载语言=" + record.getDownloadLanguage());
                String maxVersion = record.getMaxUpdateVersion();
                String upgradeVersion = vehicleInfoBean.getVersion();
                if (!TextUtils.isEmpty(record.getDownloadLanguage())) {
                    String downLanguageCode = record.getDownloadLanguage();
                    // The first two characters of the download language, in upper case, are
                    // matched against installed language codes; for example, fr_FR gives FR. The
                    // language must be at least two characters long.
                    String targetLanguageCode = downLanguageCode.substring(0, 2).toUpperCase(Locale.ENGLISH);
                    boolean targetVehicleVersion = false;//是否有新版本
                    if (!TextUtils.isEmpty(maxVersion) && !TextUtils.isEmpty(upgradeVersion)) {
                        // A leading V is stripped from both versions before comparing, so V1.2 and
                        // V1.1 are compared as 1.2 and 1.1. Without both versions the flag stays
                        // false and the package is treated as current.
                        targetVehicleVersion = VersionUtils.compareVersions(maxVersion.replace("V", ""), upgradeVersion.replace("V", ""));
                    }
                    // If the installed package already has the target language, the same version
                    // becomes step 2 and returns at once, which skips the download-database and
                    // queue checks below; a newer version becomes step 3 with isUpdate 2.
                    if (vehicleInfoBean.getListLanguage().contains(targetLanguageCode)) {//存在列表:包含对应语言
                        if (!targetVehicleVersion) {   //相同版本
                            LLog.w("bcf", "同语言下同版本已安装");
                            record.setStep(2);
                            comparePublishTime(record, vehicleInfoBean);
                            return;
                        } else {
                            LLog.w("bcf", "同语言下不同版本升级");
                            record.setIsUpdate(2);
                            record.setStep(3);
                        }
                    } else {
                        // If the target language is not installed but English is, the row always
                        // becomes step 3: isUpdate 1 for the same version and 2 for a newer one.
                        if (vehicleInfoBean.getListLanguage().contains("EN")) {  //本地只有英文语言
                            record.setStep(3);
                            if (!targetVehicleVersion) {
                                LLog.w("bcf", "英文语言下同版本升级");
                                record.setIsUpdate(1);
                            } else {
                                LLog.w("bcf", "英文语言下不同版本升级");
                                record.setIsUpdate(2);
                            }
                        } else {
                            // With neither language installed, only a newer version requested in
                            // English becomes an update; otherwise the step stays -1.
                            if (targetVehicleVersion && targetLanguageCode.equals("EN")) {
                                LLog.w("bcf", "其他语言下不同版本升级");
                                record.setStep(3);
                                record.setIsUpdate(2);
                            }
                        }
                    }
                }
            }
            // These checks run last and so take priority: a task in the download database sets
            // step 4 with its progress, and a queued task then overrides that with step 6.
            setItemDataByTaskInfo(record, null);  //在下载数据库
            if (manager != null && manager.downWaitingExist(tdarts_sn, downType, record.getSoftCode())) {//队列中存在
                record.setStep(6);
            }
        }
    }

    /***
     * 在下载集合中查找并赋值状态
     * @param callBackListener 回调监听
     */
    private void setItemDataByTaskInfo(VehicleSoftBean.Records record, CallBackListener callBackListener) {
        // isInsert is reported as -1 when a download task exists and 0 otherwise; the callback is
        // optional, and the shown caller passes null.
        TaskInfo taskInfo = DBUtils.getTaskInfo(mContext, record, tdarts_sn);
        int isInsert = 0;
        if (taskInfo != null) {
            isInsert = -1;
            record.setStep(4);
            record.setCurrent(taskInfo.getProgress());
        }
        if (callBackListener != null) callBackListener.callBack(isInsert);
    }

    /***
     * 根据条目名称获取已下载数据
     * @param record 列表数据
     */
    private VehicleInfoBean getVehicleInfoBeanBySoftCode(VehicleSoftBean.Records record) {
        // Returns null both when the name is absent and when it maps to null.
        String softName = SoftCodeUtils.getVehicleName(record.getSoftCode());
        if (scanVehicleList.containsKey(softName)) {
            return scanVehicleList.get(softName);
        }
        return null;
    }

    //点击事件
    @OnClick({R.id.iv_back, R.id.iv_vci_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_vci_state:
                Intent bluetoothIntent = new Intent(mContext, Bluetooth2Activity.class);
                // The VCI icon opens the Bluetooth screen with blue_tooth_type set to 1.
                bluetoothIntent.putExtra("blue_tooth_type", 1);
                startActivity(bluetoothIntent);
                break;
        }
    }

    /**
     * 事件接收
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void OnMessageEvent(EBConstants event) {
        if (mAdapter == null)
            return;//防止Adapter未创建时收到意外事件
        // Runs on the EventBus background thread, so every UI change in these cases is posted to
        // the UI thread.
        switch (event.getWhat()) {
            case 1006:  //下载状态
                if (event.getDownType() == downType) {
                    downVehicle(event);  //处理界面
                }
                break;
            case 1043:
                manager = DownLoadService.getDownLoadManager();
                LLog.w("bcf", "下载服务管理类manager=" + manager);
                break;
            // Event 1028 carries a download type as its object. For this page's type it reloads
            // only the installed-package map; the visible list is not rebuilt.
            case 1028:
                //刷新本地车型
                if (event.getObject() != null) {
                    int downType = (int) event.getObject();
                    if (downType != this.downType)
                        return;//下载类型不一致则不处理
                    loadLocalVehicle();
                }
                break;
            case 1057:   //tdarts连接成功
                com.dorritro.commons.util.LLog.w("bcf", "获取了TartsSN列表");
                // Runs on the UI thread. An empty VCI serial closes the page, and an unchanged
                // serial does nothing. A new serial replaces tdarts_sn and triggers a refetch when
                // online; offline, the old rows stay.
                runOnUiThread(() -> {
                    String currentSN = DBUtils.getVciSn();
                    if (TextUtils.isEmpty(currentSN)) {
                        finish();
                        return;
                    }
                    if (tdarts_sn.equals(currentSN)) return;
                    tdarts_sn = currentSN;
                    if (NetworkUtil.isConnected(mContext)) {
                        getNetList();
                    }
                });
                break;
        }
    }

    /***
     * 处理下载
     */
    private synchronized void downVehicle(EBConstants eventBean) {
        // Synchronized so that progress events delivered at the same time update rows one after
        // another. The field is read once, so a list swap during the loop does not affect this
        // pass.
        List<VehicleSoftBean.Records> diagnoseNetDatas = this.mDiagnoseNetDatas;
        VehicleSoftBean.Records itemData = (VehicleSoftBean.Records) eventBean.getObject();
        // Only the listed download steps update rows; any other step value is ignored.
        switch (eventBean.getDownStep()) {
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
                dealDataMessageEvent(itemData, diagnoseNetDatas);
                break;
        }
    }

    /***
     * 画面处理事件回调
     * @param itemData 数据
     * @param data 集合
     */
    private void dealDataMessageEvent(VehicleSoftBean.Records itemData, List<VehicleSoftBean.Records> data) {
        LLogNoWrite.w("bcf", itemData.getSoftCode() + "---目标车dealDataMessageEvent----");
        // A row matches when its soft code equals the event's code, or when its link equals the
        // event's vehicle name, ignoring case. All matching rows get the new step, progress,
        // update and handling flags; for example, an event whose vehicle name is ABC also updates
        // a row linked to abc.
        for (int i = 0; i < data.size(); i++) {
            VehicleSoftBean.Records tdartsBean = data.get(i);
            if (tdartsBean.getSoftCode().equals(itemData.getSoftCode())) {
                tdartsBean.setStep(itemData.getStep());
                tdartsBean.setCurrent(itemData.getCurrent());
                tdartsBean.setIsUpdate(itemData.getIsUpdate());
                tdartsBean.setIsDeal(itemData.getIsDeal());
                adapterNotifyItemChanged(i, tdartsBean);
            } else if (!TextUtils.isEmpty(tdartsBean.getLink()) && SoftCodeUtils.getVehicleName(itemData.getSoftCode()).equalsIgnoreCase(tdartsBean.getLink())) {
                tdartsBean.setStep(itemData.getStep());
                tdartsBean.setCurrent(itemData.getCurrent());
                tdartsBean.setIsUpdate(itemData.getIsUpdate());
                tdartsBean.setIsDeal(itemData.getIsDeal());
                adapterNotifyItemChanged(i, tdartsBean);
            }
        }
    }

    //更新列表
    private void adapterNotifyItemChanged(int i, VehicleSoftBean.Records itemData) {
        // Posted to the UI thread because callers run on background threads; the record is passed
        // as the change payload for that row.
        runOnUiThread(() -> {
            mAdapter.notifyItemChanged(i, itemData);
        });
    }

    /***
     * 诊断判断
     * @param position 当前条目所在位置
     */
    private void diagnoseJudgment(int position, VehicleSoftBean.Records itemData) {
        // A step-3 row with isUpdate 2 and a force-update value of exactly 1.0 must download the
        // update before it can be diagnosed, so it goes to the download path instead.
        if (itemData.getStep() == 3 && itemData.getIsUpdate() == 2 && itemData.getRenewSoftPackageForceUpdate() == 1.0) {  //强制更新
            if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                return;
            }
            adapterStepFOne(position, itemData);
        } else {
            String effectiveTime = "";
            if (!TextUtils.isEmpty(itemData.getEffectiveTime())) {
                effectiveTime = itemData.getEffectiveTime();
            } else {//如果没有有效期，就从数据库查询
                effectiveTime = VehicleUtils.getEffectiveTimeBySoftCode(tdarts_sn, itemData, downType);
            }
            if (!TextUtils.isEmpty(effectiveTime)) {
                // Repeats the expiry test from setSoftEffectiveTime at tap time, so a package that
                // expired after the list loaded is caught before diagnosis starts.
                long diffSeconds = DateUtils.getStringToDate(effectiveTime, "yyyy-MM-dd HH:mm:ss") - DateUtils.getStringToDate(TimeGMTUtils.getGMT00ServerTime(), "yyyy-MM-dd HH:mm:ss");
                if (diffSeconds < 0) {//有效期小于当前时间，说明过期了
                    TToast.shortToast(ArtiApp.getContext(), R.string.softpackage_expire);
                    deleteDBByItemData(itemData);
                    itemData.setOverdue(true);
                    mAdapter.notifyItemChanged(position, itemData);
                } else {
                    checkVehicleInfo(position, itemData);
                }
            } else {
                // Rows without any expiry time are always allowed through to the diagnosis checks.
                checkVehicleInfo(position, itemData);

            }
        }
    }

    /***
     * 单击诊断2停止下载和开始下载
     */
    private void diagAdapterStepFOne(int position, VehicleSoftBean.Records itemData) {
        // Any earlier dialog is dismissed so that only one confirmation is open. The row's step is
        // read again when the user confirms, and steps other than -1 and 4 do nothing.
        if (commonDialog != null) {
            commonDialog.dismiss();
            commonDialog = null;
        }
        commonDialog = new CommonDialog(mContext, which -> {
            if (which == 0) {  //待下载---->车型列表,下载状态---下载中
                switch (itemData.getStep()) {
                    case -1:   //初始化
                        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                            return;
                        }
                        adapterStepFOne(position, itemData);
                        break;
                    case 4:  //下载中
                        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                            return;
                        }
                        adapterStepFour(position, itemData);
                        break;
                }
            }
        }, getString(R.string.un_download_softpackage_tip, itemData.getSoftName()), mContext.getString(R.string.app_cancel), mContext.getString(R.string.app_confirm));
        new XPopup.Builder(mContext)
                .navigationBarColor(R.color.transparent)
                .asCustom(commonDialog)
                .show();
    }

    /***
     * 下载开始--停止下载(暂停下载)
     * @param itemData 条目数据
     */
    private void adapterStepZero(VehicleSoftBean.Records itemData) {
        geekThreadManager.execute(new GeekRunnable(ThreadPriority.NORMAL) {
            @Override
            public void run() {
                // Linked rows look up their task ID by link instead of by soft code. With no ID
                // found or no manager, nothing is stopped, and no message is shown.
                if (TextUtils.isEmpty(itemData.getLink())) {//不是关联车型
                    String taskId = DBUtils.getTaskId(mContext, itemData, tdarts_sn);
                    if (!TextUtils.isEmpty(taskId)) {
                        LLog.w("bcf", "目标车任务id-1-" + taskId);
                        if (manager != null) {
                            manager.stopTask(taskId, itemData.getDownType(), tdarts_sn);
                        }
                    }
                } else {//关联车型
                    String taskId = DBUtils.getTaskIdByLink(mContext, itemData, tdarts_sn);
                    LLog.w("bcf--", "批量暂停--连接车---taskId=" + taskId);
                    if (!TextUtils.isEmpty(taskId)) {
                        if (manager != null) {
                            manager.stopTask(taskId, itemData.getDownType(), tdarts_sn);
                        }
                    }
                }
            }
        }, ThreadType.NORMAL_THREAD);
    }

    /***
     * 下载中--开始下载
     */
    private void adapterStepFour(int position, VehicleSoftBean.Records itemData) {
        LLogNoWrite.w("bcf", "position=" + position + "---softCode=" + itemData.getSoftCode() + "---等待中");
        // The current step is saved as preStep so that dealTargetVehicle can restore the row if
        // the download is refused or cannot start.
        itemData.setPreStep(itemData.getStep());
        itemData.setStep(6);
        mAdapter.notifyItemChanged(position, itemData);  //更新为等待
        showMemoryDialog(itemData);
    }

    /***
     * 待下载
     */
    private void adapterStepFOne(int position, VehicleSoftBean.Records itemData) {
        LLogNoWrite.w("bcf", "position=" + position + "---softCode=" + itemData.getSoftCode() + "---等待中");
        // Same path as adapterStepFour: the row shows waiting (step 6) right away, before the
        // storage and network checks in showMemoryDialog.
        itemData.setPreStep(itemData.getStep());
        itemData.setStep(6);
        mAdapter.notifyItemChanged(position, itemData);
        showMemoryDialog(itemData);
    }


    /***
     * 下载成功(可升级)
     * @param itemData 条目数据
     */
    private void adapterStepThree(VehicleSoftBean.Records itemData, int position) {
        LLogNoWrite.w("bcf", "position=" + position + "---softCode=" + itemData.getSoftCode() + "---等待中");
        // isUpdate 1 starts the download without asking. Any other value first shows the release
        // notes from the first explain entry whose valueType is 3, or an empty message if there is
        // none.
        if (itemData.getIsUpdate() == 1) {  //不用升级
            itemData.setPreStep(itemData.getStep());
            itemData.setStep(6);
            mAdapter.notifyItemChanged(position, itemData);
            showMemoryDialog(itemData);
        } else {  //升级
            String releaseNotes = "";
            if (itemData.getMaxVersionDetailResVO() != null && itemData.getMaxVersionDetailResVO().getOtherExplain() != null) {
                for (FirmwareDetailBean.DataBean.OtherExplainBean otherExplainBean : itemData.getMaxVersionDetailResVO().getOtherExplain()) {
                    if (otherExplainBean.getValueType() == 3) {
                        releaseNotes = otherExplainBean.getTextDescription();
                        break;
                    }
                }
            }
            showDialog(getString(R.string.version_updating), releaseNotes, getString(R.string.app_cancel), getString(R.string.update_now), which -> {
                // Only choice 0 starts the update; cancelling leaves the row at its current step.
                if (which == 0) {  //马上升级
                    itemData.setPreStep(itemData.getStep());
                    itemData.setStep(6);
                    mAdapter.notifyItemChanged(position, itemData);
                    showMemoryDialog(itemData);
                }
            });
        }
    }


    /***
     * 软件包过期处理
     */
    private void adapterStepOverdue() {
        if (commonDialog != null) {
            commonDialog.dismiss();
            commonDialog = null;
        }
        // Choice 0 starts the file deletion on a worker thread, closes this page and posts event
        // 1039 without a download type.
        commonDialog = new CommonDialog(mContext, which -> {
            if (which == 0) {  //去续期
                deleteVehicleFile();
                finish();
                EventBus.getDefault().post(new EBConstants(1039));  //发送通知去更换软件包
            }
        }, getString(R.string.software_is_out_of_date), getString(R.string.app_cancel), getString(R.string.go_to_renewal));
        new XPopup.Builder(mContext)
                .navigationBarColor(R.color.transparent)
                .asCustom(commonDialog)
                .show();
    }

    /***
     * 删除本地下载过期的所有车型
     */
    private void deleteVehicleFile() {
        geekThreadManager.execute(new GeekRunnable(ThreadPriority.NORMAL) {
            @Override
            public void run() {
                // Runs on a worker thread. For each overdue record that has an installed entry, it
                // deletes the folder holding the installed file and removes the entry from the
                // map.
                for (VehicleSoftBean.Records record : mDiagnoseNetDatas) {
                    if (record.isOverdue()) {
                        String softName = SoftCodeUtils.getVehicleName(record.getSoftCode());
                        if (scanVehicleList.containsKey(softName)) {
                            LLog.w("bcf", "删除过期的车型数据");
                            VehicleInfoBean vehicleInfoBean = scanVehicleList.get(softName);
                            if (vehicleInfoBean != null) {
                                String path = vehicleInfoBean.getOriginalPath();
                                String targetPath = path.substring(0, path.lastIndexOf("/"));
                                FileUtils.deleteDirWihtFile(new File(targetPath));
                                scanVehicleList.remove(softName);
                            }
                        }
                    }
                }
            }
        }, ThreadType.NORMAL_THREAD);
    }

    /**
     * 没连接T-Darts设备
     */
    private void setTdatsNoConnect() {
        // Single-button notice; its choice callback does nothing.
        CommonDialog commonDialog = new CommonDialog(mContext, which -> {
        }, getString(R.string.t_darts_connect_tips), getString(R.string.app_confirm));
        new XPopup.Builder(mContext)
                .navigationBarColor(R.color.transparent)
                .asCustom(commonDialog)
                .show();
    }

    /**
     * 检查查询的车型信息是否和目标车所要的一样
     */
    private void checkVehicleInfo(int position, VehicleSoftBean.Records itemData) {
        // Checks run in order: Bluetooth adapter on, then a connected VCI, then an installed
        // package. Any exception is printed and ends the tap with no other effect.
        try {
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {   //判断是否开启蓝牙了
                openBluePermissions();
                return;
            }
            if (vciStateBean == null) {
                setTdatsNoConnect();
                return;
            }
            //获取软件包名称
            String softName = SoftCodeUtils.getVehicleName(itemData.getSoftCode());
            LLog.w("bcf", "softName--" + softName);
            // The installed package is looked up by the vehicle name derived from the soft code;
            // if none is found, the row is reset to step -1 so that it offers a download again.
            VehicleInfoBean bean = VehicleUtils.getVehicleInfoBeanByName(softName, scanVehicleList);   //从缓存保存路径中查找
            //判断是否启动该诊断车系
            if (bean != null) {
                LLog.w("bcf", GsonUtils.toJson(bean));
                startDiagnose(bean);
            } else {
                ToastUtils.showShort(R.string.no_download_car_type);
                itemData.setStep(-1);
                mAdapter.notifyItemChanged(position, itemData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动诊断界面
     */
    private void startDiagnose(VehicleInfoBean vehicleInfoBean) {
        //清除旧的诊断SystemIndexBean
        DiagnoseUtil.getInstance().clearSystemIndexBean();
        //设置车系
        PreUtil.getInstance(mContext).put("VEHICLES_NAME", vehicleInfoBean.getName());
        // The loading dialog stays up until the start callback runs; that callback is posted to
        // mHandler so the dismissal happens on the handler's thread whatever code it reports.
        mLoadDialog.setMessage(R.string.tip_loading);
        mLoadDialog.show();
        StartDiagnosePrepareUtil.startCompleteDiagnose(mContext, vehicleInfoBean, downType, maintain, scanVehicleList, code -> mHandler.post(() -> {
            LLogNoWrite.w("bcf", "TDartsListActivity--ThreadName=" + Thread.currentThread().getName());
            dialogDismiss();
        }));
    }

    private void showMemoryDialog(VehicleSoftBean.Records itemData) {
        // isDeal 1 marks the row as being handled. Both package sizes are in megabytes and are
        // converted to bytes: 50 and 120 give 170 × 1,048,576 = 178,257,920 bytes, compared
        // against free external storage.
        itemData.setIsDeal(1);
        double memoryData = itemData.getRenewSoftPackageNotUnZipSize() * 1024.0 * 1024.0 + itemData.getRenewSoftPackageUnZipSize() * 1024.0 * 1024.0;
        LLog.w("bcf", "renewSoftPackageNotUnZipSize=" + itemData.getRenewSoftPackageNotUnZipSize());
        LLog.w("bcf", "renewSoftPackageUnZipSize=" + itemData.getRenewSoftPackageUnZipSize());
        long availableExternalMemorySize = Utils.getAvailableExternalMemorySize();  //单位是字节
        LLog.w("bcf", "可用大小=availableExternalMemorySize=" + availableExternalMemorySize);
        if (availableExternalMemorySize > memoryData) {
            // On a connection that is neither Wi-Fi nor Ethernet, the user must confirm the
            // download size, shown with an M suffix. Wi-Fi or Ethernet downloads start without
            // asking.
            if (NetworkUtil.isConnected(mContext)) {  //非WiFi和以太网时提示用户消耗流量
                if (!NetworkUtil.isWifiConnected(mContext) && !NetworkUtil.isEthernetConnected(mContext)) {
                    showDialog(getString(R.string.install_remind), getString(R.string.install_remind_content, itemData.getRenewSoftPackageNotUnZipSize() + "M"), getString(R.string.app_cancel), getString(R.string.continue_to_download), which -> {
                        if (which == 0) {  //继续下载
                            getSoftUrl(itemData);
                        }
                    });
                } else {
                    getSoftUrl(itemData);
                }
            } else {
                // Offline, the row is rolled back to the step saved in preStep.
                TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                dealTargetVehicle(itemData);
            }
        } else {
            // With too little space, a single-button dialog shows the needed size, and confirming
            // rolls the row back.
            showDialog(getString(R.string.out_of_memory), getString(R.string.out_of_memory_content, Utils.formatFileSize(mContext, Double.valueOf(memoryData).longValue())), "", getString(R.string.app_confirm), which -> {
                if (which == 0) {//OK
                    dealTargetVehicle(itemData);
                }
            });
        }
    }


    private void dealTargetVehicle(VehicleSoftBean.Records itemData) {
        // Restores the step saved in preStep, clears the handling and update flags, and pushes the
        // record through dealDataMessageEvent, so every row sharing its code or link is refreshed
        // on the UI thread.
        itemData.setStep(itemData.getPreStep());
        itemData.setIsDeal(0);
        itemData.setIsUpdate(0);
        dealDataMessageEvent(itemData, mDiagnoseNetDatas);
    }

    /**
     * 显示升级/安装等提示弹窗
     *
     * @param leftStr      左侧按钮文本
     * @param rightStr     右侧按钮文本
     * @param callBackListener 回调监听
     */
    private void showDialog(String title, String message, String leftStr, String rightStr, CallBackListener callBackListener) {
        // If an upgrade dialog is already showing, no new one is built and the callback gets 0 at
        // once; the callers on this page treat 0 as confirm, so that request goes ahead without a
        // second prompt.
        if (upgradDialog == null || !upgradDialog.isShow()) {//弹窗已显示则不再显示,避免叠加
            upgradDialog = new UpgradDialog(mContext, title, message, leftStr, rightStr, callBackListener1 -> {
                if (callBackListener != null) {
                    callBackListener.callBack(callBackListener1);
                }
            });
            // Tapping outside does not close it, so the user must press one of its buttons.
            new XPopup.Builder(mContext)
                    .navigationBarColor(R.color.transparent)
                    .dismissOnTouchOutside(false)
                    .asCustom(upgradDialog)
                    .show();
        } else {
            if (callBackListener != null)
                callBackListener.callBack(0);
        }
    }

    /***
     * 去下载并设置属性
     */
    private void getSoftUrl(VehicleSoftBean.Records itemData) {
        // The download request goes to SoftDownloadService through event 1046 only when that
        // service is running. Otherwise event 1032 is posted and the row is rolled back.
        if (Utils.isServiceExisted(mContext, SoftDownloadService.class.getName())) {
            LLog.w("bcf", TAG + "--获取下载地址getSoftUrl--服务存在");
            EventBus.getDefault().post(new EBConstants(1046, itemData));
        } else {
            LLog.w("bcf", TAG + "--获取下载地址getSoftUrl--服务挂了");
            EventBus.getDefault().post(new EBConstants(1032));
            dealTargetVehicle(itemData);
        }
    }

    /**
     * 显示空数据页面
     */
    private void showNoDateView() {
        // The empty view shows the network-error icon and text when offline and the no-data ones
        // when online, and is visible only when the adapter holds no rows.
        if (mContext == null) return;
        Drawable drawable = ContextCompat.getDrawable(mContext, !NetworkUtil.isConnected(mContext) ? R.mipmap.net_error : R.mipmap.no_data);
        if (drawable != null) {
            // setCompoundDrawables draws nothing unless the drawable's bounds are set, so they are
            // set to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_no_data.setCompoundDrawables(null, drawable, null, null);
        }
        tv_no_data.setText(getString(NetworkUtil.isConnected(mContext) ? R.string.home_no_data_tips : R.string.network_is_abnormal_check_the_network));
        tv_no_data.setVisibility(mAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void loadDataFinish() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Resetting the flag here makes later pulls and the refresh started by handleResultMessage
        // fetch from the network.
        isAutoRefresh = false;
        LLog.w("bcf", "刷新完成---loadDataFinish---3");
    }
}
