/*
 * Bottom popup that lists strings, filters them as the user types, and hands the tapped string
 * back through OnClickListener together with the caller's type code. The constructor gives the
 * caller's list to the adapter and copies it into oriList. onCreate wires the views. Each text
 * change rebuilds the adapter data from oriList, either whole or through Utils.searchModelQuery,
 * then calls updateNoDate to choose between the list and the empty panel. Choosing an item
 * dismisses the popup, and so does pressing close.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.adapter.ModelQueryAdapter;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.lms.sdk.weiget.BaseBottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class ModelQueryPop extends BaseBottomPopupView {
    private ConstraintLayout constraint_title;
    private RecyclerView recyclerView;
    private TextView tv_title;
    private ImageView iv_close, iv_clear;
    private EditText et_search;
    private LinearLayout ll_no_date;
    private TextView tv_no_data;
    private ModelQueryAdapter modelQueryAdapter;

    /**
     * list is the caller's own list handed to the adapter. oriList is a separate copy made in the
     * constructor, so a search that clears the adapter's data still leaves the full set to search
     * or restore from.
     */
    private List<String> list, oriList = new ArrayList<>();
    /**
     * Opaque code passed in by the caller and returned unchanged with every selection, so one
     * listener can tell which query produced the value.
     */
    private int type;
    private Context mContext;
    private OnClickListener onClickListener;
    private String title = "";
    private String selectValue;
    /**
     * Current search text, empty until the user types; updateNoDate uses it to pick the
     * empty-state message.
     */
    private String keyWord = "";

    public ModelQueryPop(Context context, OnClickListener onClickListener, List<String> list, int type, String title, String selectValue) {
        super(context);
        this.mContext = context;
        this.onClickListener = onClickListener;
        this.list = list;
        this.type = type;
        this.oriList.addAll(list);
        this.title = title;
        this.selectValue = selectValue;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        constraint_title = findViewById(R.id.constraint_title);
        tv_title = findViewById(R.id.tv_title);

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        iv_close = findViewById(R.id.iv_close);
        // Dismisses the popup and also hides the soft keyboard, which may still be open from the
        // search box.
        iv_close.setOnClickListener(view -> {
            dismiss();
            KeyboardUtils.hideSoftInput(view);
        });
        recyclerView = findViewById(R.id.recyclerView);
        ll_no_date = findViewById(R.id.ll_no_date);
        tv_no_data = findViewById(R.id.tv_no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        modelQueryAdapter = new ModelQueryAdapter(list, selectValue);
        modelQueryAdapter.setOnItemClickListener((adapter, view, position) -> {
            String value = modelQueryAdapter.getData().get(position);
            // A null or empty entry is reported as an empty string, never as null.
            onItemClick(TextUtils.isEmpty(value) ? "" : value, type);
        });
        recyclerView.setAdapter(modelQueryAdapter);


        iv_clear = findViewById(R.id.iv_clear);
        // The lambda reads et_search only when tapped, after it has been assigned below. Clearing
        // the text fires afterTextChanged, which restores the full list.
        iv_clear.setOnClickListener(v -> et_search.setText(""));
        et_search = findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWord = s.toString();
                iv_clear.setVisibility(TextUtils.isEmpty(keyWord) ? View.INVISIBLE : View.VISIBLE);

                // Example: typing "a" replaces the adapter data with Utils.searchModelQuery("a",
                // oriList), and deleting back to "" refills it with all of oriList.
                if (!TextUtils.isEmpty(s.toString())) {
                    List<String> result = Utils.searchModelQuery(keyWord, oriList);
                    modelQueryAdapter.getData().clear();
                    modelQueryAdapter.getData().addAll(result);
                } else {
                    modelQueryAdapter.getData().clear();
                    modelQueryAdapter.getData().addAll(oriList);
                }
                updateNoDate();
                modelQueryAdapter.notifyDataSetChanged();
            }
        });
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftInput(v);
                return true;
            }
            // Other actions return false, so the editor's default handling still runs.
            return false;
        });
        // Runs once so that an empty starting list shows the empty panel before any typing.
        updateNoDate();
    }

    private void updateNoDate() {
        if (modelQueryAdapter.getData().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_no_date.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            ll_no_date.setVisibility(View.VISIBLE);
        }
        tv_no_data.setText(TextUtils.isEmpty(keyWord) ? R.string.home_no_data_tips : R.string.all_search_no_data);
    }

    /**
     * Reports the value to the listener if one was given, then dismisses in every case, even with
     * no listener.
     */
    public void onItemClick(String value, int type) {
        if (null != onClickListener) {
            onClickListener.sureListener(value, type);
        }
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_model_query;
    }

    public interface OnClickListener {
        void sureListener(String value, int type);
    }
}
