/*
 * AiItem holds the state of one chat row, both the data shown and the transient UI flags for
 * animation, typewriter, translation and saving. The primary constructor starts a fresh row with
 * defaults. The secondary constructor rebuilds a history row from an AiImEntity. It maps its
 * integer type to ItemType, copies the stored text, image, XML and rating fields, and turns the
 * stored image name into a full path.
 */
package com.dorritro.ai.assistant.bean

import com.dorritro.ai.assistant.bean.http.AnswerSpecial
import com.dorritro.ai.assistant.bean.http.GuideAndBasic
import com.dorritro.ai.assistant.constant.FileConfig
import com.dorritro.ai.assistant.constant.ItemType
import com.dorritro.ai.assistant.constant.LoadStatus
import com.dorritro.ai.assistant.db.entity.AiImEntity
import java.io.File

/**
 * 对话 UI 实体。
 */
class AiItem(var itemType: ItemType, val startTime: Long) {
    /**
     * Defaults to the time of construction; the entity constructor overwrites it with the stored
     * creation time.
     */
    internal var createTime = System.currentTimeMillis()
    internal var timeStr = "" //会话框内联显示的日期时间文案
    internal var imagePath = "" //图片路径
    internal var askText = "" //问题文本
    internal var imageUrl = "" //图片url
    internal var answerText = "" //答案文本
    internal var descriptionId = "" //引导语描述id

    /**
     * The lists start as empty ArrayLists rather than null, so code reading them can iterate
     * without null checks.
     */
    internal var questionList: List<GuideAndBasic.QuestionBean> = ArrayList() //引导语建议问法
    internal var basicList: List<GuideAndBasic.BasicBean> = ArrayList() //基础功能
    internal var specialList: List<AnswerSpecial> = ArrayList() //答案或XML加载时带的扩展专家建议和扩展功能列表，所有展示的列表统一从这里进行设置

    internal var loadStatus = LoadStatus.SUCCESS //AI对话状态，在答案处进行更新
    internal var isEnabled = true //是否放开按钮点击和滑动
    internal var isSave = false //当前条是否保存到了数据库，保存时这里设置为 true
    /** 历史保存是否延后到完成时再进行 */
    internal var deferHistorySaveUntilComplete = false
    /** 翻译内容是否可见 */
    internal var isTranslationVisible = false
    internal var xmlCurrentHeight = 0F //XML高度
    /**
     * This is the only nullable text field; it starts as null, while the other text fields start
     * as empty strings.
     */
    internal var transAnswerText: String? = null //翻译后的答案文本
    internal var isTransLate = false //是否已点击翻译
    /** 答案翻译请求中，用于底部展示加载条 */
    internal var isTranslationLoading = false
    /** 答案翻译失败，用于底部展示失败提示 */
    internal var isTranslationError = false
    internal var transQuestionList: List<GuideAndBasic.QuestionBean> = ArrayList() //翻译后的问法列表
    internal var isShowHistory = false //false-是最新的，true是旧的
    internal var isSpecial = false //是否属于专家建议级别数据
    internal var xmlPath = "" //xml数据本地选择器地址
    internal var xmlName = "" //xml名字 xxx.xml
    internal var xmlFileUrl = "" //xml文件在线链接
    internal var imageWidth = 0 //图片宽
    internal var imageHeight = 0 //图片高
    internal var hasExpand = false //当前条按钮动画是否完成过一次
    /**
     * XML 行列表入场动画是否已完成。
     */
    internal var xmlAnimator = false
    /** 停止后已展示到的行下标（含该行） */
    internal var xmlIndex = 0
    /** 中断时记下的末行高度 */
    internal var xmlTranslatedHeight = 0F
    internal var isXmlStopped = false //XML逐行入场已停止（非 xmlAnimator 走满）
    /** XML 入场动画的停止是否待补执行 */
    internal var pendingXmlStopAnimation = false
    internal var typewriterProgress = 0 //普通答案打字机进度
    internal var isTypewriterPaused = false //普通答案打字机是否暂停
    /** Item 专属重试按钮是否开启 */
    internal var isPausedRetryEnabled = false
    internal var recordId = 0L //答案记录id，用于赞、踩
    internal var answerGoodState = 0 //答案赞、踩选中情况，0-未选中，1-已选赞，2-已选踩
    internal var likeId: Int? = null //问题点赞 id

    //构造，历史数据
    constructor(entity: AiImEntity) : this(when (entity.itemType) {
        // Stored codes 0 to 3 map to their item types; any other value, for example 7, falls back
        // to ANSWER_NORMAL.
        0 -> ItemType.ASK
        1 -> ItemType.ANSWER_NORMAL
        2 -> ItemType.ANSWER_XML
        3 -> ItemType.ANSWER_SPECIAL
        else -> ItemType.ANSWER_NORMAL
    }, entity.startTime) {
        // Fields not copied here, such as loadStatus, isEnabled and the translation flags, keep
        // their defaults in a restored row.
        createTime = entity.createTime
        timeStr = entity.timeStr
        imageWidth = entity.imageWidth
        imageHeight = entity.imageHeight
        // An empty imageName gives an empty path instead of the directory itself; "a.jpg" becomes
        // the absolute path of aiImageDir/a.jpg.
        imagePath = if (entity.imageName.isEmpty()) "" else File(FileConfig.aiImageDir, entity.imageName).absolutePath
        askText = entity.askText
        recordId = entity.recordId
        answerGoodState = entity.answerGoodState
        answerText = entity.answerText
        xmlFileUrl = entity.xmlFileUrl
        xmlName = entity.xmlName
        xmlPath = entity.xmlPath
        likeId = entity.likeId
        // parseSpecialList is called on the entity before its specialList is copied, so this row
        // gets whatever that call leaves there.
        entity.parseSpecialList()
        specialList = entity.specialList
    }
}
