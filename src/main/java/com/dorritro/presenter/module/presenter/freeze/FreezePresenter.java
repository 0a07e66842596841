/*
 * Feeds freeze-frame beans to the view. Every bean first resets the title and value type; then
 * InitTitle initialises the view, and AddItem or AddItemEx sorts the bean's items by index and
 * hands them over.
 */
package com.dorritro.presenter.module.presenter.freeze;

import android.util.Log;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreezeBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.freeze.FreezeView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FreezePresenter extends BasePresenter<FreezeView> {
    @Override
    protected void onViewDestroy() {
        Log.i("view-uninstall", "SecondActivity finished");
    }

    public FreezePresenter() {
    }

    public void setBean(FreezeBean bean) {
        diagnoseUI(bean);
    }

    private void diagnoseUI(FreezeBean bean) {
        LLog.w("bcf", "FreezeUI 接收UI:" + bean.toString());
        if (getView() != null) {
            getView().setTitle(bean.title);
            getView().setValueType(bean.type);
            if (bean.action.equals("InitTitle")) {
                getView().init();
            } else if (bean.action.equals("AddItem") || bean.action.equals("AddItemEx")) {
                // Sorts bean.item in place, so the bean's own list is reordered before the view
                // receives it.
                sort(bean.item);
                getView().addItem(bean.item);
            }
        }
    }

    //按index升序排列

    private void sort(List<FreezeBean.Item> items) {
        // Orders items by ascending index. For indexes 3 and 1, compare(item3, item1) gives i = 1
        // - 3 = -2 and returns 1, so index 3 goes after index 1. Equal indexes return 0.
        Collections.sort(items, new Comparator() {
            public int compare(Object o1, Object o2) {
                int i = ((FreezeBean.Item) o2).index - ((FreezeBean.Item) o1).index;
                if (i > 0) {
                    return -1;
                }
                return (i >= 0) ? 0 : 1;
            }
        });
    }

}
