// Stand-in for the native engine of the card-scan SDK (com.pelrofen.nativelib), which no registry
// serves: only the members this app calls. There is no engine here and the licence is never
// granted: initialising refuses the app key and no card is ever detected.
package com.pelrofen.nativelib;

import android.content.Context;

public class VLCardScan {

    /** -1: the app key is refused. */
    public static int InitEngine(Context context, String key) {
        return -1;
    }

    /** 0: no card border found. */
    public static int DetectCard(byte[] data, int width, int height, int left, int top, int right, int bottom, int[] border) {
        return 0;
    }

    public static void ReleaseMemory() {
    }
}
