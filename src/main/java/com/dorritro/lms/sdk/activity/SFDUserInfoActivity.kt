/*
 * Collects a user's full name, contact number, store information and front and reverse ID photos
 * for the email passed in the intent, prefilling them from the record that queryVwRelate returns
 * or, when that record is null, from the intent extras. A photo comes from CameraActivity or the
 * gallery, through a choice dialog and a permission check. The result sets frontFilePath or
 * reverseFilePath and clears the matching secret. submit starts an upload for the first side that
 * has a path but no secret and stops there; the fileSecretResult observer stores the value it
 * receives and calls submit again, and once neither side is pending it calls saveVwRelate. The
 * has* flags, kept by the text watchers, setViewData, showImage and delPhoto, feed checkSubmit,
 * which enables the confirm button; leaving reports false to LMS and a save reports true.
 */
package com.dorritro.lms.sdk.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.UriUtils
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.hd.CameraActivity
import com.dorritro.lms.sdk.bean.VwRelateBean
import com.dorritro.lms.sdk.databinding.ActivitySfdUserInfoBinding
import com.dorritro.lms.sdk.listener.SoftKeyBoardListener
import com.dorritro.lms.sdk.utils.ColorUtil
import com.dorritro.lms.sdk.utils.FileUtil
import com.dorritro.lms.sdk.utils.ImageUtil
import com.dorritro.lms.sdk.utils.PermissionsUtils
import com.dorritro.lms.sdk.utils.SystemUtil
import com.dorritro.lms.sdk.utils.TLog
import com.dorritro.lms.sdk.weiget.HDExamplesDialog
import com.dorritro.lms.sdk.weiget.HDIdentityDialog
import com.dorritro.lms.sdk.weiget.LmsChooseDialog
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.lms.sdk.weiget.VciClassicDialog
import java.io.File
import kotlinx.coroutines.launch

/**
 * Acts as the click listener for all of its own clickable views; onClick tells them apart by view
 * id.
 */
class SFDUserInfoActivity : LmsBaseActivity(), View.OnClickListener {
    private var chooseDialog: LmsChooseDialog? = null
    /**
     * Record loaded for the email; it stays null until vwRelateResult delivers a non-null value.
     * While it is null, checkSubmit applies only the completeness rule and the delete icons remove
     * photos without asking.
     */
    var vwRelateBean: VwRelateBean? = null

    /**
     * Created on first access; setLayoutView returns its root, so every mBinding view belongs to
     * the layout the base activity shows.
     */
    private val mBinding: ActivitySfdUserInfoBinding by lazy {
        ActivitySfdUserInfoBinding.inflate(layoutInflater)
    }

    override fun isViewBinding(): Boolean {
        return true
    }

    override fun setLayoutResID(): Int {
        return R.layout.activity_sfd_user_info
    }

    override fun setLayoutView(): View {
        return mBinding.root
    }
    /**
     * Set by the SoftKeyBoardListener callbacks; the focus listeners scroll the content only while
     * this is true.
     */
    private var mKeyboardIsShowing = false
    /**
     * Focus flags are read by the text watchers, so a delete icon appears only when its field is
     * both focused and non-empty.
     */
    private var mNameEditFocus = false
    private var mPhoneEditFocus = false
    private var mStoreEditFocus = false
    /**
     * Inputs to checkSubmit. The three text flags come from the watchers. The two file flags are
     * set by setViewData and showImage and cleared by delPhoto.
     */
    private var hasName = false
    private var hasPhone = false
    private var hasStoreInfo = false
    private var hasFrontFile = false
    private var hasReverseFile = false

    /**
     * Created lazily through ViewModelProvider with this activity as owner, so it outlives
     * configuration changes of the activity.
     */
    private val viewModel: SFDUserInfoViewModel by lazy {
        ViewModelProvider(this)[SFDUserInfoViewModel::class.java]
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.user_info_supplement))
        setBack {
            callback(false)
        }
        mBinding.tvTips.text = getString(R.string.user_info_supplement_tips, "ACME")
        mBinding.tvEmailTitle.text = getString(R.string.lms_email_address) + ":"
        mBinding.tvNameTitle.text = getString(R.string.full_name) + ":"
        mBinding.tvPhoneTitle.text = getString(R.string.contact_number) + ":"
        mBinding.tvStoreTitle.text = getString(R.string.store_information) + ":"
        mBinding.tvUploadTitle.text = getString(R.string.lms_upload_id_card) + ":"
        // The policy text is built before the listeners are attached; it does not depend on them.
        updateIdentityPolicy()
        initListener()
    }
    private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
    /**
     * Below API 33 the legacy external storage permissions are requested; from API 33 on, the
     * media permissions are requested instead.
     */
    private val readPermissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    } else {
        arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        )
    }
    /**
     * For each side, the path is the local file picked this session and the secret is the value
     * received after uploading it. An empty secret with a non-empty path means the file still
     * needs uploading, which is the test submit uses.
     */
    var frontFilePath = ""
    var frontFileSecret = ""
    var reverseFilePath = ""
    var reverseFileSecret = ""
    /**
     * Side being captured: 0 front, anything else reverse. onClick sets it before the choice
     * dialog opens; both launchers and showImage read it later.
     */
    var takePhotoType = 0
    /**
     * Side currently being uploaded, 0 front and 1 reverse. submit sets it right before updateFile
     * so the fileSecretResult observer knows where to store the value it receives.
     */
    var uploadFileType = 0

    /**
     * Registered in initData; they are null before that, and the ?.launch calls then do nothing.
     */
    private var intentActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var takePhotoActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    override fun initData() {
        super.initData()
        val email = intent.getStringExtra(EMAIL)
        mBinding.tvEmail.text = email
        // The query is started with the email from the intent, which may be null if the extra is
        // missing.
        viewModel.queryVwRelate(email)
        // Loading dialog follows requestResult: true shows it, false dismisses it.
        viewModel.requestResult.observe(this) {
            if (it) {
                lmsLoadDialog.show()
            } else {
                lmsDialogDismiss()
            }
        }
        // A non-null record fills every field and photo through setViewData. A null record leaves
        // the name empty and takes phone and store only from the intent extras, if present.
        viewModel.vwRelateResult.observe(this) {
            lmsDialogDismiss()
            if (it != null) {
                vwRelateBean = it
                setViewData()
            } else {
                if (intent.hasExtra(CONTACT_NUMBER)){
                    mBinding.etPhone.setText(intent.getStringExtra(CONTACT_NUMBER).toString())
                }
                if (intent.hasExtra(STORE_INFORMATION)){
                    mBinding.etStore.setText(intent.getStringExtra(STORE_INFORMATION).toString())
                }
            }

        }
        // The emitted value is not read. Any emission counts as a successful save: it reports true
        // to LMS and closes the page.
        viewModel.saveVwRelateResult.observe(this) {
            lmsDialogDismiss()
            TToast.shortToast(this, getString(R.string.tip_save_success))
            LMS.getInstance().setmSFDUserInfoCallback(true)
            finish()
        }

        // Each emission finishes one step of the upload chain started by submit. When
        // uploadFileType is neither 0 nor 1, the value is dropped but submit still runs.
        viewModel.fileSecretResult.observe(this) {
            if (uploadFileType == 0) {
                frontFileSecret = it
                TLog.w("bcf", "--frontFileSecret received")
            } else if (uploadFileType == 1) {
                reverseFileSecret = it
                TLog.w("bcf", "--reverseFileSecret received")
            }
            // Re-entering submit continues the chain. With two new photos, the first call uploads
            // the front, this observer stores frontFileSecret, the second call uploads the
            // reverse, and the third call finds both secrets set and saves.
            submit()
        }

        /**
         * 选择图片
         */
        intentActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.data != null) {
                // Cancelled picks or results without data are ignored, so the previous path for
                // that side stays in place.
                if (result.resultCode == Activity.RESULT_OK) {
                    // Launched in lifecycleScope, so the work is cancelled if the activity is
                    // destroyed before it finishes.
                    lifecycleScope.launch {
                        // If the Uri cannot be resolved to a file, nothing changes and no preview
                        // is shown.
                        val path = UriUtils.uri2File(result.data!!.data)?.path ?: return@launch
                        if (TextUtils.isEmpty(path)) {
                            return@launch
                        }
                        val length = FileUtil.getFileLength(path)
                        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. A 12 MB image shows
                        // the size toast and returns before any path is assigned, so the old photo
                        // for that side is kept.
                        if (length > 10 * 1024 * 1024) {//10MB
                            TToast.shortToast(mContext, R.string.lms_feedback_picture_limit)
                            return@launch
                        } else {
                            if (takePhotoType == 0) {
                                frontFilePath = path!!
                                TLog.w("bcf", "frontFilePath==$frontFilePath")
                            } else {
                                reverseFilePath = path!!
                                TLog.w("bcf", "reverseFilePath==$reverseFilePath")
                            }
                        }
                        // Reached only for an accepted file. showImage clears the secret for this
                        // side, so the new file is uploaded on the next submit.
                        showImage()

                    }
                }
            }
        }

        /**
         * 拍照
         */
        takePhotoActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.data != null) {
                // CameraActivity returns the saved file's path in the "PATH" extra; the side again
                // follows takePhotoType.
                if (result.resultCode == Activity.RESULT_OK) {
                    if (takePhotoType == 0) {
                        frontFilePath = result.data?.getStringExtra("PATH").toString()
                        TLog.w("bcf", "frontFilePath==$frontFilePath")
                    } else {
                        reverseFilePath = result.data?.getStringExtra("PATH").toString()
                        TLog.w("bcf", "reverseFilePath==$reverseFilePath")
                    }
                    showImage()
                }
            }
        }
    }

    /**
     * Copies the record into the form and sets the photo and audit views. Calling setText fires
     * the watchers, which run checkSubmit before the file flags below are set; the final
     * checkSubmit call recomputes the button with every flag in place.
     */
    private fun setViewData() {
        vwRelateBean?.run {
            mBinding.etName.setText(fullName)
            mBinding.etPhone.setText(phone)
            mBinding.etStore.setText(shopInfo)

            // A side with no photo in the record keeps its preview hidden and its has flag false,
            // so the user must add one before confirming.
            if (certificateFront != null) {
                hasFrontFile = true
                mBinding.ivFront.visibility = View.VISIBLE
                // Not focusable while a preview is shown, so D-pad focus skips it; delPhoto makes
                // it focusable again.
                mBinding.tvTakePhotoFront.setFocusable(false)
                ImageUtil.GlideImage(
                    mContext,
                    certificateFront,
                    mBinding.ivFront,
                    R.mipmap.lms_front_normal_image,
                    R.mipmap.lms_front_normal_image,
                    SystemUtil.dip2px(mContext, 6f)
                )
            }
            if (certificateReverse != null) {
                hasReverseFile = true
                mBinding.ivReverse.visibility = View.VISIBLE
                mBinding.tvTakePhotoReverse.setFocusable(false)
                ImageUtil.GlideImage(
                    mContext,
                    certificateReverse,
                    mBinding.ivReverse,
                    R.mipmap.lms_reverse_normal_image,
                    R.mipmap.lms_reverse_normal_image,
                    SystemUtil.dip2px(mContext, 6f)
                )
            }

            // Only statuses "1", "2" and "3" change these views; any other value or a null status
            // leaves the status widgets in their layout state.
            auditStatus?.run {
                when (this) {
                    //待审核
                    "1" -> {
                        // Status "1" shows the progress views and time tip, then greys and
                        // disables the name field, so only phone and store stay editable. No
                        // delete or reupload control is made visible here.
                        mBinding.clFrontProcess.visibility = View.VISIBLE
                        mBinding.clReverseProcess.visibility = View.VISIBLE
                        mBinding.tvTimeTips.visibility = View.VISIBLE
                        mBinding.etName.setBackgroundResource(R.drawable.shape_edittext_grey_bg)
                        mBinding.etName.isEnabled = false
                        mBinding.etName.setTextColor(getColor(R.color.lms_color_999))
                    }
                    //已审核
                    "2" -> {
                        // Status "2" shows the delete icons with success marks. Deleting a photo
                        // that still comes from the record asks for confirmation first, as onClick
                        // shows.
                        mBinding.ivFrontDel.visibility = View.VISIBLE
                        mBinding.ivReverseDel.visibility = View.VISIBLE
                        mBinding.ivFrontState.visibility = View.VISIBLE
                        mBinding.ivReverseState.visibility = View.VISIBLE
                        mBinding.ivFrontState.setImageResource(R.mipmap.ic_view_examples_success)
                        mBinding.ivReverseState.setImageResource(R.mipmap.ic_view_examples_success)
                    }
                    //不合格
                    "3" -> {
                        // Status "3" shows reupload buttons with fail marks. checkSubmit then also
                        // requires a changed name or a newly picked photo.
                        mBinding.btnFrontReupload.visibility = View.VISIBLE
                        mBinding.btnReverseReupload.visibility = View.VISIBLE
                        mBinding.ivFrontState.visibility = View.VISIBLE
                        mBinding.ivReverseState.visibility = View.VISIBLE
                        mBinding.ivFrontState.setImageResource(R.mipmap.ic_view_examples_fail)
                        mBinding.ivReverseState.setImageResource(R.mipmap.ic_view_examples_fail)
                    }
                }
            }

        }
        checkSubmit()
    }

    /**
     * D-pad up and down move focus through name, phone and store, in that order. Up from name,
     * down from store, other keys and key-up events all go to the default handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            val curFocus = this.currentFocus
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // With nothing focused the id is null, which matches neither field, so the
                    // event falls through to super.
                    val curFocusId: Int? =
                        if (curFocus != null) {
                            Integer.valueOf(curFocus.id)
                        } else {
                            null
                        }
                    if (curFocusId == mBinding.etPhone.id) {
                        mBinding.etName.requestFocus()
                        return true
                    } else if (curFocusId == mBinding.etStore.id) {
                        mBinding.etPhone.requestFocus()
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    val curFocusId: Int? =
                        if (curFocus != null) {
                            Integer.valueOf(curFocus.id)
                        } else {
                            null
                        }

                    if (curFocusId == mBinding.etName.id) {
                        mBinding.etPhone.requestFocus()
                        return true
                    } else if (curFocusId == mBinding.etPhone.id) {
                        mBinding.etStore.requestFocus()
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Reports false and finishes without calling super, so back always closes the page through the
     * same path as cancel.
     */
    override fun onBackPressed() {
        callback(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initListener() {
        mBinding.ivNameDel.setOnClickListener(this)
        mBinding.ivPhoneDel.setOnClickListener(this)
        mBinding.ivStoreDel.setOnClickListener(this)

        mBinding.btnConfirm.setOnClickListener(this)
        mBinding.btnCancel.setOnClickListener(this)
        mBinding.llExamples.setOnClickListener(this)
        mBinding.tvTakePhotoFront.setOnClickListener(this)
        mBinding.tvTakePhotoReverse.setOnClickListener(this)
        mBinding.ivFrontDel.setOnClickListener(this)
        mBinding.ivReverseDel.setOnClickListener(this)
        mBinding.btnFrontReupload.setOnClickListener(this)
        mBinding.btnReverseReupload.setOnClickListener(this)
        mBinding.ivFront.setOnClickListener(this)
        mBinding.ivReverse.setOnClickListener(this)


        // Previews never take focus; their click listeners still run.
        mBinding.ivFront.setFocusable(false)
        mBinding.ivReverse.setFocusable(false)

        mBinding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(result: Editable?) {
                // Runs after every edit, including setText from setViewData and the delete icons,
                // so the has flag and the confirm button stay in step with the text.
                hasName = result!!.isNotEmpty()
                mBinding.ivNameDel.visibility =
                    if (hasName && mNameEditFocus) View.VISIBLE else View.GONE
                checkSubmit()
            }
        })

        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(result: Editable?) {
                hasPhone = result!!.isNotEmpty()
                mBinding.ivPhoneDel.visibility =
                    if (hasPhone && mPhoneEditFocus) View.VISIBLE else View.GONE
                checkSubmit()
            }
        })

        mBinding.etStore.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(result: Editable?) {
                hasStoreInfo = result!!.isNotEmpty()
                mBinding.ivStoreDel.visibility =
                    if (hasStoreInfo && mStoreEditFocus) View.VISIBLE else View.GONE
                checkSubmit()
            }
        })
        // The name field only toggles its delete icon. The phone and store fields also scroll the
        // content so they stay above the keyboard.
        mBinding.etName.setOnFocusChangeListener { _, hasFocus ->
            mNameEditFocus = hasFocus
            mBinding.ivNameDel.visibility =
                if (hasFocus && mBinding.etName.text.isNotEmpty()) View.VISIBLE else View.GONE
        }
        mBinding.etPhone.setOnFocusChangeListener { _, hasFocus ->
            mBinding.ivPhoneDel.visibility =
                if (hasFocus && mBinding.etPhone.text.isNotEmpty()) View.VISIBLE else View.GONE
            mPhoneEditFocus = hasFocus
            // The phone field scrolls 100 px and the store field 200 px, but only if the keyboard
            // is already showing. If focus comes first, keyBoardShow applies the same offsets when
            // the keyboard appears. Losing focus scrolls back to 0.
            if (mPhoneEditFocus) {
                if (mKeyboardIsShowing) {
                    mBinding.llyContent.scrollTo(0, 100)
                }
            } else {
                mBinding.llyContent.scrollTo(0, 0)
            }
        }
        mBinding.etStore.setOnFocusChangeListener { _, hasFocus ->
            mBinding.ivStoreDel.visibility =
                if (hasFocus && mBinding.etStore.text.isNotEmpty()) View.VISIBLE else View.GONE
            mStoreEditFocus = hasFocus
            if (mStoreEditFocus) {
                if (mKeyboardIsShowing) {
                    mBinding.llyContent.scrollTo(0, 200)
                }
            } else {
                mBinding.llyContent.scrollTo(0, 0)
            }
        }

        // Touches on the background pass the touched view to inputClose, then return whatever the
        // activity's onTouchEvent returns.
        mBinding.clRoot.setOnTouchListener { view, event ->
            inputClose(view)
            onTouchEvent(event)
        }
        mBinding.llyContent.setOnTouchListener { view, event ->
            inputClose(view)
            onTouchEvent(event)
        }
        SoftKeyBoardListener.setListener(
            this,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    // A zero height is ignored, so mKeyboardIsShowing stays false and no scroll
                    // happens.
                    if (height > 0) {
                        if (mPhoneEditFocus) {
                            mBinding.llyContent.scrollTo(0, 100)
                        } else if (mStoreEditFocus) {
                            mBinding.llyContent.scrollTo(0, 200)
                        }
                        mKeyboardIsShowing = true
                    }
                }

                // Hiding always resets the flag and the scroll, whichever field has focus.
                override fun keyBoardHide(height: Int) {
                    mKeyboardIsShowing = false
                    mBinding.llyContent.scrollTo(0, 0)
                }
            })

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_name_del -> {
                // Clearing the text fires the watcher, which clears hasName and re-evaluates the
                // confirm button.
                mBinding.etName.setText("")
                mBinding.ivNameDel.visibility = View.GONE
            }

            R.id.iv_phone_del -> {
                mBinding.etPhone.setText("")
                mBinding.ivPhoneDel.visibility = View.GONE
            }

            R.id.iv_store_del -> {
                mBinding.etStore.setText("")
                mBinding.ivStoreDel.visibility = View.GONE
            }


            R.id.btn_confirm -> {
                // Reachable only while checkSubmit has enabled the button.
                submit()
            }

            R.id.btn_cancel -> {
                callback(false)
            }

            /**
             * 弹出上传证件照说明弹框
             */
            R.id.ll_examples -> {
                HDExamplesDialog.Builder(mContext).create().show()
            }

            /**
             * 拍照
             */
            R.id.tv_take_photo_front, R.id.btn_front_reupload -> {
                // The side is stored before the dialog opens because the camera and gallery
                // results arrive later and read takePhotoType. The reupload button shares this
                // path.
                takePhotoType = 0
                showPhotoDialog()
            }

            /**
             * 拍照
             */
            R.id.tv_take_photo_reverse, R.id.btn_reverse_reupload -> {
                takePhotoType = 1
                showPhotoDialog()
            }

            // A confirmation is asked for only when the record's status is "2" and no new front
            // photo was picked, meaning the preview still shows the record's image. A null status
            // compares as not equal. Without a record the photo is deleted at once.
            R.id.iv_front_del -> {
                vwRelateBean?.run {
                    if (auditStatus.equals("2") && frontFilePath.isEmpty()) {
                        showDelDialog(0)
                    } else {
                        delPhoto(0)
                    }
                } ?: run {
                    delPhoto(0)
                }
            }

            R.id.iv_reverse_del -> {
                vwRelateBean?.run {
                    if (auditStatus.equals("2") && reverseFilePath.isEmpty()) {
                        showDelDialog(1)
                    } else {
                        delPhoto(1)
                    }
                } ?: run {
                    delPhoto(1)
                }
            }
        }
    }

    /**
     * Clears the path and secret together, so submit will neither upload nor send an old value for
     * this side, then hides its preview views and re-evaluates the confirm button.
     */
    private fun delPhoto(type: Int) {
        when (type) {
            //图片正面
            0 -> {
                frontFilePath = ""
                frontFileSecret = ""
                mBinding.ivFront.visibility = View.GONE
                mBinding.ivFrontDel.visibility = View.GONE
                mBinding.ivFrontState.visibility = View.GONE
                mBinding.tvTakePhotoFront.setFocusable(true)
                hasFrontFile = false
            }
            //图片反面
            1 -> {
                reverseFilePath = ""
                reverseFileSecret = ""
                mBinding.ivReverse.visibility = View.GONE
                mBinding.ivReverseDel.visibility = View.GONE
                mBinding.ivReverseState.visibility = View.GONE
                mBinding.tvTakePhotoReverse.setFocusable(true)
                hasReverseFile = false
            }
        }
        checkSubmit()
    }

    /**
     * The photo is deleted only if the right button is pressed; cancel just closes the dialog.
     */
    private fun showDelDialog(type: Int) {
        val dialog = VciClassicDialog(this)
        dialog.setTitle(R.string.lms_delete_tip)
        dialog.setMessage(getString(R.string.lms_id_photo_delete_tips))
        dialog.setLeftListener(R.string.lms_app_cancel) { dialog.dismiss() }
        dialog.setRightListener(R.string.app_confirm) {
            dialog.dismiss()
            delPhoto(type)
        }
        dialog.show()
    }

    /**
     * 提交
     */
    fun submit() {
        // Each call does at most one thing: it uploads the front, uploads the reverse, or saves,
        // and it returns right after starting an upload. A photo that came from the record and was
        // not replaced has an empty path and an empty secret, so it is never uploaded and its
        // empty secret is passed to saveVwRelate.
        lifecycleScope.launch {
            if (!StringUtils.isEmpty(frontFilePath)
                && StringUtils.isEmpty(frontFileSecret)
            ) {
                uploadFileType = 0
                viewModel.updateFile(File(frontFilePath))
                return@launch
            }

            if (!StringUtils.isEmpty(reverseFilePath)
                && StringUtils.isEmpty(reverseFileSecret)
            ) {
                uploadFileType = 1
                viewModel.updateFile(File(reverseFilePath))
                return@launch
            }

            // Saves the email shown on screen, the three text fields and both secrets.
            viewModel.saveVwRelate(
                mBinding.tvEmail.text.toString(),
                mBinding.etName.text.toString(),
                mBinding.etPhone.text.toString(),
                mBinding.etStore.text.toString(),
                frontFileSecret,
                reverseFileSecret
            )

        }

    }

    /**
     * 关闭页面回调
     */
    fun callback(result: Boolean) {
        // Every exit except a successful save goes through here with false, whether from back, the
        // title back action or cancel.
        LMS.getInstance().setmSFDUserInfoCallback(result)
        finish()
    }


    /**
     * With no record, or a status other than "3", the button needs all five has flags. With status
     * "3" it also needs a change. For example, if all fields are filled but the name equals
     * fullName and neither path is set, the button stays disabled; picking a new front photo
     * enables it.
     */
    fun checkSubmit() {
        vwRelateBean?.run {
            if (auditStatus.equals("3")) {//拒绝
                mBinding.btnConfirm.isEnabled =
                    (hasName && hasPhone && hasStoreInfo && hasReverseFile && hasFrontFile) && ((mBinding.etName.text.toString() != fullName) || frontFilePath.isNotEmpty() || reverseFilePath.isNotEmpty())
            } else {
                mBinding.btnConfirm.isEnabled =
                    hasName && hasPhone && hasStoreInfo && hasReverseFile && hasFrontFile
            }

        } ?: run {
            mBinding.btnConfirm.isEnabled =
                hasName && hasPhone && hasStoreInfo && hasReverseFile && hasFrontFile
        }
    }


    /**
     * 刷新隐私声明
     */
    private fun updateIdentityPolicy() {
        // Both colors come from ColorUtil: the lead-in text uses the plain color, and the
        // clickable policy name uses the secondary color.
        val tvKnow = ContextCompat.getColor(LMS.mContext, ColorUtil.textColor)
        val tvEmphasize = ContextCompat.getColor(LMS.mContext, ColorUtil.textSecondaryColor)
        SpanUtils.with(mBinding.tvPolicy)
            .append(getString(R.string.lms_read_more)).setForegroundColor(tvKnow)
            .append(" ${getString(R.string.lms_privacy_statement_for_identity_verification)}").setForegroundColor(tvEmphasize)
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // isFastClick gates rapid repeat taps, so the dialog opens only when it
                    // returns true.
                    if (SystemUtil.isFastClick(widget)) {
                        HDIdentityDialog.Builder(mContext).create().show()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Keeps the link in the emphasis color with an underline instead of the
                    // default link styling.
                    ds.color = tvEmphasize
                    ds.isUnderlineText = true//设置下划线
                }
            }).create()
        mBinding.tvPolicy.highlightColor =
            ContextCompat.getColor(LMS.mContext, R.color.transparent)
        // Without a movement method the span itself receives no clicks. The text view's own click
        // listener below opens the identity dialog, and the span mainly supplies the color and
        // underline.
        mBinding.tvPolicy.movementMethod = null
        mBinding.tvPolicy.setOnClickListener {
            HDIdentityDialog.Builder(mContext).create().show()
        }
    }

    private fun showPhotoDialog() {
        // The dialog is built once and reused; the isShowing check stops a second tap from showing
        // it twice.
        if (chooseDialog == null) {
            chooseDialog = LmsChooseDialog(mContext)
            chooseDialog!!.setCameraListener {
                chooseDialog!!.dismiss()
                initCameraPermission()
            }
            chooseDialog!!.setGalleryListener {
                chooseDialog!!.dismiss()
                initPermission()
            }
        }
        if (!chooseDialog!!.isShowing) {
            chooseDialog!!.show()
        }
    }
    private fun initCameraPermission() {
        // cameraResult runs when the permission is granted; a refusal does nothing.
        PermissionsUtils.getInstance().chekPermissions(
            this,
            cameraPermissions,
            cameraResult,
            getString(R.string.lms_camera_permission_tips)
        )
    }

    private fun initPermission() {
        PermissionsUtils.getInstance().chekPermissions(
            this,
            readPermissions,
            storageResult,
            getString(R.string.lms_storage_permission_tips)
        )
    }

    private var storageResult: PermissionsUtils.IPermissionsResult =
        object : PermissionsUtils.IPermissionsResult {
            override fun passPermissions() {
                // Any content type is requested, but EXTRA_MIME_TYPES narrows the picker to
                // images; the result goes to intentActivityResultLauncher.
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
                intentActivityResultLauncher?.launch(intent)
            }

            override fun forbidPermission() {
            }
        }

    private var cameraResult: PermissionsUtils.IPermissionsResult =
        object : PermissionsUtils.IPermissionsResult {
            override fun passPermissions() {
                // The side is passed to CameraActivity under TAKE_PHOTO_TYPE; the returned path is
                // still assigned by takePhotoType in the result callback.
                val intent = Intent(this@SFDUserInfoActivity.mContext, CameraActivity::class.java)
                intent.putExtra(TAKE_PHOTO_TYPE, takePhotoType)
                takePhotoActivityResultLauncher?.launch(intent)
            }

            override fun forbidPermission() {
            }
        }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so PermissionsUtils can call passPermissions or forbidPermission for the
        // request it started.
        PermissionsUtils.getInstance().onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults
        )
    }


    fun showImage() {
        // Posted to the UI thread because it updates views. Clearing the secret makes submit
        // upload the new file even if an earlier file for this side was already uploaded, for
        // example when the front photo is replaced after a failed save.
        this.runOnUiThread {

            // Shows the delete icon, hides the status mark and reupload button, and sets the has
            // flag, so a replaced photo counts as changed for checkSubmit.
            if (takePhotoType == 0) {
                frontFileSecret = ""
                ImageUtil.GlideImage(
                    mContext,
                    frontFilePath,
                    mBinding.ivFront,
                    R.mipmap.lms_normal_image,
                    R.mipmap.lms_normal_image,
                    SystemUtil.dip2px(mContext, 6f)
                )
                mBinding.ivFrontDel.visibility = View.VISIBLE
                mBinding.ivFront.visibility = View.VISIBLE
                mBinding.ivFrontState.visibility = View.GONE
                mBinding.btnFrontReupload.visibility = View.GONE
                mBinding.tvTakePhotoFront.setFocusable(false)
                hasFrontFile = true
            } else {
                reverseFileSecret = ""
                ImageUtil.GlideImage(
                    mContext,
                    reverseFilePath,
                    mBinding.ivReverse,
                    R.mipmap.lms_normal_image,
                    R.mipmap.lms_normal_image,
                    SystemUtil.dip2px(mContext, 6f)
                )
                mBinding.ivReverseDel.visibility = View.VISIBLE
                mBinding.ivReverse.visibility = View.VISIBLE
                mBinding.ivReverseState.visibility = View.GONE
                mBinding.btnReverseReupload.visibility = View.GONE
                mBinding.tvTakePhotoReverse.setFocusable(false)
                hasReverseFile = true
            }
            checkSubmit()
        }

    }


    /**
     * Intent extra keys: EMAIL, CONTACT_NUMBER and STORE_INFORMATION are read in initData, and
     * TAKE_PHOTO_TYPE is sent to CameraActivity.
     */
    companion object {
        const val TAG = "SFDUserInfoActivity"
        const val EMAIL = "email"
        const val CONTACT_NUMBER = "contact_number"
        const val STORE_INFORMATION = "store_information"
        const val TAKE_PHOTO_TYPE = "takePhotoType"
    }

}
