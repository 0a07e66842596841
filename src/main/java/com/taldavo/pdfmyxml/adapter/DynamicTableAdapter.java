/*
 * Feeds a RecyclerView with DynamicItemBean rows. Every row inflates one layout that holds eleven
 * alternative sub-layouts, and binding shows only the sub-layout whose index equals the row's
 * type. setData replaces the adapter's own list and rebinds everything. onBindViewHolder fills the
 * chosen sub-layout's views and calls isShowBottomLine, which looks at the next row in the same
 * list to decide whether a divider goes under this one. Holders are recycled across types, so each
 * branch sets the visibility of all eleven sub-layouts. A type outside 0 to 10 matches no branch
 * and leaves the holder as its previous binding left it.
 */
package com.taldavo.pdfmyxml.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldavo.pdfmyxml.bean.DynamicItemBean;
import com.dorritro.diag.topscan.R;

import java.util.ArrayList;
import java.util.List;

//动态的数据结构
public class DynamicTableAdapter extends RecyclerView.Adapter<DynamicTableAdapter.RecyclerHolder> {

    /**
     * Taken from the RecyclerView; used to inflate rows and to read the two status strings that
     * choose the type 1 text colour.
     */
    private Context mContext;
    /**
     * Adapter-owned list: setData copies the caller's elements into it, so adding to or removing
     * from the caller's list later has no effect until setData is called again.
     */
    private List<DynamicItemBean> dataList = new ArrayList<>();

    public DynamicTableAdapter(RecyclerView recyclerView) {
        this.mContext = recyclerView.getContext();
    }

    /**
     * A null list is ignored and the current rows stay; an empty list clears the table. A full
     * notifyDataSetChanged is needed because each row's divider depends on its neighbour, so one
     * change can alter other rows.
     */
    public void setData(List<DynamicItemBean> list) {
        if (list != null) {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so every row uses this one layout and any holder may
        // later be bound to any type.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pdf_dynamic_table, parent, false);
        return new RecyclerHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        // The bean's type alone selects the branch below, and the branch in turn selects which of
        // the holder's views receive data.
        DynamicItemBean itemBean = dataList.get(position);
        int type = itemBean.type;


        // Type 0 fills two title/content pairs: a main pair and a sub pair.
        if (type == 0) {
            holder.layoutType0.setVisibility(View.VISIBLE);
            holder.layoutType1.setVisibility(View.GONE);
            holder.layoutType2.setVisibility(View.GONE);
            holder.layoutType3.setVisibility(View.GONE);
            holder.layoutType4.setVisibility(View.GONE);
            holder.layoutType5.setVisibility(View.GONE);
            holder.layoutType6.setVisibility(View.GONE);
            holder.layoutType7.setVisibility(View.GONE);
            holder.layoutType8.setVisibility(View.GONE);
            holder.layoutType9.setVisibility(View.GONE);
            holder.layoutType10.setVisibility(View.GONE);
            holder.tvTitle.setText(itemBean.title);
            holder.tvContent.setText(itemBean.content);
            holder.tvSubTitle.setText(itemBean.subTitle);
            holder.tvSubContent.setText(itemBean.subContent);
            // The divider for type 0 follows the shared next-row rule in isShowBottomLine.
            holder.bottomLine.setVisibility(isShowBottomLine(position) ? View.VISIBLE : View.GONE);
        } else if (type == 1) {
            holder.layoutType0.setVisibility(View.GONE);
            holder.layoutType1.setVisibility(View.VISIBLE);
            holder.layoutType2.setVisibility(View.GONE);
            holder.layoutType3.setVisibility(View.GONE);
            holder.layoutType4.setVisibility(View.GONE);
            holder.layoutType5.setVisibility(View.GONE);
            holder.layoutType6.setVisibility(View.GONE);
            holder.layoutType7.setVisibility(View.GONE);
            holder.layoutType8.setVisibility(View.GONE);
            holder.layoutType9.setVisibility(View.GONE);
            holder.layoutType10.setVisibility(View.GONE);
            holder.tvTitle1.setText(itemBean.title);
            // After the text is set, the colour is chosen by exact string match against the
            // localized "ready" and "not ready" resources, and any other text gets the gray
            // default. The colour is set in every case so that a recycled view never keeps the
            // colour of an earlier row.
            holder.tvContent1.setText(itemBean.content);
            // 根据状态设置文字颜色
            if (TextUtils.equals(itemBean.content, mContext.getString(R.string.emission_pre_check_ready))) {
                // ready:蓝色
                holder.tvContent1.setTextColor(Color.parseColor("#1093FF"));
            } else if (TextUtils.equals(itemBean.content, mContext.getString(R.string.emission_pre_check_not_ready))) {
                // not ready:红色
                holder.tvContent1.setTextColor(Color.parseColor("#FF565F"));
            } else {
                // 其他状态:灰色
                holder.tvContent1.setTextColor(Color.parseColor("#666666"));
            }
            // Each type with a divider has its own bottom line view (bottomLine1 here), because
            // only the active sub-layout is visible.
            holder.bottomLine1.setVisibility(isShowBottomLine(position) ? View.VISIBLE : View.GONE);
        } else if (type == 2) {
            holder.layoutType0.setVisibility(View.GONE);
            holder.layoutType1.setVisibility(View.GONE);
            holder.layoutType2.setVisibility(View.VISIBLE);
            holder.layoutType3.setVisibility(View.GONE);
            holder.layoutType4.setVisibility(View.GONE);
            holder.layoutType5.setVisibility(View.GONE);
            holder.layoutType6.setVisibility(View.GONE);
            holder.layoutType7.setVisibility(View.GONE);
            holder.layoutType8.setVisibility(View.GONE);
            holder.layoutType9.setVisibility(View.GONE);
            holder.layoutType10.setVisibility(View.GONE);
            // drawableId is passed straight to setImageResource, so it must be a drawable resource
            // id; type 2 binds only the icon and its divider.
            holder.ivIcon.setImageResource(itemBean.drawableId);
            holder.bottomLine2.setVisibility(isShowBottomLine(position) ? View.VISIBLE : View.GONE);
        } else if (type == 3) {
            // Type 3 only switches visibility and binds no bean fields, so what it shows comes
            // entirely from the layout XML.
            holder.layoutType0.setVisibility(View.GONE);
            holder.layoutType1.setVisibility(View.GONE);
            holder.layoutType2.setVisibility(View.GONE);
            holder.layoutType3.setVisibility(View.VISIBLE);
            holder.layoutType4.setVisibility(View.GONE);
            holder.layoutType5.setVisibility(View.GONE);
            holder.layoutType6.setVisibility(View.GONE);
            holder.layoutType7.setVisibility(View.GONE);
            holder.layoutType8.setVisibility(View.GONE);
            holder.layoutType9.setVisibility(View.GONE);
            holder.layoutType10.setVisibility(View.GONE);
        } else if (type == 4) {
            holder.layoutType0.setVisibility(View.GONE);
            holder.layoutType1.setVisibility(View.GONE);
            holder.layoutType2.setVisibility(View.GONE);
            holder.layoutType3.setVisibility(View.GONE);
            holder.layoutType4.setVisibility(View.VISIBLE);
            holder.layoutType5.setVisibility(View.GONE);
            holder.layoutType6.setVisibility(View.GONE);
            holder.layoutType7.setVisibility(View.GONE);
            holder.layoutType8.setVisibility(View.GONE);
            holder.layoutType9.setVisibility(View.GONE);
            holder.layoutType10.setVisibility(View.GONE);
            // Type 4 binds a title and content pair in the same way as type 1, but keeps the text
            // colour from the layout.
            holder.tvTitle4.setText(itemBean.title);
            holder.tvContent4.setText(itemBean.content);
            holder.bottomLine4.setVisibility(isShowBottomLine(position) ? View.VISIBLE : View.GONE);
        } else if (type == 5) {
            holder.layoutType0.setVisibility(View.GONE);
            holder.layoutType1.setVisibility(View.GONE);
            holder.layoutType2.setVisibility(View.GONE);
            holder.layoutType3.setVisibility(View.GONE);
            holder.layoutType4.setVisibility(View.GONE);
            holder.layoutType5.setVisibility(View.VISIBLE);
            holder.layoutType6.setVisibility(View.GONE);
            holder.layoutType7.setVisibility(View.GONE);
            holder.layoutType8.setVisibility(View.GONE);
            holder.layoutType9.setVisibility(View.GONE);
            holder.layoutType10.setVisibility(View.GONE);
            holder.tvTitle5.setText(itemBean.title);
            holder.tvContent5.setText(itemBean.content);
            holder.bottomLine5.setVisibility(isShowBottomLine(position) ? View.VISIBLE : View.GONE);
        } else if (type == 6) {
            holder.layoutType0.setVisibility(View.GONE);
            holder.layoutType1.setVisibility(View.GONE);
            holder.layoutType2.setVisibility(View.GONE);
            holder.layoutType3.setVisibility(View.GONE);
            holder.layoutType4.setVisibility(View.GONE);
            holder.layoutType5.setVisibility(View.GONE);
            holder.layoutType6.setVisibility(View.VISIBLE);
            holder.layoutType7.setVisibility(View.GONE);
            holder.layoutType8.setVisibility(View.GONE);
            holder.layoutType9.setVisibility(View.GONE);
            holder.layoutType10.setVisibility(View.GONE);
            // Type 6 binds only a title, with a divider.
            holder.tvTitle6.setText(itemBean.title);
            holder.bottomLine6.setVisibility(isShowBottomLine(position) ? View.VISIBLE : View.GONE);
        } else if (type == 7) {
            holder.layoutType0.setVisibility(View.GONE);
            holder.layoutType1.setVisibility(View.GONE);
            holder.layoutType2.setVisibility(View.GONE);
            holder.layoutType3.setVisibility(View.GONE);
            holder.layoutType4.setVisibility(View.GONE);
            holder.layoutType5.setVisibility(View.GONE);
            holder.layoutType6.setVisibility(View.GONE);
            holder.layoutType7.setVisibility(View.VISIBLE);
            holder.layoutType8.setVisibility(View.GONE);
            holder.layoutType9.setVisibility(View.GONE);
            holder.layoutType10.setVisibility(View.GONE);
            // Type 7 binds a title but has no bottom line field, so the next-row rule is not
            // applied to it.
            holder.tvTitle7.setText(itemBean.title);
        } else if (type == 8) {
            holder.layoutType0.setVisibility(View.GONE);
            holder.layoutType1.setVisibility(View.GONE);
            holder.layoutType2.setVisibility(View.GONE);
            holder.layoutType3.setVisibility(View.GONE);
            holder.layoutType4.setVisibility(View.GONE);
            holder.layoutType5.setVisibility(View.GONE);
            holder.layoutType6.setVisibility(View.GONE);
            holder.layoutType7.setVisibility(View.GONE);
            // Types 8 to 10 bind no data. Type 9 also matters to the rows above it, because
            // isShowBottomLine draws a divider under any row followed by a type 9 row.
            holder.layoutType8.setVisibility(View.VISIBLE);
            holder.layoutType9.setVisibility(View.GONE);
            holder.layoutType10.setVisibility(View.GONE);
        } else if (type == 9) {
            holder.layoutType0.setVisibility(View.GONE);
            holder.layoutType1.setVisibility(View.GONE);
            holder.layoutType2.setVisibility(View.GONE);
            holder.layoutType3.setVisibility(View.GONE);
            holder.layoutType4.setVisibility(View.GONE);
            holder.layoutType5.setVisibility(View.GONE);
            holder.layoutType6.setVisibility(View.GONE);
            holder.layoutType7.setVisibility(View.GONE);
            holder.layoutType8.setVisibility(View.GONE);
            holder.layoutType9.setVisibility(View.VISIBLE);
            holder.layoutType10.setVisibility(View.GONE);
        } else if (type == 10) {
            holder.layoutType0.setVisibility(View.GONE);
            holder.layoutType1.setVisibility(View.GONE);
            holder.layoutType2.setVisibility(View.GONE);
            holder.layoutType3.setVisibility(View.GONE);
            holder.layoutType4.setVisibility(View.GONE);
            holder.layoutType5.setVisibility(View.GONE);
            holder.layoutType6.setVisibility(View.GONE);
            holder.layoutType7.setVisibility(View.GONE);
            holder.layoutType8.setVisibility(View.GONE);
            holder.layoutType9.setVisibility(View.GONE);
            holder.layoutType10.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the size of the copied list, which is 0 before the first setData.
        return dataList.size();
    }

    /**
     * Returns true when the row is the last one or when the next row is type 9. With types [0, 1,
     * 9, 4]: position 0 sees type 1 and gets false, position 1 sees type 9 and gets true, and
     * position 3 has no next row and gets true. Only the list is read, so the result changes when
     * neighbouring rows change.
     */
    public boolean isShowBottomLine(int position) {
        int nextPosition = position + 1;

        // position + 1 at or past the size means there is no following row.
        if (nextPosition >= dataList.size()) {
            //说明是最后一条数据了此条数据显示底部线
            return true;
        }
        // Safe to index here, because the check above guarantees that nextPosition is below the
        // size.
        DynamicItemBean dynamicItemBean = dataList.get(nextPosition);
        //下一条为类型9时显示底部线
        return dynamicItemBean.type == 9;
    }

    /**
     * Looks up every sub-view once, at creation, so that binding does not search the view tree. A
     * numbered field belongs to the sub-layout of that type; unnumbered text and divider fields
     * are bound only in the type 0 branch.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutType0;
        LinearLayout layoutType1;
        LinearLayout layoutType2;
        LinearLayout layoutType3;
        LinearLayout layoutType4;
        LinearLayout layoutType5;
        LinearLayout layoutType6;
        LinearLayout layoutType7;
        LinearLayout layoutType8;
        LinearLayout layoutType9;
        LinearLayout layoutType10;
        TextView tvTitle;
        TextView tvTitle1;
        TextView tvTitle4;
        TextView tvTitle5;
        TextView tvTitle6;
        TextView tvTitle7;
        TextView tvContent;
        TextView tvContent1;
        TextView tvContent4;
        TextView tvContent5;
        TextView tvSubTitle;
        TextView tvSubContent;
        ImageView ivIcon;
        View bottomLine;
        View bottomLine1;
        View bottomLine2;
        View bottomLine4;
        View bottomLine5;
        View bottomLine6;

        /**
         * All lookups run against the single item layout. tv_title, tv_content and iv_icon are
         * resolved through R classes of other packages, so the layout must contain views with
         * those ids. A missing id leaves the field null until binding uses it.
         */
        private RecyclerHolder(final View convertView) {
            super(convertView);
            layoutType0 = convertView.findViewById(R.id.layout_type_0);
            layoutType1 = convertView.findViewById(R.id.layout_type_1);
            layoutType2 = convertView.findViewById(R.id.layout_type_2);
            layoutType3 = convertView.findViewById(R.id.layout_type_3);
            layoutType4 = convertView.findViewById(R.id.layout_type_4);
            layoutType5 = convertView.findViewById(R.id.layout_type_5);
            layoutType6 = convertView.findViewById(R.id.layout_type_6);
            layoutType7 = convertView.findViewById(R.id.layout_type_7);
            layoutType8 = convertView.findViewById(R.id.layout_type_8);
            layoutType9 = convertView.findViewById(R.id.layout_type_9);
            layoutType10 = convertView.findViewById(R.id.layout_type_10);

            tvTitle = convertView.findViewById(com.dorritro.ble.R.id.tv_title);
            tvTitle1 = convertView.findViewById(R.id.tv_title_1);
            tvTitle4 = convertView.findViewById(R.id.tv_title_4);
            tvTitle5 = convertView.findViewById(R.id.tv_title_5);
            tvTitle6 = convertView.findViewById(R.id.tv_title_6);
            tvTitle7 = convertView.findViewById(R.id.tv_title_7);
            tvContent = convertView.findViewById(com.dorritro.ble.R.id.tv_content);
            tvContent1 = convertView.findViewById(R.id.tv_content_1);
            tvContent4 = convertView.findViewById(R.id.tv_content_4);
            tvContent5 = convertView.findViewById(R.id.tv_content_5);
            tvSubTitle = convertView.findViewById(R.id.tv_sub_title);
            tvSubContent = convertView.findViewById(R.id.tv_sub_content);

            ivIcon = convertView.findViewById(com.dorritro.dc.lib.R.id.iv_icon);

            bottomLine = convertView.findViewById(R.id.bottom_line);
            bottomLine1 = convertView.findViewById(R.id.bottom_line_1);
            bottomLine2 = convertView.findViewById(R.id.bottom_line_2);
            bottomLine4 = convertView.findViewById(R.id.bottom_line_4);
            bottomLine5 = convertView.findViewById(R.id.bottom_line_5);
            bottomLine6 = convertView.findViewById(R.id.bottom_line_6);
        }

    }


}
