/*
 * Collects a feedback form (subject, type, description, up to three pictures or videos and an
 * optional log archive) and sends it through FeedbackViewModel. initView sets up the views and the
 * photo list, initData wires the LiveData observers and the activity-result launchers, and
 * setListener hooks the clicks and the text watchers that enable the submit button. Submitting may
 * first upload a log, through the host listener, EventBus or the view model. submit() then uploads
 * pending photos one at a time, re-entering itself from the uploadImageResult observer, and
 * finally calls addFeedback. The mutable state is mFeedbackPhotos, logEnclosure and
 * destinationFilePath; the EventBus registration in initView is undone in onDestroy.
 */
package com.dorritro.lms.sdk.feedback.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsBaseActivity
import com.dorritro.lms.sdk.bean.FeedBackBean
import com.dorritro.lms.sdk.feedback.LMSFBConstants
import com.dorritro.lms.sdk.feedback.adapter.FeedbackPhotoAdapter
import com.dorritro.lms.sdk.feedback.bean.FeedBackPhotoBean
import com.dorritro.lms.sdk.feedback.bean.ZipFileInfoBean
import com.dorritro.lms.sdk.feedback.dialog.PickerTypeDialog
import com.dorritro.lms.sdk.feedback.pickerview.ParamsEntity
import com.dorritro.lms.sdk.feedback.vm.FeedbackViewModel
import com.dorritro.lms.sdk.utils.ColorUtil
import com.dorritro.lms.sdk.utils.ConstantUtil
import com.dorritro.lms.sdk.utils.FileUtil
import com.dorritro.lms.sdk.utils.InputFilterUtil
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.utils.PermissionsUtils
import com.dorritro.lms.sdk.utils.SystemUtil
import com.dorritro.lms.sdk.utils.TLog
import com.dorritro.lms.sdk.utils.isDiagonseType
import com.dorritro.lms.sdk.utils.updateAppBg
import com.dorritro.lms.sdk.utils.updateEditTextBg
import com.dorritro.lms.sdk.utils.updateSpan
import com.dorritro.lms.sdk.utils.updateTextColor
import com.dorritro.lms.sdk.utils.updateTxtConfirmBg
import com.dorritro.lms.sdk.weiget.LmsChooseDialog
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.lms.sdk.weiget.VciClassicDialog
import java.io.File
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for the image and delete buttons in the photo list and for the form
 * views registered in setListener.
 */
@SuppressLint("UseCompatLoadingForDrawables", "UseCompatLoadingForColorStateLists")
class FeedbackActivity : LmsBaseActivity(), OnItemChildClickListener, View.OnClickListener {
    /**
     * Created only once, in initFeedbackPhotoAdapter, and given mFeedbackPhotos as its data.
     */
    var mPhotoAdapter: FeedbackPhotoAdapter? = null
    /**
     * Holds the picked files plus at most one placeholder with isAdd true, which addPhotoItem
     * rebuilds. Entries with a non-empty fileSecret are treated as already uploaded by
     * getUploadImgEntity and updateFileNum.
     */
    var mFeedbackPhotos: ArrayList<FeedBackPhotoBean> = ArrayList()
    /**
     * Read from the FEEDBACKBEAN extra in initData and also handed to the LMS singleton and the
     * view model; it can be null when the extra is absent.
     */
    private var feedBackBean: FeedBackBean? = null
    /**
     * The camera launcher checks only the result code; the file and log launchers also reject a
     * null data intent.
     */
    private var intentActivityResultCamera: ActivityResultLauncher<Intent>? = null
    private var intentActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var logIntentActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Defaults to 0 when the SOURCETYPE extra is missing and is passed unchanged to addFeedback.
     */
    private var sourceType: Int = 0
    /**
     * Selects getFeedBackTypeListByDiagnosis instead of getFeedBackTypeList when the type list has
     * to be fetched.
     */
    private var isDiagnosis: Boolean = false

    /**
     * Filled from the log picker's result and used only to show its name and forward its path.
     */
    private var zipFileInfoBean: ZipFileInfoBean? = null

    private var chooseDialog: LmsChooseDialog? = null
    private var pickerDialog: PickerTypeDialog? = null
    /**
     * Assigned in cameraResult.passPermissions just before the camera is launched with it as
     * EXTRA_OUTPUT.
     */
    var mTakePhotoUri: Uri? = null
    /**
     * Each lazy view is looked up on first access, so none of them may be touched before the
     * content view holding these ids is in place.
     */
    private val tvSubject: TextView by lazy {
        findViewById(R.id.tv_subject)
    }
    private val etSubject: EditText by lazy {
        findViewById(R.id.et_subject)
    }
    private val llySubject: LinearLayout by lazy {
        findViewById(R.id.lly_subject)
    }
    private val linearLog: LinearLayout by lazy {
        findViewById(R.id.linear_log)
    }
    private val tvFeedbackTypeTitle: TextView by lazy {
        findViewById(R.id.tv_feedback_type_title)
    }
    private val etContent: EditText by lazy {
        findViewById(R.id.et_feedback_content)
    }
    private val tvIssueDescription: TextView by lazy {
        findViewById(R.id.tv_issue_description)
    }
    private val rvList: RecyclerView by lazy {
        findViewById(R.id.rv_list)
    }
    private val etType: EditText by lazy {
        findViewById(R.id.et_feedback_type)
    }
    private val tvWords: TextView by lazy {
        findViewById(R.id.tv_words)
    }
    private val btnSubmit: TextView by lazy {
        findViewById(R.id.btn_submit)
    }

    private val etLogName: EditText by lazy {
        findViewById(R.id.et_log_name)
    }
    private val tvLogTitle: TextView by lazy {
        findViewById(R.id.tv_log_title)
    }

    private val nsvFeedback: NestedScrollView by lazy {
        findViewById(R.id.nsv_feedback)
    }

    private val tvFileNum: TextView by lazy {
        findViewById(R.id.tv_file_num)
    }

    private val ivDelete: ImageView by lazy {
        findViewById(R.id.iv_delete)
    }

    private val llFeedbackType: LinearLayout by lazy {
        findViewById(R.id.rly_feedback_type)
    }

    private val llyParent: ConstraintLayout by lazy {
        findViewById(R.id.lly_parent_content)
    }
    private val clBottom: ConstraintLayout by lazy {
        findViewById(R.id.cl_bottom)
    }

    /**
     * Stays null until a type is picked, and while it is null check() returns false, keeping
     * submit disabled.
     */
    private var mFeedbackType: ParamsEntity? = null
    /**
     * An empty list means a click on the type row has to fetch the types before the picker can
     * open.
     */
    private var params: List<ParamsEntity> = emptyList()


    private lateinit var viewModel: FeedbackViewModel


    /**
     * initPermission only tests index 0 to decide whether to show the explanation dialog, but
     * getPermissions requests the whole array.
     */
    private val readPermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    private val cameraPermissions = arrayOf(
        Manifest.permission.CAMERA
    )


    /**
     * Set by onMessageEvent with what 10002 and deleted after a successful submission; an empty
     * value skips the deletion.
     */
    private var destinationFilePath: String = ""




    /**
     * Registered as a field initializer, because registerForActivityResult has to be called before
     * the activity is started. It is used for the gallery on API 33 and above; a null uri means
     * the user left the picker without choosing.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
        if (uri != null) {
            showImage(uri)
        } else {
            TLog.d("bcf","No media selected")
        }
    }

    /**
     * Any exception from resolving the uri, and a null path from FileUtil, both yield an empty
     * string, so callers must treat "" as failure.
     */
    private suspend fun uriToPath(context: Context, uri: Uri): String {
        try {
            var path = ""
            // 在IO线程中解析Uri对应的文件路径
            withContext(Dispatchers.IO) {
                path = FileUtil.getFileAbsolutePath(context, uri) ?: ""
            }
            return path
        } catch (e: Exception) {
            TLog.w("bcf", "文件获取失败")
            return ""
        }
    }

    /**
     * Runs uriToPath in GlobalScope on the main dispatcher and suspends the caller until it
     * finishes; the work is not tied to the activity's lifecycle.
     */
    internal suspend fun getFilePath(context: Context, uri: Uri): String {
        val result = GlobalScope.async(Dispatchers.Main) {
            uriToPath(context, uri)
        }
        return result.await()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Registering here pairs with the unregister in onDestroy. The view model must be assigned
        // before the observers in initData use it.
        setTitle(getString(R.string.mine_feedback))
        EventBus.getDefault().register(this)
        viewModel = ViewModelProvider(this)[FeedbackViewModel::class.java]
        updateColor()
        // The list is still empty at this point, so the counter starts at 0/3; updateFileNum keeps
        // it current afterwards.
        tvFileNum.text = "${getString(R.string.mine_file_add)} (${mFeedbackPhotos.size}/3)"
        initFeedbackPhotoAdapter()
        // With these fields not focusable, a tap reaches onClick and opens the type picker or the
        // log screen instead of the keyboard.
        etType.isFocusable = false
        etLogName.isFocusable = false

    }

    private fun updateColor(){
        // The log row and its title are shown only in diagnose mode; otherwise their visibility
        // stays as the layout defines it.
        if (isDiagonseType()) {
            linearLog.visibility = View.VISIBLE
            tvLogTitle.visibility = View.VISIBLE
        }

        // The right menu, which opens FeedbackLogActivity, is added only when the SDK enables the
        // feedback icon.
        if(LMS.getInstance().isShowFeedbackIcon()) {
            setRightMenu(ColorUtil.feedbackListIcon) {
                val intent = Intent(mContext, FeedbackLogActivity::class.java)
                startActivity(intent)
            }
        }

        updateAppBg(llyParent,2)

        nsvFeedback.setBackgroundResource(ColorUtil.feedbackBg)
        llySubject.setBackgroundResource(ColorUtil.feedbackEditBg)
        llFeedbackType.setBackgroundResource(ColorUtil.feedbackEditBg)
        linearLog.setBackgroundResource(ColorUtil.feedbackEditBg)
        etContent.setBackgroundResource(ColorUtil.feedbackEditBg)
        clBottom.setBackgroundResource(ColorUtil.feedbackDeleteBg)

        updateTxtConfirmBg(btnSubmit)

        updateTextColor(tvFileNum, tvLogTitle)

        updateEditTextBg(false,etSubject,etContent,etType,etLogName)

        // Each label is paired with its string and passed to updateSpan together with the normal
        // text colour and the error colour.
        val fieldList = listOf(
            tvSubject to R.string.mine_feedback_title,
            tvFeedbackTypeTitle to R.string.mine_feedback_type,
            tvIssueDescription to R.string.mine_question_describe
        )

        fieldList.forEach { (view, stringResId) ->
            updateSpan(this,view,stringResId, ColorUtil.textColor, R.color.lms_color_error)
        }

    }

    override fun onResume() {
        super.onResume()
        // Unread replies are queried on every resume, but only for login type 7; the count drives
        // the dot in the unReadReplyResult observer.
        if (LMS.mLoginType == 7){
            viewModel.findUnReadReply()
        }
    }
    @SuppressLint("SetTextI18n")
    override fun initData() {

        // Collection runs in lifecycleScope, so it stops when the activity is destroyed; each
        // value is handled by LogPathCollector.
        lifecycleScope.launch {
            viewModel.feedBackLogUploadResult.collect(LogPathCollector<String>(this@FeedbackActivity))
        }

        viewModel.unReadReplyResult.observe(this) {
            // The dot is shown only for a positive count; for example 0 hides it and 2 shows it.
            setDotViewVisibility(if (it > 0) View.VISIBLE else View.GONE)
        }

        // Arriving types close the loading dialog and open the picker straight away. The picker is
        // built only once, with the list current at that time.
        viewModel.feedBackTypeList.observe(this) { list ->
            lmsDialogDismiss()
            params = list
            showFeedBackPickerDialog()
        }

        // When the upload succeeds, submit() runs again and picks the next photo without a
        // fileSecret. For example, two photos lead to updateFeedbackImg(first), then
        // updateFeedbackImg(second), then addFeedback. The loop ends only when every uploaded bean
        // has a non-empty fileSecret. A failure just closes the loading dialog, leaving the rest
        // unsent.
        viewModel.uploadImageResult.observe(this) {
            if (it) {
                submit()
            } else {
                lmsDialogDismiss()
            }
        }

        viewModel.feedbackResult.observe(this) {
            lmsDialogDismiss()
            if (it) {
                // 提交成功后，删除上传的文件
                if(!TextUtils.isEmpty(destinationFilePath)){
                    try{
                        val file = File(destinationFilePath)
                        file.delete()
                    }catch (e: java.lang.Exception){
                        e.printStackTrace()
                    }
                }

                // The host listener is told about the success before the success screen opens and
                // this screen finishes.
                if(LMS.getInstance().gettFbListener() != null){
                    LMS.getInstance().gettFbListener().successCallback()
                }
                startActivity(Intent(mContext,FeedbackSuccessActivity::class.java))
                finish()
            } else {
                TToast.showToast(
                    this,
                    getString(R.string.lms_request_fail),
                    Toast.LENGTH_SHORT,
                )
            }
        }

        viewModel.requestResult.observe(this){
            lmsDialogDismiss()
        }


        // The extras are read after the observers are in place and before the launchers are
        // registered.
        sourceType = intent.getIntExtra(SOURCETYPE, 0)
        isDiagnosis = intent.getBooleanExtra(ISDIAGNOSIS, false)
        if (intent.hasExtra(ZIPLOGNAME)) {
            etLogName.setText(intent.getStringExtra(ZIPLOGNAME))
        }
        feedBackBean = intent.getSerializableExtra(FEEDBACKBEAN) as FeedBackBean?
        LMS.getInstance().feedBackBean = feedBackBean
        viewModel.setFeedbackBean(feedBackBean)
        TLog.w("bcf", "$TAG--appDeviceInfo=${feedBackBean?.appDeviceInfo}")


        // A cancelled or empty result is ignored. Otherwise the loading dialog is shown and
        // PickedFileHandler takes over on the main dispatcher.
        intentActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.data == null || result.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }
            lmsLoadDialog.show()
            GlobalScope.launch(Dispatchers.Main) {
                PickedFileHandler(result, this@FeedbackActivity).execute()
            }
        }

        // The data intent is not checked, because the camera writes the photo to mTakePhotoUri
        // given as EXTRA_OUTPUT.
        intentActivityResultCamera = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result->
            if(result.resultCode == Activity.RESULT_OK){
                lmsLoadDialog.show()
                GlobalScope.launch(Dispatchers.Main) {
                    TakePhotoHandler(this@FeedbackActivity).execute()
                }
            }
        }

        // The name of the chosen archive is shown in etLogName. When the bean has a
        // feedbackFolderPath, the archive path is passed on for copying: by posting what 10000 on
        // EventBus when no listener is set, or through copyLogCallback otherwise.
        logIntentActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.data == null || result.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }
            val data = result.data
            //获取日志文件
            zipFileInfoBean = data?.getSerializableExtra(ZIPFILEINFOBEAN) as ZipFileInfoBean

            TLog.w("bcf", "$TAG--zipFileInfoBean=${GsonUtils.toJson(zipFileInfoBean)}")
            zipFileInfoBean?.let { zipFileInfoBean ->
                etLogName.setText(zipFileInfoBean.name)
                feedBackBean?.let { it ->
                    if(!TextUtils.isEmpty(it.feedbackFolderPath)){
                        TLog.w("bcf", "$TAG--日志文件路径=${zipFileInfoBean.path}--目标路径=${it.feedbackFolderPath}")
                        if(LMS.getInstance().gettFbListener() == null){
                            EventBus.getDefault().post(LMSFBConstants(10000,zipFileInfoBean.path))
                        }else{
                            LMS.getInstance().gettFbListener().copyLogCallback(zipFileInfoBean.path)
                        }
                    }
                }
            }


        }
    }

    /**
     * Returns true when the text has more lines than the field shows; for example 12 lines with
     * maxLines 8 gives true.
     */
    private fun canVerticalScroll() :Boolean{
        return if (etContent.lineCount > etContent.maxLines) {
            true
        }else{
            false
        }
    }

    /**
     * Runs on the main thread. What 10002 carries a FeedBackBean whose destination path and log
     * secret are stored, with null becoming "", before submit() runs. What 10003 only closes the
     * loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(lmsfbConstants: LMSFBConstants){
        if(lmsfbConstants.what == 10002){
            (lmsfbConstants.obj as FeedBackBean).let {
                destinationFilePath = it.destinationFilePath?:""
                logEnclosure = it.logFileSecret?:""
                Log.w("bcf", "$TAG--destinationFilePath=$destinationFilePath---logEnclosure=$logEnclosure")
                submit()
            }
        }else if(lmsfbConstants.what == 10003){
            lmsDialogDismiss()
        }
    }


    /**
     * The dialog is built on first use, with the current params and index 0 preselected, and
     * reused afterwards. Picking a type stores params[position] and recomputes whether submit is
     * enabled.
     */
    private fun showFeedBackPickerDialog() {
        if (pickerDialog == null) {
            val mBuilder = PickerTypeDialog.Builder(mContext)
            mBuilder.setData(params, 0)
            mBuilder.setPositiveListener { operationStr, position ->
                etType.setText(operationStr)
                mFeedbackType = params[position]
                val isCommit = check()
                btnSubmit.isEnabled = isCommit
            }
            pickerDialog = mBuilder.create()
        }
        pickerDialog!!.show()
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                // Continues only when SystemUtil.isFastClick returns true for this view.
                if (!SystemUtil.isFastClick(view)) {
                    return
                }
                // Without a network connection the loading dialog is never shown, so no branch
                // below needs to close it.
                if (!NetworkUtil.isConnected(mContext)){
                    TToast.shortToast(mContext, R.string.lms_setting_http_error)
                    return
                }
                lmsLoadDialog.show()

                // 上传日志
                if(isDiagonseType()){
                    lmsLoadDialog.setCancelable(false)
                    if(LMS.getInstance().gettFbListener() == null){
                        EventBus.getDefault().post(LMSFBConstants(10001))
                    }else {
                        LMS.getInstance().gettFbListener().uploadLogCallback(feedBackBean)
                    }
                } else if (feedBackBean != null && feedBackBean?.logPath != null && (feedBackBean?.logPath!!.length > 0)) {
                    TLog.w(
                        "bcf",
                        "logpath不为null,上传日志 ${feedBackBean?.logPath}"
                    )
                    lifecycleScope.launch(Dispatchers.IO) {
                        viewModel.uploadFile(feedBackBean)
                    }
                } else {
                    submit()
                }
            }

            R.id.iv_delete -> {
                // Setting the text also fires the etSubject TextWatcher, which updates the submit
                // button.
                etSubject.setText("")
                check()
            }

            R.id.rly_feedback_type,R.id.et_feedback_type -> {
                // The keyboard is closed before the picker opens over it.
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    inputClose(view)
                }
                // A cached type list opens the picker directly; otherwise the types are fetched
                // and the feedBackTypeList observer opens the picker.
                if (params.isNotEmpty()) {
                    showFeedBackPickerDialog()
                } else {
                    if (!NetworkUtil.isConnected(this)){
                        TToast.shortToast(mContext, R.string.lms_setting_http_error)
                        return
                    }
                    // Only the diagnosis request shows a loading dialog, and it sends configClass,
                    // or "1" when the bean or the value is null.
                    if (isDiagnosis){
                        lmsLoadDialog.show()
                        viewModel.getFeedBackTypeListByDiagnosis(feedBackBean?.configClass ?:"1")
                    }else{
                        viewModel.getFeedBackTypeList()
                    }
                }
            }
            R.id.linear_log,R.id.et_log_name -> {
                // The current bean and the shown log name go to FeedBackZipLogActivity; the result
                // comes back to logIntentActivityResultLauncher.
                val intent = Intent(mContext, FeedBackZipLogActivity::class.java)
                intent.putExtra(FEEDBACKBEAN, feedBackBean)
                intent.putExtra("select_name",etLogName.text)
                logIntentActivityResultLauncher?.launch(intent)
            }
            else -> {

            }
        }
    }

    override fun setLayoutResID(): Int {
        return R.layout.activity_feedback_lms
    }

    override fun setListener() {
        btnSubmit.setOnClickListener(this)
        etType.setOnClickListener(this)
        etLogName.setOnClickListener(this)
        ivDelete.setOnClickListener(this)
        llFeedbackType.setOnClickListener(this)
        linearLog.setOnClickListener(this)
        // When the description has more lines than it shows, the parent is asked not to intercept
        // touches, so the text scrolls inside the field instead of in the NestedScrollView. The
        // request is lifted on ACTION_UP, and returning false lets the EditText still handle every
        // event.
        etContent.setOnTouchListener { v: View, event: MotionEvent ->
            if (v.id == etContent.id) {
                if (canVerticalScroll()) {
                    // 内容可滚动时，阻止父布局拦截触摸事件
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            false
        }
        etSubject.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                val isCommit = check()
                btnSubmit.isEnabled = isCommit
            }
        })
        // The clear icon is visible only while the subject has focus.
        etSubject.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            ivDelete.visibility =
                if (hasFocus) View.VISIBLE else View.GONE
        }

        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Shows the character count against the 1000 limit set below; for example, 37
                // characters read "37/1000".
                tvWords.text = "${editable.length}/1000"
                val isCommit = check()
                btnSubmit.isEnabled = isCommit
            }
        })

        //输入字符限制
        etContent.filters = InputFilterUtil.getInputFilter(1000)
        // Caps the subject at 255 characters, while the description is capped at 1000.
        etSubject.filters = InputFilterUtil.getInputFilter(255)

        // Touching the scroll area or the root layout closes the keyboard, then passes the event
        // to the activity's onTouchEvent.
        nsvFeedback.setOnTouchListener { view: View, event: MotionEvent ->
            inputClose(view)
            onTouchEvent(event)
        }

        llyParent.setOnTouchListener { view: View, event: MotionEvent ->
            inputClose(view)
            onTouchEvent(event)
        }
    }

    /**
     * 反馈图片文件列表
     */
    private fun initFeedbackPhotoAdapter(){
        // 反馈图片显示列表
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The adapter and the list are created only on the first call, and the list starts with
        // just the placeholder. onItemChildClick removes items through the adapter and then
        // rebuilds mFeedbackPhotos, which stays consistent only while the adapter works on this
        // same list.
        if (mPhotoAdapter == null) {
            mPhotoAdapter = FeedbackPhotoAdapter()
            mFeedbackPhotos = ArrayList()
            addPhotoItem()
        }
        rvList.adapter = mPhotoAdapter
        mPhotoAdapter!!.setNewInstance(mFeedbackPhotos)
        mPhotoAdapter!!.addChildClickViewIds(R.id.iv_img, R.id.iv_del)
        mPhotoAdapter!!.setOnItemChildClickListener(this)
    }


    /**
     * Tapping an image opens the chooser only on the placeholder item. A delete removes the item,
     * then rebuilds the placeholder and the counter; for example, deleting one of three files
     * leaves two files plus a new placeholder.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.iv_img) {
            if (mPhotoAdapter != null && mPhotoAdapter!!.data != null && mPhotoAdapter!!.data[position] != null && mPhotoAdapter!!.data[position].isAdd) {
                //选择图片
                showChoiseDialog()
            }
        } else if (view.id == R.id.iv_del) {
            mPhotoAdapter!!.remove(position)
            addPhotoItem()
            mPhotoAdapter!!.notifyDataSetChanged()
            updateFileNum()
        }
    }


    /**
     * Every placeholder is removed first, then one is added back only when fewer than three
     * entries remain. This caps the list at three real files and keeps a single placeholder at the
     * end.
     */
    internal fun addPhotoItem() {
        val it: MutableIterator<*> = mFeedbackPhotos.iterator()
        while (it.hasNext()) {
            val fp: FeedBackPhotoBean = it.next() as FeedBackPhotoBean
            if (fp.isAdd) {
                it.remove()
            }
        }
        if (mFeedbackPhotos.size < 3) {
            mFeedbackPhotos.add(FeedBackPhotoBean(isAdd = true))
        }
    }


    /**
     * Both permission explanation dialogs are built on first use and reused.
     */
    private var cameraDialog: VciClassicDialog? = null
    private var galleryDialog: VciClassicDialog? = null

    /**
     * A refused permission does nothing. A granted permission creates a uri for a new file, named
     * from the current time in milliseconds plus .jpg, in the external cache through FileProvider
     * with the authority packageName + ".fileprovider", which has to match the provider declared
     * for the app.
     */
    private val cameraResult = object : PermissionsUtils.IPermissionsResult {
        override fun forbidPermission() {

        }

        override fun passPermissions() {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            takePictureIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            mTakePhotoUri = FileProvider.getUriForFile(
                this@FeedbackActivity,
                packageName + ".fileprovider",
                File(
                    FileUtil.getExternalCachePath(this@FeedbackActivity),
                    System.currentTimeMillis().toString() + ".jpg"
                )
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoUri)
            intentActivityResultCamera?.launch(takePictureIntent)
        }
    }

    /**
     * Asks for any content type but narrows the choice to images and videos through
     * EXTRA_MIME_TYPES; the result goes to intentActivityResultLauncher.
     */
    private val storageResult = object : PermissionsUtils.IPermissionsResult {
        override fun forbidPermission() {
        }

        override fun passPermissions() {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.putExtra(
                Intent.EXTRA_MIME_TYPES, arrayOf(
                    "image/*", "video/*"
                )
            )
            intentActivityResultLauncher?.launch(intent)
        }
    }

    /**
     * The chooser is built once. Below API 33 the gallery goes through the storage permission and
     * ACTION_GET_CONTENT, while API 33 and above use the system photo picker, which needs no
     * storage permission.
     */
    private fun showChoiseDialog() {
        if (chooseDialog == null) {
            chooseDialog = LmsChooseDialog(mContext)
            chooseDialog?.apply {
                setCameraListener {
                    chooseDialog?.dismiss()
                    initCameraPermission()

                }
                setGalleryListener {
                    chooseDialog?.dismiss()
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        initPermission()
                    } else {
                        pickMedia.launch(
                            PickVisualMediaRequest.Builder()
                                .setMediaType(
                                    ActivityResultContracts.PickVisualMedia.ImageAndVideo
                                )
                                .build()
                        )
                    }

                }

            }
        }
        chooseDialog?.let {
            // Prevents a second show while the dialog is already on screen.
            if (!it.isShowing) {
                it.show()
            }
        }
    }


    /**
     * When the camera permission is missing and the channel constant equals "international", an
     * explanation dialog comes first. Every other case requests the permission directly, and all
     * paths end in chekPermissions with cameraResult.
     */
    private fun initCameraPermission() {
        if (!PermissionUtils.isGranted(cameraPermissions[0])) {
            if ("international" == ConstantUtil.APP_CHANNEL_CHINESE) {

                showCameraDialog()
            } else {
                PermissionsUtils.getInstance().chekPermissions(
                    this, cameraPermissions,
                    cameraResult, getString(R.string.lms_camera_permission_tips)
                )
            }
        } else {
            PermissionsUtils.getInstance().chekPermissions(
                this, cameraPermissions,
                cameraResult, getString(R.string.lms_camera_permission_tips)
            )
        }

    }

    /**
     * Cancel only closes the dialog, and confirm starts the same permission request as
     * initCameraPermission.
     */
    private fun showCameraDialog() {
        if (cameraDialog == null) {
            cameraDialog = VciClassicDialog(this@FeedbackActivity)
            cameraDialog!!.run {
                setMessage(getString(R.string.lms_permission_request_camera,SystemUtil.getAppName(this@FeedbackActivity)))
                setLeftListener(R.string.lms_app_cancel) {
                    cameraDialog!!.dismiss()
                }
                setTitleGone()
                setRightListener(R.string.lms_app_confirm) {
                    cameraDialog!!.dismiss()
                    PermissionsUtils.getInstance().chekPermissions(
                        this@FeedbackActivity,
                        cameraPermissions,
                        cameraResult, getString(R.string.lms_camera_permission_tips)
                    )
                }
            }
        }
        cameraDialog!!.show()
    }

    /**
     * Follows the same pattern as initCameraPermission, but for storage, with getPermissions as
     * the direct path.
     */
    private fun initPermission() {
        if (!PermissionUtils.isGranted(readPermissions[0])) {
            if ("international" == ConstantUtil.APP_CHANNEL_CHINESE) {
                showStorageDialog()
            } else {
                getPermissions()
            }
        } else {
            getPermissions()
        }

    }

    private fun getPermissions() {
        PermissionsUtils.getInstance().chekPermissions(
            this, readPermissions, storageResult, getString(R.string.lms_storage_permission_tips)
        )
    }


    /**
     * Confirm leads to getPermissions, and cancel only closes the dialog.
     */
    private fun showStorageDialog() {
        if (galleryDialog == null) {
            galleryDialog = VciClassicDialog(this@FeedbackActivity)
            galleryDialog?.run {
                setMessage(getString(R.string.lms_permission_request_storage,SystemUtil.getAppName(this@FeedbackActivity)))
                setLeftListener(R.string.lms_app_cancel) {
                    galleryDialog?.dismiss()
                }
                setTitleGone()
                setRightListener(R.string.lms_app_confirm) {
                    galleryDialog?.dismiss()
                    getPermissions()
                }
            }
        }
        galleryDialog?.show()

    }
    /**
     * The loading dialog is shown before ShowImageHandler runs in GlobalScope on the main
     * dispatcher.
     */
    private fun showImage(uri: Uri) {
        lmsLoadDialog.show()
        GlobalScope.launch(Dispatchers.Main) {
            ShowImageHandler(uri, this@FeedbackActivity).execute()
        }
    }
    /**
     * Forwards the grant results to PermissionsUtils, the same helper that issued the request in
     * chekPermissions.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionsUtils.getInstance()
            .onRequestPermissionsResult(this@FeedbackActivity, requestCode, permissions, grantResults)
    }

    /**
     * Filled from event 10002 and otherwise empty; it is sent with addFeedback.
     */
    var logEnclosure: String = ""

    /**
     * Returns the first real entry without a fileSecret, or null when the list is empty, holds
     * only the placeholder, or everything is already uploaded.
     */
    private fun getUploadImgEntity():FeedBackPhotoBean? {
        if(mFeedbackPhotos.isEmpty()){
            return null
        }
        for (bean in mFeedbackPhotos) {
            if(!bean.isAdd && TextUtils.isEmpty(bean.fileSecret)){
                return bean
            }
        }
        return null;
    }

    /**
     * Requires a subject, a chosen type and a description, where whitespace alone counts as empty;
     * for example, a subject of "  " gives false.
     */
    private fun check(): Boolean {
        if(TextUtils.isEmpty(etSubject.text.toString().trim())){
            return false
        }
        if(mFeedbackType == null){
            return false;
        }
        return !TextUtils.isEmpty(etContent.text.toString().trim())
    }

    internal fun submit(){
        // Every call checks the network again, including the re-entries from the photo upload loop
        // and from event 10002.
        if (!NetworkUtil.isConnected(this)){
            TToast.shortToast(this, R.string.lms_setting_http_error)
            return
        }
        val bean = getUploadImgEntity()

        // With no photo left to upload, the click event is recorded and the whole mFeedbackPhotos
        // list, placeholder included, is passed to addFeedback.
        if (bean == null) {
            // 没有图片
            LMS.getInstance().setDCEvent("Event_Cus_ClickMeFeedbackSubmit")
            TLog.w("bcf", "$TAG--没有图片logEnclosure=$logEnclosure")
            viewModel.addFeedback(etSubject.text.toString().trim(),etContent.text.toString().trim(),mFeedbackType, sourceType, mFeedbackPhotos, logEnclosure,feedBackBean)
            return
        }
        // 有图片
        TLog.w("bcf", "$TAG--有图片logEnclosure=$logEnclosure")
        // Uploads this single photo; the next step is taken by the uploadImageResult observer.
        viewModel.updateFeedbackImg(bean)
    }
    companion object {
        /**
         * These keys name the intent extras read in initData and sent by startActivity and the log
         * picker.
         */
        const val ZIPLOGNAME = "zipLogName"
        const val FEEDBACKBEAN = "FeedBackBean"
        const val ISDIAGNOSIS = "isDiagnosis"
        const val SOURCETYPE = "sourceType"
        const val ZIPFILEINFOBEAN = "ZipFileInfoBean"
        val TAG = "FeedbackActivity"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this be started from a non-activity context. ZIPLOGNAME is
         * filled with the literal "feedBackBean", so that text shows in the log name field.
         * ISDIAGNOSIS is false and SOURCETYPE is left unset, so it reads as 0.
         */
        @JvmStatic
        fun startActivity(context: Context, feedBackBean: FeedBackBean) {
            val intent = Intent(context, FeedbackActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(FEEDBACKBEAN,feedBackBean)
            intent.putExtra(ZIPLOGNAME,"feedBackBean")
            intent.putExtra(ISDIAGNOSIS,false)
            context.startActivity(intent)
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun updateFileNum() {
        var num = 0
        for (item in mFeedbackPhotos) {
            if(!item.isAdd&&TextUtils.isEmpty(item.fileSecret)){
                num++
            }
        }
        tvFileNum.text = "${getString(R.string.mine_file_add)} (${num}/3)"
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        }else{
            finish()
        }
    }

    override fun onDestroy() {
        // Matches the EventBus registration made in initView.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
