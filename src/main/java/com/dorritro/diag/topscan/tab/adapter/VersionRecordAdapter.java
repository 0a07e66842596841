/*
 * BaseQuickAdapter that lists FileInfoBean items using the item_version_record layout. Each row
 * view gets a ViewHolder that caches its check image, left bar view and content text, so the
 * lookups happen once per view rather than on every bind.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.FileInfoBean;

import java.util.List;

public class VersionRecordAdapter extends BaseQuickAdapter<FileInfoBean, VersionRecordAdapter.ViewHolder> {


    public VersionRecordAdapter(List<FileInfoBean> datas) {
        super(R.layout.item_version_record, datas);
    }

    public class ViewHolder extends BaseViewHolder {

        ImageView iv_check;
        View view_left;
        TextView tv_content;


        public ViewHolder(View view) {
            super(view);
            iv_check = view.findViewById(R.id.iv_check);
            view_left = view.findViewById(R.id.view_left);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }

    @Override
    protected void convert(ViewHolder helper, FileInfoBean item) {

    }
}
