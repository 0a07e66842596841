/*
 * Lists fault-code records, showing each code's text. Tapping a row opens
 * TroubleCodeGuideDetailActivity and passes the record's id in the "faultCodeId" extra. The
 * ViewHolder caches the single text view at construction.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.TroubleCodeBean;
import com.dorritro.diag.topscan.tab.home.TroubleCodeGuideDetailActivity;

import java.util.List;

public class TroubleCodeGuideAdapter extends BaseQuickAdapter<TroubleCodeBean.DataBean.RecordsBean, TroubleCodeGuideAdapter.ViewHolder> {
    public TroubleCodeGuideAdapter(List<TroubleCodeBean.DataBean.RecordsBean> data) {
        super(R.layout.item_trouble_code_guide, data);
    }

    @Override
    protected void convert(ViewHolder helper, TroubleCodeBean.DataBean.RecordsBean item) {
        helper.tv_content.setText(item.getFaultCode());
        // Rebound on every bind so a reused row opens the record it currently shows; the lambda
        // captures this call's item.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), TroubleCodeGuideDetailActivity.class);
            intent.putExtra("faultCodeId", item.getId());
            getContext().startActivity(intent);
        });
    }

    public class ViewHolder extends BaseViewHolder {
        TextView tv_content;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
