/*
 * Integer codes 1 to 6 that tell card kinds apart; CardTypeResp defaults its cardType to the first
 * one.
 */
package com.dorritro.wallet.net.bean

object CardType {

    // 实体卡充值
    const val CARD_TYPE_ENTITY_RECHARGE = 1

    // 虚拟卡充值
    const val CARD_TYPE_VIRTUAL_RECHARGE = 2

    // 实体卡商品
    const val CARD_TYPE_ENTITY_GOODS = 3

    // 虚拟卡商品
    const val CARD_TYPE_VIRTUAL_GOODS = 4


    // 实体卡网关
    const val CARD_TYPE_ENTITY_GATEWAY = 5

    // 虚拟卡网关
    const val CARD_TYPE_VIRTUAL_GATEWAY = 6
}
