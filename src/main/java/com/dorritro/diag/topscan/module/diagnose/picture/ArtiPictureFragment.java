/*
 * Shows a diagnostic picture page: a single-column list of pictures, an optional text header and
 * bottom buttons built from the bean's item strings, plus a toggle between translated and original
 * text. setDiagnoseData stores the bean in artiPictureBean, resets translation state on refresh or
 * id change, clears the bottom bar and passes the bean to the presenter; the view callbacks
 * addButton, AddPicture and AddText then build the UI from that stored bean. Translating sends
 * four queryDiff requests (top tips, bottom tips, buttons, title), and setTranslated applies each
 * result by its type tag. Button taps send command 256 plus the button index, and back sends
 * Constant.back().
 */
package com.dorritro.diag.topscan.module.diagnose.picture;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.ViewPagerActivity;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.bean.TranslateBean;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.module.diagnose.picture.adapter.ArtiPictureAdapter;
import com.dorritro.diag.topscan.widget.MarqueeView;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ArtiPictureBean;
import com.dorritro.framework.widget.RecyclerViewDivider;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.util.DensityUtil;
import com.dorritro.presenter.module.presenter.artipicture.ArtiPicturePresenter;
import com.dorritro.presenter.module.view.atripicture.ArtiPictureView;

import java.util.ArrayList;
import java.util.List;

public class ArtiPictureFragment extends MVPBaseDiagnoseFragment<ArtiPictureView, ArtiPicturePresenter> implements ArtiPictureView {

    @BindView(R.id.recyclerView)
    RecyclerView mRvList;
    private List<String> mBtnTranslateList;
    ArtiPictureAdapter mAdapter;
    private IDiagnoseTranslateListener mIDiagnoseTranslateListener;
    private boolean mHasRefresh;
    private List<MarqueeView> mCustomerButton = new ArrayList<>();
    private String mTranslateTitle = "";
    ArtiPictureBean artiPictureBean = null;
    /**
     * The interface is written to a static field through the class name, so every instance uses
     * whichever interface was passed last.
     */
    public static ArtiPictureFragment newInstance(IDiagnoseAidlInterface mIDiagnoseAidlInterface) {
        ArtiPictureFragment.mIDiagnoseAidlInterface = mIDiagnoseAidlInterface;
        return new ArtiPictureFragment();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        if (getTitleHolder() != null) {
            //返回
            getTitleHolder().back(view -> {
                // Back is not handled locally: it sends the back command and leaves navigation to
                // the receiver of that command.
                sendCmdJson(Constant.back());
            });
            getTitleHolder().getRightMore().setVisibility(View.VISIBLE);
            getTitleHolder().getRight2().setVisibility(View.GONE);
        }
    }

    /**
     * The listener's state says what a tap should do: 0 (showing the original) starts translation,
     * 2 (showing translation) reverts to the original, and 1 does nothing.
     */
    public void setTranslateBtn() {
        int translateInt = mIDiagnoseTranslateListener.getTranslate();
        switch (translateInt) {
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
    protected void initView() {
        super.initView();
        // The bottom bar is fetched only once and reused on later calls.
        if (mBottomBar == null) mBottomBar = getBottomBar();
        initAdapter();
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tdarts_arit_picture, container, false);
        ButterKnife.bind(this, v);
        // The translate listener is set only when the host context implements the interface;
        // otherwise it stays null.
        if (mContext instanceof IDiagnoseTranslateListener) {
            mIDiagnoseTranslateListener = (IDiagnoseTranslateListener) mContext;
        }
        // initView runs after ButterKnife.bind so mRvList is already assigned when initAdapter
        // configures it.
        initView();
        return v;
    }

    @Override
    public void sendCmd(int item) {
    }

    @Override
    public void returnCmd() {
    }

    @Override
    public void resetConstant() {

    }

    @Override
    public ArtiPicturePresenter createPresenter() {
        return new ArtiPicturePresenter();
    }

    @Override
    public ArtiPictureView createView() {
        return this;
    }

    private void initAdapter() {
        // A grid with span count 1 lays the pictures out as a single vertical column.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRvList.setLayoutManager(linearLayoutManager);
        mRvList.addItemDecoration(new RecyclerViewDivider(LinearLayoutManager.VERTICAL, getResources().getColor(R.color.gray_line)));
        // The adapter starts with no data; AddPicture fills it later from the stored bean.
        mAdapter = new ArtiPictureAdapter(null);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArrayList<String> list = new ArrayList<>();
            // Every picture path is collected with "/\\" replaced by "/", so the viewer gets the
            // whole set and opens at the tapped position rather than showing only one image.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                list.add(mAdapter.getData().get(i).strPicturePath.replace("/\\","/"));
            }
            android.content.Intent intent = new android.content.Intent(ActivityUtils.getTopActivity(), ViewPagerActivity.class);
            intent.putStringArrayListExtra("data", list);
            intent.putExtra("position", position);
            ActivityUtils.getTopActivity().startActivity(intent);

        });
        mRvList.setAdapter(mAdapter);
    }

    /**
     * 设置页面数据，diagnoseBean 需要保存起来
     *
     * @param artiPictureBean 数据
     */
    public void setDiagnoseData(ArtiPictureBean artiPictureBean, boolean hasRefresh) {
        // A page with a new id always refreshes; the same id keeps earlier translations unless the
        // caller asks for a refresh, e.g. id 5 then id 5 with hasRefresh false keeps them.
        mHasRefresh = hasRefresh;
        //页面 id 变化时强制刷新
        if (artiPictureBean.id != mId) {
            mHasRefresh = true;
        }
        if (mHasRefresh) {
            /**刷新时重置 {@link mAdapter} 的翻译状态*/
            if (null != mAdapter) {
                mAdapter.resetTranslate();
                translateError();
                mIsTranslated = false;
            }
            mTranslateTitle = "";
            if (getTitleHolder() != null) {
                getTitleHolder().setTranslating(false);
            }
        }

        // The id is stored only after the comparison above, so the next call compares against this
        // bean's id.
        mId = artiPictureBean.id;
        mClazz = artiPictureBean.clazz;
        mAction = artiPictureBean.action;
        this.artiPictureBean = artiPictureBean;
        // Old buttons are removed before the presenter gets the bean so addButton can build a
        // fresh set.
        mBottomBar.hideAllBtn();
        mBottomBar.clearButtons();
        mPresenter.setBean(artiPictureBean);
    }


    /**
     * 根据按钮文字创建底部按钮
     */
    @Override
    public void addButton() {
        // Clearing first keeps buttons from an earlier bean from piling up in the list handed to
        // the bottom bar.
        mCustomerButton.clear();
        for (String s : artiPictureBean.item) {
            MarqueeView marqueeView = new MarqueeView(mContext);
            marqueeView.setText(s);
            marqueeView.setBackgroundResource(R.drawable.bg_button);
            mCustomerButton.add(marqueeView);
        }
        mBottomBar.createButtons(mCustomerButton);
        setBtnsListener(mCustomerButton);
    }


    @Override
    public void AddPicture() {
        // setList replaces the adapter's data with this bean's pictures.
        mAdapter.setList(artiPictureBean.picItem);
    }


    @Override
    public void AddText() {
        // The text goes into a white 10dp-padded TextView inside a light container with 10dp
        // bottom padding, set as the adapter header above the pictures.
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setPadding(0, 0, 0, DensityUtil.dip2px(10));
        linearLayout.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
        linearLayout.addView(textView);
        textView.setLayoutParams(lpText);

        textView.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(10), DensityUtil.dip2px(10), DensityUtil.dip2px(10));
        textView.setBackgroundColor(getResources().getColor(R.color.white));
        textView.setTextColor(getResources().getColor(R.color.txt_333));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(artiPictureBean.strText);
        mAdapter.setHeaderView(linearLayout);
    }


    private void setBtnsListener(List<MarqueeView> btns) {
        for (int i = 0; i < btns.size(); i++) {
            // The index is copied into a final local for the listener; the command is 256 plus the
            // index, e.g. the third button (index 2) sends 258.
            final int finalI = i;
            btns.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 按钮命令从 256 开始
                    sendCmdJson(finalI + 256);
                }
            });
        }
    }

    /**
     * 0 sets the translate status to false and 2 sets it to true; any other value leaves that
     * status unchanged but is still passed to the listener.
     */
    private void setdfaTranslateInt(int position) {
        if (position == 0) {
            mCurrentTranslateStatus = false;
        } else if (position == 2) {
            mCurrentTranslateStatus = true;
        }
        mIDiagnoseTranslateListener.setTranslate(position);
    }

    private void setdfaTranslateImg(int resId) {
        getTitleHolder().setTranslateImg(resId);
    }

    /**
     * 切换翻译或原文
     *
     * @param translate
     *                  true: 点击了翻译按钮
     *                  false: 点击了原文按钮
     */
    private void startTranslate(boolean translate) {
        // Returns early when the fragment is not attached to an activity.
        if (!isAdded()) return;

        if (translate) {
            // Cached results are reused without a network request only when all three hold: a
            // translation succeeded, a translated title exists and translated button texts are
            // stored.
            if (mIsTranslated && !TextUtils.isEmpty(mTranslateTitle) && mBtnTranslateList != null) {    //之前已翻译过，再次点击翻译按钮
                setTitle(mTranslateTitle);
                mBottomBar.transLateButtons(mBtnTranslateList);
                mAdapter.setTranslate(true);
                setdfaTranslateInt(2);
                setdfaTranslateImg(R.mipmap.ic_diag_translated);
            } else {   //尚未翻译，发送网络翻译请求
                //网络可用时才继续
                judgeNetWork(code -> {
                    if (code == 0) {
                        errorMsgList.clear();
                        //上下提示信息，分别放入集合
                        List<String> topString = new ArrayList<>();
                        List<String> bottomString = new ArrayList<>();
                        // An empty tip is sent as "" instead of being skipped, so each result list
                        // keeps one entry per picture and passes the size check in setTranslated.
                        for (int i = 0; i < artiPictureBean.picItem.size(); i++) {
                            if (!TextUtils.isEmpty(artiPictureBean.picItem.get(i).strTopTips)) {
                                topString.add(artiPictureBean.picItem.get(i).strTopTips);
                            } else {
                                topString.add("");
                            }
                            if (!TextUtils.isEmpty(artiPictureBean.picItem.get(i).strBottomTips)) {
                                bottomString.add(artiPictureBean.picItem.get(i).strBottomTips);
                            } else {
                                bottomString.add("");
                            }
                        }
                        List<String> buttons = new ArrayList<>(artiPictureBean.item);
                        // The four requests run independently, each tagged 0 to 3; each success
                        // increments transCount and is applied on its own, while failed requests
                        // are not handled here.
                        queryDiff(topString, 0, (code1, translationData, type) -> {
                            if (code1 == 0) {
                                transCount++;
                                setTranslated(translationData, type);
                            }
                        });
                        queryDiff(bottomString, 1, (code12, translationData, type) -> {
                            if (code12 == 0) {
                                transCount++;
                                setTranslated(translationData, type);
                            }
                        });
                        queryDiff(buttons, 2, (code13, translationData, type) -> {
                            if (code13 == 0) {
                                transCount++;
                                setTranslated(translationData, type);
                            }
                        });
                        List<String> titleString = new ArrayList<>();
                        titleString.add(artiPictureBean.title);
                        queryDiff(titleString, 3, (code14, translationData, type) -> {
                            if (code14 == 0) {
                                transCount++;
                                setTranslated(translationData, type);
                            }
                        });
                        // The title bar shows the translating state as soon as the requests are
                        // sent, not when results arrive.
                        getTitleHolder().setTranslating(true);
                    }
                });
            }

        } else {
            // Reverting redraws from the bean's original strings without discarding stored
            // translations, so a later translate tap can take the cached path.
            mBottomBar.transLateButtons(artiPictureBean.item);
            mAdapter.setTranslate(false);
            setTitle(artiPictureBean.title);
            setdfaTranslateInt(0);
        }

    }

    /**
     * @param type 0: 顶部提示, 1: 底部提示, 2: 按钮, 3: 标题
     */
    private void setTranslated(List<TranslateBean.DataBean> translationData, int type) {
        // Results can arrive after the fragment is detached; they are dropped then.
        if (!isAdded()) return;

        LLogNoWrite.w("devB", "setTranslated--transCount="+transCount);
        sendFeedBack(4);
        // hasSuccess decides the icon and mIsTranslated for this result and is then reset to
        // false, so each result is judged on its own.
        if (hasSuccess) {
            mIsTranslated = true;
            getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translated);
        } else {
            mIsTranslated = false;
        }
        setdfaTranslateInt(2);
        hasSuccess = false;

        // Tip results are used only when there is one per picture; e.g. 3 pictures and 2
        // translations shows an error toast and the adapter goes back to original text.
        if (type == 0 || type == 1) {
            /** 判断数量是否相同，防止越界崩溃 */
            if (translationData.size() == artiPictureBean.picItem.size()) {
                for (int i = 0; i < artiPictureBean.picItem.size(); i++) {
                    if (type == 0) {
                        artiPictureBean.picItem.get(i).strTopTipsTranslate = translationData.get(i).getTranslatedText();
                    } else {
                        artiPictureBean.picItem.get(i).strBottomTipsTranslate = translationData.get(i).getTranslatedText();
                    }
                }
                mAdapter.setTranslate(true);
            } else {
                TToast.shortToast(ArtiApp.getContext(),R.string.translate_error);
                LLog.e("devA", "arPicture 翻译失败 数据对不上");
                mAdapter.setTranslate(false);
            }
        } else if (type == 2) {
            /** 判断数量是否相同，防止越界崩溃 */
            if (translationData.size() == artiPictureBean.item.size()) {
                // A new list replaces any earlier button translations and is what the cached path
                // in startTranslate reuses.
                mBtnTranslateList = new ArrayList<>();
                for (int i = 0; i < translationData.size(); i++) {
                    mBtnTranslateList.add(translationData.get(i).getTranslatedText());
                }
                mBottomBar.transLateButtons(mBtnTranslateList);
            } else {
                TToast.shortToast(ArtiApp.getContext(),R.string.translate_error);
                LLog.e("devA", "arPicture 翻译失败 数据对不上");
                mAdapter.setTranslate(false);
            }

        } else if (type == 3) {
            // An empty title result leaves mTranslateTitle unchanged, so the cached path in
            // startTranslate stays unavailable until a later result sets it.
            if (translationData == null || translationData.size() <= 0) {
                TToast.shortToast(ArtiApp.getContext(),R.string.translate_error);
                return;
            }
            mTranslateTitle = translationData.get(0).getTranslatedText();
            setTitle(translationData.get(0).getTranslatedText());
        }

    }

    /**
     * Puts the page back into the untranslated state: status false, listener state 0 and the
     * untranslated icon.
     */
    private void translateError() {
        mCurrentTranslateStatus = false;
        mIDiagnoseTranslateListener.setTranslate(0);
        if (getTitleHolder() != null) {
            getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translate);
        }
    }
}
