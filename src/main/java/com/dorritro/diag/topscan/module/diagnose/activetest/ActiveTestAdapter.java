/*
 * Lists active-test rows as title, value and unit, and greys out any row marked locked. The
 * adapter keeps its own list: setData replaces the contents with the given items, addData appends
 * to them and clear empties them, and each call redraws the whole list.
 */
package com.dorritro.diag.topscan.module.diagnose.activetest;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ActiveBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 主动测试Adapter
 */

public class ActiveTestAdapter extends RecyclerView.Adapter<ActiveTestAdapter.ViewHolder> {

    /**
     * The caller's lists are copied in, so later adds or removals on the caller's list do not show
     * here until setData or addData runs again.
     */
    private List<ActiveBean.Item> mValues = new ArrayList<>();

    public ActiveTestAdapter() {
    }

    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    public void setData(List<ActiveBean.Item> data) {
        mValues.clear();
        // data must be non-null, since addAll throws on null.
        mValues.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<ActiveBean.Item> data) {
        mValues.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_activetest, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        // Title and value come straight from the item, while a null unit is changed to an empty
        // string below.
        holder.mTitle.setText(mValues.get(position).Title);
        holder.mValue.setText(mValues.get(position).Value);
        String unit = mValues.get(position).Unit;
        holder.mUnit.setText(TextUtils.isEmpty(unit) ? "" : unit);
        //锁行设置 灰色文字
        if (holder.mItem.isLocked) {
            int lockTextColor = holder.mTitle.getContext().getResources().getColor(R.color.txt_999);
            holder.mTitle.setTextColor(lockTextColor);
            holder.mValue.setTextColor(lockTextColor);
            holder.mUnit.setTextColor(lockTextColor);
        } else {
            // Both branches set all three colors because holders are recycled, and a row bound to
            // a locked item earlier would otherwise keep its grey text.
            int normalTextColor = holder.mTitle.getContext().getResources().getColor(R.color.black);
            holder.mTitle.setTextColor(normalTextColor);
            holder.mValue.setTextColor(normalTextColor);
            holder.mUnit.setTextColor(normalTextColor);
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mTitle;
        public final TextView mValue;
        public final TextView mUnit;
        /**
         * The item from the latest bind, replaced each time the holder is rebound.
         */
        public ActiveBean.Item mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mTitle = view.findViewById(R.id.tv_name);
            mValue = view.findViewById(R.id.tv_value);
            mUnit = view.findViewById(R.id.tv_unit);
        }
    }
}
