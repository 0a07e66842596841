/*
 * Lays out a row of icon-and-label tiles from two parallel arrays, each tile sized to a quarter of
 * the screen width minus a 30dp margin. The item count comes from the image array, so the label
 * array must be at least as long. A click on a tile passes its position to the listener given in
 * the constructor.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.dorritro.diag.topscan.R;

public class MaintenanceInformationAdapter extends RecyclerView.Adapter {

    private int[] imgArray;
    private String[] strArray;
    private OnItemClickListener onItemClickListener;

    public MaintenanceInformationAdapter(int[] imgArray, String[] strArray, OnItemClickListener onItemClickListener) {
        this.imgArray = imgArray;
        this.strArray = strArray;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_maintenance_information, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder hold = (ViewHolder) holder;
        hold.ivMaintenanceInformationIcon.setImageResource(imgArray[position]);

        String content = strArray[position];
        // Splits the label at its first space onto two lines, e.g. "Oil Reset" becomes
        // "Oil\nReset"; a label without a space is left unchanged.
        content = content.replaceFirst(" ", "\n");
        hold.tvMaintenanceInformationContent.setText(content);

        // The click handler is replaced on every bind, so it always captures the position of the
        // row it is currently bound to.
        hold.root.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemInformationClickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return imgArray.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View root;
        public ImageView ivMaintenanceInformationIcon;
        public TextView tvMaintenanceInformationContent;

        public ViewHolder(View itemView) {
            super(itemView);
            updateLayoutParams(itemView);
            this.root = itemView;
            ivMaintenanceInformationIcon = (ImageView) itemView.findViewById(R.id.iv_maintenance_information_icon);
            tvMaintenanceInformationContent = (TextView) itemView.findViewById(R.id.tv_maintenance_information_content);
        }

    }

    private static void updateLayoutParams(View itemView) {
        // Integer width per tile, e.g. a 1080px screen with 30dp = 90px at density 3 gives (1080 -
        // 90) / 4 = 247. Set once, when the holder is created.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                (ScreenUtils.getScreenWidth() - (ConvertUtils.dp2px(30))) / 4,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
    }

    public interface OnItemClickListener {
        void onItemInformationClickListener(int position);
    }
}
