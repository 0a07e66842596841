/*
 * Fills a popup list of TsbBean.DataBean rows through BaseQuickAdapter. One type value, fixed at
 * construction, chooses which field every row shows: brand, model, year, system or subsystem. A
 * tap reports the item, its position and that same type to the listener.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.TsbBean;

import java.util.List;

public class TspPopAdapter extends BaseQuickAdapter<TsbBean.DataBean, TspPopAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private int type;

    public TspPopAdapter(List<TsbBean.DataBean> data, OnItemClickListener onItemClickListener, int type) {
        super(R.layout.item_tsp_pop, data);
        this.onItemClickListener = onItemClickListener;
        this.type = type;
    }

    @Override
    protected void convert(TspPopAdapter.ViewHolder holder, TsbBean.DataBean item) {
        setTvValue(holder.tv_value, item, type);

        // The listener must be non-null. The position is read through getLayoutPosition when the
        // click happens, not captured at bind time.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(item, holder.getLayoutPosition(), type));
    }

    private void setTvValue(TextView textView, TsbBean.DataBean dataBean, int type) {
        // A type outside 0 to 4 sets no text, so a recycled row keeps its previous value.
        switch (type) {
            case 0://品牌
                textView.setText(dataBean.getCarBrand());
                break;
            case 1://型号
                textView.setText(dataBean.getCarModel());
                break;
            case 2://年款
                textView.setText(dataBean.getCarYear());
                break;
            case 3://系统
                textView.setText(dataBean.getSystemTypeName());
                break;
            case 4://子系统
                textView.setText(dataBean.getSubsystemName());
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TsbBean.DataBean item, int pos, int type);
    }

    /**
     * Looks up the row's views once, when each row is inflated.
     */
    public class ViewHolder extends BaseViewHolder {
        TextView tv_value;
        View view_line;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_value = itemView.findViewById(R.id.tv_value);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }

}
