/*
 * Lets a presenter set the screen's title text.
 */
package com.dorritro.presenter.module.view.nastf

import com.dorritro.presenter.module.view.MVPView

interface NastfView : MVPView {

    fun setTitle(title: String)
}
