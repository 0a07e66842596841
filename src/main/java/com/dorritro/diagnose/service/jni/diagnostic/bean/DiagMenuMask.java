/*
 * Gives each diagnostic menu system class a long bit flag from 1 to 4096, alongside zero, all-bits
 * and -1 sentinel values, each read through getCode.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

public enum DiagMenuMask {
    DMM_SUPPORT_NONE_SYSTEM(0L),   //默认传递0表示不支持任何系统
    DMM_ECM_CLASS(1L),
    DMM_TCM_CLASS(2L),
    DMM_ABS_CLASS(4L),
    DMM_SRS_CLASS(8L),
    DMM_HVAC_CLASS(16L),
    DMM_ADAS_CLASS(32L),
    DMM_IMMO_CLASS(64L),
    DMM_BMS_CLASS(128L),
    DMM_EPS_CLASS(256L),
    DMM_LED_CLASS(512L),
    DMM_IC_CLASS(1024L),
    DMM_INFORMA_CLASS(2048L),
    DMM_BCM_CLASS(4096L),
    /**
     * 4294967295 is 2^32 - 1, so it also sets every class bit above.
     */
    DMM_OTHER_CLASS(4294967295L),
    DMM_ALL_SYSTEM_SUPPORT(Long.MAX_VALUE), //0x7FFFFFFFFFFFFFFF,
    DMM_INVALID(-1L);

    private long code;//值

    private DiagMenuMask(long code) {
        this.code = code;
    }

    public long getCode() {
        return code;
    }

}
