/*
 * Holds the analytics event name strings for the AI assistant page as compile-time constants: page
 * entry, button clicks, guide clicks and stay time.
 */
package com.dorritro.ai.assistant.constant

/**
 * STAY_TIME and Event_Cus_TopFixTime hold the same string, so both report the same event.
 */
object  DcEventKey {
    /*
   进入界面Event
    */
    const val ENTER = "Enter_TopFixPage_PageView"

    /*
    添加图片点击
    */
    const val ADD_IMAGE_CLICK = "Click_TopFixPage_AddImageButton"

    /*
    充值按钮点击
    */
    const val BUY_CLICK = "Click_TopFixPage_BuyButton"

    /*
    登录按钮点击
    */
    const val LOGIN_CLICK = "Click_TopFixPage_LoginButton"

    /*
    回复引导界面 内顶部引导
    */
    const val GUIDE_TOP_CLICK = "Event_Cus_ClickTopFixDialogue"

    /*
    回复引导界面 内底部引导
    */
    const val GUIDE_BOTTOM_CLICK = "Click_TopFixPage_BottomDialogueButton"

    /*
    在AI助手页面停留时长
    */
    const val STAY_TIME = "Event_Cus_TopFixTime"
    /*
    在AI助手页面停留时长
    */
    const val Event_Cus_TopFixTime = "Event_Cus_TopFixTime"
}
