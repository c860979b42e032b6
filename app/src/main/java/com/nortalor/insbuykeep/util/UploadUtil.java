/*
 * Turns an image URI into a file path.
 */
package com.nortalor.insbuykeep.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 相册返回的地址转文件路径
 */
public class UploadUtil {

    public static String getPathFromUri(Context context, Uri uri) {
        // file: URIs give their path directly; others are queried for the DATA column, giving null
        // when the resolver returns no cursor or no row, and the cursor is closed in every case.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
