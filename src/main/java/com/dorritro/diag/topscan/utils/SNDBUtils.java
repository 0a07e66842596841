/*
 * Brings the stored device serial numbers of the current account and server in line with a list
 * fetched elsewhere, then removes downloaded data for serials that are no longer held. The sync
 * runs on a pool thread and compares stored rows with the incoming records by serial: stored rows
 * missing from the list are deleted together with their data folders and local vehicle rows, and
 * incoming serials not yet stored are inserted. Download records of the matching type whose serial
 * is absent are also removed, and any such removal triggers one vehicle-change feedback call. The
 * query helpers read the same table, filtered by dorritro id and UrlConstant.BASE_URL and
 * optionally by type or serial, and isSNUpdate checks a connected serial against the type-0 rows.
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.geek.thread.GeekThreadPools;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.bean.DeviceSNBean;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.DeviceSNBeanDao;
import com.dorritro.diag.topscan.db.LocalVehicleInfoBeanDao;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.LocalVehicleInfoBean;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.download.bean.SQLDownLoadInfo;
import com.dorritro.diag.topscan.tab.download.db.DownLoadDBUtils;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.UrlConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SNDBUtils {
    private static final String TAG = "SNDBUtils";

    /**
     * Returns at once, because all work runs on the GeekThreadPools worker, so the table is not
     * yet updated when this call returns. Any exception inside is caught and logged, and changes
     * made before it stay in place, since the deletes and inserts are separate calls.
     */
    public static void inserSNBeanDB(Context context, List<VciBean.DataBean.RecordsBean> recordsBeans, int snType){
        GeekThreadPools.executeWithGeekThreadPool(()->{
            try {
                String userId = LMS.getInstance().getUserID();
                // Without a user id or dorritro id nothing is deleted or inserted, so the local SN
                // table stays as it was.
                if (TextUtils.isEmpty(userId)){
                    LLog.w("bcf","SNDBUtils--inserSNBeanDB--userId为空");
                    return;
                }
                String dorritroId = LMS.getInstance().getDorritroId();
                if (TextUtils.isEmpty(dorritroId)){
                    LLog.w("bcf","SNDBUtils--inserSNBeanDB--dorritroId为空");
                    return;
                }
                // Works on a copy so that the later removeAll leaves the caller's list untouched;
                // the copy is made on the worker thread.
                List<VciBean.DataBean.RecordsBean> recordsBeanList = new ArrayList<>(recordsBeans);
                LLog.w("bcf","SNDBUtils--recordsBeans="+recordsBeanList.size());
                if (DbHelper.getInstance() != null){
                    List<DeviceSNBean> snBeanList = DbHelper.getInstance().getDaoSession().queryBuilder(DeviceSNBean.class)
                            .where(DeviceSNBeanDao.Properties.DorritroId.eq(dorritroId))
                            .where(DeviceSNBeanDao.Properties.EnUrl.eq(UrlConstant.BASE_URL))
                            .where(DeviceSNBeanDao.Properties.SnType.eq(snType))
                            .list();
                    LLog.w("bcf","SNDBUtils--snBeanList="+snBeanList.size());

                    //选出列表中不存在的本地sn
                    HashMap<String,VciBean.DataBean.RecordsBean> hashMap = new HashMap<>();
                    for (VciBean.DataBean.RecordsBean recordsBean : recordsBeanList){
                        hashMap.put(recordsBean.getSn(),recordsBean);
                    }
                    List<DeviceSNBean> removeList = new ArrayList<>();
                    List<VciBean.DataBean.RecordsBean> existList = new ArrayList<>();
                    // Example: stored {A, B} and incoming {B, C} give removeList = [A] and
                    // existList = [record B]; after removeAll only C is inserted, so B keeps its
                    // existing row.
                    for (DeviceSNBean bean : snBeanList){
                        if (!hashMap.containsKey(bean.getSn())){
                            removeList.add(bean);
                        }else {
                            existList.add(hashMap.get(bean.getSn()));
                        }
                    }
                    LLog.w("bcf","SNDBUtils--removeList="+removeList.size() + "--existList="+existList.size());
                    for (DeviceSNBean bean : removeList){
                        DbHelper.getInstance().getDaoSession().getDeviceSNBeanDao().delete(bean);
                    }
                    // existList holds the very objects taken from recordsBeanList through the map,
                    // so this removes exactly the serials that are already stored.
                    recordsBeanList.removeAll(existList);
//SN存在【1.列表中有   2.本地数据库没有】-插入(只插入本地没有的)
                    for (VciBean.DataBean.RecordsBean recordsBean : recordsBeanList){
                        DeviceSNBean snBean = new DeviceSNBean();
                        snBean.setDorritroId(dorritroId);
                        snBean.setSn(recordsBean.getSn());
                        snBean.setEnUrl(UrlConstant.BASE_URL);
                        snBean.setSnType(snType);
                        DbHelper.getInstance().getDaoSession().getDeviceSNBeanDao().insert(snBean);
                    }
                    // Loaded by user id only, so download records are not filtered by server the
                    // way the SN table is.
                    ArrayList<SQLDownLoadInfo> allSqlDownLoadInfos = DownLoadDBUtils.getUserDownLoadInfo(userId);
                    ArrayList<SQLDownLoadInfo> sqlDownLoadInfoArrayList = new ArrayList<>();
                    LLog.w("bcf","SNDBUtils--下载数据库中的当前用户的所有数据--allSqlDownLoadInfos="+allSqlDownLoadInfos.size());
                    // Type 1 keeps only download records with downType 2, and every other snType
                    // keeps the rest, so each call prunes only the downloads of its own device
                    // type.
                    if (snType == 1){
                        for (SQLDownLoadInfo sqlDownLoadInfo : allSqlDownLoadInfos){
                            LLog.w("bcf","SNDBUtils--snType="+snType+"--下载数据库中的--sn="+sqlDownLoadInfo.getSn()+"---downType="+sqlDownLoadInfo.getDownType());
                            if (sqlDownLoadInfo.getDownType() == 2){
                                sqlDownLoadInfoArrayList.add(sqlDownLoadInfo);
                            }
                        }
                    }else {
                        for (SQLDownLoadInfo sqlDownLoadInfo : allSqlDownLoadInfos){
                            LLog.w("bcf","SNDBUtils--snType="+snType+"--下载数据库中的--sn="+sqlDownLoadInfo.getSn()+"---downType="+sqlDownLoadInfo.getDownType());
                            if (sqlDownLoadInfo.getDownType() != 2){
                                sqlDownLoadInfoArrayList.add(sqlDownLoadInfo);
                            }
                        }
                    }
                    LLog.w("bcf","SNDBUtils--snType="+snType+"----sqlDownLoadInfoArrayList="+sqlDownLoadInfoArrayList.size());

                    LLog.w("bcf","SNDBUtils--snType="+snType+"--当前用户持有的sn--hashMap="+GsonUtils.toJson(hashMap.keySet()));
                    /**查询已经下载数据列表中的数据 列表中sn不存在数据库中的   解除绑定 删除数据*/
                    boolean isVehicleDel = false;
                    for (SQLDownLoadInfo sqlDownLoadInfo : sqlDownLoadInfoArrayList ){
                        LLog.w("bcf","SNDBUtils--sqlDownLoadInfo--SN="+sqlDownLoadInfo.getSn()+"--softCode="+sqlDownLoadInfo.getFileName()+"--下载地址="+sqlDownLoadInfo.getUrl());
                        // Checked against the full incoming map rather than the stored table, so a
                        // download whose serial was never stored locally is also removed when the
                        // list lacks it.
                        if (!hashMap.containsKey(sqlDownLoadInfo.getSn())) {
                            LLog.w("bcf","SNDBUtils--sqlDownLoadInfoArrayList--本地车型--sn不存在的数据--解绑SN删除下载数据--sn="+sqlDownLoadInfo.getSn());
                            // Each serial's downloaded data sits in a folder named by the serial
                            // under the database path.
                            FileUtils.deleteDirWihtFile(FolderUtil.getDataBasePath() + sqlDownLoadInfo.getSn());
                            DbHelper.getInstance().getDaoSession().delete(sqlDownLoadInfo);
                            DbHelper.getInstance().getDaoSession().queryBuilder(LocalVehicleInfoBean.class)
                                    .where(LocalVehicleInfoBeanDao.Properties.Sn.eq(sqlDownLoadInfo.getSn()))
                                    .buildDelete().executeDeleteWithoutDetachingEntities();
                            isVehicleDel = true;
                        }
                    }

                    LLog.w("bcf","SNDBUtils--inserSNBeanDB--removeList="+GsonUtils.toJson(removeList));
                    // Collects the removed stored serials, each preceded by a newline; downloads
                    // removed in the loop above set isVehicleDel but add nothing to this text.
                    StringBuilder builder = new StringBuilder();
                    for (DeviceSNBean snBean : removeList){
                        builder.append("\n").append(snBean.getSn());
                        LLog.w("bcf","SNDBUtils--removeList--本地车型--sn不存在的数据--解绑SN删除下载数据--sn="+snBean.getSn());
                        FileUtils.deleteDirWihtFile(FolderUtil.getDataBasePath() + snBean.getSn());
                        DbHelper.getInstance().getDaoSession().queryBuilder(LocalVehicleInfoBean.class)
                                .where(LocalVehicleInfoBeanDao.Properties.Sn.eq(snBean.getSn()))
                                .buildDelete().executeDeleteWithoutDetachingEntities();
                        isVehicleDel = true;
                    }
                    LLog.w("bcf","SNDBUtils--inserSNBeanDB--isVehicleDel="+isVehicleDel+"--builder="+builder.toString());
                    if (isVehicleDel){ //只有在删除数据以后再考虑更新 车型变动回访
                        // Called at most once per sync, however many serials were removed.
                        Utils.delVehicleFeedback(context,"del_vehicle_feedback",5, builder.toString());
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                LLog.w("bcf","SNDBUtils--inserSNBeanDB--url="+UrlConstant.BASE_URL+ "--snType="+snType+"--处理错误信息="+e.getMessage());
            }
        });
    }

    /**
     * Returns an empty list, never null, when there is no dorritro id or no DbHelper instance.
     */
    public static List<DeviceSNBean> getSNBeanList(int snType){
        String dorritroId = LMS.getInstance().getDorritroId();
        if (TextUtils.isEmpty(dorritroId)){
            LLog.w("bcf","SNDBUtils--getSNBeanList--dorritroId为空");
            return new ArrayList<>();
        }
        if (DbHelper.getInstance() != null){
            // Uses the same three filters as the sync, so this returns what the last sync for
            // snType stored for this account and server.
            List<DeviceSNBean> snBeanList = DbHelper.getInstance().getDaoSession().queryBuilder(DeviceSNBean.class)
                    .where(DeviceSNBeanDao.Properties.DorritroId.eq(dorritroId))
                    .where(DeviceSNBeanDao.Properties.EnUrl.eq(UrlConstant.BASE_URL))
                    .where(DeviceSNBeanDao.Properties.SnType.eq(snType))
                    .list();
            return snBeanList;
        }
        return new ArrayList<>();
    }

    /**
     * Every stored serial number (VCI and T-Darts) of the current account on the current server,
     * i.e. every device whose downloads may be on this phone; empty, never null, when there are
     * none.
     */
    public static List<DeviceSNBean> getAllSNBeanList(){
        String dorritroId = LMS.getInstance().getDorritroId();
        if (TextUtils.isEmpty(dorritroId) || DbHelper.getInstance() == null){
            return new ArrayList<>();
        }
        return DbHelper.getInstance().getDaoSession().queryBuilder(DeviceSNBean.class)
                .where(DeviceSNBeanDao.Properties.DorritroId.eq(dorritroId))
                .where(DeviceSNBeanDao.Properties.EnUrl.eq(UrlConstant.BASE_URL))
                .list();
    }

    /**
     * The stored entries of snType whose serial number is sn, for the current account and server;
     * empty, never null, when there are none.
     */
    public static List<DeviceSNBean> getSNBeanList(int snType, String sn){
        String dorritroId = LMS.getInstance().getDorritroId();
        if (TextUtils.isEmpty(dorritroId) || TextUtils.isEmpty(sn) || DbHelper.getInstance() == null){
            return new ArrayList<>();
        }
        return DbHelper.getInstance().getDaoSession().queryBuilder(DeviceSNBean.class)
                .where(DeviceSNBeanDao.Properties.DorritroId.eq(dorritroId))
                .where(DeviceSNBeanDao.Properties.EnUrl.eq(UrlConstant.BASE_URL))
                .where(DeviceSNBeanDao.Properties.SnType.eq(snType))
                .where(DeviceSNBeanDao.Properties.Sn.eq(sn))
                .list();
    }

    /**
     * The empty-serial check comes before the preference switch, so an empty connectSN returns
     * false even when "open_sn_update" is on.
     */
    public static boolean isSNUpdate(Context context,String connectSN){
        if (TextUtils.isEmpty(connectSN)){
            LLog.e("bcf","SNDBUtils--固件信息--isSNUpdate----连接SN为空 ");
            return false;
        }
        boolean isSwitch =  PreUtil.getInstance(context).get("open_sn_update",false);
        LLogNoWrite.w("bcf","SNDBUtils--固件信息--开启VCI更新去除判断条件--isSwitch="+isSwitch);
        if (isSwitch){
            return true;
        }
        // Only type-0 rows are consulted, and the match is an exact, case-sensitive string
        // comparison with the connected serial.
        List<DeviceSNBean> tabSNList = getSNBeanList(0);
        if (tabSNList != null){
            LLog.e("bcf","SNDBUtils--固件信息--isSNUpdate--snBeanList: "+GsonUtils.toJson(tabSNList)+"--连接SN="+connectSN);
            for (DeviceSNBean bean : tabSNList){
                LLog.e("bcf","SNDBUtils--固件信息--isSNUpdate--连接SN="+connectSN+"---列表SN="+bean.getSn());
                if (bean.getSn().equals(connectSN)){
                    return true;
                }
            }
        }
        return false;
    }

}
