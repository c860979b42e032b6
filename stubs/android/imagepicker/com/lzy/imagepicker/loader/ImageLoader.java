// Stand-in for ImagePicker (com.lzy.imagepicker), which no registry serves: only the members this
// app calls. The loader the picker asks to show an image.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
