/*
 * Shows a list of freeze-frame items that the diagnosis service sends, and can translate the item
 * titles, help texts and screen title on demand. setDiagnoseData stores the incoming bean and
 * hands it to the presenter, and the presenter calls back into init and addItem to fill the
 * adapter. Translation state is shared between this fragment, its adapter and the host's
 * IDiagnoseTranslateListener, where 0 means untranslated and 2 means translated. Three separate
 * queryDiff requests fill the translated fields through setTranslated, and after the first success
 * later toggles reuse the stored results without another request.
 */
package com.dorritro.diag.topscan.module.diagnose.freeze;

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
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.bean.TranslateBean;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.listener.OnItemClickListener;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreezeBean;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.presenter.module.presenter.freeze.FreezePresenter;
import com.dorritro.presenter.module.view.freeze.FreezeView;

import java.util.ArrayList;
import java.util.List;

//冻结帧
public class FreezeFragment extends MVPBaseDiagnoseFragment<FreezeView, FreezePresenter> implements FreezeView {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private FreezeAdapter mAdapter = null;
    private List<FreezeBean> mList = new ArrayList<>();
    private FreezeBean mFreezeBean;
    private boolean mHasRefresh;
    private IDiagnoseTranslateListener mIDiagnoseTranslateListener;
    private String mTranslateTitle = "";

    /**
     * Assigning the AIDL interface from a static method means it is a static field, so every
     * instance created afterwards shares the most recently passed interface.
     */
    public static FreezeFragment newInstance(IDiagnoseAidlInterface iDiagnoseAidlInterface) {
        mIDiagnoseAidlInterface = iDiagnoseAidlInterface;
        return new FreezeFragment();
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewHolder = inflater.inflate(R.layout.fragment_freeze_list, container, false);
        ButterKnife.bind(this, viewHolder);
        // The listener is taken only when the host context implements it; setTranslateBtn,
        // setdfaTranslateInt and translateError dereference it, so they need such a host.
        if (mContext instanceof IDiagnoseTranslateListener){
            mIDiagnoseTranslateListener=(IDiagnoseTranslateListener)mContext;
        }
        initView();
        return viewHolder;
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
            getTitleHolder().getRightMore().setVisibility(View.VISIBLE);
            getTitleHolder().getRight2().setVisibility(View.GONE);
        }
    }

    //因为有翻译功能
    public void setTranslateBtn(){
        // State 0 (not translated) starts a translation and state 2 (translated) reverts to the
        // source text; state 1 is left untouched.
        int int_TranDiag=mIDiagnoseTranslateListener.getTranslate();
        switch (int_TranDiag){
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

    @Override
    public void init() {
        mList.clear();
    }

    @Override
    public void addItem(List<FreezeBean.Item> item) {
        if (mAdapter == null) {
            initView();
        }
        setReportBtn();
        // mFreezeBean must already be set by setDiagnoseData, because its type and arrangeTitle
        // are passed along with the items.
        mAdapter.addData(item, mFreezeBean.type, mFreezeBean.arrangeTitle);
        requestTalkBackFocusToTargetItem();
    }

    @Override
    protected void initView() {
        if (mAdapter == null) {
            mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new FreezeAdapter(mContext);
            mRvList.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView rv, View v, int position, Object item) {
                    // The whole list is redrawn, so both the old and the new selected rows repaint
                    // their highlight.
                    mAdapter.setIndex(position);
                    mAdapter.notifyDataSetChanged();
                    requestTalkBackFocusToTargetItem();
                }
            });
        }
        if (mBottomBar == null) {
            mBottomBar = getBottomBar();
        }
        // Clears and hides all bottom bar buttons on every call, so setReportBtn has to show the
        // report button again after this.
        mBottomBar.clearButtons();
        mBottomBar.hideAllBtn();
    }

    public void setDiagnoseData(FreezeBean freezeBean, boolean b) {
        this.mHasRefresh = b;
        // A bean with a different id than the current screen forces a refresh even when the caller
        // passed false, so translations from the previous screen are not shown on the new one.
        if (freezeBean.id!=mId){
            this.mHasRefresh=true;
        }
        if (this.mHasRefresh) {
            if (mAdapter != null) {
                mAdapter.resetTranslate();   //重置翻译
            }
            // Sets the host's translate state back to 0 and restores the untranslated icon, so
            // that setTranslateBtn starts a fresh request next time.
            translateError();   //重置翻译状态
            mIsTranslated = false;
            mTranslateTitle = "";
            if (getTitleHolder() != null) {
                getTitleHolder().setTranslating(false);
            }
        }
        mId = freezeBean.id;
        mClazz = freezeBean.clazz;
        mAction = freezeBean.action;
        this.mFreezeBean = freezeBean;
        mPresenter.setBean(freezeBean);
    }

    private void requestTalkBackFocusToTargetItem() {
        // TalkBack requests are disabled.
    }

    private void setReportBtn() {
        if (mBottomBar == null) {
            mBottomBar = getBottomBar();
        }
        if (mFreezeBean.reportButtonVisible) {
            // Setting up the button only while it is hidden keeps repeated addItem calls from
            // registering the click handler again.
            if (mBottomBar.getBtn0().getVisibility() != View.VISIBLE) {
                mBottomBar.getBtn0().setVisibility(View.VISIBLE);
                mBottomBar.btn0enable(true);
                mBottomBar.btn0Click(R.string.app_report,
                    v -> sendCmdJson(Constant.report()));
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    mBottomBar.getBtn0(), getString(R.string.app_report));
            }
        } else {
            mBottomBar.getBtn0().setVisibility(View.GONE);
        }
    }

    @Override
    public FreezePresenter createPresenter() {
        return new FreezePresenter();
    }

    @Override
    public FreezeView createView() {
        return this;
    }

    @Override
    public void resetConstant() {

    }

    @Override
    public void setValueType(int valueType) {

    }

    private void setdfaTranslateInt(int translate){
        switch (translate){
            case 0:
                mCurrentTranslateStatus=false;
                break;
            case 1:
                break;
            case 2:
                mCurrentTranslateStatus=true;
                break;
        }
        mIDiagnoseTranslateListener.setTranslate(translate);
    }

    private void setdfaTranslateImg(int img){
        getTitleHolder().setTranslateImg(img);
    }

    private void startTranslate(boolean isTranslate){
         if (!isAdded()){
             return;
         }
        if (isTranslate){//翻译
            // mIsTranslated is true only after a successful translation, so mTranslateTitle and
            // the adapter's translated fields are already filled and no request is needed.
            if (mIsTranslated){//如果之前翻译过直接展示
                setTitle(mTranslateTitle);
                mAdapter.setTranslate(true);
                setdfaTranslateInt(2);//翻译好了
                setdfaTranslateImg(R.mipmap.ic_diag_translated);
            }else {//第一次点击翻译的话再去请求
                judgeNetWork(netStatus -> {
                    // 0 is the status judgeNetWork reports for an available network; for any other
                    // status nothing is sent and the translating indicator is not switched on.
                    if (netStatus == 0) {//有网络
                    errorMsgList.clear();
                    List<String> freezeTitleList = new ArrayList<>();
                    List<String> freezeHelpList = new ArrayList<>();
                    // An empty title or help text is added as "" instead of being skipped, so both
                    // lists stay the same length as the items and setTranslated can match results
                    // by index.
                    for (int i=0;i<mFreezeBean.item.size();i++){
                        if(!TextUtils.isEmpty(mFreezeBean.item.get(i).title)){
                            freezeTitleList.add(mFreezeBean.item.get(i).title);
                        }else{
                            freezeTitleList.add("");
                        }
                        if(!TextUtils.isEmpty(mFreezeBean.item.get(i).help)){
                            freezeHelpList.add(mFreezeBean.item.get(i).help);
                        }else{
                            freezeHelpList.add("");
                        }
                    }
                    // The second argument tags the request type (0 item titles, 1 help texts, 2
                    // screen title), and setTranslated uses that type to decide which fields
                    // receive the results.
                    queryDiff(freezeTitleList, 0, (sta, transBean, type) -> {
                        if (sta==0){
                            transCount++;
                            setTranslated(transBean,type);
                        }
                    });
                    queryDiff(freezeHelpList, 1, (sta, transBean,type) -> {
                        if (sta==0) {
                            transCount++;
                            setTranslated(transBean,type);
                        }
                    });
                    List<String> freezeFrameTitleList = new ArrayList<>();
                    freezeFrameTitleList.add(mFreezeBean.title);
                    queryDiff(freezeFrameTitleList, 2, (sta, transBean,type) -> {
                        if (sta==0) {
                            transCount++;
                            setTranslated(transBean,type);
                        }

                    });
                    getTitleHolder().setTranslating(true);
                       }});}
        }else{

            setTitle(mFreezeBean.title);//取消翻译
            mAdapter.setTranslate(false);
            setdfaTranslateInt(0);//不翻译
        }
    }

    /**
     * Runs once for each successful request, so for a full translation it runs up to three times
     * and each call reads and then clears hasSuccess on its own.
     */
    private void setTranslated(List<TranslateBean.DataBean> transBeanList, int type) {
        if (!isAdded()){
            return;
        }
        LLogNoWrite.w("qrs", "setTranslated--transCount="+transCount);
            sendFeedBack(3);
            if (hasSuccess){//翻译有成功的
                mIsTranslated=true;
                getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translated);
            }
        else{
                mIsTranslated=false;
            }
        setdfaTranslateInt(2);
        hasSuccess=false;//重置
            // The title request sends a single string, so only the first result is used and kept
            // in mTranslateTitle for later toggles.
            if (type==2){
                if (transBeanList!=null&&transBeanList.size()>0){
                    mTranslateTitle = transBeanList.get(0).getTranslatedText();
                    setTitle(transBeanList.get(0).getTranslatedText());
                }else{
                    TToast.shortToast(ArtiApp.getContext(), R.string.translate_error);
                }

            }
            else{
                // Results are written only when their count matches the items; for example, 5
                // items and 5 results fill titleTranslate or helpTranslate at indices 0 to 4,
                // while 4 results show an error and turn adapter translation off.
                if (transBeanList.size() == mFreezeBean.item.size()) {
                    for (int i = 0; i < mFreezeBean.item.size(); i++) {//更新数据，通知刷新
                        if (type == 0){

                            mFreezeBean.item.get(i).titleTranslate = transBeanList.get(i).getTranslatedText();
                        }
                        else {
                            mFreezeBean.item.get(i).helpTranslate = transBeanList.get(i).getTranslatedText();
                        }
                    }

                    mAdapter.setTranslate(true);
                }else{
                    TToast.shortToast(ArtiApp.getContext(), R.string.translate_error);

                    LLog.e("klm", "freeze 翻译失败 数据对不上");
                    mAdapter.setTranslate(false);
                }
            }
    }

    /**
     * Resets the translation state without touching the adapter or the title; setDiagnoseData
     * resets those itself.
     */
    private void translateError() {
        mCurrentTranslateStatus=false;
        mIDiagnoseTranslateListener.setTranslate(0);
        if (getTitleHolder() != null) {
            getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translate);
        }
    }
}
