/*
 * Lists saved diagnostic reports for the current language and VCI serial. The user can narrow them
 * by a search query and a report type, open one, or select and delete several. initReportData
 * reads database rows on a pool thread and turns the rows that have an existing file into
 * ReportListBean items. publishReports then hands those items to the UI thread as allReports.
 * applyFilters derives reportListBeans, the sorted subset with date headers that the adapter
 * shows, and runs again after every load, query change, type pick and deletion. Check marks live
 * on the items in allReports, so counting and deleting work on that whole list rather than on the
 * visible rows, and the deleting flag freezes filtering until a delete finishes.
 */
package com.dorritro.diag.topscan.tab.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.geek.thread.GeekThreadPools;
import com.lxj.xpopup.XPopup;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.ReportRVActivity;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.ReportDBBeanDao;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportDBBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportListBean;
import com.dorritro.diag.topscan.tab.adapter.DiagnosticRecordAdapter;
import com.dorritro.diag.topscan.tab.bean.DiagnosticReportFilters;
import com.dorritro.diag.topscan.tab.bean.DiagnosticReportSearchData;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.PopupWindowUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diagnose.module.utils.TimeUtil;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiagnosticRecordActivity extends BaseActivity implements DiagnosticRecordAdapter.IReportListener {
    /**
     * Bundle keys for the search text and the chosen type index, written in onSaveInstanceState
     * and read back in onRestoreInstanceState.
     */
    private static final String STATE_QUERY = "diagnostic_query";
    private static final String STATE_TYPE = "diagnostic_type";
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set in initView; applyFilters and onResume check it for null before using it.
     */
    DiagnosticRecordAdapter adapter;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.cons_bottom)
    ConstraintLayout cons_bottom;
    @BindView(R.id.linear_left)
    LinearLayout linear_left;
    @BindView(R.id.linear_right)
    LinearLayout linear_right;
    @BindView(R.id.tv_all_check)
    TextView tv_all_check;
    @BindView(R.id.tv_del)
    TextView tv_del;
    /**
     * Number of checked reports across allReports, refreshed by calcCount; the delete button opens
     * the confirmation dialog only when this is above zero.
     */
    private int checkCount;
    private EditText searchInput;
    private PopupWindow typePopup;
    /**
     * Index of the chosen type, 0 to 4, matching both the popup item order in showTypeMenu and the
     * label order in updateTypeLabel; it is passed to DiagnosticReportSearchData.matches.
     */
    private int selectedType;
    /**
     * True while a delete runs on the pool thread; while it is set, applyFilters and the
     * clear-search button do nothing, so the list isn't rebuilt before the deleted items leave
     * allReports.
     */
    private boolean deleting;
    /**
     * The filtered, newest-first list given to the adapter; positions passed to the adapter
     * callbacks index into this list.
     */
    private List<ReportListBean> reportListBeans = new ArrayList<>();
    /**
     * Every report loaded from the database; publishReports replaces it whole and deletion removes
     * items from it.
     */
    private List<ReportListBean> allReports = new ArrayList<>();

    @Override
    protected void init() {
        setContentView(R.layout.activity_diagnostic_record);
    }

    @Override
    protected void initView() {
        super.initView();
        // Show the title on one line: newlines become spaces
        String titleText = titleBar.getTitle().getText().toString();
        titleText = titleText.replace("\n", " ");
        titleBar.getTitle().setText(titleText);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_tv_title, titleBar.tb_tv_title.getText().toString());
        titleBar.setLeftOnViewClickListener(() -> finish());
        // Toggles edit mode; allCheck(false) is called on every toggle in both directions, and the
        // bottom bar and the right-hand icon or text follow the new mode.
        titleBar.getRightLinear().setOnClickListener(view -> {
            hideSearchKeyboard();
            adapter.setIsEdit(!adapter.getIsEidt());
            // Update accessibility description for edit button
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getRightLinear(), 
                adapter.getIsEidt() ? R.string.cancel_edit : R.string.start_edit);
            adapter.allCheck(false);
            adapter.notifyDataSetChanged();
            cons_bottom.setVisibility(adapter.getIsEidt() ? View.VISIBLE : View.GONE);
            showRight(adapter.getIsEidt());
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Item animations are turned off; this screen refreshes its list with notifyDataSetChanged
        // throughout.
        recyclerView.setItemAnimator(null);
        adapter = new DiagnosticRecordAdapter(this);
        recyclerView.setAdapter(adapter);

        searchInput = findViewById(R.id.search_input);
        ImageView clearSearch = findViewById(R.id.iv_close);
        clearSearch.setOnClickListener(view -> {
            // Ignored during a delete, when the input is also disabled, so the query can't change
            // until the list is rebuilt.
            if (!deleting) searchInput.setText("");
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change reruns the filter, including setText from the clear button or
                // from state restore; the clear icon shows only while there is text.
                clearSearch.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                applyFilters();
            }
        });
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed, and it just hides the keyboard
            // because filtering already ran on each keystroke; other actions return false and keep
            // their default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            hideSearchKeyboard();
            return true;
        });
        findViewById(R.id.report_type_filter).setOnClickListener(view -> showTypeMenu());
        showRight(false);
        setupAccessibility();

    }

    /**
     * In edit mode the title bar shows its right text instead of its right icon; outside edit mode
     * it shows the icon instead.
     */
    private void showRight(boolean isEdit) {
        if (isEdit) {
            titleBar.tb_iv_right.setVisibility(View.GONE);
            titleBar.tb_tv_right.setVisibility(View.VISIBLE);
        } else {
            titleBar.tb_iv_right.setVisibility(View.VISIBLE);
            titleBar.tb_tv_right.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }


    @Override
    protected void initData() {
        super.initData();
        initReportData();
    }


    @OnClick({R.id.linear_left, R.id.linear_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_left:
                // Select-all acts only while the bottom bar is visible, which is edit mode; it
                // flips the adapter's isAllCheck and applies the new value to the items.
                if (cons_bottom.getVisibility() == View.VISIBLE) {
                    adapter.isAllCheck = !adapter.isAllCheck;
                    adapter.allCheck(adapter.isAllCheck);
                    tv_all_check.setText(getString(adapter.isAllCheck ? R.string.live_data_cancel_all : R.string.report_select_all));
                    adapter.notifyDataSetChanged();
                    showNoDateView();
                }
                break;
            case R.id.linear_right:
                // Deleting needs a logged-in user; otherwise the http_code401 message is shown as
                // a toast and nothing is removed.
                if (!LMS.getInstance().isLogin()) {
                    TToast.shortToast(mContext, R.string.http_code401);
                    return;
                }
                // The dialog appears only when at least one report is checked; its callback starts
                // deletion when passed 0.
                if (checkCount > 0)
                    new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black)).asCustom(new CommonDialog(mContext, number -> {
                        if (number == 0) {
                            mLoadDialog.show();
                            deleting = true;
                            searchInput.setEnabled(false);
                            findViewById(R.id.report_type_filter).setEnabled(false);
                            // Checked items are gathered from allReports, so checked reports
                            // hidden by the current filter are deleted as well.
                            final List<ReportListBean> deletingReports = new ArrayList<>();
                            for (ReportListBean data : allReports) {
                                if (data.isCheck()) {
                                    deletingReports.add(data);
                                }
                            }
                            GeekThreadPools.executeWithGeekThreadPool(new Runnable() {
                                @Override
                                public void run() {
                                    // For each report, its file is deleted and then its database
                                    // row by dbid; this loop runs off the UI thread.
                                    for (ReportListBean deletingReport : deletingReports) {
                                        FileUtils.delete(deletingReport.getPath());
                                        deleteReportData(deletingReport.dbid);
                                    }
                                    runOnUiThread(() -> {
                                        // The activity may have closed while the loop ran; in that
                                        // case its views are left untouched.
                                        if (isFinishing() || isDestroyed()) {
                                            return;
                                        }
                                        // Removing items from allReports before clearing deleting
                                        // and calling applyFilters makes the rebuilt list leave
                                        // out the deleted reports; applyFilters would return early
                                        // if deleting were still true.
                                        allReports.removeAll(deletingReports);
                                        deleting = false;
                                        searchInput.setEnabled(true);
                                        findViewById(R.id.report_type_filter).setEnabled(true);
                                        adapter.setIsEdit(false);
                                        adapter.allCheck(false);
                                        showRight(false);
                                        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getRightLinear(), R.string.start_edit);
                                        adapter.notifyDataSetChanged();
                                        cons_bottom.setVisibility(View.GONE);
                                        dialogDismiss();
                                        applyFilters();
                                    });
                                }
                            });
                        }
                    }, getString(R.string.confirm_to_delete_report), getString(R.string.app_cancel), getString(R.string.app_confirm))).show();
                break;
        }
    }

    @Override
    public void calcCount(int position) {
        checkCount = selectedReportCount();
        tv_del.setBackgroundResource(checkCount > 0 ? R.drawable.shape_white_radius_2_stroke_red_1_bg : R.drawable.shape_white_radius_2_stroke_cccccc_1_bg);
        tv_del.setTextColor(ContextCompat.getColor(mContext, checkCount > 0 ? R.color.color_theme : R.color.color_aaaaaa));
        tv_del.setText(String.format("%s(%s)", getString(R.string.report_delete), checkCount));
        tv_all_check.setText(adapter.isAllCheck ? getString(R.string.live_data_cancel_all) : getString(R.string.report_select_all));
        iv_check.setImageResource(adapter.isAllCheck ? R.mipmap.ic_check : R.mipmap.ic_uncheck);
        
        // Update accessibility description for delete button
        String deleteText = String.format("%s(%s)", getString(R.string.report_delete), checkCount);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_right, deleteText);
        
        // Update accessibility description for select button
        String selectText = adapter.isAllCheck ? getString(R.string.live_data_cancel_all) : getString(R.string.report_select_all);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_left, selectText);
    }

    @Override
    public void startReportActivity(int position) {
        if (!Utils.isFastClick(500)) {
            return;
        }
        // position indexes reportListBeans, the filtered list the adapter holds, not allReports; a
        // Utils.isFastClick(500) result of false returns before this point.
        ReportListBean reportBean = reportListBeans.get(position);
        ReportJsonBean reportDetailJsonBean;
        try {
            // A parse exception or a null result ends with a load-failed toast, and nothing is
            // opened.
            reportDetailJsonBean = JSONObject.parseObject(reportBean.getReportJson(), ReportJsonBean.class);
        } catch (Exception e) {
            ToastUtils.showShort(R.string.accessibility_data_load_failed);
            return;
        }
        if (reportDetailJsonBean == null) {
            ToastUtils.showShort(R.string.accessibility_data_load_failed);
            return;
        }
        if (reportDetailJsonBean.getStoreInfo() != null) {
            // The list item's formatted create date is copied onto the store info, so the report
            // screen shows the same time as the list.
            reportDetailJsonBean.getStoreInfo().setCreateDate(reportBean.getCreateDate());
        }
        // Posted sticky so that ReportRVActivity, started next, can still receive the parsed
        // report after it registers; the intent itself carries only report type 1 and the file
        // path.
        EventBus.getDefault().postSticky(reportDetailJsonBean);
        Intent intent1 = new Intent(mContext, ReportRVActivity.class);
        intent1.putExtra("report_type", 1);
        intent1.putExtra("pdf_path", reportBean.getPath());
        mContext.startActivity(intent1);
    }

    private void initReportData() {
        // The loading dialog stays up until publishReports or the failure branch dismisses it on
        // the UI thread.
        mLoadDialog.show();
        GeekThreadPools.executeWithGeekThreadPool(new Runnable() {
            @Override
            public void run() {
                List<ReportDBBean> dbBeans;
                try {
                    // A query exception only shows a load-failed toast and leaves allReports as it
                    // was; a null result means no matching rows and publishes an empty list.
                    dbBeans = queryCurrReport();
                } catch (Exception ignored) {
                    runOnUiThread(() -> {
                        if (isFinishing() || isDestroyed()) return;
                        dialogDismiss();
                        ToastUtils.showShort(R.string.accessibility_data_load_failed);
                    });
                    return;
                }
                if (dbBeans == null) {
                    publishReports(new ArrayList<>());
                    return;
                }
                List<ReportListBean> reports = new ArrayList<>();
                for (int i = 0; i < dbBeans.size(); i++) {
                    ReportDBBean dbBean = dbBeans.get(i);
                    ReportListBean report = new ReportListBean();
                    report.dbid = dbBean.dbid;
                    report.setBrand(TextUtils.isEmpty(dbBean.getBrand()) ? "" : dbBean.getBrand());
                    report.model = dbBean.getModel();
                    report.year = dbBean.getYear();
                    report.userVIN = dbBean.getUserVIN();
                    report.reportType = dbBean.getReportType();
                    String reportPath = dbBean.getReportPath();
                    // Rows with an empty report path or a missing file are skipped, as are rows
                    // whose diagnosis time is not a number.
                    if (!TextUtils.isEmpty(reportPath) && new File(reportPath).exists()) {
                        LLogNoWrite.w("bcf", TAG + "--initReportData--reportPath=" + reportPath);
                        if (!StringUtils.isEmpty(reportPath)) {
                            // The fallback name is the last path segment without ".pdf". A name
                            // longer than 20 characters loses its last 20, so a 26-character name
                            // keeps its first 6; a name of 20 or fewer characters is kept whole.
                            String[] pathArr = reportPath.split("/");
                            String s = pathArr[pathArr.length - 1].replace(".pdf", "");
                            LLogNoWrite.w("bcf", TAG + "--initReportData--设置名称--s=" + s);
                            if (s.length() > 20) {
                                report.setName(s.substring(0, s.length() - 20));
                            } else {
                                report.setName(s);
                            }
                        }
                        // The vehicle VIN is used first, then the user VIN, then an empty string.
                        report.setVIN(TextUtils.isEmpty(dbBean.getVehicleVIN()) ? (TextUtils.isEmpty(dbBean.getUserVIN()) ? "" : dbBean.getUserVIN()) : dbBean.getVehicleVIN());
                        try {
                            // Diagnosis time is stored in seconds, so "120" becomes 120000 ms
                            // here; a non-numeric value skips the whole row through continue.
                            report.timestamp = Long.parseLong(dbBean.getDiagnosisTime()) * 1000L;
                        } catch (NumberFormatException ignored) {
                            continue;
                        }
                        final String originalName = originalReportName(dbBean.getReportJson());
                        // A report name found inside the JSON, when present, replaces the name
                        // taken from the file.
                        if (!TextUtils.isEmpty(originalName)) report.setName(originalName);
                        // timestamp drives sorting and date headers, while createDate is its text
                        // form passed on to the report screen.
                        report.setCreateDate(TimeUtil.format(report.timestamp, "yyyy-MM-dd HH:mm:ss"));
                        report.setReportJson(dbBean.getReportJson());
                        File f = new File(dbBean.getReportPath());
                        if (!TextUtils.isEmpty(dbBean.getReportPath()) && f.exists()) {
                            report.setPath(dbBean.getReportPath());
                            reports.add(report);
                        }
                    }
                }
                publishReports(reports);
            }
        });
    }

    private void publishReports(List<ReportListBean> reports) {
        // allReports is assigned only on the UI thread, and not at all if the activity is
        // finishing or destroyed, because the rows were built on a pool thread.
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) return;
            allReports = reports;
            applyFilters();
            dialogDismiss();
        });
    }

    private void deleteReportData(long dbId) {
        // Does nothing if DbHelper has no instance; it is called from the pool thread during
        // deletion.
        if (DbHelper.getInstance() != null) {
            DbHelper.getInstance().getDaoSession().getReportDBBeanDao().deleteByKey(dbId);
        }
    }

    private List<ReportDBBean> queryCurrReport() {
        String languageId = String.valueOf(LanguageUtil.getLanguageId());
        String sn = DBUtils.getVciSn();
        List<ReportDBBean> currReportList = null;
        if (DbHelper.getInstance() != null) {
            // A row must match both the current language id and the VCI serial, neither value may
            // be null, and the newest dbid comes first.
            currReportList = DbHelper.getInstance().getDaoSession().queryBuilder(ReportDBBean.class).where(ReportDBBeanDao.Properties.SoftLanguage.isNotNull(), ReportDBBeanDao.Properties.Sn.isNotNull(), ReportDBBeanDao.Properties.SoftLanguage.eq(languageId), ReportDBBeanDao.Properties.Sn.eq(sn)).orderDesc(ReportDBBeanDao.Properties.Dbid).list();
            if (currReportList != null && currReportList.size() > 0) {
                return currReportList;
            }
        }
        // Null is returned both when no helper exists and when no rows match, never an empty list.
        return null;
    }


    private void showNoDateView() {
        // The search-specific message appears only when reports are loaded and the trimmed query
        // is non-empty; a type filter that hides everything on its own still gets the general
        // no-reports message.
        boolean hasSearch = searchInput != null && !TextUtils.isEmpty(searchInput.getText().toString().trim());
        boolean noMatch = !allReports.isEmpty() && hasSearch;
        int messageRes = noMatch ? R.string.all_search_no_data : R.string.diagnostic_reports_no_data;
        tv_no_data.setText(messageRes);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_no_data, messageRes);
        tv_no_data.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        // Row and message visibility follow the adapter count, and the edit button stays visible
        // in edit mode even with no rows.
        titleBar.getRightLinear().setVisibility(adapter.getItemCount() > 0 || adapter.getIsEidt() ? View.VISIBLE : View.GONE);
    }

    private void setupAccessibility() {
        TextView typeText = findViewById(R.id.report_type_text);
        // The filter's description starts as the label text from the layout; updateTypeLabel
        // replaces it on each type change.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(findViewById(R.id.report_type_filter), typeText.getText().toString());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(searchInput, getString(R.string.request_report_name));
        setupExistingAccessibility();
    }

    private void setupExistingAccessibility() {
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_linear_left, R.string.back);
        // Starting descriptions only: the edit button's is switched between start and cancel edit
        // later, and calcCount rewrites the bottom buttons' descriptions.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getRightLinear(), R.string.app_edit);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_left, R.string.report_select_all);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_right, R.string.report_delete);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(recyclerView, R.string.accessibility_diagnostic_record_list);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_no_data, R.string.app_no_data);
    }

    private String originalReportName(String reportJson) {
        // Returns null for empty or unparsable JSON or a missing report info block, which leaves
        // the file-derived name in place.
        if (TextUtils.isEmpty(reportJson)) {
            return null;
        }
        try {
            ReportJsonBean reportDetailJsonBean = JSONObject.parseObject(reportJson, ReportJsonBean.class);
            return reportDetailJsonBean != null && reportDetailJsonBean.getReportInfoBean() != null ? reportDetailJsonBean.getReportInfoBean().getReportName() : null;
        } catch (Exception ignored) {
            return null;
        }
    }

    private void applyFilters() {
        // Skipped before initView has created the adapter and search box, and during a delete so
        // that items about to disappear aren't shown again.
        if (adapter == null || searchInput == null || deleting) {
            return;
        }
        reportListBeans = new ArrayList<>();
        String query = searchInput.getText().toString();
        for (ReportListBean report : allReports) {
            // Matching compares name, brand, model, year, both VINs and report type against the
            // raw query and selectedType.
            DiagnosticReportSearchData data = new DiagnosticReportSearchData(
                    report.getName(), report.getBrand(), report.model, report.year,
                    report.getVIN(), report.userVIN, report.reportType);
            if (data.matches(query, selectedType)) {
                reportListBeans.add(report);
            }
        }
        // Newest first: timestamps 9000 and 5000 put 9000 on top, whatever the dbid order from the
        // query was.
        reportListBeans.sort((left, right) -> Long.compare(right.timestamp, left.timestamp));
        // Headers must be set after sorting, since they are computed by position from the sorted
        // timestamps.
        updateDateHeaders();
        adapter.setData(reportListBeans);
        adapter.refreshSelectionState();
        adapter.notifyDataSetChanged();
        showNoDateView();
    }

    private void updateDateHeaders() {
        List<Long> timestamps = new ArrayList<>();
        for (ReportListBean report : reportListBeans) {
            timestamps.add(report.timestamp);
        }
        // Headers are assigned back by the same index as the timestamps, so dateHeaders must
        // return one entry per timestamp; the today and yesterday labels are passed in as
        // localized strings.
        List<String> headers = DiagnosticReportFilters.dateHeaders(
                timestamps,
                getString(R.string.accessibility_calendar_today),
                getString(R.string.app_yesterday));
        for (int index = 0; index < reportListBeans.size(); index++) {
            reportListBeans.get(index).dateHeader = headers.get(index);
        }
    }

    private int selectedReportCount() {
        // Counts over allReports, not only the visible rows, so selections hidden by the search
        // stay in the count.
        int count = 0;
        for (ReportListBean report : allReports) {
            if (report.isCheck()) count++;
        }
        return count;
    }

    private void clearAllSelections() {
        // Called when a new report type is picked, so no report hidden by the new filter stays
        // checked.
        for (ReportListBean report : allReports) {
            report.setCheck(false);
        }
    }

    private void hideSearchKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards a resume that comes before initView has created the adapter.
        if (adapter == null) {
            return;
        }
        // Headers are recomputed so the today and yesterday labels reflect the date at resume
        // time.
        updateDateHeaders();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Before the window goes, focus is cleared, the type popup is dismissed and any running
        // arrow rotation is cancelled.
        if (searchInput != null) {
            searchInput.clearFocus();
        }
        if (typePopup != null) {
            typePopup.dismiss();
        }
        findViewById(R.id.report_type_arrow).animate().cancel();
        super.onDestroy();
    }

    private void showTypeMenu() {
        // A tap while the popup is already showing is ignored.
        if (typePopup != null && typePopup.isShowing()) {
            return;
        }
        hideSearchKeyboard();
        View view = getLayoutInflater().inflate(R.layout.popup_diagnostic_report_types, null);
        // The item order defines the type index, from 0 for all types up to 4 for the last id; the
        // current item is tinted with the theme colour.
        int[] ids = new int[]{R.id.type_all, R.id.type_diagnostic, R.id.type_dtc, R.id.type_data_stream, R.id.type_freeze_frame};
        for (int index = 0; index < ids.length; index++) {
            TextView item = view.findViewById(ids[index]);
            item.setTextColor(ContextCompat.getColor(this, selectedType == index ? R.color.color_theme : R.color.txt_333));
            final int type = index;
            // Picking a type clears all checks, stores the index, relabels the button, closes the
            // popup and refilters.
            item.setOnClickListener(view1 -> {
                clearAllSelections();
                selectedType = type;
                updateTypeLabel();
                if (typePopup != null) {
                    typePopup.dismiss();
                }
                applyFilters();
            });
        }
        typePopup = PopupWindowUtils.with(this)
                .content(view)
                .position(PopupWindowUtils.Position.BELOW)
                .offsetDp(0, 8)
                .backgroundColor(Color.WHITE)
                .elevationDp(6)
                .onDismiss(() -> {
                    // Every dismissal nulls typePopup, which lets showTypeMenu open it again, and
                    // rotates the arrow back.
                    typePopup = null;
                    animateTypeArrow(false);
                })
                .show(findViewById(R.id.report_type_filter));
        // The arrow rotates open only if show left the popup showing.
        animateTypeArrow(typePopup != null && typePopup.isShowing());
    }

    private void animateTypeArrow(boolean open) {
        View arrow = findViewById(R.id.report_type_arrow);
        // Cancelling first makes a quick open and close start from the current angle instead of
        // queueing; the arrow turns to 180 degrees when open and back to 0 over 200 ms.
        arrow.animate().cancel();
        arrow.animate().rotation(open ? 180 : 0).setDuration(200).start();
    }

    private void updateTypeLabel() {
        // Same order as the popup items, so selectedType indexes this array directly; an index
        // outside 0 to 4 would throw.
        int[] labels = new int[]{R.string.feedback_report_all_types, R.string.full_system_report, R.string.fault_code_report, R.string.data_flow_report, R.string.freeze_report};
        TextView label = findViewById(R.id.report_type_text);
        label.setText(labels[selectedType]);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(findViewById(R.id.report_type_filter), getString(labels[selectedType]));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectedType = savedInstanceState.getInt(STATE_TYPE, 0);
        // Clamped to 0 to 4 because the value indexes the label array.
        if (selectedType < 0 || selectedType > 4) {
            selectedType = 0;
        }
        updateTypeLabel();
        // setText fires the TextWatcher, which already filters; whatever allReports holds now is
        // filtered, and a later publishReports filters again with the restored values.
        searchInput.setText(savedInstanceState.getString(STATE_QUERY, ""));
        applyFilters();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_TYPE, selectedType);
        // searchInput is set in initView, so the query read here is the one the user typed.
        outState.putString(STATE_QUERY, searchInput.getText().toString());
        super.onSaveInstanceState(outState);
    }
}
