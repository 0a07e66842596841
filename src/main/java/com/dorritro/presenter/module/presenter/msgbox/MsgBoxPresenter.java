/*
 * Drives a message-box view from MsgBoxBean updates. setBean passes each bean to diagnoseUI, which
 * drops it while no view is attached. A bare GetButtonText request (empty title and content, align
 * type 0) is answered straight away. Any other bean first repaints title, content, progress-bar
 * visibility and alignment, then goes to updateAction. updateAction dispatches on the single
 * action string; most branches end with returnCmd, while GetButtonText and Show reply through
 * sendCmdStr or sendCmdJson instead.
 */
package com.dorritro.presenter.module.presenter.msgbox;

import android.text.TextUtils;
import android.util.Log;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MsgBoxBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.msgbox.MsgBoxView;

import java.util.Map;

public class MsgBoxPresenter extends BasePresenter<MsgBoxView> {

    private final int type = 0;

    public void setBean(MsgBoxBean msgBoxBean,boolean flag){
        diagnoseUI(msgBoxBean,flag);
    }

    private void diagnoseUI(MsgBoxBean msgBoxBean,boolean flag){
        // Nothing is buffered: a bean that arrives with no view attached is lost.
        if (getView() == null) return;
        LLog.w("bcf","MsgBoxPresenter 接收UI:"+msgBoxBean.toString());

        // Pure query shortcut, taken only when all four conditions hold, and TextUtils.isEmpty
        // counts null as empty. Example: title "", content "", alignType 0 and action
        // GetButtonText read the button text and send it with no repaint; if the title were
        // non-empty, the bean would be repainted first and updateAction would send the same reply
        // from its GetButtonText branch.
        if(TextUtils.isEmpty(msgBoxBean.title)
                && TextUtils.isEmpty(msgBoxBean.content)
                && msgBoxBean.alignType == 0
                && msgBoxBean.action.equals("GetButtonText")){

            String msgBoxText = getView().getButtonText(msgBoxBean.getButtonText);
            getView().sendCmdStr(msgBoxText);

        }else{

            // Title, content text and progress-bar visibility come from the bean on every
            // non-query update, before the action-specific step runs.
            getView().setTitle(msgBoxBean.title);
            getView().getContentView().setText(msgBoxBean.content);


            getView().setProcessBarVisible(msgBoxBean.processBarVisible);
            getView().setAlignType();


            // Only the log level depends on the action map, which must be non-null because size()
            // is called on it.
            if(msgBoxBean.actions.size() > 0){
                LLogNoWrite.w("123","MsgBoxPresenter action: "+ msgBoxBean.action + ", actions: " + msgBoxBean.actions.entrySet() + ", id: " + msgBoxBean.id);
            }else{
                LLogNoWrite.i("123","MsgBoxPresenter action: "+ msgBoxBean.action + ", actions: " + msgBoxBean.actions.entrySet() + ", id: " + msgBoxBean.id);
            }

            updateAction(msgBoxBean);


        }

    }

    /**
     * Handles exactly one action per bean by exact, case-sensitive string match. An action that
     * matches no branch changes nothing further and sends no reply. InitMsgBox,
     * SetProgressBarPercent, SetTimer, GetButtonText and Show are the branches that do not call
     * returnCmd.
     */
    private void updateAction(MsgBoxBean msgBoxBean) {
        if(msgBoxBean.action.equals("SetTitle")){
            // SetTitle needs only the reply, because diagnoseUI has already applied the title.
            getView().returnCmd();

        }else if(msgBoxBean.action.equals("InitMsgBox")){
            getView().init();

        }else if(msgBoxBean.action.equals("AddButton")){
            getView().addButton();
            getView().setContent(msgBoxBean.content);
            getView().returnCmd();

        }else if(msgBoxBean.action.equals("DelButton")){
            getView().delButton();
            getView().setContent(msgBoxBean.content);
            getView().returnCmd();

        }else if(msgBoxBean.action.equals("SetProgressBarPercent")){
            // Buttons and content are refreshed before setProgressBarPercent runs, and no
            // returnCmd follows.
            getView().addButton();
            getView().setContent(msgBoxBean.content);
            getView().setProgressBarPercent();


        }else if(msgBoxBean.action.equals("SetBusyVisible")){
            getView().setContent(msgBoxBean.content);
            getView().returnCmd();

        }else if(msgBoxBean.action.equals("SetProcessBarVisible")){
            getView().addButton();
            getView().setProcessBarVisible(msgBoxBean.processBarVisible);
            getView().setContent(msgBoxBean.content);
            getView().returnCmd();

        }else if(msgBoxBean.action.equals("SetContent")){
            getView().addButton();
            getView().setContent(msgBoxBean.content);
            getView().returnCmd();

        }else if(msgBoxBean.action.equals("SetAlignType")){
            getView().addButton();
            getView().setContent(msgBoxBean.content);
            getView().returnCmd();

        }else if(msgBoxBean.action.equals("SetButtonType")){
            // setContentView receives the bean's buttonType, so the button layout follows the type
            // carried in this update before the content is set.
            getView().setContentView(msgBoxBean.buttonType);
            getView().setContent(msgBoxBean.content);
            getView().returnCmd();

        }else if(msgBoxBean.action.equals("SetButtonText")){
            getView().addButton();
            getView().setContent(msgBoxBean.content);
            getView().returnCmd();

        }else if(msgBoxBean.action.equals("SetButtonStatus")){
            getView().setContent(msgBoxBean.content);
            getView().returnCmd();

        }else if(msgBoxBean.action.equals("SetTimer")){
            getView().setContent(msgBoxBean.content);
            // setBtnBusy(true) runs before iTimer is started; Show uses the same pairing when it
            // has a timer.
            getView().setBtnBusy(true);
            getView().iTimer();

        }else if(msgBoxBean.action.equals("GetButtonText")){

            // Same reply as the diagnoseUI shortcut, reached when the query bean also carried a
            // title, content or non-zero alignment.
            String msgBoxText = getView().getButtonText(msgBoxBean.getButtonText);
            getView().sendCmdStr(msgBoxText);


        }else if(msgBoxBean.action.equals("Show")){

            // Buttons, busy and progress visibility and content are set first, and init is called
            // last, after those parts are in place.
            getView().addButton();
            getView().setBusyVisible(msgBoxBean.busyVisible);
            getView().setProcessBarVisible(msgBoxBean.processBarVisible);

            getView().setContent(msgBoxBean.content);
            getView().init();

            // button types 0 and 512 have no key to wait for
            if(msgBoxBean.buttonType == 0 ||
                    msgBoxBean.buttonType == 512){
                getView().sendCmdJson(Constant.noKey());
            }else{
                // Example: buttonType 512 sends Constant.noKey() at once and ignores timer;
                // buttonType 1 with timer 5 marks buttons busy and starts iTimer; buttonType 1
                // with timer 0 does neither.
                if(msgBoxBean.timer > 0){
                    getView().setBtnBusy(true);
                    getView().iTimer();
                }
            }

        }


    }

    private void updateActions(MsgBoxBean msgBoxBean,boolean flag) {
        if(flag){
            //按Action，新增Button属性
            getView().addButton();

            //MsgBox-还原数据。
            getView().setBusyVisible(msgBoxBean.busyVisible);
            getView().setProcessBarVisible(msgBoxBean.processBarVisible);
            getView().setProgressBarPercent();

            getView().setContent(msgBoxBean.content);
            getView().init();
            if(msgBoxBean.buttonType == 0 ||
                    msgBoxBean.buttonType == 512){
                getView().sendCmdJson(Constant.noKey());
            }else{
                if(msgBoxBean.timer > 0){
                    getView().setBtnBusy(true);
                    getView().iTimer();
                }
            }

        }else{

            for (Map.Entry<String, Boolean> entry : msgBoxBean.actions.entrySet()) {
                String mapKey = entry.getKey();
                if(mapKey.equals("InitMsgBox")){
                    getView().init();

                }
                if(mapKey.equals("AddButton")){
                    getView().addButton();

                    getView().setContent(msgBoxBean.content);
                }
                if(mapKey.equals("DelButton")){
                    getView().delButton();

                    getView().setContent(msgBoxBean.content);
                }
                if(mapKey.equals("SetProgressBarPercent")){
                    getView().addButton();

                    getView().setContent(msgBoxBean.content);
                    getView().setProgressBarPercent();
                }


                if(mapKey.equals("SetBusyVisible")){
                    getView().setContent(msgBoxBean.content);
                }
                if(mapKey.equals("SetProcessBarVisible")){
                    getView().addButton();

                    getView().setProcessBarVisible(msgBoxBean.processBarVisible);
                    getView().setContent(msgBoxBean.content);
                }


                if(mapKey.equals("SetContent")){
                    getView().addButton();

                    getView().setContent(msgBoxBean.content);
                }
                if(mapKey.equals("SetAlignType")){
                    //界面对齐方式
                    getView().addButton();

                    getView().setContent(msgBoxBean.content);
                }

                if(mapKey.equals("SetButtonType")){
                    getView().setContentView(msgBoxBean.buttonType);
                    getView().setContent(msgBoxBean.content);
                }
                if(mapKey.equals("SetButtonText")){
                    getView().addButton();

                    getView().setContent(msgBoxBean.content);
                }
                if(mapKey.equals("SetButtonStatus")){
                    getView().setContent(msgBoxBean.content);
                }


                if(mapKey.equals("SetTimer")){
                    getView().setContent(msgBoxBean.content);
                    getView().setBtnBusy(true);

                    getView().iTimer();
                }
                if(mapKey.equals("Show")){
                    //用于展示msgbox在界面上
                    getView().addButton();
                    getView().setBusyVisible(msgBoxBean.busyVisible);
                    getView().setProcessBarVisible(msgBoxBean.processBarVisible);

                    getView().setContent(msgBoxBean.content);
                    getView().init();
                    if(msgBoxBean.buttonType != 0 &&
                            msgBoxBean.buttonType != 512 &&
                            msgBoxBean.timer > 0){
                        getView().setBtnBusy(true);
                        getView().iTimer();
                    }
                }

            }

            if(!msgBoxBean.action.equals("InitMsgBox") &&
                    !msgBoxBean.action.equals("DelButton") &&
                    !msgBoxBean.action.equals("SetProgressBarPercent") &&
                    !msgBoxBean.action.equals("SetTimer")) {
                if (msgBoxBean.action.equals("GetButtonText")) {
                    String msgBoxText = getView().getButtonText(msgBoxBean.getButtonText);
                    getView().sendCmdStr(msgBoxText);
                } else if (msgBoxBean.action.equals("Show")) {
                    if (msgBoxBean.buttonType == 0 ||
                            msgBoxBean.buttonType == 512) {
                        getView().sendCmdJson(Constant.noKey());
                    }

                } else {
                    getView().returnCmd();
                }
            }

        }

    }

    @Override
    protected void onViewDestroy() {
        // Only logs on detach; the presenter holds no resources to release.
        Log.i("view-uninstall","SecondActivity finished");
    }
}
