/*
 * Starts short visual effects on views: fixed-parameter view animations (alpha blinks and
 * rotations about the view's centre, plus XML animations loaded from the module's anim resources)
 * and two ValueAnimator helpers that grow a view's height or width from zero. Most helpers first
 * clear the view's current animation, then attach and start a freshly built one, so calling a
 * helper replaces the running effect instead of stacking on it. The resize helpers rewrite the
 * view's layout params on every frame, so the view must already have layout params when they run.
 */
package com.dorritro.framework;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.dorritro.framework.module.R;

public class AnimationUtil {

    /**
     * Blinks the image between half and full opacity forever: each pass lasts 100 ms and REVERSE
     * mode plays every other pass backwards, so one dim-bright-dim cycle takes 200 ms and
     * continues until the view's animation is cleared or replaced.
     */
    public static void setFlashAnimation(final ImageView img) {
        img.clearAnimation();
        AlphaAnimation rotateAnimation = new AlphaAnimation(0.5f, 1.0f);
        rotateAnimation.setDuration(100L);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        img.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }


    /**
     * Turns the image 270 degrees clockwise about its centre once, starting after 60 ms and
     * lasting 400 ms on an accelerating curve; fillAfter is false, so the view snaps back to its
     * original angle when the turn ends.
     */
    public static void setRotateAnimation(final ImageView img) {
        img.clearAnimation();
        RotateAnimation cjsLoadingRotateAnimation;
        cjsLoadingRotateAnimation = new RotateAnimation(0.0f, 270f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        cjsLoadingRotateAnimation.setStartOffset(60);
        cjsLoadingRotateAnimation.setDuration(400L);
        cjsLoadingRotateAnimation.setRepeatCount(0);
        cjsLoadingRotateAnimation.setRepeatMode(Animation.RESTART);
        cjsLoadingRotateAnimation.setFillAfter(false);
        cjsLoadingRotateAnimation.setInterpolator(new AccelerateInterpolator());
        img.setAnimation(cjsLoadingRotateAnimation);
        cjsLoadingRotateAnimation.start();
    }

    /**
     * 设置刷新动画
     *
     * @param img
     */
    public static void setRefreshAnimation(final ImageView img) {
        // Uses one second as the default duration of the turn.
        setRefreshAnimation(img, 1000);
    }

    /**
     * 设置刷新动画
     *
     * @param img
     */
    public static void setRefreshAnimation(final ImageView img, int time) {
        // One full clockwise turn about the centre, delayed 50 ms and stretched over time
        // milliseconds; because the end angle of 360 equals the start, the reset at the end (fill
        // off) causes no visible jump.
        img.clearAnimation();
        RotateAnimation cjsLoadingRotateAnimation = null;
        cjsLoadingRotateAnimation = new RotateAnimation(0.0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        cjsLoadingRotateAnimation.setStartOffset(50);
        cjsLoadingRotateAnimation.setDuration(time);
        cjsLoadingRotateAnimation.setRepeatCount(0);
        cjsLoadingRotateAnimation.setRepeatMode(Animation.RESTART);
        cjsLoadingRotateAnimation.setFillAfter(false);
        cjsLoadingRotateAnimation.setInterpolator(new AccelerateInterpolator());
        img.setAnimation(cjsLoadingRotateAnimation);
        cjsLoadingRotateAnimation.start();
    }

    /**
     * 设置切换动画
     * @param img 对象
     */
    public static void setSwtichAnimation(final ImageView img) {
        // Half turn of 180 degrees after a 100 ms delay over 500 ms, played once; with fill off,
        // the image jumps back to 0 degrees at the end, so the flipped look does not persist.
        img.clearAnimation();
        RotateAnimation cjsLoadingRotateAnimation = null;
        cjsLoadingRotateAnimation = new RotateAnimation(0.0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        cjsLoadingRotateAnimation.setStartOffset(100);
        cjsLoadingRotateAnimation.setDuration(500);
        cjsLoadingRotateAnimation.setRepeatCount(0);
        cjsLoadingRotateAnimation.setRepeatMode(Animation.RESTART);
        cjsLoadingRotateAnimation.setFillAfter(false);
        cjsLoadingRotateAnimation.setInterpolator(new AccelerateInterpolator());
        img.setAnimation(cjsLoadingRotateAnimation);
        cjsLoadingRotateAnimation.start();
    }

    /**
     * Repeats a 180-degree sweep every 800 ms with no delay; each repeat restarts from 0 degrees,
     * so the image sweeps half a turn and jumps back instead of spinning continuously, and the
     * accelerating curve makes each sweep start slowly.
     */
    public static void setRoateAnimation(final ImageView img) {
        img.clearAnimation();
        RotateAnimation cjsLoadingRotateAnimation = null;
        cjsLoadingRotateAnimation = new RotateAnimation(0.0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        cjsLoadingRotateAnimation.setStartOffset(0);
        cjsLoadingRotateAnimation.setDuration(800);
        cjsLoadingRotateAnimation.setRepeatCount(Animation.INFINITE);
        cjsLoadingRotateAnimation.setRepeatMode(Animation.RESTART);
        cjsLoadingRotateAnimation.setFillAfter(false);
        cjsLoadingRotateAnimation.setInterpolator(new AccelerateInterpolator());
        img.setAnimation(cjsLoadingRotateAnimation);
        cjsLoadingRotateAnimation.start();
    }

    /**
     * Spins the image counter-clockwise: -3600 degrees is ten turns per 3700 ms pass, about 370 ms
     * per turn on average, after waiting 400 ms; the accelerating curve starts each pass slowly,
     * and the infinite repeat count keeps it going until cleared.
     */
    public static void setCircleAnimation(final ImageView img) {
        img.clearAnimation();
        RotateAnimation cjsLoadingRotateAnimation = null;
        cjsLoadingRotateAnimation = new RotateAnimation(0.0f, -3600f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        cjsLoadingRotateAnimation.setStartOffset(400);
        cjsLoadingRotateAnimation.setDuration(3700L);
        cjsLoadingRotateAnimation.setRepeatCount(Animation.INFINITE);//无限循环
        cjsLoadingRotateAnimation.setRepeatMode(Animation.INFINITE);
        cjsLoadingRotateAnimation.setFillAfter(true);
        cjsLoadingRotateAnimation.setInterpolator(new AccelerateInterpolator());
        img.setAnimation(cjsLoadingRotateAnimation);
        cjsLoadingRotateAnimation.start();
    }

    /**
     * Same ten counter-clockwise turns, but each pass lasts 100 seconds, about 10 seconds per
     * turn, after a 100 ms delay; the fast-out-slow-in curve makes the spin speed up and then ease
     * off within each pass.
     */
    public static void setSlowCircleAnimation(final ImageView img) {
        img.clearAnimation();
        RotateAnimation cjsLoadingRotateAnimation = null;
        cjsLoadingRotateAnimation = new RotateAnimation(0.0f, -3600f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        cjsLoadingRotateAnimation.setStartOffset(100);
        cjsLoadingRotateAnimation.setDuration(100000L);
        cjsLoadingRotateAnimation.setRepeatCount(Animation.INFINITE);//无限循环
        cjsLoadingRotateAnimation.setRepeatMode(Animation.INFINITE);
        cjsLoadingRotateAnimation.setFillAfter(true);
        cjsLoadingRotateAnimation.setInterpolator(new FastOutSlowInInterpolator());
        img.setAnimation(cjsLoadingRotateAnimation);
        cjsLoadingRotateAnimation.start();
    }

    /**
     * Plays the module's icon_click animation resource; what the effect looks like is defined in
     * that resource, not here.
     */
    public static void clickAnim(View view) {
        view.clearAnimation();
        Animation dvbLoadingRotateAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.icon_click);
        view.setAnimation(dvbLoadingRotateAnimation);
        dvbLoadingRotateAnimation.start();
    }

    /**
     * Same steps as clickAnim, using the icon_camera animation resource.
     */
    public static void clickCameraAnim(View view) {
        view.clearAnimation();
        Animation dvbLoadingRotateAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.icon_camera);
        view.setAnimation(dvbLoadingRotateAnimation);
        dvbLoadingRotateAnimation.start();
    }

    /**
     * Fill after on and fill before off keep the view in the last frame of the screen_shot_anim
     * effect once it ends, instead of reverting to its normal look.
     */
    public static void screenShotAnim(View view) {
        view.clearAnimation();
        Animation dvbLoadingRotateAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.screen_shot_anim);
        dvbLoadingRotateAnimation.setFillEnabled(true);
        dvbLoadingRotateAnimation.setFillAfter(true);
        dvbLoadingRotateAnimation.setFillBefore(false);
        view.setAnimation(dvbLoadingRotateAnimation);
        dvbLoadingRotateAnimation.start();
    }

    /**
     * Starts splash_alpha through startAnimation, which begins it immediately, and skips the
     * clearAnimation step that the other resource helpers take first.
     */
    public static void alphaAnim(View view) {
        Animation dvbLoadingRotateAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.splash_alpha);
        view.startAnimation(dvbLoadingRotateAnimation);
    }


    public static void visibleAnimator(View view) {
        if (view != null) {
            int beforeHeight = view.getHeight();
            // A view not yet laid out reports height 0; measuring it with UNSPECIFIED in both
            // directions gives its natural size, e.g. 140 px, which becomes the target height.
            if (beforeHeight == 0){
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                beforeHeight = view.getMeasuredHeight();
            }
            // Heights run from 0 up to beforeHeight over 400 ms, e.g. 0 to 140; the last frame
            // leaves layoutParams.height fixed at that pixel value rather than a wrap setting.
            ValueAnimator animator = ValueAnimator.ofInt(0, beforeHeight).setDuration(400);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Calling setLayoutParams after changing the height makes the view request a
                    // new layout on each frame; getLayoutParams must return non-null params here,
                    // or this line throws.
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = (int) animation.getAnimatedValue();
                    view.setLayoutParams(layoutParams);
                }
            });
            animator.start();
        }
    }

    public static void visibleHorAnimator(View view) {
        // Defaults: 350 ms, growing to 900 px wide.
        visibleHorAnimator(view, 350,900);
    }

    public static void visibleHorAnimator(View view, int duration, int endVal) {
        if (view != null) {
            int beforeWidth = view.getWidth();
            if (beforeWidth == 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                beforeWidth = view.getMeasuredWidth();
            }
            // Widths run from 0 to endVal over duration milliseconds, so the view ends with
            // layoutParams.width fixed at endVal, e.g. 900 px with the defaults.
            ValueAnimator animator = ValueAnimator.ofInt(0, endVal).setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Same per-frame write-back as the vertical version, applied to the width.
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.width = (int) animation.getAnimatedValue();
                    view.setLayoutParams(layoutParams);
                }
            });
            animator.start();
        }
    }


}
