/*
 * Turns a bitmap into PNG bytes and draws a code image with a logo in its centre. createCode
 * scales the logo to 80x80, encodes the content with ZXing into a bit matrix, then fills an ARGB
 * pixel array with logo pixels inside the centre square and a fixed opaque colour for set modules
 * elsewhere.
 */
package com.nortalor.insbuykeep.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

/**
 * 微信分享用的图片转换、二维码生成
 */
public class WechatUtil {

    private static final int IMAGE_HALFWIDTH = 40;   //logo图片的一半宽度

    /**
     * 图片转 PNG 字节（微信缩略图）；needRecycle 为 true 时随后回收图片
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycling comes after compress, so the caller must not use bmp again when needRecycle is
        // true.
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    /**
     * 生成 580 像素见方的二维码，中心 80x80 放 logo
     */
    public static Bitmap createCode(String content, Bitmap logo, BarcodeFormat barcodeFormat) throws WriterException {
        Matrix matrix = new Matrix();
        // Separate x and y factors force 80x80 even for a non-square logo, stretching it to fit.
        matrix.setScale(80.0F / logo.getWidth(), 80.0F / logo.getHeight());
        Bitmap logoBitmap = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), matrix, false);

        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Width and height are read back from the matrix rather than assumed to be 580.
        BitMatrix bits = new MultiFormatWriter().encode(content, barcodeFormat, 580, 580, hst);
        int width = bits.getWidth();
        int height = bits.getHeight();
        int centreX = width / 2;
        int centreY = height / 2;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Strict comparisons make the window 79 pixels wide, so logo columns and rows 1 to
                // 79 are drawn and index 0 is not.
                if (x > centreX - IMAGE_HALFWIDTH && x < centreX + IMAGE_HALFWIDTH
                        && y > centreY - IMAGE_HALFWIDTH && y < centreY + IMAGE_HALFWIDTH) {
                    pixels[y * width + x] = logoBitmap.getPixel(x - centreX + IMAGE_HALFWIDTH, y - centreY + IMAGE_HALFWIDTH);
                } else if (bits.get(x, y)) {
                    // Pixels neither in the logo square nor set stay 0, which is fully transparent
                    // in ARGB_8888.
                    pixels[y * width + x] = 0xFF03A9F4;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
