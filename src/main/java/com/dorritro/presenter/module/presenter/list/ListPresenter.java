/*
 * Turns each ListBean sent by the diagnostic layer into calls on a ListView, and answers the
 * layer's queries from the state the view holds. setBean hands the bean to diagnoseUI, which
 * refreshes the title and tips and then calls updateAction. updateAction picks a branch by
 * bean.action. Most branches update the list and end with returnCmd, while query actions reply
 * through sendCmd, sendCmdStr or sendCmdBl. updateActions is a second dispatcher: on reload it
 * reapplies the stored state, and otherwise it applies every key in bean.actions before replying
 * for bean.action.
 */
package com.dorritro.presenter.module.presenter.list;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ListBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.list.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ListPresenter extends BasePresenter<ListView> {
    private final int type;

    public ListPresenter() {
        type = 0;
    }

    /**
     * Either value of loadRows leads to diagnoseUI, and the routing after that depends only on
     * bean.action and bean.actions.
     */
    public void setBean(ListBean bean, boolean loadRows) {
        if (!loadRows) {
            diagnoseUI(bean, loadRows);
        } else {
            diagnoseUI(bean, loadRows);
        }

    }

    private void diagnoseUI(ListBean bean, boolean loadRows) {
        // With no view attached the bean is dropped, so no reply of any kind is sent for it.
        if (getView() == null) {
            return;
        }
        LLog.w("bcf", "ListPresenter 接收UI Action: " + bean.action + " ID: " + bean.id);

        // Title and both tips are refreshed for every action before the action-specific branch
        // runs.
        getView().setTitle(bean.title);
        getView().setTipsTop(bean);
        getView().setBottomTips(bean.bottomTips);
        if (bean.actions.containsKey("setRowInCurrentScreen")) {
            getView().scrollItem();
        }
        // Only the log level changes here: beans that carry sub-actions log at warning level, and
        // the rest log at info level.
        if (bean.actions.size() > 0) {
            LLogNoWrite.w("123", "ListPresenter action: " + bean.action + ", actions: " + bean.actions.entrySet() + ", id: " + bean.id);
        } else {
            LLogNoWrite.i("123", "ListPresenter action: " + bean.action + ", actions: " + bean.actions.entrySet() + ", id: " + bean.id);
        }
        updateAction(bean);
    }

    /**
     * A null bean.action throws here. InitTitle and SetColWidth update the view but send no reply.
     * The four query actions reply with a value instead of returnCmd, and any unknown action falls
     * through to a rebuild followed by returnCmd.
     */
    private void updateAction(ListBean bean) {
        if (bean.action.equals("InitTitle")) {
            ArrayList<String> rows = new ArrayList<>();
            // Selection is reset to a single default row taken from Constant before the list type
            // is applied.
            rows.add(String.valueOf(Constant.normalSelectRows()));
            getView().setSelectRows(rows);
            getView().setListType(bean.type);
        } else if (bean.action.equals("AddButton")) {
            getView().updateButtons();
            if (bean.actions.containsKey("SetCheckBoxStatus")) {
                getView().setCheckMap(bean.checkMap);
            }
            getView().addItem();
            getView().returnCmd();

        } else if (bean.action.equals("AddItem")) {
            if (bean.actions.containsKey("SetCheckBoxStatus")) {
                getView().setCheckMap(bean.checkMap);
            }
            getView().updateButtons();
            getView().setNjLeftTxt();
            getView().addItem();
            getView().returnCmd();
        } else if (bean.action.equals("SetItem")) {
            getView().updateButtons();
            getView().addItem();
            getView().returnCmd();
        } else if (bean.action.equals("SetColWidth")) {
            getView().addItem();
        } else if (bean.action.equals("SetHeads")) {
            if (bean.actions.containsKey("AddItem")) {
                getView().addItem();
            }
            getView().updateButtons();
            getView().setHead(bean.vctHeadNames.toArray());
            getView().returnCmd();
        } else if (bean.action.equals("SetLockFirstRow")) {
            getView().addItem(bean.lockFirstRow);
            if (bean.actions.containsKey("SetHeads")) {
                getView().setHead(bean.vctHeadNames.toArray());
            }
            getView().returnCmd();

        } else if (bean.action.equals("GetSelectedRow")) {
            // Replies with the first selected row as an int. An empty or null list, or a first
            // entry of 65535, gives -1, so ["3"] sends 3 and ["65535"] sends -1. A non-numeric
            // entry makes parseInt throw.
            List<String> list = getView().getGetSelectRows();
            if (list != null && list.size() > 0) {
                // 0xFFFF marks "no row selected" and is reported as -1
                if (Integer.parseInt(list.get(0)) == 0xFFFF) {
                    getView().sendCmd(-1);
                } else {
                    getView().sendCmd(Integer.parseInt(list.get(0)));
                }
            } else {
                getView().sendCmd(-1);
            }
            // Once the reply is sent, the selection is replaced with the single row "-1".
            ArrayList<String> rows = new ArrayList<>();
            rows.add(String.valueOf(-1));
            getView().setSelectRows(rows);

        } else if (bean.action.equals("GetSelectedRowEx")) {
            // Type 2 replies with the check-map keys and type 1 with the radio index as a
            // one-element JSON array, so index 4 gives "[4]" and -1 gives "[]". Type 0 replies
            // with the selected rows as a JSON array. Any other type sends nothing.
            if (bean.type == 2) {
                getView().sendCmdStr(getCheckboxResult());
            } else if (bean.type == 1) {
                int radio = getView().getRadioCheckIndex();
                if (radio == -1) {
                    getView().sendCmdStr(JSONObject.toJSONString(new ArrayList<>()));

                } else {
                    getView().sendCmdStr(JSONObject.toJSONString(Collections.singletonList(radio)));
                }
            } else if (bean.type == 0) {
                List<String> list = getView().getGetSelectRows();
                // A list that holds "65535" anywhere is reported as the integer -1, not as a JSON
                // array, so ["1","65535"] sends -1.
                if (list.contains("65535")) {
                    getView().sendCmd(-1);
                } else {
                    getView().sendCmdStr(JSONObject.toJSONString(list));
                }
            }
        } else if (bean.action.equals("SetCheckBoxStatus")) {
            getView().setCheckMap(bean.checkMap);
            getView().setAdapterType("SetCheckBoxStatus");
            getView().returnCmd();
        } else if (bean.action.equals("SetRadioButtonStatus")) {
            getView().setRadioCheckIndex(bean.radioCheck);
            getView().setAdapterType("SetRadioButtonStatus");
            getView().returnCmd();
        } else if (bean.action.equals("SetBlockStatus")) {
            if (bean.actions.containsKey("SetCheckBoxStatus")) {
                getView().setCheckMap(bean.checkMap);
            }
            getView().updateButtons();
            getView().addItem();
            getView().setNjLeftTxt();
            getView().returnCmd();
            if (!StringUtils.isEmpty(bean.strPicturePath)) {
                getView().setLayoutPicture();
            }
        } else if (bean.action.equals("GetUpdateItems")) {
            // A null or empty array, or one whose only element parses to -1, is sent as "[]".
            // Otherwise the array is serialized as it is, e.g. {"2","7"} gives ["2","7"].
            Object[] updateItems = getView().getUpdateItems();
            if (updateItems == null || updateItems.length < 1) {
                updateItems = new Object[0];
            } else {
                if (updateItems.length == 1 && Integer.parseInt(updateItems[0].toString()) == -1) {
                    updateItems = new Object[0];
                }
            }
            getView().sendCmdStr(JSON.toJSONString(updateItems));
        } else if (bean.action.equals("GetItemIsUpdate")) {
            getItemIsUpdate(bean.getItemUpdate, getView().getUpdateItems());
        } else {
            getView().updateButtons();
            getView().addItem();
            getView().returnCmd();
        }

    }

    /**
     * If loadRows is true, stored state (default rows, list type, buttons, items) is reapplied,
     * then at most one action-specific setter runs, then returnCmd. If it is false, every key in
     * bean.actions is applied in the map's iteration order before the reply chosen by bean.action.
     */
    private void updateActions(ListBean bean, boolean loadRows) {
        if (loadRows) {
            Log.w("123", "重新加载数据");
            getView().setSelectRows(bean.defaultSelectedRows);
            getView().setListType(bean.type);

            getView().updateButtons();
            getView().addItem();
            if (bean.action.equals("SetHeads")) {
                getView().setHead(bean.vctHeadNames.toArray());
            } else if (bean.action.equals("SetLockFirstRow")) {
                getView().addItem(bean.lockFirstRow);
            } else if (bean.action.equals("SetCheckBoxStatus")) {
                getView().setCheckMap(bean.checkMap);
                getView().setAdapterType("SetCheckBoxStatus");
            } else if (bean.action.equals("SetRadioButtonStatus")) {
                getView().setRadioCheckIndex(bean.radioCheck);
                getView().setAdapterType("SetRadioButtonStatus");
            }
            getView().returnCmd();
        } else {
            for (Map.Entry<String, Boolean> entry : bean.actions.entrySet()) {
                String key = entry.getKey();
                if (key.equals("InitTitle")) {
                    ArrayList<String> rows = new ArrayList<>();
                    rows.add(String.valueOf(Constant.normalSelectRows()));
                    getView().setSelectRows(rows);
                    getView().setListType(bean.type);
                } else if (key.equals("AddButton")) {
                    getView().updateButtons();
                } else if (key.equals("AddItem")) {
                    getView().setCheckMap(bean.checkMap);
                    getView().updateButtons();
                    getView().addItem();
                } else if (key.equals("SetItem")) {
                    getView().addItem();
                } else if (key.equals("SetColWidth")) {
                    getView().addItem();
                } else if (key.equals("SetHeads")) {
                    getView().updateButtons();
                    getView().setHead(bean.vctHeadNames.toArray());
                } else if (key.equals("SetLockFirstRow")) {
                    getView().addItem(bean.lockFirstRow);
                } else if (key.equals("GetSelectedRow") || key.equals("GetSelectedRowEx")) {

                } else if (key.equals("SetCheckBoxStatus")) {
                    getView().setCheckMap(bean.checkMap);
                    getView().setAdapterType("SetCheckBoxStatus");
                } else if (key.equals("SetRadioButtonStatus")) {
                    getView().setRadioCheckIndex(bean.radioCheck);
                    getView().setAdapterType("SetRadioButtonStatus");
                } else if (key.equals("SetBlockStatus")) {
                    getView().updateButtons();
                    getView().addItem();
                }
                else {
                    getView().updateButtons();
                    getView().addItem();
                }
            }
            // As in updateAction, these two actions send no reply.
            if (bean.action.equals("InitTitle") || bean.action.equals("SetColWidth")) {

            } else if (bean.action.equals("AddButton") || bean.action.equals("AddItem") || bean.action.equals("SetItem") || bean.action.equals("SetHeads") ||
                    bean.action.equals("SetLockFirstRow") || bean.action.equals("SetCheckBoxStatus") || bean.action.equals("SetRadioButtonStatus")) {
                getView().returnCmd();

            } else if (bean.action.equals("GetSelectedRow")) {
                List<String> list = getView().getGetSelectRows();
                if (list != null && list.size() > 0) {
                    if (Integer.parseInt(list.get(0)) == 0xFFFF) {
                        getView().sendCmd(-1);
                    } else {
                        getView().sendCmd(Integer.parseInt(list.get(0)));
                    }
                } else {
                    getView().sendCmd(-1);
                }
                ArrayList<String> rows = new ArrayList<>();
                rows.add(String.valueOf(-1));
                getView().setSelectRows(rows);

            } else if (bean.action.equals("GetSelectedRowEx")) {
                if (bean.type == 2) {

                    getView().sendCmdStr(getCheckboxResult());

                } else if (bean.type == 1) {
                    int radio = getView().getRadioCheckIndex();
                    if (radio == -1) {

                        getView().sendCmdStr(JSONObject.toJSONString(new ArrayList<>()));
                    } else {
                        getView().sendCmdStr(JSONObject.toJSONString(Collections.singletonList(radio)));
                    }
                } else if (bean.type == 0) {
                    List<String> list = getView().getGetSelectRows();
                    if (list.contains("65535")) {
                        getView().sendCmd(-1);
                    } else {
                        getView().sendCmdStr(JSONObject.toJSONString(list));
                    }
                }
            } else if (bean.action.equals("SetBlockStatus")) {
                getView().returnCmd();
                if (!StringUtils.isEmpty(bean.strPicturePath)) {
                    getView().setLayoutPicture();
                }
            } else {
                getView().returnCmd();
            }
        }
    }

    /**
     * Every key of the view's check map is included whatever its Boolean value, in the map's
     * iteration order. A map {"0"=true,"3"=false} gives ["0","3"].
     */
    public String getCheckboxResult() {

        List<String> checked = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry :
                getView().getCheckMap().entrySet()) {
            checked.add(entry.getKey());
        }

        return JSONObject.toJSONString(checked);
    }

    /**
     * Sorts the list in place by ascending index. For indices 5 and 2 the result is 2-5=-3, so
     * compare returns 1 and 2 goes first. Items with equal index keep their order, because
     * Collections.sort is stable.
     */
    public void sort(List<ListBean.ListItem> items) {
        Collections.sort(items, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                int index1 = ((ListBean.ListItem) o1).index;
                int index2 = ((ListBean.ListItem) o2).index;
                int result = index2 - index1;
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


    /**
     * Replies true when there are no update items at all. Otherwise it replies true only if some
     * element is a String equal to the decimal index, and stops at the first match. With index 4,
     * {"4"} gives true, while an Integer 4 is not a String and gives false.
     */
    private void getItemIsUpdate(int index, Object[] updateItems) {
        if (updateItems == null || updateItems.length == 0) {
            getView().sendCmdBl(true);
        } else {
            for (Object o : updateItems) {
                if (o instanceof String && o.toString().equals(String.valueOf(index))) {
                    getView().sendCmdBl(true);
                    return;
                }
            }
            getView().sendCmdBl(false);

        }
    }

    /**
     * Only logs; the presenter releases nothing of its own here.
     */
    @Override
    protected void onViewDestroy() {
        Log.i("view-uninstall", "SecondActivity finished");
    }

}
