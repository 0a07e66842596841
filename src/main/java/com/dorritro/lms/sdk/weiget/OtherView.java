/*
 * Shows one full-size state page (network error, server error, timeout, data error or empty data)
 * in place of normal content, using five pages taken from an OtherHolder. setHolder must be called
 * first: it inserts the pages and applies the current state, and every show method then throws if
 * no holder is set. mViewType records which page is visible, so repeating a show call does
 * nothing. When the view itself becomes visible it stops its siblings in the parent from taking
 * focus, moves focus to the visible Retry button, and restores the siblings' focus settings when
 * it is hidden again.
 */
package com.dorritro.lms.sdk.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorritro.lms.sdk.R;

import java.util.HashMap;

/**
 * 其他布局:网络错误布局、超时布局、没有数据等布局
 */
public class OtherView extends LinearLayout {

    /**
     * Source of the five state pages; it stays null until setHolder is called.
     */
    private OtherHolder mHolder;//视图
    private final int KEY_NORMAL = 0;//正常
    private final int KEY_NET_ERRPR = 1;//网络连接错误
    private final int KEY_SERVER_ERROR = 2;//服务异常
    private final int KEY_TIMEOUT_ERROR = 3;//超时错误布局
    private final int KEY_DATA_ERROR = 4;//数据异常布局
    private final int KEY_NO_DATA = 5;//没有数据布局
    /**
     * Starts as KEY_NORMAL, so all five pages stay GONE until a show method picks another state.
     */
    private int mViewType = KEY_NORMAL;
    /** 缺省态显隐时切换兄弟控件 focusable，隐藏时恢复原值。 */
    private final HashMap<View, Boolean> mSiblingFocusable = new HashMap<>();
    /**
     * Holds each sibling ViewGroup's descendant focusability from the moment this view became
     * visible, so it can be put back when the view is hidden.
     */
    private final HashMap<ViewGroup, Integer> mSiblingDescFocusability = new HashMap<>();

    public OtherView(Context context) {
        super(context);
    }


    public OtherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called once before any show method or setBackgroundResource; a second call would add
     * the same page views again.
     */
    public void setHolder(OtherHolder holder) {
        mHolder = holder;
        initView();
    }

    private void initView() {
        // Each page is inserted at index 0, so the last one added (mNoDataView) ends up first,
        // with mNetView last, and all five come before any children this layout already had.
        addView(mHolder.mNetView, 0);
        addView(mHolder.mServerView, 0);
        addView(mHolder.mTimeOutView, 0);
        addView(mHolder.mDataErrorView, 0);
        addView(mHolder.mNoDataView, 0);
        // This runs before the pages are resized below; with mViewType still KEY_NORMAL, it hides
        // all five pages.
        setShowOrHide();
        /*
          设置其他布局layout填充父控件
         */
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The five pages share one LayoutParams instance, each set to fill this layout.
        mHolder.mNetView.setLayoutParams(layoutParams);
        mHolder.mServerView.setLayoutParams(layoutParams);
        mHolder.mTimeOutView.setLayoutParams(layoutParams);
        mHolder.mDataErrorView.setLayoutParams(layoutParams);
        mHolder.mNoDataView.setLayoutParams(layoutParams);
    }


    /**
     * 显示网络连接错误布局
     */
    public void showNetView() {
        if (mViewType == KEY_NET_ERRPR) {
            return;
        }
        mViewType = KEY_NET_ERRPR;
        setShowOrHide();
    }

    /**
     * 显示服务器异常布局
     */
    public void showServerView() {
        if (mViewType == KEY_SERVER_ERROR) {
            return;
        }
        mViewType = KEY_SERVER_ERROR;
        setShowOrHide();
    }

    /**
     * 显示超时布局
     */
    public void showTimeOutView() {
        if (mViewType == KEY_TIMEOUT_ERROR) {
            return;
        }
        mViewType = KEY_TIMEOUT_ERROR;
        setShowOrHide();
    }

    /**
     * 显示数据异常布局
     */
    public void showDataErrorView() {
        if (mViewType == KEY_DATA_ERROR) {
            return;
        }
        mViewType = KEY_DATA_ERROR;
        setShowOrHide();
    }

    /**
     * 显示暂无数据布局
     */
    public void showNoDataView(int src, String content) {
        // If the empty-data page is already showing, the call returns here, so a new image and
        // text passed in are not applied.
        if (mViewType == KEY_NO_DATA) {
            return;
        }
        mViewType = KEY_NO_DATA;
        setShowOrHide();
        // The image and text are set after the page is made visible, and they replace whatever the
        // holder put on that page.
        TextView tvContent = mHolder.mNoDataView.findViewById(R.id.tv_error_message);
        ImageView img_error = mHolder.mNoDataView.findViewById(R.id.img_error);
        img_error.setImageResource(src);
        tvContent.setText(content);
    }


    /**
     * 显示正常布局
     */
    public void showContentView() {
        if (mViewType == KEY_NORMAL) {
            return;
        }
        mViewType = KEY_NORMAL;
        setShowOrHide();
    }

    @Override
    public void setVisibility(int visibility) {
        // The old value is read before super changes it, so the sibling work runs only when
        // visibility crosses into or out of VISIBLE.
        int oldVis = getVisibility();
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup p = (ViewGroup) parent;
        if (visibility == View.VISIBLE && oldVis != View.VISIBLE) {
            // Old snapshots are cleared so that only the siblings present now get recorded.
            mSiblingFocusable.clear();
            mSiblingDescFocusability.clear();
            for (int i = 0; i < p.getChildCount(); i++) {
                View child = p.getChildAt(i);
                if (child == this) {
                    continue;
                }
                // Each sibling's focusable flag is saved before it is turned off, so hiding can
                // restore it exactly.
                mSiblingFocusable.put(child, child.isFocusable());
                child.setFocusable(false);
                if (child instanceof ViewGroup) {
                    ViewGroup g = (ViewGroup) child;
                    mSiblingDescFocusability.put(g, g.getDescendantFocusability());
                    g.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                }
            }
            // Focus is requested in a post() call so the pages have been laid out first; with the
            // empty-data page or no page showing, no Retry button is found and focus does not
            // move.
            post(() -> {
                View retry = findCurrentRetryBtn();
                if (retry != null) {
                    retry.requestFocus();
                }
            });
        } else if (visibility != View.VISIBLE && oldVis == View.VISIBLE) {
            for (int i = 0; i < p.getChildCount(); i++) {
                View child = p.getChildAt(i);
                if (child == this) {
                    continue;
                }
                // Siblings added while this view was visible have no saved entry, so they are left
                // as they are.
                Boolean was = mSiblingFocusable.get(child);
                if (was != null) {
                    child.setFocusable(was);
                }
                if (child instanceof ViewGroup) {
                    ViewGroup g = (ViewGroup) child;
                    Integer d = mSiblingDescFocusability.get(g);
                    if (d != null) {
                        g.setDescendantFocusability(d);
                    }
                }
            }
            mSiblingFocusable.clear();
            mSiblingDescFocusability.clear();
        }
    }

    /**
     * 定位当前可见缺省态中的「Retry」按钮，用于显现时获焦。
     */
    private View findCurrentRetryBtn() {
        // Returns null if called before setHolder.
        if (mHolder == null) {
            return null;
        }
        // Only the four error pages are searched; the empty-data page is not included.
        View[] holders = {mHolder.mNetView, mHolder.mServerView, mHolder.mTimeOutView, mHolder.mDataErrorView};
        for (View holder : holders) {
            if (holder == null || holder.getVisibility() != View.VISIBLE) {
                continue;
            }
            View root = holder.findViewById(R.id.btn_retry);
            if (root != null && root.getVisibility() == View.VISIBLE) {
                return root;
            }
        }
        return null;
    }

    /**
     * The background goes on each of the five pages rather than on this layout, so setHolder must
     * have been called first.
     */
    @Override
    public void setBackgroundResource(int resid) {
        mHolder.mNetView.setBackgroundResource(resid);
        mHolder.mServerView.setBackgroundResource(resid);
        mHolder.mTimeOutView.setBackgroundResource(resid);
        mHolder.mDataErrorView.setBackgroundResource(resid);
        mHolder.mNoDataView.setBackgroundResource(resid);
    }

    /**
     * 设置显示或隐藏布局
     */
    private void setShowOrHide() {
        // Every show call passes through here, so showing a state before setHolder ends in this
        // exception.
        if (mHolder == null) {
            throw new RuntimeException("OtherView::请先设置OtherHolder");
        }
        // Exactly one page matches mViewType; in the KEY_NORMAL state all five are GONE.
        mHolder.mNetView.setVisibility(mViewType == KEY_NET_ERRPR ? View.VISIBLE : View.GONE);
        mHolder.mServerView.setVisibility(mViewType == KEY_SERVER_ERROR ? View.VISIBLE : View.GONE);
        mHolder.mTimeOutView.setVisibility(mViewType == KEY_TIMEOUT_ERROR ? View.VISIBLE : View.GONE);
        mHolder.mDataErrorView.setVisibility(mViewType == KEY_DATA_ERROR ? View.VISIBLE : View.GONE);
        mHolder.mNoDataView.setVisibility(mViewType == KEY_NO_DATA ? View.VISIBLE : View.GONE);
    }
}
