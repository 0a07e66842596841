/*
 * Wires a data-stream playback screen's views into DataStreamPlayActivity fields and routes clicks
 * on four controls to its onClick, and unbind reverses the wiring. The constructor finds each view
 * by id in the source tree, assigns the typed fields on the activity, and keeps raw View
 * references for the clickable controls. unbind later clears the activity fields and detaches
 * those listeners. Construction must come before unbind, and unbind may run only once.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class DataStreamPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared, which makes a second unbind throw.
   */
  private DataStreamPlayActivity target;

  /**
   * Kept apart from target.iv_play so unbind can still remove the click listener after the
   * activity field is nulled.
   */
  private View ivPlayView;

  private View ivFastReverseView;

  private View ivSpeedView;

  private View linearPlayTypeView;

  public DataStreamPlayActivity_ViewBinding(DataStreamPlayActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set, or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public DataStreamPlayActivity_ViewBinding(final DataStreamPlayActivity target, View source) {
    this.target = target;

    // A missing id throws IllegalStateException naming the field, and a view of the wrong class
    // fails the cast, so the layout must supply every id used here with a matching type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cons_bottom = Utils.findRequiredViewAsType(source, R.id.cons_bottom, "field 'cons_bottom'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClick'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    ivPlayView = view;
    // The debouncing listener drops rapid repeat clicks; all four controls call the same onClick
    // with the clicked view, which is how the activity tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_fast_reverse, "field 'iv_fast_reverse' and method 'onClick'");
    target.iv_fast_reverse = Utils.castView(view, R.id.iv_fast_reverse, "field 'iv_fast_reverse'", ImageView.class);
    ivFastReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_speed, "field 'iv_speed' and method 'onClick'");
    target.iv_speed = Utils.castView(view, R.id.iv_speed, "field 'iv_speed'", ImageView.class);
    ivSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_frame = Utils.findRequiredViewAsType(source, R.id.tv_frame, "field 'tv_frame'", TextView.class);
    target.mTvTripleSpeed = Utils.findRequiredViewAsType(source, R.id.tv_triple_speed, "field 'mTvTripleSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_play_type, "field 'mLlPlayType' and method 'onClick'");
    target.mLlPlayType = Utils.castView(view, R.id.linear_play_type, "field 'mLlPlayType'", LinearLayout.class);
    linearPlayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPlayType = Utils.findRequiredViewAsType(source, R.id.tv_play_type, "field 'mTvPlayType'", TextView.class);
  }

  @Override
  public void unbind() {
    DataStreamPlayActivity target = this.target;
    // Reading and nulling this.target first guards against a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.cons_bottom = null;
    target.iv_play = null;
    target.progressBar = null;
    target.iv_fast_reverse = null;
    target.iv_speed = null;
    target.tv_frame = null;
    target.mTvTripleSpeed = null;
    target.mLlPlayType = null;
    target.mTvPlayType = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so
    // these views no longer keep it reachable.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivFastReverseView.setOnClickListener(null);
    ivFastReverseView = null;
    ivSpeedView.setOnClickListener(null);
    ivSpeedView = null;
    linearPlayTypeView.setOnClickListener(null);
    linearPlayTypeView = null;
  }
}
