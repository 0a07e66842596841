/*
 * Decides whether diagnosis may go ahead by first asking the LMS SDK whether the app has a newer
 * version and then asking the server about the public library; it also offers helpers for download
 * language codes and function-mask checks. checkDownStatus and checkFirmvareStatus both start with
 * checkVersion, and only checkDownStatus then calls getAutoSoftUrl for the library. Both inner
 * checks report an integer code through ICommonListener, and the public methods turn these codes
 * into 0 (go on) or -1 (stop) for their CallBackListener, opening an upgrade dialog when an update
 * exists. The SHOW_DIALOG_SO EventBus event is posted true when checkVersion starts, and false on
 * the failure paths and before the library dialog opens.
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.IniUtil;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.upgrademodel.utils.VersionUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.SoLibBean;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.listener.ICommonListener;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.service.AutoDownloadService;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.framework.AppUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.AppInfoBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SoftDownUtils {
    private static final String TAG = "SoftDownUtils";


    /**
     * The listener gets 0 only when the app check returns 0 and the library check then returns 0,
     * -3 or -6, and -1 on every other path. When an update exists, -1 is sent before the dialog
     * appears, so the caller does not wait for the user's choice.
     */
    public static void checkDownStatus(Context mContext, CallBackListener listener) {
       LLogNoWrite.w("bcf","SoftDownUtils--isSwitch="+ PreUtil.getInstance(mContext).get("down_soft_remove_condition", false));
        // Without a network the method returns -1 here, so checkVersion's own network branch (-2)
        // is not reached from this call.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.network_is_abnormal_check_the_network);
            if (listener != null) listener.callBack(-1);
            return;
        }
        checkVersion(mContext, (code, obj) -> {
            LLogNoWrite.w("bcf","SoftDownUtils---校验APP--code=" + code + "---obj=" + GsonUtils.toJson(obj));
            if (code == 0) {
                // An empty serial number makes getAutoSoftUrl answer -6 without any request, and
                // -6 counts as passing below.
                String vciSn = DBUtils.getVciSn();
                // The type value 3 is passed on into the SoLibBean, so the download service
                // receives it with the record.
                getAutoSoftUrl(mContext, vciSn, "AD900_PublicSW_Std_Adr", 3, (code1, obj1) -> {
                    LLogNoWrite.w("bcf","SoftDownUtils---校验公共库--code1=" + code1);
                    // Up to date (0), no usable record (-3) and no VCI serial (-6) all count as
                    // passing. -1 opens the library dialog. Any other code, such as -2, -4 or -5,
                    // is reported as -1.
                    if (code1 == 0 || code1 == -3 || code1 == -6) {
                        if (listener != null) listener.callBack(0);
                    } else if (code1 == -1) {
                        if (listener != null) listener.callBack(-1);
                        // The progress dialog posted by checkVersion is hidden before the library
                        // upgrade dialog takes its place.
                        EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                        SoLibBean soLibBean = (SoLibBean) obj1;
                        String info = mContext.getString(R.string.generic_library);
                        CommonDialog commonDialog = new CommonDialog(mContext, index -> {
                            if (index == 0) {//表示点击了下载按钮
                                // The service is started only while ArtiApp.isForeground is true,
                                // because Android can refuse a service start from an app in the
                                // background. Otherwise the listener gets -1 again, after the -1
                                // already sent above.
                                if (!ArtiApp.isForeground) {
                                    LLog.w("bcf", "SoftDownUtils--应用在后台不能启动服务");
                                    if (listener != null) listener.callBack(-1);
                                    return;
                                }
                                LLog.w("bcf", "SoftDownUtils----应用在前台能启动服务");
                                Intent intent = new Intent(mContext, AutoDownloadService.class);
                                intent.setAction("PUBLICSW_DOWN");
                                // Passing an object through putExtra needs SoLibBean to be
                                // Parcelable or Serializable.
                                intent.putExtra("SoLibBean", soLibBean);
                                mContext.startService(intent);
                            }
                        }, StringUtils.getString(R.string.dialog_app_upgrade, info), StringUtils.getString(R.string.dialog_app_upgrade_des, info, info), mContext.getString(R.string.app_cancel), mContext.getString(R.string.package_upgrade));
                        // isDestroyOnDismiss(true) releases the popup once it is dismissed, so a
                        // new CommonDialog is built for each check.
                        new XPopup.Builder(mContext)
                                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                                .isDestroyOnDismiss(true)
                                .asCustom(commonDialog)
                                .show();
                    } else {
                        if (listener != null) listener.callBack(-1);
                    }

                });

            } else if (code == -1) {
                // Code -1 from checkVersion carries the AppInfoBean, and the upgrade button passes
                // it to AppVersionUtil to show the update.
                if (listener != null) listener.callBack(-1);
                AppInfoBean appInfoBean = (AppInfoBean) obj;
                CommonDialog commonDialog = new CommonDialog(mContext, index -> {
                    if (index == 0) {//表示点击了下载按钮
                        LLog.w("bcf","SoftDownUtils--调用版本更新");
                        AppVersionUtil support = new AppVersionUtil(mContext);
                        support.showUpdateDialog(mContext, appInfoBean);
                    }
                }, StringUtils.getString(R.string.dialog_app_upgrade, "APP"), StringUtils.getString(R.string.dialog_app_upgrade_des, "APP", "APP"), mContext.getString(R.string.app_cancel), mContext.getString(R.string.package_upgrade));

                new XPopup.Builder(mContext)
                        .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                        .isDestroyOnDismiss(true)
                        .asCustom(commonDialog)
                        .show();
            } else {
                // Covers codes -2, -3 and -4 from checkVersion: no network, no update info, or a
                // server error.
                if (listener != null) listener.callBack(-1);
            }
        });
    }

    /**
     * Runs the same app-version check as checkDownStatus but skips the public library check, so
     * code 0 from checkVersion passes straight through as 0.
     */
    public static void checkFirmvareStatus(Context mContext, CallBackListener listener) {
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.network_is_abnormal_check_the_network);
            if (listener != null) listener.callBack(-1);
            return;
        }
        checkVersion(mContext, (code, obj) -> {
            LLogNoWrite.w("bcf","SoftDownUtils---校验APP--code=" + code + "---obj=" + GsonUtils.toJson(obj));
            if (code == 0) {
                if (listener != null) listener.callBack(0);
            } else if (code == -1) {
                if (listener != null) listener.callBack(-1);
                AppInfoBean appInfoBean = (AppInfoBean) obj;
                CommonDialog commonDialog = new CommonDialog(mContext, index -> {
                    if (index == 0) {//表示点击了下载按钮
                        LLog.w("bcf","SoftDownUtils--调用版本更新");
                        AppVersionUtil support = new AppVersionUtil(mContext);
                        support.showUpdateDialog(mContext, appInfoBean);
                    }
                }, StringUtils.getString(R.string.dialog_app_upgrade, "APP"), StringUtils.getString(R.string.dialog_app_upgrade_des, "APP", "APP"), mContext.getString(R.string.app_cancel), mContext.getString(R.string.package_upgrade));

                new XPopup.Builder(mContext)
                        .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                        .isDestroyOnDismiss(true)
                        .asCustom(commonDialog)
                        .show();
            } else {
                if (listener != null) listener.callBack(-1);
            }
        });
    }


    /**
     * Result codes: -2 no network, -1 update available (obj is the AppInfoBean), 0 no update, -3
     * success without update info, -4 server code other than 2000. Only the -4 path hides the
     * SHOW_DIALOG_SO progress dialog posted here, so after the 0 path the next step must hide it.
     */
    private static void checkVersion(Context mContext, ICommonListener listener) {
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.network_is_abnormal_check_the_network);
            if (listener != null) listener.callBack(-2, null);
            return;
        }
        LLog.w("bcf","SoftDownUtils--公共库直接下载---SHOW_DIALOG_SO--发送弹框3");
        EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, true));
        //1. 校验APP是否需要更新
        LMS.getInstance().checkAppUpdate(DBUtils.getVciSn(), commonBean -> {
            // 2000 is the success code. Any other code ends up as a toast whose text the LMS SDK
            // derives from that code.
            if (commonBean.code == 2000) {
                AppInfoBean appInfoBean = LMS.getInstance().getUpdateAppInfoBean();
                LLog.w("bcf","SoftDownUtils--app更新信息:" + GsonUtils.toJson(appInfoBean));
                if (appInfoBean != null) {
                    // An update is offered only when the server version code is above the local
                    // code divided by 10 and also at least googleVerCode divided by 10 (long
                    // division). Example: local 1230 gives 123.0, server 124 and googleVerCode
                    // 1240 give 124 >= 124, so the result is -1. With googleVerCode 1250 the limit
                    // is 125, so the result is 0.
                    if (appInfoBean.getVersionCode() > getDealVersionCode(mContext) && (appInfoBean.getVersionCode() >= (appInfoBean.googleVerCode / 10L))) {
                        LLog.w("bcf","SoftDownUtils--app更新信息--1");
                        if (listener != null) listener.callBack(-1, appInfoBean);
                    } else {
                        LLog.w("bcf","SoftDownUtils--app更新信息--2");
                        if (listener != null) listener.callBack(0, null);
                    }
                } else {
                    LLog.w("bcf","SoftDownUtils--app更新信息--3");
                    if (listener != null) listener.callBack(-3, null);
                }
            } else {
                LLog.w("bcf","SoftDownUtils--app更新信息--4");
                EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                if (listener != null) listener.callBack(-4, null);
                TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), commonBean.code));
            }
        });
    }

    /**
     * 本地版本号除以10
     */
    private static float getDealVersionCode(Context context) {
        // Float division keeps the fraction: local 1235 gives 123.5, so a server version code of
        // 123 is not newer.
        return AppUtil.getVersionCode(context) / 10f;
    }


    /**
     * 按条件查询车辆软件信息
     *
     * @param vciSn        vci号
     * @param callBackListener 回调监听
     */
    private static void getAutoSoftUrl(Context mContext, String vciSn, String softCode, int type, ICommonListener callBackListener) {
        // Uses the application context for the network check and the toast, while mContext is used
        // later only to find the local platform directory.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            if (callBackListener != null) callBackListener.callBack(-2, null);
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
            return;
        }
        // An empty serial number ends the check with -6, and no request is sent.
        if (TextUtils.isEmpty(vciSn)) {
            if (callBackListener != null) callBackListener.callBack(-6, null);
            return;
        }
        // The list sent as a query condition holds the single value 5.
        List<Integer> list = new ArrayList<>();
        list.add(5);
        HttpUtils.getSoftPage(3, vciSn, list, softCode, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    // Any parse or field-access exception falls to the catch block below and is
                    // reported as -4, just like a non-2000 code.
                    VehicleSoftBean vehicleSoftBean = JSONObject.parseObject(result, VehicleSoftBean.class);
                    if (vehicleSoftBean.getCode() == 2000) {
                        // A successful reply with no data or an empty record list counts as "no
                        // usable record" (-3).
                        if (vehicleSoftBean.getData() == null || vehicleSoftBean.getData().getRecords() == null || vehicleSoftBean.getData().getRecords().size() <= 0) {
                            if (callBackListener != null) callBackListener.callBack(-3, null);
                            LLog.w("bcf","SoftDownUtils--type=" + type + "--请求返回无数据softCode=" + softCode);
                        } else {
                            // Only the first record is compared; any others in the page are
                            // ignored.
                            VehicleSoftBean.Records records = vehicleSoftBean.getData().getRecords().get(0);
                            if (records != null) {
                                // A record without a maximum update version cannot be compared, so
                                // it also reports -3 and stops.
                                if (TextUtils.isEmpty(records.getMaxUpdateVersion())) {
                                    LLog.w("bcf","SoftDownUtils--softCode=" + records.getSoftCode()  + "--公共组件版本为空---"+softCode);
                                    if (callBackListener != null)callBackListener.callBack(-3, null);
                                    return;
                                }

                                LLog.w("bcf","SoftDownUtils--softCode=" + softCode  + "--公共组件请求成功");

                                //请求服务器的版本信息
                                String versionStr = records.getMaxUpdateVersion().replace("V", "");
                                //本地的版本信息
                                String absolutePath = mContext.getDir("platform", Context.MODE_PRIVATE).getAbsolutePath();
                                // The local version is read under the key PublicSW from the ini
                                // file in the private platform/libs directory. "V" is removed from
                                // both versions, so "V1.02" and "1.02" are compared as "1.02".
                                String version = IniUtil.getVersion(new File(absolutePath + "/libs/").getPath(), "PublicSW").replace("V", "");
                                LLog.w("bcf","SoftDownUtils--softCode=" + softCode  + "--公共组件:服务器版本信息=" + versionStr + "--本地版本=" + version);
                                // A true result from the comparison of the server version against
                                // the local one is treated as "library needs updating".
                                boolean isBoolean = VersionUtils.compareVersions(versionStr, version);
                                if (isBoolean) {
                                    LLog.w("bcf","SoftDownUtils--softCode=" + softCode  + "--公共组件需要更新");
                                    VehicleInfoBean vehicleInfoBean = new VehicleInfoBean();
                                    // The SoLibBean bundles the chosen record, the caller's type
                                    // and a VehicleInfoBean whose original path is the local libs
                                    // directory.
                                    vehicleInfoBean.setOriginalPath(absolutePath + "/libs/");
                                    SoLibBean soLibBean = new SoLibBean(records, type, vehicleInfoBean);
                                    if (callBackListener != null) callBackListener.callBack(-1, soLibBean);
                                } else {
                                    if (callBackListener != null) callBackListener.callBack(0, null);
                                }
                            } else {
                                if (callBackListener != null) callBackListener.callBack(-3, null);
                                LLog.w("bcf","SoftDownUtils--type=" + type  + "---请求返回最大更新版本为空maxUpdateVersion为空softCode=" + softCode);
                            }
                        }

                    } else {
                        // A reply code other than 2000 gives -4 and hides the progress dialog.
                        if (callBackListener != null) callBackListener.callBack(-4, null);
                        LLog.w("bcf","SoftDownUtils--type=" + type  + "--请求返回失败softCode=" + softCode);
                        EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBackListener != null) callBackListener.callBack(-4, null);
                    LLog.w("bcf","SoftDownUtils--type=" + type + "--请求返回失败softCode=" + softCode);
                    EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                }
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
                // A transport failure reports -5, which checkDownStatus turns into -1, and hides
                // the progress dialog.
                if (callBackListener != null) callBackListener.callBack(-5, null);
                EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                // This overload delegates to the interface default and then logs; it makes no
                // direct listener call.
                IResponseCallback.super.onFail(errorMsg, errorCode);
                LLog.w("bcf","SoftDownUtils--errorCode=" + errorCode  + "--failMsg=" + errorMsg+ "--type=" + type);
            }
        });
    }


    /**
     * 取语言代码中"_"前的部分并转为大写
     */
    public static String getDownLanguage(String language) {
        // Returns the part before the first "_" in upper case, for example "zh_CN" gives "ZH" and
        // "en" gives "EN". Locale.ENGLISH keeps the result the same whatever the device language
        // is. Null or empty input gives "".
        if (!TextUtils.isEmpty(language)) {

            String[] languageArray = language.split("_");
            // The check matters because "_".split("_") returns an empty array, so the input "_"
            // yields "".
            if (languageArray.length > 0) {
                return languageArray[0].toUpperCase(Locale.ENGLISH);
            }
        }
        return "";
    }


    /**
     * 通过比对车功能掩码的方式，判断下载的车系版本是安装 还是 升级
     */
    public static boolean checkVehicleFunctionMask(VehicleSoftBean.Records records,
                                             VehicleInfoBean vehicleInfoBean,String downLanguage) {
        // Returns true and sets step 2 when the vehicle software counts as installed, or false and
        // sets step 3 with isUpdate 1 when it must be upgraded.
        LLog.d("bcf","SoftDownUtils--checkVehicleFunctionMask--softCode="+records.getSoftCode()+"--linkSoftwareCode="+records.getLinkSoftwareCode()+"--largeSoftFunctionMask="+
                records.getLargeSoftFunctionMask()+"--largeFunctionMask="+records.getLargeFunctionMask()+"--splitType="+vehicleInfoBean.getSplitType()+
                "--currentVersion="+records.getCurrentVersion()+"--maxUpdateVersion="+records.getMaxUpdateVersion()+"--downLanguage="+downLanguage);
        // The mask comparison is used only for split type 4; any other split type counts as
        // installed.
        if (vehicleInfoBean.getSplitType() != 4) {
            records.setStep(2);
            return true;
        }
        // Masks are compared only when the current version equals the maximum update version
        // (ignoring case); differing versions fall to the else branch and count as installed.
        if (records.getCurrentVersion().equalsIgnoreCase(records.getMaxUpdateVersion())) {
            //比较掩码
            BigInteger serverMask=new BigInteger(records.getLargeSoftFunctionMask()).and(new BigInteger(records.getLargeFunctionMask()));
            LLog.w("bcf","SoftDownUtils--checkVehicleFunctionMask--softCode="+records.getSoftCode()+"--localSourceMask="+vehicleInfoBean.getSourceFunctionMask() +"--localLabMask="+vehicleInfoBean.getLabFunctionMask()+
                    "--downLangFunctionMask="+ GsonUtils.toJson(vehicleInfoBean.getLangFunctionMask()+"--downLanguage="+downLanguage+"--serverMask="+serverMask));

            // BigInteger accepts decimal strings of any length. A null or non-numeric mask makes
            // it throw, and this method does not catch that.
            BigInteger localSourceMask=new BigInteger(vehicleInfoBean.getSourceFunctionMask());
            BigInteger localLabMask=new BigInteger(vehicleInfoBean.getLabFunctionMask());
            String downLangFunctionMaskStr=vehicleInfoBean.getLangFunctionMask().get(downLanguage);
            BigInteger downLangFunctionMask;
            if (!TextUtils.isEmpty(downLangFunctionMaskStr)) {
                downLangFunctionMask=new BigInteger(downLangFunctionMaskStr);
            } else {
                // A missing language mask counts as 0, so any nonzero server mask then leads to an
                // upgrade.
                downLangFunctionMask=new BigInteger("0");
            }

            // Installed only when every bit set in serverMask is also set in each of the three
            // local masks. Example: server 11 (1011b), source 15 and lab 11 pass, but language 3
            // (0011b) leaves 11 & ~3 = 8, so the result is an upgrade.
            if (serverMask.and(localSourceMask.not()).equals(BigInteger.ZERO)&&serverMask.and(localLabMask.not()).equals(BigInteger.ZERO)&&serverMask.and(downLangFunctionMask.not()).equals(BigInteger.ZERO)) {
                records.setStep(2);
                LLog.w("bcf","SoftDownUtils--checkVehicleFunctionMask--已安装");
                return true;
            } else {
                records.setStep(3);
                records.setIsUpdate(1);
                LLog.w("bcf","SoftDownUtils--checkVehicleFunctionMask--升级");
                return false;
            }
        } else {
            records.setStep(2);
            LLog.w("bcf","SoftDownUtils--checkVehicleFunctionMask--已安装--版本不一致");
            return true;
        }
    }

}
