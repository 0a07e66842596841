package com.dorritro.commons.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * 应用文件目录管理，所有路径都在应用 files 目录下的 {@link #fileName} 文件夹内，均以 "/" 结尾。
 * <p>
 * 诊断数据（车型、用户数据、诊断日志）放在 getDataBasePath()/序列号/ 下；
 * 下载、反馈日志等按序列号分文件夹。不带序列号的方法使用当前序列号：诊断进程内由 setSnStr 设置，
 * 未设置时取当前账号绑定的 VCI 序列号。
 */
public class FolderUtil {

    /**
     * 根目录文件夹名称
     */
    public static String fileName = "DorriTro";

    /**
     * 当前诊断使用的序列号
     */
    public static String snStr = "";

    public static String getFileName() {
        return fileName;
    }

    public static void setSnStr(String sn) {
        snStr = sn == null ? "" : sn;
    }

    private static String getSn() {
        if (!TextUtils.isEmpty(snStr)) {
            return snStr;
        }
        return DealSPUtils.getVciSn();
    }

    private static String withSn(String path, String sn) {
        return TextUtils.isEmpty(sn) ? path : path + sn + "/";
    }

    public static String getRootPath() {
        Context context = Dorritro.getApp();
        return context.getFilesDir().getAbsolutePath() + File.separator + fileName + "/";
    }

    /**
     * 诊断数据根目录（诊断库按 getDataBasePath() + 序列号 读取数据）
     */
    public static String getDataBasePath() {
        return getRootPath();
    }

    /*---------------- 按序列号区分的车型目录 ----------------*/

    public static String getVehiclesPath(String sn) {
        return getDataBasePath() + sn + "/Diagnosis/";
    }

    public static String getImmoPath(String sn) {
        return getDataBasePath() + sn + "/Immo/";
    }

    public static String getRfidPath(String sn) {
        return getDataBasePath() + sn + "/RFID/";
    }

    public static String getMotorPath(String sn) {
        return getDataBasePath() + sn + "/Motor/";
    }

    public static String getAdasPath(String sn) {
        return getDataBasePath() + sn + "/Adas/";
    }

    public static String getCustomizePath(String sn) {
        return getDataBasePath() + sn + "/Customize/";
    }

    public static String getCustomizePath() {
        return getCustomizePath(getSn());
    }

    /*---------------- 公共车型 ----------------*/

    public static String getAmericaPath() {
        return getDataBasePath() + "Diagnosis/America/";
    }

    public static String getEuropePath() {
        return getDataBasePath() + "Diagnosis/Europe/";
    }

    /*---------------- 诊断库写的日志 ----------------*/

    private static String getDataLogPath(String type) {
        return getDataBasePath() + getSn() + "/DataLog/" + type + "/";
    }

    public static String getDiagDataLogPath() {
        return getDataLogPath("DIAG");
    }

    public static String getImmoDataLogPath() {
        return getDataLogPath("IMMO");
    }

    public static String getMotoDataLogPath() {
        return getDataLogPath("MOTO");
    }

    public static String getAdasDataLogPath() {
        return getDataLogPath("ADAS");
    }

    public static String getCustomizeDataLogPath() {
        return getDataLogPath("CUSTOMIZE");
    }

    public static String getTDartsDiagDataLogPath(int type) {
        return getDataLogPath("RFID");
    }

    /*---------------- 用户数据 ----------------*/

    private static String getUserDataPath(String type) {
        return getDataBasePath() + getSn() + "/UserData/" + type + "/";
    }

    public static String getUserDataDiag() {
        return getUserDataPath("Diagnosis");
    }

    public static String getUserDataImmo() {
        return getUserDataPath("Immo");
    }

    public static String getUserDataRFID() {
        return getUserDataPath("RFID");
    }

    public static String getUserDataNewEnergy() {
        return getUserDataPath("NewEnergy");
    }

    public static String getUserDataMotor() {
        return getUserDataPath("Motor");
    }

    /*---------------- 下载 ----------------*/

    public static String getDownloadPath(String sn) {
        return withSn(getRootPath() + "Download/", sn);
    }

    public static String getDownloadPath() {
        return getDownloadPath(getSn());
    }

    public static String getSoftDownPath() {
        return getRootPath() + "SoftDown/";
    }

    public static String getPdfPath() {
        return getRootPath() + "Pdf/";
    }

    public static String getDataStreamPath() {
        return getRootPath() + "DataStream/";
    }

    /*---------------- 固件 ----------------*/

    public static String getFirmwarePath() {
        return getRootPath() + "Firmware/";
    }

    public static String getFirmwareBackPath() {
        return getRootPath() + "FirmwareBack/";
    }

    public static String getBlueFirmwarePath() {
        return getRootPath() + "BlueFirmware/";
    }

    public static String getBlueFirmwareBackPath() {
        return getRootPath() + "BlueFirmwareBack/";
    }

    public static String getTdartsUpgradePath() {
        return getRootPath() + "TdartsUpgrade/";
    }

    /*---------------- 日志 ----------------*/

    /**
     * 应用日志目录：logcat/app 为 LLog 写入的日志，logcat/diagnosis 为诊断进程的日志
     */
    public static String getLogPath() {
        return getRootPath() + "Log/";
    }

    public static String getSoLogPath() {
        return getLogPath() + "SoLog/";
    }

    /**
     * 反馈日志目录，不存在时创建（反馈时日志逐个复制到其下的 app/、diagnosis/ 再压缩上传）
     */
    public static String getFeedbackLogPath(String sn) {
        String path = withSn(getRootPath() + "FeedbackLog/", sn);
        new File(path).mkdirs();
        return path;
    }

    public static String getFeedbackLogPath() {
        return getFeedbackLogPath(getSn());
    }

    public static String getFeedbackTemp() {
        return getRootPath() + "FeedbackTemp/";
    }

    public static String getUserFeedbackLogTemp(String sn) {
        return withSn(getRootPath() + "UserFeedbackLogTemp/", sn);
    }

    public static String getUserFeedbackLogTemp() {
        return getUserFeedbackLogTemp(getSn());
    }

    public static String getUpdataLogs() {
        return getRootPath() + "UpdataLogs/";
    }

    public static String getUpdataLogsTemp() {
        return getRootPath() + "UpdataLogsTemp/";
    }

    public static String getUpdataSoLogs() {
        return getRootPath() + "UpdataSoLogs/";
    }
}
