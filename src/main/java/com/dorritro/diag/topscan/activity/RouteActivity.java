/*
 * Passes the parameters in the "type" extra on to the software detail screen through ShopUtils,
 * then closes itself. On API 26 exactly, a translucent or floating window gets its orientation
 * fixed before super.onCreate. When the extra is missing, nothing is passed on and the activity
 * stays open.
 */
package com.dorritro.diag.topscan.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.dorritro.diag.topscan.tab.bean.MessageExtraBean;
import com.dorritro.diag.topscan.utils.ShopUtils;
import com.dorritro.pdfcreator.utils.SDKVersionUtils;

public class RouteActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && SDKVersionUtils.isTranslucentOrFloating(this)){
            Log.w("bcf","透明窗口");
            SDKVersionUtils.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        // The extra must be a MessageExtraBean.ExtParam; its fields are passed by position to
        // skipSoftDetailActivity, with fixed false, true and null values between them.
        MessageExtraBean.ExtParam intentSerializableExtra = (MessageExtraBean.ExtParam) getIntent().getSerializableExtra("type");
        if (null != intentSerializableExtra) {
            ShopUtils.getInstance().skipSoftDetailActivity(RouteActivity.this,
                    intentSerializableExtra.productId, intentSerializableExtra.discProductId, intentSerializableExtra.softType,
                    intentSerializableExtra.sn, false, true, null,
                    intentSerializableExtra.jumpType, intentSerializableExtra.msgLogNum,
                    intentSerializableExtra.h5Url, intentSerializableExtra.dataId, intentSerializableExtra.skuId, null);
            finish();
        }
    }
}
