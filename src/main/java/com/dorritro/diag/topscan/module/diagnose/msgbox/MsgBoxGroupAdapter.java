/*
 * Shows message items as title and content rows in a plain RecyclerView. setData replaces the
 * adapter's own list and clear empties it, and both then rebind everything. setTranslate switches
 * every row between the original strings and their translations. Each row exposes one combined
 * accessibility description instead of its two text views.
 */
package com.dorritro.diag.topscan.module.diagnose.msgbox;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stMsgItem;

import java.util.ArrayList;
import java.util.List;

public class MsgBoxGroupAdapter extends RecyclerView.Adapter<MsgBoxGroupAdapter.ViewHolder> {

    /**
     * The adapter's own list: setData copies the caller's elements into it, so adding to or
     * removing from the caller's list later does not change what is shown.
     */
    private List<stMsgItem> mList = new ArrayList<>();

    private boolean mTranslate = false;

    public MsgBoxGroupAdapter() {
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setData(List<stMsgItem> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setTranslate(boolean bool) {
        mTranslate = bool;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MsgBoxGroupAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_msgbox_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MsgBoxGroupAdapter.ViewHolder holder, int position) {
        final stMsgItem bean = mList.get(position);
        // With translation on, the title and the content each fall back on their own to the
        // original when their translation is empty, so one row can mix translated and original
        // text.
        String titleText = mTranslate
                ? (TextUtils.isEmpty(bean.titleTranslate) ? bean.strTitle : bean.titleTranslate)
                : bean.strTitle;
        holder.mTitle.setText(titleText);
        String contentText = mTranslate
                ? (TextUtils.isEmpty(bean.contentTranslate) ? bean.strContent : bean.contentTranslate)
                : bean.strContent;
        holder.mContent.setText(contentText);
        // The children are hidden from accessibility so the row is read once as "title, content".
        String accessibilityDescription = titleText + ", " + contentText;
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, accessibilityDescription);
        holder.mTitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        holder.mContent.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView mTitle;
        public final TextView mContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_title);
            mContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
