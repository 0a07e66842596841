/*
 * Lists the vehicle software packages installed locally for one download type and lets the user
 * check rows and delete them. loadData runs on a pool thread: it keys server records by vehicle
 * name plus "_" plus download type, fills each local bean with a display name, size and soft code,
 * and posts the full and visible lists back through mHandler. Deletion sorts the checked beans
 * into linked items and main items (main items have an empty link). A main item that unchecked
 * visible items still link to goes into fakeDel and gets its own confirmation dialog, one at a
 * time; every other checked item is removed outright. The lists and maps are fields shared by the
 * UI thread and the pool-thread tasks, and each delete pass rebuilds them in order:
 * setCheckDelList, then judgmentHasFakeDel, then dealFakeDel or delFile.
 */
package com.dorritro.diag.topscan.tab.fragment;

import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Built through newInstance so that onCreate can read the download type from its arguments.
 */
public class VehicleSoftManagerFragment extends BaseTopScanFragment {

    /**
     * Prefix for every log line written by this fragment.
     */
    private static final String TAG = "VehicleSoftManagerFragment";

    /*页面类型*/
    private int downType = 0;
    /**
     * Argument key. downType picks the serial number, the local list, the event label and the
     * empty-list text.
     */
    public static final String DOWN_TYPE = "down_type";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_all_check)
    TextView tv_all_check;

    @BindView(R.id.tv_del)
    TextView tv_del;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.cons_bottom)
    ConstraintLayout cons_bottom;

    /*埋点*/
    private long mStartClickBtConnectTime;

    /*序列号*/
    private String sn;
    /*集合*/
    List<VehicleInfoBean> allVehicleList = new ArrayList<>();
    /**
     * Rows shown by the adapter: the beans from allVehicleList (the full local list) whose
     * delStatue is not 1. The adapter holds this same list instance, so changes show after a
     * notify call.
     */
    List<VehicleInfoBean> scanVehicleList = new ArrayList<>();
    /**
     * Checked beans from allVehicleList, rebuilt by setCheckDelList before each delete.
     */
    List<VehicleInfoBean> deleteVehicleList = new ArrayList<>();

    /*适配器*/
    VehicleManagementAdapter adapter;

    /*dialog*/
    private CommonDialog commonDialog;

    /**
     * Message id for the load results posted from loadData.
     */
    private final int WHAT_LOAD_SUCCESS = 1;

    /**
     * Unchecked main beans (empty link) already marked delStatue 1, keyed by name.
     * dealFakeDelMainVehicle removes any that no visible row links to any more.
     */
    HashMap<String,VehicleInfoBean> mainVehicle = new HashMap<>();
    /**
     * Checked main beans keyed by name. A duplicate name keeps only the last bean.
     */
    HashMap<String,VehicleInfoBean> delMainVehicle = new HashMap<>();
    /**
     * Checked beans with a non-empty link. They are always deleted outright.
     */
    List<VehicleInfoBean> delLinkVehicle = new ArrayList<>();
    /**
     * Checked main beans that no unchecked visible row links to, so they are deleted outright.
     */
    List<VehicleInfoBean> realDel = new ArrayList<>();
    /**
     * Checked main beans that unchecked rows still link to. delFakeVehicle uses it as a queue and
     * takes them from the head, one dialog per bean.
     */
    List<VehicleInfoBean> fakeDel = new ArrayList<>();
    /**
     * Main name mapped to the unchecked visible beans that link to it. Used to build the
     * fake-delete dialog text and brand list.
     */
    HashMap<String,List<VehicleInfoBean>> fakeHashMap = new HashMap<>();

    /**
     * Casts msg.obj back to the Object[] that loadData built: index 0 is the full list and index 1
     * is the visible list.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void handleResultMessage(Message msg){
        super.handleResultMessage(msg);
        if (msg.what == WHAT_LOAD_SUCCESS) {
            Object[] lists = (Object[]) msg.obj;
            // addAll appends to the fields the adapter reads; it does not replace them.
            allVehicleList.addAll((List<VehicleInfoBean>) lists[0]);
            scanVehicleList.addAll((List<VehicleInfoBean>) lists[1]);
            dialogDismiss();
            handleUMonEvent();
            // The adapter is notified before showNoDateView, which decides visibility from
            // adapter.getItemCount().
            adapter.notifyDataSetChanged();
            selectAllCalcCount();
            showNoDateView();
        }
    }

    /**
     * 删除车型文件
     * @param deleteList
     */
    private void delVehicleListFile(List<VehicleInfoBean> deleteList){
        // A null list is ignored. Any exception stops the loop, so the items after the failing one
        // are not deleted.
        if (deleteList != null){
            try {
                LLog.w("bcf",TAG+"--删除车型数据--数量："+deleteList.size());
                for (VehicleInfoBean vehicleInfoBean:deleteList){
                    // Removes the whole parent directory of the original file. For example,
                    // "/x/y/z.bin" deletes "/x/y". A path with no "/" makes substring throw, which
                    // the catch absorbs.
                    String ardPath = vehicleInfoBean.getOriginalPath().substring(0,vehicleInfoBean.getOriginalPath().lastIndexOf("/"));
                    LLog.w("bcf",TAG+"--删除车型数据--路径："+ardPath);
                    FileUtils.deleteDirWihtFile(new File(ardPath));
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    public static VehicleSoftManagerFragment newInstance(int downType) {
        // The type is passed through the arguments Bundle, so onCreate can read it again.
        VehicleSoftManagerFragment mFragment=new VehicleSoftManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DOWN_TYPE,downType);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null. A fragment made without newInstance would throw here.
        downType = getArguments().getInt(DOWN_TYPE);
    }


    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain the views bound above: recyclerView, tv_all_check, tv_del,
        // tv_no_data and cons_bottom.
        return inflater.inflate(R.layout.fragment_vehicle_soft_manager, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        // Start time that handleUMonEvent subtracts when the load finishes.
        mStartClickBtConnectTime = SystemClock.elapsedRealtime();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // requireNonNull throws if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.recycleview_divider_item_line_10_trans, null)));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter wraps scanVehicleList itself, so removals from that list show after
        // notifyDataSetChanged.
        adapter = new VehicleManagementAdapter(scanVehicleList);
        adapter.addChildClickViewIds(R.id.iv_check);
        // Tapping a row's check icon flips its check flag, redraws that row only, then updates the
        // select-all label and the delete count.
        adapter.setOnItemChildClickListener(((adapter1, view, position) -> {
            VehicleInfoBean vehicleInfoBean = (VehicleInfoBean) adapter.getData().get(position);
            vehicleInfoBean.setCheck(!vehicleInfoBean.isCheck());
            adapter.notifyItemChanged(position);
            selectAllCalcCount();
        }));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        // The loading dialog stays up until handleResultMessage dismisses it.
        mLoadDialog.show();
        loadData();
    }

    /*读取数据*/
    private void loadData(){
        // Reads from the server and the local store run on the pool thread. Only the results cross
        // to the UI thread.
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            sn = DBUtils.getSn(downType);

            /*同步服务器数据*/
            List<VehicleSoftBean.Records> allList = NetSoftUtils.getAllVehicleSoftOverDueBeanByUser(sn);
            com.dorritro.bluetooth.commons.util.LLog.w("bcf",TAG+"--loadData--userAllList="+allList.size());
            HashMap<String,VehicleSoftBean.Records> hashMap = new HashMap<>();
            for (VehicleSoftBean.Records record:allList){
                // Key example: a soft code that SoftCodeUtils maps to name "N", with download type
                // 1, gives "N_1". Later records with the same key overwrite earlier ones.
                String key = SoftCodeUtils.getVehicleName(record.getSoftCode())+"_"+record.getDownType();
                LLogNoWrite.w("bcf",TAG+"--loadData--downType="+record.getDownType()+"--softName="+record.getSoftName()+"--softCode="+record.getSoftCode()+"--key="+key);
                hashMap.put(key,record);
            }

            // Built on a pool thread and handed to the lists on the UI thread when
            // WHAT_LOAD_SUCCESS arrives.
            List<VehicleInfoBean> loadList = new ArrayList<>();
            List<VehicleInfoBean> scanList = new ArrayList<>();
            loadList.addAll(LocalVehicleInfoUtils.getVehicleInfoBeanList(sn, downType, "All"));
            for (VehicleInfoBean vehicleInfoBean : loadList) {
                // Looks up a local bean with the same name+"_"+downType form, so a match needs
                // both the name and the type to agree.
                VehicleSoftBean.Records records = hashMap.get(vehicleInfoBean.getName()+"_"+vehicleInfoBean.getDownType());
                if (records != null ){
                    LLogNoWrite.w("bcf",TAG+"--loadData--读取服务器数据--softName="+records.getSoftName()+"--fileSize="+vehicleInfoBean.getFileSize()+"--renewSoftPackageUnZipSize="+records.getRenewSoftPackageUnZipSize());
                    vehicleInfoBean.setServerName(records.getSoftName());
                    LLogNoWrite.w("bcf",TAG+"--loadData--文件大小--计算前--fileLength="+vehicleInfoBean.getFileLength());
                    // A stored length of 0 means the size is measured from the file at the
                    // original path. Otherwise the stored length is formatted.
                    if (vehicleInfoBean.getFileLength() == 0){
                        vehicleInfoBean.setFileSize(Utils.getVehicleFileSizeString(com.blankj.utilcode.util.FileUtils.getLength(vehicleInfoBean.getOriginalPath())));
                    }else{
                        vehicleInfoBean.setFileSize(Utils.getVehicleFileSizeString(vehicleInfoBean.getFileLength()));
                    }
                    LLogNoWrite.w("bcf",TAG+"--loadData--文件大小--计算后--fileSize="+vehicleInfoBean.getFileSize());
                    vehicleInfoBean.setSoftCode(records.getSoftCode());
                }else {
                    // With no server record, VehicleUtils sets the display name from the bean's
                    // own data.
                    VehicleUtils.setServerNameByItemData(vehicleInfoBean);
                    LLogNoWrite.w("bcf",TAG+"--loadData--fileSize="+vehicleInfoBean.getFileSize()+"--fileLength="+vehicleInfoBean.getFileLength()+"--serverName="+vehicleInfoBean.getServerName()+"--name="+vehicleInfoBean.getName());
                    if (vehicleInfoBean.getFileLength() == 0){
                        vehicleInfoBean.setFileSize(Utils.getVehicleFileSizeString(com.blankj.utilcode.util.FileUtils.getLength(vehicleInfoBean.getOriginalPath())));
                    }else{
                        vehicleInfoBean.setFileSize(Utils.getVehicleFileSizeString(vehicleInfoBean.getFileLength()));
                    }
                }
                // Beans with delStatue 1 stay in the full list for link checks but are never
                // shown.
                if (vehicleInfoBean.getDelStatue() != 1){
                    scanList.add(vehicleInfoBean);
                }
            }
            LLogNoWrite.w("bcf",TAG+"--loadData--车型软件数量：scanVehicleList="+scanList.size()+"--allVehicleList="+loadList.size());
            // The array order must match the indexes read in handleResultMessage.
            mHandler.sendMessage(mHandler.obtainMessage(WHAT_LOAD_SUCCESS, new Object[]{loadList, scanList}));
        });
    }

    @OnClick({R.id.tv_all_check,R.id.tv_del})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_all_check:
                for (VehicleInfoBean vehicleInfoBean:scanVehicleList){
                    // The current label decides the direction. If it reads "select all", every
                    // visible row is checked; otherwise every visible row is unchecked. Hidden
                    // rows are left as they are.
                    vehicleInfoBean.setCheck(tv_all_check.getText().toString().equals(getString(R.string.report_select_all)));
                }
                adapter.notifyDataSetChanged();
                selectAllCalcCount();
                showNoDateView();
                break;
            case R.id.tv_del:
                // With nothing checked, the delete button does nothing.
                if (calcCount() > 0){
                    setCheckDelList();
                    // When some checked main is still linked, the checked links and real mains
                    // leave both lists at once, with no confirmation dialog. The linked mains are
                    // handled later by per-item dialogs.
                    if (judgmentHasFakeDel()){
                        scanVehicleList.removeAll(delLinkVehicle);
                        allVehicleList.removeAll(delLinkVehicle);
                        scanVehicleList.removeAll(realDel);
                        allVehicleList.removeAll(realDel);
                        adapter.notifyDataSetChanged();
                        GeekThreadPools.executeWithGeekThreadPool(this::dealFakeDel);
                    }else {
                        // Otherwise one confirmation dialog covers all checked items. Index 0 from
                        // the dialog callback starts delFile.
                        iniCommonDialog();
                        LLog.w("bcf",TAG+"--删除车型");
                        commonDialog = new CommonDialog(mContext, index -> {
                            if (index == 0){
                                // The loading dialog cannot be dismissed by an outside touch while
                                // files are deleted. delFile's UI post closes it.
                                mLoadDialog.setCancelTouchOutside(false);
                                mLoadDialog.show();
                                delFile();
                            }

                        }, getString(R.string.dialog_delete_vehicle_model), getString(R.string.app_cancel), getString(R.string.app_confirm));
                        new XPopup.Builder(mContext)
                                .navigationBarColor(ContextCompat.getColor(mContext,R.color.black))
                                .asCustom(commonDialog)
                                .show();
                    }
                }
                break;
        }
    }

    /*dialog初始化*/
    private void iniCommonDialog(){
        // Dismisses any earlier dialog so only one CommonDialog is kept at a time.
        if (commonDialog != null){
            commonDialog.dismiss();
            commonDialog = null;
        }
    }

    /**
     * 选中要删除的列表
     */
    private void setCheckDelList(){
        // Both collections are cleared first, so repeated deletes never carry beans over.
        deleteVehicleList.clear();
        mainVehicle.clear();
        LLog.w("bcf",TAG+"--setCheckDelList-------allVehicleList="+allVehicleList.size()+"---scanVehicleList="+scanVehicleList.size()+"--deleteVehicleList="+deleteVehicleList.size());
        for (VehicleInfoBean vehicleInfoBean: allVehicleList){
            if (vehicleInfoBean.isCheck()){
                deleteVehicleList.add(vehicleInfoBean);
            }else {
                // An unchecked main with delStatue 1 was hidden by an earlier fake delete. It
                // becomes a candidate for real deletion once nothing links to it.
                if (TextUtils.isEmpty(vehicleInfoBean.getLink()) && vehicleInfoBean.getDelStatue() == 1){
                    mainVehicle.put(vehicleInfoBean.getName(),vehicleInfoBean);
                }
            }
        }
    }

    /**
     * 删除文件
     */
    private void delFile(){
        // The lists shrink on the UI thread before the background work. This way
        // dealFakeDelMainVehicle sees scanVehicleList without the rows being deleted.
        allVehicleList.removeAll(deleteVehicleList);
        scanVehicleList.removeAll(deleteVehicleList);
        LLog.w("bcf",TAG+"--delFile---end----allVehicleList="+allVehicleList.size()+"---scanVehicleList="+scanVehicleList.size()+"--deleteVehicleList="+deleteVehicleList.size());
        // 更新本地数据
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            // Runs before the other deletes. A hidden main whose last linked row was just removed
            // is deleted in the same pass.
            dealFakeDelMainVehicle();
            RecentlyUtils.deleteRecentlyBeanByVehicleInfoBean(sn,deleteVehicleList,downType);
            VehicleUtils.deleteVehicleInfoBeanList(sn,deleteVehicleList);
            SoftFileMD5Utils.deleteSoftFileMD5Bean(deleteVehicleList);
            // 删除车型文件数据
            delVehicleListFile(deleteVehicleList);
            // UI work comes back on mHandler: close the loader, show a toast and refresh the list
            // and counters.
            mHandler.post(() -> {
                dialogDismiss();
                TToast.shortToast(ArtiApp.getContext(), R.string.test_results_delete_success);
                adapter.notifyDataSetChanged();
                selectAllCalcCount();
                showNoDateView();
            });
        });
    }

    /**
     * 判断是否有依赖车需要删除
     * true有伪删除车
     * 删除的车型中有主车，但是删除列表中没有依赖车
     * @return
     */
    private boolean judgmentHasFakeDel(){
        // Both collections are rebuilt from deleteVehicleList on every call.
        delMainVehicle.clear();
        delLinkVehicle.clear();
        /*搜集选中删除的主车和依赖车*/
        LLog.w("bcf",TAG+"--judgmentHasFakeDel--11--delMainVehicle="+delMainVehicle.size()+"--delLinkVehicle="+delLinkVehicle.size()+"--scanVehicleList="+scanVehicleList.size()+"---deleteVehicleList="+deleteVehicleList.size());
        for (VehicleInfoBean vehicleInfoBean:deleteVehicleList){
            // An empty link marks a main vehicle; a non-empty link marks a linked vehicle.
            if (TextUtils.isEmpty(vehicleInfoBean.getLink())){
                delMainVehicle.put(vehicleInfoBean.getName(),vehicleInfoBean);
            }else {
                delLinkVehicle.add(vehicleInfoBean);
            }
        }
        LLog.w("bcf",TAG+"--judgmentHasFakeDel--22--delMainVehicle="+delMainVehicle.size()+"--delLinkVehicle="+delLinkVehicle.size()+"--scanVehicleList="+scanVehicleList.size());
        realDel.clear();
        fakeDel.clear();
        fakeHashMap.clear();
        /*处理删除车列表中是不是依赖车，有的话下次提示，没有依赖车的话直接删除*/
        for (String key:delMainVehicle.keySet()){
            boolean isExist = false;
            LLogNoWrite.w("bcf",TAG+"--judgmentHasFakeDel--处理主车删除逻辑--key="+key);
            for (VehicleInfoBean vehicleInfoBean:scanVehicleList){
                LLogNoWrite.w("bcf",TAG+"--judgmentHasFakeDel--处理主车删除逻辑--link="+vehicleInfoBean.getLink());
                // A row keeps the main alive only if its link equals the main's name, ignoring
                // case, and it is unchecked. Checked links are being deleted anyway.
                if (!TextUtils.isEmpty(vehicleInfoBean.getLink()) && key.equalsIgnoreCase(vehicleInfoBean.getLink()) && !vehicleInfoBean.isCheck()){
                    isExist = true;
                    List<VehicleInfoBean> list;
                    // Collects the linked rows per main. For example, main "A" with unchecked rows
                    // B and C gives fakeHashMap {"A": [B, C]}, and A goes to fakeDel.
                    if (fakeHashMap.containsKey(key)){
                        list = fakeHashMap.get(key);
                        if (list != null){
                            list.add(vehicleInfoBean);
                        }else {
                            list = new ArrayList<>();
                            list.add(vehicleInfoBean);
                        }
                    }else {
                        list = new ArrayList<>();
                        list.add(vehicleInfoBean);
                    }
                    fakeHashMap.put(key,list);
                }
            }
            LLogNoWrite.w("bcf",TAG+"--judgmentHasFakeDel--处理主车删除逻辑--"+"key="+key+"--isExist="+isExist);
            if (isExist){
                // 有依赖车
                fakeDel.add(delMainVehicle.get(key));
            }else {
                // 没有依赖车
                realDel.add(delMainVehicle.get(key));
            }
        }
        LLogNoWrite.w("bcf",TAG+"--judgmentHasFakeDel--处理主车删除逻辑--"+"fakeHashMap="+fakeHashMap.size()+"---fakeDel="+fakeDel.size());
        // True as soon as one checked main still has a linked row.
        return fakeDel.size() <= 0 ? false : true;
    }

    /*处理有关联车的删除*/
    private void dealFakeDel(){
        // Runs on a pool thread after onClick has already removed delLinkVehicle and realDel from
        // both lists.
        LLog.w("bcf",TAG+"--dealFakeDel--delMainVehicle="+delMainVehicle.size()+"--delLinkVehicle="+delLinkVehicle+"--ThreadName="+Thread.currentThread().getName()+"--sn="+sn);
        // 删除依赖车
        VehicleUtils.deleteVehicleInfoBeanList(sn,delLinkVehicle);
        RecentlyUtils.deleteRecentlyBeanByVehicleInfoBean(sn,delLinkVehicle,downType);
        SoftFileMD5Utils.deleteSoftFileMD5Bean(delLinkVehicle);
        // 删除文件
        delVehicleListFile(delLinkVehicle);

        // 伪删除主车
        dealFakeDelMainVehicle();

        LLogNoWrite.w("bcf",TAG+"--dealFakeDel--处理主车删除逻辑--realDel="+realDel.size()+"---fakeDel="+fakeDel.size());
        // 删除无依赖主车
        VehicleUtils.deleteVehicleInfoBeanList(sn,realDel);
        RecentlyUtils.deleteRecentlyBeanByVehicleInfoBean(sn,realDel,downType);
        SoftFileMD5Utils.deleteSoftFileMD5Bean(realDel);
        // 删除文件
        delVehicleListFile(realDel);

        // Back on the UI thread the list is refreshed. delFakeVehicle then starts the dialog chain
        // for fakeDel.
        mHandler.post(() -> {
            adapter.notifyDataSetChanged();
            selectAllCalcCount();
            showNoDateView();
            delFakeVehicle();
        });
    }

    /*处理伪删除主车*/
    private void dealFakeDelMainVehicle(){
        LLogNoWrite.w("bcf",TAG+"--dealFakeDelMainVehicle--未选中的伪删除的车mainVehicle="+mainVehicle.size());
        // Only beans with no remaining link among the visible rows are collected here.
        List<VehicleInfoBean> delList = new ArrayList<>();
        for (String key:mainVehicle.keySet()){
            boolean isExist = false;
            // Only visible rows count. A hidden row that links to the main does not keep it.
            for (VehicleInfoBean vehicleInfoBean:scanVehicleList){
                if (!TextUtils.isEmpty(vehicleInfoBean.getLink()) && key.equalsIgnoreCase(vehicleInfoBean.getLink())){
                    isExist = true;
                }
            }
            if (!isExist){
                if (mainVehicle.get(key) != null){
                    delList.add(mainVehicle.get(key));
                }
            }
        }
        LLogNoWrite.w("bcf",TAG+"--dealFakeDelMainVehicle--未选中的伪删除的车delList="+delList.size());

        // These beans carry delStatue 1, which loadData kept out of scanVehicleList, so only the
        // full list is updated.
        allVehicleList.removeAll(delList);

        // 删除数据
        VehicleUtils.deleteVehicleInfoBeanList(sn,delList);
        RecentlyUtils.deleteRecentlyBeanByVehicleInfoBean(sn,delList,downType);
        SoftFileMD5Utils.deleteSoftFileMD5Bean(delList);
        // 删除文件
        delVehicleListFile(delList);
    }

    /**
     * 底层伪删除
     */
    private void delFakeVehicle(){
        LLogNoWrite.w("bcf",TAG+"--delFaleVehicle--"+"fakeDel="+fakeDel.size());
        if (fakeDel != null && fakeDel.size()>0){
            // Takes the head of the fakeDel queue. Each call shows at most one dialog.
            final VehicleInfoBean vehicleInfoBean = fakeDel.get(0);
            LLogNoWrite.w("bcf",TAG+"--delFaleVehicle--"+"vehicleInfoBean="+ GsonUtils.toJson(vehicleInfoBean));
            if (vehicleInfoBean != null){
                iniCommonDialog();
                // The message gets the main's display name and the linked names joined by
                // getHtmlBrands.
                String msg = StringUtils.getString(R.string.dialog_fake_del_content,vehicleInfoBean.getServerName(),getHtmlBrands(vehicleInfoBean));
                LLog.w("bcf",TAG+"--删除车型--"+"msg="+msg);
                commonDialog = new CommonDialog(mContext,index -> {
                    // The head is removed before either branch, so both confirm and cancel move on
                    // to the next queued main.
                    fakeDel.remove(0);
                    if (index == 0){
                        mLoadDialog.setCancelTouchOutside(false);
                        mLoadDialog.show();
                        GeekThreadPools.executeWithGeekThreadPool(() -> {
                            vehicleInfoBean.setCheck(false);
                            // Marks the main as fake-deleted in local storage with flag 1 instead
                            // of removing its files.
                            LocalVehicleInfoUtils.fakeDeleteVehicleInfoBeanList(sn,vehicleInfoBean,1,null);
                            mHandler.post(() -> {
                                dialogDismiss();
                                // The bean leaves the visible list only. It stays in
                                // allVehicleList so later deletes can still find it.
                                scanVehicleList.remove(vehicleInfoBean);
                                adapter.notifyDataSetChanged();
                                selectAllCalcCount();
                                showNoDateView();
                                // Recursing shows the next queued main. The toast appears only
                                // when a confirmed item empties the queue.
                                delFakeVehicle();
                                if (fakeDel.size() == 0){
                                    TToast.shortToast(ArtiApp.getContext(), R.string.test_results_delete_success);
                                }
                            });
                        });

                    }else {
                        // Cancel keeps the main and moves straight to the next queued item.
                        delFakeVehicle();
                    }
                },getString(R.string.delete_model),msg, getString(R.string.app_cancel), getString(R.string.app_confirm),true,getBrands(vehicleInfoBean));
                new XPopup.Builder(mContext)
                        .navigationBarColor(ContextCompat.getColor(mContext,R.color.black))
                        .dismissOnTouchOutside(false)
                        .asCustom(commonDialog)
                        .show();
            }
        }
    }

    /*获取主车下品牌名字*/
    private List<String> getBrands(VehicleInfoBean vehicleInfoBean){
        // The first entry is the main's display name, followed by the names of the rows still
        // linked to it.
        List<String> brands = new ArrayList<>();
        brands.add(vehicleInfoBean.getServerName());
        List<VehicleInfoBean> links = fakeHashMap.get(vehicleInfoBean.getName());
        if (links != null && links.size()>0){
            for (VehicleInfoBean vehicleInfoBean1 : links){
                brands.add(vehicleInfoBean1.getServerName());;
            }
        }
        return brands;
    }

    /*获取拼接样式的string*/
    private String getHtmlBrands(VehicleInfoBean vehicleInfoBean){
        StringBuilder stringBuilder = new StringBuilder();
        // Joins linked names with "、" and cuts at the last separator. For example, links B and C
        // build "B、C、", which becomes "B、C".
        List<VehicleInfoBean> links = fakeHashMap.get(vehicleInfoBean.getName());
        if (links != null && links.size()>0){
            for (VehicleInfoBean vehicleInfoBean1 : links){
                stringBuilder.append(vehicleInfoBean1.getServerName());
                stringBuilder.append("、");
            }
            String all = stringBuilder.toString();
            String content = all.substring(0,all.lastIndexOf("、"));
            LLogNoWrite.w("bcf",TAG+"--getHtmlBrands--content="+content);
            return content;
        }else {
            // With no linked rows the placeholder gets an empty string.
            return "";
        }
    }

    /**
     * 刷新选择数量
     */
    public void selectAllCalcCount(){
        int count = calcCount();
        // "Cancel all" shows only when every visible row is checked and there is at least one row.
        // An empty list shows "select all".
        tv_all_check.setText(count == scanVehicleList.size() && count != 0 ? R.string.live_data_cancel_all : R.string.report_select_all);
        // The delete label turns the theme color and shows the count once one row is checked.
        tv_del.setTextColor(ContextCompat.getColor(mContext,count > 0 ? R.color.color_theme : R.color.color_aaaaaa));
        tv_del.setText(getString(R.string.report_delete)+"("+count+")");
    }

    /**
     * 计算选中的文件数量
     * @return
     */
    private int calcCount(){
        // Counts checked rows in the visible list only.
        int check_count = 0;
        for (VehicleInfoBean vehicleInfoBean:scanVehicleList){
            if (vehicleInfoBean.isCheck()){
                check_count++;
            }
        }
        return check_count;
    }

    /*埋点处理*/
    private void handleUMonEvent(){
        // Milliseconds from initView to the end of the load.
        long connectTime = SystemClock.elapsedRealtime() - mStartClickBtConnectTime;
        // Types 0, 1 and 2 send labelled events. Any other type sends nothing.
        if (downType == 0){
            DCApp.collectEvent(mContext,"Event_Enterdiagnostichome","List Type","Diagnostic",connectTime);
        }else if (downType == 1){
            DCApp.collectEvent(mContext,"Event_Enterdiagnostichome","List Type","IMMO",connectTime);
        }else if (downType == 2){
            DCApp.collectEvent(mContext,"Event_Enterdiagnostichome","List Type","T_Darts",connectTime);
        }
    }

    /*显示没有数据界面*/
    private void showNoDateView(){
        // Types 1, 2 and 4 have their own empty texts. Type 4 runs its string through
        // Utils.getReplaceString. Every other type uses the diagnostic text.
        switch (downType){
            case 1:
                tv_no_data.setText(R.string.uninstall_soft_immo_no_data);
                break;
            case 2:
                tv_no_data.setText(R.string.uninstall_soft_tdarts_no_data);
                break;
            case 4:
                tv_no_data.setText(Utils.getReplaceString("Moto",getString(R.string.uninstall_soft_motor_no_data),"摩托车"));
                break;
            default:
                tv_no_data.setText(R.string.uninstall_soft_diag_no_data);
                break;
        }
        // The empty text, the list and the bottom bar follow the adapter's item count, so the
        // adapter must be notified first.
        tv_no_data.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        cons_bottom.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE: View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending load result so handleResultMessage does not touch views after the
        // fragment is destroyed.
        if (mHandler != null){
            mHandler.removeMessages(WHAT_LOAD_SUCCESS);
        }
    }
}
