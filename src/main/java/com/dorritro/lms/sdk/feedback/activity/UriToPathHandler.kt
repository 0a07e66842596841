/*
 * Resolves a URI to an absolute file path, and path stays null until execute runs.
 */
package com.dorritro.lms.sdk.feedback.activity

import android.content.Context
import android.net.Uri

import com.dorritro.lms.sdk.utils.PathUtils

class UriToPathHandler(private val context: Context, private val uri: Uri) {
    var path: String? = null

    suspend fun execute() {
        path = PathUtils.getFileAbsolutePath(context, uri)
    }
}
