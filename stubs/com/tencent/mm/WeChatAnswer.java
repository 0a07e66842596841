// Stand-in for the WeChat app (package com.tencent.mm), which is not installed on the test device (sign-in service:
// plain stand-in). After a sign-in request the WeChat app starts "<app package>.wxapi.WXEntryActivity" with its
// answer; authResponse builds that intent as the served OpenSDK (com.tencent.mm.opensdk) reads it: the SendAuth
// answer's fields, the token the SDK looks for, and the message checksum made with the SDK's own function.
package com.tencent.mm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public final class WeChatAnswer {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private WeChatAnswer() {
    }

    /** The answer to a SendAuth request: errCode 0 with the one-time code, or an error (-2 cancelled, -4 denied). */
    public static Intent authResponse(Context app, int errCode, String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?from=" + WECHAT_PACKAGE;
        Intent intent = new Intent()
                .setComponent(new ComponentName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity"))
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", WECHAT_PACKAGE)
                .putExtra("_mmessage_checksum",
                        com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, WECHAT_PACKAGE))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
