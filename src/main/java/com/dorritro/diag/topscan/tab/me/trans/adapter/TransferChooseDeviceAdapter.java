/*
 * Shows device records as checkable rows for choosing which devices to transfer. The checked state
 * is stored on each record through setCheck, so it lives in the list the caller passed in and is
 * shared with the caller. A tap flips that flag, asks the adapter to redraw the row, updates the
 * row's accessibility toggle state, and announces the new state. It then calls chooseListener so
 * the caller can react to the change.
 */
package com.dorritro.diag.topscan.tab.me.trans.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

public class TransferChooseDeviceAdapter extends BaseQuickAdapter<VciBean.DataBean.RecordsBean, TransferChooseDeviceAdapter.ViewHolder> {
    OnItemClickListener onItemClickListener;

    public TransferChooseDeviceAdapter(List<VciBean.DataBean.RecordsBean> recordsBeanList, OnItemClickListener onItemClickListener) {
        super(R.layout.item_transfer_choose_device, recordsBeanList);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, VciBean.DataBean.RecordsBean item) {
        // The icon is set from the record on every bind, so a recycled holder never keeps a
        // previous row's icon.
        holder.iv_check.setImageResource(item.isCheck() ? R.mipmap.ic_check : R.mipmap.ic_uncheck);
        holder.tv_product_model.setText(item.getProductModel());
        holder.tv_sn.setText("SN: " + item.getSn());

        // Joins the model and SN with a full-width comma, e.g. model "X" and SN "123" give "X，SN:
        // 123".
        String accessibilityDescription = item.getProductModel() + "，SN: " + item.getSn();
        AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(holder.itemView, accessibilityDescription, item.isCheck());
        AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(holder.iv_check, item.getProductModel(), item.isCheck());

        // The click listener is set again on each bind and captures this row's record, so a tap
        // always flips the record now shown.
        holder.itemView.setOnClickListener(v -> {
            item.setCheck(!item.isCheck());
            // getItemPosition looks the record up in the data list, so the position is current at
            // tap time; the rebind redraws the check icon.
            notifyItemChanged(getItemPosition(item));

            // Updates the row's toggle state straight away on the holder captured at bind time, so
            // the announcement matches the new state.
            AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(holder.itemView, accessibilityDescription, item.isCheck());
            AccessibilityUtils.INSTANCE.announceForAccessibility(holder.itemView,
                    holder.itemView.getContext().getString(item.isCheck() ?
                            R.string.accessibility_selected : R.string.accessibility_not_selected));

            // With no listener the toggle still happens; only the notification is skipped.
            if (onItemClickListener != null) {
                onItemClickListener.chooseListener();
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {

        View itemView;
        ImageView iv_check;
        TextView tv_product_model;
        TextView tv_sn;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_check = itemView.findViewById(R.id.iv_check);
            tv_product_model = itemView.findViewById(R.id.tv_product_model);
            tv_sn = itemView.findViewById(R.id.tv_sn);
        }
    }

    /**
     * The callback carries no arguments, so the caller reads the check flags from its own list.
     */
    public interface OnItemClickListener {
        void chooseListener();
    }
}
