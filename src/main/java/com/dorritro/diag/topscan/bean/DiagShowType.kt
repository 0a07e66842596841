package com.dorritro.diag.topscan.bean

/**
 * 功能模块类型枚举类
 */
enum class DiagShowType(val code: Int, val description: String) {

    DIAG(0, "诊断类型"),
    IMMO(13, "防盗类型"),
    MOTO(14, "摩托类型"),
    TDarts(15, "TDarts类型"),
    Customized(16, "自定义/刷隐藏类型"),

    Maintain(1001, "汽车保养进车"),
    Maintain_MOTO(1002, "摩托保养进车"),
    IMMO_MOTO(1013, "摩托防盗进车"),
    ADAS(1014, "ADAS进车");

    companion object {

        /**
         * 根据 code 获取枚举类型
         *
         * @param code 模块类型的 code 值
         * @return 对应的 DiagShowType 枚举，如果未找到则返回 null
         */
        fun fromCode(code: Int?): DiagShowType? {
            // Codes must stay unique, since the first entry with a matching code wins; a null or
            // unknown code returns null.
            return entries.find { it.code == code }
        }

        /**
         * 根据 code 获取描述字符串
         *
         * @param code 模块类型的 code 值
         * @return 对应的描述字符串，如果未找到则返回空字符串
         */
        fun getDescriptionByCode(code: Int?): String {
            // An unknown or null code yields an empty string, never null.
            return fromCode(code)?.description ?: ""
        }
    }
}
