/*
 * Contract for a message box view on top of MVPView: title, alignment, timer and progress
 * dismissal calls. It also exposes its content TextView and its loading View, so callers can act
 * on those widgets directly.
 */
package com.dorritro.presenter.module.view.msgbox;

import android.view.View;
import android.widget.TextView;

import com.dorritro.presenter.module.view.MVPView;

public interface StdMsgBoxView extends MVPView {
    void returnCmd();

    void iTimer();

    void dissmissProgress();

    void setTitle(String title);

    void setAlignType(int alignType);

    void setContentView(int layout);

    TextView getContentView();

    View getLoadCircle();
}
