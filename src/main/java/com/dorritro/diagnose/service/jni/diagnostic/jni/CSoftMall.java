/*
 * Navigate wraps uType in a new DiagnoseSoftMall, hands it to the Diagnose instance, then calls
 * BaseArti's static lock() and returns the shared static cmd.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseSoftMall;

public class CSoftMall extends BaseArti {

   public static int  Navigate(int uType){

       LLog.e(TAG, "CSoftMall  Navigate uType = " + uType);
       DiagnoseSoftMall mall = new DiagnoseSoftMall();
       mall.uType = uType;

       Diagnose.getInstance().sendSoftMail(mall);
       lock();
       LLog.e(TAG, "CSoftMall  Navigate return = " + cmd);

       return cmd;
   }



    public  enum eUserSubscription
    {
        /**
         * Codes 0 to 3 follow declaration order; no method here converts between them and ints.
         */
        SMUS_SUBSCRIPTION_UNCHANGED(0),     //套餐未变更
        SMUS_SUBSCRIPTION_CHANGED(1),       //套餐变更
        SMUS_PAY_OK(2),                     //套餐变更支付成功
        SMUS_PAY_FAILED(3),                 //套餐变更支付失败
        ;
        public final int code;

        eUserSubscription(int code) {
            this.code = code;
        }
    };
}
