// Stand-in for the card-recognition SDK (com.pelrofen.ccrengine), which no registry serves: only
// the members this app calls. It holds no recognition engine: the scan screen answers that no
// card was read.
package com.pelrofen.ccrengine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ISCardScanActivity extends Activity {

    /** The engine's code for "recognition failed". */
    public static final int ERROR_NOT_RECOGNIZED = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("EXTRA_KEY_RESULT_ERROR_CODE", ERROR_NOT_RECOGNIZED));
        finish();
    }
}
