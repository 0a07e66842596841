/*
 * Shows an animated guide popup whose Lottie animation depends on type, with a confirm button that
 * records the guide as seen and closes it.
 */
package com.dorritro.diag.topscan.guide;

import android.content.Context;
import android.widget.Button;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

public class HomeDiagnoseGuidePop extends BasePopupView {
    /**
     * 1 selects the guide_immo animation. Any other value, including the default 0 from the
     * one-argument constructor, selects guide_no_immo.
     */
    int type = 0;

    public HomeDiagnoseGuidePop(Context context) {
        super(context);
    }

    public HomeDiagnoseGuidePop(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LottieAnimationView guide_lottie = (LottieAnimationView) findViewById(R.id.guide_lottie);
        guide_lottie.setAnimation( type == 1 ? R.raw.guide_immo : R.raw.guide_no_immo);
        Button btn_sure = (Button) findViewById(R.id.btn_sure);
        if (btn_sure != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityFocus(btn_sure);
        }
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            // "guide_diagnose_home" is stored only by this button, before dismiss, so other ways
            // of closing the popup record nothing.
            PreUtil.getInstance(ActivityUtils.getTopActivity()).put("guide_diagnose_home", true);
            dismiss();
        });
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.guide_diagnose_home;
    }
}
