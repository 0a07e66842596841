/*
 * Plain mutable holder that pairs an XML file name with an HTML file name, plus extra content and
 * attributes to add to or change in that XML.
 */
package com.dorritro.diag.topscan.utils.xml

class XMLMap(
    /**
     * xml文件名称
     */
    var xmlName: String,
    /**
     * html文件名称
     */
    var htmlName: String,
    /**
     * 在</StandardData。。。/>标签内，需要增加的内容
     */
    var extraContent: String,
    /**
     * 在特定resultLine节点内需要特定增加的属性内容（名称，内容）
     */
    var extraAttribute: String,
    /**
     * 在特定resultLine节点内需要特定增加的属性内容（名称，内容的集合）
     */
    var extraAttributeList: List<AttData>,
    /**
     * 需要追加或者需要修改的属性内容（属性id，属性name）
     */
    var attributeMap: List<XMLAttributeMap>
)
