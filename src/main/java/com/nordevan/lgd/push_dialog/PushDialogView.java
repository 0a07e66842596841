/*
 * A FrameLayout that floats over an activity. When made movable, it can be dragged by touch and
 * then slides to the nearer side edge. onTouch follows the finger from down to up and keeps the
 * vertical position inside the parent. On release it starts MoveAnimator, which moves the view
 * over about 400 ms on the main thread and then saves the position through Utils. handleClick
 * turns short taps into click-listener calls, and the first global layout restores a saved
 * position.
 */
package com.nordevan.lgd.push_dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

public class PushDialogView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener, View.OnTouchListener {
    private final String TAG = getClass().getSimpleName();

    /**
     * Margins copied from the component, so the release snap lands this far from the left or right
     * screen edge.
     */
    private int rightMargin = 0;
    private int leftMargin = 0;

    private boolean isMove;
    private int leftGravity = Gravity.BOTTOM | Gravity.START;
    private int rightGravity = Gravity.BOTTOM | Gravity.END;

    public PushDialogView(Context context) {
        this(context, null);
    }

    public PushDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 屏幕宽度
     */
    private int mScreenWidth;



    public PushDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read once here, so this is the screen width at construction time.
        mScreenWidth = Utils.getScreenWidth(getContext());



        init();

    }

    private int newX;

    private int newY;



    //设置可移动
    public void setMove(boolean move) {
        isMove = move;
    }

    //是否可移动
    public boolean isMove() {
        return isMove;
    }

    /**
     * 始化，设置浮点样式，增加触控功能
     *
     */
    private void init() {

        //浮点拖动动画
        mMoveAnimator = new MoveAnimator();

        //浮点拖动
        setOnTouchListener(this);

        //获取浮点尺寸后，恢复浮点位置
        getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    private float mViewX;
    private float mViewY;
    private float mOriginalRawX;
    private float mOriginalRawY;




    private MoveAnimator mMoveAnimator;




    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.e("测试焦点","onTouch");
        //未设置为可移动模式时不处理触摸
        if (!isMove) {
            // Returning false lets normal touch and click handling run. Returning true below
            // consumes the event, which is why clicks then need handleClick.
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://0
                //记录按下时浮点坐标与手指坐标
                mViewX = getX();
                mViewY = getY();
                mOriginalRawX = event.getRawX();
                mOriginalRawY = event.getRawY();
                lastX = event.getRawX();
                lastY = event.getRawY();

                // Stops a running snap animation so it does not fight the new drag.
                mMoveAnimator.stop();
                break;
            case MotionEvent.ACTION_MOVE: //2

                changeX = event.getRawX() - lastX;
                changeY = event.getRawY() - lastY;
                // X follows the finger without limits; only y is kept within 0 to the parent
                // height minus the view height.
                setX(mViewX + event.getRawX() - mOriginalRawX);
                float y = mViewY + event.getRawY() - mOriginalRawY;
                // The view itself is built with the application context, so the activity is found
                // through the parent's context.
                int parentHeight = Utils.getActivityRootLayout(getActivity((View) getParent())).getHeight();
                if (y < 0) {
                    y = 0;
                } else if (y > (parentHeight - getHeight())) {
                    y = parentHeight - getHeight();
                }
                setY(y);
                newX = (int) (getX() + changeX);
                newY = (int) (getY() + changeY);

                break;
            case MotionEvent.ACTION_UP://1
               // For example, a 1080 screen, a 200 view and a right margin of 20 give 860 on the
               // right side. Y stays where the drag left it.
               float destinationX = isNearestLeft() ? leftMargin : mScreenWidth - getWidth() - rightMargin;

                 //执行动画（x轴移动到最近到边）
                mMoveAnimator.start(destinationX, getY());
                handleClick(event);
                break;
        }

        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    private float changeX;
    private float lastX;
    private float changeY;
    private float lastY;

    /**
     * 触控松开时，判断是否触发点击事件
     *
     * @param event MotionEvent
     */
    private void handleClick(MotionEvent event) {
        // 手指移动距离很小时视为点击，通过反射取出点击监听并调用
        float moveX = event.getRawX();
        float moveY = event.getRawY();
        // The threshold is under 10 px on each axis, measured from the down point. If the private
        // fields cannot be read, the exception is swallowed and no click fires.
        if (Math.abs(moveX - mOriginalRawX) < 10 && Math.abs(moveY - mOriginalRawY) < 10) {
            try {
                Field mListenerInfoField = View.class.getDeclaredField("mListenerInfo");
                mListenerInfoField.setAccessible(true);
                Object mListenerInfo = mListenerInfoField.get(this);
                Field mOnClickListenerField = mListenerInfo.getClass().getDeclaredField("mOnClickListener");
                mOnClickListenerField.setAccessible(true);
                Object mOnClickListener = mOnClickListenerField.get(mListenerInfo);
                if (mOnClickListener instanceof View.OnClickListener) {
                    ((View.OnClickListener) mOnClickListener).onClick(PushDialogView.this);
                }
            } catch (Exception ignored) {
            }
        }
    }



    /**
     * 判断离屏幕左还是右更近
     * 使用浮点宽度
     *
     * @return boolean ,true 为左
     */
    private boolean isNearestLeft() {
        // 最大X轴坐标
        int rightX = mScreenWidth - getWidth();
        int leftX = 0;
        // The threshold is half the largest x: with screen 1080 and view 200, rightX is 880, so x
        // below 440 snaps left.
        return getX() < (rightX - leftX) / 2;
    }

    private Activity getActivity(View view) {
        if (view != null) {
            Context context = view.getContext();
            // Walks the ContextWrapper chain to the first Activity. Returns null if the view is
            // null or the chain ends without one.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }

    @Override
    public void onGlobalLayout() {
        // Removed on the first call, so the saved position is restored once, after the first
        // layout when the view's size is known.
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        Utils.restoreLocationXY(this);
    }

    private void move(float deltaX, float deltaY) {

        setX(getX()+deltaX);
        setY(getY()+deltaY);
    }

    /**
     * Moves the floating view, with animation.
     * 移动浮点，伴随动画
     */
    private class MoveAnimator implements Runnable {

        private Handler handler = new Handler(Looper.getMainLooper());
        private float destinationX;
        private float destinationY;
        private long startingTime;

        void start(float x, float y) {
            this.destinationX = x;
            this.destinationY = y;
            startingTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {
            // Progress is the elapsed time over 400 ms, capped at 1. Each run moves the view by
            // that fraction of the remaining gap, so it lands exactly on the target at progress 1;
            // for example, at 100 ms it covers a quarter of what is left.
            float offset = ((float) (System.currentTimeMillis() - startingTime)) / (float) 400;
            float progress = Math.min(1f, offset);
            float deltaX = (destinationX - getX()) * progress;
            float deltaY = (destinationY - getY()) * progress;
            move(deltaX, deltaY);
            if (progress < 1) {
                // Reposts at once on the main looper instead of waiting for a frame.
                handler.post(this);
            } else {
                if (isMove) {
                    Utils.saveLocationXY(PushDialogView.this);
                }
            }
        }

        private void stop() {
            handler.removeCallbacks(this);
        }

    }

    public void onPause() {
    }

    public void onResume() {
    }

    //设置锚左边的距离
    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    //设置锚右边的距离
    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }
}
