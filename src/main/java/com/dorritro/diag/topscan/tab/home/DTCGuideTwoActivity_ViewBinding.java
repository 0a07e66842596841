/*
 * Binds the activity's view fields by id from a source view and routes iv_clear clicks to the
 * activity's onClick through a DebouncingOnClickListener. The one-argument constructor uses the
 * window's decor view as the source. unbind sets every bound field to null, detaches the click
 * listener and may be called once only.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class DTCGuideTwoActivity_ViewBinding implements Unbinder {
    private DTCGuideTwoActivity target;

    /**
     * Kept so that unbind can remove the click listener placed on iv_clear.
     */
    private View view7f0a041f;

    @UiThread
    public DTCGuideTwoActivity_ViewBinding(DTCGuideTwoActivity target) {
        // The decor view contains the whole content view set in init, so every id below is found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DTCGuideTwoActivity_ViewBinding(final DTCGuideTwoActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        // The untyped view is fetched first because it is also needed for the click listener and
        // for view7f0a041f, and is only then cast for the field.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
        target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        view7f0a041f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The anonymous listener captures target, which is why unbind removes the
                // listener.
                target.onClick(clickedView);
            }
        });
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
        target.linear_no_data = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linear_no_data'", LinearLayout.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        target.tv_no_data1 = Utils.findRequiredViewAsType(source, R.id.tv_no_data1, "field 'tv_no_data1'", TextView.class);
        target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
        target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DTCGuideTwoActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.et_search = null;
        target.iv_clear = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.rvBrand = null;
        target.linear_no_data = null;
        target.tv_no_data = null;
        target.tv_no_data1 = null;
        target.iv_no_data = null;
        target.llBrand = null;

        // Removing the listener drops the hold the anonymous listener has on the activity.
        view7f0a041f.setOnClickListener(null);
        view7f0a041f = null;
    }
}
