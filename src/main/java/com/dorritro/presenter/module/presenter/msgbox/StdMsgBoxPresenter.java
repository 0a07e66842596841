/*
 * Shows a standard message box from StdMsgBoxBean updates: with a view attached the title is
 * always set, and only the InitStdShowMsgBox action changes anything else.
 */
package com.dorritro.presenter.module.presenter.msgbox;

import android.util.Log;
import android.view.View;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.msgbox.StdMsgBoxView;

public class StdMsgBoxPresenter extends BasePresenter<StdMsgBoxView> {

    public void setBean(StdMsgBoxBean bean){
        diagnoseUI(bean);
    }

    private void diagnoseUI(StdMsgBoxBean bean){
        if (getView() == null) return;
        LLog.w("bcf","StdMsgBoxPresenter 接收UI:"+bean.toString());

        getView().setTitle(bean.title);
        // Button type 0 shows the load circle, content and alignment, then replies with returnCmd;
        // any other type dismisses progress and builds the layout for that type without a reply.
        if( bean.action.equals("InitStdShowMsgBox")){

            int mBtnType = bean.buttonType;

            // button type 0: no buttons, show the loading circle
            if(mBtnType == 0){
                if(getView().getLoadCircle().getVisibility() != View.VISIBLE){
                    getView().getLoadCircle().setVisibility(View.VISIBLE);
                }

                getView().getContentView().setText(bean.content);
                getView().setAlignType(bean.alignType);
                getView().returnCmd();

            }else{
                getView().dissmissProgress();
                getView().setContentView(mBtnType);
            }


            // This check runs for every button type. Example: buttonType 0 with timer 3 shows the
            // circle, replies, and also starts iTimer.
            if(bean.timer > 0){
                getView().iTimer();
            }

        }
    }


    @Override
    protected void onViewDestroy() {
        Log.i("view-uninstall","SecondActivity finished");
    }
}
