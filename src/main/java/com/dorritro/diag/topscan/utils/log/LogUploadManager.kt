/*
 * Gathers each diagnosis session's log files into a tagged database record, stages the files in a
 * backup folder, zips them, and uploads each zip through the LMS SDK. startDiagnosis rotates the
 * logger file tag and stores a record under the new tag. updateLogParams later rewrites that
 * record's parameter JSON, and uploadDiagnosisLog walks every stored record, builds or reuses its
 * zip, copies the zip to the feedback folder and retries the upload. The object shares the
 * isUpload flag, which allows one upload run at a time, and three folders under the app's external
 * files directory: log holds the source files, uploadLog/backup holds the staging copies, and
 * uploadLog/zip holds the finished archives.
 */
package com.dorritro.diag.topscan.utils.log

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.dorritro.bluetooth.module.Constants
import com.dorritro.commons.util.DiagnoseEventBusBean
import com.dorritro.commons.util.FolderUtil
import com.dorritro.commons.util.LLog
import com.dorritro.commons.util.LLogNoWrite
import com.dorritro.commons.util.PreUtil
import com.dorritro.diag.topscan.ArtiApp
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.db.DbHelper
import com.dorritro.diag.topscan.db.UploadLogBeanDao
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean
import com.dorritro.diag.topscan.tab.bean.UpFileBean
import com.dorritro.diag.topscan.tab.download.DBUtils
import com.dorritro.diag.topscan.utils.DiagUtils
import com.dorritro.diag.topscan.utils.EBConstants
import com.dorritro.diag.topscan.utils.LogFileUtils
import com.dorritro.diag.topscan.utils.UpLogDBUtils
import com.dorritro.diag.topscan.utils.Utils
import com.dorritro.diag.topscan.utils.VehicleUtils
import com.dorritro.diagnose.module.utils.TimeUtil
import com.dorritro.framework.AppUtil
import com.dorritro.framework.LanguageUtil
import com.dorritro.framework.ZipUtils
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.bean.CommonBean
import com.dorritro.lms.sdk.bean.FeedBackBean
import com.dorritro.lms.sdk.bean.LogFileParamsBean
import com.dorritro.lms.sdk.listener.ICommonCallback
import com.dorritro.logger.LoggerConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.coroutines.resume

object LogUploadManager {

    private const val TAG = "LogUploadManager"
    /**
     * Set inside synchronized(this) by uploadDiagnosisLog and cleared when its coroutine finishes,
     * so a later call sees the reset; the log lines read it without the lock.
     */
    @Volatile
    private var isUpload = false
    /**
     * Source folder for app logs; getAppLog reads its "app" and "diagnosis" subfolders. Lazy, so
     * the path is resolved on first use.
     */
    private val mLogPath: String by lazy { File(ArtiApp.getContext().getExternalFilesDir(null), "log").path }
    /**
     * Root of the staging area; uploadDiagnosisLog deletes it as a whole once the record table is
     * empty after a pass.
     */
    internal val mUploadLogPath: String by lazy { File(ArtiApp.getContext().getExternalFilesDir(null), "uploadLog").path }
    /**
     * Holds one subfolder per record tag, and inside it one folder per log type or vehicle name;
     * zipFile deletes a tag folder once its zip is written.
     */
    private val mBackUpPath: String by lazy { "$mUploadLogPath/backup" }
    /**
     * Holds one subfolder per record tag containing that record's finished zip; getZipFile looks
     * here first.
     */
    private val mZipPath: String by lazy { "$mUploadLogPath/zip" }
    /**
     * Default-dispatcher scope that no lifecycle cancels, so a launched upload keeps running after
     * its caller is gone.
     */
    private var mDefaultScope = CoroutineScope(Dispatchers.Default)
    /**
     * 200 MiB, which is 209,715,200 bytes. getDiagnoseLogs checks the total before adding each
     * file, so the kept total can pass this by up to one file.
     */
    private const val DIAGNOSE_LOG_MAX_SIZE: Int = 200 * 1024 * 1024

    /**
     * 开始诊断
     */
    @JvmStatic
    fun startDiagnosis(downType: Int, vehicleInfoBean: VehicleInfoBean, feedBackBean: FeedBackBean) {
        // The record is built and inserted on a background coroutine, so startDiagnosis returns
        // before the row exists, and any failure is only logged.
        mDefaultScope.launch {
            try {
                //进入车系下载界面当新的日志生成，也创建一条新的记录
                val uploadLogBean = UploadLogBean()
                // Read before updateFileTag rotates the tag, so the record keeps the previous tag
                // as appTag and the new one as tag; getAppLog collects files matching either.
                uploadLogBean.appTag = LoggerConfig.getFileTag()
                //设置车系
                uploadLogBean.downType = downType
                uploadLogBean.vehicleName = vehicleInfoBean.name
                uploadLogBean.vin = Constants.mVin
                if (!TextUtils.isEmpty(vehicleInfoBean.maintain)) {
                    uploadLogBean.maintain = vehicleInfoBean.maintain
                }
                // After this call getFileTag returns the new tag. The tag field and the
                // logGenerationTime inside paramsJson are both taken from it, and updateLogParams
                // and getAppJsonStr later find this record by it.
                updateFileTag()

                //获取到当前用户选择车系对应的日志tag
                uploadLogBean.tag = LoggerConfig.getFileTag()

                //设置日志参数
                uploadLogBean.paramsJson = GsonUtils.toJson(getLogParams(downType, vehicleInfoBean, feedBackBean))
                LLog.d(TAG, "startDiagnosis logTag= $ ${uploadLogBean.tag}  appTag= ${uploadLogBean.appTag}")

                //添加数据库记录
                addRecord(uploadLogBean)
            } catch (e: Exception) {
                LLog.e(TAG, "startDiagnosis error = $e")
            }
        }

    }

    /**
     * 更新文件标签，方便区分用户操作
     */
    private fun updateFileTag() {
        // Rotates the logger tag, then posts a DiagnoseEventBusBean with what = 9 carrying the new
        // tag, so EventBus subscribers learn the tag the logger now uses.
        LoggerConfig.updateFileTag()
        val ebDiagnosticLog = DiagnoseEventBusBean()
        ebDiagnosticLog.what = 9
        ebDiagnosticLog.logFileTag = LoggerConfig.getFileTag()
        EventBus.getDefault().post(ebDiagnosticLog)
    }


    /**
     * 诊断结束
     */
    @JvmStatic
    fun diagnosisEnd() {
        // Rotates the tag before collecting, so the current session's record no longer matches the
        // live tag when it is packaged; type 1 means an empty record table posts no daily-log
        // event.
        LLog.d(TAG, "diagnosisEnd isUpload = $isUpload")
        updateFileTag()
        uploadDiagnosisLog(1)
    }

    /**
     * 上传诊断日志
     */
    @JvmStatic
    fun uploadDiagnosisLog(type: Int) {
        LLog.d(TAG, "uploadDiagnosisLog isUpload = $isUpload")
        // Check and set under the object's lock: a second call while a run is active returns at
        // once and is not queued.
        synchronized(this) {
            if (isUpload) {
                return
            }
            isUpload = true
        }
        mDefaultScope.launch {
            try {
                isUpload = true
                //查询上传记录
                val records = getRecord()
                if (records.isEmpty()) {
                    // Only type 0 with no records posts the daily app-log event; when records
                    // exist, type is not consulted.
                    if (type == 0) {
                        LLog.w("bcf", "LogUploadManager--上传APP本地日志")
                        EventBus.getDefault().post(EBConstants(EBConstants.EVERY_DAY_UPDATE_ANDROID_LOG))
                    }
                } else {
                    LLog.d(TAG, "diagnosisEnd  record size= " + records.size + "  " + GsonUtils.toJson(records))
                    // Handles records in the reverse of the order loadAll returns them.
                    for (uploadLogBean in records.reversed()) {
                        //获取上传文件，若存在则直接返回，若不存在则创建文件
                        val uploadFile = getUploadFile(uploadLogBean)
                        // A null file means no zip could be made; getUploadFile or zipFile may
                        // already have deleted the record in that case.
                        if (uploadFile == null || !uploadFile.exists()) {
                            LLog.d(TAG, "diagnosisEnd  uploadFile is null")
                            continue
                        }

                        var uploadCount = 0
                        // The copy to the feedback folder is made once per record, before any
                        // attempt, whether or not the upload later succeeds.
                        feedbackBackup(uploadFile, uploadLogBean)

                        // The preference is only logged here; the attempts below run whatever its
                        // value.
                        LLog.w(TAG, "LogUploadManager--uploadDiagnosisLog--isAutoUploadLog=${PreUtil.getInstance(ArtiApp.getContext()).get("auto_upload_log", false)}")
                        //最多重复上传3次，成功则停止上传
                        while (uploadCount < 3) {
                            // At most three attempts, with a 10-second delay after each failure,
                            // the last one included. A record that fails all three holds the loop
                            // for about 30 seconds and keeps both its row and its zip for the next
                            // run.
                            if (uploadLog(uploadFile, uploadLogBean)) {
                                //上传成功后删除数据库记录
                                deleteRecord(uploadLogBean)
                                // The parent is the uploadLog/zip/<tag> folder, so the zip and its
                                // folder go together once the row is deleted.
                                FileUtils.delete(uploadFile.parentFile)
                                // Forces the loop to end after a success.
                                uploadCount = 3
                            } else {
                                uploadCount++

                                delay(10_000)
                            }
                        }
                    }

                    //全部上传完成后删除上传目录
                    if (getRecord().isEmpty()) {
                        // Removed only when no row is left, so any failed record keeps its staged
                        // files on disk.
                        FileUtils.delete(mUploadLogPath)
                    }
                }
            } catch (e: Exception) {
                LLog.e(TAG, "uploadDiagnosisLog error = $e")
            }
            // Reached after a normal finish or a caught exception, so a failed run doesn't block
            // later calls.
            isUpload = false
        }
    }

    /**
     * 获取上传文件,存在则直接返回,不存在则创建
     */
    private fun getUploadFile(uploadLogBean: UploadLogBean): File? {
        LLog.d(TAG, "getUploadFile--tag=${uploadLogBean.tag}--apptag=${uploadLogBean.appTag}")
        // Sources are tried in this order: an existing zip for the tag, then a leftover backup
        // folder, then a fresh collection of logs. Each later step runs only when the earlier ones
        // yield nothing.
        var zipFile = getZipFile(uploadLogBean.tag)
        if (zipFile != null) {
            return zipFile
        }
        //从备份文件夹下获取
        File(mBackUpPath + "/" + uploadLogBean.tag).listFiles()?.let {
            if (it.isNotEmpty()) {
                // A backup folder without a zip remains from an earlier run whose zip step failed;
                // it is zipped as it stands, without collecting new logs.
                zipFile = zipFile(File(mBackUpPath, uploadLogBean.tag), uploadLogBean.downType, uploadLogBean.tag, uploadLogBean.vehicleName)
            }
        }

        if (zipFile != null) {
            return zipFile
        }

        //创建文件
        val appLogs = getAppLog(uploadLogBean, "app")
        // App logs are moved to backup/<tag>/app, since backUp deletes each source after a
        // successful copy; diagnosis logs go to backup/<tag>/diagnosis in the same way.
        backUp(appLogs, uploadLogBean.tag, "app")

        val appDiagnosisLogs = getAppLog(uploadLogBean, "diagnosis")
        backUp(appDiagnosisLogs, uploadLogBean.tag, "diagnosis")

        // Collected now but backed up only after the emptiness check, into a folder named after
        // the vehicle.
        val diagnoseLogs = getDiagnoseLogs(uploadLogBean)

        LLog.w(TAG, "getUploadFile--name=${uploadLogBean.vehicleName}--tag=${uploadLogBean.tag}--appLogs=${appLogs.size}--appDiagnosisLogs=${appDiagnosisLogs.size}--diagnoseLogs=${diagnoseLogs.size}")
        // Only when all three lists are empty; since every list is empty, nothing was moved, and
        // the record is dropped so it isn't retried.
        if (appLogs.isEmpty() && appDiagnosisLogs.isEmpty() && diagnoseLogs.isEmpty()) {
            LLog.d(TAG, "--getUploadFile--vehicleName=${uploadLogBean.vehicleName}数据为空删除数据")
            deleteRecord(uploadLogBean)
            return null
        }

        backUp(diagnoseLogs, uploadLogBean.tag, uploadLogBean.vehicleName)
        val backUpFile = File(mBackUpPath, uploadLogBean.tag)
        // The whole tag folder is zipped, which holds the app, diagnosis and vehicle subfolders.
        return zipFile(backUpFile, uploadLogBean.downType, uploadLogBean.tag, uploadLogBean.vehicleName)
    }

    /**
     * 获取诊断日志
     */
    private fun getDiagnoseLogs(uploadLogBean: UploadLogBean): List<File> {
        // getDiagLogFiles gives a directory for the downType and vehicle name; a null directory or
        // an empty listing yields an empty list.
        val diagLogFiles = LogFileUtils.getDiagLogFiles(uploadLogBean.downType, uploadLogBean.vehicleName)
        LLog.d(TAG, "getDiagnoseLogs  ${uploadLogBean.downType} ${uploadLogBean.vehicleName} $diagLogFiles")
        val toList = diagLogFiles?.listFiles()?.toList()
        var totalSize = 0L
        val fileList = mutableListOf<File>()
        if (!toList.isNullOrEmpty()) {
            //按修改时间从新到旧排序
            val sortedWith = toList.sortedWith { o1, o2 ->
                o2.lastModified().compareTo(o1.lastModified())
            }
            LLog.d(TAG, "getDiagnoseLogs  ${sortedWith.size}")
            // Newest first, a file is kept while the running total is still under the cap, and
            // older files are deleted once it is reached. For example, files of 150, 80 and 10
            // MiB: 150 is kept (total 0), 80 is kept (total 150, rising to 230), and 10 is deleted
            // because 230 ≥ 200.
            for (file in sortedWith) {
                LLog.d(TAG, "getDiagnoseLog  ${file.length()}  totalSize= $totalSize")
                if (totalSize < DIAGNOSE_LOG_MAX_SIZE) {
                    fileList.add(file)
                    totalSize += file.length()
                } else {
                    FileUtils.delete(file)
                }
            }
        }
        return fileList
    }


    /**
     * 备份数据
     */
    private fun backUp(list: List<File>, logTag: String, logType: String) {
        // Each file lands at backup/<logTag>/<logType>/<name>, keeping its file name.
        LLog.d(TAG, "backUp  logTag= $logTag  logType= $logType")
        list.forEach {
            //复制文件到备份文件夹
            val file = File(mBackUpPath + "/" + logTag + "/" + logType + "/" + it.name)
            // The copy runs first. The source is deleted only when the copy succeeded.
            val copied = FileUtils.copy(it, file)
            // The delete call sits inside this log message's string template, behind a
            // short-circuit &&. Removing or editing the log line also removes the deletion of the
            // source.
            LLog.d(TAG, "backUp  copy= $copied  delete= ${copied && FileUtils.delete(it)}  ${it.path}   $file")
        }
    }

    /**
     * 获取相关App日志
     */
    private fun getAppLog(uploadLogBean: UploadLogBean, logType: String): MutableList<File> {
        // Reads mLogPath/<logType>, where logType is "app" or "diagnosis".
        val file = File(mLogPath, logType)
        val toList = file.listFiles()
        LLog.d(TAG, "getAppLog $logType  ${uploadLogBean.tag} ${file.path}")

        val fileList = mutableListOf<File>()
        //最多只取最新的5个文件

        if (!toList.isNullOrEmpty()) {
            val newToList = toList.toList().sortedWith { o1, o2 ->

                o2.lastModified().compareTo(o1.lastModified())
            }
            // Two passes share one budget of five files: files matching the record tag come first,
            // then files matching appTag. For example, 7 tag files and 3 appTag files give the 5
            // newest tag files kept, the 2 older tag files deleted, and all 3 appTag files deleted
            // because the budget is full. Files matching neither are left alone.
            for (list in newToList) {
                // An empty tag skips this pass entirely, so no files are taken or deleted by it.
                if (!TextUtils.isEmpty(uploadLogBean.tag) && list.name.contains(uploadLogBean.tag)) {
                    if (fileList.size < 5) {
                        fileList.add(list)
                    } else {
                        LLog.d(TAG, "getAppLog 删除多余日志 delete ${list.path}")
                        FileUtils.delete(list)
                    }
                }
            }

            for (list in newToList) {
                if (!TextUtils.isEmpty(uploadLogBean.appTag) && list.name.contains(uploadLogBean.appTag)) {
                    if (fileList.size < 5) {
                        fileList.add(list)
                    } else {
                        LLog.d(TAG, "getAppLog 删除多余日志 delete ${list.path}")
                        FileUtils.delete(list)
                    }
                }
            }
        }

        return fileList
    }

    /**
     * 在线反馈备份
     */
    private fun feedbackBackup(inFile: File, uploadLogBean: UploadLogBean) {
        // Failures are only logged, so a backup error never stops the upload attempts.
        try {
            LLog.d(TAG, "feedbackBackup---uploadLogBean=${GsonUtils.toJson(uploadLogBean)}")
            val out: String
            val diagName = getDiagName(uploadLogBean.downType, uploadLogBean.maintain ?: "")
            // Name pattern: vehicleName-diagName-vin-tag.zip, or vehicleName-diagName--tag.zip
            // when no VIN was stored.
            out = if (TextUtils.isEmpty(uploadLogBean.vin)) {
                //未获取到vin码
                FolderUtil.getUserFeedbackLogTemp() + uploadLogBean.vehicleName + "-" +
                        diagName + "--" + uploadLogBean.tag + ".zip"
            } else {
                FolderUtil.getUserFeedbackLogTemp() + uploadLogBean.vehicleName + "-" +
                        diagName + "-" + uploadLogBean.vin + "-" + uploadLogBean.tag + ".zip"
            }

            LLog.d(TAG, "feedbackBackup  copy= ${FileUtils.copy(inFile, File(out))} vin= ${uploadLogBean.vin} out= $out")
            // Pruning counts every entry in the feedback folder, not just this record's. For
            // example, with 23 entries sorted newest first, indices 20 to 22 (the 3 oldest) are
            // deleted.
            val files = File(FolderUtil.getUserFeedbackLogTemp()).listFiles()
            val files_size = files?.size ?: 0
            if (files != null && files_size > 20) {
                //只保留最新的20个文件
                val sortedWith = files.sortedWith { o1, o2 ->
                    o2.lastModified().compareTo(o1.lastModified())
                }
                for (i in 20 until files_size) {
                    val file = sortedWith[i]
                    FileUtils.delete(file)
                }
            }
        } catch (e: Exception) {
            LLog.e(TAG, "feedbackBackup  $e")
        }
    }

    /**
     * 压缩
     */
    private fun zipFile(intFile: File, downType: Int, tag: String, vehicleName: String): File? {
        // The archive name joins the log name, app version, the SN for downType, the diagnosis
        // name, a time name and the vehicle name; the file goes into zip/<tag>.
        LLog.d(TAG, "--downType=$downType------tag=$tag")
        //备份完成后才真正进行压缩上传
        val name = Utils.getLogName() + "-Android-V" +
                AppUtil.getVersionName(ArtiApp.getContext()) + "-" +
                DBUtils.getSn(downType) + "-" +
                LogFileUtils.getDiagName(downType) + "-" +
                TimeUtil.getTimeName2() + "-" + vehicleName + ".zip"
        val outPath = getZipPath(tag) + "/" + name
        LLog.d(TAG, "zipFile $name")
        LLog.d(TAG, "intFile= ${intFile.path}")
        LLog.d(TAG, "outPath $outPath")
        // A missing or zero-length input deletes every row with this tag through a query and
        // returns null, so the record isn't retried.
        if (!File(intFile.path).exists() || File(intFile.path).length() <= 0) {
            //备份日志文件为空或者不存在
            LLog.d(TAG, "zipFile  文件不存在--tag=$tag")
            //删除数据库里的信息
            DbHelper.getInstance()?.daoSession?.uploadLogBeanDao?.queryBuilder()
                ?.where(UploadLogBeanDao.Properties.Tag.eq(tag))?.buildDelete()
                ?.executeDeleteWithoutDetachingEntities()
            return null
        } else {
            // Success requires a non-empty output file. The backup folder is then deleted, so the
            // next getUploadFile finds the zip through getZipFile. On failure the backup stays for
            // another try.
            ZipUtils.zipFolder(intFile.path, outPath)
            val outFile = File(outPath)
            return if (outFile.exists() && outFile.length() > 0) {
                FileUtils.delete(intFile)
                outFile
            } else {
                null
            }
        }

    }

    /**
     * downType 5 wins whatever maintain holds. With maintain set, its name is looked up among the
     * function beans and prefixed with the car string for type 0 or the motorcycle string for type
     * 4; any other type gives "temp". For example, type 4 with an unmatched maintain "X" gives the
     * motor string plus "X". Without maintain, the type is mapped to a fixed name, and language id
     * 7 uses the hard-coded Latin names.
     */
    fun getDiagName(downType: Int, maintain: String?): String {
        var temp: String
        temp = if (downType == 5) {
            ArtiApp.getContext().getString(R.string.software_type_adas)
        } else if (!TextUtils.isEmpty(maintain)) {
            var name = maintain
            val bean = DiagUtils.getFuncationBean(DiagUtils.getFunctionBeans(ArtiApp.getContext()), maintain)
            if (bean != null) {
                name = bean.name.toString()
            }
            if (downType == 0) {
                ArtiApp.getContext().getString(R.string.mall_car) + name
            } else if (downType == 4) {
                ArtiApp.getContext().getString(R.string.mall_motor) + name
            } else {
                "temp"
            }
        } else {
            if (downType == 0) {
                //汽车诊断
                if (LanguageUtil.getLanguageId() == 7) "CarDiagnostics" else ArtiApp.getContext().getString(R.string.software_type_car_diagnosis)
            } else if (downType == 1) {
                //防盗
                if (LanguageUtil.getLanguageId() == 7) "CarIMMO" else ArtiApp.getContext().getString(R.string.software_type_car_IMMO)
            } else if (downType == 2) {
                "Rfid"
            } else if (downType == 4) {
                //摩托车
                if (LanguageUtil.getLanguageId() == 7) "MotoDiagnostics" else ArtiApp.getContext().getString(R.string.software_type_moto_diagnosis)
            } else if (downType == 16) {
                //自定义车系
                if (LanguageUtil.getLanguageId() == 7) "Customize" else ArtiApp.getContext().getString(R.string.home_brush_hidden)
            } else {
                "temp"
            }
        }
        LLog.d(TAG, "--getDiagName---diagName=$temp----maintain$maintain")
        return temp
    }

    /**
     * 上传文件
     */
    private suspend fun uploadLog(zipFile: File, uploadLogBean: UploadLogBean): Boolean =
        suspendCancellableCoroutine { continuation ->
            LLog.d(TAG, "uploadLog--path=${zipFile.path}")
            LLog.d(TAG, "uploadLog--参数=${GsonUtils.toJson(uploadLogBean)}")

            // paramsJson holds the parameters stored for the record; filePath is overwritten with
            // the current zip path on every attempt.
            val fileParamsBean = GsonUtils.fromJson(uploadLogBean.paramsJson, LogFileParamsBean::class.java)
            fileParamsBean.filePath = zipFile.path

            LLog.d(TAG, "uploadLog--submitUserName=" + fileParamsBean.submitUserName + "--" + "11")

            //未设置提交人时使用当前用户的topdonID
            if (TextUtils.isEmpty(fileParamsBean.submitUserName)) {
                // Used only when the stored parameters have no submitter, for example when no user
                // was logged in as the record was created.
                val localUserInfo = LMS.getInstance().localUserInfo
                if (null != localUserInfo) {
                    fileParamsBean.submitUserName = localUserInfo.dorritroId
                }
            }
            LLog.d(TAG, "uploadLog--submitUserName=" + fileParamsBean.submitUserName + "--" + "22" + "--上传日志参数=" + GsonUtils.toJson(fileParamsBean))

            //文件上传结果回调
            LMS.getInstance().uploadLogFile(fileParamsBean, object : ICommonCallback {
                override fun callback(commonBean: CommonBean) {
                    LLog.d(TAG, "uploadLogFile 日志上传结果：$commonBean--filePath=${zipFile.path}")
                    // Code 2000 counts as success: the response data is parsed into UpFileBean,
                    // and the file name, size, fileSecret and otherDescription are saved to the
                    // uploaded-log table.
                    if (commonBean.code == 2000) {
                        //上传成功
                        val jsonStr = commonBean.data
                        val responseBean = JSON.parseObject(jsonStr, UpFileBean::class.java)
                        val file = File(zipFile.path)

                        //保存上传日志信息到指定表
                        UpLogDBUtils.saveUpLogBean(
                            file.name, file.length(),
                            responseBean.fileSecret, fileParamsBean.otherDescription
                        )
                    }

                    // The isActive check keeps a cancelled or already resumed continuation from
                    // being resumed again; the result is true only for code 2000.
                    if (continuation.isActive) {
                        continuation.resume(commonBean.code == 2000)
                    }
                }
            })
        }

    private fun getZipPath(tag: String): String {
        // Same folder that getZipFile lists and that uploadDiagnosisLog deletes after a success.
        return "$mZipPath/$tag"
    }

    private fun getZipFile(tag: String): File? {
        // zipFile writes one archive per call into this folder; whichever entry the listing gives
        // first is returned.
        File(mZipPath, tag).listFiles()?. let {
            if (it.isNotEmpty()) {
                return it[0]
            }
        }
        return null
    }

    /**
     * 删除过大的参数json
     */
    private fun deleteWithLargeParamsJson() {
        try {
            val db = DbHelper.getInstance().daoSession.uploadLogBeanDao.database
            // 524288 is 512 KiB. Oversized rows are deleted outright, so their logs are never
            // uploaded. Runs on every getRecord call.
            db.execSQL("DELETE FROM UPLOAD_LOG_BEAN WHERE LENGTH(PARAMS_JSON) > 524288")
        } catch (e: Exception) {
            LLog.e(TAG, "deleteWithLargeParamsJson error = $e")
        }
    }

    //查询上传列表
    private fun getRecord(): List<UploadLogBean> {


        // Any database failure gives an empty list, which uploadDiagnosisLog treats as nothing to
        // upload.
        return try {
            // 删除过大的参数json
            deleteWithLargeParamsJson()
            return DbHelper.getInstance().daoSession.uploadLogBeanDao.loadAll()
        } catch (e: Exception) {
            LLog.d(TAG, "getRecord $e")
            emptyList()
        }
    }

    //添加上传
    private fun addRecord(uploadLogBean: UploadLogBean) {
        try {
            // A failed insert is only logged, so that session never gets a record or an upload.
            DbHelper.getInstance().daoSession.uploadLogBeanDao.insert(uploadLogBean)
        } catch (e: Exception) {
            LLog.d(TAG, "addRecord $e")
        }
    }

    /**
     * 完成上传，删除数据库记录
     */
    private fun deleteRecord(uploadLogBean: UploadLogBean) {
        try {
            // Deletes by entity key, so the bean must come from the record table.
            DbHelper.getInstance().daoSession.uploadLogBeanDao.delete(uploadLogBean)
        } catch (e: Exception) {
            LLog.d(TAG, "deleteRecord $e")
        }
    }

    /**
     * 更新日志参数
     */
    @JvmStatic
    fun updateLogParams(downType: Int, vehicleInfoBean: VehicleInfoBean, feedBackBean: FeedBackBean, vin: String) {
        // Passes empty appInfoJson and pathArr, so appInfo and otherDescription are left as
        // stored; only the feedback fields and the VIN change.
        updateLogParams(downType, vehicleInfoBean, feedBackBean, vin, "", "")
    }

    /**
     * 更新日志参数
     */
    @JvmStatic
    fun updateLogParams(
        downType: Int, vehicleInfoBean: VehicleInfoBean, feedBackBean: FeedBackBean,
        vin: String, appInfoJson: String, pathArr: String
    ) {
        try {
            // The record is found by the current logger tag. If startDiagnosis hasn't inserted it
            // yet, or diagnosisEnd has already rotated the tag, unique() yields null, the property
            // access below throws, and the catch logs it without updating anything.
            val logTag = LoggerConfig.getFileTag()
            val uploadLogBean = DbHelper.getInstance().daoSession.uploadLogBeanDao.queryBuilder()
                .where(UploadLogBeanDao.Properties.Tag.eq(logTag)).build().unique()
            val jsonStr = uploadLogBean.paramsJson
            LLogNoWrite.w(TAG, "--updateLogParams--jsonStr=$jsonStr")

            var fileParamsBean: LogFileParamsBean
            // Stored JSON is kept and only merged with the feedback fields; the full parameter set
            // is rebuilt only when it is empty.
            if (!TextUtils.isEmpty(jsonStr)) {
                fileParamsBean = GsonUtils.fromJson(jsonStr, LogFileParamsBean::class.java)
                LogFileUtils.setLogFileParamsBean(fileParamsBean, feedBackBean)
            } else {
                fileParamsBean = getLogParams(downType, vehicleInfoBean, feedBackBean)
            }

            if (!TextUtils.isEmpty(appInfoJson)) {
                fileParamsBean.appInfo = appInfoJson

                // otherDescription is set inside this callback; the update below saves whatever
                // the callback has set by then.
                VehicleUtils.getMainVehicleInfo(ArtiApp.getContext(), vehicleInfoBean, downType) { softNo, hardNo ->
                    fileParamsBean.otherDescription = Utils.getLogInfo(
                        ArtiApp.getContext(), vehicleInfoBean, softNo, hardNo, downType, vin,
                        feedBackBean.carModelPath, "", -1, pathArr
                    )
                }
            }
            fileParamsBean.vin = vin

            uploadLogBean.paramsJson = GsonUtils.toJson(fileParamsBean)
            LLogNoWrite.w(TAG, "--updateLogParams--2--paramsJson=${uploadLogBean.paramsJson}")
            // The VIN is written both inside the JSON and to the record's own column, which
            // feedbackBackup uses for the file name.
            uploadLogBean.vin = vin
            DbHelper.getInstance().daoSession.uploadLogBeanDao.update(uploadLogBean)
        } catch (e: Exception) {
            LLog.e(TAG, "updateLogParams error = $e")
        }
    }

    /**
     * 获取日志参数
     */
    private fun getLogParams(
        downType: Int,
        vehicleInfoBean: VehicleInfoBean?,
        feedBackBean: FeedBackBean?,
    ): LogFileParamsBean {

        val fileParamsBean = LogFileParamsBean()

        //必输参数：sn
        fileParamsBean.sn = DBUtils.getVciSn()
        // localTime comes from the LMS service time, while logGenerationTime comes from the
        // current logger tag.
        fileParamsBean.localTime = LMS.getInstance().getServiceTimes()

        //日志上传时间参数添加
        fileParamsBean.logGenerationTime = getLogGenerationTime(LoggerConfig.getFileTag())
        LLog.e(TAG, "日志上传参数logGenerationTime=${fileParamsBean.logGenerationTime}")

        //必输参数：提交人topdonID
        val localUserInfo = LMS.getInstance().getLocalUserInfo()
        if (localUserInfo != null) {
            fileParamsBean.submitUserName = localUserInfo.dorritroId
        }

        //重要参数：车型、问题、其它说明
        var title = vehicleInfoBean?.name + "日志"
        // When vehicleInfoBean is null, Kotlin string concatenation turns the name into "null", so
        // the title starts with "null" and carName is null.
        var carName = vehicleInfoBean?.name
        // The FIRMWARE name is checked first and overrides every downType branch; it also sets a
        // fixed carType and a remark.
        if ("FIRMWARE" == vehicleInfoBean?.name) {
            title = "App 固件升级日志"
            carName = "AndroidFramework"
            fileParamsBean.remark = Utils.getAppName() + "自动上传。"
        } else if (downType == 0) {
            //车系
            title = vehicleInfoBean?.name + "诊断" + "日志"
        } else if (downType == 1) {
            //防盗
            title = vehicleInfoBean?.name + "防盗" + "日志"
        } else if (downType == 2) {
            //tdarts
            title = vehicleInfoBean?.name + "TDARTS" + "日志"
        } else if (downType == 4) {
            //摩托车
            title = vehicleInfoBean?.name + "MOTO" + "日志"
        } else if (downType == 5) {
            title = vehicleInfoBean?.name + "ADAS" + "日志"
        } else if (downType == 16) {
            //自定义车系
            title = vehicleInfoBean?.name + "刷隐藏" + "日志"
        }
        fileParamsBean.carType = carName
        fileParamsBean.problem = title

        // Reads the global Constants.mVin and mVehInfo at call time, not the VIN stored in the
        // record.
        VehicleUtils.getMainVehicleInfo(ArtiApp.getContext(), vehicleInfoBean, downType) { softNo, hardNo ->
            fileParamsBean.otherDescription = Utils.getLogInfo(
                ArtiApp.getContext(), vehicleInfoBean, softNo, hardNo, downType,
                Constants.mVin, Constants.mVehInfo
            )
        }

        //设置反馈参数
        if (feedBackBean != null) {
            // Feedback fields are applied last, so they can override anything set above.
            LogFileUtils.setLogFileParamsBean(fileParamsBean, feedBackBean)
        }

        LLog.e(TAG, "日志上传参数fileParamsBean=" + GsonUtils.toJson(fileParamsBean))
        return fileParamsBean
    }

    /**
     * 获取日志生成时间
     */
    private fun getLogGenerationTime(logFileTag: String): String {
        return try {
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
            // The tag is parsed as yyyyMMddHHmmss and reformatted as yyyy-MM-dd HH:mm:ss.
            // DateFormat.parse(String) reads from the start and ignores trailing text. A null date
            // or an exception falls back to the current time.
            val date = dateFormat.parse(logFileTag)
            if (date != null) {
                TimeUtils.millis2String(date.time, "yyyy-MM-dd HH:mm:ss")
            } else {
                TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            }
        } catch (e: Exception) {
            LLog.d(TAG, "getLogGenerationTime $e")
            TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        }
    }

    /**
     * 获取日志infoStr
     */
    @JvmStatic
    fun getAppJsonStr(): String {

        return try {
            val logTag = LoggerConfig.getFileTag()
            // Same lookup as updateLogParams: a missing record, empty JSON, a null parse result or
            // any exception gives an empty string; otherwise the stored appInfo is returned.
            val uploadLogBean = DbHelper.getInstance().daoSession.uploadLogBeanDao.queryBuilder()
                .where(UploadLogBeanDao.Properties.Tag.eq(logTag)).build().unique()
            val jsonStr = uploadLogBean.paramsJson
            LLogNoWrite.w(TAG, "--updateLogParams--jsonStr=$jsonStr")
            if (!TextUtils.isEmpty(jsonStr)) {
                val fileParamsBean = GsonUtils.fromJson(jsonStr, LogFileParamsBean::class.java)
                if (fileParamsBean != null) {
                    fileParamsBean.appInfo
                } else {
                    ""
                }
            } else {
                ""
            }
        } catch (e: Exception) {
            LLog.e(TAG, "getAppJsonStr error = $e")
            ""
        }
    }

}
