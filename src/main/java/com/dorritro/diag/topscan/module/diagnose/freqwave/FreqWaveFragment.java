/*
 * Shows a live frequency/wave detection screen made of a line chart, mode, frequency and intensity
 * labels, and an optional status picture that the presenter supplies. setDiagnoseData records the
 * screen identity and hands the bean to the presenter, which then calls the FreqWaveView methods
 * to update the labels, add chart points and set the picture. Each crest trigger adds a fixed
 * shape of points to a chart that starts from a baseline of 3. Accessibility descriptions are kept
 * in step with the label text, and TalkBack focus goes to the title at startup.
 */
package com.dorritro.diag.topscan.module.diagnose.freqwave;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.github.mikephil.charting.charts.LineChart;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DynamicLineChartManager;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreqWaveBean;
import com.dorritro.framework.FileUtil;
import com.dorritro.presenter.module.presenter.fewqwave.FreqWavePresenter;
import com.dorritro.presenter.module.view.freqwave.FreqWaveView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FreqWaveFragment extends MVPBaseDiagnoseFragment<FreqWaveView, FreqWavePresenter> implements FreqWaveView {

    private List<Integer> list = new ArrayList<>();
    DynamicLineChartManager dynamicLineChartManager;
    FreqWaveBean freqWaveBean=null;
    @BindView(R.id.lc_chart)
    LineChart lineChart;
    @BindView(R.id.tv_strModeValue)
    TextView tvStrModeValue;
    @BindView(R.id.tv_strFreqValue)
    TextView tvStrFreqValue;
    @BindView(R.id.tv_strIntensity)
    TextView tvStrIntensity;
    @BindView(R.id.img_connect_state)
    ImageView img_connect_state;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.lt_chart)
    LinearLayout lt_chart;

    /**
     * Assigning the AIDL interface from a static method means it is a static field, so instances
     * created afterwards share the latest interface passed here.
     */
    public static FreqWaveFragment newInstance(IDiagnoseAidlInterface iDiagnoseAidlInterface) {
        mIDiagnoseAidlInterface = iDiagnoseAidlInterface;
        return new FreqWaveFragment();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        if (getTitleHolder() != null) {
            getTitleHolder().back(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCmdJson(Constant.back());
                }
            });
            // Translation, search and the "more" button are hidden here, and the secondary right
            // button is shown instead.
            getTitleHolder().setTranslating(false);
            getTitleHolder().setTranslateVisiable(View.GONE);
            getTitleHolder().setMenuSearchVisible(View.GONE);
            getTitleHolder().getRightMore().setVisibility(View.GONE);
            getTitleHolder().getRight2().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View viewHolder = inflater.inflate(R.layout.fragment_tdarts_frequencydetection, container, false);
        ButterKnife.bind(this, viewHolder);
        // initAccessibility reads the label texts and the title holder, so it runs only after
        // ButterKnife has bound the views.
        initView();
        initAccessibility();
        return viewHolder;
    }

    @Override
    protected void initData() {
        super.initData();
        initLineChat();
    }


    private void initLineChat() {
        // The chart manager is created only here; setTriggerCrest dereferences it, so this must
        // run before the first crest arrives.
        dynamicLineChartManager = new DynamicLineChartManager(lineChart, "", Color.parseColor("#00ff33"));
        dynamicLineChartManager.setYAxis(10, 0, 10);
        // Point 3 is the resting baseline; the crest shapes below all start and end at it.
        dynamicLineChartManager.addEntry(3);
    }

    @Override
    public FreqWavePresenter createPresenter() {
        return new FreqWavePresenter();
    }

    @Override
    public FreqWaveView createView() {
        return this;
    }

    public void setDiagnoseData(FreqWaveBean freqWaveBean) {
        mId = freqWaveBean.id;
        mClazz = freqWaveBean.clazz;
        mAction = freqWaveBean.action;
        this.freqWaveBean = freqWaveBean;
        mPresenter.setBean(freqWaveBean);
    }

    @Override
    public void setTitle(String title) {
        mTitleHolder.setTitle(title);
    }

    @Override
    public void setSetModeFrequency(String strState,String strModeValue, String strFreqValue, String strIntensity) {
        tvStrModeValue.setText(strModeValue);
        tvStrFreqValue.setText(strFreqValue);
        tvStrIntensity.setText(strIntensity);
        // Called after the new text is set, so the spoken descriptions match the values now on
        // screen.
        updateStatusAccessibilityDescriptions();
    }

    @Override
    public void setTriggerCrest(int crest) {
        // 1 adds a single peak (3, 7, 3), 2 adds two peaks with a dip (3, 7, 4, 7, 3), and any
        // other value adds one flat baseline point.
        if (crest == 1) {
            dynamicLineChartManager.addEntry(3);
            dynamicLineChartManager.addEntry(7);
            dynamicLineChartManager.addEntry(3);
        } else if (crest == 2) {
            dynamicLineChartManager.addEntry(3);
            dynamicLineChartManager.addEntry(7);
            dynamicLineChartManager.addEntry(4);
            dynamicLineChartManager.addEntry(7);
            dynamicLineChartManager.addEntry(3);
        } else {
            dynamicLineChartManager.addEntry(3);
        }
    }



    @Override
    public void SetLeftLayoutPicture(String strPicUrl, String Title, int iIconType) {
        // With no picture the image is hidden and marked decorative, and the method returns before
        // tvTitle1 is updated, so the previous title text stays.
        if (StringUtils.isEmpty(strPicUrl)) {
            img_connect_state.setVisibility(View.GONE);
            AccessibilityUtils.INSTANCE.setDecorativeAccessibility(img_connect_state);
            return;
        } else {
            img_connect_state.setVisibility(View.VISIBLE);
        }
        tvTitle1.setText(Title);
        // String.replace swaps every occurrence, so for example "dir/\img.png" becomes
        // "dir/img.png" before the file is opened.
        if (strPicUrl.contains("/\\")) {
            strPicUrl = strPicUrl.replace("/\\", "/");
        }
        File file = new File(strPicUrl);
        // Using the file's MD5 as the Glide signature makes a changed image at the same path load
        // fresh instead of coming from cache.
        String key = FileUtil.getFileMD5(file);
        Glide.with(mContext).load(file)
                .signature(new ObjectKey(key))
                .into(img_connect_state);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(img_connect_state, Title);
    }

    @Override
    public void sendCmd(int ftype) {
        sendCmdJson(ftype);
    }

    @Override
    public void returnCmd() {
        sendCmdJson(Constant.noKey());
    }

    private void initAccessibility() {
        updateStatusAccessibilityDescriptions();
        AccessibilityUtils.INSTANCE.setChartAccessibility(
            lineChart,
            getString(R.string.accessibility_chart_only),
            null
        );
        if (lt_chart != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                lt_chart,
                getString(R.string.accessibility_chart_only)
            );
        }
        // Focus is only requested when accessibility is enabled for the context; otherwise startup
        // focus is left unchanged.
        requestInitialTalkBackFocus();
    }

    private void updateStatusAccessibilityDescriptions() {
        if (tvStrModeValue != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                tvStrModeValue,
                tvStrModeValue.getText() != null ? tvStrModeValue.getText().toString() : ""
            );
        }
        if (tvStrFreqValue != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                tvStrFreqValue,
                tvStrFreqValue.getText() != null ? tvStrFreqValue.getText().toString() : ""
            );
        }
        if (tvStrIntensity != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                tvStrIntensity,
                tvStrIntensity.getText() != null ? tvStrIntensity.getText().toString() : ""
            );
        }
    }

    private void requestInitialTalkBackFocus() {
        if (mContext != null && AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) {
            // focus the title if present, otherwise the mode value
            View focusTarget = getTitleHolder() != null ? getTitleHolder().mTvTitle : tvStrModeValue;
            if (focusTarget == null) {
                return;
            }
            // Posting delays the focus request until the view has been attached and laid out,
            // because focusing a view before that does not take effect.
            focusTarget.post(() -> AccessibilityUtils.INSTANCE.setAccessibilityFocus(focusTarget));
        }
    }

    @Override
    public void resetConstant() {

    }
}
