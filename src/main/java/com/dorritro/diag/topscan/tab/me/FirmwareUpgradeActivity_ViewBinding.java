/*
 * Connects FirmwareUpgradeActivity's annotated fields to views in its layout and routes taps on
 * two of them to the activity's onClick; unbind later reverses both. Each lookup throws if its id
 * is absent or its widget type does not match, so the layout must already be set on the activity.
 * ll_firmware_details and tv_update are both fields and click targets, so they are fetched once,
 * cast for the field and also stored here for listener removal.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.LoadingProgress;
import com.dorritro.diag.topscan.widget.TitleBar;

public class FirmwareUpgradeActivity_ViewBinding implements Unbinder {
  private FirmwareUpgradeActivity target;

  /**
   * Held only because ll_firmware_details and tv_update carry click listeners that unbind must
   * remove; the other bound views get no listeners.
   */
  private View llFirmwareDetailsView;

  private View tvUpdateView;

  public FirmwareUpgradeActivity_ViewBinding(FirmwareUpgradeActivity target) {
    // The decor view covers the whole activity window, so every id below is searched across the
    // full layout.
    this(target, target.getWindow().getDecorView());
  }

  public FirmwareUpgradeActivity_ViewBinding(final FirmwareUpgradeActivity target, View source) {
    this.target = target;

    View view;
    target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.img_update = Utils.findRequiredViewAsType(source, R.id.img_update, "field 'img_update'", ImageView.class);
    // Fetched first as a plain View for the listener, then cast for the field, so a layout widget
    // of the wrong type fails here with an exception that names the field.
    view = Utils.findRequiredView(source, R.id.ll_firmware_details, "field 'll_firmware_details' and method 'onClick'");
    target.ll_firmware_details = Utils.castView(view, R.id.ll_firmware_details, "field 'll_firmware_details'", RelativeLayout.class);
    llFirmwareDetailsView = view;
    // The debounced listener passes the tapped view on, so the shared onClick can tell this row
    // from the update button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_firmware_name = Utils.findRequiredViewAsType(source, R.id.tv_firmware_name, "field 'tv_firmware_name'", TextView.class);
    target.tv_firmware_version = Utils.findRequiredViewAsType(source, R.id.tv_firmware_version, "field 'tv_firmware_version'", TextView.class);
    target.tv_firmware_version_size = Utils.findRequiredViewAsType(source, R.id.tv_firmware_version_size, "field 'tv_firmware_version_size'", TextView.class);
    // pb_loading must be the app's LoadingProgress widget, not a platform progress bar, or this
    // cast fails.
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", LoadingProgress.class);
    target.tv_version_no = Utils.findRequiredViewAsType(source, R.id.tv_version_no, "field 'tv_version_no'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // tv_update follows the same fetch, cast and listen pattern as ll_firmware_details above.
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tv_update' and method 'onClick'");
    target.tv_update = Utils.castView(view, R.id.tv_update, "field 'tv_update'", TextView.class);
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_loading_speed = Utils.findRequiredViewAsType(source, R.id.tv_loading_speed, "field 'tv_loading_speed'", TextView.class);
  }

  @Override
  public void unbind() {
    FirmwareUpgradeActivity target = this.target;
    // Once target is cleared, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the activity no longer references its views.
    target.et_count = null;
    target.tv_count = null;
    target.titleBar = null;
    target.img_update = null;
    target.ll_firmware_details = null;
    target.tv_firmware_name = null;
    target.tv_firmware_version = null;
    target.tv_firmware_version_size = null;
    target.pb_loading = null;
    target.tv_version_no = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_update = null;
    target.tv_desc = null;
    target.tv_loading_speed = null;

    // Detaching listeners before dropping the stored views means a late tap cannot call onClick on
    // the released activity.
    llFirmwareDetailsView.setOnClickListener(null);
    llFirmwareDetailsView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
  }
}
