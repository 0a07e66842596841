/*
 * Lists plain strings in the model query popup and highlights the one equal to the selection given
 * at construction. convert gives that item a tinted background and theme-colored text, gives every
 * other item a white background and black text, and then sets the text.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;

import java.util.List;

/**
 * note  型号查询弹窗列表，选中项高亮
 **/
public class ModelQueryAdapter extends BaseQuickAdapter<String, ModelQueryAdapter.ViewHolder> {

    private String selectValue;

    public ModelQueryAdapter(List<String> list, String selectValue) {
        super(R.layout.item_model_query_pop, list);
        this.selectValue = selectValue;
    }

    @Override
    protected void convert(ViewHolder helper, String item) {
        try {
            // A null selectValue matches nothing, so every row gets the default colors; a null
            // item throws here and lands in the catch.
            if (item.equals(selectValue)) {
                helper.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FCF7F7));
                helper.tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));
            } else {
                helper.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                helper.tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_000000));
            }
        } catch (Exception e) {
            // Falls back to the unselected colors, so a recycled row does not keep an earlier
            // highlight after a failure.
            helper.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            helper.tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_000000));
            e.printStackTrace();

        }
        helper.tv_value.setText(item);
    }

    public class ViewHolder extends BaseViewHolder {
        View itemView;
        TextView tv_value;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The text view is looked up once per row, so convert does not search the layout on
            // every bind.
            tv_value = itemView.findViewById(R.id.tv_value);
        }


    }
}
