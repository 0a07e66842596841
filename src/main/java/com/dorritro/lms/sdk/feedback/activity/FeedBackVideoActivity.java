/*
 * Plays one video, whose URL comes from the launching intent, and can save that file to the public
 * Downloads directory. initView reads the intent extras and wires the close and download buttons.
 * initData then configures the player from mVideoUrl and ivClose, so it depends on initView having
 * run first. Pause and resume are forwarded to whichever player is on screen, the full-window one
 * when it exists. A download checks connectivity, shows the loading dialog and keeps the returned
 * Call, which onDestroy cancels.
 */
package com.dorritro.lms.sdk.feedback.activity;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.DownloadUtil;
import com.dorritro.lms.sdk.utils.LoginTypeToolKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.weiget.MyGSYVideoPlayer;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;

import okhttp3.Call;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 反馈工单视频播放
 */
public class FeedBackVideoActivity extends FeedbackBaseActivity implements View.OnClickListener {
    /**
     * 视频url key
     */
    public static final String VIDEO_TYPE = "videoUrl";
    /**
     * Intent extra key. The value 0, which is also the default when the extra is absent, shows the
     * download button, and any other value hides it.
     */
    public static final String INTERACTION_TYPE = "interactionType";
    private Call call;
    private MyGSYVideoPlayer gsyVideoPlayer;
    private ImageView ivClose, ivDown;
    private int interactionType;

    private String mVideoUrl;
    private boolean isPause = false;
    @Override
    protected void init() {
        setContentView(R.layout.activity_feedback_video);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before the next lines, because interactionType decides the download button's
        // visibility.
        initIntent();
        gsyVideoPlayer = findViewById(R.id.gsy_video_player);
        ivDown = findViewById(R.id.iv_down);
        ivDown.setVisibility(interactionType == 0 ? View.VISIBLE : View.GONE);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        ivDown.setOnClickListener(this);
        // The close button's visibility comes from the layout. Status and navigation bars are
        // turned black only when it is visible.
        if (ivClose.getVisibility() == View.VISIBLE) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.lms_black)       //状态栏颜色，不写默认透明色
                    .statusBarDarkFont(false)    //状态栏字体是深色，不写默认为亮色
                    .navigationBarColor(R.color.lms_black)   //导航栏颜色，不写默认黑色
                    .navigationBarDarkIcon(false) //导航栏图标是深色，不写默认为亮色
                    .fitsSystemWindows(true).init();
        }
        // On this login type the download button is hidden whatever interactionType says.
        if (LoginTypeToolKt.isCarPal()) ivDown.setVisibility(View.GONE);
    }

    private void initIntent() {
        mVideoUrl = getIntent().getStringExtra(VIDEO_TYPE);
        interactionType = getIntent().getIntExtra(INTERACTION_TYPE, 0);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    protected void initData() {
        super.initData();

        //设置 Exo2PlayerManager 为播放内核
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        // Needs gsyVideoPlayer and mVideoUrl, both assigned in initView.
        new GSYVideoOptionBuilder()
                .setUrl(mVideoUrl)
                .build(gsyVideoPlayer);
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        //有关闭按钮时隐藏返回按键
        gsyVideoPlayer.getBackButton().setVisibility(ivClose.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        //隐藏全屏按钮
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setOnClickListener(view -> finish());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vid = v.getId();
        if (vid == R.id.iv_close) {
            finish();
        } else if (vid == R.id.iv_down) {
            // Files go to the shared public Downloads directory, not an app-private folder.
            File appSpecificExternalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // For a URL ending in /v/clip.mp4?sig=abc, the text after the last "/" is
            // clip.mp4?sig=abc, and the query is cut below to leave clip.mp4.
            String fileName = mVideoUrl.substring(mVideoUrl.lastIndexOf("/") + 1);
            if (fileName.contains("?")) {
                // split takes a regular expression, so the "?" is escaped to be matched literally.
                fileName = fileName.split("\\?")[0];
            }
            String path = appSpecificExternalDir.getPath() + "/" + fileName;
            TLog.d("bcf", "downloadPath: " + path);
            download(mVideoUrl, path);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // Resumes the full-window player when one exists, otherwise the embedded player.
        getCurPlay().onVideoResume(false);
        super.onResume();
        isPause = true;
    }

    @Override
    protected void onPause() {
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    private GSYVideoPlayer getCurPlay() {
        // A non-null full-window player means playback has moved into that window, so pause and
        // resume must go to it.
        if (gsyVideoPlayer.getFullWindowPlayer() != null) {
            return gsyVideoPlayer.getFullWindowPlayer();
        }
        return gsyVideoPlayer;
    }

    private void download(String url, String path) {
        try {
            // With no connection the method returns before the dialog is shown, so nothing needs
            // dismissing.
            if (!NetworkUtil.isConnected(this)) {
                TToast.shortToast(this, R.string.lms_setting_http_error);
                return;
            }
            lmsLoadDialog.show();
            long startTime = System.currentTimeMillis();
            // The returned Call is kept so that onDestroy can cancel a download that is still
            // running.
            call = DownloadUtil.download(url, path, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    // 下载完成进行相关逻辑操作
                    TLog.w("bcf", "onDownload结束时间：" + (System.currentTimeMillis() - startTime));
                    TLog.d("bcf", "onDownloadSuccess: " + path);
                    lmsDialogDismiss();
                    TToast.shortToast(mContext, getString(R.string.download_success));
                }

                @Override
                public void onDownloading(int progress) {
                    TLog.d("bcf", "onDownloading: " + progress);
                }

                @Override
                public void onDownloadFailed(String msg) {
                    // 下载异常进行相关提示操作
                    lmsDialogDismiss();
                    TToast.shortToast(mContext, getString(R.string.download_fail));
                    TLog.d("bcf", "onDownloadFailed: " + msg);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request from the latest download click. It is skipped when no download was
        // ever started.
        if (call != null) call.cancel();
    }
}
