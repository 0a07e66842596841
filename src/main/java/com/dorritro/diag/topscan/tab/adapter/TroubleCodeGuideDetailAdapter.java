/*
 * Shows expandable fault-code rows: the title is the code, and the body is the definition rendered
 * from HTML. Each bean's open flag decides whether the body is shown and which arrow image is
 * used. Because that state lives on the bean and convert reapplies it on every bind, a reused
 * holder shows the correct expanded or collapsed state. A tap flips the flag and updates the same
 * holder's views directly, without notifying the adapter.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.TroubleCodeDetailBean;

import java.util.List;

public class TroubleCodeGuideDetailAdapter extends BaseQuickAdapter<TroubleCodeDetailBean.DataBean, TroubleCodeGuideDetailAdapter.ViewHolder> {
    public TroubleCodeGuideDetailAdapter(List<TroubleCodeDetailBean.DataBean> data) {
        super(R.layout.item_trouble_code_guide_detail, data);
    }

    @Override
    protected void convert(ViewHolder helper, TroubleCodeDetailBean.DataBean item) {
        helper.tv_title.setText(item.getFaultCode());
        // Applied on every bind so the arrow and visibility follow the bound item, not whatever
        // the reused holder showed before.
        helper.iv_arrow.setImageResource(item.isOpen() ? R.mipmap.trouble_code_down_arrow : R.mipmap.trouble_code_arrow);
        helper.tv_content.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);
        // The body text is set even when collapsed, so expanding only has to change visibility;
        // Html.fromHtml with a flags argument needs API level 24 or higher.
        helper.tv_content.setText(Html.fromHtml(item.getDefinition(), Html.FROM_HTML_MODE_LEGACY));
        helper.constraint.setOnClickListener(v -> {
            // The flag is flipped first, and both lines below read it back; example: a closed row
            // tapped becomes open, shows the down arrow and makes the body visible.
            item.setOpen(!item.isOpen());
            helper.iv_arrow.setImageResource(item.isOpen() ? R.mipmap.trouble_code_down_arrow : R.mipmap.trouble_code_arrow);
            helper.tv_content.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);
        });
        
    }

    public class ViewHolder extends BaseViewHolder {
        ConstraintLayout constraint;
        TextView tv_title;
        ImageView iv_arrow;
        TextView tv_content;
        public ViewHolder(View itemView) {
            super(itemView);
            constraint = itemView.findViewById(R.id.constraint);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
