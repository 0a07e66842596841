/*
 * Binds leaderboard rows into item_rank_list without the first-row highlight or the status line
 * used by RankAdapter. Position picks the weekly, monthly or total count, or for 3 a percentage
 * made from the month-on-month ratio. Ranks 1 to 3 get medal images, and every other rank,
 * including -1, is printed as a number.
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
import com.dorritro.diag.topscan.tab.bean.RankListBean;

import java.util.List;

public class RankListAdapter extends BaseQuickAdapter<RankListBean.DataBean.RankingListBean, RankListAdapter.ViewHolder> {

    /**
     * Fixed at construction. Values other than 0 to 3 set no text on tv_complete.
     */
    private int position;


    public RankListAdapter(List<RankListBean.DataBean.RankingListBean> list,int position) {
        super(R.layout.item_rank_list, list);
        this.position=position;
    }

    @Override
    protected void convert(ViewHolder helper, RankListBean.DataBean.RankingListBean item) {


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
    private void setCountOrPercent(ViewHolder helper, RankListBean.DataBean.RankingListBean item) {

        // The description stays hidden on every row in this list, including the first.
        helper.tv_des.setVisibility(View.GONE);

        if (position==0) {
            helper.tv_complete.setText(getContext().getString(R.string.uploadeds,item.getCurrentWeekNum()));


        }  else if(position==1){

            helper.tv_complete.setText(getContext().getString(R.string.uploadeds,item.getCurrentMonthNum()));


        }else if (position==2){
            helper.tv_complete.setText(getContext().getString(R.string.uploadeds,item.getNum()));


        }else if (position==3){
            // The ratio is multiplied by 100.0, so a fraction of 0.25 shows as "25.0%". Because
            // the result is a double, the text always has a decimal part.
            helper.tv_complete.setText(item.getMonthOnMonthRatio()*100.0+"%");
        }
    }


    private void setRankTop(TextView tv_num, RankListBean.DataBean.RankingListBean item) {

        // Both the medal and the number are cleared first, because the view may be recycled from
        // another row.
        tv_num.setBackgroundResource(0);
        tv_num.setText("");

        if (item.getRank()==1){
            tv_num.setBackgroundResource(R.mipmap.rank_one);
        }else if (item.getRank()==2){
            tv_num.setBackgroundResource(R.mipmap.rank_two);
        }else if (item.getRank()==3){
            tv_num.setBackgroundResource(R.mipmap.rank_three);
        }else {
            // There is no -1 check here, so such a rank shows as "-1".
            tv_num.setText(String.valueOf(item.getRank()));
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
