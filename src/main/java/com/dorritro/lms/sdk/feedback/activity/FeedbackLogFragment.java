/*
 * Shows one list of feedback records in a pull-to-refresh layout, chosen by the "type" argument,
 * TYPE_PROGRESS or TYPE_COMPLETED. A refresh checks connectivity, asks FeedbackViewModel for list
 * 0 or 1 and calls activeRefresh on the host FeedbackLogActivity. The LiveData observers set up in
 * lazyLoad then fill the adapter, toggle the empty-state views or show the error panel. Public
 * methods for edit mode, selection, select-all and local deletion work directly on the adapter's
 * data list. Item taps in edit mode post a FeedbackEvent.
 */
package com.dorritro.lms.sdk.feedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.feedback.adapter.FeedbackLogAdapter;
import com.dorritro.lms.sdk.feedback.bean.FeedbackEvent;
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogBean;
import com.dorritro.lms.sdk.feedback.vm.FeedbackViewModel;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedbackLogFragment extends com.dorritro.lms.sdk.feedback.activity.FeedbackBaseFragment {
    /**
     * TYPE_PROGRESS requests list 0; any other value, including TYPE_COMPLETED, requests list 1.
     */
    public static final int TYPE_PROGRESS = 1;
    public static final int TYPE_COMPLETED = 2;

    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    private View root;
    FeedbackLogAdapter logAdapter;
    private int mType;

    FeedbackViewModel viewModel;
    ConstraintLayout layout_2;
    TextView tv_no_data;
    LinearLayout ll_nodata;

    /**
     * lazyLoad reads the type back from the arguments, so instances are meant to be created
     * through this factory.
     */
    public static FeedbackLogFragment newInstance(int type) {
        FeedbackLogFragment fragment = new FeedbackLogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is registered here and unregistered in onDestroy, so EventBus delivery
        // spans the fragment's lifetime rather than the view's.
        EventBus.getDefault().register(this);
    }

    @Override
    public View init(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // root is kept so that initView can look up views in it; attachToRoot is false because the
        // fragment's view is attached by the fragment manager.
        root = inflater.inflate(R.layout.fragment_feedback_log, container, false);
        return root;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = root.findViewById(R.id.recyclerView);
        smartRefreshLayout = root.findViewById(R.id.smartRefreshLayout);
        layout_2 = root.findViewById(R.id.layout);
        tv_no_data = root.findViewById(R.id.tv_no_data);
        ll_nodata = root.findViewById(R.id.ll_nodata);
        // The view model is scoped to this fragment, so repeated initView calls get the same
        // instance while the fragment lives.
        viewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        logAdapter = new FeedbackLogAdapter();
        recyclerView.setAdapter(logAdapter);
        SystemUtil.setTopDrawable(mContext,tv_no_data, ColorUtil.feedbackEmptyView);
        ConfigurationUtilsKt.updateHintTextColor(tv_no_data);
    }

    @Override
    protected void lazyLoad() {
        mType = getArguments().getInt("type");
        // autoRefresh starts the refresh; the fetch itself is made by the onRefresh callback that
        // listener() installs.
        smartRefreshLayout.autoRefresh();
        // Observers are bound to the fragment's lifecycle. Because lazyLoad can run again,
        // earlier observers are removed before they are added again.
        viewModel.getFeedbackLogResult().removeObservers(this);
        viewModel.getFeedbackLogResult().observe(this, dataBeans -> {
            smartRefreshLayout.finishRefresh();
            // A null result leaves the adapter untouched here; the branch below then clears it.
            // For example, an empty list shows ll_nodata, keeps layout_2 visible and sets the
            // adapter to null data.
            if (dataBeans != null) {
                logAdapter.setNewInstance(dataBeans);
            }

            if (dataBeans == null || dataBeans.size() == 0) {
                ll_nodata.setVisibility(View.VISIBLE);
                layout_2.setVisibility(View.VISIBLE);
                logAdapter.setNewInstance(null);
            } else {
                ll_nodata.setVisibility(View.GONE);
                layout_2.setVisibility(View.VISIBLE);
            }

            ((FeedbackLogActivity) getActivity()).setRlyEditVisible();

        });
        //重置回复状态
        viewModel.getReadReplyResult().removeObservers(this);
        // After the reply state is reset, the list is refreshed again so the rows reload.
        viewModel.getReadReplyResult().observe(this, bool -> {
            //重置回复状态后，刷新列表
            smartRefreshLayout.autoRefresh();

        });

        viewModel.getFeedbackLogErrorCode().removeObservers(this);
        viewModel.getFeedbackLogErrorCode().observe(this, integer -> {
            smartRefreshLayout.finishRefresh();
            // The error panel appears only when nothing is listed. With items already shown, the
            // list stays and only the refresh animation stops.
            if (logAdapter.getItemCount() == 0) {
                showErrorView(integer);
            }
        });
        // The error panel background depends on LMS.mLoginType: values 0 and 8 use the secondary
        // background colour.
        if (LMS.mLoginType == 0 || LMS.mLoginType == 8) {
            setErrorViewBg(ColorUtil.bgSecondaryColor);
        } else {
            setErrorViewBg(ColorUtil.bgColor);
        }
    }


    @Override
    protected void listener() {

        // In edit mode a tap toggles the row's selection, redraws only that row and posts
        // FeedbackEvent(2). Otherwise it opens the detail screen with the item under "DATA" and
        // clears the item's unread count locally.
        logAdapter.setOnItemClickListener((adapter, view, position) -> {
            FeedbackLogBean.DataBean dataBean = (FeedbackLogBean.DataBean)adapter.getData().get(position);
            if (dataBean.isEdit()) {
                dataBean.setSelect(!dataBean.isSelect());
                adapter.notifyItemChanged(position);
                EventBus.getDefault().post(new FeedbackEvent(2));
            } else {
                Intent intent = new Intent(mContext, FeedbackLogDetailActivity.class);
                intent.putExtra("DATA", dataBean);
                startActivity(intent);
                dataBean.setUnReadReply(0);
                logAdapter.notifyDataSetChanged();
            }
        });

        // Load-more is switched off and onLoadMore is empty, so each refresh replaces the whole
        // list.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                showContentView();
                ll_nodata.setVisibility(View.GONE);
                // Offline path: a toast is shown and the refresh stops; code -1 selects the
                // network error view, and only when the list is empty.
                if (!NetworkUtil.isConnected(getContext())) {
                    TToast.shortToast(getContext(), R.string.lms_setting_http_error);
                    smartRefreshLayout.finishRefresh();
                    if(logAdapter.getItemCount()== 0) {
                        showErrorView(-1);
                    }
                    return;
                }
                // The view model delivers the result through the observers registered in lazyLoad.
                viewModel.getFeedbackList(mType == TYPE_PROGRESS ? 0 : 1);
                ((FeedbackLogActivity) getActivity()).activeRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });

        // A retry from the error panel simply starts a new refresh.
        setRetryListener(() -> {
            smartRefreshLayout.autoRefresh();
        });

    }

    /**
     * Every loaded item gets the flag; nothing happens when the list is empty or not yet built.
     */
    public void setEdit(boolean isEdit) {
        if (logAdapter != null && !logAdapter.getData().isEmpty()) {
            for (FeedbackLogBean.DataBean dataBean : logAdapter.getData()) {
                dataBean.setEdit(isEdit);
            }
            logAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns 0 when the adapter is missing or empty; otherwise the number of items whose select
     * flag is set.
     */
    public int getSelectItemCount() {
        int count = 0;
        if (logAdapter != null && !logAdapter.getData().isEmpty()) {
            for (FeedbackLogBean.DataBean dataBean : logAdapter.getData()) {
                if (dataBean.isSelect()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * The loop goes through getAdapter(), which returns the same logAdapter checked above.
     */
    public void setSelectAll(boolean isSelect) {
        if (logAdapter != null && !logAdapter.getData().isEmpty()) {
            for (FeedbackLogBean.DataBean dataBean : getAdapter().getData()) {
                dataBean.setSelect(isSelect);
            }
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The returned list is a new list holding the selected items themselves, in adapter order.
     */
    public List<FeedbackLogBean.DataBean> getSelectItems() {
        List<FeedbackLogBean.DataBean> list = new ArrayList<>();
        if (logAdapter != null && !logAdapter.getData().isEmpty()) {
            for (FeedbackLogBean.DataBean dataBean : getAdapter().getData()) {
                if (dataBean.isSelect()) {
                    list.add(dataBean);
                }
            }
        }
        return list;
    }

    /**
     * Removal goes through the iterator so the adapter's list can be changed while it is
     * traversed; nothing is sent to the server here.
     */
    public void deleteSelectItem() {
        if (logAdapter != null && !logAdapter.getData().isEmpty()) {
            Iterator<FeedbackLogBean.DataBean> iterator = getAdapter().getData().iterator();
            while (iterator.hasNext()) {
                FeedbackLogBean.DataBean dataBean = iterator.next();
                if (dataBean.isSelect()) {
                    iterator.remove();
                }
            }
            getAdapter().notifyDataSetChanged();
            // When the last item is deleted locally, the no-data view is shown and layout_2 is
            // hidden, whereas the observer keeps layout_2 visible for an empty server result.
            if (logAdapter.getData().isEmpty()) {
                ll_nodata.setVisibility(View.VISIBLE);
                layout_2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same request as onRefresh, except that offline it clears the list and shows the no-data view
     * instead of the error panel.
     */
    public void refreshData() {
        if (!NetworkUtil.isConnected(getContext())) {
            TToast.shortToast(getContext(), R.string.lms_setting_http_error);
            smartRefreshLayout.finishRefresh();
            ll_nodata.setVisibility(View.VISIBLE);
            layout_2.setVisibility(View.VISIBLE);
            logAdapter.setNewInstance(null);
            return;
        }
        viewModel.getFeedbackList(mType == TYPE_PROGRESS ? 0 : 1);
        ((FeedbackLogActivity) getActivity()).activeRefresh();

    }

    /**
     * Returns null until initView has run.
     */
    public FeedbackLogAdapter getAdapter() {
        return logAdapter;
    }
}
