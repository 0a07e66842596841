/*
 * Shows a remote PDF whose URL arrives in the intent. On start it downloads the file to a private
 * temp.pdf and renders it. The toolbar menu icon either saves a copy to the public Downloads
 * folder or, once that copy exists, opens the system share sheet for it. Both flows go through
 * download, whose type argument (0 to view, 1 to save) decides what happens on success. The
 * network call is kept in call so onDestroy can cancel it before deleting the temporary files;
 * initData relies on ivMenu already being found by initView.
 */
package com.dorritro.lms.sdk.feedback.activity;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.geek.thread.ThreadPriority;
import com.geek.thread.ThreadType;
import com.geek.thread.task.GeekRunnable;
import com.github.barteksc.pdfviewer.PDFView;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.DownloadUtil;
import com.dorritro.lms.sdk.utils.FileUtil;
import com.dorritro.lms.sdk.utils.FolderUtil;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;

import okhttp3.Call;

public class FeedbackPDFViewActivity extends LmsBaseActivity {

    @Override
    public int setLayoutResID() {
        return R.layout.lms_activity_pdf_view;
    }

    /**
     * Intent extra keys read in initData for the PDF URL and the screen title.
     */
    public static final String PDF_PATH = "pdf_path";
    public static final String PDF_TITLE = "paf_title";
    public static final String PDF_TYPE = "pdf_type";
    /**
     * Stays empty when the PDF_PATH extra is missing, which makes initData stop before any
     * download.
     */
    String path = "";
    PDFView pdfView;


    private String title;
    private ImageView ivMenu;
    /**
     * Set only when pdfView copies the file into the PDF folder; otherwise it stays null and
     * onDestroy's delete skips it.
     */
    private String pdfTempPath;
    /**
     * Public Downloads path for the saved copy, recomputed by every checkFile call.
     */
    private String downloadPath;
    private String localPDFPath;
    /**
     * Last segment of the URL, or the title when the URL has none; it names the public copy.
     */
    private String fileName;
    /**
     * Holds the latest download so onDestroy can cancel it; each download call replaces it.
     */
    private Call call;

    private ConstraintLayout llPdfView;

    @Override
    public void initView() {
        super.initView();
        pdfView = findViewById(R.id.pdfView);
        llPdfView = findViewById(R.id.ll_pdf_view);
        ivMenu = findViewById(R.id.iv_right);
        ConfigurationUtilsKt.updateAppBg(llPdfView, 2);
        // checkFile runs at click time, so a copy saved after the screen opened makes the same
        // icon share instead of download.
        ivMenu.setOnClickListener(v -> {
            menuListener(checkFile());
        });
    }

    @Override
    public void initData() {
        super.initData();
        try {
            title = getIntent().getStringExtra(PDF_TITLE);
            if (!StringUtils.isEmpty(title)) {
                setTitle(title);
            } else {
                setTitle("");
            }

            ivMenu.setVisibility(View.VISIBLE);
            if (getIntent().hasExtra(PDF_PATH)) {
                path = getIntent().getStringExtra(PDF_PATH);
                TLog.w("bcf", "pdf路径---" + path);
            }
            // With no URL the method ends here: nothing is downloaded and the menu icon keeps its
            // layout image.
            if (TextUtils.isEmpty(path)) return;
            // The private download folder is created first so temp.pdf can be written into it.
            File file = new File(FolderUtil.getDownloadPath(this));
            if (!file.exists()) {
                TLog.w("bcf", "目录不存在");
                file.mkdirs();
            }
            fileName = Uri.parse(path).getLastPathSegment();
            if (StringUtils.isEmpty(fileName))
                fileName = title;
            // Every viewer writes to the same fixed name temp.pdf in that folder.
            localPDFPath = FolderUtil.getDownloadPath(this) + "temp.pdf";
            download(path, localPDFPath, 0);

            // The icon reflects whether a public copy with this fileName already exists.
            if (checkFile()) {
                ivMenu.setImageResource(R.mipmap.ic_share_pdf);
            } else {
                ivMenu.setImageResource(R.mipmap.ic_download_pdf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides answering, this sets the downloadPath field, which the share branch of menuListener
     * then uses.
     */
    private boolean checkFile() {
        downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + fileName;
        TLog.d("bcf", "--checkFile--downloadPath: " + downloadPath);
        File fileDetails = new File(downloadPath);
        return fileDetails.exists();
    }

    private void menuListener(boolean isExist) {
        if (isExist) {
            FileUtil.openSystemShare(this, downloadPath);
        } else {
            downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + fileName;
            TLog.d("bcf", "--menuListener--downloadPath: " + downloadPath);
            // Type 1 saves to the public folder; on success the icon switches to share and the
            // open document is not reloaded.
            download(path, downloadPath, 1);
        }


    }

    private long startTime;

    /**
     * 下载PDF文件
     */
    private void download(final String url, final String downloadPath, final int type) {
        try {
            // When offline it toasts and returns before the loading dialog is shown, so nothing
            // has to be dismissed.
            if (!NetworkUtil.isConnected(this)) {
                TToast.shortToast(this, R.string.lms_setting_http_error);
                return;
            }
            lmsLoadDialog.show();
            // The download is started from a background thread of geekThreadManager; startTime is
            // a shared field, so the logged time counts from the most recent start.
            geekThreadManager.execute(new GeekRunnable(ThreadPriority.NORMAL) {
                @Override
                public void run() {
                    startTime = System.currentTimeMillis();
                    call = DownloadUtil.download(url, downloadPath, new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(String path) {
                            TLog.w("bcf", "onDownload结束时间：" + (System.currentTimeMillis() - startTime));
                            TLog.d("bcf", "onDownloadSuccess: " + path);
                            // View changes are posted with runOnUiThread so they happen on the
                            // main thread; type 0 shows and renders the PDF, and any other type
                            // marks the file as saved.
                            runOnUiThread(() -> {
                                lmsDialogDismiss();
                                if (type == 0) {
                                    pdfView.setVisibility(View.VISIBLE);
                                    pdfView(path);
                                } else {
                                    ivMenu.setImageResource(R.mipmap.ic_share_pdf);
                                    TToast.shortToast(mContext, getString(R.string.tip_save_success));
                                }
                            });
                        }

                        @Override
                        public void onDownloading(final int progress) {
                            TLog.d("bcf", "onDownloading: " + progress);
                        }

                        @Override
                        public void onDownloadFailed(String errMsg) {
                            // The dialog is always dismissed, but only a failed save (type 1)
                            // shows a toast; a failed initial load leaves the view empty.
                            runOnUiThread(() -> {
                                lmsDialogDismiss();
                                if (type == 1)
                                    TToast.shortToast(mContext, getString(R.string.liveData_save_error));
                            });
                            TLog.d("bcf", "onDownloadFailed: " + errMsg);
                        }
                    });
                }
            }, ThreadType.NORMAL_THREAD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     *
     * 加载本地pdf文件
     * */
    private void pdfView(String path) {
        File pdfFile = null;

        // A path containing any of these characters is first copied to the fixed pdf_temp.pdf in
        // the PDF folder; for example, ".../temp.pdf" contains "/" and takes this branch.
        if (path.contains("+") || path.contains(" ") || path.contains("/") || path.contains("?") || path.contains("%") || path.contains("#") || path.contains("&") || path.contains("=")) {

            File pdfDir = new File(FolderUtil.getPdfPath(this));
            if (!pdfDir.exists()) {
                TLog.w("bcf", "目录不存在");
                pdfDir.mkdirs();
            }

            pdfTempPath = FolderUtil.getPdfPath(this) + "pdf_temp.pdf";
            TLog.w("bcf", "pdfTempPath----" + pdfTempPath);

            boolean copied = FileUtil.copyPDFFile(path, pdfTempPath);

            // If the copy fails, pdfFile stays null and nothing is rendered.
            if (copied) {
                pdfFile = new File(pdfTempPath);
            }

        } else {
            TLog.w("bcf", "webviewload");
            pdfFile = new File(path);
        }
        if (pdfFile != null) {
            pdfView.fromFile(pdfFile)
                    .defaultPage(0)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .enableSwipe(true)
                    .load();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // The in-flight download is cancelled before its target temp.pdf is deleted, then
            // pdf_temp.pdf is removed; the public copy in Downloads is kept.
            if (call != null)
                call.cancel();
            deletePDFFile(localPDFPath);
            deletePDFFile(pdfTempPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void deletePDFFile(String path) {
        // Null or empty paths are ignored, which covers temp files that were never created.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists())
                file.delete();
        }
    }

}
