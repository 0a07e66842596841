/*
 * Connects the report-header item layout to typed fields. inflate loads the layout, and bind finds
 * its fourteen required children by ID; the private constructor stores them together with the
 * root. Both entry points end in bind, so a layout that lacks any listed ID fails the same way,
 * with a NullPointerException naming that ID. Every field is final and set once, so a binding
 * describes one view tree for its whole life.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

/**
 * Holds direct references to the views so callers can reach them without repeated lookups;
 * instances come only from bind, since the constructor is private.
 */
public final class ItemEditReportHeaderBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot; bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the twelve EditText fields is matched to one ID in bind and is never null once an
   * instance exists.
   */
  @NonNull
  public final EditText etEditCustomer;

  @NonNull
  public final EditText etEditCustomerTelephoneNumber;

  @NonNull
  public final EditText etEditDrivingDistance;

  @NonNull
  public final EditText etEditEngine;

  @NonNull
  public final EditText etEditMaintenanceBillNumber;

  @NonNull
  public final EditText etEditMark;

  @NonNull
  public final EditText etEditModel;

  @NonNull
  public final EditText etEditPlateNumber;

  @NonNull
  public final EditText etEditReportName;

  @NonNull
  public final EditText etEditSubsystem;

  @NonNull
  public final EditText etEditVin;

  @NonNull
  public final EditText etEditYear;

  /**
   * Found inside the root by its own ID, so it is a separate view from rootView and not another
   * handle to it.
   */
  @NonNull
  public final LinearLayout linearEdit;

  @NonNull
  public final TextView tvSpinnerMileage;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the arguments is null here.
   */
  private ItemEditReportHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEditCustomer, @NonNull EditText etEditCustomerTelephoneNumber,
      @NonNull EditText etEditDrivingDistance, @NonNull EditText etEditEngine,
      @NonNull EditText etEditMaintenanceBillNumber, @NonNull EditText etEditMark,
      @NonNull EditText etEditModel, @NonNull EditText etEditPlateNumber,
      @NonNull EditText etEditReportName, @NonNull EditText etEditSubsystem,
      @NonNull EditText etEditVin, @NonNull EditText etEditYear, @NonNull LinearLayout linearEdit,
      @NonNull TextView tvSpinnerMileage) {
    this.rootView = rootView;
    this.etEditCustomer = etEditCustomer;
    this.etEditCustomerTelephoneNumber = etEditCustomerTelephoneNumber;
    this.etEditDrivingDistance = etEditDrivingDistance;
    this.etEditEngine = etEditEngine;
    this.etEditMaintenanceBillNumber = etEditMaintenanceBillNumber;
    this.etEditMark = etEditMark;
    this.etEditModel = etEditModel;
    this.etEditPlateNumber = etEditPlateNumber;
    this.etEditReportName = etEditReportName;
    this.etEditSubsystem = etEditSubsystem;
    this.etEditVin = etEditVin;
    this.etEditYear = etEditYear;
    this.linearEdit = linearEdit;
    this.tvSpinnerMileage = tvSpinnerMileage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditReportHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container;
    // use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditReportHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params resolve against it; attachToRoot is always
    // false so inflate returns this layout's root rather than parent.
    View root = inflater.inflate(R.layout.item_edit_report_header, parent, false);
    // Attaching is done by hand before binding, and parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads finish here, so the ID checks apply equally to fresh and attached
    // views.
    return bind(root);
  }

  @NonNull
  public static ItemEditReportHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // The labelled block lets any failed lookup skip the return and reach the shared error code,
    // with id still holding the ID that was being sought.
    missingId: {
      id = R.id.et_edit_customer;
      // The result is cast to EditText on assignment, so a view of another class under this ID
      // throws ClassCastException instead of breaking out.
      EditText etEditCustomer = ViewBindings.findChildViewById(rootView, id);
      if (etEditCustomer == null) {
        break missingId;
      }

      id = R.id.et_edit_customer_telephone_number;
      EditText etEditCustomerTelephoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etEditCustomerTelephoneNumber == null) {
        break missingId;
      }

      id = R.id.et_edit_driving_distance;
      EditText etEditDrivingDistance = ViewBindings.findChildViewById(rootView, id);
      if (etEditDrivingDistance == null) {
        break missingId;
      }

      id = R.id.et_edit_engine;
      EditText etEditEngine = ViewBindings.findChildViewById(rootView, id);
      if (etEditEngine == null) {
        break missingId;
      }

      id = R.id.et_edit_maintenance_bill_number;
      EditText etEditMaintenanceBillNumber = ViewBindings.findChildViewById(rootView, id);
      if (etEditMaintenanceBillNumber == null) {
        break missingId;
      }

      id = R.id.et_edit_mark;
      EditText etEditMark = ViewBindings.findChildViewById(rootView, id);
      if (etEditMark == null) {
        break missingId;
      }

      id = R.id.et_edit_model;
      EditText etEditModel = ViewBindings.findChildViewById(rootView, id);
      if (etEditModel == null) {
        break missingId;
      }

      id = R.id.et_edit_plate_number;
      EditText etEditPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (etEditPlateNumber == null) {
        break missingId;
      }

      id = R.id.et_edit_report_name;
      EditText etEditReportName = ViewBindings.findChildViewById(rootView, id);
      if (etEditReportName == null) {
        break missingId;
      }

      id = R.id.et_edit_subsystem;
      EditText etEditSubsystem = ViewBindings.findChildViewById(rootView, id);
      if (etEditSubsystem == null) {
        break missingId;
      }

      id = R.id.et_edit_vin;
      EditText etEditVin = ViewBindings.findChildViewById(rootView, id);
      if (etEditVin == null) {
        break missingId;
      }

      id = R.id.et_edit_year;
      EditText etEditYear = ViewBindings.findChildViewById(rootView, id);
      if (etEditYear == null) {
        break missingId;
      }

      id = R.id.linear_edit;
      LinearLayout linearEdit = ViewBindings.findChildViewById(rootView, id);
      if (linearEdit == null) {
        break missingId;
      }

      id = R.id.tv_spinner_mileage;
      TextView tvSpinnerMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerMileage == null) {
        break missingId;
      }

      // Runs only after every lookup has passed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemEditReportHeaderBinding((LinearLayout) rootView, etEditCustomer,
          etEditCustomerTelephoneNumber, etEditDrivingDistance, etEditEngine,
          etEditMaintenanceBillNumber, etEditMark, etEditModel, etEditPlateNumber, etEditReportName,
          etEditSubsystem, etEditVin, etEditYear, linearEdit, tvSpinnerMileage);
    }
    // id is the first ID, in check order, that was not found. For example, if only et_edit_year is
    // absent, getResourceName turns it into a name of the form package:id/et_edit_year.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
