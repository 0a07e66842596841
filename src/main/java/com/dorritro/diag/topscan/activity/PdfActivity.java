/*
 * Shows an operation manual as a PDF. It builds a PdfManager, asks it for a PDFFragment for the
 * manual id taken from the Intent and the current language id, and places that fragment into the
 * mContainer view. One PDFShowListener, handed both to the manager request and to the fragment,
 * switches between the PDF area and the error layout as loading completes or fails, dismissing the
 * loading dialog on completion or failure. The retry hook reruns the same request, and the manager
 * is released when the activity is destroyed.
 */
package com.dorritro.diag.topscan.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.utils.pdf.PdfManager;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.pdf.IBasePDFManualManager;
import com.dorritro.pdf.PDFFragment;

public class PdfActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * This view's id also serves as the fragment container in getData, so setting it to GONE hides
     * the fragment's area as well.
     */
    @BindView(R.id.mContainer)
    PDFView mPDFView;
    @BindView(R.id.rl_error)
    RelativeLayout mRlError;

    /**
     * Manual id read from the "id" Intent extra, falling back to 1255 when absent; it is sent to
     * the manager as a decimal string.
     */
    private int mId;
    private IBasePDFManualManager manager;
    /**
     * Shared by the manager request and the fragment so both report to the same handlers; it is
     * assigned in initData before getData first runs.
     */
    public PDFFragment.PDFShowListener listener;

    @Override
    protected void init() {
        setContentView(R.layout.activity_pdf);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
        titleBar.setTitle(R.string.tab_me_user_manual);
        titleBar.setLeftOnViewClickListener(() -> finish());
    }

    @Override
    protected void initView() {
        super.initView();
        // Retry reruns getData, which resets the views before requesting again.
        setRetryListener(this::getData);
    }

    @Override
    protected void initData() {
        super.initData();
        mId = getIntent().getIntExtra("id", 1255);
        // Overrides only onHttpError, which dismisses the dialog and shows the error layout
        // directly in the callback rather than through mHandler.
        manager = new PdfManager(PdfActivity.this) {
            @Override
            public void onHttpError(int code, String msg) {
                LLogNoWrite.w("bcf_pdf", TAG + "---onHttpError--msg=" +msg + "--threadname=" + Thread.currentThread().getName());
                mLoadDialog.dismiss();
                mPDFView.setVisibility(View.GONE);
                mRlError.setVisibility(View.VISIBLE);
            }
        };
        // The dialog stays open until a completion or error callback dismisses it; onProgress and
        // the other state callbacks leave it showing.
        mLoadDialog.show();

        // Each completion or failure callback posts its view changes through mHandler instead of
        // touching views in the callback itself; the thread name is logged to show where each call
        // arrived.
        listener = new PDFFragment.PDFShowListener() {
            @Override
            public void onStorageLess(String pdfName, long targetFileMb, long storageMb) {
                LLogNoWrite.w("bcf_pdf", TAG + "---onStorageLess" + "--threadname=" + Thread.currentThread().getName());
                mHandler.post(() -> {
                    mLoadDialog.dismiss();
                    mPDFView.setVisibility(View.GONE);
                    mRlError.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onFailure(String msg) {
                LLogNoWrite.w("bcf_pdf", TAG + "---onFailure" + "--threadname=" + Thread.currentThread().getName());
                mHandler.post(() -> {
                    mLoadDialog.dismiss();
                    mPDFView.setVisibility(View.GONE);
                    mRlError.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onComplete(String filePath, String pdfName) {
                LLogNoWrite.w("bcf_pdf", TAG + "---onComplete" + "--threadname=" + Thread.currentThread().getName());
                mHandler.post(() -> {
                    mLoadDialog.dismiss();
                    mPDFView.setVisibility(View.VISIBLE);
                    mRlError.setVisibility(View.GONE);
                });
            }

            @Override
            public void onProgress(String pdfName, int progress, long downloaded, long pdfSize) {
                // Progress and the state callbacks below only log; they change no views and leave
                // the dialog open.
                LLogNoWrite.w("bcf_pdf", TAG + "---onProgress=" + progress + "--threadname=" + Thread.currentThread().getName());
            }

            @Override
            public void onResume(String pdfName) {
                LLogNoWrite.w("bcf_pdf", TAG + "---onResume" + "--threadname=" + Thread.currentThread().getName());
            }

            @Override
            public void onPause(String pdfName) {
                LLogNoWrite.w("bcf_pdf", TAG + "---onPause" + "--threadname=" + Thread.currentThread().getName());
            }

            @Override
            public void onStart(String pdfName) {
                LLogNoWrite.w("bcf_pdf", TAG + "---onStart" + "--threadname=" + Thread.currentThread().getName());
            }

            @Override
            public void onWaitDownload(String pdfName) {
                LLogNoWrite.w("bcf_pdf", TAG + "---onWaitDownload" + "--threadname=" + Thread.currentThread().getName());
            }

            @Override
            public void onRequestSame(String pdfName) {
                LLogNoWrite.w("bcf_pdf", TAG + "---onRequestSame" + "--threadname=" + Thread.currentThread().getName());
            }

            @Override
            public void onPDFError(String pdfName, int code, String msg) {
                LLogNoWrite.w("bcf_pdf", TAG + "--onPDFError---msg=" + msg + "--threadName=" + Thread.currentThread().getName()
                        + "--code=" + code);
                // With no network connection, a toast is shown and showErrorView gets -1 whatever
                // the code; otherwise the callback's code is passed through unchanged, so code 5
                // while online gives showErrorView(5).
                mHandler.post(() -> {
                    mLoadDialog.dismiss();
                    if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                        TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                        showErrorView(-1);//网络未连接
                        return;
                    }
                    showErrorView(code);//数据错误
                });
            }
        };
        // Runs last so that manager and listener are both set when the request is made.
        getData();
    }

    private void getData() {
        // Resets to the content state first, so a retry after an error starts with the PDF area
        // visible and the error layout hidden.
        showContentView();
        mPDFView.setVisibility(View.VISIBLE);
        mRlError.setVisibility(View.GONE);
        // The language id is read on every call, so each retry asks for the language current at
        // that moment.
        manager.getOperateManualFragment(String.valueOf(mId), LanguageUtil.getLanguageId(), listener, result -> {
            // The result is cast to PDFFragment; any other type would throw ClassCastException
            // here.
            PDFFragment fragment = (PDFFragment) result;
            // Giving the fragment the same listener routes its load and error events to the
            // handlers built in initData.
            fragment.setListener(listener);
            FragmentManager fm = getSupportFragmentManager();
            // Skips the transaction once the fragment manager is destroyed, as when the result
            // arrives after the activity is gone; commitAllowingStateLoss lets the replace go
            // ahead even after state has been saved.
            if (!fm.isDestroyed()) {
                FragmentTransaction ft = fm.beginTransaction();
                // replace removes any fragment left in the container by an earlier attempt, and
                // the new one is tagged "pdf".
                ft.replace(R.id.mContainer, fragment, "pdf");
                ft.commitAllowingStateLoss();
            }
            return null;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the manager after the base class teardown.
        manager.release();
    }
}
