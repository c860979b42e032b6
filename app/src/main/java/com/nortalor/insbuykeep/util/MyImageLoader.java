/*
 * Static helpers that load an image into an ImageView through Glide from a path, a File, a
 * resource id or a Bitmap. Each request is bound to the view's own context. The variants differ
 * only in source and in whether Glide is told to decode a still bitmap, an animated GIF, or
 * whatever it detects.
 */
package com.nortalor.insbuykeep.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class MyImageLoader {

    /**
     * asBitmap decodes a single still image, so an animated GIF at this path shows only one frame.
     */
    public static void loadImage(String pathString, ImageView imageView) {
        Glide
                .with(imageView.getContext())
                .load(pathString)
                .asBitmap()
                .into(imageView);
    }

    public static void loadSDImage(File sdfile, ImageView imageView) {
        Glide
                .with(imageView.getContext())
                .load(sdfile)
                .asBitmap()
                .into(imageView);
    }

    /**
     * asGif makes Glide decode the source as an animated GIF, so a source that isn't a GIF fails
     * to load.
     */
    public static void loadGif(String pathString, ImageView imageView) {
        Glide
                .with(imageView.getContext())
                .load(pathString)
                .asGif()
                .into(imageView);
    }

    public static void loadGifFromResourse(int resourseId, ImageView imageView){
        //加载resourse目录下的gif动画
        Glide.with(imageView.getContext())
                .load(resourseId)
                .asGif()
                .into(imageView);
    }

    /**
     * With neither asBitmap nor asGif, Glide chooses the decoding from the resource itself.
     */
    public static void loadDrawableResourse(int resourseId, ImageView imageView){
        Glide
                .with(imageView.getContext())
                .load(resourseId)
                .into(imageView);
    }
    public static void loadBitmap(Bitmap bitmap, ImageView imageView) {
        Glide
                .with(imageView.getContext())
                .load(bitmap)
                .into(imageView);
    }

}
