/*
 * Bottom popup with a close button and a checkbox; closing reports the checkbox state to the
 * caller. Accessibility helpers describe the controls, put focus on the close button and announce
 * each checkbox change.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.lms.sdk.weiget.BaseBottomPopupView;

public class MallFreeFunctionHintDialog extends BaseBottomPopupView {

    private OnClickListener onClickListener;
    private ImageView mClose;
    private CheckBox mCheck;
    private LinearLayout linear_immo;

    public MallFreeFunctionHintDialog(Context context, OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_mall_free_function_hint;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mClose = findViewById(R.id.iv_close);
        mCheck = findViewById(R.id.cb_check);
        linear_immo = findViewById(R.id.linear_immo);
        linear_immo.setVisibility(VISIBLE);

        mCheck.setContentDescription(getContext().getString(R.string.no_longer_remind));

        if (mClose != null){
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mClose,getContext().getString(R.string.app_cancel));
            // Focus moves to the close button, so a screen reader starts there when the popup
            // opens.
            AccessibilityUtils.INSTANCE.setAccessibilityFocus(mClose);
        }

        mClose.setOnClickListener(view -> {
            dismiss();
            if (onClickListener != null) {
                // Reports 1 when the checkbox is checked and 0 otherwise; the popup has already
                // been dismissed by then.
                if (mCheck.isChecked()) {
                    onClickListener.closeListener(1);
                } else {
                    onClickListener.closeListener(0);
                }
            }
        });
        mCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each change is announced with the accessibility_have_open or
            // accessibility_have_close text, so a screen reader speaks the new state.
            String speakText = isChecked ? getContext().getString(R.string.accessibility_have_open) : getContext().getString(R.string.accessibility_have_close);
            AccessibilityUtils.INSTANCE.sendAccessibilityEvent(buttonView, AccessibilityEvent.TYPE_ANNOUNCEMENT, speakText);
        });
    }

    /**
     * closeListener receives only 0 or 1 from this popup.
     */
    public interface OnClickListener {
        void closeListener(int type);
    }
}
