/*
 * Lists live data items for choosing, with behaviour set by the mode string passed to setData. In
 * "combination" mode, only items that are shown and have a numeric converted value can be checked,
 * up to four at a time, and each choice is recorded in the shared combination map from
 * DiagnoseUtil, keyed by the item's index. In other modes the checkbox mirrors isShow, and taps
 * only report the position through onItemSelect. The drag handle shows only in "select" mode
 * outside search, and onItemMove reorders the held list for drag moves. The list passed to setData
 * or refresh is held directly, not copied.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataDao;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.lms.sdk.weiget.TToast;

import java.math.BigDecimal;
import java.util.ArrayList;

public class liveDataItemChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<LiveDataDao> mLists = new ArrayList<>();
    private boolean isSearch = false;
    private OnItemClickListener onItemClickListener;
    private String mWhich;
    private  Context mContext;

    /**
     * setData must run before any bind, because onBindViewHolder calls mWhich.equals; refresh
     * keeps the mode already set.
     */
    public void setData(ArrayList<LiveDataDao> mLists, String current) {
        this.mLists = mLists;
        mWhich = current;
        notifyDataSetChanged();
    }

    public void refresh(ArrayList<LiveDataDao> mLists) {
        this.mLists = mLists;
        notifyDataSetChanged();
    }

    public liveDataItemChooseAdapter(Context context) {
        mContext = context;
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_livedata_choose, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        LiveDataDao dao = mLists.get(position);
        vh.mTvTitle.setText(dao.getName());
        //     初始化选中和未选中的效果
        bindSelectionAccessibility(vh, dao,dao.isCheck||dao.isShow);
        if (mWhich.equals("combination")) {
            //合并视图里面
            if (dao.isShow) {
                // The value counts as numeric when BigDecimal can parse it: "12.5" passes, while
                // null, empty or "abc" fail.
                boolean isNumeric = false;
                try {
                    if (StringUtils.isEmpty(dao.conversion_after_value)){
                        isNumeric = false;
                    }else {
                        new BigDecimal(dao.conversion_after_value).toString();
                        isNumeric = true;
                    }
                } catch (Exception e) {
                    isNumeric = false;
                }
                if (isNumeric) {
                    vh.mCheck.setEnabled(true);
                    // The box is enabled but not clickable, so every tap goes through the row
                    // listener, which keeps the map, the model and the box in step.
                    vh.mCheck.setClickable(false);
                    vh.mCheck.setAlpha(1f);
                    vh.mCheck.setChecked(dao.isCheck);
                    bindSelectionAccessibility(vh, dao,dao.isCheck);
                    vh.mItemll.setOnClickListener(view -> {
                        int adapterPosition = holder.getBindingAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The current state is read from the checkbox. Unchecking removes
                        // dao.index from the map. Checking is refused with a toast once the map
                        // already holds four entries.
                        if (vh.mCheck.isChecked()) {
                            //已选中
                            DiagnoseUtil.getInstance().getLiveDataCombCheck().remove(dao.index);
                            vh.mCheck.setChecked(false);
                            mLists.get(adapterPosition).setCheck(false);
                        } else {
                            if (DiagnoseUtil.getInstance().getLiveDataCombCheck().size() == 4) {
                                TToast.shortToast(ArtiApp.getContext(), R.string.max_four_livedata);
                                return;
                            }
                            // The map is keyed by the item's own index rather than its list
                            // position.
                            DiagnoseUtil.getInstance().getLiveDataCombCheck().put(dao.index, dao.index);
                            vh.mCheck.setChecked(true);
                            mLists.get(adapterPosition).setCheck(true);
                        }
                        bindSelectionAccessibility(vh, dao,vh.mCheck.isChecked());
                        // With 3 entries in the map and 20 rows, the announcement is built from 3
                        // and 20.
                        String selectMsg = mContext.getString(R.string.accessibility_selected_count, DiagnoseUtil.getInstance().getLiveDataCombCheck().size(), mLists.size());
                        AccessibilityUtils.INSTANCE.sendAccessibilityEvent(vh.mCheck, AccessibilityEvent.TYPE_ANNOUNCEMENT, selectMsg);
                        // The listener runs after every handled tap, whether it checked or
                        // unchecked, but not after a refused one.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemNumber();
                        }
                    });

                } else {
                    // Rows whose value is not numeric are shown disabled and unchecked.
                    vh.mCheck.setEnabled(false);
                    vh.mCheck.setChecked(false);
                    vh.mItemll.setClickable(false);
                }
            } else {
                vh.mCheck.setEnabled(false);
                vh.mCheck.setChecked(false);
                vh.mItemll.setOnClickListener(null);
                vh.mItemll.setClickable(false);
            }
        } else {
            // Outside combination mode the adapter changes nothing on tap; refreshItem is the
            // method here that sets isShow for a position.
            vh.mCheck.setChecked(dao.isShow);
            vh.mCheck.setClickable(false);
            bindSelectionAccessibility(vh, dao,dao.isShow);
            vh.mItemll.setOnClickListener(view -> {
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemSelect(adapterPosition);
                }
            });
        }
        // In search mode, or in any mode other than "select", the drag handle is hidden.
        if (isSearch || !mWhich.equals(("select"))) {
            vh.mIvDrag.setVisibility(View.GONE);
        } else {
            vh.mIvDrag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    /**
     * A null name becomes an empty label.
     */
    private void bindSelectionAccessibility(ViewHolder holder, LiveDataDao dao,boolean isCheck) {
        String label = dao.getName() != null ? dao.getName() : "";
        AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(holder.mCheck, label, isCheck);
        AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(holder.mItemll, label, isCheck);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTitle;
        public LinearLayout mItemll;
        public CheckBox mCheck;
        public ImageView mIvDrag;

        public ViewHolder(View view) {
            super(view);
            mItemll = view.findViewById(R.id.item_ll);
            mCheck = view.findViewById(R.id.check);
            mTvTitle = view.findViewById(R.id.tv_title);
            mIvDrag = view.findViewById(R.id.iv_drag);
        }
    }

    /**
     * The held list itself is returned, so reorders made by onItemMove show in it.
     */
    public ArrayList<LiveDataDao> getLiveDataList() {
        return mLists;
    }

    /**
     * The item is removed and then inserted at toPosition, so moving 0 to 2 in [A,B,C] gives
     * [B,C,A]; notifyItemMoved updates only the moved row.
     */
    public void onItemMove(int fromPosition, int toPosition) {
        LiveDataDao data = mLists.get(fromPosition);
        mLists.remove(fromPosition);
        mLists.add(toPosition, data);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Only the given row is rebound, and it then shows the new isShow state.
     */
    public void refreshItem(int position, boolean showAble) {
        LiveDataDao data = mLists.get(position);
        data.isShow = showAble;
        notifyItemChanged(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onItemNumber follows combination-mode toggles, and onItemSelect gives the tapped position in
     * other modes.
     */
    public interface OnItemClickListener {
        void onItemNumber();

        void onItemSelect(int position);
    }

    /**
     * Nothing is redrawn here; the flag takes effect on the next bind.
     */
    public void setSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

}
