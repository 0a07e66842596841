/*
 * Binds the neuter_fragment_home layout, whose root is a NestedScrollView, to typed fields. These
 * cover a Banner, a NeuterHIndicator, ImageViews, LinearLayouts, two RecyclerViews, TextViews and
 * plain Views. Both inflate methods end in bind, which finds sixteen children by id in a fixed
 * order and stops at the first absent one with a NullPointerException naming its id. The
 * scrollView field is filled from the root itself, so it and getRoot() return the same object. A
 * built binding holds only non-null references and does no further lookups.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.NeuterHIndicator;
import com.youth.banner.Banner;

/**
 * A view binding class for the layout file {@code neuter_fragment_home.xml}.
 */
public final class NeuterFragmentHomeBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the public scrollView field refers to the same
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * bind requires this child to be present, like every other one; its absence stops binding at the
   * first lookup.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final NeuterHIndicator hIndicator;

  @NonNull
  public final ImageView ivDiagLogo;

  @NonNull
  public final ImageView ivDs200;

  @NonNull
  public final ImageView ivHomeLogo;

  @NonNull
  public final LinearLayout linearDiagnosis;

  @NonNull
  public final LinearLayout linearDiagnosisBg;

  @NonNull
  public final LinearLayout linearHIndicator;

  @NonNull
  public final LinearLayout llMaintain;

  @NonNull
  public final LinearLayout llMaintainTitle;

  @NonNull
  public final RecyclerView rvDiagnosisList;

  @NonNull
  public final RecyclerView rvMaintenanceList;

  /**
   * Same object as rootView: bind assigns it from the cast root rather than a lookup, so it can
   * never be the id named in the error.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * topView and viewFlag are typed only as View, so bind accepts any view class under their ids,
   * and callers must cast to use subclass methods.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvMaintain;

  @NonNull
  public final TextView tvMaintainMore;

  @NonNull
  public final View viewFlag;

  /**
   * Private, so instances come only from bind, which passes the same object as the first argument
   * and as scrollView.
   */
  private NeuterFragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull Banner banner,
      @NonNull NeuterHIndicator hIndicator, @NonNull ImageView ivDiagLogo,
      @NonNull ImageView ivDs200, @NonNull ImageView ivHomeLogo,
      @NonNull LinearLayout linearDiagnosis, @NonNull LinearLayout linearDiagnosisBg,
      @NonNull LinearLayout linearHIndicator, @NonNull LinearLayout llMaintain,
      @NonNull LinearLayout llMaintainTitle, @NonNull RecyclerView rvDiagnosisList,
      @NonNull RecyclerView rvMaintenanceList, @NonNull NestedScrollView scrollView,
      @NonNull View topView, @NonNull TextView tvMaintain, @NonNull TextView tvMaintainMore,
      @NonNull View viewFlag) {
    this.rootView = rootView;
    this.banner = banner;
    this.hIndicator = hIndicator;
    this.ivDiagLogo = ivDiagLogo;
    this.ivDs200 = ivDs200;
    this.ivHomeLogo = ivHomeLogo;
    this.linearDiagnosis = linearDiagnosis;
    this.linearDiagnosisBg = linearDiagnosisBg;
    this.linearHIndicator = linearHIndicator;
    this.llMaintain = llMaintain;
    this.llMaintainTitle = llMaintainTitle;
    this.rvDiagnosisList = rvDiagnosisList;
    this.rvMaintenanceList = rvMaintenanceList;
    this.scrollView = scrollView;
    this.topView = topView;
    this.tvMaintain = tvMaintain;
    this.tvMaintainMore = tvMaintainMore;
    this.viewFlag = viewFlag;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static NeuterFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached so the layout's own root is returned, then attaches it by addView
   * only when attachToParent is true. A null parent with true throws NullPointerException there.
   */
  @NonNull
  public static NeuterFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.neuter_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView: it is cast at the scrollView step and again for the
   * constructor. The first cast runs only after the first twelve lookups succeed. So a root of the
   * wrong type that lacks one of those children reports that id instead of throwing
   * ClassCastException.
   */
  @NonNull
  public static NeuterFragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.hIndicator;
      NeuterHIndicator hIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hIndicator == null) {
        break missingId;
      }

      id = R.id.iv_diag_logo;
      ImageView ivDiagLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDiagLogo == null) {
        break missingId;
      }

      id = R.id.iv_ds200;
      ImageView ivDs200 = ViewBindings.findChildViewById(rootView, id);
      if (ivDs200 == null) {
        break missingId;
      }

      id = R.id.iv_home_logo;
      ImageView ivHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeLogo == null) {
        break missingId;
      }

      id = R.id.linear_diagnosis;
      LinearLayout linearDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (linearDiagnosis == null) {
        break missingId;
      }

      id = R.id.linear_diagnosis_bg;
      LinearLayout linearDiagnosisBg = ViewBindings.findChildViewById(rootView, id);
      if (linearDiagnosisBg == null) {
        break missingId;
      }

      id = R.id.linear_hIndicator;
      LinearLayout linearHIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linearHIndicator == null) {
        break missingId;
      }

      id = R.id.ll_maintain;
      LinearLayout llMaintain = ViewBindings.findChildViewById(rootView, id);
      if (llMaintain == null) {
        break missingId;
      }

      id = R.id.ll_maintain_title;
      LinearLayout llMaintainTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMaintainTitle == null) {
        break missingId;
      }

      id = R.id.rv_diagnosis_list;
      RecyclerView rvDiagnosisList = ViewBindings.findChildViewById(rootView, id);
      if (rvDiagnosisList == null) {
        break missingId;
      }

      id = R.id.rv_maintenance_list;
      RecyclerView rvMaintenanceList = ViewBindings.findChildViewById(rootView, id);
      if (rvMaintenanceList == null) {
        break missingId;
      }

      // Cast only, no lookup: it cannot break out of the block, and it is where a root that is not
      // a NestedScrollView throws ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_maintain;
      TextView tvMaintain = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintain == null) {
        break missingId;
      }

      id = R.id.tv_maintain_more;
      TextView tvMaintainMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintainMore == null) {
        break missingId;
      }

      id = R.id.view_flag;
      View viewFlag = ViewBindings.findChildViewById(rootView, id);
      if (viewFlag == null) {
        break missingId;
      }

      return new NeuterFragmentHomeBinding((NestedScrollView) rootView, banner, hIndicator,
          ivDiagLogo, ivDs200, ivHomeLogo, linearDiagnosis, linearDiagnosisBg, linearHIndicator,
          llMaintain, llMaintainTitle, rvDiagnosisList, rvMaintenanceList, scrollView, topView,
          tvMaintain, tvMaintainMore, viewFlag);
    }
    // Worked case: if ll_maintain is missing, the first eight lookups pass and id holds
    // R.id.ll_maintain when the block is left. None of the later ids are searched, so a second
    // missing view such as view_flag goes unreported until ll_maintain is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
