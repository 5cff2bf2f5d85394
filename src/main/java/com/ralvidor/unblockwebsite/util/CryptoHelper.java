/*
 * Formats a byte count as a short string with one decimal and a unit prefix.
 */
package com.ralvidor.unblockwebsite.util;

import java.util.Locale;

public class CryptoHelper {

    /**
     * A human-readable size: in units of 1000 (kB, MB, ...) when si is true, else of 1024 (KiB,
     * MiB, ...). For example, 1500 gives "1.5 kB" with si and "1.5 KiB" without.
     */
    public static String formatByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        // The floor of the log in base unit picks the prefix: 1536 with si gives exp 1, so 'k' and
        // 1.536 printed as 1.5.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), prefix);
    }
}
