package com.dorritro.wallet.widget

/**
 * 骨架屏显示的类型
 */
enum class SkeletonType {

    /**
     * 列表
     */
    NONE,

    /**
     * 充值页面
     */
    RECHARGE
}
