package com.dorritro.ai.assistant.constant

/**
 * @Description AI助手列表item类型
 */
enum class ItemType {
    /**
     * AiImEntity stores only GUIDE, ASK, ANSWER_SPECIAL and ANSWER_XML as distinct codes; every
     * other type is saved as 1.
     */
    GUIDE,//引导界面
    DATA_BASIC,//默认文字数据
    DATA_SPECIAL,//页面特殊标识item
    ASK,//问答ask item
    ANSWER_NORMAL,//回答item
    ANSWER_SPECIAL,//回答item
    RECHARGE,//充值
    ANSWER_XML
}
