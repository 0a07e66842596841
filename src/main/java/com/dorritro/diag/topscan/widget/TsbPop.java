/*
 * Shows a bottom popup that lists TsbBean.DataBean entries under a live search box and reports the
 * tapped entry to the caller. The constructor keeps its own copy of the full list in oriList. Each
 * text change in et_search rebuilds the adapter's data from that copy, filtered through
 * Utils.search with the popup's type or restored whole, and then switches between the list and the
 * empty-state panel. Tapping an item passes it and the type to OnClickListener.sureListener and
 * dismisses the popup. Views are bound in onCreate, so the handlers and showNoDateView depend on
 * it having run first.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.adapter.TsbPopAdapter;
import com.dorritro.diag.topscan.tab.bean.TsbBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.lms.sdk.weiget.BaseBottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class TsbPop extends BaseBottomPopupView {
    private OnClickListener onClickListener;
    private RecyclerView recyclerView;
    private ImageView iv_close;
    private String title;
    private List<TsbBean.DataBean> list;
    /**
     * A separate ArrayList filled once in the constructor; it is the source for every filter pass,
     * even though the adapter's data is cleared and refilled on each keystroke.
     */
    private List<TsbBean.DataBean> oriList = new ArrayList<>();
    private Context mContext;
    private EditText et_search;
    private int type;
    private LinearLayout ll_no_date;
    private TextView tv_no_data;
    private ImageView iv_clear;
    /**
     * Holds the latest search text. An empty value means no filter, and it also picks the plain
     * no-data message in showNoDateView.
     */
    private String keyWord = "";
    private TsbPopAdapter tsbPopAdapter;
    private TextView tv_title;
    private String selectContent;


    public TsbPop(Context context, OnClickListener onClickListener, List<TsbBean.DataBean> list, int type, String title, String selectContent) {
        super(context);
        this.mContext = context;
        this.onClickListener = onClickListener;
        this.list = list;
        this.type = type;
        // Copied here so that later clearing of the adapter's data cannot empty the source set.
        oriList.addAll(list);
        this.title = title;
        this.selectContent = selectContent;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title = findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        iv_close = findViewById(R.id.iv_close);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_close, R.string.accessibility_close);
        iv_close.setOnClickListener(
                view ->
                {
                    dismiss();
                    KeyboardUtils.hideSoftInput(view);
                }
        );
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        tsbPopAdapter = new TsbPopAdapter(list, type,selectContent);
        // position indexes the adapter's current data, which may be filtered, so the record is
        // read from getData() and not from oriList.
        tsbPopAdapter.setOnItemClickListener((arg0, arg1, position) -> onItemClick(tsbPopAdapter.getData().get(position), position, type));
        recyclerView.setAdapter(tsbPopAdapter);
        ll_no_date = findViewById(R.id.ll_no_date);
        tv_no_data = findViewById(R.id.tv_no_data);


        iv_clear = findViewById(R.id.iv_clear);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_clear, R.string.accessibility_clear_search);
        // The lambda reads et_search only when tapped, after onCreate has bound it further down.
        // Setting empty text fires afterTextChanged, which restores the full list.
        iv_clear.setOnClickListener(
                view -> {
                    et_search.setText("");
                }
        );

        et_search = findViewById(R.id.et_search);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(et_search, mContext.getString(R.string.accessibility_search_box));
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyWord = editable.toString();
                // INVISIBLE rather than GONE keeps the clear button's space, so the field does not
                // shift when text appears.
                iv_clear.setVisibility(TextUtils.isEmpty(keyWord) ? View.INVISIBLE : View.VISIBLE);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(et_search, TextUtils.isEmpty(keyWord) ?
                        mContext.getString(R.string.accessibility_search_box) :
                        mContext.getString(R.string.accessibility_search_box_with_text, keyWord));

                // Any non-empty text filters oriList by keyword and type. An empty box restores
                // every entry of oriList in its original order.
                if (!TextUtils.isEmpty(keyWord)) {
                    List<TsbBean.DataBean> list = Utils.search(keyWord, oriList, type);
                    tsbPopAdapter.getData().clear();
                    tsbPopAdapter.getData().addAll(list);
                } else {
                    tsbPopAdapter.getData().clear();
                    tsbPopAdapter.getData().addAll(oriList);
                }
                showNoDateView();
                tsbPopAdapter.notifyDataSetChanged();
            }
        });

        // 软键盘点击完成时收起键盘
        et_search.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only the Done action is consumed. Returning false for other actions leaves the
            // editor's default handling in place.
            if (i == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftInput(textView);
                return true;
            }
            return false;
        });


    }

    /**
     * Shows either the list or the empty panel, based on the adapter's item count. The message
     * tells an empty source (home_no_data_tips) apart from a search with no hits
     * (all_search_no_data).
     */
    private void showNoDateView() {
        recyclerView.setVisibility(tsbPopAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        ll_no_date.setVisibility(tsbPopAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        tv_no_data.setText(TextUtils.isEmpty(keyWord) ? R.string.home_no_data_tips : R.string.all_search_no_data);
    }

    /**
     * The listener is optional, but the popup is dismissed either way. The type passed on is the
     * one the popup was opened with.
     */
    public void onItemClick(TsbBean.DataBean record, int index, int type) {
        if (onClickListener != null) {
            onClickListener.sureListener(record, type);
        }
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_tsp;
    }

    /**
     * Callback that receives the chosen entry together with the popup's type.
     */
    public interface OnClickListener {
        void sureListener(TsbBean.DataBean dataBean, int type);
    }
}
