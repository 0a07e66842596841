/*
 * Downloads a PDF from a URL passed in the launching intent and shows it in a PDFView. initData
 * reads the type and path extras, and only type 0 with a non-empty path starts a download. The
 * download is saved to a fixed temp file in the download folder while a loading dialog is shown.
 * On success, pdfView runs on the UI thread and, depending on the characters in the saved path,
 * either loads that file directly or first copies it to a second fixed file. onDestroy cancels any
 * pending request and deletes both temp files.
 */
package com.dorritro.lms.sdk.feedback.activity;

import android.text.TextUtils;

import com.github.barteksc.pdfviewer.PDFView;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.DownloadUtil;
import com.dorritro.lms.sdk.utils.FileUtil;
import com.dorritro.lms.sdk.utils.FolderUtil;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;

import okhttp3.Call;

public class PDFViewActivity extends FeedbackBaseActivity {

    public static final String PDF_PATH = "pdf_path";
    public static final String PDF_TYPE = "pdf_type";
    public static final String PDF_TITLE = "paf_title";
    String path = "";
    PDFView pdfView;
    private int type;
    private long startTime;
    private String localPDFPath;
    private String pdfTempPath;

    /**
     * Holds the request returned by DownloadUtil.download so onDestroy can cancel it; it stays
     * null when no download was started.
     */
    private Call call ;

    @Override
    protected void init() {
        setContentView(R.layout.lms_activity_pdf_view);
    }

    @Override
    protected void initView() {
        super.initView();
        pdfView = findViewById(R.id.pdfView);

    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    protected void initData() {
        super.initData();
        try {
        // The type defaults to 0 when the extra is absent, so a caller that only passes a path
        // still takes the download branch.
        type = getIntent().getIntExtra(PDF_TYPE, 0);
        if (getIntent().hasExtra(PDF_PATH)) {
            path = getIntent().getStringExtra(PDF_PATH);
            TLog.w("bcf", "pdf路径---" + path);
        }
        if (type == 0) {
            if (!TextUtils.isEmpty(path)) {
                String fileName = path.substring(path.lastIndexOf("/") + 1);
                setTitle(getIntent().getStringExtra(PDF_TITLE)+ ".pdf");

                download(path);
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void displayFromAssets() {
        pdfView.fromAsset("topsacn_user_manual.pdf")
                .defaultPage(0)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .enableSwipe(true)
                .load();
    }

    private void download(String path) {
        try {

        // Returning here skips showing the dialog and leaves call null, so the UI is never left
        // blocked by an undismissed dialog.
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.show();
        File dir = new File(FolderUtil.getDownloadPath(this));
        if (!dir.exists()) {
            TLog.w("bcf", "目录不存在");
            dir.mkdirs();
        }
         // A single fixed name means each download in this activity overwrites the same temp file,
         // which onDestroy later removes.
         localPDFPath = FolderUtil.getDownloadPath(this) + "temp.pdf";

            startTime = System.currentTimeMillis();
            //path 下载url localPDFPath 下载保存的文件路径 listener 下载监听
            call =DownloadUtil.download(path, localPDFPath, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String msg) {
                TLog.w("bcf", "onDownload结束时间：" + (System.currentTimeMillis() - startTime));
                // The listener's message is treated as the saved file path and replaces
                // localPDFPath, so onDestroy deletes whatever path the download reported.
                localPDFPath = msg;
                TLog.d("bcf", "onDownloadSuccess: " + msg);
                // Dismissing the dialog and loading the view touch the UI, so both are posted with
                // runOnUiThread.
                runOnUiThread(() -> {
                    dialogDismiss();
                    pdfView(msg);
                });

            }

            @Override
            public void onDownloading(int progress) {
                TLog.d("bcf", "onDownloading: " + progress);
            }

            @Override
            public void onDownloadFailed(String msg) {
                // The dialog is dismissed on failure too, so the user is not stuck behind it; no
                // PDF is loaded in this case.
                runOnUiThread(() -> {
                    dialogDismiss();
                });
                TLog.d("bcf", "onDownloadFailed: " + msg);
            }
        });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pdfView(String msg) {
        File pdfFile = null;
        // "/" is one of the checked characters, so any path containing a directory separator takes
        // the copy branch. For example, a path like <download dir>/temp.pdf is copied to
        // pdf_temp.pdf before loading.
        if (msg.contains("+") || msg.contains(" ") || msg.contains("/") || msg.contains("?") || msg.contains("%") || msg.contains("#") || msg.contains("&") || msg.contains("=")) {
            //为也许含有特殊字符的路径赋值同一文件名，指定文件夹，提前创建文件夹
            File dir = new File(FolderUtil.getPdfPath(this));
            if (!dir.exists()) {
                TLog.w("bcf", "目录不存在");
                dir.mkdirs();
            }
             pdfTempPath = FolderUtil.getPdfPath(this) + "pdf_temp.pdf";
            TLog.w("bcf", "pdfTempPath----" + pdfTempPath);
            //复制文件成功后，pdfFile就是新的文件路径
            boolean success = FileUtil.copyPDFFile(msg, pdfTempPath);
            // If the copy fails, pdfFile stays null and nothing is loaded, though the dialog has
            // already been dismissed.
            if (success) {
                pdfFile = new File(pdfTempPath);
            }
        } else {
            TLog.w("bcf", "webviewload");
            pdfFile = new File(msg);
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
            if (call != null){
                call.cancel();
            }
            // deletePDFFile ignores null or empty paths, so both deletes are safe to call even
            // when no download or copy happened.
            deletePDFFile(localPDFPath);
            deletePDFFile(pdfTempPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void deletePDFFile(String path){
        if (!TextUtils.isEmpty(path)){
            File pdfFile = new File(path);
            if (pdfFile.exists()){
                pdfFile.delete();
            }
        }
    }


}
