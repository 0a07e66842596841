/*
 * Wraps the inflated vehicle screen layout and holds a typed, final reference to each of its
 * required child views, so callers reach them as fields instead of repeated id lookups. Both
 * inflate overloads end in bind, which finds every child by id under the root and only then calls
 * the private constructor. A caller either inflates the layout through inflate or passes an
 * already inflated root to bind, then reads the fields or calls getRoot. If any required view is
 * absent, bind throws a NullPointerException naming the first missing id, and no binding is
 * produced.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.ViewPagerFixed;

public final class ActivityVehicleBinding implements ViewBinding {
  /**
   * Top element of the inflated layout, returned by getRoot; it is the root handed to bind, not
   * one of the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and non-null once constructed, because bind only calls the
   * constructor after each of its lookups has returned a view.
   */
  @NonNull
  public final ConstraintLayout constraintDemo;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDownList;

  @NonNull
  public final ImageView ivTImmo;

  @NonNull
  public final ImageView ivTdarts;

  @NonNull
  public final ImageView ivVciState;

  @NonNull
  public final ImageView ivVehicleBack;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearAddVci;

  @NonNull
  public final LinearLayout linearCar;

  @NonNull
  public final LinearLayout linearDown;

  @NonNull
  public final LinearLayout linearTImmo;

  @NonNull
  public final LinearLayout linearTdarts;

  @NonNull
  public final LinearLayout linearVci;

  @NonNull
  public final LottieAnimationView lottieVciState;

  @NonNull
  public final RecyclerView recyclerViewDemo;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDownloadSpeed;

  @NonNull
  public final TextView tvMoreVehicle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;

  @NonNull
  public final ViewPagerFixed viewPager;

  @NonNull
  public final View viewTitleBg;

  /**
   * Private so that bind is the only way to build an instance; arguments arrive in the same order
   * as the field declarations and are stored without checks, relying on bind to have already
   * rejected nulls.
   */
  private ActivityVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintDemo, @NonNull EditText etSearch,
      @NonNull ImageView ivAdd, @NonNull ImageView ivCar, @NonNull ImageView ivClose,
      @NonNull ImageView ivDownList, @NonNull ImageView ivTImmo, @NonNull ImageView ivTdarts,
      @NonNull ImageView ivVciState, @NonNull ImageView ivVehicleBack, @NonNull LinearLayout linear,
      @NonNull LinearLayout linearAddVci, @NonNull LinearLayout linearCar,
      @NonNull LinearLayout linearDown, @NonNull LinearLayout linearTImmo,
      @NonNull LinearLayout linearTdarts, @NonNull LinearLayout linearVci,
      @NonNull LottieAnimationView lottieVciState, @NonNull RecyclerView recyclerViewDemo,
      @NonNull TabLayout tabLayout, @NonNull View topView, @NonNull TextView tvDes,
      @NonNull TextView tvDownloadSpeed, @NonNull TextView tvMoreVehicle, @NonNull TextView tvTitle,
      @NonNull View viewBg, @NonNull ViewPagerFixed viewPager, @NonNull View viewTitleBg) {
    this.rootView = rootView;
    this.constraintDemo = constraintDemo;
    this.etSearch = etSearch;
    this.ivAdd = ivAdd;
    this.ivCar = ivCar;
    this.ivClose = ivClose;
    this.ivDownList = ivDownList;
    this.ivTImmo = ivTImmo;
    this.ivTdarts = ivTdarts;
    this.ivVciState = ivVciState;
    this.ivVehicleBack = ivVehicleBack;
    this.linear = linear;
    this.linearAddVci = linearAddVci;
    this.linearCar = linearCar;
    this.linearDown = linearDown;
    this.linearTImmo = linearTImmo;
    this.linearTdarts = linearTdarts;
    this.linearVci = linearVci;
    this.lottieVciState = lottieVciState;
    this.recyclerViewDemo = recyclerViewDemo;
    this.tabLayout = tabLayout;
    this.topView = topView;
    this.tvDes = tvDes;
    this.tvDownloadSpeed = tvDownloadSpeed;
    this.tvMoreVehicle = tvMoreVehicle;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewPager = viewPager;
    this.viewTitleBg = viewTitleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and the caller must attach getRoot itself, for example with setContentView.
   */
  @NonNull
  public static ActivityVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here and done by addView below, so the view is attached at most once.
    View root = inflater.inflate(R.layout.activity_vehicle, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any root whose descendants carry these ids, such as one inflated elsewhere; it
   * inflates nothing itself.
   */
  @NonNull
  public static ActivityVehicleBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // id is assigned before each lookup and never changed after a failure, so when break leaves
    // the block it still holds the id that was not found; lookups run in field order and only the
    // first missing view is reported.
    missingId: {
      id = R.id.constraint_demo;
      // findChildViewById searches the views below rootView and returns null rather than throwing
      // when the id is absent or rootView is not a ViewGroup.
      ConstraintLayout constraintDemo = ViewBindings.findChildViewById(rootView, id);
      if (constraintDemo == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_down_list;
      ImageView ivDownList = ViewBindings.findChildViewById(rootView, id);
      if (ivDownList == null) {
        break missingId;
      }

      id = R.id.iv_t_immo;
      ImageView ivTImmo = ViewBindings.findChildViewById(rootView, id);
      if (ivTImmo == null) {
        break missingId;
      }

      id = R.id.iv_tdarts;
      ImageView ivTdarts = ViewBindings.findChildViewById(rootView, id);
      if (ivTdarts == null) {
        break missingId;
      }

      id = R.id.iv_vci_state;
      ImageView ivVciState = ViewBindings.findChildViewById(rootView, id);
      if (ivVciState == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_back;
      ImageView ivVehicleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleBack == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linear_add_vci;
      LinearLayout linearAddVci = ViewBindings.findChildViewById(rootView, id);
      if (linearAddVci == null) {
        break missingId;
      }

      id = R.id.linear_car;
      LinearLayout linearCar = ViewBindings.findChildViewById(rootView, id);
      if (linearCar == null) {
        break missingId;
      }

      id = R.id.linear_down;
      LinearLayout linearDown = ViewBindings.findChildViewById(rootView, id);
      if (linearDown == null) {
        break missingId;
      }

      id = R.id.linear_t_immo;
      LinearLayout linearTImmo = ViewBindings.findChildViewById(rootView, id);
      if (linearTImmo == null) {
        break missingId;
      }

      id = R.id.linear_tdarts;
      LinearLayout linearTdarts = ViewBindings.findChildViewById(rootView, id);
      if (linearTdarts == null) {
        break missingId;
      }

      id = R.id.linear_vci;
      LinearLayout linearVci = ViewBindings.findChildViewById(rootView, id);
      if (linearVci == null) {
        break missingId;
      }

      id = R.id.lottie_vci_state;
      LottieAnimationView lottieVciState = ViewBindings.findChildViewById(rootView, id);
      if (lottieVciState == null) {
        break missingId;
      }

      id = R.id.recyclerView_demo;
      RecyclerView recyclerViewDemo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDemo == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_download_speed;
      TextView tvDownloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.tv_more_vehicle;
      TextView tvMoreVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreVehicle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The lookup result is assigned to the declared widget type without an explicit cast, so a
      // view with this id but of another class fails with a ClassCastException here instead of
      // yielding null.
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      View viewTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded; nothing above checks the root's type, so a
      // root that is not a ConstraintLayout throws a ClassCastException at this cast.
      return new ActivityVehicleBinding((ConstraintLayout) rootView, constraintDemo, etSearch,
          ivAdd, ivCar, ivClose, ivDownList, ivTImmo, ivTdarts, ivVciState, ivVehicleBack, linear,
          linearAddVci, linearCar, linearDown, linearTImmo, linearTdarts, linearVci,
          lottieVciState, recyclerViewDemo, tabLayout, topView, tvDes, tvDownloadSpeed,
          tvMoreVehicle, tvTitle, viewBg, viewPager, viewTitleBg);
    }
    // Example: if constraint_demo and et_search are found but iv_add is not, id still equals
    // R.id.iv_add, and getResourceName turns it into a name of the form package:id/iv_add for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller catching it can tell a missing
    // view from other null errors only by the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
