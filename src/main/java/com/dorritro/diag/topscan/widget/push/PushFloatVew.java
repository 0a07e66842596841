/*
 * Shows a push message from an IPushBean as a banner that slides in when attached and can be
 * dragged upward. Touch handling tracks raw Y positions, keeps the offset between zero and minus
 * the measured height, and either hides the banner through PushDialogUtil or snaps it back.
 * maxHeightPx is set after layout by onAttachedToWindow and read by onTouchEvent alongside downY
 * and lastY.
 */
package com.dorritro.diag.topscan.widget.push;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nordevan.lgd.push_dialog.PushDialogUtil;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.IPushBean;

public class PushFloatVew extends FrameLayout {
    public static int TAGID=88;
    private TextView tvTitle;
    private TextView tvContent;
    private IPushBean pushBean;
    private View rootView;
    private int maxHeightPx;
    private static final float HIDE_THRESHOLD = 1f / 3; // 控件高度的三分之一
    private float lastY = 0;
    private float downY;

    private Animation animationOut;
    private static final int HEIGHT_DP =200;

    public PushFloatVew(Context context) {
        super(context);
        initView();
    }

    public PushFloatVew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PushFloatVew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with this as parent returns this view, so rootView is the banner itself; making it
     * clickable lets onTouchEvent receive the move and up events after a down.
     */
    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_push_dialog, this);

        animationOut = AnimationUtils.loadAnimation(getContext(), R.anim.anim_top_out);
        this.tvTitle=rootView.findViewById(R.id.tv_title);
        this.tvContent=rootView.findViewById(R.id.tv_content);
        rootView.setClickable(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(rootView!=null){
            // Height is known only after layout. Until then maxHeightPx is 0, and any upward
            // movement exceeds the 0 threshold and hides the banner.
            rootView.post(() -> maxHeightPx = rootView.getHeight());
            rootView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_top_in));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isAnimating = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No breaks: down and move fall through into the release check, so the banner can hide
        // mid-drag once past the threshold; a down gives deltaY 0 and snaps back.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
            case MotionEvent.ACTION_MOVE:
                float currentY = event.getRawY();
                float deltaY = currentY - downY;
                // With height 300, a drag of -450 gives -300 and any downward drag gives 0.
                float newY = Math.max(-maxHeightPx, Math.min(0, deltaY)); // 限制移动范围，且仅向上拉动
                setY(newY);
                lastY = currentY;
                // 按下和拖动时同样判断是否隐藏或回弹
            case MotionEvent.ACTION_UP:
                // With height 300 the limit is 100: dragging up 150 hides, 50 snaps back.
                if (downY - lastY > maxHeightPx * HIDE_THRESHOLD) {
                    hidePopup();
                } else {
                    animatePopup(getTranslationY(),0);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void hidePopup() {
        // Offset returns to zero before the hide call.
        setTranslationY(0);
        PushDialogUtil.hide();
    }

    /**
     * Translation jumps to the target while a 300 ms animation plays the motion, so later reads
     * see the final value.
     */
    private void animatePopup(float from,float to){
        TranslateAnimation animation = new TranslateAnimation(0, 0, from, to); // 垂直移动
        animation.setDuration(300); // 动画持续时间
        startAnimation(animation);
        setTranslationY(to); // 直接跳到目标位置
    }

    /**
     * pushBean must be non-null; a null title or content shows as "null".
     */
    public void updateView(IPushBean pushBean) {
        this.pushBean=pushBean;
        tvContent.setText(pushBean.getContent()+"");
        tvTitle.setText(pushBean.getTitle()+"");
    }

    public IPushBean getPushBean() {
        return pushBean;
    }

    public void setPushBean(IPushBean pushBean) {
        this.pushBean = pushBean;
    }
}
