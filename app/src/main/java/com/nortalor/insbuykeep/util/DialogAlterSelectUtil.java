/*
 * Shows a full-width choice dialog at the bottom of the screen with two option rows and a cancel
 * row, all wired to one click listener from the caller. The dialog is kept in a static field so
 * the dismiss and listener methods can reach it later. These methods act on the most recently
 * shown dialog and do nothing before the first one is shown.
 */
package com.nortalor.insbuykeep.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;

public class DialogAlterSelectUtil {
    public static AlertDialog.Builder builder;
    /**
     * The field stays set after dismissal until the next showAlterSelect, so the methods below may
     * act on a dialog that is already dismissed.
     */
    public static AlertDialog choseDialog;
    /**
     * 从底部弹窗的自定titleview
     *
     */
    public static void showAlterSelect(final Activity context, View.OnClickListener onclickListener, String tv_take_photo_str, String tv_select_from_photo_str) {
        builder = new AlertDialog.Builder(context);
        choseDialog = builder.create();
        choseDialog.setCancelable(true);
        choseDialog.show();
        View view = context.getLayoutInflater().inflate(R.layout.dialog_select_photo, null);
        WindowManager.LayoutParams lp = choseDialog.getWindow().getAttributes();
        // The width is set to the full display width in pixels and the gravity to the bottom, on
        // the window of the dialog already shown above.
        lp.width = context.getResources().getDisplayMetrics().widthPixels ;
        lp.gravity = Gravity.BOTTOM;
        choseDialog.getWindow().setAttributes(lp);
        choseDialog.setContentView(view);
        AnimUtil.translationYAnim(view, 300, context.getResources().getDimension(R.dimen.dimension_40) * 3.0F, 0.0F);
        TextView tv_take_photo = view.findViewById(R.id.tv_take_photo);
        // A null or empty label keeps the text from the layout.
        if(!TextUtils.isEmpty(tv_take_photo_str)){
            tv_take_photo.setText(tv_take_photo_str);
        }
        // The same listener receives clicks from all three rows, so it has to tell them apart by
        // view id.
        tv_take_photo.setOnClickListener(onclickListener);
        TextView tv_select_photo = view.findViewById(R.id.tv_select_from_photo);
        if(!TextUtils.isEmpty(tv_select_from_photo_str)){
            tv_select_photo.setText(tv_select_from_photo_str);
        }
        tv_select_photo.setOnClickListener(onclickListener);
        TextView tv_cancel = view.findViewById(R.id.tv_cancle);
        // Clicking cancel does not close the dialog by itself; the listener has to call
        // dialogDismiss.
        tv_cancel.setOnClickListener(onclickListener);
    }

    /**
     * dialog隐藏
     */
    public static void dialogDismiss() {
        if (choseDialog != null) {
            choseDialog.dismiss();
        }
    }

    /**
     * 设置dialog隐藏监听
     */
    public static void dialogOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (choseDialog != null) {
            choseDialog.setOnDismissListener(onDismissListener);
        }
    }

    /**
     * 设置dialog取消监听
     */
    public static void dialogOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        if (choseDialog != null) {
            choseDialog.setOnCancelListener(onCancelListener);
        }
    }
}
