package com.dorritro.wallet.point.bean

/**
 * 类说明：裂变活动
 */
class FissionActivity(
    //活动ID
    var activityId: Int,
    //活动标题
    var name: String,
    //活动开始时间
    var startTime: Long,
    //活动结束时间
    var endTime: Long,
    //备注
    var remark: String,
    //banner显示方式
    var displaybanner: Int,
    //banner图
    var bannerImg: String,
    //是否显示
    var isShow: Boolean,
)
