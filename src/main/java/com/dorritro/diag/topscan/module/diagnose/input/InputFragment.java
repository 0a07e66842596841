/*
 * Shows a diagnostic input screen as a list of text boxes and combo boxes built from an InputBean,
 * and sends the user's values back to the diagnostic side as command strings or JSON.
 * setDiagnoseData receives each bean, decides whether the list must be rebuilt, and passes the
 * bean to the presenter. The presenter then calls back through InputView: threadAddInput fills the
 * list, addButton builds the bottom bar, and getInputContent replies to a Get action. The current
 * bean and the adapter's data list are shared state that most handlers read by index, so
 * setDiagnoseData must run before any of them. Popups, the custom car keyboard, QR/OCR scanning,
 * clipboard paste and translation all write into the adapter's boxes.
 */
package com.dorritro.diag.topscan.module.diagnose.input;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.helper.PermissionsRequester;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.bean.TranslateBean;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.module.diagnose.input.adapter.InputAdapter;
import com.dorritro.diag.topscan.module.diagnose.input.bean.InputHistoryBean;
import com.dorritro.diag.topscan.module.diagnose.input.db.InputHistoryBeanUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.CarKeyBoardUtil;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.AutoVinHistoryTwoPop;
import com.dorritro.diag.topscan.widget.CarKeyboardView;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.MarqueeView;
import com.dorritro.diag.topscan.widget.VinSelectPop;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.InputBean;
import com.dorritro.framework.ListUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.ocr.OCRApp;
import com.dorritro.ocr.OCRScanActivity;
import com.dorritro.ocr.bean.OCRConfigBean;
import com.dorritro.presenter.module.presenter.input.InputPresenter;
import com.dorritro.presenter.module.view.input.InputView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The fragment is both the InputView driven by InputPresenter and the CallBackListener handed to
 * CarKeyBoardUtil, whose callBack(int) shows or hides the bottom bar.
 */
public class InputFragment extends MVPBaseDiagnoseFragment<InputView, InputPresenter> implements InputView, CallBackListener {


    private static final String TAG = "InputFragment";

    /**
     * Custom bottom buttons built from mInputBean.item. addButton clears and refills this list
     * each time, and the list position of each button sets the code it sends.
     */
    private List<MarqueeView> mCustomerButton = new ArrayList<>();

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Translated button labels. They are set only when the translation count equals the item
     * count, and are reused when translation is switched on again without a new request.
     */
    private List<String> mBtnTranslateList;
    /**
     * Cached translated title, used by startTranslate when results already exist. setDiagnoseData
     * resets it to an empty string on every refresh.
     */
    private String mTranslateTitle = "";

    @BindView(R.id.recyclerView)
    RecyclerView mRvList;

    /**
     * Built in initData, and rebuilt there on a non-single refresh. Its getmDatas list is the
     * place where the current value of each box lives.
     */
    InputAdapter mAdapter;

    /**
     * The bean of the screen on display. It is assigned at the end of setDiagnoseData, and the
     * button, reply, paste, scan and translate handlers all dereference it.
     */
    private InputBean mInputBean;
    /**
     * Drop-down for combo boxes. While it is showing, a second tap on the same history control
     * closes it rather than opening another one.
     */
    private VinSelectPop mDialog;

    @BindView(R.id.ky_keyboard)
    CarKeyboardView ky_keyboard;

    @BindView(R.id.ll_key_parent)
    LinearLayout ll_key_parent;

    /**
     * Custom keyboard helper for boxes with a plain mask. It is created on touch-up for the
     * touched EditText and mask. setHideKeyboard sets it to null, so each new touch binds a fresh
     * helper to the box it touched.
     */
    private CarKeyBoardUtil mKeyBoardUtil;

    @BindView(R.id.constraint_main)
    ConstraintLayout constraint_main;

    /**
     * The EditText on which the user last released a touch. hideSoftInput and the masked-field
     * scroll in initData act on it, so both do nothing until some box has been touched.
     */
    private EditText editText;
    private AutoVinHistoryTwoPop autoVinHistoryTwoPop;
    private IDiagnoseTranslateListener mIDiagnoseTranslateListener;

    /**
     * A new requester is created on every scan tap. onRequestPermissionsResult forwards the system
     * result to it so that its callback runs.
     */
    private PermissionsRequester mPermissionsRequester;

    // Scan result: the scanned text is written into the first input box
    private ActivityResultLauncher<Intent> tokenScan = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // The launcher is registered as a field initializer because the Activity Result API
        // requires registration before the fragment is created. Results other than RESULT_OK are
        // ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            String[] contents;
            if (data != null) {
                // The scanner returns its text as a string array under "content". The pieces are
                // joined in order with no separator, so ["AB", "12"] becomes "AB12".
                contents = data.getStringArrayExtra("content");
            } else {
                // A missing result Intent is treated as an empty array. That gives an empty
                // string, which still replaces the first box's value.
                contents = new String[0];
            }
            StringBuilder builder = new StringBuilder();
            if (contents != null) {
                for (String content : contents) {
                    builder.append(content);
                }
            }
            LLog.w("app_log", "input qr 识别到内容: " + builder.toString());
            // The action is set before the row is rebound, so the adapter binds the first box for
            // the current screen's action.
            mAdapter.setAction(mInputBean.action);
            // The scan replaces the first box's value; pasteText appends instead. Both expect the
            // adapter to hold at least one box.
            mAdapter.getmDatas().get(0).defaultValue = builder.toString();
            mAdapter.notifyItemChanged(0, mAdapter.getmDatas().get(0));
        }
    });

    /**
     * The interface is assigned through the class name, so it lives in a static field. Every
     * instance shares it, and each later newInstance call replaces it.
     */
    public static InputFragment newInstance(IDiagnoseAidlInterface mIDiagnoseAidlInterface) {
        InputFragment.mIDiagnoseAidlInterface = mIDiagnoseAidlInterface;
        return new InputFragment();
    }

    @Nullable
    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Butter Knife binds the annotated views to this layout. The host context becomes the
        // translate listener only if it implements IDiagnoseTranslateListener; otherwise the field
        // stays null.
        View view = inflater.inflate(R.layout.fragment_input, container, false);
        ButterKnife.bind(this, view);
        if (mContext instanceof IDiagnoseTranslateListener) {
            mIDiagnoseTranslateListener = (IDiagnoseTranslateListener) mContext;
        }
        initView();
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // A tap on the empty background closes both the system keyboard and the custom car
        // keyboard.
        constraint_main.setOnClickListener(view -> {
            hideSoftInput();
        });
    }

    /**
     * Hides the system IME for the last touched box, clears its focus, then hides and drops the
     * custom keyboard. It returns early when no box has been touched yet.
     */
    private void hideSoftInput(){
        LLogNoWrite.w("bcf", "InputFragment---隐藏键盘1111");
        if (editText != null){
            LLogNoWrite.w("bcf", "InputFragment---隐藏键盘");
            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.clearFocus();
            setHideKeyboard();
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        if (getTitleHolder() != null) {
            // Back is reported to the diagnostic side as a back command, not handled as a local
            // navigation.
            getTitleHolder().back(v -> {
                sendCmdJson(Constant.back());
            });

            getTitleHolder().setMenuSearchVisible(View.GONE);
            getTitleHolder().getRightMore().setVisibility(View.VISIBLE);
            getTitleHolder().getRight2().setVisibility(View.GONE);
        }
    }

    /**
     * Reads the host's translate state. State 0 starts translating, state 2 switches back to the
     * original text, and state 1 changes nothing. Both active branches first show the untranslated
     * icon; setTranslated shows the translated icon once a result arrives.
     */
    public void setTranslateBtn() {
        if (mIDiagnoseTranslateListener != null) {
            int state = mIDiagnoseTranslateListener.getTranslate();
            if (state == 0) {
                setdfaTranslateImg(R.mipmap.ic_diag_translate);
                startTranslate(true);
            } else if (state == 1) {
            } else if (state == 2) {
                setdfaTranslateImg(R.mipmap.ic_diag_translate);
                startTranslate(false);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Each call creates a new layout manager and adapter. A non-single refresh in
        // setDiagnoseData calls this again, which throws away the old adapter and its data.
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRvList.setLayoutManager(mLinearLayoutManager);
        // Touch handler for each row's EditText. On ACTION_DOWN it stops the RecyclerView from
        // intercepting the gesture, and on ACTION_UP it allows interception again. It always
        // returns false, so the EditText still handles the touch itself.
        mAdapter = new InputAdapter(mContext, (view, event) -> {
            // 主要是告诉父控件不要拦截自己的事件。 告诉 inputFragment的init() 事件并没有消费掉
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // The touched view is recorded for every box type, before the Combo and type
                // checks below return.
                editText = (EditText) view;
                view.getParent().requestDisallowInterceptTouchEvent(false);
                InputBean.InputBox inputBox1 = (InputBean.InputBox) view.getTag();
                // Combo actions and boxes whose type is not "input" never open the custom
                // keyboard.
                if (mInputBean.action.contains("Combo") || !inputBox1.type.equals("input")) {
                    return false;
                }
                LLogNoWrite.w("bcf", "InputFragment---onTouch222222222--editText="+editText.hashCode()+"---InputBox="+GsonUtils.toJson(inputBox1));
                // Drops any keyboard bound to an earlier box, so the one built below uses this
                // box's EditText and mask.
                setHideKeyboard();
                // *** or "" 都不显示键盘
                if (!TextUtils.isEmpty(inputBox1.mask) && !inputBox1.mask.contains("*")) {
                    //非加密值
                    if (mKeyBoardUtil == null) {
                        // This branch is reached only for a non-empty mask with no '*' in it.
                        // Those boxes get the car keyboard, with keys coloured by the mask. Boxes
                        // with an empty or starred mask use the system IME.
                        ky_keyboard.setMaskChangeColor(inputBox1.mask);
                        mKeyBoardUtil = new CarKeyBoardUtil(ll_key_parent, ky_keyboard, editText, inputBox1.mask, InputFragment.this);
                    }

                    // The keyboard is shown only when it is currently GONE or INVISIBLE, so a tap
                    // on an open keyboard does not reopen it.
                    if (mKeyBoardUtil.getKeyboardVisibility() == View.GONE || mKeyBoardUtil.getKeyboardVisibility() == View.INVISIBLE) {
                        mKeyBoardUtil.showKeyboard();
                    }
                }
            }
            return false;
        }, new InputAdapter.HistoryListener() {
            @Override
            public void callBack(View anchor, int position, InputBean.InputBox inputBox) {
                // For text boxes, history is looked up by the box's type, mask and option list. An
                // empty result opens no popup.
                if (inputBox.type.equals("input")) {
                    List<InputHistoryBean> list = InputHistoryBeanUtils.getHistoryList(inputBox.type, inputBox.mask, inputBox.inputContent);
                    LLogNoWrite.w("bcf", "InputFragment--list="+list.size());
                    if (ListUtils.isEmpty(list)) {
                        return;
                    }
                    showPop(anchor, position, list, inputBox);
                }else {
                    // For combo boxes, the list comes from the box's own options paired with their
                    // enable flags. A null flag array gives an empty flag list to assemblyCombo.
                    List<InputHistoryBean> list;
                    List<Boolean> booleanList = new ArrayList<>();
                    if (inputBox.inputContentEnable != null){
                        for (boolean b : inputBox.inputContentEnable) {
                            booleanList.add(b);
                        }
                    }
                    list = InputHistoryBeanUtils.assemblyCombo(inputBox.inputContent, booleanList);
                    // Combo choices open in VinSelectPop; text history opens in
                    // AutoVinHistoryTwoPop.
                    setInputDropList(anchor, list, position, inputBox);
                }
            }

            @Override
            public void hideSoftInputCallBack(View anchor) {
                hideSoftInput();
            }
        }, ((view, hasFocus) -> {
            // Focus handler. It acts only when a box gains focus, is of type "input", and has a
            // mask starting with '*'. Other boxes are left where they are.
            if (!hasFocus) return;
            InputBean.InputBox inputBox2 = (InputBean.InputBox) view.getTag();
            if (!inputBox2.type.equals("input")) {
                return;
            }
            if (!inputBox2.mask.startsWith("*")) {
                return;
            }
            // indexOf finds the box in the adapter's list by equality, and the row at that
            // position is scrolled to the top of the list.
            int position = mAdapter.getmDatas().indexOf(inputBox2);
            if (mLinearLayoutManager == null) {
                return;
            }
            mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
            RecyclerView.LayoutManager layoutManager = mRvList.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            // The row view can still be null right after the scroll if it has not been laid out
            // yet. In that case no further adjustment is made.
            View viewByPosition = layoutManager.findViewByPosition(position);
            if (viewByPosition == null) {
                return;
            }
            TextView textView = viewByPosition.findViewById(R.id.tv_content);
            // After 5 ms, the list scrolls by the height of the row's tv_content text. It then
            // asks the RecyclerView to bring the last touched EditText's drawing rectangle on
            // screen immediately, without animation.
            mRvList.postDelayed(() -> {
                if (textView == null || editText == null) {
                    return;
                }
                int height = textView.getHeight();
                mRvList.smoothScrollBy(0, height);
                Rect rect = new Rect();
                editText.getDrawingRect(rect);
                mRvList.requestChildRectangleOnScreen(viewByPosition, rect, true);
            }, 5);
        }));
        mRvList.setAdapter(mAdapter);
        // Accessibility focus is set once the adapter is attached.
        requestInitialTalkBackFocus();
    }

    /**
     * Hides the car keyboard and releases the helper. The null check makes repeated calls
     * harmless.
     */
    private void setHideKeyboard(){
        if (mKeyBoardUtil != null) {
            mKeyBoardUtil.hideKeyboard();
            mKeyBoardUtil = null;
        }
    }


    /**
     * Shows or closes the combo drop-down like a toggle, and does nothing for an empty list. The
     * box's isOpen flag is kept in step with the popup, and the row is rebound with the box as
     * payload after every change.
     */
    public void setInputDropList(View anchor, List<InputHistoryBean> list, int position, InputBean.InputBox inputBox) {
        if (!ListUtils.isEmpty(list)) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;

                inputBox.isOpen = false;
                mAdapter.notifyItemChanged(position, inputBox);

                return;
            }

            inputBox.isOpen = true;
            mAdapter.notifyItemChanged(position, inputBox);

            mDialog = new VinSelectPop(mContext, position, list, new VinSelectPop.OnItemListener() {

                @Override
                public void callBack(int index, InputHistoryBean inputHistoryBean) {
                    LLogNoWrite.w("bcf", "InputFragment--setInputDropList--position="+index+"--inputHistoryBean="+GsonUtils.toJson(inputHistoryBean));
                    // The index comes back from the popup, which was built with this row's
                    // position. The chosen value becomes the box's defaultValue, and that is what
                    // getInputContent later reports.
                    InputBean.InputBox inputBox = mAdapter.getmDatas().get(index);
                    inputBox.defaultValue = inputHistoryBean.getValue();

                    mAdapter.setAction(mInputBean.action);
                    mAdapter.notifyItemChanged(index, inputBox);

                    // Stores the choice by screen id and position. On a single refresh,
                    // setDiagnoseData reads these stored strings back to restore combo defaults.
                    DiagnoseUtil.getInstance().setInputSelectItem(mInputBean.id, inputHistoryBean.getValue(), position);
                    requestTalkBackFocusToTargetItem();
                }

                @Override
                public void dissmissListener() {
                    LLogNoWrite.w("bcf", "InputFragment--setInputDropList--onDismiss--position="+position);
                    // Closing the popup by any route resets isOpen, so the row shows the closed
                    // state again.
                    inputBox.isOpen = false;
                    mAdapter.notifyItemChanged(position, inputBox);
                }


            });
            // Both popups drop below the anchor and are shifted up by 6 dp.
            mDialog.showAsDropDown(anchor, 0, -SizeUtils.dp2px(6));
        }
    }

    /**
     * Same toggle as setInputDropList, for text history. The popup's dismiss listener also clears
     * isOpen, so an outside tap resets the row as well.
     */
    private void showPop(View anchor, int position, List<InputHistoryBean> list, InputBean.InputBox inputBox) {
        if (autoVinHistoryTwoPop != null && autoVinHistoryTwoPop.isShowing()) {
            autoVinHistoryTwoPop.dismiss();
            autoVinHistoryTwoPop = null;

            inputBox.isOpen = false;
            mAdapter.notifyItemChanged(position, inputBox);

            return;
        }

        inputBox.isOpen = true;
        mAdapter.notifyItemChanged(position, inputBox);

        autoVinHistoryTwoPop = new AutoVinHistoryTwoPop(mContext, position, list, new AutoVinHistoryTwoPop.OnItemListener() {
            @Override
            public void callBack(int position, InputHistoryBean inputHistoryBean) {
                LLogNoWrite.w("bcf", "InputFragment--input--showPop--callBack=position="+position+"--inputHistoryBean="+GsonUtils.toJson(inputHistoryBean));
                // Choosing a history entry replaces the box's value. Unlike the combo path,
                // nothing is stored in DiagnoseUtil.
                InputBean.InputBox inputBox = mAdapter.getmDatas().get(position);
                inputBox.defaultValue = inputHistoryBean.getValue();

                mAdapter.setAction(mInputBean.action);
                mAdapter.notifyItemChanged(position, inputBox);
                requestTalkBackFocusToTargetItem();
            }

            @Override
            public void allDel(String table) {
                // Deletes the whole history table whose name the popup supplies. delListener below
                // removes entries matching a single value.
                InputHistoryBeanUtils.deleteAllInputHistoryBean(table);
            }

            @Override
            public void delListener(InputHistoryBean inputHistoryBean) {
                LLogNoWrite.w("bcf", "InputFragment--showPop--delListener--position="+position+"--inputHistoryBean="+GsonUtils.toJson(inputHistoryBean));
                InputHistoryBeanUtils.deleteInputHistoryBeanByValue(inputHistoryBean.getValue());
            }
        });

        autoVinHistoryTwoPop.setOnDismissListener(() -> {
            LLogNoWrite.w("bcf", "InputFragment--showPop--onDismiss--position="+position);
            inputBox.isOpen = false;
            mAdapter.notifyItemChanged(position, inputBox);
        });
        autoVinHistoryTwoPop.showAsDropDown(anchor, 0, -SizeUtils.dp2px(6));
    }

    /**
     * Takes a new screen bean. single means the same screen is being redrawn in place; otherwise
     * the list is rebuilt when the id changes.
     */
    public void setDiagnoseData(InputBean bean, boolean single) {
        LLog.e("bcf", "InputBean: " + bean.toString());

        // When the bean carries one of the four Init actions and a selection is already stored for
        // its id, the stored selection is overwritten with the bean's own defaults.
        if ((bean.actions.containsKey("InitInputBox") || bean.actions.containsKey("InitManyInputBox") || bean.actions.containsKey("InitComboBox") | bean.actions.containsKey("InitMixed"))
                && DiagnoseUtil.getInstance().getInputSelect(bean.id) != null) {
            // set default value
            ArrayList<String> arrayList = new ArrayList<>();
            bean.inputBoxs.forEach(inputBox -> arrayList.add(inputBox.defaultValue));
            DiagnoseUtil.getInstance().setInputSelect(bean.id, arrayList);
        }
        // Refresh happens when single is true or the id differs from the previous screen. A repeat
        // of the same id with single false only updates the fields and the presenter below.
        boolean refresh = single;
        if (bean.id != mId) {
            refresh = true;
        }
        if (refresh) {
            if (mAdapter != null) {
                // clear old data
                if (!single) {
                    // The adapter is detached before initData builds a new one, so no stale rows
                    // stay bound while the new boxes are added.
                    mRvList.setAdapter(null);

                    initData();
                    mAdapter.resetTranslate();
                    mAdapter.addData(bean.inputBoxs);
                    
                } else {
                    // In-place redraw. Stored choices are copied back only into combo boxes, and
                    // only when the stored string is non-empty and still among the options. For
                    // example, stored ["", "B"] with box 1 a combo of [A, B] sets box 1 to "B" and
                    // leaves box 0 unchanged.
                    mAdapter.resetTranslate();
                    DiagnoseUtil.InputSelect inputSelect = DiagnoseUtil.getInstance().getInputSelect(bean.id);
                    // The first visit to this id stores the bean's defaults, so the next single
                    // redraw has something to restore.
                    if (inputSelect == null) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        bean.inputBoxs.forEach(inputBox -> arrayList.add(inputBox.defaultValue));
                        DiagnoseUtil.getInstance().setInputSelect(bean.id, arrayList);
                    } else {
                        try {
                            for (int i = 0; i < bean.inputBoxs.size(); i++) {
                                if (!inputSelect.selectStr.get(i).isEmpty()) {
                                    if (bean.inputBoxs.get(i).type.toLowerCase().contains("combo")) {
                                        if (bean.inputBoxs.get(i).inputContent.contains(inputSelect.selectStr.get(i))) {
                                            bean.inputBoxs.get(i).defaultValue = inputSelect.selectStr.get(i);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // If the stored list is shorter than the box list, get(i) throws. The
                            // exception is logged here, and the remaining boxes keep the bean's
                            // defaults.
                            LLogNoWrite.e("app_log", "input defaultValue设置异常: " + e.getMessage());
                        }

                    }

                    mAdapter.addData(bean.inputBoxs);

                }
            }
            // Clear translation state and UI
            translateError();
            // A refresh clears all translation state: the icon and listener go back to
            // untranslated, and the cached title is emptied. The next translate request therefore
            // queries again rather than reusing old results.
            mIsTranslated = false;
            mTranslateTitle = ""; // Clear stored translation title
            
            if (getTitleHolder() != null) {
                getTitleHolder().setTranslating(false);
            }
            
            // Hide all bottom buttons (they will be re-created fresh with new data)
            mBottomBar.hideAllBtn();
        }
        // These fields are assigned after the refresh check, so the id comparison above sees the
        // previous screen's id.
        mId = bean.id;
        mClazz = bean.clazz;
        mAction = bean.action;
        this.mInputBean = bean;
        mPresenter.setBean(bean, refresh);
    }


    @Override
    public void threadAddInput() {
        // Waits 50 ms on the executor thread, then adds the boxes on the UI thread. Nothing is
        // added if the fragment is no longer attached to an activity.
        mExecutorService.submit(()->{
            try {
                Thread.sleep(50);
                if (getActivity()!=null) {
                    getActivity().runOnUiThread(this::addInputBox);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    @Override
    public void getInputContent(String action) {
        // Answers a Get action. The One actions send the first box's value. The Many and Mixed
        // actions send the JSON array of name and value entries. The Num actions send option
        // indexes. An empty box list sends "", or "[]" for the Num actions, and an unknown action
        // sends nothing.
        if (action.equals("GetManyInputBox")) {
            if (getInputBoxContent().size() > 0) {
                sendCmdJson(JSON.toJSONString(getInputBoxContent()));
            } else {
                sendCmdJson("");
            }
        }  else if (action.equals("GetOneInputBox")) {
            if (getInputBoxContent().size() > 0) {
                sendCmdJson(getInputBoxContent().get(0).getValue());
            } else {
                sendCmdJson("");
            }

        }  else if (action.equals("GetOneComboBox")) {
            if (getInputBoxContent().size() > 0) {
                sendCmdJson(getInputBoxContent().get(0).getValue());
            } else {
                sendCmdJson("");
            }
        }  else if (action.equals("GetManyComboBox")) {
            if (getInputBoxContent().size() > 0) {
                String jsonStr = JSON.toJSONString(getInputBoxContent());
                LLogNoWrite.w("bcf", "InputFragment--GetManyComboBox2="+jsonStr);
                sendCmdJson(jsonStr);
            } else {
                sendCmdJson("");
            }
        } else if (action.equals("GetManyComboBoxNum")) {
            if (getInputBoxContent().size() > 0) {
                String jsonStr = JSON.toJSONString(getInputBoxIndex(false));
                LLogNoWrite.w("bcf", "InputFragment--GetManyComboBoxNum="+jsonStr);
                sendCmdJson(jsonStr);
            } else {
                sendCmdJson(JSON.toJSONString(new ArrayList<>()));
            }

        }else if (action.equals("GetMixedInputComboBox")) {
            if (getInputBoxContent().size() > 0) {
                String jsonStr = JSON.toJSONString(getInputBoxContent());
                LLogNoWrite.w("bcf", "InputFragment--GetMixedInputComboBox="+jsonStr);
                sendCmdJson(jsonStr);
            } else {
                sendCmdJson("");
            }
        } else if (action.equals("GetMixedComboBoxNum")) {
            if (getInputBoxContent().size() > 0) {
                String jsonStr = JSON.toJSONString(getInputBoxIndex(true));
                LLogNoWrite.w("bcf", "InputFragment--GetMixedComboBoxNum="+jsonStr);
                sendCmdJson(jsonStr);
            } else {
                sendCmdJson(JSON.toJSONString(new ArrayList<>()));
            }
        }
    }

    /**
     * Builds one entry per box of the bean, taking the value from the adapter row at the same
     * index. The name is the vehicle name, "_" and the mask. The unique key adds "_" and the
     * value, so vehicle "X" with mask "M" and an empty value gives "X_M_".
     */
    private List<InputHistoryBean> getInputBoxContent() {

        LLogNoWrite.w("bcf", "InputFragment--GetManyComboBox3="+GsonUtils.toJson(mInputBean.inputBoxs));
        List<InputHistoryBean> inputHistoryBeans = new ArrayList<>(mInputBean.inputBoxs.size());
        for (int i = 0; i < mInputBean.inputBoxs.size(); i++) {
            InputHistoryBean inputHistoryBean = new InputHistoryBean();

            String value = mAdapter.getmDatas().get(i).defaultValue;
            inputHistoryBean.setName(DiagnoseUtil.vehicleInfoBean.getName() + "_" + mInputBean.inputBoxs.get(i).mask);
            if (!TextUtils.isEmpty(value)) {
                inputHistoryBean.setValue(value);
            } else {
                // A null or empty value is stored as an empty string, so the unique key never
                // holds the word null.
                inputHistoryBean.setValue("");
            }
            inputHistoryBean.setUnique(DiagnoseUtil.vehicleInfoBean.getName() + "_" + mInputBean.inputBoxs.get(i).mask + "_" + inputHistoryBean.getValue());
            inputHistoryBeans.add(inputHistoryBean);
            LLog.d("qwert", "dbid: " + inputHistoryBean.getDbid());
        }
        return inputHistoryBeans;
    }

    /**
     * Turns each box's value into the index of the matching option. For options [A, B, C] and
     * value "C", the index is 2.
     */
    private List<Integer> getInputBoxIndex(boolean mix) {

        List<Integer> list = new ArrayList<>();
        List<InputBean.InputBox> inputBoxs = mAdapter.getmDatas();
        for (int i = 0; i < inputBoxs.size(); i++) {
            InputBean.InputBox inputBox = inputBoxs.get(i);
            if (!mix) {
                // index of the selected value, 0 when nothing matches
                int index = 0;
                for (int j = 0; j < inputBox.inputContent.size(); j++) {
                    if (TextUtils.equals(inputBox.inputContent.get(j), inputBox.defaultValue)) {
                        index = j;
                        break;
                    }
                }
                list.add(index);
            } else {
                // With mix, only boxes of type "combo" that match an option add an index. Text
                // boxes and unmatched combos are left out, so the list can be shorter than the box
                // list.
                if (inputBox.type.equals("combo")) {
                    for (int j = 0; j < inputBox.inputContent.size(); j++) {
                        if (TextUtils.equals(inputBox.inputContent.get(j), inputBox.defaultValue)) {
                            list.add(j);
                            break;
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * Loads the bean's boxes into the adapter, then sets the action. Any exception is printed and
     * the list is left as it was.
     */
    private void addInputBox() {
        try {
            List<InputBean.InputBox> inputBoxs = mInputBean.inputBoxs;
            LLogNoWrite.w("bcf", "InputFragment--GetManyComboBox4="+GsonUtils.toJson(mInputBean.inputBoxs));
            mAdapter.addData(inputBoxs);
            mAdapter.setAction(mInputBean.action);

            requestTalkBackFocusToTargetItem();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addButton() {
        // Rebuilds the bottom bar from scratch each time. The custom item buttons come first, then
        // cancel and confirm, with scan shown only when qr_btn is set and paste only when
        // paste_btn is set.
        mCustomerButton.clear();
        mBottomBar.clearButtons();
        for (String s : mInputBean.item) {
            MarqueeView customerButton = new MarqueeView(mContext);
            customerButton.setText(s);
            customerButton.setBackgroundResource(R.drawable.bg_button);
            mCustomerButton.add(customerButton);
        }
        mBottomBar.createButtons(mCustomerButton);

        setBtnsListener(mCustomerButton);
        mBottomBar.btn1visible(true);
        mBottomBar.btn1enable(true);
        mBottomBar.btn1Click(R.string.app_cancel, v -> {
            sendCmdJson(Constant.cancel());
        });

        if (mInputBean.qr_btn) {
            mBottomBar.btn3visible(true);
            mBottomBar.btn3enable(true);
            mBottomBar.btn3Click(R.string.diagnostic_button_scan, v -> {
                initPermission();
            });
        } else {
            mBottomBar.btn3visible(false);
        }
        if (mInputBean.paste_btn) {
            mBottomBar.btn4visible(true);
            mBottomBar.btn4enable(true);
            mBottomBar.btn4Click(R.string.paste_text, v -> pasteText());
        } else {
            mBottomBar.btn4visible(false);
        }

        mBottomBar.btn2visible(true);
        mBottomBar.btn2enable(true);
        mBottomBar.btn2Click(R.string.app_confirm, v -> {
            LLogNoWrite.w("bcf", "InputFragment--app_confirm---inputBoxs="+GsonUtils.toJson(mInputBean.inputBoxs));
            List<InputHistoryBean> inputBoxContent = getInputBoxContent();
            LLogNoWrite.w("bcf", "InputFragment--app_confirm--inputBoxContent="+GsonUtils.toJson(inputBoxContent));
            // On confirm, only non-empty values are saved to input history. The ok command is sent
            // whether or not anything was saved.
            List<InputHistoryBean> inputBoxContents = new ArrayList<>();
            for (int i = 0; i < inputBoxContent.size(); i++) {
                if (inputBoxContent.get(i) == null || inputBoxContent.get(i).getValue() == null || inputBoxContent.get(i).getValue().isEmpty())
                    continue;
                LLog.d("bcf", "InputFragment--inputBoxContent add dbid: " + inputBoxContent.get(i).getDbid());
                inputBoxContents.add(inputBoxContent.get(i));
            }
            InputHistoryBeanUtils.insertInputHistoryBeanList(inputBoxContents);
            sendCmdJson(Constant.ok());
        });
    }

    private void setBtnsListener(List<MarqueeView> btnText) {
        for (int i = 0; i <btnText.size() ; i++) {
            int finalI = i;
            btnText.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Custom buttons report their list position plus 256, so the third button
                    // sends 258.
                    sendCmdJson(finalI+256);
                }
            });
        }
    }

    /**
     * Appends the trimmed text of the first clipboard item to the first box's current value. An
     * empty clipboard, null text or an empty list does nothing.
     */
    private void pasteText() {
        ClipboardManager clipboardManager = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = clipboardManager.getPrimaryClip();
        if (data == null || data.getItemCount() <= 0) {
            return;
        }
        ClipData.Item item = data.getItemAt(0);
        CharSequence text = item.getText();
        if (text == null) return;
        if (mAdapter.getmDatas() == null || mAdapter.getmDatas().isEmpty()) {
            return;
        }
        mAdapter.setAction(mInputBean.action);
        // The box value is updated first, so both the direct path and the rebind path show the
        // combined text.
        mAdapter.getmDatas().get(0).defaultValue = mAdapter.getmDatas().get(0).defaultValue + text.toString().trim();

        RecyclerView.ViewHolder viewHolder = mRvList.findViewHolderForAdapterPosition(0);
        if (viewHolder != null && viewHolder instanceof InputAdapter.ViewHolder) {
            InputAdapter.ViewHolder vh = (InputAdapter.ViewHolder) viewHolder;
            // When row 0 is on screen, its EditText is written directly. Focus is taken back after
            // 10 ms and the cursor is placed at the end of the combined text.
            if (vh.mEditText.hasFocus()) {
                vh.mEditText.clearFocus();
            }
            vh.mEditText.setText(mAdapter.getmDatas().get(0).defaultValue);
            vh.mEditText.postDelayed(() -> {
                vh.mEditText.requestFocus();
                vh.mEditText.setSelection(mAdapter.getmDatas().get(0).defaultValue.length());
            }, 10);
        } else {
            // When row 0 is not bound, the adapter is marked to set the cursor and the row is
            // rebound with the new value.
            mAdapter.setCursor();
            mAdapter.notifyItemChanged(0, mAdapter.getmDatas().get(0));
        }



    }

    /**
     * Only the camera permission is needed to scan.
     */
    private List<String> getNeedPermissions() {
        List<String> needPermissions = new ArrayList<>();
        needPermissions.add(Manifest.permission.CAMERA);
        return needPermissions;
    }

    private void initPermission() {

        // Checks the permissions. When none is denied, the scanner is configured and launched;
        // otherwise the denied list goes to the settings dialog.
        mPermissionsRequester = new PermissionsRequester(this);
        mPermissionsRequester.setCallback(unauthorizedList -> {
            if (unauthorizedList.isEmpty()) {
                //跳转到扫描界面
                OCRConfigBean ocrConfigBean = new OCRConfigBean();
                ocrConfigBean.setThemeColorRes(R.color.keyboard_color);
                ocrConfigBean.setLightOpenTip(mContext.getString(R.string.torch_open));
                ocrConfigBean.setLightCloseTip(mContext.getString(R.string.torch_close));
                ocrConfigBean.setScanTitleStr(mContext.getString(R.string.diagnostic_button_scan));
                ocrConfigBean.setScanTextStr(mContext.getString(R.string.scan_text));
                ocrConfigBean.setAnalysisStr(mContext.getString(R.string.analyzing));
                ocrConfigBean.setTitleStr(mContext.getString(R.string.scan_vin_title));
                ocrConfigBean.setScanBarcodeStr(mContext.getString(R.string.scan_qr));
                ocrConfigBean.setSecondThemeColorRes(R.color.keyboard_color);
                // The OCR configuration is applied globally before the scan activity starts, and
                // its result arrives in tokenScan.
                OCRApp.init(ocrConfigBean);
                Intent intent = new Intent(mContext, OCRScanActivity.class);
                tokenScan.launch(intent);


            } else {
                showOpenPermissionDialog(unauthorizedList);
            }
        });
        mPermissionsRequester.checkAndRequest(getNeedPermissions());
    }


    private void showOpenPermissionDialog(List<String> unauthorizedList) {
        LLog.w("bcf", "InputFragment--还有权限未打开="+GsonUtils.toJson(unauthorizedList));

        // A tip is built only when the camera permission is among the denied ones. Any other
        // denied permission returns without a dialog.
        String permissionTips = "";
        for (String permission : unauthorizedList) {
            if (permission.toUpperCase(Locale.ENGLISH).contains("CAMERA")) {
                permissionTips = StringUtils.getString(R.string.camera_permission_open_setting, Utils.getAppName());
                break;
            }
        }
        if (TextUtils.isEmpty(permissionTips)) return;

        CommonDialog cameraDialog = new CommonDialog(mContext, index -> {
                    // The dialog's first button opens this app's system details page, where the
                    // permission can be enabled.
                    if (index == 0) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                        startActivity(intent);
                    }
                }, permissionTips,
                getString(R.string.app_cancel),
                getString(R.string.to_turn_on));
        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .asCustom(cameraDialog).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so that the requester's callback runs.
        mPermissionsRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void setdfaTranslateInt(int isTranslate) {
        // Value 0 marks the screen untranslated and 2 marks it translated; other values leave the
        // flag unchanged. The listener always receives the raw value.
        if (isTranslate == 0) {
            mCurrentTranslateStatus = false;
        } else if (isTranslate == 2) {
            mCurrentTranslateStatus = true;
        }
        mIDiagnoseTranslateListener.setTranslate(isTranslate);
    }

    private void setdfaTranslateImg(int id) {
        getTitleHolder().setTranslateImg(id);
    }

    private void startTranslate(boolean translate) {
        // Does nothing when the fragment is not attached.
        if (isAdded()) {
            if (translate) {
                // Once results exist, translation is switched on from the cached title, button
                // labels and adapter text, with no network request.
                if (mIsTranslated) {
                    setTitle(mTranslateTitle);
                    mBottomBar.transLateButtons(mBtnTranslateList);
                    mAdapter.setTranslate(true);
                    setdfaTranslateInt(2);
                    setdfaTranslateImg(R.mipmap.ic_diag_translated);
                } else {
                    // With network status 0, three independent queries run: type 0 for the box
                    // contents, 1 for the button labels, and 2 for the title. Each success
                    // increases transCount and applies its part through setTranslated.
                    judgeNetWork(status -> {
                        if (status == 0) {
                            errorMsgList.clear();
                            List<String> list = new ArrayList<>();
                            List<String> itemList = new ArrayList<>();
                            for (int i = 0; i < mInputBean.inputBoxs.size(); i++) {
                                list.add(mInputBean.inputBoxs.get(i).content);
                            }
                            itemList.addAll(mInputBean.item);

                            queryDiff(list, 0, (resultStatus, dataBeanList, type) -> {
                                if (resultStatus == 0) {
                                    transCount++;
                                    setTranslated(dataBeanList, type);
                                }
                            });
                            queryDiff(itemList, 1, (resultStatus, dataBeanList, type) -> {
                                if (resultStatus == 0) {
                                    transCount++;
                                    setTranslated(dataBeanList, type);
                                }
                            });
                            List<String> tltle = new ArrayList<>();
                            tltle.add(mInputBean.title);
                            queryDiff(tltle, 2, (resultStatus, dataBeanList, type) -> {
                                if (resultStatus == 0) {
                                    transCount++;
                                    setTranslated(dataBeanList, type);
                                }
                            });

                            getTitleHolder().setTranslating(true);
                        }
                    });
                }
            } else {
                // Switching off restores the bean's original title and button labels and puts the
                // adapter back on original text.
                setTitle(mInputBean.title);
                mBottomBar.transLateButtons(mInputBean.item);
                mAdapter.setTranslate(false);
                setdfaTranslateInt(0);
            }
        }
    }

    private void setTranslated(List<TranslateBean.DataBean> dataBeanList, int translateCode) {
        // Results arriving after the fragment has been detached are dropped.
        if (!isAdded()) {
            return;
        }
        LLogNoWrite.w("bcf", "setTranslated--transCount="+transCount);
        sendFeedBack(3);
        // hasSuccess decides whether the screen counts as translated. It is cleared after each
        // result, so every later result is judged on its own.
        if (hasSuccess) {
            mIsTranslated = true;
            getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translated);
        } else {
            mIsTranslated = false;
        }
        setdfaTranslateInt(2);
        hasSuccess = false;
        if (translateCode == 0) {//正文翻译
            // Box translations are accepted only when there is exactly one per box, applied in the
            // same order. Otherwise an error toast is shown and the boxes stay in their original
            // text.
            if (dataBeanList.size() == mInputBean.inputBoxs.size()) {
                for (int i = 0; i < mInputBean.inputBoxs.size(); i++) {
                    mInputBean.inputBoxs.get(i).contentTranslate = dataBeanList.get(i).getTranslatedText();
                }
                mAdapter.setTranslate(true);
            } else {
                TToast.shortToast(ArtiApp.getContext(), R.string.translate_error);
                LLog.e("ywq", "menu 翻译失败 数据对不上");
                mAdapter.setTranslate(false);
            }
        } else if (translateCode == 1) {//按钮翻译

            // Button translations need one per item. On a count mismatch, translateError also
            // resets the icon and the listener to untranslated.
            if (dataBeanList.size() == mInputBean.item.size()) {
                mBtnTranslateList = new ArrayList<>();
                for (int i = 0; i < dataBeanList.size(); i++) {
                    mBtnTranslateList.add(dataBeanList.get(i).getTranslatedText());
                }
                mBottomBar.transLateButtons(mBtnTranslateList);
            } else {
                TToast.shortToast(ArtiApp.getContext(), R.string.translate_error);
                LLog.e("ywq", "menu 翻译失败 数据对不上");
                mAdapter.setTranslate(false);
                translateError();
            }
        } else if (translateCode == 2){//标题翻译

            // Only the first title translation is used, and it is also cached for the next
            // switch-on.
            if (dataBeanList != null && dataBeanList.size() > 0) {
                mTranslateTitle = dataBeanList.get(0).getTranslatedText();
                setTitle(dataBeanList.get(0).getTranslatedText());
            } else {
                TToast.shortToast(ArtiApp.getContext(), R.string.translate_error);
            }
        }
    }
    private void translateError() {
        // Marks the screen untranslated, tells the host state 0, and restores the untranslated
        // icon when a title bar exists.
        mCurrentTranslateStatus = false;
        mIDiagnoseTranslateListener.setTranslate(0);
        if (getTitleHolder() != null) {
            getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translate);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown hides the bottom buttons and closes both popups. callBack(-1) leaves the bottom
        // bar visible, because any index other than 0 shows it.
        if (mBottomBar != null) {
            mBottomBar.hideAllBtn();
        }

        callBack(-1);
        
        if (autoVinHistoryTwoPop != null) {
            autoVinHistoryTwoPop.dismiss();
        }

        if (mDialog != null) {
            mDialog.dismiss();
        }


    }

    @Override
    public void resetConstant() {
    }

    @Override
    public InputView createView() {
        return this;
    }

    @Override
    public InputPresenter createPresenter() {
        return new InputPresenter();
    }

    @Override
    public void callBack(int index) {
        LLogNoWrite.w("bcf", "InputFragment--底部按钮隐藏显示--callback--code="+index);
        if (getBottomBar() != null)
            getBottomBar().setVisibility(index == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 请求辅助功能（TalkBack）的初始焦点
     */
    private void requestInitialTalkBackFocus() {
        // Runs only when accessibility is enabled. The title gets focus when a title bar exists,
        // otherwise the list does, and the focus call is posted so it runs after layout.
        if (mContext == null || !AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) {
            return;
        }
        // 优先将焦点给标题，如果标题不存在，则给RecyclerView
        View viewToFocus = (getTitleHolder() != null) ? getTitleHolder().mTvTitle : mRvList;
        if (viewToFocus == null) return;

        viewToFocus.post(() -> {
            AccessibilityUtils.INSTANCE.setAccessibilityFocus(viewToFocus);
        });
    }

    private void requestTalkBackFocusToTargetItem() {
    }

}
