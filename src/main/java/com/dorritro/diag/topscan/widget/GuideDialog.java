/*
 * Guide popup built from layout_dialog_guide. On creation it sizes a top spacer view to the status
 * bar height and wires its close icon and complete text to dismiss it.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.dorritro.diag.topscan.R;

public class GuideDialog extends BasePopupView {
    public GuideDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // When the reported status bar height is zero the spacer keeps its layout-defined size;
        // otherwise it spans the width and takes that height.
        if(BarUtils.getStatusBarHeight() != 0) {
            View viewTop = findViewById(R.id.view_top);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewTop.getLayoutParams();
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = BarUtils.getStatusBarHeight();
            viewTop.setLayoutParams(layoutParams);
        }

        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_complete = findViewById(R.id.tv_complete);
        // Both controls only dismiss; nothing is reported back to the caller.
        iv_close.setOnClickListener(v -> dismiss());
        tv_complete.setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.layout_dialog_guide;
    }
}
