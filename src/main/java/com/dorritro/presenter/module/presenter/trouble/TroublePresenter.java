/*
 * Forwards a fault-code bean to the attached view. It sets the title, sorts the bean's item list
 * in place by index, passes it to the view, and hands over the repair info map only when it holds
 * at least one entry.
 */
package com.dorritro.presenter.module.presenter.trouble;

import android.util.Log;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.TroubleBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.trouble.TroubleView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 故障码的P层
 * 转发UI给Trouble V层
 */
public class TroublePresenter extends BasePresenter<TroubleView> {

    public void setBean(TroubleBean bean) {
        diagnoseUI(bean);
    }

    private void diagnoseUI(TroubleBean bean) {
        if (getView() != null) {
            LLog.w("bcf", "TroublePresenter 接收UI:" + bean.toString());
            getView().setTitle(bean.title);
            sort(bean.item);
            getView().addItem(bean.item);

            if (bean.mRepairInfoItemHashMap.size() >= 1) {
                getView().setRepairManualInfo(bean.mRepairInfoItemHashMap );
            }

        }
    }

    /**
     * 按index升序对故障码进行排序
     */
    private void sort(List<TroubleBean.Item> list) {
        // The comparator returns -1 when b.index exceeds a.index, giving ascending order: indices
        // 5, 2, 7 end up as 2, 5, 7. Equal indices compare as 0 and Collections.sort keeps their
        // original order.
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                TroubleBean.Item a = (TroubleBean.Item) o1;
                TroubleBean.Item b = (TroubleBean.Item) o2;
                int result = b.index - a.index;
                if (result > 0) {
                    return -1;
                } else if (result < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }
    @Override
    protected void onViewDestroy() {
        Log.i("view-uninstall", "SecondActivity finished");
    }
}
