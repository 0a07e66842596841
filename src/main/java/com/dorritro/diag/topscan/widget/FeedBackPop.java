/*
 * Bottom popup that shows feedback causes as a single-choice list and submits the chosen one. A
 * row tap stores the tapped entry and moves the check mark to it in the shared list. The submit
 * button passes the stored entry to OnClickListener and closes, or shows a toast when nothing has
 * been chosen yet.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.adapter.FeedBackPopAdapter;
import com.dorritro.diag.topscan.tab.bean.FeebBackPopBean;
import com.dorritro.lms.sdk.weiget.BaseBottomPopupView;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.List;

public class FeedBackPop extends BaseBottomPopupView {
    private Context mContext;
    private MaxHeightRecyclerView recyclerView;
    private FeedBackPopAdapter feedBackPopAdapter;
    private FeedBackPop.OnClickListener onClickListener;
    private TextView tv_submit;
    private List<FeebBackPopBean.DataBean> list;
    private LinearLayout linear_no_data;
    /**
     * Holds the last tapped entry; it stays null until a row is tapped, which blocks submission.
     */
    private FeebBackPopBean.DataBean feebBackPopBean;

    public FeedBackPop(@NonNull Context context,List<FeebBackPopBean.DataBean> list,FeedBackPop.OnClickListener onClickListener) {
        super(context);
        mContext = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        tv_submit = findViewById(R.id.tv_submit);
        linear_no_data = findViewById(R.id.linear_no_data);
        recyclerView = findViewById(R.id.recyclerView);
        // Caps the list at half the screen height so that long lists scroll inside the sheet.
        recyclerView.setMaxHeight(ScreenUtils.getScreenHeight()/2);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        feedBackPopAdapter = new FeedBackPopAdapter(list);
        feedBackPopAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The entry comes from the adapter's data, while the check mark is set through list at
            // the same position.
            onItemClickListener((FeebBackPopBean.DataBean)adapter.getData().get(position),position);
        });
        recyclerView.setAdapter(feedBackPopAdapter);
        tv_submit.setOnClickListener(v -> {
            // Submission needs both a listener and a selection; if the listener is null, the toast
            // appears even after a choice.
            if (onClickListener != null && feebBackPopBean != null) {
                onClickListener.sureListener(feebBackPopBean);
                dismiss();
            }else {
                TToast.shortToast(mContext, mContext.getString(R.string.select_a_cause_for_diagnosis));
            }
        });

        // An empty list shows the no-data view in place of the list, and the submit button stays
        // active.
        if (list.size()>0){
            linear_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else {
            linear_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    public void onItemClickListener(FeebBackPopBean.DataBean dataBean, int position){
        this.feebBackPopBean =dataBean;
        // Clearing every entry first keeps at most one checked; tapping the same row again just
        // re-checks it.
        for (FeebBackPopBean.DataBean dataBeanTemp : list){
            dataBeanTemp.setCheck(false);
        }
        list.get(position).setCheck(true);
        feedBackPopAdapter.notifyDataSetChanged();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_feedback_pop;
    }

    public interface OnClickListener {
        void sureListener(FeebBackPopBean.DataBean dataBean);
    }

    public interface CallBackListener {
        void result(List<FeebBackPopBean.DataBean> list);
    }
}
