/*
 * Shows a diagnostic message box described by a MsgBoxBean: body text, an optional percentage bar
 * and busy spinner, a title, and bottom-bar buttons whose set depends on the bean's buttonType.
 * setDiagnoseData stores the bean and passes it to MsgBoxPresenter. The overridden MsgBoxView
 * methods all read that stored bean, so they rely on setDiagnoseData having run first. Button
 * presses become command JSON through sendCmdJson, except that for buttonType 512 a free-button
 * press is only recorded and later sent by returnCmd. A translate toggle queries content, button
 * titles and title separately and caches the results so later toggles reuse them.
 */
package com.dorritro.diag.topscan.module.diagnose.msgbox;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.bean.TranslateBean;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.MarqueeView;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MsgBoxBean;
import com.dorritro.lms.sdk.weiget.LmsLoadView;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.presenter.module.presenter.msgbox.MsgBoxPresenter;
import com.dorritro.presenter.module.view.msgbox.MsgBoxView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgBoxFragment extends MVPBaseDiagnoseFragment<MsgBoxView, MsgBoxPresenter> implements MsgBoxView {
    /**
     * Status codes read from each MsgBoxBtn.btnStatus: 0 enabled, 1 disabled, 2 hidden. The button
     * builders skip or hide status 2 and disable status 1.
     */
    private final int DF_ST_BTN_ENABLE = 0;
    private final int DF_ST_BTN_DISABLE = 1;
    private final int DF_ST_BTN_UNVISIBLE = 2;
    @BindView(R.id.pb_horizontal)
    ProgressBar mPbHorizontal;
    @BindView(R.id.tv_pb_horizontal)
    TextView mTvPbHorizontal;
    @BindView(R.id.pb_circle)
    LmsLoadView mPbCircle;
    @BindView(R.id.atv_content)
    AppCompatTextView mTvContent;
    @BindView(R.id.sv_content)
    ScrollView mSvView;
    @BindView(R.id.rv_root)
    RelativeLayout mRvRoot;
    private MsgBoxBean mMsgBoxBean;
    /**
     * Buttons built from the bean's item list. addButton updates them in place only when the item
     * count equals this list's size.
     */
    private List<MarqueeView> mCustomerButton = new ArrayList<>();
    /**
     * Pending free-button id (0x100 plus position) recorded for buttonType 512. 0 means no pending
     * click, and returnCmd sets it back to 0 after sending.
     */
    private int mBtnClick = 0;
    /**
     * Translated title kept by setTranslated so a later toggle can show it again without a new
     * query. It is emptied when new data arrives with iReSetData.
     */
    private String mTranslateTitle = "";
    private IDiagnoseTranslateListener mIDiagnoseTranslateListener;
    /**
     * Translated button texts, one per bean item. It is assigned only when the button query
     * returns exactly as many results as there are items.
     */
    private List<String> mBtnTranslateList;

    public MsgBoxFragment() {
    }

    /**
     * Assigns the AIDL interface to the inherited field from a static method, so the field is
     * static and shared by every instance. The new fragment carries no arguments.
     */
    public static MsgBoxFragment newInstance(IDiagnoseAidlInterface iDiagnoseAidlInterface) {
        mIDiagnoseAidlInterface = iDiagnoseAidlInterface;
        return new MsgBoxFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msgbox, container, false);
        ButterKnife.bind(this, view);
        if (mContext instanceof IDiagnoseTranslateListener) {
            mIDiagnoseTranslateListener = (IDiagnoseTranslateListener) mContext;
        }
        initView();
        initAccessibility();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so TalkBack focus is moved back to the title each time the screen
        // returns.
        requestInitialTalkBackFocus();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The back control is always hidden. The right "more" control is shown only when vehicle
        // info exists and its name is not AUTOVIN in any letter case. The second right control is
        // always hidden.
        getTitleHolder().hideBack();
        if (DiagnoseUtil.vehicleInfoBean != null && !DiagnoseUtil.vehicleInfoBean.getName().equalsIgnoreCase("AUTOVIN")) {
            getTitleHolder().getRightMore().setVisibility(View.VISIBLE);
        }
        getTitleHolder().getRight2().setVisibility(View.GONE);
    }



    /**
     * Status 0 from the listener starts translation and status 2 restores the original text. Any
     * other value does nothing. Both paths first set the untranslated icon, and setTranslated or
     * the cached path swaps in the translated icon on success.
     */
    public void setTranslateBtn() {int isTran = mIDiagnoseTranslateListener.getTranslate();
        if (isTran==0){
            setdfaTranslateImg(R.mipmap.ic_diag_translate);
            startTranslate(true);
        }else if (isTran==2){
            setdfaTranslateImg(R.mipmap.ic_diag_translate);
            startTranslate(false);
        }
    }

    @Override
    public TextView getContentView() {
        return mTvContent;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recAction(String action) {
        action.equals("ExitMsgBoxData");
    }

    @Override
    public void resetConstant() {
    }

    /**
     * With iReSetData, translation state is cleared before the new bean is stored, so cached
     * translations of the previous bean are never shown for the new one. The title holder and
     * bottom bar are null-checked here.
     */
    public void setDiagnoseData(MsgBoxBean msgBoxBean, boolean iReSetData) {
        if (iReSetData){
            translateError();
            mIsTranslated = false;
            mTranslateTitle = "";
            if (getTitleHolder()!=null){
                getTitleHolder().setTranslating(false);
            }
            if (mBottomBar!=null){
                mBottomBar.hideAllBtn();
            }
        }
        // The id, class and action are copied into inherited fields before the presenter receives
        // the bean.
        this.mId = msgBoxBean.id;
        this.mClazz = msgBoxBean.clazz;
        this.mAction = msgBoxBean.action;
        mMsgBoxBean = msgBoxBean;
        mPresenter.setBean(msgBoxBean, iReSetData);
    }

    @Override
    public void iTimer() {
        // The wait runs on the executor, off the UI thread. Thread.sleep takes the bean's timer in
        // milliseconds, then the back command is sent. If the thread is interrupted, nothing is
        // sent and the buttons stay busy.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(mMsgBoxBean.timer);
                    sendCmdJson(Constant.back());
                    // getActivity() is null once the fragment is detached. In that case the back
                    // command has already been sent, but buttons are not re-enabled.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setBtnBusy(false);
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setBusyVisible(boolean iVisible) {
        if (iVisible) {
            if (mPbCircle.getVisibility() != View.VISIBLE) {
                mPbCircle.setVisibility(View.VISIBLE);
            }
        } else {
            if (mPbCircle.getVisibility() == View.VISIBLE) {
                mPbCircle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void returnCmd() {
        int buttonType = mMsgBoxBean.buttonType;
        if (buttonType == 0 || buttonType == 512) {
            if (mBtnClick > 0) {
                sendCmdJson(mBtnClick, "FreeButtonClick");
                mBtnClick = 0;
            } else {
                sendCmdJson(Constant.noKey());
            }
        }
    }

    @Override
    public void sendCmdStr(String cmd) {
        sendCmdJson(cmd);
    }

    @Override
    public String getButtonText(int function) {
        if (function == 1) {
            return mContext.getString(R.string.app_confirm);
        } else if (function == 2) {
            return mContext.getString(R.string.app_yes);
        } else if (function == 3) {
            return mContext.getString(R.string.app_cancel);
        } else if (function == 4) {
            return mContext.getString(R.string.app_no);
        } else if (function == 5) {
            return mContext.getString(R.string.back);
        } else if (function == 6) {
            return mContext.getString(R.string.app_exit);
        } else if (function == 7) {
            return mContext.getString(R.string.diagnosis_help);
        }  else if (function == 8) {
            return mContext.getString(R.string.diagnosis_remove_code);
        }  else if (function == 9) {
            return mContext.getString(R.string.app_report);
        }  else if (function == 10) {
            return mContext.getString(R.string.app_next);
        } else {
            return "";
        }
    }

    @Override
    public void init() {
        mBottomBar.helpVisible(false);
        mBottomBar.backVisible(false);
    }

    @Override
    public void setProgressBarPercent() {
        int curPercent = mMsgBoxBean.curPercent;
        int totalPercent = mMsgBoxBean.totalPercent;
        if (totalPercent != -1) {
            mPbHorizontal.setVisibility(View.VISIBLE);
            mTvPbHorizontal.setVisibility(View.VISIBLE);
            mPbHorizontal.setMax(totalPercent);
            mPbHorizontal.setProgress(curPercent);
            int i = totalPercent == 0 ? 0 : curPercent * 100 / totalPercent;
            mTvPbHorizontal.setText(i + "%");
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvPbHorizontal, mTvPbHorizontal.getText().toString());
        }
        // Type 0 boxes have no buttons, so the bar's buttons are hidden even while progress
        // updates.
        if (mMsgBoxBean.buttonType == 0) {
            mBottomBar.hideAllBtn();
        }
    }

    @Override
    public void setProcessBarVisible(boolean iVisible) {
        mPbHorizontal.setVisibility(iVisible?View.VISIBLE:View.GONE);
        mTvPbHorizontal.setVisibility(iVisible?View.VISIBLE:View.GONE);

    }

    @Override
    public void addButton() {
        if (mMsgBoxBean.item.size() <= 0) {
            mBottomBar.clearButtons();
            mCustomerButton.clear();
            return;
        }
        List<MsgBoxBean.MsgBoxBtn> item = mMsgBoxBean.item;
        if (item.size() == mCustomerButton.size()) {
            for (int i = 0; i < mCustomerButton.size(); i++) {
                MsgBoxBean.MsgBoxBtn buttonBean = item.get(i);
                Button button = mCustomerButton.get(i);
                // Status 2 only hides the cached button, so indexes stay aligned with the items.
                if (buttonBean.btnStatus == DF_ST_BTN_UNVISIBLE) {
                    button.setVisibility(View.GONE);
                } else {
                    button.setText(buttonBean.title);
                    button.setEnabled(buttonBean.btnStatus != DF_ST_BTN_DISABLE);
                    // Status 0 or 1 makes the button visible. Any status of 3 or more hides it.
                    button.setVisibility(buttonBean.btnStatus < DF_ST_BTN_UNVISIBLE ? View.VISIBLE : View.GONE);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                            button,
                            button.getText() == null ? "" : button.getText().toString());
                }
            }
        } else {
            // Hidden items are skipped during a rebuild. The cache can then be shorter than the
            // item list, so the next call with the same items rebuilds again. The click ids from
            // setBtnsListener follow position in this list, not item index.
            mCustomerButton.clear();
            for (MsgBoxBean.MsgBoxBtn buttonBean : item) {
                if (buttonBean.btnStatus == DF_ST_BTN_UNVISIBLE) {
                    continue;
                }
                MarqueeView button = new MarqueeView(mContext);
                button.setText(buttonBean.title);
                button.setBackgroundResource(R.drawable.bg_button);
                button.setTextSize(12);
                button.setEnabled(buttonBean.btnStatus != DF_ST_BTN_DISABLE);

                AccessibilityUtils.INSTANCE.setAccessibilityDescription(button, buttonBean.title==null?"":buttonBean.title);
                mCustomerButton.add(button);
            }
            setBtnsListener(mCustomerButton);
            mBottomBar.createButtons(mCustomerButton);
        }
    }

    @Override
    public void delButton() {
        List<MsgBoxBean.MsgBoxBtn> item = mMsgBoxBean.item;
        mCustomerButton.clear();
        for (MsgBoxBean.MsgBoxBtn buttonBean : item) {
            if (buttonBean.btnStatus == DF_ST_BTN_UNVISIBLE) {
                continue;
            }
            MarqueeView button = new MarqueeView(mContext);
            button.setText(buttonBean.title);
            button.setBackgroundResource(R.drawable.bg_button);
            button.setTextSize(12);
            button.setEnabled(buttonBean.btnStatus != DF_ST_BTN_DISABLE);

            AccessibilityUtils.INSTANCE.setAccessibilityDescription(button, buttonBean.title==null?"":buttonBean.title);
            mCustomerButton.add(button);
        }
        setBtnsListener(mCustomerButton);
        mBottomBar.createButtons(mCustomerButton);
    }

    @Override
    public void setContent(String content) {
        mTvContent.setText(content);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvContent, content==null?"":content);
        if (mMsgBoxBean.buttonType == 0) {
            // No buttons: show the busy indicator instead
            if (mPbCircle.getVisibility() != View.VISIBLE) {
                mPbCircle.setVisibility(View.VISIBLE);
            }
            mBottomBar.clearButtons();
        } else {
            setContentView(mMsgBoxBean.buttonType);
        }
    }

    @Override
    public void setAlignType() {
        int alignType = mMsgBoxBean.alignType;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (alignType == 0) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, R.id.rl_content);
        } else if (alignType == 1) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, R.id.rl_content);
        } else if (alignType == 2) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.rl_content);
        } else if (alignType == 8) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.rl_content);
        }
        // New params are built on each call, so rules from an earlier alignment never accumulate.
        layoutParams.setMargins(0, 0, 0, 0);
        mRvRoot.setLayoutParams(layoutParams);
    }

    @Override
    public void setContentView(int buttonType) {
        setAlignType();
        setBusyVisible(mMsgBoxBean.busyVisible);
        // 257 gives a single Yes that sends ok. 258 gives a single No that sends back.
        if (buttonType == 257 || buttonType == 258) {
            mBottomBar.clearButtons();
            List<MarqueeView> buttons = new ArrayList<>();
            MarqueeView button = new MarqueeView(mContext);
            button.setText(buttonType == 257 ? R.string.app_yes : R.string.app_no);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The command is sent only when Utils.isFastClick() returns true, the same
                    // gate used by the other fixed buttons.
                    if (Utils.isFastClick()){
                        if (buttonType == 257) {
                            sendCmdJson(Constant.ok());
                        } else {
                            sendCmdJson(Constant.back());
                        }
                    }
                }
            });
            buttons.add(button);
            applyButtonsAccessibility(buttons);
            mBottomBar.createButtons(buttons);
        } else if (buttonType == 259) {
            mBottomBar.clearButtons();
            List<MarqueeView> buttons = new ArrayList<>();
            MarqueeView btnYes = new MarqueeView(mContext);
            MarqueeView btnNO = new MarqueeView(mContext);
            btnYes.setText(R.string.app_yes);
            btnNO.setText(R.string.app_no);
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastClick()){
                        sendCmdJson(Constant.ok());
                    }
                }
            });
            btnNO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastClick()){
                        sendCmdJson(Constant.back());

                    }

                }
            });
            // Adding order sets the order passed to the bar: No before Yes.
            buttons.add(btnNO);
            buttons.add(btnYes);
            applyButtonsAccessibility(buttons);
            mBottomBar.createButtons(buttons);
        } else if (buttonType == 260 || buttonType == 264) {
            mBottomBar.clearButtons();
            List<MarqueeView> buttons = new ArrayList<>();
            MarqueeView button = new MarqueeView(mContext);
            button.setText(buttonType == 260 ? R.string.app_confirm : R.string.app_cancel);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastClick()){
                        if (buttonType == 260) {
                            sendCmdJson(Constant.ok());
                        } else {
                            sendCmdJson(Constant.back());
                        }
                    }
                }
            });
            buttons.add(button);
            applyButtonsAccessibility(buttons);
            mBottomBar.createButtons(buttons);
        } else if (buttonType == 267) {
            List<MarqueeView> buttons = new ArrayList<>();
            MarqueeView buttonConfirm = new MarqueeView(mContext);
            MarqueeView buttonReport = new MarqueeView(mContext);
            buttonConfirm.setText(R.string.app_confirm);
            buttonReport.setText(R.string.setting_feedback);

            AccessibilityUtils.INSTANCE.setAccessibilityDescription(buttonConfirm, mContext.getString(R.string.app_confirm));
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(buttonReport, mContext.getString(R.string.setting_feedback));
            buttonConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCmdJson(Constant.ok());
                }
            });
            buttonReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DiagnoseFragmentActivity) mContext).fragmentGoFeedBack();
                }
            });
            buttons.add(buttonReport);
            buttons.add(buttonConfirm);
            mBottomBar.createButtons(buttons);
        } else if (buttonType == 268) {
            mBottomBar.clearButtons();
            List<MarqueeView> buttons = new ArrayList<>();
            MarqueeView btnYes = new MarqueeView(mContext);
            MarqueeView btnCancel = new MarqueeView(mContext);
            btnYes.setText(R.string.app_confirm);
            btnCancel.setText(R.string.app_cancel);
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastClick()){
                        sendCmdJson(Constant.ok());
                    }
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastClick()){
                        sendCmdJson(Constant.back());
                    }
                }
            });
            buttons.add(btnCancel);
            buttons.add(btnYes);
            applyButtonsAccessibility(buttons);
            mBottomBar.createButtons(buttons);
        } else if (buttonType == 269) {
            mBottomBar.clearButtons();
            List<MarqueeView> buttons = new ArrayList<>();
            MarqueeView btnYes = new MarqueeView(mContext);
            btnYes.setText(R.string.app_next);
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastClick()){
                        sendCmdJson(Constant.next());
                    }
                }
            });
            MarqueeView btnExit = new MarqueeView(mContext);
            btnExit.setText(R.string.app_exit);
            btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isFastClick()){
                        sendCmdJson(Constant.back());
                    }
                }
            });
            buttons.add(btnExit);
            buttons.add(btnYes);
            applyButtonsAccessibility(buttons);
            mBottomBar.createButtons(buttons);
        } else if (buttonType == 512) {
            addButton();
        } else if (buttonType == 768) {
            mBottomBar.clearButtons();
            mCustomerButton.clear();
            addButton();
        }
    }

    @Override
    public void setBtnBusy(boolean busy) {
        mBottomBar.setBtnBusy(busy);
    }

    // Custom button ids start at 0x100
    private void setBtnsListener(List<MarqueeView> btns) {
        // Each id is 0x100 plus position: index 0 gives 256 and index 2 gives 258. For buttonType
        // 512 the click only stores the id for returnCmd. Other types send it at once with
        // FreeButtonClick, gated by isFastClick.
        for (int i = 0; i < btns.size(); i++) {
            // A copy of the loop index is captured so each listener keeps its own position.
            int finalI = i;
            btns.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMsgBoxBean.buttonType == 512) {
                        mBtnClick = (finalI + 0x100);
                    } else {
                        if (Utils.isFastClick()){
                            sendCmdJson((finalI + 0x100), "FreeButtonClick");
                        }
                    }
                }
            });
        }
    }
    /**
     * Status 0 clears and 2 sets mCurrentTranslateStatus. Other values leave it unchanged. The
     * status is forwarded to the listener in every case.
     */
    private void setdfaTranslateInt(int iStatus){
        if (iStatus == 0) {
            mCurrentTranslateStatus = false;
        }else if (iStatus == 2) {
            mCurrentTranslateStatus = true;
        }
        mIDiagnoseTranslateListener.setTranslate(iStatus);
    }

    private void setdfaTranslateImg(int rsdID){
        getTitleHolder().setTranslateImg(rsdID);
    }
    /*Switches content, title and buttons between original and translated text*/
    private void startTranslate(boolean isTrans){
        // Does nothing once the fragment is detached, because title holder and bar access need an
        // attached fragment.
        if (!isAdded()){return;}
        if (isTrans){
            if (mIsTranslated){
                // Already translated: reuse the cached results
                setTitle(mTranslateTitle);
                mBottomBar.transLateButtons(mBtnTranslateList);
                mTvContent.setText(mMsgBoxBean.contentTranslate);
                setdfaTranslateInt(2);
                setdfaTranslateImg(R.mipmap.ic_diag_translated);
            }else {
                // Translation proceeds only when judgeNetWork reports code 0. Any other code
                // leaves the screen unchanged.
                judgeNetWork(code -> {
                    if (code==0) {
                        errorMsgList.clear();
                        // With empty content, no query is issued at all, so buttons and title stay
                        // untranslated too and the status returns to 0.
                        if (TextUtils.isEmpty(mMsgBoxBean.content)){
                            translateError();
                            return;
                        }
                        List<String> dataContent = new ArrayList<>();
                        dataContent.add(mMsgBoxBean.content);
                        List<String> dataButtons = new ArrayList<>();
                        for (int i = 0; i < mMsgBoxBean.item.size(); i++) {

                            dataButtons.add(mMsgBoxBean.item.get(i).title);
                        }
                        // The three queries are tagged 0 for content, 1 for buttons and 2 for
                        // title. Each successful reply increments transCount and goes through
                        // setTranslated. Nothing here relies on the order in which the replies
                        // arrive.
                        queryDiff(dataContent, 0, (code1, data, type) -> {
                            if (code1==0) {
                                transCount++;
                                setTranslated(data,type);
                            }
                        });
                        queryDiff(dataButtons,1, (code1, data, type) -> {
                            if (code1==0) {
                                transCount++;
                                setTranslated(data,type);
                            }
                        });

                        List<String> dataTitle = new ArrayList<>();
                        dataTitle.add(mMsgBoxBean.title);
                        queryDiff(dataTitle,2, (code1, data, type) -> {
                            if (code1==0) {
                                transCount++;
                                setTranslated(data,type);
                            }
                        });
                        // The translating indicator is set after the queries are issued.
                        // setDiagnoseData clears it when fresh data replaces the bean.
                        getTitleHolder().setTranslating(true);
                    }
                });
            }
        }else{
            // Restore the original texts
            List<String> buttons = new ArrayList<>();
            // Button titles are rebuilt from the bean in item order, matching how the button query
            // sent them.
            for (int i = 0; i < mMsgBoxBean.item.size(); i++) {
                buttons.add(mMsgBoxBean.item.get(i).title);
            }
            mBottomBar.transLateButtons(buttons);
            // An empty original content leaves whatever text is currently shown.
            if (!TextUtils.isEmpty(mMsgBoxBean.content)){
                mTvContent.setText(mMsgBoxBean.content);
            }
            setTitle(mMsgBoxBean.title);
            setdfaTranslateInt(0);
        }
    }

    /**
     * Runs once per successful query. hasSuccess is read and then cleared, so it decides
     * mIsTranslated and the translated icon only for the reply that reads it. The status is set to
     * 2 for every reply, whatever its data. The content result is kept in the bean so the cached
     * path in startTranslate can reuse it.
     */
    private void setTranslated(List<TranslateBean.DataBean> data,int type){
        if (!isAdded()) return;
        LLogNoWrite.w("dev_b", "setTranslated--transCount="+transCount);
        sendFeedBack(3);
        if (hasSuccess){
            mIsTranslated = true;
            getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translated);
        }else {
            mIsTranslated = false;
        }
        setdfaTranslateInt(2);
        hasSuccess = false;
        if (type==0){
            if (data.size()>0){
                mMsgBoxBean.contentTranslate = data.get(0).getTranslatedText();
                mTvContent.setText(data.get(0).getTranslatedText());
            }else{
                TToast.shortToast(ArtiApp.getContext(),R.string.translate_error);
                LLog.e("dev_a","menu \u7ffb\u8bd1\u5931\u8d25 \u6570\u636e\u5bf9\u4e0d\u4e0a");
                mTvContent.setText(mMsgBoxBean.content);
            }
        }else if (type==1){// buttons
            // Button results must match the item count one for one; for example, three items need
            // three results. A mismatch shows an error toast and restores the original content
            // text.
            if (data.size()==mMsgBoxBean.item.size()){
                mBtnTranslateList = new ArrayList<>();
                for (int i =0;i<data.size();i++){
                    mBtnTranslateList.add(data.get(i).getTranslatedText());
                }
                mBottomBar.transLateButtons(mBtnTranslateList);
            }else {
                TToast.shortToast(ArtiApp.getContext(),R.string.translate_error);
                LLog.e("dev_a","menu \u7ffb\u8bd1\u5931\u8d25 \u6570\u636e\u5bf9\u4e0d\u4e0a");
                mTvContent.setText(mMsgBoxBean.content);
            }
        }else if (type==2){
            // The title reply is null-checked before its first entry is cached and shown. An empty
            // or null reply only shows the error toast.
            if (data!=null&&data.size()>0){
                mTranslateTitle = data.get(0).getTranslatedText();
                setTitle(data.get(0).getTranslatedText());
            }else{
                TToast.shortToast(ArtiApp.getContext(),R.string.translate_error);
            }
        }
    }

    /**
     * Puts the toggle back in its untranslated state: status flag cleared, listener set to 0, and
     * the icon reset if a title holder exists.
     */
    private void translateError(){
        mCurrentTranslateStatus = false;
        mIDiagnoseTranslateListener.setTranslate(0);
        if (getTitleHolder()!=null){
            getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translate);
        }
    }

    @Override
    public MsgBoxPresenter createPresenter() {
        return new MsgBoxPresenter();
    }

    @Override
    public MsgBoxView createView() {
        return this;
    }

    /**
     * Describes whatever text the views hold at bind time. Later text changes set their own
     * descriptions where they happen.
     */
    private void initAccessibility() {
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                mTvContent,
                mTvContent.getText()==null ? "" : mTvContent.getText().toString());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                mTvPbHorizontal,
                mTvPbHorizontal.getText()!=null ? mTvPbHorizontal.getText().toString() : "");
    }

    private void requestInitialTalkBackFocus() {
        // Only runs when an accessibility service is enabled and a context is available.
        if (mContext == null || !AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) {
            return;
        }
        // Prefers the title holder's title view and falls back to the content view only when there
        // is no title holder. If the holder exists but its title view is null, no focus is set.
        View titleView = getTitleHolder() != null
                ? getTitleHolder().mTvTitle
                : mTvContent;
        if (titleView == null) {
            return;
        }
        // post defers the focus request to a later turn of the UI thread's message queue, after
        // the current resume work.
        titleView.post(() -> AccessibilityUtils.INSTANCE.setAccessibilityFocus(titleView));
    }

    private void applyButtonsAccessibility(List<MarqueeView> buttons) {
        // The description is set from each button's current text, using an empty string for null
        // text.
        for (MarqueeView button : buttons) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    button,
                    button.getText()==null ? "" : button.getText().toString());
        }
    }
}
