package com.dorritro.ai.assistant.constant

/**
 * Same names as ItemType.DATA_BASIC and DATA_SPECIAL, but a separate enum with no conversion
 * between them.
 */
enum class XmlType {
    DATA_BASIC,//文字
    DATA_SPECIAL//类型
}
