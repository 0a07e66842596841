/*
 * Shows the locally stored vehicle software entries of one download type, merged with the user's
 * server records, and lets the user check entries and delete them. loadData builds allVehicleList
 * on a worker thread and sends the keyword-filtered result to handleResultMessage, which fills
 * scanVehicleList, the list the adapter shows. Search events refilter allVehicleList later.
 * Deletion starts with setCheckDelList and then judgmentHasFakeDel: a checked main entry that
 * still has unchecked linked entries is kept and offered one dialog at a time through
 * delFakeVehicle, while everything else goes to delFile or dealFakeDel. Both paths remove the
 * database rows, recent records, MD5 rows and the file directory of each deleted entry.
 */
package com.dorritro.diag.topscan.tab.fragment;

import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.geek.thread.GeekThreadPools;
import com.lxj.xpopup.XPopup;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.SoftCodeUtils;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseTopScanFragment;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.adapter.VehicleManagementAdapter;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.download.db.SoftFileMD5Utils;
import com.dorritro.diag.topscan.tab.me.SoftManagementActivity;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.FileUtils;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;
import com.dorritro.diag.topscan.utils.NetSoftUtils;
import com.dorritro.diag.topscan.utils.RecentlyUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * allVehicleList holds every loaded entry and scanVehicleList only those matching keyWord, so
 * checks can exist on rows hidden by the current search.
 */
public class SoftManagerFragment extends BaseTopScanFragment {
    public static final String DOWN_TYPE = "down_type";
    private static final String TAG = "VehicleSoftManagerFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.tv_all_check)
    TextView tv_all_check;

    @BindView(R.id.linear_no_data)
    LinearLayout linear_no_data;
    @BindView(R.id.cons_bottom)
    ConstraintLayout cons_bottom;

    /**
     * Read from the arguments in onCreate; it selects the data source in DBUtils and
     * LocalVehicleInfoUtils, the analytics label and the empty-list text.
     */
    private int downType = 0;

    VehicleManagementAdapter adapter;
    //所有车型软件列表
    List<VehicleInfoBean> allVehicleList = new ArrayList<>();
    //当前显示的车型软件列表
    List<VehicleInfoBean> scanVehicleList = new ArrayList<>();
    //勾选删除软件数据列表
    List<VehicleInfoBean> deleteVehicleList = new ArrayList<>();
    /**
     * Only this what value is handled here and removed again in onDestroy.
     */
    private final int WHAT_LOAD_SUCCESS = 1;
    private CommonDialog commonDialog;


    /**
     * Set on the worker thread in loadData and passed to every later delete call, so deletes
     * assume a load has already run.
     */
    private String sn;

    /**
     * Taken in initView and subtracted in handleUMonEvent, so the reported time spans view setup
     * to the first finished load.
     */
    private long mStartClickBtConnectTime;
    /**
     * Empty means no filter for the empty-text choice in showNoDateView; it is replaced by
     * lazyLoad and by search events.
     */
    private String keyWord = "";

    /**
     * The download type travels in the arguments bundle, which onCreate reads back.
     */
    public static SoftManagerFragment newInstance(int downType) {
        SoftManagerFragment fragment = new SoftManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DOWN_TYPE, downType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so search events keep arriving while the
        // view is gone; OnMessageEvent therefore checks adapter and isAdded first.
        EventBus.getDefault().register(this);
        downType = getArguments().getInt(DOWN_TYPE);
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vehicle_soft_manager, container, false);
    }

    /**
     * msg.obj is the filtered list built in loadData. It replaces the shown list here on the UI
     * thread before the adapter, the counters and the empty view are refreshed.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void handleResultMessage(Message msg) {
        super.handleResultMessage(msg);
        if (msg.what == WHAT_LOAD_SUCCESS) {
            scanVehicleList.clear();
            scanVehicleList.addAll((List<VehicleInfoBean>) msg.obj);
            dialogDismiss();
            // Reports the load time once per finished load, labelled by downType.
            handleUMonEvent();
            adapter.notifyDataSetChanged();
            selectAllCalcCount();
            showNoDateView();
        }
    }

    //需要单独处理文件
    private void delVehicleListFile(List<VehicleInfoBean> list) {
        // The directory removed is the parent of each entry's original path; for example
        // "/a/b/soft/x.bin" removes "/a/b/soft" with everything in it. The try wraps the whole
        // loop, so an exception on one entry skips the entries after it.
        if (list != null) {
            try {
                LLog.w("bcf", "VehicleSoftManagerFragment--删除车型数据--数量：" + list.size());
                for (VehicleInfoBean vehicleInfoBean : list) {
                    String path = vehicleInfoBean.getOriginalPath().substring(0, vehicleInfoBean.getOriginalPath().lastIndexOf("/"));
                    LLog.w("bcf", "VehicleSoftManagerFragment--删除车型数据--路径：" + path);
                    FileUtils.deleteDirWihtFile(new File(path));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Starting point for the duration that handleUMonEvent reports.
        mStartClickBtConnectTime = SystemClock.elapsedRealtime();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration recycleViewDivider =
                new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        recycleViewDivider.setDrawable(Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.recycleview_divider_item_line_10_trans, null)));
        recyclerView.addItemDecoration(recycleViewDivider);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds scanVehicleList itself, so later clear, addAll and removeAll calls on
        // that list only need a notify call to show.
        adapter = new VehicleManagementAdapter(scanVehicleList);
        adapter.addChildClickViewIds(R.id.iv_check);
        // A tap on the check icon flips the check of that row only. selectAllCalcCount then
        // recounts, which updates the delete count and the select-all label.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            VehicleInfoBean vehicleInfoBean = (VehicleInfoBean) SoftManagerFragment.this.adapter.getData().get(position);
            vehicleInfoBean.setCheck(!vehicleInfoBean.isCheck());
            adapter.notifyItemChanged(position);
            selectAllCalcCount();
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        if (getActivity() != null) {
            // The host must be a SoftManagementActivity; its current keyword seeds the first
            // filter.
            keyWord = ((SoftManagementActivity) getActivity()).keyWord;
        }
        LLog.w("bcf", "VehicleSoftManagerFragment--lazyLoad--keyWord=" + keyWord);
        // Closed by dialogDismiss in handleResultMessage once the worker posts its result.
        mLoadDialog.show();
        loadData();
    }

    /**
     * Main entries selected for deletion that no unchecked linked entry depends on; filled by
     * judgmentHasFakeDel and deleted in dealFakeDel.
     */
    List<VehicleInfoBean> realDel = new ArrayList<>();

    private void loadData() {
        // Runs on a worker thread and fills allVehicleList there. The shown list and the views are
        // updated only after WHAT_LOAD_SUCCESS reaches the handler.
        GeekThreadPools.executeWithGeekThreadPool(() -> {
           sn = DBUtils.getSn(downType);
            // Server records are keyed as vehicle name plus "_" plus download type; for example
            // name "ABC" and type 0 give "ABC_0". A later record with the same key replaces an
            // earlier one.
            List<VehicleSoftBean.Records> userAllList = NetSoftUtils.getAllVehicleSoftOverDueBeanByUser(sn);
            LLog.w("bcf", "VehicleSoftManagerFragment--loadData--userAllList=" + userAllList.size());
            HashMap<String, VehicleSoftBean.Records> userAllHashMap = new HashMap<>();
            for (VehicleSoftBean.Records userBean : userAllList) {
                String key = SoftCodeUtils.getVehicleName(userBean.getSoftCode()) + "_" + userBean.getDownType();
                LLogNoWrite.w("bcf", "VehicleSoftManagerFragment--loadData--downType=" + userBean.getDownType() + "--softName=" + userBean.getSoftName() + "--softCode=" + userBean.getSoftCode() + "--key=" + key);
                userAllHashMap.put(key, userBean);
            }
            List<VehicleInfoBean> vehicleList = LocalVehicleInfoUtils.getVehicleInfoBeanList(sn, downType, "All");
            // Appends rather than replaces, so each run of loadData adds the local list again.
            allVehicleList.addAll(vehicleList);
            for (VehicleInfoBean vehicle : allVehicleList) {
                // The local side builds the same key from getName and getDownType, so a match
                // needs both the name and the type to agree.
                VehicleSoftBean.Records records = userAllHashMap.get(vehicle.getName() + "_" + vehicle.getDownType());
                if (records != null) {
                    LLogNoWrite.w("bcf", "VehicleSoftManagerFragment--loadData--读取服务器数据--softName=" + records.getSoftName() + "--fileSize=" + vehicle.getFileSize() + "--renewSoftPackageUnZipSize=" + records.getRenewSoftPackageUnZipSize());
                    vehicle.setServerName(records.getSoftName());
                    LLogNoWrite.w("bcf", "VehicleSoftManagerFragment--loadData--文件大小--计算前--fileLength=" + vehicle.getFileLength());
                    // A stored length of 0 means no size was recorded, so the size is measured
                    // from the original path on disk instead.
                    if (vehicle.getFileLength() == 0) {
                        vehicle.setFileSize(Utils.getVehicleFileSizeString(com.blankj.utilcode.util.FileUtils.getLength(vehicle.getOriginalPath())));
                    } else {
                        vehicle.setFileSize(Utils.getVehicleFileSizeString(vehicle.getFileLength()));
                    }
                    LLogNoWrite.w("bcf", "VehicleSoftManagerFragment--loadData--文件大小--计算后--fileSize=" + vehicle.getFileSize());
                    vehicle.setSoftCode(records.getSoftCode());
                } else {
                    // Without a server record the display name comes from the entry's own data,
                    // and the size is worked out the same way as above.
                    VehicleUtils.setServerNameByItemData(vehicle);
                    LLogNoWrite.w("bcf", "VehicleSoftManagerFragment--loadData--fileSize=" + vehicle.getFileSize() + "--fileLength=" + vehicle.getFileLength() + "--serverName=" + vehicle.getServerName() + "--name=" + vehicle.getName());
                    if (vehicle.getFileLength() == 0) {
                        vehicle.setFileSize(Utils.getVehicleFileSizeString(com.blankj.utilcode.util.FileUtils.getLength(vehicle.getOriginalPath())));
                    } else {
                        vehicle.setFileSize(Utils.getVehicleFileSizeString(vehicle.getFileLength()));
                    }
                }
            }
            List<VehicleInfoBean> list = LocalVehicleInfoUtils.searchBykeyWord(allVehicleList, keyWord);
            LLogNoWrite.w("bcf","VehicleSoftManagerFragment--loadData--车型软件数量：scanVehicleList="+list.size()+"--allVehicleList="+allVehicleList.size());
            // Views may only be touched on the UI thread, so the result goes through mHandler to
            // handleResultMessage.
            mHandler.obtainMessage(WHAT_LOAD_SUCCESS, list).sendToTarget();
        });
    }

    @OnClick({R.id.tv_del, R.id.tv_all_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_del: {
                // calcCount looks at allVehicleList, so entries checked but hidden by the current
                // search are deleted too.
                if (calcCount() > 0) {
                    setCheckDelList();
                    // If any checked main entry still has unchecked linked entries, the worker
                    // path dealFakeDel runs without a confirmation dialog; otherwise the user
                    // confirms first and delFile runs.
                    boolean judgmentHasFakeDel = judgmentHasFakeDel();
                    if (judgmentHasFakeDel) {//判断主车是否删除后含有子车
                        GeekThreadPools.executeWithGeekThreadPool(() -> dealFakeDel());
                    } else {
                        // Closes any earlier dialog so only one CommonDialog is referenced at a
                        // time.
                        iniCommonDialog();
                        LLog.w("bcf", "VehicleSoftManagerFragment--删除车型");
                        commonDialog = new CommonDialog(mContext, index -> {
                            // Index 0 from the dialog callback starts the deletion; any other
                            // index leaves the checks untouched.
                            if (index == 0) {
                                mLoadDialog.setCancelTouchOutside(false);
                                mLoadDialog.show();
                                delFile();
                            }
                        }, getString(R.string.dialog_delete_vehicle_model), getString(R.string.app_cancel), getString(R.string.app_confirm));
                        new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black)).asCustom(commonDialog).show();
                    }
                }
                break;
            }
            case R.id.tv_all_check: {
                for (VehicleInfoBean vehicle : scanVehicleList) {
                    // The label decides the direction: while it reads select-all every shown row
                    // gets checked, otherwise every shown row is unchecked. Hidden rows keep their
                    // state.
                    vehicle.setCheck(tv_all_check.getText().toString().equals(getString(R.string.report_select_all)));
                }
                adapter.notifyDataSetChanged();
                selectAllCalcCount();
                showNoDateView();
                break;
            }
        }
    }

    /**
     * Dismisses and drops the current dialog reference; calling it with no dialog open does
     * nothing.
     */
    private void iniCommonDialog() {
        if (commonDialog != null) {
            commonDialog.dismiss();
            commonDialog = null;
        }
    }

    /**
     * mainVehicle holds unchecked main entries with delete status 1, keyed by name. delMainVehicle
     * holds checked main entries by name, and delLinkVehicle holds checked linked entries. fakeDel
     * lists the checked main entries that are kept because unchecked entries still link to them.
     */
    HashMap<String, VehicleInfoBean> mainVehicle = new HashMap<>();
    HashMap<String, VehicleInfoBean> delMainVehicle = new HashMap<>();
    List<VehicleInfoBean> delLinkVehicle = new ArrayList<>();
    List<VehicleInfoBean> fakeDel = new ArrayList<>();//需要伪删除的列表
    //取出已勾选的待删除列表deleteVehicleList, 以及未勾选的主车数据
    private void setCheckDelList() {
        // Both collections are rebuilt from allVehicleList on each delete tap, so stale selections
        // from an earlier tap do not carry over.
        deleteVehicleList.clear();
        mainVehicle.clear();
        LLog.w("bcf", "VehicleSoftManagerFragment--setCheckDelList-------allVehicleList=" + allVehicleList.size() + "---scanVehicleList=" + scanVehicleList.size() + "--deleteVehicleList=" + deleteVehicleList.size());
        for (VehicleInfoBean v : allVehicleList) {
            //取出要删除的数据列表
            if (v.isCheck()) {
                deleteVehicleList.add(v);
            } else {
                //取出可能因此而要伪删除的主车数据
                if (TextUtils.isEmpty(v.getLink()) && v.getDelStatue() == 1) {
                    // Keyed by name because linked entries point at their main entry through
                    // getLink, which dealFakeDelMainVehicle compares against these keys.
                    mainVehicle.put(v.getName(), v);
                }
            }
        }
    }

    private void delFile() {
        // The lists are trimmed at once on the UI thread; the stored data is removed afterwards on
        // the worker.
        allVehicleList.removeAll(deleteVehicleList);
        scanVehicleList.removeAll(deleteVehicleList);
        LLog.w("bcf", "VehicleSoftManagerFragment--delFile---end----allVehicleList=" + allVehicleList.size() + "---scanVehicleList=" + scanVehicleList.size() + "--deleteVehicleList=" + deleteVehicleList.size());
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            // Runs after the checked items were removed from both lists, so their links no
            // longer keep a main vehicle alive.
            dealFakeDelMainVehicle();
            // Every item in deleteVehicleList, main or linked, is removed from recent records, the
            // vehicle table, the MD5 table and the file system in this order.
            RecentlyUtils.deleteRecentlyBeanByVehicleInfoBean(sn, deleteVehicleList, downType);
            VehicleUtils.deleteVehicleInfoBeanList(sn, deleteVehicleList);
            SoftFileMD5Utils.deleteSoftFileMD5Bean(deleteVehicleList);
            delVehicleListFile(deleteVehicleList);
            // The adapter is notified only after the worker finishes, even though scanVehicleList
            // was already trimmed above.
            mHandler.post(() -> {
                dialogDismiss();
                TToast.shortToast(ArtiApp.getContext(), R.string.test_results_delete_success);
                adapter.notifyDataSetChanged();
                selectAllCalcCount();
                showNoDateView();
            });
        });
    }

    //判断删除的列表数据里面，是否含有需伪删除的主车
    private boolean judgmentHasFakeDel() {
        // Splits the checked entries by whether getLink is empty. For each checked main entry, it
        // then collects the unchecked entries in allVehicleList whose link equals the main name
        // ignoring case.
        delMainVehicle.clear();
        delLinkVehicle.clear();
        LLog.w("bcf", "VehicleSoftManagerFragment--judgmentHasFakeDel--11--delMainVehicle=" + delMainVehicle.size() + "--delLinkVehicle=" + delLinkVehicle.size() + "--scanVehicleList=" + scanVehicleList.size() + "---deleteVehicleList=" + deleteVehicleList.size());
        for (VehicleInfoBean vehicleInfoBean : deleteVehicleList) {
            if (TextUtils.isEmpty(vehicleInfoBean.getLink())) {
                //无链接字段就是主车
                delMainVehicle.put(vehicleInfoBean.getName(), vehicleInfoBean);
            } else {
                delLinkVehicle.add(vehicleInfoBean);
            }
        }
        LLog.w("bcf", "VehicleSoftManagerFragment--judgmentHasFakeDel--22--delMainVehicle=" + delMainVehicle.size() + "--delLinkVehicle=" + delLinkVehicle.size() + "--allVehicleList=" + allVehicleList.size() + "--scanVehicleList=" + scanVehicleList.size());
        // These three are reset on every call, so they reflect only the current selection.
        realDel.clear();
        fakeDel.clear();
        fakeHashMap.clear();
        Set<String> delKey = delMainVehicle.keySet();
        for (String key : delKey) {
            LLogNoWrite.w("bcf", "VehicleSoftManagerFragment--judgmentHasFakeDel--处理主车删除逻辑--key=" + key);
            boolean isExist = false;
            // The whole list is searched, so linked entries hidden by the search still keep their
            // main entry.
            for (VehicleInfoBean vehicleInfoBean : allVehicleList) { //得从全部数据去判断
                LLogNoWrite.w("bcf", "VehicleSoftManagerFragment--judgmentHasFakeDel--处理主车删除逻辑--link=" + vehicleInfoBean.getLink());
                if (!TextUtils.isEmpty(vehicleInfoBean.getLink()) && key.equalsIgnoreCase(vehicleInfoBean.getLink())) {
                    // A linked entry that is itself checked does not count. For example, main "M"
                    // with linked entry "m" checked gives realDel [M]; with "m" unchecked it gives
                    // fakeDel [M] and fakeHashMap {"M": ["m"]}.
                    if (!vehicleInfoBean.isCheck()) {//确保这些子车不在删除列表里，在的话，也要再删了
                        List<VehicleInfoBean> list;
                        // The net effect is to append to the list already stored under this key or
                        // start a new one.
                        if (fakeHashMap.containsKey(key)) {
                            list = fakeHashMap.get(key);
                            if (list != null) {
                                list.add(vehicleInfoBean);
                            } else {
                                list = new ArrayList<>();
                                list.add(vehicleInfoBean);
                            }
                        } else {
                            list = new ArrayList<>();
                            list.add(vehicleInfoBean);
                        }
                        fakeHashMap.put(key, list);
                        isExist = true;
                    }
                }
            }
            LLogNoWrite.w("bcf", "VehicleSoftManagerFragment--judgmentHasFakeDel--处理主车删除逻辑--key=" + key + "--isExist=" + isExist);
            if (isExist) {
                //主车伪删除
                fakeDel.add(delMainVehicle.get(key));
            } else {
                //主车真删除
                realDel.add(delMainVehicle.get(key));
            }
        }
        LLogNoWrite.w("bcf", "VehicleSoftManagerFragment--judgmentHasFakeDel--处理主车删除逻辑--fakeHashMap=" + fakeHashMap.size()+"---fakeDel="+fakeDel.size());
        // True when at least one checked main entry must be kept and asked about separately.
        return fakeDel.size() > 0;
    }

    //处理有伪删除的情况
    private void dealFakeDel() {
        // Runs on a worker thread. Checked linked entries are deleted first and removed from
        // allVehicleList, so dealFakeDelMainVehicle no longer finds them as children of unchecked
        // status-1 main entries.
        LLog.w("bcf", "VehicleSoftManagerFragment--dealFakeDel--delMainVehicle=" + delMainVehicle.size() + "--delLinkVehicle=" + delLinkVehicle.size() + "--ThreadName=" + Thread.currentThread().getName() + "--sn=" + sn);
        //真删除子车数据
        VehicleUtils.deleteVehicleInfoBeanList(sn, delLinkVehicle);
        //删除最近记录中的数据
        RecentlyUtils.deleteRecentlyBeanByVehicleInfoBean(sn, delLinkVehicle, downType);
        //删除md5
        SoftFileMD5Utils.deleteSoftFileMD5Bean(delLinkVehicle);
        //删除车型文件
        delVehicleListFile(delLinkVehicle);
        //删除列表中的车型数据
        allVehicleList.removeAll(delLinkVehicle);

        //处理已无子车的伪删除主车
        dealFakeDelMainVehicle();

        // Main entries with no remaining unchecked linked entries are deleted the same way as the
        // linked ones.
        LLogNoWrite.w("bcf", "VehicleSoftManagerFragment--dealFakeDel--处理主车删除逻辑--realDel=" + realDel.size() + "---fakeDel=" + fakeDel.size());
        //真删除
        VehicleUtils.deleteVehicleInfoBeanList(sn, realDel);
        //删除最近记录中的数据
        RecentlyUtils.deleteRecentlyBeanByVehicleInfoBean(sn, realDel, downType);
        //删除md5
        SoftFileMD5Utils.deleteSoftFileMD5Bean(realDel);
        //删除车型文件
        delVehicleListFile(realDel);
        //删除列表中的车型数据
        allVehicleList.removeAll(realDel);
        // The shown list is trimmed only on the UI thread, and the dialogs for the kept main
        // entries start only after the view has been refreshed.
        mHandler.post(() -> {
            scanVehicleList.removeAll(delLinkVehicle);
            scanVehicleList.removeAll(realDel);
            adapter.notifyDataSetChanged();
            selectAllCalcCount();
            showNoDateView();
            //弹出伪删除提示框
            delFakeVehicle();
        });
    }

    //处理已无子车的伪删除主车
    private void dealFakeDelMainVehicle() {
        // Deletes each unchecked status-1 main entry from mainVehicle when no entry left in
        // allVehicleList links to it. It relies on the checked linked entries having already been
        // removed from that list.
        LLogNoWrite.w("bcf", "VehicleSoftManagerFragment--dealFakeDelMainVehicle--未选中的伪删除的车mainVehicle=" + mainVehicle.size());
        boolean isExist = false;
        List<VehicleInfoBean> delList = new ArrayList<>();
        for (String key : mainVehicle.keySet()) {
            isExist = false;
            for (VehicleInfoBean vehicleInfoBean : allVehicleList) {
                // The link compare ignores case, the same way as in judgmentHasFakeDel.
                if (!TextUtils.isEmpty(vehicleInfoBean.getLink()) && key.equalsIgnoreCase(vehicleInfoBean.getLink())) {
                    isExist = true;
                }
            }
            // The null check skips a name whose map entry holds no bean.
            if (!isExist) {
                if (mainVehicle.get(key) != null) {
                    delList.add(mainVehicle.get(key));
                }
            }
        }
        LLogNoWrite.w("bcf", "VehicleSoftManagerFragment--dealFakeDelMainVehicle--未选中的伪删除的车delList=" + delList.size());
        // The list is trimmed before the stored records are removed, so later passes over
        // allVehicleList skip these entries.
        allVehicleList.removeAll(delList);
        VehicleUtils.deleteVehicleInfoBeanList(sn, delList);
        //删除最近记录中的数据
        RecentlyUtils.deleteRecentlyBeanByVehicleInfoBean(sn, delList, downType);
        //删除md5
        SoftFileMD5Utils.deleteSoftFileMD5Bean(delList);
        //删除车型文件
        delVehicleListFile(delList);
    }

    //弹出伪删除提示语窗口-迭代
    private void delFakeVehicle() {
        // Shows one dialog for the first entry in fakeDel. Each answer removes that entry and then
        // calls this method again, so the queue is worked through one dialog at a time.
        LLogNoWrite.w("bcf", "VehicleSoftManagerFragment--delFaleVehicle--fakeDel=" + fakeDel.size());
        if (fakeDel == null || fakeDel.isEmpty()){
            return;
        }
        VehicleInfoBean vehicleInfoBean = fakeDel.get(0);
        LLogNoWrite.w("bcf", "VehicleSoftManagerFragment--delFaleVehicle--vehicleInfoBean=" + GsonUtils.toJson(vehicleInfoBean));
        if (vehicleInfoBean != null) {
            iniCommonDialog();
            // The message names the main entry and its remaining linked entries, joined by
            // getHtmlBrands.
            String mContent = StringUtils.getString(R.string.dialog_fake_del_content, vehicleInfoBean.getServerName(), getHtmlBrands(vehicleInfoBean));
            LLog.w("bcf","VehicleSoftManagerFragment--delFaleVehicle--删除车型--msg=" + mContent);
            commonDialog = new CommonDialog(mContext, index -> {
                // The head is removed before the branch, so cancel and confirm both advance the
                // queue.
                fakeDel.remove(0);
                // Confirm keeps the main entry on disk: it only clears its check and passes it to
                // fakeDeleteVehicleInfoBeanList, then drops it from the shown list.
                if (index == 0) {
                    mLoadDialog.setCancelTouchOutside(false);
                    mLoadDialog.show();
                    GeekThreadPools.executeWithGeekThreadPool(() -> {
                        //更新主车的删除状态
                        vehicleInfoBean.setCheck(false);
                        LocalVehicleInfoUtils.fakeDeleteVehicleInfoBeanList(sn, vehicleInfoBean, 1, null);
                        mHandler.post(() -> {
                            dialogDismiss();
                            scanVehicleList.remove(vehicleInfoBean);
                            adapter.notifyDataSetChanged();
                            selectAllCalcCount();
                            showNoDateView();
                            // The next dialog opens before this check, so the success toast
                            // appears only when the last entry in the queue was confirmed.
                            delFakeVehicle();
                            if (fakeDel.isEmpty()) {
                                TToast.shortToast(ArtiApp.getContext(), R.string.test_results_delete_success);
                            }
                        });
                    });
                } else {
                    // Cancel leaves this main entry checked and in both lists.
                    delFakeVehicle();
                }
            }, getString(R.string.delete_model), mContent, getString(R.string.app_cancel), getString(R.string.app_confirm), true, getBrands(vehicleInfoBean));
            // Tapping outside cannot close this dialog, so a button callback always runs and moves
            // the queue forward.
            new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black)).dismissOnTouchOutside(false).asCustom(commonDialog).show();
        }
    }

    /**
     * The main entry's display name comes first, followed by the display names of its unchecked
     * linked entries, in the order judgmentHasFakeDel found them.
     */
    private List<String> getBrands(VehicleInfoBean vehicleInfoBean) {
        List<String> list = new ArrayList<>();
        list.add(vehicleInfoBean.getServerName());
        List<VehicleInfoBean> arrayList = fakeHashMap.get(vehicleInfoBean.getName());
        if (arrayList != null && arrayList.size() > 0) {
            for (VehicleInfoBean vehicleInfoBean1 : arrayList) {
                list.add(vehicleInfoBean1.getServerName());
            }
        }
        return list;
    }

    /**
     * Maps a main entry name to the unchecked linked entries that keep it; filled in
     * judgmentHasFakeDel and read when the dialog text is built.
     */
    HashMap<String, List<VehicleInfoBean>> fakeHashMap = new HashMap<>();

    /**
     * Joins the linked entries' display names with "、" and cuts off the trailing one; for example
     * A and B give "A、B、", then "A、B". With no linked entries it returns "".
     */
    private String getHtmlBrands(VehicleInfoBean vehicleInfoBean) {
        StringBuilder content = new StringBuilder();
        boolean isE = false;
        List<VehicleInfoBean> arrayList = fakeHashMap.get(vehicleInfoBean.getName());
        if (arrayList != null && arrayList.size() > 0) {
            for (VehicleInfoBean vehicleInfoBean1 : arrayList) {
                isE = true;
                content.append(vehicleInfoBean1.getServerName()).append("、");
            }
        }
        if (isE) {
            String string = content.toString();
            String str = string.substring(0, string.lastIndexOf("、"));
            LLogNoWrite.w("bcf", "VehicleSoftManagerFragment--getHtmlBrands--content=" + str);
            return str;
        }
        return "";
    }

    /**
     * The delete count comes from allVehicleList, while the select-all label compares checks
     * against the shown list only.
     */
    public void selectAllCalcCount() {
        int count = calcCount();
        int allCheckCount = allCheckCount();
        LLogNoWrite.w("bcf", "VehicleSoftManagerFragment--selectAllCalcCount--count=" + count + "--allCheckCount=" + allCheckCount + "--scanVehicleList=" + scanVehicleList.size());
        // With 3 rows shown and all 3 checked the label offers cancel-all; with no rows shown the
        // count is 0, so it stays on select-all.
        tv_all_check.setText(allCheckCount == scanVehicleList.size() && allCheckCount != 0 ? R.string.live_data_cancel_all : R.string.report_select_all);
        // The delete button gets the grey colour while nothing is checked; its text always
        // includes the count.
        tv_del.setTextColor(ContextCompat.getColor(mContext, count > 0 ? R.color.color_theme : R.color.color_aaaaaa));
        tv_del.setText(getString(R.string.report_delete) + "(" + count + ")");
    }

    /**
     * Counts only the rows currently shown.
     */
    private int allCheckCount() {
        int count = 0;
        for (VehicleInfoBean vehicle : scanVehicleList) {
            if (vehicle.isCheck()) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Counts every checked entry, including those hidden by the search.
     */
    private int calcCount() {
        int count = 0;
        for (VehicleInfoBean vehicle : allVehicleList) {
            if (vehicle.isCheck()) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Only download types 0, 1 and 2 send an event; other types report nothing.
     */
    private void handleUMonEvent() {
        long diffTime = SystemClock.elapsedRealtime() - mStartClickBtConnectTime;
        if (downType == 0) {
            DCApp.collectEvent(mContext, "Event_Enterdiagnostichome", "List Type", "Diagnostic", diffTime);
        } else if (downType == 1) {
            DCApp.collectEvent(mContext, "Event_Enterdiagnostichome", "List Type", "IMMO", diffTime);
        } else if (downType == 2) {
            DCApp.collectEvent(mContext, "Event_Enterdiagnostichome", "List Type", "T_Darts", diffTime);
        }
    }

    private void showNoDateView() {
        // The search text is used only when a keyword is set and entries exist, so an empty list
        // with a keyword still gets the type-specific text.
        if (!TextUtils.isEmpty(keyWord) && !allVehicleList.isEmpty()) {
            tv_no_data.setText(R.string.all_search_no_data);
        } else {
            switch (downType) {
                case 0: {
                    tv_no_data.setText(R.string.uninstall_soft_diag_no_data);
                    break;
                }
                case 2: {
                    tv_no_data.setText(R.string.uninstall_soft_tdarts_no_data);
                    break;
                }
                case 1: {
                    tv_no_data.setText(R.string.uninstall_soft_immo_no_data);
                    break;
                }
                case 4: {
                    tv_no_data.setText(Utils.getReplaceString("Moto", getString(R.string.uninstall_soft_motor_no_data), "摩托车"));
                    break;
                }
                case 16: {
                    tv_no_data.setText(R.string.uninstall_soft_driver_preferences_no_data);
                    break;
                }
                default: {
                    tv_no_data.setText(R.string.uninstall_soft_diag_no_data);
                    break;
                }
            }
        }
        // Visibility follows the adapter's row count, not allVehicleList, so a search with no
        // matches hides the list and the bottom bar.
        linear_no_data.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        cons_bottom.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops a load result still waiting in the queue so the handler does not run for this
        // message after destroy.
        if (mHandler != null) {
            mHandler.removeMessages(WHAT_LOAD_SUCCESS);
        }
    }

    /**
     * Delivered on a background thread. Event 1115 carries the new search keyword as a String. The
     * list is refiltered there; the shown list is replaced and the views refreshed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void OnMessageEvent(EBConstants eBConstants) {
        try {
            // adapter is null until initView has run, and isAdded is false once the fragment is
            // detached; in both cases the event is ignored.
            if (adapter == null) return;
            if (!isAdded()) return;
            if (eBConstants.getWhat() == EBConstants.VEHICLEMANAGEMENTACTIVITY_SEARCH_VEHICEL) {
                // Stored before filtering, so a later empty-view check uses the new keyword.
                String keyWord = (String) eBConstants.getObject();
                this.keyWord = keyWord;
                LLogNoWrite.w("bcf","VehicleSoftManagerFragment--OnMessageEvent--搜索车型--keyWord=" + keyWord+"--downType="+downType);
                // Filters on the background thread straight from allVehicleList, which loadData
                // may still be filling.
                List<VehicleInfoBean> searchList = LocalVehicleInfoUtils.searchBykeyWord(allVehicleList, keyWord);
                LLogNoWrite.w("bcf","VehicleSoftManagerFragment--OnMessageEvent--allVehicleList="+allVehicleList.size()+"--searchList="+searchList.size()+"--scanVehicleList="+scanVehicleList.size());
                if (getActivity() != null) {
                    // The swap of the shown list is queued on the UI thread so it cannot run while
                    // the adapter reads the list.
                    getActivity().runOnUiThread(() -> {
                        scanVehicleList.clear();
                        scanVehicleList.addAll(searchList);
                        adapter.notifyDataSetChanged();
                        selectAllCalcCount();
                        showNoDateView();
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf", "VehicleSoftManagerFragment--错误信息=" + e.getMessage());
        }
    }

}
