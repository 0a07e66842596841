/*
 * Binds FaqDetailActivity's view fields to views of its layout by id through ButterKnife's Utils
 * helpers, and later clears them. The one-argument constructor passes the window's decor view to
 * the two-argument one, which stores the target and fills every field. unbind is meant to run once
 * after construction: it drops the stored target first, then nulls each bound field, so a repeat
 * call throws.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class FaqDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how unbind tells the bindings were
   * already cleared.
   */
  private FaqDetailActivity target;

  public FaqDetailActivity_ViewBinding(FaqDetailActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public FaqDetailActivity_ViewBinding(FaqDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class, failing
    // with an exception that names the quoted field if the view is absent or of another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.linear_two = Utils.findRequiredViewAsType(source, R.id.linear_two, "field 'linear_two'", LinearLayout.class);
    target.tv_faq_step_one = Utils.findRequiredViewAsType(source, R.id.tv_faq_step_one, "field 'tv_faq_step_one'", TextView.class);
    target.tv_faq_step_one_one = Utils.findRequiredViewAsType(source, R.id.tv_faq_step_one_one, "field 'tv_faq_step_one_one'", TextView.class);
    target.linear_three = Utils.findRequiredViewAsType(source, R.id.linear_three, "field 'linear_three'", LinearLayout.class);
    target.tv_faq_step_two = Utils.findRequiredViewAsType(source, R.id.tv_faq_step_two, "field 'tv_faq_step_two'", TextView.class);
    target.lottieAnimationView_one = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView_one, "field 'lottieAnimationView_one'", LottieAnimationView.class);
    target.lottieAnimationView_two = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView_two, "field 'lottieAnimationView_two'", LottieAnimationView.class);
    target.tv_faq_step_one_two_moto = Utils.findRequiredViewAsType(source, R.id.tv_faq_step_one_two_moto, "field 'tv_faq_step_one_two_moto'", TextView.class);
    // The layout must declare this id as a ConstraintLayout (or a subclass), or the cast check
    // fails here.
    target.constrain_lottie_two_moto = Utils.findRequiredViewAsType(source, R.id.constrain_lottie_two_moto, "field 'constrain_lottie_two_moto'", ConstraintLayout.class);
    target.tv_faq_step_one_two = Utils.findRequiredViewAsType(source, R.id.tv_faq_step_one_two, "field 'tv_faq_step_one_two'", TextView.class);
    target.tv_faq_step_one_three = Utils.findRequiredViewAsType(source, R.id.tv_faq_step_one_three, "field 'tv_faq_step_one_three'", TextView.class);
    target.tv_faq_step_one_four = Utils.findRequiredViewAsType(source, R.id.tv_faq_step_one_four, "field 'tv_faq_step_one_four'", TextView.class);
    target.tv_faq_step_one_five = Utils.findRequiredViewAsType(source, R.id.tv_faq_step_one_five, "field 'tv_faq_step_one_five'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the shared reference can be cleared before the fields are nulled
    // through the copy.
    FaqDetailActivity target = this.target;
    // A second unbind call, or one made on a binding that was never given a target, stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on its views after unbinding; any access to
    // them afterwards sees null.
    target.titleBar = null;
    target.tv_title = null;
    target.tv_content = null;
    target.linear_two = null;
    target.tv_faq_step_one = null;
    target.tv_faq_step_one_one = null;
    target.linear_three = null;
    target.tv_faq_step_two = null;
    target.lottieAnimationView_one = null;
    target.lottieAnimationView_two = null;
    target.tv_faq_step_one_two_moto = null;
    target.constrain_lottie_two_moto = null;
    target.tv_faq_step_one_two = null;
    target.tv_faq_step_one_three = null;
    target.tv_faq_step_one_four = null;
    target.tv_faq_step_one_five = null;
  }
}
