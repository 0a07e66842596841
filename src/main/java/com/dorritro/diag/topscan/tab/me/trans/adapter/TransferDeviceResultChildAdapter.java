/*
 * Shows one row for each device inside a result card. Code 2000 gives a green border and any other
 * code a red one. The row shows the model and the SN text. The row's spoken description joins the
 * model, the SN and a success or failure word. Unlike the parent adapter, this adapter has no
 * separate text for the abnormal or subscription codes; every code other than 2000 reads as
 * failed.
 */
package com.dorritro.diag.topscan.tab.me.trans.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.me.trans.bean.TransferResultBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

public class TransferDeviceResultChildAdapter extends BaseQuickAdapter<TransferResultBean.DataDTO, TransferDeviceResultChildAdapter.ViewHolder> {

    public TransferDeviceResultChildAdapter(List<TransferResultBean.DataDTO> list) {
        super(R.layout.item_transfer_device_result_child, list);
    }

    @Override
    protected void convert(ViewHolder holder, TransferResultBean.DataDTO item) {
        // The border is chosen on every bind, so recycled rows always match their own result.
        holder.itemView.setBackgroundResource(item.getCode() == 2000 ? R.drawable.shape_white_radius_5_green_storke_1_bg : R.drawable.shape_white_radius_5_red_storke_1_bg);

        holder.tv_product_model.setText(item.getProductModel());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.tv_product_model, item.getProductModel());
        // The same "SN: …" string is used for both the visible text and its description.
        String sn = "SN: " + item.getSn();
        holder.tv_sn.setText(sn);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.tv_sn, sn);
        // For model "X", SN "123" and code 2000 this gives "X，SN: 123，" followed by the success
        // string; any other code ends with the failure string.
        String result = item.getProductModel() + "，" + sn + "，" + (item.getCode() == 2000 ? holder.itemView.getContext().getString(R.string.transfer_device_success) : holder.itemView.getContext().getString(R.string.transfer_device_faild));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, result);
    }

    /**
     * Caches the row's text views, found once when the holder is created.
     */
    public class ViewHolder extends BaseViewHolder {

        View itemView;
        TextView tv_product_model;
        TextView tv_sn;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_product_model = itemView.findViewById(R.id.tv_product_model);
            tv_sn = itemView.findViewById(R.id.tv_sn);
        }
    }
}
