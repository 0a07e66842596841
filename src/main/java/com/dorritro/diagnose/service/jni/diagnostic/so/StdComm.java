/*
 * Declares the Java side of a native communication library as static native methods with no Java
 * bodies. Each call fails with UnsatisfiedLinkError until a matching native library is loaded into
 * the process. The methods group by prefix: identity and voltage reads, logging, monitoring, and
 * Bt, MT7628, TDarts and Fw groups for reset, version and download calls. Int results come
 * straight from native code, so their meaning is set there.
 */
package com.dorritro.diagnose.service.jni.diagnostic.so;

public class StdComm {
    public static native void Init();
    public static native String Version();
    public static native int RunMagic(String in, String out);
    public static native void SetVciUsbFd(int fd);
    public static native String VciCode();
    public static native String VciSn();
    public static native String VciMcuId();
    public static native int GetAirQuality();
    public static native int GetVciLock();
    public static native int SetUnLock();
    public static native int SetLock();
    public static native int ReadVBat();
    public static native int ReadPinVolt(int nChannel);
    public static native int GetAirUpTime();

    /**
     * 开始记录JNI日志
     * @param path  日志生成存储路径
     * @param name  日志文件的基本名称
     */
    public static native void StartLog(String path, String name);
    /**
     * Both return string arrays built by native code; nothing on the Java side rules out a null or
     * empty array.
     */
    public static native String[] StopLog();
    public static native String[] GetLogPath();

    /**
     * 开始监控动作
     * @param type  监控类型。值为VCI板表示监控电池和下车状态;值为MCU时表示在固件中监控某个端口的外部电压和电流
     * @param baudrate MCU固件监控时，MCU监控数据搜集的波特率
     * @param period     监控数据搜集的间隔时间，单位毫秒
     * @param nChannel   MCU固件的监控通道数
     * @param pins       固件的监控端口数列
     * @param cmd        比较指令字
     * @param ids        需要监控的主板端口数列。type=0时，表示主板端口；type=1时，无效
     */
    public static native int StartMonitor(int type, int baudrate, int period, int nChannel, int pins, int[] cmd, int[] ids);

    /*停止监控动作*/
    public static native void StopMonitor(int type);

    public static native boolean BtEnterUpdate();
    public static native boolean BtExitUpdate();
    public static native boolean BtReset();
    public static native int BtType();
    public static native String BtVersion();

    public static native boolean MT7628IsSupported();
    public static native int MT7628DeviceType();
    public static native boolean MT7628Reset();
    public static native int MT7628IsReady();
    public static native String MT7628OsVersion();
    public static native String MT7628AppVersion();
    public static native String MT7628ReadWiFiName();
    public static native String MT7628ReadWiFiMac();

    
    /**
     * sPackCount and sPackSize are Java shorts, so they cannot exceed 32767, while dwTotalLen is a
     * signed int.
     */
    public static native int TDartsUpdateInit(short sPackCount,  short sPackSize, int dwTotalLen);
    public static native int TDartsUpdateData(int dwFullPackLen, byte[] sFullPack);
    public static native int TDartsUpdateEnd();
    public static native int TDartsJumpBoot();
    public static native String TDartsSysInfo();

    public static native void FwEnterBoot();
    public static native int FwCheckSum(int size, int mode);
    public static native int FwIsBoot();
    /**
     * Address, size and data are passed separately, so size is not derived from data.length on the
     * Java side.
     */
    public static native int FwDownload(int nAddr, int size, byte[] data);
    public static native String FwVersion();
    public static native String FwHwVersion();
    public static native int FwDeviceType();

    /**
     * These take the same size, mode, address and data arguments as FwCheckSum and FwDownload,
     * plus an extra part argument.
     */
    public static native int MT7628CheckSum(int size, int part, int mode);
    public static native int MT7628Download(int nAddr, int size, int part, byte[] data);

    public static native void LogVeh(String info);
}
