/*
 * First step of device setup: the user picks car or motorcycle, and the activity opens
 * DeviceSelectActivity. It passes on the vehicle type, a download type and the Bluetooth search
 * mode received in its own launch intent. A stored "ts_guide_frist" flag shapes the title bar.
 * While the flag is false, the back arrow is hidden, back does nothing and a skip text leads to
 * MainActivity; once it is true, back closes the screen. getVCIInformation copies the reported
 * serial, code and MCU ID into static Constants unless the dialog for a changed serial rejects
 * them.
 */
package com.dorritro.diag.topscan.tab.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.SNDBUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.LanguageUtil;

public class DeviceSelectPreActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.iv_car)
    ImageView iv_car;
    //摩托车
    @BindView(R.id.iv_moto)
    ImageView iv_moto;
    @BindView(R.id.tv_car)
    TextView tv_car;
    //摩托车
    @BindView(R.id.tv_moto)
    TextView tv_moto;
    /**
     * Copied from the launch intent's "blue_tooth_type" extra (default 0) and forwarded unchanged
     * to the next screen.
     */
    private int mWhich_search = 0;

    @Override
    protected void init() {
        setContentView(R.layout.activity_device_select_pre);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
        //左侧返回
        mTitleBar.setLeftOnViewClickListener(this::backPage);
        // Defaults to false, so a device that has never stored the flag is treated as still in the
        // guide.
        boolean isGuide = PreUtil.getInstance(mContext).get("ts_guide_frist",false);
        LLog.w("bcf" , TAG+"---initTitle--isGuide="+isGuide);
        if (!isGuide){
            mTitleBar.tb_linear_right.setVisibility(View.VISIBLE);
            mTitleBar.tb_linear_left.setVisibility(View.GONE);
            mTitleBar.tb_view_left_two.setVisibility(View.VISIBLE);
            mTitleBar.tb_iv_right.setVisibility(View.GONE);
            mTitleBar.tb_tv_right.setVisibility(View.VISIBLE);
            // Both the text view and setRightText receive the skip string.
            mTitleBar.tb_tv_right.setText(R.string.user_jump);
            mTitleBar.setRightText(R.string.user_jump);
            mTitleBar.tb_tv_right.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));
            // Skip finishes this screen after opening MainActivity, so back from the main screen
            // does not return here.
            mTitleBar.tb_tv_right.setOnClickListener(view -> {
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mWhich_search = getIntent().getIntExtra( "blue_tooth_type",0);//搜索vci
        LLog.w("bcf" , TAG+"---蓝牙搜索--mWhich_search="+mWhich_search);
        // Language ID 1 selects the alternate pair of images; any other ID uses the default pair.
        if (LanguageUtil.getLanguageId() == 1){
            iv_car.setImageResource(R.mipmap.xct_vehicle_select_pic1);
            iv_moto.setImageResource(R.mipmap.xct_vehicle_select_pic2);
        }else{
            iv_car.setImageResource(R.mipmap.vehicle_select_pic1);
            iv_moto.setImageResource(R.mipmap.vehicle_select_pic2);
        }
        setupAccessibility();
    }

    /**
     * The back key also goes through backPage, so it is ignored while the guide flag is false.
     */
    @Override
    protected void onBackPressedAction() {
        backPage();
    }

    private void backPage(){
        boolean isGuide = PreUtil.getInstance(mContext).get("ts_guide_frist",false);
        if (isGuide){
            finish();
        }
    }

    @OnClick({R.id.iv_car,R.id.iv_moto})
    @Override
    public void onClick(View v) {
        // The 0 and 0 defaults stand for a car; only the motorcycle branch changes them. For
        // example, tapping iv_moto sends vehicle_type=1 and down_type=4.
        int vehicle_type=0;
        int down_type=0;
        switch (v.getId()) {
            case R.id.iv_car:
                //汽车
                DCApp.collectEvent(this, "Event_Cus_ClickVehicleTypeCar");
                break;
            case R.id.iv_moto:
                //摩托车
                DCApp.collectEvent(this, "Event_Cus_ClickVehicleTypeMoto");
                vehicle_type=1;
                down_type=4;
                break;

        }
        Intent intent = new Intent(mContext, DeviceSelectActivity.class);
        intent.putExtra( "blue_tooth_type",mWhich_search);
        intent.putExtra( "vehicle_type",vehicle_type);
        intent.putExtra( "down_type",down_type);
        // The screen is not finished, so returning from the next screen lands back here.
        mContext.startActivity(intent);
    }

    @Override
    public void getVCIInformation(Bundle vci_info) {
        // Reads a JSON string stored under "UI" and takes the strSn, strCode and strMcuId fields
        // from it.
        String json = vci_info.getString("UI");
        com.dorritro.bluetooth.commons.util.LLog.w("bcf" , TAG+"--获取固件信息--json----"+json);
        com.alibaba.fastjson.JSONObject jo = JSON.parseObject(json);
        String vci_sn = jo.getString("strSn");
        String vci_code = jo.getString("strCode");
        String vci_mcu_id = jo.getString("strMcuId");
        String last_vci_sn = DBUtils.getVciSn();
        // The serial comparison and dialog run only while this activity is on top; otherwise the
        // new values are stored without asking.
        if (ActivityUtils.getTopActivity() instanceof DeviceSelectPreActivity){
            // A change needs both serials non-empty and different, so a first connection with no
            // saved serial skips the dialog.
            if (!TextUtils.isEmpty(last_vci_sn) && !TextUtils.isEmpty(vci_sn) && !last_vci_sn.equals(vci_sn)){
                //vci改变
                boolean isHaveSN = !SNDBUtils.getSNBeanList(0, vci_sn).isEmpty();
                // If the dialog returns false, the method returns early and Constants keep the
                // previous device's values.
                if (!showDiffSNDialog(isHaveSN)) {
                    return;
                }
            }
        }
        // These are static fields, so the values outlive this activity.
        Constants.vciSn = vci_sn;
        Constants.vciCode = vci_code;
        Constants.vciMcuId = vci_mcu_id;
    }

    private void setupAccessibility() {
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTitleBar.tb_linear_left, R.string.back);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTitleBar.tb_tv_right, R.string.user_jump);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_car, com.dorritro.diag.topscan.R.string.mall_car);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_moto, R.string.mall_motor);
    }
}
