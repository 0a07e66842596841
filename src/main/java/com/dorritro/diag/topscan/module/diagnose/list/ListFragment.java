/*
 * Shows one diagnostic list, delivered as a ListBean through setDiagnoseData, in a RecyclerView
 * with an optional locked row strip, a column-name strip, top and bottom tips, a picture banner,
 * and a bottom bar of buttons that includes a share menu for email, QR code and a text file.
 * setDiagnoseData resets the view state when the list id changes or an InitTitle action arrives,
 * then passes the bean to ListPresenter; the overridden ListView methods here render that bean.
 * Clicks are handled in two ways. A blocking list (isBlock) sends its command at once. A
 * non-blocking list records the click in the isItemClick, isClick or isExit flag, and returnCmd
 * sends the command later, waiting until onResume if the app is in the background. Selected rows
 * and check states are stored per list id, and the search filter in showList is applied both when
 * rows are drawn and when visible rows are reported.
 */
package com.dorritro.diag.topscan.module.diagnose.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.listener.OnItemClickListener;
import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DisplayUtil;
import com.dorritro.diag.topscan.utils.ScreenUtil;
import com.dorritro.diag.topscan.widget.DiagnoseGenerateQRCodeDialog;
import com.dorritro.diag.topscan.widget.DiagnoseSendEmailDialog;
import com.dorritro.diag.topscan.widget.DragFloatActionImg;
import com.dorritro.diag.topscan.widget.ListShareButtonPop;
import com.dorritro.diag.topscan.widget.MarqueeView;
import com.dorritro.diag.topscan.widget.MaxHeightScrollView;
import com.dorritro.diag.topscan.widget.QRCodeUtil;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.module.utils.TimeUtil;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ListBean;
import com.dorritro.framework.FileUtil;
import com.dorritro.framework.ListUtils;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.presenter.module.presenter.list.ListPresenter;
import com.dorritro.presenter.module.view.list.ListView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most ListView methods expect mListBean to be set, so setDiagnoseData must run before the
 * presenter drives them; getGetSelectRows and setSelectRows read mListBean.id directly.
 */
public class ListFragment extends MVPBaseDiagnoseFragment<ListView,ListPresenter> implements ListView {
    @BindView(R.id.img_connect_state)
    ImageView imgConnectState;
    @BindView(R.id.lt_rfid)
    ConstraintLayout lt_rfid;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    private ListAdapter mAdapter = null;
    @BindView(R.id.pb_loadlist)
    ProgressBar mPbLoad;
    @BindView(R.id.max_scroll)
    MaxHeightScrollView mMaxHeightScrollView;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_bottom)
    AppCompatTextView mTvBottom;
    @BindView(R.id.tv_tips_title)
    TextView mTvTipsTopTitle;
    @BindView(R.id.tv_tips_content)
    TextView mTvTipsTop;
    @BindView(R.id.ll_hint_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.ll_head)
    LinearLayout mLlHeads;
    @BindView(R.id.ll_tip_top)
    LinearLayout mLlTipTop;
    @BindView(R.id.ll_first)
    LinearLayout mLlFirst;
    @BindView(R.id.iv_bottom_close)
    ImageView mIvBottomClose;
    @BindView(R.id.dragFAButton)
    DragFloatActionImg mDragFloatActionImg;
    @BindView(R.id.rl_photo_title)
    RelativeLayout rlPhotoTitle;

    private ListBean mListBean;
    /**
     * isExit, isClick and isItemClick mark a non-blocking action waiting for returnCmd, which
     * sends it once and clears the flag.
     */
    private boolean isExit = false;
    private boolean isClick = false;
    private boolean isItemClick = false;
    /**
     * Command sent by returnCmd for a deferred button press; each button click overwrites it with
     * that button's tag.
     */
    private int mClickCmd = 256;
    private List<MarqueeView> mCustomerButton = new ArrayList<>();
    /**
     * When true, addItem drops incoming row data and only logs.
     */
    private boolean mIsScreenBreathing;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Selected row indexes, stored as strings and keyed by list id, so a new list never sees the
     * previous list's selection.
     */
    private Map<Integer, String[]> mSelectRowsMap = new HashMap<>();
    /**
     * 1 means radio-button rows (mRadioCheckIndex), 2 means check-box rows (mCheckMap); other
     * values use neither.
     */
    private int mListType = 0;

    /**
     * Keys are item indexes as strings; a key holding true is checked, and unchecking removes the
     * key.
     */
    public Map<String, Boolean> mCheckMap = new HashMap<>();
    /**
     * -1 means no radio row is chosen; clearShow puts it back to -1.
     */
    private int mRadioCheckIndex = -1;
    private String mHead;
    private String mBottom;
    private boolean mHasRefresh;
    /**
     * Set while the RecyclerView is being dragged or is settling; addItem skips refreshes during
     * that time.
     */
    private boolean isScrolling = false;
    /**
     * Set when returnCmd runs while the app is in the background; onResume replays the call.
     */
    private boolean mIsPendingReturnCmd = false;
    private FileWriter mWriter;
    /**
     * The row list whose first row was already moved into the locked strip, compared by identity
     * so the same list is not stripped twice.
     */
    private List<ListBean.ListItem> mLockedFirstRowSource;
    /**
     * Lets defaultSelectedRows apply only once per list; clearShow re-arms it.
     */
    private boolean mIsInitDefaultSelectedRows = true;
    /**
     * Current search filter used by showList; empty means every row is shown.
     */
    private String searchKey = "";

    public static ListFragment newInstance(IDiagnoseAidlInterface mIDiagnoseAidlInterface) {
        // The interface goes into a static field, so it is shared by every ListFragment and
        // replaced by each newInstance call.
        ListFragment.mIDiagnoseAidlInterface = mIDiagnoseAidlInterface;
        return new ListFragment();
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_list, container, false);
        // Views must be bound before initView, which uses mRvList.
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        if (getTitleHolder()!=null){
            getTitleHolder().back(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title back arrow goes through the same path as an ExitListData event, so
                    // an open search bar is closed first.
                    recAction("ExitListData");
                }
            });
            getTitleHolder().setTranslating(false);
            getTitleHolder().setTranslateVisiable(View.GONE);
            getTitleHolder().getRightMore().setVisibility(View.VISIBLE);
            getTitleHolder().getRight2().setVisibility(View.GONE);
        }

    }

    /**
     * Called both by EventBus on the main thread and directly from the back arrow; any open search
     * bar takes priority and only closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recAction(String action) {
        if (getTitleHolder().mLlSearch.getVisibility()==View.VISIBLE){
            closeSearch();
            return;
        }
        if (action.equals("ExitListData") && mListBean != null) {
            // A blocking list exits at once with the back command. A non-blocking list shows the
            // loading dialog and sets isExit, so the next returnCmd sends the back command instead
            // of noKey.
            if (mListBean.isBlock){
                sendCmdJson(Constant.back(), "ExitList");
            }else {
                if (mLoadDialog!=null){
                    mLoadDialog.show();
                }
                isExit = true;
            }
        }
    }

    @Override
    protected void initView() {
        initAdapter();
        mRvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // States above zero are dragging and settling, so the flag clears only when the
                // list is idle.
                isScrolling = newState > 0;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the returnCmd that was held back while the app was not in the foreground.
        if (mIsPendingReturnCmd) {
            mIsPendingReturnCmd = false;
            LLog.d("bcf", "回到前台，执行延时的 returnCmd");
            returnCmd();
        }
    }

    private void initAdapter() {
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRvList.setLayoutManager(mLinearLayoutManager);
        mAdapter = new ListAdapter(mContext);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(listener);
    }

    /**
     * The bottom tip panel and the floating button take turns: closing the panel shows the button,
     * and tapping the button opens the panel again.
     */
    @OnClick({R.id.iv_bottom_close, R.id.dragFAButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bottom_close:
                mLlBottom.setVisibility(View.GONE);
                mDragFloatActionImg.setVisibility(View.VISIBLE);
                break;

            case R.id.dragFAButton:
                mDragFloatActionImg.setVisibility(View.GONE);
                mLlBottom.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * Handles a row tap after four checks: the picture banner is showing, the row is highlighted,
     * the row is a header (index -1), or the list is plain (type 0) with itemClickType 1. In any
     * of these cases the tap does nothing. Otherwise the tapped row becomes the only selected row
     * and the radio or check state is updated.
     */
    OnItemClickListener listener = new OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView parent, View view, int position, Object data) {
            ListBean.ListItem item = (ListBean.ListItem) data;
            if (rlPhotoTitle.getVisibility()==View.VISIBLE){
                return;
            }
            if (item.isRowHighLight) {
                return;
            }
            if (item.index == -1) {
                //表头，无可点，返回即可
                return;
            }
            if (mListType == 0 ) {
                if (mListBean.itemClickType == 1){
                    return;
                }
            }
            sendCmdJson(item.index, "ItemClick");
            List<String> index = new ArrayList<>();
            index.add(String.valueOf(item.index));
            setSelectRows(index);
            mAdapter.setSelectIndex(getGetSelectRows());
            if (mListType == 1) {
                setRadioCheckIndex(item.index);
            } else if (mListType == 2) {
                // Check-box toggle: a key holding true is removed (unchecked), while a key holding
                // false or a missing key becomes true.
                if (mCheckMap.containsKey(String.valueOf(item.index))) {
                    if (mCheckMap.get(String.valueOf(item.index))) {
                        mCheckMap.remove(String.valueOf(item.index));
                    } else {
                        mCheckMap.put(String.valueOf(item.index), true);
                    }
                } else {
                    mCheckMap.put(String.valueOf(item.index), true);
                }
                mAdapter.setCheckMap(mCheckMap);
            }
            requestTalkBackFocusToTargetItem();
            if (mListBean.isBlock) {
                // setSelectRows has just stored the tapped index, so this list has one element.
                // The value 0xFFFF is sent as 0. For example, a tap on index 3 sends
                // GetSelectedRow 3 and then the raw command 3.
                if (getGetSelectRows() != null && !getGetSelectRows().isEmpty()) {
                    int selIndex = 0;
                    String string = getGetSelectRows().get(0);
                    if (Integer.parseInt(string) != 0xFFFF) {
                        selIndex = Integer.parseInt(string);
                    }
                    sendCmdJson(selIndex, "GetSelectedRow");
                    sendCmdJson(selIndex);
                }
            } else {
                //列表以非阻塞模式打开,等待点击事件出发后，再次获取列表选中数据
                if (getGetSelectRows() != null && !getGetSelectRows().isEmpty()) {
                    int selIndex = 0;
                    String selectedRow = getGetSelectRows().get(0);
                    if (Integer.parseInt(selectedRow) != 0xFFFF) {
                        selIndex = Integer.parseInt(selectedRow);
                    }
                    // Non-blocking: only GetSelectedRow goes out now; isItemClick makes the next
                    // returnCmd send the same row as itemClick.
                    sendCmdJson(selIndex, "GetSelectedRow");
                    isItemClick = true;
                }
            }
        }
    };

    /**
     * Returns a new list on each call, holding the stored indexes for the current list id, or the
     * single entry "-1" when none are stored.
     */
    @Override
    public List<String> getGetSelectRows() {
        List<String> list = new ArrayList<>();
        if (mSelectRowsMap.get(mListBean.id) == null) {
            list.add("-1");
        } else {
            String[] ss = mSelectRowsMap.get(mListBean.id);
            if (ss != null) {
                list.addAll(Arrays.asList(ss));
            } else {
                list.add("-1");
            }
        }
        return list;
    }

    @Override
    public void setSelectRows(List<String> selectRows) {
        // Stored as an array copy under the current list id, replacing any earlier selection for
        // that list.
        String[] ss = selectRows.toArray(new String[]{});
        mSelectRowsMap.put(mListBean.id, ss);
    }

    @Override
    public void setAdapterType(String setType) {
        // Pushes the current check map or radio index into the adapter and redraws every row; any
        // other type string does nothing.
        if (setType.equals("SetCheckBoxStatus")) {
            mAdapter.setCheckMap(getCheckMap());
            mAdapter.notifyDataSetChanged();

        } else if (setType.equals("SetRadioButtonStatus")) {
            mAdapter.setRbCheckIndex(getRadioCheckIndex());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setTipsTop(ListBean bean) {
        String content = bean.topTips;
        String title = bean.topTips_title;
        //设置顶部提示
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(title)) {
            mMaxHeightScrollView.setVisibility(View.GONE);
            mLlTipTop.setVisibility(View.GONE);
        } else {
            mMaxHeightScrollView.setVisibility(View.VISIBLE);
            mLlTipTop.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(content)) {
                mTvTipsTop.setVisibility(View.VISIBLE);
                // Alignment is applied only when the text changes. A topTipsAlignment other than 0
                // or 1 keeps the earlier gravity.
                if (!mTvTipsTop.getText().equals(content)) {
                    mTvTipsTop.setText(content);
                    if (bean.topTipsAlignment == 1) {
                        mTvTipsTop.setGravity(Gravity.CENTER_HORIZONTAL);
                    } else if (bean.topTipsAlignment == 0) {
                        mTvTipsTop.setGravity(Gravity.LEFT);
                    }
                }
            } else {
                mTvTipsTop.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(title)) {
                mTvTipsTopTitle.setVisibility(View.VISIBLE);
                if (!mTvTipsTopTitle.getText().equals(title)) {
                    mTvTipsTopTitle.setText(title);
                    // Title alignment codes are 2 for right, 1 for centre and 0 for left; other
                    // codes keep the current gravity.
                    if (bean.topTips_title_alignment == 2) {
                        mTvTipsTopTitle.setGravity(Gravity.RIGHT);
                    } else if (bean.topTips_title_alignment == 1) {
                        mTvTipsTopTitle.setGravity(Gravity.CENTER_HORIZONTAL);
                    } else if (bean.topTips_title_alignment == 0) {
                        mTvTipsTopTitle.setGravity(Gravity.LEFT);
                    }
                    // Font size code 1 gives 21 and code 2 gives 23 (setTextSize units); other
                    // codes keep the current size. A bold code other than 1 does not reset an
                    // earlier bold typeface.
                    if (bean.topTips_title_fontSize==1){
                        mTvTipsTopTitle.setTextSize(21);
                    }else if (bean.topTips_title_fontSize==2){
                        mTvTipsTopTitle.setTextSize(23);
                    }
                    if (bean.topTips_title_fontBold==1){
                        mTvTipsTopTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                }
            } else {
                mTvTipsTopTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setTopTips(String title) {

    }

    private String bottomTipContent = "";
    @Override
    public void setBottomTips(String content) {
        // An identical tip is skipped. Empty content only hides the floating button and leaves the
        // stored text and the panel as they are.
        if (bottomTipContent.equals(content)) return;
        if (!TextUtils.isEmpty(content)) {
            bottomTipContent = content;
            mDragFloatActionImg.setVisibility(View.VISIBLE);
            mTvBottom.setVisibility(View.VISIBLE);
            mTvBottom.setText(bottomTipContent);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvBottom,bottomTipContent);
            // Goes through the same click path as a tap on the floating button, which hides the
            // button and opens the bottom panel with the new tip.
            onClick(mDragFloatActionImg);
        } else {
            mDragFloatActionImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNjLeftTxt() {

    }

    /**
     * Switches the list into picture mode. Showing rlPhotoTitle also makes the item click listener
     * ignore taps on rows.
     */
    @Override
    public void setLayoutPicture() {
        lt_rfid.setBackgroundResource(R.drawable.item_vehicle_selector);
        tvTitle1.setText(mListBean.strPictureTips);
        // Any slash followed by a backslash in the path becomes a single slash before the File is
        // built.
        if (mListBean.strPicturePath.contains("/\\")){
            mListBean.strPicturePath = mListBean.strPicturePath.replace("/\\","/");
        }
        rlPhotoTitle.setVisibility(View.VISIBLE);
        File file = new File(mListBean.strPicturePath);
        // The file's MD5 is the Glide cache key, so a changed image at the same path loads again
        // instead of coming from the cache.
        String md5FileUrl = FileUtil.getFileMD5(file);
        Glide.with(mContext)
                .load(file)
                .signature(new ObjectKey(md5FileUrl))
                .into(imgConnectState);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(imgConnectState,mListBean.strPictureTips);
        ViewGroup.MarginLayoutParams parms =
                (ViewGroup.MarginLayoutParams)lt_rfid.getLayoutParams();
        // setMargins takes pixels, so the margin is 20 px, not 20 dp.
        parms.setMargins(20, 20, 20, 20);
        lt_rfid.setLayoutParams(parms);
        mLlFirst.setVisibility(View.GONE);
        mLlHeads.setVisibility(View.GONE);
    }

    @Override
    public void sendCmd(int cmd) {
        sendCmdJson(cmd);
    }

    @Override
    public void sendCmdBl(boolean b) {
        sendCmdJson(b);
    }

    @Override
    public void sendCmdStr(String cmd) {
        sendCmdJson(cmd);
    }

    /**
     * @param isHead true:头部title， false：第一行
     */
    private void setTopItemValues(Object[] ss, boolean isHead) {
        LinearLayout linearLayout;
        if (isHead) {
            linearLayout = mLlHeads;
        } else {
            linearLayout = mLlFirst;
        }
        // Rebuilds only when the column count or any text differs. A null entry shows as "" but
        // never compares equal to null, so a row with nulls is always rebuilt.
        if (linearLayout.getChildCount() == ss.length) {
            //如果表头2次的值都一样，UI不用刷新
            boolean isSameValue = true;
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                TextView tv = (TextView) linearLayout.getChildAt(i);
                if (!tv.getText().toString().equals(ss[i])) {
                    isSameValue = false;
                }
            }
            if (isSameValue) {
                return;
            }
        }
        linearLayout.removeAllViews();
        for (int i = 0; i < ss.length; i++) {
            TextView tv = new TextView(mContext);
            if (ss[i] == null) {
                tv.setText("");
            } else {
                tv.setText(ss[i].toString());
            }
            tv.setGravity(Gravity.CENTER_VERTICAL);
            // Each cell holds at most 5 lines and scrolls inside itself for longer text.
            tv.setMovementMethod(new ScrollingMovementMethod());
            tv.setMaxLines(5);
            if (!isHead) {
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setTextColor(getResources().getColor(R.color.txt_666));
            } else {
                tv.setTextColor(getResources().getColor(R.color.txt_999));
            }
            DisplayUtil.setWeight(tv, mListBean.vctColWidth[i]);
            linearLayout.addView(tv);
        }
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Draws the rows and the optional locked row, then fills the mLlFirst strip with vctHeadNames
     * through setHead.
     */
    @Override
    public void addItem() {
        addItem(mListBean.lockFirstRow);
        setHead(mListBean.vctHeadNames.toArray());
    }

    @Override
    public void addItem(boolean lockFirstRow) {
        // A refresh that arrives during a scroll is dropped, not queued; the next refresh draws
        // the data.
        if (isScrolling) {
            LLog.w("bcf", "正在滑动，不进行刷新操作。。。");
            return;
        }
        if (!mIsScreenBreathing) {
            mListType = mListBean.type;
            List<ListBean.ListItem> data = mListBean.item;
            if (mAdapter == null) {
                initAdapter();
            }
            if (mListType == 1) {
                mAdapter.setRbCheckIndex(mRadioCheckIndex);
            } else if (mListType == 2) {
                mAdapter.setCheckMap(mCheckMap);
            }
            // The locked first row is shown in the fixed strip and then taken out of the bean's
            // row list once, so it is not drawn twice.
            if (lockFirstRow && data.size() > 0 && data != mLockedFirstRowSource) {
                ListBean.ListItem listItem = data.get(0);
                setTopItemValues(listItem.items, true);
                data.remove(0);
                mLockedFirstRowSource = data;
            }
            mAdapter.setWeight(mListBean.vctColWidth);
            mAdapter.setListType(mListType);
            // The adapter receives only the rows that match searchKey, in the same order that
            // showList produces for getUpdateItems.
            List<ListBean.ListItem> list = showList(data,searchKey);
            mAdapter.localAddData(list, false, false, mListBean.topTipsAlignment, "", mListBean.topTips_title_fontSize, mListBean.topTips_title_fontBold, mListBean.topTips_title_alignment);
            // Default selections are applied only on the first draw after a list change, so later
            // refreshes do not overwrite the user's own selection.
            if (mListBean.defaultSelectedRows.size() > 0 && mIsInitDefaultSelectedRows) {
                setSelectRows(mListBean.defaultSelectedRows);
                mIsInitDefaultSelectedRows = false;
            }
            if (getGetSelectRows() != mAdapter.getSelectIndex()) {
                mAdapter.setSelectIndex(getGetSelectRows());
            }
            mPbLoad.setVisibility(View.GONE);
            requestTalkBackFocusToTargetItem();
        } else {
            LLog.d("bcf", "list处于息屏状态,addItem数据不处理");
        }
    }

    @Override
    public void scrollItem() {
        // diagScrollType 2 disables scrolling. An index not found among the rows scrolls to
        // position 0. Positions are counted in mListBean.item, not in the filtered rows.
        if (mListBean.diagScrollType != 2 && mListBean.diagScrollIndex != -1) {
            List<ListBean.ListItem> datas = mListBean.item;
            int position = 0;
            for (int i = 0; i < datas.size(); i++) {
                ListBean.ListItem item = datas.get(i);
                if (item.index == mListBean.diagScrollIndex) {
                    position = i;
                    break;
                }
            }
            LLog.e("list", "list position:" + position);
            mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
            if (mListBean.diagScrollType == 1) {
                int finalPosition = position;
                // After 50 ms, so the row is laid out, the list moves by itemHeight − listHeight +
                // top. This puts the row's bottom edge at the list's bottom edge. Example: top 0,
                // height 100 and list 800 give dy = −700.
                mRvList.postDelayed(() -> {
                    if (isAdded() && mRvList != null) {
                        View item = mLinearLayoutManager.findViewByPosition(finalPosition);
                        if (item != null) {
                            int y = item.getTop();
                            int dy = item.getMeasuredHeight() - mRvList.getMeasuredHeight() + y;
                            mRvList.smoothScrollBy(0, dy);
                        }
                    }
                }, 50);
            }
        }
        // When setRowInCurrentScreen is the only action, returnCmd is sent right after scrolling.
        if (mListBean.actions.size() == 1 && mListBean.actions.containsKey("setRowInCurrentScreen")) {
            returnCmd();
        }
    }

    @Override
    public void returnCmd() {
        //app处于后台，延时发送 returnCmd
        if (!ArtiApp.isForeground) {
            // Deferred until onResume replays it through mIsPendingReturnCmd.
            LLog.d("bcf", "处于后台，延时发送 returnCmd");
            mIsPendingReturnCmd = true;
            return;
        }
        // No reply for selected-row queries or blocking lists, which already sent their commands
        // when clicked.
        if (mAction.equals("GetSelectedRow") || mAction.equals("GetSelectedRowEx")) {
            return;
        }
        if (mListBean.isBlock) {
            return;
        }
        // Pending actions are sent in this order: row click, then button click, then exit or
        // noKey; only one is sent per call.
        if (isItemClick) {
            LLog.d("bcf", "list returnCmd isItemClick getGetSelectRows:" + getGetSelectRows());
            List<String> list = getGetSelectRows();
            // "-1" means nothing is selected, which is sent as noKey instead of a row index.
            if (list.contains("-1")) {
                sendCmdJson(Constant.noKey(), "itemClick");
            } else if (list != null && !list.isEmpty()) {
                sendCmdJson(Integer.parseInt(list.get(0)), "itemClick");
            }
            isItemClick = false;
            return;
        }
        if (isClick) {
            sendCmdJson(mClickCmd, "ButtonClick");
            isClick = false;
            return;
        }
        if (!isExit) {
            sendCmdJson(Constant.noKey());
        } else {
            sendCmdJson(Constant.back(), "ExitList");
            isExit = false;
        }
    }

    @Override
    public void updateButtons() {
        // A refreshed list rebuilds its buttons; otherwise updateButton reuses the existing views
        // when the button count has not changed.
        if (mHasRefresh) {
            addButton();
        } else {
            updateButton();
        }
    }

    /**
     * Entry point for each new list snapshot. A different id forces a full refresh and clearShow;
     * the same id with an InitTitle action clears the display but keeps the caller's hasRefresh.
     */
    public void setDiagnoseData(ListBean bean, boolean hasRefresh, boolean isScreenBreathing) {
        mHasRefresh = hasRefresh;
        if (mListBean != null) {
            if (mListBean.id != bean.id) {
                mHasRefresh = true;
                clearShow();
            } else {
                Set<Map.Entry<String, Boolean>> entries = bean.actions.entrySet();
                for (Map.Entry<String, Boolean> entry : entries) {
                    if (entry.getKey().equals("InitTitle")) {
                        clearShow();
                    }
                }
            }
        }
        mIsScreenBreathing = isScreenBreathing;
        // mId, mClazz and mAction are fields of the base fragment; returnCmd reads mAction to
        // decide whether to reply.
        mId = bean.id;
        mClazz = bean.clazz;
        mAction = bean.action;
        mListBean = bean;
        mBottomBar.hideAllBtn();
        dialogDismiss();
        mPresenter.setBean(bean,mHasRefresh);
    }

    /**
     * Builds a fresh adapter and empties both top strips, the check map, the radio index and the
     * stored selections. searchKey and mLockedFirstRowSource are not changed.
     */
    private void clearShow() {
        mRvList.setAdapter(null);
        mAdapter = null;
        initAdapter();
        mHead = "";
        mBottom = "";
        mRadioCheckIndex = -1;
        mIsInitDefaultSelectedRows = true;
        mLlHeads.removeAllViews();
        mLlHeads.setVisibility(View.GONE);
        mLlFirst.removeAllViews();
        mLlFirst.setVisibility(View.GONE);
        mCheckMap.clear();
        mSelectRowsMap.clear();
    }

    /**
     * Maps the first and last visible adapter positions through the same search filter as addItem
     * and returns those rows' indexes as strings. A position outside the filtered rows is skipped
     * through the empty catch; with no rows or no visible positions the array is empty.
     */
    @Override
    public Object[] getUpdateItems() {
        if (mLinearLayoutManager != null && mListBean != null
                && mListBean.item != null && !mListBean.item.isEmpty()) {
            int start = mLinearLayoutManager.findFirstVisibleItemPosition();
            int end = mLinearLayoutManager.findLastVisibleItemPosition();
            if (start != RecyclerView.NO_POSITION && end != RecyclerView.NO_POSITION) {
                List<String> ids = new ArrayList<>();
                List<ListBean.ListItem> showList = showList(mListBean.item, searchKey);
                for (int i = start; i <= end; i++) {
                    try {
                        ids.add(String.valueOf(showList.get(i).index));
                    } catch (Exception e) {
                    }
                }
                return ids.toArray();
            } else {
                return new Object[]{};
            }
        }
        return new Object[]{};
    }

    private void addButton() {
        boolean displayShare = mListBean.shareButtonVisible;
        // With no buttons and no share button the bar is cleared, and mCustomerButton keeps its
        // old views.
        if (ListUtils.isEmpty(mListBean.buttons) && !displayShare) {
            mBottomBar.clearButtons();
            return;
        }
        mCustomerButton.clear();
        mBottomBar.hideAllBtn();
        if (displayShare) {
            MarqueeView marqueeView = new MarqueeView(getActivity());
            marqueeView.setText(R.string.battery_share);
            marqueeView.setVisibility(View.VISIBLE);
            marqueeView.setEnabled(true);
            // Tag -1 marks the share button; it always comes first so that positions match the
            // list that updateButton builds.
            marqueeView.setTag(-1);
            mCustomerButton.add(marqueeView);
        }

        for (ListBean.ListButton button : mListBean.buttons) {
            MarqueeView marqueeView = new MarqueeView(getActivity());
            String title = button.title;
            if (TextUtils.isEmpty(title)) {
                title = "NULL";
            }
            marqueeView.setText(title);
            // enable 0 means visible and enabled, 1 means visible and disabled, and any other
            // value hides the button. Each button's index becomes its tag, which setBtnsListener
            // sends as its command.
            if (button.enable == 0) {
                marqueeView.setVisibility(View.VISIBLE);
                marqueeView.setEnabled(true);
            } else if (button.enable == 1) {
                marqueeView.setVisibility(View.VISIBLE);
                marqueeView.setEnabled(false);
            } else {
                marqueeView.setVisibility(View.GONE);
            }
            marqueeView.setTag(button.index);
            mCustomerButton.add(marqueeView);
        }
        mBottomBar.createButtons(mCustomerButton);
        setBtnsListener(mCustomerButton);
    }

    private void updateButton() {
        boolean needAddCount = mListBean.shareButtonVisible;

        List<ListBean.ListButton> buttons = mListBean.buttons;
        // The share button counts as one extra button; a mismatch with the existing views triggers
        // a full rebuild.
        int count = needAddCount ? buttons.size() + 1 : buttons.size();
        if (count != mCustomerButton.size()) {
            addButton();
        } else {
            ArrayList<ListBean.ListButton> lists = new ArrayList<>();
            if (needAddCount) {
                // A placeholder share entry with tag -1 is placed first so that updateButtons
                // lines up with the views built by addButton.
                ListBean.ListButton button = new ListBean.ListButton();
                button.title = getString(R.string.battery_share);
                button.enable = 0;
                button.index = -1;
                lists.add(button);
            }
            lists.addAll(buttons);
            mBottomBar.updateButtons(lists);
        }
    }

    private void setBtnsListener(List<MarqueeView> btns) {
        for (int i = 0; i < btns.size(); i++) {
            MarqueeView button = btns.get(i);
            // The share button is recognised by its text, so any button whose title equals the
            // battery_share string also opens the share menu.
            if (button.getText().equals(getString(R.string.battery_share))) {
                button.setOnClickListener(this::showSharedPop);
                continue;
            }

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blocking lists send the button's tag at once; non-blocking lists keep it in
                    // mClickCmd for returnCmd.
                    mClickCmd = (Integer) button.getTag();
                    if (mListBean.isBlock) {
                        sendCmdJson(mClickCmd, "ButtonClick");
                    } else {
                        isClick = true;
                    }
                }
            });
        }
    }

    private void showSharedPop(View anchor) {
        ListShareButtonPop popup = new ListShareButtonPop(mContext, anchorView -> {
            int id = anchorView.getId();
            if (id == R.id.tv_email) {
                sendToEmail();
            } else if (id == R.id.tv_qr_code) {
                generateQRCode();
            } else if (id == R.id.tv_sd_card) {
                saveToDownload();
            }
        });
        // The share menu opens 8 dp from the anchor, has no dimmed background, and is destroyed on
        // dismiss.
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .offsetY(SizeUtils.dp2px(8))
                .atView(anchor)
                .hasShadowBg(false)
                .asCustom(popup)
                .show();
    }

    private void sendToEmail() {
        // The dialog starts with the list's share title and content and passes the edited values
        // on to toSendEmail.
        DiagnoseSendEmailDialog dialog = new DiagnoseSendEmailDialog(mContext, mListBean.share_title, mListBean.share_content, (emailAddr, title, content) -> {
            toSendEmail(emailAddr,title,content);
        });
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .popupWidth((int) (ScreenUtil.getScreenWidth(mContext) * 0.75))
                .autoFocusEditText(false)//是否让弹窗内的EditText自动获取焦点
                .moveUpToKeyboard(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {

                    @Override
                    public void onClickOutside(BasePopupView popupView) {
                        super.onClickOutside(popupView);
                        // The popup does not dismiss on outside touches; such a touch only hides
                        // the soft keyboard.
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(popupView.getWindowToken(), 0);
                    }
                }).asCustom(dialog).show();

    }

    private void toSendEmail(String emailAddr, String title, String content) {
        mLoadDialog.show(false);
        HttpUtils.getDiagnoseSFDShare(emailAddr, title, content, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                mLoadDialog.dismiss();
                BaseResponseBean bean = JSON.parseObject(result, BaseResponseBean.class);
                // Code 2000 counts as success, and only then is the address saved in preferences;
                // any other code shows the message that StringUtils maps from it.
                if (bean.getCode()== 2000){
                    TToast.shortToast(mContext, R.string.send_success);
                    PreUtil.getInstance(mContext).put("diagnose_list_share_btn_send_email_mailbox",emailAddr);
                }else {
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(mContext, bean.getCode()));
                }
            }

            @Override
            public void onFail(Exception e) {
                mLoadDialog.dismiss();
                TToast.shortToast(ArtiApp.getContext(), R.string.http_code_z60208);
            }
        });
    }

    /**
     * The file name carries a time stamp, and the writer is opened in append mode. The writer is
     * closed and dropped after one write.
     */
    private void saveToDownload() {
        // Write errors are only printed; the saved-file toast appears either way.
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File share = new File(root,"SFD"+ TimeUtil.getTimeName() + ".txt");
        if (!share.exists()) {
            try {
                share.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            mWriter = new FileWriter(share.getPath(), true);
            mWriter.write(mListBean.share_title);
            mWriter.write("\n");
            mWriter.write(mListBean.share_content);
            mWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (mWriter != null) {
                try {
                    mWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        mWriter = null;
        TToast.shortToast(ArtiApp.getContext(),R.string.save_download_files);
    }

    private void generateQRCode() {
        // The QR code holds only share_content, drawn at 150 dp square; the dialog takes 69% of
        // the screen width.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(mListBean.share_content, SizeUtils.dp2px(150), SizeUtils.dp2px(150));
        DiagnoseGenerateQRCodeDialog dialog = new DiagnoseGenerateQRCodeDialog(mContext, bitmap);
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .popupWidth((int) (ScreenUtil.getScreenWidth(mContext) * 0.69))
                .dismissOnTouchOutside(false)
                .asCustom(dialog).show();
    }

    @Override
    public void setCheckMap(Map<String, Boolean> map) {
        // Keeps the caller's map itself, so later changes through either reference are seen by
        // both.
        mCheckMap = map;
    }

    @Override
    public void setListType(int type) {
        this.mListType = type;
    }

    @Override
    public void setRadioCheckIndex(int index) {
        mRadioCheckIndex = index;
    }

    @Override
    public void setHead(Object[] heads) {
        // A null or empty header array leaves the strip unchanged. Otherwise the names fill
        // mLlFirst in bold through setTopItemValues.
        if (heads == null || heads.length <= 0) {
            return;
        }
        mPbLoad.setVisibility(View.GONE);
        String[] head = new String[heads.length];
        for (int i = 0; i < heads.length; i++) {
            head[i] = heads[i].toString();
        }
        setTopItemValues(head, false);
    }

    private void requestTalkBackFocusToTargetItem() {
    }

    @Override
    public void onDestroyView() {
        // View references are dropped here; isExit is reset so a later view does not send a stale
        // back command.
        mRvList = null;
        mAdapter = null;
        mCustomerButton = new ArrayList<>();
        super.onDestroyView();
        isExit = false;
    }

    @Override
    public Map<String, Boolean> getCheckMap() {
        // Returns the live map, not a copy.
        return mCheckMap;
    }

    @Override
    public int getRadioCheckIndex() {
        return mRadioCheckIndex;
    }

    @Override
    public void resetConstant() {
    }

    @Override
    public ListPresenter createPresenter() {
        return new ListPresenter();
    }

    @Override
    public ListView createView() {
        return this;
    }
    /**
     * Hides the search bar, clears its text and hides the keyboard; nothing happens when the bar
     * is already hidden.
     */
    private void closeSearch() {
        if (getTitleHolder()!=null){
            if (getTitleHolder().mLlSearch.getVisibility()==View.VISIBLE){
                getTitleHolder().setMenuSearchVisible(View.GONE);
                getTitleHolder().mEtSearch.setText("");
                KeyboardUtils.hideSoftInput(getTitleHolder().mTvTitle);
            }
        }
    }

    public void updateSearch(String searchKey) {
        LLog.w("app_log", "list搜索"+searchKey);
        this.searchKey = searchKey;
        // Only blocking lists redraw at once; a non-blocking list uses the new key on its next
        // addItem.
        if (mListBean.isBlock) addItem();
    }
    /**
     * With an empty filter the input list itself is returned. Otherwise each row's cells are
     * joined with commas and compared, ignoring case, against the filter. A row containing
     * "|Group" is taken as a group header and never matched itself; it is added once, before the
     * first match that follows it. Example: rows G1|Group, "abc", "xyz", G2|Group, "abd" with
     * filter "ab" give G1, abc, G2, abd.
     */
    public List<ListBean.ListItem> showList(List<ListBean.ListItem> dataList, String filterStr) {
        List<ListBean.ListItem> searchList = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(filterStr)) {
                Set<Integer> searchGroupPostList = new HashSet<>();

                int index = -1;
                for (int i = 0; i < dataList.size(); i++) {
                    ListBean.ListItem data = dataList.get(i);
                    // Because cells are joined with commas, a filter that contains a comma can
                    // match across two neighbouring cells.
                    String item = String.join(",", data.items);
                    if (item.contains("|Group")) {
                        index = i;
                    } else if (item.toLowerCase(Locale.ENGLISH).contains(filterStr.toLowerCase(Locale.ENGLISH))) {
                        if (index != -1) {
                            if (!searchGroupPostList.contains(index)) {
                                searchGroupPostList.add(index);
                                searchList.add(dataList.get(index));
                            }
                        }
                        searchList.add(dataList.get(i));
                    }
                }
                dataList = searchList;
            }
            searchList = dataList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchList;
    }
}
