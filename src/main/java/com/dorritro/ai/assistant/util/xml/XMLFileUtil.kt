/*
 * Reads an XML stream with dom4j, lowercases every element and attribute name in the tree, then
 * gathers the children of the root's resourcecollection element into a map from their val
 * attribute to their text. It also checks a file path for blankness, certain characters,
 * existence, readability and non-zero length before the file is used. Errors while reading the
 * stream reach the caller, while errors during renaming and lookup are only logged and give back
 * whatever map was built so far.
 */
package com.dorritro.ai.assistant.util.xml

import android.util.Log
import org.dom4j.Element
import org.dom4j.io.SAXReader
import org.xml.sax.EntityResolver
import org.xml.sax.InputSource
import java.io.File
import java.io.InputStream
import java.io.StringReader
import java.util.HashMap
import java.util.Locale

object XMLFileUtil {

    private const val TAG = "XMLFileUtil"

    /**
     * The stream is closed by use on every exit path; elements without a val attribute are
     * skipped, and a repeated val value overwrites the earlier entry.
     */
    fun getResourceCollection(inputStream: InputStream): HashMap<String, String> {
        inputStream.use { stream ->
            val data = HashMap<String, String>()
            val reader = SAXReader()
            // 不解析外部实体
            reader.entityResolver = EntityResolver { _, _ -> InputSource(StringReader("")) }
            // This read is outside the try block, so malformed XML throws to the caller instead of
            // returning an empty map.
            val document = reader.read(stream)
            val rootElement = document.rootElement

            var xmlString = rootElement.asXML()

            // 使用小写标签名 resourcecollection
            try {
                // 将所有节点名称转换为小写
                convertTagsToUpperCase(rootElement)
                xmlString = rootElement.asXML()

                convertAttributesToUpperCase(rootElement)
                xmlString = rootElement.asXML()

                // Only a direct child of the root is found; a resourcecollection nested deeper is
                // ignored.
                val resourceCollectionElement = rootElement.element("ResourceCollection".lowercase(Locale.ENGLISH))
                if (resourceCollectionElement != null) {
                    for (element in resourceCollectionElement.elements()) {
                        val idItemAttr = element.attribute("val".lowercase(Locale.ENGLISH))
                        if (idItemAttr != null) {
                            // For example, an item element with VAL="a" and text x yields
                            // data["a"] = "x".
                            data[idItemAttr.value] = element.text
                        }
                    }
                } else {
                    Log.w(TAG, "未找到 ResourceCollection 节点")
                }
            } catch (e: Exception) {
                Log.e(TAG, "获取 ResourceCollection 失败: ${e.message}")
            }
            return data
        }
    }

    /**
     * 递归将标签名转换为小写
     */
    private fun convertTagsToUpperCase(element: Element) {
        // Recursion goes as deep as the element tree.
        element.setName(element.name.lowercase(Locale.ENGLISH))
        // 递归处理子元素
        for (child in element.elements()) {
            convertTagsToUpperCase(child)
        }
    }

    // 将所有属性名称转换为小写
    private fun convertAttributesToUpperCase(element: Element) {
        // 获取所有属性的副本（避免在遍历时修改集合）
        val attributes = element.attributes().toList()

        for (attr in attributes) {
            val oldQualifiedName = attr.name
            val newQualifiedName = oldQualifiedName.lowercase(Locale.ENGLISH)

            // Names that are already lowercase are skipped, since adding and then removing them
            // would delete the attribute.
            if (oldQualifiedName != newQualifiedName) {
                // 创建带有新限定名的属性
                element.addAttribute(newQualifiedName, attr.value)
                // 删除旧属性
                element.remove(attr)
            }
        }

        for (child in element.elements()) {
            convertAttributesToUpperCase(child)
        }
    }

    /**
     * 检查指定路径的XML文件是否存在且可用
     *
     * @param xmlPath XML文件的绝对路径（例如："/storage/emulated/0/data/xml/version.xml"）
     * @return Boolean 文件是否存在且可用（路径格式正确、文件存在且可读）
     */
    fun checkXMLFileAvailable(xmlPath: String?): Boolean {
        Log.d(TAG, "checkXMLFileAvailable: 开始检查文件可用性，路径：$xmlPath")

        // 1. 基础校验：路径是否为空
        if (xmlPath.isNullOrBlank()) {
            Log.d("TAG","XML路径为空或空白，文件不可用")
            return false
        }

        // 2. 路径格式校验：是否包含非法字符
        val illegalChars = setOf('?', '*', ':', '|', '"', '<', '>')
        // A single listed character anywhere rejects the path, so a path such as C:\a.xml returns
        // false because of the colon.
        for (idx in xmlPath.indices) {
            if (xmlPath[idx] in illegalChars) {
                Log.d(TAG,"XML路径包含非法字符：$xmlPath")
                return false
            }
        }

        // 3. 文件存在性校验：是否为实际存在的文件（非文件夹）
        val xmlFile = try {
            File(xmlPath)
        } catch (e: Exception) {
            // 路径格式导致创建File对象失败（极端情况）
            Log.e(TAG,"XML路径格式错误，无法创建文件对象", e)
            return false
        }
        // A directory at the path returns false.
        if (!xmlFile.exists() || !xmlFile.isFile) {
            Log.d(TAG,"XML文件不存在或不是普通文件，路径：$xmlPath")
            return false
        }

        // 4. 文件可用性校验：权限是否可读
        if (!xmlFile.canRead()) {
            Log.d(TAG,"XML文件存在但不可读，路径：$xmlPath")
            return false
        }

        // 5. 文件是否非空（避免读取空文件）
        if (xmlFile.length() <= 0) {
            Log.d(TAG,"XML文件为空，路径：$xmlPath")
            return false
        }

        // 所有校验通过，文件可用
        Log.d(TAG,"XML文件存在且可用，路径：$xmlPath")
        return true
    }
}
