/*
 * Checks whether the server holds newer firmware than the version last stored on the device, and
 * reports the result through CallBackListener.callBack. A value of 0 means the server version
 * compared as newer. A value of -1 covers no network, no connected VCI or serial, a failed
 * request, an unusable response, or no newer version. When the device is online and connected, the
 * result comes from the IResponseCallback passed to HttpUtils.getSoftPage, not from getNetList
 * itself.
 */
package com.dorritro.diag.topscan.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.upgrademodel.utils.VersionUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.tab.bean.FirmwareBean;
import com.dorritro.diag.topscan.tab.bean.FirmwareDetailBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 固件升级查询
 **/
public class FirmwareUpgradeUtils {
    private static final String TAG = "FirmwareUpgradeUtils";

    public static void getNetList(final CallBackListener callBackListener) {
        //获取当前版本
        String mFwVersion = PreUtil.getInstance(ArtiApp.getContext()).get("last_mFwVersion", "");
        LLog.w("bcf", "FirmwareUpgradeUtils--mFwVersion=" + mFwVersion);

        //取最后一个V之后的部分作为本地固件版本号
        String localVersion = "";
        if (!TextUtils.isEmpty(mFwVersion) && mFwVersion.contains("V")) {
            // The local version is everything after the last V, so a stored string such as
            // "X_V1.2.3" gives "1.2.3". With no V, or an empty preference, localVersion stays
            // empty and the later comparison can never report an update.
            localVersion = mFwVersion.substring(mFwVersion.lastIndexOf("V") + 1); //固件版本号
        }


        LLogNoWrite.w("bcf", "FirmwareUpgradeUtils--mFwVersion--localVersion=" + localVersion);

        //判断当前是否联网
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            // Being offline is reported as -1 straight away, before any VCI check.
            if (callBackListener != null) {
                callBackListener.callBack(-1);
            }
            return;
        }

        //只有VCI已连接且有SN时才获取
        if (Constants.isVCIConnectDevice && !TextUtils.isEmpty(Constants.vciSn)) {
            // Constants.vciSn only gates this branch; the serial sent to the server is read
            // separately from DBUtils.getVciSn().
            String vciSn = DBUtils.getVciSn();
            List<Integer> suffixIdList = new ArrayList<>();
            suffixIdList.add(1);

            //判断是否在 1S之内连续请求
            if (Utils.isFastClick(1000)) {
                // localVersion is reassigned above, so it is not effectively final and must be
                // copied before the anonymous callback can capture it.
                String finalLocalVersion = localVersion;
                HttpUtils.getSoftPage(2, vciSn, suffixIdList, "TopScan_FirmwareSW", new IResponseCallback() {
                    @Override
                    public void onFail(Exception e) {
                        if (callBackListener != null) {
                            callBackListener.callBack(-1);
                        }
                    }

                    @Override
                    public void onResponse(String body) {
                        LLogNoWrite.w("bcf", "FirmwareUpgradeUtils--请求返回=" + body);
                        FirmwareBean mFirmwareBean = JSONObject.parseObject(body, FirmwareBean.class);
                        // Only a response with code 2000 and at least one record is examined, and
                        // only its first record is used; anything else falls through to the -1 at
                        // the end.
                        if (mFirmwareBean.getCode() == 2000 && mFirmwareBean.getData() != null &&
                                mFirmwareBean.getData().getRecords() != null && mFirmwareBean.getData().getRecords().size() > 0) {
                            FirmwareBean.DataBean.RecordsBean recordsBean = mFirmwareBean.getData().getRecords().get(0);
                            if (recordsBean.getMaxVersionDetailResVO() != null) {
                                FirmwareDetailBean.DataBean.SoftConfigBean networkfamily = recordsBean.getMaxVersionDetailResVO().getSoftConfig();

                                if (networkfamily != null && !TextUtils.isEmpty(networkfamily.getVersionNo()) && !TextUtils.isEmpty(mFwVersion)) {
                                    String serviceV = ""; //服务器版本
                                    if (networkfamily.getVersionNo().contains("V")) { //取服务器版本号中V之后的部分
                                        // The server version takes everything after the first V,
                                        // while the local side uses the last V, so "V2.0.1" gives
                                        // "2.0.1". A server version number without a V leaves
                                        // serviceV empty and ends in -1.
                                        serviceV = networkfamily.getVersionNo().substring(networkfamily.getVersionNo().indexOf("V") + 1);
                                    }

                                    LLog.w("bcf", "FirmwareUpgradeUtils--服务器版本版本--" + serviceV + "----固件版本--" + finalLocalVersion);
                                    //判断 服务器的版本号大于 当前版本号
                                    if (!TextUtils.isEmpty(serviceV) && !TextUtils.isEmpty(finalLocalVersion) && VersionUtils.compareVersions(serviceV, finalLocalVersion)) {
                                        // callBack(0) needs both versions non-empty and
                                        // compareVersions(server, local) to return true. The
                                        // return then skips the -1 below, so the listener gets
                                        // exactly one call per response.
                                        if (callBackListener != null) {
                                            callBackListener.callBack(0);
                                        }
                                        return;
                                    }
                                }
                            }
                        }

                        if (callBackListener != null) {
                            callBackListener.callBack(-1);
                        }
                    }
                });

            } else {
                // When isFastClick(1000) returns false, nothing is requested and the listener is
                // not called at all, so the caller gets no result for this call.
                LLogNoWrite.w("bcf", "FirmwareUpgradeUtils--1s之内连续请求");
            }
        } else {
            // Without the VCI flag or a non-empty Constants.vciSn, the result is -1.
            LLogNoWrite.w("bcf", "FirmwareUpgradeUtils--vci未连接--Constants.isVCIConnectDevice=" + Constants.isVCIConnectDevice + "---sn=" + Constants.vciSn);
            if (callBackListener != null) {
                callBackListener.callBack(-1);
            }
        }
    }

}
