/*
 * Scans local vehicle data folders into maps of VehicleInfoBean keyed by the upper-cased vehicle
 * name read from each folder's INI data, then filters, resolves and names those beans for display
 * and diagnosis. getScanVehicleList picks a root folder from downType,
 * getScanVehicleListByFolderPath walks one subfolder per area entry, and
 * getVehicleInfoBeanByFilePath turns each vehicle folder into a bean or null. A vehicle with a
 * link value takes that link as its path instead of its own folder, so filterVehicleData,
 * getMainVehicleInfo and getDiagBean resolve the linked vehicle by name in the same kind of map.
 * setServerNameByItemData picks a display name through a fixed fallback order. The other helpers
 * handle public test vehicles, expiry checks and stored effective times, and the class keeps no
 * mutable state.
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.IniUtil;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.TimeGMTUtils;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.VehicleSoftDBBeanDao;
import com.dorritro.diag.topscan.listener.CallBackVehicleListener;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleSoftDBBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.lms.sdk.LMS;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class VehicleUtils {
    private static final String TAG = "VehicleUtils";


    /**
     * Returns null both when the name is absent and when it maps to a null value; the map itself
     * must not be null.
     */
    public static VehicleInfoBean getVehicleInfoBeanByName(String name, HashMap<String, VehicleInfoBean> vehicleInfoHashMap) {
        if (vehicleInfoHashMap.containsKey(name)) {
            return vehicleInfoHashMap.get(name);
        }
        return null;
    }

    public static void deleteVehicleInfoBeanList(String sn, List<VehicleInfoBean> temp) {
        // Iterates over a copy of temp, so the loop is not disturbed if the deletion changes the
        // list it was given.
        new ArrayList<>(temp).forEach(vehicleInfoBean -> LocalVehicleInfoUtils.deleteVehicleInfoBeanList(sn, vehicleInfoBean));
    }

    /**
     * 获取本地所有车型
     */
    public static HashMap<String, VehicleInfoBean> getScanVehicleList(String sn, int downType, String[] areaLanguage) {
        // The root folder is resolved first and scanning then proceeds as for any explicit folder
        // path.
        String folderPath = getFolderPathByDownType(sn, downType);
        return getScanVehicleListByFolderPath(sn, folderPath, downType, areaLanguage);
    }

    /**
     * 根据 downType 判断出需要扫描获取的地址
     *
     * @param sn       序列号
     * @param downType 同步类型
     * @return 地址
     */
    public static String getFolderPathByDownType(String sn, int downType) {
        // Defaults to the vehicles path; only downType 1, 4, 5 and 16 switch to another FolderUtil
        // root, so any other value such as 0 or 2 scans the vehicles path.
        String folderPath = FolderUtil.getVehiclesPath(sn);
        if (downType == 1) {
            folderPath = FolderUtil.getImmoPath(sn);
        } else if (downType == 4) {
            folderPath = FolderUtil.getMotorPath(sn);
        } else if (downType == 5) {
            folderPath = FolderUtil.getAdasPath(sn);
        } else if (downType == 16) {
            folderPath = FolderUtil.getCustomizePath(sn);
        }
        return folderPath;
    }

    public static HashMap<String, VehicleInfoBean> getScanVehicleListByFolderPath(String sn, String folderPath, int downType, String[] areaLanguage) {
        LLog.w("bcf", "VehicleUtils--getScanVehicleListByFolderPath--folderPath=" + folderPath);
        HashMap<String, VehicleInfoBean> vehicleInfoHashMap = new HashMap<>();
        // Each areaLanguage entry is appended directly to folderPath as a subfolder name, so the
        // concatenation relies on folderPath already ending with a separator; a missing folder
        // makes listFiles return null and is skipped.
        for (String file : areaLanguage) {
            File[] files = new File(folderPath + file + "/").listFiles();
            if (files != null) {
                for (File file1 : files) {
                    // Ignores plain files and any directory whose name contains _TEMP in any
                    // letter case, e.g. "bmw_temp" or "Audi_Temp".
                    if (file1.isDirectory() && !file1.getName().toUpperCase(Locale.ENGLISH).contains("_TEMP")) {
                        VehicleInfoBean vehicleInfoBean = getVehicleInfoBeanByFilePath(sn, file1, downType, file);
                        if (vehicleInfoBean != null) {
                            // The key is the bean's upper-cased INI name, not the folder name, so
                            // if two area folders hold the same vehicle the one from the later
                            // areaLanguage entry replaces the earlier.
                            vehicleInfoHashMap.put(vehicleInfoBean.getName(), vehicleInfoBean);
                        }
                    }
                }
            }
        }
        return vehicleInfoHashMap;
    }

    /**
     * 获取本地所有的t-Darts文件
     * t-Darts 目录结构和车型相同，所以用车型同样的方法扫描本地文件
     */
    public static HashMap<String, VehicleInfoBean> getTDartsList(String sn, int downType) {
        HashMap<String, VehicleInfoBean> vehicleInfoHashMap = new HashMap<>();
        // Unlike the vehicle scan, the RFID root is walked directly without area subfolders, and
        // each bean gets an empty area.
        String folderPath = FolderUtil.getRfidPath(sn);
        File file = new File(folderPath);
        LLog.w("bcf", "VehicleUtils--getTDartsList--folderPath=" + folderPath);
        File[] files = file.listFiles();
        if (files != null) {
            for (File file1 : files) {
                if (file1.isDirectory() && !file1.getName().toUpperCase(Locale.ENGLISH).contains("_TEMP")) {
                    VehicleInfoBean vehicleInfoBean = getVehicleInfoBeanByFilePath(sn, file1, downType, "");
                    if (vehicleInfoBean != null) {
                        vehicleInfoHashMap.put(vehicleInfoBean.getName(), vehicleInfoBean);
                    }
                }
            }
        }
        return vehicleInfoHashMap;
    }

    public static String getNoSnArea(String sn) {
        String area = "Public";
        // Matching is case-insensitive, so "demo", "Demo" and "EOBD" all map to Europe; every
        // other sn maps to Public.
        if (sn.equalsIgnoreCase("DEMO") || sn.equalsIgnoreCase("EOBD")) {
            area = "Europe";
        }
        return area;
    }

    public static VehicleInfoBean getPublicTestVehicle(String sn) {
        String area = getNoSnArea(sn);
        // The folder name is matched against sn ignoring case; the bean is built with an empty sn
        // and downType -1, so it carries no serial and no sync type.
        File[] files = new File(FolderUtil.getDataBasePath() + "Diagnosis/" + area + "/").listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory() && file.getName().equalsIgnoreCase(sn)) {
                    return getVehicleInfoBeanByFilePath("", file, -1, area);
                }
            }
        }
        return null;
    }

    public static void delPublicVehicleFolder(String sn) {
        try {
            String area = getNoSnArea(sn);
            // Both the vehicle folder and its _TEMP sibling are removed; any exception is printed
            // and swallowed, so a failed delete of the first does not throw to the caller but does
            // skip the second.
            String folderPath = FolderUtil.getDataBasePath() + "Diagnosis/" + area + "/" + sn + "/";
            LLog.w("bcf", "VehicleUtils--delPublicVehicleFolder--path=" + folderPath);
            FileUtils.deleteDirWihtFile(folderPath);

            String folderTempPath = FolderUtil.getDataBasePath() + "Diagnosis/" + area + "/" + sn + "_TEMP/";
            LLog.w("bcf", "VehicleUtils--delPublicVehicleFolde--temp文件夹--path=" + folderTempPath);
            FileUtils.deleteDirWihtFile(folderTempPath);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static VehicleInfoBean getTempPublicVehicle(String folderPath, String name, String validEnv) {
        // Unlike getPublicTestVehicle, the root comes from the caller, and validEnv is both the
        // subfolder name and the area stored in the bean; the first directory matching name
        // ignoring case wins.
        File file = new File(folderPath + "Diagnosis/" + validEnv + "/");
        LLog.w("bcf", "VehicleUtils--公共车型库临时目录--path=" + file.getPath());
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (File file1 : files) {
                if (file1.isDirectory() && file1.getName().equalsIgnoreCase(name)) {
                    return getVehicleInfoBeanByFilePath("", file1, -1, validEnv);
                }
            }
        }
        return null;
    }

    /**
     * 获取封装车型信息
     */
    public static VehicleInfoBean getVehicleInfoBeanByFilePath(String sn, File file, int downType, String folderName) {
        try {
            LLogNoWrite.d("bcf", "VehicleUtils--getVehicleInfoBeanByFilePath--path=" + file.getPath() + "--downType=" + downType + "--area=" + folderName + "--sn=" + sn);
            String name = IniUtil.getVehicleName(file.getPath());
            // A folder whose INI yields no name is not treated as a vehicle.
            if (TextUtils.isEmpty(name)) {
                LLog.w("bcf", "VehicleUtils--getVehicleInfoBeanByFilePath--获取ini名称为空=" + file.getName());
                return null;
            }
            VehicleInfoBean vehicleInfoBean = new VehicleInfoBean();
            // The stored name is upper-cased with English rules and trimmed, e.g. " Bmw " becomes
            // "BMW"; this is the key used by every map built from these beans, while the INI
            // lookup below still uses the raw name.
            vehicleInfoBean.setName(name.toUpperCase(Locale.ENGLISH).trim());
            //车型数据加上sn序列号
            if (!TextUtils.isEmpty(sn)) {
                vehicleInfoBean.setSn(sn);
            }
            // Diag.ini inside the vehicle folder supplies version, link, functions and
            // per-language names.
            HashMap<String, HashMap<String, String>> dataHashMap = IniUtil.getIniHashMap(file.getPath() + "/Diag.ini", name);
            vehicleInfoBean.setVersion(IniUtil.getVersion(dataHashMap, name));
            vehicleInfoBean.setLanguage(LanguageUtil.getCurrentLanguage());
            vehicleInfoBean.setArea(folderName);
            vehicleInfoBean.setOriginalPath(file.getPath() + "/");//原始路径
            String link = IniUtil.getLink(dataHashMap);
            vehicleInfoBean.setLink(link);

            //存放存在的路径
            if (TextUtils.isEmpty(link)) {
                if (new File(file.getPath() + "/libDiag.so").exists()) {
                    vehicleInfoBean.setPath(file.getPath() + "/");
                } else {
                    UMConstants.setCollectMapEvent("Event_Cus_libdiagError", "读取车型信息," + name + "没有libDiag.so文件");
                    LLog.d("bcf", "VehicleUtils--getVehicleInfoBeanByFilePath--" + name + "--没有libDiag.so文件");
                    //车型没有libDiag.so，就直接把车型删除
                    LocalVehicleInfoUtils.delVehicleInfoBean(vehicleInfoBean);
                    // The bean is removed from local records and null is returned, so such a
                    // folder never appears in scan results.
                    return null;
                }
            } else {
                // For a linked vehicle the path holds the link value, which getMainVehicleInfo
                // later uses as a name key to find the main vehicle.
                vehicleInfoBean.setPath(link);
            }
            vehicleInfoBean.setBasefunc(IniUtil.getBaseFunc(dataHashMap));
            vehicleInfoBean.setMaintenance(IniUtil.getMaintenance(dataHashMap));
            vehicleInfoBean.setSpcfuntype(IniUtil.getSpcfuntype(dataHashMap));
            vehicleInfoBean.setIniSystem(IniUtil.getIniSysTem(dataHashMap));
            vehicleInfoBean.setCustomize(IniUtil.getCustomize(dataHashMap));
            // Languages come from the files actually present in the folder, not from the INI.
            vehicleInfoBean.setListLanguage(LanguageUtil.getLanguages(file));  // 直接文件扫描获取目前车型的语言
            vehicleInfoBean.setDownType(downType);
            vehicleInfoBean.setLanguageNameHashMap(IniUtil.getLanguageName(dataHashMap));//得到多国语名称
            return vehicleInfoBean;
        } catch (Exception e) {
            e.printStackTrace();
            LLog.e("bcf", "VehicleUtils--getVehicleInfoBeanByFilePath--2--错误信息=" + e.getMessage());
            return null;
        }
    }

    /**
     * 过滤车辆语言和链接车语言问题
     */
    public static void filterVehicleData(HashMap<String, VehicleInfoBean> dataHashMap, String currentLanguage, HashMap<String, VehicleInfoBean> hashMap, VehicleInfoBean vehicleInfoBean, boolean checkDelete) {
        // Collects into hashMap the vehicles that cannot be shown in the current language;
        // language lists hold upper-case codes such as "EN", while the INI name map uses codes
        // such as "en" as keys.
        if (!TextUtils.isEmpty(vehicleInfoBean.getLink())) {
            // A link whose target is not in dataHashMap cannot be resolved, so the vehicle is
            // collected.
            if (!dataHashMap.containsKey(vehicleInfoBean.getLink())) {
                hashMap.put(vehicleInfoBean.getName(), vehicleInfoBean);
            } else {
                VehicleInfoBean infoBean = dataHashMap.get(vehicleInfoBean.getLink());
                if (infoBean != null) {
                    // The target supports the current language or English, e.g. currentLanguage
                    // "de" with list ["EN"]; the vehicle is then collected only if its own INI has
                    // no name for the current language or "en".
                    if (infoBean.getListLanguage() != null && (infoBean.getListLanguage().contains(currentLanguage.toUpperCase(Locale.ENGLISH)) || infoBean.getListLanguage().contains("EN"))) {
                        if (vehicleInfoBean.getLanguageNameHashMap() == null || !(vehicleInfoBean.getLanguageNameHashMap().containsKey(currentLanguage) || vehicleInfoBean.getLanguageNameHashMap().containsKey("en"))) {
                            hashMap.put(vehicleInfoBean.getName(), vehicleInfoBean);
                        }
                    } else {
                        // The link target lacks both the current language and English, so the
                        // linked vehicle is collected.
                        hashMap.put(vehicleInfoBean.getName(), vehicleInfoBean);
                    }
                } else {
                    hashMap.put(vehicleInfoBean.getName(), vehicleInfoBean);
                }
            }
        } else {
            // With checkDelete, a bean whose delStatue is 1 is collected even when its languages
            // are fine.
            if (checkDelete) {
                if (vehicleInfoBean.getDelStatue() == 1 || vehicleInfoBean.getListLanguage() == null || (!vehicleInfoBean.getListLanguage().contains(currentLanguage.toUpperCase(Locale.ENGLISH)) && !vehicleInfoBean.getListLanguage().contains("EN"))) {
                    hashMap.put(vehicleInfoBean.getName(), vehicleInfoBean);
                }
            } else {
                // Without checkDelete only the language test applies: a null list or a list
                // without the current language and without EN.
                if (vehicleInfoBean.getListLanguage() == null || (!vehicleInfoBean.getListLanguage().contains(currentLanguage.toUpperCase(Locale.ENGLISH)) && !vehicleInfoBean.getListLanguage().contains("EN"))) {
                    hashMap.put(vehicleInfoBean.getName(), vehicleInfoBean);
                }
            }
        }
    }

    public static void getMainVehicleInfo(Context mContext, VehicleInfoBean vehicleInfoBean, int downType, CallBackVehicleListener callBackVehicleListener) {
        // Both values stay empty when the bean is null or its path does not name a vehicle in the
        // "All" map, and the listener still receives those empty strings.
        String mainCarName = "";
        String mainVer = "";
        if (vehicleInfoBean != null) {
            String sn = DBUtils.getSn(downType);
            HashMap<String, VehicleInfoBean> dataHashMap = LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(sn, downType, "All");
            // The bean's path is used as the lookup key, which matches a vehicle name only for
            // linked beans whose path holds the link value.
            VehicleInfoBean mainCarvehicleInfoBean = VehicleUtils.getVehicleInfoBeanByName(vehicleInfoBean.getPath(), dataHashMap);
            if (mainCarvehicleInfoBean != null) {
                mainCarName = mainCarvehicleInfoBean.getName();
                mainVer = mainCarvehicleInfoBean.getVersion();
            }
        }
        // 回调结果
        if (callBackVehicleListener != null) {
            callBackVehicleListener.callBack(mainCarName, mainVer);
        }
    }

    /**
     * 根据当前语言设置车型服务端名称
     *
     * @param vehicleInfoBean 车型数据
     */
    public static void setServerNameByItemData(VehicleInfoBean vehicleInfoBean) {
        // The language is lower-cased to match the server name map keys; an existing server name
        // is never overwritten. Example: language "fr" with server names {"en": "X"} gives "X",
        // and with no server map at all the INI names are tried.
        String currentLanguage = LanguageUtil.getCurrentLanguage().toLowerCase(Locale.ENGLISH);
        if (TextUtils.isEmpty(vehicleInfoBean.getServerName())) {
            if (vehicleInfoBean.getServerNameByLanguage() != null) {
                String name = vehicleInfoBean.getServerNameByLanguage().get(currentLanguage);
                //优先取服务端当前语言名称，非英文时再取服务端英文名称，最后用ini的多国语名称或车型主名称
                if (currentLanguage.equals("en")) {
                    //服务器为英文
                    if (TextUtils.isEmpty(name)) {
                        //转为ini的"语言-车型名称"数据，如果子ini该语言也没有车型英文名称，直接用车型主名称
                        dealIniName(vehicleInfoBean, currentLanguage);
                    } else {
                        //服务端的车型英文语言不为空，则使用服务器的
                        vehicleInfoBean.setServerName(name);
                    }
                } else {
                    //车型服务端名称语言名称为空
                    if (TextUtils.isEmpty(name)) {
                        //如果当前语言为空，判断英文是否有值
                        name = vehicleInfoBean.getServerNameByLanguage().get("en");
                        // No server name exists for the current language or English, so the INI
                        // names decide.
                        if (TextUtils.isEmpty(name)) {
                            //这里服务端英文也为空，转为ini的"语言-车型名称"数据。如果不为空，这直接用ini的值，若为空，则用主车型名称
                            dealIniName(vehicleInfoBean, currentLanguage);
                        } else {
                            //服务端的车型英文语言不为空，则使用服务器的
                            vehicleInfoBean.setServerName(name);
                        }
                    } else {
                        //车型名称多国语言不为空，直接使用
                        vehicleInfoBean.setServerName(name);
                    }
                }

            } else {
                //服务端多国语名称为空，直接处理ini名称
                dealIniName(vehicleInfoBean, currentLanguage);
            }
        }
    }

    /**
     * 根据ini多国语名称设置车型名称，依次取当前语言、英文、车型主名称
     */
    private static void dealIniName(VehicleInfoBean vehicleInfoBean, String currentLanguage) {
        // Despite its name, enName holds the chosen name in whatever language matched first.
        String enName = null;
        if (vehicleInfoBean.getLanguageNameHashMap() != null) {
            enName = vehicleInfoBean.getLanguageNameHashMap().get(currentLanguage);
        }

        // For English only the INI "en" name and then the main name are tried; for other languages
        // the INI current-language name, the INI "en" name and then the main name, e.g. "fr" with
        // INI {"en": "Y"} gives "Y".
        if (currentLanguage.equals("en")) {
            if (TextUtils.isEmpty(enName)) {
                enName = vehicleInfoBean.getName();
            }
        } else {
            if (TextUtils.isEmpty(enName)) {
                if (vehicleInfoBean.getLanguageNameHashMap() != null) {
                    enName = vehicleInfoBean.getLanguageNameHashMap().get("en");
                }
                if (TextUtils.isEmpty(enName)) {
                    enName = vehicleInfoBean.getName();
                }
            }
        }
        vehicleInfoBean.setServerName(enName);
    }

    /**
     * 软件是否过期
     */
    public static boolean getSoftIsOverdue(String endTime) {
        // An empty or null end time is treated as never expired.
        if (!TextUtils.isEmpty(endTime)) {
            // Both times are parsed with the same pattern and the end time is compared with the
            // GMT+0 server time; an end time equal to server time is not expired.
            long difference = DateUtils.getStringToDate(endTime, "yyyy-MM-dd HH:mm:ss") - DateUtils.getStringToDate(TimeGMTUtils.getGMT00ServerTime(), "yyyy-MM-dd HH:mm:ss");
            if (difference < 0) {
                // 已过期
                return true;
            }
        }
        return false;
    }

    public static VehicleInfoBean getDiagBean(VehicleInfoBean vehicleInfoBean, String name, HashMap<String, VehicleInfoBean> dataHashMap) {
        // For a linked vehicle both the named vehicle and its link target must exist, and the
        // target must support the current language or English; the named vehicle, not the target,
        // is returned.
        if (!TextUtils.isEmpty(vehicleInfoBean.getLink())) {
            VehicleInfoBean mNameVehicle = VehicleUtils.getVehicleInfoBeanByName(name, dataHashMap);
            if (mNameVehicle == null) {
                LLogNoWrite.w("bcf", "VehicleUtils--onItemClickListener111--连接车本身被删除了--name=" + name + "--车型被删除了");
                // Each failure posts HISTORY_DIAGNOSE_NO_VEHICLE with the requested name so a
                // listener can react, then returns null.
                EventBus.getDefault().post(new EBConstants(EBConstants.HISTORY_DIAGNOSE_NO_VEHICLE, name));
                return null;
            }
            VehicleInfoBean mLinkVehicle = VehicleUtils.getVehicleInfoBeanByName(vehicleInfoBean.getLink(), dataHashMap);
            if (mLinkVehicle == null) {
                LLogNoWrite.w("bcf", "VehicleUtils--onItemClickListener111--name=" + name + "--车型被删除了---link=" + vehicleInfoBean.getLink());
                EventBus.getDefault().post(new EBConstants(EBConstants.HISTORY_DIAGNOSE_NO_VEHICLE, name));
                return null;
            }
            if (!mLinkVehicle.getListLanguage().contains(LanguageUtil.getCurrentLanguage().toUpperCase(Locale.ENGLISH)) && !mLinkVehicle.getListLanguage().contains("EN")) {
                LLogNoWrite.w("bcf", "VehicleUtils--onItemClickListener111--name=" + name + "--车型被删除了---link=" + vehicleInfoBean.getLink() + "--车型没有语言--");
                EventBus.getDefault().post(new EBConstants(EBConstants.HISTORY_DIAGNOSE_NO_VEHICLE, name));
                return null;
            }
            return mNameVehicle;
        } else {
            // A vehicle without a link is checked only for presence and for the current language
            // or English in its own language list.
            VehicleInfoBean infoBean = VehicleUtils.getVehicleInfoBeanByName(name, dataHashMap);
            if (infoBean == null) {
                LLogNoWrite.w("bcf", "VehicleUtils--onItemClickListener222--name=" + name + "--车型被删除了");
                EventBus.getDefault().post(new EBConstants(EBConstants.HISTORY_DIAGNOSE_NO_VEHICLE, name));
                return null;
            }
            if (!infoBean.getListLanguage().contains(LanguageUtil.getCurrentLanguage().toUpperCase(Locale.ENGLISH)) && !infoBean.getListLanguage().contains("EN")) {
                LLogNoWrite.w("bcf", "VehicleUtils--onItemClickListener222--name=" + name + "--车型没有语言");
                EventBus.getDefault().post(new EBConstants(EBConstants.HISTORY_DIAGNOSE_NO_VEHICLE, name));
                return null;
            }
            return infoBean;
        }
    }

    /**
     * 从数据库查询软件包有效期（服务器未返回时使用）：当前用户、设备、类型下该软件码保存的有效期，没有则为空串
     */
    public static String getEffectiveTimeBySoftCode(String sn, VehicleSoftBean.Records record, int downType) {
        // The stored value is scoped to the logged-in user id, serial, sync type and soft code.
        String dorritroId = LMS.getInstance().getDorritroId();
        DbHelper dbHelper = DbHelper.getInstance();
        // Returns an empty string instead of querying when the database helper, record or user id
        // is missing.
        if (dbHelper == null || record == null || TextUtils.isEmpty(dorritroId)) return "";
        List<VehicleSoftDBBean> list = dbHelper.getDaoSession().queryBuilder(VehicleSoftDBBean.class)
                .where(VehicleSoftDBBeanDao.Properties.DorritroId.eq(dorritroId))
                .where(VehicleSoftDBBeanDao.Properties.Sn.eq(sn))
                .where(VehicleSoftDBBeanDao.Properties.DownType.eq(downType))
                .where(VehicleSoftDBBeanDao.Properties.SoftCode.eq(record.getSoftCode()))
                .limit(1).list();
        // limit(1) takes the first matching row; no row or a null effective time gives an empty
        // string, never null.
        if (list.isEmpty() || list.get(0).getEffectiveTime() == null) return "";
        return list.get(0).getEffectiveTime();
    }
}
