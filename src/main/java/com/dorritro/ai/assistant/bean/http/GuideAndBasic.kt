/*
 * Models the AI answer response that carries guide questions and basic data, on top of
 * AiBaseHttpBean. Guide questions arrive as QuestionBean items, and ExtendedQuestionBean adds a
 * like record, a charge flag and a click behaviour. The basicList accessor makes sure
 * faultCodeCarInfos exists, so the basic data list can be read or filled without null checks.
 * hasSpecialData reads the professional-data flag.
 */
package com.dorritro.ai.assistant.bean.http

import com.dorritro.ai.assistant.constant.XmlType
import java.util.ArrayList

/**
 * AI问答响应 引导问题列表与基础数据.
 */
class GuideAndBasic : AiBaseHttpBean() {
    /**
     * 基础数据表关联ID
     */
    var baseRecordId: Int? = null

    /**
     * 问题表关联ID
     */
    var problemDescriptionsRecordId: Int? = null

    /**
     * The getter replaces a null faultCodeCarInfos with a new ArrayList before returning it, so
     * items added through basicList are stored in faultCodeCarInfos itself.
     */
    internal val basicList: MutableList<BasicBean>
        get() {
            if (faultCodeCarInfos == null) {
                faultCodeCarInfos = ArrayList()
            }
            return (faultCodeCarInfos ?: mutableListOf())
        }

    /**
     * 基础数据的品牌.
     */
    var carBrand: String? = null

    /**
     * 是否支持专业数据.
     */
    var isProfessionalInformation: String? = null

    /**
     * 引导问题列表.
     */
    var problemDescriptions: List<QuestionBean>? = null

    /**
     * 基础数据列表.
     */
    var faultCodeCarInfos: MutableList<BasicBean>? = null

    class BasicBean {
        var componentLocation: String? = null
        var fileUrl: String? = null
    }

    open class QuestionBean {
        /**
         * 原数据 - 问题标题.
         */
        var title: String? = null

        /**
         * 翻译数据 - 问题标题.
         */
        var transTitle: String? = null

        /**
         * 问题标题id
         */
        var id: String? = null
    }

    class ExtendedQuestionBean : QuestionBean() {
        /**
         * ai点赞回答记录id
         */
        var likeId: Int? = null

        /**
         * 是否为收费标题.
         */
        var isVIP: Boolean = false

        /**
         * 指定 ClickAction 为 XML 时, url 有效.
         */
        var xmlFileUrl: String? = null

        /**
         * 选中标题的点击行为.
         */
        var clickAction: XmlType? = null
    }

    /**
     * Returns true only for the exact string "1"; null, "0" or "true" all give false.
     */
    internal fun hasSpecialData(): Boolean = isProfessionalInformation == "1"
}
