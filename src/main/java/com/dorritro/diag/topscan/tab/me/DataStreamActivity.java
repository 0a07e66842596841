/*
 * Lists saved live-data recordings and lets the user open, select or delete them. Recordings come
 * from two sources: files in the data-stream folder, and database tag rows whose Sn equals
 * DBUtils.getVciSn(). initData shows the loading dialog and calls loadData, which builds the list
 * on a worker thread and refills fileInfoBeans on the main thread. It then sends a load message,
 * which resets edit mode and the empty view. The title bar's right button toggles edit mode, where
 * taps check entries and a bottom bar offers select-all and delete. A delete removes the checked
 * files or rows and then triggers a reload through a delete message.
 */
package com.dorritro.diag.topscan.tab.me;

import android.content.Intent;
import android.os.Message;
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

import com.geek.thread.GeekThreadPools;
import com.lxj.xpopup.XPopup;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.LiveDataRecordDBDao;
import com.dorritro.diag.topscan.db.LiveDataRecordFileNameTagDBDao;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataRecordDB;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataRecordFileNameTagDB;
import com.dorritro.diag.topscan.tab.adapter.DataStreamAdapter;
import com.dorritro.diag.topscan.tab.bean.FileInfoBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DataStreamActivity extends BaseActivity {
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
    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.tv_all_check)
    TextView tv_all_check;

    /**
     * Created in initView over fileInfoBeans; it holds the edit-mode flag that the click handlers
     * read.
     */
    DataStreamAdapter adapter;
    @BindView(R.id.cons_bottom)
    ConstraintLayout cons_bottom;

    /**
     * Shared by the adapter, the counters and delete; changed only by clearing and refilling it on
     * the main thread.
     */
    List<FileInfoBean> fileInfoBeans = new ArrayList<>();

    /**
     * What codes handled by handleResultMessage: 1 when loading finishes, 2 when deletion
     * finishes.
     */
    private final int WHAT_LOAD_SUCCESS = 1;
    private final int WHAT_DELETE_SUCCESS = 2;

    @Override
    protected void handleResultMessage(Message msg) {
        super.handleResultMessage(msg);
        // The loading dialog is closed for either message.
        dialogDismiss();
        switch (msg.what) {
            case WHAT_LOAD_SUCCESS:
                // Leaving edit mode also unchecks every entry, so a reload never carries over old
                // selections.
                showRight(false);
                selectAllCalcCount();
                showNoDateView();
                break;
            case WHAT_DELETE_SUCCESS:
                TToast.shortToast(mContext, R.string.test_results_delete_success);
                // After a delete the whole list is rebuilt from disk and database instead of
                // removing rows locally.
                loadData();
                break;
        }
    }

    @Override
    protected void init() {
        setContentView(R.layout.activity_data_stream);
    }

    private void loadData() {
        // The worker builds the entries and the main thread refills this list with them. The
        // adapter was built on this same list instance, so the field must not be reassigned.
        GeekThreadPools.executeWithGeekThreadPool(new Runnable() {
            @Override
            public void run() {
                loadFileInfo();
                mHandler.sendEmptyMessage(WHAT_LOAD_SUCCESS);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Line breaks in the title become spaces before the text is reused as its accessibility
        // description.
        String tvTitle = titleBar.getTitle().getText().toString().replace("\n", " ");
        titleBar.getTitle().setText(tvTitle);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_tv_title, titleBar.tb_tv_title.getText().toString());
        titleBar.setLeftOnViewClickListener(() -> finish());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getLeftLinear(), R.string.back);
        titleBar.getRightLinear().setOnClickListener(view -> {
            // Flips the adapter's edit flag, then brings the title bar buttons, bottom bar and
            // counters in line with the new state.
            adapter.setIsEdit(!adapter.getIsEidt());
            showRight(adapter.getIsEidt());
            if(!adapter.getIsEidt()) {
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_iv_right, R.string.start_edit);
            }
            // The announcement is read after the toggle, so it says cancel_edit when edit mode was
            // just left and start_edit when it was just entered.
            AccessibilityUtils.INSTANCE.announceForAccessibility(titleBar.getRightLinear(), !adapter.getIsEidt() ? R.string.cancel_edit: R.string.start_edit);
            cons_bottom.setVisibility(adapter.getIsEidt() ? View.VISIBLE : View.GONE);
            selectAllCalcCount();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DataStreamAdapter(fileInfoBeans);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // adapter.getData() is the same list as fileInfoBeans, so the position indexes both.
            FileInfoBean bean = adapter.getData().get(position);
            // In edit mode a tap toggles the check mark. Otherwise an entry with which 0 opens a
            // file player by path, and any other entry opens the database player by its tag name.
            if (adapter.getIsEidt()) {
                bean.setCheck(!bean.isCheck());
                adapter.notifyItemChanged(position);
                selectAllCalcCount();
            } else {
                Intent intent;
                if (bean.getWhich() == 0) {
                    intent = new Intent(mContext, DataStreamPlayActivity.class);
                    intent.putExtra("file_path", bean.getPath());
                    intent.putExtra("file_unit", bean.getUnit());
                } else {
                    intent = new Intent(mContext, DataStreamPlayDBActivity.class);
                    intent.putExtra("file_name", bean.getDbTag());
                    intent.putExtra("file_unit", bean.getUnit());
                }
                mContext.startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        // Starts outside edit mode; at this point showRight resets checks and counters on a list
        // that is still empty.
        showRight(false);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_iv_right, R.string.start_edit);
        iv_check.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_left, getString(R.string.report_select_all));
        // Descriptions start at zero of zero selected until selectAllCalcCount runs on loaded
        // data.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_del, getString(R.string.accessibility_one_key_clear) + "，" + getString(R.string.accessibility_selected_count, 0, 0));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_right, getString(R.string.accessibility_one_key_clear) + "，" + getString(R.string.accessibility_selected_count, 0, 0));
    }

    /**
     * true only swaps the title bar's icon for its text button, and the caller has already set the
     * adapter flag. false restores the icon, unchecks every entry, clears the adapter's edit flag,
     * redraws the list and refreshes the counters.
     */
    private void showRight(boolean isEdit) {
        if (isEdit) {
            titleBar.tb_iv_right.setVisibility(View.GONE);
            titleBar.tb_tv_right.setVisibility(View.VISIBLE);
        } else {
            titleBar.tb_iv_right.setVisibility(View.VISIBLE);
            titleBar.tb_tv_right.setVisibility(View.GONE);
            for (FileInfoBean bean : fileInfoBeans) {
                bean.setCheck(false);
            }
            adapter.setIsEdit(false);
            adapter.notifyDataSetChanged();
            selectAllCalcCount();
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
        // If starting the load throws, no load message will arrive, so the dialog is closed here.
        try {
            mLoadDialog.show();
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
            dialogDismiss();
        }
    }

    private void loadFileInfo() {
        // listFiles returns null when the folder is missing or not readable as a directory; that
        // case gives no file entries.
        File[] files = new File(FolderUtil.getDataStreamPath()).listFiles();
        List<FileInfoBean> fileInfo1 = new ArrayList<>();
        if (files != null && files.length > 0) {
            for (File file : files) {
                FileInfoBean fileInfoBean = new FileInfoBean();
                fileInfoBean.setName(file.getName());
                fileInfoBean.setPath(file.getPath());
                fileInfoBean.setLastModified(file.lastModified());
                // which 0 marks a file entry, which is opened by path and gets no dbTag or unit.
                fileInfoBean.setWhich(0);
                fileInfo1.add(fileInfoBean);
            }
            fileInfo1.sort(Comparator.comparing(FileInfoBean::getLastModified).reversed());
        }
        LLogNoWrite.w("bcf", TAG + "--loadFileInfo--fileInfo1=" + fileInfo1.size());
        List<FileInfoBean> fileInfo2 = new ArrayList<>();
        // Only tag rows stored under the current DBUtils.getVciSn() are listed, so recordings
        // under another serial stay hidden.
        List<LiveDataRecordFileNameTagDB> dbList = DbHelper.getInstance().getDaoSession().queryBuilder(LiveDataRecordFileNameTagDB.class)
                .where(LiveDataRecordFileNameTagDBDao.Properties.Sn.eq(DBUtils.getVciSn())).list();
        LLogNoWrite.w("bcf", TAG + "--loadFileInfo--dbList=" + dbList.size());
        for (int i = 0; i < dbList.size(); i++) {
            FileInfoBean fileInfoBean = new FileInfoBean();
            // which 1 marks a database entry, which is opened by tag name and has no path or
            // lastModified.
            fileInfoBean.setWhich(1);
            fileInfoBean.setName(dbList.get(i).getShowName());
            fileInfoBean.setDbTag(dbList.get(i).getTagName());
            fileInfoBean.setUnit(dbList.get(i).getUnit());
            fileInfo2.add(fileInfoBean);
        }
        // The final order is database entries in reverse query order, then files newest first. For
        // example, database A, B and files f1 (older), f2 (newer) give B, A, f2, f1. The reverse
        // only covers database entries because files are added after it.
        List<FileInfoBean> result = new ArrayList<>(fileInfo2);
        Collections.reverse(result);
        result.addAll(fileInfo1);
        // The list is changed on the main thread, where the adapter reads it. This post is queued
        // on mHandler before the load message that loadData sends after this method returns.
        mHandler.post(() -> {
            fileInfoBeans.clear();
            fileInfoBeans.addAll(result);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Counts checked entries and updates the select-all icon and label, the delete button's style
     * and count, and the accessibility text. All-selected requires a count equal to the list size
     * and above zero, so an empty list shows unchecked and select all. For example, with 2 of 3
     * checked the icon stays unchecked, the label stays select all, and delete shows (2) in the
     * theme color.
     */
    public void selectAllCalcCount() {
        int count = 0;
        for (FileInfoBean bean : this.fileInfoBeans) {
            if (bean.isCheck()) count++;
        }
        iv_check.setImageResource(count == this.fileInfoBeans.size() && count!=0 ? R.mipmap.ic_check : R.mipmap.ic_uncheck);
        tv_all_check.setText(count == this.fileInfoBeans.size() && count!=0 ? R.string.live_data_cancel_all : R.string.report_select_all);
        tv_del.setBackgroundResource(count > 0 ? R.drawable.shape_white_radius_2_stroke_red_1_bg : R.drawable.shape_white_radius_2_stroke_cccccc_1_bg);
        tv_del.setTextColor(ContextCompat.getColor(mContext, count > 0 ? R.color.color_theme : R.color.color_aaaaaa));
        tv_del.setText(getString(R.string.report_delete) + "(" + count + ")");


        // The spoken text repeats this state, filling the selected-count string with count and
        // list size, for example 2 and 3.
        String strAll = getString(R.string.report_select_all);
        if (count == fileInfoBeans.size() && count != 0) {
            strAll  = strAll + "，" + getString(R.string.accessibility_selected_all);
        } else {
            strAll  = strAll + "，" + getString(R.string.accessibility_selected_count, count, fileInfoBeans.size());
        }
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_left, strAll);
        String strDelete = getString(R.string.accessibility_one_key_clear) + "，" + getString(R.string.accessibility_selected_count, count, fileInfoBeans.size());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_del, strDelete);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_right, strDelete);
    }

    @OnClick({R.id.linear_left, R.id.tv_all_check, R.id.tv_del, R.id.linear_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_left:
            case R.id.tv_all_check:
                // The current label picks the action. If it reads select all, every entry is
                // checked; otherwise every entry is unchecked. This depends on selectAllCalcCount
                // having set the label for the current counts.
                boolean isAll = tv_all_check.getText().toString().equals(getString(R.string.report_select_all));
                for (FileInfoBean bean : fileInfoBeans) {
                    bean.setCheck(isAll);
                }
                adapter.notifyDataSetChanged();
                selectAllCalcCount();
                showNoDateView();
                break;
            case R.id.linear_right:
            case R.id.tv_del:
                // Does nothing when nothing is checked; otherwise a confirm dialog calls delFile
                // when its callback reports status 0.
                if (calcCount() > 0) {
                    CommonDialog dialog = new CommonDialog(mContext, status -> {
                        if (status == 0) delFile();
                    }, getString(R.string.whether_to_delete_data), getString(R.string.app_cancel), getString(R.string.app_confirm));
                    new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black)).asCustom(dialog).show();
                }
                break;
        }
    }

    /**
     * Counts through the adapter's data, which is the same list that selectAllCalcCount walks.
     */
    private int calcCount() {
        int count = 0;
        for (FileInfoBean bean : adapter.getData()) {
            if (bean.isCheck()) count++;
        }
        return count;
    }

    /**
     * For each checked entry, a file entry's file is deleted from disk. A database entry loses its
     * tag rows matching both the current serial and its tag, and also all record rows whose
     * FileName equals that tag.
     */
    private void delFile() {
        try {
            for (FileInfoBean bean : fileInfoBeans) {
                if (bean.isCheck()) {
                    if (bean.getWhich() == 0) {
                        File file = new File(bean.getPath());
                        file.delete();
                    } else {
                        List<LiveDataRecordFileNameTagDB> fileNameTagList = DbHelper.getInstance().getDaoSession().queryBuilder(LiveDataRecordFileNameTagDB.class)
                                .where(LiveDataRecordFileNameTagDBDao.Properties.Sn.eq(DBUtils.getVciSn()))
                                .where(LiveDataRecordFileNameTagDBDao.Properties.TagName.eq(bean.getDbTag())).list();
                        DbHelper.getInstance().getDaoSession().getLiveDataRecordFileNameTagDBDao().deleteInTx(fileNameTagList);
                        List<LiveDataRecordDB> recordDbList = DbHelper.getInstance().getDaoSession().queryBuilder(LiveDataRecordDB.class)
                                .where(LiveDataRecordDBDao.Properties.FileName.eq(bean.getDbTag())).list();
                        DbHelper.getInstance().getDaoSession().getLiveDataRecordDBDao().deleteInTx(recordDbList);
                    }
                }
            }
            // Sent only if the loop finishes; an exception stops the loop, and with no message no
            // reload follows.
            mHandler.sendEmptyMessage(WHAT_DELETE_SUCCESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty list shows the no-data text and hides the list, the edit button and the bottom bar;
     * the bottom bar also needs edit mode to be on.
     */
    private void showNoDateView() {
        tv_no_data.setVisibility(fileInfoBeans.size() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(fileInfoBeans.size() > 0 ? View.VISIBLE : View.GONE);
        cons_bottom.setVisibility(fileInfoBeans.size() > 0 && adapter.getIsEidt() ? View.VISIBLE : View.GONE);
        titleBar.getRightLinear().setVisibility(fileInfoBeans.size() > 0 ? View.VISIBLE : View.GONE);
    }
}
