/*
 * Reads the duration and single frames from remote video URLs. getPlayTime and GetFramePictures
 * each open their own MediaMetadataRetriever, send a fixed User-Agent header, and release the
 * retriever in a finally block, so no retriever outlives a call. loadVideoScreenshot instead hands
 * the URL to Glide, which decodes the frame and fills an ImageView asynchronously.
 */
package com.dorritro.lms.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;

public class VideoUtils {

    /**
     * Only getPlayTime writes this field, and it resets it to 0 at the start of each call. It
     * therefore holds the last call's result and is shared by all callers.
     */
    private static long durationTime;//播放时长
    public static long videoDuration;//视频时长

    /**
     * Returns the duration in milliseconds from METADATA_KEY_DURATION, or 0 on failure. A null URL
     * leaves the retriever without a source, and any exception from extractMetadata, or from
     * Long.valueOf on a null value, is caught and leaves 0.
     */
    public static long getPlayTime(String playUrl) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        durationTime = 0;
        try {
            if (playUrl != null){
                HashMap<String, String> headers = new HashMap<String, String>();
                //用户代理，防拦截，HashMap指定的键名必须为 User-Agent
                headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                //设置网络视频地址和访问协议
                mmr.setDataSource(playUrl, headers);
            }
            //播放时长
            String METADATA_KEY_DURATION = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            durationTime = Long.valueOf(METADATA_KEY_DURATION);

            String width =mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height =mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // On this API release declares IOException, which is rethrown unchecked. A failing
            // release therefore escapes the method even though extraction errors were swallowed.
            try {
                mmr.release();
            } catch (IOException e){
                throw new RuntimeException(e);
            }
        }
        return durationTime;
    }

    //截取播放视频时间点的图片
    public static Bitmap GetFramePictures(String playUrl, long times) {
        Bitmap bitmap = null;
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            if (playUrl != null){
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                media.setDataSource(playUrl, headers);
            }
            bitmap = media.getFrameAtTime(times, MediaMetadataRetriever.OPTION_CLOSEST);
            String width =media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height =media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String TAG = "--使用MediaMetadata方式--";
            Log.d(TAG,"图片高度为：" + height + "图片宽度为：" + width);
        } catch (IllegalArgumentException e) {
            Log.e("setFrameAtTimeWithView ERROR:", e.toString(), e);
        }finally {
            try {
                media.release();
            } catch (IOException e){
                throw new RuntimeException(e);
            }
        }
        return bitmap;
    }

    //截取视频中某一帧图片 视频链接地址，frameTimeMici 为毫秒，Glide中单位为微秒
    public static void loadVideoScreenshot(final Context context, String url, ImageView imageView, long frameTimeMici) {
        // Glide's frame option is in microseconds, so milliseconds are scaled up: 2500 ms becomes
        // 2,500,000 µs.
        frameTimeMici*=1000;
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMici);
        // OPTION_CLOSEST asks for the frame nearest the exact time rather than the nearest sync
        // frame.
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // This transformation only logs the decoded size and returns the same bitmap unchanged.
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                String height = toTransform.getHeight() + "";
                String weight = toTransform.getWidth() + "";
                String TAG = "--使用glide方式--";
                Log.d(TAG, "高度为" + height + "寛度为" + weight);
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // The cache key is built only from the package name plus a fixed suffix, so
                    // every instance of this transformation in the app hashes the same bytes.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // The load is asynchronous, so the method returns before the frame is decoded.
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public static long getVideoDuration() {
        return videoDuration;
    }

    private static void setVideoDuration(long videoDuration) {
        VideoUtils.videoDuration = videoDuration;
    }
}
