/*
 * Bottom popup that lists fault-code entries in a RecyclerView, lets the user narrow them with a
 * search box, and hands the tapped entry to OnClickListener before closing. The constructor keeps
 * the caller's list for the adapter and copies its contents into oriList, which stays the
 * unfiltered source for every search. onCreate wires the views in order. Each text change then
 * rebuilds the adapter's data from oriList. A tap reports the entry along with the same type value
 * that was given to the adapter and the search.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.FaultCodeBean;
import com.dorritro.diag.topscan.tab.adapter.FaultCodeAdapter;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.lms.sdk.weiget.BaseBottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class FaultCodePop extends BaseBottomPopupView {
    private Context mContext;
    private RecyclerView recyclerView;
    private EditText et_search;
    private ImageView iv_clear;
    private FaultCodeAdapter faultCodeAdapter;
    private FaultCodePop.OnClickListener onClickListener;
    private ImageView iv_close;
    private TextView tv_title;
    private int type = 0;
    private ConstraintLayout constraint_title;
    private LinearLayout ll_no_date;
    /**
     * Only oriList is initialised here; list is set from the constructor argument.
     */
    private List<FaultCodeBean.DataBean> list,oriList = new ArrayList<>();
    private int visibility = View.GONE;

    private String title = "";
    private String selectValue;

    public FaultCodePop(@NonNull Context context, FaultCodePop.OnClickListener onClickListener, List<FaultCodeBean.DataBean> list,int type,String title, int visibility, String selectValue) {
        super(context);
        this.mContext = context;
        this.onClickListener = onClickListener;
        this.list = list;
        this.type = type;
        // The copy is made once, so later searches filter the entries as they stood at
        // construction.
        oriList.addAll(list);
        this.title = title;
        this.visibility = visibility;
        this.selectValue = selectValue;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        constraint_title = findViewById(R.id.constraint_title);
        ll_no_date = findViewById(R.id.ll_no_date);
        // The caller-chosen visibility applies to the whole title row, whatever the title text is.
        constraint_title.setVisibility(visibility);
        tv_title = findViewById(R.id.tv_title);
        // An empty or null title leaves the text the layout defines.
        if (!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> {
            dismiss();
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        faultCodeAdapter = new FaultCodeAdapter(list, type,selectValue);
        faultCodeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onClickListener != null) {
                // The entry is read from list by position, and the popup closes whether or not a
                // listener is set.
                onClickListener.sureListener(list.get(position), type);
            }
            dismiss();
        });
        recyclerView.setAdapter(faultCodeAdapter);
        iv_clear = findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(v -> {
            // et_search is read only when the icon is clicked, and by then it has been assigned a
            // few lines below. Clearing the text triggers the watcher, which restores the full
            // list.
            et_search.setText("");
        });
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
                // INVISIBLE rather than GONE keeps the icon's space in the layout while the field
                // is empty.
                iv_clear.setVisibility(TextUtils.isEmpty(s.toString())?View.INVISIBLE:View.VISIBLE);
                if (!TextUtils.isEmpty(s.toString())){
                    // Filtering runs against oriList, not against the adapter data, so deleting
                    // characters widens the results again. For example, typing "P0", then "P01",
                    // then back to "P0" filters the full set each time.
                    List<FaultCodeBean.DataBean> mlist = Utils.searchCarModel(s.toString(),oriList,type);
                    faultCodeAdapter.getData().clear();
                    faultCodeAdapter.getData().addAll(mlist);
                    // With no matches, the empty-state view replaces the list.
                    ll_no_date.setVisibility(mlist.size()>0?View.GONE:View.VISIBLE);
                    recyclerView.setVisibility(mlist.size()>0?View.VISIBLE:View.GONE);
                }else {
                    faultCodeAdapter.getData().clear();
                    // An empty query restores the full original set and hides the empty-state
                    // view, even if that set is empty.
                    faultCodeAdapter.getData().addAll(oriList);
                    ll_no_date.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // The data is edited in place, so the adapter has to be told to redraw.
                faultCodeAdapter.notifyDataSetChanged();
            }
        });
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the Done action; any other action returns false and is left
            // to the default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                //隐藏软键盘
                KeyboardUtils.hideSoftInput(v);
                return true;
            }
            return false;
        });

    }

    /**
     * Has the same outcome as tapping a row in the adapter: it reports the given entry and type,
     * then dismisses.
     */
    public void onItemClick(FaultCodeBean.DataBean dataBean,int position, int type){
        if (onClickListener != null) {
            onClickListener.sureListener(dataBean,type);
        }
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_model_query;
    }

    /**
     * Receives the chosen entry together with the type the popup was created with.
     */
    public interface OnClickListener {
        void sureListener(FaultCodeBean.DataBean dataBean,int type);

    }
}
