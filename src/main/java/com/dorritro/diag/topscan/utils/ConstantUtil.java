package com.dorritro.diag.topscan.utils;

/**
 * App-wide state shared between screens.
 */
public class ConstantUtil {

    /**
     * Set by AppVersionUtil when the server offers a newer app version; shows the red dot on
     * the settings entry.
     */
    public static boolean hasNewVersion = false;

    /**
     * When the last inspection's diagnosis ended (ms since epoch), printed on its report.
     */
    public static long inspectEndDiagnoseTime = 0;
}
