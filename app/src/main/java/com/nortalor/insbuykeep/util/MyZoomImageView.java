/*
 * Pinch zoom stays off until initUI creates the gesture detector; from then on every touch goes to
 * the detector and is consumed, so the base view's own touch handling no longer runs.
 */
package com.nortalor.insbuykeep.util;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放的图片（initUI 后生效，缩放 1～4 倍）
 */
public class MyZoomImageView extends ImageView {

    private ScaleGestureDetector detector;
    private final Matrix matrix = new Matrix();
    private float scale = 1f;

    public MyZoomImageView(Context context) {
        super(context);
    }

    public void initUI() {
        detector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                // On the first zoom above 1x the current image matrix is copied and the scale type
                // switched to MATRIX, so zooming starts from how the image is already fitted.
                if (scale == 1f && next > 1f) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Scaling by next/scale around the focus point keeps the total equal to next; at
                // 2x with factor 3, next clamps to 4 and the step is 2.
                matrix.postScale(next / scale, next / scale, d.getFocusX(), d.getFocusY());
                scale = next;
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (detector == null) {
            return super.onTouchEvent(event);
        }
        detector.onTouchEvent(event);
        return true;
    }
}
