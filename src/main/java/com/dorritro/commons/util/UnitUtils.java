package com.dorritro.commons.util;

import android.text.TextUtils;

import com.dorritro.commons.base.entity.UnitDBBean;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 公英制单位换算
 * 换算表由 ScanVehicleService 从 assets 的 metric.json（英制→公制）、british.json（公制→英制）
 * 存入 PreUtil 的 unit_metric / unit_british。unitType 0 为公制，1 为英制（设置项 "unit"）。
 * 换算结果数组：[0] 换算后的值，[1] 换算后的单位；无对应换算时原样返回。
 */
public class UnitUtils {

    private static final String TAG = "UnitUtils";

    public static List<UnitDBBean> getUnitDBBeanList(int unitType) {
        String json = PreUtil.getInstance(Dorritro.getApp()).get(unitType == 0 ? "unit_metric" : "unit_british");
        List<UnitDBBean> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = new Gson().fromJson(json, new TypeToken<List<UnitDBBean>>() {
                }.getType());
            } catch (Exception e) {
                LLogNoWrite.e(TAG, "getUnitDBBeanList--unitType=" + unitType + "--error=" + e.getMessage());
            }
        }
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 以换算前单位为 key 的换算表
     */
    public static HashMap<String, UnitDBBean> getUnitDBBeanHashMap(int unitType) {
        HashMap<String, UnitDBBean> map = new HashMap<>();
        for (UnitDBBean bean : getUnitDBBeanList(unitType)) {
            if (bean != null && !TextUtils.isEmpty(bean.getUnit())) {
                map.put(bean.getUnit(), bean);
            }
        }
        return map;
    }

    /**
     * 当前设置的单位制对应的换算表
     */
    public static HashMap<String, UnitDBBean> getUnitDBBeanHashMap() {
        String unit = (String) SPUtils.getInstance(Dorritro.getApp()).get("unit", "0");
        return getUnitDBBeanHashMap("0".equals(unit) ? 0 : 1);
    }

    public static String[] getCalcResult(int unitType, HashMap<String, UnitDBBean> map, String unit, String value) {
        return getCalcResult(map != null ? map : getUnitDBBeanHashMap(unitType), unit, value);
    }

    public static String[] getCalcResult(HashMap<String, UnitDBBean> map, String unit, String value) {
        UnitDBBean bean = (map == null || unit == null) ? null : map.get(unit.trim());
        if (bean == null || TextUtils.isEmpty(value)) {
            return new String[]{value, unit};
        }
        try {
            String text = value.trim();
            double result = Double.parseDouble(text) * bean.getMultiple() + bean.getOffset();
            int decimals = Math.max(getDecimals(text), 2);
            return new String[]{getDecimalFormatByDouble(result, decimals), bean.getUnitAfter()};
        } catch (NumberFormatException e) {
            // 非数值（如 "ON"、"---"）不换算
            return new String[]{value, unit};
        }
    }

    /**
     * 换算后的单位；单位不在换算表内时：已是该单位制的单位则原样返回，否则返回 ""
     */
    public static String getCalcAfterUnitResult(int unitType, HashMap<String, UnitDBBean> map, String unit) {
        if (map == null || TextUtils.isEmpty(unit)) {
            return "";
        }
        UnitDBBean bean = map.get(unit.trim());
        if (bean != null) {
            return bean.getUnitAfter();
        }
        for (UnitDBBean item : map.values()) {
            if (unit.trim().equals(item.getUnitAfter())) {
                return unit;
            }
        }
        return "";
    }

    /**
     * 单位能否切换：0 公制单位（可换算为英制），1 英制单位（可换算为公制），2 两个方向都可，3 不可换算
     */
    public static int whichCanUnit(String unit, HashMap<String, UnitDBBean> metricMap, HashMap<String, UnitDBBean> imperialMap) {
        if (TextUtils.isEmpty(unit)) {
            return 3;
        }
        boolean toMetric = metricMap != null && metricMap.containsKey(unit.trim());
        boolean toImperial = imperialMap != null && imperialMap.containsKey(unit.trim());
        if (toMetric && toImperial) {
            return 2;
        } else if (toImperial) {
            return 0;
        } else if (toMetric) {
            return 1;
        }
        return 3;
    }

    /**
     * 保留两位小数（四舍五入）
     */
    public static double getResult(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 按指定小数位数格式化（四舍五入，去掉末尾的 0）
     */
    public static String getDecimalFormatByDouble(double value, int decimals) {
        StringBuilder pattern = new StringBuilder("0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('#');
            }
        }
        DecimalFormat format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    private static int getDecimals(String number) {
        int dot = number.indexOf('.');
        return dot < 0 ? 0 : number.length() - dot - 1;
    }
}
