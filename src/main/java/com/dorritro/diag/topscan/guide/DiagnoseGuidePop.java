/*
 * Walks the user through three guide steps in one popup. Each step highlights one of three target
 * views and its pointer triangle, and shows that step's tip. The current step lives in flag: the
 * constructor sets it and each tap on the confirm text advances it, and showNext redraws the
 * highlights and tip from flag. After the last step (flag 2) the popup dismisses and reports
 * vehicleType and the final flag to the IGuideListener. Status bar padding and a cap on the text
 * width are applied once in onCreate.
 */
package com.dorritro.diag.topscan.guide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.ScreenUtil;

public class DiagnoseGuidePop extends BasePopupView {

    private int vehicleType = 0;
    /**
     * Current step index from 0 to 2; only these values change the highlights in showNext.
     */
    private int flag = 0;
    /**
     * May be null, in which case the final tap only dismisses the popup.
     */
    private IGuideListener iGuideListener = null;

    private View view_one;
    private View view_two;
    private View view_three;
    private View view_triangle_one;
    private View view_triangle_two;
    private View view_triangle_three;
    private TextView tv_home_guide_des;
    private TextView tv_kown;
    private Context context;

    public DiagnoseGuidePop(Context context, int vehicleType, int flag, IGuideListener iGuideListener) {
        super(context);
        this.context = context;
        this.vehicleType = vehicleType;
        this.flag = flag;
        this.iGuideListener = iGuideListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (BarUtils.getStatusBarHeight() != 0) {
            View view_top = findViewById(R.id.view_top);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view_top.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = BarUtils.getStatusBarHeight();
            view_top.setLayoutParams(layoutParams);
        }

        view_one = findViewById(R.id.view_one);
        view_two = findViewById(R.id.view_two);
        view_three = findViewById(R.id.view_three);
        view_triangle_one = findViewById(R.id.view_triangle_one);
        view_triangle_two = findViewById(R.id.view_triangle_two);
        view_triangle_three = findViewById(R.id.view_triangle_three);
        tv_home_guide_des = (TextView) findViewById(R.id.tv_home_guide_des);
        tv_kown = (TextView) findViewById(R.id.tv_kown);

        // Caps the description at two thirds of the top activity's screen width, so the tip wraps
        // instead of spanning the screen; for example, 1080 px gives 720 px.
        tv_home_guide_des.setMaxWidth(ScreenUtil.getScreenWidth(ActivityUtils.getTopActivity()) * 2 / 3);
        // Starting at flag 0, the first tap moves to step 1 and the second to step 2. The third
        // tap dismisses and calls back with (vehicleType, 2).
        tv_kown.setOnClickListener(v -> {
            if (flag == 2) {
                dismiss();
                if (iGuideListener != null) {
                    iGuideListener.callBack(vehicleType, flag);
                }
            } else {
                flag++;
                showNext();
            }
        });
        // Draws the step chosen by the constructor's flag before any tap.
        showNext();
        if (tv_kown != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityFocus(tv_kown);
        }
    }

    /**
     * Exactly one of the three views gets the white circle background, the others turn
     * transparent, and only the matching triangle stays visible. INVISIBLE rather than GONE keeps
     * the triangles' space, so the layout does not shift between steps. For a flag outside 0 to 2
     * no highlight changes and the default tip is shown.
     */
    private void showNext(){
        int tip = R.string.diagnose_guide_tip_two;
        if (flag == 0) {
            view_one.setBackgroundResource(R.drawable.shape_white_circle_bg);
            view_two.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            view_three.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            view_triangle_one.setVisibility(View.VISIBLE);
            view_triangle_two.setVisibility(View.INVISIBLE);
            view_triangle_three.setVisibility(View.INVISIBLE);
            tip = R.string.diagnose_guide_tip_two;
        } else if (flag == 1) {
            view_one.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            view_two.setBackgroundResource(R.drawable.shape_white_circle_bg);
            view_three.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            view_triangle_one.setVisibility(View.INVISIBLE);
            view_triangle_two.setVisibility(View.VISIBLE);
            view_triangle_three.setVisibility(View.INVISIBLE);
            tip = R.string.diagnose_guide_tip_three;
        } else if (flag == 2) {
            view_one.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            view_two.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            view_three.setBackgroundResource(R.drawable.shape_white_circle_bg);
            view_triangle_one.setVisibility(View.INVISIBLE);
            view_triangle_two.setVisibility(View.INVISIBLE);
            view_triangle_three.setVisibility(View.VISIBLE);
            tip = R.string.diagnose_guide_tip_four;
        }
        // The text, the content description and the spoken announcement all take the same string
        // resource, so screen readers read each new step.
        tv_home_guide_des.setText(tip);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_home_guide_des, tip);
        AccessibilityUtils.INSTANCE.announceForAccessibility(tv_home_guide_des, tip);
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.guide_diagnose;
    }
}
