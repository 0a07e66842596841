/*
 * Holds a fault code's state text and level, both nullable.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean

/**
 * 故障码
 */
class FaultCode {

    var state: String? = ""
    var level: Int? = 0

}
