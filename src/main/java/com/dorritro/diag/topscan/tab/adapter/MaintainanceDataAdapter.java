/*
 * Shows each MainBean's name as a single text row and passes a tapped row's bean to the listener.
 * The list is kept by reference, so changes to it appear only after the caller notifies the
 * adapter. Each row's accessibility description is the same name shown on screen.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.MainBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

public class MaintainanceDataAdapter extends RecyclerView.Adapter {

    private List<MainBean> mainBeanList;

    private OnItemClickListener onItemClickListener;

    private Context mContext;

    public MaintainanceDataAdapter(Context context, List<MainBean> mainBeanList, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mainBeanList = mainBeanList;
        this.onItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maintenance_data, parent, false);
        return new MaintainanceDataAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Captured here so the click lambda reports the bean bound at this position.
        MainBean mainBean = mainBeanList.get(position);
        // The text view is put in the selected state on every bind, before its text is set.
        viewHolder.tv_content.setSelected(true);
        viewHolder.tv_content.setText(mainBeanList.get(position).getName());

        // With a null listener, row taps do nothing.
        viewHolder.root.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClickListener(mainBean);
            }
        });
        // Reads the name again by position; it is the same value as mainBean's name.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.itemView, mainBeanList.get(position).getName());
    }


    @Override
    public int getItemCount() {
        return mainBeanList.size();
    }


    public interface OnItemClickListener {
        void onItemClickListener(MainBean mainBean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        View root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            tv_content = this.root.findViewById(R.id.tv_content);
        }
    }
}
