/*
 * Implementers inherit a log method that writes warnings prefixed with their runtime class name.
 */
package com.dorritro

import android.util.Log

interface ILogger {
    fun log(msg:String){
        Log.w("bcf_pdf",javaClass.simpleName+"--"+msg)
    }
}
