/*
 * Result of submitting an order: an order number plus an optional list of per-item details, with
 * every field a nullable string, including quantity and prices.
 */
package com.dorritro.wallet.net.bean

class SubmitOrderResp {
    var orderNo: String? = null
    var detailsResVOList: ArrayList<OrderDetails>? = null

    /**
     * As an inner class, each OrderDetails instance is bound to an enclosing SubmitOrderResp
     * instance.
     */
    inner class OrderDetails {
        var orderNo: String? = null
        var productId: String? = null
        var quantity: String? = null
        var productPrice: String? = null
        var id: String?=null
        var skuId: String?=null
        var skuName: String?=null
        var productName: String?=null
        var currencyCode:String?=null
        var msrpPrice:String?=null
    }
}
