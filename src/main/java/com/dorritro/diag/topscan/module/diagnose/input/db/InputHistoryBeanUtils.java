/*
 * Static helpers read, write and delete input-history rows through the DbHelper singleton's DAO
 * session, and build history lists for the input views. Each database method gets
 * DbHelper.getInstance(), does nothing when it is null, and catches any exception by logging it
 * instead of throwing; the read path then falls back to an empty list. Saved rows are read by a
 * composite name of the form name + "_" + mask. getHistoryList either wraps the caller's strings
 * for the "combo" type or loads saved rows for any other type.
 */
package com.dorritro.diag.topscan.module.diagnose.input.db;

import android.text.TextUtils;

import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.SoftCodeUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.InputHistoryBeanDao;
import com.dorritro.diag.topscan.module.diagnose.input.bean.InputHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class InputHistoryBeanUtils {
    private static final String TAG = "InputHistoryBeanUtils";

    /**
     * 根据value值删除历史数据
     */
    public static void deleteInputHistoryBeanByValue(String value) {
        try {
            LLog.w("bcf", TAG + "--deleteInputHistoryBeanByValue--" + "删除数据--value=" + value);
            // Runs after the log line, so a null or empty value is still logged but never builds a
            // delete query.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            DbHelper dbUDS = DbHelper.getInstance();
            if (null != dbUDS) {
                // Removes every row whose value column equals value exactly, whatever its name,
                // without detaching entities that are already loaded.
                dbUDS.getDaoSession().queryBuilder(InputHistoryBean.class)
                        .where(InputHistoryBeanDao.Properties.Value.eq(value))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--deleteInputHistoryBeanByValue--" + "错误信息=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 删除历史数据
     */
    public static void deleteAllInputHistoryBean(String name) {
        // Unlike the delete by value, name is not checked for emptiness and goes straight into the
        // equality filter.
        try {
            LLog.w("bcf", TAG + "--deleteAllInputHistoryBean--" + "删除数据--name=" + name);
            DbHelper dbUDS = DbHelper.getInstance();
            if (null != dbUDS) {
                dbUDS.getDaoSession().queryBuilder(InputHistoryBean.class)
                        .where(InputHistoryBeanDao.Properties.Name.eq(name))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--deleteAllInputHistoryBean--" + "错误信息=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 获取历史数据
     *
     * @param name name_mask;
     */
    public static List<InputHistoryBean> getInputHistoryBeanList(String name, String mask) {
        try {
            DbHelper dbUDS = DbHelper.getInstance();
            if (null != dbUDS) {
                // The key joins name and mask with an underscore, so name "Car" and mask "ab"
                // match rows named "Car_ab"; results come highest dbid first.
                return dbUDS.getDaoSession().queryBuilder(InputHistoryBean.class)
                        .where(InputHistoryBeanDao.Properties.Name.eq(name + "_" + mask))
                        .orderDesc(InputHistoryBeanDao.Properties.Dbid)
                        .list();
            }
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--getInputHistoryBeanList--" + "错误信息=" + e.getMessage());
            e.printStackTrace();
        }
        // Reached when DbHelper is null or the query threw, so callers always get a non-null,
        // possibly empty list.
        return new ArrayList<>();
    }

    /**
     * 将数据存到数据库中
     */
    public static void insertInputHistoryBeanList(List<InputHistoryBean> InputHistoryBeans) {
        try {
            // The size is read before the DbHelper check, so a null list throws here, the catch
            // below handles it, and nothing is written.
            LLog.w("bcf", TAG + "--insertInputHistoryBeanList--" + "inputHistoryBeans=" + InputHistoryBeans.size());
            DbHelper dbUds = DbHelper.getInstance();
            if (null != dbUds) {
                // Writes all beans in one transaction, replacing any row that already has the same
                // key.
                dbUds.getDaoSession().getInputHistoryBeanDao().insertOrReplaceInTx(InputHistoryBeans);
            }
        } catch (Exception e) {
            LLog.w("bcf", TAG + "--insertInputHistoryBeanList--" + "错误信息=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 获取历史数据列表
     *
     * @param type  text\combo
     * @param mask  掩码
     * @param array mSpinnerArrayList
     */
    public static List<InputHistoryBean> getHistoryList(String type, String mask, List<String> array) {
        LLogNoWrite.w("bcf", TAG + "--getHistoryList--" + "type=" + type+"--mask="+mask);
        List<InputHistoryBean> inputHistoryBeans = new ArrayList<>();
        // For "combo" only the values are wrapped; enable stays false, dbid stays null and the
        // database is not read.
        if (type.equals("combo")) {
            //混合类型数据
            for (int i = 0; i < array.size(); i++) {
                InputHistoryBean InputHistoryBean = new InputHistoryBean();
                InputHistoryBean.setValue(array.get(i));
                inputHistoryBeans.add(InputHistoryBean);
            }
        } else {
            // The vehicle name comes from the saved "last_diagsoftcode" preference (default "");
            // when that name is empty the empty list from above is returned without a query.
            String name = SoftCodeUtils.getVehicleName(PreUtil.getInstance(ArtiApp.getContext()).get("last_diagsoftcode", ""));
            LLogNoWrite.w("bcf", TAG + "--getHistoryList--" + "name=" + name);
            if (!TextUtils.isEmpty(name)) {
                inputHistoryBeans = getInputHistoryBeanList(name, mask);
            }
        }
        return inputHistoryBeans;
    }

    /**
     * Builds one bean per string and pairs it with enableList by index; a missing or null flag
     * counts as enabled, e.g. three strings with enableList [false] give enable false, true, true.
     */
    public static List<InputHistoryBean> assemblyCombo(List<String> array, List<Boolean> enableList) {
        List<InputHistoryBean> inputHistoryBeans = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            InputHistoryBean InputHistoryBean = new InputHistoryBean();
            InputHistoryBean.setValue(array.get(i));
            //默认不是只读
            if (i < enableList.size()){
                if (null!=enableList.get(i)){
                    InputHistoryBean.setEnable(enableList.get(i));
                }else{
                    InputHistoryBean.setEnable(true);
                }
            }else{
                InputHistoryBean.setEnable(true);
            }
            inputHistoryBeans.add(InputHistoryBean);
        }
        return inputHistoryBeans;
    }
}
