/*
 * Opens a WeChat customer-service chat through the shared API in LMS.sApi. It checks in turn that
 * the API exists, that WeChat is installed (showing a toast if not), and that the reported API
 * level meets a minimum.
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.weiget.TToast;

public class WxCustomer {
    public static void gotoCustomer(Context context) {
        if (LMS.sApi == null) {
            return;
        }
        if (!LMS.sApi.isWXAppInstalled()) {
            //没有安装微信
            TToast.shortImageToast(context, R.string.lms_install_weixin_hint);
            return;
        }
        // Below this level nothing happens and no message is shown.
        if (LMS.sApi.getWXAppSupportAPI() >= 0x2800073A) {//当前版本微信是否支持拉起客服功能
            //调起微信
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_CORP_ID"; // 企业ID
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"; // 客服URL
            LMS.sApi.sendReq(req);
        }
    }
}
