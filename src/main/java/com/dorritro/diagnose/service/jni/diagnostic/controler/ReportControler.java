/*
 * Builds diagnostic reports from native result structures (the st* types) and keeps them in a map
 * keyed by an int dsType. setupById must run first for a key: it creates the empty bean tree, and
 * every setter or adder after it calls mReportBeans.get(dsType) and throws NullPointerException
 * for a key that was never set up or was cleared. Live-data items go into the last group opened by
 * addLiveDataSys, tracked by the mLiveDataLength counter, while freeze frames are grouped by
 * system name. ADAS results are first registered by setAdasCaliResult, then filled by the strID
 * overloads, which match on system name.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import android.text.TextUtils;

import com.dorritro.bluetooth.module.Constants;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasFuel;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasResult;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasTyrePressure;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasWheelBrowHeight;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DSInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DescribeInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreezeInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SoftInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StoreInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemDiagnoseInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stDsReportItem;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stDtcNode;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stDtcNodeEx;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stDtcReportItem;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stDtcReportItemEx;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stFreezeItem;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stReportAdasResult;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stSysReportItem;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stSysReportItemEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One shared object holds every report, but mColCount and the live-data counters are single fields
 * rather than per key, so work on two keys at once shares them.
 */
public class ReportControler {
    /**
     * Created on the first getInstance call; the constructor is public, so callers can still make
     * separate instances with their own maps.
     */
    private static ReportControler instance;
    /**
     * Maps dsType to its report tree; a value can be null after clearById, which getById passes on
     * to its caller.
     */
    private HashMap<Integer, ReportJsonBean> mReportBeans = new HashMap<>();
    /**
     * Column count from the last setColWidth call, used to size the rows built by addItem(String)
     * and addGroup; 0 or less is treated as one column.
     */
    private int mColCount = 0;
    /**
     * Number of live-data groups opened since the last setupById, so the current group sits at
     * index mLiveDataLength - 1 in the report's DS list; for example, after two addLiveDataSys
     * calls items go to index 1.
     */
    private int mLiveDataLength = 0;
    private int mAdasLiveDataLength = 0;

    public static ReportControler getInstance() {
        if (instance == null) {
            instance = new ReportControler();
        }
        return instance;
    }

    public ReportControler() {
        mReportBeans = new HashMap<>();
    }

    /**
     * Drops every report; each key then needs setupById again before any setter is called.
     */
    public void clear() {
        mReportBeans.clear();
    }

    /**
     * Returns null both for a key never set up and for one cleared by clearById.
     */
    public ReportJsonBean getById(int dsType) {
        if (mReportBeans.get(dsType) != null) {
            return mReportBeans.get(dsType);
        }
        return null;
    }

    /**
     * Builds a fresh report for the key and replaces any existing one, so data added earlier under
     * that key is lost. The freeze list is not created here; freezeGroup creates it on first use.
     */
    public void setupById(int dsType) {
        // These counters are global, so calling setupById for one key restarts live-data grouping
        // for every other key in progress.
        mLiveDataLength = 0;
        mAdasLiveDataLength = 0;
        ReportJsonBean reportJsonBean = new ReportJsonBean();
        reportJsonBean.id = dsType;
        StoreInfoBean storeInfoBean = new StoreInfoBean();
        ReportInfoBean reportInfoBean = new ReportInfoBean();
        SoftInfoBean softInfoBean = new SoftInfoBean();

        DescribeInfoBean describeInfoBean = new DescribeInfoBean();

        SystemDiagnoseInfoBean systemDiagnoseInfoBean = new SystemDiagnoseInfoBean();
        List<DTCInfoBean> dtcInfoBeanList = new ArrayList<>();
        List<DSInfoBean> dsInfoBeanList = new ArrayList<>();
        List<AdasResult> adasresultList = new ArrayList<>();

        List<SystemDiagnoseInfoBean.SystemDiagnoseBean> systemDiagnoseBeanList = new ArrayList<>();
        // The system list is attached up front so the addSys* methods can append to it without a
        // null check.
        systemDiagnoseInfoBean.setSystemDiagnoseBeanList(systemDiagnoseBeanList);

        AdasTyrePressure adasTyrePressure = new AdasTyrePressure();
        AdasWheelBrowHeight adasWheelBrowHeight = new AdasWheelBrowHeight();
        AdasFuel adasFuel = new AdasFuel();

        reportJsonBean.setStoreInfo(storeInfoBean);
        reportJsonBean.setReportInfoBean(reportInfoBean);
        reportJsonBean.setSoftInfoBean(softInfoBean);
        reportJsonBean.setDescribeInfoBean(describeInfoBean);
        reportJsonBean.setSystemDiagnoseInfoBean(systemDiagnoseInfoBean);

        reportJsonBean.setDtcInfoBeanList(dtcInfoBeanList);
        reportJsonBean.setDsInfoBeanList(dsInfoBeanList);
        reportJsonBean.setAdasBeanList(adasresultList);
        reportJsonBean.setAdasTyrePressure(adasTyrePressure);
        reportJsonBean.setAdasWheelBrowHeight(adasWheelBrowHeight);
        reportJsonBean.setAdasFuel(adasFuel);
        mReportBeans.put(dsType, reportJsonBean);
    }

    /**
     * Stores null instead of removing the key, so getById returns null and every setter for this
     * key throws until setupById runs again.
     */
    public void clearById(int dsType) {
        mReportBeans.put(dsType, null);
    }

    /**
     * Stores strTitle as the report title; like every setter below, it assumes setupById already
     * ran for dsType.
     */
    public void setInit(int dsType, String strTitle) {
        mReportBeans.get(dsType).getReportInfoBean().setReportTitle(strTitle);
    }

    public void setReportType(int dsType, int iReportType) {
        mReportBeans.get(dsType).getReportInfoBean().setReportType(iReportType);
    }

    public void setTypeTitle(int dsType, String strTitle) {
        mReportBeans.get(dsType).getReportInfoBean().setReportTypeTitle(strTitle);
    }

    public void setDescribeTitle(int dsType, String strTitle) {
        mReportBeans.get(dsType).getDescribeInfoBean().setDescribeTitle(strTitle);
    }

    /**
     * Both values go onto the same system-diagnosis bean, so the title and content of the summary
     * always update together.
     */
    public void setSummarize(int dsType, String strTitle, String strContent) {
        mReportBeans.get(dsType).getSystemDiagnoseInfoBean().setSummarizeTitle(strTitle);
        mReportBeans.get(dsType).getSystemDiagnoseInfoBean().setSummarizeContent(strContent);
    }

    /**
     * Appends one system row. An empty or null ID becomes "", the name is stored as given
     * (possibly null), and uDtsNums becomes the current DTC count; rows are never merged, so
     * repeated calls add duplicates.
     */
    public void addSysItem(int dsType, stSysReportItem item) {
        SystemDiagnoseInfoBean.SystemDiagnoseBean systemDiagnoseBean = new SystemDiagnoseInfoBean.SystemDiagnoseBean();
        systemDiagnoseBean.setSystemId(TextUtils.isEmpty(item.strID) ? "" : item.strID);/*id*/
        systemDiagnoseBean.setSystemName(item.strName);
        systemDiagnoseBean.setCurrentDTC(item.uDtsNums);

        mReportBeans.get(dsType).getSystemDiagnoseInfoBean().getSystemDiagnoseBeanList().add(systemDiagnoseBean);
    }

    /**
     * Same as addSysItem, but the current DTC count comes from uDtsNumsPost, the post-scan figure
     * of the extended item.
     */
    public void addSysItemEx(int dsType, stSysReportItemEx item) {
        SystemDiagnoseInfoBean.SystemDiagnoseBean systemDiagnoseBean = new SystemDiagnoseInfoBean.SystemDiagnoseBean();
        systemDiagnoseBean.setSystemId(TextUtils.isEmpty(item.strID) ? "" : item.strID);/*id*/
        systemDiagnoseBean.setSystemName(item.strName);
        systemDiagnoseBean.setCurrentDTC(item.uDtsNumsPost);
        mReportBeans.get(dsType).getSystemDiagnoseInfoBean().getSystemDiagnoseBeanList().add(systemDiagnoseBean);
    }

    /**
     * Unlike the single-item versions, this skips items with an empty or null name, so those
     * systems never reach the list.
     */
    public void addSysItems(int dsType, stSysReportItem[] vctItem) {
        for (int i = 0; i < vctItem.length; i++) {
            stSysReportItem item = vctItem[i];
            if (TextUtils.isEmpty(item.strName)) {
                continue;
            }
            SystemDiagnoseInfoBean.SystemDiagnoseBean systemDiagnoseBean = new SystemDiagnoseInfoBean.SystemDiagnoseBean();
            systemDiagnoseBean.setSystemId(TextUtils.isEmpty(item.strID) ? "" : item.strID);/*id*/
            systemDiagnoseBean.setSystemName(item.strName);
            systemDiagnoseBean.setCurrentDTC(item.uDtsNums);
            mReportBeans.get(dsType).getSystemDiagnoseInfoBean().getSystemDiagnoseBeanList().add(systemDiagnoseBean);
        }
    }

    /**
     * Adds one DTCInfoBean per call, holding the system's ID and name plus one DTCBean per node
     * with code, description, status text and numeric status. An empty vctNode still adds a system
     * entry with an empty list.
     */
    public void addDtcItemEx(int dsType, stDtcReportItemEx item) {
        DTCInfoBean dtcInfoBean = new DTCInfoBean();
        dtcInfoBean.setSystemId(TextUtils.isEmpty(item.strID) ? "" : item.strID);/*id*/
        dtcInfoBean.setSystemName(item.strName);
        List<DTCInfoBean.DTCBean> DTCBeans = new ArrayList<>();

        for (int j = 0; j < item.vctNode.length; j++) {
            DTCInfoBean.DTCBean dtcBean = new DTCInfoBean.DTCBean();
            stDtcNodeEx stDtcNode = item.vctNode[j];
            dtcBean.setDTCCode(stDtcNode.strCode);
            dtcBean.setDTCDescribe(stDtcNode.strDescription);
            dtcBean.setDTCStateStr(stDtcNode.strStatus);
            dtcBean.setDTCStateType(stDtcNode.uStatus);
            DTCBeans.add(dtcBean);
        }
        dtcInfoBean.setDtcBeanList(DTCBeans);
        mReportBeans.get(dsType).getDtcInfoBeanList().add(dtcInfoBean);
    }

    /**
     * Plain stDtcNode items carry no status text, so DTCStateStr stays unset and only the numeric
     * status is copied.
     */
    public void addDtcItem(int dsType, stDtcReportItem item) {
        DTCInfoBean dtcInfoBean = new DTCInfoBean();
        dtcInfoBean.setSystemId(TextUtils.isEmpty(item.strID) ? "" : item.strID);/*id*/
        dtcInfoBean.setSystemName(item.strName);

        List<DTCInfoBean.DTCBean> DTCBeans = new ArrayList<>();
        for (int j = 0; j < item.vctNode.length; j++) {
            DTCInfoBean.DTCBean dtcBean = new DTCInfoBean.DTCBean();
            stDtcNode stDtcNode = item.vctNode[j];
            dtcBean.setDTCCode(stDtcNode.strCode);
            dtcBean.setDTCDescribe(stDtcNode.strDescription);
            dtcBean.setDTCStateType(stDtcNode.uStatus);
            DTCBeans.add(dtcBean);
        }
        dtcInfoBean.setDtcBeanList(DTCBeans);
        mReportBeans.get(dsType).getDtcInfoBeanList().add(dtcInfoBean);
    }

    /**
     * Adds one DTCInfoBean per array element, copying the same fields as addDtcItem, and does not
     * skip systems without a name.
     */
    public void addDtcItems(int dsType, stDtcReportItem[] vctItems) {
        for (int i = 0; i < vctItems.length; i++) {
            stDtcReportItem item = vctItems[i];
            DTCInfoBean dtcInfoBean = new DTCInfoBean();
            dtcInfoBean.setSystemId(TextUtils.isEmpty(item.strID) ? "" : item.strID);/*id*/
            dtcInfoBean.setSystemName(item.strName);
            List<DTCInfoBean.DTCBean> DTCBeans = new ArrayList<>();

            for (int j = 0; j < item.vctNode.length; j++) {
                DTCInfoBean.DTCBean dtcBean = new DTCInfoBean.DTCBean();
                stDtcNode stDtcNode = item.vctNode[j];
                dtcBean.setDTCCode(stDtcNode.strCode);
                dtcBean.setDTCDescribe(stDtcNode.strDescription);
                dtcBean.setDTCStateType(stDtcNode.uStatus);
                DTCBeans.add(dtcBean);
            }
            dtcInfoBean.setDtcBeanList(DTCBeans);
            mReportBeans.get(dsType).getDtcInfoBeanList().add(dtcInfoBean);
        }
    }

    /**
     * Extended array form: copies the same fields as addDtcItemEx, including the status text, for
     * each element in order.
     */
    public void addDtcItemsEx(int dsType, stDtcReportItemEx[] vctItems) {
        for (int i = 0; i < vctItems.length; i++) {
            stDtcReportItemEx item = vctItems[i];
            DTCInfoBean dtcInfoBean = new DTCInfoBean();
            dtcInfoBean.setSystemId(TextUtils.isEmpty(item.strID) ? "" : item.strID);/*id*/
            dtcInfoBean.setSystemName(item.strName);
            List<DTCInfoBean.DTCBean> DTCBeans = new ArrayList<>();

            for (int j = 0; j < item.vctNode.length; j++) {
                DTCInfoBean.DTCBean dtcBean = new DTCInfoBean.DTCBean();
                stDtcNodeEx stDtcNode = item.vctNode[j];
                dtcBean.setDTCCode(stDtcNode.strCode);
                dtcBean.setDTCDescribe(stDtcNode.strDescription);
                dtcBean.setDTCStateType(stDtcNode.uStatus);
                dtcBean.setDTCStateStr(stDtcNode.strStatus);
                DTCBeans.add(dtcBean);
            }
            dtcInfoBean.setDtcBeanList(DTCBeans);
            mReportBeans.get(dsType).getDtcInfoBeanList().add(dtcInfoBean);
        }
    }

    /**
     * Opens a new named live-data group and increments mLiveDataLength, so later
     * addLiveDataItem(s) calls append to this group. When the system type is 17 or 20, nothing is
     * added and the counter does not change.
     */
    public void addLiveDataSys(int dsType, String strSysID, String strSysName) {
        int sysReportType = mReportBeans.get(dsType).getSystemDiagnoseInfoBean().getSystemType();
        if (sysReportType == 17 || sysReportType == 20) {
            //不处理 ADAS结果
            return;
        } else {
            DSInfoBean dsInfoBean = new DSInfoBean();
            dsInfoBean.setSystemId(TextUtils.isEmpty(strSysID) ? "" : strSysID);/*id*/
            dsInfoBean.setSystemName(TextUtils.isEmpty(strSysName) ? "" : strSysName);
            List<DSInfoBean.DSBean> DSBeans = new ArrayList<>();
            dsInfoBean.setDsBeanList(DSBeans);
            mReportBeans.get(dsType).getDsInfoBeanList().add(dsInfoBean);
            ++mLiveDataLength;
        }
    }

    public void addLiveDataItem(int dsType, stDsReportItem item) {

        int sysReportType = mReportBeans.get(dsType).getSystemDiagnoseInfoBean().getSystemType();
        if (sysReportType == 17 || sysReportType == 20) {
            //不处理 ADAS结果
            return;
        } else {
            List<DSInfoBean> _dsInfoBeans = mReportBeans.get(dsType).getDsInfoBeanList();
            DSInfoBean dsInfoBean = null;
            // If no group is open, an unnamed group is created and becomes group 1, so items sent
            // before any addLiveDataSys call still have a home.
            if (mLiveDataLength == 0) {
                dsInfoBean = new DSInfoBean();
                dsInfoBean.setSystemId("");
                dsInfoBean.setSystemName("");
                _dsInfoBeans.add(dsInfoBean);
                mLiveDataLength = 1;
            } else {
                // Reads the group at the counter position, which assumes the counter matches the
                // number of groups in this key's list.
                dsInfoBean = _dsInfoBeans.get(mLiveDataLength - 1);
            }

            DSInfoBean.DSBean dsBean = new DSInfoBean.DSBean();
            dsBean.setDSName(TextUtils.isEmpty(item.strName) ? "" : item.strName);
            dsBean.setDSValue(TextUtils.isEmpty(item.strValue) ? "" : item.strValue);
            dsBean.setDSUnit(TextUtils.isEmpty(item.strUnit) ? "" : item.strUnit);
            dsBean.setDSReference(TextUtils.isEmpty(item.strReference) ? "" : item.strReference);
            dsBean.setDSReferenceMax(TextUtils.isEmpty(item.strMax) ? "" : item.strMax);
            dsBean.setDSReferenceMin(TextUtils.isEmpty(item.strMin) ? "" : item.strMin);
            List<DSInfoBean.DSBean> DSBeans = dsInfoBean.getDsBeanList();
            // The unnamed group created above has no item list yet, so one is attached here before
            // appending.
            if (DSBeans == null) {
                DSBeans = new ArrayList<>();
                dsInfoBean.setDsBeanList(DSBeans);
            }
            // As in addLiveDataItems, report type 3 keeps an item only when its name is listed in
            // Constants.reportFilterData; other types keep every item. A filtered-out item still
            // causes the unnamed group to be created when none exists.
            if (mReportBeans.get(dsType).getReportInfoBean().getReportType() != 3
                    || Constants.reportFilterData.contains(item.strName)) {
                DSBeans.add(dsBean);
            }
        }

    }

    /**
     * ADAS overload: appends the item to every AdasResult whose system name equals strID. Names
     * come from setAdasCaliResult, so when there is no match the item is dropped. Neither the
     * type-17/20 check nor the report-type-3 filter applies here.
     */
    public void addLiveDataItem(int dsType, String strID, stDsReportItem item) {
        List<AdasResult> adasBeans = mReportBeans.get(dsType).getAdasBeanList();
        for (int i = 0; i < adasBeans.size(); i++) {
            AdasResult adasBean = adasBeans.get(i);
            if (adasBean.getAdasStrSysName().equals(strID)) {
                AdasResult.DSBean dsBean = new AdasResult.DSBean();
                dsBean.setDSName(TextUtils.isEmpty(item.strName) ? "" : item.strName);
                dsBean.setDSValue(TextUtils.isEmpty(item.strValue) ? "" : item.strValue);
                dsBean.setDSUnit(TextUtils.isEmpty(item.strUnit) ? "" : item.strUnit);
                dsBean.setDSReference(TextUtils.isEmpty(item.strReference) ? "" : item.strReference);
                dsBean.setDSReferenceMax(TextUtils.isEmpty(item.strMax) ? "" : item.strMax);
                dsBean.setDSReferenceMin(TextUtils.isEmpty(item.strMin) ? "" : item.strMin);
                List<AdasResult.DSBean> DSBeans = adasBean.getDsBeanList();
                if (DSBeans == null) {
                    DSBeans = new ArrayList<>();
                    adasBean.setDsBeanList(DSBeans);
                }
                DSBeans.add(dsBean);
                mReportBeans.get(dsType).getAdasBeanList().get(i).setDsBeanList(DSBeans);
            }
        }
    }

    /**
     * Array form of addLiveDataItem. It creates or reuses the current group once, then converts
     * each item through extracted, applying the same report-type-3 name filter to each item
     * separately.
     */
    public void addLiveDataItems(int dsType, stDsReportItem[] vctItem) {
        int sysReportType = mReportBeans.get(dsType).getSystemDiagnoseInfoBean().getSystemType();
        if (sysReportType == 17 || sysReportType == 20) {
            //不处理 ADAS结果
            return;
        } else {
            List<DSInfoBean> _dsInfoBeans = mReportBeans.get(dsType).getDsInfoBeanList();
            DSInfoBean dsInfoBean = null;
            if (mLiveDataLength == 0) {
                dsInfoBean = new DSInfoBean();
                dsInfoBean.setSystemId("");
                dsInfoBean.setSystemName("");
                _dsInfoBeans.add(dsInfoBean);
                mLiveDataLength = 1;
            } else {
                dsInfoBean = mReportBeans.get(dsType).getDsInfoBeanList().get(mLiveDataLength - 1);
            }
            List<DSInfoBean.DSBean> DSBeans = dsInfoBean.getDsBeanList();
            if (DSBeans == null) {
                DSBeans = new ArrayList<>();
                dsInfoBean.setDsBeanList(DSBeans);
            }

            // Items keep their array order, and a filtered-out item leaves no placeholder in the
            // group.
            for (int i = 0; i < vctItem.length; i++) {
                if (mReportBeans.get(dsType) == null || mReportBeans.get(dsType).getReportInfoBean().getReportType() != 3) {
                    extracted(vctItem[i], DSBeans);
                } else {
                    if (Constants.reportFilterData.contains(vctItem[i].strName)) {
                        extracted(vctItem[i], DSBeans);
                    }
                }
            }
        }
    }

    /**
     * Unlike the single-item ADAS overload, this replaces the matched result's list with a new
     * one, discarding items added earlier; for example, three items added one by one followed by a
     * two-item array leave two items.
     */
    public void addLiveDataItems(int dsType, String strID, stDsReportItem[] vctItem) {
        List<AdasResult> adasBeans = mReportBeans.get(dsType).getAdasBeanList();
        for (int i = 0; i < adasBeans.size(); i++) {
            if (adasBeans.get(i).getAdasStrSysName().equals(strID)) {
                List<AdasResult.DSBean> DSBeans = new ArrayList<>();
                for (stDsReportItem item : vctItem) {
                    AdasResult.DSBean dsBean = new AdasResult.DSBean();
                    dsBean.setDSName(TextUtils.isEmpty(item.strName) ? "" : item.strName);
                    dsBean.setDSValue(TextUtils.isEmpty(item.strValue) ? "" : item.strValue);
                    dsBean.setDSUnit(TextUtils.isEmpty(item.strUnit) ? "" : item.strUnit);
                    dsBean.setDSReference(TextUtils.isEmpty(item.strReference) ? "" : item.strReference);
                    dsBean.setDSReferenceMax(TextUtils.isEmpty(item.strMax) ? "" : item.strMax);
                    dsBean.setDSReferenceMin(TextUtils.isEmpty(item.strMin) ? "" : item.strMin);
                    DSBeans.add(dsBean);
                }
                mReportBeans.get(dsType).getAdasBeanList().get(i).setDsBeanList(DSBeans);
            }
        }
    }

    /**
     * Without a system name, the item goes to the last freeze group, or to a new unnamed group
     * when there are none.
     */
    public void addFreezeItem(int dsType, stFreezeItem item) {
        freezeGroup(dsType, null).freezeList.add(toFreezeBean(item));
    }

    /**
     * The item goes to the group whose name equals strSysName, and that group is created if it
     * does not exist.
     */
    public void addFreezeItem(int dsType, String strSysName, stFreezeItem item) {
        freezeGroup(dsType, strSysName).freezeList.add(toFreezeBean(item));
    }

    /**
     * Resolves the group once, then appends every item to it in array order.
     */
    public void addFreezeItems(int dsType, stFreezeItem[] vctItem) {
        List<FreezeInfoBean.FreezeBean> freezeList = freezeGroup(dsType, null).freezeList;
        for (stFreezeItem item : vctItem) {
            freezeList.add(toFreezeBean(item));
        }
    }

    /**
     * Named-group array form: resolves the matching or new group once, then appends every item to
     * it.
     */
    public void addFreezeItems(int dsType, String strSysName, stFreezeItem[] vctItem) {
        List<FreezeInfoBean.FreezeBean> freezeList = freezeGroup(dsType, strSysName).freezeList;
        for (stFreezeItem item : vctItem) {
            freezeList.add(toFreezeBean(item));
        }
    }

    /**
     * 冻结帧分组：给出系统名时取（或新建）该系统的一组，否则取最后一组（没有时新建一个无名组）
     */
    private FreezeInfoBean freezeGroup(int dsType, String strSysName) {
        // Throws NullPointerException if dsType was never set up or was cleared.
        ReportJsonBean reportJsonBean = mReportBeans.get(dsType);
        List<FreezeInfoBean> freezeInfoBeans = reportJsonBean.getFreezeInfoBeanList();
        if (freezeInfoBeans == null) {
            freezeInfoBeans = new ArrayList<>();
            reportJsonBean.setFreezeInfoBeanList(freezeInfoBeans);
        }
        FreezeInfoBean group = null;
        // Null means "use the last group". An empty string is a real name, so it matches the
        // unnamed group, whose systemName is "".
        if (strSysName == null) {
            if (!freezeInfoBeans.isEmpty()) {
                group = freezeInfoBeans.get(freezeInfoBeans.size() - 1);
            }
        } else {
            // The loop has no break, so if several groups share a name, the last one wins.
            for (FreezeInfoBean bean : freezeInfoBeans) {
                if (strSysName.equals(bean.systemName)) {
                    group = bean;
                }
            }
        }
        if (group == null) {
            // A new group gets an empty ID; its name is strSysName, or "" when none was given.
            group = new FreezeInfoBean();
            group.systemId = "";
            group.systemName = strSysName == null ? "" : strSysName;
            freezeInfoBeans.add(group);
        }
        // Newly created groups have no list yet, so callers can always append to freezeList.
        if (group.freezeList == null) {
            group.freezeList = new ArrayList<>();
        }
        return group;
    }

    /**
     * Copies the name, both values and the unit, replacing empty or null strings with "" so the
     * report never holds null for these fields.
     */
    private FreezeInfoBean.FreezeBean toFreezeBean(stFreezeItem item) {
        FreezeInfoBean.FreezeBean freezeBean = new FreezeInfoBean.FreezeBean();
        freezeBean.strName = TextUtils.isEmpty(item.strName) ? "" : item.strName;
        freezeBean.strValue1st = TextUtils.isEmpty(item.strValue1st) ? "" : item.strValue1st;
        freezeBean.strValue2nd = TextUtils.isEmpty(item.strValue2nd) ? "" : item.strValue2nd;
        freezeBean.strUnit = TextUtils.isEmpty(item.strUnit) ? "" : item.strUnit;
        return freezeBean;
    }

    /**
     * Converts one live-data item into a DSBean with empty or null strings replaced by "", then
     * appends it to the list it was given.
     */
    private void extracted(stDsReportItem item, List<DSInfoBean.DSBean> DSBeans) {
        DSInfoBean.DSBean dsBean = new DSInfoBean.DSBean();
        dsBean.setDSName(TextUtils.isEmpty(item.strName) ? "" : item.strName);
        dsBean.setDSValue(TextUtils.isEmpty(item.strValue) ? "" : item.strValue);
        dsBean.setDSUnit(TextUtils.isEmpty(item.strUnit) ? "" : item.strUnit);
        dsBean.setDSReference(TextUtils.isEmpty(item.strReference) ? "" : item.strReference);
        dsBean.setDSReferenceMax(TextUtils.isEmpty(item.strMax) ? "" : item.strMax);
        dsBean.setDSReferenceMin(TextUtils.isEmpty(item.strMin) ? "" : item.strMin);
        DSBeans.add(dsBean);
    }

    /**
     * Only the mileage is stored; strFuel is accepted but not written to the report.
     */
    public void setMileage(int dsType, String strMileage, String strFuel) {
        mReportBeans.get(dsType).getDescribeInfoBean().setMileage(TextUtils.isEmpty(strMileage) ? "" : strMileage);/*strMileage*/
    }

    /**
     * Stores the brand, model and year with nulls turned into "", then sends the raw values to
     * Diagnose.sendVehicleData in the order manufacturer, year, model, followed by three empty
     * strings.
     */
    public void setVehInfo(int dsType, String strManufacturer, String strModel, String strYear) {
        mReportBeans.get(dsType).getDescribeInfoBean().setBrand(TextUtils.isEmpty(strManufacturer) ? "" : strManufacturer);
        mReportBeans.get(dsType).getDescribeInfoBean().setModel(TextUtils.isEmpty(strModel) ? "" : strModel);
        mReportBeans.get(dsType).getDescribeInfoBean().setYear(TextUtils.isEmpty(strYear) ? "" : strYear);

        Diagnose.getInstance();
        Diagnose.sendVehicleData(strManufacturer, strYear, strModel, "", "", "");
    }

    public void setEngineInfo(int dsType, String strEngine, String strEngineSubType) {
        mReportBeans.get(dsType).getDescribeInfoBean().setEngine(TextUtils.isEmpty(strEngine) ? "" : strEngine);
        mReportBeans.get(dsType).getDescribeInfoBean().setEngineSubType(TextUtils.isEmpty(strEngineSubType) ? "" : strEngineSubType);
    }

    public void setVehPath(int dsType, String strPath) {
        mReportBeans.get(dsType).getDescribeInfoBean().setDiagnosisPath(TextUtils.isEmpty(strPath) ? "" : strPath);
    }

    /**
     * A null array gives one column; otherwise the array length is used, and an empty array gives
     * 0, which addItem and addGroup then treat as 1.
     */
    public void setColWidth(int dsType, int[] vctWidth) {
        mColCount = vctWidth == null ? 1 : vctWidth.length;
        mReportBeans.get(dsType).action = "AddItem";
    }

    /**
     * Wraps the row in a ReportItem and sets the report's action to "AddItem".
     */
    public void addItem(int dsType, String[] vctItem) {
        ReportBean.ReportItem reportItem = new ReportBean.ReportItem();
        reportItem.items = vctItem;

        mReportBeans.get(dsType).action = "AddItem";
    }

    public void addItem(int dsType, String strItem) {
        // The row is sized to the column count, with the text in the first cell and the other
        // cells null; for example, with mColCount 3, "x" becomes ["x", null, null].
        String[] element = new String[mColCount <= 0 ? 1 : mColCount];
        element[0] = strItem;
        ReportBean.ReportItem reportItem = new ReportBean.ReportItem();
        reportItem.items = element;

        mReportBeans.get(dsType).action = "AddItem";
    }

    /**
     * Sets the report's action to "SetItem"; the row, column and text are not written anywhere in
     * the report.
     */
    public void setItem(int dsType, short row, short col, String strItem) {
        mReportBeans.get(dsType).action = "SetItem";
    }

    public void addGroup(int dsType, String strGroup) {
        String[] element = new String[mColCount <= 0 ? 1 : mColCount];
        // A group row is marked by a "|Group" suffix on its first cell; for example, "Engine"
        // becomes "Engine|Group".
        element[0] = strGroup + "|Group";
        ReportBean.ReportItem reportItem = new ReportBean.ReportItem();
        reportItem.items = element;

        mReportBeans.get(dsType).action = "AddItem";
    }

    //设置框架内包含的自适应结果
    public void setAdasCaliResult(int dsType, stReportAdasResult[] vctItem) {
        // Skips items with an empty name, so every stored result has a non-empty name for the
        // strID lookups. Results are appended without checking for duplicates, so a repeated name
        // is matched by both ADAS overloads.
        for (int i = 0; i < vctItem.length; i++) {
            stReportAdasResult item = vctItem[i];
            if (TextUtils.isEmpty(item.strSysName)) continue;
            AdasResult adasResult = new AdasResult();
            adasResult.setAdasStrSysName(TextUtils.isEmpty(item.strSysName) ? "" : item.strSysName);
            adasResult.setAdasStrStartTime(TextUtils.isEmpty(item.strStartTime) ? "" : item.strStartTime);
            adasResult.setAdasStrStopTime(TextUtils.isEmpty(item.strStopTime) ? "" : item.strStopTime);
            adasResult.setAdasUTotalTimeS(item.uTotalTimeS);
            adasResult.setAdasSType(item.uType);
            adasResult.setAdasUStatus(item.uStatus);
            mReportBeans.get(dsType).getAdasBeanList().add(adasResult);
        }
    }

    //设置诊断后扫描诊断前扫描时间
    public void setSysScanTime(int dsType, String strTitle, String strContent) {
        // strTitle is stored as the pre-scan value and strContent as the post-scan value, each
        // with null or empty replaced by "".
        mReportBeans.get(dsType).getSystemDiagnoseInfoBean().setSystemStrScanPre(TextUtils.isEmpty(strTitle) ? "" : strTitle);
        mReportBeans.get(dsType).getSystemDiagnoseInfoBean().setSystemStrScanPost(TextUtils.isEmpty(strContent) ? "" : strContent);
    }
}
