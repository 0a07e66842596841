/*
 * Ties the views of an empty fault-code result screen, including a feedback text and a mark image,
 * to fields of the activity and releases them again. Each lookup under the root view must find a
 * view of the stated type, or it fails with an exception whose message names the field. unbind
 * drops its own activity reference before nulling every bound field.
 */
package com.dorritro.diag.topscan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class FaultCodeNoDataActivity_ViewBinding implements Unbinder {
    private FaultCodeNoDataActivity target;

    public FaultCodeNoDataActivity_ViewBinding(FaultCodeNoDataActivity target) {
        // Searches from the window's decor view, which holds these ids only once the content view
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    public FaultCodeNoDataActivity_ViewBinding(FaultCodeNoDataActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.tvNoDataFeedback = Utils.findRequiredViewAsType(source, R.id.tv_no_data_feedback, "field 'tvNoDataFeedback'", TextView.class);
        target.ivNoDate = Utils.findRequiredViewAsType(source, R.id.iv_no_date, "field 'ivNoDate'", ImageView.class);
        target.clNoDate = Utils.findRequiredViewAsType(source, R.id.cl_no_date, "field 'clNoDate'", ConstraintLayout.class);
        target.iv_mark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'iv_mark'", ImageView.class);
    }

    @Override
    public void unbind() {
        FaultCodeNoDataActivity target = this.target;
        // Because the reference is cleared just below, calling unbind twice is an error rather
        // than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvNoData = null;
        target.tvNoDataFeedback = null;
        target.ivNoDate = null;
        target.clNoDate = null;
        target.iv_mark = null;

    }
}
