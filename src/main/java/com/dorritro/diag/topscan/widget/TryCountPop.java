/*
 * Bottom popup that shows a caller-supplied SpannableString and offers a close icon plus two
 * action buttons. Each button dismisses the popup first and then notifies the optional listener:
 * the left button reports -1 and the right button reports 0. The close icon only dismisses and
 * never notifies the listener. The text and listener are stored by the constructor and wired to
 * views in onCreate.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.weiget.BaseBottomPopupView;

/**
 * @ClassName TryCountPop.java
 */
public class TryCountPop extends BaseBottomPopupView {


    private Context mContext;
    private TextView tv_tips;
    private ImageView iv_close;
    private TextView tv_content;
    private TextView tv_left;
    private TextView tv_right;

    private SpannableString spannableString;
    public TryCountPop(Context context, SpannableString spannableString, OnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.spannableString = spannableString;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_tips = findViewById(R.id.tv_tips);
        iv_close = findViewById(R.id.iv_close);
        tv_content = findViewById(R.id.tv_content);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);


        // Setting a SpannableString keeps any styling spans the caller attached.
        tv_content.setText(spannableString);

        iv_close.setOnClickListener(v -> {
            dismiss();
        });
        tv_left.setOnClickListener(v -> {
            dismiss();
            if (onClickListener!=null){
                onClickListener.clickListener(-1);
            }
        });
        tv_right.setOnClickListener(v -> {
            dismiss();
            if (onClickListener!=null){
                onClickListener.clickListener(0);
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_try_count_pop;
    }


    /**
     * This field has no initializer, so the value the constructor assigns to it is not
     * overwritten.
     */
    private OnClickListener onClickListener;

    /**
     * The int passed to clickListener identifies which button was pressed (-1 for left, 0 for
     * right) rather than carrying a counted value.
     */
    public interface OnClickListener {
        void clickListener(int count);
    }


}
