// Stand-in for the ID-card scan SDK (com.pelrofen.idcardscan.sdk), which no registry serves: only
// the members this app calls. It holds no camera scanner and its licence is never granted: the
// scan screen answers at once that no card was read.
package com.pelrofen.idcardscan.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ISCardScanActivity extends Activity {

    /** The SDK's code for "the app key was refused". */
    public static final int ERROR_APP_KEY = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("EXTRA_KEY_RESULT_ERROR_CODE", ERROR_APP_KEY));
        finish();
    }
}
