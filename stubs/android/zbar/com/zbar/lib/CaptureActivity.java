// Stand-in for the zbar QR scanner (com.zbar.lib), which no registry serves: only the members this
// app calls. No camera is read here: the screen (titled by the extra "title") takes the code as
// typed text and returns it with RESULT_OK in the extra "code".
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        final EditText code = new EditText(this);
        code.setHint("二维码内容");
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("code", code.getText().toString()));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(code);
        layout.addView(ok);
        setContentView(layout);
    }
}
