/*
 * Shows one active-test screen of a vehicle diagnosis: a list of test items with an optional
 * locked first row, two header texts, top and bottom operation tips, and a bar of action buttons,
 * all read from the current ActiveBean. setDiagnoseData stores the bean and passes it to
 * ActiveTestPresenter, which calls back through ActiveTestView into addItem, addButton, setHeads,
 * setTopTip, setBottomTip and setLockFirstRow to repaint. Button taps and the back arrow send
 * nothing at once; they only set mCmd or isExit, and returnCmd later picks one command and sends
 * it through sendCmdJson. Tip texts are cached in fields so unchanged tips are not repainted, and
 * screen-reader descriptions and announcements are kept in step with each update.
 */
package com.dorritro.diag.topscan.module.diagnose.activetest;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.DragFloatActionImg;
import com.dorritro.diag.topscan.widget.MarqueeView;
import com.dorritro.diag.topscan.widget.MaxHeightScrollView;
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

/**
 * Acts as its own ActiveTestView: createView returns this fragment and createPresenter builds a
 * new ActiveTestPresenter, so presenter callbacks land on the methods below.
 */
public class ActiveTestNewFragment extends MVPBaseDiagnoseFragment<ActiveTestView, ActiveTestPresenter> implements ActiveTestView {

    @BindView(R.id.dragFAButton)
    DragFloatActionImg mDragFloatActionImg;
    @BindView(R.id.tv_bottom)
    AppCompatTextView mTvBottom;
    @BindView(R.id.ll_hint_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.iv_bottom_close)
    ImageView mIvBottomClose;
    @BindView(R.id.tv_tips_bottom_title)
    TextView mTvBottomTitle;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.tv_top)
    TextView mTvTopContent;
    @BindView(R.id.tv_tips_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.scroll_top_tips)
    MaxHeightScrollView mScrollViewTopTips;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.ll_head_lock_first)
    LinearLayout mLlHeadLockFirst;
    @BindView(R.id.tv_first_name)
    AppCompatTextView mTvFirstName;
    @BindView(R.id.tv_first_value)
    AppCompatTextView mTvFirstValue;
    @BindView(R.id.ll_head_information)
    LinearLayout mLlHeadInformation;
    @BindView(R.id.tv_block_title)
    AppCompatTextView mTvBlockTitle;
    @BindView(R.id.tv_block_value)
    AppCompatTextView mTvBlockValue;
    /**
     * Assigned the bean's own item list in addItem, not a copy, so sorting it and removing the
     * locked first row also change mActiveBean.item; getViewAreaIndex indexes this list with
     * positions read from the layout manager.
     */
    private List<ActiveBean.Item> mList = new ArrayList<>();

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Stores the service in a static field because the method is static, so every instance shares
     * it and the latest call wins.
     */
    public static ActiveTestNewFragment newInstance(IDiagnoseAidlInterface service) {
        mIDiagnoseAidlInterface = service;
        return new ActiveTestNewFragment();
    }

    /**
     * 适配器
     */
    private ActiveTestNewAdapter mAdapter = null;

    /**
     * Bottom-bar views, one per bean button at the same index; addButton updates them in place
     * while the button count stays the same.
     */
    private List<MarqueeView> mCustomerButton = new ArrayList<>();//按钮

    private ActiveBean mActiveBean;

    /**
     * Set by recAction when the user asks to leave, consumed once by returnCmd, and cleared again
     * when a bean with a new id arrives.
     */
    private boolean isExit = false;

    /**
     * True while the list is being dragged or is still settling; addItem skips refreshing during
     * that time so rows do not jump under the finger.
     */
    private boolean isScrolling = false;

    /**
     * 0xFF means no press is waiting; a tap stores 0x100 plus the button index, which returnCmd
     * sends once and then resets.
     */
    private int mCmd = 0xFF; //按钮点击时将对应指令放置此处

    @Override
    public View init(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_activetest_new_list, group, false);
        // Views must be bound before initView runs, since it uses the bound list, texts and float
        // button.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        if (getTitleHolder() == null) {
            return;
        }
        // The back arrow does not leave directly; it marks isExit, and the back command goes out
        // on the next returnCmd.
        getTitleHolder().back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recAction("ExitActiveData");
            }
        });
        getTitleHolder().setTranslating(false);
        getTitleHolder().setTranslateVisiable(View.GONE);
        getTitleHolder().setMenuSearchVisible(View.GONE);
        getTitleHolder().getRightMore().setVisibility(View.GONE);
        getTitleHolder().getRight2().setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // The adapter doubles as a done-once flag, so list, divider, adapter and scroll listener
        // are set up only on the first initView call, even though addItem can call initView again.
        if (mAdapter == null) {
            mBottomBar = getBottomBar();

            mLinearLayoutManager = new LinearLayoutManager(getContext());
            mRvList.setLayoutManager(mLinearLayoutManager);
            mRvList.addItemDecoration(new RecyclerViewDivider(1, getResources().getColor(R.color.gray_line)));
            mAdapter = new ActiveTestNewAdapter();
            mRvList.setAdapter(mAdapter);

            mRvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // RecyclerView reports 0 for idle and higher values for dragging or settling,
                    // so any non-zero state counts as scrolling.
                    isScrolling = newState > 0;
                }
            });
        }
        if (mBottomBar == null)
            mBottomBar = getBottomBar();
        // The bottom bar is emptied on every initView; addButton fills it from the bean
        // afterwards.
        mBottomBar.hideAllBtn();
        mBottomBar.clearButtons();
        // Lets both tip texts scroll inside their fixed height instead of being cut off.
        mTvBottom.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvTopContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        // 初始化悬浮按钮
        mDragFloatActionImg.setOnClickListener(v -> {
            // Set after ButterKnife.bind, this listener replaces the one bound by @OnClick, so a
            // user tap opens the bottom panel here and also announces it; onClick's dragFAButton
            // case runs only when called directly, as setBottomTip does.
            mLlBottom.setVisibility(View.VISIBLE);
            mDragFloatActionImg.setVisibility(View.GONE);
            // 播报展开详细操作提示
            AccessibilityUtils.INSTANCE.announceForAccessibility(
                    mDragFloatActionImg, 
                    getString(R.string.accessibility_expand_details)
            );
        });

        // 设置无障碍属性
        setupAccessibility();
    }

    /**
     * 设置无障碍属性
     */
    private void setupAccessibility() {
        // 设置各个元素的无障碍属性
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                mDragFloatActionImg,
                getString(R.string.accessibility_expand_details)
        );
        // Gives the image-only close and expand buttons spoken labels, since they have no text of
        // their own.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                mIvBottomClose,
                getString(R.string.accessibility_close)
        );
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                mIvTop,
                getString(R.string.diagnosis_unfold)
        );
        // If initView runs before setDiagnoseData has stored a bean, this and the locked-row
        // description are skipped; setTopTip and addItem set them when data comes in.
        if (!TextUtils.isEmpty(mActiveBean != null ? mActiveBean.tipsTopTitle : null)) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    mLlHead,
                    getString(R.string.accessibility_operation_tips)
            );
        }
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                mRvList,
                getString(R.string.accessibility_test_list)
        );
        
        // 锁定首行特殊处理
        if (mActiveBean != null && mActiveBean.lockFirstRow) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    mLlHeadLockFirst,
                    getString(R.string.accessibility_first_row_locked)
            );
        }
    }

    /**
     * 播报按钮状态变化
     */
    private void announceButtonState(String buttonName, boolean enabled) {
        // Skips building the message at all when no accessibility service is on.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) {
            return;
        }
        String message = buttonName + ", " + 
                (enabled ? getString(R.string.accessibility_button_enabled) : getString(R.string.accessibility_button_disabled));
        // Announces from the bottom bar view when it exists, otherwise from the list, so there is
        // always an attached view to speak from.
        AccessibilityUtils.INSTANCE.announceForAccessibility(
                mBottomBar != null && mBottomBar.getmView() != null ? mBottomBar.getmView() : mRvList,
                message
        );
    }

    /**
     * 播报测试数据更新
     */
    private void announceTestDataUpdated(int itemCount) {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) {
            return;
        }
        // Example: with 7 rows the message reads the list label, a comma, then the item-count
        // string filled with 7.
        String message = getString(R.string.accessibility_test_list) + ", " + 
                getString(R.string.accessibility_list_item_count, itemCount);
        AccessibilityUtils.INSTANCE.announceForAccessibility(mRvList, message);
    }

    @Override
    public ActiveTestView createView() {
        return this;
    }

    @Override
    public ActiveTestPresenter createPresenter() {
        return new ActiveTestPresenter();
    }

    /**
     * 设置诊断相关数据
     * @param activeBean 实体
     * @param isClean 界面是否需要清空缓存
     */
    public void setDiagnoseData(ActiveBean activeBean, boolean isClean) {
        // A bean with a different id means a new test page: any pending exit is dropped and cached
        // tips are cleared, even when the caller passed isClean false. Example: current id 3, new
        // id 5 gives isClean true.
        if (activeBean != null&&mId != activeBean.id) {
            isExit = false;
            isClean = true;
        }
        if (isClean) {
            // Emptying the caches makes the comparisons in setTopTip and setBottomTip fail for any
            // non-empty tip, so the new page's tips are painted even when their text matches the
            // old page.
            topTipTitle = "";
            topTipContent = "";
            bottomTipTitle = "";
            bottomTipContent = "";
        }
        this.mId = activeBean.id;
        this.mClazz = activeBean.clazz;
        this.mAction = activeBean.action;
        this.mActiveBean = activeBean;
        // The presenter receives the bean last, after id, class, action and bean are stored, since
        // its callbacks read mActiveBean.
        mPresenter.setBean(activeBean, isClean);
    }

    @Override
    public void resetConstant() {
        // 无需实现
    }

    @OnClick({R.id.dragFAButton, R.id.iv_bottom_close, R.id.iv_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dragFAButton:
                mDragFloatActionImg.setVisibility(View.GONE);
                mLlBottom.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_bottom_close:
                mLlBottom.setVisibility(View.GONE);
                mDragFloatActionImg.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_top:
                // The expand state is read from the arrow's current image: the up arrow means
                // expanded, so a click collapses; the down arrow means collapsed, so a click
                // expands. Any other image does nothing.
                Drawable.ConstantState constantState = mIvTop.getDrawable().getCurrent().getConstantState();
                if (constantState.equals(mContext.getDrawable(R.mipmap.icon_blue_up).getConstantState())) {
                    mTvTopContent.setVisibility(View.GONE);
                    mIvTop.setImageResource(R.mipmap.icon_blue_down);
                    mTvTopTitle.setMaxLines(2);
                    // Returning true consumes every touch, so the collapsed tip area cannot be
                    // scrolled.
                    mScrollViewTopTips.setOnTouchListener((v, event) -> true);
                    // 播报收起状态
                    AccessibilityUtils.INSTANCE.sendAccessibilityEvent(
                            mIvTop,
                            AccessibilityEvent.TYPE_ANNOUNCEMENT,
                            getString(R.string.accessibility_collapse_details)
                    );
                } else if (constantState.equals(mContext.getDrawable(R.mipmap.icon_blue_down).getConstantState())) {
                    // The body stays hidden on expand when there is no content text, leaving only
                    // the title.
                    if (!TextUtils.isEmpty(topTipContent)) {
                        mTvTopContent.setVisibility(View.VISIBLE);
                    }
                    mIvTop.setImageResource(R.mipmap.icon_blue_up);
                    // 100 lines lifts the two-line limit set when collapsed.
                    mTvTopTitle.setMaxLines(100);
                    mScrollViewTopTips.setOnTouchListener((v, event) -> false);
                    // 播报展开状态
                    AccessibilityUtils.INSTANCE.sendAccessibilityEvent(
                            mIvTop,
                            AccessibilityEvent.TYPE_ANNOUNCEMENT,
                            getString(R.string.accessibility_expand_details)
                    );
                }
                break;
        }
    }

    @Override
    public void addItem() {
        // The update is dropped, not queued; the next addItem call after scrolling stops shows the
        // latest data.
        if (isScrolling) {
            LLog.w("bcf", "正在滑动，不进行刷新操作。。。");
            return;
        }
        mList =mActiveBean.item;
        if (mAdapter == null) {
            initView();
        }
        // Sorts by id ascending before the first row is taken, so the locked row is the item with
        // the smallest id.
        sort(mList);
        //数据处理
        if (mActiveBean.lockFirstRow && !ListUtils.isEmpty(mList)) {
            mLlHeadLockFirst.setVisibility(View.VISIBLE);
            if (!mList.isEmpty()) {
                mTvFirstName.setText(mList.get(0).Title);
                setSimpleColor(mTvFirstValue,mList.get(0).Value,mList.get(0).Unit);
                mList.remove(0);
            }
            // 首行锁定无障碍支持
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    mLlHeadLockFirst,
                    getString(R.string.accessibility_first_row_locked)
            );
        } else {
            mLlHeadLockFirst.setVisibility(View.GONE);
        }
        // The count announced is the number of rows left in the list, not counting a locked header
        // row.
        mAdapter.setData(mList);
        
        // 播报测试数据更新
        announceTestDataUpdated(mList.size());
    }

    /**
     * Shows value and unit in one gray text, with the value at 14sp and the unit at 11sp. Example:
     * value "12.5" and unit "V" give "12.5V"; color covers 0 to 5, 14sp covers 0 to 4, 11sp covers
     * 4 to 5.
     */
    private void setSimpleColor(TextView view,String value,String unit) {
        String text = value + unit;
        SpannableStringBuilder builder = new SpannableStringBuilder(value + unit);
        //设置文本颜色
        builder.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.txt_999)), 0, text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        //设置部分文本字体的绝对大小
        builder.setSpan(new AbsoluteSizeSpan(ConvertUtils.sp2px(14)), 0, value.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        //设置部分文本字体的绝对大小
        builder.setSpan(new AbsoluteSizeSpan(ConvertUtils.sp2px(11)), value.length(), text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        view.setText(builder);
    }

    /**
     * 获取可见区域内未锁定条目的id
     */
    private Object[] getViewAreaIndex() {
        List<Short>mViewAreaList = new ArrayList<>();
        // First and one-past-last visible positions; the loop treats the end as exclusive.
        int mFirstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition(); //获得当前可见的第一个条目的索引
        int mLastVisibleItem =  mLinearLayoutManager.findLastVisibleItemPosition() + 1; //获得当前可见的最后一个条目之后的索引
        // A negative first position means nothing is laid out yet, so an empty array is returned.
        if (mFirstVisibleItem < 0) {
            return mViewAreaList.toArray();
        }
        for (int i = mFirstVisibleItem; i < mLastVisibleItem; i++ ) {
            // Positions are used only when the whole visible range fits inside mList; otherwise no
            // id is added. Example: first 2, last 5 gives end 6, so with 6 or more items ids at
            // positions 2 to 5 are checked.
            if (mLastVisibleItem <= mList.size()) {
                // Locked items are left out, so only ids of unlocked visible items go back to the
                // diagnosis.
                if (!mList.get(i).isLocked) {
                    mViewAreaList.add((short) mList.get(i).id);
                }
            }
        }
        return mViewAreaList.toArray();
    }

    /**
     * 根据id升序
     * @param mList 需要排序的集合
     */
    private void sort(List<ActiveBean.Item> mList) {
        Collections.sort(mList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                // A positive difference means o2 has the larger id, so o1 sorts first, giving
                // ascending order. Example: o1 id 3, o2 id 5 give difference 2, return -1, so 3
                // comes before 5; equal ids return 0 and keep their order.
                int i = ((ActiveBean.Item) o2).id -(((ActiveBean.Item)o1).id);
                if (i > 0) {
                    return -1;
                }
                if (i < 0) {
                    return 1;
                }
                return 0;
            }
        });
    }


    @Override
    public void addButton() {
        List<ActiveBean.button> mButtons = mActiveBean.buttons;
        if (mButtons.size() > 0) {
            // Same count as the views already built: each view is updated in place by index, so
            // listeners and bar layout stay as they are.
            if (mCustomerButton.size() == mButtons.size()) {
                for (int i = 0; i < mCustomerButton.size(); i++) {
                    // enable 0 shows an enabled button, 1 shows a disabled one, any other value
                    // hides it. Color and announcement change only when the enabled state actually
                    // flips, so repeated updates stay quiet.
                    if (mButtons.get(i).enable == 0) {
                        mCustomerButton.get(i).setVisibility(View.VISIBLE);
                        if (!mCustomerButton.get(i).isEnabled()) {
                            mCustomerButton.get(i).setTextColor(mContext.getColor(R.color.color_theme));
                            mCustomerButton.get(i).setEnabled(true);
                            // 播报按钮变为可用
                            announceButtonState(mButtons.get(i).title, true);
                        }
                    } else if (mButtons.get(i).enable == 1) {
                        mCustomerButton.get(i).setVisibility(View.VISIBLE);
                        if (mCustomerButton.get(i).isEnabled()) {
                            mCustomerButton.get(i).setTextColor(mContext.getColor(R.color.enable_false));
                            mCustomerButton.get(i).setEnabled(false);
                            // 播报按钮变为禁用
                            announceButtonState(mButtons.get(i).title, false);
                        }
                    } else {
                        mCustomerButton.get(i).setVisibility(View.GONE);
                    }
                    MarqueeView view = mCustomerButton.get(i);
                    String buttonText = mButtons.get(i).title;
                    // Text is set only when it differs, so an unchanged title does not restart its
                    // marquee.
                    if (!mCustomerButton.get(i).getText().equals(mButtons.get(i).title)) {
                        view.setText(buttonText);
                    }
                    // 更新无障碍属性
                    String enableState = mButtons.get(i).enable == 0 ? 
                            getString(R.string.accessibility_button_enabled) : 
                            getString(R.string.accessibility_button_disabled);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                            view,
                            getString(R.string.accessibility_action_button) + ": " + buttonText + ", " + enableState
                    );
                }
            } else {
                // Count changed: all old views are dropped and the bar is rebuilt from scratch,
                // one new MarqueeView per bean button, in bean order.
                mCustomerButton.clear();
                mBottomBar.clearButtons();

                for (ActiveBean.button button : mButtons) {
                    MarqueeView marqueeView = new MarqueeView(mContext);
                    marqueeView.setText(button.title);
                    if (button.enable == 0) {
                        marqueeView.setEnabled(true);
                        marqueeView.setVisibility(View.VISIBLE);
                    } else if (button.enable == 1) {
                        marqueeView.setEnabled(false);
                    } else {
                        marqueeView.setVisibility(View.GONE);
                    }
                    // 设置无障碍属性
                    String enableState = button.enable == 0 ? 
                            getString(R.string.accessibility_button_enabled) : 
                            getString(R.string.accessibility_button_disabled);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                            marqueeView,
                            getString(R.string.accessibility_action_button) + ": " + button.title + ", " + enableState
                    );
                    mCustomerButton.add(marqueeView);
                }
                mBottomBar.createButtons(mCustomerButton);
                // Listeners are set after the views are created so each one captures its final
                // index.
                setBtnsListener(mCustomerButton);
            }
        } else {
            // A bean with no buttons empties the bar.
            mCustomerButton.clear();
            mBottomBar.clearButtons();
        }
    }

    /**
     * 设置监听事件
     *
     * @param btns 按钮（控件）集合
     */
    private void setBtnsListener(List<MarqueeView> btns) {
        for (int i = 0; i < btns.size(); i++) {
            final int finalI = i;
            btns.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index maps to a control code: button 0 gives 0x100, button 2 gives
                    // 0x102. It is only stored here; returnCmd sends it.
                    mCmd =  finalI + 256; //按钮下标从小到大对应控制码从0x100往上加
                }
            });
        }
    }

    @Override
    public void setHeads() {
        List<String> mHeads = mActiveBean.heads ;
        if (mHeads.size() > 0) {
            // The first head goes to the block title and the second to its value; extra heads are
            // ignored and an empty list leaves both texts unchanged.
            mTvBlockTitle.setText(mHeads.get(0));
        }
        if (mHeads.size() > 1) {
            mTvBlockValue.setText(mHeads.get(1));
        }
    }

    /**
     * Last tip texts painted; the set methods compare against them so an unchanged tip is not
     * repainted or toggled again.
     */
    private String topTipContent = "";
    private String topTipTitle = "";
    private String bottomTipContent = "";
    private String bottomTipTitle = "";
    @Override
    public void setTopTip() {
        // Repaints only when content or title differs from what was last shown.
        if (!topTipContent.equals(mActiveBean.OperationTipsOnTop)
                || !topTipTitle.equals(mActiveBean.tipsTopTitle)) {
            // Only one of content and title is present: each present part is painted and cached on
            // its own.
            if (TextUtils.isEmpty(mActiveBean.OperationTipsOnTop) || TextUtils.isEmpty(mActiveBean.tipsTopTitle)) {
                if (!TextUtils.isEmpty(mActiveBean.OperationTipsOnTop)) {
                    topTipContent = mActiveBean.OperationTipsOnTop;
                    mLlHead.setVisibility(View.VISIBLE);
                    mTvTopContent.setText(mActiveBean.OperationTipsOnTop);
                    // onClick flips the current expand state, so each change of tip also toggles
                    // expanded and collapsed.
                    onClick(mIvTop);
                }
                if (!TextUtils.isEmpty(mActiveBean.tipsTopTitle)) {
                    topTipTitle = mActiveBean.tipsTopTitle;
                    mLlHead.setVisibility(View.VISIBLE);

                    mTvTopTitle.setText(mActiveBean.tipsTopTitle);
                    // Alignment code 0 is left, 1 is centered, anything else is right; size code 0
                    // is 14sp, 1 is 16sp, anything else 18sp; bold only when the flag is 1.
                    mTvTopTitle.setGravity(mActiveBean.tipsTopAlign == 0 ? Gravity.LEFT : mActiveBean.tipsTopAlign == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT);
                    mTvTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mActiveBean.tipsTopSize == 0 ? 14 : (mActiveBean.tipsTopSize == 1 ? 16 : 18));
                    if (mActiveBean.tipsTopBold == 1) {
                        mTvTopTitle.setTypeface(null, Typeface.BOLD);
                    } else {
                        mTvTopTitle.setTypeface(null, Typeface.NORMAL);
                    }
                    // Line count is known only after layout, so the check waits for the next
                    // layout pass.
                    mTvTopTitle.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // The expand arrow is needed only when the title runs past the
                                    // two lines shown collapsed; INVISIBLE keeps its space so the
                                    // header does not shift.
                                    if (mTvTopTitle.getLineCount() > 2) {
                                        mIvTop.setVisibility(View.VISIBLE);
                                    } else {
                                        mIvTop.setVisibility(View.INVISIBLE);
                                    }
                                    // Removed after the first call so the check runs once per new
                                    // title, not on every later layout.
                                    mTvTopTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            });
                    onClick(mIvTop);
                }
            } else {
                // Both content and title are present: both are cached and painted together, and
                // the header gets a spoken label with the title.
                topTipContent = mActiveBean.OperationTipsOnTop;
                topTipTitle = mActiveBean.tipsTopTitle;
                mLlHead.setVisibility(View.VISIBLE);
                mTvTopTitle.setText(mActiveBean.tipsTopTitle);
                mTvTopTitle.setGravity(mActiveBean.tipsTopAlign == 0 ? Gravity.LEFT : mActiveBean.tipsTopAlign == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT);
                mTvTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mActiveBean.tipsTopSize == 0 ? 14 : (mActiveBean.tipsTopSize == 1 ? 16 : 18));
                if (mActiveBean.tipsTopBold == 1) {
                    mTvTopTitle.setTypeface(null, Typeface.BOLD);
                } else {
                    mTvTopTitle.setTypeface(null, Typeface.NORMAL);
                }
                mTvTopContent.setText(mActiveBean.OperationTipsOnTop);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                        mLlHead,
                        getString(R.string.accessibility_operation_tips) + ": " + mActiveBean.tipsTopTitle
                );
                onClick(mIvTop);
            }
        }
    }

    @Override
    public void setBottomTip() {
        // Same cache check as setTopTip, for the bottom panel.
        if (!bottomTipContent.equals(mActiveBean.OperationTipsOnBottom)
                || !bottomTipTitle.equals(mActiveBean.tipsBottomTitle)) {
            if (TextUtils.isEmpty(mActiveBean.OperationTipsOnBottom) || TextUtils.isEmpty(mActiveBean.tipsBottomTitle)) {
                if (!TextUtils.isEmpty(mActiveBean.OperationTipsOnBottom)) {
                    bottomTipContent = mActiveBean.OperationTipsOnBottom;
                    mDragFloatActionImg.setVisibility(View.VISIBLE);
                    mTvBottom.setVisibility(View.VISIBLE);
                    mTvBottom.setText(bottomTipContent);
                }
                if (!TextUtils.isEmpty(mActiveBean.tipsBottomTitle)) {
                    bottomTipTitle = mActiveBean.tipsBottomTitle;
                    mDragFloatActionImg.setVisibility(View.VISIBLE);

                    mTvBottomTitle.setText(bottomTipTitle);
                    mTvBottomTitle.setGravity(mActiveBean.tipsBottomAlign == 0 ? Gravity.LEFT : mActiveBean.tipsBottomAlign == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT);
                    mTvBottomTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mActiveBean.tipsBottomSize == 0 ? 14 : (mActiveBean.tipsBottomSize == 1 ? 16 : 18));
                    if (mActiveBean.tipsBottomBold == 1) {
                        mTvBottomTitle.setTypeface(null, Typeface.BOLD);
                    } else {
                        mTvBottomTitle.setTypeface(null, Typeface.NORMAL);
                    }
                }
                // Runs onClick's dragFAButton case, which hides the float button and opens the
                // bottom panel so new tips are shown at once.
                onClick(mDragFloatActionImg);
            } else {
                bottomTipContent = mActiveBean.OperationTipsOnBottom;
                bottomTipTitle = mActiveBean.tipsBottomTitle;
                mDragFloatActionImg.setVisibility(View.VISIBLE);
                mTvBottom.setVisibility(View.VISIBLE);
                mTvBottom.setText(bottomTipContent);
                mTvBottomTitle.setText(bottomTipTitle);
                mTvBottomTitle.setGravity(mActiveBean.tipsBottomAlign == 0 ? Gravity.LEFT : mActiveBean.tipsBottomAlign == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT);
                mTvBottomTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mActiveBean.tipsBottomSize == 0 ? 14 : (mActiveBean.tipsBottomSize == 1 ? 16 : 18));
                if (mActiveBean.tipsBottomBold == 1) {
                    mTvBottomTitle.setTypeface(null, Typeface.BOLD);
                } else {
                    mTvBottomTitle.setTypeface(null, Typeface.NORMAL);
                }
                onClick(mDragFloatActionImg);
            }
        }
    }

    @Override
    public void setLockFirstRow() {
        // Only toggles the header row's visibility; the row's texts are filled by addItem.
        mLlHeadLockFirst.setVisibility(mActiveBean.lockFirstRow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void returnCmd(boolean isViewArea) {
        // Commands are chosen in a fixed order: a pending exit first, then the visible-area
        // request, then a pending button code, else the no-key code.
        if (isExit) {
            sendCmdJson(Constant.back());
            // Cleared after sending, so the back command goes out once per exit request.
            isExit = false;
            return;
        }
        if (isViewArea) {
            // Sends the visible unlocked item ids as a JSON array, for example [3,4,6].
            sendCmdJson(JSON.toJSONString(getViewAreaIndex()));
            return ;
        }
        // Only codes stored by a button tap are above 0xFF, so this branch sends a press once;
        // mCmd is then reset to the no-key code.
        if (mCmd > 0xFF) {
            mAction = "Resume";
            sendCmdJson(mCmd);
            mCmd = Constant.noKey();
        } else {
            sendCmdJson(Constant.noKey());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recAction(String action) {
        // Reached both from the back arrow and, as a main-thread EventBus subscriber, from posted
        // strings; only "ExitActiveData" has an effect.
        if(action.equals("ExitActiveData")) {
            isExit =true;
        }

    }

    @Override
    public void onStop() {
        // The reset command is sent before the base onStop runs, while the fragment is still set
        // up.
        sendCmdJson(Constant.noKey(), "ResetVector");
        super.onStop();
    }
}
