/*
 * Forwards OBD review report data from static entry points, each keyed by an integer id, to the
 * ObdReviewControler singleton, logging each call. Construct sets up the entry for an id and
 * Destruct clears it. The Add and Set methods fill in the title, MIL, readiness, ECU, DTC, live
 * data and IUPR sections. Show sends the filled bean to Diagnose.sendObdReviewBeanUI and returns
 * BaseArti's cmd after lock(). The two nested enums pair each readiness or result constant with a
 * fixed int code.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ObdReviewBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.ObdReviewControler;

import java.util.Arrays;

public class CArtiObdReview extends BaseArti {

    /**
     * Always returns true after the title is stored for indexPrincipal.
     */
    public static boolean InitTitle(int indexPrincipal, String text) {
        LLog.e(TAG, "CArtiObdReview InitTitle:id=" + indexPrincipal + "," + text);
        ObdReviewControler.getInstance().setTitle(indexPrincipal, text);
        return true;
    }


    /**
     * eResult is passed on as a raw int; nothing here converts it to or checks it against
     * eResultType.
     */
    public static void SetReportResult(int indexPrincipal, int eResult) {
        LLog.e(TAG, " CArtiObdReview  SetReportResult id: " + indexPrincipal);
        ObdReviewControler.getInstance().SetReportResult(indexPrincipal, eResult);
    }


    public static void SetMILStatus(int indexPrincipal, boolean bMILStatus) {
        LLog.e(TAG, " CArtiObdReview  SetMILStatus id: " + indexPrincipal + ", bMILStatus: " + bMILStatus);
        ObdReviewControler.getInstance().SetMILStatus(indexPrincipal, bMILStatus);
    }


    /**
     * As in SetReportResult, the status arrives as a plain int and is forwarded unchanged.
     */
    public static void SetObdStatus(int indexPrincipal, int eResult) {
        LLog.e(TAG, " CArtiObdReview  SetObdStatus id: " + indexPrincipal + ", eResult: " + eResult);
        ObdReviewControler.getInstance().SetObdStatus(indexPrincipal, eResult);
    }


    /**
     * The mileage arrives as a string and is forwarded without any parsing.
     */
    public static void SetMILOnMileage(int indexPrincipal, String strMILOnMileage) {
        LLog.e(TAG, " CArtiObdReview  SetMILOnMileage id: " + indexPrincipal + ", strMILOnMileage: " + strMILOnMileage);
        ObdReviewControler.getInstance().SetMILOnMileage(indexPrincipal, strMILOnMileage);
    }


    public static void AddReadinessMainType(int indexPrincipal, String strName) {
        LLog.e(TAG, " CArtiObdReview  AddReadinessMainType id: " + indexPrincipal + ", strName: " + strName);
        ObdReviewControler.getInstance().AddReadinessMainType(indexPrincipal, strName);

    }


    /**
     * typeReadiness is forwarded as a plain int; nothing here checks it against the eReadinessType
     * codes.
     */
    public static void AddReadinessStatusItems(int indexPrincipal, String strName, int typeReadiness) {
        LLog.e(TAG, " CArtiObdReview  AddReadinessStatusItems id: " + indexPrincipal + ", strName: " + strName + ", typeReadiness: " + typeReadiness);
        ObdReviewControler.getInstance().AddReadinessStatusItems(indexPrincipal, strName, typeReadiness);
    }


    /**
     * Both arrays must be non-null, because the log line reads their lengths and contents before
     * the controller is called, so a null array throws there. The arrays then go to the controller
     * exactly as passed, together with the ECU name.
     */
    public static void AddEcuInfoItems(int indexPrincipal, String strName, String[] vctCALID, String[] vctCVN) {
        LLog.e(TAG, "CArtiObdReview  AddEcuInfoItems id: " + indexPrincipal + ", strName: " + strName + ", vctCALID len: " + vctCALID.length + ", " + Arrays.toString(vctCALID) + ", vctCVN len: " + vctCVN.length + ", " + Arrays.toString(vctCVN));
        ObdReviewControler.getInstance().addEcuInfoItems(indexPrincipal, strName, vctCALID, vctCVN);
    }


    /**
     * The single DTC node is logged through its toString and forwarded as is.
     */
    public static void AddDtcItem(int indexPrincipal, stDtcNodeEx dtcItem) {
        LLog.e(TAG, " CArtiObdReview  AddDtcItem id: " + indexPrincipal + ", dtcItem: " + dtcItem);
        ObdReviewControler.getInstance().AddDtcItem(indexPrincipal, dtcItem);
    }


    public static void AddDtcItems(int indexPrincipal, stDtcNodeEx[] vctDtcItem) {
        LLog.e(TAG, " CArtiObdReview  AddDtcItems id: " + indexPrincipal);
    }


    public static void AddLiveDataMainType(int indexPrincipal, String strName) {
        LLog.e(TAG, " CArtiObdReview  AddLiveDataMainType id: " + indexPrincipal + ", strName: " + strName);
        ObdReviewControler.getInstance().AddLiveDataMainType(indexPrincipal, strName);

    }


    public static void AddLiveDataItem(int indexPrincipal, stDsReportItem vctItem) {
        LLog.e(TAG, " CArtiObdReview  AddLiveDataItem id: " + indexPrincipal);
    }

    /**
     * The log prints the array reference rather than its elements; the array itself goes to the
     * controller as passed.
     */
    public static void AddLiveDataItems(int indexPrincipal, stDsReportItem[] vctItem) {
        LLog.e(TAG, " CArtiObdReview  AddLiveDataItems id: " + indexPrincipal + ", vctItem: " + vctItem);
        ObdReviewControler.getInstance().AddLiveDataItems(indexPrincipal, vctItem);
    }


    public static void AddIUPRMainType(int indexPrincipal, String strName) {
        LLog.e(TAG, " CArtiObdReview  AddIUPRMainType id: " + indexPrincipal + ", strName: " + strName);
        ObdReviewControler.getInstance().AddIUPRMainType(indexPrincipal, strName);
    }

    /**
     * Both the item name and its value are strings, so any formatting of the value is done by the
     * caller.
     */
    public static void AddIUPRStatusItem(int indexPrincipal, String strItemName, String strValue) {
        LLog.e(TAG, " CArtiObdReview  AddIUPRStatusItem id: " + indexPrincipal + ", strName: " + strItemName + ", strStatus: " + strValue);
        ObdReviewControler.getInstance().AddIUPRStatusItem(indexPrincipal, strItemName, strValue);
    }


    /**
     * Calls clearLock(), sends the report and clears its actions, then calls lock(). The result is
     * cmd as read after lock() returns. A missing bean is only logged, and the call still blocks.
     */
    public static int Show(int indexPrincipal) {
        LLog.e(TAG, " CArtiObdReview  Show id: " + indexPrincipal);
        // The bean is looked up before clearLock() runs, so a missing entry is only logged after
        // the lock has been reset.
        ObdReviewBean reviewBean = ObdReviewControler.getInstance().getById(indexPrincipal);
        clearLock();
        if (reviewBean == null) {
            LLog.e(TAG, "CArtiObdReview show bean is null ");
        } else {
            Diagnose.sendObdReviewBeanUI(reviewBean);
            reviewBean.actions.clear();
        }
        lock();
        LLog.e(TAG, "CArtiObdReview  Show: " + indexPrincipal + " 返回值: " + cmd);
        return cmd;

    }

    /**
     * Creates the controller entry for index; if it is never created, Show finds null and only
     * logs.
     */
    public static void Construct(int index) {
        LLog.e(TAG, "CArtiObdReview Construct >>> 创建对象 index: " + index);
        ObdReviewControler.getInstance().setupById(index);//创建对象
    }

    /**
     * Clears the controller entry for index; a later Show for the same id finds no bean, unless
     * Construct runs again.
     */
    public static void Destruct(int index) {
        LLog.e(TAG, "CArtiObdReview Destruct >>> 销毁该对象 index: " + index);
        ObdReviewControler.getInstance().clearById(index);//销毁对象
    }

    /**
     * Readiness states: ok is 1, failed is 2, not supported is 3, the extended failed state is 4
     * and invalid is 255. getCode returns the code given to each constant.
     */
    public enum eReadinessType {
        READINESS_TYPE_OK(1),
        READINESS_TYPE_FAILED(2),
        READINESS_TYPE_NOT_SUPOORT(3),
        READINESS_TYPE_FAILED_EX(4),
        READINESS_TYPE_INVALID(255);
        private int code;

        eReadinessType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Report results: pass maps to 1, failed to 2 and invalid to 255, read back through getCode.
     */
    public enum eResultType {
        RESULT_TYPE_PASS(1),
        RESULT_TYPE_FAILED(2),
        RESULT_TYPE_INVALID(255);
        private int code;

        eResultType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }


}
