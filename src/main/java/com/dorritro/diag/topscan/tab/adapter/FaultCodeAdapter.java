/*
 * Renders a pick list of fault-code entries that shows either a car model name or a car year,
 * chosen by the type fixed at construction, and highlights the row whose shown text equals
 * selectValue. convert hands each holder to setTvValue, which sets the text first, then the
 * colours and the accessibility description from that same text.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.FaultCodeBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

public class FaultCodeAdapter extends BaseQuickAdapter<FaultCodeBean.DataBean, FaultCodeAdapter.ViewHolder> {

    /**
     * Value to highlight; it is compared with the displayed text rather than with a bean field.
     */
    private String selectValue;
    private int type;//1：车型
    //2：年份

    public FaultCodeAdapter(List<FaultCodeBean.DataBean> datas, int type, String selectValue) {
        super(R.layout.item_model_query_pop, datas);

        this.type = type;
        this.selectValue = selectValue;
    }

    @Override
    protected void convert(ViewHolder holder, FaultCodeBean.DataBean item) {
        setTvValue(holder.tv_value, holder.itemView, item, type);
    }

    private void setTvValue(TextView tv_value, View view, FaultCodeBean.DataBean item, int type) {
        // Only types 1 and 2 set text; with any other type the TextView keeps whatever the
        // recycled holder showed last, and the comparison below runs against that.
        switch (type) {
            case 1:
                tv_value.setText(item.getCarModelName());
                break;
            case 2:
                tv_value.setText(item.getCarYear());
                break;
        }
        // Both branches set background and text colour, so a recycled row that was highlighted is
        // reset when it no longer matches; a null selectValue matches no row.
        if (tv_value.getText().equals(selectValue)) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FCF7F7));
            tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_000000));
        }
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(view, tv_value.getText().toString());
    }

    public class ViewHolder extends BaseViewHolder {

        View view_line;
        TextView tv_value;
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            tv_value = itemView.findViewById(R.id.tv_value);
            view_line = itemView.findViewById(R.id.view_line);
        }

    }

}
