/*
 * Plugs Picasso into the image picker's ImageLoader interface. Each call loads a local file,
 * scales it to fit within width by height, and shows the default image while loading or on error.
 */
package com.nortalor.insbuykeep.util;

import android.app.Activity;
import android.widget.ImageView;

import com.nortalor.insbuykeep.R;
import com.lzy.imagepicker.loader.ImageLoader;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

public class PicassoImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // NO_CACHE skips reading from memory and NO_STORE skips writing, so this loader adds
        // nothing to Picasso's memory cache. centerInside keeps the aspect ratio inside the resize
        // box.
        Picasso.with(activity)//
                .load(new File(path))//
                .placeholder(R.mipmap.default_image)//
                .error(R.mipmap.default_image)//
                .resize(width, height)//
                .centerInside()//
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)//
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
