/*
 * Serializable response with a code, a msg and an optional list of BrandBean entries. Each entry
 * holds one car brand's ids, name, fault code and URL.
 */
package com.dorritro.diag.topscan.tab.bean

import java.io.Serializable

class DtcBrandBean :Serializable{
    var code:Int = 0
    var msg:String ? = null
    var data:MutableList<BrandBean> ? = null

    class BrandBean:Serializable{
        var id:Int ? = 0
        var carBrandId:String ? = ""
        var carBrandName:String ? = ""
        var faultCode:String ? = ""
        var carUrl:String ? = ""
    }
}
