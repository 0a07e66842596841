/*
 * Links a DiagnoseFragmentActivity to the views in its layout. The constructor finds each required
 * view by id, casts it and stores it in a field of the activity. It also attaches click handlers
 * to the close icon and the disconnect hint, and both hand the click to the activity's click
 * method. unbind reverses all of this: it nulls every field and removes both listeners. It may be
 * called only once.
 */
package com.dorritro.diag.topscan.module.diagnose;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class DiagnoseFragmentActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value means the bindings have already been cleared.
     */
    private DiagnoseFragmentActivity target;

    /**
     * Kept only so unbind can remove the click listener attached to the close icon.
     */
    private View view7f0a050a;

    /**
     * Kept only so unbind can remove the click listener attached to the disconnect hint.
     */
    private View view7f0a0d0b;

    public DiagnoseFragmentActivity_ViewBinding(DiagnoseFragmentActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DiagnoseFragmentActivity_ViewBinding(final DiagnoseFragmentActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found under source or the view is not of the given
        // class. The quoted text names the field in that error.
        target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_diagnose_root, "field 'mLlRoot'", LinearLayout.class);
        target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_diag_history, "field 'mTvHistory'", TextView.class);
        target.mMenuTree = Utils.findRequiredViewAsType(source, R.id.elv_tree, "field 'mMenuTree'", ExpandableListView.class);
        target.mLlDiagPath = Utils.findRequiredViewAsType(source, R.id.ll_diagnose_path, "field 'mLlDiagPath'", LinearLayout.class);
        target.mLoadView = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'mLoadView'", ProgressBar.class);
        target.mRlNoSearchData = Utils.findRequiredViewAsType(source, R.id.rl_no_search_data, "field 'mRlNoSearchData'", RelativeLayout.class);
        target.mLlSystem = Utils.findRequiredViewAsType(source, R.id.ll_system, "field 'mLlSystem'", LinearLayout.class);
        target.mTvSystemTrouble = Utils.findRequiredViewAsType(source, R.id.tv_system_trouble_title, "field 'mTvSystemTrouble'", TextView.class);
        target.mTvSystemTroubleCount = Utils.findRequiredViewAsType(source, R.id.tv_system_trouble_count, "field 'mTvSystemTroubleCount'", TextView.class);
        target.mTvSystemProgress = Utils.findRequiredViewAsType(source, R.id.tv_system_progress_title, "field 'mTvSystemProgress'", TextView.class);
        target.mTvSystemProgressCount = Utils.findRequiredViewAsType(source, R.id.tv_system_progress_count, "field 'mTvSystemProgressCount'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        View view;
        // The close icon needs both a field and a click handler, so it is found untyped first and
        // then cast.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'click'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view7f0a050a = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, and otherwise calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Clicks on this view go to the same click method as the close icon, so that method has to
        // tell the two apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.tv_disconnect_hint, "field 'mTvDisconnectHint' and method 'click'");
        target.mTvDisconnectHint = Utils.castView(view, R.id.tv_disconnect_hint, "field 'mTvDisconnectHint'", TextView.class);
        view7f0a0d0b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DiagnoseFragmentActivity target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlRoot = null;
        target.mTvHistory = null;
        target.mMenuTree = null;
        target.mLlDiagPath = null;
        target.mLoadView = null;
        target.mRlNoSearchData = null;
        target.mLlSystem = null;
        target.mTvSystemTrouble = null;
        target.mTvSystemTroubleCount = null;
        target.mTvSystemProgress = null;
        target.mTvSystemProgressCount = null;
        target.etSearch = null;
        target.ivClose = null;
        target.mTvDisconnectHint = null;

        // Removing the listeners drops the anonymous handlers, which hold a reference to the
        // activity, from the views.
        view7f0a050a.setOnClickListener(null);
        view7f0a050a = null;
        view7f0a0d0b.setOnClickListener(null);
        view7f0a0d0b = null;
    }
}
