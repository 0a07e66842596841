// Stand-in for XPopup's ShadowBgAnimator (com.lxj.xpopup.animator.ShadowBgAnimator): the dimmed background's colour
// for a fraction of the way shown.
package com.lxj.xpopup.animator;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.view.View;

public class ShadowBgAnimator {
    public final View target;
    public int shadowBgColor;
    private final ArgbEvaluator evaluator = new ArgbEvaluator();

    public ShadowBgAnimator(View target, int shadowBgColor) {
        this.target = target;
        this.shadowBgColor = shadowBgColor;
    }

    public int calculateBgColor(float fraction) {
        return (Integer) evaluator.evaluate(fraction, Color.TRANSPARENT, shadowBgColor);
    }
}
