/*
 * Splits a download URL into its bare address and query pairs, moving each pair into the request's
 * body parameters.
 */
package com.dorritro.diag.topscan.http;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.lms.sdk.xutils.http.RequestParams;

public class ParamsUtils {
    private static final String TAG = "ParamsUtils";

    /**
     * 获取下载的文件地址
     * @param params 参数
     * @param downloadUrl 文件常规地址
     * @return 下载文件的地址
     */
    public static String getDownFileUrl(RequestParams params, String downloadUrl) {
        String downUrl;
        LLog.d("bcf","ParamsUtils--getDownFileUrl--downloadUrl="+downloadUrl);
        try {
            String[] splitUrl = downloadUrl.split("\\?");
            String[] urlParams = splitUrl[1].split("&");
            for (String urlParam : urlParams) {
                // Splits only at the first '=' that has a character after it, so "v=1=2" gives key
                // "v" and value "1=2"; an empty value such as "v=" yields one element and fails on
                // the next line.
                String[] keyValue = urlParam.split("=(?=.)", 2);
                params.addBodyParameter(keyValue[0],keyValue[1]);
            }
            downUrl = splitUrl[0];
            LLog.d("bcf","ParamsUtils--getDownFileUrl--downUrl="+downUrl+"--\n--body="+GsonUtils.toJson(params.getBodyParams()));
            return downUrl;
        }catch (Exception e){
            LLog.e("bcf","ParamsUtils--getDownFileUrl--升级接口解析异常");
            return downloadUrl;
        }

    }
}
