/*
 * Shows message notifications in a RecyclerView list, with one row per record held in mDatas.
 * Callers append records with addData, which refreshes the whole list, and can empty the list with
 * clearData. Each bind fills in the row's type label, title, summary, send time and optional cover
 * image. Tapping a row opens MessageDetailActivity with that record's msgLogNum. The ViewHolder
 * looks up the row's views once, so binding only sets values.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.MessageBean;
import com.dorritro.diag.topscan.tab.msg.MessageDetailActivity;
import com.dorritro.diag.topscan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * note  消息通知适配器
 */
public class MessageAdatper extends RecyclerView.Adapter {

    /**
     * Starts as an empty list and is never reassigned, so getItemCount never reads a null list.
     */
    private List<MessageBean.Records> mDatas = new ArrayList<>();
    private Context mContext;
    /**
     * Holds -1 until setIndex stores a value.
     */
    private int index = -1;

    public MessageAdatper(Context context) {
        this.mContext = context;
    }

    /**
     * Empties the list without notifying the RecyclerView; rows already on screen stay until the
     * next addData call runs notifyDataSetChanged.
     */
    public void clearData() {
        mDatas.clear();
    }

    /**
     * Appends records to the end of the current list without checking for duplicates; a null
     * argument is ignored and triggers no refresh.
     */
    public void addData(List<MessageBean.Records> data) {
        if (mDatas != null && data != null) {
            mDatas.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_fragment_msg, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MessageBean.Records records = mDatas.get(position);
        //区别消息种类
        //1002 活动 1004 反馈，其他为系统消息
        setMsgType(viewHolder.tv_msg_type,records.getTypeId());
        //消息标题
        viewHolder.tv_title.setText(records.getTitle());
        //消息内容
        viewHolder.tv_content.setText(records.getSummary());
        //消息时间
        Utils.setMsgTime(viewHolder.tv_time, records.getSendGmtTime());
        // Visibility is set on every bind because rows are recycled; a row without a cover URL
        // would otherwise keep the image shown for an earlier record.
        viewHolder.iv_img.setVisibility(TextUtils.isEmpty(records.getGuideMapUrl()) ? View.GONE : View.VISIBLE);
        //封面
        if (!TextUtils.isEmpty(records.getGuideMapUrl())) {
            Utils.GlideImage(mContext, records.getGuideMapUrl(), viewHolder.iv_img, R.mipmap.msg_default, R.mipmap.img_error, 5);
        }
        // The listener captures this position's record, so each tap sends the msgLogNum of the
        // record most recently bound to that holder.
        viewHolder.root.setOnClickListener(view -> {
            Intent intentNation = new Intent(mContext, MessageDetailActivity.class);
            intentNation.putExtra("msgLogNum", records.getMsgLogNum());
            mContext.startActivity(intentNation);
        });
    }
    /**
     * 判断消息类别
     *
     * @param textView
     * @param typeId
     */
    private void setMsgType(TextView textView,Integer typeId){
        // For example, typeId 1002 shows the activities label, 1004 shows the feedback label, and
        // any other value, such as 1003, falls through to the system-message label.
        switch (typeId){
            case 1002://活动
                textView.setText(R.string.tab_msg_activities);
                break;
            case 1004://反馈
                textView.setText(R.string.feedback_message);
                break;
            default://其他默认为系统消息
                textView.setText(R.string.tab_msg_system);
                break;
        }
    }
    /**
     * 设置左侧图标
     *
     * @param textView,drawid
     */
    private void setLeftDrawable(TextView textView,int drawid) {
        Drawable drawable = ContextCompat.getDrawable(mContext, drawid);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to its
        // minimum size; without them the icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView tv_msg_type;
        TextView tv_time;
        TextView tv_title;
        TextView tv_content;
        ImageView iv_img;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            tv_msg_type = itemView.findViewById(R.id.tv_msg_type);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_img = itemView.findViewById(R.id.iv_img);
        }

        public void setVisibility(boolean visibility) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visibility) {
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                // Hiding also shrinks the layout params to 0 by 0 so the row takes no space;
                // passing true restores wrap-content height and full width. The cast above assumes
                // the row sits directly in a RecyclerView.
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }


}
