/*
 * Shows a report screen titled with the dynamic_calibration string. It holds either a list of
 * report items under a system-name header or, when there is no list, a panel with an image, plus
 * two buttons that send commands back. setDiagnoseData takes each bean, resets translation when
 * the bean id changes or a reset is forced, and hands the bean to the presenter; setType, setList
 * and setButton build the screen from mBean. Translation sends the system name and all item names
 * as two requests and writes the results into the header and mItemBeans, so setList must have run
 * for the current bean before item results arrive.
 */
package com.dorritro.diag.topscan.module.diagnose.msgbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.bean.TranslateBean;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.listener.ITransCompleteListener;
import com.dorritro.diag.topscan.module.diagnose.msgbox.bean.MsgBoxDsItemBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.MarqueeView;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxDsBean;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stDsReportItem;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.presenter.module.presenter.msgbox.StdMsgBoxDsPresenter;
import com.dorritro.presenter.module.view.msgbox.StdMsgBoxDsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StdShowMsgBoxDsFragment extends MVPBaseDiagnoseFragment<StdMsgBoxDsView, StdMsgBoxDsPresenter> implements StdMsgBoxDsView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_sysName)
    TextView mTvSysName;

    @BindView(R.id.ll_no_list)
    LinearLayout mLlNoList;
    @BindView(R.id.iv_no_list_pic)
    ImageView mIvNoListPic;

    private MsgBoxDsAdapter mAdapter;
    private StdMsgBoxDsBean mBean;
    /**
     * The header's system-name view. It is null until setList builds a header, which is why the
     * translation code checks it first.
     */
    private TextView mListSysName;
    /**
     * Row beans in the same order as mBean.items; setTranslated indexes it by item position.
     */
    private ArrayList<MsgBoxDsItemBean> mItemBeans;

    private IDiagnoseTranslateListener mIDiagnoseTranslateListener;

    /**
     * The cached translated system name, reused when translation is switched back on without a new
     * request and emptied when a new bean id arrives.
     */
    private String mTranslateSysName;

    /**
     * The binder goes into a static field before the fragment is created, so every instance shares
     * it.
     */
    public static StdShowMsgBoxDsFragment newInstance(IDiagnoseAidlInterface binder) {
        mIDiagnoseAidlInterface = binder;
        return new StdShowMsgBoxDsFragment();
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_msgbox_ds, container, false);
        ButterKnife.bind(this, root);

        // The translate listener comes from the host context and stays null when the host does not
        // implement the interface.
        if (mContext instanceof IDiagnoseTranslateListener) {
            mIDiagnoseTranslateListener = (IDiagnoseTranslateListener) mContext;
        }

        return root;
    }

    @Override
    protected void initView() {
        super.initView();

        mItemBeans = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new MsgBoxDsAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        initAccessibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested on every resume, not only the first time the screen is shown.
        requestInitialTalkBackFocus();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        if (null != mTitleHolder) {
            mTitleHolder.hideBack();
            getTitleHolder().getRightMore().setVisibility(View.VISIBLE);
            getTitleHolder().getRight2().setVisibility(View.GONE);
        }
    }

    @Override
    public void setType() {
        // Any type other than 0 shows the panel with the system name. Only 1 and 2 pick an image,
        // so any other value keeps whatever image was set before.
        if (mBean.type == 0) {//0查询到列表1未查询到列表2查询失败
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlNoList.setVisibility(View.GONE);
        }else {
            mRecyclerView.setVisibility(View.GONE);
            mLlNoList.setVisibility(View.VISIBLE);
            mTvSysName.setText(mBean.strSysName);

            if (mBean.type == 1) {
                mIvNoListPic.setImageResource(R.mipmap.adas_pic_secuess);
            } else if (mBean.type == 2) {
                mIvNoListPic.setImageResource(R.mipmap.adas_pic_failed);
            }
            // The description is set again after the text changes, because initView set it from
            // the text as it was then.
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    mTvSysName,
                    mTvSysName.getText() == null ? "" : mTvSysName.getText().toString()
            );
        }
    }

    @Override
    public void setList() {

        if (mBean.type == 0) {//0查询到列表1未查询到列表2查询失败
            // The old header is removed first so repeated calls do not stack headers. mItemBeans
            // is replaced with a new list rather than cleared.
            mAdapter.removeAllHeaderView();
            mItemBeans = new ArrayList<>();
            View header = View.inflate(mContext, R.layout.item_msgbox_ds_header, null);
            mListSysName = header.findViewById(R.id.tv_sys_name);
            mListSysName.setText(mBean.strSysName);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    mListSysName,
                    mBean.strSysName == null ? "" : mBean.strSysName
            );
            mAdapter.addHeaderView(header);
            MsgBoxDsItemBean bean;
            for (int i = 0; i < mBean.items.size(); i++) {
                stDsReportItem item = mBean.items.get(i);
                // Translated names stay empty here, so the adapter shows strName until
                // setTranslated fills them.
                bean = new MsgBoxDsItemBean();
                bean.strName = item.strName;
                bean.strValue = item.strValue;
                bean.strUnit = item.strUnit;
                bean.strMax = item.strMax;
                bean.strMin = item.strMin;
                bean.strReference = item.strReference;
                mItemBeans.add(bean);
            }
            mAdapter.setNewData(mItemBeans);
        }
    }

    @Override
    public void setButton() {

        List<MarqueeView> views = new ArrayList<>();
        MarqueeView btnQuit = new MarqueeView(mContext);
        MarqueeView btnGenerate = new MarqueeView(mContext);

        btnQuit.setText(R.string.mine_device_connect_done);
        btnGenerate.setText(R.string.generate_report);

        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                btnQuit,
                mContext.getString(R.string.mine_device_connect_done)
        );
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                btnGenerate,
                mContext.getString(R.string.generate_report)
        );

        btnQuit.setOnClickListener(v -> {
            sendCmdJson(Constant.ok());
        });

        btnGenerate.setOnClickListener(v -> {
            sendCmdJson(Constant.report());
        });

        // Generate is added before Quit, and that order reaches the bottom bar.
        views.add(btnGenerate);
        views.add(btnQuit);

        mBottomBar.createButtons(views);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recAction(String message) {
        switch (message) {
            case "ExitStdMsgBoxDsData":
                break;
        }
    }

    public void setDiagnoseData(StdMsgBoxDsBean baseBean, boolean forceReset) {

        // A different bean id or a forced reset drops translation: the listener goes back to 0,
        // the cached flag and system name are cleared, and the title stops showing progress. With
        // the same id the existing translation is kept.
        if (mId != baseBean.id || forceReset) {
            translateError();
            mIsTranslated = false;
            mTranslateSysName = "";
            if (getTitleHolder() != null) {
                getTitleHolder().setTranslating(false);
            }
        }

        mId = baseBean.id;
        mClazz = baseBean.clazz;
        mAction = baseBean.action;
        mBean = baseBean;

        // The old buttons are cleared so setButton can build a fresh set for the new bean.
        mBottomBar.hideAllBtn();
        mBottomBar.clearButtons();

        mPresenter.setBean(baseBean);
        setTitle(getString(R.string.dynamic_calibration));
    }

    /**
     * Acts on the listener's current state: 0 starts translating, 2 goes back to the original
     * text, and any other value does nothing.
     */
    public void setTranslateBtn() {
        int translate = mIDiagnoseTranslateListener.getTranslate();
        switch (translate) {
            case 0:
                setdfaTranslateImg(R.mipmap.ic_diag_translate);
                startTranslate(true);
                break;
            case 1:
                //nothing to do
                break;
            case 2:
                setdfaTranslateImg(R.mipmap.ic_diag_translate);
                startTranslate(false);
                break;
        }

    }

    private void translateError(){
        mCurrentTranslateStatus = false;
        mIDiagnoseTranslateListener.setTranslate(0);
        if (getTitleHolder() != null) {
            getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translate);
        }
    }

    private void setdfaTranslateImg(int draw){
        getTitleHolder().setTranslateImg(draw);
    }

    /**
     * Only 0 and 2 change mCurrentTranslateStatus; every status is still passed on to the
     * listener.
     */
    private void setdfaTranslateInt(int status){
        if (status == 0){
            mCurrentTranslateStatus = false;
        }else if (status == 2){
            mCurrentTranslateStatus = true;
        }
        mIDiagnoseTranslateListener.setTranslate(status);
    }

    private void startTranslate(boolean isTranslate){

        // Returns at once when the fragment is detached, because the views and resources used
        // below need it attached.
        if (!isAdded()) {
            return;
        }

        if (isTranslate){
            // Already translated: restores the cached system name and the translated rows without
            // a new request.
            if (mIsTranslated){
                //已翻译
                if (mListSysName != null) {
                    mListSysName.setText(mTranslateSysName);
                }
                mAdapter.setTranslate(true);
                setdfaTranslateInt(2);
                setdfaTranslateImg(R.mipmap.ic_diag_translated);
            }else {
                //未翻译
                judgeNetWork(code -> {
                    if (code==0){
                        //如果未翻译则执行翻译
                        errorMsgList.clear();

                        // Runs only when the network check reports code 0. The system name goes
                        // out as type 0 and all item names, in item order, as type 1, and each
                        // result reaches setTranslated on its own.
                        List<String> strings = new ArrayList<>();
                        List<String> diffStrings = new ArrayList<>();
                        //添加系统名称
                        strings.add(mBean.strSysName);
                        queryDiff(strings, 0, (success, dataBean, type) -> {
                            transCount += 1;
                            setTranslated(dataBean, type);
                        });

                        for (int i = 0; i < mBean.items.size(); i++) {
                            diffStrings.add(mBean.items.get(i).strName);
                        }
                        queryDiff(diffStrings, 1, (success, dataBean, type) -> {
                            transCount += 1;
                            setTranslated(dataBean, type);
                        });
                        // The title shows progress once both requests are sent.
                        getTitleHolder().setTranslating(true);
                    }
                });
            }
        }else {
            // Turning translation off restores the original system name and row names but keeps
            // the cached results for the next switch.
            if (mListSysName != null) {
                mListSysName.setText(mBean.strSysName);
            }
            mAdapter.setTranslate(false);
            setdfaTranslateInt(0);
        }
    }

    /**
     * Called once per request. The inherited hasSuccess flag decides whether mIsTranslated is set,
     * and it is cleared afterwards so each result is judged alone. Type 1 results are matched to
     * items by position and applied only when their count equals mBean.items; otherwise a toast
     * shows and the rows fall back to original names. Any other type takes the first entry as the
     * system name.
     */
    private void setTranslated(List<TranslateBean.DataBean> data, int type){

        if (isAdded()) {
            LLogNoWrite.w("bcf","setTranslated--transCount="+transCount);
            sendFeedBack(2);

            if (hasSuccess){
                mIsTranslated = true;
                getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translated);
            }else {
                mIsTranslated = false;
            }
            setdfaTranslateInt(2);
            hasSuccess = false;
            if (type == 1){
                if (data.size() == mBean.items.size()){
                    for (int i = 0; i < mBean.items.size(); i++) {
                        MsgBoxDsItemBean itemBean = mItemBeans.get(i);
                        itemBean.strNameTranslate = data.get(i).getTranslatedText();
                    }
                    mAdapter.setTranslate(true);
                }else {
                    TToast.shortToast(ArtiApp.getContext(),R.string.translate_error);
                    LLog.e("ywq", "freeze 翻译失败 数据对不上");
                    mAdapter.setTranslate(false);
                }
            }else {
                // A null or empty result leaves the system name unchanged and shows a toast.
                if (data!=null&&data.size()>0){
                    mTranslateSysName = data.get(0).getTranslatedText();
                    if (mListSysName != null) {
                        mListSysName.setText(data.get(0).getTranslatedText());
                    }

                }else {
                    TToast.shortToast(ArtiApp.getContext(),R.string.translate_error);
                }
            }

        }
    }

    @NonNull
    @Override
    public StdMsgBoxDsPresenter createPresenter() {
        return new StdMsgBoxDsPresenter();
    }

    @NonNull
    @Override
    public StdMsgBoxDsView createView() {
        return this;
    }

    @Override
    public void resetConstant() {

    }

    private void initAccessibility() {
        AccessibilityUtils.INSTANCE.setScrollableAccessibility(
                mRecyclerView,
                getString(R.string.live_data_list)
        );
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                mTvSysName,
                mTvSysName.getText() == null ? "" : mTvSysName.getText().toString()
        );
    }

    /**
     * Picks the first target that applies: the title if a title holder exists, else the list when
     * it is visible, else the system-name view. Focus is posted so it is set after the views'
     * pending work.
     */
    private void requestInitialTalkBackFocus() {
        // Does nothing when there is no context or AccessibilityUtils reports accessibility as
        // off.
        if (mContext == null || !AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) return;

        View targetView;
        if (getTitleHolder() != null) {
            targetView = getTitleHolder().mTvTitle;
        } else if (mRecyclerView.getVisibility() == View.VISIBLE) {
            targetView = mRecyclerView;
        } else {
            targetView = mTvSysName;
        }
        if (targetView == null) return;

        View focusView = targetView;
        targetView.post(() -> AccessibilityUtils.INSTANCE.setAccessibilityFocus(focusView));
    }

}
