/*
 * Lists the zip log files in the feedback log folder, grouped by the calendar day they were last
 * modified, and returns the file the user taps to the caller. initData works on a background
 * thread: it reads, names and prunes the files, groups them into day buckets and sorts the buckets
 * newest first. On the UI thread it then adds the buckets to the list the adapter already holds,
 * refreshes the adapter and toggles the empty view. A tap sets RESULT_OK with the chosen file in
 * the result intent and finishes the activity.
 */
package com.dorritro.lms.sdk.feedback.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.bean.FeedBackBean;
import com.dorritro.lms.sdk.feedback.ZipFileComparator;
import com.dorritro.lms.sdk.feedback.adapter.FeedbackZipLogAdapter;
import com.dorritro.lms.sdk.feedback.adapter.FeedbackZipLogChildAdapter;
import com.dorritro.lms.sdk.feedback.bean.FeedBackZipLogBean;
import com.dorritro.lms.sdk.feedback.bean.ZipFileInfoBean;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.DateUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.utils.TLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FeedBackZipLogActivity extends LmsBaseActivity implements FeedbackZipLogChildAdapter.OnItemClickListener {
    private static final String TAG = "--";
    public static final String SELECT_NAME = "select_name";

    /**
     * Built on a background thread and filled on the UI thread. The adapter holds this same list,
     * so the list is mutated in place and never replaced.
     */
    List<FeedBackZipLogBean> feedBackLogBeanList = new ArrayList<>();
    FeedbackZipLogAdapter adapter;
    private FeedBackBean feedBackBean;

    private RecyclerView recyclerView;
    private LinearLayout linear_no_data;
    private TextView tv_no_data;
    private ConstraintLayout llRoot;

    private String selectName = "";

    @Override
    public int setLayoutResID() {
        return R.layout.activity_feedback_zip_log;
    }

    @Override
    public void initView() {
        super.initView();
        feedBackBean = (FeedBackBean) getIntent().getSerializableExtra("FeedBackBean");
        TLog.w("bcf", "-----feedBackBean=" + GsonUtils.toJson(feedBackBean));

        // This may be null when the caller passes no name; it is handed to the adapter as is.
        selectName = getIntent().getStringExtra(SELECT_NAME);

        setTitle(getString(R.string.lms_select_the_log_file));
        llRoot = findViewById(R.id.ll_root);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The listener passed here is this activity, so a tap on a child row reaches onItemClick.
        adapter = new FeedbackZipLogAdapter(feedBackLogBeanList, selectName, this);
        recyclerView.setAdapter(adapter);
        linear_no_data = findViewById(R.id.linear_no_data);
        tv_no_data = findViewById(R.id.tv_no_data);
        SystemUtil.setTopDrawable(mContext, tv_no_data, ColorUtil.feedbackEmptyView);
        ConfigurationUtilsKt.updateTextColor(tv_no_data);
        ConfigurationUtilsKt.updateAppBg(llRoot, 2);
    }

    @Override
    public void initData() {
        super.initData();

        // Listing and deleting files run off the UI thread. Both runOnUiThread calls post to the
        // main thread in order, so the addAll queued in getLogFileListData runs before
        // notifyDataSetChanged and showNoDateView.
        new Thread(() -> {
            getLogFileListData();
            runOnUiThread(() -> {
                adapter.notifyDataSetChanged();
                this.showNoDateView();
            });
        }).start();
    }

    private void getLogFileListData() {
        List<ZipFileInfoBean> fileInfoBeans = loadUserFeedBackDialogLog();
        TLog.w("bcf", "----fileInfoBeans=" + fileInfoBeans.size());
        Map<String, List<ZipFileInfoBean>> hashMap = new HashMap<>();
        for (ZipFileInfoBean zipFileInfoBean : fileInfoBeans) {
            // Files are bucketed by the date string of their modification time, so two files
            // modified on the same day share one key.
            String time = DateUtils.format(zipFileInfoBean.getLastModified(), "yyyy-MM-dd");
            List<ZipFileInfoBean> list;
            if (hashMap.containsKey(time)) {
                list = hashMap.get(time);
                if (list == null) {
                    list = new ArrayList<>();
                }
                // The input is already sorted newest first, so each bucket keeps that order and
                // its first entry is its newest file.
                list.add(zipFileInfoBean);
            } else {
                list = new ArrayList<>();
                list.add(zipFileInfoBean);
            }
            hashMap.put(time, list);
        }

        TLog.w("bcf", "----hashMap=" + GsonUtils.toJson(hashMap));
        List<FeedBackZipLogBean> groups = new ArrayList<>();
        // HashMap iteration order has nothing to do with the dates, so the groups built here need
        // sortData to come out newest day first.
        for (Map.Entry<String, List<ZipFileInfoBean>> stringListEntry : hashMap.entrySet()) {
            TLog.w("bcf", "----Key = " + stringListEntry.getKey() + ", Value = " + stringListEntry.getValue());
            FeedBackZipLogBean logBean = new FeedBackZipLogBean();
            logBean.setTime(stringListEntry.getKey());
            logBean.setList(stringListEntry.getValue());
            groups.add(logBean);
        }
        sortData(groups);
        // The shared list changes only here, in one step on the UI thread, so the adapter never
        // sees a half-built list.
        runOnUiThread(() -> feedBackLogBeanList.addAll(groups));

    }

    private void sortData(List<FeedBackZipLogBean> feedBackLogBeanList) {
        // Compares the first file of each group, which is the group's newest, and puts the group
        // with the later time first.
        Collections.sort(feedBackLogBeanList, (o1, o2) -> (o1.getList().get(0).getLastModified() > o2.getList().get(0).getLastModified()) ? -1 : 1);
    }

    public List<ZipFileInfoBean> loadUserFeedBackDialogLog() {

        try {
            List<ZipFileInfoBean> fileInfoBeans = new ArrayList<>();
            String logPath = feedBackBean.getZipLogFolderPath();
            // listFiles returns null for a missing folder or a path that is not a directory; that
            // case and an empty folder both give an empty result.
            File[] files = new File(logPath).listFiles();
            if (files != null && files.length != 0) {
                for (File file : files) {
                    ZipFileInfoBean zipFileInfoBean = new ZipFileInfoBean();
                    // Names are split on hyphens. For example, a-b.zip gives the name a-b;
                    // a-v-b.zip gives a-b with vin v; a-x-v-b.zip gives a-x-b with vin v;
                    // a-rfid-v-b.zip gives a-b. Files with other part counts are left out of the
                    // list and are not pruned.
                    String[] str = file.getName().split("-");
                    TLog.e("bcf", "----str" + GsonUtils.toJson(str));
                    if (str.length == 2) {
                        // two parts: no VIN in the name
                        zipFileInfoBean.setName(file.getName().replace(".zip", ""));
                        zipFileInfoBean.setPath(file.getPath());
                        zipFileInfoBean.setLastModified(file.lastModified());
                        fileInfoBeans.add(zipFileInfoBean);
                    } else if (str.length == 3) {
                        // three parts: the VIN is the middle part
                        zipFileInfoBean.setName((str[0] + "-" + str[2]).replace(".zip", ""));
                        zipFileInfoBean.setPath(file.getPath());
                        zipFileInfoBean.setVin(str[1]);
                        zipFileInfoBean.setLastModified(file.lastModified());
                        fileInfoBeans.add(zipFileInfoBean);
                    } else if (str.length == 4) {
                        // four parts: a tag, then the VIN; an empty or "Rfid" tag is left out of the name
                        if (TextUtils.isEmpty(str[1]) || "Rfid".toLowerCase(Locale.ENGLISH).equals(str[1].toLowerCase(Locale.ENGLISH))) {
                            zipFileInfoBean.setName((str[0] + "-" + str[3]).replace(".zip", ""));
                        } else {
                            zipFileInfoBean.setName((str[0] + "-" + str[1] + "-" + str[3]).replace(".zip", ""));
                        }
                        zipFileInfoBean.setPath(file.getPath());
                        zipFileInfoBean.setVin(str[2]);
                        zipFileInfoBean.setLastModified(file.lastModified());
                        fileInfoBeans.add(zipFileInfoBean);
                    }
                }
            } else {
                return new ArrayList<>();
            }
            // ZipFileComparator puts a larger lastModified first, so indexes 20 and up hold the
            // oldest files. With 25 files, indexes 20 to 24 are deleted.
            Collections.sort(fileInfoBeans, new ZipFileComparator());
            TLog.w("bcf", "----loadUserFeedBackDialogLog111--fileInfoBeans=" + fileInfoBeans.size());
            // keep only the 20 newest files and delete the rest
            List<ZipFileInfoBean> delList = new ArrayList<>();
            if (fileInfoBeans.size() > 20) {
                for (int i = 20; i < fileInfoBeans.size(); i++) {
                    new File(fileInfoBeans.get(i).getPath()).delete();
                    delList.add(fileInfoBeans.get(i));
                }
            }
            // Removing after the loop keeps indexes stable while iterating. Each entry is dropped
            // from the list whatever File.delete returns.
            fileInfoBeans.removeAll(delList);
            TLog.w("bcf", "----loadUserFeedBackDialogLog222--fileInfoBeans=" + fileInfoBeans.size());
            return fileInfoBeans;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * 判断是否展示空界面
     */
    private void showNoDateView() {
        // Uses the adapter's item count, so exactly one of the empty view and the list is visible.
        linear_no_data.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onItemClick(ZipFileInfoBean zipFileInfoBean, int position) {
        // Records this named event through LMS before returning the choice.
        LMS.getInstance().setDCEvent("Event_Cus_FeedbackSlectLog");
        Intent intent = new Intent();
        // The caller reads the chosen file from the ZipFileInfoBean extra when the result is
        // RESULT_OK.
        intent.putExtra("ZipFileInfoBean", zipFileInfoBean);
        setResult(RESULT_OK, intent);
        finish();
    }

}
