/*
 * Polls a condition, sleeping briefly so background threads can progress and then running the main
 * looper's due tasks so their callbacks get delivered; it fails after 20 seconds.
 */
package com.ralvidor.unblockwebsite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import java.util.concurrent.Callable;

/** Runs the main looper until what the app does off it (Volley, Lottie) has come back. */
public class Await {

    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Reads the text of the dialog's android.R.id.message view, which an AlertDialog that has a
     * message contains.
     */
    public static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
