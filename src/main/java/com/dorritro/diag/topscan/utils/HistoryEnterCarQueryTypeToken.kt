/*
 * Gives Gson the full nested generic type of the enter-car history query response, which type
 * erasure would otherwise lose.
 */
package com.dorritro.diag.topscan.utils

import com.google.gson.reflect.TypeToken
import com.dorritro.diag.topscan.bean.HistoryEnterCarQueryResponseData
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean
import com.dorritro.wallet.net.BaseRespBean

class HistoryEnterCarQueryTypeToken : TypeToken<BaseRespBean<HistoryEnterCarQueryResponseData<HistoryRecordDiagBean>>>() {}
