/*
 * Holds the optional proxy and opens the assistant screen, but sends the user to the LMS login
 * page instead when no one is signed in.
 */
package com.dorritro.ai.assistant

import android.content.Context
import android.content.Intent
import com.dorritro.ai.assistant.bean.FaultCodeData
import com.dorritro.lms.sdk.LMS

object AiAssistant {

    /**
     * Null until setProxy is called; passing null clears it.
     */
    internal var mAiProxy: AiProxy? = null

    @JvmStatic
    fun startActivity(context: Context,bean: FaultCodeData){
        //在打开页面前，需要检查用户状态，是否登录
        if(!LMS.getInstance().isLogin()){
            //未登录,调用登录页面
            LMS.getInstance().activityLogin()
            // The assistant screen is not opened after the login page; this call simply ends.
            return
        }
        val intent = Intent(context,AiAssistantActivity::class.java)
        intent.putExtra("FAULT_CODE_DATA",bean)
        intent.putExtra("IMAGE_ABSOLUTE_PATH","")
        context.startActivity(intent)
    }

    /**
     * 设置代理
     */
    @JvmStatic
    fun setProxy(aiProxy: AiProxy?){
        mAiProxy = aiProxy
    }

}
