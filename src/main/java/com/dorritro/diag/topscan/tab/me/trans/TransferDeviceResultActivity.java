/*
 * Shows the outcome of a device transfer from a result list read from the cache. Each result is
 * sorted by its code into one of four buckets, and the success and failure counts decide between
 * three headers: all succeeded, all failed, or partly succeeded. Each non-empty bucket becomes one
 * grouped entry in recordsBeans for the adapter. Both the back button and the bottom button call
 * backUp, which finishes the whole chain of transfer screens.
 */
package com.dorritro.diag.topscan.tab.me.trans;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.tab.me.trans.adapter.TransferDeviceResultAdapter;
import com.dorritro.diag.topscan.tab.me.trans.bean.TransferResultBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.CacheTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 转移结果
 */
public class TransferDeviceResultActivity extends BaseActivity {
    private static final String TAG = "TransferDeviceResultActivity";


    TitleBar titleBar;

    LinearLayout linear_success ,linear_error;
    TextView tv_transfer_device_success_tip1,tv_des,tv_transfer;
    ImageView iv_img;
    RecyclerView recyclerView;
    TransferDeviceResultAdapter deviceVerifyAdapter;

    /**
     * Holds grouped entries rather than raw results. Each entry carries a group code and, in
     * listData, the results that fell into that group.
     */
    private List<TransferResultBean.DataDTO> recordsBeans = new ArrayList<>();

    @Override
    protected void init() {
        setContentView(R.layout.activity_transfer_device_result);
        isLogOffReceiver = true;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftOnViewClickListener(this::backUp);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getLeftLinear(), R.string.back);
        linear_success = findViewById(R.id.linear_success);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_success, R.string.transfer_device_success);
        tv_transfer_device_success_tip1 = findViewById(R.id.tv_transfer_device_success_tip1);
        String trans_success_tip1 =  getString(R.string.transfer_device_success_tip1).replace("TopScan","TopScan");
        tv_transfer_device_success_tip1.setText(trans_success_tip1);
        linear_error = findViewById(R.id.linear_error);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_error, R.string.app_error);
        iv_img = findViewById(R.id.iv_img);
        tv_des = findViewById(R.id.tv_des);

        recyclerView = findViewById(R.id.recyclerView);
        // The layout manager refuses vertical scrolling, so the list does not scroll on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        deviceVerifyAdapter = new TransferDeviceResultAdapter(recordsBeans);
        recyclerView.setAdapter(deviceVerifyAdapter);
        tv_transfer = findViewById(R.id.tv_transfer);
        tv_transfer.setOnClickListener(v -> backUp());


    }

    /**
     * Finishes each transfer screen by class and then this one, so none of the flow's screens stay
     * on the back stack.
     */
    private void backUp() {
        ActivityUtils.finishActivity(TransferDeviceActivity.class);
        ActivityUtils.finishActivity(TransferChooseDeviceActivity.class);
        ActivityUtils.finishActivity(TransferDeviceVerifyActivity.class);
        TransferDeviceResultActivity.this.finish();
    }
    @Override
    protected void initData() {
        super.initData();
        LLog.w("bcf","TransferDeviceResultActivity--folderName="+TAG);
        // Reads the JSON cached under TAG, used as both keys. If the cache yields null, nothing is
        // grouped and the headers keep their layout visibility.
        List<TransferResultBean.DataDTO> dataDTOS = GsonUtils.fromJson(CacheTool.readJson(mContext, TAG, TAG), new TypeToken<List<TransferResultBean.DataDTO>>(){}.getType());
        if (dataDTOS!=null) {

            List<TransferResultBean.DataDTO> successList = new ArrayList<>();
            List<TransferResultBean.DataDTO> errorList = new ArrayList<>();
            List<TransferResultBean.DataDTO> subscribeList = new ArrayList<>();
            List<TransferResultBean.DataDTO> failedList = new ArrayList<>();


            int success = 0;
            int failed = 0;
            // Code 2000 counts as success. Among the failures, 60133 goes to subscribeList, the
            // five codes checked below go to errorList, and anything else goes to failedList.
            // success plus failed always equals the list size.
            for (TransferResultBean.DataDTO item: dataDTOS) {
                if (item.getCode() == 2000){
                    success++;
                    successList.add(item);
                }else {
                    failed++;
                    if (item.getCode() == 60133){
                        subscribeList.add(item);
                    }else if (item.getCode() == 60117||item.getCode() == 15149||item.getCode()==60122||item.getCode()==60123||item.getCode()==60342){
                        errorList.add(item);
                    }else {
                        failedList.add(item);
                    }
                }
            }
            LLog.w("bcf","TransferDeviceResultActivity--successList="+successList.size()+"--errorList="+errorList.size()+"--subscribeList="+subscribeList.size()+"--failedList="+failedList.size());

            // With 3 results all coded 2000, the success header shows. With none coded 2000, the
            // error header shows. With 1 of 3 coded 2000, the error layout is reused with the
            // partial image and text. An empty list takes the success branch, because 0 equals 0.
            if (success == dataDTOS.size()){
                linear_success.setVisibility(View.VISIBLE);
                linear_error.setVisibility(View.GONE);
            }else {
                if (failed == dataDTOS.size()){
                    //全部失败
                    linear_success.setVisibility(View.GONE);
                    linear_error.setVisibility(View.VISIBLE);
                }else{
                    //部分失败
                    iv_img.setImageResource(R.mipmap.trans_part_success);
                    tv_des.setText(R.string.transfer_device_success_part);
                    linear_success.setVisibility(View.GONE);
                    linear_error.setVisibility(View.VISIBLE);

                }
            }
            // Groups are added in a fixed order: success, error, subscribe, failed. The error
            // group is labelled 60117 for all five of its codes, and the failed group is labelled
            // -2000. For example, results coded 2000, 60122 and 99999 give three groups coded
            // 2000, 60117 and -2000.
            if (successList.size()>0){
                TransferResultBean.DataDTO dataDTO = new TransferResultBean.DataDTO();
                dataDTO.setCode(2000);
                dataDTO.setListData(successList);
                recordsBeans.add(dataDTO);
            }
            if (errorList.size()>0){
                TransferResultBean.DataDTO dataDTO = new TransferResultBean.DataDTO();
                dataDTO.setCode(60117);
                dataDTO.setListData(errorList);
                recordsBeans.add(dataDTO);
            }
            if (subscribeList.size()>0){
                TransferResultBean.DataDTO dataDTO = new TransferResultBean.DataDTO();
                dataDTO.setCode(60133);
                dataDTO.setListData(subscribeList);
                recordsBeans.add(dataDTO);
            }
            if (failedList.size()>0){
                TransferResultBean.DataDTO dataDTO = new TransferResultBean.DataDTO();
                dataDTO.setCode(-2000);
                dataDTO.setListData(failedList);
                recordsBeans.add(dataDTO);
            }
            LLog.w("bcf","TransferDeviceResultActivity--recordsBeans="+recordsBeans.size());
            // The adapter is notified once, after all groups are added.
            deviceVerifyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void tokenOverdueLoginOff() {
        super.tokenOverdueLoginOff();
        finish();
    }
}
