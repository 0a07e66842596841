/*
 * Feeds a RecyclerView with StaticItemBean rows, following the same pattern as the dynamic table
 * adapter: one item layout with seven alternative sub-layouts, and the row's type (0 to 6) selects
 * the visible one. The divider rule is different here. A row gets a bottom line only if it is the
 * last row of its type anywhere in the list, which isTypeLast finds by scanning from the end. Each
 * branch sets all seven visibilities because holders are reused across types, and a type outside 0
 * to 6 leaves the holder as its previous binding left it.
 */
package com.taldavo.pdfmyxml.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldavo.pdfmyxml.bean.StaticItemBean;
import com.dorritro.diag.topscan.R;

import java.util.ArrayList;
import java.util.List;

//静态的数据结构
public class StaticTableAdapter extends RecyclerView.Adapter<StaticTableAdapter.RecyclerHolder> {

    /**
     * Used only for inflating rows.
     */
    private Context mContext;
    /**
     * Private copy filled by setData, and the list that isTypeLast scans.
     */
    private List<StaticItemBean> dataList = new ArrayList<>();

    public StaticTableAdapter(RecyclerView recyclerView) {
        this.mContext = recyclerView.getContext();
    }

    /**
     * Null keeps the current rows, and an empty list clears the table. A full rebind is needed
     * because adding one row can move the "last of its type" divider off another row.
     */
    public void setData(List<StaticItemBean> staticTableList) {
        if (staticTableList != null) {
            dataList.clear();
            dataList.addAll(staticTableList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout serves all types, so every holder carries the views of all seven
        // sub-layouts.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pdf_static_table, parent, false);
        return new RecyclerHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        StaticItemBean itemBean = dataList.get(position);
        int type = itemBean.type;

        // Type 0 fills both title/content pairs and shows its divider only on the final type 0
        // row.
        if (type == 0) {
            holder.layoutType0.setVisibility(View.VISIBLE);
            holder.layoutType1.setVisibility(View.GONE);
            holder.layoutType2.setVisibility(View.GONE);
            holder.layoutType3.setVisibility(View.GONE);
            holder.layoutType4.setVisibility(View.GONE);
            holder.layoutType5.setVisibility(View.GONE);
            holder.layoutType6.setVisibility(View.GONE);
            holder.tvTitle.setText(itemBean.title);
            holder.tvContent.setText(itemBean.content);
            holder.tvSubTitle.setText(itemBean.subTitle);
            holder.tvSubContent.setText(itemBean.subContent);
            // The current list is passed explicitly; isTypeLast scans the whole list on each bind.
            holder.bottomLine.setVisibility(isTypeLast(position, type, dataList) ? View.VISIBLE : View.GONE);
        } else if (type == 1) {
            holder.layoutType0.setVisibility(View.GONE);
            holder.layoutType1.setVisibility(View.VISIBLE);
            holder.layoutType2.setVisibility(View.GONE);
            holder.layoutType3.setVisibility(View.GONE);
            holder.layoutType4.setVisibility(View.GONE);
            holder.layoutType5.setVisibility(View.GONE);
            holder.layoutType6.setVisibility(View.GONE);
            holder.tvTitle1.setText(itemBean.title);
            holder.tvContent1.setText(itemBean.content);
            holder.bottomLine1.setVisibility(isTypeLast(position, type, dataList) ? View.VISIBLE : View.GONE);
        } else if (type == 2) {
            holder.layoutType0.setVisibility(View.GONE);
            holder.layoutType1.setVisibility(View.GONE);
            holder.layoutType2.setVisibility(View.VISIBLE);
            holder.layoutType3.setVisibility(View.GONE);
            holder.layoutType4.setVisibility(View.GONE);
            holder.layoutType5.setVisibility(View.GONE);
            holder.layoutType6.setVisibility(View.GONE);
            // drawableId must be a drawable resource id for setImageResource.
            holder.ivIcon.setImageResource(itemBean.drawableId);
            holder.bottomLine2.setVisibility(isTypeLast(position, type, dataList) ? View.VISIBLE : View.GONE);
        } else if (type == 3) {
            // Type 3 only switches visibility; its content comes from the layout XML, and it has
            // no divider.
            holder.layoutType0.setVisibility(View.GONE);
            holder.layoutType1.setVisibility(View.GONE);
            holder.layoutType2.setVisibility(View.GONE);
            holder.layoutType3.setVisibility(View.VISIBLE);
            holder.layoutType4.setVisibility(View.GONE);
            holder.layoutType5.setVisibility(View.GONE);
            holder.layoutType6.setVisibility(View.GONE);
        } else if (type == 4) {
            holder.layoutType0.setVisibility(View.GONE);
            holder.layoutType1.setVisibility(View.GONE);
            holder.layoutType2.setVisibility(View.GONE);
            holder.layoutType3.setVisibility(View.GONE);
            holder.layoutType4.setVisibility(View.VISIBLE);
            holder.layoutType5.setVisibility(View.GONE);
            holder.layoutType6.setVisibility(View.GONE);
            holder.tvTitle4.setText(itemBean.title);
            holder.tvContent4.setText(itemBean.content);
            holder.bottomLine4.setVisibility(isTypeLast(position, type, dataList) ? View.VISIBLE : View.GONE);
        } else if (type == 5) {
            holder.layoutType0.setVisibility(View.GONE);
            holder.layoutType1.setVisibility(View.GONE);
            holder.layoutType2.setVisibility(View.GONE);
            holder.layoutType3.setVisibility(View.GONE);
            holder.layoutType4.setVisibility(View.GONE);
            holder.layoutType5.setVisibility(View.VISIBLE);
            holder.layoutType6.setVisibility(View.GONE);
            holder.tvTitle5.setText(itemBean.title);
            holder.tvContent5.setText(itemBean.content);
            holder.bottomLine5.setVisibility(isTypeLast(position, type, dataList) ? View.VISIBLE : View.GONE);
        } else if (type == 6) {
            holder.layoutType0.setVisibility(View.GONE);
            holder.layoutType1.setVisibility(View.GONE);
            holder.layoutType2.setVisibility(View.GONE);
            holder.layoutType3.setVisibility(View.GONE);
            holder.layoutType4.setVisibility(View.GONE);
            holder.layoutType5.setVisibility(View.GONE);
            holder.layoutType6.setVisibility(View.VISIBLE);
            // Type 6 binds just a title, with the same last-of-type divider rule.
            holder.tvTitle6.setText(itemBean.title);
            holder.bottomLine6.setVisibility(isTypeLast(position, type, dataList) ? View.VISIBLE : View.GONE);
        }

    }

    // 是否为该类型的最后一条
    private boolean isTypeLast(int position, int type, List<StaticItemBean> dataList) {
        // Scans from the end for the first row whose type matches, which is the last row of that
        // type, and returns whether that row is this position. With types [0, 1, 0, 2] and
        // position 0: index 3 is skipped, index 2 matches, and 2 ≠ 0 gives false; position 2 gives
        // true. Each call costs up to one pass over the list.
        boolean isTypeLast = false;
        int size = dataList.size();
        for (int i = size - 1; i >= 0; i--) {
            if (dataList.get(i).type == type) {
                if (position == i) {
                    isTypeLast = true;
                }
                // Stops at the first match from the end, so earlier rows of the same type are
                // never compared with position.
                break;
            }
        }
        return isTypeLast;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the views looked up once per inflated row. A numbered field belongs to the sub-layout
     * of that type, and unnumbered text and divider fields are used by type 0.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutType0;
        LinearLayout layoutType1;
        LinearLayout layoutType2;
        LinearLayout layoutType3;
        LinearLayout layoutType4;

        LinearLayout layoutType5;
        LinearLayout layoutType6;

        TextView tvTitle;
        TextView tvTitle1;
        TextView tvTitle4;

        TextView tvTitle5;
        TextView tvTitle6;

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
         * Resolves every view from the shared item layout. Three ids come from R classes of other
         * packages, so the layout must define views with those names, or the field is null when
         * binding reaches it.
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
            tvTitle = convertView.findViewById(com.dorritro.ble.R.id.tv_title);
            tvTitle1 = convertView.findViewById(R.id.tv_title_1);
            tvTitle4 = convertView.findViewById(R.id.tv_title_4);
            tvTitle5 = convertView.findViewById(R.id.tv_title_5);
            tvTitle6 = convertView.findViewById(R.id.tv_title_6);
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
