/*
 * Shows a five-column grid of new-energy vehicle entries for one region, loaded from the local
 * database for the current app language and sorted by name. The region key comes from the fragment
 * arguments, and "All" drops the region filter. Tapping an entry asks for confirmation, copies the
 * entry into a VehicleInfoBean and runs the diagnosis prepare step. When that step returns 2, a
 * once-per-second timer waits for a copy result that arrives over EventBus into isCopyAndArtiDiag.
 * It then either opens diagnosis or shows the no-data toast.
 */
package com.dorritro.diag.topscan.module.diagnose.vehicle;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseFragment;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.NewEnergyBeanDao;
import com.dorritro.diag.topscan.listener.OnItemClickListener;
import com.dorritro.diag.topscan.module.diagnose.vehicle.adapter.NewEnergyAdapter;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.NewEnergyBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.StartDiagnosePrepareUtil;
import com.dorritro.diag.topscan.widget.ClassicDialog;
import com.dorritro.framework.LanguageUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewEnergyAreaFragment extends BaseFragment{
    /**
     * Region key read from the "AREA" argument; compared with "All" to decide whether queries also
     * filter by area.
     */
    private String mArea;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private NewEnergyAdapter mAdapter = null;

    /**
     * Timer ticks spent waiting without a usable copy result; reset to 0 before each start.
     */
    private int count = 0;
    /**
     * Copy result set by receiveCopy: 0 means none yet, 1 comes from a bundle TYPE of 20, 2 from a
     * TYPE of 16. The timer reads it to choose between opening diagnosis and the failure toast.
     */
    private int isCopyAndArtiDiag = 0;

    /**
     * The region key goes into the arguments bundle, so onCreate can read it back even when the
     * system recreates the fragment.
     */
    public static NewEnergyAreaFragment newInstance(String area) {
        Bundle bundle = new Bundle();
        bundle.putString("AREA", area);
        NewEnergyAreaFragment newEnergyFragment = new NewEnergyAreaFragment();
        newEnergyFragment.setArguments(bundle);
        return newEnergyFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Assumes arguments are present, which holds for instances built through newInstance.
        mArea = bundle.getString("AREA");
        // Registration lasts until onDestroy, so searchVehicle and receiveCopy receive events
        // while the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_soft_list, container, false);
        return view;
    }

    @Override
    protected void lazyLoad() {

        // The database query runs on the executor, off the main thread; only the adapter update is
        // posted back to the UI thread.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                final List<NewEnergyBean> list;

                // Both branches filter by current language and sort by name ascending; only a
                // non-"All" key adds the area match.
                if (mArea.equals("All")) {
                    list = DbHelper.getInstance().getDaoSession().queryBuilder(NewEnergyBean.class)
                            .where(NewEnergyBeanDao.Properties.Language.eq(LanguageUtil.getCurrentLanguage()))
                            .orderAsc(NewEnergyBeanDao.Properties.Name)
                            .list();
                } else {
                    list = DbHelper.getInstance().getDaoSession().queryBuilder(NewEnergyBean.class)
                            .where(NewEnergyBeanDao.Properties.Language.eq(LanguageUtil.getCurrentLanguage()))
                            .where(NewEnergyBeanDao.Properties.Area.eq(mArea))
                            .orderAsc(NewEnergyBeanDao.Properties.Name)
                            .list();
                }

                // The fragment may be detached by the time the query finishes; with no activity
                // the result is dropped.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Relies on mAdapter, which initView creates, already existing when this
                        // result is posted.
                        mAdapter.addData(list);
                    }
                });
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Returns early once an adapter exists, so the adapter and its data are kept if initView
        // runs again.
        if (mAdapter != null) {
            return;
        }
        mRvList.setLayoutManager(new GridLayoutManager(mContext,5));
        mAdapter = new NewEnergyAdapter(mContext);
        mRvList.setAdapter(mAdapter);
    }

    /**
     * Search results posted on EventBus as a List<NewEnergyBean> arrive here on the main thread;
     * only the "All" tab reacts to them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchVehicle(List<NewEnergyBean> list) {
        if (mArea.equals("All")) {
            List<NewEnergyBean> list1;
            // A null or empty list falls back to the full language-filtered list, queried here
            // synchronously on the main thread.
            if (list == null || list.size() <= 0) {
                list1 = DbHelper.getInstance().getDaoSession().queryBuilder(NewEnergyBean.class)
                        .where(NewEnergyBeanDao.Properties.Language.eq(LanguageUtil.getCurrentLanguage()))
                        .orderAsc(NewEnergyBeanDao.Properties.Name)
                        .list();
            } else {
                list1 = list;
            }

            mAdapter.addData(list1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCopy(Bundle bundle) {
        // Any other TYPE leaves the value unchanged; a missing key reads as 0 and matches neither
        // case.
        if (bundle.getInt("TYPE") == 20) {
            isCopyAndArtiDiag = 1;
        } else if (bundle.getInt("TYPE") == 16) {
            isCopyAndArtiDiag = 2;
        }
    }

    @Override
    protected void listener() {
        super.listener();
        // Attaches to the adapter created in initView, so mAdapter must already exist when this
        // runs.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, Object data) {
                final NewEnergyBean newEnergyBean = (NewEnergyBean) data;
                final ClassicDialog classicDialog = new ClassicDialog(mContext);
                // Confirmation text is the name and version on two lines; cancel passes no
                // listener, while confirm starts diagnosis and then dismisses the dialog.
                String msg = newEnergyBean.getName() + "\n" + newEnergyBean.getVersion();
                classicDialog.setContentText(msg);
                classicDialog.setViewLineShow(true);
                classicDialog.setLeftTxt(R.string.app_cancel, null);
                classicDialog.setRightTxt(R.string.app_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startDiagnose(newEnergyBean);
                        classicDialog.dismiss();
                    }
                });
                classicDialog.show();
            }
        });
    }

    /**
     * Copies the tapped entry's fields into a VehicleInfoBean, the type that the prepare and
     * diagnosis calls take.
     */
    private void startDiagnose(NewEnergyBean newEnergyBean) {
        VehicleInfoBean vehicleBean = new VehicleInfoBean();
        vehicleBean.setName(newEnergyBean.getName());
        vehicleBean.setPath(newEnergyBean.getPath());
        vehicleBean.setVersion(newEnergyBean.getVersion());
        vehicleBean.setOriginalPath(newEnergyBean.getOriginalPath());
        vehicleBean.setArea(newEnergyBean.getArea());
        vehicleBean.setLanguage(newEnergyBean.getLanguage());
        vehicleBean.setVin(newEnergyBean.getVin());
        vehicleBean.setSystem(newEnergyBean.getSystem());
        vehicleBean.setVehiclInfo(newEnergyBean.getVehiclInfo());

        mLoadDialog.setMessage(R.string.tip_loading);
        mLoadDialog.show();
        // Both are reset so a count or copy result left over from an earlier attempt cannot end
        // the new wait early.
        count = 0;
        isCopyAndArtiDiag = 0;

        // The downType of 3 is passed unchanged to both prepare and goToDiagnoseAct.
        startCompleteDiagnose(vehicleBean, 3);
    }

    /**
     * 启动诊断流程
     */
    private void startCompleteDiagnose(final VehicleInfoBean vehicleBean, final int downType) {
        // Clears the system index held by DiagnoseUtil and saves the vehicle name under
        // "VEHICLES_NAME" before preparing.
        DiagnoseUtil.getInstance().clearSystemIndexBean();
        PreUtil.getInstance(mContext).put("VEHICLES_NAME", vehicleBean.getName());
        // Results 0 and 1 both dismiss the loading dialog and show the no-data toast; 2 starts the
        // wait below.
        int prepareResult = StartDiagnosePrepareUtil.prepare(mContext, vehicleBean, downType, "");
        if (prepareResult == 0) {
            if (mLoadDialog != null) {
                mLoadDialog.dismiss();
            }
            ToastUtils.showShort(R.string.home_no_data_tips);
            LLog.e("bcf", "服务未开启");
        } else if (prepareResult == 1) {
            if (mLoadDialog != null) {
                mLoadDialog.dismiss();
            }
            ToastUtils.showShort(R.string.home_no_data_tips);
            LLog.e("bcf", "车型文件不存在");
        } else if (prepareResult == 2) {
            // Runs at once and then every 1000 ms on the Timer's own thread. Each tick checks the
            // copy result first: 2 fails immediately, 1 with Constants.isLoad set opens diagnosis,
            // and anything else adds one to count.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Timeout branch: count goes from 1 at the 0 s tick to 15 at the 14 s tick, so
                    // this runs at the 15 s tick. It makes one last check of the same conditions
                    // before stopping.
                    if (count >= 15) {
                        if (isCopyAndArtiDiag == 2) {
                            ToastUtils.showShort(R.string.home_no_data_tips);
                            LLog.e("bcf", "拷贝失败");
                        } else if (Constants.isLoad && isCopyAndArtiDiag == 1) {
                            StartDiagnosePrepareUtil.goToDiagnoseAct(mContext, vehicleBean, downType, "");
                        } else {
                            ToastUtils.showShort(R.string.home_no_data_tips);
                            LLog.e("bcf", "load未开启或正在拷贝或拷贝失败");
                        }
                        // Every path that ends the wait cancels the timer and dismisses the
                        // loading dialog; only the counting branch keeps the timer running.
                        timer.cancel();
                        if (mLoadDialog != null) {
                            mLoadDialog.dismiss();
                        }
                    } else {
                        if (isCopyAndArtiDiag == 2) {
                            timer.cancel();
                            if (mLoadDialog != null) {
                                mLoadDialog.dismiss();
                            }
                            ToastUtils.showShort(R.string.home_no_data_tips);
                            LLog.e("bcf", "拷贝失败");
                        } else if (Constants.isLoad && isCopyAndArtiDiag == 1) {
                            timer.cancel();
                            if (mLoadDialog != null) {
                                mLoadDialog.dismiss();
                            }
                            StartDiagnosePrepareUtil.goToDiagnoseAct(mContext, vehicleBean, downType, "");
                        } else {
                            count++;
                        }
                    }
                }
            }, 0, 1000);
        }
    }
}
