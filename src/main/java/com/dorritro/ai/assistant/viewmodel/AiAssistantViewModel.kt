/*
 * Backs the AI assistant screen by building form requests from fault-code and vehicle data,
 * posting them through HttpProxy, unwrapping the reply envelope with ResponseBean and fastjson,
 * and reporting through callbacks or LiveData. Successful replies for base info, normal answers
 * and non-empty special answers all refresh remainingLD, so one observer always sees the latest
 * count. Chat history lives in Room through aiDao, keyed by the logged-in user id, and is read
 * back one page of sessions per call with hasLoadPage as the cursor. XML answer downloads are
 * shared per key through downloadCache. Batch translation tallies replies in three counters until
 * every request has answered.
 */
package com.dorritro.ai.assistant.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.FaultCodeData
import com.dorritro.ai.assistant.bean.RemainingBean
import com.dorritro.ai.assistant.bean.http.AnswerNormal
import com.dorritro.ai.assistant.bean.http.AnswerSpecial
import com.dorritro.ai.assistant.bean.http.GuideAndBasic
import com.dorritro.ai.assistant.constant.ItemType
import com.dorritro.ai.assistant.constant.LoadStatus
import com.dorritro.ai.assistant.constant.ServerUrl
import com.dorritro.ai.assistant.db.DatabaseUtil
import com.dorritro.ai.assistant.db.entity.AiImEntity
import com.dorritro.ai.assistant.db.entity.AiPageEntity
import com.dorritro.ai.assistant.extension.formatData
import com.dorritro.ai.assistant.util.FlavorUtil
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.network.HttpProxy
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.network.ResponseBean
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.xutils.http.RequestParams
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

/**
 * 相关逻辑放这
 *
 */
class AiAssistantViewModel(val context: Application) : AndroidViewModel(context) {

    /**
     * Codes below are compared against server and HttpProxy error codes; getErrorStatus turns the
     * negative ones into LoadStatus values.
     */
    companion object {
        /**
         * 消息列表一页加载多少条
         */
        const val PAGE_COUNT = 15

        const val RECHARGE_CODE = 69015
        /**
         * Fallback used when onFail delivers an errorCode that is null or not an integer;
         * getErrorStatus maps it to ERROR_SERVICE.
         */
        private const val SERVICE_CODE = -90000
        /**
         * Matches the -1 the answer methods pass to their error callbacks when offline, which
         * getErrorStatus maps to ERROR_NOT_NETWORK.
         */
        private const val NOT_NETWORK = -1
    }

    //接口返回的剩余次数数据
    internal val remainingLD = MutableLiveData<RemainingBean>()

    //请求基础信息返回，包含剩余次数，多次使用基础信息时存起来
    internal val baseInfoLD = MutableLiveData<GuideAndBasic>()


    /**
     * Values are read back as either a finished local path String or an in-flight
     * Deferred<String>. downloadLoop only ever stores Deferred values, so a later request for a
     * finished download awaits the completed Deferred, which returns its path at once.
     */
    private val downloadCache = ConcurrentHashMap<String, Any>()




    //房间数据库相关，对话记录
    private val aiDao = DatabaseUtil.getInstance(context).getAiDao()

    //历史记录一页数据返回
    internal var pageListLD: MutableLiveData<Pair<Int, List<AiItem>>> = MutableLiveData()

    //翻译
    private var totalCount = 0
    /**
     * failCount and successCount are reset by translateAll and bumped once per translateOne reply;
     * together with totalCount they decide when transResultLD fires.
     */
    private var failCount = 0
    private var successCount = 0
    /**
     * Posted as true when at least one stored message exists for the current user id.
     */
    internal val historyLD = MutableLiveData<Boolean>()
    //翻译结果
    internal val transResultLD: MutableLiveData<Pair<Int,Int>> = MutableLiveData()

    /**
     * 已加载的页数
     */
    private var hasLoadPage = 0



    //刷新剩余次数
    internal fun refreshRemaining(faultCodeData: FaultCodeData) {
        // Same request as getBaseInfo, but only remainingLD is refreshed and every failure is
        // ignored. In a Tc build the body is the literal JSON "{}". Otherwise each vehicle field
        // is added only when non-null, while faultCode and troubleDesc (sent as componentLocation)
        // are always added.
        val params = RequestParams()
        if (FlavorUtil.isTc()){
            params.setBodyContent("{}")
        } else {
            faultCodeData.carBrandDetailName?.let {
                params.addBodyParameter("carBrandDetailName", it)
            }
            faultCodeData.carYear?.let {
                params.addBodyParameter("carYear", it)
            }
            faultCodeData.carModelDetailName?.let {
                params.addBodyParameter("carModelDetailName", it)
            }

            faultCodeData.softCode?.let {
                params.addBodyParameter("softCode", it)
            }
            params.addBodyParameter("faultCode", faultCodeData.faultCode)
            params.addBodyParameter("componentLocation", faultCodeData.troubleDesc)
        }
        // The boolean passed here is false only for a Tc build with nobody logged in; in every
        // other case it is true.
        HttpProxy.instant.post(ServerUrl.baseInfo, LMS.getInstance().isLogin || !FlavorUtil.isTc(), params, object : IResponseCallback{
            override fun onResponse(response: String?) {
                try {
                    val baseBean = ResponseBean.convertCommonBean(response, null)
                    // Only code 2000 updates remainingLD; other codes and parse failures leave the
                    // previous value in place.
                    if (baseBean.code == 2000) {
                        remainingLD.value = RemainingBean(JSONObject.parseObject(baseBean.data, GuideAndBasic::class.java))
                    }
                } catch (e: Exception) {

                }
            }

            override fun onFail(e: Exception) {

            }
        })
    }

    /**
     * Reports failures as a LoadStatus via getErrorStatus rather than a raw code. The network
     * check runs first, so no request is sent while offline.
     */
    internal fun getBaseInfo(context: Context, faultCodeData: FaultCodeData, error: (loadStatus: LoadStatus) -> Unit){
        if (!NetworkUtil.isConnected(context)){
            error(getErrorStatus(NOT_NETWORK))
            return
        }
        val params = RequestParams()
        if (FlavorUtil.isTc()){
            params.setBodyContent("{}")
        } else {
            faultCodeData.carBrandDetailName?.let {
                params.addBodyParameter("carBrandDetailName", it)
            }
            faultCodeData.carYear?.let {
                params.addBodyParameter("carYear", it)
            }
            faultCodeData.carModelDetailName?.let {
                params.addBodyParameter("carModelDetailName", it)
            }
            faultCodeData.softCode?.let {
                params.addBodyParameter("softCode", it)
            }
            params.addBodyParameter("faultCode", faultCodeData.faultCode)
            params.addBodyParameter("componentLocation", faultCodeData.troubleDesc)
        }
        HttpProxy.instant.post(ServerUrl.baseInfo, LMS.getInstance().isLogin || !FlavorUtil.isTc(), params, object : IResponseCallback{
            override fun onResponse(response: String?) {
                try {
                    val baseBean = ResponseBean.convertCommonBean(response, null)
                    if (baseBean.code == 2000) {
                        // isProfessionalInformation is read a second time from the raw JSON as a
                        // string and set after bean mapping, overriding whatever the mapping
                        // produced.
                        val data = JSONObject.parseObject(baseBean.data, GuideAndBasic::class.java).apply {
                            isProfessionalInformation = JSONObject.parseObject(baseBean.data).getString("isProfessionalInformation")
                        }
                        // Both LiveData values come from the same parsed object, so base info and
                        // remaining count never disagree after this reply.
                        baseInfoLD.value = data
                        remainingLD.value = RemainingBean(data)
                    } else {
                        // Any non-2000 server code goes through getErrorStatus; codes it does not
                        // list end up as ERROR_SERVICE.
                        error(getErrorStatus(baseBean.code))
                    }
                } catch (e: Exception) {
                    // A parse failure is reported as -1000, which maps to ERROR_LOAD_DATA.
                    error(getErrorStatus(-1000))
                }
            }

            override fun onFail(failMsg: String?, errorCode: String?) {
                // The string code is parsed first: "100001" becomes ERROR_TIMEOUT, while null or
                // "abc" falls back to SERVICE_CODE and so ERROR_SERVICE.
                error(getErrorStatus(errorCode?.toIntOrNull() ?: SERVICE_CODE))
            }

            override fun onFail(e: Exception) {

            }
        })
    }

    /**
     * The callback always gets a pair of code and URL. The URL is an empty string unless the code
     * is 2000 and the "url" field parsed, and a parse failure turns the code into -1000. A null
     * response therefore yields (-1000, "").
     */
    internal fun uploadImage(absolutePath: String, callback: (Pair<Int, String>) -> Unit) {
        LMS.getInstance().uploadFile(File(absolutePath), 0, 120, 20) { response ->
            var code = response?.code ?: -1000
            var imageUrl: String? = null
            if (code == 2000) {
                try {
                    imageUrl = JSONObject.parseObject(response?.data).getString("url")
                } catch (e: Exception) {
                    code = -1000
                }
            }
            callback.invoke(Pair(code, imageUrl ?: ""))
        }
    }

    /**
     * Unlike getBaseInfo, the error callback receives a raw int code: -1 offline, the server code,
     * -1000 on parse failure, or the onFail code.
     */
    internal fun getNormalAnswer(context: Context, answerItem: AiItem, faultCodeData: FaultCodeData, success: (answerNormal: AnswerNormal) -> Unit, error: (code: Int) -> Unit){
        if (!NetworkUtil.isConnected(context)){
            error(-1)
            return
        }
        val params = RequestParams()
        // Connect and read timeouts are both 60000 ms, so a slow answer can keep this request open
        // for up to a minute per phase.
        params.connectTimeout = 60000
        params.readTimeout = 60000
        params.addBodyParameter("content", answerItem.askText)
        // descriptionId and imageUrl are optional and are sent only when non-empty.
        if (answerItem.descriptionId.isNotEmpty()){
            params.addBodyParameter("descriptionId", answerItem.descriptionId)
        }
        if (answerItem.imageUrl.isNotEmpty()){
            params.addBodyParameter("imageUrl", answerItem.imageUrl)
        }

        // A Tc build identifies the request by device id as sn. Other builds send the vehicle
        // fields and add faultCodeData.sn only when present.
        if (FlavorUtil.isTc()){
            params.addBodyParameter("sn", LMS.getInstance().deviceId)
        } else {
            faultCodeData.carBrandDetailName?.let {
                params.addBodyParameter("carBrandDetailName", it)
            }
            faultCodeData.carYear?.let {
                params.addBodyParameter("carYear", it)
            }
            faultCodeData.carModelDetailName?.let {
                params.addBodyParameter("carModelDetailName", it)
            }
            params.addBodyParameter("faultCode", faultCodeData.faultCode)
            params.addBodyParameter("componentLocation", faultCodeData.troubleDesc)
            faultCodeData.sn?.let {
                params.addBodyParameter("sn", it)
            }
        }
        HttpProxy.instant.post(ServerUrl.askNormal, params, object : IResponseCallback {
            override fun onResponse(response: String?) {
                try {
                    val baseBean = ResponseBean.convertCommonBean(response, null)
                    if (baseBean.code == 2000) {
                        val answerNormal = JSONObject.parseObject(baseBean.data, AnswerNormal::class.java)
                        // remainingLD is updated before success runs, so the count is already
                        // current when the caller handles the answer.
                        remainingLD.value = RemainingBean(answerNormal)
                        success(answerNormal)
                    } else {
                        error(baseBean.code)
                    }
                } catch (e: Exception) {
                    error(-1000)
                }
            }

            override fun onFail(failMsg: String?, errorCode: String?) {
                error(errorCode?.toIntOrNull() ?: SERVICE_CODE)
            }

            override fun onFail(e: Exception) {
            }
        })
    }

    /**
     * 下载 XML 文件，成功时回调本地路径
     */
    internal fun getXMLAnswer(context: Context, xmlUrl: String, faultCodeData: FaultCodeData, success: (localPath: String) -> Unit, error: (code: Int) -> Unit) {
        // The coroutine runs on Main, so success and error are invoked on the main thread. Any
        // exception from downloadLoop, including an empty download path, is reported as -1000.
        if (!NetworkUtil.isConnected(context)) { error(-1); return }
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val path = downloadLoop(xmlUrl, context)
                success.invoke(path)
            } catch (e: Exception) {
                Log.e("getXMLAnswer", "下载xml文件：${e.message}", e)
                error.invoke(-1000)
            }
        }
    }

    /**
     * Rebuilds the URL from protocol, host and path only, dropping port, query and fragment, so
     * URLs that differ only in their query string share one cache key. If the string cannot be
     * parsed as a URL, it is returned unchanged.
     */
    private fun extractOssStaticKey(rawUrl: String): String {  // OSS 存储 Key 提取
        try {
            val url = URL(rawUrl)
            val scheme = url.protocol // 协议
            val host = url.host  // 域名
            val path = url.path    //获取路径
            return "$scheme://$host$path"
        } catch (e: Exception) { }
        return rawUrl
    }

    /**
     * 按资源 Key 去重下载，返回本地文件路径
     */
    private suspend fun downloadLoop(xmlUrl: String, context: Context): String {
        // cacheKey is both the downloadCache key and the value handed to downloadResource.
        val cacheKey: String = extractOssStaticKey(xmlUrl) ?: xmlUrl
        Log.d("downloadLoop", "资源唯一 Key：$cacheKey，原始 URL：$xmlUrl")
        val existing = downloadCache[cacheKey]

        // 命中本地缓存
        if (existing is String) {
            Log.d("downloadLoop", "资源 $cacheKey 已缓存，直接返回路径：$existing")
            return existing
        }

        // 任务已在进行中，挂起等待
        if (existing is Deferred<*>) {
            Log.d("downloadLoop", "资源 $cacheKey 正在下载，等待完成...")
            @Suppress("UNCHECKED_CAST")
            return (existing as Deferred<String>).await()
        }

        // 开启新协程执行下载
        val downloadJob: (String) -> Deferred<String> = {
            viewModelScope.async(Dispatchers.IO) {
                // Runs on IO inside viewModelScope. A null or empty path is turned into an
                // exception, so a Deferred in the cache never completes with an empty path.
                val result = AnswerSpecial.downloadResource(
                    xmlUrl,
                    context,
                    cacheKey
                )
                if (!result.isNullOrEmpty()) result else throw Exception("下载失败，硬件返回路径为空")
            }
        }
        @Suppress("UNCHECKED_CAST")
        val job = downloadCache.computeIfAbsent(cacheKey, downloadJob) as Deferred<String>
        return try {
            job.await()
        } catch (e: Exception) {
            // The two-argument remove drops the entry only if it still maps to this job. A failed
            // download can then be retried on the next call, without removing a newer entry that
            // replaced it.
            downloadCache.remove(cacheKey, job)
            throw e
        }
    }

    /**
     * The error callback receives a raw code as in getNormalAnswer. sourceType is always "1", and
     * dataId and sn are added only when non-null.
     */
    internal fun getSpecialAnswer(context: Context, faultCodeData: FaultCodeData, success: (answerSpecialList: List<AnswerSpecial>) -> Unit, error: (code: Int) -> Unit){
        if (!NetworkUtil.isConnected(context)){
            error(-1)
            return
        }
        val params = RequestParams()
        params.addBodyParameter("sourceType", "1")
        params.addBodyParameter("faultCode", faultCodeData.faultCode)
        faultCodeData.dataId?.let { params.addBodyParameter("dateId", it) }
        faultCodeData.sn?.let { params.addBodyParameter("sn", it) }
        HttpProxy.instant.post(ServerUrl.askSpecial, params, object : IResponseCallback {
            override fun onResponse(response: String?) {
                try {
                    val baseBean = ResponseBean.convertCommonBean(response, null)
                    if (baseBean.code == 2000) {
                        var asList: List<AnswerSpecial> = JSONObject.parseArray(baseBean.data).toJavaList(AnswerSpecial::class.java)
                        // Only in TopScan builds with a non-empty list, this checks four fields
                        // (model, system, engine, gearbox) and decides for each whether every item
                        // matches the first one.
                        if (FlavorUtil.isAppTopScan() && asList.isNotEmpty()) {
                            val first = asList.first()
                            val sameModel = first.carModelName
                            val sameSys = first.systemAbbreviation
                            val sameEngine = first.engineName
                            val sameGearbox = first.transmissionName
                            var hideModel = true
                            var hideSys = true
                            var hideEngine = true
                            var hideGearbox = true
                            // A flag only ever goes from true to false. return@run stops the scan
                            // once all four are false, since later items cannot change anything.
                            run {
                                for (index in 1 until asList.size) {
                                    val bean = asList[index]
                                    if (hideModel) hideModel = sameModel == bean.carModelName
                                    if (hideSys) hideSys = sameSys == bean.systemAbbreviation
                                    if (hideEngine) hideEngine = sameEngine == bean.engineName
                                    if (hideGearbox) hideGearbox = sameGearbox == bean.transmissionName
                                    if (!hideModel && !hideSys && !hideEngine && !hideGearbox) return@run
                                }
                            }
                            // When all four fields agree across every item, the list collapses to
                            // its first element; three items with the same model, system, engine
                            // and gearbox become one. A single-item list skips the loop and stays
                            // as it is.
                            if (hideModel && hideSys && hideEngine && hideGearbox) {
                                asList = listOf(asList.first())
                            } else {
                                // Otherwise each item carries the flags. For example, items that
                                // share a model but differ in engine get isHideModel true and
                                // isHideEngine false.
                                for (bean in asList) {
                                    bean.isHideModel = hideModel
                                    bean.isHideSys = hideSys
                                    bean.isHideEngine = hideEngine
                                    bean.isHideGearbox = hideGearbox
                                }
                            }
                        }
                        // The remaining count is taken from the first item; an empty list leaves
                        // remainingLD unchanged but success is still called with the empty list.
                        if (asList.isNotEmpty()) {
                            remainingLD.value = RemainingBean(asList.first())
                        }
                        success(asList)
                    } else {
                        error(baseBean.code)
                    }
                } catch (e: Exception) {
                    error(-1000)
                }
            }

            override fun onFail(failMsg: String?, errorCode: String?) {
                error(errorCode?.toIntOrNull() ?: SERVICE_CODE)
            }

            override fun onFail(e: Exception) {
            }
        })
    }

    internal fun setAnswerState(aiItem: AiItem, isGood: Boolean){
        // The local like state is written to Room only when a logged-in user id exists. The server
        // request below is sent either way.
        viewModelScope.launch {
            val dorritroId = if (LMS.getInstance().isLogin) LMS.getInstance().localUserInfo?.dorritroId ?: "" else ""
            if (dorritroId.isEmpty()){
                Log.e("AI Assistant", "Dorritro id is null! Skip update im click like state")
            } else {
                aiDao.updateIm(AiImEntity(aiItem, dorritroId))
            }
        }
        val params = RequestParams()
        // In TopScan or CarPal builds, the four listed item types send likeId, and only when it is
        // non-null and at least 0; otherwise no recordId is added at all. Every other type, and
        // every other build, sends recordId.
        if (FlavorUtil.isAppTopScan() || FlavorUtil.isAppCarPal()){
            when (aiItem.itemType) {
                ItemType.ANSWER_XML,ItemType.ANSWER_SPECIAL,ItemType.DATA_BASIC, ItemType.GUIDE -> {
                    aiItem.likeId?.let {
                        if (it >= 0){
                            params.addBodyParameter("recordId", aiItem.likeId)
                        }
                    }
                }
                else -> params.addBodyParameter("recordId", aiItem.recordId)
            }
        } else {
            params.addBodyParameter("recordId", aiItem.recordId)
        }
        // likeType is 1 for a good answer and 2 otherwise, and canceled is always 0. The reply is
        // not inspected.
        params.addBodyParameter("likeType", if (isGood) 1 else 2)
        params.addBodyParameter("canceled", 0)
        HttpProxy.instant.post(ServerUrl.answerLike, params, object : IResponseCallback {
            override fun onResponse(response: String?) {
            }

            override fun onFail(e: Exception) {
            }
        })
    }

    /**
     * 领取次数
     */
    internal fun receiveCount(successCallback: () -> Unit) {
        // Sends the device id with type "12"; successCallback runs only on code 2000, and every
        // failure is silent.
        val params = RequestParams()
        params.addBodyParameter("sn", LMS.getInstance().deviceId)
        params.addBodyParameter("type", "12")
        HttpProxy.instant.post(ServerUrl.receiveCount, params, object : IResponseCallback {
            override fun onResponse(response: String?) {
                try {
                    val baseBean = ResponseBean.convertCommonBean(response, null)
                    if (baseBean.code == 2000) {
                        successCallback()
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFail(e: Exception) {
            }
        })
    }

    /**
     * 按 createTime、itemType 排序后，将时间相差不足 1s 的相邻「回答→问题」（itemType 0 为问题）
     * 交换为「问题→回答」，直到没有可交换的相邻项。不修改数据库。
     */
    private fun normalizeSessionImOrder(entities: List<AiImEntity>): List<AiImEntity> {
        // Sorting by createTime then itemType puts type 0 first when times are equal. The loop
        // then handles an answer stamped slightly earlier than its question. Example: an answer at
        // 5000 (type 1) and a question at 5400 (type 0) sort as answer, question; the 400 ms gap
        // is under 1000, so they swap to question, answer.
        if (entities.size <= 1) return entities
        val list = entities.sortedWith(
            compareBy({ it.createTime }, { it.itemType })
        ).toMutableList()
        var i = 0
        while (i < list.size - 1) {
            val a = list[i]
            val b = list[i + 1]
            if (a.itemType != 0 &&
                b.itemType == 0 &&
                (b.createTime - a.createTime) < 1000L
            ) {
                list[i] = b
                list[i + 1] = a
                // Restarting from 0 after a swap re-checks pairs before this one. The swapped pair
                // now starts with a type 0 item, so it is never swapped back.
                i = 0
                continue
            }
            i++
        }
        return list
    }

    /**
     * 查询历史会话消息，按页加载
     * @param startTime 查询的参考时间
     */
    internal fun queryHistory(startTime: Long) {
        // Runs on IO, so results go out with postValue. Without a login the id is empty, and the
        // DAO is queried with that empty id.
        viewModelScope.launch(Dispatchers.IO){
            val dorritroId = if (LMS.getInstance().isLogin) LMS.getInstance().localUserInfo?.dorritroId ?: "" else ""
            val referenceTime = startTime

            //从数据库找到会话时间列表
            val timeList = aiDao.queryTimeList(dorritroId, referenceTime, hasLoadPage, PAGE_COUNT)
            if (timeList.isEmpty()){
                // An empty page posts the current index with no items and leaves hasLoadPage
                // unchanged, so the next call asks for the same page again.
                pageListLD.postValue(Pair(hasLoadPage, ArrayList(0)))
                return@launch
            }

            // This local startTime shadows the parameter. The first and last session times bound
            // the count query, whose result only presizes the list.
            val startTime = timeList.first()
            val endTime = timeList.last()

            //统计 [endTime , startTime ] 区间的聊天记录数量
            val size = aiDao.queryImCount(dorritroId, startTime, endTime)
            val data = ArrayList<AiItem>(size)
            // Sessions are appended from the last entry of timeList to the first, and each
            // session's messages keep the order from normalizeSessionImOrder.
            for (i in timeList.size - 1 downTo 0){
                val entityList = aiDao.queryByStartTime(dorritroId, timeList[i])
                val entityListOrdered = normalizeSessionImOrder(entityList)
                if (entityListOrdered.isNotEmpty()) {
                    // Only the first message of each session gets timeStr, formatted from its
                    // createTime, so each session shows a single time label.
                    entityListOrdered.first().timeStr = entityListOrdered.first().createTime.formatData()
                }
                for (entity in entityListOrdered) {
                    val item = AiItem(entity)
                    // Restored XML answers start as LOADING with isSave set. In CarPal and TopScan
                    // builds, normal answers get typewriterProgress at full length, so stored text
                    // is shown whole rather than typed again.
                    if (item.itemType == ItemType.ANSWER_XML) { // 加载 XML 项时，主动置为 loading 状态
                        item.loadStatus = LoadStatus.LOADING
                        item.isSave = true
                    } else if (item.itemType == ItemType.ANSWER_NORMAL && (FlavorUtil.isAppCarPal() || FlavorUtil.isAppTopScan())) {
                        item.typewriterProgress = item.answerText.length
                    }
                    data.add(item)
                }
            }
            // The posted index is the value before the increment: the first call posts 0, then
            // hasLoadPage becomes 1.
            pageListLD.postValue(Pair(hasLoadPage, data))
            hasLoadPage++

        }
    }

    internal fun checkHasHistory(){
        viewModelScope.launch {
            val count = withContext(Dispatchers.IO) {
                val dorritroId = if (LMS.getInstance().isLogin) LMS.getInstance().localUserInfo?.dorritroId ?: "" else ""
                // The range from 0 to Long.MAX_VALUE (min, max) covers every stored time, so this
                // counts all messages for the id. When not logged in the id is empty.
                aiDao.queryImCount(dorritroId, 0L, Long.MAX_VALUE)
            }
            // True when the count over the full time range is above zero.
            historyLD.postValue(count > 0)
        }
    }

    /**
     * Runs on IO. Nothing is stored when no logged-in user id exists.
     */
    internal fun saveHistory(aiItem: AiItem){
        viewModelScope.launch(Dispatchers.IO){
            val dorritroId = if (LMS.getInstance().isLogin) LMS.getInstance().localUserInfo?.dorritroId ?: "" else ""
            if (dorritroId.isEmpty()){
                Log.e("AI Assistant", "Dorritro id is null! Skip im message save.")
                return@launch
            }
            // A normal answer paused part way through the typewriter is not saved. For example,
            // text length 200, progress 80 and paused means it is skipped.
            if (aiItem.itemType == ItemType.ANSWER_NORMAL &&
                aiItem.isTypewriterPaused &&
                aiItem.answerText.isNotEmpty() &&
                aiItem.typewriterProgress < aiItem.answerText.length
            ) {
                return@launch
            }
            // XML answers flagged to defer saving are skipped here until the flag is cleared.
            if (aiItem.itemType == ItemType.ANSWER_XML && aiItem.deferHistorySaveUntilComplete) {
                return@launch
            }
            // A page row keyed by the item's startTime is inserted before the message, so the
            // session exists for queryTimeList to find.
            aiDao.insertPage(AiPageEntity(aiItem.startTime, dorritroId))
            Log.e("AI Assistant", "aiItem:" + aiItem.itemType)
            aiDao.insertIm(AiImEntity(aiItem, dorritroId))

        }
    }

    /**
     * 已写入 Room 的会话消息按 [AiItem.createTime] 删除（通常为问题 + 回答两条）。
     */
    internal fun deletePersistedSessionMessages(askItem: AiItem?, answerItem: AiItem) {
        viewModelScope.launch(Dispatchers.IO) {
            val dorritroId = if (LMS.getInstance().isLogin) LMS.getInstance().localUserInfo?.dorritroId ?: "" else ""
            // Without a user id nothing is deleted, just as nothing was saved.
            if (dorritroId.isEmpty()) return@launch
            askItem?.let { aiDao.deleteImByCreateTime(dorritroId, it.createTime) }
            // Both deletions are keyed by createTime and the user id; askItem is optional and
            // skipped when null.
            aiDao.deleteImByCreateTime(dorritroId, answerItem.createTime)
        }
    }

    /**
     * 翻译
     */
    /**
     * @param faultCodeData 故障码数据
     * @param languageId 语言id
     * @param list 需要翻译的内容 （文本命令和常规消息类型）
     */
    internal fun translateAll(faultCodeData: FaultCodeData, languageId: String, list: List<AiItem>) {
        // Posts its result only through transResultLD, as a pair of success and failure counts.
        val translateList = ArrayList<AiItem>()

        //把所有可翻译的 item 添加进来
        for (aiItem in list) {
            when (aiItem.itemType) {
                ItemType.GUIDE -> {
                    // Items already translated are skipped: guides that have transQuestionList
                    // entries, and answers whose transAnswerText is set.
                    if (aiItem.questionList.isNotEmpty() && aiItem.transQuestionList.isEmpty()) {
                        translateList.add(aiItem)
                    }
                }
                ItemType.ANSWER_NORMAL -> {
                    if (aiItem.answerText.isNotEmpty() && aiItem.transAnswerText == null) {
                        translateList.add(aiItem)
                    }
                }
                else -> {}
            }
        }
        if (translateList.isEmpty()) {
            // With nothing to translate, the result (0, 0) is set at once and no request is sent.
            transResultLD.value = Pair(0, 0)
            return
        }
        // Counters are reset before any request goes out. Each translateOne reply bumps one of
        // them, and the result fires when their sum reaches totalCount. Example: three items with
        // two accepted and one rejected give (2, 1).
        totalCount = translateList.size
        failCount = 0
        successCount = 0
        for (aiItem in translateList) {
            translateOne(faultCodeData, languageId, aiItem)
        }
    }

    /**
     * Single-item variant that reports through onResult and never touches the batch counters or
     * transResultLD.
     */
    internal fun translateItem(faultCodeData: FaultCodeData, languageId: String, aiItem: AiItem, onResult: (Boolean) -> Unit) {
        val contentList = ArrayList<TransTarget>()
        when (aiItem.itemType) {
            ItemType.GUIDE -> {
                for (question in aiItem.questionList) {
                    // In TopScan builds only extended questions without a clickAction are sent. In
                    // every build, questions with a null title are left out.
                    if (FlavorUtil.isAppTopScan()) {
                        if (question is GuideAndBasic.ExtendedQuestionBean && question.clickAction == null) {
                            val title = question.title ?: continue
                            contentList.add(TransTarget(title))
                        }
                    } else {
                        val title = question.title ?: continue
                        contentList.add(TransTarget(title))
                    }
                }
            }
            ItemType.ANSWER_NORMAL -> {
                if (aiItem.answerText.isNotEmpty()) {
                    contentList.add(TransTarget(aiItem.answerText))
                }
            }
            else -> {
                // Item types other than guide and normal answer cannot be translated and report
                // false without a request.
                onResult(false)
                return
            }
        }
        if (contentList.isEmpty()) {
            // Nothing to send, for example an empty answer, still counts as success and no request
            // is made.
            onResult(true)
            return
        }
        val params = RequestParams().apply {
            addBodyParameter("sn", faultCodeData.sn)
            addBodyParameter("softCode", faultCodeData.softCode)
            addBodyParameter("targetId", languageId)
            addBodyParameter("content", contentList)
        }
        HttpProxy.instant.post(ServerUrl.translate, params, object : IResponseCallback {
            override fun onResponse(response: String?) {
                var success = false
                try {
                    val baseBean = ResponseBean.convertCommonBean(response, null)
                    if (baseBean.code == 2000) {
                        val transResultList = JSONObject.parseArray(baseBean.data).toJavaList(TransResult::class.java)
                        when (aiItem.itemType) {
                            ItemType.GUIDE -> {
                                if (FlavorUtil.isAppTopScan()) {
                                    val clickQuestions = ArrayList<GuideAndBasic.QuestionBean>()
                                    for (question in aiItem.questionList) {
                                        if (question is GuideAndBasic.ExtendedQuestionBean && question.clickAction == null) {
                                            clickQuestions.add(question)
                                        }
                                    }
                                    // The reply count must equal the number of eligible questions;
                                    // otherwise nothing is applied, yet success is still reported
                                    // below.
                                    if (transResultList.size == clickQuestions.size) {
                                        // The new list holds the same question objects, and
                                        // transTitle is written onto them. transIndex advances
                                        // only on eligible questions. Example: with [A with
                                        // clickAction, B, C], B gets result 0 and C gets result 1,
                                        // while A is left alone.
                                        val transQuestionList = ArrayList<GuideAndBasic.QuestionBean>(aiItem.questionList)
                                        // 译文只对应需翻译的问题，单独计数
                                        var transIndex = 0
                                        for (i in aiItem.questionList.indices) {
                                            val question = aiItem.questionList[i]
                                            if (question is GuideAndBasic.ExtendedQuestionBean && question.clickAction == null) {
                                                // A missing translation is stored as the literal
                                                // text "null".
                                                question.transTitle = transResultList[transIndex++].translatedText ?: "null"
                                            }
                                        }
                                        aiItem.transQuestionList = transQuestionList
                                    }
                                } else if (transResultList.size == aiItem.questionList.size) {
                                    val transQuestionList = ArrayList<GuideAndBasic.QuestionBean>(aiItem.questionList.size)
                                    for (i in transResultList.indices) {
                                        val question = GuideAndBasic.QuestionBean().apply {
                                            id = aiItem.questionList[i].id
                                            transTitle = transResultList[i].translatedText ?: "null"
                                        }
                                        transQuestionList.add(question)
                                    }
                                    aiItem.transQuestionList = transQuestionList
                                }
                            }
                            else -> {
                                // An answer takes the first result only when it carries text;
                                // otherwise transAnswerText stays as it was.
                                if (transResultList.isNotEmpty() && transResultList.first().translatedText != null) {
                                    aiItem.transAnswerText = transResultList.first().translatedText
                                }
                            }
                        }
                        // Any 2000 reply counts as success, even when size mismatches meant
                        // nothing was applied.
                        success = true
                    }
                } catch (e: Exception) {
                }
                onResult(success)
            }

            override fun onFail(e: Exception) {
                onResult(false)
            }

            override fun onFail(failMsg: String?, errorCode: String?) {
                onResult(false)
            }
        })
    }

    /**
     * Batch worker for translateAll. Unlike translateItem, it applies no flavor filter and sends
     * every question whose title is non-null.
     */
    private fun translateOne(faultCodeData: FaultCodeData, languageId: String, aiItem: AiItem) {
        val list = ArrayList<TransTarget>()
        if (aiItem.itemType == ItemType.GUIDE){
            for (questionBean in aiItem.questionList) {
                val title = questionBean.title ?: continue
                list.add(TransTarget(title))
            }
        } else if (aiItem.itemType == ItemType.ANSWER_NORMAL){
            list.add(TransTarget(aiItem.answerText))
        }

        val params = RequestParams()
        params.addBodyParameter("sn", faultCodeData.sn)
        params.addBodyParameter("softCode", faultCodeData.softCode)
        params.addBodyParameter("targetId", languageId)
        params.addBodyParameter("content", list)

        HttpProxy.instant.post(ServerUrl.translate, params, object : IResponseCallback {
            override fun onResponse(response: String?) {
                try {
                    val baseBean = ResponseBean.convertCommonBean(response, null)
                    if (baseBean.code == 2000) {
                        val transResultList = JSONObject.parseArray(baseBean.data).toJavaList(TransResult::class.java)
                        if (aiItem.itemType == ItemType.GUIDE) {
                            // Results are matched to questions by position and applied only when
                            // the counts agree.
                            if (transResultList.size == aiItem.questionList.size) {
                                val transQuestionList = ArrayList<GuideAndBasic.QuestionBean>(aiItem.questionList.size)
                                for (i in transResultList.indices) {
                                    val question = GuideAndBasic.QuestionBean().apply {
                                        id = aiItem.questionList[i].id
                                        transTitle = transResultList[i].translatedText ?: "null"
                                    }
                                    transQuestionList.add(question)
                                }
                                aiItem.transQuestionList = transQuestionList
                            }
                        } else if (transResultList.isNotEmpty() && transResultList.first().translatedText != null) {
                            aiItem.transAnswerText = transResultList.first().translatedText
                        }
                        // A 2000 reply counts as a success even if the size check above skipped
                        // applying it.
                        successCount++
                    } else {
                        failCount++
                    }
                } catch (e: Exception) {
                    failCount++
                }
                // 全部请求结束后通知结果
                if (successCount + failCount >= totalCount) {
                    // The >= check means the result is set as soon as the last outstanding reply
                    // of the batch arrives, whether it succeeded or failed.
                    transResultLD.value = Pair(successCount, failCount)
                }
            }

            override fun onFail(failMsg: String?, errorCode: String?) {
                failCount++
                if (successCount + failCount >= totalCount) {
                    // A failure reported with a message and code counts the same as a rejected
                    // reply.
                    transResultLD.value = Pair(successCount, failCount)
                }
            }

            override fun onFail(e: Exception) {
            }
        })
    }

    /**
     * 根据错误码返回加载状态
     */
    internal fun getErrorStatus(code: Int): LoadStatus{
        // -1000 is the code this class uses for parse failures. Any code not listed falls through
        // to ERROR_SERVICE, the same as SERVICE_CODE.
        return when (code) {
            SERVICE_CODE -> LoadStatus.ERROR_SERVICE
            -1000 -> LoadStatus.ERROR_LOAD_DATA
            NOT_NETWORK -> LoadStatus.ERROR_NOT_NETWORK
            100001 -> LoadStatus.ERROR_TIMEOUT
            else -> LoadStatus.ERROR_SERVICE
        }
    }

    /**
     * One text to translate; a list of these is sent as the content parameter.
     */
    private data class TransTarget(
        val text: String
    )
    /**
     * fastjson fills translatedText from each element of the reply array, leaving it null when the
     * field is absent.
     */
    class TransResult {
        var translatedText: String? = null
    }
}
