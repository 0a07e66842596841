/*
 * Keeps diagnostic session state in one lazily created singleton and builds the rows of the
 * home-screen function menu. The instance fields hold per-system live-data maps, system indexes,
 * show-all flags, input and live selections, per-vehicle report search text and a list of
 * live-data settings; release empties most of them between sessions. Static members hold the
 * diagnose service interface, per-vehicle tip flags and click flags, so they outlive instance
 * state. For the menu, getHomeVPListBeanNew takes the full list from menuList and chooses which
 * tags to hide from the vehicle type, the login state and a software bitmask. showHomeUI then
 * removes those tags, groupByPair splits what remains into pairs, and dealGroupData wraps each
 * pair in a HomeVPNewBean.
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataAppNewly;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataDao;
import com.dorritro.diag.topscan.module.diagnose.system.bean.SystemDao;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.bean.HomeVPBean;
import com.dorritro.diag.topscan.tab.bean.HomeVPNewBean;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean;
import com.dorritro.lms.sdk.LMS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DiagnoseUtil {

    private static final String TAG = "DiagnoseUtil";

    private static volatile DiagnoseUtil instance = null;

    /**
     * Double-checked locking. The volatile field lets the first, unlocked check see a fully built
     * instance. The second check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static DiagnoseUtil getInstance() {
        if (instance == null) {
            synchronized (DiagnoseUtil.class) {
                if (instance == null) {
                    instance = new DiagnoseUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Pairs a system id with its index and is stored in mSystemMap under that same id. It is a
     * non-static inner class, so each instance is tied to the enclosing singleton.
     */
    public class SystemIndexBean {
        public int systemId;
        public int systemIndex;
    }

    /**
     * Static, so it is shared across the process and is null until setIDiagnoseAidlInterface is
     * called; release does not reset it.
     */
    private static IDiagnoseAidlInterface mIDiagnoseAidlInterface = null;

    public static IDiagnoseAidlInterface getIDiagnoseAidlInterface() {
        return mIDiagnoseAidlInterface;
    }

    public static void setIDiagnoseAidlInterface(IDiagnoseAidlInterface mIDiagnoseAidlInterface) {
        DiagnoseUtil.mIDiagnoseAidlInterface = mIDiagnoseAidlInterface;
    }

    /**
     * The check and top maps are unordered HashMaps, but the combination map is a LinkedHashMap,
     * so it iterates in insertion order. The getters return these maps themselves, so callers
     * change the shared state directly.
     */
    private Map<Integer, Integer> mLiveDatdCheck = new HashMap<Integer, Integer>();
    private Map<Integer, Integer> mLiveDataCombCheck = new LinkedHashMap<Integer, Integer>();
    private Map<Integer, Integer> mLiveDatdTop = new HashMap<Integer, Integer>();
    private List<SystemDao> mSystemDaoList;
    private Map<Integer, SystemIndexBean> mSystemMap = new HashMap<Integer, SystemIndexBean>();

    /**
     * ConcurrentHashMap makes puts and gets on the outer map thread-safe; the inner maps are
     * whatever callers store, and this class adds no locking for them.
     */
    private ConcurrentHashMap<Integer, Map<Integer, LiveDataAppNewly>> mLiveDataAppNewlyMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Integer> mLiveDataDisplayTypeMap = new ConcurrentHashMap<>();

    private SystemBean mSystemBean;

    public ConcurrentHashMap<Integer, Map<Integer, LiveDataAppNewly>> getLiveDataAppNewlyMap() {
        return mLiveDataAppNewlyMap;
    }

    public void setLiveDataAppNewlyMap(ConcurrentHashMap<Integer, Map<Integer, LiveDataAppNewly>> mLiveDataAppNewlyMap) {
        this.mLiveDataAppNewlyMap = mLiveDataAppNewlyMap;
    }

    public Map<Integer, Integer> getLiveDataCheck() {
        return mLiveDatdCheck;
    }

    public Map<Integer, Integer> getLiveDataCombCheck() {
        return mLiveDataCombCheck;
    }

    public ConcurrentHashMap<String, Integer> getLiveDataDisplayTypeMap() {
        return mLiveDataDisplayTypeMap;
    }

    public Map<Integer, Integer> getLiveDataTop() {
        return mLiveDatdTop;
    }

    public SystemBean getSystemBean() {
        return mSystemBean;
    }

    public void setSystemBean(SystemBean mSystemBean) {
        this.mSystemBean = mSystemBean;
    }

    public List<SystemDao> getSystemDaoList() {
        return mSystemDaoList;
    }

    public void setSystemDaoList(List<SystemDao> mSystemDaoList) {
        this.mSystemDaoList = mSystemDaoList;
    }

    /**
     * Returns -1 for an id that was never set or was cleared. Example: after setSystemIndexBean(5,
     * 2), getSystemIndexBean(5) returns 2 and getSystemIndexBean(6) returns -1.
     */
    public int getSystemIndexBean(int systemId) {
        SystemIndexBean mSystemIndexBean = mSystemMap.get(systemId);
        return mSystemIndexBean != null ? mSystemIndexBean.systemIndex : -1;
    }

    public void setSystemIndexBean(int systemId, int systemIndex) {
        // Reuses the bean already stored for this id when there is one, so each id keeps a single
        // object whose fields are overwritten.
        SystemIndexBean mSystemIndexBean = mSystemMap.get(systemId);
        if (mSystemIndexBean == null) {
            mSystemIndexBean = new SystemIndexBean();
        }
        mSystemIndexBean.systemId = systemId;
        mSystemIndexBean.systemIndex = systemIndex;
        mSystemMap.put(systemId, mSystemIndexBean);
    }

    public void clearSystemIndexBean() {
        mSystemMap.clear();
    }

    private Map<Integer, Boolean> isSystemShowAllMap = new HashMap<Integer, Boolean>();

    /**
     * Unknown ids default to true, so a system shows all entries until setSystemShowAllMap stores
     * false for it.
     */
    public boolean isSystemShowAllMap(int systemId) {
        if (isSystemShowAllMap.containsKey(systemId)) {
            return Boolean.TRUE.equals(isSystemShowAllMap.get(systemId));
        } else {
            return true;
        }
    }

    public void setSystemShowAllMap(int systemId, boolean isShowAll) {
        isSystemShowAllMap.put(systemId, isShowAll);
    }

    private Map<Integer, InputSelect> inputSelectMap = new HashMap<Integer, InputSelect>();
    private Map<Integer, LiveSelect> liveSelectMap = new HashMap<Integer, LiveSelect>();

    /**
     * Replaces any earlier entry for the id. The caller's list is stored by reference, so later
     * changes the caller makes to it are visible through getInputSelect.
     */
    public void setInputSelect(int systemId, ArrayList<String> selectStr) {
        InputSelect mInputSelect = new InputSelect();
        mInputSelect.selectStr = selectStr;
        inputSelectMap.put(systemId, mInputSelect);
    }

    /**
     * 输入数据选中列表，同步修改选项数据
     * @param systemId 功能ID
     * @param input 数据
     * @param index 选项下标
     */
    public void setInputSelectItem(int systemId, String input, int index) {
        InputSelect mInputSelect = getInputSelect(systemId);
        // An index outside the stored list throws IndexOutOfBoundsException, which is caught and
        // printed. The list is then left unchanged and the same entry is put back under the id.
        try {
            mInputSelect.selectStr.set(index, input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        inputSelectMap.put(systemId, mInputSelect);
    }

    public InputSelect getInputSelect(int systemId) {
        return inputSelectMap.get(systemId);
    }

    /**
     * The synchronizedList wrapper only guards single calls, so the loops below lock on the list
     * explicitly. Every item goes through clone() both when stored and when read, so callers get
     * clone results rather than the stored objects.
     */
    private List<LiveDataDao> intentSettingList = Collections.synchronizedList(new ArrayList<>());

    public List<LiveDataDao> getIntentSettingList() {
        List<LiveDataDao> list = new ArrayList<>();
        synchronized (intentSettingList) {
            for (LiveDataDao liveDataDao : intentSettingList) {
                list.add(liveDataDao.clone());
            }
        }
        return list;
    }

    /**
     * When nothing is stored for the id, returns a new empty LiveSelect without putting it in the
     * map, so changes made to that object are not kept.
     */
    public LiveSelect getLiveSelectMap(int systemId) {
        if (liveSelectMap.get(systemId) == null) {
            return new LiveSelect();
        }
        return liveSelectMap.get(systemId);
    }

    private Map<Integer, String> reportSearch = new HashMap<Integer, String>();

    /**
     * Missing vehicle ids read as "", so callers never receive null.
     */
    public String getReportSearch(int vehicleId) {
        String reportSearchStr = reportSearch.get(vehicleId);
        reportSearchStr = reportSearchStr == null ? "" : reportSearchStr;
        return reportSearchStr;
    }

    public void setReportSearch(int vehicleId, String reportSearchStr) {
        reportSearch.put(vehicleId, reportSearchStr);
    }

    public void setLiveSelectMap(int systemId, ArrayList<Integer> liveList) {
        LiveSelect mLiveSelect = new LiveSelect();
        mLiveSelect.selectList = liveList;
        liveSelectMap.put(systemId, mLiveSelect);
    }

    public void setIntentSettingList(List<LiveDataDao> itemList) {
        // Clearing and refilling under the list's own lock, the same monitor the wrapper uses,
        // means a concurrent getIntentSettingList sees either all of the old contents or all of
        // the new ones, never a mix.
        synchronized (intentSettingList) {
            intentSettingList.clear();
            for (LiveDataDao liveDataDao : itemList) {
                intentSettingList.add(liveDataDao.clone());
            }
        }
    }

    private String liveDataEditKeySource = "";

    public void setLiveDataEditKeySource(String liveDataEditKeySource) {
        // Null is stored as "", so the getter never returns null.
        this.liveDataEditKeySource = liveDataEditKeySource == null ? "" : liveDataEditKeySource;
    }

    public String getLiveDataEditKeySource() {
        return liveDataEditKeySource;
    }

    public void clearIntentSettingList() {
        // A single clear() on the synchronized wrapper is atomic by itself. The key source is
        // reset with it, so the two always empty together.
        intentSettingList.clear();
        liveDataEditKeySource = "";
    }

    public String printPath() {
        return "";
    }

    /**
     * Static, public and keyed by vehicle id; release does not clear it, so its values last for
     * the whole process.
     */
    public static HashMap<Integer, Boolean> hiddenTipOpen = new HashMap<>();

    public static void setHiddenTipOpen(int vehicleId, boolean isOpen) {
        hiddenTipOpen.put(vehicleId, isOpen);
    }

    public static boolean getHiddenTipOpen(int vehicleId) {
        // putIfAbsent records true the first time a vehicle is queried, so an unknown vehicle
        // reads as open and that default then stays in the map.
        hiddenTipOpen.putIfAbsent(vehicleId, true);
        return Boolean.TRUE.equals(hiddenTipOpen.get(vehicleId));
    }

    /**
     * release resets vehicleInfoBean and isSystemClickItem_new, but it leaves isSystemClickItem as
     * it is.
     */
    public static VehicleInfoBean vehicleInfoBean = null;
    public static boolean isSystemClickItem=false;
    public static boolean isSystemClickItem_new = false;
    /**
     * Clears per-session state. It does not touch intentSettingList, liveDataEditKeySource,
     * mSystemDaoList, mSystemBean, the service interface or hiddenTipOpen.
     */
    public void release() {
        vehicleInfoBean = null;
        mLiveDatdCheck.clear();
        mLiveDataCombCheck.clear();
        mLiveDatdTop.clear();
        mSystemMap.clear();
        isSystemShowAllMap.clear();
        inputSelectMap.clear();
        liveSelectMap.clear();
        reportSearch.clear();
        mLiveDataAppNewlyMap.clear();
        mLiveDataDisplayTypeMap.clear();
        isSystemClickItem_new=false;
    }

    public class InputSelect {
        public List<String> selectStr = new ArrayList<String>();
    }

    public class LiveSelect {
        public ArrayList<Integer> selectList = new ArrayList<Integer>();
    }

    /**
     * When vehicleType_now is 1, tags 1, 7, 8, 9 and 11 are hidden if the user is logged out or
     * recordsBean is null. When logged in with a bean, 8 and 9 are always hidden, and 1, 7 and 11
     * are hidden when their bit is clear. Example: a softTypeTotal of 0x21 hides {8, 9, 11}, which
     * leaves tags 0, 7, 1, 10, 2, 3, 4, 5 as four rows of two. Any other vehicle type gets one row
     * of view type 3 holding only tag 8.
     */
    public static List<HomeVPNewBean> getHomeVPListBeanNew(Context context, VciBean.DataBean.RecordsBean recordsBean, int vehicleType_now) {
        LLogNoWrite.w("bcf", "DiagnoseUtil--getHomeVPListBean--getRecordsBean==vehicleType=" +
                vehicleType_now + "--recordsBean=" + GsonUtils.toJson(recordsBean));
        List<HomeVPNewBean> homeVPBeanList = new ArrayList<>();
        List<HomeVPBean> allHomeVPBeanList = menuList(context);
        LLogNoWrite.w("bcf", "DiagnoseUtil--getHomeVPListBean--allHomeVPBeanList="
                + GsonUtils.toJson(allHomeVPBeanList));
        if (vehicleType_now == 1) {//汽车
            if (LMS.getInstance().isLogin()) {//已经登录
                if (recordsBean == null) {//没有对象，集合中的功能都要隐藏
                    LLogNoWrite.w("bcf", "DiagnoseUtil--TopScan汽车--没有对象没有防盗" +
                            "--allHomeVPBeanList=" + allHomeVPBeanList.size());
                    Set<Integer> set =
                            Set.of(1, 7, 8, 9, 11);
                    showHomeUI(homeVPBeanList, allHomeVPBeanList, set, 2, 2);

                } else {
                    Set<Integer> set = new HashSet<>();
                    set.add(8);
                    set.add(9);
                    // Masking leaves either 0 or the mask value itself, so a result below 1 means
                    // exactly that the bit is clear. The same test is used for 0x20 and 0x40
                    // below.
                    if ((recordsBean.getSoftTypeTotal() & 1L) < 1L) {//防盗
                        //集合中的功能都需要隐藏
                        LLogNoWrite.w("bcf", "DiagnoseUtil--TopScan汽车--没有防盗");
                        set.add(1);
                    }
                    if ((recordsBean.getSoftTypeTotal() & 0x20L) < 1L) {//ADAS
                        //集合中的功能都需要隐藏
                        LLogNoWrite.w("bcf", "DiagnoseUtil--TopScan汽车--没有adas");
                        set.add(7);
                    }
                    if ((recordsBean.getSoftTypeTotal() & 0x40L) < 1L) {//刷隐藏
                        //集合中的功能都需要隐藏
                        LLogNoWrite.w("bcf", "DiagnoseUtil--TopScan汽车--没有刷隐藏");
                        set.add(11);
                    }

                    showHomeUI(homeVPBeanList, allHomeVPBeanList, set, 2, 2);
                }
            } else {//没有登录
                //集合中的功能都需要隐藏
                LLogNoWrite.w("bcf", "DiagnoseUtil--TopScan汽车--未登录没有防盗");
                showHomeUI(homeVPBeanList, allHomeVPBeanList,
                        Set.of(1, 7, 8, 9, 11), 2, 2);
            }
        } else {//摩托车
            LLogNoWrite.w("bcf", "DiagnoseUtil--TopScan MOTO");
            List<HomeVPBean> dataRowsList = new ArrayList<>();
            // getMenuItem returns an empty HomeVPBean instead of null when the tag is missing, so
            // this row always has exactly one element.
            dataRowsList.add(getMenuItem(allHomeVPBeanList, 8));
            //没有分组显示
            homeVPBeanList.add(new HomeVPNewBean(3, dataRowsList));
        }
        return homeVPBeanList;
    }


    /**
     * 展示首页界面
     * @param homeVPBeanList 结果数据
     * @param allHomeVPBeanList 首页所有的功能
     * @param remove 需要删除的功能
     * @param size 是否需要分组，不分组传太所有功能的大小即可，分组则使用 2
     * @param Viewtpye 显示样式
     */
    private static void showHomeUI(List<HomeVPNewBean> homeVPBeanList, List<HomeVPBean> allHomeVPBeanList, Set<Integer> remove,
                                   int size, int Viewtpye) {
        // Removes entries from allHomeVPBeanList in place; that list is the fresh one built by
        // menuList for this call, so no other caller sees the change.
        removeDataByTag(allHomeVPBeanList, remove);//将需要隐藏的功能删除
        LLogNoWrite.w("bcf", "DiagnoseUtil--TopScan汽车--allHomeVPBeanList=" + allHomeVPBeanList.size()
                + "--set=" + GsonUtils.toJson(remove));
        //按size个为一组分组
        List<List<HomeVPBean>> homeVPBeanLists = groupByPair(allHomeVPBeanList, size);
        dealGroupData(homeVPBeanList, homeVPBeanLists, Viewtpye);
    }


    /**
     * @param dataList 首页列表
     * @param hashSet  隐藏的功能
     */
    private static void removeDataByTag(List<HomeVPBean> dataList, Set<Integer> hashSet) {
        // Matches are collected first and removed afterwards, because removing inside the for-each
        // would throw ConcurrentModificationException. removeAll then drops every element that
        // equals a collected one.
        List<HomeVPBean> removeList = new ArrayList<>();

        for (HomeVPBean item : dataList) {
            if (hashSet.contains(item.getTag())) {
                removeList.add(item);
            }
        }
        LLogNoWrite.w("bcf", "DiagnoseUtil--removeDataByTag--removeList=" + removeList.size());
        dataList.removeAll(removeList);
    }

    /**
     * @param homeVPBeanList  需要转换的功能
     * @param groupSize n分组
     */
    public static <T> List<List<T>> groupByPair(List<T> homeVPBeanList, int groupSize) {
        // Steps through the list groupSize at a time, and the last group takes whatever is left;
        // groupSize must be positive. Example: five items with size 2 give [0,1], [2,3], [4]. Each
        // subList view is copied into a new ArrayList, and an empty input yields an empty result.
        List<List<T>> listPair = new ArrayList<>();
        for (int index = 0; index < homeVPBeanList.size(); index += groupSize) {
            int endIndex = index + groupSize;
            List<T> sublist = homeVPBeanList.subList(index, Math.min(endIndex, homeVPBeanList.size()));
            listPair.add(new ArrayList<>(sublist));
        }
        return listPair;
    }


    /**
     * @param homeVPBeanList  返回要显示的首页的数据经过处理
     * @param dataRowsList 需要处理的原始数据
     * @param Viewtpye 一个一行，还是两各一行
     */
    private static void dealGroupData(List<HomeVPNewBean> homeVPBeanList, List<List<HomeVPBean>> dataRowsList,
                                      int Viewtpye) {
        // Adds one HomeVPNewBean per group, in group order, and every group gets the same view
        // type.
        for (List<HomeVPBean> homeVPBeanList1 : dataRowsList) {
            homeVPBeanList.add(new HomeVPNewBean(Viewtpye, homeVPBeanList1));
        }
    }

    /**
     * The order of the adds sets the menu order, by tag: 0, 7, 1, 10, 11, 9, 2, 3, 4, 5, 8.
     * Entries built with two extra mipmap arguments carry left and right images. Some descriptions
     * come from the passed context and others from ArtiApp's context.
     */
    private static List<HomeVPBean> menuList(Context context) {
        List<HomeVPBean> data = new ArrayList<>();
        data.add(new HomeVPBean(R.mipmap.home_vehicle_diagnosis, context.getString(R.string.tab_home_vehicle_diagnosis),
                0, "",
                ArtiApp.getContext().getString(R.string.home_diag_car_description)));
        data.add(new HomeVPBean(R.mipmap.ic_home_adas,
                context.getString(R.string.software_type_adas), 7, "",
                ArtiApp.getContext().getString(R.string.software_type_adas)));

        data.add(new HomeVPBean(R.mipmap.home_immo, context.getString(R.string.index_home_title2), 1, "",
                ArtiApp.getContext().getString(R.string.index_home_title2)));

        data.add(new HomeVPBean(R.mipmap.home_eobd,
                context.getString(R.string.home_engine_inspection), 10, "", context.getString(R.string.home_engine_inspection)));

        data.add(new HomeVPBean(R.mipmap.home_hidden, context.getString(R.string.home_brush_hidden),
                11, "", ArtiApp.getContext().getString(R.string.home_brush_hidden_description), R.mipmap.ic_home_hidden_left, R.mipmap.ic_home_hidden_right));

        data.add(new HomeVPBean(R.mipmap.home_moto, context.getString(R.string.func_year_check),
                9, "", context.getString(R.string.annual_check_description),
                R.mipmap.ic_home_inspect_left, R.mipmap.ic_home_inspect_right));

        data.add(new HomeVPBean(R.mipmap.home_pre_check_function, context.getString(R.string.emission_pre_check_function),
                2, "",
                ArtiApp.getContext().getString(R.string.emission_pre_check_function)));


        data.add(new HomeVPBean(R.mipmap.home_performance_test, context.getString(R.string.vehicle_performance_test),
                3, "",
                ArtiApp.getContext().getString(R.string.home_performance_test_description),
                R.mipmap.ic_home_performance_left, R.mipmap.ic_home_performance_right));

        data.add(new HomeVPBean(R.mipmap.home_engine_rate, context.getString(R.string.engine_rate_calculate),
                4, "",
                ArtiApp.getContext().getString(R.string.home_engine_rate_calculate_description), R.mipmap.ic_home_calculate_left, R.mipmap.ic_home_calculate_right));
        data.add(new HomeVPBean(R.mipmap.home_tdarts,
                context.getString(R.string.t_darts), 5, "",
                ArtiApp.getContext().getString(R.string.t_darts)));

        data.add(new HomeVPBean(R.mipmap.home_moto, context.getString(R.string.tab_home_vehicle_diagnosis), 8, "",
                ArtiApp.getContext().getString(R.string.home_diag_car_description)));

        return data;
    }

    private static HomeVPBean getMenuItem(List<HomeVPBean> data, int tag) {
        LLogNoWrite.w("bcf", "DiagnoseUtil--getMenuItem--tag=" + tag);
        // A linear scan that returns the first entry whose tag matches; when none matches it falls
        // through to an empty HomeVPBean.
        for (HomeVPBean homeVPBean : data) {
            if (homeVPBean.getTag() == tag)
                return homeVPBean;
        }
        return new HomeVPBean();
    }

}
