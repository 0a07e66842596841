/*
 * Binds the views of a feedback activity's layout to that activity's fields and sends clicks on
 * seven of them to the activity's single onClick method. The constructor looks up each view by id
 * under a root view, casts it to the field's type, and wraps each click handler in a debouncing
 * listener. Each clickable view is also kept in a field of its own, so unbind can detach its
 * listener later. unbind clears the activity's view fields and those listeners, and throws if it
 * is called a second time.
 */
package com.dorritro.diag.topscan.tab.diag;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class DiagFeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and clicks; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private DiagFeedBackActivity target;

  /**
   * Each of these views is held only so unbind can remove the click listener set on it; each one
   * pairs with one findRequiredView call in the constructor.
   */
  private View view7f0a02b1;

  private View view7f0a0ed0;

  private View view7f0a08b1;

  private View view7f0a0e8c;

  private View view7f0a05c6;

  private View view7f0a063e;

  private View view7f0a0bd1;

  public DiagFeedBackActivity_ViewBinding(DiagFeedBackActivity target) {
    // Using the window's decor view as the root lets every lookup search the whole content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public DiagFeedBackActivity_ViewBinding(final DiagFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view with this id exists under source; the description text
    // is used in that error, so a layout missing an id fails here at bind time.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onClick'");
    // castView fails if the view found is not a TextView, so the layout's view type must match the
    // field type.
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    view7f0a0ed0 = view;
    // The debouncing listener ignores a click that comes right after one it has just handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which must tell the views apart by the view
        // it receives, for example by its id.
        target.onClick(p0);
      }
    });
    target.et_subject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'et_subject'", EditText.class);
    target.tv_feedback_type_title = Utils.findRequiredViewAsType(source, R.id.tv_feedback_type_title, "field 'tv_feedback_type_title'", TextView.class);
    target.tv_feedback_type = Utils.findRequiredViewAsType(source, R.id.tv_feedback_type, "field 'tv_feedback_type'", TextView.class);
    target.tv_issue_description = Utils.findRequiredViewAsType(source, R.id.tv_issue_description, "field 'tv_issue_description'", TextView.class);
    // The content editor is both bound to a field and wired for clicks, so taps on it also reach
    // onClick.
    view = Utils.findRequiredView(source, R.id.et_feedback_content, "field 'et_feedback_content' and method 'onClick'");
    target.et_feedback_content = Utils.castView(view, R.id.et_feedback_content, "field 'et_feedback_content'", AppCompatEditText.class);
    view7f0a02b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_log_name = Utils.findRequiredViewAsType(source, R.id.tv_log_name, "field 'tv_log_name'", TextView.class);
    target.tv_words = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'tv_words'", TextView.class);
    target.tv_file_num = Utils.findRequiredViewAsType(source, R.id.tv_file_num, "field 'tv_file_num'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view7f0a0e8c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linear_submit_success = Utils.findRequiredViewAsType(source, R.id.linear_submit_success, "field 'linear_submit_success'", LinearLayout.class);
    // These views get no field on the activity; they are looked up only to attach click handlers.
    view = Utils.findRequiredView(source, R.id.iv_vehicle_back, "method 'onClick'");
    view7f0a05c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_tv_title, "method 'onClick'");
    view7f0a0bd1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_feedback_type, "method 'onClick'");
    view7f0a08b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_log, "method 'onClick'");
    view7f0a063e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiagFeedBackActivity target = this.target;
    // A binding may be cleared only once; the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views of a layout it no longer uses.
    target.tv_title = null;
    target.et_subject = null;
    target.tv_feedback_type_title = null;
    target.tv_feedback_type = null;
    target.tv_issue_description = null;
    target.et_feedback_content = null;
    target.tv_log_name = null;
    target.tv_words = null;
    target.tv_file_num = null;
    target.rv_list = null;
    target.tv_submit = null;
    target.linear_submit_success = null;

    // Removing the listeners drops the anonymous classes, each of which holds the activity, from
    // views that may outlive the binding.
    view7f0a0ed0.setOnClickListener(null);
    view7f0a0ed0 = null;
    view7f0a02b1.setOnClickListener(null);
    view7f0a02b1 = null;
    view7f0a0e8c.setOnClickListener(null);
    view7f0a0e8c = null;
    view7f0a05c6.setOnClickListener(null);
    view7f0a05c6 = null;
    view7f0a0bd1.setOnClickListener(null);
    view7f0a0bd1 = null;
    view7f0a08b1.setOnClickListener(null);
    view7f0a08b1 = null;
    view7f0a063e.setOnClickListener(null);
    view7f0a063e = null;
  }
}
