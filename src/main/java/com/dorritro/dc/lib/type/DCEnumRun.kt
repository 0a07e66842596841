/*
 * Foreground and background run states, mapped to integer codes 200 and 400.
 */
package com.dorritro.dc.lib.type

enum class DCEnumRun(val value:Int) {
    FOREGROUND(200),  // 前台
    BACKGROUND(400);  // 后台
}
