/*
 * Shows the vehicle software installed locally for one download type (0, 1 or 2) and lets the user
 * check entries and delete them. Loading runs on a worker thread: it reads the SN from
 * preferences, builds the list, adds folder sizes, and posts the list back through mHandler to
 * handleResultMessage, which fills the adapter's list and refreshes the views. Deleting goes
 * through a confirmation dialog, then delFile moves the checked beans from scanVehicleList into
 * deleteVehicleList and sends a delete message. The handler refreshes the views and then hands a
 * copy of that batch to a worker, which broadcasts it and removes the matching recent and install
 * records. The sn written during loading is the one the delete worker uses.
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

import com.lxj.xpopup.XPopup;
import com.dorritro.commons.util.FileSizeUtil;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseTopScanFragment;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.adapter.VehicleManagementAdapter;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.UMConstants;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;
import com.dorritro.diag.topscan.utils.RecentlyUtils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class VehicleSoftFragment extends BaseTopScanFragment implements VehicleManagementAdapter.INumListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.cons_bottom)
    ConstraintLayout cons_bottom;
    @BindView(R.id.tv_all_check)
    TextView tv_all_check;
    @BindView(R.id.tv_del)
    TextView tv_del;
    /**
     * Read from the arguments in onCreate. It picks the preference key, the LocalVehicleInfoUtils
     * filter, the analytics label and the empty-list text. Any value other than 1 or 2 gets the
     * type-0 empty text.
     */
    private int downType = 0;
    public static final String DOWN_TYPE = "down_type";

    /**
     * The type goes into the arguments Bundle rather than a field, so Android restores it when it
     * recreates the fragment.
     */
    public static VehicleSoftFragment newInstance(int downType) {
        VehicleSoftFragment fragment = new VehicleSoftFragment();
        Bundle args = new Bundle();
        args.putInt(DOWN_TYPE, downType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter is given this same list instance, so changes made here and followed by
     * notifyDataSetChanged become the displayed rows. deleteVehicleList holds the beans taken out
     * by the latest delete.
     */
    List<VehicleInfoBean> scanVehicleList = new ArrayList<>();
    List<VehicleInfoBean> deleteVehicleList = new ArrayList<>();
    VehicleManagementAdapter adapter;

    /**
     * Worker threads for reading the installed list and deleting files; idle threads end by themselves.
     */
    private final ExecutorService mExecutorService = Executors.newCachedThreadPool();

    public VehicleSoftFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment having been built with newInstance. With the empty constructor,
        // getArguments returns null.
        downType = getArguments().getInt(DOWN_TYPE);
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vehicle_soft, container, false);
    }

    /**
     * Set in initView. handleUMonEvent reports the time from view setup until the list has loaded.
     * For example, setup at 10,000 ms and load at 10,750 ms reports 750.
     */
    private long mStartClickBtConnectTime;

    @Override
    protected void initView() {
        super.initView();
        mStartClickBtConnectTime = SystemClock.elapsedRealtime();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // requireNonNull makes a missing divider drawable fail here, at setup.
        itemDecoration.setDrawable(Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.recycleview_divider_item_line_10_trans, null)));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The fragment registers itself as the adapter's INumListener, and selectAllCalcCount is
        // the callback it implements.
        adapter = new VehicleManagementAdapter(scanVehicleList, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        // The loading dialog stays up until handleResultMessage dismisses it.
        mLoadDialog.setMessage(R.string.tip_loading);
        mLoadDialog.show();
        loadData();
    }

    /**
     * Written on the load worker thread and read later by the delete worker.
     */
    private String sn;

    /**
     * 获取SN与扫描过的车型
     */
    private void loadData() {
        // Preference reads, list building and folder-size scans are disk work, so they run here.
        // The results reach the views only through the handler message.
        mExecutorService.submit(() -> {
            if (downType == 2){
                sn = PreUtil.getInstance(mContext).get("t_darts" + LMS.getInstance().getLoginName());
            }else {
                sn = PreUtil.getInstance(mContext).get("VCI_" + LMS.getInstance().getLoginName());
            }
            // The worker fills its own new list, so scanVehicleList is changed only when the
            // message is handled.
            List<VehicleInfoBean> loaded = new ArrayList<>(LocalVehicleInfoUtils.getVehicleInfoBeanList(sn,downType, "All"));
            //计算每个车型安装包文件综合，KB MB GB
            for (VehicleInfoBean bean : loaded) {
                if (!TextUtils.isEmpty(bean.getOriginalPath())) {
                    // Measures the folder that contains the original file. For "/a/b/c.zip" it
                    // sizes "/a/b". Beans with an empty path are left with the size they already
                    // had.
                    bean.setFileSize(FileSizeUtil.getAutoFileOrFilesSize(bean.getOriginalPath().substring(0, bean.getOriginalPath().lastIndexOf("/"))));
                }
            }
            LLogNoWrite.w("bcf", "车型软件数量：" + loaded.size());
            // The list travels as msg.obj and is cast back in handleResultMessage.
            mHandler.obtainMessage(WHAT_LOAD_SUCCESS, loaded).sendToTarget();
        });
    }

    private final int WHAT_LOAD_SUCCESS = 1;
    private final int WHAT_DELETE_SUCCESS = 2;

        /**
         * Every message, load or delete, first dismisses the loading dialog.
         */
        @Override
    protected void handleResultMessage(Message msg) {
        super.handleResultMessage(msg);
        dialogDismiss();
        switch (msg.what) {
            case WHAT_LOAD_SUCCESS:
                // Appends the rows, then notifies the adapter before selectAllCalcCount and
                // showNoDateView, so the counts and visibility reflect the new contents.
                scanVehicleList.addAll((List<VehicleInfoBean>) msg.obj);
                handleUMonEvent();
                adapter.notifyDataSetChanged();
                selectAllCalcCount();
                showNoDateView();//展示文本提示
                break;
            case WHAT_DELETE_SUCCESS:
                // By this point delFile has already pruned scanVehicleList, so this branch only
                // refreshes the views.
                LLog.w("bcf","delFile---WHAT_DELETE_SUCCESS--数量="+scanVehicleList.size());
                TToast.shortToast(ArtiApp.getContext(), R.string.test_results_delete_success);
                adapter.notifyDataSetChanged();
                selectAllCalcCount();
                showNoDateView();
                //子线程处理文件
                final List<VehicleInfoBean> batch = new ArrayList<>(deleteVehicleList);
                mExecutorService.submit(() -> {
                    // Posts the removed beans as DEL_VEHICLE_LIST, then deletes their recent
                    // records for this sn and type.
                    EventBus.getDefault().post(new EBConstants(EBConstants.DEL_VEHICLE_LIST,batch));
                    RecentlyUtils.deleteRecentlyBeanByVehicleInfoBean(sn,batch,downType);
                    //删除车型安装记录
                    VehicleUtils.deleteVehicleInfoBeanList(sn,batch);
                });
                break;
        }
    }

    /**
     * Only one confirmation dialog exists at a time. An older one is dismissed before a new one is
     * built.
     */
    private CommonDialog commonDialog;

    @OnClick({R.id.tv_all_check, R.id.tv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_check:
                for (VehicleInfoBean bean : scanVehicleList) {
                    // The button's label decides the action. If it reads select-all, every row is
                    // checked. Otherwise, in its cancel-all state, every row is unchecked.
                    bean.setCheck(tv_all_check.getText().toString().equals(getString(R.string.report_select_all)));
                }
                adapter.notifyDataSetChanged();
                selectAllCalcCount();
                showNoDateView();
                break;
            case R.id.tv_del:
                int count = calcCount();
                // With nothing checked, delete does nothing and opens no dialog.
                if (count <= 0) return;
                if (commonDialog != null) {
                    commonDialog.dismiss();
                    commonDialog = null;
                }
                LLog.w("bcf","删除车型");
                // On confirm: show loading, drop the previous batch, then collect and remove the
                // checked rows.
                commonDialog = new CommonDialog(mContext, check -> {
                    mLoadDialog.setMessage(R.string.tip_loading);
                    mLoadDialog.show();
                    deleteVehicleList.clear();
                    delFile();
                }, getString(R.string.dialog_delete_vehicle_model), getString(R.string.app_cancel), getString(R.string.app_confirm));
                new XPopup.Builder(mContext)
                        .asCustom(commonDialog)
                        .show();
                break;
        }
    }

    /**
     * 将选中的车型从列表移除
     */
    private void delFile() {
        LLog.w("bcf","delFile---start");

        // Checked beans are gathered first and removed with removeAll afterwards, because removing
        // from the list inside the for-each loop would throw ConcurrentModificationException.
        for (VehicleInfoBean bean : scanVehicleList) {
            if (bean.isCheck()) {
                deleteVehicleList.add(bean);
            }
        }
        scanVehicleList.removeAll(deleteVehicleList);
        LLog.w("bcf","delFile---end");
        //发送删除结果
        mHandler.sendEmptyMessage(WHAT_DELETE_SUCCESS);
    }

    @Override
    public void selectAllCalcCount() {
        int count = calcCount();
        // Cancel-all shows only when every row is checked and the list is not empty. With 3 of 3
        // checked it shows cancel-all; with 2 of 3, or 0 of 0, it shows select-all.
        tv_all_check.setText(count == scanVehicleList.size() && count != 0 ? R.string.live_data_cancel_all : R.string.report_select_all);
        tv_del.setTextColor(ContextCompat.getColor(mContext, count > 0 ? R.color.color_theme : R.color.color_aaaaaa));
        // For example, with two checked the label reads "<delete>(2)" in the theme color. With
        // none checked it turns grey.
        tv_del.setText(getString(R.string.report_delete) + "(" + count + ")");
    }

    /**
     * 计算选中数量
     */
    private int calcCount() {
        // Counts the checked flags across all loaded rows.
        int count = 0;
        for (VehicleInfoBean bean : scanVehicleList) {
            if (bean.isCheck()) count++;
        }
        return count;
    }

    private void handleUMonEvent() {
        // Types other than 0, 1 or 2 send no event.
        long stayTime = SystemClock.elapsedRealtime() - mStartClickBtConnectTime;
        if (downType == 0) {
            UMConstants.onCustomEvent(mContext, "Event_Enterdiagnostichome", "List Type", "Diagnostic", stayTime);
        } else if (downType == 1) {
            UMConstants.onCustomEvent(mContext, "Event_Enterdiagnostichome", "List Type", "IMMO", stayTime);
        }else if (downType == 2) {
            UMConstants.onCustomEvent(mContext, "Event_Enterdiagnostichome", "List Type", "T_Darts", stayTime);
        }
    }

    private void showNoDateView() {
        // The default case comes first, but it still applies only to values other than 1 and 2.
        switch (downType) {
            default:
                tv_no_data.setText(R.string.uninstall_soft_diag_no_data);
                break;
            case 1:
                tv_no_data.setText(R.string.uninstall_soft_immo_no_data);
                break;
            case 2:
                tv_no_data.setText(R.string.uninstall_soft_tdarts_no_data);
                break;
        }
        // Uses the adapter's count. An empty list shows only the hint text, hiding both the list
        // and the bottom bar.
        tv_no_data.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        cons_bottom.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a load result that is still queued when the fragment is destroyed.
        mHandler.removeMessages(WHAT_LOAD_SUCCESS);
    }
}
