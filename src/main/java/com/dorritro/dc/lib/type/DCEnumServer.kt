/*
 * Two tracking server base URLs, one domestic and one international.
 */
package com.dorritro.dc.lib.type

enum class DCEnumServer (val value:String){
    CHINA("https://trackcn.analytics.example"), //国内
    INTERNATIONALITY("https://tracken.analytics.example"); //国外
}
