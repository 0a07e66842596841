/*
 * Shows a centered popup that guides the user through reconnecting a device, using a pager of
 * images or Lottie animations that advances on its own every four seconds. mDownType picks the
 * page set: 4 gives four pages and the numbered text in mTvHintBody, and any other value gives
 * three pages and the text in mTvCarHintBody. onCreate looks up the views, starts the timer
 * through MyHandler, and installs the page adapter and the page-change and touch listeners. Each
 * handler message calls setHandler, which moves the pager and re-arms the timer, while
 * onPageSelected keeps mPosition and the indicator dots in step. Both buttons dismiss and pass 0
 * or 1 to the caller's listener, and onDismiss clears pending messages.
 */
package com.dorritro.diag.topscan.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.card.MaterialCardView;
import com.lxj.xpopup.core.CenterPopupView;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.lms.sdk.utils.WeakReferenceHandler;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.framework.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceDIsConnectDialog extends CenterPopupView {
    private Context mContext;
    private ViewPager mViewPager;
    private TextView mTv_confirm;
    private ImageView mIvClose;
    /**
     * 4 selects the four-page layout; every other value falls to the three-page branch in
     * onCreate, getCount and setHandler.
     */
    private int mDownType;

    private TextView mTv_bluetooth;
    private View mView_point1;
    private View mView_point2;
    private View mView_point3;
    private View mView_point4;
    private static final String TAG = "DeviceDIsConnectDialog";
    private MaterialCardView mCardView;
    private TextView mTvHintBody, mTvCarHintBody;
    private TextView mTvDisconnectTitle;

    /**
     * sureListener receives 0 from the confirm button and 1 from the bluetooth button, always
     * after the dialog has been dismissed.
     */
    public interface OnClickListener {
        void sureListener(int is);
    }

    private OnClickListener onClickListener;

    private List<String> imgs = new ArrayList<>();

    /**
     * Index of the selected page, written only by onPageSelected; setHandler reads it to choose
     * the next page.
     */
    private int mPosition = 0;
    /**
     * The only message code MyHandler acts on.
     */
    private static final int SET_AUTO = 111111;
    /**
     * Created in onCreate and set to null in onDismiss.
     */
    private MyHandler mHandler;

    /**
     * Only stores the arguments; views are not looked up until onCreate.
     */
    public DeviceDIsConnectDialog(@NonNull Context context, int downType, OnClickListener onClickListener) {
        super(context);
        mContext = context;
        mDownType = downType;

        this.onClickListener = onClickListener;
    }

    /**
     * Gets the dialog through getReferencedObject and does nothing when that returns null, so a
     * late message after the dialog is gone is dropped.
     */
    public static class MyHandler extends WeakReferenceHandler<DeviceDIsConnectDialog> {
        public MyHandler(DeviceDIsConnectDialog reference) {
            super(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DeviceDIsConnectDialog mDialog = getReferencedObject();
            if (mDialog == null) return;
            if (msg.what == SET_AUTO) {
                mDialog.setHandler();
            }
        }
    }

    // Moves the pager to the next page, wrapping to the first, and schedules the next step
    private void setHandler() {
            // With four pages the order is 0→1→2→3→0, otherwise 0→1→2→0; setCurrentItem fires
            // onPageSelected, which updates mPosition for the next step.
            if (mDownType == 4){
                if (mPosition == 3) mViewPager.setCurrentItem(0, true);
                else mViewPager.setCurrentItem(mPosition + 1, true);
            }else {
                if (mPosition == 2) mViewPager.setCurrentItem(0, true);
                else mViewPager.setCurrentItem(mPosition + 1, true);
            }
        // Each step schedules the next, so the pager keeps cycling until the messages are removed.
        startAuto();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_device_disconnect;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mCardView = findViewById(R.id.card_view);
        mViewPager = findViewById(R.id.viewPager);
        mTv_bluetooth = findViewById(R.id.tv_bluetooth);
        mTv_confirm = findViewById(R.id.tv_confirm);
        mIvClose = findViewById(R.id.iv_close);
        mView_point1 = findViewById(R.id.view_point1);
        mView_point2 = findViewById(R.id.view_point2);
        mView_point3 = findViewById(R.id.view_point3);
        mView_point4 = findViewById(R.id.view_point4);
        mTvHintBody = findViewById(R.id.tv_hint_body);
        mTvCarHintBody = findViewById(R.id.tv_car_hint_body);
        mTvDisconnectTitle = findViewById(R.id.tv_disconnect_title);
        // Both hint views start hidden, and the branch below makes exactly one visible.
        mTvCarHintBody.setVisibility(View.GONE);
        mTvHintBody.setVisibility(View.GONE);
        if (mDownType == 4){
            mView_point4.setVisibility(View.VISIBLE);
            mTvHintBody.setVisibility(View.VISIBLE);
            // The second tip resource is numbered 1 and the first tip 2; the three-page branch
            // uses the same order but drops the second_2 step.
            String str = Utils.getReplaceString("TopScan", "1." +
                    mContext.getString(R.string.bind_vci_connnect_second_tip) + "\n2."
                    + mContext.getString(R.string.bind_vci_connnect_first_tip) + "\n3."
                    + mContext.getString(R.string.bind_vci_connnect_second_2_tip) +"\n4."
                    + StringUtils.getString(R.string.vci_connnect_third_tip_new, "TopScan"));

            mTvHintBody.setText(str);
        }else {
            mTvCarHintBody.setVisibility(View.VISIBLE);
            String str = Utils.getReplaceString("TopScan", "1." +
                    mContext.getString(R.string.bind_vci_connnect_second_tip) + "\n2."
                    + mContext.getString(R.string.bind_vci_connnect_first_tip) + "\n3."
                    + StringUtils.getString(R.string.vci_connnect_third_tip_new, "TopScan"));

            mTvCarHintBody.setText(str);
        }

        // Lets long hint text scroll inside its TextView.
        mTvHintBody.setMovementMethod(new ScrollingMovementMethod());
        mTvCarHintBody.setMovementMethod(new ScrollingMovementMethod());
        mHandler = new MyHandler(this);
        // First auto-advance, four seconds after creation.
        mHandler.sendEmptyMessageDelayed(SET_AUTO, 4000);

        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Must match pageCount below and the wrap points in setHandler.
                return mDownType == 4 ? 4 : 3;
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A new view per page; in the four-page set positions 0 and 1 show static mipmap
                // images and the rest play raw Lottie animations.
                LottieAnimationView imageView = new LottieAnimationView(mContext);
                imageView.setImageAssetsFolder("lottie/vci/images");
                imageView.loop(true);
                if (mDownType == 4) {
                    if (position == 0){
                        // Language id 1 selects a separate asset variant for the first page.
                        if(LanguageUtil.getLanguageId() == 1){
                            imageView.setImageResource(R.mipmap.moto_vci_guide_one_xct);
                        } else {
                            imageView.setImageResource(R.mipmap.moto_vci_guide_one);
                        }

                    }else if (position == 1){
                        imageView.setImageResource(R.mipmap.moto_vci_guide_two);
                    }else if (position == 2){
                        imageView.setAnimation(R.raw.vci_three_moto);
                        imageView.setRepeatMode(LottieDrawable.REVERSE);
                        // -1 equals LottieDrawable.INFINITE, so with REVERSE repeat mode the
                        // animation plays back and forth without end.
                        imageView.setRepeatCount(-1);
                        imageView.playAnimation();
                        imageView.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation, boolean isReverse) {
                                super.onAnimationStart(animation, isReverse);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation, boolean isReverse) {
                                super.onAnimationEnd(animation, isReverse);
                            }
                        });
                    }else if (position == 3){
                        imageView.setAnimation(R.raw.vci_four);
                        imageView.setRepeatMode(LottieDrawable.REVERSE);
                        imageView.setRepeatCount(-1);
                        imageView.playAnimation();
                    }

                } else {
                    if (position == 0) {
                        if(LanguageUtil.getLanguageId() == 1){
                            imageView.setAnimation(R.raw.xct_vci_one);
                        } else {
                            imageView.setAnimation(R.raw.vci_one);
                        }
                        imageView.setRepeatMode(LottieDrawable.REVERSE);
                        imageView.setRepeatCount(-1);
                        imageView.playAnimation();

                    } else if (position == 1) {
                        imageView.setAnimation(R.raw.vci_two);
                        imageView.setRepeatMode(LottieDrawable.REVERSE);
                        imageView.setRepeatCount(-1);
                        imageView.playAnimation();

                    } else if (position == 2) {
                        imageView.setAnimation(R.raw.vci_three);
                        imageView.setRepeatMode(LottieDrawable.REVERSE);
                        imageView.setRepeatCount(-1);
                        imageView.playAnimation();

                    }
                }
                int pageCount = mDownType == 4 ? 4 : 3;
                // Example: position 1 in the four-page set passes 2 and 4 as the step number and
                // total.
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(imageView, mContext.getString(R.string.accessibility_device_disconnect_step, position + 1, pageCount));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // instantiateItem returns the view itself, so the object can be removed directly
                // and isViewFromObject compares by identity.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        // The listener is added after this call, so no onPageSelected fires here and the dots keep
        // their layout state until the first page change.
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                LLog.d("bcff", "position:" + i);
                mPosition = i;
                setPoint(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Pressing removes the pending step and releasing schedules a new one four seconds later,
        // so the pager does not jump during a swipe; returning false leaves the event for
        // ViewPager's own swiping.
        mViewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stopAuto();
                        break;
                    case MotionEvent.ACTION_UP:
                        startAuto();
                        break;
                }
                return false;
            }
        });

        // Closes without calling onClickListener.
        mIvClose.setOnClickListener(v -> dismiss());

        // Dismissing first means onDismiss has already stopped the timer when the caller is told.
        mTv_confirm.setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null) {
                onClickListener.sureListener(0);
            }
        });

        mTv_bluetooth.setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null) {
                onClickListener.sureListener(1);
            }
        });
        applyDeviceDisconnectAccessibility();
    }

    /**
     * Called last in onCreate, after the hint text and visibility are set, so only the visible
     * hint gets a description and it uses the final text; null text becomes an empty string.
     */
    private void applyDeviceDisconnectAccessibility() {
        CharSequence title = mTvDisconnectTitle.getText();
        AccessibilityUtils.INSTANCE.setAccessibilityHeading(mTvDisconnectTitle, title != null ? title.toString() : "");
        if (mTvHintBody.getVisibility() == View.VISIBLE) {
            CharSequence hint = mTvHintBody.getText();
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvHintBody, hint != null ? hint.toString() : "");
        }
        if (mTvCarHintBody.getVisibility() == View.VISIBLE) {
            CharSequence hint = mTvCarHintBody.getText();
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvCarHintBody, hint != null ? hint.toString() : "");
        }
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mViewPager, mContext.getString(R.string.accessibility_device_disconnect_pager));
        // The dots repeat what the pager already conveys, so they are marked decorative.
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(mView_point1);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(mView_point2);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(mView_point3);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(mView_point4);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mIvClose, mContext.getString(R.string.accessibility_close));
        CharSequence bluetooth = mTv_bluetooth.getText();
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTv_bluetooth, bluetooth != null ? bluetooth.toString() : "");
        CharSequence confirm = mTv_confirm.getText();
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTv_confirm, confirm != null ? confirm.toString() : "");
    }

    /**
     * Exactly one dot turns red; for position 2 the third dot is red and the others gray, and in
     * the three-page set the fourth dot always stays gray.
     */
    private void setPoint(int position) {
        mView_point1.setBackground(position == 0 ? AppCompatResources.getDrawable(mContext, R.drawable.red_point) : AppCompatResources.getDrawable(mContext, R.drawable.gray_point));
        mView_point2.setBackground(position == 1 ? AppCompatResources.getDrawable(mContext, R.drawable.red_point) : AppCompatResources.getDrawable(mContext, R.drawable.gray_point));
        mView_point3.setBackground(position == 2 ? AppCompatResources.getDrawable(mContext, R.drawable.red_point) : AppCompatResources.getDrawable(mContext, R.drawable.gray_point));
        mView_point4.setBackground(position == 3 ? AppCompatResources.getDrawable(mContext, R.drawable.red_point) : AppCompatResources.getDrawable(mContext, R.drawable.gray_point));
    }

    /**
     * Does not remove earlier messages; the touch listener relies on stopAuto having run on
     * ACTION_DOWN.
     */
    private void startAuto() {
        mHandler.sendEmptyMessageDelayed(SET_AUTO, 4000);
    }

    private void stopAuto() {
        mHandler.removeMessages(SET_AUTO);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        LLogNoWrite.w("bcf", "DeviceDIsConnectDialog---onDismiss");
        // Pending SET_AUTO messages are removed before the handler is dropped, ending the cycle;
        // the null check skips this when onCreate never ran or dismissal already happened.
        if (mHandler != null) {
            stopAuto();
            mHandler = null;
        }
    }
}
