package com.dorritro.diag.topscan.utils.xml

/**
 * 转换为 html 时给节点额外添加的属性（属性名，属性值）
 */
class AttData(
    var name: String,
    var value: String
)
