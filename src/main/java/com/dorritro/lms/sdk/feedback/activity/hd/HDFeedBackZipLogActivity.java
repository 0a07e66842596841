/*
 * Lets the user pick one zip log file from the folder named by the "FeedBackBean" extra, and hands
 * it back to the caller as the activity result. initView reads the extras and builds the adapter
 * over feedBackLogBeanList. initData then runs loadUserFeedBackDialogLog and getLogFileListData on
 * a worker thread. Those two methods parse the file names, delete files past the first twenty, and
 * group the rest by last-modified day. The groups are appended to the shared list on the main
 * thread, and the adapter refresh and empty-state switch follow. Clicking a child row ends the
 * activity with RESULT_OK.
 */
package com.dorritro.lms.sdk.feedback.activity.hd;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.bean.FeedBackBean;
import com.dorritro.lms.sdk.feedback.ZipFileComparator;
import com.dorritro.lms.sdk.feedback.adapter.HDFeedbackZipLogAdapter;
import com.dorritro.lms.sdk.feedback.adapter.HDFeedbackZipLogChildAdapter;
import com.dorritro.lms.sdk.feedback.bean.FeedBackZipLogBean;
import com.dorritro.lms.sdk.feedback.bean.ZipFileInfoBean;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.DateUtils;
import com.dorritro.lms.sdk.utils.TLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the child click listener and passes itself into HDFeedbackZipLogAdapter. A row click
 * therefore lands in onItemClick.
 */
public class HDFeedBackZipLogActivity extends LmsBaseActivity implements HDFeedbackZipLogChildAdapter.OnItemClickListener {
    private static final String TAG = "--";
    private Handler mHandler;
    private LinearLayout linear_no_data;
    private RecyclerView recyclerView;
    HDFeedbackZipLogAdapter adapter;
    /**
     * The adapter is built over this same list instance. In the shown code it is only appended to,
     * once, from getLogFileListData, and always on the main thread.
     */
    List<FeedBackZipLogBean> feedBackLogBeanList = new ArrayList<>();
    private FeedBackBean feedBackBean;
    public static final String SELECT_NAME = "select_name";
    /**
     * initView replaces this with the SELECT_NAME extra, which is null when the caller sent none.
     * It is passed to the adapter as is.
     */
    private String selectName= "";
    private ConstraintLayout llRoot;

    @Override
    public int setLayoutResID() {
        return R.layout.activity_feedback_zip_log;
    }

    @Override
    public void initView() {
        super.initView();
        // If this extra is missing, feedBackBean is null. getZipLogFolderPath then throws inside
        // loadUserFeedBackDialogLog's try block, and the screen shows its empty state.
        feedBackBean = (FeedBackBean) getIntent().getSerializableExtra("FeedBackBean");
        selectName = getIntent().getStringExtra(SELECT_NAME);
        TLog.w("bcf", "-----feedBackBean=" + GsonUtils.toJson(feedBackBean));
        setTitle(getString(R.string.lms_select_the_log_file));
        setTitleBack(v -> finish());
        llRoot = findViewById(R.id.ll_root);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HDFeedbackZipLogAdapter(feedBackLogBeanList, selectName, this);
        recyclerView.setAdapter(adapter);
        linear_no_data = findViewById(R.id.linear_no_data);
        // The no-argument Handler binds to the looper of the thread that creates it, which is the
        // main thread here. That is where initData's posted refresh runs.
        mHandler = new Handler();
        ConfigurationUtilsKt.updateAppBg(llRoot, 1);
    }

    @Override
    public void initData() {
        super.initData();
        // Listing, parsing and deleting files run off the main thread. The list is filled on the
        // main thread; the adapter refresh and the empty-state switch are posted back through
        // mHandler after it, so mHandler must already exist when this thread finishes.
        new Thread(() -> {
            getLogFileListData();
            mHandler.post(() -> {
                adapter.notifyDataSetChanged();
                showNoDateView();
            });
        }).start();

    }

    /**
     * Runs on the worker thread and groups files by the "yyyy-MM-dd" form of their last-modified
     * time. For example, files changed at 09:00 and 18:30 on the same day share one key. Within
     * each group, files keep the order that loadUserFeedBackDialogLog returned them in.
     */
    private void getLogFileListData() {
        List<ZipFileInfoBean> fileInfoBeans = loadUserFeedBackDialogLog();
        TLog.w("bcf", "----fileInfoBeans=" + fileInfoBeans.size());
        HashMap<String, List<ZipFileInfoBean>> hashMap = new HashMap<>();
        for (ZipFileInfoBean zipFileInfoBean : fileInfoBeans) {
            // A key is created only together with its first file, so no group is ever empty.
            // sortData relies on this when it reads element 0.
            String key = DateUtils.format(zipFileInfoBean.getLastModified(), "yyyy-MM-dd");
            List<ZipFileInfoBean> list;
            if (hashMap.containsKey(key)) {
                list = hashMap.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(zipFileInfoBean);
            } else {
                list = new ArrayList<>();
                list.add(zipFileInfoBean);
            }
            hashMap.put(key, list);
        }
        TLog.w("bcf", "----hashMap=" + GsonUtils.toJson(hashMap));
        List<FeedBackZipLogBean> groups = new ArrayList<>();
        // HashMap iteration order is unspecified, so the groups come out in no particular order
        // until sortData runs.
        for (Map.Entry<String, List<ZipFileInfoBean>> entry : hashMap.entrySet()) {
            TLog.w("bcf", "----Key = " + entry.getKey() + ", Value = " + entry.getValue());
            FeedBackZipLogBean feedBackZipLogBean = new FeedBackZipLogBean();
            feedBackZipLogBean.setTime(entry.getKey());
            feedBackZipLogBean.setList(entry.getValue());
            groups.add(feedBackZipLogBean);
        }
        // Sorting happens on the worker thread, before the list is handed over, so the adapter's
        // list never sees an unsorted state.
        sortData(groups);
        // runOnUiThread from a worker thread queues this on the main looper ahead of the
        // mHandler.post that follows. As a result, addAll lands before notifyDataSetChanged.
        runOnUiThread(() -> feedBackLogBeanList.addAll(groups));
    }

    /**
     * Orders groups by the last-modified time of each group's first file, larger times first. For
     * example, groups whose first files have times 200 and 100 end up in that order.
     */
    private void sortData(List<FeedBackZipLogBean> feedBackZipLogList) {
        feedBackZipLogList.sort((o1, o2) -> {
            // The comparator never returns 0. When two first files share a timestamp, either order
            // may result.
            if (((ZipFileInfoBean) o1.getList().get(0)).getLastModified()
                    > ((ZipFileInfoBean) o2.getList().get(0)).getLastModified()) {
                return -1;
            } else {
                return 1;
            }
        });
    }

    /**
     * Splits each file name on "-". "A-B.zip" gives name "A-B" with no VIN. "A-V-B.zip" gives name
     * "A-B" and VIN "V". "A-X-V-B.zip" gives name "A-X-B" and VIN "V". Names with one part or five
     * or more parts are skipped: they are neither listed nor deleted.
     */
    public List<ZipFileInfoBean> loadUserFeedBackDialogLog() {
        List<ZipFileInfoBean> fileInfoBeans;
        try {
            fileInfoBeans = new ArrayList<>();
            String zipLogFolderPath = feedBackBean.getZipLogFolderPath();
            File[] files = new File(zipLogFolderPath).listFiles();
            // listFiles returns null when the path is not a directory or cannot be read. Both that
            // case and an empty folder yield an empty list.
            if (files == null || files.length == 0) {
                return new ArrayList<>();
            }
            for (File file : files) {
                ZipFileInfoBean zipFileInfoBean = new ZipFileInfoBean();
                String[] str = file.getName().split("-");
                TLog.e("bcf", "----str" + GsonUtils.toJson(str));
                if (str.length == 2) {
                    // two parts: no VIN in the name
                    zipFileInfoBean.setName(file.getName().replace(".zip", ""));
                    zipFileInfoBean.setPath(file.getPath());
                    zipFileInfoBean.setLastModified(file.lastModified());
                    fileInfoBeans.add(zipFileInfoBean);
                } else if (str.length == 3) {
                    // three parts: the middle one is the VIN
                    zipFileInfoBean.setName((str[0] + "-" + str[2]).replace(".zip", ""));
                    zipFileInfoBean.setPath(file.getPath());
                    zipFileInfoBean.setVin(str[1]);
                    zipFileInfoBean.setLastModified(file.lastModified());
                    fileInfoBeans.add(zipFileInfoBean);
                } else if (str.length == 4) {
                    // four parts: the third one is the VIN
                    if (!TextUtils.isEmpty(str[1]) && !"Rfid".toLowerCase(Locale.ENGLISH).equals(str[1].toLowerCase(Locale.ENGLISH))) {
                        zipFileInfoBean.setName((str[0] + "-" + str[1] + "-" + str[3]).replace(".zip", ""));
                    } else {
                        // leave out an empty or placeholder "Rfid" second part
                        zipFileInfoBean.setName((str[0] + "-" + str[3]).replace(".zip", ""));
                    }
                    zipFileInfoBean.setPath(file.getPath());
                    zipFileInfoBean.setVin(str[2]);
                    zipFileInfoBean.setLastModified(file.lastModified());
                    fileInfoBeans.add(zipFileInfoBean);
                }
            }
            // The order is set by ZipFileComparator, which decides which files fall past the cut
            // below.
            fileInfoBeans.sort(new ZipFileComparator());
            TLog.w("bcf", "----loadUserFeedBackDialogLog111--fileInfoBeans=" + fileInfoBeans.size());
            List<ZipFileInfoBean> removeZipFileInfoBeans = new ArrayList<>();
            // Keeps at most twenty entries, and the ones from index 20 onward are deleted from
            // disk. For example, with 23 parsed files, indices 20, 21 and 22 are deleted and 20
            // files are returned. The result of delete is not checked.
            if (fileInfoBeans.size() > 20) {
                for (int i = 20; i < fileInfoBeans.size(); i++) {
                    new File(fileInfoBeans.get(i).getPath()).delete();
                    removeZipFileInfoBeans.add(fileInfoBeans.get(i));
                }
            }
            // Entries are dropped from the list whether or not their file was actually deleted.
            // When there are twenty or fewer files, the removal list is empty and nothing changes.
            fileInfoBeans.removeAll(removeZipFileInfoBeans);
            TLog.w("bcf", "----loadUserFeedBackDialogLog222--fileInfoBeans=" + fileInfoBeans.size());
            return fileInfoBeans;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Uses adapter.getItemCount(): zero shows linear_no_data and hides the list, and anything else
     * does the reverse.
     */
    private void showNoDateView() {
        linear_no_data.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(ZipFileInfoBean child, int childPosition) {
        Intent intent = new Intent();
        intent.putExtra("ZipFileInfoBean", child);
        setResult(RESULT_OK, intent);
        finish();
    }
}
