/*
 * Abstract base fragment that builds its view once, keeps it across view teardown, and runs its
 * setup only when it has been both created and marked visible. onAttach prepares the handler, log
 * tag and accessibility flags. onCreateView inflates through init and wires the title holder,
 * error page and view binding. setUserVisibleHint and onCreateView both go through isCanLoadData,
 * which runs initView, initTitle, lazyLoad and listener once per view lifetime. onDestroyView
 * resets the lazy-load flags and cancels registered requests, and the accessibility methods turn
 * UI events into spoken or content-change events on the cached view.
 */
package com.dorritro.diag.topscan.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.ExceptionHelper;
import com.dorritro.lms.sdk.utils.WeakReferenceHandler;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.diag.topscan.widget.TitleHolder;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.OtherView;
import com.dorritro.lms.sdk.weiget.OtherViewHolder;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseTopScanFragment extends Fragment implements IAccessibilityFragment {
    /**
     * Replaced in onAttach with the concrete subclass's simple name, so subclass logs carry their
     * own class name.
     */
    protected String TAG = "BaseTopScanFragment";

    public Context mContext;
    /**
     * Created anew on every attach and wraps this fragment in a MyHandler, so messages posted to
     * it reach handleResultMessage.
     */
    protected Handler mHandler;
    //数据是否初始化
    protected boolean isInit = false;
    //数据是否已经加载过
    protected boolean isLoad = false;
    /**
     * Set only from setUserVisibleHint, so a subclass that never receives that call never passes
     * the isCanLoadData gate.
     */
    public boolean isVisible = false;
    /**
     * Cached root view; it is not cleared in onDestroyView, so a later onCreateView reuses it
     * rather than calling init again.
     */
    View contentView;
    //异常页面
    protected OtherView otherView;
    /**
     * Created in the first onCreateView; setRetryListener writes into it, so it must not be called
     * earlier.
     */
    private OtherViewHolder mHolder;
    //网络请求执行类 用于取消查询实例化
    public List<Callback.Cancelable> cancelableList = new ArrayList<>();
    //弹出框
    public LmsLoadDialog mLoadDialog;

    /**
     * Built once around the cached root view, so setTitle before the first onCreateView has no
     * effect.
     */
    public TitleHolder mTitleHolder;

    // Accessibility support
    private AccessibilityManager accessibilityManager;
    /**
     * Both flags are read once in onAttach from AccessibilityUtils and are not refreshed anywhere
     * else in this class.
     */
    protected boolean isAccessibilityEnabled = false;
    protected boolean isTalkBackEnabled = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // A fresh handler on each attach means messages queued on a previous handler still deliver
        // through their own weak reference.
        mHandler = new MyHandler(this);
        TAG = getClass().getSimpleName();
        LLog.d("bcf", "--Fragment=" + getClass().getSimpleName() + "--onAttach--创建");
        FirebaseCrashlyticsUtils.setLog("onAttach:" + getClass().getSimpleName());
        
        // Initialize accessibility support
        initAccessibility();
    }

    /**
     * Initialize accessibility features
     */
    private void initAccessibility() {
        // Guards against a null context; accessibilityManager then stays null and
        // getAccessibilityManager returns null.
        if (mContext != null) {
            accessibilityManager = (AccessibilityManager) mContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
            updateAccessibilityStatus();
        }
    }

    /**
     * Update accessibility status based on current system settings
     */
    private void updateAccessibilityStatus() {
        if (mContext != null) {
            isAccessibilityEnabled = AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext);
            isTalkBackEnabled = AccessibilityUtils.INSTANCE.isTalkBackEnabled(mContext);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflation, title holder, error page setup and ButterKnife binding run only on the first
        // call; later calls return the same view after detaching it from its old parent.
        if (contentView == null) {
            // init must return a non-null view, because findViewById and TitleHolder are called on
            // it straight away.
            contentView = init(inflater, container, savedInstanceState);
            mTitleHolder = new TitleHolder(contentView);

            mHolder = new OtherViewHolder(mContext);
            // The error page is optional: otherView stays null unless the layout has
            // R.id.otherView, and it starts hidden.
            if (contentView.findViewById(R.id.otherView) != null) {
                otherView = contentView.findViewById(R.id.otherView);
                otherView.setHolder(mHolder);
                otherView.setVisibility(View.GONE);
            }

            ButterKnife.bind(this, contentView);
        }
        // Set on every call so that, after onDestroyView cleared it, a recreated view can run the
        // lazy-load sequence again.
        isInit = true;
        /*初始化的时候去加载数据*/
        isCanLoadData();
        /*缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误*/
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    protected void initView() {

    }

    protected void initData() {

    }

    protected void initTitle() {

    }

    public void setTitle(String title) {
        // Null or empty titles are ignored, as is any call before the title holder exists.
        if (!TextUtils.isEmpty(title) && mTitleHolder != null) {
            mTitleHolder.setTitle(title);
        }
    }

    protected void listener() {

    }

    /**
     * Empty hook that runs on an EventBus background thread when such an event is delivered, so
     * overrides must not touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventInit(View view) {

    }

    /**
     * Supplies the root layout; called only once per fragment instance because the result is
     * cached.
     */
    public abstract View init(LayoutInflater inflater,
                              @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState);


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //setUserVisibleHint()执行时 onCreateView()并没有执行 所有时用这个方式加载数据
        this.isVisible = isVisibleToUser;
        // Hiding the fragment only clears isVisible; isLoad stays true, so hiding and reshowing
        // does not load again until the view is destroyed.
        isCanLoadData();
    }

    /*初始化各种控件、设置控件状态*/
    private void isCanLoadData() {
        // Runs only when the view exists, the fragment is visible and nothing has loaded yet; for
        // example, visible first and created later loads during onCreateView.
        if (isInit && isVisible && !isLoad) {
            // A new dialog is made on each pass so it is bound to the current context before
            // lazyLoad can show it.
            mLoadDialog = new LmsLoadDialog(mContext);
            initView();
            initTitle();
            lazyLoad();
            listener();
            // Set last, so a subclass hook that throws leaves isLoad false and a later visibility
            // change tries again.
            isLoad = true;
        }
    }

    /**
     * Called once per view lifetime, after initView and initTitle and before listener.
     */
    protected abstract void lazyLoad();

    public void dialogDismiss() {
        // The dialog exists only after the first lazy load, so this is a no-op before then.
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LLog.d("bcf", "--Fragment=" + getClass().getSimpleName() + "--onDestroyView--销毁");
        FirebaseCrashlyticsUtils.setLog("onDestroyView:" + getClass().getSimpleName());
        // Clearing both flags lets the next onCreateView plus a visible hint run initView through
        // listener again on the reused view.
        isInit = false;
        isLoad = false;
        dialogDismiss();
        // Any exception thrown while cancelling is logged and handed to ExceptionHelper rather
        // than thrown, so view teardown still completes.
        try {
            if (cancelableList != null) {
                for (Callback.Cancelable mCancel : cancelableList) {
                    if (mCancel != null) {
                        LLog.w("bcf", getClass().getSimpleName() + "---cancel http");
                        mCancel.cancel();
                    } else {
                        LLog.w("bcf", "cancelable  is null");
                    }
                }
            }
        } catch (Exception e) {
            LLog.w("bcf", getClass().getSimpleName() + "---cancelable---Exception异常---ConcurrentModificationException=" + e.getMessage());
            ExceptionHelper.handleException(e.getCause());
            e.printStackTrace();
        }
    }

    public static class MyHandler extends WeakReferenceHandler<BaseTopScanFragment> {

        MyHandler(BaseTopScanFragment ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseTopScanFragment ref = getReferencedObject();
            // The handler holds the fragment only weakly; messages are dropped once the fragment
            // is collected or no longer added.
            if (ref != null && ref.isAdded()) {
                ref.handleResultMessage(msg);
            }
        }
    }

    /**
     * Empty by default; subclasses override it to handle messages sent to mHandler on its thread.
     */
    protected void handleResultMessage(Message msg) {
    }

    protected void stopLoad() {

    }

    protected void updateStatusBarView(View statusBarView, Boolean isDarkFont) {
        // Styles the status bar through the fragment-scoped ImmersionBar and then applies the
        // navigation bar inset handling.
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(isDarkFont).keyboardEnable(false).init();
        setNavigationBar(getActivity());
    }

    protected void updateStatusBarView(View statusBarView, Boolean isDarkFont, int statusColor) {
        // This overload also sets the status bar colour and does nothing at all when the fragment
        // has no activity.
        if (getActivity() != null) {
            ImmersionBar.with(getActivity()).statusBarColor(statusColor).statusBarView(statusBarView).statusBarDarkFont(isDarkFont).keyboardEnable(false).init();
            setNavigationBar(getActivity());
        }
    }

    /**
     * 显示实际区域View
     */
    public void showContentView() {
        // Requires the layout to contain R.id.otherView, since otherView is assigned only in that
        // case.
        otherView.showContentView();
        otherView.setVisibility(View.GONE);
    }

    /**
     * 显示失败View
     */
    public void showErrorView(int errorcode) {
        otherView.setVisibility(View.VISIBLE);
        // Maps codes to pages: -1000 shows the data error page, 100001 the timeout page, -1 the
        // network page, and any other value such as 500 the server page.
        if (errorcode == -1000) {//数据为空
            otherView.showDataErrorView();
        } else if (errorcode == 100001) {//超时
            otherView.showTimeOutView();
        } else if (errorcode == -1) {
            otherView.showNetView();
        } else {
            otherView.showServerView();
        }
    }

    /**
     * 设置异常页面背景
     *
     * @param resId
     */
    public void setErrorViewBg(int resId) {
        // Same requirement as the other error page methods: otherView must have been found in the
        // layout.
        otherView.setBackgroundResource(resId);
    }

    /*设置异常布局点击重试*/
    public void setRetryListener(OtherViewHolder.RetryBtnListener listener) {
        mHolder.setOnListener(listener);
    }

    private void setNavigationBar(Activity activity) {
        if (activity == null || activity.getWindow() == null) return;
        // Only from API 35 does the window draw edge to edge; below that the method does nothing.
        if (Build.VERSION.SDK_INT >= 35) {
            Window window = activity.getWindow();
            WindowCompat.setDecorFitsSystemWindows(window, false);
            // Insets are applied to the activity's content root, so this affects every fragment in
            // that activity, not just this one.
            View rootView = window.getDecorView().findViewById(android.R.id.content);
            //设置一个监听
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    Insets navBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    // Pads only the bottom by the system bar inset, for example 48 pixels for a
                    // 48-pixel navigation bar, while the top is left to the status bar styling.
                    v.setPadding(0, 0, 0, navBars.bottom);
                    // The insets are returned unconsumed so child views still receive them.
                    return insets;
                }
            });
            // Forces an immediate inset pass so the padding is applied without waiting for the
            // next layout.
            rootView.requestApplyInsets();
        }
    }

    // Accessibility implementation
    @Override
    public void sendAccessibilityEvent(int eventType, String text) {
        // Events go through the cached root view, so they are dropped before onCreateView first
        // runs.
        if (contentView != null) {
            AccessibilityUtils.INSTANCE.sendAccessibilityEvent(contentView, eventType, text);
        }
    }

    @Override
    public void sendWindowContentChangedEvent(String text) {
        if (contentView != null) {
            AccessibilityUtils.INSTANCE.sendWindowContentChangedEvent(contentView, text);
        }
    }

    @Override
    public void setAccessibilityDescription(View view, String description) {
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(view, description);
    }

    @Override
    public void setAccessibilityFocus(View view) {
        AccessibilityUtils.INSTANCE.setAccessibilityFocus(view);
    }

    @Override
    public void setAccessibilityForChildren(ViewGroup viewGroup) {
        AccessibilityUtils.INSTANCE.setAccessibilityForChildren(viewGroup);
    }

    @Override
    public void onFragmentLoadedForAccessibility() {
        // Every announcement method below sends nothing unless accessibility was enabled at attach
        // time.
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, 
                "Fragment loaded");
        }
    }

    @Override
    public void onNavigatedToPageForAccessibility(String pageName) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED,
                "Navigated to " + pageName);
        }
    }

    @Override
    public void onUserLoggedInForAccessibility(String userName) {
        if (isAccessibilityEnabled) {
            // A null name gives "Logged in successfully"; "Ann" gives "Logged in as Ann".
            String message = userName != null ? 
                "Logged in as " + userName : "Logged in successfully";
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, message);
        }
    }

    @Override
    public void onUserLoggedOutForAccessibility() {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED,
                "Logged out");
        }
    }

    @Override
    public void onDataLoadedForAccessibility(int itemCount) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                "Loaded " + itemCount + " items");
        }
    }

    @Override
    public void onErrorOccurredForAccessibility(String errorMessage) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                "Error occurred, " + errorMessage);
        }
    }

    @Override
    public void onSuccessCompletedForAccessibility(String description) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                "Operation completed successfully, " + description);
        }
    }

    @Override
    public void onListScrolledForAccessibility(int firstVisibleItem, int totalItems) {
        if (isAccessibilityEnabled) {
            // For example, onListScrolledForAccessibility(3, 20) sends "Showing item 3 of 20" as a
            // scroll event.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SCROLLED,
                "Showing item " + firstVisibleItem + " of " + totalItems);
        }
    }

    @Override
    public void onTabChangedForAccessibility(String tabName, int tabIndex) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                "Tab changed to " + tabName + ", position " + tabIndex);
        }
    }

    @Override
    public void onSearchCompletedForAccessibility(int resultCount, String searchTerm) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                "Search completed for '" + searchTerm + "', found " + resultCount + " results");
        }
    }

    @Override
    public void onRefreshCompletedForAccessibility(int itemCount) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                "Refresh completed, " + itemCount + " items loaded");
        }
    }

    @Override
    public void onFilterCompletedForAccessibility(int resultCount, String filterType) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                "Filter applied, " + resultCount + " results found for " + filterType);
        }
    }

    @Override
    public void onSortCompletedForAccessibility(String sortType) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                "Sorted by " + sortType);
        }
    }

    @Override
    public void onItemSelectedForAccessibility(String itemName, int position) {
        if (isAccessibilityEnabled) {
            // Selection, toggle and click events use TYPE_VIEW_CLICKED, while expand, collapse and
            // media events use TYPE_WINDOW_CONTENT_CHANGED.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED,
                "Selected " + itemName + ", position " + position);
        }
    }

    @Override
    public void onItemDeselectedForAccessibility(String itemName) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED,
                "Deselected " + itemName);
        }
    }

    @Override
    public void onItemExpandedForAccessibility(String itemName) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                "Expanded " + itemName);
        }
    }

    @Override
    public void onItemCollapsedForAccessibility(String itemName) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                "Collapsed " + itemName);
        }
    }

    @Override
    public void onCardClickedForAccessibility(String cardTitle) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED,
                "Card clicked, " + cardTitle);
        }
    }

    @Override
    public void onButtonClickedForAccessibility(String buttonText) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED,
                "Button clicked, " + buttonText);
        }
    }

    @Override
    public void onIconClickedForAccessibility(String iconName, String iconDescription) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED,
                "Icon clicked, " + iconName + ", " + iconDescription);
        }
    }

    @Override
    public void onLinkClickedForAccessibility(String linkText) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED,
                "Link clicked, " + linkText);
        }
    }

    @Override
    public void onInputTextChangedForAccessibility(String inputText) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                "Input changed to, " + inputText);
        }
    }

    @Override
    public void onSwitchToggledForAccessibility(String switchText, boolean isChecked) {
        if (isAccessibilityEnabled) {
            // For example, ("Wi-Fi", true) sends "Wi-Fi turned on".
            String state = isChecked ? "on" : "off";
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED,
                switchText + " turned " + state);
        }
    }

    @Override
    public void onCheckBoxToggledForAccessibility(String checkBoxText, boolean isChecked) {
        if (isAccessibilityEnabled) {
            // For example, ("Remember me", false) sends "Remember me unchecked".
            String state = isChecked ? "checked" : "unchecked";
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED,
                checkBoxText + " " + state);
        }
    }

    @Override
    public void onRadioButtonSelectedForAccessibility(String radioButtonText) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED,
                "Radio button selected, " + radioButtonText);
        }
    }

    @Override
    public void onSpinnerItemSelectedForAccessibility(String itemText) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED,
                "Dropdown item selected, " + itemText);
        }
    }

    @Override
    public void onSeekBarChangedForAccessibility(String seekBarText, int progress, int maxProgress) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                seekBarText + " set to " + progress + " of " + maxProgress);
        }
    }

    @Override
    public void onRatingChangedForAccessibility(String ratingText, float rating, int maxRating) {
        if (isAccessibilityEnabled) {
            // The float rating prints in Java's default form, so 4 out of 5 reads "rated 4.0 out
            // of 5".
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                ratingText + " rated " + rating + " out of " + maxRating);
        }
    }

    @Override
    public void onTimeSelectedForAccessibility(String time) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                "Time selected, " + time);
        }
    }

    @Override
    public void onDateSelectedForAccessibility(String date) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                "Date selected, " + date);
        }
    }

    @Override
    public void onImageLoadedForAccessibility(String imageDescription) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                "Image loaded, " + imageDescription);
        }
    }

    @Override
    public void onVideoStartedForAccessibility(String videoTitle) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                "Video started, " + videoTitle);
        }
    }

    @Override
    public void onVideoPausedForAccessibility(String videoTitle) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                "Video paused, " + videoTitle);
        }
    }

    @Override
    public void onAudioStartedForAccessibility(String audioTitle) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                "Audio started, " + audioTitle);
        }
    }

    @Override
    public void onAudioPausedForAccessibility(String audioTitle) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                "Audio paused, " + audioTitle);
        }
    }

    @Override
    public void onMapLocationChangedForAccessibility(String locationDescription) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                "Map location changed to, " + locationDescription);
        }
    }

    @Override
    public void onWebPageLoadedForAccessibility(String pageTitle) {
        if (isAccessibilityEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                "Web page loaded, " + pageTitle);
        }
    }

    @Override
    public void onAccessibilityStatusChanged(boolean isEnabled, boolean isTalkBackEnabled) {
    }

    @Override
    public boolean isAccessibilityEnabled() {
        return isAccessibilityEnabled;
    }

    @Override
    public boolean isTalkBackEnabled() {
        return isTalkBackEnabled;
    }

    @Override
    public void provideAudioFeedbackForAccessibility(String message) {
        // Gated on TalkBack rather than general accessibility, so these announcements need
        // TalkBack itself running.
        if (shouldProvideExtraFeedbackForAccessibility()) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT, message);
        }
    }

    @Override
    public void provideHapticFeedbackForAccessibility(String pattern) {
        if (shouldProvideExtraFeedbackForAccessibility()) {
            // Sent as an announcement
            sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT, pattern);
        }
    }

    @Override
    public boolean shouldProvideExtraFeedbackForAccessibility() {
        // Extra feedback depends only on the TalkBack flag read at attach.
        return isTalkBackEnabled;
    }

    @Override
    public AccessibilityManager getAccessibilityManager() {
        // Null before onAttach or when no context was available at attach.
        return accessibilityManager;
    }


}
