/*
 * Maps each VapType to a VapInfo holding a display name, an asset path and an MD5 digest.
 */
package com.dorritro.diag.carpal.widget.vap

object VapConfig {
    fun getFile(type:VapType):VapInfo{
        return when(type){
            // Each enum value needs its own branch because the when is exhaustive.
            VapType.BLUETOOTH_SEARCH ->VapInfo( "蓝牙搜索","vap/bluetooth_search/video.mp4","08edb2108633bfa0a5dd89b799342327")
        }
    }
    enum class VapType{
        BLUETOOTH_SEARCH
    }
    data class VapInfo(val name:String,val asset:String, val md5:String)
}
