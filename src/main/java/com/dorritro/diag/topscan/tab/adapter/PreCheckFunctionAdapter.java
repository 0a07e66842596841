/*
 * Fills item_pre_check_function rows from a list of IMPreCheckBean, showing the name plus a status
 * icon and text chosen by the bean's numeric value. The divider line is shown on every row except
 * the last. The custom ViewHolder looks up its four views once, so convert only assigns data.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.IMPreCheckBean;

import java.util.List;

public class PreCheckFunctionAdapter extends BaseQuickAdapter<IMPreCheckBean, PreCheckFunctionAdapter.ViewHolder> {

    public PreCheckFunctionAdapter(List<IMPreCheckBean> data) {
        super(R.layout.item_pre_check_function, data);
    }

    @Override
    protected void convert(ViewHolder helper, IMPreCheckBean item) {
        int position = helper.getLayoutPosition();
        helper.tv_content.setText(item.getName());
        // Values 1, 2 and 3 map to pass/ready, fail/not ready and point/unsupported. Any other
        // value leaves the icon and text untouched, so a reused row keeps the previous item's
        // status.
        if (item.getValue() == 1) {
            helper.iv_img.setImageResource(R.mipmap.icon_pass);
            helper.tv_des.setText(R.string.emission_pre_check_ready);
        } else if (item.getValue() == 2) {
            helper.iv_img.setImageResource(R.mipmap.icon_fail);
            helper.tv_des.setText(R.string.emission_pre_check_not_ready);
        } else if (item.getValue() == 3) {
            helper.iv_img.setImageResource(R.mipmap.icon_point);
            helper.tv_des.setText(R.string.result_nonsupport);
        }
        
        //根据位置设置view展示
        helper.view_line.setVisibility(View.VISIBLE);
        // The line was just made visible, so a holder that was last and is reused elsewhere shows
        // it again; example: with 4 rows, position 3 gives 3+1 == 4 and the line is hidden.
        if ((position + 1) == getItemCount()) {
            helper.view_line.setVisibility(View.INVISIBLE);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        TextView tv_content;
        ImageView iv_img;
        TextView tv_des;
        View view_line;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_des = itemView.findViewById(R.id.tv_des);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }
}
