/*
 * Holds optional connect, read and write timeouts; each defaults to null.
 */
package com.dorritro.lms.sdk.network

class HttpTimeout(
    val connect: Int? = null,
    val read: Int? = null,
    val write: Int? = null
)
