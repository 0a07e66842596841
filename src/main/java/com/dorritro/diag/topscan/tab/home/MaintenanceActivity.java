/*
 * Builds a vertical list of maintenance functions once in initView and hands each tapped entry to
 * HomeViewModel, which opens the matching screen. The entries come from DiagUtils, combining the
 * function beans for this context with the current device record, or with a null record when the
 * user is not logged in.
 */
package com.dorritro.diag.topscan.tab.home;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.tab.adapter.MaintainanceAdapter;
import com.dorritro.diag.topscan.tab.bean.FunctionBean;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.vm.HomeViewModel;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.lms.sdk.LMS;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养功能列表：首页"查看更多"打开，列出当前设备可用的全部保养功能及其说明，点击进入与首页条目相同的流程。
 */
public class MaintenanceActivity extends BaseActivity implements MaintainanceAdapter.OnItemClickListener {

    private TitleBar titleBar;
    private RecyclerView recyclerView;
    /**
     * Final and filled in place; the adapter receives this same list object.
     */
    private final List<FunctionBean> functionBeanList = new ArrayList<>();
    private HomeViewModel homeViewModel;

    @Override
    protected void init() {
        setContentView(R.layout.activity_maintenance);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.recyclerView);
        titleBar.setLeftOnViewClickListener(this::finish);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getLeftLinear(), R.string.back);

        // Scoped to this activity through ViewModelProvider(this), so the same instance is
        // returned across configuration changes of this screen.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        // Same list as the home screen's maintenance row: the functions the current device's
        // record allows (none while logged out).
        VciBean.DataBean.RecordsBean recordsBean = LMS.getInstance().isLogin() ? DiagUtils.getRecordsBean() : null;
        // Runs before the adapter below is attached, so whatever this leaves in functionBeanList
        // is in place for the first layout without a notify call.
        DiagUtils.getFunctionBeanList(functionBeanList, DiagUtils.getFunctionBeans(mContext), recordsBean);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new MaintainanceAdapter(functionBeanList, this));
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    public void onItemClickListener(FunctionBean functionBean) {
        homeViewModel.startMaintainanceActivity(mContext, functionBean);
    }
}
