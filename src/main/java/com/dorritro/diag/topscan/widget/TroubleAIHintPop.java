/*
 * Attach popup with a single acknowledge button that closes it and then passes the click on to an
 * optional listener. Once the popup is shown, the inherited isShowUp flag decides whether the top
 * or the bottom section of popup_trouble_ai_hint is visible.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.dorritro.diag.topscan.R;

public class TroubleAIHintPop extends AttachPopupView {
    private Context mContext;
    private View.OnClickListener mOnClickListener;
    private TextView mTv_know;
    private LinearLayout mLlTop, mLlBottom;


    public TroubleAIHintPop(Context context, View.OnClickListener listener) {
        super(context);
        mContext = context;
        mOnClickListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTv_know = findViewById(R.id.tv_i_know);
        mLlTop = findViewById(R.id.ll_top);
        mLlBottom = findViewById(R.id.ll_bottom);
        // The popup is dismissed before the listener runs, and a null listener is allowed, in
        // which case a click only closes the popup.
        mTv_know.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        });

    }

    @Override
    protected void doAfterShow() {
        super.doAfterShow();
        // Exactly one section is visible at a time: the bottom one when the popup opens upward,
        // otherwise the top one.
        if (isShowUp){
            mLlTop.setVisibility(GONE);
            mLlBottom.setVisibility(VISIBLE);
        } else {
            mLlTop.setVisibility(VISIBLE);
            mLlBottom.setVisibility(GONE);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_trouble_ai_hint;
    }

}
