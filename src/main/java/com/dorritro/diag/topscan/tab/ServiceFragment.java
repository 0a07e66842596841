/*
 * Shows a list of service tools in a RecyclerView and opens the matching screen when an item is
 * tapped. initView calls addMenu to fill dataList from the vehicle type stored for the current VCI
 * serial, and lazyLoad then wraps that same list in the adapter. The fragment is registered on the
 * EventBus from onCreate until onDestroy. While registered, a SELECT_STORE_FRAGMENT event rebuilds
 * the list in place and refreshes the adapter. A tap first requires a logged-in user, then picks a
 * screen from the item's tag.
 */
package com.dorritro.diag.topscan.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorritro.commons.util.DealSPUtils;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseTopScanFragment;
import com.dorritro.diag.topscan.tab.adapter.ServiceFragmentAdapter;
import com.dorritro.diag.topscan.tab.bean.ServiceFragmentBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.home.DTCGuideFirstActivity;
import com.dorritro.diag.topscan.tab.home.DlcDiagnosticSeatActivity;
import com.dorritro.diag.topscan.tab.home.DlcDiagnosticSeatMotoActivity;
import com.dorritro.diag.topscan.tab.home.TsbTechnicalActivity;
import com.dorritro.diag.topscan.tab.home.WarningLightActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.LoginUtils;
import com.dorritro.lms.sdk.LMS;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceFragment extends BaseTopScanFragment implements ServiceFragmentAdapter.OnItemClickListener {



    private static final String TAG = "ServiceFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in lazyLoad over dataList itself, so in-place edits to the list show up after
     * notifyDataSetChanged without a new adapter.
     */
    ServiceFragmentAdapter adapter;
    @BindView(R.id.top_view)
    View top_view;

    /**
     * The one list shared with the adapter. It is cleared and refilled in place, never replaced,
     * so the adapter's reference stays valid.
     */
    List<ServiceFragmentBean> dataList = new ArrayList<>();


    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy so the bus holds no reference
        // to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_service, container, false);


        return view;
    }

    @Override
    protected void lazyLoad() {
        // Runs after initView has filled dataList, so the adapter starts with the menu already
        // built.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ServiceFragmentAdapter(dataList, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // setUserVisibleHint can be called before the views are bound, so the status bar is
            // only updated once top_view exists.
            if (top_view != null) {
                updateStatusBarView(top_view, true, R.color.transparent);

            }

        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        updateStatusBarView(top_view, true);

    }

    @Override
    protected void initView() {
        super.initView();
        addMenu();
        setupAccessibility();
    }

    private void addMenu() {

        // Clearing first lets the method be called again on a vehicle change without duplicating
        // entries.
        dataList.clear();
        // The stored type defaults to 1 when nothing is saved. Only 2 selects the three-item menu,
        // with leading numbers 1, 2 and 3 and no 0 entry. Any other value gives four items
        // numbered 0 to 3, matching the cases in onItemClickListener.
        int vehicleType = DealSPUtils.getHomeSelectedCarOrMotor(DBUtils.getVciSn(), 1);
        LLog.w("bcf", "ServiceFragment--vehicleType=" + vehicleType);
        if (vehicleType == 2) {
            dataList.add(new ServiceFragmentBean(1, getString(R.string.maintenanceinformation_tsb), R.mipmap.service_tsb_moto, R.mipmap.service_small_tsb));
            dataList.add(new ServiceFragmentBean(2, getString(R.string.maintenanceinformation_moto_dlc), R.mipmap.service_dlc_moto, R.mipmap.service_small_dlc));
            dataList.add(new ServiceFragmentBean(3, getString(R.string.maintenanceinformation_trouble_light), R.mipmap.service_wll_moto, R.mipmap.service_small_wll));
        } else {
            dataList.add(new ServiceFragmentBean(0, getString(R.string.maintenanceinformation_trouble_code), R.mipmap.service_dtc, R.mipmap.service_small_dtc));
            dataList.add(new ServiceFragmentBean(1, getString(R.string.maintenanceinformation_tsb), R.mipmap.service_tsb, R.mipmap.service_small_tsb));
            dataList.add(new ServiceFragmentBean(2, getString(R.string.maintenanceinformation_dlc), R.mipmap.service_dlc, R.mipmap.service_small_dlc));
            dataList.add(new ServiceFragmentBean(3, getString(R.string.maintenanceinformation_trouble_light), R.mipmap.service_wll, R.mipmap.service_small_wll));
        }

        // Reports the new count to screen readers, for example 3 for the shorter menu or 4
        // otherwise.
        announceServiceUpdate(dataList.size());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants msgEvent) {
        switch (msgEvent.getWhat()) {
            case EBConstants.SELECT_STORE_FRAGMENT:
                addMenu();
                // addMenu changed the shared list in place, so the adapter must be told to redraw.
                adapter.notifyDataSetChanged();
                break;
        }

    }


    @Override
    public void onItemClickListener(ServiceFragmentBean serviceFragmentBean) {
        // Without a login, the login flow is started and no screen opens.
        if(!LMS.getInstance().isLogin()){
            LoginUtils.activityLogin();
            return;
        }

        switch (serviceFragmentBean.getTag()) {
            case 0: //{DTC_Guide}
                startActivity(new Intent(mContext, DTCGuideFirstActivity.class));

                break;
            case 1: //{TsbTechnical}
                startActivity(new Intent(mContext, TsbTechnicalActivity.class));

                break;
            case 2: //{DLCDiagnosticSeat}
                // The type is read again at tap time so the connector screen follows the current
                // selection rather than the one in effect when the menu was built.
                int vehicleType = DealSPUtils.getHomeSelectedCarOrMotor(DBUtils.getVciSn(), 1);
                LLog.w("bcf", "ServiceFragment--vehicleType=" + vehicleType);
                if (vehicleType == 2) {
                    startActivity(new Intent(mContext, DlcDiagnosticSeatMotoActivity.class));
                } else {
                    startActivity(new Intent(mContext, DlcDiagnosticSeatActivity.class));
                }

                break;
            case 3: //{Maintenance Information Warning light}
                startActivity(new Intent(mContext, WarningLightActivity.class));

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    private void setupAccessibility() {
        AccessibilityUtils.INSTANCE.setScrollableAccessibility(recyclerView, getString(R.string.accessibility_service_list));
    }
    
    private void announceServiceUpdate(int itemCount) {
        // Skips building the announcement string when no accessibility service is running.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) {
            return;
        }
        String announcement = getString(R.string.accessibility_service_count, itemCount);
        AccessibilityUtils.INSTANCE.announceForAccessibility(recyclerView, announcement);
    }
}
