/*
 * Drives the home tab: it holds LiveData for the banner list, the car/motorcycle selection and a
 * free-software dialog flag, and routes each home menu tap to an activity. Before launching, most
 * entry points check in turn for login, a bound VCI serial, a phone Bluetooth or VCI link, VCI
 * boot mode, a local vehicle package and the current language. Loading dialogs, Bluetooth prompts
 * and diagnosis start-up are handed to the IHomeViewModel installed by setLoadDialog, which must
 * be set before any method that uses it runs. carMotorSwitch is shared: the setters and the switch
 * popup write it, and startDiagnosis reads it.
 */
package com.dorritro.diag.topscan.tab.vm;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.DealSPUtils;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.listener.NastfCheckCallback;
import com.dorritro.diag.topscan.module.diagnose.VehicleFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.module.inspect.InspectActivity;
import com.dorritro.diag.topscan.service.ScanVehicleService;
import com.dorritro.diag.topscan.tab.adapter.CarMotorChildAdatper;
import com.dorritro.diag.topscan.tab.bean.AdviceBannerBean;
import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import com.dorritro.diag.topscan.tab.bean.FunctionBean;
import com.dorritro.diag.topscan.tab.bean.HomeVPBean;
import com.dorritro.diag.topscan.tab.bean.MallH5ListBean;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.home.DTCGuideFirstActivity;
import com.dorritro.diag.topscan.tab.home.DlcDiagnosticSeatActivity;
import com.dorritro.diag.topscan.tab.home.DlcDiagnosticSeatMotoActivity;
import com.dorritro.diag.topscan.tab.home.EngineSpeedCalcActivity;
import com.dorritro.diag.topscan.tab.home.FreeSoftListActivity;
import com.dorritro.diag.topscan.tab.home.IMPreCheckActivity;
import com.dorritro.diag.topscan.tab.home.MaintenanceActivity;
import com.dorritro.diag.topscan.tab.home.MaintenanceInformationActivity;
import com.dorritro.diag.topscan.tab.home.PerformanceTestingActivity;
import com.dorritro.diag.topscan.tab.home.TsbTechnicalActivity;
import com.dorritro.diag.topscan.tab.home.WarningLightActivity;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;
import com.dorritro.diag.topscan.utils.LoginUtils;
import com.dorritro.diag.topscan.utils.MainUtils;
import com.dorritro.diag.topscan.utils.MotoUtils;
import com.dorritro.diag.topscan.utils.NastfConfig;
import com.dorritro.diag.topscan.utils.PopUtils;
import com.dorritro.diag.topscan.utils.ShopUtils;
import com.dorritro.diag.topscan.utils.UMConstants;
import com.dorritro.diag.topscan.utils.UnboundUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.tool.NastfCheckTool;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.SelectVehicleTypePop;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiGlobal;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends BaseViewModel and uses its cancelableList to keep the request handles from getBanners
 * and queryNastfProduct.
 */
public class HomeViewModel extends BaseViewModel {
    private static final String TAG = "HomeViewModel";

    /**
     * Receives either the server's banner records through setValue or a one-item placeholder list
     * from getBannerDataByNoData through postValue.
     */
    public MutableLiveData<List<AdviceBannerBean.DataBean.BannerBean>> adviceBannerBeanList = new MutableLiveData<>();
    /**
     * Written by both setSelectType overloads and by the switch popup's item listener.
     * startDiagnosis does nothing while its value is still null.
     */
    public MutableLiveData<Integer> carMotorSwitch = new MutableLiveData<>(); // 1 汽车, 2 摩托车
    /**
     * Stays null until setLoadDialog runs. The performance test, IM pre-check, inspection, engine
     * inspection, Nastf and mall paths all dereference it.
     */
    public IHomeViewModel iHomeViewModel;
    /**
     * Kept as a field so that its own item listener can dismiss it. Each setCarMotorSwitchDialog
     * call builds a new one.
     */
    private SelectVehicleTypePop selectVehicleTypePop;
    /**
     * Starts as false. In the shown code only showDiaglogDownFreeSoft changes it, and only to
     * true.
     */
    public MutableLiveData<Boolean> showDialogLD = new MutableLiveData<>(false);//弹弹框
    public HashMap<String, Boolean> hashMap = new HashMap<>();


    //友盟事件
    private static String[] mDiagnosisArray = new String[]{
            "Event_Clickdiagnostics",//诊断
            "Event_ClickIMMO",//防盗
            "Event_ClickIM",//IM预检
            "Event_ClickVehiclePerformance",//性能测试
            "Event_ClickVEcalculator",//发动机计算器
    };

    /**
     * 控制Home页面切换车型
     *
     * @param value
     */
    public void setSelectType(int value) {
        // Publishes value directly, with no login check and nothing persisted, unlike the
        // three-argument overload.
        LLogNoWrite.w("bcf", "HomeViewModel--getSelectType--value111=" + value);
        carMotorSwitch.setValue(value);
    }

    /**
     * 设置车型选择框的值
     *
     * @param defaultValue 为-1时保存并使用value,否则使用defaultValue
     */
    public void setSelectType(Context context, int value, int defaultValue) {
        LLog.w("bcf", "HomeViewModel--setSelectType--defaultValue=" + defaultValue + "--value=" + value);
        // When logged out, defaultValue is ignored and nothing is stored.
        if (!LMS.getInstance().isLogin()) { //未登录时直接使用value
            carMotorSwitch.setValue(value);
            return;
        }
        String sn = DBUtils.getVciSn();
        // Example: defaultValue -1 and value 2 stores 2 and publishes 2. defaultValue 1 publishes
        // 1 and leaves the stored preference as it was.
        if (defaultValue == -1) {
            // The choice is persisted per account and per VCI under
            // "home_selected_car_or_motor_<dorritroId>_<sn>". An empty sn still produces a key
            // ending in "_".
            PreUtil.getInstance(context).put("home_selected_car_or_motor_" + LMS.getInstance().getDorritroId() + "_" + sn, value);
            carMotorSwitch.setValue(value);
        } else {
            carMotorSwitch.setValue(defaultValue);
        }
    }

    /**
     * 首页banner列表 分页查询
     *
     * @param key
     * @param value
     */
    public void getBanners(String key, String value) {
        // Offline: the user gets a toast and the placeholder banner, and no request is sent. The
        // placeholder's viewType is 1 when logged out and 0 when logged in, the same rule used at
        // every fallback below.
        if (!NetworkUtil.isConnected(com.dorritro.diag.topscan.ArtiApp.getContext())) {
            TToast.shortToast(com.dorritro.diag.topscan.ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            getBannerDataByNoData(!LMS.getInstance().isLogin() ? 1 : 0);
            return;
        }

        // The handle arrives through onCancelable and is added to cancelableList with the view
        // model's other pending requests.
        HttpUtils.getAdviceBanners(key, value, 1, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                LLog.w("bcf", "HomeViewModel--getBanners--返回数据=" + result);
                // The body is parsed twice: first as BaseResponseBean to read the code, then as
                // AdviceBannerBean only when that code is 2000.
                BaseResponseBean baseResponseBean = JSONObject.parseObject(result, BaseResponseBean.class);
                if (baseResponseBean.getCode() == 2000) {
                    AdviceBannerBean adviceBannerBean = JSONObject.parseObject(result, AdviceBannerBean.class);
                    // A null data object, null records and an empty records list all lead to the
                    // placeholder instead of an empty list.
                    if (adviceBannerBean.getData() == null || adviceBannerBean.getData().records == null || adviceBannerBean.getData().records.isEmpty()) {
                        //返回的数据为空
                        getBannerDataByNoData(!LMS.getInstance().isLogin() ? 1 : 0);
                        return;
                    }
                    adviceBannerBeanList.setValue(adviceBannerBean.getData().records);
                } else {
                    // Any code other than 2000 also falls back to the placeholder.
                    getBannerDataByNoData(!LMS.getInstance().isLogin() ? 1 : 0);
                }
            }

            @Override
            public void onFail(Exception ex) {
                ex.printStackTrace();
                // Exception failures log the stack trace and show the placeholder.
                getBannerDataByNoData(!LMS.getInstance().isLogin() ? 1 : 0);
            }

            @Override
            public void onFail(String message, String eCode) {
                // This overload only adds a log line to the interface default and does not call
                // getBannerDataByNoData itself.
                IResponseCallback.super.onFail(message, eCode);
                LLog.w("bcf", "HomeViewModel--" + "errorCode=" + eCode + "--" + "failMsg=" + message);
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * 无网络或者返回数据为空时调用
     */
    private void getBannerDataByNoData(int i) {
        // Builds a list holding exactly one BannerBean with flag 1 and viewType i. Because it uses
        // postValue, it can be called from any thread.
        LLogNoWrite.w("bcf", "HomeViewModel--getBannerDataByNoData 无广告图");
        List<AdviceBannerBean.DataBean.BannerBean> mData = new ArrayList<>();
        AdviceBannerBean.DataBean.BannerBean bannerBean = new AdviceBannerBean.DataBean.BannerBean();
        bannerBean.flag = 1;
        bannerBean.viewType = i;
        mData.add(bannerBean);
        adviceBannerBeanList.postValue(mData);
    }

    /**
     * 车辆保养模块
     *
     * @param context
     * @param functionBean 当前自定义对象
     */
    public void startMaintainanceActivity(Context context, FunctionBean functionBean) {
        // The event is recorded before the login check, so a tap is counted even when it only
        // opens the login page.
        DCApp.collectEvent(context, functionBean.getUmClickString(), "DorritroID", UMConstants.getDorritroId());
        if (!LMS.getInstance().isLogin()) {
            LoginUtils.activityLogin();
            return;
        }
        String sn = DBUtils.getVciSn();
        // With no bound VCI, the expiry and purchase checks are skipped and the vehicle page opens
        // with down type 0.
        if (TextUtils.isEmpty(sn)) {
            LLog.w("bcf", "HomeViewModel--startMaintainanceActivity--sn为空");
            startVehicleFragmentActivity(context, functionBean, 0);
            return;
        }
        // The stored home selection defaults to 1. A stored 2 checks expiry for software type 4,
        // and any other value checks type 0. Example: stored 2 with expired type-4 software shows
        // the overdue dialog and stops.
        int homeSelectedCarOrMotor = DealSPUtils.getHomeSelectedCarOrMotor(sn, 1);
        int vehicleType = homeSelectedCarOrMotor == 2 ? 4 : 0;
        boolean isOverdue = DiagUtils.isVehicleSoftOverDue(vehicleType);
        com.dorritro.commons.util.LLog.w("bcf", "HomeViewModel--startMaintainanceActivity--vehicleType=" + homeSelectedCarOrMotor + "--downType=" + vehicleType + "--isOverdue=" + isOverdue);
        if (isOverdue) { //软件过期了
            PopUtils.overdueDiaglog(context, vehicleType);
            return;
        }
        // Selector 0 is always passed here. The motorcycle choice only decides which software's
        // expiry is checked.
        startVehicleType(context, 0, functionBean, sn);
    }

    /**
     * 跳转ADAS标定
     *
     * @param context
     */
    public void startADASAct(Context context) {
        if (!LMS.getInstance().isLogin()) {
            LoginUtils.activityLogin();
            return;
        }
        // Selector 5 goes through the purchase check with mask 32 and down type 5.
        startVehicleType(context, 5, null, DBUtils.getVciSn());
    }

    /**
     * 每个条目也单独下载相应条目的软件
     * --putExtra("FreeReferrer","Diagnostic")表示免费体验里面创建的车智体验试用界面
     * @param context
     */
    public void startVehicleType(Context context, int vehicleType, FunctionBean functionBean, String sn) {
        LLog.w("bcf", "HomeViewModel--startVehicleFragmentActivity---functionBean=" + GsonUtils.toJson(functionBean) + "---downType=" + vehicleType + "--sn=" + sn);
        if (!LMS.getInstance().isLogin()) {
            LoginUtils.activityLogin();
            return;
        }
        // With a login but no bound VCI serial, only the activation tip is shown.
        if (TextUtils.isEmpty(sn)) { //sn为空
            UnboundUtil.setUnboundVCITips(context, R.string.please_activate_VCI);
            return;
        }
        // The purchase record is fetched once here. The Nastf callbacks reuse it later instead of
        // fetching it again.
        VciBean.DataBean.RecordsBean recordsBean = DiagUtils.getRecordsBean();
        // Selectors map to purchase masks: 0 to 2, 1 to 1, 4 to 4, 5 to 32 and 16 to 64. The
        // selector itself is passed on as moduleType. Any other selector does nothing once the
        // login and serial checks pass.
        switch (vehicleType) {
            case 0:
                //车型选择-软件下载
                startVehicleFragmentActivityJudge(context, functionBean, recordsBean, 2, vehicleType, R.string.noSoft_diag_msg);
                break;
            case 1:
                //动盗-软件下载
                int mask = DiagUtils.getFunctionConfigMask();
                // The anti-theft path goes through checkNastf only when bit 0x40 of the function
                // configuration mask is set. Otherwise the Nastf status is cleared and the
                // purchase check runs at once.
                if ((mask & 0x40) >= 1) {
                    LLog.w("bcf", "-- checkNastf -- [current mask support,start to check nastf equity]");

                    checkNastf(context, functionBean, recordsBean, vehicleType);
                } else {
                    LLog.w("bcf", "-- checkNastf -- [current mask do not support]: " + mask);
                    NastfConfig.updateStatus(false);
                    startVehicleFragmentActivityJudge(context, functionBean, recordsBean, 1, vehicleType, R.string.noSoft_immo_msg);
                }
                break;
            case 4:
                //摩托车-软件下载
                startVehicleFragmentActivityJudge(context, functionBean, recordsBean, 4, vehicleType, R.string.noSoft_motor_msg);
                break;
            case 5: //ADAS标定
                startVehicleFragmentActivityJudge(context, functionBean, recordsBean, 32, vehicleType, R.string.nosoft_adas_msg);
                break;
            case 16: //编码
                startVehicleFragmentActivityJudge(context, functionBean, recordsBean, 64, vehicleType, R.string.noSoft_diag_msg);
                break;
        }
    }

    /**
     * 对车辆选择跳转,车型数据下载 进行判断和跳转
     *
     * @param context
     * @param functionBean
     * @param recordsBean
     * @param vehicleType  软件类型掩码
     * @param moduleType   下载类型
     * @param contentStrId 未购买时的提示文字
     */
    private void startVehicleFragmentActivityJudge(Context context, FunctionBean functionBean, VciBean.DataBean.RecordsBean recordsBean,
                                                   int vehicleType, int moduleType, int contentStrId) {
        //判断指定软件是否已被购买
        if (null == recordsBean || (vehicleType & recordsBean.getSoftTypeTotal()) < 1) {
            // A null record, or a softTypeTotal that shares no bit with the mask, means the
            // software is not bought. Example: softTypeTotal 6 with ADAS mask 32 gives 0 and shows
            // this dialog, while diagnosis mask 2 gives 2 and goes on.
            CommonDialog commonDialog = new CommonDialog(context, result -> {
                // Result 0 posts the store event unless DiagUtils reports a German product, in
                // which case the dialog just closes.
                if (result == 0) {
                    if (DiagUtils.isGermanProduct()) {
                        return;
                    }

                    // The GO_STORE event carries moduleType, which is the selector value and not
                    // the purchase mask.
                    EventBus.getDefault().post(new EBConstants(EBConstants.GO_STORE, Integer.valueOf(moduleType)));
                }
            }, DiagUtils.getGermanProductContentStr(contentStrId), DiagUtils.getGermanProductCancelStr(), DiagUtils.getGermanProductOkStr(R.string.go_buy));

            new XPopup.Builder(context)
                    .navigationBarColor(ContextCompat.getColor(context, R.color.black))
                    .asCustom(commonDialog)
                    .show();
        } else {
            // For motorcycles, status 0 from MotoUtils opens the free-software list with
            // FreeReferrer "Diagnostic". Any other status opens the vehicle page with down type 4.
            if (moduleType == 4) {
                MotoUtils.isMotoHomeJuage(status -> {
                    if (status == 0) {
                        //@@tag Diagnostic 打开免费体验的车智体验试用
                        Intent intent = new Intent(context, FreeSoftListActivity.class);
                        intent.putExtra("FreeReferrer", "Diagnostic"); //主页进去车智体验 参数名为Diagnostic
                        context.startActivity(intent);
                    } else {
                        startVehicleFragmentActivity(context, functionBean, moduleType);
                    }
                });
            } else {
                startVehicleFragmentActivity(context, functionBean, moduleType);
            }
        }
    }

    /**
     * 跳转指定的车型页面
     *
     * @param context
     * @param functionBean 功能列表自定义bean(保养条目时用)
     * @param downType     下载类型
     */
    private void startVehicleFragmentActivity(Context context, FunctionBean functionBean, int downType) {
        // down_type is always set. main_tain is added only for a non-null bean, while
        // function_bean is put even when it is null.
        Intent intent = new Intent(context, VehicleFragmentActivity.class);
        intent.putExtra("down_type", downType);
        if (functionBean != null) {
            intent.putExtra("main_tain", functionBean.getMaintenanceValue());
        }
        intent.putExtra("function_bean", functionBean);
        context.startActivity(intent);
    }

    /**
     * 发动机计算器
     *
     * @param context
     */
    public void startEngineSpeedCalcActivity(Context context) {
        // The calculator needs only a login, not a bound or connected VCI.
        if (!LMS.getInstance().isLogin()) {
            LoginUtils.activityLogin();
            return;
        }
        context.startActivity(new Intent(context, EngineSpeedCalcActivity.class));
    }

    /**
     * 跳转主功能的第一项
     *
     * @param context
     */
    public void startDiagnosis(Context context) {
        //1:汽车，2:摩托车
        if (carMotorSwitch == null || carMotorSwitch.getValue() == null) {
            // Before any setter has run, a tap on diagnosis only logs.
            LLog.w("bcf", "HomeViewModel--startDiagnosis--为null或者carMotorSwitch.getValue()为null");
            return;
        }
        switch (carMotorSwitch.getValue()) {
            case 1: //汽车
                // The car path opens the vehicle page with down type 0 and does no login or serial
                // check here.
                startVehicleFragmentActivity(context, null, 0);
                break;
            case 2: //摩托车
                if (!LMS.getInstance().isLogin()) {
                    LoginUtils.activityLogin();
                    return;
                }
                // The motorcycle path falls back to the car page (down type 0) when no VCI is
                // bound. Otherwise it goes through selector 4 and purchase mask 4.
                String sn = DBUtils.getVciSn();
                if (TextUtils.isEmpty(sn)) { //sn为空
                    LLog.w("bcf", "HomeViewModel--startDiagnosis--sn为空");
                    startVehicleFragmentActivity(context, null, 0);
                    return;
                }
                startVehicleType(context, 4, null, sn);
                break;
        }
    }

    /**
     * @param context
     */
    public void startPerformanceTestingActivity(Context context, HomeVPBean homeVPBean) {
        if (!LMS.getInstance().isLogin()) {
            LoginUtils.activityLogin();
            return;
        }
        if (TextUtils.isEmpty(DBUtils.getVciSn())) {
            UnboundUtil.setUnboundVCITips(context, R.string.please_activate_VCI);
            return;
        }
        //跳转蓝牙页面进行连接vci
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) { //判断的是手机蓝牙是否开启
            // The phone's Bluetooth is off: the tapped bean is handed to openBlue, and this tap
            // goes no further.
            iHomeViewModel.openBlue(homeVPBean);
            return;
        }
        // In VCI boot mode, an event asks for the boot-mode dialog instead of starting the test.
        if (Constants.isBootVci) { //手机蓝牙开启
            //开始打盹
            EventBus.getDefault().post(new EBConstants(EBConstants.VCI_BOOT_MODE_SHOE_DIALOG));
            return;
        }
        // The ACCSPEED package is looked up among the local public vehicles. If it is missing,
        // ScanVehicleService is asked to unzip it, and this tap ends without opening the test.
        VehicleInfoBean vehicleInfoBean = LocalVehicleInfoUtils.getPublicVehicle(-1, "ACCSPEED");
        if (vehicleInfoBean == null) {
            LLog.w("bcf", "HomeViewModel--ACCSPEED 不存在");
            //通知解压
            Intent intent = new Intent(context, ScanVehicleService.class);
            intent.setAction("UnzipACCSPEED");
            context.startService(intent);
        } else {
            //判断当前语言下，能够进入[性能测试]
            if (vehicleInfoBean.getListLanguage().contains(LanguageUtil.getCurrentLanguage().toUpperCase(Locale.ENGLISH)) || vehicleInfoBean.getListLanguage().contains("EN")) {
                //下载成功 或者上次下载还存在
                iHomeViewModel.showDialog("", false);
                // Entry needs the package's language list to hold the current language upper-cased
                // in Locale.ENGLISH, or "EN". Example: current language "de" looks for "DE", but a
                // list holding only "EN" still passes.
                iHomeViewModel.startCompleteDiagnose(vehicleInfoBean, 0, "", (ret) -> {
                    // The result is handled on the top activity's UI thread. ret 0 publishes the
                    // diagnosis data and opens the test with the package as VEHICLES. Any other
                    // ret only closes the loading dialog.
                    ActivityUtils.getTopActivity().runOnUiThread(() -> {
                        iHomeViewModel.dismissDialog();
                        if (ret == 0) {
                            MainUtils.sendDiagEventBusPublicData(true, 0);
                            Intent intent = new Intent(context, PerformanceTestingActivity.class);
                            intent.putExtra("VEHICLES", vehicleInfoBean);
                            context.startActivity(intent);
                        }
                    });
                });
            } else {
                //不是默认英文的，需要去下载对应语言的车型包
                TToast.shortToast(com.dorritro.diag.topscan.ArtiApp.getContext(), R.string.no_download_car_type);
                LLog.w("bcf", "HomeViewModel--ACCSPEED 不存在222");
            }
        }
    }

    /**
     * IM预检功能
     */
    public void startPreCheckFunctionActivity(Context context) {
        if (!LMS.getInstance().isLogin()) {
            LoginUtils.activityLogin();
            return;
        }
        if (TextUtils.isEmpty(DBUtils.getVciSn())) {
            UnboundUtil.setUnboundVCITips(context, R.string.please_activate_VCI);
            return;
        }
        // Unlike the performance test, this checks the VCI link (a connected flag and a non-empty
        // vciSn), not the phone's Bluetooth. Result 0 in the dialog opens the connection page.
        if (!Constants.isVCIConnectDevice || TextUtils.isEmpty(Constants.vciSn)) {
            //未连接蓝牙
            LLog.w("bcf", "HomeViewModel--isVCIConnectDevice=" + Constants.isVCIConnectDevice);
            LLog.w("bcf", "HomeViewModel--vciSn=" + Constants.vciSn);
            CommonDialog commonDialog = new CommonDialog(context, result -> {
                if (result == 0) {
                    //跳转到设备连接页面
                    Utils.skipBluetooth2Activity(context, 0);
                }
            }, ArtiApp.getContext().getString(R.string.per_testing_bluetooth_not_connected),
                    ArtiApp.getContext().getString(R.string.app_cancel),
                    ArtiApp.getContext().getString(R.string.to_connect));

            new XPopup.Builder(context)
                    .navigationBarColor(ContextCompat.getColor(context, R.color.black))
                    .asCustom(commonDialog)
                    .show();
        } else {
            // Boot mode is checked only once the VCI link is up.
            if (Constants.isBootVci) { //手机蓝牙开启
                //开始打盹
                EventBus.getDefault().post(new EBConstants(EBConstants.VCI_BOOT_MODE_SHOE_DIALOG));
                return;
            }
            // The pre-check package is IM_PRECHECK, but the unzip action sent to the service is
            // "UnzipIMTEST".
            VehicleInfoBean vehicleInfoBean = LocalVehicleInfoUtils.getPublicVehicle(-1, "IM_PRECHECK");
            if (vehicleInfoBean == null) {
                LLog.w("bcf", "HomeViewModel--IMTEST 不存在");
                //通知解压
                Intent intent = new Intent(context, ScanVehicleService.class);
                intent.setAction("UnzipIMTEST");
                context.startService(intent);
                return;
            }
            //判断当前语言下，能够进入[概况]
            if (vehicleInfoBean.getListLanguage().contains(LanguageUtil.getCurrentLanguage().toUpperCase(Locale.ENGLISH)) || vehicleInfoBean.getListLanguage().contains("EN")) {
                //下载成功 或者上次下载还存在
                iHomeViewModel.showDialog("", false);
                // Same completion rule as the performance test: only ret 0 opens
                // IMPreCheckActivity.
                iHomeViewModel.startCompleteDiagnose(vehicleInfoBean, 0, "", (ret) -> {
                    ActivityUtils.getTopActivity().runOnUiThread(() -> {
                        iHomeViewModel.dismissDialog();
                        if (ret == 0) {
                            MainUtils.sendDiagEventBusPublicData(true, 0);
                            Intent intent = new Intent(context, IMPreCheckActivity.class);
                            intent.putExtra("VEHICLES", vehicleInfoBean);
                            context.startActivity(intent);
                        }
                    });
                });
            } else {
                //不是默认英文的，需要去下载对应语言的车型包
                LLog.w("bcf", "HomeViewModel--IMTEST 不存在222");
                TToast.shortToast(com.dorritro.diag.topscan.ArtiApp.getContext(), R.string.no_download_car_type);
            }
        }
    }

    /**
     * 跳转智慧验车
     *
     * @param context
     */
    public void startInspectActivity(Context context) {
        if (!LMS.getInstance().isLogin()) {
            LoginUtils.activityLogin();
            return;
        }
        if (TextUtils.isEmpty(DBUtils.getVciSn())) {
            UnboundUtil.setUnboundVCITips(context, R.string.please_activate_VCI);
            return;
        }
        // The gates match the IM pre-check, but this path logs under "app_log".
        if (!Constants.isVCIConnectDevice || TextUtils.isEmpty(Constants.vciSn)) {
            //未连接蓝牙
            LLog.w("app_log", "HomeViewModel--isVCIConnectDevice=" + Constants.isVCIConnectDevice);
            LLog.w("app_log", "HomeViewModel--vciSn=" + Constants.vciSn);
            CommonDialog commonDialog = new CommonDialog(context, result -> {
                if (result == 0) {
                    //跳转到设备连接页面
                    Utils.skipBluetooth2Activity(context, 0);
                }
            }, ArtiApp.getContext().getString(R.string.per_testing_bluetooth_not_connected),
                    ArtiApp.getContext().getString(R.string.app_cancel),
                    ArtiApp.getContext().getString(R.string.to_connect));

            new XPopup.Builder(context)
                    .navigationBarColor(ContextCompat.getColor(context, R.color.black))
                    .asCustom(commonDialog)
                    .show();
        } else {
            if (Constants.isBootVci) { //手机蓝牙开启
                //开始打盹
                EventBus.getDefault().post(new EBConstants(EBConstants.VCI_BOOT_MODE_SHOE_DIALOG));
                return;
            }
            // Inspection uses the EOBD package, the same one the engine inspection uses.
            VehicleInfoBean vehicleInfoBean = LocalVehicleInfoUtils.getPublicVehicle(-1, "EOBD");
            if (vehicleInfoBean == null) {
                LLog.w("app_log", "HomeViewModel--E_OBD不存在,通知解压");
                //通知解压
                Intent intent = new Intent(context, ScanVehicleService.class);
                intent.setAction("UnzipEOBD");
                context.startService(intent);
                return;
            }
            //判断当前语言下，能够进入[概况]
            if (vehicleInfoBean.getListLanguage().contains(LanguageUtil.getCurrentLanguage().toUpperCase(Locale.ENGLISH)) || vehicleInfoBean.getListLanguage().contains("EN")) {
                iHomeViewModel.showDialog("", false);
                // Scene "annualinspection" is passed. On ret 0, the data is published with entry
                // type OET_TOPVCI_OBD_REVIEW and the package goes to InspectActivity under
                // "car_info" rather than "VEHICLES".
                iHomeViewModel.startCompleteDiagnose(vehicleInfoBean, 0, "annualinspection", (ret) -> {
                    ActivityUtils.getTopActivity().runOnUiThread(() -> {
                        iHomeViewModel.dismissDialog();
                        if (ret == 0) {
                            MainUtils.sendDiagEventBusPublicData(true, 0, CArtiGlobal.eObdEntryType.OET_TOPVCI_OBD_REVIEW);
                            Intent intent = new Intent(context, InspectActivity.class);
                            intent.putExtra("car_info", vehicleInfoBean);
                            context.startActivity(intent);
                        }
                    });
                });
            } else {
                LLog.w("app_log", "HomeViewModel--E_OBD不存在");
                //不是默认英文的，需要去下载对应语言的车型包
                TToast.shortToast(com.dorritro.diag.topscan.ArtiApp.getContext(), R.string.no_download_car_type);
            }
        }
    }

    /**
     * 跳转td文件list 页面
     *
     * @param context
     */
    public void startTDartsListActivity(Context context) {
        if (!LMS.getInstance().isLogin()) {
            LoginUtils.activityLogin();
            return;
        }
        // This entry is gated on the TDarts serial, not the VCI serial, and opens the vehicle page
        // with down type 2.
        if (TextUtils.isEmpty(DBUtils.getTdartsSn())) {
            UnboundUtil.setUnboundTDartsTips(context, R.string.please_activate_td);
            return;
        }
        startVehicleFragmentActivity(context, null, 2);
    }

    /**
     * 主功能项
     *
     * @param context
     * @param homeVPBean 菜单项,按其tag跳转
     */
    public void startItemDiagnosis(Context context, HomeVPBean homeVPBean) {
        // The serial is read once per tap and used only by the branches that go through
        // startVehicleType.
        String sn = DBUtils.getVciSn();
        switch (homeVPBean.getTag()) {
            case 0: //诊断
            case 8: //诊断
                //代码逻辑统计点：Clickdiagnostics（点击诊断计次）
                DCApp.collectEvent(context, mDiagnosisArray[0], "DorritroID", UMConstants.getDorritroId());
                startDiagnosis(context);
                break;
            case 1: //防盗
                //代码逻辑统计点：ClickIMMO （点击防盗计次）
                DCApp.collectEvent(context, mDiagnosisArray[1], "DorritroID", UMConstants.getDorritroId());
                startVehicleType(context, 1, null, sn);
                break;
            case 2:
                //代码逻辑统计点：ClickIM（点击IM预检计次）
                DCApp.collectEvent(context, mDiagnosisArray[2], "DorritroID", UMConstants.getDorritroId());
                startPreCheckFunctionActivity(context);
                break;
            case 3:
                //代码逻辑统计点：ClickVehiclePerformance（点击车辆性能点击计次）
                DCApp.collectEvent(context, mDiagnosisArray[3], "DorritroID", UMConstants.getDorritroId());
                startPerformanceTestingActivity(context, homeVPBean);
                break;
            case 4:
                //代码逻辑统计点：ClickVEcalculator（点击发动计算器计次）
                DCApp.collectEvent(context, mDiagnosisArray[4], "DorritroID", UMConstants.getDorritroId());
                startEngineSpeedCalcActivity(context);
                break;
            case 5:
                startTDartsListActivity(context);
                break;
            case 6: //跳转保养项
                // Finds the FunctionBean that matches the item's maintenance value, then runs
                // selector 4, so purchase mask 4 decides whether it opens.
                FunctionBean functionBean = DiagUtils.getFuncationBean(DiagUtils.getFunctionBeans(context), homeVPBean.getMaintenanceValue());
                startVehicleType(context, 4, functionBean, sn);
                break;
            case 7:
                startADASAct(context);
                break;
            case 9:
                startInspectActivity(context);
                break;
            case 10: //发动机检测
                //代码逻辑统计点：Cus_ClickEngineInspestion
                DCApp.collectEvent(context, "Event_Cus_ClickEngineInspestion");
                startEngineInspestion(context);
                break;
            case 11: //编码
                //Event_Cus_ClickCoding（点击编码功能计数）
                DCApp.collectEvent(context, "Event_Cus_ClickCoding", "DorritroID", UMConstants.getDorritroId());
                startVehicleType(context, 16, null, sn);
                // Tags not listed here do nothing.
                break;
        }
    }

    /**
     * 车型OBD诊断(单独E-OBD)
     *
     * @param context
     */
    public void startEngineInspestion(Context context) {
        // The gates are the same as for the inspection: login, bound serial, VCI link, boot mode,
        // EOBD package and language.
        if (!LMS.getInstance().isLogin()) {
            LoginUtils.activityLogin();
            return;
        }
        if (TextUtils.isEmpty(DBUtils.getVciSn())) {
            UnboundUtil.setUnboundVCITips(context, R.string.please_activate_VCI);
            return;
        }
        if (!Constants.isVCIConnectDevice || TextUtils.isEmpty(Constants.vciSn)) {
            //未连接蓝牙
            LLog.w("bcf", "HomeViewModel--isVCIConnectDevice=" + Constants.isVCIConnectDevice + "--vciSn=" + Constants.vciSn);
            CommonDialog commonDialog = new CommonDialog(context, result -> {
                if (result == 0) {
                    //跳转到设备连接页面
                    Utils.skipBluetooth2Activity(context, 0);
                }
            }, ArtiApp.getContext().getString(R.string.per_testing_bluetooth_not_connected),
                    ArtiApp.getContext().getString(R.string.app_cancel),
                    ArtiApp.getContext().getString(R.string.to_connect));

            new XPopup.Builder(context)
                    .navigationBarColor(ContextCompat.getColor(context, R.color.black))
                    .asCustom(commonDialog)
                    .show();
        } else {
            if (Constants.isBootVci) { //手机蓝牙开启
                //开始打盹
                EventBus.getDefault().post(new EBConstants(EBConstants.VCI_BOOT_MODE_SHOE_DIALOG));
                return;
            }
            VehicleInfoBean vehicleInfoBean = LocalVehicleInfoUtils.getPublicVehicle(-1, "EOBD");
            if (vehicleInfoBean == null) {
                LLog.w("bcf", "HomeViewModel--EOBD--不存在");
                //通知解压
                Intent intent = new Intent(context, ScanVehicleService.class);
                intent.setAction("UnzipEOBD");
                context.startService(intent);
                return;
            }
            //判断当前语言下，能够进入[概况]
            if (vehicleInfoBean.getListLanguage().contains(LanguageUtil.getCurrentLanguage().toUpperCase(Locale.ENGLISH)) || vehicleInfoBean.getListLanguage().contains("EN")) {
                //下载成功 或者上次下载还存在
                iHomeViewModel.showDialog("", false);
                // Scene "engine_inspestion" is passed. The callback only closes the loading dialog
                // and opens no activity, whatever ret is.
                iHomeViewModel.startCompleteDiagnose(vehicleInfoBean, 0, "engine_inspestion", (ret) -> {
                    ActivityUtils.getTopActivity().runOnUiThread(() -> {
                        iHomeViewModel.dismissDialog();
                    });
                });
            } else {
                //不是默认英文的，需要去下载对应语言的车型包
                TToast.shortToast(com.dorritro.diag.topscan.ArtiApp.getContext(), R.string.no_download_car_type);
                LLog.w("bcf", "HomeViewModel--EOBD 不存在222");
            }
        }
    }


    /**
     * 跳转维修资料
     */
    public void startMaintenanceList(Context context, int functionType, String eventUmKey, int carType) {
        // As with maintenance, the event is counted before the login check.
        DCApp.collectEvent(context, eventUmKey, "DorritroID", UMConstants.getDorritroId());
        if (!LMS.getInstance().isLogin()) {
            LoginUtils.activityLogin();
            return;
        }
        Intent intent;
        // functionType 0 opens MaintenanceActivity with no extras. Any other value opens
        // MaintenanceInformationActivity with carType as VEHICLE_TYPE.
        if (functionType == 0) { //维修手册
            intent = new Intent(context, MaintenanceActivity.class);
        } else { // 其它
            intent = new Intent(context, MaintenanceInformationActivity.class);
            intent.putExtra("VEHICLE_TYPE", carType);
        }
        context.startActivity(intent);
    }

    /**
     * 维修资料跳转
     * 0 DTC引导, 1 TSB技术公告, 2 DLC诊断座, 其它 故障灯
     *
     * @param context
     * @param type
     * @param vehicleType 1 汽车,其它 摩托车
     */
    public void startMaintenanceInformation(Context context, int type, int vehicleType) {
        LLog.w("bcf", "HomeViewModel--type=" + type + "---vehicleType=" + vehicleType);
        if (!LMS.getInstance().isLogin()) {
            LoginUtils.activityLogin();
            return;
        }
        // Example: type 2 with vehicleType 1 opens DlcDiagnosticSeatActivity, and type 2 with
        // vehicleType 4 opens the motorcycle version. Type 3 or higher, or a negative type, opens
        // WarningLightActivity.
        Intent intent = type == 0 ? new Intent(context, DTCGuideFirstActivity.class) : //DTC引导
                (type == 1 ? new Intent(context, TsbTechnicalActivity.class) :  //TSB技术公告
                        (type == 2 ?
                                (vehicleType == 1 ? new Intent(context, DlcDiagnosticSeatActivity.class) : new Intent(context, DlcDiagnosticSeatMotoActivity.class))   //DLC诊断座
                                :
                                new Intent(context, WarningLightActivity.class))); //常见故障码引导
        context.startActivity(intent);
    }

    /**
     * 设置车辆摩托车切换提示框
     */
    public void setCarMotorSwitchDialog(View view, ImageView controlView, Context context) {
        if (!LMS.getInstance().isLogin()) {
            LoginUtils.activityLogin();
            return;
        }
        String sn = DBUtils.getVciSn();
        // The stored selection defaults to 1 and is passed to the popup as selectedType - 1, so a
        // default gives index 0.
        int selectedType = DealSPUtils.getHomeSelectedCarOrMotor(sn, 1);
        selectVehicleTypePop = new SelectVehicleTypePop(
                context,
                selectedType - 1,
                Arrays.asList(context.getResources().getStringArray(R.array.home_select_vehicle_array)),
                new SelectVehicleTypePop.OnItemClickListener() {
                    @Override
                    public void onItemListener(int position, String item) {
                        selectVehicleTypePop.dismiss();
                        // The key has the same account and serial layout as the one written by
                        // setSelectType. It is rebuilt at click time with the serial captured when
                        // the popup was built.
                        String key = "home_selected_car_or_motor_" + LMS.getInstance().getDorritroId() + "_" + sn;
                        LLogNoWrite.w("bcf", "HomeViewModel--setCarMotorSwitchDialog--position=" + position + "--value=" + item + "--moto--key=" + key);
                        // The picked position is stored and published as it is, with no offset
                        // applied.
                        PreUtil.getInstance(context).put(key, position);
                        carMotorSwitch.setValue(position);
                    }
                }
        );
        // isDestroyOnDismiss(true) discards the popup when it closes, and onDismiss turns the
        // arrow icon back down.
        new XPopup.Builder(context)
                .navigationBarColor(ContextCompat.getColor(context, R.color.black))
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        if (null != controlView) {
                            controlView.setImageResource(R.mipmap.home_switch_arrow_down);
                        }
                    }
                })
                .isDestroyOnDismiss(true)
                .atView(view)
                .hasShadowBg(false)
                .offsetY(30)
                .asCustom(selectVehicleTypePop)
                .show();
        // The arrow is turned up after show() so that it matches the open popup.
        if (controlView != null) {
            controlView.setImageResource(R.mipmap.home_switch_arrow_up);
        }
    }


    public void showDiaglogDownFreeSoft(MainActivity activity) {
        // Nothing happens when logged out or when activity is null. Only status 0 from MotoUtils
        // raises the flag, through postValue.
        if (LMS.getInstance().isLogin() && activity != null) {
            MotoUtils.isMotoJuage(status -> {
                if (status == 0) showDialogLD.postValue(true);
            });
        }
    }


    private void checkNastf(Context mContext, FunctionBean functionBean, VciBean.DataBean.RecordsBean
            recordsBean, int vehicleType) {
        // This flag is read once, before the check starts. Each branch below sees the value as it
        // was at the time of this tap. The key is the Dorritro ID with "nastf_first_check" appended,
        // and it defaults to true.
        boolean isFirstUsed = PreUtil.getInstance(mContext).get(LMS.getInstance().getDorritroId() +
                "nastf_first_check", true);
        LLog.w("bcf", "-- checkNastf -- [isFirstUsed]: " + isFirstUsed);
        // The loading dialog shown here is closed at the end of each of the five result callbacks
        // below.
        iHomeViewModel.showDialog("", false);
        NastfCheckTool.checkNASTFAvailable(new NastfCheckCallback() {
            @Override
            public void onIpNotInNorthAmerica() {
                LLog.w("bcf", "-- checkNastf -- [current ip not belong to NorthAmerican]");
                // Outside North America the status is cleared and the plain purchase check runs.
                NastfConfig.updateStatus(false);
                startVehicleFragmentActivityJudge(mContext, functionBean, recordsBean, 1, vehicleType, R.string.noSoft_immo_msg);
                iHomeViewModel.dismissDialog();
            }

            @Override
            public void onIpInNorthAmericaWithEquityByCheck() {
                LLog.w("bcf", "-- checkNastf -- [current ip belong to " +
                        "NorthAmerican and force check and have equity]");
                // The status is set to true. The tip appears only on first use, but this branch
                // never clears the first-use flag.
                NastfConfig.updateStatus(true);
                // 首次使用时，弹出权益说明(nastf)
                if (isFirstUsed) {
                    // The purchase check runs once the tip returns, whatever the result.
                    // dismissDialog below runs right after the tip is shown, not after the user
                    // answers.
                    NastfCheckTool.showTipDialog(ActivityUtils.getTopActivity(),
                            mContext.getString(R.string.nastf_explain_typeTwo), 2, result -> {
                                startVehicleFragmentActivityJudge(mContext, functionBean, recordsBean, 1, vehicleType, R.string.noSoft_immo_msg);
                                return Unit.INSTANCE;
                            });
                } else {
                    startVehicleFragmentActivityJudge(mContext, functionBean, recordsBean, 1, vehicleType, R.string.noSoft_immo_msg);
                }
                iHomeViewModel.dismissDialog();
            }

            @Override
            public void onIpInNorthAmericaWithoutEquityByCheck() {
                LLog.w("bcf", "-- checkNastf -- [current ip belong to NorthAmerican and " +
                        "force check and do not have equity]");
                // The status is cleared and no purchase check runs in this branch, so the vehicle
                // page is not opened from it.
                NastfConfig.updateStatus(false);

                NastfCheckTool.showTipDialog(ActivityUtils.getTopActivity(),
                        mContext.getString(R.string.nastf_explain_typeThree), 3, result -> {
                            // 2-打开NASTF网站，其他-查询商城NASTF商品
                            if (result.intValue() == 2) {
                                Utils.goSystemBrowser(mContext, "https://wp.nastf.org/");
                            } else {
                                queryNastfProduct(mContext);
                            }
                            return Unit.INSTANCE;
                        });

                iHomeViewModel.dismissDialog();
            }

            @Override
            public void onIpInNorthAmericaWithoutCheck() {
                LLog.w("bcf", "-- checkNastf -- [current ip belong to NorthAmerican " +
                        "and do not force check]");

                // The status is set to true. This is the only branch that stores false under the
                // first-use key, and it does so once the tip is answered.
                NastfConfig.updateStatus(true);
                // 第一次使用时，弹出首次免校验说明(nastf)
                if (isFirstUsed) {
                    NastfCheckTool.showTipDialog(ActivityUtils.getTopActivity(),
                            mContext.getString(R.string.nastf_explain_typeTwo), 2, result -> {
                                PreUtil.getInstance(mContext).put(LMS.getInstance().getDorritroId() +
                                                "nastf_first_check", false);
                                startVehicleFragmentActivityJudge(mContext, functionBean, recordsBean, 1, vehicleType, R.string.noSoft_immo_msg);
                                return Unit.INSTANCE;
                            });
                } else {
                    startVehicleFragmentActivityJudge(mContext, functionBean, recordsBean, 1, vehicleType, R.string.noSoft_immo_msg);
                }
                iHomeViewModel.dismissDialog();
            }

            @Override
            public void onCheckError(String desc, boolean isServerError) {
                LLog.w("bcf", "-- checkNastf -- [check error]: " + desc);
                // The toast is posted to the main looper, so it is shown on the main thread
                // whichever thread reports the error. Non-server errors show the network message,
                // and server errors show desc.
                new Handler(Looper.getMainLooper()).post(() ->
                        TToast.shortToast(mContext,
                                !isServerError ? mContext.getString(R.string.network_is_abnormal_check_the_network) : desc
                        )
                );
                NastfConfig.updateStatus(false);
                // Only a server error goes on to the purchase check. A network error ends the flow
                // after the toast.
                if (isServerError) {
                    startVehicleFragmentActivityJudge(mContext, functionBean, recordsBean, 1, vehicleType, R.string.noSoft_immo_msg);
                }
                iHomeViewModel.dismissDialog();
            }
        });
    }

    /**
     * 查询商城中的NASTF商品,有则跳转商城,否则跳转商城页面
     */
    private void queryNastfProduct(Context context) {
        // The loading dialog is closed first in both the success callback and the string-failure
        // callback.
        iHomeViewModel.showDialog("", false);
        HttpUtils.getMallList_onlyAI(1, 10, 2, 5, DBUtils.getVciSn(), new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    iHomeViewModel.dismissDialog();
                    MallH5ListBean mallH5ListBean = JSONObject.parseObject(result, MallH5ListBean.class);
                    if (mallH5ListBean.getCode() == 2000) {
                        // Code 2000 with at least one record opens the mall web view at
                        // VIEW_TYPE_NASTF. Code 2000 with no records posts GO_STORE with module 1.
                        if (mallH5ListBean.data != null && mallH5ListBean.data.records != null && !mallH5ListBean.data.records.isEmpty()) {
                            ShopUtils.getInstance().skipWebViewMallActivity(context, CarMotorChildAdatper.VIEW_TYPE_NASTF);
                        } else {
                            EventBus.getDefault().post(new EBConstants(EBConstants.GO_STORE, Integer.valueOf(1)));
                        }
                    } else {
                        // Any other code is shown as the resource string for that code.
                        TToast.shortToast(context, StringUtils.getResString(context, mallH5ListBean.getCode()));
                    }
                } catch (Exception e) {
                    // Parse or navigation exceptions are only logged, and the dialog has already
                    // been closed.
                    LLog.e("bcf", "-- queryNastfProduct -- exception: " + e.getMessage());
                }
            }

            @Override
            public void onFail(String message, String eCode) {
                iHomeViewModel.dismissDialog();
                LLog.e("bcf", "-- queryNastfProduct -- 请求失败：" + message);
                // A string failure shows the resource string for eCode.
                TToast.shortToast(context, StringUtils.getResString(context, eCode));
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }

            @Override
            public void onFail(Exception ex) {
            }
        });
    }


    /**
     * Must run before any method that uses iHomeViewModel. A later call replaces the earlier
     * handler.
     */
    public void setLoadDialog(IHomeViewModel iHomeViewModel) {
        this.iHomeViewModel = iHomeViewModel;

    }

    /**
     * 用于给tab主页切换显示弹出框
     */
    public interface IHomeViewModel {
        /**
         * Callers pass carType 0 and a scene of "", "annualinspection" or "engine_inspestion". A
         * ret of 0 passed to the listener counts as success.
         */
        void startCompleteDiagnose(VehicleInfoBean vehicleInfoBean, int carType, String scene, CallBackListener callBackListener);

        /**
         * Called only when the phone's Bluetooth adapter is off, with the tapped menu item.
         */
        void openBlue(HomeVPBean homeVPBean);

        void dismissDialog();

        /**
         * Every caller in this class passes an empty content string and false.
         */
        void showDialog(String content, boolean isCancel);
    }
}
