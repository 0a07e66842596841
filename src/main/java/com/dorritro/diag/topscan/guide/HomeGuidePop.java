/*
 * Shows the home screen guide: a description capped at two thirds of the screen width and a
 * confirm text that dismisses the popup. onCreate pads the top by the status bar height and
 * describes and announces the description for screen readers. It then moves focus to the confirm
 * text. GuideUtils.showHomeGuidePop shows it and records "guide_home" on dismiss.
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

public class HomeGuidePop extends BasePopupView {

    public HomeGuidePop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // A nonzero status bar height turns view_top into a full-width spacer of that height; the
        // cast expects a ConstraintLayout parent.
        if (BarUtils.getStatusBarHeight() != 0) {
            View view_top = findViewById(R.id.view_top);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view_top.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = BarUtils.getStatusBarHeight();
            view_top.setLayoutParams(layoutParams);
        }

        TextView tv_home_guide_des = (TextView) findViewById(R.id.tv_home_guide_des);
        // For example, a screen 1440 px wide gives a 960 px maximum.
        tv_home_guide_des.setMaxWidth(ScreenUtil.getScreenWidth(ActivityUtils.getTopActivity()) * 2 / 3);
        TextView tv_kown = (TextView) findViewById(R.id.tv_kown);

        if (tv_home_guide_des != null && tv_home_guide_des.getText() != null) {
            String contentDescription = tv_home_guide_des.getText().toString();
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_home_guide_des, contentDescription);
            AccessibilityUtils.INSTANCE.announceForAccessibility(tv_home_guide_des, contentDescription);
        }

        // Here the confirm text gets focus without a content description of its own, unlike in the
        // other guides.
        if (tv_kown != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityFocus(tv_kown);
        }
        findViewById(R.id.tv_kown).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.guide_home;
    }
}
