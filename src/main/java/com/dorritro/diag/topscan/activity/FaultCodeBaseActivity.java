/*
 * Base for fault-code screens, fetching a fault-code XML into its own folder under the download
 * path, or reusing a copy already there, and reading its resource links on a background thread.
 * For listed files it asks the server for download URLs, rewrites the link map, and opens
 * FaultCodeViewActivity; missing data or a failed request opens FaultCodeNoDataActivity instead.
 * xmlName, folderPath, localXMLPath and localHtmlUrl are set by download and read by the later
 * callbacks, so one lookup should run at a time. A first pass that ends with exactly one link
 * starts one more download for it. onDestroy stops the executor and cancels the download call.
 */
package com.dorritro.diag.topscan.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.FaultCodeBatchBean;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.xml.HtmlHelp;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.DownloadUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

public abstract class FaultCodeBaseActivity extends BaseActivity {

  public String url = "";
  private String xmlName;
  private String localXMLPath;
  private String localHtmlUrl = "";
  /**
   * Kept so onDestroy can cancel a download still in flight.
   */
  private Call call;
  private long startTime;
  private String FAULTCODE = "faultcode/";
  private String folderPath;
  /**
   * True only during the first pass, allowing one automatic follow-up download; cleared before
   * that follow-up so it cannot repeat.
   */
  private boolean mIsFirst = false;

  /**
   * Single thread, so XML parsing and view-launch tasks run in submission order; after onDestroy
   * shuts it down, loadView does nothing.
   */
  private ExecutorService executorService = Executors.newSingleThreadExecutor();
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Every early exit dismisses the loading dialog, so callers may show it before calling;
   * exceptions are only printed.
   */
  public void download(boolean isFirst,String url, HashMap<String,String> mmapDC) {
    this.mIsFirst = isFirst;
    try {
      if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
        TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
        dialogDismiss();
        return;
      }

      if (TextUtils.isEmpty(url)) {
        LLog.w("bcf", "url为空");
        dialogDismiss();
        return;
      }
      int n = url.lastIndexOf("/");
      int m = url.indexOf(".xml");
      if (n == -1 || m == -1 || n >= m) {
        LLog.w("bcf", "url格式错误");
        dialogDismiss();
        return;
      }
      xmlName = url.substring(n + 1, m);
      LLog.w("bcf", "xmlName--" + xmlName);
      // The path takes the form <download path>faultcode/P0301/, and the XML lands inside it as
      // P0301.xml.
      folderPath = FolderUtil.getDownloadPath() + FAULTCODE + xmlName + "/";
      LLog.w("bcf--", "path--" + folderPath);

      File folder = new File(folderPath);
      if (!folder.exists()) {
        LLog.w("bcf", "目录不存在");
        folder.mkdirs();
      }
      localXMLPath = folderPath + xmlName + ".xml";
      LLog.w("bcf--", "localXMLPath--" + localXMLPath);
      File fileXML = new File(localXMLPath);
      // An existing file skips the network entirely and goes straight to parsing.
      if (fileXML.exists()) {
        LLog.w("bcf--", xmlName + ".xml文件已存在");
        parseXml(localXMLPath, xmlName,mmapDC);
        return;
      }

      startTime = System.currentTimeMillis();
      // Success and failure both switch to the UI thread before parsing or touching the dialog.
      call = DownloadUtil.download(url, localXMLPath, new DownloadUtil.OnDownloadListener() {
        @Override
        public void onDownloadSuccess(final String path) {
          LLog.w("bcf", "onDownload结束时间：" + (System.currentTimeMillis() - startTime));
          localXMLPath = path;
          LLog.d("bcf", "onDownloadSuccess: " + path);
          runOnUiThread(() -> parseXml(path, xmlName,mmapDC));
        }

        @Override
        public void onDownloading(int progress) {
          LLog.d("bcf", "onDownloading: " + progress);
        }

        @Override
        public void onDownloadFailed(String error) {
          runOnUiThread(()->{
            if (mLoadDialog != null){
              dialogDismiss();
            }
          });
          LLog.d("bcf", "onDownloadFailed: " + error);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void parseXml(String path, String xmlName, HashMap<String,String> mmapDC) {
    try {
      // Only the expected HTML path is computed here, from folderPath set in download; no HTML
      // file is written.
      localHtmlUrl = folderPath + xmlName + ".html";
      LLog.w("bcf", "file:///" + localHtmlUrl);
      updateDownUrl(path,mmapDC);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void updateDownUrl(String path, HashMap<String,String> mmapDC) {
    // The XML is read on the executor and the result is posted back to the main thread, where the
    // network request and activity launch happen.
    executorService.submit(() -> {
      File xmlFile = new File(path);
      HashMap<String, String> linkMap = HtmlHelp.Companion.getInstance().getResourceCollection(xmlFile);
      mainHandler.post(() -> {
        String[] fileList = Utils.getFaultCodeFileList(linkMap);
        // No files to resolve means no server request; the view opens with the links as parsed.
        if (fileList.length == 0){
          loadView(linkMap);
        }else {
          getDownUrlByFileNames(linkMap,fileList,mmapDC);
        }
      });
    });
  }

  private void getDownUrlByFileNames(HashMap<String, String> linkMap,String[] fileName, HashMap<String,String> mmapDC) {
    if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
      TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
      dialogDismiss();
      return;
    }
    HttpUtils.getDownUrlByNames(fileName, new IResponseCallback() {
      @Override
      public void onResponse(String result) {
        FaultCodeBatchBean bean = JSON.parseObject(result, FaultCodeBatchBean.class);
        if (bean.getCode() == 2000) {
          if (bean.getData() != null){
            // The caller's map is changed in place, marking "1" for data or "0" for none before
            // the event is recorded.
            mmapDC.put("DataInfo","1");
            DCApp.collectMapEvent(mContext,"Event_TroublecodeDataInfo",mmapDC);
            for (String file : fileName){
              String downUrl = "";
              for (FaultCodeBatchBean.DataBean dataBean : bean.getData()){
                if (dataBean.getDownUrl() != null && dataBean.getDownUrl().contains(file)){
                  downUrl = dataBean.getDownUrl();
                  break;
                }
              }

              if (!TextUtils.isEmpty(downUrl)){
                for (Map.Entry<String, String> entry : linkMap.entrySet()) {
                  if (entry.getValue() != null && entry.getValue().contains(file) && !file.contains("LINK")) {
                    entry.setValue(downUrl);
                    break;
                  }
                }
              }
            }

            // On the first pass, exactly one link means that link is downloaded as a second,
            // non-first pass; two or more links open the view directly.
            if (mIsFirst){
              mIsFirst = false;
              //直接下载故障码
              if (Utils.isSingleList(linkMap).size() == 1){
                download(false,Utils.isSingleList(linkMap).get(0),mmapDC);
              }else {
                loadView(linkMap);
              }
            }else {
              loadView(linkMap);
            }
          }else {
            mmapDC.put("DataInfo","0");
            DCApp.collectMapEvent(mContext,"Event_TroublecodeDataInfo",mmapDC);
            startFaultCodeViewActivity(true);
          }

        }else if (bean.getCode() != 2000){
          startFaultCodeViewActivity(false);
        }

      }

      @Override
      public void onFail(String msg, String errorCode) {
        IResponseCallback.super.onFail(msg, errorCode);
        try {
          LLog.w("bcf", "errorCode=" + errorCode + "--" + msg);
          // An empty error code maps to -500; a non-numeric code throws while parsing and is only
          // printed, so no toast appears.
          ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode)?-500:Integer.parseInt(errorCode)));
        }catch (Exception e){
          e.printStackTrace();
        }

      }

      @Override
      public void onFail(Exception e) {
        // An exception-level failure opens the no-data screen with is_success false.
        startFaultCodeViewActivity(false);
      }

      @Override
      public void onCancelable(com.dorritro.lms.sdk.xutils.common.Callback.Cancelable cancel) {
        IResponseCallback.super.onCancelable(cancel);
        // Registered in the list inherited from BaseActivity, presumably so the request can be
        // cancelled with the screen.
        cancelableList.add(cancel);
      }
    });
  }

  private void loadView(HashMap<String, String> linkMap) {
    // Submitting through the executor queues the launch after any pending parse task; once shut
    // down, the screen is never opened.
    if (executorService.isShutdown()) {
      return;
    }
    executorService.submit(new Runnable() {
      @Override
      public void run() {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            dialogDismiss();
            Intent intent = new Intent(mContext, FaultCodeViewActivity.class);
            intent.putExtra("is_single",true);
            intent.putExtra("xml_name", xmlName);
            intent.putExtra("local_html_url", localHtmlUrl);
            // The link map is sent as a JSON string since the intent carries it as text.
            intent.putExtra("link_map", new Gson().toJson(linkMap));
            intent.putExtra("localXMLPath",localXMLPath);
            mContext.startActivity(intent);
            mIsFirst = false;
          }
        });
      }
    });
  }

  private void startFaultCodeViewActivity(boolean isSuccess) {
    dialogDismiss();
    Intent intent = new Intent(mContext, FaultCodeNoDataActivity.class);
    intent.putExtra("is_success",isSuccess);
    mContext.startActivity(intent);
  }

  @Override
  protected void init() {

  }

  @Override
  protected void onDestroy() {
    try {
      if (!executorService.isShutdown()) {
        // shutdownNow interrupts the running task and drops queued ones, so no view launch follows
        // destruction.
        executorService.shutdownNow(); //销毁运行中和等待中的线程
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (call != null) {
        // Cancelling stops a pending download, so its callbacks should not reach a destroyed
        // activity.
        call.cancel();
      }
      mIsFirst = false;
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onDestroy();
  }
}
