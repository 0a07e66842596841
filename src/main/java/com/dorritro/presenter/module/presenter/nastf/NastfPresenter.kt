/*
 * Passes a bean's title to the attached NastfView; setBean simply forwards to diagnoseUI, which
 * does nothing once the view is gone.
 */
package com.dorritro.presenter.module.presenter.nastf

import com.dorritro.diagnose.service.jni.diagnostic.bean.NastfVspBean
import com.dorritro.presenter.module.presenter.BasePresenter
import com.dorritro.presenter.module.view.nastf.NastfView

class NastfPresenter: BasePresenter<NastfView>() {

    fun setBean(bean: NastfVspBean, refresh: Boolean) {
        diagnoseUI(bean, refresh)
    }

    /**
     * 发消息给界面 模块显示
     */
    fun diagnoseUI(bean: NastfVspBean, refresh: Boolean) {
        val nastfView = view ?: return
        // A null title is shown as an empty string.
        nastfView.setTitle(bean.title ?: "")
    }

    override fun onViewDestroy() {
    }
}
