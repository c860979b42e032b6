/*
 * Support-library dialog fragment that shows an indeterminate spinner with a connecting message.
 */
package com.nortalor.onlineservice;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 客服连接中的等待框
 */
public class LoadingFragmentDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("正在连接客服...");
        // No progress value is ever set, so the spinner only turns.
        dialog.setIndeterminate(true);
        return dialog;
    }
}
