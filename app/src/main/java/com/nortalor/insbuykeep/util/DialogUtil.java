/*
 * Builds MaterialDialog instances for an activity through one shared object that remembers the
 * activity and the outside-touch cancel flag from the latest getInstance call. Each showDialog
 * overload creates a new dialog, keeps it in materialDialog and returns it without showing it, so
 * the caller must call show(). dissMissDialog closes only the dialog built last. The two static
 * helpers build a one-button notice, show it, and close it through the same shared object when the
 * button is tapped.
 */
package com.nortalor.insbuykeep.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 显示Diaog
 */

public class DialogUtil {

    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static DialogUtil instance;
    /**
     * Overwritten on every getInstance call, so a builder always uses the activity from the most
     * recent call.
     */
    private static Activity mActivity;
    /**
     * Also overwritten on every getInstance call; true lets a tap outside the dialog close it.
     */
    private static boolean isCancel;

    public MaterialDialog materialDialog = null;

    /**
     * Defaults to a dialog that closes on an outside tap.
     */
    public static DialogUtil getInstance(Activity activity) {
        return getInstance(activity, true);
    }

    public static DialogUtil getInstance(Activity activity, boolean isCancel) {
        if (instance == null) {
            instance = new DialogUtil();
        }
        mActivity = activity;
        DialogUtil.isCancel = isCancel;
        return instance;
    }

    /**
     * every Dialog can use it
     */
    public MaterialDialog showDialog(View view) {

        materialDialog = new MaterialDialog(mActivity).
                setView(view).setCanceledOnTouchOutside(isCancel);

        return materialDialog;
    }

    /**
     * 设置带标题和内容的 Dialog 「无按钮」
     **/
    public MaterialDialog showDialog(String title, String msg) {

        materialDialog = new MaterialDialog(mActivity)
                .setMessage(msg)
                .setTitle(title)
                .setCanceledOnTouchOutside(isCancel);
        return materialDialog;

    }


    /**
     * 设置带标题和内容的 Dialog 「单按钮」
     **/
    public MaterialDialog showDialog(String title, String msg, String okBtn, View.OnClickListener onClickListener) {

        materialDialog = new MaterialDialog(mActivity)
                .setMessage(msg)
                .setTitle(title)
                .setCanceledOnTouchOutside(isCancel)
                .setPositiveButton(okBtn, onClickListener);
        return materialDialog;

    }

    /**
     * 设置带标题和内容的 Dialog 「双按钮」
     **/
    public MaterialDialog showDialog(String title, String msg, String okBtn, View.OnClickListener onOkClickListener
            , String cancel, View.OnClickListener onCancelClickListener) {

        // An empty or null cancel text leaves out the negative button, giving the same dialog as
        // the single-button overload.
        if (TextUtils.isEmpty(cancel)) {
            materialDialog = new MaterialDialog(mActivity)
                    .setMessage(msg)
                    .setTitle(title)
                    .setCanceledOnTouchOutside(isCancel)
                    .setPositiveButton(okBtn, onOkClickListener);
        } else {
            materialDialog = new MaterialDialog(mActivity)
                    .setMessage(msg)
                    .setTitle(title)
                    .setCanceledOnTouchOutside(isCancel)
                    .setPositiveButton(okBtn, onOkClickListener)
                    .setNegativeButton(cancel, onCancelClickListener);
        }

        return materialDialog;

    }

    /**
     * 消失
     */
    public void dissMissDialog() {

        // Only the dialog built last is closed; an earlier dialog whose reference was replaced
        // stays open.
        if (materialDialog != null) {
            materialDialog.dismiss();
        }

    }

    /**
     * 提示信息窗
     */
    public static void showDialog(final Activity activity, String title, String msg) {
        // Passing false keeps the notice open on an outside tap; an empty title falls back to a
        // fixed default, and msg + "" turns a null message into the text "null".
        DialogUtil.getInstance(activity, false).showDialog(
                TextUtils.isEmpty(title) ? "提示" : title,
                msg + "", "确认",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This getInstance call also resets the shared cancel flag to true, which
                        // has no effect on the dialog already built.
                        DialogUtil.getInstance(activity).dissMissDialog();
                    }
                }).show();
    }

    /**
     * 提示信息窗
     */
    public static void showDialogTrue(final Activity activity, String title, String msg) {
        // Same notice as showDialog, but with true so an outside tap also closes it.
        DialogUtil.getInstance(activity, true).showDialog(
                TextUtils.isEmpty(title) ? "提示" : title,
                msg + "", "确认",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.getInstance(activity).dissMissDialog();
                    }
                }).show();
    }

}
