/*
 * A centered XPopup popup that stores true under a per-DorritroId preference key once the user
 * closes it or taps its more link. The more link also opens PDFViewActivity with a pdf_type extra
 * of 4.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.PDFViewActivity;
import com.dorritro.lms.sdk.LMS;

/**
 * description：充电售卖功能弹窗
 */
public class ChargingFunctionPop extends CenterPopupView {
    private Context mContext;
    public ChargingFunctionPop(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        // XPopup inflates this layout as the popup body; onCreate then looks up iv_close and
        // tv_more in it.
        return R.layout.charging_function_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Both buttons store true under a key built from the current DorritroId. The key text must
        // match wherever the flag is read.
        findViewById(R.id.iv_close).setOnClickListener(v->{
            dismiss();
            PreUtil.getInstance(mContext).put("SP_PRE_SALES_TOPDONID_" + LMS.getInstance().getDorritroId(),true);
        });

        findViewById(R.id.tv_more).setOnClickListener(v->{
            dismiss();
            PreUtil.getInstance(mContext).put("SP_PRE_SALES_TOPDONID_" + LMS.getInstance().getDorritroId(),true);

            Intent intent = new Intent(mContext, PDFViewActivity.class);
            intent.putExtra("pdf_type", 4);
            mContext.startActivity(intent);
        });
    }
}
