/*
 * Queues the app's pop-up dialogs and shows them one at a time in a fixed priority order. There
 * are two separate queues: a home queue (server-time check, guides, app and firmware updates,
 * discount, charging function) handled by showDialog, and a diagnosis queue (process error,
 * Bluetooth disconnect, low VCI voltage) handled by showDiagDialog. Callers add entries to the
 * lists returned by the getters and then call the matching show method, which acts only on the
 * first entry of the highest-priority non-empty list. Before a dialog appears, it closes any
 * lower-priority dialog that may be visible. In the home queue, each entry's dissMiss flag tells
 * the dismiss callback who closed the dialog: if the user closed it, the list is cleared and
 * showDialog runs again; if a higher-priority dialog closed it, the entry stays queued for later.
 */
package com.dorritro.diag.topscan.utils.dialog;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.guide.HomeDiagnoseGuidePop;
import com.dorritro.diag.topscan.guide.HomeGuidePop;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.utils.AppVersionUtil;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.DialogConstans;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.widget.ChargingFunctionPop;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.activity.LmsUpdateDialog;
import com.dorritro.lms.sdk.bean.AppInfoBean;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * All queues and dialog references are instance fields, so entries added to one DialogManager are
 * never seen by another.
 */
public class DialogManager {

    /**
     * Public references to the three diagnosis-queue dialogs. A null here means no dialog of that
     * kind is tracked, because resetDiagDialog and the dismiss helpers set the reference back to
     * null.
     */
    public CommonDialog processDialog;
    public CommonDialog blueDialog;
    public CommonDialog vciDialog;
    private final static String TAG = "DialogManager";

    public DialogManager() {
        // The lists must exist before any show method runs, since none of them checks for null.
        init();
    }

    /**
     * Gives every queue a fresh empty list. The show and deal methods call isEmpty, size, get(0)
     * and clear on these lists without null checks, so any list passed through a setter must also
     * be non-null.
     */
    private void init() {
        LLog.d("dlg", TAG + "--init");
        setListServerTime(new ArrayList<>());
        setListGuide(new ArrayList<>());
        setListDiagnoseGuide(new ArrayList<>());
        setListFirware(new ArrayList<>());
        setListBleFirware(new ArrayList<>());
        setListApk(new ArrayList<>());
        setListDisCountBeanList(new ArrayList<>());
        setListChargingFunction(new ArrayList<>());
        setListDiagProcess(new ArrayList<>());
        setListBlueProcess(new ArrayList<>());
        setListVciVol(new ArrayList<>());
    }

    /**
     * Handles exactly one home-queue dialog, taken from the first non-empty list in this order:
     * server time, diagnose guide, home guide, APK, firmware, BLE firmware, discount, charging
     * function. For example, with one APK entry and one discount entry queued, only the APK branch
     * runs. When the user closes that dialog, its callback clears listApk and calls this method
     * again, which then reaches the discount branch. Nothing is removed here; each deal method or
     * its callback clears its own list.
     */
    public void showDialog() {
        LLog.w("dlg", TAG +
                "--showDialog--" +
                "listServerTime=" + listServerTime.size() +
                "--listGuide=" + listGuide.size() +
                "--listDiagnoseGuide=" + listDiagnoseGuide.size() +
                "--listFirware=" + listFirware.size() +
                "--listBlrFirware=" + listBleFirware.size() +
                "--listApk=" + listApk.size() +
                "--listDisCountBeanList=" + listDisCountBeanList.size() +
                "--listChargingFunction=" + listChargingFunction.size());
        // Looked up once and passed to the update and charging handlers. The other branches look
        // up the top activity themselves or do not need one.
        Activity topActivity = ActivityUtils.getTopActivity();
        //时间校验弹窗
        if (!listServerTime.isEmpty()) {
            LLog.d("dlg", TAG + "--showDialog--时间校验弹窗");
            dealServerTimeDialog();
        }//诊断引导弹窗(首页)
        else if (!listDiagnoseGuide.isEmpty()) {
            LLog.d("dlg", TAG + "--showDialog--诊断引导弹窗");
            // Only the head entry is used, and its value is passed on as the guide type.
            dealDiagnoseGuideDialog(listDiagnoseGuide.get(0).getValue());
        }//弹框引导弹窗(首页)
        else if (!listGuide.isEmpty()) {
            LLog.d("dlg", TAG + "--showDialog--弹框引导弹窗");
            dealGuideDialog();
        }//apk升级弹窗
        else if (!listApk.isEmpty()) {
            LLog.d("dlg", TAG + "--showDialog--APK弹窗");
            dealApkDialog(topActivity);
        }//固件弹窗
        else if (!listFirware.isEmpty()) {
            LLog.d("dlg", TAG + "--showDialog--固件弹窗");
            dealFirwareDialog(topActivity);
        }//蓝牙模块弹窗
        else if (!listBleFirware.isEmpty()) {
            LLog.d("dlg", TAG + "--showDialog--蓝牙模块弹窗");
            dealBleFirwareDialog(topActivity);
        }//折扣弹窗
        else if (!listDisCountBeanList.isEmpty()) {
            LLog.d("dlg", TAG + "--showDialog--折扣弹框");
            dealDiscountDialog();
        }//收费功能弹窗
        else if (!listChargingFunction.isEmpty()) {
            LLog.d("dlg", TAG + "--showDialog--收费功能弹框");
            // The charging-function entry is shown only while MainActivity is on top with
            // currentIndex 0. Anywhere else nothing happens and the entry stays queued for a later
            // showDialog call.
            if (topActivity instanceof MainActivity) {
                int currentIndex = ((MainActivity) topActivity).currentIndex;
                LLog.d("dlg", TAG + "--showDialog--收费功能弹框--currentIndex=" + currentIndex);
                if (currentIndex == 0) {
                    dealChargingFunctionDialog(topActivity);
                }
            }
        }
    }

    /**
     * Beans of the entries currently shown by the home dialogs. The auto-dismiss helpers set their
     * dissMiss flag and the dismiss callbacks read it, so these beans have to outlive the popups.
     */
    private DialogFirwareBean dialogFirwareBean;
    private DialogFirwareBean dialogBleFirwareBean;
    private DiaglogBean diaglogHomeDiagnose, diaglogHomeCarMoto;
    private DiaglogBean chargingFunctionBean;

    private DialogApkBean dialogApkBean;
    private CommonDialog firwareCommonDialog, bleFirwareCommonDialog;
    private ChargingFunctionPop chargingFunctionPop;

    private HomeGuidePop homeGuidePop;
    private HomeDiagnoseGuidePop homeDiagnoseGuidePop;


    /**
     * Time-check dialog. It is non-null only while shown; the confirm listener and
     * resetServerTimeDialog set it back to null.
     */
    private VciClassicDialog serverTimeDialog;
    /**
     * Shows the charging-function popup for the head entry, unless one is already visible; back
     * press and outside touch cannot close it. On dismiss, a false dissMiss means the user closed
     * it, so the queue is cleared and showDialog moves on. A true dissMiss means
     * chargingFunctionPopAutoDismiss closed it for a higher-priority dialog, so the entry is kept.
     * The flag is then reset, so the next dismissal starts from false.
     */
    private void dealChargingFunctionDialog(Activity activity) {
        if (chargingFunctionPop != null && chargingFunctionPop.isShow()) {
            return;
        }
        // Kept in a field so chargingFunctionPopAutoDismiss marks the same object the callback
        // reads.
        chargingFunctionBean = listChargingFunction.get(0);
        chargingFunctionPop = new ChargingFunctionPop(activity);
        new XPopup.Builder(ActivityUtils.getTopActivity())
                .navigationBarColor(ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.black))
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        LLog.d("dlg", TAG + "--dealChargingFunctionDialog--dissMiss=" + chargingFunctionBean.isDissMiss());
                        if (!chargingFunctionBean.isDissMiss()){
                            listChargingFunction.clear();
                            showDialog();
                        }
                        chargingFunctionBean.setDissMiss(false);
                    }
                })
                .asCustom(chargingFunctionPop)
                .show();
    }

    //折扣的弹窗
    private void dealDiscountDialog(){
        // The discount dialog is not built in this class. After closing any charging popup, this
        // posts the head entry's discount list on the event bus for a subscriber to display. This
        // class never removes that entry; disCountPopAutoDismiss only posts a dismiss event while
        // the list is non-empty.
        chargingFunctionPopAutoDismiss();
        EventBus.getDefault().post(new EBConstants(EBConstants.DISCOUNTBEAN_SHOW_DIALOG, listDisCountBeanList.get(0).getDiscountBeanList()));
    }

    /**
     * Handles the diagnosis queue, separately from the home queue. It shows only the first
     * non-empty kind, in the order process error, Bluetooth disconnect, low VCI voltage. None of
     * these dialogs calls back here on dismiss, so nothing chains to the next kind.
     */
    public void showDiagDialog() {
        LLog.w("dlg", TAG + "---" +
                "listDiagProcess=" + listDiagProcess.size());
        LLog.w("dlg", TAG + "---" +
                "listBlueProcess=" + listBlueProcess.size());
        LLog.w("dlg", TAG + "---" +
                "listVciVol=" + listVciVol.size());

        Activity topActivity = ActivityUtils.getTopActivity();
        // Stays empty when no vehicle info is set, so the AUTOVIN check below fails and the queue
        // is handled normally.
        String name = "";
        if (DiagnoseUtil.vehicleInfoBean != null) {
            name = DiagnoseUtil.vehicleInfoBean.getName();
            LLog.w("dlg", TAG + "---" +
                    "name=" + name);
        }
        LLog.w("dlg", TAG + "---" + "activity=" + topActivity.getClass().getSimpleName());
        //---------------AUTOVIN车系------------------
        if (topActivity instanceof DiagnoseFragmentActivity && "AUTOVIN".equalsIgnoreCase(name)) {
            LLog.w("dlg", TAG + "---" + "AUTOVIN低电压不弹框");
            return;
        }

        if (listDiagProcess.size() > 0) {
            dealDiagProcess(topActivity);
        } else if (listBlueProcess.size() > 0) {
            dealBlueProcess(topActivity);
        } else if (listVciVol.size() > 0) {
            // Set before the low-voltage dialog is built; this class never resets it.
            DialogConstans.isDiagVciVolDialogShowOne = true;
            dealVciVol(topActivity);
        }
    }

    //重置诊断弹窗及其队列
    public void resetDiagDialog(){
        // Empties all three diagnosis queues and closes their dialogs. Nulling the references lets
        // the isShow guards in the deal methods accept a new dialog next time.
        if(listDiagProcess!=null){
            listDiagProcess.clear();
        }
        if(processDialog!=null){
            processDialog.dismiss();
            processDialog=null;
        }
        if(listBlueProcess!=null){
            listBlueProcess.clear();
        }
        if(blueDialog!=null){
            blueDialog.dismiss();
            blueDialog=null;
        }
        if(listVciVol!=null){
            listVciVol.clear();
        }
        if(vciDialog!=null){
            vciDialog.dismiss();
            vciDialog=null;
        }
    }


    /**
     * 车辆诊断:VCI连接电压过低弹窗[单选]
     */
    private void dealVciVol(Activity activity) {
        // Only one low-voltage dialog can exist at a time. A repeat request while it is visible is
        // ignored, and the entry stays until the dismiss callback clears the list.
        if (vciDialog != null && vciDialog.isShow()) {
            return;
        }
        // A callback position of 1 sets isVciVolDialog in DialogConstans; any other position
        // changes nothing here.
        vciDialog = new CommonDialog(activity, position -> {
            if (position == 1) {
                DialogConstans.isVciVolDialog = true;
            }
        }, activity.getString(R.string.voltage_low),
                activity.getString(R.string.dialog_vci_vol_content), "", activity.getString(R.string.app_confirm), true, "",
                3);
        new XPopup.Builder(activity)
                .navigationBarColor(ContextCompat.getColor(activity, R.color.black))
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        LLog.w("dlg", TAG + "-------dealVciVol");
                        // Any close drops every queued low-voltage entry, whatever the reason.
                        getListVciVol().clear();
                    }
                })
                .asCustom(vciDialog)
                .show();
    }

    /**
     * VCI蓝牙断开[单选]
     */
    private void dealBlueProcess(Activity activity) {
        if (blueDialog != null && blueDialog.isShow()) {
            return;
        }
        // Bluetooth disconnect outranks low voltage, so a visible low-voltage dialog is closed and
        // its queue cleared rather than deferred.
        vciDiaglogDismiss();
        blueDialog = new CommonDialog(activity, null,
                activity.getString(R.string.bt_disconnected),
                activity.getString(R.string.dialog_blue_process_content), "", activity.getString(R.string.app_confirm));
        new XPopup.Builder(activity)
                .navigationBarColor(ContextCompat.getColor(activity, R.color.black))
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        LLog.w("dlg", TAG + "-------dealBlueProcess");
                        // Every close empties the disconnect queue, so repeated disconnect reports
                        // collapse into this one dialog.
                        getListBlueProcess().clear();
                    }
                })
                .asCustom(blueDialog)
                .show();
    }

    /**
     * VCI弹窗流程异常[多选]
     */

    private void dealDiagProcess(Activity activity) {
        // Returns if the error dialog is already showing, so repeated errors produce one dialog.
        if (processDialog != null && processDialog.isShow()) {
            return;
        }
        // VCI电压过低，蓝牙断开的弹窗就会消失
        vciDiaglogDismiss();
        blueDialogDismiss();
        // Set before the dialog is built; nothing in this class sets it back to false.
        DialogConstans.isDiagnosisExceptions = true;
        processDialog = new CommonDialog(activity, position -> {
            // Position 0 broadcasts a diagnosis-service exception event for subscribers; other
            // positions only close the dialog.
            if (position == 0) {
                EventBus.getDefault().post(new EBConstants(EBConstants.DIAGNOSE_SERVICE_EXCEPTIONS));
            }
        }, activity.getString(R.string.error_info), activity.getString(R.string.dialog_diag_process_content),
                activity.getString(R.string.app_cancel), activity.getString(R.string.app_exit));
        new XPopup.Builder(activity)
                .navigationBarColor(ContextCompat.getColor(activity, R.color.black))
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        LLog.w("dlg", TAG + "-------dealDiagProcess");
                        getListDiagProcess().clear();
                    }
                })
                .asCustom(processDialog)
                .show();
    }

    /**
     * VIC诊断弹窗消失时，处理
     */
    private void vciDiaglogDismiss() {
        // Unlike the home-queue auto-dismiss helpers, this also drops the queued entries, so a
        // superseded low-voltage warning does not return.
        if (vciDialog != null) {
            vciDialog.dismiss();
            vciDialog = null;
            getListVciVol().clear();
        }
    }

    /**
     * 蓝牙断开弹窗消失时，处理
     */
    private void blueDialogDismiss() {
        // Also clears the disconnect queue, so after a process error the disconnect dialog is not
        // re-shown by a later showDiagDialog.
        if (blueDialog != null) {
            blueDialog.dismiss();
            blueDialog = null;
            getListBlueProcess().clear();
        }
    }

    /**
     * apk升级弹窗
     */
    private void dealApkDialog(Activity activity) {
        LLog.d("dlg", TAG + "--dealApkDialog--apk");
        // The update dialog is a library singleton, so its state, not a field here, decides
        // whether one is already showing.
        if (LmsUpdateDialog.Build.INSTANCE.getDialog() != null && LmsUpdateDialog.Build.INSTANCE.getDialog().isShowing()) {
            LLog.d("dlg", TAG + "--dealApkDialog--apk弹框已经弹出");
            return;
        }
        //自动消失其他框
        firwarePopAutoDismiss();
        bleFirwarePopAutoDismiss();
        disCountPopAutoDismiss();
        chargingFunctionPopAutoDismiss();

        dialogApkBean = listApk.get(0);
        AppInfoBean appInfoBean = dialogApkBean.getAppInfoBean();
        MainActivity mainActivity = null;
        // The dialog is shown only when a MainActivity exists anywhere in the activity stack; it
        // does not have to be on top.
        for (Activity ac : ActivityUtils.getActivityList()) {
            if (ac instanceof MainActivity) {
                mainActivity = (MainActivity) ac;
                break;
            }
        }
        if (mainActivity != null) {
            // Reset before showing, so the flag can be true afterwards only if apkPopAutoDismiss
            // ran while this dialog was up.
            dialogApkBean.setDissMiss(false);
            // The callback drops the entry unless a higher-priority dialog closed this one. Only
            // code -1 advances the queue; any other code leaves the remaining home dialogs waiting
            // for the next external showDialog call.
            new AppVersionUtil(activity).showUpdateDialog(activity, appInfoBean, code -> {
                LLog.d("dlg", TAG + "--dealApkDialog--code=" + code);
                if (!dialogApkBean.isDissMiss()) {
                    listApk.clear();
                }
                dialogApkBean.setDissMiss(false);
                if (code == -1) {
                    showDialog();
                }
            });
        } else {
            // Without MainActivity the update is skipped. Example, when no higher list is
            // non-empty: with dissMiss true, the first pass keeps the entry and resets the flag,
            // showDialog comes back here, and the second pass clears the entry and moves on.
            LLog.d("dlg", TAG + "--dealApkDialog--dissMiss=" + dialogApkBean.isDissMiss());
            if (!dialogApkBean.isDissMiss()) {
                listApk.clear();
            }
            dialogApkBean.setDissMiss(false);
            showDialog();
        }
    }

    /**
     * 蓝牙模块固件更新
     */
    private void dealBleFirwareDialog(Activity activity) {
        LLog.d("dlg", TAG + "-----蓝牙模块");
        // A repeat request while this dialog is visible is ignored.
        if (bleFirwareCommonDialog != null && bleFirwareCommonDialog.isShow()) {
            LLog.d("dlg", TAG + "---蓝牙模块弹框已经弹出");
            return;
        }
        //自动消失其他框
        disCountPopAutoDismiss();
        chargingFunctionPopAutoDismiss();

        dialogBleFirwareBean = listBleFirware.get(0);
        dialogBleFirwareBean.setDissMiss(false);
        // The message shows the version label and the bean's current version, followed by a
        // warning line on its own row.
        String des = activity.getString(R.string.set_version) + ":" + dialogBleFirwareBean.getOwnVersion()
                + "\n" + activity.getString(R.string.dialog_vci_ble_firmware_warn_des);
        bleFirwareCommonDialog = new CommonDialog(ActivityUtils.getTopActivity(), position -> {
            // Position 0 drops the entry and posts a low-BLE-firmware event carrying the current
            // version. Position -1 drops the entry without posting anything.
            if (position == 0) {
                listBleFirware.clear();
                LLog.d("dlg", TAG + "-----固件已走完");
                EventBus.getDefault().post(new EBConstants(EBConstants.BLE_FIRMWARE_VERSION_LOW, dialogBleFirwareBean.getOwnVersion()));
            } else if (position == -1) {
                listBleFirware.clear();
            }
        }, activity.getString(R.string.setting_ble_update), des, activity.getString(R.string.app_cancel),
                activity.getString(R.string.package_upgrade), 3);
        new XPopup.Builder(ActivityUtils.getTopActivity())
                .navigationBarColor(ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.black))
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        LLog.d("dlg", TAG + "-----固件--dissMiss=" + dialogBleFirwareBean.isDissMiss());
                        // A user close clears the list (already empty after position 0 or -1) and
                        // advances the queue. An auto-dismiss keeps the entry.
                        if (!dialogBleFirwareBean.isDissMiss()){
                            listBleFirware.clear();
                            showDialog();
                        }
                        dialogBleFirwareBean.setDissMiss(false);
                    }
                })
                .asCustom(bleFirwareCommonDialog)
                .show();
    }

    /**
     * 固件更新
     */
    private void dealFirwareDialog(Activity activity) {
        LLog.d("dlg", TAG + "--dealFirwareDialog--固件");
        // A repeat request while this dialog is visible is ignored, leaving the entry queued.
        if (firwareCommonDialog != null && firwareCommonDialog.isShow()) {
            LLog.d("dlg", TAG + "--dealFirwareDialog--固件弹框已经弹出");
            return;
        }
        //自动消失其他框
        bleFirwarePopAutoDismiss();
        disCountPopAutoDismiss();
        chargingFunctionPopAutoDismiss();

        // Flag reset before showing, following the same pattern as the other home dialogs.
        dialogFirwareBean = listFirware.get(0);
        dialogFirwareBean.setDissMiss(false);
        firwareCommonDialog = new CommonDialog(ActivityUtils.getTopActivity(), position -> {
            // Only position 0 is handled: it drops the entry and posts a low-firmware event with
            // the current version.
            if (position == 0) {
                listFirware.clear();
                LLog.d("dlg", TAG + "-----固件已走完");
                EventBus.getDefault().post(new EBConstants(EBConstants.FIRMWARE_VERSION_LOW, dialogFirwareBean.getOwnVersion()));
            }
        }, activity.getString(R.string.setting_firmware_update),
                activity.getString(R.string.dialog_vci_firmware_warn_des), "", activity.getString(R.string.package_upgrade));
        new XPopup.Builder(ActivityUtils.getTopActivity())
                .navigationBarColor(ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.black))
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        LLog.d("dlg", TAG + "-----固件--dissMiss=" + dialogFirwareBean.isDissMiss());
                        // A user close drops the entry and advances to BLE firmware or lower. An
                        // auto-dismiss from APK, guide or time check keeps it queued.
                        if (!dialogFirwareBean.isDissMiss()){
                            listFirware.clear();
                            showDialog();
                        }
                        dialogFirwareBean.setDissMiss(false);
                    }
                })
                .asCustom(firwareCommonDialog)
                .show();
    }


//--------------------------------------其他自动重置------------------------------------------------------------------------


    //时间校验
    public void resetServerTimeDialog(){
        // Closes the time-check dialog without touching listServerTime, so the next showDialog
        // shows it again while that list is non-empty.
        if(serverTimeDialog!=null){
            serverTimeDialog.dismiss();
            serverTimeDialog=null;
        }
    }
    //首页弹框诊断引导
    private void homeDiagnoseGuidePopAutoDismiss() {
        // Called only from the time-check dialog, the one home dialog ranked above the diagnose
        // guide.
        if (homeDiagnoseGuidePop != null) {
            homeDiagnoseGuidePop.dismiss();
            homeDiagnoseGuidePop = null;
        }
        // The flag is read by the guide's dismiss callback, which then keeps the entry instead of
        // clearing it.
        if (diaglogHomeDiagnose != null) {
            LLog.d("dlg", TAG + "--homeDiagnoseGuidePopAutoDismiss--diaglogHomeDiagnose--非正常设置");
            diaglogHomeDiagnose.setDissMiss(true);
        }
    }

    //折扣弹框,
    private void disCountPopAutoDismiss(){
        // The discount dialog is not held by this class, so closing it is done with a broadcast,
        // sent only while a discount entry is queued.
        if (!listDisCountBeanList.isEmpty()){
            EventBus.getDefault().post(new EBConstants(EBConstants.DISCOUNTBEAN_DISMISS_DIALOG));
        }
    }
    //首页弹框手机车机引导
    private void homeGuidePopAutoDismiss() {
        // Called by the time-check dialog and the diagnose guide, the two dialogs ranked above the
        // home guide.
        if (homeGuidePop != null) {
            homeGuidePop.dismiss();
            homeGuidePop = null;
        }
        // Marked so the guide's dismiss callback keeps the entry, skips the preference write and
        // does not advance the queue.
        if (diaglogHomeCarMoto != null) {
            LLog.d("dlg", TAG + "--homeGuidePopAutoDismiss--diaglogHomeCarMoto--非正常设置");
            diaglogHomeCarMoto.setDissMiss(true);
        }
    }

    //apk弹框
    private void apkPopAutoDismiss() {
        // Asks the library to close its update dialog. Marking the bean makes the update callback
        // keep listApk.
        if (LmsUpdateDialog.Build.INSTANCE.getDialog() != null) {
            LLog.d("dlg", TAG + "--apkPopAutoDismiss--LmsUpdateDialog--消失");
            LmsUpdateDialog.Build.INSTANCE.dismiss();
        }
        if (dialogApkBean != null) {
            LLog.d("dlg", TAG + "--apkPopAutoDismiss--dialogApkBean--非正常设置");
            dialogApkBean.setDissMiss(true);
        }
    }

    //固件弹框
    private void firwarePopAutoDismiss() {
        // Called by every dialog ranked above firmware. The bean mark keeps listFirware intact in
        // its dismiss callback.
        if (firwareCommonDialog != null) {
            firwareCommonDialog.dismiss();
            firwareCommonDialog = null;
        }
        if (dialogFirwareBean != null) {
            LLog.d("dlg", TAG + "--firwarePopAutoDismiss--dialogFirwareBean--非正常设置");
            dialogFirwareBean.setDissMiss(true);
        }
    }

    //蓝牙固件弹框
    private void bleFirwarePopAutoDismiss() {
        // Called by every dialog ranked above BLE firmware, including firmware itself.
        if (bleFirwareCommonDialog != null) {
            bleFirwareCommonDialog.dismiss();
            bleFirwareCommonDialog = null;
        }
        if (dialogBleFirwareBean != null) {
            LLog.d("dlg", TAG + "--bluePopAutoDismiss--dialogBleFirwareBean--非正常设置");
            dialogBleFirwareBean.setDissMiss(true);
        }
    }

    //收费功能弹框
    private void chargingFunctionPopAutoDismiss() {
        // Called by every other home dialog, since charging function has the lowest priority.
        if (chargingFunctionPop != null) {
            chargingFunctionPop.dismiss();
            chargingFunctionPop = null;
        }
        if (chargingFunctionBean != null) {
            LLog.d("dlg", TAG + "--chargingFunctionPopAutoDismiss--dialogBleFirwareBean--非正常设置");
            chargingFunctionBean.setDissMiss(true);
        }
    }

    /**
     * The time-check dialog has top priority: it closes every other home dialog, which keep their
     * entries, and offers only a confirm action.
     */
    private void dealServerTimeDialog() {
        LLog.d("dlg", TAG + "--dealServerTimeDialog--时间校验");
        if (serverTimeDialog != null && serverTimeDialog.isShowing()) {
            LLog.d("dlg", TAG + "--dealServerTimeDialog--时间校验弹框已经弹出");
            return;
        }
        //自动消失其他框
        homeDiagnoseGuidePopAutoDismiss();
        homeGuidePopAutoDismiss();
        apkPopAutoDismiss();
        firwarePopAutoDismiss();
        bleFirwarePopAutoDismiss();
        disCountPopAutoDismiss();
        chargingFunctionPopAutoDismiss();

        serverTimeDialog = new VciClassicDialog(ActivityUtils.getTopActivity());
        serverTimeDialog.setTitle(R.string.server_time_exception_title);
        serverTimeDialog.setMessage(R.string.server_time_exception_content);
        // Confirm clears the time-check queue, logs out through LMS, then calls activityLogin.
        // showDialog is not called, so the remaining home dialogs wait for the next external call.
        serverTimeDialog.setRightListener(R.string.lms_app_confirm, v -> {
            serverTimeDialog.dismiss();
            //清除此弹框的显示内容
            listServerTime.clear();
            serverTimeDialog = null;
            LMS.getInstance().logout();
            LMS.getInstance().activityLogin();
        });
        serverTimeDialog.show();
    }

    //首页弹框引导
    private void dealGuideDialog() {
        LLog.d("dlg", TAG + "---引导");
        // A repeat request while the guide is visible is ignored.
        if (homeGuidePop != null && homeGuidePop.isShow()) {
            LLog.d("dlg", TAG + "---引导弹框已经弹出");
            return;
        }
        //自动消失其他框
        apkPopAutoDismiss();
        firwarePopAutoDismiss();
        bleFirwarePopAutoDismiss();
        disCountPopAutoDismiss();
        chargingFunctionPopAutoDismiss();

        diaglogHomeCarMoto = listGuide.get(0);
        diaglogHomeCarMoto.setDissMiss(false);
        homeGuidePop = new HomeGuidePop(ActivityUtils.getTopActivity());
        // Unlike the update dialogs, back-press dismissal is not disabled here; only outside touch
        // is.
        new XPopup.Builder(ActivityUtils.getTopActivity())
                .navigationBarColor(ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.black))
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        //主动消失不管
                        if (!diaglogHomeCarMoto.isDissMiss()) {
                            // On a user close, the entry is dropped, the pop reference cleared,
                            // guide_home stored as true in preferences, and the queue advanced.
                            listGuide.clear();
                            homeGuidePop = null;
                            PreUtil.getInstance(ActivityUtils.getTopActivity()).put("guide_home", true);
                            showDialog();
                        }
                        diaglogHomeCarMoto.setDissMiss(false);
                    }
                })
                .dismissOnTouchOutside(false)
                .asCustom(homeGuidePop)
                .show();
    }

    //首页弹框诊断引导
    private void dealDiagnoseGuideDialog(int elsaType) {
        LLog.d("dlg", TAG + "---引导");
        // A repeat request while this guide is visible is ignored.
        if (homeDiagnoseGuidePop != null && homeDiagnoseGuidePop.isShow()) {
            LLog.d("dlg", TAG + "---引导弹框已经弹出");
            return;
        }
        //自动消失其他框
        homeGuidePopAutoDismiss();
        apkPopAutoDismiss();
        firwarePopAutoDismiss();
        bleFirwarePopAutoDismiss();
        disCountPopAutoDismiss();
        chargingFunctionPopAutoDismiss();

        diaglogHomeDiagnose = listDiagnoseGuide.get(0);
        diaglogHomeDiagnose.setDissMiss(false);
        // elsaType is the head entry's value, passed in from showDialog.
        homeDiagnoseGuidePop = new HomeDiagnoseGuidePop(ActivityUtils.getTopActivity(), elsaType);
        new XPopup.Builder(ActivityUtils.getTopActivity())
                .navigationBarColor(ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.black))
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        //主动消失不管
                        if (!diaglogHomeDiagnose.isDissMiss()) {
                            listDiagnoseGuide.clear();
                            showDialog();
                        }
                        diaglogHomeDiagnose.setDissMiss(false);
                        // Cleared on every dismissal, whether by the user or by the system, so the
                        // isShow guard starts fresh next time.
                        homeDiagnoseGuidePop = null;
                    }
                })
                .dismissOnTouchOutside(false)
                .asCustom(homeDiagnoseGuidePop)
                .show();
    }


    //--------------------------------------------------------------------------------------

    //apk弹窗
    private List<DialogApkBean> listApk;

    /**
     * Returns the live list rather than a copy; callers enqueue by adding to it and then call
     * showDialog or showDiagDialog.
     */
    public List<DialogApkBean> getListApk() {
        return listApk;
    }

    /**
     * Replaces the queue outright. A non-empty replacement is acted on at the next showDialog
     * call.
     */
    public void setListApk(List<DialogApkBean> listApk) {
        this.listApk = listApk;
    }

    //蓝牙固件弹窗
    private List<DialogFirwareBean> listBleFirware;

    public List<DialogFirwareBean> getListBleFirware() {
        return listBleFirware;
    }

    public void setListBleFirware(List<DialogFirwareBean> listBleFirware) {
        this.listBleFirware = listBleFirware;
    }

    //蓝牙断开弹窗
    private List<Integer> listBlueProcess;

    public List<Integer> getListBlueProcess() {
        return listBlueProcess;
    }

    public void setListBlueProcess(List<Integer> listBlueProcess) {
        this.listBlueProcess = listBlueProcess;
    }

    //收费功能弹窗
    private List<DiaglogBean> listChargingFunction;

    public List<DiaglogBean> getListChargingFunction() {
        return listChargingFunction;
    }

    public void setListChargingFunction(List<DiaglogBean> listChargingFunction) {
        this.listChargingFunction = listChargingFunction;
    }

    //车辆诊断流程异常弹窗
    private List<Integer> listDiagProcess;

    public List<Integer> getListDiagProcess() {
        return listDiagProcess;
    }

    public void setListDiagProcess(List<Integer> listDiagProcess) {
        this.listDiagProcess = listDiagProcess;
    }

    //首页点击诊断时引导集合
    private List<DiaglogBean> listDiagnoseGuide;

    public List<DiaglogBean> getListDiagnoseGuide() {
        return listDiagnoseGuide;
    }

    public void setListDiagnoseGuide(List<DiaglogBean> listDiagnoseGuide) {
        this.listDiagnoseGuide = listDiagnoseGuide;
    }

    //折扣弹窗
    private List<DialogDisCountBean> listDisCountBeanList;

    public List<DialogDisCountBean> getListDisCountBeanList() {
        return listDisCountBeanList;
    }

    public void setListDisCountBeanList(List<DialogDisCountBean> listDisCountBeanList) {
        this.listDisCountBeanList = listDisCountBeanList;
    }

    //固件弹窗
    private List<DialogFirwareBean> listFirware;

    public List<DialogFirwareBean> getListFirware() {
        return listFirware;
    }

    public void setListFirware(List<DialogFirwareBean> listFirware) {
        this.listFirware = listFirware;
    }

    //首页引导集合
    private List<DiaglogBean> listGuide;

    public List<DiaglogBean> getListGuide() {
        return listGuide;
    }

    public void setListGuide(List<DiaglogBean> listGuide) {
        this.listGuide = listGuide;
    }

    //时间校验集合
    private List<Integer> listServerTime;

    /**
     * Any entry here blocks every other home dialog until the confirm button clears it.
     */
    public List<Integer> getListServerTime() {
        return listServerTime;
    }

    //VCI低电压
    private List<Integer> listVciVol;

    /**
     * Read only by showDiagDialog. dealVciVol, vciDiaglogDismiss and resetDiagDialog empty it.
     */
    public List<Integer> getListVciVol() {
        return listVciVol;
    }

    public void setListServerTime(List<Integer> listServerTime) {
        this.listServerTime = listServerTime;
    }

    public void setListVciVol(List<Integer> listVciVol) {
        this.listVciVol = listVciVol;
    }
}
