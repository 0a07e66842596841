/*
 * Displays one ECU information page from the diagnostic service and translates its row titles and
 * page title on request. setDiagnoseData stores the incoming bean, resets translation when the
 * page is new or resumed, and hands the bean to the presenter. addItem turns the bean's items into
 * adapter rows and inserts a blank row after each '|Group' title. startTranslate either reuses
 * earlier results or, when online, sends two queries (rows and title) whose replies come back
 * through setTranslated. The host listener's status number (0 original, 1 translating, 2
 * translated) drives the title's translate button.
 */
package com.dorritro.diag.topscan.module.diagnose.ecuinfo;

import android.os.Bundle;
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
import com.dorritro.diag.topscan.module.diagnose.ecuinfo.bean.EcuInfoDao;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.EcuInfoBean;
import com.dorritro.framework.widget.RecyclerViewDivider;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.presenter.module.presenter.ecuinfo.EcuInfoPresenter;
import com.dorritro.presenter.module.view.ecuinfo.EcuInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * ECU信息页面
 **/
public class EcuInfoFragment extends MVPBaseDiagnoseFragment<EcuInfoView, EcuInfoPresenter> implements EcuInfoView {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * Column percents copied from the bean and given to every row as its two widths.
     */
    private int mFirstPercent = 0;
    private int mSecondPercent = 0;
    private EcuInfoAdapter mAdapter = null;
    /**
     * Rows built by addItem. The adapter holds these same objects, so setTranslated writes
     * translations straight into them.
     */
    private List<EcuInfoDao> mList = new ArrayList<>();
    /**
     * Set from isResume in setDiagnoseData and forced true when the bean id changes. When true,
     * all translation state is reset.
     */
    private boolean mHasRefresh = false;
    private IDiagnoseTranslateListener mIDiagnoseTranslateListener;
    //记录翻译后的标题
    private String mTranslateTitle = "";
    private EcuInfoBean mEcuInfoBean;

    public static EcuInfoFragment newInstance(IDiagnoseAidlInterface diagnoseAidlInterface) {
        // Assigned from a static method, so this is a static field, and every instance uses the
        // interface passed most recently.
        mIDiagnoseAidlInterface = diagnoseAidlInterface;
        return new EcuInfoFragment();
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecuinfo_list, container, false);
        ButterKnife.bind(this, view);


        // The listener is only set when the host context implements it. setTranslateBtn,
        // setdfaTranslateInt and translateError call it directly, so they need such a host.
        if (mContext instanceof IDiagnoseTranslateListener) {
            mIDiagnoseTranslateListener = (IDiagnoseTranslateListener) mContext;

        }
        initView();

        return view;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        if (getTitleHolder() != null) {
            // The back button sends the back command through sendCmdJson.
            getTitleHolder().back((v) -> {
                sendCmdJson(Constant.back());
            });
            getTitleHolder().getRightMore().setVisibility(View.VISIBLE);
            getTitleHolder().getRight2().setVisibility(View.GONE);

        }
    }

    @Override
    public void resetConstant() {

    }

    /**
     * Acts according to the listener's current status. 0 starts translation and 2 returns to the
     * original text. 1 and 3, or any other value, do nothing. Both acting branches first set the
     * untranslated icon; startTranslate replaces it with the translated icon only when it can
     * reuse earlier results.
     */
    public void setTranslateBtn() {
        //展示给用户界面需要翻译then点击后翻译的界面
        int dfaTranslate = mIDiagnoseTranslateListener.getTranslate();
        switch (dfaTranslate) {
            case 0:
                //有选服务且未翻译时展示翻译按钮,点击后开始翻译
                setdfaTranslateImg(R.mipmap.ic_diag_translate);
                startTranslate(true);
                break;
            case 1:
                //翻译中,点击无效
                break;
            case 2:
                //有选服务且已翻译时展示：恢复原界面,点击后从原界面跳转到翻译后界面
                setdfaTranslateImg(R.mipmap.ic_diag_translate);
                startTranslate(false);
                break;
            case 3:
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        // The null check keeps repeated calls, such as the one from addItem, from adding a second
        // divider or replacing the adapter. The accessibility label is still set on every call.
        if (mAdapter == null) {
            mRvList.addItemDecoration(new RecyclerViewDivider(1, getResources().getColor(R.color.gray_line)));
            mRvList.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter = new EcuInfoAdapter();
            mRvList.setAdapter(mAdapter);
        }
        
        setupAccessibility();
    }
    
    /**
     * 设置无障碍支持
     */
    private void setupAccessibility() {
        // 为列表设置无障碍描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mRvList, getString(R.string.accessibility_ecu_info_list));
    }
    
    /**
     * 宣布翻译状态变化
     */
    private void announceTranslateStatus(boolean isTranslating) {
        // Returns early when accessibility is off, so nothing is announced. The other two announce
        // methods follow the same rule.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) {
            return;
        }
        
        String announcement = isTranslating 
            ? getString(R.string.accessibility_translating)
            : getString(R.string.accessibility_translated);
        
        AccessibilityUtils.INSTANCE.announceForAccessibility(mRvList, announcement);
    }
    
    /**
     * 宣布翻译错误
     */
    private void announceTranslateError() {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) {
            return;
        }
        
        String announcement = getString(R.string.accessibility_translate_error);
        AccessibilityUtils.INSTANCE.announceForAccessibility(mRvList, announcement);
    }
    
    /**
     * 宣布 ECU 信息更新
     */
    private void announceEcuInfoUpdated(int itemCount) {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) {
            return;
        }
        
        // itemCount is the full row count, including the blank rows after group titles. For
        // example, three items with one group announce a count of 4.
        String announcement = getString(R.string.accessibility_ecu_info_list)
                + ", " + getString(R.string.accessibility_list_item_count, itemCount);
        
        AccessibilityUtils.INSTANCE.announceForAccessibility(mRvList, announcement);
    }

    public void setDiagnoseData(EcuInfoBean bean, boolean isResume) {
        //是否刷新
        mHasRefresh = isResume;
        // A different id means a new page rather than a refresh of the current one, so translation
        // is reset even when isResume is false.
        if (bean.id != mId) {
            //有历史记录的情况下  再次进来数据流的跳转
            mHasRefresh = true;
        }
        if (mHasRefresh) {
            //需要翻译的刷新页面
            if (mAdapter != null) {
                // Only clears the adapter flag. Rows show original titles once they are next
                // bound.
                mAdapter.resetTranslate();
            }
            // Puts the listener status back to 0 and restores the untranslated icon, so the next
            // button press starts a fresh translation.
            translateError();
            mIsTranslated = false;
            mTranslateTitle = "";
            if (getTitleHolder() != null) {
                getTitleHolder().setTranslating(false);
            }
        }
        // Stored only after the id comparison above, because that comparison needs the previous
        // id.
        mId = bean.id;
        mClazz = bean.clazz;
        mAction = bean.action;
        mEcuInfoBean = bean;
        if (mBottomBar != null) {
            mBottomBar.hideAllBtn();
            mBottomBar.clearButtons();
        }
        // The presenter gets the bean last, after all local state has been reset.
        mPresenter.setBean(bean);
    }

    private void setdfaTranslateInt(int status) {
        // Only statuses 0 and 2 change mCurrentTranslateStatus. Any other status leaves it as it
        // was but is still passed to the listener.
        if (status == 0) {
            mCurrentTranslateStatus = false;
        }
        if (status == 2) {
            mCurrentTranslateStatus = true;
        }
        mIDiagnoseTranslateListener.setTranslate(status);
    }

    private void setdfaTranslateImg(int resId) {
        getTitleHolder().setTranslateImg(resId);
    }

    private void startTranslate(boolean isTranslate) {
        // Does nothing while the fragment is not attached.
        if (isAdded()) {
            if (isTranslate) {
                //需要翻译
                if (mIsTranslated) {
                    //已翻译过直接用
                    setTitle(mTranslateTitle);
                    mAdapter.setTranslate(true);
                    setdfaTranslateInt(2);
                    setdfaTranslateImg(R.mipmap.ic_diag_translated);
                    // 宣布翻译状态变化
                    announceTranslateStatus(false);
                } else {
                    judgeNetWork(onlineOrOffline -> {
                        // Queries are sent only when the network check reports 0. Any other result
                        // sends nothing here.
                        if (onlineOrOffline == 0) {
                            //联网状态下才可以翻译
                            errorMsgList.clear();
                            List<String> itemList = new ArrayList<>();
                            // Titles are collected in item order with '|Group' still attached.
                            // setTranslated depends on this order to place each result on the
                            // right row.
                            for (int i = 0; i < mEcuInfoBean.item.size(); i++) {
                                itemList.add(mEcuInfoBean.item.get(i).title);
                            }

                            // Each reply with code 0 increments transCount and goes to
                            // setTranslated with type 0. Replies with any other code are dropped
                            // here.
                            queryDiff(itemList, 0, (code, dataLists, type) -> {
                                if (code == 0) {
                                    transCount++;
                                    setTranslated(dataLists, type);
                                }
                            });
                            List<String> queryTitleList = new ArrayList<>();
                            queryTitleList.add(mEcuInfoBean.title);
                            // The page title is sent as a separate query with type 1, and
                            // setTranslated tells the two replies apart by type.
                            queryDiff(queryTitleList, 1, (code, dataLists, type) -> {
                                if (code == 0) {
                                    transCount++;
                                    setTranslated(dataLists, type);
                                }
                            });
                            getTitleHolder().setTranslating(true);
                            // 宣布翻译开始
                            announceTranslateStatus(true);
                        }
                    });
                }

            } else {
                // Switching back only changes what is displayed. Row translations and the cached
                // title are kept, so a later switch can reuse them.
                setTitle(mEcuInfoBean.title);
                mAdapter.setTranslate(false);
                setdfaTranslateInt(0);
            }
        }
    }

    private void setTranslated(List<TranslateBean.DataBean> data, int type) {
        if (isAdded()) {
            LLogNoWrite.w("devA", "setTranslated--transCount=" + transCount);
            sendFeedBack(2);
            // hasSuccess is read here and cleared just after, so it does not carry over to the
            // next reply.
            if (hasSuccess) {
                //已翻译
                mIsTranslated = true;
                getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translated);
            } else {
                //返回丢失
                mIsTranslated = false;
            }
            // The status is set to 2 before the data are checked. Of the failure branches below,
            // only those that call translateError put it back to 0; a row count mismatch leaves it
            // at 2.
            setdfaTranslateInt(2);
            hasSuccess = false;
            if (type == 0) {
                // Translations are matched to items by position, so a reply whose count differs
                // from the item count is rejected as a whole.
                if (data.size() == mEcuInfoBean.item.size()) {
                    int row = 0;
                    for (int i = 0; i < mEcuInfoBean.item.size(); i++) {
                        mList.get(row).itemTranslate = (data.get(i).getTranslatedText());
                        // Skips the blank row that addItem inserted after each group title.
                        // Example: items A, B|Group, C give rows A, B, blank, C, so the
                        // translations land on rows 0, 1 and 3.
                        row += mEcuInfoBean.item.get(i).title.contains("|Group") ? 2 : 1;
                    }
                    mAdapter.setTranslate(true);
                } else {
                    TToast.shortToast(ArtiApp.getContext(), R.string.translate_error);
                    LLog.e("devB", "ecuInfo 翻译失败 数据对不上");
                   
                    mAdapter.setTranslate(false);
                    // 宣布翻译错误
                    announceTranslateError();
                }



            } else if (type == 1 && data != null && data.size() > 0) {
                // Cached so a later startTranslate can restore the title without a new query.
                mTranslateTitle = data.get(0).getTranslatedText();
                setTitle(data.get(0).getTranslatedText());
            } else {

                TToast.shortToast(ArtiApp.getContext(), R.string.translate_error);
                LLog.e("devB", "ecuInfo 翻译失败 数据对不上");
                mAdapter.setTranslate(false);
                translateError();
                // 宣布翻译错误
                announceTranslateError();
               
            }
        } else {
           
            // While detached, only a title reply is kept. Row replies are ignored.
            if (type == 1) {
                if (data != null && data.size() > 0) {
                    mTranslateTitle = data.get(0).getTranslatedText();
                    setTitle(data.get(0).getTranslatedText());
                } else {
                    TToast.shortToast(ArtiApp.getContext(), R.string.translate_error);
                    translateError();
                }
            }
        }
    }

    private void translateError() {
        // Has the same effect on mCurrentTranslateStatus and the listener as
        // setdfaTranslateInt(0). The title holder is null-checked because it may not exist yet.
        mCurrentTranslateStatus = false;
        mIDiagnoseTranslateListener.setTranslate(0);
        if (getTitleHolder() != null)
            getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translate);
    }

    @Override
    public void setColWidth() {
        mFirstPercent = mEcuInfoBean.firstPercent;
        mSecondPercent = mEcuInfoBean.secondPercent;

    }

    @Override
    public void addItem() {

        // The percents are read here as well, so rows get the bean's current widths even if
        // setColWidth was not called first.
        mFirstPercent = mEcuInfoBean.firstPercent;
        mSecondPercent = mEcuInfoBean.secondPercent;
        List<EcuInfoBean.Item> items = mEcuInfoBean.item;
        mList.clear();
        for (EcuInfoBean.Item itemBean : items) {
            EcuInfoDao item = new EcuInfoDao();
            // The '|Group' marker is removed for display, and such an item is followed by an empty
            // row. For example, 'Engine|Group' becomes a row 'Engine' followed by a blank row. The
            // row mapping in setTranslated expects exactly this layout.
            String itemData = itemBean.title.replace("|Group", "");
            item.setItem(itemData);
            item.setValue(itemBean.content);
            item.setFirstWidth(mFirstPercent);
            item.setSecondWidth(mSecondPercent);
            mList.add(item);
            if (itemBean.title.contains("|Group")) {
                item = new EcuInfoDao();
                mList.add(item);
            }
        }

        // The adapter may not exist yet if rows arrive before initView has run. initView needs
        // mRvList to be bound already.
        if (mAdapter == null) {
            initView();
        }
        mAdapter.setData(mList);
        
        // 宣布列表更新
        announceEcuInfoUpdated(mList.size());
    }

    @Override
    public EcuInfoPresenter createPresenter() {
        return new EcuInfoPresenter();
    }

    @Override
    public EcuInfoView createView() {
        return this;
    }
}
