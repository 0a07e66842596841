/*
 * Single-choice list of languages in which each row shows the name, plus a check icon only when
 * that bean's flag is set. Tapping a row announces a save confirmation, clears every flag, sets
 * the tapped row's flag and redraws the whole list, so exactly one language is marked after any
 * tap. The beans in the caller's list are changed directly.
 */
package com.dorritro.diag.topscan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.LanguageBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.ArrayList;

/**
 * 语言adapter
 */
public class LanguageAdapter extends RecyclerView.Adapter {
    private ArrayList<LanguageBean> mDatas;

    public LanguageAdapter(ArrayList<LanguageBean> mDatas) {
        this.mDatas = mDatas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        boolean check = mDatas.get(position).isCheck();
        if (check) {
            viewHolder.imgSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgSelect.setVisibility(View.GONE);
        }
        String s = mDatas.get(position).getLanguage();
        viewHolder.tvLanguageName.setText(s);

        // For example, "English, selected". The state text comes from resources, so it follows the
        // app locale.
        String description = s + ", " + (check ? holder.itemView.getContext().getString(R.string.accessibility_selected) : holder.itemView.getContext().getString(R.string.accessibility_not_selected));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView,description);

        // Uses the position captured at bind time. notifyDataSetChanged in setLanguage rebinds
        // every row, which refreshes these captured positions after each selection.
        holder.itemView.setOnClickListener(v -> {
            AccessibilityUtils.INSTANCE.announceForAccessibility(v, R.string.accessibility_save_success);
            setLanguage(position);
        });
    }

    /**
     * Returns early for -1, the value of RecyclerView's NO_POSITION. Clearing all flags before
     * setting one ensures a single checked bean. The full refresh is needed because both the old
     * and the new row change.
     */
    private void setLanguage(int position) {
        if (position==-1)
            return;

        for (LanguageBean languageBean : mDatas) {
            languageBean.setCheck(false);
        }
        mDatas.get(position).setCheck(true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {return mDatas.size();}

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgSelect;
        TextView tvLanguageName;
        View root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            imgSelect = itemView.findViewById(R.id.img_select);
            tvLanguageName = itemView.findViewById(R.id.tv_language_name);
        }
    }
}
