/*
 * Shows a two-level hidden menu. Two child fragments share one container and only one is visible
 * at a time: a first-level list of items and a second-level list of one item's nodes.
 * setDiagnoseData stores the HidMenuBean and passes it to the presenter. addItem turns the stored
 * bean into HidMenuData lists through secondData. Clicks at either level come back through
 * HidMenuCallback, and response packs the first and second index into one int sent by sendCmdJson.
 * Translation sends all item and node names, then the title, to queryDiff. The results are written
 * back into the bean, and the lists are rebuilt from it.
 */
package com.dorritro.diag.topscan.module.diagnose.hidmenu;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dorritro.commons.util.ByteUtils;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.bean.TranslateBean;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.bean.HidMenuData;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.bean.HidMenuNoteData;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.listener.HidMenuCallback;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HidMenuBean;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stHiddenItem;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stHiddenNode;
import com.dorritro.presenter.module.presenter.hidmenu.HidMenuPresenter;
import com.dorritro.presenter.module.view.hidmenu.HidMenuView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HidMenuFragment extends MVPBaseDiagnoseFragment<HidMenuView, HidMenuPresenter> implements
        HidMenuCallback, HidMenuView {

    private TextView tipText;

    private HidMenuFragmentFirst firstFragment;

    private HidMenuFragmentSecond secondFragment;


    /**
     * mIDiagnoseAidlInterface is assigned from a static method, so it is a static field shared by
     * every instance, and each call replaces it for all of them.
     */
    public static HidMenuFragment newInstance(IDiagnoseAidlInterface iDiagnoseAidlInterface) {
        mIDiagnoseAidlInterface = iDiagnoseAidlInterface;
        return new HidMenuFragment();
    }

    @Override
    public HidMenuView createView() {
        return this;
    }

    @Override
    public View init(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The listener is set only when the host context implements IDiagnoseTranslateListener;
        // setTranslateBtn returns early while it is null.
        if (mContext instanceof IDiagnoseTranslateListener) {
            mIDiagnoseTranslateListener = (IDiagnoseTranslateListener) mContext;
        }
        return inflater.inflate(R.layout.fragment_hid_menu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tipText = view.findViewById(R.id.hid_menu_tip);
        // The child fragments exist only after the view is created, so setFirstData and
        // refreshTranslateFragment depend on onViewCreated having run first.
        firstFragment = new HidMenuFragmentFirst(mContext, this);
        secondFragment = new HidMenuFragmentSecond(mContext, this);
        // Both children are added first, so that showFragment can hide one and show the other
        // without adding or removing fragments.
        addFragment();
        showFragment(firstFragment);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        if (getTitleHolder() == null) return;
        getTitleHolder().back(v -> exitFragment("ExitHidMenu"));

        getTitleHolder().getRightMore().setVisibility(View.VISIBLE);
        getTitleHolder().getRight2().setVisibility(View.GONE);
        getTitleHolder().setTranslateListener(v -> {
            if (getActivity() != null) {
                ((DiagnoseFragmentActivity) getActivity()).sendDcEvent("Event_Cus_ClickTranslate");
            }
            // The host activity's isTranslate state picks the action: 0 (not translated) starts a
            // translation, 2 (translated) reverts to the original text, and 1 leaves the button
            // inert.
            switch(((DiagnoseFragmentActivity) mContext).isTranslate) {
                case 0:
                    setdfaTranslateImg(R.mipmap.ic_diag_translate);
                    startTranslate(true);
                    break;
                case 1:
                    //正在翻译时 不处理
                    break;
                case 2:
                    setdfaTranslateImg(R.mipmap.ic_diag_translate);
                    startTranslate(false);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bottom bar is cleared on every resume, because this screen has no bottom buttons.
        if (mBottomBar != null) {
            mBottomBar.hideAllBtn();
            mBottomBar.clearButtons();
        }
    }

    private void addFragment() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.hid_menu_fragment, firstFragment, firstFragment.getTag());
        ft.add(R.id.hid_menu_fragment, secondFragment, secondFragment.getTag());
        ft.commit();
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Showing the first level hides the second and restores the bean's untranslated title;
        // showing the second only hides the first, so its title comes from the caller.
        if (fragment instanceof HidMenuFragmentFirst) {
            ft.hide(secondFragment);
            setFirstTitle();
        } else {
            ft.hide(firstFragment);
        }
        ft.show(fragment);
        ft.commit();
    }

    /**
     * Returns false after stepping back from the second level to the first. Returns true when the
     * first level was already showing, after sending the back command to the diagnose side.
     */
    public boolean backFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        boolean isFirst = true;
        for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
            Fragment fragment = fragmentManager.getFragments().get(i);
            if (fragment.isVisible() && fragment instanceof HidMenuFragmentSecond) {
                isFirst = false;
            }
        }
        if (!isFirst) {
            Log.w("123", "当前处理二级菜单,不能退出");

            showFragment(firstFragment);
            getTitleHolder();
        } else {
            sendCmdJson(Constant.back());
        }
        return isFirst;
    }

    /**
     * Runs for posted String events on the main thread and for the title back arrow. Only
     * "ExitHidMenu" acts: an open search bar is closed first, and a later back press then steps
     * out of the menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitFragment(String action) {
        if (action.equals("ExitHidMenu")) {
            if (getTitleHolder().mLlSearch.getVisibility() == View.VISIBLE) {
                closeSearch();
            } else {
                backFragment();
            }
        }
    }


    /**
     * Built by secondData and indexed by firstIndex in refreshTranslateFragment, so its order must
     * match the bean's item order.
     */
    private ArrayList<HidMenuData> dataList = new ArrayList<>();

    private ArrayList<HidMenuData> testData() {
        ArrayList<HidMenuData> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {

            HidMenuData data = new HidMenuData();
            data.name = "主模块" + i;
            data.firstIndex = i;
            for (int j = 0; j < 20; j++) {
                HidMenuNoteData note = new HidMenuNoteData();
                if (0 == j % 3) {
                    note.name = ("子项目 - 类型一 " + j);
                } else {
                    note.name = ("子项目" + j);
                }
                note.describe = ("描述");
                note.secondIndex = j;
                data.list.add(note);
            }
            list.add(data);
        }
        return list;
    }

    @Override
    public void clickFirst(HidMenuData data, int firstIndex) {
        // The index stored is data.firstIndex, the item's position in bean.items, not the adapter
        // position passed in. It stays set so that a later clickSecond can combine it with a node
        // index.
        this.firstIndex = data.firstIndex;
        secondFragment.setData(data.list);
        // The second-level title is the item's raw name, whatever the translation state.
        setTitle(data.name);
        showFragment(secondFragment);
        getTitleHolder();

    }

    @Override
    public void clickSecond(HidMenuNoteData data, int secondIndex) {
        // Only the node index changes here; the item index is the one left by the last clickFirst
        // or clickIndex.
        this.secondIndex = data.secondIndex;
        response();

    }

    @Override
    public void clickIndex(int firstIndex, int secondIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        response();
    }

    /**
     * Packs the item index into the high 16 bits and the node index into the low bits. For
     * example, item 2 and node 5 give (2 << 16) + 5 = 131077, or 0x00020005; secondData reads
     * nodeCurrent back in the same layout.
     */
    private void response() {
        // 前两个是一级index, 后两个是二级index,
        int json = (firstIndex << 16) + (secondIndex + 0);
        LLog.w("123", "first: " + firstIndex + ", second: " + secondIndex);
        LLog.w("123", "resp: " + json + ", hex: " + ByteUtils.toHexString(ByteUtils.toBytes(json, 4), " "));
        // The search bar is closed before the command is sent, so a search result that is picked
        // leaves no search state behind.
        closeSearch();
        sendCmdJson(json);
    }

    /**
     * Index of the first-level entry that HidMenuFragmentFirst opens by itself whenever its data
     * is set; -1 means nothing is opened.
     */
    private int initSecondIndex = -1;
    private int firstIndex = -1;
    private int secondIndex = -1;

    @Override
    public HidMenuPresenter createPresenter() {
        return new HidMenuPresenter();
    }

    @Override
    public void addItem() {
        // Builds from the bean stored by setDiagnoseData, so it must not run before that call.
        setFirstData(bean);
    }

    @Override
    public void resetConstant() {

    }

    @Override
    public void setDefaultLevel2nd(int index) {
        initSecondIndex = index;
    }

    /**
     * A new bean id resets the cached translation and forces isTranslate to true for the
     * presenter, but only when the bottom bar exists. The bean's id, class and action are then
     * kept for later commands.
     */
    public void setDiagnoseData(HidMenuBean hidMenuBean, boolean isTranslate) {
        if (mId != hidMenuBean.id) {
            if (mBottomBar != null) {
                mBottomBar.hideAllBtn();
                translateError();
                mIsTranslated = false;
                mTranslateTitle = "";
                isTranslate = true;
            }
        }

        mId = hidMenuBean.id;
        mClazz = hidMenuBean.clazz;
        mAction = hidMenuBean.action;
        bean = hidMenuBean;
        mPresenter.setBean(bean, isTranslate);
        // tipText is assigned in onViewCreated, so this method needs the view to exist; the tip
        // row is shown only for non-empty content.
        if (TextUtils.isEmpty(hidMenuBean.tipsContent)) {
            tipText.setVisibility(View.GONE);
        } else {
            tipText.setText(hidMenuBean.tipsContent);
            tipText.setVisibility(View.VISIBLE);
        }
    }

    private void setFirstData(HidMenuBean bean) {
        dataList = secondData(bean);
        firstFragment.setData(dataList, initSecondIndex);
    }

    /**
     * Converts the bean into display lists, using the raw name wherever no translation is stored.
     * nodeCurrent carries the current node as item in bits 16 to 23 and node in bits 0 to 7. For
     * example, 0x00030002 highlights item 3, node 2. A negative nodeCurrent leaves both at -1, so
     * no node is highlighted.
     */
    private ArrayList<HidMenuData> secondData(HidMenuBean bean) {
        ArrayList<HidMenuData> list = new ArrayList<>();

        int[] menuIndexs = new int[]{-1, -1};
        if (bean.nodeCurrent >= 0) {
            menuIndexs[0] = (bean.nodeCurrent >> 16) & 0xFF;
            menuIndexs[1] = bean.nodeCurrent & 0xFF;
        }
        for (int i = 0; i < bean.items.size(); i++) {
            stHiddenItem item = bean.items.get(i);
            HidMenuData data = new HidMenuData();
            data.name = item.strName;
            if (TextUtils.isEmpty(item.itemTranslate)) {
                data.nameTranslate = item.strName;
            } else {
                data.nameTranslate = item.itemTranslate;
            }
            data.iconPath = item.strIconPath;
            // firstIndex and secondIndex are positions in bean.items and vctNodes; response packs
            // exactly these values.
            data.firstIndex = i;

            for (int j = 0; j < item.vctNodes.length; j++) {
                stHiddenNode node = item.vctNodes[j];
                HidMenuNoteData noteData = new HidMenuNoteData();
                noteData.name = node.strName;
                if (TextUtils.isEmpty(node.itemTranslate)) {
                    noteData.nameTranslate = node.strName;
                } else {
                    noteData.nameTranslate = node.itemTranslate;
                }
                noteData.describe = node.strCurValue;
                noteData.status = node.uCurStatus;
                noteData.secondIndex = j;
                noteData.isHighlight = (i == menuIndexs[0] && j == menuIndexs[1]);
                data.list.add(noteData);
            }
            list.add(data);
        }
        return list;
    }

    // 以下为搜索业务逻辑
    public void startSearch() {
        // Opens the search bar in the title, focuses its field and raises the soft keyboard.
        getTitleHolder().setMenuSearchVisible(View.VISIBLE);
        mTitleHolder.mEtSearch.requestFocus();
        KeyboardUtils.showSoftInput(mTitleHolder.mEtSearch);
    }

    /**
     * Sends the keyword to the second level when it is visible, and otherwise to the first level.
     */
    public void updateSearch(String keyword) {
        FragmentManager fragmentManager = getChildFragmentManager();
        for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
            Fragment fragment = fragmentManager.getFragments().get(i);
            if (fragment.isVisible() && fragment instanceof HidMenuFragmentSecond) {
                Log.w("123", "secondFragment.updateSearch keyword: " + keyword);
                if (secondFragment != null) {
                    secondFragment.updateSearch(keyword);
                }
                return;
            }
        }
        Log.w("123", "firstFragment.updateSearch keyword: " + keyword);
        if (firstFragment != null) {
            firstFragment.updateSearch(keyword);
        }
    }

    /**
     * Acts only while the search bar is visible: it hides the bar, clears the text and hides the
     * keyboard.
     */
    private void closeSearch() {
        if (null != getTitleHolder()) {
            if (getTitleHolder().mLlSearch.getVisibility() == View.VISIBLE) {
                getTitleHolder().setMenuSearchVisible(View.GONE);
                getTitleHolder().mEtSearch.setText("");
                KeyboardUtils.hideSoftInput(getTitleHolder().mTvTitle);
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Closing the search on stop keeps the bar and keyboard from staying open when the screen
        // returns.
        closeSearch();
    }

    private IDiagnoseTranslateListener mIDiagnoseTranslateListener;

    /**
     * Only 0 and 2 change mCurrentTranslateStatus, so 1 leaves it as it was; every value is passed
     * on to the listener.
     */
    private void setdfaTranslateInt(int isTranslate) {
        if (isTranslate == 0) {
            //未翻译
            mCurrentTranslateStatus = false;
        } else if (isTranslate == 2) {
            //已翻译
            mCurrentTranslateStatus = true;
        }
        mIDiagnoseTranslateListener.setTranslate(isTranslate);
    }

    private void setdfaTranslateImg(int isTranslateImg) {
        if (getTitleHolder() != null) {
            getTitleHolder().setTranslateImg(isTranslateImg);
        }
    }

    private HidMenuBean bean;

    /**
     * Does nothing while detached. With true, it either reuses a finished translation or starts
     * the two queries. With false, it switches the display back to the original text.
     */
    private void startTranslate(boolean isTranslate) {
        if (!isAdded()) return;
        if (isTranslate) {
            // A finished translation is already written into the bean's itemTranslate fields and
            // mTranslateTitle, so no new query is needed.
            if (mIsTranslated) {
                //已经翻译过了直接使用,将数据内容更新为翻译后的内容
                if (isShowFirstFragment()) {
                    setTitle(mTranslateTitle);
                }
                refreshTranslateFragment(true);
                setdfaTranslateInt(2);
                setdfaTranslateImg(R.mipmap.ic_diag_translated);
            } else {
                //先表格
                errorMsgList.clear();
                // Query type 0 carries the list and type 1 carries the title. Each successful
                // callback increments transCount and passes its type to setTranslated, which
                // branches on it.
                queryDiff(toTranslateList(bean), 0, (code, list, type) -> {
                    LLog.w("hid_menu_log", "列表翻译结果: " + code + ", list: " + list.size() + ", which: " + type);
                    for (int i = 0; i < list.size(); i++) {
                        LLog.d("hid_menu_log", "列表翻译结果: " + list.get(i).getTranslatedText());
                    }
                    if (code == 0) {
                        //先表格 再标题
                        transCount++;
                        setTranslated(list, type);
                    }
                });
                //后标题
                List<String> translateList = new ArrayList<>();
                translateList.add(bean.title);
                // The title goes as a one-element list, so setTranslated reads its result at index
                // 0.
                queryDiff(translateList, 1, (code, list, type) -> {
                    LLog.w("hid_menu_log", "标题翻译结果: " + code + ", list: " + list.size() + ", which: " + type);
                    if (code == 0) {
                        //先表格 再标题
                        transCount++;
                        setTranslated(list, type);
                    }
                });
                if (getTitleHolder() != null) {
                    getTitleHolder().setTranslating(true);
                }
            }
        } else {
            // The original title is restored only on the first level, because the second level
            // shows the item name set by clickFirst.
            if (isShowFirstFragment()) {
                setTitle(bean.title);
            }
            refreshTranslateFragment(false);
            setdfaTranslateInt(0);
        }
    }

    /**
     * Runs once per successful query. hasSuccess decides whether the result is cached as
     * translated and is then cleared, so each call reads its own value.
     */
    private void setTranslated(List<TranslateBean.DataBean> list, int which) {
        if (!isAdded()) return;
        LLogNoWrite.w("hid_menu_log", "setTranslated--transCount=" + transCount);
        sendFeedBack(2);
        if (hasSuccess) {
            mIsTranslated = true;
            if (getTitleHolder() != null) {
                getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translated);
            }
        } else {
            mIsTranslated = false;
        }
        setdfaTranslateInt(2);
        hasSuccess = false;
        if (which == 0) {
            // Each item adds one entry for its own name plus one per node, matching
            // toTranslateList. For example, items with 3 and 4 nodes expect 4 + 5 = 9 results. Any
            // other count leaves the bean untouched and redraws untranslated.
            int valueCount = 0;
            for (int k = 0; k < bean.items.size(); k++) {
                stHiddenItem item = bean.items.get(k);
                valueCount += item.vctNodes.length + 1;
            }
            if (list.size() == valueCount) {
                fromTranslateList(list, bean);
                dataList = secondData(bean);
                refreshTranslateFragment(true);
            } else {
                LLog.e("hid_menu_log", "hidMenu 翻译失败 数据对不上");
                refreshTranslateFragment(false);
            }
        } else if (which == 1) {
            // The first result becomes the cached title. An empty result falls back to bean.title,
            // but only while the first level is visible.
            if (list != null && list.size() > 0) {
                mTranslateTitle = list.get(0).getTranslatedText();
                if (isShowFirstFragment()) {
                    setTitle(list.get(0).getTranslatedText());
                }
            } else if (isShowFirstFragment()) {
                mTranslateTitle = bean.title;
            }
        }
    }



    /**
     * Returns the listener, the status flag and the title icon to the untranslated state; it is
     * called when a new bean id arrives.
     */
    private void translateError() {
        mCurrentTranslateStatus = false;
        mIDiagnoseTranslateListener.setTranslate(0);
        if (getTitleHolder() != null) {
            getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translate);
        }
    }

    /**
     * Flattens the names in order: each item's name followed by its node names. An exception stops
     * the walk and returns what was gathered so far.
     */
    private List<String> toTranslateList(HidMenuBean bean) {
        List<String> translateList = new ArrayList<>();
        try {
            for (int i = 0; i < bean.items.size(); i++) {
                stHiddenItem item = bean.items.get(i);

                translateList.add(item.strName);

                for (int j = 0; j < item.vctNodes.length; j++) {
                    stHiddenNode node = item.vctNodes[j];
                    translateList.add(node.strName);
                }
            }
        } catch (Exception e) {
        }
        return translateList;
    }

    /**
     * Writes results back in the same order, using a running index. setTranslated checks that the
     * counts match before calling it; an exception leaves the remaining names unchanged.
     */
    private void fromTranslateList(List<TranslateBean.DataBean> translateList, HidMenuBean bean) {
        try {
            int index = 0;
            for (int i = 0; i < bean.items.size(); i++) {
                stHiddenItem item = bean.items.get(i);

                item.itemTranslate = translateList.get(index).getTranslatedText();
                index++;

                for (int j = 0; j < item.vctNodes.length; j++) {
                    stHiddenNode node = item.vctNodes[j];
                    node.itemTranslate = translateList.get(index).getTranslatedText();
                    index++;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 更新显示界面
     */
    private void refreshTranslateFragment(boolean isTranslate) {
        // Both children get the flag, but only the visible level is refreshed. On the first level,
        // setData with initSecondIndex of 0 or more reopens that entry through clickFirst.
        firstFragment.setTranslate(isTranslate);
        secondFragment.setTranslate(isTranslate);
        FragmentManager fragmentManager = getChildFragmentManager();
        for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
            Fragment fragment = fragmentManager.getFragments().get(i);
            if (fragment.isVisible() && fragment instanceof HidMenuFragmentSecond) {
                Log.w("hid_menu_log", "secondHidMenuFragment更新翻译");
                try {
                    // A firstIndex of -1 or one past the list makes get throw; the exception is
                    // swallowed, and the second level keeps its old names.
                    HidMenuData hidMenuData = dataList.get(firstIndex);
                    secondFragment.updateTranslateData(hidMenuData.list);
                } catch (Exception e) {
                }

                return;
            }
        }
        Log.w("hid_menu_log", "firstHidMenuFragment更新翻译");
        firstFragment.setData(dataList, initSecondIndex);
    }

    private boolean mIsTranslated = false;
    private String mTranslateTitle = "";

    private void setFirstTitle() {
        try {
            if (bean != null) setTitle(bean.title);
        } catch (Exception e) {
        }
    }

    /**
     * Returns true unless the second level is visible, and also returns true when the lookup
     * throws.
     */
    public boolean isShowFirstFragment() {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                Fragment fragment = fragmentManager.getFragments().get(i);
                if (fragment.isVisible() && fragment instanceof HidMenuFragmentSecond) {
                    return false;
                }
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Runs the same state switch as the title button, but reads the state from the listener
     * instead of the activity, so the translation is toggled from outside.
     */
    public void setTranslateBtn() {
        if (mIDiagnoseTranslateListener == null) return;
        switch (mIDiagnoseTranslateListener.getTranslate()) {
            case 0:
                //未翻译
                //翻译图标，图片和点击事件
                setdfaTranslateImg(R.mipmap.ic_diag_translate);
                startTranslate(true);
                break;
            case 1:
                //正在翻译不处理
                break;
            case 2:
                //已翻译
                //撤销图标，图片和点击事件
                setdfaTranslateImg(R.mipmap.ic_diag_translate);
                startTranslate(false);

                break;
            default:
                break;
        }
    }

}
