/*
 * Hosts the feedback form: a subject, a type chosen from a server-supplied list, a description,
 * attachments limited by IMAGE_MAX_SIZE and an optional log archive, all of which end up in
 * FeedbackViewModel.addFeedback. Submitting runs in stages. First an optional log upload yields
 * logEnclosure; it goes through the view model, or for diagnosis builds through an LMS listener or
 * an EventBus round trip. Then submit() uploads one attachment per call, re-entering itself on
 * each upload success, and sends the feedback only when no attachment still needs uploading.
 * mFeedbackPhotos is the shared list behind the photo grid: addPhotoItem keeps a single add tile
 * at its end, and updateFileNum, the chunk count and submit all read it. Results arrive through
 * the LiveData observers and the flow set up in initData, and through EventBus events 10002, 10003
 * and 100054.
 */
package com.dorritro.lms.sdk.feedback.activity.hd

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lxj.xpopup.XPopup
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsBaseActivity
import com.dorritro.lms.sdk.bean.FeedBackBean
import com.dorritro.lms.sdk.databinding.ActivityFeedbackForHdBinding
import com.dorritro.lms.sdk.feedback.LMSFBConstants
import com.dorritro.lms.sdk.feedback.ToastType
import com.dorritro.lms.sdk.feedback.adapter.HDFeedbackPhotoAdapter
import com.dorritro.lms.sdk.feedback.bean.FeedBackPhotoBean
import com.dorritro.lms.sdk.feedback.bean.ReportFeedbackBean
import com.dorritro.lms.sdk.feedback.bean.ZipFileInfoBean
import com.dorritro.lms.sdk.feedback.dialog.HDPickerTypeDialog
import com.dorritro.lms.sdk.feedback.pickerview.ParamsEntity
import com.dorritro.lms.sdk.feedback.vm.FeedbackViewModel
import com.dorritro.lms.sdk.utils.AccessibilityAnnounceUtil
import com.dorritro.lms.sdk.utils.FileUtil
import com.dorritro.lms.sdk.utils.InputFilterUtil
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.utils.PermissionsUtils
import com.dorritro.lms.sdk.utils.PermissionsUtils.IPermissionsResult
import com.dorritro.lms.sdk.utils.SystemUtil
import com.dorritro.lms.sdk.utils.TLog
import com.dorritro.lms.sdk.utils.VersionUtils
import com.dorritro.lms.sdk.utils.isDiagonseType
import com.dorritro.lms.sdk.utils.isDorritroOne
import com.dorritro.lms.sdk.utils.isDorritroOnePro
import com.dorritro.lms.sdk.utils.updateAppBg
import com.dorritro.lms.sdk.utils.updateSpan2
import com.dorritro.lms.sdk.utils.updateTxtConfirmBg
import com.dorritro.lms.sdk.weiget.TToast
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HDFeedbackActivity : LmsBaseActivity(), OnItemChildClickListener,
    View.OnClickListener {
    /**
     * Sends the text as an accessibility announcement from the window's decor view. It does
     * nothing while the window is unavailable, and it is used for upload and submit failures
     * instead of a toast.
     */
    private fun announceForA11y(text: CharSequence) {
        window?.decorView?.let { AccessibilityAnnounceUtil.announce(it, text) }
    }

    /**
     * Inflated lazily on first access; setLayoutView returns its root, so that first call creates
     * the binding.
     */
    private val mBinding by lazy { ActivityFeedbackForHdBinding.inflate(layoutInflater) }

    override fun setLayoutView(): View {
        return mBinding.root
    }
    /**
     * Obtained through ViewModelProvider with this activity as owner, so its LiveData and upload
     * state outlive configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(FeedbackViewModel::class.java) }
    /**
     * Each launcher is registered in initActivityResult and stays null until then; every launch
     * goes through ?., so an unregistered launcher silently does nothing.
     */
    private var intentActivityResultLauncher //相册结果
            : ActivityResultLauncher<Intent>? = null
    private var intentActivityResultCamera: ActivityResultLauncher<Intent>? = null //相机拍照结果
    /**
     * Set only by the type picker's positive listener; check() keeps submit disabled while it is
     * null, and addFeedback receives it as-is.
     */
    private var mFeedbackType //反馈类型
            : ParamsEntity? = null
    internal var mPhotoAdapter: HDFeedbackPhotoAdapter? = null
    /**
     * Also the adapter's data list, holding real items plus at most one trailing add tile with
     * isAdd set. Type 0 marks images from updateImage, type 1 other media from updateImage, and
     * type 2 reports from the 100054 event.
     */
    internal var mFeedbackPhotos //反馈照片外层容器
            = ArrayList<FeedBackPhotoBean>()
    /**
     * Built once, on first show, with the params available then, and reused afterwards.
     */
    private var pickerDialog: HDPickerTypeDialog? = null
    /**
     * Kept between launching the camera and its result, because the capture result is read from
     * this uri and not from the returned intent.
     */
    private var mTakePhotoUri //拍照
            : Uri? = null
    /**
     * Feedback types from the last feedBackTypeList update; when non-empty, the type row opens the
     * picker without a new request.
     */
    private var params: List<ParamsEntity> = arrayListOf()
    /**
     * Read from the SOURCETYPE extra (default 0) and forwarded to addFeedback.
     */
    private var sourceType = 0
    private var zipFileInfoBean: ZipFileInfoBean? = null
    /**
     * Chooses between the diagnosis type-list request and the plain one.
     */
    private var isDiagnosis = false
    /**
     * Only the first entry is checked with PermissionUtils; the whole array is requested through
     * PermissionsUtils.
     */
    private val readPermissions =
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    private val cameraPermissions =
        arrayOf(
            Manifest.permission.CAMERA
        )
    private var logIntentActivityResultLauncher //备份选择日志
            : ActivityResultLauncher<Intent>? = null

    /**
     * Counts progressResult events since the last submit tap; together with totalChunks it sets
     * the percentage in the loading dialog.
     */
    var percent = 0
    internal var logEnclosure = "" //签名过的日志文件
    private var useOldUpload = false //源是否ONE、ONE Pro
    /**
     * Expected number of chunk-progress events for all pending attachments, computed by
     * getTotalChunks1 when submit is tapped.
     */
    var totalChunks = 0


    /**
     * Path received with the 10002 event; the file there is deleted after a successful submit.
     */
    private var destinationFilePath = ""

    /**
     * Parameters from the FEEDBACKBEAN extra; may be null, so uses go through ?. or follow a null
     * check.
     */
    private var feedBackBean: FeedBackBean? = null
    /**
     * Photo-picker launcher used from API 33 on, where the album choice skips the storage
     * permission request.
     */
    private var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>? = null
    /**
     * 获取到动态权限的处理
     */
    private val storageResult: IPermissionsResult =
        object : IPermissionsResult {
            // Runs once storage permission is granted. The generic content chooser is limited to
            // images and videos, and the picked uri comes back through
            // intentActivityResultLauncher into updateImage.
            override fun passPermissions() {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                intentActivityResultLauncher?.launch(intent)
            }

            // A denial opens no chooser and leaves the grid as it was.
            override fun forbidPermission() {
            }
        }
    /**
     * 获取到动态权限的处理
     */
    private val cameraResult: IPermissionsResult =
        object : IPermissionsResult {
            override fun passPermissions() {
                // Builds a capture intent that writes a millisecond-timestamp JPEG into the
                // external cache. From Android N the file is wrapped in a FileProvider content uri
                // with read access, because a file uri may not be handed to another app there;
                // older versions take a plain file uri.
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                if (VersionUtils.isAndroidN()) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    mTakePhotoUri = FileProvider.getUriForFile(
                        this@HDFeedbackActivity,
                        packageName + ".fileprovider",
                        File(
                            FileUtil.getExternalCachePath(this@HDFeedbackActivity),
                            System.currentTimeMillis().toString() + ".jpg"
                        )
                    )
                } else {
                    mTakePhotoUri = Uri.fromFile(
                        File(
                            FileUtil.getExternalCachePath(this@HDFeedbackActivity),
                            System.currentTimeMillis().toString() + ".jpg"
                        )
                    )
                }
                // The camera writes to EXTRA_OUTPUT and returns no image data, so the camera
                // launcher's callback reads mTakePhotoUri instead.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoUri)
                intentActivityResultCamera?.launch(intent)
            }

            override fun forbidPermission() {}
        }

    override fun isViewBinding(): Boolean {
        return true
    }

    override fun initView() {
        // Guarded so that a repeated initView does not register the subscriber twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The save slot of the title bar opens HDFeedbackLogActivity.
        setTitleAndSave(
            getString(R.string.mine_feedback),
            R.string.mine_my_feedback
        ) { startActivity(Intent(this@HDFeedbackActivity, HDFeedbackLogActivity::class.java)) }
        // Runs before initFeedbackPhotoAdapter fills the list, so the count is taken from the
        // still-empty list; updateFileNum rewrites this label later.
        mBinding.tvFileNum.text =
            getString(R.string.mine_file_add) + "  (" + mFeedbackPhotos.size + "/" + IMAGE_MAX_SIZE + ")：" //设置默认的图片和视频
        mBinding.tvLogTitle.text = getString(R.string.lms_feedback_log_title)+"："
        // useOldUpload starts true only when isDorritroOne() or isDorritroOnePro() returns true.
        // Then submit() uploads through updateFeedbackImgOld.
        useOldUpload = isDorritroOne() || isDorritroOnePro()
        // The description counter in setListener prints its length against the same 1000.
        mBinding.etFeedbackContent.filters = InputFilterUtil.getInputFilter(1000) //添加过滤器
        mBinding.etSubject.filters = InputFilterUtil.getInputFilter(255 )//添加过滤器
        // AndroidX only accepts registerForActivityResult before the activity is started, so all
        // four launchers are registered here during setup rather than when a tile or menu entry is
        // tapped.
        initActivityResult()
        updateColor()
        initFeedbackPhotoAdapter()

    }

    /**
     * Applies theme backgrounds to the form and to the success panel, passing 1 and 2 through to
     * updateAppBg unchanged. It then styles each required-field label with updateSpan2, pairing
     * arrText and arrResId by index.
     */
    private fun updateColor(){
        updateAppBg(mBinding.llyParentContent, 1)
        updateAppBg(mBinding.included.clSubmitSuccess, 1)
        updateAppBg(mBinding.nsvFeedback, 2)
        updateAppBg(mBinding.included.llSubmitSuccess, 2)
        updateTxtConfirmBg(mBinding.btnSubmit)//深色模式
        val arrText = arrayOf(mBinding.tvSubject,mBinding.tvFeedbackTypeTitle,mBinding.tvIssueDescription)
        val arrResId = arrayOf(R.string.mine_feedback_title,R.string.mine_feedback_type,R.string.mine_question_describe)
        for (i in arrText.indices) {
            updateSpan2(
                this@HDFeedbackActivity,
                arrText[i],
                arrResId[i],
                R.color.lms_color_666,
                R.color.lms_color_error
            )
        }
    }
    /**
     * Reads the launch extras, then wires every view-model result to this activity's lifecycle.
     */
    override fun initData() {
        // Missing extras fall back to 0 and false.
        sourceType = intent.getIntExtra(SOURCETYPE, 0)
        isDiagnosis = intent.getBooleanExtra(ISDIAGNOSIS, false)

        // The log-name label is only overwritten when the extra exists; startActivity always
        // supplies it.
        if(intent.hasExtra(ZIPLOGNAME))
        mBinding.tvLogName.text = intent.getStringExtra(ZIPLOGNAME)?:""

         // The nullable cast lets an intent without this extra leave feedBackBean null instead of
         // throwing.
         feedBackBean = intent.getSerializableExtra(FEEDBACKBEAN) as FeedBackBean?
        viewModel.setFeedbackBean(feedBackBean)
        TLog.w("bcf","FeedbackForHDActivity--appDeviceInfo="+feedBackBean?.appDeviceInfo)
        // Collects the result of the log upload started in onClick. An empty value is skipped; a
        // non-empty one becomes logEnclosure before submit() begins the attachment stage. The
        // collector lives as long as lifecycleScope, so every later non-empty value triggers
        // submit again.
        lifecycleScope.launch {
            //日志上传结果，拿到签名后提交反馈
            viewModel.feedBackLogUploadResult.collect {
                if (it.isNotEmpty()) {
                    logEnclosure = it
                    submit()
                }
            }
        }


        // Each new list replaces params and opens the picker; because pickerDialog is built only
        // once, a later list does not reach an already created dialog.
        viewModel.feedBackTypeList.observe(this, Observer {
            lmsDialogDismiss()
            params = it
            showFeedBackPickerDialog()
        })

        //判断图片或是日志文件是否上传成功
        viewModel.uploadImageResult.observe(this, Observer {
            if (it) {
                submit()
            } else {
                lmsDialogDismiss()
                announceForA11y(getString( R.string.request_fail))
            }
        })

        //反馈结果
        viewModel.feedbackResult.observe(this, Observer {
            // The whole handler is wrapped, so an exception in the view switch, file deletion or
            // callbacks is only logged.
            try {
                lmsDialogDismiss()
                // Pairs with addFlags in onClick and is cleared on both outcomes.
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                if (it) {
                    mBinding.linear.visibility = View.GONE
                    mBinding.included.clSubmitSuccess.visibility = View.VISIBLE
                    setTvSaveGone()
                    // Only a non-empty destinationFilePath, as set by the 10002 event, leads to a
                    // deletion.
                    if (!TextUtils.isEmpty(destinationFilePath)) {
                        try {
                            File(destinationFilePath).delete()
                        } catch (e: Exception) {
                           e.printStackTrace()
                        }
                    }
                    // 通知外部提交成功，需要删除源日志
                    val intent = Intent("com.dorritro.logger.APP_FEEDBACK")
                    // The explicit component means only that one receiver is targeted by this
                    // broadcast.
                    intent.setComponent(ComponentName("com.debug.loggerui", "com.debug.loggerui.framework.LogReceiver"))
                    sendBroadcast(intent)
                    // Hosts that registered a listener are also told of success directly.
                    if(LMS.getInstance().gettFbListener()!=null){
                        LMS.getInstance().gettFbListener().successCallback()
                    }

                } else {
                    announceForA11y(getString(R.string.request_fail))
                }
            }catch (e:Exception){
                TLog.w("bcf","feedbackResult=="+e.message)
            }

        })

        //查询未读反馈
        viewModel.unReadReplyResult.observe(this, Observer {
            // Refreshed on every onResume through findUnReadReply.
            setDotViewVisibility(if (it > 0) View.VISIBLE else View.GONE)
        })
        // Any request end just closes the loading dialog.
        viewModel.requestResult.observe(this) { lmsDialogDismiss() }
        // Each event counts one more finished chunk. Example: with totalChunks 8, three events
        // give 100*3/8 = 37.5. The eighth event would give 100, but the cap holds it at 99, so the
        // dialog never reads 100 before feedbackResult. With totalChunks 0 the float division
        // gives infinity, and the cap shows 99.
        viewModel.progressResult.observe(this) {
            val uploadDes = getString(R.string.lms_feedback_uploading)
            percent += 1
            val shownPercent = minOf((100 * percent / totalChunks.toFloat()), 99.0f)
            TLog.w("bcf","percent="+percent+"--totalChunks"+totalChunks)
            lmsLoadDialog.setMessage(uploadDes + " " + scale(shownPercent) + "%")
        }
        // Switches to the old upload path for the rest of the activity and restarts the chain
        // through submit(). Once useOldUpload is set, later true values are ignored, so this
        // cannot repeat.
        viewModel.awsResult.observe(this) {
            if (useOldUpload) return@observe
            if (it) {
                useOldUpload = true
                submit()
            }
        }


    }

    override fun onResume() {
        super.onResume()
        viewModel.findUnReadReply()
    }

    /**
     * Rounds half up to one decimal and drops a trailing .0. For example, 37.46 gives 37.5, and
     * 49.96 gives 50.0, shown as 50. Any exception yields 0.
     */
    private fun scale(value: Float): String {
        try {
            val bigDecimal = BigDecimal(value.toDouble())
            val newBig = bigDecimal.setScale(1, RoundingMode.HALF_UP) // 四舍五入
            val num = newBig.toFloat()
            val numInt = num.toInt()
            return if (num == numInt.toFloat()) {
                "" + numInt
            } else {
                "" + num
            }
        } catch (ex: Exception) {
        }
        return "0"
    }

    /**
     * Delivered on the main thread. 10002 carries the result of the externally handled log upload
     * that onClick starts for diagnosis builds, and 10003 reports its failure. 100054 carries
     * reports picked through LMS.selectReport.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LMSFBConstants) {
        if(event.what==10002){
            val feedBackBean:FeedBackBean =  event.obj as FeedBackBean
            destinationFilePath = feedBackBean.destinationFilePath ?: ""
            logEnclosure = feedBackBean.logFileSecret ?: ""
            Log.w( "bcf","FeedbackForHDActivity--destinationFilePath="+destinationFilePath+"---logEnclosure="+logEnclosure)
            submit()
        }else if(event.what==10003){
            lmsDialogDismiss()
            announceForA11y(getString(R.string.request_fail))
        }else if(event.what==100054) {
           // Ignored while HDFeedbackAgainActivity is anywhere in the activity stack.
           if(  !ActivityUtils.isActivityExistsInStack(HDFeedbackAgainActivity::class.java)){
                // A payload that is not a List falls back to an empty list, so nothing is added.
                val cloudList = event.obj as? List<ReportFeedbackBean> ?: emptyList()
                // Reports become type 2 items, which getNeedsUpload excludes, so they reach
                // addFeedback without a file upload. addAll appends after the add tile;
                // addPhotoItem then moves the tile back to the end, or drops it at the cap.
                mFeedbackPhotos.addAll(cloudList.map {
                    FeedBackPhotoBean(
                        type = 2,
                        diagnosticReportId = it.diagnosticReportId,
                        reportType = it.reportType,
                        reportFileName = it.reportFileName,
                        reportRawData = it.reportRawData,
                        reportUrl = it.reportUrl
                    )
                })
                addPhotoItem()
                updateFileNum()
                mPhotoAdapter!!.notifyDataSetChanged()
            }
        }
    }



    /**
     * An empty type list shows the failure toast instead of an empty picker.
     */
    private fun showFeedBackPickerDialog() {
        if (params.isEmpty()) {
            TToast.shortToast(mContext, R.string.request_fail)
            return
        }
        //实例化feedBackTypePickerDialog
        if (pickerDialog == null) {
            pickerDialog =
                HDPickerTypeDialog.Builder(mContext).setData(params, 0)
                    .setPositiveListener { operationStr: String, position: Int ->
                        mBinding.tvFeedbackType.text = operationStr
                        // position indexes the params list the dialog was built with.
                        mFeedbackType = params[position]
                        val enable = check()
                        mBinding.btnSubmit.isEnabled = enable
                    }.create()
        }
        pickerDialog!!.show()
    }


    override fun onClick(view: View) {
        if (view.id == R.id.btn_submit) {//提交反馈
          // Proceeds only when SystemUtil.isFastClick returns true; otherwise the tap is dropped.
          if(!SystemUtil.isFastClick(view)){
              return
          }
            if(!NetworkUtil.isConnected(mContext)){
                TToast.shortToast(mContext,R.string.lms_setting_http_error)
                return
            }
            // Taken before any upload starts, from the attachments that still need uploading;
            // percent is reset so progress for this attempt starts at 0.
            totalChunks = getTotalChunks1()
            lmsLoadDialog.setMessage(R.string.lms_feedback_uploading)
            lmsLoadDialog.show()
            percent = 0
            // Keeps the screen on during the upload; feedbackResult or onDestroy clears it.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // For diagnosis builds the log upload happens outside this class. It goes through the
            // LMS listener when one is set, and otherwise through event 10001; the outcome returns
            // as event 10002 or 10003. The loading dialog cannot be cancelled on this path.
            if(isDiagonseType()){
                //故障诊断
                lmsLoadDialog.setCancelable(false)
                if(LMS.getInstance().gettFbListener()==null){
                    EventBus.getDefault().post(LMSFBConstants(10001))
                }else{
                    LMS.getInstance().gettFbListener().uploadLogCallback(feedBackBean)
                }

            }else{
                // Other builds upload the log at logPath through the view model on the IO
                // dispatcher, and feedBackLogUploadResult then calls submit(). Without a log the
                // chain starts at submit() directly.
                if(feedBackBean?.logPath != null&&feedBackBean?.logPath!!.isNotEmpty()){
                    TLog.w("bcf","logpath不为null,上传日志 "+ feedBackBean?.logPath)
                    lifecycleScope.launch(Dispatchers.IO) {
                        viewModel.uploadFile(feedBackBean)
                    }
                }else{
                    submit()
                }

            }
        } else if (view.id == R.id.iv_delete) {
            // setText fires the subject TextWatcher, which resets the submit button and hides the
            // clear icon.
            mBinding.etSubject.setText("")
            mBinding.ivDelete.visibility = View.GONE
            check()
        } else if (view.id == R.id.rly_feedback_type) {//反馈类型选择
            // Closes the soft keyboard before the picker opens.
            if (KeyboardUtils.isSoftInputVisible(this)) {
                inputClose(view)
            }
            if (params.isNotEmpty()) {
                showFeedBackPickerDialog()
                return
            }
            if(!NetworkUtil.isConnected(this)){
                TToast.shortToast(mContext,R.string.lms_setting_http_error)
                return
            }
            //发送请求获取类型数据
            if (isDiagnosis) {
                // The loading dialog is shown only for the diagnosis request. The
                // feedBackTypeList observer dismisses it.
                lmsLoadDialog.show()
                viewModel.getFeedBackTypeListByDiagnosis(feedBackBean?.configClass ?: "1")
            } else {
                viewModel.getFeedBackTypeList()
            }
        } else if (view.id == R.id.linear_log) {
            // Opens the log archive chooser with the current name; the choice returns through
            // logIntentActivityResultLauncher.
            logIntentActivityResultLauncher?.let {
                val intent = Intent(mContext, HDFeedBackZipLogActivity::class.java)
                intent.putExtra(FEEDBACKBEAN, feedBackBean)
                intent.putExtra("select_name", mBinding.tvLogName.text.toString())
                it.launch(intent)
            }
        }
    }

    override fun setListener() {
        mBinding.btnSubmit.setOnClickListener(this)
        mBinding.ivDelete.setOnClickListener(this)
        mBinding.rlyFeedbackType.setOnClickListener(this)
        mBinding.linearLog.setOnClickListener(this)
        //设置反馈编辑框输入监听
        mBinding.etSubject.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                var enable: Boolean
                enable = check()
                mBinding.btnSubmit.isEnabled = enable
                mBinding.ivDelete.visibility = if (editable.isNotEmpty()) View.VISIBLE else View.GONE
            }
        })
        //设置反馈编辑框输入监听
        mBinding.etFeedbackContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                val enable: Boolean
                val length = editable.length
                mBinding.tvWords.text = length.toString()+"/1000"
                enable = check()
                mBinding.btnSubmit.isEnabled = enable
            }
        })
        // The clear icon shows only when the subject has both focus and text.
        mBinding.etSubject.onFocusChangeListener = View.OnFocusChangeListener { view, isFocused ->
            mBinding.ivDelete.visibility =
                if (mBinding.etSubject.text.isNotEmpty() && isFocused) View.VISIBLE else View.GONE
        }
        // When the description has more lines than maxLines, it scrolls by itself: its parent is
        // told not to intercept touches until ACTION_UP releases that. Returning false leaves the
        // event to the EditText.
        mBinding.etFeedbackContent.setOnTouchListener { v, event ->
            if (v.id == mBinding.etFeedbackContent.id) {
                if (canVerticalScroll()) {
                    v.parent.requestDisallowInterceptTouchEvent(true) //这样获取焦点情况下可以上下滑动了
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            false
        }
        // Touching the scroll area or the outer layout calls inputClose; the activity's
        // onTouchEvent result decides whether the touch is consumed.
        mBinding.nsvFeedback.setOnTouchListener(View.OnTouchListener { v, event ->
            inputClose(v)
            onTouchEvent(event) //或虚拟键盘
        })
        mBinding.llyParentContent.setOnTouchListener(View.OnTouchListener { v, event ->
            inputClose(v)
            onTouchEvent(event)
        })

    }

    /**
     * EditText竖直方向能否够滚动
     */
    private fun canVerticalScroll(): Boolean {
        return mBinding.etFeedbackContent.lineCount > mBinding.etFeedbackContent.maxLines
    }

    /**
     * Sets up a four-column grid. The adapter is created once; on that first creation the list is
     * reset and given its add tile.
     */
    private fun initFeedbackPhotoAdapter() {
        mBinding.rvList.layoutManager = GridLayoutManager(this, 4)
        if (mPhotoAdapter == null) {
            mPhotoAdapter = HDFeedbackPhotoAdapter()
            mFeedbackPhotos = ArrayList()
            addPhotoItem()
        }
        mBinding.rvList.adapter = mPhotoAdapter
        // The adapter is handed mFeedbackPhotos itself. Elsewhere the class edits that list and
        // calls notifyDataSetChanged, relying on the adapter showing this same list.
        mPhotoAdapter!!.setNewInstance(mFeedbackPhotos)
        mPhotoAdapter!!.addChildClickViewIds(R.id.iv_img, R.id.iv_del)
        mPhotoAdapter!!.setOnItemChildClickListener(this)
    }

    /**
     * Removes every add tile, then appends one if fewer than IMAGE_MAX_SIZE items remain, so the
     * tile is always last and absent at the cap. Example: 11 real items give 12 entries including
     * the tile; 12 real items give no tile.
     */
    internal fun addPhotoItem() {
        val iterator = mFeedbackPhotos.iterator()
        while (iterator.hasNext()) {
            val photoBean = iterator.next()
            if (photoBean.isAdd) {
                iterator.remove()
            }
        }
        if (mFeedbackPhotos.size < IMAGE_MAX_SIZE) {
            mFeedbackPhotos.add(FeedBackPhotoBean(isAdd = true))
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.iv_img) {
            // Only the add tile opens a source; taps on real items do nothing. With camera support
            // the source menu opens; otherwise the storage chooser path is taken directly.
            if (mFeedbackPhotos[position].isAdd) {
                if (LMS.getInstance().isSupportCamera) addAction(view) else initPermission()
            }
        } else if (view.id == R.id.iv_del) {
            // Removes through the adapter, which shares mFeedbackPhotos. The tile is restored if
            // the removal brings the count under the cap.
            mPhotoAdapter!!.remove(position)
            addPhotoItem()
            mPhotoAdapter!!.notifyDataSetChanged()
            updateFileNum()
        }
    }


    /**
     * 选择图片视频文件
     */
    private fun initPermission() {
        if (!PermissionUtils.isGranted(readPermissions[0])) {
            getPermissions()
        } else {
            getPermissions()
        }
    }

    /**
     * Requests storage permissions with an explanation string; storageResult opens the chooser
     * once they are granted.
     */
    private fun getPermissions() {
        PermissionsUtils.getInstance().chekPermissions(
            this, readPermissions, storageResult,
            getString(R.string.lms_storage_permission_tips)
        )
    }

    private fun initCameraPermission() {
        if (!PermissionUtils.isGranted(cameraPermissions[0])) {
            getCameraPermissions()
        } else {
            getCameraPermissions()
        }
    }

    /**
     * Requests the camera permission; cameraResult launches the capture once it is granted.
     */
    private fun getCameraPermissions() {
        PermissionsUtils.getInstance().chekPermissions(
            this, cameraPermissions, cameraResult,
            getString(R.string.lms_camera_permission_tips)
        )
    }

    /**
     * Forwards the result to PermissionsUtils so that the pending chekPermissions request can be
     * resolved.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionsUtils.getInstance().onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults
        )
    }

    /**
     * Returns the first item, in list order, that still needs uploading, or null when none does;
     * submit() uploads that one item per call.
     */
    private fun getUploadImgEntity(): FeedBackPhotoBean? {
        for (item in mFeedbackPhotos) {
            if (getNeedsUpload(item)) return item
        }
        return null
    }

    /**
     * Sums ceil(length / chunkSize) over the pending files. Example: a file 2.4 times chunkSize
     * counts as 3. A missing file, or a uri that does not map to a File, counts as 0.
     */
    private fun getTotalChunks1(): Int {
        //全部内容分片
        var all = 0
        val listData =
            mFeedbackPhotos.filter { getNeedsUpload(it) }
        for (entity in listData) {
            var count = 0
            val file = UriUtils.uri2File(entity.uri)
            file?.let {
                if (it.exists()) {
                    val totalChunks = Math.ceil(it.length() / viewModel.chunkSize.toDouble())
                    count = totalChunks.toInt()
                }
            }
            all += count
        }
        return all
    }

    /**
     * True for real items with no fileSecret yet that are not type 2 reports; the add tile and
     * items holding a fileSecret are excluded.
     */
    private fun getNeedsUpload(photo: FeedBackPhotoBean): Boolean {
        return (!photo.isAdd && (photo.fileSecret == null || photo.fileSecret?.length == 0)&&photo.type != 2)

    }

    //切换反馈类型刷新提交按钮状态
    private fun check(): Boolean {
        if (!TextUtils.isEmpty(mBinding.etSubject.text.toString().trim())
        ) { //标题输入框不为空
            if (mFeedbackType != null) { //反馈类型已选择
                if (!TextUtils.isEmpty(
                        mBinding.etFeedbackContent.text
                            .toString().trim()
                    )
                ) { //反馈内容
                    return true
                }
            }
        }
        return false
    }

    /**
     * Each call does one step. With nothing left to upload, it sends title, content, type,
     * sourceType, the full list, logEnclosure and feedBackBean. Otherwise it uploads one item, by
     * the old or new path according to useOldUpload, and uploadImageResult or awsResult calls
     * submit again.
     */
    internal fun submit() {
        val photo = getUploadImgEntity()
        if (photo == null) {//无图片可上传时，直接提交反馈信息
            TLog.w("bcf","FeedbackForHDActivity--没有图片logEnclosure="+logEnclosure)
            val feedbackTitle = mBinding.etSubject.text.toString().trim()
            val feedbackContent = mBinding.etFeedbackContent.text.toString().trim()
            viewModel.addFeedback(
                feedbackTitle,
                feedbackContent,
                mFeedbackType,
                sourceType,
                mFeedbackPhotos,
                logEnclosure,
                feedBackBean
            )
        } else {//若有图片需要上传，则先上传图片
            TLog.w("bcf","FeedbackForHDActivity--有图片logEnclosure="+logEnclosure)
            if (useOldUpload) viewModel.updateFeedbackImgOld(photo, 0) else viewModel.updateFeedbackImg(
                photo
            )
        }
    }

    //更新照片的选择总数
    internal fun updateFileNum() {
        // Counts items that are not the add tile and have an empty fileSecret, and writes that
        // count against IMAGE_MAX_SIZE.
        var count = 0
        for (photoBean in mFeedbackPhotos) {
            if (!photoBean.isAdd) {
                if (photoBean.fileSecret == null ||
                    photoBean.fileSecret?.length == 0
                ) {
                    count++
                }
            }
        }
        mBinding.tvFileNum.text =
            getString(R.string.mine_file_add) + "  (" + count + "/" + IMAGE_MAX_SIZE + " )："
    }


    //页面跳转返回
    private fun initActivityResult() {
        // Album result: a non-OK code or a missing intent is ignored.
        intentActivityResultLauncher =
            registerForActivityResult(
                StartActivityForResult()
            ) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        updateImage(data.data)
                    }
                }
            }
        intentActivityResultCamera =
            registerForActivityResult(
                StartActivityForResult()
            ) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    // OK means the camera wrote its image to mTakePhotoUri.
                    updateImage(mTakePhotoUri)
                }
            }

        pickMedia = registerForActivityResult(
            PickVisualMedia()
        ) { uri: Uri? ->
            if (uri != null) {
                updateImage(uri)
            } else {
                TLog.d("bcf", "No media selected")
            }
        }
        // On OK, shows the chosen archive's name. When feedBackBean names a feedbackFolderPath, it
        // also asks for the archive to be copied there: through the LMS listener if present,
        // otherwise with event 10000 carrying the path.
        logIntentActivityResultLauncher =
            registerForActivityResult(
                StartActivityForResult()
            ) { result: ActivityResult ->
                if (result.data != null && result.resultCode == RESULT_OK) {
                    zipFileInfoBean = result.data?.getSerializableExtra(ZIPFILEINFOBEAN) as ZipFileInfoBean
                    TLog.w("bcf","FeedbackForHDActivity--zipFileInfoBean="+ GsonUtils.toJson(zipFileInfoBean))
                    if(zipFileInfoBean!=null){
                         mBinding.tvLogName.text = (zipFileInfoBean!!.name)
                        if(feedBackBean!=null&&!TextUtils.isEmpty(feedBackBean?.feedbackFolderPath)){
                            val logFilePath = zipFileInfoBean!!.path
                            TLog.w("bcf","FeedbackForHDActivity--日志文件路径="+logFilePath+"--目标路径="+feedBackBean!!.feedbackFolderPath)
                            if(LMS.getInstance().gettFbListener()==null){
                                EventBus.getDefault().post(LMSFBConstants(10000,zipFileInfoBean!!.path))
                            }else{
                                LMS.getInstance().gettFbListener().copyLogCallback(zipFileInfoBean!!.path)

                        }}
                    }

                }
            }
    }

    /**
     * Shows the loading dialog and checks the file on the IO dispatcher. Images over
     * IMAGE_MAX_LENGTH (10 MiB) and any other file over VIDEO_MAX_LENGTH (300 MiB) are rejected
     * with a toast. For example, a 12 MiB JPEG is rejected, but a 12 MiB video is added as type 1.
     * A uri that does not map to a File only closes the dialog.
     */
    fun updateImage(uri: Uri?) {
        lmsLoadDialog.show()
        lifecycleScope.launch(Dispatchers.IO) {
            var toastType = ToastType.NONE
            var mediaLength = 0L
            val fileUri = UriUtils.uri2File(uri)
            if (fileUri == null) {
                withContext(Dispatchers.Main) { lmsDialogDismiss() }
                return@launch
            }
            var srcPath: String? = null
            fileUri?.let {
                srcPath = it.path
                if (srcPath == null) return@launch
                mediaLength = FileUtil.getFileLength(srcPath!!)
                when {
                    //图片校验
                    FileUtil.isImageFile(srcPath!!) -> {
                        if (mediaLength > IMAGE_MAX_LENGTH) {
                            toastType = ToastType.IMAGE_OVER_LIMIT
                        }
                    }

                    //视频校验
                    mediaLength > VIDEO_MAX_LENGTH -> {
                        toastType = ToastType.VIDEO_OVER_LIMIT
                    }
                }
                if (toastType == ToastType.NONE) {
                    //视频或小于等于10M的图片，添加上传

                    withContext(Dispatchers.Main) {
                        // List changes happen on the main thread, where the adapter reads the same
                        // list.
                        mFeedbackPhotos.add(
                            FeedBackPhotoBean(
                                uri,
                                type = if (FileUtil.isImageFile(srcPath!!)) 0 else 1
                            )
                        )
                    }
                }
                // addPhotoItem moves the tile after the new item; the counter is only refreshed
                // when the file was accepted.
                withContext(Dispatchers.Main) {
                    lmsDialogDismiss()
                    addPhotoItem()
                    when (toastType) {
                        ToastType.IMAGE_OVER_LIMIT -> {
                            TToast.shortToast(
                                mContext,
                                R.string.lms_feedback_picture_limit
                            )
                        }
                        ToastType.VIDEO_OVER_LIMIT -> {
                            TToast.shortToast(
                                mContext,
                                R.string.lms_feedback_video_limit
                            )
                        }
                        else -> {
                            updateFileNum()
                        }
                    }
                    mPhotoAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Shows an album, camera, diagnosis report and cancel menu anchored at the tile, and drops
     * fast repeat taps. count covers real items only, so report selection gets the remaining
     * slots: with 5 items, selectReport is offered 7.
     */
    private fun addAction(view: View) {
        if(!SystemUtil.isFastClick(view))return
        val reportList =
            arrayOf( //获取动作添加信息
                getString(R.string.open_album),
                getString(R.string.person_headshot_camera),
                getString(R.string.diagnosis_report),
                getString(R.string.cancel)
            )
        var count = 0
            for (photoBean in mFeedbackPhotos) {
            if (!photoBean.isAdd) {
                count++
            }
        }
        val xPopup = XPopup.Builder(this)
            .isCoverSoftInput(true)
            .atView(view)
            .offsetX(SizeUtils.dp2px(16f))
            .navigationBarColor(ContextCompat.getColor(this, R.color.navigationBarColor))
            .isLightNavigationBar(true)
            .asAttachList(reportList, null) { position, _ ->
                when (position) {
                    0 -> {
                        // Below API 33 the album goes through storage permissions and GET_CONTENT.
                        // From API 33 the system photo picker is used, which needs no storage
                        // permission.
                        if (Build.VERSION.SDK_INT < 33) {
                            initPermission()
                        } else {
                            pickMedia?.launch(
                                PickVisualMediaRequest.Builder()
                                    .setMediaType(PickVisualMedia.ImageAndVideo)
                                    .build()
                            )
                        }
                    }

                    1 -> {
                        initCameraPermission()
                    }

                    2 -> {
                        LMS.getInstance().selectReport(
                            0,
                            IMAGE_MAX_SIZE - count
                        )
                    }

                    else -> {

                    }
                }
            }
        xPopup.show()
    }

    /**
     * Unregisters from EventBus and clears the keep-screen-on flag in case an upload was still
     * running.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    companion object {
        const val TAG = "FeedbackForHDActivity"

        const val SOURCETYPE = "sourceType"
        const val ISDIAGNOSIS = "isDiagnosis"
        const val FEEDBACKBEAN = "FeedBackBean"
        const val ZIPLOGNAME = "zipLogName"
        const val ZIPFILEINFOBEAN = "ZipFileInfoBean"

        //图片限制大小10M
        const val IMAGE_MAX_SIZE = 12
        const val IMAGE_MAX_LENGTH = 10 * 1024 * 1024L

        //视频大小限制300M
        const val VIDEO_MAX_LENGTH = 300 * 1024 * 1024L

        /**
         * 打开反馈页面
         *
         * @param context
         * @param feedBackBean 反馈所需参数
         */
        @JvmStatic
        fun startActivity(context: Context, feedBackBean: FeedBackBean) {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen. ZIPLOGNAME is
            // always set, so initData always overwrites the log-name label, and ISDIAGNOSIS false
            // selects the plain type-list request.
            val intent = Intent(context, HDFeedbackActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(FEEDBACKBEAN, feedBackBean)
            intent.putExtra(ZIPLOGNAME, "feedBackBean")
            intent.putExtra(ISDIAGNOSIS, false)
            context.startActivity(intent)
        }
    }


}
