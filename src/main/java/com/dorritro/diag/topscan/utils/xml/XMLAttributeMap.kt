package com.dorritro.diag.topscan.utils.xml

/**
 * xml 属性到 html 属性的对应关系；isStyle 为 true 时写入 html 的 style 属性
 */
class XMLAttributeMap(
    /**
     * xml 属性名
     */
    var xmlAttributeName: String,
    /**
     * html 属性名（isStyle 时为 css 属性名）
     */
    var htmlAttributeName: String,
    var isStyle: Boolean
)
