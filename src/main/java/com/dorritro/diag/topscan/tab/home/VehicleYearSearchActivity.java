/*
 * Filters the years that VehicleYearListActivity cached under "year_list_data". initData parses
 * that JSON into oriDataBeanList. Each non-empty edit of the search box replaces dataBeanList with
 * the matches from Utils.searchVehicle and refreshes the adapter. Tapping a match writes its year
 * onto the bean from the "Vehicle_Bean" extra and opens VehicleAddActivity, as the list screen
 * does.
 */
package com.dorritro.diag.topscan.tab.home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.tab.adapter.VehicleYearListAdapter;
import com.dorritro.diag.topscan.tab.bean.VehicleBean;
import com.dorritro.diag.topscan.utils.SPUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class VehicleYearSearchActivity extends BaseActivity implements VehicleYearListAdapter.OnItemClickListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    private VehicleBean.DataBean vehicleBean;
    /**
     * Full cached list, only read; dataBeanList is the filtered subset the adapter shows.
     */
    List<VehicleBean.DataBean> oriDataBeanList = new ArrayList<>();
    List<VehicleBean.DataBean> dataBeanList = new ArrayList<>();
    VehicleYearListAdapter adapter;

    @Override
    protected void init() {
        setContentView(R.layout.activity_vehicle_search_year);
    }

    @Override
    protected void initView() {
        super.initView();
        // Read here rather than in initData; it is only used when a row is tapped.
        vehicleBean = (VehicleBean.DataBean) getIntent().getSerializableExtra("Vehicle_Bean");
        titleBar.setLeftOnViewClickListener(new TitleBar.OnViewClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new VehicleYearListAdapter(dataBeanList, this);
        recyclerView.setAdapter(adapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // Clearing the box skips the search, so the last matches stay on screen instead of
                // the full list coming back.
                if (!TextUtils.isEmpty(string)) {
                    getDataBySearchKey(string);
                }
            }
        });

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        // The empty-string default is returned when the list screen never stored the key.
        String listString = (String) SPUtils.get("year_list_data", "");
        oriDataBeanList = GsonUtils.fromJson(listString, new TypeToken<List<VehicleBean.DataBean>>() {
        }.getType());
    }

    private void getDataBySearchKey(String key) {
        // Cleared and refilled in place because the adapter holds this same list object.
        dataBeanList.clear();
        dataBeanList.addAll(Utils.searchVehicle(key, oriDataBeanList, 2));
        adapter.notifyDataSetChanged();
        showNoDateView();
    }

    private void showNoDateView() {
        // The hint and the list swap visibility: with zero matches the hint shows and the list
        // hides, and with any match it is the reverse.
        tv_no_data.setVisibility(dataBeanList.size() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(dataBeanList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClickListener(VehicleBean.DataBean dataBean) {
        // Mutates the bean from the extra, so a later tap overwrites the year set by an earlier
        // one.
        vehicleBean.setCarYear(dataBean.getCarYear());
        Intent secondIntent = new Intent(mContext, VehicleAddActivity.class);
        secondIntent.putExtra("Vehicle_Bean", vehicleBean);
        mContext.startActivity(secondIntent);

    }
}
