/*
 * Turns a callback-style image upload into a suspending call by resuming the waiting coroutine
 * with the result list.
 */
package com.dorritro.diag.topscan.utils

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class UploadAllImagesCallback(
    private val continuation: CancellableContinuation<List<String>>
) : (List<String>) -> Unit {
    override fun invoke(results: List<String>) {
        continuation.resume(results)
    }
}
