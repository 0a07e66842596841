/*
 * Shows a list of test items as rows of title, value and unit in a RecyclerView. All data lives in
 * one backing list, which clear, setData (replace) and addData (append) change before redrawing
 * every row. When a row is bound, the item's isLocked flag picks the styling: locked items get a
 * grey title and an all-grey value via setSimpleColor, others get a black title with a blue value
 * and dark unit via setDiffColor. Each row also gets a spoken description built from the same
 * title, value and unit.
 */
package com.dorritro.diag.topscan.module.diagnose.activetest;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ActiveBean;

import java.util.ArrayList;
import java.util.List;

public class ActiveTestNewAdapter extends RecyclerView.Adapter<ActiveTestNewAdapter.ViewHolder> {


    /**
     * Owned by the adapter: setData and addData copy the caller's elements in, so later changes to
     * the caller's list show only after another setData or addData call.
     */
    private List<ActiveBean.Item> mValues = new ArrayList<>();

    public ActiveTestNewAdapter() {
        // Writes the adapter's simple class name to the crash-report log once, when the adapter is
        // created.
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }

    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears first, then copies, so the list ends up holding exactly the given items; a null list
     * makes addAll throw after the old items are already gone.
     */
    public void setData(List<ActiveBean.Item> data) {
        mValues.clear();
        mValues.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<ActiveBean.Item> data) {
        mValues.addAll(data);
        // Appends after existing rows, but still redraws every row rather than only the new range.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_activetest_new, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        // Keeps the bound item on the holder, so the holder always refers to the entry for its
        // current position.
        viewHolder.mItem = mValues.get(i);
        viewHolder.mTitle.setText(mValues.get(i).Title);
        String unit = mValues.get(i).Unit;

        // Locked rows are drawn greyed out; unlocked rows use black title text and the two-colour
        // value.
        if (viewHolder.mItem.isLocked) {
            viewHolder.mTitle.setTextColor(viewHolder.mTitle.getContext().getColor(R.color.txt_999));
            setSimpleColor(viewHolder.mValue, mValues.get(i).Value, unit);
        } else {
            viewHolder.mTitle.setTextColor(viewHolder.mTitle.getContext().getColor(R.color.black));
            setDiffColor(viewHolder.mValue, mValues.get(i).Value, unit);
        }

        // Set accessibility description for the item
        String accessibilityDescription = viewHolder.itemView.getContext().getString(R.string.accessibility_item_name) + ": " + mValues.get(i).Title + ", "
                + viewHolder.itemView.getContext().getString(R.string.accessibility_item_value) + ": " + mValues.get(i).Value + " " + unit;
        
        // The description uses the raw value and unit, so screen readers hear the same text as the
        // styled value view, without the styling.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.itemView, accessibilityDescription);
    }

    /**
     * Builds "value unit" with one space between them and styles it in grey. For value "12.5" and
     * unit "V", str is "12.5 V" (length 6): grey covers 0..6, 14sp covers 0..4 and 11sp covers
     * 5..6, so the space at index 4 keeps the view's default size.
     */
    private void setSimpleColor(TextView textV, String value, String unit){
        // String.valueOf turns a null value into the text "null", so the length arithmetic below
        // always has a string to measure.
        value = String.valueOf(value);
        String str = value + " " + unit;
        SpannableStringBuilder spb = new SpannableStringBuilder(str);
        ForegroundColorSpan greyVal= new ForegroundColorSpan(textV.getContext().getColor(R.color.txt_999));
        AbsoluteSizeSpan spnaVal= new AbsoluteSizeSpan(ConvertUtils.sp2px(14f));
        AbsoluteSizeSpan spnaUnit= new AbsoluteSizeSpan(ConvertUtils.sp2px(11f));
        spb.setSpan(greyVal, 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spb.setSpan(spnaVal,0,value.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The +1 skips the separating space, so the unit's smaller size starts at its first
        // character.
        spb.setSpan(spnaUnit,value.length()+1,str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textV.setText(spb);
    }

    /**
     * Uses the same "value unit" layout and sizes as setSimpleColor, but in two colours: blue on
     * the value and txt_333 on the unit, with no colour span on the space.
     */
    private void setDiffColor(TextView textV, String value, String unit){
        value = String.valueOf(value);
        String str = value + " " + unit;
        SpannableStringBuilder spb = new SpannableStringBuilder(str);
        ForegroundColorSpan blackUnit= new ForegroundColorSpan(textV.getContext().getColor(R.color.txt_333));
        ForegroundColorSpan blueVal= new ForegroundColorSpan(textV.getContext().getColor(R.color.color_blue_215CB0));
        AbsoluteSizeSpan spnaVal= new AbsoluteSizeSpan(ConvertUtils.sp2px(14f));
        AbsoluteSizeSpan spnaUnit= new AbsoluteSizeSpan(ConvertUtils.sp2px(11f));
        spb.setSpan(blueVal, 0, value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spb.setSpan(blackUnit,value.length()+1,str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spb.setSpan(spnaVal,0,value.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spb.setSpan(spnaUnit,value.length()+1,str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textV.setText(spb);

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Looks up the name and value TextViews once per inflated row, so binding does no further view
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mTitle;
        public final TextView mValue;
        public ActiveBean.Item mItem;

        public ViewHolder(View view) {
            super(view);

            mView = view;
            mTitle = (TextView) view.findViewById(R.id.tv_name);
            mValue = (TextView) view.findViewById(R.id.tv_value);
        }

    }
}
