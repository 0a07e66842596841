/*
 * Turns a list of InputBean.InputBox entries into editable or pick-only rows in a RecyclerView and
 * reports row clicks back to the host through HistoryListener. addData replaces the list and
 * clears the per-position record of attached text watchers. onBindViewHolder then attaches one
 * LimitInputTextWatcher per "input" row, chosen by setMask from the first character of the row's
 * mask, before writing the default value. setTranslate rebinds every row with translated labels.
 * setCursor asks the next bound row with a visible cursor to put its cursor at the end.
 */
package com.dorritro.diag.topscan.module.diagnose.input.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.input.db.InputHistoryBeanUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.diag.topscan.utils.LimitInputTextWatcher;
import com.dorritro.diagnose.service.jni.diagnostic.bean.InputBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each entry is the row position mapped to true once that row has had its watcher handled:
 * attached for "input" rows, only marked for "combo" rows. Cleared only by addData.
 */
@SuppressLint("NotifyDataSetChanged")
public class InputAdapter extends RecyclerView.Adapter {
    private static final String TAG = "InputAdapter";

    private List<InputBean.InputBox> mDatas = new ArrayList<>();

    private Context mContext;
    private View.OnTouchListener onTouchListener;
    private HistoryListener historyListener;
    private View.OnFocusChangeListener mOnFocusChangeListener;
    private boolean mIsNeedCursor;
    private boolean mTranslate = false;

    private boolean isRunningTranslate = false;

    private String action = "";

    private HashMap<Integer, Boolean> hashMap = new HashMap<>();

    /**
     * Each EditText that has received a watcher, mapped to that watcher, so unListener can detach
     * it.
     */
    private HashMap<EditText, LimitInputTextWatcher> hashMapListener = new HashMap<>();

    /**
     * A null list is ignored and the old rows stay. The flags are reset here, and watchers
     * detached, before the next layout pass rebinds the rows, so each row gets a fresh watcher.
     */
    public void addData(List<InputBean.InputBox> list) {
        if (mDatas != null && list != null) {
            mDatas.clear();
            mDatas.addAll(list);
            hashMap.clear();
            notifyDataSetChanged();
            isRunningTranslate = false;
            unListener();
        }
    }

    /**
     * 重置后，解除输入框的文本监听
     */
    private void unListener() {
        // Failures are caught and printed, so a removal that throws leaves any later entries
        // attached.
        try {
            for (Map.Entry<EditText, LimitInputTextWatcher> entry : hashMapListener.entrySet()) {
                LLogNoWrite.w("bcf", "InputAdapter" + "--刷新解除监听解除监听--LimitInputTextWatcher--Key = " + entry.getKey() + ", Value = " + entry.getValue());
                entry.getKey().removeTextChangedListener(entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public interface HistoryListener {
        void callBack(View view, int position, InputBean.InputBox datasBean);

        void hideSoftInputCallBack(View view);
    }

    /**
     * The constructor passes the class name to the crash-log helper.
     */
    public InputAdapter(Context context, View.OnTouchListener onTouchListener, HistoryListener historyListener, View.OnFocusChangeListener onFocusChangeListener) {
        this.mContext = context;
        this.onTouchListener = onTouchListener;
        this.historyListener = historyListener;
        this.mOnFocusChangeListener = onFocusChangeListener;
        FirebaseCrashlyticsUtils.setLog(InputAdapter.this.getClass().getSimpleName());
    }

    /**
     * 设置切换语言
     */
    public void setTranslate(boolean translate) {
        // isRunningTranslate stays true until the next addData, and resetTranslate does not clear
        // it. The rebind this triggers swaps labels without attaching watchers a second time.
        this.mTranslate = translate;
        this.isRunningTranslate = true;
        notifyDataSetChanged();
    }

    /**
     * 获取 talkBack 焦点
     */
    public int getTalkBackFocusPosition() {
        // Returns the index of the first non-null box with a non-empty defaultValue, or 0. For
        // example, values "", a null box, then "12" give 2.
        if (mDatas == null || mDatas.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            InputBean.InputBox inputBox = mDatas.get(i);
            if (inputBox == null) {
                continue;
            }
            if (TextUtils.isEmpty(inputBox.defaultValue)) {
                continue;
            }
            return i;
        }
        return 0;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inputbox, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holders, int position) {
        ViewHolder holder = (ViewHolder) holders;
        InputBean.InputBox inputBox = mDatas.get(position);
        // The regex matches a literal backslash followed by "r". A label that holds only such
        // sequences is hidden with INVISIBLE, which keeps its space. The text shown below is still
        // the unstripped content.
        String content = inputBox.content.replaceAll("\\\\r", "");
        holder.mTextView.setVisibility(StringUtils.isEmpty(content) ? View.INVISIBLE : View.VISIBLE);

        String translateContent = inputBox.content;
        // The translation is used only when translation is on and contentTranslate is non-empty.
        // Otherwise the original content is shown.
        if (mTranslate) {
            if (TextUtils.isEmpty(inputBox.contentTranslate)) {
                //翻译字段没传时用默认内容
                translateContent = inputBox.content;
            } else {
                translateContent = inputBox.contentTranslate;
            }
        } else {
            translateContent = inputBox.content;
        }
        holder.mTextView.setText(translateContent);

        setIvDropShow(holder.mIvDrop, inputBox);
        holder.mIvDrop.setImageResource(inputBox.isOpen ? R.mipmap.ic_up : R.mipmap.ic_down);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.mIvDrop, inputBox.isOpen ? mContext.getString(R.string.accessibility_collapse_details) : mContext.getString(R.string.accessibility_expand_details));
        // The drop arrow is clickable only while the row is collapsed. getLayoutPosition is read
        // at click time, not the bound position.
        holder.mIvDrop.setEnabled(!inputBox.isOpen);
        holder.mIvDrop.setOnClickListener(v -> {
            if (historyListener != null) {
                historyListener.callBack(v, holder.getLayoutPosition(), inputBox);
            }
        });

        LLogNoWrite.w("bcf", TAG + "--defaultValue=" + inputBox.defaultValue + "--mask=" + inputBox.mask + "--action=" + action);
        //Combo、Input
        if (inputBox.type.contains("combo")) {
            //针对 combo不能点击输入
            holder.mEditText.setShowSoftInputOnFocus(false);
            holder.mEditText.setCursorVisible(false);
            holder.mIvClose.setVisibility(View.GONE);
            holder.mEditText.setOnClickListener(v -> {
                if (historyListener != null) {
                    historyListener.callBack(v, holder.getLayoutPosition(), inputBox);
                }
            });
        } else if (inputBox.type.contains("input")) {
            holder.mEditText.setShowSoftInputOnFocus(true);
            holder.mEditText.setCursorVisible(true);

            // The clear icon shows only for a non-empty mask and a non-empty default value.
            if (TextUtils.isEmpty(inputBox.mask)) {
                //mask 为空→不显示删除
                holder.mIvClose.setVisibility(View.GONE);
            } else {
                //mask 不为空→输入框值为空→不显示删除
                holder.mIvClose.setVisibility(TextUtils.isEmpty(inputBox.defaultValue) ? View.GONE : View.VISIBLE);
            }
            // Only masks starting with "*" get the shared focus listener.
            if (inputBox.mask.startsWith("*")) {
                holder.mEditText.setOnFocusChangeListener(mOnFocusChangeListener);
            }
        }

        // setItemTextAtcher also refuses a second attach per position. A "combo" row is marked
        // without a watcher, so its position never gets one later.
        if (!isRunningTranslate || hashMap.get(position) == null) {
            //首次加载
            if (inputBox.type.contains("combo")) {
                setItemTextAtcher(position, holder, null, true);
            } else if (inputBox.type.contains("input")) {
                setMask(inputBox, holder, position);
            }
        }

        // This runs after the watcher is attached, so the programmatic value also passes through
        // the watcher's callbacks.
        holder.mEditText.setText(inputBox.defaultValue);
        holder.mEditText.setHint(null);
        if (!TextUtils.isEmpty(inputBox.hint)) {
            holder.mMarqueeHintTextView.setText(inputBox.hint);
            // A TextView marquee scrolls only while the view is selected.
            holder.mMarqueeHintTextView.setSelected(true);
        } else {
            holder.mMarqueeHintTextView.setText("");
        }

        if (!TextUtils.isEmpty(inputBox.defaultValue)) {
            holder.mMarqueeHintTextView.setVisibility(View.GONE);
        } else {
            holder.mMarqueeHintTextView.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams params = holder.mEditText.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.mEditText.setLayoutParams(params);
        // Stores the box on the view so code that holds only the view can reach the row's data.
        holder.mEditText.setTag(inputBox);

        if (TextUtils.isEmpty(inputBox.mask)) {
            //若为空，则不允许编辑
            holder.mLlInput.setBackground(holder.mLlInput.getContext().getDrawable(R.drawable.shape_unable_gray_radius_3_bg));
            holder.mEditText.setEnabled(false);
        } else {
            holder.mEditText.setEnabled(true);
            holder.mLlInput.setBackground(holder.mLlInput.getContext().getDrawable(R.drawable.shape_gray_radius_3_bg));
            holder.mEditText.setOnTouchListener(onTouchListener);
            holder.itemView.setOnClickListener(v -> {

                LLogNoWrite.w("bcf", TAG + "--隐藏键盘3333");
                if (historyListener != null) {
                    historyListener.hideSoftInputCallBack(v);
                }
            });

        }

        // This is a one-shot request: the first bound row whose cursor is visible consumes it.
        // "combo" rows, whose cursor is hidden, never consume it.
        if (holder.mEditText.isCursorVisible() && mIsNeedCursor) {
            //光标移到文本末尾
            mIsNeedCursor = false;
            int index = holder.mEditText.getText().toString().length();
            holder.mEditText.setSelection(index);
        }

        // This runs last because it reads the label, value and hint visibility set above.
        bindAccessibility(holder, inputBox);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    private void setIvDropShow(ImageView view, InputBean.InputBox box) {
        List<?> list;
        // An empty mask skips the history lookup, so the arrow is hidden.
        if (TextUtils.isEmpty(box.mask)) {
            list = new ArrayList<>();
        } else {
            list = InputHistoryBeanUtils.getHistoryList(box.type, box.mask, box.inputContent);
        }
        LLogNoWrite.w("bcf", TAG + "--setIvDropShow--list=" + list.size());
        view.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void bindAccessibility(ViewHolder holder, InputBean.InputBox box) {
        // Produces "Combo, title, value, suffix", using the hint when the value is empty. A combo
        // labelled "Make" with no value and hint "Select" gives "Combo, Make, Select, " plus the
        // suffix. A hidden label contributes an empty title.
        String title = holder.mTextView.getVisibility() == View.VISIBLE && holder.mTextView.getText() != null ? holder.mTextView.getText().toString() : "";
        String inputValue = holder.mEditText.getText() == null ? "" : holder.mEditText.getText().toString();
        String hint = holder.mMarqueeHintTextView.getVisibility() == View.VISIBLE && holder.mMarqueeHintTextView.getText() != null ? holder.mMarqueeHintTextView.getText().toString() : "";

        String type = box.type != null && box.type.contains("combo") ? "Combo" : "Input";
        String suffix = mContext.getString(R.string.accessibility_double_tap_to_view_details);

        String description = type + ", " + title + ", " + (TextUtils.isEmpty(inputValue) ? hint : inputValue) + ", " + suffix;
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.mEditText, description);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.mLlInput, description);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.mIvClose, mContext.getString(R.string.accessibility_close_input));
    }

    /**
     * Every other character of the mask only sets the length limit; the first character picks the
     * character class. Each regex is a negated class, so it matches characters outside the allowed
     * set.
     */
    public void setMask(InputBean.InputBox datasBean, ViewHolder holder, int position) {
        LimitInputTextWatcher mask;
        EditText editText = holder.mEditText;
        ImageView ivClose = holder.mIvClose;
        TextView marqueeHintTextView = holder.mMarqueeHintTextView;
        String regex = "", datasBeanMask = datasBean.mask;
        if (TextUtils.isEmpty(datasBeanMask)) {
            setItemTextAtcher(position, holder, new LimitInputTextWatcher(editText, marqueeHintTextView, "", datasBean, ivClose, ""), false);
            return;
        } else {
            // The mask length is the maximum input length. For example, "0000" allows 4
            // characters, with regex "[^0-9]".
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(datasBeanMask.length());
            editText.setFilters(new InputFilter[]{lengthFilter});
            if (datasBeanMask.startsWith("0")) {
                regex = "[^0-9]";
            } else if (datasBeanMask.startsWith("A")) {
                regex = "[^A-Z]";
            } else if (datasBeanMask.startsWith("F")) {
                regex = "[^0-9A-F]";
            } else if (datasBeanMask.startsWith("V")) {
                regex = "[^0-9A-Z- && [^I] && [^O] && [^Q] ]";
            } else if (datasBeanMask.startsWith("#")) {
                regex = "[^0-9.+*/\\-]";
            } else if (datasBeanMask.startsWith("B")) {
                regex = "[^0-9A-Z-]";
            } else if (datasBeanMask.startsWith("*")) {
                // A mask starting with "*" gets an empty regex.
                regex = "";
            } else if (!TextUtils.isEmpty(datasBeanMask)) {
                regex = "[^" + datasBeanMask + "]";
            }
        }

        mask = new LimitInputTextWatcher(editText, marqueeHintTextView, regex, datasBean, ivClose, datasBeanMask);
        setItemTextAtcher(position, holder, mask, false);
    }

    /**
     * With isPreload true, this only marks the position, and mask may be null. Otherwise the
     * watcher is attached and recorded only when the position is not yet marked.
     */
    private void setItemTextAtcher(int position, ViewHolder holder, LimitInputTextWatcher mask, boolean isPreload) {
        if (isPreload) {
            hashMap.putIfAbsent(position, true);
        } else {
            LLogNoWrite.w("bcf", TAG + "--设置mask==hashMap.get(position)=" + hashMap.get(position) + "");
            if (hashMap.get(position) == null) {
                hashMap.put(position, true);
                hashMapListener.put(holder.mEditText, mask);
                holder.mEditText.addTextChangedListener(mask);
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position. This keeps the position-keyed watcher record matched to one EditText.
        return position;
    }

    /**
     * Holds the views found in layout_inputbox for one row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTextView;
        public EditText mEditText;
        public TextView mMarqueeHintTextView;
        public ImageView mIvClose;
        public ImageView mIvDrop;
        public LinearLayout mLlInput;
        View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            mLlInput = root.findViewById(R.id.ll_input);
            mTextView = root.findViewById(R.id.tv_content);
            mEditText = root.findViewById(R.id.et_text);
            mMarqueeHintTextView = root.findViewById(R.id.tv_marquee_hint);
            mIvClose = root.findViewById(R.id.iv_close);
            mIvDrop = root.findViewById(R.id.iv_drop);

        }
    }

    public List<InputBean.InputBox> getmDatas() {
        return mDatas;
    }

    /**
     * 重置 翻译语言
     */
    public void resetTranslate() {
        // Clears only the flag and does not rebind, so the change shows on the next bind.
        this.mTranslate = false;
    }

    /**
     * The action is only written to the bind log.
     */
    public void setAction(String action) {
        this.action = action;
    }


    public void setCursor() {
        this.mIsNeedCursor = true;
    }

}
