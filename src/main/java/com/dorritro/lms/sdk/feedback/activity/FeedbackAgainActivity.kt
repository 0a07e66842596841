/*
 * Lets the user add a follow-up message with attachments to an existing feedback entry and submit
 * it. initView builds a three-column grid backed by mFeedbackPhotos. That list holds images (type
 * 0), videos (type 1) and diagnostic reports (type 2), plus one trailing placeholder item with
 * isAdd set, which opens the source chooser while room remains. Gallery, photo-picker and camera
 * results all pass the same size checks before being appended, and every change is followed by
 * addPhotoItem, updateFileNum and an adapter refresh in that order. submit hands the first image
 * or video without a fileSecret to updateFeedbackImg, and a true uploadImageResult calls submit
 * again. Once none remain, interactFeedback is sent for the entry taken from the DATA extra.
 */
package com.dorritro.lms.sdk.feedback.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsBaseActivity
import com.dorritro.lms.sdk.databinding.ActivityFeedbackAgainBinding
import com.dorritro.lms.sdk.feedback.LMSFBConstants
import com.dorritro.lms.sdk.feedback.adapter.FeedbackPhotoAdapter
import com.dorritro.lms.sdk.feedback.bean.FeedBackPhotoBean
import com.dorritro.lms.sdk.feedback.bean.FeedbackEvent
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogBean
import com.dorritro.lms.sdk.feedback.bean.ReportFeedbackBean
import com.dorritro.lms.sdk.feedback.vm.FeedbackViewModel
import com.dorritro.lms.sdk.utils.AccessibilityAnnounceUtil
import com.dorritro.lms.sdk.utils.ColorUtil
import com.dorritro.lms.sdk.utils.ConstantUtil
import com.dorritro.lms.sdk.utils.FileUtil
import com.dorritro.lms.sdk.utils.InputFilterUtil
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.utils.PermissionsUtils
import com.dorritro.lms.sdk.utils.SystemUtil
import com.dorritro.lms.sdk.utils.TLog
import com.dorritro.lms.sdk.utils.updateAppBg
import com.dorritro.lms.sdk.utils.updateEditTextBg
import com.dorritro.lms.sdk.utils.updateTextColor
import com.dorritro.lms.sdk.utils.updateTxtConfirmBg
import com.dorritro.lms.sdk.weiget.LmsChooseDialog
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.lms.sdk.weiget.VciClassicDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class FeedbackAgainActivity : LmsBaseActivity(), OnItemChildClickListener {
    /**
     * The limit covers every non-placeholder item, reports included: 12 when the diagnostic report
     * option is shown, otherwise 3. It is read fresh on each call, so addPhotoItem, updateFileNum
     * and both report paths follow the current LMS setting.
     */
    private fun getMaxAttachmentCount(): Int = if (LMS.getInstance().isShowDiagnosisReport) 12 else 3

    private val mBinding by lazy { ActivityFeedbackAgainBinding.inflate(layoutInflater) }
    private val viewModel by lazy { ViewModelProvider(this)[FeedbackViewModel::class.java] }
    /**
     * Entry the follow-up belongs to, read from the DATA extra in initData; when it is null,
     * submit only dismisses the loading dialog and sends nothing.
     */
    private var dataBean: FeedbackLogBean.DataBean? = null
    private var chooseDialog: LmsChooseDialog? = null
    private var intentActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var intentActivityResultCamera: ActivityResultLauncher<Intent>? = null
    /**
     * Set just before LMS is asked to open report selection and cleared by the first matching
     * event, so onMessageEvent ignores report events this screen did not request.
     */
    private var isSelectingReport = false
    internal var mPhotoAdapter: FeedbackPhotoAdapter? = null
    /**
     * Passed to the adapter through setNewInstance, so the adapter's remove and the additions here
     * act on the same list; every change must be followed by addPhotoItem and a refresh to keep
     * the placeholder and grid consistent.
     */
    internal var mFeedbackPhotos = ArrayList<FeedBackPhotoBean>()
    /**
     * Content URI handed to the camera as EXTRA_OUTPUT; the camera callback reads the photo from
     * here rather than from the returned Intent.
     */
    internal var mTakePhotoUri: Uri? = null
    private val cameraPermissions = arrayOf("android.permission.CAMERA")
    private val readPermissions = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )
    override fun setLayoutView(): View {
        return mBinding.root
    }

    /**
     * 无障碍播报
     */
    private fun announceForA11y(text: CharSequence) {
        // Without a window there is no view to announce from, so the message is skipped.
        val decorView = window?.decorView ?: return
        AccessibilityAnnounceUtil.announce(decorView, text)
    }

    /**
     * 仅在登录类型为 4 或 6 时按可用状态调整提交按钮透明度
     */
    private fun updateSubmitView(isEnable: Boolean) {
        // Other login types keep full opacity whatever the enabled state is.
        if (LMS.mLoginType != 4 && LMS.mLoginType != 6) return
        if (isEnable) {
            mBinding.btnSubmit.alpha = 1f
        } else {
            mBinding.btnSubmit.alpha = 0.5f
        }
    }

    override fun initView() {
        setTitle(getString(R.string.mine_continue_feedback))
        // Guarded so a repeated initView does not register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        val layoutManager = GridLayoutManager(this, 3)
        mBinding.rvList.layoutManager = layoutManager
        mBinding.rvList.isNestedScrollingEnabled = false
        // The list is built only once and seeded with the placeholder, so an empty grid still
        // shows the add tile.
        if (mPhotoAdapter == null) {
            mPhotoAdapter = FeedbackPhotoAdapter()
            mFeedbackPhotos = ArrayList()
            addPhotoItem()
        }
        mBinding. rvList.adapter = mPhotoAdapter
        mPhotoAdapter!!.setNewInstance(mFeedbackPhotos)
        // Only these child views forward taps to onItemChildClick, where the image, PDF and video
        // views share one branch.
        mPhotoAdapter!!.addChildClickViewIds(
            R.id.iv_img,
            R.id.cl_pdf,
            R.id.iv_video,
            R.id.iv_del
        )
        mPhotoAdapter!!.setOnItemChildClickListener(this)
        initListener()
        //输入框内容过长时滚动
        mBinding.etContent.setOnTouchListener { view, motionEvent ->
            if (view.id == mBinding. etContent.id) {
                // When the text has more lines than maxLines, the parent scroll container is told
                // not to intercept the drag so the EditText scrolls itself, and ACTION_UP hands
                // interception back; returning false keeps the EditText's normal touch handling.
                if (canVerticalScroll()) {
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    if (motionEvent.action == MotionEvent.ACTION_UP) {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            false
        }
        // Caps input at 10000 characters, the same figure shown by the counter in
        // afterTextChanged.
        mBinding. etContent.filters = InputFilterUtil.getInputFilter(10000)
        updateFileNum()
        // Starts in the disabled look because the content is empty; afterTextChanged re-evaluates
        // it on every edit.
        updateSubmitView(false)
        // 设置背景色
        updateAppBg(mBinding.llParentContent, 2)
        mBinding.constraintContent.setBackgroundResource(ColorUtil.feedbackBg)
        mBinding.etContent.setBackgroundResource(ColorUtil.feedbackEditBg)
        updateTxtConfirmBg(mBinding.btnSubmit)
        updateTextColor(mBinding.tvFileNum)
        updateEditTextBg(false, mBinding.etContent)
        mBinding.clBottom.setBackgroundResource(ColorUtil.feedbackDeleteBg)
    }


    override fun initData() {

        viewModel.setFeedbackBean(LMS.getInstance().feedBackBean)
        this.dataBean = intent.getSerializableExtra("DATA") as FeedbackLogBean.DataBean?
        viewModel.uploadImageResult.observe(this, {
            if (it) {
                submit()
            } else {
                lmsDialogDismiss()
            }
        })
        // Last step of submission: success announces, opens the success screen and closes this
        // one, while failure only announces and leaves the input in place for another try.
        viewModel.interactFeedbackResult.observe(this, {
            lmsDialogDismiss()
            if (it) {
                announceForA11y(getString(R.string.user_feedback_success))
                startActivity(Intent(mContext, FeedbackSuccessActivity::class.java))
                finish()
            } else {
                announceForA11y(getString(R.string.request_fail))
            }
        })
        // Gallery launcher used below Android 13 after storage permission; a missing Intent or a
        // result other than RESULT_OK adds nothing.
        intentActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.data != null) {
                if (result.resultCode == Activity.RESULT_OK) {
                    // The loading dialog covers the uri-to-file conversion; an empty path drops
                    // the selection without a message.
                    lmsLoadDialog.show()
                    lifecycleScope.launch {
                        val imgPath =
                            UriUtils.uri2File(result.data!!.data)?.path
                        lmsLoadDialog.dismiss()
                        if (TextUtils.isEmpty(imgPath)) {
                            return@launch
                        }
                        val fileSize = FileUtil.getFileLength(imgPath)
                        // Worked limits: images above 10 × 1024 × 1024 = 10485760 bytes and other
                        // files above 300 × 1024 × 1024 = 314572800 bytes are rejected with a
                        // toast, and anything not recognised as an image is stored as type 1.
                        if (FileUtil.isImageFile(imgPath)) {
                            if (fileSize > 1024 * 1024 * 10.toLong()) {
                                TToast.shortToast(
                                    mContext,
                                    R.string.lms_feedback_picture_limit
                                )
                            } else {
                                mFeedbackPhotos.add(
                                    FeedBackPhotoBean(
                                        result.data!!.data,
                                        null,
                                        0,
                                        false
                                    )
                                )
                            }
                        } else {
                            if (fileSize > 1024 * 1024 * 300.toLong()) {
                                TToast.shortToast(
                                    mContext,
                                    R.string.lms_feedback_video_limit
                                )
                            } else {
                                mFeedbackPhotos.add(
                                    FeedBackPhotoBean(
                                        result.data!!.data,
                                        null,
                                        1,
                                        false
                                    )
                                )
                            }
                        }
                        // Runs even when the file was rejected; re-adding the placeholder keeps it
                        // last, and drops it once the list reaches the limit.
                        addPhotoItem()
                        updateFileNum()
                        mPhotoAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
        // Camera launcher; the capture is always stored as an image, so only the 10 MB check
        // applies.
        intentActivityResultCamera = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                lmsLoadDialog.show()
                lifecycleScope.launch {
                    val imgPath = UriUtils.uri2File(mTakePhotoUri).path
                    lmsLoadDialog.dismiss()
                    if (TextUtils.isEmpty(imgPath)) {
                        return@launch
                    }
                    //图片大小不超过10M
                    val fileSize = FileUtil.getFileLength(imgPath)
                    if (fileSize > 1024 * 1024 * 10.toLong()) {
                        TToast.shortToast(
                            mContext,
                            R.string.lms_feedback_picture_limit
                        )
                    } else {
                        mFeedbackPhotos.add(
                            FeedBackPhotoBean(
                                mTakePhotoUri,
                                null,
                                0,
                                false
                            )
                        )
                    }
                    addPhotoItem()
                    updateFileNum()
                    mPhotoAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }


    /**
     * Receives the report selection; other event codes, or events arriving when no selection was
     * requested, return at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LMSFBConstants) {
        if (event.what != 100054 || !isSelectingReport) return
        isSelectingReport = false
        val reportList = event.obj as? List<*> ?: return
        // Reports may fill whatever images and videos leave free; e.g. limit 12 with 4 media items
        // allows 8 reports, and take drops any extra selections. coerceAtLeast keeps take from
        // getting a negative count.
        val maxReportCount = (getMaxAttachmentCount() - mFeedbackPhotos.count { !it.isAdd && it.type != 2 }).coerceAtLeast(0)
        val selectedReports = reportList.filterIsInstance<ReportFeedbackBean>().take(maxReportCount)

        // Remove existing report items before adding new selection
        mFeedbackPhotos.removeAll { !it.isAdd && it.type == 2 }

        // New reports go after the media items; addPhotoItem then moves the placeholder back to
        // the end or removes it when media plus reports reach the limit.
        mFeedbackPhotos.addAll(selectedReports.map { report ->
                FeedBackPhotoBean(
                    null, null, 2, false,
                    report.diagnosticReportId,
                    report.reportType,
                    report.reportFileName,
                    report.reportRawData,
                    report.reportUrl
                )
            })
        addPhotoItem()
        updateFileNum()
        mPhotoAdapter?.notifyDataSetChanged()
    }

    /**
     * True once the content has more lines than the EditText shows, which is when it must scroll
     * internally.
     */
    private fun canVerticalScroll(): Boolean {
        return mBinding. etContent.lineCount > mBinding. etContent.maxLines
    }

    private fun initListener() {
        mBinding. etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Updates the counter and enables submit only for non-empty trimmed text, so
            // whitespace-only input keeps the button disabled.
            override fun afterTextChanged(s: Editable) {
                mBinding. tvWords.text = s.length.toString() + "/10000"
                val isEnable = check()
                mBinding.btnSubmit.isEnabled = isEnable
                updateSubmitView(isEnable)
            }
        })
        // Only the text gates the button, not attachments. The network check runs before the
        // loading dialog, so an offline tap shows a toast and nothing else.
        mBinding.btnSubmit.setOnClickListener { v ->
            if (!NetworkUtil.isConnected(this)) {
                TToast.shortToast(this, R.string.lms_setting_http_error)
                return@setOnClickListener
            }
            lmsLoadDialog.show()
            submit()
        }
        // Touching outside the input hides the keyboard through inputClose, then passes the event
        // to the activity's onTouchEvent, whose result decides whether the touch is consumed.
        mBinding.llParentContent.setOnTouchListener { v, event ->
            inputClose(v)
            onTouchEvent(event)
        }
        mBinding.nsvFeedback.setOnTouchListener { v, event ->
            inputClose(v)
            onTouchEvent(event)
        }
    }

    /**
     * 添加拍照图标
     */
    internal fun addPhotoItem() {
        // Removes every placeholder first so at most one exists and it always ends up last, then
        // re-adds it only while fewer items than the limit remain; e.g. limit 3 with 3 attachments
        // leaves no placeholder.
        run {
            val iterator = mFeedbackPhotos.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().isAdd) {
                    iterator.remove()
                }
            }
        }
        if (mFeedbackPhotos.size < getMaxAttachmentCount()) {
            mFeedbackPhotos.add(FeedBackPhotoBean(null, null, 0, true))
        }
    }

    /**
     * 图片拍照，视频录制
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A tap on the placeholder opens the source chooser; a tap on a real item opens its
        // preview only when SystemUtil.isFastClick(view) returns true.
        val id = view.id
        if (id == R.id.iv_img || id == R.id.cl_pdf || id == R.id.iv_video) {
            if(mPhotoAdapter?.data?.get(position)?.isAdd == true ){
                showChoiseDialog()
            }else{
                if (SystemUtil.isFastClick(view)) {
                    mPhotoAdapter?.previewAttachment(position)
                }
            }

        } else if (id == R.id.iv_del) {
            // Removing through the adapter edits mFeedbackPhotos directly; addPhotoItem then
            // restores the placeholder if the list dropped below the limit, e.g. from 12 to 11.
            mPhotoAdapter!!.remove(position)
            addPhotoItem()
            mPhotoAdapter!!.notifyDataSetChanged()
            updateFileNum()
        }
    }

    /**
     * The dialog and its listeners are built once and reused; only the report option's visibility
     * is refreshed on every call, since isShowDiagnosisReport is read each time.
     */
    private fun showChoiseDialog() {
        if (chooseDialog == null) {
            chooseDialog = LmsChooseDialog(mContext)
            chooseDialog!!.setCameraListener { view: View? ->
                chooseDialog?.dismiss()
                initCameraPermission()
            }
            chooseDialog?.setGalleryListener { view: View? ->
                chooseDialog?.dismiss()
                // Below Android 13 storage permission is requested and ACTION_GET_CONTENT is used;
                // from Android 13 the system photo picker is launched directly without that
                // permission.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    initPermission()
                } else {
                    pickMedia.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                            .build()
                    )
                }
            }
            chooseDialog?.setReportListener { view: View? ->
                chooseDialog?.dismiss()
                // Current reports are passed to the selector, and the count offered excludes them
                // because onMessageEvent replaces all reports. Nothing is opened when images and
                // videos already fill the limit.
                val existingReports = mFeedbackPhotos.filter { !it.isAdd && it.type == 2 }
                    .map { ReportFeedbackBean(it.diagnosticReportId, it.reportType, it.reportFileName, it.reportRawData, it.reportUrl) }
                val remainingCount = (getMaxAttachmentCount() - mFeedbackPhotos.count { !it.isAdd && it.type != 2 }).coerceAtLeast(0)
                if (remainingCount > 0) {
                    isSelectingReport = true
                    LMS.getInstance().selectReport(existingReports, remainingCount)
                }
            }
        }
        chooseDialog?.setReportVisible(LMS.getInstance().isShowDiagnosisReport)
        if (chooseDialog?.isShowing == false) {
            chooseDialog?.show()
        }
    }

    /**
     * 申请相机权限
     */
    private fun initCameraPermission() {
        // Both branches end in the same chekPermissions call with cameraResult; the else branch
        // may first show the explanatory dialog, depending on the channel comparison.
        if (PermissionUtils.isGranted(cameraPermissions[0])) {
            PermissionsUtils.getInstance().chekPermissions(
                this,
                cameraPermissions,
                cameraResult,
                getString(R.string.lms_camera_permission_tips)
            )
        } else {
            if ("international" == ConstantUtil.APP_CHANNEL_CHINESE) {
                showCameraDialog()
            } else {
                PermissionsUtils.getInstance().chekPermissions(
                    this,
                    cameraPermissions,
                    cameraResult,
                    getString(R.string.lms_camera_permission_tips)
                )
            }
        }
    }

    /**
     * Built once and reused; confirming runs the same camera permission request, cancelling only
     * closes the dialog.
     */
    private var cameraDialog: VciClassicDialog? = null
    private fun showCameraDialog() {
        if (cameraDialog == null) {
            cameraDialog = VciClassicDialog(this)
            cameraDialog!!.setMessage(getString(R.string.lms_permission_request_camera, SystemUtil.getAppName(this)))
            cameraDialog!!.setLeftListener(
                R.string.lms_app_cancel,
                View.OnClickListener { v: View? -> cameraDialog!!.dismiss() })
            cameraDialog!!.setTitleGone()
            cameraDialog!!.setRightListener(
                R.string.lms_app_confirm,
                View.OnClickListener { v: View? ->
                    cameraDialog!!.dismiss()
                    PermissionsUtils.getInstance().chekPermissions(
                        this,
                        cameraPermissions,
                        cameraResult,
                        getString(R.string.lms_camera_permission_tips)
                    )
                }
            )
        }
        cameraDialog!!.show()
    }

    private fun initPermission() {
        // Same pattern as initCameraPermission: the first storage permission decides whether the
        // explanatory dialog may come before getPermissions.
        if (PermissionUtils.isGranted(readPermissions[0])) {
            getPermissions()
        } else {
            if ("international" == ConstantUtil.APP_CHANNEL_CHINESE) {
                showStorageDialog()
            } else {
                getPermissions()
            }
        }
    }

    private fun getPermissions() {
        PermissionsUtils.getInstance().chekPermissions(
            this,
            readPermissions,
            storageResult,
            getString(R.string.lms_storage_permission_tips)
        )
    }

    /**
     * 系统照片选择器返回
     */
    private val pickMedia = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        // Callback is invoked after the user selects a media item or closes the
        // photo picker.
        if (uri != null) {
            showImage(uri)
        } else {
            TLog.d("bcf", "No media selected")
        }
    }

    /**
     * 存储权限申请结果
     */
    private val storageResult: PermissionsUtils.IPermissionsResult = object : PermissionsUtils.IPermissionsResult {
        override fun passPermissions() {
            if (intentActivityResultLauncher != null) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                intent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf("image/*", "video/*")
                )
                intentActivityResultLauncher!!.launch(intent)
            }
        }

        // Denial leaves the screen unchanged with no message.
        override fun forbidPermission() {}
    }
    /**
     * 相机权限申请结果
     */
    private val cameraResult: PermissionsUtils.IPermissionsResult = object : PermissionsUtils.IPermissionsResult {
        // Each capture gets a new timestamp-named file in the external cache, exposed through the
        // FileProvider, so the camera writes there and the callback finds it via mTakePhotoUri.
        override fun passPermissions() {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            //生成用于照相后保存照片的uri
            val outFile = File(
                FileUtil.getExternalCachePath(
                    this@FeedbackAgainActivity
                ), System.currentTimeMillis().toString() + ".jpg")
            mTakePhotoUri = FileProvider.getUriForFile(
                this@FeedbackAgainActivity,
                packageName + ".fileprovider", //与清单文件中android:authorities的值保持一致
                outFile
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoUri)
            intentActivityResultCamera?.launch(intent)
        }

        override fun forbidPermission() {}
    }

    /**
     * 适配Android13
     * @param uri
     */
    private fun showImage(uri: Uri) {
        // Same flow as the gallery launcher for a photo-picker URI: resolve a path, check the 10
        // MB image or 300 MB video limit, append, then refresh the placeholder, count and grid.
        lmsLoadDialog.show()
        lifecycleScope.launch(Dispatchers.Main) {
            val imgPath = UriUtils.uri2File(uri)?.path
            lmsLoadDialog.dismiss()
            if (TextUtils.isEmpty(imgPath)) {
                return@launch
            }
            val fileSize = FileUtil.getFileLength(imgPath)
            if (FileUtil.isImageFile(imgPath)) {
                if (fileSize > 1024 * 1024 * 10.toLong()) {
                    TToast.shortToast(
                        mContext,
                        R.string.lms_feedback_picture_limit
                    )
                } else {
                    mFeedbackPhotos.add(
                        FeedBackPhotoBean(
                            uri,
                            null,
                            0,
                            false
                        )
                    )
                }
            } else {
                if (fileSize > 1024 * 1024 * 300.toLong()) {
                    TToast.shortToast(
                        mContext,
                        R.string.lms_feedback_video_limit
                    )
                } else {
                    mFeedbackPhotos.add(
                        FeedBackPhotoBean(
                            uri,
                            null,
                            1,
                            false
                        )
                    )
                }
            }
            addPhotoItem()
            updateFileNum()
            mPhotoAdapter!!.notifyDataSetChanged()
        }
    }

    private fun showStorageDialog() {
        // Built once and reused; confirming requests storage permission through getPermissions,
        // cancelling only closes the dialog.
        if (galleryDialog == null) {
            galleryDialog = VciClassicDialog(this)
            galleryDialog!!.setMessage(
                getString(
                    R.string.lms_permission_request_storage,
                    SystemUtil.getAppName(this)
                )
            )
            galleryDialog!!.setLeftListener(
                R.string.lms_app_cancel
            ) { v: View? -> if (galleryDialog != null) galleryDialog!!.dismiss() }
            galleryDialog!!.setTitleGone()
            galleryDialog!!.setRightListener(
                R.string.lms_app_confirm
            ) { v: View? ->
                if (galleryDialog != null) galleryDialog!!.dismiss()
                getPermissions()
            }
        }
        if (galleryDialog != null) galleryDialog!!.show()
    }

    private var galleryDialog: VciClassicDialog? = null
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the system's answer on to PermissionsUtils, which was given storageResult or
        // cameraResult in chekPermissions.
        PermissionsUtils.getInstance()
            .onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * 输入检测
     *
     * @return
     */
    private fun check(): Boolean {
        // Trimmed, so content made only of spaces or newlines counts as empty.
        val content = mBinding.etContent.text.toString().trim()
        return !TextUtils.isEmpty(content)
    }

    /**
     * 提交反馈
     */
    fun submit() {
        // Loops through LiveData: each upload success re-enters submit until getUploadImgEntity
        // returns null. The trimmed text and the whole list, with reports and the placeholder
        // still in it, then go to interactFeedback with the entry id. Any upload failure stops the
        // loop at lmsDialogDismiss.
        val imgEntity = getUploadImgEntity()
        if (imgEntity == null) {
            val content = mBinding.etContent.text.toString().trim()
            if (dataBean != null) {
                viewModel.interactFeedback(
                    dataBean!!.id,
                    content,
                    1,
                    mFeedbackPhotos,
                )
            } else {
                lmsDialogDismiss()
            }
        } else {
            viewModel.updateFeedbackImg(imgEntity)
        }
    }

    /**
     * 获取需要上传的附件类型为附件的对象
     *
     * @return
     */
    private fun getUploadImgEntity(): FeedBackPhotoBean? {
        // Returns the first image or video that still has no fileSecret, skipping the placeholder
        // and reports, which are never uploaded here; e.g. [image with secret, video without,
        // placeholder] yields the video.
        if (mFeedbackPhotos.isEmpty()) return null
        for (entity in mFeedbackPhotos) {
            if (!entity.isAdd && entity.type != 2 && TextUtils.isEmpty(entity.fileSecret)) {
                return entity
            }
        }
        return null
    }

    /**
     * Counts every real attachment, reports included, against the same limit; e.g. 2 images and 1
     * report with limit 12 shows (3/12).
     */
    internal fun updateFileNum() {
        val num = mFeedbackPhotos.count { !it.isAdd }
        mBinding.tvFileNum.text = getString(R.string.mine_file_add) + " ($num/${getMaxAttachmentCount()})"
    }

    override fun onDestroy() {
        // Matches the registration in initView so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun finish() {
        // Posted on every finish, both after a successful submission and when the user leaves,
        // before the activity closes.
        val event = FeedbackEvent(3)
        EventBus.getDefault().post(event)
        super.finish()
    }

    override fun isViewBinding(): Boolean = true
}
