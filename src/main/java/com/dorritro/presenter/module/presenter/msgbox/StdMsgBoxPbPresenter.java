/*
 * When a view is attached, the presenter logs the bean, sets its title from the bean, and then
 * calls setTips, setProgress and returnCmd in that order, none of which take bean data.
 */
package com.dorritro.presenter.module.presenter.msgbox;

import com.dorritro.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxPbBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.msgbox.StdMsgBoxPbView;

public class StdMsgBoxPbPresenter extends BasePresenter<StdMsgBoxPbView> {

    public void setBean(StdMsgBoxPbBean bean) {
        diagnoseUI(bean);
    }

    private void diagnoseUI(StdMsgBoxPbBean bean) {
        if (getView() == null) {
            return;
        }

        LLog.w("bcf", "StdMsgBoxPbPresenter 接收UI:" + bean.toString());

        getView().setTitle(bean.title);
        getView().setTips();
        getView().setProgress();
        getView().returnCmd();
    }

    @Override
    protected void onViewDestroy() {
    }

}
