/*
 * Binds the views of MainActivity's layout to the activity's fields and later clears them. The
 * two-argument constructor looks up each id under the given root view and stores the result on the
 * target. The one-argument constructor uses the window's decor view as that root. unbind() may be
 * called only once; after it the binding holds no reference to the activity.
 */
package com.dorritro.diag.topscan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.widget.DragCustomerView;
import com.dorritro.diag.topscan.widget.NoscrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which then uses the null value to tell that the bindings were already
   * cleared.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Using the decor view as the root means the layout must already be inflated, or none of the
    // ids can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change fails here at bind time rather than later; the quoted text names the field
    // in that error.
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPage'", NoscrollViewPager.class);
    target.rb_home = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rb_home'", RadioButton.class);
    target.rb_store = Utils.findRequiredViewAsType(source, R.id.rb_store, "field 'rb_store'", RadioButton.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.cons_msg = Utils.findRequiredViewAsType(source, R.id.cons_msg, "field 'cons_msg'", ConstraintLayout.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    target.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
    target.cons_me = Utils.findRequiredViewAsType(source, R.id.cons_me, "field 'cons_me'", ConstraintLayout.class);
    target.tv_me = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tv_me'", TextView.class);
    target.iv_me = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'iv_me'", ImageView.class);
    // Bound as a plain View, so no type check is done for this id.
    target.view_me_count = Utils.findRequiredView(source, R.id.view_me_count, "field 'view_me_count'");
    target.constraint_test_program = Utils.findRequiredViewAsType(source, R.id.constraint_test_program, "field 'constraint_test_program'", ConstraintLayout.class);
    target.drag_testlight_program = Utils.findRequiredViewAsType(source, R.id.drag_testlight_program, "field 'drag_testlight_program'", DragCustomerView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call to unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so after this point the
    // binding no longer keeps the activity alive.
    this.target = null;

    target.mViewPage = null;
    target.rb_home = null;
    target.rb_store = null;
    target.tv_msg = null;
    target.cons_msg = null;
    target.iv_msg = null;
    target.tv_msg_count = null;
    target.cons_me = null;
    target.tv_me = null;
    target.iv_me = null;
    target.view_me_count = null;
    target.constraint_test_program = null;
    target.drag_testlight_program = null;
  }
}
