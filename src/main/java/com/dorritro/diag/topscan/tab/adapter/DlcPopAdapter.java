/*
 * Shows one column of a vehicle picker list: each row displays the DlcBean.DataBean field picked
 * by the constructor's type (brand, model, year, engine or series), and the row whose text equals
 * the stored selected value is highlighted. convert passes every bound row to setTvValue, which
 * first resets the colours and then applies the text and highlight for that type.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.DlcBean;

import java.util.List;

/**
 * desc :  车型数据列表数据适配器
 **/
public class DlcPopAdapter extends BaseQuickAdapter<DlcBean.DataBean, DlcPopAdapter.ViewHolder> {
    //标识列表类型  0：品牌    1：车型     2：年款     3：发动机类型      4：车系
    private int type;
    //当前选中的项
    private String selectContent;

    /**
     * type and selectContent are fixed here for the adapter's life; selectContent must not be
     * null, because setTvValue calls equals on it for every row.
     */
    public DlcPopAdapter(List<DlcBean.DataBean> data, int type, String selectContent) {
        super(R.layout.item_dlc_pop, data);
        this.type = type;
        this.selectContent = selectContent;
    }

    @Override

    protected void convert(ViewHolder holder, DlcBean.DataBean dataBean) {
        // The field type is passed in, so setTvValue's own type parameter always carries this
        // adapter's list type.
        setTvValue(holder.itemView, holder.tv_value, dataBean, type);
    }

    /**
     * 设置界面值
     *
     * @param itemView
     * @param tv_value
     * @param dataBean
     */
    private void setTvValue(View itemView, TextView tv_value, DlcBean.DataBean dataBean, int type) {
        // Rows are recycled, so the white background and black text are restored before any
        // highlight; without this a row reused from the selected item would stay highlighted.
        itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_000000));
        // Example: with type 2 and selectContent "2015", a row whose car year is "2015" gets the
        // FCF7F7 background and theme text colour, while "2016" keeps the defaults. A null field
        // never equals selectContent, so that row is not highlighted. For a type outside 0 to 4 no
        // case matches, so only the colours are reset and the text is not set.
        switch (type) {
            case 4://车系
                tv_value.setText(dataBean.getSystemName());
                if (selectContent.equals(dataBean.getSystemName())) {
                    itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FCF7F7));
                    tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));
                }
                break;
            case 3://发动机类型
                tv_value.setText(dataBean.getEngineName());
                if (selectContent.equals(dataBean.getEngineName())) {
                    itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FCF7F7));
                    tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));

                }
                break;
            case 2://年款
                tv_value.setText(dataBean.getCarYear());
                if (selectContent.equals(dataBean.getCarYear())) {
                    itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FCF7F7));
                    tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));

                }
                break;
            case 1://车型
                tv_value.setText(dataBean.getCarModelName());
                if (selectContent.equals(dataBean.getCarModelName())) {
                    itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FCF7F7));
                    tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));

                }
                break;
            case 0://品牌
                tv_value.setText(dataBean.getCarBrandName());
                if (selectContent.equals(dataBean.getCarBrandName())) {
                    itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FCF7F7));
                    tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));

                }

                break;
        }

    }


    /**
     * Looks up the row views once per holder, so convert can reuse them each time the row is
     * rebound.
     */
    public class ViewHolder extends BaseViewHolder {
        TextView tv_value;
        View view_line;
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_value = itemView.findViewById(R.id.tv_value);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }
}
