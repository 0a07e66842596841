/*
 * Pushes a PopupBean into the attached PopView. setBean hands off to diagnoseUI, which logs the
 * bean's action and id, optionally resets the buttons, and then sets the title and adds items.
 */
package com.dorritro.presenter.module.presenter.pop

import android.util.Log
import com.dorritro.commons.util.LLog
import com.dorritro.diagnose.service.jni.diagnostic.bean.PopupBean
import com.dorritro.presenter.module.presenter.BasePresenter
import com.dorritro.presenter.module.view.pop.PopView

class PopPresenter : BasePresenter<PopView>() {

    fun setBean(bean: PopupBean, refresh: Boolean) {
        diagnoseUI(bean, refresh)
    }

    private fun diagnoseUI(bean: PopupBean, refresh: Boolean) {
        // With no view attached, the bean is dropped without logging.
        if (view == null) {
            return
        }
        LLog.w("123","PopPresenter action: " + bean.action + ", id: "+ bean.id)
        // The reset runs before the title and items are applied.
        if (refresh) {
            view.resetButton()
        }
        view.setTitle(bean.title)
        view.addItem()
    }

    override fun onViewDestroy() {
        Log.i("view-uninstall", "PopPresenter finished")
    }
}
