/*
 * A RecyclerView adapter renders ListBean.ListItem rows: optional head and bottom rows as text
 * blocks, and every other row as a ListItemView with selection highlighting plus a check box or
 * radio state. Callers set the list type, weights, check map, radio index and selected indexes
 * through setters, then push rows with localAddData, which also stores the header text options.
 * Clicks on simple rows go to the OnItemClickListener with their adapter position and item, found
 * through the RecyclerView captured in onAttachedToRecyclerView. Each simple row also gets an
 * accessibility description built from its cells and its selected state.
 */
package com.dorritro.diag.topscan.module.diagnose.list;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.listener.OnItemClickListener;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.diag.topscan.widget.ListItemView;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ListBean;
import com.dorritro.framework.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private static final String TAG = "ListAdapter";
    /**
     * Holds whatever list localAddData was given, not a copy, so clear() and getData() act on the
     * caller's list.
     */
    private List<ListBean.ListItem> mValues = new ArrayList<>();
    /**
     * Keys are ListItem.index as a decimal string, values the check-box state in multi-select
     * mode; setCheckMap swaps in the caller's map.
     */
    public Map<String,Boolean> mCheckMap = new HashMap<>();
    /**
     * Indexes as strings; when non-empty, this decides the selection background instead of each
     * item's isSelectedRow.
     */
    private List<String> mSelectIndexList = new ArrayList<>();
    /**
     * Compared with ListItem.index, not with adapter position; -1 means no radio choice has been
     * set.
     */
    private int mRbCheckIndex = -1;
    private int mListType = 0;//0:选择状态不更改;1:单选;2:多选
    private OnItemClickListener onItemClickListener;
    /**
     * Set only while attached; onClick relies on it to turn a clicked view into a position.
     */
    private RecyclerView recyclerView;
    private boolean mHead;
    private boolean mBottom;
    private int mTopTipsAlignment = 1;//0左1中2右
    private String mTopTips_title;
    private int mTopTips_title_fontSize;
    private int mTopTips_title_fontBold;
    private int mTopTips_title_alignment;//0左1中2右
    /**
     * Column weights passed with every row's cells to ListItemView; null until setWeight is
     * called.
     */
    private int[] mWeight;
    /**
     * View types returned by getItemViewType; head and bottom both inflate the same text-only
     * layout.
     */
    public static final int POSITION_SIMPLE = 0;
    public static final int POSITION_HEAD = 1;
    public static final int POSITION_BOTTOM = 2;
    private Context mContext;

    /**
     * Records the class name with the crash-reporting log when constructed.
     */
    public ListAdapter(Context context){
        this.mContext = context;
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }

    /**
     * Copies the entries so later changes to the caller's list have no effect; nothing is
     * notified, so visible rows change only on their next bind.
     */
    public void setSelectIndex(List<String> list){
        mSelectIndexList.clear();
        mSelectIndexList.addAll(list);
    }

    /**
     * Picks the row for accessibility focus: in single-select mode the row whose index equals
     * mRbCheckIndex, else the first row whose index is in mSelectIndexList, else 0.
     */
    public int getTalkBackFocusPosition(){
        if (mValues==null||mValues.isEmpty()){
            return 0;
        }
        if (mListType==1&&mRbCheckIndex!=-1){
            for (int i = 0; i < mValues.size(); i++) {
                if (mValues.get(i).index==mRbCheckIndex){
                    return i;
                }
            }
        }
        if (!mSelectIndexList.isEmpty()){
            for (int i = 0; i < mValues.size(); i++) {
                if (mSelectIndexList.contains(String.valueOf(mValues.get(i).index))){
                    return i;
                }
            }
        }

        return 0;
    }

    public void clear(){
        mValues.clear();
        notifyDataSetChanged();
    }

    /**
     * An empty current list or a change in size forces a full refresh. With the same size,
     * notifyItemRangeChanged is sent with payload 1, which sends every row through the payload
     * bind so only cell values are updated.
     */
    public void localAddData(List<ListBean.ListItem> list, boolean head, boolean bottom, int topTipsAlignment,
            String topTips_title, int topTips_title_fontSize, int topTips_title_fontBold, int topTips_title_alignment){
        mHead = head;
        mBottom = bottom;
        mTopTipsAlignment = topTipsAlignment;
        mTopTips_title = topTips_title;
        mTopTips_title_fontSize = topTips_title_fontSize;
        mTopTips_title_fontBold = topTips_title_fontBold;
        mTopTips_title_alignment = topTips_title_alignment;
        if (ListUtils.isEmpty(mValues)||mValues.size() != list.size()){
            LLog.e("bcf",TAG + "--list adapter  localAddData  mValues is NULL");
            mValues = list;
            notifyDataSetChanged();
        }else {
            mValues = list;
            notifyItemRangeChanged(0, list.size(), 1);
        }
    }

    @Override
    public void onClick(View v) {
        int position = recyclerView.getChildAdapterPosition(v);
        LLogNoWrite.w("bcf",TAG + "--onClick--" + "position=" + position + "--mValues="+ mValues.size());
        // NO_POSITION or an index beyond the current list means the view no longer maps to an
        // item, so the click is dropped.
        if (position==RecyclerView.NO_POSITION||position>= mValues.size()){
            return;
        }
        if (onItemClickListener!=null)onItemClickListener.onItemClick(recyclerView,v,position,mValues.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only simple rows get this adapter as click listener, so head and bottom rows never reach
        // onItemClick.
        if (viewType == POSITION_SIMPLE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list, parent, false);
            view.setOnClickListener(this);
            return new SimpleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_only_text_left, parent, false);
            return new DepartmentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SimpleViewHolder) {
            refreshValue((SimpleViewHolder) holder, true, position);
        } else {
            setDepartment((DepartmentViewHolder) holder, position);
        }
    }

    /**
     * Shows only the first cell. Alignment 1 centres and 0 aligns left; any other value keeps
     * whatever gravity the view already had.
     */
    private void setDepartment(@NonNull DepartmentViewHolder holder, int position){
        holder.mTv.setText(mValues.get(position).items[0]);
        if (mTopTipsAlignment==1) {
            holder.mTv.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if(mTopTipsAlignment==0){
            holder.mTv.setGravity(Gravity.LEFT);
        }
        if(mTopTips_title.length()>0){
            holder.mTitle.setVisibility(View.VISIBLE);
            holder.mTitle.setText(mTopTips_title);
            if (mTopTips_title_alignment==2) {
                holder.mTitle.setGravity(Gravity.RIGHT);
            } else if(mTopTips_title_alignment==1){
                holder.mTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            }else if(mTopTips_title_alignment==0){
                holder.mTitle.setGravity(Gravity.LEFT);
            }
            // Title size 1 gives 21 and 2 gives 23 in TextView's default scaled units; other
            // values keep the current size.
            if(mTopTips_title_fontSize==1){
                holder.mTitle.setTextSize(21);
            }else if(mTopTips_title_fontSize==2){
                holder.mTitle.setTextSize(23);
            }
            if(mTopTips_title_fontBold==1) {
                holder.mTitle.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }else{
            holder.mTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Empty payloads mean a full bind. The payload sent by localAddData updates only values on
        // simple rows.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof SimpleViewHolder) {
                refreshValue((SimpleViewHolder) holder, false, position);
            } else {
                setDepartment((DepartmentViewHolder) holder, position);
            }
        }
    }

    /**
     * Background is set in layers, each overriding the last: selection, then the group-row grey,
     * then the highlight. A row is a group row when any cell contains "|Group", e.g. {"A",
     * "B|Group"}.
     */
    private void refreshValue(@NonNull SimpleViewHolder holder, boolean isMust, int position) {
        String[] items =  mValues.get(position).items;
        boolean isGroupRow = false;
        if (items instanceof String[]) {
            String[] arr = (String[])items;
            for(int i = 0; i < items.length; i ++) {
                if (!TextUtils.isEmpty(arr[i])&&arr[i].contains("|Group")) {
                    isGroupRow = true;
                    break;
                }
            }
        }
        if(mSelectIndexList.size()>0){
            if (mSelectIndexList.contains(String.valueOf(mValues.get(position).index))) {
                // A listed row whose index is -1 gets no background call here and keeps whatever
                // the recycled view had.
                if(mValues.get(position).index!=-1){
                    holder.mLlRoot.setBackgroundResource(R.drawable.gradient_select_list_item);
                }
            } else {
                holder.mLlRoot.setBackgroundResource(R.drawable.shape_item_bottom_line_bg);
            }
        }else{
            if (mValues.get(position).isSelectedRow) {
                holder.mLlRoot.setBackgroundResource(R.drawable.gradient_select_list_item);
            } else {
                holder.mLlRoot.setBackgroundResource(R.drawable.shape_item_bottom_line_bg);
            }
        }
        if (isGroupRow){
            holder.mLlRoot.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_f8f8f8));
        }
        // Highlight wins over selection and group colouring; color 1 picks gray_line, any other
        // value the highlight gradient.
        if (mValues.get(position).isRowHighLight){
            if (mValues.get(position).color==1){
                holder.mLlRoot.setBackground(R.color.gray_line);
            }else{
                holder.mLlRoot.setBackgroundResource(R.drawable.gradient_highlight_list_item);
            }
        }
        holder.mLlRoot.setListType(mListType);
        // A full bind also passes the item index to setListTextView; a payload bind only pushes
        // new cell values.
        if (isMust) {
            holder.mLlRoot.setListTextView(mValues.get(position).index, items, mWeight);
        } else {
            holder.mLlRoot.setListValue(items, mWeight);
        }
        if (mListType == 0) {
            bindAccessibility(holder, position, items, false);
        } else if (mListType == 2) {
            // The state is read from mCheckMap by string index; a missing entry shows unchecked,
            // and mapValid keeps the Boolean unboxing below from meeting null.
            if(mapValid(mValues.get(position).index)){
                boolean checked = mCheckMap.get(""+mValues.get(position).index);
                holder.mLlRoot.setCbCheck(checked);
                bindAccessibility(holder, position, items, checked);
            }else{
                holder.mLlRoot.setCbCheck(false);
                bindAccessibility(holder, position, items, false);
            }
        } else if (mListType == 1) {
            // Checked exactly when the item's index equals mRbCheckIndex.
            boolean checked = mValues.get(position).index == mRbCheckIndex;
            holder.mLlRoot.setRbCheck(checked);
            bindAccessibility(holder, position, items, checked);
        }
    }

    private void bindAccessibility(@NonNull SimpleViewHolder holder, int position, Object[] obs,
            boolean selected) {
        // Joins the non-null cells with ", " and appends the selected text and the double-tap
        // hint, e.g. {"Speed", null, "30"} becomes "Speed, 30, " plus those two strings.
        StringBuilder sb = new StringBuilder();
        if (obs != null) {
            for (Object ob : obs) {
                if (ob != null) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(ob);
                }
            }
        }
        String selectStr = mContext.getString(selected ? R.string.accessibility_selected : R.string.accessibility_not_selected);
        String doubleTapStr = mContext.getString(R.string.accessibility_double_tap_to_view_details);
        String description = sb.toString() + ", " + selectStr + ", " + doubleTapStr;
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.mView, description);
    }

    private boolean mapValid(int index){
        // True only when the map exists and holds a non-null value for the index key.
        return mCheckMap!=null&&mCheckMap.get(""+index)!=null;
    }

    @Override
    public int getItemCount() {
        return mValues==null?0:mValues.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ListItemView mLlRoot;
        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;
            mLlRoot = (ListItemView) itemView.findViewById(R.id.ll_root);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Head is position 0 and bottom is the last position; with 5 items and both flags, 0 is
        // HEAD, 4 is BOTTOM and 1 to 3 are SIMPLE. A single item with both flags is HEAD, since
        // position 0 is tested first.
        if(mHead && mBottom) {//有标题有按钮
            int viewType = POSITION_SIMPLE;
            if (position == 0) {
                viewType = POSITION_HEAD;
            }else if (position == mValues.size() - 1) {
                viewType = POSITION_BOTTOM;
            }
            return viewType;
        }else if(mHead){//有标题无按钮
            int viewType = POSITION_SIMPLE;
            if (position == 0) {
                viewType = POSITION_HEAD;
            }
            return viewType;
        }else if(mBottom){//有按钮无标题
            int viewType = POSITION_SIMPLE;
            if (position == mValues.size() - 1){
                viewType = POSITION_BOTTOM;
            }
            return viewType;
        }else{//无标题无按钮
            return POSITION_SIMPLE;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Dropped on detach so the adapter keeps no reference to a RecyclerView it no longer
        // serves.
        this.recyclerView = null;
    }

    public List<ListBean.ListItem> getData(){
        // Returns the live list, so changes by the caller show up in later binds.
        return mValues;
    }

    public List<String> getSelectIndex(){
        return mSelectIndexList;
    }

    public void setCheckMap(Map<String,Boolean> map){
        // Keeps the caller's map by reference; later edits to it show up on the next bind.
        mCheckMap = map;
    }

    public void setListType(int type){
        mListType = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setRbCheckIndex(int index){
        mRbCheckIndex = index;
    }

    public void setWeight(int[] weight){
        mWeight = weight;
    }

    public static class DepartmentViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitle;
        public TextView mTv;

        public DepartmentViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.title);
            mTv = itemView.findViewById(R.id.tv);
        }
    }

}
