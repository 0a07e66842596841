/*
 * Shows history rows backed by InputHistoryBean instead of plain strings. Each row displays the
 * bean's value, and both callbacks hand back the whole bean, so the receiver keeps access to its
 * other fields. Tapping the row calls itemListener, and tapping the delete icon calls delListener
 * with the bean's position. A null listener turns both taps into no-ops.
 */
package com.dorritro.diag.topscan.module.diagnose.vin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.input.bean.InputHistoryBean;
import com.dorritro.diag.topscan.utils.Utils;

import java.util.List;

public class AutoVinHistoryTwoAdapter extends BaseQuickAdapter<InputHistoryBean, AutoVinHistoryTwoAdapter.ViewHolder> {

    private OnItemListener callBackListener;
    private static final String TAG = "AutoVinHistoryTwoAdapte";

    public AutoVinHistoryTwoAdapter(List<InputHistoryBean> data, OnItemListener callBackListener) {
        super(R.layout.item_autovin_history_two, data);
        this.callBackListener = callBackListener;
    }

    @Override
    protected void convert(ViewHolder helper, final InputHistoryBean item) {
        helper.tv.setText(item.getValue());
        helper.itemView.setOnClickListener(view -> {
            if (callBackListener != null) {
                callBackListener.itemListener(item);
            }
        });
        // Deletion is gated on Utils.isFastClick() returning true, and a rejected tap only writes
        // a warning log. The position comes from getItemPosition at tap time, so rows removed
        // since binding do not leave it stale.
        helper.iv_del.setOnClickListener(v -> {
            if (!Utils.isFastClick()) {
                LLogNoWrite.w("bcf", TAG + "--" + "重复点击");
                return;
            }
            if (callBackListener != null) {
                callBackListener.delListener(getItemPosition(item), item);
            }
        });
    }

    public interface OnItemListener {
        void delListener(int position, InputHistoryBean item);

        void itemListener(InputHistoryBean item);
    }

    public class ViewHolder extends BaseViewHolder {
        View itemView;
        TextView tv;
        ImageView iv_del;

        public ViewHolder(View view) {
            super(view);
            itemView = view;
            tv = view.findViewById(R.id.text);
            iv_del = view.findViewById(R.id.iv_del);
        }
    }
}
