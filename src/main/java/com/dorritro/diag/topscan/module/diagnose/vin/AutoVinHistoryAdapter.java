/*
 * Shows a list of plain strings as rows, each with a text and a delete icon, and reports taps
 * through the OnItemListener given at construction. convert binds one row: tapping the row passes
 * the string to itemListener, while tapping the delete icon passes the string and its current
 * position to delListener. If the listener is null, both taps do nothing.
 */
package com.dorritro.diag.topscan.module.diagnose.vin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.Utils;

import java.util.List;

public class AutoVinHistoryAdapter extends BaseQuickAdapter<String, AutoVinHistoryAdapter.ViewHolder> {

    private OnItemListener callBackListener;
    private static final String TAG = "AutoVinHistoryAdapter";

    public AutoVinHistoryAdapter(List<String> data, OnItemListener callBackListener) {
        super(R.layout.item_just_string, data);
        this.callBackListener = callBackListener;
    }

    @Override
    protected void convert(ViewHolder helper, final String item) {
        helper.tv.setText(item);
        helper.itemView.setOnClickListener(view -> {
            if (callBackListener != null) {
                callBackListener.itemListener(item);
            }
        });
        // The position is looked up when the icon is tapped, not when the row is bound, so it
        // follows later changes to the list. The tap goes through only when Utils.isFastClick()
        // returns true; otherwise it is logged and dropped.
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
        void delListener(int position, String item);

        void itemListener(String item);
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
