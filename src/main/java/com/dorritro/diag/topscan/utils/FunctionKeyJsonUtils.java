package com.dorritro.diag.topscan.utils;

import android.content.Context;

import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.bean.FunctionKeyJsonBean;
import com.dorritro.framework.FileUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the function-key table the public component ships: a JSON object whose sections BASE,
 * MAINTENANCE, SYSTEM, CUSTOMIZE, SpcFunType and PROGRAMMING map a function or system name to its
 * bit position in the mask, e.g. {"MAINTENANCE": {"OILRESET": "6"}}.
 */
public class FunctionKeyJsonUtils {

    private static final String TAG = "FunctionKeyJsonUtils";

    public static final String FILE_NAME = "FunctionKey.json";

    /**
     * The table's maps and, per section, the mask of all its bits. Until the public component is
     * installed, the table the app ships as an asset serves.
     */
    public static FunctionKeyJsonBean getFunctionKeyJsonBean() {
        FunctionKeyJsonBean bean = new FunctionKeyJsonBean();
        File file = new File(ArtiApp.getContext().getDir("platform", Context.MODE_PRIVATE), "libs/" + FILE_NAME);
        Map<String, Map<String, String>> sections;
        try {
            String json = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    : FileUtil.getAssetsString(ArtiApp.getContext(), FILE_NAME);
            sections = new Gson().fromJson(json, new TypeToken<Map<String, Map<String, String>>>() {
            }.getType());
        } catch (Exception e) {
            LLog.e(TAG, "getFunctionKeyJsonBean--read error " + e.getMessage());
            return bean;
        }
        if (sections == null) {
            return bean;
        }
        for (Map.Entry<String, Map<String, String>> section : sections.entrySet()) {
            HashMap<String, String> map = section.getValue() == null ? new HashMap<>() : new HashMap<>(section.getValue());
            BigInteger mask = getMask(map);
            switch (section.getKey().toUpperCase(java.util.Locale.ENGLISH)) {
                case "BASE":
                    bean.setBaseMap(map);
                    bean.setBaseMaskValue(mask);
                    break;
                case "MAINTENANCE":
                    bean.setMaintenanceMap(map);
                    bean.setMaintenanceMaskValue(mask);
                    break;
                case "SYSTEM":
                    bean.setSystemMap(map);
                    bean.setSystemMaskValue(mask);
                    break;
                case "CUSTOMIZE":
                    bean.setCustomizeMap(map);
                    bean.setCustomizeMaskValue(mask);
                    break;
                case "SPCFUNTYPE":
                    bean.setSpcfuntypeMap(map);
                    bean.setSpcfuntypeMaskValue(mask);
                    break;
                case "PROGRAMMING":
                    bean.setProgrammingMap(map);
                    bean.setProgrammingMaskValue(mask);
                    break;
                default:
                    break;
            }
        }
        return bean;
    }

    /**
     * 1 shifted left by position (2^position); zero for a negative position.
     */
    public static BigInteger shiftLeftByPosition(int position) {
        if (position < 0) {
            return BigInteger.ZERO;
        }
        return BigInteger.ONE.shiftLeft(position);
    }

    private static BigInteger getMask(Map<String, String> map) {
        BigInteger mask = BigInteger.ZERO;
        for (String value : map.values()) {
            try {
                mask = mask.or(shiftLeftByPosition(Integer.parseInt(value.trim())));
            } catch (Exception e) {
                LLog.w(TAG, "getMask--bad position " + value);
            }
        }
        return mask;
    }
}
