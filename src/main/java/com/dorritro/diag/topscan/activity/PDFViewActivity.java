/*
 * Displays a PDF chosen by the PDF_TYPE extra: one downloaded from a URL passed in the intent, or
 * one bundled as an asset. For type 0, DownloadUtil fetches the file into the download folder and
 * pdfView() loads it, first copying it to a second temp path when the path holds certain
 * characters. Pull-to-refresh and the retry view run the download again. Type 4 loads a fixed
 * asset with refresh off. Page changes on both paths feed onPdfPageChanged for accessibility, and
 * onDestroy cancels any running download and deletes both temp files.
 */
package com.dorritro.diag.topscan.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.FileUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.utils.DownloadUtil;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;

import okhttp3.Call;

public class PDFViewActivity extends BaseActivity {
    /**
     * Intent extra keys read in initData; PDF_PATH holds the download URL for type 0.
     */
    public static final String PDF_TYPE = "pdf_type";
    public static final String PDF_PATH = "pdf_path";
    public static final String PDF_TITLE = "paf_title";
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    //0 是服务器返回的pdf，4 是assets中的售前说明
    private int type;
    /**
     * Download URL from the intent; if it is empty, type 0 loads nothing.
     */
    String path = "";
    /**
     * Page count from the last page-change callback; the scroll handler reads it to decide whether
     * pull-to-refresh is allowed.
     */
    private int count;
    //下载开始时间
    private long startTime;
    /**
     * Handle of the running download, cancelled in onDestroy.
     */
    private Call call;
    /**
     * Local download target; replaced by the path reported on success and deleted in onDestroy.
     */
    private String localPDFPath;
    private String pdfTempPath;
    /**
     * Becomes true once a file is handed to the viewer and is never reset, so later download
     * failures leave the shown document in place instead of the error view.
     */
    private boolean loadSuccess;
    private String pdfTitleForA11y = "";
    /**
     * Starts at -1 so the first page-change callback always announces.
     */
    private int lastA11yPage = -1;

    @Override
    protected void init() {
        setContentView(R.layout.activity_pdf_view);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
        titleBar.setLeftOnViewClickListener(this::finish);
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            // A missing PDF_TYPE defaults to 0, the download case; any value other than 0 or 4
            // loads nothing.
            type = getIntent().getIntExtra(PDF_TYPE, 0);
            if (getIntent().hasExtra(PDF_PATH)) {
                path = getIntent().getStringExtra(PDF_PATH);
            }
            LLog.w("bcf", TAG + "--type=" + type + "--pdf路径=" + path);
            switch (type) {
                case 0:
                    smartRefreshLayout.setEnableRefresh(false);
                    // With an empty path nothing loads and refresh stays disabled, leaving an
                    // empty viewer.
                    if (!TextUtils.isEmpty(path)) {
                        String pdfTitle = getIntent().getStringExtra(PDF_TITLE);
                        // Falls back to a fixed default when no title is passed; ".pdf" is added
                        // for both the display and the accessibility text.
                        if (TextUtils.isEmpty(pdfTitle)) pdfTitle = "TopScan";
                        titleBar.getTitle().setText(pdfTitle + ".pdf");
                        pdfTitleForA11y = pdfTitle + ".pdf";
                        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_tv_title,
                                pdfTitle + ".pdf");
                        download(path);
                    }
                    break;
                case 4:
                    titleBar.getTitle().setText(R.string.pre_sales_des);
                    pdfTitleForA11y = getString(R.string.pre_sales_des);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_tv_title, R.string.pre_sales_des);
                    displayFromAssets("pre_sales.pdf");
                    smartRefreshLayout.setEnableRefresh(false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Load-more is always off; only pull-to-refresh is used.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LLog.d("bcf",TAG+"--下拉刷新");
                // A refresh downloads again only for type 0 with a URL.
                if (type == 0 && !TextUtils.isEmpty(path)) {
                    download(path);
                }
            }
        });
        smartRefreshLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });
        // The error view's retry starts a refresh, which reaches onRefresh and so download().
        setRetryListener(() -> smartRefreshLayout.autoRefresh());
    }

    private void displayFromAssets(String assetName) {
        // Only page changes are hooked on the asset path, so the scroll-based refresh toggle never
        // runs for type 4.
        pdfView.fromAsset(assetName)
                .defaultPage(0)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .onPageChange((page, pageCount) -> {
                    count = pageCount;
                    onPdfPageChanged(page, pageCount);
                })
                .enableSwipe(true)
                .load();
    }

    private void download(String url) {
        // Refresh stays off while a download runs and is turned back on when offline or on
        // failure; after a success the scroll handler decides.
        smartRefreshLayout.setEnableRefresh(false);
        try {
            showContentView();
            // Checked before the dialog is shown, so nothing needs dismissing here; showErrorView
            // gets -1 for no network and 500 for download failures.
            if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                smartRefreshLayout.finishRefresh();
                AccessibilityUtils.INSTANCE.announceSmartRefreshFinishedGeneric(smartRefreshLayout);
                TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                smartRefreshLayout.setEnableRefresh(true);
                if (!loadSuccess) {
                    showErrorView(-1);
                }
                return;
            }
            mLoadDialog.show();
            File downloadFile = new File(FolderUtil.getDownloadPath());
            if (!downloadFile.exists()) {
                LLog.w("bcf", "目录不存在");
                downloadFile.mkdirs();
            }
            // Every download writes to the same temp.pdf name, so a refresh overwrites the
            // previous file.
            localPDFPath = FolderUtil.getDownloadPath() + "temp.pdf";
            startTime = System.currentTimeMillis();
            call = DownloadUtil.download(url, localPDFPath,
                    new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(String filePath) {
                            LLog.w("bcf", "onDownload结束时间：" + (System.currentTimeMillis() - startTime));
                            localPDFPath = filePath;
                            LLog.d("bcf", "onDownloadSuccess: " + filePath);
                            // UI work goes through runOnUiThread so it runs on the main thread,
                            // whichever thread delivers the callback.
                            runOnUiThread(() -> {
                                dialogDismiss();
                                smartRefreshLayout.finishRefresh();
                                AccessibilityUtils.INSTANCE.announceSmartRefreshFinishedGeneric(smartRefreshLayout);
                                pdfView(filePath);
                            });
                        }
                        @Override
                        public void onDownloading(int progress) {
                            LLog.d("bcf", "onDownloading: " + progress);
                        }
                        @Override
                        public void onDownloadFailed(String errorMessage) {
                            runOnUiThread(() -> {
                                dialogDismiss();
                                smartRefreshLayout.finishRefresh();
                                AccessibilityUtils.INSTANCE.announceSmartRefreshFinishedGeneric(smartRefreshLayout);
                                smartRefreshLayout.setEnableRefresh(true);
                                if (!loadSuccess) {
                                    showErrorView(500);
                                }
                            });
                            LLog.d("bcf", "onDownloadFailed: " + errorMessage);
                        }
                    }
            );
        } catch (Exception e) {
            // An exception while starting the download gets the same cleanup as a failed download,
            // but no accessibility announcement.
            e.printStackTrace();
            dialogDismiss();
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.setEnableRefresh(true);
            if (!loadSuccess) {
                showErrorView(500);
            }
        }
    }

    private void pdfView(String localPDFPath) {
        File loadPDFFile = null;
        // Paths holding any of these characters are copied to pdf_temp.pdf in the PDF folder
        // before loading; since "/" is in the set, any path with a directory separator takes this
        // branch.
        if (localPDFPath.contains("+") || localPDFPath.contains(" ") ||
                localPDFPath.contains("/") || localPDFPath.contains("?") ||
                localPDFPath.contains("%") || localPDFPath.contains("#") ||
                localPDFPath.contains("&") || localPDFPath.contains("=")) {
            File tempFile = new File(FolderUtil.getPdfPath());
            if (!tempFile.exists()) {
                LLog.w("bcf", "目录不存在");
                tempFile.mkdirs();
            }
            pdfTempPath = FolderUtil.getPdfPath() + "pdf_temp.pdf";
            LLog.w("bcf", "pdfTempPath----" + pdfTempPath);
            // If the copy fails, loadPDFFile stays null: nothing is loaded, loadSuccess is not set
            // and no error view is shown.
            if (FileUtils.copyPDFFile(localPDFPath, pdfTempPath)) {
                loadPDFFile = new File(pdfTempPath);
            }
        } else {
            LLog.w("bcf", "webviewload");
            loadPDFFile = new File(localPDFPath);
        }
        if (loadPDFFile != null) {
            pdfView.fromFile(loadPDFFile)
                    .defaultPage(0)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .onPageChange((page, pageCount) -> {
                        LLog.w("bcf", "webviewload--pageCount==" + pageCount + "--page==" + page);
                        count = pageCount;
                        onPdfPageChanged(page, pageCount);
                    }).onPageScroll((page, positionOffset) -> {
                        LLog.w("bcf", "webviewload--positionOffset==" + positionOffset);
                        // Refresh is allowed only for a single-page document, or at offset 0 on
                        // type 0. For example, with 5 pages on type 0, offset 0 turns it on and
                        // offset 0.4 turns it off; a 1-page file keeps it on at any offset.
                        if (count != 1 && (positionOffset != 0 || type != 0)) {
                            smartRefreshLayout.setEnableRefresh(false);
                        } else {
                            smartRefreshLayout.setEnableRefresh(true);
                        }
                    })
                    .enableSwipe(true)
                    .enableAnnotationRendering(true)
                    .load();
            // Set right after load() is called, before rendering finishes, so a file that later
            // fails to render still counts as loaded.
            loadSuccess = true;
        }
    }

    private void ensurePdfTitleForA11y() {
        // Keeps a title that is already set; otherwise it reads the current title bar text,
        // checking each step for null.
        if (!TextUtils.isEmpty(pdfTitleForA11y)) return;
        if (titleBar != null && titleBar.getTitle() != null && titleBar.getTitle().getText() != null) {
            pdfTitleForA11y = titleBar.getTitle().getText().toString();
        }
    }

    private void onPdfPageChanged(int page, int pageCount) {
        // page is zero-based, and a count of zero or less is shown as 1. For example, page 2 of 5
        // passes the arguments 3 and 5.
        int total = pageCount > 0 ? pageCount : 1;
        ensurePdfTitleForA11y();
        String title = !TextUtils.isEmpty(pdfTitleForA11y) ? pdfTitleForA11y :
                getString(R.string.accessibility_pdf_document);
        String pageInfo = getString(R.string.accessibility_pdf_page_info, page + 1, total);
        String desc = title + ", " + pageInfo + ". " +
                getString(R.string.accessibility_pdf_viewer_hint);
        // The description is rewritten on every callback, but it is spoken only when the page
        // index changes and accessibility is on.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(pdfView, desc);
        if (page != lastA11yPage) {
            lastA11yPage = page;
            if (AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
                AccessibilityUtils.INSTANCE.announceForAccessibility(pdfView, pageInfo);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup errors are swallowed so super.onDestroy() always runs.
        try {
            if (call != null) {
                call.cancel();
            }
            deletePDFFile(localPDFPath);
            deletePDFFile(pdfTempPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 删除PDF文件
     *
     * @param filePath PDF文件路径
     */
    private void deletePDFFile(String filePath) {
        // Null or empty paths, as when no download or copy happened, are skipped.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
