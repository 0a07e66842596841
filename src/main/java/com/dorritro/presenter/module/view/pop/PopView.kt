/*
 * Pop-up view contract; PopPresenter calls its reset, title and item methods in that order.
 */
package com.dorritro.presenter.module.view.pop

import com.dorritro.presenter.module.view.MVPView

interface PopView : MVPView {
    fun setTitle(title: String)

    fun addItem()

    fun sendCmdJson(cmd: String)

    fun sendCmd(cmd: Int)

    fun resetButton()
}
