/*
 * Static helpers that send the diagnostic app's server requests: firmware update checks, unread
 * message count, diagnosis record upload, feedback activity progress, software trial count and
 * trial claim, car and motorcycle software lists, transfer count, device record refresh and public
 * IP lookup. Most request methods first check the network and return early, sometimes also
 * checking login or the stored VCI serial. Otherwise they pass an IResponseCallback to HttpUtils
 * and parse the JSON reply with fastjson. Wherever a reply code is checked, 2000 is the success
 * path; listeners get 0 on success and distinct negative codes for each failure path. State is
 * shared through PreUtil preferences, DBUtils, the static Constants flags and EventBus events. A
 * successful submitTrialOrder chains into getUserDevice so the stored device record for that
 * serial is refreshed.
 */
package com.dorritro.diag.topscan.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.upgrademodel.utils.VersionUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.listener.ICommonListener;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.TryCountBean;
import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import com.dorritro.diag.topscan.tab.bean.FeedbackProgressBean;
import com.dorritro.diag.topscan.tab.bean.FirmwareBean;
import com.dorritro.diag.topscan.tab.bean.FirmwareDetailBean;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.me.trans.bean.TransferCountBean;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;
import com.dorritro.lms.sdk.xutils.http.RequestParams;
import com.dorritro.lms.sdk.xutils.x;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no instance state; every member is static, and results reach callers through listeners,
 * getSourceType's return value, preferences, DBUtils or EventBus.
 */
public class CommonHttpUtils {

    private static final String TAG = "CommonHttpUtils";

    /**
     * Reports whether a firmware update exists for the connected VCI. The listener gets
     * callBack(0) only when VersionUtils.compareVersions(serverVersion, localVersion) returns
     * true. It gets callBack(-1) when offline, when no VCI is connected, when a serial is missing,
     * when the reply is unusable, when the compare returns false, or on a transport failure.
     */
    public static void getVCISoft(CallBackListener callBackListener) {
        String mFwVersion = PreUtil.getInstance(ArtiApp.getContext()).get("last_mFwVersion", "");
        LLog.w("bcf", "CommonHttpUtils--mFwVersion=" + mFwVersion);
        // Keeps the text after the last 'V', e.g. 'FW_V1.2.3' becomes '1.2.3'; with no 'V',
        // lastIndexOf gives -1, so substring(0) keeps the whole string, and an empty stored value
        // stays empty.
        String localVersion = mFwVersion.substring(mFwVersion.lastIndexOf("V") + 1);

        LLogNoWrite.w("bcf", "CommonHttpUtils--mFwVersion--localVersion=" + localVersion);


        // Without a connection the listener gets -1 and no request is sent.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            if (callBackListener != null) {
                callBackListener.callBack(-1);
            }
            return;
        }

        // Serial read from the database; the connection flag, the Constants serial and this value
        // must all be present before the request is sent.
        final String sn = DBUtils.getVciSn();

        LLogNoWrite.w("bcf", "CommonHttpUtils--vci未连接--Constants.isVCIConnectDevice=" + Constants.isVCIConnectDevice + "---vciSn=" + Constants.vciSn + "--sn=" + sn);

        if (!Constants.isVCIConnectDevice || TextUtils.isEmpty(Constants.vciSn) || TextUtils.isEmpty(sn)) {
            if (callBackListener != null) {
                callBackListener.callBack(-1);
            }
            return;
        }

        // Requests a single software type, 1, for this serial together with the fixed soft name
        // passed below.
        List<Integer> softTypes = new ArrayList<>();
        softTypes.add(1);


        HttpUtils.getSoftPage(2, sn, softTypes, "TopScan_FirmwareSW", new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                LLogNoWrite.w("bcf", "CommonHttpUtils--请求返回");
                FirmwareBean firmwareBean = JSONObject.parseObject(result, FirmwareBean.class);
                // Only the first record is inspected; a code other than 2000, null data, or null
                // or empty records all fall through to the trailing callBack(-1).
                if (firmwareBean.getCode() == 2000 && firmwareBean.getData() != null && firmwareBean.getData().getRecords() != null && firmwareBean.getData().getRecords().size() > 0) {
                    FirmwareBean.DataBean.RecordsBean value = firmwareBean.getData().getRecords().get(0);
                    // 主版本最高可升级版本号信息
                    if (value.getMaxVersionDetailResVO() != null) {
                        // 主版本配置信息。当前最高版本号
                        FirmwareDetailBean.DataBean.SoftConfigBean softConfigBean = value.getMaxVersionDetailResVO().getSoftConfig();
                        // The stored version is checked here rather than before the request, so an
                        // empty stored version still sends the request but always ends in -1.
                        if (softConfigBean != null && !TextUtils.isEmpty(softConfigBean.getVersionNo()) && !TextUtils.isEmpty(mFwVersion)) {
                            // Unlike the local value, the server value is cut after the first 'V',
                            // e.g. 'V1.3.0' becomes '1.3.0'.
                            String serverVersion = softConfigBean.getVersionNo().substring(softConfigBean.getVersionNo().indexOf("V") + 1);

                            LLog.w("bcf", "CommonHttpUtils--服务器版本版本--" + serverVersion + "----固件版本--" + localVersion);

                            if (VersionUtils.compareVersions(serverVersion, localVersion)) {
                                if (callBackListener != null) {
                                    callBackListener.callBack(0);
                                }
                                // This return is what keeps the trailing callBack(-1) from also
                                // firing after a 0 has been delivered.
                                return;
                            }

                        }
                    }

                }
                // Reached by every response path that did not return 0 above, including a missing
                // config, an empty version number or a compare that returns false.
                if (callBackListener != null) {
                    callBackListener.callBack(-1);
                }


            }

            // Transport failures are reported as -1, the same code the caller sees for 'no
            // update'.
            @Override
            public void onFail(Exception ex) {


                if (callBackListener != null) {
                    callBackListener.callBack(-1);
                }
            }

            @Override
            public void onFail(String msg, String code) {
                IResponseCallback.super.onFail(msg, code);
            }
        });


    }

    //查询消息中心未读的数量
    public static void findUnReadReply(ICommonListener iCommonListener) {

        // Requires a logged-in LMS session; when logged out, or when offline, the listener gets
        // (-1, false) and no request is sent.
        if (!LMS.getInstance().isLogin()) {
            LLog.w("bcf", "CommonHttpUtils--findUnReadReply--未登录");
            if (iCommonListener != null) {
                iCommonListener.callBack(-1, false);
            }
            return;
        }

        LLog.w("bcf", "CommonHttpUtils--findUnReadReply--登录");

        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            if (iCommonListener != null) {
                iCommonListener.callBack(-1, false);
            }
            return;
        }

        HttpUtils.findUnReadReply(new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                LLog.w("bcf", "CommonHttpUtils--未读数=" + result);
                Integer code = JSON.parseObject(result).getInteger("code");
                // The body is parsed once for the code and again for data; on 2000 the listener
                // gets (0, true) when the unread count is above zero, e.g. data 3 gives true and
                // data 0 gives false.
                if (code != null && code == 2000) {
                    int data = JSON.parseObject(result).getInteger("data");
                    if (iCommonListener != null) {
                        iCommonListener.callBack(0, data > 0);
                    }
                } else if (iCommonListener != null) {
                    iCommonListener.callBack(-1, false);
                }
            }

            @Override
            public void onFail(Exception ex) {
                if (iCommonListener != null) {
                    iCommonListener.callBack(-1, false);
                }
            }
        });
    }


    /**
     * Maps a source type to the value used elsewhere: a non-empty historyRecord wins and yields 2
     * whatever sourceType is, otherwise 1 stays 1, 4 becomes 3 and anything else becomes 0; e.g.
     * (4, "") gives 3 while (4, "h") gives 2.
     */
    public static int getSourceType(int sourceType, String historyRecord) {
        if (!TextUtils.isEmpty(historyRecord)) {
            return 2;
        }

        if (sourceType == 1) {
            return 1;
        }

        if (sourceType == 4) {
            return 3;
        }

        return 0;
    }

    /**
     * Overload that wraps the long system value in a BigInteger, e.g. 5L becomes BigInteger 5, and
     * then runs the BigInteger version unchanged.
     */
    public static void getInCarRecordSave(String vin, String carSn, int sourceType, long carSystem, String currentOperateName, String historyRecord) {
        getInCarRecordSave(vin, carSn, sourceType, BigInteger.valueOf(carSystem), currentOperateName, historyRecord);
    }

    /**
     * 上传用户选择的具体测试项
     */
    public static void getInCarRecordSave(String vin, String carSn, int sourceType, BigInteger carSystem, String currentOperateName, String historyRecord) {
        // Fire-and-forget upload with no listener; offline calls only log and return.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            LLog.w("bcf", "CommonHttpUtils--getInCarRecordSave---无网络");
            return;
        }

        // Uploads are skipped whenever historyRecord is null or empty, whatever the other
        // arguments hold.
        if (TextUtils.isEmpty(historyRecord)) {
            LLog.w("bcf", "CommonHttpUtils--getInCarRecordSave---historyRecord为空");
            return;
        }

        HttpUtils.getInCarRecordSave(vin, carSn, sourceType, carSystem, currentOperateName, historyRecord, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                // The reply is only logged; neither success nor failure is reported back to the
                // caller.
                LLog.w("bcf", "CommonHttpUtils--getInCarRecordSave---返回为空s=" + result);

            }

            @Override
            public void onFail(Exception ex) {

            }
        });
    }

    /**
     * get 获取用户任务进度回显
     */
    public static void getFeedbackProgress(ICommonListener callBackListener) {
        // Offline, or without a stored VCI serial, the listener gets (-1, null) before any request
        // is made.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            LLog.w("bcf", "CommonHttpUtils--getFeedbackProgress--无网络");
            if (callBackListener != null) {
                callBackListener.callBack(-1, null);
            }
            return;
        }

        final String sn = DBUtils.getVciSn();
        if (TextUtils.isEmpty(sn)) {
            LLog.w("bcf", "CommonHttpUtils--getFeedbackProgress--sn为空");
            if (callBackListener != null) {
                callBackListener.callBack(-1, null);
            }
            return;
        }

        LLog.w("bcf", "CommonHttpUtils--getFeedbackProgress--请求");

        HttpUtils.userActivityPopWindow(sn, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                LLog.w("bcf", "CommonHttpUtils--getFeedbackProgress--返回数据=" + result);

                try {
                    FeedbackProgressBean feedbackProgressBean = JSONObject.parseObject(result, FeedbackProgressBean.class);
                    // Success needs code 2000, non-null data and a non-empty activity H5 URL; the
                    // whole data object is then passed to the listener with code 0.
                    if (feedbackProgressBean.getCode() == 2000 && feedbackProgressBean.getData() != null && !TextUtils.isEmpty(feedbackProgressBean.getData().getActivityH5Url())) {
                        if (callBackListener != null) {
                            callBackListener.callBack(0, feedbackProgressBean.getData());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.callBack(-1, null);
                        }
                    }
                } catch (Exception e) {
                    // A reply that fastjson cannot parse lands here and is reported as (-1, null)
                    // instead of escaping the network callback.
                    e.printStackTrace();
                    if (callBackListener != null) {
                        callBackListener.callBack(-1, null);
                    }
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
            }

            @Override
            public void onFail(Exception ex) {
                ex.printStackTrace();
            }

            @Override
            public void onFail(String msg, String code) {
                // Failures delivered as a message and code map to (-1, null), the same result as
                // an unusable reply.
                if (callBackListener != null) {
                    callBackListener.callBack(-1, null);
                }

            }
        });

    }

    /**
     * 查询诊断软件的试用次数
     *
     * @param isShow     是否需要显示弹框
     * @param loadDialog 加载框
     * @param softCode   车系编码
     */
    public static void getTryCount(boolean isShow, LmsLoadDialog loadDialog, String softCode, int index, ICommonListener callBackListener) {

        // Listener codes are: -4 when the German-product path shows the overdue dialog, -2 when
        // offline, 0 with the trial data when the product is hit and times remain, -1 for any
        // other reply, and -3 for failures reported with a message and code.
        LLog.w("bcf", "CommonHttpUtils--getTryCount--threadName=" + Thread.currentThread().getName() + "--isShow=" + isShow);

        // For the German product with isShow true, no request is made: the overdue dialog opens on
        // the top activity if there is one, and -4 is returned. With isShow false, this branch is
        // skipped and the normal request runs.
        if (DiagUtils.isGermanProduct() && isShow) {
            Activity topActivity = ActivityUtils.getTopActivity();
            if (topActivity != null) {
                PopUtils.overdueDiaglog(topActivity, index);
            }
            if (callBackListener != null) {
                callBackListener.callBack(-4, null);
            }
            return;
        }
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            LLog.w("bcf", "CommonHttpUtils--getTryCount--无网络");
            if (callBackListener != null) {
                callBackListener.callBack(-2, null);
            }
            return;
        }

        boolean isSwitch = PreUtil.getInstance(ArtiApp.getContext()).get("BACKDOOR_SOFT_TRY_COUNT", false);
        LLog.w("bcf", "CommonHttpUtils--getTryCount--请求--诊断软件获取试用次数--isSwitch=" + isSwitch);

        // The loading dialog cannot be dismissed by the user; it is shown only when isShow is true
        // and the dialog is non-null, and it is dismissed under the same condition in onResponse
        // and in the message-code onFail.
        if (isShow && null != loadDialog) {
            loadDialog.setCancelTouchOutside(false);
            loadDialog.setCancelable(false);
            loadDialog.show();
        }

        HttpUtils.getQueryTrialRight(softCode, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                if (isShow && loadDialog != null) {
                    loadDialog.dismiss();
                }
                LLog.w("bcf", "CommonHttpUtils--getTryCount--返回数据=" + result);
                TryCountBean tryCountBean = JSONObject.parseObject(result, TryCountBean.class);
                // Both hitProduct and remainTimes > 0 are required, e.g. a hit product with
                // remainTimes 0 still yields (-1, null).
                if (tryCountBean.getCode() == 2000 && tryCountBean.getData() != null && tryCountBean.getData().isHitProduct() && tryCountBean.getData().getRemainTimes() > 0) {
                    if (callBackListener != null) {
                        callBackListener.callBack(0, tryCountBean.getData());
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.callBack(-1, null);
                    }
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
            }

            @Override
            public void onFail(Exception ex) {
                ex.printStackTrace();
            }

            @Override
            public void onFail(String msg, String code) {
                // The try block keeps an exception from dismissal or from the listener inside this
                // network callback.
                try {
                    if (isShow && loadDialog != null) {
                        loadDialog.dismiss();
                    }

                    if (callBackListener != null) {
                        callBackListener.callBack(-3, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 试用--领取试用权益
     *
     * @param loadDialog       加载框
     * @param sn               设备序列号
     * @param callBackListener 创建工单成功或者失败的回调
     */
    public static void submitTrialOrder(LmsLoadDialog loadDialog, String sn, ICommonListener callBackListener) {
        // Offline, a toast is shown and the listener gets (-2, null). Otherwise the given dialog
        // is shown non-cancelable until a reply or a message-code failure dismisses it.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            LLog.w("bcf", "CommonHttpUtils--submitTrialOrder--无网络");
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            if (callBackListener != null) {
                callBackListener.callBack(-2, null);
            }
            return;
        }

        boolean isSwitch = PreUtil.getInstance(ArtiApp.getContext()).get("BACKDOOR_SUBMITTRIALORDER", false);
        LLog.w("bcf", "CommonHttpUtils--getTryCount--请求--领取试用权益--isSwitch=" + isSwitch);

        if (null != loadDialog) {
            loadDialog.setCancelTouchOutside(false);
            loadDialog.setCancelable(false);
            loadDialog.show();
        }

        HttpUtils.submitTrialOrder(sn, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                LLog.w("bcf", "CommonHttpUtils--submitTrialOrder--返回数据=" + result);
                BaseResponseBean baseResponseBean = JSONObject.parseObject(result, BaseResponseBean.class);
                if (baseResponseBean.getCode() == 2000) {
                    //创建工单成功
                    if (callBackListener != null) {
                        // The listener is told first, then getUserDevice(sn) refreshes the stored
                        // record for this serial; that follow-up runs its own network check and
                        // shows a toast when offline.
                        callBackListener.callBack(0, null);
                    }

                    //领取试用工单成功后，更新该设备后台绑定信息
                    getUserDevice(sn);

                } else {
                    // On any code other than 2000, the listener gets -1 and a toast shows the
                    // string that StringUtils maps from that code.
                    if (callBackListener != null) {
                        callBackListener.callBack(-1, null);
                    }
                    //创建工单失败
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), baseResponseBean.getCode()));
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
            }

            @Override
            public void onFail(Exception ex) {
                ex.printStackTrace();
            }

            @Override
            public void onFail(String msg, String code) {
                try {
                    if (loadDialog != null) {
                        loadDialog.dismiss();
                    }
                    if (callBackListener != null) {
                        callBackListener.callBack(-3, null);
                    }

                    IResponseCallback.super.onFail(msg, code);
                    com.dorritro.commons.util.LLog.w("bcf", "errorCode=" + code + "--" + msg);
                    // An empty code falls back to -500 for the message lookup. A non-numeric code
                    // makes Integer.parseInt throw, which the catch absorbs, so no toast appears
                    // even though the listener already received -3.
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(code) ? -500 : Integer.parseInt(code)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 获取汽车和摩托车软件列表并保存
     */
    public static void getCarAndMotoSoftList(String sn) {
        // Offline, only a toast is shown; no event is posted and nothing is stored.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }

        // The per-serial flag is read once and captured. While it is false, the dialog event is
        // posted with true now and with false after the reply. The open and close events therefore
        // pair up, even though a successful reply sets the flag to true in between.
        boolean isShow = PreUtil.getInstance(ArtiApp.getContext()).get("REQUEST_CAR_MOTO_SOFTLIST_" + sn, false);
        com.dorritro.commons.util.LLog.w("bcf", "CommonHttpUtils--getCarAndMotoSoftList--isShow=" + isShow);
        if (!isShow) {
            EventBus.getDefault().post(new EBConstants(EBConstants.EB_REQUEST_CAR_MOTO_SOFTLIST_DIALOG, true));
        }

        List<Integer> softTypeList = new ArrayList<>();
        softTypeList.add(0);
        // Requests software types 0 and 14 for this serial in one page.
        softTypeList.add(14);
        HttpUtils.getSoftPage(6, sn, softTypeList, "", new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    com.dorritro.commons.util.LLog.w("bcf", "CommonHttpUtils--getCarAndMotoSoftList--软件列表数据请求返回--");
                    VehicleSoftBean vehicleSoft = JSONObject.parseObject(result, VehicleSoftBean.class);
                    if (vehicleSoft.getCode() == 2000) {

                        // The flag is set on code 2000 even when data or records are null, so
                        // later calls for this serial post no dialog events.
                        PreUtil.getInstance(ArtiApp.getContext()).put("REQUEST_CAR_MOTO_SOFTLIST_" + sn, true);
                        if (vehicleSoft.getData() != null && vehicleSoft.getData().getRecords() != null) {
                            List<VehicleSoftBean.Records> carList = new ArrayList<>();
                            List<VehicleSoftBean.Records> motorList = new ArrayList<>();

                            // A record is dropped when its soft code contains any of the four
                            // markers, compared in lower case with the ENGLISH locale so
                            // 'PUBLICSW' and 'publicsw' are treated alike.
                            for (VehicleSoftBean.Records record : vehicleSoft.getData().getRecords()) {
                                // 过滤内置软件
                                if (!record.getSoftCode().toLowerCase(Locale.ENGLISH).contains("PublicSW".toLowerCase(Locale.ENGLISH)) &&
                                        !record.getSoftCode().toLowerCase(Locale.ENGLISH).contains("_CarSW_AUTOVIN".toLowerCase(Locale.ENGLISH))
                                        && !record.getSoftCode().toLowerCase(Locale.ENGLISH).contains("_CarSW_ACCSPEED".toLowerCase(Locale.ENGLISH))
                                        && !record.getSoftCode().toLowerCase(Locale.ENGLISH).contains("_CarSW_IM_PRECHECK".toLowerCase(Locale.ENGLISH))) {
                                    // downType starts at -1 and is set from softType: 0 gives 0,
                                    // 13 gives 1, 15 gives 2 and 14 gives 4; any other type stays
                                    // -1 and the record is skipped.
                                    record.setDownType(-1);
                                    if (record.getSoftType() == 0) {
                                        record.setDownType(0);
                                    } else if (record.getSoftType() == 13) {
                                        record.setDownType(1);
                                    } else if (record.getSoftType() == 15) {
                                        record.setDownType(2);
                                    } else if (record.getSoftType() == 14) {
                                        record.setDownType(4);
                                    }

                                    if (record.getDownType() != -1) {

                                        // A car record needs downType 0 and a positive
                                        // maxUpdateVersionSoftId, so a type-0 record with id 0 is
                                        // left out; downType 4 goes to the motorcycle list, and
                                        // downTypes 1 and 2 go to neither list.
                                        if (record.getDownType() == 0 && record.getMaxUpdateVersionSoftId() > 0) {
                                            carList.add(record);
                                        } else if (record.getDownType() == 4) {
                                            motorList.add(record);
                                        }

                                    }

                                }
                            }

                            com.dorritro.commons.util.LLog.w("bcf", "CommonHttpUtils--getCarAndMotoSoftList--carList=" + carList.size() + "--motoList=" + motorList.size());

                            // Both lists are saved under the serial with their downType, 0 and 4,
                            // even when a list is empty.
                            NetSoftUtils.saveVehicleSoftOverDueBean(sn, carList, 0);
                            NetSoftUtils.saveVehicleSoftOverDueBean(sn, motorList, 4);

                        }


                    }
                } catch (Exception e) {
                    // A parse failure, or a record with a null soft code, is caught here, and the
                    // closing dialog event below still posts.
                    e.printStackTrace();
                }

                if (!isShow) {
                    EventBus.getDefault().post(new EBConstants(EBConstants.EB_REQUEST_CAR_MOTO_SOFTLIST_DIALOG, false));
                }

            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
            }

            @Override
            public void onFail(Exception ex) {

            }

            @Override
            public void onFail(String msg, String code) {
                try {
                    if (!isShow) {
                        EventBus.getDefault().post(new EBConstants(EBConstants.EB_REQUEST_CAR_MOTO_SOFTLIST_DIALOG, false));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Fetches the device's public IP from an external JSON lookup service and stores its 'ip'
     * field in preferences under 'user_ip'; errors, cancellation and finish are ignored and
     * nothing reaches a caller.
     */
    public static void getUserIP() {
        RequestParams params = new RequestParams();
        params.setUri("https://ipinfo.io/json");
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // optString does not throw when 'ip' is missing, so only malformed JSON
                    // reaches the catch.
                    String ip = new org.json.JSONObject(result).optString("ip");
                    PreUtil.getInstance(ArtiApp.getContext()).put("user_ip", ip);
                    com.dorritro.commons.util.LLog.e("bcf", "获取到用户的ip:" + ip);
                    com.dorritro.commons.util.LLog.e("bcf", "获取到用户的ip:" + ip + "---" + PreUtil.getInstance(ArtiApp.getContext()).get("user_ip"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Listener results are (-2, 0) offline, (0, total) on code 2000 with data, (-1, 0) for missing
     * data or any other code, and (-3, 0) for message-code failures. Toasts appear only when
     * isShowToast is true.
     */
    public static void appTransferCount(List<Callback.Cancelable> cancelableList, boolean isShowToast, ICommonListener callBackListener) {
        boolean isSwitch = PreUtil.getInstance(ArtiApp.getContext()).get("backdoor_appTransferCount", false);
        LLog.w("bcf", "CommonHttpUtils--appTransferCount--isSwitch=" + isSwitch);

        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            LLog.w("bcf", "CommonHttpUtils--appTransferCount--无网络");
            if (isShowToast) {
                TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            }
            if (callBackListener != null) {
                callBackListener.callBack(-2, 0);
            }
            return;
        }


        HttpUtils.appTransferCount(new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                LLog.w("bcf", "CommonHttpUtils--appTransferCount--返回数据=" + result);
                BaseResponseBean baseResponseBean = JSONObject.parseObject(result, BaseResponseBean.class);
                if (baseResponseBean.getCode() == 2000) {

                    // The reply was first parsed as the base bean to read the code; only on 2000
                    // is it parsed again as TransferCountBean for the total.
                    TransferCountBean transferCountBean = JSONObject.parseObject(result, TransferCountBean.class);
                    if (transferCountBean.getData() != null) {
                        if (callBackListener != null) {
                            callBackListener.callBack(0, transferCountBean.getData().getTotal());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.callBack(-1, 0);
                        }
                    }

                } else {
                    if (callBackListener != null) {
                        callBackListener.callBack(-1, 0);
                    }
                    if (isShowToast) {
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), baseResponseBean.getCode()));
                    }
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Each request's cancel handle is appended to the caller's list, so that list must
                // be non-null and mutable.
                cancelableList.add(cancelable);
            }

            @Override
            public void onFail(Exception ex) {
                ex.printStackTrace();
            }

            @Override
            public void onFail(String msg, String code) {
                try {
                    if (callBackListener != null) {
                        callBackListener.callBack(-3, 0);
                    }
                    IResponseCallback.super.onFail(msg, code);
                    com.dorritro.commons.util.LLog.w("bcf", "CommonHttpUtils--appTransferCount--errorCode=" + code + "--failMsg=" + msg);
                    if (isShowToast) {
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(code) ? -500 : Integer.parseInt(code)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Refreshes the locally stored VCI record for one serial. It fetches the user's devices,
     * stores the first record whose serial equals sn through DBUtils, and posts HOME_REFRESH_PRO.
     * No match, a code other than 2000, or a failure leaves the stored data unchanged.
     */
    public static void getUserDevice(String sn) {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }

        HttpUtils.getUserDevice(sn, null, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    LLog.w("bcf", "CommonHttpUtils--getUserDevice--返回s=" + result);
                    BaseResponseBean baseResponseBean = JSONObject.parseObject(result, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 2000) {
                        // The code was already checked on the base bean; the full VciBean parse
                        // and its own code check follow only after that passes.
                        VciBean bean = JSONObject.parseObject(result, VciBean.class);
                        if (bean.getCode() == 2000) {
                            if (bean.getData() != null && bean.getData().getRecords() != null) {
                                // The reply's records pass through DeviceUtils.getRecordsBeanList
                                // before any serial is matched.
                                List<VciBean.DataBean.RecordsBean> recordsBeans = DeviceUtils.getRecordsBeanList(bean.getData().getRecords());
                                LLog.w("bcf", "CommonHttpUtils--getUserDevice--sn=" + sn + "--recordsBeans=" + recordsBeans.size());
                                if (!recordsBeans.isEmpty()) {
                                    for (VciBean.DataBean.RecordsBean recordsBean : recordsBeans) {
                                        // Matching stops at the first equal serial, so later
                                        // duplicates are ignored; a record with a null serial
                                        // throws, ending the loop inside the catch.
                                        if (recordsBean.getSn().equals(sn)) {
                                            //设置当前设备数据
                                            LLog.w("bcf", "CommonHttpUtils--getUserDevice--设置设备数据");
                                            DBUtils.setVCIRecordsBean(recordsBean);
                                            EventBus.getDefault().post(new EBConstants(EBConstants.HOME_REFRESH_PRO));
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
            }

            @Override
            public void onFail(Exception ex) {

            }

            @Override
            public void onFail(String msg, String code) {
                IResponseCallback.super.onFail(msg, code);
            }
        });
    }

}
