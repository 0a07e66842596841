/*
 * Renders trouble-code detail entries as expandable rows. Each item's isOpen flag drives the arrow
 * icon, whether the HTML definition is visible, and two accessibility descriptions. convert reads
 * the flag on every bind, so a change to isOpen shows up only after the row is rebound.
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
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

public class DTCGuideDetailAdapter extends BaseQuickAdapter<TroubleCodeDetailBean.DataBean, DTCGuideDetailAdapter.ViewHolder> {


    public DTCGuideDetailAdapter(List<TroubleCodeDetailBean.DataBean> data) {
        super(R.layout.item_dtc_guide_detail, data);
    }

    @Override
    protected void convert(DTCGuideDetailAdapter.ViewHolder holder, TroubleCodeDetailBean.DataBean item) {
        holder.tv_title.setText(item.getFaultCode());
        // When open the arrow points up; when closed it uses the new down arrow.
        holder.iv_arrow.setImageResource(item.isOpen()?R.mipmap.trouble_code_up_arrow:R.mipmap.trouble_code_arrow_new);
        
        // Set accessibility description for arrow based on expanded state
        String arrowDescription;
        if (item.isOpen()) {
            arrowDescription = holder.itemView.getContext().getString(R.string.accessibility_collapse_details);
        } else {
            arrowDescription = holder.itemView.getContext().getString(R.string.accessibility_expand_details);
        }
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.iv_arrow, arrowDescription);
        
        holder.tv_content.setVisibility(item.isOpen()?View.VISIBLE:View.GONE);
        // The definition is parsed as HTML even while the content is hidden, so expanding the row
        // needs only a visibility change on the next bind.
        holder.tv_content.setText(Html.fromHtml(item.getDefinition(),Html.FROM_HTML_MODE_LEGACY));
        
        // Set accessibility description for constraint layout with fault code, car model and expanded state
        String faultCode = item.getFaultCode() != null ? item.getFaultCode() : "";
        String definition = item.getCarModelName() != null ? item.getCarModelName() : "";
        String expandedState = item.isOpen() ? holder.itemView.getContext().getString(R.string.diagnosis_unfold) : holder.itemView.getContext().getString(R.string.put_away);
        
        // The format takes four arguments in this order: fault code, car model name,
        // expanded-state word and the arrow's expand or collapse hint. The same hint is spoken
        // both for the arrow and inside this summary.
        String constraintDescription = holder.itemView.getContext().getString(R.string.accessibility_dtc_guide_item_description, faultCode, definition, expandedState, arrowDescription);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.constraint, constraintDescription);
    }

    public class ViewHolder extends BaseViewHolder{
        View itemView;
        ConstraintLayout constraint;
        TextView tv_title;
        ImageView iv_arrow;
        TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.constraint = itemView.findViewById(R.id.constraint);
            this.tv_title = itemView.findViewById(R.id.tv_title);
            this.iv_arrow = itemView.findViewById(R.id.iv_arrow);
            this.tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
