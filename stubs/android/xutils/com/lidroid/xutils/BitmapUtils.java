// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only the members this app calls.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture from its address on a background thread and shows it in the view.
 */
public class BitmapUtils {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public BitmapUtils(Context context) {
    }

    public void display(final ImageView view, final String uri) {
        EXECUTOR.execute(() -> {
            try (InputStream in = new URL(uri).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    MAIN.post(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                // the view keeps what it shows
            }
        });
    }
}
