/*
 * Bridges native requests for JSON network calls, file downloads and hidden backups to the app.
 * Each method fills a request bean, hands it to Diagnose, calls lock() and then answers from
 * shared static state. The three static maps hold JSON replies keyed by API path, download state
 * keyed by URL and upload state keyed by backup index. They are written elsewhere and only read
 * here after lock() returns. JsonSendRecv empties the reply map first, so JsonGetRecv sees only
 * the answer to the latest request.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagNetworkRequestBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseIotHiddenBackupBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseIotStartDownloadBean;
import com.dorritro.diagnose.tool.DiagnoseHiddenBackupTool;
import com.dorritro.diagnose.tool.DiagnoseHiddenTool;

import java.util.HashMap;

public class CIotRequest extends BaseArti {
    /**
     * Cleared at the start of every JsonSendRecv, so at most the replies to the current request
     * are held.
     */
    public static HashMap<String, String> strJsonAns = new HashMap<>();
    public static HashMap<String, DiagnoseHiddenTool.DownloadFile> downloadStatus = new HashMap<>();
    public static HashMap<Integer, DiagnoseHiddenBackupTool.UploadBackupFile> uploadStatus = new HashMap<>();

    public CIotRequest() {
    }

    public static int JsonSendRecv(String strApiPath, String strJsonReq, int timeOutMs, int snApi) {
        // Clearing before sending keeps a previous request's reply from being returned by a later
        // JsonGetRecv on the same path.
        strJsonAns.clear();
        DiagNetworkRequestBean data = new DiagNetworkRequestBean();
        data.strApiPath = strApiPath;
        data.strJsonReq = strJsonReq;
        data.timeOutMs = timeOutMs;
        data.snApi = snApi;
        LLog.d(TAG, "CIotRequest JsonSendRecv strApiPath:" + strApiPath + ",strJsonReq:" + strJsonReq + ",timeOutMs:" + timeOutMs + ",snApi:" + snApi);
        Diagnose.getInstance().sendNetworkRequest(data);
        lock();
        LLog.d(TAG, "CIotRequest JsonSendRecv return cmd:" + cmd);
        // The return value is the cmd set while lock() waited, not a status taken from the bean.
        return cmd;
    }

    /**
     * snApi plays no part in the lookup. An unknown path yields an empty string rather than null.
     */
    public static String JsonGetRecv(String strApiPath, int snApi) {

        if (strJsonAns.containsKey(strApiPath)) {
            LLog.d(TAG, "CIotRequest JsonGetRecv: return" + strJsonAns.get(strApiPath) + "   ,path:" + strApiPath);
            return strJsonAns.get(strApiPath);
        } else {
            LLog.d(TAG, "CIotRequest JsonGetRecv: return 无   ,path:" + strApiPath);
            return "";
        }
    }

    public static int StartDownload(String strUrl) {
        LLog.e(TAG, "CIotRequest  StartDownload strUrl: " + strUrl);
        DiagnoseIotStartDownloadBean data = new DiagnoseIotStartDownloadBean();
        data.strUrl = strUrl;
        Diagnose.getInstance().sendIotStartDownload(data);
        lock();
        LLog.e(TAG, "CIotRequest StartDownload return cmd: " + cmd);

        return cmd;
    }

    public static int GetDownloadStat(String strUrl, int uIndex) {
        LLog.e(TAG, "CIotRequest  GetDownloadStat uIndex: " + uIndex);
        DiagnoseIotStartDownloadBean data = new DiagnoseIotStartDownloadBean();
        data.strUrl = strUrl;
        data.uIndex = uIndex;
        Diagnose.getInstance().sendIotDownloadStatus(data);
        lock();
        // The result is the progress unless status is non-zero, in which case the status replaces
        // it. For example, progress 40 with status 0 returns 40, and progress 40 with status 3
        // returns 3. A URL with no entry returns 0.
        int stat = 0;
        if (downloadStatus.get(strUrl) != null) {
            stat = downloadStatus.get(strUrl).getProgress();
            int status = downloadStatus.get(strUrl).getStatus();
            if (status != 0) {
                stat = status;
            }
        }
        LLog.e(TAG, "CIotRequest GetDownloadStat return: " + stat);
        return stat;
    }

    public static String GetDownloadPath(String url, int index) {
        LLog.e(TAG, "CIotRequest  GetDownloadPath strUrl: " + url + ", uIndex: " + index);
        DiagnoseIotStartDownloadBean data = new DiagnoseIotStartDownloadBean();
        data.strUrl = url;
        data.uIndex = index;
        Diagnose.getInstance().sendIotDownloadPath(data);
        lock();
        // A URL with no entry returns an empty string instead of null.
        String p = "";
        if (downloadStatus.get(url) != null) {
            p = downloadStatus.get(url).getZipPath();
        }
        LLog.e(TAG, "CIotRequest GetDownloadPath return path: " + p);
        return p;
    }

    public static int StartHiddenBk(int uBackupType, String strBackupPath, String strBackupJsonReq) {
        LLog.e(TAG, "CIotRequest  StartHiddenBk uBackupType: " + uBackupType + ", strBackupPath: " + strBackupPath + ", strBackupJsonReq: " + strBackupJsonReq);
        DiagnoseIotHiddenBackupBean data = new DiagnoseIotHiddenBackupBean();
        data.uBackupType = uBackupType;
        data.strBackupPath = strBackupPath;
        data.strBackupJsonReq = strBackupJsonReq;
        Diagnose.getInstance().sendIotHiddenBackup(data);
        // lock() is repeated while cmd equals Constant.noKey(), so a wake-up carrying that value
        // does not end the wait. Only another value is returned.
        do {
            lock();
        } while (cmd == Constant.noKey());
        LLog.e(TAG, "CIotRequest  StartHiddenBk return: " + cmd);
        return cmd;
    }

    public static int GetHiddenBkStat(String strBkPath, int uIndex) {
        LLog.e(TAG, "CIotRequest  GetHiddenBkStat strBkPath: " + strBkPath + ", uIndex: " + uIndex);
        DiagnoseIotHiddenBackupBean data = new DiagnoseIotHiddenBackupBean();
        data.strBkPath = strBkPath;
        data.uIndex = uIndex;
        Diagnose.getInstance().sendIotHiddenBackupStatus(data);
        lock();
        // Looked up by uIndex, not by strBkPath; the path only travels in the request bean. The
        // progress and status rule is the same as in GetDownloadStat, and a missing index gives 0.
        int stat = 0;
        if (uploadStatus.get(uIndex) != null) {
            stat = uploadStatus.get(uIndex).getProgress();
            int status = uploadStatus.get(uIndex).getStatus();
            if (status != 0) {
                stat = status;
            }
        }
        LLog.e(TAG, "CIotRequest  GetHiddenBkStat return: " + stat);

        return stat;
    }
}
