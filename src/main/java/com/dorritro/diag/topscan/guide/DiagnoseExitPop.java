/*
 * Shows a one-screen guide popup with a description and a single confirm text that closes it. On
 * creation it pads the top for the status bar and gives both texts accessibility descriptions. It
 * also announces the description and moves accessibility focus to the confirm text.
 * GuideUtils.showDiagnoseExitGuidePop shows it and stores the "guide_diagnose" flag when it is
 * dismissed.
 */
package com.dorritro.diag.topscan.guide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

public class DiagnoseExitPop extends BasePopupView {
    public DiagnoseExitPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // A zero status bar height leaves view_top at its layout size. Otherwise view_top becomes
        // a full-width strip exactly as tall as the status bar, which pushes the guide content
        // below the bar. The cast needs view_top to sit directly in a ConstraintLayout.
        if (BarUtils.getStatusBarHeight() != 0) {
            View view_top = findViewById(R.id.view_top);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view_top.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = BarUtils.getStatusBarHeight();
            view_top.setLayoutParams(layoutParams);
        }
        TextView tv_home_guide_des = (TextView) findViewById(R.id.tv_home_guide_des);
        TextView tv_kown = (TextView) findViewById(R.id.tv_kown);
        if (tv_home_guide_des != null && tv_home_guide_des.getText() != null) {
            String contentDescription = tv_home_guide_des.getText().toString();
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_home_guide_des, contentDescription);
            AccessibilityUtils.INSTANCE.announceForAccessibility(tv_home_guide_des, contentDescription);
        }
        if (tv_kown != null && tv_kown.getText() != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_kown, tv_kown.getText().toString());
            AccessibilityUtils.INSTANCE.setAccessibilityFocus(tv_kown);
        }
        findViewById(R.id.tv_kown).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.guide_diagnose_exit;
    }
}
