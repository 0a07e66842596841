package com.dorritro.diag.topscan.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseTopScanFragment;
import com.dorritro.diag.topscan.tab.bean.UnReadBean;
import com.dorritro.diag.topscan.tab.msg.MessageListActivity;
import com.dorritro.diag.topscan.tab.msg.MessageSettingActivity;
import com.dorritro.diag.topscan.tab.vm.MsgViewModel;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.LoginUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.weiget.TToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 消息中心
* */

public class MsgFragment extends BaseTopScanFragment implements MsgViewModel.IMsgViewModel, CommonDialog.OnClickListener {

    private static final String TAG = "MsgFragment";

    public static MsgFragment newInstance() {
        MsgFragment fragment = new MsgFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.top_view)
    View top_view;

    @BindView(R.id.tv_sys_title)
    TextView tv_sys_title;
    @BindView(R.id.tv_sys_time)
    TextView tv_sys_time;
    @BindView(R.id.tv_sys_content)
    TextView tv_sys_content;

    @BindView(R.id.tv_sys_count)
    TextView tv_sys_count;

    @BindView(R.id.tv_activities_title)
    TextView tv_activities_title;
    @BindView(R.id.tv_activities_time)
    TextView tv_activities_time;
    @BindView(R.id.tv_activities_content)
    TextView tv_activities_content;
    @BindView(R.id.tv_activities_count)
    TextView tv_activities_count;


    MsgViewModel msgViewModel;
    CommonDialog commonDialog;


    int current = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_msg, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (top_view != null) {
                updateStatusBarView(top_view, true, R.color.transparent);
            }
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        updateStatusBarView(top_view, true);
    }

    @Override
    protected void initView() {
        super.initView();
        msgViewModel = new ViewModelProvider(this).get(MsgViewModel.class);
        msgViewModel.setLoadDialog(this);
        msgViewModel.getMsg(current, 0);
        msgViewModel.getMsg(current, 1);
        msgViewModel.getUnRead();

        isInit = false;
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LLog.w(TAG, "onRefresh");
                current = 1;
                msgViewModel.getMsg(current, 0);
                msgViewModel.getMsg(current, 1);
                EventBus.getDefault().post(new EBConstants(EBConstants.TAB_MSG_REFRESH));
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LLog.w(TAG, "onLoadMore");
            }
        });
    }

    @Override
    protected void lazyLoad() {
        msgViewModel.systemRecordsLD.observe(this, records -> {
            LLogNoWrite.w("bcf", "系统消息:" + GsonUtils.toJson(records));

            tv_sys_content.setText(records.getTitle());
            Utils.setMsgTime(tv_sys_time, records.getSendGmtTime());
        });
        msgViewModel.notificationsRecordsLD.observe(this, records -> {
            LLogNoWrite.w("bcf", "活动消息:" + GsonUtils.toJson(records));
            tv_activities_content.setText(records.getTitle());
            Utils.setMsgTime(tv_activities_time, records.getSendGmtTime());
        });
        msgViewModel.sysCountLD.observe(this, result -> {
            tv_sys_count.setVisibility(result > 0 ? View.VISIBLE : View.INVISIBLE);
            tv_sys_count.setText(String.valueOf(result));
        });
        msgViewModel.saleCountLD.observe(this, result -> {

        });

        msgViewModel.activitiesCountLD.observe(this, result -> {
            tv_activities_count.setVisibility(result > 0 ? View.VISIBLE : View.INVISIBLE);
            tv_activities_count.setText(String.valueOf(result));
        });
    }

    @OnClick({R.id.iv_clear, R.id.iv_setting, R.id.constraint_msg_sys, R.id.constraint_msg_activities})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_clear:
                if (LMS.getInstance().isLogin()) {
                    if (msgViewModel.msgCount == 0) {
                        TToast.shortToast(mContext, R.string.toast_no_unread_msg);
                    } else {
                        commonDialog = new CommonDialog(mContext, this, getString(R.string.message_clear_tip),
                                getString(R.string.app_cancel), getString(R.string.app_confirm));
                        XPopup.Builder builder = new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black));
                        builder.asCustom(commonDialog).show();
                    }
                } else {
                    LoginUtils.activityLogin();
                }
                break;
            case R.id.iv_setting:
                if (LMS.getInstance().isLogin()) {
                    startActivity(new Intent(mContext, MessageSettingActivity.class));
                } else {
                    LoginUtils.activityLogin();
                }
                break;
            case R.id.constraint_msg_sys:
                DCApp.collectEvent(mContext, "Event_Cus_ClickSystemMessage");
                intent = new Intent(mContext, MessageListActivity.class);
                intent.putExtra("msg_type", 1);
                startActivity(intent);
                break;
            case R.id.constraint_msg_activities:
                DCApp.collectEvent(mContext, "Event_Cus_ClickNotification");
                intent = new Intent(mContext, MessageListActivity.class);
                intent.putExtra("msg_type", 3);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void loadDataFinish() {
        LLog.w(TAG, "=loadDataFinish----");
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    private boolean isFrist = true;

    @Override
    public void showDialog() {
        if (isFrist && isVisible) {
            LLog.w("bcf", "弹框show");
            mLoadDialog.show();
        }
        isFrist = false;
    }

    @Override
    public void dismissDialog() {
        dialogDismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants data) {
        if (msgViewModel == null) return;
        switch (data.getWhat()) {
            case EBConstants.UN_READ:
                msgViewModel.getUnRead();
                break;
            case EBConstants.UN_READ_CHANGE:
                if (data.getObject() != null) {
                    UnReadBean.Data unReadBeanData = (UnReadBean.Data) data.getObject();
                    LLogNoWrite.w("bcf", "未读数unReadBeanData=" + GsonUtils.toJson(unReadBeanData));
                    if (unReadBeanData == null) return;

                    if (unReadBeanData.getRecords() != null) {
                        msgViewModel.setMsgCount(unReadBeanData.getRecords(), unReadBeanData.getAllUnreadRow());
                    }
                }
                break;
            case EBConstants.NETWORK_CHANGE_HAVE_NET:
            case EBConstants.LOGIN_IN:
                LLog.w("bcf", "MsgFragment=正在刷新---");
                current = 1;
                msgViewModel.getMsg(current, 0);
                msgViewModel.getMsg(current, 1);
                msgViewModel.getUnRead();
                break;
            case EBConstants.LOGIN_OUT:
                current = 1;
                msgViewModel.getMsg(current, 0);
                msgViewModel.getMsg(current, 1);
                tv_sys_count.setVisibility(View.INVISIBLE);
                tv_activities_count.setVisibility(View.INVISIBLE);
                tv_sys_count.setText("");
                tv_activities_count.setText("");
                setIsFrist(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (msgViewModel != null) msgViewModel.cancelHttp();
    }

    @Override
    public void sureListener(int type) {
        if (type == 0) {
            msgViewModel.readMsg();
        }
    }

    @Override
    public void setIsFrist(boolean isFrist) {
        this.isFrist = isFrist;
    }
}
