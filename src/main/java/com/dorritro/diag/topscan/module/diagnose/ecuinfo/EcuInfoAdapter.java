/*
 * Shows ECU information rows in a RecyclerView, one title and value pair per row. Callers fill the
 * list through setData, addData or clear, and each of these redraws the whole list. setTranslate
 * switches every row between its original title and its translated title, then redraws. Each row's
 * own widths decide which columns are visible and how wide they are, and each row gets a spoken
 * description for accessibility.
 */
package com.dorritro.diag.topscan.module.diagnose.ecuinfo;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.ecuinfo.bean.EcuInfoDao;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DisplayUtil;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ecuinfo适配器
 **/
public class EcuInfoAdapter extends RecyclerView.Adapter<EcuInfoAdapter.ViewHolder> {

    /**
     * Holds references to the caller's row objects, so a translated title written into a row later
     * shows up on the next bind without another setData.
     */
    private final List<EcuInfoDao> mValues = new ArrayList<>();
    /**
     * When true, rows show their translated title where one exists. The flag is read only at bind
     * time.
     */
    private boolean mTranslate = false;


    public EcuInfoAdapter() {
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }

    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears before copying, so this replaces the rows instead of appending. The adapter keeps its
     * own list, so items later added to the caller's list are not seen here.
     */
    public void setData(List<EcuInfoDao> list) {
        mValues.clear();
        mValues.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<EcuInfoDao> list) {
        mValues.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ecuinfo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder, int position) {
        holder.mBean = mValues.get(position);
        String itemName;
        // Falls back to the original title when translation is on but this row's translated text
        // is empty, for example a row that no translation reply ever filled in.
        if (mTranslate) {
            if (TextUtils.isEmpty(holder.mBean.getItemTranslate())) {
                itemName = holder.mBean.getItem();
            } else {
                itemName = holder.mBean.getItemTranslate();
            }
        } else {
            itemName = holder.mBean.getItem();
        }
        holder.mTitle.setText(itemName);
        holder.mValue.setText(holder.mBean.getValue());
        // A width of zero or below hides that column. A row with both widths at or below zero
        // still takes a position in the list.
        if (holder.mBean.firstWidth <= 0) {
            holder.mTitle.setVisibility(View.GONE);
        } else {
            holder.mTitle.setVisibility(View.VISIBLE);
        }
        if (holder.mBean.secondWidth <= 0) {
            holder.mValue.setVisibility(View.GONE);
        } else {
            holder.mValue.setVisibility(View.VISIBLE);
        }
        // Weights are applied only when both columns are visible. With one column hidden, no
        // weight call is made and the view's current weights are left as they are.
        if (holder.mBean.firstWidth > 0 && holder.mBean.secondWidth > 0) {
            DisplayUtil.setWeight(holder.mTitle, holder.mBean.firstWidth);
            DisplayUtil.setWeight(holder.mValue, holder.mBean.secondWidth);
        }
        
        // 设置无障碍描述
        String description = holder.itemView.getContext().getString(R.string.accessibility_item_name)
                + ": " + itemName + ", "
                + holder.itemView.getContext().getString(R.string.accessibility_item_value)
                + ": " + holder.mBean.getValue();
        // Uses the same itemName shown on screen, so the spoken description follows the
        // translation state.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, description);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mTitle;
        public final TextView mValue;
        public EcuInfoDao mBean;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mTitle = view.findViewById(R.id.tv_title);
            mValue = view.findViewById(R.id.tv_value);

        }

        @Override
        public String toString() {
            return super.toString() + " '" + mValue.getText() + "'";
        }
    }

    public void setTranslate(boolean translate) {
        mTranslate = translate;
        notifyDataSetChanged();
    }

    /**
     * 重置翻译状态为原文
     */
    public void resetTranslate() {
        // Unlike setTranslate, this does not redraw. Rows already bound keep their translated
        // title until something rebinds them.
        mTranslate = false;
    }

}
