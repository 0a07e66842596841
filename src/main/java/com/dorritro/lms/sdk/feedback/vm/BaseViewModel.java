/*
 * Keeps a public list of cancelable HTTP requests that callers add to; cancelHttp cancels each
 * non-null entry and logs every cancel and every null entry under the "bcf" tag.
 */
package com.dorritro.lms.sdk.feedback.vm;

import androidx.lifecycle.ViewModel;

import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class BaseViewModel extends ViewModel {
    public List<Callback.Cancelable> cancelableList = new ArrayList<>();

    /**
     * Entries stay in the list after cancelling, so a later call cancels them again.
     */
    public void cancelHttp() {
        TLog.w("bcf", getClass().getSimpleName() + "---cancelHttp");
        if (cancelableList != null) {
            for (Callback.Cancelable cancelable : cancelableList) {
                if (null != cancelable) {
                    TLog.w("bcf", getClass().getSimpleName() + "---cancel http");
                    cancelable.cancel();
                } else {
                    TLog.w("bcf", getClass().getSimpleName() + "---cancelable  is null");
                }
            }
        }
    }
}
