/*
 * Connects views in the fragment's layout to ActiveTestNewFragment fields and wires three
 * clickable views (the top image, the draggable floating button and the bottom close icon) to the
 * fragment's single onClick method. The constructor must be given the inflated layout, and each
 * lookup requires its id to be present with the stated type; the quoted field description is what
 * ButterKnife puts in its error when that fails. unbind undoes everything: it clears the fields,
 * detaches the three listeners and throws if it is called a second time.
 */
package com.dorritro.diag.topscan.module.diagnose.activetest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.DragFloatActionImg;
import com.dorritro.diag.topscan.widget.MaxHeightScrollView;

public class ActiveTestNewFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, so a null target marks bindings that have already been cleared.
     */
    private ActiveTestNewFragment target;

    /**
     * Keeps the three clickable views so unbind can detach their listeners: view10cb is the top
     * image, view122f the floating button and view1178 the bottom close icon.
     */
    private View view10cb;
    private View view122f;
    private View view1178;

    public ActiveTestNewFragment_ViewBinding(ActiveTestNewFragment target, View source) {
        this.target = target;

        target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);

        target.mScrollViewTopTips = Utils.findRequiredViewAsType(source, R.id.scroll_top_tips, "field 'mScrollViewTopTips'", MaxHeightScrollView.class);
        target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_top_title, "field 'mTvTopTitle'", TextView.class);
        // Lookup and cast are separate steps here because the plain View is also needed, both to
        // attach the click listener and to store it for unbind.
        View viewIvTop = Utils.findRequiredView(source, R.id.iv_top, "field 'mIvTop' and method 'onClick'");
        target.mIvTop = Utils.castView(viewIvTop, R.id.iv_top, "field 'mIvTop'", ImageView.class);
        this.view10cb = viewIvTop;
        // The debouncing listener drops rapid repeat clicks. All three views call the same
        // target.onClick, so the fragment must tell them apart by the clicked view's id.
        viewIvTop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTopContent = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTopContent'", TextView.class);

        target.mLlHeadInformation = Utils.findRequiredViewAsType(source, R.id.ll_head_information, "field 'mLlHeadInformation'", LinearLayout.class);
        target.mTvBlockTitle = Utils.findRequiredViewAsType(source, R.id.tv_block_title, "field 'mTvBlockTitle'", AppCompatTextView.class);
        target.mTvBlockValue = Utils.findRequiredViewAsType(source, R.id.tv_block_value, "field 'mTvBlockValue'", AppCompatTextView.class);

        target.mLlHeadLockFirst = Utils.findRequiredViewAsType(source, R.id.ll_head_lock_first, "field 'mLlHeadLockFirst'", LinearLayout.class);
        target.mTvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'mTvFirstName'", AppCompatTextView.class);
        target.mTvFirstValue = Utils.findRequiredViewAsType(source, R.id.tv_first_value, "field 'mTvFirstValue'", AppCompatTextView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);

        // The floating button follows the same pattern as the top image: a required lookup, then a
        // cast, then a stored reference and a shared click handler.
        View viewDragFAButton = Utils.findRequiredView(source, R.id.dragFAButton, "field 'mDragFloatActionImg' and method 'onClick'");
        target.mDragFloatActionImg = Utils.castView(viewDragFAButton, R.id.dragFAButton, "field 'mDragFloatActionImg'", DragFloatActionImg.class);
        this.view122f = viewDragFAButton;
        viewDragFAButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_hint_bottom, "field 'mLlBottom'", LinearLayout.class);

        // The bottom close icon is the third clickable view, and it is also routed to
        // target.onClick.
        View viewIvBottomClose = Utils.findRequiredView(source, R.id.iv_bottom_close, "field 'mIvBottomClose' and method 'onClick'");
        target.mIvBottomClose = Utils.castView(viewIvBottomClose, R.id.iv_bottom_close, "field 'mIvBottomClose'", ImageView.class);
        this.view1178 = viewIvBottomClose;
        viewIvBottomClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'mTvBottom'", AppCompatTextView.class);
        target.mTvBottomTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_bottom_title, "field 'mTvBottomTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ActiveTestNewFragment t = this.target;
        // Guards against a second unbind, which would otherwise fail on the view fields that were
        // already set to null.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        t.mLlHead = null;
        t.mScrollViewTopTips = null;
        t.mTvTopTitle = null;
        t.mIvTop = null;
        t.mTvTopContent = null;
        t.mLlHeadInformation = null;
        t.mTvBlockTitle = null;
        t.mTvBlockValue = null;
        t.mLlHeadLockFirst = null;
        t.mTvFirstName = null;
        t.mTvFirstValue = null;
        t.mRvList = null;
        t.mDragFloatActionImg = null;
        t.mLlBottom = null;
        t.mIvBottomClose = null;
        t.mTvBottom = null;
        t.mTvBottomTitle = null;

        // The anonymous listeners capture the fragment, so removing them also removes the views'
        // reference back to it once unbinding is done.
        view10cb.setOnClickListener(null);
        view10cb = null;
        view122f.setOnClickListener(null);
        view122f = null;
        view1178.setOnClickListener(null);
        view1178 = null;
    }
}
