/*
 * Binds each device transfer record to a list row that shows the model, the serial number, the
 * first binding time and up to three software expiry rows, and passes refuse and accept taps to a
 * listener supplied by the caller. convert fills every row. setMaxEffectiveTimeData handles one
 * expiry row per call: it looks up a soft-code entry for a device type and hides that row when no
 * entry is found. ViewHolder finds the row's views and sets the fixed label texts once, when the
 * holder is constructed, so convert only writes values that change from record to record.
 */
package com.dorritro.diag.topscan.tab.me.trans.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.utils.DateUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;

import java.util.List;

public class TransferAcceptAdapter extends BaseQuickAdapter<VciBean.DataBean.RecordsBean, TransferAcceptAdapter.ViewHolder> {
    /**
     * May be null; each click handler checks it before calling, so a tap with no listener does
     * nothing.
     */
    OnItemClickListener onItemClickListener;
    String TAG="TransferAcceptAdapter";

    public TransferAcceptAdapter(List<VciBean.DataBean.RecordsBean> data, OnItemClickListener onItemClickListener) {
        super(R.layout.item_transfer_accept, data);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(ViewHolder helper, VciBean.DataBean.RecordsBean item) {
        helper.tv_device_name.setText(item.getProductModel());
        helper.tv_device_value.setText("SN: " + item.getSn());

        // Types 0, 1 and 4 fill the diag, immo and moto rows. Each call sets the visibility of its
        // own title/value pair, so a recycled row that last showed an entry is hidden again when
        // the next record has none.
        setMaxEffectiveTimeData(item, 0, helper.tv_diag, helper.tv_diag_value);
        setMaxEffectiveTimeData(item, 1, helper.tv_immo, helper.tv_immo_value);
        setMaxEffectiveTimeData(item, 4, helper.tv_moto, helper.tv_moto_value);

        LLog.w("bcf", TAG + "--firstBindingTimestamp=" + item.getFirstBindingTimestamp());

        helper.tv_time_value.setText(DateUtils.getDateToString(item.getFirstBindingTimestamp(), "yyyy-MM-dd HH:mm:ss"));

        // Handlers are replaced on every bind, so a recycled row's buttons report the record it
        // shows now rather than an earlier one.
        helper.tv_refuse.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.refuseListener(item);
            }
        });

        helper.tv_accept.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.acceptListener(item);
            }
        });
    }

    /**
     * A null result from DiagUtils means the record has no entry for this device type, and the
     * title and value are then both hidden.
     */
    private void setMaxEffectiveTimeData(VciBean.DataBean.RecordsBean item, int deviceIDType, TextView tv_title, TextView tv_value) {
        VciBean.DataBean.RecordsBean.SoftCodeMaskBean softCodeMaskBean = DiagUtils.getSoftCodeMaskBean(deviceIDType, item);
        if (softCodeMaskBean != null) {
            tv_title.setVisibility(View.VISIBLE);
            tv_value.setVisibility(View.VISIBLE);

            LLog.w("bcf", TAG + "--maxEffectiveTime=" + softCodeMaskBean.getMaxEffectiveTime());
            String maxEffectiveTime = DateUtils.getDateToString(softCodeMaskBean.getMaxEffectiveTimestamp(), "yyyy-MM-dd HH:mm:ss");
            // Status 2 draws the value in the theme colour and appends the expired string in
            // parentheses after the date. Any other status resets the normal text colour, which is
            // needed because a recycled view may still carry the theme colour.
            if (softCodeMaskBean.getEffectiveStatus() == 2) {
                tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));
                tv_value.setText(maxEffectiveTime + " (" + getContext().getString(R.string.expired) + ")");
            } else {
                tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_333));
                tv_value.setText(maxEffectiveTime);
            }
        } else {
            tv_title.setVisibility(View.GONE);
            tv_value.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        TextView tv_device_name;
        TextView tv_device_value;
        TextView tv_time;
        TextView tv_time_value;
        TextView tv_diag;
        TextView tv_diag_value;
        TextView tv_immo;
        TextView tv_immo_value;
        TextView tv_moto;
        TextView tv_moto_value;
        TextView tv_refuse;
        TextView tv_accept;
        View view_shop;

        public ViewHolder(View view) {
            super(view);
            tv_device_name = view.findViewById(R.id.tv_device_name);
            tv_device_value = view.findViewById(R.id.tv_device_value);
            view_shop = view.findViewById(R.id.view_shop);

            tv_time = view.findViewById(R.id.tv_time);
            // Each label is its string resource followed by a colon. It is set only here, since it
            // never depends on the record.
            tv_time.setText(StringUtils.getString(R.string.activation_time_device) + ":");
            tv_time_value = view.findViewById(R.id.tv_time_value);
            tv_diag = view.findViewById(R.id.tv_diag);
            tv_diag.setText(StringUtils.getString(R.string.car_diag_software_expired_time) + ":");
            tv_diag_value = view.findViewById(R.id.tv_diag_value);
            tv_immo = view.findViewById(R.id.tv_immo);
            tv_immo.setText(StringUtils.getString(R.string.car_immo_software_expired_time) + ":");
            tv_immo_value = view.findViewById(R.id.tv_immo_value);
            tv_moto = view.findViewById(R.id.tv_moto);
            tv_moto.setText(StringUtils.getString(R.string.motor_diag_software_expired_time) + ":");
            tv_moto_value = view.findViewById(R.id.tv_moto_value);

            tv_refuse = view.findViewById(R.id.tv_refuse);
            tv_accept = view.findViewById(R.id.tv_accept);
        }
    }

    /**
     * Called with the record of the row whose refuse or accept button was tapped; the adapter does
     * nothing else in response to the tap.
     */
    public interface OnItemClickListener {
        public void refuseListener(VciBean.DataBean.RecordsBean item);//拒绝
        public void acceptListener(VciBean.DataBean.RecordsBean item);//接受
    }
}
