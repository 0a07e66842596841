/*
 * Binds the views of a database-backed stream playback screen, including a seek bar, into
 * DataStreamPlayDBActivity fields and sends clicks from four controls to its onClick. The
 * constructor resolves every view by id from the source tree, storing typed fields on the activity
 * and raw View references for the clickable ones so listeners can be removed later. unbind nulls
 * the activity fields and detaches the listeners, and must follow construction and run only once.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class DataStreamPlayDBActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the bindings are gone and further unbind calls throw
   * IllegalStateException.
   */
  private DataStreamPlayDBActivity target;

  /**
   * Held so the listener can be cleared in unbind independently of the activity's iv_play field.
   */
  private View ivPlayView;

  private View ivFastReverseView;

  private View ivSpeedView;

  private View linearPlayTypeView;

  public DataStreamPlayDBActivity_ViewBinding(DataStreamPlayDBActivity target) {
    // Looks up views under the decor view, so the content layout must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DataStreamPlayDBActivity_ViewBinding(final DataStreamPlayDBActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is absent, and castView
    // fails if the view has another class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cons_bottom = Utils.findRequiredViewAsType(source, R.id.cons_bottom, "field 'cons_bottom'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClick'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    ivPlayView = view;
    // Every clickable control forwards the clicked view to one shared onClick; the debouncing
    // wrapper ignores bursts of repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain typed lookup with no listener, so unbind only has to null the field.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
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
    DataStreamPlayDBActivity target = this.target;
    // Fails fast on a repeated unbind, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.cons_bottom = null;
    target.iv_play = null;
    target.seekBar = null;
    target.iv_fast_reverse = null;
    target.iv_speed = null;
    target.tv_frame = null;
    target.mTvTripleSpeed = null;
    target.mLlPlayType = null;
    target.mTvPlayType = null;

    // Clearing the listeners breaks the link from these views to the activity captured by the
    // anonymous listener classes.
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
