/*
 * Binds message records to rows showing send time, title and summary, with an unread dot for
 * signed-in users. Callers reset and page the list through clearData and addData; a row tap marks
 * the record read on the bean and opens MessageDetailActivity by its msgLogNum.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.MessageBean;
import com.dorritro.diag.topscan.tab.msg.MessageDetailActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.lms.sdk.LMS;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: message list adapter
 */
public class MessageListAdatper extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Backing list, created here and never reassigned, so it is never null.
     */
    private List<MessageBean.Records> mDatas = new ArrayList<>();
    public MessageListAdatper(Context context) {
        this.mContext = context;
    }

    /**
     * mDatas集合清空
     */
    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * 加载更多数据
     */
    public void addData(List<MessageBean.Records> list) {
        // A null list is ignored; new records are appended and every row is rebound.
        if (mDatas != null && list != null) {
            mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MessageBean.Records records = mDatas.get(position);
        Utils.setMsgTime(viewHolder.tv_time, records.getSendGmtTime());
        viewHolder.tv_title.setText(records.getTitle());
        viewHolder.tv_content.setText(records.getSummary());
        // isRead 1 counts as unread here: the dot shows only for that value, and only while LMS
        // reports a logged-in user.
        viewHolder.view_circle.setVisibility(records.getIsRead() == 1 && LMS.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        // The tap hides the dot and sets isRead to 0 on the bean right away, so a later rebind
        // keeps it hidden without reloading; it then opens the detail by msgLogNum and sends a
        // click accessibility event carrying the title.
        viewHolder.root.setOnClickListener(view -> {
            viewHolder.view_circle.setVisibility(View.GONE);
            records.setIsRead(0);
            Intent intent = new Intent(mContext, MessageDetailActivity.class);
            intent.putExtra("msgLogNum", records.getMsgLogNum());
            mContext.startActivity(intent);
            AccessibilityUtils.INSTANCE.sendViewClickedEvent(viewHolder.itemView, records.getTitle());

        });

        // Title and summary are joined with no separator, e.g. "Hello" and "World" become
        // "HelloWorld".
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                viewHolder.itemView, 
                records.getTitle() + records.getSummary() 
        );
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView tv_time;
        TextView tv_title;
        TextView tv_content;
        View view_circle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The click target is a child view with id itemView inside the inflated row, not the
            // holder's own itemView.
            root = itemView.findViewById(R.id.itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            view_circle = itemView.findViewById(R.id.view_circle);
        }

    }
}
