package com.dorritro.wallet.gift

/**
 *
 * 列表条目数据
 *
 */
data class ActivationRecordBean(
    var id: Int,   //Int	id
    var cardType: Int,  //Int	卡券类型
    var cardNo: String?,   //String	卡券号
    var skuName: String?,  //String	sku名称
    var sn: String?,  //	String	产品SN
    var exchangeTime: Long,//Long	兑换时间
    var isSelected: Boolean,//	Boolean  是否选中
)
