/*
 * Shows a diagnostic menu as a two-column grid and turns taps into JSON commands for the
 * diagnostic service. setDiagnoseData stores each incoming MenuBean and hands it to the presenter.
 * The MenuView callbacks resetButton, setHelpButtonView and addItem then read the stored bean, so
 * they need it set first. A search term shown in the title bar filters the items. The translate
 * button swaps the title and item texts between original and translated text fetched in two
 * requests. The translation state is shared with the host through IDiagnoseTranslateListener and
 * is reset whenever a different menu id arrives.
 */
package com.dorritro.diag.topscan.module.diagnose.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.bean.TranslateBean;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.listener.OnItemClickListener;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MenuBean;
import com.dorritro.framework.AnimationUtil;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.presenter.module.presenter.menu.MenuPresenter;
import com.dorritro.presenter.module.view.menu.MenuView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 菜单页面
 */
public class MenuFragment extends MVPBaseDiagnoseFragment<MenuView, MenuPresenter> implements MenuView {

    private MenuAdapter mAdapter = null;
    /**
     * Translated title cached by setTranslated, so turning translation back on can reuse it
     * without a new request; it is cleared when the menu changes.
     */
    private String mTranslateTitle = "";
    /**
     * Current search term; empty means no filtering. It is sent before each normal item selection
     * and used by addItem to filter the items.
     */
    private String mStrSearch = "";

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private MenuBean mMenuBean;
    @BindView(R.id.ll_no_date)
    LinearLayout llNoDate;

    /**
     * Time of the last accepted tap. Because it starts at creation time, taps in the first second
     * are ignored; setDiagnoseData sets it to 0 so the first tap on new data passes.
     */
    private long mLastClickTime = System.currentTimeMillis();
    private IDiagnoseTranslateListener mIDiagnoseTranslateListener;

    public static MenuFragment newInstance(IDiagnoseAidlInterface mIDiagnoseAidlInterface) {
        // The interface is assigned to a static field, so it is shared by every instance and
        // replaced by each newInstance call.
        MenuFragment.mIDiagnoseAidlInterface = mIDiagnoseAidlInterface;
        return new MenuFragment();
    }

    @Override
    public View init(LayoutInflater inflater,
                     ViewGroup container,
                     Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_list, container, false);
        ButterKnife.bind(this, view);
        // The translate listener is picked up only when the host context implements it; otherwise
        // it stays null and setTranslateBtn does nothing.
        if (mContext instanceof IDiagnoseTranslateListener) {
            mIDiagnoseTranslateListener = ((IDiagnoseTranslateListener) mContext);
        }
        initView();
        EventBus.getDefault().post(new EBConstants(EBConstants.DIAGNOSE_GUIDE_SHOE));
        return view;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        if (getTitleHolder() != null) {
            getTitleHolder().back(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back first closes an open search bar and clears its text; only when no
                    // search bar is shown does it leave the menu with the back command.
                    if (getTitleHolder().mLlSearch.getVisibility() == View.VISIBLE) {
                        getTitleHolder().setMenuSearchVisible(View.GONE);
                        getTitleHolder().mEtSearch.setText("");
                    } else {
                        exitMenu("ExitMenuData");
                    }
                }
            });
            getTitleHolder().getRightMore().setVisibility(View.VISIBLE);
            getTitleHolder().getRight2().setVisibility(View.GONE);
        }
    }


    public void setTranslateBtn() {
        if (mIDiagnoseTranslateListener == null) {
            return;
        }
        // The listener's value records the current translation state: 0 starts translating, 2
        // restores the original text, and 1 leaves everything as it is. Translating later stores 2
        // and restoring stores 0, so repeated presses toggle.
        int btnTrs = mIDiagnoseTranslateListener.getTranslate();
        switch (btnTrs) {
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
            default:
                break;
        }
    }

    /**
     * Receives, on the main thread, every String posted on the EventBus while subscribed. Only the
     * exact value "ExitMenuData", which the title back button also passes, is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitMenu(String strDataList) {
        if (strDataList.equals("ExitMenuData")) {
            if (getTitleHolder() != null) {
                if (getTitleHolder().mLlSearch.getVisibility() == View.VISIBLE) {
                    getTitleHolder().setMenuSearchVisible(View.GONE);
                    getTitleHolder().mEtSearch.setText("");
                } else {
                    sendCmdJson(Constant.back());
                }
            } else {
                sendCmdJson(Constant.back());
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Hides the search bar when the fragment stops, without clearing its text.
        if (getTitleHolder() != null) {
            getTitleHolder().setMenuSearchVisible(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // Runs once: later calls from addItem and updateSearch return here and keep the existing
        // adapter and click listener.
        if (mAdapter != null) {
            return;
        }
        // Falls back to a lookup in the activity when the binding did not set the list.
        if (mRvList == null) {
            mRvList = getActivity().findViewById(R.id.rv_list);
        }
        mRvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new MenuAdapter(mContext);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, Object object) {
                // Taps within a second of the last accepted one are dropped before any command is
                // sent.
                if (isMenuDoubleClick()) {
                    return;
                }
                MenuBean.Item item = (MenuBean.Item) object;
                AnimationUtil.clickAnim(view.findViewById(R.id.content));
                // Status 0 sends the current search term and then the index, in that order; status
                // 1 sends a lock selection; any other status sends nothing.
                if (item.uStatus == 0) {// 正常可用
                    sendCmdJson(mStrSearch, "selectSearch");
                    sendCmdJson(item.index, "SelectIndex");
                } else if (item.uStatus == 1) {// 锁
                    sendCmdJson(item.index, "SelectLockIndex");
                    VehicleSoftBean.Records recordsBean = ((DiagnoseFragmentActivity) getActivity()).getRecordsBean();
                    // For the demo software code, a purchase hint is shown instead of the lock
                    // dialog.
                    if (recordsBean != null && recordsBean.getSoftCode().equals("AD900_CarSW_DEMO")) {
                        showDemoDialog(item.index);
                        return;
                    }
                    if (getActivity() != null)
                        ((DiagnoseFragmentActivity) getActivity()).showLockDialog();
                }
            }
        });
        // The bottom bar is fetched here, so resetButton and setHelpButtonView rely on initView
        // having run.
        mBottomBar = getBottomBar();
    }

    private void showDemoDialog(int index) {
        // Confirming the hint still sends a normal SelectIndex for the same locked item.
        CommonDialog commonDialog = new CommonDialog(mContext, which -> {
            sendCmdJson(index, "SelectIndex");
        }, getString(R.string.buy_tips), getString(R.string.demo_buy_tips), null, getString(R.string.app_confirm));
        new XPopup.Builder(mContext).asCustom(commonDialog)
                .show();
    }

    /**
     * 如果点击相隔时差小于某值，则返回true
     */
    public boolean isMenuDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - mLastClickTime;
        // Example: with the last accepted tap at 5000 ms, a tap at 5600 gives 600 and is rejected
        // without moving the timestamp, while one at 6100 gives 1100 and is accepted. A negative
        // gap, from a clock set back, counts as a new tap.
        if (timeD >= 0 && timeD < 1000) {
            return true;
        }
        mLastClickTime = currentTime;
        return false;
    }


    /**
     * Takes a new menu from the service; isExited asks for the translation state to be reset. A
     * change of menu id forces that reset and syncs the title search bar with the bean's search
     * term, showing the bar only when the term is non-empty.
     */
    public void setDiagnoseData(MenuBean bean, boolean isExited) {
        LLog.w("bcf", "Menu接收UI:" + bean.toString());
        if (bean.id != mId) {
            if (TextUtils.isEmpty(bean.strSearch)) {
                if (getTitleHolder() != null) {
                    getTitleHolder().setMenuSearchVisible(View.GONE);
                    getTitleHolder().mEtSearch.setText("");
                }
            } else {
                if (getTitleHolder() != null) {
                    getTitleHolder().setMenuSearchVisible(View.VISIBLE);
                    getTitleHolder().mEtSearch.setText(bean.strSearch);
                }
            }
            isExited = true;
        }
        // Resetting drops the cached title and the adapter's translated display, so the next
        // translate press fetches fresh text for this menu.
        if (isExited) {
            if (mAdapter != null) {
                mAdapter.resetTranslate();
            }
            translateError();
            mIsTranslated = false;
            mTranslateTitle = "";
            if (getTitleHolder() != null) {
                getTitleHolder().setTranslating(false);
            }
        }
        mId = bean.id;
        mClazz = bean.clazz;
        mAction = bean.action;
        mStrSearch = bean.strSearch;
        mMenuBean = bean;
        mPresenter.setBean(bean, isExited);
        // Zero makes the first tap on the new menu pass the double-tap check.
        mLastClickTime = 0;
    }


    /**
     * 重置按钮区
     */
    @Override
    public void resetButton() {
        mBottomBar.hideAllBtn();
        mBottomBar.clearButtons();
    }

    /**
     * 帮助按钮显示
     */
    @Override
    public void setHelpButtonView() {
        // Reads mMenuBean, so a bean must have been stored first; when pressed, the help button
        // sends the help command.
        final boolean helpVisible = mMenuBean.helpButtonVisible;
        mBottomBar.helpPress(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCmdJson(Constant.help());
            }
        });
        mBottomBar.helpVisible(helpVisible);
    }

    /**
     * 菜单树按钮显示
     */
    @Override
    public void setMenuTreeView() {
        final boolean menuTreeVisible = mMenuBean.menuTreeVisible;
        // The visibility is not applied here but posted on the EventBus as a JSON string such as
        // {"MenuTreeVisible":true}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("MenuTreeVisible", menuTreeVisible);
        EventBus.getDefault().post(jsonObject.toJSONString());
    }

    @Override
    public void addItem() {
        setHelpButtonView();
        setMenuTreeView();
        if (mAdapter == null) {
            initView();
        }
        // With a search term the adapter gets only matching items and the empty-result view is
        // updated; without one it gets every item and the visibility of the list and the empty
        // view is left as it was.
        if (!TextUtils.isEmpty(mStrSearch)) {
            List<MenuBean.Item> itemList = Utils.searchDiagnoseMenu(mStrSearch, mMenuBean.item);
            mAdapter.addData(itemList, mMenuBean.isItemClick);
            isShowNoData(itemList.size());
        } else {
            mAdapter.addData(mMenuBean.item, mMenuBean.isItemClick);
        }
        // isItemClick holds positions as strings, and the last one is scrolled to; for example,
        // ["2","7"] scrolls to position 7. An empty list scrolls to the top, and a value that
        // fails to parse is caught and the scroll is skipped.
        if (mMenuBean.isItemClick.isEmpty()) {
            mRvList.scrollToPosition(0);
        } else {
            try {
                mRvList.scrollToPosition(Integer.parseInt(mMenuBean.isItemClick.get(mMenuBean.isItemClick.size() - 1)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateSearch(String data) {
        // The term is stored even before any menu has arrived; setDiagnoseData later replaces it
        // with the bean's own term.
        mStrSearch = data;
        if (mMenuBean == null) {
            return;
        }
        setHelpButtonView();
        setMenuTreeView();
        if (mAdapter == null) {
            initView();
        }
        List<MenuBean.Item> itemList = Utils.searchDiagnoseMenu(data, mMenuBean.item);
        mAdapter.addData(itemList, mMenuBean.isItemClick);
        isShowNoData(itemList.size());
    }


    @Override
    public void resetConstant() {
    }

    /**
     * Shows the list when there is at least one item, otherwise the no-data layout in its place.
     */
    private void isShowNoData(int size) {
        if (size > 0) {
            mRvList.setVisibility(View.VISIBLE);
            llNoDate.setVisibility(View.GONE);
        } else {
            mRvList.setVisibility(View.GONE);
            llNoDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 0 clears and 2 sets mCurrentTranslateStatus; any other value leaves the flag as is but is
     * still passed to the listener.
     */
    private void setdfaTranslateInt(int int_trs) {
        if (int_trs == 0) {
            mCurrentTranslateStatus = false;
        } else if (int_trs == 2) {
            mCurrentTranslateStatus = true;
        }
        mIDiagnoseTranslateListener.setTranslate(int_trs);
    }

    private void setdfaTranslateImg(int id) {
        if (getTitleHolder() != null) {
            getTitleHolder().setTranslateImg(id);
        }
    }

    /**
     * Does nothing once the fragment is detached.
     */
    private void startTranslate(boolean isTranslate) {
        if (!isAdded()) {
            return;
        }
        if (isTranslate) {// 进行翻译操作
            // When a translation was already fetched for this menu, it is shown again from the
            // cached title and the translations stored in the items, with no request.
            if (mIsTranslated) {
                setTitle(mTranslateTitle);
                mAdapter.setTranslate(true);
                setdfaTranslateInt(2);
                setdfaTranslateImg(R.mipmap.ic_diag_translated);
            } else {
                // Goes ahead only on a network check result of 0. The item texts and the title are
                // sent as two separate requests of type 0 and type 1. Each callback counts a
                // success in transCount and passes its result to setTranslated on its own.
                judgeNetWork(result -> {
                    if (result == 0) {
                        errorMsgList.clear();
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < mMenuBean.item.size(); i++) {
                            list.add(mMenuBean.item.get(i).item);
                        }
                        queryDiff(list, 0, (code, translatedBeanList, diffType) -> {
                            if (code == 0) {
                                transCount++;
                                setTranslated(translatedBeanList, diffType);
                            }
                        });
                        List<String> titleList = new ArrayList<>();
                        titleList.add(mMenuBean.title);
                        queryDiff(titleList, 1, (code, translatedBeanList, diffType) -> {
                            if (code == 0) {
                                transCount++;
                                setTranslated(translatedBeanList, diffType);
                            }
                        });
                        if (getTitleHolder() != null) {
                            getTitleHolder().setTranslating(true);
                        }
                    }
                });
            }
        } else {
            // Turning translation off restores the original title and item texts but keeps the
            // cache, so mIsTranslated stays set.
            setTitle(mMenuBean.title);
            mAdapter.setTranslate(false);
            setdfaTranslateInt(0);
        }
    }

    /**
     * Applies one of the two translation responses; it runs once per successful request, so up to
     * twice per press.
     */
    private void setTranslated(List<TranslateBean.DataBean> beanList, int diffType) {
        if (!isAdded()) {
            return;
        }
        LLogNoWrite.w("bcf", "setTranslated--transCount=" + transCount);
        // hasSuccess is read and then cleared, and it alone decides whether the result is cached
        // as translated and the icon switched; the state sent to the listener is 2 either way.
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
        if (diffType == 0) {
            // Item translations are paired by position, so they are applied only when the counts
            // match. For example, 6 items with 5 translations shows an error and turns item
            // translation off.
            if (beanList.size() == mMenuBean.item.size()) {
                for (int i = 0; i < mMenuBean.item.size(); i++) {
                    mMenuBean.item.get(i).itemTranslate = beanList.get(i).getTranslatedText();
                }
                mAdapter.setTranslate(true);
            } else {
                TToast.shortToast(ArtiApp.getContext(), R.string.translate_error);
                LLog.e("ywq", "menu 翻译失败 数据对不上");
                mAdapter.setTranslate(false);
            }

        } else if (diffType == 1) {
            // The title response uses only its first entry; a null or empty list shows an error
            // and keeps the current title.
            if (beanList != null && beanList.size() > 0) {
                mTranslateTitle = beanList.get(0).getTranslatedText();
                setTitle(beanList.get(0).getTranslatedText());
            } else {
                TToast.shortToast(ArtiApp.getContext(), R.string.translate_error);
            }

        }

    }

    /**
     * Returns to the untranslated state: status flag off, listener set to 0, and the plain
     * translate icon.
     */
    private void translateError() {
        mCurrentTranslateStatus = false;
        mIDiagnoseTranslateListener.setTranslate(0);
        if (getTitleHolder() != null) {
            getTitleHolder().setTranslateImg(R.mipmap.ic_diag_translate);
        }
    }

    @Override
    public MenuPresenter createPresenter() {
        return new MenuPresenter();
    }

    @Override
    public MenuView createView() {
        // The fragment serves as its own view.
        return this;
    }
}
