/*
 * Binds a list of account entries into selectable rows: each row shows a name cut to 20
 * characters, a round avatar, a checked or unchecked background and tick, and a masked phone
 * number or email. convert runs for each bound row and calls loadHead for the image and
 * getMaskEmail for the email text. The check flag is read from each entry, so selection state
 * lives in the data list, not in the adapter.
 */
package com.dorritro.lms.sdk.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.ConstantUtil;
import com.dorritro.lms.sdk.utils.StringUtils;

public class SelectAccountAdapter extends BaseQuickAdapter<PersonInfoBean,SelectAccountAdapter.ViewHolder> {
    public SelectAccountAdapter() {
        super(R.layout.lms_item_account);
    }

    @Override
    protected void convert(ViewHolder holder, PersonInfoBean personInfoBean) {
        // An empty name is set as is; only a non-empty name is measured and possibly cut.
        if (StringUtils.isEmpty(personInfoBean.getUserName())){
            holder.tvNick.setText(personInfoBean.getUserName());
        }else{
            // Names over 20 characters are cut with no ellipsis, so a 25-character name shows only
            // its first 20 characters.
            if (personInfoBean.getUserName().length()>20){
                holder.tvNick.setText(personInfoBean.getUserName().substring(0,20));
            }else{
                holder.tvNick.setText(personInfoBean.getUserName());
            }
        }
        loadHead(holder.mIvHead,personInfoBean.getUrl());
        holder.clRoot.setBackgroundResource(personInfoBean.isCheck()?ColorUtil.selectAccountBgCheck:ColorUtil.selectAccountBgNor);
        holder.ivCheck.setImageResource(ColorUtil.feedbackLogCheckIcon);
        holder.ivCheck.setVisibility(personInfoBean.isCheck()? View.VISIBLE : View.GONE);
        String account;
        // Phone masking is only reached when the channel constant equals "international"; in every
        // other case the email is shown masked.
        if("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)){
            if(TextUtils.isEmpty(personInfoBean.getPhone())){
                account=getMaskEmail(personInfoBean.getEmail());//用邮箱方式
            }else{
                // Hides the middle four digits of any run of eleven digits, e.g. 12345678901
                // becomes 123****8901; a number with no such run is shown unchanged.
                account=personInfoBean.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");//手机号方式
            }
        }else{
          account=getMaskEmail(personInfoBean.getEmail());
        }
        holder.tvAccount.setText(account);
    }

    /**
     * Shows the default head for an empty url or one starting with neither http nor /; otherwise
     * Glide loads it circle-cropped, with the same default shown while loading and on error.
     */
    private void loadHead(ImageView view,String url){
        if(TextUtils.isEmpty(url)){
            view.setImageResource(ColorUtil.defaultHead);
            return;
        }
        if(!url.startsWith("http") && !url.startsWith("/")){
            view.setImageResource(ColorUtil.defaultHead);
            return;
        }
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(getContext()).load(url)
                .placeholder(ColorUtil.defaultHead)
                .error(ColorUtil.defaultHead)
                .apply(options)
                .into(view);
    }

    private String getMaskEmail(String email){
        if (StringUtils.isEmpty(email)||!email.contains("@")){
            return email;
        }
        // 获取@符号前的用户名部分
        String[]emails=email.split("@");
        String username = emails[0];

        // 如果用户名长度大于2，则进行遮罩处理
        if (username.length() > 2) {
            StringBuilder maskedUsername = new StringBuilder(username);
            maskedUsername.replace(1, username.length() - 1, "******");
            return maskedUsername + "@" + email.split("@")[1];
        } else {
            return "******"+email.substring(email.indexOf("@"));
        }
    }


    public class ViewHolder extends BaseViewHolder {
        ImageView mIvHead;
        TextView tvNick;
        TextView tvAccount;
        ImageView ivCheck;
        ConstraintLayout clRoot;

        /**
         * Looks up each child view once when the holder is created and applies the text color
         * helpers there, so convert only has to set content.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mIvHead = itemView.findViewById(R.id.iv_head);
            ivCheck = itemView.findViewById(R.id.iv_check);
            tvNick = itemView.findViewById(R.id.tv_nickname);
            tvAccount = itemView.findViewById(R.id.tv_account);
            clRoot = itemView.findViewById(R.id.cl_root);
            ConfigurationUtilsKt.updateTextColor(tvNick);
            ConfigurationUtilsKt.updateHintTextColor(tvAccount);

        }
    }
}
