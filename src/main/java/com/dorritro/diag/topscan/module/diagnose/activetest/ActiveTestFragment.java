/*
 * Runs the active-test screen of a diagnosis session. setDiagnoseData passes each ActiveBean to
 * the presenter, and the fragment implements the view callbacks that draw headers, tips, a locked
 * first row, the item list and the bottom buttons from that bean. returnCmd builds the reply to
 * the diagnosis side by checking, in order, for a requested exit, a request for the visible rows,
 * a pending button press, and otherwise no key. Button taps and the exit request only set mCmd and
 * isExit, which returnCmd reads later, and list refreshes are skipped while the user is scrolling.
 */
package com.dorritro.diag.topscan.module.diagnose.activetest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.widget.ClassicDialog;
import com.dorritro.diag.topscan.widget.MarqueeView;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ActiveBean;
import com.dorritro.framework.ListUtils;
import com.dorritro.framework.widget.RecyclerViewDivider;
import com.dorritro.presenter.module.presenter.active.ActiveTestPresenter;
import com.dorritro.presenter.module.view.active.ActiveTestView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActiveTestFragment extends MVPBaseDiagnoseFragment<ActiveTestView, ActiveTestPresenter> implements ActiveTestView {

    @BindView(R.id.tv_operation_tips_top)
    TextView mTvOperationTop;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.ll_head)
    LinearLayout mLlHeadRow;

    @BindView(R.id.tv_block_title)
    TextView mTvHeadName;

    @BindView(R.id.tv_block_value)
    TextView mTvHeadValue;

    @BindView(R.id.tv_block_unit)
    TextView mTvHeadUnit;

    @BindView(R.id.ll_first)
    LinearLayout mLlFirstRow;

    @BindView(R.id.tv_first_name)
    TextView mTvFirstName;

    @BindView(R.id.tv_first_value)
    TextView mTvFirstValue;

    @BindView(R.id.tv_first_unit)
    TextView mTvFirstUnit;

    @BindView(R.id.iv_tip)
    ImageView mIvTips;

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * After addItem this is the bean's own item list, so sorting it and removing its first row
     * change the bean's list too; getViewAreaIndex maps visible positions to ids through it.
     */
    private List<ActiveBean.Item> mList = new ArrayList<>();

    private ActiveBean mActiveBean;
    private ActiveTestAdapter mAdapter = null;
    private List<MarqueeView> mCustomerButton = new ArrayList<>();

    /**
     * Set by the back button or an ExitActiveData message and never cleared here, so every later
     * returnCmd sends the back command.
     */
    private boolean isExit = false;
    private boolean isScrolling = false;
    /**
     * 255 means no button press is waiting; a press stores 256 plus the button index, and
     * returnCmd sends that value and then overwrites it.
     */
    private int mCmd = 255;


    public static ActiveTestFragment newInstance(IDiagnoseAidlInterface mAidlInterface) {
        // Because a static method assigns it, mIDiagnoseAidlInterface is a static field, and the
        // latest call sets it for every instance.
        mIDiagnoseAidlInterface = mAidlInterface;
        return new ActiveTestFragment();
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activetest_list, container, false);
        ButterKnife.bind(this, view);
        this.initView();
        return view;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        if (getTitleHolder() != null) {
            getTitleHolder().back(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back does not close the screen directly; it marks the exit so that the next
                    // returnCmd sends the back command.
                    recAction("ExitActiveData");
                }
            });
            getTitleHolder().setTranslating(false);
            getTitleHolder().setTranslateVisiable(View.GONE);
            getTitleHolder().setMenuSearchVisible(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // The list, adapter and scroll listener are built only once, while the bottom bar below is
        // emptied on every call, including the call that addItem makes.
        if (mAdapter == null) {
            mBottomBar = getBottomBar();
            mLinearLayoutManager = new LinearLayoutManager(getContext());
            mRvList.setLayoutManager(mLinearLayoutManager);
            mRvList.addItemDecoration(new RecyclerViewDivider(LinearLayoutManager.VERTICAL, getResources().getColor(R.color.gray_line)));
            mAdapter = new ActiveTestAdapter();
            mRvList.setAdapter(mAdapter);
            mRvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // RecyclerView's idle state is 0, and dragging (1) and settling (2) both count
                    // as scrolling.
                    isScrolling = newState > 0;//如果不是空闲状态说明在滑动
                }
            });
        }
        if (mBottomBar == null) {
            mBottomBar = getBottomBar();
        }
        mBottomBar.hideAllBtn();
        mBottomBar.clearButtons();
    }

    @OnClick({R.id.tv_operation_tips_top})
    public void onClick(View view) {
        // Toggles the top tip between one line and its full wrapped text.
        mTvOperationTop.setSingleLine(!mTvOperationTop.isSingleLine());
    }

    /**
     * 接收Activity消息
     *
     * @param message 消息内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recAction(String message) {
        // Any other message is ignored.
        if (message.equals("ExitActiveData")) { //退出
            isExit = true;
        }
    }

    public void setDiagnoseData(ActiveBean bean, boolean isChanged) {
        // A change of bean id forces a full change even if the caller passed false, while the
        // first bean, with mActiveBean still null, keeps the caller's flag.
        if (bean != null && mActiveBean != null && mActiveBean.id != bean.id) {
            isChanged = true;
        }
        mId = bean.id;
        mClazz = bean.clazz;
        mAction = bean.action;
        mActiveBean = bean;
        mPresenter.setBean(mActiveBean, isChanged);
    }

    @Override
    public void setLockFirstRow() {
        // Depends on mActiveBean already being set by setDiagnoseData.
        mLlFirstRow.setVisibility(mActiveBean.lockFirstRow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHeads() {
        List<String> headList = mActiveBean.heads;
        // Each header cell is filled only when the list has an entry for it, so a shorter list
        // leaves the remaining cells with their earlier text.
        if (headList.size() > 0) {
            mTvHeadName.setText(headList.get(0));
        }
        if (headList.size() > 1) {
            mTvHeadValue.setText(headList.get(1));
        }
        if (headList.size() > 2) {
            mTvHeadUnit.setText(headList.get(2));
        }
    }

    @Override
    public void setTopOperationTip(final String tips) {
        // The tip text goes into a dialog that opens when the icon is tapped, and an empty tip
        // hides the icon.
        if (!TextUtils.isEmpty(tips)) {
            mIvTips.setVisibility(View.VISIBLE);
            mIvTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClassicDialog dialog = new ClassicDialog(mContext, 0.7f);
                    dialog.setContentText(tips);
                    dialog.setRightTxt(R.string.app_confirm, null);
                    dialog.show();
                }
            });
        } else {
            mIvTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBottomOperationTip(final String tips) {
        // This uses the same icon and dialog as the top tip, so whichever of the two runs last
        // decides the icon's visibility and text.
        if (!TextUtils.isEmpty(tips)) {
            mIvTips.setVisibility(View.VISIBLE);
            mIvTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClassicDialog dialog = new ClassicDialog(mContext, 0.7f);
                    dialog.setContentText(tips);
                    dialog.setRightTxt(R.string.app_confirm, null);
                    dialog.show();
                }
            });
        } else {
            mIvTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void resetConstant() {
    }

    /**
     * Synchronized on the fragment, like the button click block, so reading and replacing mCmd
     * cannot interleave with a press.
     */
    @Override
    public synchronized void returnCmd(boolean isViewArea) {
        if (isExit) {
            sendCmdJson(Constant.back());
            return;
        }
        if (isViewArea) {
            // Sends the ids of the unlocked rows in view as a JSON array.
            sendCmdJson(JSON.toJSONString(getViewAreaIndex()));
            return;
        }
        // 256 to 299 marks a button press; for example, tapping the third button stores 2 + 256 =
        // 258, which is sent here with the action set to Resume before mCmd is replaced by
        // Constant.noKey().
        if (mCmd > 255 && mCmd < 300) {
            mAction = "Resume";
            sendCmdJson(mCmd);
            mCmd = Constant.noKey();
        } else {
            sendCmdJson(Constant.noKey());
        }
    }


    @Override
    public void addButton() {
        List<ActiveBean.button> buttons = mActiveBean.buttons;
        // enable 0 shows and enables a button, 1 disables it, and anything else hides it. The same
        // count updates the existing buttons in place, while a different count rebuilds them. The
        // update path also unhides a button on value 1.
        if (buttons.size() <= 0) {
            mCustomerButton.clear();
            mBottomBar.clearButtons();
        } else if (mCustomerButton.size() == buttons.size()) { //更新按钮属性
            for (int i = 0; i < mCustomerButton.size(); i++) {
                if (buttons.get(i).enable == 0) {
                    mCustomerButton.get(i).setVisibility(View.VISIBLE);
                    mCustomerButton.get(i).setEnabled(true);
                } else if (buttons.get(i).enable == 1) {
                    mCustomerButton.get(i).setVisibility(View.VISIBLE);
                    mCustomerButton.get(i).setEnabled(false);
                } else {
                    mCustomerButton.get(i).setVisibility(View.GONE);
                }
                mCustomerButton.get(i).setText(buttons.get(i).title);
            }
        } else { //创建新按钮
            mCustomerButton.clear();
            mBottomBar.clearButtons();
            for (ActiveBean.button bean : buttons) {
                MarqueeView customerButton = new MarqueeView(mContext);
                customerButton.setText(bean.title);
                if (bean.enable == 0) {
                    customerButton.setEnabled(true);
                    customerButton.setVisibility(View.VISIBLE);
                } else if (bean.enable == 1) {
                    // A new view is visible by default, so value 1 gives a shown but disabled
                    // button.
                    customerButton.setEnabled(false);
                } else {
                    customerButton.setVisibility(View.GONE);
                }
                mCustomerButton.add(customerButton);
            }
            mBottomBar.createButtons(mCustomerButton);
            // Listeners are attached after the buttons are added to the bar, and each one captures
            // its list index.
            setBtnsListener(mCustomerButton);
        }
    }

    private void setBtnsListener(List<MarqueeView> buttonsArrayList) {
        for (int i = 0; i < buttonsArrayList.size(); i++) {
            final int finalI = i;
            buttonsArrayList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    synchronized (ActiveTestFragment.this) {
                        // For example, the first button stores 256; the value waits here until
                        // returnCmd sends it.
                        mCmd = finalI + 256;
                    }
                }
            });
        }
    }

    @Override
    public void addItem() {
        // A skipped refresh is not retried here; the list redraws on the next addItem call.
        if (isScrolling) {
            LLog.w("bcf", "正在滑动，不进行刷新操作。。。");
            return;
        }
        mList = mActiveBean.item;
        if (mAdapter == null) {
            initView();
        }
        // Sorted by ascending id before the first row is taken, so the locked row is the item with
        // the smallest id.
        sort(mList);
        // With a locked first row, that item goes into the fixed row above the list and is removed
        // from mList, so list positions and getViewAreaIndex leave it out.
        if (mActiveBean.lockFirstRow && !ListUtils.isEmpty(mList)) {
            mLlFirstRow.setVisibility(View.VISIBLE);
            mTvFirstName.setText(mList.get(0).Title);
            mTvFirstValue.setText(mList.get(0).Value);
            mTvFirstUnit.setText(mList.get(0).Unit);
            mList.remove(0);
        } else {
            mLlFirstRow.setVisibility(View.GONE);
        }
        mAdapter.setData(mList);
    }

    private Object[] getViewAreaIndex() {//获取显示区域
        List<Short> viewIndex = new ArrayList<>();
        int pos1 = mLinearLayoutManager.findFirstVisibleItemPosition();
        int pos2 = mLinearLayoutManager.findLastVisibleItemPosition();
        // Makes the upper bound exclusive; for example, with rows 0 to 4 visible in a five-item
        // list, pos2 becomes 5 and the loop covers indexes 0 to 4.
        pos2 += 1;
        // findFirstVisibleItemPosition gives -1 when nothing is shown, which produces an empty
        // array.
        if (pos1 < 0) {
            return viewIndex.toArray();
        }
        for (int i = pos1; i < pos2; i++) {
            if (pos2 > mList.size()) {
                break;
            }
            // Locked rows are left out, and each id is narrowed to a short.
            if (!mList.get(i).isLocked) {
                viewIndex.add((short) mList.get(i).id);
            }
        }
        return viewIndex.toArray();
    }


    @Override
    public void onStop() {
        // Sends a no-key reply tagged ResetVector before the superclass stop runs.
        sendCmdJson((Constant.noKey()), "ResetVector");
        super.onStop();
    }

    @Override
    public ActiveTestPresenter createPresenter() {
        return new ActiveTestPresenter();
    }

    @Override
    public ActiveTestView createView() {
        return this;
    }

    private void sort(final List<ActiveBean.Item> list) {
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                // Orders by ascending id: for ids 3 and 7, equal is 4, which is greater than zero,
                // so -1 places 3 first.
                int equal = (((ActiveBean.Item) o2).id - ((ActiveBean.Item) o1).id);

                if (equal > 0) {
                    return -1;
                } else if (equal < 0) {
                    return 1;
                }
                return 0;
            }
        });
    }

}
