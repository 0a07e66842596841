/*
 * Binds plain motorcycle leaderboard rows into item_rank_moto_list, showing avatar, name and
 * feedback count with no highlighted first row. The rank view shows a medal image for ranks 1 to 3
 * and the number for any other rank. The description view is hidden on every row.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.RankMotoListBean;

import java.util.List;

public class RankMotoListAdapter extends BaseQuickAdapter<RankMotoListBean.DataBean.RankingListBean, RankMotoListAdapter.ViewHolder> {

    public RankMotoListAdapter(List<RankMotoListBean.DataBean.RankingListBean> list) {
        super(R.layout.item_rank_moto_list, list);
    }

    @Override
    protected void convert(ViewHolder helper, RankMotoListBean.DataBean.RankingListBean item) {

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.circle_head_default)
                .circleCrop();
        // A load failure falls back to the default head image, and the picture is cropped to a
        // circle.
        Glide.with(getContext()).load(item.getProfilePicture()).apply(options).into(helper.iv_head);


        setRankTop(helper.tv_num,item);
        helper.tv_name.setText(item.getUserName());

        setCountOrPercent(helper,item);

    }

    /**
     * Set whether the format is int or percent
     */
    private void setCountOrPercent(ViewHolder helper, RankMotoListBean.DataBean.RankingListBean item) {

        // Always hidden here, whatever the row position.
        helper.tv_des.setVisibility(View.GONE);

        helper.tv_complete.setText(getContext().getString(R.string.uploadeds,item.getFeedbackNum()));


    }


    private void setRankTop(TextView tv_num, RankMotoListBean.DataBean.RankingListBean item) {

        tv_num.setBackgroundResource(0);
        // Both the medal and the number are cleared first, so a recycled view does not show its
        // old rank.
        tv_num.setText("");

        switch (item.getRank()){
            case 1:
                tv_num.setBackgroundResource(R.mipmap.rank_one);
                break;
            case 2:
                tv_num.setBackgroundResource(R.mipmap.rank_two);
                break;
            case 3:
                tv_num.setBackgroundResource(R.mipmap.rank_three);
                break;
            default:
                // Every rank other than 1 to 3 is printed as digits, so -1 appears as "-1".
                tv_num.setText(String.valueOf(item.getRank()));
                break;
        }

    }



    public class ViewHolder extends BaseViewHolder {

        TextView tv_num;
        ImageView iv_head;
        TextView tv_name;
        TextView tv_complete;
        TextView tv_des;

        public ViewHolder(View view) {
            super(view);
            tv_num= view.findViewById(R.id.tv_num);
            iv_head= view.findViewById(R.id.iv_head);
            tv_name= view.findViewById(R.id.tv_name);
            tv_complete= view.findViewById(R.id.tv_complete);
            tv_des= view.findViewById(R.id.tv_des);
        }
    }
}
