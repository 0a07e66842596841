package com.dorritro.diag.topscan.utils

import com.google.gson.reflect.TypeToken
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoricalDiagnosisReportBean

/**
 * HistoricalDiagnosisReportBean 的 TypeToken 类，用于 Gson 解析
 */
class HistoricalDiagnosisReportTypeToken : TypeToken<HistoricalDiagnosisReportBean>()
