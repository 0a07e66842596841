/*
 * Names twelve kinds of tracking information, each tagged with a fixed integer code from 0 through
 * 11 in declaration order, which getCode returns.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

public enum TrackingInfoType {
    VIN(0),
    Make(1),
    Model(2),
    Year(3),
    VechileProfile(4),
    SystemInformation(5),
    Engine_info(6),
    Engine_sub_type(7),
    DTCInfo(8),
    FunctionInformation(9),
    DSItemTextID(10),
    Time(11);

    private int code;

    TrackingInfoType(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

}
