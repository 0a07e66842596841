/*
 * Shows a fuel-level picker for a diagnostic step, where each LevelView unit is ten percent and
 * drives a dashboard gauge and a percentage label. setDiagnoseData stores the step's bean and ids
 * and passes the bean to the presenter. setDefault then reads that stored bean to seed the picker
 * and wire the level callback, so it depends on setDiagnoseData having run first. Confirming
 * writes the level to a shared constant and sends an ok command; the previous button, the title
 * back arrow and an EventBus string all send a back command. Accessibility labels are rebuilt
 * after each level change so TalkBack reads the current percentage.
 */
package com.dorritro.diag.topscan.module.diagnose.fuellevel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorritro.bluetooth.module.Constants;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.MarqueeView;
import com.dorritro.diag.topscan.widget.dashboard.DashboardPressureView;
import com.dorritro.diag.topscan.widget.dashboard.LevelView;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FuelLevelBean;
import com.dorritro.presenter.module.presenter.fuellevel.FuelLevelPresenter;
import com.dorritro.presenter.module.view.fuellevel.FuelLevelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FuelLevelFragment extends MVPBaseDiagnoseFragment<FuelLevelView, FuelLevelPresenter> implements FuelLevelView{
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.fuel_level_select_text)
    TextView mTvSelect;
    @BindView(R.id.fuel_level_select)
    LevelView mLevelView;
    @BindView(R.id.fuel_level_dash)
    DashboardPressureView mDash;
    @BindView(R.id.tv_error_hint)
    TextView mTvErrorHint;
    @BindView(R.id.tv_select_text_number)
    TextView mTvSelectNumber;

    private FuelLevelBean mFuelLevelBean;

    /**
     * The interface goes into a static field rather than fragment arguments, so it is shared by
     * every instance and the most recent call wins.
     */
    public static FuelLevelFragment newInstance(IDiagnoseAidlInterface iDiagnoseAidlInterface) {
        mIDiagnoseAidlInterface = iDiagnoseAidlInterface;
        return new FuelLevelFragment();
    }
    @Override
    public FuelLevelView createView() {
        return this;
    }

    @Override
    public FuelLevelPresenter createPresenter() {
        return new FuelLevelPresenter();
    }
    @Override
    public View init(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_fuel_level, viewGroup, false);
        // Binding has to come before initAccessibility, which reads the bound views' text.
        ButterKnife.bind(this, view);

        initAccessibility();

        return view;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Without a title holder, only the bottom buttons are built.
        if (mTitleHolder != null) {
            mTitleHolder.setTitle(getString(R.string.vehicle_data));
            mTitleHolder.setTranslateVisiable(View.GONE);
            mTitleHolder.setTranslating(false);
            mTitleHolder.getRightMore().setVisibility(View.GONE);
            mTitleHolder.getRight2().setVisibility(View.VISIBLE);
            // The title back arrow calls the EventBus handler directly, so it sends the same back
            // command as an event would.
            mTitleHolder.back(v -> exitFuelLevel("ExitFuelLevel"));
        }
        List<MarqueeView> list = getMarqueeViews();
        // Buttons are created in list order, previous first and confirm second.
        mBottomBar.createButtons(list);

    }

    private List<MarqueeView> getMarqueeViews() {
        List<MarqueeView> list = new ArrayList<>();
        MarqueeView mIdentifyView = new MarqueeView(mContext);
        MarqueeView mBackView = new MarqueeView(mContext);
        mBackView.setText(R.string.app_prev);
        mIdentifyView.setText(R.string.app_confirm);
        mIdentifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm does nothing while the level is 3 or below; checkConfirm shows the error
                // hint instead, so level 3 (30%) stays on this screen.
                if(checkConfirm()){
                    // The level is stored in the shared constant before the ok command is sent, so
                    // it is already set when the command goes out.
                    Constants.fuel_level = mLevelView.getLevel();
                    sendCmdJson(Constant.ok());
                }
            }
        });
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCmdJson(Constant.back());
            }
        });
        list.add(mBackView);
        list.add(mIdentifyView);
        return list;
    }

    /**
     * Receives every posted String on the main thread; only the exact text ExitFuelLevel sends
     * back, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitFuelLevel(String exitFuelLevel) {
        if (exitFuelLevel.equals("ExitFuelLevel")) {
            sendCmdJson(Constant.back());
        }
    }



    public void setDiagnoseData(FuelLevelBean fuelLevelBean, boolean isReturn) {
        mFuelLevelBean = fuelLevelBean;
        // This is the same as isReturn or a changed id: the label is reset when returning or when
        // a different step id arrives, but not when the same step is refreshed.
        if (isReturn || (!isReturn && this.mId != fuelLevelBean.id)) {
            mTvSelect.setText(String.format("%s:  ", getString(R.string.fuel_level)));
        }
        // mId is overwritten only after the comparison above, which needs the previous id.
        this.mId = fuelLevelBean.id;
        this.mClazz = fuelLevelBean.clazz;
        this.mAction = fuelLevelBean.action;
        mPresenter.setBean(fuelLevelBean);
    }
    @Override
    public void resetConstant() {

    }

    @Override
    public void initTips() {

    }

    @Override
    public void setDefault() {
        // Default mapping: above 10 is clamped to 10 (100%), 1 to 10 is used as is (7 shows 70%),
        // and 0 or below falls back to 5 (50%).
        if (mFuelLevelBean.inputLevelDefault > 10) {
            mLevelView.setLevel(10);
            mDash.setSpeed(10.0F, 50L, null);
            mTvSelectNumber.setText("100%");
        } else if (mFuelLevelBean.inputLevelDefault > 0) {
            mLevelView.setLevel(mFuelLevelBean.inputLevelDefault);
            mDash.setSpeed(mFuelLevelBean.inputLevelDefault, 50L, null);
            // The pattern %s0%% appends a literal 0 and a percent sign, so level 7 becomes 70%.
            mTvSelectNumber.setText(String.format("%s0%%", mFuelLevelBean.inputLevelDefault));
        } else {
            mLevelView.setLevel(5);
            mDash.setSpeed(5.0F, 50L, null);
            mTvSelectNumber.setText("50%");
        }

        updateFuelLevelAccessibilityDescriptions();

        mLevelView.setCallback(percentage -> {
            mDash.setSpeed(percentage, 500L, null);
            // Level 0 is handled separately so it reads 0% and not 00%.
            if (percentage == 0) {
                mTvSelectNumber.setText(String.format("%s%%", percentage));
            } else {
                mTvSelectNumber.setText(String.format("%s0%%", percentage));
            }
            // Re-checked on each change so the error hint appears or clears as soon as the level
            // crosses 3.
            checkConfirm();
            updateFuelLevelAccessibilityDescriptions();
            return null;
        });
    }

    @Override
    public void setWarning() {
    }

    private boolean checkConfirm() {
        // Levels 3 and below are rejected: the number takes the theme colour and the hint becomes
        // visible with a spoken description.
        if (mLevelView.getLevel() <= 3) {
            mTvSelectNumber.setTextColor(mContext.getColor(R.color.color_theme));
            mTvErrorHint.setVisibility(View.VISIBLE);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    mTvErrorHint, getString(R.string.fuel_level_error_hint));
            return false;
        }

        // Level 4 and up restores the normal colour, hides the hint and marks it decorative so
        // TalkBack skips it.
        mTvSelectNumber.setTextColor(mContext.getColor(R.color.txt_333));
        mTvErrorHint.setVisibility(View.GONE);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(mTvErrorHint);

        return true;
    }

    private void initAccessibility() {
        if (mTvTips != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvTips, mTvTips.getText().toString());
        }
        if (mTvSelect != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvSelect, mTvSelect.getText().toString());
        }

        updateFuelLevelAccessibilityDescriptions();
        requestInitialTalkBackFocus();
    }

    private void updateFuelLevelAccessibilityDescriptions() {
        // Skips all updates when the number label is not bound yet.
        if (mTvSelectNumber == null) {
            return;
        }

        // For example, at level 6 this is the fuel-level string followed by ", 60%"; the LevelView
        // also gets the double-tap hint appended.
        String levelText = getString(R.string.fuel_level) + ", " + mTvSelectNumber.getText();
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvSelectNumber, levelText);
        // Progress is reported as the raw level out of a maximum of 10.
        AccessibilityUtils.INSTANCE.setProgressAccessibility(mDash, mLevelView.getLevel(), 10, getString(R.string.fuel_level));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                mLevelView,
                levelText + ", " + getString(R.string.accessibility_double_tap_to_toggle)
        );
    }

    private void requestInitialTalkBackFocus() {
        // Focus is moved only when accessibility services are enabled.
        if (mContext == null || !AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) {
            return;
        }

        // Prefers the title text, and falls back to the number label when there is no title
        // holder.
        View targetView = getTitleHolder() != null ? getTitleHolder().mTvTitle : mTvSelectNumber;
        if (targetView == null) {
            return;
        }

        // Posted to the view's queue so focus is requested after the current initialisation
        // finishes, not during it.
        targetView.post(() -> AccessibilityUtils.INSTANCE.setAccessibilityFocus(targetView));
    }
}
