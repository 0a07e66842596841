/*
 * Connects the views of a fault-code list screen to fields of the given activity and later
 * detaches them. The constructor looks up each view by id under a root view and stores it in the
 * matching activity field; unbind nulls those same fields and drops its activity reference, so it
 * can succeed only once per binding.
 */
package com.dorritro.diag.topscan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class FaultCodeInfoActivity_ViewBinding implements Unbinder {
    private FaultCodeInfoActivity target;

    public FaultCodeInfoActivity_ViewBinding(FaultCodeInfoActivity target) {
        // Roots the lookups at the window's decor view, so the activity's layout must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public FaultCodeInfoActivity_ViewBinding(FaultCodeInfoActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.llNoDate = Utils.findRequiredViewAsType(source, R.id.ll_no_date, "field 'llNoDate'", LinearLayout.class);
        target.ivNoDate = Utils.findRequiredViewAsType(source, R.id.iv_no_date, "field 'ivNoDate'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FaultCodeInfoActivity target = this.target;
        // A null reference means unbind already ran, so a second call is reported instead of
        // silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.llNoDate = null;
        target.ivNoDate = null;
        target.tvNoData = null;
        target.mRvList = null;
    }
}
