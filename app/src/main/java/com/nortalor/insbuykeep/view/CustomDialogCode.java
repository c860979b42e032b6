/*
 * Builds a non-cancellable verification code dialog from views made in code. The Builder collects
 * a hint and up to two button texts with listeners; create then makes a vertical layout holding an
 * EditText above a row of equal-width buttons. getCheckCode reads the EditText from the most
 * recent create call and gives "" before any.
 */
package com.nortalor.insbuykeep.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 输入验证码的对话框：一个输入框，确定与另一个按钮
 */
public class CustomDialogCode extends Dialog {

    public CustomDialogCode(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Reassigned by every create, so a Builder used twice reads only the later dialog's input.
         */
        private EditText et_code;
        private String hint;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTextHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** 输入的验证码（去掉首尾空格） */
        public String getCheckCode() {
            return et_code == null ? "" : et_code.getText().toString().trim();
        }

        public CustomDialogCode create() {
            final CustomDialogCode dialog = new CustomDialogCode(context);
            dialog.setTitle("验证码");
            // Back and outside taps do not close it; button clicks only call the listener, so the
            // listener must dismiss the dialog itself.
            dialog.setCancelable(false);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            et_code = new EditText(context);
            et_code.setHint(hint);
            root.addView(et_code);
            LinearLayout buttons = new LinearLayout(context);
            root.addView(buttons);
            // Negative is added first, so it sits left of the positive button.
            addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            dialog.setContentView(root);
            return dialog;
        }

        private void addButton(final Dialog dialog, LinearLayout parent, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // A null text leaves that button out.
            if (text == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(v -> listener.onClick(dialog, which));
            // Width 0 with weight 1 gives each present button an equal share of the row.
            parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
