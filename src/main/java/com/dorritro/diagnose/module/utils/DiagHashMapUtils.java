/*
 * Builds lookup maps from enum constant names to their long codes, one map for DiagEntryType and
 * one for DiagMenuMask. Each call creates and fills a new HashMap, so a caller can change its map
 * without affecting other callers. Keys are the exact name() strings, so renaming a constant
 * changes the key callers must look up. Only the constants listed here are in each map; looking up
 * any other name returns null.
 */
package com.dorritro.diagnose.module.utils;

import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagEntryType;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagMenuMask;

import java.util.HashMap;

public class DiagHashMapUtils {


    /**
     * Maps each listed DiagEntryType name to getCode(). If two constants share a code, both still
     * appear under their own names. Listing a constant twice only overwrites its entry.
     */
    @Deprecated
    public static HashMap<String, Long> getDiagEntryHash() {
        // A new map is built on each call. HashMap does not keep insertion order, so callers that
        // need these entries in menu order must sort them themselves.
        HashMap<String, Long> actionMap = new HashMap<>();

        // basic functions
        actionMap.put(DiagEntryType.DET_BASE_VER.name(), DiagEntryType.DET_BASE_VER.getCode());
        // Keys mix DET_ and DEF_ prefixes exactly as the constants are named, and callers must
        // spell them the same way.
        actionMap.put(DiagEntryType.DET_BASE_RDTC.name(), DiagEntryType.DET_BASE_RDTC.getCode());
        actionMap.put(DiagEntryType.DET_BASE_CDTC.name(), DiagEntryType.DET_BASE_CDTC.getCode());
        actionMap.put(DiagEntryType.DET_BASE_RDS.name(), DiagEntryType.DET_BASE_RDS.getCode());
        actionMap.put(DiagEntryType.DET_BASE_ACT.name(), DiagEntryType.DET_BASE_ACT.getCode());
        actionMap.put(DiagEntryType.DET_BASE_FFRAME.name(), DiagEntryType.DET_BASE_FFRAME.getCode());

        // special functions
        actionMap.put(DiagEntryType.DET_MT_OIL_RESET.name(), DiagEntryType.DET_MT_OIL_RESET.getCode());
        actionMap.put(DiagEntryType.DET_MT_THROTTLE_ADAPTATION.name(), DiagEntryType.DET_MT_THROTTLE_ADAPTATION.getCode());
        actionMap.put(DiagEntryType.DET_MT_EPB_RESET.name(), DiagEntryType.DET_MT_EPB_RESET.getCode());
        actionMap.put(DiagEntryType.DEF_MT_ABS_BLEEDING.name(), DiagEntryType.DEF_MT_ABS_BLEEDING.getCode());
        actionMap.put(DiagEntryType.DEF_MT_STEERING_ANGLE_RESET.name(), DiagEntryType.DEF_MT_STEERING_ANGLE_RESET.getCode());
        actionMap.put(DiagEntryType.DEF_MT_DPF_REGENERATION.name(), DiagEntryType.DEF_MT_DPF_REGENERATION.getCode());
        actionMap.put(DiagEntryType.DEF_MT_AIRBAG_RESET.name(), DiagEntryType.DEF_MT_AIRBAG_RESET.getCode());
        actionMap.put(DiagEntryType.DEF_MT_BMS_RESET.name(), DiagEntryType.DEF_MT_BMS_RESET.getCode());
        actionMap.put(DiagEntryType.DEF_MT_ADAS.name(), DiagEntryType.DEF_MT_ADAS.getCode());
        actionMap.put(DiagEntryType.DEF_MT_IMMO.name(), DiagEntryType.DEF_MT_IMMO.getCode());
        actionMap.put(DiagEntryType.DEF_MT_SMART_KEY.name(), DiagEntryType.DEF_MT_SMART_KEY.getCode());
        actionMap.put(DiagEntryType.DEF_MT_PASSWORD_READING.name(), DiagEntryType.DEF_MT_PASSWORD_READING.getCode());
        actionMap.put(DiagEntryType.DEF_MT_BRAKE_REPLACE.name(), DiagEntryType.DEF_MT_BRAKE_REPLACE.getCode());
        actionMap.put(DiagEntryType.DEF_MT_INJECTOR_CODE.name(), DiagEntryType.DEF_MT_INJECTOR_CODE.getCode());
        actionMap.put(DiagEntryType.DEF_MT_SUSPENSION.name(), DiagEntryType.DEF_MT_SUSPENSION.getCode());
        actionMap.put(DiagEntryType.DEF_MT_TIRE_PRESSURE.name(), DiagEntryType.DEF_MT_TIRE_PRESSURE.getCode());
        actionMap.put(DiagEntryType.DEF_MT_TRANSMISSION.name(), DiagEntryType.DEF_MT_TRANSMISSION.getCode());
        actionMap.put(DiagEntryType.DEF_MT_GEARBOX_LEARNING.name(), DiagEntryType.DEF_MT_GEARBOX_LEARNING.getCode());
        actionMap.put(DiagEntryType.DEF_MT_TRANSPORT_MODE.name(), DiagEntryType.DEF_MT_TRANSPORT_MODE.getCode());
        actionMap.put(DiagEntryType.DEF_MT_HEAD_LIGHT.name(), DiagEntryType.DEF_MT_HEAD_LIGHT.getCode());
        actionMap.put(DiagEntryType.DEF_MT_SUNROOF_INIT.name(), DiagEntryType.DEF_MT_SUNROOF_INIT.getCode());
        actionMap.put(DiagEntryType.DEF_MT_SEAT_CALI.name(), DiagEntryType.DEF_MT_SEAT_CALI.getCode());
        actionMap.put(DiagEntryType.DEF_MT_WINDOW_CALI.name(), DiagEntryType.DEF_MT_WINDOW_CALI.getCode());
        actionMap.put(DiagEntryType.DEF_MT_START_STOP.name(), DiagEntryType.DEF_MT_START_STOP.getCode());
        actionMap.put(DiagEntryType.DEF_MT_EGR.name(), DiagEntryType.DEF_MT_EGR.getCode());
        actionMap.put(DiagEntryType.DEF_MT_ODOMETER.name(), DiagEntryType.DEF_MT_ODOMETER.getCode());
        actionMap.put(DiagEntryType.DEF_MT_LANGUAGE.name(), DiagEntryType.DEF_MT_LANGUAGE.getCode());
        actionMap.put(DiagEntryType.DEF_MT_TIRE_MODIFIED.name(), DiagEntryType.DEF_MT_TIRE_MODIFIED.getCode());
        actionMap.put(DiagEntryType.DEF_MT_A_F_ADJ.name(), DiagEntryType.DEF_MT_A_F_ADJ.getCode());
        actionMap.put(DiagEntryType.DEF_MT_ELECTRONIC_PUMP.name(), DiagEntryType.DEF_MT_ELECTRONIC_PUMP.getCode());
        // The key keeps the mixed case of the constant name, DEF_MT_NOx_RESET, so looking up an
        // all-uppercase spelling finds nothing.
        actionMap.put(DiagEntryType.DEF_MT_NOx_RESET.name(), DiagEntryType.DEF_MT_NOx_RESET.getCode());
        actionMap.put(DiagEntryType.DEF_MT_UREA_RESET.name(), DiagEntryType.DEF_MT_UREA_RESET.getCode());
        actionMap.put(DiagEntryType.DEF_MT_TURBINE_LEARNING.name(), DiagEntryType.DEF_MT_TURBINE_LEARNING.getCode());
        actionMap.put(DiagEntryType.DEF_MT_CYLINDER.name(), DiagEntryType.DEF_MT_CYLINDER.getCode());
        actionMap.put(DiagEntryType.DEF_MT_EEPROM.name(), DiagEntryType.DEF_MT_EEPROM.getCode());
        actionMap.put(DiagEntryType.DEF_MT_EXHAUST_PROCESSING.name(), DiagEntryType.DEF_MT_EXHAUST_PROCESSING.getCode());
        // An entry-type constant that is not put into the map here is absent from the map, even if
        // the enum defines it.
        actionMap.put(DiagEntryType.DEF_MT_RFID.name(), DiagEntryType.DEF_MT_RFID.getCode());

        // Returned as a mutable HashMap without a wrapper, so the caller owns it and may add or
        // remove entries.
        return actionMap;
    }

    /**
     * Maps each of the 14 listed DiagMenuMask names to its getCode() value, built the same way as
     * the entry-type map but without the Deprecated mark.
     */
    public static HashMap<String, Long> getDiagMenuMaskHash() {
        HashMap<String, Long> actionMap = new HashMap<>();

        actionMap.put(DiagMenuMask.DMM_ECM_CLASS.name(), DiagMenuMask.DMM_ECM_CLASS.getCode());
        actionMap.put(DiagMenuMask.DMM_TCM_CLASS.name(), DiagMenuMask.DMM_TCM_CLASS.getCode());
        actionMap.put(DiagMenuMask.DMM_ABS_CLASS.name(), DiagMenuMask.DMM_ABS_CLASS.getCode());
        actionMap.put(DiagMenuMask.DMM_SRS_CLASS.name(), DiagMenuMask.DMM_SRS_CLASS.getCode());
        actionMap.put(DiagMenuMask.DMM_HVAC_CLASS.name(), DiagMenuMask.DMM_HVAC_CLASS.getCode());
        actionMap.put(DiagMenuMask.DMM_ADAS_CLASS.name(), DiagMenuMask.DMM_ADAS_CLASS.getCode());
        actionMap.put(DiagMenuMask.DMM_IMMO_CLASS.name(), DiagMenuMask.DMM_IMMO_CLASS.getCode());
        actionMap.put(DiagMenuMask.DMM_BMS_CLASS.name(), DiagMenuMask.DMM_BMS_CLASS.getCode());
        actionMap.put(DiagMenuMask.DMM_EPS_CLASS.name(), DiagMenuMask.DMM_EPS_CLASS.getCode());

        // This group continues in the same map. The blank line above does not create a separate
        // map or change any key.
        actionMap.put(DiagMenuMask.DMM_LED_CLASS.name(), DiagMenuMask.DMM_LED_CLASS.getCode());
        actionMap.put(DiagMenuMask.DMM_IC_CLASS.name(), DiagMenuMask.DMM_IC_CLASS.getCode());
        actionMap.put(DiagMenuMask.DMM_INFORMA_CLASS.name(), DiagMenuMask.DMM_INFORMA_CLASS.getCode());
        actionMap.put(DiagMenuMask.DMM_BCM_CLASS.name(), DiagMenuMask.DMM_BCM_CLASS.getCode());
        // Another DiagMenuMask constant appears in the returned map only if it is put here.
        actionMap.put(DiagMenuMask.DMM_OTHER_CLASS.name(), DiagMenuMask.DMM_OTHER_CLASS.getCode());
        return actionMap;
    }

}
