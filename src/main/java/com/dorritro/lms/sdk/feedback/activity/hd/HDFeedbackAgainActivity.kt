/*
 * Screen for adding a follow-up to an existing feedback entry. The user writes up to 1000
 * characters and attaches up to 12 images, videos or diagnostic reports, then submits. Attachments
 * are held in mFeedbackPhotos, which the adapter displays. addPhotoItem keeps the list ending with
 * an add placeholder while it has fewer than 12 items. On submit, attachments go up one at a time
 * through FeedbackViewModel, and each successful upload result calls submit again until no item is
 * pending; only then are the text and list sent with the entry id.
 */
package com.dorritro.lms.sdk.feedback.activity.hd

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lxj.xpopup.XPopup
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsBaseActivity
import com.dorritro.lms.sdk.databinding.ActivityFeedbackAgainHdBinding
import com.dorritro.lms.sdk.feedback.LMSFBConstants
import com.dorritro.lms.sdk.feedback.ToastType
import com.dorritro.lms.sdk.feedback.adapter.HDFeedbackPhotoAdapter
import com.dorritro.lms.sdk.feedback.bean.FeedBackPhotoBean
import com.dorritro.lms.sdk.feedback.bean.FeedbackEvent
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogBean
import com.dorritro.lms.sdk.feedback.bean.ReportFeedbackBean
import com.dorritro.lms.sdk.feedback.vm.FeedbackViewModel
import com.dorritro.lms.sdk.utils.FileUtil
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.utils.PermissionsUtils
import com.dorritro.lms.sdk.utils.SystemUtil
import com.dorritro.lms.sdk.utils.TLog
import com.dorritro.lms.sdk.utils.VersionUtils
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

/**
 * 继续反馈界面
 */
class HDFeedbackAgainActivity :LmsBaseActivity(),OnItemChildClickListener {

    /**
     * Inflated once on first use; setLayoutView hands its root to the base class, so every later
     * access reuses the same views.
     */
    private val mBinding by lazy {
        ActivityFeedbackAgainHdBinding.inflate(layoutInflater)
    }
    /**
     * Entry being followed up, read from the "DATA" extra in initData; submit sends the text only
     * when this is non-null.
     */
    private var dataBean: FeedbackLogBean.DataBean? = null
    override fun setLayoutView(): View {
        return mBinding.root
    }

    private val viewModel: FeedbackViewModel by lazy {
        ViewModelProvider(this)[FeedbackViewModel::class.java]
    }

    /**
     * Created in initView only when null; its data is set to mFeedbackPhotos, so list changes
     * appear after a notify call.
     */
    var mPhotoAdapter: HDFeedbackPhotoAdapter? = null

    @SuppressLint("SetTextI18n")
    override fun initView() {
        setTitle(getString(R.string.mine_continue_feedback))
        setTitleBack { finish() }
        initActivityResult()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mBinding.rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false)
        if (mPhotoAdapter == null) {
            mPhotoAdapter = HDFeedbackPhotoAdapter()
            // Starts empty and receives the add placeholder as its only item.
            mFeedbackPhotos = arrayListOf()
            addPhotoItem()
        }
        mBinding.rvList.adapter = mPhotoAdapter
        mPhotoAdapter!!.setNewInstance(mFeedbackPhotos)
        // Taps on the thumbnail and on the delete icon both reach onItemChildClick, which tells
        // them apart by view id.
        mPhotoAdapter!!.addChildClickViewIds(R.id.iv_img, R.id.iv_del)
        mPhotoAdapter!!.setOnItemChildClickListener(this)
        // When the text has more lines than maxLines, the parent is told not to intercept touches
        // so the field can scroll itself; the block is lifted on ACTION_UP. Returning false leaves
        // the event to the field's own handling.
        mBinding.etContent.setOnTouchListener { v: View, event: MotionEvent ->
            if (v.id == mBinding.etContent.id && canVerticalScroll()) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }

        // Only the first char of each inserted chunk is checked: if Character.getType returns
        // either listed category the whole chunk is replaced with empty text, otherwise null keeps
        // the input as typed.
        val emojiFilter = InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
            if (source.isNotEmpty()) {
                val type = Character.getType(source[0]).toByte()
                if (type.toInt() == 19 || type.toInt() == 28) {
                    return@InputFilter ""
                }
            }
            null
        }
        // Matches the 1000 shown by the character counter in afterTextChanged.
        val lengthFilter: InputFilter = InputFilter.LengthFilter(1000)
        mBinding.etContent.filters = arrayOf(emojiFilter, lengthFilter)
        mBinding.tvFileNum.text = getString(R.string.mine_file_add, 0) + "  (0/12)：";
        // True only when isDorritroOne() or isDorritroOnePro() returns true.
        useOldUpload = isDorritroOne() || isDorritroOnePro()
        updataColor()
    }

    private fun updataColor() {
        updateAppBg(mBinding.llParentContent, 1)
        updateAppBg( mBinding.include.clSubmitSuccess, 1)
        updateAppBg(mBinding.constraintContent, 2)
        updateAppBg(mBinding.include.llSubmitSuccess, 2)
        updateTxtConfirmBg( mBinding.btnSubmit)
        updateSpan2(this, mBinding.tvIssueDescription, R.string.mine_question_describe, R.color.lms_color_666, R.color.lms_color_error)
    }

    /**
     * Registers three launchers from initView, since registerForActivityResult must run before the
     * activity starts; later code only launches them.
     */
    private fun initActivityResult() {
        intentActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        //获取选中文件的定位符
                        updateImage(data.data)
                    }
                }
            }
        intentActivityResultCamera =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    // The camera writes to the EXTRA_OUTPUT location and returns no data, so the
                    // Uri prepared in cameraResult is used instead.
                    updateImage(mTakePhotoUri)
                }
            }

        // The system photo picker needs no storage permission; addAction uses it on API 33 and up.
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                updateImage(uri)
            } else {
                TLog.d("bcf","No media selected")
            }
        }
    }

    override fun initData() {
        viewModel.setFeedbackBean(LMS.getInstance().feedBackBean)
        dataBean = intent.getSerializableExtra("DATA") as FeedbackLogBean.DataBean?
        viewModel.uploadImageResult.observe(this) {
            if (it) {
                submit()
            } else {
                lmsDialogDismiss()
            }
        }
        // On success the input area and button are hidden and the success panel shown; on failure
        // only the dialog closes, so the user can submit again.
        viewModel.interactFeedbackResult.observe(this) {
            lmsDialogDismiss()
            if (it) {
                mBinding.linear.visibility = View.GONE
                mBinding.btnSubmit.visibility = View.GONE
                mBinding.include.clSubmitSuccess.visibility = View.VISIBLE
            }
        }

        viewModel.progressResult.observe(this) {
            val txt = getString(R.string.lms_feedback_uploading)
            // Each progress event counts as one finished chunk. With totalChunks 8, the third
            // event gives 3 * 100 / 8 = 37.5, shown as "37.5%"; the eighth gives 100, held at 99.
            // When totalChunks is 0 the division yields Infinity, which the cap also turns into
            // 99.
            percent++
            var progress = percent * 100f / totalChunks
            progress = progress.coerceAtMost(99f)
            lmsLoadDialog.setMessage(txt + " " + scale(progress) + "%")
        }
        // While on the newer path, a true result switches to the older upload path for the rest of
        // the run and restarts submit; once on the older path, later results are ignored.
        viewModel.awsResult.observe(this) {
            if (!useOldUpload) {
                useOldUpload = it
                if (useOldUpload) {
                    submit()
                }
            }
        }
    }

    /**
     * Rounds to one decimal with HALF_UP and drops a trailing ".0": 37.46 gives "37.5", 50.0 gives
     * "50". A NaN makes BigDecimal throw, which yields "0".
     */
    private fun scale(value: Float): String {
        return try {
            val result = BigDecimal(value.toDouble()).setScale(1, RoundingMode.HALF_UP).toFloat()
            val intValue = result.toInt()
            return if (result == intValue.toFloat()) {
                "" + intValue
            } else {
                "" + result
            }
        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * True once the text wraps to more lines than the field shows.
     */
    private fun canVerticalScroll(): Boolean {
        return mBinding.etContent.lineCount > mBinding.etContent.maxLines
    }


    override fun setListener() {
        mBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                mBinding.tvWords.text = "${s.length}/1000"
                // The button depends only on the trimmed text; attachments neither enable nor
                // block it.
                if (check()) {
                    mBinding.btnSubmit.isEnabled = true
                } else {
                    mBinding.btnSubmit.isEnabled = false
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        mBinding.btnSubmit.setOnClickListener {
            // Stops before the dialog appears when there is no connection, so nothing is uploaded.
            if (!NetworkUtil.isConnected(mContext)) {
                TToast.shortToast(mContext, R.string.lms_setting_http_error)
                return@setOnClickListener
            }
            lmsLoadDialog.setMessage(R.string.lms_feedback_uploading)
            lmsLoadDialog.show()
            // Total and counter are reset before the first submit so progress counts from zero on
            // every attempt; the total covers only items pending at this moment.
            totalChunks = getTotalChunks1()
            percent = 0
            // Keeps the screen on during long uploads; onDestroy clears the flag.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            submit()
        }
        // Touches on the background containers call inputClose and then pass the event to the
        // activity's onTouchEvent.
        mBinding.llParentContent.setOnTouchListener { view, event ->
            inputClose(view)
            onTouchEvent(event)
        }
        mBinding.linear.setOnTouchListener { view, event ->
            inputClose(view)
            onTouchEvent(event)
        }
        mBinding.constraintContent.setOnTouchListener { view, event ->
            inputClose(view)
            onTouchEvent(event)
        }
    }

    /**
     * 添加一个+号照片按钮
     */
    fun addPhotoItem() {
        // Walks from the end so removals do not shift items not yet visited; every placeholder is
        // removed before one is re-added below.
        for (i in mFeedbackPhotos.indices.reversed()) {
            val feedBackPhotoBean = mFeedbackPhotos[i]
            if (feedBackPhotoBean.isAdd) {
                mFeedbackPhotos.remove(feedBackPhotoBean)
            }
        }
        // With 11 attachments the placeholder makes 12 items; with 12 attachments no placeholder
        // is shown.
        if (mFeedbackPhotos.size < 12) mFeedbackPhotos.add(FeedBackPhotoBean(isAdd = true))
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.iv_img) {
            // Only the placeholder reacts; taps on real attachments do nothing. Without camera
            // support the menu is skipped and the storage file chooser path runs directly.
            if (mFeedbackPhotos[position].isAdd) {
                if (LMS.getInstance().isSupportCamera){
                    addAction(view)
                }else{
                    initPermission()
                }
            }

        } else if (view.id == R.id.iv_del) {
            // The placeholder is rebuilt after removal, since deleting from a full list of 12 must
            // bring it back; then the list is redrawn and the counter recomputed.
            mPhotoAdapter!!.remove(position)
            addPhotoItem()
            mPhotoAdapter!!.notifyDataSetChanged()
            updateFileNum()
        }
    }

    /**
     * Requests storage permission through getPermissions; on grant, storageResult opens the file
     * chooser.
     */
    private fun initPermission() {
        //检查读写权限
        if (!PermissionUtils.isGranted(readPermissions[0])) {
           getPermissions()
        } else {
            getPermissions()
        }
    }

    private fun getPermissions(){
        PermissionsUtils.getInstance().chekPermissions(this, readPermissions, storageResult,
            getString(R.string.lms_storage_permission_tips));
    }

    private var mTakePhotoUri: Uri? = null
    private var intentActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var intentActivityResultCamera: ActivityResultLauncher<Intent>? = null
    private var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private val storageResult: PermissionsUtils.IPermissionsResult =
        object : PermissionsUtils.IPermissionsResult {
            override fun passPermissions() {
                val intent = Intent(Intent.ACTION_GET_CONTENT);
                // Only pick images and videos
                intent.type = "*/*"
                val mineTypes = arrayOf("image/*", "video/*")
                intent.putExtra(Intent.EXTRA_MIME_TYPES,mineTypes)
                intentActivityResultLauncher?.launch(intent)
            }

            override fun forbidPermission() {}
        }
    private val cameraResult: PermissionsUtils.IPermissionsResult =
        object : PermissionsUtils.IPermissionsResult {
            override fun passPermissions() {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                // 申请临时访问权限
                if (VersionUtils.isAndroidN()) {
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    mTakePhotoUri = FileProvider.getUriForFile(this@HDFeedbackAgainActivity,
                        "$packageName.fileprovider",
                        File(FileUtil.getExternalCachePath(this@HDFeedbackAgainActivity),
                            System.currentTimeMillis().toString() + ".jpg"))
                } else {
                    mTakePhotoUri = Uri.fromFile(File(FileUtil.getExternalCachePath(this@HDFeedbackAgainActivity),
                        System.currentTimeMillis().toString() + ".jpg"))
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoUri)
                intentActivityResultCamera?.launch(intent)
            }

            override fun forbidPermission() {}
        }

    /**
     * Requests camera permission; on grant, cameraResult opens the camera.
     */
    private fun initCameraPermission(){
        if (!PermissionUtils.isGranted(cameraPermissions[0])) {
            getCameraPermissions()
        } else {
            getCameraPermissions()
        }
    }
    private val readPermissions = arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private val cameraPermissions = arrayOf<String>(Manifest.permission.CAMERA)
    private fun getCameraPermissions(){
        PermissionsUtils.getInstance().chekPermissions(this,cameraPermissions,cameraResult,getString(R.string.lms_camera_permission_tips));
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the results to PermissionsUtils, which issued the requests and holds the result
        // callbacks.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }


    private fun addAction(view: View) {
        // The menu opens only when isFastClick returns true for this view.
        if (!SystemUtil.isFastClick(view)){
            return
        }
        val list = arrayOf(getString(R.string.open_album), getString(R.string.person_headshot_camera),getString(R.string.diagnosis_report),getString(R.string.cancel))
        val popup = XPopup.Builder(this).isCoverSoftInput(true)
            .atView(view).offsetX(SizeUtils.dp2px(16f))
            .navigationBarColor(ContextCompat.getColor(this, R.color.navigationBarColor))
            .isLightNavigationBar(true)
            .asAttachList(
                list,
                null
            ) { position, text ->
               when(position){
                   0 -> {
                       // Below API 33 the storage permission and ACTION_GET_CONTENT path is used;
                       // from 33 the photo picker, limited to images and videos.
                       if (Build.VERSION.SDK_INT < 33) {
                           initPermission()
                       } else {
                           pickMedia?.launch(
                               PickVisualMediaRequest.Builder()
                                   .setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                                   .build())
                       }
                   }
                   1 -> {
                       initCameraPermission()
                   }
                   2 -> {
                       // Report slots are what remains of 12 after non-placeholder items: with 4
                       // attachments, up to 8 reports may be chosen. The fourth entry has no
                       // branch, so it only closes the menu.
                       var photoCount = 0
                       for (bean in mFeedbackPhotos) {
                           if (!bean.isAdd) {
                               ++photoCount
                           }
                       }
                       LMS.getInstance().selectReport(0, 12 - photoCount)
                   }
               }
            }
        popup.show()
    }

    /**
     * 更新图片
     *
     * @param uri
     */
    fun updateImage(uri: Uri?) {
        // Shown before the background work and dismissed on every path below.
        lmsLoadDialog.show()
        // IO线程检查文件大小，主线程刷新列表
        lifecycleScope.launch {
            val type = withContext(Dispatchers.IO) {
                // An unresolvable Uri ends the run with only the dialog dismissed.
                val filePath = UriUtils.uri2File(uri)?.path ?: return@withContext null
                val fileLen = FileUtil.getFileLength(filePath)
                val isImage = FileUtil.isImageFile(filePath)
                // Limits are binary megabytes: images over 10,485,760 bytes and non-images over
                // 314,572,800 bytes are rejected; anything not recognised as an image is treated
                // as video.
                return@withContext if (isImage && fileLen > 10 * 1024 * 1024L) {
                    ToastType.IMAGE_OVER_LIMIT  //图片10M限制
                } else if (!isImage && fileLen > 300 * 1024 * 1024L) {
                    ToastType.VIDEO_OVER_LIMIT  //视频300M限制
                } else {
                    // The list is changed on the main thread, where the adapter reads it; the new
                    // item lands after the placeholder, which addPhotoItem then moves back to the
                    // end.
                    withContext(Dispatchers.Main) { mFeedbackPhotos.add(FeedBackPhotoBean(uri, type = if (isImage) 0 else 1)) }
                    ToastType.NONE
                }
            } ?: run {
                lmsDialogDismiss()
                return@launch
            }
            lmsDialogDismiss()
            // Also runs for rejected files, leaving the list as it was.
            addPhotoItem()
            when (type) {
                ToastType.IMAGE_OVER_LIMIT -> {
                    TToast.shortToast(mContext, R.string.lms_feedback_picture_limit)
                }
                ToastType.VIDEO_OVER_LIMIT -> {
                    TToast.shortToast(mContext, R.string.lms_feedback_video_limit)
                }
                else -> {
                    updateFileNum()
                }
            }
            mPhotoAdapter?.notifyDataSetChanged()
        }
    }



    /**
     * Expected chunk events for the current submit, compared against percent, which counts events
     * received.
     */
    private var totalChunks = 0;
    private var percent = 0;
    /**
     * Chooses between updateFeedbackImgOld and updateFeedbackImg in submit; set in initView and
     * possibly flipped by awsResult.
     */
    private var useOldUpload = false


    /**
     * Each call does one step: upload the first pending item, or, when none is left, send the
     * trimmed text and the full list for dataBean's id. The next step is triggered by the
     * uploadImageResult observer.
     */
    fun submit() {
        val bean:FeedBackPhotoBean? = getUploadImgEntity()
        if (bean == null) {
            val content = mBinding.etContent.text.toString().trim()
            if (dataBean != null) {
                viewModel.interactFeedback(dataBean!!.id, content, 1, mFeedbackPhotos)
            }
        } else if (useOldUpload) {
            viewModel.updateFeedbackImgOld(bean, 0)
        } else {
            viewModel.updateFeedbackImg(bean)
        }
    }

    /**
     * Returns the first pending item in list order, so uploads go front to back.
     */
    private fun getUploadImgEntity(): FeedBackPhotoBean? {
        for (bean in mFeedbackPhotos) {
            if (getNeedsUpload(bean)){
                return bean
            }
        }
        return null
    }

    /**
     * Sums the ceiling of file length divided by viewModel.chunkSize over pending items: a file
     * 2.5 chunk sizes long counts 3. Unresolvable or missing files count 0.
     */
    private fun getTotalChunks1(): Int {
        val list = mFeedbackPhotos.filter { getNeedsUpload(it) }
        return list.sumOf {
            UriUtils.uri2File(it.uri)?.takeIf { it.exists() }?.let {
                Math.ceil(it.length() / viewModel.chunkSize.toDouble()).toInt()
            } ?: 0
        }
    }

    /**
     * Pending means not a placeholder and no fileSecret yet; the also block returns false from the
     * whole function for type 2 items, so report items are never treated as pending.
     */
    private fun getNeedsUpload(bean: FeedBackPhotoBean): Boolean {
        return !bean.isAdd && (bean.fileSecret.isNullOrEmpty()).also {
            if (bean.type == 2) {
                return false
            }
        }
    }

    /**
     * 检查输入内容 按钮是否可用
     * @return true可用
     */
    private fun check(): Boolean {
        // Text made only of whitespace counts as empty.
        return !TextUtils.isEmpty(mBinding.etContent.text.toString().trim())
    }


    /**
     * Shared by the adapter, submit, the chunk count and the counter; updateImage and
     * onMessageEvent append to it.
     */
    var mFeedbackPhotos: ArrayList<FeedBackPhotoBean> = arrayListOf()

    /**
     * Counts non-placeholder items without a fileSecret; report items are included, since this
     * check does not exclude type 2.
     */
    fun updateFileNum() {
        var fileNum = 0
        for (bean in mFeedbackPhotos) {
            if (!bean.isAdd && (bean.fileSecret.isNullOrEmpty())) {
                fileNum++
            }
        }
        mBinding.tvFileNum.text = getString(R.string.mine_file_add) + "  (" + fileNum +
                "/12 )：";
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun finish() {
        // Posting here sends the event on every way the screen closes, including the title back
        // button.
        EventBus.getDefault().post(FeedbackEvent(3))
        super.finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LMSFBConstants) {
        // Other codes are ignored. Each report becomes a type 2 item, and elements are
        // dereferenced with !!, so the list must hold no nulls. A non-List obj adds nothing but
        // still refreshes the placeholder and counter.
        if (event.what == 100054) {
            val list = if (event.obj is List<*>) {
                event.obj as List<ReportFeedbackBean?>
            } else {
                emptyList<ReportFeedbackBean>()
            }
            val newList = list.map {
                FeedBackPhotoBean(
                    type = 2,
                    diagnosticReportId = it!!.diagnosticReportId,
                    reportType = it.reportType,
                    reportFileName = it.reportFileName,
                    reportRawData = it.reportRawData,
                    reportUrl = it.reportUrl
                )
            }
            mFeedbackPhotos.addAll(newList)
            addPhotoItem()
            updateFileNum()
            mPhotoAdapter!!.notifyDataSetChanged()
        }
    }
    override fun isViewBinding(): Boolean {
        return true
    }
}
