/*
 * An attached popup that lists vehicle type strings in a RecyclerView. The row whose adapter index
 * equals the given position is drawn in the theme color and announced as selected. Each row gets a
 * spoken description made of its text, its selection state, its place in the list and a selection
 * hint. Tapping a row passes a 1-based index and the row text to the listener.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.AttachPopupView;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

public class SelectVehicleTypePop extends AttachPopupView {
    private RecyclerView recyclerView;
    private List<String> list;
    private int position;
    private OnItemClickListener onItemClickListener;

    /**
     * position is compared with the 0-based adapter index to mark the current selection.
     */
    public SelectVehicleTypePop(Context context, int position,List<String> list,OnItemClickListener onItemClickListener) {
        super(context);
        this.position = position;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_select_vehicle_type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        PopAdapter adapter = new PopAdapter(list,position,onItemClickListener);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            String str = adapter.getData().get(i);
            // The listener gets i + 1, so tapping the third row passes 3, while the highlight uses
            // 0-based indexes.
            onItemClickListener.onItemListener(i + 1,str);
        });
        recyclerView.setAdapter(adapter);
        // Gives the list a spoken label for accessibility services.
        AccessibilityUtils.INSTANCE.setScrollableAccessibility(recyclerView, getContext().getString(R.string.accessibility_select_vehicle_type_list));
    }

    public class PopAdapter extends BaseQuickAdapter<String, PopAdapter.ViewHolder> {
        private int position;
        private OnItemClickListener onItemClickListener;

        public PopAdapter(List<String> data,int position,OnItemClickListener onItemClickListener) {
            super(R.layout.item_select_vehicle_type_pop, data);
            this.position = position;
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        protected void convert(ViewHolder holder, String item) {
            // The row index is looked up by item value and compared with the selected position.
            if (getItemPosition(item) == position) {
                holder.tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_theme));
            } else {
                holder.tv_value.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_333));
            }
            holder.tv_value.setText(item);
            Context context = holder.itemView.getContext();
            // An empty item is announced with the no-data string instead of silence.
            String safeItem = TextUtils.isEmpty(item) ? context.getString(R.string.accessibility_no_data) : item;
            boolean selected = getItemPosition(item) == position;
            String state = context.getString(selected ? R.string.accessibility_selected : R.string.accessibility_not_selected);
            int adapterPosition = getItemPosition(item);
            int total = getData().size();
            StringBuilder description = new StringBuilder(safeItem).append(", ").append(state);
            // The position text is added only when the item is found in the data and the list is
            // non-empty. For index 1 in a list of 4, it formats 2 and 4.
            if (adapterPosition >= 0 && total > 0) {
                description.append(". ").append(context.getString(R.string.accessibility_list_position, adapterPosition + 1, total));
            }
            // A selection hint always ends the description, so the result reads: item, state.
            // position. hint.
            description.append(". ").append(context.getString(R.string.accessibility_select_vehicle_type_select));
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, description.toString());
        }

        public class ViewHolder extends BaseViewHolder {
            View  itemView;
            TextView tv_value;
            public ViewHolder(View itemView) {
                super(itemView);
                tv_value = itemView.findViewById(R.id.tv_value);
                this.itemView = itemView;
            }
        }
    }


    public interface OnItemClickListener{
        void onItemListener(int position, String str);
    }

}
