/*
 * Checks formatByteCount at the unit boundaries and across prefixes.
 */
package com.ralvidor.unblockwebsite.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CryptoHelperTest {

    @Test
    public void formatByteCountUsesSiOrBinaryUnits() {
        assertEquals("999 B", CryptoHelper.formatByteCount(999, true));
        // 1000 stays in bytes in binary mode, because that unit is 1024.
        assertEquals("1000 B", CryptoHelper.formatByteCount(1000, false));
        assertEquals("1.0 kB", CryptoHelper.formatByteCount(1000, true));
        assertEquals("1.5 kB", CryptoHelper.formatByteCount(1536, true));
        assertEquals("1.5 KiB", CryptoHelper.formatByteCount(1536, false));
        // 5 << 30 is 5 × 1024³, so exp 3 gives 'G' and 5.0.
        assertEquals("5.0 GiB", CryptoHelper.formatByteCount(5L << 30, false));
    }
}
