/*
 * Binds a MessageDetailActivity's view fields by looking each one up by id in a source view, and
 * sets them back to null on unbind. The one-argument constructor uses the window's decor view as
 * the source, so it needs the activity's content to be set already. unbind works once only.
 */
package com.dorritro.diag.topscan.tab.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dorritro.diag.topscan.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind reads null here as a repeat call.
   */
  private MessageDetailActivity target;

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has another type, the call fails
    // with a message naming the quoted field.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.linear_back = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'linear_back'", LinearLayout.class);
    // view_top is bound as a plain View, so no type is checked.
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above stops any later call.
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.appBar = null;
    target.iv_img = null;
    target.linear_back = null;
    target.view_top = null;
    target.tv_back = null;
    target.tv_title = null;
    target.tv_time = null;
    target.linearLayout = null;
  }
}
