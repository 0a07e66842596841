/*
 * Keeps a local table of per-user software records (VehicleSoftDBBean) in step with a server list,
 * reads it back as Records, and matches records against vehicle files on disk. Every table query
 * is scoped by the dorritroId from LMS, the current language and the sn, and most also by
 * downType; each row stores the record as Gson JSON plus an MD5 of that JSON.
 * saveVehicleSoftOverDueBean calls setDorritroId first, then deletes, updates and inserts rows to
 * match the server list, and the read methods query by the same keys and parse the JSON. A second
 * group maps a record to local files through downType and area folders and decides whether a
 * linked vehicle is present by version and language.
 */
package com.dorritro.diag.topscan.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.SoftCodeUtils;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.bean.VehicleSoftBean.Records;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.VehicleSoftDBBeanDao;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleSoftDBBean;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.lms.sdk.LMS;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * @desc 网络软件列表工具类
 * 1、保存过期列表
 * 2、查找本地对应的库
 */

public class NetSoftUtils {
    private static final String TAG = "NetSoftUtils";

    /**
     * 根据关键词筛选车型列表
     * @param recordsArrayList
     * @param keyWord 关键词
     * @return 返回软件名称包含关键词的车型列表
     */
    public static List<VehicleSoftBean.Records> getRecordsListByKeyword(List<VehicleSoftBean.Records> recordsArrayList, String keyWord) {
        // Filled as matches are found, so if an exception stops the loop (for example a null
        // keyWord), the matches gathered so far are still returned.
        List<VehicleSoftBean.Records> recordsList = new ArrayList<>();
        try {
            for (VehicleSoftBean.Records records : recordsArrayList) {
                // Both sides are lower-cased with Locale.ENGLISH, so the match ignores case the
                // same way on any device locale; soft name "BMW" with keyword "bm" gives
                // "bmw".contains("bm"), which is a match. Records with a null or empty name are
                // skipped.
                if (!TextUtils.isEmpty(records.getSoftName())  && records.getSoftName()
                        .toLowerCase(Locale.ENGLISH).contains(keyWord.toLowerCase(Locale.ENGLISH))) {
                    recordsList.add(records);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf","NetSoftUtils--错误信息="+e.getMessage());
        }
        return recordsList;
    }

    /**
     * 根据区域获取车型列表
     * @param sn
     * @param downType 下载类型
     * @param area 区域
     * @return 返回用户的过期车型列表
     */
    public static List<VehicleSoftBean.Records> getVehicleSoftOverDueBeanByArea(String sn,int downType,String area) {
        // Stays empty when there is no logged-in id or no DbHelper.
        List<VehicleSoftBean.Records> recordsList = new ArrayList<>();
        // 1、获取服务器返回的用户数据（判断用户TopdonId）
        String dorritroId = LMS.getInstance().getDorritroId();
        if (TextUtils.isEmpty(dorritroId)) {
            LLog.w("bcf","NetSoftUtils--getVehicleSoftOverDueBeanByArea--dorritroId为空");
            return recordsList;
        }
        // 2、获取区域（保持跟DB的areaSortValue一致）
        int areaSortValue = 0;
        // A Java string switch throws NullPointerException on a null area. Any name not listed,
        // such as "Africa", gives 0, which later drops the area condition.
        switch (area){
            case "Asia":
                // 亚洲
                areaSortValue = 3;
                break;
            case "Europe":
                // 欧洲
                areaSortValue = 2;
                break;
            case "America":
                // 美洲
                areaSortValue = 1;
                break;
            case "Australia":
                // 大洋洲
                areaSortValue = 5;
                break;
            case "China":
                // 中国
                areaSortValue = 4;
                break;
            default:
                // 其它区域不按区域过滤
                areaSortValue = 0;
                break;
        }
        DbHelper dbHelper = DbHelper.getInstance();
        // Without a DbHelper nothing is queried and the empty list is returned.
        if (dbHelper != null ) {
            List<VehicleSoftDBBean> vehicleSoftOverDueBeanListByArea;
            // Value 0 leaves out the AreaSortValue condition, so rows of every area for this user,
            // language, downType and sn are returned.
            if (areaSortValue == 0) {
                // 不按区域过滤
                vehicleSoftOverDueBeanListByArea = dbHelper.getDaoSession().queryBuilder(VehicleSoftDBBean.class)
                        .where(VehicleSoftDBBeanDao.Properties.DorritroId.eq(dorritroId))
                        .where(VehicleSoftDBBeanDao.Properties.Language.eq(LanguageUtil.getCurrentLanguage()))
                        .where(VehicleSoftDBBeanDao.Properties.DownType.eq(downType))
                        .where(VehicleSoftDBBeanDao.Properties.Sn.eq(sn))
                        .list();
            }else {
                vehicleSoftOverDueBeanListByArea = dbHelper.getDaoSession().queryBuilder(VehicleSoftDBBean.class)
                        .where(VehicleSoftDBBeanDao.Properties.DorritroId.eq(dorritroId))
                        .where(VehicleSoftDBBeanDao.Properties.Language.eq(LanguageUtil.getCurrentLanguage()))
                        .where(VehicleSoftDBBeanDao.Properties.DownType.eq(downType))
                        .where(VehicleSoftDBBeanDao.Properties.AreaSortValue.eq(areaSortValue))
                        .where(VehicleSoftDBBeanDao.Properties.Sn.eq(sn))
                        .list();
            }

            LLogNoWrite.w("bcf", "areaSortValue=" + areaSortValue + "--数据库查询区域数据=" + vehicleSoftOverDueBeanListByArea.size());
            // Rows with empty JSON are skipped, and so are rows whose JSON parses to null.
            // System.gc is requested at index 100, 200 and so on, but only when that index's row
            // has JSON.
            for (int i = 0; i < vehicleSoftOverDueBeanListByArea.size(); i++) {
                String jsonStr = vehicleSoftOverDueBeanListByArea.get(i).getJsonStr();
                if (!TextUtils.isEmpty(jsonStr)) {
                    VehicleSoftBean.Records records = GsonUtils.fromJson(jsonStr, VehicleSoftBean.Records.class);
                    if (records != null) {
                        recordsList.add(records);
                    }
                    if (i > 0 && i % 100 == 0) {
                        System.gc();
                    }
                }
            }
            // Only the row list is cleared; the returned list holds the Records parsed from JSON.
            vehicleSoftOverDueBeanListByArea.clear();
        }
        return recordsList;
    }

    /**
     * 为topdonId为空的数据设置当前用户的topdonId
     * @param downType 下载类型
     */
    public static void setDorritroId(String sn, int downType) {
        // 1、获取服务器返回的用户数据（判断用户TopdonId）
        String dorritroId = LMS.getInstance().getDorritroId();
        // Logged through the bluetooth LLog, not the one imported at the top.
        com.dorritro.bluetooth.commons.util.LLog.w("bcf","NetSoftUtils--setDorritroId--dorritroId="+dorritroId+"--downType="+downType);
        // Without a current id there is nothing to assign, so rows keep their empty id.
        if (TextUtils.isEmpty(dorritroId)) {return;}
        DbHelper dbHelper = DbHelper.getInstance();
        if (dbHelper != null ){
            // 2、查询topdonId为空的数据
            List<VehicleSoftDBBean> vehicleSoftOverDueBeanList = dbHelper.getDaoSession().queryBuilder(VehicleSoftDBBean.class)
                    .whereOr(VehicleSoftDBBeanDao.Properties.DorritroId.isNull(), VehicleSoftDBBeanDao.Properties.DorritroId.eq(""))
                    .where(VehicleSoftDBBeanDao.Properties.Language.eq(LanguageUtil.getCurrentLanguage()))
                    .where(VehicleSoftDBBeanDao.Properties.DownType.eq(downType))
                    .where(VehicleSoftDBBeanDao.Properties.Sn.eq(sn))
                    .list();
            com.dorritro.bluetooth.commons.util.LLog.w("bcf","NetSoftUtils--setDorritroId--vehicleSoftOverDueBeanList="+vehicleSoftOverDueBeanList.size());

            // 3、dorritroId为空则——更新
            for (VehicleSoftDBBean vehicleSoftDBBean : vehicleSoftOverDueBeanList) {
                // Each claimed row is written with its own update call, not in one transaction.
                if (TextUtils.isEmpty(vehicleSoftDBBean.getDorritroId())) {
                    vehicleSoftDBBean.setDorritroId(dorritroId);
                    dbHelper.getDaoSession().getVehicleSoftDBBeanDao().update(vehicleSoftDBBean);
                }
            }

        }
    }

    /**
     * 保存用户过期列表
     * 1、更新逻辑：对比服务器和数据表中的数据，如果md5有变化，则更新服务器返回的数据
     *     a、在表中查找Key=softCode,value=VehicleSoftOverDueBean键值对
     *     b、如果if (hashMap.get(softCode))=null,不做处理
     *     c、反之则更新各字段
     * 2、新增逻辑：对比服务器返回的数据，在表中找不到对应softCode，新增保存到表中
     * 3、删除逻辑：服务器返回软件数据中找不到对应softCode，需要删除
     * @param vehicleSoftOverDueBeanList 用户过期列表
     * @param downType 车型分类
     */
    public static void saveVehicleSoftOverDueBean(String sn,List<VehicleSoftBean.Records> vehicleSoftOverDueBeanList,int downType) {
        // 0、判断用户
        String dorritroId = LMS.getInstance().getDorritroId();
        // With no current id nothing is claimed, deleted, updated or inserted.
        if (TextUtils.isEmpty(dorritroId)) {
            LLog.w("bcf","NetSoftUtils--saveVehicleSoftOverDueBean--dorritroId为空");
            return;
        }

        // This must run before the table is read below. Rows saved with an empty dorritroId get the
        // current user's id first, so the DorritroId query sees them, and they are updated or
        // deleted instead of being inserted a second time.
        setDorritroId(sn,downType);
        // Logs the server list size before the null-safe checks below, so a null list throws here,
        // outside the try.
        LLog.d("bcf", "NetSoftUtils--saveVehicleSoftOverDueBean--sn="+sn+"--downType="+downType+"--dorritroId="+dorritroId+"--recordsList=" + vehicleSoftOverDueBeanList.size() + "--ThreadName=" + Thread.currentThread().getName());
        try {
            DbHelper dbHelper = DbHelper.getInstance();
            // An empty server list leaves the table untouched, so no rows are deleted even if the
            // server reports nothing.
            if (dbHelper != null && !vehicleSoftOverDueBeanList.isEmpty()) {
                // 3、从表中查找当前用户、语言、类型和sn都满足的数据（目的是将服务器不存在的，删除掉）
                List<VehicleSoftDBBean> vehicleSoftOverDueBeanList2 = dbHelper.getDaoSession().queryBuilder(VehicleSoftDBBean.class)
                        .where(VehicleSoftDBBeanDao.Properties.DorritroId.eq(dorritroId))
                        .where(VehicleSoftDBBeanDao.Properties.Language.eq(LanguageUtil.getCurrentLanguage()))
                        .where(VehicleSoftDBBeanDao.Properties.DownType.eq(downType))
                        .where(VehicleSoftDBBeanDao.Properties.Sn.eq(sn))
                        .list();
                //  4.1、将结果转为Key为softCode，value为对象的hashMap
                HashMap<String, VehicleSoftDBBean> hashMapTable = new HashMap<>();
                // Keyed by the softCode column; if two rows share a code, the later one replaces
                // the earlier in this map.
                for (VehicleSoftDBBean bean : vehicleSoftOverDueBeanList2) {
                    hashMapTable.put(bean.getSoftCode(), bean);
                }

                List<VehicleSoftBean.Records> noExistList = new ArrayList<>();                  // 新增对象列表（在表中没有的）
                Set<String> existSet = new HashSet<>();                                         // 表中已经含有的softCode
                // 4.2、将list转为hashMap
                HashMap<String, VehicleSoftBean.Records> hashMap = new HashMap<>();
                // Splits the server list. Example: the table holds A and B, the server sends B and
                // C; noExistList becomes [C], existSet becomes {B}, and after the removeIf below
                // hashMapTable holds only A, which gets deleted, while B is compared and C is
                // inserted.
                for (VehicleSoftBean.Records records : vehicleSoftOverDueBeanList) {
                    String softCode = records.getSoftCode();
                    // 判断list中的数据在表中是否存在
                    if (!hashMapTable.containsKey(softCode)) {
                        noExistList.add(records);
                    }else{
                        existSet.add(softCode);
                    }
                    // When the server list repeats a softCode, the later record wins in this map.
                    hashMap.put(softCode, records);
                }
                // 5、从hashMapTable中去除existSet，剩下的数据为需要删除的数据
                hashMapTable.entrySet().removeIf(next -> existSet.contains(next.getKey()));
                LLog.d("bcf", "NetSoftUtils--saveVehicleSoftOverDueBean--表中不存在服务器数据--hashMapTable=" + hashMapTable.size()+"--存在表中数据existSet="+existSet.size()+"--表中数据vehicleSoftOverDueBeanList="+vehicleSoftOverDueBeanList2.size()+"--服务器不在表中noExistList="+noExistList.size());
                // 6、删除数据（表中存在，但是list中不存在的数据）
                if (!hashMapTable.isEmpty()) {
                    // Deleted in one transaction before the update loop.
                    dbHelper.getDaoSession().getVehicleSoftDBBeanDao().deleteInTx(hashMapTable.values());
                }
                // 7、更新数据（dorritroId或md5为空、md5不一致）
                Records serverDataBeans;
                // Walks the full query result, including rows just deleted; a row is changed only
                // when the softCode parsed from its JSON, not its column value, matches a server
                // record.
                for (int i = 0; i < vehicleSoftOverDueBeanList2.size(); i++) {
                    boolean editDb = false;
                    VehicleSoftDBBean bean = vehicleSoftOverDueBeanList2.get(i);
                    // A row with empty JSON is never updated here, even if the server data
                    // changed.
                    if (!TextUtils.isEmpty(bean.getJsonStr())) {
                        Records table;
                        try {
                            // A parse failure or a null result skips only this row; the rest of
                            // the loop goes on.
                            table = GsonUtils.fromJson(bean.getJsonStr(), Records.class);
                            if (table == null) {
                                continue;
                            }
                        }catch (Exception e){
                            LLog.w("bcf", "NetSoftUtils--saveVehicleSoftOverDueBean--解析失败--softCode=" + bean.getSoftCode());
                            continue;
                        }
                        // 服务器软件数据
                        serverDataBeans = hashMap.get(table.getSoftCode());
                        if (serverDataBeans != null) {
                            // 服务器数据md5
                            String serverJsonStr = GsonUtils.toJson(serverDataBeans);
                            String serverDataMd5 = EncryptUtils.encryptMD5ToString(serverJsonStr);
                            // 更新机制--需更新的情况，则全部更新
                            if (TextUtils.isEmpty(bean.getDorritroId())) {
                                editDb = true;
                            }else if (TextUtils.isEmpty(bean.getDataMD5())){
                                editDb = true;
                            }else if (!serverDataMd5.equalsIgnoreCase(bean.getDataMD5())){
                                editDb = true;
                            }
                            if (editDb) {
                                LLog.d("bcf", "NetSoftUtils--saveVehicleSoftOverDueBean--更新数据--softCode=" + serverDataBeans.getSoftCode() + "--index=" + i);
                                // Rewrites the data fields from the server record; language, sn
                                // and downType stay as they are. softName is derived from the
                                // softCode, which is the form the SoftName lookups query by.
                                bean.setDorritroId(dorritroId);
                                bean.setSoftCode(serverDataBeans.getSoftCode());
                                bean.setSoftName(SoftCodeUtils.getVehicleName(serverDataBeans.getSoftCode()));
                                bean.setEffectiveTime(serverDataBeans.getEffectiveTime());
                                bean.setJsonStr(serverJsonStr);
                                bean.setDataMD5(serverDataMd5);
                                bean.setAreaSortValue(serverDataBeans.getAreaSortValue());
                                // One update call per changed row, not a transaction.
                                dbHelper.getDaoSession().getVehicleSoftDBBeanDao().update(bean);
                            }
                        }
                    }
                }
                // 8、新增数据（list中有，表中没有的）
                if (!noExistList.isEmpty()) {
                    // New rows are inserted only after deletes and updates, so the update loop
                    // never sees them.
                    insertVehicleSoftDBBean(sn,downType,noExistList);
                }
            }
        } catch (Exception e) {
            // Any exception ends the sync at that point; deletes or updates already done are kept.
            e.printStackTrace();
        }
    }

    /**
     * 插入软件列表数据
     * @param vehicleSoftOverDueBeanList
     */
    private static void insertVehicleSoftDBBean(String sn,int downType,List<VehicleSoftBean.Records> vehicleSoftOverDueBeanList) {

        // OutOfMemoryError is caught as well; because rows are all built before insertInTx, a
        // failure while building inserts nothing.
        try {
            // 0、判断用户
            String dorritroId = LMS.getInstance().getDorritroId();
            // Checked again here, so a missing id yields no insert even when called on its own.
            if (TextUtils.isEmpty(dorritroId)) {
                LLog.w("bcf","NetSoftUtils--insertVehicleSoftDBBean--dorritroId为空");
                return;
            }
            List<VehicleSoftDBBean> vehicleSoftDBBeanList = new ArrayList<>();
            String jsonStr;
            for (VehicleSoftBean.Records records : vehicleSoftOverDueBeanList) {

                // Each row gets the same key fields that the queries filter on: id, current
                // language, sn and downType.
                VehicleSoftDBBean vehicleSoftDBBean = new VehicleSoftDBBean();
                vehicleSoftDBBean.setDorritroId(dorritroId);
                vehicleSoftDBBean.setLanguage(LanguageUtil.getCurrentLanguage());
                vehicleSoftDBBean.setSn(sn);
                vehicleSoftDBBean.setSoftCode(records.getSoftCode());
                vehicleSoftDBBean.setSoftName(SoftCodeUtils.getVehicleName(records.getSoftCode()));
                vehicleSoftDBBean.setEffectiveTime(records.getEffectiveTime());
                jsonStr = GsonUtils.toJson(records);
                vehicleSoftDBBean.setJsonStr(jsonStr);
                // The MD5 is taken over the exact JSON string stored, which is what
                // saveVehicleSoftOverDueBean compares against later.
                vehicleSoftDBBean.setDataMD5(EncryptUtils.encryptMD5ToString(jsonStr));
                vehicleSoftDBBean.setDownType(downType);
                vehicleSoftDBBean.setAreaSortValue(records.getAreaSortValue());
                vehicleSoftDBBeanList.add(vehicleSoftDBBean);
            }
            LLog.d("bcf","NetSoftUtils--insertVehicleSoftDBBean--vehicleSoftDBBeanList="+vehicleSoftDBBeanList.size());
            if (!vehicleSoftDBBeanList.isEmpty()) {
                DbHelper dbHelper = DbHelper.getInstance();
                if (dbHelper != null ) {
                    // All new rows are inserted in a single transaction.
                    dbHelper.getDaoSession().getVehicleSoftDBBeanDao().insertInTx(vehicleSoftDBBeanList);
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据软件名称从数据库中获取对应的服务器数据
     * @param records 车型数据对象
     * @return 返回车型数据对象，没有则返回null
     */
    public static Records assembleData(String sn,Records records, int downType) {
        // 0、判断用户
        String dorritroId = LMS.getInstance().getDorritroId();
        // Returns null for three cases: no current id, no DbHelper, or no matching row; a query or
        // parse exception also gives null.
        if (TextUtils.isEmpty(dorritroId)) {
            LLog.w("bcf","NetSoftUtils--assembleData--dorritroId为空");
            return null;
        }
        // 1、判断记录是否存在，不存在则表示无结果
        DbHelper dbHelper = DbHelper.getInstance();
        if (dbHelper != null ) {
            try {
                // Matches on the SoftName column, which is stored as
                // SoftCodeUtils.getVehicleName(softCode), so records.getSoftName() finds a row
                // only if it is in that same form.
                List<VehicleSoftDBBean> vehicleSoftOverDueBeanList = dbHelper.getDaoSession().queryBuilder(VehicleSoftDBBean.class)
                        .where(VehicleSoftDBBeanDao.Properties.DorritroId.eq(dorritroId))
                        .where(VehicleSoftDBBeanDao.Properties.Language.eq(LanguageUtil.getCurrentLanguage()))
                        .where(VehicleSoftDBBeanDao.Properties.SoftName.eq(records.getSoftName()))
                        .where(VehicleSoftDBBeanDao.Properties.DownType.eq(downType))
                        .where(VehicleSoftDBBeanDao.Properties.Sn.eq(sn))
                        .list();
                if (vehicleSoftOverDueBeanList != null && !vehicleSoftOverDueBeanList.isEmpty()) {
                    // If several rows match, only the first one is parsed and returned.
                    VehicleSoftDBBean table1 = vehicleSoftOverDueBeanList.get(0);
                    return GsonUtils.fromJson(table1.getJsonStr(),Records.class);
                }
            } catch (Exception e) {
                LLog.w("bcf", "NetSoftUtils--组装数据错误=" + e.getMessage());
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * VehicleInfoBean转VehicleSoftBean.Records
     * @param vehicleInfoBean 需要比对的车型对象
     * @return 返回VehicleSoftBean.Records
     */
    public static Records getVehicleSoftBeanByVehicleInfoBean(String sn,VehicleInfoBean vehicleInfoBean) {

        // 1、获取用户信息
        String dorritroId = LMS.getInstance().getDorritroId();
        if (TextUtils.isEmpty(dorritroId)) {
            LLog.w("bcf","NetSoftUtils--getVehicleSoftBeanByVehicleInfoBean--dorritroId为空");
            return null;
        }
        // Unlike assembleData, this lookup has no try/catch, so query or parse exceptions reach
        // the caller.
        DbHelper dbHelper = DbHelper.getInstance();

        if (dbHelper != null ) {
            // 2、获取表中数据
            List<VehicleSoftDBBean> vehicleSoftOverDueBeanList = dbHelper.getDaoSession().queryBuilder(VehicleSoftDBBean.class)
                    .where(VehicleSoftDBBeanDao.Properties.DorritroId.eq(dorritroId))
                    .where(VehicleSoftDBBeanDao.Properties.Language.eq(LanguageUtil.getCurrentLanguage()))
                    .where(VehicleSoftDBBeanDao.Properties.SoftName.eq(vehicleInfoBean.getName()))
                    .where(VehicleSoftDBBeanDao.Properties.DownType.eq(vehicleInfoBean.getDownType()))
                    .where(VehicleSoftDBBeanDao.Properties.Sn.eq(sn))
                    .list();
            if (vehicleSoftOverDueBeanList != null && !vehicleSoftOverDueBeanList.isEmpty()) {
                VehicleSoftDBBean table = vehicleSoftOverDueBeanList.get(0);
                return GsonUtils.fromJson(table.getJsonStr(),Records.class);
            }
        }
        return null;
    }

    /**
     * 根据区域、下载版本获取本地文件Map
     * @return 返回Map
     */
    public static HashMap<String, VehicleInfoBean> getCarListByAreaSortValueAndFileName(Records records) {

        // 1、TDarts的地址获取方式不一样
        if (records.getDownType() == 2) {
            // For downType 2 the area folders are not used; lookup goes through
            // getTDartsListByFileName.
            return getTDartsListByFileName(records);
        }

        // 2、根据所属区域
        String [] areaNamesArrays;
        // The inverse of the string-to-value table in getVehicleSoftOverDueBeanByArea for values 1
        // to 4. Value 5 (Australia) and any other value fall to default and search several
        // folders; "Australia" is included only for downType 1 or 4. Example: areaSortValue 5 with
        // downType 0 searches Asia, Europe, America and China.
        switch (records.getAreaSortValue()){
            case 1:
                // 美洲
                areaNamesArrays = new String [] {"America"};
                break;
            case 2:
                // 欧洲
                areaNamesArrays = new String [] {"Europe"};
                break;
            case 3:
                // 亚洲
                areaNamesArrays = new String [] {"Asia"};
                break;
            case 4:
                // 中国
                areaNamesArrays = new String [] {"China"};
                break;
            default:
                if (records.getDownType() == 1 || records.getDownType() == 4) {
                    // 增加大洋洲
                    areaNamesArrays = new String [] {"Asia","Europe","America","China","Australia"};
                }else{
                    areaNamesArrays = new String [] {"Asia","Europe","America","China"};
                }
                break;
        }
        // The folder order matters because later areas replace earlier ones in the returned map.
        return getScanVehicleListByFileName(records,areaNamesArrays);
    }

    /**
     * 获取本地文件
     * @param records 车型对象
     * @param areaNamesArrays 区域数组
     * @return 返回HashMap
     */
    public static HashMap<String, VehicleInfoBean> getScanVehicleListByFileName(Records records,String[] areaNamesArrays) {
        HashMap<String, VehicleInfoBean> stringVehicleInfoBeanHashMap = new HashMap<>();
        // 1、folderPath为空直接返回
        String folderPath = "";
        // Only downType 0, 1, 4, 5 and 16 have a folder here; any other value leaves folderPath
        // empty, and an empty map is returned.
        switch (records.getDownType()){
            case 0:
                folderPath = FolderUtil.getVehiclesPath(records.getSn());
                break;
            case 1:
                folderPath = FolderUtil.getImmoPath(records.getSn());
                break;
            case 4:
                folderPath = FolderUtil.getMotorPath(records.getSn());
                break;
            case 5:
                folderPath = FolderUtil.getAdasPath(records.getSn());
                break;
            case 16:
                folderPath = FolderUtil.getCustomizePath(records.getSn());
                break;
        }
        // 2、车型的取FileName
        String fileName = SoftCodeUtils.getVehicleName(records.getSoftCode());
        LLog.w("bcf","NetSoftUtils--folderPath="+folderPath+"--downType="+records.getDownType()+"--fileName="+fileName);
        if (TextUtils.isEmpty(folderPath)) {
            return stringVehicleInfoBeanHashMap;
        }
        // 3、遍历区域文件夹
        for (String areaName : areaNamesArrays) {
            // 4、判断每个区域的文件是否存在
            File file = new File(folderPath+areaName+"/"+fileName);
            if (file.exists()) {
                VehicleInfoBean vehicleInfoBean = VehicleUtils.getVehicleInfoBeanByFilePath(records.getSn(),file, records.getDownType(), areaName);
                if (vehicleInfoBean != null) {
                    // Keyed by the bean's name; if the same name is found in two areas, the later
                    // area in the array wins, e.g. Europe over Asia in the default order.
                    stringVehicleInfoBeanHashMap.put(vehicleInfoBean.getName(), vehicleInfoBean);
                }
            }
        }
        return stringVehicleInfoBeanHashMap;
    }

    /**
     * 获取TDarts本地文件
     * @param records
     * @return
     */
    public static HashMap<String, VehicleInfoBean> getTDartsListByFileName(Records records) {
        HashMap<String, VehicleInfoBean> stringVehicleInfoBeanHashMap = new HashMap<>();
        // 1、获取folderPath
        String folderPath = FolderUtil.getRfidPath(records.getSn());
        // 2、获取原始文件名称
        String vehicleName = SoftCodeUtils.getVehicleName(records.getSoftCode());
        LLog.w("bcf","NetSoftUtils--getTDartsListByFileName--folderPath="+folderPath+"--vehicleName="+vehicleName);
        // 3、获取文件对应的车型信息
        File file = new File(folderPath+vehicleName);
        VehicleInfoBean vehicleInfoBean = VehicleUtils.getVehicleInfoBeanByFilePath(records.getSn(),file, records.getDownType(), "");
        if (vehicleInfoBean != null) {stringVehicleInfoBeanHashMap.put(vehicleInfoBean.getName(), vehicleInfoBean);}
        return stringVehicleInfoBeanHashMap;
    }

    /**
     * 根据区域、下载版本判断该车型是否存在
     * @param records 需判断的车型
     * @param fliesLists 硬件车型本地数据数据列表
     * @return true:存在，false:不存在
     */
    public static boolean judgeLinkVehicleExist(Records records, HashMap<String, VehicleInfoBean> fliesLists) {
        LLogNoWrite.w("bcf","NetSoftUtils--judgeLinkVehicleExist--softCode="+records.getSoftCode()+"--maxUpdateVersion="+records.getMaxUpdateVersion());
        String vehicleName = SoftCodeUtils.getVehicleName(records.getSoftCode());
        // 根据 FileName 和 服务器返回的 MAX 版本号去判断
        if (fliesLists.containsKey(vehicleName)) {
            VehicleInfoBean vehicleInfoBean = fliesLists.get(vehicleName);
            // 排除小概率事件
            if (vehicleInfoBean == null) {
                return false;
            }
            // 本地原始文件需存在
            if (new File(vehicleInfoBean.getOriginalPath()).exists()) {
                LLogNoWrite.w("bcf","NetSoftUtils--judgeLinkVehicleExist--本地车型--name=" + vehicleInfoBean.getName()+ "--version=" + vehicleInfoBean.getVersion());
                if (records.getMaxUpdateVersion().equalsIgnoreCase(vehicleInfoBean.getVersion())) {
                    // Example: current language "DE" becomes "de"; a name map holding only "en"
                    // still counts as usable.
                    String lowerCase = LanguageUtil.getCurrentLanguage().toLowerCase(Locale.ENGLISH);
                    // 本地语言名称中含当前语言或英文则判定可用
                    if (vehicleInfoBean.getLanguageNameHashMap() == null) {
                        return false;
                    }else if (vehicleInfoBean.getLanguageNameHashMap().containsKey(lowerCase) || vehicleInfoBean.getLanguageNameHashMap().containsKey("en")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * effectiveType 2 counts as overdue whatever the time; any other type is judged from
     * effectiveTime by VehicleUtils.
     */
    public static boolean isOverdue(Records records) {
        return records.getEffectiveType() == 2 || VehicleUtils.getSoftIsOverdue(records.getEffectiveTime());
    }

    /**
     * 根据车型名称获取对应的数据
     * @param vehicleName 车型名称
     * @param vehicleSoftOverDueBeanList 数据集合
     * @return 匹配的车型数据，没有则返回null
     */
    public static Records getRecordsByList(String vehicleName,List<Records> vehicleSoftOverDueBeanList){

        // Linear scan that returns the first record whose derived vehicle name equals vehicleName
        // ignoring case, or null if none does.
        for (Records records : vehicleSoftOverDueBeanList) {

            if (SoftCodeUtils.getVehicleName(records.getSoftCode()).equalsIgnoreCase(vehicleName)) {
                return records;
            }
        }
        return null;
    }

    /**
     * 获取当前用户在数据库中的全部软件列表
     * @return 返回用户的过期车型列表
     */
    public static List<Records> getAllVehicleSoftOverDueBeanByUser(String sn) {
        // Unlike the area query, this one has no downType filter, so records of every download
        // type for this user, language and sn are returned.
        String dorritroId = LMS.getInstance().getDorritroId();
        if (TextUtils.isEmpty(dorritroId)) {
            LLog.w("bcf","NetSoftUtils--getAllVehicleSoftOverDueBeanByUser--dorritroId为空");
            return new ArrayList<>();
        }
        List<Records> resultLists = new ArrayList<>();
        DbHelper dbHelper = DbHelper.getInstance();
        if ( dbHelper != null ){
            List<VehicleSoftDBBean> vehicleSoftOverDueBeanList = dbHelper.getDaoSession().queryBuilder(VehicleSoftDBBean.class)
                    .where(VehicleSoftDBBeanDao.Properties.Language.eq(LanguageUtil.getCurrentLanguage()))
                    .where(VehicleSoftDBBeanDao.Properties.Sn.eq(sn))
                    .where(VehicleSoftDBBeanDao.Properties.DorritroId.eq(dorritroId))
                    .list();
            LLog.w("bcf", "NetSoftUtils--getAllVehicleSoftOverDueBeanByUser--vehicleSoftOverDueBeanList=" + vehicleSoftOverDueBeanList.size());
            // Same parse-and-skip rules as the area query, including the System.gc request every
            // 100th row.
            for (int i = 0; i < vehicleSoftOverDueBeanList.size(); i++) {
                String jsonStr = vehicleSoftOverDueBeanList.get(i).getJsonStr();
                if (!TextUtils.isEmpty(jsonStr)) {
                    Records records = GsonUtils.fromJson(jsonStr, Records.class);
                    if (records != null) {
                        resultLists.add(records);
                    }
                    if (i > 0 && i % 100 == 0) {
                        System.gc();
                    }
                }
            }
            vehicleSoftOverDueBeanList.clear();
        }
        return resultLists;
    }

    /**
     * Returns the first record whose softCode equals the given record's linkSoftwareCode, or null.
     * A null softCode in the list throws inside the loop, which is caught and also gives null.
     */
    public static Records getTargetVehicleByLink(Records dataBeans, List<Records> datasBeans) {
        try {
            for (Records dataBean : datasBeans) {
                if (dataBean.getSoftCode().equals(dataBeans.getLinkSoftwareCode())) {
                    return dataBean;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf","NetSoftUtils--getTargetVehicleByLink--错误信息="+e.getMessage());
        }
        return null;
    }

    /**
     * 获取本地数据库单个车型
     * @param sn
     * @param downType 下载类型
     * @param softCode 车型编码
     * @return
     */
    public static Records getVehicleSoftBeanBySoftName(String sn,int downType,String softCode) {
        // The table is queried by SoftName, so the code is first turned into the same vehicle name
        // that the insert and update paths store.
        String softName = SoftCodeUtils.getVehicleName(softCode);

        LLog.d("bcf", "NetSoftUtils--getVehicleSoftBeanBySoftName--softName=" + softName + "--sn=" + sn + "--downType=" + downType);
        // 获取用户信息
        String dorritroId = LMS.getInstance().getDorritroId();
        if (TextUtils.isEmpty(dorritroId)) {
            LLog.w("bcf","NetSoftUtils--getVehicleSoftBeanBySoftName--dorritroId为空");
            return null;
        }
        DbHelper dbHelper = DbHelper.getInstance();
        if (dbHelper != null ) {
            // 获取表中数据
            List<VehicleSoftDBBean> vehicleSoftOverDueBeanList = dbHelper.getDaoSession().queryBuilder(VehicleSoftDBBean.class)
                    .where(VehicleSoftDBBeanDao.Properties.DorritroId.eq(dorritroId))
                    .where(VehicleSoftDBBeanDao.Properties.Language.eq(LanguageUtil.getCurrentLanguage()))
                    .where(VehicleSoftDBBeanDao.Properties.SoftName.eq(softName))
                    .where(VehicleSoftDBBeanDao.Properties.DownType.eq(downType))
                    .where(VehicleSoftDBBeanDao.Properties.Sn.eq(sn))
                    .list();
            if (vehicleSoftOverDueBeanList != null && !vehicleSoftOverDueBeanList.isEmpty()) {
                // As in the other single lookups, only the first matching row is parsed and
                // returned.
                VehicleSoftDBBean table = vehicleSoftOverDueBeanList.get(0);
                return GsonUtils.fromJson(table.getJsonStr(), Records.class);
            }
        }
        return null;
    }

}
