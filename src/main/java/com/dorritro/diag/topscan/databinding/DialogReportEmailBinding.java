/*
 * Holds typed references to the views of the report email dialog layout, so callers reach them
 * without repeated lookups. Callers either inflate, which builds the layout and then binds it, or
 * call bind on a view tree they already hold. Both paths end in bind, which finds each required
 * child in a fixed order and throws on the first one absent. The root view, a
 * ReportEmailContentLayout, also serves as reportEmailContentRoot, and the history panel subtree
 * is wrapped in its own nested binding.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.ReportEmailContentLayout;

public final class DialogReportEmailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as reportEmailContentRoot, because bind passes the
   * root view for both.
   */
  @NonNull
  private final ReportEmailContentLayout rootView;

  @NonNull
  public final LinearLayout reportEmailAddressContainer;

  @NonNull
  public final ReportEmailContentLayout reportEmailContentRoot;

  @NonNull
  public final TextView reportEmailError;

  @NonNull
  public final ScrollView reportEmailForm;

  @NonNull
  public final View reportEmailHistoryDismiss;

  /**
   * Wraps the history panel subtree in a binding built by PanelReportEmailHistoryBinding.bind from
   * the view found under report_email_history_panel, so that panel's children are reached through
   * this object rather than as fields here.
   */
  @NonNull
  public final PanelReportEmailHistoryBinding reportEmailHistoryPanel;

  @NonNull
  public final ImageView reportEmailHistoryToggle;

  @NonNull
  public final EditText reportEmailSubject;

  @NonNull
  public final EditText reportRecipient;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Private, so bind is the only way to get an instance; each field is set once here and bind
   * never passes null, which keeps the NonNull annotations true.
   */
  private DialogReportEmailBinding(@NonNull ReportEmailContentLayout rootView,
      @NonNull LinearLayout reportEmailAddressContainer,
      @NonNull ReportEmailContentLayout reportEmailContentRoot,
      @NonNull TextView reportEmailError, @NonNull ScrollView reportEmailForm,
      @NonNull View reportEmailHistoryDismiss,
      @NonNull PanelReportEmailHistoryBinding reportEmailHistoryPanel,
      @NonNull ImageView reportEmailHistoryToggle, @NonNull EditText reportEmailSubject,
      @NonNull EditText reportRecipient, @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.reportEmailAddressContainer = reportEmailAddressContainer;
    this.reportEmailContentRoot = reportEmailContentRoot;
    this.reportEmailError = reportEmailError;
    this.reportEmailForm = reportEmailForm;
    this.reportEmailHistoryDismiss = reportEmailHistoryDismiss;
    this.reportEmailHistoryPanel = reportEmailHistoryPanel;
    this.reportEmailHistoryToggle = reportEmailHistoryToggle;
    this.reportEmailSubject = reportEmailSubject;
    this.reportRecipient = reportRecipient;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ReportEmailContentLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogReportEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // while still returning the layout's own root. That root is what bind needs, not the parent,
    // so attaching is done by hand below; attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.dialog_report_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.report_email_address_container;
      LinearLayout reportEmailAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportEmailAddressContainer == null) {
        break missingId;
      }

      // There is no lookup here because the content root is the root view itself; a root of any
      // other type fails with a ClassCastException rather than the missing-view exception.
      ReportEmailContentLayout reportEmailContentRoot = (ReportEmailContentLayout) rootView;

      id = R.id.report_email_error;
      TextView reportEmailError = ViewBindings.findChildViewById(rootView, id);
      if (reportEmailError == null) {
        break missingId;
      }

      id = R.id.report_email_form;
      ScrollView reportEmailForm = ViewBindings.findChildViewById(rootView, id);
      if (reportEmailForm == null) {
        break missingId;
      }

      id = R.id.report_email_history_dismiss;
      View reportEmailHistoryDismiss = ViewBindings.findChildViewById(rootView, id);
      if (reportEmailHistoryDismiss == null) {
        break missingId;
      }

      id = R.id.report_email_history_panel;
      View reportEmailHistoryPanel = ViewBindings.findChildViewById(rootView, id);
      if (reportEmailHistoryPanel == null) {
        break missingId;
      }
      // Hands the found panel view to the nested binding; anything that bind throws passes
      // straight out of this one.
      PanelReportEmailHistoryBinding binding_reportEmailHistoryPanel = PanelReportEmailHistoryBinding.bind(reportEmailHistoryPanel);

      id = R.id.report_email_history_toggle;
      ImageView reportEmailHistoryToggle = ViewBindings.findChildViewById(rootView, id);
      if (reportEmailHistoryToggle == null) {
        break missingId;
      }

      id = R.id.report_email_subject;
      EditText reportEmailSubject = ViewBindings.findChildViewById(rootView, id);
      if (reportEmailSubject == null) {
        break missingId;
      }

      id = R.id.report_recipient;
      EditText reportRecipient = ViewBindings.findChildViewById(rootView, id);
      if (reportRecipient == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the root appears twice, once as rootView and
      // once as reportEmailContentRoot.
      return new DialogReportEmailBinding((ReportEmailContentLayout) rootView,
          reportEmailAddressContainer, reportEmailContentRoot, reportEmailError, reportEmailForm,
          reportEmailHistoryDismiss, binding_reportEmailHistoryPanel, reportEmailHistoryToggle,
          reportEmailSubject, reportRecipient, tvCancel, tvSure);
    }
    // Reached only through a break, when id still holds the last id tried. For example, if
    // report_email_error is missing, the container lookup has already passed, id was just set to
    // report_email_error, and the message names that resource rather than any earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
