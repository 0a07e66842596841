/*
 * Three API environments, each carrying a Chinese display label as its value.
 */
package com.dorritro.dc.lib.type

enum class DCAPIEnvironment (val value:String){
    RELEASE("生产环境"),
    TEST("测试环境"),
    DEV("开发环境")
}
