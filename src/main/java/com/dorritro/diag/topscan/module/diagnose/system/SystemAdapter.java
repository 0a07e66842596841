/*
 * Shows diagnostic systems as RecyclerView rows from one of two lists: the full list as supplied,
 * sorted by index, or a filtered list with abnormal systems first. A per-id show-all flag kept in
 * the DiagnoseUtil singleton picks which list getItemCount, onBindViewHolder and getListPosition
 * read. For that reason each method that changes the flag or the data calls addFilterValue and
 * then notifyDataSetChanged. No filtering or sorting happens until localData supplies an id. Row
 * taps and fault-icon taps go to an ISystemFragmentListener, and some toggles post a scroll
 * request string on the EventBus.
 */
package com.dorritro.diag.topscan.module.diagnose.system;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.listener.ISystemFragmentListener;
import com.dorritro.diag.topscan.module.diagnose.system.bean.SystemDao;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.diag.topscan.utils.ScreenUtil;
import com.dorritro.diag.topscan.widget.ClassicDialog;
import com.dorritro.diag.topscan.widget.ExpandTextView;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean;
import com.dorritro.framework.ListUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SystemAdapter extends RecyclerView.Adapter {
    /**
     * Holds the list passed to setData or localData by reference without copying, so sorting or
     * clearing it changes the caller's list too.
     */
    private List<SystemDao> mOriginalValues = new ArrayList<>();
    /**
     * Rows shown when show-all is off; addFilterValue rebuilds it in place.
     */
    private List<SystemDao> mValues = new ArrayList<>();
    /**
     * Key for the show-all flag; it stays -1 until localData sets it, and addFilterValue does
     * nothing while it is -1.
     */
    private int id = -1;
    /**
     * Set on attach and cleared on detach; it is passed to onItemClick as the click source and is
     * null if a click arrives after detach.
     */
    private RecyclerView recyclerView;

    /**
     * Toggles the show-all flag for bean.id, rebuilds the rows and always asks for a scroll, then
     * returns the flag as now stored. addFilterValue reads the flag under this adapter's id, not
     * under bean.id.
     */
    public boolean setShowAll(SystemBean bean) {
        boolean b = DiagnoseUtil.getInstance().isSystemShowAllMap(bean.id);
        b = !b;
        DiagnoseUtil.getInstance().setSystemShowAllMap(bean.id, b);
        addFilterValue();
        notifyDataSetChanged();
        EventBus.getDefault().post("LIST_SCROLL_TO_POSITION");
        return DiagnoseUtil.getInstance().isSystemShowAllMap(bean.id);
    }
    /**
     * Sets the flag to s instead of toggling it; the scroll request is posted only when the static
     * DiagnoseUtil.isSystemClickItem is true.
     */
    public boolean setShowAll(boolean s, SystemBean bean) {
        DiagnoseUtil.getInstance().setSystemShowAllMap(bean.id, s);
        addFilterValue();
        notifyDataSetChanged();
        if (DiagnoseUtil.isSystemClickItem){
            EventBus.getDefault().post("LIST_SCROLL_TO_POSITION");
        }
        return DiagnoseUtil.getInstance().isSystemShowAllMap(bean.id);
    }

    /**
     * Same toggle as setShowAll(SystemBean), but it posts no scroll event.
     */
    public boolean setShowAllNoScroll(SystemBean bean) {
        boolean b = DiagnoseUtil.getInstance().isSystemShowAllMap(bean.id);
        b = !b;
        DiagnoseUtil.getInstance().setSystemShowAllMap(bean.id, b);
        addFilterValue();
        notifyDataSetChanged();
        return DiagnoseUtil.getInstance().isSystemShowAllMap(bean.id);
    }

    /**
     * Indexes of clicked rows, stored as strings; matching rows get a blue title in
     * onBindViewHolder.
     */
    private List<String> mIsItemClick = new ArrayList<>();

    public SystemAdapter() {
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final LinearLayout mLlRoot;
        public final ExpandTextView mTitle;
        public final TextView mValue;
        private final LinearLayout mLlValue;
        private final ImageView mIvFaultCode;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mLlRoot = view.findViewById(R.id.ll_view);
            mTitle = view.findViewById(R.id.tv_version);
            mValue = view.findViewById(R.id.tv_value);
            mLlValue = view.findViewById(R.id.ll_value);
            mIvFaultCode = view.findViewById(R.id.iv_fault_code);

        }

        @Override
        public String toString() {
            return super.toString() + " '" + mValue.getText() + "'";
        }
    }

    private ISystemFragmentListener onItemClickListener;
    private boolean mTranslate = false;

    /**
     * Rebinds every row so that titles switch between title and titleTranslate.
     */
    public void setTranslate(boolean translate) {
        mTranslate = translate;
        notifyDataSetChanged();
    }

    /**
     * Empties both lists in place, which also empties the caller's list after setData or
     * localData.
     */
    public void clear() {
        mOriginalValues.clear();
        mValues.clear();
        notifyDataSetChanged();
    }

    /**
     * Takes the new list by reference; addFilterValue then either filters it into mValues or sorts
     * it, depending on the show-all flag.
     */
    public void setData(List<SystemDao> data) {
        mOriginalValues = data;
        addFilterValue();
        notifyDataSetChanged();
    }


    public void localData(List<SystemDao> data, int id, List<String> isItemClick) {
        // The id and the clicked-index list are stored before the data, since addFilterValue and
        // onBindViewHolder read both.
        this.id = id;
        this.mIsItemClick = isItemClick;
        // The filter is rebuilt here only when show-all is off.
        // Otherwise mValues keeps its previous content.
        if (ListUtils.isEmpty(mOriginalValues) || (mOriginalValues.size() != data.size())) {
            mOriginalValues = data;
            if (!DiagnoseUtil.getInstance().isSystemShowAllMap(this.id)) {
                addFilterValue();
            }
            notifyDataSetChanged();
        } else {
            mOriginalValues = data;
            if (!DiagnoseUtil.getInstance().isSystemShowAllMap(this.id)) {

                addFilterValue();
            }
            notifyDataSetChanged();

        }
    }


    /**
     * Builds mValues from mOriginalValues when show-all is off, or sorts mOriginalValues by
     * ascending index when it is on; in the sort case mValues keeps its last content.
     */
    private void addFilterValue() {
        if (id != -1) {
            if (!DiagnoseUtil.getInstance().isSystemShowAllMap(id)) {
                mValues.clear();
                List<SystemDao> normal = new ArrayList<>();
                List<SystemDao> abnormal = new ArrayList<>();
                for (SystemDao item : mOriginalValues) {
                    // Items whose state equals 0x20000000 are left out of the filtered rows
                    // entirely.
                    if (item.getState() != 0x20000000) {
                        // -1 is handled first because Integer.toHexString(-1) is ffffffff, which
                        // the check below would count as abnormal.
                        if (item.state == -1) {
                            normal.add(item);
                        } else {
                            // toHexString gives the unsigned bits, so the parsed long is the state
                            // read as unsigned. For example, 0x80000001 stored as a negative int
                            // parses to 2147483649 and is abnormal, while 5 parses to 5 and is
                            // normal. In effect every state with the top bit set, except -1, is
                            // abnormal.
                            String state = Integer.toHexString(item.state);
                            BigInteger bigInt = new BigInteger(state, 16);
                            long longValue = bigInt.longValue();
                            if (longValue >= 0x80000000L) {
                                abnormal.add(item);
                            } else {
                                normal.add(item);
                            }
                        }
                    }
                }
                // Abnormal items come first, and each group keeps its original order.
                mValues.addAll(abnormal);
                mValues.addAll(normal);
            } else {
                Collections.sort(mOriginalValues, new Comparator<SystemDao>() {

                    @Override
                    public int compare(SystemDao o1, SystemDao o2) {
                        // Orders by ascending index, so index 3 sorts before index 7.
                        int diff = o1.index - o2.index;
                        return Integer.compare(diff, 0);
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public SystemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_system, parent, false);
        return new SystemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Must pick the same list as getItemCount, or position could run past the end of the list.
        final SystemDao item = DiagnoseUtil.getInstance().isSystemShowAllMap(id) ? mOriginalValues.get(position) : mValues.get(position);
        // When the clicked list is null or empty, the title colour stays as an earlier bind left
        // it.
        if (mIsItemClick != null && mIsItemClick.size() > 0) {
            if (mIsItemClick.contains(String.valueOf(item.index))) {
                viewHolder.mTitle.setTextColor(viewHolder.mTitle.getContext().getResources().getColor(R.color.color_blue_215CB0));
            } else {
                viewHolder.mTitle.setTextColor(viewHolder.mTitle.getContext().getResources().getColor(R.color.txt_666));
            }
        }
        String name;
        if (mTranslate) {
            // Falls back to the untranslated title when no translation is present.
            name = TextUtils.isEmpty(item.titleTranslate) ? item.title : item.titleTranslate;
        } else {
            name = item.title;
        }
        setExpandTextViewName(viewHolder.mTitle, name);
        viewHolder.mValue.setText(TextUtils.isEmpty(item.getValue()) ? "" : item.getValue());
        viewHolder.mIvFaultCode.setVisibility(View.GONE);
        // The icon is shown only when adasResult is exactly 1.
        if (item.adasResult != 1) {
            viewHolder.mIvFaultCode.setVisibility(View.GONE);
        } else {
            viewHolder.mIvFaultCode.setVisibility(View.VISIBLE);
        }
        // The value area is clickable only while the icon is visible; clearing the listener
        // otherwise stops a recycled row from keeping an old one. The lambda captures position as
        // it was at bind time.
        if (viewHolder.mIvFaultCode.getVisibility() == View.VISIBLE) {
            viewHolder.mLlValue.setOnClickListener(view ->
                    onItemClickListener.onItemIconClick(position, item));
        } else {
            viewHolder.mLlValue.setOnClickListener(null);
        }
        // Same top-bit test as addFilterValue: -1 and states below 0x80000000 count as no fault.
        boolean hasFault = true;
        if (item.state != -1) {
            String state = Integer.toHexString(item.state);
            BigInteger bigInt = new BigInteger(state, 16);
            long longValue = bigInt.longValue();
            if (longValue >= 0x80000000L) {
                hasFault = true;
            } else {
                hasFault = false;
            }
        } else {
            hasFault = false;
        }
        // Red needs both the fault text in the value and a fault state; otherwise the value text
        // alone picks grey, black or the default colour.
        if (viewHolder.mValue.getText().toString().contains(viewHolder.mValue.getContext().getResources().getString(R.string.fault)) && hasFault) {
            viewHolder.mValue.setTextColor(viewHolder.mValue.getContext().getResources().getColor(R.color.system_trouble_code_red));
        } else if (viewHolder.mValue.getText().toString().contains(viewHolder.mValue.getContext().getResources().getString(R.string.diagnosis_no_dtc))) {
            viewHolder.mValue.setTextColor(viewHolder.mValue.getContext().getResources().getColor(R.color.txt_ccc));
        } else if (viewHolder.mValue.getText().toString().contains(viewHolder.mValue.getContext().getResources().getString(R.string.diagnosis_no_exist))) {
            viewHolder.mValue.setTextColor(viewHolder.mValue.getContext().getResources().getColor(R.color.black));
        } else {
            viewHolder.mValue.setTextColor(viewHolder.mValue.getContext().getResources().getColor(R.color.txt_333));
        }
        // A row is highlighted when its index equals the selected index stored for its id; the id
        // goes through Integer.parseInt, which throws on non-numeric text.
        if (DiagnoseUtil.getInstance().getSystemIndexBean(Integer.parseInt(item.id)) == item.index) {
            viewHolder.mLlRoot.setBackgroundResource(R.drawable.bg_system_select);
        } else {
            viewHolder.mLlRoot.setBackgroundColor(viewHolder.mLlRoot.getContext().getResources().getColor(R.color.white));
        }

        bindTalkBackAccessibility(viewHolder, name, viewHolder.mValue.getText().toString());

        viewHolder.mLlRoot.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(recyclerView, v, position, item);
            }
        });
    }

    /**
     * 绑定TalkBack无障碍访问支持
     */
    private void bindTalkBackAccessibility(@NonNull ViewHolder viewHolder, String title, String value) {
        // With TalkBack off, the default accessibility handling is restored, so a recycled row
        // drops the settings made in the branch below.
        if (!AccessibilityUtils.INSTANCE.isTalkBackEnabled(viewHolder.mLlRoot.getContext())) {
            viewHolder.mTitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            viewHolder.mLlRoot.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        } else {
            // The title is hidden from TalkBack, and the row reads one combined description
            // instead.
            viewHolder.mTitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            String actionHint = viewHolder.mLlRoot.getContext().getString(R.string.accessibility_double_tap_to_view_details);

            // Joins title, value and hint with commas and skips empty parts: title "Engine" with
            // an empty value gives "Engine, " followed by the hint.
            StringBuilder contentDescription = new StringBuilder();
            if (!TextUtils.isEmpty(title)) {
                contentDescription.append(title);
            }
            if (!TextUtils.isEmpty(value)) {
                if (contentDescription.length() > 0) {
                    contentDescription.append(", ");
                }
                contentDescription.append(value);
            }
            if (contentDescription.length() > 0) {
                contentDescription.append(", ");
            }
            contentDescription.append(actionHint);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(viewHolder.mLlRoot, contentDescription.toString());
        }
    }

    /**
     * 设置文本展开布局控件
     */
    private void setExpandTextViewName(@NonNull ExpandTextView mTitle, String name) {

        try {
            // Width is 5.5/8.5 of the screen, about 65%: on a 1080 px screen, 1080 × 5.5 / 8.5 =
            // 698.8, which the cast drops to 698.
            mTitle.initWidth((int) (ScreenUtil.getScreenWidth(mTitle.getContext()) * 5.5 / 8.5));
            mTitle.setMaxLines(2);
            mTitle.setAppendText(true);
            mTitle.setOpenString(mTitle.getContext().getString(R.string.search_learn_more));

            mTitle.setCloseText(name);
            // The callback shows the full name in a dialog with a single confirm button.
            mTitle.setCallBackListener(() -> {
                ClassicDialog classicDialog = new ClassicDialog(mTitle.getContext(), 0f);
                classicDialog.setContentText(name);
                classicDialog.setRightTxt(R.string.app_confirm, null);
                classicDialog.show();
            });
        } catch (Exception e) {
            // Any failure is printed and swallowed, so the row still binds with whatever title
            // setup had been reached.
            e.printStackTrace();
        }

    }

    public int getListPosition() {
        // Returns the position of the first row in the shown list whose index matches its stored
        // selected index, the same test as the row highlight, or -1 when no row matches.
        List<SystemDao> value;
        if (DiagnoseUtil.getInstance().isSystemShowAllMap(id)) {
            value = mOriginalValues;
        } else {
            value = mValues;
        }
        for (int i = 0; i < value.size(); i++) {
            if (DiagnoseUtil.getInstance().getSystemIndexBean(Integer.parseInt(value.get(i).id)) == value.get(i).index) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        // Uses the same flag as onBindViewHolder to choose which list's size to report.
        return DiagnoseUtil.getInstance().isSystemShowAllMap(id) ? mOriginalValues.size() : mValues.size();
    }

    public void resetTranslate() {
        // Unlike setTranslate, it does not notify, so visible rows keep their current titles until
        // they are rebound.
        mTranslate = false;
    }

    public void setOnItemClickListener(ISystemFragmentListener listener) {
        // Receives row clicks and fault-icon clicks from onBindViewHolder.
        onItemClickListener = listener;
    }
}
