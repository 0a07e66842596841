/*
 * Backs the "me" tab: it publishes the user profile, activity info, wallet balance and a
 * firmware-offered flag through LiveData, and opens the tab's screens. Most screen openers pass
 * through one of two gates. getLMSisLogin starts the login flow when no one is logged in.
 * isCheckStatue also requires a VCI serial stored in DBUtils. The firmware path runs
 * startBleFirmwareUpgradeActivity, then the server check, then checkBuildFile, which compares the
 * bundled firmware file and either shows a dialog or calls goUpgrade. setLoadDialog must be called
 * before the firmware methods, because they call iMeViewModel directly.
 */
package com.dorritro.diag.topscan.tab.vm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.upgrademodel.utils.VersionUtils;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.PDFViewActivity;
import com.dorritro.diag.topscan.activity.SettingActivity;
import com.dorritro.diag.topscan.tab.bean.FeedbackProgressBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.me.DataStreamActivity;
import com.dorritro.diag.topscan.tab.me.DeviceManagementActivity;
import com.dorritro.diag.topscan.tab.me.DiagnosticRecordActivity;
import com.dorritro.diag.topscan.tab.me.FaqActivity;
import com.dorritro.diag.topscan.tab.me.MallOrderActivity;
import com.dorritro.diag.topscan.tab.me.ModelQueryActivity;
import com.dorritro.diag.topscan.tab.me.SoftManagementActivity;
import com.dorritro.diag.topscan.tab.me.UserManualActivity;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.LoginUtils;
import com.dorritro.diag.topscan.utils.SoftDownUtils;
import com.dorritro.diag.topscan.utils.UnboundUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.listener.IPersonCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.upgrademodel.UpgradeManager;
import com.dorritro.upgrademodel.activity.FirmwareUpgradeActivity;
import com.dorritro.upgrademodel.bean.BinDao;
import com.dorritro.upgrademodel.utils.UpdateHttpUtils;
import com.dorritro.upgrademodel.utils.VCIUtils;
import com.dorritro.wallet.WalletActivity;
import com.dorritro.wallet.net.BaseRespBean;
import com.dorritro.wallet.net.TDWalletHttpUtils;
import com.dorritro.wallet.net.bean.BalanceBean;
import com.dorritro.wallet.recharge.RechargeActivity;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class MeViewModel extends BaseViewModel {
    private static final String TAG = "MeViewModel";
    /**
     * Filled from the local store, either directly or after a server fetch that returns code 2000.
     */
    public MutableLiveData<PersonInfoBean> personInfoBeanLD = new MutableLiveData<>();
    /**
     * Only read here, by startRankActivity; nothing in this class sets it.
     */
    public MutableLiveData<FeedbackProgressBean.DataBean> activityInfoBeanLD = new MutableLiveData<>();
    /**
     * Receives popup and loading requests from the firmware methods; assigned by setLoadDialog.
     */
    public IMeViewModel iMeViewModel;
    /**
     * Set to true only when the server check reports updateInfo 1 and the firmware download
     * service is started.
     */
    public MutableLiveData<Boolean> hasCheckFirmware = new MutableLiveData<>();
    /**
     * Epoch milliseconds of the last server profile request that was sent. Because it starts at 0,
     * the first call always passes the two-second check.
     */
    private long lastRequestTime=0;
    public MutableLiveData<String> balanceLD = new MutableLiveData<>();

    /**
     * Posts the balance only when the response code is 2000 and both data and balance are
     * non-null. Any other reply leaves balanceLD at its previous value.
     */
    public void getBalance() {
        TDWalletHttpUtils.INSTANCE.getBalance(s -> {
            // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson can
            // build the nested BalanceBean.
            BaseRespBean<BalanceBean> b= GsonUtils.fromJson(s, new TypeToken<BaseRespBean<BalanceBean>>(){}.getType());
            if(b.getCode()==2000&&b.getData()!=null){
                String balance = b.getData().getBalance();
                if(balance!=null){
                    balanceLD.setValue(balance);
                }
            }
            // The callback is a Kotlin function type returning Unit, so a Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        },null);
    }

    public void setLoadDialog(IMeViewModel iMeViewModel){
        this.iMeViewModel=iMeViewModel;
    }

    /**
     * 获取本地用户信息
     */
    public void getLocalUserInfo() {
        // The value posted comes from the no-argument getLocalUserInfo overload, not from the
        // callback's bean. The bean is used only to choose a branch.
        LMS.getInstance().getLocalUserInfo((IPersonCallback) bean -> {
            if(bean != null){
                LLog.w("bcf", "本地用户信息不为空--"+GsonUtils.toJson(LMS.getInstance().getLocalUserInfo()));
                personInfoBeanLD.setValue(LMS.getInstance().getLocalUserInfo());
            }else{
                LLog.w("bcf", "本地用户信息为空");
                // The fallback fetch is still subject to the network check and the two-second
                // throttle in getUserInfo.
                getUserInfo();
            }

        });
    }

    /**
     * 获取服务器用户信息
     */
    public void getUserInfo() {
        // When there is no network it returns before lastRequestTime is touched, so a retry right
        // after reconnecting is not throttled.
        if(!NetworkUtil.isConnected(ArtiApp.getContext())){
            TToast.shortToast(ArtiApp.getContext(),R.string.network_is_abnormal_check_the_network);
            return;
        }

    //两秒内的重复请求直接忽略
        long currentTime=System.currentTimeMillis();
        long differenceValue=currentTime-lastRequestTime;

        LLog.w("bcf", "MeViewModel--是否连续请求="+differenceValue);

        // Example: last request at 10000 ms and now 11500 gives 1500, so the call is ignored. At
        // 12000 the difference is 2000 and the request goes through.
        if(differenceValue<2000){
            LLog.w("bcf", "MeViewModel--连续请求");
            return;
        }
        LLog.w("bcf", "MeViewModel--获取用户信息开始请求");
        // Stamped before the async call, so failed requests also block retries for two seconds.
        lastRequestTime=System.currentTimeMillis();
        LMS.getInstance().getUserInfo((ICommonCallback) commonBean -> {
            LLog.w("bcf", "MeViewModel--获取用户信息成功--commonBean="+GsonUtils.toJson(commonBean));
            // On success the profile is re-read from the local store instead of from commonBean.
            if(commonBean.code==2000){
                LLog.w("bcf", "MeViewModel--获取用户信息成功");
                personInfoBeanLD.setValue(LMS.getInstance().getLocalUserInfo());
            }else{
                // Other codes are turned into a message resource and toasted. Any exception from
                // that lookup or toast is printed so the callback does not crash.
                try {
                    if(ArtiApp.getContext()!=null){
                        TToast.shortToast(ArtiApp.getContext(),StringUtils.getResString(ArtiApp.getContext(),commonBean.code));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }


    });
    }

    //前往设置页
    public void startSettingActivity(Context context){
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * Once logged in, it opens the web view with the activity URLs only if activityInfoBeanLD
     * holds a value; otherwise it does nothing.
     */
    public void startRankActivity(Context context){
        if(!getLMSisLogin()){
            return;
        }
        if(activityInfoBeanLD.getValue()!=null){
            FeedbackProgressBean.DataBean activityInfoBean=activityInfoBeanLD.getValue();
            if(activityInfoBean!=null){
                Utils.skipWebViewJSActivity(context, activityInfoBean.getActivityH5Url(), activityInfoBean.getActivityIntroUrl());
            }
        }

    }

    //数据流
    public void startDataStreamActivity(Context context){
        // Requires login and a stored VCI serial, as do the record, vehicle-management and
        // firmware screens.
        if(!isCheckStatue(context)) return;
        context.startActivity(new Intent(context, DataStreamActivity.class));
    }

    public void startVciManagerActivity(Context context) {
        if(!getLMSisLogin()) return;
        Intent intent=new Intent(context, DeviceManagementActivity.class);
        // The IS_TRANS extra is always true from this entry point.
        intent.putExtra(DeviceManagementActivity.IS_TRANS,true);
        context.startActivity(intent);
    }

    public void startMallOrderActivity(Context context){
        if(!getLMSisLogin()) return;
        context.startActivity(new Intent(context, MallOrderActivity.class));
    }

    public void startDiagnosticRecordActivity(Context context){
        if(!isCheckStatue(context)) return;
        context.startActivity(new Intent(context, DiagnosticRecordActivity.class));
    }


    public void startWalletActivity(Context context){
        if(!getLMSisLogin()){
            return;
        }
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    /**
     * 充值
     * @param context
     */
    public void startRechargeActivity(Context context){
        if(!getLMSisLogin()){
            return;
        }
        Intent intent = new Intent(context, RechargeActivity.class);
        // A null local profile ends the call silently after the login gate has passed.
        PersonInfoBean personInfoBean=LMS.getInstance().getLocalUserInfo();
        if(personInfoBean==null){
            return;
        }
        // String concatenation turns whatever getPointCardBalance returns into the string extra.
        intent.putExtra("KEY_BALANCE",""+personInfoBean.getPointCardBalance());
        context.startActivity(intent);
    }

    //车型查询
    public void startModelQueryActivity(Context context){
        // Model query, FAQ and user manual open with no login or VCI check.
        context.startActivity(new Intent(context, ModelQueryActivity.class));
    }



    public void startFaqActivity(Context context){
        context.startActivity(new Intent(context, FaqActivity.class));

    }

    /**
     * 前往操作手册页
     * @param context
     */
    public void startUserManualActivity(Context context){
        context.startActivity(new Intent(context, UserManualActivity.class));

    }

    /**
     * 车辆管理
     */
    public void startVehicleManagementActivity(Context context){
        if(!isCheckStatue(context)) return;
        context.startActivity(new Intent(context, SoftManagementActivity.class));
    }

    public void startBleFirmwareUpgradeActivity(Context context) {


        // isCheckStatue returning true also guarantees login, so the isLogin test further down
        // only matters if the session changes in between.
        if(!isCheckStatue(context)) return;
        // The serial is only logged here.
        String sn = DBUtils.getVciSn();
        LLog.w("bcf","MeViewModel--Constants.isVCIConnectDevice----"+Constants.isVCIConnectDevice+"---Constants.vciSn----"+Constants.vciSn+"--sn="+sn);

        // Dialog code 1 is shown when no VCI is connected, and the flow stops.
        if (!Constants.isVCIConnectDevice) {
            iMeViewModel.showPopDialog(1);
            return;
        }

        String mFwBtType = PreUtil.getInstance(context).get("last_mFwType");

        // A stored firmware type that is empty or unsupported shows the unbound tip instead.
        if (!StringUtils.isEmpty(mFwBtType) && VCIUtils.getDeviceTypeSupport(mFwBtType)) {
            // If the connected VCI reports no firmware version, nothing happens and no dialog is
            // shown.
            String mFwVersion = UpgradeManager.vciInfoBean.fwVersion;
            if(!TextUtils.isEmpty(mFwVersion)){
               // lastVersion is read before the put below, so checkBuildFile receives the value
               // stored by an earlier call ("" if none), not mFwVersion.
               String lastVersion=PreUtil.getInstance(context).get( "last_mFwVersion", "");
                LLog.w("bcf","MeViewModel--固件版本信息--lastVersion="+lastVersion);

                if(!mFwVersion.equals(lastVersion)){
            PreUtil.getInstance(context).put("last_mFwVersion",mFwVersion);
           }
                if (LMS.getInstance().isLogin()) {
                    // Loading is shown before the server call. Only the non-1 branch hides it; the
                    // download branch leaves it showing.
                    iMeViewModel.showLoading(true);
                    UpdateHttpUtils.getVCISoft((updateInfo, bean) -> {
                        // updateInfo 1 starts the server-provided firmware download. Any other
                        // value falls back to checking the bundled file.
                        if(updateInfo==1){
                            hasCheckFirmware.setValue(true);
                            UpdateHttpUtils.startFirmvareDownloadService(bean);
                        }else{
                            iMeViewModel.showLoading(false);

                            checkBuildFile(context,lastVersion);
                        }
                    });
                }
            }
        }else{
            UnboundUtil.setUnboundFwTypeTips(context);
        }
    }

    private void checkBuildFile(Context context,String lastVersion) {
        // Keeps the text after the last "V". "V1.2.3" gives "1.2.3"; with no "V", lastIndexOf is
        // -1, so +1 keeps the whole string, and "" stays "".
        String currentVersion=lastVersion.substring(lastVersion.lastIndexOf("V")+1);
        VCIUtils.fileIsExist((code, file) -> {
            // Only code 0 reads the file; any other code ends silently.
            if (code == 0) {
                try {
                    BinDao binDao = (VCIUtils.readOriginal2Hex(file));

                    com.dorritro.bluetooth.commons.util.LLog.d("bcf", "MeViewModel--固件信息--mBinDao: " + binDao);
                    String mFwBtType = PreUtil.getInstance(UpgradeManager.INSTANCE.getApplicationContext()).get("last_mFwType", "");

                    // The bundled file's head must match the type derived from the stored type,
                    // which defaults to "" here.
                    if (!binDao.binHead.equals(VCIUtils.getDeviceType(mFwBtType))) {
                        com.dorritro.bluetooth.commons.util.LLog.d("bcf", "MeViewModel--固件与VCI类型不匹配，无法进行升级\n");
                        // On a type mismatch it shows dialog code 3 and posts
                        // HAS_NEW_FIRMWARE_VERSION, the same outcome as the version branch below.
                        iMeViewModel.showPopDialog(3);
                        EventBus.getDefault().post(new EBConstants(EBConstants.HAS_NEW_FIRMWARE_VERSION));
                        return;
                    }
                    String binVersion= binDao.binVersion;
                    // Here the text is cut after the first "V", unlike currentVersion; "V2.0.1"
                    // gives "2.0.1".
                    String binCurrentVersion=binVersion.substring(binVersion.indexOf("V")+1);

                    com.dorritro.bluetooth.commons.util.LLog.w("bcf", "MeViewModel----固件信息--当前连接VCI版本="+currentVersion+"--项目自带固件版本="+binCurrentVersion);
                    // The bundled version is passed first. A true result shows dialog 3 and posts
                    // HAS_NEW_FIRMWARE_VERSION; false opens the upgrade screen and posts
                    // NOT_HAS_NEW_FIRMWARE_VERSION.
                    boolean currentLessCompare= VersionUtils.compareVersions(binCurrentVersion,currentVersion);
                    if (currentLessCompare) {
                        iMeViewModel.showPopDialog(3);
                        EventBus.getDefault().post(new EBConstants(EBConstants.HAS_NEW_FIRMWARE_VERSION));
                        com.dorritro.bluetooth.commons.util.LLog.w("bcf", "MeViewModel----固件信息--当前连接VCI需要升级");

                    }else{
                        goUpgrade(context);
                        EventBus.getDefault().post(new EBConstants(EBConstants.NOT_HAS_NEW_FIRMWARE_VERSION));
                        com.dorritro.bluetooth.commons.util.LLog.w("bcf", "MeViewModel----固件信息--当前连接VCI不需要升级");
                    }
                } catch (Exception e) {
                    // Failures while reading the file or cutting versions are only printed; the
                    // user sees nothing.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called from the false branch of checkBuildFile, and also public for direct use.
     */
    public void goUpgrade(Context context) {
        // Entry 0 is the normal one: the Bluetooth screen first checks the module's version.
        com.dorritro.upgrademodel.activity.BluetoothUpgradeActivity.startActivity(context, 0, "");
    }


    //进入VCI升级页面
    public void startFirmwareUpgradeActivity(Context context) {
        // 判断是否登录及是否已激活VCI
        if(!isCheckStatue(context)) return;

        // The serial from DBUtils, not Constants.vciSn, is what the upgrade screen receives as
        // VCI_SN.
        String sn = DBUtils.getVciSn();

        LLog.w("bcf","MeViewModel--Constants.isVCIConnectDevice----"+Constants.isVCIConnectDevice+"---Constants.vciSn----"+Constants.vciSn+"--sn="+sn);

        // Stricter than the Bluetooth path: an empty Constants.vciSn also shows dialog 1.
        if (!Constants.isVCIConnectDevice || TextUtils.isEmpty(Constants.vciSn)) {
            iMeViewModel.showPopDialog(1);
            return;
        }
        String mFwBtType = PreUtil.getInstance(context).get("last_mFwType");
        if (!StringUtils.isEmpty(mFwBtType) && VCIUtils.getDeviceTypeSupport(mFwBtType)) {
        SoftDownUtils.checkFirmvareStatus(context, progress -> {
            // SHOW_DIALOG_SO with false is posted on every callback, before progress is checked.
            EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
            // Only progress 0 continues to the file check.
            if (progress == 0){
                VCIUtils.fileIsExist((code, file) -> {
                    // The file-check code is only logged; the upgrade screen opens whatever its
                    // value.
                    LLogNoWrite.w("bcf", "MeViewModel--固件信息----code=" + code+"--连接SN="+Constants.vciSn);
                    Intent intent = new Intent(context, FirmwareUpgradeActivity.class);
                    intent.putExtra("main_enter", 0);
                    intent.putExtra("VCI_SN", sn);
                    context.startActivity(intent);
                });
            }
        });
        }else {
            UnboundUtil.setUnboundFwTypeTips(context);
        }
    }

    /**
     * 前往PDF页面
     * @param context
     */
    public void startPDFViewActivity(Context context){
        // The analytics event is recorded before the PDF screen opens with pdf_type 4.
        DCApp.collectEvent(context, "Event_Cus_ClickReadBeforeUse");
        Intent intent = new Intent(context, PDFViewActivity.class);
        intent.putExtra("pdf_type", 4);
        context.startActivity(intent);
    }

    private boolean isCheckStatue(Context context){
        // Login is checked first, so a logged-out user gets the login flow and no VCI tip.
        if(!getLMSisLogin()){
            return false;
        }
        // An empty stored serial shows the activate-VCI tip and blocks the screen.
        if(TextUtils.isEmpty(DBUtils.getVciSn())){
           UnboundUtil.setUnboundVCITips(context, R.string.please_activate_VCI);
            return false;
        }
        return true;
    }

    private boolean getLMSisLogin(){
        // When not logged in it returns false at once, so the requested screen does not open even
        // if login later succeeds; the user must tap again.
        if(!LMS.getInstance().isLogin()){
            LoginUtils.activityLogin(bean -> {
                // A successful login (code 2000) refreshes the profile through getUserInfo, which
                // the two-second throttle can still skip.
                if(bean.code==2000){
                    LLog.w("bcf", "MeViewModel--getUserInfo--5");
                    getUserInfo();
                }
            });
            return false;
        }
        return true;
    }



    /**
     * showPopDialog receives 1 when no VCI is connected and 3 from the bundled-file checks.
     * showLoading brackets the server firmware query.
     */
    public interface IMeViewModel {
        void showPopDialog(int isVciUpgrade);
        void showLoading(boolean isShow);
    }
}
