/*
 * Shows a popup page from the diagnostic service as a list of trouble codes, and its bottom-bar
 * report and clear-code buttons, like the row icons, only open the activity's lock dialog.
 * setDiagnoseData takes each bean, resets title and translation state when the page is new, and
 * passes the bean to the presenter; addItem fills the adapter from the stored bean. Translation
 * runs from the title button: three requests fetch descriptions, statuses and the title, and each
 * reply is written into the bean's translated arrays or the cached title and pushed to the screen.
 * A translated page is remembered, so switching back on needs no new request.
 */
package com.dorritro.diag.topscan.module.diagnose.pop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.bean.TranslateBean;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.LastItemSpacerDecoration;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.PopupBean;
import com.dorritro.presenter.module.presenter.pop.PopPresenter;
import com.dorritro.presenter.module.view.pop.PopView;

import java.util.ArrayList;
import java.util.List;

public class PopupFragment extends MVPBaseDiagnoseFragment<PopView, PopPresenter> implements PopView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private PopupBean mPopupBean;
    private PopupAdapter mAdapter;
    private int functionConfigMask;
    /**
     * Set only when the hosting context implements the interface; it holds the page's translate
     * state as 0, 1 or 2.
     */
    private IDiagnoseTranslateListener mIDiagnoseTranslateListener;

    public static PopupFragment newInstance(IDiagnoseAidlInterface listener) {
        PopupFragment fragment = new PopupFragment();
        // The interface is kept in a static field, not on the new instance, so every instance
        // shares it.
        mIDiagnoseAidlInterface = listener;
        return fragment;
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popup, container, false);
        ButterKnife.bind(this, view);
        if (mContext instanceof IDiagnoseTranslateListener) {
            mIDiagnoseTranslateListener = (IDiagnoseTranslateListener) mContext;
        }
        initView();
        return view;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mTitleHolder.back(view -> sendCmdJson(Constant.back()));
        getTitleHolder().getRightMore().setVisibility(View.VISIBLE);
        getTitleHolder().getRight2().setVisibility(View.GONE);
    }


    @Override
    protected void initView() {
        super.initView();
        // Returns early once the adapter exists, so a second call neither rebuilds the adapter nor
        // adds another item decoration.
        if (null != mAdapter) return;
        if (null == mBottomBar) {
            mBottomBar = getBottomBar();
        }

        // Read once here, and isSupportAi checks its lowest bit.
        functionConfigMask = DiagUtils.getFunctionConfigMask();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PopupAdapter(R.layout.item_popup, v -> {
            if ((DiagnoseFragmentActivity)getActivity() != null){
                ((DiagnoseFragmentActivity)getActivity()).showLockDialog();
            }
        });
        mRecyclerView.addItemDecoration(new LastItemSpacerDecoration(20));
        mRecyclerView.setAdapter(mAdapter);
        mBottomBar.btnReportLockClick(R.string.generate_report, v -> {
            if ((DiagnoseFragmentActivity)getActivity() != null){
                ((DiagnoseFragmentActivity)getActivity()).showLockDialog();
            }
        });

        mBottomBar.btnClearCodeLockClick(R.string.diagnosis_remove_code, v -> {
            if ((DiagnoseFragmentActivity)getActivity() != null){
                ((DiagnoseFragmentActivity)getActivity()).showLockDialog();
            }
        });
    }

    public void setDiagnoseData(PopupBean popupBean, boolean isAttachOrUpdate) {
        if (!isAttachOrUpdate) {
            // A different id means a different page even when the caller reports no update; for
            // example, current id 5 and a bean with id 7 force the full reset below.
            if (this.mId != popupBean.id) {
                isAttachOrUpdate = true;
            }
        }
        super.mId = popupBean.id;
        super.mClazz = popupBean.clazz;
        super.mAction = popupBean.action;
        this.mPopupBean = popupBean;
        if (isAttachOrUpdate) {
            mBottomBar.clearButtons();
            mBottomBar.hideAllBtn();
            mBottomBar.btnReportLockEnable(true, true);
            mBottomBar.btnClearCodeEnable(true, true);
            //加载界面的时候显示标题
            setTitle(popupBean.title);
            //界面刷新之后，重置翻译状态
            if (mAdapter != null) {
                mAdapter.resetTranslate();
            }
            mTranslateTitle = "";
            mIsTranslated = false;
            // Sets the shared translate state to 0 and the title icon to untranslated, so a new
            // page starts in its original language.
            translateError();
            if (getTitleHolder() != null) {
                getTitleHolder().setTranslating(false);
            }
        }
        // The presenter always gets the bean, and the flag tells it whether this is a new page.
        mPresenter.setBean(popupBean, isAttachOrUpdate);
    }

    private boolean isSupportAi() {
        // True for either product check, or when bit 0 of the mask is set; for example, mask 5
        // gives 5 & 1 = 1 and true, while mask 4 gives 0 and false.
        return DiagUtils.isGermanProduct() || DiagUtils.isTopScanMater() || (functionConfigMask & 0x01) >= 0x01;
    }

    @Override
    public PopPresenter createPresenter() {
        return new PopPresenter();
    }

    @Override
    public PopView createView() {
        return this;
    }

    @Override
    public void addItem() {
        // Needs setDiagnoseData to have stored a bean first, because mPopupBean is dereferenced
        // directly.
        mAdapter.setNewInstance(mPopupBean.item, isSupportAi());
    }

    @Override
    public void sendCmd(int id) {

    }

    private void translateError() {
        mCurrentTranslateStatus = false;
        if (mIDiagnoseTranslateListener != null) {
            mIDiagnoseTranslateListener.setTranslate(0);
        }
        if (getTitleHolder() != null) {
            getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translate);
        }
    }

    @Override
    public void resetButton() {

    }

    @Override
    public void resetConstant() {

    }

    public void setTranslateBtn(){
        // Without a host listener there is no translate state to read, so the button does nothing.
        if (mIDiagnoseTranslateListener == null){
            return;
        }
        int translate = mIDiagnoseTranslateListener.getTranslate();
        if (translate == 0){
            setdfaTranslateImg(R.mipmap.ic_diag_translate);
            //翻译本页内容
            startTranslate(true);
        }else if (translate == 1){
            //翻译过程中不处理
        }else if (translate == 2){
            //已翻译，恢复原文
            setdfaTranslateImg(R.mipmap.ic_diag_translate);
            startTranslate(false);
        }
    }

    private void setdfaTranslateImg(int resId){
        getTitleHolder().setTranslateImg(resId);
    }

    //这个titles只是翻译的title
    private String mTranslateTitle = "";

    private void startTranslate(boolean flag){
        if (flag){
            // mIsTranslated is set in setTranslated, so once it is true the translated arrays in
            // the bean and mTranslateTitle are reused without any request.
            if (mIsTranslated){
                //已经翻译过，直接显示译文，不再调用接口
                setTitle(mTranslateTitle);
                mAdapter.setTranslate(true);
                setdfaTranslateImg(R.mipmap.ic_diag_translated);
                setdfaTranslateInt(2);
            }else {
                judgeNetWork(status -> {
                    // Requests run only when the network check reports status 0; any other status
                    // leaves the page untouched.
                    if (status == 0){
                        //描述
                        final List<String> dataArr = new ArrayList<>();
                        //status
                        final List<String> dataArr1 = new ArrayList<>();
                        // Both lists get one entry per item, empty when the slot is missing or
                        // blank, so reply index i maps back to item i; for example, items of
                        // lengths 1, 2 and 3 give descriptions ["", d1, d2] and statuses ["", "",
                        // s2].
                        for (int index = 0; index < mPopupBean.item.size(); index++) {
                            if (mPopupBean.item.get(index).items.length >= 2 && !TextUtils.isEmpty(mPopupBean.item.get(index).items[1])) {
                                dataArr.add(mPopupBean.item.get(index).items[1]);
                            } else {
                                dataArr.add("");
                            }
                            if (mPopupBean.item.get(index).items.length >= 3 && !TextUtils.isEmpty(mPopupBean.item.get(index).items[2])) {
                                dataArr1.add(mPopupBean.item.get(index).items[2]);
                            } else {
                                dataArr1.add("");
                            }
                        }
                        // Each of the three requests has its own type, 0 for descriptions, 1 for
                        // statuses and 2 for the title, and only a reply with code 0 reaches
                        // setTranslated.
                        queryDiff(dataArr,0,(code, responseList1, type1) -> {
                            if (code == 0){
                                transCount++;
                                setTranslated(responseList1,type1);
                            }
                        });
                        queryDiff(dataArr1,1,(code, responseList1, type1) -> {
                            if (code == 0){
                                transCount++;
                                setTranslated(responseList1,type1);
                            }
                        });
                        List<String> titles = new ArrayList<>();
                        titles.add(mPopupBean.title);
                        queryDiff(titles,2,(code, responseList1, type1)->{
                            if (code == 0){
                                transCount++;
                                setTranslated(responseList1,type1);
                            }
                        });
                        //显示翻译中状态
                        getTitleHolder().setTranslating(true);
                    }
                });
            }
        }else {
            // Switching off keeps the translated arrays in the bean, so a later switch back on can
            // reuse them.
            mAdapter.setTranslate(false);
            setTitle(mPopupBean.title);
            setdfaTranslateInt(0);
        }
    }

    private void setTranslated(List<TranslateBean.DataBean> responseList ,int type) {
        //回调时fragment可能已经销毁
        if (!this.isAdded()){
            return;
        }
        LLogNoWrite.w("bcf","setTranslated--transCount=" + transCount);
        sendFeedBack(4);
        // hasSuccess is read and then cleared on each reply, so mIsTranslated and the icon follow
        // the latest reply, while the state becomes 2 either way.
        if (hasSuccess){
            mIsTranslated = true;
            getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translated);
        }else {
            mIsTranslated = false;
        }
        setdfaTranslateInt(2);
        hasSuccess = false;

        switch (type){
            case 0:
            case 1:
                // Replies are applied only when their count equals the item count, which keeps
                // indexes aligned; on a mismatch the rows switch back to the original text.
                if (responseList.size() == mPopupBean.item.size()) {
                    for (int index = 0; index < mPopupBean.item.size(); index++) {
                        if(type == 0){
                            if (mPopupBean.item.get(index).items.length > 1) {
                                // The translated array is sized to match items and is reallocated
                                // when it is absent or has another length, and that same array
                                // then gets slot 1 from type 0 and slot 2 from type 1.
                                if (null ==  mPopupBean.item.get(index).itemsTranslate || mPopupBean.item.get(index).itemsTranslate.length != mPopupBean.item.get(index).items.length) {
                                    mPopupBean.item.get(index).itemsTranslate = new String[mPopupBean.item.get(index).items.length];
                                }
                                mPopupBean.item.get(index).itemsTranslate[1] = responseList.get(index).getTranslatedText();
                            }
                        }else if (type == 1){
                            if (mPopupBean.item.get(index).items.length > 2) {
                                if (null ==  mPopupBean.item.get(index).itemsTranslate || mPopupBean.item.get(index).itemsTranslate.length != mPopupBean.item.get(index).items.length) {
                                    mPopupBean.item.get(index).itemsTranslate = new String[mPopupBean.item.get(index).items.length];
                                }
                                mPopupBean.item.get(index).itemsTranslate[2] = responseList.get(index).getTranslatedText();
                            }
                        }
                    }
                    mAdapter.setTranslate(true);
                } else {
                    LLog.e("ywq", "freeze 翻译失败 数据对不上");
                    mAdapter.setTranslate(false);
                }
                break;
            case 2:
                // Type 2 carries the single title, which is cached in mTranslateTitle for reuse
                // and shown at once; a null or empty reply leaves the title as it was.
                if (null != responseList && responseList.size() > 0) {
                    //这个titles只是翻译的title
                    mTranslateTitle = responseList.get(0).getTranslatedText();
                    setTitle(responseList.get(0).getTranslatedText());
                }
                break;
        }
    }

    /**
     * 0 sets the current-status flag false and 2 sets it true, while 1 leaves it unchanged; the
     * value is then passed on to the host listener.
     */
    private void setdfaTranslateInt(int value){
        if (value == 0){
            mCurrentTranslateStatus = false;
        }else if (value == 2){
            mCurrentTranslateStatus = true;
        }
        mIDiagnoseTranslateListener.setTranslate(value);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DiagnoseFragmentActivity activity = (DiagnoseFragmentActivity) getActivity();
        if (activity != null) {
            activity.setTvDisconnectHintGone();
        }
    }
}
