/*
 * Static entry points that build and show each guide popup through XPopup, with a black navigation
 * bar and no dismissal by tapping outside. Most of them show a guide once, using boolean flags in
 * PreUtil: each flag is read before showing and, for some guides, written when the popup is
 * dismissed. Results go back through IGuideListener or CallBackListener. A skipped vehicle guide
 * reports a flag of -999, and a skipped menu guide reports -1. The menu guide and the exit guide
 * share the "guide_diagnose" flag, which only the exit guide sets.
 */
package com.dorritro.diag.topscan.guide;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diagnose.module.bean.VciStateBean;

public class GuideUtils {
    private static final String TAG = "GuideUtils";
    public static VciStateBean bean;

    /**
     * Shows the home guide unless "guide_home" is set. The flag is stored on dismiss, so the guide
     * keeps appearing until it has been closed once.
     */
    public static void showHomeGuidePop(Context mContext) {
        if (PreUtil.getInstance(mContext).get("guide_home", false)) {
            LLog.w("bcf", "GuideUtils--showHomeGuideView引导过");
            return;
        }
        HomeGuidePop homeDetailsPop = new HomeGuidePop(mContext);
        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        PreUtil.getInstance(mContext).put("guide_home", true);
                    }
                })
                .dismissOnTouchOutside(false)
                .asCustom(homeDetailsPop)
                .show();
    }

    /**
     * Skips with callBack(vehicleType, -999) when this vehicleType's soft list flag is set, or
     * when vehicleType is 2 and the flag for type 1 is set. A set "guide_immo_" flag for this type
     * also skips it, but with no callback. Keys join a prefix and the number; for example,
     * vehicleType 3 reads "guide_vehicle_soft_list_3". No flag is written here on dismiss.
     */
    public static void showVehicleGuidePop(Activity activity, int vehicleType, int flag, IGuideListener iGuideListener) {
        if (PreUtil.getInstance(activity).get("guide_vehicle_soft_list_" + vehicleType, false)) {
            LLog.w("bcf", "GuideUtils--showVehicleComponent引导过");
            iGuideListener.callBack(vehicleType, -999);
            return;
        }
        if(vehicleType == 2 && PreUtil.getInstance(activity).get("guide_vehicle_soft_list_" + 1, false)){
            LLog.w("bcf", "GuideUtils--showVehicleComponent--汽车引导过");
            iGuideListener.callBack(vehicleType, -999);
            return;
        }
        if (PreUtil.getInstance(activity).get("guide_immo_" + vehicleType, false)) {
            LLog.w("bcf", "GuideUtils--immo引导过--showVehicleComponent引导过");
            return;
        }
        VehicleGuidePop immoDetailsPop = new VehicleGuidePop(activity, vehicleType, flag, iGuideListener);
        new XPopup.Builder(activity)
                .navigationBarColor(ContextCompat.getColor(activity, R.color.black))
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                    }
                })
                .dismissOnTouchOutside(false)
                .asCustom(immoDetailsPop)
                .show();
    }

    /**
     * Skips silently when "guide_immo_" plus vehicleType is set. Otherwise it passes into the
     * popup whether this type's soft list guide is already done. Nothing is stored on dismiss
     * here.
     */
    public static void showVehicleImmoGuidePop(Activity activity, int vehicleType, int flag, IGuideListener iGuideListener) {
        if (PreUtil.getInstance(activity).get("guide_immo_" + vehicleType, false)) {
            LLog.w("bcf", "GuideUtils--showVehicleComponent引导过");
            return;
        }
        boolean isDiagnoseGuide = PreUtil.getInstance(activity).get("guide_vehicle_soft_list_" + vehicleType, false);
        LLog.w("bcf", "GuideUtils--全车诊断引导--showVehicleComponent引导过--isDiagnoseGuide=" + isDiagnoseGuide);
        VehicleImmoGuidePop immoDetailsPop = new VehicleImmoGuidePop(activity, vehicleType, flag, isDiagnoseGuide, iGuideListener);
        new XPopup.Builder(activity)
                .navigationBarColor(ContextCompat.getColor(activity, R.color.black))
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                    }
                })
                .dismissOnTouchOutside(false)
                .asCustom(immoDetailsPop)
                .show();
    }

    /**
     * If "guide_diagnose" is already set, reports -1 at once. Otherwise it shows the menu guide
     * and reports 0 on dismiss. Dismissing this popup stores nothing, so it keeps appearing until
     * the popup from showDiagnoseExitGuidePop has been dismissed.
     */
    public static void showDiagnoseMenuGuidePop(Context context, CallBackListener callBackListener) {
        if(PreUtil.getInstance(context).get("guide_diagnose", false)){
            LLog.w("bcf", "GuideUtils--showDiagnoseGuideView 已经引导过");
            if (callBackListener != null) {
                callBackListener.callBack(-1);
            }
            return;
        }
        DiagnoseMenuGuidePop immoDetailsPop = new DiagnoseMenuGuidePop(context);
        new XPopup.Builder(context)
                .navigationBarColor(ContextCompat.getColor(context, R.color.black))
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        if (callBackListener != null) {
                            callBackListener.callBack(0);
                        }
                    }
                })
                .dismissOnTouchOutside(false)
                .asCustom(immoDetailsPop)
                .show();
    }

    /**
     * Shows the step guide on every call with no stored flag; DiagnoseGuidePop itself calls
     * iGuideListener after its last step.
     */
    public static void showDiagnoseGuidePop(Activity activity, int vehicleType, int flag, IGuideListener iGuideListener) {
        DiagnoseGuidePop diagnoseGuidePop = new DiagnoseGuidePop(activity, vehicleType, flag, iGuideListener);
        new XPopup.Builder(activity)
                .navigationBarColor(ContextCompat.getColor(activity, R.color.black))
                .dismissOnTouchOutside(false)
                .asCustom(diagnoseGuidePop)
                .show();
    }

    /**
     * Dismissing the exit guide stores "guide_diagnose" before reporting 0, which also stops the
     * menu guide from being shown again.
     */
    public static void showDiagnoseExitGuidePop(Activity activity,  CallBackListener callBackListener) {
        DiagnoseExitPop immoDetailsPop = new DiagnoseExitPop(activity);
        new XPopup.Builder(activity)
                .navigationBarColor(ContextCompat.getColor(activity, R.color.black))
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        PreUtil.getInstance(activity).put("guide_diagnose", true);
                        if (callBackListener != null) {
                            callBackListener.callBack(0);
                        }
                    }
                })
                .asCustom(immoDetailsPop)
                .show();
    }
}
