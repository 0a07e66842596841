/*
 * Connects the annual-inspection screens to a diagnosis service reached through an AIDL interface,
 * in both directions. startDiagnose must run first: it copies the service interface and installs
 * diagnoseCallback, and until then every outgoing command is logged and dropped. The service calls
 * the callback with a bean for each screen. Only a few handlers act: they store the bean's id,
 * clazz and action in shared fields and post the bean to LiveData, and some reply at once. User
 * actions return through sendCmdJson and sendCmd, which stamp that stored context into a JSON
 * command for sendUiCmd. An EventBus subscription, kept from init to onCleared, records the VIN.
 */
package com.dorritro.diag.topscan.module.inspect.viewmodel

import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dorritro.bluetooth.commons.util.LLog
import com.dorritro.commons.util.PreUtil
import com.dorritro.diag.topscan.ArtiApp
import com.dorritro.diag.topscan.module.inspect.tool.RecyclerItemTool
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils
import com.dorritro.diagnose.ConnectDiagService
import com.dorritro.diagnose.IDiagSetUI2View
import com.dorritro.diagnose.module.Constant
import com.dorritro.diagnose.module.IDiagnoseAidlInterface
import com.dorritro.diagnose.service.jni.diagnostic.bean.ActiveBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.ArtiPictureBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.CArtiCoilReaderBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.EcuInfoBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.FileDialogBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.FloatMiniBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreezeBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreqWaveBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.FuelLevelBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.InputBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.ListBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.LiveDataBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.MenuBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniMsgBoxBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.MsgBoxBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.ObdReviewBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.PopupBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxDsBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxGroupBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.TroubleBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.WebBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.WheelBrowBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseSoftMall
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseToastBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.HidMenuBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.HiddenBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniInputBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.NastfVspBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxPbBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 年检预审 UI桥接
 *
 */
class InspectViewModel : ViewModel() {

    /**
     * Copied from ConnectDiagService in startDiagnose. While it is null, sendUiCmd drops every
     * command.
     */
    private var mIDiagnoseAidlInterface: IDiagnoseAidlInterface? = null

    private val itemTool by lazy { RecyclerItemTool() }

    /**
     * Receives 300 when startDiagnose begins and 401 when a call to the service throws
     * RemoteException.
     */
    val actionLiveData = MutableLiveData<Int>()

    /**
     * Receives 200 only after a uTestType 1 message box has been shown and answered automatically.
     */
    val protocolLiveData = MutableLiveData<Int>()

    val stdUILiveData = MutableLiveData<StdMsgBoxBean>()

    val inputUILiveData = MutableLiveData<InputBean>()

    val dialogUILiveData = MutableLiveData<MiniMsgBoxBean>()

    val listUILiveData = MutableLiveData<ListBean>()

    /**
     * Each OBD review is posted twice, with step 1 and then step 2, both wrapping the same bean.
     */
    val obdReviewUILiveData = MutableLiveData<InspectReportBean>()

    /**
     * Tells observers which screen to show: 0 for standard message boxes, 5 for input, 6 for list
     * and 8 for OBD review.
     */
    val uiLiveData = MutableLiveData<Int>()


    /**
     * mAction, mClazz and mId hold the context of the latest screen a callback handled. Every
     * outgoing command copies them, so a reply always targets whichever screen arrived last.
     */
    private var mAction: String
    private var mClazz: String
    private var mId: Int = 0

    /**
     * Set true once setListUI delivers a list; nothing in this class sets it back to false.
     */
    var isCheckResult: Boolean = false

    var mLiveDataAction: Int = 0

    //记录被点击过的菜单
    var highlightSet: HashSet<Int>

    /**
     * Filled by a TYPE 3 event in eventInfo and empty until one arrives.
     */
    var vin = ""

    /**
     * Set true on the main thread after the callback is installed; nothing in this class clears
     * it.
     */
    var isConnected: Boolean = false

    /**
     * Registering here lets eventInfo receive Bundles for the ViewModel's whole lifetime;
     * onCleared undoes it.
     */
    init {
        EventBus.getDefault().register(this)
        mAction = ""
        mClazz = ""
        highlightSet = HashSet()
    }

    override fun onCleared() {
        super.onCleared()
        // Without this, EventBus would keep the cleared ViewModel and go on delivering events to
        // it.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Posts 300 from the IO dispatcher, then switches to the main thread to take the interface,
     * install the callback and post a Bundle with TYPE 21.
     */
    fun startDiagnose() {
        viewModelScope.launch(Dispatchers.IO) {
            actionLiveData.postValue(300)
            launch(Dispatchers.Main) {
                mIDiagnoseAidlInterface = ConnectDiagService.mIDiagnoseAidlInterface
                ConnectDiagService.mIDiagSetUI2View = diagnoseCallback
                val bundle = Bundle()
                bundle.putInt("TYPE", 21)
                // eventInfo handles only TYPE 3, so this Bundle passes through its when without
                // effect.
                EventBus.getDefault().post(bundle)
                isConnected = true
            }
        }
    }

    @Synchronized
    fun menuClick(action: Int) {
        sendCmdJson(action)
        highlightSet.add(action)
    }

    @Synchronized
    fun taskStartClick() {
        // Sends the same command as sendNoKey.
        sendCmdJson(Constant.noKey())
    }

    @Synchronized
    fun dialogClick(action: Int) {
        sendCmdJson(action)
    }

    @Synchronized
    fun sendNoKey() {
        sendCmdJson(Constant.noKey())
    }

    @Synchronized
    fun sendOk() {
        sendCmdJson(Constant.ok())
    }

    @Synchronized
    fun sendBack() {
        sendCmdJson(Constant.back())
    }

    @Synchronized
    fun errorBtnClick(action: Int) {
        sendCmdJson(action)
    }

    /**
     * The Int overload sends the value as Cmd, while the String overload below sends it as Result.
     */
    @Synchronized
    fun sendResult(result: Int) {
        sendCmdJson(result)
    }

    @Synchronized
    fun sendResult(result: String) {
        sendCmdJson(result)
    }

    /**
     * Overwrites any clazz and id the caller set with the stored context but keeps the other keys.
     * For example {"action":"A","Result":"1"} goes out with clazz=mClazz and id=mId added.
     */
    @Synchronized
    fun sendCmd(cmd: JSONObject) {
        cmd["clazz"] = mClazz
        cmd["id"] = mId
        val json = cmd.toJSONString()
        sendUiCmd(json)
    }

    /**
     * A RemoteException posts 401 and is swallowed; any other exception reaches the caller.
     */
    private fun sendUiCmd(json: String) {
        try {
            LLog.i(TAG, "sendUiCmd: $json")
            if (mIDiagnoseAidlInterface == null) {
                LLog.e(TAG, "mIDiagnoseAidlInterface is null，无法向SO发送操作指令")
                return
            }
            mIDiagnoseAidlInterface?.sendUiCmd(json)
        } catch (e: RemoteException) {
            actionLiveData.postValue(401)
            e.printStackTrace()
        }
    }

    /**
     * Only setInputUI, setStdMsgBoxUI, setStdMiniMsgBoxUI, setObdReview and setListUI act. Every
     * other screen is ignored and gets no reply.
     */
    private val diagnoseCallback: IDiagSetUI2View = object : IDiagSetUI2View {
        override fun setSystemUI(bean: SystemBean) {

        }

        override fun setMenuUI(bean: MenuBean) {

        }

        override fun setHitStoryDtcitem(bean: DTCInfoBean?) {

        }

        override fun setReportUI(bean: ReportBean) {

        }

        // Posts 5 and stores the context. A GetManyComboBoxNum request is answered at once with
        // noKey and its bean is not posted; every other action posts the bean and waits for the
        // user.
        override fun setInputUI(bean: InputBean) {
            Log.d(TAG, "setInputUI: $bean")
            uiLiveData.postValue(5)
            mId = bean.id
            mClazz = bean.clazz
            mAction = bean.action
            if ("InitComboBox" == bean.action) {
                inputUILiveData.postValue(bean)
                return
            } else if ("GetManyComboBoxNum" == bean.action) {
                sendNoKey()
            } else if ("GetOneComboBox" == bean.action) {
                inputUILiveData.postValue(bean)
            } else {
                inputUILiveData.postValue(bean)
            }
        }

        override fun setFileDialogUI(bean: FileDialogBean) {

        }

        override fun setFreezeUI(bean: FreezeBean) {

        }

        override fun setWebUI(bean: WebBean) {
        }

        override fun setFloatMini(bean: FloatMiniBean?) {

        }

        override fun setMiniMsgBoxUI(bean: MiniMsgBoxBean) {
        }

        override fun setTroubleUI(bean: TroubleBean) {
        }

        override fun setPopupUI(bean: PopupBean) {
        }

        override fun setMsgBoxUI(bean: MsgBoxBean) {

        }

        // The context is stored before the coroutine starts, so any command sent meanwhile already
        // targets this box.
        override fun setStdMsgBoxUI(bean: StdMsgBoxBean) {
            LLog.d(TAG, "setStdMsgBoxUI: $bean")
            mId = bean.id
            mClazz = bean.clazz
            mAction = bean.action
            viewModelScope.launch(Dispatchers.IO) {
                //0x01:通讯中的提示信息
                //0x02:通讯异常
                //buttonType值大于0时不自动回复指令
                if (bean.uTestType == 1) {
                    LLog.w(TAG, "触发 通讯中: $bean")
                    uiLiveData.postValue(0)
                    stdUILiveData.postValue(bean)
                    // Showing the box comes before the automatic reply, and 200 is posted only
                    // after that reply.
                    delay(50)
                    sendCmdJson(Constant.noKey())
                    protocolLiveData.postValue(200)
                } else if (bean.uTestType == 2) {
                    LLog.w(TAG, "触发 通讯异常: $bean")
                    uiLiveData.postValue(0)
                    stdUILiveData.postValue(bean)
                } else if (bean.buttonType > 0) {
                    uiLiveData.postValue(0)
                    stdUILiveData.postValue(bean)
                } else {
                    uiLiveData.postValue(0)
                    stdUILiveData.postValue(bean)
                    sendCmdJson(Constant.noKey())
                }

            }
        }

        // Posts the bean before storing its context, and always uses the clazz "StdMiniMsgBox"
        // rather than the bean's. It sends no automatic reply.
        override fun setStdMiniMsgBoxUI(bean: MiniMsgBoxBean) {
            LLog.d(TAG, "setStdMiniMsgBoxUI: $bean")
            dialogUILiveData.postValue(bean)
            mId = bean.id
            mClazz = "StdMiniMsgBox"
            mAction = bean.action
        }

        override fun setActiveUI(bean: ActiveBean) {
        }

        // Unlike the other handlers, this one stores the context inside the IO coroutine. A
        // command sent before the coroutine runs still carries the previous screen's context.
        override fun setObdReview(bean: ObdReviewBean) {
            viewModelScope.launch(Dispatchers.IO) {
                LLog.d(TAG, "setObdReview: $bean")
                mId = bean.id
                mClazz = bean.clazz
                mAction = bean.action
                uiLiveData.postValue(8)
                delay(5)
                // Posted 5 ms after the screen switch to 8, and the second step follows 100 ms
                // later. items keeps its empty default in both.
                obdReviewUILiveData.postValue(InspectReportBean(bean, step = 1))
                delay(100)
                obdReviewUILiveData.postValue(InspectReportBean(bean, step = 2))
            }
        }

        // Marks a check result, posts 6, stores the context and posts the list, then replies noKey
        // at once so the service goes on.
        override fun setListUI(bean: ListBean) {
            Log.d(TAG, "setListUI: $bean")
            isCheckResult = true
            uiLiveData.postValue(6)
            mId = bean.id
            mClazz = bean.clazz
            mAction = bean.action
            listUILiveData.postValue(bean)
            sendCmdJson(Constant.noKey())
        }

        override fun setCoilReader(bean: CArtiCoilReaderBean) {

        }

        override fun setEcuinfoUI(bean: EcuInfoBean) {

        }

        override fun setLiveDataUI(bean: LiveDataBean) {

        }

        override fun setWheelBrow(bean: WheelBrowBean?) {

        }

        override fun setAtriPicture(bean: ArtiPictureBean) {

        }


        override fun setMsgBoxDs(bean: StdMsgBoxDsBean?) {

        }

        override fun setFreqWaveDataUI(bean: FreqWaveBean) {

        }

        override fun setMsgBoxGroup(bean: StdMsgBoxGroupBean?) {

        }

        override fun setReportToUI(bean: ReportJsonBean) {

        }

        override fun setFca(bean: FcaBean) {

        }

        override fun setFuelLevel(bean: FuelLevelBean?) {

        }

        // The annual inspection runs no hidden-function, mall, NASTF or progress screens; like the
        // other screens it does not show, these are left without a reply.
        override fun setHidMenu(bean: HidMenuBean?) {
        }

        override fun setHidden(bean: HiddenBean?) {
        }

        override fun setMinInput(bean: MiniInputBean?) {
        }

        override fun setMsgBoxPb(bean: StdMsgBoxPbBean?) {
        }

        override fun setNastfVspUI(bean: NastfVspBean?) {
        }

        override fun setSoftMall(softMall: DiagnoseSoftMall?) {
        }

        override fun setToast(bean: DiagnoseToastBean?) {
        }
    }

    /**
     * 下发Cmd给底层，使用当前的action。
     *
     * @param cmdByte 下发的指令
     */
    fun sendCmdJson(cmdByte: Int) {
        sendCmdJson(cmdByte, mAction)
    }

    /**
     * Sets all four keys itself. For example, with mId 7, menuClick(3) sends
     * {"Cmd":3,"id":7,"action":mAction,"clazz":mClazz}.
     */
    private fun sendCmdJson(cmdByte: Int, action: String) {
        val json = JSONObject()
        json["Cmd"] = cmdByte
        json["id"] = mId
        json["action"] = action
        json["clazz"] = mClazz
        val cmd = json.toJSONString()
        sendUiCmd(cmd)
    }

    /**
     * 对话框作出选择进行下发Cmd给底层
     * "action":当前action
     * "Result":result
     */
    fun sendCmdJson(result: String) {
        // Goes through sendCmd, which adds clazz and id, so this command carries action, Result,
        // clazz and id but no Cmd.
        val jsonObject = JSONObject()
        jsonObject["action"] = mAction
        jsonObject["Result"] = result
        sendCmd(jsonObject)
    }

    /**
     * 系统消息
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun eventInfo(bundle: Bundle) {
        // Runs on an EventBus background thread. Any exception, such as a missing or malformed UI
        // string, is caught and logged, and whatever was assigned before the failure stays in
        // place.
        try {
            when (bundle.getInt("TYPE")) {
                3 -> {
                    //vin和启动测试前的车辆信息
                    val reportJson = JSON.parseObject(bundle.getString("UI"))
                    vin = reportJson.getString("VIN")
                    val vehInfo = reportJson.getString("VEH_INFO")
                    LLog.w(TAG, "--eventInfo=vin$vin--vehiclInfo=$${vehInfo}")
                    //记录vin上传
                    if (!TextUtils.isEmpty(vin)) {
                        FirebaseCrashlyticsUtils.setCustomKey("VIN", vin)
                    }
                    if (!TextUtils.isEmpty(vehInfo)) {
                        FirebaseCrashlyticsUtils.setCustomKey("车辆信息", vehInfo)
                    }
                    //记录到sp及启动测试前的车辆信息
                    PreUtil.getInstance(ArtiApp.getContext())
                        .put("last_vin", vin)
                    PreUtil.getInstance(ArtiApp.getContext())
                        .put("last_diagpath", vehInfo)
                }
            }
        } catch (e: Exception) {
            LLog.e(TAG, "年检预审读取vin异常: " + e.message)
        }
    }

    /**
     * Pairs an OBD review bean with the step of its posting, so observers can tell the first
     * delivery from the second.
     */
    data class InspectReportBean(
        val obdReview: ObdReviewBean,
        val items: List<Any> = mutableListOf(),
        val step: Int = 0
    )

    companion object {
        private const val TAG = "inspect_log"
    }

}
