/*
 * Keeps one WheelBrowBean per widget id in a static map and lets callers fill it with tip text,
 * per-wheel default heights and warnings, or read back wheel heights and fuel level. setupById
 * must run before the other methods for an id: when getById finds no bean, each mutator returns
 * quietly and getInputValue returns 0. Every mutator stores its data, then sets the bean's action
 * to its own name and raises the same key in the bean's actions map. The bean is left holding the
 * latest update and every update kind seen so far.
 */
package com.dorritro.diagnose.service.jni.diagnostic.controler;

import com.dorritro.diagnose.service.jni.diagnostic.bean.WheelBrowBean;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiWheelBrow;

import java.util.HashMap;

public class WheelBrowController {
    /**
     * Static, so every instance reads and writes the same map, keyed by widget id.
     */
    protected static HashMap<Integer, WheelBrowBean> beanHashMap = new HashMap<>();
    private static WheelBrowController instance = null;

    public static WheelBrowController getInstance() {
        if (instance == null) {
            instance = new WheelBrowController();
        }
        return instance;
    }

    /**
     * Replaces the shared static map, so constructing another instance, which the public
     * constructor allows, drops every bean set up so far.
     */
    public WheelBrowController() {
        beanHashMap = new HashMap<Integer, WheelBrowBean>();
    }

    /**
     * Returns null both for an id never set up and for one cleared by clearById.
     */
    public WheelBrowBean getById(int id) {
        if (beanHashMap.get(id) != null) {
            return beanHashMap.get(id);
        }
        return null;
    }

    public void setupById(int id) {
        WheelBrowBean wheelBrowBean = new WheelBrowBean();
        wheelBrowBean.id = id;
        beanHashMap.put(id, wheelBrowBean);
    }

    /**
     * Stores null instead of removing the key, so the id stays in the map but getById treats it as
     * absent until setupById runs again.
     */
    public void clearById(int id) {
        beanHashMap.put(id, null);
    }

    /**
     * 初始化文字显示
     */
    public void initTips(int id, String strTips, int cali_type) {
        // Goes through the singleton, but because the map is static this reaches the same beans as
        // calling getById on this instance.
        WheelBrowBean wheelBrowBean = WheelBrowController.getInstance().getById(id);
        if (wheelBrowBean == null) {
            return;
        }
        wheelBrowBean.initTips = strTips;
        wheelBrowBean.initTipsType = cali_type;

        wheelBrowBean.action = "initTips";
        wheelBrowBean.actions.put("initTips", true);
    }

    /**
     * 通过Code 来判断是左前 右前 。。。等
     */
    public void setInputDefault(int id, int uCode, int data) {
        WheelBrowBean wheelBrowBean = WheelBrowController.getInstance().getById(id);
        if (wheelBrowBean == null) {
            return;
        }
        // A code that matches none of the four wheels changes no field, yet the action below is
        // still recorded.
        if (CArtiWheelBrow.eAdasCaliData.ACD_CAL_WHEEL_BROW_HEIGHT_LF.getCode() == uCode) {
            wheelBrowBean.defaultWheelLf = data;
        } else if (CArtiWheelBrow.eAdasCaliData.ACD_CAL_WHEEL_BROW_HEIGHT_RF.getCode() == uCode) {
            wheelBrowBean.defaultWheelRf = data;
        } else if (CArtiWheelBrow.eAdasCaliData.ACD_CAL_WHEEL_BROW_HEIGHT_LR.getCode() == uCode) {
            wheelBrowBean.defaultWheelLr = data;
        } else if (CArtiWheelBrow.eAdasCaliData.ACD_CAL_WHEEL_BROW_HEIGHT_RR.getCode() == uCode) {
            wheelBrowBean.defaultWheelRr = data;
        }
        wheelBrowBean.action = "setInputDefault";
        wheelBrowBean.actions.put("setInputDefault", true);
    }

    /**
     * 根据Code 来判断 是获取 的左前 右前 ..等
     */
    public int getInputValue(int id, int uCode) {
        WheelBrowBean wheelBrowBean = WheelBrowController.getInstance().getById(id);
        if (wheelBrowBean == null) {
            return 0;
        }
        // An unknown code falls through every branch and returns this 0, the same result as a
        // missing bean, so callers cannot tell the two apart.
        int value = 0;
        if (uCode == CArtiWheelBrow.eAdasCaliData.ACD_CAL_WHEEL_BROW_HEIGHT_LF.getCode()) {
            value = wheelBrowBean.wheelLf;
        } else if (uCode == CArtiWheelBrow.eAdasCaliData.ACD_CAL_WHEEL_BROW_HEIGHT_LR.getCode()) {
            value = wheelBrowBean.wheelLr;
        } else if (uCode == CArtiWheelBrow.eAdasCaliData.ACD_CAL_WHEEL_BROW_HEIGHT_RF.getCode()) {
            value = wheelBrowBean.wheelRf;
        } else if (uCode == CArtiWheelBrow.eAdasCaliData.ACD_CAL_WHEEL_BROW_HEIGHT_RR.getCode()) {
            value = wheelBrowBean.wheelRr;
        } else if (uCode == CArtiWheelBrow.eAdasCaliData.ACD_CAL_FUEL_LEVEL.getCode()) {
            value = wheelBrowBean.fuelLevel;
        }
        return value;
    }

    /**
     * 根据code 来设置左前 右前 ...
     */
    public void setInputWarning(int id, int uCode) {
        WheelBrowBean wheelBrowBean = WheelBrowController.getInstance().getById(id);
        if (wheelBrowBean == null) {
            return;
        }
        if (CArtiWheelBrow.eAdasCaliData.ACD_CAL_WHEEL_BROW_HEIGHT_LF.getCode() == uCode) {
            wheelBrowBean.wheelLf = uCode;
        } else if (CArtiWheelBrow.eAdasCaliData.ACD_CAL_WHEEL_BROW_HEIGHT_RF.getCode() == uCode) {
            wheelBrowBean.wheelRf = uCode;
        } else if (CArtiWheelBrow.eAdasCaliData.ACD_CAL_WHEEL_BROW_HEIGHT_LR.getCode() == uCode) {
            wheelBrowBean.wheelLr = uCode;
        } else if (CArtiWheelBrow.eAdasCaliData.ACD_CAL_WHEEL_BROW_HEIGHT_RR.getCode() == uCode) {
            wheelBrowBean.wheelRr = uCode;
        }
        // Recorded even when uCode matched no wheel.
        wheelBrowBean.action = "setInputWarning";
        wheelBrowBean.actions.put("setInputWarning", true);
    }

    /**
     * 根据strTips 来设置
     */
    public void setWarningTips(int id, String strTips) {
        WheelBrowBean wheelBrowBean = WheelBrowController.getInstance().getById(id);
        if (wheelBrowBean == null) {
            return;
        }
        wheelBrowBean.strTips = strTips;
        wheelBrowBean.action = "setWarningTips";
        wheelBrowBean.actions.put("setWarningTips", true);
    }
}
