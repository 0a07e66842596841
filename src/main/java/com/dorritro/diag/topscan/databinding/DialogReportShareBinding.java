/*
 * Gives typed access to the report share dialog's views: three format radio buttons, the radio
 * group, a close icon and two LinearLayout rows under a LinearLayout root. Inflating builds the
 * layout and binds it. bind checks seven children in a fixed order, stops at the first absent one,
 * and otherwise wraps the root.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class DialogReportShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton formatCsv;

  @NonNull
  public final RadioButton formatPdf;

  @NonNull
  public final RadioButton formatXml;

  @NonNull
  public final ImageView ivClose;

  /**
   * bind requires this group as well as formatCsv, formatPdf and formatXml, each found by its own
   * id, so all four must be present for a binding to exist.
   */
  @NonNull
  public final RadioGroup reportFormats;

  /**
   * Typed as LinearLayout, not TextView, so TextView methods such as setText are not available on
   * this field or on tvShare.
   */
  @NonNull
  public final LinearLayout tvEmail;

  @NonNull
  public final LinearLayout tvShare;

  private DialogReportShareBinding(@NonNull LinearLayout rootView, @NonNull RadioButton formatCsv,
      @NonNull RadioButton formatPdf, @NonNull RadioButton formatXml, @NonNull ImageView ivClose,
      @NonNull RadioGroup reportFormats, @NonNull LinearLayout tvEmail,
      @NonNull LinearLayout tvShare) {
    this.rootView = rootView;
    this.formatCsv = formatCsv;
    this.formatPdf = formatPdf;
    this.formatXml = formatXml;
    this.ivClose = ivClose;
    this.reportFormats = reportFormats;
    this.tvEmail = tvEmail;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the view is attached below when asked, and that step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_report_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.format_csv;
      RadioButton formatCsv = ViewBindings.findChildViewById(rootView, id);
      if (formatCsv == null) {
        break missingId;
      }

      id = R.id.format_pdf;
      RadioButton formatPdf = ViewBindings.findChildViewById(rootView, id);
      if (formatPdf == null) {
        break missingId;
      }

      id = R.id.format_xml;
      RadioButton formatXml = ViewBindings.findChildViewById(rootView, id);
      if (formatXml == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.report_formats;
      RadioGroup reportFormats = ViewBindings.findChildViewById(rootView, id);
      if (reportFormats == null) {
        break missingId;
      }

      id = R.id.tv_email;
      LinearLayout tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_share;
      LinearLayout tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException, after all seven lookups have passed.
      return new DialogReportShareBinding((LinearLayout) rootView, formatCsv, formatPdf, formatXml,
          ivClose, reportFormats, tvEmail, tvShare);
    }
    // id holds the id checked last. If format_pdf is absent, format_csv was found first and the
    // block broke with id set to format_pdf, so the message names format_pdf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
