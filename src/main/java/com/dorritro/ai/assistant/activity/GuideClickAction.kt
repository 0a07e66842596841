/*
 * Deferred click callback that hands the stored guide question and its isTrans flag to the
 * activity's guide handler.
 */
package com.dorritro.ai.assistant.activity

import com.dorritro.ai.assistant.bean.http.GuideAndBasic

internal class GuideClickAction(
    private val activity: AiBaseActivity,
    private val bean: GuideAndBasic.QuestionBean,
    private val isTrans: Boolean,
) : () -> Unit {
    override fun invoke() {
        activity.handleGuideClick(bean, isTrans)
    }
}
