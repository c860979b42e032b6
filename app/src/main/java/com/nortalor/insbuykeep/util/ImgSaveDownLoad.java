/*
 * Runnable that loads an image at its original size with Glide, saves it as a JPEG under claimsImg
 * in the app's external files directory, named after areaCode_partnerCode, and reports through the
 * callback. Glide's get() blocks, so run is meant for a worker thread, and the callback fires on
 * that thread. The static helpers build the same path, so callers can check for or reuse a saved
 * image.
 */
package com.nortalor.insbuykeep.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgSaveDownLoad implements Runnable{

    /**
     * run only ever calls the Bitmap variant of onDownLoadSuccess, or onDownLoadFailed.
     */
    public interface ImageDownLoadCallBack{
        void onDownLoadSuccess(File file);
        void onDownLoadSuccess(Bitmap bitmap);
        void onDownLoadFailed();
    }

    private String url;
    private String areaCode_partnerCode;
    private ImageDownLoadCallBack callBack;
    /**
     * Set by saveImageToGallery; run reads it to confirm the file was written.
     */
    private File currentFile;
    private Context context;

    public ImgSaveDownLoad(Context context, String url, String areaCode_partnerCode, ImageDownLoadCallBack callBack){
        this.url = url;
        this.callBack = callBack;
        this.context = context;
        this.areaCode_partnerCode = areaCode_partnerCode;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            // Blocks until Glide has loaded or failed; a failure throws and is caught below.
            bitmap = Glide.with(context).load(url).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            if (bitmap != null)
                saveImageToGallery(context, bitmap,areaCode_partnerCode);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Success needs both a loaded bitmap and an existing file; any exception or missing
            // file ends in onDownLoadFailed.
            if (bitmap != null && currentFile.exists())
                callBack.onDownLoadSuccess(bitmap);
            else
                callBack.onDownLoadFailed();
        }
    }

    public void saveImageToGallery(Context context, Bitmap bmp, String fileName) {
        File appDir = context.getExternalFilesDir("");
        // For example, "12_34" becomes claimsImg/12_34.jpg; a file with the same name is
        // overwritten.
        fileName += ".jpg";
        File dirPath = new File(appDir,"/claimsImg/");
        if(!dirPath.exists())
            dirPath.mkdirs();
        currentFile = new File(dirPath,fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            // Writes JPEG at quality 90; write errors are only logged, so run's exists() check
            // decides the outcome.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the same path as saveImageToGallery, so it reports whether that image was already
     * saved.
     */
    public static boolean getImgPathClaimIsExists(Context context, String  fileName) {
        File appDir = context.getExternalFilesDir("");
        String path = appDir.getPath() + "/claimsImg/" + fileName + ".jpg";
        File file = new File(path);
        if(file.exists()){//若该文件存在
            return true;
        }else{
            return false;
        }
    }

    /**
     * Returns the path without checking whether the file exists.
     */
    public static String  getImgPathClaim(Context context, String  fileName) {
        File appDir = context.getExternalFilesDir("");
        String path = appDir.getPath() + "/claimsImg/" + fileName + ".jpg";
        return path;
    }

}
