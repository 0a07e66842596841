/*
 * Shows diagnosis entries as a checklist where every row always displays its check icon. Each
 * entry's isCheck flag sets the icon. The same name and state are reported as a selection toggle
 * on both the row and the icon, so a change to isCheck appears only after the row is rebound.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.DiagEntryBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

public class DiagEntryListAdapter extends BaseQuickAdapter<DiagEntryBean, DiagEntryListAdapter.ViewHolder> {

    public DiagEntryListAdapter(List<DiagEntryBean> data) {
        super(R.layout.item_diag_entry, data);
    }

    @Override
    protected void convert(ViewHolder holder, DiagEntryBean item) {
        holder.iv_check.setImageResource(item.isCheck() ? R.mipmap.ic_check : R.mipmap.ic_uncheck);
        holder.tv_content.setText(item.getName());
        AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(holder.itemView, item.getName(), item.isCheck());
        // Unlike DataStreamAdapter, the icon is always visible here, so it always gets the toggle
        // description.
        AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(holder.iv_check, item.getName(), item.isCheck());
    }

    public class ViewHolder extends BaseViewHolder {
        View itemView;
        ImageView iv_check;
        TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.iv_check = itemView.findViewById(R.id.iv_check);
            this.tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
