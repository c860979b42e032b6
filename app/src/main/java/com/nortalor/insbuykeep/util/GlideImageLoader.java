/*
 * Lets the banner library load its images through MyImageLoader; each path is cast, so it must be
 * a String.
 */
package com.nortalor.insbuykeep.util;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        MyImageLoader.loadImage((String) path, imageView);
    }
}
