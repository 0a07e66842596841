/*
 * Shows a step-by-step guide popup that highlights one area at a time (download, car/VIN, VCI
 * status) with a matching tip and button label. onCreate binds the views, may move the starting
 * step based on a stored preference, sets the VCI icon and draws the first step. Each button press
 * either advances the shared flag field and redraws through showNext, or dismisses the popup and
 * passes the vehicle type and final step to the listener.
 */
package com.dorritro.diag.topscan.guide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.ScreenUtil;

public class VehicleGuidePop extends BasePopupView {
    private ImageView iv_car;
    private ImageView iv_vci_state;
    private LinearLayout linear_down;
    private LinearLayout linear_car;
    private LinearLayout linear_vci;
    private View view_triangle_down;
    private View view_triangle_car;
    private View view_triangle_vci;
    private TextView tv_home_guide_des;
    private TextView tv_kown;
    /**
     * Type 1 runs a three-step sequence, while any other type advances two steps per press. Type 2
     * also swaps the car image and hides the car group.
     */
    private int vehicleType;
    //0 点击一下
    //1 点击二下
    //2 点击三下
    private int flag;
    /**
     * May be null, and every dismiss path checks it before calling back.
     */
    private IGuideListener iGuideListener;

    public VehicleGuidePop(Context context, int vehicleType, int flag, IGuideListener iGuideListener) {
        super(context);
        this.vehicleType = vehicleType;
        this.flag = flag;
        this.iGuideListener = iGuideListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Sizes the top placeholder view to the status bar height so the guide content sits below
        // the bar. When the height is 0, the layout's own size is kept.
        if (BarUtils.getStatusBarHeight() != 0) {
            View view = findViewById(R.id.view_top);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = BarUtils.getStatusBarHeight();
            view.setLayoutParams(layoutParams);
        }
        iv_car = findViewById(R.id.iv_car);
        iv_vci_state = findViewById(R.id.iv_vci_state);
        linear_down = findViewById(R.id.linear_down);
        linear_car = findViewById(R.id.linear_car);
        linear_vci = findViewById(R.id.linear_vci);
        iv_car.setImageResource(vehicleType == 2 ? R.mipmap.ic_moto_vin : R.mipmap.ic_auto_vin);
        linear_car.setVisibility(vehicleType == 2 ? View.GONE : View.VISIBLE);
        view_triangle_down = findViewById(R.id.view_triangle_down);
        view_triangle_car = findViewById(R.id.view_triangle_car);
        view_triangle_vci = findViewById(R.id.view_triangle_vci);
        tv_home_guide_des = findViewById(R.id.tv_home_guide_des);
        // Caps the tip text at two thirds of the screen width, so a 1080 px wide screen gives a
        // 720 px limit and long tips wrap.
        tv_home_guide_des.setMaxWidth(ScreenUtil.getScreenWidth(ActivityUtils.getTopActivity()) * 2 / 3);
        tv_kown = findViewById(R.id.tv_kown);
        // When this preference is true, the guide starts at step 1 whatever the constructor
        // passed. isGuide also decides which step ends the sequence in the click handler.
        boolean isGuide = PreUtil.getInstance(getContext()).get("guide_vehicle_soft_list_2", false);
        if (isGuide) {
            this.flag = 1;
        }
        // flag here is the field, so each press sees the step left by the previous one.
        tv_kown.setOnClickListener(v -> {
            if (vehicleType == 1) {
                if (isGuide) {
                    // With the preference set, the type 1 sequence is only step 1, and the first
                    // press finishes it.
                    if (flag == 1) {
                        dismiss();
                        if (iGuideListener != null) {
                            iGuideListener.callBack(vehicleType, flag);
                        }
                        return;
                    }
                } else {
                    // Without it, type 1 goes through steps 0, 1 and 2, and the press on step 2
                    // finishes.
                    if (flag == 2) {
                        dismiss();
                        if (iGuideListener != null) {
                            iGuideListener.callBack(vehicleType, flag);
                        }
                        return;
                    }
                }
                // Advances one step and redraws. This is only reached when the end step above did
                // not match.
                flag++;
                showNext();
            } else {
                if (flag == 2) {
                    dismiss();
                    if (iGuideListener != null) {
                        iGuideListener.callBack(vehicleType, flag);
                    }
                } else {
                    // Moves from step 0 straight to step 2, because these types have no car step.
                    flag += 2;
                    showNext();
                }
            }
        });
        // Must run after the views are bound, since both calls write to the fields assigned above.
        // showNext draws the starting step.
        setVciStatue();
        showNext();
    }

    /**
     * Changes the VCI icon only when GuideUtils.bean exists and reports Bluetooth value 1.
     * Disconnected gives icon 0, connect type 1 gives icon 1, and any other connect type gives
     * icon 2. Otherwise the layout's default image stays.
     */
    private void setVciStatue() {
        if (GuideUtils.bean != null && GuideUtils.bean.getBluetooth() == 1) {
            if (GuideUtils.bean.isConnect()) {
                if (GuideUtils.bean.getConnectType() == 1) {
                    iv_vci_state.setImageResource(R.mipmap.ic_vci_1);
                } else {
                    iv_vci_state.setImageResource(R.mipmap.ic_vci_2);
                }
            } else {
                iv_vci_state.setImageResource(R.mipmap.ic_vci_0);
            }
        }
    }

    /**
     * Sets the tip and button text for the current flag and shows only that step's group and
     * pointer triangle. The others are hidden with INVISIBLE rather than GONE, so the positions
     * stay fixed.
     */
    private void showNext() {
        int tip = R.string.software_list_guild_vci_connect_tip;
        int btnText = R.string.got_it;
        if (vehicleType == 1) {
            if (flag == 0) {
                linear_down.setVisibility(View.VISIBLE);
                linear_car.setVisibility(View.INVISIBLE);
                linear_vci.setVisibility(View.INVISIBLE);
                view_triangle_down.setVisibility(View.VISIBLE);
                view_triangle_car.setVisibility(View.INVISIBLE);
                view_triangle_vci.setVisibility(View.INVISIBLE);
                tip = R.string.software_list_guild_batch_download_tip;
                btnText = R.string.app_next;
            } else if (flag == 1) {
                linear_down.setVisibility(View.INVISIBLE);
                linear_car.setVisibility(View.VISIBLE);
                linear_vci.setVisibility(View.INVISIBLE);
                view_triangle_down.setVisibility(View.INVISIBLE);
                view_triangle_car.setVisibility(View.VISIBLE);
                view_triangle_vci.setVisibility(View.INVISIBLE);
                tip = R.string.software_list_guild_vin_recognize_tip;
                btnText = R.string.app_next;
            } else if (flag == 2) {
                linear_down.setVisibility(View.INVISIBLE);
                linear_car.setVisibility(View.INVISIBLE);
                linear_vci.setVisibility(View.VISIBLE);
                view_triangle_down.setVisibility(View.INVISIBLE);
                view_triangle_car.setVisibility(View.INVISIBLE);
                view_triangle_vci.setVisibility(View.VISIBLE);
                tip = R.string.software_list_guild_vci_connect_tip;
                btnText = R.string.got_it;
            } else {
                tip = R.string.software_list_guild_batch_download_tip;
                btnText = R.string.app_next;
            }
        } else {
            if (flag == 0) {
                linear_down.setVisibility(View.VISIBLE);
                linear_vci.setVisibility(View.INVISIBLE);
                view_triangle_down.setVisibility(View.VISIBLE);
                view_triangle_vci.setVisibility(View.INVISIBLE);
                tip = R.string.software_list_guild_batch_download_tip;
                btnText = R.string.app_next;
            } else if (flag == 2) {
                linear_down.setVisibility(View.INVISIBLE);
                linear_vci.setVisibility(View.VISIBLE);
                view_triangle_down.setVisibility(View.INVISIBLE);
                view_triangle_vci.setVisibility(View.VISIBLE);
                tip = R.string.software_list_guild_vci_connect_tip;
                btnText = R.string.got_it;
            } else {
                tip = R.string.software_list_guild_batch_download_tip;
                btnText = R.string.app_next;
            }
        }
        tv_kown.setText(btnText);
        tv_home_guide_des.setText(tip);
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.guide_vehice;
    }
}
