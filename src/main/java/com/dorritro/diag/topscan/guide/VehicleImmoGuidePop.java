/*
 * Shows a step-by-step guide popup that highlights one area per page and advances each time the
 * confirm button is tapped. The int flag holds the current page. onCreate binds the views, sizes
 * the status bar spacer, sets the tdarts image from the shared GuideUtils.bean and renders the
 * first page through showNext. Each tap moves flag forward (type 1: 0, 1, 2, 3; other types: 0, 2,
 * 3) and calls showNext again, which switches the visible panel and pointer and sets the texts. A
 * tap on page 3 dismisses the popup and notifies the listener.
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
import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.ScreenUtil;

public class VehicleImmoGuidePop extends BasePopupView {
    private static final String TAG = "VehicleImmoGuidePop";
    /**
     * Each linear_* panel has a matching view_triangle_* pointer, and showNext makes one pair
     * visible for each known page.
     */
    private View view_triangle_down, view_triangle_car, view_triangle_tdarts, view_triangle_vci;
    private LinearLayout linear_down, linear_car, linear_tdarts, linear_vci;
    private ImageView iv_tdarts, iv_car;
    private TextView tv_kown;
    private TextView tv_home_guide_des;
    private int vehicleType;//车辆类型 1-汽车 2-摩托车
    private int flag;//0-下载guide 1-VIN识别guide 2-tdarts guide 3-vci guide
    private boolean isDiagnoseGuide;//为true时跳过下载引导，从tdarts guide开始
    /**
     * Called only from the tap handler while flag is 3, so it always receives 3 together with
     * vehicleType; it may be null.
     */
    private IGuideListener iGuideListener;

    /**
     * flag is the first page to show, but onCreate replaces it with 2 when isDiagnoseGuide is
     * true.
     */
    public VehicleImmoGuidePop(Context context, int vehicleType, int flag,boolean isDiagnoseGuide, IGuideListener iGuideListener) {
        super(context);
        this.vehicleType = vehicleType;
        this.flag = flag;
        this.isDiagnoseGuide=isDiagnoseGuide;
        this.iGuideListener = iGuideListener;
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.guide_immo_vehice;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // If a status bar height is reported, the top spacer gets exactly that height so the guide
        // starts below the bar. With 0, the layout's own size is kept.
        if (BarUtils.getStatusBarHeight() != 0) {//处理沉浸式状态栏
            View view = findViewById(R.id.view_top);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = BarUtils.getStatusBarHeight();
            view.setLayoutParams(layoutParams);
        }
        iv_tdarts = findViewById(R.id.iv_tdarts);
        iv_car = findViewById(R.id.iv_car);
        linear_down = findViewById(R.id.linear_down);
        linear_car = findViewById(R.id.linear_car);
        linear_tdarts = findViewById(R.id.linear_tdarts);
        linear_vci = findViewById(R.id.linear_vci);
        // Type 2 gets the motorcycle VIN image and a GONE car panel that takes no space; the
        // second branch of showNext never touches linear_car, so it stays hidden.
        iv_car.setImageResource(vehicleType == 2 ? R.mipmap.ic_moto_vin : R.mipmap.ic_auto_vin);
        linear_car.setVisibility(vehicleType == 2 ? View.GONE : View.VISIBLE);
        view_triangle_down = findViewById(R.id.view_triangle_down);
        view_triangle_car = findViewById(R.id.view_triangle_car);
        view_triangle_tdarts = findViewById(R.id.view_triangle_tdarts);
        view_triangle_vci = findViewById(R.id.view_triangle_vci);
        tv_home_guide_des = findViewById(R.id.tv_home_guide_des);
        // Caps the description at two thirds of the screen width, so long tips wrap; for example,
        // a 1080 px wide screen gives 720 px.
        tv_home_guide_des.setMaxWidth(ScreenUtil.getScreenWidth(ActivityUtils.getTopActivity()) * 2 / 3);
        tv_kown = findViewById(R.id.tv_kown);
        // Page 3 is final for every vehicle type: tapping it dismisses the popup and reports. Any
        // other page advances flag and re-renders.
        tv_kown.setOnClickListener(v -> {
            if (vehicleType == 1) {//汽车 0-下载guide 1-VIN识别guide 2-tdarts guide 3-vci guide
                if (flag == 3) {
                    dismiss();
                    if (iGuideListener != null) {
                        iGuideListener.callBack(vehicleType,flag);
                    }
                } else {
                    flag++;
                    showNext();
                }
            } else {//摩托车 0-下载guide 2-tdarts guide 3-vci guide
                if (flag == 3) {
                    dismiss();
                   if (iGuideListener != null) {
                        iGuideListener.callBack(vehicleType,flag);
                    }
                } else {
                    if (flag == 0) {
                        flag = 2;
                    } else {
                        flag++;
                    }
                    showNext();
                }

            }
        });
        // Sets the tdarts image once, before the first render; later taps do not refresh it.
        setTdartsStatue();
        LLogNoWrite.w("bcf", TAG+"--isDiagnoseGuide="+isDiagnoseGuide);
        // Starting at page 2 makes showNext switch flag to 3 at once, so the diagnose guide is a
        // single page closed by one tap.
        if (isDiagnoseGuide){//跳过下载引导
            flag = 2;
            showNext();
        } else {
            showNext();
        }
    }

    /**
     * With no bean, or a getBluetooth() value other than 2, the layout's default image stays.
     * Otherwise, connected with connect type 1 gives iv_darts2_1, connected with any other type
     * gives iv_darts2_2, and not connected gives iv_darts2_0.
     */
    private void setTdartsStatue() {
        LLogNoWrite.w("bcf", TAG+"---bean=" + GsonUtils.toJson(GuideUtils.bean));
        if (GuideUtils.bean == null) {
            return;
        }
        if (GuideUtils.bean.getBluetooth() == 2) {
            if (GuideUtils.bean.isConnect()) {
                if (GuideUtils.bean.getConnectType() == 1) {
                    iv_tdarts.setImageResource(R.mipmap.iv_darts2_1);
                } else {
                    iv_tdarts.setImageResource(R.mipmap.iv_darts2_2);
                }
            } else {
                iv_tdarts.setImageResource(R.mipmap.iv_darts2_0);
            }
        }

    }

    /**
     * Shows the current page's panel and triangle and hides the others, then writes the button and
     * description text. It can change flag itself on page 2, so callers cannot assume flag is
     * unchanged afterwards.
     */
    private void showNext() {
        // The page 3 branches set no text and keep these defaults, so the last page shows got_it
        // with the VCI connect tip.
        int str_btn_id = R.string.got_it;
        int str_des_id = R.string.software_list_guild_vci_connect_tip;
        if (vehicleType == 1) {//汽车 0-下载guide 1-VIN识别guide 2-tdarts guide 3-vci guide
            if (flag == 0) {
                linear_down.setVisibility(View.VISIBLE);
                linear_car.setVisibility(View.INVISIBLE);
                linear_tdarts.setVisibility(View.INVISIBLE);
                linear_vci.setVisibility(View.INVISIBLE);
                view_triangle_down.setVisibility(View.VISIBLE);
                view_triangle_car.setVisibility(View.INVISIBLE);
                view_triangle_tdarts.setVisibility(View.INVISIBLE);
                view_triangle_vci.setVisibility(View.INVISIBLE);
                str_btn_id = R.string.app_next;
                str_des_id = R.string.software_list_guild_batch_download_tip;
            } else if (flag == 1) {
                linear_down.setVisibility(View.INVISIBLE);
                linear_car.setVisibility(View.VISIBLE);
                linear_tdarts.setVisibility(View.INVISIBLE);
                linear_vci.setVisibility(View.INVISIBLE);
                view_triangle_down.setVisibility(View.INVISIBLE);
                view_triangle_car.setVisibility(View.VISIBLE);
                view_triangle_tdarts.setVisibility(View.INVISIBLE);
                view_triangle_vci.setVisibility(View.INVISIBLE);
                str_btn_id = R.string.app_next;
                str_des_id = R.string.software_list_guild_vin_recognize_tip;
            } else if (flag == 2) {
                linear_down.setVisibility(View.INVISIBLE);
                linear_car.setVisibility(View.INVISIBLE);
                linear_tdarts.setVisibility(View.VISIBLE);
                linear_vci.setVisibility(View.INVISIBLE);
                view_triangle_down.setVisibility(View.INVISIBLE);
                view_triangle_car.setVisibility(View.INVISIBLE);
                view_triangle_tdarts.setVisibility(View.VISIBLE);
                view_triangle_vci.setVisibility(View.INVISIBLE);
                str_des_id = R.string.software_list_guild_tdarts_connect_tip;
                // With flag set to 3 here, the next tap takes the dismiss path. Example: in the
                // diagnose guide, onCreate sets 2, this page shows got_it, and one tap dismisses
                // and calls back with 3.
                if (isDiagnoseGuide){//跳过vci引导，本页即为最后一页
                    flag=3;
                    str_btn_id = R.string.got_it;
                }else {
                    str_btn_id = R.string.app_next;
                }
            } else if (flag == 3) {
                linear_down.setVisibility(View.INVISIBLE);
                linear_car.setVisibility(View.INVISIBLE);
                linear_tdarts.setVisibility(View.INVISIBLE);
                linear_vci.setVisibility(View.VISIBLE);
                view_triangle_down.setVisibility(View.INVISIBLE);
                view_triangle_car.setVisibility(View.INVISIBLE);
                view_triangle_tdarts.setVisibility(View.INVISIBLE);
                view_triangle_vci.setVisibility(View.VISIBLE);
            } else {
                str_btn_id = R.string.app_next;
                str_des_id = R.string.software_list_guild_batch_download_tip;
            }
        } else {//摩托车 0-下载guide 2-tdarts guide 3-vci guide
            if (flag == 0) {
                linear_down.setVisibility(View.VISIBLE);
                linear_tdarts.setVisibility(View.INVISIBLE);
                linear_vci.setVisibility(View.INVISIBLE);
                view_triangle_down.setVisibility(View.VISIBLE);
                view_triangle_tdarts.setVisibility(View.INVISIBLE);
                view_triangle_vci.setVisibility(View.INVISIBLE);
                str_btn_id = R.string.app_next;
                str_des_id = R.string.software_list_guild_batch_download_tip;
            } else if (flag == 2) {
                linear_down.setVisibility(View.INVISIBLE);
                linear_tdarts.setVisibility(View.VISIBLE);
                linear_vci.setVisibility(View.INVISIBLE);
                view_triangle_down.setVisibility(View.INVISIBLE);
                view_triangle_tdarts.setVisibility(View.VISIBLE);
                view_triangle_vci.setVisibility(View.INVISIBLE);
                str_des_id = R.string.software_list_guild_tdarts_connect_tip;
                if (isDiagnoseGuide){//跳过vci引导，本页即为最后一页
                    flag=3;
                    str_btn_id = R.string.got_it;
                }else {
                    str_btn_id = R.string.app_next;
                }
            } else if (flag == 3) {
                linear_down.setVisibility(View.INVISIBLE);
                linear_tdarts.setVisibility(View.INVISIBLE);
                linear_vci.setVisibility(View.VISIBLE);
                view_triangle_down.setVisibility(View.INVISIBLE);
                view_triangle_tdarts.setVisibility(View.INVISIBLE);
                view_triangle_vci.setVisibility(View.VISIBLE);
            } else {
                str_btn_id = R.string.app_next;
                str_des_id = R.string.software_list_guild_batch_download_tip;
            }
        }
        tv_kown.setText(str_btn_id);
        tv_home_guide_des.setText(str_des_id);
    }
}
