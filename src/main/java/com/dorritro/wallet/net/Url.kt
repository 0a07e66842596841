/*
 * Lists the relative paths of the point-card, balance, integral, invite and mall endpoints as
 * string constants. TDWalletHttpUtils appends each one to UrlConstant.BASE_URL without adding a
 * separator, so no path starts with a slash. User and record paths share the api/v1/user prefix,
 * while order, mall and payment paths share api/v1/pay. Changing a value here changes the endpoint
 * for every wrapper that passes that constant to post.
 */
package com.dorritro.wallet.net

object Url {
    /** 获取卡类型 */
    const val QUERY_POINT_CARD_TYPE = "api/v1/user/pointCard/queryCardType"
    /** 点卡兑换 */
    const val EXCHANGE_POINT_CARD = "api/v1/user/pointCard/exchange"
    /** 充值列表 */
    const val RECHARGE_CARD_GOODS_RECORD = "api/v1/pay/pointCardGoods/selectRechargeCardGoodsPage"
    /** 余额查询 */
    const val QUERY_BALANCE = "api/v1/user/userPointCard/queryBalance"
    /** 交易查询 */
    const val QUERY_TRANSACTION_RECORD = "api/v1/user/pointCardTransactionRecord/selectPointPage"
    /** 国际版汇率 */
    const val GET_INTERNATIONAL = "api/v1/user/platUserIntegralRecord/getInternational"
    /** 获取裂变活动 */
    const val GET_FISSION_ACTIVITY_LIST = "api/v1/user/userActivity/getFissionActivityList"
    /** 权益积分-收入明细 */
    const val GET_USERINTEGRAL_RECORD_BY_PAGE = "api/v1/user/platUserIntegralRecord/getUserIntegralRecordByPage"
    /** 权益积分-支出明细 */
    const val QUERY_INTEGRALPAY_RECORD_BY_PAGE = "api/v1/user/platUserIntegralRecord/queryIntegralPayRecordByPage"

    /** 提交虚拟订单 */
    const val SUBMIT_VIRTUAL_ORDER = "api/v1/pay/outMallOrder/mallSubmitRechargeCardOrder"
    /** 添加用户分享码 */
    const val ADD_PLAT_USER_SHARE_CODE = "api/v1/user/platUserShareCode/add"
    /** 获取用户分享统计信息 */
    const val QUERY_SHARE_STATISTICS = "api/v1/user/platUserShare/queryShareStatistics"
    /** 分页获取用户分享信息 */
    const val FIND_USER_SHARE_BY_PAGE = "api/v1/user/platUserShare/findUserShareByPage"
    /** findOrderGoodsIntegralByPage */
    const val FIND_ORDER_GOODS_INTEGRAL_BY_PAGE = "api/v1/user/platUserShare/findOrderGoodsIntegralByPage"

    /** 权益商城列表 */
    const val MALL_PAGE = "api/v1/pay/outMallOrder/mallPage"
    /** 权益商城商品详情 */
    const val MALL_DETAIOLS = "api/v1/pay/outMallOrder/mallDetaiols"
    /** 权益商城积分购买订单 */
    const val INTEGRAL_PAYMENT = "api/v1/pay/pay/integralPayment"
}
