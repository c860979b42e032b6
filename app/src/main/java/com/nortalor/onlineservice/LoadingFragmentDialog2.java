/*
 * Same indeterminate connecting dialog as the support-library version, but built on the framework
 * DialogFragment for framework Activities.
 */
package com.nortalor.onlineservice;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * 客服连接中的等待框（系统 Fragment 版）
 */
public class LoadingFragmentDialog2 extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("正在连接客服...");
        // Indeterminate mode shows a spinner without a progress value.
        dialog.setIndeterminate(true);
        return dialog;
    }
}
