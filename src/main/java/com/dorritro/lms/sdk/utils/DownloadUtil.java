/*
 * Downloads a URL to a file with OkHttp asynchronously: download queues the request and returns
 * its Call at once so the caller can cancel it, and the outcome reaches the listener later from
 * OkHttp's callback thread. Each call builds its own client.
 */
package com.dorritro.lms.sdk.utils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {


    /**
     *
     * @param url Address to download
     * @param saveFile File download Path
     * @param listener Callback Listening Time
     */
    public static Call download(final String url, final String saveFile,
                                  final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        Call call = new OkHttpClient().newCall(request);
        // Listener methods run on an OkHttp worker thread, so any UI work they do must be posted
        // to the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors, timeouts and cancellation arrive here with the exception
                // message.
                listener.onDownloadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response)  {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                BufferedInputStream bis = null;
                RandomAccessFile raf = null;
                try {
                    // A non-2xx reply reports text such as "HTTP 404 Not Found" and writes nothing
                    // to disk.
                    if (!response.isSuccessful()) {
                        listener.onDownloadFailed("HTTP " + response.code() + " " + response.message());
                    } else if (response.body() != null) {
                        is = response.body().byteStream();
                        bis =new BufferedInputStream(is);
                        //Assemable to savefile path
                        raf = new RandomAccessFile(saveFile,"rw");
                        // "rw" keeps an existing file's bytes, so truncating to zero stops a
                        // shorter download from leaving the old tail behind.
                        raf.setLength(0);
                        // Copies in 2048-byte chunks until read returns -1 at end of stream.
                        while ((len = bis.read(buf)) != -1) {
                            raf.write(buf,0,len);
                        }
                        // Success is reported only after the whole body has been written; the file
                        // is closed afterwards in finally.
                        listener.onDownloadSuccess(saveFile);
                    }
                } catch (Exception e) {
                    // Any read or write error, such as a missing folder for saveFile, goes to
                    // onDownloadFailed, and a partly written file stays in place.
                    listener.onDownloadFailed(e.getMessage());
                } finally {
                    try {
                        if (raf != null)
                            raf.close();
                        if (is != null)
                            is.close();
                        if(bis != null)
                            bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return call;
    }


    public interface OnDownloadListener {
        /**
         * Download Success Callback
         */
        void onDownloadSuccess(String path);

        /**
         * Download progress callback
         */
        void onDownloading(int progress);

        /**
         * Download Failed Callback
         */
        void onDownloadFailed(String reason);
    }


}
