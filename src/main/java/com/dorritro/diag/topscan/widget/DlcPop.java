/*
 * Shows a bottom popup that lists DlcBean.DataBean items in a RecyclerView, with a search box that
 * filters them and an empty-state view. The constructor keeps the given list for the adapter and
 * copies it into oriList. onCreate binds the views and wires the close, clear, search and keyboard
 * actions. Every text change rebuilds the adapter's data from oriList, filtered by Utils.searchDlc
 * or in full, and then updates the empty state. Tapping a row hands the item and type to the
 * listener and dismisses the popup.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.adapter.DlcPopAdapter;
import com.dorritro.diag.topscan.tab.bean.DlcBean;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.lms.sdk.weiget.BaseBottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class DlcPop extends BaseBottomPopupView {
    private Context mContext;
    private OnClickListener onClickListener;
    private ImageView iv_close,iv_clear;
    private RecyclerView recyclerView;
    private DlcPopAdapter dlcPopAdapter;
    private List<DlcBean.DataBean> list;
    /**
     * A separate full copy of the items, so clearing the adapter's data during a search never
     * loses the source that later searches and the cleared-search state rebuild from.
     */
    private List<DlcBean.DataBean> oriList=new ArrayList<>();
    private LinearLayout ll_no_date;
    private TextView tv_no_data,tv_title;
    private EditText et_search;
    /**
     * Last text typed into the search box; showNoDateView uses it to pick the empty-state message.
     */
    private String keyWord="";
    private int type;
    private String title,selectContent;

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dlc;
    }

    public DlcPop(@NonNull Context context, OnClickListener onClickListener,
                  List<DlcBean.DataBean> data, int type,String title,String selectContent) {
        super(context);
        this.mContext=context;
        this.onClickListener=onClickListener;
        this.list=data;
        this.type=type;
        // The copy is taken once, so later changes to the caller's list are not seen by searches;
        // a null data list throws here.
        oriList.addAll(data);
        this.title=title;
        this.selectContent=selectContent;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title = (TextView) findViewById(R.id.tv_title);
        // A null or empty title leaves whatever text the layout sets.
        if (!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> {
            dismiss();
            KeyboardUtils.hideSoftInput(view);
        });
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        dlcPopAdapter=new DlcPopAdapter(list, type, selectContent);
        dlcPopAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from the adapter's current, possibly filtered data, so after a search that
            // leaves two matches, position 1 is the second match, not the second item of oriList.
            DlcBean.DataBean data = dlcPopAdapter.getData().get(position);
            onItemClick(data,position,type);
        });
        recyclerView.setAdapter(dlcPopAdapter);
        ll_no_date = (LinearLayout) findViewById(R.id.ll_no_date);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        // Setting empty text fires afterTextChanged, which restores the full list; et_search is
        // assigned before any click can run this.
        iv_clear.setOnClickListener(view -> et_search.setText(""));
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyWord=editable.toString();
                // INVISIBLE rather than GONE keeps the clear icon's space, so the field does not
                // shift while typing.
                iv_clear.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.INVISIBLE : View.VISIBLE);
                if (!TextUtils.isEmpty(editable.toString())) {
                    List<DlcBean.DataBean> dataBeans = Utils.searchDlc(editable.toString(), oriList, type);
                    // The adapter's list is replaced in place and then fully refreshed, because
                    // any number of rows may change.
                    dlcPopAdapter.getData().clear();
                    dlcPopAdapter.getData().addAll(dataBeans);
                } else {
                    dlcPopAdapter.getData().clear();
                    dlcPopAdapter.getData().addAll(oriList);
                }
                // getItemCount already reflects the new data here, so the empty-state check is
                // correct before the refresh.
                showNoDateView();
                dlcPopAdapter.notifyDataSetChanged();
            }
        });

        // Only the Done action hides the keyboard and consumes the event; other actions return
        // false and keep their default handling.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftInput(v);
                return true;
            }
            return false;
        });
    }

    private void showNoDateView(){
        recyclerView.setVisibility(dlcPopAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        ll_no_date.setVisibility(dlcPopAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        // No keyword means the source list itself is empty, so the general no-data tip is shown;
        // otherwise the no-search-result text is shown.
        tv_no_data.setText(TextUtils.isEmpty(keyWord)?R.string.home_no_data_tips:R.string.all_search_no_data);
    }

    /**
     * The popup dismisses even when no listener is set; position is not used.
     */
    public void onItemClick(DlcBean.DataBean data,int position,int type){
        if (onClickListener!=null){
            onClickListener.sureListener(data,type);
        }
        this.dismiss();
    }

    public interface OnClickListener{
        void sureListener(DlcBean.DataBean dataBean,int type);
    }
}
