/*
 * Lets the user attach a photo to a vehicle chosen earlier and save that vehicle to their account.
 * initData shows the vehicle's brand > model > year, and getCar looks up its serial number.
 * Picking an image runs a permission check and then a gallery launcher registered in init, whose
 * result records the file path and enables the next button. The next button chains saveUserCar,
 * uploadImage and editUserCarPics through CallBackLitener, each step starting only after the
 * previous one reports code 0, while the title bar's right text runs saveUserCar alone. On success
 * the screen opens either MainActivity or VehicleSelectedActivity and finishes.
 */
package com.dorritro.diag.topscan.tab.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.dorritro.bluetooth.commons.helper.PermissionsRequester;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import com.dorritro.diag.topscan.tab.bean.CarInfoBean;
import com.dorritro.diag.topscan.tab.bean.UpFileBean;
import com.dorritro.diag.topscan.tab.bean.VehicleBean;
import com.dorritro.diag.topscan.utils.GetPathFromUri4kitkat;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 添加车辆图片 界面
 */

public class VehicleAddActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.iv_add_car)
    ImageView iv_add_car;

    @BindView(R.id.tv_add_car)
    TextView tv_add_car;

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.tv_changer)
    TextView tv_changer;

    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Vehicle picked on the previous screen, read from the Serializable extra "Vehicle_Bean"; it
     * fills the description and is the query for getCar.
     */
    private VehicleBean.DataBean vehicleBean;

    /**
     * Serial number of the first car returned by getCar; saveUserCar and editUserCarPics both send
     * it. It stays null if that request fails, is skipped offline or returns no cars.
     */
    private String carSerialNo;
    /**
     * Path resolved from the picked image's Uri; uploadImage builds a File from it, which is why
     * tv_next stays disabled until a pick succeeds.
     */
    private String imgPath;

    private ActivityResultLauncher<Intent> intentActivityResultLauncher;

    /**
     * Step result for the request chain: code 0 is success, and result carries the payload, which
     * is the uploaded URL from uploadImage and null from the others. Failures never call it, so
     * the chain just stops.
     */
    public interface CallBackLitener {
        void onResult(int code, String result);
    }

    /**
     * The picker opens only when none of these three remain ungranted.
     */
    private List<String> getNeedPermissions() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        return permissionList;
    }

    private void initPermission() {
        PermissionsRequester requester = new PermissionsRequester(this);
        requester.setCallback(ungranted -> {
            // With any permission denied nothing follows: this callback opens no picker and shows
            // no message.
            if (ungranted.size() == 0) {
                /*< 授权成功，打开图片选择器 >*/
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                intentActivityResultLauncher.launch(intent);
            }
        });
        // checkAndRequest hands the callback the permissions still ungranted after checking or
        // asking.
        requester.checkAndRequest(getNeedPermissions());
    }

    @Override
    protected void init() {
        setContentView(R.layout.activity_vehicle_add);

        /**
         * 注册一个Launcher以启动目标活动，并在任务完成后获得结果
         *
         * 该方法必须在所有者处于启动状态之前调用。这通常是在活动创建或片段附着时完成的。
         * params：
         * contract：描述输入和输出的合同，和处理将发生的任何转换
         * callback：接收结果后调用的回调，在主线程中调用
         * returns：一个 ActivityResultLauncher 用来启动目标活动，即图片选择器
         */
        intentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled pick, a non-OK result or a null Uri leaves the previous image,
                    // path and button state as they were.
                    if (result.getData() != null) { /*< 选择器结果 >*/
                        if (result.getResultCode() == RESULT_OK) { /*< 选中了图片 >*/
                            Uri uri = result.getData().getData();
                            if (uri != null) {
                                // Enabling tv_next here is what unlocks the save-and-upload chain;
                                // the background swap marks it active.
                                tv_next.setEnabled(true);
                                tv_next.setBackgroundResource(R.drawable.shape_red_radius_5_bg);
                                tv_add_car.setVisibility(View.GONE);
                                tv_changer.setVisibility(View.VISIBLE);
                                /*< 及时更新图片 >*/
                                imgPath = GetPathFromUri4kitkat.getPath(mContext, uri);
                                Utils.GlideImage(mContext, imgPath, iv_add_car,
                                        R.drawable.shape_gray_radius_5_bg, R.drawable.shape_gray_radius_5_bg, 5);
                            }
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        tv_next.setEnabled(false);
        titleBar.setLeftOnViewClickListener(() -> finish());
        // The right title text saves the car without any picture, then routes exactly like the
        // full tv_next chain.
        titleBar.getRightText().setOnClickListener(v -> {
            saveUserCar((code, result) -> {
                if (code == 0) { /*< 保存车辆信息成功 >*/
                    // ts_guide_frist defaults to false, so the first successful save opens
                    // MainActivity and sets it, and every later save opens
                    // VehicleSelectedActivity; in both cases this screen finishes.
                    if (!PreUtil.getInstance(mContext).get("ts_guide_frist", false)) { /*< 首次绑定车辆 >*/
                        startActivity(new Intent(mContext, MainActivity.class));
                        PreUtil.getInstance(mContext).put("ts_guide_frist", true);
                    } else {
                        startActivity(new Intent(mContext, VehicleSelectedActivity.class));
                    }
                    finish();
                }
            });
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra must be present: a null bean throws on the next line when its names are read.
        vehicleBean = (VehicleBean.DataBean) getIntent().getSerializableExtra("Vehicle_Bean");
        tv_desc.setText(vehicleBean.getCarBrandName() + ">" + vehicleBean.getCarModelName() + ">" + vehicleBean.getCarYear());
        // Requested at start so carSerialNo is normally filled before any save.
        getCar();
    }

    @OnClick({R.id.tv_add_car, R.id.tv_changer, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            // Add and change share the same permission check and picker, so picking again replaces
            // imgPath and the preview.
            case R.id.tv_add_car: /*< 上传图片 >*/
            case R.id.tv_changer:
                initPermission();
                break;
            case R.id.tv_next:
                if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                    TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                    return;
                }
                // Shown for the save step; saveUserCar's response handler dismisses it before the
                // upload and edit steps run.
                mLoadDialog.setMessage(R.string.tip_loading);
                mLoadDialog.show();
                // Order matters: the car is saved first, then the image is uploaded, and only then
                // is the returned URL attached to carSerialNo by editUserCarPics. A failed step
                // halts the rest.
                saveUserCar((code, result) -> {
                    if (code == 0) { /*< 保存车辆信息成功 >*/
                        uploadImage((code1, result1) -> {
                            if (code1 == 0) { /*< 上传图片成功 >*/
                                editUserCarPics(result1, (code2, result2) -> {
                                    if (code2 == 0) { /*< 编辑车辆信息成功 >*/
                                        if (!PreUtil.getInstance(mContext).get("ts_guide_frist", false)) {
                                            startActivity(new Intent(mContext, MainActivity.class));
                                            PreUtil.getInstance(mContext).put("ts_guide_frist", true);
                                        } else { /*< 我的车辆 >*/
                                            startActivity(new Intent(mContext, VehicleSelectedActivity.class));
                                        }
                                        finish();
                                    }
                                });
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * 获取车辆配置信息
     */
    public void getCar() {
        // Offline: toast and return before the dialog is shown, leaving carSerialNo null.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        mLoadDialog.setMessage(R.string.tip_loading);
        mLoadDialog.show();
        HttpUtils.getCar(vehicleBean, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                dialogDismiss();
                CarInfoBean carInfoBean = JSONObject.parseObject(response, CarInfoBean.class);
                // The first entry's serial is taken only for code 2000 with a non-empty list; a
                // 2000 with no cars is silent, and other codes show the mapped message.
                if (carInfoBean.getCode() == 2000 && carInfoBean.getData() != null && carInfoBean.getData().size() > 0) {
                    carSerialNo = carInfoBean.getData().get(0).getCarSerialNo();
                } else if (carInfoBean.getCode() != 2000) {
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), carInfoBean.getCode()));
                }
            }

            @Override
            public void onFail(Exception e) {
                // Exception failures only close the dialog; the string-based onFail shows the
                // toast.
                dialogDismiss();
            }

            @Override
            public void onFail(String error, String errorCode) {
                IResponseCallback.super.onFail(error, errorCode);
                // An empty errorCode is looked up as -500; a non-numeric one makes parseInt throw,
                // the catch logs it and no toast appears.
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + error);
                    //获取res字符串,方便翻译
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(),
                            TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Each request's handle is added to the base class's cancelableList.
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImage(final CallBackLitener callBackLitener) {
        // On code 2000 the data string is parsed as UpFileBean and its URL is handed on as the
        // result; any other code only shows the mapped message.
        LMS.getInstance().uploadFile(new File(imgPath), 0, 15, 20, commonBean -> {
            if (commonBean.code == 2000) {
                UpFileBean upFileBean = JSON.parseObject(commonBean.data, UpFileBean.class);
                callBackLitener.onResult(0, upFileBean.getUrl());
            } else {
                ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), commonBean.code));
            }
        });
    }

    private void editUserCarPics(String url, final CallBackLitener callBackLitener) {
        // Offline returns before the request without calling back, so the caller's navigation
        // never runs.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        HttpUtils.editUserCarPics(carSerialNo, url, new IResponseCallback() {

            @Override
            public void onResponse(String result) {
                BaseResponseBean baseResponseBean = JSONObject.parseObject(result, BaseResponseBean.class);
                // Code 2000 reports success with a null result, which lets onClick move on to its
                // navigation.
                if (baseResponseBean.getCode() == 2000) {
                    callBackLitener.onResult(0, null);
                } else {
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), baseResponseBean.getCode()));
                }
            }

            @Override
            public void onFail(Exception e) {
                // Only logged; exception failures in this step show no message.
                e.printStackTrace();
            }

            @Override
            public void onFail(String error, String errorCode) {
                IResponseCallback.super.onFail(error, errorCode);
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + error);
                    //获取res字符串,方便翻译
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(),
                            TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    private void saveUserCar(final CallBackLitener callBackLitener) {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        HttpUtils.saveUserCar(carSerialNo, new IResponseCallback() {

            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so the loading dialog closes whatever code comes back.
                dialogDismiss();
                BaseResponseBean baseResponseBean = JSONObject.parseObject(response, BaseResponseBean.class);
                if (baseResponseBean.getCode() == 2000) {
                    callBackLitener.onResult(0, null);
                } else {
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), baseResponseBean.getCode()));
                }
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
            }

            @Override
            public void onFail(String error, String errorCode) {
                IResponseCallback.super.onFail(error, errorCode);
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + error);
                    //获取res字符串,方便翻译
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(),
                            TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }
}
