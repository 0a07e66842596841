/*
 * Gives typed access to the views of the fragment_home layout, whose root is a NestedScrollView.
 * An instance comes from inflate or from bind. inflate builds the layout detached, optionally adds
 * it to a parent and then delegates to bind. bind fetches each child by id and constructs the
 * object only once all of them are found. The fields never change after construction, and the
 * class keeps no other state.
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
import com.dorritro.diag.topscan.widget.HIndicator;
import com.youth.banner.Banner;

/**
 * Every public field is non-null because bind returns only after each lookup has produced a view.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final HIndicator hIndicator;

  @NonNull
  public final ImageView indicatorLeft;

  @NonNull
  public final ImageView indicatorRight;

  @NonNull
  public final ImageView ivHomeLogo;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final LinearLayout llMaintain;

  @NonNull
  public final LinearLayout llMaintainTitle;

  @NonNull
  public final LinearLayout llMaintenanceData;

  @NonNull
  public final LinearLayout llMaintenanceDataTitle;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final RecyclerView rvDiagnosisList;

  @NonNull
  public final RecyclerView rvMaintenanceList;

  /**
   * Not a child lookup: bind assigns the root itself here, so scrollView and getRoot() are the
   * same object.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as plain View, so any view class with the top_view id is accepted without a cast
   * failure; viewLine works the same way.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvHomeCarMotorSwitch;

  @NonNull
  public final TextView tvMaintain;

  @NonNull
  public final TextView tvMaintainMore;

  @NonNull
  public final TextView tvMaintenanceData;

  @NonNull
  public final TextView tvMaintenanceDataMore;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final View viewLine;

  /**
   * Private, so the only way to build an instance is bind, after all of its null checks have
   * passed.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull Banner banner,
      @NonNull HIndicator hIndicator, @NonNull ImageView indicatorLeft,
      @NonNull ImageView indicatorRight, @NonNull ImageView ivHomeLogo, @NonNull ImageView ivPro,
      @NonNull LinearLayout llMaintain, @NonNull LinearLayout llMaintainTitle,
      @NonNull LinearLayout llMaintenanceData, @NonNull LinearLayout llMaintenanceDataTitle,
      @NonNull LinearLayout llOne, @NonNull LinearLayout llTwo,
      @NonNull RecyclerView rvDiagnosisList, @NonNull RecyclerView rvMaintenanceList,
      @NonNull NestedScrollView scrollView, @NonNull View topView,
      @NonNull TextView tvHomeCarMotorSwitch, @NonNull TextView tvMaintain,
      @NonNull TextView tvMaintainMore, @NonNull TextView tvMaintenanceData,
      @NonNull TextView tvMaintenanceDataMore, @NonNull TextView tvOne, @NonNull TextView tvTwo,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.banner = banner;
    this.hIndicator = hIndicator;
    this.indicatorLeft = indicatorLeft;
    this.indicatorRight = indicatorRight;
    this.ivHomeLogo = ivHomeLogo;
    this.ivPro = ivPro;
    this.llMaintain = llMaintain;
    this.llMaintainTitle = llMaintainTitle;
    this.llMaintenanceData = llMaintenanceData;
    this.llMaintenanceDataTitle = llMaintenanceDataTitle;
    this.llOne = llOne;
    this.llTwo = llTwo;
    this.rvDiagnosisList = rvDiagnosisList;
    this.rvMaintenanceList = rvMaintenanceList;
    this.scrollView = scrollView;
    this.topView = topView;
    this.tvHomeCarMotorSwitch = tvHomeCarMotorSwitch;
    this.tvMaintain = tvMaintain;
    this.tvMaintainMore = tvMaintainMore;
    this.tvMaintenanceData = tvMaintenanceData;
    this.tvMaintenanceDataMore = tvMaintenanceDataMore;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
    this.viewLine = viewLine;
  }

  /**
   * Returns the NestedScrollView root cast by bind, identical to scrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives attachToRoot false, so it returns the layout root itself; parent
   * contributes only layout params unless attachToParent is true.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case or this
      // throws NullPointerException. It runs before bind, so the view can be attached even if
      // binding then fails.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and each one first records its id in id. The first null result
   * breaks out of the labeled block, and the code after it turns that id into the error message. A
   * found view of the wrong class instead throws ClassCastException on assignment.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.banner;
      // findChildViewById looks only within the root's children; a root that is not a ViewGroup
      // gives null, so binding then fails here on banner.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.hIndicator;
      HIndicator hIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hIndicator == null) {
        break missingId;
      }

      id = R.id.indicator_left;
      ImageView indicatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLeft == null) {
        break missingId;
      }

      id = R.id.indicator_right;
      ImageView indicatorRight = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRight == null) {
        break missingId;
      }

      id = R.id.iv_home_logo;
      ImageView ivHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeLogo == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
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

      id = R.id.ll_maintenance_data;
      LinearLayout llMaintenanceData = ViewBindings.findChildViewById(rootView, id);
      if (llMaintenanceData == null) {
        break missingId;
      }

      id = R.id.ll_maintenance_data_title;
      LinearLayout llMaintenanceDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMaintenanceDataTitle == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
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

      // The root cast to NestedScrollView; there is no lookup and no id update, so this step
      // cannot break out, but a root of another class throws ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.top_view;
      // Because the target type is View, this lookup can fail only by returning null, never by a
      // class mismatch.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_home_car_motor_switch;
      TextView tvHomeCarMotorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCarMotorSwitch == null) {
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

      id = R.id.tv_maintenance_data;
      TextView tvMaintenanceData = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceData == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_data_more;
      TextView tvMaintenanceDataMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceDataMore == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all earlier views exist. With tv_one and
      // view_line both missing, the message names tv_one.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // This cast already succeeded for scrollView, so it cannot fail here.
      return new FragmentHomeBinding((NestedScrollView) rootView, banner, hIndicator, indicatorLeft,
          indicatorRight, ivHomeLogo, ivPro, llMaintain, llMaintainTitle, llMaintenanceData,
          llMaintenanceDataTitle, llOne, llTwo, rvDiagnosisList, rvMaintenanceList, scrollView,
          topView, tvHomeCarMotorSwitch, tvMaintain, tvMaintainMore, tvMaintenanceData,
          tvMaintenanceDataMore, tvOne, tvTwo, viewLine);
    }
    // id is still the value set just before the failed lookup; getResourceName expands it to the
    // package:type/entry form, for example a name ending in id/view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
