package com.dorritro.ai.assistant.bean

/**
 * Kinds of tap on a conversation item; each RELOAD value matches one content kind.
 */
enum class ClickAction {
    LOAD_HISTORY, //加载历史
    DATA_SPECIAL, //点击数据流扩展 专家建议 或者 扩展功能见右数据流
    ANSWER_COPY, //复制答案
    ANSWER_GOOD, //赞
    ANSWER_BAD, //踩
    ANSWER_TRANSLATE, //答案翻译
    RECHARGE, //充值
    RELOAD_GUIDE, //重新加载欢迎语
    RELOAD_ANSWER_NORMAL, //重新加载普通答案
    RETRY_PAUSED_ANSWER, //重试已暂停的答案
    RELOAD_ANSWER_SPECIAL, //重新加载特殊答案（数据流）
    RELOAD_ANSWER_XML, //重新加载 XML
    GUIDE_TRANSLATE, //欢迎语与基础功能翻译
}
