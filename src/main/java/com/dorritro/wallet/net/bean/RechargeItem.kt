package com.dorritro.wallet.net.bean

class RechargeItem {
    var skuId: String?= null // sku ID
    var skuCode: String? = null // sku编码
    var skuList: ArrayList<RechargeItem>?=null // 分类的明细
    var inventory = 0 // 库存

    var productId: String? = null // 商品ID
    var points = 0 // 充值点卡

    var msrpPrice: String? = null // 商品原价
    var currencyName: String? = null // 币种
    var salesPrice: String? = null // 商品售价


    /**
     * True only while inventory is above zero; zero or negative stock gives false.
     */
    val isActivation: Boolean
        get() = inventory > 0
}
