/*
 * Binds motorcycle leaderboard rows into item_rank_moto, always showing the feedback count. The
 * first layout position is highlighted and shows whether that entry's rank is within 100. Ranks 1
 * to 3 get medal images, and other ranks show their number. A rank of -1 leaves the number blank
 * and counts as off the list. Backgrounds, descriptions and rank views are reset on each bind
 * because holders are recycled.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.graphics.Color;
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

public class RankMotoAdapter extends BaseQuickAdapter<RankMotoListBean.DataBean.RankingListBean, RankMotoAdapter.ViewHolder> {

    private int position;
    private boolean isCurrentMonth=false;

    public RankMotoAdapter(List<RankMotoListBean.DataBean.RankingListBean> list,int position) {
        super(R.layout.item_rank_moto, list);
        this.position=position;

    }

    public void setCurrentMonth(boolean currentMonth) {
        isCurrentMonth = currentMonth;
    }

    @Override
    protected void convert(ViewHolder helper, RankMotoListBean.DataBean.RankingListBean item) {
        // Resets to white before row 0 is re-highlighted, so a holder reused from row 0 does not
        // keep the highlight elsewhere.
        helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        if (helper.getLayoutPosition()==0){
            helper.itemView.setBackgroundResource(R.drawable.shape_blue_f4f9fe_radius_5_bg);
        }

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.circle_head_default)
                .circleCrop();
        Glide.with(getContext()).load(item.getProfilePicture()).apply(options).into(helper.iv_head);


        setRankTop(helper.tv_num,item);
        helper.tv_name.setText(item.getUserName());

        setCountOrPercent(helper,item);

    }


    /**
     * Set whether the format is int or percent
     */
    private void setCountOrPercent(ViewHolder helper, RankMotoListBean.DataBean.RankingListBean item) {

        // Hidden by default, then made visible only for the first layout position.
        helper.tv_des.setVisibility(View.GONE);

        if (helper.getLayoutPosition()==0){
            helper.tv_des.setVisibility(View.VISIBLE);
        }

        // The count comes from the feedback number for every row, regardless of the constructor's
        // position.
        helper.tv_complete.setText(getContext().getString(R.string.uploadeds,item.getFeedbackNum()));

        if (helper.getLayoutPosition()==0) {
            helper.tv_des.setVisibility(View.VISIBLE);
            // Rank 57 shows on_the_list, while 101 or -1 shows not_on_the_list.
            helper.tv_des.setText(item.getRank() <= 100 && item.getRank() != -1 ? getContext().getString(R.string.on_the_list) : getContext().getString(R.string.not_on_the_list));
        }

    }

    private void setRankTop(TextView tv_num, RankMotoListBean.DataBean.RankingListBean item) {

        // Both the medal and the number are cleared before the new rank is applied, since the view
        // may be recycled.
        tv_num.setBackgroundResource(0);
        tv_num.setText("");

        if (item.getRank()==1){
            tv_num.setBackgroundResource(R.mipmap.rank_one);
        }else if (item.getRank()==2){
            tv_num.setBackgroundResource(R.mipmap.rank_two);
        }else if (item.getRank()==3){
            tv_num.setBackgroundResource(R.mipmap.rank_three);
        }else {
            // A rank of -1 leaves the number view empty.
            if (item.getRank()!=-1) {
                tv_num.setText(String.valueOf(item.getRank()));
            }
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
