/*
 * Shows each string of the list as a single text row using the item_vin layout, with no click
 * handling. convert only copies the string into the row's TextView.
 */
package com.dorritro.diag.topscan.module.diagnose.vin;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;

import java.util.List;

public class VinAdapter extends BaseQuickAdapter<String, VinAdapter.ViewHolder> {


    public VinAdapter(List<String> data) {
        super(R.layout.item_vin,data);
    }

    @Override
    protected void convert(ViewHolder helper, String item) {
        helper.tv.setText(item);
    }

    public class ViewHolder extends BaseViewHolder {
        TextView tv;

        public ViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv_vin);
        }
    }
}
