package com.dorritro.diag.topscan.utils

import com.google.gson.reflect.TypeToken
import com.dorritro.diag.topscan.bean.HistoryUpLoadResponseData
import com.dorritro.wallet.net.BaseRespBean

/**
 * HistoryUpLoadResponseData 的 TypeToken 类，用于 Gson 解析
 */
class HistoryUploadResponseTypeToken : TypeToken<BaseRespBean<HistoryUpLoadResponseData>>()
