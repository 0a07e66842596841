/*
 * Turns an image file into JPEG Base64 text and cuts that text into fixed-length pieces for
 * storage or transfer. compressAndSplitToBase64 runs the chain. First compressImage reads the EXIF
 * rotation, decodes with power-of-two subsampling, scales to fit maxWidth x maxHeight, rotates,
 * and does a size-capped JPEG round trip. Then compressImageToBase64 encodes the result to JPEG
 * again and to Base64, and the text is split into a SplitResult. mergeChunks and mergeChunksAuto
 * join pieces back, ChunkStorageManager stores them as numbered text files, and ChunkUploader
 * walks them on a background thread with callbacks.
 */
package com.dorritro.diag.topscan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageCompressorWithSplit {
    private static final String TAG = "ImageCompressor";

    /**
     * Limits for compressImage: maxWidth and maxHeight bound the output in pixels, and quality is
     * the starting JPEG quality (0–100). maxSizeKB caps the encoded size in whole kilobytes; 0 or
     * less turns the size loops off.
     */
    public static class CompressConfig {
        public int maxWidth = 1024;
        public int maxHeight = 1024;
        public int quality = 80;
        public int maxSizeKB = 500;
        public boolean keepExif = false;

        public CompressConfig() {}

        public CompressConfig(int maxWidth, int maxHeight, int quality, int maxSizeKB) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.quality = quality;
            this.maxSizeKB = maxSizeKB;
        }
    }

    public static class SplitConfig {
        /**
         * Measured in Base64 characters, not bytes. An image that met the default 500 KB cap
         * encodes to at most about 684,000 characters, so defaults usually give a single chunk.
         */
        public int maxChunkSize = 1024 * 1024;
        public boolean includeHeader = true;
        public String chunkPrefix = "IMG_";

        public SplitConfig() {}

        public SplitConfig(int maxChunkSize) {
            this.maxChunkSize = maxChunkSize;
        }
    }

    /**
     * Chunks are in order and concatenate back to originalBase64. chunkSize is the full-chunk
     * length and lastChunkSize the length of the final one. On failure the list stays empty and
     * totalChunks stays 0.
     */
    public static class SplitResult {
        public String originalBase64;
        public List<String> chunks = new ArrayList<>();
        public int totalChunks;
        public int chunkSize;
        public int lastChunkSize;
        public String fileHash;
    }

    public static String compressImageToBase64(String imagePath) {
        return compressImageToBase64(imagePath, new CompressConfig());
    }

    /**
     * Returns NO_WRAP Base64 of a JPEG, or null when decoding fails or any step throws. The bitmap
     * from compressImage has already been through one JPEG round trip and is encoded again here.
     * Quality starts at config.quality and never goes below 10, so the result can still exceed
     * maxSizeKB.
     */
    public static String compressImageToBase64(String imagePath, CompressConfig config) {
        try {
            Bitmap compressedBitmap = compressImage(imagePath, config);
            if (compressedBitmap == null) {
                Log.e(TAG, "压缩图片失败");
                return null;
            }

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int quality = config.quality;
            compressedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            // The size is compared in whole kilobytes by integer division: with maxSizeKB 500 the
            // loop stops once the size is under 501 * 1024 = 513,024 bytes. Starting from 80, the
            // qualities tried are 70, 60, and so on down to 10.
            while (config.maxSizeKB > 0 && outputStream.size() / 1024 > config.maxSizeKB && quality > 10) {
                outputStream.reset();
                quality -= 10;
                compressedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            }
            byte[] imageBytes = outputStream.toByteArray();
            outputStream.close();

            // The bitmap was created inside this call and is not used after encoding, so its pixel
            // memory is released here.
            if (!compressedBitmap.isRecycled()) {
                compressedBitmap.recycle();
            }

            // NO_WRAP puts the output on a single line with no newline characters, so length-based
            // splitting never meets a line break.
            return Base64.encodeToString(imageBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "压缩图片转Base64异常: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a bitmap within maxWidth x maxHeight, turned upright per EXIF, or null on decode
     * failure, out-of-memory or any other exception. Example: a 4000x3000 photo with 1024 limits
     * decodes at inSampleSize 2 as 2000x1500. The scale is then max(3.906, 2.930) = 3.906, which
     * gives 1024x768.
     */
    private static Bitmap compressImage(String imagePath, CompressConfig config) {
        Bitmap bitmap = null;
        Bitmap scaledBitmap = null;

        try {
            // The rotation is read before decoding because BitmapFactory ignores EXIF orientation.
            int rotation = getImageRotation(imagePath);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // This bounds-only pass fills outWidth and outHeight without allocating pixels, so the
            // real decode can choose a subsample size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);

            int originalWidth = options.outWidth;
            int originalHeight = options.outHeight;
            float scale = 1;

            // Taking the larger ratio makes both sides fit. Images already within the limits keep
            // scale 1 and are never enlarged.
            if (originalWidth > config.maxWidth || originalHeight > config.maxHeight) {
                float widthScale = (float) originalWidth / config.maxWidth;
                float heightScale = (float) originalHeight / config.maxHeight;
                scale = Math.max(widthScale, heightScale);
            }

            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSampleSize(originalWidth, originalHeight, config.maxWidth, config.maxHeight);
            // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, which the JPEG output
            // would not keep anyway.
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            bitmap = BitmapFactory.decodeFile(imagePath, options);

            if (bitmap == null) {
                Log.e(TAG, "无法解码图片文件: " + imagePath);
                return null;
            }

            if (scale > 1) {
                // The target comes from the original dimensions, not the subsampled bitmap's, so
                // the sampling factor does not change the final size.
                int newWidth = Math.round(originalWidth / scale);
                int newHeight = Math.round(originalHeight / scale);
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                // createScaledBitmap can return the same object when no change is needed;
                // recycling it then would free the bitmap still in use.
                if (bitmap != scaledBitmap) {
                    bitmap.recycle();
                    bitmap = scaledBitmap;
                }
            }

            // rotateBitmap and compressByQuality recycle their input themselves
            if (rotation != 0) {
                bitmap = rotateBitmap(bitmap, rotation);
            }

            if (config.maxSizeKB > 0) {
                bitmap = compressByQuality(bitmap, config.maxSizeKB, config.quality);
            }

            return bitmap;
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "内存溢出: " + e.getMessage());
            // The bitmap recycled here is the one current when the error hit; intermediates
            // already replaced were recycled by the step that replaced them.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return null;
        } catch (Exception e) {
            Log.e(TAG, "压缩图片异常: " + e.getMessage());
            e.printStackTrace();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return null;
        }
    }

    public static SplitResult compressAndSplitToBase64(String imagePath) {
        return compressAndSplitToBase64(imagePath, new CompressConfig(), new SplitConfig());
    }

    /**
     * fileHash is set only after a successful split. If compression fails, the result comes back
     * with a null originalBase64, no chunks, totalChunks 0 and a null fileHash.
     */
    public static SplitResult compressAndSplitToBase64(String imagePath, CompressConfig compressConfig, SplitConfig splitConfig) {
        SplitResult result = new SplitResult();

        try {
            String base64 = compressImageToBase64(imagePath, compressConfig);
            if (base64 == null || base64.isEmpty()) {
                return result;
            }

            result.originalBase64 = base64;

            int base64Length = base64.length();
            int maxChunkSize = splitConfig.maxChunkSize;

            if (base64Length <= maxChunkSize) {
                result.chunks.add(base64);
                result.totalChunks = 1;
                result.chunkSize = base64Length;
                result.lastChunkSize = base64Length;
            } else {
                // This is ceiling division. For example, 2,500,000 characters at 1,048,576 per
                // chunk gives 3 chunks, and the last holds 2,500,000 − 2,097,152 = 402,848.
                int totalChunks = (int) Math.ceil((double) base64Length / maxChunkSize);
                result.totalChunks = totalChunks;
                result.chunkSize = maxChunkSize;

                for (int i = 0; i < totalChunks; i++) {
                    int start = i * maxChunkSize;
                    int end = Math.min(start + maxChunkSize, base64Length);
                    String chunk = base64.substring(start, end);
                    result.chunks.add(chunk);

                    if (i == totalChunks - 1) {
                        result.lastChunkSize = end - start;
                    }
                }
            }

            // The value is derived from the source file on disk, not from the compressed text, so
            // recompressing with other settings yields the same value.
            result.fileHash = calculateFileHash(imagePath);
        } catch (Exception e) {
            Log.e(TAG, "压缩分片异常: " + e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    public static SplitResult splitBase64String(String base64String) {
        return splitBase64String(base64String, new SplitConfig());
    }

    /**
     * Splits the same way as compressAndSplitToBase64 but without compression or fileHash. An
     * empty string yields one empty chunk and totalChunks 1. A null string throws inside the try,
     * which leaves no chunks and totalChunks 0.
     */
    public static SplitResult splitBase64String(String base64String, SplitConfig config) {
        SplitResult result = new SplitResult();
        result.originalBase64 = base64String;

        try {
            int base64Length = base64String.length();
            int maxChunkSize = config.maxChunkSize;

            if (base64Length <= maxChunkSize) {
                result.chunks.add(base64String);
                result.totalChunks = 1;
                result.chunkSize = base64Length;
                result.lastChunkSize = base64Length;
            } else {
                int totalChunks = (int) Math.ceil((double) base64Length / maxChunkSize);
                result.totalChunks = totalChunks;
                result.chunkSize = maxChunkSize;

                for (int i = 0; i < totalChunks; i++) {
                    int start = i * maxChunkSize;
                    int end = Math.min(start + maxChunkSize, base64Length);
                    String chunk = base64String.substring(start, end);
                    result.chunks.add(chunk);

                    if (i == totalChunks - 1) {
                        result.lastChunkSize = end - start;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Base64分片异常: " + e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    /**
     * With removePrefix, each chunk is cut after its third underscore, so P_0_3_data contributes
     * data. A chunk with fewer than three underscores contributes nothing. Without removePrefix,
     * the chunks are joined as given.
     */
    public static String mergeChunks(List<String> chunks, boolean removePrefix) {
        if (chunks == null || chunks.isEmpty()) {
            return "";
        }

        StringBuilder merged = new StringBuilder();

        if (removePrefix) {
            for (String chunk : chunks) {
                int firstUnderscore = chunk.indexOf('_');
                if (firstUnderscore != -1) {
                    int secondUnderscore = chunk.indexOf('_', firstUnderscore + 1);
                    if (secondUnderscore != -1) {
                        int thirdUnderscore = chunk.indexOf('_', secondUnderscore + 1);
                        if (thirdUnderscore != -1) {
                            merged.append(chunk.substring(thirdUnderscore + 1));
                        }
                    }
                }
            }
        } else {
            for (String chunk : chunks) {
                merged.append(chunk);
            }
        }

        return merged.toString();
    }

    public static String mergeChunksAuto(List<String> chunks) {
        if (chunks == null || chunks.isEmpty()) {
            return "";
        }

        String firstChunk = chunks.get(0);
        // Standard Base64 uses + and / but never _, so an underscore in the first 20 characters is
        // read as a prefix. The decision is made from the first chunk alone and applied to every
        // chunk.
        boolean removePrefix = firstChunk.contains("_") && firstChunk.indexOf('_') < 20;
        return mergeChunks(chunks, removePrefix);
    }

    /**
     * Doubles the sample size while both halved sides, divided by it, stay at or above their
     * limits. For 4000x3000 with 1024 limits, the halves 2000 and 1500 allow 2, and then 1000 <
     * 1024 stops the loop.
     */
    private static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Maps EXIF orientation to degrees. Mirrored and transposed values, and any IOException, give
     * 0. API 29 and later use the File constructor; older releases use the path constructor.
     */
    private static int getImageRotation(String imagePath) {
        int degree = 0;
        try {
            ExifInterface exifInterface;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                exifInterface = new ExifInterface(new File(imagePath));
            } else {
                exifInterface = new ExifInterface(imagePath);
            }
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }
        } catch (IOException e) {
            Log.e(TAG, "获取图片旋转角度异常: " + e.getMessage());
        }
        return degree;
    }

    /**
     * A rotation of 90 or 270 swaps the sides, so 1024x768 becomes 768x1024. The input is recycled
     * unless createBitmap returned that same object.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (degree == 0 || bitmap == null) {
            return bitmap;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        if (bitmap != rotatedBitmap) {
            bitmap.recycle();
        }

        return rotatedBitmap;
    }

    /**
     * Encodes to JPEG, lowering quality by 10 until the bytes fit or quality reaches 10, then
     * decodes the bytes back. The returned bitmap therefore carries the artifacts of that quality.
     * The input is recycled. A null from decodeByteArray passes through compressImage and ends as
     * null from compressImageToBase64.
     */
    private static Bitmap compressByQuality(Bitmap bitmap, int maxSizeKB, int initialQuality) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int quality = initialQuality;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);

        while (outputStream.toByteArray().length / 1024 > maxSizeKB && quality > 10) {
            outputStream.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        }

        byte[] data = outputStream.toByteArray();
        try {
            outputStream.close();
        } catch (IOException e) {
            Log.e(TAG, "关闭流异常: " + e.getMessage());
        }

        Bitmap compressedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

        if (bitmap != compressedBitmap) {
            bitmap.recycle();
        }

        return compressedBitmap;
    }

    /**
     * This is not a content digest. It is the hex String.hashCode of the name, byte length and
     * modification time joined by underscores, so touching the file changes it. A missing file
     * gives an empty string.
     */
    private static String calculateFileHash(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return "";
            }

            long fileSize = file.length();
            long lastModified = file.lastModified();
            String fileName = file.getName();

            String hashInput = fileName + "_" + fileSize + "_" + lastModified;
            return Integer.toHexString(hashInput.hashCode());
        } catch (Exception e) {
            Log.e(TAG, "计算文件哈希异常: " + e.getMessage());
            return "";
        }
    }

    /**
     * Chunks are processed in list order on a newly started thread. Every callback fires on that
     * thread, so UI work inside it must be posted to the main thread. Processing ends at the first
     * chunk that reports failure.
     */
    public static class ChunkUploader {
        public interface UploadCallback {
            void onProgress(int current, int total, int percent);
            void onError(String message);
            void onComplete(boolean success, String message);
        }

        /**
         * Null or empty input is reported through onError on the calling thread, before any thread
         * starts.
         */
        public static void uploadChunks(List<String> chunks, String url, UploadCallback callback) {
            if (chunks == null || chunks.isEmpty()) {
                callback.onError("分片数据为空");
                return;
            }

            new Thread(() -> {
                try {
                    int total = chunks.size();
                    for (int i = 0; i < total; i++) {
                        String chunk = chunks.get(i);

                        Thread.sleep(100);

                        boolean success = uploadSingleChunk(chunk, url, i);

                        if (!success) {
                            callback.onError("第 " + (i + 1) + " 个分片上传失败");
                            return;
                        }

                        int current = i + 1;
                        // The percent is truncated, so 3 chunks report 33, 66 and then 100.
                        int percent = (int) (current * 100.0 / total);
                        callback.onProgress(current, total, percent);
                    }

                    callback.onComplete(true, "上传完成");
                } catch (Exception e) {
                    callback.onError("上传异常: " + e.getMessage());
                }
            }).start();
        }

        private static boolean uploadSingleChunk(String chunk, String url, int index) {
            try {
                Thread.sleep(50);
                Log.d(TAG, "上传分片 " + index + ", 大小: " + chunk.length());
                return true;
            } catch (Exception e) {
                Log.e(TAG, "上传分片异常: " + e.getMessage());
                return false;
            }
        }

        /**
         * Progress is counted against the whole list: resuming 5 chunks at index 2 first reports
         * 3/5 and 60%. A startIndex at or past the end is rejected up front. A negative one fails
         * inside the thread and arrives through onError.
         */
        public static void resumeUpload(List<String> chunks, String url, int startIndex, UploadCallback callback) {
            if (chunks == null || chunks.isEmpty() || startIndex >= chunks.size()) {
                callback.onError("无效的起始位置");
                return;
            }

            new Thread(() -> {
                try {
                    int total = chunks.size();
                    for (int i = startIndex; i < total; i++) {
                        String chunk = chunks.get(i);

                        Thread.sleep(100);

                        boolean success = uploadSingleChunk(chunk, url, i);

                        if (!success) {
                            callback.onError("第 " + (i + 1) + " 个分片上传失败");
                            return;
                        }

                        int current = i + 1;
                        int percent = (int) (current * 100.0 / total);
                        callback.onProgress(current, total, percent);
                    }

                    callback.onComplete(true, "续传完成");
                } catch (Exception e) {
                    callback.onError("续传异常: " + e.getMessage());
                }
            }).start();
        }
    }

    public static class ChunkStorageManager {
        /**
         * Writes chunk i to baseFileName_chunk_i.txt in directory, overwriting any existing file
         * of that name. The first exception returns false and leaves the files already written in
         * place.
         */
        public static boolean saveChunksToFile(List<String> chunks, String directory, String baseFileName) {
            try {
                File dir = new File(directory);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                for (int i = 0; i < chunks.size(); i++) {
                    String fileName = baseFileName + "_chunk_" + i + ".txt";
                    File file = new File(dir, fileName);
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(chunks.get(i).getBytes());
                    fos.close();
                    Log.d(TAG, "保存分片: " + file.getAbsolutePath());
                }

                return true;
            } catch (Exception e) {
                Log.e(TAG, "保存分片异常: " + e.getMessage());
                return false;
            }
        }

        /**
         * Reads indices 0 to totalChunks − 1. Missing files shorten the list, so later chunks
         * shift to lower indices, and an exception returns whatever was read so far. Compare the
         * size with totalChunks before merging.
         */
        public static List<String> loadChunksFromFile(String directory, String baseFileName, int totalChunks) {
            List<String> chunks = new ArrayList<>();

            try {
                for (int i = 0; i < totalChunks; i++) {
                    String fileName = baseFileName + "_chunk_" + i + ".txt";
                    File file = new File(directory, fileName);

                    // missing chunk files are skipped
                    if (file.exists()) {
                        FileInputStream fis = new FileInputStream(file);
                        byte[] data = new byte[(int) file.length()];
                        fis.read(data);
                        fis.close();
                        String chunk = new String(data);
                        chunks.add(chunk);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "加载分片异常: " + e.getMessage());
            }

            return chunks;
        }

        /**
         * Deletes by the same naming scheme. Files past totalChunks are left in place, and a
         * failed delete is not reported.
         */
        public static void deleteChunkFiles(String directory, String baseFileName, int totalChunks) {
            for (int i = 0; i < totalChunks; i++) {
                String fileName = baseFileName + "_chunk_" + i + ".txt";
                File file = new File(directory, fileName);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        return bitmapToBase64(bitmap, 80);
    }

    /**
     * Encodes without resizing or any size cap and never recycles the bitmap, so the caller keeps
     * ownership. Returns null only for a null bitmap.
     */
    public static String bitmapToBase64(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        byte[] imageBytes = outputStream.toByteArray();

        try {
            outputStream.close();
        } catch (IOException e) {
            Log.e(TAG, "关闭流异常: " + e.getMessage());
        }

        return Base64.encodeToString(imageBytes, Base64.NO_WRAP);
    }
}
