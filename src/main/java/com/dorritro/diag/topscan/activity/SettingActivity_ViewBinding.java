/*
 * Binds the views of SettingActivity's layout to its fields and sends taps on five rows to its
 * single onClick method. Every lookup goes through ButterKnife's Utils, which throws, naming the
 * quoted field, when a required id is missing or has the wrong type. The constructor does all
 * lookups at once from one root view and keeps each clickable view in a private field. unbind may
 * run only once: it nulls the target, clears every bound field and detaches the five listeners,
 * and a second call throws.
 */
package com.dorritro.diag.topscan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null here is the marker that the bindings are already cleared.
   */
  private SettingActivity target;

  /**
   * These five views are kept only so unbind can remove their listeners. The clear-cache and about
   * rows have no field on the target, so these are their only references.
   */
  private View rlLanguageClick;
  private View rlUnitClick;
  private View rlFcmClick;
  private View rlClearCacheClick;
  private View rlAboutClick;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set when
    // this constructor runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message when the view is missing or has
    // the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.constraint_sn = Utils.findRequiredViewAsType(source, R.id.constraint_sn, "field 'constraint_sn'", ConstraintLayout.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    View view;
    // One View instance is both cast into the target field and given the listener, so the field
    // and the click route point at the same row.
    view = Utils.findRequiredView(source, R.id.rl_language, "field 'rl_language' and method 'onClick'");
    target.rl_language = Utils.castView(view, R.id.rl_language, "field 'rl_language'", RelativeLayout.class);
    rlLanguageClick = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still pending, so
    // onClick sees only one of several rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unit, "field 'rl_unit' and method 'onClick'");
    target.rl_unit = Utils.castView(view, R.id.rl_unit, "field 'rl_unit'", RelativeLayout.class);
    rlUnitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_language = Utils.findRequiredView(source, R.id.view_language, "field 'view_language'");
    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_clear_cache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tv_clear_cache'", TextView.class);
    target.view_version = Utils.findRequiredView(source, R.id.view_version, "field 'view_version'");
    target.mIvFcmCheck = Utils.findRequiredViewAsType(source, R.id.iv_fcm_check, "field 'mIvFcmCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_fcm, "field 'mRlObfcm' and method 'onClick'");
    target.mRlObfcm = Utils.castView(view, R.id.rl_fcm, "field 'mRlObfcm'", RelativeLayout.class);
    rlFcmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewObfcm = Utils.findRequiredView(source, R.id.view_obfcm, "field 'mViewObfcm'");
    // The target has no field for this row; only the listener and the private reference used by
    // unbind are kept.
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
    rlClearCacheClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    rlAboutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled listener
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.constraint_sn = null;
    target.tv_value = null;
    target.rl_language = null;
    target.rl_unit = null;
    target.view_language = null;
    target.tv_language = null;
    target.tv_unit = null;
    target.tv_clear_cache = null;
    target.view_version = null;
    target.mIvFcmCheck = null;
    target.mRlObfcm = null;
    target.mViewObfcm = null;

    // Each listener captures the activity, so removing it also drops the view's reference back to
    // the activity.
    rlLanguageClick.setOnClickListener(null);
    rlLanguageClick = null;
    rlUnitClick.setOnClickListener(null);
    rlUnitClick = null;
    rlFcmClick.setOnClickListener(null);
    rlFcmClick = null;
    rlClearCacheClick.setOnClickListener(null);
    rlClearCacheClick = null;
    rlAboutClick.setOnClickListener(null);
    rlAboutClick = null;
  }
}
