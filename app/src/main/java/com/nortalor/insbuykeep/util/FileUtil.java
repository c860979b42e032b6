/*
 * Saves bitmaps as JPEG files under the app cache, reads a whole stream into bytes and decodes
 * bytes into a bitmap; DIR_ICR is fixed when the class loads and needs the application instance to
 * exist by then.
 */
package com.nortalor.insbuykeep.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nortalor.insbuykeep.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片文件读写
 */
public class FileUtil {

    /** 识别用图片的目录（以 / 结尾） */
    public static final String DIR_ICR = new File(AppContext.getInstance().getExternalFilesDir(null), "icr").getPath() + "/";

    /**
     * 把图片存为应用缓存目录下 &lt;packageName&gt;/&lt;name&gt;.jpg
     */
    public static File saveFile(Bitmap bitmap, String name, String packageName) throws IOException {
        File dir = new File(AppContext.getInstance().getCacheDir(), packageName);
        // A failed mkdirs is reported as an IOException naming the folder, before any file is
        // opened.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + dir);
        }
        // A file with the same name in that folder is overwritten.
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * 读完输入流并关闭
     */
    public static byte[] readStream(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1; the finally block closes the
            // stream even on failure, so the caller must not reuse it.
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        if (bytes == null) {
            return null;
        }
        // Null bytes give null; BitmapFactory also returns null when the bytes cannot be decoded.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
    }
}
