/*
 * Shows the fault code of each trouble-code search result in a list row. The car brand name
 * becomes that row's accessibility description rather than visible text.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.TroubleCodeBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

/**
 * 故障码查询
 */
public class DTCGuideAdapter extends BaseQuickAdapter<TroubleCodeBean.DataBean.RecordsBean, DTCGuideAdapter.ViewHolder> {


    public DTCGuideAdapter(List<TroubleCodeBean.DataBean.RecordsBean> data) {
        super(R.layout.item_dtc_guide, data);
    }

    @Override
    protected void convert(ViewHolder holder, TroubleCodeBean.DataBean.RecordsBean item) {
        holder.tv_content.setText(item.getFaultCode());
        // holder.itemView here is the subclass field, which the constructor sets to the child view
        // with id itemView. The description therefore goes on that child, not on the row root.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, item.getCarBrandName());
    }

    public class ViewHolder extends BaseViewHolder{
        View itemView;
        TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tv_content = itemView.findViewById(R.id.tv_content);
            // This assignment hides the base holder's itemView with the view found by id, and
            // convert relies on that.
            this.itemView = itemView.findViewById(R.id.itemView);
        }
    }
}
