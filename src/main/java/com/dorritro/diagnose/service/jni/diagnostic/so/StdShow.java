/*
 * Static native entry points that hand JSON strings, identifiers and raw bytes to native code.
 * None return a value, so no result comes back through these calls. Each Ex variant adds a
 * trailing int type to its base call's parameters.
 */
package com.dorritro.diagnose.service.jni.diagnostic.so;

public class StdShow {
    public static native void Init();
    public static native String Version();

    // entry ------------------------------------------------------
    // type = 0 初始化
    // type = 1 成功
    // type = 2 单个故障码
    // type = 3 故障码查找结果
    // type = 4 查找出错
    public static native void SetFcaAdInitRecv(String json_entry, String group, String vin, String date);
    public static native void SetFcaAdInitRecvEx(String json_entry, String group, String vin, String date, int type);
    // entry ------------------------------------------------------
    public static native void SetFcaAdTrackRecv(String json_entry, String group, String id, int type);

    // action -----------------------------------------------------
    // type = 1 停车
    // type = 2 制动
    // type = 3 上车
    // type = 4 下车
    public static native void SetFcaAdRequestRecv(String json_action, String group, String id);
    public static native void SetFcaAdRequestRecvEx(String json_action, String group, String id, int type);
    // action -----------------------------------------------------

    public static native void SetRpcRecv(int type, String parameter, byte[] entry);
}
