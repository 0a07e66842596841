/*
 * Feeds a RecyclerView list of diagnostic menu entries, each row showing the original or
 * translated title, an optional icon loaded by Glide, and a lock marker. Data arrives through
 * setData or addData; addData also supplies the indexes of entries on the current path, which are
 * tinted in the theme color and announced to accessibility services. Rows with status 3 are
 * greyed, made non-clickable and ignored by both click paths. Other rows forward clicks to the
 * registered OnItemClickListener along with the attached RecyclerView. The RecyclerView reference
 * is kept only between attach and detach, and onClick relies on it to map a tapped row back to its
 * position.
 */
package com.dorritro.diag.topscan.module.diagnose.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.listener.OnItemClickListener;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.diag.topscan.widget.ClassicDialog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MenuBean;
import com.dorritro.framework.widget.ScrollTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单适配器
 */
public class MenuAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Set in onAttachedToRecyclerView and cleared on detach; onClick reads it to turn a view into
     * an adapter position.
     */
    private RecyclerView recyclerView;
    private List<MenuBean.Item> mValues = new ArrayList<>();
    /**
     * Menu indexes, as decimal strings, of entries on the current path, so an entry with index 7
     * matches "7". Null or empty means no entry is highlighted.
     */
    private List<String> mIsItemClick = new ArrayList<>();

    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * When true, rows show itemTranslate wherever it is non-empty.
     */
    private boolean mTranslate = false;

    public MenuAdapter(Context context) {
        this.mContext = context;
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }

    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    /**
     * Empties the current list object before swapping in the given one, then redraws all rows.
     */
    public void setData(List<MenuBean.Item> data) {
        mValues.clear();
        mValues = data;
        notifyDataSetChanged();
    }

    /**
     * Replaces both the entries and the path indexes by reference and redraws every row; the
     * binding checks tolerate a null path list.
     */
    public void addData(List<MenuBean.Item> value, List<String> isItemClick) {
        mValues = value;
        mIsItemClick = isItemClick;
        notifyDataSetChanged();
    }

    public void setTranslate(boolean translate) {
        mTranslate = translate;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_menu, parent, false);
        // One adapter-wide listener serves every row, and onClick works out which row was tapped.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MenuBean.Item menuItem = mValues.get(position);
        // Falls back to item when translation is off or itemTranslate is empty; for example, with
        // mTranslate true and itemTranslate "", the row shows item.
        String content = mTranslate ? TextUtils.isEmpty(menuItem.itemTranslate) ? menuItem.item : menuItem.itemTranslate : menuItem.item;
        viewHolder.mTitle.setText(content);
        int totalSize = mValues.size();
        StringBuilder description = new StringBuilder(content);
        // The position is one-based, so the first of five rows is passed to the format resource as
        // 1 and 5.
        description.append(". ").append(mContext.getString(R.string.accessibility_list_position, position + 1, totalSize));
        if (mIsItemClick != null && !mIsItemClick.isEmpty()&&mIsItemClick.contains(String.valueOf(menuItem.index))) {
            description.append(". ").append(mContext.getString(R.string.accessibility_diagnose_menu_on_path));
        }
        // The status also decides whether the row view is clickable: 3 disables it, while 1 and
        // every other value keep it clickable.
        if (menuItem.uStatus == 3) {
            description.append(". ").append(mContext.getString(R.string.accessibility_diagnose_menu_unavailable));
            viewHolder.mView.setClickable(false);
        } else if (menuItem.uStatus == 1) {
            description.append(". ").append(mContext.getString(R.string.accessibility_diagnose_menu_locked));
            viewHolder.mView.setClickable(true);
        } else {
            description.append(". ").append(mContext.getString(R.string.accessibility_double_tap_to_view_details));
            viewHolder.mView.setClickable(true);
        }
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.mView, description.toString());
        // The child views are hidden from accessibility so the row is read once, using the
        // combined description set on mView.
        viewHolder.mTitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        viewHolder.mIvIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        viewHolder.mIvLock.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Returning true consumes the long press, so it opens the dialog with the full displayed
        // text and does not also count as a click.
        viewHolder.mView.setOnLongClickListener(v -> {
            ClassicDialog dialog = new ClassicDialog(mContext);
            dialog.setContentText(content);
            dialog.setRightTxt(R.string.app_confirm, null);
            dialog.show();
            return true;
        });
        if (!TextUtils.isEmpty(menuItem.iconPath)) {
            viewHolder.mIvIcon.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(menuItem.iconPath).into(viewHolder.mIvIcon);
        } else {
            viewHolder.mIvIcon.setVisibility(View.GONE);
        }

        if (menuItem.uStatus == 3) {
            viewHolder.mIvLock.setVisibility(View.GONE);
            viewHolder.mTitle.setTextColor(mContext.getColor(R.color.color_BBBBBB));
        } else {
            //判断项是否在路径上
            if (mIsItemClick != null && mIsItemClick.size() > 0) {
                if (mIsItemClick.contains(String.valueOf(menuItem.index))) {
                    viewHolder.mTitle.setTextColor(mContext.getResources().getColor(R.color.color_theme));

                } else {
                    viewHolder.mTitle.setTextColor(mContext.getResources().getColor(R.color.menu_selector));
                }
            } else {
                viewHolder.mTitle.setTextColor(mContext.getResources().getColor(R.color.menu_selector));

            }
            // The condition reduces to showing the lock only when uStatus is 1.
            viewHolder.mIvLock.setVisibility((menuItem.uStatus == 0 || menuItem.uStatus != 1) ? View.GONE : View.VISIBLE);
        }

        // The title view reports taps through this callback, which skips status-3 entries and
        // passes the position and item captured at bind time.
        viewHolder.mTitle.setListener(() -> {
            if (onItemClickListener != null) {
                if (mValues != null && mValues.size() > position && position == -1) {
                    return null;
                }
                if (menuItem.uStatus != 3) {
                    onItemClickListener.onItemClick(recyclerView, viewHolder.mTitle, position, mValues.get(position));
                }
            }
            return null;
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mValues != null ? mValues.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onClick(View v) {
        // RecyclerView returns -1 when the view is no longer tied to an adapter position, and such
        // taps are dropped.
        int position = recyclerView.getChildAdapterPosition(v);
        if (position == -1) {
            return;
        }
        if (onItemClickListener != null) {
            if (mValues != null && mValues.size() > position) {
                if (position == -1) {
                    return;
                }
                if (mValues.get(position).uStatus == 3) {
                    return;
                }
                onItemClickListener.onItemClick(recyclerView, v, position, mValues.get(position));
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ScrollTextView mTitle;
        public final ImageView mIvIcon;
        public final ImageView mIvLock;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mTitle = view.findViewById(R.id.content);
            mIvIcon = view.findViewById(R.id.iv_icon);
            mIvLock = view.findViewById(R.id.iv_lock);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mTitle.getText() + "'";
        }
    }


    /**
     * Clears the flag without notifying, so visible rows keep their current text until they are
     * next bound.
     */
    public void resetTranslate() {
        mTranslate = false;
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops click forwarding.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
