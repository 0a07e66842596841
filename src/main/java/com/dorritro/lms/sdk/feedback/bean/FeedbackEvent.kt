/*
 * Plain holder of one mutable Int, type, defaulting to 0.
 */
package com.dorritro.lms.sdk.feedback.bean

class FeedbackEvent @JvmOverloads constructor(
        var type: Int = 0
) {
}
