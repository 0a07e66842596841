/*
 * Shows a diagnostic report as a vertical list of rows. setDiagnoseData copies the report's id,
 * class and action onto the base fragment and passes the bean to the presenter. addItem, the
 * ReportView callback, applies the bean's column widths and appends its rows to the adapter. The
 * list and its adapter are built once per view by initView and released in onDestroyView, and
 * addItem rebuilds them when the adapter is absent.
 */
package com.dorritro.diag.topscan.module.diagnose.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportBean;
import com.dorritro.framework.widget.RecyclerViewDivider;
import com.dorritro.presenter.module.presenter.report.ReportPresenter;
import com.dorritro.presenter.module.view.report.ReportView;

public class ReportFragment extends MVPBaseDiagnoseFragment<ReportView, ReportPresenter> implements ReportView {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private ReportAdapter mAdapter;

    /**
     * The interface goes into a field shared by every ReportFragment, since a static method sets
     * it, so the latest call replaces it for all of them; the fragment gets no arguments bundle.
     */
    public static ReportFragment newInstance(IDiagnoseAidlInterface IDiagnoseAidlInterface) {
        mIDiagnoseAidlInterface = IDiagnoseAidlInterface;
        return new ReportFragment();
    }

    @Override
    public View init(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = mInflater.inflate(R.layout.fragment_report, container, false);
        // Binding has to come before initView, which reads mRvList.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        if (getTitleHolder() != null) {
            getTitleHolder().back(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //返回
                    sendCmdJson(Constant.back());
                }
            });
            // The report title has translation switched off and hidden, and right2 is shown in
            // place of the right "more" control.
            getTitleHolder().setTranslating(false);
            getTitleHolder().setTranslateVisiable(View.GONE);

            getTitleHolder().getRightMore().setVisibility(View.GONE);
            getTitleHolder().getRight2().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        // initView is reached from both init and addItem; the guard stops a second layout manager,
        // a duplicate divider decoration and a new adapter from being added to the same list.
        if (mAdapter == null) {
            mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
            RecyclerViewDivider divider = new RecyclerViewDivider(LinearLayoutManager.VERTICAL, getResources().getColor(R.color.gray_line));
            mRvList.addItemDecoration(divider);
            mAdapter = new ReportAdapter(mContext);
            mRvList.setAdapter(mAdapter);
        }
    }

    @Override
    protected void initData() {
        // The report page shows no bottom-bar buttons.
        mBottomBar.clearButtons();
        mBottomBar.hideAllBtn();
    }

    @Override
    public void resetConstant() {
    }

    /**
     * 接收报告数据并交给presenter处理
     *
     * @param bean 报告数据
     */
    public void setDiagnoseData(ReportBean bean) {
        // These fields are set before the presenter gets the bean, so they already hold this
        // report's values during any callback the presenter makes.
        mId = bean.id;
        mClazz = bean.clazz;
        mAction = bean.action;
        mPresenter.setBean(bean);
    }

    @Override
    public void addItem(ReportBean bean) {
        if (mAdapter == null)
            initView();
        // Widths are set before the rows are added, so the new rows take these column weights.
        mAdapter.setWeight(bean.vctColWidth);
        mAdapter.localAddData(bean.item);
    }

    /**
     * 在Fragment的View销毁时，将View相关的成员变量置空
     */
    @Override
    public void onDestroyView() {
        // Dropping the view references lets the view tree be freed while the fragment object stays
        // alive; a later addItem then finds no adapter and calls initView again.
        mRvList = null;
        mAdapter = null;
        super.onDestroyView();
    }


    @Override
    public ReportPresenter createPresenter() {
        return new ReportPresenter();
    }

    @Override
    public ReportView createView() {
        // The fragment itself is the view the presenter drives.
        return this;
    }
}
