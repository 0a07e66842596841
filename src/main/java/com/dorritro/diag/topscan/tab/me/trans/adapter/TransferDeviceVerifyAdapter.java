/*
 * Lists the chosen device records for confirmation before a transfer, each row with a delete icon.
 * The adapter does not remove anything itself. A tap on the icon passes the record and its current
 * position to delListener, and the caller decides what to do. The icon appears only while the list
 * holds more than one row, so the last remaining row cannot be deleted this way. Visibility is
 * decided when a row is bound, so it follows the row count at bind time.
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

public class TransferDeviceVerifyAdapter extends BaseQuickAdapter<VciBean.DataBean.RecordsBean, TransferDeviceVerifyAdapter.ViewHolder> {

    String TAG = "TransferDeviceVerifyAdapter";
    OnItemClickListener onItemClickListener;

    public TransferDeviceVerifyAdapter(List<VciBean.DataBean.RecordsBean> dataBeanList, OnItemClickListener onItemClickListener) {
        super(R.layout.item_transfer_device_verify, dataBeanList);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, VciBean.DataBean.RecordsBean item) {
        holder.tv_product_model.setText(item.getProductModel());
        holder.tv_sn.setText("SN: " + item.getSn());
        // getItemCount() is read at bind time; with a single record the icon is GONE and cannot be
        // tapped.
        holder.iv_del.setVisibility(getItemCount() > 1 ? View.VISIBLE : View.GONE);
        if (getItemCount() > 1) {
            // The remove-device string is formatted with the model and the "SN: …" text as its two
            // arguments.
            String content = holder.itemView.getContext().getString(R.string.accessibility_remove_device, item.getProductModel(), "SN: " + item.getSn());
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.iv_del, content);
        }

        // The listener is attached even when the icon is hidden, but a GONE view receives no taps.
        holder.iv_del.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is looked up when the icon is tapped rather than at bind time, so
                // it stays correct after earlier rows have been removed.
                onItemClickListener.delListener(item, getItemPosition(item));
            }
        });

        // The row description joins the model and SN with a full-width comma, e.g. "X，SN: 123".
        String result = item.getProductModel() + "，" + "SN: " + item.getSn();
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, result);
    }

    public class ViewHolder extends BaseViewHolder {

        View itemView;
        ImageView iv_del;
        TextView tv_product_model;
        TextView tv_sn;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_del = itemView.findViewById(R.id.iv_del);
            tv_product_model = itemView.findViewById(R.id.tv_product_model);
            tv_sn = itemView.findViewById(R.id.tv_sn);
        }
    }

    /**
     * Receives the tapped record and its position in the adapter's data.
     */
    public interface OnItemClickListener {
        void delListener(VciBean.DataBean.RecordsBean item, int position);
    }
}
