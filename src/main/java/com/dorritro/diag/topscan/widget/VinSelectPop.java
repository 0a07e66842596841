/*
 * Shows a list of InputHistoryBean values as a full-screen-width popup list. Tapping a row
 * dismisses the popup, then passes the constructor's index and the tapped bean to the listener.
 * Any dismissal, whether by selection or by a touch outside, reaches the listener's
 * dissmissListener. The adapter reads the popup's fields directly (context, selected index,
 * listener), so the popup and its adapter share one state.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.input.bean.InputHistoryBean;
import com.dorritro.framework.widget.RecyclerViewDivider;

import java.util.List;

public class VinSelectPop extends PopupWindow {
    TextView mTvTitle;
    RecyclerView mRvList;
    LinearLayout mLlButton;
    List<InputHistoryBean> mArrayList = null;
    SelectAdapter mAdapter;
    /**
     * At -1 no bound position matches, so no row is scrolled to or highlighted.
     */
    int mSelectIndex = -1;
    /**
     * Not used for display; it is handed back unchanged as the first argument of callBack.
     */
    int mVinInputIndex = -1;
    Context mContext;
    private OnItemListener onItemListener;

    public VinSelectPop(Context context, int mIndex, List<InputHistoryBean> list, OnItemListener onItemListener) {
        super(context);
        mContext = context;
        setWidth(ScreenUtils.getScreenWidth());
        // The height is fixed to 300dp only for long content; otherwise the PopupWindow default
        // applies. For example, five entries give 300dp, while three short entries leave the
        // height unset.
        if (isNeedSetHeight(list))
            setHeight(ConvertUtils.dp2px(300));
        setOutsideTouchable(true);
        // A transparent background drawable, which together with setOutsideTouchable lets a tap
        // outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        mVinInputIndex = mIndex;
        mArrayList = list;
        this.onItemListener = onItemListener;
        //通过layoutinflater对象填充弹框
        View contentView = View.inflate(context, R.layout.dialog_select, null);
        setContentView(contentView);
        initView(contentView);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onItemListener != null) {
                    onItemListener.dissmissListener();
                }

            }
        });
    }

    /**
     * The list and each entry's value must be non-null. It returns true for more than four
     * entries, or for any single value longer than 150 characters.
     */
    private boolean isNeedSetHeight(List<InputHistoryBean> list) {
        if(list.size()>4){
            return true;
        }
        boolean isOverMen = false;
        for (int i = 0; i < list.size(); i++) {
            String vin = list.get(i).getValue();
            if(vin.length()>150){
                isOverMen = true;
            }
        }
        return isOverMen;
    }

    private void initView(View contentView) {
        mRvList = (RecyclerView) contentView.findViewById(R.id.rv_list);
        mLlButton = (LinearLayout) contentView.findViewById(R.id.ll_button);
        mTvTitle = (TextView) contentView.findViewById(R.id.tv_title);

        mAdapter = new SelectAdapter(mContext);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
//        上下显示线
        mRvList.addItemDecoration(new RecyclerViewDivider(1, mContext.getResources().getColor(R.color.gray_line)));
        mRvList.setAdapter(mAdapter);
        // This relies on mArrayList being assigned in the constructor before initView runs.
        mAdapter.setData(mArrayList);
    }

    class SelectAdapter extends RecyclerView.Adapter {
        private List<InputHistoryBean> mDatas;

        public SelectAdapter(Context context) {
            VinSelectPop.this.mContext = context;
        }

        public void setData(List<InputHistoryBean> list) {
            if (list != null) {
                mDatas = list;
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvVinValue.setText(mDatas.get(position).getValue());
            viewHolder.tvVinValue.setEnabled(mDatas.get(position).isEnable());
            //增加对非法vin的颜色设置
            viewHolder.tvVinValue.setTextColor(mDatas.get(position).isEnable() ? mContext.getColor(R.color.btn_vin_select_color) : mContext.getColor(R.color.txt_ccc));
            // Only the row at mSelectIndex is scrolled into view and given the grey background.
            if (position == mSelectIndex) {
                mRvList.scrollToPosition(mSelectIndex);
                viewHolder.tvVinValue.setBackgroundColor(Color.parseColor("#eeeeee"));
            }

            // dismiss() runs first, so the listener's dissmissListener fires before callBack for
            // the same tap. The position is captured when the row is bound.
            viewHolder.tvVinValue.setOnClickListener(view -> {
                dismiss();
                if (onItemListener != null) {
                    onItemListener.callBack(mVinInputIndex, mDatas.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View root;
            TextView tvVinValue;

            public ViewHolder(View itemView) {
                super(itemView);
                root = itemView;
                tvVinValue = (TextView) itemView.findViewById(R.id.tv_vin_value);
            }
        }
    }

    /**
     * callBack gets the index passed to the constructor and the chosen bean, not the row's
     * position in the list.
     */
    public interface OnItemListener {
        void callBack(int position, InputHistoryBean text);

        void dissmissListener();
    }

}
