/*
 * Static helpers that ask the server which diagnostic devices belong to the logged-in user and
 * sort a device's product model id into this app, another app or an unknown model. They also
 * supply fixed product-id tables for the rest of the app. Many ids come in pairs, and
 * ServerToolKt.isReleaseServer() picks which member of the pair applies, so the tables and checks
 * here must stay in step when an id is added. Both request methods add each request's
 * Callback.Cancelable to a list the caller passes in, and report results through listener codes,
 * with -1 for failures. Both run every device list through getRecordsBeanList first, so records
 * with an empty sn or the text "null" are never reported.
 */
package com.dorritro.diag.topscan.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.listener.ICommonListener;
import com.dorritro.diag.topscan.tab.bean.AppProductBean;
import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import com.dorritro.diag.topscan.tab.bean.DealerInfoBean;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.ServerToolKt;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state; each method reads the server flag on every call, so results follow the flag at
 * call time.
 */
public class DeviceUtils {
    private static final String TAG = "DeviceUtils";

    /**
     * 获取设备(注册设备)
     */
    public static void getUserDevice(List<Callback.Cancelable> cancelables, List<VciBean.DataBean.RecordsBean> recordsBeans, CallBackListener callBackListener) {
        // The offline and logged-out cases both end with callBack(-1) and send no request, so by
        // the code alone the caller cannot tell them apart from a server error.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            LLog.w("bcf", "DeviceUtils--请求无网络");
            if (callBackListener != null) {
                callBackListener.callBack(-1);
            }
            return;
        }
        LLog.w("bcf", "DeviceUtils--是否登录=" + LMS.getInstance().isLogin());
        if (!LMS.getInstance().isLogin()) {
            LLog.w("bcf", "DeviceUtils--未登录");
            if (callBackListener != null) {
                callBackListener.callBack(-1);
            }
            return;
        }
        LLog.w("bcf", "DeviceUtils--开始请求");
        // These model ids go with the request and the sn is empty, unlike getUserDeviceBySn, which
        // passes the sn and null model ids.
        Integer[] productModelIds = getProductModelIds();
        HttpUtils.getUserDevice("", productModelIds, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    LLog.w("bcf", "DeviceUtils--接口返回s=" + response);
                    VciBean vciBean = JSONObject.parseObject(response, VciBean.class);
                    // Only code 2000 leads to callBack(0). Any other code, a parse error, or a
                    // null parse result (whose getCode throws inside the try) gives -1.
                    if (vciBean.getCode() == 2000) {
                        //获取设备列表
                        if (vciBean.getData() != null && vciBean.getData().getRecords() != null) {
                            // The caller's list is cleared and refilled in place, so the caller
                            // keeps its reference. If data or records is null, the list keeps its
                            // old contents and callBack(0) still follows.
                            recordsBeans.clear();
                            recordsBeans.addAll(getRecordsBeanList(vciBean.getData().getRecords()));
                        }
                        if (callBackListener != null) {
                            callBackListener.callBack(0);
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.callBack(-1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBackListener != null) {
                        callBackListener.callBack(-1);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                if (callBackListener != null) {
                    callBackListener.callBack(-1);
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Each request's cancelable is added to the caller's list. The list is only
                // appended to here, so clearing it is up to the caller.
                cancelables.add(cancelable);
            }
        });
    }



    /**
     * 是否需要请求弹窗
     */
    public static boolean isMallDialog(int productModelId) {
        // True for six ids. For four of them the flag picks which member of the pair counts: on
        // the release server 1841 returns false, otherwise 1841 returns true.
        return productModelId == 1514//TopScan Pro
                || productModelId == 1255//TopScan Lite
                || productModelId == (ServerToolKt.isReleaseServer() ? 2101 : 1841)//TopScan master
                || productModelId == (ServerToolKt.isReleaseServer() ? 2153 : 1851)//DeepScan
                || productModelId == (ServerToolKt.isReleaseServer() ? 1791 : 1776)//Rlink X7
                || productModelId == (ServerToolKt.isReleaseServer() ? 1790 : 1807);//Rlink J2534
    }

    /**
     * 获取该用户下某个设备(是否为注册设备)
     */
    public static void getUserDeviceBySn(List<Callback.Cancelable> cancelables, String sn, ICommonListener callBackListener) {
        LLog.w("bcf", "DeviceUtils--getUserDeviceBySn--TopActivity=" + ActivityUtils.getTopActivity().getComponentName());
        // Unlike getUserDevice there is no login check here. Offline shows a toast and reports -1
        // with an empty string rather than null.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            if (callBackListener != null) {
                callBackListener.callBack(-1, "");
            }
            return;
        }
        // Passes the sn with null model ids; the loop below still matches each record's sn against
        // the requested one.
        HttpUtils.getUserDevice(sn, null, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    // The body is parsed twice: first as BaseResponseBean to read the code, then
                    // as VciBean for the records, but only when that code is 2000. Non-2000 codes
                    // report -1 and show a toast with the text StringUtils maps from the code.
                    BaseResponseBean baseResponseBean = JSONObject.parseObject(response, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 2000) {
                        VciBean vciBean = JSONObject.parseObject(response, VciBean.class);
                        if (vciBean.getCode() == 2000) {
                            if (vciBean.getData() != null && vciBean.getData().getRecords() != null) {
                                List<VciBean.DataBean.RecordsBean> recordsBeans = getRecordsBeanList(vciBean.getData().getRecords());
                                LLog.w("bcf", "DeviceUtils--getUserDeviceBySn--sn=" + sn + "--recordsBeans=" + recordsBeans.size());
                                // Listener codes from this loop: 0 with the record when the model
                                // belongs to this app; 1 with the AppProductBean when it belongs
                                // to another app; 2 with the record when the id is not in the
                                // built-in table but productModel is set; and -1 with null
                                // otherwise.
                                if (recordsBeans.size() > 0) {
                                    for (VciBean.DataBean.RecordsBean recordsBean : recordsBeans) {
                                        // Only the first record whose sn equals the requested one
                                        // is used. Its branch ends with return, so later
                                        // duplicates are ignored, and if no record matches, the
                                        // code after the loop reports -1.
                                        if (recordsBean.getSn().equals(sn)) {
                                            // 1206 is the single id getTdartsProductModelIds
                                            // returns; a record with it is reported as -1 before
                                            // the table lookup.
                                            if (recordsBean.getLatestProductModelId() == 1206) {
                                                //设备类型不存在
                                                if (callBackListener != null) {
                                                    callBackListener.callBack(-1, null);
                                                }
                                                return;
                                            }
                                            // A null result means the id is not in
                                            // getAppProductBean's table for the current server
                                            // flag, e.g. 1791 on a non-release server.
                                            AppProductBean appProductBean = getAppProductBean(recordsBean.getLatestProductModelId());
                                            if (appProductBean != null) {
                                                // Case is ignored, so a differently cased app name
                                                // still counts as this app. Every other app name,
                                                // including null, gives code 1.
                                                if (!"TopScan".equalsIgnoreCase(appProductBean.getAppName())) {
                                                    if (callBackListener != null) {
                                                        //设备产品Id存在其他应用
                                                        callBackListener.callBack(1, appProductBean);
                                                    }
                                                } else {
                                                    if (callBackListener != null) {
                                                        //内置数据产品Id存在
                                                        callBackListener.callBack(0, recordsBean);
                                                    }
                                                }
                                            } else {
                                                //内置数据产品Id不存在
                                                LLog.w("bcf", "DeviceUtils--getUserDeviceBySn--productModel=" + recordsBean.getProductModel() + "--latestProductModelId=" + recordsBean.getLatestProductModelId());
                                                // With productModel set, the caller is told to
                                                // configure from that model text (code 2). An empty
                                                // or null productModel gives -1.
                                                if (!TextUtils.isEmpty(recordsBean.getProductModel())) {
                                                    if (callBackListener != null) {
                                                        //按返回的产品型号配置
                                                        callBackListener.callBack(2, recordsBean);
                                                    }
                                                } else {
                                                    if (callBackListener != null) {
                                                        //未拿到MODEL
                                                        callBackListener.callBack(-1, null);
                                                    }
                                                }
                                            }
                                            return;
                                        }
                                    }
                                    // Reached when records are left after filtering but none
                                    // carries the requested sn.
                                    if (callBackListener != null) {
                                        callBackListener.callBack(-1, null);
                                    }
                                } else {
                                    //设备列表为空
                                    if (callBackListener != null) {
                                        callBackListener.callBack(-1, null);
                                    }
                                    LLog.w("bcf", "DeviceUtils--getUserDeviceBySn--设备列表为空");
                                }
                            } else {
                                if (callBackListener != null) {
                                    callBackListener.callBack(-1, null);
                                }
                            }
                        } else {
                            if (vciBean.getCode() != 2000) {
                                LLog.w("bcf", "DeviceUtils--getUserDeviceBySn--接口code错误2");
                                if (callBackListener != null) {
                                    callBackListener.callBack(-1, null);
                                }
                                TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), vciBean.getCode()));
                            }
                        }
                    } else {
                        LLog.w("bcf", "DeviceUtils--getUserDeviceBySn--接口code错误1");
                        if (callBackListener != null) {
                            callBackListener.callBack(-1, null);
                        }
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), baseResponseBean.getCode()));
                    }
                } catch (Exception e) {
                    LLog.w("bcf", "DeviceUtils--getUserDeviceBySn--数据解析异常="+e.getMessage());
                    e.printStackTrace();
                    if (callBackListener != null) {
                        callBackListener.callBack(-1, null);
                    }
                }
            }

            @Override
            public void onFail(String msg, String error_code) {
                IResponseCallback.super.onFail(msg, error_code);
                if (callBackListener != null) {
                    callBackListener.callBack(-1, null);
                }
                LLog.w("bcf", "DeviceUtils--getUserDeviceBySn--errorCode=" + error_code + "--failMsg=" + msg + "--ThreadName=" + Thread.currentThread().getName());
            }

            // The exception overload is empty, so nothing is reported through it; only the (msg,
            // error_code) overload reports -1.
            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelables.add(cancelable);
            }
        });
    }

    /**
     * 内置Id及其应用名
     */
    public static AppProductBean getAppProductBean(int productModelId) {
        LLog.w("bcf", "DeviceUtils--getAppProductBean--productModelId=" + productModelId);
        boolean releaseServer = ServerToolKt.isReleaseServer();
        // The map is rebuilt on every call, so a change of server flag takes effect at once and
        // each call returns a newly built bean.
        Map<Integer, AppProductBean> productMap = new HashMap<>();

        productMap.put(1255, new AppProductBean("TopScan Lite", "TopScan", 0, "com.dorritro.diag.topscan", "https://play.google.com/store/apps/details?id=com.dorritro.diag.topscan", "https://www.vendor.example/pages/pro-down?fuzzy=TopScan"));
        productMap.put(1514, new AppProductBean("TopScan Pro", "TopScan", 0, "com.dorritro.diag.topscan", "https://play.google.com/store/apps/details?id=com.dorritro.diag.topscan", "https://www.vendor.example/pages/pro-down?fuzzy=TopScan"));
        productMap.put(1577, new AppProductBean("TopScan Moto", "TopScan", 0, "com.dorritro.diag.topscan", "https://play.google.com/store/apps/details?id=com.dorritro.diag.topscan", "https://www.vendor.example/pages/pro-down?fuzzy=TopScan"));
        productMap.put(releaseServer ? 1791 : 1776, new AppProductBean("Rlink X7", "TopScan", 0, "com.dorritro.diag.topscan", "https://play.google.com/store/apps/details?id=com.dorritro.diag.topscan", "https://www.vendor.example/pages/pro-down?fuzzy=TopScan"));
        productMap.put(releaseServer ? 1790 : 1807, new AppProductBean("Rlink J2534", "TopScan", 0, "com.dorritro.diag.topscan", "https://play.google.com/store/apps/details?id=com.dorritro.diag.topscan", "https://www.vendor.example/pages/pro-down?fuzzy=TopScan"));
        productMap.put(releaseServer ? 2101 : 1841, new AppProductBean("TopScan Master", "TopScan", 0, "com.dorritro.diag.topscan", "https://play.google.com/store/apps/details?id=com.dorritro.diag.topscan", "https://www.vendor.example/pages/pro-down?fuzzy=TopScan"));

        productMap.put(releaseServer ? 1764 : 1773, new AppProductBean("CarPal", "CarPal", 0, "com.dorritro.diag.carpal", "https://play.google.com/store/apps/details?id=com.dorritro.diag.carpal", "https://www.vendor.example/pages/pro-down?fuzzy=CarPal"));

        productMap.put(releaseServer ? 2153 : 1851, new AppProductBean("DeepScan", "DeepScan", 0, "com.as.deepscan", "https://play.google.com/store/apps/details?id=com.as.deepscan", ""));

        productMap.put(1609, new AppProductBean("小车探", "小车探", 0, "com.dorritro.diag.topvci", "", ""));
        productMap.put(1724, new AppProductBean("小车探Pro", "小车探Pro", 0, "com.dorritro.topvcipro", "", ""));
        productMap.put(1767, new AppProductBean("小车探Pro Moto", "小车探Pro", 0, "com.dorritro.topvcipro", "", ""));

        //ARTDIAG APP数据配置
        productMap.put(1258, new AppProductBean("UltraDiag", "UltraDiag", 1, "", "", ""));
        productMap.put(1397, new AppProductBean("ArtiDiag900 Lite", "ArtiDiag900 Lite", 1, "", "", ""));
        productMap.put(271, new AppProductBean("ArtiDiag500", "ArtiDiag500", 1, "", "", ""));
        productMap.put(68, new AppProductBean("ArtiDiag500 S", "ArtiDiag500 S", 1, "", "", ""));
        productMap.put(270, new AppProductBean("ArtiDiag600", "ArtiDiag600", 1, "", "", ""));
        productMap.put(67, new AppProductBean("ArtiDiag600 S", "ArtiDiag600 S", 1, "", "", ""));
        productMap.put(releaseServer ? 1847 : 1805, new AppProductBean("ArtiDiag800 BT 2", "ArtiDiag800 BT 2", 1, "", "", ""));
        productMap.put(releaseServer ? 2038 : 1836, new AppProductBean("UltraDiag Moto", "UltraDiag Moto", 1, "", "", ""));
        productMap.put(releaseServer ? 1993 : 1820, new AppProductBean("ArtiDiag600 Pro", "ArtiDiag600 Pro", 1, "", "", ""));
        productMap.put(releaseServer ? 2013 : 1821, new AppProductBean("ArtiDiag600 Elite", "ArtiDiag600 Elite", 1, "", "", ""));
        // -1 is a plain map key, so getAppProductBean(-1) returns this entry rather than null.
        productMap.put(-1, new AppProductBean("ArtiDiag1000", "DORRITRO ONE", 1, "", "", ""));
        productMap.put(releaseServer ? 1948 : 1809, new AppProductBean("ArtiDiag Moto", "ArtiDiag Moto", 1, "", "", ""));
        // Any id not put above returns null, including the unused member of each pair for the
        // current flag; e.g. with the release flag, 1776 gives null.
        return productMap.get(productModelId);
    }

    /**
     * 获取该SN绑定的经销商信息
     */
    public static void getDealerInfoBySn(List<Callback.Cancelable> cancelables, LmsLoadDialog mLoadDialog, String sn, ICommonListener callBackListener) {
        LLog.w("bcf", "DeviceUtils--getUserDeviceBySn--TopActivity=" + ActivityUtils.getTopActivity().getComponentName());
        // On this offline path only the toast appears: the listener is never called and the dialog
        // is not shown.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        // Outside touches are disabled before the request. The dialog is closed in onResponse and
        // in onFail(msg, error_code); onFail(Exception) does not touch it.
        if (mLoadDialog != null) {
            mLoadDialog.setCancelTouchOutside(false);
            mLoadDialog.show();
        }
        HttpUtils.getDealerInfoBySn(sn, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so it closes even when parsing throws.
                if (mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }
                try {
                    BaseResponseBean baseResponseBean = JSONObject.parseObject(response, BaseResponseBean.class);
                    if (baseResponseBean.getCode() == 2000) {
                        DealerInfoBean dealerInfoBean = JSONObject.parseObject(response, DealerInfoBean.class);
                        // Code 0 is reported both with the parsed data and, when data is missing,
                        // with getData() of a newly built DealerInfoBean, so callers must handle
                        // whatever that default holds.
                        if (dealerInfoBean != null && dealerInfoBean.getData() != null){
                            if (callBackListener != null) {
                                callBackListener.callBack(0, dealerInfoBean.getData());
                            }
                        }else {
                            if (callBackListener != null) {
                                callBackListener.callBack(0, new DealerInfoBean().getData());
                            }
                        }
                    } else {
                        // Non-2000 codes only show a toast and the listener is not called; the
                        // same holds when parsing throws.
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), baseResponseBean.getCode()));
                    }
                } catch (Exception e) {
                    LLog.w("bcf", "DeviceUtils--getDealerInfoBySn--数据解析异常="+e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg, String error_code) {
                try {
                    IResponseCallback.super.onFail(msg, error_code);
                    if (mLoadDialog != null) {
                        mLoadDialog.dismiss();
                    }
                    LLog.w("bcf", "DeviceUtils--getDealerInfoBySn--errorCode=" + error_code + "--failMsg=" + msg + "--ThreadName=" + Thread.currentThread().getName());
                    // An empty error_code maps to -500 before the lookup. A non-numeric one makes
                    // parseInt throw, which the surrounding catch only prints, so no toast
                    // appears.
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(error_code) ? -500 : Integer.parseInt(error_code)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelables.add(cancelable);
            }
        });
    }

    /**
     * 过滤掉sn为空或null字符串值
     */
    public static List<VciBean.DataBean.RecordsBean> getRecordsBeanList(List<VciBean.DataBean.RecordsBean> recordsBeans) {
        com.dorritro.bluetooth.commons.util.LLog.w("bcf", "DeviceUtils--getRecordsBeanList--总数据--recordsBeans=" + recordsBeans.size() + "--produceModelId=" + Utils.getProduceModelId());
        // Matches are collected first and removed after the loop, because removing during the
        // for-each walk would throw ConcurrentModificationException.
        List<VciBean.DataBean.RecordsBean> removeList = new ArrayList<>();
        for (VciBean.DataBean.RecordsBean recordsBean : recordsBeans) {
            // The literal text "null" counts the same as an empty sn.
            if (TextUtils.isEmpty(recordsBean.getSn()) || recordsBean.getSn().equals("null")) {
                com.dorritro.bluetooth.commons.util.LLog.w("bcf", "DeviceUtils--getRecordsBeanList--sn为空或者为null字符串");
                removeList.add(recordsBean);
            }
        }
        com.dorritro.bluetooth.commons.util.LLog.w("bcf", "DeviceUtils--getRecordsBeanList--移除数据--removeList=" + removeList.size());
        // The list passed in is itself changed and returned, so callers see the filtered list in
        // the object they passed. E.g. sn values "abc", "" and "null" leave one record.
        recordsBeans.removeAll(removeList);
        return recordsBeans;
    }

    /**
     * 获取TopScan类型的产品型号
     */
    public static Integer[] getTopScanProductModelIds() {
        boolean releaseServer = ServerToolKt.isReleaseServer();
        // Six ids: three fixed and three chosen by the flag, matching the first six keys put in
        // getAppProductBean.
        return new Integer[]{1255, 1514, 1577, releaseServer ? 2101 : 1841, releaseServer ? 1791 : 1776, releaseServer ? 1790 : 1807};
    }

    /**
     * 获取TopVciPro类型的产品型号
     */
    public static Integer[] getTopVciProProductModelIds() {
        boolean releaseServer = ServerToolKt.isReleaseServer();
        return new Integer[]{1724, 1767};
    }

    /**
     * 获取DeepScan类型的产品型号
     */
    public static Integer[] getDeepScanProductModelIds() {
        boolean releaseServer = ServerToolKt.isReleaseServer();
        // A single id, chosen by the flag like the other pairs.
        return new Integer[]{releaseServer ? 2153 : 1851};
    }

    /**
     * 获取Tdarts类型的产品型号
     */
    public static Integer[] getTdartsProductModelIds() {
        boolean releaseServer = ServerToolKt.isReleaseServer();
        // The same id that getUserDeviceBySn rejects with -1.
        return new Integer[]{1206};
    }

    /**
     * 获取全部类型的产品型号
     */
    public static Integer[] getAllProductModelIds() {
        // The ArrayList copy is needed because Arrays.asList gives a fixed-size list that addAll
        // cannot grow. The six ids from getProductModelIds plus the one from
        // getTdartsProductModelIds give seven entries.
        List<Integer> combinedList = new ArrayList<>(Arrays.asList(getProductModelIds()));
        combinedList.addAll(Arrays.asList(getTdartsProductModelIds()));
        Integer[] mergedArray = combinedList.toArray(new Integer[0]);
        LLog.w("bcf", "DeviceUtils--getAllroductModelIds--mergedArray="+mergedArray.length);
        return mergedArray;
    }

    /**
     * 获取产品型号配置ID
     */
    public static Integer[] getProductModelIds() {
        // getUserDevice sends these ids with its request, so changing this delegate changes what
        // that request asks for.
        return getTopScanProductModelIds();
    }

    /**
     * 当前型号是否为rlink系列产品
     */
    public static boolean isRlinkProduct(VciBean.DataBean.RecordsBean recordsBean) {
        LLog.w("bcf", "DeviceUtils--isRlinkProduct--latestProductModelId=" + recordsBean.getLatestProductModelId());
        boolean releaseServer = ServerToolKt.isReleaseServer();
        // Only the pair member for the current flag matches, so 1776 returns false on the release
        // server.
        if (releaseServer) {
            return recordsBean.getLatestProductModelId() == 1791 || recordsBean.getLatestProductModelId() == 1790;
        } else {
            return recordsBean.getLatestProductModelId() == 1776 || recordsBean.getLatestProductModelId() == 1807;
        }
    }

    /**
     * 是否需切换全部语言
     */
    public static boolean getAllLanguageConfigure(VciBean.DataBean.RecordsBean recordsBean) {
        // Unlike isRlinkProduct, both members of each pair are accepted whatever the flag. A null
        // record gives false, and so do 1255 and 1577.
        return recordsBean != null && (recordsBean.getLatestProductModelId() == 1514
                || recordsBean.getLatestProductModelId() == 1791
                || recordsBean.getLatestProductModelId() == 1776
                || recordsBean.getLatestProductModelId() == 1790
                || recordsBean.getLatestProductModelId() == 1807);
    }

    /**
     * 商城链接以及埋点属性值不同
     */
    public static String setCustomerEvent(HashMap<String, String> mallMap, String mall, VciBean.DataBean.RecordsBean recordsBean) {
        // For known ids this puts a ProductType value into mallMap and returns a link. Both
        // members of each pair are checked regardless of the flag and give the same ProductType.
        int i = recordsBean.getLatestProductModelId();
        if (i == 1255) {
            mallMap.put("ProductType", "TopScanLite");
            mall = "https://m.vendor.example/diagnostic_detail_faq.html?name=TopScan";//APP使用攻略
        } else if (i == 1514) {
            mallMap.put("ProductType", "TopScanPro");
            mall = "https://m.vendor.example/diagnostic_detail_faq.html?name=TopScan";
        } else if (i == 1577) {
            mallMap.put("ProductType", "TopScanMoto");
            mall = "https://m.vendor.example/diagnostic_detail_faq.html?name=TopScan%20Moto";
        } else if (i == 1791) {
            mallMap.put("ProductType", "Rlink X7");
            mall = "https://m.vendor.example/diagnostic_detail_faq.html?name=TopScan";
        } else if (i == 1776) {
            mallMap.put("ProductType", "Rlink X7");
            mall = "https://m.vendor.example/diagnostic_detail_faq.html?name=TopScan";
        } else if (i == 1790) {
            mallMap.put("ProductType", "Rlink J2534");
            mall = "https://m.vendor.example/diagnostic_detail_faq.html?name=TopScan";
        } else if (i == 1807) {
            mallMap.put("ProductType", "Rlink J2534");
            mall = "https://m.vendor.example/diagnostic_detail_faq.html?name=TopScan";
        } else if (i == 1841 || i == 2101) {
            mallMap.put("ProductType", "TopScanMaster");
            mall = "https://m.vendor.example/support.html?type=down";
        }
        // For any other id, e.g. 1724, mallMap is left as is and the incoming mall is returned
        // unchanged.
        return mall;
    }
}
