/*
 * Applies an EcuInfoBean to the registered view. It logs the bean, sets the title unconditionally
 * and then performs one update chosen by the bean's action string.
 */
package com.dorritro.presenter.module.presenter.ecuinfo;

import android.util.Log;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.EcuInfoBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.ecuinfo.EcuInfoView;

public class EcuInfoPresenter extends BasePresenter<EcuInfoView> {

    public void setBean(EcuInfoBean bean) {
        diagnoseUI(bean);
    }

    /**
     * 根据动作刷新UI
     *
     * @param bean
     */
    private void diagnoseUI(EcuInfoBean bean) {
        LLog.w("bcf", "EcuInfo接收UI:" + bean.toString());
        if (getView() != null) {
            getView().setTitle(bean.title);

            // The title was already applied above for every action. Any action other than
            // SetTitle, SetColWidth or AddItem leaves only that title change. A null action throws
            // here.
            if (bean.action.equals("SetTitle")) {
                getView().setTitle(bean.title);
            }else if(bean.action.equals("SetColWidth")){
                getView().setColWidth();
            }else if(bean.action.equals("AddItem")){
                getView().addItem();
            }
        }
    }

    @Override
    protected void onViewDestroy() {
        Log.i("view-uninstall", "SecondActivity finished");
    }
}
