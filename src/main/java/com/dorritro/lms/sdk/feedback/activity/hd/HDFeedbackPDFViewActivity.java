/*
 * Shows a PDF whose URL arrives as PDF_PATH. For PDF_TYPE 0, initData downloads it to a fixed
 * temp.pdf under the app download folder and, on success, loads it into PDFView. The title's right
 * button downloads the same URL into the public Downloads directory and only shows a toast. Both
 * paths go through download, which checks connectivity, shows the load dialog and keeps the OkHttp
 * Call. onDestroy then cancels that Call and deletes the temporary copies.
 */
package com.dorritro.lms.sdk.feedback.activity.hd;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.DownloadUtil;
import com.dorritro.lms.sdk.utils.FileUtil;
import com.dorritro.lms.sdk.utils.FolderUtil;
import com.dorritro.lms.sdk.utils.LoginTypeToolKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;

import okhttp3.Call;

public class HDFeedbackPDFViewActivity extends LmsBaseActivity {
    public static final String PDF_TYPE = "pdf_type";
    public static final String PDF_PATH = "pdf_path";
    public static final String PDF_TITLE = "paf_title";

    /**
     * Stays "" when no PDF_PATH extra is sent. In that case initData loads nothing, and the
     * download button is passed "".
     */
    String path = "";
    private Call call;
    PDFView pdfView;
    private LinearLayout llPdfView;
    private String localPDFPath;
    private String pdfTempPath;
    private long startTime;
    private int type;
    private String titleName;

    @Override
    public int setLayoutResID() {
        // requestWindowFeature has to run before the content view is set. Placing it here depends
        // on the layout being requested before it is applied.
        if (LoginTypeToolKt.isArtiDiag800() || LoginTypeToolKt.isArtiDiag500() || LoginTypeToolKt.isDorritroOne()){
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return R.layout.lms_activity_pdf_view_hd;
    }

    @Override
    public void initView() {
        super.initView();
        pdfView = findViewById(R.id.pdfView);

        llPdfView = findViewById(R.id.ll_pdf_view);
        ConfigurationUtilsKt.updateAppBg(llPdfView,1);

        // Builds the target name from titleName by keeping the text before ".pdf", so "manual.pdf"
        // saves as Downloads/manual.pdf. Without a usable title, as when type is not 0, the name
        // is "pdf_" plus the current milliseconds.
        setRightText(R.string.apps_download, v -> {
            File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            String defTitle = "pdf_"+System.currentTimeMillis();
            String definitePath;
            if (titleName != null && !titleName.isEmpty() && titleName.contains(".pdf")){
                defTitle = titleName.split("\\.pdf")[0];
            }
            definitePath = directory.getPath() + "/" + defTitle + ".pdf";
            TLog.d("bcf", "downloadPath: " + definitePath);
            download(path, definitePath,1);
        });
    }

    @Override
    public void initData() {
        super.initData();
        try {
            type = getIntent().getIntExtra(PDF_TYPE, 0);
            if (getIntent().hasExtra(PDF_PATH)) {
                path = getIntent().getStringExtra(PDF_PATH);
                TLog.w("bcf", "pdf路径---" + path);
            }
            // Only type 0 with a non-empty path loads automatically. Any other type shows an empty
            // viewer with just the download button.
            if (type == 0 && !TextUtils.isEmpty(path)) {
                // Takes the text after the last "/", so a path ending "/docs/a.pdf" gives the
                // title "a.pdf". A path ending in "/" gives an empty title.
                titleName = path.substring(path.lastIndexOf("/") + 1);
                setTitle(titleName.isEmpty() ? "" : titleName);
                // Every view uses the same temp.pdf name, which is one of the two files onDestroy
                // deletes.
                localPDFPath = FolderUtil.getDownloadPath(this) + "temp.pdf";
                File fileDir = new File(FolderUtil.getDownloadPath(this));
                if (!fileDir.exists()) {
                    TLog.w("bcf", "目录不存在");
                    fileDir.mkdirs();
                }
                download(path,localPDFPath,0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The type parameter shadows the field of the same name. The callbacks read the parameter: 0
     * shows the downloaded file, and 1 only reports the outcome in a toast.
     */
    private void download(String url, String savePath,int type) {
        try {
            // When offline, the method shows a toast and returns before the dialog is shown, so no
            // dialog is left open.
            if (!NetworkUtil.isConnected(this)) {
                TToast.shortToast(this, R.string.lms_setting_http_error);
                return;
            }
            lmsLoadDialog.show();
            startTime = System.currentTimeMillis();
            // Each call replaces the stored Call, so only the most recent download is cancelled in
            // onDestroy.
            call = DownloadUtil.download(url, savePath, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    TLog.w("bcf", "onDownload结束时间：" + (System.currentTimeMillis() - startTime));
                    TLog.d("bcf", "onDownloadSuccess: " + path);
                    // runOnUiThread runs the block at once on the main thread and posts it from
                    // any other thread. The view and dialog work therefore always happens on the
                    // main thread.
                    runOnUiThread(() -> {
                        lmsDialogDismiss();
                        if (type == 0) {
                            pdfView.setVisibility(View.VISIBLE);
                            pdfView(path);
                        } else {
                            TToast.shortToast(mContext, getString(R.string.download_success));
                        }
                    });
                }

                @Override
                public void onDownloading(int progress) {
                    TLog.d("bcf", "onDownloading: " + progress);
                }

                @Override
                public void onDownloadFailed(String error) {
                    // Failures are reported to the user only for the explicit download (type 1).
                    // For type 0, the dialog closes and the viewer stays empty.
                    runOnUiThread(() -> {
                        lmsDialogDismiss();
                        if (type == 1) {
                            TToast.shortToast(mContext, getString(R.string.download_fail));
                        }
                    });
                    TLog.d("bcf", "onDownloadFailed: " + error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads path directly when it has none of the listed characters. Otherwise it first copies the
     * file to the fixed pdf_temp.pdf and loads the copy.
     */
    private void pdfView(String path) {
        File file = null;
        // "/" is among the characters, so any path containing a directory separator takes the copy
        // branch.
        if (path.contains("+") || path.contains(" ") || path.contains("/") || path.contains("?") || path.contains("%")
                || path.contains("#") || path.contains("&") || path.contains("=")) {
            File fileDir = new File(FolderUtil.getPdfPath(this));
            if (!fileDir.exists()) {
                TLog.w("bcf", "目录不存在");
                fileDir.mkdirs();
            }
            pdfTempPath = FolderUtil.getPdfPath(this) + "pdf_temp.pdf";
            TLog.w("bcf", "pdfTempPath----" + pdfTempPath);
            boolean copySuccess = FileUtil.copyPDFFile(path, pdfTempPath);
            // If the copy fails, file stays null and nothing is shown, with no message.
            if (copySuccess) {
                file = new File(pdfTempPath);
            }
        } else {
            TLog.w("bcf", "webviewload");
            file = new File(path);
        }
        // Opens at the first page with vertical scrolling and double-tap zoom.
        if (file != null) {
            pdfView.fromFile(file)
                    .defaultPage(0)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .enableSwipe(true)
                    .load();
        }
    }

    /**
     * Cancels the in-flight download before deleting both temporary files. Exceptions are caught
     * so that super.onDestroy always runs. The public Downloads copy is kept.
     */
    @Override
    protected void onDestroy() {
        try {
            if (call != null)
                call.cancel();
            deletePDFFile(localPDFPath);
            deletePDFFile(pdfTempPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void deletePDFFile(String pdfTempPath) {
        // TextUtils.isEmpty treats null as empty, so a pdfTempPath that was never set is skipped.
        if (!TextUtils.isEmpty(pdfTempPath)) {
            File file = new File(pdfTempPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
