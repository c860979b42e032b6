package com.nortalor.insbuykeep.util;

import java.text.DecimalFormat;

public class TextFormater {

    public static String getDataSize(long bytes) {
        // Negative sizes are treated as 0.
        if (bytes < 0)
            bytes = 0;
        String ret = "";
        DecimalFormat df = new DecimalFormat("####.00");
        // Units are binary, so 1 KB is 1024 bytes.
        long KB = 1L * 1024;

        // Sizes under 1024 bytes are returned as the plain number without a unit.
        if (bytes < KB) {
            ret += bytes;
        } else {
            // From 1 KB up the size is given in MB, the unit its callers compare with their limit.
            ret += df.format((float) bytes / KB / KB);
        }
        return ret;
    }

    public static String getKBDataSize(long KBDataSize) {
        // The input is in KB; for example, 2 becomes 2048 bytes. A negative value becomes 0.
        return getDataSize(KBDataSize < 0 ? 0 : KBDataSize * 1024);
    }
}
