/*
 * Runs SplashActivity against a local ConfigServer. The server serves a JSON object keyed by the
 * app's package, whose value is a list of entries holding a package, a version and ad ids. Each
 * test writes a config, points AppConfig.decryptedSecret at it, builds the splash and waits for a
 * started screen or a dialog, then checks which one appeared and what was stored.
 */
package com.ralvidor.unblockwebsite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.ralvidor.unblockwebsite.Await;
import com.ralvidor.unblockwebsite.util.AppConfig;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String PACKAGE = "com.japan.vpn.master.free.factory";

    private SharedPreferences prefs;
    private ConfigServer server;
    private SplashActivity splash;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // AppConfig fields are static and outlive a single test, so each test starts from false
        // and "G".
        AppConfig.installDelayPassed = false;
        AppConfig.adContentRating = "G";
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Values are pasted into the JSON unescaped, so they must not contain quotes.
     */
    private static String entry(String newPackage, String version, String app, String banner, String interstitial) {
        return "{\"new_package\":\"" + newPackage + "\",\"new_version\":\"" + version + "\",\"app_id\":\"" + app
                + "\",\"banner_id\":\"" + banner + "\",\"interstitial_id\":\"" + interstitial + "\"}";
    }

    /** Starts the splash against a config holding these entries, and waits for a screen or a dialog. */
    private Dialog launch(String path, String... entries) throws Exception {
        server = new ConfigServer("{\"" + PACKAGE + "\":[" + String.join(",", entries) + "]}");
        // path is appended to the server URL, so a suffix such as "-missing" makes the fetch fail.
        AppConfig.decryptedSecret = server.url() + path;
        // The last dialog so far is kept, so that a dialog from an earlier launch in the same test
        // is not taken for a new one.
        final Dialog before = ShadowDialog.getLatestDialog();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Await.until(() -> shadowOf(splash).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog() != before ? ShadowDialog.getLatestDialog() : null;
    }

    private void assertOpensMain() {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storesLastEntrysAdIdsAndOpensMain() throws Exception {
        // The ad ids come from the last entry: banner "a;b" is split on ';' and stored as the JSON
        // list ["a","b"], and "c" as ["c"]; version 5 for this package brings no prompt.
        assertNull(launch("", entry(PACKAGE, "5", "app1", "x", "y"), entry("", "1", "app2", "a;b", "c")));
        assertOpensMain();
        assertEquals("app2", prefs.getString("preferences_ad_id", null));
        assertEquals("[\"a\",\"b\"]", prefs.getString("preferences_banner_id", null));
        assertEquals("[\"c\"]", prefs.getString("preferences_interstitial_id", null));
    }

    @Test
    public void newerVersionOrOtherPackageShowsUpdatePromptAndOpensNothing() throws Exception {
        // Version 6 for this package, and any other package name, each lead to their own prompt,
        // and no screen opens.
        Dialog dialog = launch("", entry(PACKAGE, "6", "app", "b", "i"));
        assertEquals("There is an updated version of this app, get the latest version now?", Await.message(dialog));
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog = launch("", entry("com.example.other", "1", "app", "b", "i"));
        assertEquals("There is an updated version of this app, download now?", Await.message(dialog));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The app id is stored even though a prompt stopped the start.
        assertEquals("app", prefs.getString("preferences_ad_id", null));
    }

    @Test
    public void fetchErrorShowsRetryDialogAndRetryFetchesAgain() throws Exception {
        AlertDialog dialog = (AlertDialog) launch("-missing", entry(PACKAGE, "5", "app", "b", "i"));
        assertEquals("Error while trying to download server data, retry?", Await.message(dialog));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Changed before the click, so the retry succeeds only because the URL is read again on
        // each attempt.
        AppConfig.decryptedSecret = server.url();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertOpensMain();
    }

    @Test
    public void entryWithBadVersionOrMissingKeyShowsRetryDialog() throws Exception {
        // An empty new_version, or an entry lacking banner_id and interstitial_id, gives the same
        // dialog as a failed download.
        String missingKey = "{\"new_package\":\"\",\"new_version\":\"1\",\"app_id\":\"app\"}";
        for (String bad : new String[] {entry(PACKAGE, "", "app", "b", "i"), missingKey}) {
            Dialog dialog = launch("", bad);
            assertEquals("Error while trying to download server data, retry?", Await.message(dialog));
            assertNull(shadowOf(splash).getNextStartedActivity());
            // Each launch puts a new server in the field, so this one is stopped here, and the
            // field is cleared after the loop so that tearDown does not stop it twice.
            server.stop();
        }
        server = null;
    }

    @Test
    public void installTimeRuleSetsFlagAndClearsRating() {
        long minute = 60 * 1000;
        // create() alone is enough for this rule; the first start records a current time, which is
        // far above 1927.
        Robolectric.buildActivity(SplashActivity.class).create();
        assertTrue(prefs.getLong("InstallDate", 0) > 1927);
        assertFalse(AppConfig.installDelayPassed);

        // 2 minutes: not yet.
        prefs.edit().putLong("InstallDate", System.currentTimeMillis() - 2 * minute).apply();
        Robolectric.buildActivity(SplashActivity.class).create();
        assertFalse(AppConfig.installDelayPassed);
        assertEquals("G", AppConfig.adContentRating);

        // 125 minutes: the flag is set and 1927 stored.
        prefs.edit().putLong("InstallDate", System.currentTimeMillis() - 125 * minute).apply();
        Robolectric.buildActivity(SplashActivity.class).create();
        assertTrue(AppConfig.installDelayPassed);
        assertEquals("", AppConfig.adContentRating);
        assertEquals(1927, prefs.getLong("InstallDate", 0));

        // With 1927 stored, a later start again sets the flag and clears the rating.
        AppConfig.installDelayPassed = false;
        AppConfig.adContentRating = "G";
        Robolectric.buildActivity(SplashActivity.class).create();
        assertTrue(AppConfig.installDelayPassed);
        assertEquals("", AppConfig.adContentRating);
    }
}
