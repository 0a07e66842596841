/*
 * Stores per-id VehAutoAuthBean fields: VIN, brand type, ECU unlock type, public service data,
 * seed, challenge, CAN id, routing policy, brand, model and system name, each written by its own
 * setter. The setters for VIN, brand and model also push that one value to
 * Diagnose.sendVehicleData with the other five fields empty. Beans are kept in one static map
 * shared by all instances, and every setter needs setupById to have run for the id.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.VehAutoAuthBean;

import java.util.HashMap;

public class VehAutoAuthController {
    private static HashMap<Integer, VehAutoAuthBean> mVehBeans = new HashMap<>();
    private static VehAutoAuthController instance = null;

    public static VehAutoAuthController getInstance() {
        if (instance == null) {
            instance = new VehAutoAuthController();
        }
        return instance;
    }

    /**
     * Reassigns the shared static map, so constructing another instance drops every bean stored so
     * far.
     */
    public VehAutoAuthController() {
        mVehBeans = new HashMap<>();
    }

    public void clear() {
        LLog.e("ctrl_log", "VehAutoAuthController clear: " + mVehBeans.size());
        mVehBeans.clear();
    }

    public void setupById(int id) {
        VehAutoAuthBean vBean = new VehAutoAuthBean();
        vBean.id = id;
        mVehBeans.put(id, vBean);
    }

    public VehAutoAuthBean getById(int id) {
        if (mVehBeans.get(id) != null)
            return mVehBeans.get(id);
        else
            return null;
    }

    public void clearById(int id) {
        // Keeps the key but maps it to null, so later setters for this id throw until setupById
        // runs again.
        mVehBeans.put(id, null);
    }

    public void setBrandType(int id, int brandtype) {
        mVehBeans.get(id).brandType = brandtype;
    }

    public void setVin(int id, String strVIN) {
        mVehBeans.get(id).vin = strVIN;

        // The VIN goes in the fourth of the six sendVehicleData fields, the same slot the trouble
        // controller uses for VIN.
        Diagnose.sendVehicleData("", "", "", strVIN, "", "");
    }

    public void setEcuUnlockType(int id, String unlocktype) {
        mVehBeans.get(id).ecuUnlockType = unlocktype;
    }

    public void setEcuPublicServiceData(int id, String strData) {
        mVehBeans.get(id).strData = strData;
    }

    public void setEcuChallenge(int id, String strSeed) {
        // setEcuChallenge writes strSeed, while setEcuTocken writes strChallenge.
        mVehBeans.get(id).strSeed = strSeed;
    }

    public void setEcuCanId(int id, String strCanID) {
        mVehBeans.get(id).strCanID = strCanID;
    }

    public void setXRoutingPolicy(int id, String strPolicy) {
        mVehBeans.get(id).strPolicy = strPolicy;
    }

    public void setVehBrand(int id, String strBrand) {
        mVehBeans.get(id).strBrand = strBrand;

        // The brand occupies the first sendVehicleData field; the other five are sent empty.
        Diagnose.sendVehicleData(strBrand, "", "", "", "", "");
    }

    public void setVehModel(int id, String strModel) {
        mVehBeans.get(id).strModel = strModel;

        // The model occupies the third sendVehicleData field; the other five are sent empty.
        Diagnose.sendVehicleData("", "", strModel, "", "", "");
    }

    public void setEcuTocken(int id, String strChallenge) {
        mVehBeans.get(id).strChallenge = strChallenge;
    }

    public void setSystemName(int id, String strSysName) {
        mVehBeans.get(id).strSysName = strSysName;
    }
}
