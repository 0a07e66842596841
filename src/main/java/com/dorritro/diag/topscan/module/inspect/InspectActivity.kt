/*
 * Hosts an inspection flow built on a navigation host: it starts a diagnosis through
 * InspectViewModel, then switches among the std, list and report fragments as the view model's UI
 * live data emits page ids. It also reacts to the view model's dialog, action and protocol live
 * data. Outside signals come in through EventBus subscribers and a broadcast receiver. Most of
 * them end in one of several exit paths, which release the diagnosis, upload logs or stop
 * ConnectDiagService before finishing. Flags shared across these handlers (isDiagnoseExit,
 * isResume, isReportBack, fragmentType) decide which reactions still run.
 */
package com.dorritro.diag.topscan.module.inspect

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment

import com.blankj.utilcode.util.GsonUtils
import com.dorritro.bluetooth.commons.util.LLog
import com.dorritro.commons.util.PreUtil
import com.dorritro.diag.topscan.R
import com.dorritro.dc.lib.DCApp
import com.dorritro.dc.lib.type.DCEnumTime
import com.dorritro.dc.lib.type.DCEvent
import com.dorritro.diag.topscan.ArtiApp
import com.dorritro.diag.topscan.api.Android34
import com.dorritro.diag.topscan.base.BaseActivity
import com.dorritro.diag.topscan.module.bluetooth.Bluetooth2Activity
import com.dorritro.diag.topscan.module.diagnose.menu.MenuConstant
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean
import com.dorritro.diag.topscan.module.inspect.event.InspectEvent
import com.dorritro.diag.topscan.module.inspect.viewmodel.InspectViewModel
import com.dorritro.diag.topscan.utils.DCAppUtils
import com.dorritro.diag.topscan.utils.DiagnoseExitUtils
import com.dorritro.diag.topscan.utils.DiagnoseUtil
import com.dorritro.diag.topscan.utils.EBConstants
import com.dorritro.diag.topscan.utils.LogFileUtils
import com.dorritro.diag.topscan.utils.MainUtils
import com.dorritro.diag.topscan.utils.Utils
import com.dorritro.diag.topscan.utils.VehicleUtils
import com.dorritro.diag.topscan.utils.log.LogUploadManager
import com.dorritro.diag.topscan.widget.ClassicDialog
import com.dorritro.diag.topscan.widget.ReadingDialog
import com.dorritro.diag.topscan.widget.TipDialog
import com.dorritro.diag.topscan.widget.TitleBar
import com.dorritro.diagnose.ConnectDiagService
import com.dorritro.diagnose.module.Constant
import com.dorritro.diagnose.module.bean.VciStateBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniMsgBoxBean
import com.dorritro.lms.sdk.weiget.TToast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InspectActivity : BaseActivity() {

    /** 1 蓝牙状态非连接**/
    private var disConnectCount = 0

    /** 蓝牙未连接提示框**/
    private var diaConnectDialog: TipDialog?=null
    val TAG: String = "inspect_log"

    private val titleBar: TitleBar by lazy { findViewById<TitleBar>(R.id.title_bar) }
    private lateinit var navController: NavController

    private val viewModel by viewModels<InspectViewModel>()

    private var tipDialog :TipDialog?= null
    /**
     * Set by backAction when leaving the report page; once true, navPage ignores page id 6, so a
     * late emission cannot reopen the list page.
     */
    private var isReportBack = false
    /** 诊断是否退出**/
    private var isDiagnoseExit = false
    /**
     * True between onResume and onPause, so the disconnect prompt is only shown while the activity
     * is visible.
     */
    private var isResume = false

    private var readingDialog: ReadingDialog? = null

    /** 是否已开始通信**/
    private var isCommunication = false
    /**
     * An empty bean unless the intent carries KEY_CAR; passed to log upload and to the feedback
     * screen.
     */
    private var bean = VehicleInfoBean()
    /**
     * The last type given to setBluetoothIcon; setVciState only swaps the VCI icon image while
     * this is 0.
     */
    private var fragmentType = 0

    override fun init() {
        setContentView(R.layout.activity_inspect)
    }

    override fun initTitle() {
        super.initTitle()
        setStatusBar(findViewById(R.id.tb_top_view))
        // The exit icon is shown and the right icon is hidden until setBluetoothIcon picks a mode.
        titleBar.diagnose_exit_img.visibility = View.VISIBLE
        titleBar.tb_iv_right.visibility = View.GONE

        titleBar.setLeftOnViewClickListener {
            backAction()
        }
        titleBar.setRightTwoOnViewClickListener {
            goFeedBackActivity(bean)
        }
        titleBar.diagnose_exit_img.setOnClickListener{
            diagnoseForceQuit()
        }
    }

    override fun initView() {
        super.initView()
        // Starts a timed event, which the FINISH call in onDestroy closes.
        DCApp.collectMapTimeEvent(mContext, DCEvent.Event_IMTime, DCEnumTime.BEGIN, DCApp.event_dorritroIdMap, false)
        if (intent.hasExtra(KEY_CAR)) {
            bean = intent.getSerializableExtra(KEY_CAR) as VehicleInfoBean
        }
        // Clears any earlier service-disconnect flag so the first onResume does not open the
        // exception dialog.
        ArtiApp.diagnose_onServiceDisconnected = false
        var navHostFragment =
            supportFragmentManager.findFragmentById(R.id.container_view) as NavHostFragment
        // navController must be set before navPage(0) and the live data observers below, since all
        // of them navigate with it.
        navController = navHostFragment.navController
        registerBroadcastReceiver()
        mLoadDialog.setMessage(R.string.tip_loading)
        // This loading dialog stays up until actionLiveData emits 300.
        mLoadDialog.show()
        viewModel.startDiagnose()
        // Opens the std page at once; later page ids from uiLiveData replace it.
        navPage(0)
        viewModel.uiLiveData.observe(this){
            navPage(it)
        }
        viewModel.dialogUILiveData.observe(this){
            showDialogTip(it)
        }

        viewModel.actionLiveData.observe(this){
            when(it){
                300->{
                    mLoadDialog.dismiss()
                }
                //退出activity
                400->{
                    finish()
                }
                //退出诊断
                401->{
                    showExitDialog()
                }
            }
        }
        // 100 or 200 mark communication as started; 202 takes the same exit path as action 401.
        viewModel.protocolLiveData.observe(this){
            when(it){
                100,200 ->{
                    isCommunication = true
                }
                202 ->{
                    showExitDialog()
                }
            }
        }

        /**请求开始诊断的时候创建日志记录**/
        val feedBackbean = LogFileUtils.getFeedBackBean(0, "", "1")
        feedBackbean!!.setCarBrandName("EOBD")
        feedBackbean!!.setCarSoftCode("AD900_CarSW_EOBD")
        LogUploadManager.startDiagnosis(0, bean, feedBackbean)
    }

    override fun onResume() {
        super.onResume()
        isResume = true
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Handles a service disconnect that killApp deferred because the app was not in the
        // foreground.
        if (ArtiApp.diagnose_onServiceDisconnected) {
            setLogExit()
        }
    }
    override fun onPause() {
        super.onPause()
        isResume = false
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    override fun onDestroy() {
        // Pairs with registerBroadcastReceiver in initView.
        unregisterReceiver(mReceiver)
        MainUtils.sendDiagEventBusPost(false)
        super.onDestroy()
        // Drops the pending stopConnService callback that exitDiagnosisService posts on mHandler,
        // so it cannot run after destruction.
        mHandler.removeCallbacksAndMessages(null)
        DCApp.collectMapTimeEvent(mContext, DCEvent.Event_IMTime, DCEnumTime.FINISH)
        DCAppUtils.cleanDc()
    }

    /**
     * backAction chooses its branch from this icon's visibility.
     */
    fun setBackIcon(isVisibility:Boolean){
        titleBar.leftImage.visibility = if(isVisibility) View.VISIBLE else View.GONE
    }

    /**
     * 设置蓝牙状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setVciState(bean: VciStateBean) {
        if (isDiagnoseExit) {
            return
        }
        // Only states with bluetooth == 1 are handled; any other value leaves the title bar as it
        // is.
        if (bean.bluetooth == 1) {
            if (bean.isConnect) {
                titleBar.lottie_right.visibility = View.GONE
                titleBar.tb_vci_right.visibility = View.VISIBLE
                if(fragmentType == 0){
                    titleBar.tb_vci_right.setImageResource(R.mipmap.ic_vci_2)
                }
                disConnectCount = 0
            } else {
                titleBar.lottie_right.visibility = View.VISIBLE
                titleBar.tb_vci_right.visibility = View.GONE
                if(fragmentType == 0){
                    titleBar.tb_vci_right.setImageResource(R.mipmap.ic_vci_0)
                }

                // While paused, the icons still change but the counter is left alone, so the
                // prompt can still appear on a later disconnect state that arrives while resumed.
                if (!isResume) {
                    return
                }
                // Trace: the first disconnected state while resumed moves the count from 0 to 1
                // and shows the tip. Further disconnected states skip this block. A connected
                // state resets the count to 0.
                if (disConnectCount == 0) {
                    disConnectCount++
                    if(diaConnectDialog != null)
                    {
                        if(diaConnectDialog!!.isShowing())
                        {
                            return
                        }
                    }
                    val builder: TipDialog.Builder = TipDialog.Builder(this)
                    builder.setTitle(R.string.app_tip)
                    builder.setMessage(R.string.bluetooth_disconnect_tips)
                    builder.setPositiveListener(R.string.app_confirm)
                    diaConnectDialog =  builder.create()
                    diaConnectDialog?.show()
                }
            }
        }
    }

    override fun onBackPressedAction() {
        backAction()
    }

    /**
     * Ignores a new message while the previous tip is still showing. The confirm and cancel
     * buttons forward Constant.ok() or Constant.cancel() to viewModel.dialogClick.
     */
    private fun showDialogTip(bean: MiniMsgBoxBean){
       if(tipDialog != null)
       {
           if(tipDialog!!.isShowing())
           {
               return
           }
       }
        val builder: TipDialog.Builder = TipDialog.Builder(this)
        builder.setMessage(bean.content)
        builder.setPositiveListener(R.string.app_confirm){
            viewModel.dialogClick(Constant.ok())
        }
        builder.setCancelListener(R.string.app_cancel){
            viewModel.dialogClick(Constant.cancel())
        }
        tipDialog = builder.create()
        tipDialog?.show()
    }
    /**
     * Each known id pops the stack back to inspectHomeFragment (keeping it) and then navigates, so
     * home is followed by a single page. Example: on the list page, id 8 pops the list and pushes
     * the report. Ids other than 0, 6 and 8 are ignored, and nothing happens if the target is
     * already shown.
     */
    private fun navPage(id:Int){
        when(id){
            0-> {
                val currentDestination: NavDestination? = navController.currentDestination
                if (currentDestination != null && currentDestination.id == R.id.inspectStdFragment) {
                    Log.w(TAG, "partStdFragment 界面已显示")
                }else{
                    Log.w(TAG, "切换到std页")
                    navController.popBackStack(R.id.inspectHomeFragment, false)
                    navController.navigate(R.id.inspectStdFragment)
                }
            }
            6->{
                if (isReportBack) {
                    return
                }
                val currentDestination: NavDestination? = navController.currentDestination
                if (currentDestination != null && currentDestination.id == R.id.inspectListFragment) {
                    Log.w(TAG, "inspectListFragment 界面已显示")
                }else{
                    Log.w(TAG, "切换到List页")
                    navController.popBackStack(R.id.inspectHomeFragment, false)
                    navController.navigate(R.id.inspectListFragment)
                }
            }
            8->{
                val currentDestination: NavDestination? = navController.currentDestination
                if (currentDestination != null && currentDestination.id == R.id.inspectReportFragment) {
                    Log.w(TAG, "inspectReportFragment 界面已显示")
                }else{
                    Log.w(TAG, "切换到Report页")
                    navController.popBackStack(R.id.inspectHomeFragment, false)
                    navController.navigate(R.id.inspectReportFragment)
                }
            }
        }

    }

    /**
     * Reuses one ReadingDialog, creating it on first use.
     */
    private fun showReadingDialog(){
        if(readingDialog == null){
            readingDialog = ReadingDialog(mContext)
        }
        readingDialog!!.show()
    }
    private fun dismissReadingDialog(){
        if(readingDialog != null){
            if(readingDialog!!.isShowing){
                readingDialog!!.dismiss()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCopy(bundle: Bundle) {
        if (bundle.getInt("TYPE") == 20) {
            val bundle1 = Bundle()
            bundle1.putInt("TYPE", 21)
            EventBus.getDefault().post(bundle1)
            return
        } else if (bundle.getInt("TYPE") == 16) {
            if (DiagnoseUtil.vehicleInfoBean == null) {
                finish()
                return
            }
            DiagnoseUtil.getInstance().release()
            mLoadDialog.setMessage(R.string.exiting)
            mLoadDialog.show()
            lifecycleScope.launch {
                delay(1200)
                dialogDismiss()
                finish()
            }
            return
        }
    }
    private fun registerBroadcastReceiver() {
        // Both actions are registered through Android34.register, and onDestroy unregisters the
        // receiver.
        val filter = IntentFilter()
        filter.addAction("STOP_DIAGNOSE_SERVICE")
        filter.addAction("DIAGNOSE_LOG_UPLOAD")
        Android34.register(mContext, mReceiver, filter)
    }

    /**
     * 广播接收器
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Runs for every received action, before the action is checked.
            MenuConstant.clear()
            if (action == "STOP_DIAGNOSE_SERVICE") {
                // Keeps the exit sequence from starting on an activity that is already going away.
                if (!isDestroyed && !isFinishing) {
                    Log.w(TAG, "广播事件 STOP_DIAGNOSE_SERVICE")
                    showExitDialog()
                }
            }else if (action == "DIAGNOSE_LOG_UPLOAD"){
                Log.w(TAG, "广播事件 DIAGNOSE_LOG_UPLOAD")
                eixtDiagUpLog()
            }
        }
    }

    /**
     * 推送消息退出诊断 1116
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(ebConstants: EBConstants) {
        // Only what == 1116 is handled: logs are uploaded first, then exitDiag runs.
        when (ebConstants.what) {
            1116 -> {
                LLog.d("bcf", "$TAG--推送消息退出诊断--ThreadName=${Thread.currentThread().name}")
                MenuConstant.clear()
                eixtDiagUpLog()
                exitDiag()
            }
        }
    }


    /**
     * 退出诊断上传日志
     */
    private fun eixtDiagUpLog(){
        // Builds the feedback record again and updates the upload params with the stored last_vin.
        // It saves the record as JSON under last_dianose_feedbackbean, ends the diagnosis log,
        // then starts the scan service with "UploadOldLog".
        DCAppUtils.cleanDc()
        val feedBackbean = LogFileUtils.getFeedBackBean(0, "", "1")
        feedBackbean!!.setCarBrandName("EOBD")
        feedBackbean!!.setCarSoftCode("AD900_CarSW_EOBD")
        var lastVin: String = PreUtil.getInstance(ArtiApp.getContext()).get("last_vin")
        LogUploadManager.updateLogParams(0, bean, feedBackbean, lastVin)
        PreUtil.getInstance(mContext).put("last_dianose_feedbackbean", GsonUtils.toJson(feedBackbean))
        LLog.w("bcf", "$TAG--退车日志---上传")
        LogUploadManager.diagnosisEnd()
        Utils.startScanVehicleService("UploadOldLog")
    }
    /**
     * 显示退出中提示并退出
     */
    private fun showExitDialog(){
        // Despite the name, this shows the exiting message on the loading dialog rather than
        // asking the user. After 500 ms it posts EBConstants(1030), releases DiagnoseUtil and
        // finishes. With no vehicleInfoBean it finishes straight away.
        lifecycleScope.launch {
            if (DiagnoseUtil.vehicleInfoBean == null) {
                finish()
                return@launch
            }
            mLoadDialog?.setMessage(R.string.exiting)
            mLoadDialog?.show()
            delay(500)
            EventBus.getDefault().post(EBConstants(1030))
            DiagnoseUtil.getInstance().release()
            finish()
        }
    }
     /**
      * With the back icon visible, the std page swallows back. Otherwise navigateUp runs. If it
      * succeeded and the entry under the top was not home (with three or more entries), that pop
      * is all. Otherwise the view model is told via sendBack: from the report page this is a plain
      * step back, and elsewhere it is an exit with mLiveDataAction = 1. With the icon hidden, back
      * only toasts, and only on the list page.
      */
     private fun backAction() {
         if (titleBar.leftImage.visibility == View.VISIBLE) {

             // The last back stack entry is the page on top.
             val currentDestination = navController.currentBackStack.value.get(navController.currentBackStack.value.size-1).destination
             if (currentDestination.id == R.id.inspectStdFragment) {
                 return
             }
             // True when the stack has at least three entries and the one just below the top is
             // the home fragment.
             val plusBackList = navController.currentBackStack.value.size >= 3 && navController.currentBackStack.value.get(navController.currentBackStack.value.size-2).destination.id == R.id.inspectHomeFragment
             val currentReport: NavDestination? = navController.currentDestination
             if(currentReport != null && currentReport.id == R.id.inspectReportFragment){
                 isReportBack = true
             }
             val isExit = currentReport != null && currentReport.id == R.id.inspectReportFragment
             // navigateUp is evaluated first, so the pop happens even when the sendBack branch
             // follows.
             if(navController.navigateUp() && !plusBackList){
             }else{
                 if(isExit){
                     viewModel.sendBack()
                     Log.w(TAG, "返回上一层")
                 }else{
                     Log.w(TAG,"退出诊断")
                     dismissReadingDialog()
                     viewModel.mLiveDataAction = 1
                     viewModel.sendBack()
                 }
             }
         } else {
             val currentDestination = navController.currentBackStack.value.get(navController.currentBackStack.value.size-1).destination
             if (currentDestination.id == R.id.inspectListFragment) {
                    showExitTip()
             }
         }
    }

    private fun showExitTip(){
        TToast.shortToast(mContext,R.string.diag_checking_can_not_exit_tips)
    }

    fun setTitleStr(str:String){
        titleBar.setTitle(str)
    }

    /**
     * Type 1 shows a share icon that posts InspectEvent(1), but only while the report page is on
     * top. Any other type shows the VCI icon, which opens Bluetooth2Activity. The type is stored
     * for setVciState.
     */
    fun setBluetoothIcon(type:Int) {
        fragmentType = type
        if(type == 1){
            titleBar.tb_iv_right.visibility = View.VISIBLE
            titleBar.lottie_right.visibility = View.GONE
            titleBar.tb_vci_right.visibility = View.GONE
            titleBar.tb_iv_right.setImageResource(R.drawable.ic_inspect_share_svg)
            titleBar.setRightOnViewClickListener {
                val currentDestination = navController.currentBackStack.value.get(navController.currentBackStack.value.size-1).destination
                if (currentDestination.id == R.id.inspectReportFragment) {
                    EventBus.getDefault().post(InspectEvent(1))
                }
            }
        }else{
            titleBar.tb_iv_right.visibility = View.GONE
            titleBar.lottie_right.visibility = View.GONE
            titleBar.tb_vci_right.visibility = View.VISIBLE
            titleBar.tb_vci_right.setImageResource(R.mipmap.ic_vci_2)
            titleBar.setRightOnViewClickListener {
                startActivity(Intent(mContext, Bluetooth2Activity::class.java))
            }
        }


    }

    /**
     * 诊断Service断开时提示异常
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun killApp(tag: String) {
        // Plain String events arrive here; only this tag is acted on. The global flag is set first
        // so that onResume can still show the dialog if the app is in the background now.
        if (tag == "diagnose_onServiceDisconnected") {
            ArtiApp.diagnose_onServiceDisconnected = true
            if (!ArtiApp.isForeground) {
                //App 不在顶层
                return
            }
            setLogExit()
        }
    }


    //诊断Service出现异常，提示用户App异常后关闭页面
    private fun setLogExit() {
        // Skipped once an exit has started. Confirming the dialog finishes the activity, and the
        // flag is cleared so onResume does not show the dialog again.
        if (isDiagnoseExit) {
            return
        }
        val classicDialog = ClassicDialog(mContext, 0.35f)
        classicDialog!!.setContentText(mContext.getString(R.string.diagnose_exception))
        classicDialog.setRightTxt(R.string.app_confirm) { finish() }
        classicDialog.show()
        ArtiApp.diagnose_onServiceDisconnected = false
    }

    private fun goFeedBackActivity(vehicleInfoBean: VehicleInfoBean) {
        // The callback supplies the version and serial number that are passed on to
        // skipFeedbackActivity, together with the bean.
        VehicleUtils.getMainVehicleInfo(mContext, vehicleInfoBean, 0) { version, serialNo ->
            skipFeedbackActivity(
                true,
                vehicleInfoBean,
                version,
                serialNo,
                0
            )
        }
    }
    /**
     * 诊断中强制退出，提示用户是否退出
     */
    private fun diagnoseForceQuit(){
        // Asks for confirmation; only the confirm button goes on to exitDiagnosisService, and
        // cancel just closes the dialog.
        if (isDestroyed || isFinishing) {
            return
        }
        val builder = TipDialog.Builder(mContext)
        builder.setTitle(R.string.diagnosis_exit)
        builder.setMessage(R.string.diagnosis_exit_tip)
        builder.setPositiveListener(R.string.app_confirm) {
            exitDiagnosisService()
        }
        builder.setCancelListener(R.string.app_cancel)
        builder.create().show()
    }

    /**
     * 发送退出消息，延时停止诊断Service
     */
    private fun exitDiagnosisService() {
        EventBus.getDefault().post(EBConstants(1030))
        LLog.w(TAG, "--调用VCI弹框消失111")
        // Non-cancelable, so the user cannot dismiss it during the shutdown that follows.
        mLoadDialog.setCancelable(false)
        mLoadDialog.show()
        // stopConnService runs 200 ms after the 1030 post; onDestroy removes this callback if the
        // activity dies first.
        mHandler.postDelayed(
            {
                stopConnService()
            },
            200
        )
    }

    private fun stopConnService() {
        LLog.w(TAG, "--stopConnService--111")
        // Set before anything else so that VCI state and service-disconnect events arriving during
        // shutdown are ignored.
        isDiagnoseExit = true
        EventBus.getDefault().post("ExitDiagnose")
        stopService(Intent(mContext, ConnectDiagService::class.java))
        // About 7 s in total after deleteCarSo: 1000 ms, then EBConstants(1035) is posted, then
        // 6000 ms more before the dialog is dismissed and the activity finishes, unless it is
        // already finishing.
        lifecycleScope.launch {
            try {
                LLog.w(TAG, "--stopConnService--222")
                DiagnoseExitUtils.deleteCarSo(mContext)
                delay(1000)
                EventBus.getDefault().post(EBConstants(1035))
                delay(6000)
                withContext(Dispatchers.Main) {
                    LLog.w(TAG, "--stopConnService--333")
                    if (!isFinishing) {
                        mLoadDialog?.dismiss()
                        finish()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    companion object{
        /**
         * Intent extra key; its value is cast to VehicleInfoBean in initView.
         */
        const val KEY_CAR = "car_info"
    }
}
