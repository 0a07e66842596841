/*
 * Manages downloaded vehicle-software packages on local storage. It finds and measures the zip
 * parts in the per-sn download folder by parsing their names, reserves disk space with a
 * placeholder .tem file, and estimates how much space a download or update needs. It also checks
 * package and extracted files against MD5 values. Part names end in
 * version_packageType_language_currentIndex_mask after the soft code, and the listing, sizing and
 * percent methods all depend on that five-field suffix. MD5 checking has two stages: checkFileMd5
 * stores per-file MD5 rows from FileCheck/FileInfo.ini, and checkMergeFileMd5 later compares files
 * under the sn database path against those rows. Space reservation runs preallocateFileSize then
 * dealFileChannelTruncate, and setFileChannelTruncate later cuts a reserve channel down to the
 * bytes still missing.
 */
package com.dorritro.diag.topscan.tab.download;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.commons.listener.IFileCheckListener;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.IniUtil;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.SoftCodeUtils;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.bean.FirmwareDetailBean;
import com.dorritro.diag.topscan.tab.download.bean.NeedDownSoftSizeBean;
import com.dorritro.diag.topscan.tab.download.bean.SQLDownLoadInfo;
import com.dorritro.diag.topscan.tab.download.bean.SoftFileMD5Bean;
import com.dorritro.diag.topscan.tab.download.bean.VehicleDownSizeBean;
import com.dorritro.diag.topscan.tab.download.db.SoftFileMD5Utils;
import com.dorritro.diag.topscan.utils.FileUtils;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;
import com.dorritro.diag.topscan.utils.SoftDownUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.MD5Utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 文件下载工具类
 */
public class DownUtils {
    private static final String TAG = "DownUtils";
    public static final String TEM = "Tem";
    /**
     * 1个G
     */
    public static final long SIZE_1GB = (1024 * 1024 * 1024);
    /**
     * 预分配时每次写入的大小，4M
     */
    public static final long BUFFER_SIZE = 1024 * 1024 * 4;

    /**
     * 获取指定sn、软件号下载好的文件包（版本不作为参数）
     *
     * @param softCode 软件号
     * @param sn       车型所属的sn
     * @return 下载的文件包列表绝对路径
     */
    public static List<String> getDownFilePaths(String softCode, String sn) {
        // Matches by name only: any entry whose name contains ".zip" and the soft code. The
        // five-field suffix is not checked, so zips of any version, language or part are returned.
        // A missing folder makes listFiles return null, and the result is then an empty list.
        List<String> files = new ArrayList<>();
        String folderPath = FolderUtil.getDownloadPath(sn) + softCode + "/";
        File folder = new File(folderPath);
        File[] tmpFiles = folder.listFiles();
        if (tmpFiles != null) {
            for (File file : tmpFiles) {
                if (file.getName().contains(".zip") && file.getName().contains(softCode)) {
                    files.add(file.getPath());
                }
            }
        }
        return files;
    }

    /**
     * 获取指定sn、软件号、版本、语言下载好的文件包
     *
     * @param softCode 软件号
     * @param version  版本号
     * @param language 语言
     * @param sn       车型所属的sn
     * @return 下载的文件包列表绝对路径
     */
    public static List<String> getDownFileAllPaths(String sn, String softCode, String version, String language) {
        // Unlike getDownFilePaths, this skips .tem placeholders. It also requires the parsed
        // suffix to have exactly five fields, with field 0 (version) and field 2 (language)
        // matching case-insensitively. packageType, index and mask are ignored, so every part of
        // that version and language is returned.
        List<String> files = new ArrayList<>();
        String folderPath = FolderUtil.getDownloadPath(sn) + softCode + "/";
        File folder = new File(folderPath);
        File[] tmpFiles = folder.listFiles();
        if (tmpFiles != null) {
            for (File file : tmpFiles) {
                LLog.w("bcf", "DownUtils--getDownFileAllPaths--tmpFile=" + file.getName());
                // Placeholders such as softCode.tem and softCode_version.tem share this folder and
                // are skipped before any parsing.
                if (file.getName().contains(".tem")) {
                    continue;
                }
                String[] filePathArray = getFilePathArray(softCode, file.getPath());
                if (filePathArray.length == 5 && file.getName().contains(softCode)
                        && filePathArray[0].equalsIgnoreCase(version)
                        && filePathArray[2].equalsIgnoreCase(language)) {
                    files.add(file.getPath());
                }
            }
        }
        return files;
    }

    /**
     * 获取指定sn、软件号、版本、升级类型、语言、序号、功能掩码下载好的文件包，排除下载占用的临时文件
     *
     * @param info 下载实体
     * @return 下载的文件包列表绝对路径
     */
    public static List<String> getSpecifyDownFilePaths(SQLDownLoadInfo info) {
        // Rebuilds all five name fields from the download record so that exactly one sub-package
        // can be matched. The record's file name is used as the soft code.
        String sn = info.getSn();
        String softCode = info.getFileName();
        String version = info.getVersion();
        int packageType = info.getPackageType();
        String language = info.getLanguage();
        int currentIndex = info.getCurrentIndex();
        String currentFunctionMask = info.getCurrentFunctionMask();
        LLogNoWrite.w("bcf", "DownUtils--getSpecifyDownFilePaths--sn=" + sn + "--softCode=" + softCode + "--version=" + version + "--packageType=" + packageType + "--language=" + language + "--currentIndex=" + currentIndex + "--currentFunctionMask=" + currentFunctionMask);
        List<String> files = new ArrayList<>();
        String folderPath = FolderUtil.getDownloadPath(sn) + softCode + "/";
        File folder = new File(folderPath);
        File[] tmpFiles = folder.listFiles();
        if (tmpFiles != null) {
            for (File file : tmpFiles) {
                LLogNoWrite.w("bcf", "DownUtils--getSpecifyDownFilePaths--tmpFile=" + file.getName());
                if (file.getName().contains(".tem")) {
                    //  下载占用的临时文件
                    continue;
                }
                String[] filePathArray = getFilePathArray(softCode, file.getPath());
                // All five fields must match, ignoring case. The numbers are compared as their
                // decimal strings, so packageType 2 matches a field of "2" but not "02".
                if (filePathArray.length == 5 && file.getName().contains(softCode)
                        && filePathArray[0].equalsIgnoreCase(version)
                        && filePathArray[1].equalsIgnoreCase(String.valueOf(packageType))
                        && filePathArray[2].equalsIgnoreCase(language)
                        && filePathArray[3].equalsIgnoreCase(String.valueOf(currentIndex))
                        && filePathArray[4].equalsIgnoreCase(currentFunctionMask)) {
                    files.add(file.getPath());
                }
            }
        }
        return files;
    }

    /**
     * 获取指定sn、软件号、版本、子包序列、功能掩码下载好的文件包总长度，文件下载过程中实时长度，排除下载占用临时文件
     *
     * @param info 下载实体
     */
    public static long getDownFileLength(SQLDownLoadInfo info) {
        // Returns 0 when nothing matches. Lengths are read at call time, so a part that is still
        // growing counts with its current size.
        List<String> fileList = getSpecifyDownFilePaths(info);
        LLogNoWrite.w("bcf", "DownUtils--getDownFileLength--fileList=" + fileList.size() + "--fileName=" + info.getFileName());
        long fileLength = 0L;
        if (fileList.size() > 0) {
            for (String filePath : fileList) {
                LLogNoWrite.w("bcf", "DownUtils--getDownFileLength--下载文件路径=" + filePath);
                fileLength += new File(filePath).length();
            }
            LLogNoWrite.w("bcf", "DownUtils--getDownFileLength--fileLength=" + fileLength + "--fileName=" + info.getFileName());
        }
        return fileLength;
    }

    /**
     * 根据软件号获取下载好的文件包完成度集合
     *
     * @param softCode 软件号
     * @param sn       车型所属的sn
     * @return key：packageType_currentIndex_currentFunctionMask，value：100
     */
    public static HashMap<String, Integer> getPercentBySoftCode(String softCode, String sn) {
        LLog.w("bcf", "DownUtils--getPercentBySoftCode--softCode=" + softCode + "--sn=" + sn);
        // Only zip names contribute, each with the fixed value 100. The map uses the same key
        // format that getPercent(HashMap, ...) looks up.
        HashMap<String, Integer> hashMap = new HashMap<>();
        String folderPath = FolderUtil.getDownloadPath(sn) + softCode + "/";
        File folder = new File(folderPath);
        File[] tmpFiles = folder.listFiles();
        if (tmpFiles != null) {
            for (File file : tmpFiles) {
                if (file.getName().contains(".zip") && file.getName().contains(softCode)) {
                    String zipName = file.getName();
                    // The prefix length is the soft code plus one underscore. The guard below
                    // skips names too short to hold anything before ".zip", which would otherwise
                    // make substring throw.
                    int startIndex = (softCode + "_").length();
                    int lastIndex = zipName.lastIndexOf(".zip");
                    if (startIndex < lastIndex && lastIndex > 0) {
                        String vp = zipName.substring(startIndex, lastIndex);
                        LLog.w("bcf", "DownUtils--getPercentBySoftCode--vp=" + vp + "--softCode=" + softCode);
                        String[] array = vp.split("_");
                        LLog.w("bcf", "DownUtils--getPercentBySoftCode--array=" + GsonUtils.toJson(array) + "--softCode=" + softCode);
                        if (array.length == 5) {
                            hashMap.put(getPercentKey(Integer.parseInt(array[1]), Integer.parseInt(array[3]), array[4]), 100);
                        }
                    }
                }
            }
        }
        LLog.w("bcf", "DownUtils--getPercentBySoftCode--hashMap=" + GsonUtils.toJson(hashMap));
        return hashMap;
    }

    /**
     * 获取指定sn、软件号下载的文件包总长度
     *
     * @param softCode 软件号
     * @param sn       车型所属的sn
     * @return 下载的文件包总长度
     */
    public static long getDownFileSize(String softCode, String sn) {
        LLog.w("bcf", "DownUtils--getDownFileSize--softCode=" + softCode + "--sn=" + sn);
        // Uses the same name filter and five-field check as getPercentBySoftCode, but sums the
        // matching zip lengths across all versions and languages. Returns 0 when the folder is
        // missing.
        long totalSize = 0L;
        String folderPath = FolderUtil.getDownloadPath(sn) + softCode + "/";
        File folder = new File(folderPath);
        File[] tmpFiles = folder.listFiles();
        if (tmpFiles != null) {
            for (File file : tmpFiles) {
                if (file.getName().contains(".zip") && file.getName().contains(softCode)) {
                    String zipName = file.getName();
                    int startIndex = (softCode + "_").length();
                    int lastIndex = zipName.lastIndexOf(".zip");
                    if (startIndex < lastIndex && lastIndex > 0) {
                        String vp = zipName.substring(startIndex, lastIndex);
                        LLog.w("bcf", "DownUtils--getDownFileSize--vp=" + vp + "--softCode=" + softCode);
                        String[] array = vp.split("_");
                        LLog.w("bcf", "DownUtils--getDownFileSize--array=" + GsonUtils.toJson(array) + "--softCode=" + softCode);
                        if (array.length == 5) {
                            totalSize += file.length();
                        }
                    }
                }
            }
        }
        LLog.w("bcf", "DownUtils--getDownFileSize--totalSize=" + totalSize);
        return totalSize;
    }


    /**
     * 校验下载的文件包的MD5，校验失败时删除文件
     *
     * @param zipPath 指定的文件包完整路径，/zip文件/******.zip
     */
    public static boolean checkDownFileMD5(String zipPath) {
        // The expected MD5 is the last 32 characters of the file's last line, and the actual one
        // comes from MD5Utils.getZipFileMD5. Both must be non-empty and equal to pass.
        String filemd5 = "";
        LLog.w("bcf", "DownUtils--checkDownFileMD5--zip地址=" + zipPath);
        File file = new File(zipPath);
        String lastLine = MD5Utils.readLastLineV1(file);
        if (!TextUtils.isEmpty(lastLine)) {
            String readmd5 = "";
            try {
                // A last line shorter than 32 characters makes substring throw. readmd5 then stays
                // empty and the check fails further down.
                readmd5 = lastLine.substring(lastLine.length() - 32);
                filemd5 = MD5Utils.getZipFileMD5(file);
            } catch (Exception e) {
                e.printStackTrace();
                LLog.w("bcf", "DownUtils--checkDownFileMD5--文件md5读取失败--error=" + e.getMessage());
            }
            LLog.w("bcf", "DownUtils--checkDownFileMD5--readmd5=" + readmd5 + "--filemd5=" + filemd5);
            if (!TextUtils.isEmpty(readmd5) && readmd5.equals(filemd5)) {
                return true;
            }
        } else {
            LLog.w("bcf", "DownUtils--checkDownFileMD5--读取车型文件最后一行为空--");
        }
        // Every failure path ends here and deletes the zip: an empty last line, an exception while
        // reading, or a mismatch. Only an exact match returns true and keeps the file.
        file.delete();
        return false;
    }

    /**
     * 车型升级先删除旧数据库车型信息和下载好的文件包
     *
     * @param vehicleSoftBean 车型实体
     */
    public static void delOldVehicle(VehicleSoftBean.Records vehicleSoftBean) {
        // Acts only for isUpdate 2 and 0; any other value leaves the database and files untouched.
        String area = getArea(vehicleSoftBean);
        LLog.w("bcf", "DownUtils--delOldVehicle--isUpdate=" + vehicleSoftBean.getIsUpdate());
        if (vehicleSoftBean.getIsUpdate() == 2) {
            // Stored per-file MD5 rows for this vehicle are removed before the local entry is
            // looked up, so they are gone even when no local entry exists.
            SoftFileMD5Utils.deleteSoftFileMD5Bean(vehicleSoftBean);
            LLog.w("bcf", "DownUtils--delOldVehicle--车型升级--sn=" + vehicleSoftBean.getSn() + "--area=" + area);
            //  如果是升级
            HashMap<String, VehicleInfoBean> vehicleInfoBeanHashMap = LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(vehicleSoftBean.getSn(), vehicleSoftBean.getDownType(), area);
            // Local vehicles are keyed by the vehicle name derived from the soft code, inside the
            // map for this sn, download type and area folder.
            String vehicleName = SoftCodeUtils.getVehicleName(vehicleSoftBean.getSoftCode());
            if (vehicleInfoBeanHashMap.containsKey(vehicleName)) {
                VehicleInfoBean vehicleInfoBean = vehicleInfoBeanHashMap.get(vehicleName);
                if (vehicleInfoBean != null) {
                    LLog.d("bcf", "DownUtils--delOldVehicle--删除相关数据库数据");
                    List<VehicleInfoBean> list = new ArrayList<>();
                    list.add(vehicleInfoBean);
                    VehicleUtils.deleteVehicleInfoBeanList(vehicleSoftBean.getSn(), list);
                    try {
                        // Feedback with code 12 is sent inside the try before the folder delete,
                        // so an exception there skips the folder removal. The database row is
                        // already deleted at that point.
                        Utils.delVehicleFeedback(ArtiApp.getContext(), "del_vehicle_feedback", 12, vehicleSoftBean.getSoftCode());
                        // Deletes the folder holding the original file, taken up to the last slash
                        // of originalPath: /a/b/c/file becomes /a/b/c. An originalPath without a
                        // slash makes substring throw, and the catch only prints it.
                        String filePath = vehicleInfoBean.getOriginalPath().substring(0, vehicleInfoBean.getOriginalPath().lastIndexOf("/"));
                        LLog.w("bcf", "DownUtils--delOldVehicle--删除文件--路径=" + filePath);
                        FileUtils.deleteDirWihtFile(new File(filePath));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (vehicleSoftBean.getIsUpdate() == 0) {
            // isUpdate 0 only clears the stored MD5 rows; no local folder or database entry is
            // touched.
            LLog.w("bcf", "DownUtils--delOldVehicle--softCode=" + vehicleSoftBean.getSoftCode());
            SoftFileMD5Utils.deleteSoftFileMD5Bean(vehicleSoftBean);
        }
    }

    /**
     * 获取本地车型大小
     *
     * @param vehicleSoftBean 车型实体类
     * @return 本地车型大小
     */
    public static long getLocalFileSize(VehicleSoftBean.Records vehicleSoftBean) {
        // Non-zero only when updating (isUpdate 2) a vehicle with no linked software code whose
        // local entry exists. The result is the length of the whole folder containing the original
        // file. Any exception is printed and 0 is returned.
        try {
            String area = getArea(vehicleSoftBean);
            if (vehicleSoftBean.getIsUpdate() == 2 && TextUtils.isEmpty(vehicleSoftBean.getLinkSoftwareCode())) {
                LLog.w("bcf", "DownUtils--getLocalFileSize--车型升级--sn=" + vehicleSoftBean.getSn() + "--area=" + area);
                //  如果是升级
                HashMap<String, VehicleInfoBean> vehicleInfoBeanHashMap = LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(vehicleSoftBean.getSn(), vehicleSoftBean.getDownType(), area);
                String vehicleName = SoftCodeUtils.getVehicleName(vehicleSoftBean.getSoftCode());
                if (vehicleInfoBeanHashMap.containsKey(vehicleName)) {
                    VehicleInfoBean vehicleInfoBean = vehicleInfoBeanHashMap.get(vehicleName);
                    if (vehicleInfoBean != null) {
                        //  计算之前原车型的大小--原路径
                        String filePath = vehicleInfoBean.getOriginalPath().substring(0, vehicleInfoBean.getOriginalPath().lastIndexOf("/"));
                        LLog.w("bcf", "DownUtils--getLocalFileSize--path=" + filePath);
                        return com.blankj.utilcode.util.FileUtils.getLength(filePath);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * 根据下载的车型软件号获取本地存储的车型
     *
     * @param info 车型实体类
     * @return 本地车型实体类
     */
    public static VehicleInfoBean getVehicleInfoBean(SQLDownLoadInfo info) {
        // The area comes from the record's sort value, using the same mapping as getArea(Records).
        String area = getArea(info.getAreaSortValue());
        LLog.w("bcf", "DownUtils--getVehicleInfoBean--area=" + area);
        List<VehicleInfoBean> list = LocalVehicleInfoUtils.getVehicleInfoBeanList(info.getSn(), info.getDownType(), area, SoftCodeUtils.getVehicleName(info.getFileName()));
        LLog.w("bcf", "DownUtils--getVehicleInfoBean--list=" + list.size());
        for (VehicleInfoBean vehicleInfoBean : list) {
            LLog.w("bcf", "DownUtils--getVehicleInfoBean--多个车--本地名称name=" + vehicleInfoBean.getName() + "--下载名称fileName=" + info.getFileName() + "--本地版本version=" + vehicleInfoBean.getVersion() + "--下载版本version=" + info.getVersion() + "--本地类型downType=" + vehicleInfoBean.getDownType() + "--下载类型downType=" + info.getDownType());
            // A match needs three things: a non-empty local version equal to the download version,
            // the same vehicle name, and the same download type. The first match in list order is
            // returned; if there is none, the result is null.
            if (!TextUtils.isEmpty(vehicleInfoBean.getVersion()) && vehicleInfoBean.getVersion().equalsIgnoreCase(info.getVersion())
                    && vehicleInfoBean.getName().equalsIgnoreCase(SoftCodeUtils.getVehicleName(info.getFileName()))
                    && vehicleInfoBean.getDownType() == info.getDownType()) {
                return vehicleInfoBean;
            }
        }
        return null;
    }

    /**
     * 根据车型实体获取地区
     *
     * @param vehicleSoftBean 车型实体类
     * @return 地区
     */
    public static String getArea(VehicleSoftBean.Records vehicleSoftBean) {
        LLog.w("bcf", "DownUtils--getArea--areaSortValue=" + vehicleSoftBean.getAreaSortValue());
        return getArea(vehicleSoftBean.getAreaSortValue());
    }

    /**
     * 根据车型实体获取地区文件夹
     *
     * @param areaSortValue 地区排序数字
     * @return 地区
     */
    private static String getArea(int areaSortValue) {
        // Sort values 0 to 4 map to these names in this order; anything else, such as -1 or 5,
        // falls back to All. This order differs from the probe order used in getFileInfoIni.
        String[] areaArray = new String[]{"All", "America", "Europe", "Asia", "China"};
        return areaSortValue < 5 && areaSortValue >= 0 ? areaArray[areaSortValue] : "All";
    }

    /**
     * 根据车型实体获取车型文件的根目录
     *
     * @param vehicleSoftBean 车型实体类
     * @return 车型文件的根目录，/Diagnosis/
     */
    public static String getSoftPath(VehicleSoftBean.Records vehicleSoftBean) {
        // Selects the per-sn root folder by download type. Types not listed here, such as 3,
        // return an empty string, so callers that append an area and a name then get a relative
        // path.
        switch (vehicleSoftBean.getDownType()) {
            case 0:
                //  全系
                return FolderUtil.getVehiclesPath(vehicleSoftBean.getSn());
            case 1:
                //  免匹配
                return FolderUtil.getImmoPath(vehicleSoftBean.getSn());
            case 2:
                //  rfid
                return FolderUtil.getRfidPath(vehicleSoftBean.getSn());
            case 4:
                //  电机
                return FolderUtil.getMotorPath(vehicleSoftBean.getSn());
            case 5:
                //  ADAS
                return FolderUtil.getAdasPath(vehicleSoftBean.getSn());
            case 16:
                //  定制化软件
                return FolderUtil.getCustomizePath(vehicleSoftBean.getSn());
            default:
                break;
        }
        return "";
    }

    /**
     * 从车型FileCheck文件夹获取车型md5，兼容以前没地区
     *
     * @param vehicleSoftBean 车型实体类
     */
    public static void getFileInfoIni(VehicleSoftBean.Records vehicleSoftBean, IFileCheckListener listener) {
        // Resolves the vehicle folder and hands it to getFileInfoIniByPath, which reports through
        // the listener. The listener may be null.
        String vehicleName = SoftCodeUtils.getVehicleName(vehicleSoftBean.getSoftCode());
        String area = getArea(vehicleSoftBean);
        String path;
        // Area All covers sort value 0 and any out-of-range value. For types other than 2, five
        // area folders are probed in a fixed order, and the first one containing Diag.ini is used.
        if (area.equalsIgnoreCase("All") && vehicleSoftBean.getDownType() != 2) {
            String[] areaArray = new String[]{"Asia", "Europe", "America", "China", "Australia"};
            boolean isExists = false;
            path = "";
            for (String item : areaArray) {
                path = getSoftPath(vehicleSoftBean) + item + "/" + vehicleName + "/";
                LLog.w("bcf", "DownUtils--getFileInfoIni--path=" + path);
                if (new File(path + "Diag.ini").exists()) {
                    isExists = true;
                    break;
                }
            }
            LLog.w("bcf", "DownUtils--getFileInfoIni--isExists=" + isExists);
            // If no probed folder has Diag.ini, the listener gets code 4 and an empty map;
            // getFeedBackReason describes code 4 as vehicle not found.
            if (isExists) {
                getFileInfoIniByPath(path, vehicleName, listener);
            } else {
                if (listener != null) {
                    listener.callBack(4, new HashMap<>());
                }
            }
        } else {
            // Otherwise the path is built directly from the record's type, area and vehicle name.
            path = getSoftPathByRecords(vehicleSoftBean, vehicleName);
            getFileInfoIniByPath(path, vehicleName, listener);
        }
    }

    private static String getSoftPathByRecords(VehicleSoftBean.Records vehicleSoftBean, String vehicleName) {
        // Type 2 has no area level: root + name + "/". Every other type inserts the area name,
        // e.g. root + "Europe/" + name + "/".
        if (vehicleSoftBean.getDownType() == 2) {
            return getSoftPath(vehicleSoftBean) + vehicleName + "/";
        } else {
            return getSoftPath(vehicleSoftBean) + getArea(vehicleSoftBean) + "/" + vehicleName + "/";
        }
    }

    /**
     * 读取车型文件夹中的/FileCheck/FileInfo.ini，需要先验证Diag.ini是否存在
     *
     * @param path        文件列表路径，/软件号/
     * @param vehicleName 车型名称
     * @param listener    回调接口
     */
    public static void getFileInfoIniByPath(String path, String vehicleName, IFileCheckListener listener) {
        LLog.w("bcf", "DownUtils--getFileInfoIni--path=" + path + "--vehicleName=" + vehicleName);
        // Diag.ini must exist before FileInfo.ini is read. Without it the listener gets code 3 and
        // an empty map, and IniUtil is never called.
        if (new File(path + "Diag.ini").exists()) {
            //  读取FileCheck中的FileInfo.ini文件
            IniUtil.getFileCheckIni(path + "FileCheck/FileInfo.ini", vehicleName, listener);
        } else {
            if (listener != null) {
                listener.callBack(3, new HashMap<>());
            }
        }
    }

    /**
     * 读取车型的FileInfo.ini并把md5保存到数据库
     *
     * @param packageType         子包顺序
     * @param currentIndex        下载的文件包索引，多个时从0开始
     * @param currentFunctionMask 下载序号，本地版本信息
     * @param vehicleSoftBean     车型实体类
     */
    public static void checkFileMd5(int splitType, int packageType, int currentIndex, String currentFunctionMask, VehicleSoftBean.Records vehicleSoftBean, CheckTemFileMd5Listener listener) {
        // Saves each file's MD5 from FileInfo.ini as a database row tagged with sn, soft code,
        // download type, packageType, currentIndex, mask and the max update version.
        // checkFileMd5ByTemMergeByDB later compares files against these rows. The listener
        // receives isCheck, a null map and the result code.
        LLog.w("bcf", "DownUtils--checkFileMd5--softCode=" + vehicleSoftBean.getSoftCode() + "--packageType=" + packageType + "--currentIndex=" + currentIndex + "--currentFunctionMask=" + currentFunctionMask + "--splitType=" + splitType + "--softCode=" + vehicleSoftBean.getSoftCode());
        getFileInfoIni(vehicleSoftBean, (code, fileInfoIniHashMap) -> {
            LLog.w("bcf", "DownUtils--checkFileMd5--softCode=" + vehicleSoftBean.getSoftCode() + "--code=" + code + "--fileInfoIniHashMap=" + fileInfoIniHashMap.size());
            // splitType 1 with code 1 (FileCheck missing, per getFeedBackReason) counts as passed.
            // Nothing is stored, an analytics event is recorded, and the listener gets true.
            if (splitType == 1 && code == 1) {
                //  整包且没有FileCheck文件时跳过校验
                //  跳过MD5校验时打点
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("SoftwareCoding", vehicleSoftBean.getSoftCode());
                hashMap.put("SoftwareVersion", vehicleSoftBean.getMaxUpdateVersion());
                DCApp.collectMapEvent(ArtiApp.getContext(), "Event_Cus_MD5None", hashMap);
                if (listener != null) {
                    listener.callBack(true, null, code);
                }
            } else {
                boolean isCheck;
                // IniUtil.getFileInfo turns the ini sections into a map from relative path to MD5.
                HashMap<String, String> fileMd5HashMap = IniUtil.getFileInfo(fileInfoIniHashMap);
                //  开始校验之前先把原本的删除
                if (fileMd5HashMap != null && !fileMd5HashMap.isEmpty()) {
                    //  删除原数据
                    SoftFileMD5Utils.deleteSoftFileMD5BeanByPackageTypeCurrentIndex(vehicleSoftBean, packageType, currentIndex, currentFunctionMask);
                    long mills = System.currentTimeMillis();
                    // One bean is built per ini entry. Paths keep the ini's own separators; the
                    // comparing methods convert backslashes to slashes when they build file paths.
                    ArrayList<SoftFileMD5Bean> beans = new ArrayList<>();
                    for (Map.Entry<String, String> entry : fileMd5HashMap.entrySet()) {
                        SoftFileMD5Bean softFileMD5Bean = new SoftFileMD5Bean();
                        softFileMD5Bean.setPackageType(packageType);
                        softFileMD5Bean.setCurrentIndex(currentIndex);
                        softFileMD5Bean.setCurrentFunctionMask(currentFunctionMask);
                        softFileMD5Bean.setSn(vehicleSoftBean.getSn());
                        softFileMD5Bean.setSoftCode(vehicleSoftBean.getSoftCode());
                        softFileMD5Bean.setDownType(vehicleSoftBean.getDownType());
                        softFileMD5Bean.setPath(entry.getKey());
                        softFileMD5Bean.setMd5(entry.getValue());
                        softFileMD5Bean.setVersion(vehicleSoftBean.getMaxUpdateVersion());
                        beans.add(softFileMD5Bean);
                    }
                    // The whole list is saved after the old rows for the same packageType,
                    // currentIndex and mask were deleted. Rerunning the check for one part
                    // therefore replaces its rows instead of adding duplicates.
                    SoftFileMD5Utils.saveSoftFileMD5BeanList(beans);
                    // Elapsed time is logged in whole seconds, by integer division.
                    LLog.d("bcf", "DownUtils--checkFileMd5--softCode=" + vehicleSoftBean.getSoftCode() + "--packageType=" + packageType + "--currentIndex=" + currentIndex + "--数量fileMd5HashMap=" + fileMd5HashMap.size() + "--耗时=" + (System.currentTimeMillis() - mills) / 1000);
                    isCheck = true;
                } else {
                    // A null or empty map fails with isCheck false. No rows are deleted or saved
                    // in that case.
                    isCheck = false;
                    LLog.w("bcf", "DownUtils--checkFileMd5--softCode=" + vehicleSoftBean.getSoftCode() + "--fileMd5HashMap为空或者数量为0");
                }
                LLog.w("bcf", "DownUtils--checkFileMd5--softCode=" + vehicleSoftBean.getSoftCode() + "--isCheck=" + isCheck);
                if (listener != null) {
                    listener.callBack(isCheck, null, code);
                }
            }
        });
    }

    /**
     * 校验合并的文件md5
     *
     * @param code            返回码
     * @param vehicleSoftBean 车型实体
     */
    public static void checkMergeFileMd5(int code, VehicleSoftBean.Records vehicleSoftBean) {
        LLog.w("bcf", "DownUtils--checkMergeFileMd5--softCode=" + vehicleSoftBean.getSoftCode() + "--code=" + code);
        // Only logs and delegates; the comparison runs on the calling thread.
        checkFileMd5ByTemMergeByDB(code, vehicleSoftBean);
    }

    /**
     * 校验自动下载完成的公共软件
     *
     * @param rootPath        公共软件根路径
     * @param vehicleSoftBean 车型实体
     */
    public static void checkAutoFileMd5(int splitType, String rootPath, VehicleSoftBean.Records vehicleSoftBean, CheckPublicCompleteListener listener) {
        // One specific soft code uses rootPath as is; any other goes under
        // rootPath/Diagnosis/<area from VehicleUtils.getNoSnArea>/<name>/. Unlike checkFileMd5,
        // nothing is written to the database. The path-to-MD5 map is handed to the listener
        // together with rootPath, which are the inputs checkSum takes.
        String vehicleName = SoftCodeUtils.getVehicleName(vehicleSoftBean.getSoftCode());
        String softPath;
        if ("AD900_PublicSW_Std_Adr".equalsIgnoreCase(vehicleSoftBean.getSoftCode())) {
            softPath = rootPath;
        } else {
            softPath = rootPath + "Diagnosis/" + VehicleUtils.getNoSnArea(vehicleName) + "/" + vehicleName + "/";
        }
        getFileInfoIniByPath(softPath, vehicleName, (code, fileInfoIniHashMap) -> {
            LLog.w("bcf", "DownUtils--checkAutoFileMd5--code=" + code + "--splitType=" + splitType + "--softCode=" + vehicleSoftBean.getSoftCode() + "--allsections=" + fileInfoIniHashMap.size());
            // Same skip rule as checkFileMd5: a whole package with code 1 passes, with a null map.
            if (splitType == 1 && code == 1) {
                //  整包且没有FileCheck文件时跳过校验
                //  跳过MD5校验时打点
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("SoftwareCoding", vehicleSoftBean.getSoftCode());
                hashMap.put("SoftwareVersion", vehicleSoftBean.getMaxUpdateVersion());
                DCApp.collectMapEvent(ArtiApp.getContext(), "Event_Cus_MD5None", hashMap);
                LLog.w("bcf", "DownUtils--checkAutoFileMd5--1--isCheck=true");
                if (listener != null) {
                    listener.callBack(true, null, code, rootPath);
                }
            } else {
                // isCheck starts true and only a null or empty map turns it false. The map itself,
                // possibly null, is still passed on.
                boolean isCheck = true;
                HashMap<String, String> fileMd5HashMap = IniUtil.getFileInfo(fileInfoIniHashMap);
                if (fileMd5HashMap == null || fileMd5HashMap.isEmpty()) {
                    isCheck = false;
                    LLog.w("bcf", "DownUtils--checkAutoFileMd5--2--fileMd5HashMap为空或者数量为0");
                }
                LLog.w("bcf", "DownUtils--checkAutoFileMd5--2--isCheck=true");
                if (listener != null) {
                    listener.callBack(isCheck, fileMd5HashMap, code, rootPath);
                }
            }
        });
    }

    /**
     * 项目根路径的文件校验
     *
     * @param path          /Android/Data/包名/files/VW_Std_Adr/
     * @param hashMap       fileinfo.ini集合
     */
    public static void checkSum(String path, String softCode, HashMap<String, String> hashMap) {
        // Compares each listed file under path with its MD5. The first missing file (empty MD5) or
        // mismatch reports feedback 10 for the soft code and stops. Nothing is deleted and nothing
        // is returned, so a failure shows only through that report and the log. An empty map only
        // logs.
        try {
            if (hashMap == null || hashMap.isEmpty()) {
                LLog.w("bcf", "DownUtils--checkSum--fileMd5HashMap为空或者数量为0--rootPath=" + path);
            } else {
                LLog.w("bcf", "DownUtils--checkSum--fileMd5HashMap=" + hashMap.size() + "--rootPath=" + path);
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    // Ini keys use backslashes, which are switched to slashes and appended to
                    // path: path /x/ with key Data\a.bin gives /x/Data/a.bin.
                    String filePath = path + entry.getKey().replace("\\", "/");
                    String fileMd5 = com.blankj.utilcode.util.FileUtils.getFileMD5ToString(filePath);
                    if (TextUtils.isEmpty(fileMd5) || !fileMd5.equals(entry.getValue())) {
                        LLog.d("bcf", "DownUtils--checkSum--MD5校验失败--本地md5=" + fileMd5 + "--key=" + entry.getKey() + "--filePath=" + filePath);
                        Utils.delVehicleFeedback(ArtiApp.getContext(), "del_vehicle_feedback", 10, softCode + "(公共软件)");
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LLog.w("bcf", "DownUtils--checkSum--错误信息=" + e.getMessage() + "--rootPath=" + path);
        }
    }

    /**
     * 根据fileinfo.ini集合从data数据库查找车型逐一对比md5
     *
     * @param code        返回码
     * @param vehicleSoftBean 车型实体类
     */
    private static void checkFileMd5ByTemMergeByDB(int code, VehicleSoftBean.Records vehicleSoftBean) {
        // Files are checked under the sn database path, the same folder mergeSoftFolder moves
        // into.
        String rootPath = getSnPath(vehicleSoftBean.getSn());
        LLog.w("bcf", "DownUtils--checkFileMd5ByTemMergeByDB--softCode=" + vehicleSoftBean.getSoftCode() + "--code=" + code + "--rootPath=" + rootPath);
        //  根据fileinfo.ini集合从data数据库查找车型逐一对比md5
        try {
            List<SoftFileMD5Bean> softFileMD5Beans = SoftFileMD5Utils.getSoftFileMD5BeanList(vehicleSoftBean);
            // Having no stored rows is a failure unless code is 1. With code 1 and no rows, the
            // else branch runs an empty loop and nothing is reported.
            if (softFileMD5Beans.isEmpty() && code != 1) {
                LLog.w("bcf", "DownUtils--checkFileMd5ByTemMergeByDB--code=" + code + "--softFileMD5Beans数量为0");
                Utils.delVehicleFeedback(ArtiApp.getContext(), "del_vehicle_feedback", 9, vehicleSoftBean.getSoftCode() + "(合并)");
            } else {
                LLog.d("bcf", "DownUtils--checkFileMd5ByTemMergeByDB--softCode=" + vehicleSoftBean.getSoftCode() + "--数量softFileMD5Beans=" + softFileMD5Beans.size() + "--code=" + code + "--rootPath=" + rootPath);
                long mills = System.currentTimeMillis();
                int index = 0;
                // Rows are checked in the order SoftFileMD5Utils returns them. The first missing
                // or mismatching file reports feedback 9 and returns, skipping the timing log.
                for (SoftFileMD5Bean softFileMD5Bean : softFileMD5Beans) {
                    String filePath = rootPath + softFileMD5Bean.getPath().replace("\\", "/");
                    String fileMd5 = com.blankj.utilcode.util.FileUtils.getFileMD5ToString(filePath);
                    if (TextUtils.isEmpty(fileMd5) || !fileMd5.equals(softFileMD5Bean.getMd5())) {
                        LLog.d("bcf", "DownUtils--checkFileMd5ByTemMergeByDB--index=" + index + "--softCode=" + softFileMD5Bean.getSoftCode() + "--packageType=" + softFileMD5Bean.getPackageType() + "--currentIndex=" + softFileMD5Bean.getCurrentIndex() + "--currentFunctionMask=" + softFileMD5Bean.getCurrentFunctionMask() + "--filePath=" + filePath + "--本地文件md5=" + fileMd5 + "--数据库中md5=" + softFileMD5Bean.getMd5() + "--MD5校验失败--rootPath=" + rootPath);
                        Utils.delVehicleFeedback(ArtiApp.getContext(), "del_vehicle_feedback", 9, vehicleSoftBean.getSoftCode() + "(合并)");
                        return;
                    }
                    index++;
                }
                LLog.d("bcf", "DownUtils--checkFileMd5ByTemMergeByDB--softCode=" + vehicleSoftBean.getSoftCode() + "--耗时=" + (System.currentTimeMillis() - mills) / 1000);
            }
        } catch (Exception e) {
            // Any exception, such as a read failure, is reported with the same feedback 9 as a
            // mismatch.
            LLog.w("bcf", "DownUtils--checkFileMd5ByTemMergeByDB--错误信息=" + e.getMessage());
            Utils.delVehicleFeedback(ArtiApp.getContext(), "del_vehicle_feedback", 9, vehicleSoftBean.getSoftCode() + "(合并)");
        }
    }

    /**
     * 对文件解压的临时文件夹进行MD5校验
     *
     * @param code            返回码
     * @param vehicleSoftBean 车型实体类
     * @param fileMd5HashMap  fileinfo.ini文件中的MD5集合
     */
    private static boolean checkFileMd5ByTem(int code, int splitType, int packageType, int currentIndex, String currentFunctionMask, VehicleSoftBean.Records vehicleSoftBean, HashMap<String, String> fileMd5HashMap, IPercentListener listener) {
        // Verifies extracted files against the FileInfo.ini map, saves their MD5s, then calls
        // mergeSoftFolder, returning true only when every step succeeds. Progress to the listener
        // covers 0 to 40: verification fills 0 to 20, saving fills 20 to 40, and the skip path
        // jumps straight to 40. A failure deletes rootPath and reports feedback 8 with
        // getFeedBackReason's suffix, or 11 if the move fails.
        String rootPath = getOutputFolder(vehicleSoftBean, splitType);
        com.dorritro.bluetooth.commons.util.LLog.d("bcf", "DownUtils--checkFileMd5ByTem--softCode=" + vehicleSoftBean.getSoftCode() + "--splitType=" + splitType + "--code=" + code + "--currentIndex=" + currentIndex + "--rootPath=" + rootPath);
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            // A whole package with code 1 skips verification and saving, reports 40, and goes
            // straight to the merge.
            if (splitType == 1 && code == 1) {
                //  全量下载，且没找到FileCheck文件
                if (listener != null) {
                    listener.callBack(40);
                }
                //  跳过MD5校验时打点
                HashMap<String, String> map = new HashMap<>();
                map.put("SoftwareCoding", vehicleSoftBean.getSoftCode());
                map.put("SoftwareVersion", vehicleSoftBean.getMaxUpdateVersion());
                DCApp.collectMapEvent(ArtiApp.getContext(), "Event_Cus_MD5None", map);
            } else {
                //  非整包或者找到了FileCheck文件时校验
                if (fileMd5HashMap == null || fileMd5HashMap.isEmpty()) {
                    // When verification is required, an empty or null map fails at once and
                    // removes rootPath.
                    LLog.w("bcf", "DownUtils--checkFileMd5ByTem--fileMd5HashMap为空或者数据为0--删除文件");
                    FileUtils.deleteDirWihtFile(rootPath);
                    Utils.delVehicleFeedback(ArtiApp.getContext(), "del_vehicle_feedback", 8, vehicleSoftBean.getSoftCode() + getFeedBackReason(code));
                    return false;
                } else {
                    int index = 0;
                    LLog.w("bcf", "DownUtils--checkFileMd5ByTem--fileMd5HashMap=" + fileMd5HashMap.size());
                    for (Map.Entry<String, String> entry : fileMd5HashMap.entrySet()) {
                        String filePath = rootPath + entry.getKey().replace("\\", "/");
                        LLog.w("bcf", "DownUtils--checkFileMd5ByTem--index=" + index + "--filePath=" + filePath);
                        String fileMd5 = com.blankj.utilcode.util.FileUtils.getFileMD5ToString(filePath);
                        LLog.w("bcf", "DownUtils--checkFileMd5ByTem--index=" + index + "--value=" + entry.getValue() + "--本地md5=" + fileMd5 + "--key=" + entry.getKey());
                        // A missing file yields an empty MD5 and fails like a mismatch. The first
                        // failure deletes rootPath and stops the loop.
                        if (TextUtils.isEmpty(fileMd5) || !fileMd5.equals(entry.getValue())) {
                            com.dorritro.bluetooth.commons.util.LLog.d("bcf", "DownUtils--checkFileMd5ByTem--index=" + index + "--MD5校验失败--删除文件");
                            FileUtils.deleteDirWihtFile(rootPath);
                            Utils.delVehicleFeedback(ArtiApp.getContext(), "del_vehicle_feedback", 8, vehicleSoftBean.getSoftCode() + getFeedBackReason(code));
                            return false;
                        } else {
                            // Only verified entries are kept, each with its computed MD5; these
                            // are what gets saved below.
                            hashMap.put(entry.getKey(), fileMd5);
                        }
                        index++;
                        if (listener != null) {
                            // Verification progress is scaled to 0..20. With 50 entries, after 10
                            // the value is (int)(1000 / 50.0 * 0.2) = 4, and after all 50 it is
                            // 20.
                            int percent = (int) (index * 100 / (double) fileMd5HashMap.size() * 0.2);
                            LLogNoWrite.d("bcf", "DownUtils--checkFileMd5ByTem--percent=" + percent);
                            listener.callBack(percent);
                        }
                    }
                    LLog.w("bcf", "DownUtils--checkFileMd5ByTem--hashMap=" + hashMap.size());
                    //  删除原数据
                    SoftFileMD5Utils.deleteSoftFileMD5BeanByPackageTypeCurrentIndex(vehicleSoftBean, packageType, currentIndex, currentFunctionMask);
                    // Rows are saved one at a time, and progress is shifted by 20: 25 of 50 saved
                    // gives 10 + 20 = 30, and the last row gives 40.
                    int indexMap = 0;
                    for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                        SoftFileMD5Utils.saveSoftFileMD5Bean(vehicleSoftBean, packageType, currentIndex, currentFunctionMask, entry.getKey(), entry.getValue());
                        indexMap++;
                        if (listener != null) {
                            int percent = (int) (indexMap * 100 / (double) hashMap.size() * 0.2);
                            LLogNoWrite.d("bcf", "DownUtils--checkFileMd5ByTem--percent=" + percent);
                            listener.callBack(percent + 20);
                        }
                    }
                }
            }

            //  合并到目标文件夹
            boolean move = mergeSoftFolder(vehicleSoftBean, splitType);
            // A false move result deletes rootPath and reports feedback 11 without a reason
            // suffix.
            LLog.w("bcf", "DownUtils--checkFileMd5ByTem--move=" + move);
            if (move) {
                return true;
            } else {
                FileUtils.deleteDirWihtFile(rootPath);
                Utils.delVehicleFeedback(ArtiApp.getContext(), "del_vehicle_feedback", 11, vehicleSoftBean.getSoftCode());
                return false;
            }
        } catch (Exception e) {
            // Any exception in the block, whether from hashing, saving or moving, deletes rootPath
            // and reports feedback 8 with the reason suffix.
            FileUtils.deleteDirWihtFile(rootPath);
            LLog.w("bcf", "DownUtils--checkFileMd5ByTem--删除文件--错误信息=" + e.getMessage());
            Utils.delVehicleFeedback(ArtiApp.getContext(), "del_vehicle_feedback", 8, vehicleSoftBean.getSoftCode() + getFeedBackReason(code));
            return false;
        }
    }

    public static String getSnPath(String sn) {
        // Per-sn root under the database folder, with a trailing slash so relative paths can be
        // appended directly.
        return FolderUtil.getDataBasePath() + sn + "/";
    }

    /**
     * 解压输出的文件夹
     *
     * @param vehicleSoftBean 车型实体类
     * @return sn对应的数据库路径
     */
    public static String getOutputFolder(VehicleSoftBean.Records vehicleSoftBean, int splitType) {
        // splitType does not change the result; the output folder is the sn path from getSnPath.
        return getSnPath(vehicleSoftBean.getSn());
    }

    /**
     * 把输出文件夹移动到sn对应的数据库路径
     *
     * @param vehicleSoftBean 车型实体类
     * @return 是否移动成功
     */
    public static boolean mergeSoftFolder(VehicleSoftBean.Records vehicleSoftBean, int splitType) {
        // The source comes from getOutputFolder and the target from getSnPath, both for the
        // record's sn. The result is whatever the utilcode FileUtils.move call reports.
        String outputFolder = getOutputFolder(vehicleSoftBean, splitType);
        String mergeFolder = getSnPath(vehicleSoftBean.getSn());
        LLog.w("bcf", "DownUtils--mergeSoftFolder--合并软件文件夹--临时文件夹outputFolder=" + outputFolder + "--目标文件夹mergeFolder=" + mergeFolder + "--downType=" + vehicleSoftBean.getDownType() + "--splitType=" + splitType);
        return com.blankj.utilcode.util.FileUtils.move(outputFolder, mergeFolder);
    }

    /**
     * dz_diag_1.0.0.0_2_en_0_0.zip，根据软件号获取下载的文件名称详细参数
     *
     * @param softCode 软件号
     * @param zipStr   文件完整地址或者完整名称
     * @return 根据_分开的数组，[0] = 版本号、[1] = 升级类型packageType、[2] = 语言类别language、[3] = 序号currentIndex、[4] = 功能掩码currentFunctionMask
     */
    public static String[] getZipArray(String softCode, String zipStr) {
        String vp;
        try {
            // Takes the text after the last slash (the whole string if there is none), drops the
            // soft code prefix, and cuts at the last ".zip". A name without ".zip" gives lastIndex
            // -1, so substring throws and the catch returns an empty array.
            String zipName = zipStr.substring(zipStr.lastIndexOf("/") + 1);
            LLog.w("bcf", "DownUtils--getZipArray--fileName=" + zipName);
            int startIndex = (softCode + "_").length();
            int lastIndex = zipName.lastIndexOf(".zip");
            vp = zipName.substring(startIndex, lastIndex);
            LLog.w("bcf", "DownUtils--getZipArray--vp=" + vp);
            return vp.split("_");
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf", "DownUtils--getZipArray--softCode=" + softCode + "--zipStr=" + zipStr + "--错误信息=" + e.getMessage());
        }
        return new String[0];
    }

    /**
     * dz_diag_1.0.0.0_2_en_0_0.tem，根据软件号获取下载的文件名称详细参数
     *
     * @param softCode 软件号
     * @param zipStr   文件完整名称或者完整绝对地址
     * @return 文件名称数组，[0] = 版本号、[1] = 升级类型packageType、[2] = 语言类别language、[3] = 序号currentIndex、[4] = 功能掩码currentFunctionMask
     */
    public static String[] getFilePathArray(String softCode, String zipStr) {
        String vp;
        try {
            String zipName = zipStr.substring(zipStr.lastIndexOf("/") + 1);
            LLog.w("bcf", "DownUtils--getFilePathArray--fileName=" + zipName);
            int startIndex = (softCode + "_").length();
            // Cuts at the last dot instead of ".zip", so the same parse works for .tem and .zip
            // names. Dots inside the version survive because only the last dot is used.
            int lastIndex = zipName.lastIndexOf(".");
            vp = zipName.substring(startIndex, lastIndex);
            LLog.w("bcf", "DownUtils--getFilePathArray--vp=" + vp);
            return vp.split("_");
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf", "DownUtils--getFilePathArray--softCode=" + softCode + "--zipStr=" + zipStr + "--错误信息=" + e.getMessage());
        }
        return new String[0];
    }

    /**
     * 取文件名称中最后一个_与.之间的数字
     *
     * @param fileName 本地文件名称
     * @return 升级类型packageType，失败返回-1
     */
    public static int getPackageType(String fileName) {
        // Returns the digits between the last underscore and the last dot: a_b_7.zip gives 7, and
        // for the five-field zip names this is the last field. A non-number or a missing separator
        // leaves -1.
        int packageType = -1;
        try {
            int lastIndex = fileName.lastIndexOf("_");
            int lastIndex2 = fileName.lastIndexOf(".");
            packageType = Integer.parseInt(fileName.substring(lastIndex + 1, lastIndex2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageType;
    }

    /**
     * 获取当前车型升级文件包下载进度（分包下载时根据各子包完成度和大小计算进度，否则返回传入的进度）
     * integer=（fileSize * integer） / downSoftSize
     * 1、fileSize：单个文件包大小
     * 2、integer：完成度，最多100
     * 3、downSoftSize：需要下载的总大小
     *
     * @param hashMap         软件号对应的完成度集合
     * @param vehicleSoftBean 车型实体类
     * @param progress        该车型内部对比后的进度
     * @param downSoftSize    软件压缩包大小
     * @return 百分比，最大100
     */
    public static int getPercent(HashMap<String, Integer> hashMap, VehicleSoftBean.Records vehicleSoftBean, int progress, long downSoftSize) {
        try {
            // Applies to split packages only: the detail must exist, have splitType other than 1,
            // and have a package list. Each map entry then adds its package's share of the total.
            // In every other case, progress is returned unchanged.
            LLogNoWrite.d("bcf", "DownUtils--getPercent--start--hashMap=" + hashMap.size() + "--softCode=" + vehicleSoftBean.getSoftCode() + "--downSoftSize=" + downSoftSize + "--progress=" + progress);
            FirmwareDetailBean.DataBean vehicleDetailVO = vehicleSoftBean.getMaxVersionDetailResVO();
            if (vehicleDetailVO != null && vehicleDetailVO.getSplitType() != 1) {
                // A zero total is recomputed through getSoftSize. If it is still zero, the
                // BigDecimal division below throws, the catch logs it, and progress is returned.
                if (downSoftSize == 0) {
                    downSoftSize = getSoftSize(vehicleSoftBean);
                }
                LLogNoWrite.w("bcf", "DownUtils--getPercent--2--downSoftSize=" + downSoftSize + "--softCode=" + vehicleSoftBean.getSoftCode());
                List<FirmwareDetailBean.DataBean.PackageInfo> packageInfoList = vehicleDetailVO.getPackageInfo();
                if (packageInfoList != null) {
                    int percent = 0;
                    for (Map.Entry<String, Integer> entry : hashMap.entrySet()) {
                        int currentPercent = 0;
                        LLogNoWrite.w("bcf", "DownUtils--getPercent--key=" + entry.getKey() + "--value=" + entry.getValue());
                        for (FirmwareDetailBean.DataBean.PackageInfo packageInfo : packageInfoList) {
                            // The key built for each package must match the map's key. The mask is
                            // used only when splitType is 4; otherwise the last part is "0", so
                            // maps for other split types must use "0" there too.
                            String percentKey = getPercentKey(packageInfo.getPackageType(), packageInfo.getCurrentIndex(), vehicleDetailVO.getSplitType() == 4 ? packageInfo.getCurrentFunctionMask() : "0");
                            LLogNoWrite.w("bcf", "DownUtils--getPercent--percentKey=" + percentKey);
                            if (percentKey.equalsIgnoreCase(entry.getKey())) {
                                Integer value = hashMap.get(percentKey);
                                // Package sizes are in megabytes and are converted to bytes to
                                // match downSoftSize.
                                long notUnzipSize = (long) (packageInfo.getNotUnZipSize() * 1024 * 1024);
                                LLogNoWrite.w("bcf", "DownUtils--getPercent--value=" + value + "--notUnzipSize=" + notUnzipSize);
                                if (value != null) {
                                    // Share = size * percent / total, rounded to two decimals,
                                    // then truncated by intValue. Example: a 50 MB package at 100
                                    // against a 200 MB total gives 52428800 * 100 / 209715200 =
                                    // 25.00, so 25; at 30 percent it gives 7.50, so 7.
                                    currentPercent = BigDecimal.valueOf(notUnzipSize).multiply(BigDecimal.valueOf(value)).divide(new BigDecimal(downSoftSize), 2, RoundingMode.HALF_UP).intValue();
                                }
                                break;
                            }
                        }
                        LLogNoWrite.w("bcf", "DownUtils--getPercent--curentPercent=" + currentPercent);
                        percent += currentPercent;
                    }
                    LLogNoWrite.d("bcf", "DownUtils--getPercent--end--percent=" + percent);
                    // The per-entry shares are summed and the result is capped at 100.
                    return percent > 100 ? 100 : percent;
                }
            }
        } catch (Exception e) {
            LLog.w("bcf", "DownUtils--getPercent--softCode=" + vehicleSoftBean.getSoftCode() + "--错误信息=" + e.getMessage());
        }
        return progress;
    }

    /**
     * 子包集合取的key
     *
     * @param packageType         升级类型
     * @param currentIndex        序号
     * @param currentFunctionMask 功能掩码，非功能掩码分包时为0
     */
    public static String getPercentKey(int packageType, int currentIndex, String currentFunctionMask) {
        // Format is packageType_currentIndex_mask, so (2, 0, "0") gives 2_0_0.
        // getPercentBySoftCode and getPercent(HashMap, ...) both build keys through this method so
        // that they match.
        return packageType + "_" + currentIndex + "_" + currentFunctionMask;
    }

    /**
     * 获取当前车型升级文件包下载进度
     *
     * @param info 下载实体类
     */
    public static int getPercent(SQLDownLoadInfo info) {
        // Integer percentage, truncated: 3 of 8 bytes gives 37. A null record or zero fileSize
        // gives 0, and multiplying by 100L before dividing keeps whole percents.
        int percent = 0;
        if (info != null && info.getFileSize() != 0) {
            percent = (int) (info.getDownloadSize() * 100L / info.getFileSize());
        }
        LLog.w("bcf", "DownUtils--getPercent--percent=" + percent + "--fileName=" + (info != null ? info.getFileName() : null));
        return percent;
    }

    /**
     * 删除预占用的临时文件
     *
     * @param softCode 软件号，用来拼接文件名称
     * @param sn       支持多车软件sn
     * @param version  文件版本号，用来拼接文件名称
     */
    public static void deleteTemFile(String softCode, String sn, String version) {
        try {
            // Deletes the versioned placeholder from getDownTemPath. If the file does not exist,
            // delete just returns false.
            File temfile = new File(getDownTemPath(softCode, sn, version));
            temfile.delete();
            LLog.w("bcf", "DownUtils--deleteTemFile--删除预占用内存文件--ThreadName=" + Thread.currentThread().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除处理的临时占用文件
     *
     * @param softCode 软件号，用来拼接文件名称
     * @param sn       支持多车软件sn
     */
    public static void deleteDealTemFile(String softCode, String sn) {
        try {
            // Deletes the unversioned softCode.tem placeholder, which has the same name
            // preallocateFileSize reserves in the same folder.
            File temfile = new File(getDealTemPath(softCode, sn));
            temfile.delete();
            LLog.w("bcf", "DownUtils--deleteTemFile--");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取处理用的临时文件的地址
     *
     * @param softCode 软件号
     * @param sn       支持多车软件sn
     * @return /Data/包名/files/Download/&lt;sn&gt;/&lt;软件号&gt;/&lt;软件号&gt;.tem
     */
    public static String getDealTemPath(String softCode, String sn) {
        String downTemPath = FolderUtil.getDownloadPath(sn) + softCode + "/" + softCode + ".tem";
        LLog.w("bcf", "DownUtils--getDealTemPath--temPath=" + downTemPath);
        return downTemPath;
    }

    /**
     * 获取下载临时文件的地址
     *
     * @param softCode 软件号
     * @param sn       支持多车软件sn
     * @param version  版本号
     * @return /Data/包名/files/Download/&lt;sn&gt;/&lt;软件号&gt;/&lt;软件号&gt;_&lt;版本号&gt;.tem
     */
    public static String getDownTemPath(String softCode, String sn, String version) {
        String downTemPath = FolderUtil.getDownloadPath(sn) + softCode + "/" + softCode + "_" + version + ".tem";
        LLog.w("bcf", "DownUtils--getDownTemPath--downTemPath=" + downTemPath);
        return downTemPath;
    }

    /**
     * 进行文件的预先完整分配
     *
     * @param softCode     软件号
     * @param allTotalSize 总大小
     * @param currentSize  文件已存在的长度
     * @param fileChannel  通过原生RandomAccessFile获取的描述IO类
     */
    public static void dealFileChannelTruncate(String softCode, long allTotalSize, long currentSize, FileChannel fileChannel, IPercentListener listener) throws IOException {
        // Grows the placeholder from currentSize to allTotalSize by writing zero-filled buffers.
        // The gap is split into 1 GB groups and each group into 4 MB chunks, with a 100 ms pause
        // after each chunk. Writing continues only while softCode is a key in
        // DownLoadManager.preHashMap. Example: a 9 MB gap gives one group [9 MB] and chunks [4, 4,
        // 1] MB; if the file already reaches allTotalSize, there are no groups.
        long mills = System.currentTimeMillis();
        LLog.d("bcf", "DownUtils--dealFileChannelTruncateByDown--预分配写入--开始--softCode=" + softCode + "--可用大小availableSizeBefor=" + Utils.getAvailableExternalMemorySize() + "--实际需要allTotalSize=" + allTotalSize + "--已存在的大小existsLength=" + currentSize);
        //  预分配写入文件
        List<Long> groupList = getGroups(0, allTotalSize - currentSize, SIZE_1GB);
        LLog.d("bcf", "DownUtils--dealFileChannelTruncateByDown--softCode=" + softCode + "--分组集合groups=" + groupList.size());
        int percent;
        if (listener != null) {
            // The initial percent is currentSize over allTotalSize rounded to two decimals, times
            // 100: 1 GB of 4 GB gives 0.25, so 25. An allTotalSize of zero makes this division
            // throw.
            BigDecimal bigDecimal = (new BigDecimal(currentSize).divide(new BigDecimal(allTotalSize), 2, RoundingMode.HALF_UP).multiply(new BigDecimal(100)));
            LLog.d("bcf", "DownUtils--dealFileChannelTruncateByDown--softCode=" + softCode + "--百分比percent=" + bigDecimal);
            percent = bigDecimal.intValue();
            listener.callBack(percent);
        }
        //  从当前已存在长度开始
        fileChannel.position(currentSize);
        for (int i = 0; i < groupList.size(); i++) {
            List<Long> groupListDetail = getGroups(i, groupList.get(i), BUFFER_SIZE);
            for (int j = 0; j < groupListDetail.size(); j++) {
                // Once the soft code leaves preHashMap, each remaining inner loop breaks at its
                // first chunk. The remaining groups are passed through without writing, and the
                // method still reaches the truncate.
                if (DownLoadManager.preHashMap.containsKey(softCode)) {
                    long writeSize = groupListDetail.get(j);
                    currentSize += writeSize;
                    LLogNoWrite.d("bcf", "DownUtils--dealFileChannelTruncateByDown--softCode=" + softCode + "--开始写入--index=" + j + "--writeSize=" + writeSize + "--curentSize=" + currentSize);
                    // ByteBuffer.allocate returns a zeroed buffer. A chunk is at most BUFFER_SIZE,
                    // so toIntExact cannot overflow here.
                    fileChannel.write(ByteBuffer.allocate(Math.toIntExact(writeSize)));
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // After each chunk the percent uses the running total: 2 GB plus 4 MB of 4 GB
                    // gives 0.50, so 50.
                    BigDecimal bigDecimal = (new BigDecimal(currentSize).divide(new BigDecimal(allTotalSize), 2, RoundingMode.HALF_UP).multiply(new BigDecimal(100)));
                    percent = bigDecimal.intValue();
                    LLogNoWrite.d("bcf", "DownUtils--dealFileChannelTruncateByDown--softCode=" + softCode + "--结束写入--index=" + j + "--percent=" + percent);
                    if (listener != null) {
                        listener.callBack(percent);
                    }
                } else {
                    LLogNoWrite.d("bcf", "DownUtils--dealFileChannelTruncateByDown--softCode=" + softCode + "--不在集合中--结束写入--index=" + j);
                    break;
                }
            }
        }
        LLog.w("bcf", "DownUtils--dealFileChannelTruncateByDown--预分配写入--结束--softCode=" + softCode + "--时间差=" + (System.currentTimeMillis() - mills) / 1000L / 60.0);
        // Per FileChannel.truncate, a file longer than allTotalSize is cut down, and a shorter
        // one, such as after an early stop, is left unchanged.
        fileChannel.truncate(allTotalSize);
    }

    /**
     * 处理文件的占用大小
     *
     * @param fileChannel   文件通道，nio
     * @param allTotalSize  分配的大小
     * @param currentSize   当前大小
     * @param listener      回调接口，0 = 正常处理、-1 = 失败
     */
    public static void dealTemFileSize(FileChannel fileChannel, long allTotalSize, long currentSize, SQLDownLoadInfo sqlDownLoadInfo, CallBackListener listener) {
        try {
            //  true意味着不占用内存
            boolean preValueSetting = PreUtil.getInstance(ArtiApp.getContext()).get("BACKDOOR_DOWN_FILE_SWITCH_PRE", false);
            LLog.w("bcf", "DownUtils--dealTemFileSize--处理占用内存输出流--total=" + allTotalSize + "--current=" + currentSize + "--packageType=" + sqlDownLoadInfo.getPackageType() + "--是否关闭预占用isSwitch=" + preValueSetting + "--fileName=" + sqlDownLoadInfo.getFileName());
            // isUnZip is passed as false. Any exception from the truncation reaches the catch
            // below and reports -1 to the listener.
            setFileChannelTruncate(false, fileChannel, allTotalSize, currentSize, sqlDownLoadInfo, listener);
        } catch (Exception e) {
            LLog.e("bcf", "DownUtils--dealTemFileSize--fileName=" + sqlDownLoadInfo.getFileName() + "--错误信息=" + e.getMessage());
            if (listener != null) {
                listener.callBack(-1);
            }
            e.printStackTrace();
        }
    }

    /**
     * 设置nio的占用大小
     *
     * @param isUnZip      是否解压阶段
     * @param fileChannel  文件通道，nio
     * @param totalSize    总大小
     * @param currentSize  当前写入
     * @param info         下载实体
     * @param listener     回调接口
     */
    public static void setFileChannelTruncate(boolean isUnZip, FileChannel fileChannel, long totalSize, long currentSize, SQLDownLoadInfo info, CallBackListener listener) throws IOException {
        LLog.d("bcf", "DownUtils--setFileChannelTruncate--ThreadName=" + Thread.currentThread().getName());
        // Existence is checked on the versioned softCode_version.tem path built from the record,
        // while the channel passed in is what gets truncated. If that file is missing, the channel
        // is untouched and the listener gets -1.
        String downTemPath = DownUtils.getDownTemPath(info.getFileName(), info.getSn(), info.getVersion());
        File file = new File(downTemPath);
        if (file.exists()) {
            if (fileChannel != null) {
                // Cuts the reserve down to the bytes still missing: a 500 MB total with 200 MB
                // written leaves 300 MB, and written at or above the total leaves 0. Per
                // FileChannel.truncate, a channel already smaller than the target is not grown.
                if (totalSize - currentSize > 0) {
                    fileChannel.truncate(totalSize - currentSize);
                } else {
                    fileChannel.truncate(0);
                }
                if (listener != null) {
                    listener.callBack(0);
                }
                LLog.w("bcf", "DownUtils--setFileChannelTruncate--fileChannel正常处理--fileName=" + info.getFileName() + "--isUnZip=" + isUnZip);
            } else {
                LLog.w("bcf", "DownUtils--setFileChannelTruncate--fileChannel为空--fileName=" + info.getFileName() + "--isUnZip=" + isUnZip);
                if (listener != null) {
                    listener.callBack(-1);
                }
            }
        } else {
            LLog.w("bcf", "DownUtils--setFileChannelTruncate--占用临时文件不存在了--fileName=" + info.getFileName() + "--isUnZip=" + isUnZip);
            if (listener != null) {
                listener.callBack(-1);
            }
        }
    }

    /**
     * 获取需要下载的未解压总大小
     *
     * @param vehicleSoftBean 车型实体类
     * @return 需要下载的总大小
     */
    public static long getSoftSize(VehicleSoftBean.Records vehicleSoftBean) {
        //  地区，默认All
        String area = DownUtils.getArea(vehicleSoftBean.getAreaSortValue());
        // The local entry is looked up only when there is no linked software code. Otherwise
        // vehicleInfoBean stays null, and every package counts as in a fresh download.
        VehicleInfoBean vehicleInfoBean = null;
        if (TextUtils.isEmpty(vehicleSoftBean.getLinkSoftwareCode())) {
            //  没有关联软件号
            List<VehicleInfoBean> list = LocalVehicleInfoUtils.getVehicleInfoBeanList(vehicleSoftBean.getSn(), vehicleSoftBean.getDownType(), area, SoftCodeUtils.getVehicleName(vehicleSoftBean.getSoftCode()));
            if (!list.isEmpty()) {
                vehicleInfoBean = list.get(0);
            }
        }
        // Uses the download language resolved by SoftDownUtils and returns the summed compressed
        // bytes.
        NeedDownSoftSizeBean needDownSoftSizeBean = getNeedDownSoftSizeBean(vehicleSoftBean, vehicleInfoBean, SoftDownUtils.getDownLanguage(vehicleSoftBean.getDownloadLanguage()));
        return needDownSoftSizeBean.getTotalNotUnZipSize();
    }

    /**
     * 获取需要下载包的大小
     *
     * @param vehicleSoftBean 车型实体类
     * @param vehicleInfoBean 本地车型
     * @param language        下载语言，用来取语言功能掩码
     * @return 需要下载文件包分析结果集实体类
     */
    public static NeedDownSoftSizeBean getNeedDownSoftSizeBean(VehicleSoftBean.Records vehicleSoftBean, VehicleInfoBean vehicleInfoBean, String language) {
        // Produces three byte totals: the largest single compressed part, the sum of compressed
        // parts, and the sum of extracted sizes. Split packages (splitType not 1, with a package
        // list) add up the selected parts. Otherwise all three come from the record's renew sizes,
        // with the largest part and the compressed sum set equal.
        long totalMaxNotUnzipSize, totalNotUnZipSize, totalUnZipSize;
        FirmwareDetailBean.DataBean vehicleDetailVO = vehicleSoftBean.getMaxVersionDetailResVO();
        if (vehicleDetailVO != null && vehicleDetailVO.getSplitType() != 1 && vehicleDetailVO.getPackageInfo() != null) {
            double totalMaxNotUnzipSize2 = 0, totalNotUnZipSize2 = 0, totalUnZipSize2 = 0;
            //  获取该车型地区功能掩码
            {
                // Masks default to 0, and its not() has every bit set. So without a split-type-4
                // local entry, any package with a non-zero mask counts as new.
                BigInteger localSourceMask = new BigInteger("0");
                BigInteger localLabMask = new BigInteger("0");
                BigInteger localLangMask = new BigInteger("0");
                // The local masks are decimal strings parsed by BigInteger. The language mask is
                // looked up by the given language and stays 0 when absent.
                if (vehicleInfoBean != null && vehicleInfoBean.getSplitType() == 4) {
                    //  获取地区基础、实验室掩码
                    localSourceMask = new BigInteger(vehicleInfoBean.getSourceFunctionMask());
                    localLabMask = new BigInteger(vehicleInfoBean.getLabFunctionMask());
                    String downLangFunctionMask = vehicleInfoBean.getLangFunctionMask().get(language);
                    if (!TextUtils.isEmpty(downLangFunctionMask)) {
                        localLangMask = new BigInteger(downLangFunctionMask);
                    }
                }
                for (FirmwareDetailBean.DataBean.PackageInfo packageInfo : vehicleDetailVO.getPackageInfo()) {
                    //  仅升级时，对比不同
                    boolean isAddUp = false;
                    // Only updates (isUpdate 1) with a local entry are compared against local
                    // masks. Downloads, and updates without a local entry, count every part.
                    if (vehicleSoftBean.getIsUpdate() == 1 && vehicleInfoBean != null) {
                        if (vehicleInfoBean.getSplitType() == 4) {
                            // Type 1 parts are compared with the source mask, type 2 with the lab
                            // mask, and type 3 with the language mask; any other type always
                            // counts. Example: part 6 (110) against local 2 (010) gives 110 AND
                            // ...101 = 100, non-zero, so it counts; part 2 against local 2 gives 0
                            // and is skipped.
                            if (packageInfo.getPackageType() == 1) {
                                //  子包掩码中有本地掩码没有的位时才计入
                                isAddUp = !(new BigInteger(packageInfo.getCurrentFunctionMask()).and(localSourceMask.not()).equals(BigInteger.ZERO));
                            } else if (packageInfo.getPackageType() == 2) {
                                isAddUp = !(new BigInteger(packageInfo.getCurrentFunctionMask()).and(localLabMask.not()).equals(BigInteger.ZERO));
                            } else if (packageInfo.getPackageType() == 3) {
                                isAddUp = !(new BigInteger(packageInfo.getCurrentFunctionMask()).and(localLangMask.not()).equals(BigInteger.ZERO));
                            } else {
                                isAddUp = true;
                            }
                        } else {
                            // When the local entry is not split by mask, an update counts only
                            // language parts (type 3). All other types are left out of the totals.
                            if (packageInfo.getPackageType() == 3) {
                                isAddUp = true;
                            }
                        }
                    } else {
                        //  下载不根据升级差异计算
                        isAddUp = true;
                    }
                    if (isAddUp) {
                        //  分包取最大值
                        if (packageInfo.getNotUnZipSize() > totalMaxNotUnzipSize2) {
                            totalMaxNotUnzipSize2 = packageInfo.getNotUnZipSize();
                        }
                        totalNotUnZipSize2 += packageInfo.getNotUnZipSize();
                        totalUnZipSize2 += packageInfo.getUnZipSize();
                    }
                }
            }
            // Sizes are megabytes held as doubles. Each total is converted to bytes and truncated,
            // e.g. 1.5 MB gives 1572864.
            totalMaxNotUnzipSize = (long) (totalMaxNotUnzipSize2 * 1024 * 1024);
            totalNotUnZipSize = (long) (totalNotUnZipSize2 * 1024 * 1024);
            totalUnZipSize = (long) (totalUnZipSize2 * 1024 * 1024);
        } else {
            // For a whole package, the compressed size serves as both the largest part and the
            // compressed sum.
            totalMaxNotUnzipSize = (long) (vehicleSoftBean.getRenewSoftPackageNotUnZipSize() * 1024 * 1024);
            totalNotUnZipSize = (long) (vehicleSoftBean.getRenewSoftPackageNotUnZipSize() * 1024 * 1024);
            totalUnZipSize = (long) (vehicleSoftBean.getRenewSoftPackageUnZipSize() * 1024 * 1024);
        }
        NeedDownSoftSizeBean needDownSoftSizeBean = new NeedDownSoftSizeBean();
        needDownSoftSizeBean.setTotalMaxNotUnzipSize(totalMaxNotUnzipSize);
        needDownSoftSizeBean.setTotalNotUnZipSize(totalNotUnZipSize);
        needDownSoftSizeBean.setTotalUnZipSize(totalUnZipSize);
        return needDownSoftSizeBean;
    }


    /**
     * 获取该车型需要下载的总大小（考虑当前可用内存等条件是否影响下载）
     *
     * @param vehicleInfoBeanHashMap 本地存在的车型集合
     * @param vehicleSoftBean        车型实体类
     * @param listener               回调总需要内存大小和不足的大小
     */
    public static void getNeedMomeryTotalSize(HashMap<String, VehicleInfoBean> vehicleInfoBeanHashMap, VehicleSoftBean.Records vehicleSoftBean, String language, NeedMomerySizeListener listener) {
        VehicleDownSizeBean vehicleDownSizeBean = getVehicleDownSize(vehicleInfoBeanHashMap, vehicleSoftBean, language);
        //  总大小再加上500M
        long miniSize = 500 * 1024 * 1024L;
        // totalSize gets a fixed 500 MB margin. notEnoughSize is passed on unchanged and stays 0
        // unless the update branch of getVehicleDownSize found a shortfall.
        long totalSize = vehicleDownSizeBean.getTotalSize() + miniSize;
        long notEnoughSize = vehicleDownSizeBean.getNotEnoughSize();
        if (listener != null) {
            listener.callBack(totalSize, notEnoughSize);
        }
    }

    /**
     * 获取车辆的所需升级内存
     *
     * @param vehicleSoftBean 车型实体类
     * @return 所需内存和不足的大小
     */
    public static VehicleDownSizeBean getVehicleDownSize(HashMap<String, VehicleInfoBean> vehicleInfoBeanHashMap, VehicleSoftBean.Records vehicleSoftBean, String language) {
        // A linked software code takes precedence for the local lookup, so the linked vehicle's
        // local entry drives the mask comparison.
        VehicleInfoBean vehicleInfoBean;
        if (!TextUtils.isEmpty(vehicleSoftBean.getLinkSoftwareCode())) {
            vehicleInfoBean = VehicleUtils.getVehicleInfoBeanByName(SoftCodeUtils.getVehicleName(vehicleSoftBean.getLinkSoftwareCode()), vehicleInfoBeanHashMap);
        } else {
            vehicleInfoBean = VehicleUtils.getVehicleInfoBeanByName(SoftCodeUtils.getVehicleName(vehicleSoftBean.getSoftCode()), vehicleInfoBeanHashMap);
        }
        NeedDownSoftSizeBean needDownSoftSizeBean = getNeedDownSoftSizeBean(vehicleSoftBean, vehicleInfoBean, language);
        long totalMaxNotUnzipSize = needDownSoftSizeBean.getTotalMaxNotUnzipSize();
        long totalNotUnZipSize = needDownSoftSizeBean.getTotalNotUnZipSize();
        long totalUnZipSize = needDownSoftSizeBean.getTotalUnZipSize();
        //  总大小
        long totalSize = totalMaxNotUnzipSize + totalUnZipSize;
        // The need is the largest compressed part plus all extracted data, compared with free
        // external storage read once here.
        long availableSize = Utils.getAvailableExternalMemorySize();
        LLog.w("bcf", "DownUtils--getVehicleDownSize--softCode=" + vehicleSoftBean.getSoftCode() + "--总大小totalSize=" + totalSize + "--未解压totalNotUnZipSize=" + totalNotUnZipSize + "--解压totalUnZipSize=" + totalUnZipSize + "--最大未解压totalMaxNotUnzipSize=" + totalMaxNotUnzipSize + "--isUpdate=" + vehicleSoftBean.getIsUpdate() + "--本地文件大小localFileSize=" + vehicleSoftBean.getLocalFileSize() + "--可用大小availableExternalMemorySize=" + availableSize);
        long notEnoughSize = 0;
        // An update (isUpdate 2) subtracts the size of the local copy from the need. Example:
        // total 3000 MB and local 1000 MB leave 2000 MB; with 800 MB compressed, 2000 is not below
        // 800, so 2000 MB is used. With total 1000, local 900 and 300 compressed, 100 is below
        // 300, so either the compressed size or deleting the local copy decides.
        if (vehicleSoftBean.getIsUpdate() == 2) {
            //  升级，判断是否要先删除本地车型
            //  总大小减去已存在文件的大小
            long delTotalSize = totalSize - vehicleSoftBean.getLocalFileSize();
            LLog.w("bcf", "DownUtils--getVehicleDownSize--softCode=" + vehicleSoftBean.getSoftCode() + "--总减去本地剩余大小res=" + delTotalSize);
            // notEnoughSize is set only here, to the reduced need plus 500 MB.
            if (delTotalSize > availableSize) {
                LLog.w("bcf", "DownUtils--getVehicleDownSize--softCode=" + vehicleSoftBean.getSoftCode() + "--(剩余大于可用大小)");
                long size = 500 * 1024 * 1024L;
                notEnoughSize = delTotalSize + size;
            }
            if (delTotalSize < totalNotUnZipSize) {
                if (availableSize > totalNotUnZipSize + 500 * 1024 * 1024L) {
                    LLog.w("bcf", "DownUtils--getVehicleDownSize--softCode=" + vehicleSoftBean.getSoftCode() + "--剩余大小足够下车");
                } else {
                    // If deleting the local copy frees enough room (margin plus total is below
                    // free space plus local size), it is deleted now: the database row and folder
                    // go. The record is then switched to isUpdate 0 with local size 0, and the
                    // full total is used.
                    if ((500 * 1024 * 1024L + totalSize) < (availableSize + vehicleSoftBean.getLocalFileSize())) {
                        LLog.w("bcf", "DownUtils--getVehicleDownSize--softCode=" + vehicleSoftBean.getSoftCode() + "--可用大于剩余少于下载--删除之后可下载--删除车型");
                        delVehicleInfoByVehicleSoftBean(vehicleSoftBean);
                        vehicleSoftBean.setLocalFileSize(0L);
                        vehicleSoftBean.setIsUpdate(0);
                        totalNotUnZipSize = totalSize;
                    } else {
                        LLog.w("bcf", "DownUtils--getVehicleDownSize--softCode=" + vehicleSoftBean.getSoftCode() + "--删除之后不可下载--(总的减去本地)剩余少于未解压大小返回未解压大小");
                    }
                }
            } else {
                LLog.w("bcf", "DownUtils--getVehicleDownSize--softCode=" + vehicleSoftBean.getSoftCode() + "--(总的减去本地)剩余大于未解压大小返回剩余大小");
                totalNotUnZipSize = delTotalSize;
            }
            // For updates, the result becomes the chosen compressed or reduced size, replacing the
            // larger total.
            totalSize = totalNotUnZipSize;
        }
        // Already-downloaded zips of the max update version in the current app language are
        // subtracted from the need.
        long fileLength = getFileLengthByVehicleSoftBean(vehicleSoftBean.getSn(), vehicleSoftBean.getSoftCode(), vehicleSoftBean.getMaxUpdateVersion());
        totalSize -= fileLength;
        VehicleDownSizeBean vehicleDownSizeBean = new VehicleDownSizeBean();
        vehicleDownSizeBean.setTotalSize(totalSize);
        vehicleDownSizeBean.setNotEnoughSize(notEnoughSize);
        LLog.w("bcf", "DownUtils--getVehicleDownSize--softCode=" + vehicleSoftBean.getSoftCode() + "--totalSize=" + totalSize + "--notEnoughSize=" + notEnoughSize);
        return vehicleDownSizeBean;
    }

    /**
     * Same lookup and folder removal as the update branch of delOldVehicle, but without clearing
     * MD5 rows or sending feedback. A missing entry does nothing.
     */
    private static void delVehicleInfoByVehicleSoftBean(VehicleSoftBean.Records vehicleSoftBean) {
        String area = getArea(vehicleSoftBean);
        HashMap<String, VehicleInfoBean> vehicleInfoBeanHashMap = LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(vehicleSoftBean.getSn(), vehicleSoftBean.getDownType(), area);
        String vehicleName = SoftCodeUtils.getVehicleName(vehicleSoftBean.getSoftCode());
        if (vehicleInfoBeanHashMap.containsKey(vehicleName)) {
            VehicleInfoBean vehicleInfoBean = vehicleInfoBeanHashMap.get(vehicleName);
            if (vehicleInfoBean != null) {
                com.dorritro.bluetooth.commons.util.LLog.d("bcf", "DownUtils--getNeedDownTotalSize--delOldVehicle--删除相关数据库数据");
                List<VehicleInfoBean> list = new ArrayList<>();
                list.add(vehicleInfoBean);
                VehicleUtils.deleteVehicleInfoBeanList(vehicleSoftBean.getSn(), list);
                try {
                    //  删除原车型所在的文件夹
                    String filePath = vehicleInfoBean.getOriginalPath().substring(0, vehicleInfoBean.getOriginalPath().lastIndexOf("/"));
                    LLog.w("bcf", "DownUtils--getNeedDownTotalSize--删除车型--路径=" + filePath);
                    FileUtils.deleteDirWihtFile(new File(filePath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据车型实体类获取已下载的文件大小
     */
    public static long getFileLengthByVehicleSoftBean(String sn, String softCode, String version) {
        // Language comes from LanguageUtil's current language, not from a download record, so zips
        // for other languages are not counted.
        List<String> fileList = getDownFileAllPaths(sn, softCode, version, LanguageUtil.getCurrentLanguage());
        LLog.w("bcf", "DownUtils--getFileLengthByVehicleSoftBean" + "--softCode=" + softCode + "--fileList=" + fileList.size());
        long fileLength = 0L;
        for (String filePath : fileList) {
            long length = new File(filePath).length();
            fileLength += length;
        }
        return fileLength;
    }

    /**
     * 计算分包还需要下载的大小
     *
     * @param subPackageInfoList 子包集合
     * @param localSize          本地文件大小
     * @param isDownLanguage     是否下载语言包
     * @param info               下载实体
     * @return 还需要下载的大小
     */
    public static long getCalcSubPackageInfoSize(List<FirmwareDetailBean.DataBean.PackageInfo> subPackageInfoList, long localSize, boolean isDownLanguage, SQLDownLoadInfo info) {
        LLog.w("bcf", "DownUtils--getCalcSubPackageInfoSize--本地文件大小localFileSize=" + localSize + "--是否下载语言包isDownLanguage=" + isDownLanguage + "--splitType=" + info.getSplitType());

        // The local entry comes from getVehicleInfoBean, so it must match the record's version,
        // name and download type. Without a match, no parts are filtered.
        VehicleInfoBean vehicleInfoBean = DownUtils.getVehicleInfoBean(info);
        //  获取该车型地区功能掩码
        {
            BigInteger localSourceMask = new BigInteger("0");
            BigInteger localLabMask = new BigInteger("0");
            BigInteger localLangMask = new BigInteger("0");
            int splitType = info.getSplitType();
            if (vehicleInfoBean != null && vehicleInfoBean.getSplitType() == 4) {
                //  获取地区基础、实验室掩码
                localSourceMask = new BigInteger(vehicleInfoBean.getSourceFunctionMask());
                localLabMask = new BigInteger(vehicleInfoBean.getLabFunctionMask());
                //  获取该车型地区某一个语言功能掩码
                String downLanguage = info.getDownLanguage();
                String downLangFunctionMask = vehicleInfoBean.getLangFunctionMask().get(downLanguage);
                if (!TextUtils.isEmpty(downLangFunctionMask)) {
                    //  该车型地区某一个语言功能掩码
                    localLangMask = new BigInteger(downLangFunctionMask);
                }
                LLog.w("bcf", "DownUtils--getCalcSubPackageInfoSize--softCode=" + info.getFileName() + "--downLangFunctionMask=" + downLangFunctionMask + "--downLanguage=" + downLanguage + "--localSourceMask=" + localSourceMask + "--localLabMask=" + localLabMask + "--localLangMask=" + localLangMask);
            }
            double totalMaxNotUnzipSize2 = 0, totalNotUnZipSize2 = 0, totalUnZipSize2 = 0;
            for (FirmwareDetailBean.DataBean.PackageInfo packageInfo : subPackageInfoList) {
                //  仅升级时，对比不同
                boolean isAddUp = true;
                // Parts are filtered only when isDownLanguage is set and a local entry exists.
                // isAddUp starts true, so in every other case all parts are counted.
                if (isDownLanguage && vehicleInfoBean != null) {
                    if (vehicleInfoBean.getSplitType() == 4) {
                        // A mask-split local entry counts a part only when its mask has a bit that
                        // the matching local mask lacks. Types other than 1, 2 and 3 stay counted.
                        if (packageInfo.getPackageType() == 1) {
                            //  子包掩码中有本地掩码没有的位时才计入
                            isAddUp = new BigInteger(packageInfo.getCurrentFunctionMask()).and(localSourceMask.not()).equals(BigInteger.ZERO) ? false : true;
                        } else if (packageInfo.getPackageType() == 2) {
                            isAddUp = new BigInteger(packageInfo.getCurrentFunctionMask()).and(localLabMask.not()).equals(BigInteger.ZERO) ? false : true;
                        } else if (packageInfo.getPackageType() == 3) {
                            isAddUp = new BigInteger(packageInfo.getCurrentFunctionMask()).and(localLangMask.not()).equals(BigInteger.ZERO) ? false : true;
                        }
                    } else {
                        // Without mask splitting, a record whose splitType is not 1 keeps only
                        // language parts; a whole package keeps all parts.
                        if (splitType != 1 && packageInfo.getPackageType() != 3) {
                            isAddUp = false;
                        }
                    }
                }
                if (isAddUp) {
                    //  分包取最大值
                    if (packageInfo.getNotUnZipSize() > totalMaxNotUnzipSize2) {
                        totalMaxNotUnzipSize2 = packageInfo.getNotUnZipSize();
                    }
                    totalNotUnZipSize2 += packageInfo.getNotUnZipSize();
                    totalUnZipSize2 += packageInfo.getUnZipSize();
                }
            }
            long totalMaxNotUnzipSize = (long) (totalMaxNotUnzipSize2 * 1024 * 1024);
            long totalNotUnZipSize = (long) (totalNotUnZipSize2 * 1024 * 1024);
            long totalUnZipSize = (long) (totalUnZipSize2 * 1024 * 1024);
            //  总大小
            long totalSize;
            // availableSize holds the largest compressed part plus all extracted bytes, and
            // remainingCapacity is that minus localSize. Example: 1200 MB minus 200 MB local gives
            // 1000 MB; with 600 MB compressed the result is 1000 MB, and with 1100 MB compressed
            // it is 1100 MB.
            long availableSize = totalMaxNotUnzipSize + totalUnZipSize;
            long remainingCapacity = availableSize - localSize;
            long currentSize = DownUtils.getFileLengthByVehicleSoftBean(info.getSn(), info.getFileName(), info.getVersion());
            LLog.w("bcf", "DownUtils--getCalcSubPackageInfoSize--总大小totalSize=" + availableSize + "--未解压totalNotUnZipSize=" + totalNotUnZipSize + "--解压totalUnZipSize=" + totalUnZipSize + "--最大未解压totalMaxNotUnzipSize=" + totalMaxNotUnzipSize + "--本地文件大小localFileSize=" + localSize + "--剩余res=" + remainingCapacity + "--已下载文件大小fileLength=" + currentSize);
            if (remainingCapacity > totalNotUnZipSize) {
                LLog.w("bcf", "DownUtils--getCalcSubPackageInfoSize--(总的减去本地)剩余大于未解压大小返回剩余大小");
                totalSize = totalNotUnZipSize = remainingCapacity;
            } else {
                totalSize = totalNotUnZipSize;
                LLog.w("bcf", "DownUtils--getCalcSubPackageInfoSize--(总的减去本地)剩余少于未解压大小返回未解压大小");
            }
            // Already-downloaded zips are subtracted only when the result stays positive: 1000 MB
            // with 300 MB on disk gives 700, but with 1100 MB on disk the value stays 1000.
            long totalSize2 = totalSize - currentSize;
            LLog.w("bcf", "DownUtils--getCalcSubPackageInfoSize--totalSize=" + totalSize + "--res2=" + totalSize2);
            if (totalSize2 > 0) {
                totalSize = totalSize2;
            }
            LLog.w("bcf", "DownUtils--getCalcSubPackageInfoSize--totalSize=" + totalSize);
            return totalSize;
        }
    }

    /**
     * 分组集合
     *
     * @param index           第几组，用于日志
     * @param mTotalSize      总大小
     * @param mEachGroupcount 每组的大小
     */
    public static List<Long> getGroups(int index, long mTotalSize, long mEachGroupcount) {
        // Splits mTotalSize into full groups of mEachGroupcount plus one remainder group: 9 MB by
        // 4 MB gives [4, 4, 1] MB, and 8 MB gives [4, 4]. Zero or negative totals give an empty
        // list, and index is used only in the logs.
        LLogNoWrite.d("bcf", "DownUtils--getGroups--index=" + index + "--总大小allTotalSize=" + mTotalSize + "--size=" + (mEachGroupcount));
        //余数
        long total = (int) (mTotalSize % mEachGroupcount);
        //是否有余数
        boolean isRes = total > 0 ? true : false;
        //拆分次数
        int times = (int) ((isRes ? (mTotalSize / mEachGroupcount) + 1 : mTotalSize / mEachGroupcount));
        LLogNoWrite.d("bcf", "DownUtils--getGroups--index=" + index + "--分组数count=" + times + "--res=" + total + "--isRes=" + isRes);
        List<Long> groupLists = new ArrayList<>();
        // Only the last slot takes the remainder, so the list always sums back to a positive
        // mTotalSize.
        for (int i = 0; i < times; i++) {
            //如果是最后一次
            if (i == times - 1 && isRes) {
                //分组数赋值为余数
                groupLists.add(total);
            } else {
                groupLists.add(mEachGroupcount);
            }
        }
        return groupLists;
    }

    /**
     * 进行文件的预先完整分配
     *
     * @param allTotalSize 需要分配的总大小
     * @param info         下载实体
     */
    public static boolean preallocateFileSize(long allTotalSize, SQLDownLoadInfo info, IPercentListener listener) {
        // Reserves space only when free external storage exceeds allTotalSize plus 500 MB.
        // Otherwise, or on any exception, it returns false.
        try {
            String softCode = info.getFileName();
            String sn = info.getSn();
            String version = info.getVersion();
            long availableSize = Utils.getAvailableExternalMemorySize();
            LLog.w("bcf", "DownUtils--preallocateFileSize--开始预分配文件的大小allTotalSize=" + allTotalSize + "--可用大小availableExternalMemorySize=" + availableSize + "--softCode=" + softCode + "--sn=" + sn + "--version=" + version);
            if (availableSize > (500 * 1024 * 1024L) + allTotalSize) {
                //  文件夹路径
                String folderPath = FolderUtil.getDownloadPath(sn) + softCode + "/";
                File folder = new File(folderPath);
                if (folder.exists() == false) {
                    folder.mkdirs();
                }
                LLog.w("bcf", "DownUtils--preallocateFileSize--folderPath=" + folderPath + "--ThreadName=" + Thread.currentThread().getName());

                //  临时占用文件的路径
                String filePath = folderPath + "/" + softCode + ".tem";
                File temfile = new File(filePath);
                // An existing placeholder's length becomes the start point, so an interrupted
                // reservation resumes where it stopped.
                long currentSize = 0;
                if (temfile.exists()) {
                    currentSize = temfile.length();
                }
                // Mode rw creates the file if it is missing, and try-with-resources closes it
                // after dealFileChannelTruncate. true is returned even when writing stopped early
                // because the soft code left preHashMap.
                try (RandomAccessFile randomAccessFile = new RandomAccessFile(temfile, "rw")) {
                    FileChannel fileChannel = randomAccessFile.getChannel();
                    LLog.w("bcf", "DownUtils--preallocateFileSize--existsLength=" + currentSize + "--allTotalSize=" + allTotalSize);
                    dealFileChannelTruncate(softCode, allTotalSize, currentSize, fileChannel, listener);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LLog.d("bcf", "DownUtils--preallocateFileSize--错误信息=" + e.getMessage());
        }
        return false;
    }

    /**
     * 判断临时占用文件是否存在并拥有正确的版本号
     *
     * @param softCode 软件号
     * @param sn       所属sn
     * @param version  正确的下载文件版本号
     * @return true = 都正确、false = 无
     */
    public static boolean isTemExists(String softCode, String sn, String version) {
        try {
            // The path is built from version, so for such a name the text between softCode_ and
            // .tem is that same version. A missing file or a parse exception gives false.
            File temFile = new File(DownUtils.getDownTemPath(softCode, sn, version));
            if (temFile.exists()) {
                String fileName = temFile.getName();
                LLog.w("bcf", "DownUtils--isTemExists--fileName=" + fileName);
                String vp = fileName.substring((softCode + "_").length(), fileName.lastIndexOf(".tem"));
                LLog.w("bcf", "DownUtils--isTemExists--version=" + version + "--temVersion=" + vp);
                if (version.equalsIgnoreCase(vp)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static String getFeedBackReason(int code){
        // Maps listener result codes to a reason suffix appended to the soft code in feedback: 1
        // means FileCheck missing, 2 FileCheck unreadable, 3 Diag.ini missing, 4 vehicle not
        // found. Any other code gives an empty suffix.
        String reason = "";
        switch (code){
            case 1:
                reason = "(FileCheck文件不存在)";
                break;
            case 2:
                reason = "(读取FileCheck文件失败)";
                break;
            case 3:
                reason = "(Diag.ini文件不存在)";
                break;
            case 4:
                reason = "(找不到车型)";
                break;
            default:
                break;
        }
        return reason;
    }

}
