/*
 * Contract for a view with three calls, init, setDefault and setWarning, extending MVPView.
 */
package com.dorritro.presenter.module.view.wheelbrow;

import com.dorritro.presenter.module.view.MVPView;

public interface WheelBrowView extends MVPView{
    void init();
    void setDefault();
    void setWarning();
}
