/*
 * Static entry points for an id-keyed check dialog whose state lives in the NastfVspController
 * singleton, set up by Construct(id) and cleared by Destruct(id). GetNeedShow asks the controller,
 * calls the inherited lock(), then returns the shared return_showType and copies it into the
 * stored bean. Show sends that bean to the UI through Diagnose and returns the shared cmd after
 * lock() returns.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.NastfVspBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.NastfVspController;

public class CArtiNastfVsp extends BaseArti{

    /**
     * Shared by every id and starting at 0 (NOT_VALIDATION_SHOW); GetNeedShow returns whatever it
     * holds after lock() returns, so a value left by an earlier call comes back again if nothing
     * writes it meanwhile.
     */
    public static int return_showType = showType.NOT_VALIDATION_SHOW.getCode();


    public static int InitTitle(int id, String strTitle) {
        LLog.d(TAG, "InitTitle id: " + id + ",strTitle: "+strTitle);
        NastfVspController.getInstance().initTitle(id,strTitle);
        return 0;
    }

    public static int GetNeedShow(int id, int FunctionsType){
        LLog.d(TAG, "GetNeedShow id: " + id + ",functionsType: "+FunctionsType);
        NastfVspController.getInstance().getNeedShow(id,FunctionsType);
        lock();
        LLog.d(TAG, "GetNeedShow id: " + id + "  return : "+return_showType);
        // The result is copied into the stored bean so a later Show carries it; if no bean exists
        // for this id, the value is only returned.
        NastfVspBean bean = NastfVspController.getInstance().getById(id);
        if(bean != null){
            bean.setShowType(return_showType);
        }
        return return_showType;
    }

    public static int Show(int id) {
        LLog.e(TAG, "CArtiNastfVsp Show: " + id);
        NastfVspBean bean = NastfVspController.getInstance().getById(id);
        if(bean == null){
            LLog.e(TAG, "CArtiNastfVsp  show Bean is null ");
        }else {
            Diagnose.sendNastfVspUI(bean);
            // A null or empty actions collection is only logged, so clear() is never called on
            // null.
            if(bean.actions == null || bean.actions.isEmpty()){
                LLog.e(TAG, "CArtiNastfVsp  show: " + id + "  actions为空。。。");
            }else {
                bean.actions.clear();
            }
        }
        LLog.e(TAG, "CArtiNastfVsp  show: " + id + "  等待返回值。。。");
        lock();
        LLog.e(TAG, "CArtiNastfVsp  show: " + id + " 返回值: " + cmd);
        return cmd;
    }

    public enum type { /// 鉴权功能
        SEC_FUNC_TYPE_ADD_A_KEY(1),
        SEC_FUNC_TYPE_ALL_KEY_LOST(2),
        SEC_FUNC_TYPE_IMMO(3),
        SEC_FUNC_TYPE_OTHER(4);

        private int code;
        type(int code){
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * return_showType is a plain int, so GetNeedShow passes on any code, even one outside 0..4,
     * without checking it.
     */
    public enum showType{
        NOT_VALIDATION_SHOW(0),  ///：无需鉴权
        NEED_VALIDATION_SHOW(1), ///：需要鉴权
        NEED_OFFLINE_WARNING(2),  ///：离线鉴权提示信息
        NEED_REGISTER_SHOW(3),  ///：需要注册
        NEED_LOGIN_SHOW(4);  ///：需要登录

        private int code;
        showType(int code){
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public static void Construct(int id) {
        LLog.e(TAG, "CArtiNastfVsp Construct >>> 创建对象 index: " + id);
        NastfVspController.getInstance().setupById(id);
    }

    public static void Destruct(int id) {
        LLog.e(TAG, "CArtiNastfVsp Destruct >>> 销毁该对象 index: " + id);
        NastfVspController.getInstance().clearById(id);
    }
}
