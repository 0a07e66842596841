/*
 * Drives a menu view from MenuBean updates: setBean hands each bean to diagnoseUI, which does
 * nothing while no view is attached, then sets the title, optionally resets the button, logs the
 * action set and calls updateActions. When flag is true the view is reset and an item build is
 * made before the bean's action keys are processed. Within one call the item-building keys produce
 * a single addItem, while a GetItem key answers with the item at bean.index through sendCmdJson.
 */
package com.dorritro.presenter.module.presenter.menu;

import android.util.Log;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MenuBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.menu.MenuView;

import java.util.Map;

public class MenuPresenter extends BasePresenter<MenuView> {
    private final int type = 1;

    public void setBean(MenuBean bean,boolean flag){
        diagnoseUI(bean,flag);
    }

    private void diagnoseUI(MenuBean bean,boolean flag){
        // Every later step dereferences getView(), so an update that arrives before attach or
        // after detach is dropped, not queued.
        if (getView() == null) return;
        getView().setTitle(bean.title);
        if(flag){
            getView().resetButton();
        }

        // Only the log level depends on this test: a bean carrying action keys is logged at
        // warning, an empty map at info; bean.actions must be non-null because size() is called on
        // it.
        if(bean.actions.size() > 0){
            LLog.w("123","MenuPresenter action: "+ bean.action + ", actions: " + bean.actions.entrySet() + ", id: " + bean.id);
        }else{
            LLog.i("123","MenuPresenter action: "+ bean.action + ", actions: " + bean.actions.entrySet() + ", id: " + bean.id);
        }


        updateActions(bean,flag);

    }

    private void updateAction(MenuBean bean) {
        if(bean.action.equals("SetMenuId")){
            getView().addItem();

        }else if(bean.action.equals("SetHelpButtonVisible")){
            getView().addItem();


        }else if(bean.action.equals("SetMenuTreeVisible")){
            getView().addItem();


        }else if(bean.action.equals("AddItem") || bean.action.equals("SetMenuStatus") ){
            getView().addItem();


        }else if(bean.action.equals("GetItem")){
            int mIndex = bean.index;
            String param = bean.item.get(mIndex).item;
            getView().sendCmdJson(param);


        }else if(bean.action.equals("SetMenuIcon")){
            getView().addItem();

        }
    }

    private void updateActions(MenuBean bean,boolean flag) {
        if(flag){
            Log.d("123","Menu 新初始化数据");
            // resetConstant runs before addItem so the item build follows the reset; this branch
            // does not set isActions, so flag true plus an AddItem key yields two addItem calls in
            // one update.
            getView().resetConstant();
            getView().addItem();
        }

        if(bean.actions.size() > 0) {

            boolean isActions = false;//优化冗余数据（过滤重复的数据），只生成一次数据

            for (Map.Entry<String, Boolean> entry : bean.actions.entrySet()) {
                String mapKey = entry.getKey();
                if(mapKey.equals("SetMenuId") ||
                        mapKey.equals("SetHelpButtonVisible") ||
                        mapKey.equals("SetMenuTreeVisible") ||
                        mapKey.equals("AddItem") ||
                        mapKey.equals("SetMenuIcon") ||
                        mapKey.equals("SetMenuStatus") ){
                    // Example: keys SetMenuId, AddItem and SetMenuIcon give one addItem, and the
                    // later two reach continue; GetItem is not in this group, so this continue
                    // never skips it.
                    if (isActions) {
                        continue;
                    }
                    isActions = true;
                    getView().addItem();
                }
                if(mapKey.equals("GetItem")){
                    int mIndex = bean.index;
                    String param = bean.item.get(mIndex).item;
                    getView().sendCmdJson(param);

                }
            }
        }
    }

    @Override
    protected void onViewDestroy() {
        Log.i("view-uninstall","SecondActivity finished");
    }
}
