/*
 * Connects a LiveDataFragment to the views of its inflated layout and routes every clickable
 * control to the single handler switchShow. The constructor assigns nineteen fields on the
 * fragment, and ten of those controls also get a debounced click listener. Each of those ten views
 * is saved in a matching field of this object, because unbind nulls the fragment's fields first
 * and then needs those references to detach the listeners. unbind may be called only once; a
 * second call throws because target is already null.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.MarqueeView;

public class LiveDataFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value afterwards means the bindings are gone.
     */
    private LiveDataFragment target;

    /**
     * Saved click-source views, one per clickable control, declared in the same order in which the
     * constructor binds them and unbind releases them.
     */
    private View view7f0a0cc6;

    private View view7f0a0d80;

    private View view7f0a05a0;

    private View view7f0a06ea;

    private View view7f0a0e64;

    private View view7f0a0e20;

    private View view7f0a0dd2;

    private View view7f0a0e33;

    private View view7f0a0cc7;

    private View view7f0a058c;

    /**
     * All lookups are required, so a layout that lacks any of these ids, or holds a view of
     * another type, makes the library throw with the quoted field name in its message. The
     * constructor then stops partway, with the earlier fields already set.
     */
    public LiveDataFragment_ViewBinding(final LiveDataFragment target, View source) {
        this.target = target;

        target.mTvDiagInfo = Utils.findRequiredViewAsType(source, R.id.tv_diag_info, "field 'mTvDiagInfo'", TextView.class);
        // The field and the listener share one lookup: findRequiredView returns a plain View,
        // castView checks that it is a TextView for the field, and the untyped view is kept for
        // the listener.
        View view = Utils.findRequiredView(source, R.id.tv_comb, "field 'mTvComb' and method 'switchShow'");
        target.mTvComb = Utils.castView(view, R.id.tv_comb, "field 'mTvComb'", TextView.class);
        view7f0a0cc6 = view;
        // Every listener in this constructor forwards to switchShow with the clicked view, so
        // switchShow can tell the ten controls apart only through p0. The debouncing base class
        // collapses rapid repeated clicks into a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchShow(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_graph, "field 'mTvGraph' and method 'switchShow'");
        target.mTvGraph = Utils.castView(view, R.id.tv_graph, "field 'mTvGraph'", TextView.class);
        view7f0a0d80 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchShow(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_show_btn, "field 'mIvShowBtn' and method 'switchShow'");
        target.mIvShowBtn = Utils.castView(view, R.id.iv_show_btn, "field 'mIvShowBtn'", ImageView.class);
        view7f0a05a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchShow(p0);
            }
        });
        // mLlCheck and mRvCheck are bound by type only; they get no listener and are not kept in
        // this object.
        target.mLlCheck = Utils.findRequiredViewAsType(source, R.id.ll_live_check, "field 'mLlCheck'", LinearLayout.class);
        target.mRvCheck = Utils.findRequiredViewAsType(source, R.id.rv_live_check, "field 'mRvCheck'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_show_check, "field 'mViewShowCheck' and method 'switchShow'");
        // mViewShowCheck is a plain View field, so no cast is made and any view type at
        // ll_show_check is accepted.
        target.mViewShowCheck = view;
        view7f0a06ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchShow(p0);
            }
        });
        target.mTvCheckTip = Utils.findRequiredViewAsType(source, R.id.tv_check_tip, "field 'mTvCheckTip'", TextView.class);
        target.mLlRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'mLlRecord'", LinearLayout.class);
        target.mTvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'mTvRecordTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'switchShow'");
        // The select, record, prev, report and combination controls are bound as MarqueeView, so
        // the layout must declare that class at these ids.
        target.mTvSelect = Utils.castView(view, R.id.tv_select, "field 'mTvSelect'", MarqueeView.class);
        view7f0a0e64 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchShow(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_record, "field 'mTvRecord' and method 'switchShow'");
        target.mTvRecord = Utils.castView(view, R.id.tv_record, "field 'mTvRecord'", MarqueeView.class);
        view7f0a0e20 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchShow(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mNextButton' and method 'switchShow'");
        target.mNextButton = Utils.castView(view, R.id.tv_next, "field 'mNextButton'", TextView.class);
        view7f0a0dd2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchShow(p0);
            }
        });
        // The previous button is bound as a field but, unlike the next button, gets no click
        // listener here.
        target.mPrevButton = Utils.findRequiredViewAsType(source, R.id.tv_prev, "field 'mPrevButton'", MarqueeView.class);
        view = Utils.findRequiredView(source, R.id.tv_report, "field 'mTvReport' and method 'switchShow'");
        target.mTvReport = Utils.castView(view, R.id.tv_report, "field 'mTvReport'", MarqueeView.class);
        view7f0a0e33 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchShow(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_combination, "field 'mTvCombination' and method 'switchShow'");
        target.mTvCombination = Utils.castView(view, R.id.tv_combination, "field 'mTvCombination'", MarqueeView.class);
        view7f0a0cc7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchShow(p0);
            }
        });
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.live_menu_lay, "field 'menuLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_record_stop, "field 'mIvRecordStop' and method 'switchShow'");
        target.mIvRecordStop = Utils.castView(view, R.id.iv_record_stop, "field 'mIvRecordStop'", ImageView.class);
        view7f0a058c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchShow(p0);
            }
        });
        // livedataBottomBar uses findRequiredView without a type, so it stays a plain View; its
        // description names only the field because no method is bound to it.
        target.livedataBottomBar = Utils.findRequiredView(source, R.id.ll_bottom, "field 'livedataBottomBar'");
    }

    @Override
    public void unbind() {
        // Reading target into a local and clearing this.target first means a repeated unbind fails
        // at the null check rather than working on released views.
        LiveDataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in constructor order. Any field added to the constructor needs a
        // matching line here, or the fragment keeps a reference to a view from a destroyed layout.
        target.mTvDiagInfo = null;
        target.mTvComb = null;
        target.mTvGraph = null;
        target.mIvShowBtn = null;
        target.mLlCheck = null;
        target.mRvCheck = null;
        target.mViewShowCheck = null;
        target.mTvCheckTip = null;
        target.mLlRecord = null;
        target.mTvRecordTime = null;
        target.mTvSelect = null;
        target.mTvRecord = null;
        target.mNextButton = null;
        target.mPrevButton = null;
        target.mTvReport = null;
        target.mTvCombination = null;
        target.menuLayout = null;
        target.mIvRecordStop = null;
        target.livedataBottomBar = null;

        // Listeners are detached through the saved views, since the fragment's own fields were
        // nulled above; removing them drops each anonymous listener's hold on the fragment.
        view7f0a0cc6.setOnClickListener(null);
        view7f0a0cc6 = null;
        view7f0a0d80.setOnClickListener(null);
        view7f0a0d80 = null;
        view7f0a05a0.setOnClickListener(null);
        view7f0a05a0 = null;
        view7f0a06ea.setOnClickListener(null);
        view7f0a06ea = null;
        view7f0a0e64.setOnClickListener(null);
        view7f0a0e64 = null;
        view7f0a0e20.setOnClickListener(null);
        view7f0a0e20 = null;
        view7f0a0dd2.setOnClickListener(null);
        view7f0a0dd2 = null;
        view7f0a0e33.setOnClickListener(null);
        view7f0a0e33 = null;
        view7f0a0cc7.setOnClickListener(null);
        view7f0a0cc7 = null;
        view7f0a058c.setOnClickListener(null);
        view7f0a058c = null;
    }
}
