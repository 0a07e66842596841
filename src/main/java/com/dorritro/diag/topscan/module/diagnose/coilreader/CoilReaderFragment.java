/*
 * Shows a coil-signal screen: when the presenter reports a non-zero signal, a frame animation on
 * img_p runs and a beep plays, and when the signal is zero the animation stops on its first frame.
 * newInstance stores the AIDL interface in a shared static field before the fragment is built, and
 * setDiagnoseData passes the bean to the presenter. The beep player is created in onStart and
 * prepared asynchronously. isStartPlay becomes true only once preparation finishes, so
 * setCoilSignal ignores signals before that and again after a player error. Back and key commands
 * go out through sendCmdJson, and onDestroy releases the player.
 */
package com.dorritro.diag.topscan.module.diagnose.coilreader;

import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.CArtiCoilReaderBean;
import com.dorritro.presenter.module.presenter.coilreader.CoilReaderPresenter;
import com.dorritro.presenter.module.view.coilreader.CoilReaderView;

import java.io.IOException;

public class CoilReaderFragment extends MVPBaseDiagnoseFragment<CoilReaderView, CoilReaderPresenter> implements CoilReaderView {

    /**
     * The interface is assigned to a static field, so every instance shares it and the most recent
     * call wins.
     */
    public static CoilReaderFragment newInstance(IDiagnoseAidlInterface IDiagnoseAidlInterface) {
        mIDiagnoseAidlInterface = IDiagnoseAidlInterface;
        return new CoilReaderFragment();
    }

    @BindView(R.id.img_p)
    ImageView img_p;
    /**
     * 设置蜂鸣声音量
     */
    private static final float BEEP_VOLUME = 9.10f;
    private MediaPlayer mediaPlayer;

    /**
     * Rewinds the beep to its start when playback ends, ready for the next start() from
     * setCoilSignal.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };


    @Override
    protected void initTitle() {
        super.initTitle();
        // The title holder may be absent, so every title change is skipped when it is null.
        if (null != getTitleHolder()) {
            getTitleHolder().back(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Back sends the back command to the diagnose side instead of closing the
                    // screen locally.
                    sendCmdJson(Constant.back());
                }
            });
            getTitleHolder().setTranslating(false);
            getTitleHolder().setTranslateVisiable(View.GONE);
            getTitleHolder().setMenuSearchVisible(View.GONE);
            getTitleHolder().getRightMore().setVisibility(View.GONE);
            getTitleHolder().getRight2().setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initView() {
        super.initView();
        // Caches the bottom bar for resetButton.
        mBottomBar = getBottomBar();
    }

    /**
     * Announce signal status change for accessibility
     */
    private void announceSignalStatus(boolean isSignalActive) {
        // Announcements are spoken only when accessibility is enabled, while
        // updateSignalAccessibility sets the view description every time.
        if (!com.dorritro.diag.topscan.utils.AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext)) return;

        String announcement;
        if (isSignalActive) {
            announcement = getString(R.string.accessibility_signal_detected);
        } else {
            announcement = getString(R.string.accessibility_no_signal);
        }
        
        com.dorritro.diag.topscan.utils.AccessibilityUtils.INSTANCE.announceForAccessibility(img_p, announcement);
    }

    /**
     * Update accessibility description for signal indicator
     */
    private void updateSignalAccessibility(boolean isSignalActive) {
        String description;
        if (isSignalActive) {
            description = getString(R.string.accessibility_signal_detected);
        } else {
            description = getString(R.string.accessibility_no_signal);
        }
        
        com.dorritro.diag.topscan.utils.AccessibilityUtils.INSTANCE.setAccessibilityDescription(img_p, description);
    }

    public CoilReaderFragment() {

    }

    AnimationDrawable frameAnimation = null;
    private boolean isStartPlay = false;

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tdarts_frcoilreader, container, false);
        // Fields must be bound before initView and initData, because initData reads img_p.
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        img_p.setBackgroundResource(R.drawable.frcoilreader_list);
        // The cast works only because frcoilreader_list was just set as the background, and it
        // must be an animation-list drawable.
        frameAnimation = (AnimationDrawable) img_p.getBackground();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, but initBeepSound builds a player only when none exists, for
        // example after an error has discarded the previous one.
        initBeepSound();
    }

    @Override
    public CoilReaderPresenter createPresenter() {
        return new CoilReaderPresenter();
    }

    @Override
    public CoilReaderFragment createView() {
        return this;
    }

    CArtiCoilReaderBean cArtiCoilReaderBean = null;

    public void setDiagnoseData(CArtiCoilReaderBean cArtiCoilReaderBean) {
        // mPresenter must already exist here; the bean's clazz is copied into mClazz before the
        // bean is passed to the presenter.
        this.mClazz = cArtiCoilReaderBean.clazz;
        this.cArtiCoilReaderBean = cArtiCoilReaderBean;
        mPresenter.setBean(cArtiCoilReaderBean);

    }

    @Override
    public void setCoilSignal(int signal) {
        // Signals are ignored until the beep player has finished preparing; the error listener
        // clears this flag again.
        if (isStartPlay) {
            if (signal == 0) {
                frameAnimation.stop();
                // After stopping, it shows frame 0, so a zero signal always leaves the idle image,
                // with no spoken announcement.
                frameAnimation.selectDrawable(0);
                updateSignalAccessibility(false);
            } else {
                frameAnimation.start();
                // Starts the beep only when it is not already playing, so a stream of non-zero
                // signals does not restart it partway through.
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
                // Announces on every non-zero signal callback, not just on a change from zero.
                announceSignalStatus(true);
                updateSignalAccessibility(true);
            }
        }
    }

    @Override
    public void resetButton() {
        // Hides the bottom-bar buttons and then removes them.
        mBottomBar.hideAllBtn();
        mBottomBar.clearButtons();
    }

    @Override
    public void sendCmd(int cmd) {
        sendCmdJson(cmd);
    }

    @Override
    public void returnCmd() {
        // Returning sends the no-key command.
        sendCmdJson(Constant.noKey());
    }

    @Override
    public void resetConstant() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player may already be null after an error or a failed setup, hence the check.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }


    private void initBeepSound() {
        if (mediaPlayer == null) {
            //The volume is controlled by the relative volume of STREAM_MUSIC
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so the completion listener is not
                    // called. The field is cleared only if it still refers to this failed player.
                    isStartPlay = false;
                    mp.release();
                    if (mediaPlayer == mp) {
                        mediaPlayer = null;
                    }
                    return true;
                }
            });

            // A raw resource sits inside the package file, so its start offset and length must be
            // passed along with the descriptor.
            AssetFileDescriptor aft = getResources().openRawResourceFd(R.raw.rfid);
            try {
                mediaPlayer.setDataSource(aft.getFileDescriptor(), aft.getStartOffset(), aft.getLength());
                aft.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                // Preparation finishes later, and only onPrepared turns on isStartPlay.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        isStartPlay = true;
                    }
                });

            } catch (IOException ioe) {
                // If setup fails, the player is dropped and isStartPlay stays false, so coil
                // signals are ignored until a later onStart builds a new player.
                mediaPlayer = null;
            }
        }
    }
}
