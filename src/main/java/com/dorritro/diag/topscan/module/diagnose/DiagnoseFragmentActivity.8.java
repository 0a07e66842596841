package com.dorritro.diag.topscan.module.diagnose;

import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.geek.thread.GeekThreadPools;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.guide.IGuideListener;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.module.diagnose.livedata.LiveDataFragment;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.me.DeviceManagementActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DCAppUtils;
import com.dorritro.diag.topscan.utils.DiagnoseExitUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.DialogConstans;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.FileUtils;
import com.dorritro.diag.topscan.utils.HistoricalEnterCarConverTool;
import com.dorritro.diag.topscan.utils.MainUtils;
import com.dorritro.diag.topscan.utils.NetSoftUtils;
import com.dorritro.diag.topscan.utils.ScreenUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.diag.topscan.widget.BottomBar;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.MenuPop;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.lms.sdk.LMS;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class DiagnoseFragmentActivity extends BaseActivity implements IDiagnoseTranslateListener, IGuideListener {

    private BottomBar mBottomBar;

    private VehicleInfoBean vehicleInfoBean;

    private String mLastFragmentName = "";
    private int mId = 0;
    private String mAction = "";
    private String mClazz = "";

    @BindView(R.id.rl_no_search_data)
    RelativeLayout mRlNoSearchData;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_disconnect_hint)
    TextView mTvDisconnectHint;

    private boolean isExit = false;
    /**
     * Static, so the force-quit flag is seen by code outside this activity instance.
     */
    public static boolean isForceQuitDianose = false;

    public int downType = 0;
    public int isTranslate = 0;
    /**
     * Static and shared by every instance; commands are dropped while it is null.
     */
    private static IDiagnoseAidlInterface mIDiagnoseAidlInterface;

    private CommonDialog mExitDiaglog;
    private CommonDialog mPaySuccessDialog;
    private void paySuccessDialog(String cartype, String year, final int type) {
        mPaySuccessDialog = new CommonDialog(mContext, new CommonDialog.OnClickListener() {
            @Override
            public void sureListener(int id) {
                // Confirm follows the same exit path as the force-quit dialog and then posts event
                // 1102.
                if (id == 0) {
                    eixtDiagUpLog();
                    isForceQuitDianose = true;
                    exitDiagnosisService();
                    EventBus.getDefault().post(new EBConstants(1102));
                }
            }
        }, year, cartype, "", getString(R.string.app_confirm),type);
        // The dialog cannot be closed by tapping outside or pressing back, so the user must answer
        // it.
        final XPopup.Builder mBuilder = new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false);
        mBuilder.asCustom(mPaySuccessDialog).show();
    }

    private int mCurVehSupport;
    private VehicleSoftBean.Records mRecordsBean;
    private HistoryRecordDiagBean mHistoryRecordDiagBean;

    private String softCode = "";

    private MenuPop menuPop;
    private LiveDataFragment mLiveDataFragment;


    @Override
    protected void onDestroy() {
        registerMessage(2010);
        unregisterReceiver(mReceiver);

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
            EventBus.getDefault().post(new EBConstants(1030));
        }

        //退出诊断删除无车型log
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            String nullPath = FolderUtil.getDataBasePath() + "null/";
            LLog.w("bcf", "DiagnoseFragmentActivity--onDestroy--删除文件名为null数据--nullPath=" + nullPath);
            FileUtils.deleteDirWihtFile(nullPath);

            String dataLog = FolderUtil.getDataBasePath() + "DataLog/";
            LLog.w("bcf", "DiagnoseFragmentActivity--onDestroy--dataLog=" + dataLog);
            FileUtils.deleteDirWihtFile(dataLog);
        });
    }

    private void sendCmdJson(int cmd) {
        sendCmdJson(cmd, mAction);
    }

    /**
     * Builds a command with fields Cmd, id, action and clazz. For cmd 5 with the initial field
     * values, that is Cmd 5, id 0, and empty action and clazz.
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
     * A missing service binding drops the command with only a log line. A RemoteException means
     * the service side is gone, so the user is offered the exit dialog.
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

    private void handleUMevent() {
        String feedbackReferrer = null;
        // Classes other than the four listed send a null referrer.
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
        mRlNoSearchData.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) AccessibilityUtils.INSTANCE.setAccessibilityDescription(mRlNoSearchData, getString(R.string.home_no_data_tips));
    }

    /**
     * While live data is being recorded, exit is handed to the live data fragment so it can finish
     * the recording, and no dialog is shown.
     */
    private void diagnoseForceQuit() {
        if (mClazz.equals("CArtiLiveData") && mLiveDataFragment.getIsRecordLiveData()) {
            mLiveDataFragment.finishDiagnose("ExitLiveData");
            return;
        }
        mExitDiaglog = new CommonDialog(mContext, which -> {
            // Index 0 is the confirm button; cancel only closes the dialog.
            if (which == 0) {
                eixtDiagUpLog();
                isForceQuitDianose = true;
                if (mExitDiaglog != null) {
                    mExitDiaglog.dismiss();
                }
                exitDiagnosisService();
            }
        }, getString(R.string.diagnosis_exit), getString(R.string.diagnosis_exit_tip), getString(R.string.app_cancel), getString(R.string.app_confirm));
        // The dialog is built first but only shown while the activity is still alive.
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
                        // Clearing the reference on dismiss leaves onDestroy only a dialog that is
                        // still showing to dismiss.
                        mExitDiaglog=null;
                    }
                });
        mBuilder.asCustom(mExitDiaglog).show();
    }

    /**
     * Event 1030 is posted only for a vehicle that is neither AUTOVIN nor flagged mCurVehSupport
     * == 1, the same rule onDestroy applies.
     */
    private void exitDiagnosisService() {
        if (DiagnoseUtil.vehicleInfoBean != null) {
            String name = DiagnoseUtil.vehicleInfoBean.getName();

            LLog.w("bcf", "DiagnoseFragmentActivity--name=" + name);
            if ( !"AUTOVIN".equalsIgnoreCase(name) && mCurVehSupport != 1) {
                //非AI、AUTOVIN
                LLog.w("bcf", "DiagnoseFragmentActivity--调用VCI弹框消失");
                EventBus.getDefault().post(new EBConstants(1030));
            }
        }
        LLog.w("bcf", "DiagnoseFragmentActivity--调用VCI弹框消失111");
        mLoadDialog.setCancelable(false);
        mLoadDialog.show();
        try {
            // Stopping waits 200 ms after the non-cancellable loading dialog is shown.
            mHandler.postDelayed(() -> stopConnService(false),200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike exitDiagnosisService, this stops at once and posts no 1030 event.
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
        // The FCA password key is prefixed with the current account id, so only this account's
        // entry is reset.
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
        Constants.mVehInfo = "";
        Constants.vehicle_brand = "";
        Constants.vehicle_year = "";
        Constants.vehicle_model = "";
        Constants.vehicle_vin = "";
        Constants.vehicle_engine = "";
        Constants.vehicle_mileage = "";
    }

    /**
     * Teardown runs in a fixed order: mark the exit, announce it, stop the connection service,
     * then on a worker thread remove the vehicle library, wait 1 s, post event 1035, wait another
     * 6 s, clear cached data and optionally upload history. The loading dialog therefore stays up
     * about 7 s before finish() runs on the main thread.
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
                EventBus.getDefault().post(new EBConstants(1035));
                Thread.sleep(6000);

                clearAllData();

                // History is uploaded only when a record string was captured during this session;
                // an empty record skips the upload.
                if (!TextUtils.isEmpty(mHistoryRecordDiagBean.strRecord)) {
                    HistoricalEnterCarConverTool.uploadHistoricalRecord();
                }

                // finish() and startActivity must run on the main thread, so the last step is
                // posted back through mHandler.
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
     * This runs from both stopConnService and onDestroy, so on a normal exit it runs twice; each
     * step only resets values and must stay safe to repeat.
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
                // The hint acts as a link to the Bluetooth screen only while it shows the "VCI not
                // connected" text.
                if (mTvDisconnectHint.getText().toString().equals(mContext.getString(R.string.tips_vci_unconnect))) {
                    Utils.skipBluetooth2Activity(mContext, 0, downType);
                }
                break;
            case R.id.iv_close:
                etSearch.setText("");
                break;
        }
    }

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
        this.isTranslate = isTranslate;
        // 2 (loading) closes the open menu; 0 (off) clears its translated mark; 1 leaves the menu
        // as it is.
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

    public void sendDcEvent(String eventId) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            // The live data search event carries no title, and only the translate event carries
            // the language.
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

    public VehicleSoftBean.Records getRecordsBean() {
        // Returns null when no vehicle is loaded.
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
     * Prefers the record's software name, then the vehicle name, and returns "" rather than null.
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
        com.dorritro.commons.util.LLog.w("DiagnoseFragmentActivity", "DiagnoseFragmentActivity--isOverdue--设置诊断内过期isSwitch=" + PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_DIAGNOSE_OVERDUE", false));
        // Without a record the software is treated as valid; otherwise either the record's own
        // check or its effective time can mark it expired.
        if (mRecordsBean == null) {
            return false;
        }

        if (NetSoftUtils.isOverdue(mRecordsBean)) {
            return true;
        }

        return VehicleUtils.getSoftIsOverdue(mRecordsBean.getEffectiveTime());
    }
}
