/*
 * Runs the home tab: it binds views, obtains a HomeViewModel, and shows a paged list of diagnosis
 * entries, a fixed row of maintenance functions, two maintenance-information shortcuts and an
 * advert banner. The selected vehicle type (1 car, 2 motorcycle) is the central shared state: it
 * is read from stored preferences per VCI serial, handed to the view model, and comes back through
 * the carMotorSwitch LiveData, which rebuilds the lists. EventBus messages for login, logout, VCI
 * change and refresh re-read the serial, model id and account records. Diagnosis needing Bluetooth
 * goes through openBlue, which secures the connect permission and an enabled adapter before the
 * stored item is started.
 */
package com.dorritro.diag.topscan.tab;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.dialog.DiaglogBean;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.HIndicator;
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
 * Serves as the click listener for both adapters and as the view model's callback target, which it
 * registers through setLoadDialog; the overrides below cover the loading dialog, the Bluetooth
 * request and starting a full diagnosis.
 */
public class HomeFragment extends BaseTopScanFragment implements XctDiagnosisAdapter.OnItemClickListener,
        MaintenanceAdapter.OnItemClickListener, HomeViewModel.IHomeViewModel {
    private static final String TAG = "HomeFragment";
    @BindView(R.id.iv_pro)
    ImageView iv_pro;
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.tv_home_car_motor_switch)
    TextView tv_home_car_motor_switch;

    @BindView(R.id.rv_diagnosis_list)
    RecyclerView rvDiagnosis;
    @BindView(R.id.hIndicator)
    HIndicator hIndicator;
    @BindView(R.id.indicator_left)
    ImageView indicatorLeft;
    @BindView(R.id.indicator_right)
    ImageView indicatorRight;
    private XctDiagnosisAdapter diagnosisAdapter;
    /**
     * Shared with diagnosisAdapter by reference, so it is always cleared and refilled in place
     * rather than replaced; its size also decides whether the arrow indicators show.
     */
    private List<HomeVPNewBean> homeVPBeanList = new ArrayList<>();

    @BindView(R.id.rv_maintenance_list)
    RecyclerView rvMaintenance;
    private MaintenanceAdapter maintenanceAdapter;
    /**
     * Shared with maintenanceAdapter by reference; refreshes clear and refill it, then notify the
     * adapter.
     */
    private List<FunctionBean> maintenanceList = new ArrayList<>();

    @BindView(R.id.tv_maintenance_data_more)
    TextView tv_maintenance_data_more;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;

    @BindView(R.id.tv_maintain_more)
    TextView tv_maintain_more;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.banner)
    Banner banner;
    /**
     * Null until initView runs, so the event handler and the item click handlers return early
     * while it is null.
     */
    public HomeViewModel homeViewModel;

    /**
     * The free-software prompt while it is open, otherwise null; the popup's dismiss callback
     * resets it, and the showDialogLD observer checks it so a second prompt is not stacked on an
     * open one.
     */
    private CommonDialog commonDialog;

    String modelId;
    /**
     * VCI serial as last read; it keys both the stored car/motorcycle choice and the view model's
     * map of prompts already shown. After a VCI is removed it may be empty until re-read.
     */
    String sn;
    /**
     * Account records, loaded only while logged in and set to null on logout; the diagnosis and
     * maintenance list builders, showPro and dealDiagnoseGuide all read it.
     */
    private VciBean.DataBean.RecordsBean recordsBean;

    private int vehicleType = 1;//1：汽车诊断；2：摩托车诊断
    /**
     * Last type the carMotorSwitch observer acted on; setting it to -1 on a VCI change makes the
     * next emission count as a change even if the type is the same.
     */
    private int oldVehicleType = 1;//1：汽车诊断；2：摩托车诊断
    private int mHomeIndex = 0;
    @BindView(R.id.ll_maintain)
    LinearLayout mLlMaintain;
    /**
     * Item waiting for Bluetooth: openBlue stores it and the delayed callbacks start it once
     * permission and the adapter are in place.
     */
    private HomeVPBean homeVPBean;

    private PermissionsRequester mPermissionsRequester;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;


    /**
     * BLUETOOTH_CONNECT is a runtime permission only from API 31 (S); on older releases the
     * returned list is empty.
     */
    private List<String> getNeedPermissions() {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        return permissions;
    }

    /**
     * Called from onCreate. The callback handles three outcomes: all granted with the adapter on
     * starts the pending item after 500 ms on the base class handler; all granted with the adapter
     * off launches the system enable request; any refusal opens system settings with an
     * explanatory message. It uses intentActivityResultLauncher, which openBlueToothResult
     * registers later in onCreate but before this callback can run.
     */
    private void initialize() {
        mPermissionsRequester = new PermissionsRequester(this);
        mPermissionsRequester.setCallback(refusedPermissions -> {
            LLog.d("bcf", "HomeFragment--refusedPermissions=" + refusedPermissions.size());
            if (refusedPermissions.isEmpty()) {
                if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    try {
                        mHandler.postDelayed(() -> {
                            // The null check skips the start when nothing was queued through
                            // openBlue.
                            if (homeVPBean != null) {
                                homeViewModel.startItemDiagnosis(mContext, homeVPBean);
                            }
                        }, 500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    intentActivityResultLauncher.launch(enableBtIntent);
                }

            } else {
                Utils.goSystemSetting(mContext, StringUtils.getString(R.string.blue_permission_open_setting, Utils.getAppName()));
            }
        });
    }


    /**
     * androidx only allows registerForActivityResult while the fragment is being initialised,
     * which is why this runs from onCreate. Only RESULT_OK starts the pending item after 500 ms; a
     * refused or cancelled enable request leaves it unstarted.
     */
    private void openBlueToothResult() {
        //打开蓝牙返回
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            LLog.d("bcf", "HomeFragment--openBlueResult--打开蓝牙=" + result);
            if (result.getResultCode() == Activity.RESULT_OK) {
                try {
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
     * Chooses among three paths. Adapter off on API 31+ without BLUETOOTH_CONNECT shows an
     * explanation dialog whose confirm action runs the permission request and whose other action
     * opens settings; adapter off otherwise launches the enable request directly; adapter on runs
     * the permission check, whose callback in initialize then starts the item or opens settings.
     */
    private void openBluePermissions() {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {//蓝牙未开启
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                PermissionDialogUtils.INSTANCE.showPermissionCheckDialog(
                        getContext(), StringUtils.getString(R.string.permission_request_blue_app,"TopScan"), () -> {
                            mPermissionsRequester.checkAndRequest(getNeedPermissions());
                            // The lambdas return null because the dialog's callback types expect a
                            // return value.
                            return null;
                        }, () -> {
                            Utils.goSystemSetting(mContext, StringUtils.getString(R.string.blue_permission_open_setting, Utils.getAppName()));
                            return null;
                        }
                );
            } else {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                intentActivityResultLauncher.launch(enableBtIntent);
            }
        } else {
            mPermissionsRequester.checkAndRequest(getNeedPermissions());
        }
    }

    /**
     * The requester only learns the outcome through this forwarding, so without it the callback
     * set in initialize would never run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionsRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Use this factory method to create a new instance of this fragment using the provided
     * parameters.
     *
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initialize();
        openBlueToothResult();
    }

    /**
     * 调用时机有两种情况：
     * <p>
     * 1.切换页面时触发。子Fragment调用时，父Fragment
     * 可以通过重写此方法获取当前Fragment是否可见。
     * <p>
     * 2.当前Fragment首次创建时触发。Activity在初始化
     * Fragment时，当前Fragment会先调用此方法，然后再调用
     * onCreate。
     *
     * @param isVisibleToUser 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LLog.w("bcf", "HomeFragment--setUserVisibleHint---111");
        if (isVisibleToUser && top_view != null) {
            LLog.w("bcf", "HomeFragment--setUserVisibleHint---2222");
            updateStatusBarView(top_view, false, R.color.transparent);

            if (getActivity() != null) {
                LLog.w("bcf", "HomeFragment--onResume--isRequestData=" + ((MainActivity) getActivity()).isRequestData + "---vehicleType=" + vehicleType);
                if (vehicleType == 2) {
                    if (((MainActivity) getActivity()).isRequestData) {
                        homeViewModel.showDiaglogDownFreeSoft((MainActivity) getActivity());
                    }
                }
            }
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        updateStatusBarView(top_view, false);
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void initView() {
        super.initView();

        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        homeViewModel.setLoadDialog(this);

        sn = DBUtils.getVciSn();
        modelId = DiagUtils.getCurrentModelId();
        homeViewModel.getBanners(sn, modelId);
        LLog.w("bcf", "HomeFragment--sn=" + sn);

        //读取保存的value
        showDiagnoseUI();

        //解决轮播图嵌套scrollView 滑动冲突
        banner.getParent().requestDisallowInterceptTouchEvent(false);

        //解决嵌套RecyclerView 滑动冲突
        scrollView.setOnTouchListener((v, event) -> {
            rvDiagnosis.getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        });

        if (LMS.getInstance().isLogin()) {
            recordsBean = DiagUtils.getRecordsBean();
        }

        //初始化诊断
        initDiagnosis();
        //初始化维护
        initMaintenance();
        indicatorListener();
        setupAccessibility();
    }

    private void showDiagnoseUI() {
        // Falls back to 1 (car) when nothing is stored for this serial.
        vehicleType = DealSPUtils.getHomeSelectedCarOrMotor(sn, 1);
        LLog.w("bcf", "HomeFragment---vehicleType=" + vehicleType);
        homeViewModel.setSelectType(vehicleType);
    }

    /**
     * PagerSnapHelper makes each horizontal swipe settle on exactly one page, and the HIndicator
     * tracks that position. The list is built from recordsBean and vehicleType, so both must be
     * set first.
     */
    private void initDiagnosis() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDiagnosis.setLayoutManager(layoutManager);
        rvDiagnosis.setHasFixedSize(true);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvDiagnosis);
        homeVPBeanList.clear();
        homeVPBeanList.addAll(DiagnoseUtil.getHomeVPListBeanNew(mContext, recordsBean, vehicleType));
        LLog.w("bcf", "HomeFragment---homeVPBeanList=" + homeVPBeanList.size() + "----vehicleType=" + vehicleType);
        diagnosisAdapter = new XctDiagnosisAdapter(homeVPBeanList, this);
        rvDiagnosis.setAdapter(diagnosisAdapter);
        hIndicator.bindRecyclerView(rvDiagnosis);
        // Arrows appear only when there is more than one page: for example 3 pages shows both, 1
        // page hides both.
        indicatorLeft.setVisibility(homeVPBeanList.size() > 1 ? View.VISIBLE : View.GONE);
        indicatorRight.setVisibility(homeVPBeanList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void initMaintenance() {
        // Returning false from canScrollHorizontally stops the user dragging the row, so items
        // stay laid out in one fixed row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollHorizontally() {
                //禁止RecyclerView滑动
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMaintenance.setLayoutManager(layoutManager);
        rvMaintenance.setHasFixedSize(true);
        StartSnapHelper snapHelper = new StartSnapHelper();
        snapHelper.attachToRecyclerView(rvMaintenance);
        // Appends without clearing; later refreshes go through setMaintenanceRecylerViewData,
        // which clears first.
        maintenanceList.addAll(getFunctionBeanList());
        maintenanceAdapter = new MaintenanceAdapter(maintenanceList, this);
        rvMaintenance.setAdapter(maintenanceAdapter);
    }

    /**
     * Returns a new list on every call: DiagUtils fills functionBeans from the device's function
     * list, filtered against recordsBean, which may be null.
     */
    private List<FunctionBean> getFunctionBeanList() {
        List<FunctionBean> functionBeans = new ArrayList<>();
        List<FunctionBean> deviceBeans = DiagUtils.getFunctionBeans(mContext);
        DiagUtils.getFunctionBeanList(functionBeans, deviceBeans, recordsBean);
        return functionBeans;
    }


    @Override
    protected void lazyLoad() {
        LLog.w("bcf", "HomeFragment--lazyLoad--");

        homeViewModel.adviceBannerBeanList.observe(this, list -> {
            // A null or empty list hides the banner; otherwise it auto-loops every 3000 ms with 8
            // dp indicators and follows the fragment's lifecycle through
            // addBannerLifecycleObserver.
            if (list != null && !list.isEmpty()) {
                banner.setVisibility(View.VISIBLE);
                AdBannerAdapter adModuleAdapter = new AdBannerAdapter(list);
                banner.setAdapter(adModuleAdapter)
                        .isAutoLoop(true)
                        .setLoopTime(3000)
                        .addBannerLifecycleObserver(this)
                        .setIndicator(new CircleIndicator(mContext))
                        .setIndicatorSelectedWidth(SizeUtils.dp2px(8f))
                        .setIndicatorSpace(SizeUtils.dp2px(8f))
                        .setIndicatorNormalWidth(SizeUtils.dp2px(8f))
                        .setIndicatorNormalColorRes(R.color.indicator_normal_color)
                        .setIndicatorSelectedColorRes(R.color.color_theme)
                        .setOnBannerListener((data, position) -> {
                            // The cast assumes AdBannerAdapter supplies BannerBean items. Items
                            // with extParam open the shop detail page with its fields; otherwise
                            // viewType 1 opens model query; any other click does nothing.
                            AdviceBannerBean.DataBean.BannerBean itemBanner = (AdviceBannerBean.DataBean.BannerBean) data;
                            if (itemBanner != null) {
                                if (itemBanner.extParam != null) {
                                    ShopUtils.getInstance().skipSoftDetailActivity(mContext, itemBanner.extParam.productId,
                                            itemBanner.extParam.discProductId, itemBanner.extParam.softType,
                                            itemBanner.extParam.sn, false, false, null, itemBanner.extParam.jumpType, itemBanner.extParam.msgLogNum,
                                            itemBanner.extParam.h5Url, itemBanner.extParam.dataId, itemBanner.extParam.skuId,null);
                                } else if (itemBanner.viewType == 1) {
                                    startActivity(new Intent(getContext(), ModelQueryActivity.class));
                                }
                            }
                        });
            } else {
                banner.setVisibility(View.GONE);
            }
        });

        homeViewModel.carMotorSwitch.observe(this, integer -> {
            vehicleType = integer;
            LLog.w("bcf", "HomeFragment--carMotorSwitch---vehicleType=" + vehicleType);
            // Only a real change is broadcast, so the store tab is not reset by repeated emissions
            // of the same value.
            if (vehicleType != oldVehicleType) {//被观察者回调重复调动，做过滤处理
                oldVehicleType = vehicleType;
                // 通知首页 类型改变
                int motorFlag = vehicleType == 2 ? 4 : 0;
                EventBus.getDefault().post(new EBConstants(EBConstants.SELECT_STORE_FRAGMENT, motorFlag));
                
                // Accessibility announcement: Vehicle type changed
                announceVehicleTypeChange(vehicleType);
            }
            // These view updates and the list rebuilds below run on every emission, changed or
            // not; a value other than 1 or 2 leaves the views as they were but still rebuilds the
            // lists.
            if (integer == 1) {//汽车诊断
                mLlMaintain.setVisibility(View.VISIBLE);
                tv_home_car_motor_switch.setText(R.string.mall_car);
                hIndicator.setVisibility(View.VISIBLE);
            } else if (integer == 2) {//摩托车诊断
                mLlMaintain.setVisibility(View.GONE);
                tv_home_car_motor_switch.setText(R.string.mall_motor);
                hIndicator.setVisibility(View.GONE);
            }
            setDiagnoseRecylerViewData();
            initMaintenanceInformation();
        });

        homeViewModel.showDialogLD.observe(this, show -> {
            // Only a true value acts; once the map holds true for this serial, later emissions are
            // ignored.
            if (show) {
                if (Boolean.TRUE.equals(homeViewModel.hashMap.get(sn))) {
                    //今日已弹框
                    LLog.w("bcf", "HomeFragment--showDiaglogDownFreeSoft--今日已弹框--isRequestData--sn=" + sn);
                } else {
                    if (commonDialog != null && commonDialog.isShow()) {
                        //正在弹框
                        LLog.w("bcf", "HomeFragment--showDiaglogDownFreeSoft--正在弹框--isRequestData--sn=" + sn);
                    } else {
                        // The array must hold at least two entries: index 0 is the make and index
                        // 1 the model, both formatted into the message.
                        String[] currentOrPlan = MotoUtils.getCurrentOrPlan();
                        String make = currentOrPlan[0];
                        String model = currentOrPlan[1];
                        String content = StringUtils.getString(R.string.dialog_moto_seletect_free_soft_content, make, model);
                        // Choice 0 opens the free software list with a referrer extra; any other
                        // choice only records the postpone event.
                        commonDialog = new CommonDialog(mContext, which -> {
                            if (which == 0) {
                                DCApp.collectEvent(mContext, "Event_Cus_ClickMotoHomeSelectMake");
                                Intent intent = new Intent(mContext, FreeSoftListActivity.class);
                                intent.putExtra("FreeReferrer", "HomeTips");
                                startActivity(intent);
                            } else {
                                DCApp.collectEvent(mContext, "Event_Cus_ClickMotoHomeLater");
                            }
                        }, getString(R.string.app_tip), content,
                                getString(R.string.dialog_moto_free_soft_left), getString(R.string.dialog_moto_free_soft_right));
                        // Outside touches cannot close the popup, and it is destroyed on dismiss,
                        // so a new CommonDialog is built for each showing.
                        new XPopup.Builder(mContext)
                                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                                .dismissOnTouchOutside(false)
                                .isDestroyOnDismiss(true)//对于只使用一次的弹窗，推荐设置这个
                                .setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        super.onDismiss(popupView);
                                        // Marking the serial here is what stops the prompt from
                                        // reappearing; clearing commonDialog re-opens the
                                        // open-prompt guard.
                                        homeViewModel.hashMap.put(sn, true);
                                        commonDialog = null;
                                    }
                                })
                                .asCustom(commonDialog)
                                .show();
                    }
                }
            }
        });
    }

    //初始化车辆信息
    private void initMaintenanceInformation() {
        // Both string arrays must have at least two entries, since index 0 and 1 are read without
        // checks; any type other than 2 uses the car array.
        String[] array = mContext.getResources().getStringArray(R.array.maintenance_information_content_array);
        String[] array_moto = mContext.getResources().getStringArray(R.array.maintenance_information_content_array_moto);
        view_line.setVisibility(View.VISIBLE);
        ll_two.setVisibility(View.VISIBLE);
        String content1 = array[0];
        String content2 = array[1];
        if (vehicleType == 2) {
            content1 = array_moto[0];
            content2 = array_moto[1];
        }

        // Only the first space becomes a line break, so for example "Repair Guide Info" becomes
        // "Repair" over "Guide Info".
        content1 = content1.replaceFirst(" ", "\n");
        content2 = content2.replaceFirst(" ", "\n");
        tv_one.setText(content1);
        tv_two.setText(content2);
        
        // Set accessibility descriptions for maintenance items
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(ll_one, content1);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(ll_two, content2);
    }


    /**
     * The index passed to the view model shifts by one for motorcycles: the first shortcut opens
     * index 0 for cars and 1 otherwise, the second opens 1 for cars and 2 otherwise. Any type
     * other than 1 counts as motorcycle.
     */
    @OnClick({R.id.tv_home_car_motor_switch, R.id.ll_one, R.id.ll_two, R.id.tv_maintain_more, R.id.tv_maintenance_data_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_one://维修保养指导
                if (vehicleType == 1) {
                    homeViewModel.startMaintenanceInformation(mContext, 0, vehicleType);
                } else {
                    homeViewModel.startMaintenanceInformation(mContext, 1, vehicleType);
                }


                break;
            case R.id.ll_two://技术服务
                if (vehicleType == 1) {
                    homeViewModel.startMaintenanceInformation(mContext, 1, vehicleType);
                } else {
                    homeViewModel.startMaintenanceInformation(mContext, 2, vehicleType);
                }

                break;

            case R.id.tv_home_car_motor_switch://汽车车切换
                homeViewModel.setCarMotorSwitchDialog(tv_home_car_motor_switch, null, mContext);

                break;
            case R.id.tv_maintain_more://查看更多
                homeViewModel.startMaintenanceList(mContext, 0, "Event_Clickmaintenance", vehicleType);

                break;
            case R.id.tv_maintenance_data_more://查看更多
                homeViewModel.startMaintenanceList(mContext, 1, "Event_Clicktechnicalservice", vehicleType);
                break;

            default:
                break;
        }
    }

    @Override
    public void showDialog(String message, boolean isCancel) {
        LLog.w("bcf", "弹框show");
        TextUtils.isEmpty(message);
        mLoadDialog.setCancelable(isCancel);
        mLoadDialog.setCancelTouchOutside(isCancel);
        mLoadDialog.show();
    }

    @Override
    public void dismissDialog() {
        dialogDismiss();
    }

    @Override
    public void openBlue(HomeVPBean bean) {
        homeVPBean = bean;
        openBluePermissions();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants event) {
        if(homeViewModel == null){
            return;
        }
        switch (event.getWhat()) {
            case EBConstants.LOGIN_OUT://退出登录
                LLog.w("bcf--", "HomeFragment--退出登录vehicleType=" + vehicleType);
                // With recordsBean null the lists are rebuilt as for a logged-out user, and
                // banners are requested with an empty serial.
                recordsBean = null;
                tv_home_car_motor_switch.setVisibility(View.INVISIBLE);
                iv_pro.setVisibility(View.GONE);
                //刷新维护和诊断
                setMaintenanceRecylerViewData();
                setDiagnoseRecylerViewData();


                //更新轮播图推荐的相关配件
                homeViewModel.getBanners("", modelId);

                break;
            case EBConstants.CHANGE_VCI:
            case EBConstants.STORE_REFRESH:
            case EBConstants.HOME_REFRESH_PRO:
                // Resetting to -1 makes the next carMotorSwitch emission re-broadcast the type and
                // re-announce it, even if the new VCI keeps the same type.
                if (event.getWhat() == EBConstants.CHANGE_VCI) {//切换VCI
                    oldVehicleType = -1;
                }
                LLog.w("bcf", "HomeFragment--OnMessageEvent---what=" + event.getWhat() + "vehicleType=" + vehicleType + "--sn=" + sn);
                if (event.getWhat() == EBConstants.CHANGE_VCI) {
                    LLog.w("bcf", "HomeFragment" + "OnMessageEvent-------切换VCI");
                    sn = DBUtils.getVciSn();
                    modelId = DiagUtils.getCurrentModelId();
                    homeViewModel.getBanners(sn, modelId);
                }

                if (TextUtils.isEmpty(sn)) {//删除VCI
                    sn = DBUtils.getVciSn();
                }

                // Reloads records and picks the type before the lists are rebuilt, so the rebuild
                // sees the new recordsBean.
                showPro();

                setMaintenanceRecylerViewData();
                setDiagnoseRecylerViewData();
                dealDiagnoseGuide();
                break;
            case EBConstants.MOTO_SELECT_FREE_BRAND_DIALOG://摩托车品牌选择回调，更新数据
                if (getActivity() == null) {
                    return;
                }
                LLog.w("bcf", "HomeFragment--MOTO_SELECT_FREE_BRAND--isRequestData=" + ((MainActivity) getActivity()).isRequestData + "---vehicleType=" + vehicleType);
                // Same condition as in setUserVisibleHint: only motorcycle mode with
                // MainActivity's isRequestData set asks for the prompt.
                if (vehicleType == 2) {
                    if (((MainActivity) getActivity()).isRequestData) {
                        homeViewModel.showDiaglogDownFreeSoft((MainActivity) getActivity());
                    }
                }
                break;
            case EBConstants.LOGIN_IN:
            // Only the serial, model id and banners are refreshed here; the lists are not rebuilt.
            case EBConstants.NETWORK_CHANGE_HAVE_NET://登录刷新
                LLog.w("bcf--", "登录刷新数据");
                sn = DBUtils.getVciSn();
                modelId = DiagUtils.getCurrentModelId();
                homeViewModel.getBanners(sn, modelId);
                break;
            default:
                break;
        }
    }

    /**
     * Clears and refills in place so the adapter's reference stays valid, then redraws everything.
     */
    private void setMaintenanceRecylerViewData() {
        maintenanceList.clear();
        maintenanceList.addAll(getFunctionBeanList());
        maintenanceAdapter.notifyDataSetChanged();
    }

    private void setDiagnoseRecylerViewData() {
        LLog.w("bcf", "HomeFragment----setDiagnoseRecylerViewData---vehicleType=" + vehicleType);
        homeVPBeanList.clear();
        homeVPBeanList.addAll(DiagnoseUtil.getHomeVPListBeanNew(mContext, recordsBean, vehicleType));
        diagnosisAdapter.notifyDataSetChanged();
        // Returns to the first page and resets the arrows to the start-edge state (left normal,
        // right lit), the same images indicatorListener sets when the list cannot scroll left.
        rvDiagnosis.scrollToPosition(0);
        indicatorLeft.setImageResource(R.mipmap.indicator_left_normal);
        indicatorRight.setImageResource(R.mipmap.indicator_right_light);
        indicatorLeft.setVisibility(homeVPBeanList.size() > 1 ? View.VISIBLE : View.GONE);
        indicatorRight.setVisibility(homeVPBeanList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void dealDiagnoseGuide() {
        // Missing records count as eligible for the guide.
        if (recordsBean == null) {
            showDiagnoseGuide();
        } else {
            // 1577 和 1767 不显示诊断引导
            if (recordsBean.getLatestProductModelId() == 1577 || recordsBean.getLatestProductModelId() == 1767) {

            } else {
                showDiagnoseGuide();
            }
        }
    }

    private void showDiagnoseGuide() {
        // Runs only while MainActivity shows tab 0 and only until the guide_diagnose_home flag is
        // true; this method reads the flag but never sets it.
        if (getActivity() == null || ((MainActivity) getActivity()).currentIndex != 0) {
            return;
        }
        boolean isGuide = PreUtil.getInstance(mContext).get("guide_diagnose_home", false);
        LLog.w("bcf", "HomeFragment--弹框引导--有引导---isGuide=" + isGuide);
        if (!isGuide) {
            HomeVPBean homeBean = null;
            if (!homeVPBeanList.isEmpty()) {
                List<HomeVPBean> list = homeVPBeanList.get(0).getList();
                // Looks for an item with tag 1 on the first page: found gives guide value 1,
                // otherwise 2, including when the list is empty. The guide queue is cleared first
                // so it holds exactly one entry.
                homeBean = list.stream().filter(x -> {
                    return x.getTag() == 1;
                }).findFirst().orElse(null);
            }
            ((MainActivity) getActivity()).dialogManager.getListDiagnoseGuide().clear();
            DiaglogBean diaglogBean = new DiaglogBean();
            diaglogBean.setValue(homeBean == null ? 2 : 1);
            ((MainActivity) getActivity()).dialogManager.getListDiagnoseGuide().add(diaglogBean);
            ((MainActivity) getActivity()).dialogManager.showDialog();
        }
    }

    /**
     * When logged out it falls back to the stored choice through showDiagnoseUI; when logged in it
     * reloads records and picks the type and badge from them.
     */
    private void showPro() {
        //非PRO拉
        iv_pro.setVisibility(View.GONE);
        if (LMS.getInstance().isLogin()) {
            recordsBean = DiagUtils.getRecordsBean();
            LLog.w("bcf", "HomeFragment--showPro--recordsBean=" + GsonUtils.toJson(recordsBean));
            // Stays -1 when the switch is hidden or records are missing, so no stored choice is
            // passed on.
            int defaultValue = -1;
            if (recordsBean != null) {
                // softTypeTotal is a bitmask: the switch shows only when bit 1 or bit 2 is set
                // together with bit 4. For example 5 (1|4) and 6 (2|4) show it; 3 and 4 hide it.
                if (((recordsBean.getSoftTypeTotal() & 1L) >= 1 || (recordsBean.getSoftTypeTotal() & 2L) >= 1) && (recordsBean.getSoftTypeTotal() & 4L) >= 1) {
                    LLog.w("bcf", "HomeFragment--showPro--softTypeTotal=" + recordsBean.getSoftTypeTotal());
                    tv_home_car_motor_switch.setVisibility(View.VISIBLE);
                    if (getActivity() != null && ((MainActivity) getActivity()).currentIndex == 0) {
                        boolean isGuide = PreUtil.getInstance(mContext).get("guide_home", false);
                        LLog.w("bcf", "HomeFragment--showPro--isGuide=" + isGuide);
                        if (!isGuide) {
                            HomeVPBean homeBean = null;
                            if (!homeVPBeanList.isEmpty()) {
                                List<HomeVPBean> list = homeVPBeanList.get(0).getList();
                                homeBean = list.stream().filter(x -> {
                                    return x.getTag() == 1;
                                }).findFirst().orElse(null);
                            }
                            ((MainActivity) getActivity()).dialogManager.getListGuide().clear();
                            DiaglogBean diaglogBean = new DiaglogBean();
                            diaglogBean.setValue(homeBean == null ? 2 : 1);
                            ((MainActivity) getActivity()).dialogManager.getListGuide().add(diaglogBean);
                            ((MainActivity) getActivity()).dialogManager.showDialog();
                        }
                    }
                    // Uses -1 as the default here, unlike showDiagnoseUI's 1, so an unset choice
                    // stays distinguishable.
                    defaultValue = DealSPUtils.getHomeSelectedCarOrMotor(sn, -1);
                    LLog.w("bcf", "HomeFragment--showPro--defaultValue=" + defaultValue);
                } else {
                    LLog.w("bcf", "HomeFragment--showPro--softTypeTotal=" + recordsBean.getSoftTypeTotal());
                    tv_home_car_motor_switch.setVisibility(View.INVISIBLE);
                }

                // The badge was hidden above, so model ids not listed keep it hidden.
                switch (recordsBean.getLatestProductModelId()) {
                    case 1776:
                    case 1807:
                        iv_pro.setVisibility(View.VISIBLE);
                        iv_pro.setBackgroundResource(R.mipmap.home_logo_rlink);
                        break;
                    case 1514:
                        iv_pro.setVisibility(View.VISIBLE);
                        iv_pro.setBackgroundResource(R.mipmap.home_logo_pro);
                        break;
                    case 1577:
                    case 1767:
                        homeViewModel.setSelectType(mContext, 2, defaultValue);
                        // These models select type 2 and return early, skipping the type 1
                        // selection below.
                        return;
                    case 1841:
                    case 2101:
                        iv_pro.setVisibility(View.VISIBLE);
                        iv_pro.setBackgroundResource(R.mipmap.home_logo_master);
                        break;
                    case 1790:
                    case 1791:
                        iv_pro.setVisibility(View.VISIBLE);
                        iv_pro.setBackgroundResource(R.mipmap.home_logo_rlink);
                        break;

                }

            }


            // Reached when records are null or the model id is not one of the type 2 ids.
            homeViewModel.setSelectType(mContext, 1, defaultValue);
        } else {
            showDiagnoseUI();
        }
    }


    @Override
    public void onItemClickListener(FunctionBean functionBean) {
        if(homeViewModel == null){
            return;
        }
        // Maintenance row clicks are passed straight to the view model.
        homeViewModel.startMaintainanceActivity(mContext, functionBean);
    }


    @Override
    public void onDiagnosisItemClickListener(HomeVPBean homeVPBean) {
        if(homeViewModel == null){
            return;
        }
        LLog.w("bcf", "onDiagnosisItemClickListener--" + GsonUtils.toJson(homeVPBean));
        // The view model may call back into openBlue if the item needs Bluetooth first.
        homeViewModel.startItemDiagnosis(mContext, homeVPBean);
    }

    @Override
    public void startCompleteDiagnose(VehicleInfoBean infoBean, int type, String pkgPath, CallBackListener callBack) {
        // Passes an empty map, so no extra launch parameters are supplied.
        StartDiagnosePrepareUtil.startCompleteDiagnose(mContext, infoBean, type, pkgPath, new HashMap<>(), callBack);
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration in onCreate; cancelling requests keeps late
        // HTTP responses from reaching this fragment after destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (homeViewModel != null) {
            homeViewModel.cancelHttp();
        }
    }
    
    /**
     * Each null check skips a view that was not bound.
     */
    private void setupAccessibility() {
        // Set accessibility descriptions for key UI elements
        if (iv_pro != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_pro, R.string.accessibility_pro);
        }
        
        if (tv_home_car_motor_switch != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_home_car_motor_switch, R.string.accessibility_car_motor_switch);
        }
        
        if (rvDiagnosis != null) {
            AccessibilityUtils.INSTANCE.setScrollableAccessibility(rvDiagnosis, getString(R.string.accessibility_diagnosis_list));
        }
        
        if (rvMaintenance != null) {
            AccessibilityUtils.INSTANCE.setScrollableAccessibility(rvMaintenance, getString(R.string.tab_home_maintainance));
        }
        
        if (indicatorLeft != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(indicatorLeft, R.string.accessibility_indicator_left);
        }
        
        if (indicatorRight != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(indicatorRight, R.string.accessibility_indicator_right);
        }
        
        if (tv_maintain_more != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_maintain_more, R.string.accessibility_home_maintenance_more);
        }
        
        if (tv_maintenance_data_more != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_maintenance_data_more, R.string.accessibility_home_maintenance_data_more);
        }
        
        if (ll_one != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(ll_one, R.string.accessibility_maintenance_item_one);
        }
        
        if (ll_two != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(ll_two, R.string.accessibility_maintenance_item_two);
        }
    }
    
    private void announceVehicleTypeChange(int newVehicleType) {
        if (getActivity() == null) return;
        
        AccessibilityManager am = (AccessibilityManager) getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Skips the announcement when no accessibility service is running; any type other than 1
        // is spoken as motorcycle.
        if (am == null || !am.isEnabled()) {
            return;
        }
        
        String vehicleTypeText = newVehicleType == 1 ? getString(R.string.mall_car) : getString(R.string.mall_motor);
        String announcement = getString(R.string.accessibility_vehicle_type_changed, vehicleTypeText);
        AccessibilityUtils.INSTANCE.announceForAccessibility(tv_home_car_motor_switch, announcement);
    }
    
    private void announceDiagnosisPosition(int position, int totalItems) {
        if (getActivity() == null) return;
        
        AccessibilityManager am = (AccessibilityManager) getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am == null || !am.isEnabled()) {
            return;
        }
        
        // Converts the zero-based position to a one-based one: position 0 of 3 items is announced
        // as item 1 of 3.
        String announcement = getString(R.string.accessibility_diagnosis_position, position + 1, totalItems);
        AccessibilityUtils.INSTANCE.announceForAccessibility(rvDiagnosis, announcement);
    }

    private void indicatorListener() {
        // Acts only when scrolling stops. The end check comes first, so a list that cannot scroll
        // either way shows the end-edge images, though its arrows are hidden anyway.
        rvDiagnosis.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!rvDiagnosis.canScrollHorizontally(1)) {//右滑动到边界
                        indicatorLeft.setImageResource(R.mipmap.indicator_left_light);
                        indicatorRight.setImageResource(R.mipmap.indicator_right_normal);
                    } else if (!rvDiagnosis.canScrollHorizontally(-1)) {//左滑动到边界
                        indicatorLeft.setImageResource(R.mipmap.indicator_left_normal);
                        indicatorRight.setImageResource(R.mipmap.indicator_right_light);
                    } else {//滑动中
                        indicatorLeft.setImageResource(R.mipmap.indicator_left_light);
                        indicatorRight.setImageResource(R.mipmap.indicator_right_light);
                    }
                    
                    // Announce current position for accessibility
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rvDiagnosis.getLayoutManager();
                    if (layoutManager != null) {
                        // With an empty list the layout manager reports NO_POSITION (-1), which is
                        // announced as 0.
                        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                        int totalItems = homeVPBeanList.size();
                        announceDiagnosisPosition(firstVisiblePosition, totalItems);
                    }
                }
            }
        });
    }

}
