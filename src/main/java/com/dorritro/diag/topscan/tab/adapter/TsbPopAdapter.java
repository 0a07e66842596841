/*
 * Fills a popup list built on BaseQuickAdapter with TsbBean data entries. Each row shows one field
 * of its entry, chosen by a type code fixed at construction: 0 brand, 1 model, 2 year, 3 system
 * type name, 4 subsystem name. The row whose shown value equals the selection string given to the
 * constructor gets a highlight background and theme-coloured text. Every other row is reset to a
 * white background and black text, because BaseQuickAdapter reuses row views.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.TsbBean;

import java.util.List;

public class TsbPopAdapter extends BaseQuickAdapter<TsbBean.DataBean, TsbPopAdapter.ViewHolder> {
    /**
     * Field selector read on every bind; a value outside 0 to 4 sets no text, only the default
     * colours.
     */
    private int type;
    /**
     * Compared with String.equals against the chosen field, so the match is exact and
     * case-sensitive.
     */
    private String selectContent;

    public TsbPopAdapter(List<TsbBean.DataBean> dataBeansBeans, int type, String selectContent) {
        super(R.layout.item_tsp_pop, dataBeansBeans);
        this.type = type;
        this.selectContent = selectContent;
    }

    /**
     * BaseQuickAdapter calls this for each item it binds; all the work is delegated with the
     * constructor's type code.
     */
    @Override
    protected void convert(ViewHolder holder, TsbBean.DataBean dataBean) {
        setTvValue(holder.itemView,holder.tv_value,dataBean,type);
    }

    private void setTvValue(View itemView, TextView tv_value, TsbBean.DataBean dataBeansBean,int type){
        // Resets the colours first because a recycled row may still carry the highlight from an
        // earlier item; without this, rows that do not match could stay highlighted.
        itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_000000));
        switch (type){
            case 0:
                tv_value.setText(dataBeansBean.getCarBrand());
                // The same show-then-compare pattern repeats in each case, differing only in which
                // getter supplies the value.
                if (selectContent.equals(dataBeansBean.getCarBrand())){
                    itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FCF7F7));
                    tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));
                }
                break;
            case 1:
                tv_value.setText(dataBeansBean.getCarModel());
                if (selectContent.equals(dataBeansBean.getCarModel())){
                    itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FCF7F7));
                    tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));
                }
                break;
            case 2:
                tv_value.setText(dataBeansBean.getCarYear());
                if (selectContent.equals(dataBeansBean.getCarYear())){
                    itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FCF7F7));
                    tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));
                }
                break;
            case 3:
                tv_value.setText(dataBeansBean.getSystemTypeName());
                if (selectContent.equals(dataBeansBean.getSystemTypeName())){
                    itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FCF7F7));
                    tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));
                }
                break;
            case 4:
                tv_value.setText(dataBeansBean.getSubsystemName());
                if (selectContent.equals(dataBeansBean.getSubsystemName())){
                    itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FCF7F7));
                    tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));
                }
                break;
            // Unknown codes leave whatever text the reused view already had.
            default:
                break;
        }
    }

    /**
     * Caches the value text and divider views found in the inflated row layout for use during
     * binding.
     */
    public class ViewHolder extends BaseViewHolder {
        View itemView;
        TextView tv_value;
        View view_line;
        public ViewHolder(View view) {
            super(view);
            this.itemView = view;
            tv_value = view.findViewById(R.id.tv_value);
            view_line = view.findViewById(R.id.view_line);
        }
    }
}
