/*
 * Collects the pieces of one OBD review report per integer id into an ObdReviewBean and turns the
 * bean into JSON. A caller first calls setupById, then feeds title, ECU info, status, readiness,
 * DTC, live data and IUPR items over any number of calls, and finally reads getJsonString. Each
 * setter also puts its own name as true in the bean's actions map, so whoever reads the JSON can
 * tell which sections were filled. The beans live in a static map reached through the singleton,
 * while the three main-type strings are instance state that label the items added after them.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.alibaba.fastjson.JSON;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ObdReviewBean;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiObdReview;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stDsReportItem;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stDtcNodeEx;

import java.util.HashMap;

public class ObdReviewControler {
    /**
     * Keyed by report id; a cleared id stays as a key mapped to null, so every setter on it throws
     * NullPointerException until setupById runs again.
     */
    private static HashMap<Integer, ObdReviewBean> mObdReviewBeans = new HashMap<>();
    private static ObdReviewControler instance = null;
    /**
     * Last value passed to AddReadinessMainType; stamped onto each readiness item added
     * afterwards, for any id, until the next such call.
     */
    private String readinessMainType = "";
    private String IUPRMainType = "";
    private String liveDataMainType = "";

    /**
     * Lazily creates the shared instance on the first call and returns that same instance
     * afterwards.
     */
    public static ObdReviewControler getInstance() {
        if (instance == null) {
            instance = new ObdReviewControler();
        }
        return instance;
    }

    /**
     * Replaces the static map, so building another instance discards every bean stored so far.
     */
    public ObdReviewControler() {
        mObdReviewBeans = new HashMap<>();
    }

    public void clear() {
        LLog.e("bcf", "menu control clear: " + mObdReviewBeans.size());
        mObdReviewBeans.clear();
    }

    /**
     * Returns null both for an id never set up and for one passed to clearById.
     */
    public ObdReviewBean getById(int id) {
        if (mObdReviewBeans.get(id) != null) {
            return mObdReviewBeans.get(id);
        }
        return null;
    }

    /**
     * Must run before any setter for this id, since each setter dereferences the stored bean;
     * calling it again replaces an existing bean with an empty one.
     */
    public void setupById(int id) {
        ObdReviewBean bean = new ObdReviewBean();
        bean.id = id;
        mObdReviewBeans.put(id, bean);
    }

    public void clearById(int id) {
        mObdReviewBeans.put(id, null);
    }

    /**
     * Index -1 and action InitTitle mark the bean as freshly titled; the other setters here record
     * only into actions and leave action as it was.
     */
    public void setTitle(int id, String title) {
        mObdReviewBeans.get(id).title = title;
        mObdReviewBeans.get(id).index = -1;
        mObdReviewBeans.get(id).action = "InitTitle";
        mObdReviewBeans.get(id).actions.put("InitTitle", true);
    }

    /**
     * The arrays are stored as given, one VctItem per ECU, appended in call order.
     */
    public void addEcuInfoItems(int id, String name, String[] vctCALID, String[] vctCVN) {
        ObdReviewBean.VctItem vctItem = new ObdReviewBean.VctItem();
        vctItem.name = name;
        vctItem.vctCALID = vctCALID;
        vctItem.vctCVN = vctCVN;
        mObdReviewBeans.get(id).vctList.add(vctItem);
        mObdReviewBeans.get(id).actions.put("addEcuInfoItems", true);
    }

    public void SetReportResult(int id, int reportResult) {
        mObdReviewBeans.get(id).reportResult = reportResult;
        mObdReviewBeans.get(id).actions.put("SetReportResult", true);
    }

    public void SetObdStatus(int id, int obdResult) {
        mObdReviewBeans.get(id).obdResult = obdResult;
        mObdReviewBeans.get(id).actions.put("SetObdStatus", true);
    }

    public void SetMILStatus(int id, boolean bMILStatus) {
        mObdReviewBeans.get(id).bMILStatus = bMILStatus;
        mObdReviewBeans.get(id).actions.put("SetMILStatus", true);
    }

    public void SetMILOnMileage(int id, String strMILOnMileage) {
        mObdReviewBeans.get(id).strMILOnMileage = strMILOnMileage;
        mObdReviewBeans.get(id).actions.put("SetMILOnMileage", true);
    }

    /**
     * The type is kept on the controller, not the bean, so it must be set before the readiness
     * items it should label.
     */
    public void AddReadinessMainType(int id, String readinessMainType) {
        this.readinessMainType = readinessMainType;
        mObdReviewBeans.get(id).actions.put("AddReadinessMainType", true);
    }

    public void AddReadinessStatusItems(int id, String name, int statue) {
        ObdReviewBean.ReadinessStatus readinessStatus = new ObdReviewBean.ReadinessStatus();
        readinessStatus.name = name;
        readinessStatus.statue = statue;
        readinessStatus.readinessType = this.readinessMainType;
        // Only items whose status equals the failed readiness code raise readinessFailedCount; for
        // example statuses failed, complete, failed give three list entries and a count of 2.
        if (statue == CArtiObdReview.eReadinessType.READINESS_TYPE_FAILED_EX.getCode()) {
            LLog.w("app_log", "eReadinessType未就绪增加一个");
            mObdReviewBeans.get(id).readinessFailedCount = mObdReviewBeans.get(id).readinessFailedCount + 1;
        }
        mObdReviewBeans.get(id).readinessList.add(readinessStatus);
        mObdReviewBeans.get(id).actions.put("AddReadinessStatusItems", true);
    }

    public void AddDtcItem(int id, stDtcNodeEx dtcItem) {
        mObdReviewBeans.get(id).dtcList.add(dtcItem);
        mObdReviewBeans.get(id).actions.put("AddDtcItem", true);
    }

    public void AddLiveDataMainType(int id, String liveDataMainType) {
        this.liveDataMainType = liveDataMainType;
        mObdReviewBeans.get(id).actions.put("AddLiveDataMainType", true);
    }

    /**
     * Copies five text fields of each report item into a LiveDataItem tagged with the current live
     * data main type; an empty array adds nothing but still marks the action.
     */
    public void AddLiveDataItems(int id, stDsReportItem[] dataItem) {
        for (int i = 0; i < dataItem.length; i++) {
            ObdReviewBean.LiveDataItem liveDataItem = new ObdReviewBean.LiveDataItem();
            liveDataItem.strName = dataItem[i].strName;
            liveDataItem.strValue = dataItem[i].strValue;
            liveDataItem.strUnit = dataItem[i].strUnit;
            liveDataItem.strMax = dataItem[i].strMax;
            liveDataItem.strMin = dataItem[i].strMin;
            liveDataItem.liveDataMainType = this.liveDataMainType;
            mObdReviewBeans.get(id).stDsReportList.add(liveDataItem);
        }
        mObdReviewBeans.get(id).actions.put("AddLiveDataItems", true);
    }

    public void AddIUPRMainType(int id, String mainType) {
        this.IUPRMainType = mainType;
        mObdReviewBeans.get(id).actions.put("AddIUPRMainType", true);
    }

    /**
     * Takes its IUPRType from the last AddIUPRMainType call, so that call must come first for the
     * intended grouping.
     */
    public void AddIUPRStatusItem(int id, String name, String statue) {
        ObdReviewBean.IUPRStatus iuprStatus = new ObdReviewBean.IUPRStatus();
        iuprStatus.IUPRType = this.IUPRMainType;
        iuprStatus.name = name;
        iuprStatus.statue = statue;
        mObdReviewBeans.get(id).iuprStatusList.add(iuprStatus);
        mObdReviewBeans.get(id).actions.put("AddIUPRStatusItem", true);
    }

    /**
     * Serializes the whole bean, including its lists and actions map, with fastjson.
     */
    public String getJsonString(int id) {
        return JSON.toJSONString(mObdReviewBeans.get(id));
    }
}
