/*
 * Bubble popup with an arrow that offers three targets: QR code, email and SD card text views.
 * Each tap closes the bubble and forwards the tapped view to one shared click listener. That
 * listener tells the targets apart by the view it receives.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.dorritro.diag.topscan.R;

public class ListShareButtonPop extends BubbleAttachPopupView {
    private Context mContext;
    private TextView mTvQrCode;
    private TextView mTvEmail;
    private View.OnClickListener mOnClickListener;
    private TextView mTvSdCard;

    public ListShareButtonPop(Context context, View.OnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_list_share_button;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Styling runs after super.onCreate. Sizes are dp converted to pixels: an 8 dp shadow, and
        // a 10 by 9 dp arrow with a 4 dp corner radius.
        setBubbleBgColor(Color.WHITE);
        setBubbleShadowSize(XPopupUtils.dp2px(getContext(), 8));
        setBubbleShadowColor(Color.parseColor("#75B9B9B9"));
        setArrowWidth(XPopupUtils.dp2px(getContext(), 10));
        setArrowHeight(XPopupUtils.dp2px(getContext(), 9));
        setArrowRadius(XPopupUtils.dp2px(getContext(), 4));

        mTvQrCode = findViewById(R.id.tv_qr_code);
        mTvEmail = findViewById(R.id.tv_email);
        mTvSdCard = findViewById(R.id.tv_sd_card);

        setElevation(20f);

        // Dismiss comes before the callback, and a null listener just closes the bubble.
        mTvQrCode.setOnClickListener(v -> {
            dismiss();
            if(mOnClickListener != null) mOnClickListener.onClick(v);
        });

        mTvEmail.setOnClickListener(v -> {
            dismiss();
            if(mOnClickListener != null) mOnClickListener.onClick(v);
        });

        mTvSdCard.setOnClickListener(v -> {
            dismiss();
            if(mOnClickListener != null) mOnClickListener.onClick(v);
        });
    }


}
