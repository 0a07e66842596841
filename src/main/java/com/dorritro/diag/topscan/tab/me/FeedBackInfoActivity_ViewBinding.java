/*
 * Binds FeedBackInfoActivity's title bar and content text fields to layout views by id, and clears
 * them on unbind. As in other bindings, the one-argument constructor searches the window's decor
 * view, and unbind may run only once.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class FeedBackInfoActivity_ViewBinding implements Unbinder {
  private FeedBackInfoActivity target;

  public FeedBackInfoActivity_ViewBinding(FeedBackInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackInfoActivity_ViewBinding(FeedBackInfoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedBackInfoActivity target = this.target;
    // Reached on a second unbind call, since the line after this one has already set the target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_content = null;
  }
}
