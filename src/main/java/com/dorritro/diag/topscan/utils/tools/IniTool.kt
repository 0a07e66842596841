/*
 * Parses an INI-style text file into a map from section name to a key-value map, and looks values
 * up in that map. readFile walks the lines, using findType for section headers and findValue for
 * key=value lines, and files each pair under the most recent section. queryResult tries an exact
 * lookup first and falls back to a case-insensitive one.
 */
package com.dorritro.diag.topscan.utils.tools

import com.dorritro.commons.util.LLog
import java.io.File

object IniTool {

    @JvmStatic
    fun readFile(path: String = "./Diag.ini"): HashMap<String, HashMap<String, String>>{
        val map = hashMapOf<String, HashMap<String, String>>()
        try {
            // Pairs that appear before any section header are filed under the empty section name.
            var type = ""
            val f = File(path)
            // A missing file yields an empty map. Read errors are logged, and whatever was parsed
            // up to that point is returned.
            if (!f.exists()) return map
            f.readLines().forEach {
                val strLine = it.trim()
                if (strLine.contains("[") && strLine.contains("]")) {
                    type = findType(strLine)
                } else if (strLine.contains("=")) {
                    val value = findValue(strLine)
                    val result = map[type]
                    // Repeated sections merge into one map, and a repeated key keeps its last
                    // value.
                    if (result.isNullOrEmpty()) {
                        map[type] = hashMapOf(value.first to value.second)
                    } else {
                        result[value.first] = value.second
                    }
                }
            }
        }catch (e: Exception){
            LLog.w("app_log","解析ini异常: ${e.message}")
        }
        return map
    }

    @JvmStatic
    fun queryResult(data: HashMap<String, HashMap<String, String>>,
                    firstKey: String, secondKey: String): Pair<String, String>{
        val childKvp = data[firstKey]?.get(secondKey)
        var childKvPair = Pair(secondKey, childKvp ?: "")
        // Runs when the exact lookup finds nothing or finds a blank value.
        if (childKvPair.second.isNullOrBlank()) {
            try {
                // 精确匹配失败时，忽略大小写再查找一次
                data.forEach { (t, u) ->
                    if (firstKey.uppercase() == t.uppercase()) {
                        u.forEach { (u, h) ->
                            if (secondKey.uppercase() == u.uppercase()) {
                                childKvPair  = Pair(u, h)
                                return childKvPair
                            }
                        }
                        // The first section that matches case-insensitively ends the search,
                        // whether or not it holds the key. A found pair carries the key as spelled
                        // in the file.
                        return childKvPair
                    }
                }
            }catch (e: Exception){
                LLog.w("app_log","查询ini异常: ${e.message}")
            }

        }
        return childKvPair
    }

    /**
     * 正则表达式提取文件类型
     */
    private fun findType(input: String = "[[DEMO]]]"): String {
        // Strips leading and trailing runs of brackets, so "[[DEMO]]]" gives "DEMO"; a line with
        // no match gives "".
        val pattern = Regex("\\[+(.*?)]+")
        val match = pattern.find(input)
        return match?.groupValues?.get(1) ?: ""
    }

    /**
     * 正则表达式提取Key value
     */
    private fun findValue(input: String = "Ver=v1.3"): Pair<String, String>{
        // The value stops at the first whitespace, so "Name=A B" gives ("Name", "A"). A line with
        // spaces around the = gives ("", "").
        val pattern = Regex("(\\w+)=(\\S+)")
        var result = Pair("","")
        pattern.find(input)?.let {
            result = Pair(it.groupValues[1], it.groupValues[2])
        }

        return result

    }
}
