/*
 * Attach popup that shows a given text in a scrollable TextView, coloured red or in the
 * selected-tab colour depending on the flag passed in. After the popup is shown, the container
 * background is switched between a "down" and an "up" drawable based on the inherited isShowUp
 * flag. The text and flag are stored by the constructor and applied only in onCreate, once the
 * layout exists.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.lxj.xpopup.core.AttachPopupView;
import com.dorritro.diag.topscan.R;

public class TroubleItemStatusMorePop extends AttachPopupView {
    private Context mContext;
    private String mText;
    private boolean isRed;
    private TextView mTv;
    private RelativeLayout mRl;

    public TroubleItemStatusMorePop(Context context, String text, boolean red) {
        super(context);
        mContext = context;
        mText = text;
        isRed = red;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTv = findViewById(R.id.tv);
        mRl = findViewById(R.id.rl);
        // The scrolling movement method lets the TextView itself scroll text that is longer than
        // its visible area.
        mTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTv.setText(mText);
        if (isRed){
            mTv.setTextColor(mContext.getColor(R.color.report_red));
        } else {
            mTv.setTextColor(mContext.getColor(R.color.tab_text_selected_bg));
        }
    }


    @Override
    protected void doAfterShow() {
        super.doAfterShow();
        // The background is chosen here because isShowUp is only meaningful once the popup has
        // been placed: opening upward uses the "down" drawable, otherwise the "up" drawable.
        if (isShowUp){
            mRl.setBackground(AppCompatResources.getDrawable(mContext,R.drawable.item_trouble_dialog_bg_down));
        } else {
            mRl.setBackground(AppCompatResources.getDrawable(mContext,R.drawable.item_trouble_dialog_bg_up));
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_trouble_item_status_more;
    }

}
