/*
 * PopupWindow 120 dp wide holding dialog_live_data. Its topping and setting items both call the
 * one listener given at construction. It has a transparent background and outside touches enabled.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.xutils.common.util.DensityUtil;

public class LiveDataPop extends PopupWindow {
    private Context mContext;
    private final View mInflate;

    public LiveDataPop(Context mContext, View.OnClickListener listener) {
        super(mContext);
        this.mContext = mContext;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(DensityUtil.dip2px(120));
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated with a null parent, so the root's XML layout params are not applied; the width
        // and height set above decide the window size.
        mInflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_live_data, null, false);
        setContentView(mInflate);
        initListener(listener);
    }

    private void initListener(View.OnClickListener listener) {
        // The same listener serves both items, so it has to tell them apart by the clicked view's
        // id. Nothing here closes the window on click.
        mInflate.findViewById(R.id.tv_topping).setOnClickListener(listener);
        mInflate.findViewById(R.id.tv_setting).setOnClickListener(listener);
    }
}
