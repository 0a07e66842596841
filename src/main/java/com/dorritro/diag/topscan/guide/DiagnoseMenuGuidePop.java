/*
 * Shows a single guide popup over the diagnose menu, padded below the status bar, with a
 * width-capped description and a confirm text that dismisses it. The description gets an
 * accessibility description and is announced, and focus moves to the confirm text.
 * GuideUtils.showDiagnoseMenuGuidePop shows it only while "guide_diagnose" is unset and reports 0
 * to its listener on dismiss.
 */
package com.dorritro.diag.topscan.guide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.ScreenUtil;

public class DiagnoseMenuGuidePop extends BasePopupView {
    public DiagnoseMenuGuidePop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Same status bar spacer as the other guide popups: a nonzero height turns view_top into a
        // full-width strip of that height.
        if (BarUtils.getStatusBarHeight() != 0) {
            View view_top = findViewById(R.id.view_top);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view_top.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = BarUtils.getStatusBarHeight();
            view_top.setLayoutParams(layoutParams);
        }
        TextView tv_home_guide_des = (TextView) findViewById(R.id.tv_home_guide_des);
        // Two thirds of the screen width, for example 720 px on a 1080 px screen.
        tv_home_guide_des.setMaxWidth(ScreenUtil.getScreenWidth(ActivityUtils.getTopActivity()) * 2 / 3);
        TextView tv_kown = (TextView) findViewById(R.id.tv_kown);

        if (tv_home_guide_des != null && tv_home_guide_des.getText() != null) {
            String contentDescription = tv_home_guide_des.getText().toString();
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_home_guide_des, contentDescription);
            AccessibilityUtils.INSTANCE.announceForAccessibility(tv_home_guide_des, contentDescription);
        }
        
        // The confirm text gets its own text as its content description before it takes
        // accessibility focus.
        if (tv_kown != null && tv_kown.getText() != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_kown, tv_kown.getText().toString());
            AccessibilityUtils.INSTANCE.setAccessibilityFocus(tv_kown);
        }
        
        findViewById(R.id.tv_kown).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.guide_diagnose_menu;
    }
}
