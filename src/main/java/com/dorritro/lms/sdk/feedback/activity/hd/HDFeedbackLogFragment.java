/*
 * Shows one page of feedback records, either the TYPE_PROGRESS list or the other one, chosen by
 * the "type" argument. Records are loaded through a fragment-scoped FeedbackViewModel, and reloads
 * are driven by SmartRefreshLayout. lazyLoad starts an auto refresh, and its onRefresh asks
 * getFeedbackList for list 0 or 1. LiveData observers then fill the adapter or show the empty or
 * error view. The host activity, which must be HDFeedbackLogActivity, drives edit mode through
 * setEdit, setSelectAll, getSelectItems and deleteSelectItem, and is called back through
 * setRlyEditVisible and activeRefresh. EventBus events of type 1 or 3 force a reload, and toggling
 * a row's selection posts type 2.
 */
package com.dorritro.lms.sdk.feedback.activity.hd;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.feedback.activity.FeedbackBaseFragment;
import com.dorritro.lms.sdk.feedback.adapter.HDFeedbackLogAdapter;
import com.dorritro.lms.sdk.feedback.bean.FeedbackEvent;
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogBean;
import com.dorritro.lms.sdk.feedback.vm.FeedbackViewModel;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HDFeedbackLogFragment extends FeedbackBaseFragment {

    public static final int TYPE_PROGRESS = 1;
    public static final int TYPE_COMPLETED = 2;

    /**
     * Stays 0 until lazyLoad reads the arguments. While it is 0, the (mType == TYPE_PROGRESS) test
     * is false, so list 1 is requested.
     */
    private int mType;

    HDFeedbackLogAdapter logAdapter;

    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    ConstraintLayout layout_2;
    LinearLayout llNoData;
    TextView tv_no_data;

    FeedbackViewModel viewModel;

    private View root;

    public static HDFeedbackLogFragment newInstance(int type) {
        HDFeedbackLogFragment fragment = new HDFeedbackLogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the whole fragment instance and is undone in onDestroy, not tied
        // to the view's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_feedback_log, container, false);
        ViewGroup viewGroup = (ViewGroup) root;
        // Child views cannot take focus until onResume switches to FOCUS_AFTER_DESCENDANTS.
        // onPause blocks them again, so only a resumed page's children can be focused.
        viewGroup.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return root;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = root.findViewById(R.id.recyclerView);
        smartRefreshLayout = root.findViewById(R.id.smartRefreshLayout);
        layout_2 = root.findViewById(R.id.layout);
        llNoData = root.findViewById(R.id.ll_nodata);
        tv_no_data = root.findViewById(R.id.tv_no_data);

        // Scoping to this fragment gives each page instance its own FeedbackViewModel, so two
        // pages' results never mix.
        viewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        logAdapter = new HDFeedbackLogAdapter();
        recyclerView.setAdapter(logAdapter);
        ConfigurationUtilsKt.updateAppBg(llNoData, 2);
        ConfigurationUtilsKt.updateFeedbackLogFragmentConfiguration(requireActivity(),tv_no_data);

    }

    @Override
    protected void lazyLoad() {
        // With no arguments, mType keeps its previous value and the page behaves as the
        // non-progress list.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }

        smartRefreshLayout.autoRefresh();
        // Clearing this owner's observers before observing again keeps repeated lazyLoad calls
        // from stacking duplicate callbacks.
        viewModel.getFeedbackLogResult().removeObservers(this);
        viewModel.getFeedbackLogResult().observe(this, dataBeans -> {
            smartRefreshLayout.finishRefresh();
            // A null or empty result clears the adapter and shows llNoData. Both branches keep
            // layout_2 visible, whereas deleteSelectItem hides it.
            if (dataBeans == null || dataBeans.isEmpty()){
                llNoData.setVisibility(View.VISIBLE);
                layout_2.setVisibility(View.VISIBLE);
                logAdapter.setNewInstance(null);
            }else {
                logAdapter.setNewInstance(dataBeans);
                llNoData.setVisibility(View.GONE);
                layout_2.setVisibility(View.VISIBLE);
            }
            // The cast requires HDFeedbackLogActivity as host; any other host would throw
            // ClassCastException here and in the refresh paths.
            if (getActivity() != null) {
                ((HDFeedbackLogActivity) getActivity()).setRlyEditVisible();
            }
        });
        viewModel.getFeedbackLogErrorCode().removeObservers(this);
        viewModel.getFeedbackLogErrorCode().observe(this, errorCode -> {
            smartRefreshLayout.finishRefresh();
            // The error view appears only when nothing is on screen, so a failed refresh keeps
            // rows that were already loaded.
            if (logAdapter.getItemCount() == 0) {
                showErrorView(errorCode);
            }
        });
        viewModel.getReadReplyResult().removeObservers(this);
        // Any read-reply result triggers a full reload through the same onRefresh path.
        viewModel.getReadReplyResult().observe(this, readReply -> {
            smartRefreshLayout.autoRefresh();
        });
    }

    @Override
    protected void listener() {
        // In edit mode, a click toggles the row's selection and posts FeedbackEvent(2).
        // refreshLayout ignores type 2, so this page does not reload.
        logAdapter.setOnItemClickListener((adapter, view, position) -> {
            FeedbackLogBean.DataBean dataBean = (FeedbackLogBean.DataBean) adapter.getData().get(position);
            if (dataBean.isEdit()) {
                dataBean.setSelect(!dataBean.isSelect());
                adapter.notifyItemChanged(position);
                EventBus.getDefault().post(new FeedbackEvent(2));
            } else {
                // Outside edit mode, a click opens the detail screen. The unread-reply count is
                // then zeroed locally and the row is redrawn without waiting for a reload.
                Intent intent = new Intent(mContext, HDFeedbackLogDetailActivity.class);
                intent.putExtra("DATA", dataBean);
                startActivity(intent);
                dataBean.setUnReadReply(0);
                logAdapter.notifyItemChanged(position);
            }
        });

        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showContentView();
                // Maps TYPE_PROGRESS to 0 and any other mType to 1.
                viewModel.getFeedbackList((mType == TYPE_PROGRESS) ? 0 : 1);
                if (getActivity() != null) {
                    ((HDFeedbackLogActivity) getActivity()).activeRefresh();
                }
            }
        });

        // Retrying goes through autoRefresh, so it runs the same onRefresh as a pull.
        setRetryListener(() -> smartRefreshLayout.autoRefresh());
    }

    /**
     * Sets the edit flag on every loaded row and redraws the list. With no rows, it does nothing.
     */
    public void setEdit(boolean isEdit) {
        if (logAdapter.getData().isEmpty()) {
            return;
        }
        for (FeedbackLogBean.DataBean dataBean : logAdapter.getData()) {
            dataBean.setEdit(isEdit);
        }
        logAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // root is null until init has run, so this guard covers a resume that arrives before the
        // view exists.
        if (root != null) {
            ViewGroup viewGroup = (ViewGroup) root;
            viewGroup.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (root != null) {
            ViewGroup viewGroup = (ViewGroup) root;
            viewGroup.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLayout(FeedbackEvent event) {
        if (event.getType() == 1 || event.getType() == 3) {
            smartRefreshLayout.autoRefresh();
        }
    }

    public int getSelectItemCount() {
        int count = 0;
        // The logAdapter null check lets the host call these before initView has run, returning 0
        // or an empty list.
        if (logAdapter == null || logAdapter.getData().isEmpty()) {
            return count;
        }
        for (FeedbackLogBean.DataBean dataBean : logAdapter.getData()) {
            if (dataBean.isSelect()) {
                count++;
            }
        }
        return count;
    }

    public void setSelectAll(boolean isSelect) {
        if (logAdapter == null || logAdapter.getData().isEmpty()) {
            return;
        }
        for (FeedbackLogBean.DataBean dataBean : getAdapter().getData()) {
            dataBean.setSelect(isSelect);
        }
        getAdapter().notifyDataSetChanged();
    }

    public List<FeedbackLogBean.DataBean> getSelectItems() {
        List<FeedbackLogBean.DataBean> dataBeans = new ArrayList<>();
        if (logAdapter == null || logAdapter.getData().isEmpty()) {
            return dataBeans;
        }
        for (FeedbackLogBean.DataBean dataBean : getAdapter().getData()) {
            if (dataBean.isSelect()) {
                dataBeans.add(dataBean);
            }
        }
        return dataBeans;
    }

    /**
     * Removes selected rows only from the adapter's local list; nothing here goes through the
     * ViewModel.
     */
    public void deleteSelectItem() {
        if (logAdapter == null || logAdapter.getData().isEmpty()) {
            return;
        }
        getAdapter().getData().removeIf(FeedbackLogBean.DataBean::isSelect);
        getAdapter().notifyDataSetChanged();
        // Unlike an empty load result, deleting the last row hides layout_2 as well as showing
        // llNoData.
        if (logAdapter.getData().isEmpty()){
            llNoData.setVisibility(View.VISIBLE);
            layout_2.setVisibility(View.GONE);
        }
    }

    /**
     * Issues the same request as onRefresh, but without the refresh animation and without
     * showContentView.
     */
    public void refreshData() {
        viewModel.getFeedbackList((mType == TYPE_PROGRESS) ? 0 : 1);
        if (getActivity() != null) {
            ((HDFeedbackLogActivity) getActivity()).activeRefresh();
        }
    }

    public HDFeedbackLogAdapter getAdapter() {
        return logAdapter;
    }

}
