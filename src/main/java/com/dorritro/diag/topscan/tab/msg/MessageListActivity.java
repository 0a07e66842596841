/*
 * Lists messages of one category chosen by the MSG_TYPE intent extra and loads them ten at a time.
 * Pull-to-refresh resets the shared page counter to 1 and fetches. Load-more fetches the page the
 * counter points to, and setMessageListData advances it only after a full page. initView maps the
 * type to server type codes. A type other than 1, 2 or 3 leaves them null, and getMsg then closes
 * the screen. Empty and error views show only when the adapter holds no items.
 */
package com.dorritro.diag.topscan.tab.msg;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.MessageListAdatper;
import com.dorritro.diag.topscan.tab.bean.MessageBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.Arrays;
import java.util.List;

public class MessageListActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Expected values are 1 (system), 2 (feedback) and 3 (activities).
     */
    public static final String MSG_TYPE = "msg_type";
    private int msgType = -1;
    /**
     * Next page to request, 1-based. onRefresh resets it and setMessageListData increments it.
     */
    int current = 1;
    MessageListAdatper messageAdatper;
    /**
     * Message type codes sent with every request; they stay null for an unknown type.
     */
    Integer[] array;

    @Override
    protected void init() {
        setContentView(R.layout.activity_message_list);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(() -> finish());

        msgType = getIntent().getIntExtra(MSG_TYPE, -1);
        if (msgType == 1) {
            titleBar.setTitle(R.string.tab_msg_system);
            array = new Integer[]{1001, 1003};
            tv_no_data.setText(R.string.msg_system_no_data);
        } else if (msgType == 2) {
            titleBar.setTitle(R.string.feedback_message);
            array = new Integer[]{1004};
            tv_no_data.setText(R.string.msg_feedback_no_data);
        } else if (msgType == 3) {
            titleBar.setTitle(R.string.tab_msg_activities);
            array = new Integer[]{1002};
            tv_no_data.setText(R.string.msg_notification_no_data);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        messageAdatper = new MessageListAdatper(mContext);
        recyclerView.setAdapter(messageAdatper);
        // Load-more stays off until a full page arrives.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                showContentView();
                // Page 1 tells setMessageListData to clear the old list before adding.
                current = 1;
                getMsg(current);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // current already points at the next page, because setMessageListData advanced it.
                getMsg(current);
            }
        });
        setErrorViewBg(R.color.color_f8f8f8);
        setRetryListener(() -> {
            // autoRefresh triggers onRefresh, which reloads from page 1.
            smartRefreshLayout.autoRefresh();
        });
        setupAccessibility();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        loadDataFinish();
        // Starts the first load through onRefresh.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * The parameter shadows the field. Callers pass the field, and setMessageListData reads the
     * field.
     */
    public void getMsg(int current) {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            loadDataFinish();
            // When items are already shown, the error view is skipped and only the toast appears.
            if (messageAdatper.getItemCount() == 0) {
                showErrorView(-1);
            }
            return;
        }

        // Reached when msgType was not 1 to 3; the activity closes instead of sending a request.
        if (array == null) {
            LLog.w("bcf", TAG + "--getMsg--array is null");
            finish();
            return;
        }
        // Page size 10 must match the >= 10 check in setMessageListData.
        HttpUtils.getMsg(current, Arrays.asList(array), 10, new IResponseCallback() {
            @Override
            public void onResponse(String msg) {
                try {
                    loadDataFinish();
                    MessageBean messageBean = JSONObject.parseObject(msg, MessageBean.class);
                    if (messageBean.getCode() == 2000) {
                        // Missing data or records leave the list unchanged.
                        if (messageBean.getData() != null && messageBean.getData().getRecords() != null) {
                            setMessageListData(messageBean.getData().getRecords());
                        }
                    } else {
                        if (messageAdatper.getItemCount() == 0) {
                            showErrorView(messageBean.getCode());
                        }
                        TToast.shortToast(ArtiApp.getContext(), (StringUtils.getResString(ArtiApp.getContext(), messageBean.getCode())));
                    }
                    // Runs after success and error codes alike, so the empty text follows the
                    // adapter's item count.
                    showNoDateView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Empty, so this path does not stop the refresh or load-more indicator.
            @Override
            public void onFail(Exception ex) {

            }

            @Override
            public void onFail(String msg, String errorNo) {
                IResponseCallback.super.onFail(msg, errorNo);
                try {
                    loadDataFinish();
                    if (messageAdatper.getItemCount() == 0) {
                        // An empty errorNo maps to -500. A non-numeric one throws in parseInt, so
                        // the catch skips the rest.
                        showErrorView(TextUtils.isEmpty(errorNo) ? -500 : Integer.parseInt(errorNo));
                    }
                    LLog.w("bcf", "errorCode=" + errorNo + "--" + msg);
                    TToast.shortToast(ArtiApp.getContext(), (StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorNo) ? -500 : Integer.parseInt(errorNo))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(com.dorritro.lms.sdk.xutils.common.Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    private void setMessageListData(List<MessageBean.Records> recordsList) {
        if (current == 1) {
            messageAdatper.clearData();
        }
        // With page 1 returning 10 items, current becomes 2 and load-more turns on. If page 2
        // returns 4, current stays 2 and load-more turns off. A last page of exactly 10 needs one
        // more request before load-more turns off.
        if (recordsList.size() >= 10) {
            current += 1;
            smartRefreshLayout.setEnableLoadMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
        }
        messageAdatper.addData(recordsList);
    }

    private void showNoDateView() {
        // With no items, the no-data text shows and the refresh layout is hidden.
        tv_no_data.setVisibility(messageAdatper.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        smartRefreshLayout.setVisibility(messageAdatper.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void loadDataFinish() {
        smartRefreshLayout.finishRefresh(); // 结束刷新
        smartRefreshLayout.finishLoadMore();// 结束加载更多
        
        // 使用工具类处理刷新完成的无障碍提示
        AccessibilityUtils.INSTANCE.announceSmartRefreshFinished(smartRefreshLayout, messageAdatper.getItemCount());
    }
    
    /**
     * 无障碍功能初始化
     */
    private void setupAccessibility() {
        // Accessibility labels are set only when the service is on at startup.
        if (AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            // 使用工具类设置消息列表的滚动无障碍属性
            AccessibilityUtils.INSTANCE.setScrollableAccessibility(recyclerView, 
                getString(R.string.accessibility_message_list));
            
            // 使用工具类设置空数据提示的无障碍属性
            AccessibilityUtils.INSTANCE.setTextAccessibility(tv_no_data, 
                getString(R.string.accessibility_no_data));
        }
    }
}
