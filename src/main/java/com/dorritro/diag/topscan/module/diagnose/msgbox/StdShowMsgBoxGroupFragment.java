/*
 * Shows a diagnostic message box made of titled groups in a list, with optional confirm and cancel
 * buttons, and translates its title and group texts on request. setDiagnoseData stores the
 * incoming bean, resets translation state when the message id changes, and passes the bean to the
 * presenter; setType and setGroup then read the stored bean to build the buttons and fill the
 * adapter. setTranslateBtn reads the shared translation state from the host, and startTranslate
 * either reuses cached translations or sends three queries whose results land in setTranslated.
 * The state codes 0 and 2 are written back to the host through setdfaTranslateInt.
 */
package com.dorritro.diag.topscan.module.diagnose.msgbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.bean.TranslateBean;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.widget.MarqueeView;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxGroupBean;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.presenter.module.presenter.msgbox.StdMsgBoxGroupPresenter;
import com.dorritro.presenter.module.view.msgbox.StdMsgBoxGroupView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StdShowMsgBoxGroupFragment extends MVPBaseDiagnoseFragment<StdMsgBoxGroupView, StdMsgBoxGroupPresenter> implements StdMsgBoxGroupView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private MsgBoxGroupAdapter mAdapter;
    private StdMsgBoxGroupBean mStdMsgBoxGroupBean;
    private IDiagnoseTranslateListener mIDiagnoseTranslateListener;
    private String mTranslateTitle = "" ;

    /**
     * The service is assigned from a static method, so the field is static and shared by every
     * instance; the returned fragment carries no arguments of its own.
     */
    public static StdShowMsgBoxGroupFragment newInstance(IDiagnoseAidlInterface aidlService) {
        mIDiagnoseAidlInterface = aidlService;
        return new StdShowMsgBoxGroupFragment();
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msgbox_group, container, false);
        ButterKnife.bind(this, view);
        // The translate listener stays null unless the host context implements it, so
        // setTranslateBtn and the translation state setters need such a host.
        if (mContext instanceof IDiagnoseTranslateListener){
            mIDiagnoseTranslateListener = (IDiagnoseTranslateListener)mContext;
        }

        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MsgBoxGroupAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        if (mTitleHolder != null) {
            mTitleHolder.hideBack();
            getTitleHolder().getRightMore().setVisibility(View.VISIBLE);
            getTitleHolder().getRight2().setVisibility(View.GONE);
        }
    }

    @Override
    public void resetConstant() {
    }

    @Override
    public void setType() {
        // Only type 0 gets buttons; for any other type the bar stays empty because setDiagnoseData
        // cleared it. Cancel is added before confirm, so it comes first in the list passed to
        // createButtons; confirm sends the ok command and cancel the back command.
        if (mStdMsgBoxGroupBean.type == 0){
            ArrayList<MarqueeView> listBtn = new ArrayList<>();
            MarqueeView btnConfirm = new MarqueeView(mContext);
            MarqueeView btnCancel = new MarqueeView(mContext);
            btnConfirm.setText(R.string.app_confirm);
            btnCancel.setText(R.string.app_cancel);
            btnConfirm.setOnClickListener(v -> sendCmdJson(Constant.ok()));
            btnCancel.setOnClickListener(v -> sendCmdJson(Constant.back()));
            listBtn.add(btnCancel);
            listBtn.add(btnConfirm);
            mBottomBar.createButtons(listBtn);
        }
    }

    @Override
    public void setGroup() {
        // An empty group list clears the previous message's groups.
        if (!mStdMsgBoxGroupBean.groups.isEmpty()){
            mAdapter.setData(mStdMsgBoxGroupBean.groups);
        } else {
            mAdapter.clear();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recAction(String accept) {
        if (accept.equals("ExitStdMsgBoxGroupData")) {

        }
    }

    public void setDiagnoseData(StdMsgBoxGroupBean msgBoxBean, boolean isInit){
        // A new message id, or a forced init, drops the previous translation: the host state goes
        // back to 0, the cached translated title is emptied and mIsTranslated is cleared so the
        // next request queries again. Repeats of the same id keep it.
        if (mId != msgBoxBean.id || isInit) {
            translateError();
            mIsTranslated = false;
            mTranslateTitle = "";
            if (getTitleHolder()!=null) getTitleHolder().setTranslating(false);
        }
        mId = msgBoxBean.id;
        mClazz = msgBoxBean.clazz;
        mAction = msgBoxBean.action;
        // The bean is stored before the presenter gets it because setType and setGroup read this
        // field rather than a parameter.
        mStdMsgBoxGroupBean = msgBoxBean;
        // Buttons from the previous message are removed here; setType adds new ones only for type
        // 0.
        mBottomBar.hideAllBtn();
        mBottomBar.clearButtons();
        mPresenter.setBean(msgBoxBean);

    }

    public void setTranslateBtn() {
        // The host holds the shared state: 0 means untranslated, so pressing starts a translation;
        // 2 means translated, so pressing restores the original text; 1 leaves everything as it
        // is.
        int isTranslate = mIDiagnoseTranslateListener.getTranslate();
        switch (isTranslate){
            case 0:
                setdfaTranslateImg(R.mipmap.ic_diag_translate);
                startTranslate(true);
                break;
            case 1:
                break;
            case 2:
                setdfaTranslateImg(R.mipmap.ic_diag_translate);
                startTranslate(false);
                break;
        }

    }

    private void startTranslate(boolean isTranslate) {
        // Returns early when detached, since the title and adapter updates below need an attached
        // fragment.
        if (!isAdded()) {
            return;
        }
        if (isTranslate) {
            // Translations are already stored, the title in mTranslateTitle and the groups in the
            // bean's titleTranslate and contentTranslate, so they are shown again without a
            // network query.
            if (mIsTranslated) {
                setTitle(mTranslateTitle);
                mAdapter.setTranslate(true);
                setdfaTranslateInt(2);
                setdfaTranslateImg(R.mipmap.ic_diag_translated);
                return;
            }
            // Queries only when judgeNetWork reports 0. Each query carries an index that
            // setTranslated uses to route its results: 0 for the page title, 1 for group titles, 2
            // for group contents. Lists are built in group order so result i maps back to group i.
            judgeNetWork(ret -> {
                if (ret == 0) {//联网正常
                    errorMsgList.clear();
                    List<String> list = new ArrayList<>();
                    list.add(mStdMsgBoxGroupBean.title);
                    queryDiff(list, 0, (isSuccess, datas, index) -> {
                        if (isSuccess == 0) {
                            // transCount counts successful replies across the three queries.
                            transCount += 1;
                            setTranslated(datas, index);
                        }
                    });
                    ArrayList<String> groupTitleList = new ArrayList<>();
                    for (int i = 0; i < mStdMsgBoxGroupBean.groups.size(); i++) {
                        groupTitleList.add(mStdMsgBoxGroupBean.groups.get(i).strTitle);
                    }
                    //name
                    queryDiff(groupTitleList, 1, (isSuccess, datas, index) -> {
                        if (isSuccess == 0) {
                            transCount += 1;
                            setTranslated(datas, index);
                        }
                    });
                    ArrayList<String> groupContentList = new ArrayList<>();

                    for (int i = 0; i < mStdMsgBoxGroupBean.groups.size(); i++) {
                        groupContentList.add(mStdMsgBoxGroupBean.groups.get(i).strContent);
                    }
                    //content
                    queryDiff(groupContentList, 2, (isSuccess, datas, index) -> {
                        if (isSuccess == 0) {
                            transCount += 1;
                            setTranslated(datas, index);
                        }
                    });
                    getTitleHolder().setTranslating(true);
                }
            });

        } else {
            // Restores the untranslated title and group texts and sets state 0, keeping cached
            // translations for a later toggle.
            setTitle(mStdMsgBoxGroupBean.title);
            mAdapter.setTranslate(false);
            setdfaTranslateInt(0);
        }
    }

    private void setTranslated(List<TranslateBean.DataBean> datas, int index) {
        if (!isAdded()) {
            return;
        }
        // hasSuccess is read and then reset to false for each reply, so mIsTranslated follows the
        // latest reply; state 2 is written whether or not that reply succeeded.
        sendFeedBack(3);
        if (hasSuccess) {
            mIsTranslated = true;
            getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translated);
        } else {
            mIsTranslated = false;
        }
        setdfaTranslateInt(2);
        hasSuccess = false;
        // Index 0 expects the single title string at position 0; an empty or null result shows an
        // error toast and keeps the current title.
        if (index == 0) {
            if (!(datas == null || datas.size() <= 0)) {
                mTranslateTitle = datas.get(0).getTranslatedText();
                setTitle(datas.get(0).getTranslatedText());
            } else {
                TToast.shortToast(ArtiApp.getContext(), R.string.translate_error);
            }
        } else if (datas.size() == mStdMsgBoxGroupBean.groups.size()) {
            for (int i = 0; i < mStdMsgBoxGroupBean.groups.size(); i++) {
                if (index == 1) {
                    mStdMsgBoxGroupBean.groups.get(i).titleTranslate = datas.get(i).getTranslatedText();
                } else {
                    mStdMsgBoxGroupBean.groups.get(i).contentTranslate = datas.get(i).getTranslatedText();
                }

            }
            mAdapter.setTranslate(true);
        } else {
            TToast.shortToast(ArtiApp.getContext(), R.string.translate_error);
            LLog.e("ywq", "freeze 翻译失败 数据对不上");
            mAdapter.setTranslate(false);
        }
    }
    /**
     * Only 0 and 2 change mCurrentTranslateStatus, to false and true; every value is still
     * forwarded to the host.
     */
    private void setdfaTranslateInt(int i) {
        if (i == 0) {
            mCurrentTranslateStatus = false;
        } else if (i == 2) {
            mCurrentTranslateStatus = true;
        }
        mIDiagnoseTranslateListener.setTranslate(i);
    }
    private void setdfaTranslateImg(int id) {
        getTitleHolder().setTranslateImg(id);

    }

    /**
     * Resets to state 0 without touching mIsTranslated; unlike setdfaTranslateImg it tolerates a
     * missing title holder.
     */
    private void translateError() {
        mCurrentTranslateStatus = false;
        mIDiagnoseTranslateListener.setTranslate(0);
        if (getTitleHolder()!=null) getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translate);
    }
    @Override
    public StdMsgBoxGroupPresenter createPresenter() {
        return new StdMsgBoxGroupPresenter();
    }

    @Override
    public StdMsgBoxGroupView createView() {
        // The fragment serves as its own view for the presenter.
        return this;
    }
}
