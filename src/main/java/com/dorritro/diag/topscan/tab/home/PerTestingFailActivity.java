/*
 * Shows a fixed failure screen and keeps the VCI connection indicator in the title bar up to date.
 * initView hides the decorative views from accessibility and gives each text view a description
 * copied from its current text. initTitle sets up the back and device-select actions, then draws
 * the first indicator state from Constants.mCurrentBTConnType. setVciState receives VciStateBean
 * events on the main thread and redraws the indicator. Both paths go through
 * applyTitleBarVciState, which switches between the connection icon and the animation and updates
 * the spoken description of the right-hand area.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorritro.bluetooth.module.Constants;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diagnose.module.bean.VciStateBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerTestingFailActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.v_fail_divider)
    View vFailDivider;
    @BindView(R.id.iv_read_fail)
    ImageView ivReadFail;
    @BindView(R.id.tv_fail_title)
    TextView tvFailTitle;
    @BindView(R.id.tv_fail_content)
    TextView tvFailContent;
    @BindView(R.id.tv_fail_one)
    TextView tvFailOne;
    @BindView(R.id.tv_fail_two)
    TextView tvFailTwo;
    @BindView(R.id.tv_fail_three)
    TextView tvFailThree;

    @Override
    protected void init() {
        setContentView(R.layout.activity_per_testing_read_fail);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVciState(VciStateBean bean) {
        // Only events with bluetooth equal to 1 are handled; any other event leaves the indicator
        // as it is.
        if (bean.getBluetooth() == 1) {
            if (bean.isConnect()) {
                // Connect type 1 shows ic_vci_1, and any other connected type shows ic_vci_2.
                applyTitleBarVciState(true, (bean.getConnectType() == 1) ? R.mipmap.ic_vci_1 : R.mipmap.ic_vci_2);
            } else {
                applyTitleBarVciState(false, R.mipmap.ic_vci_0);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(vFailDivider);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(ivReadFail);
        // A null text gives an empty description instead of throwing on toString.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvFailTitle,tvFailTitle.getText()!=null ? tvFailTitle.getText().toString() : "");
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvFailContent,tvFailContent.getText()!=null ? tvFailContent.getText().toString() : "");
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvFailOne,tvFailOne.getText()!=null ? tvFailOne.getText().toString() : "");
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvFailTwo,tvFailTwo.getText()!=null ? tvFailTwo.getText().toString() : "");
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvFailThree,tvFailThree.getText()!=null ? tvFailThree.getText().toString() : "");
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
        // tb_iv_right is hidden because the right-hand area shows the VCI icon or the animation
        // instead.
        titleBar.tb_iv_right.setVisibility(View.GONE);
        titleBar.setLeftOnViewClickListener(this::finish);
        titleBar.setRightOnViewClickListener(() -> Utils.skipBluetooth2Activity(mContext, 0));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getLeftLinear(),R.string.back);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(titleBar.tb_iv_left);
        // A mCurrentBTConnType of 0 counts as connected and always starts with ic_vci_2; any other
        // value shows the disconnected state until an event arrives.
        applyTitleBarVciState(Constants.mCurrentBTConnType == 0, R.mipmap.ic_vci_2);
    }

    private void applyTitleBarVciState(boolean isConnected, int connTypeIconId) {
        if (isConnected) {
            titleBar.lottie_right.setVisibility(View.GONE);
            titleBar.tb_vci_right.setVisibility(View.VISIBLE);
            // connTypeIconId is used only here; the disconnected branch always sets ic_vci_0,
            // whatever icon was passed in.
            titleBar.tb_vci_right.setImageResource(connTypeIconId);
        } else {
            titleBar.lottie_right.setVisibility(View.VISIBLE);
            titleBar.tb_vci_right.setVisibility(View.GONE);
            titleBar.tb_vci_right.setImageResource(R.mipmap.ic_vci_0);
        }
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(titleBar.lottie_right);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(titleBar.tb_vci_right);
        String str = isConnected ? getString(R.string.bluetooth_conning) : getString(R.string.bluetooth_no_conn);
        // The description joins the state and the action, for example the connected string, then
        // ", ", then the select-device label.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getRightLinear(),str+ ", " +getString(R.string.label_select_device));
    }

}
