/*
 * Keeps the locally stored model list in step with what a device reports, and reads it back for
 * the current account. saveLocalVehicleInfoBeanList is the main write path. It first gives rows
 * saved without an account the current one through setDorritroId. It then deletes rows whose
 * softCode is no longer scanned and clears their database entries and folders through
 * delVehicleInfoBean. Last, it adds newly scanned entries through insertLocalVehicleInfoBeanList.
 * That method and savePublicVehicle carry per-language names and function masks over from the old
 * row's JSON, and the device read methods decode each row's JSON and put the row's sn back on the
 * result. Fake deletion rewrites a row with a delete status instead of removing files, and
 * searchBykeyWord hides entries whose status is 1.
 */
package com.dorritro.diag.topscan.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.geek.thread.GeekThreadPools;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.SoftCodeUtils;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.LocalVehicleInfoBeanDao;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.LocalVehicleInfoBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.lms.sdk.LMS;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Reads and writes the local model list kept in LocalVehicleInfoBean rows, each holding one
 * VehicleInfoBean as JSON. Device rows are looked up by dorritroId, download type, sn and softCode;
 * public rows have no sn or dorritroId. Most methods return quietly when no account is logged in or
 * DbHelper has no instance.
 */
public class LocalVehicleInfoUtils {
    private static final String TAG = "LocalVehicleInfoUtils";

    /**
     * 下载之后保存车型列表
     *
     * @param sn       产品sn
     * @param downType 下载类型
     * @param data     车型列表
     */
    public static void saveLocalVehicleInfoBeanListOld(String sn, int downType, HashMap<String, VehicleInfoBean> data) {
        DbHelper dbHelper = DbHelper.getInstance();
        if (dbHelper == null) return;
        // The query filters only on download type and sn, with no dorritroId condition, so the
        // rows of every account for this device and type are deleted before the new set is
        // written.
        List<LocalVehicleInfoBean> localVehicleInfoBeanList = dbHelper.getDaoSession().queryBuilder(LocalVehicleInfoBean.class).where(LocalVehicleInfoBeanDao.Properties.DownType.eq(downType)).where(LocalVehicleInfoBeanDao.Properties.Sn.eq(sn)).list();
        for (LocalVehicleInfoBean bean : localVehicleInfoBeanList) {
            dbHelper.getDaoSession().getLocalVehicleInfoBeanDao().delete(bean);
        }
        // A null or empty map leaves the device with no rows of this download type, because the
        // delete above has already run; the call then works as a clear.
        if (data != null) {
            if (!data.isEmpty()) {
                data.forEach((k, v) -> {
                    LocalVehicleInfoBean localVehicleInfoBean = new LocalVehicleInfoBean();
                    localVehicleInfoBean.setLanguage(LanguageUtil.getCurrentLanguage());
                    localVehicleInfoBean.setSn(sn);
                    // dorritroId is not checked here, so rows may be saved with an empty one, which
                    // setDorritroId can later fill in.
                    localVehicleInfoBean.setDorritroId(LMS.getInstance().getDorritroId());
                    // softCode and area come from the bean itself, so later lookups by softCode
                    // match the bean's name, not the key it had in the map.
                    localVehicleInfoBean.setSoftCode(v.getName());
                    localVehicleInfoBean.setJsonStr(GsonUtils.toJson(v));
                    localVehicleInfoBean.setArea(v.getArea());
                    localVehicleInfoBean.setDownType(downType);
                    dbHelper.getDaoSession().getLocalVehicleInfoBeanDao().insert(localVehicleInfoBean);
                });
            }
        }
    }

    /**
     * 设置topdonId
     */
    public static void setDorritroId(String sn, int downType) {
        String dorritroId = LMS.getInstance().getDorritroId();
        LLog.w("bcf", "LocalVehicleInfoUtils--setDorritroId--dorritroId=" + dorritroId + "--downType=" + downType);
        // Without a logged-in account nothing changes. Otherwise, rows of this sn and download
        // type with a null or empty dorritroId get the current one.
        if (TextUtils.isEmpty(dorritroId)) return;
        DbHelper dbHelper = DbHelper.getInstance();
        if (dbHelper == null) return;
        //查询topdonId为空的车型
        List<LocalVehicleInfoBean> localVehicleInfoBeanList = dbHelper.getDaoSession().queryBuilder(LocalVehicleInfoBean.class)
                .whereOr(LocalVehicleInfoBeanDao.Properties.DorritroId.isNull(), LocalVehicleInfoBeanDao.Properties.DorritroId.eq(""))
                .where(LocalVehicleInfoBeanDao.Properties.DownType.eq(downType))
                .where(LocalVehicleInfoBeanDao.Properties.Sn.eq(sn)).list();
        LLog.w("bcf", "LocalVehicleInfoUtils--setDorritroId--localVehicleInfoBeanList=" + localVehicleInfoBeanList.size());
        for (LocalVehicleInfoBean bean : localVehicleInfoBeanList) {
            // Rows from the query already have a null or empty dorritroId, so each fetched row is
            // written back with the current account.
            if (TextUtils.isEmpty(bean.getDorritroId())) {
                bean.setDorritroId(dorritroId);
                dbHelper.getDaoSession().getLocalVehicleInfoBeanDao().update(bean);
            }
        }
    }

    /**
     * 保存车型列表
     *
     * @param sn              产品sn
     * @param downType        下载类型
     * @param scanVehicleList 车型列表
     */
    public static void saveLocalVehicleInfoBeanList(String sn, int downType, HashMap<String, VehicleInfoBean> scanVehicleList) {
        String dorritroId = LMS.getInstance().getDorritroId();
        // scanVehicleList must not be null: its size is read here, before the try block, so a null
        // map throws to the caller instead of being caught below.
        LLog.w("bcf", "LocalVehicleInfoUtils--saveLocalVehicleInfoBeanList--sn=" + sn + "--downType=" + downType + "--dorritroId=" + dorritroId + "--scanVehicleList=" + scanVehicleList.size());
        // With no logged-in account the method returns at once, so stored rows are neither pruned
        // nor extended.
        if (TextUtils.isEmpty(dorritroId)) return;
        try {
            DbHelper dbHelper = DbHelper.getInstance();
            if (dbHelper == null) return;
            // Rows saved while no account was known have a null or empty dorritroId. Giving them the
            // current one first lets the dorritroId query below find them, so stale ones are removed
            // too.
            setDorritroId(sn, downType);
            //根据 dorritroId、下载类型和 Sn 获取所有旧的车型
            List<LocalVehicleInfoBean> localVehicleInfoBeanList = dbHelper.getDaoSession().queryBuilder(LocalVehicleInfoBean.class)
                    .where(LocalVehicleInfoBeanDao.Properties.DorritroId.eq(dorritroId))
                    .where(LocalVehicleInfoBeanDao.Properties.DownType.eq(downType))
                    .where(LocalVehicleInfoBeanDao.Properties.Sn.eq(sn)).list();
            LLog.w("bcf", "LocalVehicleInfoUtils--saveLocalVehicleInfoBeanList--localVehicleInfoBeanList=" + localVehicleInfoBeanList.size());
            //更新topdonId为空的车型
            for (LocalVehicleInfoBean bean : localVehicleInfoBeanList) {
                if (TextUtils.isEmpty(bean.getDorritroId())) {
                    LLog.w("bcf", "LocalVehicleInfoUtils--saveLocalVehicleInfoBeanList--更新topdonId为空的车型--softCode=" + bean.getSoftCode());
                    bean.setDorritroId(dorritroId);
                    dbHelper.getDaoSession().getLocalVehicleInfoBeanDao().update(bean);
                }
            }
            // removeList gathers stored rows whose softCode is still in the scan. Example: stored
            // A, B, C and scanned B, C, D give removeList {B, C}, and after removeAll the list
            // holds only A, the model to delete.
            List<LocalVehicleInfoBean> removeList = new ArrayList<>();
            localVehicleInfoBeanList.forEach(bean -> {
                if (scanVehicleList.containsKey(bean.getSoftCode())) {
                    removeList.add(bean);
                }
            });
            localVehicleInfoBeanList.removeAll(removeList);
            //旧车型减去新车型留下删除的车型
            LLog.d("bcf", "LocalVehicleInfoUtils--saveLocalVehicleInfoBeanList--delete--" + localVehicleInfoBeanList.size());
            boolean isVehicleDel = false;
            StringBuilder builder = new StringBuilder();
            // For each stale row the readable name is added to the feedback text, and the row is
            // deleted before its JSON is decoded. A decode failure therefore still removes the row
            // and still counts as a deletion, but skips the database and file cleanup for that
            // model.
            for (LocalVehicleInfoBean bean : localVehicleInfoBeanList) {
                builder.append("\n").append(SoftCodeUtils.getVehicleName(bean.getSoftCode()));
                //删除建议删除的车型
                dbHelper.getDaoSession().getLocalVehicleInfoBeanDao().delete(bean);
                try {
                    LocalVehicleInfoBean localVehicleInfoBean = bean;
                    VehicleInfoBean delVehicleInfoBean = GsonUtils.fromJson(localVehicleInfoBean.getJsonStr(), VehicleInfoBean.class);
                    if (delVehicleInfoBean != null) {
                        // The row's sn is copied onto the decoded bean so that delVehicleInfoDB
                        // has the sn it needs; with an empty sn that step does nothing.
                        delVehicleInfoBean.setSn(localVehicleInfoBean.getSn());
                        delVehicleInfoBean(delVehicleInfoBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isVehicleDel = true;
            }
            // 扫描到而表中没有的车型存入数据库
            scanVehicleList.forEach((name, bean) -> {
                // Only scanned entries with no stored row are inserted. In the A, B, C versus B,
                // C, D example only D is written, and the stored JSON for B and C is left as it
                // was. The check uses the map key, while the inserted row's softCode comes from
                // the bean's name.
                if (removeList.stream().noneMatch(row -> name.equals(row.getSoftCode()))) {
                    insertLocalVehicleInfoBeanList(sn, downType, bean);
                }
            });
            LLog.w("bcf", "LocalVehicleInfoUtils--saveLocalVehicleInfoBeanList--isVehicleDel=" + isVehicleDel + "--builder=" + builder.toString());
            // The feedback call runs only if at least one model was removed. It gets the top
            // activity and the removed names, each on its own line.
            if (isVehicleDel) {
                Utils.delVehicleFeedback(ActivityUtils.getTopActivity(), "del_vehicle_feedback", 3, builder.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf", "LocalVehicleInfoUtils--saveLocalVehicleInfoBeanList--错误信息=" + e.getMessage());
        }
    }

    /**
     * 删除车型
     */
    public static void delVehicleInfoBean(VehicleInfoBean delVehicleInfoBean) {
        // The argument must not be null: its name is read for the log before anything else.
        LLog.d("bcf", "LocalVehicleInfoUtils--delVehicleInfoBean--name=" + delVehicleInfoBean.getName() + "--sn=" + delVehicleInfoBean.getSn() + "--downType=" + delVehicleInfoBean.getDownType() + "--ThreadName=" + Thread.currentThread().getName());
        // On the main thread the database and folder cleanup is handed to the GeekThread pool and
        // this method returns before it finishes. On any other thread it runs synchronously. In
        // both cases the database entry is removed before the folder.
        if (ThreadUtils.isMainThread()) {
            GeekThreadPools.executeWithGeekThreadPool(() -> {
                delVehicleInfoDB(delVehicleInfoBean);
                delVehicleInfoFile(delVehicleInfoBean);
            });
        } else {
            delVehicleInfoDB(delVehicleInfoBean);
            delVehicleInfoFile(delVehicleInfoBean);
        }
    }

    /**
     * 删除数据库的车型信息
     */
    public static void delVehicleInfoDB(VehicleInfoBean delVehicleInfoBean) {
        try {

            // With an empty sn the database delete is skipped; the folder is still removed by
            // delVehicleInfoFile.
            String sn = delVehicleInfoBean.getSn();
            if (!TextUtils.isEmpty(sn)) {
                List<VehicleInfoBean> list = new ArrayList<>();
                list.add(delVehicleInfoBean);
                // The single bean is wrapped in a list because VehicleUtils deletes by list.
                // Exceptions are logged and swallowed, so the file step in delVehicleInfoBean
                // still runs.
                VehicleUtils.deleteVehicleInfoBeanList(sn, list);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LLog.e("bcf", "LocalVehicleInfoUtils--delVehicleInfoDB--错误信息=" + e.getMessage());
        }
    }

    /**
     * 删除车型信息的文件
     */
    public static void delVehicleInfoFile(VehicleInfoBean delVehicleInfoBean) {
        try {
            //删除车型文件所在的目录
            String originalPath = delVehicleInfoBean.getOriginalPath();
            // The folder is everything before the last slash of originalPath. For
            // "/x/y/model/file.ini" it is "/x/y/model", and that whole folder is deleted,
            // including every other file in it.
            String path = originalPath.substring(0, delVehicleInfoBean.getOriginalPath().lastIndexOf("/"));
            LLog.e("bcf", "LocalVehicleInfoUtils--delVehicleInfoFile--path=" + path);
            // A null path, or a path with no slash (where lastIndexOf gives -1 and substring
            // throws), ends in the catch below, so nothing is deleted and only a log line remains.
            FileUtils.deleteDirWihtFile(new File(path));
        } catch (Exception e) {
            e.printStackTrace();
            LLog.e("bcf", "LocalVehicleInfoUtils--delVehicleInfoFile--错误信息=" + e.getMessage());
        }
    }

    /**
     * 插入单个车型数据
     */
    public static void insertLocalVehicleInfoBeanList(String sn, int downType, VehicleInfoBean data) {
        String dorritroId = LMS.getInstance().getDorritroId();
        // Both an account and a non-empty sn are required, so unlike
        // saveLocalVehicleInfoBeanListOld this never writes a row without a dorritroId or sn.
        if (TextUtils.isEmpty(dorritroId)) {
            LLog.w("bcf", "LocalVehicleInfoUtils--insertLocalVehicleInfoBeanList--dorritroId为空");
            return;
        }
        if (TextUtils.isEmpty(sn)) {
            LLog.w("bcf", "LocalVehicleInfoUtils--insertLocalVehicleInfoBeanList--sn为空不能插入数据");
            return;
        }
        DbHelper dbHelper = DbHelper.getInstance();
        if (dbHelper == null) return;
        // Rows are matched on all four keys (account, download type, softCode and sn), so only the
        // previous copy of this model on this device is found.
        List<LocalVehicleInfoBean> localVehicleInfoBeanList = dbHelper.getDaoSession().queryBuilder(LocalVehicleInfoBean.class)
                .where(LocalVehicleInfoBeanDao.Properties.DorritroId.eq(dorritroId))
                .where(LocalVehicleInfoBeanDao.Properties.DownType.eq(downType))
                .where(LocalVehicleInfoBeanDao.Properties.SoftCode.eq(data.getName()))
                .where(LocalVehicleInfoBeanDao.Properties.Sn.eq(sn)).list();
        if (!localVehicleInfoBeanList.isEmpty()) {
            VehicleInfoBean oldData = GsonUtils.fromJson(localVehicleInfoBeanList.get(0).getJsonStr(), VehicleInfoBean.class);
            if (oldData != null) {
                if (oldData.getServerNameByLanguage() != null) {
                    // The old per-language names are copied over the new ones, so the stored name
                    // wins for any language present in both. Example: new {en: N2} and old {en:
                    // N1, fr: F} give {en: N1, fr: F}. data must already hold a name map when the
                    // old row has one.
                    data.getServerNameByLanguage().putAll(oldData.getServerNameByLanguage());
                }
                if (oldData.getLangFunctionMask() != null) {
                    LLogNoWrite.w("bcf", "LocalVehicleInfoUtils--insertLocalVehicleInfoBeanList--langFunctionMask=" + GsonUtils.toJson(oldData.getLangFunctionMask()));
                    // The new masks are put over the old map, so the new value wins for a shared
                    // language and old-only languages are kept. Example: old {en: 1, fr: 2} and
                    // new {en: 3} give {en: 3, fr: 2}. The merged map then replaces data's map,
                    // and the caller's object sees the change.
                    oldData.getLangFunctionMask().putAll(data.getLangFunctionMask());
                    LLogNoWrite.w("bcf", "LocalVehicleInfoUtils--insertLocalVehicleInfoBeanList--langFunctionMask=" + GsonUtils.toJson(oldData.getLangFunctionMask()));
                    data.setLangFunctionMask(oldData.getLangFunctionMask());
                }
            }
        }
        LLogNoWrite.w("bcf", "LocalVehicleInfoUtils--insertLocalVehicleInfoBeanList--serverNameByLanguage=" + GsonUtils.toJson(data.getServerNameByLanguage()) + "--langFunctionMask=" + GsonUtils.toJson(data.getLangFunctionMask()));
        // Every matching row is removed and one is inserted, so each dorritroId, download type,
        // softCode and sn ends with a single row. Only the first old row fed the merge above.
        for (LocalVehicleInfoBean bean : localVehicleInfoBeanList) {
            dbHelper.getDaoSession().getLocalVehicleInfoBeanDao().delete(bean);
        }
        LocalVehicleInfoBean localVehicleInfoBean = new LocalVehicleInfoBean();
        localVehicleInfoBean.setDorritroId(dorritroId);
        localVehicleInfoBean.setLanguage(LanguageUtil.getCurrentLanguage());
        localVehicleInfoBean.setSn(sn);
        localVehicleInfoBean.setDownType(downType);
        localVehicleInfoBean.setSoftCode(data.getName());
        // The JSON stored here is taken after the merge, so the row keeps the combined names and
        // masks.
        localVehicleInfoBean.setJsonStr(GsonUtils.toJson(data));
        localVehicleInfoBean.setArea(data.getArea());
        dbHelper.getDaoSession().getLocalVehicleInfoBeanDao().insert(localVehicleInfoBean);
    }

    /**
     * 获取本地车型列表
     *
     * @param sn       产品sn
     * @param downType 下载类型
     * @param area     查询的区域,"All" 代表所有区域
     * @return java.util.List<VehicleInfoBean>
     */
    public static List<VehicleInfoBean> getVehicleInfoBeanList(String sn, int downType, String area) {
        // area must not be null, because it is compared with "All" by calling area.equals.
        LLog.w("bcf", "LocalVehicleInfoUtils--sn=" + sn + "--area=" + area + "--downType=" + downType);
        List<VehicleInfoBean> vehicleInfoBeanList = new ArrayList<>();
        String dorritroId = LMS.getInstance().getDorritroId();
        if (TextUtils.isEmpty(dorritroId)) {
            LLog.w("bcf", "LocalVehicleInfoUtils--getVehicleInfoBeanList--dorritroId为空");
            // The result is always a new list, never null; it is empty when no account is logged
            // in, DbHelper has no instance or nothing matches.
            return vehicleInfoBeanList;
        }
        DbHelper dbHelper = DbHelper.getInstance();
        if (dbHelper == null) return vehicleInfoBeanList;
        List<LocalVehicleInfoBean> localVehicleInfoBeanList;
        // "All" drops the area condition; any other value must match the row's area exactly. Both
        // branches sort by softCode, so the list comes back in softCode order.
        if (area.equals("All")) {
            localVehicleInfoBeanList = dbHelper.getDaoSession().queryBuilder(LocalVehicleInfoBean.class).
                    where(LocalVehicleInfoBeanDao.Properties.DorritroId.eq(dorritroId))
                    .where(LocalVehicleInfoBeanDao.Properties.DownType.eq(downType))
                    .where(LocalVehicleInfoBeanDao.Properties.Sn.eq(sn))
                    .orderAsc(LocalVehicleInfoBeanDao.Properties.SoftCode)
                    .list();
        } else {
            localVehicleInfoBeanList = dbHelper.getDaoSession().queryBuilder(LocalVehicleInfoBean.class).
                    where(LocalVehicleInfoBeanDao.Properties.DorritroId.eq(dorritroId))
                    .where(LocalVehicleInfoBeanDao.Properties.Area.eq(area))
                    .where(LocalVehicleInfoBeanDao.Properties.DownType.eq(downType))
                    .where(LocalVehicleInfoBeanDao.Properties.Sn.eq(sn))
                    .orderAsc(LocalVehicleInfoBeanDao.Properties.SoftCode)
                    .list();
        }
        if (localVehicleInfoBeanList != null && !localVehicleInfoBeanList.isEmpty()) {
            for (LocalVehicleInfoBean localVehicleInfoBean : localVehicleInfoBeanList) {
                // Rows whose JSON decodes to null are skipped. The row's sn overrides whatever sn
                // the JSON held.
                VehicleInfoBean vehicleInfoBean = GsonUtils.fromJson(localVehicleInfoBean.getJsonStr(), VehicleInfoBean.class);
                if (vehicleInfoBean != null) {
                    vehicleInfoBean.setSn(localVehicleInfoBean.getSn());
                    vehicleInfoBeanList.add(vehicleInfoBean);
                }
            }
        }
        return vehicleInfoBeanList;
    }

    /**
     * 获取本地车型列表
     *
     * @param sn       产品sn
     * @param downType 下载类型
     * @param area     查询的区域,"All" 代表所有区域
     * @param softCode 查询的软件编码
     */
    public static List<VehicleInfoBean> getVehicleInfoBeanList(String sn, int downType, String area, String softCode) {
        LLog.w("bcf", "LocalVehicleInfoUtils--getVehicleInfoBeanList--sn=" + sn + "--area=" + area + "--downType=" + downType + "--softCode=" + softCode);
        List<VehicleInfoBean> vehicleInfoBeanList = new ArrayList<>();
        String loginName = LMS.getInstance().getDorritroId();
        // Unlike the overload without softCode, this one also returns an empty list for an empty
        // sn. area must still not be null.
        if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(sn)) {
            LLog.w("bcf", "LocalVehicleInfoUtils--getVehicleInfoBeanList--loginName为空或者sn为空");
            return vehicleInfoBeanList;
        }
        DbHelper dbHelper = DbHelper.getInstance();
        if (dbHelper == null) return vehicleInfoBeanList;
        List<LocalVehicleInfoBean> localVehicleInfoBeanList;
        if (area.equals("All")) {
            localVehicleInfoBeanList = dbHelper.getDaoSession().queryBuilder(LocalVehicleInfoBean.class).
                    where(LocalVehicleInfoBeanDao.Properties.DorritroId.eq(loginName))
                    .where(LocalVehicleInfoBeanDao.Properties.DownType.eq(downType))
                    .where(LocalVehicleInfoBeanDao.Properties.Sn.eq(sn))
                    .where(LocalVehicleInfoBeanDao.Properties.SoftCode.eq(softCode))
                    .orderAsc(LocalVehicleInfoBeanDao.Properties.SoftCode)
                    .list();
        } else {
            localVehicleInfoBeanList = dbHelper.getDaoSession().queryBuilder(LocalVehicleInfoBean.class).
                    where(LocalVehicleInfoBeanDao.Properties.DorritroId.eq(loginName))
                    .where(LocalVehicleInfoBeanDao.Properties.Area.eq(area))
                    .where(LocalVehicleInfoBeanDao.Properties.DownType.eq(downType))
                    .where(LocalVehicleInfoBeanDao.Properties.Sn.eq(sn))
                    .where(LocalVehicleInfoBeanDao.Properties.SoftCode.eq(softCode))
                    .orderAsc(LocalVehicleInfoBeanDao.Properties.SoftCode)
                    .list();
        }
        if (localVehicleInfoBeanList != null && !localVehicleInfoBeanList.isEmpty()) {
            for (LocalVehicleInfoBean localVehicleInfoBean : localVehicleInfoBeanList) {
                VehicleInfoBean vehicleInfoBean = GsonUtils.fromJson(localVehicleInfoBean.getJsonStr(), VehicleInfoBean.class);
                if (vehicleInfoBean != null) {
                    vehicleInfoBean.setSn(localVehicleInfoBean.getSn());
                    vehicleInfoBeanList.add(vehicleInfoBean);
                }
            }
        }
        return vehicleInfoBeanList;
    }

    /**
     * 获取本地车型列表
     *
     * @param sn       产品sn
     * @param downType 下载类型
     * @param area     查询的区域,"All" 代表所有区域
     * @return Map Key 是车型名称 value是车型对象
     */
    public static HashMap<String, VehicleInfoBean> getVehicleInfoBeanHashMap(String sn, int downType, String area) {
        LLog.w("bcf", "LocalVehicleInfoUtils--getVehicleInfoBeanHashMap--sn=" + sn + "--downType=" + downType + "--area=" + area);
        HashMap<String, VehicleInfoBean> vehicleInfoBeanMap = new HashMap<>();
        String dorritroId = LMS.getInstance().getDorritroId();
        if (TextUtils.isEmpty(dorritroId)) {
            LLog.w("bcf", "LocalVehicleInfoUtils--getVehicleInfoBeanHashMap--dorritroId为空");
            return vehicleInfoBeanMap;
        }
        DbHelper dbHelper = DbHelper.getInstance();
        if (dbHelper == null) return vehicleInfoBeanMap;
        List<LocalVehicleInfoBean> localVehicleInfoBeanList;
        if (area.equals("All")) {
            localVehicleInfoBeanList = dbHelper.getDaoSession().queryBuilder(LocalVehicleInfoBean.class).
                    where(LocalVehicleInfoBeanDao.Properties.DorritroId.eq(dorritroId))
                    .where(LocalVehicleInfoBeanDao.Properties.DownType.eq(downType))
                    .where(LocalVehicleInfoBeanDao.Properties.Sn.eq(sn))
                    .orderAsc(LocalVehicleInfoBeanDao.Properties.SoftCode)
                    .list();
        } else {
            localVehicleInfoBeanList = dbHelper.getDaoSession().queryBuilder(LocalVehicleInfoBean.class).
                    where(LocalVehicleInfoBeanDao.Properties.DorritroId.eq(dorritroId))
                    .where(LocalVehicleInfoBeanDao.Properties.Area.eq(area))
                    .where(LocalVehicleInfoBeanDao.Properties.DownType.eq(downType))
                    .where(LocalVehicleInfoBeanDao.Properties.Sn.eq(sn))
                    .orderAsc(LocalVehicleInfoBeanDao.Properties.SoftCode)
                    .list();
        }
        if (localVehicleInfoBeanList != null && !localVehicleInfoBeanList.isEmpty()) {
            for (LocalVehicleInfoBean localVehicleInfoBean : localVehicleInfoBeanList) {
                VehicleInfoBean vehicleInfoBean = GsonUtils.fromJson(localVehicleInfoBean.getJsonStr(), VehicleInfoBean.class);
                if (vehicleInfoBean != null) {
                    vehicleInfoBean.setSn(localVehicleInfoBean.getSn());
                    // Entries are keyed by the name decoded from JSON, not by the row's softCode
                    // column. If two rows decode to the same name, the one later in softCode order
                    // replaces the earlier one.
                    vehicleInfoBeanMap.put(vehicleInfoBean.getName(), vehicleInfoBean);
                }
            }
        }
        return vehicleInfoBeanMap;
    }

    /**
     * 获取本地车型列表
     *
     * @param sn       产品sn
     * @param downType 下载类型
     * @param softCode 查询的软件编码
     * @return Map Key 是车型名称 value是车型对象
     */
    public static HashMap<String, VehicleInfoBean> getVehicleInfoBeanHashMapBySoftCode(String sn, int downType, String softCode) {
        LLog.w("bcf", "LocalVehicleInfoUtils--getVehicleInfoBeanHashMapBySoftCode--sn=" + sn + "--softCode=" + softCode + "--downType=" + downType);
        HashMap<String, VehicleInfoBean> vehicleInfoBeanMap = new HashMap<>();
        String dorritroId = LMS.getInstance().getDorritroId();
        if (TextUtils.isEmpty(dorritroId)) {
            LLog.w("bcf", "LocalVehicleInfoUtils--getVehicleInfoBeanHashMapBySoftCode--dorritroId为空");
            return vehicleInfoBeanMap;
        }
        DbHelper dbHelper = DbHelper.getInstance();
        if (dbHelper == null) return vehicleInfoBeanMap;
        // This works like the area "All" query with an extra softCode condition, so area is
        // ignored.
        List<LocalVehicleInfoBean> localVehicleInfoBeanList = dbHelper.getDaoSession().queryBuilder(LocalVehicleInfoBean.class).
                where(LocalVehicleInfoBeanDao.Properties.DorritroId.eq(dorritroId))
                .where(LocalVehicleInfoBeanDao.Properties.SoftCode.eq(softCode))
                .where(LocalVehicleInfoBeanDao.Properties.DownType.eq(downType))
                .where(LocalVehicleInfoBeanDao.Properties.Sn.eq(sn))
                .orderAsc(LocalVehicleInfoBeanDao.Properties.SoftCode)
                .list();
        if (localVehicleInfoBeanList != null && !localVehicleInfoBeanList.isEmpty()) {
            for (LocalVehicleInfoBean localVehicleInfoBean : localVehicleInfoBeanList) {
                VehicleInfoBean vehicleInfoBean = GsonUtils.fromJson(localVehicleInfoBean.getJsonStr(), VehicleInfoBean.class);
                if (vehicleInfoBean != null) {
                    vehicleInfoBean.setSn(localVehicleInfoBean.getSn());
                    vehicleInfoBeanMap.put(vehicleInfoBean.getName(), vehicleInfoBean);
                }
            }
        }
        return vehicleInfoBeanMap;
    }

    /**
     * 删除本地车型
     *
     * @param sn   产品sn
     * @param data 车型对象
     */
    public static void deleteVehicleInfoBeanList(String sn, VehicleInfoBean data) {
        DbHelper dbHelper = DbHelper.getInstance();
        if (dbHelper == null) return;
        // There is no dorritroId filter, so every account's rows for this sn, download type and
        // softCode are deleted. Entities already loaded in the session are not detached.
        dbHelper.getDaoSession().queryBuilder(LocalVehicleInfoBean.class)
                .where(LocalVehicleInfoBeanDao.Properties.SoftCode.eq(data.getName()))
                .where(LocalVehicleInfoBeanDao.Properties.DownType.eq(data.getDownType()))
                .where(LocalVehicleInfoBeanDao.Properties.Sn.eq(sn))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除这个sn产品下的所有车型
     *
     * @param sn 产品sn
     */
    public static void deleteVehicleInfoBeanBySn(String sn) {
        DbHelper dbHelper = DbHelper.getInstance();
        if (dbHelper == null) return;
        // Every row of this sn is removed, across all download types and accounts. Entities
        // already loaded in the DAO session are not detached, so cached copies can outlive the
        // delete.
        dbHelper.getDaoSession().queryBuilder(LocalVehicleInfoBean.class)
                .where(LocalVehicleInfoBeanDao.Properties.Sn.eq(sn))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 假删除车型列表，不删除文件
     *
     * @param sn        产品SN
     * @param data      车型对象
     * @param delStatue 删除状态
     */
    public static void fakeDeleteVehicleInfoBeanList(String sn, VehicleInfoBean data, int delStatue, CallBackListener listener) {
        String dorritroId = LMS.getInstance().getDorritroId();
        // Without an account the method returns without calling the listener; a missing DbHelper
        // reports -1 instead.
        if (TextUtils.isEmpty(dorritroId)) {
            LLog.w("bcf", "LocalVehicleInfoUtils--fakeDeleteVehicleInfoBeanList--dorritroId为空");
            return;
        }
        DbHelper dbHelper = DbHelper.getInstance();
        if (dbHelper == null) {
            if (listener != null) listener.callBack(-1);
            return;
        }
        List<LocalVehicleInfoBean> localVehicleInfoBeanList = dbHelper.getDaoSession().queryBuilder(LocalVehicleInfoBean.class)
                .where(LocalVehicleInfoBeanDao.Properties.DorritroId.eq(dorritroId))
                .where(LocalVehicleInfoBeanDao.Properties.DownType.eq(data.getDownType()))
                .where(LocalVehicleInfoBeanDao.Properties.SoftCode.eq(data.getName()))
                .where(LocalVehicleInfoBeanDao.Properties.Sn.eq(sn)).list();
        // The old rows are removed and one row is written back with the new delete status, so the
        // model stays listed with its status while its files are kept.
        for (LocalVehicleInfoBean bean : localVehicleInfoBeanList) {
            dbHelper.getDaoSession().getLocalVehicleInfoBeanDao().delete(bean);
        }
        // delStatue is set on the caller's bean before it is serialized, so the caller's object
        // and the stored JSON both carry the new status.
        data.setDelStatue(delStatue);
        LocalVehicleInfoBean localVehicleInfoBean = new LocalVehicleInfoBean();
        localVehicleInfoBean.setDorritroId(dorritroId);
        localVehicleInfoBean.setLanguage(LanguageUtil.getCurrentLanguage());
        localVehicleInfoBean.setSn(sn);
        localVehicleInfoBean.setDownType(data.getDownType());
        localVehicleInfoBean.setSoftCode(data.getName());
        localVehicleInfoBean.setJsonStr(GsonUtils.toJson(data));
        localVehicleInfoBean.setArea(data.getArea());
        // insert returns the new row id, which is only logged; the listener gets 0 whatever the id
        // is.
        long statue = dbHelper.getDaoSession().getLocalVehicleInfoBeanDao().insert(localVehicleInfoBean);
        LLog.w("bcf", "LocalVehicleInfoUtils--fakeDeleteVehicleInfoBeanList---statue=" + statue);
        if (listener != null) listener.callBack(0);
    }

    /**
     * Returns the entries whose delStatue is not 1 and whose server name contains the keyword,
     * ignoring case. Example: the keyword "ab" matches the server name "XABZ". An empty keyword
     * matches every entry that is not hidden.
     */
    public static List<VehicleInfoBean> searchBykeyWord(List<VehicleInfoBean> allVehicleInfoBeanList, String keyword) {
        List<VehicleInfoBean> vehicleInfoBeanList = new ArrayList<>();
        try {
            for (VehicleInfoBean vehicleInfoBean : allVehicleInfoBeanList) {
                if (vehicleInfoBean.getDelStatue() != 1) {
                    // Locale.ENGLISH keeps lower-casing the same on every device, whatever the
                    // user's language, so matches do not shift with the locale.
                    String name = vehicleInfoBean.getServerName().toLowerCase(Locale.ENGLISH);
                    String temp = keyword.toLowerCase(Locale.ENGLISH);
                    if (name.contains(temp)) {
                        vehicleInfoBeanList.add(vehicleInfoBean);
                    }
                }
            }
        } catch (Exception e) {
            LLog.w("bcf", "LocalVehicleInfoUtils--searchBykeyWord--错误信息=" + e.getMessage());
            e.printStackTrace();
        }
        return vehicleInfoBeanList;
    }

    public static void savePublicVehicle(int downType, VehicleInfoBean vehicleInfoBean) {
        DbHelper dbHelper = DbHelper.getInstance();
        if (dbHelper == null) return;
        // The query has no sn or dorritroId condition, so it also finds device rows with this
        // download type and softCode. They feed the merge below and are deleted with the public
        // rows.
        List<LocalVehicleInfoBean> localVehicleInfoBeanList = dbHelper.getDaoSession().queryBuilder(LocalVehicleInfoBean.class).where(LocalVehicleInfoBeanDao.Properties.DownType.eq(downType)).where(LocalVehicleInfoBeanDao.Properties.SoftCode.eq(vehicleInfoBean.getName())).list();
        if (!localVehicleInfoBeanList.isEmpty()) {
            VehicleInfoBean oldData = GsonUtils.fromJson(localVehicleInfoBeanList.get(0).getJsonStr(), VehicleInfoBean.class);
            if (oldData != null) {
                if (oldData.getServerNameByLanguage() != null) {
                    // Same merge as in insertLocalVehicleInfoBeanList: stored names win per
                    // language and new function masks win per language. vehicleInfoBean is changed
                    // in place.
                    vehicleInfoBean.getServerNameByLanguage().putAll(oldData.getServerNameByLanguage());
                }
                if (oldData.getLangFunctionMask() != null) {
                    LLogNoWrite.w("bcf", "LocalVehicleInfoUtils--savePublicVehicle--langFunctionMask=" + GsonUtils.toJson(oldData.getLangFunctionMask()));
                    oldData.getLangFunctionMask().putAll(vehicleInfoBean.getLangFunctionMask());
                    LLogNoWrite.w("bcf", "LocalVehicleInfoUtils--savePublicVehicle--langFunctionMask=" + GsonUtils.toJson(oldData.getLangFunctionMask()));
                    vehicleInfoBean.setLangFunctionMask(oldData.getLangFunctionMask());
                }
            }
        }
        LLogNoWrite.w("bcf", "LocalVehicleInfoUtils--savePublicVehicle--serverNameByLanguage=" + GsonUtils.toJson(vehicleInfoBean.getServerNameByLanguage()) + "--langFunctionMask=" + GsonUtils.toJson(vehicleInfoBean.getLangFunctionMask()));
        for (LocalVehicleInfoBean bean : localVehicleInfoBeanList) {
            dbHelper.getDaoSession().getLocalVehicleInfoBeanDao().delete(bean);
        }
        // Public rows carry no sn or dorritroId, so they are not tied to a device or an account.
        LocalVehicleInfoBean localVehicleInfoBean = new LocalVehicleInfoBean();
        localVehicleInfoBean.setDownType(downType);
        localVehicleInfoBean.setLanguage(LanguageUtil.getCurrentLanguage());
        localVehicleInfoBean.setSoftCode(vehicleInfoBean.getName());
        localVehicleInfoBean.setJsonStr(GsonUtils.toJson(vehicleInfoBean));
        localVehicleInfoBean.setArea(vehicleInfoBean.getArea());
        dbHelper.getDaoSession().getLocalVehicleInfoBeanDao().insert(localVehicleInfoBean);
    }

    public static VehicleInfoBean getPublicVehicle(int downType, String softCode) {
        try {
            VehicleInfoBean vehicleInfoBean = null;
            LLog.w("bcf", "LocalVehicleInfoUtils--getPublicVehicle--softCode=" + softCode + "--downType=" + downType);
            DbHelper dbHelper = DbHelper.getInstance();
            if (dbHelper == null) return null;
            // Any row with this download type and softCode qualifies, device rows included. Only
            // the first row is decoded, and no sn is set on the result.
            List<LocalVehicleInfoBean> localVehicleInfoBeanList = dbHelper.getDaoSession().queryBuilder(LocalVehicleInfoBean.class).where(LocalVehicleInfoBeanDao.Properties.DownType.eq(downType)).where(LocalVehicleInfoBeanDao.Properties.SoftCode.eq(softCode)).list();
            if (localVehicleInfoBeanList != null && !localVehicleInfoBeanList.isEmpty()) {
                for (LocalVehicleInfoBean bean : localVehicleInfoBeanList) {
                    vehicleInfoBean = GsonUtils.fromJson(bean.getJsonStr(), VehicleInfoBean.class);
                    break;
                }
            }
            // null comes back when no row matches, when DbHelper has no instance, when the JSON
            // decodes to null or when any exception is caught below.
            return vehicleInfoBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void delPublicVehicle(int downType, String softCode) {
        try {
            // Exceptions are printed and swallowed, so the caller is never told whether the delete
            // ran.
            LLog.w("bcf", "LocalVehicleInfoUtils--delPublicVehicle--softCode=" + softCode + "--downType=" + downType);
            DbHelper dbHelper = DbHelper.getInstance();
            if (dbHelper == null) return;
            // There is no sn or dorritroId filter, so every row with this download type and softCode
            // is removed, device rows included.
            dbHelper.getDaoSession().queryBuilder(LocalVehicleInfoBean.class)
                    .where(LocalVehicleInfoBeanDao.Properties.DownType.eq(downType))
                    .where(LocalVehicleInfoBeanDao.Properties.SoftCode.eq(softCode))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
