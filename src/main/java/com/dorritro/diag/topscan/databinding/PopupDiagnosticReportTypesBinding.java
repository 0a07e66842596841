/*
 * Binds the popup_diagnostic_report_types layout, a LinearLayout with five TextViews whose ids are
 * type_all, type_data_stream, type_diagnostic, type_dtc and type_freeze_frame. A caller gets an
 * instance from inflate or bind. bind looks the five children up in that order and only calls the
 * constructor once every one is found, so all fields are non-null and never reassigned.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class PopupDiagnosticReportTypesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView typeAll;

  @NonNull
  public final TextView typeDataStream;

  @NonNull
  public final TextView typeDiagnostic;

  @NonNull
  public final TextView typeDtc;

  @NonNull
  public final TextView typeFreezeFrame;

  private PopupDiagnosticReportTypesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView typeAll, @NonNull TextView typeDataStream, @NonNull TextView typeDiagnostic,
      @NonNull TextView typeDtc, @NonNull TextView typeFreezeFrame) {
    this.rootView = rootView;
    this.typeAll = typeAll;
    this.typeDataStream = typeDataStream;
    this.typeDiagnostic = typeDiagnostic;
    this.typeDtc = typeDtc;
    this.typeFreezeFrame = typeFreezeFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDiagnosticReportTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDiagnosticReportTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; attachment happens only through the explicit addView,
    // so the returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.popup_diagnostic_report_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDiagnosticReportTypesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for any failed lookup: break skips the constructor
    // and falls through to the throw, where id still holds the failing id.
    missingId: {
      id = R.id.type_all;
      TextView typeAll = ViewBindings.findChildViewById(rootView, id);
      if (typeAll == null) {
        break missingId;
      }

      id = R.id.type_data_stream;
      TextView typeDataStream = ViewBindings.findChildViewById(rootView, id);
      if (typeDataStream == null) {
        break missingId;
      }

      id = R.id.type_diagnostic;
      TextView typeDiagnostic = ViewBindings.findChildViewById(rootView, id);
      if (typeDiagnostic == null) {
        break missingId;
      }

      id = R.id.type_dtc;
      TextView typeDtc = ViewBindings.findChildViewById(rootView, id);
      if (typeDtc == null) {
        break missingId;
      }

      // type_freeze_frame is looked up last, so it is reported only when the four views before it
      // are present.
      id = R.id.type_freeze_frame;
      TextView typeFreezeFrame = ViewBindings.findChildViewById(rootView, id);
      if (typeFreezeFrame == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; getRoot returns that same
      // object.
      return new PopupDiagnosticReportTypesBinding((LinearLayout) rootView, typeAll, typeDataStream,
          typeDiagnostic, typeDtc, typeFreezeFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
