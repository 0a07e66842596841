/*
 * Keeps a shared list of cancelable HTTP request handles for a lifecycle ViewModel; callers add
 * handles to it, and cancelHttp cancels every non-null entry, logging each step.
 */
package com.dorritro.diag.topscan.tab.vm;

import androidx.lifecycle.ViewModel;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class BaseViewModel extends ViewModel {
     /**
      * Entries stay in the list after cancelHttp, so a second call cancels them again.
      */
     public List<Callback.Cancelable> cancelableList = new ArrayList<>();
    public void cancelHttp() {
        LLog.w("bcf",getClass().getSimpleName()+"---cancelHttp");
        if (cancelableList != null){
            for (Callback.Cancelable cancelable : cancelableList) {
                // Null entries are logged and skipped rather than stopping the loop.
                if (cancelable != null){
                    LLog.w("bcf",getClass().getSimpleName()+"---cancel http");
                    cancelable.cancel();
                } else {
                    LLog.w("bcf",getClass().getSimpleName()+"---cancelable  is null");
                }
            }
        }

    }

}
