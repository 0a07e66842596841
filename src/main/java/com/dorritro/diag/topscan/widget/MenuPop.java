/*
 * Shows a bubble popup holding a horizontal row of icon buttons built from pairs of an action code
 * and an icon resource. The constructor's type picks which pairs appear, onCreate styles the
 * bubble and attaches the adapter, and each tap passes the row's action code to the listener. Code
 * 3 is the translate row: its icon, spoken text and spinner follow the translated flag, which
 * setTranslated changes before rebinding every row.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

/**
 * 菜单弹窗控件
 */
public class MenuPop extends BubbleAttachPopupView {
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    /**
     * Each entry is {action code, icon}; the adapter treats code 0 as search, 2 as feedback and 3
     * as translate.
     */
    private int[][] imgArray = {{0, R.mipmap.ic_et_search_black},{2,R.mipmap.ic_diag_feedback},{3,R.mipmap.ic_diag_translate}};
    private int[][] mSearchArray = {{0, R.mipmap.ic_et_search_black},{2,R.mipmap.ic_diag_feedback}};
    private int[][] mTranslateArray = {{2,R.mipmap.ic_diag_feedback},{3,R.mipmap.ic_diag_translate} };
    private int[][] mFeedbackArray = {{2,R.mipmap.ic_diag_feedback}};
    private int mType;
    private boolean mIsTranslated;
    private MenuPopAdapter mAdapter;

    public MenuPop(Context context, int mType, boolean mIsTranslated,OnItemClickListener onItemClickListener) {
        super(context);
        this.onItemClickListener = onItemClickListener;
        this.mType = mType;
        this.mIsTranslated = mIsTranslated;

        // Types 2, 3 and 4 swap in a subset; any other type keeps all three entries.
        if ( mType == 2) {
            imgArray = mSearchArray;
        } else if ( mType == 3) {
            imgArray = mTranslateArray;
        } else if ( mType == 4) {
            imgArray = mFeedbackArray;
        }
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        setBubbleBgColor(Color.WHITE);
        setBubbleShadowSize(XPopupUtils.dp2px(getContext(), 8));
        setBubbleShadowColor(Color.parseColor("#75B9B9B9"));
        setArrowWidth(XPopupUtils.dp2px(getContext(), 10));
        setArrowHeight(XPopupUtils.dp2px(getContext(), 9));
        setArrowRadius(XPopupUtils.dp2px(getContext(), 4));
        // The recycler view lives in the layout named by getImplLayoutId, so it is looked up here
        // rather than in the constructor.
        this.recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext());
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new MenuPopAdapter(onItemClickListener);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_menu;
    }

    /**
     * mAdapter is created in onCreate, so this must only be called after the popup has been
     * created.
     */
    public void setTranslated(boolean mIsTranslated){
        this.mIsTranslated = mIsTranslated;
        mAdapter.notifyDataSetChanged();
    }

    public class MenuPopAdapter extends RecyclerView.Adapter {
        private OnItemClickListener onItemClickListener;

        public MenuPopAdapter(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_pop, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            // Copied into a final local so the click lambda keeps the position this holder was
            // bound to.
            final int position = pos;
            ViewHolder viewHolder = (ViewHolder) holder;
            if (imgArray[position][0] == 3) {
                if (mIsTranslated) {
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, R.string.accessibility_translated);
                    // Rebinding in either state hides the spinner that a tap on the untranslated
                    // row showed.
                    viewHolder.mProgressBar.setVisibility(View.GONE);
                    viewHolder.ivIcon.setImageResource(R.mipmap.ic_diag_translated);
                } else {
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, R.string.accessibility_translate);
                    if (viewHolder.mProgressBar.getVisibility() == View.VISIBLE) {
                        viewHolder.mProgressBar.setVisibility(View.GONE);
                    }
                    viewHolder.ivIcon.setImageResource(imgArray[position][1]);
                }

            } else {
                viewHolder.ivIcon.setImageResource(imgArray[position][1]);
                if (imgArray[position][0] == 0) {
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, R.string.app_search);
                } else {
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, R.string.setting_feedback);
                }

            }


            holder.itemView.setOnClickListener(v -> {

                // The spinner appears before the listener runs, and stays until the row is
                // rebound.
                if (imgArray[position][0] == 3 && !mIsTranslated) viewHolder.mProgressBar.setVisibility(View.VISIBLE);
                // Passes the action code, not the adapter position: with type 3 a tap on the
                // second row sends 3.
                if (onItemClickListener != null) onItemClickListener.onItemListener(imgArray[position][0]);

                if (imgArray[position][0] == 3) {
                    // The flag is read after the listener has run, so a listener that calls
                    // setTranslated synchronously changes what is announced.
                    String msg = mIsTranslated ? getContext().getString(R.string.accessibility_translated) : getContext().getString(R.string.accessibility_translate);
                    AccessibilityUtils.INSTANCE.sendAccessibilityEvent(holder.itemView, AccessibilityEvent.TYPE_ANNOUNCEMENT, msg);

                }


            });
        }

        @Override
        public int getItemCount() {
            // Row count is the length of the chosen array, from 1 to 3.
            return imgArray.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            View itemView;
            ProgressBar mProgressBar;

            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                ivIcon = itemView.findViewById(R.id.iv_icon);
                mProgressBar = itemView.findViewById(R.id.pb_translate);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemListener(int position);
    }
}
