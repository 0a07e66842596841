/*
 * Builds and shows modal XPopup dialogs for a missing device connection, software expiry, trial
 * counts and maintenance expiry. Each method creates a dialog (DeviceDIsConnectDialog,
 * CommonDialog or TryCountPop) with a lambda that receives the tapped button's code, then shows it
 * through an XPopup.Builder. Renewal is not handled here: it is posted to EventBus as an
 * EBConstants with code 1039 and the caller's net error type, while other outcomes go back through
 * the caller's listener. Methods without a Context parameter show on
 * ActivityUtils.getTopActivity(), so an activity must be in front when they run. When
 * DiagUtils.isGermanProduct() is true, every renewal post is skipped.
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;
import android.text.SpannableString;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.callback.PopListener;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.DeviceDIsConnectDialog;
import com.dorritro.diag.topscan.widget.TryCountPop;

import org.greenrobot.eventbus.EventBus;

public class PopUtils {
    private static final String TAG = "PopUtils";

    /**
     * Description 提示蓝牙连接弹窗
     * @param context context
     */
    public static void blueConnect(Context context, int netErrorType, PopListener popListener){
        LLog.w("bcf","PopUtils--isVCIConnectDevice="+Constants.isVCIConnectDevice+"---vciSn="+Constants.vciSn);
        // Constants.isVCIConnectDevice is shared static state; when it is already true no dialog
        // appears and the listener gets 0 synchronously, through the same callback the dialog
        // result would use.
        if (!Constants.isVCIConnectDevice){//未连接设备
            // The dialog's result is passed on unchanged, and a null popListener is allowed, in
            // which case the choice is dropped.
            DeviceDIsConnectDialog disDialog = new DeviceDIsConnectDialog(context, netErrorType, result -> {
                if (popListener != null) {
                    popListener.result(result);
                }
            });
            XPopup.Builder builder = new XPopup.Builder(context);
            // Width is 80% of the screen, truncated by the cast: a 1080 px screen gives 864. Both
            // outside-touch and back-press dismissal are off, so the dialog closes only through
            // its own buttons.
            builder.popupWidth ((int) (ScreenUtil.getScreenWidth(context) * 0.8))
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(disDialog).show();
        } else {//已连接设备
            if (null != popListener){
                popListener.result(0);
            }
        }
    }

    /**
     * Description 软件过期弹窗
     * @param context context
     */
    public static void overdueDiaglog(Context context,int netErrorType){
        // The German check comes first, so on that product every button code is ignored; otherwise
        // only code 0 posts the renewal event.
        CommonDialog commonDialog =new CommonDialog(context, value -> {
            if (DiagUtils.isGermanProduct()){
                return;
            }
            if (value==0){//续费
                EventBus.getDefault().post(new EBConstants(1039,netErrorType));
            }
        },StringUtils.getString(R.string.software_expired), DiagUtils.getGermanProductContentStr(R.string.software_is_out_of_date)
                ,DiagUtils.getGermanProductCancelStr(),DiagUtils.getGermanProductOkStr(R.string.go_to_renewal));
        XPopup.Builder builder = new XPopup.Builder(context);
        // Only outside-touch dismissal is turned off here; back-press is not configured.
        builder.navigationBarColor(ContextCompat.getColor(context,R.color.black))
                .dismissOnTouchOutside(false).asCustom(commonDialog).show();
    }

    /**
     * Description 提示软件过期弹窗
     * @param netErrorType netErrorType
     */
    public static void noNetOverdueShowDialog(int netErrorType,CallBackListener callBackListener){
        LLog.w("bcf","PopUtils--noNetOverdueShowDialog--弹框--");
        // Unlike the other CommonDialog uses, code 0 goes to callBackListener and any other code
        // is the renewal path; the trailing true selects a different CommonDialog constructor.
        CommonDialog commonDialog =new CommonDialog(ActivityUtils.getTopActivity(), value -> {
            LLog.w("bcf","PopUtils--noNetOverdueShowDialog--过期--code="+value);
            if (value==0){
                if (callBackListener!=null){
                    callBackListener.callBack(value);
                }
            }else {
                // The German check sits only in the non-zero branch, so code 0 still reaches the
                // callback on that product.
                if (DiagUtils.isGermanProduct()){
                    return;
                }
                EventBus.getDefault().post(new EBConstants(1039,netErrorType));
            }
        }, StringUtils.getString(R.string.diag_expired),StringUtils.getString(R.string.software_fuction_expire_tip_detail),
                StringUtils.getString(R.string.go_to_renewal),StringUtils.getString(R.string.diagnosis_scan_continue),true);
        XPopup.Builder builder = new XPopup.Builder(ActivityUtils.getTopActivity());
        builder.navigationBarColor(ContextCompat.getColor(ActivityUtils.getTopActivity(),R.color.black))
                .dismissOnTouchOutside(false).asCustom(commonDialog).show();
    }

    /**
     * Description 试用次数提示弹窗
     * @param nextNetErrorType nextNetErrorType
     * @param isTryCount isTryCount
     * @param callBackListener callBackListener
     */
    public static void tryCountShowDialog(SpannableString errorText,int nextNetErrorType,boolean isTryCount,CallBackListener callBackListener){
        // Example trace: code 0 calls back with 0; a non-zero code with isTryCount true calls back
        // with that code; a non-zero code with isTryCount false posts 1039 with nextNetErrorType.
        // On the German product non-zero codes do nothing at all.
        TryCountPop pop = new TryCountPop(ActivityUtils.getTopActivity(),errorText, value -> {
            LLog.w("bcf","PopUtils--tryCountShowDialog--过期--code="+value);
            if (value==0){
                if (callBackListener!=null){
                    callBackListener.callBack(value);
                }
            }else {
                if (DiagUtils.isGermanProduct()){
                    return;
                }
                if (isTryCount){
                    if (callBackListener!=null){
                        callBackListener.callBack(value);
                    }
                }else {
                    EventBus.getDefault().post(new EBConstants(1039,nextNetErrorType));
                }
            }

        });
        XPopup.Builder builder = new XPopup.Builder(ActivityUtils.getTopActivity());
        // This popup only disables dragging; outside-touch dismissal is left unset, unlike the
        // other dialogs here.
        builder.navigationBarColor(ContextCompat.getColor(ActivityUtils.getTopActivity(),R.color.black))
                .enableDrag(false).asCustom(pop).show();
    }


    /**
     * Description 试用次数提示弹窗
     * @param netErrorType netErrorType
     */
    public static void downNoTryCountDialog(int netErrorType){
        CommonDialog commonDialog =new CommonDialog(ActivityUtils.getTopActivity(), value -> {
            LLog.w("bcf","PopUtils--downNoTryCountDialog--过期--code="+value);
            // Only code 0 acts; any other code just closes the dialog.
            if (value==0){//续费
                if (DiagUtils.isGermanProduct()){
                    return;
                }
                EventBus.getDefault().post(new EBConstants(1039,netErrorType));
            }
        }, StringUtils.getString(R.string.software_expired),StringUtils.getString(R.string.software_expire_none_free_use_tip),
                StringUtils.getString(R.string.app_cancel),StringUtils.getString(R.string.go_to_renewal));
        XPopup.Builder builder = new XPopup.Builder(ActivityUtils.getTopActivity());
        builder.navigationBarColor(ContextCompat.getColor(ActivityUtils.getTopActivity(),R.color.black))
                .dismissOnTouchOutside(false).asCustom(commonDialog).show();
    }

    /**
     * Description 维修过保提示弹窗
     * @param netErrorType netErrorType
     */
    public static void maintennaceExpiredDialog(int netErrorType){
        // Computed once and captured by the lambda, so the click handling always matches the texts
        // chosen below.
        boolean isGermanProduct = DiagUtils.isGermanProduct();
        String contentStr = StringUtils.getString(isGermanProduct?R.string.software_is_out_of_date:R.string.maintennace_expired);
        // For the German product the cancel text is an empty string, the OK text is app_confirm
        // and the content is software_is_out_of_date, and tapping code 0 then does nothing.
        String cancelStr = isGermanProduct ? "" : StringUtils.getString(R.string.app_cancel);
        String okStr = StringUtils.getString(isGermanProduct ? R.string.app_confirm : R.string.go_to_renewal);
        CommonDialog commonDialog =new CommonDialog(ActivityUtils.getTopActivity(), value -> {
            LLog.w("bcf","PopUtils--maintennaceExpiredDialog--过期--code="+value);
            if (value==0){//续费
                if (isGermanProduct){
                    return;
                }
                EventBus.getDefault().post(new EBConstants(1039,netErrorType));
            }
        }, StringUtils.getString(R.string.app_tip), contentStr, cancelStr,okStr);
        XPopup.Builder builder = new XPopup.Builder(ActivityUtils.getTopActivity());
        builder.navigationBarColor(ContextCompat.getColor(ActivityUtils.getTopActivity(),R.color.black))
                .dismissOnTouchOutside(false).asCustom(commonDialog).show();
    }
}
