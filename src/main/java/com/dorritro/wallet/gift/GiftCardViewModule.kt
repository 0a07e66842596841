/*
 * Holds gift card state for the screen: getCardType asks the server for a card number's type and
 * posts it, or -1 plus the server code, into live data that isEffective, isRechargeCard and
 * isGoodsCard read. exchangePointCard posts the raw server reply. Both calls post false to
 * mLoading in their success and error callbacks.
 */
package com.dorritro.wallet.gift

import androidx.lifecycle.TDLiveData
import com.alibaba.fastjson.JSONObject
import com.dorritro.wallet.base.WalletBaseViewModel
import com.dorritro.wallet.net.TDWalletHttpUtils

class GiftCardViewModule : WalletBaseViewModel() {
    /**
     *礼品卡类型
     */
    var mCardType: TDLiveData<Int> = TDLiveData(-1)

    /**
     *礼品卡兑换结果
     */
    var mExchangeResultJson: TDLiveData<String> = TDLiveData()

    /**
     *礼品卡类型错误的错误码
     */
    var mCardTypeErrorCode: TDLiveData<Int> = TDLiveData()


    /**
     * 是否是有效的礼品卡
     */
    fun isEffective(): Boolean {
        // Only -1 marks a card invalid, so a null value still counts as effective.
        return mCardType.value == null || mCardType.value != -1
    }

    /**
     *判断是否是充值卡
     */
    fun isRechargeCard(): Boolean {
        // Types 1 and 2 count as recharge cards; -1 and null match neither check.
        return mCardType.value == 1 || mCardType.value == 2
    }

    /**
     *是否是商品卡
     */
    fun isGoodsCard(): Boolean {
        return mCardType.value == 3 || mCardType.value == 4
    }

    /**
     *获取卡类型
     * @param cardNo 卡号
     */
    fun getCardType(cardNo: String) {
        TDWalletHttpUtils.getCardType(cardNo,
            success = {
                mLoading.postValue(false)
                val json = JSONObject.parseObject(it)
                val code = json.getInteger("code")
                if (code == 2000) {
                    // Only server code 2000 means success; the type then comes from data.cardType.
                    val data = json.getJSONObject("data")
                    mCardType.postValue(data.getInteger("cardType"))
                } else {
                    // The server's code is kept so observers can show why the card was rejected.
                    mCardTypeErrorCode.postValue(code)
                    mCardType.postValue(-1)
                }
            },
            error = {
                mCardType.postValue(-1)
                mLoading.postValue(false)
            })
    }

    /**
     *兑换商品卡
     *
     * @param cardNo   卡号
     * @param password 密码
     * @param sn 设备序列号
     */
    fun exchangePointCard(cardNo: String, password: String, sn: String? = null) {
        // The reply is posted unparsed for observers to read; on error nothing is posted to
        // mExchangeResultJson.
        TDWalletHttpUtils.exchangePointCard(cardNo, password, sn,
            success = {
                mExchangeResultJson.postValue(it)
                mLoading.postValue(false)
            }, error = {
                mLoading.postValue(false)
            })
    }

}
