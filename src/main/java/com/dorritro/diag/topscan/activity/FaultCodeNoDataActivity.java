/*
 * Shows a no-data page for fault code repair information, choosing the message from connectivity
 * and the is_success extra. initView reads the extra and the vehicle stored in DiagnoseUtil first,
 * then fills the page, sets the accessibility descriptions and announces the state, so all three
 * agree. When offline it shows the network error image and text. A failed request while online
 * shows an error text plus a feedback sentence whose keyword is a tappable link that opens the
 * feedback flow for the stored vehicle. onDestroy records a finish time event when
 * FaultCodeViewActivity.BasicOrSpecial is set.
 */
package com.dorritro.diag.topscan.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.dc.lib.type.DCEnumTime;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;

public class FaultCodeNoDataActivity extends BaseActivity {
    public static final String IS_SUCCESS = "is_success";
    @BindView(R.id.cl_no_date)
    ConstraintLayout clNoDate;           //空页面
    @BindView(R.id.iv_mark)
    ImageView iv_mark;
    @BindView(R.id.iv_no_date)
    ImageView ivNoDate;           //空页面图片
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_no_data_feedback)
    TextView tvNoDataFeedback;
    private VehicleInfoBean vehicleInfoBean;
    /**
     * Defaults to false, so a missing extra is treated as a failed request.
     */
    private boolean mIsSuccess = false;


    @Override
    protected void init() {
        // Uses the activity_fault_code_view layout, whose empty-page views are made visible in
        // initView.
        setContentView(R.layout.activity_fault_code_view);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        View tb_top_view = findViewById(R.id.tb_top_view);
        setStatusBar(tb_top_view);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before setupAccessibility and announceNoDataMessage, because both read the
        // mIsSuccess value set here.
        initIntent();
        titleBar.setLeftOnViewClickListener(this::finish);
        clNoDate.setVisibility(View.VISIBLE);
        iv_mark.setVisibility(View.VISIBLE);
        
        // 无障碍功能
        setupAccessibility();
        announceNoDataMessage();
    }

    private void initIntent() {
        if (getIntent().hasExtra(IS_SUCCESS)) {
            mIsSuccess = getIntent().getBooleanExtra(IS_SUCCESS, false);
        }

        // Taken from a static field on DiagnoseUtil, not from the intent. It may be null, and
        // launchFeedBackActivity checks for that.
        vehicleInfoBean = DiagnoseUtil.vehicleInfoBean;
        LLog.w("bcf", TAG + "--vehicleInfoBean=" + GsonUtils.toJson(vehicleInfoBean));
        showNoDateView(mIsSuccess);
    }

    private void showNoDateView(boolean is_success) {

        // The connection check comes first, so the network message is shown even after a failed
        // request. When online with is_success true, nothing changes and the layout's own text and
        // image stay.
        if (!NetworkUtil.isConnected(mContext)) {
            //请检查网络
            ivNoDate.setImageResource(R.mipmap.net_error);
            tvNoData.setText(getString(R.string.network_is_abnormal_check_the_network));
        } else if (!is_success) {
            tvNoData.setText(R.string.fault_code_info_request_error);
            feedBack(tvNoDataFeedback);
        }
    }

    /**
     * 反馈 textview 点击方法
     */
    public void feedBack(TextView textView) {
        // The keyword is formatted into the suggestion string, so indexOf below finds it in the
        // displayed text.
        textView.setText(getString(R.string.soft_list_no_data_suggest, StringUtils.getString(R.string.soft_list_no_data_suggest_click_keywords)));
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = textView.getText();
        String noDataSuggestStr = text.toString();
        String clickKeywords = StringUtils.getString(R.string.soft_list_no_data_suggest_click_keywords);
        int keywordsIndex = noDataSuggestStr.indexOf(clickKeywords);
        // The span covers the keyword's first occurrence: a 4-character keyword found at index 10
        // spans 10 to 14, end exclusive.
        int endIndex = keywordsIndex + clickKeywords.length();

        SpannableStringBuilder style = new SpannableStringBuilder(noDataSuggestStr);
        style.setSpan(new ClickableSpan() {
            // Announces first, then starts the feedback flow through mContext cast to this
            // activity.
            @Override
            public void onClick(@NonNull View widget) {
                // 无障碍功能：广播反馈点击事件
                announceFeedbackAction();
                ((FaultCodeNoDataActivity) mContext).launchFeedBackActivity();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Not calling super skips the default link colour and underline, so the keyword is
                // drawn in the theme colour with no underline.
                ds.setColor(ContextCompat.getColor(mContext, R.color.color_theme));
            }
        }, keywordsIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
        // A transparent highlight hides the selection colour that would flash on tap.
        textView.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparent));
    }

    private void launchFeedBackActivity() {
        // Does nothing when no vehicle was stored. Otherwise the brand and pro values from the
        // VehicleUtils callback go to skipFeedbackActivity with the vehicle's download type.
        if (vehicleInfoBean != null) {
            VehicleUtils.getMainVehicleInfo(mContext, vehicleInfoBean, vehicleInfoBean.getDownType(), (brand,pro) -> {
                skipFeedbackActivity(true, vehicleInfoBean, brand, pro,
                        vehicleInfoBean.getDownType(), 1);
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Records a FINISH time event keyed by the static BasicOrSpecial value, and is skipped
        // when that value is null or empty.
        if (!StringUtils.isEmpty(FaultCodeViewActivity.BasicOrSpecial)) {
            DCApp.collectMapTimeEvent(mContext, FaultCodeViewActivity.BasicOrSpecial, DCEnumTime.FINISH);
        }
    }

    /**
     * 设置无障碍功能
     * 添加内容描述和无障碍特性
     */
    private void setupAccessibility() {
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar, getString(R.string.accessibility_no_repair_data));
        
        String noDataMsg;
        // Same order as showNoDateView: network error first, then a failed request, then no repair
        // data.
        if (!NetworkUtil.isConnected(mContext)) {
            noDataMsg = getString(R.string.accessibility_network_error);
        } else if (!mIsSuccess) {
            noDataMsg = getString(R.string.accessibility_data_request_failed);
        } else {
            noDataMsg = getString(R.string.accessibility_no_repair_data);
        }
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvNoData, noDataMsg);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvNoDataFeedback, 
                getString(R.string.accessibility_click_to_feedback));
    }

    /**
     * 广播无数据消息
     */
    private void announceNoDataMessage() {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        
        String message;
        if (!NetworkUtil.isConnected(mContext)) {
            message = getString(R.string.accessibility_network_error);
        } else if (!mIsSuccess) {
            // On failure the spoken message also gives the feedback hint, because only that case
            // shows the feedback link.
            message = getString(R.string.accessibility_data_request_failed) + ". " +
                    getString(R.string.accessibility_click_to_feedback);
        } else {
            message = getString(R.string.accessibility_no_repair_data);
        }
        AccessibilityUtils.INSTANCE.announceForAccessibility(clNoDate, message);
    }

    /**
     * 广播反馈动作
     */
    private void announceFeedbackAction() {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        AccessibilityUtils.INSTANCE.announceForAccessibility(tvNoDataFeedback,
                getString(R.string.accessibility_feedback));
    }
}
