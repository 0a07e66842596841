package com.dorritro.diag.topscan.tab.bean

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class PayWayBean(
    var payWay: String, // 支付方式
    @SuppressLint("SupportAnnotationUsage")
    @DrawableRes var resId: Int, // 图标
    @StringRes var titleId: Int, // 名称
    var check: Int = 0, // 选中状态：0 未选，1 选中，2 不可用
    var pointCard: Int = 0 // 积分卡积分
)
