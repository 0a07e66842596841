/*
 * A bubble-style popup, attached to an anchor view, that shows one text string and closes when
 * that text is tapped. onCreate styles the bubble with a white fill, a translucent grey shadow and
 * a rounded arrow. It then puts the text into the TextView from the layout returned by
 * getImplLayoutId.
 */
package com.dorritro.diag.topscan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.dorritro.diag.topscan.R;

@SuppressLint("ViewConstructor")
public class faultCodePopupWindow extends BubbleAttachPopupView {
    private String strContent;

    public faultCodePopupWindow(@NonNull Context context, String strContent) {
        super(context);
        this.strContent = strContent;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setBubbleBgColor(Color.WHITE);
        // dp2px converts density-independent sizes to pixels for the current screen, so 8 dp
        // becomes 16 px at density 2.
        setBubbleShadowSize(XPopupUtils.dp2px(getContext(), 8));
        setBubbleShadowColor(Color.parseColor("#75B9B9B9"));
        setArrowWidth(XPopupUtils.dp2px(getContext(), 10));
        setArrowHeight(XPopupUtils.dp2px(getContext(), 9));
        setArrowRadius(XPopupUtils.dp2px(getContext(), 4));
        TextView tvContent = findViewById(R.id.tv);
        tvContent.setText(strContent);
        // Tapping the text is the only close action this class adds itself.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_fault_code;
    }
}
