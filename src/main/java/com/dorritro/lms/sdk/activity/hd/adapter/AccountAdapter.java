/*
 * Lists previously used accounts by email with a clear icon on each row, using BaseQuickAdapter.
 * setNowAccount records the current account and redraws the list. convert highlights the row whose
 * email matches it.
 */
package com.dorritro.lms.sdk.activity.hd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.bean.HistoryUserBean;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<HistoryUserBean, AccountAdapter.ViewHolder>{
    /**
     * This holds the current account's email. While it is null no row matches, because
     * String.equals(null) returns false.
     */
    private String account;

    public AccountAdapter(List<HistoryUserBean> mAccountList) {
        super(R.layout.lms_item_history_account, mAccountList);
        // This registers the clear icon so taps on it reach the adapter's child-click listener. It
        // is done here, before any holder is made, since each holder is wired when it is created.
        addChildClickViewIds(R.id.img_clear);
    }

    public void setNowAccount(String account) {
        this.account=account;
        // All rows are redrawn because both the old and new highlighted rows change appearance.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, HistoryUserBean item) {
        holder.tv_mailbox.setText(item.email);
        // equals is called on item.email, so each item needs a non-null email.
        if (item.email.equals(account)){
            holder.itemView.setBackgroundResource(R.color.lms_color_0164E6);
            holder.imgClear.setImageResource(R.mipmap.icon_account_clear_white);
            holder.tv_mailbox.setTextColor(getContext().getColor(R.color.lms_white));
        }else {
            holder.itemView.setBackgroundResource(R.drawable.selector_login_account_bg);
            holder.imgClear.setImageResource(R.mipmap.icon_account_clear);
            holder.tv_mailbox.setTextColor(getContext().getColor(R.color.lms_color_333));
        }
    }

    /**
     * Looks up the row's views once, when the holder is created, so convert can restyle rows
     * without searching for them again.
     */
    public class ViewHolder extends BaseViewHolder {
        TextView tv_mailbox;
        ImageView imgClear;
        View itemView;

        public ViewHolder(View view) {
            super(view);
            tv_mailbox = (TextView) view.findViewById(R.id.tv_mailbox);
            imgClear = (ImageView) view.findViewById(R.id.img_clear);
            itemView=view;
        }
    }
}
