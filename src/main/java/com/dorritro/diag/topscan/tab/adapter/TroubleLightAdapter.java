/*
 * Fills item_trouble_light cells from records. Each icon URL is loaded into the image view through
 * Utils.GlideImage, which gets two drawables and the value 5. The title is shown in the text view.
 * Tapping a cell passes its record to the listener given at construction.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.TroubleLigthBean;
import com.dorritro.diag.topscan.utils.Utils;

import java.util.List;

public class TroubleLightAdapter extends BaseQuickAdapter<TroubleLigthBean.DataBean.RecordsBean, TroubleLightAdapter.ViewHolder> {
    /**
     * May be null; it is checked each time a cell is tapped, not at construction.
     */
    private OnItemClickListener onItemClickListener;

    public TroubleLightAdapter(List<TroubleLigthBean.DataBean.RecordsBean> data, OnItemClickListener onItemClickListener) {
        super(R.layout.item_trouble_light, data);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(ViewHolder helper, TroubleLigthBean.DataBean.RecordsBean item) {
        Utils.GlideImage(getContext(), item.getIconUrl(), helper.iv_img, R.drawable.shape_gray_radius_5_bg, R.mipmap.img_error, 5);
        helper.tv_content.setSelected(true);
        helper.tv_content.setText(item.getTitle());
        // Rebound on every bind so a reused cell reports the record it currently shows.
        helper.itemView.setOnClickListener(v -> {
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {
        ImageView iv_img;
        TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img= itemView.findViewById(R.id.iv_img);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
    
    /**
     * Receives the tapped cell's record.
     */
    public interface OnItemClickListener {
         void onItemClick(TroubleLigthBean.DataBean.RecordsBean recordsBean);
    }
}
