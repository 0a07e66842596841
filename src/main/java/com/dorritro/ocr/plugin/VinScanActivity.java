/*
 * Shows a full-screen camera preview under a scan mask, reads text from the preview once per
 * second, and finishes with the recognised VIN or text. A Timer ticks every second and hands each
 * tick to a thread pool, which runs analyzeImage. analyzeImage copies the SurfaceView pixels,
 * crops a region, feeds it to the shared Predictor and posts a run request to the worker
 * HandlerThread. The worker posts a response code to a main-thread Handler, and on success
 * onRunModelSucceed parses the output and clears isAnalyzing. The model, handlers, camera callback
 * and timer are set up only after the camera permission is granted, either at once or after a
 * recreate.
 */
package com.dorritro.ocr.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.paddle.lite.demo.ocr.Predictor;
import com.dorritro.ocr.plugin.bean.ScanResultBean;
import com.dorritro.ocr.surface.CameraUtils;
import com.dorritro.ocr.plugin.utils.VinTool;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class VinScanActivity extends Activity { 

/**
 * Main-looper Handler that gets the RESPONSE_* codes back from the worker; it is null until
 * initHandler runs.
 */
protected Handler receiver = null;
  // 向后台worker线程发送任务
  protected Handler sender = null;
  // 后台工作线程
  protected HandlerThread worker = null;

  /**
   * REQUEST_* codes go to sender and RESPONSE_* codes go to receiver, so the shared values 0 and 1
   * never meet in the same switch.
   */
  public static final int REQUEST_LOAD_MODEL = 0;
  public static final int REQUEST_RUN_MODEL = 1;
  public static final int RESPONSE_LOAD_MODEL_SUCCESSED = 0;
  public static final int RESPONSE_LOAD_MODEL_FAILED = 1;
  public static final int RESPONSE_RUN_MODEL_SUCCESSED = 2;
  public static final int RESPONSE_RUN_MODEL_FAILED = 3;


  private ImageView mIvMask, mIv_flashlight, mIvScanLine;
  private CameraSurfaceView mSurfaceView;
  private TranslateAnimation mAnimation;
  private TextView tv_tip, mTvTitle;
  private TextView mTv_flashlight;
  private RelativeLayout mRlRet;
  private FocusImageView mFocusImageView;

  /**
   * Model and label paths plus the tuning values below are passed unchanged to Predictor.init in
   * onLoadModel.
   */
  protected String modelPath = "models/ocr_v2_for_cpu/";
  protected String labelPath = "labels/ppocr_keys_v1.txt";
  protected String vinLabelPath = "labels/ppocr_keys_v1_vin.txt";
  protected int cpuThreadNum = 4;
  protected String cpuPowerMode = "LITE_POWER_HIGH";
  protected String inputColorFormat = "BGR";
  protected long[] inputShape = new long[]{1, 3, 960};
  /**
   * Per-channel mean and standard deviation handed to the predictor for input normalisation.
   */
  protected float[] inputMean = new float[]{0.485f, 0.456f, 0.406f};
  protected float[] inputStd = new float[]{0.229f, 0.224f, 0.225f};
  protected float scoreThreshold = 0.1f;

  /**
   * Used from three threads: the pool thread sets the input image, the worker runs the model, and
   * the main thread reads the output.
   */
  protected Predictor predictor = new Predictor();

  private boolean mCameraRequested;
  private String mType;
  /**
   * Allows only one analysis in flight; it is set under the lock in analyzeImage and cleared on
   * the main thread after a successful run, or in analyzeImage's catch.
   */
  private volatile boolean isAnalyzing = false;
  /**
   * Ensures the result is delivered and finish is called only once, even if another success
   * message arrives before the activity closes.
   */
  private boolean isScanSuccess = false;

  private int mHeight;
  private LinearLayout mLl_flashlight;
  private final static String TAG = "ocr_log";
  private String mLightOnTxt, mLightOffTxt;
  /**
   * True when TYPE is VIN or absent; it selects VinTool parsing and lets the flashlight callback
   * show the toggle.
   */
  private boolean mIsVin = false;
  private Timer timer;
  private ThreadPoolExecutor executor;
  /**
   * Tracks whether the torch was last switched on; the click handler, the flash methods and
   * onPause keep it in step with the button.
   */
  private boolean isShowFlashLight = false;
  private final static float topGuideline = 0.3f;
  private ImageView iv_ocr_mask_scanline;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The no-title feature must be requested before content is set, so these calls come before
    // setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vin_scan);
    mIvMask = findViewById(R.id.iv_ocr_mask);
    iv_ocr_mask_scanline = findViewById(R.id.iv_ocr_mask_scanline);
    // Defaults to 2 when the extra is missing; only the value 18 switches to the alternate mask
    // and scan-line drawables.
    int intExtra = getIntent().getIntExtra("DIAG_PRODUCT_NAME", 2);
    Log.w(TAG, "ocr_log--DIAG_PRODUCT_NAME=" + intExtra);
    if (intExtra == 18) {
      mIvMask.setBackgroundResource(R.mipmap.deepscan_icon_scan_ret);
      iv_ocr_mask_scanline.setImageResource(R.mipmap.deepscan_icon_scan_scroll_line);
    } else {
      mIvMask.setBackgroundResource(R.mipmap.icon_scan_ret);
      iv_ocr_mask_scanline.setImageResource(R.mipmap.icon_scan_scroll_line);
    }
    mTvTitle = findViewById(R.id.tv_ocr_title);
    mSurfaceView = findViewById(R.id.csv_view);
    mFocusImageView = (FocusImageView) findViewById(R.id.focusImageView);
    tv_tip = findViewById(R.id.tv_tip);
    mLl_flashlight = findViewById(R.id.ll_flashlight);
    mIv_flashlight = findViewById(R.id.iv_flashlight);
    mTv_flashlight = findViewById(R.id.tv_flashlight);
    mIvScanLine = findViewById(R.id.iv_ocr_mask_scanline);
    mRlRet = findViewById(R.id.rl_ret);

    AnimationUtils.loadAnimation(this, R.anim.focusview_show);
    //扫描线动画
    mAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
        Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1);
    mAnimation.setDuration(1500);
    mAnimation.setRepeatCount(Animation.INFINITE);
    mIvScanLine.startAnimation(mAnimation);

    findViewById(R.id.iv_ocr_back).setOnClickListener(view
        -> finish());
    mLl_flashlight.setOnClickListener(view
        -> {
      if (isShowFlashLight) {
        closeFlash();
      } else {
        openFlash();
      }
    });
    // If permission is already held, this initialises everything now; otherwise setup waits for
    // the grant and the recreate in onRequestPermissionsResult.
    requestAllPermissions();
    //三个工作队列子线程
    executor = new ThreadPoolExecutor(3,//线程池的核心线程数
        4,//最大线程数
        60, TimeUnit.SECONDS,//线程存活时间
        new LinkedBlockingQueue<Runnable>());//阻塞队列，用于存储等待执行的任务

  }


  @Override
  protected void onResume() {
    super.onResume();
    if (mCameraRequested) {
      CameraUtils.startPreview();
    }
    // onPause clears the animation, so it is restarted here only when none is attached.
    if (mIvScanLine.getAnimation() == null && mAnimation != null) {
      mIvScanLine.startAnimation(mAnimation);
    }
  }

  /**
   * Switches the torch off with code 2, the same code onPause uses. If that throws, the UI is set
   * back to the light-on state so the button matches the torch.
   */
  private void closeFlash() {
    try {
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

  /**
   * Mirror of closeFlash: code 1 turns the torch on, and on failure the UI is set back to
   * light-off. mLightOffTxt is shown while the light is on.
   */
  private void openFlash() {
    try {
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

  @Override
  protected void onPause() {
    // Forces the torch off and resets the button, so a resumed screen always starts with the light
    // off.
    super.onPause();
    //关闭闪光灯
    CameraUtils.setFlashlight(2);
    isShowFlashLight = false;
    mIv_flashlight.setImageResource(R.mipmap.flashlight_close);
    mTv_flashlight.setText(mLightOnTxt);
    CameraUtils.stopPreview();
    mIvScanLine.clearAnimation();

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The timer and worker are only created in initModel, so they are null if the permission was
    // never granted; the executor always exists from onCreate.
    if (timer != null) {
      timer.cancel();
    }
    executor.shutdown();
    if (worker != null) {
      worker.quit();
    }
  }

  /**
   * Returns true and initialises at once when the camera permission is held. Otherwise it requests
   * it with code 0 and the answer arrives in onRequestPermissionsResult.
   */
  private boolean requestAllPermissions() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
      return false;//权限尚未打开
    }
    //初始化模型
    initModel();
    return true;//权限已打开
  }

  /**
   * The order matters: initHandler must create sender before loadModel posts to it. The load
   * request is queued on the worker before any run request, so the model loads before it is first
   * run.
   */
  private void initModel() {
    OCR ocr = OCR.getInstance();
      Log.w(TAG, "ocr_log--"+
              "isStatueBarVisible=" + ocr.isStatueBarVisible() +
              "--getStatueHeight=" + ocr.getStatueHeight() +
              "--isNavBarVisible=" + ocr.isNavBarVisible() +
              "--getNavHeight=" + ocr.getNavHeight());
    String title = getIntent().getStringExtra("TITLE");
    if (!TextUtils.isEmpty(title)) {
      mTvTitle.setVisibility(View.VISIBLE);
      mTvTitle.setText(title);
    }
    String showTip = OCR.getInstance().getShowTip();
    if (TextUtils.isEmpty(showTip)) {
      tv_tip.setVisibility(View.GONE);
    } else {
      tv_tip.setVisibility(View.VISIBLE);
      tv_tip.setText(showTip);
    }
    mLightOnTxt = getIntent().getStringExtra("lightOn");
    mLightOffTxt = getIntent().getStringExtra("lightOff");


    // Scan height in dp, default 48; it is applied to the mask only for the WORD type.
    mHeight = getIntent().getIntExtra("SCAN_HEIGHT", 48);
    mType = getIntent().getStringExtra("TYPE");
    // A missing or empty TYPE becomes VIN. Any type other than VIN or WORD leaves mIsVin false and
    // the mask unchanged.
    if (mType==null||mType.isEmpty()){
      mType = "VIN";
    }
    if (mType.equals("VIN")) {
      mIsVin = true;
    } else if (mType.equals("WORD")) {//字母
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dp2px(mHeight));
      mIvMask.setLayoutParams(params);
    }
    initHandler();
    loadModel();
    initCameraView();
    scanTask();


  }

  private void initCameraView(){
    CameraUtils.setFocusImageView(mFocusImageView);
    CameraUtils.calculateCameraPreviewOrientation(VinScanActivity.this);/**初始化屏幕旋转角度*/
    // Only acts in VIN mode. When light is needed and the torch is off, the toggle appears with
    // the turn-on label; when it is not needed, the toggle hides unless the torch is on, so the
    // user can still switch it off.
    CameraUtils.initCallback(new CameraUtils.IFlashLightCallback() {
      @Override
      public void setNeedFlashLight(boolean need) {
        if (mIsVin) {
          if (need) {
            if (!isShowFlashLight) {
              mLl_flashlight.setVisibility(View.VISIBLE);
              mIv_flashlight.setImageResource(R.mipmap.flashlight_close);
              mTv_flashlight.setText(mLightOnTxt);
            }
          } else {
            if (!isShowFlashLight) {
              mLl_flashlight.setVisibility(View.INVISIBLE);
            } else {
              if (mLl_flashlight.getVisibility()==View.INVISIBLE) {
                mLl_flashlight.setVisibility(View.VISIBLE);
              }
            }
          }
        }
      }
    });

  }
  private void scanTask(){
    timer = new Timer();
    // First run after 1000 ms, then every 1000 ms on the Timer thread. Each run only submits to
    // the executor, so the timer never waits on a pixel copy.
    timer.scheduleAtFixedRate(new ScanImageTask(), 1000, 1000);
  }

  private void analyzeImage() {
      Log.w("bcf", "ocr_log--analyzeImage--1"+"--ThreadName="+Thread.currentThread().getName());
    // Check-and-set under the lock, so two pool threads cannot both start an analysis; a skipped
    // tick just waits for the next one.
    synchronized (this) {
      if (isAnalyzing) {//正在分析中，等待下一次定时任务，不影响预览
        Log.i(TAG, "正在分析中,等待下一次任务");
        return;
      }
      isAnalyzing = true;
    }
      Log.w("bcf", "ocr_log--analyzeImage--2"+"--ThreadName="+Thread.currentThread().getName());

    try {/**take a picture of the camera preview to analyze*/
      int[] locationFrame = new int[2];//扫描框在窗口中的位置
      int width = mIvMask.getWidth();
      int height = mIvMask.getHeight();
      int sfHeight = mSurfaceView.getHeight();
      final int left = locationFrame[0];

      Bitmap bitmap = getSurfaceViewBitmap(mSurfaceView);

      Rect analyzeRect = new Rect();//分析的图片区域

      // getWH returns {0,0} when the display lookup throws, and then the mask's on-screen bounds
      // are used instead.
      int[] wh = getWH();
      if (wh[0] == 0) {
        mIvMask.getGlobalVisibleRect(analyzeRect);
      } else {
        // Central band: one sixth of the width is cut on each side and the band is 200 dp tall.
        // For a 1080x2340 display at density 3: left 180, right 900, top 1170-300=870, bottom
        // 1470, giving 720x600.
        analyzeRect.left = wh[0] / 6;
        analyzeRect.top = wh[1] / 2 - dp2px(200) / 2;
        analyzeRect.right = wh[0] - analyzeRect.left;
        analyzeRect.bottom = wh[1] / 2 + dp2px(200) / 2;
      }

      if (bitmap != null) {
        Log.d(TAG, "surface获取bitmap : w: " + bitmap.getWidth() + ", h: " + bitmap.getHeight() );
        Log.d(TAG,"图像比例: "+(float)bitmap.getWidth()/bitmap.getHeight());

        int offset = dp2px(2);
        mIvMask.getLocationInWindow(locationFrame);

        // The crop starts at the mask's window position and takes the size of analyzeRect. If that
        // runs past the bitmap edge, createBitmap throws and the catch below resets isAnalyzing.
        bitmap = Bitmap.createBitmap(bitmap, locationFrame[0], locationFrame[1], analyzeRect.width(), analyzeRect.height());

        Log.d(TAG,  "analyzeBitmap: w: " + bitmap.getWidth() + ", h:" + bitmap.getHeight());
        predictor.setInputImage(bitmap);
        saveImg(bitmap, "analyze");
        // isAnalyzing stays true here; it is cleared only when the main thread handles the run
        // result.
        runModel();
      }
    } catch (Exception e) {
      Log.w(TAG, "读取异常: " + e.getMessage());
      isAnalyzing = false;
    }
  }

  /**
   * Blocks the calling thread until PixelCopy reports back. The callback is posted on the view's
   * handler, which is the UI thread, so calling this on the UI thread would wait forever. The
   * bitmap is returned even when the copy fails.
   */
  public Bitmap getSurfaceViewBitmap(SurfaceView surfaceView) {
    final CountDownLatch countDownLatch = new CountDownLatch(1);
    final Bitmap bitmap = Bitmap.createBitmap(surfaceView.getWidth(), surfaceView.getHeight(), Bitmap.Config.ARGB_8888);

    PixelCopy.request(surfaceView, bitmap, (copyResult) -> {
      if (copyResult == PixelCopy.SUCCESS) {
        Log.d(TAG, "成功读取Surface");
        Log.d(TAG, "Surface bitmap w: " + bitmap.getWidth() + ", h: " + bitmap.getHeight());
      } else {
        Log.d(TAG, "错误读取Surface");
      }
      countDownLatch.countDown();
    }, surfaceView.getHandler());
    try {
      countDownLatch.await();
    } catch (InterruptedException e) {
      // The interrupt is rethrown unchecked, so analyzeImage's catch handles it like any other
      // failure.
      throw new RuntimeException(e);
    }
    return bitmap;
  }

  /**
   * 保存当前图片
   * @param bitmap
   * @param name
   */
  private void saveImg(Bitmap bitmap,String name){
    // Writes only when the OCR singleton enables saving; the fixed name means each save overwrites
    // pic-<name>.png in the external cache.
    if (OCR.getInstance().isSaveBitmap()) {
      String absolutePath = getExternalCacheDir().getAbsolutePath();
      Log.w(TAG, "保存文件: " +absolutePath+ "/pic-"+name+".png");
      saveBitmapFile(bitmap, absolutePath + "/pic-"+name+".png");
    }
  }

  /**
   * Any existing file is deleted first and the bitmap is written as PNG, where the quality
   * argument has no effect. The method returns false whatever the outcome.
   */
  private boolean saveBitmapFile(Bitmap bitmap, String filePath) {
    File file = new File(filePath);
    if (file.exists()) {
      file.delete();
    }
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      out.flush();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Both post-only helpers need initHandler to have run, because sender is null before that.
   */
  private void loadModel() {
    sender.sendEmptyMessage(REQUEST_LOAD_MODEL);
  }

  private void runModel() {
    sender.sendEmptyMessage(REQUEST_RUN_MODEL);
  }

  /**
   * Runs on the worker thread; the LANGUAGE extra is passed through as given, including null.
   */
  private boolean onLoadModel() {
    String language = getIntent().getStringExtra("LANGUAGE");
    String labelPath = this.labelPath;
    return predictor.init(VinScanActivity.this, language,
        modelPath,
        labelPath,
        cpuThreadNum,
        cpuPowerMode,
        inputColorFormat,
        inputShape,
        inputMean,
        inputStd,
        scoreThreshold);
  }

  /**
   * If the model is not loaded yet this reports failure, which makes the main thread show a toast
   * and finish.
   */
  private boolean onRunModel() {
    return predictor.isLoaded() && predictor.runModel();
  }

  private void onLoadModelSuccessful() {
    Log.e(TAG, "STATUS: load model successful");
  }

  private void onLoadModelFailed() {
    Log.e(TAG, "STATUS: load model failed");
    Toast.makeText(this, "STATUS: load model failed", Toast.LENGTH_SHORT).show();
  }

  /**
   * Runs on the main thread. VIN mode parses with VinTool.finVin, other modes take the raw text.
   * If that gives nothing, finVinNoCheck is tried and accepted only when it is longer than 10
   * characters. Success is sent both to the OCR singleton and as result code 200 with a "vin"
   * extra.
   */
  private void onRunModelSucceed() {
    // 记录预测耗时并解析识别结果
    String outputResult = predictor.outputResult();
    Log.d(TAG, "ocr识别耗时: " + predictor.inferenceTime() + "ms");
    Log.w(TAG, "ocr识别: " + outputResult);

    String vin;
    if (mIsVin) {
      vin = VinTool.finVin(outputResult);
    } else {
      vin = outputResult;
    }
    /**识别到结果,结束页面*/
    if (vin.length() > 0&&!isScanSuccess) {
      isScanSuccess = true;
      Log.w(TAG, "ocr识别解析vin: " + vin);
      ScanResultBean bean = new ScanResultBean();
      bean.result = vin;
      OCR.getInstance().scanResult(bean);
      Intent intent = new Intent();
      intent.putExtra("vin", vin);
      setResult(200, intent);
      finish();
    } else {
      vin = VinTool.finVinNoCheck(outputResult);
      if (vin.length() > 10&&!isScanSuccess) {
        isScanSuccess = true;
        Log.w(TAG, "ocr二次识别解析vin: " + vin);
        ScanResultBean bean = new ScanResultBean();
        bean.result = vin;
        OCR.getInstance().scanResult(bean);
        Intent intent = new Intent();
        intent.putExtra("vin", vin);
        setResult(200, intent);
        finish();
      }
    }
    // Reached even when nothing was accepted, so the next timer tick can start a new analysis.
    isAnalyzing = false;
  }

  private void onRunModelFailed() {
    Log.e(TAG, "STATUS: run model failed");
    Toast.makeText(this, "STATUS: run model failed", Toast.LENGTH_SHORT).show();
    finish();
  }

  /**
   * sender runs on the worker's looper, so model load and run are serialised in posting order.
   * receiver runs on the main looper, so the handlers it calls may touch views.
   */
  private void initHandler() {
    worker = new HandlerThread("Predictor Worker");
    worker.start();
    sender = new Handler(worker.getLooper()) {
      @Override
      public void handleMessage(Message msg) {
        switch (msg.what) {
          case REQUEST_LOAD_MODEL:
            // Load model
            if (onLoadModel()) {
              receiver.sendEmptyMessage(RESPONSE_LOAD_MODEL_SUCCESSED);
            } else {
              receiver.sendEmptyMessage(RESPONSE_LOAD_MODEL_FAILED);
            }
            break;
          case REQUEST_RUN_MODEL:
            // Run model if model is loaded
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

    receiver = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        switch (msg.what) {
          case RESPONSE_LOAD_MODEL_SUCCESSED:
            onLoadModelSuccessful();
            break;
          case RESPONSE_LOAD_MODEL_FAILED:
            Toast.makeText(VinScanActivity.this, "Load model failed!", Toast.LENGTH_SHORT).show();
            onLoadModelFailed();
            break;
          case RESPONSE_RUN_MODEL_SUCCESSED:
            onRunModelSucceed();
            break;
          case RESPONSE_RUN_MODEL_FAILED:
            Toast.makeText(VinScanActivity.this, "Run model failed!", Toast.LENGTH_SHORT).show();
            onRunModelFailed();
            break;
          default:
            break;
        }
      }
    };
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // 请求被中断时结果为空，按拒绝处理
    if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
      Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
      finish();
    } else {
      // recreate rebuilds the activity; in its onCreate the permission check now passes and
      // initModel runs.
      mCameraRequested = true;
      recreate();
    }
  }

  /**
   * Returns the display size in pixels as {width, height}, or {0,0} if the lookup throws, which
   * analyzeImage takes as the signal to use the mask bounds.
   */
  private int[] getWH() {
    int width = 0, height = 0;// x width y height
    int[] wh = new int[2];
    try {
      Display display = getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      width = display.getWidth();
      height = display.getHeight();

      wh[0] = width;
      wh[1] = height;
      Log.e(TAG, "width: " + width + ",height:" + height);
    } catch (Exception e) {
      e.printStackTrace();
      return wh;
    }

    return wh;
  }

  /**
   * Timer job that only submits analyzeImage to the pool, so the timer thread itself never does
   * the analysis.
   */
  private class ScanImageTask extends TimerTask {
    @Override
    public void run() {
      Log.w("bcf", "ocr_log--ScanImageTask--ThreadName="+Thread.currentThread().getName());
        executor.submit(() -> {
            analyzeImage();
        });
    }
  }
  private int dp2px(float dpValue) {
    final float scale = getResources().getDisplayMetrics().density;
    // Adds 0.5 before truncating to round to the nearest pixel: 15 dp at density 1.5 gives 22.5 +
    // 0.5 = 23.0, so 23.
    return (int) (dpValue * scale + 0.5f);
  }
}
