package com.dorritro.dc.lib.type

// 时间状态枚举
enum class DCEnumTime(val value: Int) {
    /**
     * Values are spaced codes, not ordinals. Compare by value.
     */
    BEGIN(100),   // 开始
    FINISH(200),  // 结束
    REMOVE(400);  // 移除
}
