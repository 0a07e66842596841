/*
 * Shows a diagnostic message box: content text placed by an align code, plus a bottom bar of
 * buttons picked by a button type code, where each button sends a command back through
 * sendCmdJson. Data enters through setDiagnoseData. It resets the translation state when a new box
 * id arrives or isMulti is set, rewrites ADAS step boxes, keeps the bean, and hands it to the
 * presenter. The StdMsgBoxView methods below then render that kept bean. Translation toggles
 * through setTranslateBtn, startTranslate, the queryDiff callbacks and setTranslated, which share
 * mIsTranslated, mTranslateTitle, hasSuccess, transCount and the host's translate status.
 */
package com.dorritro.diag.topscan.module.diagnose.msgbox;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.bean.TranslateBean;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.MarqueeView;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxBean;
import com.dorritro.lms.sdk.weiget.LmsLoadView;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.presenter.module.presenter.msgbox.StdMsgBoxPresenter;
import com.dorritro.presenter.module.view.msgbox.StdMsgBoxView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the fragment and its own StdMsgBoxView, since createView returns this, so the
 * presenter's view calls land on the methods of this class.
 */
public class StdShowMsgBoxFragment extends MVPBaseDiagnoseFragment<StdMsgBoxView, StdMsgBoxPresenter> implements StdMsgBoxView{
    @BindView(R.id.atv_content)
    AppCompatTextView mTvContent;
    @BindView(R.id.sv_content)
    ScrollView mSvView;
    @BindView(R.id.pb_circle)
    LmsLoadView mPbCircle;
    @BindView(R.id.rv_root)
    RelativeLayout mRvRoot;
    /**
     * Holds the bean from the latest setDiagnoseData call, and it stays null until then.
     * setContentView, iTimer and the translation methods all read it, and setTranslated writes
     * contentTranslate back into it.
     */
    private StdMsgBoxBean mStdMsgBoxBean;
    /**
     * Caches the translated title so that switching back to the translation needs no new query. It
     * is emptied whenever setDiagnoseData resets the translation state.
     */
    private String mTranslateTitle = "";
    public static StdShowMsgBoxFragment newInstance(IDiagnoseAidlInterface mIDiagnoseAidlInterface) {

        // Writes a static field, so every instance shares the interface passed by the most recent
        // newInstance call.
        StdShowMsgBoxFragment.mIDiagnoseAidlInterface = mIDiagnoseAidlInterface;
        return new StdShowMsgBoxFragment();
    }
    @Override
    public StdMsgBoxPresenter createPresenter() {
        return new StdMsgBoxPresenter();
    }

    @Override
    public StdMsgBoxView createView() {
        return this;
    }
    /**
     * Set only when the hosting context implements IDiagnoseTranslateListener. While it is null,
     * setTranslateBtn does nothing.
     */
    private IDiagnoseTranslateListener mIDiagnoseTranslateListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msgbox, container, false);
        ButterKnife.bind(this, view);
        // The host context provides the translate status, so an activity without the interface
        // simply has no translation toggle.
        if (mContext instanceof IDiagnoseTranslateListener){
            mIDiagnoseTranslateListener = (IDiagnoseTranslateListener) mContext;
        }
        initView();
        return view;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Hides the back control and shows the "more" control, leaving the box to be closed only
        // through its own buttons.
        if (mTitleHolder != null) {
            mTitleHolder.hideBack();
            getTitleHolder().getRightMore().setVisibility(View.VISIBLE);
            getTitleHolder().getRight2().setVisibility(View.GONE);
        }
    }

    /**
     * Maps the host's status to an action. 0 starts translation, 1 means a translation is in
     * progress and the tap is ignored, and 2 reverts to the original text. Any other value does
     * nothing. Both acting cases first put back the untranslated icon. The translated icon returns
     * only from the cached path or after a successful query.
     */
    public void setTranslateBtn(){
        if (mIDiagnoseTranslateListener !=null){
            int translateStatus = mIDiagnoseTranslateListener.getTranslate();
            switch (translateStatus){
                case 0:  //当前正常状态
                    setdfaTranslateImg(R.mipmap.ic_diag_translate);
                    startTranslate(true);
                    break;
                case 1:  //当前处于翻译中
                    break;
                case 2:  //当前处于译文
                    setdfaTranslateImg(R.mipmap.ic_diag_translate);
                    startTranslate(false);
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Lets the TextView scroll long content by itself.
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Guards against a null getText so that the accessibility description is never built from
        // null.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvContent, mTvContent.getText() == null ? "" : mTvContent.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so TalkBack focus is requested again each time the page comes
        // back.
        requestInitialTalkBackFocus();
    }

    @Override
    public void listener() {
    }

    /**
     * Receives String events from EventBus, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void recAction(String str) {
        str.equals("ExitStdMsgBoxData");
    }


    @Override
    public void resetConstant() {
    }

    /**
     * <p>
     * recieve msgbox data
     * </p>
     *
     * @param stdMsgBoxBean std msgbox data
     * @param isMulti       是否为多选
     */
    public void setDiagnoseData(StdMsgBoxBean stdMsgBoxBean, boolean isMulti) {
        // A refresh of the same box id keeps the translation state, but a different id or a
        // multi-select call resets it. For example, id 5 followed by id 7 clears mIsTranslated and
        // mTranslateTitle, while id 5 twice with isMulti false keeps them.
        if (mId != stdMsgBoxBean.id || isMulti) {
            translateError();
            mIsTranslated = false;
            mTranslateTitle = "";

            if (getTitleHolder() != null) {
                getTitleHolder().setTranslating(false);
            }
        }
        // adas_step 0x50 turns the box into a centered "ADAS not supported" message with button
        // type 0x50. Any other value except -1 blanks the title and content and uses type 0x51. A
        // value of -1 leaves the bean as received.
        if (stdMsgBoxBean.adas_step == 0x50) {
            stdMsgBoxBean.title = getString(R.string.adas_calibration);
            stdMsgBoxBean.content = getString(R.string.no_support_adas);
            stdMsgBoxBean.alignType = 1;
            stdMsgBoxBean.buttonType = 0x50;
        } else if (stdMsgBoxBean.adas_step != -1) {
            stdMsgBoxBean.title = "";
            stdMsgBoxBean.content = "";
            stdMsgBoxBean.alignType = 1;
            stdMsgBoxBean.buttonType = 0x51;
        }
        // mId is stored only after the comparison above, so the next call compares against this
        // box.
        mId = stdMsgBoxBean.id;
        mClazz = stdMsgBoxBean.clazz;
        mAction = stdMsgBoxBean.action;
        mStdMsgBoxBean = stdMsgBoxBean;
        //hide bottom bar
        mBottomBar.hideAllBtn();
        mBottomBar.clearButtons();
        //set data to view
        mPresenter.setBean(stdMsgBoxBean);
    }

    /**
     * timer
     */
    @Override
    public void iTimer() {
        // Runs on the executor so that the sleep of timer milliseconds does not block the UI.
        // After the delay it sends the back command, and an interrupt skips the send.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(mStdMsgBoxBean.timer);
                    sendCmdJson(Constant.back());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * return data
     */
    @Override
    public void returnCmd() {
        // Waits 50 ms on the executor and then sends command 0.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(50);
                    sendCmdJson(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * set content align type
     *
     * @param alignType
     */
    @Override
    public void setAlignType(int alignType) {
        // A fresh wrap-content params object is built each time, so no rule from an earlier align
        // code carries over. Codes 0, 1, 2 and 8 place the box left, centered, right, or
        // bottom-centered. Any other code gets no rules.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (alignType == 0) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, R.id.rl_content);
        } else if (alignType == 1) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT, R.id.rl_content);
        } else if (alignType == 2) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.rl_content);
        } else if(alignType == 8){
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.rl_content);
        }
        // Clears any margins so that the rules alone decide where the box sits.
        params.setMargins(0, 0, 0, 0);
        mRvRoot.setLayoutParams(params);
    }

    /**
     * set content
     */
    @Override
    public void setContentView(int buttonType) {
        // Empty content leaves the text already shown in the view.
        String content = mStdMsgBoxBean.content;
        if (!TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvContent, content);
        }
        setAlignType(mStdMsgBoxBean.alignType);
        // Removes an icon left over from an earlier ADAS box before this type decides whether it
        // needs one.
        mTvContent.setCompoundDrawables(null, null, null, null);
        // Shows the no-data icon above the text and a single confirm button that sends ok. The
        // early return stops the generic button types below from also adding buttons.
        if (buttonType == 0x50) {
            // ADAS校准不支持
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.no_data);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvContent.setCompoundDrawables(null, drawable, null, null);
            List<MarqueeView> buttonList = new ArrayList<>();
            MarqueeView btnOk = new MarqueeView(mContext);
            btnOk.setText(R.string.app_confirm);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(btnOk, mContext.getString(R.string.app_confirm));
            btnOk.setOnClickListener(v -> {
                sendCmdJson(Constant.ok());
            });
            buttonList.add(btnOk);
            createButtons(buttonList);
            return;
        }
        // Builds the same icon and single confirm button as the 0x50 case. This type comes from
        // the blanked ADAS boxes in setDiagnoseData.
        if (buttonType == 0x51) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.no_data);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvContent.setCompoundDrawables(null, drawable, null, null);
            List<MarqueeView> buttonList = new ArrayList<>();
            MarqueeView btnOk = new MarqueeView(mContext);
            btnOk.setText(R.string.app_confirm);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(btnOk, mContext.getString(R.string.app_confirm));
            btnOk.setOnClickListener(v -> {
                sendCmdJson(Constant.ok());
            });
            buttonList.add(btnOk);
            createButtons(buttonList);
            return;
        }
        // Builds one button whose meaning follows the code: 257 shows Yes and sends ok, and 258
        // shows No and sends back.
        if (buttonType == 257 || buttonType == 258) {
            List<MarqueeView> buttonList = new ArrayList<>();
            MarqueeView btnOk = new MarqueeView(mContext);
            btnOk.setText(buttonType == 257 ? R.string.app_yes : R.string.app_no);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(btnOk, btnOk.getText() == null ? "" : btnOk.getText().toString());
            btnOk.setOnClickListener(v -> {
                if (buttonType == 257) {
                    sendCmdJson(Constant.ok());
                } else {
                    sendCmdJson(Constant.back());
                }
            });
            buttonList.add(btnOk);
            createButtons(buttonList);
        } else if (buttonType == 259) {
            List<MarqueeView> buttonList = new ArrayList<>();
            MarqueeView btnOk = new MarqueeView(mContext);
            MarqueeView btnYesNo = new MarqueeView(mContext);
            btnOk.setText(R.string.app_yes);
            btnYesNo.setText(R.string.app_no);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(btnOk, mContext.getString(R.string.app_yes));
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(btnYesNo, mContext.getString(R.string.app_no));
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCmdJson(Constant.ok());
                }
            });
            btnYesNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCmdJson(Constant.back());
                }
            });
            buttonList.add(btnYesNo);
            buttonList.add(btnOk);
            createButtons(buttonList);
        } else if (buttonType == 260 || buttonType == 264) {
            List<MarqueeView> buttonList = new ArrayList<>();
            MarqueeView btnOk = new MarqueeView(mContext);
            btnOk.setText(buttonType == 260 ? R.string.app_confirm : R.string.app_cancel);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(btnOk, btnOk.getText() == null ? "" : btnOk.getText().toString());
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonType == 260) {
                        sendCmdJson(Constant.ok());
                    } else {
                        sendCmdJson(Constant.back());
                    }
                }
            });
            buttonList.add(btnOk);
            createButtons(buttonList);
        }else if (buttonType == 268){
            List<MarqueeView> buttonList = new ArrayList<>();
            MarqueeView btnOk = new MarqueeView(mContext);
            MarqueeView btnExit = new MarqueeView(mContext);
            btnOk.setText(R.string.app_confirm);
            btnExit.setText(R.string.app_cancel);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(btnOk, mContext.getString(R.string.app_confirm));
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(btnExit, mContext.getString(R.string.app_cancel));
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCmdJson(Constant.ok());
                }
            });
            btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCmdJson(Constant.back());
                }
            });
            buttonList.add(btnExit);
            buttonList.add(btnOk);
            createButtons(buttonList);
        }
        else if (buttonType == 269){
            // Clears the bar again, then adds Exit, which sends back, and Next, which sends the
            // next command. Any button type not handled in this method adds no buttons.
            mBottomBar.clearButtons();

            List<MarqueeView> buttonList = new ArrayList<>();
            MarqueeView btnOk = new MarqueeView(mContext);
            btnOk.setText(R.string.app_next);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(btnOk, mContext.getString(R.string.app_next));
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCmdJson(Constant.next());
                }
            });

            MarqueeView btnExit = new MarqueeView(mContext);
            btnExit.setText(R.string.app_exit);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(btnExit, mContext.getString(R.string.app_exit));
            btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCmdJson(Constant.back());
                }
            });
            buttonList.add(btnExit);
            buttonList.add(btnOk);
            mBottomBar.createButtons(buttonList);
        }
    }

    private void createButtons(List<MarqueeView> buttonList) {
        mBottomBar.createButtons(buttonList);
    }

    @Override
    public TextView getContentView() {
        return mTvContent;
    }

    @Override
    public LmsLoadView getLoadCircle() {
        return mPbCircle;
    }

    /**
     * Checks for null because onDestroyView clears mPbCircle, so a late call does not fail.
     */
    @Override
    public void dissmissProgress() {
        if (mPbCircle != null) {
            mPbCircle.setVisibility(View.GONE);
        }
    }

    /**
     * 0 marks the original text and 2 marks the translation. Other values leave
     * mCurrentTranslateStatus unchanged but are still passed on. The listener must be non-null
     * here, since it is called without a check.
     */
    private void setdfaTranslateInt(int input){
        if (0 == input){     //原文
            mCurrentTranslateStatus = false;
        }else if (2 == input){     //翻译
            mCurrentTranslateStatus = true;
        }
        mIDiagnoseTranslateListener.setTranslate(input);
    }

    private void setdfaTranslateImg(@DrawableRes int resurce){
        if (getTitleHolder() != null) {
            getTitleHolder().setTranslateImg(resurce);
        }
    }
    /**
     * Returns early when the fragment is detached, because the steps below need its views and
     * context. A true argument either reuses the cached result or starts a new query, and false
     * restores the original text.
     */
    private void startTranslate(boolean translate ){
        if(!isAdded()) {
            return ;
        }
        if (translate) {
            if (mIsTranslated){
                setTitle(mTranslateTitle);
                // Reuses the translation that setTranslated stored in the bean, so no network call
                // is made.
                mTvContent.setText(mStdMsgBoxBean.contentTranslate);
                setdfaTranslateInt(2);
                setdfaTranslateImg(R.mipmap.ic_diag_translated);
            }else {
                // Queries run only when judgeNetWork reports status 0. Any other status leaves the
                // display and state as they were.
                judgeNetWork(status -> {
                    if (status == 0) {
                        errorMsgList.clear();

                        // Empty content resets to the untranslated state, and no title query is
                        // sent either.
                        if (TextUtils.isEmpty(mStdMsgBoxBean.content)){
                            translateError();
                        }else {
                            List<String> content = new ArrayList<>();
                            content.add(mStdMsgBoxBean.content);
                            // Sends two separate requests: type 0 for the content and type 1 for
                            // the title. Each successful reply increments transCount and calls
                            // setTranslated with its own type, so one successful tap gives two
                            // callbacks.
                            queryDiff(content, 0, (code, resultList, type) -> {
                                if (code == 0) {
                                    transCount++;
                                    setTranslated(resultList, type);
                                }
                            });
                            List<String> title = new ArrayList<>();
                            title.add(mStdMsgBoxBean.title);
                            queryDiff(title, 1, (code, resultList, type) -> {
                                if (code == 0) {
                                    transCount++;
                                    setTranslated(resultList, type);
                                }
                            });
                            // Marks the title bar as translating once both requests have been
                            // sent.
                            if (getTitleHolder() != null) {
                                getTitleHolder().setTranslating(true);
                            }
                        }
                    }
                });
            }
        } else {
            // Records state 0 before restoring the text, so the next setTranslateBtn call starts a
            // translation.
            setdfaTranslateInt(0);
            if (mStdMsgBoxBean != null) {
                if (!TextUtils.isEmpty( mStdMsgBoxBean.content)) {
                    mTvContent.setText( mStdMsgBoxBean.content);
                }
                setTitle( mStdMsgBoxBean.title);
            }
        }
    }


    // hasSuccess 是 mIsTranslated 的容错机制
    private void setTranslated(List<TranslateBean.DataBean> resultList, int type) {
        if (!isAdded()){
            return;
        }
        LLogNoWrite.w("bcf", "setTranslated--transCount="+ transCount);
        sendFeedBack(2);
        if (hasSuccess){
            mIsTranslated = true;
            if (getTitleHolder() != null) {
                getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translated);
            }
        } else {
            mIsTranslated = false;
        }
        setdfaTranslateInt(2);
        hasSuccess = false;
        // Type 0 stores the translated content in the bean for later reuse. An empty result shows
        // an error toast and falls back to the original content.
        if (type == 0){
            if (resultList.size()>0){
                mStdMsgBoxBean.contentTranslate = resultList.get(0).getTranslatedText();
                mTvContent.setText(resultList.get(0).getTranslatedText());
            }else {
                TToast.shortToast(ArtiApp.getContext(), R.string.translate_error);
                LLog.e("ywq","menu 翻译失败 数据对不上");
                mTvContent.setText(mStdMsgBoxBean.content);
            }
        }else if (type ==1){
            // Type 1 stores the translated title in mTranslateTitle and shows it. An empty result
            // only shows an error toast.
            if (resultList != null && resultList.size()>0){
                mTranslateTitle = resultList.get(0).getTranslatedText();
                setTitle(resultList.get(0).getTranslatedText());
            }else {
                TToast.shortToast(ArtiApp.getContext(),R.string.translate_error);
            }
        }
    }
    /**
     * This forces state 0 and the untranslated icon. The listener is told only when present.
     */
    private void translateError() {
        // Called when a new box arrives and when the content is empty, so the next toggle starts
        // from the original text.
        mCurrentTranslateStatus = false;
        if (mIDiagnoseTranslateListener != null) {
            mIDiagnoseTranslateListener.setTranslate(0);
        }
        if (getTitleHolder() != null) {
            getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translate);
        }
    }
    @Override
    public void onDestroyView() {
        // Releases the views when the view is destroyed. dissmissProgress checks mPbCircle for
        // null for this reason.
        mPbCircle = null;
        mTvContent = null;
        super.onDestroyView();
    }

    /** TalkBack用户进入页面后第一次聚焦焦点 */
    private void requestInitialTalkBackFocus() {
        // Does nothing unless accessibility is enabled. It prefers the title view and falls back
        // to the content when there is no title holder.
        if (mContext == null || !AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) return;
        View mTvTitle;
        if (getTitleHolder() != null) {
            mTvTitle = getTitleHolder().mTvTitle;
        } else {
            mTvTitle = mTvContent;
        }
        if (mTvTitle == null) {
            return;
        }
        // Copies the view into a local variable for the lambda, and post runs the focus request on
        // a later main-thread turn instead of during onResume.
        View view = mTvTitle;
        mTvTitle.post(() -> AccessibilityUtils.INSTANCE.setAccessibilityFocus(view));
    }
}
