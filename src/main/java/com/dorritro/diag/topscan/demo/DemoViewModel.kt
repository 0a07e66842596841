/*
 * Offers each entry of the app's external "car" folder as a vehicle to debug, and starts a
 * diagnose session for the one picked. The public startSoft fills a selection dialog. Its confirm
 * callback calls the private startSoft, which builds a VehicleInfoBean, shows the loading dialog
 * and runs checkDiagnoseRes. When prepare returns 2, a coroutine polls each second for up to 15
 * rounds. It reads isCopyAndArtiDiag, which EventBus sets on the main thread, and
 * Constants.isLoad, and opens the diagnose screen only when both report ready.
 */
package com.dorritro.diag.topscan.demo

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.dorritro.bluetooth.module.Constants
import com.dorritro.commons.util.LLog
import com.dorritro.commons.util.PreUtil
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.base.BaseActivity
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean
import com.dorritro.diag.topscan.utils.DiagnoseUtil
import com.dorritro.diag.topscan.utils.StartDiagnosePrepareUtil
import com.dorritro.diag.topscan.utils.tools.IniTool
import com.dorritro.diag.topscan.widget.TipDialog
import com.dorritro.diag.topscan.widget.dialog.CarCodeBean
import com.dorritro.diag.topscan.widget.dialog.TipCarBrandDialog
import com.dorritro.diagnose.service.jni.diagnostic.bean.VinBean
import com.dorritro.lms.sdk.weiget.TToast
import java.io.File
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DemoViewModel : ViewModel() {

    /**
     * Absolute path of the external "car" folder, set in init and read by every listing and
     * vehicle path.
     */
    var dir = ""

    init {
        EventBus.getDefault().register(this)
        // The !! throws when external storage gives no folder, so the view model cannot be created
        // then.
        dir = Utils.getApp().getExternalFilesDir("car")!!.absolutePath
        val dirFile = File(dir)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    fun startSoft(act : BaseActivity) {
        // listFiles returns null for an unreadable folder, which adds no beans and leads to the
        // tip below.
        val carList = File(dir).listFiles()
        val carCodeList = ArrayList<CarCodeBean>()
        carList?.also { files ->
            for (file in files.iterator()) {
                // Every entry, file or folder, becomes a bean built from 0 and its name twice.
                val carCode = CarCodeBean(0, file.name, file.name)
                carCodeList.add(carCode)
            }
        }
        if (carCodeList.size == 0) {
            val builder = TipDialog.Builder(act)
            builder.setMessage("请复制车型目录文件到\n${dir}")
            builder.create().show()
            return
        }

        val builder = TipCarBrandDialog.Builder(act)
        builder.setTitle("调试车型")
        builder.setMessage("复制车型目录文件到\n${dir}")
        builder.setCanceled(true)
        builder.setPositiveListener(R.string.app_confirm) {bean->
            bean?: return@setPositiveListener
            startSoft(act, bean.name)
        }
        val dialog: TipCarBrandDialog = builder.create()
        dialog.show()
        dialog.addDeviceList(carCodeList)
    }

    private fun startSoft(act: BaseActivity, carName: String) {
        // checkZipExist returns true when no entry matches, and has already shown the copy tip.
        if (checkZipExist(act, carName)) {
            return
        }

        val carBean = VehicleInfoBean()
        carBean.vin = ""
        carBean.name = carName
        carBean.listLanguage = arrayListOf("CN", "EN")
        carBean.languageNameHashMap = hashMapOf("cn" to carName, "en" to carName)
        carBean.language = "cn"
        carBean.version = "V2.31"
        // Keeps a trailing slash, e.g. /x/car plus Audi gives /x/car/Audi/, so downType reads
        // /x/car/Audi//Diag.ini.
        carBean.path = "$dir/$carName/"
        carBean.originalPath = carBean.path
        carBean.downType = downType(carBean.path)

        Log.w(TAG, "打开一个: $carBean")

        DiagnoseUtil.getInstance().clearSystemIndexBean()
        PreUtil.getInstance(act).put("VEHICLES_NAME", carBean.name)

        act.mLoadDialog.setMessage(R.string.tip_loading)
        act.mLoadDialog.show()

        checkDiagnoseRes(act, carBean, carBean.downType, "car_debug")
    }

    private fun checkZipExist(act: Activity, carName: String): Boolean {
        val carList = File(dir).listFiles()
        carList?.also { files ->
            for (file in files.iterator()) {
                file?.also {
                    // Lowercased with Locale.ROOT, so "AUDI" matches a folder "audi" under any
                    // device language.
                    if (it.name.lowercase(Locale.ROOT) == carName.lowercase(Locale.ROOT)) {
                        return false
                    }
                }
            }
        }

        viewModelScope.launch {
            val builder = TipDialog.Builder(act)
            builder.setMessage("请复制车型目录文件到\n${dir}")
            builder.create().show()
        }
        return true
    }

    /**
     * Written by copySoEvent and read by the polling loop; 0 means no event yet.
     */
    private var isCopyAndArtiDiag = 0 //复制车辆信息与诊断页面跳转标识符 1:正常启动,2:复制失败,结束线程

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun copySoEvent(bundle: Bundle) {
        // Only TYPE 20 or 16 change the flag; every Bundle posted on the bus reaches this method,
        // and other types are ignored.
        if (bundle.getInt("TYPE") == 20) {
            isCopyAndArtiDiag = 1
        } else if(bundle.getInt("TYPE") == 16) {
            isCopyAndArtiDiag = 2
        }
    }

    /**
     * Rounds waited so far; a field so the branch after the loop can read it.
     */
    private var count = 0

    private fun checkDiagnoseRes(
        act: BaseActivity,
        vehicleBean: VehicleInfoBean,
        downType: Int = 0, maintain: String = ""
    ) {
        // Resetting both fields keeps values from an earlier attempt from ending the new wait at
        // once.
        isCopyAndArtiDiag = 0 // 刚开始线程
        count = 0
        LLog.i(TAG, "startCompleteDiagnose: ${vehicleBean.name}")
        DiagnoseUtil.getInstance().clearSystemIndexBean()
        PreUtil.getInstance(Utils.getApp()).put("VEHICLES_NAME", vehicleBean.name)
        //首先进行资源检测
        val prepare =
            StartDiagnosePrepareUtil.prepare(Utils.getApp(), vehicleBean, downType, null)
        LLog.e(TAG, "资源检测prepare: $prepare")
        // Results 0 and 1 close the loading dialog with a toast, 2 starts the wait, and any other
        // value leaves the dialog open.
        when (prepare) {
            // 1 车型文件不存在
            1 -> {
                act.dialogDismiss()
                TToast.shortToast(Utils.getApp(), R.string.home_no_data_tips)
                LLog.e(TAG, "车型文件不存在")
                return
            }
            // 0 服务未开启
            0 -> {
                act.dialogDismiss()
                TToast.shortToast(Utils.getApp(), R.string.home_no_data_tips)
                LLog.e(TAG, "服务未开启")
                return
            }

            // 2 等待拷贝与加载完成后进入诊断页面
            2 -> {
                viewModelScope.launch {
                    var openWS = false
                    // Stops early if the activity goes away, the failure flag arrives, or loading
                    // and copy are both done.
                    while (count < 15 && !act.isFinishing && !act.isDestroyed) {
                        if (isCopyAndArtiDiag == 2) {
                            LLog.e(TAG, "检测异常,提前退出")
                            break
                        } else if (Constants.isLoad && isCopyAndArtiDiag == 1) {
                            openWS = true
                            LLog.e(TAG, "加载完成,提前退出 次数: $count")
                            break
                        }
                        count++
                        delay(1000)
                    }
                    // Nothing is shown on an activity that went away while waiting.
                    if (act.isFinishing || act.isDestroyed) return@launch
                    act.dialogDismiss()
                    // A failure flag gives a toast and readiness opens diagnose; otherwise all 15
                    // rounds ran, count is 15 and the timeout toast shows.
                    if (isCopyAndArtiDiag == 2) {
                        LLog.e(TAG, "拷贝失败")
                        TToast.shortToast(Utils.getApp(), R.string.home_no_data_tips)
                    } else if (Constants.isLoad && isCopyAndArtiDiag == 1) {
                        // openWS is true only when the loop broke on readiness; the VinBean post,
                        // with an empty vin here, comes before the screen opens.
                        if (openWS) {
                            val bean = VinBean()
                            bean.vin = vehicleBean.vin
                            EventBus.getDefault().post(bean)
                            StartDiagnosePrepareUtil.goToDiagnoseAct(
                                act,
                                vehicleBean,
                                downType,
                                maintain
                            )
                        }
                    } else if (count >= 14) {
                        LLog.e(TAG, "load未开启或正在拷贝或拷贝失败")
                        TToast.shortToast(Utils.getApp(), R.string.home_no_data_tips)
                    }
                }
            }
        }
    }

    fun downType(dir: String): Int {
        val path = "$dir/Diag.ini"
        val context = IniTool.readFile(path)
        // Returns 16 when the value queryResult gives for SoftCode and Adr contains "Customize" in
        // any letter case, and 0 otherwise.
        return if (IniTool.queryResult(context, "SoftCode", "Adr").second.contains("Customize", true)) {
            16
        } else 0
    }

    companion object {
        const val TAG = "demo_log"
    }
}
