/*
 * Builds the form bodies for two firmware-server requests and posts them through HttpProxyRe to
 * paths under UrlConstant.BASE_URL, leaving the answer to the caller's IResponseCallback.
 * getSoftPage lists the packages offered for a device serial, and getSoftUrl asks for the signed
 * address of one package. getDownFileUrl splits such an address so that its query parameters
 * travel in a download request body instead.
 */
package com.dorritro.upgrademodel.utils;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.network.HttpProxyRe;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.network.RequestParams;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Server calls of the upgrade module: the firmware package list and its signed download address.
 */
public class HttpUtils {

    /**
     * 获取软件分页列表（固件类）
     *
     * @param sn           设备sn
     * @param softTypeList 软件类型集合
     * @param softCode     软件编码，空则不传
     */
    public static void getSoftPage(String sn, List<Integer> softTypeList, String softCode, IResponseCallback responseCallback) {
        // queryTime is the server time held by LMS, written in GMT with English digits.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT0:00"));
        RequestParams params = new RequestParams();
        params.addBodyParameter("sn", sn);
        params.addBodyParameter("queryTime", sdf.format(LMS.getInstance().getServiceTimes()));
        params.addBodyParameter("downloadPlatformId", 2);
        params.addBodyParameter("downloadLanguageId", LanguageUtils.getLanguageId());
        params.addBodyParameter("softTypeList", softTypeList);
        // A null or empty softCode leaves the field out of the body altogether rather than sending
        // an empty value.
        if (softCode != null && !softCode.isEmpty()) {
            params.addBodyParameter("softCode", softCode);
        }
        ULog.w("bcf", "HttpUtils--getSoftPage--sn=" + sn + "--softCode=" + softCode);
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + "api/v1/user/deviceSoftOut/page", params, responseCallback);
    }

    /**
     * 带有签名验证的下载地址接口
     *
     * @param softId 软件包id
     * @param sn     设备sn
     */
    public static void getSoftUrl(int softId, String sn, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("businessId", softId);
        params.addBodyParameter("businessType", 20);
        params.addBodyParameter("productType", 20);
        params.addBodyParameter("sn", sn);
        params.addBodyParameter("isCheckPoint", 0);
        params.addHeader("version", "20250901");
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + "api/v1/user/deviceSoftOut/getFileUrl", params, responseCallback);
    }

    /**
     * 下载地址的查询参数移入 params，返回不带参数的地址；解析失败时原样返回。
     */
    public static String getDownFileUrl(com.dorritro.lms.sdk.xutils.http.RequestParams params, String downloadUrl) {
        try {
            // Example: "base?a=1&b=2" puts a=1 and b=2 into params and returns "base". With no
            // "?", splitUrl[1] throws and the whole address comes back unchanged; a pair without
            // "=" also throws, but any pairs already added stay in params.
            String[] splitUrl = downloadUrl.split("\\?");
            for (String urlParam : splitUrl[1].split("&")) {
                String[] keyValue = urlParam.split("=");
                // Only the text between the first and second "=" becomes the value, so "k=x=y"
                // sends k=x.
                params.addBodyParameter(keyValue[0], keyValue[1]);
            }
            return splitUrl[0];
        } catch (Exception e) {
            ULog.e("bcf", "HttpUtils--getDownFileUrl--url parse failed: " + downloadUrl);
            return downloadUrl;
        }
    }
}
