/*
 * Full-screen camera screen that captures a photo, crops the area under an on-screen mask and
 * reads its text with a Predictor model run on a background HandlerThread. onCreateView calls
 * initModel, which creates the worker and its handlers, queues the model load, wires the camera
 * preview and the shutter and flashlight controls. A shutter press decodes, rotates and crops the
 * photo, sets it as the predictor's input and queues a run request. The worker's reply comes back
 * on the main thread, where success passes the text to OCR.getInstance().scanResult and either
 * outcome of a run finishes the activity.
 */
package com.dorritro.ocr.plugin;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.baidu.paddle.lite.demo.ocr.Predictor;
import com.dorritro.ocr.plugin.bean.ScanResultBean;
import com.dorritro.ocr.surface.CameraUtils;
import com.dorritro.ocr.plugin.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VinScanFragment extends Fragment {
  private static final String TAG          = "VinScanFragment";
  /**
   * Request codes travel on sender to the worker and response codes on receiver back to the main
   * thread, so the shared values 0 and 1 never meet in the same handler.
   */
  public static final int REQUEST_LOAD_MODEL            = 0;
  public static final int REQUEST_RUN_MODEL             = 1;
  public static final int RESPONSE_LOAD_MODEL_SUCCESSED = 0;
  public static final int RESPONSE_LOAD_MODEL_FAILED    = 1;
  public static final int RESPONSE_RUN_MODEL_SUCCESSED  = 2;
  public static final int RESPONSE_RUN_MODEL_FAILED     = 3;
  
  /**
   * These settings are read only when onLoadModel calls Predictor.init, so changing them after the
   * load has been queued has no effect on the loaded model.
   */
  protected String       cpuPowerMode   = "LITE_POWER_HIGH";
  protected Handler  receiver       = null; // Receive messages from worker thread
  protected Handler  sender         = null; // Send command to worker thread
  protected HandlerThread worker         = null; // Worker thread to load&run model
  protected String   modelPath      = "models/ocr_v2_for_cpu/";
  protected String   labelPath      = "labels/ppocr_keys_v1.txt";
  protected int      cpuThreadNum   = 4;
  protected String   inputColorFormat      = "BGR";
  protected long[]   inputShape            = new long[] {1, 3, 960};
  protected float[]  inputMean             = new float[] {0.485f, 0.456f, 0.406f};
  protected float[]  inputStd              = new float[] {0.229f, 0.224f, 0.225f};
  protected float    scoreThreshold        = 0.1f;
  
  /**
   * Shared by two threads: the capture callback sets its input image on the main thread, while
   * init and runModel execute on the worker thread.
   */
  protected Predictor predictor = new Predictor();
  private View                          root;
  private ProgressDialog                mLoadDialog;
  private CameraSurfaceView             mCameraSurfaceView;
  private FocusImageView                mFocusImageView;
  private ImageView                     mBtnTake;
  private boolean                       mCameraRequested;
  private int                           mOrientation;
  private ImageView                     mIvView;
  private ImageView                     mIvMask, mIvReview;
  private LinearLayout mLl_flashlight;
  private TextView mTv_flashlight;
  private ImageView mIv_flashlight;
  private boolean isShowFlashLight = false;
  private String mLightOnTxt;
  private String mLightOffTxt;

  /**
   * A factory method to create VinScanFragment.
   * @return A new instance of fragment VinScanFragment.
   */
  public static VinScanFragment newInstance(String lightOnTxt, String lightOffTxt) {
    // The keys "lightOn" and "lightOff" must match those read in onCreateView; with no arguments
    // the two labels stay null.
    VinScanFragment fragment = new VinScanFragment();
    Bundle          args     = new Bundle();
    args.putString("lightOn", lightOnTxt);
    args.putString("lightOff", lightOffTxt);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    root = inflater.inflate(R.layout.fragment_vin_scan, container, false);
    // The dialog cannot be dismissed by the user; runModel shows it and onDestroyView dismisses
    // it.
    mLoadDialog = new ProgressDialog(getActivity());
    mLoadDialog.setMessage("Parsing...");

    mLoadDialog.setCanceledOnTouchOutside(false);
    mLoadDialog.setCancelable(false);

    if (getArguments() != null) {
      mLightOnTxt = getArguments().getString("lightOn");
      mLightOffTxt = getArguments().getString("lightOff");
    }

    // initModel looks up views in root, so it must run after the inflate above.
    initModel();
    return  root;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

  }
  
  /** 
   * @description: 初始化预览
   */ 
  private void initCameraView(){
    mCameraSurfaceView = (CameraSurfaceView) root.findViewById(R.id.csv_view);
    mFocusImageView = (FocusImageView) root.findViewById(R.id.focusImageView);

    CameraUtils.setFocusImageView(mFocusImageView);
    // Kept so that each captured frame can later be rotated to match the on-screen preview.
    mOrientation = CameraUtils.calculateCameraPreviewOrientation(requireActivity());

    CameraUtils.initCallback(new CameraUtils.IFlashLightCallback() {
      @Override
      public void setNeedFlashLight(boolean is) {
        Log.e("bcf","setNeedFlashLight: isneed = " + is + "   isShowFlashLight:" + isShowFlashLight);
        if(is){
          if(!isShowFlashLight){
            mLl_flashlight.setVisibility(View.VISIBLE);
            mIv_flashlight.setImageResource(R.mipmap.flashlight_close);
            mTv_flashlight.setText(mLightOnTxt);
          }
        }else{
          if(!isShowFlashLight){
            mLl_flashlight.setVisibility(View.INVISIBLE);
          }else if(mLl_flashlight.getVisibility() == View.INVISIBLE){
            mLl_flashlight.setVisibility(View.VISIBLE);
          }
        }
      }
    });
  }
  
  /** 
   * @description: 初始化模型、加载模型、初始化预览
   */  
  private void initModel(){
    mIvMask = root.findViewById(R.id.iv_ocr_mask);
    mIvReview = root.findViewById(R.id.iv_ocr_review);
    mIvView = root.findViewById(R.id.iv_ocr_view);
    // initHandler must come before loadModel, since loadModel posts through sender, which
    // initHandler creates.
    initHandler();
    loadModel();
    initCameraView();

    mBtnTake = (ImageView) root.findViewById(R.id.iv_ocr_take);
    mBtnTake.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //点击拍照动画
        clickCameraAnim(mBtnTake);
        takePicture();
      }
    });

    mLl_flashlight = root.findViewById(R.id.ll_flashlight);
    mIv_flashlight = root.findViewById(R.id.iv_flashlight);
    mTv_flashlight = root.findViewById(R.id.tv_flashlight);
    // isShowFlashLight tracks whether the torch is on, so one control alternates between the two
    // actions.
    mLl_flashlight.setOnClickListener(v -> {
      if(isShowFlashLight){
        closeFlash();
      }else {
        openFlash();
      }
    });
  }

  /***
  *@description;关闭手电
   */
  private void closeFlash() {
    try{
      // If switching the light fails, the catch block sets the flag, icon and label back to the
      // lit state, so the UI still matches the torch.
      CameraUtils.setFlashlight(2);
      CameraUtils.startPreview();
      isShowFlashLight = false;
      mIv_flashlight.setImageResource(R.mipmap.flashlight_close);
      mTv_flashlight.setText(mLightOnTxt);
    } catch (Exception e) {
      e.printStackTrace();
      isShowFlashLight = true;
      mIv_flashlight.setImageResource(R.mipmap.flashlight_open);
      mTv_flashlight.setText(mLightOffTxt);
    }

  }

  /***
   *@description;开启手电
   */
  private void openFlash() {
    // Mirror of closeFlash: a failure leaves the flag and the UI in the unlit state.
    try{
      CameraUtils.setFlashlight(1);
      CameraUtils.startPreview();
      isShowFlashLight = true;
      mIv_flashlight.setImageResource(R.mipmap.flashlight_open);
      mTv_flashlight.setText(mLightOffTxt);
    } catch (Exception e) {
      e.printStackTrace();
      isShowFlashLight = false;
      mIv_flashlight.setImageResource(R.mipmap.flashlight_close);
      mTv_flashlight.setText(mLightOnTxt);
    }

  }

  /** 
   * @description: 拍照
   */  
  private void takePicture(){
    // The shutter stays disabled after one press; both run outcomes end by finishing the activity.
    mBtnTake.setClickable(false);
    mBtnTake.setEnabled(false);
    CameraUtils.takePicture(null, null, (data, camera) -> {
      // Preview restarts right away so the view keeps showing frames while the photo is processed;
      // it is stopped again after the run has been queued.
      CameraUtils.startPreview();

      Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length); // byte 转换bitmap
      if(OCR.getInstance().isSaveBitmap()){
        saveBitmapFile(bitmap,requireActivity().getCacheDir().getPath() + "/"+formatTime() + "-1.png");
      }
      Log.w("bcf","mCameraSurfaceView.getWidth()="+mCameraSurfaceView.getWidth()
          + "---mCameraSurfaceView.getHeight()"+mCameraSurfaceView.getHeight());
      Log.w("bcf","bitmap.getWidth()="+bitmap.getWidth()+"---bitmap.getHeight()"+bitmap.getHeight());
      // The raw JPEG follows sensor orientation; rotating by mOrientation lines it up with what
      // the user saw on screen.
      Bitmap bitmap2 = ImageUtils.getRotatedBitmap(bitmap, mOrientation);

      Log.e("bcf","bitmap w:"+bitmap2.getWidth()+"   h:"+bitmap2.getHeight());

      mIvView.setImageBitmap(bitmap2);
      // Drawing the ImageView back into a bitmap yields an image in view pixels, so the mask's
      // window coordinates can index it directly.
      Bitmap bitmap3 = getBitmap(mIvView);

      Rect  rect       = new Rect();
      int[] location   = new int[2];
      int[] wh         = getWH();
      // A zero width means getWH failed, so the mask's own visible rectangle is used; otherwise
      // the crop is screen width by two thirds of screen height, e.g. 1080 by 2340 gives 1080 by
      // 2340/3*2 = 780*2 = 1560.
      if (wh[0] == 0) {
        mIvMask.getGlobalVisibleRect(rect);
      } else {
        rect.left = 0;
        rect.top = 0;
        rect.right = wh[0];
        rect.bottom = wh[1]/3*2;
      }

      mIvMask.getLocationInWindow(location);

      Log.w("bcf","rect="+rect.left+"---"+rect.top+"---"+rect.right+"---"+rect.bottom);
      Log.e("bcf","x:"+location[0]+"  y:"+location[1]+"   rec:w: "+rect.width()+"  rec:h: "+rect.height()
              + "---wh="+getWH()[0]+"--"+getWH()[1]);

      // The crop starts at the mask's window position and takes the size from rect; createBitmap
      // throws if that region reaches past the edges of bitmap3.
      Bitmap bitmapFrame = Bitmap.createBitmap(bitmap3, location[0], location[1], rect.width(), rect.height());
      mIvReview.setImageBitmap(bitmapFrame);

      // The input must be set before runModel queues the request, because the worker reads it when
      // handling REQUEST_RUN_MODEL.
      predictor.setInputImage(bitmapFrame);
      if(OCR.getInstance().isSaveBitmap()){
        String path = requireActivity().getCacheDir().getPath();
        Log.w("bcf","图片路径path="+path);
        saveBitmapFile(bitmapFrame,path + "/"+formatTime()+".png");
      }
      // Dismissed here and shown again by runModel at once, so the dialog covers the inference.
      mLoadDialog.dismiss();
      runModel();

      CameraUtils.stopPreview();
    });
  }

  private int dip2px( float dpValue) {
    // Rounds half up, e.g. 24 dp at density 2.75 gives 66 + 0.5, truncated to 66 px.
    final float scale = requireActivity().getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }
  
  /** 
   * @description: 获取屏幕 w：h
   */  
  private int[] getWH(){
    Display display;
    int[]   size    = new int[2];
    try {
      display = requireActivity().getWindowManager().getDefaultDisplay();
      Point outSize = new Point();
      display.getSize(outSize);
      // On failure the catch leaves both entries 0, which takePicture treats as no screen size.
      int width = display.getWidth(), height = display.getHeight();
      size[0] = width;
      size[1] = height;
      Log.e(TAG, "width: " + width + ",height:" + height);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return size;
  }

  
  /** 
   * @description: 格式化的当前时间
   */  
  private String  formatTime()  {
    String    res = "";
    // Output is sortable digits for date and time joined by a dash, used as the saved file name;
    // the catch falls back to raw epoch milliseconds.
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HHmmss");
    Date        now   = null;
    try {
      now = new Date(System.currentTimeMillis());
      res = format.format(now);
    } catch (Exception e) {
      res = System.currentTimeMillis()+"";
    }

    return res;
  }
  
  /** 
   * @description: 保存图片
   */  
  private boolean saveBitmapFile(Bitmap bitmap, String filePath){
    File file = new File(filePath);//将要保存图片的路径
    // An existing file at the path is deleted first, so a name clash within the same second
    // replaces the older image.
    if (file.exists()) {
      file.delete();
    }
    try {
      FileOutputStream out = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      out.flush();
      out.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  
  /** 
   * @description: view 转bitmap
   */  
  private Bitmap getBitmap(View iv)  {
    //创建一个空的Bitmap 注意区别创建空白Bitmap，
    // 耗费内存的大小根据第一个参数 宽  第二个参数 高  以及第三个参数 像素的不同而不同
    //可以简单的认为内存 = 宽 * 高 * 像素（ARGB的占比）
    Bitmap bitmap = Bitmap.createBitmap(iv.getWidth(), iv.getHeight(), Bitmap.Config.ARGB_8888);
    // The view must already be laid out; createBitmap rejects a zero width or height.
    Canvas   canvas  = new Canvas(bitmap);
    iv.draw(canvas);
    return bitmap;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Preview restarts only when mCameraRequested was set by a granted permission result.
    if (mCameraRequested) {
      CameraUtils.startPreview();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Leaving the screen always turns the light off and resets the flag and UI, so a resumed
    // screen starts with the torch off.
    CameraUtils.setFlashlight(2);

    isShowFlashLight = false;
    mIv_flashlight.setImageResource(R.mipmap.flashlight_close);
    mTv_flashlight.setText(mLightOnTxt);
    CameraUtils.stopPreview();
  }

  private void loadModel() {
    // Handled on the worker; the result returns to receiver as a load response code.
    sender.sendEmptyMessage(REQUEST_LOAD_MODEL);
  }

  private void runModel() {
    mLoadDialog.show();
    sender.sendEmptyMessage(REQUEST_RUN_MODEL);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    mLoadDialog.dismiss();
    // The worker started with this view ends with it; the next onCreateView starts a new one.
    worker.quit();
  }

  private boolean onLoadModel() {
    // Executes on the worker thread, with getContext() passed to Predictor.init together with the
    // settings fields.
    return predictor.init(getContext(), "ch", modelPath, labelPath,
        cpuThreadNum, cpuPowerMode,
        inputColorFormat,
        inputShape, inputMean,
        inputStd, scoreThreshold);
  }

  private boolean onRunModel() {
    // The && short-circuits, so an unloaded model reports failure without attempting a run.
    return predictor.isLoaded() && predictor.runModel();
  }

  private void onLoadModelSuccessed() {
    // load model successed
    Log.e("bcf","STATUS: load model successed");
  }

  private void onLoadModelFailed() {
    // load model failed
    Log.e("bcf","STATUS: load model failed");
    Toast.makeText(requireActivity(), "STATUS: load model failed", Toast.LENGTH_SHORT).show();
  }

  private void onRunModelSuccessed() {
    // run model successed
    Log.e("bcf","Inference time: " + predictor.inferenceTime() + " ms");
    Log.e("bcf","Inference result: " + predictor.outputResult());
    ScanResultBean scanResultBean = new ScanResultBean();
    // outputResult is read on the main thread after the worker has finished its run.
    scanResultBean.result = predictor.outputResult();
    OCR.getInstance().scanResult(scanResultBean);
    // Finishing here ends the scan after one successful read; the caller receives the text only
    // through scanResult.
    requireActivity().finish();
  }

  private void onRunModelFailed() {
    // run model failed
    Log.e("bcf","STATUS: run model failed");
    Toast.makeText(requireActivity(), "STATUS: run model failed", Toast.LENGTH_SHORT).show();
    requireActivity().finish();
  }

  private void initHandler() {
    // One worker per view: messages on its looper run one at a time in queue order, so a run
    // request posted after the load waits until the load has finished.
    worker = new HandlerThread("Predictor Worker");
    worker.start();
    sender = new Handler(worker.getLooper()) {
      public void handleMessage(Message msg) {
        switch (msg.what) {
          case REQUEST_LOAD_MODEL:
            // load model
            if (onLoadModel()) {
              receiver.sendEmptyMessage(RESPONSE_LOAD_MODEL_SUCCESSED);
            } else {
              receiver.sendEmptyMessage(RESPONSE_LOAD_MODEL_FAILED);
            }
            break;
          case REQUEST_RUN_MODEL:
            // run model if model is loaded
            if (onRunModel()) {
              receiver.sendEmptyMessage(RESPONSE_RUN_MODEL_SUCCESSED);
            } else {
              receiver.sendEmptyMessage(RESPONSE_RUN_MODEL_FAILED);
            }
            break;
          default:
            break;
        }
      }
    };

    // The no-argument Handler binds to the looper of the thread that creates it, which is the main
    // thread here because onCreateView calls this, so UI work in the callbacks is allowed.
    receiver = new Handler() {
      public void handleMessage(Message msg) {
        // A load or run still going when the fragment left its activity answers late; that answer
        // is dropped.
        if (!isAdded()) return;
        switch (msg.what) {
          case RESPONSE_LOAD_MODEL_SUCCESSED:
            onLoadModelSuccessed();
            break;
          case RESPONSE_LOAD_MODEL_FAILED:
            Toast.makeText(getActivity(), "Load model failed!", Toast.LENGTH_SHORT).show();
            onLoadModelFailed();
            break;
          case RESPONSE_RUN_MODEL_SUCCESSED:
            onRunModelSuccessed();
            break;
          case RESPONSE_RUN_MODEL_FAILED:
            Toast.makeText(getActivity(), "Run model failed!", Toast.LENGTH_SHORT).show();
            onRunModelFailed();
            break;
          default:
            break;
        }
      }
    };
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only the first result is checked, matching the single camera permission that
    // requestAllPermissions asks for; an empty result array would throw here.
    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
      Toast.makeText(requireActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
      requireActivity().finish();
    }else{
      mCameraRequested = true;
      // Recreating the activity rebuilds the fragment so the camera is set up now that the
      // permission has been granted.
      requireActivity().recreate();
    }
  }

  private boolean requestAllPermissions() {
    // With the permission already held, the model and camera are initialized at once and true is
    // returned; otherwise a request is issued and setup waits for onRequestPermissionsResult.
    if (ContextCompat.checkSelfPermission(requireActivity(),
        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(requireActivity(),new String[]{Manifest.permission.CAMERA},
          0);
      return false;
    }
    initModel();
    return true;
  }

  private void clickCameraAnim(View v) {
    // Clearing first lets a fast second tap restart the bounce animation from the beginning.
    v.clearAnimation();
    Animation bounceAnimation =
        AnimationUtils.loadAnimation(v.getContext(), R.anim.icon_camera);
    v.setAnimation(bounceAnimation);
    bounceAnimation.start();
  }
}
