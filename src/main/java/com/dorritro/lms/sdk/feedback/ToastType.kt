/*
 * Enumerates toast kinds: none, or an image or video over-limit notice.
 */
package com.dorritro.lms.sdk.feedback

enum class ToastType {
    NONE,
    IMAGE_OVER_LIMIT,
    VIDEO_OVER_LIMIT,
}
