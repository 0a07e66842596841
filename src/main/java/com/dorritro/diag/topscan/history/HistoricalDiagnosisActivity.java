/*
 * Shows past diagnosis records, fetched page by page from a server, as expandable groups with one
 * group per calendar day. Users can search by report name, select and delete records, start a new
 * diagnosis from a record, or open its report. Every record loaded so far is kept in
 * allHistoryRecordDiagBeanList. assemblyData regroups a record list into
 * historicalDiagnosisBeanList, which the adapter displays, and after each change getTotalCount,
 * setBottomData and showNoDateView are run again to match it. The first load starts in initData on
 * a worker thread; pull-to-refresh resets to page 1 and load-more advances the page. Server
 * results come back through a callback and are applied on the UI thread. EventBus events replace
 * one record after its report has been shown, or reload everything when a diagnosis exits. Each
 * day group's expanded state is kept in isOpenHash by date key, so it survives regrouping.
 */
package com.dorritro.diag.topscan.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.geek.thread.GeekThreadPools;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.SoftCodeUtils;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.HistoryRecordDiagParentBean;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.history.adapter.HistoricalDiagnosisAdapter;
import com.dorritro.diag.topscan.history.adapter.HistoricalDiagnosisChildAdapter;
import com.dorritro.diag.topscan.module.diagnose.VehicleFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.report.ReportEditFragment;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoricalDiagnosisReportBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRequestBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DateUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.HistoricalEnterCarConverTool;
import com.dorritro.diag.topscan.utils.HistoryRecordDiagUtils;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;
import com.dorritro.diag.topscan.utils.NetSoftUtils;
import com.dorritro.diag.topscan.utils.PopUtils;
import com.dorritro.diag.topscan.utils.SafeGsonUtils;
import com.dorritro.diag.topscan.utils.StartDiagnosePrepareUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.module.utils.TimeUtil;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DescribeInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FaultCodeDataBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SoftInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StoreInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemDiagnoseInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.VinBean;
import com.dorritro.framework.AppUtil;
import com.dorritro.framework.LanguageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both child listeners of the adapter: it receives taps on a record row (start diagnosis
 * or open report) and changes to a record's check box, then keeps the group check state and the
 * counters in step.
 */
public class HistoricalDiagnosisActivity extends BaseActivity implements HistoricalDiagnosisChildAdapter.OnItemClickListener, HistoricalDiagnosisChildAdapter.IChildNumListener {
    private static final String TAG ="HistoricalDiagnosisActivity";
    @BindView(R.id.cons_bottom)
    ConstraintLayout cons_bottom;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.linear_left)
    LinearLayout linear_left;
    @BindView(R.id.linear_right)
    LinearLayout linear_right;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.tv_all_check)
    TextView tv_all_check;
    @BindView(R.id.historical_refresh)
    SmartRefreshLayout historicalRefresh;
    @BindView(R.id.view_left)
    View view_left;
    /**
     * The one list object handed to the adapter at construction; it holds one parent per
     * yyyy-MM-dd key, each owning its records. assemblyData clears and refills it in place, and
     * the saved report positions and all checks index into it.
     */
    List<HistoryRecordDiagParentBean> historicalDiagnosisBeanList=new ArrayList<>();
    HistoricalDiagnosisAdapter adapter;

    /**
     * Built once in initData with page 1 and a page size of 20. Its current page is overwritten
     * from currentPage on every load, and its maintain fields are set again whenever maintain is
     * non-empty.
     */
    private HistoryRequestBean requestBean;
    private String sn;
    /**
     * Read from the "down_type" extra (0 when absent). It is stamped onto each tapped record, sent
     * with requests, and a value of 16 switches the title and the empty-list text.
     */
    private int downType=0;
    /**
     * Read from the "main_tain" extra; when non-empty it and its derived secondary type are added
     * to every history request.
     */
    private String maintain="";

    /**
     * Filled on the worker thread in initData from the local vehicle store for the VCI serial and
     * downType. It is passed to getDiagBean and startCompleteDiagnose when a record is tapped.
     */
    private HashMap<String,VehicleInfoBean> localVehicles=new HashMap<>();
    /**
     * Recomputed from scratch by getTotalCount, counting records in the displayed groups only. The
     * delete button, the select-all state and the bottom bar all read these two values.
     */
    private int totalCount=0,selectCount=0;
    /**
     * The record whose report was opened most recently. While it is non-null, a
     * HISTORY_DIAGNOSE_REFRESH event may replace the row at the saved positions.
     */
    private HistoryRecordDiagBean selectHistoryRecordDiagBean;
    /**
     * Rebuilt on every getTotalCount call from the checked records, so delData always deletes the
     * selection as it stood at the last recount.
     */
    private List<HistoryRecordDiagBean> delHistoryRecordDiagBean=new ArrayList();
    private int parentPosition,childPosition;//打开报告时记录的点击位置
    /**
     * Latest search text, written on every edit of the search box; it is read later, when the
     * debounced search runs.
     */
    private String keyWord="";
    /**
     * 所有历史记录数据
     */
    private List<HistoryRecordDiagBean> allHistoryRecordDiagBeanList = new ArrayList<>();

    /**
     * Debounced search body. An empty keyword regroups the full list. Otherwise it keeps records
     * that have vehicle info set and whose report name contains the keyword, ignoring case under
     * English rules: "abs" matches "ABS Check", and a matching record without vehicle info is left
     * out. Both paths regroup as a refresh, so the result replaces the displayed groups instead of
     * adding to them.
     */
    Runnable  myRunable = () -> {
        LLogNoWrite.d("bcf", TAG + "--keyword=" + keyWord + "--ThreadName=" + Thread.currentThread().getName());
        if (TextUtils.isEmpty(keyWord)) {
            assemblyData(allHistoryRecordDiagBeanList, true);
            LLogNoWrite.w("bcf", TAG + "--keyword=" + allHistoryRecordDiagBeanList.size());
        } else {
            List<HistoryRecordDiagBean> searchList = new ArrayList<>();
            for (HistoryRecordDiagBean historyRecordDiagBean : allHistoryRecordDiagBeanList) {
                if (historyRecordDiagBean.getVehicleInfoBean() != null) {
                    if (!TextUtils.isEmpty(historyRecordDiagBean.getReportName()) && historyRecordDiagBean.getReportName().toLowerCase(Locale.ENGLISH).contains(keyWord.toLowerCase(Locale.ENGLISH))) {
                        searchList.add(historyRecordDiagBean);
                    }
                }
            }
            LLogNoWrite.w("bcf", TAG + "--searchList=" + searchList.size());
            assemblyData(searchList, true);
        }

        // Redraws, recounts and updates the bottom bar and empty view here too; assemblyData also
        // queues the same updates through runOnUiThread.
        adapter.notifyDataSetChanged();
        getTotalCount();
        setBottomData();
        showNoDateView();
    };

    /**
     * Flipped by selectAll, then recomputed by setBottomData from the counts, so it can only stay
     * true when every shown record is checked.
     */
    private boolean isAllSelect=false;
    /**
     * True until the newest group has been expanded once. Pull-to-refresh sets it back so a fresh
     * list again opens its first group.
     */
    private boolean isFrist=true;
    /**
     * One-based page index. Load-more increments it before requesting, and a failed later page
     * decrements it again so the next attempt retries the same page.
     */
    private int currentPage=1;

    @Override
    protected void init() {
        setContentView(R.layout.activity_historical_diagnosis);
        // isPlayVoice is a flag defined outside this file; it is set here together with the
        // layout.
        isPlayVoice=true;
    }



    @Override
    protected void initView() {
        super.initView();
        // The back arrow shares backPage with the system back action, so either one first closes
        // an open search box before leaving.
        titleBar.setLeftOnViewClickListener(this::backPage);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the shared group list plus this activity as the record-click
        // listener and the check-count listener.
        adapter =new HistoricalDiagnosisAdapter(historicalDiagnosisBeanList,this,this);
        // Tapping a group header toggles it open or closed and records the new state by date, so
        // later regrouping restores it.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            HistoryRecordDiagParentBean bean = historicalDiagnosisBeanList.get(position);
            bean.setOpen(!bean.isOpen());
            adapter.notifyItemChanged(position);
            isExpand(bean);
        });

        // Registering iv_check as a child click view sends taps on the group check box to the
        // child listener below instead of the row click.
        adapter.addChildClickViewIds(R.id.iv_check);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.iv_check) {
                HistoryRecordDiagParentBean bean = historicalDiagnosisBeanList.get(position);
                bean.setCheck(!bean.isCheck());
                // A group's check box cascades to every record in it and then recounts.
                selectAllCalcCount(bean.isCheck(), position, bean);
            }
        });
        recyclerView.setAdapter(adapter);

        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getLeftLinear(), R.string.back);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(titleBar.tb_iv_left);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(view_left);

        // Pull-to-refresh starts again from page 1 and re-arms auto-expansion of the newest group.
        // setListData runs the upload step first and then loads the page.
        historicalRefresh.setOnRefreshListener(refreshLayout -> {
            isFrist = true;
            currentPage =1;
            setListData();
        });

        // Load-more requests the next page; failure handling in loadHistoricalRecords rolls the
        // page number back.
        historicalRefresh.setOnLoadMoreListener(refreshLayout -> {
            currentPage++;
            loadHistoricalRecords();
        });
    }

    @Override
    protected void onBackPressedAction() {
        backPage();
    }

    /**
     * When the search box is open, this closes it and restores the title. Clearing the text fires
     * afterTextChanged, which queues a search with an empty keyword and so regroups the full list.
     * Only when no search is open does back finish the screen.
     */
    private void backPage(){
        if(titleBar.tb_linear_search.getVisibility()==View.VISIBLE){
            titleBar.tb_linear_right_two.setVisibility(View.VISIBLE);
            titleBar.tb_linear_search.setVisibility(View.GONE);
            titleBar.tb_tv_title.setVisibility(View.VISIBLE);
            titleBar.tb_et_search.setText("");
        }else {
            finish();
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
        // Toggles edit mode. Leaving edit mode through showRight(false) clears every check flag,
        // and the recount that follows then drops selectCount to 0 and empties the delete list.
        titleBar.getRightLinear().setOnClickListener(v -> {
            adapter.setIsEdit(!adapter.getIsEidt());
            showRight(adapter.getIsEidt());
            AccessibilityUtils.INSTANCE.announceForAccessibility(titleBar.getRightLinear(), adapter.getIsEidt() ? R.string.start_edit : R.string.cancel_edit);
            getTotalCount();
            setBottomData();
        });
        // The search icon swaps the title for the search box; the box is hidden again by backPage.
        titleBar.tb_iv_right_two.setOnClickListener(v -> {
            titleBar.tb_linear_right_two.setVisibility(View.GONE);
            titleBar.tb_linear_search.setVisibility(View.VISIBLE);
            titleBar.tb_tv_title.setVisibility(View.GONE);
        });
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_iv_right_two, getString(R.string.accessibility_search));
        // Starts outside edit mode. showRight(false) calls adapter.setIsEdit, so the adapter must
        // already exist at this point.
        showRight(false);
        // Clearing the text goes through the watcher below, so it also schedules a search that
        // restores the full list.
        titleBar.tb_iv_close.setOnClickListener(v ->titleBar.tb_et_search.setText(""));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_iv_close, getString(R.string.clear_away));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_et_search, getString(R.string.accessibility_search_box));
        titleBar.tb_et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit updates the keyword, shows the clear icon only when there is text,
                // updates the spoken description, and reschedules the debounced search.
                keyWord = editable.toString();
                titleBar.tb_iv_close.setVisibility(keyWord.isEmpty()?View.GONE:View.VISIBLE);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_et_search, TextUtils.isEmpty(keyWord) ? getString(R.string.accessibility_search_box) : getString(R.string.accessibility_search_box_with_text, keyWord));
                searchListByKey();
            }
        });
        applyTitleBarRightEditAccessibility();
    }

    /** 设置编辑按钮朗读：编辑模式下为"取消"，否则为"编辑"；同时隐藏右侧装饰图标与文字不重复读出 */
    private void applyTitleBarRightEditAccessibility() {
        // The null check lets this run before the adapter is created; showRight calls it again
        // once edit mode changes.
        if (adapter == null) return;
        boolean isEdit = adapter.getIsEidt();
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getRightLinear(), getString(isEdit ? R.string.app_cancel : R.string.app_edit));
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(titleBar.tb_iv_right);
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(titleBar.tb_tv_right);
    }

    /**
     * Debounces searching: each call cancels the pending run and schedules a new one 500 ms later.
     * Typing "a", "ab", "abs" with gaps under 500 ms runs the search only once, for "abs".
     */
    private void searchListByKey(){
        mHandler.removeCallbacks(myRunable);
        mHandler.postDelayed(myRunable,500);
    }

    /**
     * In edit mode the icon gives way to text and view_left is hidden. Leaving edit mode clears
     * the check flag on every group and record and forces the adapter out of edit. The caller is
     * responsible for redrawing and recounting.
     */
    private void showRight(boolean isEdit){
        LLogNoWrite.w("bcf", TAG + "--isEdit=" + isEdit);
        if(isEdit){
            titleBar.tb_iv_right.setVisibility(View.GONE);
            titleBar.tb_tv_right.setVisibility(View.VISIBLE);
            view_left.setVisibility(View.GONE);
        }else{
            titleBar.tb_iv_right.setVisibility(View.VISIBLE);
            titleBar.tb_tv_right.setVisibility(View.GONE);
            view_left.setVisibility(View.VISIBLE);
            for (HistoryRecordDiagParentBean bean : historicalDiagnosisBeanList) {
                bean.setCheck(false);
                for (HistoryRecordDiagBean child : bean.getHistoricalDiagnosisChildBeanList()) {
                    child.setCheck(false);
                }
            }
            adapter.setIsEdit(false);
        }
        applyTitleBarRightEditAccessibility();
    }

    @Override
    protected void initData() {
        super.initData();
        // A down_type of 16 switches the title here and the empty-list text in showNoDateView.
        downType = getIntent().getIntExtra("down_type", 0);
        if (downType == 16) {
            titleBar.setTitle(getString(R.string.brush_hidden_history));
        }
        maintain =getIntent().getStringExtra("main_tain");
        sn= DBUtils.getVciSn();
        // Requests always start on page 1 with 20 records per page; the value 20 is also what
        // loadHistoricalRecords compares against to decide whether more pages may exist.
        requestBean=new HistoryRequestBean(currentPage,20);
        requestBean.setSn(sn);
        requestBean.setDownType(downType);
        // The loading dialog is dismissed in the server callback of loadHistoricalRecords.
        if(mLoadDialog!=null && !mLoadDialog.isShowing()){
            mLoadDialog.show();
        }
        // Both the history load and the local vehicle lookup run on a pool thread instead of the
        // main thread; setListData only starts the request, and results arrive later through
        // callbacks.
        GeekThreadPools.executeWithGeekThreadPool(()->{
            setListData();
            localVehicles = LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(sn, downType, "All");
        });

    }

    /**
     * 从服务器获取最新的数据
     */
    private void setListData(){
        // The page is loaded only once upLoadLocalDbIfExist invokes its callback. The record
        // helper is then prepared for the current serial and downType before fetching. The
        // callback returns Unit because the helper takes a Kotlin function.
        HistoricalEnterCarConverTool.upLoadLocalDbIfExist(()->{
            HistoryRecordDiagUtils.detachAll();
            HistoryRecordDiagUtils.setDorritroId(sn, downType);
            loadHistoricalRecords();
            return Unit.INSTANCE;
        });
    }

    /**
     * Sends requestBean for currentPage. In the callback on the UI thread, load-more stays enabled
     * only when exactly 20 records came back: a page of 20 leaves it on, a page of 7 turns it off.
     * On success, page 1 replaces the full list and later pages append to it. Either way only the
     * new page is passed to assemblyData, which merges it into the existing groups unless it is
     * page 1.
     */
    private void loadHistoricalRecords(){
        // 设置维修记录参数
        if (!TextUtils.isEmpty(maintain)) {
            LLogNoWrite.w("bcf","maintain "+maintain);
            requestBean.setMaintain(maintain);
            Long diagShowSecondaryTypeEx  = HistoricalEnterCarConverTool.INSTANCE.getDiagShowSecondaryTypeEx(maintain);
            requestBean.setDiagShowSecondaryTypeEx(diagShowSecondaryTypeEx);
        }
        requestBean.setCurrent(currentPage);
        HistoricalEnterCarConverTool.getHistoricalRecordFromServer(requestBean, (boolIsOk, resultList)->{
            dialogDismiss();
            runOnUiThread(()->{
                historicalRefresh.setEnableLoadMore(resultList.size() == 20);
                if (!boolIsOk) {
                    // A failed first page ends the refresh and shows the empty view; a failed
                    // later page decrements currentPage so the same page is requested again next
                    // time.
                    if (currentPage == 1) {
                        historicalRefresh.finishRefresh(false);
                        showNoDateView();
                    } else {
                        //从服务器获取数据失败
                        currentPage--;
                        historicalRefresh.finishLoadMore(false);
                    }
                } else {
                    if (currentPage == 1) {
                        historicalRefresh.finishRefresh();
                        allHistoryRecordDiagBeanList.clear();
                        allHistoryRecordDiagBeanList.addAll(resultList);
                    } else {
                        // A later page that returns nothing ends load-more with the no-more-data
                        // state.
                        if (resultList.isEmpty()) {
                            historicalRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            historicalRefresh.finishLoadMore();
                        }
                        allHistoryRecordDiagBeanList.addAll(resultList);
                    }
                    assemblyData(resultList, currentPage == 1);
                }
                // assemblyData normally expands the first group and clears isFrist itself. This
                // block expands the first displayed group and saves that state in isOpenHash when
                // isFrist is still set.
                if (isFrist && !historicalDiagnosisBeanList.isEmpty()) {
                    isFrist = false;
                    HistoryRecordDiagParentBean recordDiagParentBean = historicalDiagnosisBeanList.get(0);
                    recordDiagParentBean.setOpen(true);
                    isOpenHash.put(recordDiagParentBean.getTime(), true);
                    adapter.notifyItemChanged(0);
                }
            });
            LLogNoWrite.d("bcf", "历史诊断数据更新完成，当前总数: " + allHistoryRecordDiagBeanList.size());
            return Unit.INSTANCE;
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCopy(Bundle bundle) {
        // The TYPE value selects the copy-result case; the flag is set to 2 for case 16 and to 1
        // for case 20.
        int type = bundle.getInt("TYPE");
        switch (type) {
            case 16:
                // 拷贝库失败
                LLog.w("bcf", TAG + "--MSG_COPY_LIBS_ERROR");
                // The shared flag is changed only while neither MainActivity nor
                // VehicleFragmentActivity is in the activity stack.
                if (!ActivityUtils.isActivityExistsInStack(MainActivity.class) && !ActivityUtils.isActivityExistsInStack(VehicleFragmentActivity.class)) {
                    StartDiagnosePrepareUtil.isCopyAndArtiDiag = 2;
                    LLog.w("bcf", TAG + "--receiveCopy--isCopyAndArtiDiag=" + StartDiagnosePrepareUtil.isCopyAndArtiDiag);
                }
                break;
            case 20:
                // 拷贝库成功
                LLog.w("bcf", TAG + "--receiveCopy--MSG_COPY_LIBS_SUCCESS");
                if (!ActivityUtils.isActivityExistsInStack(MainActivity.class) && !ActivityUtils.isActivityExistsInStack(VehicleFragmentActivity.class)) {
                    StartDiagnosePrepareUtil.isCopyAndArtiDiag = 1;
                    LLog.w("bcf", TAG + "--receiveCopy--isCopyAndArtiDiag=" + StartDiagnosePrepareUtil.isCopyAndArtiDiag);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void OnMessageEvent(EBConstants ebConstants) {
        // Runs on an EventBus background thread, so every change to the displayed list or the
        // adapter is posted to mHandler.
        switch (ebConstants.getWhat()) {
            case EBConstants.HISTORY_DIAGNOSE_REFRESH:
                HistoryRecordDiagBean historyRecordDiagBean = (HistoryRecordDiagBean) ebConstants.getObject();
                if (selectHistoryRecordDiagBean != null && historyRecordDiagBean != null) {
                    // The positions were saved when the report was opened and the list may have
                    // been rebuilt since, so the replacement only happens while both positions are
                    // still in range; otherwise only the full list below is updated.
                    // This handler runs on a background thread, so the list is changed and the
                    // adapter notified only through the main handler.
                    mHandler.post(()->{
                        if (historicalDiagnosisBeanList.size() > parentPosition && historicalDiagnosisBeanList.get(parentPosition).getHistoricalDiagnosisChildBeanList().size() > childPosition) {
                            historicalDiagnosisBeanList.get(parentPosition).getHistoricalDiagnosisChildBeanList().remove(childPosition);
                            historicalDiagnosisBeanList.get(parentPosition).getHistoricalDiagnosisChildBeanList().add(childPosition, historyRecordDiagBean);
                            adapter.notifyItemChanged(parentPosition);
                            LLogNoWrite.w("bcf", TAG + "--历史诊断更新数据--reportPath=");
                        }
                    });
                }
                // The full list is matched on record_time: the first entry with an equal time is
                // replaced, and when none matches nothing is added. This keeps later searches and
                // regrouping showing the updated record.
                if(historyRecordDiagBean!=null){
                    boolean isHave=false;
                    for (int i = 0; i < allHistoryRecordDiagBeanList.size(); i++) {
                        if(Objects.equals(allHistoryRecordDiagBeanList.get(i).getRecord_time(), historyRecordDiagBean.getRecord_time())){
                            allHistoryRecordDiagBeanList.set(i,historyRecordDiagBean);
                            isHave=true;
                            break;
                        }
                    }
                    if(isHave){LLogNoWrite.w("bcf", TAG + "--allHistoryRecordDiagBeanList数量=" + allHistoryRecordDiagBeanList.size() + "--historyRecordDiagBean=" + GsonUtils.toJson(historyRecordDiagBean));
                } }
                break;
            case EBConstants.EXIT_DIAGNOSE:
                LLogNoWrite.w("bcf",TAG+"--退出诊断刷新数据");
                //刷新列表
                mHandler.post(() -> {
                    historicalDiagnosisBeanList.clear();
                    adapter.notifyDataSetChanged();
                });

                // Reloads from page 1 without resetting isFrist, so which groups are expanded
                // comes from isOpenHash rather than from first-load auto-expansion.
                currentPage =1;
                setListData();
                //除去报告页面弹窗
                if (!ActivityUtils.isActivityExistsInStack(HistoricalDiagnosisReportActivity.class)) {
                    // Voice playback is posted to the main handler and is skipped while the report
                    // screen is still in the stack.
                    HistoricalDiagnosisActivity context = this;
                    mHandler.post(() -> context.palyVoice());
                }
                break;
        }
    }

    /**
     * 整合数据
     * @param newDataList 新获取的数据列表
     * @param isRefresh true：刷新;false：加载更多
     */
    private void assemblyData(List<HistoryRecordDiagBean> newDataList,boolean isRefresh){
        //加新数据
        List<HistoryRecordDiagBean> copyNewDataList = new ArrayList<>();
        // Works on a copy so the caller's list, often the full list or a search result, is not
        // changed here. If copying throws, the error is logged and the empty copy goes down the
        // empty-input paths below.
        if (newDataList != null) {
            try {
                copyNewDataList.addAll(newDataList);
            } catch (Exception e) {
                LLogNoWrite.e("bcf", "copy data exception");
            }
        }

        //当只是加载时,并且数据为空
        if (!isRefresh && copyNewDataList.isEmpty()) {
            // Load-more with no new records leaves the groups untouched and only refreshes counts,
            // the bottom bar, the empty view and the edit controls.
            LLogNoWrite.d("bcf", "-- assemblyData -- [Load]");
            runOnUiThread(()->{
                getTotalCount();
                setBottomData();
                showNoDateView();
                showRight(adapter.getIsEidt());
            });
            return;
        }
        //刷新时,如果不加新数据,直接清空列表
        if (isRefresh && copyNewDataList.isEmpty()) {
            // A refresh with no records, such as a search with no matches or deleting the last
            // record, empties the groups and shows the empty view.
            LLogNoWrite.d("bcf", "-- assemblyData -- [refresh]");
            historicalDiagnosisBeanList.clear();
            runOnUiThread(()->{
                adapter.setList(historicalDiagnosisBeanList);
                getTotalCount();
                setBottomData();
                showNoDateView();
                showRight(adapter.getIsEidt());
            });
            return;
        }
        //加载更多/刷新：按日期分组
        LLog.w("bcf", "-- assemblyData -- [newData]:"+copyNewDataList.size());
        HashMap<String, List<HistoryRecordDiagBean>> tempMap = new HashMap<>();
        // For load-more the map is seeded with a copy of each existing group's records by date
        // key. A new record from a day already shown then joins that group instead of creating a
        // second group with the same date.
        if (!isRefresh && !historicalDiagnosisBeanList.isEmpty()) {
            for (HistoryRecordDiagParentBean parentBean : historicalDiagnosisBeanList) {
                if (parentBean.getHistoricalDiagnosisChildBeanList() != null) {
                    tempMap.put(parentBean.getTime(), new ArrayList<>(parentBean.getHistoricalDiagnosisChildBeanList()));
                }
            }
        }
        for (HistoryRecordDiagBean bean : copyNewDataList) {
            if (bean == null) {
                continue;
            }
            // Each record's report JSON is parsed to set its vehicle info, which the keyword
            // search requires. If parsing yields null, the record keeps whatever vehicle info it
            // already had.
            HistoricalDiagnosisReportBean historicalDiagnosisReportBean = SafeGsonUtils.INSTANCE.getGson().fromJson(bean.report, HistoricalDiagnosisReportBean.class);
            if (historicalDiagnosisReportBean != null) {
                bean.setVehicleInfoBean(historicalDiagnosisReportBean.mVehicleInfoBean);
            }

            // Records are grouped by the yyyy-MM-dd form of record_time; a record whose time
            // formats to an empty string is dropped from the display.
            String time = DateUtils.getDateToString(bean.getRecord_time(), "yyyy-MM-dd");
            if (TextUtils.isEmpty(time)) {
                continue;
            }
            List<HistoryRecordDiagBean> list = tempMap.computeIfAbsent(time, key -> new ArrayList<>());
            list.add(bean);
        }

        // 重新转换为 ParentBeanList
        List<HistoryRecordDiagParentBean> resultParentList = new ArrayList<>();
        // HashMap iteration order is unspecified, so groups are built in any order and put in
        // order by sortDataList. Each group's open state comes from isOpenHash, so a group stays
        // expanded or collapsed across reloads.
        for (Map.Entry<String, List<HistoryRecordDiagBean>> entry : tempMap.entrySet()) {
            HistoryRecordDiagParentBean parentBean = new HistoryRecordDiagParentBean();
            parentBean.setTime(entry.getKey());
            parentBean.setOpen(Boolean.TRUE.equals(isOpenHash.get(entry.getKey())));
            parentBean.setHistoricalDiagnosisChildBeanList(entry.getValue());
            resultParentList.add(parentBean);
        }
        sortDataList(resultParentList);
        // On the first non-empty result, the newest group (first after sorting) is expanded and
        // that state is saved, so later rebuilds keep it open.
        if (isFrist && !resultParentList.isEmpty()) {
            isFrist = false;
            HistoryRecordDiagParentBean firstBean = resultParentList.get(0);
            firstBean.setOpen(true);
            isOpenHash.put(firstBean.getTime(), true);
        }
        // Refills the adapter's list object in place, so positions saved elsewhere now refer to
        // the new grouping.
        historicalDiagnosisBeanList.clear();
        historicalDiagnosisBeanList.addAll(resultParentList);
        LLogNoWrite.d("bcf", "-- assemblyData -- [all] = " + allHistoryRecordDiagBeanList.size() + "adapter = " + historicalDiagnosisBeanList.size() + "newDataList = " + copyNewDataList.size());
        // UI updates are queued with runOnUiThread because this method is also called from the
        // search runnable and from delData. showRight is only re-applied when there is at least
        // one group.
        runOnUiThread(()->{
            adapter.setList(historicalDiagnosisBeanList); // 刷新 UI
            // 更新其他 UI 状态
            getTotalCount();
            setBottomData();
            showNoDateView();
            if (adapter.getItemCount() > 0) {
                showRight(adapter.getIsEidt());
            }
        });
    }

    /**
     * 对 List 列表进行降序排序
     * 排序规则：
     * 1. 父类列表：取每个父类下子项的第一个时间（最近一次时间）进行降序排序
     * 2. 子类列表：每个父类内部的子项按时间降序排序
     */
    private void sortDataList(List<HistoryRecordDiagParentBean> dataList) {
        // Sorts in place: records within each group newest first, then groups by their newest
        // record.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        try {
            for (HistoryRecordDiagParentBean parentBean : dataList) {

                if (parentBean == null) {
                    continue;
                }
                List<HistoryRecordDiagBean> childList = parentBean.getHistoricalDiagnosisChildBeanList();
                // Groups with zero or one record need no sorting.
                if (childList == null || childList.size() <= 1) {
                    continue;
                }

                try {
                    // Newest first by record_time; a null record counts as time 0 and ends up
                    // last.
                    childList.sort((o1, o2) -> {
                        long time1 = o1 != null ? o1.getRecord_time() : 0L;
                        long time2 = o2 != null ? o2.getRecord_time() : 0L;
                        return Long.compare(time2, time1);
                    });
                } catch (Exception e) {
                    LLog.e("bcf", "子列表排序异常 " + e.getMessage());
                }
            }
            if (dataList.size() <= 1) {
                return;
            }
            // Because the records were sorted first, each group's first record is its newest. For
            // example, a group whose newest record time is 2000 sorts ahead of one whose newest is
            // 1000. A null or empty group counts as 0 and goes last. If a sort throws, the error
            // is logged and the list keeps its current order.
            dataList.sort((o1, o2) -> {
                long time1 = 0L;
                long time2 = 0L;
                if (o1 != null && o1.getHistoricalDiagnosisChildBeanList() != null && !o1.getHistoricalDiagnosisChildBeanList().isEmpty()) {
                    HistoryRecordDiagBean firstChild = o1.getHistoricalDiagnosisChildBeanList().get(0);
                    time1 = firstChild != null ? firstChild.getRecord_time() : 0L;
                }
                if (o2 != null && o2.getHistoricalDiagnosisChildBeanList() != null && !o2.getHistoricalDiagnosisChildBeanList().isEmpty()) {
                    HistoryRecordDiagBean firstChild = o2.getHistoricalDiagnosisChildBeanList().get(0);
                    time2 = firstChild != null ? firstChild.getRecord_time() : 0L;
                }
                // 降序排序：time2 - time1（时间大的在前）
                return Long.compare(time2, time1);
            });
        } catch (Exception e) {
            LLog.e("bcf", "列表排序发生全局异常 : " + e.getMessage());
        }
    }


    @OnClick({R.id.linear_left, R.id.linear_right})
    public void onClick(View view) {
        // The left button toggles select-all. The right button deletes only when at least one
        // record is selected, and only after the confirmation dialog reports position 0.
        switch (view.getId()) {
            case R.id.linear_left:
                selectAll();
                break;
            case R.id.linear_right:
                if(selectCount>0) {
                    CommonDialog commonDialog = new CommonDialog(mContext, position -> {
                        if (position == 0) {
                            delData();
                        }
                    }, getString(R.string.tips), getString(R.string.history_delete_record), getString(R.string.app_cancel), getString(R.string.app_confirm));
                    new XPopup.Builder(mContext)
                            .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                            .asCustom(commonDialog).show();
                }

                break;
        }
    }

    /**
     * Applies the flipped value to every group and record the adapter holds. setBottomData then
     * recomputes isAllSelect from the counts, so with no records it falls back to false.
     */
    private void selectAll(){
        isAllSelect=!isAllSelect;
        for (HistoryRecordDiagParentBean bean : adapter.getData()) {
            bean.setCheck(isAllSelect);
            for (HistoryRecordDiagBean child : bean.getHistoricalDiagnosisChildBeanList()) {
                child.setCheck(isAllSelect);
            }
        }
        adapter.notifyDataSetChanged();
        getTotalCount();
        setBottomData();
        showNoDateView();
    }

    /**
     * Removes the checked records from the full list, marks them with delete flag 1 and hands a
     * copy of them to the deletion helper. It then flips edit mode (off, since deletion is reached
     * from edit mode) and regroups the remaining full list as a refresh. The regroup uses the full
     * list, not the current search result.
     */
    private void delData(){
        allHistoryRecordDiagBeanList.removeAll(delHistoryRecordDiagBean);
        LLogNoWrite.w("bcf", "HistoricalDiagnosisActivity--delData--allHistoryRecordDiagBeanList1111=" + delHistoryRecordDiagBean.size() + "--historical size " + historicalDiagnosisBeanList.size());
        for (int i = 0; i < delHistoryRecordDiagBean.size(); i++) {
            HistoryRecordDiagBean da = delHistoryRecordDiagBean.get(i);
            if (da != null) {
                da.setDeleteFlag(1);
                LLog.d("bcf", "--delData-- after deleteFlag " + da.getDeleteFlag());
            }
        }

        //删除列表
        LLogNoWrite.w("bcf", "HistoricalDiagnosisActivity--delData--allHistoryRecordDiagBeanList22222=" + allHistoryRecordDiagBeanList.size() + "--historical size " + historicalDiagnosisBeanList.size());
        HistoricalEnterCarConverTool.deleteHistoricalRecord(new ArrayList<>(delHistoryRecordDiagBean));
        adapter.setIsEdit(!adapter.getIsEidt());
        assemblyData(new ArrayList<>(allHistoryRecordDiagBeanList),true);
    }

    /**
     * Walks the displayed groups to count all records and the checked ones, and rebuilds the
     * delete list from the checked records. For example, groups of 3 and 2 records with 2 checked
     * give totalCount 5 and selectCount 2.
     */
    private void getTotalCount(){
        totalCount=0;
        selectCount=0;
        delHistoryRecordDiagBean.clear();

        for (HistoryRecordDiagParentBean bean : historicalDiagnosisBeanList) {
            totalCount =totalCount+ bean.getHistoricalDiagnosisChildBeanList().size();
            for (HistoryRecordDiagBean child : bean.getHistoricalDiagnosisChildBeanList()) {
                if(child.isCheck()){
                    selectCount++;
                    delHistoryRecordDiagBean.add(child);
                }
            }
        }
    }


    @Override
    public void onItemClickListener(HistoryRecordDiagBean historyRecordDiagBean) {
        //快速点击
        if (!Utils.isFastClick()) {
            LLog.w("bcf", TAG + "--onItemClickListener--快速点击");
            return;
        }
        LLog.w("bcf","--onItemClickListener-- [softCode]: " + historyRecordDiagBean.getCarSoftwareCode());
        // downType is stamped before the lookup below, which reads it back from the record.
        historyRecordDiagBean.setDownType(downType);

        String softCode = historyRecordDiagBean.getCarSoftwareCode()==null?"":historyRecordDiagBean.getCarSoftwareCode();
        String name= SoftCodeUtils.getVehicleName(softCode);
        // Two lookups decide the path: a locally installed vehicle for the record's software name,
        // and that name's entry in the downloaded software list for the current area. Only when
        // both exist can a diagnosis start here.
        VehicleInfoBean vehicleInfoBean=getSupportVehicleBySoftName(historyRecordDiagBean);
        List<VehicleSoftBean.Records> recordsList= NetSoftUtils.getVehicleSoftOverDueBeanByArea(DBUtils.getSn(downType),downType,"");
        LLog.w("bcf",TAG+"--onItemClickListener--name="+name+"--recordsList="+recordsList.size());
        VehicleSoftBean.Records records= NetSoftUtils.getRecordsByList(name,recordsList);
        if (records != null && vehicleInfoBean != null) {
            LLog.w("bcf",TAG+"--onItemClickListener--records="+records.getMaxUpdateVersion()+"--version="+vehicleInfoBean.getVersion()
                    +"--effectiveType="+records.getEffectiveType()+"--effectiveTime="+records.getEffectiveTime());
            // When DiagUtils.isGermanProduct() is true, a software entry with effective type 2 or
            // an expired effective time shows the overdue dialog instead of diagnosing.
            if(DiagUtils.isGermanProduct()&&(records.getEffectiveType()==2 || VehicleUtils.getSoftIsOverdue(records.getEffectiveTime()))){
                PopUtils.overdueDiaglog(mContext, downType);
                return;
            }

            // A force-update value of 1.0 blocks diagnosis when the newest version differs from
            // the installed one, compared ignoring case. Installed "v2.1" against newest "V2.1"
            // passes; "V2.0" against "V2.1" posts the force-update event.
            if (records.getRenewSoftPackageForceUpdate() == 1.0 && !records.getMaxUpdateVersion().equalsIgnoreCase(vehicleInfoBean.getVersion())) {
                //需要强制升级
                LLog.w("bcf",TAG+"--onItemClickListener--需要强制升级--name="+name);
                EventBus.getDefault().post(new EBConstants(EBConstants.HISTORY_DIAGNOSE_FORCEUPDATE, name));
                return;
            }

            VehicleInfoBean diagBean = VehicleUtils.getDiagBean(vehicleInfoBean, name, localVehicles);
            // When no diagnosable vehicle is resolved, nothing further happens and no dialog is
            // shown.
            if (diagBean != null) {
                // The dialog is made non-cancellable for the startup. It is dismissed on the main
                // handler when startCompleteDiagnose reports progress.
                mLoadDialog.setCancelable(false);
                mLoadDialog.setCancelTouchOutside(false);
                mLoadDialog.show();
                // The recorded VIN is posted before the diagnosis starts, and only when it is not
                // empty.
                if(!TextUtils.isEmpty(historyRecordDiagBean.getVin())) {
                    VinBean vinBean = new VinBean();
                    vinBean.setVin(historyRecordDiagBean.getVin());
                    EventBus.getDefault().post(vinBean);
                }
                StartDiagnosePrepareUtil.startCompleteDiagnose(mContext, diagBean, historyRecordDiagBean.getDownType(), HistoricalEnterCarConverTool.getMaintainByID(historyRecordDiagBean.getDiagShowSecondaryTypeEx()), localVehicles, true, historyRecordDiagBean.getStrRecord(),
                        progress-> mHandler.post(()->{
                                LLog.w("bcf",TAG+"--ThreadName="+Thread.currentThread().getName());
                                dialogDismiss();
                            }));
            }
        }else {
            // Without a local vehicle or matching software entry, the software list is searched by
            // the record's own code. A hit posts a no-vehicle event with the name; a miss shows
            // the not-supported dialog.
            VehicleSoftBean.Records records2= NetSoftUtils.getVehicleSoftBeanBySoftName(historyRecordDiagBean.getSn(), historyRecordDiagBean.getDownType(),historyRecordDiagBean.getCarSoftwareCode());
            LLog.w("bcf",TAG+"--车型数据需要下载--");
            if(records2 != null){
                EventBus.getDefault().post(new EBConstants(EBConstants.HISTORY_DIAGNOSE_NO_VEHICLE,name));
            }else {
                LLog.w("bcf",TAG+"--软件列表无数据--");
                adapterNotSupportVehicle();
            }
        }

    }

    // 根据软件型号获取车型信息
    private VehicleInfoBean getSupportVehicleBySoftName(HistoryRecordDiagBean bean) {
        // Returns the first locally installed vehicle that matches the name derived from the
        // software code, using the record's serial and downType. Callers set downType on the
        // record before calling. Returns null when nothing matches.
        String softCode = bean.getCarSoftwareCode() == null ? "" : bean.getCarSoftwareCode();
        String name = SoftCodeUtils.getVehicleName(softCode);
        List<VehicleInfoBean> listLocal = LocalVehicleInfoUtils.getVehicleInfoBeanList(bean.sn,bean.getDownType(),  "All", name);
        if (!listLocal.isEmpty()) {
            VehicleInfoBean vi =  listLocal.get(0);
            LLogNoWrite.d("bcf","--getSupportVehicleBySoftName--[Local VehicleInfo]:"+ GsonUtils.toJson(vi==null?"":vi));
            return vi;
        } else {
           return null;
        }
    }


    private void adapterNotSupportVehicle(){
        // The dialog is stored in the shared commonDialog field and cleared when it is dismissed;
        // its button callback does nothing.
        commonDialog = new CommonDialog(mContext, position -> {

        }, getString(R.string.app_tip), getString(R.string.No_software_to_support_model), "", DiagUtils.getGermanProductContentStr(R.string.app_confirm));

        //弹出对话框
        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .setPopupCallback(new SimpleCallback(){
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        commonDialog = null;
                    }
                })
                .asCustom(commonDialog).show();
    }

    @Override
    public void onItemReportListener(int parentPosition, int childPosition, HistoryRecordDiagBean historyRecordDiagBean) {
        //快速点击
        if (!Utils.isFastClick()) {
            LLog.w("bcf",TAG+"--onItemReportListener--快速点击");
            return;
        }
        historyRecordDiagBean.setDownType(downType);
        VehicleInfoBean vehicleInfoBean=getSupportVehicleBySoftName(historyRecordDiagBean);
        LLog.LogMaxPrintNoWrite("bcf",TAG+"--onItemReportListener--跳转报告--strRecord="+historyRecordDiagBean.getStrRecord()+
                "---mStDtcReportItemEx="+historyRecordDiagBean.getmStDtcReportItemEx()
                +" -- diagShowType --"+historyRecordDiagBean.getDownType()+"---diagShowSecondaryTypeEx "+historyRecordDiagBean.getDiagShowSecondaryTypeEx());

        // Positions and record are saved before the report is parsed, so they are updated even
        // when the report turns out to be empty and nothing opens.
        this.parentPosition=parentPosition;
        this.childPosition=childPosition;
        this.selectHistoryRecordDiagBean=historyRecordDiagBean;

        ReportJsonBean reportJsonBean=new ReportJsonBean();
        // Record time is in milliseconds and the report uses seconds. For example, 123456789 ms
        // becomes 123456, and the report number becomes "DORRITRO123456".
        long time=historyRecordDiagBean.getRecord_time()/1000;
        HistoricalDiagnosisReportBean historicalDiagnosisReportBean = SafeGsonUtils.INSTANCE.getGson().fromJson(historyRecordDiagBean.report, HistoricalDiagnosisReportBean.class);
        if (historicalDiagnosisReportBean == null) {
            LLog.w("bcf", TAG + "--onItemReportListener--report is empty");
            return;
        }
        DescribeInfoBean describeInfoBean;
        // Without stored describe-info JSON, the header is built from the parsed report, using the
        // diagnosis time in seconds, the current time zone and this app's version. Otherwise the
        // stored JSON is used, and in both cases the note and images are then overwritten from the
        // report.
        if(TextUtils.isEmpty(historyRecordDiagBean.getDescribeInfoBeanJson())) {
            describeInfoBean =new DescribeInfoBean();
            describeInfoBean.setBrand(historicalDiagnosisReportBean.brand);
            describeInfoBean.setModel(historicalDiagnosisReportBean.model);
            describeInfoBean.setYear(historicalDiagnosisReportBean.carYear);
            describeInfoBean.setMileage(historicalDiagnosisReportBean.mileage);
            describeInfoBean.setUserVIN(historicalDiagnosisReportBean.vin);
            describeInfoBean.setEngine(historicalDiagnosisReportBean.engine);
            describeInfoBean.setEngineSubType(historicalDiagnosisReportBean.subEngine);
            describeInfoBean.setPlateNumber(historicalDiagnosisReportBean.licensePlateNum);
            describeInfoBean.setCustomerName(historicalDiagnosisReportBean.customer);
            describeInfoBean.setCustomerCall(historicalDiagnosisReportBean.customerPhone);
            describeInfoBean.setModelSoftVersion(historicalDiagnosisReportBean.carSoftwareVersion);
            describeInfoBean.setDiagnosisPath(historicalDiagnosisReportBean.diagnosisPath);

            describeInfoBean.setDiagnosisTime(Long.toString(time));
            describeInfoBean.setDiagnosisTimeZone(ReportEditFragment.getCurrentTimeZone());
            describeInfoBean.setDiagnosisSoftVersion("V"+ AppUtil.getVersionName(mContext));
        }else{
            describeInfoBean = GsonUtils.fromJson(historyRecordDiagBean.getDescribeInfoBeanJson(),DescribeInfoBean.class);
        }
        describeInfoBean.setNote(historicalDiagnosisReportBean.note);
        describeInfoBean.setImages(GsonUtils.toJson(historicalDiagnosisReportBean.getImageListByJava()));
        reportJsonBean.setDescribeInfoBean(describeInfoBean);

        // Software info records the language id and app version. The VCI firmware version gets a
        // "V" prefix only when known and is otherwise empty, and the vehicle name is empty when no
        // local vehicle was found.
        SoftInfoBean softInfoBean=new SoftInfoBean();
        softInfoBean.setSoftLanguage(String.valueOf(LanguageUtil.getLanguageId()));
        softInfoBean.setAppVersion("V"+AppUtil.getVersionName(mContext));
        softInfoBean.setVciVersion(TextUtils.isEmpty(ConnectDiagService.mFwVersion)?"":("V"+ConnectDiagService.mFwVersion));
        String sn= DBUtils.getVciSn();
        softInfoBean.setSn(TextUtils.isEmpty(sn)?"":sn);
        softInfoBean.setVehicleVersion(historicalDiagnosisReportBean.carSoftwareVersion);
        String vehicleName = vehicleInfoBean==null?"":vehicleInfoBean.getName();
        softInfoBean.setVehicleName(vehicleName);
        reportJsonBean.setSoftInfoBean(softInfoBean);

        reportJsonBean.setStoreInfo(new StoreInfoBean());
        // Store fields come from preferences, and any missing value becomes an empty string.
        String storeName= PreUtil.getInstance(mContext).get("STORE_NAME");
        String storeAddress= PreUtil.getInstance(mContext).get("STORE_ADDRESS");
        String storePhone= PreUtil.getInstance(mContext).get("STORE_PHONE");
        reportJsonBean.getStoreInfo().setStoreName(TextUtils.isEmpty(storeName)?"":storeName);
        reportJsonBean.getStoreInfo().setStoreAddress(TextUtils.isEmpty(storeAddress)?"":storeAddress);
        reportJsonBean.getStoreInfo().setPhoneNo(TextUtils.isEmpty(storePhone)?"":storePhone);
        String reportNo="DORRITRO"+time;
        reportJsonBean.getStoreInfo().setReportNo(reportNo);
        // The creation date is the record's own record_time formatted as yyyy-MM-dd, not the
        // current date.
        reportJsonBean.getStoreInfo().setCreateDate(TimeUtil.format(selectHistoryRecordDiagBean.record_time, "yyyy-MM-dd"));

        reportJsonBean.setReportInfoBean(new ReportInfoBean());
        LLog.w("bcf",TAG+"--onItemReportListener--reportName="+ historicalDiagnosisReportBean.reportName+"---222");
        reportJsonBean.getReportInfoBean().setReportName(historicalDiagnosisReportBean.reportName);
        reportJsonBean.getReportInfoBean().setReportNumber(reportNo);
        // The version string and report type 2 are fixed values, and type 2 also goes into the
        // report_type extra below.
        reportJsonBean.getReportInfoBean().setReportVersion("V1.40");
        reportJsonBean.getReportInfoBean().setReportTitle(getString(R.string.full_system_report));
        reportJsonBean.getReportInfoBean().setReportType(2);
        // The same report JSON is parsed again for the system list.
        HistoricalDiagnosisReportBean reportBean = SafeGsonUtils.INSTANCE.getGson().fromJson(historyRecordDiagBean.report, HistoricalDiagnosisReportBean.class);
        LLog.w("bcf", "--onItemReportListener-- [reportBean]:" + GsonUtils.toJson(reportBean));
        List<FaultCodeDataBean> dataBeanList = reportBean.getSystemListByJava();
        // The count in the type title is the node count of the first system only. A first system
        // with 3 nodes gives the full-system-report string followed by " (3)"; no systems gives "
        // (0)".
        int num=0;
        if(dataBeanList != null && !dataBeanList.isEmpty()){
            FaultCodeDataBean dataBean = dataBeanList.get(0);
            if(dataBean != null && dataBean.getVctNodeList() != null){
                num=dataBean.getVctNodeList().size();
            }
        }
        reportJsonBean.getReportInfoBean().setReportTypeTitle(String.format("%s (%s)", getString(R.string.full_system_report), num));
        // A null system list becomes empty, so the fault-code conversion and the loop below run
        // with nothing to process.
        if (dataBeanList == null) {
            dataBeanList = new ArrayList<>();
        }
        List dtcInfos = HistoricalEnterCarConverTool.converToDtcInfos(dataBeanList);
        LLog.w("bcf", "--onItemReportListener-- [故障码数据]: " + dtcInfos.size());
        reportJsonBean.setDtcInfoBeanList(dtcInfos);
        reportJsonBean.setDsInfoBeanList(new ArrayList<>());

        reportJsonBean.setSystemDiagnoseInfoBean(new SystemDiagnoseInfoBean());
        List<SystemDiagnoseInfoBean.SystemDiagnoseBean> systemDiagnoseBeanList = new ArrayList<>();
        // Systems with no nodes are skipped. Each kept system contributes its id, name and node
        // count, and system type 1 is set only when at least one is kept.
        for (int i = 0; i < dataBeanList.size(); i++) {
            FaultCodeDataBean faultCodeDataBean = dataBeanList.get(i);
            SystemDiagnoseInfoBean.SystemDiagnoseBean systemDiagnoseBean = new SystemDiagnoseInfoBean.SystemDiagnoseBean();
            systemDiagnoseBean.setSystemId(faultCodeDataBean.getItemID());
            //判断故障数量
            if(faultCodeDataBean.getVctNodeList()==null || faultCodeDataBean.getVctNodeList().isEmpty()){
               continue;
            }
            systemDiagnoseBean.setCurrentDTC(faultCodeDataBean.getVctNodeList().size());
            systemDiagnoseBean.setSystemName(faultCodeDataBean.getItemName());
            systemDiagnoseBeanList.add(systemDiagnoseBean);
        }
        if(!systemDiagnoseBeanList.isEmpty()){
            reportJsonBean.getSystemDiagnoseInfoBean().setSystemType(1);
        }
        reportJsonBean.getSystemDiagnoseInfoBean().setSystemDiagnoseBeanList(systemDiagnoseBeanList);
        List historyHiddenItemBeanList = historicalDiagnosisReportBean.getHiddenListByJava();
        LLogNoWrite.w("bcf", TAG + "--onItemReportListener--historyHiddenItemBeanList=" + historyHiddenItemBeanList.size());
        reportJsonBean.setHistoryHiddenItemBeanList(historyHiddenItemBeanList);
        // Posted as a sticky event, so a subscriber that registers later still receives this
        // report data.
        EventBus.getDefault().postSticky(reportJsonBean);

        // The report screen gets the report path, uid, downType, the record and the matched
        // vehicle, which may be null.
        Intent intent = new Intent(mContext, HistoricalDiagnosisReportActivity.class);
        intent.putExtra("report_type", 2);
        intent.putExtra("report_path", historicalDiagnosisReportBean.reportPath);
        intent.putExtra("uid", historyRecordDiagBean.getUid());
        intent.putExtra("down_type", downType);
        intent.putExtra("HistoryRecordDiagBean_bean", historyRecordDiagBean);
        intent.putExtra("vehicleinfo_bean", vehicleInfoBean);
         mContext.startActivity(intent);
    }

    /**
     * Exactly one of the empty text and the list is visible. For downType 16 the empty text itself
     * is replaced; otherwise the layout's text stays and only its spoken description is set.
     */
    private void showNoDateView(){
        tv_no_data.setVisibility(adapter.getItemCount()>0?View.GONE:View.VISIBLE);
        recyclerView.setVisibility(adapter.getItemCount()>0?View.VISIBLE:View.GONE);
        if (adapter.getItemCount()==0) {
            if (downType == 16) {
                tv_no_data.setText(R.string.brush_hidden_history_no_record);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_no_data,getString(R.string.brush_hidden_history_no_record));
            } else {
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_no_data,getString(R.string.home_no_data_tips));
            }
        } else {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(recyclerView, getString(R.string.accessibility_diagnostic_record_list));
        }
    }


    private void setBottomData() {
        // Select-all counts as on only when every shown record is checked and there is at least
        // one: 5 of 5 turns it on, while 0 of 0 and 4 of 5 leave it off.
        isAllSelect=selectCount==this.totalCount && selectCount !=0;
        iv_check.setImageResource(isAllSelect?R.mipmap.ic_check:R.mipmap.ic_uncheck);
        tv_all_check.setText(isAllSelect?R.string.live_data_cancel_all:R.string.report_select_all);

        // The delete button uses its active style and theme colour only when something is
        // selected, and its label shows the count, such as "(2)".
        tv_del.setBackgroundResource(selectCount>0?R.drawable.shape_white_radius_2_stroke_red_1_bg:R.drawable.shape_white_radius_2_stroke_cccccc_1_bg);
        tv_del.setTextColor(ContextCompat.getColor(mContext,selectCount>0?R.color.color_theme:R.color.color_aaaaaa));
        tv_del.setText(getString(R.string.report_delete)+"("+selectCount+")");
        // The bottom bar appears only in edit mode with at least one group to edit.
        if(adapter.getIsEidt() && adapter.getItemCount()>0){
            cons_bottom.setVisibility(View.VISIBLE);
        }else{
            cons_bottom.setVisibility(View.GONE);
        }

        // The right-hand title buttons are hidden when the list is empty, but only while the title
        // is visible; during a search they are left alone.
        if(titleBar.getTitle().getVisibility()==View.VISIBLE){
            titleBar.tb_linear_right.setVisibility(adapter.getItemCount()>0?View.VISIBLE:View.GONE);
            titleBar.tb_linear_right_two.setVisibility(adapter.getItemCount()>0?View.VISIBLE:View.GONE);
        }

        String left = isAllSelect ? getString(R.string.live_data_cancel_all) : getString(R.string.report_select_all);
        String right = getString(R.string.report_delete) + "(" + selectCount + ")";
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_left, left + ", " + (isAllSelect ? getString(R.string.accessibility_selected) : getString(R.string.accessibility_not_selected)));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(iv_check, isAllSelect ? getString(R.string.accessibility_selected) : getString(R.string.accessibility_not_selected));
        AccessibilityUtils.INSTANCE.setDecorativeAccessibility(tv_all_check);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_right, right + ", " + (selectCount > 0 ? getString(R.string.accessibility_enabled) : getString(R.string.accessibility_disabled)));
    }

    /**
     * Applies a group's check state to all its records, recounts, and saves the group's open state
     * by date.
     */
    public void selectAllCalcCount(boolean isSel, int parentPos, HistoryRecordDiagParentBean bean){
        for (HistoryRecordDiagBean child : bean.getHistoricalDiagnosisChildBeanList()) {
            child.setCheck(isSel);
        }
        adapter.notifyItemChanged(parentPos);
        getTotalCount();
        setBottomData();

        isOpenHash.put(bean.getTime(),bean.isOpen());
    }

    /**
     * 记录各日期分组的子列表展开状态
     */
    HashMap<String,Boolean> isOpenHash =new HashMap<>();
    /**
     * Saves a group's open state under its date key; assemblyData reads this map when it rebuilds
     * groups.
     */
    public void isExpand(HistoryRecordDiagParentBean parentBean){
        LLogNoWrite.w("bcf",TAG+"--isOpen="+parentBean.isOpen()+"--time="+parentBean.getTime());
        isOpenHash.put(parentBean.getTime(),parentBean.isOpen());
    }

    @Override
    public void selectChildAllCalcCount(int parentPosition,int childPosition, HistoryRecordDiagParentBean bean, HistoryRecordDiagBean childBean) {
        // The group is read back by position from the displayed list rather than from the passed
        // bean. It counts as checked only when all its records are: 3 of 3 checks it, 2 of 3
        // clears it.
        List<HistoryRecordDiagBean> childList =historicalDiagnosisBeanList.get(parentPosition).getHistoricalDiagnosisChildBeanList();
        int num=0;
        for (HistoryRecordDiagBean child : childList) {
            if(child.isCheck()){
                num++;
            }
        }
        historicalDiagnosisBeanList.get(parentPosition).setCheck(num==childList.size());
        adapter.notifyItemChanged(parentPosition);
        getTotalCount();
        setBottomData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mHandler!=null){
            // Removes any pending search so it does not run after the screen is destroyed.
            mHandler.removeCallbacks(myRunable);
        }
    }

}
