/*
 * Builds a JSON string of device and session details to attach to an order. It includes the app
 * version, language, brand, model, device id, OS release, WebView user agent, selected VCI serial
 * number, Wi-Fi SSID and, when location permission is granted, the last known location. Properties
 * are added one at a time. An exception partway through therefore returns whatever was collected
 * up to that point. Each of the three exit paths logs the object before returning its string form.
 */
package com.dorritro.diag.topscan.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import android.webkit.WebSettings
import androidx.core.app.ActivityCompat
import com.google.gson.JsonObject
import com.dorritro.commons.util.LLog
import com.dorritro.diag.topscan.tab.download.DBUtils
import com.dorritro.lms.sdk.LMS

object OrderAdditionalInfoUtil {
    @JvmStatic
    fun getAdditionalInfoStr(context: Context): String {
        val additionalInfo = JsonObject()
        try {
            // The app version is a fixed literal here and is not read from the package.
            additionalInfo.addProperty("appVersion", "6.60.003")
            additionalInfo.addProperty("language", LMS.getInstance().language)
            additionalInfo.addProperty("brand", Build.BRAND)
            additionalInfo.addProperty("model", Build.MODEL)
            // The deviceId property is added only when the id is both non-null and non-empty, so
            // the key can be missing from the output.
            LMS.getInstance().deviceId?.let { if (it.isNotEmpty()) additionalInfo.addProperty("deviceId", it) }

            additionalInfo.addProperty("osVersion", Build.VERSION.RELEASE)
            // The "kernelVersion" key holds the default WebView user agent string.
            additionalInfo.addProperty("kernelVersion", WebSettings.getDefaultUserAgent(context))

            additionalInfo.addProperty("selectedSn", DBUtils.getVciSn())

            val wifiManager = context.getSystemService(WifiManager::class.java)
            val connectionInfo = wifiManager.connectionInfo
            val wifiName = connectionInfo.ssid
            // The SSID is added only when it is not null.
            wifiName?.let { additionalInfo.addProperty("wifiName", it) }

            val locationManager = context.getSystemService(LocationManager::class.java)
            // A GPS fix is preferred, and the network provider is asked only when GPS has no last
            // location.
            var lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            if (lastKnownLocation == null) {
                lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            }
            // If either the fine or the coarse location permission is missing, the method returns
            // without a location entry.
            if (ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                LLog.w("bcf", "getAdditionalInfoStr: $additionalInfo")
                return additionalInfo.toString()

            }
            lastKnownLocation?.let {
                val locationInfo = JsonObject()
                locationInfo.addProperty("latitude", it.latitude)
                locationInfo.addProperty("longitude", it.longitude)
                locationInfo.addProperty("accuracy", it.accuracy)
                locationInfo.addProperty("provider", it.provider)
                // The location is stored as a JSON-encoded string inside a string property, not as
                // a nested object, so readers must parse it a second time.
                additionalInfo.addProperty("location", locationInfo.toString())
            }
        }catch (e: Exception) {
            // Any exception ends collection early, but the properties added before the failure are
            // kept and returned.
            LLog.w("bcf", "getAdditionalInfoStr: $additionalInfo")
            return additionalInfo.toString()
        }
        LLog.w("bcf", "getAdditionalInfoStr: $additionalInfo")
        return additionalInfo.toString()
    }

}
