/*
 * Static methods that log each call and forward it to the HiddenController singleton, which keeps
 * the state of one Hidden UI per int id. Construct and Destruct call setupById and clearById for
 * that id. In between, the Init, Set and Add calls describe the title, the tips, and the switch,
 * selected, slide and input-box items addressed by index, and the Get calls read values back from
 * the controller. Show fetches the bean by id, sends it through Diagnose, calls BaseArti's static
 * lock() and returns the shared static cmd, pausing briefly afterwards when the bean is not
 * blocking. The nested enums give fixed int codes for layout, status, slide display and item type
 * values.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HiddenBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.HiddenController;

public class CArtiHidden extends BaseArti {


    /**
     * Returns 1, as do SetTipsOnTop and SetTitleTips, whereas the other setters that take no
     * controller result return 0; type is forwarded unchecked, and nothing here ties it to
     * eHiddenFunType.
     */
    public static int  InitTitle(final int id, String strTitle, String strFunName, String strFunId, final int type){
        LLog.e(TAG, "CArtiHidden  InitTitle id = " + id + ", strTitle: " + strTitle +", strFunName: "+strFunName +", strFunId: " + strFunId +", Type: " + type);
        HiddenController.getInstance().initTitle(id, strTitle, strFunName, strFunId, type);
        return 1;
    }


    /**
     * Show reads the bean's bIsBlock after lock() returns: when it is false the method sleeps 100
     * ms before returning, and when it is true it returns at once.
     */
    public static int  SetBlockStatus(final int id, boolean bIsBlock){
        LLog.e(TAG, "CArtiHidden  SetBlockStatus id = " + id + ", bIsBlock: " + bIsBlock);
        HiddenController.getInstance().setBlockStatus(id, bIsBlock);
        return 0;
    }


    public static int  SetTipsOnTop(final int id, String strTipsContent){
        LLog.e(TAG, "CArtiHidden  SetTipsOnTop id = " + id + ", strTipsContent: " + strTipsContent);
        HiddenController.getInstance().setTipsOnTop(id, strTipsContent);
        return 1;
    }


    public static int  SetTitleTips(final int id, String strTitleTips){
        LLog.e(TAG, "CArtiHidden  SetTitleTips id = " + id + ", strTitleTips: " + strTitleTips);
        HiddenController.getInstance().setTitleTips(id, strTitleTips);
        return 1;
    }


    public static int  SetRestoreButtonVisible(final int id, boolean bIsVisible){
        LLog.e(TAG, "CArtiHidden  SetRestoreButtonVisible id = " + id + ", bIsVisible: " + bIsVisible);
        HiddenController.getInstance().setRestoreButtonVisible(id, bIsVisible);
        return 0;
    }


    /**
     * Add calls log after the controller runs so the log can include its result; AddSwitchValue,
     * AddSlideValue and AddInputBox return that result unchanged.
     */
    public static int  AddSwitchValue(final int id, String strTitle, String strOn, String strOff, boolean bSelectedOn){
        int result = HiddenController.getInstance().addSwitchValue(id, strTitle, strOn, strOff, bSelectedOn);
        LLog.e(TAG, "CArtiHidden  AddSwitchValue id = " + id + ", return: " + result +", strTitle: " + strTitle + ", strOn: " + strOn + ", strOff: " + strOff + ", bSelectedOn: " + bSelectedOn);
        return result;
    }


    /**
     * vctValue must not be null: its length is read for the log after the controller call has
     * already run, so a null array throws there.
     */
    public static int  AddSelectedValue(final int id, String strTitle, String[] vctValue, int Selected){
        int result = HiddenController.getInstance().addSelectedValue(id, strTitle, vctValue, Selected);
        LLog.e(TAG, "CArtiHidden  AddSelectedValue id = " + id + ", return: " + result +", strTitle: " + strTitle + ", vctValue len: " + vctValue.length + ", Selected: " + Selected);
        return 0;
    }


    /**
     * Nothing here checks that minValue <= curValue <= maxValue, or that typeSlide is one of
     * eSlideValueType's codes 0 and 1; all values go to the controller as given.
     */
    public static int  AddSlideValue(final int id, String strTitle, int typeSlide, float minValue, float maxValue, float curValue, String strUnit, int pointCnts){
        int result = HiddenController.getInstance().addSlideValue(id, strTitle, typeSlide, minValue, maxValue, curValue, strUnit, pointCnts);
        LLog.e(TAG, "CArtiHidden  AddSlideValue id = " + id + ", return: " + result +", strTitle: " + strTitle + ", typeSlide: " + typeSlide + ", minValue: " + minValue + ", maxValue: " + maxValue + ", curValue: " + curValue + ", strUnit: " + strUnit+ ", pointCnts: " + pointCnts);
        return result;
    }


    /**
     * All five strings pass through unchanged; only the controller decides the returned value.
     */
    public static int  AddInputBox(final int id, String strTitle, String strTips, String strMask, String strCurrent, String strUnit){
        int result = HiddenController.getInstance().addInputBox(id, strTitle, strTips, strMask, strCurrent, strUnit);
        LLog.e(TAG, "CArtiHidden  AddInputBox id = " + id + ", return: " + result +", strTitle: " + strTitle + ", strTips: " + strTips + ", strMask: " + strMask + ", strCurrent: " + strCurrent+ ", strUnit: " + strUnit);
        return result;
    }


    /**
     * The four Set...Status methods forward uIndex and uStatus as raw ints (eHiddenFunStatus names
     * 0, 1 and 2) and return 0 without reading any controller result.
     */
    public static int  SetSwitchValueStatus(final int id, int uIndex, int uStatus){
        LLog.e(TAG, "CArtiHidden  SetSwitchValueStatus id = " + id + ", uIndex: " + uIndex + ", uStatus: " + uStatus);
        HiddenController.getInstance().SetSwitchValueStatus(id, uIndex, uStatus);
        return 0;
    }


    public static int  SetSelectedValueStatus(final int id, int uIndex, int uStatus){
        LLog.e(TAG, "CArtiHidden  SetSelectedValueStatus id = " + id + ", uIndex: " + uIndex + ", uStatus: " + uStatus);
        HiddenController.getInstance().SetSelectedValueStatus(id, uIndex, uStatus);
        return 0;
    }


    public static int  SetSlideValueStatus(final int id, int uIndex, int uStatus){
        LLog.e(TAG, "CArtiHidden  SetSlideValueStatus id = " + id + ", uIndex: " + uIndex + ", uStatus: " + uStatus);
        HiddenController.getInstance().SetSlideValueStatus(id, uIndex, uStatus);
        return 0;
    }


    public static int  SetInputBoxStatus(final int id, int uIndex, int uStatus){
        LLog.e(TAG, "CArtiHidden  SetInputBoxStatus id = " + id + ", uIndex: " + uIndex + ", uStatus: " + uStatus);
        HiddenController.getInstance().SetInputBoxStatus(id, uIndex, uStatus);
        return 0;
    }


    /**
     * Each value setter logs its input, calls the controller, logs the controller's int and
     * returns it; the plain form passes a current value and the ...UserValue form a user value,
     * each to its own controller method.
     */
    public static int  SetSwitchValue(final int id, int Index, boolean bSelectedCurrent){
        LLog.e(TAG, "CArtiHidden  SetSwitchValue id = " + id + ", Index: " + Index+ ", bSelectedCurrent: " + bSelectedCurrent);
        int result = HiddenController.getInstance().SetSwitchValue(id, Index, bSelectedCurrent);
        LLog.e(TAG, "CArtiHidden  SetSwitchValue id = " + id + ", return: " + result);
        return result;
    }


    public static int  SetSwitchUserValue(final int id, int Index, boolean bSelected){
        LLog.e(TAG, "CArtiHidden  SetSwitchUserValue id = " + id + ", Index: " + Index+ ", bSelected: " + bSelected);
        int result = HiddenController.getInstance().SetSwitchUserValue(id, Index, bSelected);
        LLog.e(TAG, "CArtiHidden  SetSwitchUserValue id = " + id + ", return: " + result);
        return result;
    }


    /**
     * SelectedCurrent and Selected are ints, while the switch forms take booleans and the slide
     * forms take floats.
     */
    public static int  SetSelectedValue(final int id, int Index, int SelectedCurrent){
        LLog.e(TAG, "CArtiHidden  SetSelectedValue id = " + id + ", Index: " + Index+ ", SelectedCurrent: " + SelectedCurrent);
        int result = HiddenController.getInstance().SetSelectedValue(id, Index, SelectedCurrent);
        LLog.e(TAG, "CArtiHidden  SetSelectedValue id = " + id + ", return: " + result);
        return result;
    }


    public static int  SetSelectedUserValue(final int id, int Index, int Selected){
        LLog.e(TAG, "CArtiHidden  SetSelectedUserValue id = " + id + ", Index: " + Index+ ", Selected: " + Selected);
        int result = HiddenController.getInstance().SetSelectedUserValue(id, Index, Selected);
        LLog.e(TAG, "CArtiHidden  SetSelectedUserValue id = " + id + ", return: " + result);
        return result;
    }


    public static int  SetSlideValue(final int id, int Index, float fCurValue){
        LLog.e(TAG, "CArtiHidden  SetSlideValue id = " + id + ", Index: " + Index+ ", fCurValue: " + fCurValue);
        int result = HiddenController.getInstance().SetSlideValue(id, Index, fCurValue);
        LLog.e(TAG, "CArtiHidden  SetSlideValue id = " + id + ", return: " + result);
        return result;
    }


    public static int  SetSlideUserValue(final int id, int Index, float fUserValue){
        LLog.e(TAG, "CArtiHidden  SetSlideUserValue id = " + id + ", Index: " + Index+ ", fUserValue: " + fUserValue);
        int result = HiddenController.getInstance().SetSlideUserValue(id, Index, fUserValue);
        LLog.e(TAG, "CArtiHidden  SetSlideUserValue id = " + id + ", return: " + result);
        return result;
    }


    public static int  SetInputBoxValue(final int id, int Index, String strValue){
        LLog.e(TAG, "CArtiHidden  SetInputBoxValue id = " + id + ", Index: " + Index+ ", strValue: " + strValue);
        int result = HiddenController.getInstance().SetInputBoxValue(id, Index, strValue);
        LLog.e(TAG, "CArtiHidden  SetInputBoxValue id = " + id + ", return: " + result);
        return result;
    }


    public static int  SetInputBoxUserValue(final int id, int Index, String strUserValue){
        LLog.e(TAG, "CArtiHidden  SetInputBoxUserValue id = " + id + ", Index: " + Index+ ", strUserValue: " + strUserValue);
        int result = HiddenController.getInstance().SetInputBoxUserValue(id, Index, strUserValue);
        LLog.e(TAG, "CArtiHidden  SetInputBoxUserValue id = " + id + ", return: " + result);
        return result;
    }


    /**
     * Logs once, after the call, together with the result; uType is not checked against
     * eSelectUiType's codes 0 and 1.
     */
    public static int  SetSelectedLayoutType(final int id, int uIndex, int uType){
        int result = HiddenController.getInstance().SetSelectedLayoutType(id, uIndex, uType);
        LLog.e(TAG, "CArtiHidden  SetSelectedLayoutType id = " + id + ", uIndex: " + uIndex+ ", uType: " + uType + ", return: " + result);
        return result;
    }


    /**
     * The three ints, named for a slide, an input box and a selected item, go to the controller
     * together in one call; the method returns 0 regardless.
     */
    public static int  SetBindChange(final int id, int uSlide, int uInput, int uSelected){
        LLog.e(TAG, "CArtiHidden  SetBindChange id = " + id + ", uSlide: " + uSlide+ ", uInput: " + uInput + ", uSelected: " + uSelected);
        HiddenController.getInstance().SetBindChange(id, uSlide, uInput, uSelected);
        return 0;
    }


    /**
     * Like AddFuncDescribe below, returns 0 and leaves any outcome to the controller.
     */
    public static int  AddFuncDescSearchId(final int id, String strSearchId){
        LLog.e(TAG, "CArtiHidden  AddFuncDescSearchId id = " + id + ", strSearchId: " + strSearchId);
        HiddenController.getInstance().AddFuncDescSearchId(id, strSearchId);
        return 0;
    }


    public static int  AddFuncDescribe(final int id, String strPictPath, String strTopTips, String strBottomTips){
        LLog.e(TAG, "CArtiHidden  AddFuncDescribe id = " + id + ", strPictPath: " + strPictPath+ ", strTopTips: " + strTopTips + ", strBottomTips: " + strBottomTips);
        HiddenController.getInstance().addFuncDescribe(id, strPictPath, strTopTips, strBottomTips);
        return 0;
    }


    /**
     * The getters call the controller first and then log its answer; switch, slide and input
     * values come back as String and the selected value as int, each returned unchanged.
     */
    public static String  GetSwitchValue(final int id, int Index){
        String result = HiddenController.getInstance().getSwitchValue(id, Index);
        LLog.e(TAG, "CArtiHidden  GetSwitchValue id = " + id + ", Index: " + Index + ", return = " + result);
        return result;
    }


    public static int  GetSelectedValue(final int id, int Index){
        int result = HiddenController.getInstance().getSelectedValue(id, Index);
        LLog.e(TAG, "CArtiHidden  GetSelectedValue id = " + id + ", Index: " + Index + ", return = " + result);
        return result;
    }


    public static String  GetSlideValue(final int id, int Index){
        String result = HiddenController.getInstance().getSlideValue(id, Index);
        LLog.e(TAG, "CArtiHidden  GetSlideValue id = " + id + ", Index: " + Index + ", return = " + result);
        return result;
    }


    public static String  GetInputBox(final int id, int Index){
        String result = HiddenController.getInstance().getInputBox(id, Index);
        LLog.e(TAG, "CArtiHidden  GetInputBox id = " + id + ", Index: " + Index + ", return = " + result);
        return result;
    }

    /**
     * minValue and maxValue are forwarded without checking their order; the controller's int
     * result is logged and returned.
     */
    public static int  SetInputBoxLimits(final int id, int Index, float minValue, float maxValue){
        LLog.e(TAG, "CArtiHidden  SetInputBoxLimits id = " + id + ", Index: " + Index +", minValue: " + minValue+ ", maxValue: " + maxValue);
        int result = HiddenController.getInstance().setInputBoxLimits(id, Index, minValue, maxValue);
        LLog.e(TAG, "CArtiHidden  SetInputBoxLimits id = " + id + ", return: " + result);
        return result;
    }


    /**
     * HiddenStatus is a raw int; eHiddenNodeStatus names codes 0 to 4, but nothing here converts
     * or checks it, and 0 is returned.
     */
    public static int  SetHidderResult(final int id, int HiddenStatus){
        LLog.e(TAG, "CArtiHidden  SetHidderResult id = " + id + ", HiddenStatus: " + HiddenStatus);
        HiddenController.getInstance().setHidderResult(id, HiddenStatus);
        return 0;
    }


    public static int  Show(int id){
        LLog.e(TAG, "CArtiHidden Show id: " + id);
        HiddenBean temp = HiddenController.getInstance().getById(id);
        // With no bean for the id nothing is sent and temp stays null, which also skips the pause
        // below, but lock() still runs and cmd is returned.
        if (null == temp){
            LLog.e(TAG, "CArtiHidden  show Bean is null ");
        }else {
            Diagnose.sendHiddenUI(temp);
            // The actions list is emptied just after the send, so a later Show of this id carries
            // only actions added in between.
            temp.actions.clear();
        }

        LLog.e(TAG, "CArtiHidden  show id: " + id + "  等待返回值。。。");
        // cmd is read only after lock() returns and after the optional pause below.
        lock();
        // Non-blocking pages get a short pause before returning
        if ((null != temp) && (!temp.bIsBlock)){

            // The 100 ms sleep applies only to a found bean whose bIsBlock is false; any exception
            // from it, including an interrupt, is caught and ignored, so cmd is still returned.
            try {
                Thread.sleep(100);
            }
            catch (Exception e){
            }
        }
        LLog.e(TAG, "CArtiHidden  show id: " + id + " 返回值: " + cmd);
        return cmd;
    }


    /// <summary>
    /// 创建对象
    /// </summary>
    public static void Construct(int index){
        // Construct and Destruct take the same int that the other methods call id and pass it to
        // setupById and clearById.
        LLog.e(TAG, "CArtiHidden Construct >>> 创建对象 id: " + index);
        HiddenController.getInstance().setupById(index);
    }


    /// <summary>
    /// 销毁对象
    /// </summary>
    public static void Destruct(int index){
        // A later Show for this id relies on whatever getById then returns, and handles null by
        // sending nothing.
        LLog.e(TAG, "CArtiHidden Destruct >>> 销毁该对象 id: " + index);
        HiddenController.getInstance().clearById(index);
    }


    /// <summary>
    /// 弹出的的用户界面类型
    /// </summary>
    public  enum eSelectUiType
    {
        /**
         * Here code equals the ordinal, 0 and 1, but only because of declaration order; adding or
         * reordering constants changes ordinal() and not code.
         */
        SUT_UI_DEFAULT(0),                  // 默认样式(左右结构)
        SUT_UI_SHARE_LINE(1),               // 所有共享在一行(上下结构)
        ;
        /**
         * code is set once per constant in the constructor; no method here maps an int back to a
         * constant.
         */
        public final int code;

        eSelectUiType(int code) {
            this.code = code;
        }
    };


    /// <summary>
    /// 隐藏功能节点恢复的状态标识
    /// </summary>
    public  enum eHiddenNodeStatus
    {
        HNS_FUNC_HIDDEN_DEFAULT(0),         // 初始状态
        HNS_FUNC_HIDDEN_OK(1),              // 隐藏完成
        HNS_FUNC_HIDDEN_FAILED(2),          // 隐藏失败
        HNS_FUNC_RESTORE_OK(3),             // 恢复完成
        HNS_FUNC_RESTORE_FAILED(4),         // 恢复失败
        ;
        public final int code;

        eHiddenNodeStatus(int code) {
            this.code = code;
        }
    };

    /// <summary>
    /// 隐藏功能节点状态
    /// </summary>
    public  enum eHiddenFunStatus
    {
        HFS_ENABLE(0),                      // 可编辑可操作
        HFS_DISABLE(1),                     // 不可编辑可操作
        HFS_HIDE(2),                        // 不显示(不可编辑操作)
        ;
        public final int code;

        eHiddenFunStatus(int code) {
            this.code = code;
        }
    };

    /// <summary>
    /// 滑杆显示方式
    /// </summary>
    public  enum eSlideValueType
    {
        SVT_IS_PERSENT(0),                  // 百分比显示
        SVT_IS_NUMERICAL(1),                // 实际数值显示
        ;
        public final int code;

        eSlideValueType(int code) {
            this.code = code;
        }
    };



    /// <summary>
    /// 隐藏功能项的类型
    /// </summary>
    public  enum eHiddenFunType
    {
        FHT_SWITCH_TYPE(0),                 // 单选开关
        FHT_SELECT_TYPE(1),                 // 多选开关
        FHT_SLIDE_TYPE(2),                  // 滑杆
        FHT_INPUT_TYPE(3),                  // 输入框
        /**
         * 0x10 is 16, so code here differs from ordinal(), which is 4, and codes 4 to 15 are
         * unused; code, not ordinal(), gives the int value.
         */
        FHT_COMPOSITE_TYPE(0x10),           // 复合项(单选开关 + 滑杆)
        ;
        public final int code;

        eHiddenFunType(int code) {
            this.code = code;
        }
    };

}
