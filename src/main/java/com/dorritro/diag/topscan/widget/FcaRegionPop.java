/*
 * Popup window offering three region rows that share one click listener. The row matching the
 * regionCode passed in is drawn with the theme text color and a tinted background; the others use
 * the default colors. setAlpha dims or restores the host Activity's window around the popup.
 */
package com.dorritro.diag.topscan.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.blankj.utilcode.util.ScreenUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.xutils.common.util.DensityUtil;

public class FcaRegionPop extends PopupWindow {
    private TextView tvNorth, tvEurope, tvOther;
    private final View contentView;

    private Context mContext;

    public FcaRegionPop(Context context,int regionCode, View.OnClickListener listener) {
        super(context);
        mContext = context;
        // The width is the screen width minus 80dp. On a 1080-pixel screen at density 3, that is
        // 1080 − 240 = 840 pixels.
        setWidth(ScreenUtils.getScreenWidth() - DensityUtil.dip2px(80));
        setOutsideTouchable(true);
        setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.fca_region_pop_bg));
        setElevation(10f);
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_fca_region, null, false);
        setContentView(contentView);
        initListener(regionCode,listener);
    }

    private void initListener(int regionCode, View.OnClickListener listener) {
        tvNorth = contentView.findViewById(R.id.tv_north_america);
        tvEurope = contentView.findViewById(R.id.tv_europe);
        tvOther = contentView.findViewById(R.id.tv_other);
        // Code 3 highlights tv_north_america, 2 highlights tv_europe and 99 highlights tv_other;
        // any other code leaves all three unhighlighted.
        tvNorth.setTextColor(regionCode == 3? mContext.getColor(R.color.color_theme) : mContext.getColor(R.color.txt_333));
        tvEurope.setTextColor(regionCode == 2? mContext.getColor(R.color.color_theme) : mContext.getColor(R.color.txt_333));
        tvOther.setTextColor(regionCode == 99? mContext.getColor(R.color.color_theme) : mContext.getColor(R.color.txt_333));
        tvNorth.setBackgroundColor(regionCode == 3 ? mContext.getColor(R.color.color_FCF7F7) : mContext.getColor(R.color.white));
        tvEurope.setBackgroundColor(regionCode == 2? mContext.getColor(R.color.color_FCF7F7) : mContext.getColor(R.color.white));
        tvOther.setBackgroundColor(regionCode == 99?  mContext.getColor(R.color.color_FCF7F7) : mContext.getColor(R.color.white));

        // The same listener serves all three rows, so it must tell them apart by the clicked view,
        // for example by its id.
        tvNorth.setOnClickListener(listener);
        tvEurope.setOnClickListener(listener);
        tvOther.setOnClickListener(listener);
    }

    /**
     * Changes the alpha of the whole Activity window, not of the popup. The context must be an
     * Activity, and nothing here resets the value when the popup closes.
     */
    public void setAlpha(float f){
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = f;
        ((Activity)mContext).getWindow().setAttributes(lp);
    }
}
