/*
 * Attached popup with two options. When a label is non-empty, it replaces the layout's text and
 * also becomes that option's accessibility description. Tapping either option closes the popup and
 * passes the tapped view to one shared listener.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

public class LiveDataUnitSettingPop extends AttachPopupView {

    private String text1;
    private String text2;
    private View.OnClickListener mOnClickListener;
    private Context mContext;

    public LiveDataUnitSettingPop(Context context, String text1, String text2, View.OnClickListener onClickListener) {
        super(context);
        mContext = context;
        this.mOnClickListener = onClickListener;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_live_data_unit_setting;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv1 = findViewById(R.id.tv1);
        TextView tv2 = findViewById(R.id.tv2);
        if (!TextUtils.isEmpty(text1)){
            tv1.setText(text1);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv1,text1);
        }
        if (!TextUtils.isEmpty(text2)){
            tv2.setText(text2);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv2,text2);
        }
        // Both options share one listener, so the caller tells them apart by the view, e.g. its id
        // R.id.tv1 or R.id.tv2. dismiss runs first, so the popup closes even when the listener is
        // null.
        tv1.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        });
        tv2.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        });
    }
}
