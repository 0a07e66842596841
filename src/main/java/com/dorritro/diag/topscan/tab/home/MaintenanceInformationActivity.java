/*
 * Lists maintenance-information entries and opens a separate screen for the entry that is tapped.
 * Which entries appear depends on a vehicle type passed in the intent. initView reads that type
 * and builds one MainBean for each string in the matching array resource, using the array index as
 * its tag. It then gives the list to the adapter, with this activity as the click listener.
 * onItemClickListener maps each tag back to a target activity, so its case numbers must follow the
 * order of the string arrays. Type 1 uses the car array, and any other value uses the moto array.
 */
package com.dorritro.diag.topscan.tab.home;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.tab.adapter.MaintainanceDataAdapter;
import com.dorritro.diag.topscan.tab.bean.MainBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 维修信息
 */
public class MaintenanceInformationActivity extends BaseActivity implements MaintainanceDataAdapter.OnItemClickListener {

    /**
     * Int extra key for the vehicle type: 1, or no extra at all, gives the car list; any other
     * value gives the moto list.
     */
    public static final String INTENT_VEHICLE_TYPE = "VEHICLE_TYPE";

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Filled once in initView and passed by reference to the adapter.
     */
    private List<MainBean> mainBeanList = new ArrayList<>();
    MaintainanceDataAdapter adapter;
    private int mVehicleType;

    @Override
    protected void init() {
        setContentView(R.layout.activity_maintenance_information);
    }

    @Override
    protected void initView() {
        super.initView();
        // If the extra is missing, the default of 1 shows the car list.
        mVehicleType = getIntent().getIntExtra(INTENT_VEHICLE_TYPE, 1);
        if (mVehicleType == 1) {
            String[] strings = mContext.getResources().getStringArray(R.array.maintenance_information_content_array);
            for (int i = 0; i < strings.length; i++) {
                // The tag is the array index; for example, the third car string gets tag 2, which
                // onItemClickListener maps to DlcDiagnosticSeatActivity.
                MainBean bean = new MainBean(strings[i], i);
                mainBeanList.add(bean);
            }
        } else {
            String[] strings = mContext.getResources().getStringArray(R.array.maintenance_information_content_array_moto);
            for (int i = 0; i < strings.length; i++) {
                MainBean bean = new MainBean(strings[i], i);
                mainBeanList.add(bean);
            }
        }
        titleBar.setLeftOnViewClickListener(this::finish);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getLeftLinear(),R.string.back);
        // The description is taken from the title text as it is now, and does not follow later
        // text changes.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getTitle(), titleBar.getTitle().getText().toString());

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaintainanceDataAdapter(mContext, mainBeanList, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    public void onItemClickListener(MainBean bean) {
        // This must test the same mVehicleType as initView, so each tag is read against the array
        // that produced it.
        if (mVehicleType == 1) {
            switch (bean.getTag()) {
                //DTC问题修复指南
                case 0:
                    Intent intent = new Intent(mContext, DTCGuideFirstActivity.class);
                    mContext.startActivity(intent);
                    break;
                //TSB技术公告
                case 1:
                    Intent intent2 = new Intent(mContext, TsbTechnicalActivity.class);
                    mContext.startActivity(intent2);
                    break;
                //DLC诊断座位置信息
                case 2:
                    Intent intent3 = new Intent(mContext, DlcDiagnosticSeatActivity.class);
                    mContext.startActivity(intent3);
                    break;
                //警告灯指南
                case 3:
                    Intent intent4 = new Intent(mContext, WarningLightActivity.class);
                    mContext.startActivity(intent4);
                    break;
                // Tags with no case, such as those from extra array entries, do nothing when
                // tapped.
                default:
                    break;
            }
        } else {
            // The moto list has no DTC guide, so each tag is one lower than its car equivalent: 0
            // is TSB, 1 is the moto DLC screen and 2 is warning lights.
            switch (bean.getTag()) {
                //TSB技术公告
                case 0:
                    Intent intent = new Intent(mContext, TsbTechnicalActivity.class);
                    mContext.startActivity(intent);
                    break;
                //DLC诊断座位置信息
                case 1:
                    Intent intent2 = new Intent(mContext, DlcDiagnosticSeatMotoActivity.class);
                    mContext.startActivity(intent2);
                    break;
                //警告灯指南
                case 2:
                    Intent intent3 = new Intent(mContext, WarningLightActivity.class);
                    mContext.startActivity(intent3);
                    break;
                default:
                    break;
            }
        }
    }
}
