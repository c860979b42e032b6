/*
 * Writes a bitmap out in one of two ways: into the system media gallery, or as a JPEG in the app's
 * external pictures folder; both return quietly when the bitmap is null.
 */
package com.nortalor.insbuykeep.noninsurance;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class CommonUtil {

    /**
     * 存入系统相册
     */
    public static void saveImageToLocal(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // The title is share_ plus the current millisecond time, so separate saves normally get
        // distinct titles.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "share_" + System.currentTimeMillis(), null);
    }

    /**
     * 存为应用图片目录下的 JPEG 文件
     */
    public static File saveBitmap2file(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return null;
        }
        // The file is named by the current millisecond time plus .jpg inside the app-specific
        // pictures folder.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the most detail at the cost of size; try-with-resources closes the
            // stream even when writing fails, and an IOException returns null instead of being
            // thrown.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
