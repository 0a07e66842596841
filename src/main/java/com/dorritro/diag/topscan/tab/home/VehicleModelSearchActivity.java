/*
 * Lets the user filter a stored list of vehicle models by typed text and pass the chosen model on
 * to the year list screen. initData reads the caller's vehicle bean from the "Vehicle_Bean" extra
 * and parses the full model list from the JSON saved under "model_list_data". Each non-empty edit
 * of the search box refills the shown list from that full list through Utils.searchVehicle.
 * Tapping a result writes its id and name into the caller's bean and starts
 * VehicleYearListActivity with it.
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
import com.dorritro.diag.topscan.tab.adapter.VehicleModelListAdapter;
import com.dorritro.diag.topscan.tab.bean.VehicleBean;
import com.dorritro.diag.topscan.utils.SPUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class VehicleModelSearchActivity extends BaseActivity implements VehicleModelListAdapter.OnItemClickListener{

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    VehicleModelListAdapter adapter;
    /**
     * Unfiltered source for every search; initData replaces this empty list with the parsed stored
     * JSON.
     */
    List<VehicleBean.DataBean> oriVehicleBeanList = new ArrayList<>();
    /**
     * The adapter was given this exact list object, so searches refill it in place rather than
     * assigning a new list.
     */
    List<VehicleBean.DataBean> vehicleBeanList = new ArrayList<>();

    /**
     * Bean received from the previous screen; the tapped model's fields are written into it before
     * it is forwarded.
     */
    private VehicleBean.DataBean vehicleBean;

    @Override
    protected void init() {
        setContentView(R.layout.activity_vehicle_search_model);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(this::finish);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new VehicleModelListAdapter(vehicleBeanList,this);
        recyclerView.setAdapter(adapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // 根据输入框输入值的改变来过滤搜索
            @Override
            public void afterTextChanged(Editable editable) {
                String strContent = editable.toString();
                // An empty box is skipped, so deleting all text leaves the previous results on
                // screen.
                if (!TextUtils.isEmpty(strContent)){
                    getDataBySearchKey(strContent);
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
        vehicleBean = (VehicleBean.DataBean) getIntent().getSerializableExtra("Vehicle_Bean");
        // SPUtils.get falls back to "" when nothing is stored under the key.
        oriVehicleBeanList = GsonUtils.fromJson((String)SPUtils.get("model_list_data",""), new TypeToken<List<VehicleBean.DataBean>>(){}.getType());
    }

    private void getDataBySearchKey(String str) {
        // Clearing and refilling the adapter's own list keeps the adapter pointed at current data
        // before notifyDataSetChanged.
        vehicleBeanList.clear();
        vehicleBeanList.addAll(Utils.searchVehicle(str,oriVehicleBeanList,1));
        adapter.notifyDataSetChanged();
        showNoDateView();
    }

    private void showNoDateView(){
        // Until the first non-empty search, neither view is toggled here, so the layout decides
        // what shows.
        tv_no_data.setVisibility(vehicleBeanList.size() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(vehicleBeanList.size()>0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClickListener(VehicleBean.DataBean item) {
        vehicleBean.setCarModelDetailId(item.getCarModelDetailId());
        vehicleBean.setCarModelName(item.getCarModelName());

        Intent intent = new Intent(mContext,VehicleYearListActivity.class);
        intent.putExtra("Vehicle_Bean",vehicleBean);
        mContext.startActivity(intent);
    }

}
