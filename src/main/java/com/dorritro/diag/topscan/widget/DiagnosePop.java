/*
 * Offers three text options in a popup window, and clicks on all three go to the single listener
 * the caller supplies. A separate helper dims or restores the host window. The constructor
 * inflates the layout and wires the listener straight away. The caller's listener must therefore
 * tell the three views apart, for example by view id.
 */
package com.dorritro.diag.topscan.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorritro.diag.topscan.R;

public class DiagnosePop extends PopupWindow {

    private final View contentView;
    private Context mContext;
    private TextView tvAuto,tvInput,tvScan;

    public DiagnosePop(final Context mContext, View.OnClickListener listener){
        super(mContext);
        this.mContext = mContext;

        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));

        contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_diagnose,null, false);
        setContentView(contentView);

        initListener(listener);
    }

    private void initListener(View.OnClickListener listener){
        tvAuto =contentView.findViewById(R.id.tv_auto);
        tvInput =contentView.findViewById(R.id.tv_input);
        tvScan =contentView.findViewById(R.id.tv_scan);

        tvAuto.setOnClickListener(listener);
        tvInput.setOnClickListener(listener);
        tvScan.setOnClickListener(listener);

    }



    public void setAlpha(float alpha){
        // Casts the context to Activity, so this works only when the popup was built with an
        // Activity context; for example setAlpha(0.5f) dims the whole host window and setAlpha(1f)
        // restores it.
        Window window = ((Activity)mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        ((Activity)mContext).getWindow().setAttributes(lp);
    }

}
