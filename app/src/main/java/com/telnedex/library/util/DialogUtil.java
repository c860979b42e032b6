/*
 * Each getInstance makes a new helper bound to one Activity and one cancel setting. showDialog
 * returns a configured AlertDialog.Builder without showing it.
 */
package com.telnedex.library.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 提示框：标题、内容和一到两个按钮，点按钮回调 DialogInterface.OnClickListener；调用方 show()
 */
public class DialogUtil {

    private final Activity activity;
    private final boolean cancelable;

    private DialogUtil(Activity activity, boolean cancelable) {
        this.activity = activity;
        this.cancelable = cancelable;
    }

    public static DialogUtil getInstance(Activity activity) {
        // Cancelable by default, so the back key or a touch outside dismisses the dialog.
        return new DialogUtil(activity, true);
    }

    public static DialogUtil getInstance(Activity activity, boolean cancelable) {
        return new DialogUtil(activity, cancelable);
    }

    public AlertDialog.Builder showDialog(String title, String msg, String ok, DialogInterface.OnClickListener okListener) {
        // The one-button form passes no negative label, so no second button appears.
        return showDialog(title, msg, ok, okListener, null, null);
    }

    public AlertDialog.Builder showDialog(String title, String msg, String ok, DialogInterface.OnClickListener okListener,
                                          String cancel, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
                .setCancelable(cancelable).setPositiveButton(ok, okListener);
        // A null label skips the negative button; a null listener still gives a button that closes
        // the dialog.
        if (cancel != null) {
            builder.setNegativeButton(cancel, cancelListener);
        }
        return builder;
    }
}
