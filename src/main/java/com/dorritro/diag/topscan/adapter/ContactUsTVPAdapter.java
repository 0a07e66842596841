/*
 * Shows a list of name/value pairs, one row per ContactUsBean, with the name in the left text view
 * and the value in the right. Each bound row also gets an accessibility description that joins
 * both strings, so a screen reader reads the pair as one item.
 */
package com.dorritro.diag.topscan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.ContactUsBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.ArrayList;

/**
 * 联系我们
 */
public class ContactUsTVPAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference as passed to the constructor and never changed here, so any change the
     * caller makes appears only after the caller notifies the adapter.
     */
    private ArrayList<ContactUsBean> mDatas;


    public ContactUsTVPAdapter(ArrayList<ContactUsBean> mDatas) {
        this.mDatas = mDatas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_us_tvp, parent, false);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        ContactUsBean bean = mDatas.get(position);
        String leftStr = bean.name;
        String rightStr = bean.value;
        viewHolder.tv_left.setText(leftStr);
        viewHolder.tv_right.setText(rightStr);

        // For example, name "Phone" and value "123" give the description "Phone 123". A null field
        // would appear as "null" through string concatenation.
        String description = leftStr + " " + rightStr;
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.itemView,description);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_left;
        TextView tv_right;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_left = itemView.findViewById(R.id.tv_left);
            tv_right = itemView.findViewById(R.id.tv_right);

        }
    }
}
