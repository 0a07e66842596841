/*
 * Runs the home tab: an ad banner, a horizontal diagnosis carousel and a maintenance row, switched
 * between car mode (1) and motorcycle mode (2). HomeViewModel carries the data and the mode. The
 * fragment watches its LiveData streams and rebuilds the two lists in place. Starting a diagnosis
 * item goes through a Bluetooth chain first: permission request, then an enable request, then a
 * delayed start. EventBus events for login, logout, network, VCI change and store or home refresh
 * re-read the serial and model id, reload banners and rebuild the lists. onCreate must register
 * the permission callback and the result launcher before any openBlue call can use them.
 */
package com.dorritro.diag.topscan.tab;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.bluetooth.commons.helper.PermissionsRequester;
import com.dorritro.commons.util.DealSPUtils;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseTopScanFragment;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.adapter.AdBannerAdapter;
import com.dorritro.diag.topscan.tab.adapter.MaintenanceAdapter;
import com.dorritro.diag.topscan.tab.bean.AdviceBannerBean;
import com.dorritro.diag.topscan.tab.bean.FunctionBean;
import com.dorritro.diag.topscan.tab.bean.HomeVPBean;
import com.dorritro.diag.topscan.tab.bean.HomeVPNewBean;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.home.FreeSoftListActivity;
import com.dorritro.diag.topscan.tab.home.XctDiagnosisAdapter;
import com.dorritro.diag.topscan.tab.me.ModelQueryActivity;
import com.dorritro.diag.topscan.tab.vm.HomeViewModel;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.MotoUtils;
import com.dorritro.diag.topscan.utils.ShopUtils;
import com.dorritro.diag.topscan.utils.StartDiagnosePrepareUtil;
import com.dorritro.diag.topscan.utils.UMConstants;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.dialog.DiaglogBean;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.NeuterHIndicator;
import com.dorritro.diag.topscan.widget.PermissionDialogUtils;
import com.dorritro.diag.topscan.widget.StartSnapHelper;
import com.dorritro.lms.sdk.LMS;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the two adapter click listeners and HomeViewModel.IHomeViewModel. The view model
 * calls back into showDialog, dismissDialog, openBlue and startCompleteDiagnose.
 */
public class NeuterHomeFragment extends BaseTopScanFragment implements XctDiagnosisAdapter.OnItemClickListener, MaintenanceAdapter.OnItemClickListener, HomeViewModel.IHomeViewModel {
    private static final String TAG = "NeuterHomeFragment";

    @BindView(R.id.rv_maintenance_list)
    RecyclerView rvMaintenance;
    @BindView(R.id.rv_diagnosis_list)
    RecyclerView rvDiagnosis;
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.hIndicator)
    NeuterHIndicator hIndicator;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.linear_hIndicator)
    LinearLayout linear_hIndicator;
    @BindView(R.id.ll_maintain)
    LinearLayout mLlMaintain;
    @BindView(R.id.iv_diag_logo)
    ImageView iv_diag_logo;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Read in initView and refreshed by EventBus events. sn keys the saved car/motor selection and
     * the view model's map of serials that have already seen the free-soft dialog.
     */
    String sn,modelId;
    /**
     * Created in initView. The click handlers and OnMessageEvent check it for null because clicks
     * and events can arrive before the view exists.
     */
    public HomeViewModel homeViewModel;

    private MaintenanceAdapter maintenanceAdapter;
    private XctDiagnosisAdapter diagnosisAdapter;

    /**
     * Loaded only while logged in and set to null on logout. Both list builders receive it, so it
     * decides which diagnosis and maintenance items appear.
     */
    private VciBean.DataBean.RecordsBean recordsBean;
    //用户登录后车型标识
    //1乘用車/2摩托車
    private int vehicleType = 1;
    /**
     * Non-null while a free-soft dialog exists. The dismiss callback resets it so the next
     * showDialogLD emission can build a fresh one.
     */
    private CommonDialog commonDialog;
    private PermissionsRequester mPermissionsRequester;
    /**
     * Registered in onCreate through openBlueToothResult. It carries the result of the system
     * request to turn Bluetooth on.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;

    /**
     * The diagnosis item waiting for Bluetooth, set by openBlue. The delayed starts read it when
     * they run, not when they are posted, so a newer openBlue within the 500 ms replaces what
     * starts.
     */
    private HomeVPBean homeVPBean;
    /**
     * Owned by diagnosisAdapter. It is cleared and refilled in place, then the adapter is
     * notified; assigning a new list object would leave the adapter showing the old one.
     */
    private List<HomeVPNewBean> homeVPBeanList = new ArrayList<>();
    /**
     * Shared with maintenanceAdapter and refreshed in place, for the same reason as
     * homeVPBeanList.
     */
    private List<FunctionBean> maintenanceList = new ArrayList<>();

    /**
     * 获取需要请求的权限列表
     */
    private List<String> getNeedPermissions() {
        // On API 31 and above the list holds BLUETOOTH_CONNECT; below 31 it is empty.
        List<String> list = new ArrayList<>();
        // 低于 Android 12 则不添加
        if (Build.VERSION.SDK_INT >= 31) {
            list.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        return list;
    }

    /*
     权限请求回调
     */
    private void initialize() {
        // The callback receives the refused permissions. If none were refused and the adapter is
        // on, it posts the pending item's start after 500 ms. If the adapter is off, it launches
        // the enable request, which ends in openBlueToothResult. Any refusal sends the user to
        // system settings with an explanatory message.
        mPermissionsRequester = new PermissionsRequester(this);
        mPermissionsRequester.setCallback(refusedPermissions -> {
            LLog.e("bcf", "NeuterHomeFragment--refusedPermissions=" + refusedPermissions.size());
            // 全部允许
            if (refusedPermissions.isEmpty()) {
                if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    try {
                        //延时启动诊断
                        mHandler.postDelayed(() -> {
                            if (homeVPBean != null) {
                                homeViewModel.startItemDiagnosis(mContext, homeVPBean);
                            }
                        }, 500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //请求打开蓝牙
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    intentActivityResultLauncher.launch(enableBtIntent);
                }
            } else {
                Utils.goSystemSetting(mContext, StringUtils.getString(R.string.blue_permission_open_setting, Utils.getAppName()));
            }
        });
    }

    private void openBlueToothResult() {
        // registerForActivityResult has to run while the fragment is being created, which is why
        // onCreate calls this. Only RESULT_OK starts the pending item; a refused or cancelled
        // enable request does nothing.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            LLog.w("bcf", "NeuterHomeFragment--openBlueResult--打开蓝牙=" + result);
            if (result.getResultCode() == Activity.RESULT_OK) {
                try {
                    //延时启动诊断
                    mHandler.postDelayed(() -> {
                        if (homeVPBean != null) {
                            homeViewModel.startItemDiagnosis(mContext, homeVPBean);
                        }
                    }, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 蓝牙权限处理（含未打开提示）
     */
    private void openBluePermissions() {
        // Three paths. First, adapter off and, on API 31+, BLUETOOTH_CONNECT missing: a custom
        // dialog comes before the system request. Second, adapter off with the permission present
        // (or below API 31): the enable request is launched directly. Third, adapter on: the
        // permission check runs, and its callback starts the item. Example on API 33 with
        // Bluetooth off and no grant: dialog, agree, request, grant, callback sees adapter off,
        // enable request, RESULT_OK, then startItemDiagnosis 500 ms later.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            if (Build.VERSION.SDK_INT >= 31 && !(ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)) {
                // 先显示自定义弹窗
                PermissionDialogUtils.INSTANCE.showPermissionCheckDialog(getContext(), StringUtils.getString(R.string.permission_request_blue_app, "TopScan"), () -> {
                    // 用户同意 → 请求权限
                    mPermissionsRequester.checkAndRequest(getNeedPermissions());
                    return null;
                }, () -> {
                    Utils.goSystemSetting(mContext, StringUtils.getString(R.string.blue_permission_open_setting, Utils.getAppName()));
                    return null;
                });
            } else {
                //蓝牙未打开，请求打开
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                intentActivityResultLauncher.launch(enableBtIntent);
            }
        } else {
            // 先判断权限
            mPermissionsRequester.checkAndRequest(getNeedPermissions());
        }

    }

    /**
     * The requester only learns the grant results through this forward, so its callback in
     * initialize depends on it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionsRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The bundle stays empty; nothing in this class reads arguments.
     */
    public static NeuterHomeFragment newInstance() {
        NeuterHomeFragment homeFragment = new NeuterHomeFragment();
        Bundle bundle = new Bundle();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }
    /**
     * Starts equal to vehicleType's default, so a first carMotorSwitch emission of 1 posts no
     * event and makes no announcement. CHANGE_VCI sets it to -1 so the next emission always counts
     * as a change.
     */
    private int oldVehicleType = 1;// 上一次的车型，用于判断是否变化
    /**
     * Called to do initialization when creator is created
     *
     * @param savedInstanceState we could get our state here
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // EventBus is registered before any view exists; OnMessageEvent returns early until
        // homeViewModel is set. initialize and openBlueToothResult run here so
        // mPermissionsRequester and the launcher exist before openBlue can be called.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initialize();
        openBlueToothResult();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before view binding, hence the top_view check. When visible in motorcycle
        // mode with MainActivity.isRequestData set, it asks the view model to show the free-soft
        // dialog; duplicate prevention happens in the showDialogLD observer.
        super.setUserVisibleHint(isVisibleToUser);
        LLog.w("bcf", "NeuterHomeFragment--setUserVisibleHint---111");
        if (isVisibleToUser && top_view != null) {
            LLog.w("bcf", "NeuterHomeFragment--setUserVisibleHint---2222");

            updateStatusBarView(top_view, false, R.color.transparent);
            if(getActivity()!=null){
                LLog.w("bcf", "NeuterHomeFragment--onResume--isRequestData=" + ((MainActivity) getActivity()).isRequestData+"---vehicleType="+ vehicleType);

                if (vehicleType==2&&((MainActivity) getActivity()).isRequestData) {
                    homeViewModel.showDiaglogDownFreeSoft(((MainActivity) getActivity()));
                }
            }
        }
    }

    /**
     * 初始化标题栏
     */
    @Override
    protected void initTitle() {
        // Fits top_view to the status bar; setUserVisibleHint repeats this with a transparent
        // color each time the tab becomes visible.
        super.initTitle();
        updateStatusBarView(top_view, false);
    }

    @Override
    public View init(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the fragment machinery adds the view to the container itself.
        return inflater.inflate(R.layout.neuter_fragment_home, container, false);
    }

    /**
     * init the view
     */
    @Override
    protected void initView() {
        super.initView();
        // The view model is created first because getBanners and showDiagnoseUI use it. sn is read
        // before showDiagnoseUI because the saved mode is keyed by it. recordsBean is loaded
        // before initDiagnosis and initMaintenance because both list builders take it.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        homeViewModel.setLoadDialog(this);

        sn = DBUtils.getVciSn();
        modelId = DiagUtils.getCurrentModelId();
        homeViewModel.getBanners(sn, modelId);
        LLog.w("bcf", "NeuterHomeFragment--sn=" + sn);

        showDiagnoseUI();

        //允许父容器拦截触摸事件
        banner.getParent().requestDisallowInterceptTouchEvent(false);
        // Each touch on the scroll view lets rvDiagnosis's parent intercept again. Returning false
        // leaves the event to the scroll view's own handling.
        scrollView.setOnTouchListener((v, event) -> {
            rvDiagnosis.getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        });

        if (LMS.getInstance().isLogin()) {
            recordsBean = DiagUtils.getRecordsBean();
        }
        //诊断初始化
        initDiagnosis();
        //保养初始化
        initMaintenance();
        //初始化可访问性
        setupAccessibility();
    }

    private void showDiagnoseUI() {
        // Reads the selection saved for the current serial, falling back to car mode (1) when
        // nothing is stored.
        vehicleType = DealSPUtils.getHomeSelectedCarOrMotor(sn, 1);
        LLog.w("bcf", "NeuterHomeFragment---vehicleType=" + vehicleType);

        homeViewModel.setSelectType(vehicleType);
    }

    /**
     * init the diagnose introduce
     */
    private void initDiagnosis() {
        // Sets a horizontal layout with PagerSnapHelper so a fling settles on one card. hIndicator
        // follows the carousel's scroll position, and the list is built for the current
        // vehicleType and recordsBean.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDiagnosis.setLayoutManager(layoutManager);
        rvDiagnosis.setHasFixedSize(true);
        SnapHelper mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(rvDiagnosis);
        homeVPBeanList.clear();
        homeVPBeanList.addAll(DiagnoseUtil.getHomeVPListBeanNew(mContext, recordsBean, vehicleType));
        LLog.w("bcf", "NeuterHomeFragment---homeVPBeanList=" + homeVPBeanList.size() + "----vehicleType=" + vehicleType);
        diagnosisAdapter = new XctDiagnosisAdapter(homeVPBeanList, this);
        rvDiagnosis.setAdapter(diagnosisAdapter);

        hIndicator.bindRecyclerView(rvDiagnosis);
    }
    /**
     * 保养点击事件
     */
    @Override
    public void onItemClickListener(FunctionBean homeFunctionListBean) {
        // Guards against a click before initView has created the view model.
        if (homeViewModel == null) {
            return;
        }
        homeViewModel.startMaintainanceActivity(mContext, homeFunctionListBean);
    }
    /**
     * 诊断点击事件
     */
    @Override
    public void onDiagnosisItemClickListener(HomeVPBean homeVPBean) {
        if (homeViewModel == null) {
            return;
        }
        LLog.w("bcf", "onDiagnosisItemClickListener--" + GsonUtils.toJson(homeVPBean));

        homeViewModel.startItemDiagnosis(mContext, homeVPBean);
    }
    /**
     * init the maintenance introduce
     */
    private void initMaintenance() {
        // Overriding canScrollHorizontally to false keeps the maintenance row from being dragged
        // sideways, even though it is laid out horizontally with a StartSnapHelper attached.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rvMaintenance.setLayoutManager(layoutManager);
        rvMaintenance.setHasFixedSize(true);
        SnapHelper mSnapMaintenanceHelper = new StartSnapHelper();
        mSnapMaintenanceHelper.attachToRecyclerView(rvMaintenance);
        //maintenance introduce init
        maintenanceList.clear();
        maintenanceList.addAll(getFunctionBeanList());

        maintenanceAdapter = new MaintenanceAdapter(maintenanceList, this);
        rvMaintenance.setAdapter(maintenanceAdapter);
    }
    private List<FunctionBean> getFunctionBeanList() {
        // DiagUtils.getFunctionBeanList fills result from the full function list, taking
        // recordsBean into account. A fresh list is returned each call and copied into
        // maintenanceList by the callers.
        List<FunctionBean> result = new ArrayList<>();
        List<FunctionBean> functionBeans = DiagUtils.getFunctionBeans(mContext);
        DiagUtils.getFunctionBeanList(result, functionBeans, recordsBean);
        return result;
    }
    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Registers the three LiveData observers with the fragment as lifecycle owner. It uses
        // homeViewModel, so it has to run after initView.
        LLog.w("bcf","NeuterHomeFragment--lazyLoad--");
        //广告数据
        homeViewModel.adviceBannerBeanList.observe(this, adviceBannerBeans -> {
            // A null or empty banner list hides the banner and skips setting up the adapter.
            if (adviceBannerBeans == null || adviceBannerBeans.size() == 0) {
                banner.setVisibility(View.GONE);
                return;
            }
            banner.setVisibility(View.VISIBLE);
            AdBannerAdapter myBannerAdapter = new AdBannerAdapter(adviceBannerBeans);
            // Auto-loops every 3000 ms. The lifecycle observer ties playback to this fragment, and
            // the indicator dots are 8 dp wide with 8 dp gaps.
            banner.setAdapter(myBannerAdapter)
                    .isAutoLoop(true)
                    .setLoopTime(3000)
                    .addBannerLifecycleObserver(this)
                    .setIndicator(new CircleIndicator(mContext))
                    .setIndicatorSelectedWidth(SizeUtils.dp2px(8))
                    .setIndicatorSpace(SizeUtils.dp2px(8))
                    .setIndicatorNormalWidth(SizeUtils.dp2px(8))
                    .setIndicatorNormalColorRes(R.color.indicator_normal_color)
                    .setIndicatorSelectedColorRes(R.color.color_theme)
                    .setOnBannerListener((data, position) -> {
                        // A banner with extParam opens the shop detail screen using its fields.
                        // Otherwise a viewType 1 banner opens ModelQueryActivity, but only for a
                        // logged-out user; a logged-in user's tap does nothing.
                        AdviceBannerBean.DataBean.BannerBean bannerBean = (AdviceBannerBean.DataBean.BannerBean) data;
                        if (null != bannerBean && null != bannerBean.extParam) {
                            ShopUtils.getInstance().skipSoftDetailActivity(mContext,
                                    bannerBean.extParam.productId, bannerBean.extParam.discProductId, bannerBean.extParam.softType,
                                    bannerBean.extParam.sn, false, false,
                                    null, bannerBean.extParam.jumpType, bannerBean.extParam.msgLogNum,
                                    bannerBean.extParam.h5Url, bannerBean.extParam.dataId, bannerBean.extParam.skuId, null);
                        } else if (bannerBean.viewType == 1) {
                            if (!LMS.getInstance().isLogin()) {
                                Intent intent = new Intent(getContext(), ModelQueryActivity.class);
                                getContext().startActivity(intent);
                            }
                        }
                    });
        });
        //监听首页车摩切换
        homeViewModel.carMotorSwitch.observe(this, type -> {
            // Runs on every mode emission. Only when the mode differs from oldVehicleType does it
            // post SELECT_STORE_FRAGMENT and announce the change. Example: old 1, new 2 gives
            // carType 4 and oldVehicleType becomes 2; switching back to 1 posts 0. Mode 1 shows
            // the maintenance block, indicator and car logo; mode 2 hides the first two and shows
            // the motorcycle logo; other values change no visibility. The diagnosis list is
            // rebuilt every time.
            this.vehicleType = type;
            LLog.w("bcf", "NeuterHomeFragment--carMotorSwitch---vehicleType=" + type);
            if(vehicleType != oldVehicleType){
                oldVehicleType = vehicleType;
                //通知蓝牙页面当前车型
                 int carType = vehicleType == 2? 4:0;
                 EventBus.getDefault().post(new EBConstants(EBConstants.SELECT_STORE_FRAGMENT, carType));
                // 切换车型后立即通知用户
                announceVehicleTypeChange(vehicleType);
            }

            if (type == 1) {
                mLlMaintain.setVisibility(View.VISIBLE);
                linear_hIndicator.setVisibility(View.VISIBLE);
                iv_diag_logo.setImageResource(R.mipmap.home_diag_car);
            } else if (type == 2) {
                mLlMaintain.setVisibility(View.GONE);
                linear_hIndicator.setVisibility(View.GONE);
                iv_diag_logo.setImageResource(R.mipmap.home_diag_moto);
            }
            //刷新诊断列表
            setDiagnoseRecylerViewData();
        });
        //摩托车免费软件选择弹窗
        homeViewModel.showDialogLD.observe(this, isShow -> {
            // Skips when this serial is already marked in the view model's map, or when a dialog
            // is showing. The message takes the first two entries from MotoUtils.getCurrentOrPlan.
            // Button 0 logs an event and opens FreeSoftListActivity with referrer HomeTips; any
            // other button only logs. Outside touches don't close it, and the popup is destroyed
            // on dismiss.
            if (isShow) {
                if (Boolean.TRUE.equals(homeViewModel.hashMap.get(sn))) {
                    LLog.w("bcf", "NeuterHomeFragment--showDiaglogDownFreeSoft--今日已弹框--isRequestData--sn=" + sn);
                    return;
                }
                if (commonDialog != null && commonDialog.isShow()) {
                    LLog.w("bcf", "NeuterHomeFragment--showDiaglogDownFreeSoft--正在弹框--isRequestData--sn=" + sn);
                    return;
                }
                String[] currentOrPlan = MotoUtils.getCurrentOrPlan();
                String moto_select_messages = StringUtils.getString(R.string.dialog_moto_seletect_free_soft_content,currentOrPlan[0],currentOrPlan[1]);
                commonDialog = new CommonDialog(mContext, (which) -> {
                    // which表示点击的按钮
                    if (which == 0) {
                        DCApp.collectEvent(mContext, "Event_Cus_ClickMotoHomeSelectMake");

                        Intent intentFreeSoft = new Intent(mContext, FreeSoftListActivity.class);
                        intentFreeSoft.putExtra("FreeReferrer", "HomeTips");
                        startActivity(intentFreeSoft);
                    }else {
                        DCApp.collectEvent(mContext, "Event_Cus_ClickMotoHomeLater");
                    }
                }, getString(R.string.app_tip), moto_select_messages, getString(R.string.dialog_moto_free_soft_left), getString(R.string.dialog_moto_free_soft_right));
                new XPopup.Builder(mContext)
                        .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true)
                        // 设置弹窗交互监听
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                //记录该sn已弹框
                                homeViewModel.hashMap.put(sn, true);
                                commonDialog = null;
                            }
                        })
                        .asCustom(commonDialog)
                        .show();
            }
        });

    }

    /**
     * click
     * @param view view
     */
    @OnClick({R.id.linear_diagnosis_bg, R.id.tv_maintain_more})
    public void onClick(View view) {
        // The diagnosis background logs the click with the user id and starts diagnosis. "More"
        // opens the maintenance list at index 0 for the current mode.
        int id = view.getId();
        switch (id) {
            case R.id.linear_diagnosis_bg:
                DCApp.collectEvent(mContext, "Event_Clickdiagnostics", "DorritroID", UMConstants.getDorritroId());
                homeViewModel.startDiagnosis(mContext);
                break;
            case R.id.tv_maintain_more:
                homeViewModel.startMaintenanceList(mContext, 0, "Event_Clickmaintenance",vehicleType);
                break;
        }
    }

    @Override
    public void showDialog(String dec, boolean useCancel) {
        LLog.w("bcf", "NeuterHomeFragment--弹框show");
        mLoadDialog.setCancelable(useCancel);
        mLoadDialog.setCancelTouchOutside(useCancel);
        mLoadDialog.show();
    }

    @Override
    public void dismissDialog() {
        dialogDismiss();
    }

    @Override
    public void openBlue(HomeVPBean homeVPBean) {
        // The item is stored before the permission flow starts because the callbacks start it
        // later, asynchronously.
        this.homeVPBean = homeVPBean;
        openBluePermissions();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants event) {
        if (homeViewModel == null) {
            return;
        }
        switch (event.getWhat()) {
            // Login and regained network only re-read sn and modelId and reload banners; the lists
            // are not rebuilt here.
            case EBConstants.LOGIN_IN:
            case EBConstants.NETWORK_CHANGE_HAVE_NET:
                LLog.w("bcf", "NeuterHomeFragment--登录刷新数据");

                sn = DBUtils.getVciSn();
                modelId = DiagUtils.getCurrentModelId();
                homeViewModel.getBanners(sn, modelId);
                break;
            case EBConstants.LOGIN_OUT:
                LLog.w("bcf", "NeuterHomeFragment--退出登录vehicleType=" + vehicleType);
                // recordsBean is cleared first so both rebuilt lists and the banners (fetched with
                // an empty serial) reflect the logged-out state.
                recordsBean = null;
                setMaintenanceRecylerViewData();
                setDiagnoseRecylerViewData();
                //退出登录后获取公共广告数据
                homeViewModel.getBanners("", modelId);
                break;
            case EBConstants.CHANGE_VCI:
            case EBConstants.STORE_REFRESH:
            case EBConstants.HOME_REFRESH_PRO:
                // Only CHANGE_VCI resets oldVehicleType and reloads sn, modelId and banners. The
                // two refresh events only reload sn when it is empty. All three then run showPro,
                // which may change the mode through the view model, and rebuild both lists.
                if (event.getWhat() == EBConstants.CHANGE_VCI) {
                    oldVehicleType = -1;
                }
                LLog.w("bcf", "NeuterHomeFragment--OnMessageEvent---what=" + event.getWhat()+ "vehicleType=" + vehicleType + "--sn=" + sn);
                //vci改变重置车摩切换数据
                if (event.getWhat() == EBConstants.CHANGE_VCI){
                    LLog.w("bcf", "NeuterHomeFragmentOnMessageEvent-------切换VCI");
                    sn = DBUtils.getVciSn();
                    modelId = DiagUtils.getCurrentModelId();
                    homeViewModel.getBanners(sn, modelId);
                }
                if (TextUtils.isEmpty(sn)) {
                    sn = DBUtils.getVciSn();
                }
                showPro();
                setMaintenanceRecylerViewData();
                setDiagnoseRecylerViewData();
                break;
            case EBConstants.MOTO_SELECT_FREE_BRAND_DIALOG:
                if(getActivity()==null){
                    return;
                }
                LLog.w("bcf", "NeuterHomeFragment--MOTO_SELECT_FREE_BRAND--isRequestData=" + ((MainActivity) getActivity()).isRequestData+"---vehicleType="+ vehicleType);

                // Same condition as in setUserVisibleHint: motorcycle mode and
                // MainActivity.isRequestData.
                if (vehicleType==2&&((MainActivity) getActivity()).isRequestData) {
                    homeViewModel.showDiaglogDownFreeSoft(((MainActivity) getActivity()));
                }
                break;
            default:
        }
    }

    /**
     * 更新保养数据
     */
    private void setMaintenanceRecylerViewData() {
        // Rebuilding in place keeps maintenanceAdapter bound to the same list;
        // notifyDataSetChanged redraws the whole row.
        maintenanceList.clear();
        maintenanceList.addAll(getFunctionBeanList());
        maintenanceAdapter.notifyDataSetChanged();
    }

    /**
     * 更新软件数据
     */
    private void setDiagnoseRecylerViewData() {
        // Announces position 0 because a full rebuild is treated as starting at the first card.
        // With 5 items the string gets 1 and 5.
        LLog.w("bcf", "NeuterHomeFragment--setDiagnoseRecylerViewData---vehicleType=" + vehicleType);
        homeVPBeanList.clear();
        homeVPBeanList.addAll(DiagnoseUtil.getHomeVPListBeanNew(mContext, recordsBean, vehicleType));
        diagnosisAdapter.notifyDataSetChanged();
        announceDiagnosisPosition(0, homeVPBeanList.size());
    }

    /**
     * 显示VCI车摩切换
     */
    private void showPro() {
        // While logged in, recordsBean is reloaded and defaultValue starts at -1. By operator
        // precedence the first branch applies when bit 4 of softTypeTotal is clear, or when bits 1
        // and 2 are both clear. Example: 5 (bits 1 and 4) takes the else branch; 3 takes the
        // first, which only logs. The else branch may show the home guide and reads the saved mode
        // with -1 as fallback. The two listed model ids force mode 2; everything else gets mode 1.
        // Logged out falls back to showDiagnoseUI.
        if (LMS.getInstance().isLogin()) {
            recordsBean = DiagUtils.getRecordsBean();
            LLog.w("bcf", "NeuterHomeFragment--showPro--getRecordsBean==recordsBean=" + GsonUtils.toJson(recordsBean));
            int defaultValue = -1;
            if (recordsBean != null) {
                //判断包的类型来隐藏车摩切换
                if ((recordsBean.getSoftTypeTotal() & 1) < 1 && (recordsBean.getSoftTypeTotal() & 2) < 1 || (recordsBean.getSoftTypeTotal() & 4) < 1) {
                    LLog.w("bcf", "NeuterHomeFragment--隐藏---tv_home_car_motor_switch--softTypeTotal=" + recordsBean.getSoftTypeTotal());
                } else {
                    LLog.w("bcf", "NeuterHomeFragment--显示tv_home_car_motor_switch--softTypeTotal=" + recordsBean.getSoftTypeTotal());
                    // The guide shows only when MainActivity's current tab index is 0 and the
                    // guide_home preference is false. The guide list is cleared first so exactly
                    // one value-1 entry is queued.
                    if (getActivity() != null && ((MainActivity) getActivity()).currentIndex == 0) {
                        boolean isGuide = PreUtil.getInstance(mContext).get("guide_home", false);
                        LLog.w("bcf", "NeuterHomeFragment--弹框引导--有引导---isGuide=" + isGuide);

                        if (!isGuide) {
                            ((MainActivity) getActivity()).dialogManager.getListGuide().clear();
                            DiaglogBean bean = new DiaglogBean();
                            bean.setValue(1);
                            ((MainActivity) getActivity()).dialogManager.getListGuide().add(bean);
                            ((MainActivity) getActivity()).dialogManager.showDialog();
                        }
                    }
                    defaultValue = DealSPUtils.getHomeSelectedCarOrMotor(sn, -1);
                    LLog.w("bcf", "NeuterHomeFragment--showPro--defaultValue=" + defaultValue);
                }
                    //适配摩托车类别
                    int latestProductModelId = recordsBean.getLatestProductModelId();
                    // Checked after either softTypeTotal branch. It returns early so the mode-1
                    // call below doesn't override mode 2.
                    if (latestProductModelId == 1577 || latestProductModelId == 1767) {
                        homeViewModel.setSelectType(mContext, 2, defaultValue);
                        return;
                    }

            }
            homeViewModel.setSelectType(mContext, 1, defaultValue);
        } else {
            showDiagnoseUI();
        }
    }

    @Override
    public void startCompleteDiagnose(VehicleInfoBean vehicleInfoBean, int diagnoseSpeed, String language, CallBackListener callBackListener) {
        // Passes an empty map as the extra parameters and hands the rest straight to
        // StartDiagnosePrepareUtil with this fragment's context.
        StartDiagnosePrepareUtil.startCompleteDiagnose(mContext, vehicleInfoBean, diagnoseSpeed, language, new HashMap<>(), callBackListener);
    }

    /**
     * 设置可访问性
     */
    private void setupAccessibility() {
        // 设置指示器的可访问性描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                hIndicator,
                getString(R.string.accessibility_indicator)
        );



        // 设置诊断列表的可访问性
        AccessibilityUtils.INSTANCE.setScrollableAccessibility(
                rvDiagnosis,
                getString(R.string.accessibility_diagnosis_list)
        );

        // 设置保养列表的可访问性
        AccessibilityUtils.INSTANCE.setScrollableAccessibility(
                rvMaintenance,
                getString(R.string.tab_home_maintainance)
        );
    }

    /**
     * 宣布车型切换
     */
    private void announceVehicleTypeChange(int type) {
        // Does nothing unless accessibility is enabled. Type 1 is spoken as car; any other value
        // is spoken as motorcycle.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) {
            return;
        }

        String vehicleTypeName = getString(type == 1 ? R.string.mall_car : R.string.mall_motor);
        String message = getString(R.string.accessibility_vehicle_type_changed, vehicleTypeName);
        AccessibilityUtils.INSTANCE.announceForAccessibility(iv_diag_logo, message);
    }

    /**
     * 宣布诊断列表位置
     */
    private void announceDiagnosisPosition(int position, int total) {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) {
            return;
        }

        // Converts the zero-based position to one-based for the spoken text.
        String message = getString(R.string.accessibility_diagnosis_position, position + 1, total);
        AccessibilityUtils.INSTANCE.announceForAccessibility(rvDiagnosis, message);
    }
    @Override
    public void onDestroy() {
        // Unregistering matches the registration in onCreate. Pending HTTP calls are cancelled so
        // their results don't reach a destroyed fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (homeViewModel != null) {
            homeViewModel.cancelHttp();
        }
    }

}
