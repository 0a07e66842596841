package com.dorritro.diag.topscan.utils

import com.google.gson.reflect.TypeToken
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoricalDiagnosisReportBean

/**
 * TypeToken for HistoricalDiagnosisReportBean
 */
class HistoricalReportTypeToken : TypeToken<HistoricalDiagnosisReportBean>()
