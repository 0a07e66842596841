/*
 * Shows the batch list of vehicle software packages to download and drives downloads and pauses
 * for the checked rows; at startup it copies the rows from
 * VehicleFragmentActivity.batchRecordsList. In selection mode (isBactch true) the user checks rows
 * and taps download. The tap checks the network and download status and may first warn about
 * mobile-data traffic. batchDown then sets each checked row to step 6 and either resolves its
 * linked target vehicle or checks free storage on a single-thread executor before posting a URL
 * request on EventBus. Progress returns as DOWN_VEHICLE events on a background thread, which
 * update or remove rows and recount downCount and pauseCount, with view work posted through
 * mHandler. The static DownLoadService.ALL_DOWN and ALL_STOP flags are shared with the download
 * service and cleared in onDestroy.
 */
package com.dorritro.diag.topscan.module.diagnose;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.geek.thread.GeekThreadPools;
import com.lxj.xpopup.XPopup;
import com.dorritro.commons.util.DealSPUtils;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.SoftCodeUtils;
import com.dorritro.upgrademodel.utils.VersionUtils;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.TrafficBean;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.module.diagnose.vehicle.adapter.DownSoftListAdapter;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.service.SoftDownloadService;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.download.DownLoadManager;
import com.dorritro.diag.topscan.tab.download.DownLoadService;
import com.dorritro.diag.topscan.tab.download.DownUtils;
import com.dorritro.diag.topscan.tab.download.bean.SQLDownLoadInfo;
import com.dorritro.diag.topscan.tab.download.bean.VehicleDownSizeBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;
import com.dorritro.diag.topscan.utils.NetSoftUtils;
import com.dorritro.diag.topscan.utils.SoftDownUtils;
import com.dorritro.diag.topscan.utils.UMEventUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diag.topscan.widget.UpgradDialog;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Overrides the BaseActivity hooks init, initTitle, initView and initData. The views bound below
 * are first used from initView onward, after init has set the content view.
 */
public class DownSoftListActivity extends BaseActivity {

    private static final String TAG = "DownSoftListActivity";

    /**
     * Views bound by ButterKnife from activity_down_soft_list. iv_check and tv_all_check form the
     * select-all control. setBottomBg shows either tv_down or tv_pause depending on the mode.
     * linear_no_data replaces the bottom bar and view_bottom when the list is empty.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_down)
    TextView tv_down;
    @BindView(R.id.tv_pause)
    TextView tv_pause;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.tv_all_check)
    TextView tv_all_check;
    @BindView(R.id.constraint_bottom)
    ConstraintLayout constraint_bottom;
    @BindView(R.id.view_bottom)
    View view_bottom;
    @BindView(R.id.linear_no_data)
    LinearLayout linear_no_data;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    /**
     * Taken from DownLoadService in initData and never reassigned afterwards, so it can stay null,
     * and every use checks for null.
     */
    private DownLoadManager manager;
    private DownSoftListAdapter mAdapter = null;
    /**
     * VCI serial from DBUtils. It is the key for the local vehicle lookup and for the car-or-motor
     * preference read in initData.
     */
    private String sn;
    /**
     * Rows shown on this page and handed to the adapter in initData and checkCount.
     * adapterRemoveList shrinks the list as rows finish or fail.
     */
    private List<VehicleSoftBean.Records> recordsList = new ArrayList<>();
    /**
     * Local vehicle info keyed by name. Link resolution looks it up with a row's link value, and
     * the storage sizing reads it. loadLocalVehicle replaces the whole map rather than editing it.
     */
    private HashMap<String, VehicleInfoBean> scanVehicleList = new HashMap<>();
    /**
     * Non-null while a prompt from showDialog is open. The result callback sets it back to null,
     * and showDialog checks it so that a second prompt is never stacked.
     */
    private UpgradDialog upgradDialog;
    /**
     * Download category from the launching intent. Events that carry a different type are dropped,
     * and the adapter and the local scan are built for this type.
     */
    private int downType = 0;

    @Override
    protected void init() {
        setContentView(R.layout.activity_down_soft_list);
        // Falls back to 0 when the intent has no down_type extra.
        downType = getIntent().getIntExtra("down_type", 0);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(this::finish);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getLeftLinear(), R.string.back);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        AccessibilityUtils.INSTANCE.setScrollableAccessibility(recyclerView, getString(R.string.apps_download));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_no_data, getString(R.string.home_no_data_tips));
        // The adapter must exist before initListener registers the row click handler on it, and it
        // gets downType so it can render rows for this category.
        mAdapter = new DownSoftListAdapter(mContext, downType);
        recyclerView.setAdapter(mAdapter);
        initListener();
        // Only marks the text as selected. setBottomBg later sets the actual select-all text and
        // icon from allCheck.
        tv_all_check.setSelected(true);
        updateSelectAllAccessibility();
        updateDownPauseAccessibility();
    }

    /**
     * True when downCount equals the adapter's item count. It picks the select-all icon and text,
     * flips on every iv_check tap and is recomputed after each single-row toggle.
     */
    private boolean allCheck = false;

    /**
     * The label describes what a tap will do. When allCheck is true it reads as cancel-all,
     * otherwise as select-all, and both are followed by the double-tap hint. The icon and the text
     * get the same label.
     */
    private void updateSelectAllAccessibility() {
        String selectAllDescription = (allCheck ? getString(R.string.live_data_cancel_all) : getString(R.string.report_select_all)) +
                ", " + getString(R.string.accessibility_double_tap_to_toggle);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_check, selectAllDescription);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_all_check, selectAllDescription);
    }

    /**
     * Only the button that is visible in the current mode gets its count in the spoken label. In
     * selection mode with downCount 3, tv_down reads as the download label plus " (3)", and with 0
     * it has no count. Outside selection mode the same rule applies to tv_pause and pauseCount.
     */
    private void updateDownPauseAccessibility() {
        if (isBactch) {
            String downText = getString(R.string.apps_download) + (downCount > 0 ? " (" + downCount + ")" : "");
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_down, downText);

            String pauseText = getString(R.string.download_pause);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_pause, pauseText);
        } else {
            String pauseText = getString(R.string.download_pause) + (pauseCount > 0 ? " (" + pauseCount + ")" : "");
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_pause, pauseText);

            String downText = getString(R.string.apps_download);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_down, downText);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // When no manager exists, SEND_DOWN_SERVICE is posted on EventBus. The field is not filled
        // in later, so pause and stop calls rely on their null checks.
        manager = DownLoadService.getDownLoadManager();
        if (manager == null) {
            LLog.w("bcf", "DownSoftListActivity-----重新启动下载服务");
            EventBus.getDefault().post(new EBConstants(EBConstants.SEND_DOWN_SERVICE));
        }

        sn = DBUtils.getVciSn();
        // When called on the main looper this only starts the scan on a pool thread. The map may
        // therefore still be empty while the list is built, and downloadNetworkJudgment waits on
        // localVehicleLoaded before using it.
        loadLocalVehicle();

        // Must run before the copy below, so that rows at step 2 never reach this page.
        removeList();

        // addAll copies references, so the check flags and steps changed on this page also show on
        // the same row objects in VehicleFragmentActivity.batchRecordsList.
        recordsList.addAll(VehicleFragmentActivity.batchRecordsList);
        LLogNoWrite.w("bcf", "DownSoftListActivity--数据集合dataList=" + recordsList.size());
        Utils.setTopData(recordsList);
        mAdapter.setData(recordsList);
        showNoDateView();
        for (VehicleSoftBean.Records records : recordsList) {
            if (records.isCheck()) {
                LLogNoWrite.w("bcf", "DownSoftListActivity--initData--softCode=" + records.getSoftCode() + "--step=" + records.getStep() + "--ischeck=" + records.isCheck());
                // The first count takes checked rows at the same steps calcCount counts in
                // selection mode.
                if (records.getStep() == -1 || records.getStep() == 0 || records.getStep() == 1 || records.getStep() == 3 || records.getStep() == 4 || records.getStep() == 6) {
                    downCount++;
                }
            }
        }
        LLogNoWrite.w("bcf", "DownSoftListActivity--initData--downCount=" + downCount + "--getItemCount=" + mAdapter.getItemCount());
        // Example: four rows with checked ones at steps -1, 4 and 6 give downCount 3, so allCheck
        // is false. If the adapter reports zero items, 0 equals 0 and allCheck starts true.
        allCheck = downCount == mAdapter.getItemCount();
        setBottomBg();

        // Read with default 1 for this serial. A value of 2 selects the soft_moto_no_data image
        // and anything else selects soft_no_data.
        vehicleType = DealSPUtils.getHomeSelectedCarOrMotor(sn, 1);
        LLogNoWrite.w("bcf", "DownSoftListActivity--vehicleType=" + vehicleType);
        iv_no_data.setImageResource(vehicleType == 2 ? R.mipmap.soft_moto_no_data : R.mipmap.soft_no_data);
    }

    /**
     * Collects the step-2 rows first and removes them after the loop, because removing from a list
     * during a for-each over it throws ConcurrentModificationException.
     */
    private void removeList() {
        List<VehicleSoftBean.Records> removeList = new ArrayList<>();
        for (VehicleSoftBean.Records records : VehicleFragmentActivity.batchRecordsList) {
            if (records.getStep() == 2) {
                removeList.add(records);
            }
        }
        VehicleFragmentActivity.batchRecordsList.removeAll(removeList);
    }

    /**
     * Row taps only toggle in selection mode, and only on rows at steps -1, 3 or 4; taps on other
     * rows are ignored. Each toggle moves downCount by exactly one, so the count stays right only
     * while it was last recomputed over the same rows.
     */
    private void initListener() {
        mAdapter.setOnItemClickListener((position, bean) -> {
            LLogNoWrite.w("bcf", "DownSoftListActivity--softName=" + bean.getSoftName() + "-----isBactch=" + isBactch + "----step=" + bean.getStep());
            if (isBactch) {
                if (bean.getStep() == -1 || bean.getStep() == 3 || bean.getStep() == 4) {
                    bean.setCheck(!bean.isCheck());
                    mAdapter.notifyItemChanged(position, R.id.iv_check);
                    if (bean.isCheck()) {
                        downCount++;
                    } else {
                        downCount--;
                    }
                    allCheck = downCount == mAdapter.getItemCount();
                    setBottomBg();
                    // Posted so the announcement runs after the row change is queued. If the row's
                    // holder is not laid out, findViewHolderForAdapterPosition returns null and
                    // the RecyclerView itself announces.
                    recyclerView.post(() -> {
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                        View targetView = holder != null ? holder.itemView : recyclerView;
                        AccessibilityUtils.INSTANCE.announceForAccessibility(
                                targetView,
                                bean.isCheck() ? getString(R.string.accessibility_selected) : getString(R.string.accessibility_not_selected)
                        );
                    });
                }
            }
        });
    }


    /**
     * Used by the batch pause for checked rows at step 0. It builds the row's download record from
     * DBUtils and asks the manager to stop it. With no manager the call does nothing.
     */
    private void adapterStepZero(VehicleSoftBean.Records records) {
        LLog.w("bcf", "DownSoftListActivity--adapterStepZero--暂停下载--sotCode=" + records.getSoftCode());
        SQLDownLoadInfo downInfo = DBUtils.getSQLDownLoadInfo(records, false);
        if (manager != null) {
            manager.stopTask(downInfo);
        }
    }

    /**
     * Rows with an empty link go straight to the storage check. Rows with a link must first
     * resolve their target vehicle.
     */
    private void adapterStepDown(VehicleSoftBean.Records records, int position) {
        if (TextUtils.isEmpty(records.getLink())) {
            showMemoryDialog(records);
        } else {
            downStepFOneOrFourByLink(records, position);
        }
    }

    /**
     * When judgeLinkVehicleExist returns true, the target is the first entry in
     * VehicleFragmentActivity.downSoftList whose vehicle name equals the link, ignoring case. A
     * target at step 0, 1 or 6 only passes its step to this row, and the row is redrawn just for
     * 6. Any other target is set to step 6 and sent through the storage check instead of the row.
     * When judgeLinkVehicleExist returns false, the row itself goes through the storage check.
     */
    private void downStepFOneOrFourByLink(VehicleSoftBean.Records records, int position) {
        boolean isExist = NetSoftUtils.judgeLinkVehicleExist(records, scanVehicleList);
        if (isExist) {
            boolean tagertExist = false;
            for (VehicleSoftBean.Records allBean : VehicleFragmentActivity.downSoftList) {
                if (SoftCodeUtils.getVehicleName(allBean.getSoftCode()).equalsIgnoreCase(records.getLink())) {
                    tagertExist = true;
                    if (allBean.getStep() == 0 || allBean.getStep() == 1 || allBean.getStep() == 6) {
                        records.setStep(allBean.getStep());
                        if (allBean.getStep() == 6) {
                            LLogNoWrite.w("bcf", "DownSoftListActivity-----step--等待中");
                            notifyDataSetChangedSafely(position, records);
                        }
                    } else {
                        allBean.setStep(6);
                        LLogNoWrite.w("bcf", "DownSoftListActivity--downStepFOneOrFourByLink下载目标车");
                        showMemoryDialog(allBean);
                    }
                    break;
                }
            }
            // No target matched: isDeal is cleared, the row falls back to the step saved in
            // preStep and is redrawn. A toast asks the user to reenter the page, and an analytics
            // event records the vehicle name.
            if (!tagertExist) {
                LLog.w("bcf", "DownSoftListActivity--目标车不存在SoftName=" + SoftCodeUtils.getVehicleName(records.getSoftCode()) + "--该车型不存在4");
                records.setIsDeal(0);
                records.setStep(records.getPreStep());
                notifyDataSetChangedSafely(position, records);
                TToast.shortToast(mContext, R.string.data_error_reenter_page);
                UMEventUtils.setMakeEntryAbnormal(mContext, SoftCodeUtils.getVehicleName(records.getSoftCode()));
            }
        } else {
            showMemoryDialog(records);
        }
    }

    /**
     * Selection mode when true: the download button is shown and rows toggle. batchDown clears it.
     * A pause tap sets it back, as does checkCount once a batch has nothing left to pause.
     */
    private boolean isBactch = true;
    /**
     * In selection mode, the checked rows a download tap would act on. During a batch, the checked
     * rows still at steps -1, 3 or 4.
     */
    public int downCount = 0;
    /**
     * Checked rows a pause tap would stop. It is only nonzero after batchDown or after calcCount
     * runs outside selection mode.
     */
    public int pauseCount = 0;

    @OnClick({R.id.tv_down, R.id.tv_pause, R.id.iv_check})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_down) {
            if (!Utils.isFastClick(500)) {
                LLogNoWrite.w("bcf", "DownSoftListActivity--快速点击----");
                return;
            }
            DCApp.collectEvent(DownSoftListActivity.this, "Event_Cus_ClickDownload");
            if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                return;
            }
            // The loading dialog is hidden by posting SHOW_DIALOG_SO with false whatever code
            // comes back, and only code 0 goes on to the network check.
            SoftDownUtils.checkDownStatus(mContext, code -> {
                LLog.w("bcf", "DownSoftListActivity--checkDownStatus--code=" + code);
                EventBus.getDefault().post(new EBConstants(EBConstants.SHOW_DIALOG_SO, false));
                if (code == 0) {
                    downloadNetworkJudgment();
                }
            });


        } else if (viewId == R.id.tv_pause) {
            if (!Utils.isFastClick(500)) {
                LLogNoWrite.w("bcf", "DownSoftListActivity--快速点击----");
                return;
            }
            // Acts only while something can be paused. The counters swap back so the download
            // button offers the same rows again: pauseCount 4 becomes downCount 4 with pauseCount
            // 0. With ALL_STOP set, later step-5 events for linked rows roll them back instead of
            // resolving targets.
            if (pauseCount > 0) {
                downCount = pauseCount;
                pauseCount = 0;
                LLogNoWrite.w("bcf", "DownSoftListActivity--onclick--批量暂停2---");
                mAdapter.setDown(true);
                DownLoadService.ALL_STOP = true;
                DownLoadService.ALL_DOWN = false;
                isBactch = true;
                setBottomBg();
                if (manager != null) {
                    // Stops the manager's queue for this downType first, then stops each checked
                    // row at step 0 on its own.
                    manager.stopDownQueue(downType);
                }
                for (VehicleSoftBean.Records bean : recordsList) {
                    if (bean.isCheck() && bean.getStep() == 0) {
                        adapterStepZero(bean);
                    }
                }
            }

            LLogNoWrite.w("bcf", "DownSoftListActivity--onclick--批量暂停---end");
        } else if (viewId == R.id.iv_check) {
            // Sets every row's check flag, not only rows at downloadable steps. calcCount then
            // counts only the checked rows at steps -1, 0, 1, 3, 4 or 6, so downCount can be lower
            // than the number of rows.
            if (isBactch) {
                allCheck = !allCheck;
                for (VehicleSoftBean.Records bean : recordsList) {
                    bean.setCheck(allCheck);
                }
                mAdapter.notifyDataSetChanged();
                iv_check.setImageResource(allCheck ? R.mipmap.ic_check : R.mipmap.ic_uncheck);
                calcCount();
                setBottomBg();
                updateSelectAllAccessibility();
                String selectAllStatus = allCheck ? getString(R.string.accessibility_selected_all)
                        : getString(R.string.live_data_cancel_all);
                AccessibilityUtils.INSTANCE.announceForAccessibility(iv_check, selectAllStatus);
            }

        }
    }

    /**
     * Needs the local vehicle map before anything is sized. If the initial scan has not finished,
     * the map is rebuilt on a pool thread and this method is posted again through mHandler, so the
     * second pass goes past this check. Wi-Fi or Ethernet leads straight to batchDown, and any
     * other connection first shows a traffic estimate.
     */
    private void downloadNetworkJudgment() {
        if (!localVehicleLoaded) {
            GeekThreadPools.executeWithGeekThreadPool(() -> {
                scanVehicleList = LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(sn, downType, "All");
                localVehicleLoaded = true;
                mHandler.post(this::downloadNetworkJudgment);
            });
            return;
        }
        LLog.w("bcf", "DownSoftListActivity--downloadNetworkJudgment--isSwitch=" + PreUtil.getInstance(mContext).get("BACKDOOR_OPEN_MOBILE_DATA", false));
        boolean isWifi = NetworkUtil.isWifiConnected(mContext) ||
                NetworkUtil.isEthernetConnected(mContext);
        if (isWifi) {
            batchDown();
        } else {
            calcTraffic();
        }
    }

    /**
     * Adds up the bytes still to fetch for checked rows at steps -1, 3 or 4, then asks the user
     * before batchDown. The first pass records the soft codes of checked rows without a link
     * software code. That way a linked row whose target is already checked does not add the
     * target's size a second time.
     */
    private void calcTraffic() {
        long totalDownTraffic = 0L;
        Set<String> linkSet = new HashSet<>();
        for (VehicleSoftBean.Records bean : recordsList) {
            if (bean.isCheck() && (bean.getStep() == -1 || bean.getStep() == 3 || bean.getStep() == 4)) {
                if (TextUtils.isEmpty(bean.getLinkSoftwareCode())) {
                    linkSet.add(bean.getSoftCode());
                }
            }
        }

        for (VehicleSoftBean.Records bean : recordsList) {
            if (bean.isCheck() && (bean.getStep() == -1 || bean.getStep() == 3 || bean.getStep() == 4)) {
                if (!TextUtils.isEmpty(bean.getLinkSoftwareCode())) {
                    // The target has not been counted yet, so its code is recorded and its full
                    // size is added once, unless it is at step 2. A second row linked to the same
                    // target then skips it.
                    if (!linkSet.contains(bean.getLinkSoftwareCode())) {
                        LLog.w("bcf", "DownSoftListActivity--calcTraffic--非wifi--连接车的主车未选中");
                        linkSet.add(bean.getLinkSoftwareCode());

                        VehicleSoftBean.Records target = NetSoftUtils.getTargetVehicleByLink(bean, recordsList);
                        if (target != null && target.getStep() != 2) {
                            long totalDownSize = DownUtils.getSoftSize(target);
                            totalDownTraffic += totalDownSize;
                        }
                    }
                }

                long totalDownSize = DownUtils.getSoftSize(bean);
                long downFileSize = DownUtils.getDownFileSize(bean.getSoftCode(), bean.getSn());//本地文件大小
                SQLDownLoadInfo downInfo = DBUtils.getCurrentSQLDownLoadInfo(bean);
                long currentSize = downInfo != null ? downInfo.getDownloadSize() : 0;

                // The remaining size is the total minus the local file size minus the size stored
                // in the download record. For example, a total of 500 MB with 200 MB on disk and
                // no record gives 300 MB.
                long needSize = totalDownSize - downFileSize - currentSize;
                totalDownTraffic += needSize;
                LLog.w("bcf", "DownSoftListActivity--calcTraffic--非wifi--softCode=" + bean.getSoftCode() + "--总的下载大小totalDownSize=" + totalDownSize + "--本地下载downFileSize=" + downFileSize + "--当前下载大小currentSize=" + currentSize + "--最终需要needSize=" + needSize);
            }
        }
        String fileSize = Utils.convertFileSize(totalDownTraffic);
        LLog.w("bcf", "DownSoftListActivity--calcTraffic--非wifi--转换大小fileSize=" + fileSize + "--totalDownTraffic=" + totalDownTraffic);
        // Only code 0 starts the batch. If a prompt is already open, showDialog returns 0 at once,
        // so the batch starts without asking.
        showDialog(getString(R.string.install_remind), StringUtils.getString(R.string.install_remind_content, fileSize),
                getString(R.string.app_cancel), getString(R.string.diagnosis_scan_continue), code -> {
            if (code == 0) {
                batchDown();
            }
        });
    }


    /**
     * Switches to download mode: downCount moves into pauseCount, the service flags mark a running
     * batch, and checked rows are processed. With downCount 0 only the log line runs and the mode
     * stays as it was.
     */
    private void batchDown() {
        if (downCount > 0) {
            pauseCount = downCount;
            downCount = 0;
            mAdapter.setDown(false);
            DownLoadService.ALL_STOP = false;
            DownLoadService.ALL_DOWN = true;
            isBactch = false;
            setBottomBg();
            List<VehicleSoftBean.Records> checkList = new ArrayList<>();
            for (VehicleSoftBean.Records bean : recordsList) {
                if (bean.isCheck()) {
                    checkList.add(bean);
                }
            }
            // Largest first by getDownSoftSize. Checked rows of sizes 800, 300 and 50 are handled
            // in that order, and so are sent to the single-thread storage check in that order.
            checkList.sort(Comparator.comparing(VehicleSoftBean.Records::getDownSoftSize).reversed());

            // Each checked row is matched back to recordsList by soft code, ignoring case, to get
            // its index for redraws. Rows at steps other than -1, 3 and 4 pass through the switch
            // unchanged.
            for (VehicleSoftBean.Records b : checkList) {
                for (int i = 0; i < recordsList.size(); i++) {
                    VehicleSoftBean.Records bean = recordsList.get(i);
                    if (b.getSoftCode().equalsIgnoreCase(bean.getSoftCode())) {
                        switch (bean.getStep()) {
                            case -1:
                                if (bean.getDelStatue() == 1) {//删除的车
                                    // Instead of a download, this branch updates the stored
                                    // vehicle info with value 0. On code 0 the row is set to step
                                    // 2, removed along with its linked rows and recounted. Then
                                    // DB_SUCCESS and a DOWN_VEHICLE event carrying the row with
                                    // values 0 and 4 are posted for its download type.
                                    LocalVehicleInfoUtils.fakeDeleteVehicleInfoBeanList(sn, bean.getVehicleInfoBean(), 0, code -> {
                                        LLog.w("bcf", "DownSoftListActivity--batchSoftList--伪删除改变状态--code1=" + code);
                                        if (code == 0) {
                                            bean.setDelStatue(0);
                                            bean.setStep(2);
                                            bean.getVehicleInfoBean().setDelStatue(0);
                                            adapterRemoveList(bean);
                                            calcCount();
                                            checkCount();

                                            EventBus.getDefault().post(new EBConstants(EBConstants.DB_SUCCESS, bean.getDownType()));
                                            bean.setStep(2);
                                            bean.setIsDeal(0);
                                            bean.setIsUpdate(0);
                                            EventBus.getDefault().post(new EBConstants(EBConstants.DOWN_VEHICLE, bean, 0, 4, bean.getDownType()));
                                        }
                                    });
                                } else {
                                    // preStep keeps the step to return to if link resolution, the
                                    // storage check or the URL request fails. dealTargetVehicle
                                    // and the missing-target path restore it.
                                    bean.setPreStep(bean.getStep());
                                    bean.setStep(6);// 等待中
                                    adapterStepDown(bean, i);
                                }
                                break;
                            case 3:
                                bean.setPreStep(bean.getStep());
                                bean.setStep(6);
                                adapterStepDown(bean, i);
                                break;
                            case 4:
                                bean.setPreStep(bean.getStep());
                                bean.setStep(6);// 等待中
                                adapterStepDown(bean, i);
                                break;
                        }
                    }
                }
            }
        }
        LLogNoWrite.w("bcf", "DownSoftListActivity--批量下载---end");
    }

    /**
     * Rebuilds both counters from zero. In selection mode only downCount is filled. During a
     * batch, a checked row at step -1, 3 or 4 counts toward downCount and every other checked row
     * counts as pausable. For example, checked rows at steps 0, 6 and 3 give pauseCount 2 and
     * downCount 1.
     */
    public void calcCount() {
        downCount = 0;
        pauseCount = 0;
        if (isBactch) {
            for (VehicleSoftBean.Records bean : recordsList) {
                if (bean.isCheck()) {
                    if (bean.getStep() == -1 || bean.getStep() == 0 || bean.getStep() == 1 || bean.getStep() == 3 || bean.getStep() == 4 || bean.getStep() == 6) {
                        downCount++;
                    }
                }
            }
        } else {
            for (VehicleSoftBean.Records bean : recordsList) {
                if (bean.isCheck()) {
                    LLogNoWrite.w("bcf--calcCount", "DownSoftListActivity--批量暂停calcCount--downCount=step=" + bean.getStep() + "--softcode=" + bean.getSoftCode() + "--link=" + bean.getLink());
                    if (bean.getStep() == -1 || bean.getStep() == 3 || bean.getStep() == 4) {
                        downCount++;
                        continue;
                    }
                    pauseCount++;
                }
            }
        }

        LLogNoWrite.w("bcf--calcCount", "DownSoftListActivity--下载完成--批量暂停calcCount--downCount=" + downCount + "------pauseCount=" + pauseCount + "---ALL_STOP=" + DownLoadService.ALL_STOP + "--isBactch=" + isBactch);
    }

    /**
     * Redraws the bar from isBactch, allCheck and the counters. The visible button is greyed when
     * its count is 0, highlighted otherwise, and shows the count in brackets. Download mode uses
     * the _2 check icons. Background event paths reach this only through the task that checkCount
     * posts.
     */
    private void setBottomBg() {
        LLogNoWrite.w("bcf", "DownSoftListActivity--下载完成--setBottomBg--isBatch=" + isBactch + "--downCount=" + downCount + "--pauseCount=" + pauseCount);
        if (isBactch) {
            tv_all_check.setText(allCheck ? R.string.live_data_cancel_all : R.string.report_select_all);
            iv_check.setImageResource(allCheck ? R.mipmap.ic_check : R.mipmap.ic_uncheck);
            updateSelectAllAccessibility();

            tv_down.setVisibility(View.VISIBLE);
            tv_pause.setVisibility(View.GONE);
            if (downCount == 0) {
                tv_down.setBackgroundResource(R.drawable.shape_white_radius_2_stroke_cccccc_1_bg);
                tv_down.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ccc));
            } else {
                tv_down.setBackgroundResource(R.drawable.shape_white_radius_2_stroke_red_1_bg);
                tv_down.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));
            }
            tv_down.setText(getString(R.string.apps_download) + " (" + downCount + ")");
        } else {
            tv_all_check.setText(allCheck ? R.string.live_data_cancel_all : R.string.report_select_all);
            iv_check.setImageResource(allCheck ? R.mipmap.ic_check_2 : R.mipmap.ic_uncheck_2);
            updateSelectAllAccessibility();

            tv_down.setVisibility(View.GONE);
            tv_pause.setVisibility(View.VISIBLE);
            if (pauseCount == 0) {
                tv_pause.setBackgroundResource(R.drawable.shape_white_radius_2_stroke_cccccc_1_bg);
                tv_pause.setTextColor(ContextCompat.getColor(mContext, R.color.txt_ccc));
            } else {
                tv_pause.setBackgroundResource(R.drawable.shape_red_radius_2_bg);
                tv_pause.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            tv_pause.setText(getString(R.string.download_pause) + " (" + pauseCount + ")");
        }
        updateDownPauseAccessibility();
    }

    /**
     * On the main looper the map is built on a pool thread, and the field is replaced and
     * localVehicleLoaded set when it is done. Off the main looper, as for the background
     * DB_SUCCESS event, the map is built inline and the flag is left as it is.
     */
    private void loadLocalVehicle() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            GeekThreadPools.executeWithGeekThreadPool(() -> {
                scanVehicleList = LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(sn, downType, "All");
                localVehicleLoaded = true;
            });
        } else {
            scanVehicleList = LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(sn, downType, "All");
        }
    }

    /**
     * Created on first use by showMemoryDialog. Its one thread runs the storage checks one after
     * another in the order they were submitted.
     */
    private ExecutorService singleThreadExecutor;
    /**
     * volatile because a pool thread writes it and the main thread reads it in
     * downloadNetworkJudgment.
     */
    private volatile boolean localVehicleLoaded = false;
    private int vehicleType = 1;

    /**
     * EventBus calls this on a background thread, so each branch that changes views posts through
     * mHandler. Exceptions from any event are caught and logged here, so they do not escape to
     * EventBus.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void OnMessageEvent(EBConstants ev) {
        try {
            // Events that arrive before initView has created the adapter are ignored.
            if (mAdapter == null) {
                return;
            }
            switch (ev.getWhat()) {
                case EBConstants.SHOW_DIALOG_SO:
                    mHandler.post(() -> {
                        LLog.w("bcf", "DownSoftListActivity--SHOW_DIALOG_SO---当前在--DownSoftListActivity");
                        boolean show = (boolean) ev.getObject();

                        LLogNoWrite.w("bcf", "DownSoftListActivity--SHOW_DIALOG_SO---isShow=" + show + "---ThreadName=" + Thread.currentThread().getName());
                        // The loading dialog is shown only while this activity is on top, but a
                        // hide request is honoured in every case.
                        if (ActivityUtils.getTopActivity() instanceof DownSoftListActivity) {
                            if (show) {
                                mLoadDialog.setCancelTouchOutside(false);
                                mLoadDialog.setCancelable(false);
                                mLoadDialog.show();
                            }
                        }

                        if (!show) {
                            LLog.w("bcf", "DownSoftListActivity--SHOW_DIALOG_SO---弹框销毁");
                            dialogDismiss();
                        }
                    });


                    break;
                case EBConstants.DOWN_VEHICLE:
                    LLogNoWrite.w("bcf", "DownSoftListActivity--OnMessageEvent---downType=" + ev.getDownType() + "----downType=" + downType);
                    if (ev.getDownType() != downType) {
                        return;
                    }
                    downVehicle(ev);
                    break;
                // The row whose download address could not be fetched leaves the list together
                // with its linked rows. It is ignored when it belongs to another download type.
                case EBConstants.GET_VEHICLE_SOFT_URL_ERROR:
                    LLogNoWrite.w("bcf", "DownSoftListActivity--OnMessageEvent---获取下载地址失败");
                    VehicleSoftBean.Records bean = (VehicleSoftBean.Records) ev.getObject();
                    if (bean.getDownType() != downType) {
                        return;
                    }
                    mHandler.post(() -> {
                        adapterRemoveList(bean);
                        calcCount();
                        checkCount();
                    });
                    break;
                // Rebuilds the local map for this downType so that later link and size checks see
                // the new data. A null payload does nothing.
                case EBConstants.DB_SUCCESS:
                    LLogNoWrite.w("bcf", "DownSoftListActivity--OnMessageEvent---车辆下载成功");
                    if (ev.getObject() != null) {
                        int type = (int) ev.getObject();
                        if (type != downType) {
                            return;
                        }
                        loadLocalVehicle();
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf", "DownSoftListActivity--错误信息=" + e.getMessage());
        }
    }


    /**
     * Can be called from the event thread. It posts to mHandler and skips positions past the
     * adapter's current item count, which can drop after removals; for example, position 5 with 5
     * items is skipped.
     */
    private void adapterNotifyItemChanged(int position, VehicleSoftBean.Records bean) {
        mHandler.post(() -> {
            if (mAdapter.getItemCount() >= position + 1) {
                notifyDataSetChangedSafely(position, bean);
            }
        });
    }

    /**
     * Notifying a RecyclerView while it computes a layout throws IllegalStateException, so in that
     * case the change is deferred with recyclerView.post. The row object is passed as the change
     * payload.
     */
    public final void notifyDataSetChangedSafely(int position, VehicleSoftBean.Records bean) {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            LLogNoWrite.w("bcf", "DownSoftListActivity--notifyDataSetChangedSafely--1111");
            recyclerView.post(() -> mAdapter.notifyItemChanged(position, bean));
        } else {
            LLogNoWrite.w("bcf", "DownSoftListActivity--notifyDataSetChangedSafely--2222");
            mAdapter.notifyItemChanged(position, bean);
        }
    }

    /**
     * Turns a download-step code from the service into list updates on the event thread. Codes 0,
     * 1, 2, 3, 6, 9, 13 and 14 copy progress into the row, while 4 and 12 remove it. Code 5
     * resolves a linked target, 7, 8 and 10 copy the state and uncheck the row, and 11 copies and
     * recounts. Any code other than 0 and 6, including codes the switch ignores, then refreshes
     * through checkCount.
     */
    private void downVehicle(EBConstants ev) {
        VehicleSoftBean.Records bean = (VehicleSoftBean.Records) ev.getObject();
        int downStep = ev.getDownStep();

        switch (downStep) {
            case 0:
            case 1:
            case 2:
            case 9:
            case 13:
            case 14:
            case 3:
            case 6:
                dealDataMessageEvent(bean, recordsList, false);
                break;
            case 4:
            case 12:
                LLogNoWrite.w("bcf", "DownSoftListActivity--下载完成--");
                adapterRemoveList(bean);
                calcCount();
                break;
            case 5:
                // While a batch pause is active, a linked row goes back to its preStep instead of
                // resolving its target.
                if (DownLoadService.ALL_STOP) {
                    LLogNoWrite.w("bcf", "DownSoftListActivity--批量暂停---连接车=" + bean.getSoftCode() + "---link=" + bean.getLink());
                    if (!TextUtils.isEmpty(bean.getLink())) {
                        bean.setStep(bean.getPreStep());
                        dealDataMessageEvent(bean, recordsList, false);
                        return;
                    }
                }
                // A callback of -1 (no target found) or 0 (nothing to fetch) removes the row and
                // its linked rows and recounts.
                dealLinkVehicle(ev, recordsList, code -> {
                    if (code == -1 || code == 0) {
                        adapterRemoveList(bean);
                        calcCount();
                    }
                });
                break;
            case 7:
            case 8:
            case 10:
                bean.setCheck(false);
                dealDataMessageEvent(bean, recordsList, true);
                // Any row that gets unchecked here means select-all no longer holds.
                allCheck = false;
                calcCount();
                break;
            case 11:
                dealDataMessageEvent(bean, recordsList, false);
                calcCount();
                break;
        }

        if (downStep != 0 && downStep != 6) {
            checkCount();
        }
    }

    /**
     * Handles a linked row at download step 5. It first syncs the matching list row with the
     * event's link and check flag, and sets that row's current version to the event's max update
     * version. The target is looked up in the full downSoftList rather than in this page's list.
     */
    private void dealLinkVehicle(EBConstants ev, List<VehicleSoftBean.Records> list, CallBackListener listener) {
        VehicleSoftBean.Records bean = (VehicleSoftBean.Records) ev.getObject();
        VehicleSoftBean.Records downBean = null;
        int pos = 0;
        for (int i = 0; i < list.size(); i++) {
            VehicleSoftBean.Records b = list.get(i);
            if (b.getSoftCode().equalsIgnoreCase(bean.getSoftCode())) {
                b.setLink(bean.getLink());
                b.setCheck(bean.isCheck());
                b.setCurrentVersion(bean.getMaxUpdateVersion());
                downBean = b;
                pos = i;
                break;
            }
        }

        LLog.w("bcf", "DownSoftListActivity--dealLinkVehicle--softCode=" + bean.getSoftCode() + "--scanVehicleList=" + scanVehicleList.size() + "--dataList=" + list.size());

        VehicleSoftBean.Records targetBean = NetSoftUtils.getTargetVehicleByLink(bean, VehicleFragmentActivity.downSoftList);
        if (targetBean != null) {
            String downLanguage = SoftDownUtils.getDownLanguage(targetBean.getDownloadLanguage());
            // The local copy is looked up by the link value. When it is missing, the code goes
            // straight to the step handling below.
            if (scanVehicleList.containsKey(bean.getLink())) {
                VehicleInfoBean localBean = scanVehicleList.get(bean.getLink());
                if (localBean != null) {
                    String maxVerion = targetBean.getMaxUpdateVersion();
                    LLog.w("bcf", "DownSoftListActivity--dealLinkVehicle--softCode=" + targetBean.getSoftCode() + "--maxUpdateVersion=" + maxVerion);
                    String version = localBean.getVersion();
                    LLog.w("bcf", "DownSoftListActivity--dealLinkVehicle--name=" + localBean.getName() + "--version=" + version);
                    boolean isUpdate = false;
                    // The two versions are compared without a V prefix. If either is empty,
                    // isUpdate stays false, so the local copy counts as current.
                    if (!TextUtils.isEmpty(maxVerion) && !TextUtils.isEmpty(version)) {
                        isUpdate = VersionUtils.compareVersions(maxVerion.replace("V", ""), version.replace("V", ""));
                    } else {
                        LLog.w("bcf", "DownSoftListActivity--dealLinkVehicle--softCode=" + bean.getSoftCode());
                    }

                    boolean isExists = new File(localBean.getOriginalPath()).exists();
                    LLog.w("bcf", "DownSoftListActivity--dealLinkVehicle--isUpdate=" + isUpdate + "--softCode=" + bean.getSoftCode() + "--maxUpdateVersion=" + maxVerion + "--本地版本version=" + version + "--language=" + downLanguage + "---语言集合=" + GsonUtils.toJson(localBean.getListLanguage()) + "--exists=" + isExists + "--splitType=" + localBean.getSplitType());

                    // Local copies with splitType 4 are checked against the language function
                    // mask. All other copies are checked against the language list.
                    if (localBean.getSplitType() != 4) {
                        LLog.w("bcf", "DownSoftListActivity--dealLinkVehicle--0");
                        // Already on disk, with the wanted language and isUpdate false: nothing to
                        // fetch, so the callback gets 0. With no matching row the method returns
                        // without a callback.
                        if (isExists && localBean.getListLanguage().contains(downLanguage) && !isUpdate) {
                            if (downBean != null) {
                                LLog.w("bcf", "DownSoftListActivity--dealLinkVehicle--非功能包--目标车下载完成是否更新1--已存在--softCode=" + downBean.getSoftCode());
                                if (listener != null) {
                                    listener.callBack(0);
                                }
                            } else {
                                LLog.w("bcf", "DownSoftListActivity--dealLinkVehicle--非功能包--目标车下载完成是否更新1--downBean为空");
                            }
                            return;
                        }

                    } else {//功能包
                        // For splitType 4 a 0 callback happens only when checkVehicleFunctionMask
                        // returns true. When it returns false, the code falls through to the step
                        // handling below.
                        if (isExists && localBean.getLangFunctionMask().containsKey(downLanguage) && !isUpdate) {
                            if (downBean != null) {
                                boolean isNeedUpdate = SoftDownUtils.checkVehicleFunctionMask(downBean, localBean, downLanguage);
                                LLog.w("bcf", "DownSoftListActivity--dealLinkVehicle--功能包--softCode=" + downBean.getSoftCode() + "--isNeedUpdate=" + isNeedUpdate);
                                if (isNeedUpdate) {
                                    if (listener != null) {
                                        listener.callBack(0);
                                    }
                                    return;
                                }
                            } else {
                                LLog.w("bcf", "DownSoftListActivity--dealLinkVehicle--功能包--downBean为空--softCode=" + bean.getSoftCode());
                                return;
                            }
                        }
                    }
                }
            }

            LLog.w("bcf", "DownSoftListActivity--dealLinkVehicle--tagertStep=" + targetBean.getStep() + "--preStep=" + targetBean.getPreStep());
            // A target at a step other than -1, 2, 3 or 4 passes its step to the linked row, which
            // is redrawn only for step 6. Otherwise the target is set to step 6 and sent through
            // the storage check on the handler.
            if (targetBean.getStep() != -1 && targetBean.getStep() != 2 && targetBean.getStep() != 3 && targetBean.getStep() != 4) {
                if (downBean != null) {
                    downBean.setStep(targetBean.getStep());
                    if (downBean.getStep() == 6) {
                        adapterNotifyItemChanged(pos, downBean);
                    }
                }
            } else {
                mHandler.post(() -> {
                    targetBean.setStep(6);
                    showMemoryDialog(targetBean);
                });
            }
        } else {
            LLog.w("bcf", "DownSoftListActivity--dealLinkVehicle--softCode=" + bean.getSoftCode() + "--该车型不存在5");
            mHandler.post(() -> {
                TToast.shortToast(mContext, R.string.data_error_reenter_page);
                UMEventUtils.setMakeEntryAbnormal(mContext, SoftCodeUtils.getVehicleName(bean.getSoftCode()));
            });

            if (listener != null) {
                listener.callBack(-1);
            }
        }
    }


    /**
     * Copies the event row's step, current value, isUpdate and isDeal to list rows in two cases.
     * The first is a row with the same soft code (case-sensitive), which also gets the check flag
     * when isUpdateList is true. The second is a linked row pointing at that soft code whose
     * current version equals its max version. Each changed row is redrawn through the handler.
     */
    private void dealDataMessageEvent(VehicleSoftBean.Records bean, List<VehicleSoftBean.Records> list, boolean isUpdateList) {
        for (int i = 0; i < list.size(); i++) {
            VehicleSoftBean.Records b = list.get(i);
            if (b.getSoftCode().equals(bean.getSoftCode())) {
                b.setStep(bean.getStep());
                b.setCurrent(bean.getCurrent());
                b.setIsUpdate(bean.getIsUpdate());
                b.setIsDeal(bean.getIsDeal());
                if (isUpdateList) {
                    b.setCheck(bean.isCheck());
                }
                adapterNotifyItemChanged(i, b);
            } else if (!TextUtils.isEmpty(b.getLink()) && bean.getSoftCode().equalsIgnoreCase(b.getLinkSoftwareCode()) && b.getMaxUpdateVersion().equalsIgnoreCase(b.getCurrentVersion())) {//匹配连接车
                b.setStep(bean.getStep());
                b.setCurrent(bean.getCurrent());
                b.setIsUpdate(bean.getIsUpdate());
                b.setIsDeal(bean.getIsDeal());
                adapterNotifyItemChanged(i, b);
            } else if (bean.getSoftCode().equalsIgnoreCase(b.getLinkSoftwareCode()) && bean.getStep() == 2) {//目标车下载完成移除后，连接车处理
                // Once the target is at step 2, a row linked to it shows only its own share. For
                // example, a linked size of 900 with a target size of 600 shows 300. A difference
                // of 0 or below shows the linked row's full size.
                long downSize = b.getDownSoftSize() - bean.getDownSoftSize();
                LLogNoWrite.w("bcf", "DownSoftListActivity--dealDataMessageEvent--处理连接车--softCode=" + b.getSoftCode() + "--当前softCode=" + bean.getSoftCode() + "--downSize=" + b.getDownSoftSize() + "--当前downSize=" + bean.getDownSoftSize());
                if (downSize > 0) {
                    b.setSoftSize(Utils.convertFileSize(downSize));
                } else {
                    b.setSoftSize(Utils.convertFileSize(b.getDownSoftSize()));
                }
                adapterNotifyItemChanged(i, b);
            }
        }
    }

    /**
     * Runs on the handler. It rebinds the adapter and toggles the empty view. When a batch was
     * running and nothing is left to pause, it returns to selection mode with ALL_STOP cleared;
     * ALL_DOWN stays set. It ends by redrawing the bar.
     */
    private void checkCount() {
        mHandler.post(() -> {
            mAdapter.setData(recordsList);
            showNoDateView();
            if (DownLoadService.ALL_DOWN && pauseCount == 0) {
                isBactch = true;
                mAdapter.setDown(true);
                DownLoadService.ALL_STOP = false;
            }
            setBottomBg();
        });

    }

    /**
     * Removes the row with the same soft code (case-sensitive) and every row with a non-empty link
     * whose link software code equals that code. Matches are collected first and removed after the
     * loop. It is called both from the event thread and from handler tasks.
     */
    private void adapterRemoveList(VehicleSoftBean.Records bean) {
        List<VehicleSoftBean.Records> removeList = new ArrayList<>();
        for (VehicleSoftBean.Records b : recordsList) {
            if (b.getSoftCode().equals(bean.getSoftCode())) {
                removeList.add(b);
            } else {
                if (!TextUtils.isEmpty(b.getLink())) {
                    if (b.getLinkSoftwareCode().equals(bean.getSoftCode())) {
                        removeList.add(b);
                    }
                }
            }
        }
        LLogNoWrite.w("bcf", "DownSoftListActivity--adapterRemoveList---downCount=" + downCount + "-----removeList=" + removeList.size());
        recordsList.removeAll(removeList);
    }

    /**
     * Hands the storage check to the single-thread executor, so checks for several rows run one at
     * a time.
     */
    private void showMemoryDialog(VehicleSoftBean.Records bean) {
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        singleThreadExecutor.execute(() -> {
            calcSoftMomeryTotalSize(bean);
        });
    }

    /**
     * Chooses the download language from the row, or from its target when the row has a link
     * software code and the target is found. It then asks DownUtils for the size still needed and
     * the shortfall. The result callback decides on the handler between requesting the URL and
     * showing the out-of-memory prompt.
     */
    private void calcSoftMomeryTotalSize(VehicleSoftBean.Records bean) {
        bean.setIsDeal(1);//标识已处理
        String downLanguage = SoftDownUtils.getDownLanguage(bean.getDownloadLanguage());
        LLog.w("bcf", "DownSoftListActivity--calcSoftMomeryTotalSize--1--downLanguage=" + downLanguage + "--ThreadName=" + Thread.currentThread().getName());
        VehicleSoftBean.Records targetBean = null;
        if (!TextUtils.isEmpty(bean.getLinkSoftwareCode())) {
            targetBean = NetSoftUtils.getTargetVehicleByLink(bean, VehicleFragmentActivity.downSoftList);
            if (targetBean != null) {
                downLanguage = SoftDownUtils.getDownLanguage(targetBean.getDownloadLanguage());
                LLog.w("bcf", "DownSoftListActivity--calcSoftMomeryTotalSize--2--downLanguage=" + downLanguage + "--step=" + targetBean.getStep());
            }
        }
        VehicleSoftBean.Records finalTargetBean = targetBean;
        String finalDownLanguage = downLanguage;
        DownUtils.getNeedMomeryTotalSize(scanVehicleList, bean, downLanguage, (needDownTotalSize, notEnoughSize) -> {
            long availableExternalMemorySize = Utils.getAvailableExternalMemorySize();//获取sd卡存储可用空间
            LLog.d("bcf", "DownSoftListActivity--calcSoftMomeryTotalSize--softCode=" + bean.getSoftCode() +
                    "--当前车需要下载大小needDownTotalSize=" + needDownTotalSize +
                    "--换算大小=" + Utils.convertFileSize(needDownTotalSize) +
                    "--notEnoughSize=" + notEnoughSize +
                    "--availableExternalMemorySize=" + availableExternalMemorySize +
                    "--step=" + bean.getStep() + "--ThreadName=" + Thread.currentThread().getName());

            // A linked row whose target is not at step 2 must also fetch the target. For example,
            // 120 MB for the row plus 400 MB for the target gives 520 MB, and the shortfalls add
            // up the same way.
            if (!TextUtils.isEmpty(bean.getLinkSoftwareCode()) && finalTargetBean != null && finalTargetBean.getStep() != 2) {
                VehicleDownSizeBean downSizeBean = DownUtils.getVehicleDownSize(scanVehicleList, finalTargetBean, finalDownLanguage);
                LLogNoWrite.w("bcf", "DownSoftListActivity--calcSoftMomeryTotalSize--主车需要下载大小needDownTotalSize=" + downSizeBean.getTotalSize() + "--换算大小=" + Utils.convertFileSize(downSizeBean.getTotalSize()) +
                        "--主车notEnoughSize=" + downSizeBean.getNotEnoughSize() + "--主车softCode=" + finalTargetBean.getSoftCode() + "--主车step=" + finalTargetBean.getStep() + "--ThreadName=" + Thread.currentThread().getName());
                needDownTotalSize = needDownTotalSize + downSizeBean.getTotalSize();
                notEnoughSize = notEnoughSize + downSizeBean.getNotEnoughSize();
            }
            long totalSize = needDownTotalSize;
            long notEnoughTotalSize = notEnoughSize;

            mHandler.post(() -> {
                // The free space must be strictly greater than the total. An exact match counts as
                // not enough.
                if (availableExternalMemorySize > totalSize) {
                    getSoftUrl(bean);
                } else {//存储不足
                    dealOutOfMemoryDialog(bean, totalSize, notEnoughTotalSize);
                }
            });

        });
    }

    /**
     * The prompt names the shortfall when it is positive and the full needed size otherwise; for
     * example, a shortfall of 0 with 2 GB needed shows 2 GB. The cancel text is empty. Code 0
     * rolls the row back to its preStep.
     */
    private void dealOutOfMemoryDialog(VehicleSoftBean.Records bean, long needDownTotalSize, long notEnoughTotalSize) {
        String fileSize;
        if (notEnoughTotalSize > 0) {
            fileSize = Utils.convertFileSize(notEnoughTotalSize);
        } else {
            fileSize = Utils.convertFileSize(needDownTotalSize);
        }
        LLog.w("bcf", "DownSoftListActivity--calcSoftMomeryTotalSize--存储不足--softCode=" + bean.getSoftCode() + "--fileSize=" + fileSize);
        showDialog(getString(R.string.out_of_memory), StringUtils.getString(R.string.out_of_memory_content, fileSize),
                "", getString(R.string.app_confirm), code -> {
                    if (code == 0) {
                        dealTargetVehicle(bean);
                    }
                });
    }

    /**
     * Only one prompt at a time: if one is open, the listener gets 0 at once, as if it had been
     * confirmed. While a prompt is open, an entry sits in SoftDownloadService.dialogList, and the
     * result callback clears the list and the field before passing the code on.
     */
    private void showDialog(String title, String content, String cancel, String
            confirm, CallBackListener listener) {
        if (upgradDialog != null && upgradDialog.isShow()) {
            LLog.w("bcf", "DownSoftListActivity--showDialog--弹框已存在");
            if (listener != null) {
                listener.callBack(0);
            }
            return;
        }
        if (SoftDownloadService.dialogList != null) {
            SoftDownloadService.dialogList.add(1);
        }
        LLog.w("bcf", "DownSoftListActivity--showDialog--开始弹框--content=" + content);
        upgradDialog = new UpgradDialog(mContext, title, content, cancel, confirm, code -> {
            upgradDialog = null;
            if (SoftDownloadService.dialogList != null) {
                SoftDownloadService.dialogList.clear();
            }
            if (listener != null) {
                listener.callBack(code);
            }
        });

        // Taps outside the popup do not dismiss it.
        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .dismissOnTouchOutside(false).asCustom(upgradDialog)
                .show();
    }

    /**
     * If SoftDownloadService is running, the row is passed to it with GET_VEHICLE_SOFT_URL.
     * Otherwise SEND_DOWN_SERVICE is posted and the row is rolled back so that it can be tried
     * again.
     */
    private void getSoftUrl(VehicleSoftBean.Records bean) {
        if (Utils.isServiceExisted(mContext, SoftDownloadService.class.getName())) {
            LLog.w("bcf", "DownSoftListActivity--获取下载地址getSoftUrl--服务存在");
            EventBus.getDefault().post(new EBConstants(EBConstants.GET_VEHICLE_SOFT_URL, bean));
        } else {
            LLog.w("bcf", "DownSoftListActivity--获取下载地址getSoftUrl--服务挂了");
            EventBus.getDefault().post(new EBConstants(EBConstants.SEND_DOWN_SERVICE));
            dealTargetVehicle(bean);
        }
    }

    /**
     * Undoes the queuing of a row. It restores preStep, clears isDeal and pushes the change to the
     * matching row and any linked rows on the list.
     */
    private void dealTargetVehicle(VehicleSoftBean.Records bean) {
        bean.setStep(bean.getPreStep());
        bean.setIsDeal(0);
        dealDataMessageEvent(bean, recordsList, false);
    }

    /**
     * An empty list shows the placeholder and hides both the bottom bar and its divider view.
     */
    private void showNoDateView() {
        linear_no_data.setVisibility(recordsList.size() > 0 ? View.GONE : View.VISIBLE);
        constraint_bottom.setVisibility(recordsList.size() > 0 ? View.VISIBLE : View.GONE);
        view_bottom.setVisibility(recordsList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private TrafficBean trafficBean;

    /**
     * Builds a main-looper handler for TrafficBean. Message what 4 carries a Double shown with a
     * KB/s suffix; above 1000 it is divided by 1024 and shown as MB/s, so 2048 goes through
     * formatDouble as 2. That text is also stored in SoftDownloadService.NETSPEED. Message what 5
     * resets the title to 0KB/s.
     */
    private void initCalcNet() {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 4:
                        double netSpeed = (double) msg.obj;//推算网速
                        String speed = "";
                        if (netSpeed > 1000) {
                            speed = Utils.formatDouble(netSpeed / 1024) + "MB/s";
                        } else {
                            speed = Utils.formatDouble(netSpeed) + "KB/s";
                        }
                        SoftDownloadService.NETSPEED = speed;
                        LLogNoWrite.e("网速", "DownSoftListActivity下载网速" + speed);
                        titleBar.getRightText().setText(speed);
                        break;
                    case 5:
                        LLogNoWrite.e("网速", "DownSoftListActivity停止计数流量");
                        titleBar.getRightText().setText("0KB/s");
                        break;
                }
            }
        };
        trafficBean = new TrafficBean(this, handler, 12580);
    }

    /**
     * 网速
     * 开始
     */
    public void startDownloadSpeed() {
        // Clears the right-hand title text and shows it in the theme colour. Sampling starts only
        // if trafficBean has been created.
        titleBar.getRightText().setText("");
        titleBar.getRightText().setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));
        titleBar.getRightLinear().setVisibility(View.VISIBLE);
        titleBar.getRightText().setVisibility(View.VISIBLE);
        if (trafficBean != null) {
            trafficBean.startCalculateNetSpeed();
        }
    }


    /**
     * 网速
     * 结束
     */
    public void stopDownloadSpeed() {
        // Does nothing when trafficBean was never created.
        if (trafficBean != null) {
            trafficBean.stopCalculateNetSpeed();
        }
    }

    /**
     * Stops speed sampling and clears both static batch flags, so they do not carry over once this
     * page is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopDownloadSpeed();
        DownLoadService.ALL_DOWN = false;
        DownLoadService.ALL_STOP = false;
    }

}
