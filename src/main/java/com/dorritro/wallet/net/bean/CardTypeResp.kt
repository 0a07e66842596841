/*
 * Carries a card type code, which stays CARD_TYPE_ENTITY_RECHARGE (1) unless it is assigned.
 */
package com.dorritro.wallet.net.bean

class CardTypeResp {
    var cardType: Int = CardType.CARD_TYPE_ENTITY_RECHARGE
}
