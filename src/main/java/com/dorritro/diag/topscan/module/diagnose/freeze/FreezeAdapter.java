/*
 * Binds a list of FreezeBean items into rows that show a title, one or two styled value-and-unit
 * texts and a help icon. Callers load rows with setData or addData and switch translation with
 * setTranslate. Each bind picks translated or original text, builds the coloured value spans and
 * writes an accessibility description that says whether the row equals mIndex. Row clicks come to
 * this adapter, which looks up the position in the RecyclerView it is attached to and forwards the
 * item to the registered OnItemClickListener. setIndex and resetTranslate only change fields, so
 * their effect shows on the next bind.
 */
package com.dorritro.diag.topscan.module.diagnose.freeze;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.listener.OnItemClickListener;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.diag.topscan.widget.ClassicDialog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreezeBean;

import java.util.ArrayList;
import java.util.List;

public class FreezeAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private static final String TAG = "FreezeAdapter";
    /**
     * setData keeps the caller's list itself, while addData and clear change the held list in
     * place. After setData, those two calls therefore also modify the list the caller passed in.
     */
    private List<FreezeBean.Item> mValues = new ArrayList<>();
    /**
     * Column titles used as labels. Index 1 prefixes the first value once there are more than
     * three entries; index 2 prefixes the second value once there are at least five.
     */
    private List<String> mArrangeTitle;
    /**
     * Position of the selected row, with -1 meaning none. It feeds the selection state in the
     * accessibility text and getTalkBackFocusPosition.
     */
    private int mIndex = -1;
    /**
     * A value of 2 shows a second value column from content1, which shares the same unit. Any
     * other value hides that column.
     */
    private int mType = 1;
    private boolean mTranslate = false;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Set on attach and cleared on detach. onClick needs it to turn a clicked view into a
     * position.
     */
    private RecyclerView mRecyclerView;

    public FreezeAdapter(Context mContext) {
        this.mContext = mContext;
        FirebaseCrashlyticsUtils.setLog(this.getClass().getSimpleName());
    }

    /**
     * Falls back to 0 for an empty list or an out-of-range index. So -1, or an index left over
     * after the list shrank, yields the first row.
     */
    public int getTalkBackFocusPosition() {
        return (mValues == null || mValues.isEmpty() || mIndex < 0 || mIndex >= mValues.size()) ? 0 : mIndex;
    }

    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    public void setData(List<FreezeBean.Item> list) {
        mValues = list;
        notifyDataSetChanged();
    }

    /**
     * Copies the items into the held list instead of keeping the caller's list. The column mode
     * and titles change in the same refresh.
     */
    public void addData(List<FreezeBean.Item> list, int mType, List<String> mArrangeTitle) {
        mValues.clear();
        mValues.addAll(list);
        this.mType = mType;
        this.mArrangeTitle = mArrangeTitle;
        notifyDataSetChanged();
    }

    public void setTranslate(boolean translate) {
        mTranslate = translate;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_freeze, parent, false);
        // One listener serves all rows. The adapter resolves the position at click time rather
        // than storing it per holder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String name;
        if (mTranslate) {
            name = TextUtils.isEmpty(mValues.get(position).titleTranslate) ? mValues.get(position).title : mValues.get(position).titleTranslate;
        } else {
            name = mValues.get(position).title;
        }
        viewHolder.mName.setText(name);

        // Example: titles ["a","Min","Max","b"] have size 4, so the first value gets the "Min"
        // label. The second value needs size 5, so it is shown without a label.
        if (mArrangeTitle != null && mArrangeTitle.size() > 3) {
            setDiffColor(viewHolder.mValue_unit, mValues.get(position).content, mValues.get(position).unit, mArrangeTitle.get(1));
        } else {
            setDiffColor(viewHolder.mValue_unit, mValues.get(position).content, mValues.get(position).unit);
        }
        if (mType == 2) {
            viewHolder.mValue_unit1.setVisibility(View.VISIBLE);
            if (mArrangeTitle != null && mArrangeTitle.size() >= 5) {
                setDiffColor(viewHolder.mValue_unit1, mValues.get(position).content1, mValues.get(position).unit, mArrangeTitle.get(2));
            } else {
                setDiffColor(viewHolder.mValue_unit1, mValues.get(position).content1, mValues.get(position).unit);
            }
        } else {
            viewHolder.mValue_unit1.setVisibility(View.GONE);
        }
        // The help dialog shows the translated help only when translation is on and that text is
        // non-empty. Rows without help get the other icon and a null listener, so a recycled
        // holder does not keep the previous row's dialog.
        if (!TextUtils.isEmpty(mValues.get(position).help)) {
            viewHolder.mIvHelp.setImageResource(R.mipmap.ic_freeze_help);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.mIvHelp, mContext.getString(R.string.diagnosis_help));
            viewHolder.mIvHelp.setOnClickListener(v -> {
                ClassicDialog classicDialog = new ClassicDialog(mContext);
                classicDialog.setContentText(mTranslate ?
                        TextUtils.isEmpty(mValues.get(position).helpTranslate) ?
                                mValues.get(position).help : mValues.get(position).helpTranslate
                        : mValues.get(position).help);
                classicDialog.setRightTxt(R.string.app_confirm, null);
                classicDialog.show();
            });
        } else {
            viewHolder.mIvHelp.setImageResource(R.mipmap.ic_freeze_help_not);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.mIvHelp, mContext.getString(R.string.accessibility_help_unavailable));
            viewHolder.mIvHelp.setOnClickListener(null);
        }
        setTextColor(viewHolder.mName, R.color.black);
        bindItemAccessibility(viewHolder, position);
    }

    /**
     * The spoken text joins title, value, selection state, help state and a hint with commas, e.g.
     * "Speed, 30km/h, 35km/h, ..." in mode 2. safeText turns null parts into empty strings, and a
     * null title becomes empty too.
     */
    private void bindItemAccessibility(ViewHolder viewHolder, int position) {
        FreezeBean.Item item = mValues.get(position);
        String title = mTranslate && !TextUtils.isEmpty(item.titleTranslate) ? item.titleTranslate : item.title;
        if (title == null) {
            title = "";
        }
        String value = safeText(item.content) + safeText(item.unit);
        if (mType == 2) {
            value += ", " + safeText(item.content1) + safeText(item.unit);
        }
        String selectionState = mContext.getString(mIndex == position ? R.string.accessibility_selected : R.string.accessibility_not_selected);
        String helpState = TextUtils.isEmpty(item.help) ? mContext.getString(R.string.accessibility_help_unavailable) : mContext.getString(R.string.diagnosis_help);
        String description = title + ", " + value + ", " + selectionState + ", " + helpState + ", "
                + mContext.getString(R.string.accessibility_double_tap_to_view_details);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.mView, description);
        // The row is focusable for accessibility navigation but not in touch mode, so a tap
        // triggers the click instead of first taking focus.
        viewHolder.mView.setFocusable(true);
        viewHolder.mView.setFocusableInTouchMode(false);
    }

    /**
     * Label, value and unit each get their own colour and size. The label with its ": " is grey at
     * 12sp, the value blue at 14sp and the unit a lighter grey at 12sp. Example: title "Min",
     * content "12" and unit "V" give "Min: 12V", with spans 0–5, 5–7 and 7–8.
     */
    private void setDiffColor(TextView textView, String content, String unit, String title) {
        String str = title + ": " + content + unit;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(mContext.getColor(R.color.txt_666));
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(mContext.getColor(R.color.color_blue_215CB0));
        ForegroundColorSpan greySpan = new ForegroundColorSpan(mContext.getColor(R.color.txt_999));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ConvertUtils.sp2px(14f));
        AbsoluteSizeSpan unitSize = new AbsoluteSizeSpan(ConvertUtils.sp2px(12f));
        spannableStringBuilder.setSpan(whiteSpan, 0, title.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(greenSpan, title.length() + 2, (title + content).length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(greySpan, (title + content).length() + 2, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ConvertUtils.sp2px(12f)), 0, title.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(sizeSpan, title.length() + 2, (title + content).length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(unitSize, (title + content).length() + 2, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableStringBuilder);
    }


    /**
     * Without a label, the value is blue at 14sp from 0 to the content length, and the unit is
     * grey at 12sp after it. For example, "12" and "V" split at index 2.
     */
    private void setDiffColor(TextView textView, String content, String unit) {
        String str = content + unit;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content + unit);
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(mContext.getColor(R.color.txt_666));
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(mContext.getColor(R.color.color_blue_215CB0));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ConvertUtils.sp2px(14f));
        AbsoluteSizeSpan unitSize = new AbsoluteSizeSpan(ConvertUtils.sp2px(12f));
        spannableStringBuilder.setSpan(greenSpan, 0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(whiteSpan, content.length(), str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(sizeSpan, 0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(unitSize, content.length(), str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableStringBuilder);
    }


    private void setTextColor(TextView textView, @ColorRes int color) {
        textView.setTextColor(mContext.getResources().getColor(color));
    }


    @Override
    public void onClick(View view) {
        // The checks skip a view whose adapter position is not yet known, or that points past a
        // list that shrank since the last layout.
        int position = mRecyclerView.getChildAdapterPosition(view);
        LLogNoWrite.w("bcf", "FreezeAdapter--onClick--position=" + position + "--mValues=" + mValues.size());
        if (position != RecyclerView.NO_POSITION && position < mValues.size()) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(mRecyclerView, view, position, mValues.get(position));
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null check is needed because setData can store a null list, which then shows as empty.
        return mValues != null ? mValues.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mName;
        public final TextView mValue_unit;
        public final TextView mValue_unit1;
        public final ImageView mIvHelp;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mName = view.findViewById(R.id.tv_name);
            mValue_unit = view.findViewById(R.id.tv_value_unit);
            mValue_unit1 = view.findViewById(R.id.tv_value_unit1);
            mIvHelp = view.findViewById(R.id.iv_help);
        }
    }

    /**
     * Does not notify, so rows keep their translated text until they are next bound.
     */
    public void resetTranslate() {
        mTranslate = false;
    }

    /**
     * Only stores the index. The selection state in row descriptions changes when rows are bound
     * again.
     */
    public void setIndex(int index) {
        this.mIndex = index;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private String safeText(String value) {
        return value == null ? "" : value;
    }

}
