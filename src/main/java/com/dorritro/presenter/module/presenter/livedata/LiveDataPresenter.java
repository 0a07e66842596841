/*
 * Turns each LiveDataBean into updates on the attached LiveDataView and a reply through the view's
 * sendCmd, sendCmdStr or sendCmdBl. A bean carries one action string, which picks the reply, plus
 * an actions map whose keys trigger extra view updates such as adding items or refreshing buttons.
 * Calls go from setBean through diagnoseUI to updateAction or updateActions, picked by the type
 * field. Replies depend on state held by the view: the display mode from getShowType, the pending
 * user choice from getLiveDataAction, and the index arrays of the areas on screen. Item lists are
 * sorted in place by index before the view receives them.
 */
package com.dorritro.presenter.module.presenter.livedata;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.service.jni.diagnostic.bean.LiveDataBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.livedata.LiveDataView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LiveDataPresenter extends BasePresenter<LiveDataView> {

    /**
     * Chooses the handler in diagnoseUI: 0 routes beans to updateAction, any other value to
     * updateActions.
     */
    private final int type = 0;

    public LiveDataPresenter() {
    }

    /**
     * Public entry point for one bean; isFromReload is read only on the updateActions path.
     */
    public void setBean(LiveDataBean bean, Context mContext, boolean isFromReload) {
        diagnoseUI(bean, mContext, isFromReload);
    }

    private void diagnoseUI(LiveDataBean bean, Context mContext, boolean isFromReload) {
        // Every later step calls getView() without a null check, so with no view attached the bean
        // is dropped and no reply is sent.
        if(getView() == null){
            return;
        }
        if (type == 0) {
            updateAction(bean, mContext);
        } else {
            updateActions(bean, isFromReload, mContext);
        }

    }

    /**
     * Handles one bean by its action string; most branches end in exactly one reply to the view.
     * The Resume branch acts on the liveDataAction the view holds.
     */
    private void updateAction(LiveDataBean item, Context mContext) {
        // Runs before the action switch, for any action, whenever the actions map has an AddItem
        // key.
        if (item.actions.containsKey("AddItem")){
            getView().setInitNewly(item);
        }
        // Sorts the bean's own list in place, so the view and any later reader of item.item see it
        // in ascending index order.
        if (item.action.equals("AddItem")) {
            List<LiveDataBean.Item> itemList = item.item;
            sort(itemList);
            getView().addItem(itemList);
        } else if (item.action.equals("GetUpdateItems")) {
            // Show type 0 replies with the indexes held by the text area. With no usable indexes
            // it defaults to the single index 0.
            if (getView().getShowType() == 0) {
                // Kept as [0] when the view returns null or an empty array; since that is one
                // element that is not -1, the fallback below does not replace it.
                Object[] array = {0};
                if (getView().getTxtAreaIndex()==null||getView().getTxtAreaIndex().length <= 0){

                }else{
                    array = getView().getTxtAreaIndex();
                }
                // The fallback runs only when the array is empty or is exactly [-1], and it then
                // lists the first items. For example, 4 items give [0,1,2,3] and 25 items give
                // [0..9]. A lone element must parse as an int, or parseInt throws
                // NumberFormatException.
                if (array == null||array.length < 1 || (array.length == 1 && Integer.parseInt(array[0].toString()) == -1)) {
                    // Caps the generated list at ten indexes, starting from 0.
                    if (item.item.size() >= 10) {
                        array = new Object[10];
                        for (int i = 0; i < 10; i++) {
                            array[i] = i;
                        }
                    } else {
                        array = new Object[item.item.size()];
                        for (int i = 0; i < item.item.size(); i++) {
                            array[i] = i;
                        }
                    }
                }
                getView().sendCmdStr(JSON.toJSONString(array));
            } else if (getView().getShowType() == 1) {
                // Modes 1 and 2 forward the combined-graph or multi-graph index array unchanged; a
                // null from the view is serialized as it is.
                Object[] array = getView().getCombGraphAreaIndex();
                getView().sendCmdStr(JSON.toJSONString(array));
            } else if (getView().getShowType() == 2) {
                Object[] array = getView().getMultiGraphAreaIndex();
                getView().sendCmdStr(JSON.toJSONString(array));
            } else if (getView().getShowType() == 3) {
                // Mode 3 reports only the one index the view is refreshing now.
                Object[] array = {getView().getCurrentRefreshIndex()};
                getView().sendCmdStr(JSON.toJSONString(array));
            } else {
                // Any other show type, negative ones included, gets the same capped 0..9 index
                // range built from the item count.
                Object[] array = null;
                if (item.item.size() >= 10) {
                    array = new Object[10];
                    for (int i = 0; i < 10; i++) {
                        array[i] = i;
                    }
                } else {
                    array = new Object[item.item.size()];
                    for (int i = 0; i < item.item.size(); i++) {
                        array[i] = i;
                    }
                }

                getView().sendCmdStr(JSON.toJSONString(array));
            }
        } else if (item.action.equals("GetItemIsUpdate")) {
            // Answers whether item getItemIndex is shown now, using the index set of the current
            // mode.
            int getItemIndex = item.getItemIndex;
            if (getView().getShowType() == 0) {
                Object[] array = getView().getTxtAreaIndex();
                getItemIsUpdate(getItemIndex, array);
            } else if (getView().getShowType() == 1) {
                Object[] array = getView().getCombGraphAreaIndex();
                getItemIsUpdate(getItemIndex, array);
            } else if (getView().getShowType() == 2) {
                Object[] array = getView().getMultiGraphAreaIndex();
                getItemIsUpdate(getItemIndex, array);
            } else if (getView().getShowType() == 3) {
                // In mode 3 an item counts as shown only when it is the one being refreshed.
                if (getItemIndex == getView().getCurrentRefreshIndex()) {
                    getView().sendCmdBl(true);
                } else {
                    getView().sendCmdBl(false);
                }
            } else {
                // Show types outside 0..3 always answer true.
                getView().sendCmdBl(true);
            }
        } else if (item.action.equals("GetSearchItems")) {
            // The next four actions return an int array from the view, serialized as JSON, with no
            // change in this class.
            int[] array = getView().getSearchItemsIndex();
            getView().sendCmdStr(JSON.toJSONString(array));
        } else if (item.action.equals("GetSelectedItems")) {
            int[] array = getView().getSelectedItems();
            getView().sendCmdStr(JSON.toJSONString(array));
        } else if (item.action.equals("GetReportItems")) {
            int[] array = getView().getReportItems();
            getView().sendCmdStr(JSON.toJSONString(array));
        } else if (item.action.equals("GetLimitsModifyItems")) {
            int[] array = getView().getLimitsModifyItems();
            getView().sendCmdStr(JSON.toJSONString(array));
        } else if (item.action.equals("GetLimitsMin")) {
            // limitIndex picks which limit to read; the view's string is sent as it is, with no
            // JSON wrapping.
            String min = getView().getLimitsMin(item.limitIndex);
            getView().sendCmdStr(min);
        } else if (item.action.equals("GetLimitsMax")) {
            String max = getView().getLimitsMax(item.limitIndex);
            getView().sendCmdStr(max);
        } else if (item.action.equals("Resume")) {
            // A negative show type only acknowledges with noKey and does no drawing or navigation.
            if (getView().getShowType() < 0) {
                getView().sendCmd(Constant.noKey());
            } else {
                // liveDataAction 0 means the user made no choice: refresh both button states and
                // texts, acknowledge with noKey, then redraw the items.
                if (getView().getLiveDataAction() == 0) {
                    getView().setNextBtnStatus();
                    getView().setNextButtonTxt();
                    getView().setPrevBtnStatus();
                    getView().setPrevButtonTxt();
                    getView().sendCmd(Constant.noKey());
                    // The same sorted list feeds whichever of the three redraw calls is chosen
                    // next.
                    List<LiveDataBean.Item> itemList = item.item;
                    sort(itemList);
                    // Redraw mode follows the actions map: AddItem wins over FlushValue, and
                    // refresh is used when the map has neither key.
                    if (item.actions.containsKey("AddItem")) {
                        getView().addItem(itemList);
                    } else if (item.actions.containsKey("FlushValue")) {
                        getView().flushValue(itemList, item.flushIndex);
                    } else {
                        getView().refresh(itemList);
                    }
                    // Next-button status is set a second time, after the items are drawn.
                    getView().setNextBtnStatus();
                    if (getView().getShowType() == 0) {
                        // Column widths are set only in text mode, after the items are in place.
                        getView().setTxtWidth(item);
                    }

                } else if (getView().getLiveDataAction() == 1) {
                    // Action 1 sends back and leaves liveDataAction as it is, so the next Resume
                    // sends back again.
                    getView().sendCmd(Constant.back());
                } else if (getView().getLiveDataAction() == 2) {
                    // Actions 2, 3 and 4 send next, prev or report once, then reset liveDataAction
                    // to 0 so the following Resume draws again.
                    getView().sendCmd(Constant.next());
                    getView().setLiveDataAction(0);
                } else if (getView().getLiveDataAction() == 3) {
                    getView().sendCmd(Constant.prev());
                    getView().setLiveDataAction(0);
                }
                else if (getView().getLiveDataAction() == 4) {
                    getView().sendCmd(Constant.report());
                    getView().setLiveDataAction(0);
                }
                else {
                    // Any action code outside 0..4 is answered with back and not reset.
                    getView().sendCmd(Constant.back());
                }
            }
        } else {
            // For other actions each key in the actions map is applied in the map's iteration
            // order; the Boolean values are never read, only the keys.
            for (Map.Entry<String, Boolean> entry : item.actions.entrySet()) {
                String key = entry.getKey();
                if (key.equals("AddItem")) {
                    List<LiveDataBean.Item> itemList = item.item;
                    sort(itemList);
                    getView().addItem(itemList);
                } else if (key.equals("SetNextButtonVisible")) {
                    getView().setNextBtnStatus();
                } else if (key.equals("SetNextButtonText")) {
                    getView().setNextButtonTxt();
                } else if (key.equals("GetUpdateItems")) {
                }else if (key.equals("GetItemIsUpdate")) {
                    // Gives a membership answer only for show types 0..2; other modes get no reply
                    // from this key.
                    int getItemIndex = item.getItemIndex;
                    if (getView().getShowType() == 0) {
                        Object[] array = getView().getTxtAreaIndex();
                        getItemIsUpdate(getItemIndex, array);
                    } else if (getView().getShowType() == 1) {
                        Object[] array = getView().getCombGraphAreaIndex();
                        getItemIsUpdate(getItemIndex, array);
                    } else if (getView().getShowType() == 2) {
                        Object[] array = getView().getMultiGraphAreaIndex();
                        getItemIsUpdate(getItemIndex, array);
                    }
                } else if (key.equals("Resume")) {
                    // Skips only this key for a negative show type; the loop goes on with the
                    // other keys.
                    if (getView().getShowType() < 0) {
                        continue;
                    }
                    // With no pending user choice, the items are drawn here; other liveDataAction
                    // values send nothing from this key.
                    if (getView().getLiveDataAction() == 0) {
                        getView().setNextBtnStatus();
                        List<LiveDataBean.Item> itemList = item.item;
                        sort(itemList);
                        // If the map also has AddItem, the items were added by that key as well,
                        // depending on iteration order.
                        if (item.actions.containsKey("AddItem")) {
                            getView().addItem(itemList);
                        } else if (item.actions.containsKey("FlushValue")) {
                            getView().flushValue(itemList, item.flushIndex);
                        } else {
                            getView().refresh(itemList);
                        }
                        if (getView().getShowType() == 0) {
                            getView().setTxtWidth(item);
                        }

                    }

                }

            }
            // After the key loop, the action string alone picks the reply sent back.
            if (item.action.equals("GetUpdateItems")) {
                if (getView().getShowType() == 0) {
                    // Starts empty here, unlike the [0] default above, so an empty text-area index
                    // falls through to the generated 0..9 range.
                    Object[] array = new Object[0];
                    if (getView().getTxtAreaIndex()==null||getView().getTxtAreaIndex().length <= 0){

                    }else{
                        array = getView().getTxtAreaIndex();
                    }

                    // Same rule as above: an empty array or exactly [-1] is replaced by indexes
                    // 0..min(count,10)-1.
                    if (array == null||array.length < 1 || (array.length == 1 && Integer.parseInt(array[0].toString()) == -1)) {
                        if (item.item.size() >= 10) {
                            array = new Object[10];
                            for (int i = 0; i < 10; i++) {
                                array[i] = i;
                            }
                        } else {
                            array = new Object[item.item.size()];
                            for (int i = 0; i < item.item.size(); i++) {
                                array[i] = i;
                            }
                        }
                    }

                    // Logs each reply with a tag and a number that tells apart the show-type
                    // branch that built it.
                    Log.w("123", "GetUpdateItems 回复: 1"+ JSON.toJSONString(array));
                    getView().sendCmdStr(JSON.toJSONString(array));
                } else if (getView().getShowType() == 1) {
                    Object[] array = getView().getCombGraphAreaIndex();
                    Log.w("123", "GetUpdateItems 回复: 3"+ JSON.toJSONString(array));
                    getView().sendCmdStr(JSON.toJSONString(array));
                } else if (getView().getShowType() == 2) {
                    Object[] array = getView().getMultiGraphAreaIndex();
                    Log.w("123", "GetUpdateItems 回复: 4"+ JSON.toJSONString(array));
                    getView().sendCmdStr(JSON.toJSONString(array));
                } else if (getView().getShowType() == 3) {
                    Object[] array = {getView().getCurrentRefreshIndex()};
                    Log.w("123", "GetUpdateItems 回复: 5"+ JSON.toJSONString(array));
                    getView().sendCmdStr(JSON.toJSONString(array));
                } else {
                    // Unknown show types get the generated index range, capped at ten.
                    Object[] array = null;
                    if (item.item.size() >= 10) {
                        array = new Object[10];
                        for (int i = 0; i < 10; i++) {
                            array[i] = i;
                        }
                    } else {
                        array = new Object[item.item.size()];
                        for (int i = 0; i < item.item.size(); i++) {
                            array[i] = i;
                        }
                    }
                    getView().sendCmdStr(JSON.toJSONString(array));
                }
            } else if (item.action.equals("GetItemIsUpdate")) {
                int getItemIndex = item.getItemIndex;
                // Show types 0..2 send nothing here; they are answered only when the actions map
                // has a GetItemIsUpdate key.
                if (getView().getShowType() == 0) {

                } else if (getView().getShowType() == 1) {

                } else if (getView().getShowType() == 2) {

                } else if (getView().getShowType() == 3) {
                    if (getItemIndex == getView().getCurrentRefreshIndex()) {
                        getView().sendCmdBl(true);
                    } else {
                        getView().sendCmdBl(false);
                    }
                } else {
                    getView().sendCmdBl(true);
                }
            } else {
                // Only a negative show type gets a noKey reply; otherwise this path sends nothing.
                Log.w("123", "其它处理 getLiveDataAction: " + getView().getLiveDataAction());
                if (getView().getShowType() < 0) {
                    Log.w("123", "其它 回复: " + "noKey");
                    getView().sendCmd(Constant.noKey());
                }
            }
        }

    }

    /**
     * Handles beans when type is not 0. isFromReload chooses between a reload path, which redraws
     * with addItem only, and a normal path.
     */
    private void updateActions(LiveDataBean item, boolean isFromReload, Context mContext) {
        if (isFromReload) {
            Log.w("123", "重新加载数据");
            Log.i("123", "show type: " + getView().getShowType() + ", getLiveDataAction: " + getView().getLiveDataAction());
            // On reload only the button and AddItem keys are applied; GetItemIsUpdate and Resume
            // keys are ignored.
            for (Map.Entry<String, Boolean> entry : item.actions.entrySet()) {
                String key = entry.getKey();
                if (key.equals("SetNextButtonVisible")) {
                    getView().setNextBtnStatus();
                } else if (key.equals("SetNextButtonText")) {
                    getView().setNextButtonTxt();
                } else if (key.equals("AddItem")) {
                    List<LiveDataBean.Item> itemList = item.item;
                    sort(itemList);
                    getView().addItem(itemList);
                }
            }
            // A reload answers GetUpdateItems with [0] whatever the show type.
            if (item.action.equals("GetUpdateItems")) {
                Object[] array = {0};
                getView().sendCmdStr(JSON.toJSONString(array));
            } else {
                if (getView().getShowType() < 0) {
                    getView().sendCmd(Constant.noKey());
                } else {
                    // As in updateAction's Resume branch, but items are always added rather than
                    // flushed or refreshed, and the button texts are not updated.
                    if (getView().getLiveDataAction() == 0) {
                        getView().setNextBtnStatus();
                        getView().sendCmd(Constant.noKey());
                        List<LiveDataBean.Item> itemList = item.item;
                        sort(itemList);
                        getView().addItem(itemList);
                        if (getView().getShowType() == 0) {
                            getView().setTxtWidth(item);
                        }

                    } else if (getView().getLiveDataAction() == 1) {
                        getView().sendCmd(Constant.back());
                    } else if (getView().getLiveDataAction() == 2) {
                        getView().sendCmd(Constant.next());
                        getView().setLiveDataAction(0);
                    } else if (getView().getLiveDataAction() == 3) {
                        getView().sendCmd(Constant.prev());
                        getView().setLiveDataAction(0);
                    }
                    else if (getView().getLiveDataAction() == 4) {
                        getView().sendCmd(Constant.report());
                        getView().setLiveDataAction(0);
                    }
                    else {
                        getView().sendCmd(Constant.back());
                    }
                }
            }
        } else {
            // Normal path: applies the actions keys in the same way as updateAction's key loop,
            // except that Resume always adds items.
            for (Map.Entry<String, Boolean> entry : item.actions.entrySet()) {
                String key = entry.getKey();
                if (key.equals("AddItem")) {
                    List<LiveDataBean.Item> itemList = item.item;
                    sort(itemList);
                    getView().addItem(itemList);
                } else if (key.equals("SetNextButtonVisible")) {
                    getView().setNextBtnStatus();
                } else if (key.equals("SetNextButtonText")) {
                    getView().setNextButtonTxt();
                } else if (key.equals("GetUpdateItems")) {
                } else if (key.equals("GetItemIsUpdate")) {
                    int getItemIndex = item.getItemIndex;
                    if (getView().getShowType() == 0) {
                        Object[] array = getView().getTxtAreaIndex();
                        getItemIsUpdate(getItemIndex, array);
                    } else if (getView().getShowType() == 1) {
                        Object[] array = getView().getCombGraphAreaIndex();
                        getItemIsUpdate(getItemIndex, array);
                    } else if (getView().getShowType() == 2) {
                        Object[] array = getView().getMultiGraphAreaIndex();
                        getItemIsUpdate(getItemIndex, array);
                    }
                } else if (key.equals("Resume")) {
                    if (getView().getShowType() < 0) {
                        continue;
                    }
                    if (getView().getLiveDataAction() == 0) {
                        getView().setNextBtnStatus();
                        List<LiveDataBean.Item> itemList = item.item;
                        sort(itemList);
                        getView().addItem(itemList);
                        if (getView().getShowType() == 0) {
                            getView().setTxtWidth(item);
                        }

                    }

                }

            }

            // Same mode-by-mode reply as in updateAction, but no index range is ever generated:
            // missing data always gives [0].
            if (item.action.equals("GetUpdateItems")) {
                if (getView().getShowType() == 0) {
                    Object[] array = {0};
                    if (getView().getTxtAreaIndex()==null||getView().getTxtAreaIndex().length <= 0){

                    }else{
                        array = getView().getTxtAreaIndex();
                    }
                    // Both an empty array and exactly [-1] become [0]; for example, text indexes
                    // [-1] with 30 items still reply [0].
                    if (array==null||array.length < 1 || (array.length == 1 && Integer.parseInt(array[0].toString()) == -1)) {
                        array = new Object[]{0};
                    }
                    Log.w("123", "GetUpdateItems 回复: 1"+ JSON.toJSONString(array));
                    getView().sendCmdStr(JSON.toJSONString(array));
                } else if (getView().getShowType() == 1) {
                    Object[] array = getView().getCombGraphAreaIndex();
                    Log.w("123", "GetUpdateItems 回复: 3"+ JSON.toJSONString(array));
                    getView().sendCmdStr(JSON.toJSONString(array));
                } else if (getView().getShowType() == 2) {
                    Object[] array = getView().getMultiGraphAreaIndex();
                    Log.w("123", "GetUpdateItems 回复: 4"+ JSON.toJSONString(array));
                    getView().sendCmdStr(JSON.toJSONString(array));
                } else if (getView().getShowType() == 3) {
                    Object[] array = {getView().getCurrentRefreshIndex()};
                    Log.w("123", "GetUpdateItems 回复: 5"+ JSON.toJSONString(array));
                    getView().sendCmdStr(JSON.toJSONString(array));
                } else {
                    // Unknown show types reply [0] here, not an index range.
                    Object[] array = {0};
                    Log.w("123", "GetUpdateItems 回复: 6"+ JSON.toJSONString(array));
                    getView().sendCmdStr(JSON.toJSONString(array));
                }
            } else if (item.action.equals("GetItemIsUpdate")) {
                // As before, show types 0..2 rely on the key loop above and send nothing here.
                int getItemIndex = item.getItemIndex;
                if (getView().getShowType() == 0) {

                } else if (getView().getShowType() == 1) {

                } else if (getView().getShowType() == 2) {

                } else if (getView().getShowType() == 3) {
                    if (getItemIndex == getView().getCurrentRefreshIndex()) {
                        getView().sendCmdBl(true);
                    } else {
                        getView().sendCmdBl(false);
                    }
                } else {
                    getView().sendCmdBl(true);
                }
            } else {
                // For any other action a reply is always sent: noKey for a negative show type,
                // otherwise one picked by liveDataAction.
                Log.w("123", "其它处理 getLiveDataAction: " + getView().getLiveDataAction());
                if (getView().getShowType() < 0) {
                    Log.w("123", "其它 回复: " + "noKey");
                    getView().sendCmd(Constant.noKey());
                } else {
                    // Action 0 only acknowledges; no redraw happens on this path, unlike Resume in
                    // updateAction.
                    if (getView().getLiveDataAction() == 0) {
                        Log.w("123", "其它 回复3: " + "noKey");
                        getView().sendCmd(Constant.noKey());
                    } else if (getView().getLiveDataAction() == 1) {
                        Log.w("123", "其它 回复: " + "back");
                        getView().sendCmd(Constant.back());
                    } else if (getView().getLiveDataAction() == 2) {
                        Log.w("123", "其它 回复: " + "next: "+Constant.next());
                        getView().sendCmd(Constant.next());
                        getView().setLiveDataAction(0);
                    } else if (getView().getLiveDataAction() == 3) {
                        Log.w("123", "其它 回复: " + "pre");
                        getView().sendCmd(Constant.prev());
                        getView().setLiveDataAction(0);
                    }
                    else if (getView().getLiveDataAction() == 4) {
                        Log.w("123", "其它 回复: " + "report");
                        getView().sendCmd(Constant.report());
                        getView().setLiveDataAction(0);
                    }
                    else {
                        Log.w("123", "其它 回复: " + "back");
                        getView().sendCmd(Constant.back());
                    }
                }
            }
        }
    }

    /**
     * Sends exactly one boolean: whether getItemIndex appears in array.
     */
    private void getItemIsUpdate(int getItemIndex, Object[] array) {
        // A null or empty index set means no filter, so every item is reported as updated.
        if (array != null && array.length > 0) {
            boolean isExist = false;
            for (Object o : array) {
                // Elements may be Short or Integer boxes and both are compared by value; elements
                // of any other type never match. For example, [2,5] with index 5 gives true, and
                // with index 3 gives false.
                if (o instanceof Short) {
                    if ((short) o == getItemIndex) {
                        isExist = true;
                        getView().sendCmdBl(true);
                        break;
                    }
                } else if (o instanceof Integer) {
                    if ((int) o == getItemIndex) {
                        isExist = true;
                        getView().sendCmdBl(true);
                        break;
                    }
                }
            }
            // Sent only once the whole array has been scanned with no match.
            if (!isExist) {
                getView().sendCmdBl(false);
            }
        } else {
            getView().sendCmdBl(true);
        }
    }

    /**
     * Sorts the list in place into ascending order of index; equal indexes keep their relative
     * order, as Collections.sort is stable.
     */
    private void sort(List<LiveDataBean.Item> list) {
        Collections.sort(list, (o1, o2) -> {
            // A positive difference means o1 has the smaller index and goes first; for example,
            // indexes 3,1,2 come out as 1,2,3.
            if (o2.index - o1.index > 0) {
                return -1;
            } else if (o2.index - o1.index < 0) {
                return 1;
            }
            return 0;
        });
    }

    /**
     * Only logs when the view is destroyed; the presenter holds no resources of its own to
     * release.
     */
    @Override
    protected void onViewDestroy() {
        Log.i("view-uninstall", "SecondActivity finished");
    }
}
