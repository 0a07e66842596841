/*
 * Encodes text as a QR code with ZXing and paints the resulting bit matrix into an ARGB_8888
 * Bitmap. It returns null for empty content, non-positive sizes or an encoding failure.
 */
package com.dorritro.diag.topscan.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 生成二维码
 */

public class QRCodeUtil {
    /**
     * Defaults: UTF-8 text, error correction level H, margin 0, black modules on white.
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        return createQRCodeBitmap(content, width, height, "UTF-8",
                "H", "0", Color.BLACK, Color.WHITE);
    }

    /**
     * 生成二维码Bitmap
     *
     * @param content   内容
     * @param widthPix  图片宽度
     * @param heightPix 图片高度
     *
     * @return 二维码
     */
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix, String characterSet, String errorCorrectionLevel, String margin, int colorBlack, int colorWhite) {
        // Empty or null content yields null before any encoding work.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Zero or negative sizes return null.
        if (widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        try {
            /** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // Each hint is added only when non-empty, so passing null or "" leaves ZXing's own
            // default for that setting.
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);  // 字符转码格式
            }

            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);  // 容错级别
            }

            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);  // 空白边距
            }

            /** 2.生成二维码 */
            QRCodeWriter writer = new QRCodeWriter();
            // 参数顺序分别为：编码内容，编码类型，生成图片宽度，生成图片高度，设置参数
            BitMatrix encode = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[widthPix * heightPix];
            // Pixels are stored row by row. With widthPix 200, point x=3, y=2 lands at index
            // 2*200+3 = 403, matching the stride of widthPix that setPixels is given. A 300x300
            // code needs 90000 ints before the Bitmap is made.
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                    if (encode.get(x, y)) {
                        pixels[y * widthPix + x] = colorBlack;//黑色色块像素设置
                    } else {
                        pixels[y * widthPix + x] = colorWhite;  // 白色色块像素设置
                    }
                }
            }

            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // 通过像素数组生成bitmap
            // 参数顺序分别为：像素数组，数组偏移量，每行跨度，起始X坐标，起始Y坐标，
            // 宽度，高度
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;

        } catch (WriterException e) {
            // An encoding failure is only logged, and the method falls through to return null, so
            // callers must check for null.
            e.printStackTrace();
        }
        return null;
    }
}
