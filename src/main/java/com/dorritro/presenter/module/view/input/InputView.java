/*
 * Contract of view calls that an implementing class must provide on top of MVPView; it holds no
 * state and no default behavior.
 */
package com.dorritro.presenter.module.view.input;

import com.dorritro.presenter.module.view.MVPView;

public interface InputView extends MVPView {

    void addButton();

    void setTitle(String mTitle);

    void getInputContent(String sInput);

    void threadAddInput();
}
