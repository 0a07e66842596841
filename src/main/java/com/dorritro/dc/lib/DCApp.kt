/*
 * Records analytics events into a local Room database, either through direct static calls or
 * through `Bundle` messages posted on the default EventBus. `DCApp.instant` is a lazily built
 * singleton: building it registers it with EventBus, and `initContext` must then store a
 * `Context`, because `subscribeEvent` drops every message until one is set. Each collect method
 * builds an `AppDC` row in a background coroutine and stamps it with the user id, a device SN and
 * public key JSON. Timed events insert an open row on BEGIN, and a later FINISH or REMOVE finds
 * that row and closes it. `runStatus` keeps a chain of `AppDCRun` rows, one for each change of
 * state.
 */
package com.dorritro.dc.lib

import android.content.Context
import android.os.Bundle
import com.google.gson.Gson
import com.dorritro.dc.lib.db.AppDatabase
import com.dorritro.dc.lib.db.entity.AppDC
import com.dorritro.dc.lib.db.entity.AppDCRun
import com.dorritro.dc.lib.tool.DCLog
import com.dorritro.dc.lib.tool.DCPublic
import com.dorritro.dc.lib.tool.DCRoomTool
import com.dorritro.dc.lib.tool.DCTool
import com.dorritro.dc.lib.tool.UMEvent
import com.dorritro.dc.lib.type.DCEnumRun
import com.dorritro.dc.lib.type.DCEnumServer
import com.dorritro.dc.lib.type.DCEnumTime
import com.dorritro.dc.lib.type.DCKey
import com.dorritro.dc.lib.type.DCType
import com.dorritro.dc.lib.utils.DCSPUtils
import com.dorritro.lms.sdk.LMS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Owns the `Context` and debug flag, while all shared configuration lives in the companion object
 * so static Java callers can reach it without the instance.
 */
class DCApp {

    /**
     * Runs once, when the lazy `instant` is first read, so EventBus delivery starts only after
     * something touches `instant`; the `isRegistered` check stops a second `register` call on the
     * same object.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private var isDebugFlag = false
    private var mContext: Context? = null

    /**
     * Starts a periodic upload through `DCUpload.uploadTimeTask`, then runs the three database
     * clean-ups and a size query, in that order. Each call gets `mContext`, which is still null
     * unless `initContext` ran first.
     */
    fun run() {
        DCLog.i(TAG, "dc version: 2.00.25")
        DCUpload.uploadTimeTask(mContext, 300000L)
        DCRoomTool.deleteDB(mContext)
        DCRoomTool.deleteDBMax(mContext)
        DCRoomTool.deleteDBBig(mContext)
        DCRoomTool.queryRoomSize(mContext)
    }

    /**
     * 接收eventbus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeEvent(data: Bundle) {
        // Any exception thrown while reading the bundle or dispatching is caught and logged, so
        // one bad message cannot break the EventBus delivery thread.
        try {
            // Without a stored context no row can be written, so the message is dropped after
            // logging how to initialise.
            if (null == mContext) {
                DCLog.e(TAG, "请执行 DCApp.instant.initContext(this)")
                return
            }
            // Routes on the type string; a missing type reads as "" and matches no branch, so the
            // message is ignored. The first branch is a literal equal to `EventbusType`.
            when(data.getString(KEY_EventbusType, "")){
                "eventbus_type_dc" -> {
                    mContext?.let {
                        collectEvent(it, data.getString(KEY_EventbusId, ""),
                            data.getString(KEY_EventbusKey, ""),
                            data.getString(KEY_EventbusData, ""),
                            data.getLong(KEY_EventUseTime, 0),
                            data.getString(KEY_EventSN, "")
                        )
                    }
                }
                // The data string is passed as already-built JSON, so this resolves to the private
                // `String` overload of `collectMapEvent`, not the `HashMap` one.
                EventbusTypeMap -> {
                    mContext?.let {
                        collectMapEvent(it, data.getString(KEY_EventbusId, ""),
                            data.getString(KEY_EventbusData, ""),
                            data.getLong(KEY_EventUseTime, 0),
                            data.getString(KEY_EventSN, "")
                        )
                    }
                }
                // The key `KEY_EventUseTimeStatus` picks the phase: 0 means BEGIN and 1 means
                // FINISH. A missing key defaults to 0 and starts a timer, and any other number
                // does nothing.
                EventbusTypeMapTime -> {
                    mContext?.let {
                        when (data.getInt(KEY_EventUseTimeStatus, 0)) {
                            0 -> collectMapTimeEvent(
                                it,
                                data.getString(KEY_EventbusId, ""),
                                DCEnumTime.BEGIN,
                                data.getString(KEY_EventbusData, ""),
                                data.getLong(KEY_EventUseTime, 0)
                            )
                            1 -> collectMapTimeEvent(
                                it,
                                data.getString(KEY_EventbusId, ""),
                                DCEnumTime.FINISH,
                                data.getString(KEY_EventbusData, ""),
                                data.getLong(KEY_EventUseTime, 0)
                            )
                        }
                    }
                }
            }
        } catch (e: Exception){
            DCLog.e(TAG, "dc eventbus订阅异常: ${e.message}")
        }
    }

    @JvmOverloads
    fun initContext(context: Context, appName: String = "app", softCode: String = "", channel: String = "", channelLocation: String = "", debug: Boolean = false) {
        this@DCApp.mContext = context
        this@DCApp.isDebug = debug
        Companion.appName = appName
        Companion.softCode = softCode
        Companion.channel = channel
        Companion.channelLocation = channelLocation
    }

    /**
     * Stores the server region in the companion; it stays at `DCEnumServer.CHINA` unless this is
     * called.
     */
    fun initHttp(httpLocation: DCEnumServer){
        Companion.httpLocation = httpLocation
    }

    /**
     * Both values only go into companion fields here, and this class never reads them back.
     */
    fun initProductModel(appProductModel: Int, appProductModelTest: Int){
        Companion.appProductModel = appProductModel
        Companion.appProductModelTest = appProductModelTest
    }

    /**
     * Public view of `isDebugFlag`; `initContext` writes it as well.
     */
    var isDebug: Boolean
        get() {
            return this.isDebugFlag
        }
        set(value) {
            this.isDebugFlag = value
        }

    companion object {

        /**
         * Reading this for the first time runs the `init` block and so registers the EventBus
         * subscriber.
         */
        @JvmStatic
        val instant: DCApp by lazy { DCApp() }

        /**
         * Optional hook that callers may set; nothing in this class invokes it.
         */
        @JvmStatic
        var logCall: ((Int, String, String, Boolean) -> Unit)? = null

        const val TAG = "dc_log"
        const val EventbusType = "eventbus_type_dc"
        const val EventbusTypeMap = "eventbus_type_dc_map"
        const val EventbusTypeMapTime = "eventbus_type_dc_map_time"
        const val KEY_EventbusType = "eventbus_type"
        const val KEY_EventbusId = "event_id"
        const val KEY_EventbusKey = "event_key"
        const val KEY_EventbusData = "event_data"
        const val KEY_EventUseTime = "event_use_time"
        const val KEY_EventUseTimeStatus = "event_use_time_status"
        const val KEY_EventSN = "event_sn"

        // Timed events run one at a time in the order they are sent.
        private val timeEventDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        /**
         * These plain companion fields are shared by all threads with no synchronisation, and
         * `initContext` overwrites them each time it is called.
         */
        var softCode = ""
        var channel = ""
        var channelLocation = ""
        var httpLocation: DCEnumServer = DCEnumServer.CHINA
        var appName = "app"

        var appProductModel = 0
        var appProductModelTest = 0
        @JvmStatic
        var productModel = 0
        @JvmStatic
        var carMainVer = ""
        @JvmStatic
        var carLinkVer = ""
        @JvmStatic
        var carLanguage = ""

        @JvmStatic
        var dcBluetoothPermission = ""
        @JvmStatic
        var dcDataLogName = ""
        @JvmStatic
        var dcOBDVoltage = ""
        @JvmStatic
        var dcVCIVoltage = ""

        /**
         * Any failure in `DCConfig.dorritroId()` is swallowed, giving "", so events are still
         * recorded, just without a user id.
         */
        @JvmStatic
        val event_dorritroId: String
            @Suppress("EXPERIMENTAL_UNSIGNED_LITERALS", "EXPERIMENTAL_API_USAGE", "EXPERIMENTAL_OVERRIDE")
            get() {
                var dorritroId = ""
                try {
                    dorritroId = DCConfig.dorritroId()
                } catch (_: Throwable) {

                }
                return dorritroId
            }
        @JvmStatic
        val event_email: String
            @Suppress("EXPERIMENTAL_UNSIGNED_LITERALS", "EXPERIMENTAL_API_USAGE", "EXPERIMENTAL_OVERRIDE")
            get() {
                var email = ""
                try {
                    // As with dorritroId, any failure yields an empty email.
                    email = LMS.getInstance().localUserInfo.email
                } catch (_: Throwable) {

                }
                return email
            }
        /**
         * Reads the SN that `setConnectSn` last stored, with no fallback.
         */
        @JvmStatic
        val event_deviceSn get() = DCConfig.connectSN
        /**
         * Returns a map holding the id under `DCKey.DORRITRO_ID`, or an empty map if reading the
         * id throws.
         */
        @JvmStatic
        val event_dorritroIdMap: HashMap<String, String>
            @Suppress("EXPERIMENTAL_UNSIGNED_LITERALS", "EXPERIMENTAL_API_USAGE", "EXPERIMENTAL_OVERRIDE")
            get() {
                try {
                    return HashMap<String, String>().apply {
                        put(DCKey.DORRITRO_ID, DCConfig.dorritroId())
                    }
                } catch (_: Throwable) {

                }
                return HashMap<String, String>()
            }

        /**
         * 设置当前选中的设备SN
         */
        @JvmStatic
        fun setSelectSn(context: Context, sn: String? = ""){
            // Nothing is written unless `DCTool.isLmsLogin()` is true. The key has the current
            // user's id appended, so each user keeps a separate selection and a null `sn` is
            // stored as "".
            try {
                if(DCTool.isLmsLogin())
                    DCSPUtils.write("dc_select_device_sn_" + DCConfig.dorritroId(), sn ?: "")
            } catch (e: Throwable){
                DCLog.w(TAG, "埋点设置选中设备SN异常: ${e.message}")
            }
        }

        /**
         * 设置当前连接的设备SN
         */
        @JvmStatic
        fun setConnectSn(sn: String? = ""){
            // A null `sn` is stored as "", so the connected SN can be cleared this way.
            DCConfig.connectSN = sn ?: ""
        }

        /**
         * 设置公共key values
         */
        fun setPublicKey(key: String?, value: String?){
            DCLog.w(TAG, "设置额外公共key {$key: $value}")
            // Null key or value becomes "", so two calls with different null keys overwrite the
            // same "" entry.
            DCConfig.publicKey[key ?: ""] = value ?: ""
        }

        /**
         * 删除公共key values
         */
        fun removePublicKey(key: String?){
            DCLog.w(TAG, "移除额外公共key $key")
            // Removing a null key removes the "" entry that a null key was stored under.
            DCConfig.publicKey.remove(key ?: "")
        }
        
        /**
         * 收集埋点 通用方法 （自定义埋点名称、key和value）
         */
        @Suppress("EXPERIMENTAL_UNSIGNED_LITERALS", "EXPERIMENTAL_API_USAGE", "EXPERIMENTAL_OVERRIDE")
        @JvmOverloads
        @JvmStatic
        fun collectEvent(context: Context, eventId: String, eventKey: String? = "", eventData: String? = "", useTime: Long = 0, deviceSn: String? = "", isAppEvent: Boolean = true, carSoftCode: String = ""){
            // Fire-and-forget: the caller returns at once and each call gets a new IO coroutine,
            // so calls are not ordered against each other; failures are only logged.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // When the filter returns true the event is dropped before anything is built
                    // or stored.
                    if(DCTool.eventFilter(context, eventId, eventData ?: "", isAppEvent = isAppEvent)) return@launch
                    val dataMap = HashMap<String, String>()
                    // A blank or null key leaves the map empty, so the stored data becomes the
                    // JSON of an empty map and `eventData` is kept only in the `UMEvent` call.
                    if(!eventKey.isNullOrBlank()) dataMap[eventKey] = eventData ?: ""

                    val appDC = AppDC()
                    appDC.user_id = event_dorritroId

                    // An explicit SN wins; otherwise the device currently chosen through
                    // `setSelectSn` for this user is used.
                    if(!deviceSn.isNullOrBlank()){
                        appDC.device_sn = deviceSn
                    } else {
                        appDC.device_sn = DCConfig.selectSn(context)
                    }

                    appDC.event_public_id = eventId
                    appDC.event_public_name = DCType.eventName(eventId)
                    appDC.event_public_data = DCTool.checkData(Gson().toJson(dataMap))
                    appDC.event_public_data_base = DCPublic.publicKeyJson(context, isAppEvent)
                    appDC.event_public_data_type = "json"
                    appDC.use_time = useTime
                    appDC.canal_soft_code = DCTool.canalSoftCode(carSoftCode)
                    appDC.product_model = DCTool.productModel().toLong()
                    // Oversized payloads are still inserted, but with status 400 instead of 1. For
                    // example, a checked string of 300000 characters is over 291840, so the row
                    // gets 400.
                    if(appDC.event_public_data.length > 291840) {
                        appDC.status = 400
                    } else {
                        appDC.status = 1
                    }
                    appDC.create_time = System.currentTimeMillis()
                    // The row is written before `UMEvent` is called, so a failure inside `UMEvent`
                    // still leaves the row saved.
                    AppDatabase.getInstance(context).appDcDao().insert(appDC)
                    //友盟打点
                    UMEvent.collectEvent(context, eventId, eventKey, eventData, useTime)
                } catch (e: Throwable){
                    DCLog.e(TAG, "埋点收集数据异常: ${e.message}")
                }
            }
        }

        /**
         * 收集埋点 通用方法 （自定义埋点名称 键值数组）
         */
        @Suppress("EXPERIMENTAL_UNSIGNED_LITERALS", "EXPERIMENTAL_API_USAGE", "EXPERIMENTAL_OVERRIDE")
        @JvmOverloads
        @JvmStatic
        fun collectMapEvent(context: Context, eventId: String, eventDataMap: HashMap<String, String>? = HashMap(), useTime: Long = 0, deviceSn: String? = "", isAppEvent: Boolean = true, carSoftCode: String = ""){
            // `Gson().toJson` turns the map into a JSON string, so this passes a `String` and
            // calls the private overload below; a null map serialises to the text "null".
            collectMapEvent(context, eventId, Gson().toJson(eventDataMap), useTime, deviceSn, isAppEvent, carSoftCode)
        }

        /**
         * 收集埋点 通用方法 （自定义埋点名称 键值数组）
         */
        @Suppress("EXPERIMENTAL_UNSIGNED_LITERALS", "EXPERIMENTAL_API_USAGE", "EXPERIMENTAL_OVERRIDE")
        @JvmOverloads
        @JvmStatic
        private fun collectMapEvent(context: Context, eventId: String, eventData: String, useTime: Long = 0, deviceSn: String? = "", isAppEvent: Boolean = true, carSoftCode: String = ""){
            // Same flow as `collectEvent`, except the caller's string is checked and stored as the
            // whole data, with no key wrapping.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    if(DCTool.eventFilter(context, eventId, eventData, isAppEvent = isAppEvent)) return@launch
                    val appDC = AppDC()
                    appDC.user_id = event_dorritroId

                    if(!deviceSn.isNullOrBlank()){
                        appDC.device_sn = deviceSn
                    } else {
                        appDC.device_sn = DCConfig.selectSn(context)
                    }

                    appDC.event_public_id = eventId
                    appDC.event_public_name = DCType.eventName(eventId)
                    appDC.event_public_data = DCTool.checkData(eventData)
                    appDC.event_public_data_base = DCPublic.publicKeyJson(context, isAppEvent)
                    appDC.event_public_data_type = "json"
                    appDC.use_time = useTime
                    appDC.canal_soft_code = DCTool.canalSoftCode(carSoftCode)
                    appDC.product_model = DCTool.productModel().toLong()
                    if(appDC.event_public_data.length > 291840) {
                        appDC.status = 400
                    } else {
                        appDC.status = 1
                    }
                    appDC.create_time = System.currentTimeMillis()
                    AppDatabase.getInstance(context).appDcDao().insert(appDC)

                    //友盟打点
                    UMEvent.collectJsonEvent(context, eventId, eventData)
                } catch (e: Throwable){
                    DCLog.e(TAG, "埋点收集数据异常: ${e.message}")
                }
            }
        }

        /**
         * 收集埋点 时间差接口 （自定义埋点名称、key和value）
         */
        @Suppress("EXPERIMENTAL_UNSIGNED_LITERALS", "EXPERIMENTAL_API_USAGE", "EXPERIMENTAL_OVERRIDE")
        @JvmOverloads
        @JvmStatic
        fun collectMapTimeEvent(context: Context, eventId: String, timeStatus: DCEnumTime, eventData: String? = "", useTime: Long = 0, isAppEvent: Boolean = true, carSoftCode: String = ""){
            // Unlike the other collectors this uses the shared single-thread dispatcher, so a
            // FINISH cannot overtake the BEGIN it must close.
            CoroutineScope(timeEventDispatcher).launch {
                try {
                    // The time phase name goes to the filter as well, so the filter can treat
                    // BEGIN, FINISH and REMOVE differently.
                    if(DCTool.eventFilter(context, eventId, eventData ?: "", timeStatus.name, isAppEvent)) return@launch
                    val timeStart = timeStatus == DCEnumTime.BEGIN
                    val timeEnd = timeStatus == DCEnumTime.FINISH
                    val timeRemove = timeStatus == DCEnumTime.REMOVE
                    // BEGIN inserts an open row: status 0, a `time_start`, no end and no use time.
                    // A later FINISH or REMOVE looks for exactly this shape.
                    if(timeStart){
                        val appDC = AppDC()
                        appDC.user_id = event_dorritroId
                        //车机埋点显示当前选中设备
                        appDC.device_sn = DCConfig.selectSn(context)
                        appDC.event_public_id = eventId
                        appDC.event_public_name = DCType.eventName(eventId)
                        appDC.event_public_data = DCTool.checkData(eventData)
                        appDC.event_public_data_base = DCPublic.publicKeyJson(context, isAppEvent)
                        appDC.event_public_data_type = "json"
                        appDC.time_start = System.currentTimeMillis()
                        appDC.canal_soft_code = DCTool.canalSoftCode(carSoftCode)
                        appDC.product_model = DCTool.productModel().toLong()
                        // Status 0 marks the row as still open; the size limit is not applied at
                        // this stage.
                        appDC.status = 0
                        appDC.create_time = System.currentTimeMillis()
                        AppDatabase.getInstance(context).appDcDao().insert(appDC)
                        return@launch
                    }
                    if(timeEnd){
                        // Timeout events never open a row; they are recorded in one step at
                        // FINISH, and only when the caller reports more than 1000 of use time.
                        if(eventId == "Event_Pub_LoadingTimeout"){
                            if(useTime > 1000){
                                val appDC = AppDC()
                                appDC.user_id = event_dorritroId
                                //车机埋点显示当前选中设备
                                appDC.device_sn = DCConfig.selectSn(context)
                                appDC.event_public_id = eventId
                                appDC.event_public_name = DCType.eventName(eventId)
                                appDC.event_public_data = DCTool.checkData(eventData)
                                appDC.event_public_data_base = DCPublic.publicKeyJson(context, isAppEvent)
                                appDC.event_public_data_type = "json"
                                appDC.use_time = useTime
                                appDC.time_end = System.currentTimeMillis()
                                // The start time is worked back from the end. With `useTime` 1500
                                // and an end of T, `time_start` is T-1500.
                                appDC.time_start = appDC.time_end - appDC.use_time
                                appDC.canal_soft_code = DCTool.canalSoftCode(carSoftCode)
                                appDC.product_model = DCTool.productModel().toLong()
                                if(appDC.event_public_data.length > 291840) {
                                    appDC.status = 400
                                } else {
                                    appDC.status = 1
                                }
                                appDC.create_time = System.currentTimeMillis()
                                AppDatabase.getInstance(context).appDcDao().insert(appDC)
                            }
                            return@launch
                        }
                        var appDC: AppDC?
                        val dcList: List<AppDC>
                        // For this id the lookup also matches on the data string, so several
                        // loading timers with different data can be open at once. Other ids match
                        // on the event id only.
                        if(eventId == "Event_Pub_LoadingTime"){
                            //车机专用 域名+类名属于唯一
                            dcList = AppDatabase.getInstance(context).appDcDao().queryByEventIdDataLast(eventId, eventData ?: "")
                        } else {
                            dcList = AppDatabase.getInstance(context).appDcDao().queryByEventIdLast(eventId)
                        }
                        // With no earlier row, a FINISH is ignored.
                        if(dcList.isNullOrEmpty()) return@launch
                        appDC = dcList.last()
                        // Only an open BEGIN row is closed; a row that is already finished or
                        // removed is left alone, so a repeated FINISH does nothing.
                        if (appDC.time_end == 0L && appDC.time_start != 0L && appDC.status == 0){
                            appDC.time_end = System.currentTimeMillis()
                            // The duration comes from `DCRoomTool.runTime`, not from a plain
                            // end-minus-start here.
                            appDC.use_time = DCRoomTool.runTime(context, appDC)
                            // The size check reads the data stored at BEGIN, because the new
                            // `eventData` is copied in only after this step.
                            if(appDC.event_public_data.length > 291840) {
                                appDC.status = 400
                            } else {
                                appDC.status = 1
                            }
                            //后概率存入动态数据
                            if(!eventData.isNullOrBlank()){
                                appDC.event_public_data = DCTool.checkData(eventData)
                                appDC.event_public_data_base = DCPublic.publicKeyJson(context, isAppEvent)
                            }
                            AppDatabase.getInstance(context).appDcDao().update(appDC)
                            if(eventId == "Event_Pub_LoadingTime"){
                                // After a loading timer is closed, its id, data and `create_time`
                                // are passed to `deleteTimeStatus`.
                                AppDatabase.getInstance(context).appDcDao().deleteTimeStatus(appDC.event_public_id, appDC.event_public_data, appDC.create_time)
                            }
                            //友盟打点
                            UMEvent.collectJsonEvent(context, eventId, appDC.event_public_data, appDC.use_time)
                        }
                        return@launch
                    }
                    // REMOVE closes the latest open row with status 4 and sends nothing to
                    // `UMEvent`. The lookup matches on event id only, even for
                    // `Event_Pub_LoadingTime`.
                    if(timeRemove){
                        //时间差未完成 直接移除
                        var appDC: AppDC?
                        //完全匹配
                        val dcList = AppDatabase.getInstance(context).appDcDao().queryByEventIdLast(eventId)
                        if(dcList.isNullOrEmpty()) return@launch
                        appDC = dcList.last()
                        if (appDC.time_end == 0L && appDC.time_start != 0L && appDC.status == 0){
                            appDC.time_end = System.currentTimeMillis()
                            appDC.use_time = DCRoomTool.runTime(context, appDC)
                            appDC.status = 4
                            AppDatabase.getInstance(context).appDcDao().update(appDC)
                        }
                    }
                } catch (e: Throwable){
                    DCLog.e(TAG, "埋点收集数据异常: ${e.message}")
                }
            }
        }

        /**
         * 收集埋点 时间差接口 （自定义埋点名称、key和value）
         */
        @Suppress("EXPERIMENTAL_UNSIGNED_LITERALS", "EXPERIMENTAL_API_USAGE", "EXPERIMENTAL_OVERRIDE")
        @JvmOverloads
        @JvmStatic
        fun collectMapTimeEvent(context: Context, eventId: String, timeStatus: DCEnumTime, eventDataMap: HashMap<String, String>, isAppEvent: Boolean = true, carSoftCode: String = ""){
            // Always passes a use time of 0, so a timeout FINISH sent through this overload fails
            // the over-1000 test and records nothing.
            collectMapTimeEvent(context, eventId, timeStatus, Gson().toJson(eventDataMap), 0, isAppEvent, carSoftCode)
        }

        /**
         * 收集设备状态
         */
        @JvmStatic
        fun runStatus(context: Context, status: DCEnumRun){
            // Each call runs in its own IO coroutine with no ordering, so two quick status changes
            // may reach the database in either order.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Filtered on the status name, with the event id left at the filter's default.
                    if(DCTool.eventFilter(context, eventData = status.name, isAppEvent = true)) return@launch
                    val query = AppDatabase.getInstance(context).appDCRunDao().queryLatestOne()
                    val bean = query.firstOrNull()
                    // The first status ever recorded just opens a row that starts at its creation
                    // time.
                    if(null == bean) {
                        val appDcRun = AppDCRun()
                        appDcRun.describe = status.name
                        appDcRun.status = status.value
                        appDcRun.create_time = System.currentTimeMillis()
                        appDcRun.timestamp_start = appDcRun.create_time
                        AppDatabase.getInstance(context).appDCRunDao().insert(appDcRun)
                    } else if(bean.status != status.value){
                        val appDcRun = AppDCRun()
                        appDcRun.describe = status.name
                        appDcRun.status = status.value
                        appDcRun.create_time = System.currentTimeMillis()
                        appDcRun.timestamp_start = appDcRun.create_time
                        AppDatabase.getInstance(context).appDCRunDao().insert(appDcRun)
                        // Closes the previous row at the new row's start and adds the duration to
                        // its description. For example, a start of 1000 and a new start of 4000
                        // give " (3000ms)".
                        bean.apply {
                            timestamp_end = appDcRun.timestamp_start
                            describe += " (${timestamp_end - timestamp_start}ms)"
                        }
                        AppDatabase.getInstance(context).appDCRunDao().update(bean)
                    }
                } catch (e: Throwable){
                    DCLog.e(TAG, "埋点收集数据异常: ${e.message}")
                }
            }
        }

    }

}
