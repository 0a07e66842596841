/*
 * Binds the activity_pdf_view layout to typed references: an OtherView, a PDFView, a
 * SmartRefreshLayout, a TitleBar and a line view under a ConstraintLayout root. The inflate
 * overloads create the root and pass it to bind. bind can also wrap a root created elsewhere. It
 * tries each id in turn, stopping at the first absent view to throw a NullPointerException with
 * that view's resource name. A binding exists only when all five views were found.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.lms.sdk.weiget.OtherView;

public final class ActivityPdfViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OtherView otherView;

  @NonNull
  public final PDFView pdfView;

  /**
   * Typed as the imported SmartRefreshLayout; the binding only holds this reference and sets no
   * listeners or state on it.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View viewLine;

  private ActivityPdfViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull OtherView otherView, @NonNull PDFView pdfView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleBar titleBar,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.otherView = otherView;
    this.pdfView = pdfView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; with attachToParent true the root is added to parent here, and
    // bind runs after that.
    View root = inflater.inflate(R.layout.activity_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order here decides which id the exception reports when several are missing:
      // otherView is checked before pdfView, smartRefreshLayout, title_bar and view_line.
      id = R.id.otherView;
      OtherView otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, and the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityPdfViewBinding((ConstraintLayout) rootView, otherView, pdfView,
          smartRefreshLayout, titleBar, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
