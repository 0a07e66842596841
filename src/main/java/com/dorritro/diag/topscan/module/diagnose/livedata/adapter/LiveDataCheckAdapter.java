/*
 * Lists live data items as checkboxes and caps how many can be checked at once at mLimit, 6 unless
 * setLimit changes it. Each item's checked state lives on its LiveDataDao in mValues and is
 * mirrored, by list position, into the shared live-data check map from DiagnoseUtil, which addData
 * reads back to restore earlier choices. A toggle that stays within the limit updates
 * accessibility state and posts a LiveDataFragment.LiveDataCheckCount event on the default
 * EventBus with the new count, the item name and its checked state. A toggle that would pass the
 * limit is undone with a toast.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.livedata.LiveDataFragment;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataDao;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LiveDataCheckAdapter extends RecyclerView.Adapter {

    /**
     * Rows are copied into this list by setData and addData, so later changes to the caller's list
     * do not reach the adapter.
     */
    private List<LiveDataDao> mValues = new ArrayList<>();
    private Context mContext;
    /**
     * With the default of 6, a seventh check makes countCheck 7, which is above the limit, so that
     * check is undone.
     */
    private int mLimit = 6;  // 限制选择的个数

    public LiveDataCheckAdapter(Context context) {
        mContext = context;
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }

    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    public void setData(List<LiveDataDao> lists) {
        mValues.clear();
        mValues.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * The map's values are used as indices into the new list, so each one must be below the new
     * list's size.
     */
    public void addData(List<LiveDataDao> lists) {
        mValues.clear();
        mValues.addAll(lists);
        for (
        Map.Entry<Integer, Integer> entry : DiagnoseUtil.getInstance().getLiveDataCheck().entrySet()) {
            mValues.get(entry.getValue()).setCheck(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_livedata_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        LiveDataDao viewHolder = mValues.get(position);
        vh.mName.setText(viewHolder.getName());
        AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(vh.mName, viewHolder.getName(), viewHolder.isCheck());
        AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(vh.mView, viewHolder.getName(), viewHolder.isCheck());
        // Detaching first keeps setChecked on a recycled checkbox from firing the previous
        // binding's listener and changing another item.
        vh.mName.setOnCheckedChangeListener(null);

        vh.mName.setChecked(viewHolder.isCheck);
        vh.mName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read at tap time rather than taken from the bind, because rows
                // can shift after binding; NO_POSITION means the row is no longer laid out, so the
                // tap is ignored.
                int adapterPosition = vh.getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The flag is set before counting, so countCheck includes this tap.
                mValues.get(adapterPosition).setCheck(isChecked);
                int countCheck = 0;
                for (int i = 0; i < mValues.size(); i++) {
                    if (mValues.get(i).isCheck()) {
                        countCheck++;
                    }
                }
                if (countCheck>mLimit){
                    //超过mLimit个时 不选中
                    mValues.get(adapterPosition).setCheck(false);
                    TToast.shortToast(mContext,R.string.live_nocheck);

                    // The listener is taken off while the box is unchecked so this handler does
                    // not run again for its own revert, then put back so the row still reacts to
                    // later taps.
                    vh.mName.setOnCheckedChangeListener(null);
                    vh.mName.setChecked(false);
                    vh.mName.setOnCheckedChangeListener(this);

                    AccessibilityUtils.INSTANCE.announceForAccessibility(buttonView, mContext.getString(R.string.live_nocheck));
                    AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(buttonView, vh.mName.getText().toString(), false);
                    AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(vh.mView, vh.mName.getText().toString(), false);
                }else {
                    String selectionState = mContext.getString(
                            isChecked
                                    ? R.string.accessibility_selected
                                    : R.string.accessibility_not_selected
                    );
                    AccessibilityUtils.INSTANCE.announceForAccessibility(buttonView, selectionState);
                    AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(buttonView, vh.mName.getText().toString(), isChecked);
                    AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(vh.mView, vh.mName.getText().toString(), isChecked);
                    int countCheckFinal = countCheck;

                    LiveDataFragment.LiveDataCheckCount checkCount = new LiveDataFragment.LiveDataCheckCount();
                    checkCount.checkCount = countCheckFinal;
                    checkCount.name = vh.mName.getText().toString();
                    checkCount.isShow = vh.mName.isChecked();
                    EventBus.getDefault().post(checkCount);
                    // Only accepted toggles reach here, and the map is keyed and valued by list
                    // position, which addData later reads as an index.
                    if (mValues.get(adapterPosition).isCheck) {
                        DiagnoseUtil.getInstance().getLiveDataCheck().put(adapterPosition, adapterPosition);
                    }else {
                        DiagnoseUtil.getInstance().getLiveDataCheck().remove(adapterPosition);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues == null ? 0 : mValues.size();
    }

    // 设置限制选择的个数
    public void setLimit(int limit) {
        this.mLimit = limit;
    }

    /**
     * mView is the row root and mName the checkbox that carries the item name.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public CheckBox mName;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mName = view.findViewById(R.id.tv_name);
        }
    }
}
