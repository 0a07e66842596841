/*
 * Static flags and a timestamp shared by the whole process, set and read by other classes; they
 * start false and 0, and nothing here synchronizes them.
 */
package com.dorritro.diag.topscan.utils;

public class DialogConstans {

    public static boolean isMallDialog;
    public static boolean isDiagVciVolDialogShowOne;//诊断弹窗只显示一次
    public static boolean isVciVolDialog;
    public static boolean isExitDialog;
    public static boolean isBlueStatus;
    public static boolean isBlueOff;
    public static boolean isBlueGlobalStatus;
    public static boolean isDiagnosisExceptions;
    public static long vciVolLowTime;//电量低的时间
}
