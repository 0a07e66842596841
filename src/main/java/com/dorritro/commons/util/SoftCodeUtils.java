package com.dorritro.commons.util;

import android.text.TextUtils;

/**
 * 软件编码工具
 * 软件编码格式：产品_类型_名称，如 AD900_CarSW_DEMO；公共软件以 _Adr 结尾，如 TopScan_PublicSW_AUTOVIN_Adr
 */
public class SoftCodeUtils {

    private static final String PUBLIC_SUFFIX = "_Adr";

    /**
     * 由软件编码取车型（文件夹）名称：AD900_CarSW_DEMO → DEMO，TopScan_PublicSW_AUTOVIN_Adr → AUTOVIN
     */
    public static String getVehicleName(String softCode) {
        if (TextUtils.isEmpty(softCode)) {
            return "";
        }
        int first = softCode.indexOf('_');
        int second = first < 0 ? -1 : softCode.indexOf('_', first + 1);
        if (second < 0 || second == softCode.length() - 1) {
            return softCode;
        }
        String name = softCode.substring(second + 1);
        if (name.endsWith(PUBLIC_SUFFIX) && name.length() > PUBLIC_SUFFIX.length()) {
            name = name.substring(0, name.length() - PUBLIC_SUFFIX.length());
        }
        return name;
    }
}
