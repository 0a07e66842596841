/*
 * Static helpers that read the shared device check result in MainActivity.checkUserDeviceBean and
 * turn it into decisions about option switching and upgrade prompts. The two judge methods answer
 * through CallBackListener with 0 or -1. When the shared result is still null, they stop without
 * any callback, show a wait toast and post an EventBus refresh event. getCurrentOrPlan exposes the
 * planned and current option numbers as strings.
 */
package com.dorritro.diag.topscan.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.CheckUserDeviceBean;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MotoUtils {

    private static final String TAG = "MotoUtils";

    /**
     * True only when both the sale flag and the selected flag are 0; for example, sale 1 with
     * selected 0 gives false.
     */
    public static boolean isBuy(VehicleSoftBean.Records items) {
        return items.getIsSale() == 0 && items.getIsSelected() == 0;
    }

    /**
     * Calls back 0 only when the device allows more than one option and its current option differs
     * from the planned one (for example current 2, plan 3). Every other case with a non-null
     * result gets -1.
     */
    public static void isMotoJuage(CallBackListener callBackListener){
        CheckUserDeviceBean checkUserDeviceBean = MainActivity.checkUserDeviceBean;
        if (checkUserDeviceBean == null) {
            LLogNoWrite.w("bcf", TAG + "--isMotoJuage--checkUserDeviceBean 为null");
            TToast.shortToast(ArtiApp.getContext(), R.string.request_data_please_wait);
            // No callback fires on this path, so the caller gets no answer until it asks again
            // after the refresh.
            EventBus.getDefault().post(new EBConstants(EBConstants.MOTO_SELECT_FREE_BRAND_REFRESH_DATA));
            return;
        } else {
            LLog.w("bcf", TAG + "--isMotoJuage--checkUserDeviceBean=" + GsonUtils.toJson(checkUserDeviceBean));
            if (checkUserDeviceBean.getData() != null && checkUserDeviceBean.getData().getUserDeviceInfo() != null &&
                    checkUserDeviceBean.getData().getUserDeviceInfo().isIsOneMoreOption() && checkUserDeviceBean.getData().getUserDeviceInfo().getCurrentOption()
                    != checkUserDeviceBean.getData().getUserDeviceInfo().getPlanOptions() && callBackListener!=null) {
                callBackListener.callBack(0);
                return;
            }
        }
        if (callBackListener!=null){
            callBackListener.callBack(-1);
        }
    }

    /**
     * Calls back -1 when the device is not multi-option, when its current option equals the plan,
     * or when any brand is on sale. Otherwise it calls back 0.
     */
    public static void isMotoHomeJuage(CallBackListener callBackListener){
        CheckUserDeviceBean checkUserDeviceBean = MainActivity.checkUserDeviceBean;
        if (checkUserDeviceBean == null) {
            LLogNoWrite.w("bcf", TAG + "--isMotoJuage--checkUserDeviceBean 为null");
            TToast.shortToast(ArtiApp.getContext(), R.string.request_data_please_wait);
            EventBus.getDefault().post(new EBConstants(EBConstants.MOTO_SELECT_FREE_BRAND_REFRESH_DATA));
            return;
        } else {
            LLog.w("bcf", TAG + "--isMotoJuage--checkUserDeviceBean=" + GsonUtils.toJson(checkUserDeviceBean));
            if (checkUserDeviceBean.getData() != null) {
                if (checkUserDeviceBean.getData().getUserDeviceInfo() != null) {
                    // With multiple options and the current option differing from the plan,
                    // control falls through to the brand scan instead of returning.
                    if (checkUserDeviceBean.getData().getUserDeviceInfo().isIsOneMoreOption()) {
                        if (checkUserDeviceBean.getData().getUserDeviceInfo().getCurrentOption()
                                == checkUserDeviceBean.getData().getUserDeviceInfo().getPlanOptions() && callBackListener!=null) {
                            callBackListener.callBack(-1);
                            return;
                        }
                    }else {
                        if (callBackListener != null) {
                            callBackListener.callBack(-1);
                            return;
                        }
                    }
                }
                //当前品牌一键升级
                List<CheckUserDeviceBean.DataBean.BrandListBean> brandListBeans = checkUserDeviceBean.getData().getBrandList();
                if (brandListBeans!=null){
                    for (CheckUserDeviceBean.DataBean.BrandListBean bean : brandListBeans) {
                        // The first brand with isSale 1 ends the scan with -1, so a single on-sale
                        // brand is enough.
                        if (bean.getIsSale() == 1 ){ //需要显示 一键升级
                            if (callBackListener!=null){
                                callBackListener.callBack(-1);
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Reached when data is null, when there is no brand list, or when no brand is on sale.
        if (callBackListener!=null){
            callBackListener.callBack(0);
        }
    }

    /**
     * Returns plan first and current second; plan 3 with current 1 gives {"3","1"}. It falls back
     * to {"0","0"} when the result or its data is missing, when the device is not multi-option, or
     * when an exception is caught.
     */
    public static String[] getCurrentOrPlan(){
        try {
            CheckUserDeviceBean checkUserDeviceBean = MainActivity.checkUserDeviceBean;
            LLogNoWrite.w("bcf",TAG+"--getCurrentOrPlan--checkUserDeviceBean="+GsonUtils.toJson(checkUserDeviceBean));
            if ( checkUserDeviceBean!=null && checkUserDeviceBean.getData()!= null && checkUserDeviceBean.getData().getUserDeviceInfo() != null && checkUserDeviceBean.getData().getUserDeviceInfo().isIsOneMoreOption()){
                return new String[]{String.valueOf(checkUserDeviceBean.getData().getUserDeviceInfo().getPlanOptions()),
                        String.valueOf(checkUserDeviceBean.getData().getUserDeviceInfo().getCurrentOption())};
            }
        }catch (Exception e){
            LLog.w("bcf",TAG+"--getCurrentOrPlan--error="+e.getMessage());
            e.printStackTrace();
        }
        return new String[]{"0","0"};
    }
}
