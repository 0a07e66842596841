/*
 * Decides which server-configured discount popups to show and records which ones were shown.
 * getDiscountDialog fetches records over the network and hands them to a DialogManager.
 * loadDiscountData splits a list by page, drops ids already in dialogIdHash for the connected SN,
 * filters with getCurrentDiscountBeanList and passes the sorted result to an ICommonListener.
 * Shown state lives in PreUtil preferences: a per-day JSON list of date_id_owner strings under
 * dorritroId_date, a once flag per popWindow 1 discount, and a don't-remind flag per discount.
 * saveDiscountData writes what isShowDiscountPop and getDiscountIdList later read, so their key
 * and value formats must stay in step.
 */
package com.dorritro.diag.topscan.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.listener.ICommonListener;
import com.dorritro.diag.topscan.tab.bean.DiscountListBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.dialog.DialogDisCountBean;
import com.dorritro.diag.topscan.utils.dialog.DialogManager;
import com.dorritro.diagnose.module.utils.TimeUtil;
import com.dorritro.framework.ListUtils;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiscountUtils {

    private static final String TAG = "DiscountUtils";

    /**
     * Read-modify-write of today's list: the stored list is read, the new entry appended, and the
     * whole list written back as JSON. Duplicates are kept, so recording the same discount twice
     * in a day adds two entries.
     */
    public static void appendData(String newData) {
        LLog.w("bcf", "DiscountUtils--appendData--newData=" + newData);
        List<String> listData = getDataList();
        // Copies into a fresh ArrayList so the list returned by getDataList is not changed and add
        // always has a mutable list to work on.
        List<String> totalData = new ArrayList<>(listData);
        LLog.w("bcf", "DiscountUtils--appendData--1--totalData=" + totalData.size());
        totalData.add(newData);
        LLog.w("bcf", "DiscountUtils--appendData--2--totalData=" + totalData.size());
        saveDataList(totalData);
    }


    /**
     * Reads today's list only, because getKeyArray includes the current date. On a new day the key
     * changes and an empty list comes back, even though older keys still hold data. A missing or
     * empty stored string also gives a new empty list.
     */
    public static List<String> getDataList() {
        //1.获取当前的key数组
        LLog.w("bcf", "DiscountUtils--getDataList--showCurrentKeyArray=" + getKeyArray());
        //2.先使用key取出string
        String json = PreUtil.getInstance(ArtiApp.getContext()).get(getKeyArray());
        LLog.w("bcf", "DiscountUtils--getDataList--json=" + json);
        if (!TextUtils.isEmpty(json)) {
            //3.转换成listString
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            // Gson parses the JSON string array that saveDataList wrote back into a list of
            // strings.
            List<String> mListData = GsonUtils.fromJson(json, listType);
            LLog.w("bcf", "DiscountUtils--getDataList--mListData=" + mListData.size());
            return mListData;
        }
        return new ArrayList<>();
    }

    /**
     * The key prefix depends on belong. Owner 1 is keyed by user ID and device SN, and anything
     * else by dorritroId written twice. For example, discount 10031 with belong 1 gives
     * "<userID>_<SN>_10031". getCheckRemind must build the same key, or the saved choice is never
     * found.
     */
    public static void saveCheckRemind(DiscountListBean.DataBean.DiscountBean discountBean, boolean isChecked) {
        if (discountBean.belong == 1) {
            //key：用户ID_SN_折扣ID
            PreUtil.getInstance(ArtiApp.getContext()).put(getCheckRemind() + "_" + discountBean.id, isChecked);
        } else {
            //key：dorritroId_dorritroId_折扣ID
            PreUtil.getInstance(ArtiApp.getContext()).put(getCheckRemindByDorritroId() + "_" + discountBean.id, isChecked);
        }
    }

    /**
     * Reads with the same key rule as saveCheckRemind and defaults to false, so a discount that
     * was never marked is treated as still wanted.
     */
    public static boolean getCheckRemind(DiscountListBean.DataBean.DiscountBean discountBean) {
        if (discountBean.belong == 1) {
            return PreUtil.getInstance(ArtiApp.getContext()).get(getCheckRemind() + "_" + discountBean.id, false);
        }
        return PreUtil.getInstance(ArtiApp.getContext()).get(getCheckRemindByDorritroId() + "_" + discountBean.id, false);
    }

    private static void saveDataList(List<String> listData) {
        // Stored as a JSON string array, the form getDataList parses back as List<String>.
        String json = GsonUtils.toJson(listData.toArray(new String[]{}));
        PreUtil.getInstance(ArtiApp.getContext()).put(getKeyArray(), json);
    }

    /**
     * Removes only today's key; lists stored under earlier dates stay in preferences.
     */
    public static void removeDataList() {
        PreUtil.getInstance(ArtiApp.getContext()).removeKey(getKeyArray());
    }

    /**
     * The "don't remind" flag wins over every popWindow type. Type 1 shows until it has been
     * recorded for this id and owner. Type 3 shows when no such entry exists, or when any stored entry has a
     * date other than today. Type 2 always shows. Any other value, including 0, never shows.
     */
    public static boolean isShowDiscountPop(DiscountListBean.DataBean.DiscountBean discountBean) {
        //popWindow：1-活动期间展示一次，2-每次打开应用展示，3-每日展示一次
        if (getCheckRemind(discountBean)) {
            LLogNoWrite.w("bcf", "DiscountUtils--isShowDiscountPop--说明弹过");
            return false;
        }
        // Type 1 needs both checks to fail. Today's list covers the day it was shown, and the once
        // flag, whose key has no date, covers every later day. Example: discount 10031 shown today
        // sets the flag through saveDiscountData, so tomorrow the list is empty but the flag is
        // true and the method falls through to false.
        if (discountBean.popWindow == 1) {
            if (!getDiscountIdList(String.valueOf(discountBean.id), discountBean.belong)
                    && !PreUtil.getInstance(ArtiApp.getContext()).get(getShownOnceKey(discountBean), false)) {
                //折扣列表获取不到值才显示
                LLogNoWrite.w("bcf", "DiscountUtils--isShowDiscountPop--1--不在列表中");
                return true;
            }
        } else if (discountBean.popWindow == 3) {
            if (!getDiscountIdList(String.valueOf(discountBean.id), discountBean.belong)) {
                //折扣列表获取不到值才显示
                LLogNoWrite.w("bcf", "DiscountUtils--isShowDiscountPop--3--不在列表中");
                return true;
            }
            // Reached only when this id already appears in today's list; any entry whose leading
            // date is not today then makes it show again.
            if (getDiscountDateList()) {
                //折扣列表获取到值，但是不是今天 也需要显示
                LLogNoWrite.w("bcf", "DiscountUtils--isShowDiscountPop--3--非今天");
                return true;
            }
        } else if (discountBean.popWindow == 2) {
            LLogNoWrite.w("bcf", "DiscountUtils--isShowDiscountPop--2--每次打开应用展示");
            return true;
        }
        LLogNoWrite.w("bcf", "DiscountUtils--isShowDiscountPop--默认不存在");
        return false;
    }

    /**
     * Entries have the form date_id_owner. The owner is the device SN when belong is 1, and the
     * dorritroId otherwise, matching saveDiscountData. The id must match exactly, while the owner
     * match ignores case. For example, "<date>_10031_<SN>" matches discount "10031" with belong 1
     * only while the same SN is connected.
     */
    public static boolean getDiscountIdList(String discountId, int belong) {
        // Both owners are read once per call and compared against every entry, so a different
        // connected SN changes which entries match.
        String dorritroId = LMS.getInstance().getDorritroId();
        String currentSN = DBUtils.getVciSn();
        List<String> listData = getDataList();
        //1、先判断discountId是否存在
        for (String content : listData) {
            // Splits on every underscore, so the date part must itself hold no underscore for the
            // id to land at index 1.
            String[] elements = content.split("_");
            LLog.w("bcf", "DiscountUtils--getDiscountIdList--content=" + content + "--discountId=" + discountId + "--belong=" + belong + "--sn=" + currentSN + "--dorritroId=" + dorritroId + "--length=" + elements.length);
            // If the SN or dorritroId itself contains "_", the split gives more than three parts.
            // The entry then matches on id alone, whoever the owner is.
            if (elements.length == 3) {
                // belong picks which owner field the entry must carry; an entry with a matching id
                // but the other kind of owner does not match.
                if (belong == 1) { //数组中为3则判断SN码就可以
                    if (elements[1].equals(discountId)) {
                        if (elements[2].equalsIgnoreCase(currentSN)) {
                            return true;
                        }
                    }
                } else {
                    if (elements[1].equals(discountId)) {
                        if (elements[2].equalsIgnoreCase(dorritroId)) {
                            return true;
                        }
                    }
                }
            } else {
                if (elements[1].equals(discountId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true at the first entry in today's list whose date part TimeUtil.isToday rejects. An
     * empty list, or one where every date is today, gives false. The id is ignored, so one stale
     * entry makes every type 3 discount already in the list show again.
     */
    public static boolean getDiscountDateList() {
        List<String> listData = getDataList();
        //判断日期是否为今天，如果有一个不为今天，则直接返回TRUE
        for (String content : listData) {
            LLog.w("bcf", "DiscountUtils--getDiscountDateList--content=" + content);
            String[] elements = content.split("_");
            if (elements.length > 0) {
                String dateContent = elements[0];
                boolean today = TimeUtil.isToday(dateContent);
                if (!today) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a new list in input order and leaves the input unchanged. An empty list for today,
     * which is what getDataList returns before anything is recorded on a given day, selects the
     * first branch.
     */
    public static List<DiscountListBean.DataBean.DiscountBean> getCurrentDiscountBeanList(List<DiscountListBean.DataBean.DiscountBean> discountBeanList) {
        List<DiscountListBean.DataBean.DiscountBean> dialogDisCountBeanList = new ArrayList<>();
        //如果本地数据链表没有数据：说明从来没有显示折扣信息 显示所有未勾选不再提醒的折扣信息
        if (getDataList().isEmpty()) {
            LLog.w("bcf", "DiscountUtils--getCurrentDiscountBeanList--本地存储数据为空");
            for (DiscountListBean.DataBean.DiscountBean discountBean : discountBeanList) {
                if (getCheckRemind(discountBean)) {
                    continue;//说明不在弹显
                }
                // Unlike isShowDiscountPop, this branch checks only the don't-remind flag and the
                // type 1 once flag, so types 2 and 3 and any other popWindow value are all kept.
                if (discountBean.popWindow == 1 && PreUtil.getInstance(ArtiApp.getContext()).get(getShownOnceKey(discountBean), false)) {
                    continue;
                }
                dialogDisCountBeanList.add(discountBean);
            }
        } else { //不为空的话就根据类型去判定是否需要弹
            LLog.w("bcf", "DiscountUtils--getCurrentDiscountBeanList--本地存储数据不为空");
            for (DiscountListBean.DataBean.DiscountBean discountBean : discountBeanList) {
                // Once something is recorded today, each discount goes through the full per-type
                // rules instead.
                if (isShowDiscountPop(discountBean)) {
                    dialogDisCountBeanList.add(discountBean);
                }
            }
        }
        return dialogDisCountBeanList;
    }

    //获取Key（dorritroId_日期）
    private static String getKeyArray() {
        // Key for the day's shown list, "<dorritroId>_<formatted date>"; because the date is part
        // of the key, the list starts empty whenever formatYMD's output changes.
        return LMS.getInstance().getDorritroId() + "_" + TimeUtil.formatYMD(System.currentTimeMillis());
    }

    /**
     * Once-flag key for popWindow 1, built from dorritroId, the literal once, the discount id and
     * the same owner rule as saveDiscountData. It has no date, so the flag outlives the daily
     * list. Example: id 10031 with belong 1 gives "<dorritroId>_once_10031_<SN>".
     */
    private static String getShownOnceKey(DiscountListBean.DataBean.DiscountBean discountBean) {
        String owner = discountBean.belong == 1 ? DBUtils.getVciSn() : LMS.getInstance().getDorritroId();
        return LMS.getInstance().getDorritroId() + "_once_" + discountBean.id + "_" + owner;
    }

    //获取不再提醒的key前缀（用户ID_SN）
    private static String getCheckRemind() {
        // Prefix for belong 1 don't-remind keys; it changes with the logged-in user and the
        // connected device, so the same discount has a separate flag for each user and SN pair.
        return LMS.getInstance().getUserID() + "_" + DBUtils.getVciSn();
    }

    //获取不再提醒的key前缀（dorritroId_dorritroId）
    private static String getCheckRemindByDorritroId() {
        // Prefix for other owners: dorritroId repeated, so the flag follows the account only, not
        // the device.
        return LMS.getInstance().getDorritroId() + "_" + LMS.getInstance().getDorritroId();
    }

    //接口请求数据
    public static void getDiscountDialog(List<Callback.Cancelable> cancelableList, DialogManager mDialogManager, CallBackListener callBackListener) {
        // Without a connection it returns before any request, and callBackListener is not called
        // at all.
        if(!NetworkUtil.isConnected(ArtiApp.getContext())){
            LLog.w("bcf", "DiscountUtils--getDiscountDialog--无网络");
            return;
        }
        HttpUtils.getPopWindow(DiagUtils.getCurrentModelId(), new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    LLog.w("bcf", "DiscountUtils--DialogManager--getPopWindow--返回数据=" + response);
                    // fastjson maps the body onto DiscountListBean; a parse failure here, or any
                    // exception below, lands in the catch and reports -1.
                    DiscountListBean disCountItemBeanList = JSONObject.parseObject(response, DiscountListBean.class);
                    // Only code 2000 counts as success; any other code reports -1. A 2000 response
                    // with null records reports nothing.
                    if (disCountItemBeanList.getCode() == 2000) {
                        if (disCountItemBeanList.getData().records != null) {
                            LLog.w("bcf", "DiscountUtils--DialogManager--getPopWindow--isSwitch=" + PreUtil.getInstance(ArtiApp.getContext()).get("BACKDOOR_CHANGE_POPWINDOW_TYPE", false));
                            if (callBackListener != null) {
                                // 0 is reported before filtering, so it is sent even when every
                                // record is type 0 and no dialog follows.
                                callBackListener.callBack(0);
                            }
                            // Type 0 records are collected first and removed after the loop, since
                            // removing from the list while iterating it with for-each could throw
                            // ConcurrentModificationException.
                            List<DiscountListBean.DataBean.DiscountBean> popWindow0BeanList = new ArrayList<>();
                            for (DiscountListBean.DataBean.DiscountBean discountBean : disCountItemBeanList.getData().records) {
                                if (discountBean.popWindow == 0) {
                                    popWindow0BeanList.add(discountBean);
                                }
                            }
                            //弹窗弹显类型0不显示
                            disCountItemBeanList.getData().records.removeAll(popWindow0BeanList);
                            DialogDisCountBean disCountItemBean = new DialogDisCountBean();
                            disCountItemBean.setDiscountBeanList(disCountItemBeanList.getData().records);
                            // If nothing is left, the manager keeps whatever it already held and
                            // showDialog is not called.
                            if (disCountItemBean.getDiscountBeanList() == null || disCountItemBean.getDiscountBeanList().isEmpty()) {
                                return;
                            }
                            // The manager's queue is replaced, not appended to: all remaining
                            // records go in as one DialogDisCountBean, so a single dialog entry
                            // carries the whole list.
                            mDialogManager.getListDisCountBeanList().clear();
                            mDialogManager.getListDisCountBeanList().add(disCountItemBean);
                            mDialogManager.showDialog();
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.callBack(-1);
                        }
                    }
                } catch (Exception e) {
                    if (callBackListener != null) {
                        callBackListener.callBack(-1);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onFail(String errorMsg, String code) {
                if (callBackListener != null) {
                    callBackListener.callBack(-1);
                }
                // After reporting -1, the interface's default handling still runs before the error
                // is logged.
                IResponseCallback.super.onFail(errorMsg, code);
                LLog.w("bcf", "DiscountUtils--errorCode=" + code + "--failMsg=" + errorMsg);
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Each cancelable handle is added to the caller's list, so the caller holds the
                // handle for the pending request; this class never removes it.
                cancelableList.add(cancelable);
            }
        });
    }


    //加载折扣数据（需要清空集合）
    public static void loadDiscountData(List<DiscountListBean.DataBean.DiscountBean> mDiscountBeanList, DialogManager mDialogManager,
                                        List<DiscountListBean.DataBean.DiscountBean> mHomeDiscountBeanList,
                                        List<DiscountListBean.DataBean.DiscountBean>  mMineDiscountBeanList,
                                        List<DiscountListBean.DataBean.DiscountBean> mMallDiscountBeanList,
                                        int currentIndex, HashMap<String, DiscountListBean.DataBean.DiscountBean> dialogIdHash, ICommonListener iCommonListener) {
        LLog.w("bcf", "DiscountUtils--loadDiscountData--mDiscountBeanList=" + mDiscountBeanList.size());
        // An empty input returns before the page lists are reset, so they keep their previous
        // contents and neither the dialog nor the listener is touched.
        if ( mDiscountBeanList.isEmpty()) {
            return;
        }
        //重置所有的折扣信息数据
        resetPopWindowsData(mHomeDiscountBeanList, mMineDiscountBeanList, mMallDiscountBeanList);
        //1、循环数据放到指定的集合中
        for (DiscountListBean.DataBean.DiscountBean discountBean : mDiscountBeanList) {
            // Routing by popUpPageType: 0 goes to home, 2 to mall, and every other value,
            // including 1 or unknown ones, to mine. Example: a record with popUpPageType 5 ends up
            // in mMineDiscountBeanList.
            if (discountBean.popUpPageType == 0) {
                mHomeDiscountBeanList.add(discountBean);
            } else if (discountBean.popUpPageType == 2) {
                mMallDiscountBeanList.add(discountBean);
            }else {
                mMineDiscountBeanList.add(discountBean);
            }
        }
        LLog.w("bcf", "DiscountUtils--mHomeDiscountBeanList=" + mHomeDiscountBeanList.size()  + "--mMineDiscountBeanList=" + mMineDiscountBeanList.size() + "--mMallDiscountBeanList=" + mMallDiscountBeanList.size() + "--currentIndex=" + currentIndex);
        //currentIndex：0-首页，1-商城，3-我的
        if (currentIndex == 0) {
            // Any other currentIndex, such as 2, leaves the three lists filled but shows nothing
            // and calls no listener.
            loadCurrentDiscountData(mDialogManager,mHomeDiscountBeanList,dialogIdHash, iCommonListener);
        } else if (currentIndex == 1) {
            loadCurrentDiscountData(mDialogManager,mMallDiscountBeanList,dialogIdHash, iCommonListener);
        } else if (currentIndex == 3) {
            loadCurrentDiscountData(mDialogManager,mMineDiscountBeanList,dialogIdHash, iCommonListener);
        }
    }

    public static void resetPopWindowsData(List<DiscountListBean.DataBean.DiscountBean> mHomeDiscountBeanList, List<DiscountListBean.DataBean.DiscountBean> mMineDiscountBeanList, List<DiscountListBean.DataBean.DiscountBean> mMallDiscountBeanList) {
        mHomeDiscountBeanList.clear();
        mMineDiscountBeanList.clear();
        mMallDiscountBeanList.clear();
    }

    //加载当前集合的折扣数据（过滤掉本地跟当前设备相同的折扣信息）
    public static void loadCurrentDiscountData(DialogManager mDialogManager, List<DiscountListBean.DataBean.DiscountBean> mDiscountDataList, HashMap<String, DiscountListBean.DataBean.DiscountBean> dialogIdHash, ICommonListener iCommonListener) {
        LLog.w("bcf", "DiscountUtils--loadCurrentDiscountData--mDiscountBeanList=" + mDiscountDataList.size() + "--dialogIdHash=" + dialogIdHash.size());
        // An empty page list clears the manager's queue and still calls showDialog, the same as
        // showDiscountDialog does when nothing is left to show.
        if (ListUtils.isEmpty(mDiscountDataList)) {
            if (mDialogManager != null) {
                mDialogManager.getListDisCountBeanList().clear();
                mDialogManager.showDialog();
            }
            return;
        }

        List<DiscountListBean.DataBean.DiscountBean> removeDicountBeanList = new ArrayList<>();

        for (DiscountListBean.DataBean.DiscountBean currentDiscountBean : mDiscountDataList) {
            // The lookup key always uses the connected SN, whatever belong says, and only the keys
            // of dialogIdHash are read. Example: id 10031 with SN <SN> is skipped when
            // dialogIdHash holds "10031_<SN>".
            String currentStr = currentDiscountBean.id + "_" + DBUtils.getVciSn();
            LLog.w("bcf", "DiscountUtils--loadCurrentDiscountData--key=" + currentStr);
            if (dialogIdHash.containsKey(currentStr)) {
                removeDicountBeanList.add(currentDiscountBean);
            }
        }
        LLog.w("bcf", "DiscountUtils--loadCurrentDiscountData--removeList=" + removeDicountBeanList.size());

        // Removes from the caller's page list itself, so the matched discounts are gone from that
        // list after this call.
        mDiscountDataList.removeAll(removeDicountBeanList);
        LLog.w("bcf", "DiscountUtils--loadCurrentDiscountData--mDiscountDataList=" + mDiscountDataList.size());


        // getCurrentDiscountBeanList returns a new list, so the sort in showDiscountDialog does
        // not reorder the page list.
        List<DiscountListBean.DataBean.DiscountBean> mCurrentDataList = DiscountUtils.getCurrentDiscountBeanList(mDiscountDataList);
        LLog.w("bcf", "DiscountUtils--loadCurrentDiscountData--mCurrentDataList=" + mCurrentDataList.size());

        showDiscountDialog(mCurrentDataList,mDialogManager, iCommonListener);

    }

    /**
     * The result reaches the caller only through iCommonListener with code 0. Any exception is
     * printed and swallowed, so neither the listener nor the manager hears of it.
     */
    public static void showDiscountDialog(List<DiscountListBean.DataBean.DiscountBean> mDiscountListBean,DialogManager mDialogManager, ICommonListener iCommonListener) {
        try {
            LLog.w("bcf", "DiscountUtils--showDiscountDialog--mDiscountListBean=" + mDiscountListBean.size() +"--ThreadName="+Thread.currentThread().getName());
            if (ListUtils.isEmpty(mDiscountListBean)) {
                if (mDialogManager != null) {
                    mDialogManager.getListDisCountBeanList().clear();
                    mDialogManager.showDialog();
                }
                return;
            }
            //重新按照顺序排序
            if (mDiscountListBean.size() > 1) {
                // Sorts the passed list in place with DiscountComparator; a single entry is left
                // as it is.
                mDiscountListBean.sort(new DiscountComparator());
            }
            if (iCommonListener != null) {
                iCommonListener.callBack(0,mDiscountListBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Records a shown discount under today's key. The owner part must match what getDiscountIdList
     * compares for the same belong value: SN for 1, dorritroId otherwise.
     */
    public static void saveDiscountData(DiscountListBean.DataBean.DiscountBean discountBean) {
        //value: 日期_id_SN码  日期_id_topdonid
        //key:  dorritroId_日期
        if (discountBean.popWindow == 1) {
            // Set before appending, for type 1 only; isShowDiscountPop and
            // getCurrentDiscountBeanList check this flag on later days, when today's list no
            // longer holds the entry.
            PreUtil.getInstance(ArtiApp.getContext()).put(getShownOnceKey(discountBean), true);
        }
        if (discountBean.belong == 1) {
            // Example: discount 10031 with belong 1 stores "<date>_10031_<SN>", which
            // getDiscountIdList splits into three parts and matches against the connected SN.
            String value = TimeUtil.formatYMD(System.currentTimeMillis()) + "_" + discountBean.id + "_" + DBUtils.getVciSn();
            LLog.w("bcf", "DiscountUtils--saveDiscountData--sn--value="+value);
            DiscountUtils.appendData(value);
        } else {
            // For other owners the last part is dorritroId, matched against the logged-in account
            // rather than the device.
            String value = TimeUtil.formatYMD(System.currentTimeMillis()) + "_" + discountBean.id + "_" + LMS.getInstance().getDorritroId();
            LLog.w("bcf", "DiscountUtils--saveDiscountData--topdonid--value="+value);
            DiscountUtils.appendData(value);
        }
    }

    /**
     * Returns a fixed response body in the shape onResponse parses: code 2000 and data.records
     * holding popWindow values 1, 2 and 3, all with popUpPageType 0.
     */
    public static String getTestDataStr() {
        return "{\"code\":2000,\"msg\":\"操作成功\",\"success\":true,\"data\":{\"total\":5,\"records\":[" +
                "{\"id\":1,\"popUpTitle\":\"Limited Time Offer\",\"popUpContent\":\"The diagnostic software for your device (SN: xxxxxxxxxxxx) will expire in less than 30 days.\\nTo ensure uninterrupted use, we're offering you a special 20% discount on your software renewal. This limited-time offer is valid for the next 30 days, so be sure to renew soon!\"," +
                "\"popUpBgPic\":\"https://assets.example/advertise_config/202408/9e8983e5-ce9b-4ebf-8350-4eed046297f7.png\"," +
                "\"popUpIllusPic\":[\"https://assets.example/advertise_config/202407/e5ddf793-fd37-41da-be74-b02d1c3da92c.png\"]," +
                "\"popUpRemindBtnStatus\":1,\"popUpCloseBtnStatus\":1,\"popUpPageType\":0,\"level\":100," +
                "\"popButtonList\":[{\"type\":2,\"extParam\":{\"jumpType\":20,\"sn\":\"11023862I30157\",\"discProductId\":\"55\",\"productId\":\"55\",\"productType\":2,\"softType\":\"0\",\"h5Url\":\"\"},\"popUpBtnName\":\"Renew now\"}," +
                "{\"type\":1,\"extParam\":null,\"popUpBtnName\":\"Cancel\"}],\"popWindow\":2}," +
                "{\"id\":10014,\"popUpTitle\":\"\",\"popUpContent\":\"每日展示一次每日展示一次We sincerely invite you to participate in our invite friends and earn points activity. The points earned from this activity can be used to redeem goods in the points mall\"," +
                "\"popUpBgPic\":\"https://assets.example/advertise_config/202412/1ac5d6d2-c02f-4fb3-b3d9-91fb8b9da90c.png\"," +
                "\"popUpIllusPic\":null,\"popUpRemindBtnStatus\":1,\"popUpCloseBtnStatus\":1,\"popUpPageType\":0,\"level\":4," +
                "\"popButtonList\":[{\"type\":2,\"extParam\":{\"jumpType\":16,\"sn\":null,\"discProductId\":null,\"productId\":null,\"productType\":null,\"softType\":null,\"h5Url\":null},\"popUpBtnName\":\"Join Now\"}],\"popWindow\":3}," +
                "{\"id\":10031,\"popUpTitle\":\"活动期间展示一次\",\"popUpContent\":\"活动期间展示一次活动期间展示一次\"," +
                "\"popUpBgPic\":\"https://assets.example/advertise_config/202501/153635a4-c7d7-49e2-a365-bfc24128db0c.png\"," +
                "\"popUpIllusPic\":null,\"popUpRemindBtnStatus\":1,\"popUpCloseBtnStatus\":1,\"popUpPageType\":0,\"level\":1," +
                "\"popButtonList\":[{\"type\":2,\"extParam\":{\"jumpType\":16,\"sn\":null,\"discProductId\":null,\"productId\":null,\"productType\":null,\"softType\":null,\"h5Url\":null},\"popUpBtnName\":\"Join Now\"}],\"popWindow\":1}," +
                "{\"id\":10032,\"popUpTitle\":\"每次打开应用展示\",\"popUpContent\":\"每次打开应用展示每次打开应用展示\"," +
                "\"popUpBgPic\":\"https://assets.example/advertise_config/202501/7d04286a-4bec-4fab-abaa-8f26600c2d0c.png\"," +
                "\"popUpIllusPic\":null,\"popUpRemindBtnStatus\":1,\"popUpCloseBtnStatus\":1,\"popUpPageType\":0,\"level\":2," +
                "\"popButtonList\":[{\"type\":2,\"extParam\":{\"jumpType\":16,\"sn\":null,\"discProductId\":null,\"productId\":null,\"productType\":null,\"softType\":null,\"h5Url\":null},\"popUpBtnName\":\"Join Now\"}],\"popWindow\":2}," +
                "{\"id\":10033,\"popUpTitle\":\"每日展示一次\",\"popUpContent\":\"每日展示一次每日展示一次\"," +
                "\"popUpBgPic\":\"https://assets.example/advertise_config/202501/37ff838d-45c0-4865-853e-a8b6e007b526.png\"," +
                "\"popUpIllusPic\":null,\"popUpRemindBtnStatus\":1,\"popUpCloseBtnStatus\":1,\"popUpPageType\":0,\"level\":3," +
                "\"popButtonList\":[{\"type\":2,\"extParam\":{\"jumpType\":16,\"sn\":null,\"discProductId\":null,\"productId\":null,\"productType\":null,\"softType\":null,\"h5Url\":null},\"popUpBtnName\":\"Join Now\"}],\"popWindow\":3}" +
                "],\"current\":1}}";
    }
}
