/*
 * Fragment that shows a progress message box during diagnosis. setDiagnoseData stores the bean and
 * hands it to the presenter. The view methods setProgress, setTips and returnCmd then read that
 * bean or send a reply. The bottom bar is hidden while the view is built and shown again in
 * onStop, and init must bind the text views before any view method runs.
 */
package com.dorritro.diag.topscan.module.diagnose.msgbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxPbBean;
import com.dorritro.presenter.module.presenter.msgbox.StdMsgBoxPbPresenter;
import com.dorritro.presenter.module.view.msgbox.StdMsgBoxPbView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StdShowMsgBoxPbFragment extends MVPBaseDiagnoseFragment<StdMsgBoxPbView, StdMsgBoxPbPresenter> implements StdMsgBoxPbView {

    /**
     * Bean from the last setDiagnoseData call, read by setProgress and setTips, so that call must
     * come first.
     */
    private StdMsgBoxPbBean mStdMsgBoxPbBean;

    TextView tipText;
    TextView progressText;
    TextView contentText;
    LinearLayout mllTvVap;

    /**
     * A static method can only assign a static field, so the interface is shared by every instance
     * rather than tied to the returned fragment.
     */
    public static StdShowMsgBoxPbFragment newInstance(IDiagnoseAidlInterface iDiagnoseAidlInterface) {
        StdShowMsgBoxPbFragment fragment = new StdShowMsgBoxPbFragment();
        mIDiagnoseAidlInterface = iDiagnoseAidlInterface;
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msgboxpb, container, false);
        mllTvVap = view.findViewById(R.id.ll_tv_vap);
        progressText = view.findViewById(R.id.progress_text);
        contentText = view.findViewById(R.id.tv_content);
        tipText = view.findViewById(R.id.tv_tips);
        // Runs only after the views are looked up, and hides the bottom bar.
        initView();
        return view;
    }

    @Override
    public StdMsgBoxPbPresenter createPresenter() {
        return new StdMsgBoxPbPresenter();
    }

    @Override
    public StdMsgBoxPbView createView() {
        // The fragment implements the view interface itself, so the base class uses it as the
        // view.
        return this;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recAction(String act) {
        if (act.equals("ExitStdMsgBoxPbData")) {

        }
    }

    @Override
    public void resetConstant() {

    }


    @Override
    protected void initTitle() {
        super.initTitle();
        // Changes the title only when a holder exists: back is hidden, the second right button is
        // shown and the more button is removed.
        if (mTitleHolder != null) {
            mTitleHolder.hideBack();
            getTitleHolder().getRight2().setVisibility(View.VISIBLE);
            getTitleHolder().getRightMore().setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Fetched here when still unset, and onStop relies on this to show the bar again.
        if (mBottomBar == null) {
            mBottomBar = getBottomBar();
        }
        mBottomBar.hide();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Shows again the bar that initView hid.
        mBottomBar.show();
    }

    public void setDiagnoseData(StdMsgBoxPbBean cmdItem, boolean needTitle) {
        // Copies id, clazz and action into the inherited fields, then keeps the bean and gives it
        // to the presenter.
        mId = cmdItem.id;
        mClazz = cmdItem.clazz;
        mAction = cmdItem.action;
        mStdMsgBoxPbBean = cmdItem;
        mPresenter.setBean(cmdItem);
        showVap(cmdItem);
    }

    private void showVap(StdMsgBoxPbBean vap) {
    }



    @Override
    public void setProgress() {
        try {
            // Multiplies by 100 before dividing by the total, so 3 of 4 gives 75 before the
            // percent sign. Any exception, including a null bean, is logged and leaves the text
            // unchanged.
            String percent = (mStdMsgBoxPbBean.curPercent * 100 / mStdMsgBoxPbBean.totalPercent) + "%";
            String progressContext = mStdMsgBoxPbBean.content + percent;
            progressText.setText(progressContext);
            contentText.setVisibility(View.GONE);
        } catch (Exception e) {
            LLog.w("app_log", "设置进度条异常:" + e.getMessage());
        }
    }

    @Override
    public void setTips() {
        tipText.setText(mStdMsgBoxPbBean.tips);
    }

    @Override
    public void returnCmd() {
        // Sends the reply on the executor after a 50 ms wait, keeping the caller's thread free. If
        // the wait is interrupted, no command is sent.
        mExecutorService.submit(() -> {
            try {
                Thread.sleep(50);
                sendCmdJson(0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

}
