/*
 * Exposes UI command codes only through static getters. Button codes are read from JniDefault,
 * while the no-key, scan and default-row values are private literals of this class.
 */
package com.dorritro.diagnose.module;

import com.dorritro.diagnose.service.jni.diagnostic.jni.JniDefault;

/**
 * 诊断界面回传给诊断程序的按键/命令值（BaseArti.cmd 等）。按钮值取自 JniDefault 的 DF_ID_*；
 * noKey 表示尚无按键（等待中），系统扫描的开始/停止/报告命令与其他 ID 不重叠
 */
public class Constant {

    /** 尚无按键：不与任何按钮 ID 或列表行号相同 */
    private static final int NO_KEY = 0x7FFFFFFF;
    /** 系统扫描：开始、停止、生成报告 */
    private static final int SYS_START = 0x80000040;
    /**
     * 0x80000040 to 0x80000042 set bit 31, so as Java ints they are negative: start is
     * -2147483584, stop -2147483583 and report -2147483582.
     */
    private static final int SYS_STOP = 0x80000041;
    private static final int SYS_REPORT = 0x80000042;
    /** 列表初始化时默认选中的行 */
    private static final int NORMAL_SELECT_ROWS = 0;

    public static int ok() {
        return JniDefault.DF_ID_OK;
    }

    public static int back() {
        return JniDefault.DF_ID_BACK;
    }

    public static int cancel() {
        return JniDefault.DF_ID_CANCEL;
    }

    public static int next() {
        return JniDefault.DF_ID_NEXT;
    }

    public static int prev() {
        return JniDefault.DF_ID_PREV;
    }

    public static int help() {
        return JniDefault.DF_ID_HELP;
    }

    public static int clearDtc() {
        return JniDefault.DF_ID_CLEAR_DTC;
    }

    public static int report() {
        return JniDefault.DF_ID_REPORT;
    }

    public static int vwSfd() {
        return JniDefault.DF_ID_SFD_THIRD;
    }

    /**
     * Returns Integer.MAX_VALUE, 2147483647, which is distinct from the 0 that normalSelectRows
     * returns.
     */
    public static int noKey() {
        return NO_KEY;
    }

    public static int sysStart() {
        return SYS_START;
    }

    public static int sysStop() {
        return SYS_STOP;
    }

    public static int sysReport() {
        return SYS_REPORT;
    }

    public static int normalSelectRows() {
        return NORMAL_SELECT_ROWS;
    }
}
