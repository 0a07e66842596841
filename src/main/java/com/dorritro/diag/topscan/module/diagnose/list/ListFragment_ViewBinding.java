/*
 * Binds the views of a ListFragment's inflated layout into the fragment's fields, wires two click
 * handlers, and undoes all of it in unbind. The constructor looks up each view in source by id and
 * casts it to the field's type. The drag button and the bottom close icon both forward clicks to
 * the fragment's onClick. Those two clickable views are also kept in this object so that unbind
 * can detach their listeners. unbind may run only once: a second call finds target already null
 * and throws.
 */
package com.dorritro.diag.topscan.module.diagnose.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.DragFloatActionImg;
import com.dorritro.diag.topscan.widget.MaxHeightScrollView;

public class ListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it; a null value marks the bindings as already released.
   */
  private ListFragment target;

  /**
   * Keeps the drag button view so unbind can still remove its click listener after the fragment's
   * own field has been nulled.
   */
  private View view7f0a025f;

  private View view7f0a04fd;

  /**
   * Every lookup is required. If an id is absent from source or the view has another type, the
   * library throws, and the quoted string names the field in the message, so the layout and the
   * field types must stay in step.
   */
  public ListFragment_ViewBinding(final ListFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mLlHeads = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHeads'", LinearLayout.class);
    target.mLlFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'mLlFirst'", LinearLayout.class);
    target.mPbLoad = Utils.findRequiredViewAsType(source, R.id.pb_loadlist, "field 'mPbLoad'", ProgressBar.class);
    target.lt_rfid = Utils.findRequiredViewAsType(source, R.id.lt_rfid, "field 'lt_rfid'", ConstraintLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.imgConnectState = Utils.findRequiredViewAsType(source, R.id.img_connect_state, "field 'imgConnectState'", ImageView.class);
    target.rlPhotoTitle = Utils.findRequiredViewAsType(source, R.id.rl_photo_title, "field 'rlPhotoTitle'", RelativeLayout.class);
    target.mMaxHeightScrollView = Utils.findRequiredViewAsType(source, R.id.max_scroll, "field 'mMaxHeightScrollView'", MaxHeightScrollView.class);
    target.mLlTipTop = Utils.findRequiredViewAsType(source, R.id.ll_tip_top, "field 'mLlTipTop'", LinearLayout.class);
    target.mTvTipsTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'mTvTipsTopTitle'", TextView.class);
    target.mTvTipsTop = Utils.findRequiredViewAsType(source, R.id.tv_tips_content, "field 'mTvTipsTop'", TextView.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the same view is needed both as a typed field and as a click source.
    View view = Utils.findRequiredView(source, R.id.dragFAButton, "field 'mDragFloatActionImg' and method 'onClick'");
    target.mDragFloatActionImg = Utils.castView(view, R.id.dragFAButton, "field 'mDragFloatActionImg'", DragFloatActionImg.class);
    view7f0a025f = view;
    // The debouncing base class collapses a burst of rapid clicks, so onClick receives the clicked
    // view p0 once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_hint_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom_close, "field 'mIvBottomClose' and method 'onClick'");
    target.mIvBottomClose = Utils.castView(view, R.id.iv_bottom_close, "field 'mIvBottomClose'", ImageView.class);
    view7f0a04fd = view;
    // This icon shares onClick with the drag button, and onClick can only tell the two apart
    // through the p0 it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'mTvBottom'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before clearing, so a second unbind
    // hits the null check and throws instead of touching released views.
    ListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mLlHeads = null;
    target.mLlFirst = null;
    target.mPbLoad = null;
    target.lt_rfid = null;
    target.tvTitle1 = null;
    target.imgConnectState = null;
    target.rlPhotoTitle = null;
    target.mMaxHeightScrollView = null;
    target.mLlTipTop = null;
    target.mTvTipsTopTitle = null;
    target.mTvTipsTop = null;
    target.mDragFloatActionImg = null;
    target.mLlBottom = null;
    target.mIvBottomClose = null;
    target.mTvBottom = null;

    // Listeners are removed last through the saved views, because the fragment's fields were
    // already nulled above. Removing them drops the anonymous listeners' references to the
    // fragment.
    view7f0a025f.setOnClickListener(null);
    view7f0a025f = null;
    view7f0a04fd.setOnClickListener(null);
    view7f0a04fd = null;
  }
}
