/*
 * Shows a centred XPopup dialog with a rounded image and a toggleable tick box. On confirm it
 * notifies the caller, saves the tick state and closes. The tick state lives only in isCheck until
 * the OK tap writes it to SPUtils under the ts_vci_dialog key.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.core.CenterPopupView;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.SPUtils;

public class VciDialog extends CenterPopupView {

    private Context mContext;
    /**
     * Starts unticked, so confirming without tapping the tick stores false.
     */
    private boolean isCheck = false;
    private OnClickListener onClickListener;

    public VciDialog(Context context, OnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivImg = findViewById(R.id.iv_img);
        RequestOptions build = new RequestOptions();
        // Centre crop is applied before rounding, so the 5-pixel corners are cut from the already
        // cropped image.
        build.transform(new CenterCrop(), new RoundedCorners(5));
        Glide.with(mContext).load(R.mipmap.vci).apply(build).into(ivImg);
        ImageView ivCheck = findViewById(R.id.iv_check);
        ivCheck.setOnClickListener(v -> {
            isCheck = !isCheck;
            // Each tap flips the flag and swaps the icon to match, so the shown tick and the value
            // later saved stay in step.
            ivCheck.setImageResource(isCheck ? R.mipmap.icon_check : R.mipmap.icon_uncheck);
        });
        TextView tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(view -> {
            // The listener may be null. When present it is called before the preference is written
            // and the popup is dismissed.
            if (null != onClickListener){
                onClickListener.sureListener();
            }
            SPUtils.put("ts_vci_dialog", isCheck);
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_vci;
    }

    public interface OnClickListener{

        void sureListener();
    }
}
