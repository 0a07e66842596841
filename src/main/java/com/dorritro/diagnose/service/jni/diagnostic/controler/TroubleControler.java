/*
 * Holds per-id TroubleBean state for a trouble-code list. setupById creates a bean, setInit titles
 * it and empties its items, addItem or addItemEx append codes with description, help and status,
 * and later setters patch single items or button flags. Each change writes a name into the bean's
 * action field, and the three per-item setters reuse AddItem as that name. setRepairManualInfo
 * also forwards brand, area, model and VIN to Diagnose.sendVehicleData. Beans live in one static
 * map shared by every instance, and every method that sets bean fields needs the bean to exist.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import android.text.TextUtils;

import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.TroubleBean;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stDtcNodeEx;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stRepairInfoItem;

import java.util.HashMap;
import java.util.List;

public class TroubleControler {
    private static HashMap<Integer, TroubleBean> mTroubleBeans = new HashMap<>();
    private static TroubleControler instance = null;

    public static TroubleControler getInstance() {
        if (instance == null) {
            instance = new TroubleControler();
        }
        return instance;
    }

    /**
     * Reassigns the shared static map, so constructing another instance drops every bean stored so
     * far.
     */
    public TroubleControler() {
        mTroubleBeans = new HashMap<>();
    }

    public void clear() {
        mTroubleBeans.clear();
    }

    public TroubleBean getById(int id) {
        if (mTroubleBeans.get(id) != null)
            return mTroubleBeans.get(id);
        else
            return null;
    }

    public void setupById(int id) {
        TroubleBean tBean = new TroubleBean();
        tBean.id = id;
        mTroubleBeans.put(id, tBean);
    }

    public void clearById(int id) {
        // Keeps the key but maps it to null, so later setters for this id throw until setupById
        // runs again.
        mTroubleBeans.put(id, null);
    }

    public void setInit(int id, String title) {
        // Does not create the bean, so setupById must run first; clearing the items also restarts
        // new item indexes at 0.
        mTroubleBeans.get(id).title = title;
        mTroubleBeans.get(id).action = "InitTitle";
        mTroubleBeans.get(id).item.clear();

    }

    public void addItem(int id, String code, String codeDesc, String help,
                        String status) {
        TroubleBean.Item i = new TroubleBean.Item();
        i.troubleCode = code;
        i.troubleDesc = codeDesc;
        i.troubleHelp = help;
        i.troubleStatus = status;
        // The index is the list size at insertion, matching the item's position.
        i.index = mTroubleBeans.get(id).item.size();
        mTroubleBeans.get(id).item.add(i);
        mTroubleBeans.get(id).action = "AddItem";
    }

    public void addItemEx(int id, stDtcNodeEx node, String help) {
        TroubleBean.Item i = new TroubleBean.Item();
        i.troubleCode = node.strCode;
        i.troubleDesc = node.strDescription;
        i.troubleHelp = help;
        i.troubleStatus = node.strStatus;
        // Besides the text fields, the node's numeric uStatus is kept as troubleColorStatus.
        i.troubleColorStatus = node.uStatus;

        i.index = mTroubleBeans.get(id).item.size();
        mTroubleBeans.get(id).item.add(i);
        mTroubleBeans.get(id).action = "AddItem";
    }

    public void setItemHelp(int id, int index, String help) {
        List<TroubleBean.Item> itemlst = mTroubleBeans.get(id).item;
        // Only an index below the list size patches the item, yet action becomes AddItem either
        // way; a negative index throws from List.get.
        if (index < itemlst.size())
            itemlst.get(index).troubleHelp = help;
        mTroubleBeans.get(id).action = "AddItem";
    }

    public void setMILStatus(int id, int index, boolean status) {
        List<TroubleBean.Item> itemlst = mTroubleBeans.get(id).item;
        // The same index rule as for the help text applies to the MIL flag.
        if (index < itemlst.size())
            itemlst.get(index).MILStatus = status;
        mTroubleBeans.get(id).action = "AddItem";
    }

    public void setFreezeStatus(int id, int index, boolean status) {
        List<TroubleBean.Item> itemlst = mTroubleBeans.get(id).item;
        // The same index rule applies to the freeze flag.
        if (index < itemlst.size())
            itemlst.get(index).freezeStatus = status;
        mTroubleBeans.get(id).action = "AddItem";
    }

    public void setCDTCButton(int id, boolean visible) {
        mTroubleBeans.get(id).cdtcButtonVisible = visible;
        mTroubleBeans.get(id).action = "SetCdtcButtonVisible";
    }

    public void setDsButtonVisible(int id, boolean visible) {
        mTroubleBeans.get(id).dsButtonVisible = visible;
        mTroubleBeans.get(id).action = "SetDsButtonVisible";
    }

    public void setRepairManualInfo(int id, stRepairInfoItem[] stRepairInfoItems) {
        HashMap<Integer, String> repairinfohashmap = new HashMap<>();
        String strBrand = "";
        String strArea = "";
        String strModel = "";
        String strVin = "";

        for (int i = 0; i < stRepairInfoItems.length; i++) {
            stRepairInfoItem item = stRepairInfoItems[i];
            // Every entry goes into the map keyed by its type, so a repeated type keeps only its
            // last value, both in the map and in the matching local string.
            repairinfohashmap.put(item.eType, item.strValue);

            // Types 1, 2, 3 and 4 fill brand, model, area and VIN; any other type only reaches the
            // map.
            if (item.eType == 1)
                strBrand = item.strValue;
            else if (item.eType == 3)
                strArea = item.strValue;
            else if (item.eType == 2)
                strModel = item.strValue;
            else if (item.eType == 4)
                strVin = item.strValue;
        }
        // The new map replaces any earlier one rather than merging with it.
        mTroubleBeans.get(id).mRepairInfoItemHashMap = repairinfohashmap;
        mTroubleBeans.get(id).action = "setRepairManualInfo";

        // TextUtils.isEmpty treats null as empty, so a null value is sent as an empty string; an
        // empty input array sends four empty strings plus the two empty trailing fields.
        Diagnose.sendVehicleData(!TextUtils.isEmpty(strBrand) ? strBrand : "",//商标
                !TextUtils.isEmpty(strArea) ? strArea : "",
                !TextUtils.isEmpty(strModel) ? strModel : "",//车型
                !TextUtils.isEmpty(strVin) ? strVin : "",//vin
                "",
                "");
    }
}
